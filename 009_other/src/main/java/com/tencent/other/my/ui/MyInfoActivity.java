/*
 * Profile screen that shows the nickname, real name, ID card number and phone number held in
 * AppData.userInfoUpdate, and opens the page that edits each one. onCreate inflates the layout,
 * keeps the "account_refresh" extra, wires the views and calls refreshAccount, which either
 * requests account details or starts auto-login. accountHandler copies a good response into
 * BConstants and AppData.userInfoUpdate and redraws through refreshViews. onResume also calls
 * refreshViews, so edits saved on other pages show on return. Nickname edits (1024) and login
 * (1006) come back through onActivityResult, and each refetches the account on success.
 */
package com.tencent.other.my.ui;

import com.tencent.other.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.QQLottery.model.UserAccount;
import com.tencent.QQLottery.net.accessor.NetworkAccessor;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.model.UserLoginInfo;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

/**
 * description: 个人信息
 */
public class MyInfoActivity extends MyBaseActivity implements View.OnClickListener {
	private TopBar topBar;
	private TextView nickNameText;
	private Button nickNameButton;
	private TextView realNameText;
	private Button realNameButton;
	private TextView idCardText;
	private Button idCardButton;
	private TextView phoneText;
	private ImageView avatarImage;
	private View loginEntry;

	/**
	 * Holds the "account_refresh" extra. Only the value "refresh_account_info", in any case, makes
	 * refreshAccount fetch details.
	 */
	private String refreshFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewGroup = (ViewGroup) inflateViewFromRes(R.layout.activity_user_info);
		that.setContentView(viewGroup);

		Intent intent = context.getIntent();
		refreshFlag = intent.getStringExtra("account_refresh");

