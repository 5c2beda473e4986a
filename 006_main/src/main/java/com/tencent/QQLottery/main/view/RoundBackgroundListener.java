/*
 * One-shot layout listener that gives RankingView's root a pill-shaped background. On the first
 * global layout it unregisters itself and sets the corner radius to half the measured height. It
 * fills with the block color, or with an App_Type-dependent palette color when that color is empty
 * or unparsable.
 */
package com.tencent.QQLottery.main.view;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.ViewTreeObserver;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.util.AppData;

final class RoundBackgroundListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RankingView rankingView;
    final String colorHex;

    RoundBackgroundListener(RankingView rankingView, String color) {
        this.rankingView = rankingView;
        this.colorHex = color;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed before anything else, so later layout passes do not rebuild and reset the
        // background.
        rankingView.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Half the height fully rounds both ends, e.g. a 60px tall view gets a 30px radius;
        // integer division makes 61px give 30 as well.
        int cornerRadius = rankingView.rootView.getHeight() / 2;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(cornerRadius);
        if (!TextUtils.isEmpty(colorHex)) {
            try {
                gradientDrawable.setColor(Color.parseColor(colorHex));
            } catch (Exception e) {
                if (AppData.App_Type == 0) {
                    gradientDrawable.setColor(rankingView.activity.getResources().getColor(R.color.ranking_black));
                } else {
                    gradientDrawable.setColor(rankingView.activity.getResources().getColor(R.color.white));
                }
            }
        } else {
            if (AppData.App_Type == 0) {
                gradientDrawable.setColor(rankingView.activity.getResources().getColor(R.color.ranking_black));
            } else {
                gradientDrawable.setColor(rankingView.activity.getResources().getColor(R.color.white));
            }
        }
        rankingView.rootView.setBackgroundDrawable(gradientDrawable);
    }
}
