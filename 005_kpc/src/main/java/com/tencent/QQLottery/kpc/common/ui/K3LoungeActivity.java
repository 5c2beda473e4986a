/*
 * Shows a lounge screen with one table view per fast-three lottery: k3 and jk3, with "jk" shown as
 * jk3. The tables are built from lottery data passed in the intent, or from cached data filtered
 * by that intent. While the activity is resumed, a Timer posts a message every second to a
 * Handler, which ticks each lottery's countdown and redraws its table text. When a countdown runs
 * out, the tick requests the period again through DigitPeroidAccessor, which has one NetHandler
 * per lottery. Those callbacks clear the in-flight flag and either reset the countdowns from
 * server deadline minus server time, or mark the lottery stopped and show a notice. Stopped-sale
 * lotteries are never requested or ticked, and a network that becomes available again refreshes
 * all tables.
 */
package com.tencent.QQLottery.kpc.common.ui;

import android.graphics.drawable.Drawable;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.kpc.common.view.CasinoTableView;
import com.tencent.QQLottery.kpc.common.view.CasinoTableView.TableClickListener;
import com.tencent.QQLottery.kpc.k3casino.ui.K3CasinoChooseActivity;
import com.tencent.QQLottery.model.FastLotyPeroidInfo;
import com.tencent.QQLottery.model.JuheDescrible;
import com.tencent.QQLottery.model.home.LotteryData;
import com.tencent.QQLottery.model.home.LotteryData.LotteryBean;
import com.tencent.QQLottery.net.accessor.DigitPeroidAccessor;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.DensityUtil;
import com.tencent.cdk.util.L;
import com.tencent.cdk.util.SharedPreferencesTools;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 快3包厢页面
 */
public class K3LoungeActivity extends BaseActivity
{
    private View rootView;

    private LinearLayout casinoContainer;
    private LinearLayout backLayout;
    TextView backView;

    /**
     * Seconds left per lottery: k3CountDown runs to the k3 deadline, jk3CountDown to the jk3
     * deadline, and jk3LotteryCountDown to the jk3 official end time. Each tick lowers them by
     * one; zero or below, including the starting -1, makes the next tick request the period.
     */
    long k3CountDown = -1;
    long jk3CountDown = -1;
    long jk3LotteryCountDown = -1;

    /**
     * Set in requestPeriod and cleared in the matching handleResultOfNet override, so a tick
     * during a pending request shows the syncing text without sending a second request.
     */
    boolean k3Requesting = false;
    boolean jk3Requesting = false;

    /**
     * While true, tickCountDown skips the lottery and its table text stays as last set. Errors, no
     * network, presale or jk3 end of sale set it; only a successful, non-error response clears it.
     */
    boolean k3Stopped = false;
    boolean jk3Stopped = false;

    /**
     * Tables in container order, each tagged with its lottery id ("k3" or "jk3"); every lookup by
     * tag is case-insensitive.
     */
    List<CasinoTableView> tableViews = new ArrayList<CasinoTableView>();

    /**
     * Lotteries to show; filled or replaced in onCreate, then read by buildTables and isStopSell.
     */
    private LotteryData lotteryData = new LotteryData();

