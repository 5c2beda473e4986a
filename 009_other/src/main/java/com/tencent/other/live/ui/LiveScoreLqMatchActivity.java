/*
 * Shows a basketball match detail screen: a header with team names, start time, status and scores,
 * and four exclusive tabs (analysis, score, over/under points, handicap) whose content is fetched
 * through LiveAccessor and drawn into one scroll view. Each tab's check listener unchecks the
 * other tabs, requests header data and its own tab data. NetHandler subclasses receive the results
 * and check currentTab, so responses for a tab no longer shown are dropped. onResume starts two
 * self-reposting 30-second timers and onPause removes them. The show* helpers switch between the
 * content, loading, error and empty views.
 */
package com.tencent.other.live.ui;

import com.tencent.other.R;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.other.common.model.JclqAnalysisData;
import com.tencent.other.common.model.JclqBetmidData;
import com.tencent.other.common.model.JclqRangfenData;
import com.tencent.other.common.model.JclqShiKuangData;
import com.tencent.other.common.network.LiveAccessor;
import com.tencent.other.view.JclqAnalysisInfo;
import com.tencent.other.view.JclqDaxiaofenInfo;
import com.tencent.other.view.JclqRangfenInfo;
import com.tencent.other.view.JclqShiKuangInfo;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 篮球比分直播比赛页面(包括比分， 分析， 让分， 大小分数据) 
 * */
public class LiveScoreLqMatchActivity extends BaseActivity{
	private final String tag = "LiveScoreLqMatch";
	private ViewGroup rootView = null;
//界面组件
	private TopBar topBar; 
	TextView timeView; // 开赛时间
	TextView statusView;// 比赛状态
	ImageView statusIconView; // 比赛赛状态的小圆点
	
	TextView hostScoreView; //主队比分
	TextView guestScoreView; //客队比分	
	TextView hostNameView; // 主队名
	TextView guestNameView; // 客队名
	
	CheckBox analysisCheckBox; //分析
	CheckBox sceneCheckBox;// 比分
	CheckBox daXiaoCheckBox; // 大小分
	CheckBox rangFenCheckBox; // 让分
	ScrollView contentScrollView; // 主内容
	private Button jclqChooseButton; // 大底部按钮
	private View dataView; //数据布局 比分、时间、队伍、分析、比分、大小分等View
	private View loadingView; //加载布局
	private View emptyView; //空布局
//成员
	String hostTeam = null; //主队名
	String guestTeam = null; //客队名
	JclqAnalysisData analysisData = null; //Tab1:分析
	String playId; // 比赛ID
	Runnable betmidRefreshRunnable = null; // 顶部刷新的Runnable
	Runnable sceneRefreshRunnable = null; // 比分刷新的Runnable
	
	/**
	 * Tab identifiers compared against currentTab; currentTab starts at 0, which matches no tab
	 * until onCreate checks the analysis box.
	 */
	int analysisTab = 1; // 分析
	int sceneTab = 2; //比分
	int daXiaoTab = 3; // 大小分
	int rangFenTab = 4; // 让分
	int currentTab = 0; //当前的Tab
	/**
	 * True while the pending scene request came from the 30-second timer; user-started scene loads
	 * reset it to false so their errors and empty states are shown.
	 */
	Boolean refreshing = false; //是否自动刷新中
	
	/**
	 * Maps a weekday number with Monday=1 and Sunday=7 to its Chinese numeral; betmidHandler turns
	 * it into the "周X" label.
	 */
	Map<String,String> weekdayNames = new HashMap<String, String>();; // 星期名称对应表
	
	
	/**
	 * Created on the thread that builds the activity, so the refresh runnables posted here run on
	 * that thread and can touch views directly.
	 */
	Handler mainHandler = new Handler();
	
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	rootView = (ViewGroup)inflateViewFromRes(R.layout.more_live_lq_match_view);
	that.setContentView(rootView);
	weekdayNames.put("1", "一");
	weekdayNames.put("2", "二");
	weekdayNames.put("3", "三");
	weekdayNames.put("4", "四");
	weekdayNames.put("5", "五");
	weekdayNames.put("6", "六");
	weekdayNames.put("7", "日");
	
