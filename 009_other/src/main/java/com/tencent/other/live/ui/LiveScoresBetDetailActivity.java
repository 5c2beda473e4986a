/*
 * Shows the football or basketball matches for one draw session and game date, taken from the JSON
 * in the launching intent's "param_page_info" extra, as an expandable list with a floating group
 * title. onCreate binds the views and fills the shared status-text map and the weekday names, then
 * calls loadData. loadData parses changci, gamedate and lotteryId and picks the basketball adapter
 * only when lotteryId is "jclq" (any case), otherwise the football one. It clears the list and
 * sends a request through LiveAccessor, whose result arrives in zqHandler or lqHandler. The
 * handler refills the list, expands every group and asks for a layout pass, or shows the empty or
 * error view. The error view's refresh listener runs the same loadData again.
 */
package com.tencent.other.live.ui;

import com.tencent.other.R;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.other.adapter.LiveLqAdapter;
import com.tencent.other.adapter.LiveZqAdapter;
import com.tencent.other.common.model.LqListEntity;
import com.tencent.other.common.model.LqMatchDate;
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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购彩页比赛详情列表
 */

public class LiveScoresBetDetailActivity extends BaseActivity {
	private final String tag = "LiveScoresBetDetail";
	
	TextView emptyText;
	LinearLayout loadingLayout;
	FloatTitleExpandableListView expandableListView;
	LiveZqAdapter zqAdapter;
	private LiveLqAdapter lqAdapter;
	private LinearLayout floatTitleLayout;
	ImageView emptyImage;
	private TopBar topBar;
	private Button moreButton;
	/**
	 * Date groups shown by zqAdapter; the adapter is built over this same list, so it is cleared
	 * and refilled in place and never replaced.
	 */
	ArrayList<ZqMatchDate> zqMatchDates = new ArrayList<ZqMatchDate>();
	ZqListEntity zqListEntity = new ZqListEntity();
	/**
	 * Basketball counterpart of zqMatchDates, backing lqAdapter in the same in-place way.
	 */
	ArrayList<LqMatchDate> lqMatchDates = new ArrayList<LqMatchDate>();
	LinearLayout emptyLayout;
	/**
	 * Set only by loadData from the intent JSON; it decides which sport's adapter, request and
	 * title are used, and the "more" button passes it on.
	 */
	String lotteryId;

	/**
	 * Maps weekday digits "1" to "7" to Chinese characters; it is given to both adapters, so it is
	 * filled in onCreate before loadData builds one.
	 */
	private Map<String, String> weekDayNames = new HashMap<String, String>();
	public static ArrayList<ZqLeague> ZqLeaguesList = new ArrayList<ZqLeague>();

