/*
 * Builds and submits a list of bets for the "gdx" lottery, using balls numbered 01 to 11. Each bet
 * is a schema string kept in the shared AppData.GD11X5_SCHEMALIST and shown as one row in
 * llBuyList. Bets come from random picks or from a result returned by the choose page.
 * MultipleView and ChaseView post the multiple and the chase count through the handler, and each
 * change to the list, the multiple or the chase count reruns refreshTotal. Deleting a row removes
 * its view first, then syncSchemaListFromView rebuilds the shared list from the rows that remain.
 * confirmBuy runs every purchase check before startCouponBuy, and startBuyOfNet sends the list
 * with one play type, or "HT" when the types differ.
 */
package com.tencent.QQLottery.kpc.gd11x5.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.kpc.common.ui.base.KpBuyBaseActivity;
import com.tencent.QQLottery.kpc.common.util.Dlc11x5Util;
import com.tencent.QQLottery.kpc.common.util.KpBuyBaseUtil;
import com.tencent.QQLottery.kpc.common.util.RandIntUtils;
import com.tencent.QQLottery.kpc.common.view.ChaseView;
import com.tencent.QQLottery.kpc.common.view.KpBuyBottomView;
import com.tencent.QQLottery.kpc.common.view.RandomView;
import com.tencent.QQLottery.model.Dlc11x5Schema;
import com.tencent.QQLottery.model.FastLotyPeroidInfo;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.KpTools;
import com.tencent.QQLottery.util.ShareToWeiBo;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.view.BalanceView;
import com.tencent.QQLottery.view.MultipleView;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.QQLottery.view.SelfDefineDialog.ClickerListener;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.QQLottery.view.UserAgreeView;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.TreeSet;

public class Gd11x5BuyActivity extends KpBuyBaseActivity {
	
	/**
	 * Receives what 1 from the multiple view and what 2 from the chase view, both bound in
	 * initView. Any other what returns early without recomputing totals.
	 */
	private Handler		handler	= new Handler(){

		@Override
		public void handleMessage(final Message msg) {
			switch(msg.what){
			case 1:
				// Integer.valueOf throws NumberFormatException if the posted text is not a whole
				// number.
				multiValue = Integer.valueOf(msg.obj.toString());
				break;
			case 2:
				chaseValue = Integer.valueOf(msg.obj.toString());
				// The chase-stop row appears only when more than one issue is chased. The checkbox
				// is auto-checked only while mCbClicked is false, so a choice the user already
				// made is not overwritten.
				if(chaseValue>1){
					mllChaseStop.setVisibility(View.VISIBLE);
					if(!mCbClicked){
						mCbTrackStop.setChecked(true);
					}
				}else{
					mllChaseStop.setVisibility(View.GONE);
				}
				break;
			default:
				return;
			}
			refreshTotal();
		}
	};
	
	private View					rootView;
	private TopBar					topBar;
	private KpBuyBottomView			bottomView;
	private ImageView				clearImage;						// 列表清空按钮
	/**
	 * One listener serves every button and dispatches on view id. initView reassigns those ids on
	 * the random and bottom buttons so they match the branches here.
	 */
	private OnClickListener			clickListener	= new OnClickListener(){
		public void onClick(final View v) {
			Utils.hideInput(that);
			int id = v.getId();

			// The clear dialog is offered only when the list has entries; otherwise a toast says
			// there is nothing to clear.
			if(id == R.id.imgClear){
				if(KpTools.getSize(AppData.GD11X5_SCHEMALIST)>0)
					initCleanDataDialog();
				else
					Tools.showToast(context, "列表无数据可清除哦~");
			}else if(id == R.id.buybutton){
				// 统计 buy_bet
				StatService.trackCustomEvent(context,"buy_bet",new String[]{lotteryCode});
				
				//校验是否想去投注
				confirmBuy();
			}else if(id == R.id.btn_buy_intelligent_chase){
				// The intelligent chase receives the whole shared list plus the "Gd11x5Buy_" tag.
				startIntelligentChase(AppData.GD11X5_SCHEMALIST,"Gd11x5Buy_");
			}else if(id == R.id.random_one){
				addRandomSchemas(1);
			}else if(id == R.id.random_five){
				addRandomSchemas(5);
			}else if(id == R.id.random_back){
				// Returns to the choose page with the current species and list so the user can
				// keep picking.
				KpBuyBaseUtil.forwardChoosePage(context, "Gd11x5Buy_Gd11x5Choose", "gdx", AppData.GD11X5_SPECIES,AppData.GD11X5_SCHEMALIST);
			}
		}
	};

