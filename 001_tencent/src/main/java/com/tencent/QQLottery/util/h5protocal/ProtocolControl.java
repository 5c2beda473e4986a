package com.tencent.QQLottery.util.h5protocal;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class ProtocolControl {
	private HashMap<String, String> chooseProtocols = new HashMap<String, String>(){
		{
			put("ssq", "SsqChoose");
			put("dlt", "DltChoose");
			put("fc3d", "Fc3dChoose");
			put("pl3", "Pl3Choose");
			put("pl5", "Pl5Choose");
			put("qxc", "QxcChoose");
			put("dlc", "Dlc11x5Choose");
			put("gdx", "Gd11x5Choose");
			put("syy", "SyydjChoose");
			put("k3", "K3Choose");
			put("jk3", "JLK3Choose");
			put("gkl", "Kl10fChoose");
			put("jczq", "JczqChoose");
			put("jclq", "JclqChoose");
		}
	};

	private HashMap<String, String> buyProtocols = new HashMap<String, String>(){
		{
			put("ssq", "SsqBuy");
			put("dlt", "DltBuy");
			put("fc3d", "Fc3dBuy");
			put("pl3", "Pl3Buy");
			put("pl5", "Pl5Buy");
			put("qxc", "QxcBuy");
			put("dlc", "Dlc11x5Buy");
			put("gdx", "Gd11x5Buy");
			put("syy", "SyydjBuy");
			put("k3", "K3Buy");
			put("jk3", "JLK3Buy");
			put("gkl", "Kl10fBuy");
			// Empty targets mean buyConfirm URLs for these ids are left unchanged.
			put("jczq", "");
			put("jclq", "");
		}
	};

	private ProtocolControl() {}

	public static ProtocolControl getInstance() {
		return ProtocolControlHolder.instance;
	}

	/**
	 * The JVM initializes this nested class only once, on the first getInstance call, which
	 * creates the single instance.
	 */
	private static class ProtocolControlHolder {
		static ProtocolControl instance = new ProtocolControl();
	}

	public String toNewProtocol(String strUrl) {
		if (TextUtils.isEmpty(strUrl) || !H5ProtocalUtils.checkOpenApiUrl(strUrl)) {
			return "";
		}
		try {
			String page = H5ProtocalUtils.getUrlParameter(strUrl, "page");
			String info = H5ProtocalUtils.getUrlParameter(strUrl, "info");
			// Page is compared ignoring case, and replaceFirst uses the page value as received. It
			// rewrites the first occurrence anywhere in the URL.
			if ("choose".equalsIgnoreCase(page) || "buyConfirm".equalsIgnoreCase(page)) {
				if (!TextUtils.isEmpty(info)) {
					String lotteryId = new JSONObject(info).optString("lotteryId");
					if (!TextUtils.isEmpty(lotteryId)) {
						if ("choose".equalsIgnoreCase(page)) {
							String target = chooseProtocols.get(lotteryId);
							if (!TextUtils.isEmpty(target)) {
								strUrl = strUrl.replaceFirst(page, target);
							}
						} else if("buyConfirm".equalsIgnoreCase(page)) {
							String target = buyProtocols.get(lotteryId);
							if (!TextUtils.isEmpty(target)) {
								strUrl = strUrl.replaceFirst(page, target);
							}
						}
					}
				}
			} else if ("planDetail".equalsIgnoreCase(page)) {
				strUrl = strUrl.replaceFirst(page, "MyDetailsDispense");
			} else if ("homePage".equalsIgnoreCase(page)) {
				strUrl = strUrl.replaceFirst(page, "HomeFragment");
			} else if ("planList".equalsIgnoreCase(page)) {
				strUrl = strUrl.replaceFirst(page, "MyBettingList");
			} else if("liveScore".equalsIgnoreCase(page)) {
				// The page is replaced before info is parsed, so if the JSON is malformed the
				// catch still returns the URL with its page rewritten.
				strUrl = strUrl.replaceFirst(page, "LiveScoresZqAll");
				if (!TextUtils.isEmpty(info)) {
					String lotteryId = new JSONObject(info).optString("lotteryId");
					if (!TextUtils.isEmpty(lotteryId)) {
						// Renames the first "lotteryId" text in the URL to "lotyId" only when info
						// carries a non-empty lotteryId.
						strUrl = strUrl.replaceFirst("lotteryId", "lotyId");
					}
				}
			}
		} catch (Exception ex) {}
		return strUrl;
	}
}
