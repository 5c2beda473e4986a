/*
 * Shows a single football match page: a header with teams, start time, status and score, a row of
 * checkbox tabs, and one shared content container that each tab fills. Each tab listener unchecks
 * the other tabs, sets currentTab, clears the container and sends a request, and the matching
 * NetHandler draws its result only if currentTab still points at that tab. The shared state views
 * (loading, content, error, empty) are switched by showLoading, showContent, showError and
 * showEmpty. While the page is resumed, refreshHandler runs repeating 30-second tasks that reload
 * the score and, on the live-scene tab, the scene data. Comments are paged through the server's
 * queryCommentById method, and new ones are posted through addComment, with a login step first if
 * needed.
 */
package com.tencent.other.live.ui;

import com.tencent.other.R;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.QQLottery.model.LiveMatchBean;
import com.tencent.QQLottery.model.Response;
import com.tencent.QQLottery.net.parse.ResopnseParse;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.QQLottery.view.ErrorRefreshView.refreshListener;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.ploy.NoNetCachePloy;
import com.tencent.other.common.model.BiFenLiveBean;
import com.tencent.other.common.model.JczqAnalysisData;
import com.tencent.other.common.model.JczqOuPeiData;
import com.tencent.other.common.model.JczqShiKuangData;
import com.tencent.other.common.model.JczqYaPeiData;
import com.tencent.other.common.model.ZqmfPinglunInfo;
import com.tencent.other.common.network.LiveAccessor;
import com.tencent.other.common.parse.ZqmfPinglunInfoParse;
import com.tencent.other.common.util.OtherConstants;
import com.tencent.other.view.DataIntelligenceTopView;
import com.tencent.other.view.FloatScrollView;
import com.tencent.other.view.FloatScrollView.ScrollListener;
import com.tencent.other.view.JczqAnalysisInfo;
import com.tencent.other.view.JczqCube;
import com.tencent.other.view.JczqOuPeiInfo;
import com.tencent.other.view.JczqPinglunView;
import com.tencent.other.view.JczqPinglunView.OnLoadPinglunListener;
import com.tencent.other.view.JczqShiKuangInfo;
import com.tencent.other.view.JczqYaPeiInfo;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 竞彩足球比赛页：比分、情报、分析、赔率、实况与点评
 */
public class LiveScoreZqMatchActivity extends BaseActivity implements ScrollListener {
	ImageView statusIcon;
	/** 点评相关 */
	JczqPinglunView pinglunView;
	/**
	 * Selected tab code: 0 for qingbao, 1 for analysis, 2 for scene, 3 for European odds, 4 for
	 * Asian odds, 5 for comments. Handlers compare it against their own code and drop responses
	 * that arrive after the user has switched tabs.
	 */
	int currentTab = 0;
	/**
	 * Set when a scroll-triggered page load starts and cleared in
	 * commentHandler.handleResultOfNet, so only one extra page request runs at a time.
	 */
	boolean loadingComments = false;
	/**
	 * Zero-based page sent as "page" in loadCommentsInline. Page 0 means replace the list and show
	 * the full-page loading and error states; later pages append quietly.
	 */
	int commentPage = 0;
	EditText commentInput;
	private Button submitButton;
	ProgressDialog progressDialog;

	/**
	 * Both tasks are created in onResume, re-post themselves every 30000 ms, and are removed and
	 * set to null in onPause.
	 */
	Runnable scoreRefreshTask;
	Runnable sceneRefreshTask;
	String hostName;
	String guestName;
	ViewGroup rootView;
	private TopBar topBar;
	CheckBox tabQingbao;
	CheckBox tabAnalysis;
	CheckBox tabOdds;
	CheckBox tabScene;
	CheckBox tabComment;
	CheckBox tabEuropeOdds;
	CheckBox tabAsiaOdds;
	RelativeLayout commentLayout;
	LinearLayout oddsLayout;
	TextView matchTimeText;
	TextView guestScoreText;
	TextView hostScoreText;
	TextView statusText;
	TextView vsText;
	/**
	 * Static so other classes can read the switch and the match keys without holding this
	 * activity. onDestroy clears the switch and callback only when they still belong to this
	 * instance.
	 */
	public static CheckBox cbContentSwitch;
	public static String changCi;
	public static String gameDate;
	String matchId;
	private String pageFrom;
	LinearLayout contentContainer;
	private View loadingView, infoView, emptyView;
	JczqAnalysisData analysisData;
	/**
	 * Static listener for cbContentSwitch, installed through setContentSwitchCallback and cleared
	 * in onDestroy.
	 */
	static ContentSwitchCallback contentSwitchCallback;
	AppLogin appLogin;

	/**
	 * Finishes a comment submission that had to wait for login. Only the SUBMIT_COMMENT_OK request
	 * code leads to a new submission.
	 */
	private AppLogin.LoginListener loginListener = new AppLogin.LoginListener() {
		public void loginSucc(int requestCode) {

			if (requestCode == BConstants.SUBMIT_COMMENT_OK) {

				commentPage = 0;
				submitComment();
			}
		}

		public void loginStart() {

		}

		// A failed login forwards the same request code to the factory's login jump, so
		// onActivityResult can finish the action once the result comes back.
		public void loginFail(int requestCode) {
			CPJCFactory.getInstance().JumpToForResult(context, "loginListener_loginFail", "", requestCode);
		}
	};

