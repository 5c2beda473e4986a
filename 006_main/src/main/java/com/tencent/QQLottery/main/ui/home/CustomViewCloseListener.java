/*
 * Callback given to CommonWebView that removes the title bar's custom view, skipping the removal
 * while the bar is unset.
 */
package com.tencent.QQLottery.main.ui.home;

import com.tencent.QQLottery.main.view.SimpleCallback;

/**
 * 自定义网页View关闭监听器
 */
final class CustomViewCloseListener implements SimpleCallback {

	WebPageFragment page;
	
	CustomViewCloseListener(WebPageFragment page){
		this.page = page;
	}
	
	@Override
	public final void onCallback() {
		if (page.titleBar != null) {
			page.titleBar.delCustomView();
		}
	}

}
