/*
 * Opens app activities by their short name. init stores the application context and scans the
 * package's declared activities into a map from simple class name to full class name. JumpTo looks
 * up a page id in that map, starts the matching activity and passes optional detail text as an
 * extra. init must run first: before it the map is null and JumpTo does nothing.
 */
package com.tencent.QQLottery.util.page;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.cdk.util.L;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONTokener;

public class PageJumpFactory {
	private static PageJumpFactory instance;

	private Context context;

	// activity 的展示名字与真实名字
	private Map<String, String> activityClassNames;

	public static final String PARAM_PAGE_INFO = "param_page_info";

	public void init(Context context) {
		this.context = context.getApplicationContext();
		activityClassNames = new HashMap<String, String>();
		loadActivityClassNames();
	}

	/**
	 * Created lazily on the first call, and every caller shares this one instance and its map.
	 */
	public static PageJumpFactory getInstance() {
		if (instance == null) {
			instance = new PageJumpFactory();
		}
		return instance;
	}

	/**
	 * 把参数字符串包装成JSONTokener
	 * 
	 * @return 参数为空或出错时返回null
	 */
	public Object getJsonFromParam(String param_page_detail) {
		Object json = null;
		if (!TextUtils.isEmpty(param_page_detail)) {
			try {
				// Any error is logged and null is returned; empty input also returns null.
				json = new JSONTokener(param_page_detail);
			} catch (Exception e) {
				L.e("PageJumpFactory", e.toString());
				json = null;
			}
		}
		return json;
	}

	public void JumpTo(String pageId, String param_page_detail) {

		try {

			String strClass = null;
			if (activityClassNames != null
					&& activityClassNames.size() != 0) {
				strClass = activityClassNames.get(pageId);
			}

			// An unknown page id gives no class, so the jump is skipped without any message.
			if (!TextUtils.isEmpty(strClass)) {
				Intent intent = new Intent();
				intent.setClassName(context, strClass);
				// Needed because the stored context is the application context, not an activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				if (!TextUtils.isEmpty(param_page_detail))
					intent.putExtra(PARAM_PAGE_INFO, param_page_detail);

				context.startActivity(intent);
			}

		} catch (Exception e) {
			L.e("PageJumpFactory", e.toString());
		}
	}

	private PageJumpFactory() {
	}

	private void loadActivityClassNames() {
		if (context == null) {
			return;
		}

		if (activityClassNames == null) {
			activityClassNames = new HashMap<String, String>();
		}

		try {
			activityClassNames.clear();

			// 获取信息
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(),
							PackageManager.GET_ACTIVITIES);

			// 注册Activity
			ActivityInfo[] activityInfo = packageInfo.activities;
			for (ActivityInfo info : activityInfo) {
				if (info == null || info.name.length() == 0) {
					continue;
				}

				// 类名
				String strClass = info.name;
				// 展示名字
				String strTitle = strClass;

				// 真实 activity 的名字
				String[] nameList = strClass.split("\\.");
				// The key is the last dot-separated part, so a.b.BuyActivity is stored as
				// BuyActivity; if two activities share a simple name, only the later one is kept.
				strTitle = nameList[nameList.length - 1];

				// 保存成列表缓存
				activityClassNames.put(strTitle, strClass);

			}
		} catch (PackageManager.NameNotFoundException e) {
			L.e("PageJumpFactory", "NameNotFoundException:"
					+ e.toString());
		} catch (Exception e) {
			L.e("PageJumpFactory", e.toString());
		}
	}
}
