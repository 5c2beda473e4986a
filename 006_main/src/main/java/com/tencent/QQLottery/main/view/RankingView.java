/*
 * Home-page ranking card. The constructor inflates the layout and picks the title color from
 * AppData.App_Type. bindRanking parses an OperationBlock and adds one TextView per item to a
 * ViewFlipperExt, which rotates when there are several items. It sets a rounded background once
 * layout gives the view a height and installs the click listener that opens the ranking page. Its
 * return value tells the caller whether to show the card. setRankText fills the separate ranking
 * label with the given text, or a default string, together with a matching background.
 */
package com.tencent.QQLottery.main.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.main.card.block.OperationBlock;
import com.tencent.QQLottery.main.card.block.OperationItem;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.view.ViewFlipperExt;
import com.tencent.pdk.plugin.utils.PluginUtils;

public final class RankingView {

    /**
     * Item sizes from the data are divided by this before use, e.g. a size of "28" becomes 14sp.
     */
    private final int maxRows = 2;
    public View rootView;
    Activity activity;
    private ViewFlipperExt flipper;
    private TextView rankingText;
    private TextView titleView;

    public RankingView(Activity activity, ViewGroup parent) {
        this.activity = activity;
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_ranking,
                parent,
                false);
        flipper = (ViewFlipperExt) rootView.findViewById(R.id.vf_ranking);
        rankingText = (TextView) rootView.findViewById(R.id.tv_ranking);
        titleView = (TextView) rootView.findViewById(R.id.ranking_title);
        // App_Type 0 selects the white palette; any other value uses the deep text color.
        if (AppData.App_Type == 0) {
            titleView.setTextColor(activity.getResources().getColor(R.color.ranking_txt_white));
        } else {
            titleView.setTextColor(activity.getResources().getColor(R.color.txt_deep));
        }
    }


    /**
     * 填充排行榜数据
     *
     * @param oriData 源数据
     * @return 配置完成后排行榜的可见性 VISIBLE or GONE;如果解析数据失败或没有数据则返回GONE
     */
    public final int bindRanking(String oriData) {
        OperationBlock operationBlock = OperationBlock.parse(oriData);
        // Null data, a failed parse or an empty item list leaves the card unconfigured and reports
        // GONE.
        if (operationBlock == null || operationBlock.items == null || operationBlock.items.size() <= 0) {
            return View.GONE;
        }
        //背景颜色
        String blockBg = operationBlock.blockBg;
        // The corner radius depends on the measured height, so the background is built in a
        // one-shot global layout listener instead of here.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new RoundBackgroundListener(this, blockBg));

        int count = operationBlock.items.size();
        // Another bindRanking call adds to the views already in the flipper; nothing here removes
        // earlier ones.
        for (int i = 0; i < count; i++) {
            OperationItem item = operationBlock.items.get(i);
            // Each item is wrapped on its own, so an item that throws is skipped and later items
            // are still added.
            try {

                TextView textView = new TextView(activity);
                String text = item.text;
                String textColor = item.color;
                String textSize = item.size;

                //文本
                if (!TextUtils.isEmpty(text)) {
                    textView.setText(text);
                }
                //颜色
                if (!TextUtils.isEmpty(textColor)) {
                    // An unparsable color falls back to the same palette color as an empty one.
                    try {
                        textView.setTextColor(Color.parseColor(textColor));
                    } catch (Exception e) {
                        if (AppData.App_Type == 0) {
                            textView.setTextColor(activity.getResources().getColor(R.color.ranking_white));
                        } else {
                            textView.setTextColor(activity.getResources().getColor(R.color.txt_light));
                        }
                    }
                } else {
                    if (AppData.App_Type == 0) {
                        textView.setTextColor(activity.getResources().getColor(R.color.ranking_white));
                    } else {
                        textView.setTextColor(activity.getResources().getColor(R.color.txt_light));
                    }
                }
                //文字大小
                if (Utils.isNumberOrDecimal(textSize)) {
                    try {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(textSize) / maxRows);
                    } catch (Exception e) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    }
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                }

                //填充到flipperView
                flipper.addView(textView);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        //滚动开始
        if (count > 1) {
            // Flipping starts only with two or more items; with one item, a flipper left running
            // by an earlier bind is stopped.
            flipper.startFlipping();
        } else {
            if (flipper.isFlipping()) {
                flipper.stopFlipping();
            }
        }
        if (rootView != null) {
            rootView.setOnClickListener(new RankingClickListener(this));
        }
        // VISIBLE is returned whenever the list had items, even if some of them failed to build.
        return View.VISIBLE;
    }

    /**
     * 排行榜文字显示,为空时显示默认文字
     */
    public final void setRankText(String text) {
        if (rankingText != null) {
            // Null or empty text shows the no_rank string on the gray background; any other text
            // uses the red background.
            if (TextUtils.isEmpty(text)) {
                rankingText.setText(PluginUtils.getStringFromRes(activity, R.string.no_rank));
                rankingText.setBackgroundDrawable(PluginUtils.getDrawableFromRes(activity, R.drawable.shape_home_gray_corner_all));
            } else {
                rankingText.setText(text);
                rankingText.setBackgroundDrawable(PluginUtils.getDrawableFromRes(activity, R.drawable.shape_home_red_corner_all));
            }
        }
    }

}