		initView();
		refreshAccount();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(context);
		refreshViews();
	}

	/**
	 * Name: refreshAccount Description: 登陆ok后去拉取账目信息
	 */
	private void refreshAccount() {
		// When logged in, details are fetched only if the screen was opened with the refresh flag;
		// otherwise the values already in AppData.userInfoUpdate are shown as they are. When not
		// logged in, auto-login starts with myRequestCode, which setMyRequestCode sets to 1006.
		if (AppLogin.checkLogin()) {
			if (Tools.checkStringValid(refreshFlag) && refreshFlag.equalsIgnoreCase("refresh_account_info")) {
				NetworkAccessor.getAccountsDetails(context, accountHandler, ShareUserLogin.getUserLoginInfo()
						.getUSER_ID());
			}
		} else {
			appAutoLogin.autoLogin(context, myRequestCode);
		}
	}

	/**
	 * Registers this activity as the click listener of every row view. refreshViews later turns
	 * off clicks on rows that may not be edited.
	 */
	public void initView() {
		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.UserInfoTopBar);
		topBar.setTitle(getString(R.string.userinfo));

		nickNameText = (TextView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.UserInfo_nick_name_text);
		realNameText = (TextView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.UserInfo_real_name_text);
		idCardText = (TextView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.UserInfo_idcard_text);
		phoneText = (TextView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.UserInfo_phone_text);
		loginEntry = PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.UserInfo_login_layout);
		loginEntry.setOnClickListener(this);

		nickNameButton = (Button) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.UserInfo_nick_name_button);
		realNameButton = (Button) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.UserInfo_real_name_button);
		idCardButton = (Button) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.UserInfo_idcard_button);
		avatarImage = (ImageView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.UserInfo_avatar_image);

		nickNameText.setOnClickListener(this);
		nickNameButton.setOnClickListener(this);
		phoneText.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
		idCardText.setOnClickListener(this);
		idCardButton.setOnClickListener(this);
		realNameText.setOnClickListener(this);
		realNameButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// In each row the text and the button lead to the same page. The nickname page opens only
		// when the login info's modify flag is "1", and it is opened for result with 1024 so the
		// account is refetched on return.
		if (R.id.UserInfo_nick_name_text == v.getId() || R.id.UserInfo_nick_name_button == v.getId()) {
			// 昵称
			String flag = ShareUserLogin.getUserLoginInfo().getModifyNickNameFlag();
			if ("1".equalsIgnoreCase(flag)) {
				CPJCFactory.getInstance().JumpToForResult(context, "UserInfo_ModifyNickName", "", 1024);
			}
		} else if (R.id.UserInfo_real_name_text == v.getId() || R.id.UserInfo_real_name_button == v.getId()) {
			// 真实姓名
			if (AppData.userInfoUpdate.isRealNameCanUpdate()) {
				CPJCFactory.getInstance().JumpTo(context, "UserInfo_WriteRealName");
			}
		} else if (R.id.UserInfo_idcard_text == v.getId() || R.id.UserInfo_idcard_button == v.getId()) {
			// 身份证号码
			CPJCFactory.getInstance().JumpTo(context, "UserInfo_WriteIdCard");
		} else if (R.id.UserInfo_phone_text == v.getId() || R.id.UserInfo_avatar_image == v.getId()) {
			// 手机号码
			CPJCFactory.getInstance().JumpTo(context, "UserInfo_WritePhoneNumber");
		} else if (R.id.UserInfo_login_layout == v.getId()) {
			// Login is opened for result with 1006, the same code used for auto-login.
			// onActivityResult therefore refetches on success and closes this screen on cancel.
			CPJCFactory.getInstance().JumpToForResult(context, "UserInfo_Login", "", 1006);
		}
	}

	/**
	 * Masks a string by keeping its first three and last three characters and putting one asterisk
	 * for each character between them. For "1234567890" (10 characters) it returns "123****890".
	 * Strings of six characters or fewer come back unchanged. refreshViews passes only non-empty
	 * values.
	 */
	public String getHideString(String idCard) {
		StringBuilder idCardHideStringBuilder = new StringBuilder();
		if (idCard.length() > 6) {
			idCardHideStringBuilder.append(idCard.substring(0, 3));
			for (int i = 0; i < idCard.length() - 6; i++) {
				idCardHideStringBuilder.append("*");
			}
			idCardHideStringBuilder.append(idCard.substring(idCard.length() - 3));
		} else {
			idCardHideStringBuilder.append(idCard);
		}
		return idCardHideStringBuilder.toString();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The resultCode is checked before the requestCode. A cancelled login closes this screen;
		// a cancelled nickname edit leaves it open.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			// A successful nickname edit (1024) or login (1006) refetches account details, and the
			// handler redraws the rows. Other request codes are ignored.
			case 1024:
			case 1006:
				NetworkAccessor.getAccountsDetails(context, accountHandler, ShareUserLogin.getUserLoginInfo()
						.getUSER_ID());
				break;
			}
			break;
		case Activity.RESULT_CANCELED:
			if (requestCode == 1006) {
				context.finish();
			}
			break;
		}
	}

	/**
	 * Redraws every row from AppData.userInfoUpdate and does nothing while that is null. An empty
	 * value shows the "not filled" string. The nickname row is editable only when the modify flag
	 * is "1", and the real name and ID card rows follow the can-update flags. Editable rows get
	 * the deep text color and locked rows the light one.
	 */
	final void refreshViews() {
		if (AppData.userInfoUpdate != null) {
			if (!TextUtils.isEmpty(AppData.userInfoUpdate.getNickName())) {
				nickNameText.setText(AppData.userInfoUpdate.getNickName());
			} else {
				nickNameText.setText(getResources().getString(R.string.userinfo_no_write));
			}
			String flag = ShareUserLogin.getUserLoginInfo().getModifyNickNameFlag();
			if ("1".equalsIgnoreCase(flag)) {
				nickNameButton.setVisibility(View.VISIBLE);
				nickNameText.setClickable(true);
				nickNameButton.setClickable(true);
				nickNameText.setTextColor(getResources().getColor(R.color.txt_deep));// 昵称修改后为绿色
			} else {
				nickNameButton.setVisibility(View.GONE);
				nickNameText.setClickable(false);
				nickNameButton.setClickable(false);
				nickNameText.setTextColor(getResources().getColor(R.color.txt_light));
			}

			if (!TextUtils.isEmpty(AppData.userInfoUpdate.getRealName())) {
				realNameText.setText(AppData.userInfoUpdate.getRealName());
				realNameText.setTextColor(getResources().getColor(R.color.txt_deep));
			} else {
				realNameText.setText(getResources().getString(R.string.userinfo_no_write));
			}
			// This block runs after the value is set, so its color replaces the one set above. A
			// filled but locked real name therefore ends up light.
			if (!AppData.userInfoUpdate.isRealNameCanUpdate()) {
				realNameButton.setVisibility(View.GONE);
				realNameText.setClickable(false);
				realNameButton.setClickable(false);
				realNameText.setTextColor(getResources().getColor(R.color.txt_light));
			} else {
				realNameButton.setVisibility(View.VISIBLE);
				realNameText.setClickable(true);
				realNameButton.setClickable(true);
				realNameText.setTextColor(getResources().getColor(R.color.txt_deep));
			}

			if (!TextUtils.isEmpty(AppData.userInfoUpdate.getIdCard())) {
				String idCard = AppData.userInfoUpdate.getIdCard();
				idCardText.setText(getHideString(idCard));

				if (!AppData.userInfoUpdate.isIdCardCanUpdate()) {
					idCardText.setTextColor(getResources().getColor(R.color.txt_light));
					idCardButton.setVisibility(View.GONE);
					idCardText.setClickable(false);
					idCardButton.setClickable(false);
				} else {
					idCardText.setTextColor(getResources().getColor(R.color.txt_deep));
					idCardButton.setVisibility(View.VISIBLE);
					idCardText.setClickable(true);
					idCardButton.setClickable(true);
				}
			} else {
				// An empty ID card is always left editable, whatever isIdCardCanUpdate says.
				idCardText.setText(getResources().getString(R.string.userinfo_no_write));
				idCardButton.setVisibility(View.VISIBLE);
				idCardText.setClickable(true);
				idCardButton.setClickable(true);
			}

			if (!TextUtils.isEmpty(AppData.userInfoUpdate.getPhoneNumber())) {
				String phoneNumber = AppData.userInfoUpdate.getPhoneNumber();
				String phoneNumberHideString = getHideString(phoneNumber);
				phoneText.setText(phoneNumberHideString);
				phoneText.setTextColor(getResources().getColor(R.color.txt_deep));
			} else {
				phoneText.setText(getResources().getString(R.string.userinfo_no_write));
			}
		}
	}

	/**
	 * Acts only on a non-null, ok account. Anything else leaves the shared state and the views
	 * unchanged.
	 */
	private Handler accountHandler = new NetHandler() {
		@Override
		protected void handleResultOfNetSucc(Message msg) {
			UserAccount account = (UserAccount) msg.obj;
			if (account != null && account.isOk()) {
				// Points and formatted money amounts go into the static BConstants fields, which
				// MyLotyActivity's handler also writes.
				BConstants.USER_POINT = account.points;
				BConstants.USER_K_MONEY = Utils.getDecimalString(account.availableMoney);
				BConstants.USER_DRAW_MONEY = Utils.getDecimalString(account.user_money);

				// 更新拉取到的Nick Name
				UserLoginInfo loginInfo = new UserLoginInfo();
				// A new UserLoginInfo that carries only the new name and a cleared refresh state
				// is handed to AppData.syncLoginData.
				loginInfo.setNeedRefreshState(false);
				loginInfo.setUserName(account.nickName);
				AppData.syncLoginData(loginInfo);

				AppData.userInfoUpdate.setNickName(account.nickName);
				AppData.userInfoUpdate.setIdCard(account.idcard);
				AppData.userInfoUpdate.setPhoneNumber(account.phone);
				AppData.userInfoUpdate.setRealName(account.realName);

				// Both flags are cleared first and then set only when the response marks the field
				// editable. This way a true left by an earlier response cannot survive.
				AppData.userInfoUpdate.setRealNameCanUpdate(false);
				AppData.userInfoUpdate.setIdCardCanUpdate(false);

				if (account.isRealNameEditAble()) {
					AppData.userInfoUpdate.setRealNameCanUpdate(true);
				}

				if (account.isIdCardEditAble()) {
					AppData.userInfoUpdate.setIdCardCanUpdate(true);
				}

				// Redraws here because the response arrives after onResume has already drawn the
				// old values.
				refreshViews();
			}
		};
	};

	@Override
	protected void setMyRequestCode() {
		// 1006 is the same value that onActivityResult treats as the login request.
		myRequestCode = 1006;
	};

	@Override
	protected void reStartNet() {
		// Retries by running refreshAccount again, so the same login and refresh-flag checks
		// apply.
		refreshAccount();
	}

}
