/*
 * Shows a full-screen pop-up for one match in which the user toggles options across five play
 * groups. Each tap writes straight into the boolean selected-result arrays of the JczqSchema that
 * show was given. show first snapshots each array with clone, hides any group whose sale flag is
 * not "1", and binds the odds. Confirm passes the schema to the listener and clears popPlay_cancel
 * before dismissing. Any other dismissal leaves that flag true, so the dismiss listener calls
 * onCancelSelectResult with a snapshot. show must run before any click, because every handler
 * reads selectJczqSchema.
 */
package com.tencent.QQLottery.jjc.jczq.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.model.JczqSchema;
import com.tencent.cdk.business.Tools;

import java.util.ArrayList;

public class JczqHhGgSelectResultWindow extends JczqBaseSelectResultWindow {
	private View contentView;
	private ScrollView scrollView;
	// 胜平负选项对应的赔率
	private ArrayList<TextView> spfSpTextViews = new ArrayList<TextView>();
	/**
	 * Item layouts are read by the same index as the matching selected-result array (see the rqspf
	 * loop in show), so list order must match array order.
	 */
	private ArrayList<LinearLayout> spfItemLayouts = new ArrayList<LinearLayout>();
	// 让球胜平负选项对应的赔率
	private ArrayList<TextView> rqspfSpTextViews = new ArrayList<TextView>();
	private ArrayList<LinearLayout> rqspfItemLayouts = new ArrayList<LinearLayout>();
	// 比分选项赔率
	private ArrayList<TextView> bfSpTextViews = new ArrayList<TextView>();
	private ArrayList<LinearLayout> bfItemLayouts = new ArrayList<LinearLayout>();
	// 半全场选项赔率
	private ArrayList<TextView> bqspfSpTextViews = new ArrayList<TextView>();
	private ArrayList<LinearLayout> bqspfItemLayouts = new ArrayList<LinearLayout>();
	// 总进球选项赔率
	private ArrayList<TextView> zjqSpTextViews = new ArrayList<TextView>();
	private ArrayList<LinearLayout> zjqItemLayouts = new ArrayList<LinearLayout>();
	// 主客对阵
	private TextView homeTeamView, awayTeamView;
	// 确定按钮
	private Button confirmButton;
	// 返回按钮
	private Button cancelButton;

	/**
	 * Group containers that show switches between VISIBLE and GONE, one per play, according to
	 * that play's sale flag.
	 */
	private LinearLayout zjqLayout, bfLayout, bqspfLayout, spfLayout, rqspfLayout;
	private TextView rqspfHandicapView;

	/**
	 * Created once in the constructor and reused for every show call, so all state shown in it
	 * must be reset per match.
	 */
	PopupWindow popupWindow;

