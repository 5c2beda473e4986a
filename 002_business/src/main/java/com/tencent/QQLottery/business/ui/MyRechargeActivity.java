/*
 * Runs the account recharge screen. The user picks an amount, typed or from four quick buttons,
 * and a payment method, WeChat or Tenpay. The amount is converted to fen and sent to fetch a
 * prepay order, and the matching payment SDK is then started. WeChat users are offered only
 * WeChat. Other users see a list ordered by the last method saved in shared preferences, shown
 * either flat or as a top row with a collapsible list. Page info from the intent can prefill the
 * amount, start a prepay at once, or turn on a bonus promotion. The promotion checks a minimum
 * amount and, after WeChat success, asks the server for the bonus. Results return through
 * NetHandler callbacks, the Tenpay handler, onActivityResult after login, and a static WeChat
 * success flag checked in onResume.
 */
package com.tencent.QQLottery.business.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.business.R;
import com.tencent.QQLottery.business.network.UserAccessor;
import com.tencent.QQLottery.model.ChargeRefreshEntity;
import com.tencent.QQLottery.model.RechargeBean;
import com.tencent.QQLottery.model.RechargeParty;
import com.tencent.QQLottery.model.page.RechargePageBean;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.model.UserLoginInfo;
import com.tencent.cdk.util.Base64;
import com.tencent.cdk.util.L;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tenpay.android.service.TenpayServiceHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRechargeActivity extends MyBaseActivity {
    private LinearLayout normalPrizeLayout;
    private LinearLayout partyPrizeLayout;
    private TextView rechargeAmountText;
    private TextView partyPrizeText;
    private TopBar topBar;
    EditText amountInput;
    private TextView uinText;
    private TextView userNameText;
    Button payButton;
    private LinearLayout paymentContainer;
    /**
     * Non-null only in collapsed mode, which is used when a payment was remembered. Its tag is set
     * only when an item from the hidden list is tapped. paymentClickListener and the pay button
     * both branch on whether this field is null.
     */
    LinearLayout selectedPaymentLayout;
    /**
     * Holds every method except the top row. It is created only in collapsed mode, starts hidden,
     * and the toggle row opens and closes it.
     */
    LinearLayout otherPaymentsLayout;
    /**
     * Opened by requestPrepay and closed by whichever prepay handler gets the reply.
     */
    ProgressDialog prepayDialog;
    /**
     * Shared by handlePayResult and requestRechargeParty. refreshHandler and rechargePartyHandler
     * each close it when their request ends.
     */
    ProgressDialog refreshDialog;
    IWXAPI wxApi;
    TextView quickAmountText10;
    TextView quickAmountText20;
    public String orderInfo;
    TextView quickAmountText50;
    TextView quickAmountText100;
    private TextView uinLabelText;
    private TextView uinHintText;
    private LinearLayout paymentTypeLayout;
    private TextView tipText;
    private LinearLayout wxUserTipLayout;
    String extraParam;
    /**
     * Passed to TenpayServiceHelper.pay. mHandler accepts only messages whose what equals this
     * value.
     */
    private final int payRequestCode = 100;
    private final String defaultValue = "0";
    /**
     * Read only on the back key: true makes the screen finish with result 1001 and resets the
     * flag, false gives 1010.
     */
    public Boolean IsAlixWapPay = false;
    /**
     * The order decides display. Index 0 is the top row and also the fallback method for the pay
     * button. onCreate either replaces this with a one-element WeChat array or moves the
     * remembered method to the front.
     */
    private String[] paymentTypes = { "pay_wx", "pay_cft" };
    /**
     * Copied from page info. Only the value "1" turns the bonus promotion on, and it is checked by
     * onCreate, the pay button and handleWeixinResult.
     */
    String promoFlag = "";
    private String callbackUrl = "";
    /**
     * When "1", onCreate shows the bonus layout, and the minimum-amount check is skipped both
     * before paying and after WeChat success.
     */
    String modifyFlag = "";
    /**
     * Compared as a float against pendingAmount. If it is empty or not numeric, the minimum check
     * is skipped.
     */
    String minMoney = "";
    /**
     * The amount last submitted, set by the pay button or by page info. It is reused when login
     * returns with codes 2 or 3, by the min-money dialog's continue button, and by
     * handleWeixinResult's minimum comparison.
     */
    String pendingAmount = "";

    /**
     * Views are looked up in order because the watchers and listeners touch them. amountWatcher
     * refers to payButton, so the first setText only happens at the quick-amount preselection,
     * after payButton is assigned.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewGroup = ((ViewGroup) inflateViewFromRes(R.layout.new_prize_layout));

        this.that.setContentView(this.viewGroup);
        this.topBar = ((TopBar) PluginUtils.findViewInViewPlugin(this.context,
                this.viewGroup, R.id.prize_top_bar));
        this.topBar.setTitle(getString(R.string.my_recharge));

        this.uinText = ((TextView) PluginUtils.findViewInViewPlugin(this.context,
                this.viewGroup, R.id.uin));
        this.userNameText = ((TextView) PluginUtils.findViewInViewPlugin(
                this.context, this.viewGroup, R.id.username));
        this.amountInput = ((EditText) PluginUtils.findViewInViewPlugin(
                this.context, this.viewGroup, R.id.amount_input));
        // Fires on every setText as well as on typing. Every programmatic amount change below
        // therefore also updates the pay button state and the quick-amount highlight.
        this.amountInput.addTextChangedListener(this.amountWatcher);
        this.payButton = ((Button) PluginUtils.findViewInViewPlugin(this.context,
                this.viewGroup, R.id.pay_button));
        this.uinLabelText = ((TextView) PluginUtils.findViewInViewPlugin(
                this.context, this.viewGroup, R.id.uin_label));
        this.uinHintText = ((TextView) PluginUtils.findViewInViewPlugin(
                this.context, this.viewGroup, R.id.uin_hint));
        this.tipText = ((TextView) PluginUtils.findViewInViewPlugin(this.context,
                this.viewGroup,  R.id.tip_text));

        this.wxUserTipLayout = ((LinearLayout) PluginUtils.findViewInViewPlugin(
                this.context, this.viewGroup, R.id.wx_user_tip_layout));
        this.wxUserTipLayout.setOnClickListener(this.clickListener);

        this.paymentContainer = ((LinearLayout) PluginUtils.findViewInViewPlugin(
                this.context, this.viewGroup, R.id.payment_container_layout));
        this.paymentTypeLayout = ((LinearLayout) PluginUtils.findViewInViewPlugin(
                this.context, this.viewGroup, R.id.payment_type_layout));
        // WeChat users can pay only by WeChat, so the list is cut to "pay_wx" and the chooser is
        // hidden.
        if ((this.paymentTypes.length > 0)
                && (ShareUserLogin.getUserLoginInfo().getWxUserFlag())) {
            this.paymentTypes = new String[] { "pay_wx" };
            this.paymentTypeLayout.setVisibility(View.GONE);
            this.tipText.setText("请输入充值金额(转入可用余额)");
        } else {
            this.paymentTypeLayout.setVisibility(View.VISIBLE);
            this.tipText.setText(R.string.choose_payment_method_for_using);
        }

        if (!(ShareUserLogin.getUserLoginInfo().getWxUserFlag())) {
            // Read from the same preference file and key that saveLastPayment writes on every pay
            // tap.
            SharedPreferences prefs = getSharedPreferences("sp_last_payment", Context.MODE_PRIVATE);
            String latestPayment = prefs.getString("payment", "");
            int latestPaymentIndex = 0;
            if (Tools.checkStringValid(latestPayment)) {
                // Index 0 is skipped because a match there needs no move. latestPaymentIndex stays
                // 0 when the saved method is first already, or when it is not in the list.
                for (int i = 0; i < this.paymentTypes.length; i++) {
                    if ((latestPayment.equalsIgnoreCase(this.paymentTypes[i]))
                            && (i != 0)) {
                        latestPaymentIndex = i;

                        break;
                    }
                }
            }
            if (latestPaymentIndex > 0)
            {
                // move the last used payment to the front
                for (int i = latestPaymentIndex - 1; i >= 0; i--) {
                    // Shifts the earlier entries one place right to make room. With
                    // {"pay_wx","pay_cft"} and a saved "pay_cft" at index 1, the array becomes
                    // {"pay_wx","pay_wx"}, and the next line turns it into {"pay_cft","pay_wx"}.
                    this.paymentTypes[(i + 1)] = this.paymentTypes[i];
                }
                // Writes the saved string itself rather than the array entry it matched. The front
                // entry therefore keeps whatever letter case was stored.
                this.paymentTypes[0] = latestPayment;
            }
            // Collapsed mode is chosen whenever any method was ever saved, even one already at
            // index 0. Flat mode is used only on a first visit.
            if (Tools.checkStringValid(latestPayment)) {
                addPaymentItem(this.paymentTypes[0]);

                // The container's children end up in the order top item, toggle row, hidden list.
                // paymentClickListener relies on the top item staying at index 0.
                this.selectedPaymentLayout = ((LinearLayout) LayoutInflater.from(this.context).inflate(
                        R.layout.new_prize_layout2, null));
                this.paymentContainer.addView(this.selectedPaymentLayout);
                this.selectedPaymentLayout.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        // Tapping the toggle row shows or hides the hidden list. Nothing else here
                        // opens it, and choosing an item closes it again.
                        if (MyRechargeActivity.this.otherPaymentsLayout.getVisibility() == View.GONE)
                        {
                            MyRechargeActivity.this.otherPaymentsLayout.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            MyRechargeActivity.this.otherPaymentsLayout.setVisibility(View.GONE);
                        }
                    }
                });

                this.otherPaymentsLayout = new LinearLayout(this.context);
                this.otherPaymentsLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                this.otherPaymentsLayout.setLayoutParams(params);
                // Starts at 1 because paymentTypes[0] is already the top row added above.
                for (int i = 1; i < this.paymentTypes.length; i++) {
                    String payment = this.paymentTypes[i];
                    LinearLayout container = this.otherPaymentsLayout;
                    LinearLayout paymentItem = (LinearLayout) LayoutInflater.from(this.context).inflate(
                            R.layout.new_prize_layout3, null);

                    // The hidden items get their own background colour. When an item is moved to
                    // the top row, paymentClickListener gives it the selector background instead.
                    paymentItem.setBackgroundColor(getResources().getColor(
                            R.color.recharge_payment_item_bg));
                    ImageView paymentIcon = (ImageView) paymentItem.findViewById(R.id.payment_icon);
                    TextView paymentName = (TextView) paymentItem.findViewById(R.id.payment_name);
                    LinearLayout paymentDivider = (LinearLayout) paymentItem.findViewById(R.id.payment_divider);

                    // The tag is the payment type string. Both click handlers read the chosen
                    // method back from it.
                    paymentItem.setTag(payment);

                    // Dividers are hidden on all hidden items. In flat mode, addPaymentItem keeps
                    // one only on the first item.
                    paymentDivider.setVisibility(View.GONE);
                    paymentIcon.setImageResource(getPaymentIcon(payment));
                    paymentName.setText(getPaymentName(payment));
                    paymentItem.setOnClickListener(new paymentClickListener());
                    container.addView(paymentItem);
                }
                this.paymentContainer.addView(this.otherPaymentsLayout);

                this.otherPaymentsLayout.setVisibility(View.GONE);
            } else {
                // Flat mode: every method is listed in paymentTypes order, and the selection tick
                // is handled per item by paymentClickListener.
                for (int i = 0; i < this.paymentTypes.length; i++) {
                    addPaymentItem(this.paymentTypes[i]);
                }
            }
        }
        this.payButton.setOnClickListener(this.clickListener);
        // The handle sendWxPayReq uses to check the installed WeChat app and to send the pay
        // request.
        this.wxApi = WXAPIFactory.createWXAPI(this.context, "YOUR_WX_APP_ID");

        this.quickAmountText10 = ((TextView) PluginUtils.findViewInViewPlugin(
                this.context, this.viewGroup,  R.id.quick_amount_10));
        this.quickAmountText20 = ((TextView) PluginUtils.findViewInViewPlugin(
                this.context, this.viewGroup, R.id.quick_amount_20));
        this.quickAmountText50 = ((TextView) PluginUtils.findViewInViewPlugin(
                this.context, this.viewGroup, R.id.quick_amount_50));
        this.quickAmountText100 = ((TextView) PluginUtils.findViewInViewPlugin(
                this.context, this.viewGroup, R.id.quick_amount_100));
        this.quickAmountText10.setOnClickListener(this.clickListener);
        this.quickAmountText20.setOnClickListener(this.clickListener);
        this.quickAmountText50.setOnClickListener(this.clickListener);
        this.quickAmountText100.setOnClickListener(this.clickListener);

        // Preselects 10. updateUserView and page info may overwrite the field afterwards, and
        // amountWatcher re-highlights according to the final value.
        selectQuickAmount(this.quickAmountText10, 10);

        this.normalPrizeLayout = ((LinearLayout) PluginUtils.findViewInViewPlugin(
                this.context, this.viewGroup, R.id.amount_layout));
        this.partyPrizeLayout = ((LinearLayout) PluginUtils.findViewInViewPlugin(
                this.context, this.viewGroup, R.id.party_prize_layout));

        this.rechargeAmountText = ((TextView) PluginUtils.findViewInViewPlugin(
           this.context, this.viewGroup, R.id.recharge_money_text));
        this.partyPrizeText = ((TextView) PluginUtils.findViewInViewPlugin(
                this.context, this.viewGroup, R.id.party_prize_text));
        if (AppLogin.checkLogin()) {
            // Runs before page info is read, so a valid page-info amount set below replaces the
            // value updateUserView writes.
            updateUserView();
            String strPageInfo = getIntent().getStringExtra("param_page_info");
            RechargePageBean pageInfo = null;
            try {
                // A parse failure is swallowed and leaves pageInfo null, so the screen behaves as
                // a plain recharge with no promotion.
                pageInfo = RechargePageBean.toObj(strPageInfo);
            } catch (Exception e1) {
            }
            if (null != pageInfo) {
                String defaultPaymentType = pageInfo.type;
                String amount = pageInfo.money;
                this.promoFlag = pageInfo.flag;
                this.callbackUrl = pageInfo.callbackUrl;
                this.modifyFlag = pageInfo.modifyFlag;
                this.minMoney = pageInfo.minMoney;
                String partyPrize = pageInfo.partyPrize;
                // Only a numeric amount is prefilled. Otherwise the field keeps the value set by
                // updateUserView.
                if ((!TextUtils.isEmpty(amount)) && (Utils.isNumberOrDecimal(amount))) {
                    try {
                    	this.amountInput.setText(amount);
                    	this.amountInput.setSelection(this.amountInput.getText().length());
                    } catch (Exception e) {
                    }
                }
                // A page-supplied method of pay_cft or pay_wx starts the prepay at once with the
                // page amount, skipping the pay button and the minimum check.
                if ((!TextUtils.isEmpty(defaultPaymentType))
                        && ((defaultPaymentType.equalsIgnoreCase("pay_cft")) || (defaultPaymentType.equalsIgnoreCase("pay_wx")))) {
                    try {
                        this.pendingAmount = amount;
                        requestPrepay(defaultPaymentType, amount);
                    } catch (Exception e) {
                    }
                } else if ((!TextUtils.isEmpty(this.promoFlag))
                           && (this.promoFlag.equals("1"))) {
                    // A fixed bonus is shown as recharge amount and bonus text in place of the
                    // editable amount layout.
                    if ((!TextUtils.isEmpty(this.modifyFlag)) && (this.modifyFlag.equals("1"))) {
                        this.normalPrizeLayout.setVisibility(View.GONE);
                        this.partyPrizeLayout.setVisibility(View.VISIBLE);
                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        ssb.append("赠送彩金：").append(partyPrize).append("元");
                        // Colours the first occurrence of the prize text inside the built string.
                        Tools.setSpanColor(ssb, partyPrize, getResources().getColor(R.color.red_f72b15));

                        this.rechargeAmountText.setText("充值金额：" + amount + "元");
                        this.partyPrizeText.setText(ssb);
                    } else {
                    	this.normalPrizeLayout.setVisibility(View.VISIBLE);
                    	this.partyPrizeLayout.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Request code 4 returns through onActivityResult, whose case 4 fills in the user
            // details after login.
            CPJCFactory.getInstance().JumpToForResult(context, "loginListener_loginFail", "",4);
        }
    }

    @Override
    protected void onResume() {
        // The flag is static and shared, so it is cleared before handling. This makes one WeChat
        // success trigger handleWeixinResult only once, whether the trigger comes from here,
        // onActivityResult or loginSuc.
        if (BConstants.WEIXIN_SUCESS) {
            BConstants.WEIXIN_SUCESS = false;
            handleWeixinResult();
        }

        super.onResume();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancelled result, including a cancelled login started from this screen, closes the
        // screen.
        if (resultCode == Activity.RESULT_CANCELED) {
            this.context.finish();
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // The codes match the JumpToForResult calls: 2 and 3 from the pay button retry the prepay
        // with pendingAmount, and 4 from onCreate refreshes the user view.
        switch (requestCode) {
            case 1:
                if (BConstants.WEIXIN_SUCESS) {
                    BConstants.WEIXIN_SUCESS = false;
                    handleWeixinResult();
                }
                break;
            case 2:
                requestPrepay("pay_wx", this.pendingAmount);
                break;
            case 3:
                requestPrepay("pay_cft", this.pendingAmount);
                break;
            case 4:
                updateUserView();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the qihaoflag integer from the page-info JSON as text, or "10" when the extra is
     * missing or not JSON. For example, {"qihaoflag":0} gives "0", which RechardMoneyWatcher then
     * handles.
     */
    private String getQihaoFlag() {
        int flag = 10;
        String strPageInfo = this.context.getIntent().getStringExtra("param_page_info");
        try {
            JSONObject json = new JSONObject(strPageInfo);
            flag = json.optInt("qihaoflag", 10);
        } catch (Exception e) {
            flag = 10;
        }
        return flag + "";
    }

    /**
     * WeChat users have no uin display; they see a tip row that leads to the bind screen instead.
     */
    private void updateUserView() {
        if (ShareUserLogin.getUserLoginInfo().getWxUserFlag()) {
            this.uinLabelText.setVisibility(View.GONE);
            this.uinHintText.setVisibility(View.GONE);
            this.wxUserTipLayout.setVisibility(View.VISIBLE);
        } else {
            this.uinText.setText(ShareUserLogin.getUserLoginInfo().getUSER_UIN());
            this.uinLabelText.setVisibility(View.VISIBLE);
            this.uinHintText.setVisibility(View.VISIBLE);
            this.wxUserTipLayout.setVisibility(View.GONE);
        }

        this.userNameText.setText(ShareUserLogin.getUserLoginInfo().getUserName());
        // Overwrites the current amount with getQihaoFlag's value. After a successful refresh
        // through refreshHandler, the amount therefore returns to this default.
        this.amountInput.setText(getQihaoFlag());
        this.amountInput.setSelection(this.amountInput.getText().length());
        // Attaches the zero-handling watcher and the focus listener. These are separate from
        // amountWatcher, which onCreate attaches once.
        this.amountInput.addTextChangedListener(new RechardMoneyWatcher());
        this.amountInput.setOnFocusChangeListener(new MoneyFocusChange());
    }

    /**
     * Builds one selectable row tagged with its payment type, with icon and name looked up from
     * that type.
     */
    private void addPaymentItem(String paymentType) {
        LinearLayout payType = (LinearLayout) LayoutInflater.from(this.context).inflate(
                R.layout.new_prize_layout3, null);
        ImageView icon = (ImageView) payType.findViewById(R.id.payment_icon);
        TextView name = (TextView) payType.findViewById(R.id.payment_name);
        LinearLayout payDiver = (LinearLayout) payType.findViewById(R.id.payment_divider);

        payType.setTag(paymentType);

        // Only the first row added to the container keeps its divider.
        if (this.paymentContainer.getChildCount() > 0) {
            payDiver.setVisibility(View.GONE);
        }
        icon.setImageResource(getPaymentIcon(paymentType));
        name.setText(getPaymentName(paymentType));
        payType.setOnClickListener(new paymentClickListener());
        this.paymentContainer.addView(payType);
    }

    /**
     * Sets the field text, which also runs amountWatcher, then puts the cursor at the end and
     * highlights the tapped button.
     */
    private void selectQuickAmount(View selectedView, int amount) {
        this.amountInput.setText(String.valueOf(amount));
        this.amountInput.setSelection(String.valueOf(amount).length());
        highlightQuickAmount(selectedView);
    }

    /**
     * Only exact values 10, 20, 50 and 100 highlight a button. Any other value, such as 30, clears
     * all four.
     */
    private void highlightQuickAmountByValue(int amount) {
        if (amount == 10) {
            highlightQuickAmount(this.quickAmountText10);
        } else if (amount == 20) {
            highlightQuickAmount(this.quickAmountText20);
        } else if (amount == 50) {
            highlightQuickAmount(this.quickAmountText50);
        } else if (amount == 100) {
            highlightQuickAmount(this.quickAmountText100);
        } else {
            resetQuickAmountStyle();
        }
    }

    /**
     * Restores the normal background and text colour on all four quick buttons.
     * highlightQuickAmount calls this before marking a single one.
     */
    final void resetQuickAmountStyle() {
        this.quickAmountText10.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.bg_amount_normal));
        this.quickAmountText20.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.bg_amount_normal));
        this.quickAmountText50.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.bg_amount_normal));
        this.quickAmountText100.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.bg_amount_normal));
        this.quickAmountText10.setTextColor(getResources().getColor(
                R.color.recharge_amount_normal));
        this.quickAmountText20.setTextColor(getResources().getColor(
                R.color.recharge_amount_normal));
        this.quickAmountText50.setTextColor(getResources().getColor(
                R.color.recharge_amount_normal));
        this.quickAmountText100.setTextColor(getResources().getColor(
                R.color.recharge_amount_normal));
    }

    private void highlightQuickAmount(View selectView) {
        resetQuickAmountStyle();
        selectView.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.bg_amount_selected));
        ((TextView) selectView).setTextColor(getResources().getColor(
                R.color.recharge_amount_selected));
    }

    /**
     * Passes when there is no dot, or when at most two digits follow the dot. "12.34" gives
     * 5-(2+1)=2 and passes, while "12.345" gives 3 and fails. A dot at index 0 also passes,
     * because indexOf returns 0.
     */
    private static boolean hasValidDecimals(String amount) {
        return (amount.indexOf(".") <= 0)
                || (amount.length() - (amount.indexOf(".") + 1) <= 2);
    }

    /**
     * Converts yuan to whole fen by multiplying by 100 and rounding, so "12.5" becomes "1250" and
     * "9.95" (994.99... as a double) "995". A string rejected by checkStringValid gives "0".
     * Non-numeric text would throw NumberFormatException, so requestPrepay validates the amount
     * before calling this.
     */
    private static String yuanToFen(String yuan) {
        return Tools.checkStringValid(yuan) ? String.valueOf(Math.round(Double
                .parseDouble(yuan) * 100.0D)) : "0";
    }

    /**
     * Copies the server's prepay fields one to one into the WeChat request; only timeStamp is
     * turned into a string.
     */
    private void sendWxPayReq(RechargeBean bean) {
        PayReq req = new PayReq();
        req.appId = bean.appId;
        req.partnerId = bean.bargainor_id;
        req.prepayId = bean.prepayId;
        req.nonceStr = bean.nonceStr;
        req.timeStamp = String.valueOf(bean.timeStamp);
        req.packageValue = bean.packageValue;
        req.sign = bean.paySign;
        // If WeChat is missing or too old, a toast is shown and no request is sent. The prepay
        // order from the server is then left unused.
        if (this.wxApi.isWXAppInstalled()) {
            // minimum WeChat API level that supports payment
            if (this.wxApi.getWXAppSupportAPI() >= 570425345) {
                this.wxApi.sendReq(req);
            } else {
                Tools.showToast(this.context, "您手机上的微信版本过低，暂不支持微信支付");
            }
        } else {
            Tools.showToast(this.context, "您尚未安装微信");
        }
    }

    /**
     * The dialog's click listener does nothing and its cancel button is hidden, so the dialog only
     * informs the user.
     */
    private void showRechargePartyDialog(String rechargeMoney, String partyPrize) {
        SelfDefineDialog dialog = new SelfDefineDialog(this.context);
        SelfDefineDialog.DialogClickListener l = new SelfDefineDialog.DialogClickListener() {
            public void onDialogClick(SelfDefineDialog si) {
            }
        };
        dialog.bindLayout(this.context, l);
        dialog.setTitle(getString(R.string.recharge_succ));

        StringBuffer buffer = new StringBuffer(getString(R.string.my_recharge_succ));
        buffer.append("\n");
        buffer.append(getString(R.string.my_recharge_succ_congradulations));
        buffer.append(rechargeMoney + "元");
        buffer.append("\n");
        buffer.append(getString(R.string.congradulations_prize_longggang_party_prize));
        buffer.append(partyPrize + "元");

        // flagStart is the index of the final currency character and flagEnd is that index minus
        // the prize length. With prize "5" and length L, the indices are L-1 and L-2, which
        // bracket the prize digits.
        int flagStart = buffer.length() - 1;
        int flagEnd = flagStart - partyPrize.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(buffer);

        // An empty prize makes both indices equal, so nothing is coloured.
        if ((flagEnd >= 0) && (flagStart >= 0) && (flagStart > flagEnd)) {
            Tools.setSpanColor(builder, flagEnd, flagStart, getResources().getColor(R.color.red_f72b15));
        }
        dialog.setMessage(builder);

        dialog.setCancelButtonGone();
    }

    /**
     * Handles the Tenpay result. A JSON parse failure leaves statusCode empty, so the branch below
     * shows a toast with the empty info.
     */
    private void handlePayResult(String result) {
        String statusCode = "";
        String resultCallbackUrl = "";
        String info = "";
        try {
            JSONObject json = new JSONObject(result);
            statusCode = json.optString("statusCode");
            info = json.optString("info");
            resultCallbackUrl = json.optString("callback_url");
        } catch (JSONException e) {
            L.e("MyRechargeActivity", "GetTokenIDTask handlePayResult faile", e);
        }
        // Status "0" refreshes the account through the callback_url from the result.
        // refreshHandler then takes over and closes refreshDialog.
        if (statusCode.equals("0")) {
            this.refreshDialog = ProgressDialog.show(this.context, "", this.context.getString(R.string.refresh_process), true, true);
            UserAccessor.toRefreshAccount(this.context, this.refreshHandler, resultCallbackUrl);
        } else {
            Tools.showToast(this.context, info);
        }
    }

    /**
     * The token id here is the prepayId field from the prepay reply.
     */
    private void startTenpay(String tokenId, String bargainorId) {
        TenpayServiceHelper helper = new TenpayServiceHelper(this.context);
        helper.setLogEnabled(false);
        // When the Tenpay service is missing, only the install prompt appears. The payment is not
        // started, and the user must tap pay again.
        if (!helper.isTenpayServiceInstalled()) {
            helper.installTenpayService(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    // nothing to do when the install prompt is cancelled
                }
            });
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("token_id", tokenId);
            params.put("bargainor_id", bargainorId);
            params.put("caller", "com.tencent.qqlottery");
            // The login key is the text uin=<uin>&lskey=<lskey>, and the line below Base64-encodes
            // it before it goes into the parameters.
            String loginKey = "uin=" + ShareUserLogin.getUserLoginInfo().getUSER_UIN() + "&lskey="
                    + new String(ShareUserLogin.getUserLoginInfo().getUSER_LSKEY());
            params.put("sp_login_skey", new String(Base64.encode(loginKey.getBytes())));
            // The result arrives on mHandler with what equal to payRequestCode, and mHandler
            // passes it to handlePayResult.
            helper.pay(params, this.mHandler, this.payRequestCode);
        }
    }

    /**
     * Shown when the amount is below minMoney. Its confirm button continues with the same method
     * and pendingAmount, and requestPrepay still validates the amount.
     */
    private void showMinMoneyDialog(final String paymentType) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("需充值" + this.minMoney + "元以上才能获赠彩金哦！");
        Tools.setSpanColor(builder, this.minMoney, getResources().getColor(R.color.red_f72b15));
        SelfDefineDialog dialog = new SelfDefineDialog(this.context);
        SelfDefineDialog.DialogClickListener l = new SelfDefineDialog.DialogClickListener() {
            public void onDialogClick(SelfDefineDialog si) {
                MyRechargeActivity.this.requestPrepay(paymentType, MyRechargeActivity.this.pendingAmount);
            }
        };
        dialog.bindLayout(this.context, l);
        dialog.setTitle(getString(R.string.warm_tips));
        dialog.setMessage(builder);
        dialog.setPositiveTitle("继续充值");
    }

    /**
     * commit() writes synchronously, so the next onCreate reads the new value even if the process
     * ends right after.
     */
    private void saveLastPayment(String payment) {
        getSharedPreferences("sp_last_payment", Context.MODE_PRIVATE).edit().putString("payment", payment).commit();
    }

    /**
     * Keeps the pay button state and the quick-amount highlight in step with the field, and trims
     * extra leading zeros.
     */
    private final TextWatcher amountWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The button is enabled only for non-empty numeric or decimal text, so "" and "abc"
            // both disable it.
            if ((Utils.isNumberOrDecimal(MyRechargeActivity.this.amountInput.getText().toString()))
                    && (MyRechargeActivity.this.amountInput.length() > 0)) {
                MyRechargeActivity.this.payButton.setEnabled(true);
            } else {
                MyRechargeActivity.this.payButton.setEnabled(false);
            }

            // An empty field leaves the highlight untouched.
            if (s.length() <= 0) {
                return;
            }

            long l;
            try {
                // Decimal text such as "12.5" fails the integer parse and just clears the
                // highlight.
                l = Long.parseLong(s.toString());
            } catch (NumberFormatException e) {
                MyRechargeActivity.this.resetQuickAmountStyle();
                return;
            }
            // A zero value drops the last character. For example, "00" becomes "0", which runs
            // this watcher again. A single "0" is kept and is left to RechardMoneyWatcher.
            if (l == 0L) {
                MyRechargeActivity.this.resetQuickAmountStyle();
                if (s.length() > 1) {
                    MyRechargeActivity.this.amountInput.setText(s.subSequence(0,
                            s.length() - 1));
                    MyRechargeActivity.this.amountInput.setSelection(MyRechargeActivity.this.amountInput
                            .length());
                }
            } else {
                // Non-zero integers are matched against the four quick values.
                MyRechargeActivity.this.highlightQuickAmountByValue((int) l);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Handles the bonus request started by requestRechargeParty.
     */
    NetHandler rechargePartyHandler = new NetHandler() {
        protected void handleResultOfNetSucc(Message msg) {
            try {
                RechargeParty party = (RechargeParty) msg.obj;
                if ((null == party) || (party.response == null)) {
                    return;
                }
                // The bonus dialog appears only for retCode "1" with both amounts present. Any
                // other reply shows the server message as a toast.
                if (("1".equals(party.response.retCode))
                        && (!TextUtils.isEmpty(party.rechargeMoney))
                        && (!TextUtils.isEmpty(party.partyPrize))) {
                    MyRechargeActivity.this.showRechargePartyDialog(party.rechargeMoney, party.partyPrize);
                } else {
                    Tools.showToast(MyRechargeActivity.this.context, party.response.msg);
                }
            } catch (Exception oom) {
            }
        }

        @Override
        protected void handleResultOfNet() {
            // Closes the non-cancellable progress dialog that requestRechargeParty opened.
            if ((MyRechargeActivity.this.refreshDialog != null)
                    && (MyRechargeActivity.this.refreshDialog.isShowing()))
                MyRechargeActivity.this.refreshDialog.dismiss();
        }
    };

    /**
     * Runs after a WeChat payment success. It marks login data for refresh and then either claims
     * the promotion bonus or finishes the screen.
     */
    final void handleWeixinResult() {
        UserLoginInfo userLoginInfo = new UserLoginInfo();
        userLoginInfo.setNeedRefreshState(true);

        AppData.syncLoginData(userLoginInfo);
        // The promotion path needs flag "1" and a callback URL, because requestRechargeParty sends
        // that URL.
        if ((!TextUtils.isEmpty(this.promoFlag))
                && (this.promoFlag.equals("1"))
                && (!TextUtils.isEmpty(this.callbackUrl))) {
            // The minimum check applies only when the bonus amount is not fixed and minMoney is
            // numeric. Otherwise the bonus is requested directly.
            if ((!"1".equals(this.modifyFlag)) && (!TextUtils.isEmpty(this.minMoney))
                    && (Utils.isNumberOrDecimal(this.minMoney))) {
                try {
                    // With pendingAmount "20" and minMoney "50", 20 < 50 takes the jump below and
                    // no bonus is requested. An empty or non-numeric pendingAmount throws, the
                    // exception is caught, and nothing further happens.
                    if (Float.valueOf(this.pendingAmount).floatValue() < Float.valueOf(
                            this.minMoney).floatValue()) {
                        String type = "";
                        try {
                            JSONObject json = new JSONObject();
                            json.put("presentType", 4);
                            type = json.toString();
                        } catch (Exception e) {
                        }
                        // Below the minimum, the user is sent to the home fragment with
                        // presentType 4 instead of requesting the bonus.
                        CPJCFactory.getInstance().JumpTo(this.context,
                                "MyRecharge_HomeFragment_less", type);
                    } else {
                        requestRechargeParty();
                    }
                } catch (NumberFormatException xxee) {
                }
            } else {
                requestRechargeParty();
            }
        } else {
            // Without the promotion, the screen closes with result 1001, the same code onKeyDown
            // uses for IsAlixWapPay.
            this.context.setResult(1001);
            this.context.finish();
        }
    }

    protected void setMyRequestCode() {
        // Sets the request code field inherited from the base activity to 0.
        this.myRequestCode = 0;
    }

    /**
     * Returns 0 for an unknown method, so the icon view gets no valid resource.
     */
    private static int getPaymentIcon(String paymentMethod) {
        return "pay_wx".equalsIgnoreCase(paymentMethod) ? R.drawable.icon_bank_busi_wx1 : "pay_cft"
                .equalsIgnoreCase(paymentMethod) ? R.drawable.icon_bank_busi_tenpay : 0;
    }

    /**
     * Returns an empty name for an unknown method.
     */
    private String getPaymentName(String paymentMethod) {
        return "pay_wx".equalsIgnoreCase(paymentMethod) ? getResources().getString(R.string.payment_method_wx) : "pay_cft"
                .equalsIgnoreCase(paymentMethod) ? getResources().getString(R.string.payment_method_tenpay) : "";
    }

    /**
     * Validates the amount, then asks the server for a prepay order in fen. The progress dialog
     * stays open until the matching prepay handler closes it.
     */
    private void requestPrepay(String paymentMethod, String amount) {
        // Rejects empty text, a lone dot, non-numeric text and amounts below 0.01. For example,
        // "0.001" is refused with a toast and the field gets focus.
        if ((TextUtils.isEmpty(amount)) || (amount.equals(".")) || (!(Utils.isNumberOrDecimal(amount)))
                || (Double.valueOf(amount).doubleValue() < 0.01D)) {
            Tools.showToast(this.context, this.context.getText(R.string.amount_mistake));
            this.amountInput.requestFocus();
            return;
        }
        if ("pay_wx".equalsIgnoreCase(paymentMethod)) {
            if (!hasValidDecimals(amount)) {
                Tools.showToast(this.context, this.context.getText(R.string.amount_must_two_decimal));
                this.amountInput.requestFocus();
                return;
            }
            this.prepayDialog = ProgressDialog.show(this.context, "", this.context
                    .getString(R.string.awaiting), true, true);
            // The amount goes out in fen, for example "12.5" becomes "1250". The reply reaches
            // wxPrepayHandler.
            UserAccessor.getPrepayId(this.context, this.wxPrepayHandler,
                    new NetHandlerWhat(), yuanToFen(amount), "15");
        } else if ("pay_cft".equalsIgnoreCase(paymentMethod)) {
            // WeChat users are refused Tenpay here too. This covers page info that asks for
            // pay_cft directly.
            if (ShareUserLogin.getUserLoginInfo().getWxUserFlag()) {
                Tools.showToast(this.context, "微信用户仅支持微信支付充值");
            } else if (!hasValidDecimals(amount)) {
                Tools.showToast(this.context, this.context.getText(R.string.amount_must_two_decimal));
                this.amountInput.requestFocus();
            } else {
                this.prepayDialog = ProgressDialog.show(this.context, "", this.context
                        .getString(R.string.awaiting), true, true);
                // The reply reaches tenpayPrepayHandler, which starts Tenpay. A method that is
                // neither pay_wx nor pay_cft does nothing.
                UserAccessor.getPrepayId(this.context, this.tenpayPrepayHandler,
                        new NetHandlerWhat(), yuanToFen(amount), "14");
            }
        }
    }

    /**
     * Shared by the WeChat tip row, the pay button and the four quick-amount buttons, and
     * dispatched by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.wx_user_tip_layout:
                    CPJCFactory.getInstance().JumpTo(MyRechargeActivity.this.context,
                            "MyRecharge_ViewBindActivity",
                            "");
                    break;
                case R.id.pay_button:
                    String amount = MyRechargeActivity.this.amountInput.getText().toString().trim();
                    // Stored before the login check so that a login round trip can retry with the
                    // same amount.
                    MyRechargeActivity.this.pendingAmount = amount;

                    String selectedPaymentMethod = "";
                    // Method choice order: WeChat users always get pay_wx, collapsed mode uses the
                    // toggle row's tag, and flat mode uses the item showing a tick.
                    if (ShareUserLogin.getUserLoginInfo().getWxUserFlag()) {
                        selectedPaymentMethod = "pay_wx";
                    } else if (MyRechargeActivity.this.selectedPaymentLayout != null) {
                        // The tag stays null until an item from the hidden list is tapped.
                        // TextUtils.isEmpty treats null as empty, so the next check falls back to
                        // paymentTypes[0], which is the remembered top row.
                        selectedPaymentMethod = (String) MyRechargeActivity.this.selectedPaymentLayout.getTag();
                    } else {
                        // no remembered payment: take the item whose selection mark is shown
                        for (int i = 0; i < MyRechargeActivity.this.paymentContainer.getChildCount(); i++) {
                            View item = MyRechargeActivity.this.paymentContainer.getChildAt(i);
                            View mark = item.findViewById(R.id.payment_selected);
                            if (mark != null && mark.getVisibility() == View.VISIBLE && item.getTag() != null) {
                                selectedPaymentMethod = item.getTag().toString();
                                break;
                            }
                        }
                    }
                    // Also covers flat mode before any item is tapped, when no tick is visible
                    // yet.
                    if (TextUtils.isEmpty(selectedPaymentMethod)) {
                        selectedPaymentMethod = MyRechargeActivity.this.paymentTypes[0];
                    }
                    // Login is requested with code 2 for WeChat and 3 for anything else.
                    // onActivityResult or loginSuc then calls requestPrepay with pendingAmount.
                    if (!(AppLogin.checkLogin()) || !(AppLogin.checkSessionLogin())) {
                        if ("pay_wx".equals(selectedPaymentMethod)) {
                            CPJCFactory.getInstance().JumpToForResult(MyRechargeActivity.this.context, "loginListener_loginFail", "", 2);
                        } else {
                            CPJCFactory.getInstance().JumpToForResult(MyRechargeActivity.this.context, "loginListener_loginFail", "", 3);
                        }
                        return;
                    }

                    // An empty amount ends here silently. The validation toast in requestPrepay is
                    // not reached.
                    if ((TextUtils.isEmpty(selectedPaymentMethod))
                            || (TextUtils.isEmpty(MyRechargeActivity.this.pendingAmount))) {
                        return;
                    }

                    // The method is saved before amount validation, so even a rejected amount
                    // changes which method is shown first next time.
                    MyRechargeActivity.this.saveLastPayment(selectedPaymentMethod);

                    // warn before paying less than the minimum needed for the bonus
                    if ("1".equals(MyRechargeActivity.this.promoFlag)
                            && !"1".equals(MyRechargeActivity.this.modifyFlag)
                            && !TextUtils.isEmpty(MyRechargeActivity.this.minMoney)
                            && Utils.isNumberOrDecimal(MyRechargeActivity.this.minMoney)
                            && Utils.isNumberOrDecimal(MyRechargeActivity.this.pendingAmount)) {
                        try {
                            // With minMoney "50" and amount "30", the dialog appears and the
                            // prepay waits for its confirm button.
                            if (Float.valueOf(MyRechargeActivity.this.pendingAmount).floatValue()
                                    < Float.valueOf(MyRechargeActivity.this.minMoney).floatValue()) {
                                MyRechargeActivity.this.showMinMoneyDialog(selectedPaymentMethod);
                                return;
                            }
                        } catch (NumberFormatException e) {
                        }
                    }

                    // Amounts at or above the minimum, and every case without the minimum rule, go
                    // straight to the prepay.
                    MyRechargeActivity.this.requestPrepay(selectedPaymentMethod,
                            MyRechargeActivity.this.pendingAmount);
                    break;
                case R.id.quick_amount_10:
                    MyRechargeActivity.this.selectQuickAmount(view, 10);
                    break;
                case R.id.quick_amount_20:
                    MyRechargeActivity.this.selectQuickAmount(view, 20);
                    break;
                case R.id.quick_amount_50:
                    MyRechargeActivity.this.selectQuickAmount(view, 50);
                    break;
                case R.id.quick_amount_100:
                    MyRechargeActivity.this.selectQuickAmount(view, 100);
            }
        }
    };

    /**
     * The back key always finishes the screen with a result code, then still passes the event to
     * the base class.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.IsAlixWapPay.booleanValue()) {
                this.IsAlixWapPay = false;
                this.context.setResult(1001);
            } else {
                this.context.setResult(1010);
            }
            this.context.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Uses the prepay reply's prepayId as the Tenpay token and its bargainor_id as the merchant
     * parameter.
     */
    private Handler tenpayPrepayHandler = new NetHandler(this.context) {
        protected void handleResultOfNetSucc(Message msg) {
            RechargeBean bean = (RechargeBean) msg.obj;
            if (bean != null) {
                MyRechargeActivity.this.startTenpay(bean.prepayId, bean.bargainor_id);
            }
        }

        @Override
        protected void handleResultOfNet() {
            try {
                if ((MyRechargeActivity.this.prepayDialog != null)
                        && (MyRechargeActivity.this.prepayDialog.isShowing()))
                    MyRechargeActivity.this.prepayDialog.dismiss();
            } catch (Exception e) {
            }
        }
    };

    /**
     * Passes the prepay reply to sendWxPayReq. The WeChat outcome comes back later through the
     * static success flag.
     */
    private Handler wxPrepayHandler = new NetHandler(this.context) {
        protected void handleResultOfNetSucc(Message msg) {
            RechargeBean bean = (RechargeBean) msg.obj;
            if (bean != null) {
                MyRechargeActivity.this.sendWxPayReq(bean);
            }
        }

        @Override
        protected void handleResultOfNet() {
            try {
                if ((MyRechargeActivity.this.prepayDialog != null)
                        && (MyRechargeActivity.this.prepayDialog.isShowing()))
                    MyRechargeActivity.this.prepayDialog.dismiss();
            } catch (Exception e) {
            }
        }
    };

    /**
     * Selects the amount text on focus and hides the keyboard when focus leaves. The private
     * constructor means only updateUserView creates it.
     */
    public class MoneyFocusChange
            implements View.OnFocusChangeListener {
        private MoneyFocusChange() {
        }

        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                Utils.setSelect(MyRechargeActivity.this.amountInput);
            } else
                Utils.hideInput(MyRechargeActivity.this.context, MyRechargeActivity.this.amountInput);
        }
    }

    /**
     * Handles a field that holds exactly "0", and otherwise repeats the pay button enable rule.
     */
    public class RechardMoneyWatcher
            implements TextWatcher {
        private RechardMoneyWatcher() {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {
            // The second part is always true when the text is "0", so "0" alone decides this
            // branch.
            if (("0".equals(s.toString()))
                    && (!(TextUtils.isEmpty(s.toString().trim())))) {
                if (MyRechargeActivity.this.amountInput != null) {
                    // The qihao value comes from the page-info JSON, but qihaoflag below is read
                    // as a plain int extra on the intent, not from that JSON.
                    String qihao = MyRechargeActivity.this.context.getIntent()
                            .getStringExtra("param_page_info");
                    try {
                        JSONObject json = new JSONObject(qihao);
                        qihao = json.optString("qihao");
                    } catch (Exception e) {
                        qihao = "";
                    }

                    int flag = MyRechargeActivity.this.context.getIntent().getIntExtra("qihaoflag",
                            -1);
                    // "0" is replaced with the qihao text only when the intent extra qihaoflag is
                    // 0 and qihao is present. A missing extra defaults to -1, so the field is
                    // cleared.
                    if ((flag == 0) && (qihao != null) && (!TextUtils.isEmpty(qihao)))
                        MyRechargeActivity.this.amountInput.setText(qihao);
                    else {
                        MyRechargeActivity.this.amountInput.setText("");
                    }
                }
                // Moves the cursor to the end of whatever text the field now holds.
                MyRechargeActivity.this.amountInput.setSelection(MyRechargeActivity.this.amountInput
                        .getText().length());
                if (TextUtils.isEmpty(s.toString().trim())) {
                    MyRechargeActivity.this.payButton.setEnabled(false);
                }
            } else if (Utils.isNumberOrDecimal(MyRechargeActivity.this.amountInput.getText()
                    .toString())) {
                if (MyRechargeActivity.this.amountInput.length() > 0)
                    MyRechargeActivity.this.payButton.setEnabled(true);
                else
                    MyRechargeActivity.this.payButton.setEnabled(false);
            } else
                MyRechargeActivity.this.payButton.setEnabled(false);
        }
    }

    /**
     * In the flat list, the tick is shown only on the item whose tag matches the tapped one. In
     * collapsed mode the tapped item swaps with the top row. The old top row goes to the end of
     * the hidden list, and the tapped item goes to the top of the container, and the hidden
     * list is closed (the flat list has none).
     */
    private class paymentClickListener
            implements View.OnClickListener {
        private paymentClickListener() {
        }

        public void onClick(View view) {
            // Flat mode: every row is checked, and the tick is shown only where the tag matches
            // the tapped row.
            if (MyRechargeActivity.this.selectedPaymentLayout == null) {
                for (int i = 0; i < MyRechargeActivity.this.paymentContainer.getChildCount(); i++) {
                    LinearLayout payTypeLayout = (LinearLayout) MyRechargeActivity.this.paymentContainer
                            .getChildAt(i);
                    if (payTypeLayout == null) {
                        return;
                    }
                    ImageView selectedPayment = (ImageView) payTypeLayout.findViewById(R.id.payment_selected);
                    // When the tags match, the tick is shown. A row without a tick view is sent to
                    // that branch as well.
                    if ((!(payTypeLayout.getTag().toString().equals(view.getTag().toString())))
                            && selectedPayment != null)
                        selectedPayment.setVisibility(View.GONE);
                    else {
                        selectedPayment.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                // Collapsed mode: index 0 is the top row, and tapping it changes nothing.
                LinearLayout topRow = (LinearLayout) MyRechargeActivity.this.paymentContainer.getChildAt(0);
                if (view == topRow) {
                    return;
                }
                ImageView paymentSelect = (ImageView) view
                        .findViewById(R.id.payment_selected);
                if (paymentSelect != null) {
                    paymentSelect.setVisibility(View.VISIBLE);
                }
                paymentSelect = (ImageView) topRow
                        .findViewById(R.id.payment_selected);
                if (paymentSelect != null) {
                    paymentSelect.setVisibility(View.GONE);
                }
                // The parent of the tapped view is the hidden list, so the view must leave it
                // before it can be added to the container.
                LinearLayout rootView = (LinearLayout) view.getParent();
                rootView.removeView(view);
                view.setBackgroundColor(MyRechargeActivity.this.getResources().getColor(
                        R.color.white_ffffff));
                MyRechargeActivity.this.paymentContainer.removeView(topRow);

                // Appending keeps the remaining hidden items in order. With top pay_cft and hidden
                // [pay_wx], tapping pay_wx gives top pay_wx and hidden [pay_cft].
                MyRechargeActivity.this.otherPaymentsLayout.addView(topRow, MyRechargeActivity.this.otherPaymentsLayout
                        .getChildCount());

                // This tag is what the pay button reads as the chosen method.
                MyRechargeActivity.this.selectedPaymentLayout.setTag(view.getTag());
                // Index 0 inserts the item at the top, above the toggle row and otherPaymentsLayout.
                MyRechargeActivity.this.paymentContainer.addView(view, 0);

                view.setBackgroundResource(R.drawable.bg_selector_bank_choose);
                MyRechargeActivity.this.otherPaymentsLayout.setVisibility(View.GONE);
            }
        }
    }
    /**
     * retcode "0" flags the shared login info for refresh and shows a tip dialog. The dialog's
     * title depends on whether the server sent a message. updateUserView then resets the amount.
     */
    Handler refreshHandler = new NetHandler()
    {
        protected void handleResultOfNetSucc(Message msg)
        {
        	ChargeRefreshEntity r = (ChargeRefreshEntity)msg.obj;
        	if (null == r) {
            	return;
        	}
            if (r.isOk()) {
            	// Replaces the shared login info before updateUserView reads it below.
            	ShareUserLogin.mLoginInfo = ShareUserLogin.editUserLoginInfo(ShareUserLogin.mLoginInfo, new UserLoginInfo(), null);
                try {
                    JSONObject params = new JSONObject();
                    if (TextUtils.isEmpty(r.msg)) {
                    	params.put("title", "查询提示");
                        params.put("msg", "查询成功");
                    }
                    else {
                    	params.put("title", "查询成功");
                        params.put("msg", r.msg);
                    }
                    // The tip dialog is opened by key through CPJCFactory. A JSON error skips the
                    // dialog but not the view update.
                    CPJCFactory.getInstance().JumpTo(MyRechargeActivity.this.context, "MyCentralPageTipDialog", params.toString());
                }
                catch (Exception e)
                {
                }
                // Refreshes the user details and also resets the amount field to getQihaoFlag's
                // value.
                updateUserView();
            } else {
                // A failed refresh shows the server message and leaves the screen as it is.
                Tools.showToast(MyRechargeActivity.this.context, r.msg);
            }
        }
        protected void handleResultOfNet() {
            // Closes the dialog opened by handlePayResult.
            if ((MyRechargeActivity.this.refreshDialog != null)
                    && (MyRechargeActivity.this.refreshDialog.isShowing()))
                MyRechargeActivity.this.refreshDialog.dismiss();
        }
    };
    protected void reStartNet()
    {
    }
    /**
     * Follows onActivityResult for codes 1 to 3. Code 4 has no case here.
     */
    protected void loginSuc(int fromType)
    {
        switch (fromType)
        {
        case 1:
            if (BConstants.WEIXIN_SUCESS)
            {
                BConstants.WEIXIN_SUCESS = false;
                handleWeixinResult();
                return;
            }
            break;
        case 2:
            requestPrepay("pay_wx", this.pendingAmount);
            break;
        case 3:
            requestPrepay("pay_cft", this.pendingAmount);
            break;
        default:
            break;
        }
    }
	/**
	 * Receives the Tenpay payment result and forwards its text form to handlePayResult.
	 */
	protected Handler mHandler = new Handler(){
		public void handleMessage(Message msg)
		{
			// result of the Tenpay payment started in startTenpay
			if (msg.what == MyRechargeActivity.this.payRequestCode && msg.obj != null)
			{
				MyRechargeActivity.this.handlePayResult(msg.obj.toString());
			}
		}
	};

    /**
     * Unlike the prepay dialogs, this one cannot be cancelled. It stays until rechargePartyHandler
     * closes it.
     */
    private void requestRechargeParty() {
        this.refreshDialog = ProgressDialog.show(this.context, "", this.context.getString(R.string.join_party_tips), false, false);
        // Sends the callback URL from page info together with extraParam.
        UserAccessor.rechargeParty(this.context, this.rechargePartyHandler,
                new NetHandlerWhat(), this.callbackUrl, this.extraParam);
    }

    protected void onPause()
    {
        super.onPause();

        // Hides the soft keyboard whenever the screen leaves the foreground.
        Utils.hideInput(this.context);
    }
}
