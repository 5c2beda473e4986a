/*
 * launch packs name and nameE into a JSON page-info string and jumps by page key. onCreate reads
 * the string back and builds a vertical list in code. The list gets a title row, then one row per
 * kjList entry, with the period number and numbers taken from the cached period info for nameE.
 */
package com.tencent.QQLottery.kpc.common.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.model.FastLotyPeroidInfo;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.page.CPJCFactory;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 快频彩开奖公告：列出该彩种最近各期的开奖号码(取自期次信息的 kjList)
 */
public class KpKjNoticeActivity extends BaseActivity {

	public static void launch(Activity activity, String name, String nameE) {
		JSONObject info = new JSONObject();
		try {
			info.put("name", name);
			info.put("nameE", nameE);
		} catch (Exception e) {
		}
		CPJCFactory.getInstance().JumpTo(activity, "Dlc11x5Choose_KpKjNotice", info.toString());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JSONObject info = new JSONObject();
		try {
			info = new JSONObject(that.getIntent().getStringExtra(CPJCFactory.PARAM_PAGE_INFO));
		} catch (Exception e) {
		}
		LinearLayout list = new LinearLayout(that);
		list.setOrientation(LinearLayout.VERTICAL);
		that.setContentView(list);
		addRow(list, info.optString("name") + "开奖公告");
		// The object returned for nameE is dereferenced directly, so it must be non-null; only the
		// inner period info is checked for null.
		FastLotyPeroidInfo peroid = ((AppData) that.getApplication()).getFastLotyPeroidInfoMgr()
				.getFastLotyPeroidInfoUpdata(info.optString("nameE")).getFastLotyPeroidInfo();
		JSONArray kjList = peroid == null ? null : peroid.kjList;
		for (int i = 0; kjList != null && i < kjList.length(); i++) {
			JSONObject kj = kjList.optJSONObject(i);
			// Entries that are not JSON objects are skipped instead of producing empty rows.
			if (kj != null) {
				addRow(list, "第" + kj.optString("kj_qihao") + "期  " + kj.optString("kj_haoma"));
			}
		}
	}

	private void addRow(LinearLayout list, String text) {
		TextView row = new TextView(that);
		row.setText(text);
		list.addView(row);
	}
}