	// Any failure to read or parse the page info is swallowed, leaving playId null for every later
	// request.
	String pageInfo = context.getIntent().getStringExtra("param_page_info");
	try {
		JSONObject jo = new JSONObject(pageInfo);
		// optString with a null fallback keeps playId null when the key is absent.
		playId = jo.optString("live_playId",null);
	} 
	catch (Exception e) {	
	}
	topBar = (TopBar)PluginUtils.findViewInViewPlugin(context, rootView, R.id.liveScoreLqDetailTopBar);
	topBar.setTitle(getString(R.string.live_lq_match_detail_title));
	// Layout ids are numbered differently from the tab constants: the score box uses Tab4 and the
	// handicap box uses Tab2.
	analysisCheckBox = (CheckBox)PluginUtils.findViewInViewPlugin(context, rootView, R.id.liveScoreLqDetalilTab1);
	sceneCheckBox =  (CheckBox)PluginUtils.findViewInViewPlugin(context, rootView, R.id.liveScoreLqDetailTab4);
	daXiaoCheckBox =  (CheckBox)PluginUtils.findViewInViewPlugin(context, rootView, R.id.liveScoreLqDetailTab3);
	rangFenCheckBox =  (CheckBox)PluginUtils.findViewInViewPlugin(context, rootView, R.id.liveScoreLqDetailTab2);
	
	timeView = (TextView)PluginUtils.findViewInViewPlugin(context, rootView, R.id.tvLiveLqDetailTime);
	guestScoreView = (TextView)PluginUtils.findViewInViewPlugin(context, rootView, R.id.tvLiveLqDetailGuestScore);
	hostScoreView = (TextView)PluginUtils.findViewInViewPlugin(context, rootView, R.id.tvLiveLqDetailHostScore);
	statusView = (TextView)PluginUtils.findViewInViewPlugin(context, rootView, R.id.tvLiveLqDetailStatus);
	hostNameView = (TextView)PluginUtils.findViewInViewPlugin(context, rootView, R.id.tvLiveLqDetailHostName);
	guestNameView = (TextView)PluginUtils.findViewInViewPlugin(context, rootView, R.id.tvLiveLqDetailGuestName);
	dataView = PluginUtils.findViewInViewPlugin(context, rootView, R.id.rlTop);
	loadingView = PluginUtils.findViewInViewPlugin(context, rootView, R.id.loadingView);
	errorRefreshView =(ErrorRefreshView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.errorrefreshview);
	emptyView = PluginUtils.findViewInViewPlugin(context, rootView, R.id.emptyview);
	
	contentScrollView = (ScrollView)PluginUtils.findViewInViewPlugin(context, rootView, R.id.alivescore_layout_detail_content);
	jclqChooseButton = (Button)PluginUtils.findViewInViewPlugin(context, rootView, R.id.dljc_bottom_btn);
	statusIconView = (ImageView)PluginUtils.findViewInViewPlugin(context, rootView, R.id.ivLiveLqDetailStatusCircle);
	