	/**
	 * Static, so every instance shares it. onCreate puts the same keys each time, so repeated
	 * creation only overwrites values. getPrize reads it by species, and a species with no key
	 * yields null.
	 */
	private static HashMap<String, String> prizeMap = new HashMap<String, String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = inflateViewFromRes(R.layout.kp_gd11x5_buy);
		that.setContentView(rootView);
		
		prizeMap.put("R2", "6");
		prizeMap.put("R3", "19");
		prizeMap.put("R4", "78");
		prizeMap.put("R5", "540");
		prizeMap.put("R6", "90");
		prizeMap.put("R7", "26");
		prizeMap.put("R8", "9");
		
		prizeMap.put("R1", "13");
		prizeMap.put("Q2", "130");
		prizeMap.put("Z2", "65");
		prizeMap.put("Q3", "1170");
		prizeMap.put("Z3", "195");
		
		initView();
		// Loads bets passed in the intent. "R5" is the default play, and the $ separator is given
		// in regex-escaped form.
		loadIntentData("gdx", "R5", "\\$", AppData.GD11X5_SCHEMALIST);

		// initView already refreshed the rows before the intent data was loaded, so they are
		// rebuilt again here.
		refreshBuyList();
	}
	
	/** 
	 * 将当前列表数据拼接为以";"分隔的字符串，用于保存用户当前状态
	 * @return 当前列表的数据
	 */
	@Override
	protected String getBuyDataToLocal(){
		// Each entry is followed by ";", the last one included. For example ["a","b"] gives
		// "a;b;", and an empty list gives "".
		StringBuffer	formTempBuf=new StringBuffer();
		for(String str : (ArrayList<String>) (ArrayList) AppData.GD11X5_SCHEMALIST){
			formTempBuf.append(str);
			formTempBuf.append(";");
		}
		return formTempBuf.toString().endsWith(";") ? formTempBuf.toString() : formTempBuf.toString();
	}
	
	@Override
	protected String getBuyDataPlayTypeToLocal() {
		return AppData.GD11X5_SPECIES;
	}
	
	@Override
	protected void parseBuyDataFromLocal(String buyData){
		// Uses the same ";" separator that getBuyDataToLocal writes, so a saved string loads back
		// into the shared list.
		Dlc11x5Util.loadDataFromStr(buyData, ";" , AppData.GD11X5_SCHEMALIST);
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The share SSO callback sees every result before this screen's own handling.
		ShareToWeiBo.doSsoHandlerCallback(requestCode, resultCode, data);
		// 用来单独处理返回结果
		switch(resultCode){
		case RESULT_OK: {
			switch(requestCode){
			// 10 is the request code that confirmBuy passes to autoLogin, so a successful login
			// resumes the purchase.
			case 10:
				confirmBuy();
				break;
			// The choose page's list replaces the shared one only when it is non-null and
			// non-empty; otherwise the current bets stay.
			case 100100:
				ArrayList<String> schemalist = KpBuyBaseUtil.getChooseBackArrayList(data);
				if(schemalist != null && schemalist.size() > 0){
					AppData.GD11X5_SCHEMALIST = schemalist;
					refreshBuyList();
					refreshTotal();
				}
				break;
			}
			break;
		}
		case RESULT_FIRST_USER: {
			context.finish();
			break;
		}
		//进行投注
		case 1001: {
			// Clearing GetUsableMoney makes confirmBuy skip the insufficient-balance branch on
			// this retry.
			balanceView.GetUsableMoney = false;
			confirmBuy();
			break;
		}
		default:
			break;
		}
		
		
	}

	/**
	 * Must run before refreshBuyList and refreshTotal, because both use the views it looks up
	 * here.
	 */
	public void initView(){
		// ----------------------机选----------------------------
		randomView = (RandomView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.random_view);
		randomView.tvRandomOne.setOnClickListener(clickListener);
		randomView.tvRandomFive.setOnClickListener(clickListener);
		randomView.tvRandomBack.setOnClickListener(clickListener);
		// 本页按下列 id 区分点击
		randomView.tvRandomOne.setId(R.id.random_one);
		randomView.tvRandomFive.setId(R.id.random_five);
		randomView.tvRandomBack.setId(R.id.random_back);
		// ----------------------倍数倍无一条容器----------------------------
		multipleView = (MultipleView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.LinearLayout1);
		// The multiple value arrives later as handler message what 1.
		multipleView.bindLinearLayout(handler, 1, "gdx");
		// ----------------------追期倍无一条容器----------------------------
		chaseView = (ChaseView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.LinearLayout3);
		// The chase count arrives as handler message what 2.
		chaseView.bindLinearLayout(handler, 2);
		// 设置追期数
		FastLotyPeroidInfo peroidInfo = mPeroidInfoUpdata.getFastLotyPeroidInfo();
		// The chase limit comes from the period's trackNum when it is positive, otherwise 99. If
		// no period info exists yet, the updater starts, and onGetPeroidInfo sets the limit again.
		if(peroidInfo != null && peroidInfo.trackNum > 0)
			chaseView.setChaseMax("" + peroidInfo.trackNum);
		else
			chaseView.setChaseMax("99");
		if(peroidInfo == null)
			mPeroidInfoUpdata.start();
		// ----------------------注数、金额、智能追号、投注按钮容器----------------------------
		bottomView = (KpBuyBottomView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.ky_bottom);
		bottomView.btnIntelligentChase.setOnClickListener(clickListener);
		bottomView.btnConfirm.setOnClickListener(clickListener);
		bottomView.btnIntelligentChase.setId(R.id.btn_buy_intelligent_chase);
		bottomView.btnConfirm.setId(R.id.buybutton);
		userAgreeView = (UserAgreeView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,R.id.useragree);
		userAgreeView.bindLinearLayout(context);
		// ----------------------彩票列表清空按钮----------------------------
		clearImage = (ImageView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.imgClear);
		clearImage.setOnClickListener(clickListener);
		balanceView = (BalanceView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.cashView);// balanceView
		llNoLotyTips = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.tvNoLoty);
		llUserAgree = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.sbv_layout_useragree);
		llBuyList = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.buylist); // 列表

		mllChaseStop = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.chaseStopLayout);
		mCbTrackStop = (CheckBox) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.cbTrackStop);
		TextView trackStopLabel = (TextView)PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.trackStopLabel);
		// Tapping the label toggles the checkbox the same way a direct tap would, and marks it as
		// touched by the user.
		trackStopLabel.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				mCbTrackStop.setChecked(!mCbTrackStop.isChecked());
				mCbClicked = true;
			}
		});
		// Also fires when the handler's setChecked(true) changes the state. After the first
		// automatic check, mCbClicked is true, so the box is never auto-checked again.
		mCbTrackStop.setOnCheckedChangeListener(new OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				mCbClicked = true;
			}
		});
		
		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.top_bar);
		// Set up the top bar: type 3, the title from resources, and the extra area hidden.
		topBar.setType(3);
		topBar.setTitle(getStringFromRes(R.string.tttranditional));
		topBar.llOthers.setVisibility(View.GONE);

		// 刷新界面数据
		this.refreshBuyList();
		this.refreshTotal();

		// shakeState comes from the base class; the toast tells the user that shaking still adds a
		// random bet here.
		if(shakeState){
			Tools.showToast(that, "此页面可继续晃机摇号哦");
		}
	}

	// -----------------------------------内部方法----------------------------

	private void refreshBuyList(){
		// Rebuilds every row from the shared list. Each row is inserted at index 0, so [A,B,C]
		// shows as C,B,A from the top. An entry that throws while parsing is skipped, which can
		// leave fewer rows than list entries.
		llBuyList.removeAllViews();

		for(int i = 0 ; i < AppData.GD11X5_SCHEMALIST.size() ; i++){
			try{
				String item = AppData.GD11X5_SCHEMALIST.get(i);
				String play_id = KpTools.getPlayName(item);
				String code = KpTools.getCodes(item);
				View schemaView = createBuyItemView(code, play_id);
				llBuyList.addView(schemaView, 0);
			}catch(Exception e){
			}
		}
		// An empty list shows the no-bet tip and hides the agreement area; a non-empty one does
		// the reverse.
		if(llBuyList.getChildCount() <= 0){
			llNoLotyTips.setVisibility(View.VISIBLE);
			llUserAgree.setVisibility(View.GONE);
		} else{
			llNoLotyTips.setVisibility(View.GONE);
			llUserAgree.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The play type selects the label text, and an unknown type keeps the layout's default text.
	 * syncSchemaListFromView turns this label back into a play code through
	 * BConstants.Gd11x5PlayMap, so the label text must match that map's keys.
	 */
	private View createBuyItemView(String betnum, String playtype){
		final View itemView = PluginUtils.inflateViewFromRes(context, R.layout.dlc_item_buylist_display);
		TextView betType = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) itemView, R.id.bettype);
		if(playtype.equalsIgnoreCase("R2"))
			betType.setText(getStringFromRes(R.string.tttt_gd11x5_front_straight_choice));
		else if(playtype.equalsIgnoreCase("R1"))
			betType.setText(getStringFromRes(R.string.tttt_gd11x5_first_choice));
		else if(playtype.equalsIgnoreCase("R3"))
			betType.setText(getStringFromRes(R.string.tttt_gd11x5_front_three_straight_choice));
		else if(playtype.equalsIgnoreCase("R4"))
			betType.setText(getStringFromRes(R.string.tttt_gd11x5_front_four_straight_choice));
		else if(playtype.equalsIgnoreCase("R5"))
			betType.setText(getStringFromRes(R.string.tttt_gd11x5_five_choice));
		else if(playtype.equalsIgnoreCase("R6"))
			betType.setText(getStringFromRes(R.string.tttt_gd11x5_six_choice));
		else if(playtype.equalsIgnoreCase("R7"))
			betType.setText(getStringFromRes(R.string.tttt_gd11x5_seven_choice));
		else if(playtype.equalsIgnoreCase("R8"))
			betType.setText(getStringFromRes(R.string.tttt_gd11x5_eight_choice));
		else if(playtype.equalsIgnoreCase("Q2"))
			betType.setText(getStringFromRes(R.string.tttt_gd11x5_front_straight_choice_group_xuanze));
		else if(playtype.equalsIgnoreCase("Z2"))
			betType.setText(getStringFromRes(R.string.tttt_gd11x5_front_straight_choice_group_danshi));
		else if(playtype.equalsIgnoreCase("Q3"))
			betType.setText(getStringFromRes(R.string.tttt_gd11x5_front_three_straight_choice_group_xuanze));
		else if(playtype.equalsIgnoreCase("Z3"))
			betType.setText(getStringFromRes(R.string.tttt_gd11x5_front_three_straight_choice_group_danshi));

		TextView betCode = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) itemView, R.id.bettext);
		betCode.setText(betnum);

		// A long press asks for confirmation. On confirm, the row is removed, the shared list is
		// rebuilt from the remaining rows, and totals are recomputed.
		itemView.setOnLongClickListener(new OnLongClickListener(){

			public boolean onLongClick(final View v) {
				SelfDefineDialog selfDefineDialog = new SelfDefineDialog(context);
				selfDefineDialog.bindLayout(context, new ClickerListener(){
					public void confirmClicker() {
						llBuyList.removeView(itemView);
						syncSchemaListFromView();
						refreshTotal();
						if(llBuyList.getChildCount() <= 0){
							llNoLotyTips.setVisibility(View.VISIBLE);
							llUserAgree.setVisibility(View.GONE);
						} else{
							// Rows remain in this branch, so the no-bet tip is already hidden and
							// only the agreement area needs showing.
							llUserAgree.setVisibility(View.VISIBLE);
						}
					}

					public void cancelClicker() {
					}

				});
				selfDefineDialog.setMessage(getStringFromRes(R.string.kpc_common_delDesc));
				selfDefineDialog.setTitle(getStringFromRes(R.string.kpc_common_delTitle));
				// Returning true consumes the long press, so Android does not also run the click
				// listener.
				return true;
			}

		});

		itemView.setOnClickListener(new OnClickListener(){
			public void onClick(final View v) {
				// Finds this row's current position, counted from the top row, which holds the
				// last list entry. It stays -1 if the row is no longer attached.
				int chooseBackIndex=-1;
				for(int i=0;i<llBuyList.getChildCount();i++){
					LinearLayout item=(LinearLayout)llBuyList.getChildAt(i);
					if(itemView==item){
						chooseBackIndex=i;
					}
				}
				
				KpBuyBaseUtil.forwardChoosePageWithIndex(context, "Gd11x5Buy_Gd11x5Choose", "gdx",AppData.GD11X5_SPECIES, chooseBackIndex,AppData.GD11X5_SCHEMALIST);
			}

		});

		final View background = itemView.findViewById(R.id.schemaBackGround);
		// Highlights the row while it is pressed and clears the highlight on release. Returning
		// false leaves click and long-click handling intact.
		itemView.setOnTouchListener(new OnTouchListener(){

			public boolean onTouch(final View view, final MotionEvent event) {
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					background.setBackgroundColor(getColorFromRes(R.color.login_btn_bg_down));
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_OUTSIDE:
					background.setBackgroundResource(0);
					break;
				}
				return false;
			}
			
		});
		return itemView;
	}

	
	@Override
	protected void confirmBuy(){
		// Checks run in order: agreement, at least one row, at most 248 rows, the per-issue cap,
		// chase count, multiple, login, balance. The first one that fails stops the purchase.
		if(!CheckUserAgree())
			return;
		
		if(KpTools.getSize(AppData.GD11X5_SCHEMALIST) <= 0){
			Tools.showToast(context, "请至少选择一注彩票");
			return;
		}
		
		if(KpTools.getSize(AppData.GD11X5_SCHEMALIST)>248){
			Tools.showToast(context, "最多投注248行");
			return;
		}
		
		// Dividing by chaseValue gives the amount per issue. For example, 30000 over 2 issues is
		// 15000, which is rejected. The chaseValue > 0 test runs first, so the division never
		// divides by zero.
		if(chaseValue > 0 && totalPay / chaseValue > 10000){
			Tools.showToast(context, "单次投注最高1万元");
			return;
		}
		if(chaseValue <= 0){
			chaseView.etSupaddLoty.requestFocus();
			chaseView.etSupaddLoty.setError("请至少投注一期");
			return;
		}
		
		if(multiValue <= 0){
			multipleView.etMutiLoty.requestFocus();
			multipleView.etMutiLoty.setError("请至少购买一倍");
			return;
		}
		
		// 未登录
		if(!AppLogin.checkLogin()){
			// Request code 10 brings the flow back into confirmBuy through onActivityResult after
			// login.
			appAutoLogin.autoLogin(context, 10);
			return;
		}
		// 钱不够
		if(true==balanceView.GetUsableMoney && balanceView.usableMoney < totalPay){
			Utils.showWapPayDialog(context, totalPay,"Gd11x5Buy_");
			return;
		}

		startCouponBuy();
	}
	
	@Override
	protected void onGetPeroidInfo(FastLotyPeroidInfo peroidInfo) {
		// Both countdown timers are stopped before the new period info is validated.
		mPeroidInfoUpdata.stopCountDownMissTimer();
		mPeroidInfoUpdata.stopCountDownPeroidTimer();
		if(!FastLotyPeroidInfo.checkValid(peroidInfo)){
			Tools.showToast(context, "获取期号失败");
		}else{
			// 设置追期数
			if(peroidInfo != null && peroidInfo.trackNum > 0)
				chaseView.setChaseMax("" + peroidInfo.trackNum);
			else
				chaseView.setChaseMax("99");
			// The flag is cleared before buying, so a later period update does not trigger a
			// second purchase.
			if(mDirectBuyAfterGetPeroid){
				mDirectBuyAfterGetPeroid = false;
				startCouponBuy();
			}
		}
	}

	// 随机选取几注
	final void addRandomSchemas(final int count){
		// Each new random bet is counted as 2 per issue. For example, 9996 per issue plus 5 bets ×
		// 2 gives 10006, which is rejected.
		if(chaseValue > 0 && totalPay / chaseValue + count * 2 > 10000){
			Tools.showToast(context, "单次投注最高一万元");
			return;
		}else if(KpTools.getSize(AppData.GD11X5_SCHEMALIST)>=248){
			Tools.showToast(context, "您已经选了248行，请投注");
			return;
		}else if(KpTools.getSize(AppData.GD11X5_SCHEMALIST) +count > 248){
			Tools.showToast(context, "主人，投注号码最多248行哦~");
			return;
		}
		
		for(int i = 0 ; i < count ; i++){
			// The current species decides how many balls to draw and which filler to use; a
			// species not listed leaves the schema empty.
			Dlc11x5Schema schema = new Dlc11x5Schema();
			//前二直选
			if(AppData.GD11X5_SPECIES.equalsIgnoreCase("R2")){
				fillRandomBalls(schema, 2);
			}
			//一中一
			else if(AppData.GD11X5_SPECIES.equalsIgnoreCase("R1")){
				fillRandomBalls(schema, 1);
			}
			//前三直选
			else if(AppData.GD11X5_SPECIES.equalsIgnoreCase("R3")){
				fillRandomBalls(schema, 3);
			}
			//前四直选
			else if(AppData.GD11X5_SPECIES.equalsIgnoreCase("R4")){
				fillRandomBalls(schema, 4);
			}
			//五中五
			else if(AppData.GD11X5_SPECIES.equalsIgnoreCase("R5")){
				fillRandomBalls(schema, 5);
			}
			//六中五
			else if(AppData.GD11X5_SPECIES.equalsIgnoreCase("R6")){
				fillRandomBalls(schema, 6);
			}
			//七中五
			else if(AppData.GD11X5_SPECIES.equalsIgnoreCase("R7")){
				fillRandomBalls(schema, 7);
			}
			//八中五
			else if(AppData.GD11X5_SPECIES.equalsIgnoreCase("R8")){
				fillRandomBalls(schema, 8);
			}
			//前二组选-选组
			else if(AppData.GD11X5_SPECIES.equalsIgnoreCase("Q2")){
				// Q2 and Q3 place one number into each position set instead of drawing several
				// balls into one set.
				fillRandomBallsFromRandInts(schema, 2);
			}
			//前二组选-单式
			else if(AppData.GD11X5_SPECIES.equalsIgnoreCase("Z2")){
				fillRandomBalls(schema, 2);
			}
			//前三组选-选组
			else if(AppData.GD11X5_SPECIES.equalsIgnoreCase("Q3")){
				fillRandomBallsFromRandInts(schema, 3);
			}
			//前三组选-单式
			else if(AppData.GD11X5_SPECIES.equalsIgnoreCase("Z3")){
				fillRandomBalls(schema, 3);
			}
			

			// The row text goes through createSchemaItem and getCodes, so it matches what
			// refreshBuyList shows for a stored entry.
			View schemaView = createBuyItemView(KpTools.getCodes(KpTools.createSchemaItem(AppData.GD11X5_SPECIES, schema.toString())), AppData.GD11X5_SPECIES);
			llBuyList.addView(schemaView, 0);

			Animation translateAnimation = AnimationUtils.loadAnimation(that, R.anim.buttom_in);
			schemaView.setAnimation(translateAnimation);
			schemaView.startAnimation(translateAnimation);

			// The shared list is rebuilt and totals recomputed after every row, so each added bet
			// counts toward the next iteration's view state.
			syncSchemaListFromView();
			refreshTotal();
			llNoLotyTips.setVisibility(View.GONE);
			llUserAgree.setVisibility(View.VISIBLE);

		}
	}

	// 所选列表总注数，总金额计算
	final void refreshTotal(){

		// For each schema, Dlc11x5Util gives its bet count, and pay adds count × multiple × chase
		// × payEach. For example, 3 bets, multiple 2 and 5 issues add 30 × payEach.
		totalLotyNum = 0;
		totalPay = 0;
		for(int i = 0 ; i < AppData.GD11X5_SCHEMALIST.size() ; i++){
			int schemaNumber = Dlc11x5Util.getLotyNumBySchema(AppData.GD11X5_SCHEMALIST.get(i));
			totalLotyNum += schemaNumber;
			// 倍数加金额计算
			totalPay += schemaNumber * multiValue * chaseValue * payEach;
		}
		bottomView.setLotyInfo(totalLotyNum, totalPay);
	}

	/**
	 * Draws from 1 to 11 into the first TreeSet until it holds ballsNumber entries. Duplicates do
	 * not grow the set, so the loop keeps drawing. Zero padding makes "02" sort before "10".
	 */
	private static void fillRandomBalls(Dlc11x5Schema dlc11x5Schema, int ballsNumber){
		Random random = new Random();
		while(true){
			if(((TreeSet) dlc11x5Schema.ballList.get(0)).size() >= ballsNumber)
				break;
			else{
				int ballNumber = random.nextInt(11)+1;
				((TreeSet) dlc11x5Schema.ballList.get(0)).add(formatBallNumber(ballNumber));
			}
				
		}
	}
	
	private static void fillRandomBallsFromRandInts(Dlc11x5Schema dlc11x5Schema, int ballsNumber){
		// Each returned int goes into its own position set in order. Only lengths 2 and 3 are
		// handled; any other length leaves the schema empty.
		int[] randInt = new RandIntUtils().randInts(ballsNumber, 1, 10);
		if(randInt.length==2){
			((TreeSet) dlc11x5Schema.ballList.get(0)).add(formatBallNumber(randInt[0]));
			((TreeSet) dlc11x5Schema.ballList.get(1)).add(formatBallNumber(randInt[1]));
		}
		if(randInt.length==3){
			((TreeSet) dlc11x5Schema.ballList.get(0)).add(formatBallNumber(randInt[0]));
			((TreeSet) dlc11x5Schema.ballList.get(1)).add(formatBallNumber(randInt[1]));
			((TreeSet) dlc11x5Schema.ballList.get(2)).add(formatBallNumber(randInt[2]));
		}
		
	}
	
    private static String formatBallNumber(int ballNumber){
		// Pads single digits to two characters: 7 becomes "07" and 11 stays "11".
		String zero = ballNumber < 10 ? "0" : "";
		return zero + String.valueOf(ballNumber);
	}

	//================================重写父类方法=============================

	@Override
	protected void onRandomShake(){
		// A shake adds one random bet, with the same caps as the random buttons.
		addRandomSchemas(1);
	}

	@Override
	protected void onBettingSuccess(){
		// Only the shared list is cleared here; the rows on screen are not touched.
		KpTools.clearAllSchema(AppData.GD11X5_SCHEMALIST);
	}

	/**
	 * Rebuilds the shared list from the rows by mapping each label back to its play code and
	 * joining it with the row's numbers. With no row container, the list is left unchanged.
	 */
	final void syncSchemaListFromView() {
		if (llBuyList != null) {
			KpTools.clearAllSchema(AppData.GD11X5_SCHEMALIST);
			//保证列表与投注先后顺序相同，从最后一个开始往前传递
			for (int i = llBuyList.getChildCount() - 1; i >= 0; i--) {
				View itemView = llBuyList.getChildAt(i);
				TextView betType = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) itemView,R.id.bettype);
				TextView betText = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) itemView,R.id.bettext);
				String betTypeStr = betType.getText().toString();
				String betTextStr = betText.getText().toString();
				String item = KpTools.createSchemaItem(BConstants.Gd11x5PlayMap.get(betTypeStr), betTextStr);
				// 按彩种生成玩法行即可
				AppData.GD11X5_SCHEMALIST.add(item);
			}
		}
	}
	
	@Override
	protected void onCleanData(){
		// Clears the data and the rows together, then recomputes totals so the bottom view shows
		// zero.
		KpTools.clearAllSchema(AppData.GD11X5_SCHEMALIST);
		llBuyList.removeAllViews();
		this.refreshTotal();
		llNoLotyTips.setVisibility(View.VISIBLE);
		llUserAgree.setVisibility(View.GONE);
	}
	
	@Override
	protected void setLotteryCode(){
		lotteryCode = "gdx";
	}
	
	/**
	 * Returns the play type that every entry shares, "HT" as soon as one entry differs, and ""
	 * when the list is empty.
	 */
	public String getPlayName() {
		if(AppData.GD11X5_SCHEMALIST.size() > 0){
			String playName = AppData.GD11X5_SCHEMALIST.get(0).contains("|") ? KpTools.getPlayName(AppData.GD11X5_SCHEMALIST.get(0)):"";
			for(int i=0;i<AppData.GD11X5_SCHEMALIST.size();i++){
				String tempPlayName = KpTools.getPlayName(AppData.GD11X5_SCHEMALIST.get(i));
				if(tempPlayName.equals(playName)){
					playName = tempPlayName;
				} else {
					return "HT";
				}
			}
			return playName;
		}
		return "";
	}
	
	@Override
	protected void restoreData(Bundle savedInstanceState){
		//恢复保存Activity状态中的有关数据
		if(AppData.GD11X5_SCHEMALIST.size()<=0){
			// Restores only when the list is empty, so bets still held in AppData are kept. "HT"
			// means mixed types and cannot serve as a single species, so it falls back to "R5".
			String strBuyData = savedInstanceState.getString("key_digital_select_Data");
			AppData.GD11X5_SPECIES = savedInstanceState.getString("key_digital_select_playType");
			if("HT".equals(AppData.GD11X5_SPECIES)){
				AppData.GD11X5_SPECIES = "R5";
			}
			if(Tools.checkStringValid(strBuyData)){
				parseBuyDataFromLocal(strBuyData);
				refreshBuyList();
			}
		}
		// Re-enables the random-pick view after the state has been restored.
		randomView.setClickable(true);
	}

	@Override
	protected void LoadDataToList(final String jsonData, final String ballSplite, final ArrayList<String> listData){
		// Loads into AppData.GD11X5_SCHEMALIST, the list every other method here reads, not into
		// the listData argument.
		Dlc11x5Util.loadDataFromStr(jsonData, ballSplite, AppData.GD11X5_SCHEMALIST);
	}
	
	@Override
	protected void setPlayId(final String playType){
		AppData.GD11X5_SPECIES = playType;
	}

	@Override
	protected String getPrize(String playType) {
		// The lookup is keyed by the current species rather than by the playType argument.
		return prizeMap.get(AppData.GD11X5_SPECIES);
	}
	
	@Override
	protected void moreCoupon(String type){
		// The message is always the coupon-bet text joined with the maximum-bet-count text,
		// whatever type is passed in.
		super.moreCoupon(getStringFromRes(R.string.tttt_coupon_bet) + getStringFromRes(R.string.tttk_buy_coupon_max_one_zhushu));
	}
	
	@Override
	protected void startBuyOfNet(final String coupon) {
		
		// Uses the same single-type-or-"HT" rule as getPlayName. An empty list sends nothing.
		String type = "";
		
		if(AppData.GD11X5_SCHEMALIST.size() > 0){
			type = AppData.GD11X5_SCHEMALIST.get(0).contains("|") ? KpTools.getPlayName(AppData.GD11X5_SCHEMALIST.get(0)):"";
			for(int i=0;i<AppData.GD11X5_SCHEMALIST.size();i++){
				String tempPlayName = KpTools.getPlayName(AppData.GD11X5_SCHEMALIST.get(i));
				if(tempPlayName.equals(type)){
					type = tempPlayName;
				} else {
					type = "HT";
					break;
				}
			}
			
			// Submits every schema joined by KpTools, with no extra field, together with the
			// chosen coupon.
			fastBetting("gdx", type, KpTools.getAllStringSchema(AppData.GD11X5_SCHEMALIST), "",coupon);
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// The back key hands the current list back as this screen's result before the default
			// key handling runs.
			KpBuyBaseUtil.setBuyBackResult(context, AppData.GD11X5_SCHEMALIST);
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	
}
