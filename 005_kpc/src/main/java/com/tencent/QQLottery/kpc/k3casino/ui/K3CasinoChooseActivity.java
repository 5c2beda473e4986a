/*
 * Runs a betting board for the "k3" and "jk3" lottery codes, where the player stacks chips of 2,
 * 10, 50 and 100 on sixteen zones, one for each dice total from 3 to 18. A once-a-second tick on
 * uiHandler drives the period countdown. Period replies arrive through periodHandler and
 * handlePeriodInfo, and markPeriodClosed paces the retries. Chips reach a zone by tapping it, by
 * dragging a chip button onto it, by dragging between zones, or from the random dice animation.
 * Every placement goes through canAddChip, which caps a zone at 198, and mergeChips, and then
 * updateTotal recomputes the total and the payout range. confirmBetting turns the zone stacks into
 * a bet string and submits it. Its reply goes through handleResultSucess, which can also route
 * back into confirmBetting after a login, a recharge or a change of period.
 */
package com.tencent.QQLottery.kpc.k3casino.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.kpc.common.network.KpcAccessor;
import com.tencent.QQLottery.kpc.common.util.BuyAccessorKPC;
import com.tencent.QQLottery.kpc.common.util.K3ToastUtil;
import com.tencent.QQLottery.kpc.k3casino.view.CasinoHistoryView;
import com.tencent.QQLottery.kpc.k3casino.view.Dice;
import com.tencent.QQLottery.kpc.k3casino.view.K3CasinoHZ;
import com.tencent.QQLottery.kpc.k3casino.view.K3HzRdmAnimView;
import com.tencent.QQLottery.kpc.k3casino.view.K3HzRdmAnimView.FindHzPositionListener;
import com.tencent.QQLottery.kpc.k3casino.view.DiceOnTouch;
import com.tencent.QQLottery.kpc.k3casino.view.UpdateView;
import com.tencent.QQLottery.model.AddBonusBean;
import com.tencent.QQLottery.kpc.common.model.AwardInfo;
import com.tencent.QQLottery.kpc.common.model.AwardList;
import com.tencent.QQLottery.model.BettingResponse;
import com.tencent.QQLottery.model.FastLotyPeroidInfo;
import com.tencent.QQLottery.net.accessor.DigitPeroidAccessor;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.BalanceView;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.QQLottery.view.UserAgreeView;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.SensorTools;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The suppression covers the anonymous Handler and NetHandler subclasses kept in fields below,
 * which hold a reference to this activity.
 */
@SuppressLint("HandlerLeak")
public class K3CasinoChooseActivity extends BaseActivity {

    /**
     * The request code for autoLogin. The "-4000" reply path also passes the literal 10, so
     * onActivityResult resubmits after either screen returns RESULT_OK.
     */
    protected static final int LOGIN_RESULT = 10;

    RelativeLayout gameLayout;

    private ImageView titleIcon;
    View betBoardView;
    K3CasinoHZ hzZone4;
    K3CasinoHZ hzZone3;
    private K3CasinoHZ hzZone5;
    private K3CasinoHZ hzZone6;
    private K3CasinoHZ hzZone7;
    private K3CasinoHZ hzZone8;
    private K3CasinoHZ hzZone9;
    private K3CasinoHZ hzZone10;
    K3CasinoHZ hzZone11;
    private K3CasinoHZ hzZone12;
    private K3CasinoHZ hzZone13;
    private K3CasinoHZ hzZone14;
    private K3CasinoHZ hzZone15;
    private K3CasinoHZ hzZone16;
    K3CasinoHZ hzZone17;
    private K3CasinoHZ hzZone18;
    View bettingPanel;
    ProgressDialog waitingDialog;

    private BalanceView balanceView;
    private AppLogin appLogin;
    TextView betButton;
    private Dice dice2;
    private Dice dice10;
    private Dice dice50;
    private Dice dice100;
    LinearLayout dragContainer;
    TextView diceLabel1;
    TextView diceLabel2;
    TextView diceLabel3;
    private LinearLayout hintLayout;
    private View diceRollView;

    private TextView hzHintText;

    View resultView;
    TextView totalBetText;

    CasinoHistoryView historyView;

    K3HzRdmAnimView rdmAnimView;

    SensorTools shakeSensor;

    MediaPlayer player;

    Toast toast;
    TextView toastText;
    Dialog betConfirmDialog;
    Dialog resultDialog;
    Dialog retryDialog;

    UserAgreeView userAgreeView;
    private View contentView;

    private CPJCFactory.CallBackListener kpCallback;
    CPJCFactory.CallBackListener callBackListener;

    private View closeButton;

    RelativeLayout toastLayout;

    private View refreshView;
    private View rechargeView;

    ViewFlipper awardFlipper;

    private ImageView rulesButton;
    TextView tipText;
    TextView lastResultText;
    TextView periodText;
    TextView countdownText;

    /**
     * These are placeholders until onCreate reads the real display metrics. screenHeight is also
     * used later to place the sum toast.
     */
    private int screenWidth = 1080;
    int screenHeight = 1776;
    private float density = 3.0f;

    /**
     * fitScale is the smaller of width/640 and height/1136. scaleFactor turns it into a multiplier
     * that scaleView applies to measured pixel sizes.
     */
    private float fitScale = 1.0F;
    private float scaleFactor = 1.0F;

    /**
     * Once set, onSecondTick returns at once, which stops the countdown and the automatic
     * refreshes. handlePeriodInfo clears it on a good period reply, and showPeriodError or the
     * sold-out path sets it.
     */
    boolean saleOver = false;
    /**
     * Set while a period request is in flight. periodHandler clears it on success and on failure,
     * so requestPeriodInfo never overlaps two requests.
     */
    boolean periodRequesting = false;

    /**
     * Stays false after the first resume until the intro toast animation hides, so the countdown
     * digits are not drawn while that toast is on screen.
     */
    boolean showCountdown = false;

    boolean firstLoad = true;
    /**
     * retryCount counts consecutive closed or failed period replies. delayTicks is the number of
     * one-second ticks onSecondTick waits before it asks again. Both are set by markPeriodClosed.
     */
    int retryCount = 0;
    int delayTicks = 0;
    /**
     * True while the "k3" server reports a presale period. It makes markPeriodClosed use longer
     * waits and keeps requestPeriodInfo from overwriting the presale text.
     */
    boolean preSell = false;

    /**
     * The sixteen zones in the order initZones adds them. findZoneAt and onZoneChipsDropped take
     * the first zone in this order that contains a point.
     */
    ArrayList<K3CasinoHZ> zones = new ArrayList<K3CasinoHZ>();

    /**
     * A floating image of the selected chip. It is created in bindAllViews, added to gameLayout by
     * placeChipMarker, and moved by the chip-drag listener.
     */
    ImageView chipMarker = null;

    protected String lotteryCode = "";

    String period = "";
    String periodId = "";
    long deadline = 0;
    long officialEndTime = 0;

    /**
     * Seconds left until the betting deadline and until the official end time. The tick lowers
     * both by one, and onResume recomputes them from the stored end times.
     */
    long deadlineCountdown = 0;
    long officialCountdown = 0;
    /**
     * Device seconds minus server seconds from the last good period reply. onResume subtracts it
     * from the device clock to rebuild the countdowns in server time.
     */
    long timeOffset = 0;

    /**
     * Seconds until the reply's getMissTime. When it reaches zero, the tick keeps requesting
     * period info until a reply sets missTimeOver.
     */
    long missCountdown = 0;
    boolean missTimeOver = false;

    /**
     * Rows of kj_qihao and kj_haoma taken from each period reply's kjList. handlePeriodInfo
     * appends to it and does not clear it.
     */
    List<Map<String, String>> historyList = new ArrayList<Map<String, String>>();

    /**
     * The sum of the three numbers in the newest draw, or -1 when parseAwardNumber cannot read
     * them.
     */
    int lastNumber = 0;
    int totalBet = 0;
    int lastTotalBet = 0;

    private String keyVal =  Utils.getKeyVal();

    /**
     * Image levels for the four chip buttons. The button at level 1 shows as selected. Chip 2
     * starts selected, which matches selectedChip below.
     */
    int level2 = 1;
    int level10 = 0;
    int level50 = 0;
    int level100 = 0;

    private final String chipKey2 = "2";
    private final String chipKey10 = "10";
    private final String chipKey50 = "50";
    private final String chipKey100 = "100";
    /**
     * The cap for one zone. canAddChip repeats the literal 198 and fillZoneToMax tops a zone up to
     * this value.
     */
    private final int maxBetTotal = 198;

    String selectedChip = chipKey2;

    /**
     * Maps a chip value string to its small drawable. createChipView uses it, so only these four
     * keys get a background.
     */
    private Map<String, Integer> chipDrawableIds = new HashMap<String, Integer>();

    /**
     * Per-zone payout extremes that updateTotal resets and computePayout widens. They are only
     * meaningful right after updateTotal runs.
     */
    private int maxPayout = 0;
    private int minPayout = 0;

    /**
     * The vertical step in pixels between stacked chips. onCreate replaces the default 9 with a
     * dimension resource.
     */
    private int chipStepPx = 9;

    private int chipWidth = 0;
    private int chipHeight = 0;

    private int chipMarkWidth = 0;
    private int chipMarkHeight = 0;

    /**
     * The chip bitmap size divided by the marker bitmap size, computed in onCreate.
     */
    float widthRatio = 0;
    float heightRatio = 0;

    AddBonusBean bonusBean = new AddBonusBean();

    /**
     * True from submission until bettingHandler gets a reply. While it is set, confirmBetting
     * sends nothing more and bettingHandler ignores replies that arrive without it.
     */
    Boolean bettingSubmitted = false;
    private boolean firstResume = true;

    /**
     * These are pixel sizes captured in onCreate. Several methods set text size in pixels before
     * changing text, so one TextView can switch between the large tip size and its normal size.
     */
    float countdownTextSize = 30;
    float countdownDimen = 30;
    float totalTextSize = 30;
    float periodTextSize = 30;
    float tipTextSize = 30;

    int countdownColor = android.graphics.Color.WHITE;

    /**
     * Set in the chip doDown when the touched chip was already selected. Only then do doMove and
     * doUp drag the marker and drop a chip.
     */
    boolean betLocked = false;
    /**
     * Cleared in onPause and set in onResume. The tick handler and onSecondTick both check it, so
     * nothing runs or requests while the page is hidden.
     */
    boolean pageActive = true;
    String retCode = "";

