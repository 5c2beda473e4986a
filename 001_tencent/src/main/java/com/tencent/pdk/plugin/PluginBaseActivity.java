package com.tencent.pdk.plugin;

/**
 * 插件页面(Activity)的基类，由PluginProxyActivity承载；that、资源和生命周期的转交同PluginBaseFragmentActivity
 */
public class PluginBaseActivity extends PluginBaseFragmentActivity {
}
