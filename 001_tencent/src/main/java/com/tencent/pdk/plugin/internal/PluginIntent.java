/*
 * Intent subclass that carries a target plugin's package and class name in its own fields, apart
 * from the Intent's standard data, for launching code inside a plugin.
 */
package com.tencent.pdk.plugin.internal;

import android.content.Intent;
import android.text.TextUtils;

/**
 * 在宿主程序中启动插件程序时使用的Intent，携带插件的包名和要启动的类名.
 */
public class PluginIntent extends Intent {

	private String pluginPackage;
    private String pluginClass;

	public PluginIntent() {
    }

    public PluginIntent(String action) {
    	// The argument named action is stored only as the plugin package; no super constructor
    	// receives it, so the Intent's own action stays unset.
    	this.pluginPackage = action;
    }

    public PluginIntent(String action, String pluginClass) {
    	this.pluginPackage = action;
        this.pluginClass = pluginClass;
    }

    public PluginIntent(String action, Class<?> c) {
    	this.pluginPackage = action;
        this.pluginClass = c.getName();
    }

    public String getPluginPackage() {
        return pluginPackage;
    }

    public void setPluginPackage(String pluginPackage) {
        this.pluginPackage = pluginPackage;
    }

    public String getPluginClass() {
        // Falls back to the class of the Intent's component when no plugin class is set or it is
        // empty, so a component must be set in that case.
        return TextUtils.isEmpty(pluginClass) ? super.getComponent().getClassName() : pluginClass;
    }

    public void setPluginClass(String pluginClass) {
        this.pluginClass = pluginClass;
    }

    public void setPluginClass(Class<?> clazz) {
        this.pluginClass = clazz.getName();
    }
}
