/*
 * Shows betting matches from a network response in an expandable list, lets the user pick outcomes
 * per play, filters by league and gg_rq, and hands the picks to a buy page. loadMatchList starts
 * the request and netHandler fills the static ZQDC_SHAMES snapshot and matchList, which the
 * adapter shares. Adapter picks arrive through selectResultListener, which keeps selectedSchemas
 * and the bottom-bar count in step. Submit jumps with request 1023 and the league filter returns
 * with 1022, both handled in onActivityResult. A shake runs selectOneLotty, which blocks touches
 * via the shaking flag, scrolls, and calls startRandomAnimation; its stopAnimation callback marks
 * two picks.
 */
package com.tencent.QQLottery.jjc.zqdc.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.logic.BdLogic;
import com.tencent.QQLottery.jjc.common.model.ZqdcBuyPageBean;
import com.tencent.QQLottery.jjc.common.network.ZqdcMatchAccessor;
import com.tencent.QQLottery.jjc.common.ui.base.SportsChooseBaseActivity;
import com.tencent.QQLottery.jjc.common.util.JcRandomUtils;
import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.jjc.common.util.JjcConstants;
import com.tencent.QQLottery.jjc.common.view.FloatExpandableListView;
import com.tencent.QQLottery.jjc.common.view.FloatExpandableListView.ScrollStopListener;
import com.tencent.QQLottery.jjc.common.view.JcChooseBottomView;
import com.tencent.QQLottery.jjc.common.view.JcRandomAnimationView;
import com.tencent.QQLottery.jjc.zqdc.adapter.BdChooseAdapter;
import com.tencent.QQLottery.jjc.zqdc.adapter.BdChooseAdapter.ChildHolder;
import com.tencent.QQLottery.jjc.zqdc.adapter.BdChooseAdapter.SelectRqSpfResultListener;
import com.tencent.QQLottery.model.BdListEntity;
import com.tencent.QQLottery.model.BdMatchList;
import com.tencent.QQLottery.model.BdSchema;
import com.tencent.QQLottery.model.MinSpBean;
import com.tencent.QQLottery.model.SporLeague;
import com.tencent.QQLottery.model.WebPageBean;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.BlankPageView;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class BdChooseActivity extends SportsChooseBaseActivity {

	/**
	 * Maps sp_index 0, 1 and 2 to the host, versus and guest odds views of a row and returns that
	 * view's screen coordinates; any other index returns {0, 0}.
	 */
	private static int[] getSpLocation(ChildHolder holder, int sp_index) {
		int[] spLocation = new int[2];
		if (sp_index == 0) {
			holder.hostSp.getLocationOnScreen(spLocation);
		} else if (sp_index == 1) {
			holder.versusSp.getLocationOnScreen(spLocation);
		} else if (sp_index == 2) {
			holder.guestSp.getLocationOnScreen(spLocation);
		}
		return spLocation;
	}

	/**
	 * One entry per league, all true after a load; the 1022 branch sets false at each index whose
	 * leagueUnSelected slot is non-empty. The _temp vector is cleared and filled alongside it.
	 */
	public static Vector<Boolean> leagueOriginalSelected = new Vector<Boolean>();
	public static Vector<Boolean> leagueOriginalSelected_temp = new Vector<Boolean>();

	
	/**
	 * One slot per league, filled with empty strings after a load; the 1022 branch drops any play
	 * whose league_id is found here, and treats empty slots as not excluded.
	 */
	public static Vector<String> leagueUnSelected = new Vector<String>();
	public static Vector<String> leagueUnSelected_temp = new Vector<String>();

	/**
	 * Last successful non-empty response; the league filter rebuilds matchList from this snapshot,
	 * so a restored league brings its matches back.
	 */
	public static BdListEntity ZQDC_SHAMES = new BdListEntity();
	public static ArrayList<SporLeague> SPORT_LEAGUE_SHAMES = new ArrayList<SporLeague>();

	private View rootView;
	FloatExpandableListView matchListView;
	LinearLayout loadingView;
	LinearLayout blankLayout;
	private BlankPageView blankPageView;
	private TopBar topBar;
	JcChooseBottomView bottomView;
	private JcRandomAnimationView randomAnimationView;
	private final String logTag = "BdChoose";
	protected String beishu;
	protected String guoguan;
	/**
	 * With both flags true, every play that passes the league test also passes the gg_rq test.
	 */
	private boolean showRqMatches = true;
	private boolean showNoRqMatches = true;
	/**
	 * The same list object the adapter holds, so it is only cleared and refilled, never replaced.
	 */
	ArrayList<BdMatchList> matchList = new ArrayList<BdMatchList>();
	/**
	 * True from selectOneLotty until stopAnimation; meanwhile all touches are swallowed and
	 * further shakes return early.
	 */
	boolean shaking = false;

	/**
	 * Schemas holding at least one selectedResult flag, matched by play_id; its size is the count
	 * shown in the bottom bar.
	 */
	ArrayList<BdSchema> selectedSchemas = new ArrayList<BdSchema>();

	/**
	 * Set by startRandomAnimation and read by stopAnimation, so the animation must start before it
	 * can stop.
	 */
	ChildHolder firstHolder;
	ChildHolder secondHolder;
	MinSpBean firstMinSp;
	MinSpBean secondMinSp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = inflateViewFromRes(R.layout.bd_choose_match);
		that.setContentView(rootView);
		resetSelection();
		initView();
		topBar.setLotteryRightClick(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Request code 1022 routes the filter page's result to the league-filter branch of
				// onActivityResult.
				CPJCFactory.getInstance().JumpToForResult(context,
						"BdChoose_LeagueFilter", "", 1022);
			}
		});
		topBar.setLotteryMoreClick(new OnClickListener() {

			@Override
			public void onClick(View v) {
				WebPageBean pageBean = new WebPageBean();
				pageBean.title = getStringFromRes(R.string.bd_game_play);
				pageBean.url = getStringFromRes(R.string.bd_static_rule_url);
				CPJCFactory.getInstance().JumpTo(context, "BdChoose_PlayInfo",
						pageBean.toJson());
			}
		});
		topBar.setBackClick(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears the selection flags before the activity closes.
				clearExit();
				context.finish();
			}
		});
		bottomView.btnClearChooseNum.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flags must be cleared before the list is emptied, because clearAllSelectResults
				// walks selectedSchemas; in the other order no flag would be reset.
				clearAllSelectResults();
				selectedSchemas.clear();
				bottomView.SelectMatchsTv.setText(String
						.valueOf(selectedSchemas.size()));
				notifyAdapter();
			}
		});
		bottomView.btnSubmit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				statChooseAdd();
				// Below JJcConstants.JC_MIN_1 selected plays the user only gets a toast.
				if (selectedSchemas.size() >= JjcConstants.JC_MIN_1) {
					// Sorted before serialising, so the json carries the plays in the order
					// BdLogic.sortByChangci produces, with the current beishu and guoguan.
					BdLogic.sortByChangci(selectedSchemas);

					String json = JcTools.getZqdcSelectMatchJson(
							context,
							selectedSchemas,
							"rqspf",
							beishu,
							guoguan);
					// Request code 1023 lets onActivityResult rebuild the selection from what the
					// buy page sends back.
					CPJCFactory.getInstance().JumpToForResult(context,
							"BdChoose_buy", json, 1023);
				} else {
					Tools.showToast(context, getStringFromRes(R.string.bd_min_num));
				}
			}
		});
		randomAnimationView
				.setStopAnimationListener(new JcRandomAnimationView.StopAnimationListener() {
					@Override
					public void stopAnimation() {
						adapter.notifyDataSetChanged();
						matchListView.updateGroupLayout();
						matchListView.removeScrollStopListener();

						// Marks the lowest-odds option of each of the two chosen rows, then merges
						// each schema into selectedSchemas with the same rule selectResultListener
						// uses.
						firstHolder.bdSchema.selectedResult[firstMinSp.sp_index] = true;
						secondHolder.bdSchema.selectedResult[secondMinSp.sp_index] = true;
						{
							BdSchema schema = firstHolder.bdSchema;
							int size = selectedSchemas.size();
							boolean found = false;
							// A play_id match ignoring case keeps a still-flagged entry in place
							// or removes one with no flags; no match appends. Since the shake
							// emptied the list first, two distinct schemas give a count of 2.
							for (int i = 0; i < size; i++) {
								BdSchema tmpBean = selectedSchemas.get(i);

								if (schema.play_id
										.equalsIgnoreCase(tmpBean.play_id)) {
									boolean isSelected = schema.selectedResult[0]
											|| schema.selectedResult[1]
											|| schema.selectedResult[2];
									if (isSelected) {
										selectedSchemas.set(i, tmpBean);
									} else {
										selectedSchemas.remove(i);
									}

									found = true;
									break;
								}
							}
							if (!found) {
								selectedSchemas.add(schema);
							}
							bottomView.SelectMatchsTv.setText(String
									.valueOf(selectedSchemas.size()));
						}

						{
							BdSchema schema = secondHolder.bdSchema;
							int size = selectedSchemas.size();
							boolean found = false;
							for (int i = 0; i < size; i++) {
								BdSchema tmpBean = selectedSchemas.get(i);

								if (schema.play_id
										.equalsIgnoreCase(tmpBean.play_id)) {
									boolean isSelected = schema.selectedResult[0]
											|| schema.selectedResult[1]
											|| schema.selectedResult[2];
									if (isSelected) {
										selectedSchemas.set(i, tmpBean);
									} else {
										selectedSchemas.remove(i);
									}

									found = true;
									break;
								}
							}
							if (!found) {
								selectedSchemas.add(schema);
							}
							bottomView.SelectMatchsTv.setText(String
									.valueOf(selectedSchemas.size()));
						}

						// Clearing the flag lets dispatchTouchEvent pass touches on again.
						shaking = false;
					}
				});

	}

	private void resetSelection() {
		clearAllSelectResults();
		selectedSchemas.clear();
	}

	/**
	 * Resets only the flags of schemas currently in selectedSchemas, handing each selectedResult
	 * array to clearSelectResult.
	 */
	final void clearAllSelectResults() {
		for (int i = 0; i < selectedSchemas.size(); i++) {
			clearSelectResult(selectedSchemas.get(i).selectedResult);
		}
	}

	/*
	 * 获取所有控件
	 */
	public void initView() {

		// Every view is found through PluginUtils inside rootView, so rootView must already be
		// inflated.
		loadingView = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.match_loading);
		errorRefreshView = (ErrorRefreshView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) rootView, R.id.net_error_refresh_view);
		errorRefreshView.setListener(refreshListener);
		blankLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.blank_page_view);
		blankPageView = new BlankPageView(context, blankLayout,
				getDrawableFromRes(R.drawable.ic_no_matches),
				getStringFromRes(R.string.jcBlankPageStr), null);

		matchListView = (FloatExpandableListView) PluginUtils
				.findViewInViewPlugin(context, (ViewGroup) rootView,
						R.id.match_list);
		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.bd_choose_topbar);
		topBar.setType(2);
		topBar.setLotteryRightImage(getDrawableFromRes(R.drawable.top_right_icon));
		topBar.setLotteryTitleBg(null);
		topBar.setLotteryMoreImage(getDrawableFromRes(R.drawable.bottom_help_icon));
		topBar.setTitle(getStringFromRes(R.string.bd_game_title));

		bottomView = (JcChooseBottomView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) rootView, R.id.bottom_bar);
		randomAnimationView = (JcRandomAnimationView) PluginUtils
				.findViewInViewPlugin(context, (ViewGroup) rootView,
						R.id.animationView);

		// The adapter shares matchList and reports each pick change through selectResultListener.
		adapter = new BdChooseAdapter(that, matchList, matchListView);
		((BdChooseAdapter) adapter).setSelectResultListener(selectResultListener);
		matchListView.setAdapter(adapter);
		matchListView.setGroupIndicator(null);
	}

	/**
	 * League vectors are emptied before the request so the success handler rebuilds them to the
	 * new league_list size.
	 */
	final void loadMatchList() {
		leagueUnSelected.clear();
		leagueOriginalSelected.clear();
		
		leagueUnSelected_temp.clear();
		leagueOriginalSelected_temp.clear();
		
		loadingView.setVisibility(View.VISIBLE);
		errorRefreshView.setVisibility(View.GONE);
		// The response comes back on netHandler.
		ZqdcMatchAccessor.getZqdcMatchList(context, netHandler,
				new NetHandlerWhat());
	}

	private Handler netHandler = new NetHandler(context) {
		@Override
		protected void handleResultOfNetError() {
			errorRefreshView.setVisibility(View.VISIBLE);
		}

		@Override
		protected void handleResultOfNoNet() {
			errorRefreshView.setVisibility(View.VISIBLE);
		}

		@Override
		protected void handleResultOfNetSucc(Message msg) {
			BdListEntity result = (BdListEntity) msg.obj;
			// A null response field marks a usable payload; a non-null one carries a message shown
			// as a toast before the error view appears.
			if (result != null && result.response == null) {
				if (result.match_list.size() > 0) {
					ZQDC_SHAMES = result;

					SPORT_LEAGUE_SHAMES.clear();
					SPORT_LEAGUE_SHAMES.addAll(result.league_list);

					matchList.clear();

					// Swaps each fresh schema for the previously selected object with the same
					// play_id, so picks survive a reload and selectedSchemas holds the very
					// objects the list displays.
					for (int i = 0; i < result.match_list.size(); i++) {
						List<BdSchema> schemas = result.match_list.get(i).play_list;
						
						for (int j = 0; j < selectedSchemas.size(); j++) {
							BdSchema schema = selectedSchemas.get(j);
							for (int k = 0; k < schemas.size(); k++) {
								BdSchema tmpSchema = schemas.get(k);
								if (schema.play_id.equals(tmpSchema.play_id)) {
									schemas.set(k, schema);
									break;
								}
							}
						}
					}
					
					matchList.addAll(result.match_list);
					
					// More than one play in total triggers the singles-count toast.
					int playsCount = getPlaysCount(matchList);
					if(playsCount > 1) {
						Tools.showToast(context, getStringFromRes(R.string.bd_singles_count_format));
					}
					expandAllGroups();

					// A random pick needs at least two plays, since startRandomAnimation uses two
					// entries; the shake sensor is closed and reopened.
					if (getPlaysCount(matchList) >= 2) {
						matchCanRandom = true;
						closeShake();
						openShake();
					}

					// Gives every league one empty exclusion slot and one true flag, keeping the
					// vectors index-aligned with SPORT_LEAGUE_SHAMES.
					for (int i = 0; i < SPORT_LEAGUE_SHAMES.size(); i++) {
						leagueUnSelected.add("");
						leagueOriginalSelected.add(true);
						
						leagueUnSelected_temp.add("");
						leagueOriginalSelected_temp.add(true);
					}

					notifyAdapter();
				} else {
					// A successful response without matches shows the blank page instead.
					blankLayout.setVisibility(View.VISIBLE);
				}

			} else {
				if (result != null && result.response != null) {
					Tools.showToast(context, result.response.msg);
				}
				errorRefreshView.setVisibility(View.VISIBLE);
			}
		};

		@Override
		protected void handleResultOfNet() {
			loadingView.setVisibility(View.GONE);
		}

	};

	/**
	 * 点击刷新
	 */
	private ErrorRefreshView.refreshListener refreshListener = new ErrorRefreshView.refreshListener() {
		@Override
		public void refresh() {
			loadMatchList();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code other than RESULT_OK is ignored.
		switch (resultCode) {
		// Only RESULT_OK results are acted on.
		case RESULT_OK:
			switch (requestCode) {
			case 1022:
				// Each snapshot group becomes a new BdMatchList keeping match_time and only the
				// plays passing both filters; empty groups are dropped. A group of three plays
				// with one in an excluded league keeps two.
				matchList.clear();
				notifyAdapter();
				for (int i = 0, l = ZQDC_SHAMES.match_list.size(); i < l; i++) {
					BdMatchList temp_match_list = new BdMatchList();
					BdMatchList match_list = ZQDC_SHAMES.match_list.get(i);
					List<BdSchema> schemas = match_list.play_list;
					for (int j = 0, sl = schemas.size(); j < sl; j++) {
						BdSchema schema = schemas.get(j);
						String league_id = schema.league_id;

						if (!leagueUnSelected.contains(league_id)) {
							String gg_rq = schema.gg_rq;
							// gg_rq "0" is checked against showNoRqMatches, any other value
							// against showRqMatches.
							if (showRqMatches && !gg_rq.equals("0")) {
								temp_match_list.match_time = match_list.match_time;
								temp_match_list.play_list
										.add(match_list.play_list.get(j));
							} else if (showNoRqMatches && gg_rq.equals("0")) {
								temp_match_list.match_time = match_list.match_time;
								temp_match_list.play_list
										.add(match_list.play_list.get(j));
							}
						}
					}
					if (temp_match_list.play_list.size() > 0) {
						matchList.add(temp_match_list);
					}
				}


				// Only non-empty exclusion slots set their league flag to false; this branch never
				// sets one back to true.
				for(int i =0;i<leagueUnSelected.size();i++) {
					if(leagueUnSelected.get(i).length() == 0) {
						continue;
					}
					leagueOriginalSelected.set(i, false);
				}


				// An empty result shows a toast and removes the floating header; otherwise groups
				// are expanded and a layout is queued.
				if (matchList.size() <= 0) {
					Tools.showToast(that, getStringFromRes(R.string.bd_empty_league));
					matchListView.removeFloat();
				} else {
					expandAllGroups();
					notifyAdapter();
					requestLayoutDelayed();
				}
				break;
			case 1023:
				{
					// The selection is rebuilt from JjcBuyBackInfo unless data_init is true;
					// beishu and guoguan are kept so the next submit sends them back.
					clearAllSelectResults();
					selectedSchemas.clear();
					if (data != null && !data.getBooleanExtra("data_init", false)) {
						ZqdcBuyPageBean buypageBean = ZqdcBuyPageBean.toObj(data
								.getStringExtra("JjcBuyBackInfo"));
						beishu = buypageBean.beishu;
						guoguan = buypageBean.chuanguan;
						JcTools.bindZqdcSelectMatch(context, matchList, buypageBean, selectedSchemas);
					}
				}
				notifyAdapter();
				break;
			}
		}
	}

	/**
	 * Adds up the play_list sizes of every group; groups of 3 and 2 plays give 5.
	 */
	private int getPlaysCount(ArrayList<BdMatchList> matchList2) {
		int count = 0;
		for (int i = 0; i < matchList2.size(); i++) {
			count += matchList2.get(i).play_list.size();
		}
		return count;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// While a shake runs every touch is consumed here and never reaches the views.
		if (shaking) {
			return true;
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// On return the count is redrawn from selectedSchemas and the list is refreshed.
		requestLayoutDelayed();
		bottomView.SelectMatchsTv.setText(String.valueOf(selectedSchemas.size()));
		notifyAdapter();
	}

	final void expandAllGroups() {
		for (int i = 0, l = matchList.size(); i < l; i++) {
			matchListView.expandGroup(i);
		}
	}

	private void requestLayoutDelayed() {
		// Posting defers the layout request until after the current message, so preceding expand
		// and notify calls are applied first.
		Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				matchListView.getParent().requestLayout();
			}
		});
	}

	@Override
	protected void setLotteryCode() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press clears the selection; repeats skip it, and super still handles
		// the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			clearExit();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void clearExit() {
		resetSelection();
	}

	/**
	 * Guards calls that can run before initView has created the adapter.
	 */
	final void notifyAdapter() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void selectOneLotty() {
		if (shaking) {
			return;
		}
		// Below SDK level 8 a shake does nothing and shaking stays false.
		if (Build.VERSION.SDK_INT < 8) {
			return;
		}
		// Clears the selection, expands all groups, then animates at once if the list cannot
		// scroll; otherwise it scrolls a random distance over 500 ms and animates when
		// scrollStopListener fires.
		shaking = true;
		clearAllSelectResults();
		selectedSchemas.clear();
		bottomView.SelectMatchsTv.setText(String.valueOf(selectedSchemas.size()));
		notifyAdapter();
		expandAllGroups();
		JcRandomUtils utils = new JcRandomUtils();
		boolean canScroll = utils.checkListViewCanScroll(matchListView);
		if (!canScroll) {
			startRandomAnimation();
		} else {
			matchListView.setScrollStopListener(scrollStopListener);
			matchListView.smoothScrollBy(randomPosition(matchListView), 500);
		}
	}

	/**
	 * Takes only visible children tagged with a ChildHolder, so the two picks come from rows on
	 * screen.
	 */
	final void startRandomAnimation() {
		StatService.trackCustomEvent(context, "shake_cool", new String[] { lotteryCode });
		ArrayList<MinSpBean> minSpList = new ArrayList<MinSpBean>();
		for (int i = 0; i < matchListView.getChildCount(); i++) {
			ChildHolder holder = null;
			Object obj = matchListView.getChildAt(i).getTag();
			if (obj instanceof ChildHolder) {
				holder = (ChildHolder) obj;
			} else {
				continue;
			}
			// Finds the lowest rqspf_sp value and its index, keeping the earliest on ties; "2.10",
			// "3.05", "1.85" give index 2 and sp 1.85.
			String[] sps = holder.bdSchema.rqspf_sp;
			float firstSp = Float.parseFloat(sps[0]);
			int index = 0;
			float minsp = firstSp;
			for (int j = 1; j < sps.length; j++) {
				float sp = Float.parseFloat(sps[j]);
				if (sp < minsp) {
					minsp = sp;
					index = j;
				}
			}
			MinSpBean bean = new MinSpBean();
			bean.indexView = i;
			bean.sp_index = index;
			bean.sp = minsp;
			minSpList.add(bean);
		}
		JcRandomUtils utils = new JcRandomUtils();
		// The first two entries returned by getSpBeanOfMinSp with 1.7 become the two picks.
		ArrayList<MinSpBean> list = utils.getSpBeanOfMinSp(minSpList, 1.7);
		firstMinSp = list.get(0);
		secondMinSp = list.get(1);
		firstHolder = (ChildHolder) matchListView.getChildAt(firstMinSp.indexView).getTag();
		secondHolder = (ChildHolder) matchListView.getChildAt(secondMinSp.indexView).getTag();
		int[] first = getSpLocation(firstHolder, firstMinSp.sp_index);
		minLeft = first[0];
		minTop = first[1];
		int[] second = getSpLocation(secondHolder, secondMinSp.sp_index);
		minNextLeft = second[0];
		minNextTop = second[1];
		String nowLoc = "";
		String nextLoc = "";
		int[] location2 = new int[2];
		randomAnimationView.getLocationOnScreen(location2);
		// Coordinates are made relative to the animation view; a button at (300, 900) over a view
		// at (0, 200) gives "300,700".
		nowLoc = (minLeft - location2[0]) + "," + (minTop - location2[1]);
		nextLoc = (minNextLeft - location2[0]) + "," + (minNextTop - location2[1]);
		String[] location = { nowLoc, nextLoc };
		randomAnimationView.runAnimation(location);
	}
	
	@Override
	protected void refreshData() {
		loadMatchList();
		super.refreshData();
	}
	
	private SelectRqSpfResultListener selectResultListener = new SelectRqSpfResultListener() {

		@Override
		public void onSelectResult(BdSchema schema) {
			// Handles a pick made in the adapter with the same merge rule as stopAnimation, then
			// updates the count.
			matchListView.updateGroupLayout();
			int size = selectedSchemas.size();
			boolean found = false;
			for (int i = 0; i < size; i++) {
				BdSchema tmpBean = selectedSchemas.get(i);

				if (schema.play_id
						.equalsIgnoreCase(tmpBean.play_id)) {
					boolean isSelected = schema.selectedResult[0]
							|| schema.selectedResult[1]
							|| schema.selectedResult[2];
					if (isSelected) {
						selectedSchemas.set(i, tmpBean);
					} else {
						selectedSchemas.remove(i);
					}

					found = true;
					break;
				}
			}
			if (!found) {
				selectedSchemas.add(schema);
			}

			bottomView.SelectMatchsTv.setText(String
					.valueOf(selectedSchemas.size()));

		}
	};
	
	/**
	 * Starts the random animation once the scroll issued by selectOneLotty stops.
	 */
	private ScrollStopListener scrollStopListener = new ScrollStopListener() {
		
		@Override
		public void scrollStop() {
			startRandomAnimation();
		}
	};
}
