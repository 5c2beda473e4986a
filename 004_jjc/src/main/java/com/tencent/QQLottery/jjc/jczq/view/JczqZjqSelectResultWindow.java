/*
 * Shows a full-screen pop-up for choosing total-goals options of one match, backed by a single
 * static instance that getSelectResultWindow caches per Context. show snapshots
 * zjq_selectedResult, repaints the items and odds, and opens the window. Each tap flips the
 * schema's array in place. Confirm hands the schema to the listener and clears popPlay_cancel
 * before dismissing. Any other dismissal restores the snapshot through onCancelSelectResult.
 */
package com.tencent.QQLottery.jjc.jczq.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.model.JczqSchema;
import com.tencent.cdk.business.Tools;

import java.util.ArrayList;

public class JczqZjqSelectResultWindow extends JczqBaseSelectResultWindow {
	private View contentView;
	/**
	 * One shared window per process, created on first use and rebuilt when the Context changes.
	 */
	private static JczqZjqSelectResultWindow instance;
	// 总进球选项对应的赔率
	private ArrayList<TextView> zjqSpTextViews = new ArrayList<TextView>();
	private ArrayList<LinearLayout> zjqItemLayouts = new ArrayList<LinearLayout>();
	// 主客对阵
	private TextView homeTeamView, awayTeamView;
	// 确定按钮
	private Button confirmButton;
	// 返回按钮
	private Button cancelButton;

	PopupWindow popupWindow;

	/**
	 * The click listener field is initialized before this body runs, so it is non-null when passed
	 * to initBfSelectItem. Its handler relies on selectJczqSchema, which show sets.
	 */
	public JczqZjqSelectResultWindow(Context context, View v) {
		mContext = context;
		contentView = (LayoutInflater.from(mContext)).inflate(
				R.layout.jczq_zjq_pop_select_result, null);
		initBfSpItem(zjqSpTextViews, 0, 7, "0", "tv_pop_zjq_", contentView);
		initBfSelectItem(zjqItemLayouts, 0, 7, "0", "ll_pop_zjq_",
				zjqItemClickListener, contentView);

		homeTeamView = (TextView) contentView.findViewById(R.id.team_h);
		awayTeamView = (TextView) contentView.findViewById(R.id.team_v);

		confirmButton = (Button) contentView.findViewById(R.id.confirm_btn);
		cancelButton = (Button) contentView.findViewById(R.id.cancel_btn);

		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.update();
		popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.jjc_pop_select_bg));

		confirmButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Parsed as (onCheckMax && selected) || !selected. An empty selection always
				// confirms, and a selection confirms only when onCheckMax allows it.
				boolean isCheckSelected = checkHasSelected(selectJczqSchema.zjq_selectedResult);
				if (mListener.onCheckMax(selectJczqSchema.play_id)
						&& isCheckSelected || !isCheckSelected) {
					mListener.onConfirmSelectResult(selectJczqSchema);
					// Cleared before dismiss so the dismiss listener, which dismiss invokes, does
					// not treat a confirmed choice as cancelled.
					popPlay_cancel = false;
					popupWindow.dismiss();
				} else {
					Tools.showToast(mContext, mContext.getString(R.string.jjc_beyond_max_lotteries_can_selected));
				}
			}
		});
		cancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		popupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				// On cancel or outside dismissal the total-goals snapshot goes in the last slot
				// with nulls elsewhere. The flag is then reset so the next showing defaults to
				// cancel.
				if (popPlay_cancel)
					onCancelSelectResult(selectJczqSchema, null, null, null,
							null, tempZjqPrevSelected);
				popPlay_cancel = true;
			}
		});
	}

	public static JczqZjqSelectResultWindow getSelectResultWindow(
			Context context, View v) {
		// The window is built on the first call and again whenever a different Context asks for
		// it, so it never stays bound to an earlier screen.
		if (instance == null || instance.mContext != context)
			instance = new JczqZjqSelectResultWindow(context, v);
		return instance;
	}

	public void show(JczqSchema jczqSchema, View anchorView,
			SelectPopResultListener selectPopResultListener) {
		selectJczqSchema = jczqSchema;

		// The snapshot is cloned before any tap can change the live array, so cancel can restore
		// the state as it was when the window opened.
		tempZjqPrevSelected = jczqSchema.zjq_selectedResult.clone();
		clearBfItemBg(jczqSchema.zjq_selectedResult, zjqItemLayouts);
		JcTools.bindSp(jczqSchema.zjq_sp, zjqSpTextViews);

		homeTeamView.setText(jczqSchema.h_team);
		awayTeamView.setText(jczqSchema.v_team);
		setSelectResultListener(selectPopResultListener);
		popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
	}

	/**
	 * 总进球item的点击事件
	 */
	private OnClickListener zjqItemClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag must parse as the item's index. The tap toggles both the item's look and
			// zjq_selectedResult at that index.
			int curSpfItemIndex = Integer.parseInt(v.getTag().toString());
			LinearLayout curSpfItem = (LinearLayout) v;
			if (selectJczqSchema.zjq_selectedResult[curSpfItemIndex]) {
				itemNonSelected(curSpfItem);
				selectJczqSchema.zjq_selectedResult[curSpfItemIndex] = false;
			} else {
				itemIsSelected(curSpfItem);
				selectJczqSchema.zjq_selectedResult[curSpfItemIndex] = true;
			}

		}
	};
}
