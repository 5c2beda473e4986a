/*
 * Drives QQ and WeChat login and keeps the shared login state in ShareUserLogin current. The
 * constructor registers a MyWxLoginListener that reports wtlogin results back through LoginSuccess
 * and LoginFail. A QQ login runs in two asynchronous hops: first GetStWithoutPasswd, then, on
 * LoginSuccess, a server call through NetworkAccessor.userLogin. Its SpecialNetHandler stores the
 * session via AppData and updates the local UserDB row. WeChat auto-login skips both hops and
 * syncs stored data at once. The loginRequestCode and account fields must be set before an
 * asynchronous call, because the callbacks read them later.
 */
package com.tencent.QQLottery.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.QQLottery.db.UserDB;
import com.tencent.QQLottery.interfaces.ILoginCallBack;
import com.tencent.QQLottery.model.UserInfo;
import com.tencent.QQLottery.net.accessor.CollectDataAccessor;
import com.tencent.QQLottery.net.accessor.NetworkAccessor;
import com.tencent.QQLottery.ui.MyWxLoginListener;
import com.tencent.QQLottery.ui.WTLoginHelpSingle;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.model.UserLoginInfo;
import com.tencent.cdk.util.L;
import com.tencent.stat.StatService;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.request.WtloginHelper;
import oicq.wlogin_sdk.request.WtloginHelper.QuickLoginParam;
import oicq.wlogin_sdk.tools.ErrMsg;

public class AppLogin implements ILoginCallBack {
	Context context;
	/**
	 * QQ account for the quick login; LoginSuccess reads it for the server call, and
	 * updateLoginRecord uses it to find the UserDB row.
	 */
	String account;

	private WtloginHelper loginHelper;
	/**
	 * Set by each autoLogin entry point and handed back unchanged to every LoginListener callback,
	 * so the caller can tell requests apart.
	 */
	int loginRequestCode;
	private boolean needGoToLogin = true;
	private boolean autoLoginEnabled = true;
	AppLogin.LoginListener loginListener;
	WUserSigInfo sigInfo = new WUserSigInfo();

	protected ProgressDialog waittingDialog;
	private List<UserInfo> userList = new ArrayList<UserInfo>();

	/**
	 * 登录结果监听
	 */
	public interface LoginListener {
		void loginSucc(int requestCode);

		void loginFail(int requestCode);

		void loginStart();
	}

	/**
	 * Handles the reply of NetworkAccessor.userLogin for one QQ login; loginInfo carries the UIN,
	 * lskey and sKey that LoginSuccess filled in.
	 */
	private class SpecialNetHandler extends NetHandler {

		private UserLoginInfo loginInfo;

		public SpecialNetHandler(UserLoginInfo loginInfo) {
			super();
			this.loginInfo = loginInfo;
		}

		@Override
		protected void handleResultOfNet() {
			// The waiting dialog is closed before the base class handles the result, so it is
			// closed on success and on error alike.
			dismissWaitingDialog();
			super.handleResultOfNet();
		}

		@Override
		protected void handleResultOfNetSucc(Message msg) {
			// msg.obj holds a UserInfo; when isOk is false the listener gets loginFail and nothing
			// is stored.
			UserInfo user = (UserInfo) msg.obj;
			if (user.isOk()) {
				if (loginInfo != null) {
					loginInfo.setUSER_ID(user.uid);
					loginInfo.setSESSION_KEY(user.sessionkey);
					loginInfo.setUserName(user.nickName);
					loginInfo.setNeedRefreshState(true);
					loginInfo.setModifyNickNameFlag(user.modifyNickName);
					loginInfo.setUserCouponCounts(user.couponNum);
					// Clearing the WeChat flag and key marks the stored session as QQ, which
					// isSkeyTimeout and autoLoginBackgroundQQ check.
					loginInfo.setWxUserFlag(false);
					loginInfo.setWxUserKey("");
					AppData.syncLoginData(loginInfo);
				}
				// This runs after syncLoginData, so the lskey saved is the one just synced. It
				// looks up the field account in UserDB.
				updateLoginRecord(context);
				CollectDataAccessor.collectData(context, new Handler());
				if (null != loginListener) {
					loginListener.loginSucc(loginRequestCode);
				}
			} else {
				if (null != loginListener) {
					loginListener.loginFail(loginRequestCode);
				}
			}
		}

