package com.tencent.other.my.ui;

import com.tencent.other.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.model.GunQiuCurrency;
import com.tencent.QQLottery.model.NewLetterNum;
import com.tencent.QQLottery.model.SignInInfo;
import com.tencent.QQLottery.model.UserImage;
import com.tencent.QQLottery.model.WebPageBean;
import com.tencent.QQLottery.net.accessor.OtherAccessor;
import com.tencent.QQLottery.net.accessor.UserAccessor;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.GunQiuUtils;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.QQLottery.util.MidasHelper;
import com.tencent.QQLottery.util.NumberUtils;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.appconfig.AppConfigUtil;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

/**
 * 
 * @ClassName:UserLotteryInfoActivity
 * @Description:用户信息
 * 
 */
public class UserLotteryInfoActivity extends BaseActivity {

	private ImageView avatarImage;
	private ImageView badgeImage;
	private TextView nameText;
	private TextView descText;
	private ImageView currencyIcon;
	private TextView amountText;
	private Button loginButton;
	protected int myRequestCode = 1000;
	private final int myLotyRequestCode = 20001;
	private TopBar topBar;
	private LinearLayout scoreLayout, letterLayout, settingsLayout,
			myLotyLayout, storeLayout;
	protected ViewGroup viewGroup;
	String avatarUrl = "";
	ImageView newLetterBadge;

	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View view) {
			if (view.getId() == R.id.userlotteryinfo_login_btn) {
				CPJCFactory.getInstance().JumpToForResult(context,
						"loginListener_loginFail", "", myRequestCode);
			} else if (view.getId() == R.id.userlotteryinfo_score_layout) {
				WebPageBean bean = new WebPageBean();
				bean.title = "积分明细";
				bean.url = "http://m.lottery.example/m/mparty/2015/0514_point/detail.html";
				CPJCFactory.getInstance().JumpTo(context, "UserLotteryInfo_MyScore",
						bean.toJson());
			} else if (view.getId() == R.id.userlotteryinfo_station_letter_layout) {
				StatService.trackCustomEvent(context, "inside_letter_click",
						new String[] { "" });
				// This row checks login by a non-empty USER_ID, while the My Lottery row uses
				// AppLogin.checkLogin.
				if (!ShareUserLogin.getUserLoginInfo().getUSER_ID().equals("")) {
					// The flag is set and the badge hidden before the jump, so the next count
					// reply compares against the saved count instead of always showing the badge.
					AppData.StationLetterClickFlag = true;
					newLetterBadge.setVisibility(View.GONE);
					CPJCFactory.getInstance().JumpToForResult(context,
							"MyLottery_letter", "", 1021);
				} else {
					CPJCFactory.getInstance().JumpToForResult(context,
							"loginListener_loginFail", "", myRequestCode);
				}
			} else if (view.getId() == R.id.userlotteryinfo_ttjc_set_layout) {
				CPJCFactory.getInstance().JumpTo(context,
						"UserLotteryInfo_TtjcSettings");
			} else if (view.getId() == R.id.userlotteryinfo_mylotterylayout) {
				if (AppLogin.checkLogin()) {
					CPJCFactory.getInstance().JumpTo(context,
							"UserLotteryInfo_MyLoty");
				} else {
					CPJCFactory.getInstance().JumpToForResult(context,
							"loginListener_loginFail", "", myLotyRequestCode);
				}
			} else if (view.getId() == R.id.userlotteryinfo_store_layout) {
				// The store row acts only for the JINDOU currency; for any other currency a tap
				// does nothing.
				if (GunQiuUtils.getCurrency(context) == GunQiuCurrency.JINDOU) {
					StatService.trackCustomEvent(context, "user_info_store",
							new String[0]);
					MidasHelper.jumpToMark(context, AppData.App_Type,
							"UserLotteryInfo_Daibi",
							context.getString(R.string.midas_mark_get_ttqbi));
				}
			}
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		viewGroup = (ViewGroup) inflateViewFromRes(R.layout.login_frame);
		that.setContentView(viewGroup);

		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, viewGroup,
				R.id.login_user_info_topbar);
		topBar.setTopBarBackground(getResources().getDrawable(
				R.drawable.title_bg));
		topBar.setBackArrowBg(getResources().getDrawable(
				R.drawable.title_back_bg));
		topBar.setTitle("");

		nameText = (TextView) PluginUtils.findViewInViewPlugin(context,
				viewGroup, R.id.userlotteryinfo_user_name);

		descText = (TextView) PluginUtils.findViewInViewPlugin(context,
				viewGroup, R.id.userlotteryinfo_user_desc);

		amountText = (TextView) PluginUtils.findViewInViewPlugin(context,
				viewGroup, R.id.userlotteryinfo_user_score);

		loginButton = (Button) PluginUtils.findViewInViewPlugin(context,
				viewGroup, R.id.userlotteryinfo_login_btn);
		avatarImage = (ImageView) PluginUtils.findViewInViewPlugin(context,
				viewGroup, R.id.userlotteryInfo_user_header);

		badgeImage = (ImageView) PluginUtils.findViewInViewPlugin(context,
				viewGroup, R.id.userlotteryinfo_badge);

		newLetterBadge = (ImageView) PluginUtils.findViewInViewPlugin(context,
				viewGroup, R.id.userlotteryinfo_station_letter_badge);

		currencyIcon = (ImageView) PluginUtils.findViewInViewPlugin(context,
				viewGroup, R.id.userlotteryinfo_currency_icon);

		scoreLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				viewGroup, R.id.userlotteryinfo_score_layout);

		letterLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				viewGroup, R.id.userlotteryinfo_station_letter_layout);

		settingsLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(
				context, viewGroup, R.id.userlotteryinfo_ttjc_set_layout);
		
		myLotyLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				viewGroup, R.id.userlotteryinfo_mylotterylayout);
		storeLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				viewGroup, R.id.userlotteryinfo_store_layout);

		// The row is shown only when the switch value is "1", ignoring case; any other value,
		// including a missing one, hides it.
		if ("1".equalsIgnoreCase(AppConfigUtil.getSwitchConfigValue(context,
				"myLoty"))) {
			myLotyLayout.setVisibility(View.VISIBLE);
		} else {
			myLotyLayout.setVisibility(View.GONE);
		}
		

		// When logged in, refreshCurrencyInfo sets the layout state; otherwise the logged-out
		// state is set directly.
		if (AppLogin.checkLogin()) {
			UserAccessor.getUserImageURL(context, userImageHandler,
					new NetHandlerWhat(), ShareUserLogin.getUserLoginInfo()
							.getUSER_ID());
			OtherAccessor.getNewLetterNum(context, letterNumHandler,
					new NetHandlerWhat());
			refreshCurrencyInfo();
		} else {
			setLoginState(0);
		}

		loginButton.setOnClickListener(clickListener);
		scoreLayout.setOnClickListener(clickListener);
		letterLayout.setOnClickListener(clickListener);
		settingsLayout.setOnClickListener(clickListener);
		myLotyLayout.setOnClickListener(clickListener);
		storeLayout.setOnClickListener(clickListener);
	}

	protected void onResume() {
		super.onResume();
		if (AppLogin.checkLogin()) {
			// A URL cached from an earlier reply is reloaded without another request; only an
			// empty one triggers a fetch.
			if (!TextUtils.isEmpty(avatarUrl)) {
				loadAvatar();
			} else {
				UserAccessor.getUserImageURL(context, userImageHandler,
						new NetHandlerWhat(), ShareUserLogin.getUserLoginInfo()
								.getUSER_ID());
			}
			refreshCurrencyInfo();
			OtherAccessor.getSwitchConfig(context, switchConfigHandler,
					new NetHandlerWhat());
		} else {
			// Clearing the URL on logout makes the next login fetch the avatar again instead of
			// showing the previous user's.
			avatarUrl = "";
			setLoginState(0);
			avatarImage.setImageDrawable(PluginUtils.getDrawableFromRes(
					context, R.drawable.common_user_defalut));
		}
	}

	/**
	 * The switch-config reply itself is not read. It only triggers a sign-in info fetch, and the
	 * amount is redrawn once that info is stored.
	 */
	private Handler switchConfigHandler = new NetHandler() {
		protected void handleResultOfNetSucc(final Message msg) {
			OtherAccessor.getSigninInfo(context, new NetHandler() {
				protected void handleResultOfNetSucc(Message msg) {
					SignInInfo signin = (SignInInfo) msg.obj;
					if (signin != null) {
						AppData.setSignInfo(signin);
						refreshCurrencyInfo();
					}
				}
			}, new NetHandlerWhat());
		}
	};

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled. A cancelled login, or the letter screen's 1021 result, does
		// nothing here.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			// This literal must match the current value of myRequestCode. The field is protected
			// and not final, so changing it without changing this case stops the refresh after
			// login.
			case 1000:
				UserAccessor.getUserImageURL(context, userImageHandler,
						new NetHandlerWhat(), ShareUserLogin.getUserLoginInfo()
								.getUSER_ID());
				OtherAccessor.getNewLetterNum(context, letterNumHandler,
						new NetHandlerWhat());
				break;

			// This label compiles only because myLotyRequestCode is a final field set to a
			// constant. After a login started from the My Lottery row, the jump that was blocked
			// goes ahead.
			case myLotyRequestCode:
				CPJCFactory.getInstance().JumpTo(context,
						"UserLotteryInfo_MyLoty");
				break;
			}
			break;
		}
	}

	private Handler userImageHandler = new NetHandler() {
		protected void handleResultOfNetSucc(Message msg) {

			UserImage userImage = (UserImage) msg.obj;
			if (userImage != null && userImage.isOk()) {
				// An empty URL keeps the current avatarUrl and image rather than clearing them.
				if (TextUtils.isEmpty(userImage.imgUrl)) {
					return;
				}
				avatarUrl = userImage.imgUrl;
				loadAvatar();
			}
		}
	};

	final void loadAvatar() {
		new ImageManager(context).fetchBitmapFromGet(avatarUrl, null,
				avatarImage, false, true, true);
	}

	/**
	 * setLoginState is called only for JIFEN or JINDOU; any other currency keeps the previous
	 * layout. The amount shows "---" when there is no sign-in info or the field for the current
	 * currency is empty.
	 */
	final void refreshCurrencyInfo() {
		if (GunQiuUtils.getCurrency(context) == GunQiuCurrency.JIFEN) {
			currencyIcon.setImageDrawable(PluginUtils.getDrawableFromRes(
					context, R.drawable.commongift_score));
			setLoginState(1);
		} else if (GunQiuUtils.getCurrency(context) == GunQiuCurrency.JINDOU) {
			currencyIcon.setImageDrawable(PluginUtils.getDrawableFromRes(
					context, R.drawable.commongift_daibi));
			setLoginState(2);
		}

		int scale = GunQiuCurrency.getScale(GunQiuUtils.getCurrency(context));
		if (AppData.getSignInInfo() != null) {
			if (!TextUtils.isEmpty(AppData.getSignInInfo().jindou)
					&& GunQiuUtils.getCurrency(context) == GunQiuCurrency.JINDOU) {
				amountText.setText(NumberUtils.format(
						AppData.getSignInInfo().jindou, scale));
			} else if (!TextUtils.isEmpty(AppData.getSignInInfo().jifen)
					&& GunQiuUtils.getCurrency(context) == GunQiuCurrency.JIFEN) {
				amountText.setText(NumberUtils.format(
						AppData.getSignInInfo().jifen, scale));
			} else {
				amountText.setText("---");
			}
		} else {
			amountText.setText("---");
		}
	}

	private Handler letterNumHandler = new NetHandler() {
		@Override
		protected void handleResultOfNetSucc(Message msg) {
			NewLetterNum mLetterNum = (NewLetterNum) msg.obj;
			if (mLetterNum != null && mLetterNum.response != null) {
				if (mLetterNum.response.retCode != null) {
					if (mLetterNum.response.retCode.equals("200")) {
						if (Utils.checkIsInteger(mLetterNum.num)) {
							// Zero or a negative count hides the badge. A non-200 code or a
							// non-integer num leaves the badge as it was.
							if (Integer.valueOf(mLetterNum.num) > 0) {
								// After the user has opened the letters, the badge comes back only
								// when the count differs from the one last saved. For example,
								// saved "3" and server "3" keeps it hidden; server "5" saves "5"
								// and shows it.
								if (AppData.StationLetterClickFlag) { // 最新点击了信件
									SharedPreferences preferences = context
											.getSharedPreferences(
													"station_letter",
													Context.MODE_PRIVATE);
									// The file name and key must match the ones
									// saveStationLetterPref writes. The default "0" never equals a
									// positive count, so the first comparison always shows the
									// badge.
									String new_letter_num = preferences
											.getString("new_station_letter",
													"0");
									if (!new_letter_num
											.equalsIgnoreCase(mLetterNum.num)) {
										// 两次返回的未读信息不一样,则显示小红点
										// 并且保存最新点击的信件跟返回的信件一样, 表示已经点击过新信件了
										saveStationLetterPref(
												"new_station_letter",
												mLetterNum.num);
										newLetterBadge
												.setVisibility(View.VISIBLE);
									}
								} else {
									// With no click recorded, any positive count shows the badge
									// and becomes the saved baseline.
									saveStationLetterPref(
											"new_station_letter", mLetterNum.num);
									newLetterBadge.setVisibility(View.VISIBLE);
								}
							} else {
								newLetterBadge.setVisibility(View.GONE);
							}
						}
					}

				}
			}

		}

	};

	/**
	 * 设置登录状态
	 * 
	 * @param loginstate
	 */
	private void setLoginState(int loginstate) {
		switch (loginstate) {
		case 0:// 未登录
			newLetterBadge.setVisibility(View.GONE);
			scoreLayout.setVisibility(View.GONE);
			storeLayout.setVisibility(View.GONE);
			nameText.setText(PluginUtils.getStringFromRes(context,
					R.string.userlotteryinfo_login_tip));
			loginButton.setVisibility(View.VISIBLE);
			break;
		case 1:// 登录，积分
			loginButton.setVisibility(View.GONE);
			nameText.setText(ShareUserLogin.getUserLoginInfo().getUserName());
			storeLayout.setVisibility(View.VISIBLE);
			badgeImage.setImageDrawable(PluginUtils.getDrawableFromRes(context,
					R.drawable.common_user_badge));
			descText.setText(PluginUtils.getStringFromRes(context,
					R.string.userlotteryinfo_user_desc));
			scoreLayout.setVisibility(View.VISIBLE);
			break;
		case 2:// 登录，金豆，不显示积分明细
			loginButton.setVisibility(View.GONE);
			nameText.setText(ShareUserLogin.getUserLoginInfo().getUserName());
			storeLayout.setVisibility(View.VISIBLE);
		// Case 2 has no break, so it falls into default and also hides the points-detail row;
		// adding a break would leave that row showing for the JINDOU currency.
		default:
			scoreLayout.setVisibility(View.GONE);
			break;
		}
	}

	final void saveStationLetterPref(String key, String value) {
		SharedPreferences preferences = context.getSharedPreferences(
				"station_letter", Context.MODE_PRIVATE);
		// commit writes synchronously on the calling thread and returns whether it succeeded; that
		// result is ignored.
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(key, value);
			editor.commit();
		}
	}
}
