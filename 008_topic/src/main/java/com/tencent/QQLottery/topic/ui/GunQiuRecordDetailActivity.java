/*
 * Shows the detail of one in-play betting record whose JSON arrives in the launching intent under
 * "param_page_info". onCreate parses that JSON for the project number, binds the views, and sets
 * up the top bar, error view and share button, then requests the detail from the network.
 * recordHandler fills the views when the reply comes back, choosing panels, icons and backgrounds
 * by lottery name and draw state. A separate request, made only for a logged-in user, loads the
 * avatar through userImageHandler. shareKey is the only value carried from the detail reply into
 * the share payload, and the error view's refresh repeats the same load with the same projectNo.
 */
package com.tencent.QQLottery.topic.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.model.GunQiuRecordDetailBean;
import com.tencent.QQLottery.model.UserImage;
import com.tencent.QQLottery.net.accessor.UserAccessor;
import com.tencent.QQLottery.topic.net.GunQiuNetAccessor;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.GunQiuUtils;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.QQLottery.view.sharePopupWindow;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.pdk.plugin.utils.PluginUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 滚球彩票详情
 */
public class GunQiuRecordDetailActivity extends BaseActivity {

	private ViewGroup rootView;

	private TopBar topBar;

	/** 彩种图标 */
	ImageView lotteryIcon;

	/** 结果：赢 or 输 */
	ImageView statusIcon;

	/**
	 * These three views are combined, in this order, into the picture built for sharing.
	 */
	View headerPanel, sharePanel, footerPanel;

	/** 税后奖金 */
	TextView moneyAfterTaxText;

	/** 主队 */
	TextView homeTeamText;

	/** 客队 */
	TextView guestTeamText;

	/** 玩法名称 */
	TextView playNameText;

	/** 参与金额 */
	TextView payMoneyText;

	/** 赔率 */
	TextView oddText;

	/** 购买时间 */
	TextView createTimeText;

	/** 用户头像 */
	ImageView userAvatar;

	/** 中奖或未中奖时显示的内容 */
	LinearLayout statusPanel;

	/**
	 * Taken from the intent bean, not from the network reply; refreshListener reuses it for each
	 * retry.
	 */
	String projectNo;

	/**
	 * Parsed from the intent extra; the share payload is built from this bean, not from the detail
	 * returned by recordHandler.
	 */
	GunQiuRecordDetailBean recordBean;

	// 北单彩种列表
	LinearLayout gunQiuPanel;

	// 竞彩篮球列表
	LinearLayout gunQiuLqPanel;

	TextView lqTzResultText;
	TextView lqMatchResultText;

	/**
	 * Made visible at the start of every load and hidden by recordHandler's handleResultOfNet.
	 */
	LinearLayout loadingPanel;

	/** 中大奖时显示 */
	LinearLayout statusPanelLayout;
	
	TextView tzResultText;
	
	TextView matchResultText;
	
	private TextView investLabelText, currencyNameText;

	ImageManager imageManager;

	/**
	 * Stays an empty string until a reply with retCode "0" sets it, so sharing before that sends
	 * "" as shareKey.
	 */
	String shareKey = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = (ViewGroup) inflateViewFromRes(R.layout.gunqiu_record_detail_activity);
		that.setContentView(rootView);
		imageManager = new ImageManager(context);

		String info = getIntent().getStringExtra("param_page_info");
		// A parse failure is swallowed here, leaving recordBean and projectNo null, and the load
		// at the end of onCreate still runs with a null project number.
		try {
			recordBean = GunQiuRecordDetailBean.toObject(info);
			projectNo = recordBean.projectNo;
		} catch (Exception e) {
		}

