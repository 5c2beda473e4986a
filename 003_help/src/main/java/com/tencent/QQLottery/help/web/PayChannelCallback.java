/*
 * Receives the pay-channel chooser's answer started by JsBridgePage.startPay and reports it to the
 * page script. message.info is parsed as JSON: an empty "pay_channel" gives retCode "-1",
 * otherwise retCode "0" with payChannel. The "event" field inside the "param_page_info" string
 * names the script handler. A null message, null info or unparseable info sends nothing.
 */
package com.tencent.QQLottery.help.web;

import android.text.TextUtils;

import com.tencent.QQLottery.util.page.CPJCFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付渠道的回调
 */
final class PayChannelCallback
  implements CPJCFactory.CallBackListener
{
	
  final JsBridgePage page;

  PayChannelCallback(JsBridgePage jsBridgePage)
  {
    this.page = jsBridgePage;
  }

  public final void callBack(CPJCFactory.CallMessage message) {
	if(message != null && message.info != null){
		JSONObject rsltJsonObject = null;
		try {
			rsltJsonObject = new JSONObject(message.info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
		if(rsltJsonObject != null){
			String payChannel = rsltJsonObject.optString("pay_channel");
			String paramPageInfo = rsltJsonObject.optString("param_page_info");
			// Stays null when param_page_info is empty or not valid JSON, and the message is then
			// sent without a handlerName key.
			String wildCards = null;
			
			if(!TextUtils.isEmpty(paramPageInfo)){
				//用paramPageInfo结构体里的event作为回调的handler名
				try {
					JSONObject tmp = new JSONObject(paramPageInfo);
					// optString returns "" when event is absent, so a handler name of "" is sent,
					// not null.
					wildCards = tmp.optString("event");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			JSONObject jObj = new JSONObject();
			
			try {
				if(TextUtils.isEmpty(payChannel)){
					jObj.put("retCode", "-1");
					jObj.put("msg", "支付渠道未选择!");
				}else{
					jObj.put("retCode", "0");
					jObj.put("msg", "渠道选择成功!");
					jObj.put("payChannel", payChannel);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}		
		
			// Goes through handleCommand, which logs the reply and forwards it with sendToJs.
			this.page.handleCommand(jObj, wildCards);
		}
	}
  }
}
