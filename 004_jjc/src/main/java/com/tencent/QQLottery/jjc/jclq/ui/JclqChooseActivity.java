/*
 * Shows a basketball match list for five play keys (sf, rfsf, dxf, sfc, hhgg), lets the user pick
 * results per schema, and sends the picks to a buy page. refreshData starts two requests: the
 * match request goes to matchListHandler, which stores the response in the static JCLQ_SHAMES,
 * fills the per-play lists, restores earlier picks and calls switchPlay; the category request goes
 * to categoryHandler, which stores bonusBean and redraws the play-button badges. switchPlay
 * refills the per-play lists from JCLQ_SHAMES and builds the adapter for the chosen play. Every
 * adapter listener and the shake animation merge picks into selectedSchemas, which canAddPlay caps
 * at 15. Submit checks the pick count for the play and opens the buy page with request code 1021;
 * onActivityResult then rebuilds the picks from what that page returns.
 */
package com.tencent.QQLottery.jjc.jclq.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.logic.JCLQLogic;
import com.tencent.QQLottery.jjc.common.model.JclqBuyPageBean;
import com.tencent.QQLottery.jjc.common.network.JclqMatchAccessor;
import com.tencent.QQLottery.jjc.common.network.JjcAccessor;
import com.tencent.QQLottery.jjc.common.ui.base.SportsChooseBaseActivity;
import com.tencent.QQLottery.jjc.common.util.JcRandomUtils;
import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.jjc.common.util.JjcConstants;
import com.tencent.QQLottery.jjc.common.view.BaseFloatExpandableListAdapter;
import com.tencent.QQLottery.jjc.common.view.FloatExpandableListView;
import com.tencent.QQLottery.jjc.common.view.JcChooseBottomView;
import com.tencent.QQLottery.jjc.jclq.adapter.JclqHhGgChooseAdapter;
import com.tencent.QQLottery.jjc.jclq.adapter.JclqSfcChooseAdapter;
import com.tencent.QQLottery.jjc.jclq.adapter.jclqSfDxfChooseAdapter;
import com.tencent.QQLottery.jjc.jclq.adapter.jclqSfDxfChooseAdapter.ChildHolder;
import com.tencent.QQLottery.jjc.jclq.adapter.jclqSfDxfChooseAdapter.SfDxfSelectResultListener;
import com.tencent.QQLottery.jjc.jclq.view.JcBasketballRandomAnimationView;
import com.tencent.QQLottery.jjc.jclq.view.JclqBaseSelectResultWindow;
import com.tencent.QQLottery.model.AddBonusBean;
import com.tencent.QQLottery.model.JclqListEntity;
import com.tencent.QQLottery.model.JclqMatch;
import com.tencent.QQLottery.model.JclqSchema;
import com.tencent.QQLottery.model.MinSpBean;
import com.tencent.QQLottery.model.SporLeague;
import com.tencent.QQLottery.model.WebPageBean;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.BlankPageView;
import com.tencent.QQLottery.view.ChooseTopPop;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.QQLottery.view.TeachDialog;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.SharedPreferencesTools;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JclqChooseActivity extends SportsChooseBaseActivity  
{
	/** 竞彩篮球赛事数据*/
	public static JclqListEntity JCLQ_SHAMES = new JclqListEntity();
	
	private final String logTag = "JclqChoose";
	
	
	/** 赛事列表数据*/
	ArrayList<JclqMatch> matchList = new ArrayList<JclqMatch>();
	/**
	 * matchList holds every match and doubles as the hhgg list; onActivityResult also binds
	 * returned picks against it.
	 */
	ArrayList<SporLeague> leagueList = new ArrayList<SporLeague>();
	
	
	/** 胜负的赛事列表*/
	ArrayList<JclqMatch> sfMatchList = new ArrayList<JclqMatch>();
	
	/** 让分胜负的赛事列表*/
	ArrayList<JclqMatch> rfsfMatchList = new ArrayList<JclqMatch>();
	
	/** 大小分的赛事列表*/
	ArrayList<JclqMatch> dxfMatchList = new ArrayList<JclqMatch>();
	
	/** 胜分差的赛事列表*/
	ArrayList<JclqMatch> sfcMatchList = new ArrayList<JclqMatch>();
	
	/** 
	 * 当前的玩法：sf rfsf dxf sfc hhgg*/
	String playType = "rfsf";
	

	/** 总赛事列表*/
	HashMap<String, ArrayList<JclqMatch>> matchesByPlay = new HashMap<String, ArrayList<JclqMatch>>(); 
	
	/** 加载进度、异常刷新和空页面的视图*/
	private View rootView;
	LinearLayout loadingLayout;
	LinearLayout emptyLayout;
	private BlankPageView blankPageView;
	
	/** 玩法按钮*/
	Button sfButton;
	Button dxfButton;
	Button rfsfButton;
	Button sfcButton;
	Button hhggButton;
	
	
	/**赛事列表*/
	BaseFloatExpandableListAdapter adapter;
	FloatExpandableListView listView;
	private View headerView;
	
	/** 下拉的玩法按钮*/
	PopupWindow popupWindow;
	LinearLayout popupContent;
	

	/** 顶部视图*/
	TopBar topBar;
	
	/** 底部视图*/
	JcChooseBottomView bottomView;
	
	
	/** 已选的赛事*/
	ArrayList<JclqSchema> selectedSchemas = new ArrayList<JclqSchema>();
	
	
	/** 该页面玩法奖金行为数据*/
    AddBonusBean bonusBean;
    /**
     * On success it keeps the play-state data for the submit check and redraws the play buttons
     * for the current play. It runs independently of the match request, so it may finish before or
     * after the match list loads.
     */
    private Handler categoryHandler  = new NetHandler () {
    	protected void handleResultOfNetSucc(Message msg) {
    		bonusBean = (AddBonusBean)msg.obj;
    		updatePlayButtons(playType);
    	}
    };
    
    
    /** 刷新监听*/
    private ErrorRefreshView.refreshListener refreshListener = new ErrorRefreshView.refreshListener() {
		@Override
		public void refresh() {
			loadMatchList();
		}
	};
    
	
	/** 赛事列表处理器*/
	private Handler matchListHandler = new NetHandler(context) {

		@Override
		protected void handleResultOfNetSucc(Message msg) {
			//处理数据
			topBar.setLotteryRightClickable(true);
			JclqListEntity responseMessage = (JclqListEntity)msg.obj;
			
			// A null response field means success; a non-null response carries the error message
			// that is shown in the else branch.
			if (responseMessage != null && responseMessage.response == null) {
				
				// A reply with no matches shows the empty page and leaves the previous lists
				// untouched.
				if(responseMessage.match_list.size() > 0 ) {
					JCLQ_SHAMES = responseMessage;
					
					// 赛事处理
					leagueList.clear();
					leagueList.addAll(responseMessage.league_list);
					
					matchList.clear();
					matchList.addAll(responseMessage.match_list);
					
					// 大小分处理
					dxfMatchList.clear();
					// The dxf, rfsf and sf lists are passed through sortJclqDg before being
					// copied; the sfc list is copied as received.
					JcTools.sortJclqDg(responseMessage.dxf_match_list, "dxf");
					dxfMatchList.addAll(responseMessage.dxf_match_list);
					
					// 让分胜负处理
					rfsfMatchList.clear();
					JcTools.sortJclqDg(responseMessage.rfsf_match_list, "rfsf");
					rfsfMatchList.addAll(responseMessage.rfsf_match_list);
					
					// 胜负处理
					sfMatchList.clear();
					JcTools.sortJclqDg(responseMessage.sf_match_list, "sf");
					sfMatchList.addAll(responseMessage.sf_match_list);
					
					// 胜分差处理
					sfcMatchList.clear();
					sfcMatchList.addAll(responseMessage.sfc_match_list);
					
					// 大小分、让分胜负、胜负、胜分差、混合过关集合
					matchesByPlay.put("dxf", dxfMatchList);
					matchesByPlay.put("sf", sfMatchList);
					matchesByPlay.put("rfsf", rfsfMatchList);
					matchesByPlay.put("sfc", sfcMatchList);
					matchesByPlay.put("hhgg", matchList);
					
					// 已选更新
					for (int k = 0; k < matchesByPlay.get(playType).size(); k++) {
						List<JclqSchema> schemas = matchesByPlay.get(playType).get(k).play_list;
						for (int i = 0; i < selectedSchemas.size(); i++) {
							JclqSchema schema = selectedSchemas.get(i);
							for (int j = 0; j < schemas.size(); j++) {
								if(schema.play_id.equals(schemas.get(j).play_id)) {
									schemas.set(j, schema);
									break;
								}
							}
						}
					}
					
					//处理完成后的操作
					String playTypeId = "rfsf";
					String lastPlayType = SharedPreferencesTools.getLocalData("key_local_jl_play", playTypeId, context);
					if (buyPageBean != null && Tools.checkStringValid(buyPageBean.playId)){
						lastPlayType = buyPageBean.playId;
					}
					
					if (lastPlayType.equalsIgnoreCase("sf")){
						switchPlay(sfButton, "sf", getStringFromRes(R.string.jclq_sf));
					} else if (lastPlayType.equalsIgnoreCase("rfsf")){
						switchPlay(rfsfButton, "rfsf", getStringFromRes(R.string.jclq_rfsf));
					} else if (lastPlayType.equalsIgnoreCase("dxf")){
						switchPlay(dxfButton, "dxf", getStringFromRes(R.string.jclq_dxf));
					} else if (lastPlayType.equalsIgnoreCase("sfc")){
						switchPlay(sfcButton, "sfc", getStringFromRes(R.string.jclq_sfc));
					} else if (lastPlayType.equalsIgnoreCase("hhgg")){
						switchPlay(hhggButton, "hhgg", getStringFromRes(R.string.jclq_hh));
					}
					
					// For plays other than sfc and hhgg, a toast is shown once the schemas summed
					// over all matches exceed one. Two matches with one schema each give a total
					// of 2, which shows the toast.
					boolean jzLimit = true;
					//胜分差和混合过关在前面修改完毕playType
					String playTypeTest = playType; 
					if (!(playTypeTest.equalsIgnoreCase("sfc")||playTypeTest.equalsIgnoreCase("hhgg"))){
						//判断是否能单关
						int totalPlaysize = 0;
						for (int i = 0; i < matchList.size(); i++) {
							int playSize = matchList.get(i).play_list.size();
							totalPlaysize += playSize;
						}
						if(totalPlaysize > 1){
							jzLimit = false;
						}
					}
					if(!jzLimit){
						Tools.showToast(context, getStringFromRes(R.string.jclq_dg_alarm));
					}
					// Runs after switchPlay, so the shake state, expanded groups and adapter
					// refresh all use the play that was just chosen.
					updateShakeState(playType);
					expandAllGroups();
					notifyAdapter();
				} else {
					emptyLayout.setVisibility(View.VISIBLE);
				}
			} else {
				// A null reply shows only the error view; a reply carrying an error also shows its
				// message.
				if(responseMessage != null) Tools.showToast(context, responseMessage.response.msg);
				errorRefreshView.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected void handleResultOfNetError() {
			errorRefreshView.setVisibility(View.VISIBLE);
		}

		@Override
		protected void handleResultOfNoNet() {
			errorRefreshView.setVisibility(View.VISIBLE);
		}

		@Override
		protected void handleResultOfNet() {
			loadingLayout.setVisibility(View.GONE);
		}
    };
    
    
    /**
     * Returns true as soon as any element is true; an empty array returns false.
     */
    private static boolean hasSelected(boolean[] results){
    	for (int i = 0, length = results.length; i < length; i++) {
    		if(results[i]) return true;
    	}
    	return false;
    }
    
    /**
     * Short-circuits in argument order, so later arrays are read only while the earlier ones have
     * nothing picked.
     */
    private static boolean hasAnySelected(boolean[] results1, boolean[] results2, boolean[] results3, boolean[] results4){
    	return hasSelected(results1) || hasSelected(results2) || hasSelected(results3) || hasSelected(results4);
    }
    
    
    /** 胜负、让分胜负、大小分选择结果监听*/
    private SfDxfSelectResultListener sfDxfListener = new SfDxfSelectResultListener() {

		@Override
		public boolean onCheckMax(String playTypeStr) {
			return canAddPlay(playTypeStr);
		}

		@Override
		public void onSelectResult(JclqSchema schema, boolean[] selectResults) {
			// The passed array is replaced with the schema's own array for the current play, so
			// the decision always uses the play shown.
			selectResults = schema.getSelectResultOfPlayType(playType);
			
			// 赛事更新
			int selectedSchemasLength = selectedSchemas.size();
			boolean findSchema = false;
			// Matches by play_id, ignoring case. It overwrites the entry if picks remain or
			// removes it if none are left. The loop breaks right after remove, so the shifted
			// indexes are never read.
			for (int i = 0; i < selectedSchemasLength; i++) {
				JclqSchema jcSchema = selectedSchemas.get(i);
				if(schema.play_id.equalsIgnoreCase(jcSchema.play_id)){
					if (hasSelected(selectResults)){
						selectedSchemas.set(i, schema);
					} else {
						selectedSchemas.remove(i);
					}
					findSchema = true;
					break;
				}
			}
			
			// A schema not yet in the list is added only if something is picked and the 15-schema
			// cap allows a new entry; otherwise the pick stays on the schema but is not counted.
			if (!findSchema && hasSelected(selectResults) && canAddPlay(schema.play_id)){
				selectedSchemas.add(schema);
			}
			
			bottomView.SelectMatchsTv.setText(String.valueOf(selectedSchemas.size()));
		}
	};
	
	
	/** 胜分差选择结果监听*/
	private JclqBaseSelectResultWindow.SelectPopResultListener sfcListener = new JclqBaseSelectResultWindow.SelectPopResultListener() {
		
		@Override
		public boolean onCheckMax(String playTypeStr) {
			return canAddPlay(playTypeStr);
		}
		
		@Override
		public void onConfirmSelectResult(JclqSchema schema) {
			boolean[] results = schema.sfc_selectedResult;
			
			// 检查是否已选
			boolean findSchema = false;
			int selectedSchemaSize = selectedSchemas.size();
			for (int i = 0; i < selectedSchemaSize; i++) {
				JclqSchema jcSchema = selectedSchemas.get(i);
				if(schema.play_id.equalsIgnoreCase(jcSchema.play_id)) {
					if (hasSelected(results)) {
						selectedSchemas.set(i, schema);
					} else {
						selectedSchemas.remove(i);
					}
					findSchema = true;
					break;
				} 
			}
			
			if (!findSchema && hasSelected(results) && canAddPlay(schema.play_id)) {
				selectedSchemas.add(schema);
			}
			bottomView.SelectMatchsTv.setText(String.valueOf(selectedSchemas.size()));
			notifyAdapter();
			listView.updateGroupLayout();
		}
	};
	
	
	
	
	/** 混合过关选择结果监听*/
	private JclqBaseSelectResultWindow.SelectPopResultListener hhggListener = new JclqBaseSelectResultWindow.SelectPopResultListener() {
		
		@Override
		public boolean onCheckMax(String playTypeStr) {
			return canAddPlay(playTypeStr);
		}
		
		@Override
		public void onConfirmSelectResult(JclqSchema schema) {
			boolean[] sfResults = schema.sf_selectedResult; //选胜负结果集合
			boolean[] rfSfResults = schema.rfsf_selectedResult;//选让分胜负结果集合
			boolean[] dxfResults = schema.dxf_selectedResult;//选大小分结果集合
			boolean[] sfcResults = schema.sfc_selectedResult;//选胜分差结果集合
			
			// 检查是否已选
			boolean findSchema = false;
			int selectedSchemaSize = selectedSchemas.size();
			for (int i = 0; i < selectedSchemaSize; i++) {
				JclqSchema jcSchema = selectedSchemas.get(i);
				if(schema.play_id.equalsIgnoreCase(jcSchema.play_id)) {
					if (hasAnySelected(sfResults, rfSfResults, dxfResults, sfcResults)) {
						selectedSchemas.set(i, schema);
					} else {
						selectedSchemas.remove(i);
					}
					findSchema = true;
					break;
				} 
			}
			
			if (!findSchema && hasAnySelected(sfResults, rfSfResults, dxfResults, sfcResults) && canAddPlay(schema.play_id)) {
				selectedSchemas.add(schema);
			}
			bottomView.SelectMatchsTv.setText(String.valueOf(selectedSchemas.size()));
			notifyAdapter();
			listView.updateGroupLayout();
		}
	};
	
	
	
	/** 顶部右侧视图列表的监听*/
	protected ChooseTopPop.ChildItemOfMoreListener childItemMoreListener = new ChooseTopPop.ChildItemOfMoreListener() {
		
		@Override
		public void onClick(View v, int clickPosition) {
			// Position 0 opens the all-live page with the JSON {"lotteryId":"jclq"}; if building
			// that JSON throws, data stays an empty string. Position 1 opens the play-info web
			// page. Other positions do nothing.
			switch (clickPosition) {
			case 0: //所有直播
				String data = "";
				try {
					JSONObject json = new JSONObject();
					json.put("lotteryId", "jclq");
					data = json.toString();
				} catch (JSONException e) {}
				CPJCFactory.getInstance().JumpTo(
						context, "JclqChoose_LiveAll", data);
				break;
			case 1: //玩法说明
				WebPageBean bean = new WebPageBean();
				bean.title = getStringFromRes(R.string.menu_playinfo);
				bean.url = getStringFromRes(R.string.playinfo_jclq);
				CPJCFactory.getInstance().JumpTo(
						context, "JclqChoose_PlayInfo", bean.toJson());
				break;

			default:
				break;
			}
		}
	};
	
	
	/** 滚动监听*/
	private FloatExpandableListView.ScrollStopListener scrollListener = new FloatExpandableListView.ScrollStopListener() {
		
		@Override
		public void scrollStop() {
			runShakeSelect();
		}
	};
	
	
    /**
     * Parsed from the intent extra "param_page_info"; its playId, when valid, overrides the saved
     * play on each load.
     */
    JclqBuyPageBean buyPageBean;
    /**
     * beishu and guoguan come back from the buy page in onActivityResult and are sent with the
     * next submit; switchPlay clears guoguan when the play changes.
     */
    protected String beishu;
    protected String guoguan;
    
    /** 各玩法对应的购买页面*/
    private HashMap<String, Class<?>> buyActivityMap = new HashMap<String, Class<?>>();
    
    private final int maxSelectCount = 15;
    /**
     * An already selected playId always passes, so editing an existing pick is never blocked. A
     * new playId passes only while fewer than 15 are selected. With 15 selected, a new id returns
     * false and a selected id returns true.
     */
    private boolean canAddPlay(String playId){
    	// 是否已选检查
		boolean isSelected = false;
		int selectedSchemasLength = selectedSchemas.size();
		for (int i = 0; i < selectedSchemasLength; i++) {
			JclqSchema jcSchema = selectedSchemas.get(i);
			if(playId.equalsIgnoreCase(jcSchema.play_id)){
				isSelected = true;
				break;
			}
		}
		
		// 未选检查
		if (!isSelected) {
			if (selectedSchemas.size() >= maxSelectCount) {
				return false;
			}
		}
		return true;
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run before the listeners below are attached, because it assigns
		// bottomView, topBar and randomAnimationView.
		super.onCreate(savedInstanceState);
        
        rootView = inflateViewFromRes(R.layout.jclq_choose);
        that.setContentView(rootView);
        
        buyPageBean = JclqBuyPageBean.toObj(that.getIntent().getStringExtra("param_page_info"));
        
        //避免缓存
        clearSelectedSchemas();
        
        this.initView();
        
        
        //提交按钮监听
        bottomView.btnSubmit.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//统计行为
				statChooseAdd();
				try {
					// Blocks submitting a play whose state is marked stopped. If bonusBean has not
					// loaded, the exception is caught and submission goes on unchecked.
					if (bonusBean.getPlayState(playType).mIsStop.equals("1")) {
						Tools.showToast(context, "已停售玩法不能投注");
						return;
					}
				} catch (Exception e) {
				}
				
				// For sf, rfsf and dxf the minimum depends on the play's match data. If
				// checkJclqMatchDateContainDg reports single-match play, at least JC_MIN_1 picks
				// are needed, and a count below JC_MIN_2 must also pass checkJclqMatchDg.
				// Otherwise JC_MIN_2 picks are needed.
				if (playType.equalsIgnoreCase("rfsf") || playType.equalsIgnoreCase("sf") || playType.equalsIgnoreCase("dxf")) {
					boolean dgPlay = JcTools.checkJclqMatchDateContainDg(matchesByPlay.get(playType), playType);
					if(dgPlay){
						if(selectedSchemas.size() < JjcConstants.JC_MIN_1 || (selectedSchemas.size() < JjcConstants.JC_MIN_2 && !JcTools.checkJclqMatchDg(selectedSchemas, playType))) {
							Tools.showToast(context, getStringFromRes(R.string.jczq_dg_alarm));
							return;
						}
					} else if(selectedSchemas.size() < JjcConstants.JC_MIN_2) {
						Tools.showToast(context, getStringFromRes(R.string.jczq_crcalarm));
						return;
					}
				}
				
				// hhgg needs JC_MIN_2 picks and sfc needs JC_MIN_1; sf, rfsf and dxf have already
				// been checked above and reach the else branch.
				if (playType.equalsIgnoreCase("hhgg") && selectedSchemas.size() < JjcConstants.JC_MIN_2) {
					Tools.showToast(context, getStringFromRes(R.string.jczq_crcalarm));
				}else if (playType.equalsIgnoreCase("sfc") && selectedSchemas.size() < JjcConstants.JC_MIN_1) {
					Tools.showToast(context, getStringFromRes(R.string.jczq_crc_dg_alarm));
				}else {
					// 排序
					JCLQLogic.sortByChangci(selectedSchemas);
					
					String info = JcTools.getJclqSelectMatchJson(context, selectedSchemas, playType, beishu, guoguan);
					// The route key is "JclqChoose_buy_" plus the play key, and the result comes
					// back through onActivityResult with request code 1021.
					CPJCFactory.getInstance().JumpToForResult(context, "JclqChoose_buy_"+playType, info, 1021);
				}
			}
		});
        
        topBar.setTitleClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The popup is created on the first title tap; a later tap while it is showing
				// closes it instead of reopening it.
				if(popupWindow == null) {
					popupWindow = new PopupWindow(popupContent, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				}else {
					if(popupWindow.isShowing()) {
						dismissPopup();
						return;
					}
				}
				popupWindow.showAsDropDown(topBar, 0, 0);
			}
		});
        
        topBar.setBackClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clears picks and closes the popup before the activity finishes.
				clearExit();
				context.finish();
			}
		});
        
        bottomView.btnClearChooseNum.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clears the result arrays in every list before emptying selectedSchemas, so no
				// row keeps a pick that is no longer counted.
				resetAllSelectResults();
				selectedSchemas.clear();
				bottomView.SelectMatchsTv.setText(String.valueOf(selectedSchemas.size()));
				notifyAdapter();
			}
		});
        
        
        /** 摇一摇监听*/
        randomAnimationView.setStopAnimationListener(new JcBasketballRandomAnimationView.StopAnimationListener() {
			
			@Override
			public void stopAnimation() {
				adapter.notifyDataSetChanged();
				listView.updateGroupLayout();
				
				// sp_index is the position of the lowest sp in that row, found in runShakeSelect.
				firstHolder.jclqSchema.getSelectResultOfPlayType(playType)[firstMinSp.sp_index] = true;
				secondHolder.jclqSchema.getSelectResultOfPlayType(playType)[secondMinSp.sp_index] = true;
				
				// 更新赛事列表
				// 赛事更新
				JclqSchema schema = firstHolder.jclqSchema;
				boolean[] selectResults = firstHolder.jclqSchema.getSelectResultOfPlayType(playType);
				int selectedSchemasLength = selectedSchemas.size();
				boolean findSchema = false;
				for (int i = 0; i < selectedSchemasLength; i++) {
					JclqSchema jcSchema = selectedSchemas.get(i);
					if(schema.play_id.equalsIgnoreCase(jcSchema.play_id)){
						if (hasSelected(selectResults)){
							selectedSchemas.set(i, schema);
						} else {
							selectedSchemas.remove(i);
						}
						findSchema = true;
						break;
					}
				}
				
				if (!findSchema && hasSelected(selectResults) && canAddPlay(schema.play_id)){
					selectedSchemas.add(schema);
				}
				
				// 赛事更新
				JclqSchema schema2 = secondHolder.jclqSchema;
				boolean[] selectResults2 = secondHolder.jclqSchema.getSelectResultOfPlayType(playType);
				int selectedSchemasLength2 = selectedSchemas.size();
				boolean findSchema2 = false;
				for (int i = 0; i < selectedSchemasLength2; i++) {
					JclqSchema jcSchema = selectedSchemas.get(i);
					if(schema2.play_id.equalsIgnoreCase(jcSchema.play_id)){
						if (hasSelected(selectResults2)){
							selectedSchemas.set(i, schema2);
						} else {
							selectedSchemas.remove(i);
						}
						findSchema2 = true;
						break;
					}
				}
				
				if (!findSchema2 && hasSelected(selectResults2) && canAddPlay(schema2.play_id)){
					selectedSchemas.add(schema2);
				}
				
				bottomView.SelectMatchsTv.setText(String.valueOf(selectedSchemas.size()));
				
				listView.removeScrollStopListener();
				isShaking = false;
			}
		});
        
        //缓存各玩法的购买页面类
        buyActivityMap.put("sf", JclqBuyActivity.class);
        buyActivityMap.put("rfsf", JclqBuyActivity.class);
        buyActivityMap.put("dxf", JclqBuyActivity.class);
        buyActivityMap.put("sfc", JclqSfcBuyActivity.class);
        buyActivityMap.put("hhgg", JclqHhBuyActivity.class);
	}
	
	
	/***
	 * 避免意外缓存
	 */
	private void clearSelectedSchemas() {
		// Clears all four result arrays of each selected schema before emptying the list, so the
		// shared schema objects carry no picks afterward.
		for(int i = 0; i < selectedSchemas.size(); i++){
			JclqSchema schema = selectedSchemas.get(i);
			clearSelectResult(schema.dxf_selectedResult);
			clearSelectResult(schema.rfsf_selectedResult);
			clearSelectResult(schema.sf_selectedResult);
			clearSelectResult(schema.sfc_selectedResult);
		}
		selectedSchemas.clear();
	}
	
	
	/** 初始化视图*/
	public void initView() {
		
		
		// The five play buttons live in the popup layout. Each is tagged with its play key, and
		// switchPlay reads that tag to choose which button to highlight.
		LayoutInflater inflater = LayoutInflater.from(context);
        popupContent = (LinearLayout)inflater.inflate(R.layout.pop_jclqplay, null);
        sfButton = (Button)popupContent.findViewById(R.id.button_0);
        sfButton.setTag("sf");
        dxfButton = (Button)popupContent.findViewById(R.id.button_1);
        dxfButton.setTag("dxf");
        rfsfButton = (Button)popupContent.findViewById(R.id.button_2);
        rfsfButton.setTag("rfsf");
        sfcButton = (Button)popupContent.findViewById(R.id.button_3);
        sfcButton.setTag("sfc");
        hhggButton = (Button)popupContent.findViewById(R.id.button_4);
        hhggButton.setTag("hhgg");
        sfButton.setOnClickListener(new PlayOnClickListener("sf", getStringFromRes(R.string.jclq_sf)));
        dxfButton.setOnClickListener(new PlayOnClickListener("dxf", getStringFromRes(R.string.jclq_dxf)));
        rfsfButton.setOnClickListener(new PlayOnClickListener("rfsf", getStringFromRes(R.string.jclq_rfsf)));
        sfcButton.setOnClickListener(new PlayOnClickListener("sfc", getStringFromRes(R.string.jclq_sfc)));
        hhggButton.setOnClickListener(new PlayOnClickListener("hhgg", getStringFromRes(R.string.jclq_hh)));
        
        
        //加载界面
        loadingLayout = (LinearLayout)PluginUtils
        		.findViewInViewPlugin(context, (ViewGroup)rootView, R.id.loadingLayout);
        
        errorRefreshView = (ErrorRefreshView)PluginUtils
        		.findViewInViewPlugin(context, (ViewGroup)rootView, R.id.errorRefreshView);
        errorRefreshView.setListener(refreshListener);
        
        emptyLayout = (LinearLayout)PluginUtils
        		.findViewInViewPlugin(context, (ViewGroup)rootView, R.id.emptyLayout);
        blankPageView = new BlankPageView(context, emptyLayout,
        		getDrawableFromRes(R.drawable.basketball), getStringFromRes(R.string.jingcai_blankpage_note), null);
        
        topBar = (TopBar)PluginUtils.findViewInViewPlugin(context, (ViewGroup)rootView, R.id.topBar);
        topBar.setType(2);
        topBar.setLotteryRightVisibility(View.GONE);
        topBar.setConfigeOfMore(imgOfTv, textOfTv, childItemMoreListener);
        topBar.setTitle(getStringFromRes(R.string.jclq_rfsf));
        
        bottomView = (JcChooseBottomView)PluginUtils.findViewInViewPlugin(context, (ViewGroup)rootView, R.id.bottomView);
        
        //listview
        listView = (FloatExpandableListView)PluginUtils.findViewInViewPlugin(context, (ViewGroup)rootView, R.id.expandableListView);
        headerView = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup)rootView, R.id.listViewHeader);

        //篮球摇一摇动画
        randomAnimationView = (JcBasketballRandomAnimationView)PluginUtils.
        		findViewInViewPlugin(context, (ViewGroup)rootView, R.id.shakeAnimationView);
        
	}
	
	
	/**
	 * Resolves a view id from its name in this context's package; Resources.getIdentifier returns
	 * 0 when no such id exists.
	 */
	protected int getIdByIdName(String idName){
        //将string的值 转化为资源数据
        return this.getResources().getIdentifier(idName, "id", context.getPackageName());
    }
	
	/** 接收投注页回调*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with request code 1021 is handled; any other result leaves the picks as
		// they are.
		switch (resultCode) {
		case RESULT_OK:
			switch(requestCode) {
			case 1021:
				// Picks are cleared first. Unless the result carries data_init set to true, they
				// are rebuilt from "JjcBuyBackInfo" against matchList, and the returned beishu and
				// chuanguan are kept for the next submit. With null data the picks stay cleared.
				resetAllSelectResults();
				selectedSchemas.clear();
				if (data != null && !data.getBooleanExtra("data_init", false)) {
					JclqBuyPageBean bean = JclqBuyPageBean.toObj(data.getStringExtra("JjcBuyBackInfo"));
					beishu = bean.beishu;
					guoguan = bean.chuanguan;
					JcTools.bindJclqSelectMatch(context, matchList, bean, selectedSchemas);						
				}
				notifyAdapter();
				break;
			}
			break;
		default: break;
		}
	}
	
	
	
	/** 点击玩法监听*/
	class PlayOnClickListener implements android.view.View.OnClickListener {
		
		private String playType;
		private String playName;

		public PlayOnClickListener(String playType, String playName) {
			this.playType = playType;
			this.playName = playName;
		}

		public void onClick(View button) {
			
			StatService.trackCustomEvent(context, "jclq_play_click", new String[]{playType});
			SharedPreferencesTools.saveLocalData("key_local_jl_play", playType, context);
			 
			switchPlay(button, playType, playName);
		}
		
	}
	
	
	/**
	 * Only a change to a different non-empty key clears guoguan, the picks and every result array;
	 * tapping the current play keeps them. The passed view must be one of the five tagged buttons,
	 * because it is cast to Button and its tag picks the highlight.
	 */
	final void switchPlay(View view, String playTypeStr, String title) {
		if(!TextUtils.isEmpty(playTypeStr) && !playTypeStr.equals(playType)) {
			guoguan = null;
			selectedSchemas.clear();
			resetAllSelectResults();
		}
		playType = playTypeStr;

		Button button = (Button)view;
		sfButton.setTextColor(getColorFromRes(R.color.txt_deep));
		dxfButton.setTextColor(getColorFromRes(R.color.txt_deep));
		rfsfButton.setTextColor(getColorFromRes(R.color.txt_deep));
		sfcButton.setTextColor(getColorFromRes(R.color.txt_deep));
		hhggButton.setTextColor(getColorFromRes(R.color.txt_deep));
		button.setTextColor(getColorFromRes(R.color.default_red));
		
		String iconLabel = (String)button.getTag();
		updatePlayButtons(iconLabel);
		
		topBar.setTitle(title);
		
		emptyLayout.setVisibility(View.GONE);
		
		dismissPopup();
		bottomView.SelectMatchsTv.setText(String.valueOf(selectedSchemas.size()));
		
		// 赛事刷新
		leagueList.clear();
		leagueList.addAll(JCLQ_SHAMES.league_list);
		
		matchList.clear();
		matchList.addAll(JCLQ_SHAMES.match_list);
		
		dxfMatchList.clear();
		
		dxfMatchList.addAll(JCLQ_SHAMES.dxf_match_list);
		rfsfMatchList.clear();
		rfsfMatchList.addAll(JCLQ_SHAMES.rfsf_match_list);
		
		sfMatchList.clear();
		sfMatchList.addAll(JCLQ_SHAMES.sf_match_list);
		sfcMatchList.clear();
		sfcMatchList.addAll(JCLQ_SHAMES.sfc_match_list);
		
		// 刷新列表
		if (matchesByPlay.get(playTypeStr) != null && matchesByPlay.get(playTypeStr).size() > 0) {
			if(playTypeStr.equalsIgnoreCase("sfc")) { //胜分差
				adapter = new JclqSfcChooseAdapter(context, matchesByPlay.get(playTypeStr), listView, headerView, sfcListener);
			} else if(playTypeStr.equalsIgnoreCase("hhgg")) { //混合过关
				adapter = new JclqHhGgChooseAdapter(context, matchesByPlay.get(playTypeStr), listView, headerView, hhggListener);
			} else {
				adapter = new jclqSfDxfChooseAdapter(context, matchesByPlay.get(playTypeStr), playType, listView);
				((jclqSfDxfChooseAdapter)adapter).setSelectResultListener(sfDxfListener);
				adapter.notifyDataSetChanged();
			}
			listView.setAdapter(adapter);
			listView.setGroupIndicator(null);
			
			// 根据摇一摇条件更新
			updateShakeState(playType);
			
			expandAllGroups();
			
			boolean dgdate = JcTools.checkJclqMatchDateContainDg(matchesByPlay.get(playTypeStr), playTypeStr);
			// The single-match tip dialog appears only while the "jclq_dg_appear" flag is unset;
			// the flag is saved before the dialog is shown.
			if(!SharedPreferencesTools.getLocalData("jclq_dg_appear", false, context) && dgdate){
				SharedPreferencesTools.saveLocalData("jclq_dg_appear", true, context);
				View wv = LayoutInflater.from(that).inflate(R.layout.jc_dg_tip, null);
				TeachDialog dialog = new TeachDialog(that, wv, R.style.JJC_Dialog_Translucent);
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
			}
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}
	
	
	/**
	 * Resets every button to the default background and highlights the one for iconLabel. Once
	 * bonusBean has loaded, the top-bar badge is chosen in the order stopped, bonus, hot, new, and
	 * each button gets an icon from getPlayIconRes. A stopped play's button is disabled and
	 * greyed.
	 */
	final void updatePlayButtons(String iconLabel) {
		sfButton.setBackgroundResource(R.drawable.selector_gd11x5play);
		dxfButton.setBackgroundResource(R.drawable.selector_gd11x5play);
		rfsfButton.setBackgroundResource(R.drawable.selector_gd11x5play);
		sfcButton.setBackgroundResource(R.drawable.selector_gd11x5play);
		hhggButton.setBackgroundResource(R.drawable.selector_gd11x5play);
		
		if("sf".equals(iconLabel)) {
			sfButton.setBackgroundResource(R.drawable.btn_playbgfocus);
		} else if ("dxf".equals(iconLabel)) {
			dxfButton.setBackgroundResource(R.drawable.btn_playbgfocus);
		} else if ("rfsf".equals(iconLabel)) {
			rfsfButton.setBackgroundResource(R.drawable.btn_playbgfocus);
		} else if ("sfc".equals(iconLabel)) {
			sfcButton.setBackgroundResource(R.drawable.btn_playbgfocus);
		} else if ("hhgg".equals(iconLabel)) {
			hhggButton.setBackgroundResource(R.drawable.btn_playbgfocus);
		}
		

		if (bonusBean != null && bonusBean != null) {
			topBar.hideReward(View.GONE);
			
			if(bonusBean != null){
				AddBonusBean.PlayBean playBean = bonusBean.getPlayState(iconLabel);
				if(playBean != null){
					if(playBean.mPlayName.equals(iconLabel)){
						if("1".equals(playBean.mIsStop)){
							//停售
							topBar.setRewardBg(getDrawableFromRes(R.drawable.tips_tingshou_top));
						}else if("1".equals(playBean.mIsBonus)){
							//加奖
							topBar.setRewardBg(getDrawableFromRes(R.drawable.tips_jiajiang_top));
						}else if("1".equals(playBean.mIsHot)){
							//火热
							topBar.setRewardBg(getDrawableFromRes(R.drawable.tips_hot));
						}else if("1".equals(playBean.mIsNew)){
							//最新
							topBar.setRewardBg(getDrawableFromRes(R.drawable.tips_new_top));
						}
					}
				}
			}
			
			AddBonusBean.PlayBean sf = bonusBean.getPlayState("sf");
			if (sf != null) {
				int index = getPlayIconRes(sf, iconLabel);
				if (index != -1) {
					sfButton.setBackgroundResource(index);
					if(index == R.drawable.stop_normal){
						sfButton.setEnabled(false);
						sfButton.setTextColor(getColorFromRes(R.color.stop_sel_txt_gray));
					}
				}
			}
			AddBonusBean.PlayBean dxf = bonusBean.getPlayState("dxf");
			if (dxf != null) {
				int index = getPlayIconRes(dxf, iconLabel);
				if (index != -1) {
					dxfButton.setBackgroundResource(index);
					if(index == R.drawable.stop_normal){
						dxfButton.setEnabled(false);
						dxfButton.setTextColor(getColorFromRes(R.color.stop_sel_txt_gray));
					}
				}
			}
			AddBonusBean.PlayBean rfsf = bonusBean.getPlayState("rfsf");
			if (rfsf != null) {
				int index = getPlayIconRes(rfsf, iconLabel);
				if (index != -1){
					rfsfButton.setBackgroundResource(index);
					if(index == R.drawable.stop_normal){
						rfsfButton.setEnabled(false);
						rfsfButton.setTextColor(getColorFromRes(R.color.stop_sel_txt_gray));
					}
				}
			}
			AddBonusBean.PlayBean sfc = bonusBean.getPlayState("sfc");
			if (sfc != null) {
				int index = getPlayIconRes(sfc, iconLabel);
				if (index != -1) {
					sfcButton.setBackgroundResource(index);
					if(index == R.drawable.stop_normal){
						sfcButton.setEnabled(false);
						sfcButton.setTextColor(getColorFromRes(R.color.stop_sel_txt_gray));
					}
				}
			}
			AddBonusBean.PlayBean hhgg = bonusBean.getPlayState("hhgg");
			if (hhgg != null) {
				int index = getPlayIconRes(hhgg, iconLabel);
				if (index != -1) {
					hhggButton.setBackgroundResource(index);
					if(index == R.drawable.stop_normal){
						hhggButton.setEnabled(false);
						hhggButton.setTextColor(getColorFromRes(R.color.stop_sel_txt_gray));
					}
				}
			}
		}
	}
	
	/**
	 * Applies the same priority as the top-bar badge, using pressed drawables for the shown play
	 * and selector drawables for the others. Both cases use stop_normal for a stopped play. It
	 * returns -1 when no flag is "1", and the caller then keeps the default background. Example:
	 * mPlayName "dxf" with iconLabel "sf" and only mIsHot set gives selector_play_hot.
	 */
	private static int getPlayIconRes(AddBonusBean.PlayBean bean, String iconLabel){
		int res = -1;
		if(bean.mPlayName.equals(iconLabel)) {
			if("1".equals(bean.mIsStop)){
				//停售
				res = R.drawable.stop_normal;
			}else if("1".equals(bean.mIsBonus)){
				//加奖
				res = R.drawable.bonus_press;
			}else  if("1".equals(bean.mIsHot)){
				//火热
				res = R.drawable.hot_press;
			}else if("1".equals(bean.mIsNew)){
				//最新
				res = R.drawable.new_press;
			}
		} else {
			if("1".equals(bean.mIsStop)){
				//停售
				res = R.drawable.stop_normal;
			}else if("1".equals(bean.mIsBonus)){
				//加奖
				res = R.drawable.selector_play_bonus;
			}else if("1".equals(bean.mIsHot)){
				//火热
				res = R.drawable.selector_play_hot;
			}else if("1".equals(bean.mIsNew)){
				//最新
				res = R.drawable.selector_play_new;
			}
		}
		return res;
	}
	
	/**
	 * Returns whether the popup was showing, which lets dispatchTouchEvent consume the touch that
	 * closed it.
	 */
	final boolean dismissPopup() {
		boolean isShow = false;
		if(popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			isShow = true;
		}
		return isShow;
	}
	
	final void resetAllSelectResults() {
		// The four single-play lists are cleared, and the mixed-play list is cleared for every play.
		clearSelectResults(sfMatchList, "sf");
		clearSelectResults(rfsfMatchList, "rfsf");
		clearSelectResults(dxfMatchList, "dxf");
		clearSelectResults(sfcMatchList, "sfc");
		clearSelectResults(matchList, "sf");
		clearSelectResults(matchList, "rfsf");
		clearSelectResults(matchList, "dxf");
		clearSelectResults(matchList, "sfc");
	}
	
	//清空所有选择
	private static void clearSelectResults(ArrayList<JclqMatch> matchs, String playTypeStr) {
		for (int i = 0, size = matchs.size(); i < size; i++) {
			List<JclqSchema> schemas =  matchs.get(i).play_list;
			for (int j = 0; j < schemas.size(); j++) {
				JclqSchema schema = schemas.get(j);
				boolean[] results = new boolean[0];
				if(playTypeStr.equalsIgnoreCase("sf")) {
					results = schema.sf_selectedResult;
				} else if(playTypeStr.equalsIgnoreCase("rfsf")) {
					results = schema.rfsf_selectedResult;
				} else if(playTypeStr.equalsIgnoreCase("dxf")) {
					results = schema.dxf_selectedResult;
				} else if(playTypeStr.equalsIgnoreCase("sfc")) {
					results = schema.sfc_selectedResult;
				}
				
				for (int k = 0; k < results.length; k++) {
					results[k] = false;
				}
			}
		}
	}
	
	
	
	/** 事件拦截*/
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// dismissPopup runs first, so a touch closes an open popup and is consumed. While a shake
		// runs, every touch is consumed, so the list cannot change under the animation.
		return dismissPopup() || isShaking ? true : super.dispatchTouchEvent(event);
	}

	/** 返回键处理*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Picks are cleared only on the first press, not on key repeats; the key still goes to the
		// superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			clearExit();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void clearExit() {
		dismissPopup();
		// 销毁选项
		clearSelectedSchemas();
	}
	
	
	@Override
	protected void onRestart() {
		super.onRestart();
		
		// The parent's relayout is posted to run after the current message, not done inside
		// onRestart.
		new Handler().post(new Runnable() {
            public void run() {
                listView.getParent().requestLayout();
            }
        });
		
		bottomView.SelectMatchsTv.setText(String.valueOf(selectedSchemas.size()));
		notifyAdapter();
	}
	
	
	
	
	@Override
	protected void setLotteryCode() {
		// This code is sent with the shake statistics event.
		lotteryCode = "jclq";
	}


	final void loadMatchList() {
		loadingLayout.setVisibility(View.VISIBLE);
		errorRefreshView.setVisibility(View.GONE);
		// The outcome comes back through matchListHandler, which hides the loading layout and
		// shows the list, empty page or error view.
		JclqMatchAccessor.getJclqMatchList(context, matchListHandler, new NetHandlerWhat());
	}

	final void expandAllGroups() {
		// Expands one group per match of the current play; before the first load the map has no
		// entry and nothing is expanded.
		if(matchesByPlay.get(playType) != null) {
			int count = matchesByPlay.get(playType).size();
			for (int i = 0; i < count; i++) {
				listView.expandGroup(i);
			}
		}
	}
	
	final void notifyAdapter() {
		if(adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	
	
	
	
	/** 篮球摇一摇的逻辑*/
	
    boolean isShaking = false;
	
	/** 摇一摇选中的第一个对象*/
	ChildHolder firstHolder;
	
	/** 摇一摇选中的第二个对象*/
	ChildHolder secondHolder;
	
	/** 摇一摇第一个最小赔率对象*/
	MinSpBean firstMinSp;
	
	/** 摇一摇第二个最小赔率对象*/
	MinSpBean secondMinSp;
	
	
	
	private JcBasketballRandomAnimationView randomAnimationView;
	
	@Override
	protected void selectOneLotty() {
		// Ignored while a shake is running or below API level FROYO.
		if(isShaking || Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			
		}else {
			isShaking = true;
			listView.setScrollStopListener(scrollListener);
			
			// 删除历史
			resetAllSelectResults();
			selectedSchemas.clear();
			bottomView.SelectMatchsTv.setText(String.valueOf(selectedSchemas.size()));
			notifyAdapter();
			expandAllGroups();
			
			JcRandomUtils jcUtil = new JcRandomUtils();
			// If the list can scroll, it scrolls by randomPosition over 500 ms and scrollListener
			// runs the pick when scrolling stops; otherwise the pick runs at once.
			if(jcUtil.checkListViewCanScroll(listView)) {
				listView.setScrollStopListener(scrollListener);
				listView.smoothScrollBy(randomPosition(listView), 500);
			}else {
				runShakeSelect();
			}
		}
	}
	
	
	/**
	 * Looks only at visible children whose tag is a ChildHolder and skips rows with no sp values.
	 * For each row it keeps the index of the lowest sp, and a tie keeps the earlier index:
	 * {"1.65","2.10"} gives index 0 and sp 1.65. JcRandomUtils then reduces the list using 1.8,
	 * and the first two entries are used.
	 */
	final void runShakeSelect() {
		//滚动结束后选择
		StatService.trackCustomEvent(context, "shake_cool", new String[]{lotteryCode});
		ArrayList<MinSpBean> spBeans = new ArrayList<MinSpBean>();
		
		for (int i = 0; i < listView.getChildCount(); i++) {
			View childView = listView.getChildAt(i);
			Object tag = childView.getTag();
			if(tag instanceof ChildHolder) {
				ChildHolder holder = (ChildHolder)tag;
				String[] sps = holder.jclqSchema.getSpOfPlayType(playType);
				
	            if (sps == null || sps.length <= 0) continue;
				
	            float sp = Float.parseFloat(sps[0]);
	            int index = 0;
	            for (int j = 1; j < sps.length; j++) {
	                float tempSp = Float.parseFloat(sps[j]);
	                if(tempSp < sp){
	                    sp = tempSp;
	                    index = j;
	                }
	            }
				
				MinSpBean spBean = new MinSpBean();
				spBean.indexView = i;
				spBean.sp_index = index;
				spBean.sp = sp;
				spBeans.add(spBean);
			}
		}
		
		
		JcRandomUtils jcUtils = new JcRandomUtils();
		ArrayList<MinSpBean> minSpList = jcUtils.getSpBeanOfMinSp(spBeans, 1.8);
		
		firstMinSp = minSpList.get(0);
		secondMinSp = minSpList.get(1);
		
		// indexView is a child position recorded above, so the holders are read from the same
		// visible rows that were scanned.
		firstHolder = (ChildHolder)listView.getChildAt(firstMinSp.indexView).getTag();
		secondHolder = (ChildHolder)listView.getChildAt(secondMinSp.indexView).getTag();
		

		int[] firstArray = getSpLocation(firstHolder, firstMinSp.sp_index);
		minLeft = firstArray[0];
		minTop = firstArray[1];
		
		int[] secondArray = getSpLocation(secondHolder, secondMinSp.sp_index);
		minNextLeft = secondArray[0];
		minNextTop = secondArray[1];
		
		// 换算成相对动画视图的位置
		int[] location = new int[2];
		randomAnimationView.getLocationOnScreen(location);
		
		String val1 = (minLeft - location[0]) +","+ (minTop - location[1]);
		String val2 = (minNextLeft - location[0]) +","+ (minNextTop - location[1]);
		
		String[] value = new String[]{val1, val2};
		
		randomAnimationView.runAnimation(value);
	}
	
	
	/**
	 * Index 0 uses hostSp and index 1 uses guestSp; any other index returns {0, 0}.
	 */
	private static int[] getSpLocation(ChildHolder holder, int sp_index) {
		int[] location = new int[2];
    	if(sp_index == 0) {
    		holder.hostSp.getLocationOnScreen(location);
    	}else if(sp_index == 1) {
    		holder.guestSp.getLocationOnScreen(location);
    	}
    	return location;
    }
	
	
	/** 更新摇一摇的状态
	 * @param playTypeStr 玩法   胜负、让分胜负、大小分允许摇一摇*/
	final void updateShakeState(String playTypeStr) {
		if(!playTypeStr.equalsIgnoreCase("sf") && !playTypeStr.equalsIgnoreCase("rfsf") && !playTypeStr.equalsIgnoreCase("dxf")) {
			matchCanRandom = false;
			closeShake();
			return;
		}
		//计算当前玩法所有的matchschema
		ArrayList<JclqMatch> matchList = matchesByPlay.get(playTypeStr);
		int currentTotalPlaysize = 0;
		for (int i = 0; i < matchList.size(); i++) {
			int playSize = matchList.get(i).play_list.size();
			currentTotalPlaysize += playSize;
		}
		if(currentTotalPlaysize<2){
			matchCanRandom = false;
			closeShake();
		}else{
			matchCanRandom = true;
			closeShake();
			openShake();			
		}
			
	}
	
	

	
	/** 刷新数据*/
	@Override
	protected void refreshData() {
		// Starts the match request and the category request together; each has its own handler and
		// none waits for the other.
		loadMatchList();
		JjcAccessor.getLotteryCategory(
				context, categoryHandler, new NetHandlerWhat(), "jclq");
	}
}
