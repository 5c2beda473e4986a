/*
 * Shows the current draw period for one lottery. bindLinearLayout supplies the lottery code, type,
 * callback handler and listener. getDigitPeroid then requests the period through
 * DigitPeroidAccessor, using a NetHandler created on first use, and fills in the period number,
 * end time and draw time views. A successful load passes the draw numbers to the SetKJHMListener,
 * posts the period ids to the callback handler and sets digitLoaded. From then on, taps ask the
 * listener to toggle its view instead of fetching again.
 */
package com.tencent.QQLottery.szc.common.view;

import com.tencent.QQLottery.szc.R;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.model.LotyInfo;
import com.tencent.QQLottery.szc.common.network.DigitPeroidAccessor;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class PeroidView extends LinearLayout {

    TextView tvPeroidNumber;
    TextView tvEndTime;
    TextView tvOpenTime;
    TextView tvStatus;
    public ImageView imgFresh;

    private View rootView;
    public LinearLayout mKJHMLayout;
    private LinearLayout layout;
    Context context;

    Handler callbackHandler;
    /**
     * The message what code used for the success message to callbackHandler; it stays 1 unless
     * bindLinearLayout replaces it.
     */
    int messageWhat = 1;
    /**
     * Set true only at the end of a fully successful load, and nothing here sets it back to false.
     * While it is false, the refresh listener fetches again; once it is true, taps go to slidView.
     */
    boolean digitLoaded;
    SetKJHMListener kjhmListener;
    private Handler netHandler;
    String lotteryCode;
    private int lotteryType;

    /**
     * 各数字彩的基准时间
     */
    HashMap<String, Long> baseTimes = new HashMap<String, Long>();

    public PeroidView(Context context) {
        super(context);
        this.context = context;
        initBaseTimes();
        initView(context);
    }

    public PeroidView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initBaseTimes();
        initView(context);
    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.peroid_layout, null);
        // The layout is inflated without a parent, so layout params are supplied here to make it
        // fill the width and wrap its height.
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        layout = (LinearLayout) rootView.findViewById(R.id.kjhm_layout);

        imgFresh = (ImageView) rootView.findViewById(R.id.img_kjhm_refresh);
        tvPeroidNumber = (TextView) rootView.findViewById(R.id.tv_kjhm_peroidnumber);
        tvEndTime = (TextView) rootView.findViewById(R.id.tv_kjhm_endtime);
        tvOpenTime = (TextView) rootView.findViewById(R.id.tv_kjhm_opentime);
        tvStatus = (TextView) rootView.findViewById(R.id.tv_kjhm_status);
        imgFresh.setOnClickListener(refreshClickListener);
        rootView.setOnClickListener(refreshClickListener);
        // Clicks inside the numbers area only toggle the expanded numbers. Clicks elsewhere on the
        // root or on the icon go to refreshClickListener.
        layout.setOnClickListener(layoutClickListener);
    }

    /**
     * 切换结果
     */
    private OnClickListener layoutClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (digitLoaded && kjhmListener != null) {
                //已加载数字彩基本信息，并且已经添加事件处理
                kjhmListener.slidView();
            }
        }
    };

    /**
     * 刷新
     */
    private OnClickListener refreshClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Until a load has succeeded, any tap retries the request, including after a network
            // error or a null result.
            if (!digitLoaded) {
                getDigitPeroid();
            } else if (digitLoaded && kjhmListener != null) {
                //已加载数字彩基本信息，并且已经添加事件处理
                kjhmListener.slidView();
            }
        }
    };

    /**
     * Must run before the first getDigitPeroid or tap. The success path reads lotteryCode,
     * kjhmListener, messageWhat and callbackHandler, which are set only here. The same toggle
     * listener is also attached to the caller's kjhmLayout.
     */
    public void bindLinearLayout(String lotteryCode, int lotteryType, Handler callbackHandler, int messageWhat, LinearLayout kjhmLayout, SetKJHMListener SetKJHMListener) {
        this.callbackHandler = callbackHandler;
        this.mKJHMLayout = kjhmLayout;
        this.kjhmListener = SetKJHMListener;
        this.messageWhat = messageWhat;
        this.mKJHMLayout.setOnClickListener(this.layoutClickListener);
        this.lotteryCode = lotteryCode;
        this.lotteryType = lotteryType;
    }

    /**
     * lotteryCode must be one of these keys for a load to complete; the stored values are not read
     * anywhere else here.
     */
    private void initBaseTimes() {
        baseTimes.put("ssq", 71100000L);
        baseTimes.put("dlt", 71100000L);
        baseTimes.put("fc3d", 71100000L);
        baseTimes.put("qxc", 71100000L);
        baseTimes.put("pl3", 71100000L);
        baseTimes.put("pl5", 71100000L);
    }

    public void getDigitPeroid() {
        // Hides every result view and shows a loading message until one of the NetHandler
        // callbacks below runs.
        tvStatus.setText(R.string.message_loading_kj_info);
        tvStatus.setVisibility(View.VISIBLE);
        imgFresh.setVisibility(View.GONE);
        tvPeroidNumber.setVisibility(View.GONE);
        tvEndTime.setVisibility(View.GONE);
        tvOpenTime.setVisibility(View.GONE);
        // The handler is built once and reused by later calls, so every response for this view
        // goes through the same callbacks.
        if (netHandler == null) {
            netHandler = new NetHandler(context) {
                @Override
                protected void handleResultOfNetSucc(Message msg) {
                    LotyInfo lotyInfo = (LotyInfo) msg.obj;
                    // With no data, only a toast is shown; the loading text stays and the refresh
                    // icon stays hidden.
                    if (lotyInfo == null) {
                        Tools.showToast(context, PluginUtils.getStringFromRes(context, R.string.message_getpeiodinfo_error));
                        return;
                    }
                    try {
                        tvStatus.setVisibility(View.GONE);
                        tvPeroidNumber.setText(PluginUtils.getStringFromRes(context, R.string.lottery_qihao, lotyInfo.qihao));
                        tvPeroidNumber.setVisibility(View.VISIBLE);
                        String endTime = lotyInfo.project_endtime_f;
                        // 彩种不在基准时间表中时抛出异常，不再更新后续内容
                        baseTimes.get(lotteryCode).longValue();
                        tvEndTime.setText(PluginUtils.getStringFromRes(context, R.string.lottery_endtime,
                                formatEndTime(endTime)));
                        tvEndTime.setVisibility(View.VISIBLE);
                        // If kj_time is empty, tvOpenTime keeps whatever text it had before but is
                        // still made visible.
                        if (!TextUtils.isEmpty(lotyInfo.kj_time)) {
                            tvOpenTime.setText(Html.fromHtml(PluginUtils.getStringFromRes(context, R.string.lottery_endtime_week, lotyInfo.kj_time)));
                        }
                        tvOpenTime.setVisibility(View.VISIBLE);
                        imgFresh.setVisibility(View.VISIBLE);
                        imgFresh.setImageDrawable(PluginUtils.getDrawableFromRes(context, R.drawable.liaocai_icon_refresh));
                        // Runs before digitLoaded is set, so an exception from the listener leaves
                        // the view in its unloaded, retryable state.
                        kjhmListener.setKJHM(lotyInfo.kjList, lotyInfo.cur_sjh, lotyInfo.qihao);
                        digitLoaded = true;
                        String qihaoId = lotyInfo.qihao_id;
                        String qihao = lotyInfo.qihao;
                        String trackNum = lotyInfo.track_num;
                        Message msgLocal = new Message();
                        msgLocal.what = messageWhat;
                        // The receiver gets three strings in this fixed order: period id, period
                        // number and track number.
                        msgLocal.obj = new String[]{qihaoId, qihao, trackNum};
                        callbackHandler.sendMessage(msgLocal);
                    } catch (Exception e) {
                    }

                }

                @Override
                protected void handleResultOfNetError() {
                    // The status line stays visible with the error text, and the larger refresh
                    // icon signals that a tap will retry.
                    tvStatus.setText(R.string.message_loading_kj_info_error);
                    imgFresh.setVisibility(View.VISIBLE);
                    imgFresh.setImageDrawable(getResources().getDrawable(R.drawable.liaocai_icon_refresh_lg));
                }

                @Override
                protected void handleResultOfNoNet() {
                    tvStatus.setText(R.string.message_loading_kj_info_error);
                    imgFresh.setVisibility(View.VISIBLE);
                    imgFresh.setImageDrawable(getResources().getDrawable(R.drawable.liaocai_icon_refresh_lg));
                }
            };
        }
        DigitPeroidAccessor.getPeroid(context, netHandler, new NetHandlerWhat(), lotteryCode, lotteryType);
    }

    /**
     * The input is epoch seconds as a decimal string and is scaled to milliseconds. A null or
     * non-numeric value throws inside the try and yields an empty string. Day, month and year are
     * compared with Date's deprecated getters, which use the device's default time zone.
     */
    private static String formatEndTime(String time) {
        String endTimeText = "";
        try {
            long timeReal = Long.valueOf(time) * 1000L;
            int open_day = new Date(timeReal).getDate();
            int open_month = new Date(timeReal).getMonth();
            int open_year = new Date(timeReal).getYear();
            int today_day = new Date(System.currentTimeMillis()).getDate();
            int today_month = new Date(System.currentTimeMillis()).getMonth();
            int today_year = new Date(System.currentTimeMillis()).getYear();
            // A different month or year always gets a full date, even when it is only one day
            // away. For example, an end on the 1st seen on the 31st of the previous month prints
            // "MM-dd HH:mm(EE)", not the tomorrow label.
            if (today_year != open_year || today_month != open_month) {
                //跨月了
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm(EE)");
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                endTimeText = sdf.format(new Date(timeReal));
            } else {
                // This is the day-of-month difference within the same month. For example, an end
                // on the 15th seen on the 14th gives 1 and the "明天" prefix. A past day gives a
                // negative value and falls to the last branch.
                int distance = open_day - today_day;
                if (distance == 0) {
                    //今天
                    SimpleDateFormat sdf = new SimpleDateFormat("今天 HH:mm(EE)");
                    sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                    endTimeText = sdf.format(new Date(timeReal));
                } else if (distance == 1) {
                    //明天
                    SimpleDateFormat sdf = new SimpleDateFormat("明天 HH:mm(EE)");
                    sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                    endTimeText = sdf.format(new Date(timeReal));
                } else if (distance == 2) {
                    //后天
                    SimpleDateFormat sdf = new SimpleDateFormat("后天 HH:mm(EE)");
                    sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                    endTimeText = sdf.format(new Date(timeReal));
                } else {
                    //三天后
                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm(EE)");
                    endTimeText = sdf.format(new Date(timeReal));
                }
            }
        } catch (Exception e) {
        }

        return endTimeText;
    }

    /**
     * Implemented by the screen hosting this view. It receives the draw numbers after each
     * successful load and toggle requests from taps once loading is done.
     */
    public interface SetKJHMListener {
        /**
         * 切换展开项号码
         */
        void slidView();

        /**
         * 设置展开号码
         *
         * @param kjList  开奖号码
         * @param cur_sjh　顺介号
         * @param curQihao　期号
         */
        void setKJHM(List<LotyInfo.KjInfo> kjList, String cur_sjh, String curQihao);
    }
}
