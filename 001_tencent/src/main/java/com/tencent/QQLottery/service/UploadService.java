/*
 * Uploads local files as multipart POST requests on a single background HandlerThread. Callers
 * start or bind the service through the static helpers, and each intent goes through handleIntent
 * to upload(), which queues a Message carrying the path, type and delete flag. ServiceHandler
 * processes these one at a time: it tracks each file in the static uploadResults map keyed by
 * path, calls doUploadTask, deletes the source file if asked and the upload succeeded, and stops
 * the service once the map and the queue are both empty. doUploadTask adds the login, device and
 * hash headers from RequestWrapper and streams the file while reporting progress to the listener
 * set through MyIBinder. It marks the map entry UPLOADED when the JSON reply has retCode "0".
 */
package com.tencent.QQLottery.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.tencent.cdk.BaseAccessor;
import com.tencent.cdk.Constants;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.interfaces.InterfaceHelper;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.util.FileUtils;
import com.tencent.cdk.util.L;
import com.tencent.cdk.util.Tools;
import com.tencent.cdk.util.UrlUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件上传
 */
public class UploadService extends Service {
	
	/**
	 * 文本
	 */
	public static final int UPLOAD_TEXT = 1000;
	
	/**
	 * 图片
	 */
	public static final int UPLOAD_IMAGE = 1001;
	
	/**
	 * 音频
	 */
	public static final int UPLOAD_AUDIO = 1002;
	
	/**
	 * Shared between the handler and doUploadTask and keyed by local file path. An entry exists
	 * only while its upload runs, so an empty map together with an empty handler queue means the
	 * service can stop; doUploadTask looks the entry up by path to record success.
	 */
	static ConcurrentHashMap<String, UploadResult> uploadResults = new ConcurrentHashMap<String, UploadResult>();
	
	/**
	 * 文件上传结果
	 */
	public static class UploadResult{
		
		/**
		 * 文件类型
		 */
		public int fileType;
		
		/**
		 * 上传文件本地路径
		 */
		public String oldUrl = "";
		
		/**
		 * 上传文件访问路径
		 */
		public String newUrl = "";
		
		/**
		 * 上传文件状态，上传中、上传完成、上传失败
		 */
		public int status = UploadStatus.UNUPLOAD;
		
		public int retryCount = 0;
		
		public String msg = "";

		@Override
		public String toString() {
			return "UploadResult [fileType=" + fileType + ", status=" + status + "]";
		}
	}
	
	/**
	 * 上传文件状态
	 */
	public interface UploadStatus {
		
		/**
		 * 上传中
		 */
		int UPLOADING = 0;
		
		/**
		 * 上传完成
		 */
		int UPLOADED = 1;
		
		/**
		 * 未上传
		 */
		int UNUPLOAD = -1;
		
		/**
		 * 上传失败
		 */
		int UPLOAD_ERROR = -2;
	}
	
	/**
	 * Runs on the HandlerThread created in onCreate, so uploads are processed one at a time in the
	 * order they were queued.
	 */
	static final class ServiceHandler extends Handler {
		
		final UploadService service;
		
		public ServiceHandler(UploadService service, Looper looper) {
			super(looper);
			this.service = service;
		}

