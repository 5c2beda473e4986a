/*
 * Runs a plugin activity inside a host proxy activity. onCreate reads the plugin package and class
 * from the launching intent's extras, fetches the matching PluginPackage from PluginManager, picks
 * the ActivityInfo, and builds a theme from the plugin's resources. It then instantiates the
 * plugin class through the plugin's class loader. The host must implement DLProxy and receives the
 * plugin instance through attach before the plugin's IOnAttach and IOnCreate run. Any failure on
 * this path finishes the host activity.
 */
package com.tencent.pdk.plugin.internal;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import com.tencent.cdk.util.L;
import com.tencent.pdk.plugin.IPluginActivity;
import com.tencent.pdk.plugin.PluginManager;
import com.tencent.pdk.plugin.utils.PluginConstants;

import java.lang.reflect.Constructor;

/**
 * 中转处理，完成正在跳转的activity到新的Proxy类的功能
 * 
 */
public class ProxyImpl {

	private String packageName;
	private String className;
	private Activity hostActivity;
	private AssetManager assets;
	private Resources resources;
	private Resources.Theme theme;
	private PluginManager pluginManager;
	private PluginPackage pluginPackage;
	private ActivityInfo activityInfo;
	protected IPluginActivity mRemoteActivity;

	/**
	 * @param android
	 *            承载插件activity的宿主代理activity
	 */
	public ProxyImpl(Activity android) {
		this.hostActivity = android;
	}

	public void onCreate(Intent intent) {
		// These keys match PluginConstants.EXTRA_PACKAGE and EXTRA_CLASS; a missing class extra is
		// resolved to the plugin's first activity in loadActivityInfo.
		packageName = intent.getStringExtra("extra.package");
		className = intent.getStringExtra("extra.class");
		L.d("ProxyImpl", "mClass=" + className + " mPackageName=" + packageName);
		pluginManager = PluginManager.getInstance(hostActivity);
		// The plugin must already be loaded under this package name, because its assets, resources
		// and package info are read from it at once.
		pluginPackage = pluginManager.getPackage(packageName);
		assets = pluginPackage.assetManager;
		resources = pluginPackage.resources;
		loadActivityInfo();
		if (activityInfo == null) {
			L.d("ProxyImpl", "activity not found in plugin: " + className);
			hostActivity.finish();
			return;
		}
		L.d("ProxyImpl", "handleActivityInfo, theme=" + activityInfo.theme);
		Resources.Theme superTheme = hostActivity.getTheme();
		// The theme comes from the plugin's Resources, seeded with the host theme, so plugin style
		// ids resolve while host attributes remain as the base.
		theme = resources.newTheme();
		theme.setTo(superTheme);
		// 插件activity的theme是插件资源中的id，只能应用到插件的theme上
		if (activityInfo.theme != 0) {
			theme.applyStyle(activityInfo.theme, true);
		}

		// Runs last so the theme, assets and resources are in place before the plugin's IOnCreate
		// can ask for them through the host.
		launchTargetActivity();
	}

	/**
	 * 根据类名在插件的activities中查找对应的ActivityInfo，类名为空时使用第一个activity
	 * 
	 */
	private void loadActivityInfo() {
		PackageInfo info = pluginPackage.packageInfo;
		if (info.activities != null && info.activities.length > 0) {
			// A null class name selects the first declared activity, the same one
			// PluginPackage.getDefaultActivity returns.
			if (className == null) {
				className = info.activities[0].name;
			}
			// The loop does not stop at a match, so if two entries share a name the last one wins;
			// no match leaves activityInfo null and onCreate finishes the host.
			for (ActivityInfo a : info.activities) {
				// 通过AndroidManifest.xml里面的android:name属性找到对应的Activity
				if (a.name.equals(className)) {
					activityInfo = a;
				}
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	protected void launchTargetActivity() {
		try {
			// The class is loaded through the plugin's DexClassLoader and needs a public
			// no-argument constructor and must implement IPluginActivity.
			Class<?> activityClass = getClassLoader().loadClass(className);
			Constructor<?> constructor = activityClass
					.getConstructor(new Class[] {});
			Object instance = constructor.newInstance(new Object[] {});
			mRemoteActivity = (IPluginActivity) instance;
			((DLProxy) hostActivity).attach(mRemoteActivity, pluginManager);

			L.d("ProxyImpl", "instance = " + instance);
			mRemoteActivity.IOnAttach(hostActivity, pluginPackage);
			// The plugin gets a fresh Bundle marked FROM_EXTERNAL rather than any saved state from
			// the host.
			Bundle savedInstanceState = new Bundle();
			savedInstanceState.putInt(PluginConstants.FROM,
					PluginConstants.FROM_EXTERNAL);
			mRemoteActivity.IOnCreate(savedInstanceState);
		} catch (Exception e) {
			e.printStackTrace();
			hostActivity.finish();
		}
	}

	public ClassLoader getClassLoader() {
		return pluginPackage.classLoader;
	}

	public AssetManager getAssets() {
		return assets;
	}

	public Resources getResources() {
		return resources;
	}

	public Resources.Theme getTheme() {
		return theme;
	}

	public String getPackageName() {
		return packageName;
	}
	
	public IPluginActivity getRemoteActivity() {
		return mRemoteActivity;
	}
	
	public static interface DLProxy {
		public void attach(IPluginActivity remoteActivity,
				PluginManager pluginManager);
	}
}
