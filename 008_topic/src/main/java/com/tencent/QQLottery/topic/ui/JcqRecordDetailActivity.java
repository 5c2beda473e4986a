/*
 * Shows one guess-circle betting record, identified by a dealNo read from the JSON page-info extra
 * of the launching intent. onCreate binds the views, then either loads the record or starts
 * auto-login first; login success and onActivityResult both lead back to loadRecord. recordHandler
 * fills the state view, topic text, bet list, date and stake, and starts a second request keyed on
 * the record's itemType. topicHandler uses that reply to pick a random other topic for the
 * recommendation row. The picked topic is kept in a field that the recommendation click later
 * serializes.
 */
package com.tencent.QQLottery.topic.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.topic.adapter.JcqRecordDetailOptAdapter;
import com.tencent.QQLottery.topic.model.GuessCircleTheme;
import com.tencent.QQLottery.topic.model.GuessTopicBean;
import com.tencent.QQLottery.topic.model.GuessTopicBean.Topic;
import com.tencent.QQLottery.topic.model.GuessTopicCategory;
import com.tencent.QQLottery.topic.model.JcqRecordDetailBean;
import com.tencent.QQLottery.topic.net.JcqNetAccesssor;
import com.tencent.QQLottery.topic.util.GuessCircleThemeUtils;
import com.tencent.QQLottery.topic.util.JcqUtils;
import com.tencent.QQLottery.topic.view.GuessCircleToipcView;
import com.tencent.QQLottery.topic.view.JcqRecordDetailStateView;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.util.Tools;
import com.tencent.cdk.view.CustomListView;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class JcqRecordDetailActivity extends BaseActivity {
	
	/**
	 * Request code for the auto-login started in onCreate; RESULT_OK reloads the record, while
	 * RESULT_CANCELED closes the page because nothing could be loaded.
	 */
	public static final int JCQ_RECORD_DETAIL = 113;
	
	/**
	 * Request code for re-login when the record reply carries retCode "1900"; RESULT_OK reloads,
	 * and unlike JCQ_RECORD_DETAIL a cancel leaves the page open.
	 */
	public static final int JCQ_RECORD_DETAIL_REQUESTCODE = 114;
	
	public static final String Tag="JcqRecordDetail";
	
    private ViewGroup rootView;
	
    TopBar topBar;

    // 竞猜圈购彩记录
    JcqRecordDetailStateView stateView;

    //命题区域
    GuessCircleToipcView guessCircleView;
    LinearLayout loadingLayout;
    //投注记录
    CustomListView optList;
    JcqRecordDetailOptAdapter optAdapter;
    TextView dateText;
    TextView moneyText;
    
    //其他推荐
    TextView recommendText;
    RelativeLayout detailLayout;
    
    //竞猜圈
    private TextView guessCircleButton;
    
    /**
     * Stays empty when the page info has no dealNo; loadRecord then only shows a toast and sends
     * no request.
     */
    private String dealNo="";
    /**
     * Set from the record reply; pickOtherTopic skips the topic with this id, so the
     * recommendation is never the record's own topic.
     */
    String topicId="";
    
    /**
     * Chosen by pickOtherTopic and serialized when the recommendation row is clicked.
     */
    GuessTopicBean.Topic topic;
    AppLogin login;
    /**
     * Shown in loginStart and dismissed on login success or failure.
     */
    ProgressDialog progressDialog;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = (ViewGroup) PluginUtils.inflateViewFromRes(context, R.layout.page_jcq_record_detail);
		that.setContentView(rootView);
		// 从页面参数中获取dealNo
		try {
			// A JSON parse error is swallowed, so dealNo keeps its empty default.
			String jsonParams = context.getIntent().getStringExtra("param_page_info");
			JSONObject jsonObject = new JSONObject(jsonParams);
			dealNo = jsonObject.optString("dealNo");
		} catch (JSONException e) {
		}
		login = new AppLogin(context, false);
		// The listener is registered before any autoLogin call below, so login callbacks reach
		// this page.
		login.SetloginListener(loginListener);
		
		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, rootView, R.id.top_bar);
		topBar.setTitle(PluginUtils.getStringFromRes(context, R.string.jcq_record_title));
		topBar.setTitleColor(PluginUtils.getColorFromRes(context, R.color.white));
		topBar.setTopBarBackground(PluginUtils.getDrawableFromRes(context, R.color.bg_guesscircle_wait_topbar));
        topBar.setBackArrowBg(null);
        topBar.setBackArrowSrc(PluginUtils.getDrawableFromRes(context, R.drawable.return_btn));
        
		stateView = (JcqRecordDetailStateView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.record_state);
        guessCircleView = (GuessCircleToipcView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.jcq_topic_view);
        loadingLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.loading);
        errorRefreshView = (ErrorRefreshView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.error_refresh);
        // Retry calls loadRecord, which hides this error view again and shows the loading layout.
        errorRefreshView.setListener(new ErrorRefreshView.refreshListener() {
		    @Override
		    public void refresh() {
			    loadRecord();
		    }
        });
        optList = (CustomListView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.lv_opt_list);
        dateText = (TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.tv_date);
        moneyText = (TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.tv_money);
        
        recommendText = (TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.tv_recommend);
        detailLayout = (RelativeLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.gc_detail);
        detailLayout.setOnClickListener(clickListener);
        
        guessCircleButton = (TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.jump);
        guessCircleButton.setOnClickListener(clickListener);
    
        // The record request runs only once a user is logged in; otherwise loading resumes from
        // loginSucc or onActivityResult.
        if(!AppLogin.checkLogin()){
        	login.autoLogin(context, JCQ_RECORD_DETAIL);
        }else{
        	loadRecord();
        }
	}
	
	/**
	 * Shows the loading layout, hides the error view and sends the request, whose reply goes to
	 * recordHandler.
	 */
	final void loadRecord(){
		if(!TextUtils.isEmpty(dealNo)){
			loadingLayout.setVisibility(View.VISIBLE);
			errorRefreshView.setVisibility(View.GONE);
			JcqNetAccesssor.getJcqReordDetail(context, recordHandler, new NetHandlerWhat(), dealNo);
		}else{
			Tools.showToast(context, "dealNo error");
		}
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Checks resultCode first, then requestCode: RESULT_OK reloads for either login code, and
    	// RESULT_CANCELED finishes the page only for the initial login.
    	switch(resultCode){
    		case RESULT_OK:
    			switch(requestCode){
        			case JCQ_RECORD_DETAIL:
        			case JCQ_RECORD_DETAIL_REQUESTCODE:
        				loadRecord();
        				break;
        		}
    			break;
    		case RESULT_CANCELED:
    			switch(requestCode){
        			case JCQ_RECORD_DETAIL:
        				finish();
        				break;
        		}
    			break;
    	}
	}

    private AppLogin.LoginListener loginListener = new AppLogin.LoginListener() {
        @Override
        public void loginSucc(int loginType) {
        	if(progressDialog!=null){
        		progressDialog.dismiss();
        	}
        	loadRecord();
        }

        @Override
        public void loginStart() {
        	progressDialog=ProgressDialog.show(context,"",PluginUtils.getStringFromRes(context, R.string.pen_load));
        }

        @Override
        public void loginFail(int loginType) {
        	if(progressDialog!=null){
        		progressDialog.dismiss();
        	}
        }
    };
    
    private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
				case R.id.gc_detail:
					context.finish();
					// Uses the topic picked by topicHandler, so it needs the topic-list request to
					// have returned a topic.
					CPJCFactory.getInstance().JumpTo(context, "JcqRecordDetail_JcqDetail", topic.toJson().toString());
					break;
				case R.id.jump:
					finish();
					// FLAG_ACTIVITY_SINGLE_TOP reuses the guess circle page if it is already on
					// top of the stack.
					CPJCFactory.getInstance().JumpToWithLaunchMode(context, "JcqRecordDetail_GuessCircle", "", Intent.FLAG_ACTIVITY_SINGLE_TOP);
					break;
			}
		}
	};
	
	private Handler recordHandler = new NetHandler() {

		@Override
		protected void handleResultOfNet() {
			loadingLayout.setVisibility(View.GONE);
		}

		@Override
		protected void handleResultOfNoNet() {
			errorRefreshView.setVisibility(View.VISIBLE);
		}

		@Override
		protected void handleResultOfNetError() {
			errorRefreshView.setVisibility(View.VISIBLE);
		}

		protected void handleResultOfNetSucc(Message msg) {
			JcqRecordDetailBean bean = (JcqRecordDetailBean) msg.obj;
			// A reply with no bean shows the error view with retry.
			if(bean == null) {
				errorRefreshView.setVisibility(View.VISIBLE);
				return;
			} 
			// This retCode triggers re-login; a RESULT_OK for JCQ_RECORD_DETAIL_REQUESTCODE then
			// reloads through onActivityResult.
			if("1900".equals(bean.retCode)){
				login.autoLogin(context, JCQ_RECORD_DETAIL_REQUESTCODE);
				return;
			}
			if(bean.isOkAppendData()){
				try{
					if(bean != null){
						topicId= bean.topicId;
						String tid = bean.itemType;
						if(!TextUtils.isEmpty(tid)){
							// The topic list is requested here and answered later in topicHandler,
							// which compares against the topicId set just above.
							JcqNetAccesssor.guessListTopic(context, topicHandler, tid);
						}
						// Case-insensitive match on dealState; any other state keeps the current
						// background, which starts as the wait colour set in onCreate.
						if("lose".equalsIgnoreCase(bean.dealState)){
							topBar.setTopBarBackground(PluginUtils.getDrawableFromRes(context, R.color.bg_guesscircle_lose_topbar));
						}else if("wait".equalsIgnoreCase(bean.dealState)){
							topBar.setTopBarBackground(PluginUtils.getDrawableFromRes(context, R.color.bg_guesscircle_wait_topbar));
						}else if("win".equalsIgnoreCase(bean.dealState)){
							topBar.setTopBarBackground(PluginUtils.getDrawableFromRes(context, R.color.bg_guesscircle_win_topbar));
						}
						//设置竞猜圈购彩记录状态
						stateView.bindLayout(context, bean);
						
						GuessTopicCategory category = GuessTopicCategory.getCategory(bean.itemType);
						GuessCircleTheme theme = GuessCircleThemeUtils.loadTheme(context, category);
				        
				        //竞猜圈标签
						if(TextUtils.isEmpty(bean.extInfo.label)){
							bean.extInfo.label = category.getCategoryName();
						}
						//设置命题
				        guessCircleView.setTopicText(theme.topicIconId, bean.extInfo.label, theme.topicLabelTextColor, 
				        		bean.guessTitle,theme.topicTitleTextColor);
						//设置投注列表
						optAdapter = new JcqRecordDetailOptAdapter(context, bean);
						optList.setAdapter(optAdapter);
						
						// Example: dealMoney 100 with betTypeEn "point" gives "投100积分"; other bet
						// types get no unit suffix.
						String d = JcqUtils.getSimpleDateTime(bean.createTime);
						String m = "投"+bean.dealMoney;
						if("point".equalsIgnoreCase(bean.betTypeEn)){
							m += "积分";
						}else if("coin".equalsIgnoreCase(bean.betTypeEn)){
							m += "金豆";
						}
						dateText.setText(d);
						moneyText.setText(m);
					}
				}catch(Exception e){
					// Any exception while binding shows the error view, and the parts already
					// bound stay on screen.
					errorRefreshView.setVisibility(View.VISIBLE);
				}
			}else{
				errorRefreshView.setVisibility(View.VISIBLE);
			}
		}
		
	};
	Handler topicHandler = new NetHandler(){
		/**
		 * 获取竞猜圈命题列表成功
		 *
		 */
		protected void handleResultOfNetSucc(Message msg) {
			
			if(msg != null ){
				GuessTopicBean bean = (GuessTopicBean) msg.obj;
				// pickOtherTopic returns null for a null bean or no other topics, and in that case
				// the recommendation row is not made visible.
				topic = pickOtherTopic(bean);
				if(topic != null && !TextUtils.isEmpty(topic.guessContent)) {
					detailLayout.setVisibility(View.VISIBLE);
					recommendText.setText("[相关推荐]"+topic.guessContent);
				}
			}
		}
	};
    
    /**
     * Copies every topic whose id differs from topicId, then picks one at random. Example: ids A,
     * B, C with topicId B leave [A, C], and nextInt(2) picks either. Returns null for a null bean,
     * an empty filtered list, or any exception while filtering.
     */
    final Topic pickOtherTopic(GuessTopicBean bean){
    	Topic topic = null;
    	if(bean == null){
    	}else{
    		try{
    			ArrayList<Topic> tmp = new ArrayList<Topic>();
    			for (int i = 0 ; i < bean.topics.size(); i ++) {
    				Topic t = bean.topics.get(i);
    				if(!topicId.equals(t.topicId)){
    					tmp.add(t);
    				}
    			}
    			int size = tmp.size();
    			// Skipping size 0 matters because Random.nextInt(0) throws; for size above 0 the
    			// index falls in 0 to size-1.
    			if(size == 0){
    				
    			}else{
    				Random random = new Random();
    				int index = random.nextInt(size);
    				topic = tmp.get(index);
    			}
    		}catch (Exception e){
    		}
    	}
    	return topic;
    }
    
    
}
