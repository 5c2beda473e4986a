/*
 * Drives the K3 dice-lottery number-picking screen. The shared AppData.K3_SPECIES string decides
 * which choose view sits in chooseContainer, and also which hint texts, miss values, profit rules
 * and validation apply. onResume calls switchSpecies, which rebuilds the view only when the
 * species differs from lastSpecies, then fills the miss values and, when modifyLine is set,
 * restores a bet line for editing. Period callbacks from the base class update the countdown, the
 * draw table and the miss values, and every selection change recomputes the bet count, cost and
 * profit hint. Submitting checks the period, the selection and the 248-line limit, appends the
 * bets to AppData.K3_SCHEMALIST and forwards to the buy page.
 */
package com.tencent.QQLottery.kpc.k3.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.kpc.common.model.K3Schema;
import com.tencent.QQLottery.kpc.common.ui.base.KpChooseBaseActivity;
import com.tencent.QQLottery.kpc.common.util.DigitalChooseBaseUtil;
import com.tencent.QQLottery.kpc.common.util.K3Util;
import com.tencent.QQLottery.kpc.common.util.KpChooseBaseUtil;
import com.tencent.QQLottery.kpc.common.view.ChooseBottomView;
import com.tencent.QQLottery.kpc.common.view.KpChooseScrollView;
import com.tencent.QQLottery.kpc.k3.view.CheckboxsMgr;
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

/**
 * Most screen state lives in AppData.K3_SPECIES and AppData.K3_SCHEMALIST, so the static isXxxPlay
 * checks and restoreChooseFromCodes need no instance. Every handler takes child 0 of
 * chooseContainer as the current choose view.
 */
public class K3ChooseActivity extends KpChooseBaseActivity {
	private K3HzRandomAnimView randAnimView;
	private FrameLayout rootLayout;
	private LinearLayout peroidLayout;
	LinearLayout loadingLayout;
	View resultView;
	
	private TextView playTipView;
	LinearLayout chooseContainer;
	PopupWindow playPopWindow;
	
	private Button hzButton;
	private Button btn3A;
	private Button btn3B;
	private Button btn3C;
	private Button btn3D;
	private Button btn2A;
	private Button btn2B;
	private Button btn2C;
	
	private TextView profitTextView;
	private View profitView;
	
	private TextView peroidTextView;
	/**
	 * Set true by a valid period result and false by a failed one. The period and toggle click
	 * listeners use it to choose between fetching again and opening the draw table.
	 */
	boolean peroidLoaded = false;
	/**
	 * Countdown prefix built from the period number minus its first two characters. It stays null
	 * until a valid period arrives, and onMsecTimeChange reuses it after that.
	 */
	private String peroidText;
	// 页面状态：0 初始化，1 已恢复显示，3 已停止
	private int pageState = 0;
	/**
	 * Shown while the first period is being fetched. onGetPeroidInfo empties it, so later fetches
	 * show the k3_loading_peroid resource instead, and a manual retry from peroidClickListener
	 * puts the text back.
	 */
	String peroidLoadingTip = "正在获取期号...";
	/**
	 * Miss-value labels for the current species, refilled by refreshMissValues on each call.
	 * missTextViewsFirst and missTextViewsSecond hold the two label rows that only the 2B view
	 * uses.
	 */
	private Vector<TextView> missTextViews = new Vector<TextView>();
	private Vector<TextView> missTextViewsFirst = new Vector<TextView>();
	private Vector<TextView> missTextViewsSecond = new Vector<TextView>();
	/**
	 * Win and profit bounds computed by refreshProfit. They keep their previous values when the
	 * current selection matches none of its species rules.
	 */
	private int minProfit = 0;
	private int maxProfit = 0;
	private int maxWin = 0;
	private int minWin = 0;
	
	/**
	 * Starts empty, so the first switchSpecies with a non-empty species builds a view. onStop
	 * stores the species here, so resuming with the same species keeps the existing view and its
	 * selection.
	 */
	private String lastSpecies = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView=inflateViewFromRes(R.layout.k3_choose);
		that.setContentView(contentView);
		
		// initView must run before onResume, because switchSpecies uses the buttons,
		// chooseContainer and rootLayout that initView looks up.
		this.initView();
		this.getAddBonusInfo();
		
