/*
 * Decides how a coupon is applied to a bet and drives the related dialogs, sending the user's
 * choices back through CouponDialogClicker. bindCouponBetDlg works from the already chosen static
 * SelectCoupon and shows either a shortfall dialog or the coupon dialog. getCoupon shows a waiting
 * dialog and asks MyCouponAccessor for the user's coupons. The handler's success path then filters
 * and ranks them into the static couponListOfBetMoney, with the winner at index 0, and shows the
 * coupon dialog. In that dialog btnSelect's tag, "1" or "0", records whether the coupon is
 * applied; it drives both the amount-due text and what confirmClicker receives.
 */
package com.tencent.QQLottery.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.model.MyCouponBean;
import com.tencent.QQLottery.model.Page;
import com.tencent.QQLottery.net.accessor.MyCouponAccessor;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.qqlotteryttjc.R;

import java.util.ArrayList;
import java.util.List;

public class CouponBet {
	Dialog couponDialog;
	Dialog leastMoneyDialog;
	private TextView resultTv;
	private TextView resultMoneyTv;
	public Button btnSelect;
	
	private Context context;
	CouponDialogClicker clicker;
	MyCouponBean dialogCoupon;
	
	/**
	 * Static, so the choice is shared by every instance; bindCouponBetDlg reads it.
	 */
	public static MyCouponBean SelectCoupon; // 用户选择的券
	/**
	 * Filled by handlerMyCouponData with the coupons whose minimum spend fits the bet, chosen
	 * coupon first; emptied in handleResultOfNet.
	 */
	public static final ArrayList<MyCouponBean> couponListOfBetMoney = new ArrayList<MyCouponBean>();

	protected ProgressDialog waittingDialog;
	private int betMoney;
	
	public CouponBet(Context context) {
		super();
		this.context = context;
	}
	/**
	 * True when a coupon is already chosen or the login info reports a positive coupon count.
	 */
	public boolean checkCouponBet() {
		return checkCoupon() || checkCouponCounts();
	}
	
	/**真正的选择优惠券**/
	public Boolean checkCoupon(){
		if(SelectCoupon != null) {
			return true;
		} else {
			return false;
		}
	}
	
	/**用户是否有可用的优惠券**/
	public Boolean checkCouponCounts(){
		// A count that is not an integer string counts as no coupons.
		String couponCounts = ShareUserLogin.getUserLoginInfo().getUserCouponCounts();
		if(Utils.checkIsInteger(couponCounts) && Integer.parseInt(couponCounts)>0){
			return true;
		} else {
			return false;
		}
	}
	
	/**根据已选优惠券的最低消费弹出对应的对话框**/
	public void bindCouponBetDlg(CouponDialogClicker clicker,int money){
		this.clicker = clicker;
		this.betMoney = money;
		if(SelectCoupon != null && !TextUtils.isEmpty(SelectCoupon.amountleast)){
			if(betMoney < Float.parseFloat(SelectCoupon.amountleast)) {
				dialogCoupon = SelectCoupon;
				LinearLayout layout = (LinearLayout) PluginUtils.inflateViewFromResInHost(context, R.layout.coupon_least_money_dialog, null);
				TextView resultTv = (TextView) layout.findViewById(R.id.coupon_result_tv);
				TextView resultCouponTv = (TextView) layout.findViewById(R.id.coupon_result_coupon_tv);
				TextView btnCancel = (TextView) layout.findViewById(R.id.tv_least_money_cancel);
				TextView btnConfirm = (TextView) layout.findViewById(R.id.tv_least_money_confirm);
				btnCancel.setOnClickListener(clickListener);
				btnConfirm.setOnClickListener(clickListener);
				String bonusName = dialogCoupon.bonusname;
				// Shows the amount still missing, amountleast minus betMoney; for 10 and 8 that is
				// 2, formatted by getDecimalString.
				resultTv.setText(((Tools.checkStringValid(dialogCoupon.amountleast))? 
						Utils.getDecimalString(String.valueOf((Double.parseDouble(dialogCoupon.amountleast)-betMoney))):String.valueOf(betMoney))+"元");
				resultCouponTv.setText("，可使用\""+bonusName+"\"");
				leastMoneyDialog = new AlertDialog.Builder(context).create();
				leastMoneyDialog.show();
				Window window = leastMoneyDialog.getWindow();
				window.setContentView(layout);
			} else {
				showCouponDialog(SelectCoupon,View.GONE);
			}
		}
	}
	
