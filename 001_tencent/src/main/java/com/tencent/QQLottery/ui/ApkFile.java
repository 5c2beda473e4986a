package com.tencent.QQLottery.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.AndroidHttpClient;
import com.tencent.cdk.BaseAccessor;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;

public class ApkFile {



	/**
	 * Always apkPath plus ".tmp"; silentDown writes here so a half-finished download never sits at
	 * apkPath where isHaveApk and apkLegal would see it.
	 */
	private String tmpPath;

	private String sdCardDir = "";
	private String internalDir = "";
	String apkPath;

	/**
	 * Only ever used as text in a chmod command line, so the decimal digits 755 are read by chmod
	 * as the octal mode rwxr-xr-x.
	 */
	private final int chmodMode = 755;
	Context context;

	private final String apkBaseName = "qqlottery";
	String downUrl;
	/**
	 * Polled before the request and between each 1 KB chunk in silentDown; reset to false after
	 * every attempt that received a response.
	 */
	private boolean cancelSilentDown = false;
	/**
	 * volatile so the double-checked locking in getInstance never hands out a partly constructed
	 * object to another thread.
	 */
	private static volatile ApkFile instance = null;
	public static ApkFile getInstance()   {   
		if (instance == null) {   
			synchronized (ApkFile.class) {   
				if (instance == null) {   
					instance = new ApkFile();  
				}   
			}
		}  
		return instance;   
	} 

	public ApkFile(){

	}
	/**
	 * Example: with the card present, apkPath is "<external root>/qqlottery.apk" and tmpPath is
	 * "<external root>/qqlottery.apk.tmp"; every other method reads these paths and the context,
	 * so calling them before init fails.
	 */
	public void init(final Context c) {
		context = c;
		sdCardDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
		internalDir = context.getFilesDir() + File.separator;
		if (Tools.checkSDCardStatus()) {
			apkPath = sdCardDir + apkBaseName + ".apk";
		} else {
			// The internal directory is created and opened up with mode 755 so the package
			// installer, which runs under a different user, can read the file later.
			createFile(chmodMode);
			apkPath = internalDir + apkBaseName + ".apk";
		}
		tmpPath = apkPath + ".tmp";
	}
	public void setDownUrl(String down_url){
		downUrl = down_url;
	}

	public boolean isHaveApk() {
		return fileExists(apkPath);
	}

	/**
	 * Returns true only when the archive at apkPath parses, its package name equals this app's and
	 * its versionCode equals the server's. Example: server 42 and file 41 gives false, so
	 * silentDown downloads again. A missing file gives a null PackageInfo and any lookup exception
	 * also yields false.
	 */
	public boolean apkLegal(final int versionCodeFromServer) {
		boolean ret = false;
		PackageInfo pInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
		if (pInfo != null) {
			String packageNameFromSDFile = pInfo.applicationInfo.packageName;
			int versionCodeFromSDFile = pInfo.versionCode;
			try {
				PackageManager packageManager = context.getPackageManager();
				PackageInfo pinfo = packageManager.getPackageInfo(context.getPackageName(), 0);
				String packageNameFromPhone = pinfo.packageName;

				if (packageNameFromPhone.equals(packageNameFromSDFile) && versionCodeFromServer == versionCodeFromSDFile) { // 包名相同，并且版本号相同
					ret = true;
				}
			} catch (Exception e) {

			}
		}
		return ret;
	}

	/**
	 * 删除已下载的apk
	 */
	public void deleteApk() {
		try {
			File apk = new File(apkPath);
			if (apk.exists() && apk.isFile()) {
				apk.delete();
			}
		} catch (Exception e) {
		}
	}

	public void setCancelSilentDown(boolean val){
		this.cancelSilentDown = val;
	}

