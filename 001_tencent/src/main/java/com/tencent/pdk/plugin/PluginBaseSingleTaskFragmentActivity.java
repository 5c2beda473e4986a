package com.tencent.pdk.plugin;

/**
 * 单实例(singleTask)插件页面的基类，由PluginProxySingleTaskFragmentActivity承载
 */
public class PluginBaseSingleTaskFragmentActivity extends PluginBaseFragmentActivity {
}
