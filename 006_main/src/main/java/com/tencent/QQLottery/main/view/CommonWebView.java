/*
 * Hosts a WebView inside an inflated layout for an Activity: the constructor reads a JavaScript
 * bridge script from assets into bridgeScript, sets up an AppLogin with a listener, and configures
 * the WebView's settings, user agent and client callbacks. The download listener, WebViewClient,
 * WebChromeClient and ProgressHandler all receive this instance and share its public fields such
 * as url, loadState, progressBar and bridgeScript. Only the (Context, SimpleCallback) constructor
 * builds any of this.
 */
package com.tencent.QQLottery.main.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.cdk.Constants;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.util.Tools;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;

/**
 * 已废弃
 */
@Deprecated
public class CommonWebView extends LinearLayout{

	ProgressBar progressBar;
	private WebView webView;
	Activity activity;
	SimpleCallback callback;
	AppLogin login;
	String bridgeScript;

	public CommonWebView(Context context, SimpleCallback callback) {
		super(context);

		// The context must be an Activity; any other Context throws ClassCastException here.
		this.activity = (Activity)context;

		this.callback = callback;

		commonWebLayout = LayoutInflater.from(this.activity).inflate(R.layout.common_webview, null);
		addView(commonWebLayout, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		
		login = new AppLogin(this.activity);
		// loginListener is a field initializer, so it is already built when the constructor body
		// runs.
		login.SetloginListener(this.loginListener);
		
		// Reads the bridge script before any page loads; if reading fails, bridgeScript stays
		// null.
		this.loadBridgeScript();
		progressBar = (ProgressBar) commonWebLayout.findViewById(R.id.pb_progressBar);
		webView = (WebView) commonWebLayout.findViewById(R.id.wv_webView);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(false);
		// setAllowUniversalAccessFromFileURLs exists only from API 16, hence the version check.
		if (Build.VERSION.SDK_INT >= 16) {
			settings.setAllowUniversalAccessFromFileURLs(false);
		}
		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(false);
		settings.setDomStorageEnabled(true);
		if (settings != null) {
			StringBuffer sb = new StringBuffer();
			// Appends space-separated key/value tokens for platform, install channel, client
			// version, OS version and vest info to the stock user agent.
			sb.append(settings.getUserAgentString()).append(" ").append("platform/").append("1").append(" ").append("cms_where/").append(BConstants.InstallChannelId).append(" ").append("vId/").append(Constants.ClientVersion).append(" ").append("sdkVer/").append(Tools.getOsVersion()).append(" ").append("vest/").append(Constants.majiaInfo);
			settings.setUserAgentString(sb.toString());
		}
		webView.requestFocus();
		
		webView.setDownloadListener(new CommonWebDownloadListener(this));

		webView.setWebViewClient(new CommonWebViewClient(this));
		webView.setWebChromeClient(new CommonWebChromeClient(this));
		
		// Reflection removes the searchBoxJavaBridge_ interface by name, and any exception,
		// including a missing method, is ignored so construction continues.
		try {
			Class c = webView.getClass();
			Method m = c.getMethod("removeJavascriptInterface", String.class);
			if (m != null) {
				m.invoke(webView, "searchBoxJavaBridge_");
			}
		} catch (Exception e) {

		}
	}
	
	/**
	 * Copies the asset in 1024-byte chunks until read returns zero or less, then decodes it with
	 * the platform default charset. Both streams are closed in finally and close errors are
	 * ignored.
	 */
	private void loadBridgeScript(){
		InputStream inputStream = null;
		ByteArrayOutputStream arrayOutputStream = null;
		try{
			AssetManager asset = activity.getApplicationContext().getResources().getAssets();
			inputStream = asset.open("QLWebViewJavascriptBridge.js.txt");
			byte[] buffer = new byte[1024];
			int count = 0;
			arrayOutputStream = new ByteArrayOutputStream();
			while((count = inputStream.read(buffer)) > 0){
				arrayOutputStream.write(buffer, 0, count);
			}
			bridgeScript = arrayOutputStream.toString();
			arrayOutputStream.flush();
		}catch (Exception e) {
		}finally{
			if(inputStream != null){
				try{inputStream.close();}catch (Exception e) {}
			}
			if(arrayOutputStream != null){
				try{arrayOutputStream.close();}catch (Exception e) {}
			}
		}
		
	}

	/**
	 * Builds nothing: no layout, WebView or login, so getWebView returns null on instances made
	 * this way.
	 */
	public CommonWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private View commonWebLayout;

	public final WebView getWebView() {
		return webView;
	}

	public String url = "";
	
	private AppLogin.LoginListener loginListener = new LoginResultListener(this);
	
	@SuppressLint("HandlerLeak") Handler handler = new ProgressHandler(this);
	int loadState = 0;
}