	// 下载到临时文件，完成后再改名为安装包
	public synchronized void silentDown(final int versionCodeFromServer) {
		if (!apkLegal(versionCodeFromServer)) {
			HttpGet getRequest = null;
			InputStream inputStream = null;
			FileOutputStream fos = null;
			AndroidHttpClient httpclient = null;
			HttpResponse response = null;
			try {
				// Drops leftovers from an earlier interrupted run before writing again.
				deleteTmpApk();
				// When cancelled already, response stays null and control reaches the else branch
				// at the end, which only releases resources.
				if(!cancelSilentDown) {
					getRequest = new HttpGet(downUrl);
					httpclient = AndroidHttpClient.newInstance(context);
					BaseAccessor.setClientDefaultProxy(context, httpclient);
					response = httpclient.execute(getRequest);
				}
			} catch (Exception e) {
				releaseHttp(getRequest, httpclient);
				return;
			}

			if (null != response && null != response.getStatusLine()) {
				int statusCode = response.getStatusLine().getStatusCode();
				if (statusCode == HttpStatus.SC_OK) {
					try {
						inputStream = response.getEntity().getContent();
						File file = new File(tmpPath);
						fos = new FileOutputStream(file);
						byte[] buffer = new byte[1024];
						int len = 0;
						while ((len = inputStream.read(buffer)) != -1) {
							// Breaking here leaves a partial temporary file, which the check after
							// the finally block deletes.
							if(cancelSilentDown) {
								break;
							} else {
								fos.write(buffer, 0, len);
							}
						}
					} catch (Exception e) {
						deleteTmpApk();
					} finally {
						if (fos != null) {
							try {
								fos.close();
							} catch (IOException e) {

							}
						}
						releaseHttp(getRequest, httpclient);
					}
				} else {
					releaseHttp(getRequest, httpclient);
				}
				if(cancelSilentDown) {
					deleteTmpApk();
				}
				cancelSilentDown = false;
				try {
					File tmpApk = new File(tmpPath);
					File apk = new File(apkPath);
					// The rename happens only when nothing exists at apkPath yet; otherwise the
					// temporary file stays until the next call's deleteTmpApk.
					if (tmpApk.exists() && !apk.exists()) {  
						tmpApk.renameTo(apk);  
					}
				} catch (Exception e) {

				}
			} else {
				releaseHttp(getRequest, httpclient);
			}
		}
	}
	public void deleteTmpApk() {
		try {
			File apk = new File(tmpPath);
			if (apk.exists() && apk.isFile()) {
				apk.delete();
			}
		} catch (Exception e) {
		}
	}

	public void installSoft() {
		installApk();
	}






	/**
	 * Example: mode 755 produces "chmod  755 <files dir>/". Failures are only logged, so callers
	 * cannot tell whether the directory or its mode were set.
	 */
	public void createFile(int mode) {
		File fp = null;
		try {
			fp = new File(internalDir);
			if (fp.exists() == false) {
				fp.mkdirs();
			}
			String cmd = "chmod  " + mode + " " + fp;
			Runtime.getRuntime().exec(cmd);
		} catch (Exception e) {
			L.e("ApkFile", "createFile faile", e);
		}
	}



	private static boolean fileExists(String pathName) {
		File f = new File(pathName);
		return f.exists();
	}

	public void downloadapk() {
		new ToDownLoadApkTask().execute();
	}

	/**
	 * Runs as a foreground download: a non-cancelable dialog in onPreExecute, the transfer in
	 * doInBackground, percentage text updates, then either installation or a local "download_err"
	 * broadcast in onPostExecute.
	 */
	public class ToDownLoadApkTask extends AsyncTask<Void, Integer, Boolean> {


		private final int bufferSize = 1024;
		private ProgressDialog progressDialog;



		@Override
		protected Boolean doInBackground(Void... params) {

			return downloadFile(context, downUrl,apkPath);
		}