		@Override
		public final void handleMessage(Message msg) {
			if(msg != null){
				// Message fields follow upload(): obj is the path, arg1 the file type and arg2 the
				// delete flag, where only 1 means delete.
				String filePath = msg.obj.toString();
				
				int fileType = msg.arg1;
				
				int deleteSrcFile = msg.arg2;
				
				try{
					// The upload URL and its query parameters come from the push_uploadLogFile
					// interface entry; the same parameter map is hashed into seckey, which
					// doUploadTask sends as a header.
					String postUrl = InterfaceHelper.getInstance().getUrl("push_uploadLogFile");
					Map<String, String> postParamsMap = InterfaceHelper.getInstance().getMyGetParamMap("push_uploadLogFile");
					postUrl = UrlUtils.appendParams(postUrl, postParamsMap);
					
					String seckey = BaseAccessor.getSeckey(postParamsMap);
					
					File file = new File(filePath);
					// A missing file is only logged: no map entry is created, and the stop check
					// below is skipped for this message.
					if(!file.exists()){
						L.w(LogTag, "Local file not exists, path [+"+filePath+"]");
					}else{
						UploadResult ur = new UploadResult();
						ur.oldUrl = filePath;
						ur.status = UploadStatus.UPLOADING;
						// The entry must be in the map before doUploadTask runs, because that
						// method fetches it by path to mark success.
						uploadResults.put(ur.oldUrl, ur);
						
						String contentType = null;
						// Each value is a full header line that is written as-is into the
						// multipart part header; a type outside the three constants leaves it
						// null.
						switch(fileType){
						case UPLOAD_TEXT:
							contentType = "Content-Type: text/plain";
							break;
						case UPLOAD_IMAGE:
							contentType = "Content-Type: image/jpeg";
							break;
						case UPLOAD_AUDIO:
							contentType = "Content-Type: audio/amr";
							break;
						}
						
						try{
							service.doUploadTask(postUrl, file, contentType, "", seckey);
						}catch(Exception ex){
							L.e(LogTag, ex);
						}
						
						// The entry is removed even when doUploadTask throws.
						uploadResults.remove(filePath);
						
						// The source file is deleted only when arg2 is 1 and the server answered
						// retCode "0", which set ur.status to UPLOADED through the shared map.
						if(deleteSrcFile == 1 && ur.status == UploadStatus.UPLOADED){
							try{
								file.delete();
							}catch(Exception ex){
								L.e(LogTag, ex);
							}
						}
						
						// obtainMessage() leaves what at 0, so hasMessages(0) tells whether more
						// uploads are queued; with none queued and no tracked entries, the service
						// stops itself.
						if(uploadResults.isEmpty() && !service.serviceHandler.hasMessages(0)){
							L.i(LogTag, "No file to upload, stopSelf!!!");
							service.stopSelf();
						}
					}
				}catch(Exception ex){
					L.e(LogTag, ex);
				}
				
			}
		}
	}
	
	/**
	 * 日志文件上传的状态回调接口
	 */
	public interface UploadStatusListener{
		/**
		 * 进度回调
		 * @param step
		 */
		void onProgress(String file, int step);
		
		void onFinished(UploadResult uploadResult);
	}
	
	/**
	 * Returned from onBind; lets a bound client reach the service and install the listener that
	 * doUploadTask notifies with progress.
	 */
	public static class MyIBinder extends Binder{
		final UploadService service;

		public MyIBinder(UploadService service) {
			super();
			this.service = service;
		}
		
		public Service getService(){
			return service;
		}
		public void setCallback(UploadStatusListener callback){
			service.statusListener = callback;
		}
	}
	
	private final static String LogTag = "UploadService";
	
	private volatile Looper looper;
	
	/**
	 * Assigned in onCreate and read from upload() and from the handler thread, hence volatile.
	 */
	private volatile ServiceHandler serviceHandler;
	
	/**
	 * Set through MyIBinder.setCallback; while it is null, progress reporting is skipped.
	 */
	UploadStatusListener statusListener;
	
	private final MyIBinder binder = new MyIBinder(this);
	
