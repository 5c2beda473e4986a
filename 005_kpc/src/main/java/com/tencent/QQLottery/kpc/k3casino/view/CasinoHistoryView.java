package com.tencent.QQLottery.kpc.k3casino.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.QQLottery.kpc.k3casino.ui.K3CasinoChooseActivity;

/**
 * 骰宝页面右侧滑出的开奖历史/玩法说明面板；返回键先关闭面板
 */
public class CasinoHistoryView extends LinearLayout {
	private K3CasinoChooseActivity activity;

	public CasinoHistoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVisibility(View.GONE);
	}

	public void setActivity(K3CasinoChooseActivity activity) {
		this.activity = activity;
	}

	public boolean getShowState() {
		return getVisibility() == View.VISIBLE;
	}

	public void closeAnim() {
		setVisibility(View.GONE);
	}
}
