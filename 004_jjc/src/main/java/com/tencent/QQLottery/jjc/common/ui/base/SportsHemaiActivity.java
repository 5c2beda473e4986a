/*
 * Runs the setup screen for a sports-lottery group purchase ("hemai"). The buyer picks how many
 * copies of the plan to buy, can add guarantee ("baodi") copies, can set a profit rate that raises
 * the minimum self-buy, and picks a publicity option. Text watchers post each edit to
 * copiesHandler. The handler, the update methods and the option listeners recompute the shared
 * min/max copy fields, clamp the inputs, and call refreshTotals to push totals to the bottom bar.
 * Confirm checks login and balance, then calls the subclass's startHemai. Replies come back
 * through netHandler into handleResultSucess, and some cases go on to a plugin over the link
 * opened at the end of onCreate.
 */
package com.tencent.QQLottery.jjc.common.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jg.EType;
import com.jg.JgClassChecked;
import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.model.BettingResponse;
import com.tencent.QQLottery.model.UserInfo;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.WeiXinLoginUtil;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.BalanceView;
import com.tencent.QQLottery.view.HemaiBottomView;
import com.tencent.QQLottery.view.ResizeLayout;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply getIntentInfo, which must set lotyName before onCreate reads it, and
 * startHemai, which sends the order. A single instance of sportsHmCallback links this screen to
 * the plugin.
 */
@JgClassChecked(author = 1, fComment = "确认已进行安全校验", lastDate = "20150526", reviewer = 3, vComment = EType.RECEIVERCHECK)
public abstract class SportsHemaiActivity extends BaseActivity {

    /**
     * Request code for login. The jumps in this class pass the literal 1, and onActivityResult
     * also matches the literal 1.
     */
    protected static final int LOGIN_RESULT = 1;
    /**
     * Lower bound for any copy input, kept as text and parsed with Integer.valueOf wherever it is
     * compared.
     */
    protected final static String leastcopies="1";
    private View rootView;

    protected TopBar topBar; //标题
    protected HemaiBottomView hemaiBottomView;
    protected BalanceView balanceView;

    protected AppLogin appAutoLogin;

    /**
     * Listener created in onCreate and handed to the plugin by "createLink". Outgoing CallMessages
     * carry it so the plugin can reply to this screen.
     */
    private CPJCFactory.CallBackListener callbackListener;
    /**
     * The plugin's own listener. It is assigned only when sportsHmCallback receives a type 0
     * message, so it stays null until the plugin answers "createLink".
     */
    CPJCFactory.CallBackListener pluginCallBackListener;

    /**
     * Money per copy. copies is sum / price with integer division, so with sum 10 and price 3
     * there are 3 copies.
     */
    protected int price = 1;
    protected int sum = 0;  //用户期望的计划金额
    /**
     * Total copies of the plan. It is the upper bound for self-buy copies and, after subtracting
     * self-buy, for guarantee copies.
     */
    protected int copies = 0;
    protected String profitRate = "";
    protected Boolean hasProfit = false;
    protected Boolean hasBaodi = false;
    protected int minDefCopies = 1; //跟买盈利率所算出的最小份数
    protected int minBaodiCopies; //最少保底份数
    protected int maxBuyCopies; //最多可自购份数
    protected int selfBuyCopies = 0; //用户填写或者选择的自己购买的份数
    protected int baodicopies = 0; //用户填写的保底份数
    protected int maxBaodiCopies; //用户可保底的最多份数

    protected String guoguang, qihaoId, lotyName, userName, playName;

    /**
     * Maps each profit-rate label resource to its fraction, from 0 up to 0.1 in steps of 0.01.
     * calcCopies uses these fractions to set minDefCopies.
     */
    protected HashMap<String, Double> rateMap = new HashMap<String, Double>();
    /**
     * Maps the same labels to their whole percent as a string, for example the ten-percent label
     * to "10".
     */
    protected HashMap<String, String> rateToNumMap = new HashMap<String, String>();
    /**
     * The ten profit-rate views in the order 1% to 10%. initRateViews fills it and highlightRate
     * uses it so only one view looks selected.
     */
    protected ArrayList<TextView> rateArray = new ArrayList<TextView>();
    /**
     * The three publicity choices. Exactly one of them is highlighted, and the clicked one sets
     * open.
     */
    protected ArrayList<TextView> secretSetArray = new ArrayList<TextView>();

    /**
     * The "what" codes posted to copiesHandler: MSG_COPIES for self-buy edits and MSG_BAODI for
     * guarantee edits.
     */
    protected final int MSG_COPIES = 1;
    protected final int MSG_BAODI = 2;

    protected TextView tvSum;
    protected LinearLayout llProfitTable;
    protected TextView tvOnePercent, tvTwoPercent, tvThreePercent, tvFourPercent, tvFivePercent, tvSixPercent,
            tvSevenPercent, tvEightPercent, tvNinePercent, tvTenPercent;
    protected EditText etBuySelf, etBaodi, etSchemaTitle, etSchemaInfo;
    protected TextView tvBuyRate, tvBaodiRate, tvPublishNow, tvPublishFriend, tvPublishEnd;
    private TextView baodiLabel;
    protected LinearLayout llBaodi;
    protected ImageView ivProfit, ivBaodi;
    protected String schemaTitle, schemaInfo;
    protected ProgressDialog waittingDialog;
	//用户无选择，强制发单设置为跟买
    protected String open = "3";
    //总金额
    protected int totalPay = 0;
    protected int zhushu;
    protected int beishu;
    protected String project_price;
    protected String playType;
    protected List<UserInfo> userList = new ArrayList<UserInfo>();
    //保底
    protected String isbaodi = "0";
    /**
     * Filled from Utils.getKeyVal() in onCreate. It is not read again inside this class.
     */
    protected String mKeyValue = "";
    //投注失败的判断
    protected boolean hasBetError = false;//默认不错误。

    /**
     * The order inside onCreate matters. getIntentInfo runs before lotyName, sum and price are
     * used, and the listener fields are attached only after each view is looked up.
     */
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // Set before any view is built, so mKeyValue is ready for subclasses.
        mKeyValue = Utils.getKeyVal();

        rootView = inflateViewFromRes(R.layout.sports_hemai);
        that.setContentView(rootView);

        // The subclass fills lotyName here, and may fill sum, playName and the rest. The
        // equalsIgnoreCase call just below dereferences lotyName, so it must not be null.
        getIntentInfo();
        // Sets the default publicity code to match the highlighted "friends" option: "2" for sfc
        // and r9, "3" for every other lottery. The codes differ by lottery; see
        // optionClickListener.
        if(lotyName.equalsIgnoreCase("sfc")
                || lotyName.equalsIgnoreCase("r9")){
            open = "2";
        }else{
            open = "3";
        }
        // Starts with the zero-rate label, so rateMap.get(profitRate) gives 0 until the profit
        // switch is turned on.
        profitRate = getStringFromRes(R.string.hemai_profit_rate_zero);

