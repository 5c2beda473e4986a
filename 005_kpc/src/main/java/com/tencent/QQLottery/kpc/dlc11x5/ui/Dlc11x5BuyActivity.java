/*
 * Runs the bet list screen for the "dlc" lottery. Bet lines live in the shared list
 * AppData.DLC_SCHEMALIST and are mirrored as item views in llBuyList. The list is filled from the
 * intent, saved state, the choose page's result or random generation. Edits made on the views are
 * written back through syncSchemaFromList, and refreshTotal recomputes count and cost after every
 * change to lines, multiple or chase periods. confirmBuy runs limit, login and balance checks
 * before startCouponBuy, and startBuyOfNet submits every line under one play name.
 */
package com.tencent.QQLottery.kpc.dlc11x5.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.kpc.common.ui.base.KpBuyBaseActivity;
import com.tencent.QQLottery.kpc.common.util.Dlc11x5Util;
import com.tencent.QQLottery.kpc.common.util.KpBuyBaseUtil;
import com.tencent.QQLottery.kpc.common.util.RandIntUtils;
import com.tencent.QQLottery.kpc.common.view.ChaseView;
import com.tencent.QQLottery.kpc.common.view.KpBuyBottomView;
import com.tencent.QQLottery.kpc.common.view.RandomView;
import com.tencent.QQLottery.model.Dlc11x5Schema;
import com.tencent.QQLottery.model.FastLotyPeroidInfo;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.KpTools;
import com.tencent.QQLottery.util.ShareToWeiBo;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.view.BalanceView;
import com.tencent.QQLottery.view.MultipleView;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.QQLottery.view.UserAgreeView;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.TreeSet;

public class Dlc11x5BuyActivity extends KpBuyBaseActivity {

    /**
     * Passed as the source tag to startIntelligentChase and Utils.showWapPayDialog.
     */
    public static final String Tag = "Dlc11x5Buy_";

    private View                rootView;

    private KpBuyBottomView     bottomView;

    private ImageView           clearButton;

    private TopBar              topBar;

    /**
     * Static, so it is shared by every instance; onCreate refills it each time, and repeated puts
     * of the same keys just overwrite. getPrize reads it keyed by the current play type.
     */
    private static HashMap<String, String> prizeMap = new HashMap<String, String>();

    // what 1: multiple changed, what 2: chase periods changed
    private Handler valueHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // msg.obj is parsed through toString, so the sender must post a decimal integer text;
            // anything else makes Integer.valueOf throw NumberFormatException.
            switch (msg.what) {
                case 1:
                    multiValue = Integer.valueOf(msg.obj.toString());
                    break;
                case 2:
                    chaseValue = Integer.valueOf(msg.obj.toString());
                    // Stop-on-win only matters with more than one period, so the row is shown just
                    // then. It is auto-checked until the user has touched the checkbox or its
                    // label (mCbClicked).
                    if (chaseValue > 1) {
                        mllChaseStop.setVisibility(View.VISIBLE);
                        if (!mCbClicked) {
                            mCbTrackStop.setChecked(true);
                        }
                    } else {
                        mllChaseStop.setVisibility(View.GONE);
                    }
                    break;
                default:
                    // Unknown message codes return here, skipping the total refresh below.
                    return;
            }
            refreshTotal();
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Utils.hideInput(that);
            int id = v.getId();
            if (id == R.id.btnClear) {
                // The confirmation dialog is only offered when there is at least one line; an
                // empty list just gets a toast.
                if (KpTools.getSize(AppData.DLC_SCHEMALIST) > 0) {
                    initCleanDataDialog();
                } else {
                    Tools.showToast(context, "列表无数据可清除哦~");
                }
            } else if (id == R.id.btn_confirm_buy) {
                // confirm button
                StatService.trackCustomEvent(context, "buy_bet", new String[] { lotteryCode });
                // The statistics event is sent before confirmBuy, so it is counted even when a
                // check inside confirmBuy rejects the bet.
                confirmBuy();
            } else if (id == R.id.btn_intelligent_chase) {
                // intelligent chase button
                startIntelligentChase(AppData.DLC_SCHEMALIST, Tag);
            } else if (id == R.id.tv_random_one) {
                // random one
                addRandomSchemas(1);
            } else if (id == R.id.tv_random_five) {
                // random five
                addRandomSchemas(5);
            } else if (id == R.id.tv_random_back) {
                // back to choose page
                KpBuyBaseUtil.forwardChoosePage(context, "Dlc11x5Buy_Dlc11x5Choose", "dlc",
                        AppData.DLC_11X5_SPECIES, AppData.DLC_SCHEMALIST);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view lookup in initView searches inside rootView, so it must be inflated and set
        // before initView runs.
        rootView = inflateViewFromRes(R.layout.dlc_11x5_buy);
        that.setContentView(rootView);
        // The prize table is filled before initView, so it is ready before any line can be added.
        prizeMap.put("R2","6");
        prizeMap.put("R3","19");
        prizeMap.put("R4","78");
        prizeMap.put("R5","540");
        prizeMap.put("R6","90");
        prizeMap.put("R7","26");
        prizeMap.put("R8","9");
        prizeMap.put("R1","13");
        prizeMap.put("Q2","130");
        prizeMap.put("Z2","65");
        prizeMap.put("Q3","1170");
        prizeMap.put("Z3","195");
        initView();
        // initView already built the list once from whatever the shared list held. This call loads
        // the launching intent's bets, with R5 as the default play type, and the next call
        // rebuilds the views to show them.
        loadIntentData("dlc", "R5", "\\$", AppData.DLC_SCHEMALIST);
        refreshBuyList();
    }

