/*
 * A LinearLayout that lets the user pick a stake, shows the total winnings from the odds and the
 * user's balance, and places a guess order over the network. Every stake change goes through
 * showAmount, which writes the shared amount field. It is called by preset picks from a popup, the
 * custom-amount input, setOdds, clearChosen and hideSelfDefineView, and it also switches between
 * the no-odds and with-odds layouts. A submit click checks login and either calls submitOrder
 * directly or starts auto-login with request code 2000, whose success listener retries
 * submitOrder. The reply arrives in netHandler, which shows a success popup and clears the
 * selection, or maps error codes to toasts, a re-login or a top-up dialog.
 */
package com.tencent.QQLottery.topic.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.model.GunQiuCurrency;
import com.tencent.QQLottery.topic.model.JcqOrderBean;
import com.tencent.QQLottery.topic.net.JcqNetAccesssor;
import com.tencent.QQLottery.topic.view.dialog.GuessPointCheckPupopWindow;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.GunQiuUtils;
import com.tencent.QQLottery.util.MidasHelper;
import com.tencent.QQLottery.util.NumberUtils;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.util.DensityUtil;
import com.tencent.cdk.util.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.math.BigDecimal;

public class JcqPayView extends LinearLayout {
    /**
     * Kept from the constructor and cast to Activity for login, finishing the page and hiding the
     * keyboard, so those paths need an Activity context.
     */
    Context context;
    
    private LinearLayout bottomLayout; // 有赔率时，调用这个布局
    private LinearLayout topLayout; // 没有赔率时， 调用这个布局
    /**
     * Row of preset amounts; the popup's custom choice swaps it with selfDefineLayout, and
     * hideSelfDefineView swaps it back.
     */
    LinearLayout presetLayout;
    LinearLayout selfDefineLayout;
    private TextView myPointView; // 我的资产
    private TextView totalView; // 总奖金
    private TextView priceView; // 赔率
    
    TextView amountView; // 金额选择框
    TextView submitView; // 确认投注
    private Button submitButton; // 确定
    EditText customInput; // 自定义金额
    
    GunQiuCurrency currency; // 货币单位
    /**
     * The stake sent by submitOrder. It is written by showAmount and by the custom submit button's
     * parse, and must be above zero for an order to go out.
     */
    int amount = 0; // 投注金额
    /**
     * A value above zero means a pick with odds exists. showAmount uses it to choose the layout,
     * the submit text and the total, and clearChosen resets it to 0.
     */
    double odds = 0.00f; // 赔率
    /**
     * Sent unchanged as the last order parameter; set by setStrOdds and emptied by clearChosen.
     */
    private String oddsText = ""; // 赔率
    /**
     * An empty issue makes submitOrder return without sending a request.
     */
    private String issue = ""; // 期号
    /**
     * Holds a placeholder until setData or setmMyPoint supplies a value, and is also read as the
     * upper limit for the custom amount.
     */
    String myPoint = "---"; // 我的资产
    /**
     * Must be non-empty for submitOrder to send, and is also handed to the success popup.
     */
    String selectedNumbers = ""; // 所选的球编号
    String supportNumber = ""; // 支持投的数量
    
    /**
     * A new dialog is created by each submitOrder and dismissed in handleResultOfNet.
     */
    ProgressDialog waitDialog;
    
