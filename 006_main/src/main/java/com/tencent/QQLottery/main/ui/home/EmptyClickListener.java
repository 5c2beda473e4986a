/*
 * Click listener that does nothing on click; the fragment it holds is stored but never read here.
 */
package com.tencent.QQLottery.main.ui.home;

import android.view.View;

/**
 * 不做任何处理的点击监听
 */
final class EmptyClickListener implements View.OnClickListener{
	final MyLotteryFragment fragment;
	EmptyClickListener(MyLotteryFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		
	}
}
