/*
 * Runs the number-picking screen for the eight play types F1, A1, R2, R3, R4, R5, B2 and B3, and
 * builds bet lines that it adds to AppData.KL10F_SCHEMALIST before opening the buy page. The
 * current play type lives in the shared static AppData.KL10F_SPECIES. Three BetBall grids hold the
 * numbers: x1stBall (01–18) for F1, x1htBall (19–20) for A1, and comBall (01–20) for every other
 * type, with one grid shown at a time. Ball touches, species switches, clears and random picks all
 * end in updateListener.updateTotal, which reads the pick counts kept by the shared Kl10fCal under
 * the key "gkl" and redraws the bet count, cost and profit tip. The period callbacks from the base
 * class fill the countdown, the miss values and the draw-history table.
 */
package com.tencent.QQLottery.kpc.kl10f.ui;

import com.tencent.QQLottery.kpc.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.QQLottery.kpc.common.adapter.BetBallAdapter;
import com.tencent.QQLottery.kpc.common.logic.CommonLogic;
import com.tencent.QQLottery.kpc.common.model.DigitalRandom;
import com.tencent.QQLottery.kpc.common.model.Kl10fSchema;
import com.tencent.QQLottery.kpc.common.ui.base.KpChooseBaseActivity;
import com.tencent.QQLottery.kpc.common.util.DigitalChooseBaseUtil;
import com.tencent.QQLottery.kpc.common.util.Kl10fCal;
import com.tencent.QQLottery.kpc.common.util.KpChooseBaseUtil;
import com.tencent.QQLottery.kpc.common.util.SscCalUtil;
import com.tencent.QQLottery.kpc.common.view.BetBall;
import com.tencent.QQLottery.kpc.common.view.ChooseBottomView;
import com.tencent.QQLottery.kpc.common.view.Kl10fBetBallOnTouchListener;
import com.tencent.QQLottery.kpc.common.view.Kl10fBetBallOnTouchListener.UpdateListener;
import com.tencent.QQLottery.kpc.common.view.KpChooseScrollView;
import com.tencent.QQLottery.model.FastLotyPeroidInfo;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.KpTools;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.RandomUtil;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Kl10fChooseActivity extends KpChooseBaseActivity {

    /**
     * Clickable bar that toggles the draw-history panel; unlike the other views it is found with
     * findViewById on the activity rather than through PluginUtils.
     */
    private LinearLayout kjBarLayout;
    /**
     * Parent for the DigitalRandom animation; selectOneLotty also measures ball positions relative
     * to it.
     */
    RelativeLayout randomContainer;
    /**
     * Grid of 01–18 used only for F1.
     */
    BetBall x1stBall;
    /**
     * Grid of 19–20 used only for A1; its children are indexed 0 and 1, so ball numbers are
     * shifted by 18 when mapped to views.
     */
    BetBall x1htBall;
    /**
     * Grid of 01–20 shared by R2, R3, R4, R5, B2 and B3.
     */
    BetBall comBall;

    /**
     * Comma-separated numbers drawn on the shake path, kept until handleRandomAnimationCallback
     * puts them into a grid and resets this to "".
     */
    private String randomResult;
    /**
     * Animation helper rebuilt by initDigitalRandom whenever the species changes, with one slot
     * per number to draw.
     */
    private DigitalRandom digitalRandom;
    /**
     * Text shown before the countdown; onGetPeroidInfo sets it, and onMsecTimeChange builds it if
     * it is still null.
     */
    private String peroidTip;
    TextView tvProfitTips;
    View profitTipsView;
    /**
     * Created in initView; gotoBuyListPage builds each bet line from a fresh Kl10fSchema and only
     * clears this one's selBalls.
     */
    private Kl10fSchema schema;
    private Button btnF1; // 前1
    private Button btnA1; // 后1

    private Button btnR2;
    private Button btnR3;
    private Button btnR4;
    private Button btnR5;
    private Button btnB2; // 不定2
    private Button btnB3; // 不定3
    private TextView tvPlayTitle;
    private TextView tvPeroidInfo;

    /**
     * Set to 1 in onResume and 3 in onStop; onPreGetPeroidInfo shows its loading toast only while
     * this is 1.
     */
    private int pageState = 0;
    boolean peroidValid = false;    // 是否已获取到有效期号
    /**
     * Text for the next loading state; onGetPeroidInfo empties it, so a later automatic refresh
     * falls back to the loading_peroid string resource.
     */
    String peroidLoadingText = "正在获取期号...";

    /**
     * Play-type popup, created the first time the title is tapped and then reused.
     */
    PopupWindow playPopup;
    /**
     * The four money fields and selectedCount are instance state written by updateTotal and
     * calcProfit, and each call overwrites them; a branch that sets only the minimum leaves the
     * maximum values from an earlier call in place.
     */
    int profitMin = 0;
    int maxWinMoney = 0;
    int minWinMoney = 0;
    int profitMax = 0;
    /**
     * Count of picked balls in the visible grid, as reported by Kl10fCal.
     */
    int selectedCount = 0;
    /**
     * Species last applied by switchSpecies; starting as "" forces the first onResume to do a full
     * switch, and onStop saves the current species so that returning with the same type keeps the
     * grids as they are.
     */
    private String lastSpecies = "";

    /**
     * Handles taps on the refresh icon and the period text: without a valid period it restarts
     * mPeroidInfoUpdate with a loading message, and otherwise it toggles the draw-history panel
     * the same way kjClickListener does.
     */
    private OnClickListener peroidClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!peroidValid) {
                peroidLoadingText = "正在获取期号...";
                mPeroidInfoUpdate.start();
            } else {
                // Calls the base-class height and scroll-position helpers before flipping
                // mKjLLVisit, which then decides between openKJ and closeKJ.
                kjtbHeightListener.getHeight();
                svChoose.getDescPosition(svChoose);
                mKjLLVisit = !mKjLLVisit;
                if (mKjLLVisit)
                    openKJ();
                else
                    closeKJ();
            }
        }
    };

    /**
     * Toggles the draw-history panel from the history area and the bar, but does nothing until a
     * valid period has arrived.
     */
    private OnClickListener kjClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (peroidValid) {
                kjtbHeightListener.getHeight();
                svChoose.getDescPosition(svChoose);
                mKjLLVisit = !mKjLLVisit;
                if (mKjLLVisit) {
                    openKJ();
                } else {
                    closeKJ();
                }
            }
        }
    };


    /**
     * Shared by all three grids' touch listeners; only updateTotal does any work, and other
     * methods in this class also call it directly after changing selections.
     */
    private UpdateListener updateListener = new UpdateListener() {

        @Override
        public void updateChooseNum(int zhushu, String number) {

        }

        @Override
        public void updateTotal() {
            // When the current species has fewer picks than its minimum (for example R3 with 2
            // balls), no has*Selection check passes and both totals drop to 0.
            if (!hasR2Selection() && !hasR3Selection() && !hasR5Selection() && !hasR4Selection() && !hasB2Selection() && !hasB3Selection() && !hasF1Selection() && !hasA1Selection()) {
                totalMoney = totalNum = 0;
            } else {
                // selectedCount comes from the Kl10fCal counter for the grid that belongs to the
                // species: x1st for F1, x1ht for A1, and the shared comBall counter otherwise.
                if (hasF1Selection()) {
                    selectedCount = ((Kl10fCal) (SscCalUtil.getSscCal("gkl"))).getX1stBallSize();
                } else if (hasA1Selection()) {
                    selectedCount = ((Kl10fCal) (SscCalUtil.getSscCal("gkl"))).getX1htBallSize();
                } else {
                    selectedCount = ((Kl10fCal) (SscCalUtil.getSscCal("gkl"))).getComBallSize();
                }
                // The bet count comes from Kl10fCal for the current species, and the cost is that
                // count times BConstants.EACH_PAY.
                totalNum = SscCalUtil.getSscCal("gkl").getBetCount(AppData.KL10F_SPECIES);
                totalMoney = totalNum * BConstants.EACH_PAY;
            }

            // A tip is built only when there is at least one bet; otherwise the tip views are
            // hidden.
            if (totalNum >= 1) {
                String tips = "";
                if (hasA1Selection()) {
                    // For A1 the shown win is selectedCount * 5, so picking both 19 and 20 gives
                    // 10 minus the cost.
                    profitMin = (int) (selectedCount * 5 - totalMoney);
                    tips = KpChooseBaseUtil.createProfitTips(selectedCount * 5, profitMin);
                } else if (hasF1Selection()) {
                    // For F1 the shown win is the fixed 25, no matter how many balls are picked.
                    profitMin = (int) (25 - totalMoney);
                    tips = KpChooseBaseUtil.createProfitTips(25, profitMin);
                } else if (hasB2Selection()) {
                    if (selectedCount == 2) {
                        minWinMoney = 31;
                        profitMin = (int) (31 - totalMoney);
                    } else if (selectedCount > 2 && selectedCount < 8) {
                        minWinMoney = 31;
                        profitMin = (int) (31 - totalMoney);
                        maxWinMoney = (selectedCount - 1) * 31;
                        profitMax = (int) (maxWinMoney - totalMoney);
                    } else if (selectedCount >= 8 && selectedCount <= 14) {
                        minWinMoney = 31;
                        profitMin = (int) (31 - totalMoney);
                        maxWinMoney = 217;
                        profitMax = (int) (maxWinMoney - totalMoney);
                    } else if (selectedCount > 14 && selectedCount < 20) {
                        minWinMoney = (8 - (20 - selectedCount) - 1) * 31;
                        profitMin = (int) (minWinMoney - totalMoney);
                        maxWinMoney = 217;
                        profitMax = (int) (maxWinMoney - totalMoney);
                    } else {
                        minWinMoney = 217;
                        profitMin = (int) (minWinMoney - totalMoney);
                    }

                    // Exactly 2 or 20 balls produce a single-value tip; counts in between produce
                    // a min–max range tip.
                    if (selectedCount == 2 || selectedCount == 20) {
                        tips = KpChooseBaseUtil.createProfitTips(minWinMoney, profitMin);
                    } else if (selectedCount > 2 && selectedCount < 20) {
                        tips = KpChooseBaseUtil.createProfitTips(profitMin, profitMax, minWinMoney, maxWinMoney);
                    }
                } else if (hasB3Selection()) {
                    // For B3 the shown win is the fixed 1300.
                    profitMin = (int) (1300 - totalMoney);
                    tips = KpChooseBaseUtil.createProfitTips(1300, profitMin);
                } else if (hasR2Selection()) {
                    // The R types go through calcProfit with per-unit prize and minimum picks of
                    // 8/2, 24/3, 80/4 and 320/5.
                    calcProfit(8, 2, selectedCount);
                    // The single-value tip is used at the minimum pick count or at 20; counts in
                    // between get a range tip.
                    if (selectedCount == 2 || selectedCount == 20) {
                        tips = KpChooseBaseUtil.createProfitTips(minWinMoney, profitMin);
                    } else if (selectedCount > 2 && selectedCount < 20) {
                        tips = KpChooseBaseUtil.createProfitTips(profitMin, profitMax, minWinMoney, maxWinMoney);
                    }
                } else if (hasR3Selection()) {
                    calcProfit(24, 3, selectedCount);
                    if (selectedCount == 3 || selectedCount == 20) {
                        tips = KpChooseBaseUtil.createProfitTips(minWinMoney, profitMin);
                    } else if (selectedCount > 3 && selectedCount < 20) {
                        tips = KpChooseBaseUtil.createProfitTips(profitMin, profitMax, minWinMoney, maxWinMoney);
                    }
                } else if (hasR4Selection()) {
                    calcProfit(80, 4, selectedCount);
                    if (selectedCount == 4 || selectedCount == 20) {
                        tips = KpChooseBaseUtil.createProfitTips(minWinMoney, profitMin);
                    } else if (selectedCount > 4 && selectedCount < 20) {
                        tips = KpChooseBaseUtil.createProfitTips(profitMin, profitMax, minWinMoney, maxWinMoney);
                    }
                } else if (hasR5Selection()) {
                    calcProfit(320, 5, selectedCount);
                    if (selectedCount == 5 || selectedCount == 20) {
                        tips = KpChooseBaseUtil.createProfitTips(minWinMoney, profitMin);
                    } else if (selectedCount > 5 && selectedCount < 20) {
                        tips = KpChooseBaseUtil.createProfitTips(profitMin, profitMax, minWinMoney, maxWinMoney);
                    }
                }
                // If no branch produced a tip, the text is not replaced and the earlier tip text
                // stays, although the views are still made visible below.
                if (Tools.checkStringValid(tips))
                    tvProfitTips.setText(tips);
                profitTipsView.setVisibility(View.VISIBLE);
                tvProfitTips.setVisibility(View.VISIBLE);
                // A red background is set each time the tip is shown because the hidden state
                // below sets the background alpha to 0.
                tvProfitTips.setBackgroundColor(getColorFromRes(R.color.kp_red));
            } else {
                profitTipsView.setVisibility(View.INVISIBLE);
                tvProfitTips.setVisibility(View.INVISIBLE);
                tvProfitTips.getBackground().setAlpha(0);
            }
            // The bottom bar is always updated, so clearing the picks shows 0 bets and 0 money.
            chooseBottomView.setZhushuAndMoney(totalNum, totalMoney);
        }
    };

    /**
     * Each play button sets modifyLine to -1 before switching, so switchSpecies does not reload
     * the line being edited into the new species' grid.
     */
    private OnClickListener actionClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.kl10f_btnF1: {
                    modifyLine = -1;
                    switchSpecies("F1");
                    break;
                }
                case R.id.kl10f_btnA1: {
                    modifyLine = -1;
                    switchSpecies("A1");
                    break;
                }
                case R.id.kl10f_btnR2: {
                    modifyLine = -1;
                    switchSpecies("R2");
                    break;
                }
                case R.id.kl10f_btnR3: {
                    modifyLine = -1;
                    switchSpecies("R3");
                    break;
                }
                case R.id.kl10f_btnR5: {
                    modifyLine = -1;
                    switchSpecies("R5");
                    break;
                }
                case R.id.kl10f_btnR4: {
                    modifyLine = -1;
                    switchSpecies("R4");
                    break;
                }
                case R.id.kl10f_btnB2: {
                    modifyLine = -1;
                    switchSpecies("B2");
                    break;
                }
                case R.id.kl10f_btnB3: {
                    modifyLine = -1;
                    switchSpecies("B3");
                    break;
                }
                case R.id.kuai3_1LL:
                    // 机选
                    isFromShake = false;
                    selectOneLotty();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Inflates the layout and wires all views in initView before getAddBonusInfo, since
     * initPlayBtnBg later reads mAddBonusBean and the buttons found there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = inflateViewFromRes(R.layout.activity_kl10f_choose_layout);
        that.setContentView(contentView);
        initView();
        getAddBonusInfo();
    }

    /**
     * Sets the title and tip text for the current species, then repaints all eight play buttons:
     * every button is reset, the current one is marked selected, and
     * KpChooseBaseUtil.setPlayTypeBg then gets the last word using mAddBonusBean.
     */
    @Override
    protected void initPlayBtnBg() {
        String playType = AppData.KL10F_SPECIES;
        DigitalChooseBaseUtil.setTitlePlayState(context, topBar, mAddBonusBean, playType);
        // This chain compares case-insensitively, while the background chain below uses exact
        // equals, so a lower-case species string would set the title but mark no button.
        if (playType.equalsIgnoreCase("R2"))
            DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, R.string.kl10f_fushi_yixing, R.string.kl10f_fushi_yixing_tips, tvPlayTitle, playType);
        else if (playType.equalsIgnoreCase("R3"))
            DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, R.string.kl10f_fushi_erxing, R.string.kl10f_fushi_erxing_tips, tvPlayTitle, playType);
        else if (playType.equalsIgnoreCase("R4"))
            DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, R.string.kl10f_fushi_sixing, R.string.kl10f_fushi_sixing_tips, tvPlayTitle, playType);
        else if (playType.equalsIgnoreCase("R5"))
            DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, R.string.kl10f_fushi_wuxing, R.string.kl10f_fushi_wuxing_tips, tvPlayTitle, playType);
        else if (playType.equalsIgnoreCase("F1"))
            DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, R.string.kl10f_qian_yi, R.string.kl10f_qian_yi_tips, tvPlayTitle, playType);
        else if (playType.equalsIgnoreCase("A1"))
            DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, R.string.kl10f_hou_yi, R.string.kl10f_hou_yi_tips, tvPlayTitle, playType);
        else if (playType.equalsIgnoreCase("B2"))
            DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, R.string.kl10f_buding_erxing, R.string.kl10f_buding_erxing_tips, tvPlayTitle, playType);
        else if (playType.equalsIgnoreCase("B3"))
            DigitalChooseBaseUtil.setPlayTitleAndTips(context, topBar, mAddBonusBean, R.string.kl10f_buding_sanxing, R.string.kl10f_buding_sanxing_tips, tvPlayTitle, playType);

        // Resetting every button first makes sure only the current species stays marked after a
        // switch.
        btnF1.setBackgroundDrawable(getDrawableFromRes(R.drawable.bg_game_btn_hou));
        btnA1.setBackgroundDrawable(getDrawableFromRes(R.drawable.bg_game_btn_hou));
        btnR2.setBackgroundDrawable(getDrawableFromRes(R.drawable.bg_game_btn_hou));
        btnR3.setBackgroundDrawable(getDrawableFromRes(R.drawable.bg_game_btn_hou));
        btnR4.setBackgroundDrawable(getDrawableFromRes(R.drawable.bg_game_btn_hou));
        btnR5.setBackgroundDrawable(getDrawableFromRes(R.drawable.bg_game_btn_hou));
        btnB2.setBackgroundDrawable(getDrawableFromRes(R.drawable.bg_game_btn_hou));
        btnB3.setBackgroundDrawable(getDrawableFromRes(R.drawable.bg_game_btn_hou));

        if ("F1".equals(playType)) {
            btnF1.setBackgroundDrawable(getDrawableFromRes(R.drawable.bg_game_btn_selected_num));
        } else if ("A1".equals(playType)) {
            btnA1.setBackgroundDrawable(getDrawableFromRes(R.drawable.bg_game_btn_selected_num));
        } else if ("R2".equals(playType)) {
            btnR2.setBackgroundDrawable(getDrawableFromRes(R.drawable.bg_game_btn_selected_num));
        } else if ("R3".equals(playType)) {
            btnR3.setBackgroundDrawable(getDrawableFromRes(R.drawable.bg_game_btn_selected_num));
        } else if ("R4".equals(playType)) {
            btnR4.setBackgroundDrawable(getDrawableFromRes(R.drawable.bg_game_btn_selected_num));
        } else if ("R5".equals(playType)) {
            btnR5.setBackgroundDrawable(getDrawableFromRes(R.drawable.bg_game_btn_selected_num));
        } else if ("B2".equals(playType)) {
            btnB2.setBackgroundDrawable(getDrawableFromRes(R.drawable.bg_game_btn_selected_num));
        } else if ("B3".equals(playType)) {
            btnB3.setBackgroundDrawable(getDrawableFromRes(R.drawable.bg_game_btn_selected_num));
        }
        // Runs after the plain selected/unselected drawables, so any background it applies
        // replaces them.
        KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, btnF1, "F1", playType);
        KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, btnA1, "A1", playType);
        KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, btnR2, "R2", playType);
        KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, btnR3, "R3", playType);
        KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, btnR4, "R4", playType);
        KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, btnR5, "R5", playType);
        KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, btnB2, "B2", playType);
        KpChooseBaseUtil.setPlayTypeBg(context, mAddBonusBean, btnB3, "B3", playType);
    }

    /**
     * Each resume marks the page active, shows or hides the cart button by list size, and sets
     * modifyLine to -1 before getIntentData; switchSpecies then applies the species and, when
     * modifyLine is not -1, loads modifySchema into the grid.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageState = 1;
        updateLotteryRightVisibility();
        modifyLine = -1;
        getIntentData();
        switchSpecies(AppData.KL10F_SPECIES);
    }

    @Override
    protected void onStop() {
        // Saving the species here means that on return, if AppData.KL10F_SPECIES is unchanged,
        // switchSpecies skips the clear and only refreshes totals and any edit prefill.
        pageState = 3;
        lastSpecies = AppData.KL10F_SPECIES;
        super.onStop();
    }

    /**
     * Finds and wires the views; SscCalUtil.init must run before any grid touch or
     * clearBallSelection reaches the "gkl" calculator, and randomContainer must be set before
     * initDigitalRandom uses it.
     */
    public void initView() {
        super.initView(R.string.gd11x5_play_rx5);
        DigitalChooseBaseUtil.showShakeTips(context);
        svChoose = (KpChooseScrollView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.main_sv);
        svChoose.setKJTBHeightListener(kjtbHeightListener);
        // The popup layout is inflated once here, and the eight play buttons are looked up inside
        // it rather than in contentView.
        llPlayPopLayout = (LinearLayout) PluginUtils.inflateViewFromRes(context, R.layout.playtake_popup_window);

        topBar.setTitleClick(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first tap creates the popup and shows it under the top bar; a tap while it
                // is showing only closes it.
                if (null == playPopup) {
                    playPopup = new PopupWindow(llPlayPopLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else if (playPopup.isShowing()) {
                    dismissPopup();
                    return;
                }
                playPopup.showAsDropDown(topBar, 0, 0);
            }
        });
        topBar.setLotteryRightClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the cart from the top bar drops any edit in progress and the current
                // picks before forwarding the full list.
                modifyLine = -1;
                clearBallSelection();
                KpChooseBaseUtil.forwardToBuyPageForResult(context, "Kl10fChoose_Kl10fBuy", AppData.KL10F_SCHEMALIST,
                        AppData.KL10F_SPECIES, "gkl");
            }
        });
        // Run here and again on every resume, so the cart button follows the list size after the
        // buy page returns.
        updateLotteryRightVisibility();
        mFreshPeroidInfo = (ImageView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.fresh_peroid_info_id);
        tvPeroidInfo = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.tvPeroid);
        mKJHMLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.kj_hist);
        mKJHMConLL = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.ll);
        randomContainer = (RelativeLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.kl10f_random_container);

        mFreshPeroidInfo.setOnClickListener(peroidClickListener);
        tvPeroidInfo.setOnClickListener(peroidClickListener);
        mKJHMLayout.setOnClickListener(kjClickListener);

        chooseBottomView = (ChooseBottomView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.bottom_view);
        chooseBottomView.bindLinearLayout();

        // Submit works in two ways: with an empty grid for the current species it makes a random
        // pick instead, and with any picks it either proceeds to the checks or shows the
        // minimum-count message.
        chooseBottomView.btnSubmit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                StatService.trackCustomEvent(context, "choose_add", new String[]{lotteryCode});
                boolean showRandTips = true;
                // 未选号时直接机选
                if (isR2() || isR3() || isR4() || isR5() || isB2() || isB3()) {
                    if (comBall.chooseBall.size() > 0)
                        showRandTips = false;
                } else if (isF1()) {
                    if (x1stBall.chooseBall.size() > 0)
                        showRandTips = false;
                } else if (isA1()) {
                    if (x1htBall.chooseBall.size() > 0)
                        showRandTips = false;
                } else {
                    showRandTips = false;
                }
                if (showRandTips) {
                    isFromShake = false;
                    selectOneLotty();
                } else {
                    // Picks below the species minimum (for example one ball in R2) land in
                    // displayCheckErrorInfo rather than the buy checks.
                    if (hasR2Selection() || hasR3Selection() || hasR5Selection() || hasA1Selection()
                            || hasR4Selection() || hasF1Selection() || hasB2Selection() || hasB3Selection()) {
                        CheckAndGotoBuyListPage(AppData.KL10F_SCHEMALIST);
                    } else {
                        displayCheckErrorInfo();
                    }
                }
            }
        });

        chooseBottomView.tvClearChooseNum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearBallSelection();
            }
        });

        tvProfitTips = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.profit_tips);
        profitTipsView = PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.profitTipsView);
        tvRand = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.kuai3_1LL);
        tvRand.setOnClickListener(actionClickListener);

        // Initialises the calculators that SscCalUtil.getSscCal("gkl") returns to every method
        // here.
        SscCalUtil.init();
        x1stBall = (BetBall) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.ball_0);
        // Each grid gets its own adapter with its number list and its own
        // Kl10fBetBallOnTouchListener that reports back to updateListener.
        BetBallAdapter ballAdapter = new BetBallAdapter(context,
                "01,02,03,04,05,06,07,08,09,10,11,12,13,14,15,16,17,18"
                , "", 1, R.layout.ball_view_layout_red, true);
        x1stBall.setAdapter(ballAdapter);
        Kl10fBetBallOnTouchListener ballTouchListener = new Kl10fBetBallOnTouchListener(that, "gkl", "F1", 1, 2, updateListener);
        x1stBall.setOnTouchListener(ballTouchListener);
        HashMap<String, String> ll = new HashMap<String, String>();
        // Each grid starts with an empty map of preselected values.
        x1stBall.init(ll);

        x1htBall = (BetBall) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.ball_1);
        ballAdapter = new BetBallAdapter(context, "19,20", "", 1, R.layout.ball_view_layout_red, true);
        x1htBall.setAdapter(ballAdapter);
        ballTouchListener = new Kl10fBetBallOnTouchListener(that, "gkl", "A1", 1, 3, updateListener);
        x1htBall.setOnTouchListener(ballTouchListener);
        ll = new HashMap<String, String>();
        x1htBall.init(ll);

        comBall = (BetBall) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.ball_2);
        ballAdapter = new BetBallAdapter(context, "01,02,03,04,05,06,07,08,09,10,11,12,13,14,15,16,17,18,19,20"
                , "", 1, R.layout.ball_view_layout_red, true);
        comBall.setAdapter(ballAdapter);
        ballTouchListener = new Kl10fBetBallOnTouchListener(that, "gkl", "R5", 1, 1, updateListener);
        comBall.setOnTouchListener(ballTouchListener);
        ll = new HashMap<String, String>();
        comBall.init(ll);

        schema = new Kl10fSchema();
        // Each play button is tagged with its species code and shares actionClickListener, which
        // switches on the view id.
        btnF1 = (Button) PluginUtils.findViewInViewPlugin(context, llPlayPopLayout, R.id.kl10f_btnF1);
        btnF1.setTag("F1");
        btnF1.setOnClickListener(actionClickListener);
        btnA1 = (Button) PluginUtils.findViewInViewPlugin(context, llPlayPopLayout, R.id.kl10f_btnA1);
        btnA1.setTag("A1");
        btnA1.setOnClickListener(actionClickListener);
        btnR2 = (Button) PluginUtils.findViewInViewPlugin(context, llPlayPopLayout, R.id.kl10f_btnR2);
        btnR2.setTag("R2");
        btnR2.setOnClickListener(actionClickListener);
        btnR3 = (Button) PluginUtils.findViewInViewPlugin(context, llPlayPopLayout, R.id.kl10f_btnR3);
        btnR3.setTag("R3");
        btnR3.setOnClickListener(actionClickListener);
        btnR4 = (Button) PluginUtils.findViewInViewPlugin(context, llPlayPopLayout, R.id.kl10f_btnR4);
        btnR4.setTag("R4");
        btnR4.setOnClickListener(actionClickListener);
        btnR5 = (Button) PluginUtils.findViewInViewPlugin(context, llPlayPopLayout, R.id.kl10f_btnR5);
        btnR5.setTag("R5");
        btnR5.setOnClickListener(actionClickListener);
        btnB2 = (Button) PluginUtils.findViewInViewPlugin(context, llPlayPopLayout, R.id.kl10f_btnB2);
        btnB2.setTag("B2");
        btnB2.setOnClickListener(actionClickListener);
        btnB3 = (Button) PluginUtils.findViewInViewPlugin(context, llPlayPopLayout, R.id.kl10f_btnB3);
        btnB3.setTag("B3");
        btnB3.setOnClickListener(actionClickListener);
        tvPlayTitle = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.selbar);
        // Builds the animation helper for whatever species is current at creation time;
        // switchSpecies rebuilds it on every change.
        initDigitalRandom();

        kjBarLayout = (LinearLayout) findViewById(R.id.kj_bar);
        kjBarLayout.setOnClickListener(kjClickListener);
    }

    /**
     * Returns true only when it actually closed a showing popup; dispatchTouchEvent uses that
     * result to swallow the touch.
     */
    final boolean dismissPopup() {
        boolean dismisss = false;
        if (null != playPopup && playPopup.isShowing()) {
            playPopup.dismiss();
            dismisss = true;
        }
        return dismisss;
    }

    /**
     * 计算最少、最多中奖金额及对应盈利
     *
     * @param wzj     1组奖金 正好中奖
     * @param wszd    满足单式号码个数
     * @param current 选到的个数;
     */
    final void calcProfit(int wzj, int wszd, int current) {
        // Only pick minimums below 8 are handled, and every caller passes 2 to 5; updateTotal
        // calls this only after the matching has*Selection check has passed. With R3 (wzj 24, wszd
        // 3): 3 balls gives min 24; 5 balls gives max totalNum*24, so 240 if totalNum is 10; 8–15
        // balls give max C(8,3)*24 = 1344; 17 balls gives min C(5,3)*24 = 240; 20 balls gives min
        // 1344.
        if (wszd < 8) {
            // At exactly the minimum pick count only the minimum is set, and the maximum fields
            // keep whatever the last call left there.
            if (current == wszd) {
                minWinMoney = wzj;
                profitMin = (int) (wzj - totalMoney);
            } else if (current < 8) {
                minWinMoney = wzj;
                profitMin = (int) (wzj - totalMoney);
                maxWinMoney = (int) (totalNum * wzj);
                profitMax = (int) (maxWinMoney - totalMoney);
            } else if (current >= 8 && current <= 20 - (8 - wszd)) {
                //-- 全中，注数=组合数
                minWinMoney = wzj;
                profitMin = (int) (wzj - totalMoney);
                maxWinMoney = CommonLogic.combination(8, wszd) * wzj;
                profitMax = (int) (maxWinMoney - totalMoney);
            } else if (current > 20 - (8 - wszd) && current < 20) {
                // Above 20-(8-wszd) picks the minimum grows with the count; for R2 at 19 balls it
                // is C(7,2)*8 = 168.
                minWinMoney = CommonLogic.combination(8 - (20 - current), wszd) * wzj;
                profitMin = (int) (minWinMoney - totalMoney);
                maxWinMoney = CommonLogic.combination(8, wszd) * wzj;
                profitMax = (int) (maxWinMoney - totalMoney);
            } else { // current = 20 全中
                minWinMoney = CommonLogic.combination(8, wszd) * wzj;
                profitMin = (int) (minWinMoney - totalMoney);
            }
        }
    }

    @Override
    protected void onPreGetPeroidInfo() {
        super.onPreGetPeroidInfo();
        // An empty string means no explicit text was requested, so the loading_peroid resource is
        // used.
        peroidLoadingText = peroidLoadingText.length() == 0 ? getStringFromRes(R.string.loading_peroid) : peroidLoadingText;
        tvPeroidInfo.setText(peroidLoadingText);
        mFreshPeroidInfo.setVisibility(View.GONE);
        if (pageState == 1 && !isFirstGetPeroid)
            Tools.showToast(context, getStringFromRes(R.string.loading_peroid));
    }

    /**
     * On a valid period it builds the countdown prefix, shows the refresh icon, announces a period
     * change, marks the period valid, and redraws the miss values and history; on failure it shows
     * the error text and warning icon and toasts the server message if there is one.
     */
    @Override
    protected void onGetPeroidInfo(FastLotyPeroidInfo peroidInfo) {
        if (FastLotyPeroidInfo.checkValid(peroidInfo)) {
            // The prefix uses the period number from its fifth character on; for example, a
            // seven-character number yields its last three characters.
            if (peroidInfo.qihao.length() > 4)
                peroidTip = "距第" + peroidInfo.qihao.substring(4) + "期投注截止：";
            else
                peroidTip = "期号错误";
            mFreshPeroidInfo.setImageDrawable(getResources().getDrawable(R.drawable.kl10f_fresh));
            mFreshPeroidInfo.setVisibility(View.VISIBLE);
            // The toast appears only when an earlier period was known and the new number differs,
            // so the first load stays silent.
            if (Tools.checkStringValid(prev_qihao) && !prev_qihao.equalsIgnoreCase(peroidInfo.qihao)) {
                Tools.showToast(context, "已更新期号");
            }
            prev_qihao = peroidInfo.qihao;
            isFirstGetPeroid = false;
            peroidValid = true;
            refreshMissValue(peroidInfo);
            setKJHMTable(peroidInfo, "");
        } else {
            peroidValid = false;
            tvPeroidInfo.setText(R.string.peroid_error_tips);
            mFreshPeroidInfo.setVisibility(View.VISIBLE);
            mFreshPeroidInfo.setImageDrawable(getResources().getDrawable(R.drawable.warn_alert));
            if (null != peroidInfo && null != peroidInfo.response)
                Tools.showToast(context, peroidInfo.response.msg);
        }
        // Always cleared, so later automatic refreshes show the resource text unless a tap sets
        // new text first.
        peroidLoadingText = "";
    }

    /**
     * Called on each countdown tick; it fills the prefix if no period result has set it, and
     * updates the text only while time remains.
     */
    @Override
    protected void onMsecTimeChange(int msecTime, int peroidIndex) {
        if (null == peroidTip) {
            FastLotyPeroidInfo peroidInfo = mPeroidInfoUpdate.getFastLotyPeroidInfo();
            if (!FastLotyPeroidInfo.checkValid(peroidInfo))
                return;
            // Unlike onGetPeroidInfo, this path does not check that the period number is longer
            // than 4 before cutting it.
            peroidTip = "距第" + peroidInfo.qihao.substring(4) + "期投注截止：";
        }
        if (msecTime > 0) {
            tvPeroidInfo.setTextColor(getColorFromRes(R.color.kp_body_txt));
            SpannableStringBuilder ssb = new SpannableStringBuilder(peroidTip);
            ssb.append(KpChooseBaseUtil.formatTime(context, msecTime, peroidIndex));
            tvPeroidInfo.setText(ssb);
        }
    }

    @Override
    protected void onGetMissingValue(FastLotyPeroidInfo peroidInfo) {
        refreshMissValue(peroidInfo);
        setKJHMTable(peroidInfo, "");
    }

    /**
     * Loads the miss values into whichever grid the species uses, with sizes 18, 2 or 20 matching
     * the grid's ball count.
     */
    private void refreshMissValue(FastLotyPeroidInfo peroidInfo) {
        if (isF1()) {
            KpChooseBaseUtil.setMissValue(getX1stYl(peroidInfo), x1stBall, 18);
        } else if (isA1()) {
            KpChooseBaseUtil.setMissValue(getX1htYl(peroidInfo), x1htBall, 2);
        } else {
            KpChooseBaseUtil.setMissValue(getRxYl(peroidInfo), comBall, 20);
        }
    }

    /**
     * All six comBall species show the same data: the "1" object under the "R2" key; it returns
     * null when that key or peroidInfo is missing.
     */
    public JSONObject getRxYl(FastLotyPeroidInfo peroidInfo) {
        if (null != peroidInfo && null != peroidInfo.missValue && peroidInfo.missValue.has("R2")) {
            return peroidInfo.missValue.optJSONObject("R2").optJSONObject("1");
        }
        return null;
    }

    public JSONObject getX1stYl(FastLotyPeroidInfo peroidInfo) {
        if (null != peroidInfo && null != peroidInfo.missValue && peroidInfo.missValue.has("F1")) {
            return peroidInfo.missValue.optJSONObject("F1").optJSONObject("1");
        }
        return null;
    }

    /**
     * Rebuilds the A1 data so the two-ball grid can use keys "1" and "2": values stored under "19"
     * and "20" are copied to "1" and "2", and max is lowered by 18. A JSONException is ignored,
     * which returns whatever was filled so far.
     */
    public JSONObject getX1htYl(FastLotyPeroidInfo peroidInfo) {
        if (null != peroidInfo && null != peroidInfo.missValue && peroidInfo.missValue.has("A1")) {
            JSONObject jo = new JSONObject();
            JSONObject data = new JSONObject();
            JSONObject jox = peroidInfo.missValue.optJSONObject("A1").optJSONObject("1");
            try {
                data.put("1", jox.optJSONObject("data").optInt("19"));
                data.put("2", jox.optJSONObject("data").optInt("20"));
                jo.put("data", data);
                jo.put("max", jox.optInt("max") - 18);
            } catch (JSONException e) {
            }
            return jo;
        }
        return null;
    }

    /**
     * Rebuilds the history table from peroidInfo.kjList, walking the array from last to first;
     * startId is not read.
     */
    @Override
    protected void setKJHMTable(FastLotyPeroidInfo peroidInfo, String startId) {
        if (peroidInfo != null && null != peroidInfo.kjList) {
            JSONArray jsonArray = peroidInfo.kjList;
            // 先移除之前的，再添加获取到的新值，避免显示重复的值
            mKJHMConLL.removeAllViews();
            int size = jsonArray.length();
            for (int i = size - 1, n = 0; i >= 0; i--) {
                JSONObject jsonObj = null;
                try {
                    jsonObj = jsonArray.getJSONObject(i);
                } catch (Exception e) {
                }
                if (jsonObj != null) {
                    LinearLayout lay = (LinearLayout) PluginUtils.inflateViewFromRes(context, R.layout.kl10f_kjggdd_lay);
                    TextView qihaoTV = (TextView) PluginUtils.findViewInViewPlugin(context, lay, R.id.qihao_tv);
                    qihaoTV.setTextColor(getColorFromRes(R.color.kp_body_txt));
                    SpannableStringBuilder qihaoSpan = new SpannableStringBuilder();
                    String qihao = jsonObj.optString("kj_qihao");
                    // Only the last three characters of the period number are shown, followed by
                    // the period suffix.
                    qihaoSpan.append(qihao.substring(qihao.length() - 3) + "期  ");
                    qihaoTV.setText(qihaoSpan.toString().trim());
                    TextView haomaTV = (TextView) PluginUtils.findViewInViewPlugin(context, lay, R.id.ggdd_haoma);
                    // The length up to this point marks where the numbers start, so the colour
                    // span and the subSequence below cover only the drawn numbers.
                    int qihaoLen = qihaoSpan.length();

                    // Commas between the drawn numbers become three spaces for display.
                    qihaoSpan.append(jsonObj.optString("kj_haoma").replaceAll(",", "   "));
                    qihaoSpan.setSpan(new ForegroundColorSpan(getColorFromRes(R.color.kp_highlight_txt)), qihaoLen,
                            qihaoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    haomaTV.setText(qihaoSpan.subSequence(qihaoLen, qihaoSpan.length()));
                    // n counts only rows actually added, so skipped bad entries do not break the
                    // alternating background.
                    ++n;
                    if (n % 2 == 0)
                        lay.setBackgroundColor(getColorFromRes(R.color.kp_hist_gap_bg));
                    else
                        lay.setBackgroundColor(getColorFromRes(R.color.kp_history_bg));
                    mKJHMConLL.addView(lay);
                }
            }
        }
    }

    /**
     * Does the full switch only when the species differs from lastSpecies: it clears the picks,
     * stores the new species, shows the right grid, loads its miss values and highlights its
     * button. Closing the popup, loading an edited line and recomputing totals run on every call.
     */
    private void switchSpecies(String playType) {
        if (!lastSpecies.equalsIgnoreCase(playType)) {
            lastSpecies = playType;
            // The clear comes before AppData.KL10F_SPECIES changes, so updateTotal inside it still
            // runs with the old species.
            clearBallSelection();
            // Must be set before highlightPlayButton, because initPlayBtnBg reads this field to
            // choose the title and marked button.
            AppData.KL10F_SPECIES = playType;
            JSONObject kl10fSmallJo = new JSONObject();
            // comBall is the default; only A1 and F1 hide it and show their own grid.
            comBall.setVisibility(View.VISIBLE);
            x1stBall.setVisibility(View.GONE);
            x1htBall.setVisibility(View.GONE);
            if (playType.equals("R2")) {
                highlightPlayButton(btnR2);
                kl10fSmallJo = getRxYl(mPeroidInfoUpdate.getMissValue());
                KpChooseBaseUtil.setMissValue(kl10fSmallJo, comBall, 20);
            } else if (playType.equalsIgnoreCase("R3")) {
                highlightPlayButton(btnR3);
                kl10fSmallJo = getRxYl(mPeroidInfoUpdate.getMissValue());
                KpChooseBaseUtil.setMissValue(kl10fSmallJo, comBall, 20);
            } else if (playType.equalsIgnoreCase("R5")) {
                highlightPlayButton(btnR5);
                kl10fSmallJo = getRxYl(mPeroidInfoUpdate.getMissValue());
                KpChooseBaseUtil.setMissValue(kl10fSmallJo, comBall, 20);
            } else if (playType.equals("R4")) {
                highlightPlayButton(btnR4);
                kl10fSmallJo = getRxYl(mPeroidInfoUpdate.getMissValue());
                KpChooseBaseUtil.setMissValue(kl10fSmallJo, comBall, 20);
            } else if (playType.equalsIgnoreCase("A1")) {
                highlightPlayButton(btnA1);
                comBall.setVisibility(View.GONE);
                x1htBall.setVisibility(View.VISIBLE);
                kl10fSmallJo = getX1htYl(mPeroidInfoUpdate.getMissValue());
                KpChooseBaseUtil.setMissValue(kl10fSmallJo, x1htBall, 2);
            } else if (playType.equalsIgnoreCase("F1")) {
                highlightPlayButton(btnF1);
                comBall.setVisibility(View.GONE);
                x1stBall.setVisibility(View.VISIBLE);
                kl10fSmallJo = getX1stYl(mPeroidInfoUpdate.getMissValue());
                KpChooseBaseUtil.setMissValue(kl10fSmallJo, x1stBall, 18);
            } else if (playType.equalsIgnoreCase("B2")) {
                highlightPlayButton(btnB2);
                kl10fSmallJo = getRxYl(mPeroidInfoUpdate.getMissValue());
                KpChooseBaseUtil.setMissValue(kl10fSmallJo, comBall, 20);
            } else if (playType.equalsIgnoreCase("B3")) {
                highlightPlayButton(btnB3);
                kl10fSmallJo = getRxYl(mPeroidInfoUpdate.getMissValue());
                KpChooseBaseUtil.setMissValue(kl10fSmallJo, comBall, 20);
            }
            // Rebuilt after the species is stored so the animation gets the right number of slots.
            initDigitalRandom();
        }
        dismissPopup();
        // In edit mode the stored line's codes are loaded into the grid, and the grid's counter is
        // set to the number of comma-separated codes, so "01,05,09" gives 3.
        if (modifyLine != -1 && !TextUtils.isEmpty(modifySchema)) { // 修改
            String codesStr = KpTools.getCodes(modifySchema);
            String codes = KpTools.getCodes(modifySchema);
            String[] codesArray = codes.split(",");
            if (isR2() || isR3() || isR4() || isR5() || isB2() || isB3()) {
                comBall.refresh(codesStr);
                ((Kl10fCal) SscCalUtil.getSscCal("gkl")).setComBallSize(codesArray.length);
            } else if (isA1()) {
                x1htBall.refresh(codesStr);
                ((Kl10fCal) SscCalUtil.getSscCal("gkl")).setX1htBallSize(codesArray.length);
            } else if (isF1()) {
                x1stBall.refresh(codesStr);
                ((Kl10fCal) SscCalUtil.getSscCal("gkl")).setX1stBallSize(codesArray.length);
            }
        }
        // Runs on every call, including when the species did not change, so resume and edit
        // prefill always refresh the totals.
        updateListener.updateTotal();
    }

    /**
     * Empties all three grids and resets all three Kl10fCal counters; the grids are refreshed only
     * if all exist, and totals are recomputed only when the calculator is present.
     */
    final void clearBallSelection() {
        if (null != x1htBall && null != x1stBall && null != comBall) {
            x1stBall.refresh("");
            x1htBall.refresh("");
            comBall.refresh("");
        }
        if (SscCalUtil.getSscCal("gkl") != null) {
            ((Kl10fCal) SscCalUtil.getSscCal("gkl")).setComBallSize(0);
            ((Kl10fCal) SscCalUtil.getSscCal("gkl")).setX1stBallSize(0);
            ((Kl10fCal) SscCalUtil.getSscCal("gkl")).setX1htBallSize(0);
            updateListener.updateTotal();
        }
    }

    private void updateLotteryRightVisibility() {
        // The cart button is shown only while at least one bet line is stored.
        int visibility = AppData.KL10F_SCHEMALIST.size() > 0 ? View.VISIBLE : View.GONE;
        topBar.setLotteryRightVisibility(visibility);
    }

    /**
     * Gives the chosen button the highlight text colour and the rest normal colour, then redraws
     * titles and backgrounds via initPlayBtnBg.
     */
    private void highlightPlayButton(Button playButton) {
        btnA1.setTextColor(getColorFromRes(R.color.kp_body_txt));
        btnF1.setTextColor(getColorFromRes(R.color.kp_body_txt));
        btnR2.setTextColor(getColorFromRes(R.color.kp_body_txt));
        btnR3.setTextColor(getColorFromRes(R.color.kp_body_txt));
        btnR4.setTextColor(getColorFromRes(R.color.kp_body_txt));
        btnR5.setTextColor(getColorFromRes(R.color.kp_body_txt));
        btnB2.setTextColor(getColorFromRes(R.color.kp_body_txt));
        btnB3.setTextColor(getColorFromRes(R.color.kp_body_txt));

        playButton.setTextColor(getColorFromRes(R.color.kp_highlight_txt));
        initPlayBtnBg();
    }

    /**
     * 判断当前选号是否可以投注
     */

    protected void CheckAndGotoBuyListPage(ArrayList<?> tmp) {
        // 判断当前期号是否有效
        if (!FastLotyPeroidInfo.checkValid(mPeroidInfoUpdate.getFastLotyPeroidInfo())) {
            Tools.showToast(context, "未获取彩票期号");
            return;
        }

        // New lines are refused once the list holds 248, but replacing an existing line
        // (modifyLine not -1) is still allowed.
        if (modifyLine == -1 && KpTools.getSize(AppData.KL10F_SCHEMALIST) >= 248) {
            Tools.showToast(context, "主人，投注号码最多248行哦~");
            return;
        }
        try {
            // A stopped play type blocks the bet; any exception while reading the play state is
            // ignored and the checks continue.
            String playType = mAddBonusBean.getPlayState(AppData.KL10F_SPECIES).mIsStop;
            if (playType.equals("1")) {
                Tools.showToast(context, "已停售玩法不能投注");
                return;
            }
        } catch (Exception e) {
        }

        // Caps per species: R2 above 224 money, R3 above 1344 money, R4 above 17 balls, F1 above
        // 12, B2 above 15 and B3 above 16 open the limit dialog; R5 and A1 have no cap here.
        if (isR2() && totalMoney > 224) {
            showLottyMoneyMostDialog();
        } else if (isR3() && totalMoney > 1344) {
            showLottyMoneyMostDialog();
        } else if (isR4() && comBall.chooseBall.size() > 17) {
            showLottyMoneyMostDialog();
        } else if (isF1() && x1stBall.chooseBall.size() > 12) {
            showLottyMoneyMostDialog();
        } else if (isB2() && comBall.chooseBall.size() > 15) {
            showLottyMoneyMostDialog();
        } else if (isB3() && comBall.chooseBall.size() > 16) {
            showLottyMoneyMostDialog();
        } else
            gotoBuyListPage();

    }

    protected View getTouchBall(View child, MotionEvent event) {
        return null;
    }

    /**
     * Every ball uses the same red hint drawable.
     */
    protected int getPopWindowBkgResId(View child) {
        return R.drawable.red_ball_hint;
    }

    /**
     * Has two paths chosen by isFromShake. The shake path draws numbers, finds where those balls
     * sit on screen, and runs an animation whose callback fills the grid. The other path fills the
     * grid at once. isFromShake is then set back to true, so only a caller that clears it first
     * gets the immediate path.
     */
    @Override
    protected void selectOneLotty() {
        if (isFromShake) {  // 摇一摇
            dismissPopup();
            // Views are disabled before the running check, and handleRandomAnimationCallback
            // enables them again after the animation.
            setAllViewclickedUnable();
            // runBallIsRunning stops a second shake from starting a new draw while an animation is
            // running; the delayed task in handleRandomAnimationCallback clears it.
            if (!runBallIsRunning) {
                runBallIsRunning = true;
                StatService.trackCustomEvent(this.context, "shake_cool", new String[]{lotteryCode});
                clearBallSelection();
                if (isF1()) {
                    randomResult = RandomUtil.randomBall(18, 1, true, false);
                } else if (isB2() || isR2()) {
                    randomResult = RandomUtil.randomBall(20, 2, true, false);
                } else if (isR3() || isB3()) {
                    randomResult = RandomUtil.randomBall(20, 3, true, false);
                } else if (isR4()) {
                    randomResult = RandomUtil.randomBall(20, 4, true, false);
                } else if (isR5()) {
                    randomResult = RandomUtil.randomBall(20, 5, true, false);
                } else if (isA1()) {
                    // A1 draws 1 or 2 and adds 18, so it always lands on 19 or 20.
                    int r = Integer.valueOf(RandomUtil.randomBall(2, 1, true, false));
                    randomResult = Integer.toString(r + 18);
                }

                if (Tools.checkStringValid(randomResult)) {
                    digitalRandom.refreshCommonBallContent(randomResult);
                    String[] randoms = randomResult.split(",");
                    String[] locations = new String[randoms.length];
                    for (int i = 0; i < randoms.length; i++) {
                        TextView textView;
                        // Ball number minus 1 gives the child index; A1 subtracts 18 more, so "20"
                        // becomes index 19 - 18 = 1 in x1htBall.
                        int index = Integer.parseInt(randoms[i]) - 1;
                        if ("R2".equalsIgnoreCase(AppData.KL10F_SPECIES)
                                || "R3".equalsIgnoreCase(AppData.KL10F_SPECIES)
                                || "R4".equalsIgnoreCase(AppData.KL10F_SPECIES)
                                || "R5".equalsIgnoreCase(AppData.KL10F_SPECIES)
                                || "B2".equalsIgnoreCase(AppData.KL10F_SPECIES)
                                || "B3".equalsIgnoreCase(AppData.KL10F_SPECIES)) {
                            textView = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) comBall.getChildAt(index), R.id.view_id);
                        } else if ("A1".equalsIgnoreCase(AppData.KL10F_SPECIES)) {
                            textView = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) x1htBall.getChildAt(index - 18), R.id.view_id);
                        } else if ("F1".equalsIgnoreCase(AppData.KL10F_SPECIES)) {
                            textView = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) x1stBall.getChildAt(index), R.id.view_id);
                        } else {
                            textView = null;
                        }
                        int location[] = Tools.getViewLocationOfParent(randomContainer, textView);
                        // Each position is stored as "x,y" relative to randomContainer, one entry
                        // per drawn number in draw order.
                        locations[i] = location[0] + "," + location[1];
                    }
                    digitalRandom.setLastLocation(locations);
                    digitalRandom.runAnimation();
                }
            }
        } else {
            // The immediate path sets the grid and its Kl10fCal counter together, because
            // updateTotal reads the counter and not the grid.
            clearBallSelection();

            if (isR2()) {
                comBall.refresh(RandomUtil.randomBall(20, 2, true));
                ((Kl10fCal) SscCalUtil.getSscCal("gkl")).setComBallSize(2);
            } else if (isR3()) {
                comBall.refresh(RandomUtil.randomBall(20, 3, true));
                ((Kl10fCal) SscCalUtil.getSscCal("gkl")).setComBallSize(3);
            } else if (isR5()) {
                comBall.refresh(RandomUtil.randomBall(20, 5, true));
                ((Kl10fCal) SscCalUtil.getSscCal("gkl")).setComBallSize(5);
            } else if (isR4()) {
                comBall.refresh(RandomUtil.randomBall(20, 4, true));
                ((Kl10fCal) SscCalUtil.getSscCal("gkl")).setComBallSize(4);
            } else if (isA1()) {
                int r = Integer.valueOf(RandomUtil.randomBall(2, 1, true));
                x1htBall.refresh(Integer.toString(r + 18));
                ((Kl10fCal) SscCalUtil.getSscCal("gkl")).setX1htBallSize(1);
            } else if (isF1()) {
                x1stBall.refresh(RandomUtil.randomBall(18, 1, true));
                ((Kl10fCal) SscCalUtil.getSscCal("gkl")).setX1stBallSize(1);
            } else if (isB2()) {
                comBall.refresh(RandomUtil.randomBall(20, 2, true));
                ((Kl10fCal) SscCalUtil.getSscCal("gkl")).setComBallSize(2);
            } else if (isB3()) {
                comBall.refresh(RandomUtil.randomBall(20, 3, true));
                ((Kl10fCal) SscCalUtil.getSscCal("gkl")).setComBallSize(3);
            }
        }
        // Reset here so the next call uses the shake path unless the random button or an empty
        // submit clears it first.
        isFromShake = true;
        updateListener.updateTotal();
    }

    @Override
    protected void gotoBuyListPage() {
        Kl10fSchema oneCl = new Kl10fSchema();
        if (hasR2Selection() || hasR3Selection() || hasR5Selection() || hasR4Selection() || hasB2Selection() || hasB3Selection()) {
            for (Map.Entry entry : comBall.chooseBall.entrySet()) {
                ((TreeSet) oneCl.selBalls).add(entry.getKey());
            }
        } else if (hasF1Selection()) {
            for (Map.Entry entry : x1stBall.chooseBall.entrySet()) {
                ((TreeSet) oneCl.selBalls).add(entry.getKey());
            }
        } else if (hasA1Selection()) {
            for (Map.Entry entry : x1htBall.chooseBall.entrySet()) {
                ((TreeSet) oneCl.selBalls).add(entry.getKey());
            }
        }

        String str = KpTools.createSchemaItem(AppData.KL10F_SPECIES, oneCl.toString());
        try {
            // A modifyLine out of range throws, and the exception is only logged; the clear and
            // forward still run.
            if (-1 != modifyLine) { // 修改
                AppData.KL10F_SCHEMALIST.set(modifyLine, str);
            } else
                AppData.KL10F_SCHEMALIST.add(str);
        } catch (Exception ex) {
            L.e("Kl10fChooseActivity", "gotoBuyListPage faile", ex);
        }
        clearBallSelection();
        schema.selBalls.clear();

        KpChooseBaseUtil.forwardToBuyPageForResult(context, "Kl10fChoose_Kl10fBuy", AppData.KL10F_SCHEMALIST,
                AppData.KL10F_SPECIES, "gkl");
    }

    /**
     * Shows the minimum-count message for the current species: 2 for R2 and B2, 3 for R3 and B3, 4
     * for R4, 5 for R5, and 1 for F1 and A1.
     */
    protected void displayCheckErrorInfo() {
        if (isR2() && comBall.chooseBall.size() < 2)
            Tools.showToast(that, "请至少选择2个号码");
        else if (isR3() && comBall.chooseBall.size() < 3)
            Tools.showToast(that, "请至少选择3个号码");
        else if (isR5() && comBall.chooseBall.size() < 5)
            Tools.showToast(that, "请至少选择5个号码");
        else if (isF1() && x1stBall.chooseBall.size() <= 0)
            Tools.showToast(that, "请至少选择1个号码");
        else if (isA1() && x1htBall.chooseBall.size() <= 0)
            Tools.showToast(that, "请至少选择1个号码");
        else if (isR4() && comBall.chooseBall.size() < 4)
            Tools.showToast(that, "请至少选择4个号码");
        else if (isB2() && comBall.chooseBall.size() < 2)
            Tools.showToast(that, "请至少选择2个号码");
        else if (isB3() && comBall.chooseBall.size() < 3)
            Tools.showToast(that, "请至少选择3个号码");
    }

    /**
     * All eight species checks compare the shared AppData.KL10F_SPECIES case-insensitively, so
     * they are static and need no instance.
     */
    static boolean isR2() {
        return AppData.KL10F_SPECIES.equalsIgnoreCase("R2");
    }

    static boolean isR3() {
        return AppData.KL10F_SPECIES.equalsIgnoreCase("R3");
    }

    static boolean isR5() {
        return AppData.KL10F_SPECIES.equalsIgnoreCase("R5");
    }

    static boolean isR4() {
        return AppData.KL10F_SPECIES.equalsIgnoreCase("R4");
    }

    static boolean isF1() {
        return AppData.KL10F_SPECIES.equalsIgnoreCase("F1");
    }

    static boolean isA1() {
        return AppData.KL10F_SPECIES.equalsIgnoreCase("A1");
    }

    static boolean isB2() {
        return AppData.KL10F_SPECIES.equalsIgnoreCase("B2");
    }

    static boolean isB3() {
        return AppData.KL10F_SPECIES.equalsIgnoreCase("B3");
    }

    /**
     * Each has*Selection pairs the species check with that species' minimum in its grid, matching
     * the counts displayCheckErrorInfo reports.
     */
    final boolean hasR2Selection() {
        return isR2() && comBall.chooseBall.size() >= 2;
    }

    final boolean hasR3Selection() {
        return isR3() && comBall.chooseBall.size() >= 3;
    }

    final boolean hasR5Selection() {
        return isR5() && comBall.chooseBall.size() >= 5;
    }

    final boolean hasR4Selection() {
        return isR4() && comBall.chooseBall.size() >= 4;
    }

    final boolean hasF1Selection() {
        return isF1() && x1stBall.chooseBall.size() > 0;
    }

    final boolean hasA1Selection() {
        return isA1() && x1htBall.chooseBall.size() > 0;
    }

    final boolean hasB2Selection() {
        return isB2() && comBall.chooseBall.size() >= 2;
    }

    final boolean hasB3Selection() {
        return isB3() && comBall.chooseBall.size() >= 3;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean intercepted = false;

        if (dismissPopup()) {
            intercepted = true;
        }

        return intercepted ? true : super.dispatchTouchEvent(ev);
    }

    @Override
    protected void setLotteryCode() {
        // The same code string is the key passed to SscCalUtil.getSscCal and the touch listeners.
        lotteryCode = "gkl";
    }

    /**
     * The comma list gives the animation one slot per number to draw: one for A1/F1, two for
     * R2/B2, three for R3/B3, four for R4 and five for R5. An unknown species keeps the previous
     * helper.
     */
    private void initDigitalRandom() {
        if (AppData.KL10F_SPECIES.equalsIgnoreCase("A1") || AppData.KL10F_SPECIES.equalsIgnoreCase("F1"))
            digitalRandom = new DigitalRandom(context, "1", R.layout.kl10f_digital_random, randomContainer, PeroidHandler);
        else if (AppData.KL10F_SPECIES.equalsIgnoreCase("R2") || AppData.KL10F_SPECIES.equalsIgnoreCase("B2"))
            digitalRandom = new DigitalRandom(context, "1,2", R.layout.kl10f_digital_random, randomContainer, PeroidHandler);
        else if (AppData.KL10F_SPECIES.equalsIgnoreCase("R3") || AppData.KL10F_SPECIES.equalsIgnoreCase("B3"))
            digitalRandom = new DigitalRandom(context, "1,2,3", R.layout.kl10f_digital_random, randomContainer, PeroidHandler);
        else if (AppData.KL10F_SPECIES.equalsIgnoreCase("R4"))
            digitalRandom = new DigitalRandom(context, "1,2,3,4", R.layout.kl10f_digital_random, randomContainer, PeroidHandler);
        else if (AppData.KL10F_SPECIES.equalsIgnoreCase("R5"))
            digitalRandom = new DigitalRandom(context, "1,2,3,4,5", R.layout.kl10f_digital_random, randomContainer, PeroidHandler);
    }

    /**
     * Runs when the shake animation ends: it enables views again, puts randomResult into the
     * species' grid, sets the matching Kl10fCal counter, empties randomResult and recomputes
     * totals.
     */
    @Override
    protected void handleRandomAnimationCallback() {
        setAllViewclickedable();
        if (AppData.KL10F_SPECIES.equalsIgnoreCase("F1")) {
            x1stBall.refresh(randomResult);
            ((Kl10fCal) SscCalUtil.getSscCal("gkl")).setX1stBallSize(1);
        } else if (AppData.KL10F_SPECIES.equalsIgnoreCase("R2") || AppData.KL10F_SPECIES.equalsIgnoreCase("B2")) {
            comBall.refresh(randomResult);
            ((Kl10fCal) SscCalUtil.getSscCal("gkl")).setComBallSize(2);
        } else if (AppData.KL10F_SPECIES.equalsIgnoreCase("R3") || AppData.KL10F_SPECIES.equalsIgnoreCase("B3")) {
            comBall.refresh(randomResult);
            ((Kl10fCal) SscCalUtil.getSscCal("gkl")).setComBallSize(3);
        } else if (AppData.KL10F_SPECIES.equalsIgnoreCase("R4")) {
            comBall.refresh(randomResult);
            ((Kl10fCal) SscCalUtil.getSscCal("gkl")).setComBallSize(4);
        } else if (AppData.KL10F_SPECIES.equalsIgnoreCase("R5")) {
            comBall.refresh(randomResult);
            ((Kl10fCal) SscCalUtil.getSscCal("gkl")).setComBallSize(5);
        } else if (AppData.KL10F_SPECIES.equalsIgnoreCase("A1")) {
            x1htBall.refresh(randomResult);
            ((Kl10fCal) SscCalUtil.getSscCal("gkl")).setX1htBallSize(1);
        }
        randomResult = "";
        updateListener.updateTotal();
        // After 50 ms it allows a new shake and hides the last child of randomContainer.
        PeroidHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                runBallIsRunning = false;
                randomContainer.getChildAt(randomContainer.getChildCount() - 1).setVisibility(View.INVISIBLE);
            }
        }, 50);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 100100 the returned list replaces the stored one only when it is non-empty,
        // so an empty or missing result keeps the current lines.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100100:
                    ArrayList<String> schemaArray = KpChooseBaseUtil.getBuyBackArrayList(data);
                    if (schemaArray != null && schemaArray.size() > 0)
                        AppData.KL10F_SCHEMALIST = schemaArray;
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back hands the current list to the caller as the result before the default back
                // handling runs.
                KpChooseBaseUtil.setChooseBackResult(context, AppData.KL10F_SCHEMALIST);
                break;

            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String getPlayType() {
        return AppData.KL10F_SPECIES;
    }

    @Override
    protected void setPlayType(String pType) {
        // An empty play type is ignored and the current species is kept.
        if (!TextUtils.isEmpty(pType)) {
            AppData.KL10F_SPECIES = pType;
        }
    }

    @Override
    protected void setBetContentToList(ArrayList<String> tmpList) {
        // A null list is ignored, so the stored lines are replaced only by a real list.
        if (null != tmpList) {
            AppData.KL10F_SCHEMALIST = tmpList;
        }
    }

}