	/**获取已领取的优惠券**/     
	public void getCoupon(CouponDialogClicker clicker,int money,String lotyCode){
		this.clicker = clicker;
		this.betMoney = money;
		// A new waiting dialog is made only when none is currently showing, so repeated calls do
		// not stack dialogs.
		if(waittingDialog == null || (waittingDialog != null && !waittingDialog.isShowing())){
			waittingDialog = Utils.getWaittingDialog(context, PluginUtils.getStringFromResInHost(context, R.string.buy_process));
		}
		MyCouponAccessor.getCoupon(context, handler, new NetHandlerWhat(), lotyCode, "1", "-1");
	}
	
	public void dismissProgressDialog(){
		if(waittingDialog != null && waittingDialog.isShowing()){
			waittingDialog.dismiss();
		}
	}
	
	/**
	 * A retCode of "0" sends the page to the coupon ranking; any other code cancels through the
	 * clicker. A null page does neither.
	 */
	private Handler handler = new NetHandler(){
		@Override
		protected void handleResultOfNetSucc(Message msg) {
			Page page = (Page) msg.obj;
			if(page != null){
				if ("0".equals(page.response.retCode)) {
					handlerMyCouponData(page);
				} else {
					clicker.cancelClicker();
				}
			}
		}

		@Override
		protected void handleResultOfNet() {
			// Empties the shared list and dismisses the waiting dialog.
			couponListOfBetMoney.clear();
			dismissProgressDialog();

		}
	};
	

	
	
