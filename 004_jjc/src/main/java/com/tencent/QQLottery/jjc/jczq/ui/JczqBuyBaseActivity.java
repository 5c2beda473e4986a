/*
 * Base screen for placing a bet on selected matches. onCreate reads the page bean from the intent,
 * then fills selectMatchList either from JczqChooseActivity.JCZQ_SHAMES or, when that list is
 * empty, from a network load. selectMatchList then drives the default pass types, the selection
 * limit, the count and bonus figures in setDgResult, the checks before betting, and the JSON
 * returned to the caller on back. Betting goes through checkBetParams, then startCouponBuy, whose
 * coupon dialog callbacks store or clear the coupon id and amount before calling startBuyOfNet.
 */
package com.tencent.QQLottery.jjc.jczq.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.logic.JCZQLogic;
import com.tencent.QQLottery.jjc.common.model.JczqBuyPageBean;
import com.tencent.QQLottery.jjc.common.network.JczqMatchAccessor;
import com.tencent.QQLottery.jjc.common.ui.base.SportsBuyBaseActivity;
import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.jjc.common.util.JjcConstants;
import com.tencent.QQLottery.model.JczqListEntity;
import com.tencent.QQLottery.model.JczqSchema;
import com.tencent.QQLottery.ui.CouponBet;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.cache.CacheUtils;
import com.tencent.pdk.plugin.utils.PluginUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public abstract class JczqBuyBaseActivity extends SportsBuyBaseActivity {

	/**
	 * Parsed in getIntentData; when parsing yields null, selectPlay falls back to "hhgg", beishu
	 * to "1", and guoguan stays null.
	 */
	protected JczqBuyPageBean jczqBuyPageBean;
	protected String[] guoguan;
	protected String beishu;
	protected String selectPlay;
	/**
	 * Per-unit bonus bounds from setDgResult; bonusValue and bonusValueMin are these times
	 * multiValue times 2, e.g. 3.5 with a multiple of 4 gives 28.
	 */
	protected double originalBonusValue=0;
	protected double originalBonusValueMin=0;
	protected double bonusValue = 0d;
	protected double bonusValueMin = 0d;
	protected CouponBet couponBet;
	/**
	 * Matches that carry selections; its size sets the maximum pass type, the minimum-match check
	 * and the selection limit.
	 */
	protected ArrayList<JczqSchema> selectMatchList = new ArrayList<JczqSchema>();
	
	// 拉取比赛列表的网络回调
	// Not named netHandler: the subclasses send their orders through SportsBuyBaseActivity.netHandler.
	private Handler matchListHandler = new NetHandler(context) {
		@Override
		protected void handleResultOfNetSucc(Message message) {
			onMatchListLoaded((JczqListEntity) message.obj);
		}

		protected void handleResultOfNetError() {
		}

		protected void handleResultOfNoNet() {
		}

		@Override
		protected void handleResultOfNet() {
			// Dismisses the loading dialog that onCreate shows before starting the request.
			dismissLoadDialog();
		}
	};
	
	/**
	 * A null entity is ignored, a non-null response is treated as an error and its msg is shown,
	 * and an empty match list leaves the screen untouched, so notifyUiOfData runs only when
	 * matches arrived.
	 */
	private void onMatchListLoaded(JczqListEntity entity) {
		if(entity != null){
			if(entity.response == null){
				if(entity.match_list.size() > 0){
					JcTools.bindJczqSelectMatch(context, entity.match_list, jczqBuyPageBean, selectMatchList);
					notifyUiOfData();
				}
			}else{
				Tools.showToast(context, entity.response.msg);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取上一个界面传来的参数并赋值
		getIntentData();
		
		if(JczqChooseActivity.JCZQ_SHAMES.match_list.size() <= 0){
			showLoadDialog(getStringFromRes(R.string.loading_hint));
			JczqMatchAccessor.getJczqMatchList(context, matchListHandler, new NetHandlerWhat());
		}else{
			JcTools.bindJczqSelectMatch(context, JczqChooseActivity.JCZQ_SHAMES.match_list, jczqBuyPageBean, selectMatchList);
		}
		// Created here because onDestroy and startCouponBuy dereference it.
		couponBet = new CouponBet(context);
	}


	/**
	 * Returns true only when the common checks pass, the user is logged in, and the balance is
	 * either not yet fetched or covers money; otherwise it starts auto login with code 11 or opens
	 * the pay dialog and returns false.
	 */
	protected boolean checkBetParams(int notSelectMatchStrID, int minMatchCount) {
	    boolean flag = false;
        if (this.checkBetCommonParams(notSelectMatchStrID, minMatchCount)) 
	    {	// 用户同意协议、选择的比赛场次、Combination、Multiple 都OK
		    if (!AppLogin.checkLogin()) {	// 判断登录
	        		this.appAutoLogin.autoLogin(this.context, 11);
        	}else if (true == this.balanceView.GetUsableMoney && this.balanceView.usableMoney < this.money) {	// 余额不足
	            	// 已取得余额信息 && 余额小于总投注金额
	           	Utils.showWapPayDialog(this.context, this.money, "JczqBuyBase_");
	        }else{
	        	flag = true;
	        }
	    }
	    return	flag;
	}
    
    /**
     * Checks run in order: user agreement, match count against minMatchCount, combCounts above
     * zero, multiValue above zero; the first failure shows its toast and returns false, while a
     * failed agreement check returns false without a toast here.
     */
    protected boolean checkBetCommonParams( int notSelectMatchStrID, int minMatchCount){
   		boolean flag = false;
        // 隐藏输入法
        Utils.hideInput(this.context);
        if(this.CheckUserAgree()){
        	if(selectMatchList.size() < minMatchCount){
        		Tools.showToast(this.context, PluginUtils.getStringFromRes(this.context,notSelectMatchStrID));
        	}else if(this.combCounts <= 0) {
                Tools.showToast(this.context, PluginUtils.getStringFromRes(this.context,R.string.match_cupcount_over_max_err));
	        }else if(multiValue <= 0){
	        	//您投入的倍数低于系统设定的最小投入；
	        	multipleView.etMutiLoty.requestFocus();
	        	Tools.showToast(this.context, PluginUtils.getStringFromRes(this.context,R.string.match_beishu_less_min));
	        }else{
	            flag = true;
	        }
        }
	    return flag;
    }	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode rather than requestCode: 1 clears the selections and passes
        // success on, and 1021 comes back from the coupon page carrying CouponId and CouponMoney,
        // then bets again.
        switch (resultCode){
        case 1:
        	clearSelectData();
        	setResultSucess();
        	break;
        case 1021:
        	// 从优惠券重新启动投注(直接投注 或 直接投注再选优惠券)
        	this.couponId = data.getStringExtra("CouponId");
        	this.couponMoney = data.getStringExtra("CouponMoney");
        	startBuyOfNet("");
	       	break;
        default:
        	break;
        }
	}
	
	/**
	 * 按默认参数设置过关方式
	 */
	@Override
	protected void setDefaultGuoGuanType() {
		// With defaultGuoGuanType the largest pass type is chosen; otherwise clearanceChoice index
		// i maps to pass type i+2 (index 0 is 2串1), unchosen entries uncheck their button, and if
		// none was chosen the largest type is used.
		if(defaultGuoGuanType){
			// 多串过关[2串1 3串1 4串1 5串1 6串1]
			this.selectSingleCuoGuan(getMaxGuoGuan());
		}else if(selectDCJS){
			this.selectSingleCuoGuan(1);
        	
        }else{
        	int selectCount = 0;
        	for(int index=0;index<clearanceChoice.length;index++){
        		if(clearanceChoice[index]){
        			selectCount++;
        			this.selectSingleCuoGuan(index+2);
        		}else{
        			this.setSingleGgSelect(guoguanbtnList.get(index), false);
        		}
        	}
        	if(selectCount == 0 && clearanceChoice.length>0){
        		this.selectSingleCuoGuan(this.getMaxGuoGuan());
            }
        }
	}
	
	/**
	 * Checks the n串1 button for n from 2 to 8, only when that button is clickable; other values do
	 * nothing, and no button is ever unchecked here.
	 */
	protected void selectSingleCuoGuan(int count){
		switch(count){
		case 2:
			if(guog2c1btn.isClickable()){
				guog2c1btn.setChecked(true);
			}
			break;
		case 3:
        	if(guog3c1btn.isClickable()){
        		guog3c1btn.setChecked(true);
			}
        	break;
        case 4:
			if(guog4c1btn.isClickable()){
        		guog4c1btn.setChecked(true);
			}
        	break;
        case 5:
			if(guog5c1btn.isClickable()){
        		guog5c1btn.setChecked(true);
			}
        	break;
        case 6:
			if(guog6c1btn.isClickable()){
        		guog6c1btn.setChecked(true);
			}
        	break;
        case 7:
			if(guog7c1btn.isClickable()){
        		guog7c1btn.setChecked(true);
			}
			
        	break;
        case 8:
			if(guog8c1btn.isClickable()){
        		guog8c1btn.setChecked(true);
			}
        	break;
        	
		}
	}
	
	
	/*
	 * check is have select content
	 */
	protected boolean checkHasSelected(final boolean[] selected){
		// A null array and an array with no true entry both give false.
		if(selected != null){
			for(int index=0,length=selected.length;index<length;index++){
				if(selected[index]){
					return true;
				}
			}
			return false;
		}else{
			return false;
		}
	}
	
	/**
	 * 该场比赛已被选中，或已选场次未达上限时返回true
	 * @return
	 */
	protected boolean checkMaxSelects(String playID){
		// A match already in the list passes even at the limit; a new one passes only while the
		// list is below Max_Able_Selects. play_id is compared ignoring case.
		int findCount = 0;
		for(int index =0,length = selectMatchList.size();index < length; index++){
			if(playID.equalsIgnoreCase(selectMatchList.get(index).play_id)){
				findCount = 1;
				break;
			}
		}
		return findCount == 1 || selectMatchList.size() < JjcConstants.Max_Able_Selects;
	}

	@Override
	protected int getMaxGuoGuan(){
		// The smaller of the selected count and JCZQ_Clearance_MAX, e.g. 3 selected gives 3, and 0
		// selected gives 0, which selectSingleCuoGuan ignores.
		return selectMatchList.size() <=  JjcConstants.JCZQ_Clearance_MAX ? selectMatchList.size() :  JjcConstants.JCZQ_Clearance_MAX;
	}
	
	@Override
	protected void noMatchTips(){
        // The toast depends on selectPlay, and a play id outside these lists shows none; the
        // empty-list layout and the minimum multiple of "1" are applied in every case.
        if(selectMatchList.size() <= 0){
        	if(selectPlay.equalsIgnoreCase("bqspf") || selectPlay.equalsIgnoreCase("zjq")){
        		Tools.showToast(this.context, PluginUtils.getStringFromRes(this.context,R.string.match_gcsp_rq_no_select));
        	}
        	if(selectPlay.equalsIgnoreCase("spf") || selectPlay.equalsIgnoreCase("rqspf")|| selectPlay.equalsIgnoreCase("bf")){
        		Tools.showToast(this.context, PluginUtils.getStringFromRes(this.context,R.string.match_bf_no_select));
        	}
        	if(selectPlay.equalsIgnoreCase("hhgg") || selectPlay.equalsIgnoreCase("2in1")){
        		Tools.showToast(this.context, PluginUtils.getStringFromRes(this.context,R.string.match_hh_no_select));
        	}
        	
        	nobuylistLL.setVisibility(View.VISIBLE);
        	userAgreeLL.setVisibility(View.GONE);
        	this.changeMinMulti("1");
        }
	}
    
	//需要清空缓存的时候 调用
	@Override
    protected void clearCacheOfMatchList(){
		// The key is built from the method key with an empty parameter map, so the removed entry
		// is the match list cached under those inputs.
		String key=CacheUtils.genCacheKeyByMethodKey("js_method_jczq_hhgg_match", new HashMap<>(), null);
        CacheUtils.removeCache(context,key);
    }
    
    protected void clearCouponInfo(){
    	this.couponId = null;
    	this.couponMoney = null;
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the first back press only, the result JSON (matches, play, multiple, pass types) is
        // set before super handles the key; onBackPressEvent builds the same result and also
        // finishes.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
        	String backStrJson = JcTools.getJczqSelectMatchJson(
        			context,
        			selectMatchList,
        			selectPlay,
        			String.valueOf(multiValue),
        			JcTools.getChuanGuan(this.guoguanbtnList,this.guogDCbtn,this.guog1c1btn,defaultGuoGuanType));
        	Intent backIntent = new Intent();
        	backIntent.putExtra("JjcBuyBackInfo", backStrJson);
        	context.setResult(RESULT_OK,backIntent);
        }
        return super.onKeyDown(keyCode, event);
	}
	
	protected void onBackPressEvent(){
    	String backStrJson = JcTools.getJczqSelectMatchJson(
    			context,
    			selectMatchList,
    			selectPlay,
    			String.valueOf(multiValue),
    			JcTools.getChuanGuan(this.guoguanbtnList,this.guogDCbtn,this.guog1c1btn,defaultGuoGuanType));
    	Intent backIntent = new Intent();
    	backIntent.putExtra("JjcBuyBackInfo", backStrJson);
    	context.setResult(RESULT_OK,backIntent);
    	context.finish();
	}
	

	
	//用劵投注
	protected void startCouponBuy(){
		// Tries a ready coupon first, then fetching coupons; if neither check passes, any previous
		// coupon is cleared and the bet goes out directly.
		if(couponBet.checkCoupon()){
			couponBet.bindCouponBetDlg(couponDialogClicker,money);
		}else if(couponBet.checkCouponCounts()){
			couponBet.getCoupon(couponDialogClicker,money,"3"); 
		}else{
			//不满足优惠券的基本条件，不能申请优惠券
			clearCouponInfo();
			startBuyOfNet("");
		}          		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		couponBet.dismissProgressDialog();
	}


	/**
	 * Every callback except cancelLeastMoneyClicker ends in startBuyOfNet or a jump to the coupon
	 * page; confirm stores the chosen coupon and the other betting paths clear it first.
	 */
	protected CouponBet.CouponDialogClicker couponDialogClicker = new CouponBet.CouponDialogClicker(){
    	@Override
		public void cancelClicker() {
    		clearCouponInfo();
    		startBuyOfNet("");
		}
		@Override
		public void confirmClicker(String couponId, String couponMoney) {
			JczqBuyBaseActivity.this.couponId = couponId;
    		JczqBuyBaseActivity.this.couponMoney = couponMoney;
    		startBuyOfNet("");
		}
		@Override
		public void moreCouponClicker() {
			// If building the JSON throws, param stays empty and the jump still happens.
			String param = "";
			try {
				JSONObject jsonObj = new JSONObject();
				// 彩种
				jsonObj .put("CouponBetType", PluginUtils.getStringFromRes(context, R.string.match_lot_id_jszq) + PluginUtils.getStringFromRes(context, R.string.coupon_cai_xian));
				// 投注总额
				jsonObj.put("CouponBetMoney", String.valueOf(money));
				param = jsonObj.toString();
			} catch (JSONException e) {
			}
	   		CPJCFactory.getInstance().JumpToForResult(context, "JczqBuyBase_MoreCouponBet", 
				param, 0);
		}

		@Override
		public void cancelLeastMoneyClicker() {
		}

		@Override
		public void confirmLeastMoneyClicker() {
			clearCouponInfo();
			startBuyOfNet("");
		}
    };
	
	
	/**
	 * 设置倍数
	 * @param multiChoose
	 */
	protected void setMultiple(String multiChoose){
        // Blank or non-positive values are ignored; Integer.parseInt throws on text that is not an
        // integer.
        if(Tools.checkStringValid(multiChoose) && Integer.parseInt(multiChoose) > 0){
        	multipleView.etMutiLoty.setText(multiChoose);
        }
	}
	
	/**
	 * All clearanceChoice flags are reset, then each integer entry checks its pass type button; a
	 * null or empty array falls back to the largest type, and setGgStr runs in both cases.
	 */
	protected void setGuoGuan(String[] guoguan){
		if(guoguan != null && guoguan.length > 0){
			for(int index=0,length= clearanceChoice.length;index<length;index++){
				clearanceChoice[index] = false;
			}
			//进来这里的话，默认取过关方式的字符串。
			for(int index=0;index<guoguan.length;index++){
				String body = guoguan[index];
				if(Utils.checkIsInteger(body)){
					selectSingleCuoGuan(Integer.parseInt(body));
				}
			}
		}else{
			selectSingleCuoGuan(getMaxGuoGuan());
		}
		setGgStr();
	} 
	
	/* 
	 *  读取上一界面传入的投注参数
	 */
	protected void getIntentData(){
        Intent intent = that.getIntent();
        String pageBuyInfo = intent.getStringExtra("param_page_info");
        jczqBuyPageBean = JczqBuyPageBean.toObj(pageBuyInfo);
        if(jczqBuyPageBean == null){
        	selectPlay = "hhgg";
        	beishu= "1";
        }else{
        	selectPlay = jczqBuyPageBean.playId;
        	beishu = jczqBuyPageBean.beishu;
        	guoguan = JcTools.parseChuanGuan(jczqBuyPageBean.chuanguan);
        }
	}

    @Override
    protected void updateGgAndMoney(BaseAdapter adapter) {
		super.updateGgAndMoney(adapter);
    	// After the superclass update, the match count and the earliest deadline of the selected
    	// matches are shown.
    	JcTools.setMatchsAndDeadTime(this.context,this.selectedMatchsTV,this.deadTimeTV,this.selectMatchList.size(),JcTools.getMinDeadTime(this.selectMatchList));
   	}
    
    protected void setDgResult(String selectedDanMatch){
    	// Starts from zero so no figures from an earlier selection carry over.
    	clearResult();
		if(selectMatchList.size() > 0){
			// 计算注数和倍数信息
			String bet_str_list = JCZQLogic.getJczqBfBqspfZjqX21Content(selectMatchList, selectedDanMatch);
			combCounts = JCZQLogic.getSPFDanTuo(bet_str_list, 1);
			// 计算投注积分和奖金范围
			ArrayList<Vector<Double>> bet_bonus_list = JCZQLogic.getBfSpBonusVector(selectMatchList, selectedDanMatch);
			// Index 0 holds the values for the maximum bonus, index 1 those for the minimum.
			Vector<Double> maxList = bet_bonus_list.get(0);
			Vector<Double> minList = bet_bonus_list.get(1);
			originalBonusValue = JCZQLogic.getBonusMaxValue(maxList, 1);		
			
			Vector<Double> bfALLList = JCZQLogic.checkBfAll(selectMatchList);
			Vector<Double> BfNONList = JCZQLogic.checkBfAll_NON(selectMatchList);
			// Without entries from checkBfAll the minimum comes from minList; since clearResult
			// just zeroed originalBonusValueMin, the zero test makes the new value apply.
			if(bfALLList.size() <= 0){
				double minValue = JCZQLogic.getBonusMinValue(minList, 1);
				if( minValue < originalBonusValueMin || originalBonusValueMin == 0){
					originalBonusValueMin = minValue;
				}
			}else{
				if(bfALLList.size() > 0){
					originalBonusValueMin +=  JCZQLogic.getBonusMaxValue(bfALLList, 1);
				}else{
					double cutBonusValue =  JCZQLogic.getBonusMinValue(bfALLList, bfALLList.size());
					cutBonusValue *= JCZQLogic.getBonusMinValue(BfNONList, 1-bfALLList.size());
					if(cutBonusValue < originalBonusValueMin || originalBonusValueMin == 0){
						originalBonusValueMin = cutBonusValue;
					}
				}
			}	
		}
		// Above 10000 combinations the count is reset to 0 and a toast is shown; otherwise money
		// is combCounts*2*multiValue, e.g. 6 combinations at multiple 3 gives 36.
		if(combCounts <= 10000)
		{
			// 计算投注金额、投注积分：
			money 			= combCounts*2*multiValue;			
			bonusValue  = originalBonusValue*multiValue*2;
			bonusValueMin = originalBonusValueMin*multiValue*2;
		}
		else
		{
			combCounts = 0;
			Tools.showToast(this.context, PluginUtils.getStringFromRes(this.context,R.string.jczq_bifen_danguan_count_over_max));
		}
    }
    
	/**
	 * Resets the count, amount and all bonus fields to zero.
	 */
	protected void clearResult(){
		combCounts = 0;
		money = 0;
		bonusValue =0;
		originalBonusValue=0;
		bonusValueMin =0;
		originalBonusValueMin=0;
	};
	
    /**
     * Called after a network match list with entries is bound; empty here.
     */
    protected void notifyUiOfData(){
    }
}
