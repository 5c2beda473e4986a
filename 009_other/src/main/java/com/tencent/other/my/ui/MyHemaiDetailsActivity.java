/*
 * Shows one hemai scheme, taken from the page info in the intent, and lets a logged-in user buy
 * shares in it. onCreate parses the page info, binds views, requests the scheme through
 * UserAccessor into LoadMyLotyHandle, then opens a CPJCFactory link whose KpCallback passes back a
 * listener. The buy button and countHandler work from buyCount, maxCount and unitPrice, which the
 * scheme load sets. getRepeatType sends joinHemai to buyHandler, which shows the success dialog or
 * forwards the reply to the linked listener as type 1 or 3. After success, the scheme is reloaded
 * through LoadMyLotyEnableHandle, which re-enables the buy controls.
 */
package com.tencent.other.my.ui;

import com.tencent.other.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.QQLottery.model.BaseBetInfo;
import com.tencent.QQLottery.model.BettingResponse;
import com.tencent.QQLottery.net.accessor.BuyAccessor;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.QQLottery.util.ShareToWeiBo;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.WeiXinLoginUtil;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.BalanceView;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.QQLottery.view.HemaiSuccessDialog;
import com.tencent.QQLottery.view.MultipleView;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.QQLottery.view.sharePopupWindow;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.model.UserLoginInfo;
import com.tencent.other.common.model.LotyScheme;
import com.tencent.other.common.model.MyLotyListEntity;
import com.tencent.other.common.network.UserAccessor;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import org.json.JSONObject;

/**
 * 
 * @Title: 合买详情界面
 */
public class MyHemaiDetailsActivity extends MyProjectDetailsActivity {
	
	LinearLayout notJoinLayout;
	// 可用金额组件
	BalanceView balanceView;
	TextView tvCodes;
	TextView tvPassMode;
	TextView tvProjectNo;
	TextView tvTotalMoney;
	Button buyButton;
	MultipleView multipleView;
	ImageView ivStatus, ivLotteryLogo;
	TextView tvDfType;
	/**
	 * Parsed from the param_page_info extra and may be null; in that case loadScheme and
	 * getRepeatType send no request.
	 */
	BaseBetInfo betInfo;
	LotyScheme scheme;
	/**
	 * Receives the scheme requested by loadScheme; enableHandler receives the reload started from
	 * the success dialog.
	 */
	Handler schemeHandler = new MyHemaiDetailsActivity$LoadMyLotyHandle(this);
	private Handler enableHandler = new LoadMyLotyEnableHandle();
	TextView tvLuckNum, tvPrizeState, tvInitiator, tvMyAmount, tvProgress, tvLuckBall;
	TextView tvPrizeDetail;
	LinearLayout luckNumLayout, digitLayout, loadingLayout, joinLayout, shareLayout, recordContainer;
	ScrollView scrollView;
	LinearLayout specialLayout, passModeLayout, partCancelLayout;

	/**
	 * Created by getRepeatType unless one is already showing, and dismissed by buyHandler when the
	 * purchase request returns.
	 */
	ProgressDialog waitDialog;

	/**
	 * The raw page-info JSON, kept so the share popup gets the same text that betInfo was parsed
	 * from.
	 */
	String pageInfo;

	/**
	 * Null until KpCallback receives a type 0 message. After that, buyHandler sends it types 1 and
	 * 3, and onDestroy sends it type 2.
	 */
	CPJCFactory.CallBackListener callBackListener;

	TextView tvRemaining;

	/**
	 * Starts at 1, is replaced by countHandler, and becomes onsale when the scheme reports none
	 * left. It can exceed maxCount, so each price and purchase clamps it.
	 */
	int buyCount = 1;

	/**
	 * Request code for the login page opened when a purchase returns retCode -10.
	 */
	private final int loginRequestCode = 13;

	/**
	 * unitPrice times min(buyCount, maxCount); compared against the usable balance before buying.
	 */
	int totalPrice;
	int unitPrice;
	int maxCount = 0;

	private Button giftButton;

	TextView tvIssue, tvLotteryName;

	TopBar topBar;

	/**
	 * Fetched in initView, sent with every joinHemai call, and replaced by showHemaiSuccess after
	 * each successful purchase.
	 */
	private String keyVal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewGroup = (ViewGroup) inflateViewFromRes(R.layout.activity_myhemai_detail);
		that.setContentView(viewGroup);
		betInfo = null;

