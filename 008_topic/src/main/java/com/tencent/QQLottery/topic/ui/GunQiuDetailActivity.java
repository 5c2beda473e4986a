/*
 * Shows the detail screen for one in-play match, which arrives as a JSON string extra. The screen
 * has a header, a web banner, and tabbed sections for live events, guessing, match data or
 * analysis, and chat. A weak-referenced handler drives the screen. Its message 0x3e8 hides the old
 * tab's views when the tab changes, selects the tab and requests that tab's data through
 * GunQiuNetAccessor, then re-posts itself after refreshDelay under certain conditions. Each
 * NetHandler reply checks currentTab before touching views, so a late reply for a tab the user has
 * left is dropped. Content views are created once, added to contentContainer, and afterwards only
 * refilled and shown again.
 */
package com.tencent.QQLottery.topic.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.model.BallRate;
import com.tencent.QQLottery.model.GunQiuListMatchBean;
import com.tencent.QQLottery.model.GunQiuOrderBean;
import com.tencent.QQLottery.topic.model.GuessBean;
import com.tencent.QQLottery.topic.model.GunQiuLiveShowBean;
import com.tencent.QQLottery.topic.model.GunQiuLqMatchBean;
import com.tencent.QQLottery.topic.model.GunQiuMatchBean;
import com.tencent.QQLottery.topic.model.GunqiuBetResultConfig;
import com.tencent.QQLottery.topic.model.HotChatBean;
import com.tencent.QQLottery.topic.model.JczqAnalysisData;
import com.tencent.QQLottery.topic.net.GunQiuNetAccessor;
import com.tencent.QQLottery.topic.view.GuessPayView;
import com.tencent.QQLottery.topic.view.GuessView;
import com.tencent.QQLottery.topic.view.GunQiuLqDataView;
import com.tencent.QQLottery.topic.view.GunQiuMatchDataView;
import com.tencent.QQLottery.topic.view.GunQiuUserInfoView;
import com.tencent.QQLottery.topic.view.HotChatCommentView;
import com.tencent.QQLottery.topic.view.HotChatView;
import com.tencent.QQLottery.topic.view.JczqAnalysisInfo;
import com.tencent.QQLottery.topic.view.LiveShowView;
import com.tencent.QQLottery.topic.view.ObservableScrollView;
import com.tencent.QQLottery.topic.view.OnGunQiuPayCallback;
import com.tencent.QQLottery.topic.view.OnViewStateChangedListener;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.appconfig.AppConfigUtil;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.QQLottery.view.sharePopupWindow;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.MemoryCache;
import com.tencent.cdk.util.NetUtils;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.lang.ref.WeakReference;

/**
 * 滚球赛果详情
 *
 */
public class GunQiuDetailActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener {
	
	/**
	 * Root of the inflated layout; every PluginUtils lookup in initViews searches under this view.
	 */
	private ViewGroup rootView;

	TopBar topBar;

	// HeaderView
	private TextView homeTeamName, guestTeamName, leagueName, scoreText, statusText;
	private ImageView homeLogo, guestLogo;

	// loading
	LinearLayout loadingLayout, reloadLayout;

	// 刷新进度
	View refreshProgress;

	// 直播等TAB
	CheckBox liveTab, guessTab, analysisTab, chatTab;
	CheckBox matchDataTab, jczqTab;


	LinearLayout contentContainer; // 容纳子控件的容器
	private LinearLayout analysisLayout;

	View tipView; // 用于显示错误信息

	private View headerProgress, loadingView, bottomBar;

	// webView
	WebView webView;

	ObservableScrollView scrollView; // 整体的scroll view
	private ImageView backToTopView; // 回顶部的图标
	private int bannerHeight; // 顶部banner的高度

	/**
	 * Parsed from the intent extra in onCreate. guessHandler later overwrites its statusCode, and
	 * also its team names when both are empty.
	 */
	GunQiuListMatchBean matchBean;
	/**
	 * Once true, the handler stops re-posting the periodic 0x3e8 refresh. It is recomputed after
	 * each successful guess reply.
	 */
	boolean matchStarted = false;
	/**
	 * Set to "gunqiulq" for basketball matches. It picks lqDataHandler over matchDataHandler on
	 * tab 20 and is sent with the guess request.
	 */
	String gameType = "gunqiu"; // 玩法

	/**
	 * Tab codes read by the handler: 0 live, 1 guess, 2 analysis container, 3 chat, 20 match data,
	 * 21 jczq analysis. Code 2 reaches the default branch of the refresh switch, so only its sub
	 * tabs 20 and 21 load anything.
	 */
	int currentTab = 1; // 当前选中栏目 ,默认竞猜
	/**
	 * Compared with currentTab on each 0x3e8. Only a change hides the old content and shows the
	 * loading view, so a timed refresh of the same tab updates views in place.
	 */
	int lastTab = -1; // 上一次选中栏目
	/**
	 * Milliseconds between timed refreshes. bindMatchInfo replaces the 5000 default with the
	 * "ballRate" config's listRate when that parses as an integer.
	 */
	long refreshDelay = 5000;

	/**
	 * Set in onResume and cleared in onPause; the refresh handler re-posts its timer only while
	 * this is true.
	 */
	boolean resumed = true;

	private ImageManager imageManager;