    // 网络结果
    private Handler netHandler = new NetHandler() {

        @Override
        protected void handleResultOfNoNet() {
            Tools.showToast(context, PluginUtils
                    .getStringFromRes(context, R.string.query_no_net));
        }

        @Override
        protected void handleResultOfNetError() {
            Tools.showToast(context, PluginUtils
                    .getStringFromRes(context, R.string.query_net_error));
        }

        @Override
        protected void handleResultOfNetSucc(Message msg) {
            try {
                // errCode arrives as a string; a non-numeric value throws here and is only printed
                // by the catch below, so no message is shown.
                JcqOrderBean detail = (JcqOrderBean) msg.obj;
                int errCode = Integer.parseInt(detail.errCode);
                if (errCode == 0) {// 购买成功
                    // 刷新界面上的资产等资料
                    if (orderNotice != null) {
                        orderNotice.refreshAfterOrder();
                    }

                    // Must run before clearChosen below, which empties the selectedNumbers and
                    // supportNumber this popup is given.
                    new BuySucessPopView(context).bindLayout(context,
                            selectedNumbers, supportNumber,
                            new BuySucessPopView.BetSucessListener() {

                                @Override
                                public void publishIdea() {
                                    speakListener.switchToPublish();
                                }

                                // Finishes the hosting Activity first, then jumps back to the
                                // detail page with FLAG_ACTIVITY_SINGLE_TOP; the cast needs an
                                // Activity context.
                                @Override
                                public void goOnJc() {
                                    ((Activity) context).finish();
                                    CPJCFactory.getInstance()
                                            .JumpToWithLaunchMode(context,
                                                    "JcqDetail_GuessCircle",
                                                    "",
                                                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                }
                            });

                    // 刷新成功，相应的数据要初始化
                    clearChosen();
                } else if (errCode == 1900) {// token过期
                    // Request code 2000 makes loginListener.loginSucc resubmit the order once the
                    // new login succeeds.
                    if (context instanceof Activity) {
                        appLogin.autoLogin((Activity) context, 2000);
                    }
                    return;
                } else if (errCode == 4178 || errCode == 8192
                        || errCode == 8193) {
                    // Unlike the success branch, this branch and those below return without
                    // clearChosen, so the selection and the stake stay as they were.
                    Tools.showToast(context, PluginUtils.getStringFromRes(
                            context, R.string.order_reach_limit));
                    return;
                } else if (errCode == 8185 || errCode == 4196
                        || errCode == 8194 || errCode == 8195
                        || errCode == 4096) {
                    Tools.showToast(context, PluginUtils.getStringFromRes(
                            context, R.string.order_stop_sale));
                    // Stop-sale codes also notify the owner through oddsChanged besides showing
                    // the toast.
                    if (orderNotice != null) {
                        orderNotice.oddsChanged();
                    }
                    return;
                } else if (errCode == 4180 || errCode == 2304) {
                    // 余额不足弹窗
                    if (GunQiuCurrency.JIFEN == currency) {
                        // The reaction depends on the currency read in initViews: JIFEN gets a
                        // toast, JINDOU gets a dialog whose buy button opens the Midas top-up
                        // page, and any other currency gets a coin toast.
                        Tools.showToast(context, PluginUtils.getStringFromRes(
                                context, R.string.order_point_nomoney));
                    } else if (GunQiuCurrency.JINDOU == currency) {
                        new DialogWithNoTitle(context).bindLayout(context,
                                new DialogWithNoTitle.IbuyListener() {

                                    @Override
                                    public void cancel() {

                                    }

                                    // 发起购买
                                    @Override
                                    public void buyNow() {
                                        MidasHelper.jumpToMark(context,
                                                AppData.App_Type,
                                                "JcqDetail_Daibi",
                                                context.getString(R.string.dialog_string));
                                    }
                                });
                    } else {
                        Tools.showToast(context, PluginUtils.getStringFromRes(
                                context, R.string.order_coin_nomoney));
                    }
                    return;
                } else if (errCode == 8186 || errCode == 8196) {
                // 超出购买上限, 提示中带上相应的币种
                    String errorText = String.format(PluginUtils
                            .getStringFromRes(context,
                                    R.string.order_currency_limit), currency
                            .getName());
                    // The format string receives the currency name, so the toast names the
                    // currency whose limit was hit.
                    Tools.showToast(context, errorText);
                    return;
                } else if (errCode == 4185 || errCode == 4192
                        || errCode == 4193 || errCode == 4194) {
                // 赔率有变化
                    Tools.showToast(context, PluginUtils.getStringFromRes(
                            context, R.string.order_odds_change));
                    return;
                } else {
                // 其它
                    Tools.showToast(context, PluginUtils.getStringFromRes(
                            context, R.string.jc_unknow));
                    return;
                }
            } catch (Exception e) {
                // Any exception above, including an unreadable errCode, ends here with only a
                // stack trace.
                e.printStackTrace();
            }
        }

        @Override
        protected void handleResultOfNet() {
            // Closes the dialog from the latest submitOrder; it is null only if no order has been
            // sent.
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
        }

    };
    
    /**
     * Bound to appLogin in initViews; every autoLogin call in this class passes request code 2000.
     */
    private AppLogin.LoginListener loginListener = new AppLogin.LoginListener() {

        @Override
        public void loginSucc(int requestCode) {
            // Only code 2000 retries submitOrder, which reads the fields as they are at that
            // moment, including amount.
            if (requestCode == 2000) {
                submitOrder();
            }
        }

        @Override
        public void loginStart() {
        }

        @Override
        public void loginFail(int requestCode) {
            // On failure the same request code is passed to a login page opened for result.
            CPJCFactory.getInstance().JumpToForResult(context,
                    "loginListener_loginFail", "", requestCode);
        }

    };
    
    // 用户购买登录相关
    AppLogin appLogin;
    // 定义的订单通知对象
    IOrderNotice orderNotice = null;
    
    public JcqPayView(Context context) {
        super(context);
        this.context = context;
        // initViews must run first, because bindListeners attaches to the views it looks up.
        initViews();
        bindListeners();
    }

    public JcqPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        bindListeners();
    }
    