	// Acts only when the box becomes checked: clears the content, refreshes the header, locks this
	// box and releases the others, then shows cached analysis or fetches it.
	analysisCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if(isChecked){
				contentScrollView.removeAllViews();
				LiveAccessor.getLqBetmidData(context, betmidHandler,new NetHandlerWhat(), playId);
				// Making the active box unclickable stops a tap from unchecking it. Unchecking the
				// other boxes fires their listeners with isChecked false, which do nothing.
				analysisCheckBox.setClickable(false);
				analysisCheckBox.setTextColor(context.getResources().getColor(R.color.white));
				if(analysisCheckBox.getId() != analysisCheckBox.getId()){
					analysisCheckBox.setChecked(false);
					analysisCheckBox.setClickable(true);
					analysisCheckBox.setTextColor(context.getResources().getColor(R.color.orange_FF7830));
				}
				if(rangFenCheckBox.getId() != analysisCheckBox.getId()){
					rangFenCheckBox.setChecked(false);
					rangFenCheckBox.setClickable(true);
					rangFenCheckBox.setTextColor(context.getResources().getColor(R.color.orange_FF7830));
				}
				if(daXiaoCheckBox.getId() != analysisCheckBox.getId()){
					daXiaoCheckBox.setChecked(false);
					daXiaoCheckBox.setClickable(true);
					daXiaoCheckBox.setTextColor(context.getResources().getColor(R.color.orange_FF7830));
				}
				if(sceneCheckBox.getId() != analysisCheckBox.getId()){
					sceneCheckBox.setChecked(false);
					sceneCheckBox.setClickable(true);
					sceneCheckBox.setTextColor(context.getResources().getColor(R.color.orange_FF7830));
				}
				
				currentTab = analysisTab;
				// analysisData is cached by analysisHandler, so switching back to this tab renders
				// without a new request; only retCode "0" produces an analysis view.
				if(analysisData == null){
					LiveAccessor.getLiveLqAnalysisInfo(context, analysisHandler, new NetHandlerWhat(), playId);
				}
				else{
					showContent();
					if(analysisData.retCode.equalsIgnoreCase("0")){
						JclqAnalysisInfo twoTeamInfo = new JclqAnalysisInfo(context);
						twoTeamInfo.bindLayout();
						twoTeamInfo.setData(analysisData,hostTeam,guestTeam);
						if(contentScrollView.getChildCount() > 0){
							contentScrollView.removeAllViews();
						}
						contentScrollView.addView(twoTeamInfo);	
					}
					
				}
			}
		}
	});
	// Shows loading and requests the live score plus the header. Clearing refreshing makes
	// sceneHandler treat the reply as a foreground load.
	sceneCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked){
				showLoading();
				refreshing = false;
				LiveAccessor.getLiveLqScene(context, sceneHandler,new NetHandlerWhat(), playId);
				contentScrollView.removeAllViews();
				LiveAccessor.getLqBetmidData(context, betmidHandler,new NetHandlerWhat(), playId);
				sceneCheckBox.setClickable(false);
				sceneCheckBox.setTextColor(context.getResources().getColor(R.color.white));
				if(analysisCheckBox.getId() != sceneCheckBox.getId()){
					analysisCheckBox.setChecked(false);
					analysisCheckBox.setClickable(true);
					analysisCheckBox.setTextColor(context.getResources().getColor(R.color.orange_FF7830));
				}
				if(rangFenCheckBox.getId() != sceneCheckBox.getId()){
					rangFenCheckBox.setChecked(false);
					rangFenCheckBox.setClickable(true);
					rangFenCheckBox.setTextColor(context.getResources().getColor(R.color.orange_FF7830));
				}
				if(daXiaoCheckBox.getId() != sceneCheckBox.getId()){
					daXiaoCheckBox.setChecked(false);
					daXiaoCheckBox.setClickable(true);
					daXiaoCheckBox.setTextColor(context.getResources().getColor(R.color.orange_FF7830));
				}
				if(sceneCheckBox.getId() != sceneCheckBox.getId()){
					sceneCheckBox.setChecked(false);
					sceneCheckBox.setClickable(true);
					sceneCheckBox.setTextColor(context.getResources().getColor(R.color.orange_FF7830));
				}
				currentTab = sceneTab;
			}
		}
	});
	// Requests over/under odds and the header; daXiaoHandler fills the scroll view that is cleared
	// here.
	daXiaoCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked){
				showLoading();
				LiveAccessor.getLiveLqDaXiaoFenOdds(context, daXiaoHandler,new NetHandlerWhat(), playId);
				contentScrollView.removeAllViews();
				LiveAccessor.getLqBetmidData(context, betmidHandler,new NetHandlerWhat(), playId);
				daXiaoCheckBox.setClickable(false);
				daXiaoCheckBox.setTextColor(context.getResources().getColor(R.color.white));
				if(analysisCheckBox.getId() != daXiaoCheckBox.getId()){
					analysisCheckBox.setChecked(false);
					analysisCheckBox.setClickable(true);
					analysisCheckBox.setTextColor(context.getResources().getColor(R.color.orange_FF7830));
				}
				if(rangFenCheckBox.getId() != daXiaoCheckBox.getId()){
					rangFenCheckBox.setChecked(false);
					rangFenCheckBox.setClickable(true);
					rangFenCheckBox.setTextColor(context.getResources().getColor(R.color.orange_FF7830));
				}
				if(daXiaoCheckBox.getId() != daXiaoCheckBox.getId()){
					daXiaoCheckBox.setChecked(false);
					daXiaoCheckBox.setClickable(true);
					daXiaoCheckBox.setTextColor(context.getResources().getColor(R.color.orange_FF7830));
				}
				if(sceneCheckBox.getId() != daXiaoCheckBox.getId()){
					sceneCheckBox.setChecked(false);
					sceneCheckBox.setClickable(true);
					sceneCheckBox.setTextColor(context.getResources().getColor(R.color.orange_FF7830));
				}
				currentTab = daXiaoTab;
			}
		}
	});
	// Requests handicap odds and the header; rangFenHandler adds its view only because the scroll
	// view was emptied here.
	rangFenCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked){
				showLoading();
				LiveAccessor.getLiveLqRangfenOdds(context, rangFenHandler,new NetHandlerWhat(), playId);
				contentScrollView.removeAllViews();
				LiveAccessor.getLqBetmidData(context, betmidHandler,new NetHandlerWhat(), playId);
				rangFenCheckBox.setClickable(false);
				rangFenCheckBox.setTextColor(context.getResources().getColor(R.color.white));
				if(analysisCheckBox.getId() != rangFenCheckBox.getId()){
					analysisCheckBox.setChecked(false);
					analysisCheckBox.setClickable(true);
					analysisCheckBox.setTextColor(context.getResources().getColor(R.color.orange_FF7830));
				}
				if(rangFenCheckBox.getId() != rangFenCheckBox.getId()){
					rangFenCheckBox.setChecked(false);
					rangFenCheckBox.setClickable(true);
					rangFenCheckBox.setTextColor(context.getResources().getColor(R.color.orange_FF7830));
				}
				if(daXiaoCheckBox.getId() != rangFenCheckBox.getId()){
					daXiaoCheckBox.setChecked(false);
					daXiaoCheckBox.setClickable(true);
					daXiaoCheckBox.setTextColor(context.getResources().getColor(R.color.orange_FF7830));
				}
				if(sceneCheckBox.getId() != rangFenCheckBox.getId()){
					sceneCheckBox.setChecked(false);
					sceneCheckBox.setClickable(true);
					sceneCheckBox.setTextColor(context.getResources().getColor(R.color.orange_FF7830));
				}
				currentTab = rangFenTab;
			}
		}
	});
	// Opens the basketball betting page through CPJCFactory under a fixed jump key.
	jclqChooseButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			CPJCFactory.getInstance().JumpTo(context,"LiveScoreLqMatch_jclqChoose");
		}
	});
	topBar.setBackClick(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			goBack();
		}
	});
	
	// Checking the analysis box fires its listener, which starts the first load. It must come
	// after all views and listeners are bound, or the listener would touch null fields.
	analysisCheckBox.setChecked(true);
}
/**
 * 定时刷新界面逻辑， 间隔30秒
 * */
