/*
 * Lets the user enter an amount and pick a bound bank card, then submits a withdrawal. onCreate
 * reads draw_money and bind_bank from the param_page_info JSON extra, pre-fills the amount, and
 * shows the card marked as last used along with an expected arrival time from
 * Tools.getNextDayTime. Tapping the card row opens the WithDrawalToBank_MyBank page for a result,
 * and onActivityResult takes the chosen card back. Submitting checks the amount and the selected
 * card, shows a waiting dialog and sends the request through WithDrawlAccessor. resultHandler
 * dismisses the dialog and, on retCode "0", forwards the response to the result page and finishes.
 */
package com.tencent.other.withdrawl.ui;

import com.tencent.other.R;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.Tools;
import com.tencent.other.common.model.BindBankBean;
import com.tencent.other.common.model.BindBankBean.BankBean;
import com.tencent.other.common.model.WithDrawalResponse;
import com.tencent.other.common.network.WithDrawlAccessor;
import com.tencent.other.common.util.WithDrawlTools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 提现到银行卡
 */
public class WithDrawalToBankActivity extends WithDrawlSubActivity implements
		OnClickListener {

	private ViewGroup rootView;
	private TopBar topBar;

	/**
	 * Holds the amount being typed; onClick re-reads and trims it into drawMoney before each use.
	 */
	EditText amountInput;
	private TextView bankCardText;
	private TextView arrivalHint;

	private Button submitButton;

	private LinearLayout myBankRow;

	/**
	 * onCreate replaces a value that fails Tools.checkStringValid with an empty string before it
	 * is passed to setText and setSelection.
	 */
	private String drawMoney;
	private BindBankBean bindBank;
    /**
     * The card a withdrawal is sent to; set by findLastDrawnBank or by a result from the bank list
     * page, and while it stays null, submitting does nothing.
     */
    private BindBankBean.BankBean selectedBank;

    ProgressDialog waitingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// ***************************************************************************
		// 第1步获取组件
		// ***************************************************************************
		this.rootView = (ViewGroup) inflateViewFromRes(R.layout.activity_withdrawal_to_bank);
		this.that.setContentView(this.rootView);

		String wirhDrawString = this.context.getIntent().getStringExtra(
				"param_page_info");
		// A missing or malformed extra is swallowed, leaving drawMoney and bindBank null;
		// drawMoney is reset just below, and a null bindBank means no card is shown.
		try {
			JSONObject object = new JSONObject(wirhDrawString);
			this.drawMoney = object.optString("draw_money");
			this.bindBank = BindBankBean
					.toObject(object.optString("bind_bank"));
		} catch (Exception e) {
		}

		if (!Tools.checkStringValid(this.drawMoney)) {
			this.drawMoney = "";
		}

		this.topBar = (TopBar) PluginUtils
				.findViewInViewPlugin(this.context,this.rootView, R.id.payjc_withdrawl_to_bank_topbar);
		this.topBar.setTitle(this.getString(R.string.user_withdrawl_title));

		this.amountInput = (EditText) PluginUtils.findViewInViewPlugin(this.context,this.rootView,
				R.id.payjc_withdrawl_to_bank_amount);
		this.bankCardText = (TextView) PluginUtils.findViewInViewPlugin(this.context,this.rootView,
				R.id.payjc_withdrawl_to_bank_card);
		this.arrivalHint = (TextView) PluginUtils.findViewInViewPlugin(this.context,this.rootView,
				R.id.payjc_withdrawl_to_bank_arrival_hint);
		this.submitButton = (Button) PluginUtils.findViewInViewPlugin(this.context,this.rootView,
				R.id.payjc_withdrawl_to_bank_post);
		this.myBankRow = (LinearLayout) PluginUtils.findViewInViewPlugin(this.context,this.rootView,
				R.id.payjc_withdrawl_to_bank_layout);

		// 监听用户输入使得用户输入的金额不超过可提现金额
		this.amountInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				try {
					// Parsing throws on partial text such as "" or ".", which the catch ignores,
					// so that input stays as typed. Example: with a maximum of "200", typing 250
					// replaces the text with "200" and moves the cursor to its end; that setText
					// fires this callback again, but 200 is not greater than 200, so it stops
					// there.
					Double s1 = Double.valueOf(Double.parseDouble(s.toString()));
					if (s1 > Double
							.parseDouble(BConstants.USER_DRAW_MONEY)) {
						amountInput.setText(BConstants.USER_DRAW_MONEY);
						amountInput.setSelection(amountInput.getText()
								.length());
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// ***************************************************************************
		// 第2步为组件装饰
		// ***************************************************************************
		this.topBar.setBackClick(new OnClickListener() {
			@Override
			public void onClick(View view) {
				context.finish();
			}
		});

		this.amountInput.setText(this.drawMoney);
		// Puts the cursor after the pre-filled amount; this relies on drawMoney having been made
		// non-null above.
		this.amountInput.setSelection(this.drawMoney.length());
		this.bankCardText.setText(this.buildBankText(this.findLastDrawnBank()));
		this.arrivalHint.setText("预计"
				+ Tools.getNextDayTime("yyyy年MM月dd日HH:mm") + "前到账");

		this.myBankRow.setOnClickListener(this);
		this.submitButton.setOnClickListener(this);
	}

	/**
	 * Returns the first card whose lastDrawMoneyBank equals "1", ignoring case, and also stores it
	 * in selectedBank as a side effect; returns null and leaves selectedBank unchanged when
	 * bindBank or its list is null or empty, or no card matches.
	 */
	private BankBean findLastDrawnBank() {
		BankBean toReturn = null;
		ArrayList<BankBean> bankList = null != this.bindBank ? this.bindBank.bankList : null;

		if (null != bankList && !bankList.isEmpty()) {
			for (int i = 0; i < bankList.size(); ++i) {
				BankBean bankBean = bankList.get(i);
				if (null != bankBean
						&& "1".equalsIgnoreCase(bankBean.lastDrawMoneyBank)) {
					toReturn = bankBean;
					this.selectedBank = bankBean;
					break;
				}
			}
		}

		return toReturn;
	}

	protected ForegroundColorSpan getRedForeground() {
		return new ForegroundColorSpan(this.context.getResources().getColor(
				R.color.color_7b));
	}

	/**
	 * Builds the bank name followed by the value of WithDrawlTools.getBankEndNo in brackets, and
	 * colours the bracketed part. For name "ABC" and end value "1234" the text is "ABC(1234)":
	 * indexOf gives 3 and 8, and the span covers 3 to 9, so both brackets are coloured. Returns an
	 * empty string when there is no card or its number fails the validity check.
	 */
	private CharSequence buildBankText(BankBean bankBean) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		CharSequence toReturn = builder;
		if (null != bankBean && Tools.checkStringValid(bankBean.bankNo)) {
			String bankText = bankBean.bankName + "("
					+ WithDrawlTools.getBankEndNo(bankBean.bankNo) + ")";
			int firstRedIndex = bankText.indexOf("(");
			int lastRedIndex = bankText.indexOf(")");
			builder.append(bankText);
			builder.setSpan(getRedForeground(), firstRedIndex,
					lastRedIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			toReturn = "";
		}
		return toReturn;
	}

	/**
	 * Created as a field initializer, so one instance serves every submit made from this screen.
	 */
	private NetHandler resultHandler = new NetHandler(this.context) {

		@Override
		protected void handleResultOfNetError() {
		}

		@Override
		protected void handleResultOfNetSucc(Message msg) {
			// msg.obj is cast to a WithDrawalResponse; a null one shows the generic data-failed
			// toast.
			WithDrawalResponse withDrawalResponse = (WithDrawalResponse)msg.obj;

            if(null == withDrawalResponse){
                Tools.showToast(context, getString(R.string.get_data_failed));
            }else{
                if(null == withDrawalResponse){
                    Tools.showToast(context, getString(R.string.get_data_failed));
                }else{
                    // Only a retCode of "0" counts as success; any other code shows the server's
                    // msg as a toast and keeps this screen open so the user can try again.
                    if (Tools.checkStringValid(withDrawalResponse.retCode)
                            && withDrawalResponse.retCode.equalsIgnoreCase("0")) {
						String withDrawalString = "";
						try{
							JSONObject object = new JSONObject();
							// Wrapped under draw_result, the same member WithDrawalResultActivity
							// reads from its param_page_info extra; if building the JSON fails,
							// the jump still happens with an empty string.
							object.put("draw_result",
									withDrawalResponse.toWithDrawJson());
							withDrawalString = object.toString();
						}catch (Exception e){
						}

						CPJCFactory.getInstance().JumpTo(context,
								"WithDrawalToBank_Result",withDrawalString);

                        context.finish();
                    }else {
                        Tools.showToast(context, withDrawalResponse.msg);
                    }
                }
            }
		}

		@Override
		protected void handleResultOfNet() {
			// 隐藏wait dialog
			waitingDialog.dismiss();
		}

		@Override
		protected void handleResultOfNoNet() {
		}

	};

	@Override
	public void onClick(View view) {
		if (R.id.payjc_withdrawl_to_bank_post == view.getId()) {
			// The field is overwritten with the current text, so the request and any later page
			// data use what is on screen, not the amount passed in.
			drawMoney = amountInput.getText().toString().trim();

			// checkMoney and a selected bank gate both the dialog and the request.
			if (WithDrawlTools.checkMoney(this.context, drawMoney)
					&& null != selectedBank) {
				Utils.hideInput(this.context);
				// 开启wait dialog的转圈特效
                waitingDialog = Utils.getWaittingDialog(this.context,
                        this.context.getString(R.string.withdrawl_processing));

				// The card is identified by its accountId, and the amount is sent as the trimmed
				// string.
				WithDrawlAccessor.drawMoney(this.context, resultHandler,
						new NetHandlerWhat(), selectedBank.accountId,
						this.drawMoney);
			}
		} else if (R.id.payjc_withdrawl_to_bank_layout == view
				.getId()) {
			// The current amount is packed with the bound-card list into the page data for
			// WithDrawalToBank_MyBank.
			drawMoney = amountInput.getText().toString().trim();

			String myBankString = "";
			try {
				JSONObject object = new JSONObject();
				// If bindBank is null this throws; the catch leaves myBankString empty, and the
				// bank list page still opens with no data.
				object.put("bind_bank", bindBank.toJson());
				object.put("draw_money", drawMoney);
				myBankString = object.toString();
			} catch (Exception e) {
			}

			CPJCFactory.getInstance().JumpToForResult(this.context,
					"WithDrawalToBank_MyBank",myBankString,
					0);

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent sourceIntent) {
		super.onActivityResult(requestCode, resultCode, sourceIntent);

		switch (resultCode) {
		// 1023 is the result code this screen treats as a card being chosen. The chosen card and
		// the card list both come back as serializable extras, and the card text is rebuilt from
		// the new selection. Any other code leaves the current selection as it is.
		case 1023:
			this.selectedBank = (BindBankBean.BankBean) sourceIntent.getSerializableExtra("select_bank");
			this.bindBank = (BindBankBean)sourceIntent.getSerializableExtra("bind_bank");
			this.bankCardText.setText(this.buildBankText(selectedBank));
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean toReturn = false;
		// Back finishes this screen directly, without the refresh step the result screen uses; key
		// repeats fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.context.finish();
			toReturn = true;
		} else {
			toReturn = super.onKeyDown(keyCode, event);
		}
		return toReturn;
	}

}
