/*
 * Shows one group-buy (hemai) lottery scheme and lets the user buy shares of it. The scheme passed
 * in the start intent is parsed into hemaiEntity, then UserAccessor fetches the full scheme into
 * schemeHandler, which fills the views and sets unitPrice and maxCount. The share count arrives
 * through countHandler and drives totalAmount. A buy click checks login and balance, then
 * joinHemai posts the order to joinHandler, whose result codes lead to a success page, re-login,
 * or a payment handoff. That handoff goes over the CPJCFactory link made in onCreate, whose
 * callbacks supply payCallBackListener and can re-enter joinHemai with a pay type.
 */
package com.tencent.other.hemai.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.other.R;
import com.tencent.QQLottery.model.BettingResponse;
import com.tencent.QQLottery.model.HemaiListEntity;
import com.tencent.QQLottery.net.accessor.BuyAccessor;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.AppLogin.LoginListener;
import com.tencent.QQLottery.util.ShareToWeiBo;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.WeiXinLoginUtil;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.util.page.CPJCFactory.CallBackListener;
import com.tencent.QQLottery.util.page.CPJCFactory.CallMessage;
import com.tencent.QQLottery.view.BalanceView;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.QQLottery.view.ErrorRefreshView.refreshListener;
import com.tencent.QQLottery.view.MultipleView;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.QQLottery.view.sharePopupWindow;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.HemaiUtils;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.util.L;
import com.tencent.other.common.model.LotyScheme;
import com.tencent.other.common.network.UserAccessor;
import com.tencent.other.view.FloatScrollView;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import org.json.JSONObject;

/**
 * @ClassName: HemaiBuyActivity
 * @Description: 合买投注页
 *
 */
public class HemaiBuyActivity extends BaseActivity {

	/**
	 * Prefix for log tags, statistic tags and the actionTag sent to payment, so results can be
	 * traced to this page.
	 */
	private final String tagPrefix = "HemaiBuy_";

	/** topbar */
	private TopBar topBar;
	/** 合买参与包 */
	HemaiListEntity hemaiEntity;
	/**
	 * Key value from Utils.getKeyVal, read once in initView and sent with every join request.
	 */
	private String keyVal;
	ProgressDialog waitingDialog;
	/** 推荐标识 */
	private TextView tvSuggest;
	/** 发单信息 */
	private TextView tvInitiatorName, tvTitle, tvUnitPrice, tvProgress, tvBonus, tvFqrBaodi, tvProjectNo, tvDesc, tvTotalMoney;
	private ImageView ivBonus;
	/** 彩种信息 */
	TextView tvLotyName, tvPrice , tvBaodi , tvIssue , tvOnsale , tvOpenStatus;
	private LinearLayout llRowOne , llRowTwo , llRowThree , llRowFour , llRowFive;
	private TextView tvExtraOne , tvExtraTwo , tvExtraThree;
	/** 购买份数 */
	MultipleView multipleView;
	/** 剩余份数 */
	TextView tvRemaining;
	/**
	 * unitPrice and maxCount are set only by a successful scheme load. buyCount starts at 1 and is
	 * changed by countHandler, by state restore, and by a sold-out scheme. totalAmount is
	 * unitPrice times buyCount capped at maxCount.
	 */
	int unitPrice = 0, maxCount = 0, totalAmount = 0 , buyCount = 1;
	Button buyButton;

	LinearLayout llContent, llDetail,llLoading;
	private int headerHeight;
	private LinearLayout llHead , llFooter;
	private FloatScrollView scrollView;
	
	protected BalanceView balanceView;
	protected TextView mydetail_jc_match_titleTv;
	/**
	 * Request code for autoLogin; a RESULT_OK reply with it re-enters joinHemai from
	 * onActivityResult.
	 */
	private final int loginRequestCode = 12;
	private TextView tvExtraFour;
	private LinearLayout llTail;
	/**
	 * Bundle key under which buyCount survives activity recreation.
	 */
	private final String inputNumKey = "input_num";
	String pageInfo;
	
	private int pendingState = 0;

