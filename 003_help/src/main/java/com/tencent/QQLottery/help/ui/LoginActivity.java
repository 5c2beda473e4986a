/*
 * Login screen with two paths. For the fast-login path, the wtlogin helper's listener calls
 * LoginSuccess or LoginFail here. On success, the ticket signatures are read, the account is
 * stored for auto-login, and NetworkAccessor.userLogin sends the lskey to the server, with
 * LoginResultHandler handling the reply. The other path is driven by a local broadcast receiver
 * for "wx_login_action" and by the handlers created when the fields are initialised. Leaving the
 * page without a login broadcasts a failure, and performFinish broadcasts success, so jumps that
 * were waiting on the login can go on or be dropped.
 */
package com.tencent.QQLottery.help.ui;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.QQLottery.db.DBHelper;
import com.tencent.QQLottery.db.UserDB;
import com.tencent.QQLottery.help.R;
import com.tencent.QQLottery.interfaces.ILoginCallBack;
import com.tencent.QQLottery.model.UserInfo;
import com.tencent.QQLottery.net.accessor.NetworkAccessor;
import com.tencent.QQLottery.ui.MyWxLoginListener;
import com.tencent.QQLottery.ui.WTLoginHelpSingle;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.Tools;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.model.UserLoginInfo;
import com.tencent.cdk.util.NetUtils;
import com.tencent.pdk.plugin.utils.PluginUtils;

import org.json.JSONObject;

import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.request.WtloginHelper;
import oicq.wlogin_sdk.tools.ErrMsg;

/**
 * 登录页：QQ快速登录（wtlogin取票据后走服务器 user_login）、微信登录（授权码走服务器 wxLogin）
 */
public class LoginActivity extends BaseActivity implements ILoginCallBack {

	/**
	 * Only one dialog is referenced at a time: showProgressDialog hides the previous one before
	 * creating the next, and onDestroy hides it so it does not outlive the window.
	 */
	ProgressDialog progressDialog;
	WtloginHelper wtLoginHelper;
	Handler mainHandler = new WxLoginHandler(this);
	Handler netHandler = new NewUserPartyHandler(this);
	/** 页面参数 newUserParty 为"1"时，登录成功后由新用户大派送的结果决定是否关闭 */
	String newUserParty;
	String pendingAccount;
	long lastRequestTime;
	private View netTipsView;
	private WxLoginReceiver wxLoginReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contentView = inflateViewFromRes(R.layout.login_activity);
		that.setContentView(contentView);
		try {
			// A missing or malformed page-info extra throws inside the try and leaves newUserParty
			// null, and the page still opens.
			newUserParty = new JSONObject(that.getIntent().getStringExtra(CPJCFactory.PARAM_PAGE_INFO))
					.optString(BConstants.NEW_USER_PARTY);
		} catch (Exception e) {
		}
		TopBar topBar = (TopBar) find(contentView, R.id.topbar);
		topBar.setTitle("登录");
		topBar.setBackClick(new FinishClickListener(this));
		netTipsView = find(contentView, R.id.tv_net_tips);
		find(contentView, R.id.btn_qq_login).setOnClickListener(new QqFastLoginClickListener(this));
		find(contentView, R.id.btn_wx_login).setOnClickListener(new WxLoginClickListener(this));
		// Sets the tip once at start, and onNetWorkStateChange updates it after that.
		showNetworkStatusView(context);