    /**
     * Does not redraw myPointView. An empty mypoint keeps the previous balance, which is initially
     * the placeholder.
     */
    public void setData(String issue, String mypoint) {
        this.issue = issue;
        if (!TextUtils.isEmpty(mypoint)) {
            myPoint = mypoint;
        }
    }
    

    public String getmMyPoint() {
        return myPoint;
    }


    /**
     * 更新资产值
     * 
     * @param mMyPoint
     */
    public void setmMyPoint(String mMyPoint) {
        // Unlike setData, this accepts any value, including empty, and redraws the balance label
        // at once.
        this.myPoint = mMyPoint;
        if (myPointView != null) {
            myPointView.setText(PluginUtils
                    .getStringFromRes(context, R.string.gunqiu_mypoint)
                    + currency.getName() + ": " + myPoint);
        }
    }

    /**
     * Both strings are read later by submitOrder and the success popup; nothing is displayed here.
     */
    public void setSelectedAndSupportNumber(String selected, String supportNmber) {
        this.selectedNumbers = selected;
        this.supportNumber = supportNmber;
    }
    
    /**
     * 投注后，清除所选的球, 清除赔率，同时把投注清除
     *  
     */
    public void clearChosen() {
        // An empty selectedNumbers makes submitOrder refuse until a new selection is set.
        this.selectedNumbers = "";
        this.supportNumber = "";
        this.odds = 0;
        this.oddsText = "";
        // With odds now 0, showAmount switches to the no-odds layout and sets the prompt text that
        // the submit click treats as nothing to buy.
        showAmount(GunQiuCurrency.getDefaultPay(currency));
    }

    /**
     * 设置对应的赔率信息
     * 
     * @param odds
     */
    public void setOdds(double odds) {
        // When no stake is set yet, the first odds get the currency's default pay, so a fresh pick
        // starts with a non-zero amount.
        if (amount == 0) {
            amount = GunQiuCurrency.getDefaultPay(currency);
        }
        this.odds = odds;
        // Redrawn with the current amount so the total follows the new odds; for example, odds 2.5
        // with amount 100 gives a total of 250.
        showAmount(amount);
    }
    
    public String getStrOdds() {
        return oddsText;
    }
    
    public void setStrOdds(String str) {
        this.oddsText = str;
    }


