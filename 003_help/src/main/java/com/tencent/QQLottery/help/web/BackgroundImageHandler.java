/*
 * Receives a loaded Bitmap in message.obj and sets it as the page title bar's background. A null
 * bitmap, or any exception such as a non-Bitmap obj, leaves the title bar unchanged.
 */
package com.tencent.QQLottery.help.web;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

/**
 * 加载背景图
 */
public final class BackgroundImageHandler extends Handler{
	
	final JsBridgePage page;
	
	public BackgroundImageHandler(JsBridgePage jsBridgePage) {
		// The no-argument Handler constructor binds to the Looper of the creating thread, so the
		// page must be built on a thread with a Looper.
		super();
		this.page = jsBridgePage;
	}

	public void handleMessage(Message message) {
		try {
			Bitmap bitmap = ((Bitmap)message.obj);
			if (bitmap != null) {
				this.page.titleBar.setBackgroundDrawable(new BitmapDrawable(bitmap));
			}
		} catch (Exception e) {
		}
	}
}
