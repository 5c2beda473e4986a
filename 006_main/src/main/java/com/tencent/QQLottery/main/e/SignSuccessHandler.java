/*
 * Handles the second sign-in response. When the result passes isOk, it reads the "signAction"
 * pop-layer entry from the local config and starts an image fetch. PopupShowHandler then shows
 * that image as a dialog.
 */
package com.tencent.QQLottery.main.e;

import android.os.Message;
import android.text.TextUtils;

import com.tencent.QQLottery.main.card.CardVisibleData;
import com.tencent.QQLottery.main.card.PopLayerConfig;
import com.tencent.cdk.base.NetHandler;

/**
 * 显示签到结果的时候，对应的handler，如果能够得到签到信息
 * 
 */
final class SignSuccessHandler extends NetHandler {

	final JinDouSignHelper owner;
	
	SignSuccessHandler(JinDouSignHelper owner) {
		this.owner = owner;
	}

	@Override
	protected final void handleResultOfNetSucc(Message msg) {
		try {
			final CardVisibleData json = (CardVisibleData)msg.obj;
			// A null result or one that fails isOk shows no pop-up.
			if(json == null || json.isOk() == false) {
				return;
			}
			// The pop-up content comes from the cached config file, not from the sign response;
			// without that entry nothing is shown.
			String value = PopLayerConfigUtil.readPopLayerValue(owner.context, "signAction");
			if(TextUtils.isEmpty(value)) {
				return;
			}
			final PopLayerConfig info = PopLayerConfig.parse(value);
			if(info != null && TextUtils.isEmpty(info.imageUrl) == false) {
				// The last two flags passed here match the startup pop-up fetch in
				// DialogHelper.showPopLayer.
				owner.imageManager.fetchBitmapFromGet(info.imageUrl, new PopupShowHandler(this, info), null, true, false, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