    private Timer refreshTimer;
    private TimerTask refreshTask;
    /**
     * Built on the thread that creates the activity, so messages from the timer thread become view
     * updates there; what 100 is the one-second tick sent by refreshTask.
     */
    Handler refreshHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 100:
                    tickCountDown();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Receives k3 period results. A null object, or one whose response field is set, counts as an
     * error. Otherwise the stopped flag is cleared before handlePeriodInfo, which may stop it
     * again.
     */
    NetHandler k3NetHandler = new NetHandler()
    {

        protected void handleResultOfNetSucc(Message msg)
        {
            if (msg.obj == null)
            {
                showTableError("k3");
            }
            else
            {
                FastLotyPeroidInfo predictBean = (FastLotyPeroidInfo) msg.obj;
                if (predictBean.response != null)
                {
                    // error data from server
                    showTableError("k3");
                }
                else
                {
                    k3Stopped = false;
                    handlePeriodInfo("k3", predictBean);
                }
            }
        }

        @Override
        protected void handleResultOfNet()
        {
            super.handleResultOfNet();
            k3Requesting = false;
        }

        @Override
        protected void handleResultOfNetError()
        {
            super.handleResultOfNetError();
            // request error
            showTableError("k3");
        }

        @Override
        protected void handleResultOfNoNet()
        {
            super.handleResultOfNoNet();
            // No network stops k3 ticking with the suspended notice rather than the error notice;
            // onNetWorkStateChange requests again once a network is available.
            k3Stopped = true;
            Drawable drawable = getDrawableFromRes(R.drawable.state_1_icon);
            setTableCutDownText("k3", drawable, getStringFromRes(R.string.dice_suspended));
        }
    };
    /**
     * Same flow as k3NetHandler, acting on the jk3 table and the jk3 flags.
     */
    NetHandler jk3NetHandler = new NetHandler()
    {

        protected void handleResultOfNetSucc(Message msg)
        {
            if (msg.obj == null)
            {
                showTableError("jk3");
            }
            else
            {
                FastLotyPeroidInfo predictBean = (FastLotyPeroidInfo) msg.obj;
                if (predictBean.response != null)
                {
                    // error data from server
                    showTableError("jk3");
                }
                else
                {
                    jk3Stopped = false;
                    handlePeriodInfo("jk3", predictBean);
                }
            }
        }

        @Override
        protected void handleResultOfNet()
        {
            super.handleResultOfNet();
            jk3Requesting = false;
        }

        @Override
        protected void handleResultOfNetError()
        {
            super.handleResultOfNetError();
            // request error
            showTableError("jk3");
        }

        @Override
        protected void handleResultOfNoNet()
        {
            super.handleResultOfNoNet();
            jk3Stopped = true;
            Drawable drawable = getDrawableFromRes(R.drawable.state_1_icon);
            setTableCutDownText("jk3", drawable, getStringFromRes(R.string.dice_suspended));
        }
    };

    /**
     * Turns a successful response into countdown state. For k3, presale stops the table with the
     * set-sail text; otherwise the countdown is deadLine minus curSysTime, e.g. 1000 - 940 = 60,
     * shown as 01:00. Any failure, such as a non-numeric time or a null isPreSell, ends in
     * showTableError.
     */
    private void handlePeriodInfo(String lotyId, FastLotyPeroidInfo predictBean)
    {
        try
        {
            if ("k3".equalsIgnoreCase(lotyId))
            {
                if (predictBean.isPreSell.equals("1"))
                {
                    setTableCutDownText("k3", null, getStringFromRes(R.string.set_sail));
                    k3Stopped = true;
                    return;
                }
                k3CountDown = Long.parseLong(predictBean.deadLine) - Long.parseLong(predictBean.curSysTime);
                // A deadline already past the server time stops the table with the error notice
                // instead of ticking.
                if (k3CountDown < 0)
                {
                    k3CountDown = 0;
                    showTableError("k3");
                    return;
                }
            }

            if ("jk3".equalsIgnoreCase(lotyId))
            {
                // Stays 0 when either time string fails checkStringValid, so with no track numbers
                // left the table is treated as closed.
                long officialLotoLeftTime = 0;
                if (Tools.checkStringValid(predictBean.official_endtime)
                        && Tools.checkStringValid(predictBean.curSysTime))
                {
                    officialLotoLeftTime = Long.parseLong(predictBean.official_endtime)
                            - Long.parseLong(predictBean.curSysTime);
                }
                // Sales are over for jk3; the notice depends on whether getDateStr gives the same
                // string for official_endtime and curSysTime.
                if (predictBean.trackNum <= 0 && officialLotoLeftTime <= 0)
                {
                    jk3Stopped = true;
                    if (Utils.getDateStr(predictBean.official_endtime).equalsIgnoreCase(
                            Utils.getDateStr(predictBean.curSysTime)))
                    {
                        setTableCutDownText("jk3", null, getStringFromRes(R.string.jl_stop_sale_notice));
                    }
                    else
                    {
                        setTableCutDownText("jk3", null, getStringFromRes(R.string.jl_stop_sale_future_notice));
                    }
                }
                else
                {
                    // Two stages: betting until deadLine, then waiting until official_endtime.
                    // E.g. deadLine 1100, official_endtime 1160 and curSysTime 1000 give 100 and
                    // 160.
                    jk3CountDown = Long.parseLong(predictBean.deadLine) - Long.parseLong(predictBean.curSysTime);
                    jk3LotteryCountDown = Long.parseLong(predictBean.official_endtime)
                            - Long.parseLong(predictBean.curSysTime);
                    if (jk3LotteryCountDown <= 0)
                    {
                        jk3LotteryCountDown = 0;
                        showTableError("jk3");
                    }
                }
            }
        }
        catch (Exception e)
        {
            showTableError(lotyId);
        }
    }

