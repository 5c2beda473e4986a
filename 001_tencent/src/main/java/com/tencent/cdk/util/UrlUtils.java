/*
 * Builds URL strings from a base and a parameter map, in the map's iteration order. Keys and
 * values are appended as given, without encoding.
 */
package com.tencent.cdk.util;

import java.util.Map;

public class UrlUtils {

    /**
     * Builds a lookup key from the URL plus every parameter except sessionkey, matched in any
     * case. Requests that differ only in session therefore share a key.
     */
    public static String genUrlKey(String sourceUrl, Map<String, String> params) {
        StringBuilder key = new StringBuilder();
        if (sourceUrl != null) {
            key.append(sourceUrl);
        }
        if (params != null && params.size() > 0) {
            String prefixFlag = "?";
            // sourceUrl must be non-null whenever params is non-empty, since contains is called on
            // it.
            if (sourceUrl.contains(prefixFlag)) {
                prefixFlag = "&";
            }
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!"sessionkey".equalsIgnoreCase(entry.getKey())) {
                    key.append(prefixFlag).append(entry.getKey()).append("=").append(entry.getValue());
                    if ("?".equals(prefixFlag)) {
                        prefixFlag = "&";
                    }
                }
            }
        }
        return key.toString();
    }

    /**
     * params must be non-null. For example, "a?x=1" with {y=2} gives "a?x=1&y=2", and "a" gives
     * "a?y=2".
     */
    public static String appendParams(String url, Map<String, String> params) {
        if (url == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(url);
        int i = 0;
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Only the first parameter can get "?", and only when the URL has none. Every other
            // parameter is joined with "&".
            if (i == 0 && url.indexOf("?") < 0) {
                sb.append("?");
            } else if (i == 0) {
                sb.append("&");
            } else {
                sb.append("&");
            }
            sb.append(param.getKey()).append("=").append(param.getValue());
            i++;
        }
        return sb.toString();
    }
}
