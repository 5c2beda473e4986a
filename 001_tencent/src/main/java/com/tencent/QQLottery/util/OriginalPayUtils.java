/*
 * Routes a server pay response either straight to a WeChat pay channel or to a dialog where the
 * user picks a channel. payChannel reads the response's action field and then checks the logged-in
 * user's WeChat flag to choose the path. When payJson is null or empty nothing happens and the
 * callback is not invoked.
 */
package com.tencent.QQLottery.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.PayChannelDialog;
import com.tencent.cdk.model.ShareUserLogin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把原生的支付方式封装成这个工具类里面来
 * 
 */
public final class OriginalPayUtils
{

    public static final String TAG = "Global.OriginalPayUtils";

    /**
     * 原生支付方式
     * 
     * @param activity
     * @param context
     * @param payJson
     *            服务端返回的数据
     * @param callback
     */
    public static void payChannel(Activity activity, Context context, String payJson, final CPJCFactory.CallBackListener callback)
    {
        if (!TextUtils.isEmpty(payJson))
        {
            String params = "";
            try
            {
                JSONObject jObj = new JSONObject(payJson);
                // Unparseable JSON leaves params as an empty string and the flow continues.
                params = jObj.optString("action");
            }
            catch (JSONException e1)
            {
                e1.printStackTrace();
            }

            boolean res = ShareUserLogin.getUserLoginInfo().getWxUserFlag();
            // Users without the flag get the full raw payJson passed to PayChannelDialog along
            // with the callback.
            if(res){
                /*用微信支付*/
                CPJCFactory.CallMessage callMessage = new CPJCFactory.CallMessage();
                JSONObject jObj = new JSONObject();
                try
                {
                    // The callback receives a JSON string holding the fixed channel "25" and the
                    // action as page info, and it is called synchronously on this thread.
                    jObj.put("pay_channel", "25");
                    jObj.put("param_page_info", params);
                }
                catch (JSONException e)
                {
                }
                callMessage.info = jObj.toString();
                if (callback != null)
                {
                    callback.callBack(callMessage);
                }
            }else{
                /*弹出支付渠道选择框*/
                new PayChannelDialog(activity).setUp(payJson,callback);
            }

        }
    }
}