@Override
protected void onResume() {
	super.onResume(); 
	     // The runnables are built lazily because onPause nulls them, so each resume creates a
	     // fresh pair.
	     if(betmidRefreshRunnable == null){
	    	 betmidRefreshRunnable = new Runnable() {
	  			  @Override
	  			public void run() {
	  				  // Reposting before the request keeps the 30-second header refresh going on
	  				  // every tab, even if the request throws.
	  				  mainHandler.postDelayed(betmidRefreshRunnable, 30000);
	  				  LiveAccessor.getLqBetmidData(context, betmidHandler,new NetHandlerWhat(), playId);
	  			}
	  		 };
	     }
	     if(sceneRefreshRunnable == null){
	    	 sceneRefreshRunnable = new Runnable() {
			  @Override
			public void run() {
				  try{
					 // Reposts itself on every run, so the chain keeps going while other tabs are
					 // shown.
					 mainHandler.postDelayed(sceneRefreshRunnable, 30000);
					 // Fetches only while the score tab is current and playId is set.
					 if(currentTab == sceneTab && !TextUtils.isEmpty(playId))
					 {
						 // Fetches only while the score tab is current and playId is set.
						 // Marks the next scene response as a background refresh. sceneHandler
						 // then keeps the current view instead of showing error or empty states.
						 refreshing = true;
						 LiveAccessor.getLiveLqScene(context, sceneHandler,new NetHandlerWhat(), playId);
					 }
				  }
				  catch(Exception ex){
					  
				  }
			}
		 };
	     }
	     // The first timed refresh fires 30 seconds after resume, not immediately; the tab
	     // listeners cover the initial load.
	     mainHandler.postDelayed(betmidRefreshRunnable, 30000);
	     mainHandler.postDelayed(sceneRefreshRunnable, 30000);
}
@Override
protected void onPause() {
	super.onPause();
	// Removing the pending posts stops both self-reposting chains while the activity is paused.
	if(betmidRefreshRunnable != null){
		mainHandler.removeCallbacks(betmidRefreshRunnable);
	}
	if(sceneRefreshRunnable != null){
		mainHandler.removeCallbacks(sceneRefreshRunnable);
	}
	betmidRefreshRunnable = null;
	sceneRefreshRunnable = null;
}
/**
 * 顶部统计信息
 * */