	private ViewGroup rootView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = (ViewGroup) inflateViewFromRes(R.layout.live_score_bet_detail);
		that.setContentView(rootView);

		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, rootView, R.id.topBar);			
		topBar.setTitle(getString(R.string.live_scores_zq_bet_detail_title));
		
		floatTitleLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.float_title);
		expandableListView = (FloatTitleExpandableListView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.bet_detail_list);
		// The list needs the float title container before any group is expanded, because the
		// expand helpers and requestListLayout clear that container.
		expandableListView.setFloatTitle(floatTitleLayout);		
	
		loadingLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.bet_loading);
		errorRefreshView = (ErrorRefreshView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.errorRefreshView);		
		errorRefreshView.setListener(refreshListener);

		emptyLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.empty_layout); // 空界面
		emptyImage = (ImageView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.empty_image);
		emptyText = (TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.empty_text);

				
		moreButton = (Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.more_live);
		
		// 隐藏左上角的小点
		expandableListView.setGroupIndicator(null);

		// Opens the "LiveScoresBetDetail_LiveAll" page with a JSON object carrying lotteryId; if
		// building the JSON throws, the jump still happens with an empty string.
		moreButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String jsonStr = "";
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("lotteryId", lotteryId);
					jsonStr = jsonObject.toString();
				} catch (JSONException e) {
				}
				CPJCFactory.getInstance().JumpTo(context, "LiveScoresBetDetail_LiveAll", jsonStr);
			}
		});
		
		//填充状态码与状态描述的对应关系
		OtherConstants.stateMap.clear();
		// The map is static and shared, so it is cleared first and then refilled on each create.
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
		
		//中文数字名字
		weekDayNames.put("1", "一");
		weekDayNames.put("2", "二");
		weekDayNames.put("3", "三");
		weekDayNames.put("4", "四");
		weekDayNames.put("5", "五");
		weekDayNames.put("6", "六");
		weekDayNames.put("7", "日");
		
		/**数据加载*/
		loadData();		
			
		// This runs after loadData because lotteryId is only known once loadData has parsed the
		// intent.
		if ("jclq".equalsIgnoreCase(lotteryId)) {
			topBar.setTitle(context.getString(R.string.live_scores_lq_bet_detail_title));			
		}else {
			topBar.setTitle(context.getString(R.string.live_scores_zq_bet_detail_title));				
		}	
	
	}
	

	/**
	 * Also called again from the error view's refresh. If the intent JSON cannot be parsed, the
	 * values stay empty and the method returns before any adapter is set, leaving the list without
	 * data.
	 */
	final void loadData(){
		//页面传来的参数
		String paramPageInfo = context.getIntent().getStringExtra("param_page_info");
		String changci = "";
		String gamedate = "";
		try {
			JSONObject jsonObject = new JSONObject(paramPageInfo);
			changci = jsonObject.optString("changci");
			gamedate = jsonObject.optString("gamedate");
			lotteryId = jsonObject.optString("lotteryId");
		} catch (Exception e) {
		}
		// Both changci and gamedate must pass Tools.checkStringValid, or the method returns at
		// once without a request.
		if (Tools.checkStringValid(changci) && Tools.checkStringValid(gamedate) ) {

		}else {
			return;
		}

		// The adapter is created only once, so a refresh reuses it. Clearing and notifying before
		// the request makes old rows disappear while the new data loads.
		if (Tools.checkStringValid(lotteryId) && lotteryId.equalsIgnoreCase("jclq")) {
			if (lqAdapter == null) {
				lqAdapter = new LiveLqAdapter(context, expandableListView, lqMatchDates, weekDayNames, null);
			}
			expandableListView.setAdapter(lqAdapter);
			// 隐藏左上角的小点
			expandableListView.setGroupIndicator(null);
			lqMatchDates.clear();
			lqAdapter.notifyDataSetChanged();
			expandLqGroups();
			requestListLayout();
			
			if (Tools.checkStringValid(changci) && Tools.checkStringValid(gamedate) ) {
				loadingLayout.setVisibility(View.VISIBLE);
				errorRefreshView.setVisibility(View.GONE);
				LiveAccessor.getFocusLiveLqList(context, lqHandler, new NetHandlerWhat(), changci, gamedate);	
			}else {
				emptyLayout.setVisibility(View.VISIBLE);
				emptyImage.setBackgroundResource(R.drawable.ic_info);
				emptyText.setText(context.getString(R.string.live_scores_bet_detail_no_bet));	
				return;
			}

		}else {

			if (zqAdapter == null) {
				zqAdapter = new LiveZqAdapter(context, expandableListView, zqMatchDates, weekDayNames, null);
			}
			// 隐藏左上角的小点
			expandableListView.setAdapter(zqAdapter);
			expandableListView.setGroupIndicator(null);	
			zqMatchDates.clear();
			zqAdapter.notifyDataSetChanged();
			expandZqGroups();
			requestListLayout();
			
			if (Tools.checkStringValid(changci) && Tools.checkStringValid(gamedate) ) {
				loadingLayout.setVisibility(View.VISIBLE);
				errorRefreshView.setVisibility(View.GONE);					
				LiveAccessor.getFocusLiveZqList(context, zqHandler, new NetHandlerWhat(), changci, gamedate);	
			}else {
				emptyLayout.setVisibility(View.VISIBLE);
				emptyImage.setBackgroundResource(R.drawable.ic_zq);			
				emptyText.setText(context.getString(R.string.live_scores_bet_detail_no_bet));	
				return;
			}
			
		}	
		
	}

	/**
	 * Expands every group currently in zqMatchDates. Called right after a clear it expands nothing
	 * and only empties the float title.
	 */
	final void expandZqGroups(){
		floatTitleLayout.removeAllViews();
		int sizes = zqMatchDates.size();
		for (int i = 0; i < sizes; i++) {
			expandableListView.expandGroup(i);			
		}
	}

	final void expandLqGroups(){
		floatTitleLayout.removeAllViews();
		int sizes = lqMatchDates.size();
		for (int i = 0; i < sizes; i++) {
			expandableListView.expandGroup(i);			
		}
	}

	/**
	 * The relayout is posted with a new Handler, so it runs on the calling thread's looper after
	 * the current message finishes, once the adapter change has been applied.
	 */
	final void requestListLayout(){
		floatTitleLayout.removeAllViews();
		// 稍后让列表的父布局重新布局
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				expandableListView.getParent().requestLayout();
			}
		});		
	}


	

	 /**
	  * A retry goes through the whole of loadData again, which re-reads the intent and clears the
	  * list before sending the request.
	  */
	 private ErrorRefreshView.refreshListener refreshListener = new ErrorRefreshView.refreshListener() {
		public void refresh() {
			loadData();
		}
	};
		

	// 足球
	private Handler zqHandler = new NetHandler() {
		// msg.obj is cast to ZqListEntity. retCode "0" with at least one date group refills the
		// list; "0" with none shows the no-bet text; "1" shows the empty text; any other code
		// shows the error view.
		protected void handleResultOfNetSucc(Message msg){															
			ZqListEntity listEntityTemp = (ZqListEntity)msg.obj;
			try {
				if (listEntityTemp.retCode.equalsIgnoreCase("0")) {
					if (listEntityTemp.match_list.size() > 0) {					
						// Groups are expanded after the list is refilled and before sorting;
						// sorting only reorders the matches inside each group, so the group count
						// is unchanged.
						zqMatchDates.clear();
						zqMatchDates.addAll(listEntityTemp.match_list);
						expandZqGroups();
						int sizes = zqMatchDates.size();					
						//按比赛状态排列，状态相同再按比赛时间排列
						for (int i = 0; i < sizes; i++) {
							// Each date's play_list is sorted by match_status as a string, and by
							// match_time when statuses are equal. For example, status "03" comes
							// before "05", and two "05" matches are put in match_time order.
							Collections.sort(zqMatchDates.get(i).play_list, new Comparator<com.tencent.other.common.model.ZqMatchBean>() {
								@Override
								public int compare(ZqMatchBean object1,
										ZqMatchBean object2) {
									if (object1.match_status.equalsIgnoreCase(object2.match_status)) {
										return object1.match_time.compareTo(object2.match_time);
									}else {
										return object1.match_status.compareTo(object2.match_status);
									}
								}
							});
						}

						zqAdapter.notifyDataSetChanged();
						requestListLayout();

					}else {
						emptyLayout.setVisibility(View.VISIBLE);
						emptyImage.setBackgroundResource(R.drawable.ic_zq);			
						emptyText.setText(context.getString(R.string.live_scores_bet_detail_no_bet));	
					}
					
				}else if ("1".equalsIgnoreCase(listEntityTemp.retCode)) {		
					emptyLayout.setVisibility(View.VISIBLE);
					emptyImage.setBackgroundResource(R.drawable.ic_zq);			
					emptyText.setText(context.getString(R.string.live_scores_bet_detail_empty));	
				}else {
				    errorRefreshView.setVisibility(View.VISIBLE);			
				}
			} catch (Exception e) {
				// Any exception here, such as a null retCode or match_list, leaves the list as it
				// was, refreshes the adapter and shows the error view.
				zqAdapter.notifyDataSetChanged();
				errorRefreshView.setVisibility(View.VISIBLE);
			}
								
		};

		// Called on a network failure. The error view's refresh listener then lets the user run
		// loadData again.
		protected void handleResultOfNetError() {
			errorRefreshView.setVisibility(View.VISIBLE);			
		}
		// Hides the loading indicator that loadData showed before sending the request.
		protected void handleResultOfNet() {
			loadingLayout.setVisibility(View.GONE);	
		}
	};
	
	// 篮球
	private Handler lqHandler = new NetHandler() {
		// Same flow as zqHandler but for LqListEntity and the info icon; no sorting is done, so
		// matches keep the server's order.
		protected void handleResultOfNetSucc(Message msg){															
			LqListEntity listEntityTemp = (LqListEntity)msg.obj;
			try {
				if (listEntityTemp.retCode.equalsIgnoreCase("0")) {
					if (listEntityTemp.match_list.size() > 0) {					
						lqMatchDates.clear();
						lqMatchDates.addAll(listEntityTemp.match_list);
						expandLqGroups();
						lqAdapter.notifyDataSetChanged();
						requestListLayout();
					}else {
						emptyLayout.setVisibility(View.VISIBLE);
						emptyImage.setBackgroundResource(R.drawable.ic_info);
						emptyText.setText(context.getString(R.string.live_scores_bet_detail_no_bet));	
					}
				}else if ("1".equalsIgnoreCase(listEntityTemp.retCode)) {
					emptyLayout.setVisibility(View.VISIBLE);
					emptyImage.setBackgroundResource(R.drawable.ic_info);
					emptyText.setText(context.getString(R.string.live_scores_bet_detail_empty));	
				}else {
				    errorRefreshView.setVisibility(View.VISIBLE);			
				}
			} catch (Exception e) {
				errorRefreshView.setVisibility(View.VISIBLE);
			}
								
		};

		protected void handleResultOfNetError() {
			errorRefreshView.setVisibility(View.VISIBLE);			
		}
		protected void handleResultOfNet() {
			loadingLayout.setVisibility(View.GONE);			
		}
	};

}