		// The loading layout is shown first and swapped for the result view after 500 ms.
		// uiHandler is a field initialiser, so it already exists when onCreate posts to it.
		loadingLayout.setVisibility(View.VISIBLE);
		uiHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				loadingLayout.setVisibility(android.view.View.GONE);
				resultView.setVisibility(android.view.View.VISIBLE);
			}
		},500L);
	}
	/**
	 * Sets the title and hint for the current species, paints every play button blue and then the
	 * current one red. Finally it passes each button, with its code and the current species, to
	 * KpChooseBaseUtil.setPlayTypeBg. An unrecognised species gets no play title or hint and no
	 * red button.
	 */
	@Override
	protected void initPlayBtnBg() {
		String species = AppData.K3_SPECIES;
		DigitalChooseBaseUtil.setTitlePlayState(context, topBar, mAddBonusBean, species);
		//根据玩法第一行提示语
		if(species.equalsIgnoreCase("HZ")){
			//玩法设置title和tip
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, R.string.N_K3_HZ_title, R.string.N_K3_HZ_tips, playTipView, species);
		}else if(species.equalsIgnoreCase("2C")){
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, R.string.N_K3_2C_title, R.string.N_K3_2C_tips, playTipView, species);
		}else if(species.equalsIgnoreCase("2B")){
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, R.string.N_K3_2B_title, R.string.N_K3_2B_tips, playTipView, species);
		}else if(species.equalsIgnoreCase("2A")){
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, R.string.N_K3_2A_title, R.string.N_K3_2A_tips, playTipView, species);
		}else if(species.equalsIgnoreCase("3C")){
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, R.string.N_K3_3C_title, R.string.N_K3_3C_tips, playTipView, species);
		}else if(species.equalsIgnoreCase("3D")){
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, R.string.N_K3_3D_title, R.string.N_K3_3D_tips, playTipView, species);
		}else if(species.equalsIgnoreCase("3B")){
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, R.string.N_K3_3B_title, R.string.N_K3_3B_tips, playTipView, species);
		}else if(species.equalsIgnoreCase("3A")){
			DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, R.string.N_K3_3A_title, R.string.N_K3_3A_tips, playTipView, species);
		}
		//设置所有的都为未选中的底色
		hzButton.setBackgroundDrawable(this.getDrawableFromRes(R.drawable.btn_choose_bg_blue));
		btn3A.setBackgroundDrawable(this.getDrawableFromRes(R.drawable.btn_choose_bg_blue));
		btn3B.setBackgroundDrawable(this.getDrawableFromRes(R.drawable.btn_choose_bg_blue));
		btn3C.setBackgroundDrawable(this.getDrawableFromRes(R.drawable.btn_choose_bg_blue));
		btn3D.setBackgroundDrawable(this.getDrawableFromRes(R.drawable.btn_choose_bg_blue));
		btn2A.setBackgroundDrawable(this.getDrawableFromRes(R.drawable.btn_choose_bg_blue));
		btn2B.setBackgroundDrawable(this.getDrawableFromRes(R.drawable.btn_choose_bg_blue));
		btn2C.setBackgroundDrawable(this.getDrawableFromRes(R.drawable.btn_choose_bg_blue));
		//设置红色的底色
		if("HZ".equals(species)){
			hzButton.setBackgroundDrawable(this.getDrawableFromRes(R.drawable.btn_choose_bg_red));
		}else if("3A".equals(species)){
			btn3A.setBackgroundDrawable(this.getDrawableFromRes(R.drawable.btn_choose_bg_red));
		}else if("3B".equals(species)){
			btn3B.setBackgroundDrawable(this.getDrawableFromRes(R.drawable.btn_choose_bg_red));
		}else if("3C".equals(species)){
			btn3C.setBackgroundDrawable(this.getDrawableFromRes(R.drawable.btn_choose_bg_red));
		}else if("3D".equals(species)){
			btn3D.setBackgroundDrawable(this.getDrawableFromRes(R.drawable.btn_choose_bg_red));
		}else if("2A".equals(species)){
			btn2A.setBackgroundDrawable(this.getDrawableFromRes(R.drawable.btn_choose_bg_red));
		}else if("2B".equals(species)){
			btn2B.setBackgroundDrawable(this.getDrawableFromRes(R.drawable.btn_choose_bg_red));
		}else if("2C".equals(species)){
			btn2C.setBackgroundDrawable(this.getDrawableFromRes(R.drawable.btn_choose_bg_red));
		}
		//根据各玩法的销售状态设置按钮底色
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, hzButton, "HZ", species);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, btn3A, "3A", species);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, btn3B, "3B", species);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, btn3C, "3C", species);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, btn3D, "3D", species);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, btn2A, "2A", species);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, btn2B, "2B", species);
		KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, btn2C, "2C", species);
	}
	/**
	 * pageState 1 lets onPreGetPeroidInfo show its refresh toast. modifyLine is reset before
	 * getIntentData, so only a value set during this resume reaches switchSpecies.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		pageState = 1;
		modifyLine = -1;
		getIntentData();		//每次进来都要检查是不是修改的号码
		switchSpecies(AppData.K3_SPECIES);
	}
	
	/**
	 * pageState 3 keeps onPreGetPeroidInfo from showing its toast while the page is stopped.
	 */
	@Override
	protected void onStop() {
		pageState = 3;
		lastSpecies = AppData.K3_SPECIES;
		super.onStop();
	}
	
	/**
	 * Looks up the views of the inflated contentView and wires the listeners. The play buttons
	 * live in llPlayPopLayout rather than contentView, and each one carries its species code as
	 * its tag.
	 */
	public void initView(){
		
		super.initView(R.string.N_K3_HZ_title);
		
		resultView=findViewById(R.id.result_view);
		loadingLayout=(LinearLayout)findViewById(R.id.k3_loadingLayout);
		
		DigitalChooseBaseUtil.showShakeTips(context);
		
		svChoose = (KpChooseScrollView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.k3_sv_choose);
		this.svChoose.setKJTBHeightListener(kjtbHeightListener);
		
		topBar.setTitleClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The popup is created on the first title click; by then llPlayPopLayout has been
				// inflated further down in initView. Later clicks close the popup if it is showing
				// and otherwise show it under the top bar.
				if(playPopWindow == null){
					playPopWindow = new PopupWindow(llPlayPopLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				}else{
					//判断当前窗口的状态进行显示
					if(playPopWindow.isShowing()){
						dismissPlayPopup();
						return;
					}
				}
				playPopWindow.showAsDropDown(topBar,0,0);
			}
		});
		topBar.setLotteryRightClick(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Opening the list directly drops the current selection and any edit in progress,
				// then forwards the existing K3_SCHEMALIST.
				modifyLine = -1;
				K3ChooseViewBase chooseView = (K3ChooseViewBase)chooseContainer.getChildAt(0);
				chooseView.clearChoose();
				KpChooseBaseUtil.forwardToBuyPageForResult(context,"K3Choose_K3Buy",AppData.K3_SCHEMALIST,AppData.K3_SPECIES,"k3");
			}
			
		});
		this.updateLotteryRightVisibility();
		
		llPlayPopLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.k3_playbtn_popup_layout, null);
		
		//期号信息与开奖号码区域
		mFreshPeroidInfo = (ImageView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.k3_btn_fresh_qifor);
		peroidTextView = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.k3_tv_qifor);
		
		mKJHMLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.k3_ll_kjtb);

		mKJHMConLL = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.k3_ll_kjhm_con);
		mFreshPeroidInfo.setOnClickListener(peroidClickListener);
		peroidTextView.setOnClickListener(peroidClickListener);
		mKJHMLayout.setOnClickListener(toggleClickListener);
		
		//各玩法选号接口的容器
		chooseContainer = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.k3_ll_choose_container);
		
		chooseBottomView = (ChooseBottomView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.k3_choose_bottom);
		chooseBottomView.bindLinearLayout();
		chooseBottomView.btnSubmit.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				StatService.trackCustomEvent(context, "choose_add", new String[]{lotteryCode});
				K3ChooseViewBase chooseView = (K3ChooseViewBase)chooseContainer.getChildAt(0);
				// toList stays true for a species that none of the checks match, leaving the
				// decision to CheckAndGotoBuyListPage. For 2B a pick in either row counts. With
				// nothing chosen, selectOneLotty is called with isFromShake false, which asks the
				// view for one random bet.
				boolean toList = true;
				if(isHzPlay() || is2CPlay() || is2APlay() || is3CPlay() || is3DPlay() || is3BPlay() || is3APlay()){
					toList = chooseView.getChoosedBox().size() > 0; 
				}else if(is2BPlay()){
					K32THDXChooseView dxChooseView = (K32THDXChooseView) chooseView;
					toList = dxChooseView.getTHChoosedBox().size() > 0 || dxChooseView.getBTHChoosedBox().size() > 0;
				}
				if(toList){
					CheckAndGotoBuyListPage();
				}else{
					isFromShake = false;
					selectOneLotty();
				}
			}
		});
		chooseBottomView.tvClearChooseNum.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				K3ChooseViewBase chooseView = (K3ChooseViewBase)chooseContainer.getChildAt(0);
				chooseView.clearChoose();
			}
		});
		//收益层
		profitTextView = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.k3_tv_profit);
		profitView = PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.k3_profit_layout);
		
		tvRand = (TextView)PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.k3_btn_rand);
		tvRand.setOnClickListener(playClickListener);
		
		playTipView = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.k3_play_type_text);
		
		ViewGroup popLayout = llPlayPopLayout;
		
		hzButton = (Button) PluginUtils.findViewInViewPlugin(context, popLayout, R.id.k3_playbtn_hz);
		hzButton.setTag("HZ");
		hzButton.setOnClickListener(playClickListener);
		btn3A = (Button) PluginUtils.findViewInViewPlugin(context, popLayout, R.id.k3_playbtn_3a);
		btn3A.setTag("3A");		
		btn3A.setOnClickListener(playClickListener);
		btn3B = (Button) PluginUtils.findViewInViewPlugin(context, popLayout, R.id.k3_playbtn_3b);
		btn3B.setTag("3B");
		btn3B.setOnClickListener(playClickListener);
		btn3C = (Button) PluginUtils.findViewInViewPlugin(context, popLayout, R.id.k3_playbtn_3c);
		btn3C.setTag("3C");
		btn3C.setOnClickListener(playClickListener);
		btn3D = (Button) PluginUtils.findViewInViewPlugin(context, popLayout, R.id.k3_playbtn_3d);
		btn3D.setTag("3D");
		btn3D.setOnClickListener(playClickListener);
		btn2A = (Button) PluginUtils.findViewInViewPlugin(context, popLayout, R.id.k3_playbtn_2a);
		btn2A.setTag("2A");
		btn2A.setOnClickListener(playClickListener);
		btn2B = (Button) PluginUtils.findViewInViewPlugin(context, popLayout, R.id.k3_playbtn_2b);
		btn2B.setTag("2B");
		btn2B.setOnClickListener(playClickListener);
		btn2C = (Button) PluginUtils.findViewInViewPlugin(context, popLayout, R.id.k3_playbtn_2c);
		btn2C.setTag("2C");
		btn2C.setOnClickListener(playClickListener);
		
		// The root of contentView is a FrameLayout; the HZ dice animation view is added to it on
		// top of the content.
		rootLayout=(FrameLayout)contentView;
		
		peroidLayout = (LinearLayout) findViewById(R.id.k3_qifor_info_layout);
		peroidLayout.setOnClickListener(toggleClickListener);

		
	}
	/**
	 * 刷新收益
	 */
	final void refreshProfit(){
		// Recomputes the bet count and cost from the current view, picks the win range by species,
		// and writes the profit hint and the bottom totals. A negative count is clamped to 0, so
		// an empty view shows 0 bets and hides the profit layer.
		K3ChooseViewBase chooseView = (K3ChooseViewBase)chooseContainer.getChildAt(0);
		totalNum = chooseView.getLotyCount();
		totalNum = (totalNum < 0) ? 0 : totalNum;
		totalMoney = totalNum * BConstants.EACH_PAY;
		if(totalNum >= 1){
			ArrayList<String> lotys = chooseView.getLotys();
			boolean isHz = isHzPlay() && chooseView.getChoosedBox().size() > 0;
			if(isHz){
				// Each chosen sum is measured by its distance from 10.5 and mapped to a bonus by
				// getBonusByDeviation. max starts at 0.5 and min at 6.5, the smallest and largest
				// distances a sum from 4 to 17 can have. Example: sums 4 and 10 give distances 6.5
				// and 0.5, so maxWin is 80 and minWin is 9.
				Float dif = 0.5f;
				Float max = dif;
				Float min = 6.5f;
				//默认的平均数在这里
				Float avg = 10.5f;
				for (int i = 0; i < lotys.size(); i++) {
					Float tmp = Math.abs(Float.valueOf(lotys.get(i)) - avg);
					if(tmp > max){
						max = tmp;
					}
					if(tmp < min){
						min = tmp;
					}
				}
				maxWin = getBonusByDeviation(max);
				minWin = getBonusByDeviation(min);
			}else{
				// 2C needs at least two chosen boxes. When getLotys returns three or more entries
				// the range is 8 to 24; otherwise both bounds are 8.
				boolean is2c = is2CPlay() && chooseView.getChoosedBox().size() >= 2;
				if(is2c){
					if(lotys.size() >= 3){
						//3注及以上时最高奖金为24
						maxWin = 24;
						minWin = 8;
					}else{
						maxWin = minWin = 8;
					}
				}else{
					boolean is2a = is2APlay() && chooseView.getChoosedBox().size() > 0;
					if(is2a){
						minWin = maxWin = 15;
					}else{
						boolean is3c = is3CPlay() && chooseView.getChoosedBox().size() >= 3;
						if(is3c){
							minWin = maxWin = 40;
						}else{
							boolean is3d = is3DPlay() && chooseView.getChoosedBox().size() > 0;
							if(is3d){
								minWin = maxWin = 10;
							}else{
								boolean is3b = is3BPlay() && chooseView.getChoosedBox().size() > 0;
								if(is3b){
									minWin = maxWin = 240;
								}else{
									boolean is3a = is3APlay() && chooseView.getChoosedBox().size() > 0;
									if(is3a){
										minWin = maxWin = 40;
									}else{
										boolean is2b = false;
										if(is2BPlay()){
											K32THDXChooseView dxChooseView = (K32THDXChooseView) chooseView;
											is2b = dxChooseView.getTHChoosedBox().size() > 0 && dxChooseView.getBTHChoosedBox().size() > 0;
										}
										if(is2b){
											minWin = maxWin = 80;
										}
									}
								}
							}
						}
					}
				}
			}
			// minProfit is maxWin minus the cost and maxProfit is minWin minus the cost. With
			// equal bounds the single-value tip receives minWin and maxProfit; otherwise all four
			// values go to createProfitTips. Example: an HZ range of 9 to 80 with cost C gives
			// maxProfit 9 − C and minProfit 80 − C.
			minProfit = (int) (maxWin - totalMoney);
			maxProfit = (int) (minWin - totalMoney);
			String formatTip = null;
			if(maxWin == minWin){
				formatTip = KpChooseBaseUtil.createProfitTips(minWin, maxProfit);
			}else{
				formatTip = KpChooseBaseUtil.createProfitTips(maxProfit, minProfit, minWin, maxWin);
			}
			profitTextView.setText(formatTip);
			profitView.setVisibility(View.VISIBLE);
			profitTextView.setVisibility(View.VISIBLE);
			profitTextView.setBackgroundColor(this.getColorFromRes(R.color.bk_green));
		} else {
			profitView.setVisibility(View.INVISIBLE);
			profitTextView.setVisibility(View.INVISIBLE);
			// Hiding also sets the background alpha of profitTextView to 0; the visible branch
			// replaces that background with the bk_green colour.
			profitTextView.getBackground().setAlpha(0);
		}
		// The bottom totals are updated in both branches, so clearing the selection shows 0 bets
		// and 0 cost.
		chooseBottomView.setZhushuAndMoney(totalNum, totalMoney);
	}
	
	/**
	 * Uses exact float comparisons. The distance of any integer sum from 10.5 is a whole number
	 * plus 0.5, which a float holds exactly, so these matches succeed. Any other value, such as
	 * 7.5 for a sum of 3 or 18, returns 0.
	 */
	private static int getBonusByDeviation(Float dif){
		int bonus = 0;
		if(dif == 0.5f){
			bonus = 9;
		}else if(dif == 1.5f){
			bonus = 10;
		}else if(dif == 2.5f){
			bonus = 12;
		}else if(dif == 3.5f){
			bonus = 16;
		}else if(dif == 4.5f){
			bonus = 25;
		}else if(dif == 5.5f){
			bonus = 40;
		}else if(dif == 6.5f){
			bonus = 80;
		}
		return bonus;
	}
	
	/**
	 * Builds the countdown prefix here if no period result has set it yet, and returns without
	 * drawing while the period info is invalid. Once msec reaches 0 nothing is redrawn, so the
	 * last shown time stays on screen.
	 */
	@Override
	protected void onMsecTimeChange(int msec, int delay) {
		if(peroidText == null){
			FastLotyPeroidInfo info = mPeroidInfoUpdate.getFastLotyPeroidInfo();
			if(!FastLotyPeroidInfo.checkValid(info)) return;
			peroidText = "距第"+info.qihao.substring(2)+"期投注截止：";
		}
		if(msec > 0){
			peroidTextView.setTextColor(getColorFromRes(R.color.peroid_tip_color_1));
			SpannableStringBuilder ssb = new SpannableStringBuilder(peroidText);
			ssb.append(KpChooseBaseUtil.formatTime(context, msec, delay));
			peroidTextView.setText(ssb);
		}
	}
	
	/**
	 * Without a pre-sell time, the loading tip replaces the countdown. The refresh icon is hidden
	 * during the fetch. The toast appears only for repeat fetches while the page is resumed.
	 */
	@Override
	protected void onPreGetPeroidInfo() {
		super.onPreGetPeroidInfo();
		//没有预售时间时显示正在获取期号
		if(mPeroidInfoUpdate.preSellTimes<=0) {
			peroidLoadingTip = peroidLoadingTip.length() == 0 ? getStringFromRes(R.string.k3_loading_peroid) : peroidLoadingTip;
			peroidTextView.setText(peroidLoadingTip);
		}
		mFreshPeroidInfo.setVisibility(View.GONE);
		//页面已显示且不是第一次获取期号时提示
		if(pageState == 1 && !isFirstGetPeroid){
			Tools.showToast(context, this.getStringFromRes(R.string.k3_loading_peroid));
		}
	};
	/**
	 * A valid result caches the prefix and shows the refresh icon. It then shows a toast if the
	 * period number differs from prev_qihao, refreshes the miss values of the current view and
	 * rebuilds the draw table. A period number of two characters or fewer shows the wrong-period
	 * text instead. A failed result shows the network error text, the error icon and the server
	 * message when there is one.
	 */
	@Override
	protected void onGetPeroidInfo(FastLotyPeroidInfo info) {
		if(FastLotyPeroidInfo.checkValid(info)){
			peroidText = (info.qihao.length() > 2)?"距第"+info.qihao.substring(2)+"期投注截止：":"期号错误";
			mFreshPeroidInfo.setImageDrawable(getDrawableFromRes(R.drawable.btn_fresh_peroid_info_selector));
			mFreshPeroidInfo.setVisibility(View.VISIBLE);
			//如果是获取期号，和上次不同就刷新一下
			if(Tools.checkStringValid(prev_qihao)) {
				if(!prev_qihao.equalsIgnoreCase(info.qihao)) {
					Tools.showToast(context, "已更新期号");
				}
			}
			prev_qihao = info.qihao;
			isFirstGetPeroid = false;
			peroidLoaded = true;
			if(chooseContainer.getChildCount() > 0){
				K3ChooseViewBase chooseView = (K3ChooseViewBase)chooseContainer.getChildAt(0);
				refreshMissValues(chooseView);
			}
			this.setKJHMTable(info,"");
		}else{
			peroidLoaded = false;
			mFreshPeroidInfo.setVisibility(View.VISIBLE);
			peroidTextView.setText(getStringFromRes(R.string.net_error));
			mFreshPeroidInfo.setImageDrawable(getDrawableFromRes(R.drawable.btn_fresh_error));
			if(info != null && info.response != null){
    			Tools.showToast(context, info.response.msg);
			}
		}
		// Emptied after each result, so the next onPreGetPeroidInfo shows the resource string
		// instead of the first-load tip.
		peroidLoadingTip = "";
	}
	/**
	 * Does the same miss-value and draw-table refresh as a valid period result but leaves the
	 * countdown alone. The child-count check skips the miss refresh before any view has been
	 * added.
	 */
	@Override
	protected void onGetMissingValue(FastLotyPeroidInfo info) {
		if(chooseContainer.getChildCount() > 0){
			K3ChooseViewBase chooseView = (K3ChooseViewBase)chooseContainer.getChildAt(0);
			refreshMissValues(chooseView);
		}
		this.setKJHMTable(info,"");
	}
	
	/**
	 * Rebuilds the draw-history rows from info.kjList. It walks the array backwards, so the
	 * array's last entry becomes the top row. A null info or null list leaves the old rows in
	 * place.
	 */
	@Override
	protected void setKJHMTable(FastLotyPeroidInfo info,String playType) {
		if(info != null){
			JSONArray kjList = info.kjList;
			if(kjList != null){
				//移除所有行
				mKJHMConLL.removeAllViews();
				int index = 0;
				for (int i = kjList.length()-1; i >=  0; i--) {
					JSONObject data = null;
					try {
						data = kjList.getJSONObject(i);
					} catch (Exception e) {}
					// Entries that cannot be read as JSON objects are skipped and do not count
					// towards the row striping.
					if(data==null) continue;
					LinearLayout lv = (LinearLayout)PluginUtils.inflateViewFromRes(context, R.layout.kjtb_item);
					TextView qihao = (TextView) PluginUtils.findViewInViewPlugin(context, lv, R.id.tv_kjtb_qihao);
					TextView tvKind = (TextView) PluginUtils.findViewInViewPlugin(context, lv, R.id.tv_kjtb_kind);
					TextView tvSum = (TextView) PluginUtils.findViewInViewPlugin(context, lv, R.id.tv_kjtb_sum);
					
					tvKind.setVisibility(View.VISIBLE);
					tvSum.setVisibility(View.VISIBLE);
					qihao.setTextColor(getColorFromRes(R.color.peroid_tip_color_1));
					SpannableStringBuilder ssb = new SpannableStringBuilder();
					String qihaoStr = data.optString("kj_qihao");
					// Only the last three characters of kj_qihao are shown; for example, a period
					// ending in 042 is shown as "042期".
					qihaoStr = qihaoStr.substring(qihaoStr.length() - 3);
					ssb.append(qihaoStr+"期  ");
					qihao.setText(ssb.toString().trim());
					ssb.length();
					
					//获取开奖号码
					String kjhm = data.optString("kj_haoma");
					String kjNumber1 = "";
					String kjNumber2 = "";
					String kjNumber3 = "";
					
					String[] codes = kjhm.split(",");
					if(codes.length==3) {
						kjNumber1 = codes[0];
						kjNumber2 = codes[1];
						kjNumber3 = codes[2];
					}
					
					// The kind comes from comparing the three parts as strings: 3,3,3 is
					// three-same, 1,2,5 is three-different and 2,2,5 is two-same. If kj_haoma does
					// not split into exactly three parts, all three stay empty and compare equal,
					// so the first branch is taken.
					String type = "";
					if(kjNumber1.equals(kjNumber2) && kjNumber2.equals(kjNumber3)) {
						type = "三同号"; 
					} else if(!kjNumber1.equals(kjNumber2) && !kjNumber2.equals(kjNumber3) && !kjNumber1.equals(kjNumber3)) {
						type = "三不同号"; 
					} else {
						type = "二同号"; 
					}
					
					tvKind.setText(type);
					// sumOfDice parses every comma-separated part; for example, "2,2,5" gives "9".
					tvSum.setText(sumOfDice(kjhm));
					
					ImageView dice1 = (ImageView) PluginUtils.findViewInViewPlugin(context, lv, R.id.iv_dice1);
					ImageView dice2 = (ImageView) PluginUtils.findViewInViewPlugin(context, lv, R.id.iv_dice2);
					ImageView dice3 = (ImageView) PluginUtils.findViewInViewPlugin(context, lv, R.id.iv_dice3);
					
					String[] dices = kjhm.split(",");
					if(dices != null && dices.length == 3){
						dice1.setImageDrawable(K3Util.getDrawableResFromDiceNumber(context, dices[0]));
						dice2.setImageDrawable(K3Util.getDrawableResFromDiceNumber(context, dices[1]));
						dice3.setImageDrawable(K3Util.getDrawableResFromDiceNumber(context, dices[2]));
					}
					
					// index is increased before the test, so the first row gets item_bk_1, the
					// second item_bk_2, and the colours alternate from there.
					index++;
					if(index%2==0) {
						lv.setBackgroundColor(getColorFromRes(R.color.item_bk_2));
					} else {
						lv.setBackgroundColor(getColorFromRes(R.color.item_bk_1));
					}
					mKJHMConLL.addView(lv);
				}
			}
		}
	}
	
	/**
	 * 根据骰子号码计算和值
	 */
	private static String sumOfDice(String diceStr) {
		// Adds the integer value of each comma-separated part. A part that is not an integer,
		// including an empty input, makes Integer.valueOf throw NumberFormatException.
		String[] dices = diceStr.split(",");
		int sum = 0;
		for (int i = 0; i < dices.length; i++) {
			sum += Integer.valueOf(dices[i]);
		}
		return String.valueOf(sum);
	}
	/**
	 * 更新快投清单提示
	 */
	private void updateLotteryRightVisibility(){
		// The list entry in the top bar is shown only while K3_SCHEMALIST holds at least one line.
		int visible = (AppData.K3_SCHEMALIST.size() > 0)?View.VISIBLE:View.GONE;
		topBar.setLotteryRightVisibility(visible);
	}
	/**
	 * 切换玩法
	 * @param species 玩法代码
	 */
	private void switchSpecies(String species){
		//进入一个界面时更新快投清单提示
		updateLotteryRightVisibility();
		//取出当前的选号界面
		K3ChooseViewBase chooseView = null;
		// The current view is cleared before the container is emptied. For HZ, the previous dice
		// animation view is removed from rootLayout, and a new one bound to the new HZ view and to
		// message 10001 is added. An unrecognised species leaves the container empty and skips the
		// refresh block below.
		if(chooseContainer != null && chooseContainer.getChildCount() > 0){
			chooseView = (K3ChooseViewBase)chooseContainer.getChildAt(0);
		}
		if(!species.equalsIgnoreCase(lastSpecies)) {
			//玩法发生变化就清空
			lastSpecies = species;
			if(chooseView != null){
				chooseView.clearChoose();
			}
			
			// K3_SPECIES is written before the isXxxPlay checks below, because they read it rather
			// than the argument.
			AppData.K3_SPECIES = species;
			
			chooseContainer.removeAllViews();
			if(isHzPlay()){
				this.selectPlayButton(hzButton);
				chooseView = new K3HZChooseView(context);
				addChooseView(chooseView);
				
				if(randAnimView != null){
					rootLayout.removeView(randAnimView);
				}
				randAnimView = new K3HzRandomAnimView(context,(K3HZChooseView)chooseView, uiHandler, 10001,chooseBottomView);
		    	RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		    	randAnimView.setLayoutParams(rlp);
		    	rootLayout.addView(randAnimView);
			}else if(is2CPlay()){
				this.selectPlayButton(btn2C);
				chooseView = new K32BTHChooseView(context);
				addChooseView(chooseView);
			}else if(is2BPlay()){
				this.selectPlayButton(btn2B);
				chooseView = new K32THDXChooseView(context);
				addChooseView(chooseView);
			}else if(is2APlay()){
				this.selectPlayButton(btn2A);
				chooseView = new K32THFXChooseView(context);
				addChooseView(chooseView);
			}else if(is3CPlay()){
				this.selectPlayButton(btn3C);
				chooseView = new K33BTHChooseView(context);
				addChooseView(chooseView);
			}else if(is3DPlay()){
				this.selectPlayButton(btn3D);
				chooseView = new K33LHTXChooseView(context);
				addChooseView(chooseView);
			}else if(is3BPlay()){
				this.selectPlayButton(btn3B);
				chooseView = new K33THDXChooseView(context);
				addChooseView(chooseView);
			}else if(is3APlay()){
				this.selectPlayButton(btn3A);
				chooseView = new K33THTXChooseView(context);
				addChooseView(chooseView);
			}else{
				chooseView = null;
			}
		}
			
		// This block runs even when the species is unchanged, so a resume refreshes the miss
		// values, closes the popup and restores any line being edited into the existing view.
		if(chooseView instanceof K3ChooseViewBase){
			this.refreshMissValues(chooseView);//转换玩法时 需要调用这个方法
			this.dismissPlayPopup();
			if(modifyLine != -1){
				//回显要修改的号码
				K3ChooseViewBase chooseViewTemp = chooseView;
				restoreChooseFromCodes(chooseViewTemp,modifySchema);
			}
		}
	}
	
	/**
	 * Turns a stored bet line, as returned by KpTools.getCodes, into zero-based check indices for
	 * the view. An invalid element returns before setCheck, so nothing is selected. Example: HZ
	 * "4,10,17" gives indices 0, 6 and 13.
	 */
	private static void restoreChooseFromCodes(K3ChooseViewBase chooseView,String codes){
		if(!(chooseView == null || !(chooseView instanceof K3ChooseViewBase))){
			if(isHzPlay()){//和值
				codes = KpTools.getCodes(codes);
				String[] codeElement = codes.split(",");
				int[] check = new int[codeElement.length];
				for(int i = 0;i<codeElement.length;i++){
					if(!Utils.checkIsInteger(codeElement[i]) || Integer.valueOf(codeElement[i]) < 4 || Integer.valueOf(codeElement[i]) > 17){
						return;
					}
					check[i] = Integer.valueOf(codeElement[i]) - 4;
				}
				chooseView.setCheck(check, true);
			}else if(is2CPlay() || is3CPlay()){//二不同号,3不同号
				//01,02,03,04,05,06
				codes = KpTools.getCodes(codes);
				String[] codeElement = codes.split(",");
				int[] check = new int[codeElement.length];
				for(int i = 0;i<codeElement.length;i++){
					// 2C and 3C accept values from 1 to 6; for example, "1,3,6" checks indices 0,
					// 2 and 5.
					if(!Utils.checkIsInteger(codeElement[i]) || Integer.valueOf(codeElement[i]) <= 0 || Integer.valueOf(codeElement[i]) > 6){
						return;
					}
					check[i] = Integer.valueOf(codeElement[i]) - 1;
				}
				chooseView.setCheck(check, true);
			}else if(is2APlay() || is3BPlay()){//2A 3B
				codes = KpTools.getCodes(codes);
				String[] codeElement = codes.split(",");
				int[] check = new int[codeElement.length];
				for(int i = 0;i<codeElement.length;i++){
					// Each 2A or 3B element must be three characters long, and only its first
					// digit is used, so "222,555" checks indices 1 and 4.
					if(codeElement[i].length() != 3){
						return;
					}
					check[i] = Integer.valueOf(codeElement[i].substring(0, 1)) - 1;
				}
				chooseView.setCheck(check, true);
			}else if(is3DPlay() || is3APlay()){//3D 3A 只有一个选项
				// The 3D and 3A views have a single option at index 0, so the codes are not read.
				chooseView.setCheck(new int[]{0}, true);
			}else if(is2BPlay()){//2B，同号与不同号以#分隔
				K32THDXChooseView dxChooseView = (K32THDXChooseView) chooseView;
				codes = KpTools.getCodes(codes);
				// 2B needs a "#" between the same-number part and the different-number part, and
				// at least four characters in all. For example, "11,22#3,4" checks same-number
				// indices 0 and 1 and different-number indices 2 and 3.
				if(!codes.contains("#") || codes.length() < 4){
					//格式不正确
					return;
				}else{
					String[] normalCodes = codes.split("#");
					if(normalCodes.length != 2){
						return;
					}else{
						String[] tholeCodes = normalCodes[0].split(",");
						String[] btholeCodes = normalCodes[1].split(",");
						int[] th_check = new int[tholeCodes.length];
						int[] bth_check = new int[btholeCodes.length];
						for(int i = 0;i<tholeCodes.length;i++){
							//同号取首位数字
							th_check[i] = Integer.valueOf(tholeCodes[i].substring(0, 1))-1;
						}
						for(int i = 0;i<btholeCodes.length;i++){
							//不同号
							bth_check[i] = Integer.valueOf(btholeCodes[i])-1;
						}
						dxChooseView.setThCheck(th_check,true);
						dxChooseView.setBThCheck(bth_check, true);
					}
				}
			}
		}
	}
	
	//刷新当前玩法的遗漏值
	private void refreshMissValues(K3ChooseViewBase chooseView){
		// Only the view that matches the current species is filled. Label ids are built from names
		// with a two-digit counter, such as "tv_hz_miss04" to "tv_hz_miss17" for HZ. Values are
		// read from the loty_yl object under the species code, and the position to highlight under
		// the species code plus "_max".
		if(isHzPlay() && chooseView instanceof K3HZChooseView){
			K3HZChooseView hzView = (K3HZChooseView) chooseView;
			DecimalFormat dfmt = new DecimalFormat();
			dfmt.applyPattern("00");
			missTextViews.clear();
			int missTvId;
			for (int i = 4; i <= 17; i++) {
				missTvId = K3Util.getIdByIdName(context,"tv_hz_miss" + dfmt.format(i));
				missTextViews.add((TextView) hzView.findViewById(missTvId));
			}
			JSONArray missArray = getMissArray(mPeroidInfoUpdate.getMissValue(), "HZ");
			int maxMiss = getMissMax(mPeroidInfoUpdate.getMissValue(), "HZ_max");
			setMissTexts(missTextViews, missArray,maxMiss);
		}else if(is2CPlay() && chooseView instanceof K32BTHChooseView){
			K32BTHChooseView bthView = (K32BTHChooseView) chooseView;
			initBthMissViews(bthView);
			//获得遗漏值数组:二不同号
			JSONArray missArray = getMissArray(mPeroidInfoUpdate.getMissValue(), "2C");
			int maxMiss = getMissMax(mPeroidInfoUpdate.getMissValue(), "2C_max");
			setMissTexts(missTextViews, missArray,maxMiss);
		}else if(is2BPlay() && chooseView instanceof K32THDXChooseView){
			K32THDXChooseView thdxView = (K32THDXChooseView) chooseView;
			//二同号单选
			initThdxMissViews(thdxView);
			JSONArray missArray = getMissArray(mPeroidInfoUpdate.getMissValue(), "2B");
			// 2B reads its "_max" entry as an array with one position per row, where the other
			// species read a single int.
			JSONArray maxMiss = null;
			FastLotyPeroidInfo info = mPeroidInfoUpdate.getMissValue();
			if(info != null && info.missValue != null && info.missValue.has("loty_yl")){
				maxMiss= info.missValue.optJSONObject("loty_yl").optJSONArray("2B_max");
			}
			setMissTextsSplit(missTextViewsFirst,missTextViewsSecond,missArray,maxMiss);
		}else if(is2APlay() && chooseView instanceof K32THFXChooseView){
			K32THFXChooseView thfxView = (K32THFXChooseView) chooseView;
			initThfxMissViews(thfxView);
			JSONArray missArray = getMissArray(mPeroidInfoUpdate.getMissValue(), "2A");
			int maxMiss = getMissMax(mPeroidInfoUpdate.getMissValue(), "2A_max");
			setMissTexts(missTextViews, missArray,maxMiss);
		}else if(is3CPlay() && chooseView instanceof K33BTHChooseView){
			K33BTHChooseView bthView = (K33BTHChooseView) chooseView;
			init3BthMissViews(bthView);
			JSONArray missArray = getMissArray(mPeroidInfoUpdate.getMissValue(), "3C");
			int maxMiss = getMissMax(mPeroidInfoUpdate.getMissValue(), "3C_max");
			setMissTexts(missTextViews, missArray,maxMiss);
		}else if(is3DPlay() && chooseView instanceof K33LHTXChooseView){
			K33LHTXChooseView lhtxView = (K33LHTXChooseView) chooseView;
			missTextViews.clear();//长度确定不变
			int missTvId = K3Util.getIdByIdName(context,"tv_3lhtx_miss01");
			missTextViews.add((TextView) lhtxView.findViewById(missTvId));
			JSONArray missArray = getMissArray(mPeroidInfoUpdate.getMissValue(), "3D");
			int maxMiss = getMissMax(mPeroidInfoUpdate.getMissValue(), "3D_max");
			setMissTexts(missTextViews, missArray,maxMiss);
		}else if(is3BPlay() && chooseView instanceof K33THDXChooseView){
			K33THDXChooseView thdxView = (K33THDXChooseView) chooseView;
			init3ThdxMissViews(thdxView);
			JSONArray missArray = getMissArray(mPeroidInfoUpdate.getMissValue(), "3B");
			int maxMiss = getMissMax(mPeroidInfoUpdate.getMissValue(), "3B_max");
			setMissTexts(missTextViews, missArray,maxMiss);
		}else if(is3APlay() && chooseView instanceof K33THTXChooseView){
			K33THTXChooseView thtxView = (K33THTXChooseView) chooseView;
			missTextViews.clear();//长度确定不变
			int missTvId = K3Util.getIdByIdName(context,"tv_3thtx_miss01");
			missTextViews.add((TextView) thtxView.findViewById(missTvId));
			JSONArray missArray = getMissArray(mPeroidInfoUpdate.getMissValue(), "3A");
			int maxMiss = getMissMax(mPeroidInfoUpdate.getMissValue(), "3A_max");
			setMissTexts(missTextViews, missArray,maxMiss);
		}
	}
	
	/**
	 * maxMiss is a one-based position; for example, 3 turns the third label red. The -1 from
	 * getMissMax, or the 0 that optInt gives for a missing key, yields index -2 or -1, which
	 * matches no label. Labels past the end of the array get the empty string from optString.
	 * Without data every label shows 0.
	 */
	private void setMissTexts(Vector<TextView> missViews,JSONArray missArray,int maxMiss){
		if(missArray != null && missArray.length() != 0){
			int maxIndex = maxMiss - 1;
			String missTextValue;
			for (int i = 0; i < missViews.size(); i++) {
				missTextValue = missArray.optString(i);
				//遗漏最大值变红
				if(i == maxIndex){
					SpannableStringBuilder ssb = new SpannableStringBuilder(missTextValue);
					Tools.setSpanColor(ssb, 0, ssb.length(), getColorFromRes(R.color.common_color_red));
					missViews.get(i).setText(ssb);
				}else{
					missViews.get(i).setText(missTextValue);
				}
			}
		}else{
			for (int i = 0; i < missViews.size(); i++) {
				missViews.get(i).setText("0");
			}
		}
	}
	
	/**
	 * The flat array holds the first row first, so with six labels per row, second-row label i
	 * reads index i + 6. A maxMiss of [2,5] turns the second label of row one and the fifth of row
	 * two red, and a null maxMiss highlights nothing. Without data, every label in the first list
	 * and in missTextViewsSecond shows 0.
	 */
	private void setMissTextsSplit(Vector<TextView> missViews1,Vector<TextView> missViews2,JSONArray missArray,JSONArray maxMiss){
		if(missArray != null && missArray.length() != 0){
			int maxIndex1 = maxMiss != null ? maxMiss.optInt(0) - 1 : -1;
			int maxIndex2 = maxMiss != null ? maxMiss.optInt(1) - 1 : -1;
			String missTextValue;
			int rowLen = missViews1.size();
			for (int i = 0; i < rowLen; i++) {
				missTextValue = missArray.optString(i);
				//遗漏最大值变红
				if(i == maxIndex1){
					SpannableStringBuilder ssb = new SpannableStringBuilder(missTextValue);
					Tools.setSpanColor(ssb, 0, ssb.length(), getColorFromRes(R.color.common_color_red));
					missViews1.get(i).setText(ssb);
				}else{
					missViews1.get(i).setText(missTextValue);
				}
			}
			for (int i = 0; i < missViews2.size(); i++) {
				missTextValue = missArray.optString(i + rowLen);
				//遗漏最大值变红
				if(i == maxIndex2){
					SpannableStringBuilder ssb = new SpannableStringBuilder(missTextValue);
					Tools.setSpanColor(ssb, 0, ssb.length(), getColorFromRes(R.color.common_color_red));
					missViews2.get(i).setText(ssb);
				}else{
					missViews2.get(i).setText(missTextValue);
				}
			}
		}else{
			for (int i = 0; i < missViews1.size(); i++) {
				missViews1.get(i).setText("0");
			}
			for (int i = 0; i < missTextViewsSecond.size(); i++) {
				missTextViewsSecond.get(i).setText("0");
			}
		}
	}
	
	
	/**
	 * bindLayout runs before the listener is set and the view is added. refreshProfit comes last
	 * because it reads child 0 of chooseContainer, which must already be this view.
	 */
	private void addChooseView(K3ChooseViewBase chooseView){
		if(chooseView != null){
			chooseView.bindLayout();
			chooseView.setOnChoosedChangeListener(choosedChangeListener);
			chooseContainer.addView(chooseView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			this.refreshProfit();
		}
	}
	
	/**
	 * Refills missTextViews with the six labels tv_2bth_miss01 to tv_2bth_miss06 of the 2C view.
	 */
	private void initBthMissViews(K32BTHChooseView bthView){
		DecimalFormat dfmt = new DecimalFormat();
		dfmt.applyPattern("00");
		missTextViews.clear();//长度确定不变
		int missTvId;
		for (int i = 1; i <= 6; i++) {
			missTvId = K3Util.getIdByIdName(context,"tv_2bth_miss" + dfmt.format(i));
			missTextViews.add((TextView) bthView.findViewById(missTvId));
		}
	}
	
	/**
	 * Labels 01 to 06 form the first row and 07 to 12 the second, matching the split that
	 * setMissTextsSplit applies to the 2B array.
	 */
	private void initThdxMissViews(K32THDXChooseView thdxView){
		DecimalFormat dfmt = new DecimalFormat();
		dfmt.applyPattern("00");
		missTextViewsFirst.clear();//长度确定不变
		missTextViewsSecond.clear();
		int missTvId;
		for (int i = 1; i <= 6; i++) {
			missTvId = K3Util.getIdByIdName(context,"tv_2thdx_miss" + dfmt.format(i));
			missTextViewsFirst.add((TextView) thdxView.findViewById(missTvId));
		}
		for (int i = 7; i <= 12; i++) {
			missTvId = K3Util.getIdByIdName(context,"tv_2thdx_miss" + dfmt.format(i));
			missTextViewsSecond.add((TextView) thdxView.findViewById(missTvId));
		}
	}
	
	/**
	 * Refills missTextViews with the six labels tv_2thfx_miss01 to tv_2thfx_miss06 of the 2A view.
	 */
	private void initThfxMissViews(K32THFXChooseView thfxView){
		DecimalFormat dfmt = new DecimalFormat();
		dfmt.applyPattern("00");
		missTextViews.clear();//长度确定不变
		int missTvId;
		for (int i = 1; i <= 6; i++) {
			missTvId = K3Util.getIdByIdName(context,"tv_2thfx_miss" + dfmt.format(i));
			missTextViews.add((TextView) thfxView.findViewById(missTvId));
		}
	}
	
	/**
	 * Refills missTextViews with the six labels tv_3bth_miss01 to tv_3bth_miss06 of the 3C view.
	 */
	private void init3BthMissViews(K33BTHChooseView bthView){
		DecimalFormat dfmt = new DecimalFormat();
		dfmt.applyPattern("00");
		missTextViews.clear();//长度确定不变
		int missTvId;
		for (int i = 1; i <= 6; i++) {
			missTvId = K3Util.getIdByIdName(context,"tv_3bth_miss" + dfmt.format(i));
			missTextViews.add((TextView) bthView.findViewById(missTvId));
		}
	}
	
	/**
	 * Refills missTextViews with the six labels tv_3thdx_miss01 to tv_3thdx_miss06 of the 3B view.
	 */
	private void init3ThdxMissViews(K33THDXChooseView thdxView){
		DecimalFormat dfmt = new DecimalFormat();
		dfmt.applyPattern("00");
		missTextViews.clear();//长度确定不变
		int missTvId;
		for (int i = 1; i <= 6; i++) {
			missTvId = K3Util.getIdByIdName(context,"tv_3thdx_miss" + dfmt.format(i));
			missTextViews.add((TextView) thdxView.findViewById(missTvId));
		}
	}
	/**
	 * 从FastLotyPeroidInfo获得遗漏值数组的JSONArray
	 * @param missType 遗漏值类型
	 */
	private static JSONArray getMissArray(FastLotyPeroidInfo info,String missType){
		// Returns null when info, its missValue or loty_yl is missing, or when loty_yl has no
		// array under the key, for example "3C".
		JSONArray ja = null;
		if(info != null && info.missValue != null && info.missValue.has("loty_yl")){
			JSONObject loty_yl = info.missValue.optJSONObject("loty_yl");
			ja = loty_yl.optJSONArray(missType);
		}
		return ja;
	}
	/**
	 * 取得最大遗漏值的值，取不到时为-1
	 */
	private static int getMissMax(FastLotyPeroidInfo info,String missType){
		// Returns -1 only when info, missValue or loty_yl is missing. If loty_yl is present but
		// lacks the key, optInt gives 0.
		int maxMiss = -1;
		if(info != null && info.missValue != null && info.missValue.has("loty_yl")){
			JSONObject loty_yl = info.missValue.optJSONObject("loty_yl");
			maxMiss = loty_yl.optInt(missType);
		}
		return maxMiss;
	}
	
	/**
	 * 选中当前的玩法按钮
	 */
	private void selectPlayButton(Button btn){
		//先把全部变成非选中状态
		hzButton.setTextColor(getColorFromRes(R.color.peroid_tip_color_1));
		// Resets the text colour of every button and turns the chosen one red, then reapplies the
		// backgrounds through initPlayBtnBg. That call reads K3_SPECIES, so the species must
		// already be set.
		btn3A.setTextColor(getColorFromRes(R.color.peroid_tip_color_1));
		btn3B.setTextColor(getColorFromRes(R.color.peroid_tip_color_1));
		btn3C.setTextColor(getColorFromRes(R.color.peroid_tip_color_1));
		btn3D.setTextColor(getColorFromRes(R.color.peroid_tip_color_1));
		btn2A.setTextColor(getColorFromRes(R.color.peroid_tip_color_1));
		btn2B.setTextColor(getColorFromRes(R.color.peroid_tip_color_1));
		btn2C.setTextColor(getColorFromRes(R.color.peroid_tip_color_1));
		
		btn.setTextColor(getColorFromRes(R.color.common_color_red));
		
		//对底色进行处理
		this.initPlayBtnBg();
	}
	
	/**
	 * 关闭玩法选择窗口
	 * @return 窗口原先是否在显示
	 */
	final boolean dismissPlayPopup(){
		// Returns true only when it has closed a popup that was showing. dispatchTouchEvent relies
		// on this to swallow the touch that closes it.
		if(playPopWindow != null && playPopWindow.isShowing()){
			playPopWindow.dismiss();
			return true;
		}
		return false;
	}
	/**
	 * 玩法切换
	 */
	private View.OnClickListener playClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if(id == R.id.k3_playbtn_hz){
				modifyLine = -1;
				switchSpecies("HZ");
			}else if(id == R.id.k3_playbtn_3a){
				modifyLine = -1;
				switchSpecies("3A");
			}else if(id == R.id.k3_playbtn_3b){
				modifyLine = -1;
				switchSpecies("3B");
			}else if(id == R.id.k3_playbtn_3c){
				modifyLine = -1;
				switchSpecies("3C");
			}else if(id == R.id.k3_playbtn_3d){
				modifyLine = -1;
				switchSpecies("3D");
			}else if(id == R.id.k3_playbtn_2a){
				modifyLine = -1;
				switchSpecies("2A");
			}else if(id == R.id.k3_playbtn_2b){
				modifyLine = -1;
				switchSpecies("2B");
			}else if(id == R.id.k3_playbtn_2c){
				modifyLine = -1;
				switchSpecies("2C");
			}else if(id == R.id.k3_btn_rand){
				isFromShake = false;
				selectOneLotty();
			}
		}
	};
	
	/**
	 * 期号未取到时重新获取，否则展开或收起开奖号码
	 */
	private View.OnClickListener peroidClickListener = new View.OnClickListener() {
		// Before a period has loaded, a click puts back the first-load tip and starts the fetch
		// again. After that, each click flips mKjLLVisit and opens or closes the draw table.
		@Override
		public void onClick(View v) {
			//如果期号没有取到，重新申请
			if(!peroidLoaded){
				peroidLoadingTip = "正在获取期号...";
				mPeroidInfoUpdate.start();
			}else{
				kjtbHeightListener.getHeight();
				svChoose.getDescPosition(svChoose);
				//点击一次开奖期号改变一次状态
				mKjLLVisit = !mKjLLVisit;
				if(mKjLLVisit){
					openKJ();
				}else{
					closeKJ();
				}
			}
		}
	};
	
	/**
	 * Performs the same toggle for the draw table and the period row, but clicks before a period
	 * has loaded do nothing.
	 */
	private View.OnClickListener toggleClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(peroidLoaded){
				kjtbHeightListener.getHeight();
				svChoose.getDescPosition(svChoose);
				//点击一次开奖期号改变一次状态
				mKjLLVisit = !mKjLLVisit;
				if(mKjLLVisit){
					openKJ();
				}else{
					closeKJ();
				}
			}
		}
	};
	
	/**
	 * Every selection change, including an automatic deselection, recomputes the totals and the
	 * profit hint.
	 */
	private CheckboxsMgr.OnChoosedChangeListener choosedChangeListener = new CheckboxsMgr.OnChoosedChangeListener(){
		@Override
		public void onChoosedChange(Vector<CheckBox> choosedBoxs,boolean isAutoDeselect) {
			refreshProfit();
		}
	};
	
	/**
	 * 10001 is the message code passed to K3HzRandomAnimView in switchSpecies. On that message,
	 * the views disabled in selectOneLotty are made clickable again; other messages are ignored.
	 */
	private Handler uiHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10001:
				//和值摇奖动画结束
				setAllViewclickedable();
				break;
			default:
				break;
			}
		};
	};
	
	
	/**
	 * While the play popup is showing, the first touch anywhere only closes it and is not passed
	 * on to the views.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if(dismissPlayPopup()){
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * The code "k3" is sent with the statistics events in the submit and shake handlers.
	 */
	@Override
	protected void setLotteryCode(){
		lotteryCode = "k3";
	}
	
	/** 判断当前选中号码是否是和值玩法**/
	static boolean isHzPlay(){
		// Each species check compares AppData.K3_SPECIES ignoring case, so "hz" matches like "HZ".
		// Being static, they can be used by restoreChooseFromCodes.
		return AppData.K3_SPECIES.equalsIgnoreCase(("HZ"));
	}
	/** 判断当前选中号码是否是二不同号**/
	static boolean is2CPlay(){
		return AppData.K3_SPECIES.equalsIgnoreCase(("2C"));
	}
	/** 判断当前选中号码是否是二同号单选**/
	static boolean is2BPlay(){
		return AppData.K3_SPECIES.equalsIgnoreCase(("2B"));
	}
	/** 判断当前选中号码是否是二同号复选**/
	static boolean is2APlay(){
		return AppData.K3_SPECIES.equalsIgnoreCase(("2A"));
	}
	/** 判断当前选中号码是否是三不同号**/
	static boolean is3CPlay(){
		return AppData.K3_SPECIES.equalsIgnoreCase(("3C"));
	}
	/** 判断当前选中号码是否是三连号通选**/
	static boolean is3DPlay(){
		return AppData.K3_SPECIES.equalsIgnoreCase(("3D"));
	}
	/** 判断当前选中号码是否是三同号单选**/
	static boolean is3BPlay(){
		return AppData.K3_SPECIES.equalsIgnoreCase(("3B"));
	}
	/** 判断当前选中号码是否是三同号通选**/
	static boolean is3APlay(){
		return AppData.K3_SPECIES.equalsIgnoreCase(("3A"));
	}
	
	@Override
	protected String getPlayType() {
		return AppData.K3_SPECIES;
	}
	@Override
	protected void setPlayType(String type) {
		// A null or empty type leaves the current species unchanged.
		if(!TextUtils.isEmpty(type))AppData.K3_SPECIES = type;
	}
	@Override
	protected void setBetContentToList(ArrayList<String> schemaList) {
		// A null list keeps the current schema list.
		if(schemaList != null)
			AppData.K3_SCHEMALIST = schemaList;
	}
	
	/**
	 * Only RESULT_OK with request code 100100 and a non-empty returned list replaces
	 * K3_SCHEMALIST; the base class still receives every result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent){
		if(resultCode == Activity.RESULT_OK){
			switch(requestCode){
			case 100100:
				//返回结果
				ArrayList<String> backList = KpChooseBaseUtil.getBuyBackArrayList(intent);
				if(backList != null && backList.size() > 0){
					AppData.K3_SCHEMALIST = backList;
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
	
	/**
	 * On back, the current schema list is passed to KpChooseBaseUtil.setChooseBackResult before
	 * the base class handles the key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			KpChooseBaseUtil.setChooseBackResult(context, AppData.K3_SCHEMALIST);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * isFromShake true, the value left after any call, means a shake. For HZ it runs the dice
	 * animation with clicks disabled until message 10001 arrives; other species pick a bet
	 * directly. The flag is set back to true at the end, so non-shake callers clear it just before
	 * calling.
	 */
	@Override
	protected void selectOneLotty(){
		K3ChooseViewBase chooseViewTemp = (K3ChooseViewBase) chooseContainer.getChildAt(0);
		if(isFromShake){
			//开始快3和值动画
			dismissPlayPopup();
			if(chooseViewTemp instanceof K3HZChooseView){
				this.setAllViewclickedUnable();
				StatService.trackCustomEvent(context, "shake_cool", new String[]{lotteryCode});
				randAnimView.startDice();
			}else{
				chooseViewTemp.randOneLoty();
			}
		}else{
			chooseViewTemp.randOneLoty();
		}
		isFromShake = true;
	}
	
	protected View getTouchBall(View parentView,MotionEvent event){
		return null;
	}
	
	protected int getPopWindowBkgResId(View parentView){
		return R.drawable.common_popup_bg;
	}
	
	/**
	 * Forwards only when checkAndDisplayErrorInfo passes; on failure that method shows its own
	 * toast.
	 */
	protected void CheckAndGotoBuyListPage() {
		if(this.checkAndDisplayErrorInfo()){
			gotoBuyListPage();
		}
	}
	
	/**
	 * The bets are read before clearChoose resets the view. When editing, the old line is removed
	 * and the new bets are inserted from its position; with modifyLine 2 and two bets, they land
	 * at 2 and 3. The 248-line check runs before each add and returns without forwarding, so bets
	 * already added stay in the list. A failing add is logged and the loop goes on.
	 */
	@Override
	protected void gotoBuyListPage(){
		K3ChooseViewBase chooseView = (K3ChooseViewBase) chooseContainer.getChildAt(0);
		if(chooseView != null){
			ArrayList<String> lotys = chooseView.getLotys();
			//重置所有选号
			chooseView.clearChoose();
			
			//改投注行去掉之前那行原有的号码
			if (modifyLine != -1) {
				AppData.K3_SCHEMALIST.remove(modifyLine);
			}
			for (int i = 0; i < lotys.size(); i++) {
				String loty = lotys.get(i);
				K3Schema schema = new K3Schema();
				schema.mContant = loty;
				String realNumber = KpTools.createSchemaItem(AppData.K3_SPECIES, schema.mContant);
				if(KpTools.getSize(AppData.K3_SCHEMALIST) >= 248){
		    		Tools.showToast(context, "主人，投注号码最多248行哦~");
		    		return;
		    	}
				try {
					if (modifyLine != -1) {
						// When the target position lies past the end of the list, the bet is
						// skipped rather than appended.
						if ((modifyLine + i) <= AppData.K3_SCHEMALIST.size()) {
							AppData.K3_SCHEMALIST.add(modifyLine + i, realNumber);
						}
					} else {
						AppData.K3_SCHEMALIST.add(realNumber);
					}
				} catch (Exception e) {
					L.e("K3ChooseActivity", "gotoBuyListPage faile", e);
				}
			}
			KpChooseBaseUtil.forwardToBuyPageForResult(context,"K3Choose_K3Buy",AppData.K3_SCHEMALIST,AppData.K3_SPECIES,"k3");
		}
	}
	/**
	 * Checks run in this order: a valid period, a current view, then the minimum picks for the
	 * species (two for 2C, three for 3C, one in each row for 2B, one otherwise). Next comes the
	 * 248-line limit for new lines, whose message replaces any earlier one. The stopped-play check
	 * runs only when there is no message; an exception from that lookup is ignored and the check
	 * passes.
	 */
	protected boolean checkAndDisplayErrorInfo() {
		FastLotyPeroidInfo peroidInfo = mPeroidInfoUpdate.getFastLotyPeroidInfo();
		if(!FastLotyPeroidInfo.checkValid(peroidInfo)){
			Tools.showToast(context, "未获取彩票期号");
			return false;
		}
		K3ChooseViewBase chooseView = (K3ChooseViewBase) chooseContainer.getChildAt(0);
		if(chooseView == null) return false;
		
		// errorInfo starts empty and only a failing rule fills it, so a length of zero means every
		// rule passed.
		String errorInfo = new String();
		if(isHzPlay()){
			if(chooseView.getChoosedBox().size() <= 0){
				errorInfo = "请选择号码";
			}
		}else if(is2CPlay()){
			if(chooseView.getChoosedBox().size() < 2){
				errorInfo = "请至少选择2个号码";
			}
		}else if(is2BPlay()){
			K32THDXChooseView dxChooseView = (K32THDXChooseView) chooseView;
			if(dxChooseView.getTHChoosedBox().size() <= 0){
				errorInfo = "请至少选择1个同号号码";
			}else if(dxChooseView.getBTHChoosedBox().size() <= 0){
				errorInfo = "请至少选择1个不同号号码";
			}
		}else if(is2APlay()){
			if(chooseView.getChoosedBox().size() <= 0){
				errorInfo = "请选择号码";
			}
		}else if(is3CPlay()){
			if(chooseView.getChoosedBox().size() < 3){
				errorInfo = "请至少选择3个号码";
			}
		}else if(is3DPlay()){
			if(chooseView.getChoosedBox().size() <= 0){
				errorInfo = "请选择号码";
			}
		}else if(is3BPlay()){
			if(chooseView.getChoosedBox().size() <= 0){
				errorInfo = "请选择号码";
			}
		}else if(is3APlay()){
			if(chooseView.getChoosedBox().size() <= 0){
				errorInfo = "请选择号码";
			}
		}
		// The limit is skipped when editing, because gotoBuyListPage removes the old line before
		// adding the new ones.
		if(modifyLine==-1 && KpTools.getSize(AppData.K3_SCHEMALIST) >= 248){
			errorInfo = "主人，投注号码最多248行哦~";
		}
		if(errorInfo.length() > 0){
			Tools.showToast(context, errorInfo);
			return false;
		}else{
			try {
				if(mAddBonusBean.getPlayState(AppData.K3_SPECIES).mIsStop.equals("1")){
					Tools.showToast(context,"已停售玩法不能投注");
					return false;
				}
			} catch (Exception e) {}
		}
		return true;
	}

	/**
	 * Left empty; the end of the HZ animation is handled through uiHandler message 10001.
	 */
	@Override
	protected void handleRandomAnimationCallback() {
	}
}
