/*
 * Hosts a plugin page. ProxyImpl, built around this activity, receives the launch intent in
 * onCreate and supplies the plugin's resources, assets, theme and class loader; each getter falls
 * back to the activity's own while ProxyImpl returns null. Until attach stores the page,
 * remoteActivity is null and every forwarder only does the framework step. Once attached,
 * start-side callbacks run super before the page, and tear-down callbacks run the page before
 * super. finish copies the page's result onto the proxy.
 */
package com.tencent.pdk.plugin;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tencent.pdk.plugin.internal.ProxyImpl;

import java.lang.reflect.Field;

/**
 * 承载插件页面(PluginBaseFragmentActivity及其子类PluginBaseActivity)的代理activity：资源、AssetManager、Theme和ClassLoader取自插件，
 * 生命周期和事件转给插件页面
 */
public class PluginProxyFragmentActivity extends FragmentActivity implements ProxyImpl.DLProxy {

	protected ProxyImpl impl = new ProxyImpl(this);
	protected IPluginActivity remoteActivity;
	protected PluginManager pluginManager;
	/** 插件页面回调到代理时走代理自己的处理，避免再次转给插件 */
	private boolean inKeyDown, inTouch, inBack;

	@Override
	public void attach(IPluginActivity remoteActivity, PluginManager pluginManager) {
		this.remoteActivity = remoteActivity;
		this.pluginManager = pluginManager;
	}

	/** 按名字在插件资源中查找id */
	public int getRealId(String name, String type) {
		// The lookup uses the plugin Resources and the plugin package name from ProxyImpl, so a
		// name such as ("title", "id") resolves to the plugin's id, not the host's.
		return getResources().getIdentifier(name, type, impl.getPackageName());
	}

	@Override
	public AssetManager getAssets() {
		return impl.getAssets() == null ? super.getAssets() : impl.getAssets();
	}

	@Override
	public Resources getResources() {
		return impl.getResources() == null ? super.getResources() : impl.getResources();
	}

	@Override
	public Resources.Theme getTheme() {
		return impl.getTheme() == null ? super.getTheme() : impl.getTheme();
	}

	@Override
	public ClassLoader getClassLoader() {
		// The choice depends on whether ProxyImpl's resources exist, so the plugin class loader is
		// used once they are loaded.
		return impl.getResources() == null ? super.getClassLoader() : impl.getClassLoader();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This class never calls remoteActivity.IOnCreate; only the intent is handed to ProxyImpl,
		// so setting up the page is left to it.
		impl.onCreate(getIntent());
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (remoteActivity != null) remoteActivity.IOnStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (remoteActivity != null) remoteActivity.IOnRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (remoteActivity != null) remoteActivity.IOnResume();
	}

	@Override
	protected void onPause() {
		// Tear-down reaches the page before super, so the page still sees a live host while it
		// pauses, stops or is destroyed.
		if (remoteActivity != null) remoteActivity.IOnPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		if (remoteActivity != null) remoteActivity.IOnStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (remoteActivity != null) remoteActivity.IOnDestroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (remoteActivity != null) remoteActivity.IOnActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (remoteActivity != null) remoteActivity.IOnNewIntent(intent);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (remoteActivity != null) remoteActivity.IOnSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (remoteActivity != null) remoteActivity.IOnRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (remoteActivity != null) remoteActivity.IOnWindowFocusChanged(hasFocus);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// inKeyDown breaks the cycle. Trace: key → here, flag set → page IOnKeyDown → page
		// onKeyDown → that.onKeyDown → here again, flag seen → super handles it. finally clears
		// the flag even if the page throws.
		if (remoteActivity == null || inKeyDown) {
			return super.onKeyDown(keyCode, event);
		}
		inKeyDown = true;
		try {
			return remoteActivity.IOnKeyDown(keyCode, event);
		} finally {
			inKeyDown = false;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Same reentry rule for touch, so the view tree receives the event once through super.
		if (remoteActivity == null || inTouch) {
			return super.dispatchTouchEvent(ev);
		}
		inTouch = true;
		try {
			return remoteActivity.IDispatchTouchEvent(ev);
		} finally {
			inTouch = false;
		}
	}

	@Override
	public void onBackPressed() {
		// Same reentry rule for back: the page's onBackPressed returns here, and the set flag lets
		// super perform the default back action.
		if (remoteActivity == null || inBack) {
			super.onBackPressed();
			return;
		}
		inBack = true;
		try {
			remoteActivity.IOnBackPressed();
		} finally {
			inBack = false;
		}
	}

	/** FragmentActivity takes only 16-bit request codes; the pages' own (e.g. 100100) go to Activity's, as in a plain activity */
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode, null);
	}

	@Override
	public void finish() {
		// The result is copied before super.finish, so the framework delivers the page's result
		// code and data to the caller.
		copyResult(this, remoteActivity);
		super.finish();
	}

	/**
	 * 插件页面对自身调用的setResult(final方法)只记在插件实例上，结束时把它交给代理
	 */
	static void copyResult(Activity proxy, IPluginActivity remote) {
		// A null or non-Activity page has no result fields to read, so the proxy's result is left
		// as is.
		if (!(remote instanceof Activity)) {
			return;
		}
		try {
			// Reads Activity's private result fields by reflection. Any failure is printed and the
			// proxy keeps its current result.
			Field code = Activity.class.getDeclaredField("mResultCode");
			Field data = Activity.class.getDeclaredField("mResultData");
			code.setAccessible(true);
			data.setAccessible(true);
			int resultCode = code.getInt(remote);
			Intent resultData = (Intent) data.get(remote);
			// A page that never called setResult still holds RESULT_CANCELED and null data. In
			// that case nothing is copied, so a result the proxy set itself is not overwritten.
			if (resultCode != Activity.RESULT_CANCELED || resultData != null) {
				proxy.setResult(resultCode, resultData);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
