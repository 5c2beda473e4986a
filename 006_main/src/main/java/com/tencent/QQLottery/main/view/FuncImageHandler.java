/*
 * FuncOperaView passes an instance as the handler argument when it asks ImageManager to fetch a
 * tile image, and every message it receives is ignored.
 */
package com.tencent.QQLottery.main.view;

import android.os.Handler;
import android.os.Message;

/**
 * 图片加载回调，不做任何处理
 */
final class FuncImageHandler extends Handler {

	final FuncOperaView owner;
	
	FuncImageHandler(FuncOperaView parent){
		owner = parent;
	}
	
	@Override
	public final void handleMessage(Message msg) {        
	}


}
