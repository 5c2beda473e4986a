/*
 * Asks the user to retype their ID card number and compares it with the stored one before a
 * withdrawal continues. onCreate reads the page parameters from a JSON intent extra, binds the
 * views and shows the stored number hidden. onClick checks the input and records the verification
 * time in OtherConstants.WithDrawl_Verify. It then either submits a bank-card binding through
 * WithDrawlAccessor, whose result reaches netHandler, or opens the bind-bank page. On a successful
 * binding, netHandler opens the withdraw-to-bank page, and its handleResultOfNet dismisses the
 * waiting dialog that onClick opened.
 */
package com.tencent.other.withdrawl.ui;

import com.tencent.other.R;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.other.common.model.BindBankBean;
import com.tencent.other.common.network.WithDrawlAccessor;
import com.tencent.other.common.util.OtherConstants;
import com.tencent.other.common.util.WithDrawlTools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import org.json.JSONObject;

public class VerifyCardActivity extends WithDrawlSubActivity implements View.OnClickListener {

	private ViewGroup contentView;

	private TopBar topBar;

	private TextView idCardView;
	private EditText idCardInput;
	private Button confirmButton;
	

	/**
	 * Passed on as "draw_money" in the JSON sent to whichever page opens next.
	 */
	String drawMoney;
	/**
	 * Chooses the confirm action: only "verify_card_from_bind_bank" (case-insensitive) binds the
	 * card here; any other value opens the bind-bank page.
	 */
	private String verifyCardFrom;

	/**
	 * bankNo, bankType and bankName are used only as arguments to WithDrawlAccessor.addBankCard.
	 */
	private String bankNo;
	private String bankType;
	private String bankName;

	/**
	 * Assigned only in the bind-bank branch of onClick, and handleResultOfNet calls dismiss on it.
	 */
	ProgressDialog waitingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		contentView = (ViewGroup) inflateViewFromRes(R.layout.withdrawl_param_verify_card_activity);

		that.setContentView(contentView);

		String params = context.getIntent().getStringExtra(
				"param_page_info");

		// A parse failure is swallowed, and any fields not yet read stay null.
		try {
			JSONObject json = new JSONObject(params);
			drawMoney = json.optString("draw_money");
			verifyCardFrom = json.optString("verify_card_from");
			bankNo = json.optString("bank_no");
			bankType = json.optString("bank_type");
			bankName = json.optString("bank_name");
		} catch (Exception e) {

		}

		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, contentView,
				R.id.withdrawl_param_verify_card_topbar);
		topBar.setTitle(getString(R.string.withdrawl_param_verify_card_title));

		idCardView = (TextView) PluginUtils.findViewInViewPlugin(context,
				contentView, R.id.withdrawl_param_verify_card_id);
		
		idCardInput = (EditText) PluginUtils.findViewInViewPlugin(context,
				contentView, R.id.withdrawl_param_verify_card_input);
		confirmButton = (Button) PluginUtils.findViewInViewPlugin(context,
				contentView, R.id.withdrawl_param_verify_card_confirm_inner);

		// With no stored ID card only a toast is shown; onClick then rejects any non-empty input,
		// because origin is null.
		if (Tools.checkStringValid(AppData.userInfoUpdate.getIdCard())) {
			idCardView.setText(WithDrawlTools.getHideString(AppData.userInfoUpdate.getIdCard()));
		} else {
			Tools.showToast(context, context.getString(R.string.withdrawl_param_id_card_toast1));
		}

		confirmButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if (R.id.withdrawl_param_verify_card_confirm_inner == v.getId()) {
			boolean isIdCardOk = false;
	
			String idCard = idCardInput.getText().toString();
			if (Tools.checkStringValid(idCard)) {

				String origin = AppData.userInfoUpdate.getIdCard();
				// Lengths must match first. Example: a stored "1101**********1234" accepts the
				// input "110105199001011234", because the ten "*" positions are skipped and the
				// other eight characters match. equalsIgnoreCase also lets "x" match "X".
				if (origin != null && idCard.length() == origin.length()) {
					isIdCardOk = true;
					// masked ("*") characters of the stored id card match any input
					for (int i = 0; i < idCard.length(); i++) {
						String origin_j = origin.substring(i, i + 1);
						String param_j = idCard.substring(i, i + 1);
						if (!origin_j.equalsIgnoreCase("*")) {
							if (!param_j.equalsIgnoreCase(origin_j)) {
								isIdCardOk = false;
								break;
							}
						}
					}
					if(!isIdCardOk)
						Tools.showToast(context, context.getString(R.string.withdrawl_param_id_card_toast2));
				} else {
					Tools.showToast(context, context.getString(R.string.withdrawl_param_id_card_toast2));
				}

			} else {
				Tools.showToast(context, context.getString(R.string.withdrawl_param_id_card_toast3));
			}

			if (isIdCardOk) {
				// The timestamp is stored in a static field before either branch runs, so it is
				// set even if the binding request later fails.
				OtherConstants.WithDrawl_Verify = System.currentTimeMillis();
				if (Tools.checkStringValid(verifyCardFrom)
						&& verifyCardFrom.equalsIgnoreCase("verify_card_from_bind_bank")) {
					waitingDialog = Utils.getWaittingDialog(context,
							context.getString(R.string.webaction_waitingdlg_text_for_submit));
					WithDrawlAccessor.addBankCard(context, netHandler,  new NetHandlerWhat(), bankNo, bankType, bankName);
				} else {
					
					// Stays empty if building the JSON throws, and the jump then gets no draw
					// amount.
					String params = "";
					try {
						JSONObject json = new JSONObject();
						json.put("draw_money", drawMoney);
						params = json.toString();
					} catch (Exception e) {
					}
					CPJCFactory.getInstance().JumpTo(context,
							"VerifyCard_BindBank",
							params);

				}
			}
		}

	}

	private Handler netHandler = new NetHandler(context) {

		@Override
		protected void handleResultOfNetSucc(Message msg) {
			// A null result is reported as an inaccessible network. A present bean with no
			// response is reported as a failed binding.
			BindBankBean bindbankbean = (BindBankBean) msg.obj;
			if(bindbankbean != null){
				if(bindbankbean.response != null){
					// Success needs retCode "0" and a non-empty bankList. Otherwise the server's
					// message is shown as a toast.
					if(bindbankbean.response.retCode.equalsIgnoreCase("0")){
						if(bindbankbean.bankList.size() > 0){
							String params = "";
							try {
								JSONObject json = new JSONObject();
								json.put("draw_money", drawMoney);
								json.put("bind_bank", bindbankbean.toJson());
								params = json.toString();
							} catch (Exception e) {
							}
							CPJCFactory.getInstance().JumpTo(context,
									"VerifyCard_WithDrawalToBank", params);
							// Finishing the activity takes it off the back stack, so Back from the
							// withdrawal page skips this screen.
							context.finish();
						} else {
							Tools.showToast(context, bindbankbean.response.msg);
						}
					} else {
						Tools.showToast(context, bindbankbean.response.msg);
					}
				} else {
					Tools.showToast(context, "绑定银行卡失败");
				}
			} else {
				Tools.showToast(context, VerifyCardActivity.this.getString(R.string.network_inaccessible));
			}
		}

		@Override
		protected void handleResultOfNetError() {
		}

		@Override
		protected void handleResultOfNoNet() {
		}

		@Override
		protected void handleResultOfNet() {
			waitingDialog.dismiss();
		}

	};

}
