/*
 * Builds each child row of an expandable match list for a mixed-play mode. It adds a footer with
 * two rows of three outcome cells, backed by the spf_ and rqspf_ fields, to the common row the
 * parent adapter builds. The selection flag arrays on each JczqSchema are the state. Every bind
 * redraws the cells from them, and every click writes to them. A click that adds a pick first asks
 * the SelectPopResultListener through onCheckMax, and each click ends by passing the schema to
 * onConfirmSelectResult. A summary cell counts picks across five flag arrays and opens one shared
 * JczqHhGgSelectResultWindow for the remaining options.
 */
package com.tencent.QQLottery.jjc.jczq.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.jjc.common.view.FloatExpandableListView;
import com.tencent.QQLottery.jjc.jczq.view.JczqBaseSelectResultWindow;
import com.tencent.QQLottery.jjc.jczq.view.JczqHhGgSelectResultWindow;
import com.tencent.QQLottery.model.JczqMatch;
import com.tencent.QQLottery.model.JczqSchema;
import com.tencent.cdk.business.Tools;

import java.util.ArrayList;

public class JczqHhChoosetAdapter extends
		JczqBfBqcZjqHHChooseAdapter {

	/**
	 * Used twice: once to build the window in the constructor, and again on every onChooseResult
	 * call as the anchor for show.
	 */
	private View anchorView;

	/**
	 * Created once in the constructor and shared by all rows, so showing it for one match reuses
	 * the same instance.
	 */
	private JczqHhGgSelectResultWindow resultWindow;
	/**
	 * Decides whether another pick may be added (onCheckMax) and is told after every tap on a cell
	 * (onConfirmSelectResult).
	 */
	JczqBaseSelectResultWindow.SelectPopResultListener selectResultListener;

	/**
	 * Slot numbers into the three-element selection arrays; the same order is used for the odds
	 * arrays, so slot 0 pairs with spf_sp[0] below.
	 */
	private final int hostIndex = 0;
	private final int pingIndex = 1;
	private final int guestIndex = 2;

	public JczqHhChoosetAdapter(Context context,
								ArrayList<JczqMatch> matchsLeagueFiltered,
								FloatExpandableListView listView, String playType,
								View anchorView,
								JczqBaseSelectResultWindow.SelectPopResultListener selectResultListener) {
		super(context, matchsLeagueFiltered, listView, playType);
		this.anchorView = anchorView;
		this.selectResultListener = selectResultListener;
		resultWindow = new JczqHhGgSelectResultWindow(context,anchorView);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Final so the click listeners made further down capture this bind's match; because new
		// listeners are set on every bind, a recycled row never acts on the match it showed
		// before.
		final JczqSchema schema = (JczqSchema) getChild(groupPosition,
				childPosition);

		final JczqHhChooseChildHolder childHolder;
		// The footer is inflated and its views looked up only for a new row; recycled rows reuse
		// the cached holder.
		if (convertView == null) {
			childHolder = new JczqHhChooseChildHolder();
			View view = LayoutInflater.from(context).inflate(
					R.layout.l_jczq_choose_parent_item_row, null);

			getCommonChildView(view, childHolder);
			childHolder.tvHHRq.setVisibility(View.VISIBLE);
			
			View footerView = LayoutInflater.from(context).inflate(
					R.layout.l_jczq_hh_choose_item_footer, null);
			childHolder.spfHostParent = (LinearLayout) footerView
					.findViewById(R.id.spf_host_parent);// 主赢
			childHolder.spfPingParent = (LinearLayout) footerView
					.findViewById(R.id.spf_ping_parent);// 平赢
			childHolder.spfGuestParent = (LinearLayout) footerView
					.findViewById(R.id.spf_guest_parent);// 客赢

			childHolder.spfHostLable = (TextView) footerView
					.findViewById(R.id.spf_host_lable);// 主胜
			childHolder.spfPingLable = (TextView) footerView
					.findViewById(R.id.spf_ping_lable);// 平
			childHolder.spfGuestLable = (TextView) footerView
					.findViewById(R.id.spf_guest_lable);// 客胜

			childHolder.spfHostSp = (TextView) footerView
					.findViewById(R.id.spf_host_sp);// 主赔率
			childHolder.spfPingSp = (TextView) footerView
					.findViewById(R.id.spf_ping_sp);// 平赔率
			childHolder.spfGuestSp = (TextView) footerView
					.findViewById(R.id.spf_guest_sp);// 客赔率

			childHolder.rqspfHostParent = (LinearLayout) footerView
					.findViewById(R.id.rqspf_host_parent);// 主赢
			childHolder.rqspfPingParent = (LinearLayout) footerView
					.findViewById(R.id.rqspf_ping_parent);// 平赢
			childHolder.rqspfGuestParent = (LinearLayout) footerView
					.findViewById(R.id.rqspf_guest_parent);// 客赢

			childHolder.rqspfHostLable = (TextView) footerView
					.findViewById(R.id.rqspf_host_lable);// 主胜
			childHolder.rqspfPingLable = (TextView) footerView
					.findViewById(R.id.rqspf_ping_lable);// 平
			childHolder.rqspfGuestLable = (TextView) footerView
					.findViewById(R.id.rqspf_guest_lable);// 客胜

			childHolder.rqspfHostSp = (TextView) footerView
					.findViewById(R.id.rqspf_host_sp);// 主赔率
			childHolder.rqspfPingSp = (TextView) footerView
					.findViewById(R.id.rqspf_ping_sp);// 平赔率
			childHolder.rqspfGuestSp = (TextView) footerView
					.findViewById(R.id.rqspf_guest_sp);// 客赔率

			childHolder.llOtherSelect = (LinearLayout) footerView
					.findViewById(R.id.ll_other_select);
			childHolder.tvOtherTitle = (TextView) footerView
					.findViewById(R.id.tv_other_title);
			childHolder.tvOtherResult = (TextView) footerView
					.findViewById(R.id.tv_other_result);

			childHolder.rqspfRq = (TextView) footerView
					.findViewById(R.id.rqspf_rq);// 让球数

			childHolder.spfStopSale = (TextView) footerView
					.findViewById(R.id.spf_stop_sale);
			childHolder.rqspfStopSale = (TextView) footerView
					.findViewById(R.id.rqspf_stop_sale);
			
			childHolder.llSpfSelectItem = (LinearLayout)footerView.findViewById(R.id.ll_spf_select_item);
			childHolder.llRqspfSelectItem = (LinearLayout)footerView.findViewById(R.id.ll_rqspf_select_item);
			
			// The footer goes into the holder's extraLayout, which must already be set when
			// getCommonChildView returns.
			childHolder.extraLayout.addView(footerView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// The holder is tagged so the else branch below can recover it without repeating the
			// lookups.
			view.setTag(childHolder);
			convertView = view;
		} else {
			childHolder = (JczqHhChooseChildHolder) convertView.getTag();
		}

		bindDataCommonChildView(childHolder, schema);
		
		childHolder.betBiLiLL.setVisibility(View.VISIBLE);
		// Unlike the holder fields, these views are looked up on every bind.
		LinearLayout rqspfLL =(LinearLayout)convertView.findViewById(R.id.rqspf_bet_bi_parent_ll);
		rqspfLL.setVisibility(View.VISIBLE);
		View rqspfView = convertView.findViewById(R.id.rqspf_bet_bi_ll);
		rqspfView.setVisibility(View.VISIBLE);
		TextView rqspfHostTV = (TextView)convertView.findViewById(R.id.rqspf_bet_win_tv);
		TextView rqspfPingTV = (TextView)convertView.findViewById(R.id.rqspf_bet_ping_tv);
		TextView rqspfGuestTV = (TextView)convertView.findViewById(R.id.rqspf_bet_fu_tv);
		rqspfHostTV.setText(schema.rqspf_bet_win_bl);
		rqspfPingTV.setText(schema.rqspf_bet_ping_bl);
		rqspfGuestTV.setText(schema.rqspf_bet_fu_bl);
		
		TextView spfHostTV = (TextView)convertView.findViewById(R.id.spfBetWin);
		TextView spfPingTV = (TextView)convertView.findViewById(R.id.spfBetPing);
		TextView spfGuestTV = (TextView)convertView.findViewById(R.id.spfBetFu);
		spfHostTV.setText(schema.spf_bet_win_bl);
		spfPingTV.setText(schema.spf_bet_ping_bl);
		spfGuestTV.setText(schema.spf_bet_fu_bl);
		
		setClickListenerCommonChildView(childHolder, schema, groupPosition);

		// The varargs order is title, result text, container, which is the order onDisplaySelect
		// reads params[0..2].
		onDisplaySelect(schema, childHolder.tvOtherTitle,
				childHolder.tvOtherResult, childHolder.llOtherSelect);

		// 初始化选中状态
		setSelectItemSelected(schema.spf_selectedResult[hostIndex],
				childHolder.spfHostParent, childHolder.spfHostLable,
				childHolder.spfHostSp);
		// All six cells are redrawn from their flags, unselected ones included, so a recycled row
		// cannot keep the previous match's highlight.
		setSelectItemSelected(schema.spf_selectedResult[pingIndex],
				childHolder.spfPingParent, childHolder.spfPingLable,
				childHolder.spfPingSp);
		setSelectItemSelected(schema.spf_selectedResult[guestIndex],
				childHolder.spfGuestParent, childHolder.spfGuestLable,
				childHolder.spfGuestSp);

		setSelectItemSelected(schema.rqspf_selectedResult[hostIndex],
				childHolder.rqspfHostParent, childHolder.rqspfHostLable,
				childHolder.rqspfHostSp);
		setSelectItemSelected(schema.rqspf_selectedResult[pingIndex],
				childHolder.rqspfPingParent, childHolder.rqspfPingLable,
				childHolder.rqspfPingSp);
		setSelectItemSelected(schema.rqspf_selectedResult[guestIndex],
				childHolder.rqspfGuestParent, childHolder.rqspfGuestLable,
				childHolder.rqspfGuestSp);
		
		// Odds are written only when the sale state is "1"; in any other state updateSaleState
		// below hides llSpfSelectItem and shows the stop-sale label instead.
		if(schema.spf_sale.equals("1")){
			childHolder.spfHostSp.setText(schema.spf_sp[0]);
			childHolder.spfPingSp.setText(schema.spf_sp[1]);
			childHolder.spfGuestSp.setText(schema.spf_sp[2]);
		}
		
		if(schema.rqspf_sale.equals("1")){
			childHolder.rqspfHostSp.setText(schema.rqspf_sp[0]);
			childHolder.rqspfPingSp.setText(schema.rqspf_sp[1]);
			childHolder.rqspfGuestSp.setText(schema.rqspf_sp[2]);
		}
		
		// Runs after the odds are set, so the visibility of the select row and of the stop-sale
		// label always follows the latest sale state.
		updateSaleState(schema.spf_sale, childHolder.llSpfSelectItem, childHolder.spfStopSale);
		updateSaleState(schema.rqspf_sale, childHolder.llRqspfSelectItem, childHolder.rqspfStopSale);
		
		JcTools.showHHRq(schema.rqspf_rq, childHolder.rqspfRq, context);

		// Opens the shared window for the options that are not in the footer.
		childHolder.llOtherSelect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onChooseResult(schema);
			}
		});

		// This is the toggle used by all six cells. A selected cell is cleared without asking the
		// listener. An unselected cell is set only if onCheckMax(play_id) returns true; otherwise
		// a toast is shown. For example, if onCheckMax returns false, the flag stays false and the
		// cell stays grey.
		childHolder.spfHostParent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean[] spf_selectedResult = schema.spf_selectedResult;
				if(spf_selectedResult[hostIndex]){
					spf_selectedResult[hostIndex] = false;
					setSelectItemSelected(spf_selectedResult[hostIndex],
							childHolder.spfHostParent, childHolder.spfHostLable,
							childHolder.spfHostSp);
				}else{
					boolean canCheckMax = selectResultListener.onCheckMax(schema.play_id);
					if (canCheckMax) {
						setSelectItemSelected(true,
								childHolder.spfHostParent, childHolder.spfHostLable,
								childHolder.spfHostSp);
						spf_selectedResult[hostIndex] = true;
					}else{
						Tools.showToast(context, context.getString(R.string.select_match_max));
					}
				}
				// Called on every tap, including rejected ones, so the listener may receive a
				// schema whose flags did not change.
				selectResultListener.onConfirmSelectResult(schema);
			}
		});

		// Same toggle as the host cell, on pingIndex.
		childHolder.spfPingParent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean[] spf_selectedResult = schema.spf_selectedResult;
				if(spf_selectedResult[pingIndex]){
					spf_selectedResult[pingIndex] = false;
					setSelectItemSelected(spf_selectedResult[pingIndex],
							childHolder.spfPingParent, childHolder.spfPingLable,
							childHolder.spfPingSp);
				}else{
					boolean canCheckMax = selectResultListener.onCheckMax(schema.play_id);
					if (canCheckMax) {
						setSelectItemSelected(true,
								childHolder.spfPingParent, childHolder.spfPingLable,
								childHolder.spfPingSp);
						spf_selectedResult[pingIndex] = true;
					}else{
						Tools.showToast(context, context.getString(R.string.select_match_max));
					}
				}
				selectResultListener.onConfirmSelectResult(schema);
			}
		});

		// Same toggle as the host cell, on guestIndex.
		childHolder.spfGuestParent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean[] spf_selectedResult = schema.spf_selectedResult;
				if(spf_selectedResult[guestIndex]){
					spf_selectedResult[guestIndex] = false;
					setSelectItemSelected(spf_selectedResult[guestIndex],
							childHolder.spfGuestParent, childHolder.spfGuestLable,
							childHolder.spfGuestSp);
				}else{
					boolean canCheckMax = selectResultListener.onCheckMax(schema.play_id);
					if (canCheckMax) {
						setSelectItemSelected(true,
								childHolder.spfGuestParent, childHolder.spfGuestLable,
								childHolder.spfGuestSp);
						spf_selectedResult[guestIndex] = true;
					}else{
						Tools.showToast(context, context.getString(R.string.select_match_max));
					}
				}
				selectResultListener.onConfirmSelectResult(schema);
			}
		});

		// The three rqspf cells repeat the toggle on rqspf_selectedResult; onCheckMax receives the
		// same play_id as for the spf row.
		childHolder.rqspfHostParent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean[] rqspf_selectedResult = schema.rqspf_selectedResult;
				if(rqspf_selectedResult[hostIndex]){
					rqspf_selectedResult[hostIndex] = false;
					setSelectItemSelected(rqspf_selectedResult[hostIndex],
							childHolder.rqspfHostParent, childHolder.rqspfHostLable,
							childHolder.rqspfHostSp);
				}else{
					boolean canCheckMax = selectResultListener.onCheckMax(schema.play_id);
					if (canCheckMax) {
						setSelectItemSelected(true,
								childHolder.rqspfHostParent, childHolder.rqspfHostLable,
								childHolder.rqspfHostSp);
						rqspf_selectedResult[hostIndex] = true;
					}else{
						Tools.showToast(context, context.getString(R.string.select_match_max));
					}
				}
				selectResultListener.onConfirmSelectResult(schema);
			}
		});

		// Same toggle as the rqspf host cell, on pingIndex.
		childHolder.rqspfPingParent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean[] rqspf_selectedResult = schema.rqspf_selectedResult;
				if(rqspf_selectedResult[pingIndex]){
					rqspf_selectedResult[pingIndex] = false;
					setSelectItemSelected(rqspf_selectedResult[pingIndex],
							childHolder.rqspfPingParent, childHolder.rqspfPingLable,
							childHolder.rqspfPingSp);
				}else{
					boolean canCheckMax = selectResultListener.onCheckMax(schema.play_id);
					if (canCheckMax) {
						setSelectItemSelected(true,
								childHolder.rqspfPingParent, childHolder.rqspfPingLable,
								childHolder.rqspfPingSp);
						rqspf_selectedResult[pingIndex] = true;
					}else{
						Tools.showToast(context, context.getString(R.string.select_match_max));
					}
				}
				selectResultListener.onConfirmSelectResult(schema);
			}
		});

		// Same toggle as the rqspf host cell, on guestIndex.
		childHolder.rqspfGuestParent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean[] rqspf_selectedResult = schema.rqspf_selectedResult;
				if(rqspf_selectedResult[guestIndex]){
					rqspf_selectedResult[guestIndex] = false;
					setSelectItemSelected(rqspf_selectedResult[guestIndex],
							childHolder.rqspfGuestParent, childHolder.rqspfGuestLable,
							childHolder.rqspfGuestSp);
				}else{
					boolean canCheckMax = selectResultListener.onCheckMax(schema.play_id);
					if (canCheckMax) {
						setSelectItemSelected(true,
								childHolder.rqspfGuestParent, childHolder.rqspfGuestLable,
								childHolder.rqspfGuestSp);
						rqspf_selectedResult[guestIndex] = true;
					}else{
						Tools.showToast(context, context.getString(R.string.select_match_max));
					}
				}
				selectResultListener.onConfirmSelectResult(schema);
			}
		});

		return convertView;
	}
	
	/**
	 * Only the exact string "1" counts as on sale and shows the select row; any other value, such
	 * as "0", hides the row and shows the stop-sale label.
	 */
	private static void updateSaleState(String saleState,LinearLayout selectItem,TextView stopSaleTv){
		if(saleState.equals("1")){
			selectItem.setVisibility(View.VISIBLE);
			stopSaleTv.setVisibility(View.GONE);
		}else{
			selectItem.setVisibility(View.GONE);
			stopSaleTv.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onChooseResult(JczqSchema schema) {
		// Passes the current anchor and listener each time, so the shared window reports back to
		// the same listener the cells use.
		resultWindow.show(schema, anchorView, selectResultListener);
	}

	/**
	 * Both views are cast to TextView, so callers must pass TextViews in these positions.
	 */
	private static void setLabelTexts(String titleText, String selectedText,
			View titleView, View resultView) {
		((TextView) titleView).setText(titleText);
		((TextView) resultView).setText(selectedText);
	}

	@Override
	protected void onDisplaySelect(JczqSchema schema, View... params) {
		// Adds up the picks in all five arrays, including the three this row does not edit
		// directly. For example, 2 bf picks plus 1 spf pick gives 3, which is formatted into the
		// "selected" result string.
		int spfSelected = JcTools.getSelectedItems(schema.bf_selectedResult)
				+ JcTools.getSelectedItems(schema.bqspf_selectedResult)
				+ JcTools.getSelectedItems(schema.spf_selectedResult)
				+ JcTools.getSelectedItems(schema.rqspf_selectedResult)
				+ JcTools.getSelectedItems(schema.zjq_selectedResult);
		if (spfSelected > 0) {
			setLabelTexts(
					context
							.getString(R.string.jczq_select_options_title_selected),
					context.getString(
							R.string.jczq_select_options_result_selected,
							spfSelected), params[0], params[1]);
			((LinearLayout) params[2]).setBackgroundColor(context
					.getResources().getColor(R.color.jczq_select_result_bg));
		} else {
			// With no picks, the "no select" texts are shown and resource 0 removes any highlight
			// the container had.
			setLabelTexts(
					context
							.getString(R.string.jczq_select_options_title_no_select),
					context
							.getString(R.string.jczq_select_options_result_no_select),
					params[0], params[1]);
			((LinearLayout) params[2]).setBackgroundResource(0);
		}
	}
	
	/**
	 * Both branches set the background and both text colours, so calling this fully overwrites any
	 * look left on a recycled cell.
	 */
	protected void setSelectItemSelected(boolean isSelected,
			LinearLayout parent, TextView lable, TextView sp) {
		if (isSelected) {
			parent.setBackgroundResource(R.drawable.jjc_select_item_bg);
			lable.setTextColor(Color.WHITE);
			sp.setTextColor(Color.WHITE);
		} else {
			parent.setBackgroundResource(0);
			lable.setTextColor(context.getResources().getColor(R.color.m11));
			sp.setTextColor(context.getResources().getColor(R.color.m11));
		}
	}

}