	AppLogin appLogin;
	private ViewGroup rootView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The root view is kept so every findViewInViewPlugin lookup in initView searches this
		// inflated layout.
		rootView = (ViewGroup) inflateViewFromRes(R.layout.hemai_buy_view);
		that.setContentView(rootView);
		Intent intent = context.getIntent();
		if (null != intent) {
			// The same page-info JSON is later passed to the share popup, so it is kept as a field
			// as well as parsed.
			pageInfo = intent.getStringExtra("param_page_info");
			hemaiEntity = HemaiListEntity.toObject(pageInfo);
			if (null != hemaiEntity) {
				if (!TextUtils.isEmpty(hemaiEntity.suggestFlag)) {
					// sourceFlag must be set before initView, which reads it to decide whether the
					// suggest badge is visible.
					if ("1".equals(hemaiEntity.suggestFlag)) {
						sourceFlag = "hm_suggest";
					}
				}
			}
		}
		// initView ends by calling loadScheme, which reads hemaiEntity fields, so the entity has
		// to be parsed above first.
		initView();

		appLogin = new AppLogin(context, false);
		appLogin.SetloginListener(loginListener);

		// The link request below hands hemaiCallbackListener to CPJCFactory; its type 0 reply
		// delivers payCallBackListener, which joinHandler needs for the payment cases.
		hemaiCallbackListener = new HemaiBuyCallback();
		JSONObject reqMessage = new JSONObject();
		try {
			reqMessage.put("actionType", "from_join_hemai");
		} catch (Exception e) {
		}
		CPJCFactory.getInstance().callMethod(
				"createLink",
				context,
				reqMessage.toString(),
				hemaiCallbackListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Sends a type 2 message so the linked payment side learns the page is closing; skipped if
		// no link reply ever arrived.
		if (null != payCallBackListener) {
			CallMessage message = new CallMessage();
			message.type = 2;
			payCallBackListener.callBack(message);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to the Weibo SSO helper first, since a share started from the top bar
		// may also return here.
		ShareToWeiBo.doSsoHandlerCallback(requestCode, resultCode, data);
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			// Both the login screen and the nickname screen (request 1024, launched from
			// joinHemai) retry the purchase on success.
			case loginRequestCode:
				joinHemai("");
				break;
			case 1024:
				joinHemai("");
				break;

			default:
				break;
			}
			break;
		// A result code of 1001 retries the purchase for any request code, not only under
		// RESULT_OK.
		case 1001:
			joinHemai("");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Runs after onCreate, so the count typed before recreation overrides the default of 1.
		buyCount = savedInstanceState.getInt(inputNumKey);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(inputNumKey , buyCount);
	}
	public void initView() {
		topBar = (TopBar) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.topbar);
		topBar.setType(3);
		topBar.setTitle(getString(R.string.hemai_area_detail));
		// The top bar's extra area opens a share dialog carrying the raw page info of this scheme.
		topBar.llOthers.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sharePopupWindow mSharePopupWindow = new sharePopupWindow(context,
						"HemaiBuy", pageInfo ,
						"0");
				mSharePopupWindow.setShareSource("heMai");
				mSharePopupWindow.showShareDlg(R.style.Dialog_Fullscreen);
			}
		});
		topBar.controlShare("HemaiBuy");

		multipleView = (MultipleView) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.mutipleView);
		// countHandler receives each share-count change from this view as message what 1.
		multipleView.bindLinearLayout(countHandler, 1, "gdx");
		multipleView.tvBei.setText(getString(R.string.fen));
		multipleView.tvTou.setText("买");

		keyVal = Utils.getKeyVal();

		tvInitiatorName = (TextView) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.tv_name);
		tvTitle = (TextView) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.hmbuy_tv_title);
		tvUnitPrice = (TextView) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.hmbuy_tv_price);
		tvProgress = (TextView) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.hmbuy_tv_progress);
		tvBonus = (TextView) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.hmbuy_tv_bonus);
		ivBonus = (ImageView) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.hmbuy_iv_bonus);
		tvFqrBaodi = (TextView) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.hmbuy_tv_fqr_baodi);
		tvProjectNo = (TextView) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.tv_project_no);
		tvDesc = (TextView) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.hmbuy_tv_desc);
		tvTotalMoney = (TextView) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.hmbuy_tv_money);

		tvLotyName = (TextView) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.hmbuy_tv_loty_name);
		tvSuggest = (TextView) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.hmbuy_tv_suggest);
		tvOnsale = (TextView) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.hmbuy_tv_onsale);
		// The suggest badge uses INVISIBLE rather than GONE, so the row keeps its layout space
		// either way.
		if(Tools.checkStringValid(sourceFlag) && sourceFlag.equals("hm_suggest")){
			tvSuggest.setVisibility(View.VISIBLE);
		}else{
			tvSuggest.setVisibility(View.INVISIBLE);
		}
		buyButton = (Button) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.hmbuy_bt_bet);
		buyButton.setOnClickListener(buyClickListener);

		llContent = (LinearLayout) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.hmbuy_ll_content);
		llLoading = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				rootView, R.id.llLoading);
		errorRefreshView = (ErrorRefreshView) PluginUtils
				.findViewInViewPlugin(context, rootView,
						R.id.hemai_error_view);
		// Tapping retry on the error view calls loadScheme again through refreshListener.
		errorRefreshView.setListener(refreshListener);
		
		llDetail = (LinearLayout) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.hmbuy_ll_detail);

		tvRemaining = (TextView) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.tv_remaining);
		balanceView = (BalanceView) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.balanceView);
		
		tvBaodi = (TextView) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.lotyscheme_tv_baodi);
		tvIssue = (TextView) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.lotyscheme_tv_issue);
		tvPrice = (TextView) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.lotyscheme_tv_price);
		
		llRowTwo = (LinearLayout) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.layout_count);
		llRowOne = (LinearLayout) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.lotyscheme_issue_layout);
		llRowThree = (LinearLayout) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.lotyscheme_amount_layout);
		llRowFive = (LinearLayout) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.lotyscheme_baodi_layout);
		llRowFour = (LinearLayout) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.lotyscheme_price_layout);
		tvExtraOne = (TextView) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.tv_extra_one);
		tvExtraTwo = (TextView) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.tv_extra_two);
		tvExtraThree = (TextView) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.tv_extra_three);
		tvOpenStatus = (TextView) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.lotyscheme_tv_status);
		llHead = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				rootView, R.id.llHead);
		llFooter = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				rootView, R.id.lotyscheme_ll_layout);
		scrollView = (FloatScrollView) PluginUtils.findViewInViewPlugin(context,
				rootView, R.id.scrollView);
		llTail = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				rootView, R.id.llTail);
		tvExtraFour = (TextView) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.tv_extra_four);
		
		mydetail_jc_match_titleTv = (TextView) PluginUtils.findViewInViewPlugin(
				context,
				rootView,
				R.id.mydetail_jc_match_titleTv);

		loadScheme();
	}
	
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Heights are read here because views have their measured size only after layout, which
		// has happened once the window gains focus.
		headerHeight = llHead.getHeight() + llFooter.getHeight();
	}

	final void loadScheme() {
		// The loading view is hidden again in schemeHandler.handleResultOfNet when the reply
		// arrives.
		llLoading.setVisibility(View.VISIBLE);
		UserAccessor.getLotyScheme(context, schemeHandler,
				hemaiEntity.project_id,
				hemaiEntity.loty_name,
				hemaiEntity.play_name,
				ShareUserLogin.getUserLoginInfo().getUSER_UIN(),
				hemaiEntity.project_no);
	}
	
	private String sourceFlag = "";

	/**
	 * 刷新页面网络出错
	 */
	private refreshListener refreshListener = new refreshListener() {

		@Override
		public void refresh() {
			loadScheme();
		}
	};
	private Handler countHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
            	// msg.obj holds the count as text; only the shown total is capped, buyCount keeps
            	// the entered value. Example: unitPrice 2, maxCount 5, entry 8 gives realCount 5
            	// and shows "10元", while buyCount stays 8.
            	buyCount = Integer.valueOf(msg.obj.toString());
            	int realCount = buyCount > maxCount ? maxCount : buyCount;
            	totalAmount = unitPrice * realCount;
            	tvTotalMoney.setText(totalAmount + "元");
                break;
            }
        }        
    };
	/**
	 * @fields schemeHandler : 异步获取方案信息
	 */
	private NetHandler schemeHandler = (new NetHandler() {

		@Override
		protected void handleResultOfNet() {
			// Hides the loading view before handing on to the base NetHandler for the success or
			// error dispatch.
			llLoading.setVisibility(View.GONE);
			super.handleResultOfNet();
		}

		@Override
		protected void handleResultOfNetError() {
			errorRefreshView.setVisibility(View.VISIBLE);
		}

		@Override
		protected void handleResultOfNetSucc(Message msg) {
			LotyScheme scheme = (LotyScheme) msg.obj;
			try {
				// Views are filled only when retCode is "0", compared ignoring case. A reply with
				// another code shows its message as a toast, and a null scheme shows the retry
				// view.
				if (null != scheme && Tools.checkStringValid(scheme.response.retCode)
						&& scheme.response.retCode
								.equalsIgnoreCase("0")) {
					tvInitiatorName.setText(scheme.fqr_name);
					tvTitle.setText(scheme.title);
					tvLotyName.setText(scheme.loty_cn_name);

					// The bonus comes from the list entity passed in, not from the scheme reply;
					// without it, both the bonus text and its icon are removed.
					if (!TextUtils.isEmpty(hemaiEntity.bonus)) {
						tvBonus.setText(HemaiUtils.getFormatBonus(
								hemaiEntity.bonus,
								context,
								context.getResources().getColor(
										R.color.red_text)));
					} else {
						tvBonus.setVisibility(View.GONE);
						ivBonus.setVisibility(View.GONE);
					}
					
					tvOnsale.setText(scheme.onsale + "份");
					// Open type maps "1", "2" and "3" to their own strings; any other value,
					// including null, uses the hm_opentype_non text.
					tvOpenStatus.setText("1".equalsIgnoreCase(scheme.open) ? context
							.getString(R.string.hm_opentype_all)
							: "2".equalsIgnoreCase(scheme.open) ? context
									.getString(R.string.hm_opentype_end)
									: "3".equalsIgnoreCase(scheme.open) ? context
											.getString(R.string.hm_opentype_follow)
											: context
													.getString(R.string.hm_opentype_non));
					/** 期号 */
					if(!TextUtils.isEmpty(scheme.qihao)){
						tvIssue.setText(scheme.loty_cn_name + "  " + scheme.qihao + "期");
					}else{
						tvIssue.setText(scheme.loty_cn_name);
					}
					tvPrice.setText(scheme.prices);
					if (Tools.checkStringValid(scheme.unit_price)) {
						tvUnitPrice.setText(scheme.unit_price + context.getString(R.string.loty_money_end));
					}
					tvProgress.setText(scheme.jindu + "%");
					int baodi = 0;
					if ("1".equalsIgnoreCase(scheme.allBuy)) {
						tvBaodi.setText("全保");
						tvBaodi.setVisibility(View.VISIBLE);
					} else {
						// Guarantee as a whole percent of the scheme price using integer division.
						// Example: baodi 30, prices 200 gives 3000/200 = 15, shown as "保15%". A
						// non-numeric or zero price leaves baodi at 0, which hides the label.
						try {
							baodi = (Integer.valueOf(scheme.baodi) * 100)
									/ Integer.valueOf(scheme.prices);
						} catch (Exception e) {
						}
						if (baodi >= 100) {
							tvBaodi.setText("全保");
							tvBaodi.setVisibility(View.VISIBLE);
						} else {
							if (baodi != 0) {
								tvBaodi.setText("保" + baodi + "%");
								tvBaodi.setVisibility(View.VISIBLE);

							} else {
								tvBaodi.setVisibility(View.INVISIBLE);
							}
						}
					}
					/** 保底未满 */
					if (!"1".equalsIgnoreCase(scheme.allBuy)
							&& !Tools.canChuPiao(scheme.jindu,
									String.valueOf(baodi))) {
						tvLotyName.setTextColor(context.getResources()
								.getColor(R.color.hemai_orange_text));
						tvProgress.setTextColor(context.getResources()
								.getColor(R.color.hemai_orange_text));
					} else {
						tvLotyName.setTextColor(context.getResources()
								.getColor(R.color.default_red));
						tvProgress.setTextColor(context.getResources()
								.getColor(R.color.default_red));
					}
					// A guarantee of 90% or more forces red, overriding the orange chosen just
					// above.
					if (baodi >= 90) {
						tvLotyName.setTextColor(context.getResources()
								.getColor(R.color.default_red));
						tvProgress.setTextColor(context.getResources()
								.getColor(R.color.default_red));
					}
					tvFqrBaodi.setText(HemaiUtils.formatBaoDi(scheme.fqr_tc) + "%");
					tvProjectNo.setText(scheme.project_no);
					// 份数，保底份数，单份金额
					multipleView.setMaxValue(scheme.onsale);

					// A scheme with no shares left puts onsale into the minimum, the hint and
					// buyCount, so the buy click stops at its "at least one share" check.
					if (Integer.valueOf(scheme.onsale) <= 0) {
						multipleView.setMinValue(scheme.onsale);
						multipleView.etMutiLoty.setHint(scheme.onsale);
						buyCount = Integer.valueOf(scheme.onsale);
					} else {
						if (null != hemaiEntity) {
							if (null != hemaiEntity.buyNum) {
								int userNum = 0;
								// A non-integer buyNum counts as 0, and 0 leaves the input
								// untouched. Otherwise the prefill is capped at what is left:
								// buyNum 10 with onsale 6 puts "6" in the field.
								if (Utils.checkIsInteger(hemaiEntity.buyNum)) {
									userNum = Integer
											.valueOf(hemaiEntity.buyNum);
								}
								if (userNum != 0) {
									if (userNum < Integer.valueOf(scheme.onsale)) {
										multipleView.etMutiLoty.setText(userNum
												+ "");
									} else {
										multipleView.etMutiLoty
												.setText(scheme.onsale);
									}
								}
							}
						}
					}
					SpannableStringBuilder builder = new SpannableStringBuilder();
					builder.append("(剩余");
					builder.append(scheme.onsale);
					builder.append(getString(R.string.fen) + ")");
					tvRemaining.setText(builder);
					/** 购买的份数在这里初次初始化 **/
					maxCount = Integer.valueOf(scheme.onsale);
					unitPrice = Integer.valueOf(scheme.unit_price);
					int realCount = buyCount > maxCount ? maxCount : buyCount;
					totalAmount = unitPrice * realCount;

					tvTotalMoney.setText(totalAmount + "元");
					llContent.setVisibility(View.VISIBLE);
					llDetail.setVisibility(View.VISIBLE);
					tvDesc.setText(scheme.desc);

				} else {
					if( null != scheme ){
						Tools.showToast(context, scheme.response.msg);
					}else{
						errorRefreshView.setVisibility(View.VISIBLE);
					}
				}
			} catch (Exception e) {
				L.e(tagPrefix, "", e);
			}
		}
	});
	private OnClickListener buyClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (R.id.hmbuy_bt_bet == v.getId()) {
				StatService.trackCustomEvent(context, "hemaibuy_bet", "");
				// buyCount of 0 or less, also set by a sold-out scheme, stops here before any
				// login or balance check.
				if(buyCount <= 0){
					multipleView.etMutiLoty.requestFocus();
					Tools.showToast(context, "请至少购买一份");
					return;
				}
				
				// An empty user id means not logged in; autoLogin then reports through
				// loginListener or onActivityResult, and both re-enter joinHemai.
				if (!ShareUserLogin.getUserLoginInfo().getUSER_ID().equals("")) {
					// 已登录
					buyButton.setClickable(false);
					// The button is disabled until joinHandler's reply re-enables it. The balance
					// check applies only when balanceView has loaded usable money; a shortfall
					// opens wap payment instead of ordering.
					if (true == balanceView.GetUsableMoney
							&& totalAmount > balanceView.usableMoney) {
						// 余额不足
						// 拉起wap支付
						Utils.showWapPayDialog(context, totalAmount, tagPrefix);
						buyButton.setClickable(true);

					} else {
						joinHemai("");
					}
				} else {
					// 登录
					appLogin.autoLogin(context, loginRequestCode);
				}
			}
		}
	};
	
	private LoginListener loginListener = new LoginListener() {

		@Override
		public void loginSucc(int requestCode) {
			// After login the WeChat restriction is checked again, because the account that logged
			// in may be one the scheme excludes.
			if (!WeiXinLoginUtil.wxUserPreventHemai(context, "0")) {
				joinHemai("");
			}
		}

		@Override
		public void loginStart() {
		}

		@Override
		public void loginFail(int requestCode) {
			// Dismisses any waiting dialog left from an earlier attempt, since no request will
			// follow.
			if (null != waitingDialog) {
				waitingDialog.dismiss();
			}
		}
	};
	/**
	 * Guards run in order: WeChat restriction, pending nickname change, missing entity. payType is
	 * "" from this page's own paths and comes from the linked payment side through
	 * HemaiBuyCallback type 1.
	 */
	final void joinHemai(String payType) {
		/** 用户使用微信登录，且发起人设置不让微信用户参与合买 */
		if (WeiXinLoginUtil.wxUserPreventHemai(context, "0")) {
			buyButton.setClickable(true);
			return;
		}
		// Users flagged to change their nickname are sent to that screen first; its result 1024
		// brings them back into joinHemai through onActivityResult.
		if ("1".equalsIgnoreCase(ShareUserLogin.getUserLoginInfo().getModifyNickNameFlag())) {
			String params = "";
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("modify_nick_name_from", "hemai");
				params = jsonObject.toString();
			} catch (Exception e) {
			}
			CPJCFactory.getInstance().JumpToForResult(context, "HemaiBuy_ModifyNickName", params, 1024);
			buyButton.setClickable(true);
			return;
		}
		if (null == hemaiEntity) {
			return;
		}
		// A new waiting dialog is made only when none is showing, so a repeat call does not stack
		// a second dialog.
		if (null == waitingDialog
				|| (null != waitingDialog && !waitingDialog.isShowing())) {
			waitingDialog = Utils.getWaittingDialog(
					context,
					context.getString(R.string.buy_process));
		}

		BuyAccessor.joinHemai(
				context,
				joinHandler,
				new NetHandlerWhat(),
				hemaiEntity.loty_name,
				hemaiEntity.play_name,
				hemaiEntity.project_id,
				buyCount+"",
				keyVal,
				payType);

	}

	private final int joinCode = 1;
	NetHandler joinHandler = new NetHandler() {

		@Override
		protected void handleResultOfNet() {
			// Runs for every reply, so the dialog is closed and the button re-enabled whatever the
			// outcome.
			if (null != waitingDialog && waitingDialog.isShowing()) {
				waitingDialog.dismiss();
			}
			buyButton.setClickable(true);
		}

		@Override
		protected void handleResultOfNetSucc(Message msg) {

			BettingResponse bettingResponse = (BettingResponse) msg.obj;
			if (null == bettingResponse) {
				Tools.showToast(context, "投注失败");
			} else {
				if (null != bettingResponse
						&& bettingResponse.retCode != null) {
					
					// retCode "0" with errCode "2" means the order waits for payment; the response
					// JSON goes to the linked payment side as a type 1 message, and its result
					// returns as HemaiBuyCallback type 4.
					if ("0".equals(bettingResponse.retCode) && "2".equals(bettingResponse.errCode)) {
						// 需要用插件收银台支付
						CallMessage message = new CallMessage();
						message.info = bettingResponse.toJson();
						message.type = 1;
						payCallBackListener.callBack(message);
						return;
					}
					if ("0".equals(bettingResponse.retCode)) {
						String lotyCode = "";
						if (null != hemaiEntity) {
							lotyCode = hemaiEntity.loty_name;
						}
						// The "1" passed here marks success reached directly from this reply; the
						// payment path in HemaiBuyCallback passes "2".
						com.tencent.QQLottery.util.Tools.goToBuySuccess(context, lotyCode, "1", bettingResponse, tagPrefix + "BuySuccess");
					} else if ("-3000".equals(bettingResponse.retCode)) {
						// 充值
						if (null != hemaiEntity) {
							// Code -3000 sends a type 3 message with the bet JSON built by
							// buildBetJson. An empty string means building it failed, and nothing
							// is sent.
							String params = buildBetJson("2", bettingResponse);
							if (TextUtils.isEmpty(params)) {
								Tools.showToast(context, "deficiency params error");
								return;
							}
							CallMessage message = new CallMessage();
							message.info = params;
							message.type = 3;
							payCallBackListener.callBack(message);
						}
					} else if (bettingResponse.retCode.equals("-10")) {
						/** 登录过期，重新登录 */
						Tools.showToast(context, bettingResponse.msg);
						// Code -10 shows the server message and logs in again; success then
						// retries the join through loginListener or onActivityResult.
						appLogin.autoLogin(context, loginRequestCode);
					} else if (bettingResponse.retCode.equals("-1000")) {
						Utils.showTipsDialog(context, bettingResponse.msg);
					} else if (bettingResponse.retCode.equalsIgnoreCase("wx_no_hemei")) {
						Tools.showToast(context, getString(R.string.wx_user_no_support_hemai));
					} else {
						Tools.showToast(context, bettingResponse.msg);
					}
				}
			}
		}
	};
	
	private CallBackListener payCallBackListener;
	private CallBackListener hemaiCallbackListener;
	
	/**
	 * Receives messages from the CPJCFactory link made in onCreate: type 0 stores the listener
	 * used for outgoing payment messages, type 1 asks for a retry with a chosen pay type, and type
	 * 4 carries the final payment result.
	 */
	public class HemaiBuyCallback implements CallBackListener {
		
		public HemaiBuyCallback() {
		
		}

		@Override
		public void callBack(CallMessage message) {
			if (null == message) { return; }

			switch (message.type) {
			case 0:
				payCallBackListener = message.callBackListener;
				break;
			case 1:
				try {
					JSONObject jsonObject = new JSONObject(message.info);
					String payType = jsonObject.optString("payType");
					if (TextUtils.isEmpty(payType)) {
						Tools.showToast(context, "payType error");
						return;
					}
					// Rejoins with the pay type named by the payment side. A missing payType shows
					// a toast, and bad JSON is dropped without one.
					joinHemai(payType);
				} catch (Exception e) {
				}
				break;
				
			case 4:
				BettingResponse bettingResponse = BettingResponse.toObject(message.info);
				if (null != bettingResponse 
						&& bettingResponse.retCode != null) {
					// The payment result counts as a success only for retCode "0" with errCode
					// "0", "3" or "4"; any other result shows the server message.
					if ("0".equals(bettingResponse.retCode) && (
							bettingResponse.errCode.equals("0") 
							|| bettingResponse.errCode.equals("3") 
							|| bettingResponse.errCode.equals("4"))) {
						com.tencent.QQLottery.util.Tools.goToBuySuccess(context, hemaiEntity.loty_name, "2", bettingResponse, tagPrefix + "BuySuccess");
					} else {
						Tools.showToast(context, bettingResponse.msg);
					}
				}
				break;
			}
		}
	}
	
	/**
	 * Bundles type, the serialized response, lottery code, buy type "2" and the tag prefix for the
	 * payment side. It returns "" if JSON building throws, which the -3000 branch checks for.
	 */
	final String buildBetJson(String type, BettingResponse bettingResponse) {
		JSONObject jsonObject = new JSONObject();
		String info = "";
		try {
			jsonObject.put("type", type);
			jsonObject.put("bettingResponse", bettingResponse.toJson());
			jsonObject.put("lotteryCode", hemaiEntity.loty_name);
			jsonObject.put("buyType", "2");
			jsonObject.put("actionTag", tagPrefix);
			info = jsonObject.toString();
		} catch (Exception e) {
		}
		return info;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is only counted for statistics; it is then passed on unchanged, so default
		// back handling still runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			StatService.trackCustomEvent(context, "hemaibuy_back", "");
		}
		return super.onKeyDown(keyCode, event);
	}

    /**
     * 可点击文本，点击时交给传入的监听器处理
     */
    private class Clickable extends ClickableSpan implements OnClickListener {
        private final OnClickListener mListener;

        public Clickable(OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }
    }

}
