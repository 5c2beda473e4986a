/*
 * Shows and manages the dlt bet list, with rows built from the shared AppData.DLT_SHAMES list,
 * which is filled from page codes, saved state, random picks or the chooser screen. onCreate runs
 * initView first, which finds the views, wires the package's listener classes and ends with
 * updateTotal; only then does it parse the incoming codes and rebuild the rows. Every change to
 * the bets, the multiple, the chase count or the Zhuijia option goes back through updateTotal,
 * which recomputes totalLotyNum and totalPay and sends them to the bottom bar. New rows are
 * inserted at view index 0, so the view order is the reverse of the list order, and
 * ItemDeleteListener relies on that. Purchases go through startCouponBuy and startBuyOfNet, and
 * the Hemai path goes through gotoHemai.
 */
package com.tencent.QQLottery.szc.dlt.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.szc.R;
import com.tencent.QQLottery.model.DataSchema;
import com.tencent.QQLottery.model.page.DigitChoosePageBean;
import com.tencent.QQLottery.szc.common.model.DigitHemaiPageBean;
import com.tencent.QQLottery.szc.common.ui.base.DigitalBuyBaseActivity;
import com.tencent.QQLottery.szc.common.util.SzcConstants;
import com.tencent.QQLottery.szc.common.util.SzcUtils;
import com.tencent.QQLottery.szc.common.view.ChaseView;
import com.tencent.QQLottery.szc.common.view.FastChaseView;
import com.tencent.QQLottery.szc.common.view.LaunchHemaiBottomView;
import com.tencent.QQLottery.szc.common.view.RandomView;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.DigitalCommonUtil;
import com.tencent.QQLottery.util.LotyNameUtil;
import com.tencent.QQLottery.util.ShareToWeiBo;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.BalanceView;
import com.tencent.QQLottery.view.MultipleView;
import com.tencent.QQLottery.view.UserAgreeView;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.Random;
import java.util.TreeSet;

/**
 * 大乐透购买列表界面.
 */
public class DltBuyActivity extends DigitalBuyBaseActivity {

    // x 代表红球，o代表蓝球
    // xxxxx oo

    /** 追加复选框. */
    CheckBox addCheckBox;
    /** 启动合买底部View. */
    private LaunchHemaiBottomView hemaiBottomView;
    /** 清除数据按钮. */
    private ImageView clearButton;
    /** 追号设置的监听器. */
    private FastChaseView.UpdateListener chaseUpdateListener = new ChaseUpdateListener(this);
    /** 容错处理. */
    private TextWatcher stopMoneyWatcher = new StopMoneyWatcher(this);

    /**
     * The handler receives value changes from multipleView (what 1) and chaseView (what 2), as
     * bound in initView.
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new UiHandler(this);

    private View.OnClickListener clickListener = new ClickListener(this);
    
    /** 包含追加的布局. */
    private LinearLayout llExtraOption;

    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new ZhuijiaCheckedListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, which looks up every view inside this inflated
        // root.
        view = inflateViewFromRes(R.layout.qq_dlt_buy);
        that.setContentView(view);

        initView();

        updateCommonUiAfterGetData("dlt");

        String flag = mmDigitBuyPageBean.getZhuijia();

        // When the incoming page asks for Zhuijia, checking the box fires ZhuijiaCheckedListener;
        // the two fields are then also set directly here.
        if ((!TextUtils.isEmpty(flag)) && flag.equals("1")) {
            addCheckBox.setChecked(true);
            isZhuijia = "1";
            payEach = SzcConstants.EACH_PAY_ADD;
        }

        // Splits the incoming codes on a literal "$" into AppData.DLT_SHAMES. It passes 5, 2, 35
        // and 12, the same red and blue counts and maxima that addRandomSchemas draws.
        DigitalCommonUtil.getSsqOrDltListFromStr(mmDigitBuyPageBean.getCodes(),
                "\\$", 5,
                2, 35, 12, AppData.DLT_SHAMES);

