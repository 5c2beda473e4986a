/*
 * Receives a loaded Bitmap in message.obj and shows it in the given ImageView on this Handler's
 * thread. A null bitmap, or any exception such as a non-Bitmap obj, leaves the image unchanged.
 */
package com.tencent.QQLottery.help.web;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * H5页面上的图片加载
 */
public final class ImageViewHandler extends Handler{
	
	final ImageView imageView;
	final JsBridgePage page;
	
	public ImageViewHandler(JsBridgePage jsBridgePage, ImageView img) {
		super();
		this.page = jsBridgePage;
		this.imageView = img;
	}

	public void handleMessage(Message message) {
		try {
			Bitmap bitmap = ((Bitmap)message.obj);
			if (bitmap != null){
				this.imageView.setImageBitmap(bitmap);
			}
		}catch (Exception e){
		}
	}
}
