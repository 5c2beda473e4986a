package com.tencent.pdk.plugin;

/**
 * 承载PluginBaseSingleTaskFragmentActivity插件页面的代理activity，在manifest中声明为singleTask
 */
public class PluginProxySingleTaskFragmentActivity extends PluginProxyFragmentActivity {
}
