/*
 * URL helpers for H5 pages: scheme checks, adding a query parameter, and reading parameters from
 * the query and fragment. The scheme and host readers URL-decode the whole string before
 * Uri.parse. The parameter readers parse the encoded URL through getQueryAndFragment and decode
 * each key and value separately.
 */
package com.tencent.QQLottery.util.h5protocal;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.cdk.business.Tools;

import java.net.URLDecoder;
import java.util.HashSet;

public class H5ProtocalUtils {
	private static final HashSet<String> supportedSchemes = new HashSet<String>();
	static {
		supportedSchemes.add("mqqapi");
		supportedSchemes.add("weixin");
	}

	public static boolean schemeSupportable(String strScheme) {
		// Exact match after lower-casing, so "MQQAPI" passes here but fails isQQScheme, which is a
		// case-sensitive prefix test.
		return strScheme == null ? false : supportedSchemes.contains(strScheme.toLowerCase());
	}

	public static boolean isQQScheme(String strScheme) {
		return TextUtils.isEmpty(strScheme) ? false : strScheme.startsWith("mqqapi");
	}

	public static boolean isWeiXinScheme(String strScheme) {
		return TextUtils.isEmpty(strScheme) ? false : strScheme.startsWith("weixin");
	}

	public static boolean checkOpenApiUrl(String strUrl) {
		if (!TextUtils.isEmpty(strUrl)) {
			Uri uri = Uri.parse(URLDecoder.decode(strUrl));
			String s = uri.getScheme();
			String h = uri.getHost();
			if (s != null && s.equalsIgnoreCase("qqlottery") && h != null && h.equalsIgnoreCase("qqlottery")) {
				return true;
			}
		}
		return false;
	}

	public static boolean checkOpenApiUrl(String strUrl, String scheme) {
		if (!TextUtils.isEmpty(strUrl) && !TextUtils.isEmpty(scheme)) {
			Uri uri = Uri.parse(URLDecoder.decode(strUrl));
			String s = uri.getScheme();
			if (s != null && s.equalsIgnoreCase(scheme)) {
				return true;
			}
		}
		return false;
	}

	public static String getScheme(String strUrl) {
		String result = "";
		if (!TextUtils.isEmpty(strUrl)) {
			Uri uri = Uri.parse(URLDecoder.decode(strUrl));
			// Uri.getScheme gives null for a relative URL, so the result can be null as well as
			// "".
			result = uri.getScheme();
		}
		return result;
	}

	public static String getHost(String strUrl) {
		String result = "";
		if (!TextUtils.isEmpty(strUrl)) {
			Uri uri = Uri.parse(URLDecoder.decode(strUrl));
			result = uri.getHost();
		}
		return result;
	}

	/**
	 * Adds param before any fragment, using & when a query exists: "a.html?x=1#top" with "y=2"
	 * gives "a.html?x=1&y=2#top", and "a.html" gives "a.html?y=2". A param without "=" or an
	 * exception returns the URL unchanged.
	 */
	public static String insertParam(String strUrl, String param) {
		try {
			if (!TextUtils.isEmpty(strUrl) && !TextUtils.isEmpty(param) && param.contains("=")) {
				StringBuffer sb = new StringBuffer();
				String base;
				String fragment = "";
				int end = strUrl.indexOf("#");
				if (end >= 0) {
					base = strUrl.substring(0, end);
					fragment = strUrl.substring(end, strUrl.length());
				} else {
					base = strUrl;
				}
				sb.append(base);
				if (base.contains("?")) {
					sb.append("&");
				} else {
					sb.append("?");
				}
				sb.append(param);
				if (!TextUtils.isEmpty(fragment)) {
					sb.append(fragment);
				}
				strUrl = sb.toString();
			}
		} catch (Exception ex) {}
		return strUrl;
	}

	public static String getUrlParameter(String strUrl, String key) {
		String result = "";
		if (!Tools.checkStringValid(strUrl)) {
			return result;
		}
		String keyvalues = getQueryAndFragment(strUrl);
		if (!TextUtils.isEmpty(keyvalues)) {
			// Pairs that do not split into exactly two parts, like "flag" or "a=b=c", are skipped.
			// The fragment is joined to the last pair, so in "?a=1#f" the value of a reads "1#f".
			String[] params = keyvalues.split("&");
			for (int i = 0; i < params.length; i++) {
				String[] keyvalue = params[i].split("=");
				if (keyvalue.length == 2) {
					String k = Uri.decode(keyvalue[0]);
					String v = Uri.decode(keyvalue[1]);
					// The first key that matches stops the search, even when its value is empty
					// and "" is returned.
					if (!TextUtils.isEmpty(key) && key.trim().equals(k)) {
						if (!TextUtils.isEmpty(v)) {
							result = v;
						}
						break;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Ignores keys: returns the decoded text after the first "=" in the query, so "?js=fn(a=1)"
	 * gives "fn(a=1)".
	 */
	public static String getJsParam(String strUrl) {
		String result = "";
		if (!Tools.checkStringValid(strUrl)) {
			return result;
		}
		String keyvalues = getQueryAndFragment(strUrl);
		if (!TextUtils.isEmpty(keyvalues)) {
			String[] params = keyvalues.split("=", 2);
			if (params.length == 2) {
				return Uri.decode(params[1]);
			}
		}
		return result;
	}
	
	private static String getQueryAndFragment(String strUrl){
		String query = null;
		if (Tools.checkStringValid(strUrl)) {
			Uri uri = Uri.parse(strUrl);
			query = uri.getEncodedQuery();
			String fragment = uri.getEncodedFragment();
			// With no query the result is null and the fragment is dropped, even when a fragment
			// exists.
			if(query != null && !TextUtils.isEmpty(fragment)){
				query += "#" + uri.getEncodedFragment();
			}
		}
		return query;
	}
}
