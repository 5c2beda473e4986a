/*
 * Turns a JSON string from an H5 page into a bet request. It reads the "betparams" object and
 * converts it to a string map, then adds the user id, key values, channel, client version and an
 * Android flag. The map then goes to H5ToBet, which shows progress and submits it.
 */
package com.tencent.QQLottery.util.h5protocal.autobet;

import android.app.Activity;
import android.content.Context;

import com.tencent.QQLottery.util.Tools;
import com.tencent.QQLottery.util.h5protocal.betmethod.H5ToBet;
import com.tencent.cdk.Constants;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.model.ShareUserLogin;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理普通H5的投注协议
 */
public class CommonBet extends BaseBet {

    @Override
    public void toBet(Context context,String q) {
        try {
            JSONObject jsonObject = new JSONObject(q);

            // Without a "betparams" object nothing is sent, and malformed JSON ends the call in
            // the empty catch.
            if(jsonObject.has("betparams")){
                JSONObject tempObject = jsonObject.getJSONObject("betparams");

                HashMap<String, String> betParams = Tools.jsonObToNetParmsMap(tempObject);

                if(betParams != null){
                    betParams.put("uid", ShareUserLogin.getUserLoginInfo().getUSER_ID());
                    betParams.put("k", com.tencent.cdk.util.Tools.getKeyVal());
                    betParams.put("channel", BConstants.InstallChannel);// 渠道
                    betParams.put("v_id", Constants.ClientVersion);// 客户端版本号
                    betParams.put("key_val", com.tencent.cdk.util.Tools.getKeyVal());

                    betParams.put("is_android", "1");
                    H5ToBet h5ToBet = new H5ToBet(((Activity) context));
                    h5ToBet.setBetParams(betParams);
                    // Must run before toBet so that the amount and lottery name read by the result
                    // handler are filled in.
                    h5ToBet.setBetSucTips(betParams);
                    h5ToBet.toBet();
                }

            }

        } catch (JSONException e) {
        }
    }
}
