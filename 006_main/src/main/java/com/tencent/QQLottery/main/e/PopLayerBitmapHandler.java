/*
 * Receives the asynchronously fetched bitmap for a startup pop-up and shows it in a
 * PartyPopDialog. Tapping the dialog runs PopLayerJumpListener, which reads context and info back
 * from this handler. Only when showDialog reports success does it save the image URL under
 * prefKey, log the show event and set DialogHelper.dialogShowing.
 */
package com.tencent.QQLottery.main.e;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.QQLottery.main.card.PopLayerConfig;
import com.tencent.QQLottery.main.view.PartyPopDialog;
import com.tencent.cdk.util.SharedPreferencesTools;
import com.tencent.stat.StatService;

import java.util.Properties;

final class PopLayerBitmapHandler extends Handler {
	
	final Context context;
	final PopLayerConfig info;
	/**
	 * The preference key DialogHelper reads to avoid showing the same image twice; it may be
	 * empty, in which case nothing is saved.
	 */
	final String prefKey;
	final String statKey;

	PopLayerBitmapHandler(Context context, PopLayerConfig info, String prefKey, String statKey) {
		this.context = context;
		this.info = info;
		this.prefKey = prefKey;
		this.statKey = statKey;
	}

	@Override
	public final void handleMessage(Message msg) {
		// A null message or a null bitmap (a failed fetch) ends quietly without a dialog.
		if(msg == null) {
			return;
		}
		final Bitmap bitmap = (Bitmap) msg.obj;
		if (bitmap != null) {
			final PartyPopDialog dialog = new PartyPopDialog(context);
			dialog.initView(context, new PopLayerJumpListener(this));
			dialog.setPopBitmap(bitmap);
			// Saving and logging depend on the return value, so a dialog that failed to show is
			// neither remembered nor counted.
			if(dialog.showDialog()) {
				if(TextUtils.isEmpty(this.prefKey) == false) {
					SharedPreferencesTools.saveLocalData(this.prefKey, info.imageUrl, context);	//保存当前显示的图片的地址
				}
				Properties props = new Properties();
				props.put(statKey, "show");
				StatService.trackCustomKVEvent(context, "MainDialog", props);
				// Setting this blocks the later win reminder in DialogHelper.showWinRemindPopup.
				DialogHelper.dialogShowing = true;
			}
		}
	}

}