		@Override
		protected void onPreExecute() {

			progressDialog = new ProgressDialog(context);
			progressDialog.setCancelable(false);
			progressDialog.setTitle("下载提示");
			progressDialog.setMessage("正在下载安装包...0%");
			progressDialog.show();

		}

		@Override
		protected void onPostExecute(Boolean result) {
			progressDialog.dismiss();
			if (result)
			{
				installApk();
			} else {
				LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.tencent.QQLottery.download_err"));
			}
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {

			progressDialog.setMessage("正在下载安装包..." + progress[0] + "%");

		}

		/**
		 * Unlike silentDown this writes directly to storagePath with no temporary file. It returns
		 * true only on HTTP 200 with the whole body written; every other path releases the client
		 * and returns false.
		 */
		private boolean downloadFile(Context context, String eUrl, String storagePath) {

			HttpGet getRequest = null;
			InputStream inputStream = null;
			FileOutputStream fos = null;
			AndroidHttpClient httpclient = null;
			try {
				getRequest = new HttpGet(eUrl);
				httpclient = AndroidHttpClient.newInstance(context);
				BaseAccessor.setClientDefaultProxy(context, httpclient);
				HttpResponse response = httpclient.execute(getRequest);

				if (null != response && null != response.getStatusLine()) {
					int statusCode = response.getStatusLine().getStatusCode();
					if (statusCode == HttpStatus.SC_OK) {

						try {
							HttpEntity entity = response.getEntity();
							long totalLen = entity.getContentLength();
							long persent = 0;
							inputStream = entity.getContent();
							File file = new File(storagePath);
							fos = new FileOutputStream(file);
							byte[] buffer = new byte[1024];
							int len = 0;
							while ((len = inputStream.read(buffer)) != -1) {
								fos.write(buffer, 0, len);
								persent += len;

								// The content length is -1 when the server omits it, so the guard
								// skips the division and the message stays at 0%. Example: 2048 of
								// 4096 bytes publishes 50.
								if (totalLen > 0) {
									int perc = (int) ((double) persent / totalLen * 100);
									publishProgress(perc);
								}
							}
							return true;
						} catch (Exception e) {
							// Removes the partly written package so isHaveApk does not report it.
							deleteApk();
							return false;
						} finally {
							if (fos != null) {
								try {
									fos.close();
								} catch (IOException e) {

								}
							}
							releaseHttp(getRequest, httpclient);
						}
					} else {
						releaseHttp(getRequest, httpclient);
						return false;
					}
				} else {
					releaseHttp(getRequest, httpclient);
					return false;
				}
			} catch (Exception e) {
				releaseHttp(getRequest, httpclient);
				return false;
			}
		}
	}

	/**
	 * On internal storage the file is chmodded so the installer can read it.
	 * FLAG_ACTIVITY_NEW_TASK is added because the context need not be an Activity. After the
	 * installer starts, the exit broadcast and destroyAllActivity close the app during
	 * installation. Nothing happens if no file is present.
	 */
	final void installApk(){
		if (fileExists(apkPath))
		{
			if (!Tools.checkSDCardStatus())
			{
				File apk = new File(apkPath);
				try {
					Runtime.getRuntime().exec("chmod  " + chmodMode + " " + apk);
				} catch (Exception x) {
				}
			}

			Intent promptInstall = new Intent();
			promptInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			promptInstall.setAction(Intent.ACTION_VIEW);
			promptInstall.setDataAndType(Uri.parse("file://"+apkPath), "application/vnd.android.package-archive");
			context.startActivity(promptInstall);

			LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("EXIT_APP_ACTION"));
			Utils.destroyAllActivity();

		}
	}


	/**
	 * Both arguments may be null, so every failure point can call this whatever was created before
	 * the failure.
	 */
	static void releaseHttp(final HttpRequestBase getRequest, final AndroidHttpClient httpclient) {
		if(httpclient!=null) {
			httpclient.close();
		}
		if(getRequest!=null) {
			getRequest.abort();
		}
	}


}
