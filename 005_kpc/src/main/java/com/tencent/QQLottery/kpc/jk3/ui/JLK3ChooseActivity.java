/*
 * Drives the pick screen for a three-dice lottery with eight play types, keyed by the static
 * AppData.JLK3_SPECIES ("HZ", "3A"–"3D", "2A"–"2C"). switchPlay keeps exactly one play-specific
 * choose view in ballContainer, and every selection change flows through refreshProfitTips to the
 * bet count, cost and payout hint. Period callbacks from the base class write the countdown text
 * and set isPeriodReady and isSalesClosed, which gate the draw-history panel, refresh and
 * submission. Submitting runs checkAndDisplayErrorInfo and then gotoBuyListPage, which turns the
 * picks into schema strings in the shared AppData.JLK3_SCHEMALIST (at most 248 rows) and forwards
 * to the buy page. onActivityResult, onKeyDown and setBetContentToList keep that list in step with
 * the buy page.
 */
package com.tencent.QQLottery.kpc.jk3.ui;

import com.tencent.QQLottery.kpc.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.QQLottery.kpc.common.model.K3Schema;
import com.tencent.QQLottery.kpc.common.ui.base.KpChooseBaseActivity;
import com.tencent.QQLottery.kpc.common.util.DigitalChooseBaseUtil;
import com.tencent.QQLottery.kpc.common.util.K3Util;
import com.tencent.QQLottery.kpc.common.util.KpChooseBaseUtil;
import com.tencent.QQLottery.kpc.common.view.ChooseBottomView;
import com.tencent.QQLottery.kpc.common.view.KpChooseScrollView;
import com.tencent.QQLottery.kpc.k3.view.CheckboxsMgr.OnChoosedChangeListener;
import com.tencent.QQLottery.kpc.k3.view.K32BTHChooseView;
import com.tencent.QQLottery.kpc.k3.view.K32THDXChooseView;
import com.tencent.QQLottery.kpc.k3.view.K32THFXChooseView;
import com.tencent.QQLottery.kpc.k3.view.K33BTHChooseView;
import com.tencent.QQLottery.kpc.k3.view.K33LHTXChooseView;
import com.tencent.QQLottery.kpc.k3.view.K33THDXChooseView;
import com.tencent.QQLottery.kpc.k3.view.K33THTXChooseView;
import com.tencent.QQLottery.kpc.k3.view.K3ChooseViewBase;
import com.tencent.QQLottery.kpc.k3.view.K3HZChooseView;
import com.tencent.QQLottery.kpc.k3.view.K3HzRandomAnimView;
import com.tencent.QQLottery.model.FastLotyPeroidInfo;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.KpTools;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class JLK3ChooseActivity extends KpChooseBaseActivity {
	/**
	 * Dice-rolling animation overlay for the HZ play; switchPlay replaces it and re-adds it to
	 * animContainer every time the HZ view is rebuilt.
	 */
	private K3HzRandomAnimView randAnimView ;
	private FrameLayout animContainer ;
	/**
	 * Main content, kept hidden behind loadingLayout for the first 500 ms after onCreate.
	 */
	View loadingView ;
	LinearLayout loadingLayout ;
	/* 选球布局*/
	LinearLayout ballContainer;
	/**
	 * Single line shared by the period hint, the betting-close countdown, the draw countdown and
	 * the stop-sale messages; each period callback overwrites it.
	 */
	private TextView periodInfoView;
	private LinearLayout kjToggleLayout;
	/**
	 * Countdown prefixes built from the period number; null means "rebuild on the next tick"
	 * (onGetPeroidInfo resets openTimeText to null for each new period).
	 */
	private String openTimeText, stopTimeText;
	/* 玩法pop选择菜单*/
	PopupWindow playPopWindow;
	private Button btnPlayHZ;
	private Button btnPlay3A;
	private Button btnPlay3B;
	private Button btnPlay3C;
	private Button btnPlay3D;
	private Button btnPlay2A;
	private Button btnPlay2B;
	private Button btnPlay2C;
	private TextView playTipsView;
	/* 预计利润*/
	private TextView profitTipsView;
	private View profitTipsContainer;
	/*是否已获取期号，等于false的时候不能打开开奖滚动条界面*/
	boolean isPeriodReady = false;
	
	/*页面状态：1 onResume，3 onStop*/
	private int refreshState = 0;
	String periodHint = "正在获取期号...";
	/**
	 * TextViews showing the missed-draw counts for the current single-group play, rebuilt by
	 * bindMissViews for each new choose view.
	 */
	private Vector<TextView> missTextViews = new Vector<TextView>();
	/**
	 * The 2B play splits its counts into two groups: the first vector holds views 01–06 and the
	 * second holds views 07–12.
	 */
	private Vector<TextView> missTextViewsFirst = new Vector<TextView>();
	private Vector<TextView> missTextViewsSecond = new Vector<TextView>();
	/*封售状态*/
	Boolean isSalesClosed = false;
	/* 最小利润, 最大利润*/
	private int minProfit = 0;
	private int maxProfit = 0;
	/*最高赢取*/
	private int maxPayout = 0;
	/*最低赢取*/
	private int minPayout = 0;
	/**
	 * Value of trackNum from the last period response; onGetPeroidInfo uses it to pick between the
	 * "closed today / not open yet" message and the stop-sale message once betting time has run
	 * out.
	 */
	private int trackNum = 0;

	/* 点击刷新*/
	private View.OnClickListener refreshClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// With no period yet and sales not closed, a tap restarts the period fetch with the
			// waiting hint instead of opening the panel. In every other state the draw panel
			// toggles.
			if(!isPeriodReady && !isSalesClosed){
				// 等待提示信息 
				periodHint = "正在获取期号...";
				mPeroidInfoUpdate.start();
				return ;
			}
			// The panel height and scroll position are read before mKjLLVisit flips, so openKJ and
			// closeKJ work from the current layout.
			kjtbHeightListener.getHeight();
			svChoose.getDescPosition(svChoose);
			mKjLLVisit = !mKjLLVisit;
			if (mKjLLVisit) {
				openKJ();
			} else {
				closeKJ();
			}
		}	
	};
	

	/* 倒计时打开开奖滚动条界面*/
	private View.OnClickListener kjToggleClickListener = new View.OnClickListener() {		
		@Override
		public void onClick(View v) {
			// Unlike the refresh listener, this toggle does nothing at all until a valid period
			// has been received.
			if(isPeriodReady){
				kjtbHeightListener.getHeight();
				svChoose.getDescPosition(svChoose);
				mKjLLVisit = !mKjLLVisit;		
				if (mKjLLVisit) {
					openKJ();
				} else {
					closeKJ();
				}
			}			
		}	
	};
	/*
	 * 监听选球变化
	 */
	private OnChoosedChangeListener chooseChangeListener = new OnChoosedChangeListener() {
		@Override
		public void onChoosedChange(Vector<CheckBox> ckbs, boolean checked) {
			// Every checkbox change recomputes the bet count, cost and payout hint shown at the
			// bottom.
			refreshProfitTips();			
		}
	};
	/* 切换玩法、机选 */
	private View.OnClickListener playClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_play_hz:
				// modifyLine is reset to -1 before each switch, so switchPlay never restores an
				// edited line into a play type picked by hand.
				modifyLine = -1;
				switchPlay("HZ");
				break;
			case R.id.btn_play_3a:
				modifyLine = -1;
				switchPlay("3A");
				break;
			case R.id.btn_play_3b:
				modifyLine = -1;
				switchPlay("3B");
				break;
			case R.id.btn_play_3c:
				modifyLine = -1;
				switchPlay("3C");
				break;
			case R.id.btn_play_3d:
				modifyLine = -1;
				switchPlay("3D");
				break;
			case R.id.btn_play_2a:
				modifyLine = -1;
				switchPlay("2A");
				break;
			case R.id.btn_play_2b:
				modifyLine = -1;
				switchPlay("2B");
				break;
			case R.id.btn_play_2c:
				modifyLine = -1;
				switchPlay("2C");
				break;
			case R.id.tv_random:
				// A tap on the random button always fills a random pick directly. Clearing
				// isFromShake stops selectOneLotty from starting the dice animation.
				isFromShake = false;
				selectOneLotty();	
				break;
			default:
				break;
			}
		}

	};
	
	private Handler uiHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
			// The value 1001 is the message id passed to K3HzRandomAnimView in switchPlay. When
			// the animation posts it, the shake lock is released and the views become clickable
			// again.
			case 1001:
			{
				runBallIsRunning = false; //指示摇一摇结束了
				setAllViewclickedable();
				break;
			}
			default:break;
			}
			
		}
	};
	
	/**
	 * The layout is inflated and wired here. The choose view itself is only built in onResume
	 * through switchPlay.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = this.inflateViewFromRes(R.layout.k3_choose_layout);
		that.setContentView(contentView);
		initView();
		getAddBonusInfo();
		
		loadingLayout.setVisibility(View.VISIBLE);
		// After 500 ms the waiting layout is swapped for the real content view; both views are
		// looked up in initView.
		uiHandler.postDelayed(new Runnable(){
			@Override
			public void run() {
				loadingLayout.setVisibility(View.GONE);
				loadingView.setVisibility(View.VISIBLE);
			}
		}, 500);
	}

    /**
     * Redraws the title, the tips line and all eight popup buttons for the current species.
     * Backgrounds are first reset to normal, then the selected one is marked, and last
     * KpChooseBaseUtil.setPlayTypeBg runs for each button so it has the final say on the
     * background.
     */
    @Override
    protected void initPlayBtnBg(){

    	// The species is read once from the shared static, so it must already be set;
    	// highlightPlayButton calls this after switchPlay has updated it.
    	String species = AppData.JLK3_SPECIES;

    	/* 播放玩法标题+标签*/
		DigitalChooseBaseUtil.setTitlePlayState(context, topBar, mAddBonusBean, species);
		if (species.equalsIgnoreCase("HZ")) {
			/* 设置玩法提示语*/
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, 
					R.string.k3_jlk3choose_play_hz_title, R.string.k3_jlk3choose_play_hz_tips, 
					playTipsView, species);
		} else if (species.equalsIgnoreCase("2C")) {
			/* 设置玩法提示语*/			
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, 
					R.string.k3_jlk3choose_play_2c_title, R.string.k3_jlk3choose_play_2c_tips, 
					playTipsView,species);
		} else if (species.equalsIgnoreCase("2B")) {
			/* 设置玩法提示语*/	
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, 
					R.string.k3_jlk3choose_play_2b_title, R.string.k3_jlk3choose_play_2b_tips,
					playTipsView,species);
		} else if (species.equalsIgnoreCase("2A")) {
			/* 设置玩法提示语*/	
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, 
					R.string.k3_jlk3choose_play_2a_title, R.string.k3_jlk3choose_play_2a_tips, 
					playTipsView,species);
		} else if (species.equalsIgnoreCase("3C")) {
			/* 设置玩法提示语*/	
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, 
					R.string.k3_jlk3choose_play_3c_title, R.string.k3_jlk3choose_play_3c_tips,
					playTipsView,species);
		} else if (species.equalsIgnoreCase("3D")) {
			/* 设置玩法提示语*/	
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, 
					R.string.k3_jlk3choose_play_3d_title, R.string.k3_jlk3choose_play_3d_tips,
					playTipsView,species);
		} else if (species.equalsIgnoreCase("3B")) {
			/* 设置玩法提示语*/	
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, 
					R.string.k3_jlk3choose_play_3b_title, R.string.k3_jlk3choose_play_3b_tips,
					playTipsView,species);
		} else if (species.equalsIgnoreCase("3A")) {
			/* 设置玩法提示语*/	
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, 
					R.string.k3_jlk3choose_play_3a_title, R.string.k3_jlk3choose_play_3a_tips,
					playTipsView,species);
		}

		/* 初始化按钮背景*/
		btnPlayHZ.setBackgroundDrawable(getDrawableFromRes(R.drawable.kpc_choosev3_play_normal));
		btnPlay3A.setBackgroundDrawable(getDrawableFromRes(R.drawable.kpc_choosev3_play_normal));
		btnPlay3B.setBackgroundDrawable(getDrawableFromRes(R.drawable.kpc_choosev3_play_normal));
		btnPlay3C.setBackgroundDrawable(getDrawableFromRes(R.drawable.kpc_choosev3_play_normal));
		btnPlay3D.setBackgroundDrawable(getDrawableFromRes(R.drawable.kpc_choosev3_play_normal));
		btnPlay2A.setBackgroundDrawable(getDrawableFromRes(R.drawable.kpc_choosev3_play_normal));
		btnPlay2B.setBackgroundDrawable(getDrawableFromRes(R.drawable.kpc_choosev3_play_normal));
		btnPlay2C.setBackgroundDrawable(getDrawableFromRes(R.drawable.kpc_choosev3_play_normal));
		
		/* 设置当前选择背景*/
		if ("HZ".equals(species)) {
			btnPlayHZ.setBackgroundDrawable(getDrawableFromRes(R.drawable.kpc_choosev3_play_selected));
		} else if ("3A".equals(species)) {
			btnPlay3A.setBackgroundDrawable(getDrawableFromRes(R.drawable.kpc_choosev3_play_selected));
		} else if ("3B".equals(species)) {
			btnPlay3B.setBackgroundDrawable(getDrawableFromRes(R.drawable.kpc_choosev3_play_selected));
		} else if ("3C".equals(species)) {
			btnPlay3C.setBackgroundDrawable(getDrawableFromRes(R.drawable.kpc_choosev3_play_selected));
		} else	if ("3D".equals(species)) {
			btnPlay3D.setBackgroundDrawable(getDrawableFromRes(R.drawable.kpc_choosev3_play_selected));
		} else	if ("2A".equals(species)) {
			btnPlay2A.setBackgroundDrawable(getDrawableFromRes(R.drawable.kpc_choosev3_play_selected));
		} else	if ("2B".equals(species)) {
			btnPlay2B.setBackgroundDrawable(getDrawableFromRes(R.drawable.kpc_choosev3_play_selected));
		} else	if ("2C".equals(species)) {
			btnPlay2C.setBackgroundDrawable(getDrawableFromRes(R.drawable.kpc_choosev3_play_selected));
		}
	
		//高亮其他玩法
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, btnPlayHZ, "HZ", species);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, btnPlay3A, "3A", species);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, btnPlay3B, "3B", species);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, btnPlay3C, "3C", species);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, btnPlay3D, "3D", species);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, btnPlay2A, "2A", species);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, btnPlay2B, "2B", species);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, btnPlay2C, "2C", species);
    }

	/**
	 * refreshState becomes 1 so period fetches started while visible can show toasts. switchPlay
	 * runs after getIntentData, so the play type and modifyLine it reads are the ones current
	 * after that call.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		//切换或者恢复时，允许进入后去线上数据
		refreshState = 1;
		modifyLine = -1;
		getIntentData();
		switchPlay(AppData.JLK3_SPECIES);		
	}
	
	/* 上次选中的玩法 */
	private String lastSpecies = "";
	@Override
	protected void onStop() {
		//切换或者恢复时，禁止进入后去线上数据
		refreshState = 3;
		// Remembering the species here lets switchPlay keep the existing choose view and its picks
		// when the screen resumes on the same play type.
		lastSpecies = AppData.JLK3_SPECIES;
		super.onStop();
	}
	/*
	 * 初始化布局
	 */
	public void initView() {
		/*调用基本的设置*/
		super.initView(R.string.k3_jlk3choose_play_hz_title);
		// loadingView and loadingLayout are found with the plain findViewById, while the other
		// views are looked up through PluginUtils.
		loadingView = findViewById(R.id.kpc_k3_choose_content_view);
		loadingLayout = (LinearLayout) findViewById(R.id.wait_layout);
		
		DigitalChooseBaseUtil.showShakeTips(context);
		
		svChoose = (KpChooseScrollView) PluginUtils.findViewInViewPlugin(context, 
				(ViewGroup) contentView, R.id.choose_scroll);	
		
		// The scroll view reports the draw-table height back through kjtbHeightListener, which
		// both toggle listeners read before opening or closing the panel.
		svChoose.setKJTBHeightListener(kjtbHeightListener);
		
		/*玩法标题-点击展开/收起选择玩法PopupWindow */
		topBar.setTitleClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is created lazily on the first title tap, after llPlayPopLayout has
				// been inflated further down; width -1 and height -2 are MATCH_PARENT and
				// WRAP_CONTENT. A tap while it is showing only dismisses it.
				if (playPopWindow == null) {
					playPopWindow = new PopupWindow(llPlayPopLayout, -1, -2);
				} else if (playPopWindow.isShowing()) {
					dismissPlayPopWindow();
					return;
				}
				playPopWindow.showAsDropDown(topBar,0,0);
			}
		});
		
		//右侧按钮：进入选号列表
		topBar.setLotteryRightClick(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// While the draw is running no list can be opened. Otherwise the current picks are
				// cleared without being added, and the existing list is passed to the buy page.
				if(isSalesClosed){
					Tools.showToast(context, "本期销售已截止，正在开奖中");
				}else{
					modifyLine = -1;
					K3ChooseViewBase choose = (K3ChooseViewBase) ballContainer.getChildAt(0);
					choose.clearChoose();
					KpChooseBaseUtil.forwardToBuyPageForResult(context,
							"JLK3Choose_JLK3Buy",AppData.JLK3_SCHEMALIST,
							AppData.JLK3_SPECIES,"jk3");
				}
			}
			
		});
		/*设置显示条件*/
		updateLotteryRightVisibility();
		

		// The popup layout is inflated once and reused; the eight play buttons below are looked up
		// inside it, not in the content view.
		this.llPlayPopLayout = (LinearLayout) PluginUtils.inflateViewFromRes(context, R.layout.kpc_choose_play_popwindow);		
		
		/* [刷新]说明*/
		mFreshPeroidInfo = (ImageView) PluginUtils.findViewInViewPlugin(context,(ViewGroup) contentView, R.id.choose_fresh_button);	
		/* 提示信息*/
		periodInfoView = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.choose_period_info);
		/* 历史开奖按钮 */
		mKJHMLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.kjhm_layout);	
		mKJHMConLL = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.kjhm_con_ll);	
		
		/* 点击刷新按钮*/
		mFreshPeroidInfo.setOnClickListener(refreshClickListener);
		/* 点击刷新说明 */
		periodInfoView.setOnClickListener(refreshClickListener);
		/* 点击历史开奖按钮*/
		mKJHMLayout.setOnClickListener(kjToggleClickListener);
		
		
		/* 容纳选球布局容器*/
		ballContainer = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.ball_container);
		/*已选组数+注数+提交+清空*/
		chooseBottomView = (ChooseBottomView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.shellLL);	
		// bindLinearLayout runs before btnSubmit and tvClearChooseNum are used, so those child
		// views are in place when the listeners are attached.
		chooseBottomView.bindLinearLayout();	
	
		chooseBottomView.btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				StatService.trackCustomEvent(context, "choose_add", new String[]{lotteryCode});
				
				// ballContainer always holds at most one child, the current choose view, so child
				// 0 is the active play.
				K3ChooseViewBase choose = (K3ChooseViewBase) ballContainer.getChildAt(0);				
				
				/* 是否一个号码都没选 */
				boolean isChoosedNum = false;
				// isChoosedNum is true when nothing is selected. For 2B that means both the
				// same-number group and the different-number group are empty.
				if(isSpeciesHZ() || isSpecies2C() || isSpecies2A() || isSpecies3C()
						|| isSpecies3D() || isSpecies3B() || isSpecies3A()){
					isChoosedNum = choose.getChoosedBox().size() <= 0 ? true : false;
				}else if(isSpecies2B()){
					K32THDXChooseView thdx2 = (K32THDXChooseView) choose; 
					isChoosedNum = thdx2.getTHChoosedBox().size() <= 0 
					               && thdx2.getBTHChoosedBox().size() <= 0 ? true: false;
				}
				
				// An empty submit makes a random pick instead of showing an error. Only a
				// non-empty selection goes through validation and on to the list.
				if (isChoosedNum) { 
					isFromShake = false;
					selectOneLotty(); 	
				} else {
					CheckAndGotoBuyListPage();
				}
			}
		});
		
		chooseBottomView.tvClearChooseNum.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				K3ChooseViewBase choose = (K3ChooseViewBase) ballContainer.getChildAt(0);
				choose.clearChoose();
			}
			
		});
		
		
		/* 预计获得/盈利*/
		profitTipsView = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.profitTips2);
		profitTipsContainer = PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.profitTipsLL);

		/* 机选*/
		tvRand = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.tv_random);
		tvRand.setOnClickListener(playClickListener);
		/* 玩法提示语*/
		playTipsView = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.tf_playLlType);
		
		/*初始化八种弹出式玩法按钮*/
		LinearLayout llPlayPopLayout = this.llPlayPopLayout;
		// Each play button carries its species code as a tag and shares playClickListener, which
		// switches on the view id.
		btnPlayHZ = (Button) PluginUtils.findViewInViewPlugin(context, llPlayPopLayout, R.id.btn_play_hz);	
		btnPlayHZ.setTag("HZ");
		btnPlayHZ.setOnClickListener(playClickListener);
		btnPlay3A = (Button) PluginUtils.findViewInViewPlugin(context, llPlayPopLayout, R.id.btn_play_3a);	
		btnPlay3A.setTag("3A");
		btnPlay3A.setOnClickListener(playClickListener);
		btnPlay3B = (Button) PluginUtils.findViewInViewPlugin(context, llPlayPopLayout, R.id.btn_play_3b);	
		btnPlay3B.setTag("3B");
		btnPlay3B.setOnClickListener(playClickListener);
		btnPlay3C = (Button) PluginUtils.findViewInViewPlugin(context, llPlayPopLayout, R.id.btn_play_3c);	
		btnPlay3C.setTag("3C");
		btnPlay3C.setOnClickListener(playClickListener);
		btnPlay3D = (Button) PluginUtils.findViewInViewPlugin(context, llPlayPopLayout ,R.id.btn_play_3d);
		btnPlay3D.setTag("3D");
		btnPlay3D.setOnClickListener(playClickListener);
		btnPlay2A = (Button) PluginUtils.findViewInViewPlugin(context, llPlayPopLayout, R.id.btn_play_2a);
		btnPlay2A.setTag("2A");
		btnPlay2A.setOnClickListener(playClickListener);
		btnPlay2B = (Button) PluginUtils.findViewInViewPlugin(context, llPlayPopLayout, R.id.btn_play_2b);	
		btnPlay2B.setTag("2B");
		btnPlay2B.setOnClickListener(playClickListener);
		btnPlay2C = (Button) PluginUtils.findViewInViewPlugin(context, llPlayPopLayout, R.id.btn_play_2c);	
		btnPlay2C.setTag("2C");
		btnPlay2C.setOnClickListener(playClickListener);
		
		//动画容器
		animContainer = (FrameLayout) contentView;
		
		/* 倒计时开奖 */
		kjToggleLayout = (LinearLayout) findViewById(R.id.kjtd_circle);
		kjToggleLayout.setOnClickListener(kjToggleClickListener);
	}
	
	/**
	 * The bet count comes from the choose view (negatives clamp to 0) and cost is count times
	 * BConstants.EACH_PAY. When at least one bet exists, minPayout and maxPayout are set per play;
	 * otherwise the hint is hidden. The count and cost are always pushed to the bottom bar.
	 */
	final void refreshProfitTips() {		
		K3ChooseViewBase choose = (K3ChooseViewBase) ballContainer .getChildAt(0);		
		totalNum = choose.getLotyCount(); // 选球注数
		totalNum = totalNum < 0 ? 0 : totalNum;
		totalMoney = totalNum * BConstants.EACH_PAY;
		if(totalNum >= 1) {
			ArrayList<String> contentNums = choose.getLotys();
			// For HZ, each chosen sum lies between 4 and 17, so its distance from 10.5 runs from
			// 0.5 to 6.5. The loop keeps the largest and smallest distance. Example: sums 4 and 10
			// give distances 6.5 and 0.5, so maxPayout = 80 and minPayout = 9.
			if (isSpeciesHZ() && choose.getChoosedBox().size() > 0) {
				Float maxOffset = 0.5f;		
				/* 中间点*/
				Float middleNum = 10.5f;	
				/* 一边到底的最小值*/
				Float margMinValue = 6.5f;	
				for(int i=0; i<contentNums.size(); i++) {
					Float temp = Math.abs(Float.valueOf(contentNums.get(i)) - middleNum);
					if(temp > maxOffset) {
						maxOffset = temp;
					}
					if(temp < margMinValue) {
						margMinValue = temp;
					}
				}
				maxPayout = offsetToPayout(maxOffset);
				minPayout = offsetToPayout(margMinValue);

			} else if(isSpecies2C() && choose.getChoosedBox().size() >= 2) {
				
				// For 2C, three or more selected numbers give a payout range of 8 to 24; exactly
				// two selected numbers give a fixed 8.
				if (contentNums.size() >= 3) {
					maxPayout = 24;
					minPayout = 8;
				} else {
					minPayout = 8;
					maxPayout = 8;				
				}
				
	
			} else if(isSpecies2A() && choose.getChoosedBox().size() > 0) {
			
				minPayout = 15;
				maxPayout = 15;
	
			} else if(isSpecies3C() && choose.getChoosedBox().size() >= 3) {
			
				minPayout = 40;
				maxPayout = 40;
	
			} else if(isSpecies3D() && choose.getChoosedBox().size() > 0) {
			
				minPayout = 10;
				maxPayout = 10;
		
			} else if(isSpecies3B() && choose.getChoosedBox().size() > 0) {
				
				minPayout = 240;
				maxPayout = 240;
			
			} else if(isSpecies3A() && choose.getChoosedBox().size() > 0) {
	
				minPayout = 40;
				maxPayout = 40;

			} else if(isSpecies2B()) {
				K32THDXChooseView thdx2 = (K32THDXChooseView) choose;  
				if (thdx2.getTHChoosedBox().size() > 0 && thdx2.getBTHChoosedBox().size() > 0)
				{
					minPayout = 80;
					maxPayout = 80;
				}
			}
			
			// minProfit is maxPayout minus cost and maxProfit is minPayout minus cost. With equal
			// payouts a single amount and profit are shown; otherwise the four-value overload gets
			// both profits and both payouts in that order.
			minProfit = (int)(maxPayout - totalMoney);
			maxProfit = (int)(minPayout - totalMoney);
			String tips;
			if (maxPayout == minPayout) {
				tips = KpChooseBaseUtil.createProfitTips(minPayout, maxProfit);
			} else {
				tips = KpChooseBaseUtil.createProfitTips(maxProfit, minProfit, minPayout, maxPayout);
			}
			
			profitTipsView.setText(tips);
			profitTipsContainer.setVisibility(View.VISIBLE);
			profitTipsView.setVisibility(View.VISIBLE);
			profitTipsView.setBackgroundColor(getColorFromRes(R.color.empty_bg));
		}
		else 
		{
			profitTipsContainer.setVisibility(View.INVISIBLE);
			profitTipsView.setVisibility(View.INVISIBLE);
			// Hiding also zeroes the background alpha, undoing the empty_bg colour set when the
			// hint was visible.
			profitTipsView.getBackground().setAlpha(0);
		}
		
		chooseBottomView.setZhushuAndMoney(totalNum,totalMoney);	
	}
	
	/**
	 * Maps a sum's distance from 10.5 to a fixed payout. Sums 10 or 11 give 0.5 → 9, and sums 4 or
	 * 17 give 6.5 → 80. The exact float comparisons hold because every x.5 value is exact in
	 * binary; any other distance returns 0.
	 */
	private static int offsetToPayout(Float temp) {
		int maxPayout = 0;
		if (temp == 0.5) {
			maxPayout = 9;
		} else if (temp == 1.5) {
			maxPayout = 10;
		} else if (temp == 2.5) {
			maxPayout = 12;
		} else if (temp == 3.5) {
			maxPayout = 16;
		} else if (temp == 4.5) {
			maxPayout = 25;
		} else if (temp == 5.5) {
			maxPayout = 40;
		} else if (temp == 6.5) {
			maxPayout = 80;
		}
		return maxPayout;
	}	
    
    @Override
    protected void onKJTimeChange(int second) {
        // The prefix is built once per period. substring(2) drops the first two characters of the
        // period number, and the method returns early while no valid period exists.
        if (openTimeText == null) {
        	FastLotyPeroidInfo fastLotyPeroidInfo = mPeroidInfoUpdate.getFastLotyPeroidInfo();
            if (!FastLotyPeroidInfo.checkValid(fastLotyPeroidInfo)){
            	return;
            }
            openTimeText = "距第" + fastLotyPeroidInfo.qihao.substring(2) + "期开奖：";
        }
        
        // A positive draw countdown means betting for this period has ended, so isSalesClosed
        // becomes true. That flag blocks submission and the list button.
        if (second > 0) {

        	periodInfoView.setTextColor(getColorFromRes(R.color.kjKJZNumCOlor));
            SpannableStringBuilder sb = new SpannableStringBuilder(openTimeText);
            sb.append(KpChooseBaseUtil.formatTime(context, second, 0));
            periodInfoView.setText(sb);  
            
            isSalesClosed = true;
        }
    }
    
	/**
	 * 
	 * 展示投注截止倒计时
	 */
	@Override
	protected void onMsecTimeChange(int second, int hundredsSecond) {
        // The prefix is built lazily on the first valid tick, as in onKJTimeChange, and
        // substring(2) trims the period number the same way.
        if (stopTimeText == null) {
        	FastLotyPeroidInfo fastLotyPeroidInfo = mPeroidInfoUpdate.getFastLotyPeroidInfo();
            if (!FastLotyPeroidInfo.checkValid(fastLotyPeroidInfo)){
            	return;
            }
            stopTimeText = "距第" + fastLotyPeroidInfo.qihao.substring(2) + "期投注截止：";
        }
        
        // A positive betting countdown reopens sales; the two countdowns take turns writing
        // periodInfoView and this flag.
        if (second > 0) {

        	periodInfoView.setTextColor(getColorFromRes(R.color.kjKJZNumCOlor));
            SpannableStringBuilder sb = new SpannableStringBuilder(stopTimeText);
            sb.append(KpChooseBaseUtil.formatTime(context, second, hundredsSecond));
            periodInfoView.setText(sb);

            isSalesClosed = false;
        }
	}
	
	@Override
	protected void onPreGetPeroidInfo()
	{
	    // Shows periodHint while a fetch is in flight, falling back to the waittip string when
	    // onGetPeroidInfo has emptied it. The refresh icon is hidden until the result arrives.
	    super.onPreGetPeroidInfo();
	    
		periodHint = periodHint.length() == 0 ? getStringFromRes(R.string.waittip) : periodHint;
		periodInfoView.setText(periodHint);
		mFreshPeroidInfo.setVisibility(View.GONE);
		
		//页面可见且非首次获取期号时提示
		if(refreshState == 1 && !isFirstGetPeroid)
			Tools.showToast(context, getStringFromRes(R.string.waittip));
	}
	
	/**
	 * 初始化提示信息, 当前时间 ，期号，官方停售时间 
	 */
	@Override
	protected void onGetPeroidInfo(FastLotyPeroidInfo fastLotyPeroidInfo)
	{
		if (FastLotyPeroidInfo.checkValid(fastLotyPeroidInfo))
		{
			// An empty official end time parses as 0, which makes initSeconds non-positive and
			// routes to one of the closed branches.
			int closeTime = Integer.parseInt(fastLotyPeroidInfo.official_endtime.length() > 0 ? fastLotyPeroidInfo.official_endtime : "0"); // 官方截止时间
			int localTime = Integer.parseInt(fastLotyPeroidInfo.curSysTime); // 当前系统时间
			long initSeconds = closeTime - localTime;// 距离投注截止=官方时间-当前时间
			trackNum = fastLotyPeroidInfo.trackNum;
			// Clearing openTimeText makes the next draw-countdown tick rebuild its prefix for this
			// period.
			openTimeText = null;
			if (initSeconds > 0) {
                // A period number of two characters or fewer cannot be trimmed by substring(2), so
                // a fixed error prefix is used instead.
                if (fastLotyPeroidInfo.qihao.length() > 2){
        			stopTimeText = "距第" + fastLotyPeroidInfo.qihao.substring(2) + "期投注截止：";
                }else{
                    stopTimeText = "期号错误";
                }			

                mFreshPeroidInfo.setImageDrawable(getDrawableFromRes(R.drawable.kp_freash));
                //[刷新]说明-1 可见
                mFreshPeroidInfo.setVisibility(View.VISIBLE);
                
				// The "period updated" toast fires only when an earlier period is known and the
				// new number differs, so the first fetch is silent.
				if ( Tools.checkStringValid(prev_qihao) 
						&& !prev_qihao.equalsIgnoreCase(fastLotyPeroidInfo.qihao)){ //期号已变化

					Tools.showToast(context, "已更新期号");
				}
				prev_qihao = fastLotyPeroidInfo.qihao;
				
                isFirstGetPeroid = false;
				// Once isPeriodReady is true, the draw-history toggle works and refresh taps
				// toggle the panel instead of re-fetching.
				isPeriodReady = true;
				
                // The miss counts and the draw table are refreshed because the period response may
                // carry new miss data and new draw results.
                if (ballContainer.getChildCount() > 0) {
                    bindMissViews((K3ChooseViewBase) ballContainer.getChildAt(0));
                }
				setKJHMTable(fastLotyPeroidInfo, "");
			}
			else if(this.trackNum <= 0 && initSeconds <= 0)
			{
                isPeriodReady = false;
                isSalesClosed = false;
                String endDate = Utils.getDateStr(fastLotyPeroidInfo.official_endtime);
                String currentDate = Utils.getDateStr(fastLotyPeroidInfo.curSysTime);
                if(endDate.equals(currentDate)){
                	periodInfoView.setText("今日投注已截止，请投注其它彩种");
                }else{
                	periodInfoView.setText("未到官方开售时间，请投注其它彩种");
                }
                
                
                if (ballContainer.getChildCount() > 0) {
                    bindMissViews((K3ChooseViewBase) ballContainer.getChildAt(0));
                }
                setKJHMTable(fastLotyPeroidInfo, "");
			}
			else {
				// Time is up but trackNum is positive, so the stop-sale tip and the pressed
				// refresh icon are shown, with the server's message when there is one.
				isPeriodReady = false;
				isSalesClosed = false;
				mFreshPeroidInfo.setVisibility(View.VISIBLE);
				periodInfoView.setText(getStringFromRes(R.string.stopsaletip));
				mFreshPeroidInfo.setImageDrawable(getDrawableFromRes(R.drawable.kp_freash_pressed));
				if(fastLotyPeroidInfo != null && fastLotyPeroidInfo.response != null) {
					Tools.showToast(context, fastLotyPeroidInfo.response.msg);	
				}				
			}
		} else {
			isPeriodReady = false;
			isSalesClosed = false;
			mFreshPeroidInfo.setVisibility(View.VISIBLE);
			periodInfoView.setText(getStringFromRes(R.string.stopsaletip));
			mFreshPeroidInfo.setImageDrawable(getDrawableFromRes(R.drawable.kp_freash_pressed));
			if(fastLotyPeroidInfo != null && fastLotyPeroidInfo.response != null) {
				Tools.showToast(context, fastLotyPeroidInfo.response.msg);
			}
			
		}
		// periodHint is emptied after every result, so later automatic fetches show the waittip
		// string unless a refresh tap sets the hint again.
		periodHint = "";
	}
	
	/**
	 * 处理遗漏信息
	 */
	@Override
	protected void onGetMissingValue(FastLotyPeroidInfo fastLotyPeroidInfo){
        /* 处理遗漏数据 */
        if (ballContainer.getChildCount() > 0) {
            // Miss data can arrive on its own, so the current view's counts and the draw table are
            // redrawn from it.
            bindMissViews((K3ChooseViewBase) ballContainer.getChildAt(0));
        }
		
		/* 处理开奖公告数据 */
		setKJHMTable(fastLotyPeroidInfo, "");
	}

	@Override
	protected void setKJHMTable(FastLotyPeroidInfo fastLotyPeroidInfo, String prefixData){
		// Rebuilds the draw-history rows from kjList. With no info or no list the current rows are
		// left untouched.
		if (fastLotyPeroidInfo == null || fastLotyPeroidInfo.kjList == null)
		{
			return;
		}
		JSONArray array = fastLotyPeroidInfo.kjList;
		mKJHMConLL.removeAllViews();
		JSONObject item = null;
		int count = array.length();
		int rownums = 0;
		// The array is walked from its last element to its first, so rows appear in reverse array
		// order; elements that fail to parse are skipped.
		for(int i = count - 1; i >= 0; i--)
		{
			item = null;
			try {
				item = array.getJSONObject(i);
			} catch (Exception e) {}
			if (item != null)
			{
				LinearLayout itemView = (LinearLayout)PluginUtils.inflateViewFromRes(context, R.layout.kpc_nav_provider_wqsg_item);
				TextView perNumTV = (TextView) PluginUtils.findViewInViewPlugin(context, itemView, R.id.tv_perNum);	//期号
				TextView level = (TextView) PluginUtils.findViewInViewPlugin(context, itemView, R.id.tv_level) ;	//号码形态
				TextView hitInfo = (TextView) PluginUtils.findViewInViewPlugin(context, itemView, R.id.tv_hitInfo);	//和值
				level.setVisibility(View.VISIBLE);
				hitInfo.setVisibility(View.VISIBLE);
				perNumTV.setTextColor(getColorFromRes(R.color.kjKJZNumCOlor));
				SpannableStringBuilder TV1 = new SpannableStringBuilder();
				
				//期号
				String qihao = item.optString("kj_qihao");
				// Only the last three characters of the period number are shown, followed by the
				// period suffix.
				TV1.append(qihao.substring(qihao.length()-3) + "期  ");
				
				perNumTV.setText(TV1.toString().trim());
				
				String haoma = item.optString("kj_haoma");
				String num1 = "";
				String num2 = "";
				String num3 = "";
				// A draw is stored as three comma-separated dice. Example: "1,1,3" is a pair (二同号)
				// with sum 5, "2,4,6" is three different (三不同号) with sum 12, and "5,5,5" is a
				// triple (三同号).
				String [] sourceStrArray = haoma.split(",");				 
				if(sourceStrArray.length==3){
					num1 = sourceStrArray[0];
					num2 = sourceStrArray[1];
					num3 = sourceStrArray[2];
				}

		        if (!num1.equals(num2) && !num2.equals(num3) && !num1.equals(num3)){
		        	level.setText("三不同号");
		        }else if (num1.equals(num2) && num2.equals(num3)){
		        	level.setText("三同号");
		        }else {
		        	level.setText("二同号");
		        }
		        
		        //总值
				hitInfo.setText(sumDiceNumbers(haoma));

				//赋值用骰子图片显示
		        ImageView img1 = (ImageView) PluginUtils.findViewInViewPlugin(context, itemView, R.id.img_1st);
		        ImageView img2 = (ImageView) PluginUtils.findViewInViewPlugin(context, itemView, R.id.img_2nd);
		        ImageView img3 = (ImageView) PluginUtils.findViewInViewPlugin(context, itemView, R.id.img_3rd);
				String [] numberArray = haoma.split(",");
				if(numberArray !=null && numberArray.length==3){
				    img1.setImageDrawable(K3Util.getDrawableResFromDiceNumber(context, numberArray[0]));
				    img2.setImageDrawable(K3Util.getDrawableResFromDiceNumber(context, numberArray[1]));
				    img3.setImageDrawable(K3Util.getDrawableResFromDiceNumber(context, numberArray[2]));
				}
				// rownums counts only rows actually added, so the two background colours alternate
				// even when some elements were skipped.
				rownums++;
				if(rownums % 2 == 0){
					itemView.setBackgroundColor(getColorFromRes(R.color.kjTableBkColor02));
				}else{
					itemView.setBackgroundColor(getColorFromRes(R.color.kjTableBkColor01));
				}
				mKJHMConLL.addView(itemView);
			
			}
		}
		
		
	}
	/**
	 * Adds up the comma-separated values, e.g. "2,5,6" gives "13"; every part must be an integer
	 * string.
	 */
	private static String sumDiceNumbers(String number){
		String[] numbers = number.split(",");
		int sum = 0;
		for(int i=0; i<numbers.length; i++){
			sum = sum + Integer.valueOf(numbers[i]);
		}
		return String.valueOf(sum);
	}


	/*===================================================
	 * 业务流程&逻辑处理
	 ===================================================*/
	private void updateLotteryRightVisibility(){
		int size = KpTools.getSize(AppData.JLK3_SCHEMALIST);
		// 0 and 8 are View.VISIBLE and View.GONE, as the inline note says.
		int visible = size > 0 ? 0 : 8;//View.VISIBLE : View.GONE
		topBar.setLotteryRightVisibility(visible);
	}
	
	/**
	 * 选好一种玩法后的响应
	 * 
	 * @param playType 玩法
	 */
	private void switchPlay(String playType) {
		
		updateLotteryRightVisibility();
		K3ChooseViewBase chooseView = null;
		if (ballContainer != null && ballContainer.getChildCount() > 0) {
			chooseView = (K3ChooseViewBase) ballContainer.getChildAt(0);
		}
		
		// The view is rebuilt only when the type differs from lastSpecies, ignoring case. Resuming
		// on the same play keeps the existing view and its picks, while the initial empty
		// lastSpecies forces a build on the first resume.
		if (!playType.equalsIgnoreCase(lastSpecies)) {
			if (chooseView != null) {
				chooseView.clearChoose();				
			}
			lastSpecies = playType;
			// The shared static must be updated before the isSpecies checks below, because each of
			// them reads AppData.JLK3_SPECIES.
			AppData.JLK3_SPECIES = playType;
			ballContainer.removeAllViews();
			
			if (isSpeciesHZ()) {
				highlightPlayButton(btnPlayHZ);
				chooseView = new K3HZChooseView(context);
				addChooseView(chooseView);
				K3HZChooseView choose = (K3HZChooseView)(chooseView);		
				// Only HZ gets the dice overlay. Any earlier overlay is removed first so the
				// container never holds two, and the new one is bound to this choose view,
				// uiHandler, message 1001 and the bottom bar.
				if (randAnimView != null) {
					animContainer.removeView(randAnimView);
				}
				randAnimView = new K3HzRandomAnimView(context, choose, uiHandler, 1001, chooseBottomView);
				RelativeLayout.LayoutParams params = 
						new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
				randAnimView.setLayoutParams(params);
				animContainer.addView(randAnimView);
				
			} else  if (isSpecies2C()) {
				highlightPlayButton(btnPlay2C);
				chooseView = new K32BTHChooseView(context);
				addChooseView(chooseView);
				
				
			} else  if (isSpecies2B()) {
				highlightPlayButton(btnPlay2B);
				chooseView = new K32THDXChooseView(context);
				addChooseView(chooseView);
				
				
			} else  if (isSpecies2A()) {
				highlightPlayButton(btnPlay2A);
				chooseView = new K32THFXChooseView(context);
				addChooseView(chooseView);
				
				
			} else  if (isSpecies3C()){
				highlightPlayButton(btnPlay3C);
				chooseView = new K33BTHChooseView(context);
				addChooseView(chooseView);
				
				
			} else  if (isSpecies3D()){
				highlightPlayButton(btnPlay3D);
				chooseView = new K33LHTXChooseView(context);
				addChooseView(chooseView);
				
				
			} else  if (isSpecies3B()){
				highlightPlayButton(btnPlay3B);
				chooseView = new K33THDXChooseView(context);
				addChooseView(chooseView);
				
				
			} else  if (isSpecies3A()){
				highlightPlayButton(btnPlay3A);
				chooseView = new K33THTXChooseView(context);
				addChooseView(chooseView);
				
				
			}
		}
		
		// Miss views are rebound on every call, including resumes without a rebuild. A pending
		// edit line is restored into the view, and the popup is closed.
		if (chooseView instanceof K3ChooseViewBase) {
			bindMissViews(chooseView);
			
			if(modifyLine != -1){
				restoreChoosedFromCodes(chooseView, modifySchema);
			}
			
			dismissPlayPopWindow();
		}
	}

	/**
	 * Ticks the boxes described by a stored bet line. HZ sums 4–17 map to indices 0–13 (e.g.
	 * "4,10" → [0,6]); 2C and 3C numbers 1–6 map to 0–5. Any invalid part returns before anything
	 * is checked.
	 */
	private static void restoreChoosedFromCodes(K3ChooseViewBase choose,String codes) {
		if(choose!=null && choose instanceof K3ChooseViewBase){
			if(isSpeciesHZ()){
				String ballIndex = KpTools.getCodes(codes);
				String [] ballIndexArray = ballIndex.split(",");
				int [] iBallIndexArray = new int[ballIndexArray.length];
				
				for(int i=0 ; i<ballIndexArray.length; i++){
					//[4-17]
					if(!Utils.checkIsInteger(ballIndexArray[i]) 
							|| Integer.valueOf(ballIndexArray[i])<4 
							|| Integer.valueOf(ballIndexArray[i])>17){
						 return;
					}
					iBallIndexArray[i] = Integer.valueOf(ballIndexArray[i])-4;          //恢复
				}
				choose.setCheck(iBallIndexArray, true);
			}else if(isSpecies2C() || isSpecies3C()){
				String ballIndex = KpTools.getCodes(codes);
				String [] ballIndexArray = ballIndex.split(",");
				int [] iBallIndexArray = new int[ballIndexArray.length];
				
				for(int i=0 ; i<ballIndexArray.length; i++){
					//[1-6]
					if(!Utils.checkIsInteger(ballIndexArray[i]) 
							|| Integer.valueOf(ballIndexArray[i])<=0 
							|| Integer.valueOf(ballIndexArray[i])>6){
						 return;
					}
					iBallIndexArray[i] = Integer.valueOf(ballIndexArray[i])-1;          //恢复
				}
				choose.setCheck(iBallIndexArray, true);
			}else if(isSpecies2A() || isSpecies3B()){
				// For 2A and 3B each part must be exactly three characters; its first digit minus
				// one is the index. Example: a part starting with "3" ticks index 2. A part of
				// another length aborts.
				String ballIndex = KpTools.getCodes(codes);
				String [] ballIndexArray = ballIndex.split(",");
				int [] iBallIndexArray = new int[ballIndexArray.length];
				for(int i=0 ; i<ballIndexArray.length; i++){
					if(ballIndexArray[i].length() != 3){
						return;
					}
					iBallIndexArray[i] = Integer.valueOf(ballIndexArray[i].substring(0,1))-1;
				}
				choose.setCheck(iBallIndexArray, true);
			}else if(isSpecies3D() || isSpecies3A()){
				// 3D and 3A views have a single option, so restoring always ticks index 0.
				int [] iBallIndexArray = new int[1];
				iBallIndexArray[0] = 0;
				choose.setCheck(iBallIndexArray, true);
			}else if(isSpecies2B()){
				K32THDXChooseView thdx2 = (K32THDXChooseView) choose;
				String ballIndex = KpTools.getCodes(codes);
				// For 2B, "#" separates the same-number group from the different-number group.
				// Example: "22#5" gives same-number index 1, taken from the first character, and
				// different-number index 4.
				if(ballIndex.contains("#") && ballIndex.length() >=4){
					String [] ballIndexArray = ballIndex.split("#");
					if(ballIndexArray.length == 2){
						String [] thBallIndex = ballIndexArray[0].split(",");
						String [] bthBallIndex = ballIndexArray[1].split(",");
						int [] thBallIndexArray = new int[thBallIndex.length];
						int [] bthBallIndexArray = new int[bthBallIndex.length];
						for(int i=0; i<thBallIndex.length; i++){
							thBallIndexArray[i] = Integer.valueOf(thBallIndex[i].substring(0,1))-1;
						}
						for(int i=0; i<bthBallIndex.length; i++){
							bthBallIndexArray[i] = Integer.valueOf(bthBallIndex[i])-1;
						}
						thdx2.setThCheck(thBallIndexArray, true);
						thdx2.setBThCheck(bthBallIndexArray, true);
					}
				}
			}
		}
	}
	
	/*
	 * 绑定遗漏信息
	 */
	private void bindMissViews(K3ChooseViewBase chooseView) {
		// Each branch checks both the species and the view class, so a view left over from another
		// play binds nothing. Each branch collects the view's miss TextViews by resource name and
		// fills them from the missValue array for that play.
		if (isSpeciesHZ() && chooseView instanceof K3HZChooseView) {
			K3HZChooseView hzv = (K3HZChooseView) chooseView;

			// The "00" pattern pads the index to two digits, so HZ binds tv_hz_miss04 through
			// tv_hz_miss17, one view per possible sum.
			DecimalFormat df = new DecimalFormat();
			df.applyPattern("00");
			missTextViews.clear();
			for (int i = 4; i <= 17; i++) {
				int id = K3Util.getIdByIdName(context, "tv_hz_miss" + df.format(i));
				missTextViews.add((TextView)hzv.findViewById(id));
			}
            JSONArray jsonArray = getMissArray(mPeroidInfoUpdate.getMissValue(), "HZ");
            showMissValues(missTextViews, jsonArray, getMissInt(mPeroidInfoUpdate.getMissValue(), "HZ_max"));
		} else if (isSpecies2C() && chooseView instanceof K32BTHChooseView){
			K32BTHChooseView btv = (K32BTHChooseView) chooseView;
			bindMissViews2BTH(btv);
            JSONArray jsonArray = getMissArray(mPeroidInfoUpdate.getMissValue(), "2C");
			showMissValues(missTextViews, jsonArray, getMissInt(mPeroidInfoUpdate.getMissValue(), "2C_max"));

		} else if (isSpecies2B() && chooseView instanceof K32THDXChooseView){
			K32THDXChooseView bd2v = (K32THDXChooseView) chooseView;
			bindMissViews2THDX(bd2v);
				
				
			// 2B reads its maximum as an array holding one position per group, unlike the other
			// plays, which read a single integer.
			JSONArray array = getMissArray(mPeroidInfoUpdate.getMissValue(), "2B");
			JSONArray max = getMissArray(
					mPeroidInfoUpdate.getMissValue(), "2B_max");
			showMissValuesSplit(missTextViewsFirst, missTextViewsSecond, array, max);	
		} else if (isSpecies2A() && chooseView instanceof K32THFXChooseView){
			K32THFXChooseView fxv = (K32THFXChooseView) chooseView;
			bindMissViews2THFX(fxv);

			JSONArray jsonArray = getMissArray(mPeroidInfoUpdate.getMissValue(), "2A");
            showMissValues(missTextViews, jsonArray, getMissInt(mPeroidInfoUpdate.getMissValue(), "2A_max"));
			
		} else if (isSpecies3C() && chooseView instanceof K33BTHChooseView){
			K33BTHChooseView btv = (K33BTHChooseView) chooseView;
			bindMissViews3BTH(btv);
            JSONArray jsonArray = getMissArray(mPeroidInfoUpdate.getMissValue(), "3C");
            showMissValues(missTextViews, jsonArray, getMissInt(mPeroidInfoUpdate.getMissValue(), "3C_max"));
            
		} else if (isSpecies3D() && chooseView instanceof K33LHTXChooseView){
			K33LHTXChooseView ltv = (K33LHTXChooseView) chooseView;
			missTextViews.clear();
			int id = K3Util.getIdByIdName(context, "tv_3lhtx_miss01");
			missTextViews.add((TextView)ltv.findViewById(id));
            JSONArray jsonArray = getMissArray(mPeroidInfoUpdate.getMissValue(), "3D");
            showMissValues(missTextViews, jsonArray, getMissInt(mPeroidInfoUpdate.getMissValue(), "3D_max"));
            
		} else if (isSpecies3B() && chooseView instanceof K33THDXChooseView){
			K33THDXChooseView td3v = (K33THDXChooseView) chooseView;
			bindMissViews3THDX(td3v);
            JSONArray jsonArray = getMissArray(mPeroidInfoUpdate.getMissValue(), "3B");
            showMissValues(missTextViews, jsonArray, getMissInt(mPeroidInfoUpdate.getMissValue(), "3B_max"));
			
		} else if (isSpecies3A() && chooseView instanceof K33THTXChooseView){
			K33THTXChooseView ttv = (K33THTXChooseView) chooseView;
			missTextViews.clear();
			int id = K3Util.getIdByIdName(context, "tv_3thtx_miss01");
			missTextViews.add((TextView)ttv.findViewById(id));
            JSONArray jsonArray = getMissArray(mPeroidInfoUpdate.getMissValue(), "3A");
            showMissValues(missTextViews, jsonArray, getMissInt(mPeroidInfoUpdate.getMissValue(), "3A_max"));
            
		}
	}
	
	/**
	 * Writes data[i] into view i and paints the entry at the 1-based position max in red. Missing
	 * or empty data writes "0" everywhere; when max is -1 (no data) or 0 (key absent), no index
	 * matches.
	 */
	private void showMissValues(Vector<TextView> vt, JSONArray data, int max) {
        if (data == null || data.length() == 0)
        {
            for (int i = 0, len = vt.size(); i < len; ++i){
                vt.get(i).setText("0");
            }
            return;
        }
        
        for (int i = 0, len = vt.size(); i < len; ++i) {
            CharSequence sequence = data.optString(i);
            
            if ((i) == (max - 1)) {
                SpannableStringBuilder builder = new SpannableStringBuilder(sequence);
                // 设置最大值颜色
                Tools.setSpanColor(builder, 0, builder.length() ,getColorFromRes(R.color.fontRed));
                sequence = builder;
            }
            vt.get(i).setText(sequence);
		}
	}

	/**
	 * data is one array covering both groups: the first vt1.size() entries go to vt1 and the next
	 * ones to vt2. max holds two 1-based positions, one per group. Example: with six views in vt1,
	 * data[6] lands in vt2's first view.
	 */
	private void showMissValuesSplit(Vector<TextView> vt1, Vector<TextView> vt2,
			JSONArray data, JSONArray max) {
        if (data == null || data.length() == 0)
        {
            for (int i = 0, len = vt1.size(); i < len; ++i){
                vt1.get(i).setText("0");
            }
            for (int i = 0, len = vt2.size(); i < len; ++i){
                vt2.get(i).setText("0");
            }
            return;
        }
        
		int count1 = vt1.size();
		for (int i = 0; i < count1; i++) {
            String dataStr = data.optString(i);
			if ((i) == (max.optInt(0) - 1)) {
                SpannableStringBuilder sb = new SpannableStringBuilder(dataStr);
                Tools.setSpanColor(sb, 0, sb.length() ,getColorFromRes(R.color.fontRed));
				vt1.get(i).setText(sb);
			} else {
				vt1.get(i).setText(dataStr);
			}
		}
		
		int count2 = vt2.size();
		for (int i = 0; i < count2; i++) {
            String dataStr = data.optString(i + count1);
			if ((i) == (max.optInt(1) - 1)) {
                SpannableStringBuilder sb = new SpannableStringBuilder(dataStr);
                Tools.setSpanColor(sb, 0, sb.length() ,getColorFromRes(R.color.fontRed));
                vt2.get(i).setText(sb);
			} else {
				vt2.get(i).setText(dataStr);
			}
		}
	}

	/**
	 * bindLayout and the listener come before addView, and refreshProfitTips comes after it,
	 * because refreshProfitTips reads ballContainer child 0.
	 */
	private void addChooseView(K3ChooseViewBase choose) {
		if (choose == null) {
			return;
		}
		choose.bindLayout();		
		choose.setOnChoosedChangeListener(chooseChangeListener);
		
		ballContainer.addView(choose,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));	
		refreshProfitTips();

	}

	private void bindMissViews2BTH(K32BTHChooseView btv) {
		DecimalFormat df = new DecimalFormat();
		df.applyPattern("00");
		missTextViews.clear();
		for (int i = 1; i <= 6; i++) {
			int id = K3Util.getIdByIdName(context, "tv_2bth_miss" + df.format(i));
			missTextViews.add((TextView)btv.findViewById(id));
		}
	}

	/**
	 * Views 01–06 back the same-number group and views 07–12 back the different-number group,
	 * matching how showMissValuesSplit splits the data array.
	 */
	private void bindMissViews2THDX(K32THDXChooseView bd2v) {
		DecimalFormat df = new DecimalFormat();
		df.applyPattern("00");
		missTextViewsFirst.clear();
		missTextViewsSecond.clear();
		for (int i = 1; i <= 6; i++) { 
			int id = K3Util.getIdByIdName(context, "tv_2thdx_miss" + df.format(i));
			missTextViewsFirst.add((TextView)bd2v.findViewById(id));
		}
		for (int i = 7; i <= 12; i++) {
			int id = K3Util.getIdByIdName(context, "tv_2thdx_miss" + df.format(i));
			missTextViewsSecond.add((TextView)bd2v.findViewById(id));
		}
	}

	private void bindMissViews2THFX(K32THFXChooseView fxv) {
		DecimalFormat df = new DecimalFormat();
		df.applyPattern("00");
		missTextViews.clear();
		for (int i = 1; i <= 6; i++) {
			int id = K3Util.getIdByIdName(context, "tv_2thfx_miss" + df.format(i));
			missTextViews.add((TextView)fxv.findViewById(id));
		}
	}

	private void bindMissViews3BTH(K33BTHChooseView btv) {
		DecimalFormat df = new DecimalFormat();
		df.applyPattern("00");
		missTextViews.clear();
		for (int i = 1; i <= 6; i++) {
			int id = K3Util.getIdByIdName(context, "tv_3bth_miss" + df.format(i));
			missTextViews.add((TextView)btv.findViewById(id));
		}
	}

	private void bindMissViews3THDX(K33THDXChooseView td3v) {
		DecimalFormat df = new DecimalFormat();
		df.applyPattern("00");
		missTextViews.clear();
		for (int i = 1; i <= 6; i++) {
			int id = K3Util.getIdByIdName(context, "tv_3thdx_miss" + df.format(i));
			missTextViews.add((TextView)td3v.findViewById(id));
		}
	}
	
	/**
	 * Returns null when the info, its missValue or the "loty_yl" object is absent; otherwise
	 * returns the array stored under the play key, e.g. "HZ" or "2B_max".
	 */
	private static JSONArray getMissArray(FastLotyPeroidInfo fastLotyPeroidInfo, String key) {
	    if (fastLotyPeroidInfo == null || fastLotyPeroidInfo.missValue == null || !fastLotyPeroidInfo.missValue.has("loty_yl")){
	        return null;
	    }
        return fastLotyPeroidInfo.missValue.optJSONObject("loty_yl").optJSONArray(key);
	}
	
    /**
     * Returns -1 when miss data is absent, so showMissValues highlights nothing; a missing key
     * inside "loty_yl" yields 0 from optInt.
     */
    private static int getMissInt(FastLotyPeroidInfo fastLotyPeroidInfo, String key) {
        if (fastLotyPeroidInfo == null || fastLotyPeroidInfo.missValue == null || !fastLotyPeroidInfo.missValue.has("loty_yl")){
            return -1;
        }
        return fastLotyPeroidInfo.missValue.optJSONObject("loty_yl").optInt(key);
    }

	/*
	 * 使选中的一种玩法高亮
	 */
	private void highlightPlayButton(Button selectedButton) {
		// All eight labels are reset before the selected one turns red, so exactly one is
		// highlighted. initPlayBtnBg then redraws the backgrounds and the title.
		btnPlayHZ.setTextColor(getColorFromRes(R.color.kjKJZNumCOlor));
		btnPlay3A.setTextColor(getColorFromRes(R.color.kjKJZNumCOlor));
		btnPlay3B.setTextColor(getColorFromRes(R.color.kjKJZNumCOlor));
		btnPlay3C.setTextColor(getColorFromRes(R.color.kjKJZNumCOlor));
		btnPlay3D.setTextColor(getColorFromRes(R.color.kjKJZNumCOlor));
		btnPlay2A.setTextColor(getColorFromRes(R.color.kjKJZNumCOlor));
		btnPlay2B.setTextColor(getColorFromRes(R.color.kjKJZNumCOlor));
		btnPlay2C.setTextColor(getColorFromRes(R.color.kjKJZNumCOlor));
		selectedButton.setTextColor(getColorFromRes(R.color.fontRed));
		
		initPlayBtnBg();
	}
	
	/*
	 * 返回是否隐藏
	 */
	final boolean dismissPlayPopWindow() {
		// Returns true only when a showing popup was actually closed. dispatchTouchEvent relies on
		// this to consume that touch.
		if (playPopWindow != null && playPopWindow.isShowing()) {
			playPopWindow.dismiss();
			return true;
		}
		return false;
	}
	
	/**
	 * 选好号码的按钮
	 */
	protected void CheckAndGotoBuyListPage() {
		// Validation shows its own toast on failure, so nothing is added and no page opens unless
		// every check passes.
		if(checkAndDisplayErrorInfo()){
			gotoBuyListPage();
		}
	}

	/**
	 * Always returns null, so no ball is ever reported as touched on this screen.
	 */
	protected View getTouchBall(View parent, MotionEvent motionEvent) {
		return null;
	}

	/*
	 * PopupWindow 样式
	 */
	protected int getPopWindowBkgResId(View parent) {
		return R.drawable.kpc_tips_bg_top;
	}
	
	/*
	 * 点击"机选"
	 */
	@Override
	protected void selectOneLotty() {
		// A shake in HZ starts the dice animation once: views are locked and runBallIsRunning
		// blocks re-entry until uiHandler receives 1001. Other plays, and taps, pick at random
		// straight away.
		K3ChooseViewBase choose = (K3ChooseViewBase) ballContainer.getChildAt(0);
		if (isFromShake)
		{
			dismissPlayPopWindow();
			/*启动滚动数字动画*/
	        if (choose instanceof K3HZChooseView){
	        	setAllViewclickedUnable();
	        	
	        	if(!runBallIsRunning)
    			{
	        		runBallIsRunning = true;
	        		
	        		StatService.trackCustomEvent(context, "shake_cool", new String[]{lotteryCode});
				
	            	randAnimView.startDice();
	            	
    			}
	        }
	        else
	        {
	        	choose.randOneLoty();
	        }			
		}else{
			choose.randOneLoty();
		}		
		// isFromShake is set back to true after every call, so tap paths must clear it just before
		// calling.
		isFromShake = true; 
	}



	/*
	 * 跳转到"选号列表" 页面
	 */
	@Override
	protected void gotoBuyListPage() {
		K3ChooseViewBase choose = (K3ChooseViewBase) ballContainer.getChildAt(0);		 
		if (choose == null) {
			return;				
		}
		// The picks are read before clearChoose empties the view; reversing these two lines would
		// add nothing.
		ArrayList<String> contentNums = choose.getLotys();
		choose.clearChoose();

		if(modifyLine!=-1){
			AppData.JLK3_SCHEMALIST.remove(modifyLine);
		}
		
		
		for(int i = 0; i < contentNums.size(); i++)
		{
			String contentNum = contentNums.get(i);
			K3Schema  schema = new K3Schema();
			schema.mContant = contentNum;
			String schemaToAdd = KpTools.createSchemaItem(AppData.JLK3_SPECIES, schema.mContant);
			// The 248-row cap is checked before each insert. Reaching it shows a toast and returns
			// without opening the buy page, keeping the entries already added.
			if (KpTools.getSize(AppData.JLK3_SCHEMALIST) >= 248){
				Tools.showToast(context, "主人，投注号码最多248行哦~");
				return;
			}
			try{
				if(modifyLine!=-1){
					if(modifyLine+i<=AppData.JLK3_SCHEMALIST.size()){
						AppData.JLK3_SCHEMALIST.add(modifyLine+i, schemaToAdd);
					}
				}else{
					AppData.JLK3_SCHEMALIST.add(schemaToAdd);
				}
			}catch (Exception e) {
				L.e("JLK3ChooseActivity","gotoBuyListPage faile", e);
			}
		}
		
		KpChooseBaseUtil.forwardToBuyPageForResult(context,
				"JLK3Choose_JLK3Buy",AppData.JLK3_SCHEMALIST,
				AppData.JLK3_SPECIES,"jk3");
	}
	
	/*
	 *   点击"加入选号"按钮时弹出错误信息
	 */
	protected boolean checkAndDisplayErrorInfo() {
		// Checks run in order and stop at the first failure: no valid period, then sales closed,
		// then no choose view, then each play's minimum pick. The capacity check runs only when
		// not editing and its message replaces any play-specific one, so at most one toast
		// appears.
		boolean verifyRes = true;	
		
		//期号判断
		if (!FastLotyPeroidInfo.checkValid(mPeroidInfoUpdate.getFastLotyPeroidInfo())) {
			Tools.showToast(context, "未获取彩票期号");
			verifyRes = false;
		}  else 
		//封售
		if(isSalesClosed){
			Tools.showToast(context, "本期销售已截止，正在开奖中");
			verifyRes = false;
		} else {
			K3ChooseViewBase choose = (K3ChooseViewBase) ballContainer.getChildAt(0);
			if (choose == null) {verifyRes = false;}
			else {
			
				String errorInfo = new String();
				if (isSpecies2C())
				{
					if (choose.getChoosedBox().size() < 2) {errorInfo = "请至少选择2个号码";}
				}
				else if (isSpecies2B()) {
					K32THDXChooseView thdx2 = (K32THDXChooseView) choose;
					if (thdx2.getTHChoosedBox().size() <= 0) {
						errorInfo = "请至少选择1个同号号码";
					}
					else if (thdx2.getBTHChoosedBox().size() <= 0) {
						errorInfo = "请至少选择1个不同号号码";
					} 
				}
				else if (isSpecies2A())//  2A
				{
					if (choose.getChoosedBox().size() <= 0){
						errorInfo = "请选择号码";
					}
				}
				else if (isSpecies3C()) {
					if (choose.getChoosedBox().size() < 3){
						errorInfo = "请至少选择3个号码";
					}
				}
				else if (isSpecies3D()) {
					if (choose.getChoosedBox().size() <= 0){
						errorInfo = "请选择号码";
					}
				}
				else if (isSpecies3B()) {
					if (choose.getChoosedBox().size() <= 0){
						errorInfo = "请选择号码";
					}
				}
				else if (isSpecies3A()) {
					if (choose.getChoosedBox().size() <= 0){
						errorInfo = "请选择号码";
					}			
				}
				else if (isSpeciesHZ())
				{
					if (choose.getChoosedBox().size() <= 0)
					{
						errorInfo = "请选择号码";
					}
				}
				
				// 修改时不用验证空间超了
				if(modifyLine==-1){
					if(KpTools.getSize(AppData.JLK3_SCHEMALIST)>=248) {
						errorInfo = "主人，投注号码最多248行哦~";
					}
				}
				
				if (errorInfo.length() > 0){
					Tools.showToast(context, errorInfo);
					verifyRes = false;
				}
		
			}
		}
		
		
		return verifyRes;
	}

	/*
	 * 各种玩法判定的方法
	 */
	static boolean isSpeciesHZ(){
		// Each check compares the shared static species, ignoring case, so results change as soon
		// as switchPlay or setPlayType writes it.
		return AppData.JLK3_SPECIES.equalsIgnoreCase("HZ");		
	} 
	static boolean isSpecies2C(){
		return AppData.JLK3_SPECIES.equalsIgnoreCase("2C");		
	}
	static boolean isSpecies2B() {
		return AppData.JLK3_SPECIES.equalsIgnoreCase("2B");
	}
	static boolean isSpecies2A() {
		return AppData.JLK3_SPECIES.equalsIgnoreCase("2A");
	}
	static boolean isSpecies3C() {
		return AppData.JLK3_SPECIES.equalsIgnoreCase("3C");
	}
	static boolean isSpecies3D() {
		return AppData.JLK3_SPECIES.equalsIgnoreCase("3D");
	}
	static boolean isSpecies3B() {
		return AppData.JLK3_SPECIES.equalsIgnoreCase("3B");
	}
	static boolean isSpecies3A() {
		return AppData.JLK3_SPECIES.equalsIgnoreCase("3A");
	}
	/**
	 * 处理点击空白部分将选号面板收起
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A touch that closes the popup is consumed and never reaches the views beneath, so
		// dismissing the menu cannot also tick a ball.
		boolean isPopWindowDismissed = dismissPlayPopWindow();
		return isPopWindowDismissed ? true : super.dispatchTouchEvent(ev);

	}
	@Override
	protected void setLotteryCode() {
		this.lotteryCode = "jk3";
	}

	@Override
	protected void handleRandomAnimationCallback() {
	}
	
	/**处理从购彩列表返回的回调事件*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 100100 returns the buy page's list; only a non-null, non-empty list
		// replaces AppData.JLK3_SCHEMALIST, so an empty result keeps the earlier list.
		if(resultCode == RESULT_OK){
			switch(requestCode){
			case 100100:	
				ArrayList<String> schemalist = KpChooseBaseUtil.getBuyBackArrayList(data);
				if(schemalist!=null && schemalist.size()>0){
					AppData.JLK3_SCHEMALIST = schemalist;
				}
				break;
			}		
		}
		super.onActivityResult(requestCode, resultCode, data);
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back, the current list is set as this screen's result before the base class handles
		// the key, so the caller receives the latest list.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			
			KpChooseBaseUtil.setChooseBackResult(context, AppData.JLK3_SCHEMALIST);
		}	
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected String getPlayType() {
		return AppData.JLK3_SPECIES;
	}

	@Override
	protected void setPlayType(String playType) {
		// Empty or null play types are ignored, so AppData.JLK3_SPECIES keeps its last value.
		if( !TextUtils.isEmpty(playType)){
			AppData.JLK3_SPECIES = playType;
		}
	}

	@Override
	protected void setBetContentToList(ArrayList<String> list) {
		// A null list is ignored, so the shared schema list is never cleared through this path.
		if( list != null ){
			AppData.JLK3_SCHEMALIST = list;
		}		
	}
}