    @Override
    protected void setLotteryCode() {
        lotteryCode = "dlc";
    }

    @Override
    protected String getBuyDataToLocal() {
        // Each line is followed by ";", so the text ends with a separator: [a, b] gives "a;b;",
        // and an empty list gives "".
        StringBuffer sb = new StringBuffer();
        ArrayList<String> l = AppData.DLC_SCHEMALIST;
        int size = l.size();
        for (int i = 0; i < size; i++) {
            String mSchema = l.get(i);
            sb.append(mSchema);
            sb.append(";");
        }
        String resultStr = sb.toString();
        boolean mIsEnd = resultStr.endsWith(";") ? true : false;
        return mIsEnd ? sb.toString() : sb.toString();
    }

    @Override
    protected String getBuyDataPlayTypeToLocal() {
        String playTypeId = AppData.DLC_11X5_SPECIES;
        return playTypeId;
    }

    @Override
    protected void parseBuyDataFromLocal(String code) {
        // Reverses getBuyDataToLocal by splitting on the same ";" separator into the shared list.
        Dlc11x5Util.loadDataFromStr(code, ";", AppData.DLC_SCHEMALIST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);// 为了微博返回值
        // sina weibo callback
        ShareToWeiBo.doSsoHandlerCallback(requestCode, resultCode, data);
        // The result code is tested first; request codes are only looked at under RESULT_OK.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    // Request code 10 is the one passed to appAutoLogin.autoLogin in confirmBuy,
                    // so a successful login resumes the purchase.
                    case 10:
                        confirmBuy();
                        break;
                    case 100100:
                        ArrayList<String> schemas = KpBuyBaseUtil.getChooseBackArrayList(data);
                        // The choose page's list replaces the shared list only when it has
                        // entries; an empty or missing result leaves the current lines as they
                        // were.
                        if (schemas != null && schemas.size() > 0) {
                            AppData.DLC_SCHEMALIST = schemas;
                            refreshBuyList();
                            refreshTotal();
                        }
                        break;
                }
                break;
            // Clearing GetUsableMoney makes confirmBuy skip the balance comparison on this retry,
            // so it goes straight to startCouponBuy once the user is logged in.
            case 1001:
                balanceView.GetUsableMoney = false;
                confirmBuy();
                break;
            case RESULT_FIRST_USER:
                context.finish();
                break;
            default:
                break;
        }
    }

    public void initView() {
        // Views are found through PluginUtils inside rootView. The random, multiple and chase
        // views all report back to this activity, the last two through valueHandler.
        randomView = (RandomView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.rv_random);
        randomView.tvRandomOne.setOnClickListener(clickListener);
        randomView.tvRandomFive.setOnClickListener(clickListener);
        randomView.tvRandomBack.setOnClickListener(clickListener);

        multipleView = (MultipleView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.mulView);
        // The multiple view posts what 1 to valueHandler and the chase view posts what 2, matching
        // the cases in handleMessage.
        multipleView.bindLinearLayout(valueHandler, 1, "dlc");

        chaseView = (ChaseView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.chaseView);
        chaseView.bindLinearLayout(valueHandler, 2);

        // 预加载期号
        FastLotyPeroidInfo fastLotiryInfo = mPeroidInfoUpdata.getFastLotyPeroidInfo();
        // The chase limit comes from cached period info when it has a positive trackNum and falls
        // back to 99 otherwise. onGetPeroidInfo applies the same rule when fresh info arrives.
        if (fastLotiryInfo != null && (fastLotiryInfo.trackNum) > 0) {
            chaseView.setChaseMax(fastLotiryInfo.trackNum + "");
        } else {
            chaseView.setChaseMax("99");
        }
        if (fastLotiryInfo == null) {
            // The updater only starts when nothing is cached; its result comes back through
            // onGetPeroidInfo.
            mPeroidInfoUpdata.start();
        }

        bottomView = (KpBuyBottomView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.llBottom);
        bottomView.btnIntelligentChase.setOnClickListener(clickListener);
        bottomView.btnConfirm.setOnClickListener(clickListener);

        userAgreeView = (UserAgreeView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
                R.id.userAgreeView);
        userAgreeView.bindLinearLayout(context);

        clearButton = (ImageView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.btnClear);
        clearButton.setOnClickListener(clickListener);

        // 绑定余额显示区域
        balanceView = (BalanceView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.balanceView);

        llNoLotyTips = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
                R.id.ll_no_loty_tip);

        // 相关协议
        llUserAgree = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
                R.id.ll_user_agree);

        llBuyList = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.buy_list);
        mllChaseStop = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.ll_if_stop);

        mCbTrackStop = (CheckBox) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.cb_if_stop);
        TextView tv = (TextView) PluginUtils
                .findViewInViewPlugin(context, (ViewGroup) rootView, R.id.tv_track_if_stop);
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the label toggles the box and records that the user made a choice, so
                // valueHandler stops auto-checking it.
                mCbTrackStop.setChecked(!mCbTrackStop.isChecked());
                mCbClicked = true;
            }
        });
        mCbTrackStop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This also fires for the setChecked(true) in valueHandler whenever that changes
                // the state. So after the first auto-check, later chase changes leave the box as
                // it is.
                mCbClicked = true;
            }
        });

        topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.top_bar);
        topBar.setType(3);
        topBar.setTitle(getStringFromRes(R.string.lottery_11x5_d));
        topBar.llOthers.setVisibility(View.GONE);

        // The views are refreshed here, at the end of initView, once every view used by
        // refreshBuyList and refreshTotal has been bound.
        refreshBuyList();
        refreshTotal();

        if (shakeState == true) {
            Tools.showToast(this, "此页面可继续晃机摇号哦");
        }
    }

    private void refreshBuyList() {
        // The views are rebuilt from scratch, and each one is inserted at position 0. Child 0
        // therefore shows the last list entry, e.g. [a, b, c] appears top-down as c, b, a.
        llBuyList.removeAllViews();
        for (int i = 0; i < AppData.DLC_SCHEMALIST.size(); i++) {
            try {
                String number = AppData.DLC_SCHEMALIST.get(i);
                String playName = KpTools.getPlayName(number);
                String code = KpTools.getCodes(number);
                View view = createBuyItemView(code, playName);
                llBuyList.addView(view, 0);
            } catch (Exception e) {
                // A line that fails to parse is skipped, so it has no view. The next
                // syncSchemaFromList, which rebuilds the list from views, drops it.
                continue;
            }
        }
        // With no rows, the empty-list tip replaces the agreement area.
        if (llBuyList.getChildCount() <= 0) {
            llNoLotyTips.setVisibility(View.VISIBLE);
            llUserAgree.setVisibility(View.GONE);
        } else {
            llNoLotyTips.setVisibility(View.GONE);
            llUserAgree.setVisibility(View.VISIBLE);
        }
    }

    private View createBuyItemView(String code, String playName) {
        final View itemView = PluginUtils.inflateViewFromRes(context, R.layout.buy_plan_item);
        TextView tvPlayType = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) itemView,
                R.id.item_playtype);
        // The label is the localized name for the play code. syncSchemaFromList maps this text
        // back through BConstants.Gd11x5PlayMap, so each label must be a key there. An unknown
        // code leaves the layout's default text.
        if (playName.equalsIgnoreCase("R2")) {
            tvPlayType.setText(getStringFromRes(R.string.d11x5_r2));
        } else if (playName.equalsIgnoreCase("R1")) {
            tvPlayType.setText(getStringFromRes(R.string.d11x5_r1));
        } else if (playName.equalsIgnoreCase("R3")) {
            tvPlayType.setText(getStringFromRes(R.string.d11x5_r3));
        } else if (playName.equalsIgnoreCase("R4")) {
            tvPlayType.setText(getStringFromRes(R.string.d11x5_r4));
        } else if (playName.equalsIgnoreCase("R5")) {
            tvPlayType.setText(getStringFromRes(R.string.d11x5_r5));
        } else if (playName.equalsIgnoreCase("R6")) {
            tvPlayType.setText(getStringFromRes(R.string.d11x5_r6));
        } else if (playName.equalsIgnoreCase("R7")) {
            tvPlayType.setText(getStringFromRes(R.string.d11x5_r7));
        } else if (playName.equalsIgnoreCase("R8")) {
            tvPlayType.setText(getStringFromRes(R.string.d11x5_r8));
        } else if (playName.equalsIgnoreCase("Q2")) {
            tvPlayType.setText(getStringFromRes(R.string.d11x5_q2));
        } else if (playName.equalsIgnoreCase("Z2")) {
            tvPlayType.setText(getStringFromRes(R.string.d11x5_z2));
        } else if (playName.equalsIgnoreCase("Q3")) {
            tvPlayType.setText(getStringFromRes(R.string.d11x5_q3));
        } else if (playName.equalsIgnoreCase("Z3")) {
            tvPlayType.setText(getStringFromRes(R.string.d11x5_z3));
        }

        TextView tvNumbers = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) itemView,
                R.id.item_number);
        tvNumbers.setText(code.toString());
        itemView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                SelfDefineDialog dialog = new SelfDefineDialog(context);
                dialog.bindLayout(context, new SelfDefineDialog.ClickerListener() {

                    @Override
                    public void confirmClicker() {
                        // The view is removed first and the shared list is then rebuilt from the
                        // remaining views, so list and view stay in the same order.
                        llBuyList.removeView(itemView);
                        syncSchemaFromList();
                        refreshTotal();
                        if (llBuyList.getChildCount() <= 0) {
                            llNoLotyTips.setVisibility(View.VISIBLE);
                            llUserAgree.setVisibility(View.GONE);
                        } else {
                            llUserAgree.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void cancelClicker() {

                    }
                });
                dialog.setMessage(getStringFromRes(R.string.kpc_common_delDesc));
                dialog.setTitle(getStringFromRes(R.string.kpc_common_delTitle));
                return true;
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The position is the view index. Because views are inserted at the top, index 0
                // holds the last list entry. It stays -1 only if the view is no longer in the
                // list.
                int index = -1;
                for (int i = 0; i < llBuyList.getChildCount(); i++) {
                    LinearLayout view = (LinearLayout) llBuyList.getChildAt(i);
                    if (itemView == view) {
                        index = i;
                        break;
                    }
                }
                KpBuyBaseUtil.forwardChoosePageWithIndex(context, "Dlc11x5Buy_Dlc11x5Choose", "dlc",
                        AppData.DLC_11X5_SPECIES, index , AppData.DLC_SCHEMALIST);
            }
        });

        final View view2 = PluginUtils.findViewInViewPlugin(context, (ViewGroup) itemView, R.id.item_tag);
        // item_tag is highlighted while pressed and cleared on up, cancel or outside. Returning
        // false lets the click and long-click listeners still receive the gesture.
        itemView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view2.setBackgroundColor(getResources().getColor(R.color.bet_number_get_down_color));
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        view2.setBackgroundResource(0);
                        break;
                }
                return false;
            }
        });
        return itemView;
    }

    @Override
    protected void confirmBuy() {
        // The checks run in this order, and the first one to fail stops the purchase: agreement,
        // at least one line, at most 248 lines, a per-period cost cap, periods, multiple, then
        // login and balance.
        if (!CheckUserAgree())
            return;
        // 投注验证
        if (KpTools.getSize(AppData.DLC_SCHEMALIST)  <= 0) {
            Tools.showToast(context, "请至少选择一注彩票");
            return;
        }

        if ( KpTools.getSize(AppData.DLC_SCHEMALIST) > 248) {
            Tools.showToast(context, "最多投注248行");
            return;
        }

        // totalPay / chaseValue is the cost of one period. For example, 36000 over 3 periods is
        // 12000 per period, which is above 10000 and is refused. The chaseValue > 0 guard avoids
        // dividing by zero; zero periods is caught by the next check.
        if (chaseValue > 0 && totalPay / chaseValue > 10000) {
            Tools.showToast(context, "单次投注最高1万元");
            return;
        }

        if (chaseValue <= 0) {
            chaseView.etSupaddLoty.requestFocus();
            chaseView.etSupaddLoty.setError("请至少投注一期");
            return;
        }

        if (multiValue <= 0) {
            multipleView.etMutiLoty.requestFocus();
            multipleView.etMutiLoty.setError("请至少购买一倍");
            return;
        }

        if (!AppLogin.checkLogin()) {
            // Code 10 brings the login result back to onActivityResult, which calls confirmBuy
            // again.
            appAutoLogin.autoLogin(context, 10);
            return;
        } else {
            // The balance is only compared while GetUsableMoney is true. A short balance opens the
            // pay dialog, whose result code 1001 re-enters confirmBuy with the check turned off.
            if ((true == balanceView.GetUsableMoney) && (balanceView.usableMoney < totalPay)) {
                Utils.showWapPayDialog(context, totalPay, Tag);
                return;
            }
            
        }
        
        startCouponBuy();
    }

    @Override
    protected void onGetPeroidInfo(FastLotyPeroidInfo peroidInfo) {
        // Both countdown timers are stopped before the new info is checked, whether or not it is
        // valid.
        mPeroidInfoUpdata.stopCountDownMissTimer();
        mPeroidInfoUpdata.stopCountDownPeroidTimer();
        boolean r = FastLotyPeroidInfo.checkValid(peroidInfo);
        if (!r) {
            Tools.showToast(context, "获取期号失败");
        } else {
            if (peroidInfo != null
                    && (peroidInfo.trackNum ) > 0) {
                chaseView.setChaseMax(peroidInfo.trackNum + "");
            } else {
                chaseView.setChaseMax("99");
            }
            // The flag is cleared before buying, so a later update doesn't buy a second time.
            if (mDirectBuyAfterGetPeroid) {
                mDirectBuyAfterGetPeroid = false;
                startCouponBuy();
            }
        }
    }

    final void addRandomSchemas(int num) {
        // Each new line is estimated at 2 per period. For example, a current per-period cost of
        // 9996 plus 5 lines gives 9996 + 10 = 10006, which is refused.
        if (chaseValue > 0 && (totalPay / chaseValue + num * 2) > 10000) {
            Tools.showToast(context, "单次投注最高一万元");
            return;
        }
        if (KpTools.getSize(AppData.DLC_SCHEMALIST) >= 248) {
            Tools.showToast(context, "您已经选了248行，请投注");
            return;
        }
        // Adding is all or nothing: with 245 lines, a request for 5 would reach 250 and nothing is
        // added.
        if ( KpTools.getSize(AppData.DLC_SCHEMALIST) + num > 248) {
            Tools.showToast(context, "主人，投注号码最多248行哦~");
            return;
        }
        for (int i = 0; i < num; i++) {
            Dlc11x5Schema dlc11x5 = new Dlc11x5Schema();
            // The current play type decides how the schema is filled. R1–R8, Z2 and Z3 put all
            // balls into group 0, while Q2 and Q3 put one ball in each of the first two or three
            // groups. Any other type leaves the schema empty.
            if (AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R2"))
            {
                fillRandomBalls(dlc11x5, 2);
            }else if (AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R1"))
            {
                fillRandomBalls(dlc11x5, 1);
            }else if (AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R3"))
            {
                fillRandomBalls(dlc11x5, 3);
            }else if (AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R4"))
            {
                fillRandomBalls(dlc11x5, 4);
            }else if (AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R5"))
            {
                fillRandomBalls(dlc11x5, 5);
            }else if (AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R6"))
            {
                fillRandomBalls(dlc11x5, 6);
            }else if (AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R7"))
            {
                fillRandomBalls(dlc11x5, 7);
            }else if (AppData.DLC_11X5_SPECIES.equalsIgnoreCase("R8"))
            {
                fillRandomBalls(dlc11x5, 8);
            }else if (AppData.DLC_11X5_SPECIES.equalsIgnoreCase("Q2"))
            {
                fillDistinctBalls(dlc11x5, 2);
            }else if (AppData.DLC_11X5_SPECIES.equalsIgnoreCase("Z2"))
            {
                fillRandomBalls(dlc11x5, 2);
            }else if (AppData.DLC_11X5_SPECIES.equalsIgnoreCase("Q3"))
            {
                fillDistinctBalls(dlc11x5, 3);
            }else if (AppData.DLC_11X5_SPECIES.equalsIgnoreCase("Z3"))
            {
                fillRandomBalls(dlc11x5, 3);
            }
            // The line is built from the play type and the schema text, and a view is created from
            // its code part.
            String mItemSchma = dlc11x5.toString();
            String item = KpTools.createSchemaItem(AppData.DLC_11X5_SPECIES, mItemSchma);
            View view = createBuyItemView(KpTools.getCodes(item), AppData.DLC_11X5_SPECIES);
            // 最新添加的显示在列表头部
            llBuyList.addView(view, 0);
            Animation animation = AnimationUtils.loadAnimation(that, R.anim.openshowanic351);
            view.setAnimation(animation);
            view.startAnimation(animation);
            // The list is rebuilt from the views and the totals are refreshed after each line, so
            // the cost check above only sees lines that were already there.
            syncSchemaFromList();
            refreshTotal();
            llNoLotyTips.setVisibility(View.GONE);
            llUserAgree.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each line's bet count from Dlc11x5Util is multiplied by multiple, periods and payEach. For
     * example, a line of 3 bets at multiple 2 over 5 periods adds 3*2*5*payEach, which is 60 with
     * payEach 2.
     */
    final void refreshTotal() {
        totalLotyNum = 0;
        totalPay = 0;
        for (int i = 0; i < AppData.DLC_SCHEMALIST.size(); i++) {
            String schema = AppData.DLC_SCHEMALIST.get(i);
            int BettingNumber = Dlc11x5Util.getLotyNumBySchema(schema);
            totalLotyNum += BettingNumber;
            totalPay += BettingNumber * multiValue * chaseValue * (payEach);
        }
        bottomView.setLotyInfo(totalLotyNum, totalPay);
    }

    private static void fillRandomBalls(Dlc11x5Schema dlc11x5,int ballNumber) {
        Random random = new Random();
        // The loop runs until group 0 holds ballNumber entries. Each draw is 1–11 and is stored in
        // two-digit form.
        while (dlc11x5.ballList.get(0).size() < ballNumber) {
            int balNum = random.nextInt(11) + 1;
            dlc11x5.ballList.get(0).add(formatBall(balNum));
        }
    }

    private static void fillDistinctBalls(Dlc11x5Schema dlc11x5,int ballNumber) {
        RandIntUtils mRand =new RandIntUtils();
        // One value goes to each position group. Only results of length 2 or 3 are stored; any
        // other length leaves the schema empty.
        int[] re = mRand.randInts(ballNumber, 1, 10);
        if (re.length ==2)
        {
            dlc11x5.ballList.get(0).add(formatBall(re[0]));
            dlc11x5.ballList.get(1).add(formatBall(re[1]));
        }
        if (re.length == 3)
        {
            dlc11x5.ballList.get(0).add(formatBall(re[0]));
            dlc11x5.ballList.get(1).add(formatBall(re[1]));
            dlc11x5.ballList.get(2).add(formatBall(re[2]));
        }
    }

    private static String formatBall(int ball) {
        // Pads to two digits: 7 gives "07" and 11 stays "11".
        String ret = (ball < 10 ? "0" : "") + String.valueOf(ball);
        return ret;
    }

    @Override
    protected void onRandomShake() {
        // A shake adds one random line, with the same cost and 248-line checks as the random
        // button.
        addRandomSchemas(1);
    }

    /**
     * 投注成功，清空数据
     */
    @Override
    protected void onBettingSuccess() {
        KpTools.clearAllSchema(AppData.DLC_SCHEMALIST);
    }

    final void syncSchemaFromList() {
        // Guards against a call made before initView has bound llBuyList.
        if (llBuyList == null) {
            return;
        }
        // The shared list is emptied and refilled from the views.
        KpTools.clearAllSchema(AppData.DLC_SCHEMALIST);
        // Walking from the last child to the first undoes the top insertion, so list order matches
        // creation order.
        for (int index = llBuyList.getChildCount() - 1; index >= 0; index--) {
            View view = llBuyList.getChildAt(index);
            TextView tvt = (TextView) view.findViewById(R.id.item_playtype);
            TextView tvc = (TextView) view.findViewById(R.id.item_number);
            String playTypeNum = tvt.getText().toString();
            String numberCode = tvc.getText().toString();
            // The displayed label is turned back into a play code, and the number text is copied
            // as shown.
            String item = KpTools.createSchemaItem(BConstants.Gd11x5PlayMap.get(playTypeNum), numberCode);
            AppData.DLC_SCHEMALIST.add(item);
        }
    }

    @Override
    protected void onCleanData() {
        // The list, the views and the totals are all reset together, so none of them keeps stale
        // lines.
        KpTools.clearAllSchema(AppData.DLC_SCHEMALIST);
        llBuyList.removeAllViews();
        refreshTotal();
        llNoLotyTips.setVisibility(View.VISIBLE);
        llUserAgree.setVisibility(View.GONE);
    }

    public String getPlayName() {
        // Returns the common play type of all lines. It gives "HT" as soon as one line differs,
        // e.g. [R5…, R5…] gives R5 and [R5…, Q2…] gives HT, and "" when the list is empty.
        String playName = "";
        if (AppData.DLC_SCHEMALIST.size() > 0) {
            playName = AppData.DLC_SCHEMALIST.get(0);
            if (playName.contains("|")) {
                playName = KpTools.getPlayName(playName);
            } else {
                playName = "";
            }
            for (int i = 0; i < AppData.DLC_SCHEMALIST.size(); i++) {
                String tmp = KpTools.getPlayName(AppData.DLC_SCHEMALIST.get(i));
                if (tmp.equals(playName)) {
                    playName = tmp;
                } else {
                    playName = "HT";
                    break;
                }
            }
        }
        return playName;
    }

    @Override
    protected void restoreData(Bundle bundle) {
        // Saved state is only used when the list is empty, so lines already loaded from the intent
        // or memory are kept.
        if (AppData.DLC_SCHEMALIST.size() <= 0) {
            String numberCode = bundle.getString("key_digital_select_Data");
            AppData.DLC_11X5_SPECIES = bundle.getString("key_digital_select_playType");
            if ("HT".equals(AppData.DLC_11X5_SPECIES))
                AppData.DLC_11X5_SPECIES = "R5";
            if (Tools.checkStringValid(numberCode)) {
                parseBuyDataFromLocal(numberCode);
                refreshBuyList();
            }
        }
        randomView.setClickable(true);
    }

    @Override
    protected void LoadDataToList(String code, String splitStr, ArrayList<String> mListSchemas) {
        // Always fills AppData.DLC_SCHEMALIST, whatever list is passed in.
        Dlc11x5Util.loadDataFromStr(code, splitStr, AppData.DLC_SCHEMALIST);
    }

    @Override
    protected void moreCoupon(String message){
        // The incoming message is replaced by two resource strings joined together.
        super.moreCoupon(getString(R.string.click) + getString(R.string.upload_info));
    }
    
    @Override
    protected void startBuyOfNet(String couponDenominations) {
        String playName = "";
        // Works out the play name the same way as getPlayName. Nothing is submitted when the list
        // is empty.
        if (AppData.DLC_SCHEMALIST.size() > 0) {
            playName = AppData.DLC_SCHEMALIST.get(0);
            if (playName.contains("|")) {
                playName = KpTools.getPlayName(playName);
            } else {
                playName = "";
            }
            for (int i = 0; i < AppData.DLC_SCHEMALIST.size(); i++) {
                String tmp = KpTools.getPlayName(AppData.DLC_SCHEMALIST.get(i));
                if (tmp.equals(playName)) {
                    playName = tmp;
                } else {
                    playName = "HT";
                    break;
                }
            }
            fastBetting("dlc", playName,
                    KpTools.getAllStringSchema(AppData.DLC_SCHEMALIST),
                    "", couponDenominations);
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key leaves the current lines as the result before the default handling
            // closes the screen.
            KpBuyBaseUtil.setBuyBackResult(context, AppData.DLC_SCHEMALIST);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void setPlayId(String playTypeId) {
    	 AppData.DLC_11X5_SPECIES = playTypeId;
    }
    @Override
    protected String getPrize(String playTypeId) {
        // The prize is looked up by the current play type rather than the argument, and null is
        // returned for a type missing from prizeMap, such as HT.
        return prizeMap.get(AppData.DLC_11X5_SPECIES);
    }

}
