package com.tencent.QQLottery.topic.ui;

import android.os.Message;

import com.tencent.QQLottery.topic.model.GuessCircleHomeConfig;
import com.tencent.cdk.base.NetHandler;

import java.lang.ref.WeakReference;

/**
 * Holds the activity weakly and ignores results once it has been collected.
 */
public class GuessCircleActivity$ConfigHandler extends NetHandler{
	private WeakReference<GuessCircleActivity> activityRef;
	
	public GuessCircleActivity$ConfigHandler(WeakReference<GuessCircleActivity> activityRef) {
		this.activityRef = activityRef;
	}
	
	@Override
	protected void handleResultOfNet() {
	
	}
	protected void handleResultOfNetSucc(Message msg) {
		if (msg == null || activityRef == null || activityRef.get() == null) {
			return;
		}
		// msg.obj must be a GuessCircleHomeConfig; any other type throws ClassCastException.
		GuessCircleHomeConfig config = (GuessCircleHomeConfig) msg.obj;
		if (config != null) {
			activityRef.get().onConfigCallback(config);
		}
	}
	@Override
	protected void handleResultOfNetError() {
	
	}
}
