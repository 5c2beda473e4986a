/*
 * Downloads an entry's imageUrl on a background thread into the file at the single path argument,
 * then decodes the bitmap from that file. On the UI thread it adds the bitmap and its entry to the
 * activity, unless the activity is finishing.
 */
package com.tencent.QQLottery.help.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.tencent.QQLottery.help.model.ActiveCenterItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 下载活动图片到给定路径（ImageInfo 缓存目录），完成后加入列表
 */
final class ActiveImageDownloadTask extends AsyncTask<String, Void, Bitmap> {
	final ActiveCenterActivity activity;
	final ActiveCenterItem item;

	ActiveImageDownloadTask(ActiveCenterActivity activity, ActiveCenterItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	protected Bitmap doInBackground(String... paths) {
		File file = new File(paths[0]);
		try {
			InputStream in = new URL(item.imageUrl).openStream();
			try {
				OutputStream out = new FileOutputStream(file);
				try {
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			return BitmapFactory.decodeFile(file.getPath());
		} catch (Exception e) {
			// Any failure, including a bad URL or an I/O error mid-copy, deletes the partial file
			// and returns null, so onPostExecute adds nothing.
			file.delete();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null && !activity.isFinishing()) {
			activity.addImage(bitmap, item);
		}
	}
}