	/**
	 * Receives one page of comments. On retCode "0" it fills pinglunView, and any other code is
	 * shown as a toast. Parse and cast errors are swallowed, so a bad response leaves the list
	 * unchanged.
	 */
	Handler commentHandler = new NetHandler() {
		protected void handleResultOfNetSucc(Message msg) {

			try
			{
				ZqmfPinglunInfo response = (ZqmfPinglunInfo) msg.obj;
				if (response != null)
				{
					if (response.retCode != null)
					{
						if ("0".equalsIgnoreCase(response.retCode))
						{
							// The first page replaces the list; this covers the first load,
							// pull-to-refresh and the reload after a successful post.
							if (commentPage == 0)
								pinglunView.clearData();

							pinglunView.addData(response, matchId);

							// totalCount that is missing or not numeric leaves total at 0, so the
							// check below removes the footer and no further pages are offered.
							int total = 0;

							try {

								total = Integer.parseInt(response.totalCount);

							} catch (Exception e) {
							}

							// Example: 20 comments shown with totalCount "25" keeps the footer, so
							// scrolling can request the next page; at 25 of 25 it is removed.
							if (pinglunView.getPinglunCount() >= total)
								pinglunView.removeFooter();
							else
								pinglunView.addFooter();

							// A new pinglunView is built on every comments-tab selection and is
							// only attached to the container after its first page arrives, and
							// never attached twice.
							if (commentPage == 0 && contentContainer.indexOfChild(pinglunView) == -1)
								contentContainer.addView(pinglunView);

						}
						else
						{
							Tools.showToast(context, response.retMsg);
						}
					}
				}

			}
			catch (Exception e)
			{

			}
		};

		// Errors on later pages are ignored so the loaded list stays visible; only a first-page
		// failure replaces the content with the retry view.
		protected void handleResultOfNetError() {
			if (commentPage == 0) {
				showError(false, commentRetry);
			}
		};

		@Override
		protected void handleResultOfNoNet() {
			if (commentPage == 0) {
				showError(false, commentRetry);
			}
		};

		// Clears the in-flight flag and ends the list's loading indicator. The content is revealed
		// only for the first page and only if the comments tab is still selected.
		@Override
		protected void handleResultOfNet() {
			loadingComments = false;
			pinglunView.setLoadEnd();
			if (commentPage == 0 && currentTab == 5) {
				showContent();
			}
		};
	};

	/**
	 * Result of posting a comment. Success clears the input and reloads comments from page 0 so
	 * the new entry appears.
	 */
	private Handler addCommentHandler = new NetHandler() {
		protected void handleResultOfNetSucc(Message msg) {

			try
			{
				Response response = (Response) msg.obj;
				if (response != null)
				{
					if (response.retCode != null)
					{
						if ("0".equalsIgnoreCase(response.retCode))
						{
							commentPage = 0;
							commentInput.setText("");
							loadCommentsInline();
						}
						else
						{
							Tools.showToast(context, response.msg);
						}
					}
				}
			}
			catch (Exception e)
			{

			}
		};

		// Dismisses the dialog shown by submitComment, whatever the result was.
		@Override
		protected void handleResultOfNet() {
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
		};
	};

	/**
	 * Live-scene result, used both for tab selection and for the 30-second background refresh that
	 * sets isRefreshing.
	 */
	Handler sceneHandler = new NetHandler() {
		protected void handleResultOfNetSucc(Message msg) {
			JczqShiKuangData data = (JczqShiKuangData) msg.obj;
			// Drops the result if the user has left the scene tab (code 2) since the request was
			// sent.
			if (currentTab != 2 || data == null) {
				return;
			}

			if (data.response == null) {
				showError(false, sceneRetry);
			} else {
				try {

					// During a background refresh, the empty ("1") and message ("-1") codes are
					// ignored, so the view already on screen is not replaced or toasted every 30
					// seconds.
					if (!isRefreshing) {
						if ("1".equals(data.response.retCode)) {
							showEmpty(false);
							return;
						}

						if ("-1".equals(data.response.retCode)) {
							Tools.showToast(context, data.response.msg);
							return;
						}
					}
					showContent();

					String retCode = data.response.retCode;
					// Only "0" rebuilds the view: events are sorted by time and a fresh
					// JczqShiKuangInfo replaces whatever the container held, so refreshes do not
					// stack copies.
					if (retCode.equalsIgnoreCase("0"))
					{
						data.sortByTime();
						JczqShiKuangInfo info = new JczqShiKuangInfo(context);
						info.bindLayout();
						info.setData(data);

						contentContainer.removeAllViews();
						contentContainer.addView(info);

					}
				}
				catch (Exception e)
				{

				}
			}
		}

		@Override
		protected void handleResultOfNet() {
			// A background refresh leaves the visible state alone; only a user-triggered load
			// switches from loading to content.
			if (currentTab == 2 && !isRefreshing) {
				showContent();
			}
		};

		// Background refresh failures are silent; a user-triggered failure shows the retry view
		// wired to sceneRetry.
		protected void handleResultOfNetError() {
			if (!isRefreshing) {
				showError(false, sceneRetry);
			}
		}

	};

	/**
	 * Asian-odds result for tab code 4. retCode "1" shows the empty view, "-1" shows the server
	 * message as a toast, and anything else shows the content; only "0" builds a view.
	 */
	Handler asiaOddsHandler = new NetHandler() {

		protected void handleResultOfNetSucc(Message msg) {
			// A null object or a tab change makes the handler return before retCode is read.
			if (currentTab != 4 || msg.obj == null)
				return;

			JczqYaPeiData data = (JczqYaPeiData) msg.obj;
			String retCode = data.retCode;

			if (retCode.equalsIgnoreCase("1"))
			{
				showEmpty(false);
			}
			else if (retCode.equalsIgnoreCase("-1"))
			{
				Tools.showToast(context, data.msg);
			}
			else
			{
				showContent();

				if (retCode.equalsIgnoreCase("0"))
				{
					JczqYaPeiInfo info = new JczqYaPeiInfo(context);
					info.bindLayout();
					info.setData(data);

					// Only adds the view when the container is empty, so a second response for the
					// same selection does not add a duplicate table.
					if (contentContainer.getChildCount() <= 0) {
						contentContainer.addView(info);
					}
				}
			}
		}

		protected void handleResultOfNetError() {
			if (currentTab == 4) {
				showError(false, asiaOddsRetry);
			}
		};

		@Override
		protected void handleResultOfNet() {
			if (currentTab == 4) {
				showContent();
			}
		};
	};