    // 每秒执行一次的倒计时处理
    private void onSecondTick() {
        // A paused page or a closed sale skips the tick entirely.
        if (saleOver || !pageActive) {
            return;
        }
        // This is the betting phase. The value drops by one per tick, so the test for exactly 30
        // fires the warning toast and sound once, and from 30 down the digits turn yellow. For
        // example, 31 shows white, and 30 shows the toast and yellow.
        if (deadlineCountdown > 0) {
            if (deadlineCountdown == 30) {
                K3ToastUtil.loadAndStartViewAnimation(context, getStringFromRes(R.string.play_tips_countdown_30s), toastLayout);
                if (Tools.getPhoneRingerMode(context) != AudioManager.RINGER_MODE_SILENT && Tools.isOpenAnimationVolume(context)) {
                    stopSound();
                    playSound(R.raw.casino_count_down);
                }
            }
            if (deadlineCountdown <= 30) {
                countdownText.setTextColor(android.graphics.Color.YELLOW);
            } else {
                countdownText.setTextColor(countdownColor);
            }
            // The digits switch to the countdown dimension here, because other states put text of
            // other sizes in the same view.
            if (showCountdown) {
                countdownText.setTextSize(TypedValue.COMPLEX_UNIT_PX, countdownDimen);
                countdownText.setText(Tools.getCutDownTime(deadlineCountdown));
            }
            deadlineCountdown--;
            officialCountdown--;
            // Once missCountdown has run out and no reply has yet set missTimeOver, every tick
            // asks for period info. requestPeriodInfo drops the calls made while one request is
            // still pending.
            if (missCountdown <= 0 && !missTimeOver) {
                if (pageActive) {
                    requestPeriodInfo(lotteryCode);
                }
            } else {
                missCountdown--;
            }
        } else {
            // The deadline has passed, or no period is known.
            countdownText.setTextColor(countdownColor);
            if ("jk3".equalsIgnoreCase(lotteryCode)) {
                // For "jk3", the time between the betting deadline and the official end is a
                // draw-wait phase. The page shows the draw countdown, hides the betting panel and
                // chips, disables the controls, and returns before any period request.
                if (officialCountdown > 0) {
                    // 截止投注后等待开奖
                    K3ToastUtil.cancelToastAnimation(toastLayout);
                    if (showCountdown) {
                        periodText.setTextSize(TypedValue.COMPLEX_UNIT_PX, periodTextSize);
                        setPeriodText(period.substring(8) + "期开奖中");
                        countdownText.setTextSize(TypedValue.COMPLEX_UNIT_PX, countdownTextSize);
                        countdownText.setText(Tools.getCutDownTime(officialCountdown));
                        countdownText.setVisibility(View.VISIBLE);
                    }
                    officialCountdown--;
                    setBettingEnabled(false);
                    // The end sound plays only while the panel is still visible. The panel is
                    // hidden a few lines below, so in practice the sound plays on the first tick
                    // of this phase.
                    if (bettingPanel.getVisibility() == View.VISIBLE
                            && Tools.getPhoneRingerMode(context) != AudioManager.RINGER_MODE_SILENT
                            && Tools.isOpenAnimationVolume(context)) {
                        stopSound();
                        playSound(R.raw.casino_end);
                    }
                    resultView.setVisibility(View.VISIBLE);
                    bettingPanel.setVisibility(View.INVISIBLE);
                    totalBetText.setVisibility(View.INVISIBLE);
                    setZoneChipsVisible(false);
                    return;
                }
                // Once the official countdown reaches zero, the "jk3" controls come back before
                // the new period is fetched.
                setBettingEnabled(true);
            }
            // markPeriodClosed sets delayTicks. While a retry is pending, ticks count it down, and
            // the request goes out when it reaches zero. For example, retryCount 3 means three
            // silent ticks and then a request.
            if (retryCount > 0 && delayTicks > 0) {
                delayTicks--;
            } else if (pageActive) {
                requestPeriodInfo(lotteryCode);
            }
        }
    }

    /**
     * periodHandler calls this when a period request fails.
     */
    private void showNoNetwork() {
        periodText.setTextSize(TypedValue.COMPLEX_UNIT_PX, periodTextSize);
        setPeriodText("当前未联网");
        countdownText.setTextSize(TypedValue.COMPLEX_UNIT_PX, countdownTextSize);
        countdownText.setText("请检查网络");
        countdownText.setVisibility(View.VISIBLE);
    }

    private Boolean isUserAgreed() {
        Boolean agreed;
        // When the agreement view or its checkbox is missing, the answer is false with no toast.
        // An unchecked box shows a toast and also returns false.
        if (userAgreeView != null && userAgreeView.cbUserAgree != null) {
            if (!userAgreeView.cbUserAgree.isChecked()) {
                Tools.showToast(context, "请阅读并同意" + getStringFromRes(R.string.user_agreement) + "方可投注");
                agreed = false;
            } else {
                agreed = true;
            }
        } else {
            agreed = false;
        }
        return agreed;
    }

    // 查找屏幕坐标所在的和值区域
    private K3CasinoHZ findZoneAt(int x, int y) {
        // This is a hit test in screen coordinates, with all four edges inclusive. The first zone
        // in zones order that contains the point is returned. A point outside every zone gives
        // null.
        for (int index = 0; index < zones.size(); index++) {
            K3CasinoHZ zone = zones.get(index);
            int width = zone.getWidth();
            int height = zone.getHeight();
            int[] location = new int[2];
            zone.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            if (x >= left && x <= width + left && y >= top && y <= top + height) {
                return zone;
            }
        }
        return null;
    }

