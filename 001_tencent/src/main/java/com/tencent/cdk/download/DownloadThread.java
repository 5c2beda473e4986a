/*
 * Runs one download on its own thread: a GET through BaseAccessor.doRequest, streamed in 4 KB
 * chunks into tmpPath, then renamed to savePath. The stop flag is set from another thread by
 * stopDowanload and is checked before starting and before each chunk. The temporary file is
 * deleted whenever the run does not end in a successful rename, whether because of an error, a
 * non-200 status or a stop.
 */
package com.tencent.cdk.download;

import android.content.Context;

import com.tencent.cdk.AndroidHttpClient;
import com.tencent.cdk.BaseAccessor;
import com.tencent.cdk.util.FileUtils;
import com.tencent.cdk.util.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

/**
 * 功能：把 url 下载到临时文件，完成后改名为保存路径；stopDowanload 可中途停止（临时文件删除）
 */
public class DownloadThread extends Thread {

	private final Context context;
	private final String url;
	private final String tmpPath;
	private final String savePath;
	/**
	 * volatile, so a stop requested from another thread is seen by the read loop.
	 */
	private volatile boolean stop = false;

	public DownloadThread(Context context, String url, String tmpPath, String savePath) {
		this.context = context;
		this.url = url;
		this.tmpPath = tmpPath;
		this.savePath = savePath;
	}

	@Override
	public void run() {
		if (stop) {
			return;
		}
		AndroidHttpClient client = AndroidHttpClient.newInstance(context);
		HttpGet get = null;
		File tmp = new File(tmpPath);
		boolean done = false;
		try {
			get = new HttpGet(url);
			HttpResponse response = BaseAccessor.doRequest(context, client, get);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				FileUtils.makeDirs(tmpPath);
				InputStream in = response.getEntity().getContent();
				OutputStream out = new FileOutputStream(tmp);
				try {
					byte[] buffer = new byte[4096];
					int len;
					while (!stop && (len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
				} finally {
					out.close();
					in.close();
				}
				// A stop that arrives after the last chunk still cancels the rename. If renameTo
				// fails, done stays false and the temporary file is deleted as well.
				done = !stop && tmp.renameTo(new File(savePath));
			}
		} catch (Exception e) {
			L.e("DownloadThread", "download fail: " + url, e);
		} finally {
			BaseAccessor.closeHttpResource(get, client);
			if (!done) {
				tmp.delete();
			}
		}
	}

	public void stopDowanload() {
		stop = true;
	}
}