Handler betmidHandler = new NetHandler(context){
	@Override
	protected void handleResultOfNetSucc(Message msg) {
		// retCode "1" leaves the header unchanged, "-1" shows the server message, and any other
		// value fills the header.
		JclqBetmidData data = (JclqBetmidData)msg.obj;
		if(data.retCode.equalsIgnoreCase("1")){
			// 无数据时不更新顶部信息
		}else if(data.retCode.equalsIgnoreCase("-1")){
			Tools.showToast(context, data.msg);
		}else{
				hostNameView.setText(data.hostName); // 主队名
				guestNameView.setText(data.guestName);// 客队名
				timeView.setText(data.time); // 开赛时间
				statusView.setText(data.match_status_name); // 比赛状态
				// Status "0" shows dashes in place of both scores.
				if(data.match_status.equals("0")){
					guestScoreView.setText("-");
					hostScoreView.setText("-");
				}else{
					guestScoreView.setText(data.guest_whole);
					hostScoreView.setText(data.host_whole);
				}
				// Statuses "0" and "-1" get the gray not-started icon and text; every other status
				// gets the orange icon and text.
				if("0".equalsIgnoreCase(data.match_status) || "-1".equals(data.match_status)){ //比赛未开始
					statusIconView.setBackgroundResource(R.drawable.alivescore_match_nostart);
					statusView.setTextColor(context.getResources().getColor(R.color.gray_BABABA));
				}else{
					statusIconView.setBackgroundResource(R.drawable.alivescore_match_over);
					statusView.setTextColor(context.getResources().getColor(R.color.orange_FF9B00));
				}
				
				try{
					// data.time is read as seconds and three zeros are appended to get
					// milliseconds, e.g. "1400000000" becomes "1400000000000". Non-numeric text
					// throws, and the raw time set above stays.
					String ct = data.time + "000";
					long s = Long.valueOf(ct);
					Date currentTime = new java.util.Date(s);
					// Formats as "MM-dd HH:mm" and splits on the single space into a date part and
					// a time part.
					SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm",Locale.SIMPLIFIED_CHINESE);
				    String dateString = formatter.format(currentTime);
				    String[] arr = dateString.split(" ");
					Calendar calendar = Calendar.getInstance();
				    calendar.setTime(currentTime);
				    // Calendar gives Sunday=1 through Saturday=7; Sunday maps to 7 and the rest
				    // drop by one. Example: Wednesday is 4, becomes 3, and reads "周三".
				    int week = calendar.get(Calendar.DAY_OF_WEEK)==1?7:calendar.get(Calendar.DAY_OF_WEEK)-1;

				    String weekName = "周" + weekdayNames.get(String.valueOf(week));
					
					if(!TextUtils.isEmpty(weekName)){
						// Produces text like "MM-dd(周三)HH:mm", replacing the raw time set earlier.
						String time = arr[0] + "(" + weekName + ")" + arr[1];
						timeView.setText(time);
					}
					else{
						timeView.setText(dateString);
					}
				}
				catch(Exception ex){
						
				}
				// The team names are kept for the analysis and score views, which are built after
				// this header response.
				hostTeam = data.hostName;
				guestTeam = data.guestName;
		}
	}
};

