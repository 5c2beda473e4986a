package com.tencent.pdk.plugin;

/**
 * 承载PluginBaseActivity插件页面的代理activity，与PluginProxyFragmentActivity相同
 */
public class PluginProxyActivity extends PluginProxyFragmentActivity {
}