		loadingPanel = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				rootView, R.id.loading);
		errorRefreshView = (ErrorRefreshView) PluginUtils.findViewInViewPlugin(
				context, rootView, R.id.error_refresh);

		topBar = (TopBar) findViewById(R.id.topbar);
		headerPanel = PluginUtils.findViewInViewPlugin(context, rootView,
				R.id.header_panel);
		sharePanel = PluginUtils.findViewInViewPlugin(context, rootView,
				R.id.share_panel);
		footerPanel = PluginUtils.findViewInViewPlugin(context, rootView,
				R.id.footerPanel);
		statusIcon = (ImageView) PluginUtils.findViewInViewPlugin(context,
				rootView, R.id.board_status_img);
		userAvatar = (ImageView) PluginUtils.findViewInViewPlugin(context,
				rootView, R.id.header_img);

		// This looks up the same share_panel id as sharePanel, so making it visible on a big win
		// shows the share panel.
		statusPanelLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				rootView, R.id.share_panel);

		moneyAfterTaxText = (TextView) PluginUtils.findViewInViewPlugin(
				context, rootView, R.id.amount_text); // 奖金总额
		currencyNameText = (TextView) PluginUtils.findViewInViewPlugin(
				context, rootView, R.id.currency_name_text);
		lotteryIcon = (ImageView) PluginUtils.findViewInViewPlugin(context,
				rootView, R.id.lottery_icon);
		homeTeamText = (TextView) PluginUtils.findViewInViewPlugin(context,
				rootView, R.id.home_text);
		guestTeamText = (TextView) PluginUtils.findViewInViewPlugin(context,
				rootView, R.id.guest_text);

		playNameText = (TextView) PluginUtils.findViewInViewPlugin(context,
				rootView, R.id.play_name_text);

		tzResultText = (TextView) PluginUtils.findViewInViewPlugin(context,
				rootView, R.id.tz_result);
		
		matchResultText = (TextView) PluginUtils.findViewInViewPlugin(context,
				rootView, R.id.match_result);

		investLabelText = (TextView) PluginUtils.findViewInViewPlugin(context,
				rootView, R.id.invest_label_text);

		payMoneyText = (TextView) PluginUtils.findViewInViewPlugin(context,
				rootView, R.id.invest_text);

		oddText = (TextView) PluginUtils.findViewInViewPlugin(context,
				rootView, R.id.odd_text);

		createTimeText = (TextView) PluginUtils.findViewInViewPlugin(context,
				rootView, R.id.buy_time);

		statusPanel = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				rootView, R.id.header_panel_context);
		
		// The label reads "投注" followed by the currency name and a colon, and the bare name is
		// shown beside the amount.
		investLabelText.setText("投注" + GunQiuUtils.getCurrency(context).getName() + ":");
		currencyNameText.setText(GunQiuUtils.getCurrency(context).getName());

		gunQiuLqPanel = (LinearLayout) PluginUtils.findViewInViewPlugin(
				context, rootView, R.id.tz_result_board1);
		gunQiuPanel = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				rootView, R.id.tz_result_board2);
		lqTzResultText = (TextView) PluginUtils.findViewInViewPlugin(context,
				rootView, R.id.tz_result_board1_item1);
		lqMatchResultText = (TextView) PluginUtils.findViewInViewPlugin(context,
				rootView, R.id.tz_result_board1_item2);

		topBar.setType(TopBar.TOPBAR_TYPE_OTHERS);
		topBar.controlShare("GunQiuRecordDetail");
		topBar.setOthersRightBg(getResources().getDrawable(
				R.drawable.arrow_down));

		topBar.setTitle(context.getString(R.string.sportterydetail));
		topBar.setTopBarBackground(PluginUtils.getDrawableFromRes(context,
				R.color.blue_topbar_blue));
		topBar.setBackArrowBg(getResources().getDrawable(
				R.drawable.arrow_down));

		errorRefreshView.setRefresh(View.GONE);
		errorRefreshView.setBadNetWorkLogo(PluginUtils.getDrawableFromRes(
				context, R.drawable.bad_network));
		errorRefreshView.setListener(refreshListener);
		errorRefreshView.setTextColor(PluginUtils.getColorFromRes(context,
				R.color.BackGroundColor), PluginUtils.getColorFromRes(context,
				R.color.boldTextColor));

		// The avatar is requested only for a logged-in user; otherwise userAvatar keeps the image
		// from the layout.
		if (AppLogin.checkLogin()) {
			UserAccessor.getUserImageURL(context, userImageHandler,
					new NetHandlerWhat(), ShareUserLogin.getUserLoginInfo()
							.getUSER_ID());
		}

		topBar.setOthersRightClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// jsonObj stays null only if parsing recordBean's JSON throws; if a later put
				// throws, the partly filled object is still shared.
				JSONObject jsonObj = null;
				try {
					jsonObj = new JSONObject(recordBean.toJson());
					jsonObj.put("owner", ShareUserLogin.getUserLoginInfo()
							.getUSER_ID());
					jsonObj.put("shareKey", shareKey);
					jsonObj.put("ownernick", ShareUserLogin.getUserLoginInfo()
							.getUserName());
				} catch (JSONException e) {
				}

				if (jsonObj != null) {
					sharePopupWindow sharePopupWindow = new sharePopupWindow(
							context,
							"GunQiuRecordDetail",
							jsonObj.toString(), "0");
					sharePopupWindow
							.setShareSource("GunQiuRecordDetail");
					sharePopupWindow.showShareDlg(R.string.intercept_share);
					sharePopupWindow.setShareContent(new sharePopupWindow.ShareContent() {
						@Override
						public Bitmap getPicBitmap(int shareTypde) {
							// Renders the header, share and footer panels into one bitmap for the
							// chosen share type, using the cache path from getPicPath.
							return ImageManager.mixtureSharePicture(context,
							shareTypde, getPicPath(), new View[] { headerPanel, sharePanel,
							footerPanel });
						}
						@Override
						public String getPicPath() {
							return Tools.getCacheImagePath(context);
						}
					});
				}
			}
		});

        // The load is started last, after every view and handler it touches has been bound.
        loadRecordDetail(projectNo);
	}

	/**
	 * 错误刷新监听
	 */
	private ErrorRefreshView.refreshListener refreshListener = new ErrorRefreshView.refreshListener() {
		@Override
		public void refresh() {
			loadRecordDetail(projectNo);
		}
	};

	/**
	 * 加载战绩详情记录
	 * 
	 * @param projectNo
	 */
	final void loadRecordDetail(String projectNo) {
		// Each load shows the loading panel and hides the error view first, so a retry from the
		// error view starts from the same state as the first load.
		loadingPanel.setVisibility(View.VISIBLE);
		errorRefreshView.setVisibility(View.GONE);
		GunQiuNetAccessor.getGunQiuRecordDetail(context,
				recordHandler, projectNo);
	}

	/**
	 * Only success is handled here; a failed request or an image whose isOk() is false leaves the
	 * avatar unchanged.
	 */
	private Handler userImageHandler = new NetHandler() {
		@Override
		protected void handleResultOfNetSucc(Message msg) {
			UserImage userimg = null;
			userimg = (UserImage) msg.obj;
			if (null != userimg && userimg.isOk()) {
				imageManager.fetchBitmapFromGet(userimg.imgUrl,
						new Handler(), userAvatar, false, true);
			}
		}
	};

	/**
	 * Handles the detail reply: a network error shows the error view, handleResultOfNet hides the
	 * loading panel, and a success fills the page.
	 */
	private Handler recordHandler = new NetHandler() {

		@Override
		protected void handleResultOfNetError() {
			// 网络错误
			errorRefreshView.setVisibility(View.VISIBLE);
		}

		@Override
		protected void handleResultOfNet() {
			loadingPanel.setVisibility(View.GONE);
		}

		@Override
		protected void handleResultOfNetSucc(Message msg) {
			// Despite its name, this becomes true only for drawState "82" or "85", and it later
			// selects the big-winner header background.
			boolean dataError = false;
			GunQiuRecordDetailBean recordDetail = (GunQiuRecordDetailBean) msg.obj;
			try {
				if (recordDetail != null) {
					// retCode must equal "0", ignoring case, before any view is filled; any other
					// code shows the error view. A null retCode throws instead, the catch below
					// swallows it, and the error view stays hidden.
					if (recordDetail.retCode.equalsIgnoreCase("0")) {
                        moneyAfterTaxText.setText(recordDetail.moneyAfterTax);
						homeTeamText.setText(recordDetail.homeTeamName);
						guestTeamText.setText(recordDetail.guestTeamName);
						playNameText.setText(recordDetail.playNameCn);
						payMoneyText.setText(recordDetail.payMoney);
						oddText.setText(recordDetail.odd);
						createTimeText.setText(recordDetail.createTimeFormat);
						shareKey = recordDetail.shareKey;

						// "gunqiu" shows the board2 result panel and "gunqiulq" shows the board1
						// panel, each with its own result texts; any other name leaves both panels
						// as the layout set them.
						if ("gunqiu".equalsIgnoreCase(recordDetail.lotteryName)) {
							gunQiuLqPanel.setVisibility(View.GONE);
							gunQiuPanel.setVisibility(View.VISIBLE);
							tzResultText.setText(recordDetail.tzResult);
							matchResultText.setText(recordDetail.matchResult);
						} else if ("gunqiulq"
								.equalsIgnoreCase(recordDetail.lotteryName)) {
							gunQiuLqPanel.setVisibility(View.VISIBLE);
							gunQiuPanel.setVisibility(View.GONE);
							lqTzResultText.setText(recordDetail.tzResult);
							lqMatchResultText.setText(recordDetail.matchResult);
						}

						/**
						 * 中大奖
						 */
						// 大奖
						if ("82".equalsIgnoreCase(recordDetail.drawState) || "85".equalsIgnoreCase(recordDetail.drawState)) {
							// drawState "82" or "85" shows the status layout, the niu star icon,
							// the highlighted result colour and the board_status_btn background.
							statusPanelLayout.setVisibility(View.VISIBLE);
							statusIcon
									.setBackgroundDrawable(PluginUtils
											.getDrawableFromRes(context,
													R.drawable.icon_star_niu));
							tzResultText.setTextColor(PluginUtils.getColorFromRes(context,
								R.color.gunqiu_luckdraw_txt_color));
							statusPanel
									.setBackgroundDrawable(PluginUtils
											.getDrawableFromRes(
													context,
													R.drawable.board_status_btn));
							dataError = true;
						} 
						
						// drawState "0" or "72" gets the ku star on a gray panel, and "90" gets
						// the die star on a gray panel. Each value matches at most one of these
						// checks, and any other drawState keeps the icon and panel background from
						// the layout.
						if ("0".equalsIgnoreCase(recordDetail.drawState) || "72".equalsIgnoreCase(recordDetail.drawState)) {
							statusIcon
									.setBackgroundDrawable(PluginUtils
											.getDrawableFromRes(context,
													R.drawable.icon_star_ku));
							statusPanel
									.setBackgroundDrawable(PluginUtils
											.getDrawableFromRes(
													context,
													R.drawable.board_status_gray_btn));
						}

						if ("90".equalsIgnoreCase(recordDetail.drawState)) {
							statusIcon
									.setBackgroundDrawable(PluginUtils
											.getDrawableFromRes(context,
													R.drawable.icon_star_die));
							statusPanel
									.setBackgroundDrawable(PluginUtils
											.getDrawableFromRes(
													context,
													R.drawable.board_status_gray_btn));
						}

						// The lottery icon and header background follow the same lottery name as
						// the result panels. For example, lotteryName "gunqiulq" with drawState
						// "85" gives the basketball icon and the blue big-winner header, while
						// "gunqiu" with "0" gives the beidan icon and the normal black header.
						if ("gunqiu".equalsIgnoreCase(recordDetail.lotteryName)) {
							// 北单
							lotteryIcon
									.setImageDrawable(PluginUtils
											.getDrawableFromRes(context,
													R.drawable.beidan_default_icon));

							if (dataError) {
								headerPanel
										.setBackgroundDrawable(PluginUtils
												.getDrawableFromRes(
														context,
														R.drawable.board_header_black_big_winner));
							} else {
								headerPanel
										.setBackgroundDrawable(PluginUtils
												.getDrawableFromRes(
														context,
														R.drawable.board_header_black_new));
							}
						} else if ("gunqiulq".equalsIgnoreCase(recordDetail.lotteryName)) {
							// 篮球
							lotteryIcon
									.setImageDrawable(PluginUtils
											.getDrawableFromRes(
													context,
													R.drawable.basketball_chance_lottery_default_icon));

							if (dataError) {
								headerPanel
										.setBackgroundDrawable(PluginUtils
												.getDrawableFromRes(
														context,
														R.drawable.board_header_blue_big_winner));
							} else {
								headerPanel
										.setBackgroundDrawable(PluginUtils
												.getDrawableFromRes(
														context,
														R.drawable.board_header_blue_normal));
							}
						}
					} else {
						// A reply with retCode other than "0" leaves every field unfilled and
						// shows the error view for a retry.
						errorRefreshView.setVisibility(View.VISIBLE);
					}
				} else {
					// A null reply object is treated the same as a failed retCode.
					errorRefreshView.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {}
		}

	};
}