/**
 * 分析数据处理
 * */
Handler analysisHandler = new NetHandler(context){
	@Override
	protected void handleResultOfNetSucc(Message msg) {
		// Replies arriving after the user left the analysis tab are dropped without being cached.
		if(currentTab == analysisTab){
			if(msg.obj != null){
				// Any non-null reply is cached before its retCode is checked, so the tab listener
				// reuses it later without a new request.
				analysisData = (JclqAnalysisData)msg.obj;
				if(analysisData.retCode.equalsIgnoreCase("1")){
					// true also hides the header block.
					showNoData(true);
				}else if(analysisData.retCode.equalsIgnoreCase("-1")){
					Tools.showToast(context, analysisData.msg);
				}else{
					showContent();
					if(analysisData.retCode.equalsIgnoreCase("0")){
						JclqAnalysisInfo twoTeamInfo = new JclqAnalysisInfo(context);
						twoTeamInfo.bindLayout();
						twoTeamInfo.setData(analysisData,hostTeam,guestTeam);
						if(contentScrollView.getChildCount() > 0){
							contentScrollView.removeAllViews();
						}
						contentScrollView.addView(twoTeamInfo);
					}
				}
			}
		}
	}
	@Override
	protected void handleResultOfNetError() { 
		// Passing true hides the header as well; the retry listener refetches both header and
		// analysis.
		showError(true,analysisRefreshListener);
	}
};
ErrorRefreshView.refreshListener analysisRefreshListener = new ErrorRefreshView.refreshListener() {
	@Override
	public void refresh() {
		// Reloads the header together with the analysis because the error view may have hidden the
		// header.
		LiveAccessor.getLqBetmidData(context, betmidHandler,new NetHandlerWhat(), playId);
		LiveAccessor.getLiveLqAnalysisInfo(context, analysisHandler, new NetHandlerWhat(), playId);
	}
};
/**
 * 比分数据处理
 * */