	/**
	 * European-odds result for tab code 3, with the same retCode rules as the Asian handler and
	 * errors swallowed by the catch.
	 */
	Handler europeOddsHandler = new NetHandler() {
		protected void handleResultOfNetSucc(Message msg) {
			JczqOuPeiData data = (JczqOuPeiData) msg.obj;
			if (currentTab != 3 || data == null)
				return;

			try
			{
				String retCode = data.retCode;
				if (retCode.equalsIgnoreCase("1"))
				{
					showEmpty(false);
				}
				else if (retCode.equalsIgnoreCase("-1"))
				{
					Tools.showToast(context, data.msg);
				}
				else
				{
					showContent();

					if (retCode.equalsIgnoreCase("0"))
					{
						JczqOuPeiInfo info = new JczqOuPeiInfo(context);
						info.bindLayout();
						info.setData(data);

						if (contentContainer.getChildCount() <= 0) {
							contentContainer.addView(info);
						}
					}
				}

			}
			catch (Exception e)
			{
			}
		};

		protected void handleResultOfNetError() {
			showError(false, europeOddsRetry);
		};

		@Override
		protected void handleResultOfNet() {
			if (currentTab == 3) {
				showContent();
			}
		};
	};

	/**
	 * Analysis result for tab code 1. The parsed object is kept in analysisData so reselecting the
	 * tab can redraw it without a new request.
	 */
	Handler analysisHandler = new NetHandler(context) {
		protected void handleResultOfNetSucc(Message msg) {
			if (currentTab != 1 || msg.obj == null) {
				return;
			}

			try
			{
				analysisData = (JczqAnalysisData) msg.obj;

				if (analysisData.retCode.equalsIgnoreCase("1"))
				{
					// Unlike the odds handlers, passes true, so the header info block is hidden
					// along with the content.
					showEmpty(true);
				}
				else if (analysisData.retCode.equalsIgnoreCase("-1"))
				{
					Tools.showToast(context, analysisData.msg);
				}
				else
				{
					showContent();
					if (analysisData.retCode.equalsIgnoreCase("0"))
					{
						JczqAnalysisInfo info = new JczqAnalysisInfo(context);
						info.bindLayout();
						info.setData(analysisData, hostName, guestName);
						contentContainer.addView(info);
					}
				}
			}
			catch (Exception e)
			{
			}
		}

		// Shows the retry view and hides the header block, wired to analysisRetry.
		protected void handleResultOfNetError() {
			showError(true, analysisRetry);
		};
	};

	/**
	 * Retry for analysis also reloads the score, because showError(true, ...) hid the header that
	 * the score fills.
	 */
	refreshListener analysisRetry = new refreshListener() {
		public void refresh() {
			LiveAccessor.getBifenLive(context, scoreHandler, new NetHandlerWhat(), matchId);
			showLoading(true);
			LiveAccessor.getLiveZqAnalysisInfo(context, analysisHandler, new NetHandlerWhat(), matchId);
		}
	};

	/**
	 * Odds retries only show the loading view and repeat the request for their own tab.
	 */
	refreshListener europeOddsRetry = new refreshListener() {
		public void refresh() {
			showLoading(false);
			LiveAccessor.getLiveZqEuropeOdds(context, europeOddsHandler, new NetHandlerWhat(), matchId);
		}
	};

	refreshListener asiaOddsRetry = new refreshListener() {
		public void refresh() {
			showLoading(false);
			LiveAccessor.getLiveZqAsiaOdds(context, asiaOddsHandler, new NetHandlerWhat(), matchId);
		}
	};

	refreshListener sceneRetry = new refreshListener() {
		public void refresh() {
			showLoading(false);
			// Reset so the retried response is handled as a user load and can show empty, toast or
			// error states.
			isRefreshing = false;
			LiveAccessor.getLiveZqScene(context, sceneHandler, new NetHandlerWhat(), matchId);
		}
	};

	/**
	 * Restarts comments from page 0, which brings back the full-page loading view.
	 */
	refreshListener commentRetry = new refreshListener() {

		public void refresh() {

			commentPage = 0;
			loadCommentsInline();
		}

	};

	/**
	 * Runs on the thread that created the activity, where the periodic refresh tasks are posted.
	 */
	Handler refreshHandler = new Handler();
	Boolean isRefreshing = false;

	private FloatScrollView scrollView;
	private LinearLayout headerContainer;
	DataIntelligenceTopView topView;