	HotChatView hotChatView; // 聊天广场
	HotChatCommentView hotChatCommentView; // 聊天输入框
	GuessView guessView; // 竞猜信息
	LiveShowView liveShowView; // 数据直播
	GunQiuMatchDataView matchDataView; // 技术统计
	JczqAnalysisInfo analysisInfo; // 竞彩分析
	/**
	 * Holds five views, created together on the first basketball data reply and reused afterwards.
	 */
	GunQiuLqDataView[] lqDataViews; // 篮球全场与各节数据

	GuessPayView guessPayView; // 支付

	GunQiuUserInfoView userInfoView; // 用户信息

	OnGunQiuPayCallback payCallback; // 支付完成回调

	/**
	 * Order matters here. matchBean and gameType must be set before bindMatchInfo reads them, and
	 * initViews must fill the view fields before bindMatchInfo and bindListeners use them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		rootView = (ViewGroup) inflateViewFromRes(R.layout.gunqiu_detail_main);
		that.setContentView(rootView);

		Intent intent = context.getIntent();
		// With no intent, the empty string is what reaches GunQiuListMatchBean.toObject.
		String matchInfo = "";
		if (intent != null) {
			matchInfo = intent.getStringExtra("param_page_info");
		}

		matchBean = GunQiuListMatchBean.toObject(matchInfo);
		// 篮球比赛 (GQLanQiuDetail) 按篮球竞猜
		if ("gunqiulq".equals(matchBean.lotteryName)) {
			gameType = "gunqiulq";
		}
		
		try{
			// matchStarted is true when the status code is above 1, for example "2". A non-numeric
			// or missing code leaves the previous value. Each instance of this screen keeps its
			// own value.
			matchStarted = Integer.parseInt(matchBean.statusCode) > 1;
		}catch (NumberFormatException e) {
			e.printStackTrace();
		}

		initViews();

		bindMatchInfo();

		bindListeners();
		
		// Clears any cached bet result config before requesting a fresh one. betConfigHandler
		// stores the reply under the same key, and onDestroy removes it again.
		MemoryCache.getInstance().removeValue("gunqiu_bet_result");
		GunQiuNetAccessor.getGunqiuBetResultConfig(context, betConfigHandler);
	}

	/**
	 * Restarts the refresh loop at once when the network is up; otherwise it swaps the scroll view
	 * for the error view. It also clears cached user data and reloads the banner page for this
	 * match's play_id.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		resumed = true;
		if(!NetUtils.isNetworkActive(context)){
			showNetworkError();
		}else{

			// Removing before sending keeps at most one 0x3e8 queued, so repeated resumes, or a
			// resume right after onCreate's own post, do not stack timers.
			refreshHandler.removeMessages(0x3e8);
			refreshHandler.sendEmptyMessage(0x3e8);
		}
		
		userInfoView.clearUserData();
		
		if(webView != null){
			String url = "http://m.lottery.example/m_app/betradar/sport_center.html?"
					+ "/app/zh/page/sportcenter16_slim#matchid_"+matchBean.play_id;
			webView.loadUrl(url);
		}
		
	}

	@Override
	protected void onPause() {
		// resumed is cleared before pending refreshes are removed, so a 0x3e8 handled later will
		// not re-post the timer.
		resumed = false;

		refreshHandler.removeMessages(0x3e8);
		
		if(webView != null){
			webView.loadUrl("");
		}

		super.onPause();
	}

	@Override
	protected void onDestroy() {
		MemoryCache.getInstance().removeValue("gunqiu_bet_result");
		super.onDestroy();
	}

	/**
	 * Looks up every view field under rootView and sizes the banner area. The 0x3ea retry calls it
	 * again, so it reassigns all fields and builds a new payCallback each time.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	final void initViews() {
		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, rootView, R.id.top_bar);
		refreshProgress = PluginUtils.findViewInViewPlugin(context, rootView, R.id.tip_view);
		errorRefreshView = (ErrorRefreshView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.error_refresh);
		loadingLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.gunqiu_loading_layout);

		homeTeamName = (TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.home_team_name);
		guestTeamName = (TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.guest_team_name);
		homeLogo = (ImageView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.home_logo);
		guestLogo = (ImageView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.guest_logo);
		leagueName = (TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.league_name);
		statusText = (TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.status_text);
		scoreText = (TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.score_text);
		reloadLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.gunqiu_reload_layout);

		scrollView = (ObservableScrollView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.total_container);
		liveTab = (CheckBox) PluginUtils.findViewInViewPlugin(context, rootView, R.id.gunqiu_live_tab);
		guessTab = (CheckBox) PluginUtils.findViewInViewPlugin(context, rootView, R.id.gunqiu_guess_tab);
		analysisTab = (CheckBox) PluginUtils.findViewInViewPlugin(context, rootView, R.id.gunqiu_analysis_tab);
		chatTab = (CheckBox) PluginUtils.findViewInViewPlugin(context, rootView, R.id.hot_chat_tab);
		analysisLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.gunqiu_analysis_tabs);
		matchDataTab = (CheckBox) PluginUtils.findViewInViewPlugin(context, rootView, R.id.match_data_tab);
		jczqTab = (CheckBox) PluginUtils.findViewInViewPlugin(context, rootView, R.id.jczq_tab);
		contentContainer = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.content_container);

		headerProgress = PluginUtils.findViewInViewPlugin(context, rootView, R.id.header_progress);
		loadingView = PluginUtils.findViewInViewPlugin(context, rootView, R.id.loading_view);
		bottomBar = PluginUtils.findViewInViewPlugin(context, rootView, R.id.bottom_bar);

		webView = (WebView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.gunqiu_webView);

		// 初始化webView的宽度以及处理背景色
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The banner area keeps a 320:218 ratio to the screen width, using integer division. For
		// example, a 1080 px wide screen gives 1080*218/320 = 735 px. onScrollChanged reuses this
		// height as its threshold.
		bannerHeight = dm.widthPixels * 218 / 320; // banner的尺寸是320*218

		// The reload layout, the loading layout and the WebView get the same size and position;
		// the WebViewClient and message 0x3eb switch between them by visibility.
		reloadLayout.setLayoutParams(new RelativeLayout.LayoutParams(dm.widthPixels, bannerHeight));
		loadingLayout.setLayoutParams(new RelativeLayout.LayoutParams(dm.widthPixels, bannerHeight));
		webView.setLayoutParams(new RelativeLayout.LayoutParams(dm.widthPixels, bannerHeight));
		webView.getSettings().setJavaScriptEnabled(true); // 加载支持js
		webView.setBackgroundColor(getResources().getColor(R.color.green_normal));
		
		guessPayView = (GuessPayView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.gqiu_guess_pay_view);
		hotChatCommentView = (HotChatCommentView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.hot_chat_comment);
		userInfoView = (GunQiuUserInfoView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.gunqiu_user_info_view);
		backToTopView = (ImageView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.back_to_top);
		
		// Forwards finished orders to userInfoView. guessHandler hands this callback to a
		// GuessView only when the first guess reply succeeds.
		payCallback = new OnGunQiuPayCallback(){

			@Override
			public void onPayFinished(GunQiuOrderBean orderBean) {
				userInfoView.onPayFinished(orderBean);
			}
			
		};
	}

	/**
	 * Reads the refresh interval, styles the top bar and error view, and fills the header from
	 * matchBean. It then selects the guess tab, starts the first refresh and installs the banner's
	 * WebViewClient.
	 */
	@SuppressLint("NewApi")
	final void bindMatchInfo() {
		
		String rateJson = AppConfigUtil.getConfigValue(context, "ballRate");
		
		if(!TextUtils.isEmpty(rateJson)){
			
			BallRate rateBean = BallRate.toObject(rateJson);
			
			try{
				
				// A non-numeric listRate leaves refreshDelay at its previous value.
				refreshDelay = Integer.parseInt(rateBean.listRate);
				
			}catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		
		imageManager = new ImageManager(context);

		topBar.setType(TopBar.TOPBAR_TYPE_OTHERS);
		topBar.controlShare("GunQiuDetail");
		topBar.setOthersRightBg(getResources().getDrawable(R.drawable.details_btn_shared_style));
		topBar.setTopBarBackground(new ColorDrawable(getResources().getColor(R.color.green_pressed)));
		topBar.setBackArrowBg(getResources().getDrawable(R.drawable.details_btn_shared_style));
		topBar.setTitle(matchBean.homeTeam + " VS " + matchBean.guestTeam);

		errorRefreshView.setRefresh(View.GONE);
		errorRefreshView.setBadNetWorkLogo(PluginUtils.getDrawableFromRes(context, R.drawable.bg_download_fault));
		errorRefreshView.setTextColor(PluginUtils.getColorFromRes(context, R.color.white), PluginUtils.getColorFromRes(context, R.color.green_text_normal));

		// 如果有headerProgress先关闭
		if (headerProgress != null) {
			headerProgress.setVisibility(View.GONE);
		}

		errorRefreshView.setVisibility(View.GONE);
		contentContainer.setVisibility(View.VISIBLE);
		scrollView.setVisibility(View.VISIBLE);

		// An empty score, or any score containing "-", shows the VS string instead. For example,
		// "" or "-" shows VS, while "2:1" is shown as is.
		if (TextUtils.isEmpty(matchBean.liveScore) || matchBean.liveScore.contains("-") ) {
			scoreText.setText(getString(R.string.gunqiu_vs));
		} else {
			scoreText.setText(matchBean.liveScore);
		}

		statusText.setText(matchBean.status);
		leagueName.setText(matchBean.league_name);
		homeTeamName.setText(matchBean.homeTeam);
		guestTeamName.setText(matchBean.guestTeam);

		imageManager.fetchBitmapFromGet(matchBean.homeImg, new Handler(), homeLogo, false);
		imageManager.fetchBitmapFromGet(matchBean.guestImg, new Handler(), guestLogo, false);

		// On the first call the guess listener is not attached yet, so checking the box posts
		// nothing; selectTab is called directly to apply the guess tab's visibility rules.
		guessTab.setChecked(true);
		// 初始化选中竞猜
		selectTab(guessTab);
		showLoading();

		// First refresh. With currentTab at its default of 1 and lastTab at -1, the handler treats
		// it as a tab change: it clears the container, shows loading and requests guess data.
		refreshHandler.removeMessages(0x3e8);
		refreshHandler.sendEmptyMessage(0x3e8);

		// Uses the WebView's tag as an error flag. The tag is cleared when a page starts and set
		// to the error code on failure; onPageFinished reveals the page only while the tag is
		// still null.
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {

				webView.setTag(null);

				super.onPageStarted(view, url, favicon);

				if (reloadLayout != null) {
					reloadLayout.setVisibility(View.INVISIBLE);
				}
				if (webView != null) {
					webView.setVisibility(View.INVISIBLE);
				}
				if (loadingLayout != null) {
					loadingLayout.setVisibility(View.VISIBLE);
				}

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				if (webView.getTag() == null) {
					// Asks for message 0x3eb two seconds later, which hides the loading and reload
					// layouts and shows the WebView.
					refreshHandler.sendEmptyMessageDelayed(0x3eb, 2 * 1000);
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				if (loadingLayout != null) {
					loadingLayout.setVisibility(View.INVISIBLE);
				}
				if (webView != null) {
					webView.setVisibility(View.INVISIBLE);
				}
				if (reloadLayout != null) {
					reloadLayout.setVisibility(View.VISIBLE);
					reloadLayout.setClickable(true);
				}
				// Storing the code stops the following onPageFinished from scheduling 0x3eb, so
				// the reload layout stays visible.
				webView.setTag(errorCode);
			}

		});

	}

