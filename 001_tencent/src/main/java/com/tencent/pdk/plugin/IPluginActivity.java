/*
 * Defines the calls a proxy activity makes on a hosted page. IOnAttach hands over the real
 * activity and the plugin package, and the other methods mirror the proxy's own lifecycle and
 * event callbacks. IOnAttach has to come first, because PluginBaseFragmentActivity decides from it
 * whether to run as a proxied page. The boolean methods return whether the page consumed the key
 * or touch event.
 */
package com.tencent.pdk.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tencent.pdk.plugin.internal.PluginPackage;

/**
 * 插件页面与代理activity之间的接口：代理activity把自己的生命周期和事件转给插件页面
 */
public interface IPluginActivity {

	public void IOnAttach(Activity proxyActivity, PluginPackage pluginPackage);

	public void IOnCreate(Bundle savedInstanceState);

	public void IOnStart();

	public void IOnRestart();

	public void IOnResume();

	public void IOnPause();

	public void IOnStop();

	public void IOnDestroy();

	public void IOnActivityResult(int requestCode, int resultCode, Intent data);

	public void IOnNewIntent(Intent intent);

	public void IOnSaveInstanceState(Bundle outState);

	public void IOnRestoreInstanceState(Bundle savedInstanceState);

	public void IOnWindowFocusChanged(boolean hasFocus);

	public boolean IOnKeyDown(int keyCode, KeyEvent event);

	public boolean IDispatchTouchEvent(MotionEvent ev);

	public void IOnBackPressed();
}
