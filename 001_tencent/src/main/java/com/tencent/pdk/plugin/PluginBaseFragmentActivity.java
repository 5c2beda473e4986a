/*
 * Lets one page class run either as an ordinary FragmentActivity or inside a proxy activity.
 * IOnAttach switches to proxied mode: it stores the proxy in that and sets from to FROM_EXTERNAL.
 * From then on the lifecycle overrides skip the framework's super calls. View, window, resource,
 * intent, navigation and finish calls are forwarded to the proxy, whose own callbacks reach the
 * page through the I-prefixed methods. In standalone mode each override simply calls super. The
 * resource helpers all resolve through that, so they read whichever resources the hosting activity
 * holds.
 */
package com.tencent.pdk.plugin;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.pdk.plugin.internal.PluginPackage;
import com.tencent.pdk.plugin.utils.PluginConstants;
import com.tencent.pdk.plugin.utils.PluginUtils;

/**
 * 插件页面(FragmentActivity)的基类，也是PluginBaseActivity的基类。
 * <p>
 * 由代理activity(PluginProxyFragmentActivity或PluginProxyActivity)承载时，that是代理activity：界面、资源、Intent和生命周期都走代理，
 * 代理的资源、AssetManager、Theme和ClassLoader是插件的；作为宿主activity直接启动时，that就是自身。
 * </p>
 */
public class PluginBaseFragmentActivity extends FragmentActivity implements IPluginActivity {

	/** 真正承载页面的activity */
	public FragmentActivity that = this;
	/**
	 * Set only by IOnAttach; it stays null while the page runs standalone.
	 */
	protected PluginPackage pluginPackage;
	/**
	 * Defaults to FROM_INTERNAL, so a page launched directly by the system behaves as a normal
	 * activity unless IOnAttach changes it.
	 */
	protected int from = PluginConstants.FROM_INTERNAL;

	@Override
	public void IOnAttach(Activity proxyActivity, PluginPackage pluginPackage) {
		// The cast requires the proxy to be a FragmentActivity; a plain Activity throws
		// ClassCastException here.
		that = (FragmentActivity) proxyActivity;
		this.pluginPackage = pluginPackage;
		from = PluginConstants.FROM_EXTERNAL;
	}

	/** 是否作为插件运行在代理activity中 */
	protected boolean isInProxy() {
		return from == PluginConstants.FROM_EXTERNAL;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A proxied page was never attached by the framework, so the framework callback is skipped
		// and the proxy's own onCreate stands in for it.
		if (!isInProxy()) {
			super.onCreate(savedInstanceState);
			// Keeps that pointing at this page in standalone runs, so the resource helpers use
			// this activity.
			that = this;
		}
	}

	@Override
	protected void onStart() {
		// Each lifecycle override follows the same rule. In proxied mode the proxy has already run
		// the framework step, so a subclass override that calls super runs its own body and
		// nothing more.
		if (!isInProxy()) super.onStart();
	}

	@Override
	protected void onRestart() {
		if (!isInProxy()) super.onRestart();
	}

	@Override
	protected void onResume() {
		if (!isInProxy()) super.onResume();
	}

	@Override
	protected void onPause() {
		if (!isInProxy()) super.onPause();
	}

	@Override
	protected void onStop() {
		if (!isInProxy()) super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (!isInProxy()) super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (!isInProxy()) super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		if (!isInProxy()) super.onNewIntent(intent);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (!isInProxy()) super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (!isInProxy()) super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (!isInProxy()) super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key, touch and back events go to the proxy in proxied mode. The proxy's reentry flags
		// send this second call to its own super handler rather than back to this page, which
		// would otherwise loop without end.
		return isInProxy() ? that.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return isInProxy() ? that.dispatchTouchEvent(ev) : super.dispatchTouchEvent(ev);
	}

	@Override
	public void onBackPressed() {
		if (isInProxy()) that.onBackPressed(); else super.onBackPressed();
	}

	@Override
	public void setContentView(int layoutResID) {
		// Content views go into the proxy's window, the same window that getWindow and
		// findViewById below use, so views set here are found there.
		if (isInProxy()) that.setContentView(layoutResID); else super.setContentView(layoutResID);
	}

	@Override
	public void setContentView(View view) {
		if (isInProxy()) that.setContentView(view); else super.setContentView(view);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		if (isInProxy()) that.setContentView(view, params); else super.setContentView(view, params);
	}

	@Override
	public <T extends View> T findViewById(int id) {
		return isInProxy() ? that.<T>findViewById(id) : super.<T>findViewById(id);
	}

	@Override
	public FragmentManager getSupportFragmentManager() {
		return isInProxy() ? that.getSupportFragmentManager() : super.getSupportFragmentManager();
	}

	@Override
	public Intent getIntent() {
		return isInProxy() ? that.getIntent() : super.getIntent();
	}

	@Override
	public void setIntent(Intent newIntent) {
		if (isInProxy()) that.setIntent(newIntent); else super.setIntent(newIntent);
	}

