/*
 * Runs the fc3d number-picking screen: the user switches among the plays "7_2", "10_2" and "9_2",
 * picks balls on the baiBall, shiBall and geBall rows, and saves each pick as an Fc3dSchema in the
 * per-play lists that AppData holds. The current play lives in the global AppData.FC3D_SPECIES,
 * and ball counts live in the shared calculator from SscCalUtil.getSscCal("fc3d"). Nearly every
 * method reads both of these, so a play switch resets rows, counts and bindings together through
 * updatePlayLayout, clearBallSelection and resetBallLayout. Random picks are applied at once, or,
 * when isFromShake is set, run through the DigitalRandom animation, with the drawn results held in
 * the pending fields until handleRandomAnimationCallback applies them. Miss values arrive through
 * initMissValue and are redrawn on each play switch.
 */
package com.tencent.QQLottery.szc.fc3d.ui;

import android.graphics.drawable.Drawable;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.QQLottery.model.Fc3dSchema;
import com.tencent.QQLottery.model.page.DigitChoosePageBean;
import com.tencent.QQLottery.szc.R;
import com.tencent.QQLottery.szc.common.adapter.BetBallAdapter;
import com.tencent.QQLottery.szc.common.animation.DigitalRandom;
import com.tencent.QQLottery.szc.common.model.DigitalLotyMissValue;
import com.tencent.QQLottery.szc.common.model.DigitalLotyMissValueData;
import com.tencent.QQLottery.szc.common.network.LotyMissValueAccessor;
import com.tencent.QQLottery.szc.common.ui.base.DigitalChooseBaseActivity;
import com.tencent.QQLottery.szc.common.util.DigitalChooseBaseUtil;
import com.tencent.QQLottery.szc.common.util.SscCalUtil;
import com.tencent.QQLottery.szc.common.view.BetBall;
import com.tencent.QQLottery.szc.common.view.BetBallOnTouchCommonListener;
import com.tencent.QQLottery.szc.common.view.ChooseBottomView;
import com.tencent.QQLottery.szc.common.view.PeroidView;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.DigitalCommonUtil;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.RandomUtil;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Inherits from DigitalChooseBaseActivity the fields used throughout that are not declared here,
 * such as view, context, chooseBottomView, svChoose, PeroidHandler, modifyLine, isFromShake and
 * runBallIsRunning.
 */
public class Fc3dChooseActivity extends DigitalChooseBaseActivity {
    private View geLayout;							// 个位布局
    private TextView hintText;						// 底部号码选择提示
    private View geTipLayout;						// 个位布局整体
    private Button sevenPlayBtn;					// 7_2玩法按钮
    private Button tenPlayBtn;						// 10_2玩法按钮
    private Button ninePlayBtn;						// 9_2玩法按钮
    private BetBall baiBall;						// 百位
    private BetBall shiBall;						// 十位
    private BetBall geBall;							// 个位
    private TextView playTipsView; 					// 玩法提示
    private LinearLayout baiLayout, shiLayout;		// 百位和十位布局

    /**
     * Joined with "Fc3dBuy" to form the tag handed to forwartToBuyListPageNew, both from the
     * top-right button and after a pick is saved.
     */
    private final String tagPrefix = "Fc3dChoose_";

    /**
     * Working copy of the three rows. gotoBuyListPage refills it from the ball maps and
     * selectPlayButton empties it on each play switch; the saved list receives clones, never these
     * sets.
     */
    private Fc3dSchema currentSchema;

    private LinearLayout peroidLayout;

    /**
     * The drop-down play menu, created on the first title tap from popupContent, which initView
     * inflates.
     */
    PopupWindow popupWindow;
    LinearLayout popupContent;

    /**
     * Miss data keyed "ylone", "yltwo", "ylthree" and "lxyl", set by initMissValue; it stays null
     * until that runs, which setMissValueAfterChangePlay checks before using it.
     */
    private HashMap<String, DigitalLotyMissValue> missValueMap;

    @Override
    protected View getTouchBall(View view, MotionEvent event) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every lookup there searches inside view.
        view = inflateViewFromRes(
                R.layout.fc3d_choose);
        that.setContentView(view);

        // The default must be in place before initView, which calls updateLotteryRightVisibility
        // and so reads AppData.FC3D_SPECIES.
        if (TextUtils.isEmpty(AppData.FC3D_SPECIES)) {
            AppData.FC3D_SPECIES = "7_2";
        }
        initView();

