/*
 * Fills a container with one GunQiuDataItemView per basketball statistic, for either the whole
 * match or a single period. setData clears the container and walks the bean map for the chosen
 * type. It builds each row's "home:away" string, passes it to GunQiuDataItemView.setData, and
 * returns whether any row was added. Type 20 reads allMatchData; any other type reads
 * otherMatchData with period index whichType minus 21.
 */
package com.tencent.QQLottery.topic.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.topic.model.GunQiuLqMatchBean;
import com.tencent.QQLottery.topic.model.LqMatchDataItem;

import java.util.Map;

/**
 * 篮球的“数据”详情，将主客队数据直接显示
 */

public class GunQiuLqDataView extends LinearLayout {
    /**
     * Holds the rows of the latest setData call; it is emptied at the start of each call, so rows
     * never accumulate.
     */
    LinearLayout container;

    Context context;
    /**
     * Holds the result of the last setData call and is reset at the start of each call.
     */
    boolean hasData = false;

    /**
     * This constructor does not inflate the layout, so container stays null; setData needs an
     * instance built with the Context-only constructor.
     */
    public GunQiuLqDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public GunQiuLqDataView(Context context) {
        super(context);
        this.context = context;
        View data_item = LayoutInflater.from(getContext()).inflate(
                R.layout.gunqiu_lq_match_data_view, null);
        addView(data_item, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        container = (LinearLayout) findViewById(R.id.guess_play_details_data_container);
    }

    /**
     * @param bean
     * @param whichType
     * @return 是否添加了数据项
     */
    public boolean setData(GunQiuLqMatchBean bean, int whichType) {
        hasData = false;
        container.removeAllViews();
        // Totals use only the first element of each side's list, and entries missing either side
        // are skipped.
        if (whichType == 20) {
            // 添加总成绩
            if (bean.allMatchData != null) {
                for (Map.Entry<String, LqMatchDataItem> entry : bean.allMatchData
                        .entrySet()) {
                    if (entry == null || entry.getValue() == null
                            || entry.getValue().homeData == null
                            || entry.getValue().awayData == null) {
                        continue;
                    }
                    LqMatchDataItem lqItem = entry.getValue();
                    String scoreStr = lqItem.homeData.get(0) + ":"
                            + lqItem.awayData.get(0);
                    GunQiuDataItemView mItemView = new GunQiuDataItemView(
                            context);
                    mItemView.setData(entry.getKey(), scoreStr);
                    container.addView(mItemView);
                    hasData = true;
                }
            }

        } else {
            // For example, type 21 reads period 0 and type 24 reads period 3.
            int index = whichType
                    - 21;
            // 添加第index节的数据
            if (bean.otherMatchData != null) {
                for (Map.Entry<String, LqMatchDataItem> entry : bean.otherMatchData
                        .entrySet()) {
                    GunQiuDataItemView mItemView;
                    String scoreStr;
                    if (entry == null || entry.getValue() == null
                            || entry.getValue().homeData == null
                            || entry.getValue().awayData == null) {
                        continue;
                    }
                    LqMatchDataItem lqItem = entry.getValue();
                    // A single-element list packs all periods into one "/"-separated string; for
                    // example, "10/12/8/9" on the home side gives "8" at index 2. Longer lists
                    // hold one element per period.
                    if (lqItem.homeData.size() == 1 && lqItem.awayData.size() == 1) {
                        // These three keys appear only for the first period. Adding them also
                        // sets hasData.
                        if ("罚球得分".equals(entry.getKey())
                                || "两分球得分".equals(entry.getKey())
                                || "三分球得分".equals(entry.getKey())) {
                            // 这几项只在第1节显示
                            if (index == 0) {
                                String homeScore = lqItem.homeData.get(0);
                                String awayScore = lqItem.awayData.get(0);
                                if (TextUtils.isEmpty(homeScore)
                                        || TextUtils.isEmpty(awayScore)) {
                                    continue;
                                }
                                scoreStr = homeScore + ":" + awayScore;
                                mItemView = new GunQiuDataItemView(context);
                                mItemView.setData(entry.getKey(), scoreStr);
                                container.addView(mItemView);
                                hasData = true;
                            }
                            continue;
                        }
                        String[] homeScoreStrs = lqItem.homeData.get(0).split(
                                "/");
                        String[] awayScoreStrs = lqItem.awayData.get(0).split(
                                "/");
                        // 当根据index无法获取正确的数据项时，直接取0：0
                        if (index > (homeScoreStrs.length - 1)
                                || index > (awayScoreStrs.length - 1)
                                || "".equals(homeScoreStrs[0])
                                || "".equals(awayScoreStrs[0])) {
                            mItemView = new GunQiuDataItemView(context);
                            mItemView.setData(entry.getKey(), "0:0");
                            container.addView(mItemView);
                            hasData = true;
                            continue;
                        }
                        // Colons inside a value become "#", so the joining colon is the only
                        // separator GunQiuDataItemView.setData splits on. Such a value then fails
                        // integer parsing and counts as 0 on the bar.
                        homeScoreStrs[index] = homeScoreStrs[index].replaceAll(
                                ":", "#");
                        awayScoreStrs[index] = awayScoreStrs[index].replaceAll(
                                ":", "#");
                        scoreStr = homeScoreStrs[index] + ":"
                                + awayScoreStrs[index];
                        mItemView = new GunQiuDataItemView(context);
                        mItemView.setData(entry.getKey(), scoreStr);
                        container.addView(mItemView);

                    } else {
                        // 当根据index无法获取正确的数据项时，直接取0：0
                        if (index > (lqItem.homeData.size() - 1)
                                || index > (lqItem.awayData.size() - 1)) {
                            mItemView = new GunQiuDataItemView(context);
                            mItemView.setData(entry.getKey(), "0:0");
                            container.addView(mItemView);
                            hasData = true;
                            continue;
                        }
                        scoreStr = lqItem.homeData.get(index).replaceAll(":",
                                "#")
                                + ":"
                                + lqItem.awayData.get(index).replaceAll(":",
                                        "#");
                        mItemView = new GunQiuDataItemView(context);
                        mItemView.setData(entry.getKey(), scoreStr);
                        container.addView(mItemView);
                    }
                    // Both normal branches reach this after adding a row, so each of their rows
                    // sets hasData.
                    hasData = true;
                }
            }
        }
        // This is false when the map is null or empty, when every entry was skipped, or when a
        // period other than the first holds only the three first-period keys.
        return hasData;
    }
}
