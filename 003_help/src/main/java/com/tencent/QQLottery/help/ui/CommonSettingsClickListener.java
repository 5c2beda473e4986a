/*
 * Click handler that opens the CommonSettings page through the page factory, using the plugin
 * manager activity's context as the place it jumps from.
 */
package com.tencent.QQLottery.help.ui;

import android.view.View;

import com.tencent.QQLottery.util.page.CPJCFactory;

final class CommonSettingsClickListener implements View.OnClickListener
{
	final PluginManagerActivity activity;

	CommonSettingsClickListener(PluginManagerActivity pluginManagerActivity) {
		activity = pluginManagerActivity;
	}
	
	@Override
	public final void onClick(View v) {
		CPJCFactory.getInstance().JumpTo(activity.context, "CommonSettings");
	}
}
