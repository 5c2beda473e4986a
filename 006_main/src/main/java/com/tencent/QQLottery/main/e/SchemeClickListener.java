/*
 * Tap callback for the sign-in pop-up that opens a fixed scheme string through CPJCFactory, using
 * the owning JinDouSignHelper's context.
 */
package com.tencent.QQLottery.main.e;

import com.tencent.QQLottery.main.view.ActionCallback;
import com.tencent.QQLottery.util.page.CPJCFactory;

/**
 * 签到框点击的回调
 * 
 */
final class SchemeClickListener implements ActionCallback {

	final JinDouSignHelper owner;
	final String scheme;

	SchemeClickListener(JinDouSignHelper owner, String scheme) {
		this.owner = owner;
		this.scheme = scheme;
	}

	@Override
	public final void onAction() {
		// The context is read when the tap happens, not captured when the listener is built.
		CPJCFactory.getInstance().JumpToScheme(owner.context, scheme);
	}

}
