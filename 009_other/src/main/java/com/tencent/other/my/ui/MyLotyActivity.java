/*
 * Hub of the user's lottery account. It shows name, login source, balance, total and avatar, and
 * links to draw, account, zhuihao, profile and help pages. onCreate finds the views, puts "--" in
 * the two money fields and routes every row to one click listener. Each onResume shows the stored
 * user name and sends two requests: account details, answered by loadHandler, and the avatar URL,
 * answered by imageHandler. loadHandler fills the texts and also copies profile fields and edit
 * flags into AppData.userInfoUpdate, the data MyInfoActivity draws from.
 */
package com.tencent.other.my.ui;

import com.tencent.other.R;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.model.UserAccount;
import com.tencent.QQLottery.model.UserImage;
import com.tencent.QQLottery.model.WebPageBean;
import com.tencent.QQLottery.net.accessor.NetworkAccessor;
import com.tencent.QQLottery.net.accessor.UserAccessor;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.model.UserLoginInfo;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

/**
 * Name: MyLotyActivity Description: 我的彩票页面
 */
public class MyLotyActivity extends BaseActivity {
	protected ViewGroup viewGroup;
	TextView userNameText;
	TextView wxFlagText;
	TextView balanceText;
	TextView allMoneyText;
	ImageView avatarImage;

	private LinearLayout backLayout;
	private LinearLayout tipLayout;
	private LinearLayout drawLayout;
	private LinearLayout accountLayout;
	private LinearLayout zhuihaoLayout;
	private LinearLayout userInfoLayout;
	private LinearLayout helpLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewGroup = (ViewGroup) inflateViewFromRes(R.layout.activity_my_loty);
		that.setContentView(viewGroup);

		userNameText = (TextView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.my_loty_user_name);
		wxFlagText = (TextView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.my_loty_wx_flag);
		balanceText = (TextView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.my_brief_balance_value);
		allMoneyText = (TextView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.my_brief_total_balance_value);

		avatarImage = (ImageView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.my_brief_avatar);

		backLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.MyLotyTopBarBackImg);
		tipLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.MyLoty_Tip_Layout);
		drawLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.MyLoty_Draw_Layout);
		accountLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.MyLoty_Account_Layout);
		zhuihaoLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.MyLoty_Zhuihao_Layout);
		userInfoLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, viewGroup,
				R.id.MyLoty_UserInfo_Layout);
		helpLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.MyLoty_Help_Layout);

		// These placeholders remain until a response supplies a non-empty amount. They also remain
		// after a network error, since loadHandler ignores errors.
		balanceText.setText("--");
		allMoneyText.setText("--");

		backLayout.setOnClickListener(clickListener);
		tipLayout.setOnClickListener(clickListener);
		drawLayout.setOnClickListener(clickListener);
		accountLayout.setOnClickListener(clickListener);
		zhuihaoLayout.setOnClickListener(clickListener);
		userInfoLayout.setOnClickListener(clickListener);
		helpLayout.setOnClickListener(clickListener);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The stored name is shown at once and replaced by the fetched nickname when details
		// arrive. Both requests are sent again on every resume.
		userNameText.setText(ShareUserLogin.getUserLoginInfo().getUserName());
		NetworkAccessor.getAccountsDetails(context, loadHandler, ShareUserLogin.getUserLoginInfo().getUSER_ID());
		UserAccessor.getUserImageURL(context, imageHandler, new NetHandlerWhat(), ShareUserLogin
				.getUserLoginInfo().getUSER_ID());
	}

	private Handler loadHandler = new NetHandler() {

		// Overridden with an empty body, so a failed request leaves the screen as it was.
		protected void handleResultOfNetError() {
		};

		protected void handleResultOfNet() {
			super.handleResultOfNet();
		};

		@Override
		protected void handleResultOfNetSucc(Message msg) {

			UserAccount account = (UserAccount) msg.obj;
			if (account.isOk()) {
				// 更新拉取到的余额信息
				BConstants.USER_POINT = account.points;
				// These are the same shared values that MyInfoActivity's handler writes, so the
				// response that arrives last wins.
				BConstants.USER_K_MONEY = Utils.getDecimalString(account.availableMoney);
				BConstants.USER_DRAW_MONEY = Utils.getDecimalString(account.user_money);

				// 更新拉取到的Nick Name
				UserLoginInfo loginInfo = new UserLoginInfo();
				loginInfo.setNeedRefreshState(false);
				loginInfo.setUserName(account.nickName);
				AppData.syncLoginData(loginInfo);
				userNameText.setText(account.nickName);

				// Each amount is written only when it is present, with the "loty_money_end" string
				// appended after the formatted number.
				if (!TextUtils.isEmpty(account.availableMoney)) {
					balanceText.setText(Utils.getDecimalString(account.availableMoney)
							+ PluginUtils.getStringFromRes(context, R.string.loty_money_end));
				}
				if (!TextUtils.isEmpty(account.user_allmoney)) {
					allMoneyText.setText(Utils.getDecimalString(account.user_allmoney)
							+ PluginUtils.getStringFromRes(context, R.string.loty_money_end));
				}

				// The login source label comes from the stored login info, not from the response.
				if (ShareUserLogin.getUserLoginInfo().getWxUserFlag()) {
					wxFlagText.setText(R.string.login_from_wx);
				} else {
					wxFlagText.setText(R.string.login_from_qq);
				}

				// Copies the profile fields into AppData.userInfoUpdate so that
				// MyInfoActivity.refreshViews has data to draw.
				AppData.userInfoUpdate.setNickName(account.nickName);
				AppData.userInfoUpdate.setIdCard(account.idcard);
				AppData.userInfoUpdate.setPhoneNumber(account.phone);
				AppData.userInfoUpdate.setRealName(account.realName);

				// The edit flags are reset before being set from the response, so a true from an
				// earlier response does not carry over.
				AppData.userInfoUpdate.setRealNameCanUpdate(false);
				AppData.userInfoUpdate.setIdCardCanUpdate(false);

				if (account.isRealNameEditAble()) {
					AppData.userInfoUpdate.setRealNameCanUpdate(true);
				}

				if (account.isIdCardEditAble()) {
					AppData.userInfoUpdate.setIdCardCanUpdate(true);
				}
			}
		}
	};

	private Handler imageHandler = new NetHandler() {
		protected void handleResultOfNetSucc(Message msg) {
			UserImage userImage = (UserImage) msg.obj;
			ImageManager imageManager = new ImageManager(context);
			// Nothing is loaded for a null, not-ok or URL-less response, and the avatar image
			// stays as it was.
			if (userImage != null && userImage.isOk()) {
				if (!TextUtils.isEmpty(userImage.imgUrl)) {
					// ImageManager fetches the bitmap from the URL into avatarImage. A new manager
					// is made for each response.
					imageManager.fetchBitmapFromGet(userImage.imgUrl, null, avatarImage, false, true, true);
				}
			}
		};
	};

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// One listener serves all seven rows and picks the action by view id. Ids not listed
			// here do nothing.
			if (v.getId() == R.id.MyLotyTopBarBackImg) {
				// 返回键
				finish();
			} else if (v.getId() == R.id.MyLoty_Tip_Layout) {
				// The tip row only shows a toast and opens no page.
				Tools.showToast(context, PluginUtils.getStringFromRes(context, R.string.notcie_not_support_rechage));
			} else if (v.getId() == R.id.MyLoty_Draw_Layout) {
				// 提现
				CPJCFactory.getInstance().JumpTo(context, "MyLoty_draw");
			} else if (v.getId() == R.id.MyLoty_Account_Layout) {
				// The account and zhuihao rows log the same "account_stepin" event before jumping.
				StatService.trackCustomEvent(context, "account_stepin", "");
				// 账目
				CPJCFactory.getInstance().JumpTo(context, "MyLoty_account");
			} else if (v.getId() == R.id.MyLoty_Zhuihao_Layout) {
				// 追号
				StatService.trackCustomEvent(context, "account_stepin", "");
				CPJCFactory.getInstance().JumpTo(context, "MyLoty_zhuihao");
			} else if (v.getId() == R.id.MyLoty_UserInfo_Layout) {
				// 个人信息
				CPJCFactory.getInstance().JumpTo(context, "MyLoty_userinfo");
			} else if (v.getId() == R.id.MyLoty_Help_Layout) {
				StatService.trackCustomEvent(context, "play_info_click", "");
				// The help row serialises a WebPageBean holding the help title and page URL with
				// toJson, and passes it to the browser page.
				WebPageBean bean = new WebPageBean();
				bean.title = (String) getText(R.string.menu_playinfo);// 在线帮助标题
				bean.url = "http://m.lottery.example/touch/product/caipiao_app.html?platform=14&ADTAG=veda.caipiao.app&tj_src=app";
				CPJCFactory.getInstance().JumpTo(context, "MyLoty_Browser_Help", bean.toJson());
			}
		}
	};

}
