/*
 * Renders one withdrawal record passed as JSON in the param_page_info extra. It shows a status
 * title, the amount with its fee, the target bank with the card tail, and a three-step flow. The
 * flow rows are filled from the parallel STEPS, STEP_TIMES and STEP_VIEWS arrays.
 */
package com.tencent.other.withdrawl.ui;

import com.tencent.other.R;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.other.common.util.WithDrawlTools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import org.json.JSONObject;

/**
 * 提款详情：账户明细中的一条提款记录（TransactionListEntity.toJson()），金额、手续费、银行卡、状态，
 * 以及提交、银行处理、完成三步的时间
 */
public class WithdrawlDetailActivity extends BaseActivity {

	/**
	 * These three arrays are read by the same index and must stay equal in length and order.
	 */
	private static final String[] STEPS = { "提交申请", "银行处理", "提款成功" };
	private static final String[] STEP_TIMES = { "submitTime", "checkTime", "finishTime" };
	private static final int[] STEP_VIEWS = { R.id.tv_step_title1, R.id.tv_step_title2, R.id.tv_step_title3 };

	private ViewGroup rootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = (ViewGroup) inflateViewFromRes(R.layout.withdrawl_detail);
		that.setContentView(rootView);
		((TopBar) PluginUtils.findViewInViewPlugin(context, rootView, R.id.topbar)).setTitle("提款详情");

		JSONObject record;
		try {
			record = new JSONObject(context.getIntent().getStringExtra("param_page_info"));
		} catch (Exception e) {
			// A missing or unreadable extra falls back to an empty record, so every optString
			// below yields an empty string.
			record = new JSONObject();
		}
		setText(rootView, R.id.tv_detail_title, "提款" + record.optString("status"));
		// 明细中的提款金额带负号
		setText(rootView, R.id.tv_withdrawl_money, "提款金额：" + record.optString("prices").replace("-", "") + "元（手续费"
				+ record.optString("drawFee") + "元）");
		setText(rootView, R.id.tv_withdrawl_to, "提款至：" + record.optString("bankName") + "(尾号"
				+ WithDrawlTools.getBankEndNo(record.optString("bankNo")) + ")");

		// 处理流程：每一步带其时间，未到的步骤只有名称
		ViewGroup flow = (ViewGroup) inflateViewFromRes(R.layout.withdrawl_detail_flow);
		((ViewGroup) PluginUtils.findViewInViewPlugin(context, rootView, R.id.ll_withdrawl_detail)).addView(flow);
		for (int i = 0; i < STEPS.length; i++) {
			// When a step's time is missing, trim drops the two trailing spaces and leaves the
			// bare step name.
			setText(flow, STEP_VIEWS[i], (STEPS[i] + "  " + record.optString(STEP_TIMES[i])).trim());
		}
	}

	private void setText(ViewGroup parent, int id, String text) {
		((TextView) PluginUtils.findViewInViewPlugin(context, parent, id)).setText(text);
	}
}