        // The rows are rebuilt only after parsing, because refreshBuyList renders whatever
        // DLT_SHAMES holds at that moment.
        refreshBuyList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //Call to ShareToWeiBo
        ShareToWeiBo.doSsoHandlerCallback(requestCode, resultCode, data);

        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    // Request 10 comes back after the login started by ClickListener, so a
                    // successful login resumes the purchase.
                    case 10:
                        startCouponBuy();
                        break;
                }
                break;

            case 1001:
                startCouponBuy();
                break;

            case 1:
                context.finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();

        if (shakeState) {
            Tools.showToast(context, getStringFromRes(R.string.fast_buy_can_not_shake));
        }

        llNoLotyTips = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,
                R.id.ll_no_loty_tips);

        llUserAgree = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,
                R.id.ll_user_agree);

        llBuyList = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,
                R.id.ll_buy_list);

        randomView = (RandomView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,
                R.id.dlt_random);
        // All three random buttons share clickListener, which tells them apart by view id.
        randomView.tvRandomOne.setOnClickListener(clickListener);
        randomView.tvRandomFive.setOnClickListener(clickListener);
        randomView.tvRandomBack.setOnClickListener(clickListener);

        addCheckBox = (CheckBox) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,
                R.id.add_checkbox);
        addCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        TextView addCheck = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,
                R.id.add_check);
        addCheck.setOnClickListener(clickListener);

        multipleView = (MultipleView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,
                R.id.multiple);
        // The ids 1 and 2 given to the two bindLinearLayout calls are the message what values that
        // UiHandler switches on.
        multipleView.bindLinearLayout(uiHandler, 1, "dlt");

        chaseView = (ChaseView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,
                R.id.chase);
        chaseView.bindLinearLayout(uiHandler, 2);
        // The chase field's maximum comes from the page data's track number.
        chaseView.setChaseMax(mmDigitBuyPageBean.getTrackNum());

        // 用户须知
        userAgreeView = (UserAgreeView) PluginUtils.findViewInViewPlugin(context,
                (ViewGroup) view, R.id.user_agree);
        userAgreeView.bindLinearLayout(context);

        hemaiBottomView = (LaunchHemaiBottomView) PluginUtils.findViewInViewPlugin(context,
                (ViewGroup) view, R.id.bottom_hemai_layout);
        hemaiBottomView.btnStartHemai.setOnClickListener(clickListener);
        hemaiBottomView.btnConfirm.setOnClickListener(clickListener);

        clearButton = (ImageView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,
                R.id.clear_all);
        clearButton.setOnClickListener(clickListener);

        balanceView = (BalanceView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,
                R.id.dlt_book_balance);

        llFastChase = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,
                R.id.ll_fast_chase);

        llExtraOption = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,
                R.id.ll_extra_option);
        llExtraOption.setVisibility(View.VISIBLE);

        // 中奖追停选择框未选上时，追中多少金额停的EditText不可编辑
        etStopChase = (EditText) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,
                R.id.et_stop_chase);
        etStopChase.addTextChangedListener(stopMoneyWatcher);
        // The stop amount field starts disabled; StopZjCheckedListener enables it only while
        // cbStopZj is checked.
        etStopChase.setEnabled(false);

        cbStopZj = (CheckBox) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,
                R.id.cb_stop_zhongjiang);
        cbStopZj.setOnCheckedChangeListener(new StopZjCheckedListener(this));

        fastChaseView = (FastChaseView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,
                R.id.fast_chase);
        // The 500 here matches the largest preset that UiHandler highlights (llMost).
        fastChaseView.bindLinearLayout(chaseUpdateListener, 500);

        // Called last because updateTotal writes to hemaiBottomView, which is assigned above.
        updateTotal();
    }

    /**
     * 随机添加数字.
     * @param count 随机注数
     */
    final void addRandomSchemas(int count) {
        // Adds the bets only if the list stays at or below 100. For example, 97 bets plus 5 gives
        // 102, so nothing is added and, because 97 is under 100, the exceed toast is shown rather
        // than the maximum alert.
        if (AppData.DLT_SHAMES.size() + count <= 100) {

            for (int i = 0; i < count; i++) {
                DataSchema dataSchema = new DataSchema();
                dataSchema.redballs = new TreeSet<String>();
                dataSchema.blueballs = new TreeSet<String>();

                Random random = new Random();
                // The TreeSet drops repeated draws, so the loop runs until there are 5 distinct
                // red numbers from 1 to 35.
                while (dataSchema.redballs.size() < 5) {
                    int clearnum = random.nextInt(35) + 1;
                    String clearnum2;
                    // Zero-padding makes the TreeSet's string order match numeric order, so "02"
                    // sorts before "10".
                    if (clearnum < 10) {
                        clearnum2 = "0" + clearnum;
                    } else {
                        clearnum2 = String.valueOf(clearnum);
                    }
                    dataSchema.redballs.add(clearnum2);
                }

                // Draws 2 distinct blue numbers from 1 to 12 the same way.
                while (dataSchema.blueballs.size() < 2) {
                    int clearnum = random.nextInt(12) + 1;
                    String clearnum2;
                    if (clearnum < 10) {
                        clearnum2 = "0" + clearnum;
                    } else {
                        clearnum2 = String.valueOf(clearnum);
                    }
                    dataSchema.blueballs.add(clearnum2);
                }

                AppData.DLT_SHAMES.add(dataSchema);

                View item = createItem(dataSchema, AppData.DLT_SHAMES.size() - 1);

                Animation createAnim = AnimationUtils.loadAnimation(context,
                        R.anim.qq_scale_rotate_and_alpha);
                item.setAnimation(createAnim);
                item.startAnimation(createAnim);
                // Inserting at index 0 puts the newest bet at the top, so view position j holds
                // list index size minus 1 minus j.
                llBuyList.addView(item, 0);
                updateTotal();

                llNoLotyTips.setVisibility(View.GONE);
                llUserAgree.setVisibility(View.VISIBLE);
                llBuyList.setVisibility(View.VISIBLE);
            }
        } else if (AppData.DLT_SHAMES.size() >= 100) {
            Tools.showToast(context, getStringFromRes(R.string.qq_max_hundred_alert));
        } else {
            Tools.showToast(context, getStringFromRes(R.string.exceed_lotyNum));
        }
    }

    protected void gotoHemai() {
        // The Hemai page receives the current bets, totals, multiple and the Zhuijia flag as "1"
        // or "0"; the chase count is not passed.
        String zhuijiaFlag = (addCheckBox.isChecked()) ? "1" : "0";

        DigitHemaiPageBean bean = new DigitHemaiPageBean();
        bean.setSpecies(LotyNameUtil.get(context, "dlt"));
        bean.setQihaoid(mmDigitBuyPageBean.getQihaoid());
        bean.setQihaoNo(mmDigitBuyPageBean.getQihao());
        bean.setLotteryId("dlt");
        bean.setSum(totalPay);
        bean.setZhushu(totalLotyNum);
        bean.setBeishu(multiValue);
        bean.setCodes(DigitalCommonUtil.getSsqOrDltContentAll(AppData.DLT_SHAMES));
        bean.setLoty_id("1");
        bean.setPlay_id("2");
        bean.setZhuijia(zhuijiaFlag);

        // The result of this jump comes back with request code 1.
        CPJCFactory.getInstance().JumpToForResult(context, "DltBuy_DigitHemai",
                bean.toJson(), 1);
    }

    /**
     * Recomputes the bet count and cost from the whole list; call it after any change to the bets,
     * multiple, chase count or payEach.
     */
    final void updateTotal() {
        totalLotyNum = SzcUtils.getSchemaListLotyNum(AppData.DLT_SHAMES,
                SzcConstants.DLT_LEAST_RED, SzcConstants.DLT_LEAST_BLUE);
        // Cost is bets times multiple times chase periods times the price per bet; for example, 2
        // bets, multiple 3 and 4 periods give 24 times payEach.
        totalPay = totalLotyNum * multiValue * chaseValue * payEach;

        hemaiBottomView.setLotyInfo(totalLotyNum, totalPay);
    }

    protected View createItem(DataSchema schema, int index) {
        View item = inflateViewFromRes(R.layout.qq_buy_dlt_item);
        item.clearAnimation();

        final TextView tvContent = (TextView) item.findViewById(R.id.dlt_content);

        // A TreeSet prints as "[01, 05, 12]"; replacing each comma and dropping the brackets gives
        // "01   05   12", with three spaces between numbers.
        tvContent.setText(schema.redballs.toString().replaceAll(",", "  ").replace("[", "")
                .replace("]", ""));
        SpannableStringBuilder spBuilder = new SpannableStringBuilder();
        spBuilder.append(schema.redballs.toString().replaceAll(",", "  ").replace("[", "")
                .replace("]", ""));

        // The red span ends where the red text ends; the blue text appended next begins with three
        // spaces, taken from its replaced "[", which separate the two colours.
        int spanLen = spBuilder.length();
        Tools.setSpanRed(spBuilder, 0, spanLen);

        // 蓝球前面空格；
        spBuilder.append(schema.blueballs.toString().replaceAll(",", "  ").replace("[", "   ")
                .replace("]", ""));
        Tools.setSpanColor(spBuilder, spanLen, spBuilder.length(),
                getColorFromRes(R.color.qq_blue_d));
        tvContent.setText(spBuilder);

        // Long press offers deletion, touch highlights the row and a click reopens the chooser;
        // each listener holds this row view so it can be found in llBuyList.
        item.setOnLongClickListener(new ItemLongClickListener(this, item));

        final View bkView = item.findViewById(R.id.dlt_lv_back);

        item.setOnTouchListener(new ItemTouchListener(this, bkView));
        item.setOnClickListener(new ItemClickListener(this, item));

        return item;
    }

    @Override
    protected void onRandomShake() {
        addRandomSchemas(1);
    }

    @Override
    protected void onBettingSuccess() {
        // Only the shared list is cleared after a successful bet; the row views are left untouched
        // here.
        AppData.DLT_SHAMES.clear();
    }

    @Override
    protected void onCleanData() {
        // Clears both the data and the views so they stay in step, then resets the totals to zero
        // bets.
        AppData.DLT_SHAMES.clear();
        llBuyList.removeAllViews();
        // 更新底部信息
        updateTotal();

        llNoLotyTips.setVisibility(View.VISIBLE);
        llUserAgree.setVisibility(View.GONE);
    }

    @Override
    protected void setLotteryCode() {
        lotteryCode = "dlt";
    }

    /**
     * Keeps at most the first three "$"-separated entries, each followed by a newline, and adds
     * "......" when more exist; for example, "a$b$c$d" gives "a\nb\nc\n......", while exactly
     * three entries give no dots.
     */
    public static String getContentStr(final String content) {
        StringBuilder sb = new StringBuilder();
        String[] tmpList = content.split("\\$");

        for (int i = 0; i < tmpList.length; i++) {
            if (i > 2) {
                sb.append("......");
                break;
            }

            sb.append(tmpList[i] + "\n");
        }

        return sb.toString();
    }

    /**
     * 更新列表.
     */
    private void refreshBuyList() {

        // Removes the old rows first so that repeated calls do not duplicate them.
        llBuyList.removeAllViews();

        if (AppData.DLT_SHAMES.size() > 0) {
            llNoLotyTips.setVisibility(View.GONE);
            llUserAgree.setVisibility(View.VISIBLE);
        } else {
            llNoLotyTips.setVisibility(View.VISIBLE);
            llUserAgree.setVisibility(View.GONE);
        }

        for (int i = 0; i < AppData.DLT_SHAMES.size(); i++) {
            DataSchema dataSchema = AppData.DLT_SHAMES.get(i);
            // Adding each row at index 0 leaves the last list entry on top, the same order that
            // addRandomSchemas produces.
            llBuyList.addView(createItem(dataSchema, i), 0);
        }
    }

    @Override
    protected String getBuyDataToLocal() {
        return DigitalCommonUtil.getSsqOrDltContentAll(AppData.DLT_SHAMES);
    }

    @Override
    protected void parseBuyDataFromLocal(String buyData) {
        DigitalCommonUtil.getSsqOrDltListFromStr(buyData, "\\$",
                5,
                2, 35, 12, AppData.DLT_SHAMES);
    }

    @Override
    protected void restoreData(Bundle savedInstanceState) {
        // Saved codes are restored only when the shared list is empty, so bets already in memory
        // are not duplicated.
        if (AppData.DLT_SHAMES.size() <= 0) {
            String codes = savedInstanceState.getString("key_digital_select_Data");
            if (Tools.checkStringValid(codes)) {
                parseBuyDataFromLocal(codes);
                refreshBuyList();
            }

        }
    }

    @Override
    protected void moreCoupon(String extra) {
        super.moreCoupon(getStringFromRes(R.string.qq_dlt_lucky_try)
                + getStringFromRes(R.string.qq_other_details));
    }

    @Override
    protected void startBuyOfNet(String couponBean) {
        // Sends the whole list as one "$"-joined code string under the lottery "dlt" and play
        // "1_2".
        betting("dlt", "1_2",
                DigitalCommonUtil.getSsqOrDltContentAll(AppData.DLT_SHAMES), couponBean);
    }

    /**
     * Back passes the current codes and lottery id to the calling screen as a RESULT_OK result,
     * then finishes.
     */
    public void onBackPressed() {
        // 将当前号码带回选号界面
        Intent intent = new Intent();
        DigitChoosePageBean bean = new DigitChoosePageBean();
        bean.setCodes(DigitalCommonUtil.getSsqOrDltContentAll(AppData.DLT_SHAMES));
        bean.setLotteryId("dlt");
        intent.putExtra("param_page_info", bean.toJson());
        context.setResult(Activity.RESULT_OK, intent);
        finish();
    }
    
}