Handler sceneHandler = new NetHandler(){
	@Override
	protected void handleResultOfNetSucc(Message msg) {
		JclqShiKuangData data = (JclqShiKuangData)msg.obj;
		// Drops replies once the score tab is no longer current, including late timer refreshes.
		if(currentTab != sceneTab || data == null) //当前页已经不是比分tab,舍弃结果
			return;
		// On a foreground load with no response body, shows the retry view. Timer refreshes skip
		// this check and the no-data and message branches, so they do not replace the score on
		// screen.
		if(!refreshing && data.response == null){
			showError(false,sceneRefreshListener);
			return;
		}
		try{
			if(!refreshing){
				if("1".equals(data.response.retCode)){
					showNoData(false);
					return;
				}else if("-1".equals(data.response.retCode)){
					Tools.showToast(context, data.response.msg);
					return;
				}
			}
			showContent(); 
			// Only retCode "0" rebuilds the score view. The header's team names override those in
			// the reply when both are known.
			if(data.response.retCode.equalsIgnoreCase("0")){
				if(!TextUtils.isEmpty(hostTeam) && !TextUtils.isEmpty(guestTeam))
				{
					data.hostTeam = hostTeam;
					data.guestTeam = guestTeam;
				}
				JclqShiKuangInfo region = new JclqShiKuangInfo(context);
				region.bindLayout();
				region.setData(data);
				// Clears the scroll view before adding, so each refresh replaces the previous
				// score view rather than stacking.
				contentScrollView.removeAllViews();
				contentScrollView.addView(region);
			} 
		}
		catch(Exception ex)
		{
		}
	}
	@Override
	protected void handleResultOfNet() {
		// Outside timer refreshes this switches to the content view; during a refresh the visible
		// state is left as it is.
		if(!refreshing)
			showContent();
	}
	@Override
	protected void handleResultOfNetError() { 
		// Errors from timer refreshes are ignored so the last good score stays visible.
		if(!refreshing)
		showError(false,sceneRefreshListener);
	}
};
ErrorRefreshView.refreshListener sceneRefreshListener = new ErrorRefreshView.refreshListener() {
	
	@Override
	public void refresh() {
		showLoading();
		// Retries count as foreground loads, so their errors and empty states are shown.
		refreshing = false;
		LiveAccessor.getLiveLqScene(context, sceneHandler,new NetHandlerWhat(), playId);
		
	}
};
/**
 * 让分数据处理
 * */
Handler rangFenHandler = new NetHandler(context){
	@Override
	protected void handleResultOfNetSucc(Message msg) {
		
		// Handles only replies for the current handicap tab; retCode "1" shows the empty view with
		// the header kept.
		if(currentTab == rangFenTab && msg.obj != null){
			JclqRangfenData data = (JclqRangfenData)msg.obj;
			if(data.retCode.equalsIgnoreCase("1")){
				showNoData(false);
			} else if(data.retCode.equalsIgnoreCase("-1")){
				Tools.showToast(context, data.msg);
			}else{
				showContent();
				if(data.retCode.equalsIgnoreCase("0")){
					JclqRangfenInfo rangfeng = new JclqRangfenInfo(context);
					rangfeng.bindLayout();
					rangfeng.setData(data);
					// The view is added only to an empty scroll view; the tab listener cleared it
					// before the request, so the first reply fills it.
					if(contentScrollView.getChildCount() <= 0){
						contentScrollView.addView(rangfeng);
					} 
				}
				
			}
		}
	}
	@Override
	protected void handleResultOfNetError() { 
		// Errors are shown only while the handicap tab is still current.
		if(currentTab == rangFenTab)
			showError(false,rangFenRefreshListener);
	} 
};
ErrorRefreshView.refreshListener rangFenRefreshListener = new ErrorRefreshView.refreshListener() {
	
	@Override
	public void refresh() {
		showLoading();
		LiveAccessor.getLiveLqRangfenOdds(context, rangFenHandler,new NetHandlerWhat(), playId);
		
	}
};
/**
 * 大小分数据处理
 * */
