/*
 * Handles the pop-layer config response. When retCode is "0" and data is present, it walks every
 * entry under "poplayer" and starts an image fetch for each entry's imageUrl. No handler is given
 * for these fetches, so the images are only loaded ahead for the later startup and sign-in
 * pop-ups.
 */
package com.tencent.QQLottery.main.e;

import android.os.Message;
import android.text.TextUtils;

import com.tencent.QQLottery.main.card.PopLayerConfig;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.cdk.base.NetHandler;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

final class PopLayerConfigHandler extends NetHandler {

	final ImageManager imageManager;
	
	PopLayerConfigHandler(ImageManager imageManager) {
		this.imageManager = imageManager;
	}
	
	@Override
	protected final void handleResultOfNetSucc(Message msg) {
		final PopLayerConfig config = (PopLayerConfig) msg.obj;
		// All three checks must pass: the object exists, retCode equals "0" exactly, and dataJSON
		// is present.
		if(config != null && "0".equals(config.retCode) == true && config.dataJSON != null) {	//确定数据存在的情况下会解析数据
			JSONObject json = config.dataJSON.optJSONObject("poplayer");
			if(json != null) {
				Iterator<?> it = json.keys();
				while(it.hasNext() == true) {
					String key = it.next().toString();
					String value = null;
					// A value that cannot be read as a string is skipped: it stays null and fails
					// the emptiness check below.
					try {
						value = json.getString(key);
					} catch (JSONException e) {}
					if(TextUtils.isEmpty(value) == false) {
						PopLayerConfig info = PopLayerConfig.parse(value);
						// A null imageManager skips the preload but not the parsing of the
						// remaining keys.
						if(imageManager != null && TextUtils.isEmpty(info.imageUrl) == false) {
							imageManager.fetchBitmapFromGet(info.imageUrl, null, null, true);	//预加载图片
						}
					}
				}
			}
		}
	}

}
