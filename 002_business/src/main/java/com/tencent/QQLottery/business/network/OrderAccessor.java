/*
 * Builds and sends order requests: an in-play bet and two kinds of virtual lottery order. Each
 * method fills a query map and a body map and passes them, along with a response parser and the
 * caller's Handler, to a NoNetCachePloy that NetAccessor.exec runs. The JSON overload of
 * gunQiuOrder parses page parameters and wraps the page listener in a NetHandler, so every message
 * the request produces goes to listener.callBack. The two virtual order methods build identical
 * login-dependent query parameters and fixed balance fields and differ only in body keys.
 * putIfNotEmpty drops empty optional values from those bodies.
 */
package com.tencent.QQLottery.business.network;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.QQLottery.business.parse.GunQiuOrderBeanParse;
import com.tencent.QQLottery.business.parse.VirtualOrderBeanParse;
import com.tencent.QQLottery.model.H5HashMap;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.ploy.NoNetCachePloy;
import com.tencent.cdk.util.Base64;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderAccessor {
	
	/*
	 * 滚球下单：解析页面传入的 JSON 参数后发起请求，结果回调给 listener
	 * */
	public static void gunQiuOrder(Activity page_context, Context context, String params,
			final CPJCFactory.CallBackListener listener) {
		try {
			// optString yields "" for missing keys, so absent fields reach the request as empty
			// strings; malformed params JSON only prints a stack trace, and no request is sent, so
			// the listener is never called.
			JSONObject jObj = new JSONObject(params);
			String matchId = jObj.optString("matchId");
			String lotteryName = jObj.optString("lotteryName");
			String play_name = jObj.optString("playName");
			String code = jObj.optString("tz");
			String pay_point = jObj.optString("payPoint");
			String odds = jObj.optString("odds");
			// The page's "payType" becomes jindou, which the request body leaves out when it is
			// empty.
			String jindou = jObj.optString("payType");
			NetHandler handler = new NetHandler() {
				protected void handleResultOfNetSucc(Message msg) {
				}

				// handleMessage is overridden outright, so every message is forwarded whatever its
				// what value; callMessage.obj keeps its default when msg is null.
				@Override
				public void handleMessage(Message msg) {
					CPJCFactory.CallMessage callMessage = new CPJCFactory.CallMessage();
					if (msg != null) {
						callMessage.obj = msg.obj;
					}
					listener.callBack(callMessage);
				}

			};
			gunQiuOrder(page_context, handler, matchId, lotteryName,
					play_name, code, pay_point, odds, jindou);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/*
	 * 滚球下单请求
	 * */
	public static void gunQiuOrder(Context page_context, Handler handler, String matchId, String lotteryName,
			String play_name, String code, String pay_point, String odds, String jindou) {
		String key = Utils.getKeyVal();
		// For example, play_name "rq" and tz "1" become "rq|1" before encoding.
		code = play_name + "|" + code;// 玩法与投注串拼接后 Base64 编码
		code = new String(Base64.encode(code.getBytes()));
		HashMap<String, String> params = new H5HashMap();
		params.put("m", "buy");
		params.put("c", "ball");
		HashMap<String, String> body = new HashMap<String, String>();
		body.put("matchId", matchId);
		body.put("lotteryName", lotteryName);
		body.put("play_name", play_name);
		body.put("key", key);
		body.put("code", code);
		body.put("pay_point", pay_point);
		body.put("odds", odds);
		if (!TextUtils.isEmpty(jindou)) {
			body.put("jindou", jindou);
		}

		NetHandlerWhat nHandler = new NetHandlerWhat();
		// The ploy is named "gunqiu_order" and gets GunQiuOrderBeanParse to turn the response into
		// a result for the handler; NetAccessor.exec then starts it.
		NoNetCachePloy noNet = new NoNetCachePloy(page_context, "gunqiu_order", params,
				body, new GunQiuOrderBeanParse(), handler, nHandler,
				2);
		NetAccessor.exec(noNet);
	}

	/** 发起下单请求 */
	public static void virtualSzcOrder(Context page_context, Handler handler, 
			String lotid, String loty, String loty_id, String play_id,
			String zhuijia, String zhushu, String beishu, String codes,
			String qihao_id, String total_money, String is_end_zhongjian, String end_min_money,
			String select, String qihao, String zhui_type) {
		String KEY_virtual_order = "virtual_order";
		// These are always sent as the strings "0", "1" and "0" through concatenation with "".
		long balance = 0l;
		long jifen_xd = 1l;
		long prizeMoney = 0l;
		String key_val = Utils.getKeyVal();
		// For example, lotid "ssq" gives "lot_point_xd_ssq_NativeApp" and a null lotid gives
		// "lot_point_xd_null_NativeApp"; since the tag is never empty, putIfNotEmpty always adds
		// it.
		String ext_tag = "lot_point_xd_" + lotid + "_NativeApp";
		HashMap<String, String> h5Params = new HashMap<String, String>();
		h5Params.put("c", "order");
		h5Params.put("lotid", lotid);
		h5Params.put("cms_where", BConstants.InstallChannelId);
		h5Params.put("isQQLotteryApp", "1");
		// luin is sent only for a non-null, non-empty UIN.
		if (ShareUserLogin.getUserLoginInfo().getUSER_UIN() != null
				&& !ShareUserLogin.getUserLoginInfo().getUSER_UIN().equals("")) {
			h5Params.put("luin", ShareUserLogin.getUserLoginInfo().getUSER_UIN());
		}
		// WeChat logins send the login key as wcp_qlskey with iswx "1", and other logins send it
		// as lskey with iswx "0"; at most one of the two keys is present, and neither when the key
		// is null or empty.
		if (ShareUserLogin.getUserLoginInfo().getWxUserFlag()) {
			h5Params.put("iswx", "1");
			if (ShareUserLogin.getUserLoginInfo().getUSER_LSKEY() != null
					&& !ShareUserLogin.getUserLoginInfo().getUSER_LSKEY().equals("")) {
				h5Params.put("wcp_qlskey", ShareUserLogin.getUserLoginInfo().getUSER_LSKEY());
			}
		} else {
			h5Params.put("iswx", "0");
			if (ShareUserLogin.getUserLoginInfo().getUSER_LSKEY() != null
					&& !ShareUserLogin.getUserLoginInfo().getUSER_LSKEY().equals("")) {
				h5Params.put("lskey", ShareUserLogin.getUserLoginInfo().getUSER_LSKEY());
			}

		}
		HashMap<String, String> body = new HashMap<String, String>();

		// Empty or null arguments are left out of the body entirely instead of being sent as empty
		// values.
		putIfNotEmpty(body, "loty", loty);
		putIfNotEmpty(body, "lotid", lotid);
		putIfNotEmpty(body, "loty_id", loty_id);
		putIfNotEmpty(body, "play_id", play_id);
		putIfNotEmpty(body, "zhuijia", zhuijia);
		putIfNotEmpty(body, "zhushu", zhushu);
		putIfNotEmpty(body, "beishu", beishu);
		putIfNotEmpty(body, "codes", codes);
		putIfNotEmpty(body, "qihao_id", qihao_id);
		putIfNotEmpty(body, "total_money", total_money);
		putIfNotEmpty(body, "is_end_zhongjian", is_end_zhongjian);
		putIfNotEmpty(body, "end_min_money", end_min_money);
		putIfNotEmpty(body, "select", select);
		putIfNotEmpty(body, "qihao", qihao);
		putIfNotEmpty(body, "zhui_type", zhui_type);
		putIfNotEmpty(body, "ext_tag", ext_tag);
		// These four keys are set unconditionally, after the optional ones, so key_val is sent
		// even when it is null or empty.
		body.put("balance", balance + "");
		body.put("jifen_xd", jifen_xd + "");
		body.put("prizeMoney", prizeMoney + "");
		body.put("key_val", key_val);

		NetHandlerWhat nHandler = new NetHandlerWhat();
		NoNetCachePloy noNet = new NoNetCachePloy(page_context, KEY_virtual_order, h5Params,
				body, new VirtualOrderBeanParse(), handler, nHandler,
				2);
		NetAccessor.exec(noNet);
	}
	
	/** 发起下单请求 */
	public static void virtualJjcOrder(Context page_context, Handler handler, String lotid, String loty, String play_name, String play_type,
			String ids, String code, String string, String beishu, String qihao_id, String zhushu,  String dan, String sp,
			String floatV, String total_money, String zg_or_hm, String totalAmount, String qihao) {
		String KEY_virtual_order = "virtual_order";
		long balance = 0l;
		long jifen_xd = 1l;
		long prizeMoney = 0l;
		String key_val = Utils.getKeyVal();
		String ext_tag = "lot_point_xd_" + lotid + "_NativeApp";
		HashMap<String, String> h5Params = new HashMap<String, String>();
		h5Params.put("c", "order");
		h5Params.put("lotid", lotid);
		h5Params.put("cms_where", BConstants.InstallChannelId);
		h5Params.put("isQQLotteryApp", "1");
		if (ShareUserLogin.getUserLoginInfo().getUSER_UIN() != null
				&& !ShareUserLogin.getUserLoginInfo().getUSER_UIN().equals("")) {
			h5Params.put("luin", ShareUserLogin.getUserLoginInfo().getUSER_UIN());
		}
		if (ShareUserLogin.getUserLoginInfo().getWxUserFlag()) {
			h5Params.put("iswx", "1");
			if (ShareUserLogin.getUserLoginInfo().getUSER_LSKEY() != null
					&& !ShareUserLogin.getUserLoginInfo().getUSER_LSKEY().equals("")) {
				h5Params.put("wcp_qlskey", ShareUserLogin.getUserLoginInfo().getUSER_LSKEY());
			}
		} else {
			h5Params.put("iswx", "0");
			if (ShareUserLogin.getUserLoginInfo().getUSER_LSKEY() != null
					&& !ShareUserLogin.getUserLoginInfo().getUSER_LSKEY().equals("")) {
				h5Params.put("lskey", ShareUserLogin.getUserLoginInfo().getUSER_LSKEY());
			}

		}
		HashMap<String, String> body = new HashMap<String, String>();
		putIfNotEmpty(body, "loty", loty);
		putIfNotEmpty(body, "play_name", play_name);
		putIfNotEmpty(body, "play_type", play_type);
		putIfNotEmpty(body, "ids", ids);
		putIfNotEmpty(body, "code", code);
		putIfNotEmpty(body, "string", string);
		putIfNotEmpty(body, "beishu", beishu);
		putIfNotEmpty(body, "qihao_id", qihao_id);
		putIfNotEmpty(body, "qihao", qihao);
		putIfNotEmpty(body, "zhushu", zhushu);
		putIfNotEmpty(body, "dan", dan);
		putIfNotEmpty(body, "sp", sp);
		// The value goes under "float" because float is a Java keyword and cannot name the
		// parameter.
		putIfNotEmpty(body, "float", floatV);
		putIfNotEmpty(body, "total_money", total_money);
		putIfNotEmpty(body, "zg_or_hm", zg_or_hm);
		putIfNotEmpty(body, "totalAmount", totalAmount);
		putIfNotEmpty(body, "ext_tag", ext_tag);
		body.put("balance", balance + "");
		body.put("jifen_xd", jifen_xd + "");
		body.put("prizeMoney", prizeMoney + "");
		body.put("key_val", key_val);		

		NetHandlerWhat nHandler = new NetHandlerWhat();
		NoNetCachePloy noNet = new NoNetCachePloy(page_context, KEY_virtual_order, h5Params,
				body, new VirtualOrderBeanParse(), handler, nHandler,
				2);
		NetAccessor.exec(noNet);
	}

	/**
	 * TextUtils.isEmpty is true for both null and "", so both are skipped, while whitespace such
	 * as " " is kept.
	 */
	private static void putIfNotEmpty(HashMap<String, String> params, String key, String value) {
		if (!TextUtils.isEmpty(value)) {
			params.put(key, value);
		}

	}

}
