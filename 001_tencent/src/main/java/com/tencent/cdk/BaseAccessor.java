/*
 * Sends the app's HTTP requests and reduces each outcome to either a response body or one of two
 * error strings. doGetRequest and doPostRequest go through doHttpRequest, which resolves interface
 * names through InterfaceHelper, merges the parameters, signs them into a seckey header and hands
 * the request to doRequest. doRequest applies the default proxy and adds the login and client
 * headers from genRequestParams, with their own hseckey signature. getServerUrl reads the
 * lottery.server property on every call, and AndroidHttpClient applies it again just before
 * sending. chechNetStateByResponse turns the returned string into a BaseNetData state.
 */
package com.tencent.cdk;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.cdk.base.BaseHack;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.interfaces.InterfaceHelper;
import com.tencent.cdk.model.BaseNetData;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.model.UserLoginInfo;
import com.tencent.cdk.util.L;
import com.tencent.cdk.util.MD5;
import com.tencent.cdk.util.NetUtils;
import com.tencent.cdk.util.Tools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 功能：底层网络访问，返回接口串；"1" 表示网络不可用，"2" 表示接口访问失败
 */
public class BaseAccessor {

	private static final String TAG = "BaseAccessor";

	/** 无网络 */
	public static final String RESULT_NO_NET = "1";
	/** 访问失败 */
	public static final String RESULT_ERROR = "2";

	/**
	 * 服务器设置：系统属性 lottery.server（如 http://127.0.0.1:8080）有值时，所有 http(s) 地址的协议和主机都换成它，
	 * 路径和参数不变
	 */
	public static final String SERVER_PROPERTY = "lottery.server";