	@Override
	public Resources getResources() {
		// Resources, assets and theme come from the proxy. The proxy returns the plugin's copies
		// once its ProxyImpl has them and its own copies until then.
		return isInProxy() ? that.getResources() : super.getResources();
	}

	@Override
	public AssetManager getAssets() {
		return isInProxy() ? that.getAssets() : super.getAssets();
	}

	@Override
	public Resources.Theme getTheme() {
		return isInProxy() ? that.getTheme() : super.getTheme();
	}

	@Override
	public String getPackageName() {
		return isInProxy() ? that.getPackageName() : super.getPackageName();
	}

	@Override
	public Context getApplicationContext() {
		return isInProxy() ? that.getApplicationContext() : super.getApplicationContext();
	}

	@Override
	public SharedPreferences getSharedPreferences(String name, int mode) {
		return isInProxy() ? that.getSharedPreferences(name, mode) : super.getSharedPreferences(name, mode);
	}

	@Override
	public Object getSystemService(String name) {
		return isInProxy() ? that.getSystemService(name) : super.getSystemService(name);
	}

	@Override
	public LayoutInflater getLayoutInflater() {
		return isInProxy() ? that.getLayoutInflater() : super.getLayoutInflater();
	}

	@Override
	public Window getWindow() {
		return isInProxy() ? that.getWindow() : super.getWindow();
	}

	@Override
	public WindowManager getWindowManager() {
		return isInProxy() ? that.getWindowManager() : super.getWindowManager();
	}

	@Override
	public void startActivity(Intent intent) {
		if (isInProxy()) that.startActivity(intent); else super.startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// Proxied pages start activities from the proxy, so results arrive at the proxy's
		// onActivityResult and reach this page through IOnActivityResult.
		if (isInProxy()) that.startActivityForResult(intent, requestCode);
		else super.startActivityForResult(intent, requestCode, null); // any request code, as in a plain activity
	}

	@Override
	public void overridePendingTransition(int enterAnim, int exitAnim) {
		if (isInProxy()) that.overridePendingTransition(enterAnim, exitAnim);
		else super.overridePendingTransition(enterAnim, exitAnim);
	}

	@Override
	public boolean isFinishing() {
		return isInProxy() ? that.isFinishing() : super.isFinishing();
	}

	@Override
	public void finish() {
		// Finishing a proxied page finishes the proxy. The proxy's finish first copies onto itself
		// any result this page set on itself.
		if (isInProxy()) that.finish(); else super.finish();
	}

	public String getStringFromRes(int resId) {
		// These helpers pass that, so in proxied mode they read through the proxy's plugin
		// resources.
		return PluginUtils.getStringFromRes(that, resId);
	}

	public String getStringFromRes(int resId, Object... formatArgs) {
		return PluginUtils.getStringFromRes(that, resId, formatArgs);
	}

	public String[] getStringArrayFromRes(int resId) {
		return PluginUtils.getStringArrayFromRes(that, resId);
	}

	public int getColorFromRes(int resId) {
		return PluginUtils.getColorFromRes(that, resId);
	}

	public Drawable getDrawableFromRes(int resId) {
		return PluginUtils.getDrawableFromRes(that, resId);
	}

	public View inflateViewFromRes(int resId) {
		return PluginUtils.inflateViewFromRes(that, resId);
	}

	@Override
	public void IOnCreate(Bundle savedInstanceState) {
		// The I-prefixed entry points call the page's own overrides, so a subclass's onCreate,
		// onResume and similar methods run when the proxy forwards its lifecycle. The guarded
		// super calls above keep that path from reaching the framework twice.
		onCreate(savedInstanceState);
	}

	@Override
	public void IOnStart() {
		onStart();
	}

	@Override
	public void IOnRestart() {
		onRestart();
	}

	@Override
	public void IOnResume() {
		onResume();
	}

	@Override
	public void IOnPause() {
		onPause();
	}

	@Override
	public void IOnStop() {
		onStop();
	}

	@Override
	public void IOnDestroy() {
		onDestroy();
	}

	@Override
	public void IOnActivityResult(int requestCode, int resultCode, Intent data) {
		onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void IOnNewIntent(Intent intent) {
		onNewIntent(intent);
	}

	@Override
	public void IOnSaveInstanceState(Bundle outState) {
		onSaveInstanceState(outState);
	}

	@Override
	public void IOnRestoreInstanceState(Bundle savedInstanceState) {
		onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void IOnWindowFocusChanged(boolean hasFocus) {
		onWindowFocusChanged(hasFocus);
	}

	@Override
	public boolean IOnKeyDown(int keyCode, KeyEvent event) {
		// Passes back the proxy's answer, because in proxied mode onKeyDown ends in the proxy's
		// super handler.
		return onKeyDown(keyCode, event);
	}

	@Override
	public boolean IDispatchTouchEvent(MotionEvent ev) {
		return dispatchTouchEvent(ev);
	}

	@Override
	public void IOnBackPressed() {
		onBackPressed();
	}
}