		@Override
		protected void handleResultOfNetError() {
			if (null != loginListener) {
				loginListener.loginFail(loginRequestCode);
			}
		}
	}

	public AppLogin(Context context) {
		this(context, true);
	}

	public AppLogin(Context context, boolean needAutoLogin) {
		this(context, needAutoLogin, true);
	}

	public AppLogin(Context context, boolean needAutoLogin, boolean needGoToLogin) {
		this.autoLoginEnabled = needAutoLogin;
		this.needGoToLogin = needGoToLogin;
		this.context = context;
		loginHelper = WTLoginHelpSingle.getHelpInstance(context);
		MyWxLoginListener loginListener = new MyWxLoginListener(context);
		// The listener forwards wtlogin results to this object's LoginSuccess and LoginFail.
		loginListener.setLoginCallBack(this);
		loginHelper.SetListener(loginListener);
	}

	public void SetloginListener(AppLogin.LoginListener loginListener) {
		this.loginListener = loginListener;
	}

	/**
	 * 更新本地用户记录的登录时间、lskey及修改昵称标记
	 */
	private void updateLoginRecord(Context context) {
		// Writes the login time, the current lskey from ShareUserLogin and the row's own
		// modify-nick-name flag back into the UserDB row found by account.
		long currentTimeMillis = System.currentTimeMillis();
		UserInfo user = UserDB.isContain(context, account);
		ContentValues values = new ContentValues();
		values.put("lastLoginDate", currentTimeMillis);
		values.put("pwd", ShareUserLogin.getUserLoginInfo().getUSER_LSKEY());
		values.put("modify_nick_name", user.modifyNickName);
		UserDB.update(context, values, user.id);
	}

	public void autoLogin(Activity activity, int requestCode) {
		loginRequestCode = requestCode;
		// If a valid USER_ID is already stored, no login is tried; the CPJC jump runs only when
		// the needGoToLogin field is true.
		boolean hasLoginInfo = checkLogin();
		if (hasLoginInfo) {
			if (needGoToLogin) {
				CPJCFactory.getInstance().JumpToForResult(activity,
						"loginListener_loginFail", "",
						loginRequestCode);
			}
			return;
		}
		// This local shadows the field and records whether an auto-login was started; if neither
		// path starts one and the field is true, the CPJC jump at the end runs.
		boolean needGoToLogin = false;
		UserInfo wxUserInfo = WXUserUtil.getWxUserInfo(activity);
		if (null != wxUserInfo) { // 微信用户自动登录
			needGoToLogin = true;
			trackWXAutoLoginEvent(activity);
			// WeChat data saved by WXUserUtil is synced straight away and loginSucc fires
			// synchronously, with no network call.
			UserLoginInfo loginInfo = new UserLoginInfo();
			loginInfo.setUSER_ID(wxUserInfo.uid);
			loginInfo.setUSER_LSKEY(wxUserInfo.wxLskey);
			loginInfo.setUSER_UIN(wxUserInfo.weixinId);
			loginInfo.setModifyNickNameFlag(wxUserInfo.modifyNickName);
			loginInfo.setWxUserFlag(true);
			loginInfo.setWxUserKey(wxUserInfo.wxUserKey);
			AppData.syncLoginData(loginInfo);
			if (loginListener != null) {
				loginListener.loginSucc(loginRequestCode);
			}
		} else { // QQ用户自动登录
			// Only the first UserDB row is used, and only when its isAutoLogin is 1; its nickName
			// becomes the account.
			userList = UserDB.select(activity);
			if (userList.size() > 0) {
				account = userList.get(0).nickName;
				int autoLoginFlag = userList.get(0).isAutoLogin;
				if (autoLoginFlag == 1) {
					needGoToLogin = true;
					trackQQAutoLoginEvent(activity);
					QuickLoginParam params = WTLoginHelpSingle
							.getQuickLoginParam();
					// The result arrives later through LoginSuccess or LoginFail.
					loginHelper.GetStWithoutPasswd(account,
							1600000311L, 1600000311L,
							1L, params.sigMap, params.userSigInfo);
				}
			}
		}
		// For example, with no WeChat data and no saved users the local flag stays false, so when
		// the field is true the jump happens.
		if (!needGoToLogin && this.needGoToLogin) {
			CPJCFactory.getInstance().JumpToForResult(activity,
					"loginListener_loginFail", "",
					loginRequestCode);
		}
	}

