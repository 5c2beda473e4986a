/*
 * Builds the settings screen and handles its actions: shake and sound toggles saved in shared
 * preferences, cache and account clearing, feedback, about, push settings, app recommendations,
 * help, update checks and logout. onCreate inflates the layout, binds every row to one click
 * listener, sets the toggles from stored flags, and starts a background version check whose result
 * updates the label or shows a red dot. The two toggle rows flip their checkbox and then post a
 * message, so the preference write happens in a later handler pass. The update row runs the same
 * version check again, but through a second handler that shows a dialog or a toast.
 */
package com.tencent.other.set.ui;

import com.tencent.other.R;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.QQLottery.db.UserDB;
import com.tencent.QQLottery.model.SoftUpdateDetails;
import com.tencent.QQLottery.model.UserInfo;
import com.tencent.QQLottery.model.WebPageBean;
import com.tencent.QQLottery.net.accessor.OtherAccessor;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.WXUserUtil;
import com.tencent.QQLottery.util.appconfig.AppConfigUtil;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.model.UserLoginInfo;
import com.tencent.cdk.util.L;
import com.tencent.mobileqq.utils.FileUtils;
import com.tencent.other.common.model.AppRecomBean;
import com.tencent.other.common.util.CacheUtils;
import com.tencent.other.common.util.ClearBitmapUtil;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import java.io.File;
import java.util.List;

/**
 * 设置
 * 
 */
public class SettingActivity extends BaseActivity {

	/**
	 * Message codes shared by clickListener and messageHandler. They only need to differ from each
	 * other.
	 */
	private final int shareTextWhat = 1234;
	private final int volumeWhat = 1235;

	/** 摇一摇 Item */
	private LinearLayout shakeItem;
	/** 动画音效 */
	private LinearLayout volumeItem;
	/**
	 * 摇一摇 动画音效开关
	 */
	CheckBox shakeSwitch, volumeSwitch;
	/** 清除缓存Item */
	private View clearCacheItem;
	/** 清除账户Item */
	private View clearAccountItem;
	/** 意见反馈Item */
	private View feedbackItem;
	/** 有关Item */
	private View aboutItem;
    /**
     * 推送设置
     */
    private LinearLayout pushSettingItem;
	/** 版本更新Item */
	private RelativeLayout updateItem;
    /** 应用推荐 Item */
    private LinearLayout appAdviceItem;
    /** 应用推荐的横线 */
    private View appAdviceDivider;
    /** 玩法介绍 Item */
    private  LinearLayout playInfoItem;
	/** 版本号 */
	TextView versionText;
	/** 版本更新小红点 */
	ImageView updateRedDot;
	/**
	 * 退出当前帐号
	 */
	private Button logoutButton;

	/**
	 * Inflated once in onCreate. Every view lookup passes it to PluginUtils.findViewInViewPlugin.
	 */
	ViewGroup rootView;
	private TopBar topBar;

	/**
	 * Stays null when the "appRecom" config value is empty. Otherwise it controls whether the
	 * app-advice row is shown and can replace that row's link and title.
	 */
	AppRecomBean appRecomBean;