		wtLoginHelper = WTLoginHelpSingle.getHelpInstance(context);
		MyWxLoginListener listener = new MyWxLoginListener(context);
		listener.setLoginCallBack(this);
		// The shared helper's listener is replaced with one whose login callback is this activity.
		wtLoginHelper.SetListener(listener);
		wxLoginReceiver = new WxLoginReceiver(this);
		// Registered here and unregistered in onDestroy with the same receiver instance, so the
		// two calls must stay paired.
		LocalBroadcastManager.getInstance(context).registerReceiver(wxLoginReceiver,
				new IntentFilter("wx_login_action"));
	}

	private View find(View contentView, int id) {
		return PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, id);
	}

	@Override
	protected void onDestroy() {
		if (!AppLogin.checkLogin()) {
			// 未登录就离开：登录前挂起的跳转作废
			LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(BConstants.ACTION_LOGIN_FAIL));
		}
		LocalBroadcastManager.getInstance(context).unregisterReceiver(wxLoginReceiver);
		Tools.hideProgressDialog(progressDialog);
		super.onDestroy();
	}

	@Override
	protected void onNetWorkStateChange(NetworkInfo info) {
		showNetworkStatusView(context);
	}

	final void showProgressDialog(String msg) {
		// Hiding first matters because the old dialog would otherwise stay on screen with no field
		// left pointing to it.
		Tools.hideProgressDialog(progressDialog);
		progressDialog = Utils.getWaittingDialog(context, msg);
	}

	/**
	 * 无网络时显示网络异常提示条
	 */
	final void showNetworkStatusView(Context ctx) {
		netTipsView.setVisibility(NetUtils.isNetworkActive(ctx) ? View.GONE : View.VISIBLE);
	}

	/**
	 * 登录完成：把结果交回打开登录页的页面（config 为新用户大派送的用户类别，可为空），并通知登录前挂起的跳转继续
	 */
	final void performFinish(String config) {
		Intent data = new Intent();
		data.putExtra("config", config);
		// setResult does not close the page, and the result reaches the caller only if this
		// activity was started for a result.
		that.setResult(RESULT_OK, data);
		LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(BConstants.ACTION_LOGIN_SUCCESS));
	}

	@Override
	public void LoginSuccess(String account, WUserSigInfo sigInfo) {
		AppLogin.trackQQLoginSuccessEvent(context);
		// Ticket types 4096 and 512 are read here; the first is stored below as the skey and the
		// second as the lskey.
		byte[] stData = WtloginHelper.GetTicketSig(sigInfo, 4096);
		byte[] lskey = WtloginHelper.GetTicketSig(sigInfo, 512);
		// If either ticket is missing, the flow goes through LoginFail with status -1, which hides
		// the dialog and shows the failure toast, and no server request is made.
		if (stData == null || lskey == null) {
			LoginFail(account, -1, null);
			return;
		}
		UserLoginInfo info = new UserLoginInfo();
		info.setUSER_UIN(account);
		// new String(byte[]) decodes the ticket bytes with the platform default charset.
		info.setUSER_LSKEY(new String(lskey));
		info.setUSER_SKEY(new String(stData));
		// The refresh time is set before the server call, so it marks when the tickets were
		// obtained, not when the server accepted them.
		BConstants.sKeyRefreshTime = System.currentTimeMillis();
		// The account is saved before the server result is known, so a later server failure still
		// leaves it in the user table.
		saveAccount(account);
		// Only the account and lskey go out in the request, and the full info object is handed to
		// LoginResultHandler for use when the reply arrives.
		NetworkAccessor.userLogin(context, new LoginResultHandler(this, context, info), account,
				info.getUSER_LSKEY());
	}

	@Override
	public void LoginFail(String account, int status, ErrMsg errMsg) {
		Tools.hideProgressDialog(progressDialog);
		AppLogin.trackQQLoginFailedEvent(context);
		// The fully qualified Tools is a different class from the imported one, and the status and
		// errMsg arguments are not shown to the user.
		com.tencent.cdk.business.Tools.showToast(context,
				PluginUtils.getStringFromRes(context, R.string.login_fail));
	}

	/**
	 * 记下登录的QQ号，下次启动时自动登录（AppLogin.autoLogin 取最近一个）
	 */
	private void saveAccount(String account) {
		// The result of isContain must be non-null; an id above zero means a row for the account
		// exists and is updated, otherwise a new row is inserted.
		UserInfo user = UserDB.isContain(context, account);
		ContentValues values = new ContentValues();
		values.put(DBHelper.USER_NAME, account);
		// Insert and update write the same values: wx type 0, both auto flags 1 and the current
		// time as the last login date.
		values.put(DBHelper.USER_WX_TYPE, 0);
		values.put(DBHelper.IS_AUTO, 1);
		values.put(DBHelper.IS_AUTOLogin, 1);
		values.put(DBHelper.LAST_LOGIN_DATE, System.currentTimeMillis());
		if (user.id > 0) {
			UserDB.update(context, values, user.id);
		} else {
			UserDB.insert(context, values);
		}
	}
}
