/*
 * Runs a bet purchase screen for the selected matches: the match list is taken from
 * JclqChooseActivity.JCLQ_SHAMES when it already holds matches, and otherwise fetched over the
 * network and bound later in matchListHandler. Either way the matches land in selectMatchList,
 * whose size drives the pass-type buttons, the selection limit and the empty-list tips. A purchase
 * passes checkBetParams and then startCouponBuy, and every coupon path that goes on to buy ends in
 * startBuyOfNet. Leaving the screen sends the current selection, multiple and pass type back to
 * the caller as the activity result.
 */
package com.tencent.QQLottery.jjc.jclq.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.model.JclqBuyPageBean;
import com.tencent.QQLottery.jjc.common.network.JclqMatchAccessor;
import com.tencent.QQLottery.jjc.common.ui.base.SportsBuyBaseActivity;
import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.jjc.common.util.JjcConstants;
import com.tencent.QQLottery.model.JclqListEntity;
import com.tencent.QQLottery.model.JclqSchema;
import com.tencent.QQLottery.ui.CouponBet;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.WeiXinLoginUtil;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.cache.CacheUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class JclqBuyBaseActivity extends SportsBuyBaseActivity {
	/**
	 * 活动tag
	 */
	private final String pageTag = "JclqBuyBase";

	/**
	 * Filled only through JcTools.bindJclqSelectMatch, either in onCreate or when the network list
	 * arrives.
	 */
	protected ArrayList<JclqSchema> selectMatchList = new ArrayList<JclqSchema>();
	/**
	 * 页面信息
	 */
	protected JclqBuyPageBean jclqBuyPageBean;
	/**
	 * 预测奖金
	 */
	protected double bonusValueMax;
	protected double bonusValueMin;
	/**
	 * The four bonus fields are reset together in clearResult.
	 */
	protected double originalBonusValueMax;
	protected double originalBonusValueMin;
	/**
	 * 优惠券
	 */
	protected CouponBet couponBet;

	/**
	 * 玩法
	 */
	protected String selectPlay;
	/**
	 * 倍数
	 */
	protected String beishu;
	/**
	 * 过关方式
	 */
	protected String[] guoguan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before binding, because jclqBuyPageBean is passed into the bind and noMatchTips
		// reads selectPlay.
		getIntentData();
		// With cached matches the binding happens at once; otherwise a loading dialog is shown and
		// matchListHandler binds the fetched list and calls notifyUiOfData.
		if (JclqChooseActivity.JCLQ_SHAMES.match_list.size() > 0) {
			JcTools.bindJclqSelectMatch(context, JclqChooseActivity.JCLQ_SHAMES.match_list,
					jclqBuyPageBean, selectMatchList);
		} else {
			this.showLoadDialog(getStringFromRes(R.string.jc_buy_get_match));
			JclqMatchAccessor.getJclqMatchList(context, matchListHandler,
					new NetHandlerWhat());
		}
		couponBet = new CouponBet(context);
	}

	@Override
	protected void updateGgAndMoney(final BaseAdapter adapter) {
		super.updateGgAndMoney(adapter);
		// Shows the match count and the earliest deadline among the selected matches.
		JcTools.setMatchsAndDeadTime(context, selectedMatchsTV, deadTimeTV,
				selectMatchList.size(),
				JcTools.getJclqMinDeadTime(selectMatchList));
	}

	@Override
	protected void noMatchTips() {
		if (selectMatchList.size() > 0) {
			return;
		}
		// 没有比赛的提示
		if (selectPlay.equalsIgnoreCase("dxf")
				|| selectPlay.equalsIgnoreCase("rfsf")
				|| selectPlay.equalsIgnoreCase("sf")
				|| selectPlay.equalsIgnoreCase("sfc")) {
			Tools.showToast(context, context.getString(R.string.jczq_dg_alarm));
		}
		if (selectPlay.equalsIgnoreCase("hhgg")) {
			Tools.showToast(context,
					context.getResources().getString(R.string.jczq_crcalarm));
		}
		nobuylistLL.setVisibility(View.VISIBLE);
		userAgreeLL.setVisibility(View.GONE);
		// The multiple is reset to 1 while nothing is selected.
		changeMinMulti("1");
	}

	/**
	 * 判断下注参数
	 * 
	 * @param resId
	 * @param minCounts
	 */
	protected boolean checkBetParams(int resId, int minCounts) {
		// Checks run in this order and the first failure returns false, so one toast is shown at
		// most. For example, with minCounts 2 and one match selected, the resId message appears
		// and the pass and multiple checks never run.
		boolean success = false;
		Utils.hideInput(context);
		if (WeiXinLoginUtil.wxUserPreventHemai(context, "0")) {
			return success;
		}

		if (!CheckUserAgree()) {
			return success;
		}

		if (selectMatchList.size() < minCounts) {
			Tools.showToast(context, context.getResources().getString(resId));
			return success;
		}

		// Zero combinations means the checked pass types produce no bet from the current matches.
		if (combCounts <= 0) {
			Tools.showToast(context, context.getResources()
					.getString(R.string.jczq_guoguanalarm));
			return success;
		}

		// Focus moves to the multiple field so the user can correct it.
		if (multiValue <= 0) {
			multipleView.etMutiLoty.requestFocus();
			Tools.showToast(context,
					context.getResources().getString(R.string.multiple_error));
			return success;
		}
		success = true;
		return success;
	}

	/**
	 * 通知UI数据已更新
	 */
	protected void notifyUiOfData() {

	}

	@Override
	protected void setDefaultGuoGuanType() {
		// Picks the pass type in one of three ways: the largest allowed, 1 when selectDCJS is set,
		// or the stored clearanceChoice flags.
		if (defaultGuoGuanType) {
			selectSingleCuoGuan(getMaxGuoGuan());
		} else {
			if (selectDCJS) {
				selectSingleCuoGuan(1);
			} else {
				int count = 0;
				// Index i maps to pass id i + 2, so clearanceChoice[0] checks 2串1; unchosen
				// buttons are unchecked.
				for (int i = 0; i < clearanceChoice.length; i++) {
					if (clearanceChoice[i]) {
						count += 1;
						selectSingleCuoGuan(i + 2);
					} else {
						setSingleGgSelect(guoguanbtnList.get(i), false);
					}
				}
				// If no stored flag is set, the code falls back to the largest pass allowed.
				if (count == 0 && clearanceChoice.length > 0) {
					selectSingleCuoGuan(getMaxGuoGuan());
				}
			}
		}

	}

	/**
	 * 选中单个过关制式
	 * 
	 * @param id
	 */
	protected void selectSingleCuoGuan(int id) {
		// Ids 2 to 8 map to the N串1 buttons, and a button is checked only while it is clickable.
		// Other ids change nothing, and no other button is unchecked here.
		switch (id) {
		case 2:
			if (guog2c1btn.isClickable()) {
				guog2c1btn.setChecked(true);
			}
			break;
		case 3:
			if (guog3c1btn.isClickable()) {
				guog3c1btn.setChecked(true);
			}
			break;
		case 4:
			if (guog4c1btn.isClickable()) {
				guog4c1btn.setChecked(true);
			}
			break;
		case 5:
			if (guog5c1btn.isClickable()) {
				guog5c1btn.setChecked(true);
			}
			break;
		case 6:
			if (guog6c1btn.isClickable()) {
				guog6c1btn.setChecked(true);
			}
			break;
		case 7:
			if (guog7c1btn.isClickable()) {
				guog7c1btn.setChecked(true);
			}
			break;
		case 8:
			if (guog8c1btn.isClickable()) {
				guog8c1btn.setChecked(true);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 检查是否有选中的玩法
	 * 
	 * @param playStatusArray
	 */
	protected boolean checkHasSelected(boolean[] playStatusArray) {
		// Returns on the first true entry; an empty array gives false.
		for (boolean b : playStatusArray) {
			if (b) {
				return true;
			}
		}
		return false;
	}
	
	protected boolean checkMaxSelects(String playId){
		boolean recode = false;
		// A play id already in the list is always allowed, since it edits an existing pick. A new
		// id is refused only once the list has reached Max_Able_Selects.
		for (int i = 0, len = selectMatchList.size(); i < len; i++) {
			if(playId.equalsIgnoreCase(selectMatchList.get(i).play_id)){
				recode = true;
				break;
			}					
		}
		if(!recode && selectMatchList.size()>=JjcConstants.Max_Able_Selects){
			return false;
		}
		
		return true;
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch is on resultCode rather than requestCode. Code 1 clears the selection and
		// reports success, and 1021 carries the coupon picked on the more-coupons page and starts
		// the purchase.
		switch (resultCode) {
		case 1:
			this.clearSelectData();
			setResultSucess();
			break;
		case 1021:
			couponId = data.getStringExtra("CouponId");
			couponMoney = data.getStringExtra("CouponMoney");
			startBuyOfNet("");
			break;
		}
	}

	@Override
	protected int getMaxGuoGuan() {
		// Returns the smaller of the match count and JCZQ_Clearance_MAX; for example, 3 matches
		// give 3.
		return selectMatchList.size() <= JjcConstants.JCZQ_Clearance_MAX ? selectMatchList
				.size() : JjcConstants.JCZQ_Clearance_MAX;
	}

	// Not named netHandler: the subclasses send their orders through SportsBuyBaseActivity.netHandler.
	private Handler matchListHandler = new NetHandler(context) {
		@Override
		protected void handleResultOfNoNet() {
		}

		@Override
		protected void handleResultOfNet() {
			// Called on every network result, so the loading dialog closes whether or not data
			// arrived.
			JclqBuyBaseActivity.this.dismissLoadDialog();
		}

		@Override
		protected void handleResultOfNetError() {
		}

		@Override
		protected void handleResultOfNetSucc(Message msg) {
			JclqListEntity listEntity = (JclqListEntity) msg.obj;
			// A null entity is ignored. A non-null response carries a server message that is shown
			// as a toast, and an empty match list binds nothing.
			if (null == listEntity) {
				return;
			}
			if (listEntity.response == null) {
				if (listEntity.match_list.size() > 0) {
					JcTools.bindJclqSelectMatch(JclqBuyBaseActivity.this.context,
							listEntity.match_list, jclqBuyPageBean,
							selectMatchList);
					notifyUiOfData();
				}
			} else {
				Tools.showToast(JclqBuyBaseActivity.this.context, listEntity.response.msg);
			}
		}

	};

	@Override
	protected void clearCacheOfMatchList() {
		// The cache key is built from the method name with empty params, so the same cached list
		// the fetch produced is removed.
		String uri = "js_method_jclq_hhgg_match";
		HashMap<String, String> params = new HashMap<String, String>();
		String key = CacheUtils.genCacheKeyByMethodKey(uri, params, null);
		CacheUtils.removeCache(context, key);
	}

	/**
	 * 清除结果
	 */
	protected void clearResult() {
		combCounts = 0;
		money = 0;
		bonusValueMax = 0;
		originalBonusValueMax = 0;
		bonusValueMin = 0;
		originalBonusValueMin = 0;
	}

	protected void clearCouponInfo() {
		couponId = null;
		couponMoney = null;
	}

	protected void setMultiple(String beishu) {
		// Only a valid string above zero is written into the multiple field.
		if (Tools.checkStringValid(beishu) && Integer.parseInt(beishu) > 0) {
			multipleView.etMutiLoty.setText(beishu);
		}
	}

	protected void setGuoGuan(String[] guoguan) {
		// When no pass type was passed in, the largest one is used. Otherwise the stored flags are
		// cleared and each integer entry is checked, with non-integer entries skipped. setGgStr
		// then refreshes the shown text.
		if (guoguan == null || guoguan.length <= 0) {
			selectSingleCuoGuan(getMaxGuoGuan());
		} else {
			for (int i = 0, len = clearanceChoice.length; i < len; i++) {
				clearanceChoice[i] = false;
			}
			for (String gg : guoguan) {
				if (Utils.checkIsInteger(gg)) {
					selectSingleCuoGuan(Integer.parseInt(gg));
				}
			}
		}
		setGgStr();
	}

	protected void startCouponBuy() {
		// An applicable coupon opens the coupon dialog, a remaining coupon count fetches coupons
		// first, and otherwise the purchase runs with no coupon.
		if (couponBet.checkCoupon()) {
			couponBet.bindCouponBetDlg(couponDialogClicker, money);
		} else if (couponBet.checkCouponCounts()) {
			couponBet.getCoupon(couponDialogClicker, money,
					"3");
		} else {
			clearCouponInfo();
			startBuyOfNet("");
		}
	}

	/**
	 * Three callbacks end in startBuyOfNet. moreCouponClicker opens a page whose result returns
	 * through onActivityResult code 1021, and cancelLeastMoneyClicker does nothing.
	 */
	protected CouponBet.CouponDialogClicker couponDialogClicker = new CouponBet.CouponDialogClicker() {

		@Override
		public void confirmClicker(String couponId, String couponMoney) {
			JclqBuyBaseActivity.this.couponId = couponId;
			JclqBuyBaseActivity.this.couponMoney = couponMoney;
			startBuyOfNet("");
		}

		@Override
		public void moreCouponClicker() {
			// If building the JSON fails, the page opens with empty params.
			String params = "";
			try {
				JSONObject object = new JSONObject();
				object.put("CouponBetType", JclqBuyBaseActivity.this
						.getString(R.string.coupon_bet_jc)
						+ JclqBuyBaseActivity.this
								.getString(R.string.jclq_chooseTitle));
				object.put("CouponBetMoney", String.valueOf(money));
				params = object.toString();
			} catch (JSONException e) {
			}
			CPJCFactory.getInstance().JumpToForResult(context, pageTag
					+ "_MoreCouponBet", params, 0);
		}

		@Override
		public void cancelClicker() {
			clearCouponInfo();
			startBuyOfNet("");

		}

		@Override
		public void confirmLeastMoneyClicker() {
			clearCouponInfo();
			startBuyOfNet("");
		}

		@Override
		public void cancelLeastMoneyClicker() {
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the coupon progress dialog so it does not outlive the activity.
		couponBet.dismissProgressDialog();
	}

	protected void getIntentData() {
		// 获取页面传递来的参数
		jclqBuyPageBean = JclqBuyPageBean.toObj(that.getIntent().getStringExtra(
				"param_page_info"));
		// The play, multiple and pass type come from the page info passed in the intent; the pass
		// string is split by JcTools.parseChuanGuan.
		selectPlay = jclqBuyPageBean.playId;
		beishu = jclqBuyPageBean.beishu;
		guoguan = JcTools.parseChuanGuan(jclqBuyPageBean.chuanguan);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press sets the result; the event still goes to super for the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			back();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	protected void onBackPressEvent(){
		back();
		context.finish();
	}
	
	/**
	 * Sets RESULT_OK with the selection JSON under "JjcBuyBackInfo" but does not finish the
	 * activity; onBackPressEvent does that afterwards.
	 */
	private void back (){
		String params = JcTools.getJclqSelectMatchJson(context,selectMatchList,selectPlay,
				String.valueOf(multiValue),
				JcTools.getChuanGuan(guoguanbtnList, guogDCbtn, guog1c1btn, defaultGuoGuanType));
		Intent data = new Intent();
		data.putExtra("JjcBuyBackInfo", params);
		context.setResult(Activity.RESULT_OK, data);
	}
}
