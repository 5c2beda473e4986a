/*
 * Keeps BillView's page indicator in step with its ViewPager. Each selected page index is passed
 * to viewIndicator; scroll progress and scroll-state changes are ignored.
 */
package com.tencent.QQLottery.main.view;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final BillView billView;

    private PageChangeListener(BillView billView) {
        this.billView = billView;
    }

    PageChangeListener(BillView billView, byte ignored) {
        this(billView);
    }

    /**
     * 图片页面改变
     *
     * @param position 0-n,当前所在页数
     */
    @Override
    public final void onPageSelected(int position) {
        // position counts from 0, e.g. the third page gives 2.
        billView.viewIndicator.setCurrentIndex(position);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        ;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        ;
    }
}
