/*
 * After a successful refresh request, it asks the fragment to request its sign-in info. The
 * fragment is reached through the same weak reference passed to the base class.
 */
package com.tencent.QQLottery.main.ui.home;

import android.os.Message;

import com.tencent.cdk.base.NetHandlerExt;

import java.lang.ref.WeakReference;

/**
 * 请求成功回调
 */
final class RefreshNetHandler extends NetHandlerExt {

	private WeakReference<EntranceFragment> fragmentRef;

	public RefreshNetHandler(
			WeakReference<EntranceFragment> weakReference) {
		super(weakReference);
		fragmentRef = weakReference;
	}

	protected final void handleResultOfNetSucc(Message msg) {
		fragmentRef.get().requestSignInInfo();
	}
}
