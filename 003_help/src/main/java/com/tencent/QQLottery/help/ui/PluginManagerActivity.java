/*
 * Builds the plugin management page. The top bar gets its title and two buttons get listeners.
 * Then each installed plugin known to PluginManager is copied into a PluginEntity and shown in the
 * list view through a PluginAdapter. Each entity also keeps the source PluginInfo as its extras.
 * The list is built once in onCreate and is not refreshed while the page stays open.
 */
package com.tencent.QQLottery.help.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.QQLottery.help.R;
import com.tencent.QQLottery.help.adapter.PluginAdapter;
import com.tencent.QQLottery.model.PluginEntity;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.pdk.model.PluginInfo;
import com.tencent.pdk.plugin.PluginManager;
import com.tencent.pdk.plugin.internal.PluginList;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件管理：列出已安装的插件，可启用、禁用
 */
public class PluginManagerActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contentView = inflateViewFromRes(R.layout.plugin_manager_activity);
		that.setContentView(contentView);
		ViewGroup group = (ViewGroup) contentView;
		((TopBar) PluginUtils.findViewInViewPlugin(context, group, R.id.topbar)).setTitle("插件管理");
		PluginUtils.findViewInViewPlugin(context, group, R.id.btn_common_settings)
				.setOnClickListener(new CommonSettingsClickListener(this));
		PluginUtils.findViewInViewPlugin(context, group, R.id.btn_test_order)
				.setOnClickListener(new TestOrderClickListener(this));

		List<PluginEntity> plugins = new ArrayList<PluginEntity>();
		PluginList installed = PluginManager.getInstance(context).getInstalledPlugin();
		// A null plugin list or a null info map yields an empty adapter; getPackageList must be
		// non-null whenever installed is.
		if (installed != null && installed.getPackageList().getPluginInfos() != null) {
			// Row order follows the values() iteration of the returned map, so it depends on that
			// map's type.
			for (PluginInfo info : installed.getPackageList().getPluginInfos().values()) {
				PluginEntity entity = new PluginEntity();
				entity.setPluginName(info.getPluginName());
				entity.setPluginIcon(info.getIcon());
				entity.setState(info.getState());
				entity.setVersionCode(info.getVersionCode());
				entity.setVersionName(info.getVersionName());
				entity.setExtras(info);
				plugins.add(entity);
			}
		}
		((ListView) PluginUtils.findViewInViewPlugin(context, group, R.id.lv_plugins))
				.setAdapter(new PluginAdapter(context, plugins));
	}
}