	/**
	 * 从满足最低消费的券中挑选：最早过期、面额最大、非"0"类型优先
	 */
	protected void handlerMyCouponData(Page<MyCouponBean> page) {
		List<MyCouponBean> couponList = page.getResultlist();
		MyCouponBean couponBean = null;
		int money = betMoney;
		
		if (couponList != null && couponList.size()>0) {
			for (int i=0; i<couponList.size(); i++) {
				MyCouponBean tempBean = couponList.get(i);
				// Only coupons whose amountleast is an integer string no greater than the bet are
				// kept. With a bet of 20, "10" is kept while "30" and "" are dropped.
				if (Utils.checkIsInteger(tempBean.amountleast) && Float.parseFloat(tempBean.amountleast) <= money) {
					couponListOfBetMoney.add(tempBean);
				}
			}
		}
		
		if (couponListOfBetMoney.size() != 0) {
			// First stage: find the earliest end_time, parsed as a long, and record the indexes of
			// every coupon tied on it.
			long endTime = 0;
			long tempEndTime = 0;
			ArrayList<Integer> tempPositions = new ArrayList<Integer>();
			for (int j=0; j<couponListOfBetMoney.size(); j++) {
				MyCouponBean tempCouponBean = couponListOfBetMoney.get(j);
				if (j == 0){
					tempPositions.add(j);
					tempEndTime = Long.parseLong(tempCouponBean.end_time);
				} else {
					endTime = Long.parseLong(tempCouponBean.end_time);
					if (endTime < tempEndTime) {
						// Calling removeAll with the list itself empties it before the new
						// earliest index is recorded.
						tempPositions.removeAll(tempPositions);
						tempPositions.add(j);
						tempEndTime = endTime;
					} else if (endTime == tempEndTime) {
						tempPositions.add(j);
					}
				}
			}

			// A single earliest coupon wins outright and is moved to index 0.
			if (tempPositions.size() == 1) {
				int temptPosition = tempPositions.get(0);
				moveCouponToFront(temptPosition);
				couponBean = couponListOfBetMoney.get(0);
			} else {
				// Second stage: among the tied coupons, keep those with the largest presentamount.
				double maxAmount = 0;
				ArrayList<Integer> tempPositionss = new ArrayList<Integer>();
				for (int j=0; j<tempPositions.size(); j++) {
					int TempPosition = tempPositions.get(j);
					MyCouponBean tempCouponBean = couponListOfBetMoney.get(TempPosition);
					if (j == 0){
						tempPositionss.add(TempPosition);
						maxAmount = Double.parseDouble(tempCouponBean.presentamount);
					} else {
						double amount = Double.parseDouble(tempCouponBean.presentamount);
						if (amount > maxAmount) {
							tempPositionss.removeAll(tempPositions);
							tempPositionss.add(TempPosition);
							maxAmount = amount;
						} else if (amount == maxAmount) {
							tempPositionss.add(TempPosition);
						}
					}
				}

				if (tempPositionss.size() == 1) {
					int temptPosition = tempPositionss.get(0);
					moveCouponToFront(temptPosition);
					couponBean = couponListOfBetMoney.get(0);
				} else {
					// Third stage: the first tied coupon whose lotytype is not "0" wins. If all
					// are "0", the last one is taken. Example: ties with types "0","2" choose the
					// second; "0","0" also choose the second.
					boolean flag = true;
					for (int j=0; j<tempPositionss.size(); j++) {
						int TempPosition = tempPositionss.get(j);
						MyCouponBean tempCouponBean = couponListOfBetMoney.get(TempPosition);
						if (!"0".equalsIgnoreCase(tempCouponBean.lotytype)) {
							moveCouponToFront(TempPosition);
							couponBean = couponListOfBetMoney.get(0);
							flag = false;
							break;
						}
						if (j == tempPositionss.size() - 1 && flag) {
							moveCouponToFront(TempPosition);
							couponBean = couponListOfBetMoney.get(0);
						}
					}
				}
			}
		}
		
		if (couponBean != null) {
			// The "more" link is shown only when more than one eligible coupon exists.
			int type = ((couponListOfBetMoney.size()<=1) ? View.GONE : View.VISIBLE);
			showCouponDialog(couponBean, type);
		}else{
			// No coupon fits the bet, so the caller is told to continue without one.
			clicker.cancelClicker();
		}
	}

	/**
	 * Indexes outside the list are ignored. Removing and then inserting at 0 puts the chosen
	 * coupon first and keeps the others in their relative order.
	 */
	private static void moveCouponToFront(int position) {
		if(position < couponListOfBetMoney.size()) {
			MyCouponBean couponBean = couponListOfBetMoney.get(position);
			couponListOfBetMoney.remove(position);
			couponListOfBetMoney.add(0, couponBean);
		}
	}

	/**
	 * 投注时需要支付的金额
	 */
	private void showCouponDialog(MyCouponBean couponBean,int btnMoreTextIsShow) {
		dialogCoupon = couponBean;
		LinearLayout layout = (LinearLayout) PluginUtils.inflateViewFromResInHost(context, R.layout.coupon_dialog, null);
		TextView money = (TextView) layout.findViewById(R.id.coupon_money_tv);
		TextView typeTv = (TextView) layout.findViewById(R.id.coupon_type_tv);
		ImageView typeIv = (ImageView) layout.findViewById(R.id.coupon_type_iv);
		resultTv = (TextView) layout.findViewById(R.id.coupon_result_tv);
		resultMoneyTv = (TextView) layout.findViewById(R.id.coupon_result_money_tv);
		TextView btnMore = (TextView) layout.findViewById(R.id.coupon_more_tv);
		btnSelect = (Button) layout.findViewById(R.id.coupon_select_btn);
		btnSelect.setOnClickListener(clickListener);
		btnMore.setOnClickListener(clickListener);
		TextView btnCancel = (TextView) layout.findViewById(R.id.tv_cancel);
		TextView btnConfirm = (TextView) layout.findViewById(R.id.tv_confirm);
		btnCancel.setOnClickListener(clickListener);
		btnConfirm.setOnClickListener(clickListener);
		String lotyType = couponBean.lotytype;
		typeIv.setImageResource(lotyType.equalsIgnoreCase("1")? 
        		R.drawable.my_coupon_type_digit_small
        		:lotyType.equalsIgnoreCase("2")?
        				R.drawable.my_coupon_type_kp_small
        				:lotyType.equalsIgnoreCase("3")? 
        						R.drawable.my_coupon_type_jc_small
        						:R.drawable.my_coupon_type_all_small);
		typeTv.setText(couponBean.bonusname);
		money.setText(couponBean.presentamount);
		btnMore.setVisibility(btnMoreTextIsShow);
		// Must come after resultTv, resultMoneyTv and btnSelect are assigned above, since
		// updateResultText reads them.
		updateResultText();
		
		couponDialog = new AlertDialog.Builder(context).create();
		couponDialog.show();
		Window window = couponDialog.getWindow();
		window.setContentView(layout);
	}
	
