/*
 * Runs the two-step gold-bean sign-in. A qualification request goes to SignFailureHandler; if its
 * result is not visible, that handler sends the sign request, whose result goes to
 * SignSuccessHandler. SignSuccessHandler shows a configured image pop-up through PopupShowHandler.
 * The handlers reach context, imageManager and successHandler through the owner reference.
 */
package com.tencent.QQLottery.main.e;

import android.content.Context;
import android.os.Handler;

import com.tencent.QQLottery.model.H5HashMap;
import com.tencent.QQLottery.main.parser.JinDouQualificationParser;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.QQLottery.util.appconfig.AppConfigUtil;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.ploy.NoNetCachePloy;

/**
 * 金豆签到需要的相关方法封装在这个类里面
 * 
 */
public final class JinDouSignHelper {

	/*以下是金豆签到需要的辅助对象*/

	Handler successHandler = new SignSuccessHandler(this);	//显示签到结果
	/**
	 * Receives the qualification result and, when needed, sends the second request using
	 * successHandler.
	 */
	private Handler failureHandler = new SignFailureHandler(this);	//进行二次请求
	ImageManager imageManager;			//用于弹窗的图片缓存
	Context context;

	/**
	 * Static, so once any instance sets it, later calls on every instance return early while the
	 * class stays loaded.
	 */
	private static boolean signInRequested = false;

	public JinDouSignHelper(Context context) {
		imageManager = new ImageManager(context);
		this.context = context;
	}

	/**
	 * 一次获取金豆签到的请求
	 */
	public final void requestJinDouSign() {
		// Skips the request unless the user is logged in, no request was made before, and the
		// "signAction" switch is exactly "1".
		if(AppLogin.checkLogin() == false || signInRequested || "1".equals(AppConfigUtil.getSwitchConfigValue(context,"signAction")) == false) {
			return;
		}
		final H5HashMap queryMap = new H5HashMap();
		queryMap.put("isJindou", "1");
		// The flag is set before the request goes out, so a call made while the request is in
		// flight also returns early.
		signInRequested = true;
		NetAccessor.exec(new NoNetCachePloy(context, "getGuessUserInfoJindou", queryMap, new JinDouQualificationParser(),
				failureHandler, new NetHandlerWhat()));
	}
}
