/*
 * Panel that starts hidden, inflates its own layout in the constructor and fills contentLayout
 * from the period info's kjList when setData is called. Each row shows the period number, one die
 * image per face and the sum of the faces. startAnim and closeAnim only toggle visibility, and
 * getShowState reports it, so a caller can close an open panel before handling back.
 */
package com.tencent.QQLottery.kpc.k3casino.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.kpc.k3casino.ui.K3CasinoChooseActivity;
import com.tencent.QQLottery.model.FastLotyPeroidInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 骰宝页面的开奖历史面板（点上期和值打开）；返回键先关闭面板
 */
public class CasinoHistoryView extends LinearLayout {
	private static final int[] DICE_VIEWS = { R.id.krk_img_kjhm1, R.id.krk_img_kjhm2, R.id.krk_img_kjhm3 };
	/**
	 * Index face - 1 maps a die value from 1 to 6 to its drawable, and any value outside that
	 * range throws.
	 */
	private static final int[] DICE_FACES = { R.drawable.casino_dice_1, R.drawable.casino_dice_2, R.drawable.casino_dice_3,
			R.drawable.casino_dice_4, R.drawable.casino_dice_5, R.drawable.casino_dice_6 };

	private K3CasinoChooseActivity activity;
	private LinearLayout contentLayout;

	public CasinoHistoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVisibility(View.GONE);
		addView(LayoutInflater.from(context).inflate(R.layout.view_k3casino_history, null),
				new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		contentLayout = (LinearLayout) findViewById(R.id.casino_history_content_lay);
	}

	public void setActivity(K3CasinoChooseActivity activity) {
		this.activity = activity;
	}

	/**
	 * 开奖历史：期次信息 kjList 的每期一行，期号、三颗骰子与和值
	 */
	public void setData(FastLotyPeroidInfo info) {
		// Old rows are removed first, so calling setData again replaces the list instead of
		// appending to it.
		contentLayout.removeAllViews();
		JSONArray kjList = info.kjList;
		for (int i = 0; kjList != null && i < kjList.length(); i++) {
			JSONObject kj = kjList.optJSONObject(i);
			// Spaces are stripped before splitting, so " 1, 4,6" gives faces 1, 4 and 6 and the
			// row shows a sum of 11.
			String[] dice = kj.optString("kj_haoma").replace(" ", "").split(",");
			View row = LayoutInflater.from(getContext()).inflate(R.layout.item_k3_casino_history, null);
			((TextView) row.findViewById(R.id.tv_qishu)).setText(kj.optString("kj_qihao") + "期");
			int sum = 0;
			// At most three faces are read, one for each ImageView in DICE_VIEWS, and extra values
			// are left out of both the images and the sum.
			for (int d = 0; d < dice.length && d < DICE_VIEWS.length; d++) {
				int face = Integer.parseInt(dice[d]);
				sum += face;
				((ImageView) row.findViewById(DICE_VIEWS[d])).setImageResource(DICE_FACES[face - 1]);
			}
			((TextView) row.findViewById(R.id.tv_hezhi)).setText("和值 " + sum);
			contentLayout.addView(row);
		}
	}

	/**
	 * 打开面板；type 1 为开奖历史
	 */
	public void startAnim(int type) {
		setVisibility(View.VISIBLE);
	}

	public boolean getShowState() {
		return getVisibility() == View.VISIBLE;
	}

	public void closeAnim() {
		setVisibility(View.GONE);
	}
}