	/**
	 * Fills the match header from a score response. The start time is shown as month-day, weekday
	 * and time. The status code picks the dot icon, the text color and whether numeric scores
	 * replace the "vs" label.
	 */
	Handler scoreHandler = new NetHandler(context) {
		protected void handleResultOfNetSucc(Message msg) {

			BiFenLiveBean score = (BiFenLiveBean) msg.obj;
			if (score != null) {
				((TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.host_name)).setText(score.hostName);
				((TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.guest_name)).setText(score.guestName);
				hostName = score.hostName;
				guestName = score.guestName;

				try {
					// match_start_time is taken as seconds and turned into milliseconds by
					// appending "000": "1500000000" becomes 1500000000000. A missing or
					// non-numeric value throws, and the catch leaves the time text unchanged.
					Date startDate = new Date(Long.valueOf(score.match_start_time + "000"));

					SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE);
					// 时间转化为字符串
					String showTime = formatter.format(startDate);
					String[] showTimes = showTime.split(" ");
					// 转化成星期
					Calendar cld = Calendar.getInstance();
					cld.setTime(startDate);
					// Calendar numbers Sunday as 1 and Monday as 2; this remaps to Monday=1
					// through Sunday=7 to match the keys in weekdayNames. Example: Saturday 7
					// becomes 6.
					int cldInt = cld.get(Calendar.DAY_OF_WEEK);
					if (cldInt == Calendar.SUNDAY) {
						cldInt = 7;
					} else {
						cldInt -= 1;
					}

					String cldDes = weekdayNames.get(String.valueOf(cldInt));
					cldDes = "周" + cldDes;
					if (!TextUtils.isEmpty(cldDes)) {
						// Example: "06-15 19:30" on a Saturday becomes "06-15(周六)19:30".
						showTime = showTimes[0] + "(" + cldDes + ")" + showTimes[1];
						matchTimeText.setText(showTime);
					} else {
						matchTimeText.setText(showTime);
					}

				} catch (Exception e) {

				}
				// go_time is shown first and can be overwritten below for codes "05" and "06".
				statusText.setText(score.go_time);
				boolean isFinish = false;
				String status = score.match_status;
				if (!TextUtils.isEmpty(status)) {
					// Codes "01" to "04" set the flag named isFinish, which gives the red dot and
					// the "hong" color; every other code gets the gray style.
					if (status.equalsIgnoreCase("02") || status.equalsIgnoreCase("03") || status.equalsIgnoreCase("01")
							|| status.equalsIgnoreCase("04")) {
						isFinish = true;
					}
				}
				if (isFinish) {
					statusIcon.setBackgroundResource(R.drawable.dot_icon);
					statusText.setTextColor(context.getResources().getColor(R.color.hong));
				} else {
					if (!TextUtils.isEmpty(score.match_status) && score.match_status.equalsIgnoreCase("05")) {
						statusText.setText(context.getString(R.string.match_finish));
					}

					// For "06", the status text becomes the half-time score built from host_sbf
					// and guest_sbf.
					if ("06".equalsIgnoreCase(score.match_status)) {
						status = "半场" + score.host_sbf + ":" + score.guest_sbf;
						statusText.setText(status);
					}

					statusIcon.setBackgroundResource(R.drawable.dot_icon_gray);
					statusText.setTextColor(context.getResources().getColor(R.color.gray));
				}
				// Second pass: codes "01" to "04" plus "06" hide the "vs" label and show host_bf
				// and guest_bf in the score fields.
				status = score.match_status;
				if (!TextUtils.isEmpty(status)) {
					if (status.equalsIgnoreCase("02") || status.equalsIgnoreCase("03") || status.equalsIgnoreCase("01")
							|| status.equalsIgnoreCase("04") || status.equalsIgnoreCase("06")) {
						isFinish = true;
					}
				}
				if (isFinish) {
					vsText.setVisibility(View.GONE);
					guestScoreText.setText(score.guest_bf);
					hostScoreText.setText(score.host_bf);
				} else {
					vsText.setVisibility(View.VISIBLE);
				}

                    // The floating top view shows "vs" only for "05" and "host:guest" scores for
                    // any other code.
                    String vs = !"05".equalsIgnoreCase(score.match_status) ? (score.host_bf + ":" + score.guest_bf) : "vs";
                    topView.setData(score.hostName, score.guestName, vs);
            }
        }
    };
	/**
	 * Weekday number (Monday=1 to Sunday=7) to the Chinese day character; filled in onCreate and
	 * read by scoreHandler.
	 */
	Map<String, String> weekdayNames = new HashMap<String, String>();

	/**
	 * Requests page commentPage of comments, 10 per page, for matchId. The result goes to
	 * commentHandler.
	 */
	private void loadCommentsInline() {
		try {
			if (commentPage == 0) {
				showLoading(false);
			}
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("method", "queryCommentById");
			params.put("matchId", matchId);
			params.put("page", String.valueOf(commentPage));
			params.put("pageSize", "10");

			// The user id is sent only when someone is logged in.
			if (!TextUtils.isEmpty(ShareUserLogin.getUserLoginInfo().getUSER_ID())) {
				params.put("uid", ShareUserLogin.getUserLoginInfo().getUSER_ID());
			}

			NetAccessor.exec(new NoNetCachePloy(context, "queryCommentById", params, new ZqmfPinglunInfoParse(),
					commentHandler, new NetHandlerWhat()));
		} catch (Exception e) {
			// An exception while building the request clears the flag, so a later scroll can try
			// again.
			loadingComments = false;
		}
	}

	/** 切换亚盘/欧赔子标签的选中状态，并刷新比分 */
	private void setTabStateInline(CheckBox tab) {
		// Used by both odds sub-tabs: reloads the score, makes the chosen sub-tab unclickable and
		// gives it the "undo" color, and resets the other sub-tab.
		LiveAccessor.getBifenLive(context, scoreHandler, new NetHandlerWhat(), matchId);
		tab.setClickable(false);
		tab.setTextColor(context.getResources().getColor(R.color.undo));

		if (tabEuropeOdds.getId() != tab.getId()) {
			tabEuropeOdds.setChecked(false);
			tabEuropeOdds.setClickable(true);
			tabEuropeOdds.setTextColor(context.getResources().getColor(R.color.gray));
		}

		if (tabAsiaOdds.getId() != tab.getId()) {
			tabAsiaOdds.setChecked(false);
			tabAsiaOdds.setClickable(true);
			tabAsiaOdds.setTextColor(context.getResources().getColor(R.color.gray));
		}
	}

	/**
	 * Inflates the page, reads the match keys from the intent, looks up all views, installs the
	 * tab and input listeners, and finally checks the analysis tab so its listener triggers the
	 * first load.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		rootView = (ViewGroup) inflateViewFromRes(R.layout.zq_score_page);
		that.setContentView(rootView);
		weekdayNames.put("1", "一");
		weekdayNames.put("2", "二");
		weekdayNames.put("3", "三");
		weekdayNames.put("4", "四");
		weekdayNames.put("5", "五");
		weekdayNames.put("6", "六");
		weekdayNames.put("7", "日");

		// The "param_page_info" extra is converted to a LiveMatchBean. If it is missing or fails
		// to parse, matchId stays null and every request below is sent without it.
		String page_info = context.getIntent().getStringExtra("param_page_info");
		if (!TextUtils.isEmpty(page_info))
		{
			final LiveMatchBean matchBean = LiveMatchBean.toObject(page_info);
			if (matchBean != null)
			{
				matchId = matchBean.playId;
				pageFrom = matchBean.from;
				gameDate = matchBean.gameDate;
				changCi = matchBean.changci;
			}
		}

		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, rootView, R.id.title_bar);
		topBar.setTitle(getString(R.string.midfield));

		tabComment = (CheckBox) PluginUtils.findViewInViewPlugin(context, rootView, R.id.tab_pinglun);
		tabAnalysis = (CheckBox) PluginUtils.findViewInViewPlugin(context, rootView, R.id.tab_analysis);
		tabScene = (CheckBox) PluginUtils.findViewInViewPlugin(context, rootView, R.id.tab_scene);
		tabQingbao = (CheckBox) PluginUtils.findViewInViewPlugin(context, rootView, R.id.tab_qingbao);
		tabOdds = (CheckBox) PluginUtils.findViewInViewPlugin(context, rootView, R.id.tab_odds);
		tabAsiaOdds = (CheckBox) PluginUtils.findViewInViewPlugin(context, rootView, R.id.tab_asia_odds);
		tabEuropeOdds = (CheckBox) PluginUtils.findViewInViewPlugin(context, rootView, R.id.tab_europe_odds);
		oddsLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.odds_layout);
		matchTimeText = (TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.match_time_text);
		guestScoreText = (TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.guest_score);
		hostScoreText = (TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.host_score);
		statusText = (TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.status_text);
		statusIcon = (ImageView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.status_icon);

		infoView = PluginUtils.findViewInViewPlugin(context, rootView, R.id.info_layout);
		loadingView = PluginUtils.findViewInViewPlugin(context, rootView, R.id.loading_view);
		errorRefreshView = (ErrorRefreshView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.error_refresh_view);
		emptyView = PluginUtils.findViewInViewPlugin(context, rootView, R.id.empty_view);

		contentContainer = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.content_container);

		cbContentSwitch = (CheckBox) PluginUtils.findViewInViewPlugin(context, rootView, R.id.content_switch);
		commentLayout = (RelativeLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.pinglun_layout);

		topView = (DataIntelligenceTopView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.data_page_table);
		scrollView = (FloatScrollView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.content_scrollview);
		headerContainer = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.header_container);
		vsText = (TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.vsText);

		commentInput = (EditText) PluginUtils.findViewInViewPlugin(context, rootView, R.id.comment_input);
		submitButton = (Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.submit_button);
		commentInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Keeps the input within 8 lines. When the text grows past that, one character is
				// deleted and the text is set again, which runs this watcher again until 8 lines
				// or fewer remain.
				int num = commentInput.getLineCount();
				if (num > 8) {
					String temp = s.toString();
					int selectEndIndex = commentInput.getSelectionStart();
					int selectFirstIndex = commentInput.getSelectionEnd();
					// With a cursor strictly inside the text, the character before the cursor is
					// removed: "abc" with the cursor at 2 becomes "a" + "c" = "ac". Otherwise the
					// last character is dropped.
					if (selectEndIndex == selectFirstIndex && selectEndIndex < temp.length() && selectEndIndex > 0) {
						String firstSubString = temp.substring(0, selectEndIndex - 1);
						String endSubString = temp.substring(selectEndIndex);
						temp = firstSubString + endSubString;

					} else {
						temp = temp.substring(0, s.length() - 1);
					}
					commentInput.setText(temp);
					// setText moves the cursor to the start, so it is placed back at the end.
					commentInput.setSelection(commentInput.getText().length());

				}

			}
		});
		// stateMap is shared through OtherConstants, so it is cleared and refilled here with this
		// page's status-code labels.
		OtherConstants.stateMap.clear();
		OtherConstants.stateMap.put("05", "未开");
		OtherConstants.stateMap.put("03", "上半场");
		OtherConstants.stateMap.put("02", "中");
		OtherConstants.stateMap.put("01", "下半场");
		OtherConstants.stateMap.put("06", "完");
		OtherConstants.stateMap.put("07", "取消");
		OtherConstants.stateMap.put("08", "待定");
		OtherConstants.stateMap.put("09", "推迟");
		OtherConstants.stateMap.put("04", "加时");
		OtherConstants.stateMap.put("10", "腰斩");
		OtherConstants.stateMap.put("11", "中断");
		// The login check runs first; without a login, autoLogin is started with SUBMIT_COMMENT_OK
		// and the submission resumes in loginListener or onActivityResult.
		submitButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (appLogin.checkLogin())
				{
					submitComment();
				}
				else
				{
					appLogin.autoLogin(context, BConstants.SUBMIT_COMMENT_OK);
				}
			}
		});

		// Analysis tab (code 1): clears the container, reloads the score, hides the keyboard and
		// resets the other tabs. It then draws cached analysisData or fetches it once.
		tabAnalysis.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if (isChecked)
				{
					StatService.trackCustomEvent(context, "jczq_data_intelligence", new String[]{"click fenxi button"});

					contentContainer.removeAllViews();
					LiveAccessor.getBifenLive(context, scoreHandler, new NetHandlerWhat(), matchId);
					Utils.hideInput(context);
					if (tabQingbao.getId() == tabAnalysis.getId()) {

						cbContentSwitch.setVisibility(View.VISIBLE);
					} else {
						cbContentSwitch.setVisibility(View.GONE);
					}

					if (tabComment.getId() == tabAnalysis.getId()) {

						commentLayout.setVisibility(View.VISIBLE);
					} else {
						commentLayout.setVisibility(View.GONE);
					}

					tabAnalysis.setClickable(false);
					tabAnalysis.setTextColor(context.getResources().getColor(R.color.title));

					// Leaving the odds tab also unchecks both odds sub-tabs and hides their row,
					// so returning to odds re-fires the Asian sub-tab.
					if (tabOdds.getId() != tabAnalysis.getId()) {
						tabOdds.setChecked(false);
						tabOdds.setClickable(true);
						tabOdds.setTextColor(context.getResources().getColor(R.color.undo));
						oddsLayout.setVisibility(View.GONE);
						tabAsiaOdds.setChecked(false);
						tabEuropeOdds.setChecked(false);

					} else {
						oddsLayout.setVisibility(View.VISIBLE);
					}

					if (tabQingbao.getId() != tabAnalysis.getId()) {
						tabQingbao.setChecked(false);
						tabQingbao.setClickable(true);
						tabQingbao.setTextColor(context.getResources().getColor(R.color.undo));
					}

					if (tabScene.getId() != tabAnalysis.getId()) {
						tabScene.setChecked(false);
						tabScene.setClickable(true);
						tabScene.setTextColor(context.getResources().getColor(R.color.undo));
					}
					if (tabComment.getId() != tabAnalysis.getId()) {
						tabComment.setChecked(false);
						tabComment.setClickable(true);
						tabComment.setTextColor(context.getResources().getColor(R.color.undo));
					}

					// Set before the request so analysisHandler accepts the response.
					currentTab = 1;
					if (analysisData == null) {
						showLoading(true);
						LiveAccessor.getLiveZqAnalysisInfo(context, analysisHandler, new NetHandlerWhat(), matchId);
					} else {

						showContent();
						// Cached data is drawn only for retCode "0"; other cached codes just leave
						// an empty container.
						if (analysisData.retCode.equalsIgnoreCase("0")) {
							JczqAnalysisInfo info = new JczqAnalysisInfo(context);
							info.bindLayout();
							info.setData(analysisData, hostName, guestName);
							contentContainer.addView(info);
						}

					}
				}
			}
		});

		// Scene tab (code 2): same tab reset, then a user-triggered scene load. The periodic
		// sceneRefreshTask only keeps running while this code is selected.
		tabScene.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if (isChecked) {

					StatService.trackCustomEvent(context, "jczq_data_intelligence", new String[]{"click shikuang button"});
					contentContainer.removeAllViews();
					LiveAccessor.getBifenLive(context, scoreHandler, new NetHandlerWhat(), matchId);
					Utils.hideInput(context);
					if (tabQingbao.getId() == tabScene.getId()) {

						cbContentSwitch.setVisibility(View.VISIBLE);
					} else {
						cbContentSwitch.setVisibility(View.GONE);
					}

					if (tabComment.getId() == tabScene.getId()) {

						commentLayout.setVisibility(View.VISIBLE);
					} else {
						commentLayout.setVisibility(View.GONE);
					}

					tabScene.setClickable(false);
					tabScene.setTextColor(context.getResources().getColor(R.color.title));

					if (tabAnalysis.getId() != tabScene.getId()) {
						tabAnalysis.setChecked(false);
						tabAnalysis.setClickable(true);
						tabAnalysis.setTextColor(context.getResources().getColor(R.color.undo));
					}

					if (tabOdds.getId() != tabScene.getId()) {
						tabOdds.setChecked(false);
						tabOdds.setClickable(true);
						tabOdds.setTextColor(context.getResources().getColor(R.color.undo));
						oddsLayout.setVisibility(View.GONE);
						tabAsiaOdds.setChecked(false);
						tabEuropeOdds.setChecked(false);
					} else {
						oddsLayout.setVisibility(View.VISIBLE);
					}

					if (tabQingbao.getId() != tabScene.getId()) {
						tabQingbao.setChecked(false);
						tabQingbao.setClickable(true);
						tabQingbao.setTextColor(context.getResources().getColor(R.color.undo));
					}
					if (tabComment.getId() != tabScene.getId()) {
						tabComment.setChecked(false);
						tabComment.setClickable(true);
						tabComment.setTextColor(context.getResources().getColor(R.color.undo));
					}

					currentTab = 2;
					showLoading(false);
					// Marks the next scene response as user-triggered so empty, message and error
					// states are shown.
					isRefreshing = false;
					LiveAccessor.getLiveZqScene(context, sceneHandler, new NetHandlerWhat(), matchId);
				}
			}

		});

		// Qingbao tab (code 0): shows the content switch, then builds a JczqCube for the match
		// directly instead of sending a request from this class.
		tabQingbao.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked)
				{
					StatService.trackCustomEvent(context, "jczq_data_intelligence", new String[]{"click qingbao button"});
					StatService.trackCustomEvent(context, "zqmf", new String[]{"app原生"});
					contentContainer.removeAllViews();
					LiveAccessor.getBifenLive(context, scoreHandler, new NetHandlerWhat(), matchId);
					Utils.hideInput(context);

					if (tabQingbao.getId() == tabQingbao.getId()) {

						cbContentSwitch.setVisibility(View.VISIBLE);
					} else {
						cbContentSwitch.setVisibility(View.GONE);
					}

					if (tabComment.getId() == tabQingbao.getId()) {

						commentLayout.setVisibility(View.VISIBLE);
					} else {
						commentLayout.setVisibility(View.GONE);
					}

					tabQingbao.setClickable(false);
					tabQingbao.setTextColor(context.getResources().getColor(R.color.title));

					if (tabAnalysis.getId() != tabQingbao.getId()) {
						tabAnalysis.setChecked(false);
						tabAnalysis.setClickable(true);
						tabAnalysis.setTextColor(context.getResources().getColor(R.color.undo));
					}

					if (tabOdds.getId() != tabQingbao.getId()) {
						tabOdds.setChecked(false);
						tabOdds.setClickable(true);
						tabOdds.setTextColor(context.getResources().getColor(R.color.undo));
						oddsLayout.setVisibility(View.GONE);
						tabAsiaOdds.setChecked(false);
						tabEuropeOdds.setChecked(false);
					} else {
						oddsLayout.setVisibility(View.VISIBLE);
					}

					if (tabScene.getId() != tabQingbao.getId()) {
						tabScene.setChecked(false);
						tabScene.setClickable(true);
						tabScene.setTextColor(context.getResources().getColor(R.color.undo));
					}
					if (tabComment.getId() != tabQingbao.getId()) {
						tabComment.setChecked(false);
						tabComment.setClickable(true);
						tabComment.setTextColor(context.getResources().getColor(R.color.undo));
					}

					JczqCube cube = new JczqCube(context, matchId);
					contentContainer.addView(cube);
					currentTab = 0;
				}
			}

		});

		// Odds tab: shows the sub-tab row and resets the other tabs; the sub-tab listener then
		// sets the tab code and loads the data.
		tabOdds.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if (isChecked) {
					StatService.trackCustomEvent(context, "jczq_data_intelligence", new String[]{"click peilv button"});
					contentContainer.removeAllViews();
					LiveAccessor.getBifenLive(context, scoreHandler, new NetHandlerWhat(), matchId);
					Utils.hideInput(context);
					if (tabQingbao.getId() == tabOdds.getId()) {
						cbContentSwitch.setVisibility(View.VISIBLE);
					} else {
						cbContentSwitch.setVisibility(View.GONE);
					}

					if (tabComment.getId() == tabOdds.getId()) {

						commentLayout.setVisibility(View.VISIBLE);
					} else {
						commentLayout.setVisibility(View.GONE);
					}

					tabOdds.setClickable(false);
					tabOdds.setTextColor(context.getResources().getColor(R.color.title));

					if (tabAnalysis.getId() != tabOdds.getId()) {
						tabAnalysis.setChecked(false);
						tabAnalysis.setClickable(true);
						tabAnalysis.setTextColor(context.getResources().getColor(R.color.undo));
					}

					oddsLayout.setVisibility(View.VISIBLE);

					if (tabQingbao.getId() != tabOdds.getId()) {
						tabQingbao.setChecked(false);
						tabQingbao.setClickable(true);
						tabQingbao.setTextColor(context.getResources().getColor(R.color.undo));
					}

					if (tabScene.getId() != tabOdds.getId()) {
						tabScene.setChecked(false);
						tabScene.setClickable(true);
						tabScene.setTextColor(context.getResources().getColor(R.color.undo));
					}

					if (tabComment.getId() != tabOdds.getId()) {
						tabComment.setChecked(false);
						tabComment.setClickable(true);
						tabComment.setTextColor(context.getResources().getColor(R.color.undo));
					}

					// Checking the Asian sub-tab fires its listener, so the odds tab always opens
					// on Asian odds.
					tabAsiaOdds.setChecked(true);
				}
			}

		});

		// Comments tab (code 5): resets paging and input, builds a new list view with paging
		// callbacks, resets the other tabs and loads page 0.
		tabComment.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if (isChecked) {
					StatService.trackCustomEvent(context, "jczq_data_intelligence", new String[]{"click pinglun button"});
					commentPage = 0;
					commentInput.setText("");
					loadingComments = false;
					pinglunView = new JczqPinglunView(context);
					pinglunView.setOnLoadPinglunListener(new OnLoadPinglunListener() {
						public void onLoadPinglun(int page) {
							// Scroll paging advances commentPage only when no request is running,
							// so fast scrolling cannot skip pages.
							if (loadingComments == false) {
								loadingComments = true;
								commentPage++;
								loadCommentsInline();
							}
						}

						@Override
						public void onRefreshPinglun() {
							if (loadingComments == false) {
								loadingComments = true;
								commentPage = 0;
								loadCommentsInline();
							}
						}
					});
					contentContainer.removeAllViews();
					LiveAccessor.getBifenLive(context, scoreHandler, new NetHandlerWhat(), matchId);
					Utils.hideInput(context);
					if (tabQingbao.getId() == tabComment.getId()) {

						cbContentSwitch.setVisibility(View.VISIBLE);
					} else {
						cbContentSwitch.setVisibility(View.GONE);
					}

					if (tabComment.getId() == tabComment.getId()) {

						commentLayout.setVisibility(View.VISIBLE);
					} else {
						commentLayout.setVisibility(View.GONE);
					}

					tabComment.setClickable(false);
					tabComment.setTextColor(context.getResources().getColor(R.color.title));

					if (tabAnalysis.getId() != tabComment.getId()) {
						tabAnalysis.setChecked(false);
						tabAnalysis.setClickable(true);
						tabAnalysis.setTextColor(context.getResources().getColor(R.color.undo));
					}

					if (tabOdds.getId() != tabComment.getId()) {
						tabOdds.setChecked(false);
						tabOdds.setClickable(true);
						tabOdds.setTextColor(context.getResources().getColor(R.color.undo));
						oddsLayout.setVisibility(View.GONE);
						tabAsiaOdds.setChecked(false);
						tabEuropeOdds.setChecked(false);
					} else {
						oddsLayout.setVisibility(View.VISIBLE);
					}

					if (tabQingbao.getId() != tabComment.getId()) {
						tabQingbao.setChecked(false);
						tabQingbao.setClickable(true);
						tabQingbao.setTextColor(context.getResources().getColor(R.color.undo));
					}

					if (tabScene.getId() != tabComment.getId()) {
						tabScene.setChecked(false);
						tabScene.setClickable(true);
						tabScene.setTextColor(context.getResources().getColor(R.color.undo));
					}

					tabComment.setChecked(true);
					currentTab = 5;
					loadCommentsInline();
				}
			}
		});

		// European odds sub-tab (code 3). The container is cleared in the same callback, so the
		// odds handler finds it empty and adds its table.
		tabEuropeOdds.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					setTabStateInline(tabEuropeOdds);
					showLoading(false);
					LiveAccessor.getLiveZqEuropeOdds(context, europeOddsHandler, new NetHandlerWhat(), matchId);
					contentContainer.removeAllViews();
					currentTab = 3;
				}
			}

		});

		tabAsiaOdds.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					setTabStateInline(tabAsiaOdds);
					showLoading(false);
					LiveAccessor.getLiveZqAsiaOdds(context, asiaOddsHandler, new NetHandlerWhat(), matchId);
					contentContainer.removeAllViews();
					currentTab = 4;
				}
			}

		});

		// Forwards switch changes to the static callback, if one is registered.
		cbContentSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (contentSwitchCallback != null) {
					contentSwitchCallback.onSwitchChanged(buttonView, isChecked);
				}
			}

		});

		scrollView.setScrollListener(this);

		// Runs the analysis listener, which does the first score and analysis load; it comes after
		// every listener has been installed.
		tabAnalysis.setChecked(true);

		// Created here, after the listeners above; the submit button and onActivityResult both
		// depend on it.
		appLogin = new AppLogin(context);
		appLogin.SetloginListener(loginListener);
	}

	/**
	 * Finishes actions that needed a login or another screen: posting a comment or continuing a
	 * praise in pinglunView. Any result other than RESULT_OK is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
			case RESULT_OK:
				if (requestCode == BConstants.SUBMIT_COMMENT_OK)
				{
					commentPage = 0;
					submitComment();
				}
				if (requestCode == BConstants.PRAISE_COMMENT_OK) {
					pinglunView.continuePraise();
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Builds the refresh tasks if onPause cleared them, then schedules the first run of each 30
	 * seconds later.
	 */
	protected void onResume() {
		super.onResume();
		if (scoreRefreshTask == null) {
			scoreRefreshTask = new Runnable() {
				public void run() {
					// Schedules the next run before fetching, so the score keeps refreshing every
					// 30 seconds until onPause removes it.
					refreshHandler.postDelayed(scoreRefreshTask, 30000);
					LiveAccessor.getBifenLive(context, scoreHandler, new NetHandlerWhat(), matchId);
				}
			};
		}

		if (sceneRefreshTask == null) {
			sceneRefreshTask = new Runnable() {
				public void run() {
					try {
						// Schedules the next run only on the scene tab with a known match. Once
						// the user leaves the tab the loop stops, and it only restarts at the next
						// onResume.
						if (currentTab == 2 && !TextUtils.isEmpty(matchId)) {
							refreshHandler.postDelayed(sceneRefreshTask, 30000);
							isRefreshing = true;
							LiveAccessor.getLiveZqScene(context, sceneHandler, new NetHandlerWhat(), matchId);
						}
					} catch (Exception e) {

					}

				}
			};
		}

		refreshHandler.postDelayed(scoreRefreshTask, 30000);
		refreshHandler.postDelayed(sceneRefreshTask, 30000);
	}

	/**
	 * Removing the callbacks stops both loops; setting them to null makes onResume build fresh
	 * tasks.
	 */
	protected void onPause() {
		super.onPause();
		refreshHandler.removeCallbacks(scoreRefreshTask);
		refreshHandler.removeCallbacks(sceneRefreshTask);
		scoreRefreshTask = null;
		sceneRefreshTask = null;
	}

	protected void onDestroy() {
		super.onDestroy();
		// Clears the static switch and callback only if they still point at this activity's view;
		// a newer instance that has already replaced them keeps its own.
		if (cbContentSwitch == PluginUtils.findViewInViewPlugin(context, rootView, R.id.content_switch)) {
			cbContentSwitch = null;
			contentSwitchCallback = null;
		}

	}

	/**
	 * Posts the trimmed input as a new comment for matchId. An empty input only shows a toast, and
	 * the result goes to addCommentHandler.
	 */
	final void submitComment() {
		try
		{

			Utils.hideInput(context);

			String commentContent = commentInput.getText().toString().trim();
			if (TextUtils.isEmpty(commentContent)) {
				Tools.showToast(context, "点评不能为空");
			} else {
				String message = context.getString(R.string.submit_comment_msg);
				// Reuses the one dialog if it exists and only shows it when it is hidden;
				// otherwise creates a cancelable, indeterminate one.
				if (progressDialog != null) {
					if (progressDialog.isShowing() == false) {
						progressDialog.setMessage(message);
						progressDialog.show();
					}
				} else {
					progressDialog = ProgressDialog.show(context, "", message, true, true);
				}
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("method", "addComment");
				params.put("matchId", matchId);
				params.put("content", commentContent);

				if (!TextUtils.isEmpty(ShareUserLogin.getUserLoginInfo().getUserName())) {
					params.put("username",ShareUserLogin.getUserLoginInfo().getUserName());
				}

				// Sends the request through the no-cache ploy with the generic response parser;
				// the last argument is passed through as given.
				NoNetCachePloy ploy = new NoNetCachePloy(context, "addComment", params, (JsonParse) new ResopnseParse(), addCommentHandler, new NetHandlerWhat(),
						2);
				NetAccessor.exec(ploy);

			}

		}
		catch (Exception e)
		{

		}

	}

	/**
	 * Shows only the loading view and turns off comment input during a load. true also hides the
	 * header info block.
	 */
	final void showLoading(boolean replaceNotLoading) {
		if (replaceNotLoading)
			infoView.setVisibility(View.GONE);
		contentContainer.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		errorRefreshView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);

		commentInput.setEnabled(false);
		submitButton.setEnabled(false);
	}

	/**
	 * Shows the header and content and turns the comment input and submit button back on.
	 */
	final void showContent() {
		infoView.setVisibility(View.VISIBLE);
		contentContainer.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
		errorRefreshView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);

		commentInput.setEnabled(true);
		submitButton.setEnabled(true);

	}

	/**
	 * Shows the retry view and points its button at the given listener, so each tab retries its
	 * own request. true also hides the header.
	 */
	final void showError(boolean clearTab2, refreshListener l) {
		if (clearTab2)
			infoView.setVisibility(View.GONE);
		contentContainer.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		errorRefreshView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		errorRefreshView.setListener(l);
	}

	/**
	 * Shows the empty view in place of content; true also hides the header block.
	 */
	final void showEmpty(boolean clearTab2) {
		if (clearTab2)
			infoView.setVisibility(View.GONE);
		contentContainer.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		errorRefreshView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}

	public static void setContentSwitchCallback(ContentSwitchCallback callback) {
		contentSwitchCallback = callback;
	}

	/**
	 * Shows the floating top view once the scroll passes the point where the header's team row has
	 * moved out of view, and hides it again when scrolling back.
	 */
	public void ScrollChanged(int x, int y) {
		// Example: a 600 px header with a 150 px team layout gives move = 450, so the floating
		// view appears once scrollY passes 450.
		int move = headerContainer.getHeight() - topView.getTeamLayoutHeight();
		if (scrollView.getScrollY() > move && scrollView.getScrollY() != 0) {
			topView.setDataIntelligenceTopViewListener(null);
			topView.setCurrentDisplayTable(currentTab);
			topView.setVisibility(View.VISIBLE);
			topView.setDataIntelligenceTopViewListener(new DataIntelligenceTopView.DataIntelligenceTopViewListener() {

				@Override
				public void onSelectedTable(String tag) {
					// Each tag checks the matching tab, whose own listener does the switch; the
					// floating view is then synced with the new currentTab.
					if ("qb".equals(tag)) {
						tabQingbao.setChecked(true);
					}
					if ("fx".equals(tag)) {
						tabAnalysis.setChecked(true);
					}
					if ("pl".equals(tag)) {
						tabOdds.setChecked(true);
					}
					if ("sk".equals(tag)) {
						tabScene.setChecked(true);
					}
					if ("pinglun".equals(tag)) {
						tabComment.setChecked(true);
					}
					topView.setCurrentDisplayTable(currentTab);
				}
			});
		} else {
			topView.setVisibility(View.GONE);
		}
	}

	/**
	 * Implemented by the view holding the content switch to hear its checked state from this page.
	 */
	public interface ContentSwitchCallback {

	    public void onSwitchChanged(CompoundButton btn, boolean isChecked);

	}

}
