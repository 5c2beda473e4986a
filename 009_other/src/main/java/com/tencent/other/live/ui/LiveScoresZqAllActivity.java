/*
 * Shows live football and basketball scores in an expandable list. A popup under the title picks
 * the sport, and the matches shown can be narrowed by status tab, by league (football only) or to
 * the user's saved matches. onResume reads the page extras and calls switchCategory, which binds
 * that sport's adapter and starts a background thread; every 30 seconds the thread posts to a
 * refresh handler that asks the server for changed matches. switchTab and loadFocusMatches request
 * data through LiveAccessor, and the NetHandler callbacks copy the results into zqDates or
 * lqDates, the lists the adapters render. The flags focusMode and isZqMode and the two status
 * filters decide which list most callbacks read and write, so they must be set before a load
 * starts.
 */
package com.tencent.other.live.ui;

import com.tencent.other.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.tencent.QQLottery.db.FocusMatchDB;
import com.tencent.QQLottery.db.LqFocusMatchDB;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.DynamicOperationUtils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.BlankPageView;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.other.adapter.LiveLqAdapter;
import com.tencent.other.adapter.LiveZqAdapter;
import com.tencent.other.common.model.LiveBean;
import com.tencent.other.common.model.LqChangeMatchEntity;
import com.tencent.other.common.model.LqListEntity;
import com.tencent.other.common.model.LqMatchBean;
import com.tencent.other.common.model.LqMatchDate;
import com.tencent.other.common.model.ZqChangeMatchEntity;
import com.tencent.other.common.model.ZqLeague;
import com.tencent.other.common.model.ZqListEntity;
import com.tencent.other.common.model.ZqMatchBean;
import com.tencent.other.common.model.ZqMatchDate;
import com.tencent.other.common.network.LiveAccessor;
import com.tencent.other.common.util.OtherConstants;
import com.tencent.other.view.FloatTitleExpandableListView;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Everything runs on the main thread except the polling threads started in switchCategory, which
 * only sleep and post messages to zqRefreshHandler or lqRefreshHandler.
 */
public class LiveScoresZqAllActivity extends BaseActivity {

	TopBar topBar;

	/**
	 * Replaced with league_list on every successful full football load. Because it is public
	 * static, it outlives this activity instance and other classes can reach it.
	 */
	public static ArrayList<ZqLeague> ZqLeaguesList = new ArrayList<ZqLeague>();
	/**
	 * These four vectors are kept index-aligned with ZqLeaguesList. Each successful football load
	 * appends one "" and one true per league, and only initViews empties them. refreshZqList hides
	 * any match whose league_id is in leagueUnSelected, and marks each non-empty slot false at the
	 * same index in leagueOriginalSelected.
	 */
	public static Vector<Boolean> leagueOriginalSelected = new Vector<Boolean>();
	public static Vector<Boolean> leagueOriginalSelected_temp = new Vector<Boolean>();
	public static Vector<String> leagueUnSelected = new Vector<String>();
	public static Vector<String> leagueUnSelected_temp = new Vector<String>();
	ArrayList<ZqMatchDate> zqDates = new ArrayList<ZqMatchDate>();
	ZqListEntity zqList = new ZqListEntity();
	ZqListEntity focusZqList = new ZqListEntity();
	ArrayList<LqMatchDate> lqDates = new ArrayList<LqMatchDate>();
	LqListEntity lqList = new LqListEntity();
	LqListEntity lqSourceList = new LqListEntity();
	/**
	 * Polling period in milliseconds for both sports' threads; 30000 gives one change request
	 * every 30 seconds.
	 */
	long refreshInterval = 30000;
	/**
	 * Device clock minus server clock, taken from the last list response; subtracting it from
	 * currentTimeMillis gives server time. Example: a device time of 1,000,060,000 and a now_time
	 * of 1,000,000,000 give 60,000.
	 */
	long timeOffset;
	/**
	 * Loop flags read by the polling threads, hence volatile. onPause clears both, and
	 * switchCategory sets the flag for the chosen sport and clears the other.
	 */
	volatile boolean zqRefreshing = false;
	volatile boolean lqRefreshing = false;
	/**
	 * Incremented by each switchCategory. A polling thread posts and keeps looping only while the
	 * value it captured still matches, so starting a new thread retires the older one after its
	 * current sleep.
	 */
	private volatile int pollGeneration;
	/**
	 * Filter keys: "ing" and "all" are shared by both sports. The finished and not-started tabs
	 * use "06" and "05" for football but "-1" and "0" for basketball, and focusTag marks
	 * saved-match mode.
	 */
	String ingStatus = "ing";
	String allStatus = "all";
	private String focusTag = "focus";
	/**
	 * Weekday digits 1 to 7 mapped to display characters; initViews fills it and both adapters
	 * receive it.
	 */
	private Map<String, String> weekNames = new HashMap<String, String>();

	private LinearLayout floatTitleLayout;
	private Button jczqButton;
	private Button jclqButton;
	private LinearLayout bottomLayout;

	/**
	 * True while the saved-match tab is shown. zqRefreshHandler and zqChangeHandler then work on
	 * focusZqList instead of zqList, and setTitleText skips colouring the count.
	 */
	boolean focusMode = false;

	String zqStatusFilter = allStatus;
	String lqStatusFilter = allStatus;

	LiveZqAdapter zqAdapter;
	LiveLqAdapter lqAdapter;

	FloatTitleExpandableListView listView;
	LinearLayout loadingLayout;
	LinearLayout emptyLayout;
	Button allButton;
	Button ingButton;
	Button finishedButton;
	Button notStartedButton;
	Button focusButton;
	private BlankPageView blankPageView;
	PopupWindow popupWindow;

	/**
	 * Set after the first successful full football load. While it stays false, the football poll
	 * stops itself once refreshCount reaches maxRefreshCount; lqDataLoaded plays the same role for
	 * basketball.
	 */
	boolean leaguesReady = false;
	boolean lqDataLoaded = false;

	/**
	 * Counts poll ticks of both sports together, and nothing in this class resets it.
	 */
	int refreshCount;

	private final int maxRefreshCount = 5;

	private ViewGroup rootView;
	/**
	 * True for football, false for basketball; every retry, tab click and blank-page button
	 * branches on it.
	 */
	boolean isZqMode = true;

	/**
	 * A retry from the error view reloads the current sport's full list, even when the saved-match
	 * tab was showing.
	 */
	private ErrorRefreshView.refreshListener refreshListener = new ErrorRefreshView.refreshListener() {
		@Override
		public void refresh() {
			if (isZqMode) {
				loadZqAllList();
			} else {
				loadLqAllList();
			}
		}
	};

