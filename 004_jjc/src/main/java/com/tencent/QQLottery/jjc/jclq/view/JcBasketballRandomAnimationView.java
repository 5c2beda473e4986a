/*
 * Reuses the parent's animation unchanged. Only getBallRes is overridden, and the parent
 * constructor calls it, so the basketball drawable is set from construction.
 */
package com.tencent.QQLottery.jjc.jclq.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.view.JcRandomAnimationView;

/**
 * 篮球机选动画：与足球相同，只是飞的是篮球。
 */
public class JcBasketballRandomAnimationView extends JcRandomAnimationView {

	public JcBasketballRandomAnimationView(Context context) {
		super(context);
	}

	public JcBasketballRandomAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getBallRes() {
		return R.drawable.basketball;
	}
}
