/*
 * Bundles what is needed to run one loaded plugin: its package name, file path, DexClassLoader,
 * AssetManager, Resources and parsed PackageInfo. ProxyImpl reads the class loader, resources and
 * activity list from it.
 */
package com.tencent.pdk.plugin.internal;

import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;

import dalvik.system.DexClassLoader;

/**
 *
 * 封装了插件的包名类加载器和资源
 * 
 * 
 */
public class PluginPackage {


    /**
     * 包名
     */
    public String packageName;
    
    /**
     * Parsed package data; its activities array is the source of the default activity here and of
     * ProxyImpl's activity lookup.
     */
    public PackageInfo packageInfo;

    /**
     * 插件资源管理器
     */
    public AssetManager assetManager;

    /**
     * 插件的资源
     */
    public Resources resources;

    /**
     * 插件类加载器
     */
    public DexClassLoader classLoader;

    private String path;

    private String defaultActivity;


    /**
     * 写入构造函数
     */
    public PluginPackage(String packageName, String pluginPath,DexClassLoader classLoader, AssetManager assetManager, Resources resources, PackageInfo packageInfo) {
        this.packageName = packageName;
        this.path = pluginPath;
        this.classLoader = classLoader;
        this.assetManager = assetManager;
        this.resources = resources;
        this.packageInfo = packageInfo;
    }

    /**
     * Takes the first declared activity as the default, e.g. activities [Main, Detail] give Main;
     * when none are declared it returns the last cached name, null before any. packageInfo must be
     * non-null.
     */
    public String getDefaultActivity() {
        if (packageInfo.activities != null && packageInfo.activities.length > 0) {
			defaultActivity = packageInfo.activities[0].name;
		}
        return defaultActivity;
    }

    public String getPath() {
        return path;
    }

}