		pageInfo = getIntent().getStringExtra("param_page_info");
		betInfo = MyLotyListEntity.toObject(pageInfo);
		// onCreate does not return here, so views are still bound and the link is still opened
		// with a null betInfo.
		if (betInfo == null) {
			com.tencent.QQLottery.util.Tools.dealWithExceptionParam(context);
		}

		initView();

		setClickListener();

		loadScheme();

		kpCallback = new MyHemaiDetailsActivity$KpCallback(this);
		JSONObject json = new JSONObject();
		try {
			json.put("actionType", "from_hemai_detail");
		} catch (Exception e) {
		}
		// Opens the link tagged from_hemai_detail; kpCallback receives its replies, starting with
		// the type 0 message that supplies callBackListener.
		CPJCFactory.getInstance().callMethod("createLink", context,
				json.toString(), kpCallback);
	}

	private CPJCFactory.CallBackListener kpCallback;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Type 2 is sent only if a type 0 message ever supplied a listener.
		if (callBackListener != null) {
			CPJCFactory.CallMessage callMessage = new CPJCFactory.CallMessage();
			callMessage.type = 2;
			callBackListener.callBack(callMessage);
		}
	}

	public void initView() {
		super.initView();
		tvInitiator = (TextView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.tv_myhemai_detail_initiator);
		tvMyAmount = (TextView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.tv_myhemai_detail_amount);
		tvPrizeState = (TextView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.tv_myhemai_detail_prizestate);
		tvLotteryName = (TextView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.tv_myhemai_detail_name);
		tvIssue = (TextView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.tv_myhemai_detail_issue);
		tvProjectNo = (TextView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.tv_myhemai_detail_projectNo);
		tvPrizeDetail = (TextView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.tv_myhemai_detail_prize);
		tvProgress = (TextView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.tv_myhemai_detail_progress);
		tvCodes = (TextView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.tv_myhemai_detail_codes);
		tvPassMode = (TextView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.tv_myhemai_detail_passMode);
		tvLuckNum = (TextView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.tv_myhemai_detail_luckNum);
		tvLuckBall = (TextView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.tv_myhemai_detail_luckBall);
		scrollView = (ScrollView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.sv_myhemai_detail);
		loadingLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.loadingLayout);
		digitLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.digitLayout);
		llJczqBets = (LinearLayout) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.ll_jczq_layout);
		passModeLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.ll_bet_passmode);
		recordContainer = (LinearLayout) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.recordContainer);
		luckNumLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.luckNumLayout);
		joinLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.joinLayout);
		notJoinLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.notJoinLayout);
		shareLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.shareLayout);

		multipleView = (MultipleView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.mvLotyDetail);
		// countHandler is handed to the multiple view; its what-1 messages carry the new share
		// count and recompute the total price.
		multipleView.bindLinearLayout(countHandler, 1, "gdx");
		multipleView.tvBei.setText(getString(R.string.gou));
		multipleView.tvTou.setText("购买");

		balanceView = (BalanceView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.remindLayout);
		tvRemaining = (TextView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.tv_remaining);
		tvTotalMoney = (TextView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.tv_buy_count);
		giftButton = (Button) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.id_gift_button);

		ivLotteryLogo = (ImageView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.iv_myhemai_detail_logo);
		ivStatus = (ImageView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.iv_myhemai_detail_status);
		tvDfType = (TextView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.selectedNums);
		buyButton = (Button) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.btnBuy);
		keyVal = Utils.getKeyVal();

		buyButton.setOnClickListener(clickListener);
		giftButton.setOnClickListener(clickListener);

		errorRefreshView = (ErrorRefreshView) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.my_refresh_view);
		errorRefreshView.setListener(refreshListener);

		specialLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.ll_bet_special);
		partCancelLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.ll_part_cancel);

		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, viewGroup, R.id.my_projectDetail_topbar);
		topBar.setType(3);
		topBar.setTitle("合买详情");
		// Hidden here; the scheme load shows it for ssq, dlt, jclq and jczq when a share URL
		// exists.
		topBar.llOthers.setVisibility(View.GONE);

	}

	private ErrorRefreshView.refreshListener refreshListener = new ErrorRefreshView.refreshListener() {

		@Override
		public void refresh() {
			loadScheme();
		}
	};

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (R.id.btnBuy == v.getId()) {
				// 购买
				StatService.trackCustomEvent(context, "hemaibuy_bet",
						new String[] { "" });

				// Rejects a zero or negative count, which the scheme load sets when no shares
				// remain.
				if (buyCount <= 0) {
					multipleView.etMutiLoty.requestFocus();
					Tools.showToast(context, "请至少购买一份");
					return;
				}

				// An empty USER_ID means no logged-in user, so auto-login runs instead of the
				// purchase.
				if (!ShareUserLogin.getUserLoginInfo()
						.getUSER_ID().equals("")) {
					// 防止连点
					buyButton.setClickable(false);
					// Checked only when the usable balance is known. For example, totalPrice 10
					// against usableMoney 6 opens the pay dialog and stops here.
					if (true == balanceView.GetUsableMoney
							&& totalPrice > balanceView.usableMoney) {
						Utils.showWapPayDialog(context, totalPrice,
								"MyHemaiDetails_");
						buyButton.setClickable(true);
						return;
					}
					Utils.hideInput(context);
					getRepeatType("");
				} else {
					appAutoLogin.autoLogin(context, myRequestCode);
				}
			} else if (R.id.id_gift_button == v.getId()) {
				// The gift button leaves for the home page with presentType 2 and finishes this
				// activity.
				String projectDetailParam = "";
				try {
					JSONObject jsonProjectDetail = new JSONObject();
					jsonProjectDetail.put("presentType", 2);
					projectDetailParam = jsonProjectDetail.toString();
				} catch (Exception e) {
				}
				CPJCFactory.getInstance().JumpTo(context,
						"MyHemaiDetails_HomeFragment", projectDetailParam);
				context.finish();
			}
		}
	};

	private final int nickNameRequestCode = 1;

	/**
	 * 按支付方式参与合买，需先修改昵称时跳转到修改昵称页
	 */
	final void getRepeatType(String payType) {
		// When wxUserPreventHemai returns true, nothing is sent and the button is made clickable
		// again.
		if (!WeiXinLoginUtil.wxUserPreventHemai(context, "0")) {
            String flag = ShareUserLogin.getUserLoginInfo().getModifyNickNameFlag();
            // Flag "1" sends the user to the nickname page under request code 1024 first.
            // onActivityResult skips its cancel jump for 1024, and a result code 1001 from any
            // request calls getRepeatType again.
            if ("1".equalsIgnoreCase(flag)) {
                JSONObject json = new JSONObject();
                String param = "";
                try {
                    json.put("modify_nick_name_from", "hemai");
                    param = json.toString();
                } catch (Exception e) {
                }
                CPJCFactory.getInstance().JumpToForResult(context,
                        "MyHemaiDetails_ModifyNickName", param, 1024);
                buyButton.setClickable(true);
			} else {
				if (betInfo != null) {
					// Reuses a dialog that is still showing rather than creating a second one.
					if (waitDialog == null || waitDialog != null && !waitDialog.isShowing()){
						waitDialog = Utils.getWaittingDialog(context,
							context.getString(R.string.my_wait_goumai));
					}
					// Sends the clamped count: buyCount 8 with maxCount 5 sends "5". payType is
					// empty from the buy button and carries the value from a KpCallback type 1
					// message.
					BuyAccessor.joinHemai(context, buyHandler,
							new NetHandlerWhat(), betInfo.loty_name,
							scheme.play_type, scheme.project_id,
							String.valueOf(buyCount > maxCount ? maxCount : buyCount), keyVal, payType);
				}
			}
		} else {
			buyButton.setClickable(true);
		}
	}

	/**
	 * Handles the joinHemai reply: handleResultOfNet dismisses the wait dialog and re-enables the
	 * buy button, and handleResultOfNetSucc branches on retCode.
	 */
	NetHandler buyHandler = new NetHandler() {

		@Override
		protected void handleResultOfNet() {
			if (waitDialog != null && waitDialog.isShowing()) {
				waitDialog.dismiss();
			}
			buyButton.setClickable(true);
		}

		@Override
		protected void handleResultOfNetSucc(Message msg) {
			BettingResponse bettingResponse = (BettingResponse) msg.obj;

            if(bettingResponse == null) {
                Tools.showToast(context, "投注失败");
                return;
            }

			if (bettingResponse.retCode != null) {
				// retCode "0" with errCode "2" goes to the linked listener as type 1 with the
				// response JSON; any other errCode under retCode "0" counts as success.
				if ("0".equals(bettingResponse.retCode)
						&& "2".equals(bettingResponse.errCode)) {
					CPJCFactory.CallMessage callMessage = new CPJCFactory.CallMessage();
					callMessage.info = bettingResponse.toJson();
					callMessage.type = 1;
					callBackListener.callBack(callMessage);
				} else if (bettingResponse.retCode.equals("0")) {
					showHemaiSuccess();

				} else if (bettingResponse.retCode.equals("-3000")) {
					// For retCode -3000, a JSON built by buildBettingJson with type "2" is sent as
					// a type 3 message, or a toast shows if the JSON is empty.
					if (betInfo == null) {
						return;
					}
					String json = buildBettingJson("2", bettingResponse);
					if (TextUtils.isEmpty(json)) {
						Tools.showToast(context, "deficiency params error");
					} else {
						CPJCFactory.CallMessage callMessage = new CPJCFactory.CallMessage();
						callMessage.info = json;
						callMessage.type = 3;
						callBackListener.callBack(callMessage);
					}
				} else if (bettingResponse.retCode.equals("-10")) {
					Tools.showToast(context, bettingResponse.msg);
					// Shows the message and opens the login page with loginRequestCode 13.
					CPJCFactory.getInstance().JumpToForResult(context,
							"loginListener_loginFail", "",
							loginRequestCode);
				} else if (bettingResponse.retCode.equals("-1000")) {
					Utils.showTipsDialog(context, bettingResponse.msg);
				} else {
					Tools.showToast(context, bettingResponse.msg);
				}
			}
		}
	};

	/**
	 * A new keyVal is drawn first, so the next joinHemai call does not reuse the previous one.
	 */
	void showHemaiSuccess() {
		keyVal = Utils.getKeyVal();
		final HemaiSuccessDialog dialog = new HemaiSuccessDialog(context);
		dialog.setLeftBtnVisible(View.GONE);
		dialog.setFengeViewVisible(View.GONE);
		dialog.setTitle(getString(R.string.hmgou_ok));
		dialog.setMessage(getString(R.string.hemai_join_succ));
		dialog.setResultTips(getString(R.string.chase_goumai_tips));
		dialog.setTitle("支付成功");
		dialog.setDrawable(getResources().getDrawable(R.drawable.my_pay_right));
		dialog.setRightBtnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					dialog.dismiss();
					// Closing with the right button reloads the scheme through enableHandler, with
					// the count view and buy button disabled until that reload succeeds; without a
					// logged-in user, auto-login runs instead.
					if (Tools.checkStringValid(ShareUserLogin
							.getUserLoginInfo().getUSER_ID())) {
						errorRefreshView.setVisibility(View.GONE);
						multipleView.setEnabled(false);
						buyButton.setEnabled(false);
						UserAccessor.getLotyScheme(context, enableHandler,
								betInfo.project_id, betInfo.loty_name,
								betInfo.play_name,
								ShareUserLogin
										.getUserLoginInfo().getUSER_UIN(),
								betInfo.project_no);
					} else {
						appAutoLogin.autoLogin(context, myRequestCode);
					}
				} catch (Exception e) {
				}
			}
		});
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialogInterface, int i,
					KeyEvent keyEvent) {
				// The back key starts the same reload, or auto-login, as the right button.
				if (i == KeyEvent.KEYCODE_BACK) {
					if (Tools.checkStringValid(ShareUserLogin
							.getUserLoginInfo().getUSER_ID())) {
						errorRefreshView.setVisibility(View.GONE);
						multipleView.setEnabled(false);
						buyButton.setEnabled(false);
						UserAccessor.getLotyScheme(context, enableHandler,
								betInfo.project_id, betInfo.loty_name,
								betInfo.play_name,
								ShareUserLogin
										.getUserLoginInfo().getUSER_UIN(),
								betInfo.project_no);
					} else {
						appAutoLogin.autoLogin(context, myRequestCode);
					}
				}
				// Returning false leaves the back key unconsumed, so the dialog's own back
				// handling still runs.
				return false;
			}
		});
		dialog.show();

		// After the dialog is shown, a fresh UserLoginInfo flagged setNeedRefreshState(true) is
		// passed to AppData.syncLoginData.
		UserLoginInfo u = new UserLoginInfo();
		u.setNeedRefreshState(true);
		AppData.syncLoginData(u);
	}

	/**
	 * Packs the purchase reply with the lottery code and a fixed buyType and actionTag for the
	 * type 3 message. If any put throws, the empty string is returned and the caller shows a
	 * toast.
	 */
	final String buildBettingJson(String type, BettingResponse bettingResponse) {
		JSONObject json = new JSONObject();
		String params = "";
		try {
			json.put("type", type);
			json.put("bettingResponse", bettingResponse.toJson());
			json.put("lotteryCode", betInfo.loty_name);
			json.put("buyType", "2");
			json.put("actionTag", "MyHemaiDetails_");
			params = json.toString();
		} catch (Exception e1) {
		}
		return params;
	}

	Handler countHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// msg.obj must be an integer string. For example, "8" with maxCount 5 and
				// unitPrice 2 sets buyCount 8 but prices only 5 shares, 10元. Other what values are
				// ignored.
				buyCount = Integer.valueOf(msg.obj.toString());
				int count = buyCount > maxCount ? maxCount : buyCount;
				totalPrice = unitPrice * count;
				tvTotalMoney.setText(totalPrice + "元");
				break;
			}
		}
	};

	protected void setClickListener() {
		super.setClickListener();

		// Shares a picture built from shareLayout, for the same four lotteries that the scheme
		// load checks.
		topBar.llOthers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// ssq/dlt
				if ("ssq".equalsIgnoreCase(betInfo.loty_name)
						|| "dlt".equalsIgnoreCase(betInfo.loty_name)
						|| "jclq".equalsIgnoreCase(betInfo.loty_name)
						|| "jczq".equalsIgnoreCase(betInfo.loty_name)) {
					sharePopupWindow share = new sharePopupWindow(context,
							"MyHemaiDetails", pageInfo, "0");
					share.setShareSource("betRecord_" + betInfo.loty_name);
					share.showShareDlg(R.style.Dialog_Fullscreen);
					share.setShareContent(new sharePopupWindow.ShareContent() {
						@Override
						public String getPicPath() {
							return Tools
									.getCacheImagePath(context);
						}

						@Override
						public Bitmap getPicBitmap(int type) {
							return ImageManager.mixtureSharePicture(context,
									type, getPicPath(), new View[] { shareLayout });
						}
					});
				}
			}
		});
		// Kept unclickable until LoadMyLotyHandle has loaded a scheme and shown the share button.
		topBar.llOthers.setClickable(false);
	}

	final void loadScheme() {
		// Without a login, auto-login runs with myRequestCode, and the scheme loads again when
		// that request returns RESULT_OK.
		if (AppLogin.checkLogin()) {
			errorRefreshView.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			if (betInfo != null) {
				UserAccessor.getLotyScheme(context, schemeHandler,
						betInfo.project_id, betInfo.loty_name,
						betInfo.play_name,
						ShareUserLogin.getUserLoginInfo().getUSER_UIN(),
						betInfo.project_no);
			}
		} else {
			appAutoLogin.autoLogin(context, myRequestCode);
		}
	}

	/**
	 * Runs the full scheme fill-in, then re-enables the count view and buy button that the success
	 * dialog disabled; this happens only in the success callback.
	 */
	class LoadMyLotyEnableHandle extends MyHemaiDetailsActivity$LoadMyLotyHandle {

		LoadMyLotyEnableHandle() {
			super(MyHemaiDetailsActivity.this);
		}

		@Override
		protected void handleResultOfNetSucc(Message msg) {
			super.handleResultOfNetSucc(msg);
			multipleView.setEnabled(true);
			buyButton.setEnabled(true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ShareToWeiBo.doSsoHandlerCallback(requestCode, resultCode, data);
		// Switches on the result code first. 1001 is a result code, not a request code, and
		// RESULT_CANCELED from any request but the nickname edit (1024) leaves for the home page.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			// 1013 is myRequestCode, so a successful auto-login reloads the scheme.
			case 1013:
				loadScheme();
				break;
			}
			break;
		case 1001:
			getRepeatType("");
			break;
		case Activity.RESULT_CANCELED:
			if (requestCode != 1024) {
				CPJCFactory.getInstance().JumpTo(context, "MyHemaiDetails_HomeFragment_Cancel");
			}
			break;
		default:
			break;
		}
	}

	protected void setMyRequestCode() {
		// The request code used by every autoLogin call in this activity and its scheme handler,
		// matched as 1013 in onActivityResult.
		myRequestCode = 1013;
	}

	@Override
	protected void reStartNet() {
		loadScheme();
	}
}
