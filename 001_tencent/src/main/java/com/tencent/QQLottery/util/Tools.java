/*
 * Holds screen helpers for the betting flow: opening the purchase success page, closing a page on
 * bad input, turning a JSONObject into request parameters, prefixing price text, hashing a string
 * with time33 and dismissing a progress dialog. Methods that finish the page cast the Context to
 * Activity, so their callers must pass one.
 */
package com.tencent.QQLottery.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.QQLottery.model.BettingResponse;
import com.tencent.QQLottery.model.BuySucessBean;
import com.tencent.QQLottery.model.NetParamsHashMap;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.model.UserLoginInfo;
import com.tencent.cdk.util.L;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.qqlotteryttjc.R;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Tools {
	
	public static void goToBuySuccess(Context c, String sbetcontent,
			String projecttype, BettingResponse br, String successPage) {
		// Closes the current Activity after navigating; goToBuySuccessKeep below leaves it open.
		goToBuySuccess(c, sbetcontent, projecttype, br, successPage, true);
	}

	public static void goToBuySuccessKeep(Context c, String sbetcontent,
			String projecttype, BettingResponse br, String successPage) {
		goToBuySuccess(c, sbetcontent, projecttype, br, successPage, false);
	}

	public static void goToBuySuccess(Context c, String sbetcontent,
			String projecttype, BettingResponse br, String successPage,
			boolean needFinish) {
		// 刷新一下
		UserLoginInfo myLogin = new UserLoginInfo();
		// The refresh flag is synced even when br is null, so every call marks the login data as
		// needing a refresh.
		myLogin.setNeedRefreshState(true);
		AppData.syncLoginData(myLogin);
		if (br != null) {
			String strjson = "";
			try {
				// 投注成功
				BuySucessBean suc = new BuySucessBean();
				suc.betContent = sbetcontent;
				suc.projectId = br.project_id;
				suc.lotyName = br.loty_name;
				suc.playName = br.play_name;
				suc.projectType = projecttype;
				suc.projectNo = br.project_no;
				suc.buy_result_state = br.retCode;

				// Any exception while filling the bean leaves strjson empty.
				strjson = suc.toJson();
			} catch (Exception e) {
			}

			// With no JSON the page neither navigates nor closes.
			if (TextUtils.isEmpty(strjson)) {
				L.e("QQLottery", "参数错误");
			} else {
				CPJCFactory
						.getInstance()
						.JumpTo(c, successPage, strjson);
				// 关闭此页面
				if (needFinish) {
					((Activity) c).finish();
				}
			}
		}
	}

	public static void dealWithExceptionParam(Context c) {
		Toast.makeText(c.getApplicationContext(),
				PluginUtils.getStringFromResInHost(c, R.string.invalid_data),
				Toast.LENGTH_SHORT).show();
		((Activity) c).finish();
	}

	public static HashMap<String, String> jsonObToNetParmsMap(JSONObject obj) {
		if (null == obj)
			return null;
		HashMap<String, String> map = new NetParamsHashMap();
		Iterator<?> iterator = obj.keys();
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			try {
				// getString turns numbers and booleans into text; a key whose value cannot be read
				// is skipped instead of failing the whole map.
				String v = obj.getString(key);
				map.put(key, v);
			} catch (JSONException e) {
				// ignore error
			}
		}
		return map;
	}
	
	/**
	 * 金额字符串前补上“投注”前缀，已带前缀时原样返回
	 */
	public static String formatPrice(String s){
		if(com.tencent.cdk.util.Tools.checkStringValid(s))
		{
			if(s.contains("投注"))
			{
				
			}
			else
			{
				// e.g. "2元" becomes "投注2元"; text that fails checkStringValid comes back unchanged.
				s ="投注"+s;
			}
		}
		
		return s;
	}
	
	/**
	 * time33 哈希，返回非负整数的字符串
	 * **/
	public static String getTime33(String s) {
		String str = s.toString();
		int str_len = str.length();
		int hash = 5381;
		for (int i = 0; i < str_len; i++) {
			// The shifted value is masked to 31 bits before the add; e.g. "a" gives 5381 + 172192
			// + 97 = 177670.
			hash += (hash << 5 & 0x7fffffff) + str.charAt(i);
		}
		// Masking the sign bit keeps the result non-negative even after the sum overflows; s must
		// be non-null.
		return String.valueOf(hash & 0x7fffffff);
	}

	public static void hideProgressDialog(ProgressDialog pro) {
		try {
			// A null or hidden dialog is left alone, and any exception from dismiss is caught.
			if (pro != null && pro.isShowing()) {
				pro.dismiss();
			}
		} catch (Exception e) {
			L.e("", e);
		}
	}
}