Handler daXiaoHandler = new NetHandler(context){
	@Override
	protected void handleResultOfNetSucc(Message msg) {
		if(currentTab == daXiaoTab && msg.obj != null){
			// Over/under odds arrive in the same model type as the handicap odds and are drawn by
			// a different view.
			JclqRangfenData data = (JclqRangfenData)msg.obj;
			if(data.retCode.equalsIgnoreCase("1")){
				showNoData(false);
			}else if(data.retCode.equalsIgnoreCase("-1")){
				Tools.showToast(context, data.msg);
			}else{
				// Unlike the handicap handler, no showContent here; handleResultOfNet below
				// switches to the content view.
				if(data.retCode.equalsIgnoreCase("0")){
					JclqDaxiaofenInfo daxiaofen = new JclqDaxiaofenInfo(context);
					daxiaofen.bindLayout();
					daxiaofen.setData(data);
					// Same empty-check as the handicap tab: the listener's removeAllViews makes
					// room for the first reply.
					if(contentScrollView.getChildCount() <= 0){
						contentScrollView.addView(daxiaofen);
					} 
				}
			}
		}
		
	}
	@Override
	protected void handleResultOfNetError() {
		// Passing false keeps the header visible above the retry view.
		showError(false,daXiaoRefreshListener);
	}
	@Override
	protected void handleResultOfNet() {
		showContent();
	}
};
ErrorRefreshView.refreshListener daXiaoRefreshListener = new ErrorRefreshView.refreshListener() {
	
	@Override
	public void refresh() {
		// The retry shows loading again and refetches only the over/under odds.
		showLoading();
		LiveAccessor.getLiveLqDaXiaoFenOdds(context, daXiaoHandler,new NetHandlerWhat(), playId);
	}
};


/**
 * 加载中
 * */
final void showLoading(){
	// Header visibility is left unchanged, so the match header stays visible while a tab loads.
	contentScrollView.setVisibility(View.GONE);
	loadingView.setVisibility(View.VISIBLE);
	errorRefreshView.setVisibility(View.GONE);
	emptyView.setVisibility(View.GONE);
}
/**
 * 内容
 * */
final void showContent(){
	// Also restores the header that showError or showNoData may have hidden.
	dataView.setVisibility(View.VISIBLE);
	contentScrollView.setVisibility(View.VISIBLE);
	loadingView.setVisibility(View.GONE);
	errorRefreshView.setVisibility(View.GONE);
	emptyView.setVisibility(View.GONE);
}
/**
 * 错误
 * */
final void showError(boolean showBar, ErrorRefreshView.refreshListener mListener){
	// true hides the header block too, used by the analysis tab.
	if(showBar){
		dataView.setVisibility(View.GONE);
	}
	contentScrollView.setVisibility(View.GONE);
	loadingView.setVisibility(View.GONE);
	errorRefreshView.setVisibility(View.VISIBLE);
	emptyView.setVisibility(View.GONE);
	// The listener decides what the retry button refetches, so each tab passes its own.
	errorRefreshView.setListener(mListener);
}
/**
 * 无数据
 * */
final void showNoData(boolean hideBar){
	// true hides the header too; analysis passes true, the other tabs pass false.
	if(hideBar){
		dataView.setVisibility(View.GONE);
	}
	contentScrollView.setVisibility(View.GONE);
	loadingView.setVisibility(View.GONE);
	errorRefreshView.setVisibility(View.GONE);
	emptyView.setVisibility(View.VISIBLE);
}
final void goBack(){
	// Builds {"lotyId":"jclq"} for the live list page. On a JSON failure pageInfo stays empty and
	// the jump still happens.
	String pageInfo = "";
	try {
		JSONObject jo = new JSONObject();
		jo.put("lotyId", "jclq");
		pageInfo = jo.toString();
	} 
	catch (JSONException e) {
	}
	// Opens the live list page, then finishes this activity.
	CPJCFactory.getInstance().JumpTo(context,"LiveScoreLqMatch_LiveAll",pageInfo);
	finish();
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	// The back key goes through goBack, and the event is still passed to super afterwards.
	if(keyCode == KeyEvent.KEYCODE_BACK){
		goBack();
	}
	return super.onKeyDown(keyCode, event);
}
}
