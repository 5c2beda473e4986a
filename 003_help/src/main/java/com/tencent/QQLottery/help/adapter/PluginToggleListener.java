/*
 * Handles a click on a plugin row's button. It reads the PluginInfo that PluginAdapter left in the
 * button's tag, switches the plugin through PluginManager by package name, relabels the button
 * with the opposite action and shows a short toast.
 */
package com.tencent.QQLottery.help.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.tencent.pdk.model.PluginInfo;
import com.tencent.pdk.plugin.PluginManager;

/**
 * 启用、禁用插件
 */
@SuppressWarnings("synthetic-access")
final class PluginToggleListener implements View.OnClickListener{
    final PluginAdapter adapter;
    
    PluginToggleListener(PluginAdapter adapter)
    {
        this.adapter = adapter;
    }
    
	@Override
	public void onClick(View v) 
	{
		 PluginInfo info = (PluginInfo)v.getTag();
		 // A button without a tag does nothing.
		 if (info == null) {
			 return;
		 }
		 // The state read here comes from the tagged info object.
		 if (info.getState() == 1) {
			 //禁用插件
			 PluginManager.getInstance(adapter.context).disablePlugin(info.getPackageName());
			 Button button = (Button)v;
			 button.setText("启用");
			 Toast.makeText(adapter.context, "已经禁用~", Toast.LENGTH_SHORT).show();
		 } else {
			 //启用插件
			 PluginManager.getInstance(adapter.context).enablePlugin(info.getPackageName());
			 Button button = (Button)v;
			 button.setText("禁用");
			 Toast.makeText(adapter.context, "已经启用~", Toast.LENGTH_SHORT).show();
		 }
	}

}
