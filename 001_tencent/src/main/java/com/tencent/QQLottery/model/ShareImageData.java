package com.tencent.QQLottery.model;

import android.graphics.Bitmap;

/**
 * 分享图片
 *
 */
public class ShareImageData {
	/**
	 * 位图对象
	 */
	public Bitmap bitmap;
	/**
	 * 文件大小
	 */
	public long fileSize;
}
