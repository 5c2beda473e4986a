/*
 * Hosts one WebView page, described by a JSON string passed in the "param_page_info" extra and
 * parsed into a WebPageBean. onCreate configures the WebView, creates the JS bridge and login
 * helper, starts background setup, and registers a local broadcast receiver for payment results.
 * loadPage either fills an HTML letter template from assets or builds the page URL with login,
 * channel and vest parameters. Pages on most allowed hosts load through OfflineManager, which
 * calls back into loaded(). Results from payment, login and child H5 pages come back through
 * onActivityResult and sendPayResult, and reach the page as bridge commands or a JavaScript call.
 * onDestroy detaches and destroys the WebView and unregisters the receiver.
 */
package com.tencent.QQLottery.help.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jg.EType;
import com.jg.JgClassChecked;
import com.tencent.QQLottery.help.R;
import com.tencent.QQLottery.help.web.JsBridgePage;
import com.tencent.QQLottery.model.WebPageBean;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.MidasHelper;
import com.tencent.QQLottery.util.PingTask;
import com.tencent.QQLottery.util.ShareToWeiBo;
import com.tencent.QQLottery.util.h5protocal.H5ProtocalUtils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.CommonBarView;
import com.tencent.biz.common.offline.OfflineManager;
import com.tencent.biz.common.util.AsyncCallback;
import com.tencent.cdk.BaseAccessor;
import com.tencent.cdk.Constants;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.util.FileUtils;
import com.tencent.cdk.util.L;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@JgClassChecked(author = 1, fComment = "\u786e\u8ba4\u5df2\u8fdb\u884c\u5b89\u5168\u6821\u9a8c", lastDate = "20150526", reviewer = 3, vComment = EType.RECEIVERCHECK)
public class BrowserActivity extends BaseActivity implements AsyncCallback {

	/**
	 * OfflineManager callback: only op 2, which hands back a URL to load, changes the page; ops 5
	 * and 6 are only logged, with index 0 or -1 choosing the message for op 6.
	 */
	public void loaded(String url, int index, int op) {
		if (op == 2) {
			L.i("BrowserActivity", "转换为本地地址:" + url);
			this.webView.loadUrl(url);
		} else if (op == 5) {
			L.i("BrowserActivity", "开始下载:" + url);
		} else if (op == 6) {
			if (index == 0) {
				L.i("BrowserActivity", "下载并解压完成:" + url);
			} else if (index == -1) {
				L.i("BrowserActivity", "下载完成并刷新:" + url);
			}
		}
	}

	private LinearLayout container;

	/**
	 * Built with the application context in onCreate and set to null in onDestroy, so code that
	 * runs late must check it for null.
	 */
	WebView webView;

	/**
	 * Bridge JavaScript read from assets; it stays null if reading fails.
	 */
	String jsBridgeScript;

	CommonBarView titleBar;

	ProgressBar progressBar;

	int loadStatus = 0;

	WebPageBean pageBean = null;

	private View contentView;

	private LocalBroadcastManager broadcastManager;

	private BroadcastReceiver payReceiver;

	/**
	 * Raw JSON text from the intent; it is kept and also given to JsBridgePage.
	 */
	String pageInfo;

	AppLogin appLogin;