	/**
	 * The five item click listeners are field initializers, which Java runs before this body, so
	 * they are already non-null when handed to initBfSelectItem. They read selectJczqSchema, which
	 * only show assigns.
	 */
	public JczqHhGgSelectResultWindow(Context context, View v) {
		mContext = context;
		contentView = (LayoutInflater.from(mContext)).inflate(
				R.layout.jczq_hhgg_pop_select_result, null);
		scrollView = (ScrollView) contentView
				.findViewById(R.id.pop_select_scrollview);

		initBfSpItem(spfSpTextViews, 0, 2, "0", "tv_pop_spf_", contentView);
		initBfSelectItem(spfItemLayouts, 0, 2, "0", "ll_pop_spf_",
				spfItemClickListener, contentView);
		initBfSpItem(rqspfSpTextViews, 0, 2, "0", "tv_pop_rqspf_", contentView);
		initBfSelectItem(rqspfItemLayouts, 0, 2, "0", "ll_pop_rqspf_",
				rqspfItemClickListener, contentView);
		initBfSpItem(bfSpTextViews, 0, 30, "0", "tv_pop_bf_", contentView);
		initBfSelectItem(bfItemLayouts, 0, 30, "0", "ll_pop_bf_",
				bfItemClickListener, contentView);
		initBfSpItem(bqspfSpTextViews, 0, 8, "0", "tv_pop_bqspf_", contentView);
		initBfSelectItem(bqspfItemLayouts, 0, 8, "0", "ll_pop_bqspf_",
				bqspfItemClickListener, contentView);
		initBfSpItem(zjqSpTextViews, 0, 7, "0", "tv_pop_zjq_", contentView);
		initBfSelectItem(zjqItemLayouts, 0, 7, "0", "ll_pop_zjq_",
				zjqItemClickListener, contentView);

		homeTeamView = (TextView) contentView.findViewById(R.id.team_h);
		awayTeamView = (TextView) contentView.findViewById(R.id.team_v);

		confirmButton = (Button) contentView.findViewById(R.id.confirm_btn);
		cancelButton = (Button) contentView.findViewById(R.id.cancel_btn);

		zjqLayout = (LinearLayout) contentView.findViewById(R.id.lin_zjq);
		bfLayout = (LinearLayout) contentView.findViewById(R.id.lin_bf);
		bqspfLayout = (LinearLayout) contentView.findViewById(R.id.lin_bqspf);
		spfLayout = (LinearLayout) contentView.findViewById(R.id.lin_spf);
		rqspfLayout = (LinearLayout) contentView.findViewById(R.id.lin_rqspf);
		rqspfHandicapView = (TextView) contentView.findViewById(R.id.tv_handicap_rqspf);

		// Fills the parent in both dimensions and is focusable, so it takes input while open.
		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.update();
		popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.jjc_pop_select_bg));

		confirmButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// True if checkHasSelected reports a selection in any of the five play arrays.
				boolean isCheckSelected = checkHasSelected(selectJczqSchema.bf_selectedResult)
				|| checkHasSelected(selectJczqSchema.bqspf_selectedResult)
				|| checkHasSelected(selectJczqSchema.zjq_selectedResult)
				|| checkHasSelected(selectJczqSchema.spf_selectedResult)
				|| checkHasSelected(selectJczqSchema.rqspf_selectedResult);
				// Parsed as (onCheckMax && selected) || !selected. With nothing selected the
				// schema is confirmed without asking onCheckMax. With a selection and onCheckMax
				// false, the toast is shown and the window stays open.
				if (mListener.onCheckMax(selectJczqSchema.play_id)
						&& isCheckSelected || !isCheckSelected) {
					mListener.onConfirmSelectResult(selectJczqSchema);
					// Must be cleared before dismiss, because dismiss runs the dismiss listener
					// and a true flag there would undo the confirmed selection.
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
				// Reached by the cancel button or any other dismissal. It passes the
				// half/full-time snapshot and nulls for the other slots, then resets the flag to
				// true so the next showing defaults to cancel.
				if (popPlay_cancel)
					onCancelSelectResult(selectJczqSchema, null, null, null,
							tempBqSpfPrevSelected, null);
				popPlay_cancel = true;
			}
		});
	}

	/**
	 * Binds one match into the shared window and displays it centered over the anchor's window.
	 * Every group is re-rendered here because the views persist between matches.
	 */
	public void show(JczqSchema jczqSchema, View anchorView,
			SelectPopResultListener selectPopResultListener) {
		selectJczqSchema = jczqSchema;
		// The window is reused, so without this a new match would open at the previous scroll
		// position.
		scrollView.scrollTo(0, 0);

		// Each snapshot is taken before rendering and whatever the sale flag is. Cloning a
		// boolean[] copies every value, so later taps cannot change the snapshot.
		tempZjqPrevSelected = selectJczqSchema.zjq_selectedResult.clone();
		// Only the string "1", in any case, shows the group. Any other value hides it but keeps
		// its snapshot.
		if (jczqSchema.zjq_sale.equalsIgnoreCase("1")) {
			clearBfItemBg(jczqSchema.zjq_selectedResult, zjqItemLayouts);
			JcTools.bindSp(jczqSchema.zjq_sp, zjqSpTextViews);
			zjqLayout.setVisibility(View.VISIBLE);
		} else {
			zjqLayout.setVisibility(View.GONE);
		}
		tempBfPrevSelected = selectJczqSchema.bf_selectedResult.clone();
		if (jczqSchema.bf_sale.equalsIgnoreCase("1")) {
			clearBfItemBg(jczqSchema.bf_selectedResult, bfItemLayouts);
			JcTools.bindSp(jczqSchema.bf_sp, bfSpTextViews);
			bfLayout.setVisibility(View.VISIBLE);
		} else {
			bfLayout.setVisibility(View.GONE);
		}
		tempBqSpfPrevSelected = selectJczqSchema.bqspf_selectedResult.clone();
		if (jczqSchema.bqspf_sale.equalsIgnoreCase("1")) {
			clearBfItemBg(jczqSchema.bqspf_selectedResult, bqspfItemLayouts);
			JcTools.bindSp(jczqSchema.bqspf_sp, bqspfSpTextViews);
			bqspfLayout.setVisibility(View.VISIBLE);
		} else {
			bqspfLayout.setVisibility(View.GONE);
		}
		tempSpfPrevSelected = selectJczqSchema.spf_selectedResult.clone();
		if (jczqSchema.spf_sale.equalsIgnoreCase("1")) {
			clearBfItemBg(jczqSchema.spf_selectedResult, spfItemLayouts);
			JcTools.bindSp(jczqSchema.spf_sp, spfSpTextViews);
			spfLayout.setVisibility(View.VISIBLE);
		} else {
			spfLayout.setVisibility(View.GONE);
		}
		tempRqspfPrevSelected = selectJczqSchema.rqspf_selectedResult.clone();
		if (jczqSchema.rqspf_sale.equalsIgnoreCase("1")) {
			// Selection colors are painted here in the loop itself: selected items get the item
			// background and white text on their first and last child, and unselected items get
			// white with the normal item colors. The loop runs over the array length, so the
			// layout list needs at least that many entries.
			boolean[] rqspf_selectedResult = selectJczqSchema.rqspf_selectedResult;
			ArrayList<LinearLayout> bfItemLayouts = rqspfItemLayouts;
			for (int index = 0, bfLen = rqspf_selectedResult.length; index < bfLen; ++index) {
				LinearLayout curBfItemLayout = bfItemLayouts.get(index);
				if (!rqspf_selectedResult[index]) {
					curBfItemLayout.setBackgroundColor(0xFFFFFFFF);
					((TextView) curBfItemLayout.getChildAt(0))
							.setTextColor(mContext.getResources().getColor(
									R.color.jjc_pop_select_itemtext));
					((TextView) curBfItemLayout
							.getChildAt(curBfItemLayout.getChildCount() - 1))
							.setTextColor(mContext.getResources().getColor(
									R.color.jjc_pop_select_itemsp));
				} else {
					curBfItemLayout.setBackgroundColor(mContext.getResources()
							.getColor(R.color.jjc_pop_select_itembg));
					((TextView) curBfItemLayout.getChildAt(0))
							.setTextColor(0xFFFFFFFF);
					((TextView) curBfItemLayout.getChildAt(curBfItemLayout
							.getChildCount() - 1)).setTextColor(0xFFFFFFFF);
				}
			}

			// Builds the handicap label from two string resources plus the signed rqspf_rq value
			// in parentheses.
			JcTools.bindSp(jczqSchema.rqspf_sp, rqspfSpTextViews);
			SpannableStringBuilder sb = new SpannableStringBuilder();
			sb.append(mContext.getText(R.string.jjc_lay_value));
			sb.append("(");
			sb.append(mContext.getText(R.string.jjc_lay_values));
			// "2" gives "+2)" in red and "-1" gives "-1)" in green. For "0", or an invalid string,
			// setText is never called, so the view keeps whatever text it had before. A
			// non-integer that passes checkStringValid makes parseInt throw NumberFormatException.
			if (Tools.checkStringValid(jczqSchema.rqspf_rq)) {
				if (Integer.parseInt(jczqSchema.rqspf_rq) > 0) {
					sb.append("+");
					sb.append(jczqSchema.rqspf_rq);
					sb.append(")");
					// The color span covers fixed character offsets 8 to 10 of the built text, so
					// it depends on the lengths of the two string resources.
					sb.setSpan(
							new ForegroundColorSpan(mContext.getResources()
									.getColor(R.color.jjc_red_color)), 8, 10,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					rqspfHandicapView.setText(sb);
				} else if (Integer.parseInt(jczqSchema.rqspf_rq) < 0) {
					sb.append(jczqSchema.rqspf_rq);
					sb.append(")");
					sb.setSpan(
							new ForegroundColorSpan(mContext.getResources()
									.getColor(R.color.jc_green)), 8, 10,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					rqspfHandicapView.setText(sb);
				}

			}
			rqspfLayout.setVisibility(View.VISIBLE);
		} else {
			rqspfLayout.setVisibility(View.GONE);
		}
		homeTeamView.setText(jczqSchema.h_team);
		awayTeamView.setText(jczqSchema.v_team);
		// The listener is stored before the window opens, so confirm handlers always reach the
		// caller of this show.
		setSelectResultListener(selectPopResultListener);
		popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
	}

	/**
	 * 比分item的点击事件
	 */
	private OnClickListener bfItemClickListener = new OnClickListener() {
		// The item's tag must hold its index as a decimal string. A tap flips both the visual
		// state and the bf array entry, so the two stay in step.
		@Override
		public void onClick(View v) {
			int curSpfItemIndex = Integer.parseInt(v.getTag().toString());
			LinearLayout curSpfItem = (LinearLayout) v;
			if (selectJczqSchema.bf_selectedResult[curSpfItemIndex]) {
				itemNonSelected(curSpfItem);
				selectJczqSchema.bf_selectedResult[curSpfItemIndex] = false;
			} else {
				itemIsSelected(curSpfItem);
				selectJczqSchema.bf_selectedResult[curSpfItemIndex] = true;
			}
		}
	};
	/**
	 * 半全场item的点击事件
	 */
	private OnClickListener bqspfItemClickListener = new OnClickListener() {
		// Same toggle as bf, applied to the half/full-time array.
		@Override
		public void onClick(View v) {
			int curBfItemIndex = Integer.parseInt(v.getTag().toString());
			LinearLayout curBfItem = (LinearLayout) v;
			if (selectJczqSchema.bqspf_selectedResult[curBfItemIndex]) {
				itemNonSelected(curBfItem);
				selectJczqSchema.bqspf_selectedResult[curBfItemIndex] = false;
			} else {
				itemIsSelected(curBfItem);
				selectJczqSchema.bqspf_selectedResult[curBfItemIndex] = true;
			}
		}
	};
	/**
	 * 总进球item的点击事件
	 */
	private OnClickListener zjqItemClickListener = new OnClickListener() {
		// Same toggle as bf, applied to the total-goals array of this window.
		@Override
		public void onClick(View v) {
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

	/**
	 * 胜平负item的点击事件
	 */
	private OnClickListener spfItemClickListener = new OnClickListener() {
		// Same toggle as bf, applied to the win/draw/loss array.
		@Override
		public void onClick(View v) {
			int curBfItemIndex = Integer.parseInt(v.getTag().toString());
			LinearLayout curBfItem = (LinearLayout) v;
			if (selectJczqSchema.spf_selectedResult[curBfItemIndex]) {
				itemNonSelected(curBfItem);
				selectJczqSchema.spf_selectedResult[curBfItemIndex] = false;
			} else {
				itemIsSelected(curBfItem);
				selectJczqSchema.spf_selectedResult[curBfItemIndex] = true;
			}

		}
	};
	/**
	 * 让胜平负item的点击事件
	 */
	private OnClickListener rqspfItemClickListener = new OnClickListener() {
		// Same toggle as the other groups, applied to the handicap array. Index 0 then runs
		// further checks that only build local text.
		@Override
		public void onClick(View v) {
			int curBfItemIndex = Integer.parseInt(v.getTag().toString());
			LinearLayout curBfItem = (LinearLayout) v;
			if (selectJczqSchema.rqspf_selectedResult[curBfItemIndex]) {
				itemNonSelected(curBfItem);
				selectJczqSchema.rqspf_selectedResult[curBfItemIndex] = false;
			} else {
				itemIsSelected(curBfItem);
				selectJczqSchema.rqspf_selectedResult[curBfItemIndex] = true;
			}

			if (curBfItemIndex == 0) {
				if (selectJczqSchema.rqspf_selectedResult[curBfItemIndex]) {
					if (Tools.checkStringValid(selectJczqSchema.rqspf_rq)
							&& Integer.parseInt(selectJczqSchema.rqspf_rq) > 0) {
					}
				} else {
					SpannableStringBuilder sb = new SpannableStringBuilder();
					sb.append(mContext.getText(R.string.lottery_msg_wining_match_no));
					sb.append("(");
					if (Tools.checkStringValid(selectJczqSchema.rqspf_rq)) {
						if (Integer.parseInt(selectJczqSchema.rqspf_rq) > 0) {
							sb.append("+");
							sb.append(selectJczqSchema.rqspf_rq);
							sb.append(")");
						} else if (Integer.parseInt(selectJczqSchema.rqspf_rq) < 0) {
							sb.append(selectJczqSchema.rqspf_rq);
							sb.append(")");
						}
					}
				}
			}
		}
	};
}
