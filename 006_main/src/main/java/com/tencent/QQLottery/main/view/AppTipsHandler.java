/*
 * Receives the parsed reply of the tips request that FuncOperaView starts when online. It saves
 * the first entry's text under the "appTipsSp" key, which the view's offline branch reads back,
 * and passes the text to the view for display.
 */
package com.tencent.QQLottery.main.view;

import android.os.Message;
import android.text.TextUtils;

import com.tencent.QQLottery.model.PureJsData;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.util.SharedPreferencesTools;

import org.json.JSONArray;
import org.json.JSONObject;

final class AppTipsHandler extends NetHandler {
	final FuncOperaView owner;
	
	 AppTipsHandler(FuncOperaView parent){
		owner = parent;
	}
	 
	@Override
	protected final void handleResultOfNetSucc(Message msg) {
		PureJsData data = (PureJsData) msg.obj;
        if(data == null || TextUtils.isEmpty(data.text)) {
            return;
        }

        JSONArray array;
        try {
            array = new JSONArray(data.text);
            // Only the first array element is read. If the array is empty, the null object throws
            // here, the empty catch swallows it, and nothing is shown.
            JSONObject object = array.optJSONObject(0);
            String text = object.optString("text");
            if(!TextUtils.isEmpty(text)) {
                SharedPreferencesTools.saveLocalData("appTipsSp", text, owner.context);
            }
            // An empty text still reaches showTips, which then only clears the flipper's existing
            // rows.
            owner.showTips(text);
        } catch(Exception e) {
        }
	}
}
