/*
 * Decides how the embedded browser treats each URL and carries the page-to-app message bridge.
 * After an optional host-based replacement, shouldOverrideUrlLoading sends a URL down one of five
 * paths: app-jump schemes, bridge messages, portal pages that get login parameters, external app
 * schemes, or WebView's own loading. Bridge messages arrive as a JSON array inside the URL. Each
 * one is dispatched by its type to title-bar changes, buttons, sharing, dialogs, navigation or
 * data queries, then answered through WebViewJavascriptBridge._handleMessageFromObjC.
 * onPageFinished re-injects the activity's bridge script after every load, and requests may be
 * served from the offline package.
 */
package com.tencent.QQLottery.help.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.help.R;
import com.tencent.QQLottery.help.web.BackgroundImageHandler;
import com.tencent.QQLottery.help.web.ButtonClickListener;
import com.tencent.QQLottery.help.web.EmptyDialogListener;
import com.tencent.QQLottery.help.web.ImageViewHandler;
import com.tencent.QQLottery.help.web.JsBridgePage;
import com.tencent.QQLottery.help.web.PressableBackgroundHandler;
import com.tencent.QQLottery.help.web.SharePicProvider;
import com.tencent.QQLottery.model.JsBridge.H5ShareBean;
import com.tencent.QQLottery.model.PageShareData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.MidasHelper;
import com.tencent.QQLottery.util.ShareConfigUtil;
import com.tencent.QQLottery.util.h5protocal.H5ProtocalUtils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.QQLottery.view.sharePopupWindow;
import com.tencent.biz.common.offline.OfflineManager;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.util.L;
import com.tencent.pdk.plugin.utils.PluginUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class BrowserWebViewClient extends WebViewClient {
	final BrowserActivity activity;
	BrowserWebViewClient(BrowserActivity browserActivity) {
		activity = browserActivity;
	}

	@Override
	public final void onPageFinished(WebView webView, String url) {
		super.onPageFinished(webView, url);
		// Pay hooks are set up first, then the activity's jsBridgeScript is run as a javascript:
		// URL, so the bridge exists again after every page load.
		MidasHelper.h5PayInit(activity.context, webView);
		webView.loadUrl(new StringBuilder("javascript:")
		.append(activity.jsBridgeScript).toString());
	}

	@Override
	public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
		super.onPageStarted(webView, url, favicon);
		// Custom title-bar views are dropped as each page starts. This step is skipped while
		// titleBar is null.
		if (activity.titleBar != null) {
			activity.titleBar.delCustomView();
		}
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		String host = "";
		// A null or empty url skips host parsing.
		if (!TextUtils.isEmpty(url)) {
			host = H5ProtocalUtils.getHost(url);
		}

		// If CPJCFactory maps this host to a full link, that link replaces the whole URL before
		// any branch below tests it.
		String pswitchId = CPJCFactory.getInstance().getFullLink(host);
		if (!TextUtils.isEmpty(pswitchId)) {
			url = pswitchId;
		}

		// b becomes true in every handled branch. True tells WebView not to load the URL itself,
		// and false (unsupported scheme) lets it load normally.
		boolean b = false;
		if (H5ProtocalUtils.checkOpenApiUrl(url)) {
			try {
				boolean isNeedLogin = CPJCFactory.getInstance().isNeedLogin(url);
				// pendingScheme is set before the login check, so it holds the target whether the
				// jump runs now or login is started.
				activity.pendingScheme = url;
				if (isNeedLogin) {
					if (activity.appLogin.checkLogin()) {
						CPJCFactory.getInstance().JumpToScheme(activity.context, url);
					} else {
						// Without a login, autoLogin is started with BROWSER_LOGIN_REQUESTCODE and
						// true is returned at once, so no jump is made here.
						activity.appLogin.autoLogin(activity.context, BConstants.BROWSER_LOGIN_REQUESTCODE);
						return true;
					}
				} else {
					CPJCFactory.getInstance().JumpToScheme(activity.context, url);
				}
			} catch (Exception ex) {
			}
			// An exception from the jump is swallowed, and the URL still counts as handled.
			b = true;
		} else if (H5ProtocalUtils.checkOpenApiUrl(url, "qqlotterybridge")) {
			try {
				JsBridgePage jsBridgePage = activity.jsBridge;
				L.d("BridgeFactory", "url: " + url);
				// The URL parameter is a JSON array of messages. Each message is either a call
				// (callbackId with data) or a response (responseId with responseData). Any other
				// message, or one with empty data, is skipped.
				String jsParam = H5ProtocalUtils.getJsParam(url);
				JSONArray jsArray = new JSONArray(jsParam);
				for (int i = 0; i < jsArray.length(); i++) {
					JSONObject dataObject = jsArray.optJSONObject(i);
					String data = null;
					String callback = null;
					if (dataObject.has("callbackId")) {//调用方法
						data = dataObject.optString("data");
						callback = dataObject.optString("callbackId");
					} else if (dataObject.has("responseId")) {//调用返回方法
						data = dataObject.optString("responseData");
						callback = dataObject.optString("responseId");
					} else {
						continue;
					}
					if (TextUtils.isEmpty(data)) {
						continue;
					}
					String type;
					String info;
					try {
						// data must itself be JSON holding type and info. A message whose data
						// fails to parse is skipped and gets no answer.
						JSONObject dataJsonObject = new JSONObject(data);
						type = dataJsonObject.optString("type");
						info = dataJsonObject.optString("info");
					} catch (Exception ex) {
						continue;
					}
					JSONObject result = null;
					try {
						// a failed action still answers the callback
						typeHandling:
						if ("navbar".equalsIgnoreCase(type)) {//定制标题
							// A navbar info holds bgimg, hidden and an optional nested title
							// object with fontsize and text.
							JSONObject infoJsonObject = new JSONObject(info);
							String bgimg = infoJsonObject.optString("bgimg");
							boolean hidden = infoJsonObject.optBoolean("hidden", false);
							String titleInfo = infoJsonObject.optString("title");
							String textcolor = "";
							String fontsize = "";
							String text = "";
							if (!TextUtils.isEmpty(titleInfo)) {
								JSONObject titleInfoObject = new JSONObject(
										titleInfo);
								textcolor = titleInfoObject
										.optString("textcolor");
								fontsize = titleInfoObject.optString("fontsize");
								text = titleInfoObject.optString("text");
							}
							// hidden takes priority: the bar is set to GONE and no background or
							// title styling is applied.
							if (hidden) {
								jsBridgePage.titleBar.setVisibility(View.GONE);
							} else {
								if (!TextUtils.isEmpty(bgimg)) {
									// bgimg can be a network URL, fetched asynchronously and set
									// by BackgroundImageHandler. It can also be a colour starting
									// with #, or a drawable name resolved through
									// PluginUtils.getRealId. A bad colour or name is ignored.
									if (URLUtil.isNetworkUrl(bgimg)) {
										jsBridgePage.imageManager
										.fetchBitmapFromGet(
												bgimg,
												new BackgroundImageHandler(
														jsBridgePage),
														null, false);
									} else {
										try {
											if (bgimg.startsWith("#")) {
												//#FFFFFF
												int color = Color
														.parseColor(bgimg);
												ColorDrawable colorDrawable = new ColorDrawable(
														color);
												jsBridgePage.titleBar.underlyingContainer
												.setBackgroundDrawable(colorDrawable);
											} else {
												int drawable = PluginUtils
														.getRealId(
																jsBridgePage.activity,
																bgimg,
																"drawable");
												jsBridgePage.titleBar
												.setBackgroundResource(drawable);
											}
										} catch (Exception e) {
										}
									}
								}

								try {
									// Title text and size are applied with an empty colour
									// argument.
									JsBridgePage.applyTextStyle(
											jsBridgePage.titleBar.tvTitle, text,
											"", fontsize);
								} catch (Exception ex) {
								}
							}
						} else if ("button".equalsIgnoreCase(type)) {//定制按钮
							JSONObject infoJsonObject = new JSONObject(info);
							String parent = infoJsonObject
									.optString("parent");
							String bgimg = infoJsonObject.optString("bgimg");
							String iconimg = infoJsonObject
									.optString("iconimg");
							String textcolor = infoJsonObject
									.optString("textcolor");
							String fontsize = infoJsonObject
									.optString("fontsize");
							String title = infoJsonObject
									.optString("title");
							String actionInfo = infoJsonObject
									.optString("action");
							// action must be a JSON object. If it is missing or invalid, the
							// constructor throws and no button is built, but the message is still
							// answered.
							JSONObject actionObject = new JSONObject(
									actionInfo);
							String event = actionObject.optString("event");
							String c = actionObject.optString("click");
							String actionURL = actionObject
									.optString("actionURL");
							JSONObject extend = infoJsonObject
									.optJSONObject("extend");
							// A share button is built only when extend carries a pageId whose
							// share config exists with its switch on. That pageId stays in
							// jsBridgePage.url for later share messages and is cleared when the
							// switch is off.
							if ("share".equalsIgnoreCase(event)) {
								if(extend != null){//控制分享的开关
									jsBridgePage.url = extend.optString("pageId");
									if(TextUtils.isEmpty(jsBridgePage.url)){
										// Breaking out of typeHandling ends this type's work early
										// but still falls through to the answer below.
										break typeHandling;
									}
									PageShareData pageShareData = ShareConfigUtil.getshareConfig(jsBridgePage.activity, jsBridgePage.url);
									if(pageShareData == null || !pageShareData.getShareSwitch()){
										jsBridgePage.url = null;
										break typeHandling;
									}
								}else{
									break typeHandling;
								}
							}
							// The title bar is passed only for layout params (attachToRoot false),
							// and the button is attached further down.
							View button = jsBridgePage.inflater.inflate(
									R.layout.view_h5_back,
									jsBridgePage.titleBar,
									false);
							if (!TextUtils.isEmpty(bgimg)) {
								if (URLUtil.isNetworkUrl(bgimg)) {
									jsBridgePage.imageManager
									.fetchBitmapFromGet(
											bgimg,
											new PressableBackgroundHandler(
													jsBridgePage, button),
													null, false);
								} else {
									try {
										StateListDrawable backgroundDrawable = new StateListDrawable();
										ColorDrawable pressDrawable = new ColorDrawable(
												jsBridgePage.activity.getResources().getColor(R.color.title_bg_press));
										// The pressed entry is added before the not-pressed one
										// because StateListDrawable uses the first state set that
										// matches.
										backgroundDrawable
										.addState(
												new int[] { android.R.attr.state_pressed },
												pressDrawable);
										if (bgimg.startsWith("#")) {
											// #FFFFFF
											int color = Color
													.parseColor(bgimg);
											ColorDrawable normalDrawable = new ColorDrawable(
													color);
											backgroundDrawable
											.addState(
													new int[] { -android.R.attr.state_pressed },
													normalDrawable);
										} else {
											int drawable = PluginUtils
													.getRealId(
															jsBridgePage.activity,
															bgimg,
															"drawable");
											backgroundDrawable
											.addState(
													new int[] { -android.R.attr.state_pressed },
													jsBridgePage.activity
													.getResources()
													.getDrawable(
															drawable));
										}
										button.setBackgroundDrawable(backgroundDrawable);
									} catch (Exception e) {
									}
								}

							}
							ImageView img_btn = (ImageView) button
									.findViewById(R.id.img_btn);
							TextView txt_btn = (TextView) button
									.findViewById(R.id.txt_btn);
							// A non-empty title makes a text button. Otherwise the icon image is
							// shown, loaded from a network URL or from a drawable name.
							if(!TextUtils.isEmpty(title)){
								txt_btn.setVisibility(View.VISIBLE);
								JsBridgePage.applyTextStyle(txt_btn, title, textcolor, fontsize);
							}else{
								img_btn.setVisibility(View.VISIBLE);
								if (!TextUtils.isEmpty(iconimg)) {
									if (URLUtil.isNetworkUrl(iconimg)) {
										jsBridgePage.imageManager
										.fetchBitmapFromGet(
												iconimg,
												new ImageViewHandler(
														jsBridgePage,
														img_btn),
														null, false);
									} else {
										try {
											int drawable = PluginUtils
													.getRealId(
															jsBridgePage.activity,
															iconimg,
															"drawable");
											img_btn.setImageResource(drawable);
										} catch (Exception e) {
										}
									}
								}
							}
							try {
								if (button != null) {
									// Only parent nav_r attaches the button, placing it in the
									// right container as wrap-content by match-parent. Any other
									// parent leaves the button detached, though it still gets a
									// click listener.
									if ("nav_r"
											.equalsIgnoreCase(parent)) {
										LinearLayout.LayoutParams lp_right = new LinearLayout.LayoutParams(
												LinearLayout.LayoutParams.WRAP_CONTENT,
												LinearLayout.LayoutParams.MATCH_PARENT);
										jsBridgePage.titleBar.rightContainer
										.addView(
												button,
												lp_right);
									} else if ("nav_l"
											.equalsIgnoreCase(parent)) {
										// 左边按钮暂不支持
									}
								}

								button.setOnClickListener(new ButtonClickListener(jsBridgePage, event, c, actionURL));
							} catch (Exception ex) {
							}
						} else if ("share".equalsIgnoreCase(type)) {//分享
							// A share message reuses the pageId already stored by a share button.
							// Only when none is stored does it read extend.pageId and check the
							// share switch.
							if(TextUtils.isEmpty(jsBridgePage.url)){
								JSONObject infoJsonObject = new JSONObject(info);
								JSONObject extend = infoJsonObject.optJSONObject("extend");
								if (extend != null) {
									jsBridgePage.url = extend.optString("pageId");
									PageShareData pageShareData = ShareConfigUtil.getshareConfig(jsBridgePage.activity, jsBridgePage.url);
									if(pageShareData == null || !pageShareData.getShareSwitch()){
										jsBridgePage.url = null;
										break typeHandling;
									}
								}
							}
							H5ShareBean shareBean = H5ShareBean.toObject(info);
							// The window needs both a parsed H5ShareBean and a page id, so with
							// neither a stored nor an extend pageId nothing is shown.
							if (shareBean != null && !TextUtils.isEmpty(jsBridgePage.url)) {
								sharePopupWindow share = new sharePopupWindow(
										jsBridgePage.activity,
										shareBean, 
										jsBridgePage.pageName, 
										jsBridgePage.url);
								share.setShareSource("h5_share");
								share.showShareDlg(R.style.Dialog_Fullscreen);
								share.setShareContent(new SharePicProvider(jsBridgePage));
								
							}
						} else if ("close".equalsIgnoreCase(type)) {//关闭当前H5页面
							jsBridgePage.finishPage();
						} else if ("version".equalsIgnoreCase(type)) {//版本信息
							result = jsBridgePage.getAppVersionInfo();
						} else if ("channel".equalsIgnoreCase(type)) {//渠道号
							result = JsBridgePage.getChannelInfo();
						} else if ("login_info".equalsIgnoreCase(type)) {//登录信息
							// login_info, app_info and pay return data only when the WebView's
							// current page passes isOwnPage. Other pages get a null result.
							result = isOwnPage(webView) ? JsBridgePage.getLoginInfo() : null;
						} else if ("app_info".equalsIgnoreCase(type)) {
							result = isOwnPage(webView) ? jsBridgePage.getCommonParams() : null;
						} else if ("tips".equalsIgnoreCase(type)) {//Toast提示
							JSONObject object = new JSONObject(info);
							String text = object.optString("text");
							Tools.showToast(jsBridgePage.activity, text);
						} else if ("alert".equalsIgnoreCase(type)) {//对话框
							JSONObject object = new JSONObject(info);
							String title = object.optString("title");
							String text = object.optString("text");
							// When needOkBtn and needCancelBtn are absent, OK is shown and Cancel
							// is hidden.
							boolean needOkBtn = object.optBoolean("needOkBtn", true);
							boolean needCancelBtn = object.optBoolean("needCancelBtn", false);
							String okBtnText = object.optString("okBtnText");
							String cancelBtnText = object.optString("cancelBtnText");
							SelfDefineDialog bulder = new SelfDefineDialog(jsBridgePage.activity);
							bulder.bindLayout(jsBridgePage.activity, new EmptyDialogListener(jsBridgePage));
							if(!needOkBtn){
								bulder.setConfirmButtonGone();
							}
							if(!needCancelBtn){
								bulder.setCancelButtonGone();
							}
							bulder.setMessage(text);
							bulder.setTitle(title);
							bulder.setConfirmText(okBtnText);
							bulder.setCancelText(cancelBtnText);
							bulder.setCanceledOnTouchOutside(false);
						} else if ("goback".equalsIgnoreCase(type)) {//回退
							// goback steps back in history when it can and otherwise closes the
							// page.
							if(jsBridgePage.webView != null){
								if(jsBridgePage.webView.canGoBack()){
									jsBridgePage.webView.goBack();
								}else{
									jsBridgePage.finishPage();
								}
							}
						} else if ("midasOfferId".equalsIgnoreCase(type)) {//获取米大师offerId
							result = JsBridgePage.getPayOfferInfo();
						} else if ("pay".equalsIgnoreCase(type)) {//支付
							result = isOwnPage(webView) ? jsBridgePage.startPay(info) : null;
						}
					} catch (Exception ex) {
					}

					// Every message that reaches this point is answered, including unknown types,
					// with its callbackId or responseId sent back as responseId.
					if (jsBridgePage.webView != null) {
						try {
							JSONObject resultJsonObject = new JSONObject();
							resultJsonObject.put("responseId", callback);
							// result stays null unless a query type filled it, and put with a null
							// value leaves responseData out of the answer.
							resultJsonObject.put("responseData", result);							
							String params = resultJsonObject
									.toString();
							// The JSON is escaped and wrapped in single quotes as a JavaScript
							// string literal for the bridge handler.
							jsBridgePage.webView.loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromObjC('" + escapeJsString(params) + "');");
						} catch (Exception ex) {
						}
					}
				}
			} catch (Exception ex) {
			}
			// A parse error in the array itself drops all remaining messages, and the URL is still
			// reported as handled.
			b = true;
		} else if (url.startsWith("qqlottery")) {
			try {
				String scheme = url.substring(0, url.indexOf(":"));
				url = url.replaceFirst(scheme, "qqlottery");
				boolean isNeedLogin = CPJCFactory.getInstance()
						.isNeedLogin(url);
				activity.pendingScheme = url;
				if (isNeedLogin) {
					if (activity.appLogin.checkLogin()) {
						CPJCFactory.getInstance().JumpToScheme(
								activity.context, url);
					} else {
						activity.appLogin.autoLogin(activity.context, BConstants.BROWSER_LOGIN_REQUESTCODE);
						return true;
					}
				} else {
					CPJCFactory.getInstance().JumpToScheme(activity.context,
							url);
				}
			} catch (Exception ex) {
			}
			b = true;
		} else if (URLUtil.isNetworkUrl(url)
				&& H5ProtocalUtils.getHost(url) != null
				&& H5ProtocalUtils.getHost(url).endsWith(".portal.example")) {
			// For portal hosts, the parameters luin, lskey, uid, iswx (1 or 0) and skey are joined
			// with &. When getWxUserFlag is set, wcp_qlskey is added too. The string is then
			// passed to insertParam with the URL, and with no logged-in user it stays empty.
			StringBuffer loginCookie = new StringBuffer();
			if (ShareUserLogin.getUserLoginInfo() != null) {
				if (!TextUtils.isEmpty(ShareUserLogin.getUserLoginInfo().getUSER_UIN())) {
					loginCookie.append("luin=");
					loginCookie.append(ShareUserLogin.getUserLoginInfo().getUSER_UIN());
					loginCookie.append("&lskey=");
					loginCookie.append(ShareUserLogin.getUserLoginInfo().getUSER_LSKEY());
					loginCookie.append("&uid=");
					loginCookie.append(ShareUserLogin.getUserLoginInfo().getUSER_ID());

					loginCookie.append("&iswx=");
					if(ShareUserLogin.getUserLoginInfo().getWxUserFlag()){
						loginCookie.append("1");
					}else{
						loginCookie.append("0");
					}

					loginCookie.append("&skey=");
					loginCookie.append(ShareUserLogin.getUserLoginInfo().getUSER_SKEY());

					if(ShareUserLogin.getUserLoginInfo().getWxUserFlag()){
						loginCookie.append("&wcp_qlskey=");
						loginCookie.append(ShareUserLogin.getUserLoginInfo().getUSER_LSKEY());
					}
				}
			}
			String newUrl = H5ProtocalUtils.insertParam(url, loginCookie.toString());
			// A URL covered by the offline package is loaded asynchronously by OfflineManager with
			// the activity as its callback. Otherwise the WebView loads it directly.
			if(OfflineManager.getInstance().isOfflineUrl(activity, newUrl)){//对于离线包资源优先使用离线包
				OfflineManager.getInstance().loadUrlAsync(activity, newUrl, activity);
			}else{
				webView.loadUrl(newUrl);
			}
			b = true;
		} else if(H5ProtocalUtils.schemeSupportable(H5ProtocalUtils.getScheme(url))) {
			// Other supported schemes go to whatever app handles them. When no app does, the toast
			// text depends on which of two app scheme checks matched, with a general message
			// otherwise.
			try {
				Intent intent = new Intent();
				intent.setData(Uri.parse(url));
				activity.context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				if(H5ProtocalUtils.isQQScheme(url)){
					Tools.showToast(activity.context, PluginUtils.getStringFromRes(activity.context, R.string.not_found_qq_app));
				}else if(H5ProtocalUtils.isWeiXinScheme(url)){
					Tools.showToast(activity.context, PluginUtils.getStringFromRes(activity.context, R.string.not_found_wx_app));
				}else{
					Tools.showToast(activity.context, PluginUtils.getStringFromRes(activity.context, R.string.not_found_activity));
				}
			} catch (Exception ex) {
			}
			b = true;
		}else {
			// An unsupported URL only logs a warning and returns false.
			L.w("BrowserActivity", "It's not support this scheme, url: " + url);
		}
		return b;
	}

	/** Login details and payment are given only to a page of the app's own domain, as BrowserActivity loads. */
	private static boolean isOwnPage(WebView webView) {
		String host = H5ProtocalUtils.getHost(webView.getUrl());
		// A null host is rejected. The host must end with .lottery.example, so the bare host
		// lottery.example fails the check.
		return host != null && host.endsWith(".lottery.example");
	}

	private static String escapeJsString(String value) {
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char ch = value.charAt(i);
			if ((ch >= '0' && ch <= '9') || (ch >= 'a' && ch <= 'z')
					|| (ch >= 'A' && ch <= 'Z') || "{}[]:,._- ".indexOf(ch) >= 0) {
				sb.append(ch);
			} else {
				sb.append(String.format("\\u%04x", (int) ch));
			}
		}
		return sb.toString();
	}

	@Override
	public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		// Every request is offered to OfflineManager, which may answer from the offline package. A
		// null answer lets WebView fetch the request normally.
		return OfflineManager.getInstance().interceptRequest(activity, url, 0, activity);
	}
}