	/**
	 * 检查是否是有效登录 有效的登录用户ID不为空 且 不为"null"字符串
	 * 
	 * @return true 有效登录 , false 无效登录
	 */
	public static Boolean checkLogin() {
		// Example: a USER_ID of "" or "NULL" gives false; any other non-empty value gives true.
		if (TextUtils.isEmpty(ShareUserLogin.getUserLoginInfo().getUSER_ID())
				|| ShareUserLogin.getUserLoginInfo().getUSER_ID()
						.equalsIgnoreCase("null")) {
			return false;
		}
		return true;
	}

	/**
	 * 检查会话是否有效: 有效登录且 sKey 未过期
	 */
	public static boolean checkSessionLogin() {
		return checkLogin() && !isSkeyTimeout();
	}

	/**
	 * QQ、微信处于已登录情况下，自动登录，（QQ、微信登录逻辑分开） 启动程序时的后台自动登录
	 * 
	 */
	public void autoLoginBackgroundQQ(Activity activity, int requestCode) {
		this.loginRequestCode = requestCode;
		boolean isWXLogin = ShareUserLogin.getUserLoginInfo().getWxUserFlag();
		if (!isWXLogin) {
			// Only a logged-in QQ session whose sKey is at least an hour old is renewed, using the
			// stored UIN; otherwise nothing happens and no listener is called.
			if (checkLogin() && isSkeyTimeout()) {
				account = ShareUserLogin.getUserLoginInfo().getUSER_UIN();
				QuickLoginParam params = WTLoginHelpSingle
						.getQuickLoginParam();
				loginHelper.GetStWithoutPasswd(account,
						1600000311L, 1600000311L, 1L,
						params.sigMap, params.userSigInfo);
			}
		}
	}

	/**
	 * QQ、微信处于已登录情况下，自动登录，（QQ、微信登录逻辑分开） 启动程序时的后台自动登录
	 * 
	 */
	public void autoLoginBackgroundWX(Activity activity, int requestCode) {
		this.loginRequestCode = requestCode;
		boolean isWXLogin = ShareUserLogin.getUserLoginInfo().getWxUserFlag();
		if (isWXLogin) {
			// autoLogin checks checkLogin again, which is true here, so it returns after the
			// optional CPJC jump.
			if (checkLogin()) {
				autoLogin(activity, requestCode);
			}
		}
	}

	/**
	 * skey是否过期
	 * 
	 */
	public static boolean isSkeyTimeout() {
		// sKeyRefreshTime为0时不需要更新sKey
		if (BConstants.sKeyRefreshTime != 0
				&& (ShareUserLogin.getUserLoginInfo() == null || !ShareUserLogin
						.getUserLoginInfo().getWxUserFlag())) {
			// 若时间不为0则判断sKey是否过期
			if ((System.currentTimeMillis() - BConstants.sKeyRefreshTime) >= 60 * 60 * 1000) {
				// 时间间隔大于1个小时，sKey过期
				return true;
			}
		}
		// Reached when the refresh time is 0, the session is WeChat, or less than an hour has
		// passed; a null login info counts as QQ. Example: refreshed at T, checked at T +
		// 3,600,000 ms gives true.
		return false;
	}

