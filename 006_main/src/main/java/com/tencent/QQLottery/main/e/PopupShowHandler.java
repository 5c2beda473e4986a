/*
 * Receives the fetched sign-in pop-up bitmap and shows it in a PartyPopDialog. Tapping the dialog
 * opens info.imageAction through SchemeClickListener. The context comes from the JinDouSignHelper
 * reached through SignSuccessHandler.
 */
package com.tencent.QQLottery.main.e;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.tencent.QQLottery.main.card.PopLayerConfig;
import com.tencent.QQLottery.main.view.PartyPopDialog;

/**
 * 显示弹窗的Handler对象，这个在show一个弹窗的时候需要使用
 * 
 */
final class PopupShowHandler extends Handler {
	final SignSuccessHandler owner;
	final PopLayerConfig info;

	PopupShowHandler(SignSuccessHandler owner, PopLayerConfig info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg == null) return;
		final Bitmap bitmap = (Bitmap) msg.obj;
		if (bitmap != null) {
			// Goes from the success handler up to the sign helper that owns the context used for
			// the dialog and the jump.
			JinDouSignHelper helper = owner.owner;
			String scheme = info.imageAction;
			PartyPopDialog dialog = new PartyPopDialog(helper.context);
			SchemeClickListener listener = new SchemeClickListener(helper, scheme);
			dialog.initView(helper.context, listener);
			dialog.setPopBitmap(bitmap);
			// The show result is not checked, and DialogHelper.dialogShowing is not set on this
			// path.
			dialog.showDialog();
		}
	}

}
