/*
 * Runs the number-picking screen for the "pl3" lottery, which has three plays keyed "3_2", "6_2"
 * and "5_2". Most methods branch on the shared static AppData.PL3_SPECIES. Touch listeners and
 * random picks record how many balls are chosen per position in the "pl3" calculator from
 * SscCalUtil, and the count check, bet count and bottom totals all read those counters. Confirming
 * turns the chosen balls into an Fc3dSchema, stores it in AppData's pl3 list (appending, or
 * replacing the entry at modifyLine) and opens the buy list. A random pick is either drawn at once
 * or, on the shake path, animated by DigitalRandom and applied in handleRandomAnimationCallback;
 * miss values fetched in onCreate arrive through initMissValue.
 */
package com.tencent.QQLottery.szc.pl3.ui;

import android.graphics.drawable.Drawable;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.QQLottery.szc.R;
import com.tencent.QQLottery.model.Fc3dSchema;
import com.tencent.QQLottery.model.page.DigitChoosePageBean;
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
import java.util.TreeSet;

/**
 * Ball views are found in the plugin layout by PluginUtils inside initView. They must exist before
 * any method here that touches them runs.
 */
public class Pl3ChooseActivity extends DigitalChooseBaseActivity {

    /**
     * Hundreds-position grid for the direct play. In the two group plays every chosen number goes
     * here, and its counter holds the total count.
     */
    private BetBall baiBallView;

    private BetBall shiBallView;

    private BetBall geBallView;

    /**
     * Built with empty sets in initView and cleared on every play switch. gotoBuyListPage builds
     * its own local schema instead of this one.
     */
    private Fc3dSchema schema;

    private Button btnDirect;

    private Button btnGroupSix;

    private Button btnGroupFive;

    private View ballsDividerOne;

    private View ballsDividerTwo;

    private LinearLayout ballsLayoutOne;

    private LinearLayout ballsLayoutTwo;

    private TextView tipText;

    private TextView tvPlayTip;


    /**
     * Row holding the period view. initView binds listeners to it and hands it to the period view.
     */
    private LinearLayout peroidLayout;

    /**
     * Drop-down content holding the three play buttons. The title click shows it in popupWindow.
     */
    LinearLayout popupContent;

    /**
     * Container for the rolling-ball animation. Ball target coordinates are measured relative to
     * it.
     */
    RelativeLayout ballAnimLayout;

    /**
     * Miss-value sets from the server keyed "ylone", "yltwo", "ylthree" and "lxyl". It stays null
     * until initMissValue runs, and every use checks for that.
     */
    private HashMap<String, DigitalLotyMissValue> missValueMap;

    /**
     * Rebuilt by initRandomAnimation whenever the play changes, because the number of rolling
     * balls depends on the play.
     */
    private DigitalRandom digitalRandom;
    /**
     * Results drawn when a shake starts, kept until the animation callback writes them into the
     * ball views. Only randomBaiResult is set in the group plays.
     */
    private String randomBaiResult;
    private String randomShiResult;
    private String randomGeResult;

    private final String pagePrefix2 = "Pl3Choose_";

    private int baiMaxMiss = 0;

    private int shiMaxMiss = 0;

    private int geMaxMiss = 0;

    /**
     * Each max-miss value is the server's maxIndexInMissValue plus one, for example "4" becomes 5.
     * They are passed to the ball views along with the miss values.
     */
    private int lxMaxMiss = 0;


    /**
     * 动画布局在屏幕上的纵坐标，动画开始时使用.
     */
    private int ballTopOnScreen = 0;


    /**
     * Play id seen at the last onStop. It starts empty, so the first onResume refreshes the play
     * state unless the current play id is itself empty.
     */
    private String lastPlayId = "";

