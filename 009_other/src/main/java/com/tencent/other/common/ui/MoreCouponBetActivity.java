/*
 * Lets the user pick one coupon from the shared CouponBet.couponListOfBetMoney list and returns
 * the choice to the calling activity. onCreate wires the views, reads the bet type and bet money
 * from the "param_page_info" JSON extra, then binds the shared list with its first entry selected.
 * Tapping a row stores that coupon's id and amount and shows the bet money minus the coupon amount
 * on the confirm button. Confirm returns result 1021 with CouponId and CouponMoney extras, while
 * back returns 1009 with no data.
 */
package com.tencent.other.common.ui;

import com.tencent.other.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.QQLottery.model.MyCouponBean;
import com.tencent.QQLottery.ui.CouponBet;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.QQLottery.view.adapter.CouponBetAdapter;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 更多可用红包投注Activity
 * 
 */
public class MoreCouponBetActivity extends BaseActivity {
	
	private ViewGroup rootView;
	/** 选择按钮*/
	private Button confirmButton;
	/** 顶部信息*/
	private TopBar topBar;
	/** 红包适配器*/
	CouponBetAdapter couponAdapter;
	/** 彩种名称*/
	private TextView couponTypeText;
	/** 投注金额*/
	private TextView betMoneyText;
	/** 当前选中红包Id*/
	String couponId;
	/** 当前选中红包金额*/
	String couponPresentAmount;
	/** 投注金额*/
	private String betMoney;
	/** 列表*/
	private ListView couponListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = (ViewGroup) inflateViewFromRes(R.layout.coupon_more_bet);
		that.setContentView(rootView);
		initView();
		couponListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes the static list directly, which works because that same list is
				// what bindCouponList loads into the adapter.
				MyCouponBean couponBean = CouponBet.couponListOfBetMoney.get(position);
				couponId = couponBean.couponID;
				couponPresentAmount = couponBean.presentamount;
				couponAdapter.setSelectCoupon(position);
				updateConfirmText(couponBean.presentamount);
				couponAdapter.notifyDataSetChanged();
			}
		});
		//显示彩种和投注金额
		Intent intent = context.getIntent();
		// A missing or unparsable extra leaves the labels as laid out and betMoney null, and
		// updateConfirmText then appends the raw betMoney.
		String pageInfo = intent.getStringExtra("param_page_info");
		if(!TextUtils.isEmpty(pageInfo)) {
			JSONObject object = null;
			try {
				object = new JSONObject(pageInfo);
			} catch (Exception e) {
			}
			if(object != null) {
				String lotyName = object.optString("CouponBetType");
				betMoney = object.optString("CouponBetMoney");
				couponTypeText.setText(lotyName);
				betMoneyText.setText(betMoney);
			}
		}
		// The list must be bound after betMoney is read, because selecting the first entry calls
		// updateConfirmText, which subtracts from betMoney.
		bindCouponList(CouponBet.couponListOfBetMoney);
		MyCouponBean couponBean = CouponBet.couponListOfBetMoney.get(0);
		updateConfirmText(couponBean.presentamount);
	}

	/**
	 * 初始化页面信息
	 */
	public void initView() {
		topBar = ((TopBar) PluginUtils.findViewInViewPlugin(context, rootView, R.id.topBar));
		topBar.setTitle(getString(R.string.more_coupon));
		couponListView = ((ListView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.couponListView));
		couponTypeText = ((TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.couponTypeText));
		betMoneyText = ((TextView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.betMoneyText));
		confirmButton = ((Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.confirmButton));
		confirmButton.setOnClickListener(confirmClickListener);
		// The host's adapter inflates the host's row layout, so it gets the host's context.
		couponAdapter = new CouponBetAdapter(context.getApplicationContext(), new ArrayList<MyCouponBean>());
		couponListView.setAdapter(couponAdapter);
	}
	
	final void updateConfirmText(String presentamount) {

		StringBuffer sb = new StringBuffer();
		sb.append(getString(R.string.bet)).append("  ");
		// The button reads the bet label, two spaces, an amount and the money label. Example:
		// betMoney "10" and presentamount "2" give 8.0, which is passed to getDecimalString;
		// without a valid amount the raw betMoney is appended instead.
		if(Tools.checkStringValid(presentamount) && !TextUtils.isEmpty(betMoney)){
			double dMoney = Double.parseDouble(betMoney) - Double.parseDouble(presentamount);
			sb.append(Utils.getDecimalString(String.valueOf(dMoney)));
		}else {
			sb.append(betMoney);
		}
		sb.append(getString(R.string.money));
		confirmButton.setText(sb.toString());
	}
	
	protected void bindCouponList(ArrayList<MyCouponBean> couponList){
		if(couponList!=null && couponList.size()>0){
			// Binding always selects index 0 and copies its id and amount, so confirming without a
			// tap returns the first coupon.
			couponAdapter.addItem(couponList);
			couponAdapter.notifyDataSetChanged();
			couponListView.setVisibility(View.VISIBLE);		
			couponAdapter.setSelectCoupon(0);
			MyCouponBean couponBean = CouponBet.couponListOfBetMoney.get(0);
			couponId = couponBean.couponID;
			couponPresentAmount = couponBean.presentamount;
			updateConfirmText(couponBean.presentamount);
		}
	}
	
	private View.OnClickListener confirmClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (R.id.confirmButton == v.getId()) {
				Intent data = new Intent();
				data.putExtra("CouponId", couponId);
				data.putExtra("CouponMoney", couponPresentAmount);
				// 1021 tells the caller that a coupon was chosen; the extras carry the values last
				// set by binding or by a row tap.
				context.setResult(1021, data);
				context.finish();
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 1009 is set before the key is passed to super, so the caller sees this code rather
			// than a plain cancel.
			context.setResult(1009);
			context.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
