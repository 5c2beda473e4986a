/*
 * Collects a bank card number and a bank choice, then hands them to the card verification page.
 * The number must be 16 to 19 digits, and the spinner position picks both the bank type and the
 * bank name from two parallel arrays. The collected JSON, carrying the draw_money received on
 * entry, goes to BindBank_VerifyCard before this page closes.
 */
package com.tencent.other.withdrawl.ui;

import com.tencent.other.R;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import org.json.JSONObject;

/**
 * 绑定银行卡：输入卡号、选择银行，再到验证页（verify_card_from_bind_bank）核对身份证后添加。
 * 入口 WithDrawal_BindBank、MyBank_BindBank、VerifyCard_BindBank，参数 {draw_money}。
 */
public class BindBankActivity extends WithDrawlSubActivity implements View.OnClickListener {

	private ViewGroup contentView;
	private EditText bankNoInput;
	private Spinner bankSpinner;
	private String drawMoney = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = (ViewGroup) inflateViewFromRes(R.layout.bind_bank);
		that.setContentView(contentView);
		// A missing or malformed param_page_info extra is swallowed, which leaves drawMoney as the
		// empty string.
		try {
			drawMoney = new JSONObject(context.getIntent().getStringExtra("param_page_info")).optString("draw_money");
		} catch (Exception e) {
		}
		TopBar topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, contentView, R.id.bind_bank_topbar);
		topBar.setTitle(getString(R.string.bind_bank_card));
		bankNoInput = (EditText) PluginUtils.findViewInViewPlugin(context, contentView, R.id.bind_bank_no);
		bankSpinner = (Spinner) PluginUtils.findViewInViewPlugin(context, contentView, R.id.bind_bank_name);
		bankSpinner.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,
				getResources().getStringArray(R.array.bind_bank_names)));
		((Button) PluginUtils.findViewInViewPlugin(context, contentView, R.id.btn_bind_bank)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String bankNo = bankNoInput.getText().toString().trim();
		// The whole trimmed text must be 16 to 19 digits, so inner spaces or dashes fail the
		// match.
		if (!bankNo.matches("\\d{16,19}")) {
			Tools.showToast(context, getString(R.string.bind_bank_tips));
			return;
		}
		int i = bankSpinner.getSelectedItemPosition();
		String params = "";
		try {
			JSONObject json = new JSONObject();
			json.put("draw_money", drawMoney);
			json.put("verify_card_from", "verify_card_from_bind_bank");
			json.put("bank_no", bankNo);
			// bind_bank_types and bind_bank_names must keep the same length and order, since one
			// index reads both.
			json.put("bank_type", getResources().getStringArray(R.array.bind_bank_types)[i]);
			json.put("bank_name", getResources().getStringArray(R.array.bind_bank_names)[i]);
			params = json.toString();
		} catch (Exception e) {
		}
		// If building the JSON throws, params stays empty and the jump still happens.
		CPJCFactory.getInstance().JumpTo(context, "BindBank_VerifyCard", params);
		// Finishing here removes this page, so backing out of the verification page does not land
		// on it.
		context.finish();
	}
}