	/**
	 * The blank page button opens a different page key for each sport through CPJCFactory.
	 */
	private BlankPageView.btnEventListener blankPageListener = new BlankPageView.btnEventListener() {

		@Override
		public void onButtonClick() {
			if (isZqMode) {
				CPJCFactory.getInstance().JumpTo(context,
						"LiveScoresZqAll_jczqChoose");
			} else {
				CPJCFactory.getInstance().JumpTo(context,
						"LiveScoresZqAll_jclqChoose");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated into rootView first because every view lookup in initViews
		// searches rootView.
		rootView = (ViewGroup)inflateViewFromRes(R.layout.live_scores_all);
		that.setContentView(rootView);

		initViews();
	}
	
	
	/**
	 * Looks up the views, wires the listeners and fills the shared lookup tables. It starts no
	 * load; the first request comes from onResume through switchCategory and switchTab.
	 */
	private void initViews() {
		// titlebar
		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, rootView, R.id.topBar);
		topBar.setType(2);
		topBar.setTitle(getString(R.string.live_zq_all_title));
		topBar.setLotteryRightImage(getResources().getDrawable(R.drawable.league_filter));
		// 不显示更多的按钮
		topBar.setLotteryMoreVisibility(android.view.View.GONE);
				
		floatTitleLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.floatTitleLayout);
				
		listView = (FloatTitleExpandableListView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.listView);
		listView.setFloatTitle(floatTitleLayout);

		bottomLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.bottomLayout);
		DynamicOperationUtils.loadView(context, bottomLayout, null, "LiveScoresZqAll");

		loadingLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.loadingLayout);

		errorRefreshView = (ErrorRefreshView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.errorRefreshView);
		errorRefreshView.setListener(refreshListener);

		emptyLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.emptyLayout);

		allButton = (Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.allButton);
		ingButton = (Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.ingButton);
		finishedButton = (Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.finishedButton);
		notStartedButton = (Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.notStartedButton);
		
		focusButton = (Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.focusButton);
				
		listView.setGroupIndicator(null);
		// The saved-match title starts with the football count because isZqMode begins true.
		updateFocusTitle(FocusMatchDB.select(context).size());
		blankPageView = new BlankPageView(context, 9, emptyLayout, blankPageListener);

		allButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tab reloads only when the current sport's filter differs from the tab's
				// value, so tapping the already selected tab does nothing. Example: in football
				// with zqStatusFilter "06", finishedButton is ignored, while in basketball the
				// same tap compares lqStatusFilter with "-1".
				if ((!zqStatusFilter.equalsIgnoreCase(allStatus) && isZqMode)
						|| (!lqStatusFilter.equalsIgnoreCase(allStatus) && !isZqMode)) {
					switchTab(allButton, allStatus, allStatus);
				}

			}

		});

		ingButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ((!zqStatusFilter.equalsIgnoreCase(ingStatus) && isZqMode)
						|| (!lqStatusFilter.equalsIgnoreCase(ingStatus) && !isZqMode)) {
					switchTab(ingButton, ingStatus, ingStatus);
				}

			}

		});

		finishedButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ((!zqStatusFilter.equalsIgnoreCase("06") && isZqMode)
						|| (!lqStatusFilter.equalsIgnoreCase("-1") && !isZqMode)) {
					switchTab(finishedButton, "06", "-1");
				}

			}

		});

		notStartedButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ((!zqStatusFilter.equalsIgnoreCase("05") && isZqMode)
						|| (!lqStatusFilter.equalsIgnoreCase("0") && !isZqMode)) {
					switchTab(notStartedButton, "05", "0");
				}
			}

		});

		focusButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The blank page style is set before loadFocusMatches, which returns at once if
				// focusMode is already true.
				setBlankPageStyle(focusButton.getId());
				loadFocusMatches();
			}

		});

		topBar.setLotteryRightClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the league filter page with request code 1019. onActivityResult refilters
				// when the result code it gets is 1019.
				CPJCFactory.getInstance().JumpToForResult(context, "LiveScoresZqAll_LiveZqLeagueFilter", "", 1019);
			}
		});

		topBar.setTitleClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The title toggles the popup: a tap while it is showing dismisses it and returns,
				// and any other tap shows it under the top bar, building it first if needed.
				if (null == popupWindow) {
					initPopupWindow();
				} else if (popupWindow.isShowing()) {
					dismissPopupWindow();
					return;
				}
				popupWindow.showAsDropDown(topBar, 0, 0);
			}
		});		
				
		// stateMap is a static map in OtherConstants; it is cleared and refilled here with a
		// display label for each football status code.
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
				
		weekNames.put("1", "一");
		weekNames.put("2", "二");
		weekNames.put("3", "三");
		weekNames.put("4", "四");
		weekNames.put("5", "五");
		weekNames.put("6", "六");
		weekNames.put("7", "日");
				
		// The popup is built here so that jczqButton and jclqButton exist before onResume calls
		// switchCategory, which sets their backgrounds.
		initPopupWindow();
		// The static vectors would otherwise keep the previous instance's state, so a new activity
		// starts with no hidden leagues.
		leagueUnSelected.clear();
		leagueOriginalSelected.clear();
		leagueUnSelected_temp.clear();
		leagueOriginalSelected_temp.clear();

	}

	/**
	 * Runs on every resume and re-reads the page extras. A lotyId of "jclq" selects basketball;
	 * anything else, including a missing or unparsable bean, selects football. tabState then picks
	 * the tab: basketball matches "0" and "-1", while football matches "05" and "06". Unknown
	 * values fall back to the all tab.
	 */
	@Override
	protected void onResume() {

		String content = context.getIntent().getStringExtra("param_page_info");
		String gameType = "";
		String tabState = "";
		LiveBean liveBean = LiveBean.toObject(content);
		if (null != liveBean) {
			gameType = liveBean.lotyId;
			tabState = liveBean.tabState;
		}
		
		if (Tools.checkStringValid(gameType) && gameType.equalsIgnoreCase("jclq")) {
			// switchCategory selects the all tab and starts a fresh polling thread, so each resume
			// also retires the thread that was running before.
			switchCategory(jclqButton, "jclq", context.getString(R.string.live_lq_all_title));

			if (focusTag.equalsIgnoreCase(tabState)) {
				setBlankPageStyle(focusButton.getId());
				loadFocusMatches();
			} else if (ingStatus.equalsIgnoreCase(tabState)) {
				switchTab(ingButton, ingStatus, ingStatus);
			} else if ("0".equalsIgnoreCase(tabState)) {
				switchTab(notStartedButton, "05", "0");
			} else if ("-1".equalsIgnoreCase(tabState)) {
				switchTab(finishedButton, "06", "-1");
			} else {
				switchTab(allButton, allStatus, allStatus);
			}
		} else {
			switchCategory(jczqButton, "jczq", context.getString(R.string.live_zq_all_title));

			if (focusTag.equalsIgnoreCase(tabState)) {
				setBlankPageStyle(focusButton.getId());
				loadFocusMatches();
			} else if (ingStatus.equalsIgnoreCase(tabState)) {
				switchTab(ingButton, ingStatus, ingStatus);
			} else if ("05".equalsIgnoreCase(tabState)) {
				switchTab(notStartedButton, "05", "0");
			} else if ("06".equalsIgnoreCase(tabState)) {
				switchTab(finishedButton, "06", "-1");
			} else {
				switchTab(allButton, allStatus, allStatus);
			}
		}
		super.onResume();
	}
	
	/**
	 * Storing the new intent makes the next onResume read its page extras instead of those of the
	 * intent that first launched the activity.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}

	/**
	 * Buttons are disabled while a request is in flight and re-enabled in each list handler's
	 * handleResultOfNet, so no second load can start in the meantime.
	 */
	private void setButtonsClickable(boolean b) {
		allButton.setClickable(b);
		ingButton.setClickable(b);
		finishedButton.setClickable(b);
		notStartedButton.setClickable(b);
		focusButton.setClickable(b);
		topBar.setLotteryRightClickable(b);
	}

	/**
	 * Leaves saved-match mode, updates the filter button and tab highlight, then stores the filter
	 * for the current sport only and reloads that sport's full list. The value passed for the
	 * other sport is ignored.
	 */
	final void switchTab(View v, String zqFilter, String lqFilter) {
		// 设置无记录提示的样式
		setBlankPageStyle(v.getId());

		focusMode = false;

		updateRightButtonVisibility(zqFilter);
		resetTabStyle((Button)v);

		// Setting the focus button's own text again after focusMode is cleared lets setTitleText
		// colour its count.
		setTitleText(focusButton.getText().toString());

		if (isZqMode) {
			zqStatusFilter = zqFilter;
			loadZqAllList();
		} else {
			lqStatusFilter = lqFilter;
			loadLqAllList();
		}
	}

	/**
	 * Acts only when not already in saved-match mode. It clears the display first so old rows
	 * don't remain while waiting. It then requests the saved IDs from FocusMatchDB or
	 * LqFocusMatchDB joined with commas, e.g. IDs a, b and c become "a,b,c". With no saved IDs, no
	 * request is sent and the empty layout is shown.
	 */
	final void loadFocusMatches() {
		if (true != focusMode) {
			focusMode = true;
			focusButton.setText(focusButton.getText().toString());
			resetTabStyle(focusButton);
			if (isZqMode) {
				zqStatusFilter = focusTag;

				zqDates.clear();
				zqAdapter.notifyDataSetChanged();
				expandZqGroups();
				requestListLayout();
				// Passing "" hides the league filter button, because only football's "all" filter
				// shows it.
				updateRightButtonVisibility("");
				String matchIds = joinWithComma(FocusMatchDB.select(context));
				if (Tools.checkStringValid(matchIds)) {
					loadingLayout.setVisibility(View.VISIBLE);
					errorRefreshView.setVisibility(View.GONE);

					setButtonsClickable(false);
					LiveAccessor.getFocusLiveZqList(context, zqFocusHandler,
							new NetHandlerWhat(), matchIds);
				} else {
					emptyLayout.setVisibility(View.VISIBLE);
				}
			} else {
				lqStatusFilter = focusTag;

				lqDates.clear();
				lqAdapter.notifyDataSetChanged();
				expandLqGroups();
				requestListLayout();
				String matchIds = joinWithComma(LqFocusMatchDB.select(context));
				if (Tools.checkStringValid(matchIds)) {
					loadingLayout.setVisibility(View.VISIBLE);
					errorRefreshView.setVisibility(View.GONE);

					setButtonsClickable(false);
					LiveAccessor.getFocusLiveLqList(context, lqFocusHandler, new NetHandlerWhat(), matchIds);
				} else {
					emptyLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Builds the sport popup once; later calls do nothing. Football is highlighted at first.
	 */
	final void initPopupWindow() {
		if (null == popupWindow) {
			LinearLayout popupContentView = (LinearLayout) LayoutInflater
					.from(context).inflate(R.layout.pop_live,
							null);
			popupWindow = new PopupWindow(popupContentView,
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			jczqButton = (Button) popupContentView.findViewById(R.id.jczqButton);
			jclqButton = (Button) popupContentView.findViewById(R.id.jclqButton);
			jczqButton.setBackgroundResource(R.drawable.btn_playbgfocus);

			jczqButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The popup buttons switch sport and load its full list directly, while
					// onResume loads through switchTab instead.
					switchCategory(v, "jczq",
							context.getString(R.string.live_zq_all_title));
					loadZqAllList();
				}

			});
			jclqButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					switchCategory(v, "jclq",
							context.getString(R.string.live_lq_all_title));
					loadLqAllList();
				}

			});
		}
	}

	/**
	 * Returns true only when the popup was showing and was dismissed by this call.
	 */
	final boolean dismissPopupWindow() {
		boolean result = false;
		if (null != popupWindow) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
				result = true;
			}
		}
		return result;
	}

	/**
	 * A touch that closes the popup is consumed, so it does not also reach the view underneath.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (dismissPopupWindow()) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Empties both displayed lists, selects the all tab and leaves saved-match mode. Each sport's
	 * adapter is created on first use and then reused. The other sport's polling flag is cleared
	 * and a polling thread starts for the chosen one. No data is loaded here, so every caller
	 * follows up with a load.
	 */
	final void switchCategory(View v, String str, String name) {
		// for switch button bg
		jczqButton.setBackgroundResource(R.drawable.btn_playbg);
		jclqButton.setBackgroundResource(R.drawable.btn_playbg);
		v.setBackgroundResource(R.drawable.btn_playbgfocus);

		topBar.setTitle(name);

		emptyLayout.setVisibility(View.GONE);
		dismissPopupWindow();

		zqDates.clear();
		lqDates.clear();

		focusMode = false;
		resetTabStyle(allButton);

		if (str.equalsIgnoreCase("jclq")) {
			isZqMode = false;
			lqStatusFilter = allStatus;
			topBar.setLotteryRightVisibility(View.GONE);
			updateFocusTitle(LqFocusMatchDB.select(context).size());
			if (null == lqAdapter) {
				lqAdapter = new LiveLqAdapter(context, listView, lqDates,
						weekNames, lqFocusListener);
			}
			listView.setAdapter(lqAdapter);
			listView.setGroupIndicator(null);

			zqRefreshing = false;
			lqRefreshing = true;
			// The thread sleeps before its first post, so the first poll arrives one
			// refreshInterval after the switch. The generation is checked before posting but the
			// flag only after, so a thread that wakes after onPause with a current generation
			// still posts one more message.
			final int lqGeneration = ++pollGeneration;
			new Thread(new Runnable() {
				@Override
				public void run() {
					do {
						try {
							// An interrupt or any other exception is swallowed; the loop condition
							// alone decides whether to go on.
							Thread.sleep(refreshInterval);
							if (lqGeneration == pollGeneration) {
								lqRefreshHandler.sendEmptyMessage(1);
							}
						} catch (Exception exception) {
						}
					} while (lqRefreshing && lqGeneration == pollGeneration);
				}
			}).start();
		} else if (str.equalsIgnoreCase("jczq")) {
			isZqMode = true;
			zqStatusFilter = allStatus;
			topBar.setLotteryRightVisibility(View.VISIBLE);
			updateFocusTitle(FocusMatchDB.select(context).size());
			if (null == zqAdapter) {
				zqAdapter = new LiveZqAdapter(context, listView, zqDates,
						weekNames, zqFocusListener);
			}
			listView.setAdapter(zqAdapter);
			listView.setGroupIndicator(null);

			lqRefreshing = false;
			zqRefreshing = true;
			final int zqGeneration = ++pollGeneration;
			new Thread(new Runnable() {
				@Override
				public void run() {
					do {
						try {
							Thread.sleep(refreshInterval);
							if (zqGeneration == pollGeneration) {
								zqRefreshHandler.sendEmptyMessage(0);
							}
						} catch (Exception exception) {
						}
					} while (zqRefreshing && zqGeneration == pollGeneration);
				}
			}).start();
		}
	}

	/**
	 * The league filter button is shown only for football with the "all" filter; any other filter,
	 * or basketball, hides it.
	 */
	private void updateRightButtonVisibility(String zqFilter) {
		if (zqFilter.equalsIgnoreCase(allStatus) && isZqMode) {
			topBar.setLotteryRightVisibility(View.VISIBLE);
		} else {
			topBar.setLotteryRightVisibility(View.GONE);
		}
	}

	/**
	 * Resets all five tabs to the unselected look, highlights the chosen one, and hides the empty
	 * and error views so the new tab starts clean before it loads.
	 */
	private void resetTabStyle(Button chooseButton) {
		focusButton.setBackgroundResource(R.drawable.subtitlebg);
		allButton.setBackgroundResource(R.drawable.subtitlebg);
		ingButton.setBackgroundResource(R.drawable.subtitlebg);
		finishedButton.setBackgroundResource(R.drawable.subtitlebg);
		notStartedButton.setBackgroundResource(R.drawable.subtitlebg);

		focusButton.setTextColor(context.getResources().getColor(R.color.txt_deep));
		allButton.setTextColor(context.getResources().getColor(R.color.txt_deep));
		ingButton.setTextColor(context.getResources().getColor(R.color.txt_deep));
		finishedButton.setTextColor(context.getResources().getColor(R.color.txt_deep));
		notStartedButton.setTextColor(context.getResources().getColor(R.color.txt_deep));

		chooseButton.setBackgroundResource(R.drawable.subtitlebg_select);
		chooseButton.setTextColor(context.getResources().getColor(R.color.default_red));

		emptyLayout.setVisibility(View.GONE);
		errorRefreshView.setVisibility(View.GONE);
	}

	/**
	 * Always requests the complete football list; status and league filtering happen locally in
	 * refreshZqList after the response.
	 */
	final void loadZqAllList() {
		loadingLayout.setVisibility(View.VISIBLE);
		errorRefreshView.setVisibility(View.GONE);
		setButtonsClickable(false);
		LiveAccessor.getLiveZqAllList(context, zqListHandler,
				new NetHandlerWhat());
	}

	/**
	 * A null entity or an unknown retCode shows the error view, while retCode "1" or an empty
	 * match_list shows the empty layout. Any exception during processing, such as a
	 * NumberFormatException from now_time, is swallowed and leaves whatever state had been
	 * reached.
	 */
	private Handler zqListHandler = new NetHandler() {

		@Override
		protected void handleResultOfNetSucc(Message message) {

			ZqListEntity entity = (ZqListEntity) message.obj;

			try {
				if (null == entity) {
					errorRefreshView.setVisibility(View.VISIBLE);
				} else if (entity.retCode.equalsIgnoreCase("0")) {
					if (entity.match_list.size() > 0) {
						zqList = entity;

						ZqLeaguesList.clear();
						ZqLeaguesList.addAll(entity.league_list);

						zqDates.clear();
						// zqDates briefly holds every date; refreshZqList at the end replaces it
						// with the filtered view.
						zqDates.addAll(entity.match_list);
						listView.setAdapter(zqAdapter);
						timeOffset = System.currentTimeMillis()
								- Long.parseLong(entity.now_time);

						// goTime is set only for statuses 03, 01 and 04, the codes computeGoTime
						// handles. In saved-match mode, focusZqList is refreshed instead of the
						// new list.
						if (focusMode != true) {
							int zq_all_size = zqList.match_list.size();
							for (int i = 0; i < zq_all_size; i++) {
								ZqMatchDate zqMatchDate = zqList.match_list.get(i);
								int inner_size = zqMatchDate.play_list.size();
								for (int j = 0; j < inner_size; j++) {
									ZqMatchBean zqMatchBean = zqMatchDate.play_list.get(j);
									if (zqMatchBean.match_status.equalsIgnoreCase("03") || zqMatchBean.match_status.equalsIgnoreCase("01")
											|| zqMatchBean.match_status.equalsIgnoreCase("04")) {
										zqMatchBean.goTime = computeGoTime(zqMatchBean);
									}
								}
							}
						} else {
							int zq_size = focusZqList.match_list.size();
							for (int i = 0; i < zq_size; i++) {
								ZqMatchDate zqMatchDate = focusZqList.match_list.get(i);
								int inner_size = zqMatchDate.play_list.size();
								for (int j = 0; j < inner_size; j++) {
									ZqMatchBean zqMatchBean = zqMatchDate.play_list.get(j);
									if (zqMatchBean.match_status.equalsIgnoreCase("03") || zqMatchBean.match_status.equalsIgnoreCase("01")
											|| zqMatchBean.match_status.equalsIgnoreCase("04")) {
										zqMatchBean.goTime = computeGoTime(zqMatchBean);
									}
								}
							}
						}
						zqAdapter.notifyDataSetChanged();
						requestListLayout();						
						// One placeholder per league is appended to each filter vector to keep
						// indexes aligned with ZqLeaguesList. refreshZqList's length check skips
						// the "" entries.
						for (int i = 0; i < ZqLeaguesList.size(); i++) {
							leagueUnSelected.add("");
							leagueOriginalSelected.add(true);
							
							leagueUnSelected_temp.add("");
							leagueOriginalSelected_temp.add(true);
						}
						leaguesReady = true;

						int zq_size = zqList.match_list.size();
						// Sorts each date's matches by status code string, then by match_time
						// string within the same status; both comparisons are lexicographic, so
						// "01" comes before "05". The sort runs on zqList before refreshZqList
						// copies references, so the filtered view inherits this order.
						for (int j = 0; j < zq_size; j++) {
							Collections.sort(zqList.match_list.get(j).play_list,
									new Comparator<ZqMatchBean>() {
										@Override
										public int compare(ZqMatchBean lhs,
														   ZqMatchBean rhs) {
											int result = 0;
											if (lhs.match_status.equalsIgnoreCase(rhs.match_status)) {
												result = lhs.match_time.compareTo(rhs.match_time);
											} else {
												result = lhs.match_status
														.compareTo(rhs.match_status);
											}
											return result;
										}
									});
						}

						zqAdapter.notifyDataSetChanged();
						requestListLayout();

						// Applies the status and league filters and replaces zqDates with the
						// result.
						refreshZqList();

					} else {
						emptyLayout.setVisibility(View.VISIBLE);
					}
				} else if ("1".equalsIgnoreCase(entity.retCode)) {
					emptyLayout.setVisibility(View.VISIBLE);
				} else {
					errorRefreshView.setVisibility(View.VISIBLE);
				}

			} catch (Exception exception) {
			}

		};

		// Hides the loading view and re-enables the buttons that loadZqAllList disabled.
		@Override
		protected void handleResultOfNet() {

			loadingLayout.setVisibility(View.GONE);

			setButtonsClickable(true);
		};

		@Override
		protected void handleResultOfNetError() {

			errorRefreshView.setVisibility(View.VISIBLE);
		};

	};

	/**
	 * Shows the server response for the saved IDs as it is, with no status or league filter.
	 * zqDates holds the same date objects as focusZqList, so sorting focusZqList afterwards
	 * reorders the rows shown. goTime is not set here; the next zqRefreshHandler tick computes it
	 * from focusZqList.
	 */
	private Handler zqFocusHandler = new NetHandler() {

		@Override
		protected void handleResultOfNetSucc(Message message) {

			ZqListEntity entity = (ZqListEntity) message.obj;

			try {
				if (entity.retCode.equalsIgnoreCase("0")) {
					if (entity.match_list.size() > 0) {
						focusZqList = entity;

						zqDates.clear();
						zqDates.addAll(entity.match_list);
						timeOffset = System.currentTimeMillis()
								- Long.parseLong(entity.now_time);
						expandZqGroups();

						int zq_size = focusZqList.match_list.size();
						for (int j = 0; j < zq_size; j++) {
							Collections.sort(
									focusZqList.match_list.get(j).play_list,
									new Comparator<ZqMatchBean>() {
										@Override
										public int compare(ZqMatchBean lhs,
														   ZqMatchBean rhs) {
											int result = 0;
											if (lhs.match_status
													.equalsIgnoreCase(rhs.match_status)) {
												result = lhs.match_time
														.compareTo(rhs.match_time);
											} else {
												result = lhs.match_status
														.compareTo(rhs.match_status);
											}
											return result;
										}
									});
						}

						zqAdapter.notifyDataSetChanged();
						requestListLayout();
					} else {
						emptyLayout.setVisibility(View.VISIBLE);
					}
				} else if ("1".equalsIgnoreCase(entity.retCode)) {
					emptyLayout.setVisibility(View.VISIBLE);
				} else {
					errorRefreshView.setVisibility(View.VISIBLE);
				}
			} catch (Exception exception) {
			}
		};

		@Override
		protected void handleResultOfNet() {

			loadingLayout.setVisibility(View.GONE);

			setButtonsClickable(true);
		};

		@Override
		protected void handleResultOfNetError() {

			errorRefreshView.setVisibility(View.VISIBLE);
		};

	};

	/**
	 * The saved basketball response is kept as lqSourceList and shown unsorted and unfiltered.
	 * lqFocusListener later rebuilds the view from lqSourceList when a match is unsaved.
	 */
	private Handler lqFocusHandler = new NetHandler() {

		@Override
		protected void handleResultOfNetSucc(Message message) {

			LqListEntity entity = (LqListEntity) message.obj;

			try {
				if (entity.retCode.equalsIgnoreCase("0")) {
					if (entity.match_list.size() > 0) {
						lqSourceList = entity;

						lqDates.clear();
						lqDates.addAll(entity.match_list);

						expandLqGroups();
					} else {
						emptyLayout.setVisibility(View.VISIBLE);
					}
				} else if ("1".equalsIgnoreCase(entity.retCode)) {
					emptyLayout.setVisibility(View.VISIBLE);
				} else {
					errorRefreshView.setVisibility(View.VISIBLE);
				}
			} catch (Exception exception) {
			}
		};

		@Override
		protected void handleResultOfNet() {

			loadingLayout.setVisibility(View.GONE);

			setButtonsClickable(true);
		};

		@Override
		protected void handleResultOfNetError() {

			errorRefreshView.setVisibility(View.VISIBLE);
		};

	};

	/**
	 * Expands every group so all matches are visible, after clearing the floating title views left
	 * from the previous content.
	 */
	final void expandZqGroups() {
		floatTitleLayout.removeAllViews();

		int groupCount = zqDates.size();
		for (int i = 0; i < groupCount; i++) {
			listView.expandGroup(i);
		}
	}

	final void expandLqGroups() {
		floatTitleLayout.removeAllViews();

		int groupCount = lqDates.size();
		for (int i = 0; i < groupCount; i++) {
			listView.expandGroup(i);
		}
	}

	/**
	 * Runs on the main thread once per football poll tick. It may stop the polling, requests the
	 * changed matches, and recomputes goTime locally so minute counters advance even when nothing
	 * changed. Example: once refreshCount reaches 5 with leaguesReady still false, the flag is
	 * cleared, but this tick still sends its request.
	 */
	Handler zqRefreshHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (refreshCount >= maxRefreshCount && !leaguesReady) {
				zqRefreshing = false;
			}
			
			LiveAccessor.getLiveZqList_Change(context, zqChangeHandler,
					new NetHandlerWhat());

			// 更新进行中比赛的已进行时间
			if (focusMode != true) {
				int zq_all_size = zqList.match_list.size();
				for (int i = 0; i < zq_all_size; i++) {
					ZqMatchDate zqMatchDate = zqList.match_list.get(i);
					int inner_size = zqMatchDate.play_list.size();
					for (int j = 0; j < inner_size; j++) {
						ZqMatchBean zqMatchBean = zqMatchDate.play_list.get(j);
						if (zqMatchBean.match_status.equalsIgnoreCase("03") || zqMatchBean.match_status.equalsIgnoreCase("01")
								|| zqMatchBean.match_status.equalsIgnoreCase("04")) {
							zqMatchBean.goTime = computeGoTime(zqMatchBean);
						}
					}
				}
			} else {
				int zq_size = focusZqList.match_list.size();
				for (int i = 0; i < zq_size; i++) {
					ZqMatchDate zqMatchDate = focusZqList.match_list.get(i);
					int inner_size = zqMatchDate.play_list.size();
					for (int j = 0; j < inner_size; j++) {
						ZqMatchBean zqMatchBean = zqMatchDate.play_list.get(j);
						if (zqMatchBean.match_status.equalsIgnoreCase("03") || zqMatchBean.match_status.equalsIgnoreCase("01")
								|| zqMatchBean.match_status.equalsIgnoreCase("04")) {
							zqMatchBean.goTime = computeGoTime(zqMatchBean);
						}
					}
				}
			}
			zqAdapter.notifyDataSetChanged();
			requestListLayout();

			refreshCount++;
		}

	};

	/**
	 * Patches the list being shown, matched by play_id, then re-sorts each date. Every current
	 * match is compared with every changed one, so the work grows as matches times changes. In the
	 * all-matches mode, the patched beans are the same objects held in zqDates, so rows update
	 * without refiltering.
	 */
	Handler zqChangeHandler = new NetHandler(context) {

		@Override
		protected void handleResultOfNetSucc(Message message) {

			ZqChangeMatchEntity entity = (ZqChangeMatchEntity) message.obj;

			if (entity.retCode.equalsIgnoreCase("0")) {
				if (null != entity.play_list && entity.play_list.size() > 0) {
					
					ZqListEntity targetList = focusMode ? focusZqList : zqList;
					int zq_size = targetList.match_list.size();
					int change_size = entity.play_list.size();
					for (int i = 0; i < zq_size; i++) {
						ZqMatchDate zqMatchDate = targetList.match_list.get(i);
						int inner_size = zqMatchDate.play_list.size();
						for (int j = 0; j < inner_size; j++) {
							ZqMatchBean zqMatchBean = zqMatchDate.play_list.get(j);
							for (int w = 0; w < change_size; w++) {
								ZqMatchBean zqCMatchBean = entity.play_list.get(w);
								String gotime = "";
								if(zqCMatchBean.match_status.equalsIgnoreCase("03")
										|| zqCMatchBean.match_status.equalsIgnoreCase("01")
										|| zqCMatchBean.match_status.equalsIgnoreCase("04") ){
									gotime = zqCMatchBean.goTime +"'";										
								}else{
									gotime = OtherConstants.stateMap.get(zqCMatchBean.match_status);										
								}	
								
								// Matches are paired by play_id, and only entries of the list being
								// shown are patched. The score, red card and status fields are overwritten
								// with the changed values.
								if(zqMatchBean.play_id.equalsIgnoreCase(zqCMatchBean.play_id)){
									zqMatchBean.guest_half = zqCMatchBean.guest_half;
									zqMatchBean.guest_whole = zqCMatchBean.guest_whole;
									zqMatchBean.guest_red = zqCMatchBean.guest_red;
									zqMatchBean.guest_yy = zqCMatchBean.guest_yy;
									zqMatchBean.host_half = zqCMatchBean.host_half;
									zqMatchBean.host_whole = zqCMatchBean.host_whole;
									zqMatchBean.host_red = zqCMatchBean.host_red;
									zqMatchBean.host_yy = zqCMatchBean.host_yy;
									zqMatchBean.match_status = zqCMatchBean.match_status;
									zqMatchBean.score_time = zqCMatchBean.score_time;
									zqMatchBean.match_time = zqCMatchBean.match_time;
								}	
							}
						}
					}
					
					int zq_size_1 = targetList.match_list.size();
					for (int j = 0; j < zq_size_1; j++) {
						Collections.sort(targetList.match_list.get(j).play_list,
								new Comparator<ZqMatchBean>() {
									@Override
									public int compare(ZqMatchBean lhs,
													   ZqMatchBean rhs) {
										int result = 0;
										if (lhs.match_status.equalsIgnoreCase(rhs.match_status)) {
											result = lhs.match_time.compareTo(rhs.match_time);
										} else {
											result = lhs.match_status.compareTo(rhs.match_status);
										}
										return result;
									}
						});
					}
					
					zqAdapter.notifyDataSetChanged();
					requestListLayout();
				}
			}
		};

	};

	/**
	 * Only messages with what equal to 1, the value the basketball polling thread sends, are
	 * handled.
	 */
	Handler lqRefreshHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				if (refreshCount >= maxRefreshCount && !lqDataLoaded) {
					lqRefreshing = false;
				}

				LiveAccessor.getLiveLqList_Change(context, lqChangeHandler, new NetHandlerWhat());

				refreshCount++;
			}
		}

	};

	/**
	 * Patches lqDates directly. Those beans are the same objects as in lqList or lqSourceList, so
	 * the source lists get the new scores and status too. Basketball rows are not re-sorted.
	 */
	Handler lqChangeHandler = new NetHandler(context) {

		@Override
		protected void handleResultOfNetSucc(Message message) {

			LqChangeMatchEntity entity = (LqChangeMatchEntity) message.obj;

			try {
				if (entity.retCode.equalsIgnoreCase("0")) {
					if (entity.play_list != null && entity.play_list.size() > 0) {
						int lq_size = lqDates.size();
						int change_size = entity.play_list.size();
						for (int i = 0; i < lq_size; i++) {
							LqMatchDate lqMatchDate = lqDates.get(i);
							int inner_size = lqMatchDate.play_list.size();
							for (int j = 0; j < inner_size; j++) {
								LqMatchBean lqMatchBean = lqMatchDate.play_list.get(j);
								for (int w = 0; w < change_size; w++) {
									LqMatchBean lqCMatchBean = entity.play_list.get(w);
									if(lqMatchBean.play_id.equalsIgnoreCase(lqCMatchBean.play_id)){
										lqMatchBean.guestscore = lqCMatchBean.guestscore;
										lqMatchBean.homescore = lqCMatchBean.homescore;	
										lqMatchBean.matchStatusCode = lqCMatchBean.matchStatusCode;										
									}
								}
								
							}
						}
						lqAdapter.notifyDataSetChanged();
						requestListLayout();
					}
				}
			} catch (Exception exception) {
			}
		};

	};

	/**
	 * Refilters the football list from the zqList already held when the result code is 1019,
	 * without a network request; any other result leaves the list as it is.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 1019:
			refreshZqList();
			break;
		default:
			break;
		}
	}

	/**
	 * Rebuilds zqDates from zqList. A match is kept when its league_id is not in leagueUnSelected
	 * and its status passes zqStatusFilter. Each kept date is a new ZqMatchDate holding the same
	 * bean objects, and dates with nothing kept are dropped. Example: filter "06" on a date whose
	 * matches have statuses 03, 06 and 06 keeps the two 06 matches.
	 */
	final void refreshZqList() {
		emptyLayout.setVisibility(View.GONE);
		zqDates.clear();
		zqAdapter.notifyDataSetChanged();

		int zq_match_size = zqList.match_list.size();
		for (int i = 0; i < zq_match_size; i++) {
			ZqMatchDate zqDate = new ZqMatchDate();
			ZqMatchDate zqSourceDate = zqList.match_list.get(i);
			int zqInner_size = zqSourceDate.play_list.size();
			for (int j = 0; j < zqInner_size; j++) {
				String key_league = zqSourceDate.play_list.get(j).league_id;
				if (!leagueUnSelected.contains(key_league)) {
					if (zqStatusFilter.equalsIgnoreCase(allStatus)) {
						zqDate.match_time = zqSourceDate.match_time;
						zqDate.play_list.add(zqSourceDate.play_list.get(j));
					} else if (zqStatusFilter.equalsIgnoreCase(ingStatus)) {
						String statusCode = zqSourceDate.play_list.get(j).match_status;
						// The "ing" filter keeps exactly the three codes 03, 02 and 01.
						if (statusCode.equalsIgnoreCase("03") || statusCode.equalsIgnoreCase("02") || statusCode.equalsIgnoreCase("01")) { // 上下半场、中
							zqDate.match_time = zqSourceDate.match_time;
							zqDate.play_list.add(zqSourceDate.play_list.get(j));
						}
					} else {
						String statusCode = zqSourceDate.play_list.get(j).match_status;
						if (statusCode.equalsIgnoreCase(zqStatusFilter)) {
							zqDate.match_time = zqSourceDate.match_time;
							zqDate.play_list.add(zqSourceDate.play_list.get(j));
						}
					}
				}
			}
			if (zqDate.play_list.size() > 0) {
				zqDates.add(zqDate);
			}
		}

		// Each non-empty slot in leagueUnSelected sets the same index of leagueOriginalSelected to
		// false; nothing here sets a slot back to true.
		for (int f = 0; f < leagueUnSelected.size(); f++) {
			if (leagueUnSelected.get(f).length() != 0) {
				leagueOriginalSelected.set(f, false);
			}
		}

		// An empty result shows the empty layout and skips expanding.
		if (zqDates.size() <= 0) {
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			expandZqGroups();
			requestListLayout();
			zqAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Clears the floating title, then posts a requestLayout on the list's parent so it runs after
	 * the current message, once the adapter change has been handled. new Handler() binds to the
	 * calling thread's looper, so this must be called on the main thread, as every caller here is.
	 */
	final void requestListLayout() {
		floatTitleLayout.removeAllViews();
		new Handler().post(new Runnable() {

			@Override
			public void run() {

				listView.getParent().requestLayout();
			}
		});
	}

	/**
	 * Clearing both flags ends the polling loops after their current sleep.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		zqRefreshing = false;
		lqRefreshing = false;
	}

	/**
	 * Called by the football adapter when a match's saved state changes. It updates the count, and
	 * in saved-match mode rebuilds zqDates from focusZqList keeping only play_ids still in
	 * FocusMatchDB, so an unsaved match disappears without a network request. An empty result
	 * shows a toast and the empty layout.
	 */
	LiveZqAdapter.ChangeFocusMatchListener zqFocusListener = new LiveZqAdapter.ChangeFocusMatchListener() {
		@Override
		public void onChangeFocusMatch(String matchId) {

			updateFocusTitle(FocusMatchDB.select(context).size());

			if (true == focusMode) {
				zqDates.clear();
				zqAdapter.notifyDataSetChanged();

				List<String> list_focus = FocusMatchDB.select(context);

				int zq_match_size = focusZqList.match_list.size();
				for (int i = 0; i < zq_match_size; i++) {
					ZqMatchDate zqDate = new ZqMatchDate();
					ZqMatchDate zqSourceDate = focusZqList.match_list.get(i);
					int zqInner_size = zqSourceDate.play_list.size();
					for (int j = 0; j < zqInner_size; j++) {
						if (list_focus.contains(zqSourceDate.play_list.get(j).play_id)) {
							zqDate.match_time = zqSourceDate.match_time;
							zqDate.play_list.add(zqSourceDate.play_list.get(j));
						}
					}
					if (zqDate.play_list.size() > 0) {
						zqDates.add(zqDate);
					}
				}

				if (zqDates.size() <= 0) {
					Tools.showToast(context,
							getResources().getString(R.string.jczq_filter_nodataalerm));
					emptyLayout.setVisibility(View.VISIBLE);
				}
				expandZqGroups();
				zqAdapter.notifyDataSetChanged();
				requestListLayout();
			}
		}
	};

	/**
	 * Basketball counterpart of zqFocusListener: it filters lqSourceList by the play_ids still in
	 * LqFocusMatchDB.
	 */
	LiveLqAdapter.ChangeFocusLqMatchListener lqFocusListener = new LiveLqAdapter.ChangeFocusLqMatchListener() {
		@Override
		public void onChangeFocusMatch(String matchId) {

			updateFocusTitle(LqFocusMatchDB.select(context).size());

			if (true == focusMode) {
				lqDates.clear();
				lqAdapter.notifyDataSetChanged();

				List<String> list_focus = LqFocusMatchDB.select(context);
				int lq_match_size = lqSourceList.match_list.size();
				for (int i = 0; i < lq_match_size; i++) {
					LqMatchDate lqDate = new LqMatchDate();
					LqMatchDate lqSourceDate = lqSourceList.match_list.get(i);
					int lqInner_size = lqSourceDate.play_list.size();
					for (int j = 0; j < lqInner_size; j++) {
						if (list_focus.contains(lqSourceDate.play_list.get(j).play_id)) {
							lqDate.match_time = lqSourceDate.match_time;
							lqDate.play_list.add(lqSourceDate.play_list.get(j));
						}
					}
					if (lqDate.play_list.size() > 0) {
						lqDates.add(lqDate);
					}
				}

				if (lqDates.size() <= 0) {

					Tools.showToast(context,
							getResources().getString(R.string.jczq_filter_nodataalerm));
					emptyLayout.setVisibility(View.VISIBLE);
				}
				expandLqGroups();
				lqAdapter.notifyDataSetChanged();
				requestListLayout();
			}
		}
	};

	/**
	 * A count of 3 gives "收藏(3)"; a count of 0 gives the bare label with no brackets.
	 */
	private void updateFocusTitle(int count) {

		String title = count > 0 ? "收藏(" + count + ")" : "收藏";
		setTitleText(title);
	}

	/**
	 * Example: ["a","b","c"] gives "a,b,c", and an empty list gives an empty string.
	 */
	private static String joinWithComma(List<String> idList) {
		StringBuffer temp = new StringBuffer();
		if (idList.size() > 0) {
			int size = idList.size();
			for (int i = 0; i < size; i++) {
				temp.append(idList.get(i));
				if (i < (size - 1)) {
					temp.append(",");
				}

			}
		}
		return temp.toString();
	}

	/**
	 * Outside saved-match mode, the text between the brackets is coloured. Example: for "收藏(3)",
	 * indexOf("(") is 2, so start is 3 and end is 4, and only "3" gets the colour. Without a "(",
	 * start becomes 0 and no span is set.
	 */
	private void setTitleText(String str) {
		if (!focusMode) {
			SpannableStringBuilder text = new SpannableStringBuilder();
			text.append(str);
			// 括号中的数量单独着色
			int start = str.indexOf("(") + 1;
			int end = str.indexOf(")");
			if (start > 0 && end > 0) {
				text.setSpan(
						new ForegroundColorSpan(context.getResources().getColor(R.color.jc_red)),
						start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			focusButton.setText(text);
		} else {
			focusButton.setText(str);
		}

	}

	/**
	 * Minutes are measured from score_time to server time. Example: 30.5 minutes into status 03
	 * gives 30, shown as "30'"; above 45 shows "45'+", and under 1 shows "1'". In status 01, 10
	 * elapsed minutes become 56, shown as "56'", and above 90 shows "90'+". Status 04 is always
	 * "90'+", and any other status gives "". A non-numeric score_time throws
	 * NumberFormatException.
	 */
	private String computeGoTime(ZqMatchBean zqBean) {
		String result = "";

		if (zqBean.match_status.equalsIgnoreCase("03")) { // 上半场
			long differ = (System.currentTimeMillis() - timeOffset - Long
					.parseLong(zqBean.score_time)) / (60000);

			result = differ > 45 ? "45'+" : differ < 1 ? "1'" : String
					.valueOf(differ) + "'";

		} else if (zqBean.match_status.equalsIgnoreCase("01")) { // 下半场，从第46分钟起算
			long differ = (System.currentTimeMillis() - timeOffset - Long
					.parseLong(zqBean.score_time)) / (60000);
			differ = differ + 46;

			result = differ > 90 ? "90'+" : differ < 46 ? "46'" : String
					.valueOf(differ) + "'";

		} else if (zqBean.match_status.equalsIgnoreCase("04")) { //加时处理
			result = "90'+";
		}
		return result;
	}

	/**
	 * Always requests the complete basketball list; lqListHandler then applies lqStatusFilter to
	 * it.
	 */
	final void loadLqAllList() {
		loadingLayout.setVisibility(View.VISIBLE);
		errorRefreshView.setVisibility(View.GONE);
		setButtonsClickable(false);
		LiveAccessor.getLiveLqList(context, lqListHandler, new NetHandlerWhat());
	}

	/**
	 * Unlike football, the status filter is applied inside this handler, since basketball has no
	 * league filter and no separate refilter method. The null, "1" and unknown retCode cases
	 * behave as in zqListHandler.
	 */
	private Handler lqListHandler = new NetHandler() {

		@Override
		protected void handleResultOfNetSucc(Message message) {
			LqListEntity entity = (LqListEntity) message.obj;

			try {
				if (null == entity) {
					errorRefreshView.setVisibility(View.VISIBLE);
				} else if (entity.retCode.equalsIgnoreCase("0")) {
					if (entity.match_list.size() > 0) {
						lqList = entity;
						lqDates.clear();
						lqDates.addAll(entity.match_list);
						listView.setAdapter(lqAdapter);

						lqDataLoaded = true;

						// The filter is read once, so a tab change during this pass cannot mix two
						// filters.
						String statusCode = lqStatusFilter;

						emptyLayout.setVisibility(View.GONE);
						lqDates.clear();
						lqAdapter.notifyDataSetChanged();

						int lq_match_size = lqList.match_list.size();
						for (int i = 0; i < lq_match_size; i++) {
							LqMatchDate lqDate = new LqMatchDate();
							LqMatchDate lqSourceDate = lqList.match_list.get(i);
							int lqInner_size = lqSourceDate.play_list.size();
							for (int j = 0; j < lqInner_size; j++) {
								if (statusCode.equalsIgnoreCase(allStatus)) {
									lqDate.match_time = lqSourceDate.match_time;
									lqDate.play_list.add(lqSourceDate.play_list.get(j));
								} else if (statusCode.equalsIgnoreCase(ingStatus)) {
									String sstatusCode = lqSourceDate.play_list.get(j).matchStatusCode;
									// "ing" keeps exactly the codes 1 to 7 and 50.
									if (sstatusCode.equalsIgnoreCase("1")
											|| sstatusCode.equalsIgnoreCase("2")
											|| sstatusCode.equalsIgnoreCase("3")
											|| sstatusCode.equalsIgnoreCase("4")
											|| sstatusCode.equalsIgnoreCase("5")
											|| sstatusCode.equalsIgnoreCase("6")
											|| sstatusCode.equalsIgnoreCase("7")
											|| sstatusCode.equalsIgnoreCase("50")) {
										lqDate.match_time = lqSourceDate.match_time;
										lqDate.play_list.add(lqSourceDate.play_list.get(j));
									}
								} else {
									String sstatusCode = lqSourceDate.play_list.get(j).matchStatusCode;
									// Any other filter, such as "0" or "-1", keeps only matches
									// whose matchStatusCode equals it.
									if (sstatusCode.equalsIgnoreCase(statusCode)) {
										lqDate.match_time = lqSourceDate.match_time;
										lqDate.play_list.add(lqSourceDate.play_list.get(j));
									}
								}
							}
							if (lqDate.play_list.size() > 0) {
								lqDates.add(lqDate);
							}
						}
						if (lqDates.size() <= 0) {
							emptyLayout.setVisibility(View.VISIBLE);
						} else {
							expandLqGroups();
							requestListLayout();

							lqAdapter.notifyDataSetChanged();
						}
					} else {
						emptyLayout.setVisibility(View.VISIBLE);
					}
				} else if ("1".equalsIgnoreCase(entity.retCode)) {
					emptyLayout.setVisibility(View.VISIBLE);
				} else {
					errorRefreshView.setVisibility(View.VISIBLE);
				}

			} catch (Exception exception) {
			}

		}

		@Override
		protected void handleResultOfNet() {
			loadingLayout.setVisibility(View.GONE);
			setButtonsClickable(true);
		}

		@Override
		protected void handleResultOfNetError() {
			errorRefreshView.setVisibility(View.VISIBLE);
		}

	};

	/**
	 * Picks the BlankPageView style by sport and tab. The saved-match tab uses the same style for
	 * both sports, and an unknown id leaves the style unchanged.
	 */
	private void setBlankPageStyle(int id) {
		if (isZqMode) {
			if (R.id.allButton == id)
				blankPageView.setViewStyle(9);
			else if (R.id.ingButton == id)
				blankPageView.setViewStyle(5);
			else if (R.id.finishedButton == id)
				blankPageView.setViewStyle(3);
			else if (R.id.notStartedButton == id)
				blankPageView.setViewStyle(7);
			else if (R.id.focusButton == id)
				blankPageView.setViewStyle(2);
		} else {
			if (R.id.allButton == id)
				blankPageView.setViewStyle(10);
			else if (R.id.ingButton == id)
				blankPageView.setViewStyle(6);
			else if (R.id.finishedButton == id)
				blankPageView.setViewStyle(4);
			else if (R.id.notStartedButton == id)
				blankPageView.setViewStyle(8);
			else if (R.id.focusButton == id)
				blankPageView.setViewStyle(2);
		}
	}
}
