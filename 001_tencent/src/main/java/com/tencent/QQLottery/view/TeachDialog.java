/*
 * Shows a view supplied by the caller as the whole content of a dialog and closes it on any tap on
 * that view; the two-argument constructor uses a translucent theme with no title bar, so the
 * screen underneath stays visible.
 */
package com.tencent.QQLottery.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 全屏的操作引导：显示给定的引导视图，点一下关闭
 */
public class TeachDialog extends Dialog {

	public TeachDialog(Context context, View view) {
		this(context, view, android.R.style.Theme_Translucent_NoTitleBar);
	}

	public TeachDialog(Context context, View view, int theme) {
		super(context, theme);
		setContentView(view);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
