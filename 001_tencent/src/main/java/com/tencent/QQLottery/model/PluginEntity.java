/*
 * Plain holder for a plugin's name, icon Drawable, integer state, untyped extras and version name
 * and code. It has only getters and setters, with no checks on the values.
 */
package com.tencent.QQLottery.model;

import android.graphics.drawable.Drawable;

/**
 * 插件信息
 * 
 *
 */
public class PluginEntity {
    /**
     * 插件名称
     */
    private String pluginName;
    /**
     * 插件图标
     */
    private Drawable pluginIcon;
    /**
     * 状态
     */
    private int state;
    /**
     * 扩展数据
     */
    private Object extras;
    /**
     * 版本名
     */
    private String versionName;
    /**
     * 版本号
     */
    private int versionCode;


    /**
     * 插件名称
     */
    public String getPluginName() {
        return pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    /**
     * 插件图标
     * 
     */
    public Drawable getPluginIcon() {
        return pluginIcon;
    }

    public void setPluginIcon(Drawable pluginIcon) {
        this.pluginIcon = pluginIcon;
    }

    /**
     * 扩展数据
     * 
     */
    public Object getExtras() {
        return extras;
    }

    /**
     * extras is typed as Object, so readers must cast it to whatever type the caller stored.
     */
    public void setExtras(Object extras) {
        this.extras = extras;
    }

    /**
     * 获取当前状态
     *
     */
    public int getState() {
        return state;
    }

    /**
     * Any int is accepted, and nothing in this class defines what the state values mean.
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * 版本名
     * 
     */
    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * 版本号
     * 
     */
    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

}
