/*
 * Click handler that opens the TestOrder page through the page factory, using the plugin manager
 * activity's context as the place it jumps from.
 */
package com.tencent.QQLottery.help.ui;

import android.view.View;

import com.tencent.QQLottery.util.page.CPJCFactory;

final class TestOrderClickListener implements View.OnClickListener
{
	final PluginManagerActivity activity;

	TestOrderClickListener(PluginManagerActivity pluginManagerActivity) {
		activity = pluginManagerActivity;
	}
	
	@Override
	public final void onClick(View v) {
		CPJCFactory.getInstance().JumpTo(activity.context, "TestOrder");
	}
}