        tvSum = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.sports_hemai_tvSum);

        // The keys are resource strings. A lookup with any other text returns null, and unboxing
        // that null in calcCopies would throw.
        rateMap.put(getStringFromRes(R.string.hemai_profit_rate_zero), 0d);
        rateMap.put(getStringFromRes(R.string.hemai_profit_rate_one), 0.01);
        rateMap.put(getStringFromRes(R.string.hemai_profit_rate_two), 0.02);
        rateMap.put(getStringFromRes(R.string.hemai_profit_rate_three), 0.03);
        rateMap.put(getStringFromRes(R.string.hemai_profit_rate_four), 0.04);
        rateMap.put(getStringFromRes(R.string.hemai_profit_rate_five), 0.05);
        rateMap.put(getStringFromRes(R.string.hemai_profit_rate_six), 0.06);
        rateMap.put(getStringFromRes(R.string.hemai_profit_rate_seven), 0.07);
        rateMap.put(getStringFromRes(R.string.hemai_profit_rate_eight), 0.08);
        rateMap.put(getStringFromRes(R.string.hemai_profit_rate_nine), 0.09);
        rateMap.put(getStringFromRes(R.string.hemai_profit_rate_ten), 0.1);

        // The same keys as rateMap, each holding its percent as an integer string.
        rateToNumMap.put(getStringFromRes(R.string.hemai_profit_rate_zero), "0");
        rateToNumMap.put(getStringFromRes(R.string.hemai_profit_rate_one), "1");
        rateToNumMap.put(getStringFromRes(R.string.hemai_profit_rate_two), "2");
        rateToNumMap.put(getStringFromRes(R.string.hemai_profit_rate_three), "3");
        rateToNumMap.put(getStringFromRes(R.string.hemai_profit_rate_four), "4");
        rateToNumMap.put(getStringFromRes(R.string.hemai_profit_rate_five), "5");
        rateToNumMap.put(getStringFromRes(R.string.hemai_profit_rate_six), "6");
        rateToNumMap.put(getStringFromRes(R.string.hemai_profit_rate_seven), "7");
        rateToNumMap.put(getStringFromRes(R.string.hemai_profit_rate_eight), "8");
        rateToNumMap.put(getStringFromRes(R.string.hemai_profit_rate_nine), "9");
        rateToNumMap.put(getStringFromRes(R.string.hemai_profit_rate_ten), "10");

        // The title shows the publish-package text, a dash, and the species from the intent's page
        // JSON, for example "…-X" when species is "X".
        topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.sports_hemai_top_bar);
        topBar.setType(1);
        String rightText = getStringFromRes(R.string.sports_hemai_publish_package)
                + "-" + getSpecies();
        topBar.setTitle(rightText);


        // The plan amount is shown with only the number part in red, followed by the currency
        // unit.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(String.valueOf(sum));
        Tools.setSpanRed(builder, String.valueOf(sum));
        builder.append("元");
        tvSum.setText(builder);

        // Integer division, so any remainder of sum that cannot fill a whole copy is dropped.
        copies = sum / price;

        // Computed with the zero rate here, so the result is 0. The assignment further down
        // replaces it with the 5% floor.
        minDefCopies = calcCopies(copies, rateMap.get(profitRate));
        maxBuyCopies = copies;
        // rqspf, sfc and r9 need at least 20% of the copies as guarantee, and other lotteries need
        // 5%. With 40 copies that is 8 or 2.
        if(lotyName.equalsIgnoreCase("rqspf")
                || lotyName.equalsIgnoreCase("sfc")
                || lotyName.equalsIgnoreCase("r9")){
            minBaodiCopies = calcCopies(copies, 0.2);
        }else{
            minBaodiCopies = calcCopies(copies, 0.05);
        }

        // After this line the self-buy minimum is the 5% floor. For 30 copies, 30 × 0.05 = 1.5,
        // which rounds up to 2.
        minDefCopies = calcCopies(copies, 0.05);

        //等量盈利点击监听
        this.ivProfit = (ImageView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.sports_hemai_ivprofiton);
        this.llProfitTable = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.sports_hemai_table_profit);

        // Attach the focus listener before the text watcher and before the default text is set.
        // The setText below then triggers the watcher and queues a MSG_COPIES message.
        this.etBuySelf = (EditText) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.sports_hemai_etbuy);
        etBuySelf.setOnFocusChangeListener(buySelfFocusListener);
        etBuySelf.addTextChangedListener(buySelfTextWatcher);
        etBuySelf.setHintTextColor(getColorFromRes(R.color.text_hint));
        //默认是5%
        etBuySelf.setText(String.valueOf(calcCopies(copies, rateMap.get("5%"))));

        ivProfit.setOnClickListener(optionClickListener);

        // Must run after llProfitTable is found, because every rate view is looked up inside that
        // table.
        initRateViews();

        this.tvBuyRate = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.sports_hemai_tvbuyrate);

        this.llBaodi = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.sports_hemai_llbaodi);
        this.baodiLabel = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.sports_hemai_tvbaodiother);
        this.ivBaodi = (ImageView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.sports_hemai_ivbaodi);
        ivBaodi.setOnClickListener(optionClickListener);

        this.etBaodi = (EditText) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.sports_hemai_et_baodi);
        etBaodi.addTextChangedListener(baodiTextWatcher);
        etBaodi.setOnFocusChangeListener(baodiFocusListener);
        etBaodi.setHintTextColor(getColorFromRes(R.color.text_hint));

        // The hint and the label show the guarantee minimum that matches minBaodiCopies: the 20%
        // text for rqspf, sfc and r9, and the 5% text otherwise.
        if(lotyName.equalsIgnoreCase("rqspf")
                || lotyName.equalsIgnoreCase("sfc")
                || lotyName.equalsIgnoreCase("r9")){
            etBaodi.setHint(context.getString(R.string.hemai_baodi_lowest_2));
            baodiLabel.setText(getStringFromRes(R.string.hemai_baodi_lowest_2));
        }else{
            etBaodi.setHint(getStringFromRes(R.string.hemai_baodi_lowest));
            baodiLabel.setText(getStringFromRes(R.string.hemai_baodi_lowest));
        }

        this.tvBaodiRate  = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.sports_hemai_tvbaodirate);

        this.tvPublishNow = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.sports_hemai_publish_now);
        this.tvPublishFriend = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.sports_hemai_publish_friends);
        this.tvPublishEnd = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.sports_hemai_publish_end);

        // All three publicity views share optionClickListener, which tells them apart by view id.
        tvPublishNow.setOnClickListener(optionClickListener);
        tvPublishFriend.setOnClickListener(optionClickListener);
        tvPublishEnd.setOnClickListener(optionClickListener);

        // Added in display order. highlightRate clears all three before marking the chosen one.
        secretSetArray.add(tvPublishNow);
        secretSetArray.add(tvPublishFriend);
        secretSetArray.add(tvPublishEnd);

        //默认是跟买
        highlightRate(tvPublishFriend, secretSetArray);

        // The title field starts empty. schemaTitle instead holds the hint text, so a default
        // title exists even if the user types nothing.
        this.etSchemaTitle = (EditText) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.sports_hemai_et_schema_title);
        this.etSchemaInfo = (EditText) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.sports_hemai_et_scheme_info);

        etSchemaTitle.setHintTextColor(getColorFromRes(R.color.text_hint));
        etSchemaInfo.setHintTextColor(getColorFromRes(R.color.text_hint));

        String hintTitle = getStringFromRes(R.string.sports_hemai_hint_title)+ getSpecies() + getStringFromRes(R.string.sports_schema_with_syntax) ;
        etSchemaTitle.setHint(hintTitle);

        // Defaults used when the user leaves the title or description blank. Reading the edited
        // text is left to the subclass.
        schemaTitle = hintTitle;
        schemaInfo = getStringFromRes(R.string.sports_shemas_hint);


        // Confirm is the only path from this screen to ordering: it goes through login, the
        // balance check and then startHemai.
        hemaiBottomView = (HemaiBottomView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.view_bottom);
        hemaiBottomView.btnConfirm.setOnClickListener(confirmClickListener);

        // onResume binds this view and hides it again.
        balanceView = (BalanceView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.sports_hemai_balnaceview);

        ResizeLayout resizeLayout = (ResizeLayout) findViewById(R.id.sports_hemai_resizehearderfooter);
        resizeLayout.setOnResizeListener(new ResizeLayout.OnResizeListener() {
            @Override
            public void OnResize(int w, int h, int oldw, int oldh) {
            }
        });

        // Auto-login without the flag set. Its callbacks arrive in loginListener.
        appAutoLogin = new AppLogin(this.context, false);
        appAutoLogin.SetloginListener(loginListener);

        //与插件建立连接
        callbackListener = new sportsHmCallback(this);
        // The JSON only names the caller type. A put failure is swallowed, which leaves an empty
        // object.
        JSONObject jsonCreate = new JSONObject();
        try {
            jsonCreate.put("actionType", "from_sports_hm");
        } catch (Exception e) {

        }
        // Opens the plugin link. The plugin is expected to answer through callbackListener with a
        // type 0 message carrying its own listener.
        CPJCFactory.getInstance().callMethod(
                "createLink", context, jsonCreate.toString(),
                callbackListener);

    }

    /**
     * Runs early in onCreate, before any field that depends on the intent is read.
     */
    protected abstract void getIntentInfo();

    /**
     * payType is "" from every local path. A value other than "" comes only from the plugin, in a
     * type 1 message.
     */
    protected abstract void startHemai(String  payType);


    /**
     * Sends a betting reply to one handler chosen by retCode, with errCode also checked when
     * retCode is "0". For example, retCode "7001" and playName "f_hhgg_d" build parameters with
     * type "2" and pass them to the plugin as a type 3 message.
     */
    public void handleResultSucess(BettingResponse response){
        // A null reply or a null retCode ends here silently. netHandler has already shown a toast
        // for a null reply.
        if (null == response || null == response.retCode)return;
        //处理yp回调
        if("0".equals(response.retCode) && "2".equals(response.errCode) ){

        	// retCode "0" with errCode "2" does not count as success here. The reply JSON goes to
        	// the plugin as type 1 with our listener attached, and pluginCallBackListener must
        	// already be set.
        	CPJCFactory.CallMessage call = new CPJCFactory.CallMessage();
        	call.info = response.toJson();
        	call.type = 1;
        	call.callBackListener = this.callbackListener;
        	pluginCallBackListener.callBack(call);
        }else if (response.retCode.equals("0")) {
            // On plain success the cached picks are cleared, the caller gets RESULT_FIRST_USER,
            // and the success page opens with buy type "2".
            onBettingSuccess();
            this.context.setResult(RESULT_FIRST_USER);
            com.tencent.QQLottery.util.Tools.goToBuySuccess(this.context,lotyName,"2",response,"SportsHemai_BuySuccess");
        }else if (response.retCode.equals("7001") || response.retCode.equals("-3000")){
            String json="";

            // Only the "f_hhgg_d" play sends type "2". Every other play sends "1".
            if("f_hhgg_d".equals(playName)){
                json = buildCallParams("2", response);
            }else{
            	 json = buildCallParams("1", response);
            }

            // buildCallParams returns "" when building the JSON fails, so that case only shows a
            // toast.
            if(TextUtils.isEmpty(json)){
    			Tools.showToast(this.context, "deficiency params error");
    		}else{
	            // Type 3 asks the plugin to handle a 7001 or -3000 reply using these parameters.
	            // The plugin later reports back to sportsHmCallback, for example with type 4.
	            CPJCFactory.CallMessage call=new CPJCFactory.CallMessage();
	            call.info=json;
	            call.type=3;
	            call.callBackListener=this.callbackListener;
	            pluginCallBackListener.callBack(call);
    		}
        }
        else if(response.retCode.equals("-1000")){
            //显示提示的东西
            Utils.showTipsDialog(this.context, response.msg);
        } else if(response.retCode.equals("-10")){
            //没有取到uin
            appAutoLogin.autoLogin(this.context, 1);
        } else if(response.retCode.equals("-4000")) {
            //没有实名认证
            CPJCFactory.getInstance().JumpToForResult(this.context, "SportsHemai_perfectIdCard","", 10);
        } else if(response.retCode.equalsIgnoreCase("wx_no_hemei")) {
			//No hemei 
			if("rqspf".equalsIgnoreCase(lotyName)){
				Tools.showToast(this.context, getStringFromRes(R.string.error_no_rqspf_hemei));
			}else{
				Tools.showToast(this.context, getStringFromRes(R.string.error_no_jjc_hemei));
			}
        }else {
            Tools.showToast(this.context, response.msg);
        }
        
    }

	/**
	 * Packs the reply for the plugin. Any JSON failure leaves result at "", which the caller
	 * checks.
	 */
	private String buildCallParams (String type, BettingResponse response){
		String result ="";
        JSONObject paramsJson = new JSONObject();
        try {
            // type is "1" or "2" as chosen by the caller. couponMoney is sent empty.
            paramsJson.put("type", type);
            paramsJson.put("bettingResponse", response.toJson());
            paramsJson.put("couponMoney", "");
            paramsJson.put("lotteryCode", lotyName);
            //2表示合买
            paramsJson.put("buyType", "2");
            //关键词统计
            paramsJson.put("actionTag", "SportsHemai_");

            result = paramsJson.toString();
        } catch (Exception e) {
        }
        return result;
	}

    /**
     * Tells the plugin to drop the link (type 2). The message is sent only if the plugin ever sent
     * its listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Without this check, a plugin that never answered "createLink" would leave a null
        // listener here.
        if (pluginCallBackListener != null) {
            CPJCFactory.CallMessage message = new CPJCFactory.CallMessage();
            message.type = 2;
            pluginCallBackListener.callBack(message);
        }

    }

    /**
     * Bind the balance view again each time the screen comes back, then keep it hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();

        this.balanceView.bindLinearLayout();
        this.balanceView.setVisibility(View.GONE);
    }

    /**
     * Restarts ordering after a login or payment screen returns. The dispatch is on resultCode
     * first, and requestCode matters only for RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK retries for requests 1 (the login jumps) and 1024. A result of 1001 or 1020
        // retries whatever the request was. Any other result does nothing.
        switch(resultCode) {
            case RESULT_OK:
                switch(requestCode) {
                    case 1:
                        startHemai("");
                        break;
                    case 1024:
                        startHemai("");
                        break;
                }
            break;
            // Result code 1001 restarts ordering whatever the request code was.
            case 1001:{
                startHemai("");
            }break;
            case 1020:
                startHemai("");
            break;
            default:
        }
    }

    /**
     * Clears the shared cached selections for the current lottery. Names with no branch here clear
     * nothing.
     */
    protected void onBettingSuccess() {
        if(lotyName.equals("ssq")){
            AppData.SSQ_SHAMES.clear();
        } else if(lotyName.equals("dlt")){
            AppData.DLT_SHAMES.clear();
        } else if(lotyName.equals("fc3d")){
            AppData.FC3D_SHAMES.clear();
        } else if(lotyName.equals("qxc")){
            AppData.QXC_SHAMES.clear();
        } else if(lotyName.equals("pl3")){
            AppData.PL3_SHAMES.clear();
        } else if(lotyName.endsWith("pl5")){
            // This branch matches any lotyName that ends with "pl5", unlike the branches above,
            // which need the exact name.
            AppData.PL5_SHAMES.clear();
        }
    }

    /**
     * Looks up the ten rate views in order and gives them all the same click listener, so
     * rateClickListener must tell them apart by id.
     */
    private void initRateViews(){
        tvOnePercent = (TextView) llProfitTable.findViewById(R.id.sports_hemai_tv_one_percent);
        rateArray.add(tvOnePercent);
        tvTwoPercent = (TextView) llProfitTable.findViewById(R.id.sports_hemai_tv_two_percent);
        rateArray.add(tvTwoPercent);
        tvThreePercent = (TextView) llProfitTable.findViewById(R.id.sports_hemai_tv_three_percent);
        rateArray.add(tvThreePercent);
        tvFourPercent = (TextView) llProfitTable.findViewById(R.id.sports_hemai_tv_four_percent);
        rateArray.add(tvFourPercent);
        tvFivePercent = (TextView) llProfitTable.findViewById(R.id.sports_hemai_tv_five_percent);
        rateArray.add(tvFivePercent);
        tvSixPercent = (TextView) llProfitTable.findViewById(R.id.sports_hemai_tv_six_percent);
        rateArray.add(tvSixPercent);
        tvSevenPercent = (TextView) llProfitTable.findViewById(R.id.sports_hemai_tv_seven_percent);
        rateArray.add(tvSevenPercent);
        tvEightPercent = (TextView) llProfitTable.findViewById(R.id.sports_hemai_tv_eight_percent);
        rateArray.add(tvEightPercent);
        tvNinePercent = (TextView) llProfitTable.findViewById(R.id.sports_hemai_tv_nine_percent);
        rateArray.add(tvNinePercent);
        tvTenPercent = (TextView) llProfitTable.findViewById(R.id.sports_hemai_tv_ten_percent);
        rateArray.add(tvTenPercent);

        // Every rate view shares one listener, which maps the view id to the label resource.
        for (TextView tv : rateArray) {
            tv.setOnClickListener(rateClickListener);
        }
    }

    /**
     * Clears the background and resets the text colour on every view in the set, then marks tv
     * with the selected background and white text. tv is expected to be in the set.
     */
    private void highlightRate(TextView tv, ArrayList<TextView> set){
        for(TextView textview : set){
            if (textview.getBackground() != null) {
                textview.setBackgroundDrawable(null);
            }
            textview.setTextColor(getColorFromRes(R.color.text_hemai_rate));
        }
        // Applied after the loop, so the chosen view keeps the highlight even though the loop
        // reset it.
        tv.setBackgroundColor(getColorFromRes(R.color.text_hemai_rate_bk_seleted));
        tv.setTextColor(Color.WHITE);
    }

    /**
     * When the guarantee field loses focus, an empty field or a value below minBaodiCopies is
     * reset to the minimum. The field is not checked while guarantee is off.
     */
    private View.OnFocusChangeListener baodiFocusListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // While guarantee is off the field is disabled and cleared, so no correction is
            // needed.
            if (hasBaodi) {
                // An empty field is checked first, so Integer.valueOf below never sees "" on this
                // path.
                if (!hasFocus && etBaodi.getText().toString().equals("")) {
                    etBaodi.setText(String.valueOf(minBaodiCopies));
                } else if (!hasFocus && Integer.valueOf(etBaodi.getText().toString()) < minBaodiCopies) {
                    etBaodi.setText(String.valueOf(minBaodiCopies));
                    etBaodi.setSelection(etBaodi.getText().toString().length());
                }
            }
        }
    };

    /**
     * When the self-buy field loses focus, an empty field or a value below minDefCopies is raised
     * to the minimum. For example, with a minimum of 2, typing 1 and leaving the field shows 2.
     */
    private View.OnFocusChangeListener buySelfFocusListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The empty check comes first, so the parse below always has text.
            if (!hasFocus && etBuySelf.getText().toString().equals("")) {
                etBuySelf.setText(String.valueOf(minDefCopies));
            } else if (!hasFocus && Integer.valueOf(etBuySelf.getText().toString()) < minDefCopies) {
                etBuySelf.setText(String.valueOf(minDefCopies));
                etBuySelf.setSelection(etBuySelf.getText().toString().length());
            }
        }
    };

    /**
     * Clamps guarantee edits as they are typed, then posts MSG_BAODI so copiesHandler updates the
     * rate text and the totals.
     */
    private TextWatcher baodiTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        // Calling setText inside this callback runs the watcher again. Any parse error, such as
        // empty text, is swallowed, and the text is left as it is.
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            try {
                // Clamping happens only when at least one guarantee copy fits. If maxBaodiCopies
                // is 0, any typed value stays until the focus or confirm checks.
                if (maxBaodiCopies >= Integer.valueOf(leastcopies)) {
                    int value = Integer.valueOf(s.toString());
                    // Values above the ceiling snap down. With maxBaodiCopies 5, typing 9 gives 5.
                    if (value > maxBaodiCopies) {
                        etBaodi.setText(String.valueOf(maxBaodiCopies));
                        etBaodi.setSelection(etBaodi.getText().length());
                    } else if (value < Integer.valueOf(leastcopies) && value != minBaodiCopies) {
                        // Only values under 1 (such as 0) are raised to minBaodiCopies. A value
                        // between 1 and the minimum is left for the focus listener to fix.
                        etBaodi.setText(String.valueOf(minBaodiCopies));
                        etBaodi.setSelection(etBaodi.getText().length());
                    }
                }
            } catch (Exception e) {
            }
        }

        // Posts through the handler instead of updating in place. Guarantee off always posts "0",
        // and empty text posts "0".
        @Override
        public void afterTextChanged(Editable s) {
            // When guarantee is on, the trimmed field text is forwarded as the new count.
            if(hasBaodi){
                String str = etBaodi.getText().toString().trim();
                if (str.length() <= 0) {
                    str = "0";
                }
                Message message = new Message();
                message.what = MSG_BAODI;
                message.obj = str;
                copiesHandler.sendMessage(message);
            }else{
                // When guarantee is off, the count sent is always zero, whatever the field shows.
                String str = String.valueOf(0);
                if (str.length() <= 0) {
                    str = "0";
                }
                Message message = new Message();
                message.what = MSG_BAODI;
                message.obj = str;
                copiesHandler.sendMessage(message);
            }
        }

    };

    /**
     * Clamps self-buy edits to the range 1..maxBuyCopies as they are typed, then posts MSG_COPIES
     * so the guarantee bounds and totals follow.
     */
    private TextWatcher buySelfTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Parse errors, such as empty text, are swallowed and the text is left unchanged.
            try {
                if (maxBuyCopies >= Integer.valueOf(leastcopies)) {
                    int value = Integer.valueOf(s.toString());
                    if (value > Integer.valueOf(maxBuyCopies)) {
                        etBuySelf.setText(String.valueOf(maxBuyCopies));
                        etBuySelf.setSelection(etBuySelf.getText().length());
                    } else if (value < Integer.valueOf(leastcopies) && value != minDefCopies) {
                        // A value below 1 is raised to minDefCopies. A value from 1 up to the
                        // minimum stays until the field loses focus.
                        etBuySelf.setText(String.valueOf(minDefCopies));
                        etBuySelf.setSelection(etBuySelf.getText().length());
                    }
                }
            } catch (Exception e) {
            }
        }

        // Empty text is posted as "0". The handler then sets selfBuyCopies to 0, and confirm later
        // rejects that.
        @Override
        public void afterTextChanged(Editable s) {

            String str = etBuySelf.getText().toString().trim();
            // Trimmed text that ends up empty counts as zero copies.
            if (str.length() <= 0) {
                str = "0";
            }
            Message message = new Message();
            message.what = MSG_COPIES;
            message.obj = str;
            copiesHandler.sendMessage(message);
        }

    };

    /**
     * Runs queued updates on the looper of the thread that built the activity. This lets the
     * setText calls in onCreate and in the watchers finish before rates and totals are recomputed.
     */
    Handler copiesHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                // A self-buy change moves the guarantee ceiling, so this case recomputes both the
                // buy rate and the guarantee bounds.
                case MSG_COPIES:

                    // obj is always text a watcher took from a field, or "0".
                    selfBuyCopies = Integer.valueOf(msg.obj.toString());
                    etBuySelf.setSelection(etBuySelf.getText().toString().length());

                    // Percent of all copies with two decimals. For example, 3 of 40 gives "7.50"
                    // and shows as 占7.50%. With maxBuyCopies 0 the double division gives NaN or
                    // Infinity instead of throwing.
                    String format = "%.2f";
                    String buyRate = String.format(format,
                            ((double) selfBuyCopies / maxBuyCopies) * 100);
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append("占" + buyRate + "%");
                    Tools.setSpanRed(builder, buyRate + "%");
                    tvBuyRate.setText(builder);
                    refreshTotals();

                    // The same minimum rule as in onCreate: 20% for rqspf, sfc and r9, and 5%
                    // otherwise. When guarantee is off the minimum drops to 1 and the field is
                    // locked.
                    if(hasBaodi){
                        if(lotyName.equalsIgnoreCase("rqspf")
                                || lotyName.equalsIgnoreCase("sfc")
                                || lotyName.equalsIgnoreCase("r9")){
                            minBaodiCopies = calcCopies(copies, 0.2);
                        }else{
                            minBaodiCopies = calcCopies(copies, 0.05);
                        }
                    }else{
                        minBaodiCopies = 1;
                        etBaodi.setEnabled(false);
                    }
                    // Guarantee can only fill what self-buy leaves. For example, 40 copies with 35
                    // self-bought leave at most 5.
                    maxBaodiCopies = copies - selfBuyCopies;

                    // Keeps min ≤ max. In the 40/35 rqspf case the 20% minimum of 8 drops to 5.
                    if (minBaodiCopies > maxBaodiCopies) {
                        minBaodiCopies = maxBaodiCopies;
                    }

                    // Any setText here runs baodiTextWatcher again, which posts a MSG_BAODI
                    // message.
                    if (hasBaodi) {
                        if (etBaodi.getText().toString().equals("")) {
                            etBaodi.setText(String.valueOf(minBaodiCopies));

                        } else if (minBaodiCopies > Integer.valueOf(etBaodi.getText().toString())) {
                            etBaodi.setText(String.valueOf(minBaodiCopies));

                        } else if (maxBaodiCopies < Integer.valueOf(etBaodi.getText().toString())) {
                            etBaodi.setText(String.valueOf(maxBaodiCopies));
                        }
                        baodicopies = Integer.valueOf(etBaodi.getText().toString()).intValue();
                    } else {
                        baodicopies = 0;
                    }
                    // Totals are refreshed again after the guarantee correction so the bottom bar
                    // matches the final field values.
                    refreshTotals();
                    showRate(tvBaodiRate, baodicopies, maxBuyCopies);
                    break;

                // A guarantee change only moves its own rate and the totals. The self-buy bounds
                // stay as they are.
                case MSG_BAODI:

                    // obj is either the guarantee field text or "0" when guarantee is off.
                    baodicopies = Integer.valueOf(msg.obj.toString());
                    SpannableStringBuilder builder1 = new SpannableStringBuilder();
                    String format1 = "%.2f";
                    String baodiRate = String.format(format1,((double) baodicopies / maxBuyCopies) * 100);
                    builder1.append("占" + baodiRate + "%");
                    Tools.setSpanRed(builder1, baodiRate + "%");
                    tvBaodiRate.setText(builder1);
                    refreshTotals();
                    break;
            }

        }
    };

    /**
     * Reads the current field text and recomputes totalCopies and totalPay, then sends totalPay
     * and both counts to the bottom bar. For example, 3 self plus 2 guarantee at price 1 gives 5
     * copies and 5 in pay.
     */
    final void refreshTotals() {
        // An empty self-buy field keeps the last value. An empty guarantee field becomes 0.
        if (!etBuySelf.getText().toString().equals(""))
            selfBuyCopies = Integer.valueOf(etBuySelf.getText().toString());
        if (!etBaodi.getText().toString().equals(""))
            baodicopies = Integer.valueOf(etBaodi.getText().toString());
        else
            baodicopies = 0;

        // totalCopies is later compared against copies by confirm through the same two counts.
        totalCopies = selfBuyCopies + baodicopies;
        // Pay in whole currency units. It is checked against the usable balance on confirm.
        totalPay = totalCopies * price;
        hemaiBottomView.setLotyInfo(totalPay, selfBuyCopies, baodicopies);
    }
    //总份数
    protected int totalCopies = 0;

    //显示份数占比，并刷新合计
    private void showRate(TextView tv, int part, int total) {
        // Writes part / total as a two-decimal percent with the number shown in red, then
        // refreshes the totals.
        String rate = String.format("%.2f", ((double) part / total) * 100);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("占" + rate + "%");
        Tools.setSpanRed(builder, rate + "%");
        tv.setText(builder);
        refreshTotals();
    }

    //重新计算保底份数的上下限并校正输入
    private void updateBaodiCopies() {
        // This is the same bounds rule that copiesHandler applies after a self-buy edit. It runs
        // when the profit option changes.
        if(hasBaodi){
            if(lotyName.equalsIgnoreCase("rqspf")
                    || lotyName.equalsIgnoreCase("sfc")
                    || lotyName.equalsIgnoreCase("r9")){
                minBaodiCopies = calcCopies(copies, 0.2);
            }else{
                minBaodiCopies = calcCopies(copies, 0.05);
            }
        }else{
            minBaodiCopies = 1;
            etBaodi.setEnabled(false);
        }
        // The ceiling uses the stored selfBuyCopies, so it reflects the last handled self-buy
        // value.
        maxBaodiCopies = copies - selfBuyCopies;

        // When self-buy leaves less room than the minimum, the minimum shrinks to the room left,
        // and it can become 0.
        if (minBaodiCopies > maxBaodiCopies) {
            minBaodiCopies = maxBaodiCopies;
        }

        // The correction order is: an empty field gets the minimum, then anything below the
        // minimum is raised, then anything above the ceiling is lowered.
        if (hasBaodi) {
            if (etBaodi.getText().toString().equals("")) {
                etBaodi.setText(String.valueOf(minBaodiCopies));
            } else if (minBaodiCopies > Integer.valueOf(etBaodi.getText().toString())) {
                etBaodi.setText(String.valueOf(minBaodiCopies));
            } else if (maxBaodiCopies < Integer.valueOf(etBaodi.getText().toString())) {
                etBaodi.setText(String.valueOf(maxBaodiCopies));
            }
            baodicopies = Integer.valueOf(etBaodi.getText().toString());
        } else {
            baodicopies = 0;
        }
        // Recalculates the totals even when nothing changed, so the bottom bar always matches the
        // fields.
        refreshTotals();
    }

    //按盈利率重新计算自购份数的上下限并校正输入
    private void updateBuySelfCopies() {
        // The self-buy minimum is ceil(copies × rate), but never less than the 5% floor. With 40
        // copies, 8% gives 4 and 1% gives 1, which the floor of 2 then replaces.
        if (hasProfit) {
            minDefCopies = calcCopies(copies, rateMap.get(profitRate));
            // The 5% floor applies whether or not a profit rate is chosen.
            int leastCopies = calcCopies(copies, 0.05);
            if (minDefCopies < leastCopies) {
                minDefCopies = leastCopies;
            }
        } else {
            // With profit off, the minimum is the 5% floor alone.
            minDefCopies = calcCopies(copies, 0.05);
        }
        // Self-buy can cover every copy of the plan.
        maxBuyCopies = copies;

        // Any setText here runs buySelfTextWatcher, which posts MSG_COPIES, and that updates the
        // guarantee bounds in turn.
        if (etBuySelf.getText().toString().equals("")) {
            etBuySelf.setText(String.valueOf(minDefCopies));
        } else if (minDefCopies > Integer.valueOf(etBuySelf.getText().toString())) {
            etBuySelf.setText(String.valueOf(minDefCopies));
        } else if (maxBuyCopies < Integer.valueOf(etBuySelf.getText().toString())) {
            etBuySelf.setText(String.valueOf(maxBuyCopies));
        }
        // The count is read back after the correction so refreshTotals sees the clamped value.
        if (!etBuySelf.getText().toString().equals("")) {
            selfBuyCopies = Integer.valueOf(etBuySelf.getText().toString());
        }
        refreshTotals();
    }

    /**
     * Returns ceil(copies × p) for non-negative input, by adding 1 when the product has a
     * fraction. For example, 30 × 0.05 = 1.5 gives 2, and 40 × 0.2 gives 8.
     */
    private static int calcCopies(int copies, double p) {
        // When the product is already whole, it is returned as it is and no 1 is added.
        return copies * p > (int) (copies * p) ? (int) (copies * p + 1) : (int) (copies * p);
    }

    /**
     * Checks run in this order: a self-buy count of at least 1 is entered, self plus guarantee
     * does not exceed copies, the user is logged in, the balance covers totalPay, and no WeChat
     * block applies. Only after all of them does startHemai("") run.
     */
    private View.OnClickListener confirmClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // Checks both the text and the handled count, since an empty field leaves the count at
            // its last value.
            if (etBuySelf.getText().toString().equals("") || selfBuyCopies <= 0) {
                Tools.showToast(that, getStringFromRes(R.string.sports_hemai_input_buy_self_number));
            } else {
                // Example: 40 copies with 35 self-bought and 6 guarantee gives 41, which is
                // rejected with a toast.
                if(selfBuyCopies + baodicopies > copies){
                    Tools.showToast(that, "保底的份数加购买的份数应该小于等于总份数");
                    return;
                }

                //判断是否登录
                if(AppLogin.checkLogin()){
                    //判断账户余额
                    if (balanceView.GetUsableMoney == true &&
                            balanceView.usableMoney < totalPay) {
                        // The pay dialog is shown only when the balance view has loaded a usable
                        // amount and that amount is below totalPay. An unloaded balance does not
                        // block ordering.
                        Utils.showWapPayDialog(context, totalPay, "SportsHemai_");
                    } else {

                        // When wxUserPreventHemai returns true, the order is not sent.
                        if(WeiXinLoginUtil.wxUserPreventHemai(context, "0")){
                            //被拦截时不继续合买
                        } else{
                            startHemai("");
                        }

                    }

                } else {
                    //需要去登陆
                    appAutoLogin.autoLogin(SportsHemaiActivity.this.context, 1);

                }
            }
        }
    };

    /**
     * Handles the profit switch, the guarantee switch and the three publicity choices, told apart
     * by view id.
     */
    private View.OnClickListener optionClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // Turning profit on selects 5% and shows the table. Turning it off goes back to the
            // zero rate and hides the table. Either way both copy ranges and both rate texts are
            // recomputed.
            if(v.getId() == R.id.sports_hemai_ivprofiton) {
                // The hasProfit flag decides the direction of the switch. The switch's drawable is
                // then replaced to match the new state.
                if (!hasProfit) {
                    ivProfit.setBackgroundDrawable(null);
                    ivProfit.setBackgroundDrawable(getResources().getDrawable(R.drawable.hemai_option_off));
                    hasProfit = true;
                    //打开后默认选中5%
                    profitRate = getStringFromRes(R.string.hemai_profit_rate_five);
                    // Highlights the view that matches the default 5% rate, so the table and
                    // profitRate agree.
                    highlightRate(tvFivePercent, rateArray);
                    // The self-buy minimum is raised to the 5% profit rate before the table
                    // appears.
                    updateBuySelfCopies();
                    llProfitTable.setVisibility(View.VISIBLE);
                } else {
                    ivProfit.setBackgroundDrawable(null);
                    ivProfit.setBackgroundDrawable(getResources().getDrawable(R.drawable.hemai_option_on));
                    hasProfit = false;
                    profitRate = getStringFromRes(R.string.hemai_profit_rate_zero);
                    llProfitTable.setVisibility(View.GONE);
                }
                // The guarantee bounds are refreshed first because the self-buy update below may
                // change selfBuyCopies.
                updateBaodiCopies();
                updateBuySelfCopies();
                // Both rates are shown as a share of all copies, not of the remaining copies.
                showRate(tvBuyRate, selfBuyCopies, maxBuyCopies);
                showRate(tvBaodiRate, baodicopies, maxBuyCopies);
            } else if(v.getId() == R.id.sports_hemai_ivbaodi) {
                // Turning guarantee on enables the field, computes its range and focuses it.
                // Turning it off clears and disables the field and zeros the count. This branch
                // returns early without touching open.
                if(!hasBaodi){
                    hasBaodi = true;
                    ivBaodi.setBackgroundDrawable(null);
                    ivBaodi.setBackgroundDrawable(getResources().getDrawable(R.drawable.hemai_option_off));
                    etBaodi.setEnabled(true);
                    if(hasBaodi){
                        if(lotyName.equalsIgnoreCase("rqspf")
                                || lotyName.equalsIgnoreCase("sfc")
                                || lotyName.equalsIgnoreCase("r9")){
                            minBaodiCopies = calcCopies(copies, 0.2);
                        }else{
                            minBaodiCopies = calcCopies(copies, 0.05);
                        }
                    }else{
                        minBaodiCopies = 1;
                        etBaodi.setEnabled(false);
                    }
                    // As everywhere else, the ceiling is whatever the stored self-buy count
                    // leaves.
                    maxBaodiCopies = copies - selfBuyCopies;

                    if (minBaodiCopies > maxBaodiCopies) {
                        minBaodiCopies = maxBaodiCopies;
                    }

                    if (hasBaodi) {
                        if (etBaodi.getText().toString().equals("")) {
                            etBaodi.setText(String.valueOf(minBaodiCopies));

                        } else if (minBaodiCopies > Integer.valueOf(etBaodi.getText().toString())) {
                            etBaodi.setText(String.valueOf(minBaodiCopies));

                        } else if (maxBaodiCopies < Integer.valueOf(etBaodi.getText().toString())) {
                            etBaodi.setText(String.valueOf(maxBaodiCopies));
                        }
                        baodicopies = Integer.valueOf(etBaodi.getText().toString()).intValue();
                    } else {
                        baodicopies = 0;

                    }
                    refreshTotals();
                    // Focus goes to the guarantee field so that leaving it later triggers the
                    // minimum check in baodiFocusListener.
                    etBaodi.requestFocus();
                    llBaodi.setVisibility(View.VISIBLE);

                }else{
                    // Turning guarantee off resets minBaodiCopies to 1. The text cleared on the
                    // next line goes through baodiTextWatcher, which posts "0" because hasBaodi is
                    // already false.
                    hasBaodi = false;
                    ivBaodi.setBackgroundDrawable(null);
                    ivBaodi.setBackgroundDrawable(getResources().getDrawable(R.drawable.hemai_option_on));
                    etBaodi.setEnabled(false);
                    // This line runs after hasBaodi has been set to false, which is why the
                    // watcher posts zero for it.
                    etBaodi.setText("");
                    etBaodi.clearFocus();
                    baodicopies = 0;
                    minBaodiCopies = 1;

                    llBaodi.setVisibility(View.GONE);
                }
                // Returns early so the guarantee switch never falls through to the publicity
                // branches below.
                return;
            } else if(v.getId() == R.id.sports_hemai_publish_now){
                // Each publicity choice maps to a different open code by lottery. For sfc and r9:
                // now = "0", end = "1", friends = "2". For others: now = "1", end = "2", friends =
                // "3".
                highlightRate(tvPublishNow, secretSetArray);
                // sfc and r9 use codes shifted down by one compared with the other lotteries.
                if(lotyName.equalsIgnoreCase("sfc")
                        || lotyName.equalsIgnoreCase("r9")){
                    open = "0";
                }else{
                    open = "1";
                }
            } else if(v.getId() == R.id.sports_hemai_publish_end){
                highlightRate(tvPublishEnd, secretSetArray);
                if(lotyName.equalsIgnoreCase("sfc")
                        || lotyName.equalsIgnoreCase("r9")){
                    open = "1";
                }else{
                    open = "2";
                }

            } else if(v.getId() == R.id.sports_hemai_publish_friends){
                highlightRate(tvPublishFriend, secretSetArray);
                if(lotyName.equalsIgnoreCase("sfc")
                        || lotyName.equalsIgnoreCase("r9")){
                    open = "2";
                }else{
                    open = "3";
                }
            }

        }
    };

    /**
     * Picks a profit rate from the table and recomputes the self-buy minimum. updateBuySelfCopies
     * uses the rate only while hasProfit is true.
     */
    private View.OnClickListener rateClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only the ten rate views use this listener, so the cast holds.
            TextView tv = (TextView) v;
            highlightRate(tv, rateArray);

            // Each view id maps to its label resource, and that label is the key rateMap uses for
            // the fraction.
            if (v.getId() == R.id.sports_hemai_tv_one_percent) {
                profitRate = getStringFromRes(R.string.hemai_profit_rate_one);
            } else if (v.getId() == R.id.sports_hemai_tv_two_percent) {
                profitRate = getStringFromRes(R.string.hemai_profit_rate_two);
            } else if (v.getId() == R.id.sports_hemai_tv_three_percent) {
                profitRate = getStringFromRes(R.string.hemai_profit_rate_three);
            } else if (v.getId() == R.id.sports_hemai_tv_four_percent) {
                profitRate = getStringFromRes(R.string.hemai_profit_rate_four);
            } else if (v.getId() == R.id.sports_hemai_tv_five_percent) {
                profitRate = getStringFromRes(R.string.hemai_profit_rate_five);
            } else if (v.getId() == R.id.sports_hemai_tv_six_percent) {
                profitRate = getStringFromRes(R.string.hemai_profit_rate_six);
            } else if (v.getId() == R.id.sports_hemai_tv_seven_percent) {
                profitRate = getStringFromRes(R.string.hemai_profit_rate_seven);
            } else if (v.getId() == R.id.sports_hemai_tv_eight_percent) {
                profitRate = getStringFromRes(R.string.hemai_profit_rate_eight);
            } else if (v.getId() == R.id.sports_hemai_tv_nine_percent) {
                profitRate = getStringFromRes(R.string.hemai_profit_rate_nine);
            } else if (v.getId() == R.id.sports_hemai_tv_ten_percent) {
                profitRate = getStringFromRes(R.string.hemai_profit_rate_ten);
            }

            // This may raise the self-buy field. The watcher then posts MSG_COPIES, which in turn
            // updates the guarantee bounds.
            updateBuySelfCopies();

        }

    };

    /**
     * 调整键盘
     */
    protected void popInputMethod() {
        // The field needs focus before showSoftInput targets it.
        etBaodi.requestFocus();
        // Shows the soft keyboard for the guarantee field, with flag 0 (no forced display).
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etBaodi, 0);
    }

    /**
     * Reads the "species" value from the intent's "param_page_info" JSON text. If the JSON fails
     * to parse or the key is missing, it returns "".
     */
    private String getSpecies(){
        String contentName = "";
        JSONObject jobj = null;
        String jsonText = "";
        // The page-info extra is read as a string and parsed on each call. Both the title and the
        // hint call this method.
        jsonText = that.getIntent().getStringExtra("param_page_info");
        try {
            jobj = new JSONObject(jsonText);
        } catch (JSONException e) {
        }
        // A JSONException leaves jobj null, which gives the empty species.
        if (jobj != null)
            contentName = jobj.optString("species");
        return contentName;
    }

	/**
	 * Callbacks from appAutoLogin. A successful login goes straight on to ordering, and a failed
	 * one opens the login page with request 1.
	 */
	private AppLogin.LoginListener loginListener = new AppLogin.LoginListener(){

		@Override
		public void loginStart() {
			// Keeps the dialog in waittingDialog so netHandler can dismiss it when a network reply
			// arrives.
			waittingDialog = Utils.getWaittingDialog(context,getStringFromRes(R.string.sports_hemai_get_free_spinner));
		}
		@Override
		public void loginFail(int type) {
		    // Request code 1 makes a RESULT_OK from the login page call startHemai("") in
		    // onActivityResult.
		    CPJCFactory.getInstance().JumpToForResult(
		                    context, "loginListener_loginFail", "",
		                    1);
		}
		@Override
		public void loginSucc(int type) {
			// After login the WeChat block is checked again, just as confirm checks it, before the
			// order is sent.
			if(WeiXinLoginUtil.wxUserPreventHemai(context, "0")){
				
			}else{			
				startHemai("");
			}
		}

	};

	/**
	 * Receives the order reply. A success message carries a BettingResponse in obj, and a null
	 * response only shows a toast.
	 */
	protected NetHandler netHandler = new NetHandler() {
		protected void handleResultOfNetSucc(Message msg) {

			// obj is expected to be a BettingResponse. Any other type would fail this cast.
			BettingResponse response = (BettingResponse) msg.obj;
			if (null == response) {
				Tools.showToast(context, "投注失败");
			} else {
				handleResultSucess(response);
			}
		}


		// Runs in addition to the success or error path and closes the login waiting dialog if it
		// is still showing.
		@Override
		protected void handleResultOfNet() {
			super.handleResultOfNet();
            // The dialog may never have been created if no login started, hence the null check.
            if (waittingDialog != null && waittingDialog.isShowing()) {
                waittingDialog.dismiss();
            }
		}


		// Only the flag is set. Subclasses can read hasBetError to know the last bet failed.
		protected void handleResultOfNetError() {
			hasBetError = true;
		}
		

	};
    
    
    /**
     * Plugin-to-activity channel, dispatched on message type: 0 stores the plugin's listener, 1
     * starts ordering with the plugin's payType, and 4 delivers a final betting reply. Other types
     * and null messages are ignored.
     */
    public static class sportsHmCallback implements CPJCFactory.CallBackListener{
    	final SportsHemaiActivity  activity;
    	
    	public sportsHmCallback(SportsHemaiActivity activity){
    		this.activity = activity;
    	}
    			
		@Override
		public void callBack(CPJCFactory.CallMessage callMessage) {
            if (callMessage != null) {
                switch (callMessage.type) {
                    case 0:
                        // This assignment makes pluginCallBackListener non-null.
                        // handleResultSucess and onDestroy need it before they can talk to the
                        // plugin.
                        activity.pluginCallBackListener = callMessage.callBackListener;
                        break;
                    case 1:
                        try {
                            // info must be JSON holding "payType". Parse failures are swallowed,
                            // and a missing or empty payType only shows a toast.
                            JSONObject obj = new JSONObject(callMessage.info);
                            String payType = obj.optString("payType");
                            // optString returns "" for a missing key, so a missing payType gets
                            // the toast instead of an order.
                            if(TextUtils.isEmpty(payType)){
                                Tools.showToast(activity.context, "payType error");
                            } else{
                                activity.startHemai(payType);
                            }
                         
                        } catch (Exception e) {
                        }
                        break;
                    case 4:
                        // The reply arrives as JSON text. A null parse result or a null retCode
                        // drops the message.
                        BettingResponse bettingResponse = BettingResponse.toObject(callMessage.info);
                        if (null == bettingResponse || null == bettingResponse.retCode){
                        	return;
                        }   
                        
                        // Success here means retCode "0" with errCode "0", "3" or "4". This wider
                        // set of errCodes differs from the plain "0" check in handleResultSucess.
                        if("0".equals(bettingResponse.retCode)
                        		&& (bettingResponse.errCode.equals("0")
                        		|| bettingResponse.errCode.equals("3")
                        		|| bettingResponse.errCode.equals("4"))){
				            // Same success steps as in handleResultSucess, except that a different
				            // tag is passed to the success page.
				            activity.onBettingSuccess();
				            activity.context.setResult(RESULT_FIRST_USER);
				            com.tencent.QQLottery.util.Tools.goToBuySuccess(activity.context,activity.lotyName,"2",bettingResponse,"SportsHemai_BuySuccess_Deficiency");
				        }else{
                            Tools.showToast(activity.context, bettingResponse.msg);
                        }
    
                        break;
                    default:
                        break;
                }
            }

		
		}
    	
    }
}