	/**
	 * 功能：按服务器设置改写地址，未设置时原样返回
	 */
	public static String getServerUrl(String url) {
		// The property is read on every call, so setting or clearing it affects the next request
		// without a restart.
		String server = System.getProperty(SERVER_PROPERTY);
		if (url == null) {
			return null;
		}
		// This https-to-http conversion runs whether or not a server is configured.
		if (Constants.CHANGE_TO_HTTP && url.startsWith("https://")) {
			url = "http://" + url.substring("https://".length());
		}
		if (TextUtils.isEmpty(server) || !(url.startsWith("http://") || url.startsWith("https://"))) {
			return url;
		}
		// end starts at the length of the string and shrinks to the first /, ? or # after the
		// scheme, which marks where the host part ends. Example: for scheme http, host h, then
		// /p?x, start is 7 and end is 8, so the result is the server followed by /p?x.
		int start = url.indexOf("//") + 2;
		int end = url.length();
		for (char c : new char[] { '/', '?', '#' }) {
			int i = url.indexOf(c, start);
			if (i >= 0 && i < end) {
				end = i;
			}
		}
		// A trailing slash is dropped because the kept tail is either empty or starts with /, ? or
		// #, so the join never produces a double slash.
		if (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		return server + url.substring(end);
	}

	/**
	 * 功能：get请求；url 不是 http 地址时按接口名从接口配置取地址和参数
	 */
	public static String doGetRequest(Context context, String url, Map<String, String> getParams) {
		return doHttpRequest(context, url, getParams, null, false);
	}

	/**
	 * 功能：post请求；url 不是 http 地址时按接口名从接口配置取地址和参数
	 */
	public static String doPostRequest(Context context, String url, Map<String, String> getParams,
			Map<String, String> postParams) {
		return doHttpRequest(context, url, getParams, postParams, true);
	}

	private static String doHttpRequest(Context context, String url, Map<String, String> getParams,
			Map<String, String> postParams, boolean isPost) {
		// A null context skips the connectivity check and goes straight to the request.
		if (context != null && !NetUtils.isNetworkActive(context)) {
			return RESULT_NO_NET;
		}
		HashMap<String, String> gets = new HashMap<String, String>();
		Map<String, String> posts = new HashMap<String, String>();
		// key keeps the caller's original argument for config lookups and the error output after
		// url has been replaced.
		String key = url;
		// A url that is not an http address is treated as an interface key. The config supplies
		// the address, and the common parameters are added before the interface's own, so
		// interface values win when a name appears in both.
		if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
			InterfaceHelper helper = InterfaceHelper.getInstance();
			url = helper.getUrl(key);
			putAll(gets, helper.getCommGetParamMap());
			putAll(gets, helper.getMyGetParamMap(key));
			putAll(posts, helper.getCommPostParamMap());
			putAll(posts, helper.getMyPostParamMap(key));
		}
		// An unknown key resolves to an empty address and ends here as RESULT_ERROR without
		// touching the network.
		if (TextUtils.isEmpty(url)) {
			L.e(TAG, "No url for: " + key);
			return RESULT_ERROR;
		}
		// Caller parameters are merged last and override both config layers on the same name.
		putAll(gets, getParams);
		putAll(posts, postParams);
		// BaseHack.SU_SPECIAL_REQUEST works as a flag in the post map. It is removed so it is
		// never sent, and its presence hands the get parameters to BaseHack.suSpecialRequest.
		if (posts.remove(BaseHack.SU_SPECIAL_REQUEST) != null) {
			BaseHack.suSpecialRequest(gets);
		}
		Tools.checkUrlCommonParams(gets, url);

		// A new client is created for each call; the finally block closes it, together with the
		// request, whatever the outcome.
		AndroidHttpClient client = AndroidHttpClient.newInstance(context);
		HttpRequestBase request = null;
		try {
			String query = URLEncodedUtils.format(toPairs(gets), "UTF-8");
			// Example: a url that already ends in ?a=1, with gets {b=2}, becomes that url followed
			// by &b=2. With no get parameters the url is used as it is.
			String fullUrl = query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query;
			if (isPost) {
				HttpPost post = new HttpPost(fullUrl);
				post.setEntity(new UrlEncodedFormEntity(toPairs(posts), "UTF-8"));
				request = post;
			} else {
				request = new HttpGet(fullUrl);
			}
			// seckey signs the get and post parameters together; when a name is in both maps, the
			// post value is the one signed.
			Map<String, String> all = new HashMap<String, String>(gets);
			all.putAll(posts);
			request.addHeader("seckey", getSeckey(all));
			HttpResponse response = doRequest(context, client, request);
			// Any status other than 200, including other 2xx codes, counts as a failure.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				L.e(TAG, "http status " + response.getStatusLine().getStatusCode() + " for " + fullUrl);
				return RESULT_ERROR;
			}
			String result = EntityUtils.toString(response.getEntity(), "UTF-8");
			// An empty body is reported as RESULT_ERROR, so this method never returns an empty
			// string.
			return TextUtils.isEmpty(result) ? RESULT_ERROR : result;
		} catch (Exception e) {
			// Every exception, including runtime ones thrown while building the request, becomes
			// RESULT_ERROR.
			L.e(TAG, "request fail: " + url, e);
			return RESULT_ERROR;
		} finally {
			closeHttpResource(request, client);
		}
	}

	/**
	 * 功能：加上登录态等通用请求头后执行请求
	 */
	public static HttpResponse doRequest(Context context, AndroidHttpClient client, HttpUriRequest request)
			throws IOException {
		// The proxy is set first, and the request is then sent with whatever proxy the client
		// holds.
		setClientDefaultProxy(context, client);
		Map<String, String> headers = genRequestParams(context);
		for (Map.Entry<String, String> entry : headers.entrySet()) {
			request.addHeader(entry.getKey(), entry.getValue());
		}
		// hseckey signs only the headers built by genRequestParams, not headers added to the
		// request earlier, such as seckey.
		request.addHeader("hseckey", getSeckey(headers));
		return client.execute(request);
	}

	/**
	 * 功能：登录态、渠道、版本等通用请求参数（请求头；网页的UA也带上）
	 */
	public static HashMap<String, String> genRequestParams(Context context) {
		// Empty or null values are left out, so missing login fields produce no header, while
		// iswx, being a literal 1 or 0, is always present.
		UserLoginInfo user = ShareUserLogin.getUserLoginInfo();
		HashMap<String, String> headers = new HashMap<String, String>();
		putHeader(headers, "sessionkey", user.getSESSION_KEY());
		putHeader(headers, "lskey", user.getUSER_LSKEY());
		putHeader(headers, "uin", user.getUSER_UIN());
		putHeader(headers, "uid", user.getUSER_ID());
		putHeader(headers, "iswx", user.getWxUserFlag() ? "1" : "0");
		putHeader(headers, "cmsWhere", BConstants.InstallChannelId);
		putHeader(headers, "vId", Constants.ClientVersion);
		putHeader(headers, "platform", Constants.ClientPlatForm);
		putHeader(headers, "vest", Constants.majiaInfo);
		putHeader(headers, "env", Constants.ENV_MODE);
		return headers;
	}

	/**
	 * 功能：释放请求和客户端
	 */
	public static void closeHttpResource(HttpUriRequest request, AndroidHttpClient client) {
		// abort releases the connection even when the response body was never read; its failures
		// are ignored so that the client still gets closed.
		try {
			if (request != null) {
				request.abort();
			}
		} catch (Exception e) {
		}
		if (client != null) {
			client.close();
		}
	}

	/**
	 * 功能：非 wifi 时使用系统默认代理；已设置服务器时不用代理
	 */
	@SuppressWarnings("deprecation")
	public static void setClientDefaultProxy(Context context, AndroidHttpClient client) {
		// When a server is configured, no proxy is set, so requests go straight to the rewritten
		// host.
		if (client == null || !TextUtils.isEmpty(System.getProperty(SERVER_PROPERTY))) {
			return;
		}
		// A null context skips the wifi check, so the proxy lookup still runs.
		if (context != null && "wifi".equalsIgnoreCase(NetUtils.getNetType(context))) {
			return;
		}
		String host = android.net.Proxy.getDefaultHost();
		int port = android.net.Proxy.getDefaultPort();
		// The proxy is only ever set here, never cleared; without a usable system default the
		// client keeps whatever proxy it already had.
		if (!TextUtils.isEmpty(host) && port > 0) {
			client.setProxy(new HttpHost(host, port));
		}
	}

	/**
	 * 功能：请求签名，按键排序的 key=value&... 串的MD5
	 */
	public static String getSeckey(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			// TreeMap orders the keys, so the same map gives the same string whatever its
			// iteration order. Example: {b=2, a=1} becomes a=1&b=2 before hashing, and a null
			// value signs as a=.
			for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
				if (sb.length() > 0) {
					sb.append("&");
				}
				sb.append(entry.getKey()).append("=").append(entry.getValue() == null ? "" : entry.getValue());
			}
		}
		// With no entries the result is an empty string, not the hash of an empty string.
		return sb.length() == 0 ? "" : MD5.crypt(sb.toString());
	}

	/**
	 * 功能：按底层返回串设置网络状态，"1"无网络、"2"访问失败、空串都返回false
	 */
	public static boolean chechNetStateByResponse(String json, BaseNetData t) {
		int state;
		// RESULT_NO_NET is checked first. Any other non-empty string except RESULT_ERROR counts as
		// Net_OK, whatever its content.
		if (RESULT_NO_NET.equals(json)) {
			state = BaseNetData.Net_No;
		} else if (json == null || "".equals(json) || RESULT_ERROR.equals(json)) {
			state = BaseNetData.Net_Error;
		} else {
			state = BaseNetData.Net_OK;
		}
		if (t != null) {
			t.Net_State = state;
		}
		return state == BaseNetData.Net_OK;
	}

	private static void putAll(Map<String, String> to, Map<String, String> from) {
		if (from != null) {
			to.putAll(from);
		}
	}

	private static void putHeader(Map<String, String> headers, String name, String value) {
		// Skipping empty values keeps missing fields out of both the headers and the hseckey
		// signature.
		if (!TextUtils.isEmpty(value)) {
			headers.put(name, value);
		}
	}

	private static List<NameValuePair> toPairs(Map<String, String> params) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// 值为null的参数不发送
			if (entry.getKey() != null && entry.getValue() != null) {
				pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
		}
		return pairs;
	}
}