	@Override
	public void LoginSuccess(String account, WUserSigInfo sigInfo) {
		trackQQLoginSuccessEvent(context);
		// Both tickets must be present; if either is null nothing further happens and no listener
		// callback fires.
		byte[] stData = WtloginHelper.GetTicketSig(sigInfo, 4096);
		byte[] lskey = WtloginHelper.GetTicketSig(sigInfo, 512);
		if (stData != null && lskey != null) {
			try {
				String _lskey = new String(lskey, "UTF-8");
				String _stData = new String(stData, "UTF-8");
				UserLoginInfo userLoginInfo = new UserLoginInfo();
				userLoginInfo.setUSER_UIN(account);// UIN（uin）
				userLoginInfo.setUSER_LSKEY(new String(_lskey));// lskey
				userLoginInfo.setUSER_SKEY(new String(_stData));// 登录sKey（s_key）
				// Stamped before the server call, so isSkeyTimeout counts the hour from this
				// moment even if the server login then fails.
				BConstants.sKeyRefreshTime = System.currentTimeMillis();// refresh sKey's time
				SpecialNetHandler specialNetHandler = new SpecialNetHandler(
						userLoginInfo);
				if (null != loginListener) {
					loginListener.loginStart();
				}
				// The server call uses the account field set by the autoLogin methods, while the
				// callback's account parameter goes into USER_UIN.
				NetworkAccessor.userLogin(context, specialNetHandler, this.account,
						userLoginInfo.getUSER_LSKEY());
			} catch (UnsupportedEncodingException e) {
				// On this exception the listener is not told of any result.
				L.e("AppLogin", e);
			}
		}
	}

	@Override
	public void LoginFail(String account, int errCode, ErrMsg errMsg) {
		// The dialog is closed and loginListener is told of the failure.
		dismissWaitingDialog();
		if (null != loginListener) {
			loginListener.loginFail(loginRequestCode);
		}
	}

	/**
	 * 关闭进度层
	 */
	final void dismissWaitingDialog() {
		// The dialog is dismissed only when set; any exception from dismiss is printed and
		// ignored.
		if (waittingDialog != null) {
			try {
				waittingDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setNeedGoToLogin(boolean needGoToLogin) {
		this.needGoToLogin = needGoToLogin;
	}
	
	///////////////////// 登录统计开始 /////////////////////
	public static void trackQQLoginEvent(Context ctx) {
    	StatService.trackCustomEvent(ctx, "user_login", "login_qq");
    }
    
    public static void trackWXLoginEvent(Context ctx) {
    	StatService.trackCustomEvent(ctx, "user_login", "login_wx");
    }
    
    public static void trackQQAutoLoginEvent(Context ctx) {
    	StatService.trackCustomEvent(ctx, "user_login", "login_qq_auto");
    }
    
    public static void trackWXAutoLoginEvent(Context ctx) {
    	StatService.trackCustomEvent(ctx, "user_login", "login_wx_auto");
    }
    
    public static void trackQQLoginSuccessEvent(Context ctx) {
    	StatService.trackCustomEvent(ctx, "user_login", "login_qq_success");
    }
    
    public static void trackQQLoginFailedEvent(Context ctx) {
    	StatService.trackCustomEvent(ctx, "user_login", "login_qq_failed");
    }
    
    public static void trackWXLoginSuccessEvent(Context ctx) {
    	StatService.trackCustomEvent(ctx, "user_login", "login_wx_success");
    }
    
    public static void trackWXLoginFailedEvent(Context ctx) {
    	StatService.trackCustomEvent(ctx, "user_login", "login_wx_failed");
    }
    ///////////////////// 登录统计结束 /////////////////////
    
}