	/**
	 * Wires the share button, the tab boxes, the banner retry, the network retry and the
	 * back-to-top icon. Each tab listener acts only when its box becomes checked: it stores its
	 * tab code, then removes any pending 0x3e8 and posts one immediately.
	 */
	final void bindListeners() {
		topBar.setOthersRightClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The share dialog's payload is built from matchBean.toShareJson.
				sharePopupWindow dialog = new sharePopupWindow(context, "GunQiuDetail", matchBean.toShareJson(), "0");

				dialog.setShareSource("GunQiuDetail");

				dialog.showShareDlg(R.style.Dialog_Fullscreen);

			}
		});

		// 直播
		liveTab.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// The live tab leaves selectTab to the handler's case 0, which runs right
					// after this post.
					currentTab = 0;
					refreshHandler.removeMessages(0x3e8);
					refreshHandler.sendEmptyMessage(0x3e8);
				}
			}
		});

		// 竞猜
		guessTab.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					currentTab = 1;
					selectTab(guessTab);
					refreshHandler.removeMessages(0x3e8);
					refreshHandler.sendEmptyMessage(0x3e8);
				}
			}
		});

		// 竞彩分析
		analysisTab.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The analysis tab posts no refresh itself. Checking matchDataTab fires that
				// listener, which sets tab 20 and posts, so opening analysis shows match data
				// first.
				if (isChecked) {
					currentTab = 2;
					selectTab(analysisTab);
					matchDataTab.setChecked(true);
				}
			}
		});

		// 聊天广场
		chatTab.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					currentTab = 3;
					selectTab(chatTab);
					refreshHandler.removeMessages(0x3e8);
					refreshHandler.sendEmptyMessage(0x3e8);
				}
			}
		});
		
		//赛事数据
		matchDataTab.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					
					currentTab = 20;
					refreshHandler.removeMessages(0x3e8);
					refreshHandler.sendEmptyMessage(0x3e8);
				}
			}
		});
		
		//竞彩分析
		jczqTab.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					// Makes jczqTab unclickable while it is selected and unchecks matchDataTab, so
					// the two sub tabs behave as a pair.
					CheckBox checkBox = jczqTab;
					
					checkBox.setClickable(false);
					
					if (matchDataTab.getId() != checkBox.getId()) {

						matchDataTab.setChecked(false);
						matchDataTab.setClickable(true);
					}

					if (jczqTab.getId() != checkBox.getId()) {

						jczqTab.setChecked(false);
						jczqTab.setClickable(true);
					}
					
					currentTab = 21;
					
					refreshHandler.removeMessages(0x3e8);
					refreshHandler.sendEmptyMessage(0x3e8);
				}
			}
		});

		// 网页加载失败的布局点击重新加载
		reloadLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The reload layout stays unclickable until onReceivedError sets it clickable
				// again, so a second tap cannot start a parallel load.
				reloadLayout.setClickable(false);
				
				String url = "http://m.lottery.example/m_app/betradar/sport_center.html?"
						+ "/app/zh/page/sportcenter16_slim#matchid_"+matchBean.play_id;
				webView.loadUrl(url);
			}
		});

		errorRefreshView.setListener(new ErrorRefreshView.refreshListener() {

			@Override
			public void refresh() {
				// Starts the retry sequence: 0x3e9 hides the error view and shows progress, then
				// 0x3ea rebuilds the screen 500 ms later.
				refreshHandler.sendEmptyMessage(0x3e9);
			}
		});

		// 点击回到顶部
		backToTopView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				scrollView.fullScroll(View.FOCUS_UP);
			}
		});

		// This activity receives the scroll callbacks that drive the back-to-top icon.
		scrollView.setScrollViewListener(this);
	}

	/**
	 * 选中TAB
	 *
	 * @param checkBox
	 */
	final void selectTab(CheckBox checkBox) {
		
		Utils.hideInput(context);

		checkBox.setClickable(false);
		// 取消所有非此TAB
		if (liveTab.getId() != checkBox.getId()) {
			liveTab.setChecked(false);
			liveTab.setClickable(true);
		}

		if (guessTab.getId() != checkBox.getId()) {
			guessTab.setChecked(false);
			guessTab.setClickable(true);
			guessPayView.setVisibility(View.GONE);
			userInfoView.setVisibility(View.GONE);
		} else {
			// User info is shown on the guess tab only while the pay view is closed; GuessView's
			// state listener toggles it afterwards.
			if (!guessPayView.isGuessPayShowing()) {
				userInfoView.setVisibility(View.VISIBLE);
			}
		}

		if (analysisTab.getId() != checkBox.getId()) {
			analysisTab.setChecked(false);
			analysisTab.setClickable(true);
			analysisLayout.setVisibility(View.GONE);
			
			matchDataTab.setChecked(false);
			jczqTab.setChecked(false);
		} else {
			analysisLayout.setVisibility(View.VISIBLE);
		}
		
		if (chatTab.getId() != checkBox.getId()) {
			chatTab.setChecked(false);
			chatTab.setClickable(true);
			hotChatCommentView.setVisibility(View.GONE);
		}else{
			hotChatCommentView.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 显示内容
	 */
	final void showContent() {
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}

		if (contentContainer != null) {
			contentContainer.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 显示Loading布局，否则已有的内容会在中间spinner的地方显示
	 */
	final void showLoading() {
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
		}

		if (contentContainer != null) {
			if (tipView != null) {
				tipView.setVisibility(View.GONE);
			}

			contentContainer.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Only swaps views; the retry button on errorRefreshView restarts loading through 0x3e9.
	 */
	final void showNetworkError(){
		
		if(scrollView != null){
			scrollView.setVisibility(View.GONE);
		}
		
		if(errorRefreshView != null){
			errorRefreshView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Holds the activity through a WeakReference, so delayed messages do not keep a finished
	 * screen alive; once the activity has been collected, every message is ignored. It handles
	 * 0x3e8 (refresh the current tab), 0x3e9 and 0x3ea (the two retry steps) and 0x3eb (reveal the
	 * banner page).
	 */
	static class NoLeakHandler extends Handler {
		WeakReference<GunQiuDetailActivity> activityRef;

		public NoLeakHandler(GunQiuDetailActivity activity) {
			activityRef = new WeakReference<GunQiuDetailActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {

			GunQiuDetailActivity activity = activityRef.get();

			if (activity == null) {
				return;
			}

			switch (msg.what) {

			case 0x3e8:

				if (activity.currentTab != activity.lastTab) {
					activity.showLoading();
					
					if (activity.tipView != null) {
						activity.tipView.setVisibility(View.GONE);
					}
					
					if (activity.contentContainer != null) {

						// Hides only the six content view types; the tip view was hidden just
						// above. Each reply handler makes its own view visible again.
						int childCount = activity.contentContainer.getChildCount();

						for (int i = 0; i < childCount; i++) {
							View view = activity.contentContainer.getChildAt(i);
							
							if (view != null) {
								if (view instanceof LiveShowView 
									|| view instanceof GunQiuMatchDataView
									|| view instanceof GunQiuLqDataView
									|| view instanceof JczqAnalysisInfo
									|| view instanceof GuessView
									|| view instanceof HotChatView) {
									view.setVisibility(View.GONE);
								}
							}
						}
					}
				}

				switch (activity.currentTab) {

				case 0:
					activity.selectTab(activity.liveTab);
					GunQiuNetAccessor.getLiveShow(activity.context, activity.liveShowHandler, activity.matchBean.play_id);
					break;

				case 1:
					activity.selectTab(activity.guessTab);
					GunQiuNetAccessor.getGuessData(activity.context, activity.guessHandler, activity.gameType, activity.matchBean.play_id);
					break;
					
				case 3:
					activity.selectTab(activity.chatTab);
					GunQiuNetAccessor.getHotChatData(activity.context, activity.hotChatHandler, activity.matchBean.play_id);
					break;
					
				case 20:
					
					// Case 20 makes matchDataTab unclickable and unchecks jczqTab; then it picks
					// the basketball or football data request by gameType.
					CheckBox checkBox = activity.matchDataTab;
					
					checkBox.setClickable(false);

					if (activity.matchDataTab.getId() != checkBox.getId()) {

						activity.matchDataTab.setChecked(false);
						activity.matchDataTab.setClickable(true);
					}

					if (activity.jczqTab.getId() != checkBox.getId()) {

						activity.jczqTab.setChecked(false);
						activity.jczqTab.setClickable(true);
					}
					
					if ("gunqiulq".equals(activity.gameType)) {
						GunQiuNetAccessor.getLqMatchData(activity.context, activity.lqDataHandler, activity.matchBean.play_id);
					} else {
						GunQiuNetAccessor.getMatchData(activity.context, activity.matchDataHandler, activity.matchBean.play_id);
					}
					break;
					
				case 21:
					
					CheckBox jczqBox = activity.jczqTab;
					
					jczqBox.setClickable(false);
					
					if (activity.matchDataTab.getId() != jczqBox.getId()) {

						activity.matchDataTab.setChecked(false);
						activity.matchDataTab.setClickable(true);
					}

					if (activity.jczqTab.getId() != jczqBox.getId()) {

						activity.jczqTab.setChecked(false);
						activity.jczqTab.setClickable(true);
					}
					
					// Analysis is fetched at most until analysisInfo exists. After that the view
					// is only shown again, with no network call, and tab 21 is also left out of
					// the timed refresh below.
					if(activity.analysisInfo != null){
						
						activity.analysisInfo.setVisibility(View.VISIBLE);
						activity.showContent();
					}else{
						GunQiuNetAccessor.getAllData(activity.context, activity.analysisHandler, activity.matchBean.betmid);
					}
					
					break;

				default:
					break;

				}

				// Updated after the switch, so the next timed tick on the same tab skips the
				// hide-and-load step.
				activity.lastTab = activity.currentTab; // 更新上一次的Tab
				
				// With refreshDelay 5000, on the guess tab, and a status code of "1", another
				// 0x3e8 fires in 5 s. A code of "2", a paused screen, or tab 3 or 21 ends the
				// chain until a tab change or onResume posts again.
				if (activity.resumed && !activity.matchStarted 
						&& activity.currentTab != 3
						&& activity.currentTab != 21) {
					activity.refreshHandler.sendEmptyMessageDelayed(0x3e8, activity.refreshDelay);
				}
				break;
				
			//重新刷新时取消error_refresh_layout显示
			case 0x3e9:				
				activity.errorRefreshView.setVisibility(View.GONE);
				if (activity.refreshProgress != null) {
					activity.refreshProgress.setVisibility(View.VISIBLE);
				}
				// Gives the progress view 500 ms on screen before the rebuild in 0x3ea.
				activity.refreshHandler.sendEmptyMessageDelayed(0x3ea, 500);
				break;

			// 重新刷新
			case 0x3ea:
				
				// The full setup is rerun only when the network is back. bindMatchInfo then
				// re-posts 0x3e8 itself; otherwise the error view returns. The progress view is
				// hidden either way.
				if(NetUtils.isNetworkActive(activity.context)){
					activity.initViews();
	
					activity.bindMatchInfo();
	
					activity.bindListeners();
				}else{
					activity.showNetworkError();
				}

				if (activity.refreshProgress != null) {
					activity.refreshProgress.setVisibility(View.GONE);
				}

				break;
				
			// 网页加载完成，显示webView
			case 0x3eb:
				
				// Reached two seconds after a page finished with no error tag.
				if (activity.loadingLayout != null) {

					activity.loadingLayout.setVisibility(View.INVISIBLE);
				}

				if (activity.reloadLayout != null) {
					activity.reloadLayout.setVisibility(View.INVISIBLE);
				}

				if (activity.webView != null) {
					activity.webView.setVisibility(View.VISIBLE);
				}

				break;
				
			default:
				break;
			}
		}
	}

	/**
	 * 刷新handler,按refreshDelay间隔刷新
	 */
	NoLeakHandler refreshHandler = new NoLeakHandler(GunQiuDetailActivity.this);

	/**
	 * 直播数据的回调
	 */
	Handler liveShowHandler = new NetHandler() {
		protected void handleResultOfNetSucc(Message msg) {

			try {
				if (currentTab == 0) {

					GunQiuLiveShowBean liveBean = (GunQiuLiveShowBean) msg.obj;
					if (liveBean != null && liveBean.liveList != null && liveBean.liveList.size() > 0) {
						showContent();

						if (liveShowView != null) {
							liveShowView.setData(liveBean.liveList);
							liveShowView.setVisibility(View.VISIBLE);
						} else {
							liveShowView = new LiveShowView(context);
							liveShowView.setData(liveBean.liveList);
							contentContainer.addView(liveShowView);
						}

						bottomBar.setVisibility(View.VISIBLE);
					} else {
						String content = getString(R.string.gunqiuliveerrormsg);
						String info = getString(R.string.gunqiuinfo);

						showContent();
						bottomBar.setVisibility(View.GONE);

						LayoutInflater inflater = LayoutInflater.from(context);
						if (tipView == null) {
							// Inflated with contentContainer only for layout params and not
							// attached, then added once with MATCH_PARENT params. Later errors on
							// any tab only rewrite its two texts and show it.
							tipView = (LinearLayout) inflater.inflate(R.layout.error_tip_view, contentContainer, false);
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
							tipView.setLayoutParams(params);
							contentContainer.addView(tipView);
						}
						TextView contentText = (TextView) tipView.findViewById(R.id.error_content);
						TextView infoText = (TextView) tipView.findViewById(R.id.info_content);

						contentText.setText(content);
						infoText.setText(info);

						tipView.setVisibility(View.VISIBLE);

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * 篮球赛事数据
	 */
	Handler lqDataHandler = new NetHandler() {
		// Ignores replies unless tab 20 is current. The five views are created once and added to
		// the container.
		protected void handleResultOfNetSucc(Message msg) {
			if (currentTab != 20) {
				return;
			}
			GunQiuLqMatchBean bean = (GunQiuLqMatchBean) msg.obj;
			showContent();
			// 20 为全场, 21 起为第1节、第2节…
			if (lqDataViews == null) {
				lqDataViews = new GunQiuLqDataView[5];
				for (int i = 0; i < lqDataViews.length; i++) {
					lqDataViews[i] = new GunQiuLqDataView(context);
					contentContainer.addView(lqDataViews[i]);
				}
			}
			for (int i = 0; i < lqDataViews.length; i++) {
				// View i receives code 20 + i, so the five views take codes 20 to 24; a view whose
				// setData returns false is hidden.
				lqDataViews[i].setVisibility(lqDataViews[i].setData(bean, 20 + i) ? View.VISIBLE : View.GONE);
			}
			bottomBar.setVisibility(View.VISIBLE);
		}
	};

	/**
	 * 赛事数据
	 */
	Handler matchDataHandler = new NetHandler() {
		// The local matchBean here is the statistics reply, not the activity's field. A non-empty
		// keyDataMap creates or refills the data view; anything else shows the tip view with the
		// match error text.
		protected void handleResultOfNetSucc(Message msg) {
			try {
				if (currentTab == 20) {

					GunQiuMatchBean matchBean = (GunQiuMatchBean) msg.obj;
					if (matchBean.keyDataMap != null && matchBean.keyDataMap.size() > 0) {
						showContent();

						if (matchDataView == null) {
							matchDataView = new GunQiuMatchDataView(context);
							matchDataView.initView(matchBean);
							contentContainer.addView(matchDataView);
						} else {
							matchDataView.initView(matchBean);
							matchDataView.setVisibility(View.VISIBLE);
						}

						bottomBar.setVisibility(View.VISIBLE);
					} else {
						String content = getString(R.string.gunqiumatcherror);
						String info = getString(R.string.gunqiuinfo);

						showContent();
						bottomBar.setVisibility(View.GONE);

						LayoutInflater inflater = LayoutInflater.from(context);
						if (tipView == null) {
							tipView = (LinearLayout) inflater.inflate(R.layout.error_tip_view, contentContainer, false);
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
							tipView.setLayoutParams(params);
							contentContainer.addView(tipView);
						}
						TextView contentText = (TextView) tipView.findViewById(R.id.error_content);
						TextView infoText = (TextView) tipView.findViewById(R.id.info_content);

						contentText.setText(content);
						infoText.setText(info);

						tipView.setVisibility(View.VISIBLE);

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * 竞猜信息回调
	 */
	Handler guessHandler = new NetHandler() {

		@Override
		protected void handleResultOfNetSucc(Message msg) {

			try {
				if (currentTab == 1) {

					GuessBean guessBean = (GuessBean) msg.obj;
					if (guessBean != null && guessBean.isOk()) {
						showContent();
						
						// The state copied here is what the next 0x3e8 tick checks before deciding
						// whether to re-post.
						matchBean.statusCode =  guessBean.state;
						
						try{
							matchStarted = Integer.parseInt(matchBean.statusCode) > 1;
						}catch (NumberFormatException e) {
							e.printStackTrace();
						}
						
						if (tipView != null) {
							tipView.setVisibility(View.GONE);
						}
						
						if(userInfoView != null){
							userInfoView.refreshUserInfo(guessBean.userInfo);
						}
						
						if (guessView == null) {
							guessView = new GuessView(context);
							guessView.setOnGunQiuPayCallback(payCallback);
							guessView.setUpView(gameType, matchBean.play_id, guessBean, guessPayView);
							guessView.setOnViewStateChangedListener(new OnViewStateChangedListener() {
								
								@Override
								public void onShow() {
									if(currentTab == 1){
										userInfoView.setVisibility(View.GONE);
									}
								}
								
								@Override
								public void onHidden() {
									if(currentTab == 1){
										userInfoView.setVisibility(View.VISIBLE);
									}
								}
							});
							contentContainer.addView(guessView);
						} else {
							guessView.setUpView(gameType, matchBean.play_id, guessBean, guessPayView);
							guessView.setVisibility(View.VISIBLE);
						}
						
						// Fills in team names from the reply only when both are empty, then
						// retitles the top bar; a single missing name is left as it is.
						if(TextUtils.isEmpty(matchBean.homeTeam) && TextUtils.isEmpty(matchBean.guestTeam)){
							
							matchBean.homeTeam = guessBean.home;
							matchBean.guestTeam = guessBean.away;
							
							topBar.setTitle(matchBean.homeTeam + " VS " + matchBean.guestTeam);
						}
						
						bottomBar.setVisibility(View.GONE);

					} else {
						// On a failed reply, a new GuessView is set up with a null bean and no pay
						// callback; an existing one is only shown again with its earlier data.
						showContent();
						if (guessView == null) {
							guessView = new GuessView(context);
							guessView.setUpView(gameType, matchBean.play_id, null, guessPayView);
							guessView.setOnViewStateChangedListener(new OnViewStateChangedListener() {
								
								@Override
								public void onShow() {
									if(currentTab == 1){
										userInfoView.setVisibility(View.GONE);
									}
								}
								
								@Override
								public void onHidden() {
									if(currentTab == 1){
										userInfoView.setVisibility(View.VISIBLE);
									}
								}
							});
							contentContainer.addView(guessView);
						} else {
							guessView.setVisibility(View.VISIBLE);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	};

	/**
	 * 聊天广场
	 */
	Handler hotChatHandler = new NetHandler() {

		@Override
		protected void handleResultOfNetSucc(Message msg) {
			// Ignores replies unless tab 3 is current. The chat view is created on the first reply
			// and seeded with its list. On a good reply with entries, the view is cleared and
			// refilled. Otherwise the tip view shows the chat error text and the chat view is
			// hidden. Chat is left out of the timed refresh, so its data reloads only on entering
			// the tab or on resume.
			try {
				if (currentTab == 3) {

					HotChatBean chatBean = (HotChatBean) msg.obj;
					if (hotChatView == null) {
						hotChatView = new HotChatView(context);
						hotChatView.addDataSet(matchBean.play_id, chatBean.list);
						hotChatView.setHotChatCommentView(hotChatCommentView);
						contentContainer.addView(hotChatView);
					} else {
						hotChatView.setVisibility(View.VISIBLE);
					}

					if (chatBean != null && chatBean.isOk() && chatBean.list != null && chatBean.list.size() > 0) {
						showContent();
						if (hotChatView != null) {
							hotChatView.clearData();
							hotChatView.addDataSet(matchBean.play_id, chatBean.list);
							hotChatView.setVisibility(View.VISIBLE);
						}

						bottomBar.setVisibility(View.GONE);
					} else {
						String content = getString(R.string.chat_error);
						String info = getString(R.string.gunqiuinfo);

						showContent();
						bottomBar.setVisibility(View.GONE);
						LayoutInflater inflater = LayoutInflater.from(context);
						if (tipView == null) {
							tipView = (LinearLayout) inflater.inflate(R.layout.error_tip_view, contentContainer, false);
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
							tipView.setLayoutParams(params);
							contentContainer.addView(tipView);
						}
						TextView contentText = (TextView) tipView.findViewById(R.id.error_content);
						TextView infoText = (TextView) tipView.findViewById(R.id.info_content);

						contentText.setText(content);
						infoText.setText(info);

						tipView.setVisibility(View.VISIBLE);
						if (hotChatView != null) {
							hotChatView.setVisibility(View.GONE);
						}
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * 竞彩分析
	 */
	Handler analysisHandler = new NetHandler() {

		@Override
		protected void handleResultOfNetSucc(Message msg) {
			// Reads the tab once, so the check below uses a single snapshot of currentTab.
			int currenTab = currentTab;

			try {

				if (currenTab == 21) {

					JczqAnalysisData bean = (JczqAnalysisData) msg.obj;

					// A retCode of "-1" shows the server's message as a toast and returns. A null
					// response or retCode "0" builds the analysis view once with the home and
					// guest names, or shows the existing one, and then shows the content.
					if (bean.response == null || !bean.response.retCode.equalsIgnoreCase("1")) {
						if (bean.response != null && bean.response.retCode.equalsIgnoreCase("-1")) {
							Tools.showToast(context, bean.response.msg);
							return;
						} else if (bean.response == null || bean.response.retCode.equalsIgnoreCase("0")) {

							if (analysisInfo == null) {
								analysisInfo = new JczqAnalysisInfo(context);
								analysisInfo.bindLayout();
								analysisInfo.setData(bean, matchBean.homeTeam, matchBean.guestTeam);
								analysisInfo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
								contentContainer.addView(analysisInfo);
							} else {
								analysisInfo.setVisibility(View.VISIBLE);

							}

							showContent();

							return;
						}
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Caches the bet result config in MemoryCache under "gunqiu_bet_result" for other code to
	 * read. A null reply leaves the key removed, since onCreate cleared it.
	 */
	Handler betConfigHandler = new NetHandler(){

		@Override
		protected void handleResultOfNetSucc(Message msg) {
			GunqiuBetResultConfig bean = (GunqiuBetResultConfig) msg.obj;
			
			if(bean != null){
				try{
					MemoryCache.getInstance().putValue("gunqiu_bet_result", bean);
				}catch (Exception e) {
				
				}
			}
		}
		
	};
	
	/**
	 * Routes successful login returns. Code 1025 goes to the chat view and 1027 to the guess view;
	 * 1028 and 1029 call the user info view with 2 and 1. Any view that is still null is skipped,
	 * and results other than RESULT_OK are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			case 1025: // 聊天广场登录
				if(hotChatView != null){
					hotChatView.loginCallback();
				}
				break;
				
			case 1027: // 竞猜登录
				if(guessView != null){
					guessView.loginCallback();
				}
				break;
				
			case 1028:
				if(userInfoView != null){
					userInfoView.loginCallback(2);
				}
				break;
				
			case 1029:
				if(userInfoView != null){
					userInfoView.loginCallback(1);
				}
				break;
			default:
				break;
			}
		}
	}


	/**
	 * The back-to-top icon appears only on tabs 20 and 21, once the scroll passes bannerHeight.
	 * With a bannerHeight of 735, t = 800 on tab 20 shows it, t = 800 on tab 1 leaves it as it
	 * was, and t = 700 hides it.
	 */
	@Override
	public void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {

		if(t > bannerHeight){
			
			if(currentTab == 20 || currentTab == 21){
				backToTopView.setVisibility(View.VISIBLE);
			}
			
		}else{
			backToTopView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * A back key press while the pay view is visible closes that view and consumes the event. Any
	 * other key, or back with the pay view closed, goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean onKeyDown = false;
		
		if(event.getAction() == KeyEvent.ACTION_DOWN	&&
		   keyCode == KeyEvent.KEYCODE_BACK){
			
			if(guessPayView != null && guessPayView.getVisibility() == View.VISIBLE){
				guessPayView.setVisibility(View.GONE);
				onKeyDown = true;
			}
			
		}
		
		if(!onKeyDown){
			onKeyDown = super.onKeyDown(keyCode, event);
		}
		
		return onKeyDown;
		
	}
}
