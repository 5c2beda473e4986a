/*
 * Base screen for picking digit-lottery numbers: it holds the current issue, turns touches on a
 * ball grid into check-box toggles with an enlarged-ball popup, and picks numbers at random when
 * the phone is shaken. Subclasses supply the ball layout lookups, random picks, miss values and
 * the jump to the buy list, and the handlers route their messages to those abstract hooks.
 * onCreate fills the menu lists, calls setLotteryCode, creates the shake sensor and registers the
 * "choose_exit" receiver. onResume registers the shake listener, asks peroidView for the issue and
 * reapplies any page info from the intent. It also builds the past-draw list, which opens and
 * closes by shifting the scroll view's layout.
 */
package com.tencent.QQLottery.szc.common.ui.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.QQLottery.model.AddBonusBean;
import com.tencent.QQLottery.model.LotyInfo;
import com.tencent.QQLottery.model.WebPageBean;
import com.tencent.QQLottery.model.page.DigitBuyPageBean;
import com.tencent.QQLottery.model.page.DigitChoosePageBean;
import com.tencent.QQLottery.szc.R;
import com.tencent.QQLottery.szc.common.model.DigitalSelfBuyParams;
import com.tencent.QQLottery.szc.common.network.SzcAccessor;
import com.tencent.QQLottery.szc.common.util.DigitalChooseBaseUtil;
import com.tencent.QQLottery.szc.common.view.ChooseBottomView;
import com.tencent.QQLottery.szc.common.view.KpChooseScrollView;
import com.tencent.QQLottery.szc.common.view.PeroidView;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.ChooseTopPop;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.business.SensorTools;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DigitalChooseBaseActivity extends BaseActivity {

    // 彩种
    public String lotteryCode;
    /**
     * Play code; the menu listener compares it with "7_2" for fc3d and "3_2" for pl3 to decide
     * whether menu positions shift.
     */
    public String playName;
    public TopBar topTitleLotteryView;
    protected LinearLayout llKjhm;
    protected KpChooseScrollView svChoose;
    protected ImageView ivFreshPeroidInfo;
    /**
     * Value is passed to a subclass; it is not read in this class.
     */
    protected String modifySchema;
    /**
     * qihaoId, qihao and trackNum come from elements 0, 1 and 2 of the PeroidSucFlag message
     * array, and are null until that message arrives.
     */
    protected String qihaoId;
    protected String qihao;
    protected String trackNum;
    /**
     * Stays true until a PeroidSucFlag message carries a non-empty issue and issue id. While it is
     * true, openKJ, closeKJ and the height listener do nothing.
     */
    protected boolean isFirstGetPeroid = true;
    /**
     * Set only when the add-bonus request made by getAddBonusInfo succeeds. initPlayBtnBg runs
     * right after it is stored.
     */
    protected AddBonusBean mAddBonusBean;
    public long totalNum;//注数
    /**
     * CheckAndGotoBuyListPage rejects a plan when this exceeds 20000.
     */
    public long totalMoney;//金额
    /**
     * Created during construction, so posted runnables run on the main thread. The shake thread
     * uses it to reach selectOneLotty.
     */
    Handler uiHandler = new Handler();
    /**
     * Root view that every lookup by id searches. Subclasses must set it before initView or
     * initRangeBalls run.
     */
    protected View view;
    protected Boolean isNeedMove = true;
    protected String IsFirstShowing = "IsFirstShowing";
    protected PeroidView.SetKJHMListener mSetKJHMListener;
    /**
     * Prefixed to page names given to CPJCFactory, e.g. "Browser" becomes "DigitChoose_Browser".
     */
    private final String pagePrefix = "DigitChoose_";//页面跳转使用

    // 获得期号.
    protected static final int PeroidSucFlag = 101;
    protected static final int HANDLER_POPUP_DISMISS = 34;
    /**
     * Handles issue results, the random-animation callback and delayed popup dismissal. Any other
     * code is ignored.
     */
    protected Handler PeroidHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case PeroidSucFlag:
                // The sender must pass a String array with at least three elements; another type
                // throws ClassCastException.
                String[] perioInfo = (String[]) msg.obj;
                qihaoId = perioInfo[0];
                qihao = perioInfo[1];
                trackNum = perioInfo[2];
                // Either field may be empty. The draw list stays locked until both are present.
                if (!TextUtils.isEmpty(qihao) && !TextUtils.isEmpty(qihaoId)) {
                    isFirstGetPeroid = false;
                }
                break;
            case HANDLER_RANDOM_ANIMATION_CALLBACK:
                handleRandomAnimationCallback();
                break;
            case HANDLER_POPUP_DISMISS:
                // The message carries the popup to close, so one handler can dismiss any popup; a
                // null object is skipped.
                PopupWindow dismissPopup = (PopupWindow) msg.obj;
                if (dismissPopup != null) {
                    dismissPopup.dismiss();
                }
                break;
            default:
                break;
            }
        }
    };
    /**
     * Only the success path is overridden; failures fall to NetHandler's own handling.
     */
    protected Handler playStateHandler = new NetHandler() {

        @Override
        protected void handleResultOfNetSucc(Message msg) {
            mAddBonusBean = (AddBonusBean) msg.obj;
            initPlayBtnBg();

        }
    };
    /**
     * Runs ball-specific logic only when getTouchBall finds a ball under the finger, then the
     * general switch for every event. It returns true, so the view takes the whole gesture.
     */
    protected View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            View ball = getTouchBall(v, event);
            if (ball != null) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Records the finger's Y and the scroll offset at press time so ACTION_UP can
                    // tell a tap from a scroll.
                    touchDownY = event.getY();
                    touchDownScrollY = v.getScrollY();
                    break;
                case MotionEvent.ACTION_UP:
                    // The ball flips only if the view did not scroll between press and release, so
                    // a scrolling drag leaves selections unchanged.
                    if (touchDownScrollY == v.getScrollY()) {
                        ((CheckBox) ball).setChecked(!((CheckBox) ball).isChecked());
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Each subclass chooses the popup background, e.g. a colour per ball zone.
                    int idResource = getPopWindowBkgResId(v);
                    // A new popup is built only when none exists or the finger has moved onto a
                    // ball whose tag object differs. Staying on one ball reuses the popup.
                    if (ballPopWindow == null
                            || ballPopWindow.getContentView().getTag() != ball.getTag()) {
                        if (ballPopWindow != null) {
                            // The old popup is dismissed and dropped before the new one is built,
                            // so only one stays on screen.
                            if (ballPopWindow != null && ballPopWindow.isShowing()) {
                                ballPopWindow.dismiss();
                                ballPopWindow = null;
                            }
                        }
                        View contentView = LayoutInflater.from(context).inflate(
                                R.layout.ball_centre, null);
                        TextView txtView = (TextView) contentView
                                .findViewById(R.id.ball_number);
                        // Ball tags hold the ball's number, which the enlarged bubble shows.
                        txtView.setText(ball.getTag().toString());

                        LinearLayout layout = (LinearLayout) contentView
                                .findViewById(R.id.ball_bg);
                        layout.setBackgroundResource(idResource);
                        // Tagging the content with the ball's tag lets the check above detect a
                        // change of ball.
                        contentView.setTag(ball.getTag());
                        ballPopWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                    }
                    if (ballPopWindow != null && !ballPopWindow.isShowing()) {
                        ballPopWindow.setAnimationStyle(0);
                        // Offsets are relative to the ball's bottom-left corner. For an 80×80
                        // ball, x is -80/4-5 = -25 and y is -(int)(80*2.6) = -208, so the bubble
                        // sits above the finger and slightly left.
                        ballPopWindow.showAsDropDown(ball, -ball.getWidth() / 4 - 5,
                                (int) (-ball.getHeight() * 2.6));
                    }
                    break;

                default:
                    break;
                }

            }
            // Runs for every event, ball or not. It repeats the press bookkeeping and hides the
            // popup on release, cancel or outside touch.
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();
                touchDownScrollY = v.getScrollY();
                break;

            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                hidePopBallWindow();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                hidePopBallWindow();
                break;
            default:
                break;
            }
            return true;
        }
    };

    protected abstract int getPopWindowBkgResId(View v);

    /**
     * Must return the CheckBox under the touch point, or null when none is hit; getBallTouchedHelp
     * does this for a regular grid.
     */
    protected abstract View getTouchBall(View v, MotionEvent event);

    /**
     * Distance from the finger to the top of the view at press time.
     */
    float touchDownY;// 在手指点击时候手指到控件顶部的距离。
    /**
     * Scroll offset at press time. ACTION_UP compares it with the current one.
     */
    float touchDownScrollY;

    public boolean runBallIsRunning = false;

    /**
     * imgOfTv and textOfTv hold the menu with the "show miss" entry; the versions ending in 2 hold
     * "hide miss". All four keep the order random, miss, play info, which the menu listener's
     * cases 0, 1 and 2 depend on.
     */
    protected List<Drawable> imgOfTv = new ArrayList<Drawable>();
    protected List<Drawable> imgOfTv2 = new ArrayList<Drawable>();

    protected List<String> textOfTv = new ArrayList<String>();
    protected List<String> textOfTv2 = new ArrayList<String>();

    /**
     * On a shake it vibrates, then a background thread sleeps 300 ms three times and posts one
     * random pick after each sleep.
     */
    private SensorTools.ShakeListener shakeListener = new SensorTools.ShakeListener() {

        public void onShake() {
            sensorTools.onVibrator(context);

            // 摇一摇后每隔300毫秒选号一次，共三次
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    int i = 0;
                    while (i < 3) {
                        try {
                            Thread.sleep(300);
                            // selectOneLotty changes views, so it is posted to the main thread
                            // instead of running on the worker thread.
                            uiHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    selectOneLotty();
                                }
                            });

                            i++;
                        } catch (Exception e) {
                            break;
                        }
                    }
                }
            });
            thread.start();
        }
    };
    /**
     * Created in onCreate with shakeListener; registered in onResume and unregistered in onPause.
     */
    SensorTools sensorTools;

    /**
     * Shared by the touch listener and hidePopBallWindow; null whenever no popup is shown.
     */
    PopupWindow ballPopWindow;

    @Override
    protected void onResume() {
        super.onResume();
        // Shake picking is on unless the preference has been saved as false.
        SharedPreferences sp = getSharedPreferences("sp_shake_state", Activity.MODE_PRIVATE);
        if (sp.getBoolean("shake_state", true))
            sensorTools.register(); // 注册监听器
        // Asks for the issue on every resume. peroidView must already be assigned, or this throws.
        peroidView.getDigitPeroid();
        // -1 means no existing line is being edited, which enforces the 100-line limit in
        // CheckAndGotoBuyListPage.
        modifyLine = -1;

        Intent itent = context.getIntent();
        String defVaule = "";
        if (itent != null) {
            // getStringExtra returns null when the extra is absent; TextUtils.isEmpty treats null
            // and "" alike, so pageBean stays unchanged.
            defVaule = itent.getStringExtra("param_page_info");
        }
        if (!TextUtils.isEmpty(defVaule)) {
            pageBean = DigitChoosePageBean.toObject(defVaule);
            updateCommonUiAfterGetData(pageBean);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorTools.unregister();
    }

    public ChooseBottomView chooseBottomView;

    public void getAddBonusInfo() {

        // The answer arrives in playStateHandler, which stores mAddBonusBean.
        SzcAccessor.getLotteryCategory(context, playStateHandler, lotteryCode);
    }

    protected PeroidView peroidView;
    protected TextView tvRand;
    /**
     * Index of the line being edited, or -1 for a new line.
     */
    public int modifyLine = -1;

    /**
     * 判断多注选号页面里面的内容选择注数是否超过100
     * 
     * @param list
     */
    public void CheckAndGotoBuyListPage(List<?> list) {
        // Worked cases: no issue id gives the issue toast; 99 lines at 15000 opens the buy list;
        // 100 lines with modifyLine -1 gives the 100-line toast; 100 lines with modifyLine 3
        // passes to the money check.
        if (TextUtils.isEmpty(qihaoId) == false) {

            if (list.size() < 100) {

                if (totalMoney > 20000L) {
                    Tools.showToast(context, "您好，方案金额不能超过两万");
                } else {
                    gotoBuyListPage();
                }
            } else {

                // At 100 or more lines, only an edit of an existing line (modifyLine not -1) may
                // continue.
                if (modifyLine == -1) {
                    Tools.showToast(context, getStringFromRes(R.string.max_100_schemas));
                } else {

                    if (totalMoney > 20000L) {
                        Tools.showToast(context, "您好，方案金额不能超过两万");
                    } else {
                        gotoBuyListPage();
                    }
                }
            }
        } else {
            Tools.showToast(context, "未获取彩票期号");
        }
    }

    /**
     * 设置遗漏数据 子类重载的时候需要
     */
    protected abstract void setMissValue();

    /**
     * 设置彩种
     */
    protected abstract void setLotteryCode();

    /**
     * 去购买清单页面
     */
    protected abstract void gotoBuyListPage();

    /**
     * 随机动画回调
     */
    protected abstract void handleRandomAnimationCallback();

    protected abstract void selectOneLotty();

    // 更新遗漏值
    protected abstract void initMissValue(Object obj);

    protected abstract void updateCommonUiAfterGetData(DigitChoosePageBean bean);

    protected abstract void initPlayBtnBg();

    protected abstract void resetAnimationBallLocation();

    /**
     * 随机选择一些选号
     * 
     * @param boxs
     */
    protected void randomSel(CheckBox[] boxs, int numberOfBalls) {
        // Draws indices until the set holds numberOfBalls distinct values, so repeated draws are
        // drawn again. numberOfBalls must not exceed boxs.length or the loop never ends. Boxes
        // already checked stay checked, so call clearSel first to get exactly that many.
        Random r = new Random();
        HashSet<Integer> hashSet = new HashSet<Integer>();
        while (hashSet.size() < numberOfBalls) {
            int rad = r.nextInt(boxs.length);
            hashSet.add(rad);
            boxs[rad].setChecked(true);
        }
    }

    /**
     * Same as the array version, with the same limit on numberOfBalls.
     */
    protected void randomSel(Vector<CheckBox> vector, int numberOfBalls) {
        Random r = new Random();
        HashSet<Integer> hashSet = new HashSet<Integer>();

        while (hashSet.size() < numberOfBalls) {
            int rad = r.nextInt(vector.size());
            hashSet.add(rad);
            vector.get(rad).setChecked(true);
        }
    }

    /**
     * 清除所有选择
     * 
     * @param boxs
     */
    protected void clearSel(CheckBox[] boxs) {
        for (CheckBox curBox : boxs) {
            curBox.setChecked(false);
        }
    }

    protected void clearSel(Vector<CheckBox> vector) {
        for (CheckBox curBox : vector) {
            curBox.setChecked(false);
        }
    }

    // 遗漏值;
    public static final int HANDLER_GET_MISSVALUE_SUCC = 1201;
    public static final int HANDLER_RANDOM_ANIMATION_CALLBACK = 1202;

    /**
     * 根据资源名字，获取资源的id
     * 
     * @param idString
     *            资源名字
     * @return int
     */
    protected int getIdByIdName(String idString) {
        // getIdentifier returns 0 when no resource has that name.
        return this.getResources().getIdentifier(idString, "id", context.getPackageName());
    }
    
    /**
     * 初始化球
     * @param vector
     * @param start
     * @param end
     * @param patternParam
     * @param idName
     * @param onCheckedChangeListener
     */
    protected void initRangeBalls(Vector<CheckBox> vector, int start, int end,
            String patternParam, String idName,
            CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        // The pattern pads the index into the id name. For example, pattern "00" with idName
        // "ball_" and range 1 to 33 looks up ball_01 to ball_33.
        DecimalFormat df = new DecimalFormat();
        df.applyPattern(patternParam);
        for (int i = start; i <= end; i++) {
            int id = getIdByIdName(idName + df.format(i));
            CheckBox box = ((CheckBox) PluginUtils.findViewInViewPlugin(context,
                    (ViewGroup) view, id));
            // Boxes are appended in range order, so vector index equals i minus start, which
            // getBallTouchedHelp relies on.
            vector.add(box);
            // Boxes ignore their own clicks; onTouchListener toggles them instead.
            box.setClickable(false);// 初始化不可点
            box.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }
    
    // 根据触摸点计算出点中的是哪个球，第一行不算作球所在的行
    protected View getBallTouchedHelp(View v, MotionEvent event, int countPerLine, int rows,
            Vector<CheckBox> vector) {
        // Worked case: width 700 and 7 per line give 100-pixel cells (integer division), so x=350
        // gives col 3. Height 600 and 5 rows give six bands of 100, so y=250 gives floor(2.5-1)=1.
        // The place is 3+7*1 = 10. Any y below 100 gives row -1 and returns null.
        int placePerLine = countPerLine;
        int col = (int) Math.floor((event.getX() / (v.getWidth() / placePerLine)));
        int row = (int) Math.floor((event.getY() / (v.getHeight() / (rows + 1))) - 1);
        if (col >= 0 && col < countPerLine) {
            if (row >= 0 && row < rows) {
                int place = col + countPerLine * row;
                // Guards a partly filled last line, where a valid cell has no ball.
                if (place < vector.size()) {
                    return vector.get(place);
                }
            }
        }
        return null;
    }

    /**
     * 把选号点到了的时候弹出的滑动的窗口给隐藏
     */
    protected void hidePopBallWindow() {
        // Setting the field to null makes the next ACTION_MOVE build a fresh popup.
        if (ballPopWindow != null && ballPopWindow.isShowing()) {
            ballPopWindow.dismiss();
            ballPopWindow = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The three entries must stay in the order of the menu listener's cases.
        if (imgOfTv != null) {
            imgOfTv.clear();
            imgOfTv.add(getResources().getDrawable(R.drawable.menu_icon_random));
            imgOfTv.add(getResources().getDrawable(R.drawable.menu_icon_miss_show));
            imgOfTv.add(getResources().getDrawable(R.drawable.menu_icon_play_info));

        }
        if (imgOfTv2 != null) {
            imgOfTv2.clear();
            imgOfTv2.add(getResources().getDrawable(R.drawable.menu_icon_random));
            imgOfTv2.add(getResources()
                    .getDrawable(R.drawable.menu_icon_miss_hide));
            imgOfTv2.add(getResources().getDrawable(R.drawable.menu_icon_play_info));
        }
        if (textOfTv != null) {
            textOfTv.clear();
            textOfTv.add(getString(R.string.reorder_setting));
            textOfTv.add(getString(R.string.menu_show_miss));
            textOfTv.add(getString(R.string.menu_play_info));
        }
        if (textOfTv2 != null) {
            textOfTv2.clear();
            textOfTv2.add(getString(R.string.reorder_setting));
            textOfTv2.add(getString(R.string.menu_hide_miss));
            textOfTv2.add(getString(R.string.menu_play_info));
        }
        // Runs before anything reads lotteryCode; the subclass sets it here.
        setLotteryCode();
        sensorTools = new SensorTools(context, shakeListener);
        // Every choose screen registers for this action. Back on any of them broadcasts it, so all
        // open choose screens finish together. The registration is undone in onDestroy.
        that.registerReceiver(exitReceiver, new IntentFilter("choose_exit"));
    }

    public static final int HANDLER_RESET_ANIMATION_BALL = 1203;
    public boolean isFromShake = true;
    /**
     * When false, onFlingDown and onFlingUp return false without touching the draw list.
     */
    protected boolean hasGestrue = true;// 控制触屏手势的响应

    public boolean isHasGestrue() {
        return hasGestrue;
    }

    public void setHasGestrue(boolean hasGestrue) {
        this.hasGestrue = hasGestrue;
    }

    /**
     * 初始化界面的相关控件
     * 
     */
    public void initView() {
        // 主topbar
        topTitleLotteryView = (TopBar) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,
                R.id.topbar);
        topTitleLotteryView.setType(2);
        topTitleLotteryView.setTitle(getStringFromRes(R.string.choose_title));
        topTitleLotteryView.hideReward(View.INVISIBLE);
        // The menu starts with the "show miss" variant. The miss entry later swaps in the other
        // list.
        topTitleLotteryView.setConfigeOfMore(imgOfTv, textOfTv, childItemMoreListener);
        topTitleLotteryView.setBackClick(new View.OnClickListener() {
            public void onClick(View v) {
                // The top-bar back button sends the same broadcast as hardware back.
                that.sendBroadcast(new Intent("choose_exit"));
            }
        });

        // 选号区
        svChoose = (KpChooseScrollView) PluginUtils.findViewInViewPlugin(context,
                (ViewGroup) view, R.id.choose_scrollview);
        // Lets the scroll view ask for the draw-list height and open or close the list when it
        // hits top or bottom.
        svChoose.setKJTBHeightListener(kjtbHeightListener);

        DigitalChooseBaseUtil.showShakeTips(context);
    }

    /**
     * Flipped by slidView and set by openKJ and closeKJ.
     */
    protected boolean mKjLLVisit = false;// 开奖号码列表是否展开

    /**
     * 设置开奖号码列表的监听
     * 
     * @param kjhmLayout
     *            开奖号码容器
     */
    protected void bindListener(final LinearLayout kjhmLayout) {
        // Only stores the listener; attaching it to PeroidView happens elsewhere. setKJHM rebuilds
        // the rows. If QBQ is valid, one test-number row for the current issue comes first. Then
        // each past draw with a non-empty issue gets a row, with alternating background colours.
        mSetKJHMListener = new PeroidView.SetKJHMListener() {

            @Override
            public void setKJHM(List<LotyInfo.KjInfo> kjInfo, String QBQ, String curQH) {
                if (kjInfo != null) {
                    kjhmLayout.removeAllViews();
                    int k = 0;
                    if (Tools.checkStringValid(QBQ)) {
                        LinearLayout layout = (LinearLayout) PluginUtils.inflateViewFromRes(
                                context, R.layout.kjhm_item);
                        TextView kjhmQiHao = (TextView) layout
                                .findViewById(R.id.kjhm_qihao);
                        TextView qiBenQian = (TextView) layout
                                .findViewById(R.id.kjhm_sjh);
                        SpannableStringBuilder formatQiHao = new SpannableStringBuilder();

                        // The last three characters of the issue form the label, e.g. "x00123"
                        // shows "123期". An issue shorter than three characters throws.
                        formatQiHao.append(curQH.substring(curQH.length() - 3) + "期   ");
                        kjhmQiHao.setText(formatQiHao.toString().trim());
                        qiBenQian.setText("试机号：" + QBQ);

                        layout.setBackgroundColor(getColorFromRes(R.color.kjhm_row_odd));
                        kjhmLayout.addView(layout);
                        // Counting the test row makes the first draw row take the even colour;
                        // without it that row takes the odd colour.
                        k++;
                    }
                    for (LotyInfo.KjInfo info : kjInfo) {
                        if (info.qihao.length() > 0) {
                            LinearLayout layout = (LinearLayout) PluginUtils.inflateViewFromRes(
                                    context, R.layout.kjhm_item);
                            TextView kjhmQiHao = (TextView) layout
                                    .findViewById(R.id.kjhm_qihao);
                            TextView qiBenQian = (TextView) layout
                                    .findViewById(R.id.kjhm_sjh);
                            SpannableStringBuilder formatQiHao = new SpannableStringBuilder();
                            formatQiHao.append(info.qihao.substring(info.qihao.length() - 3) + "期   ");
                            kjhmQiHao.setText(formatQiHao.toString().trim());

                            TextView kjhm = (TextView) layout
                                    .findViewById(R.id.kjhm_number);
                            // Length of the label, e.g. "123期   " is 7. The number text and its
                            // colour spans start after it.
                            int startIndex = formatQiHao.length();

                            String str = info.kjhm;
                            // 注意顺序
                            str = str.replace(",", "  ,");
                            str = str.replace("|", "  |");
                            // Worked case: "01,02,03|04" becomes "01  ,02  ,03  |04", so the red
                            // part ends at index 14. Swapping commas and bars for spaces keeps the
                            // length, so index 14 still divides red from blue.
                            int endIndex = str.indexOf("|");
                            if (endIndex == -1) {
                                endIndex = str.length();
                            }
                            // For ssq, text after a second bar is formatted into the three-red
                            // string and replaces the tail. It then lies in the blue span.
                            if (endIndex > 0 && lotteryCode.equalsIgnoreCase("ssq")) {
                                int threeRedIndex = str.indexOf("|", endIndex + 1);
                                if (threeRedIndex > 0) {
                                    String sanhong = str.substring(threeRedIndex + 1);

                                    String newSanHong = String.format(
                                            getStringFromRes(R.string.kjhm_three_red), sanhong);
                                    str = str.substring(0, threeRedIndex) + newSanHong;
                                }
                            }
                            str = str.replaceAll(",", " ");
                            str = str.replaceAll("\\|", " ");
                            formatQiHao.append(str);

                            formatQiHao.setSpan(new ForegroundColorSpan(
                                    getColorFromRes(R.color.text_red)), startIndex,
                                    startIndex + endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The blue span is added only when text follows the red part, e.g. a
                            // draw with no bar is all red.
                            if (startIndex + endIndex < formatQiHao.length()) {
                                formatQiHao.setSpan(new ForegroundColorSpan(
                                        getColorFromRes(R.color.blue)), endIndex
                                        + startIndex, formatQiHao.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }

                            if (Tools.checkStringValid(info.sjh)) {

                                // Each comma in the test number becomes three spaces.
                                qiBenQian.setText("试机号：" + info.sjh.replace(",", "   "));
                            }

                            // Only the number part goes into the number view; the label was set
                            // separately on the issue view.
                            kjhm.setText(formatQiHao.subSequence(startIndex, formatQiHao.length()));

                            k++;
                            if (k % 2 == 0) {
                                layout.setBackgroundColor(getColorFromRes(R.color.kjhm_row_even));
                            } else {
                                layout.setBackgroundColor(getColorFromRes(R.color.kjhm_row_odd));
                            }
                            kjhmLayout.addView(layout);
                        }
                    }
                }
            }

            @Override
            public void slidView() {
                // Refreshes scrollRange and the stored layout position before toggling, so openKJ
                // shifts by the current list height.
                kjtbHeightListener.getHeight();

                svChoose.getDescPosition(svChoose);

                mKjLLVisit = (!mKjLLVisit);
                if (mKjLLVisit) {
                    openKJ();
                } else {
                    closeKJ();
                }
            }
        };

    }

    /**
     * getHeight copies the draw list's height into scrollRange once an issue has loaded. Reaching
     * the top closes the list and reaching the bottom opens it.
     */
    protected KpChooseScrollView.KJTBHeightListener kjtbHeightListener = new KpChooseScrollView.KJTBHeightListener() {

        @Override
        public void getHeight() {
            if (!isFirstGetPeroid) {
                svChoose.scrollRange = peroidView.mKJHMLayout.getHeight();
            }

        }

        @Override
        public void scrollTop() {
            closeKJ();
        }

        @Override
        public void scrollBottom() {
            openKJ();
        }
    };

    public void closeKJ() {
        if (!isFirstGetPeroid) {
            kjtbHeightListener.getHeight();
            svChoose.getDescPosition(svChoose);
            // Puts the scroll view back at its stored position, which hides the draw list behind
            // it; ivFreshPeroidInfo must already be set.
            svChoose.layout(svChoose.descleft, svChoose.desctop, svChoose.descright,
                    svChoose.descbottom);
            ivFreshPeroidInfo.setImageDrawable(getDrawableFromRes(R.drawable.liaocai_icon_refresh));
            mKjLLVisit = false;
        }
    }

    public void openKJ() {
        if (!isFirstGetPeroid) {
            kjtbHeightListener.getHeight();
            svChoose.getDescPosition(svChoose);
            // Moves the scroll view down by scrollRange to show the list, e.g. a 300-pixel list
            // moves top and bottom both by 300.
            svChoose.layout(svChoose.descleft, svChoose.desctop + svChoose.scrollRange,
                    svChoose.descright, svChoose.descbottom + svChoose.scrollRange);
            ivFreshPeroidInfo
                    .setImageDrawable(getDrawableFromRes(R.drawable.liaocai_icon_refresh_lg));
            mKjLLVisit = true;
        }
    }

    public boolean onFlingDown() {
        // Acts only when gestures are enabled and the scroll view is at or above its top; true
        // tells the caller the fling was used.
        if (!hasGestrue || !(svChoose.getScrollYDistance() <= 0)) {
            return false;
        }
        openKJ();
        return true;
    }

    public boolean onFlingUp() {
        if (!hasGestrue || !(svChoose.getScrollYDistance() <= 0)) {
            return false;
        }
        closeKJ();
        return true;
    }

    /**
     * 点击后设置按钮为不可点击状态
     */
    protected void setAllViewclickedUnable() {
        // Disables random, lottery switching, submit and clear; setAllViewclickedable restores all
        // four.
        tvRand.setClickable(false);
        topTitleLotteryView.setLotteryClickable(false);

         chooseBottomView.btnSubmit.setClickable(false);
         chooseBottomView.tvClearChooseNum.setClickable(false);
    }

    /**
     * 点击结束后设置按钮为可点击状态
     */
    protected void setAllViewclickedable() {
        tvRand.setClickable(true);
        topTitleLotteryView.setLotteryClickable(true);

         chooseBottomView.btnSubmit.setClickable(true);
         chooseBottomView.tvClearChooseNum.setClickable(true);
    }

    /**
     * 监听更多菜单中对应的相关操作
     */
    protected ChooseTopPop.ChildItemOfMoreListener childItemMoreListener = new ChooseTopPop.ChildItemOfMoreListener() {

        @Override
        public void onClick(View v, int Position) {
            // For fc3d other than 7_2, and pl3 other than 3_2, the random entry is absent from the
            // menu. Adding one maps the shown positions onto cases 1 and 2.
            if ("fc3d".equals(lotteryCode) && !"7_2".equals(playName)) {
                Position += 1;
            }
            if ("pl3".equals(lotteryCode) && !"3_2".equals(playName)) {
                Position += 1;
            }

            switch (Position) {
            // 机选
            case 0:
                // Random picking needs an issue id. It wraps the bet params, with empty codes, as
                // {"bet_params": ...}. If JSON building fails, the jump still runs with an empty
                // string.
                if (Tools.checkStringValid(qihaoId)) {
                    DigitalSelfBuyParams curBetParams = new DigitalSelfBuyParams();
                    curBetParams.qiHaoId = qihaoId;
                    curBetParams.qiHao = qihao;
                    curBetParams.lotyName = lotteryCode;
                    curBetParams.playName = playName;
                    curBetParams.codes = "";
                    String bet_param = "";
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("bet_params", curBetParams.toJsonString());
                        bet_param = obj.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    CPJCFactory.getInstance().JumpTo(context, pagePrefix
                            + "MultipleRandomDigitalChoose", bet_param);
                } else {
                    Tools.showToast(context, getStringFromRes(R.string.no_issue_for_random));
                }

                break;
            // 遗漏值
            case 1:

                setMissValue();

                topTitleLotteryView.popWindow.dismiss();

                // Fresh lists are used so that removing the random entry below never changes the
                // stored menu lists.
                List<Drawable> curImgOfTv = new ArrayList<Drawable>();
                List<String> curTextOfTv = new ArrayList<String>();

                // After setMissValue, true selects the "hide miss" menu and false the "show miss"
                // menu.
                if (missValueSwitch) {
                    curImgOfTv.clear();
                    curImgOfTv.addAll(imgOfTv2);
                    curTextOfTv.clear();
                    curTextOfTv.addAll(textOfTv2);
                } else {
                    curImgOfTv.clear();
                    curImgOfTv.addAll(imgOfTv);
                    curTextOfTv.clear();
                    curTextOfTv.addAll(textOfTv);
                }
                // Here the species is read from AppData, not from playName as in the position
                // shift above. Image and text are removed separately, one by index and one by
                // value.
                if ("fc3d".equalsIgnoreCase(lotteryCode) && !AppData.FC3D_SPECIES.equals("7_2")) {
                    curImgOfTv.remove(0);
                    curTextOfTv.remove(getString(R.string.reorder_setting));

                } else if ("pl3".equalsIgnoreCase(lotteryCode)
                        && !AppData.PL3_SPECIES.equals("3_2")) {
                    curImgOfTv.remove(0);
                    curTextOfTv.remove(getString(R.string.reorder_setting));
                }

                topTitleLotteryView.setConfigeOfMore(curImgOfTv, curTextOfTv, childItemMoreListener);
                break;

            // 玩法
            case 2:
                WebPageBean webPageBean = new WebPageBean();
                webPageBean.title = getStringFromRes(R.string.play_info_title);
                // The URL string resource is chosen per lottery by DigitalChooseBaseUtil.
                webPageBean.url = getStringFromRes(DigitalChooseBaseUtil.getPlayInfoURL(lotteryCode));

                CPJCFactory.getInstance().JumpTo(context, pagePrefix + "Browser",
                        webPageBean.toJson());
                break;

            }
        }
    };

    // 遗漏值显示状态
    protected boolean missValueSwitch = false;

    /**
     * Resets the draw-animation balls on 1203 and passes miss data to initMissValue on 1201; other
     * codes are ignored.
     */
    protected Handler missValueHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // 重置摇奖球位置
            case HANDLER_RESET_ANIMATION_BALL:
                resetAnimationBallLocation();
                break;

            case HANDLER_GET_MISSVALUE_SUCC:
                initMissValue(msg.obj);
                break;

            }
        }
    };

    public DigitalChooseBaseActivity() {
        super();
    }

    private BroadcastReceiver exitReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(android.content.Context receiverContext, Intent intent) {
            // Ends this screen whenever a "choose_exit" broadcast arrives, including one sent by
            // this screen.
            finish();
        }
    };
    /**
     * Replaced in onResume whenever the intent carries page info.
     */
    private DigitChoosePageBean pageBean = new DigitChoosePageBean();

    public void forwartToBuyListPageNew(String url, String codes, String lotteryId) {
        // Same as the four-argument form with an empty play code.
        forwartToBuyListPageNew(url, codes, lotteryId, "");
    }

    public void forwartToBuyListPageNew(String url, String codes, String lotteryId, String playCode) {
        // Sends the current issue fields with the codes; they are null if no issue has arrived
        // yet. The page opens for a result with request code 100100.
        DigitBuyPageBean curBuyPageBean = new DigitBuyPageBean();
        curBuyPageBean.setLotteryId(lotteryId);
        curBuyPageBean.setCodes(codes);
        curBuyPageBean.setQihaoid(qihaoId);
        curBuyPageBean.setQihao(qihao);
        curBuyPageBean.setTrackNum(trackNum);
        curBuyPageBean.setPlayId(playCode);
        CPJCFactory.getInstance().JumpToWithLaunchModeForResult(context, url,
                curBuyPageBean.toJson(), 0, 100100);
    };

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        that.unregisterReceiver(exitReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back only broadcasts "choose_exit", which finishes this and
        // every other registered choose screen.
        that.sendBroadcast(new Intent("choose_exit"));
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // Logs back presses with the lottery code, then lets the superclass handle the key.
            StatService.trackCustomEvent(context, "choose_back", new String[] {
                lotteryCode
            });
            break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