	/**
	 * Reads the stream in 1 KB chunks and decodes it with the platform default charset. Any
	 * failure returns an empty string, and both streams are always closed.
	 */
	private static String readStreamToString(InputStream ins) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		String ret = "";
		try {
			byte[] buffer = new byte[1024];
			int pos = -1;
			while ((pos = ins.read(buffer)) != -1) {
				output.write(buffer, 0, pos);
			}
			ret = output.toString();
		} catch (Exception ex) {
		} finally {

			FileUtils.closeStream(output);
			FileUtils.closeStream(ins);
		}
		return ret;
	}

	/**
	 * Scheme opened through CPJCFactory once a login result comes back in onActivityResult.
	 */
	String pendingScheme = "";

	JsBridgePage jsBridge;

	private AppLogin.LoginListener loginListener = new BrowserLoginListener(
			this);

	@SuppressLint("HandlerLeak")
	Handler handler = new ProgressHandler(this);

	// Builds the page url with the info and login parameters and loads it,
	// or fills the letter template when the page is a letter.
	void loadPage(String info) {
		// If encoding or URL building throws, pageUrl keeps whatever it held last. For example, a
		// null info makes URLEncoder throw at once, so pageUrl stays empty.
		String pageUrl = "";
		try {
			StringBuffer sb = new StringBuffer();
			sb.append("info=");
			sb.append(URLEncoder.encode(info, "UTF-8"));
			pageUrl = H5ProtocalUtils.insertParam(pageBean.url, sb.toString());
			sb.setLength(0);
			// Login parameters are added only when a user id is present; WeChat users also get the
			// lskey a second time as wcp_qlskey.
			if (ShareUserLogin.getUserLoginInfo() != null
					&& !TextUtils.isEmpty(ShareUserLogin.getUserLoginInfo()
							.getUSER_UIN())) {
				sb.append("luin=");
				sb.append(ShareUserLogin.getUserLoginInfo().getUSER_UIN());
				sb.append("&lskey=");
				sb.append(ShareUserLogin.getUserLoginInfo().getUSER_LSKEY());
				sb.append("&uid=");
				sb.append(ShareUserLogin.getUserLoginInfo().getUSER_ID());
				sb.append("&iswx=");
				if (ShareUserLogin.getUserLoginInfo().getWxUserFlag()) {
					sb.append("1");
				} else {
					sb.append("0");
				}
				sb.append("&skey=");
				sb.append(ShareUserLogin.getUserLoginInfo().getUSER_SKEY());
				if (ShareUserLogin.getUserLoginInfo().getWxUserFlag()) {
					sb.append("&wcp_qlskey=");
					sb.append(ShareUserLogin.getUserLoginInfo().getUSER_LSKEY());
				}
			}
			// Channel, vest and channel-id parameters are each appended only when non-empty, and
			// they are independent of login.
			if (!TextUtils.isEmpty(BConstants.InstallChannel)) {
				sb.append("&channel=");
				sb.append(BConstants.InstallChannel);
			}
			if (!TextUtils.isEmpty(Constants.majiaInfo)) {
				sb.append("&vest=");
				sb.append(Constants.majiaInfo);
			}
			if (!TextUtils.isEmpty(BConstants.InstallChannelId)) {
				sb.append("&cms_where=");
				sb.append(BConstants.InstallChannelId);
			}
			pageUrl = H5ProtocalUtils.insertParam(pageUrl, sb.toString());
		} catch (Exception ex) {
		}
		// Letter mode wins over the URL: all three letter fields must be non-empty. In that case
		// the stored template is filled and shown instead of any URL.
		if (!TextUtils.isEmpty(pageBean.letterTitle)
				&& !TextUtils.isEmpty(pageBean.letterContent)
				&& !TextUtils.isEmpty(pageBean.letterTime)) {
			if (Boolean.valueOf(true)) {
				progressBar.setVisibility(View.GONE);
			} else {
				progressBar.setVisibility(View.VISIBLE);
			}
			String template = loadWebViewTemplate();
			if (!TextUtils.isEmpty(template)) {
				// The template holds three fixed placeholder words, which are replaced by the
				// letter's title, time and content; the HTML then loads with no base URL.
				String html = template.replace("标题", pageBean.letterTitle)
						.replace("时间", pageBean.letterTime)
						.replace("内容", pageBean.letterContent);
				if (!TextUtils.isEmpty(html)) {
					try {
						webView.loadDataWithBaseURL(null, html, "text/html",
								"utf-8", null);
					} catch (Exception ex) {
					}
				}
			}
		} else if (!TextUtils.isEmpty(pageBean.url)) {
			// Checks run on the bean's own url while the load uses the parameterised pageUrl.
			// Network URLs are accepted only when the host has the allowed suffix, and any other
			// scheme except assets shows an illegal-URL toast.
			if (URLUtil.isNetworkUrl(pageBean.url)) {
				if (H5ProtocalUtils.getHost(pageBean.url) != null
						&& H5ProtocalUtils.getHost(pageBean.url).endsWith(
								".lottery.example")) {
					// The payment host loads directly into the WebView. Every other allowed host
					// goes through OfflineManager, which reports back through loaded().
					if ("pay.lottery.example".equals(H5ProtocalUtils
							.getHost(pageBean.url))) {
						webView.loadUrl(pageUrl);
					} else {
						OfflineManager.getInstance().loadUrlAsync(this,
								pageUrl, this);
					}
				} else {
					Tools.showToast(context, "请求的URL非法");
				}
			} else if (URLUtil.isAssetUrl(pageBean.url)) {
				webView.loadUrl(pageUrl);
			} else {
				Tools.showToast(context, "请求的URL非法");
			}
		} else {
			Tools.showToast(context, "URL不能为空");
		}
	}

	/**
	 * Reads the bridge script asset as UTF-8 into jsBridgeScript; on any failure the field stays
	 * null. Both streams are closed afterwards, each in its own try.
	 */
	private void loadBridgeScript() {
		InputStream ins = null;
		ByteArrayOutputStream output = null;
		try {
			ins = context.getAssets().open("QLWebViewJavascriptBridge.js.txt");
			byte[] buffer = new byte[1024];
			int pos = -1;
			output = new ByteArrayOutputStream();
			while ((pos = ins.read(buffer)) > 0) {
				output.write(buffer, 0, pos);
			}
			this.jsBridgeScript = output.toString("UTF-8");
			output.flush();
		} catch (Exception ex) {
		}
		if (ins != null) {
			try {
				ins.close();
			} catch (Exception ex) {

			}
		}
		if (output != null) {
			try {
				output.close();
			} catch (Exception ex) {

			}
		}
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle convertView) {
		super.onCreate(convertView);
		contentView = inflateViewFromRes(R.layout.layout_browser);
		this.that.setContentView(contentView);
		// The WebView is made from the application context and added in code to the container,
		// which lets onDestroy remove it before destroying it.
		webView = new WebView(getApplicationContext());
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		MidasHelper.init(context);
		titleBar = (CommonBarView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) contentView, R.id.browser_page_bar);
		titleBar.backBtn.setOnClickListener(new BrowserCloseListener(this));
		progressBar = (ProgressBar) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) contentView, R.id.pb_progressBar);
		container = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) contentView, R.id.container_lay);
		this.container.addView(webView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));

		Intent intent = this.getIntent();
		if (intent != null) {
			pageInfo = intent.getStringExtra("param_page_info");
			try {
				pageBean = WebPageBean.toObj(pageInfo);
			} catch (Exception ex) {
			}
			// With an unparsable extra, only the toast runs. jsBridge, appLogin and the receiver
			// then stay null, which is why onDestroy checks broadcastManager and sendPayResult
			// checks jsBridge.
			if (pageBean == null) {
				Tools.showToast(context, "参数错误");
			} else {
				try {
					// Clears expired, session and then all stored cookies before the page loads,
					// so every page starts with no WebView cookies.
					CookieSyncManager.createInstance(context
							.getApplicationContext());
					CookieManager cookieManager = CookieManager.getInstance();
					cookieManager.removeExpiredCookie();
					cookieManager.removeSessionCookie();
					cookieManager.removeAllCookie();
				} catch (Exception e) {
					e.printStackTrace();
				}
				jsBridge = new JsBridgePage(context, titleBar, webView,
						container, pageInfo);
				this.loadBridgeScript();
				WebSettings webSettings = webView.getSettings();
				webSettings.setJavaScriptEnabled(true);
				webSettings.setAllowFileAccess(true);
				// setAllowUniversalAccessFromFileURLs exists only from API 16, hence the version
				// check.
				if (Build.VERSION.SDK_INT >= 16) {
					webSettings.setAllowUniversalAccessFromFileURLs(false);
				}
				webSettings.setBuiltInZoomControls(false);
				webSettings.setSupportZoom(false);
				webSettings.setDomStorageEnabled(true);
				this.appendUserAgent(webSettings);
				webView.requestFocus();
				webView.setDownloadListener(new DownloadStartListener(this, (byte) 0));
				webView.setWebViewClient(new BrowserWebViewClient(this));
				webView.setWebChromeClient(new BrowserChromeClient(this));
				try {
					// Looked up by reflection so that a platform without removeJavascriptInterface
					// only throws into the empty catch; when the method exists, the
					// "searchBoxJavaBridge_" interface is removed from the WebView.
					Method removeJavascriptInterface = webView.getClass()
							.getMethod("removeJavascriptInterface",
									String.class);
					if (removeJavascriptInterface != null) {
						removeJavascriptInterface.invoke(webView,
								"searchBoxJavaBridge_");
					}
				} catch (Exception ex) {

				}
				appLogin = new AppLogin(context);
				appLogin.SetloginListener(loginListener);

				// 加载异步任务
				new Thread(new BrowserSetupRunnable(this)).start();
				titleBar.tvTitle.setText(pageBean.title);
				new Thread(new PingTask(context)).start();

				// 注册支付广播收听者
				this.broadcastManager = LocalBroadcastManager
						.getInstance(context.getApplicationContext());
				// Payment results from native screens arrive as a local broadcast with this action
				// and are unregistered in onDestroy.
				this.payReceiver = new PayResultReceiver(this);
				IntentFilter intentFilter = new IntentFilter();
				intentFilter.addAction("com.tencent.qqlottery.action.ORIGINAL_PAY");
				broadcastManager.registerReceiver(payReceiver, intentFilter);
			}
		}
	}

	/**
	 * Wraps a payment outcome as {"type":"pay","retCode":type,"msg":msg} and sends it to the
	 * bridge under the given event; nothing is sent when jsBridge was never created.
	 */
	public final void sendPayResult(String event, String type, String msg) {
		JSONObject result = new JSONObject();
		try {
			result.put("type", "pay");
			result.put("retCode", type);
			result.put("msg", msg);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		if (this.jsBridge != null) {
			jsBridge.handleCommand(result, event);
		}
	}

	/**
	 * Appends " key/value" for each request parameter and then the channel id; e.g. parameters
	 * {ver:1} and id 42 give "<default UA> ver/1 cms_where/42". HashMap order decides the order of
	 * the pairs.
	 */
	private void appendUserAgent(WebSettings settings) {
		if (null != settings) {
			StringBuffer sb = new StringBuffer();
			sb.append(settings.getUserAgentString());
			HashMap<String, String> params = BaseAccessor
					.genRequestParams(context);
			for (String key : params.keySet()) {
				sb.append(" ");
				sb.append(key);
				sb.append("/");
				sb.append(params.get(key));
			}
			sb.append(" ");
			sb.append("cms_where");
			sb.append("/");
			sb.append(BConstants.InstallChannelId);
			settings.setUserAgentString(sb.toString());
		}
	}

	@Override
	protected void onDestroy() {
		// The WebView is removed from its parent before destroy(), and the field is nulled so that
		// later key events fall back to the default handling.
		if (null != webView) {
			webView.removeAllViews();
			if (this.container != null
					&& this.container.indexOfChild(this.webView) >= 0) {
				this.container.removeView(this.webView);
			}
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
		if (broadcastManager != null)
			broadcastManager.unregisterReceiver(payReceiver);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent pData) {
		super.onActivityResult(requestCode, resultCode, pData);
		// Every result goes to the Weibo SSO handler first, whatever its request code.
		ShareToWeiBo.doSsoHandlerCallback(requestCode, resultCode, pData);
		switch (resultCode) {
		case Activity.RESULT_OK:
			if (requestCode == BConstants.BROWSER_LOGIN_REQUESTCODE) {
				CPJCFactory.getInstance()
						.JumpToScheme(context, pendingScheme);
			}
			if (requestCode == BConstants.REQUEST_CODE_H5) {
				String jsonResult = "";
				if (pData != null) {
					jsonResult = pData.getStringExtra("param_page_info");
				}
				if (null != webView) {
					StringBuffer sb = new StringBuffer();
					sb.append("javascript:");
					sb.append("onPageResult");
					sb.append("(");
					String pageResult = "";
					if (!TextUtils.isEmpty(jsonResult)) {
						pageResult = jsonResult;
					}
					sb.append(JSONObject.quote(pageResult).replace("%",
							"\\u0025"));
					sb.append(")");
					webView.loadUrl(sb.toString());
				}
			} else if (requestCode == 88800
					&& pData != null) {
				String payChannel = pData.getStringExtra("pay_channel");
				String param = pData.getStringExtra("param_page_info");
				String bridge = null;
				if (!TextUtils.isEmpty(param)) {
					try {
						JSONObject data = new JSONObject(param);
						bridge = data.optString("event");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				JSONObject jsonResult = new JSONObject();
				try {
					if (TextUtils.isEmpty(payChannel)) {
						jsonResult.put("retCode", "-1");
						jsonResult.put("msg", "支付渠道未选择!");
					} else {
						jsonResult.put("retCode", "0");
						jsonResult.put("msg", "渠道选择成功!");
						jsonResult.put("payChannel", payChannel);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				this.jsBridge.handleCommand(jsonResult, bridge);
			}
			break;
		// A result code of 1001 for request 1001 also opens the pending scheme, just as a
		// successful login does.
		case 1001:
			if (requestCode == 1001) {
				CPJCFactory.getInstance()
						.JumpToScheme(context, pendingScheme);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int iKeyCode, KeyEvent event) {
		boolean flag = false;
		if (webView != null) {
			// Back goes through the web history while possible and consumes the key; otherwise the
			// activity handles it.
			if (webView.canGoBack() && iKeyCode == KeyEvent.KEYCODE_BACK) {
				webView.goBack();
				flag = true;
			} else {
				flag = super.onKeyDown(iKeyCode, event);
			}
		} else {
			flag = super.onKeyDown(iKeyCode, event);
		}
		return flag;
	}

	/**
	 * Returns an empty string when the asset can't be opened or read, which loadPage treats as
	 * "show nothing".
	 */
	final String loadWebViewTemplate() {
		AssetManager assetManager = context.getAssets();
		String template = "";
		InputStream ins;
		try {
			ins = assetManager.open("webView_template.txt");
		} catch (IOException ex) {
			return template;
		}
		if (ins == null) {
			template = "";
		} else {
			template = readStreamToString(ins);
		}
		return template;
	}
}