    private void showSumToast(int first, int second, int third, int sum) {
        // The toast and its text view are built once and reused. Its vertical offset is taken from
        // hzZone11's position at that moment.
        if (toast == null) {
            LinearLayout layout = (LinearLayout) PluginUtils.inflateViewFromRes(context, R.layout.k3_casino_rdm_result);
            toastText = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) layout, R.id.rdm_result_tv);
            toast = new Toast(context);
            toast.setView(layout);
            toast.setDuration(Toast.LENGTH_SHORT);
            int[] location = new int[2];
            hzZone11.getLocationOnScreen(location);
            // The offset is measured up from the bottom. For example, a height of 1776, a zone top
            // of 900 and a zone height of 120 give 1776 - 900 - 120 - 60 + 20 = 716 pixels above
            // the bottom edge.
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0,
                    screenHeight - location[1] - hzZone11.getHeight() - hzZone11.getHeight() / 2 + 20);
        }
        String text = first + " + " + second + " + " + third + " = " + sum;
        toastText.setText(text);
        toast.show();
    }

    // 拖动结束后，把被拖动的筹码移到目标区域，拖出投注板则删除
    private void onZoneChipsDropped(int x, int y, K3CasinoHZ source) {
        // Called when a drag from a zone ends at (x, y). Dropping back on the source shows its
        // chips again and keeps them. Dropping on another zone moves the dragged chips there.
        // Dropping outside all zones discards the dragged chips.
        boolean removeDragged = true;
        for (int index = 0; index < zones.size(); index++) {
            K3CasinoHZ target = zones.get(index);
            int width = target.getWidth();
            int height = target.getHeight();
            int[] location = new int[2];
            target.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            // The loop skips zones that do not contain the point, and the break after the first
            // hit means at most one target is handled.
            if (x < left || x > width + left || y < top || y > top + height) {
                continue;
            }
            // The source's chips are shown again through the same call setZoneChipsVisible(true)
            // uses, and nothing is removed.
            if (target == source) {
                source.visitAllCmOfHz();
                removeDragged = false;
            } else {
                // The GONE children are the dragged chips. The loop walks backwards so
                // removeViewAt does not shift the indices still to visit. addChipToZone applies
                // the target's 198 cap and tops the zone up when a chip does not fit.
                for (int child = source.getChildCount() - 1; child >= 0; child--) {
                    if (source.getChildAt(child).getVisibility() == View.GONE) {
                        String value = source.getChildAt(child).getTag().toString();
                        source.removeViewAt(child);
                        addChipToZone(value, target);
                    }
                }
                removeDragged = true;
            }
            break;
        }
        // After a move or a drop outside the board, the source's leftover invisible chips are
        // cleared and the total is recomputed.
        if (removeDragged) {
            source.removeAllInvisibleCM();
            updateTotal();
            StatService.trackCustomEvent(context, "k3_casino", new String[]{"hz_drag"});
        }
    }

    private void setDiceFace(int face, TextView view) {
        int drawableId = 0;
        switch (face) {
            case 0:
                drawableId = R.drawable.k3_casino_saizi_1;
                break;
            case 1:
                drawableId = R.drawable.k3_casino_saizi_2;
                break;
            case 2:
                drawableId = R.drawable.k3_casino_saizi_3;
                break;
            case 3:
                drawableId = R.drawable.k3_casino_saizi_4;
                break;
            case 4:
                drawableId = R.drawable.k3_casino_saizi_5;
                break;
            case 5:
                drawableId = R.drawable.k3_casino_saizi_6;
                break;
            default:
                break;
        }
        view.setBackgroundDrawable(getDrawableFromRes(drawableId));
    }

    private void addToDragContainer(ImageView view, LinearLayout.LayoutParams params) {
        // Zones call this on touch down, through updateView.doDown, to show the dragged image in
        // the shared container.
        dragContainer.setVisibility(View.VISIBLE);
        dragContainer.addView(view, params);
    }

    private void updateWinningList(AwardList awardList) {
        // At most the first 10 winners are added. Views from earlier calls stay in the flipper.
        int count = awardList.list.size() > 10 ? 10 : awardList.list.size();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < count; i++) {
            AwardInfo info = awardList.list.get(i);
            TextView winningItem = new TextView(context);
            winningItem.setText("刚刚" + info.userName + "押中了" + info.prize + "元");
            winningItem.setSingleLine();
            winningItem.setTextSize(14.0F);
            winningItem.setTextColor(context.getResources().getColor(R.color.white));
            winningItem.setLayoutParams(params);
            winningItem.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            winningItem.setGravity(Gravity.CENTER_VERTICAL);
            awardFlipper.addView(winningItem);
        }
        // Flipping starts only when the flipper has at least one child.
        if (awardFlipper.getChildCount() > 0) {
            awardFlipper.startFlipping();
        }
    }

    private void handlePeriodInfo(FastLotyPeroidInfo info) {
        try {
            // period and periodId take the reply's values before any checks. Every later branch,
            // including the early returns, keeps them.
            int index = 0;
            period = info.qihao;
            periodId = info.qihao_id;
            if ("jk3".equalsIgnoreCase(lotteryCode)) {
                // Whole seconds from the server's current time to the official end, or 0 when
                // either value is not valid.
                long officialLeft = Tools.checkStringValid(info.official_endtime) && Tools.checkStringValid(info.curSysTime)
                        ? Long.parseLong(info.official_endtime) - Long.parseLong(info.curSysTime) : 0L;
                // A "jk3" reply with no remaining track number and no official time left closes
                // the sale. The text is "sold out" when the end time falls on the server's current
                // date, and "not yet on sale" otherwise. No retry is scheduled, and saleOver stops
                // the tick.
                if (info.trackNum <= 0 && officialLeft <= 0L) {
                    saleOver = true;
                    if (Utils.getDateStr(info.official_endtime).equalsIgnoreCase(Utils.getDateStr(info.curSysTime))) {
                        periodText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipTextSize);
                        periodText.setText("已售完");
                        countdownText.setVisibility(View.GONE);
                        return;
                    }
                    periodText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipTextSize);
                    periodText.setText("未开售");
                    countdownText.setVisibility(View.GONE);
                    return;
                }
            }
            // A "k3" presale reply shows the presale text and calls markPeriodClosed, which waits
            // 60 ticks the first time and 10 after that before asking again.
            if ("k3".equalsIgnoreCase(lotteryCode)) {
                if (info.isPreSell.equals("1")) {
                    periodText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipTextSize);
                    periodText.setText(getStringFromRes(R.string.kp_presell));
                    countdownText.setVisibility(View.GONE);
                    preSell = true;
                    markPeriodClosed();
                    return;
                }
                preSell = false;
            }
            // Without both a deadline and a server time, the period counts as closed and goes
            // through the retry path.
            if (!TextUtils.isEmpty(info.deadLine) && !TextUtils.isEmpty(info.curSysTime)) {
                if ("jk3".equalsIgnoreCase(lotteryCode) && TextUtils.isEmpty(info.official_endtime)) {
                    markPeriodClosed();
                } else {
                    // Both values are in seconds, as the timeOffset code below compares curSysTime
                    // with currentTimeMillis()/1000. "k3" clamps a past deadline to closed. For
                    // "jk3" a negative value is kept, so the tick treats it as past the deadline
                    // and shows the draw-wait phase while the official time is still ahead.
                    deadlineCountdown = Long.parseLong(info.deadLine) - Long.parseLong(info.curSysTime);
                    if ("k3".equalsIgnoreCase(lotteryCode) && deadlineCountdown < 0L) {
                        deadlineCountdown = 0L;
                        markPeriodClosed();
                    } else {
                        deadline = Long.parseLong(info.deadLine);
                        if ("jk3".equalsIgnoreCase(lotteryCode)) {
                            // A "jk3" period whose official end has already passed is treated as
                            // closed, and the method returns before the retry state is reset.
                            officialCountdown = Long.parseLong(info.official_endtime) - Long.parseLong(info.curSysTime);
                            if (officialCountdown < 0L) {
                                officialCountdown = 0L;
                                markPeriodClosed();
                                return;
                            }
                            officialEndTime = Long.parseLong(info.official_endtime);
                        }
                        // A usable period ends any retry sequence and restarts the tick.
                        retryCount = 0;
                        delayTicks = 0;
                        saleOver = false;
                        String curSysTime = info.curSysTime;
                        if (Tools.checkStringValid(curSysTime)) {
                            // For example, a device time of 1005 and a server time of 1000 give an
                            // offset of 5. onResume then reads the server time as the device time
                            // minus 5.
                            Long now = System.currentTimeMillis() / 1000L;
                            Long serverTime = Long.parseLong(curSysTime);
                            timeOffset = now - serverTime;
                        }
                        // A missCountdown of zero or less sets missTimeOver, which stops the tick
                        // from polling on missCountdown.
                        missCountdown = Long.parseLong(info.getMissTime) - Long.parseLong(info.curSysTime);
                        if (missCountdown <= 0L) {
                            missTimeOver = true;
                        } else {
                            missTimeOver = false;
                        }
                        // Each kjList item becomes a map in historyList. A JSONException swaps in
                        // a new empty list, and the loop goes on with the next index.
                        JSONArray kjList = info.kjList;
                        if (kjList != null) {
                            for (; index < kjList.length(); index++) {
                                try {
                                    JSONObject item = kjList.getJSONObject(index);
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("kj_qihao", item.optString("kj_qihao"));
                                    map.put("kj_haoma", item.optString("kj_haoma"));
                                    // Only the first item sets the last-result text. It shows the
                                    // sum when that draw directly precedes the current period and
                                    // parses as three numbers, and "-" otherwise.
                                    if (index == 0) {
                                        lastNumber = parseAwardNumber(item.optString("kj_haoma"));
                                        if (isNextPeriod(info.qihao, item.optString("kj_qihao")) && lastNumber != -1) {
                                            lastResultText.setText("" + lastNumber);
                                        } else {
                                            lastResultText.setText("-");
                                        }
                                    }
                                    historyList.add(map);
                                } catch (JSONException e) {
                                    historyList = new ArrayList<Map<String, String>>();
                                }
                            }
                        }
                        // period already holds info.qihao at this point, so this check passes
                        // whenever period is non-empty. After the first load, each good reply
                        // shows the update tip and plays its sound.
                        if (!firstLoad && Tools.checkStringValid(period) && period.equalsIgnoreCase(info.qihao)) {
                            showTip(context.getString(R.string.qihao_update_to_bet));
                            if (Tools.getPhoneRingerMode(context) != AudioManager.RINGER_MODE_SILENT
                                    && Tools.isOpenAnimationVolume(context)) {
                                playSound(R.raw.casino_issue_updated);
                            }
                        }
                        firstLoad = false;
                        periodText.setTextSize(TypedValue.COMPLEX_UNIT_PX, periodTextSize);
                        // Going through setPeriodText also makes the refresh view unclickable
                        // again.
                        setPeriodText("距" + period.substring(8) + "期截止");
                        countdownText.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                markPeriodClosed();
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            showPeriodError();
        }
    }

    private void dropChipOnZone(final String value, final K3CasinoHZ zone, int x, int y) {
        // When the chip fits, the controls stay disabled until the posted addChipToZone runs and
        // re-enables them. When it does not fit, the zone is topped up to the cap instead.
        if (canAddChip(zone, value)) {
            enableGame(false);
            placeChipMarker(value);
            // Posting the add defers it until the current touch or animation callback has
            // returned. addChipToZone checks the cap again at that point.
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    addChipToZone(value, zone);
                }
            });
        } else {
            fillZoneToMax(zone);
        }
    }

    private void showBetDetail(BettingResponse response) {
        // A tracking failure is logged and does not stop the jump to the detail page.
        try {
            StatService.trackCustomEvent(context, "view_bet_list", new String[]{""});
        } catch (Exception e) {
            L.e("BuySuccessActivity", "trackCustomEvent faile", e);
        }
        // The jump to the detail page happens only when the JSON payload was built.
        JSONObject obj = new JSONObject();
        String str = "";
        try {
            obj.put("planId", response.project_id);
            obj.put("lotteryId", response.loty_name);
            obj.put("playId", response.play_name);
            obj.put("planType", "1");
            obj.put("projectNo", response.project_no);
            str = obj.toString();
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(str)) {
            CPJCFactory.getInstance().JumpTo(context, "K3CasinoChoose_MyDetailsDispense", str);
        }
    }

    // 开始随机选和值的骰子动画
    private void startRandomHz() {
        // The controls are disabled and the dice labels hidden while the animation runs. selectHz
        // in hzPositionListener shows them again and places the chip.
        enableGame(false);
        rdmAnimView.setVisibility(View.VISIBLE);
        setTimerVisibility(View.GONE);
        int[] firstLocation = new int[2];
        int[] secondLocation = new int[2];
        int[] thirdLocation = new int[2];
        diceLabel1.getLocationOnScreen(firstLocation);
        diceLabel2.getLocationOnScreen(secondLocation);
        diceLabel3.getLocationOnScreen(thirdLocation);
        int[] buttonLocation = new int[2];
        betButton.getLocationOnScreen(buttonLocation);
        int[] boardLocation = new int[2];
        betBoardView.getLocationOnScreen(boardLocation);
        // The dice may wander three quarters of an edge zone's width or height past the board's
        // sides and top, and down to the bet button. For example, a board at x 100 that is 800
        // wide, with zones 120 wide, gives left 10 and right 990.
        int left = boardLocation[0] - hzZone4.getWidth() * 3 / 4;
        int right = boardLocation[0] + betBoardView.getWidth() + hzZone17.getWidth() / 4 * 3;
        int top = boardLocation[1] - hzZone3.getHeight() * 3 / 4;
        int bottom = buttonLocation[1];
        rdmAnimView.setInitDicePosition(firstLocation[0], firstLocation[1], secondLocation[0], secondLocation[1],
                thirdLocation[0], thirdLocation[1]);
        rdmAnimView.setAnimArea(left, right, top, bottom);
        // The listener must be set before startDice so the result reaches selectHz.
        rdmAnimView.setFindHzPositionListener(hzPositionListener);
        rdmAnimView.startDice();
    }

    private Point getChipScreenPosition(String zoneId) {
        // This adds the zone's own screen position to the chip offset inside the zone, which gives
        // the screen point where the next chip will sit.
        FrameLayout chipLayout = getZoneLayout(zoneId);
        Point point = computeChipPosition(chipLayout);
        int[] location = new int[2];
        chipLayout.getLocationOnScreen(location);
        point.x += location[0];
        point.y += location[1];
        return point;
    }

    private Boolean isPlayStopped() {
        Boolean stopped;
        // Betting is blocked when either the "HZ" or the "3B" play state has mIsStop equal to "1".
        // A missing bean or missing states count as not stopped.
        if (bonusBean == null) {
            stopped = false;
        } else {
            stopped = false;
            AddBonusBean.PlayBean hzState = new AddBonusBean.PlayBean();
            AddBonusBean.PlayBean threeSameState = new AddBonusBean.PlayBean();
            hzState = bonusBean.getPlayState("HZ");
            threeSameState = bonusBean.getPlayState("3B");
            if (hzState != null && hzState.mIsStop.equals("1")
                    || threeSameState != null && threeSameState.mIsStop.equals("1")) {
                stopped = true;
            }
        }
        return stopped;
    }

    private void selectChip(String value) {
        // All four levels are cleared first, so at most one button shows as selected. A value
        // outside the four keys leaves none selected but is still stored as selectedChip.
        level2 = 0;
        level10 = 0;
        level50 = 0;
        level100 = 0;
        if ("2".equals(value)) {
            level2 = 1;
        } else if ("10".equals(value)) {
            level10 = 1;
        } else if ("50".equals(value)) {
            level50 = 1;
        } else if ("100".equals(value)) {
            level100 = 1;
        }
        updateChipLevels();
        selectedChip = value;
    }

    // 弹出投注确认框
    private void showBetConfirmDialog() {
        // Tapping the confirm button goes on only when the agreement box is checked. A refusal
        // returns before dismiss, so the dialog stays open.
        LinearLayout layout = (LinearLayout) PluginUtils.inflateViewFromRes(context, R.layout.k3_area_bet_ensure_view);
        betConfirmDialog = new AlertDialog.Builder(context).create();
        TextView messageView = (TextView) PluginUtils.findViewInViewPlugin(context, layout, R.id.k3_area_schema_info);
        TextView cancelButton = (TextView) PluginUtils.findViewInViewPlugin(context, layout, R.id.bet_cancle);
        TextView okButton = (TextView) PluginUtils.findViewInViewPlugin(context, layout, R.id.bet_sure);
        userAgreeView = (UserAgreeView) PluginUtils.findViewInViewPlugin(context, layout, R.id.uav_useragree);
        userAgreeView.bindLinearLayout(context);
        userAgreeView.setk3CasinoStyle();
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.bet_sure) {
                    if (!isUserAgreed()) {
                        return;
                    }
                    confirmBetting("");
                }
                betConfirmDialog.dismiss();
            }
        };
        cancelButton.setOnClickListener(listener);
        okButton.setOnClickListener(listener);
        // setContentView comes after show(), because show() installs the AlertDialog's own
        // content, which this replaces with the custom layout.
        betConfirmDialog.show();
        betConfirmDialog.getWindow().setContentView(layout);
        int amount = totalBet;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("本单投注共");
        builder.append(String.valueOf(amount)).append("元");
        // The highlighted span runs from the end of the five-character prefix to the yuan sign.
        // For a total of 30 the text reads 本单投注共30元, so the span covers indices 5 to 7, the
        // characters "30".
        int start = builder.toString().indexOf("本单投注共") + 5;
        int end = builder.toString().indexOf("元");
        if (builder.length() > 2) {
            Tools.setSpanColor(builder, start, end, getColorFromRes(R.color.k3_casino_money_tips));
        }
        messageView.setText(builder);
    }

    private void showRetryDialog() {
        // Both buttons only dismiss this dialog. The bet button shows it when isPlayStopped is
        // true.
        LinearLayout layout = (LinearLayout) PluginUtils.inflateViewFromRes(context, R.layout.k3_area_bet_ensure_view);
        retryDialog = new AlertDialog.Builder(context).create();
        ((TextView) PluginUtils.findViewInViewPlugin(context, layout, R.id.k3_area_schema_info))
                .setText(getStringFromRes(R.string.jk3_clear_confirm));
        TextView cancelButton = (TextView) PluginUtils.findViewInViewPlugin(context, layout, R.id.bet_cancle);
        TextView okButton = (TextView) PluginUtils.findViewInViewPlugin(context, layout, R.id.bet_sure);
        okButton.setText(getStringFromRes(R.string.register_submit));
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                retryDialog.dismiss();
            }
        };
        cancelButton.setOnClickListener(listener);
        okButton.setOnClickListener(listener);
        retryDialog.show();
        retryDialog.getWindow().setContentView(layout);
    }

    private void addChipToZone(String value, K3CasinoHZ zone) {
        // The cap is checked again because this runs from a posted runnable or from a drag between
        // zones. On success the total is refreshed and the controls disabled in dropChipOnZone
        // come back.
        if (canAddChip(zone, value)) {
            addChipToLayout(zone, value);
            updateTotal();
            enableGame(true);
        } else {
            fillZoneToMax(zone);
        }
    }

    // 超出单区上限时，用筹码把该区补满到上限
    private void fillZoneToMax(K3CasinoHZ zone) {
        // This tops the zone up to the 198 cap with the largest chips that fit. For example, a
        // zone holding 60 has 138 left, which is one 100, no 50, three 10s and four 2s. Each add
        // can trigger mergeChips, so the final stack may hold fewer, larger chips.
        Tools.showToast(context, getStringFromRes(R.string.jk3_hz_maxmoney));
        int childCount = zone.getChildCount();
        int sum = 0;
        for (int index = 0; index < childCount; index++) {
            sum += Integer.parseInt(zone.getChildAt(index).getTag().toString());
        }
        int rest = maxBetTotal - sum;
        int count100 = rest / 100;
        int rest100 = rest % 100;
        for (int i = 0; i < count100; i++) {
            addChipToLayout(zone, "100");
        }
        int count50 = rest100 / 50;
        int rest50 = rest100 % 50;
        for (int i = 0; i < count50; i++) {
            addChipToLayout(zone, "50");
        }
        int count10 = rest50 / 10;
        int rest10 = rest50 % 10;
        for (int i = 0; i < count10; i++) {
            addChipToLayout(zone, "10");
        }
        int count2 = rest10 / 2;
        for (int i = 0; i < count2; i++) {
            addChipToLayout(zone, "2");
        }
        // The zone's pressed state from the drag is cleared before the total and controls are
        // restored.
        zone.setPressed(false);
        updateTotal();
        enableGame(true);
        if (Tools.getPhoneRingerMode(context) != AudioManager.RINGER_MODE_SILENT && Tools.isOpenAnimationVolume(context)) {
            playSound(R.raw.casino_bet);
        }
    }

    public static void startK3CasinoChooseActivity(Context context, String prefix, String lotteryCode) {

        // This builds the page-parameter JSON with "lotteryId", the same key onCreate reads back
        // from the "param_page_info" extra.
        JSONObject obj = new JSONObject();
        String str = "";

        try {
            obj.put("lotteryId", lotteryCode);
            str = obj.toString();
        } catch (Exception e) {

        }

        if (!TextUtils.isEmpty(str)) {
            CPJCFactory.getInstance().JumpTo(context, prefix + "K3CasinoChoose", str);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = inflateViewFromRes(R.layout.k3_casino_choose_view);
        that.setContentView(contentView);

        // These real display values replace the field defaults. density feeds scaleFactor below.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        density = getResources().getDisplayMetrics().density;
        chipStepPx = getResources().getDimensionPixelSize(R.dimen.k3_casino_cm_span);
        countdownColor = getColorFromRes(R.color.k3_casino_issue_no);

        // Views must be bound before their text sizes are read into the size fields.
        bindAllViews();
        countdownTextSize = countdownText.getTextSize();
        countdownDimen = getResources().getDimension(R.dimen.k3_casino_issue_deadline_time_for_time);
        totalTextSize = totalBetText.getTextSize();
        periodTextSize = periodText.getTextSize();
        tipTextSize = getResources().getDimension(R.dimen.k3_casino_issue_deadline_large_size);
        // This shows chip 2 as selected, from the field defaults.
        updateChipLevels();

        chipDrawableIds.put(chipKey2, R.drawable.k3_casino_money_2_small);
        chipDrawableIds.put(chipKey10, R.drawable.k3_casino_money_10_small);
        chipDrawableIds.put(chipKey50, R.drawable.k3_casino_money_50_small);
        chipDrawableIds.put(chipKey100, R.drawable.k3_casino_money_100_small);

        // The chip and marker sizes come from decoding the bitmaps once. If decoding fails the
        // sizes stay 0, and chip positions and marker centring use 0.
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.k3_casino_money_2_small);
            chipWidth = bitmap.getWidth();
            chipHeight = bitmap.getHeight();
            bitmap.recycle();

            Bitmap markbitmap = BitmapFactory.decodeResource(getResources(), R.drawable.k3_casino_money_2_press);
            chipMarkWidth = markbitmap.getWidth();
            chipMarkHeight = markbitmap.getHeight();
            markbitmap.recycle();

            widthRatio = (float) chipWidth / chipMarkWidth;
            heightRatio = (float) chipHeight / chipMarkHeight;
        } catch (Exception e) {

        }
        // The lottery code comes from the JSON in the "param_page_info" extra. Missing or bad JSON
        // leaves it empty.
        Intent param = this.getIntent();
        if (param != null) {
            String pageparam = param.getStringExtra("param_page_info");
            JSONObject jsonObj = null;
            try {
                jsonObj = new JSONObject(pageparam);
            } catch (Exception e) {

            }
            if (jsonObj != null) {
                lotteryCode = jsonObj.optString("lotteryId");
            }
        }

        // The period, category and award-list requests go out together. Their replies come back
        // through periodHandler, categoryHandler and awardHandler.
        requestPeriodInfo(!TextUtils.isEmpty(lotteryCode) ? lotteryCode : "");
        requestCategory(!TextUtils.isEmpty(lotteryCode) ? lotteryCode : "");
        KpcAccessor.getK3AwardList(context, awardHandler, new NetHandlerWhat(), lotteryCode);
        if ("jk3".equals(lotteryCode)) {
            titleIcon.setImageDrawable(getDrawableFromRes(R.drawable.img_casino_woman_jk3));
        } else {
            titleIcon.setImageDrawable(getDrawableFromRes(R.drawable.img_casino_woman_k3));
        }

        // 按640x1136的设计尺寸取较小的缩放比例
        if (screenWidth * 1.0f / 640 < screenHeight * 1.0f / 1136) {
            fitScale = ((float) screenWidth) / 640;
        } else {
            fitScale = ((float) screenHeight) / 1136;
        }
        // For example, 1080x1776 at density 3 gives width/640 = 1.6875 and height/1136 ≈ 1.563.
        // The smaller value wins, and scaleFactor = 1.563 × 2 / 3 ≈ 1.042.
        scaleFactor = fitScale * 2.0f / density;

        gameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // The listener removes itself before scaling. Scaling changes the layout, which
                // would call this again and multiply the sizes once more.
                gameLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                scaleView(gameLayout);
            }
        });
        refreshView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestPeriodInfo(lotteryCode);
            }
        });
        // When a play is stopped the bet button shows the notice dialog. Otherwise it asks for
        // confirmation, but only when something is staked.
        betButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isPlayStopped()) {
                    showRetryDialog();
                } else if (totalBet > 0) {
                    showBetConfirmDialog();
                }
            }
        });
        // loginListener resubmits the bet when a login started by confirmBetting succeeds.
        appLogin = new AppLogin(context, false);
        appLogin.SetloginListener(loginListener);

        // Registration happens in onResume and unregistration in onPause.
        shakeSensor = new SensorTools(context, shakeListener);
        if (Tools.getPhoneRingerMode(context) != AudioManager.RINGER_MODE_SILENT) {
            if (Tools.isOpenAnimationVolume(context)) {
                // 播放背景音乐
                playSound(R.raw.casino_start);
            }
        }

        showTip(getStringFromRes(R.string.play_tips));
        kpCallback = new KpCallback();
        JSONObject obj = new JSONObject();

        try {
            obj.put("actionType", "from_k3_casino");
        } catch (Exception e) {

        }

        // kpCallback goes with this call. callBackListener is filled in later, when a message
        // carrying a listener reaches KpCallback.
        CPJCFactory.getInstance().callMethod("createLink", context, obj.toString(), kpCallback);

    }

    // 页面关闭
    @Override
    protected void onDestroy() {

        // onDestroy stops playback and sends a type 2 message to the listener handed in through
        // KpCallback.
        stopSound();
        super.onDestroy();
        CPJCFactory.CallMessage message = new CPJCFactory.CallMessage();
        message.type = 2;
        callBackListener.callBack(message);
    }

    // 在所选筹码上方放置选中标记
    private void placeChipMarker(String value) {
        // The marker image is set to the pressed version of the chosen chip and centred over that
        // chip's button.
        ImageView dice = null;
        if ("2".equals(value)) {
            dice = dice2;
            chipMarker.setImageDrawable(getDrawableFromRes(R.drawable.k3_casino_money_2_press));
        } else if ("10".equals(value)) {
            dice = dice10;
            chipMarker.setImageDrawable(getDrawableFromRes(R.drawable.k3_casino_money_10_press));
        } else if ("50".equals(value)) {
            dice = dice50;
            chipMarker.setImageDrawable(getDrawableFromRes(R.drawable.k3_casino_money_50_press));
        } else if ("100".equals(value)) {
            dice = dice100;
            chipMarker.setImageDrawable(getDrawableFromRes(R.drawable.k3_casino_money_100_press));
        }
        if (dice != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            int[] location = new int[2];
            dice.getLocationOnScreen(location);
            // The marker is centred on the button. For example, a button at x 200 that is 150
            // wide, with a marker 130 wide, gives a left margin of 210.
            params.leftMargin = location[0] + (dice.getWidth() - chipMarkWidth) / 2;
            params.topMargin = (dice.getHeight() - chipMarkHeight) / 2 + location[1];
            // The marker is added to gameLayout the first time and hidden until a drag moves it.
            // After that only its layout params change.
            if (chipMarker.getParent() == null) {
                gameLayout.addView(chipMarker, params);
                chipMarker.setVisibility(View.INVISIBLE);
            } else {
                chipMarker.setLayoutParams(params);
            }
        }
    }

    /*
     * 页面重回
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The intro toast animation runs only on the first resume, and the countdown digits wait
        // for it to hide.
        if (firstResume) {

            firstResume = false;
            showCountdown = false;

            K3ToastUtil.setToastAnimationListener(new K3ToastUtil.ToastAnimationListener() {

                @Override
                public void onHide() {
                    showCountdown = true;
                }
            });
            K3ToastUtil.loadAndStartViewAnimation(context, toastLayout);
        }
        // The countdowns are rebuilt from the stored end times in server time, so time spent in
        // the background is counted. For example, a deadline of 1300, a device time of 1105 and an
        // offset of 5 give 1300 - 1100 = 200 seconds. A countdown already at zero stays at zero.
        if (deadlineCountdown > 0) {
            deadlineCountdown = deadline - (System.currentTimeMillis() / 1000 - timeOffset);
        }

        if (officialCountdown > 0) {
            officialCountdown = officialEndTime - (System.currentTimeMillis() / 1000 - timeOffset);
        }

        // removeMessages before the send leaves a single tick chain, even when a tick was still
        // queued.
        pageActive = true;
        uiHandler.removeMessages(100);
        uiHandler.sendEmptyMessage(100);
        shakeSensor.register();
    }

    /*
     * 页面停止,如页面转向后台
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The pending tick is removed and pageActive is cleared, so a tick already being handled
        // does not reschedule itself.
        uiHandler.removeMessages(100);
        pageActive = false;
        shakeSensor.unregister();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any request returning RESULT_OK resubmits the bet. So does a result code of 1001, which
        // breaks out to the code after the switch. Other result codes do nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case LOGIN_RESULT:
                        balanceView.GetUsableMoney = false;
                        confirmBetting("");
                        return;
                    default:
                        // 充值界面返回，先更新余额再确认投注
                        balanceView.GetUsableMoney = false;
                        confirmBetting("");
                        return;
                }
            case 1001:
                break;
            default:
                return;
        }
        // Setting GetUsableMoney to false makes confirmBetting skip its local balance check and
        // submit directly.
        balanceView.GetUsableMoney = false;
        confirmBetting("");
    }

    private void bindAllViews() {
        closeButton = PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.back);
        refreshView = PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.kccv_layout_qihao);
        rechargeView = PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.kccv_layout_issue_pre);

        toastLayout = (RelativeLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.kccv_layout_middle);
        awardFlipper = (ViewFlipper) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.kccv_vf__info);
        rulesButton = (ImageView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.info);
        tipText = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.pay_tips);
        lastResultText = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.issue_no);
        periodText = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.issue_deadline);
        countdownText = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.issue_deadline_time);
        // The countdown uses a font loaded from the app assets.
        Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/digital.ttf");
        countdownText.setTypeface(type);
        gameLayout = (RelativeLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.container);
        titleIcon = (ImageView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.k3_casino_woman);

        // 投注板
        betBoardView = PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.number_center);

        hzZone4 = (K3CasinoHZ) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.number_1_2_4);
        hzZone3 = (K3CasinoHZ) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.number_1_3_3);
        hzZone18 = (K3CasinoHZ) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.number_1_4_18);
        hzZone17 = (K3CasinoHZ) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.number_1_5_17);
        hzZone5 = (K3CasinoHZ) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.number_2_2_5);
        hzZone16 = (K3CasinoHZ) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.number_2_4_16);
        hzZone6 = (K3CasinoHZ) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.number_3_2_6);
        hzZone15 = (K3CasinoHZ) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.number_3_4_15);
        hzZone7 = (K3CasinoHZ) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.number_4_2_7);
        hzZone14 = (K3CasinoHZ) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.number_4_4_14);
        hzZone8 = (K3CasinoHZ) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.number_5_2_8);
        hzZone13 = (K3CasinoHZ) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.number_5_4_13);
        hzZone9 = (K3CasinoHZ) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.number_6_2_9);
        hzZone10 = (K3CasinoHZ) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.number_6_3_10);
        hzZone11 = (K3CasinoHZ) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.number_6_4_11);
        hzZone12 = (K3CasinoHZ) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.number_6_5_12);

        dice2 = (Dice) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.k3_casino_money_2);
        dice10 = (Dice) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.k3_casino_money_10);
        dice50 = (Dice) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.k3_casino_money_50);
        dice100 = (Dice) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.k3_casino_money_100);
        diceRollView = PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.k3_casino_pay);
        hzHintText = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.k3_casino_money_clear);
        totalBetText = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.k3_casino_money_tips);
        resultView = PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.desktop_image_mask);
        // The marker view is created here but is not attached until placeChipMarker runs.
        chipMarker = new ImageView(context);

        historyView = (CasinoHistoryView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.casino_history_view);
        historyView.setActivity(this);

        rdmAnimView = (K3HzRdmAnimView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.rdm_k3hz_view);
        balanceView = (BalanceView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.balance_view);
        betButton = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.random_select);
        dragContainer = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.tuodong_ll);
        bettingPanel = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.bottom);
        hintLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.saizi_2_3);
        diceLabel1 = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.saizi_1);
        diceLabel2 = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.saizi_2);
        diceLabel3 = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.saizi_3);
        // One click listener serves several views and tells them apart by id. The chip buttons use
        // the drag listener instead.
        closeButton.setOnClickListener(clickListener);
        rechargeView.setOnClickListener(clickListener);
        rulesButton.setOnClickListener(clickListener);
        lastResultText.setOnClickListener(clickListener);
        dice2.setDoListener(diceTouchListener);
        dice10.setDoListener(diceTouchListener);
        dice50.setDoListener(diceTouchListener);
        dice100.setDoListener(diceTouchListener);
        diceRollView.setOnClickListener(clickListener);
        hzHintText.setOnClickListener(clickListener);

        // initZones must run after all sixteen zones and dragContainer are bound.
        initZones();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 拦截快速点击
            if (Utils.isFastDoubleClick()) {
                return;
            }

            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.kccv_layout_issue_pre:
                    // 跳转到充值界面
                    Utils.startRechargeActivity(K3CasinoChooseActivity.this, "k3", "K3CasinoChoose_");
                    break;
                case R.id.info:
                    // 跳转到玩法界面
                    Utils.jumpToK3CasinoSubPage(K3CasinoChooseActivity.this, "K3CasinoChoose_", Utils.PAGE_NAME_K3_CASINO_RULE,
                            "tjh=0&lotteryId=" + (TextUtils.isEmpty(lotteryCode) ? "jk3" : lotteryCode));
                    break;
                // Both views start the random dice animation.
                case R.id.k3_casino_money_clear:
                case R.id.k3_casino_pay:
                    startRandomHz();
                    break;
                case R.id.issue_no:
                    // 开奖历史
                    StatService.trackCustomEvent(context, "k3_casino", new String[] { "history" });
                    historyView.startAnim(1);
                    break;
                default:
                    break;
            }

        }

    };

    // 按比例缩放视图及其子视图，tag为"1"的视图不缩放
    private void scaleView(View v) {
        // This runs recursively over a view tree. A view tagged "1" is skipped along with all its
        // children.
        Object tagObj = v.getTag();

        if (tagObj != null && "1".equals(tagObj.toString())) {
            return;
        }
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // The measured size is multiplied by scaleFactor, and only the left and top margins are
        // scaled. For example, a 300-pixel view at a factor of 1.042 becomes 312 pixels.
        params.width = (int) (((float) v.getWidth()) * scaleFactor);
        params.height = (int) (((float) v.getHeight()) * scaleFactor);
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) params;
            rp.leftMargin = (int) (rp.leftMargin * scaleFactor);
            rp.topMargin = (int) (rp.topMargin * scaleFactor);
        } else if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) params;
            lp.leftMargin = (int) (lp.leftMargin * scaleFactor);
            lp.topMargin = (int) (lp.topMargin * scaleFactor);
        }
        v.setLayoutParams(params);

        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            int len = vg.getChildCount();
            for (int i = 0; i < len; i++) {
                scaleView(vg.getChildAt(i));
            }
        }
    }

    public void enableGame(boolean enabled) {
        // The bet button follows the flag directly. Disabling always reaches the betting controls.
        // Enabling them for "jk3" is skipped during the draw-wait phase, when the deadline has
        // passed but the official countdown has not.
        betButton.setEnabled(enabled);

        if (enabled && "jk3".equalsIgnoreCase(lotteryCode)) {
            if (deadlineCountdown > 0 || officialCountdown <= 0) {
                setBettingEnabled(true);
            }
        } else {
            setBettingEnabled(enabled);
        }

    }

    private void setBettingEnabled(boolean enabled) {
        // Enabling also shows the panel, the total and the zone chips again, undoing what the
        // draw-wait phase hides. Disabling leaves visibility to the caller.
        if (enabled) {
            resultView.setVisibility(View.INVISIBLE);
            bettingPanel.setVisibility(View.VISIBLE);
            totalBetText.setVisibility(View.VISIBLE);
            setZoneChipsVisible(true);
        }

        hzZone4.setEnabled(enabled);
        hzZone3.setEnabled(enabled);
        hzZone18.setEnabled(enabled);
        hzZone17.setEnabled(enabled);
        hzZone5.setEnabled(enabled);
        hzZone16.setEnabled(enabled);
        hzZone6.setEnabled(enabled);
        hzZone15.setEnabled(enabled);
        hzZone7.setEnabled(enabled);
        hzZone14.setEnabled(enabled);
        hzZone8.setEnabled(enabled);
        hzZone13.setEnabled(enabled);
        hzZone9.setEnabled(enabled);
        hzZone10.setEnabled(enabled);
        hzZone11.setEnabled(enabled);
        hzZone12.setEnabled(enabled);
        hzHintText.setEnabled(enabled);

        dice2.setEnabled(enabled);
        dice10.setEnabled(enabled);
        dice50.setEnabled(enabled);
        dice100.setEnabled(enabled);
        diceRollView.setEnabled(enabled);
        rulesButton.setEnabled(enabled);
        refreshView.setEnabled(enabled);
        rechargeView.setEnabled(enabled);
    }

    private void setZoneChipsVisible(boolean visible) {
        // visitAllCmOfHz and hideAllCmOfHz show or hide each zone's chips without removing them.
        final int zoneSize = zones.size();

        for (int i = 0; i < zoneSize; i++) {
            if (visible) {
                zones.get(i).visitAllCmOfHz();
            } else {
                zones.get(i).hideAllCmOfHz();
            }
        }
    }

    /**
     * initZones attaches this to every zone. It handles drops from zone drags, taps, and the start
     * of a zone drag.
     */
    private UpdateView updateView = new UpdateView() {

        @Override
        public void doUp(int x, int y, K3CasinoHZ zone) {
            onZoneChipsDropped(x, y, zone);
        }

        @Override
        public void doClick(int x, int y, K3CasinoHZ zone) {
            // (0, 0) is a click without a touch position.
            if ((x == 0 && y == 0) || findZoneAt(x, y) == zone) {
                dropChipOnZone(selectedChip, zone, x, y);
                StatService.trackCustomEvent(context, "k3_casino", new String[]{"hz_click"});
            }
        }

        @Override
        public void doDown(ImageView view, LinearLayout.LayoutParams params) {
            addToDragContainer(view, params);
        }
    };

    private void playSound(int resid) {
        // Each call creates a new player. The completion listener releases it, and stopSound stops
        // the latest one if it is still playing.
        player = MediaPlayer.create(context, resid);
        if (player == null) {
            return;
        }

        try {
            player.start();
        } catch (Exception e) {
        }

        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                player = null;
            }
        });
    }

    /**
     * 停止当前正在播放的音乐
     */
    final void stopSound() {
        try {
            // The stop only happens while playing. IllegalStateException from a player in the
            // wrong state is ignored.
            if (player != null && player.isPlaying()) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (IllegalStateException e) {

        }

    }

    final void resetZonePressed() {
        // Every zone's pressed highlight is cleared. This is used before a chip is added and on
        // each drag move.
        int index = 0;
        int len = zones.size();
        for (; index < len; index++) {
            zones.get(index).setPressed(false);
        }
    }

    /*
     * 清除筹码
     */
    final void removeAllChips() {
        // Every zone's chips are removed. handleResultSucess calls this after a successful bet.
        int index = 0;
        int len = zones.size();
        for (; index < len; index++) {
            zones.get(index).removeAllCM();
        }
    }

    final void resetTotal() {
        // This zeroes the stored total and restores the empty-bet hint without recounting the
        // zones.
        totalBet = 0;
        totalBetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, totalTextSize);
        totalBetText.setText(R.string.bet_tips);
    }

    private void addChipToLayout(FrameLayout chipLayout, String number) {
        // 清理所有区域的按下状态
        resetZonePressed();

        // The cap is checked again here because merges and fills call this directly.
        if (canAddChip(chipLayout, number)) {

            final FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The position is computed before addView, so the count leaves out the new chip, which
            // sits one step above the current top.
            final Point position = computeChipPosition(chipLayout);

            layoutParam.leftMargin = position.x;
            layoutParam.topMargin = position.y;

            final int childCount = chipLayout.getChildCount();

            chipLayout.addView(createChipView(number), layoutParam);

            // Five 2s or five 10s merge into one larger chip, and two 50s merge into a 100. A 100
            // never merges.
            if (Integer.parseInt(number) < Integer.parseInt("50")) {
                mergeChips(chipLayout, number, 5);
            } else if (Integer.parseInt(number) == Integer.parseInt("50")) {
                mergeChips(chipLayout, number, 2);
            }
        } else {
            Tools.showToast(context, getStringFromRes(R.string.jk3_hz_maxmoney));
        }

    }

    static boolean canAddChip(FrameLayout chipLayout, String value) {
        // This sums the tags of the zone's chips and rejects an add that would pass 198. For
        // example, a zone at 190 rejects a 10 but accepts a 2.
        int totalBet = 0;
        int count = chipLayout.getChildCount();

        for (int index = 0; index < count; ++index) {
            totalBet += Integer.parseInt(chipLayout.getChildAt(index).getTag().toString());
        }

        return (totalBet + Integer.parseInt(value)) <= 198;
    }

    private FrameLayout getZoneLayout(String destZoneID) {

        // This maps a zone id string "3" to "18" to its field. Any other id returns null.
        K3CasinoHZ rslt = null;
        if ("3".equals(destZoneID)) {
            rslt = hzZone3;
        } else if ("4".equals(destZoneID)) {
            rslt = hzZone4;
        }
        if ("5".equals(destZoneID)) {
            rslt = hzZone5;
        }
        if ("6".equals(destZoneID)) {
            rslt = hzZone6;
        }
        if ("7".equals(destZoneID)) {
            rslt = hzZone7;
        }
        if ("8".equals(destZoneID)) {
            rslt = hzZone8;
        }
        if ("9".equals(destZoneID)) {
            rslt = hzZone9;
        }
        if ("10".equals(destZoneID)) {
            rslt = hzZone10;
        }
        if ("11".equals(destZoneID)) {
            rslt = hzZone11;
        }
        if ("12".equals(destZoneID)) {
            rslt = hzZone12;
        }
        if ("13".equals(destZoneID)) {
            rslt = hzZone13;
        }
        if ("14".equals(destZoneID)) {
            rslt = hzZone14;
        }
        if ("15".equals(destZoneID)) {
            rslt = hzZone15;
        }
        if ("16".equals(destZoneID)) {
            rslt = hzZone16;
        }
        if ("17".equals(destZoneID)) {
            rslt = hzZone17;
        }
        if ("18".equals(destZoneID)) {
            rslt = hzZone18;
        }
        return rslt;

    }

    private Point computeChipPosition(FrameLayout chipLayout) {
        // Chips sit against the right edge and stack upward by chipStepPx. For example, a height
        // of 200, a step of 9 and 3 chips give y = 100 - 27 = 73.
        final int count = chipLayout.getChildCount();
        Point point = new Point();
        point.x = chipLayout.getWidth() - chipWidth;
        point.y = (chipLayout.getHeight() / 2) - count * chipStepPx;
        return point;
    }

    private TextView createChipView(String number) {

        // The value is kept in the tag, and all the sums parse it back from there. A value with no
        // drawable throws, the exception is swallowed, and the chip has no background.
        TextView chip = new TextView(context);

        try {
            chip.setBackgroundDrawable(getDrawableFromRes(chipDrawableIds.get(number).intValue()));

        } catch (Exception e) {
        }

        chip.setTag(number);

        return chip;
    }

    // 同面值筹码达到指定数量时合并为一个大面值筹码
    private void mergeChips(FrameLayout chipLayout, String number, int count) {
        // This collects the indices of chips with the same value. Once there are at least count of
        // them, they are all replaced by a single chip worth value × count.
        final ArrayList<Integer> childIndexList = new ArrayList<Integer>();

        final int startChildIndex = 0;

        String n = null;

        for (int index = startChildIndex; index < chipLayout.getChildCount(); ++index) {

            n = chipLayout.getChildAt(index).getTag().toString();

            if (number.equals(n)) {
                childIndexList.add(index);
            }
        }

        if (childIndexList.size() >= count) {

            int index = childIndexList.size();

            // Removal goes from the highest index down, so the indices still in the list stay
            // valid.
            while (index > 0) {

                chipLayout.removeViewAt(childIndexList.get(index - 1));

                index--;
            }

            // The new chip goes through addChipToLayout, so merges can cascade. For example, the
            // fifth 10 becomes a 50, and if a 50 was already there the pair becomes a 100.
            addChipToLayout(chipLayout, String.valueOf(Integer.parseInt(number) * count));
        }
    }

    final void updateTotal() {
        // This recounts every zone's chip tags into totalBet and rebuilds the total text.
        int zoneIndex = 0;
        int zoneCount = zones.size();

        FrameLayout chipLayout = null;

        int chipIndex = 0;
        int chipCount = 0;

        int totalBet = 0;

        for (; zoneIndex < zoneCount; ++zoneIndex) {
            chipLayout = zones.get(zoneIndex);

            chipCount = chipLayout.getChildCount();

            int tmp = 0;
            for (chipIndex = 0; chipIndex < chipCount; ++chipIndex) {
                tmp = Integer.parseInt(chipLayout.getChildAt(chipIndex).getTag().toString());

                totalBet += tmp;
            }
        }

        this.totalBet = totalBet;

        if (totalBet == 0) {
            totalBetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, totalTextSize);
            totalBetText.setText(R.string.bet_tips);
        } else {
            // min and max are reset before the zones are visited. Only zones that hold chips take
            // part.
            maxPayout = Integer.MIN_VALUE;
            minPayout = Integer.MAX_VALUE;

            if (hzZone4.getChildCount() > 0) {
                computePayout(4, hzZone4);
            }

            if (hzZone3.getChildCount() > 0) {
                computePayout(3, hzZone3);
            }

            if (hzZone18.getChildCount() > 0) {
                computePayout(18, hzZone18);
            }

            if (hzZone17.getChildCount() > 0) {
                computePayout(17, hzZone17);
            }

            if (hzZone5.getChildCount() > 0) {
                computePayout(5, hzZone5);
            }

            if (hzZone16.getChildCount() > 0) {
                computePayout(16, hzZone16);
            }

            if (hzZone6.getChildCount() > 0) {
                computePayout(6, hzZone6);
            }

            if (hzZone15.getChildCount() > 0) {
                computePayout(15, hzZone15);
            }

            if (hzZone7.getChildCount() > 0) {
                computePayout(7, hzZone7);
            }

            if (hzZone14.getChildCount() > 0) {
                computePayout(14, hzZone14);
            }

            if (hzZone8.getChildCount() > 0) {
                computePayout(8, hzZone8);
            }

            if (hzZone13.getChildCount() > 0) {
                computePayout(13, hzZone13);
            }

            if (hzZone9.getChildCount() > 0) {
                computePayout(9, hzZone9);
            }

            if (hzZone10.getChildCount() > 0) {
                computePayout(10, hzZone10);
            }

            if (hzZone11.getChildCount() > 0) {
                computePayout(11, hzZone11);
            }

            if (hzZone12.getChildCount() > 0) {
                computePayout(12, hzZone12);
            }

            String rslt = null;

            // One payout shows as a single profit figure, and several show as a range. For
            // example, 20 on zone 11 pays 90 and 10 on zone 4 pays 400. With a total of 30, the
            // text reads 60~370.
            if (maxPayout == minPayout) {
                rslt = getStringFromRes(R.string.bonus_tips, new Object[]{"" + totalBet, "" + (maxPayout - totalBet)});
            } else {
                rslt = getStringFromRes(R.string.bonus_tips, new Object[]{"" + totalBet, (minPayout - totalBet) + "~" + (maxPayout - totalBet)});
            }
            totalBetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, totalTextSize);
            totalBetText.setText(Html.fromHtml(rslt));
        }
    }

    // 按和值的赔率计算该区域的奖金，并更新最大/最小奖金
    private float computePayout(int zoneID, K3CasinoHZ zone) {
        int payRatio = 0;
        // The multiplier depends on the zone's distance from 10.5. Zones 3 and 18 pay 240, 4 and
        // 17 pay 80, 5 and 16 pay 40, 6 and 15 pay 25, 7 and 14 pay 16, 8 and 13 pay 12, 9 and 12
        // pay 10, and 10 and 11 pay 9.
        if (zoneID == 3 || zoneID == 18) {
            payRatio = 240;
        } else {
            float dis = Math.abs(zoneID - Float.valueOf(10.5f));

            if (dis == 0.5f) {
                payRatio = 9;
            } else if (dis == 1.5f) {
                payRatio = 10;
            } else if (dis == 2.5f) {
                payRatio = 12;
            } else if (dis == 3.5f) {
                payRatio = 16;
            } else if (dis == 4.5f) {
                payRatio = 25;
            } else if (dis == 5.5f) {
                payRatio = 40;
            } else if (dis == 6.5f) {
                payRatio = 80;
            }

        }
        int val = 0;

        int index = 0;
        int count = zone.getChildCount();

        for (; index < count; ++index) {
            val += Integer.parseInt(zone.getChildAt(index).getTag().toString());
        }

        // val/2 uses integer division before the multiplier. For example, 20 on zone 11 gives 10 ×
        // 9 = 90.
        float rslt = (val / 2) * payRatio;

        if (rslt > maxPayout) {
            maxPayout = (int) rslt;
        }
        if (rslt < minPayout) {
            minPayout = (int) rslt;
        }
        return rslt;
    }

    private void initZones() {
        // This order decides which zone wins a hit test on a shared edge.
        zones.add(hzZone4);
        zones.add(hzZone3);
        zones.add(hzZone18);
        zones.add(hzZone17);
        zones.add(hzZone5);
        zones.add(hzZone16);
        zones.add(hzZone6);
        zones.add(hzZone15);
        zones.add(hzZone7);
        zones.add(hzZone14);
        zones.add(hzZone8);
        zones.add(hzZone13);
        zones.add(hzZone9);
        zones.add(hzZone10);
        zones.add(hzZone11);
        zones.add(hzZone12);

        final int zoneSize = zones.size();

        for (int index = 0; index < zoneSize; ++index) {
            // Each zone gets the shared drag container and updateView as its touch listener.
            zones.get(index).tuodongLL = dragContainer;
            zones.get(index).setDoListener(updateView);
        }
    }

    final void updateChipLevels() {

        dice2.setImageLevel(level2);
        dice10.setImageLevel(level10);
        dice50.setImageLevel(level50);
        dice100.setImageLevel(level100);
    }

    private void setTimerVisibility(int visible) {
        // The first dice label and hintLayout are hidden during the random animation and shown
        // again by selectHz.
        diceLabel1.setVisibility(visible);

        hintLayout.setVisibility(visible);
    }

    final void requestPeriodInfo(String lottery) {
        // Calls made while a request is pending are dropped. periodHandler clears the flag.
        if (!periodRequesting) {

            // The "fetching" text appears only when no countdown is running and no presale is
            // shown, so mid-period refreshes leave the visible countdown in place.
            if (deadlineCountdown <= 0 && !preSell) {
                periodText.setTextSize(TypedValue.COMPLEX_UNIT_PX, periodTextSize);
                setPeriodText("期号拉取中");

                countdownText.setTextSize(TypedValue.COMPLEX_UNIT_PX, countdownTextSize);
                countdownText.setText("");
                countdownText.setVisibility(View.VISIBLE);
            }

            periodRequesting = true;
            DigitPeroidAccessor.getKpPeroid(context, periodHandler, new NetHandlerWhat(), lottery);
        }
    }

    private void requestCategory(String lottery) {
        KpcAccessor.getLotteryCategory(context, categoryHandler, new NetHandlerWhat(), lottery);
    }

    private static boolean isNextPeriod(String current, String next) {
        // current loses its first two characters before the comparison. For example, "17101" and
        // "100" give 101 - 100 = 1, so the result is true. Any parse failure returns false.
        boolean ret = false;

        try {
            Long Current = Long.parseLong(current.substring(2));
            Long Next = Long.parseLong(next);
            if ((Current - Next) == 1) {
                ret = true;
            }
        } catch (Exception e) {

        }
        return ret;
    }

    final void markPeriodClosed() {
        // Both countdowns are zeroed, which puts the tick in its waiting branch. Each call then
        // raises retryCount and waits that many ticks. The twelfth call in a row, with retryCount
        // already at 11, resets it and ends the sale or shows the error.
        deadlineCountdown = 0;
        officialCountdown = 0;
        if (retryCount > 10) {
            retryCount = 0; // 不再请求
            if (preSell) {
                saleOver = true;
            } else {
                showPeriodError();
            }
        } else {
            // 根据情况重置重试次数
            if (retryCount > 0) {
                retryCount++;
            } else {
                retryCount = 1;
            }
            delayTicks = retryCount;

            // Presale replaces the linear wait with 60 ticks on the first retry and 10 ticks on
            // each retry after that.
            if (preSell) {
                if (retryCount == 1) {
                    delayTicks = 60;
                } else {
                    delayTicks = 10;
                }
            }
        }
    }

    final int parseAwardNumber(String number) {

        // Spaces are removed before the split. For example, "1, 2, 3" gives 6. Anything other than
        // three numeric parts gives -1. The result is also stored in lastNumber.
        String[] sliceS = number.replace(" ", "").split(",");
        lastNumber = -1;

        if (sliceS.length == 3) {
            try {
                int result = Integer.parseInt(sliceS[0]) + Integer.parseInt(sliceS[1]);
                lastNumber = Integer.parseInt(sliceS[2]) + result;
            } catch (NumberFormatException e) {

            }
        }
        return lastNumber;
    }

    // 拉取期号失败
    final void showPeriodError() {
        // saleOver stops the tick. The error text makes the refresh view clickable, and a tap on
        // it calls requestPeriodInfo.
        saleOver = true;
        periodText.setTextSize(TypedValue.COMPLEX_UNIT_PX, periodTextSize);
        setPeriodText("期号拉取失败");
        countdownText.setTextSize(TypedValue.COMPLEX_UNIT_PX, countdownTextSize);
        countdownText.setText("点击刷新");
        countdownText.setVisibility(View.VISIBLE);
    }

    final void setPeriodText(String s) {
        // The refresh view accepts taps only while the text contains the fetch-failure message.
        periodText.setText(s);
        if (s.contains("期号拉取失败")) {
            refreshView.setClickable(true);
        } else {
            refreshView.setClickable(false);
        }

    }

    final void showTip(String text) {
        // Message 101 hides the tip after 5 seconds. Removing any pending 101 first restarts that
        // timer on each call.
        tipText.setText(text);
        tipText.setVisibility(View.VISIBLE);

        uiHandler.removeMessages(101);
        Message msg = uiHandler.obtainMessage();
        msg.what = 101;
        uiHandler.sendMessageDelayed(msg, 5000);
    }

    final void confirmBetting(final String payType) {
        // This is reached from the confirm dialog, login success, activity results, the
        // period-update dialog and KpCallback. Each time it rebuilds the bet from the chips
        // currently in the zones.
        lastTotalBet = totalBet;
        // 单次投注不能超过1万元
        if (totalBet > 10000) {
            Tools.showToast(context, "单次投注最高1万元");
            return;
        }
        // When not logged in, autoLogin starts the login, and loginListener or onActivityResult
        // calls this again afterwards.
        if (!AppLogin.checkLogin()) {
            // 登录
            appLogin.autoLogin(context, LOGIN_RESULT);
        } else {
            final ArrayList<K3CasinoHZ> chips = zones;

            StringBuffer betData = new StringBuffer();

            StringBuffer buffer3 = new StringBuffer();
            StringBuffer bufferhz = new StringBuffer();
            buffer3.append("3B");
            bufferhz.append("HZ");

            // "3B" gets zones 3 and 18, and "HZ" gets the rest, in the order of these calls. For
            // example, 10 on zone 3 and 20 on zone 11 give "3B|3,10$HZ|11,20".
            appendZoneBet(hzZone4, "4", buffer3, bufferhz);
            appendZoneBet(hzZone3, "3", buffer3, bufferhz);
            appendZoneBet(hzZone18, "18", buffer3, bufferhz);
            appendZoneBet(hzZone17, "17", buffer3, bufferhz);
            appendZoneBet(hzZone5, "5", buffer3, bufferhz);
            appendZoneBet(hzZone16, "16", buffer3, bufferhz);
            appendZoneBet(hzZone6, "6", buffer3, bufferhz);
            appendZoneBet(hzZone15, "15", buffer3, bufferhz);
            appendZoneBet(hzZone7, "7", buffer3, bufferhz);
            appendZoneBet(hzZone14, "14", buffer3, bufferhz);
            appendZoneBet(hzZone8, "8", buffer3, bufferhz);
            appendZoneBet(hzZone13, "13", buffer3, bufferhz);
            appendZoneBet(hzZone9, "9", buffer3, bufferhz);
            appendZoneBet(hzZone10, "10", buffer3, bufferhz);
            appendZoneBet(hzZone11, "11", buffer3, bufferhz);
            appendZoneBet(hzZone12, "12", buffer3, bufferhz);

            if (!buffer3.toString().equals("3B")) {
                betData.append(buffer3);
                betData.append("$");
            }
            if (!bufferhz.toString().equals("HZ")) {
                betData.append(bufferhz);
            }

            // 如果投注信息中最后一个字符是"$"，则删除掉
            String betNumber = null;
            // With only "3B" entries the string ends in "$", and that separator is dropped here.
            if (betData.length() > 0 && betData.indexOf("$") == betData.length() - 1) {
                betNumber = betData.substring(0, betData.length() - 1);
            } else {
                betNumber = betData.toString();
            }
            // 检查余额是否够用
            if (true == balanceView.GetUsableMoney && balanceView.usableMoney < totalBet) {
                // The local balance check applies only while GetUsableMoney is true. The resubmit
                // paths set it to false first.
                Utils.showWapPayDialog(context, totalBet, "K3CasinoChoose_");
            } else {
                // Each submission gets a fresh unique key.
                keyVal =  Utils.getKeyVal();
                // A bet already in flight blocks a second submit until bettingHandler gets the
                // reply.
                if (!bettingSubmitted) {
                    StatService.trackCustomEvent(context, "k3_casino", new String[]{"bet"});
                    BuyAccessorKPC.k3CasinoBetting(context, bettingHandler, new NetHandlerWhat(), periodId, period, // 期号
                            lotteryCode, // 彩种
                            betNumber, // 投注信息
                            "1",
                            keyVal, // 唯一码
                            String.valueOf(totalBet), // 投注金额
                            payType); // 付款方式
                    bettingSubmitted = true;
                    if (waitingDialog == null || (waitingDialog != null && !waitingDialog.isShowing())) {
                        waitingDialog = Utils.getWaittingDialog(context, getStringFromRes(R.string.buy_process));
                    }

                }
            }
        }
    }

    public void handleResultSucess(final BettingResponse data) {
        // A null response or code does nothing. The other codes lead to the result dialog, the two
        // pay flows, a message, a period update, identity entry, login, or a failure toast.
        if (data != null && data.retCode != null) {
            if (data.retCode.equals("1")) {
                if (Tools.getPhoneRingerMode(context) != AudioManager.RINGER_MODE_SILENT) {
                    if (Tools.isOpenAnimationVolume(context)) {
                        // 播放投注成功的声音
                        playSound(R.raw.casino_bet_success);
                    }
                }
                // On success the board is cleared and retCode is stored, because showBettingResult
                // reads it to pick its texts.
                removeAllChips();
                resetTotal();
                retCode = data.retCode;

                showBettingResult(data);
            } else if (data.retCode.equalsIgnoreCase("2")) {
                // Code "2" hands the response JSON, with kpCallback, to the listener saved by
                // KpCallback as a type 1 message.
                CPJCFactory.CallMessage msg = new CPJCFactory.CallMessage();
                msg.info = data.toJson();
                msg.type = 1;
                msg.callBackListener = kpCallback;
                callBackListener.callBack(msg);
            } else if (data.retCode.equals("7001") || data.retCode.equals("-3000")) {
                // These two codes send the pay parameters as a type 3 message. A type 3 message
                // coming back into KpCallback resubmits the bet.
                String montyptn = buildPayParams("1", data);

                if (TextUtils.isEmpty(montyptn)) {
                    Tools.showToast(context, "deficiency params error");
                } else {
                    CPJCFactory.CallMessage msg = new CPJCFactory.CallMessage();
                    msg.info = montyptn;
                    msg.type = 3;
                    msg.callBackListener = kpCallback;
                    callBackListener.callBack(msg);
                }
            } else if (data.retCode.equals("-1000")) {
                Utils.showTipsDialog(context, data.msg);

            } else if(data.retCode.equals("-2000")) {
                // 期次已更新，提示是否继续投注
                period = data.qihao;
                // The reply's new period replaces the stored one. Confirming the dialog resubmits
                // the same chips for that period.
                periodId = data.qihao_id;
                
                SelfDefineDialog dialog = new SelfDefineDialog(context);
                dialog.bindLayout(context, new View.OnClickListener() {

                    @Override
                    public void onClick(final View v) {
                        confirmBetting("");
                    }
                });
                dialog.setMessage("期次已更新至" + period + "期，是否继续投注？");
            }else if(data.retCode.equals("-4000")){
                // Request code 10 equals LOGIN_RESULT, so returning with RESULT_OK resubmits
                // through onActivityResult.
                CPJCFactory.getInstance().JumpToForResult(context, "K3CasinoChoose_PerfectIdCard", "",10);
            } else if (data.retCode.equals("-10")) {
                appLogin.autoLogin(context, LOGIN_RESULT);
            } else {
                if (Tools.getPhoneRingerMode(context) != AudioManager.RINGER_MODE_SILENT) {
                    if (Tools.isOpenAnimationVolume(context)) {
                        // 播放投注失败的声音
                        playSound(R.raw.casino_bet_fail);
                    }
                }
                // 投注失败显示数据toast
                Tools.showToast(context, data.msg);
            }
        }
    }

    private String buildPayParams(String buyType,BettingResponse object){
        // If the JSON cannot be built this returns an empty string, and the caller shows an error
        // toast.
        final JSONObject cfgObj = new JSONObject();
        String montyptn = "";
        try {
            cfgObj.put("type", buyType);
            cfgObj.put("bettingResponse", object.toJson());
            cfgObj.put("lotteryCode", lotteryCode);
            cfgObj.put("buyType", "1");
            montyptn = cfgObj.toString();
        } catch (Exception e) {
        }
        return montyptn;
    }
    
    private void showBettingResult(final BettingResponse data) {
        // 显示结果
        LinearLayout view = (LinearLayout) PluginUtils.inflateViewFromRes(context, R.layout.k3_area_buy_sucess);
        resultDialog = new AlertDialog.Builder(context).create();
        TextView messageView = (TextView) PluginUtils.findViewInViewPlugin(context, view, R.id.k3_area_bet_info);
        TextView resultDetail = (TextView) PluginUtils.findViewInViewPlugin(context, view, R.id.tv_look_detail);
        TextView resultOk = (TextView) PluginUtils.findViewInViewPlugin(context, view, R.id.tv_jx_bet);
        ImageView imgView = (ImageView) PluginUtils.findViewInViewPlugin(context, view, R.id.iv_buy_result);
        TextView desView = (TextView) PluginUtils.findViewInViewPlugin(context, view, R.id.k3_area_pop_title);

        // Code "1" shows the success texts, code "3" says the order is still being generated, and
        // any other code shows the payment-failed texts.
        if (retCode.equals("1")) {
            desView.setText(getStringFromRes(R.string.buy_success_tips));
            messageView.setText(getStringFromRes(R.string.buy_success_tips2));
            imgView.setBackgroundDrawable(getDrawableFromRes(R.drawable.k3_area_buy_suc));
            resultDetail.setText("查看详情");
        } else if (retCode.equals("3")) {
            desView.setText("订单生成中，请稍后确认");
            messageView.setText("稍后查看投注详情，确认订单是否生成");
            imgView.setBackgroundDrawable(getDrawableFromRes(R.drawable.buy_fail));
            resultDetail.setText("查看记录");
        } else {
            desView.setText("抱歉，支付失败");
            messageView.setText("请稍后重试");
            imgView.setBackgroundDrawable(getDrawableFromRes(R.drawable.buy_fail));
            resultDetail.setText("查看记录");
        }
        View.OnClickListener ls = new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // The detail button opens the bet detail page before closing. The other button
                // only closes.
                if (v.getId() == R.id.tv_look_detail) {
                    // 跳转到投注详情页面
                    showBetDetail(data);
                }
                resultDialog.dismiss();
            }
        };
        resultDetail.setOnClickListener(ls);
        resultOk.setOnClickListener(ls);

        resultDialog.show();
        resultDialog.getWindow().setContentView(view);
    }

    static private void appendZoneBet(K3CasinoHZ zone, String id, StringBuffer buf3, StringBuffer bufhz) {
        // This appends "|id,sum" to the "3B" buffer for zones 3 and 18 and to the "HZ" buffer
        // otherwise. An empty zone adds nothing. For example, a zone 11 holding a 10 and a 2 adds
        // "|11,12".
        if (zone.getChildCount() > 0) {
            int sum = 0;
            int idx = 0;
            for (; idx < zone.getChildCount(); ++idx) {
                sum += Integer.parseInt(zone.getChildAt(idx).getTag().toString());
            }

            if (id.equalsIgnoreCase("3") || id.equalsIgnoreCase("18")) {
                buf3.append("|");
                buf3.append(id);
                buf3.append(",");
                buf3.append(sum);
            } else {
                bufhz.append("|");
                bufhz.append(id);
                bufhz.append(",");
                bufhz.append(sum);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open history view first and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && null != historyView && historyView.getShowState()) {
            historyView.closeAnim();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNetWorkStateChange(NetworkInfo info) {
        super.onNetWorkStateChange(info);
        // Regaining a network connection repeats the period and category requests.
        if (null != info && info.isAvailable()) {
            requestPeriodInfo(!TextUtils.isEmpty(lotteryCode) ? lotteryCode : "");
            requestCategory(!TextUtils.isEmpty(lotteryCode) ? lotteryCode : "");
        }
    }

    private AppLogin.LoginListener loginListener = new AppLogin.LoginListener() {

        @Override
        public void loginSucc(int requestCode) {
            // GetUsableMoney is cleared so the resubmitted bet skips the local balance check.
            balanceView.GetUsableMoney = false;
            confirmBetting("");
        }

        @Override
        public void loginFail(int requestCode) {
            if (waitingDialog != null && waitingDialog.isShowing()) {
                waitingDialog.dismiss();
            }
        }

        @Override
        public void loginStart() {
            // The waiting dialog shown here is dismissed on login failure, or replaced after a
            // successful submit.
            waitingDialog = Utils.getWaittingDialog(context, getStringFromRes(R.string.buy_process));
        }
    };

    FindHzPositionListener hzPositionListener = new FindHzPositionListener() {

        @Override
        public void selectHz(int sum, int first, int second, int third) {
            // Faces arrive 0 to 5, as setDiceFace takes them; the toast shows the points 1 to 6.
            setDiceFace(first, diceLabel1);
            setDiceFace(second, diceLabel2);
            setDiceFace(third, diceLabel3);
            // The dice labels show the result faces again. The toast shows points one higher than
            // the faces.
            setTimerVisibility(View.VISIBLE);
            showSumToast(first + 1, second + 1, third + 1, sum);
            // The dice total doubles as the zone id. For example, faces 0, 2 and 4 give points 1,
            // 3 and 5, so a chip is dropped on zone 9 at that zone's next chip position.
            String zoneId = String.valueOf(sum);
            Point point = getChipScreenPosition(zoneId);
            dropChipOnZone(selectedChip, (K3CasinoHZ) getZoneLayout(zoneId), point.x, point.y);
        }
    };

    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 100 is the one-second tick. It reschedules itself only while pageActive. The
            // removeMessages call keeps a duplicate from doubling the chain.
            if (msg.what == 100) {
                uiHandler.removeMessages(100);
                if (pageActive) {
                    onSecondTick();
                    uiHandler.sendEmptyMessageDelayed(100, 1000);
                }
            } else if (msg.what == 101) {
                // Message 101 comes from showTip and hides the tip.
                tipText.setVisibility(View.GONE);
            }
        }
    };

    NetHandler periodHandler = new NetHandler() {

        @Override
        protected void handleResultOfNetSucc(Message msg) {
            // Clearing the flag first lets handlePeriodInfo and later ticks issue new requests.
            periodRequesting = false;
            if (msg.obj instanceof FastLotyPeroidInfo) {
                handlePeriodInfo((FastLotyPeroidInfo) msg.obj);
                historyView.setData((FastLotyPeroidInfo) msg.obj);
            }
        }

        // NetHandler shows its failure message here, once for each failed reply.
        @Override
        protected void onShowToast(String msg) {
            periodRequesting = false;
            showNoNetwork();
        }
    };

    NetHandler categoryHandler = new NetHandler() {

        @Override
        protected void handleResultOfNetSucc(Message msg) {
            // Replies that are not an AddBonusBean leave the previous bean, which isPlayStopped
            // reads.
            if (msg.obj instanceof AddBonusBean) {
                bonusBean = (AddBonusBean) msg.obj;
            }
        }
    };

    NetHandler awardHandler = new NetHandler() {

        @Override
        protected void handleResultOfNetSucc(Message msg) {
            // The award list fills the winner ticker.
            if (msg.obj instanceof AwardList) {
                updateWinningList((AwardList) msg.obj);
            }
        }
    };

    NetHandler bettingHandler = new NetHandler() {

        @Override
        protected void handleResultOfNetSucc(Message msg) {
            // The waiting dialog is closed and the flag cleared before the reply is handled, so a
            // follow-up submit from handleResultSucess can go out.
            if (bettingSubmitted) {
                if (waitingDialog != null) {
                    waitingDialog.cancel();
                }
                bettingSubmitted = false;
                if (msg.obj instanceof BettingResponse) {
                    handleResultSucess((BettingResponse) msg.obj);
                }
            }
        }

        @Override
        protected void onShowToast(String msg) {
            // A failure while a bet is pending closes the dialog, re-allows submitting and shows
            // the handler's message.
            if (bettingSubmitted) {
                if (waitingDialog != null) {
                    waitingDialog.cancel();
                }
                bettingSubmitted = false;
                Tools.showToast(context, msg);
            }
        }
    };

    /**
     * 监听摇动手机的消息
     */
    private SensorTools.ShakeListener shakeListener = new SensorTools.ShakeListener() {

        @Override
        public void onShake() {
            // Shaking starts the random pick only while the bet button is enabled. It is disabled
            // during the animation and during a pending chip drop.
            if (betButton.isEnabled()) {
                startRandomHz();
            }
        }
    };

    private DiceOnTouch diceTouchListener = new DiceOnTouch() {

        @Override
        public void doDown(Dice dice) {
            // The chip value is read from the button's tag.
            String value = dice.getTag().toString();
            if (Tools.getPhoneRingerMode(context) != AudioManager.RINGER_MODE_SILENT && Tools.isOpenAnimationVolume(context)) {
                playSound(R.raw.cm_select);
            }
            // A chip whose level is set (the chip already selected) is dragged; another tag keeps the last state.
            int chip = java.util.Arrays.asList(chipKey2, chipKey10, chipKey50, chipKey100).indexOf(value);
            if (chip >= 0) {
                // betLocked is read before selectChip changes the levels. Chip 2 starts at level
                // 1, so the first press on it drags at once. A first press on 10 only selects it,
                // and the next press on 10 drags.
                betLocked = new int[] {level2, level10, level50, level100}[chip] != 0;
            }
            selectChip(value);
            placeChipMarker(value);
        }

        @Override
        public void doMove(int x, int y) {
            if (betLocked) {
                // The marker follows the finger and the zone under it shows pressed.
                chipMarker.setVisibility(View.VISIBLE);
                // The marker is laid out centred on the finger, in the same coordinates findZoneAt
                // tests.
                chipMarker.layout(x - chipMarker.getWidth() / 2, y - chipMarker.getHeight() / 2,
                        x + chipMarker.getWidth() / 2, y + chipMarker.getHeight() / 2);
                resetZonePressed();
                K3CasinoHZ zone = findZoneAt(x, y);
                if (zone != null) {
                    zone.setPressed(true);
                }
            }
        }

        @Override
        public void doUp(int x, int y, Dice dice) {
            // A chip is dropped only when the drag was armed and the finger lifts over a zone. The
            // drag state and marker are reset in every case.
            K3CasinoHZ zone = findZoneAt(x, y);
            if (betLocked && zone != null) {
                dropChipOnZone(selectedChip, zone, x, y);
            }
            betLocked = false;
            chipMarker.setVisibility(View.INVISIBLE);
        }
    };

    class KpCallback implements CPJCFactory.CallBackListener {

        @Override
        public void callBack(CPJCFactory.CallMessage msg) {
            // A null message is ignored. A message carrying a listener replaces callBackListener,
            // which the later messages in this activity use.
            if (msg == null) {
                return;
            }
            if (msg.callBackListener != null) {
                callBackListener = msg.callBackListener;
            }
            // A type 3 message resubmits the bet and skips the local balance check.
            if (msg.type == 3) {
                balanceView.GetUsableMoney = false;
                confirmBetting("");
            }
        }
    }

}