	@SuppressLint("HandlerLeak")
	Handler messageHandler = new Handler() {
		// Runs after the click handler has already flipped the checkbox, so it reads the new
		// checked state.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case shareTextWhat:
				setShareText();
				break;
			case volumeWhat:
				// The sound flag is stored exactly as the checkbox shows it. Checked writes true
				// and unchecked writes false. The shake flag is stored the other way round.
				SharedPreferences sp = getSharedPreferences("sp_animation_volume", 0);
				if (volumeSwitch.isChecked()) {
					sp.edit().putBoolean("open_volume", true).commit();
					Tools.showToast(context, getString(R.string.open_sound_animation));
				} else {
					sp.edit().putBoolean("open_volume", false).commit();
					Tools.showToast(context, getString(R.string.close_sound_animation));
				}
				break;
			}
		};
	};

	/** 意见反馈登录请求码 */
	private final int feedbackRequestCode = 1010;

	/**
	 * Background check started at the end of onCreate. It compares the installed versionCode with
	 * the server's version. For example, installed 40 and server 41 shows the red dot and hides
	 * the label, while 41 against 41 hides the dot and shows the refreshed label. A null result
	 * changes nothing.
	 */
	private Handler softVersionHandler = new NetHandler() {

		@Override
		protected void handleResultOfNetSucc(Message msg) {
			SoftUpdateDetails obj = (SoftUpdateDetails) msg.obj;
			if (obj != null) {
				try {
					int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
					if (versionCode < obj.version) {
						updateRedDot.setVisibility(View.VISIBLE);
						versionText.setVisibility(View.GONE);
					} else {
						updateRedDot.setVisibility(View.GONE);
						refreshVersionLabel();
						versionText.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					L.e("Setting_", "handleSoftUpdateDetails fail", e);
				}
			}

		}
	};

	/**
	 * One listener serves every row and picks its action by view id.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (R.id.shakeitem == v.getId()) {
				// shakeSwitch is made non-clickable in onCreate, so only this row changes it. The
				// posted message then makes setShareText flip the stored flag.
				if (shakeSwitch.isChecked())
					shakeSwitch.setChecked(false);
				else
					shakeSwitch.setChecked(true);
				Message message = messageHandler.obtainMessage();
				message.what = shareTextWhat;
				messageHandler.sendMessage(message);
			} else if (R.id.volumeitem == v.getId()) {
				if (volumeSwitch.isChecked())
					volumeSwitch.setChecked(false);
				else
					volumeSwitch.setChecked(true);
				Message message = messageHandler.obtainMessage();
				message.what = volumeWhat;
				messageHandler.sendMessage(message);
			} else if (R.id.clearcache == v.getId()) {
				// Clears the general cache and extra ad pictures, then deletes the offline web
				// package for the fixed id.
				CacheUtils.clearAllCache(context);
				ClearBitmapUtil.clearExcessAdsPicture(context);

				deleteWebResourceCache("2192");
				Tools.showToast(context, context.getString(R.string.already_clear_settings));

			} else if (R.id.clearaccount == v.getId()) {
				StatService.trackCustomEvent(context, "set_clearAccount", "");
				// Removes every stored account row. The toast is shown after this returns.
				UserDB.deleteAll(context);
				Tools.showToast(context, context.getString(R.string.already_clear_account));
			} else if (R.id.feedback == v.getId()) {
				// An empty user id counts as logged out. The login screen is then opened with
				// feedbackRequestCode, and onActivityResult goes on to feedback after a successful
				// login.
				if (!ShareUserLogin.getUserLoginInfo().getUSER_ID().equals("")) {
					CPJCFactory.getInstance().JumpTo(context, "Setting_FeedBack");
				} else {
					CPJCFactory.getInstance().JumpToForResult(context, "loginListener_loginFail", "", feedbackRequestCode);
				}
			} else if (R.id.about == v.getId()) {
				try {
					StatService.trackCustomEvent(context, "about_click", "");
				} catch (Exception e) {
					L.e(SettingActivity.class.getSimpleName(), "trackCustomEvent faile", e);
				}
				CPJCFactory.getInstance().JumpTo(context, "Setting_AboutUs");
			} else if (R.id.update == v.getId()) {
				StatService.trackCustomEvent(context, "set_update", "");
				try {
					// If the package lookup throws, the empty catch means no toast appears and no
					// request is sent.
					String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
					Tools.showToast(context, "当前版本是" + version + "\n" + context.getString(R.string.loading));
					// The result goes to updateCheckHandler, which talks to the user directly
					// instead of only updating the red dot.
					OtherAccessor.getSoftVersion(context, updateCheckHandler, new NetHandlerWhat());

				} catch (Exception e) {
				}

			} else if (R.id.appAdvice == v.getId()) {
				StatService.trackCustomEvent(context, "app_advice_click", "");

				// Starts from the built-in title and URL. Each one is replaced only when the
				// config holds a non-empty value. For example, an empty action with a set title
				// keeps the default link but uses the config title.
				WebPageBean bean = new WebPageBean();
				bean.title = (String) getText(R.string.menu_apprecomandadvice);
				bean.url = "http://m.lottery.example/m/user/apprecommendandroid.shtml";
				if (appRecomBean != null) {
					if (!TextUtils.isEmpty(appRecomBean.action)) {
						bean.url = appRecomBean.action;
					}
					if (!TextUtils.isEmpty(appRecomBean.title)) {
						bean.title = appRecomBean.title;
					}
				}
				CPJCFactory.getInstance().JumpTo(context, "Setting_Browser_AppAdvice", bean.toJson());
			} else if (R.id.playInfo == v.getId()) {
				StatService.trackCustomEvent(context, "play_info_click", "");

				WebPageBean bean = new WebPageBean();
				bean.title = (String) getText(R.string.play_info);
				bean.url = "http://m.lottery.example/touch/product/caipiao_app.html?platform=14&ADTAG=veda.caipiao.app&tj_src=app";
				CPJCFactory.getInstance().JumpTo(context, "Setting_Browser_Help", bean.toJson());
			} else if (R.id.logout == v.getId()) {
				StatService.trackCustomEvent(context, "loginout", "");

				// Logout first clears the session and the WeChat user data, then changes the
				// stored account, then syncs blank login data.
				Utils.userLogout();

				WXUserUtil.clearWxUserInfo(context);

				// 当前用户设置为非自动登录
				List<UserInfo> list = UserDB.select(context);
				// Only the first stored account is checked. If its isAuto is 1, the isAutoLogin
				// column is set to 0 so it does not log in automatically again. An empty list
				// skips this step.
				if (list.size() > 0) {
					UserInfo user = list.get(0);
					if (user.isAuto == 1) {
						ContentValues values = new ContentValues();
						values.put("isAutoLogin", 0);
						UserDB.update(context, values, user.id);
					}
				}
				// A fresh UserLoginInfo with the WeChat flag off and an empty key is pushed
				// through AppData.syncLoginData.
				UserLoginInfo uInfo = new UserLoginInfo();
				uInfo.setWxUserFlag(false);
				uInfo.setWxUserKey("");
				AppData.syncLoginData(uInfo);

				Tools.showToast(context, "当前帐号退出成功");
				// The screen closes right after logout, so the logout button's visibility is never
				// refreshed here.
				finish();
			} else if (R.id.pushSetting == v.getId()) {
				CPJCFactory.getInstance().JumpTo(context, "Setting_PushSetting");
			}
		}
	};
	/**
	 * 版本更新
	 */
	NetHandler updateCheckHandler = new NetHandler(context) {

		@SuppressLint("SdCardPath")
		@Override
		protected void handleResultOfNetSucc(Message msg) {
			// Uses the same versionCode comparison as softVersionHandler. A newer server version
			// opens the update dialog, otherwise a "no update" toast appears. A null result or an
			// exception shows nothing.
			SoftUpdateDetails obj = (SoftUpdateDetails) msg.obj;
			if (obj != null) {
				try {
					int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
					if (versionCode < obj.version) {
						Utils.showUpdateDialog(context, obj);
					} else {
						Tools.showToast(context, context.getText(R.string.switch_the_version_there_is_no_update));
					}
				} catch (Exception e) {
					L.e("Setting_", "handleSoftUpdateDetails fail", e);
				}
			}

		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled. A cancelled login leaves the user on the settings screen.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			/** 意见反馈跳转 */
			case feedbackRequestCode: {
				CPJCFactory.getInstance().JumpTo(context, "Setting_FeedBack");
				break;
			}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		rootView = (ViewGroup) inflateViewFromRes(R.layout.settings);
		that.setContentView(rootView);

		String json = AppConfigUtil.getConfigValue(context, "appRecom");
		if (!TextUtils.isEmpty(json)) {
			// The config JSON is parsed once here. clickListener later reads the resulting bean.
			appRecomBean = AppRecomBean.toOnject(json);
		}

		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, rootView, R.id.top_bar);
		topBar.setTitle(getString(R.string.settings));

		shakeItem = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.shakeitem);
		volumeItem = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.volumeitem);

		// Both flags default to true when they have never been written.
		SharedPreferences sp = getSharedPreferences("sp_shake_state", 0);
		boolean shakeState = sp.getBoolean("shake_state", true);

		SharedPreferences volumeSp = getSharedPreferences("sp_animation_volume", 0);
		boolean volumeState = volumeSp.getBoolean("open_volume", true);

		volumeSwitch = (CheckBox) PluginUtils.findViewInViewPlugin(context, rootView, R.id.voluIswitch);
		shakeSwitch = (CheckBox) PluginUtils.findViewInViewPlugin(context, rootView, R.id.shakeswitch);
		shakeSwitch.setClickable(false);
		// The shake checkbox shows the opposite of the stored flag. A stored true leaves it
		// unchecked, and a stored false checks it.
		if (shakeState)
			shakeSwitch.setChecked(false);
		else
			shakeSwitch.setChecked(true);

		if (volumeState)
			volumeSwitch.setChecked(true);
		else
			volumeSwitch.setChecked(false);

		clearCacheItem = PluginUtils.findViewInViewPlugin(context, rootView, R.id.clearcache);
		clearAccountItem = PluginUtils.findViewInViewPlugin(context, rootView, R.id.clearaccount);
		feedbackItem = PluginUtils.findViewInViewPlugin(context, rootView, R.id.feedback);
		aboutItem = PluginUtils.findViewInViewPlugin(context, rootView, R.id.about);
		updateItem = (RelativeLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.update);
		appAdviceItem = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.appAdvice);
		playInfoItem = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.playInfo);
		appAdviceDivider = PluginUtils.findViewInViewPlugin(context, rootView, R.id.appAdviceDivider);
		// The app-advice row and its divider are hidden only when a config bean exists and its
		// isShow is not "1". With no bean the row stays visible.
		if (appRecomBean != null) {
			if ("1".equals(appRecomBean.isShow)) {
			} else {
				appAdviceItem.setVisibility(View.GONE);
				appAdviceDivider.setVisibility(View.GONE);
			}
		}

		versionText = (TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.version);
		// This must run after versionText is found. Otherwise the exception is swallowed inside
		// refreshVersionLabel and the label stays blank.
		refreshVersionLabel();
		updateRedDot = (ImageView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.update_reddot);
		logoutButton = (Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.logout);

		// The logout button is shown only for a non-empty user id. Its visibility is decided once,
		// at creation.
		if (!ShareUserLogin.getUserLoginInfo().getUSER_ID().equals("")) {
			logoutButton.setVisibility(View.VISIBLE);
		} else {
			logoutButton.setVisibility(View.GONE);
		}

        pushSettingItem = (LinearLayout) PluginUtils.findViewInViewPlugin(context,rootView,R.id.pushSetting);

		updateItem.setOnClickListener(clickListener);
		appAdviceItem.setOnClickListener(clickListener);
		playInfoItem.setOnClickListener(clickListener);
        pushSettingItem.setOnClickListener(clickListener);

		logoutButton.setOnClickListener(clickListener);
		shakeItem.setOnClickListener(clickListener);
		volumeItem.setOnClickListener(clickListener);
		clearAccountItem.setOnClickListener(clickListener);
		clearCacheItem.setOnClickListener(clickListener);
		feedbackItem.setOnClickListener(clickListener);
		aboutItem.setOnClickListener(clickListener);
		// Started last because softVersionHandler touches updateRedDot and versionText, which must
		// be bound by then.
		OtherAccessor.getSoftVersion(context, softVersionHandler, new NetHandlerWhat());

	}

	/**
	 * Produces the version label, then two spaces, then "v" and the version name, for example
	 * "label  v1.2.3". Any exception leaves the current text unchanged.
	 */
	final void refreshVersionLabel() {
		try {
			StringBuffer sb = new StringBuffer();
			sb.append(getString(R.string.version_version)).append("  " + "v" + Tools.getVersionName(context));
			versionText.setText(sb.toString());
		} catch (Exception e) {
		}
	}

	/** 切换摇一摇开关状态 */
	public void setShareText() {
		// Flips the stored flag. true becomes false with the "open" toast, and false becomes true
		// with the "close" toast. This matches the inverted checkbox mapping set up in onCreate.
		SharedPreferences sp = this.getSharedPreferences("sp_shake_state", 0);
		boolean state = sp.getBoolean("shake_state", true);
		if (state) {
			sp.edit().putBoolean("shake_state", false).commit();
			Tools.showToast(context, this.getString(R.string.open_shake));
		} else {
			sp.edit().putBoolean("shake_state", true).commit();
			Tools.showToast(context, this.getString(R.string.close_shake));
		}
	}

	/** 删除指定业务的离线网页缓存目录及下载包 */
	private static void deleteWebResourceCache(String bid) {
		// Both paths are built under the external storage root: one directory named by bid under
		// html5, and one zip named by bid under tmp.
		String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
		String qbizPath = sdcardPath + "tencent/MobileQQ/qbiz/";
		String html5Path = qbizPath + "html5/" + bid;
		String zipPath = qbizPath + "tmp/" + bid + ".zip";
		// The directory and the zip are deleted independently, and neither deletion waits for the
		// other.
		FileUtils.delete(html5Path, false);
		FileUtils.deleteFile(zipPath);
	}

}
