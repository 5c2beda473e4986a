/*
 * Starts payments by one of two routes. WeChat pay fills a PayReq and sends it through IWXAPI.
 * Tenpay pay passes token, merchant and login parameters to TenpayServiceHelper, and the result
 * comes back asynchronously to mHandler. In mHandler, status "0" calls the success listener and
 * anything else shows the returned info in a toast. Only the two-argument constructor sets the
 * context, the WeChat API and the listener that the pay methods use.
 */
package com.tencent.QQLottery.business.deficiencypay;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.tencent.QQLottery.model.RechargeBean;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.util.Base64;
import com.tencent.cdk.util.L;
import com.tencent.cdk.util.Tools;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tenpay.android.service.TenpayServiceHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 财付通微信支付调用类
 */
public class DeficiencyPayUtils {
	
	/**
	 * The same code is passed to the Tenpay pay call and matched as msg.what in mHandler, so both
	 * must agree.
	 */
	private final int requestCode = 100;
	
	/**
	 * The Tenpay statusCode that counts as a successful payment.
	 */
	private final String defaultStatus = "0";
	
	Context context;
	private IWXAPI wxApi;
	
	/**
	 * Called only for Tenpay success; this class does not handle WeChat results.
	 */
	RechargeSucessListener rechargeSucessListener; 
	
	
	
	
	
	public static interface RechargeSucessListener{
		public void tenpayRechargeSucess();
	}
	
	
	/**
	 * 构建函数
	 */
	public DeficiencyPayUtils() {
		
	}
	
	
	
	
	/**
	 * 构建函数
	 * @param aContext
	 */
	public DeficiencyPayUtils(Context aContext,RechargeSucessListener rechargeSucessListener){
		this.context = aContext;
		this.wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
		this.rechargeSucessListener = rechargeSucessListener;
	}
	
	/**
	 * 微信支付
	 * @param rechargeInfo  充值信息Bean
	 * @param extData  扩展数据
	 */
	public void gotoWeiXinPay(RechargeBean rechargeInfo,String extData) {

		// A null rechargeInfo returns silently, with no toast.
		if (rechargeInfo != null) {

			/**
			 * 微信Api支持
			 */
			PayReq wxRequest = new PayReq();
			wxRequest.appId = rechargeInfo.appId;
			wxRequest.partnerId = rechargeInfo.bargainor_id;
			wxRequest.prepayId = rechargeInfo.prepayId;
			wxRequest.nonceStr = rechargeInfo.nonceStr;
			wxRequest.timeStamp = String.valueOf(rechargeInfo.timeStamp);
			wxRequest.packageValue = rechargeInfo.packageValue;
			wxRequest.sign = rechargeInfo.paySign;
			wxRequest.extData = extData; // optional

			// The request is sent only if WeChat is installed and its supported API level meets
			// the threshold; otherwise the user sees a toast.
			if (this.wxApi.isWXAppInstalled()) {

				// 微信版本需支持支付接口
				if (this.wxApi.getWXAppSupportAPI() >= 570425345) {

					this.wxApi.sendReq(wxRequest);

				} else {

					Tools.showToast(this.context, "您手机上的微信版本过低，暂不支持微信支付");

				}

			} else {
				Tools.showToast(this.context, "您尚未安装微信");
			}
		}
	}

	
	/**
	 * 跳转腾讯支付
	 * @param tokenId
	 * @param bargainorId
	 */
	public void goToTenpay(String tokenId,String bargainorId) {
		TenpayServiceHelper tenpayServiceHelper = new TenpayServiceHelper(
				context);
		// 关闭财付通插件的sdk log日志
		tenpayServiceHelper.setLogEnabled(false);
		// Without the plugin, this only offers to install it and does not pay. The caller must
		// call again afterwards, and cancelling the install shows a toast.
		if (!tenpayServiceHelper.isTenpayServiceInstalled()) {
			tenpayServiceHelper
					.installTenpayService(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							Tools.showToast(context, "你已取消安装财付通插件");

						}
					});

		} else {
			// The parameters go to tenpayServiceHelper.pay together with mHandler and requestCode.
			// The result arrives later on mHandler with what equal to requestCode.
			Map<String, String> params = new HashMap<String, String>();
			params.put("token_id", tokenId); // 必填。token_id，财付通返回给商户的支付串中，属性为token_id对应的值
			params.put("bargainor_id", bargainorId);
			// 必填。bargainor_id，财付通返回给商户的支付串中，属性为bargainor_id对应的值
			params.put("caller", "com.tencent.qqlottery"); // 必填。caller，客户端正常调用财付通插件传入的第三方调用包名信息，正常情况下等于调用程序的包名
			// 从ShareUserLogin获取登录信息
			String loginInfo = "uin=" + ShareUserLogin.getUserLoginInfo().getUSER_UIN()
					+ "&lskey=" + new String(ShareUserLogin.getUserLoginInfo()
							.getUSER_LSKEY());
			// For uin 12345 and lskey "abc", "uin=12345&lskey=abc" is Base64-encoded, using the
			// platform default charset for the bytes.
			params.put(
					"sp_login_skey",
					new String(Base64.encode(loginInfo.getBytes())));
			// 登陆信息，其中base64的拼接字符串需要转化为String类型

			tenpayServiceHelper.pay(params, mHandler, requestCode);
		}
	}
	
	
	/**
	 * Created during field initialisation. The no-argument Handler binds to the constructing
	 * thread's Looper, so this object must be built on a thread that has one.
	 */
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case requestCode:
				String statusCode = "";
				String info = "";
				try {
					// A null msg.obj becomes "null", which fails to parse. statusCode then stays
					// "", so the branch below shows a toast of the empty info.
					JSONObject jsonObject = new JSONObject("" + msg.obj);
					statusCode = jsonObject.getString("statusCode");
					info = jsonObject.getString("info");
					jsonObject.getString("callback_url");
				} catch (JSONException e) {
					L.e("MyRechargeActivity",
							"GetTokenIDTask handlePayResult faile", e);
				}

				// 支付成功，刷新钱包
				if (statusCode.equals(DeficiencyPayUtils.this.defaultStatus)) {
					DeficiencyPayUtils.this.rechargeSucessListener.tenpayRechargeSucess();
				} else {
					Tools.showToast(context, info);
				}

				break;

			}
		}
	};
	
	

}