    /**
     * Runs once a second through refreshHandler. Re-collects tables from the container when the
     * list is empty. Then, for each table, it either shows the formatted countdown and lowers it,
     * or requests the period once it reaches zero. requestPeriod shows the syncing text until the
     * response arrives.
     */
    private void tickCountDown()
    {
        if (tableViews.size() == 0)
        {
            collectTableViews();
        }
        for (int i = 0; i < tableViews.size(); i++)
        {
            CasinoTableView table = tableViews.get(i);
            String lotyId = (String) table.getTag();
            // A stopped-sale table is skipped; the tables listed after it still tick.
            if (isStopSell(lotyId))
            {
                continue;
            }
            if ("k3".equalsIgnoreCase(lotyId))
            {
                if (k3Stopped)
                {
                    L.d("K3LoungeActivity", "K3LoungeActivity:stop to refresh Js kuaisan");
                    continue;
                }
                // E.g. at 1 the table shows 00:01 and the value drops to 0, so the following tick
                // requests the period.
                if (k3CountDown > 0)
                {
                    table.setCutDownText(formatCountDown(k3CountDown));
                    L.d("K3LoungeActivity", "K3LoungeActivity:js cutdown time:" + k3CountDown);
                    k3CountDown--;
                }
                else
                {
                    L.d("K3LoungeActivity", "K3LoungeActivity:get js netData again");
                    requestPeriod(lotyId);
                }
            }
            if ("jk3".equalsIgnoreCase(lotyId))
            {
                if (jk3Stopped)
                {
                    L.d("K3LoungeActivity", "K3LoungeActivity:stop to refresh Jl kuaisan");
                    continue;
                }
                // During betting both jk3 counters fall together to keep the official end aligned;
                // after the deadline the wait-lottery text shows until jk3LotteryCountDown runs
                // out.
                if (jk3CountDown > 0)
                {
                    table.setCutDownText(formatCountDown(jk3CountDown));
                    L.d("K3LoungeActivity", "K3LoungeActivity:js cutdown time:" + k3CountDown);
                    jk3CountDown--;
                    jk3LotteryCountDown--;
                }
                else if (jk3LotteryCountDown > 0)
                {
                    table.setCutDownText(getStringFromRes(R.string.dice_wait_lottery));
                    L.d("K3LoungeActivity", "K3LoungeActivity:js wait lottery time:" + jk3LotteryCountDown);
                    jk3LotteryCountDown--;
                }
                else
                {
                    L.d("K3LoungeActivity", "K3LoungeActivity:get jl netData again");
                    requestPeriod(lotyId);
                }
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The rest of this method finds views inside rootView, so the layout must be inflated and
        // set first.
        rootView = inflateViewFromRes(R.layout.k3_lounge_main);
        that.setContentView(rootView);

        // If the JSON has lotteryInfoArray, the names listed there pick beans from the LotteryData
        // cached under lotterydata_key; otherwise the string itself is parsed as LotteryData.
        // Exceptions are swallowed, keeping whatever beans were added before the failure.
        String jsonStr = this.getIntent().getStringExtra("param_page_info");
        if (!TextUtils.isEmpty(jsonStr))
        {
            try
            {
                if (new JSONObject(jsonStr).has("lotteryInfoArray"))
                {
                    JuheDescrible juheDescrible = JuheDescrible.toObject(jsonStr);
                    if (juheDescrible == null)
                    {
                        com.tencent.QQLottery.util.Tools.dealWithExceptionParam(context);
                    }
                    String jsonString = SharedPreferencesTools.getLocalData("lotterydata_key", context);
                    LotteryData lotteryData = null;
                    if (!TextUtils.isEmpty(jsonString))
                    {
                        lotteryData = LotteryData.toObj(jsonString);
                    }
                    if (lotteryData != null)
                    {
                        for (String string : juheDescrible.lotteryInfoArray)
                        {
                            LotteryBean item = lotteryData.getLotyBeanByLotyName(string);
                            if (item != null)
                            {
                                this.lotteryData.lotteryBeanList.add(item);
                            }
                        }
                    }
                }
                else
                {
                    this.lotteryData = LotteryData.toObj(jsonStr);
                }
            }
            catch (Exception e)
            {
            }
        }
        // A missing or empty bean list is passed to dealWithExceptionParam, but the views are
        // still looked up and buildTables still runs.
        if (lotteryData == null || lotteryData.lotteryBeanList == null || lotteryData.lotteryBeanList.size() <= 0)
        {
            com.tencent.QQLottery.util.Tools.dealWithExceptionParam(context);
        }
        casinoContainer = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.k3_lounge_tables_container);
        backLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.llout_backLayout);
        backView = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.tv_back);