        // 请求新奖金优化接口
        getAddBonusInfo();
        // 获取遗漏值
        LotyMissValueAccessor.getLotteryMissValue(context, missValueHandler, "fc3d");
    }

    @Override
    protected void initPlayBtnBg() {// 重置所有玩法按钮背景：未选中
        // Refreshes the title state, then gives all three buttons the unselected background before
        // highlighting the one that matches species; an unknown species leaves all three
        // unselected. setPlayTypeBg runs last, so whatever it applies overrides the highlight.
        String species = AppData.FC3D_SPECIES;
        DigitalChooseBaseUtil.setTitlePlayState(context, topTitleLotteryView,
                mAddBonusBean, species);
        setPlayTitle(species);
        sevenPlayBtn.setBackgroundResource(R.drawable.em_mybet_btn);
        tenPlayBtn.setBackgroundResource(R.drawable.em_mybet_btn);
        ninePlayBtn.setBackgroundResource(R.drawable.em_mybet_btn);

        // 设置选中背景
        if ("7_2".equals(species)) {
            sevenPlayBtn.setBackgroundResource(R.drawable.betlist_midbug);
        } else if ("10_2".equals(species)) {
            tenPlayBtn.setBackgroundResource(R.drawable.betlist_midbug);
        } else if ("9_2".equals(species)) {
            ninePlayBtn.setBackgroundResource(R.drawable.betlist_midbug);
        }
        DigitalChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean,
                sevenPlayBtn, "7_2", species);
        DigitalChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean,
                tenPlayBtn, "10_2", species);
        DigitalChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean,
                ninePlayBtn, "9_2", species);
    }

    /**
     * Picks the title and plan-name strings for the play. Matching ignores case, and a species
     * outside the three plays leaves the title as it was.
     */
    private void setPlayTitle(String species) {
        if (species.equalsIgnoreCase("7_2")) {
            DigitalChooseBaseUtil.setPlayTitleAndTips(context, topTitleLotteryView, mAddBonusBean,
                    R.string.pl3_title_direct_play, R.string.pl3_direct_play_plan_name, playTipsView, species);
        } else if (species.equalsIgnoreCase("10_2")) {
            DigitalChooseBaseUtil.setPlayTitleAndTips(context, topTitleLotteryView, mAddBonusBean,
                    R.string.pl3_title_group_three, R.string.pl3_group_three_play_plan_name, playTipsView, species);
        } else if (species.equalsIgnoreCase("9_2")) {
            DigitalChooseBaseUtil.setPlayTitleAndTips(context, topTitleLotteryView, mAddBonusBean,
                    R.string.pl3_title_group_six, R.string.pl3_group_six_play_plan_name, playTipsView, species);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Recomputed on every resume because the saved list for the play can change while another
        // screen is on top.
        updateLotteryRightVisibility();

        // lastPlayId is saved in onStop and starts as "". The first resume after onCreate, and any
        // resume after the play was changed elsewhere, therefore rebuilds the layout, the baiBall
        // listener and the animation for AppData.FC3D_SPECIES.
        if (!lastPlayId.equalsIgnoreCase(AppData.FC3D_SPECIES)) {
            updatePlayLayout();
            BetBallOnTouchCommonListener bbotclistener = new BetBallOnTouchCommonListener(context, "fc3d", AppData.FC3D_SPECIES, 1, 3,
                    chooseBottomView.tvLotySum, chooseBottomView.tvMoneySum);
            baiBall.setOnTouchListener(bbotclistener);
            initRandomAnimation();
        }

        // Runs on every resume: playName follows the global play, and baiBall gets a fresh touch
        // listener bound to that play, replacing the one set in initView or just above.
        playName = AppData.FC3D_SPECIES;
        BetBallOnTouchCommonListener bbotclistener = new BetBallOnTouchCommonListener(context, "fc3d", AppData.FC3D_SPECIES, 1, 3,
                chooseBottomView.tvLotySum, chooseBottomView.tvMoneySum);
        baiBall.setOnTouchListener(bbotclistener);
    }

    @Override
    protected void onStop() {
        // Remembered so that onResume can tell whether another screen changed AppData.FC3D_SPECIES
        // in the meantime.
        lastPlayId = AppData.FC3D_SPECIES;
        super.onStop();
    }

    /**
     * Binds the baiBall row to ten balls labelled 0 to 9 and starts it with an empty selection
     * map. The trailing listener argument is 3 here, 2 for shiBall and 1 for geBall. Each listener
     * is given chooseBottomView's sum views, so chooseBottomView must be bound before these init
     * methods run.
     */
    public void initBaiBall(String playId) {
        baiBall = (BetBall) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view, R.id.pl3Ball1);
        // getBallLocations fetches child n for the drawn number n, which matches this label order.
        BetBallAdapter betBallAdapter = new BetBallAdapter(context, "0,1,2,3,4,5,6,7,8,9", "", 1, R.layout.betball_item, false);
        baiBall.setAdapter(betBallAdapter);
        BetBallOnTouchCommonListener bbotclistener = new BetBallOnTouchCommonListener(context, "fc3d", playId, 1, 3,
                chooseBottomView.tvLotySum, chooseBottomView.tvMoneySum);
        baiBall.setOnTouchListener(bbotclistener);
        HashMap<String, String> map = new HashMap<String, String>();
        baiBall.init(map);
    }

    public void initShiBall(String playId) {
        shiBall = (BetBall) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view, R.id.pl3Ball2);
        BetBallAdapter betBallAdapter = new BetBallAdapter(context, "0,1,2,3,4,5,6,7,8,9", "", 1, R.layout.betball_item, false);
        shiBall.setAdapter(betBallAdapter);
        BetBallOnTouchCommonListener bbotclistener = new BetBallOnTouchCommonListener(context, "fc3d", playId, 1, 2,
                chooseBottomView.tvLotySum, chooseBottomView.tvMoneySum);
        shiBall.setOnTouchListener(bbotclistener);
        HashMap<String, String> map = new HashMap<String, String>();
        shiBall.init(map);
    }

    public void initGeBall(String playId) {
        geBall = (BetBall) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view, R.id.pl3Ball3);
        BetBallAdapter betBallAdapter = new BetBallAdapter(context, "0,1,2,3,4,5,6,7,8,9", "", 1, R.layout.betball_item, false);
        geBall.setAdapter(betBallAdapter);
        BetBallOnTouchCommonListener bbotclistener = new BetBallOnTouchCommonListener(context, "fc3d", playId, 1, 1,
                chooseBottomView.tvLotySum, chooseBottomView.tvMoneySum);
        geBall.setOnTouchListener(bbotclistener);
        HashMap<String, String> map = new HashMap<String, String>();
        geBall.init(map);
    }

    private void updateLotteryRightVisibility() {
        // The right-hand button shows only while the current play has at least one saved schema.
        topTitleLotteryView.setLotteryRightVisibility((AppData.getFc3dSchemas(AppData.FC3D_SPECIES).size() > 0 ? View.VISIBLE
                : View.GONE));
    }

    @Override
    public void initView() {
        super.initView();
        topTitleLotteryView.setTitle(getStringFromRes(R.string.fc3d_title));
        // Title taps toggle the play menu: the first tap creates and shows it, and a tap while it
        // is showing hides it. popupContent is read only when a tap happens, so assigning it
        // further down is early enough.
        topTitleLotteryView.setTitleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(popupContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    if (popupWindow.isShowing()) {
                        dismissPopup();
                        return;
                    }
                }
                popupWindow.showAsDropDown(topTitleLotteryView, 0, 0);
            }
        });

        topTitleLotteryView.hideReward(View.INVISIBLE);

        // 构造弹出框
        popupContent = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.play_dropdown_menu, null);
        // Each play button carries its play id as a tag, but playClickListener switches on the
        // view id, not on this tag.
        sevenPlayBtn = (Button) popupContent.findViewById(R.id.direct_buy_btn);
        sevenPlayBtn.setTag("7_2");
        sevenPlayBtn.setOnClickListener(playClickListener);
        tenPlayBtn = (Button) popupContent.findViewById(R.id.group_six_buy_btn);
        tenPlayBtn.setTag("10_2");
        tenPlayBtn.setOnClickListener(playClickListener);
        ninePlayBtn = (Button) popupContent.findViewById(R.id.group_five_buy_btn);
        ninePlayBtn.setTag("9_2");
        ninePlayBtn.setOnClickListener(playClickListener);

        playTipsView = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view, R.id.pl3_item_lot_tip);
        topTitleLotteryView.setLotteryRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the bet list with every saved schema of the current play, without saving
                // the current pick.
                forwartToBuyListPageNew(tagPrefix + "Fc3dBuy",
                        DigitalCommonUtil.getFc3dOrPl3ContentAll(AppData
                                .getFc3dSchemas(AppData.FC3D_SPECIES)), "fc3d", AppData.FC3D_SPECIES);
            }
        });
        updateLotteryRightVisibility();

        peroidLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view, R.id.peroid_view);
        peroidView = (PeroidView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view, R.id.pv_peroid);
        ivFreshPeroidInfo = peroidView.imgFresh;

        // 当前期信息开奖号码点击事件
        bindListener(peroidLayout);

        peroidView.bindLinearLayout("fc3d", 600000, PeroidHandler, 101, peroidLayout, mSetKJHMListener);

        baiLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view, R.id.fc3d_bai_layout);
        shiLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view, R.id.fc3d_shi_layout);
        geLayout = PluginUtils.findViewInViewPlugin(context, (ViewGroup) view, R.id.fc3d_ge_layout);
        geTipLayout = PluginUtils.findViewInViewPlugin(context, (ViewGroup) view, R.id.fc3d_ge_tip_layout);

        hintText = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view, R.id.pl3_choose_header_1_tip);

        // 投注栏
        chooseBottomView = (ChooseBottomView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view, R.id.choose_bottom);
        // Must be bound before initBaiBall and its siblings below, which pass chooseBottomView's
        // text views into their listeners.
        chooseBottomView.bindLinearLayout();
        // 加入到方案单
        chooseBottomView.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On submit, a screen with no ball chosen turns the tap into a random pick;
                // otherwise the pick must meet its play's minimum before it goes on, and a failed
                // check shows an error toast instead.
                StatService.trackCustomEvent(context,
                        "choose_add", lotteryCode);
                // The count comes from the shared calculator, and the money is that count times
                // BConstants.EACH_PAY; both show zero when nothing is chosen.
                if (!isNoBallSelected()) {
                    totalNum = SscCalUtil.getSscCal("fc3d").getBetCount(AppData.FC3D_SPECIES);
                    totalMoney = totalNum * BConstants.EACH_PAY;
                } else {
                    totalNum = 0L;
                    totalMoney = 0L;
                }
                // 设置注数和金额
                chooseBottomView.setZhushuAndMoney(totalNum, totalMoney);
                //--机选

                if (Fc3dChooseActivity.this.isNoBallSelected()) {
                    // isFromShake is cleared so that selectOneLotty fills the rows at once instead
                    // of animating.
                    isFromShake = false;
                    selectOneLotty();
                } else if (AppData.FC3D_SPECIES
                        .equalsIgnoreCase("7_2")
                        && SscCalUtil.getSscCal("fc3d").getBaiBall() > 0
                        && SscCalUtil.getSscCal("fc3d").getShiBall() > 0
                        && SscCalUtil.getSscCal("fc3d").getGeBall() > 0
                        || AppData.FC3D_SPECIES
                        .equalsIgnoreCase("10_2")
                        && SscCalUtil.getSscCal("fc3d").getBaiBall() > 1
                        || AppData.FC3D_SPECIES
                        .equalsIgnoreCase("9_2")
                        && SscCalUtil.getSscCal("fc3d").getBaiBall() > 2) {
                    // Reached only when the pick meets its play's minimum. Because && binds
                    // tighter than ||, the test reads as three alternatives: for "7_2" at least
                    // one ball in each row, for "10_2" at least two in baiBall, for "9_2" at least
                    // three in baiBall. For example, "10_2" with one ball chosen fails and goes to
                    // displayCheckErrorInfo.
                    CheckAndGotoBuyListPage(AppData
                            .getFc3dSchemas(AppData.FC3D_SPECIES));
                } else {
                    Fc3dChooseActivity.this.displayCheckErrorInfo();
                }
            }
        });

        // 清空
        chooseBottomView.tvClearChooseNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearBallSelection();
            }
        });
        // 机选
        tvRand = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view, R.id.tv_rand);
        // Manual random pick: setting isFromShake to false makes selectOneLotty fill the rows
        // immediately.
        tvRand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFromShake = false;
                selectOneLotty();
            }
        });

        // Starts with empty sets so that selectPlayButton can clear them before gotoBuyListPage
        // first refills this schema.
        currentSchema = new Fc3dSchema();
        currentSchema.headballs = new TreeSet<String>();
        currentSchema.midballs = new TreeSet<String>();
        currentSchema.taildballs = new TreeSet<String>();

        // SscCalUtil.init() runs before the three rows are built, all for "7_2"; onResume and play
        // switches later rebind baiBall for other plays.
        SscCalUtil.init();
        // --初始化百位号码球
        initBaiBall("7_2");
        // --初始化十位号码球
        initShiBall("7_2");

        // --初始化个位号码球
        initGeBall("7_2");
        // 动画容器
        animRoot = (RelativeLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view, R.id.id_ball_animation_layout);
        // Built after animRoot is found, since DigitalRandom is handed that container.
        initRandomAnimation();
    }

    /**
     * Every play button runs the same sequence. It sets the global play and playName, then
     * rebuilds the layout, which clears balls, counts and currentSchema and closes the menu. It
     * sets modifyLine to -1 so the next save appends instead of replacing, redraws miss values for
     * the new rows, rebinds baiBall and rebuilds the random animation for the play's ball count.
     * setMissValueAfterChangePlay does not read modifyLine, so resetting it before or after that
     * call gives the same result.
     */
    private View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.direct_buy_btn:
                    AppData.FC3D_SPECIES = "7_2";
                    playName = AppData.FC3D_SPECIES;
                    updatePlayLayout();
                    /* 遗漏数据处理 */
                    modifyLine = -1;
                    setMissValueAfterChangePlay();
                    resetBallLayout();
                    initRandomAnimation();
                    break;
                case R.id.group_six_buy_btn:
                    AppData.FC3D_SPECIES = "10_2";
                    playName = AppData.FC3D_SPECIES;
                    updatePlayLayout();
                    /* 遗漏数据处理 */
                    setMissValueAfterChangePlay();
                    modifyLine = -1;
                    resetBallLayout();
                    initRandomAnimation();
                    break;
                case R.id.group_five_buy_btn:
                    AppData.FC3D_SPECIES = "9_2";
                    playName = AppData.FC3D_SPECIES;
                    updatePlayLayout();
                    /* 遗漏数据处理 */
                    setMissValueAfterChangePlay();
                    modifyLine = -1;
                    resetBallLayout();
                    initRandomAnimation();
                    break;
            }
        }
    };

    /**
     * Shared reset for a play switch. It colours the chosen button red and the others with the
     * plan colour, restores the refresh icon, and redraws backgrounds and title. It then clears
     * balls and counts, empties currentSchema, updates the right-hand button and closes the menu.
     */
    private void selectPlayButton(TextView bottonView) {
        // 重置三个按钮的文字颜色，被选中的按钮单独设置颜色
        sevenPlayBtn.setTextColor(getColorFromRes(R.color.choose_plan));
        tenPlayBtn.setTextColor(getColorFromRes(R.color.choose_plan));
        ninePlayBtn.setTextColor(getColorFromRes(R.color.choose_plan));
        bottonView.setTextColor(getColorFromRes(R.color.text_red));

        ivFreshPeroidInfo.setImageDrawable(getDrawableFromRes(
                R.drawable.liaocai_icon_refresh));

        initPlayBtnBg();

        clearBallSelection();

        currentSchema.headballs.clear();
        currentSchema.midballs.clear();
        currentSchema.taildballs.clear();
        updateLotteryRightVisibility();
        dismissPopup();
    }

    /**
     * Only the three known plays change anything. "7_2" shows all ball regions, while "10_2" and
     * "9_2" hide them through setBallAreaVisibility, and each play sets its own hint text.
     */
    final void updatePlayLayout() {
        if (AppData.FC3D_SPECIES.equalsIgnoreCase("7_2")) {
            selectPlayButton(sevenPlayBtn);
            setBallAreaVisibility(View.VISIBLE, R.string.pl3_direct_tip);
        } else if (AppData.FC3D_SPECIES
                .equalsIgnoreCase("10_2")) {
            selectPlayButton(tenPlayBtn);
            setBallAreaVisibility(View.INVISIBLE, R.string.pl3_group_tip);
        } else if (AppData.FC3D_SPECIES
                .equalsIgnoreCase("9_2")) {
            selectPlayButton(ninePlayBtn);
            setBallAreaVisibility(View.INVISIBLE, R.string.pl3_group_tip);
        }
    }

    /**
     * Reads only the shared calculator, so it reflects what the rows' listeners recorded. "7_2"
     * counts as empty only when all three rows are zero, "10_2" and "9_2" look at baiBall alone,
     * and any other play is never treated as empty.
     */
    static boolean isNoBallSelected() {
        boolean bRet = true;

        // 检查是否已选择号码
        if (AppData.FC3D_SPECIES.equalsIgnoreCase("7_2")) {
            if (SscCalUtil.getSscCal("fc3d").getBaiBall() > 0 || SscCalUtil.getSscCal("fc3d").getShiBall() > 0
                    || SscCalUtil.getSscCal("fc3d").getGeBall() > 0) {
                bRet = false;
            }
        } else if (AppData.FC3D_SPECIES.equalsIgnoreCase("10_2")
                || AppData.FC3D_SPECIES.equalsIgnoreCase("9_2")) {
            if (SscCalUtil.getSscCal("fc3d").getBaiBall() > 0) {
                bRet = false;
            }
        } else {
            bRet = false;
        }
        return bRet;
    }

    /**
     * Returns true only when it actually closed a showing popup; dispatchTouchEvent relies on this
     * to consume the touch.
     */
    final boolean dismissPopup() {
        boolean ret = false;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            ret = true;
        }
        return ret;
    }

    /**
     * The same visibility is applied to all four ball regions, after SscCalUtil.init() is re-run
     * as initView does before the rows are built.
     */
    private void setBallAreaVisibility(int visible, int bottomTipId) {
        SscCalUtil.init();
        // --设置百位号码球区域可见性
        baiLayout.setVisibility(visible);
        // --设置十位号码球区域可见性
        shiLayout.setVisibility(visible);
        // --设置个位号码球区域可见性

        geTipLayout.setVisibility(visible);
        geLayout.setVisibility(visible);

        hintText.setText(bottomTipId);
    }

    /**
     * The rows are emptied only when all three exist. Counts and on-screen totals are reset only
     * when the "fc3d" calculator exists; without it an error is logged and the displayed totals
     * keep their old text.
     */
    final void clearBallSelection() {
        if (baiBall != null && shiBall != null && geBall != null) {
            // 刷新百位号码球
            baiBall.refresh("");
            // 刷新十位号码球
            shiBall.refresh("");
            // 刷新个位号码球
            geBall.refresh("");
        }
        if (SscCalUtil.getSscCal("fc3d") == null) {
            L.e("fc3dchoose", "\u798f\u5f693D\u6ca1\u6709\u8bbe\u7f6e\u76f8\u5173\u7684\u8ba1\u7b97\u65b9\u6cd5");
        } else {
            // 设置百位投注数量
            SscCalUtil.getSscCal("fc3d").setBaiBall(0);
            // 设置十位投注数量
            SscCalUtil.getSscCal("fc3d").setShiBall(0);
            // 设置个位投注数量
            SscCalUtil.getSscCal("fc3d").setGeBall(0);
            chooseBottomView.tvLotySum.setText("0");
            chooseBottomView.tvMoneySum.setText("0");
        }
    }

    /**
     * Works in two modes, chosen by isFromShake. In shake mode the draw goes into the pending
     * fields and the animation, and handleRandomAnimationCallback applies it later; otherwise the
     * rows are refreshed at once. Both modes end with counts of 1 per row for "7_2", 2 for "10_2"
     * and 3 for "9_2".
     */
    @Override
    protected void selectOneLotty() {

        if (isFromShake) {

            // A shake is ignored while the play menu is open.
            if (popupWindow != null && popupWindow.isShowing()) {
                return;
            }
            //摇一摇的时候需要在上部的通知栏显示遮盖，这里需要获取顶部的高度来处理动画
            if (rootTopY == 0) {
                // The screen position of animRoot is read at most five times until its top is
                // non-zero; if every try gives 0, rootTopY stays 0. The message is sent either
                // way, and initRandomAnimation zeroes rootTopY so the next shake measures again.
                Message msg = missValueHandler.obtainMessage();
                msg.what = 1203;

                int i = 5;
                while (rootTopY == 0 && i > 0) {
                    i--;
                    int[] location = new int[2];
                    animRoot.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
                    rootTopY = location[1];
                }
                missValueHandler.sendMessage(msg);
            }

            // Touch, title clicks, gestures and scrolling stay off until
            // handleRandomAnimationCallback turns them back on.
            setAllViewclickedUnable();
            topTitleLotteryView.setTitleClickable(false);
            // 还原tips
            kjtbHeightListener.scrollTop();
            svChoose.fullScroll(View.FOCUS_UP);
            setHasGestrue(false);
            svChoose.setTouchAble(false);
            // runBallIsRunning stops a second shake from restarting the draw mid-animation; it is
            // cleared 50 ms after the animation callback.
            if (!runBallIsRunning) {
                StatService.trackCustomEvent(context,
                        "shake_cool", lotteryCode);
                runBallIsRunning = true;

                // Selections and counts are cleared before the draw, so the rows stay empty while
                // the animation plays.
                clearBallSelection();
                String results = "";
                // results joins the drawn values with commas, for "7_2" one part per row in row
                // order. getBallLocations splits it on commas again and maps each part to a ball,
                // so the number of parts must fit the play's case there.
                if (AppData.FC3D_SPECIES
                        .equalsIgnoreCase("7_2")) {
                    pendingBaiResult = RandomUtil.randomBall(
                            9, 1, false, true);
                    pendingShiResult = RandomUtil.randomBall(
                            9, 1, false, true);
                    pendingGeResult = RandomUtil.randomBall(
                            9, 1, false, true);
                    results = pendingBaiResult + ","
                            + pendingShiResult + ","
                            + pendingGeResult;
                } else if (AppData.FC3D_SPECIES
                        .equalsIgnoreCase("10_2")) {
                    pendingBaiResult = RandomUtil.randomBall(
                            9, 2, false, true);
                    results = pendingBaiResult;
                } else if (AppData.FC3D_SPECIES
                        .equalsIgnoreCase("9_2")) {
                    pendingBaiResult = RandomUtil.randomBall(
                            9, 3, false, true);
                    results = pendingBaiResult;
                }

                randomAnimation.refreshCommonBallContent(results);
                randomAnimation.setLastLocation(getBallLocations(results));
                randomAnimation.runAnimation();
            }
        } else {
            // Immediate mode: each row the play uses is refreshed with a random draw, and the
            // calculator counts are written directly instead of coming from touches.
            clearBallSelection();
            if (AppData.FC3D_SPECIES
                    .equalsIgnoreCase("7_2")) {
                baiBall.refresh(RandomUtil.randomBall(
                        9, 1, false, true));
                shiBall.refresh(RandomUtil.randomBall(
                        9, 1, false, true));
                geBall.refresh(RandomUtil.randomBall(9,
                        1, false, true));
                SscCalUtil.getSscCal("fc3d").setBaiBall(1);
                SscCalUtil.getSscCal("fc3d").setShiBall(1);
                SscCalUtil.getSscCal("fc3d").setGeBall(1);

            } else if (AppData.FC3D_SPECIES
                    .equalsIgnoreCase("10_2")) {
                baiBall.refresh(RandomUtil.randomBall(
                        9, 2, false, true));
                SscCalUtil.getSscCal("fc3d").setBaiBall(2);

            } else if (AppData.FC3D_SPECIES
                    .equalsIgnoreCase("9_2")) {
                baiBall.refresh(RandomUtil.randomBall(
                        9, 3, false, true));
                SscCalUtil.getSscCal("fc3d").setBaiBall(3);
            }

            // The totals are written as fixed text, "2" and "4" for "10_2" and "1" and "2"
            // otherwise, rather than read from the calculator.
            if (AppData.FC3D_SPECIES.equalsIgnoreCase("10_2")) {
                chooseBottomView.tvLotySum.setText("2");
                chooseBottomView.tvMoneySum.setText("4");
            } else {
                chooseBottomView.tvLotySum.setText("1");
                chooseBottomView.tvMoneySum.setText("2");
            }
        }
        // Left true after every call, so later calls animate unless the caller clears it first, as
        // the random and submit buttons do.
        isFromShake = true;
    }

    /**
     * Saves the current rows as a schema of the current play, then opens the bet list with every
     * schema of that play.
     */
    @Override
    protected void gotoBuyListPage() {
        // A stopped play shows a toast and saves nothing. Any exception thrown while reading the
        // play state is ignored, and the save goes ahead.
        try {
            if (mAddBonusBean.getPlayState(AppData.FC3D_SPECIES).mIsStop.equals("1")) {
                Tools.showToast(context, "\u5df2\u505c\u552e\u73a9\u6cd5\u4e0d\u80fd\u6295\u6ce8");
                return;
            }
        } catch (Exception ex) {
        }

        // Each set is built from the keys of that row's chooseBall map, so it holds the chosen
        // labels in sorted order.
        currentSchema.headballs = getTreeSetFromChooseBall(baiBall.chooseBall);
        currentSchema.midballs = getTreeSetFromChooseBall(shiBall.chooseBall);
        currentSchema.taildballs = getTreeSetFromChooseBall(geBall.chooseBall);

        Fc3dSchema schema = new Fc3dSchema();
        schema.headballs = new TreeSet<String>();
        schema.midballs = new TreeSet<String>();
        schema.taildballs = new TreeSet<String>();
        // The clones keep the stored schema apart from currentSchema's sets; the empty sets
        // assigned just above are replaced straight away.
        schema.headballs = (TreeSet<String>) currentSchema.headballs.clone();
        schema.midballs = (TreeSet<String>) currentSchema.midballs.clone();
        schema.taildballs = (TreeSet<String>) currentSchema.taildballs.clone();
        // A modifyLine other than -1, set in updateCommonUiAfterGetData, means a saved entry is
        // being edited, so that index is replaced; otherwise the schema is appended. modifyLine is
        // not reset here.
        if (modifyLine != -1) {
            AppData.getFc3dSchemas(AppData.FC3D_SPECIES).set(modifyLine, schema);
        } else
            AppData.getFc3dSchemas(AppData.FC3D_SPECIES).add(schema);
        // The rows are cleared before leaving, so the screen is empty when the user returns.
        clearBallSelection();
        forwartToBuyListPageNew(tagPrefix + "Fc3dBuy",
                DigitalCommonUtil.getFc3dOrPl3ContentAll(AppData
                        .getFc3dSchemas(AppData.FC3D_SPECIES)), "fc3d", AppData.FC3D_SPECIES);
    }

    /**
     * Only the map's keys are used and the values are ignored. String ordering puts the
     * single-digit labels 0 to 9 in numeric order: keys 7, 2, 5 give [2, 5, 7], and an empty map
     * gives an empty set.
     */
    public TreeSet<String> getTreeSetFromChooseBall(
            Map<String, String> chooseBall) {
        TreeSet<String> ret = new TreeSet<String>();
        Set<Map.Entry<String, String>> entrys = chooseBall.entrySet();
        for (Map.Entry<String, String> entry : entrys) {
            ret.add(entry.getKey());
        }
        return ret;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While the menu is open, a touch only closes it and is not passed on, because || stops at
        // the first true operand.
        return dismissPopup() || super.dispatchTouchEvent(event);
    }

    @Override
    protected int getPopWindowBkgResId(View v) {
        return R.drawable.popball_top;
    }

    /**
     * Shows a toast for the first unmet rule of the play. For "7_2" only the first empty row is
     * reported, checked in the order baiBall, shiBall, geBall; an unknown play shows nothing.
     */
    protected void displayCheckErrorInfo() {
        if (AppData.FC3D_SPECIES.equalsIgnoreCase("7_2")) {
            if (SscCalUtil.getSscCal("fc3d").getBaiBall() <= 0) {
                Tools.showToast(context, "\u8bf7\u81f3\u5c11\u9009\u62e91\u4e2a\u767e\u4f4d\u53f7\u7801");
            } else if (SscCalUtil.getSscCal("fc3d").getShiBall() <= 0) {
                Tools.showToast(context, "\u8bf7\u81f3\u5c11\u9009\u62e91\u4e2a\u5341\u4f4d\u53f7\u7801");
            } else if (SscCalUtil.getSscCal("fc3d").getGeBall() <= 0) {
                Tools.showToast(context, "\u8bf7\u81f3\u5c11\u9009\u62e91\u4e2a\u4e2a\u4f4d\u53f7\u7801");
            }
        } else if (AppData.FC3D_SPECIES
                .equalsIgnoreCase("10_2")) {
            Tools.showToast(context, "\u8bf7\u81f3\u5c11\u9009\u62e92\u4e2a\u53f7\u7801");
        } else if (AppData.FC3D_SPECIES
                .equalsIgnoreCase("9_2")) {
            Tools.showToast(context, "\u8bf7\u81f3\u5c11\u9009\u62e93\u4e2a\u53f7\u7801");
        }
    }

    @Override
    protected void setLotteryCode() {
        // Used as the tag in the trackCustomEvent calls; onActivityResult overwrites it with the
        // returned lottery id.
        lotteryCode = "fc3d";
    }

    // 监听遗漏值的切换
    @Override
    protected void setMissValue() {
        // Toggles the miss display. shiBall and geBall are switched only under "7_2", because the
        // other plays show miss data on baiBall alone. The scroll view then returns to the top.
        if (missValueSwitch) {
            missValueSwitch = false;
            baiBall.closeMissTimes();
            if (AppData.FC3D_SPECIES
                    .equalsIgnoreCase("7_2")) {
                shiBall.closeMissTimes();
                geBall.closeMissTimes();
            }
        } else {
            missValueSwitch = true;
            baiBall.openMissTimes();
            if (AppData.FC3D_SPECIES
                    .equalsIgnoreCase("7_2")) {
                shiBall.openMissTimes();
                geBall.openMissTimes();
            }
        }
        svChoose.smoothScrollTo(0, 0);
    }

    private int ylOneMaxIndex = 0; //福彩3D第一码对应的最大的遗漏值数（是遗漏值数，不是遗漏值索引，要在-1之后才是真正的索引值）
    private int ylTwoMaxIndex = 0; //福彩3D第二码对应的最大的遗漏值数
    private int ylThreeMaxIndex = 0; //福彩3D第三码对应的最大的遗漏值数
    private int lxylMaxIndex = 0; //福彩3D其他玩法的最大的遗漏值数

    @Override
    protected void initMissValue(Object data) {
        // Each max field is the parsed maxIndexInMissValue plus one, so "4" gives 5. baiBall gets
        // "ylone" data under "7_2" and "lxyl" data otherwise, while shiBall and geBall always get
        // "yltwo" and "ylthree". missValueSwitch decides whether the values show right away.
        missValueMap = ((DigitalLotyMissValueData) data).missValueMap;
        if (missValueMap != null) {
            DigitalLotyMissValue ylone = missValueMap.get("ylone");
            ylOneMaxIndex = (Integer.parseInt(ylone.maxIndexInMissValue) + 1);
            DigitalLotyMissValue yltwo = missValueMap.get("yltwo");
            ylTwoMaxIndex = (Integer.parseInt(yltwo.maxIndexInMissValue) + 1);
            DigitalLotyMissValue ylthree = missValueMap.get("ylthree");
            ylThreeMaxIndex = (Integer.parseInt(ylthree.maxIndexInMissValue) + 1);
            DigitalLotyMissValue lxyl = missValueMap.get("lxyl");
            lxylMaxIndex = (Integer.parseInt(lxyl.maxIndexInMissValue) + 1);
            if (AppData.FC3D_SPECIES
                    .equalsIgnoreCase("7_2")) {
                baiBall.refreshMissTimes(missValueMap.get("ylone").missValue, ylOneMaxIndex, missValueSwitch);
            } else {
                baiBall.refreshMissTimes(missValueMap.get("lxyl").missValue, lxylMaxIndex, missValueSwitch);
            }
            shiBall.refreshMissTimes(missValueMap.get("yltwo").missValue, ylTwoMaxIndex, missValueSwitch);
            geBall.refreshMissTimes(missValueMap.get("ylthree").missValue, ylThreeMaxIndex, missValueSwitch);
        }
    }

    public void resetBallLayout() {
        // Clears the picks and binds baiBall to a listener for the now-current play before the
        // title's more-menu is rebuilt below.
        clearBallSelection();
        BetBallOnTouchCommonListener bbotclistener = new BetBallOnTouchCommonListener(context, "fc3d", AppData.FC3D_SPECIES, 1, 3,
                chooseBottomView.tvLotySum, chooseBottomView.tvMoneySum);
        baiBall.setOnTouchListener(bbotclistener);

        // Outside 7_2 the first image and the text R.string.reorder_setting are dropped from
        // copies of the lists. The originals stay whole for switching back. The two lists stay
        // aligned only if that text is the first entry.
        if (AppData.FC3D_SPECIES.equals("7_2")) {
            topTitleLotteryView.setConfigeOfMore(imgOfTv, textOfTv, childItemMoreListener);
        } else {
            List<Drawable> tmpList1 = new ArrayList<Drawable>();
            tmpList1.addAll(imgOfTv);
            tmpList1.remove(0);
            List<String> tmpList2 = new ArrayList<String>();
            tmpList2.addAll(textOfTv);
            tmpList2.remove(getString(R.string.reorder_setting));
            topTitleLotteryView.setConfigeOfMore(tmpList1, tmpList2, childItemMoreListener);
        }
    }

    /**
     * Called on each play switch. All three rows are closed first; then, once miss data has
     * arrived, the rows the play uses are refilled but kept hidden. missValueSwitch is set false
     * so that the next toggle in setMissValue shows them.
     */
    public void setMissValueAfterChangePlay() {
        baiBall.closeMissTimes();
        shiBall.closeMissTimes();
        geBall.closeMissTimes();
        if (missValueMap != null) {
            if (AppData.FC3D_SPECIES
                    .equalsIgnoreCase("7_2")) {
                baiBall.refreshMissTimes(missValueMap.get("ylone").missValue, ylOneMaxIndex, false);
                shiBall.refreshMissTimes(missValueMap.get("yltwo").missValue, ylTwoMaxIndex, false);
                geBall.refreshMissTimes(missValueMap.get("ylthree").missValue, ylThreeMaxIndex, false);
            } else {
                baiBall.refreshMissTimes(missValueMap.get("lxyl").missValue, lxylMaxIndex, false);
            }
        }
        missValueSwitch = false;
    }

    /**
     * Joins the entries with commas in set order: {1, 3, 7} gives "1,3,7", and an empty set gives
     * an empty string. A comma goes before every entry except the first.
     */
    public String getStringFromTreeSet(TreeSet<String> treeSet) {
        StringBuilder sb = new StringBuilder();
        Iterator<String> iterator = treeSet.iterator();
        while (iterator.hasNext()) {
            if (sb.length() > 0) {
                sb.append(",").append(iterator.next());
            } else {
                sb.append(iterator.next());
            }
        }
        return sb.toString();
    }

    /**
     * 动画部分
     */
    private int rootTopY = 0;  //摇一摇的时候需要在上部的通知栏显示遮盖，这里需要获取顶部的高度来处理动画
    /**
     * Starts empty, so the first onResume always differs from the play and rebuilds the layout.
     */
    private String lastPlayId = "";
    RelativeLayout animRoot;
    private DigitalRandom randomAnimation;

    /**
     * These hold the shake draw between selectOneLotty and handleRandomAnimationCallback, and are
     * set to empty strings once applied.
     */
    private String pendingBaiResult;
    private String pendingShiResult;
    private String pendingGeResult;

    /**
     * Turns each drawn number into the "x,y" position of its ball relative to animRoot, which is
     * where the animation lands. Under "7_2", part i belongs to row i (baiBall, shiBall, geBall);
     * under "10_2" and "9_2", every part is a ball in baiBall. Each number is used as a child
     * index, so "4,7,1" under "7_2" reads child 4 of baiBall, child 7 of shiBall and child 1 of
     * geBall.
     */
    private String[] getBallLocations(String results) {
        String[] results2 = results.split(",");
        String[] locations = new String[results2.length];
        int ballIndex;
        BetBall betBall;
        for (int i = 0; i < results2.length; i++) {
            ballIndex = Integer.parseInt(results2[i]);

            TextView tvBall = null;
            if (AppData.FC3D_SPECIES.equalsIgnoreCase("7_2")) {
                switch (i) {
                    case 0:
                        betBall = baiBall;
                        tvBall = (TextView) betBall.getChildAt(ballIndex).findViewById(R.id.tv_ball);
                        break;
                    case 1:
                        betBall = shiBall;
                        tvBall = (TextView) betBall.getChildAt(ballIndex).findViewById(R.id.tv_ball);
                        break;
                    case 2:
                        betBall = geBall;
                        tvBall = (TextView) betBall.getChildAt(ballIndex).findViewById(R.id.tv_ball);
                        break;
                }
            } else if (AppData.FC3D_SPECIES.equalsIgnoreCase("10_2")) {
                switch (i) {
                    case 0:
                        betBall = baiBall;
                        tvBall = (TextView) betBall.getChildAt(ballIndex).findViewById(R.id.tv_ball);
                        break;
                    case 1:
                        betBall = baiBall;
                        tvBall = (TextView) betBall.getChildAt(ballIndex).findViewById(R.id.tv_ball);
                        break;
                }
            } else if (AppData.FC3D_SPECIES.equalsIgnoreCase("9_2")) {
                switch (i) {
                    case 0:
                        betBall = baiBall;
                        tvBall = (TextView) betBall.getChildAt(ballIndex).findViewById(R.id.tv_ball);
                        break;
                    case 1:
                        betBall = baiBall;
                        tvBall = (TextView) betBall.getChildAt(ballIndex).findViewById(R.id.tv_ball);
                        break;
                    case 2:
                        betBall = baiBall;
                        tvBall = (TextView) betBall.getChildAt(ballIndex).findViewById(R.id.tv_ball);
                        break;
                }
            }
            //用一个数组来存储这个tv相对根布局animRoot的位置
            int[] location = Tools.getViewLocationOfParent(animRoot, tvBall);
            locations[i] = location[0] + "," + location[1];
        }
        return locations;
    }

    /**
     * Runs when the shake animation ends. It re-enables what selectOneLotty disabled, applies the
     * pending draw to the rows, sets the same calculator counts and fixed totals as the immediate
     * mode, and then clears the pending fields.
     */
    @Override
    protected void handleRandomAnimationCallback() {
        // 动画结束时，恢复手势
        setAllViewclickedable();
        topTitleLotteryView.setTitleClickable(true);
        setHasGestrue(true);
        svChoose.setTouchAble(true);
        if (AppData.FC3D_SPECIES
                .equalsIgnoreCase("7_2")) {
            baiBall.refresh(pendingBaiResult);
            shiBall.refresh(pendingShiResult);
            geBall.refresh(pendingGeResult);
            SscCalUtil.getSscCal("fc3d").setBaiBall(1);
            SscCalUtil.getSscCal("fc3d").setShiBall(1);
            SscCalUtil.getSscCal("fc3d").setGeBall(1);

        } else if (AppData.FC3D_SPECIES
                .equalsIgnoreCase("10_2")) {
            baiBall.refresh(pendingBaiResult);
            SscCalUtil.getSscCal("fc3d").setBaiBall(2);
        } else if (AppData.FC3D_SPECIES
                .equalsIgnoreCase("9_2")) {
            baiBall.refresh(pendingBaiResult);
            SscCalUtil.getSscCal("fc3d").setBaiBall(3);
        }

        pendingBaiResult = "";
        pendingShiResult = "";
        pendingGeResult = "";

        if (AppData.FC3D_SPECIES.equalsIgnoreCase("10_2")) {
            chooseBottomView.tvLotySum.setText("2");
            chooseBottomView.tvMoneySum.setText("4");
        } else {
            chooseBottomView.tvLotySum.setText("1");
            chooseBottomView.tvMoneySum.setText("2");
        }
        // After 50 ms on PeroidHandler, another shake is allowed and the last child of animRoot is
        // hidden.
        PeroidHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runBallIsRunning = false;
                animRoot.getChildAt(animRoot.getChildCount() - 1).setVisibility(View.INVISIBLE);
            }
        }, 50);
    }

    /**
     * The label string sets how many animated balls are made: three for "7_2" and "9_2" and two
     * for "10_2", matching how many numbers each play draws. Any other play keeps the previous
     * animation. rootTopY is zeroed so that the next shake measures the screen again.
     */
    final void initRandomAnimation() {
        if (AppData.FC3D_SPECIES
                .equalsIgnoreCase("7_2") || AppData.FC3D_SPECIES.equalsIgnoreCase("9_2")) {
            randomAnimation = new DigitalRandom(context, "1,2,3", R.layout.random_number_item, animRoot, PeroidHandler);
        } else if (AppData.FC3D_SPECIES.equalsIgnoreCase("10_2")) {
            randomAnimation = new DigitalRandom(context, "1,2", R.layout.random_number_item, animRoot, PeroidHandler);
        }
        rootTopY = 0;
    }

    @Override
    protected void resetAnimationBallLocation() {
        // Passes on the measured top offset, which is 0 if no position has been found yet.
        randomAnimation.resetAnimationBallLocation(rootTopY);
    }

    /**
     * 方案返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 100100 returning RESULT_OK with data is handled. The page info string is
        // parsed, the returned lottery id is adopted, and so is the play id if it is non-empty.
        // The codes go to DigitalCommonUtil.getFc3dListFromStr with "\\$" as the separator, and
        // the title is redrawn for the play.
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 100100:
                        if (data != null) {
                            String pageinfo = data.getStringExtra("param_page_info");
                            DigitChoosePageBean dcpb = DigitChoosePageBean.toObject(pageinfo);
                            String schema = dcpb.getCodes();
                            lotteryCode = dcpb.getLotteryId();
                            if (!TextUtils.isEmpty(dcpb.getPlayId())) {
                                AppData.FC3D_SPECIES = dcpb.getPlayId();
                            }
                            DigitalCommonUtil.getFc3dListFromStr(
                                    AppData.FC3D_SPECIES, schema, "\\$");
                            setPlayTitle(AppData.FC3D_SPECIES);
                        }
                        break;
                }

        }
    }

    /**
     * Restores a saved pick for editing. An empty play id defaults to "7_2", and ids outside the
     * three plays change nothing. lastPlayId is set as well, so the next onResume does not run
     * updatePlayLayout again and wipe the restored rows.
     */
    @Override
    protected void updateCommonUiAfterGetData(DigitChoosePageBean pageBean) {
        if (TextUtils.isEmpty(AppData.FC3D_SPECIES)) {
            AppData.FC3D_SPECIES = "7_2";
        }

        String codes = pageBean.getCodes();
        String lotteryId = pageBean.getLotteryId();
        String playId = pageBean.getPlayId();

        if (TextUtils.isEmpty(playId)) {
            playId = "7_2";
        }

        if (playId.equalsIgnoreCase("7_2") || playId.equalsIgnoreCase("10_2")
                || playId.equalsIgnoreCase("9_2")) {

            AppData.FC3D_SPECIES = playId;
            lastPlayId = playId;
            updatePlayLayout();
            // The codes are loaded only when the lottery id is "fc3d".
            if (!TextUtils.isEmpty(lotteryId)) {
                if (lotteryId.equalsIgnoreCase("fc3d")) {
                    DigitalCommonUtil.getFc3dListFromStr(playId, codes, "\\$");
                    int count = AppData.getFc3dSchemas(playId).size();
                    int line = pageBean.getBetIndex();
                    if (count > 0 && line != -1) {
                        Fc3dSchema schema = new Fc3dSchema();
                        // betIndex counts from the end of the list: with 5 saved schemas, betIndex
                        // 0 gives modifyLine 4, the last entry, and betIndex 4 gives 0.
                        // gotoBuyListPage later replaces that index. A betIndex of -1 skips the
                        // restore and leaves modifyLine as it was.
                        modifyLine = count - line - 1;
                        schema = AppData.getFc3dSchemas(playId).get(modifyLine);
                        // The rows are redrawn from the schema, and the calculator counts are set
                        // to each set's size before the bet count is read back. For example, "7_2"
                        // with 2, 1 and 3 balls sets counts 2, 1 and 3. The money shown is that
                        // bet count times 2.
                        if (schema != null) {
                            if (baiBall != null && shiBall != null
                                    && geBall != null) {
                                baiBall.refresh(getStringFromTreeSet(schema.headballs));
                                shiBall.refresh(getStringFromTreeSet(schema.midballs));
                                geBall.refresh(getStringFromTreeSet(schema.taildballs));
                            }
                            if (SscCalUtil.getSscCal("fc3d") == null) {
                                L.e("fc3dchoose", "\u798f\u5f693D\u6ca1\u6709\u8bbe\u7f6e\u76f8\u5173\u7684\u8ba1\u7b97\u65b9\u6cd5");
                            } else {
                                SscCalUtil.getSscCal("fc3d").setBaiBall(schema.headballs.size());
                                SscCalUtil.getSscCal("fc3d").setShiBall(schema.midballs.size());
                                SscCalUtil.getSscCal("fc3d").setGeBall(schema.taildballs.size());
                                Long lotySum = SscCalUtil.getSscCal("fc3d").getBetCount(AppData.FC3D_SPECIES);
                                chooseBottomView.tvLotySum.setText("" + lotySum);
                                chooseBottomView.tvMoneySum.setText("" + lotySum * 2);
                            }


                        }
                    }
                }
            }
        }
    }
}