    /**
     * 初始化界面视图
     */
    private void initViews() {
        // The inflated layout fills this view, and every findViewById below searches inside it.
        addView((LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.jc_q_detail_pay_view, null), new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        // 设置界面的信息
        bottomLayout = (LinearLayout) findViewById(R.id.jcqpayview_ll_shwo);
        topLayout = (LinearLayout) findViewById(R.id.jcqpayview_ll_hideodds);

        presetLayout = (LinearLayout)findViewById(R.id.jcqpayview_ll_pre);
        selfDefineLayout = (LinearLayout)findViewById(R.id.jcqpayview_selfdefine_ll_pre);
        myPointView = (TextView) findViewById(R.id.gunqiu_pay_view_property);
        totalView = (TextView) findViewById(R.id.gunqiu_pay_view_total);
        priceView = (TextView) findViewById(R.id.gunqiu_pay_view_price);
        amountView = (TextView) findViewById(R.id.gunqiu_pay_view_amount);
        submitView = (TextView) findViewById(R.id.gunqiu_pay_view_submit);
        submitButton = (Button)findViewById(R.id.jcqpayview_selfdefine_btn);
        customInput = (EditText)findViewById(R.id.jcqpayview_selfdefine_et_money);
        
        // 确定货币类型
        currency = GunQiuUtils.getCurrency(context);
        // currency is read once here and then used by every label and by submitOrder.
        String hint = String.format(PluginUtils.getStringFromRes(context, R.string.jcq_selfdefine_money_edittext_hint), currency.getName());
        customInput.setHint(hint);
        
        // A default pay of 10000 or more is shown in units of 万, so 20000 gives 2.0万; smaller
        // values show as plain integers. showAmount uses the same rule.
        if (GunQiuCurrency.getDefaultPay(currency) / (double) 10000 >= 1) {
            amountView.setText(PluginUtils.getStringFromRes(context,
                    R.string.gunqiu_pay_view_amount) + GunQiuCurrency.getDefaultPay(currency)/(double) 10000 + "万" + currency.getName());
        } else {
            amountView.setText(PluginUtils.getStringFromRes(context,
                    R.string.gunqiu_pay_view_amount) + GunQiuCurrency.getDefaultPay(currency) + currency.getName());
        }
        myPointView.setText(PluginUtils.getStringFromRes(context,
                R.string.gunqiu_mypoint) + currency.getName() + ": " + myPoint);

        // odds is still 0 during construction, so the no-odds layout is the one shown first.
        if (odds > 0) {// 有赔率
            topLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
            topLayout.setVisibility(View.VISIBLE);
        }
        
        // 应用登陆相关的变量
        appLogin = new AppLogin(context);
        // This listener lets a login started by autoLogin go on to place the order.
        appLogin.SetloginListener(loginListener);
        
    }

    /**
     * 绑定各个事件，如确定、潜入、折叠等
     */
    private void bindListeners() {
        // 输入事件
        customInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
                
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, such as after submitOrder clears the box, is ignored and leaves
                // amount untouched.
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    try {
                        Double value = NumberUtils.getDouble(s.toString(), 0D);

                        // The balance caps the custom amount, with 100000 passed as the default
                        // value to NumberUtils.getDouble.
                        Double maxValue = NumberUtils.getDouble(myPoint, 100000D); // 资产作为最大上限
                        if (value > maxValue) {
                            value = maxValue;
                            // Writing the capped text re-enters this watcher, but then value
                            // equals maxValue, so the branch is skipped and the recursion stops; a
                            // balance of 500 and an input of 800 leaves 500 in the box.
                            customInput.setText("" + maxValue.intValue());
                            customInput.setSelection(customInput.getText()
                                    .length()); // 光标移动到最后位置
                        }
                        // intValue drops any fraction, so 12.9 stakes 12.
                        showAmount(value.intValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });

        // 自定义中的确定事件
        submitButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no odds nothing is picked, so only a prompt toast is shown and no order is
                // sent.
                if (odds <= 0) {
                    Tools.showToast(
                            context,
                            PluginUtils
                                    .getStringFromRes(context,
                                            R.string.jc_lottery_jczq_bet_number_choiceNull));
                } else if (!TextUtils.isEmpty(customInput.getText().toString())) {
                    try {
                        // The stake is parsed again from the text rather than taken from
                        // showAmount; text that is not an int sets 0, which submitOrder then
                        // rejects.
                        amount = Integer.parseInt(customInput.getText().toString());
                    } catch (Exception e) {
                        amount = 0; // 默认金额0
                    } 
                    
                    // 检查登录
                    int chosenAmount = amount;
                    boolean loggedIn = AppLogin.checkLogin();
                    if (loggedIn) {
                        submitOrder();
                    } else {
                        if (context instanceof Activity) {
                            appLogin.autoLogin((Activity) context, 2000);
                        }
                    }
                    // This runs after submitOrder has already passed the amount to the request. It
                    // resets amount to the default pay. On the login path the chosen amount is put
                    // back, so the retry in loginSucc uses it.
                    hideSelfDefineView();
                    if (!loggedIn) {
                        showAmount(chosenAmount);
                    }
                } else {
                    Tools.showToast(
                            context,
                            PluginUtils
                                    .getStringFromRes(context,
                                            R.string.jc_lottery_jczq_bet_money));
                }
            }
        });

        // 确认购买
        submitView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // showAmount writes this exact prompt when odds are 0, so matching the text is how
                // a click with no pick is ignored.
                if (PluginUtils.getStringFromRes(context,
                        R.string.jc_lottery_jczq_bet_number_choiceNull)
                        .equals(submitView.getText())) {
                    // 未选取中奖号码时不请求数据
                    return;
                }
                
                // 检查登录
                if (AppLogin.checkLogin()) {
                    // Logged-in users order at once; others go through auto-login, whose success
                    // with code 2000 calls submitOrder.
                    submitOrder();
                } else {
                    if (context instanceof Activity) {
                        appLogin.autoLogin((Activity) context, 2000);
                    }
                }
                
            }
        });

        // 展开点击
        amountView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View parent) {
                // The arrow turns up while the popup is open, and onDismiss below puts the down
                // arrow back.
                Drawable upDrawable = context.getResources().getDrawable(R.drawable.pup_btn);
                upDrawable.setBounds(0, 0, upDrawable.getIntrinsicWidth(),
                        upDrawable.getIntrinsicHeight());
                amountView.setCompoundDrawables(null, null, upDrawable, null);
                // The popup is given the amount view's current size, so it matches the box it
                // opens from.
                LayoutParams pLp = new LayoutParams(
                        amountView.getWidth(), amountView.getHeight());
                final GuessPointCheckPupopWindow window = new GuessPointCheckPupopWindow(
                        context,
                        pLp,
                        PluginUtils.getDrawableFromRes(context,
                                R.drawable.quiz_back_btn_bg),
                        PluginUtils.getDrawableFromRes(context,
                                R.drawable.guess_mode_btn));

                window.setOnPointCheckedListener(new GuessPointCheckPupopWindow.OnPointCheckedListener() {

                    @Override
                    public void customPoint() {
                         // Choosing custom hides the presets, shows the input row, and starts the
                         // stake from any number still in the box, or 0 otherwise.
                         window.dismiss();
                        // 选取自定义，需要显示相应的自定义布局
                        presetLayout.setVisibility(View.GONE);
                        selfDefineLayout.setVisibility(View.VISIBLE);
                        
                        int value = 0;
                        try{
                            if (!TextUtils.isEmpty(customInput.getText().toString())) {
                                value = Integer.parseInt(customInput.getText().toString());
                            }
                        } catch (Exception e) {
                           e.printStackTrace(); 
                        }

                        // 设置滑动list上面的金额值, 基本信息完成，通知
                        showAmount(value);
                        
                        if (orderNotice != null) {
                            // Tells the owner the custom row is now visible; hideSelfDefineView
                            // later sends GONE.
                            orderNotice.refreshChooseSelfDefine(View.VISIBLE);
                        }
                       
                    }

                    @Override
                    public void checkPoint(int point) {
                        // A preset pick becomes the stake directly.
                        showAmount(point);
                    }

                });

                window.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        Drawable downdDrawable = context.getResources().getDrawable(R.drawable.pdown_btn);
                        downdDrawable.setBounds(0, 0,
                                downdDrawable.getIntrinsicWidth(),
                                downdDrawable.getIntrinsicHeight());
                        amountView.setCompoundDrawables(null, null,
                                downdDrawable, null);
                    }
                    
                });

                // 设置PopupWindow的位置
                int[] location = new int[2];
                // The popup is placed at the view's screen position, 3 dp below its top edge, not
                // below the whole view.
                parent.getLocationOnScreen(location);

                window.setBackgroundDrawable(null);
                window.showAtLocation(
                        parent,
                        Gravity.NO_GRAVITY,
                        location[0],
                        location[1]
                                + DensityUtil.dp2px(context, (float) 3));

            }
        });
    }


    // 执行下单操作
    public void submitOrder() {
        // 参数基本检查
        if (TextUtils.isEmpty(this.issue) || amount <= 0
                || TextUtils.isEmpty(selectedNumbers)
                || -1 == currency.getCurrencyForJcq()) {
            // Any missing piece returns silently, with no dialog or toast: an empty issue, a stake
            // of 0 or less, no selected numbers, or a currency code of -1.
            return;
        }
        
        // A new wait dialog is made per order and closed by handleResultOfNet.
        waitDialog = Utils.getWaittingDialog(context, PluginUtils
                .getStringFromRes(context, R.string.jc_querying_data));
        waitDialog.show();
        
        
        // The stake and the currency code are sent as strings, and the reply comes back to
        // netHandler.
        JcqNetAccesssor.JcqOrder(
                context,
                netHandler,
                new NetHandlerWhat(),
                this.issue,
                this.selectedNumbers,
                "" + amount,
                "" + currency.getCurrencyForJcq(),
                oddsText);
        
        // Clearing the box fires afterTextChanged with empty text, which it ignores, so amount
        // stays as sent.
        if (customInput != null) {
            // 清空自定义输入框数据
            customInput.setText("");
        }
    }
    
    /**
     * Used by the success popup's publish action.
     */
    SpeakListener speakListener;

    // 切换到发言界面
    public void setSpeakListener(SpeakListener speakListener) {
        this.speakListener = speakListener;
    }

    /**
     * 发言切换到圈子监听器.
     */
    public interface SpeakListener {
        public void switchToPublish();
    }

    /**
     * 显示对应的金额
     * 
     * @param value
     */
    final void showAmount(int value) {
        // Every stake change goes through here, so amount and all labels stay in step.
        amount = value;
        // 购买按钮和投入UI
        if (value / (double) 10000 >= 1) {
            amountView.setText(PluginUtils.getStringFromRes(context,
                    R.string.gunqiu_pay_view_amount)
                    + value / (double) 10000 + "万" + currency.getName());
        } else {
            amountView.setText(PluginUtils.getStringFromRes(context,
                    R.string.gunqiu_pay_view_amount)
                    + value + currency.getName());
        }

        // With odds, the submit text shows the stake and the with-odds layout appears; without
        // odds, the prompt text set here is what the submit click checks for.
        if (odds > 0) {
            submitView.setText(PluginUtils.getStringFromRes(context,
                    R.string.jc_lottery_jczq_bet_payto)
                    + value + currency.getName());
            submitView.setBackgroundResource(R.drawable.gunqiu_view_submit_bg);
            topLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            submitView.setText(PluginUtils.getStringFromRes(context,
                    R.string.jc_lottery_jczq_bet_number_choiceNull));
            submitView
                    .setBackgroundResource(R.drawable.gunqiu_view_submit_bg_unenable);
            bottomLayout.setVisibility(View.GONE);
            topLayout.setVisibility(View.VISIBLE);
        }

        int amountValue = amount;
        double odd = odds;

        // 其它界面设置
        BigDecimal total = new BigDecimal(odd).multiply(new BigDecimal(
                amountValue));
        // The total is odds times amount computed in BigDecimal, so 1.5 and 200 give 300 before
        // NumberUtils.formatData formats it; with odds 0 the total is 0.
        totalView.setText(PluginUtils.getStringFromRes(context,
                R.string.gunqiu_pay_view_total)
                + NumberUtils.formatData(total) + currency.getName());
        // 显示金额
        if (amountValue / (double) 10000 >= 1) {
            // Applies the same 万 rule as above to the same amount.
            amountView.setText(PluginUtils.getStringFromRes(context,
                    R.string.gunqiu_pay_view_amount)
                    + amountValue
                    / (double) 10000 + "万" + currency.getName());
        } else {
            amountView.setText(PluginUtils.getStringFromRes(context,
                    R.string.gunqiu_pay_view_amount)
                    + amountValue + currency.getName());
        }
        
    }
    
    /**
     * 订单信息通知
     *
     */
    public static interface IOrderNotice {
        /**
         * Called after a successful order, before the success popup is shown.
         */
        void refreshAfterOrder();
        /**
         * Receives VISIBLE when the custom row opens from the popup, and GONE from
         * hideSelfDefineView.
         */
        void refreshChooseSelfDefine(int visibility);
        /**
         * Called for the stop-sale error codes.
         */
        void oddsChanged();
    }
    
    /**
     * 设置订单通知回调
     */
    public void setOrderNotice(IOrderNotice orderNotice) {
        this.orderNotice = orderNotice;
    }
    
    /**
     * 隐藏自定义的view
     */
    public void hideSelfDefineView() {
        // Casts context to Activity, so this needs an Activity context, and hides the keyboard
        // before the layouts are swapped.
        Utils.hideInput((Activity)context, customInput);
        selfDefineLayout.setVisibility(View.GONE);
        // Returns to the preset row; the stake is then reset to the currency's default pay.
        presetLayout.setVisibility(View.VISIBLE);
        // 设置默认提交的金额
        showAmount(GunQiuCurrency.getDefaultPay(currency));
        // 通知列表进行隐藏操作
        if (orderNotice != null) {
            orderNotice.refreshChooseSelfDefine(View.GONE);            
        }
    }
}