        // Tables must exist before onResume, whose refreshTables requests a period for each one.
        buildTables();

        backLayout.setOnClickListener(new View.OnClickListener()
        {

            public void onClick(View v)
            {
                backView.setBackgroundDrawable(getDrawableFromRes(R.drawable.back_light_shape_bg));
                K3LoungeActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // A fresh Timer and TimerTask are made on each resume because onPause cancels both, and a
        // cancelled java.util.Timer cannot schedule again.
        refreshTimer = new Timer();
        refreshTask = new TimerTask()
        {

            @Override
            public void run()
            {
                // This runs on the Timer's own thread, so it only posts message 100 and leaves
                // view work to the handler.
                Message msg = refreshHandler.obtainMessage();
                msg.what = 100;
                refreshHandler.sendMessage(msg);
            }
        };

        if (refreshTimer != null)
        {
            L.d("K3LoungeActivity", "K3LoungeActivity:start timer to refresh");
            // The first tick comes one second after resume; refreshTables below requests every
            // period at once.
            refreshTimer.schedule(refreshTask, 1000, 1000);
        }
        refreshTables();
    }

    @Override
    protected void onPause()
    {
        // Ticking stops while paused, so countdowns are not lowered; the next onResume requests
        // every period again to resync.
        super.onPause();
        if (refreshTimer != null)
        {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null)
        {
            refreshTask.cancel();
            refreshTask = null;
        }
        L.d("K3LoungeActivity", "K3LoungeActivity:stop timer to refresh");
    }

    /**
     * Rebuilds the container from lotteryData. Only k3, jk and jk3 beans get a table. The state
     * comes from the last flag set, in the order bonus 0, hot 1, new 2, stop-sell 3. E.g. a bean
     * both hot and new gets 2, and -1 means no flag.
     */
    private void buildTables()
    {
        casinoContainer.removeAllViews();
        tableViews.clear();
        if (lotteryData == null || lotteryData.lotteryBeanList == null)
        {
            return;
        }

        L.d("K3LoungeActivity", "K3LoungeActivity: casino table num is :" + lotteryData.lotteryBeanList.size());
        for (int index = 0; index < lotteryData.lotteryBeanList.size(); index++)
        {
            LotteryBean lotyItemBean = lotteryData.lotteryBeanList.get(index);
            if (lotyItemBean == null)
            {
                continue;
            }
            String lotyId = lotyItemBean.lotyId;
            if ("k3".equalsIgnoreCase(lotyId) || "jk".equalsIgnoreCase(lotyId) || "jk3".equalsIgnoreCase(lotyId))
            {
                int state = -1;
                if ("1".equals(lotyItemBean.isBonus))
                {
                    state = 0;
                }
                if ("1".equals(lotyItemBean.isHot))
                {
                    state = 1;
                }
                if ("1".equals(lotyItemBean.isNew))
                {
                    state = 2;
                }
                if ("1".equals(lotyItemBean.isStopSell))
                {
                    state = 3;
                    L.d("K3LoungeActivity", "K3LoungeActivity: " + lotyId + " is stopSell");
                }

                // Also used as the view tag, so the rest of the code only sees "k3" and "jk3".
                final String tableId = "jk".equalsIgnoreCase(lotyId) ? "jk3" : lotyId;

                CasinoTableView table = new CasinoTableView(context, null);
                table.setLotteryLogo(tableId);
                table.setGirlOnTable(tableId);
                table.setLotteryState(state);
                table.setOnTableClick(new TableClickListener()
                {

                    @Override
                    public void onClickToEnterCasino()
                    {
                        StatService.trackCustomEvent(context, "k3_lounge", new String[] { tableId });
                        K3CasinoChooseActivity.startK3CasinoChooseActivity(context, "K3Lounge_", tableId);
                    }

                    @Override
                    public void onClickToRefresh()
                    {
                        requestPeriod(tableId);
                    }
                });
                table.setTag(tableId);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = DensityUtil.dp2px(context, 20f);
                table.setLayoutParams(params);
                // A jk bean and a jk3 bean both map to jk3, so only the first gets a table and the
                // later view is dropped.
                if (!hasTable(tableId))
                {
                    casinoContainer.addView(table);
                    tableViews.add(table);
                }
            }
        }
    }

    /**
     * Requests each table's period; stopped-sale lotteries are skipped inside requestPeriod.
     */
    private void refreshTables()
    {
        if (tableViews.size() == 0)
        {
            collectTableViews();
        }
        for (int i = 0; i < tableViews.size(); i++)
        {
            CasinoTableView table = tableViews.get(i);
            String lotyId = (String) table.getTag();
            requestPeriod(lotyId);
        }

    }

    /**
     * Returns before onCreate has found the container, and for stopped-sale lotteries. Ids other
     * than k3 and jk3 do nothing. A request goes out only when none is in flight, but the syncing
     * text is set either way.
     */
    private void requestPeriod(String lotyId)
    {
        if (casinoContainer == null)
        {
            return;
        }
        if (isStopSell(lotyId))
        {
            return;
        }
        if ("k3".equalsIgnoreCase(lotyId))
        {
            if (!k3Requesting)
            {
                DigitPeroidAccessor.getKpPeroid(context, k3NetHandler, new NetHandlerWhat(), lotyId);
                k3Requesting = true;
            }
            setTableCutDownText(lotyId, null, getStringFromRes(R.string.sync_data));
        }
        if ("jk3".equalsIgnoreCase(lotyId))
        {
            if (!jk3Requesting)
            {
                DigitPeroidAccessor.getKpPeroid(context, jk3NetHandler, new NetHandlerWhat(), lotyId);
                jk3Requesting = true;
            }
            setTableCutDownText(lotyId, null, getStringFromRes(R.string.sync_data));
        }
    }

    /**
     * 收集table
     */
    final void collectTableViews()
    {
        // Refills tableViews from the container's CasinoTableView children in order; tickCountDown
        // and refreshTables call it when the list is empty.
        if (casinoContainer == null)
        {
            return;
        }
        tableViews.clear();
        for (int index = 0; index < casinoContainer.getChildCount(); index++)
        {
            View tableListObj = casinoContainer.getChildAt(index);
            if (tableListObj instanceof CasinoTableView)
            {
                CasinoTableView table = (CasinoTableView) tableListObj;
                tableViews.add(table);
            }
        }
    }

    /**
     * Formats seconds as mm:ss, or hh:mm:ss once an hour is reached, padding each part below 10
     * with a zero. E.g. 3725 gives 01:02:05 and 65 gives 01:05.
     */
    private static String formatCountDown(long countDown)
    {
        StringBuilder sb = new StringBuilder();
        int hour = (int) (countDown / 3600);
        int minute = (int) (countDown / 60 % 60);
        int second = (int) (countDown % 60);
        if (hour > 0 && hour < 10)
        {
            sb.append("0" + hour);
            sb.append(":");
        }
        else if (hour >= 10)
        {
            sb.append(hour);
            sb.append(":");
        }
        if (minute < 10)
        {
            sb.append("0" + minute);
        }
        else
        {
            sb.append(minute);
        }
        sb.append(":");
        if (second < 10)
        {
            sb.append("0" + second);
        }
        else
        {
            sb.append(second);
        }

        return sb.toString();
    }

    private boolean hasTable(String lotyId)
    {
        // Keeps buildTables from adding a second table for the same id.
        for (int index = 0; index < tableViews.size(); index++)
        {
            CasinoTableView table = tableViews.get(index);
            String tempLotyId = (String) table.getTag();
            if (tempLotyId != null && tempLotyId.equalsIgnoreCase(lotyId))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置指定彩种桌子的倒计时文字
     */
    final void setTableCutDownText(String lotyId, Drawable textDrawable, String tip)
    {
        // Only the first table whose tag matches is updated; an unknown id changes nothing.
        for (int index = 0; index < tableViews.size(); index++)
        {
            CasinoTableView table = tableViews.get(index);
            String tag = (String) table.getTag();
            if (tag != null && tag.equalsIgnoreCase(lotyId))
            {
                table.setCutDownText(textDrawable, tip);
                break;
            }
        }
    }

    /**
     * 显示期号取错
     * 
     * @param lotyId
     */
    final void showTableError(String lotyId)
    {
        // Stopping the lottery keeps the error text on screen until a refresh click, a resume or a
        // network change requests the period again.
        if ("k3".equalsIgnoreCase(lotyId))
        {
            k3Stopped = true;
        }

        if ("jk3".equalsIgnoreCase(lotyId))
        {
            jk3Stopped = true;
        }

        Drawable drawable = getDrawableFromRes(R.drawable.state_err_icon);
        setTableCutDownText(lotyId, drawable, getStringFromRes(R.string.jl_get_period_err_notice));
    }

    /**
     * 是否关盘，关盘不再刷新期号
     */
    final boolean isStopSell(String lotyId)
    {
        // A null lotteryData counts as stopped for every id. Bean ids are compared after mapping
        // jk to jk3, and an exception on one bean only skips that bean.
        if (lotteryData == null)
        {
            return true;
        }
        else
        {
            for (int index = 0; index < lotteryData.lotteryBeanList.size(); index++)
            {
                try
                {
                    LotteryBean item = lotteryData.lotteryBeanList.get(index);
                    if (item != null)
                    {
                        String tempLotyId = item.lotyId;
                        if ("jk".equalsIgnoreCase(tempLotyId))
                        {
                            tempLotyId = "jk3";
                        }
                        if (lotyId.equalsIgnoreCase(tempLotyId))
                        {
                            if ("1".equals(item.isStopSell))
                            {
                                L.d("K3LoungeActivity", "K3LoungeActivity: " + tempLotyId + " is stopSell panduan");
                                return true;
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                }
            }
        }
        return false;
    }

    @Override
    protected void onNetWorkStateChange(NetworkInfo info)
    {
        super.onNetWorkStateChange(info);
        // An available network requests every table again, restarting lotteries that were stopped
        // for lack of network.
        if (info != null && info.isAvailable())
        {
            refreshTables();
        }
    }

}