    /**
     * Order matters: initView must find all views before any play state is applied. The miss-value
     * request is sent last, and its reply reaches initMissValue through missValueHandler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        view = inflateViewFromRes(R.layout.pl3_choose);
        that.setContentView(view);
        initView();
        getAddBonusInfo();
        LotyMissValueAccessor.getLotteryMissValue(context, missValueHandler, "pl3");
    }

    /**
     * Sets the title and tip text for the current play. It then resets all three play buttons to
     * the default background and gives only the current play the highlighted one. An unknown play
     * id leaves every button at the default.
     */
    @Override
    protected void initPlayBtnBg() {
        String playId = AppData.PL3_SPECIES;
        DigitalChooseBaseUtil.setTitlePlayState(context, topTitleLotteryView, mAddBonusBean,
                playId);
        if (playId.equalsIgnoreCase("3_2")) {
            DigitalChooseBaseUtil.setPlayTitleAndTips(context, topTitleLotteryView, mAddBonusBean,
                    R.string.pl3_title_direct_play, R.string.pl3_direct_play_plan_name, tvPlayTip,
                    playId);
        } else if (playId.equalsIgnoreCase("6_2")) {
            DigitalChooseBaseUtil.setPlayTitleAndTips(context, topTitleLotteryView, mAddBonusBean,
                    R.string.pl3_title_group_three, R.string.pl3_group_three_play_plan_name,
                    tvPlayTip, playId);
        } else if (playId.equalsIgnoreCase("5_2")) {
            DigitalChooseBaseUtil.setPlayTitleAndTips(context, topTitleLotteryView, mAddBonusBean,
                    R.string.pl3_title_group_six, R.string.pl3_group_six_play_plan_name,
                    tvPlayTip, playId);
        }
        btnDirect.setBackgroundResource(R.drawable.em_mybet_btn);
        btnGroupSix.setBackgroundResource(R.drawable.em_mybet_btn);
        btnGroupFive.setBackgroundResource(R.drawable.em_mybet_btn);
        // 当前播是哪个玩法，默认按钮的背景就是哪个
        if ("3_2".equals(playId)) {
            btnDirect
                    .setBackgroundResource(R.drawable.betlist_midbug);

        } else if ("6_2".equals(playId)) {
            btnGroupSix
                    .setBackgroundResource(R.drawable.betlist_midbug);
        } else if ("5_2".equals(playId)) {
            btnGroupFive
                    .setBackgroundResource(R.drawable.betlist_midbug);
        }
        DigitalChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, btnDirect, "3_2", playId);
        DigitalChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, btnGroupSix, "6_2", playId);
        DigitalChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, btnGroupFive, "5_2", playId);
    }
    /**
     * If the play id changed since onStop, for example after the buy list switched it, the tip
     * rows, touch listener and animation are rebuilt for the new play. The hundreds listener is
     * replaced in every case so it carries the current play id.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateLotteryRightVisibility();
        if (!lastPlayId.equalsIgnoreCase(AppData.PL3_SPECIES)) {
            refreshPlayState();
            BetBallOnTouchCommonListener ftchListener = new BetBallOnTouchCommonListener(context,
                    "pl3", AppData.PL3_SPECIES, 1, 3,
                    chooseBottomView.tvLotySum, chooseBottomView.tvMoneySum);
            baiBallView.setOnTouchListener(ftchListener);
            initRandomAnimation();
        }
        // 这里需要记录一下当前的playName
        playName = AppData.PL3_SPECIES;
        BetBallOnTouchCommonListener ftchListener = new BetBallOnTouchCommonListener(context,
                "pl3", AppData.PL3_SPECIES, 1, 3,
                chooseBottomView.tvLotySum, chooseBottomView.tvMoneySum);
        baiBallView.setOnTouchListener(ftchListener);
    }
    /**
     * Remembers the play on leaving, so onResume can tell whether another screen changed it.
     */
    @Override
    protected void onStop() {
        lastPlayId = AppData.PL3_SPECIES;
        super.onStop();
    }

    /**
     * Fills the hundreds grid with the digits 0 to 9, so child index n shows digit n;
     * calcBallLocations relies on this. The listener receives the bottom views so it can update
     * the bet and money totals as balls are touched.
     */
    public void initBaiBall(String playId) {
        baiBallView = (BetBall) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,
                R.id.pl3Ball1);
        BetBallAdapter betBallAdapter = new BetBallAdapter(context, "0,1,2,3,4,5,6,7,8,9", "", 1,
                R.layout.betball_item, false);
        baiBallView.setAdapter(betBallAdapter);
        BetBallOnTouchCommonListener ftListener = new BetBallOnTouchCommonListener(context, "pl3",
                playId, 1, 3, chooseBottomView.tvLotySum,
                chooseBottomView.tvMoneySum);
        baiBallView.setOnTouchListener(ftListener);
        HashMap<String, String> map = new HashMap<String, String>();
        baiBallView.init(map);
    }

    /**
     * Same setup as the hundreds grid for the tens position. Only the fifth listener argument
     * differs: 2 here, 3 for hundreds, 1 for units.
     */
    public void initShiBall(String playId) {
        shiBallView = (BetBall) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,
                R.id.pl3Ball2);
        BetBallAdapter betBallAdapter = new BetBallAdapter(context, "0,1,2,3,4,5,6,7,8,9", "", 1,
                R.layout.betball_item, false);
        shiBallView.setAdapter(betBallAdapter);
        BetBallOnTouchCommonListener ftListener = new BetBallOnTouchCommonListener(context, "pl3",
                playId, 1, 2, chooseBottomView.tvLotySum,
                chooseBottomView.tvMoneySum);
        shiBallView.setOnTouchListener(ftListener);
        HashMap<String, String> map = new HashMap<String, String>();
        shiBallView.init(map);
    }

    /**
     * Units grid with the same digit layout. Its listener's fifth argument is 1.
     */
    public void initGeBall(String playId) {
        geBallView = (BetBall) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,
                R.id.pl3Ball3);
        BetBallAdapter betBallAdapter = new BetBallAdapter(context, "0,1,2,3,4,5,6,7,8,9", "", 1,
                R.layout.betball_item, false);
        geBallView.setAdapter(betBallAdapter);
        BetBallOnTouchCommonListener ftListener = new BetBallOnTouchCommonListener(context, "pl3",
                playId, 1, 1, chooseBottomView.tvLotySum,
                chooseBottomView.tvMoneySum);
        geBallView.setOnTouchListener(ftListener);
        HashMap<String, String> map = new HashMap<String, String>();
        geBallView.init(map);
    }

    /**
     * Shows the right-hand title button, which opens the buy list, only when at least one pl3 bet
     * is stored.
     */
    private void updateLotteryRightVisibility() {
        topTitleLotteryView.setLotteryRightVisibility(AppData.getPl3Schemas().size() > 0
                ? View.VISIBLE : View.GONE);
    }

    PopupWindow popupWindow;

    /**
     * Every play button runs the same sequence. It sets the global play id, refreshes the tips and
     * selection, and reloads miss values with the display closed. Setting modifyLine to -1 leaves
     * edit mode, so the next confirm appends instead of replacing an entry. It finishes by
     * rebuilding the touch listener, the menu and the animation for the new play.
     */
    private View.OnClickListener playClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.direct_buy_btn) {
                AppData.PL3_SPECIES = "3_2";
                playName = AppData.PL3_SPECIES;
                refreshPlayState();
                setMissValueAfterChangePlay();
                modifyLine = -1;
                resetBallLayout();
                initRandomAnimation();
            } else if (id == R.id.group_six_buy_btn) {
                AppData.PL3_SPECIES = "6_2";
                playName = AppData.PL3_SPECIES;
                refreshPlayState();
                setMissValueAfterChangePlay();
                modifyLine = -1;
                resetBallLayout();
                initRandomAnimation();
            } else if (id == R.id.group_five_buy_btn) {
                AppData.PL3_SPECIES = "5_2";
                playName = AppData.PL3_SPECIES;
                refreshPlayState();
                setMissValueAfterChangePlay();
                modifyLine = -1;
                resetBallLayout();
                initRandomAnimation();
            }

        }
    };

    /**
     * Only the direct play shows the tens and units rows and their dividers. The group plays make
     * them INVISIBLE rather than GONE, so the layout keeps its height.
     */
    final void refreshPlayState() {
        if (AppData.PL3_SPECIES.equalsIgnoreCase("3_2")) { // 3-直选
            selectPlayView(btnDirect);
            setTipVisibility(View.VISIBLE, R.string.pl3_direct_tip);
        } else if (AppData.PL3_SPECIES.equalsIgnoreCase("6_2")) {// 3-组3
            selectPlayView(btnGroupSix);
            setTipVisibility(View.INVISIBLE, R.string.pl3_group_tip);
        } else if (AppData.PL3_SPECIES.equalsIgnoreCase("5_2")) {
            selectPlayView(btnGroupFive);
            setTipVisibility(View.INVISIBLE, R.string.pl3_group_tip);
        }
    }

    /**
     * Returns true only when it actually closed a visible popup. dispatchTouchEvent uses this to
     * swallow the touch that closes the menu.
     */
    final boolean dismissPopup() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    /**
     * 计算当前选号的注数和金额，并显示在底部.
     */
    private void updateBetSum() {
        // The bet count comes from the calculator's counters for the current play, and money is
        // that count times BConstants.EACH_PAY. With nothing selected both are forced to zero.
        if (!isNoBallSelected()) {
            totalNum = SscCalUtil.getSscCal("pl3").getBetCount(AppData.PL3_SPECIES);
            totalMoney = totalNum * BConstants.EACH_PAY;
        } else {
            totalNum = 0L;
            totalMoney = 0L;
        }
        chooseBottomView.setZhushuAndMoney(totalNum, totalMoney);
    }

    /**
     * Views are looked up in dependency order. The bottom view must be found before the ball
     * grids, because their listeners take its total views. ballAnimLayout must be found before
     * initRandomAnimation hands it to DigitalRandom.
     */
    @Override
    public void initView() {
        super.initView();
        topTitleLotteryView.setTitle(getStringFromRes(R.string.play_def_pl3));
        topTitleLotteryView.setTitleClick(new View.OnClickListener() {

            public void onClick(View v) {
                // The popup is created on the first title click. Later clicks toggle it: a showing
                // popup is closed and the method returns without showing it again.
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(popupContent, ViewGroup.LayoutParams.FILL_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                } else if (popupWindow.isShowing()) {
                    dismissPopup();
                    return;
                }
                popupWindow.showAsDropDown(topTitleLotteryView, 0, 0);
            }
        });
        topTitleLotteryView.hideReward(View.INVISIBLE);
        // 初始化玩法列表
        popupContent = (LinearLayout) inflateViewFromRes(R.layout.play_dropdown_menu);
        btnDirect = (Button) popupContent.findViewById(R.id.direct_buy_btn);
        btnDirect.setTag("3_2");
        btnDirect.setOnClickListener(playClickListener);
        btnGroupSix = (Button) popupContent.findViewById(R.id.group_six_buy_btn);
        btnGroupSix.setTag("6_2");
        btnGroupSix.setOnClickListener(playClickListener);
        btnGroupFive = (Button) popupContent.findViewById(R.id.group_five_buy_btn);
        btnGroupFive.setTag("5_2");
        btnGroupFive.setOnClickListener(playClickListener);

        tvPlayTip = (TextView) PluginUtils.findViewInViewPlugin(
                context, (ViewGroup) view,
                R.id.pl3_item_lot_tip);

        topTitleLotteryView.setLotteryRightClick(new View.OnClickListener() {

            public void onClick(View v) {
                forwartToBuyListPageNew(pagePrefix2 + "Pl3Buy",
                        DigitalCommonUtil.getFc3dOrPl3ContentAll(AppData.getPl3Schemas(
                                AppData.PL3_SPECIES)), "pl3", AppData.PL3_SPECIES);
            }
        });

        // 更新购买列表右侧显示
        updateLotteryRightVisibility();
        // 期次信息
        peroidLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(
                context, (ViewGroup) view, R.id.peroid_view);
        peroidView = (PeroidView) PluginUtils.findViewInViewPlugin(
                context, (ViewGroup) view, R.id.pv_peroid);
        ivFreshPeroidInfo = peroidView.imgFresh;
        bindListener(peroidLayout);
        // Hands the period view its lottery code, handler and layout. Drawn numbers are reported
        // back through mSetKJHMListener.
        peroidView.bindLinearLayout("pl3", 600000, PeroidHandler, 101, peroidLayout,
                mSetKJHMListener);
        // 小球部份
        ballsLayoutOne = (LinearLayout) PluginUtils.findViewInViewPlugin(
                context, (ViewGroup) view, R.id.pl3_choose_header_1_layout);
        ballsLayoutTwo = (LinearLayout) PluginUtils.findViewInViewPlugin(
                context, (ViewGroup) view, R.id.pl3_choose_header_2_layout);
        ballsDividerOne = PluginUtils.findViewInViewPlugin(context,
                (ViewGroup) view, R.id.pl3_choose_header_divider_1);
        ballsDividerTwo = PluginUtils.findViewInViewPlugin(context,
                (ViewGroup) view, R.id.pl3_choose_header_divider_2);
        tipText = (TextView) PluginUtils.findViewInViewPlugin(
                context, (ViewGroup) view,
                R.id.pl3_choose_header_1_tip);

        // 底部界面
        chooseBottomView = (ChooseBottomView) PluginUtils.findViewInViewPlugin(
                context, (ViewGroup) view, R.id.choose_bottom);
        chooseBottomView.bindLinearLayout();
        // 确定 并查看
        chooseBottomView.btnSubmit.setOnClickListener(new View.OnClickListener() {

            // With nothing selected, confirm picks one random bet at once and stops. Otherwise it
            // checks the minimum for the play: at least one ball in each position for "3_2", more
            // than one in the hundreds counter for "6_2", and more than two for "5_2".
            public void onClick(View v) {
                StatService.trackCustomEvent(context, "choose_add", new String[] {
                    lotteryCode
                });
                updateBetSum();
                boolean noball = isNoBallSelected();
                if (noball) {
                    // Cleared so selectOneLotty takes the immediate path instead of starting the
                    // shake animation.
                    isFromShake = false;
                    selectOneLotty();
                    return;
                }
                boolean ballOK = false;
                if (AppData.PL3_SPECIES.equalsIgnoreCase("3_2")) { // 3-直选
                    if ((SscCalUtil.getSscCal("pl3").getBaiBall() > 0)
                            && (SscCalUtil.getSscCal("pl3").getShiBall() > 0)
                            && (SscCalUtil.getSscCal("pl3").getGeBall() > 0)) {
                        ballOK = true;
                    }
                } else if (AppData.PL3_SPECIES.equalsIgnoreCase("6_2")) { // 3-组3
                    if (SscCalUtil.getSscCal("pl3").getBaiBall() > 1) {
                        ballOK = true;
                    }
                } else if (AppData.PL3_SPECIES.equalsIgnoreCase("5_2")) { // 3-组6
                    if (SscCalUtil.getSscCal("pl3").getBaiBall() > 2) {
                        ballOK = true;
                    }
                }
                if (ballOK) {
                    // Enough balls are chosen, so the schema list is handed to the base check,
                    // which leads on to gotoBuyListPage.
                    CheckAndGotoBuyListPage(AppData.getPl3Schemas());
                } else {
                    displayCheckErrorInfo();
                }
            }
        });
        // 清空
        chooseBottomView.tvClearChooseNum.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                resetBallSelection();
            }
        });
        // 随机一注
        tvRand = (TextView) PluginUtils.findViewInViewPlugin(
                context, (ViewGroup) view, R.id.tv_rand);
        tvRand.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Like the empty-confirm case, a tap on the random button picks without animation.
                isFromShake = false;
                selectOneLotty();
            }
        });
        schema = new Fc3dSchema();
        schema.headballs = new TreeSet<String>();
        schema.midballs = new TreeSet<String>();
        schema.taildballs = new TreeSet<String>();
        // Resets the calculators before the grids are built, because the grids' listeners update
        // the "pl3" counters.
        SscCalUtil.init();
        // The grids start with "3_2" listeners whatever the current play is. onResume and
        // resetBallLayout later replace the hundreds listener with one for the current play.
        initBaiBall("3_2");
        initShiBall("3_2");
        initGeBall("3_2");
        ballAnimLayout = (RelativeLayout) PluginUtils.findViewInViewPlugin(
                context, (ViewGroup) view, R.id.id_ball_animation_layout);
        initRandomAnimation();
    }

    /**
     * Highlights the chosen play's button text in white and the others in the default colour. It
     * then clears all selections and both schema sets and closes the menu, so no balls carry over
     * between plays.
     */
    private void selectPlayView(TextView tv) {
        btnDirect.setTextColor(getColorFromRes(R.color.choose_plan));
        btnGroupSix.setTextColor(getColorFromRes(R.color.choose_plan));
        btnGroupFive.setTextColor(getColorFromRes(R.color.choose_plan));
        tv.setTextColor(getColorFromRes(R.color.white));
        initPlayBtnBg();
        resetBallSelection();
        schema.headballs.clear();
        schema.midballs.clear();
        schema.taildballs.clear();
        updateLotteryRightVisibility();
        dismissPopup();
    }

    /**
     * One visibility value is applied to both extra rows and both dividers together, and the tip
     * text is changed for the play.
     */
    private void setTipVisibility(int visibility, int tips) {
        ballsLayoutOne.setVisibility(visibility);
        ballsLayoutTwo.setVisibility(visibility);
        ballsDividerTwo.setVisibility(visibility);
        ballsDividerOne.setVisibility(visibility);
        tipText.setText(tips);
    }

    /**
     * Clears the ball views only when all three exist, since this can run before the grids are
     * built. The counters and bottom totals reset whenever the calculator exists.
     */
    final void resetBallSelection() {
        if (baiBallView != null && shiBallView != null && geBallView != null) {
            baiBallView.refresh("");
            shiBallView.refresh("");
            geBallView.refresh("");
        }
        if (SscCalUtil.getSscCal("pl3") == null) {
            L.e("pl3choose", "排列3没有设置相关的计算方法");
        } else {
            SscCalUtil.getSscCal("pl3").setBaiBall(0);
            SscCalUtil.getSscCal("pl3").setShiBall(0);
            SscCalUtil.getSscCal("pl3").setGeBall(0);
            chooseBottomView.tvLotySum.setText("0");
            chooseBottomView.tvMoneySum.setText("0");
        }
    }

    /**
     * In the direct play, "no selection" means every position counter is at most zero. The group
     * plays check only the hundreds counter, because all their balls go there. An unknown play id
     * counts as having a selection.
     */
    final static boolean isNoBallSelected() {
        if (AppData.PL3_SPECIES.equalsIgnoreCase("3_2")) { // 3-直选
            return SscCalUtil.getSscCal("pl3").getBaiBall() <= 0
                    && SscCalUtil.getSscCal("pl3").getShiBall() <= 0
                    && SscCalUtil.getSscCal("pl3").getGeBall() <= 0;
        } else if (AppData.PL3_SPECIES.equalsIgnoreCase("6_2") || AppData.PL3_SPECIES.equalsIgnoreCase("5_2")) { // 3-组3or组6
            return SscCalUtil.getSscCal("pl3").getBaiBall() <= 0;
        }
        return false;
    }

    /**
     * Returns no ball, so the base class gets nothing from this method.
     */
    @Override
    protected View getTouchBall(View v, MotionEvent ev) {
        return null;
    }

    /**
     * For the direct play, reports the first empty position in order: hundreds, then tens, then
     * units. For "6_2" it asks for 2 numbers and for "5_2" for 3, matching the confirm check.
     */
    protected void displayCheckErrorInfo() {
        if (AppData.PL3_SPECIES.equalsIgnoreCase("3_2")) { // 3-直选
            if (SscCalUtil.getSscCal("pl3").getBaiBall() <= 0) {
                Tools.showToast(context,
                        "请至少选择1个百位号码");
            } else if (SscCalUtil.getSscCal("pl3").getShiBall() <= 0) {
                Tools.showToast(context,
                        "请至少选择1个十位号码");
            } else if (SscCalUtil.getSscCal("pl3").getGeBall() <= 0) {
                Tools.showToast(context,
                        "请至少选择1个个位号码");
            }
        } else if (AppData.PL3_SPECIES.equalsIgnoreCase("6_2")) { // 3-组3
            Tools.showToast(context,
                    "请至少选择2个号码");
        } else if (AppData.PL3_SPECIES.equalsIgnoreCase("5_2")) { // 3-组6
            Tools.showToast(context,
                    "请至少选择3个号码");
        }
    }

    @Override
    protected int getPopWindowBkgResId(View v) {
        return R.drawable.popball_top;
    }

    /**
     * isFromShake picks the path. True starts the animated pick, false draws and applies a pick at
     * once. It is set back to true at the end, so callers that want the immediate path clear it
     * before each call.
     */
    @Override
    protected void selectOneLotty() {

        // 如果菜单已弹出的状态，点击主界面，主界面不能彩蛋
        if (isFromShake) {
            // While the play menu is open, a shake does nothing.
            if (null != popupWindow && popupWindow.isShowing()) {
                return;
            }

            // The animation layout's screen position is measured only once per
            // initRandomAnimation. The loop tries up to 5 times while the reading is still 0.
            // Message 1203 is sent to missValueHandler after the measuring, whatever the result.
            if (ballTopOnScreen == 0) {
                Message msg = missValueHandler.obtainMessage();
                msg.what = 1203;
                int i = 5;
                while (ballTopOnScreen == 0 && i > 0) {
                    i--;
                    int[] location = new int[2];
                    ballAnimLayout.getLocationOnScreen(location);
                    ballTopOnScreen = location[1];
                }
                missValueHandler.sendMessage(msg);
            }
            // Disables clicks, title taps, gestures and scrolling, and scrolls to the top, so the
            // ball grids stay in place while the animation runs. handleRandomAnimationCallback
            // undoes all of this.
            setAllViewclickedUnable();
            topTitleLotteryView.setTitleClickable(false);
            kjtbHeightListener.scrollTop();
            svChoose.fullScroll(View.FOCUS_UP);
            setHasGestrue(false);
            svChoose.setTouchAble(false);
            // Guards against a second shake during a running animation. The flag is cleared only
            // by the delayed task in handleRandomAnimationCallback.
            if (!runBallIsRunning) {
                StatService.trackCustomEvent(context, "shake_cool", new String[] {
                    lotteryCode
                });
                runBallIsRunning = true;
                resetBallSelection();
                String selectBalls = "";
                if (AppData.PL3_SPECIES.equalsIgnoreCase("3_2")) { // 3-直选
                    // Each direct-play position gets one random digit, and the three are joined in
                    // order, for example "3,7,0". The group plays draw 2 or 3 digits into
                    // randomBaiResult only.
                    randomBaiResult = RandomUtil.randomBall(9, 1, false, true);
                    randomShiResult = RandomUtil.randomBall(9, 1, false, true);
                    randomGeResult = RandomUtil.randomBall(9, 1, false, true);
                    selectBalls = randomBaiResult + "," + randomShiResult + "," + randomGeResult;
                } else if (AppData.PL3_SPECIES.equalsIgnoreCase("6_2")) {// 3-组3
                    randomBaiResult = RandomUtil.randomBall(9, 2, false, true);
                    selectBalls = randomBaiResult;
                } else if (AppData.PL3_SPECIES.equalsIgnoreCase("5_2")) { // 3-组6
                    randomBaiResult = RandomUtil.randomBall(9, 3, false, true);
                    selectBalls = randomBaiResult;
                }
                digitalRandom.refreshCommonBallContent(selectBalls);
                // Gives the animation the landing point of every drawn ball, measured from the
                // ball views.
                digitalRandom.setLastLocation(calcBallLocations(selectBalls));
                digitalRandom.runAnimation();
            }
        } else {
            // Immediate path: the drawn balls go straight into the views and the counters are set
            // to the exact number drawn per position.
            resetBallSelection();
            if (AppData.PL3_SPECIES.equalsIgnoreCase("3_2")) { // 3-直选
                baiBallView.refresh(RandomUtil.randomBall(9, 1, false, true));
                shiBallView.refresh(RandomUtil.randomBall(9, 1, false, true));
                geBallView.refresh(RandomUtil.randomBall(9, 1, false, true));
                SscCalUtil.getSscCal("pl3").setBaiBall(1);
                SscCalUtil.getSscCal("pl3").setShiBall(1);
                SscCalUtil.getSscCal("pl3").setGeBall(1);
            } else if (AppData.PL3_SPECIES.equalsIgnoreCase("6_2")) {// 3-组3
                baiBallView.refresh(RandomUtil.randomBall(9, 2, false, true));
                SscCalUtil.getSscCal("pl3").setBaiBall(2);
            } else if (AppData.PL3_SPECIES.equalsIgnoreCase("5_2")) { // 3-组6
                baiBallView.refresh(RandomUtil.randomBall(9, 3, false, true));
                SscCalUtil.getSscCal("pl3").setBaiBall(3);
            }
            /*
             * 注数和金额处理。
             */
            if (AppData.PL3_SPECIES.equalsIgnoreCase("6_2")) {// 组3选一注，两注四元
                // A group-three pick of 2 numbers counts as 2 bets for 4, as the comment says.
                // Every other play's pick is 1 bet for 2.
                chooseBottomView.tvLotySum.setText("2");
                chooseBottomView.tvMoneySum.setText("4");
            } else {
                chooseBottomView.tvLotySum.setText("1");
                chooseBottomView.tvMoneySum.setText("2");
            }

        }
        isFromShake = true;

    }

    /**
     * Stops if the play state says the play is stopped ("1"). If reading that state throws, the
     * exception is ignored and the bet goes ahead.
     */
    @Override
    protected void gotoBuyListPage() {
        try {
            if (mAddBonusBean.getPlayState(
                    AppData.PL3_SPECIES).mIsStop.equals("1")) {
                Tools.showToast(context, "已停售玩法不能投注");
                return;
            }
        } catch (Exception e) {
        }
        Fc3dSchema schema = new Fc3dSchema();
        schema.headballs = new TreeSet<String>();
        schema.midballs = new TreeSet<String>();
        schema.taildballs = new TreeSet<String>();
        // Each position set holds the keys of that ball view's chooseBall map. In the group plays
        // only headballs holds numbers.
        schema.headballs = getTreeSetFromChooseBall(baiBallView.chooseBall);
        schema.midballs = getTreeSetFromChooseBall(shiBallView.chooseBall);
        schema.taildballs = getTreeSetFromChooseBall(geBallView.chooseBall);
        // modifyLine is the list index of the bet being edited. It is -1 when no bet is being
        // edited, and then the new schema is appended.
        if (modifyLine != -1) {
            AppData.getPl3Schemas().set(modifyLine, schema);
        } else {
            AppData.getPl3Schemas().add(schema);
        }
        // The selection is cleared before leaving, so going back shows empty grids. The buy list
        // receives only the schemas for the current play.
        resetBallSelection();
        forwartToBuyListPageNew(pagePrefix2 + "Pl3Buy",
                DigitalCommonUtil.getFc3dOrPl3ContentAll(
                        AppData.getPl3Schemas(AppData.PL3_SPECIES)),
                "pl3", AppData.PL3_SPECIES);
    }

    /**
     * Collects the map's keys into a sorted set and ignores the values. For example keys "7", "2",
     * "5" give 2, 5, 7. Sorting is by string, which matches numeric order for single digits.
     */
    public TreeSet<String> getTreeSetFromChooseBall(Map<String, String> map) {
        TreeSet<String> treeSet = new TreeSet<String>();
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            treeSet.add(entry.getKey());
        }
        return treeSet;
    }

    /**
     * A touch anywhere while the play menu is open only closes the menu and goes no further.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dismissPopup()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void setLotteryCode() {
        lotteryCode = "pl3";
    }

    /**
     * Toggles missValueSwitch and shows or hides the miss counts to match. Tens and units follow
     * only in the direct play, since the other plays hide those rows. The view then scrolls back
     * to the top.
     */
    @Override
    protected void setMissValue() {

        if (missValueSwitch) {
            missValueSwitch = false;
            baiBallView.closeMissTimes();
            if (AppData.PL3_SPECIES.equalsIgnoreCase("3_2")) { // 3-直选

                shiBallView.closeMissTimes();
                geBallView.closeMissTimes();
            }
        } else {
            missValueSwitch = true;
            baiBallView.openMissTimes();
            if (AppData.PL3_SPECIES.equalsIgnoreCase("3_2")) { // 3-直选

                shiBallView.openMissTimes();
                geBallView.openMissTimes();
            }
        }
        svChoose.smoothScrollTo(0, 0);
    }

    @Override
    protected void initMissValue(Object msgObj) {
        DigitalLotyMissValueData kjMissValueData = (DigitalLotyMissValueData) msgObj;
        missValueMap = kjMissValueData.missValueMap;
        if (missValueMap != null) {
            baiMaxMiss = Integer.parseInt(missValueMap.get("ylone").maxIndexInMissValue) + 1;
            shiMaxMiss = Integer.parseInt(missValueMap.get("yltwo").maxIndexInMissValue) + 1;
            geMaxMiss = Integer.parseInt(missValueMap.get("ylthree").maxIndexInMissValue) + 1;
            lxMaxMiss = Integer.parseInt(missValueMap.get("lxyl").maxIndexInMissValue) + 1;
            // The hundreds grid shows "ylone" in the direct play and "lxyl" in the group plays,
            // because in the group plays it holds every chosen number. Tens and units always get
            // their own sets, and the current switch state decides whether the counts show.
            if (AppData.PL3_SPECIES.equalsIgnoreCase("3_2")) { // 3-直选
                baiBallView.refreshMissTimes(missValueMap.get("ylone").missValue,
                        baiMaxMiss, missValueSwitch);
            } else {
                baiBallView.refreshMissTimes(missValueMap.get("lxyl").missValue,
                        lxMaxMiss, missValueSwitch);
            }
            shiBallView.refreshMissTimes(missValueMap.get("yltwo").missValue,
                    shiMaxMiss, missValueSwitch);
            geBallView.refreshMissTimes(missValueMap.get("ylthree").missValue,
                    geMaxMiss, missValueSwitch);
        }
    }

    /**
     * In the non-direct plays the "more" menu drops its first image and the reorder-setting text.
     * The copies are edited, so imgOfTv and textOfTv stay unchanged for the next switch back to
     * "3_2".
     */
    public void resetBallLayout() {
        resetBallSelection();
        BetBallOnTouchCommonListener ftListener = new BetBallOnTouchCommonListener(context, "pl3",
                AppData.PL3_SPECIES,
                1, 3, chooseBottomView.tvLotySum, chooseBottomView.tvMoneySum);
        baiBallView.setOnTouchListener(ftListener);

        if (AppData.PL3_SPECIES.equals("3_2")) { // 3-直选
            topTitleLotteryView.setConfigeOfMore(imgOfTv, textOfTv,
                    childItemMoreListener);
        } else {
            List<Drawable> imgList = new ArrayList<Drawable>();
            imgList.addAll(imgOfTv);
            imgList.remove(0);
            List<String> textList = new ArrayList<String>();
            textList.addAll(textOfTv);
            textList.remove(getString(R.string.reorder_setting));
            topTitleLotteryView.setConfigeOfMore(imgList, textList,
                    childItemMoreListener);
        }
    }

    /**
     * Closes the miss display on all grids, then reloads the sets that fit the new play, with the
     * display still hidden. missValueSwitch ends false, so the next setMissValue call opens the
     * counts.
     */
    public void setMissValueAfterChangePlay() {
        baiBallView.closeMissTimes();
        shiBallView.closeMissTimes();
        geBallView.closeMissTimes();
        if (missValueMap != null) {
            if (AppData.PL3_SPECIES.equalsIgnoreCase("3_2")) {
                baiBallView.refreshMissTimes(missValueMap.get("ylone").missValue,
                        baiMaxMiss, false);
                shiBallView.refreshMissTimes(missValueMap.get("yltwo").missValue, shiMaxMiss,
                        false);
                geBallView.refreshMissTimes(missValueMap.get("ylthree").missValue, geMaxMiss,
                        false);
            } else {
                baiBallView.refreshMissTimes(missValueMap.get("lxyl").missValue, lxMaxMiss, false);
            }
        }
        missValueSwitch = false;
    }

    /**
     * Joins the set with commas in its own order. For example {"1","5","9"} gives "1,5,9", and an
     * empty set gives "".
     */
    public String getStringFromTreeSet(TreeSet<String> treeSet) {
        StringBuilder chooseBallList = new StringBuilder();
        Iterator<String> iterator = treeSet.iterator();
        while (iterator.hasNext()) {
            if (chooseBallList.length() > 0) {
                chooseBallList.append(",").append(iterator.next());
            } else {
                chooseBallList.append(iterator.next());
            }
        }
        return chooseBallList.toString();
    }

    /**
     * 小球滚动相关.计算单位置坐标
     */
    private String[] calcBallLocations(String balls) {
        String[] ballsCodes = balls.split(",");
        String[] ballsLocations = new String[ballsCodes.length];
        for (int i = 0; i < ballsCodes.length; i++) {
            int ballIndex = Integer.parseInt(ballsCodes[i]);
            TextView tvTarget = null;
            if (AppData.PL3_SPECIES.equalsIgnoreCase("3_2")) { // 3-直选
                switch (i) {
                    case 0:
                        tvTarget = (TextView) baiBallView.getChildAt(ballIndex).findViewById(
                                R.id.tv_ball);
                        break;
                    case 1:
                        tvTarget = (TextView) shiBallView.getChildAt(ballIndex).findViewById(
                                R.id.tv_ball);
                        break;
                    case 2:
                        tvTarget = (TextView) geBallView.getChildAt(ballIndex).findViewById(
                                R.id.tv_ball);
                        break;
                }
            } else if (AppData.PL3_SPECIES.equalsIgnoreCase("6_2")) {// 3-组3
                switch (i) {
                    case 0:
                        tvTarget = (TextView) baiBallView.getChildAt(ballIndex).findViewById(
                                R.id.tv_ball);
                        break;
                    case 1:
                        tvTarget = (TextView) baiBallView.getChildAt(ballIndex).findViewById(
                                R.id.tv_ball);
                        break;
                }
            } else if (AppData.PL3_SPECIES.equalsIgnoreCase("5_2")) { // 3-组6
                switch (i) {
                    case 0:
                        tvTarget = (TextView) baiBallView.getChildAt(ballIndex).findViewById(
                                R.id.tv_ball);
                        break;
                    case 1:
                        tvTarget = (TextView) baiBallView.getChildAt(ballIndex).findViewById(
                                R.id.tv_ball);
                        break;
                    case 2:
                        tvTarget = (TextView) baiBallView.getChildAt(ballIndex).findViewById(
                                R.id.tv_ball);
                        break;
                }
            }
            // The target is still null here only when the play id is unknown or the list is longer
            // than the play's case count.
            int[] location = Tools.getViewLocationOfParent(ballAnimLayout, tvTarget);
            ballsLocations[i] = location[0] + "," + location[1];
        }
        return ballsLocations;
    }

    /**
     * Undoes the locks from the shake path and applies the results drawn when the shake started.
     * The counters are set to 1 per position for "3_2", 2 for "6_2" and 3 for "5_2", matching what
     * the immediate path sets.
     */
    @Override
    protected void handleRandomAnimationCallback() {
        setAllViewclickedable();
        topTitleLotteryView.setTitleClickable(true);
        // 滚球结束后再让滚动条滚动
        setHasGestrue(true);
        svChoose.setTouchAble(true);

        if (AppData.PL3_SPECIES.equalsIgnoreCase("3_2")) { // 3-直选
            baiBallView.refresh(randomBaiResult);
            shiBallView.refresh(randomShiResult);
            geBallView.refresh(randomGeResult);

            SscCalUtil.getSscCal("pl3").setBaiBall(1);
            SscCalUtil.getSscCal("pl3").setShiBall(1);
            SscCalUtil.getSscCal("pl3").setGeBall(1);
        } else if (AppData.PL3_SPECIES.equalsIgnoreCase("6_2")) {
            baiBallView.refresh(randomBaiResult);
            SscCalUtil.getSscCal("pl3").setBaiBall(2);
        } else if (AppData.PL3_SPECIES.equalsIgnoreCase("5_2")) {
            baiBallView.refresh(randomBaiResult);
            SscCalUtil.getSscCal("pl3").setBaiBall(3);
        }
        if (AppData.PL3_SPECIES.equalsIgnoreCase("6_2")) {// 组3选一注，两注四元
            chooseBottomView.tvLotySum.setText("2");
            chooseBottomView.tvMoneySum.setText("4");
        } else {
            chooseBottomView.tvLotySum.setText("1");
            chooseBottomView.tvMoneySum.setText("2");
        }
        // 答案球入选后，隐藏滚球
        PeroidHandler.postDelayed(new Runnable() {
            public void run() {
                runBallIsRunning = false;
                ballAnimLayout.getChildAt(ballAnimLayout.getChildCount() - 1).setVisibility(
                        View.INVISIBLE);
            }
        }, 50L);
    }

    /**
     * 初始化动画的部分.
     */
    final void initRandomAnimation() {
        if (AppData.PL3_SPECIES.equalsIgnoreCase("3_2") // 3-直选
                || AppData.PL3_SPECIES.equalsIgnoreCase("5_2")) {
            digitalRandom = new DigitalRandom(context,
                    "1,2,3",
                    R.layout.random_number_item, ballAnimLayout, PeroidHandler);
        } else if (AppData.PL3_SPECIES.equalsIgnoreCase("6_2")) {
            digitalRandom = new DigitalRandom(context,
                    "1,2",
                    R.layout.random_number_item, ballAnimLayout, PeroidHandler);
        }
        ballTopOnScreen = 0;
    }

    /**
     * Passes the measured screen offset, which is still 0 if the shake path never measured it.
     */
    @Override
    protected void resetAnimationBallLocation() {
        digitalRandom.resetAnimationBallLocation(ballTopOnScreen);
    }

    /**
     * Acts only on RESULT_OK with request code 100100 and non-null data. It reads the page bean
     * from "param_page_info", adopts its lottery id and any non-empty play id, and parses its
     * codes into the stored pl3 bets.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 100100:
                        if (data != null) {
                            DigitChoosePageBean dcpBean = DigitChoosePageBean.toObject(data
                                    .getStringExtra("param_page_info"));
                            String codes = dcpBean.getCodes();
                            lotteryCode = dcpBean.getLotteryId();
                            if (!TextUtils.isEmpty(dcpBean.getPlayId())) {
                                AppData.PL3_SPECIES =
                                        dcpBean.getPlayId();
                            }
                            DigitalCommonUtil.getPl3ListFromStr(AppData.PL3_SPECIES, codes,
                                    "\\$");
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Falls back to "3_2" when either the stored or the incoming play id is empty. Any id other
     * than the three known plays is ignored.
     */
    @Override
    protected void updateCommonUiAfterGetData(DigitChoosePageBean dcpBean) {
        if (TextUtils.isEmpty(AppData.PL3_SPECIES)) {
            AppData.PL3_SPECIES = "3_2";
        }
        String playName = dcpBean.getPlayId();
        if (TextUtils.isEmpty(playName)) {
            playName = "3_2";
        }
        if (playName.equalsIgnoreCase("3_2")
                || playName.equalsIgnoreCase("6_2")
                || playName.equalsIgnoreCase("5_2")) {
            AppData.PL3_SPECIES = playName;
            // Recording the play here keeps the next onResume from rebuilding the same play state
            // again.
            lastPlayId = AppData.PL3_SPECIES;
            refreshPlayState();
            String lotteryId = dcpBean.getLotteryId();
            if ((!TextUtils.isEmpty(lotteryId))
                    && lotteryId.equalsIgnoreCase("pl3")) {
                String codes = dcpBean.getCodes();
                DigitalCommonUtil.getPl3ListFromStr(playName, codes,
                        "\\$");
                // When betIndex is not -1, one stored bet is loaded for editing. Its list index is
                // size - betIndex - 1, so betIndex counts from the end of the list. For example,
                // size 4 and betIndex 0 give modifyLine 3, the last schema.
                int size = AppData.getPl3Schemas(playName).size();
                int betIndex = dcpBean.getBetIndex();
                if (size > 0 && betIndex != -1) {
                    Fc3dSchema aSchema = new Fc3dSchema();
                    modifyLine = size - betIndex - 1;
                    aSchema = AppData.getPl3Schemas(playName).get(
                            modifyLine);
                    if (aSchema != null) {
                        if (baiBallView != null && shiBallView != null && geBallView != null) {
                            baiBallView.refresh(getStringFromTreeSet(aSchema.headballs));
                            shiBallView.refresh(getStringFromTreeSet(aSchema.midballs));
                            geBallView.refresh(getStringFromTreeSet(aSchema.taildballs));
                        }
                        if (SscCalUtil.getSscCal("pl3") == null) {
                            L.e("fc3dchoose", "福彩3D没有设置相关的计算方法");
                        } else {
                            // The counters are set from the schema's set sizes, so the bet count
                            // matches the reloaded balls. Money is the bet count times 2, for
                            // example 3 bets show 6.
                            SscCalUtil.getSscCal("pl3").setBaiBall(
                                    aSchema.headballs.size());
                            SscCalUtil.getSscCal("pl3").setShiBall(aSchema.midballs.size());
                            SscCalUtil.getSscCal("pl3").setGeBall(
                                    aSchema.taildballs.size());

                            Long setBetCount = SscCalUtil.getSscCal("pl3").getBetCount(
                                    AppData.PL3_SPECIES);
                            chooseBottomView.tvLotySum.setText(setBetCount + "");
                            chooseBottomView.tvMoneySum.setText((setBetCount.longValue()
                                    * 2L) + "");
                        }
                    }
                }
            }
        }
    }
}