	@Override
	public IBinder onBind(Intent intent) {
		// Binding with a file_path extra also queues that upload, the same as a start command.
		handleIntent(intent);
		return binder;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Background-priority thread whose looper backs serviceHandler; onDestroy quits it.
		HandlerThread thread = new HandlerThread("UploadService",
				Process.THREAD_PRIORITY_BACKGROUND);
		thread.start();

		looper = thread.getLooper();
		serviceHandler = new ServiceHandler(this, looper);
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handleIntent(intent);
		// START_STICKY asks the system to recreate the service after it is killed; the restart can
		// deliver a null intent, which handleIntent ignores.
		return START_STICKY;
	}
	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}
	
	@Override
	public void onDestroy() {
		// Quitting the looper ends the handler thread, and any uploads still queued are dropped.
		looper.quit();
		super.onDestroy();
	}
	
	/**
	 * 默认上传文本文件
	 */
	public static void startUploadService(Context context, String filePath){
		startUploadService(context, filePath, UPLOAD_TEXT, true);
	}
	
	/**
	 * @param filePath 日志文件的绝对路径
	 * @param deleteSrcFile 是否删除本地文件 true: 删除；false：不删除
	 */
	public static void startUploadService(Context context, String filePath, int fileType, boolean deleteSrcFile){
		Intent intent = new Intent(context, UploadService.class);
		// An empty path still starts the service, but upload() then queues nothing.
		if(!TextUtils.isEmpty(filePath)){
			intent.putExtra("file_path", filePath);
			intent.putExtra("file_type", fileType);
			if(deleteSrcFile){
				intent.putExtra("delete_src_file", 1);
			}else{
				intent.putExtra("delete_src_file", 0);
			}
			
		}else{
			intent.putExtra("file_path", "");
		}
		context.startService(intent);
	}
	
	public static void bindUploadService(Context context, ServiceConnection conn, String filePath){
		Intent intent = new Intent();
		// Binds through the FILE_UPLOAD action; onBind then queues filePath through handleIntent.
		intent.setAction("com.tencent.QQLottery.FILE_UPLOAD");
		intent.putExtra("file_path", filePath);
		context.getApplicationContext().bindService(intent, conn,
				Context.BIND_AUTO_CREATE);
	}
	
	private void handleIntent(Intent intent){
		if (intent != null) {
			upload(intent.getStringExtra("file_path"), intent.getIntExtra("file_type", UPLOAD_TEXT),
					intent.getIntExtra("delete_src_file", UPLOAD_TEXT));
		}
	}
	
	/**
	 * @param deleteSrcFile 1: 删除；其他：不删除
	 */
	public synchronized void upload(String filePath, int fileType, int deleteSrcFile){
		// synchronized serialises callers coming from onBind and onStartCommand; the transfer
		// itself happens later on the handler thread.
		if (!TextUtils.isEmpty(filePath)) {
			Message msg = serviceHandler.obtainMessage();
			msg.arg1 = fileType;
			msg.arg2 = deleteSrcFile;
			msg.obj = filePath;
			serviceHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Reads the whole stream into memory in 10240-byte chunks and decodes it as UTF-8; the stream
	 * is not closed here.
	 */
	public static String inputStreamToString(InputStream in)
			throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		int len = -1;
		byte[] buffer = new byte[10240];

		while ((len = in.read(buffer, 0, 10240)) != -1) {
			bos.write(buffer, 0, len);
		}
		String res = new String(bos.toByteArray(), "UTF-8");
		return res;
	}

	/**
	 * Returns an empty string for null input or when decoding fails.
	 */
	public String byteToString(byte[] byte_res) {
		String res = "";
		try {
			if (byte_res != null)
				res = new String(byte_res, "UTF-8");
			return res;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Adds the client's identity and device headers to a connection, then signs them with
	 * addHashSeckey.
	 */
	public static class RequestWrapper {
		public static void addRequestProperty(Context mContext,
				HttpURLConnection connection) {
			// Each login header is added only when its value is non-null and non-empty, so a user
			// without login data sends none of them.
			if (ShareUserLogin.getUserLoginInfo().getSESSION_KEY() != null
					&& !ShareUserLogin.getUserLoginInfo().getSESSION_KEY()
							.equals(""))
				connection.addRequestProperty("sessionkey",
						ShareUserLogin.getUserLoginInfo().getSESSION_KEY());
			if (ShareUserLogin.getUserLoginInfo().getUSER_LSKEY() != null
					&& !ShareUserLogin.getUserLoginInfo().getUSER_LSKEY()
							.equals(""))
				connection.addRequestProperty("lskey", new String(
						ShareUserLogin.getUserLoginInfo().getUSER_LSKEY()));
			if (ShareUserLogin.getUserLoginInfo().getUSER_UIN() != null
					&& !ShareUserLogin.getUserLoginInfo().getUSER_UIN()
							.equals(""))
				connection.addRequestProperty("uin", ShareUserLogin
						.getUserLoginInfo().getUSER_UIN());
			if (!TextUtils.isEmpty(ShareUserLogin.getUserLoginInfo()
					.getUSER_ID())) {
				connection.addRequestProperty("uid", ShareUserLogin
						.getUserLoginInfo().getUSER_ID());
			}
			connection.addRequestProperty("uuid", Tools.getIMEI(mContext));
			connection.addRequestProperty("sdkVer", Tools.getOsVersion());
			connection
					.addRequestProperty("deviceVer", Tools.getOsDeviceVer());

			// The first two resolution values are joined by a dash, for example {1080, 1920} gives
			// "1080-1920"; the header is skipped when fewer than two values come back.
			int[] size = Tools.getScreenResolution(mContext);
			if (size.length > 1)
				connection.addRequestProperty("screenRes", size[0] + "-"
						+ size[1]);

			if (ShareUserLogin.getUserLoginInfo().getWxUserFlag())
				connection.addRequestProperty("iswx", "1");
			else
				connection.addRequestProperty("iswx", "0");
			connection.addRequestProperty("cmsWhere", // 渠道号
					BConstants.InstallChannelId);
			connection.addRequestProperty("vId", // 客户端版本
					Constants.ClientVersion);
			connection.addRequestProperty("platform", "1");
			connection.addRequestProperty("referer", "http://lottery.example");
			connection.addRequestProperty("vest", Constants.majiaInfo);
			if(!TextUtils.isEmpty(Constants.ENV_MODE)){
				connection.addRequestProperty("env", Constants.ENV_MODE);
			}
			
			// Must stay last so the hash covers every header added above, and must run before
			// connect(), because HttpURLConnection refuses to list request properties once it is
			// connected.
			addHashSeckey(connection);
		}
		
		private static void addHashSeckey(HttpURLConnection connection){
			// Only the first value of each header goes into the plain map handed to getSeckey, and
			// the result is added as the hseckey header.
			Map<String, List<String>>  reqMap = connection.getRequestProperties();
			Map<String, String> paramsMap = new HashMap<String, String>();
			if(reqMap != null){
				for(Map.Entry<String, List<String>> entry : reqMap.entrySet()){
					String key = entry.getKey();
					List<String> valueList = entry.getValue();
					if(valueList != null && valueList.size() > 0){
						paramsMap.put(key, valueList.get(0));
					}
				}
			}
			String seckey = BaseAccessor.getSeckey(paramsMap);
			connection.addRequestProperty("hseckey", seckey);
		}
	}

	/**
	 * @param uploadUrl
	 *            请求路径
	 * @param uploadFile
	 *            上传文件地址
	 */
	public UploadResult doUploadTask(String uploadUrl, File uploadFile, String reqType,
			String host, String seckey) throws IOException {
		// Builds one multipart/form-data request with a random UUID boundary and a single part
		// named userfile. Callers learn the outcome from the status of the uploadResults entry;
		// every path that returns gives null.
		HttpURLConnection connection = null;

		long start = System.currentTimeMillis();
		InputStream is = null;
		DataOutputStream ds = null;
		byte[] buff = new byte[1024];
		try {
			/**
			 * 获取输出流
			 */
			URL url = new URL(uploadUrl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			connection.setRequestProperty("Accept-Encoding", "gzip, deflate");
			connection.setRequestProperty("Connection", "close");
			if (!TextUtils.isEmpty(host)) {
				connection.addRequestProperty("Host", host);
			}
			connection.setRequestProperty("connection", "keep-alive");

			// 分界线，"--"+Boundary表示分界符
			String BOUNDARY = UUID.randomUUID().toString();
			connection.setRequestProperty("Charsert", "UTF-8");
			// Replaces the form-urlencoded Content-Type set above, since setRequestProperty
			// overwrites an existing key.
			connection.setRequestProperty("Content-Type",
					"multipart/form-data;" + "boundary=" + BOUNDARY);
			connection.addRequestProperty("seckey", seckey);

			// Session, device and hash headers have to be added here, before connect().
			RequestWrapper.addRequestProperty(this, connection);
			connection.connect();
			
			String filePath = uploadFile.getPath();
			String fileName = uploadFile.getName();
			long contentLength = uploadFile.length();
			ds = new DataOutputStream(connection.getOutputStream());

			StringBuilder sb = new StringBuilder();
			/**
			 * 构建正文
			 */
			sb.append("--" + BOUNDARY).append("\r\n");
			// Part header layout: the boundary line, Content-Disposition with the file name, the
			// Content-Type line from reqType, then a blank line before the raw bytes.
			sb.append("Content-Disposition: form-data; name=\"userfile\";filename=\""
					+ fileName + "\"\r\n");
			sb.append(reqType + "\r\n");
			ds.write(sb.toString().getBytes());
			ds.write("\r\n".getBytes());

			FileInputStream fis = null;
			try {
				fis = new FileInputStream(uploadFile);
				int len = -1;
				long count = 0;
				while ((len = fis.read(buff)) != -1) {
					ds.write(buff, 0, len);
					ds.flush();
					if (statusListener != null) {
						count += len;
						// Percentage of bytes sent so far: a 2048-byte file gives 50 after the
						// first 1024-byte buffer and 100 after the second. The long arithmetic is
						// done before the cast to int.
						int ncount = (int) (100 * count / contentLength);
						statusListener.onProgress(filePath, ncount);
					}
				}

				// Closing CRLF after the file data, then the terminating boundary with its
				// trailing "--".
				ds.write("\r\n".getBytes());

				ds.flush();
				ds.write(("--" + BOUNDARY + "--" + "\r\n").getBytes());
				ds.flush();
			} catch (Exception ex) {
				ex.printStackTrace();
				L.e(LogTag, "upload File:" + ex.toString());
				// A read or write failure is rethrown as IOException, which the handler logs; the
				// map entry is still removed afterwards.
				throw new IOException(ex.toString());
			} finally {
				try {
					fis.close();
				} catch (Exception ex) {
				}
			}
			/**
			 * 获取响应码 200=成功 当响应成功，获取响应的流
			 */
			int responseCode = connection.getResponseCode();
			int length = connection.getContentLength();
			String contentEncoding = connection.getContentEncoding();
			L.d(LogTag, "resCode:" + responseCode + " length:" + length
					+ " encoding:" + contentEncoding);
			// Only an HTTP 200 reply is read, and the body is gunzipped when Content-Encoding
			// mentions gzip, which the Accept-Encoding header allows.
			if (responseCode == HttpURLConnection.HTTP_OK) {
				if ((contentEncoding != null)
						&& (contentEncoding.contains("gzip"))) {
					is = new GZIPInputStream(connection.getInputStream());
				} else {
					is = connection.getInputStream();
				}
				String resRet = FileUtils.inputStreamToString(is);
				if (resRet != null && resRet.length() > 0) {
					try {
						JSONObject jObj = new JSONObject(resRet);
						String remficodeString = jObj.optString("retCode", "");
						String errCode = jObj.optString("errCode", "");
						String msg = jObj.optString("msg", "");
						// Success is retCode "0" in the JSON body; any other value, or a body that
						// is empty or not JSON, leaves the status UPLOADING, so the handler won't
						// delete the file.
						if("0".equals(remficodeString)){
							UploadResult ur = uploadResults.get(filePath);
							ur.status = UploadStatus.UPLOADED;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}

		} finally {
			// This cleanup runs on every path, including the rethrown IOException.
			if (connection != null) {
				connection.disconnect();
			}

			try {
				if (ds != null)
					ds.close();
			} catch (IOException e) {
			}

			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
			}
		}
		return null;
	}
}