	/**
	 * When btnSelect's tag is "1", the amount due is betMoney minus presentamount; otherwise it is
	 * betMoney. Example: bet 20 and coupon "5" shows 15 (via getDecimalString), or "20元" when
	 * deselected.
	 */
	final void updateResultText(){
		StringBuffer sb = new StringBuffer();
		sb.append("共").append(String.valueOf(betMoney)).append("元")
		.append("，还需支付");
		resultTv.setText(sb);
		resultMoneyTv.setText((((Tools.checkStringValid(btnSelect.getTag().toString())&&btnSelect.getTag().toString().equalsIgnoreCase("1"))&&
				(Tools.checkStringValid(dialogCoupon.presentamount)))
				? Utils.getDecimalString(String.valueOf(betMoney-Double.parseDouble(dialogCoupon.presentamount)))
						:String.valueOf(betMoney))+"元");				
	}

	/**
	 * One listener serves both dialogs and dispatches on view id, so the ids of both layouts must
	 * not collide.
	 */
	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_cancel:
				couponDialog.dismiss();
				break;
			case R.id.coupon_more_tv:
				couponDialog.dismiss();
				clicker.moreCouponClicker();
				break;
			case R.id.tv_confirm:
				couponDialog.dismiss();
				// The coupon id and amount go out only when the coupon is applied; otherwise empty
				// strings signal that no coupon is used.
				if (Tools.checkStringValid(btnSelect.getTag().toString()) && btnSelect.getTag().toString().equalsIgnoreCase("1")) {
					clicker.confirmClicker(dialogCoupon.couponID, dialogCoupon.presentamount);
				}else {
					clicker.confirmClicker("", "");
				}
				break;
			case R.id.coupon_select_btn:
				// Toggles the tag between "1" and "0", swaps the background to match, and
				// recalculates the amount due.
				String state = v.getTag().toString();
				if (Tools.checkStringValid(state) && state.equalsIgnoreCase("1")) {
					v.setBackgroundResource(R.drawable.coupon_select);
					v.setTag("0");
				}else {
					v.setBackgroundResource(R.drawable.coupon_selected);
					v.setTag("1");
				}
				updateResultText();
				break;
			case R.id.tv_least_money_cancel:
				leastMoneyDialog.dismiss();
				clicker.cancelLeastMoneyClicker();
				break;
			case R.id.tv_least_money_confirm:
				leastMoneyDialog.dismiss();
				clicker.confirmLeastMoneyClicker();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Implemented by the caller of bindCouponBetDlg or getCoupon; each dialog button ends in
	 * exactly one of these callbacks, except the select toggle, which stays inside the dialog.
	 */
	public static interface CouponDialogClicker{
		public void moreCouponClicker();
		public void confirmClicker(String couponId, String couponMoney);
		public void cancelClicker();
		public void cancelLeastMoneyClicker();
		public void confirmLeastMoneyClicker();
	}
}
