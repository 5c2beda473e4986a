/*
 * Turns a Bitmap delivered in message.obj into a two-state background for targetView: the bitmap
 * while not pressed, and the title_bg_press color while pressed. A null bitmap, or any exception,
 * leaves the old background in place.
 */
package com.tencent.QQLottery.help.web;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tencent.QQLottery.help.R;

/**
 * 设置按钮背景的handler
 */
public final class PressableBackgroundHandler extends Handler{
	
	final JsBridgePage page;
	final View targetView;
	
	public PressableBackgroundHandler(JsBridgePage jsBridgePage, View view) {
		super();
		this.page = jsBridgePage;
		this.targetView = view;
	}

	public void handleMessage(Message msg) {
		try {
			Bitmap bitmap = ((Bitmap)msg.obj);
			if (bitmap != null) {
		      	StateListDrawable drawableStates = new StateListDrawable();
		      	// 默认状态
		        drawableStates.addState(new int[]{-android.R.attr.state_pressed}, new BitmapDrawable(bitmap));
		        // 按下状态
		        drawableStates.addState(new int[]{android.R.attr.state_pressed}, page.activity.getResources().getDrawable(R.color.title_bg_press));
		        
		        this.targetView.setBackgroundDrawable(drawableStates);
			}
		} catch (Exception e){
		}
	}
	
}
