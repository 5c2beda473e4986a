/*
 * Activity that receives WeChat callbacks. It passes its launch intent to the WeChat API, which
 * calls back onReq or onResp; a successful login response is broadcast locally with its
 * authorization code. Either callback finishes the activity, and a background FinishDelayTask also
 * finishes it about two seconds after onCreate in any case.
 */
package com.tencent.qqlotteryttjc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.cdk.util.L;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.stat.StatConfig;

/**
 * wechat callback
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;

	/**
	 * Created during construction, so it posts to the main thread's looper; FinishDelayTask calls
	 * finish through it.
	 */
	Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		StatConfig.setDebugEnable(true);
		StatConfig.setAutoExceptionCaught(false);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		// 两秒后自动finish
		new Thread(new FinishDelayTask(this)).start();
		try {
			api.handleIntent(getIntent(), this);
		} catch (Exception e) {

		}

	}

	@Override
	protected void onStart() {
		try {
			super.onStart();
		} catch (Exception e) {

		}

	}

	@Override
	public void onResp(BaseResp resp) {
		// 1: 微信登录授权
		if (resp.getType() == 1) {
			// 微信登录验证
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				// Receivers listen for the action "wx_login_action"; on success the extra
				// "wx_code" carries the SendAuth code.
				Intent wxLogin = new Intent();
				wxLogin.setAction("wx_login_action");
				LocalBroadcastManager broadcastManager = LocalBroadcastManager
						.getInstance(getApplicationContext());
				/**
				 * 微信登录认证 errCode等于0成功跳入,其他返回
				 */
				switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					L.d("FFF", "onResp = "+resp.getClass().getName());
					wxLogin.putExtra("wx_code",
							((SendAuth.Resp) resp).code);
					break;
				}

				broadcastManager.sendBroadcast(wxLogin);

			}
		}
		// Runs for every response, including failed or non-login ones.
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}
}
