/*
 * Builds the settings screen. onCreate inflates the layout, finds each row through the plugin view
 * finder, and sets initial state from the stored shake flag, the remote appRecom config and the
 * login state. It then attaches one shared click listener to each row and requests the server
 * version, whose reply goes to softUpdateHandler. A click is routed by view id to cache or account
 * clearing, a page jump through the factory, a manual update check answered by updateHandler, or
 * logout. A login started from the feedback row comes back through onActivityResult.
 */
package com.tencent.other.set.ui;

import com.tencent.other.R;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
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
import com.tencent.QQLottery.util.NoLeakHandler;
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
 * 设置页
 */
public class TtjcSettingsActivity extends BaseActivity{
	private ViewGroup rootView;

	private TopBar topBar;
	private LinearLayout shakeLayout;
	CheckBox shakeCheckBox;
	private View clearCacheView;
	private View clearAccountView;
	private View feedbackView;
	private View aboutView;
	private RelativeLayout updateLayout;
	private LinearLayout adviceLayout;
	private LinearLayout helpLayout;
	private View adviceDivider;
	private Button logoutButton;
	TextView versionText;
	ImageView updateBadge;
	/**
	 * A final int with a constant initializer is a compile-time constant; it is the what tag
	 * shareHandler checks before toggling the shake preference.
	 */
	private final int shareMessageWhat = 1234;
	/**
	 * Being a compile-time constant lets this serve as a case label in onActivityResult and as the
	 * request code for the feedback login jump.
	 */
	private final int feedbackRequestCode = 1010;
	/**
	 * Parsed in onCreate from the appRecom config value. It stays null when that value is empty,
	 * and then the recommendation row keeps its default title and link and stays visible.
	 */
	AppRecomBean appRecom;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Only a successful result for the feedback login request opens feedback; a cancelled
		// login or any other request code does nothing.
		switch (resultCode) 
		{
			case Activity.RESULT_OK:
				switch (requestCode) {
					case feedbackRequestCode:
						CPJCFactory.getInstance().JumpTo(context,"TtjcSettings_FeedBack");
						break;
				}
                break;

			default:
				break;
		}
	}
	
	
	/**
	 * Shake toggles go through a message, so the preference write and the toast run in
	 * handleMessage rather than inside the click callback.
	 */
	Handler shareHandler = new NoLeakHandler<TtjcSettingsActivity>(this) {
		@Override
		public void handleMessage(Message msg) {
			// The handler holds the activity weakly; if it has already been collected, the message
			// is dropped.
			TtjcSettingsActivity outterClass = outerClass.get();
			if(null != outterClass && msg.what == shareMessageWhat)
			{
				outterClass.setShareText();
			}
		}
	};

    //切换摇一摇状态，并提示
	public void setShareText()
	{
		// shake_state defaults to true when it was never written. Each call inverts it with a
		// synchronous commit: true becomes false with the closed toast, and false becomes true
		// with the opened toast.
		SharedPreferences sharedPreferences = getSharedPreferences("sp_shake_state", Context.MODE_PRIVATE);
		boolean realState = sharedPreferences.getBoolean("shake_state", true);
		
		if(realState)
		{
			sharedPreferences.edit().putBoolean("shake_state", false).commit();
			Tools.showToast(context, getString(R.string.shake_has_close_text));		
		}
		else
		{
			sharedPreferences.edit().putBoolean("shake_state", true).commit();
			Tools.showToast(context, getString(R.string.shake_has_open_text));
		}
	
    		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		rootView = (ViewGroup) inflateViewFromRes(R.layout.activity_ttjc_settings);
		that.setContentView(rootView);
		String appRecomStr = AppConfigUtil.getConfigValue(context, "appRecom");
		if (!TextUtils.isEmpty(appRecomStr)) {
			appRecom = AppRecomBean.toOnject(appRecomStr);
		}
		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, rootView, R.id.top_bar);
		topBar.setTitle(getString(R.string.setting));
		topBar.setTopBarBackground(getResources().getDrawable(R.color.my_red));
		topBar.setBackArrowBg(getResources().getDrawable(R.drawable.selector_ttjc_title_back_bg));
		
		shakeLayout= (LinearLayout)PluginUtils.findViewInViewPlugin(context, rootView, R.id.shake_layout);
		
		// The checkbox shows the inverse of the stored flag, so the default true leaves it
		// unchecked. It is made non-clickable so that only the row listener changes it, keeping it
		// in step with the preference.
		boolean realState = getSharedPreferences("sp_shake_state", Context.MODE_PRIVATE).getBoolean("shake_state",true);//读取摇一摇状态
		
		shakeCheckBox= (CheckBox)PluginUtils.findViewInViewPlugin(context, rootView, R.id.shake_chkBox);
		shakeCheckBox.setClickable(false);
		if(realState){
			shakeCheckBox.setChecked(false);
		}
		else{
			shakeCheckBox.setChecked(true);
		}
		clearCacheView = PluginUtils.findViewInViewPlugin(context, rootView, R.id.clear_cache_linear);
		clearAccountView = PluginUtils.findViewInViewPlugin(context, rootView, R.id.clear_account_linear);
		feedbackView = PluginUtils.findViewInViewPlugin(context, rootView, R.id.feedback_linear);
		aboutView = PluginUtils.findViewInViewPlugin(context, rootView, R.id.about_linear);
		updateLayout = (RelativeLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.update_layout);
		adviceLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.advice_layout);
		helpLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.help_layout);
		adviceDivider = PluginUtils.findViewInViewPlugin(context, rootView, R.id.advice_divider);
		// The row is hidden only when config exists and isShow is anything other than "1". For
		// example, isShow "0" hides the row and its divider, while missing config keeps both
		// visible.
		if(appRecom != null && !"1".equals(appRecom.isShow)){
			adviceLayout.setVisibility(View.GONE);
			adviceDivider.setVisibility(View.GONE);
		}
		versionText = (TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.version_text);
		showVersion();
		
		updateBadge = (ImageView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.update_badge);
		logoutButton = (Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.qs_logout);
		
		// An empty user ID means no one is logged in, so the logout button is hidden.
		if (!(ShareUserLogin.getUserLoginInfo().getUSER_ID().equals("")))
		{
			logoutButton.setVisibility(View.VISIBLE);
		}
		else
		{
			logoutButton.setVisibility(View.GONE);
		}
		
		updateLayout.setOnClickListener(clickListener);
		adviceLayout.setOnClickListener(clickListener);
		helpLayout.setOnClickListener(clickListener);
		logoutButton.setOnClickListener(clickListener);
		
		shakeLayout.setOnClickListener(clickListener);
		clearAccountView.setOnClickListener(clickListener);
		clearCacheView.setOnClickListener(clickListener);
		feedbackView.setOnClickListener(clickListener);
		aboutView.setOnClickListener(clickListener);
		
		//在这里读取服务器的版本，并进行判断
		OtherAccessor.getSoftVersion(context, softUpdateHandler, new NetHandlerWhat());
		
	}
	/**
	 * 显示version
	 */
	final void showVersion(){
		try {
			// The text is the tip string, two spaces, then v and the version name. Any failure is
			// swallowed and leaves the text unchanged.
			StringBuffer sb = new StringBuffer().append(getString(R.string.version_tips)).append("  v" + Tools.getVersionName(context));
			versionText.setText(sb.toString());
		} catch (Exception e) {
		}
		
	}
	private Handler softUpdateHandler = new NetHandler(){
		@Override
		protected void handleResultOfNetSucc(Message msg) {
			SoftUpdateDetails softUpdateDetails = null;
			softUpdateDetails = (SoftUpdateDetails) msg.obj;
			if(softUpdateDetails!=null)
			{
				try {
					// Compares the installed versionCode with the server's. Installed 30 against
					// server 31 shows the badge and hides the version text; a server version of 30
					// or lower refreshes and shows the text instead. Lookup errors are only
					// logged.
					if(context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionCode < softUpdateDetails.version)
					{
						updateBadge.setVisibility(View.VISIBLE);
						versionText.setVisibility(View.GONE);
					}else{
						updateBadge.setVisibility(View.GONE);
						showVersion();
						versionText.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					L.e("TtjcSettings_","handleSoftUpdateDetails fail",e);
				}
			}
		}
	};
	
	
	
	private View.OnClickListener clickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			// All rows share this listener, so the branch is chosen by the clicked view's id.
			if (R.id.shake_layout==v.getId())
			{
				// The checkbox flips here at once, and the stored flag flips when shareHandler
				// handles the posted message, so both change on each click.
				if(shakeCheckBox.isChecked())//checkBox被选中为true
				{
					shakeCheckBox.setChecked(false);
				}
				else
				{
					shakeCheckBox.setChecked(true);
				}
				Message message = shareHandler.obtainMessage();
				message.what = shareMessageWhat;
				shareHandler.sendMessage(message);
			}
			//清除缓存
			else if (R.id.clear_cache_linear==v.getId()) {
				CacheUtils.clearAllCache(context);
				ClearBitmapUtil.clearExcessAdsPicture(context);
				// Besides the app caches, this deletes an offline web package folder and its temp
				// zip on external storage, both paths built from this id. The done toast is shown
				// after the calls in every case.
				String offlineId ="2192";
				String path = Environment.getExternalStorageDirectory().getAbsolutePath() + 
						File.separator;
				String offlikeDirPath=path+"tencent/MobileQQ/qbiz/"+"html5/"+offlineId;
				String offlikeZipPath=path+"tencent/MobileQQ/qbiz/"+"tmp/"+offlineId+".zip";
				FileUtils.delete(offlikeDirPath,false);
				FileUtils.deleteFile(offlikeZipPath);
				Tools.showToast(context, context.getString(R.string.clean_cache_done));
			}
			//清除账户信息
			else if(R.id.clear_account_linear==v.getId()) {
				StatService.trackCustomEvent(context, "set_clearAccount", "");
				// Clears all rows from the user table and confirms with a toast; the login state
				// and the logout button are left as they are here.
				UserDB.deleteAll(context);
				Tools.showToast(context, context.getString(R.string.clean_user_done));
			}
			//意见反馈
			else if (R.id.feedback_linear==v.getId()) {
				// When not logged in, the login page is opened for a result with
				// feedbackRequestCode, so that onActivityResult can continue to feedback after a
				// successful login.
				if(ShareUserLogin.getUserLoginInfo().getUSER_ID().equals(""))
				{//用户没有登录
					CPJCFactory.getInstance().JumpToForResult(context,"loginListener_loginFail","",feedbackRequestCode);
				}
				else
				{
					CPJCFactory.getInstance().JumpTo(context,"TtjcSettings_FeedBack");
				}
				
			}
			//关于
			else if (R.id.about_linear==v.getId()) {
				// A statistics failure is only logged, so the jump to the about page still
				// happens.
				try {
					StatService.trackCustomEvent(context, "about_click", "");
				} catch (Exception e) {
					L.e("SettingActivity", "trackCustomEvent faile",e);
				}
				CPJCFactory.getInstance().JumpTo(context,"TtjcSettings_AboutUs");
			}
			else if(R.id.update_layout == v.getId()){
				StatService.trackCustomEvent(context, "set_update", "");
				try {
					// Shows the current version name while the request runs. The reply goes to
					// updateHandler, not softUpdateHandler, so it can show a dialog instead of the
					// badge. Exceptions are swallowed, so a failed lookup skips the request
					// silently.
					String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
					Tools.showToast(context, 
							"当前版本是" + versionName + "\n" + context.getString(R.string.checking_update));
					OtherAccessor.getSoftVersion(context, updateHandler, new NetHandlerWhat());
				} 
				catch (Exception e)
				{
					
				}
			}else if(R.id.advice_layout == v.getId()){//应用推荐
				StatService.trackCustomEvent(context, "app_advice_click", "");
				WebPageBean obj = new WebPageBean();
				obj.title = (String) getText(R.string.app_advice);
				// This default title and link are each replaced by the config's action or title,
				// but only when that value is non-empty.
				obj.url = "http://m.lottery.example/m/user/apprecommendandroid.shtml";
				if(appRecom != null){
					if(!TextUtils.isEmpty(appRecom.action)){
						obj.url = appRecom.action;
	          		}
					if(!TextUtils.isEmpty(appRecom.title)){
						obj.title = appRecom.title;
	          		}
					
				}
				CPJCFactory.getInstance().JumpTo(context,"TtjcSettings_Browser_AppAdvice",obj.toJson());
			}else if(R.id.help_layout == v.getId()){//说明
				StatService.trackCustomEvent(context, "play_info_click", "");
				WebPageBean obj = new WebPageBean();
				obj.title = (String) getText(R.string.menu_playinfo);
				// The fixed title and link are serialized as JSON and passed to the help browser
				// page.
				obj.url = "http://m.lottery.example/touch/product/caipiao_app.html?platform=14&ADTAG=veda.caipiao.app&tj_src=app";
				CPJCFactory.getInstance().JumpTo(context,"TtjcSettings_Browser_Help",obj.toJson());
			}else if(R.id.qs_logout == v.getId()){//退出登录
				StatService.trackCustomEvent(context,"loginout", "");
				
				Utils.userLogout();
				// This local variable shadows the field, so the calls below use the activity's
				// context.
				Context context = TtjcSettingsActivity.this.context;
				WXUserUtil.clearWxUserInfo(context);
				List<UserInfo> userInfoList = UserDB.select(context);
				// Only the first stored user is checked; if its isAuto is 1, its isAutoLogin
				// column is set to 0 by its id.
				if(userInfoList.size()>0){
					UserInfo userInfo = userInfoList.get(0);
					if(userInfo.isAuto == 1){
						ContentValues values = new ContentValues();
						values.put("isAutoLogin", 0);
						UserDB.update(context, values, userInfo.id);
					}
				}
				
				// A new login info with the WX flag off and an empty key is synced as the current
				// login data, and then the screen closes.
				UserLoginInfo userLoginInfo = new UserLoginInfo();
				userLoginInfo.setWxUserFlag(false);
				userLoginInfo.setWxUserKey("");
				AppData.syncLoginData(userLoginInfo);
				
				Tools.showToast(TtjcSettingsActivity.this.context,"当前帐号退出成功");
				finish();
			}
		}
	};
	Handler updateHandler = new NetHandler(context)
	{
		@Override
		protected void handleResultOfNetSucc(Message msg)
		{
			SoftUpdateDetails softUpdateDetails = null;
			softUpdateDetails = (SoftUpdateDetails) msg.obj;
			if(softUpdateDetails!=null)
			{
				try {
					// Uses the same version test as softUpdateHandler, but a newer server version
					// opens the update dialog and an equal or older one shows the no-update toast.
					if(context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionCode < softUpdateDetails.version)
					{
						Utils.showUpdateDialog(context,softUpdateDetails);
					}else{
						Tools.showToast(context, context.getText(R.string.no_update_tips));
					}
				} catch (Exception e) {
					L.e("TtjcSettings_","handleSoftUpdateDetails fail",e);
				}
			}
			
		}
	};
}
