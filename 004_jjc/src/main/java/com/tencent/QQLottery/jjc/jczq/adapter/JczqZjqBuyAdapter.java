/*
 * Lists the schemas a user has picked for the total-goals play. Each row shows the host and guest
 * names, with one white label per chosen goal option. Tapping a row opens a shared
 * JczqZjqSelectResultWindow anchored on anchorView, handing it that schema and the caller's
 * listener.
 */
package com.tencent.QQLottery.jjc.jczq.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.ui.base.SportsBuyBaseActivity;
import com.tencent.QQLottery.jjc.jczq.view.JczqBaseSelectResultWindow;
import com.tencent.QQLottery.jjc.jczq.view.JczqZjqSelectResultWindow;
import com.tencent.QQLottery.model.JczqSchema;

import java.util.ArrayList;

public class JczqZjqBuyAdapter extends BaseAdapter {

	private ArrayList<JczqSchema> schemas;
	private LayoutInflater inflater;
	/****
	 * 总进球各选项的文字
	 */
	private String[] resultItems;

	private Context context;
	View anchorView;

	JczqBaseSelectResultWindow.SelectPopResultListener selectPopListener;
	JczqZjqSelectResultWindow selectResultWindow;

	public JczqZjqBuyAdapter(

	Context context, View anchorView,
			JczqBaseSelectResultWindow.SelectPopResultListener selectPopListener,
			ArrayList<JczqSchema> matchs) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// Indexed in step with zjq_selectedResult, so flag i is shown with the text
		// resultItems[i]; the array needs at least as many entries as there are flags.
		this.resultItems = context.getResources().getStringArray(
				R.array.jjc_zjq_result_items_string);
		this.anchorView = anchorView;
		this.selectPopListener = selectPopListener;
		// A single window is obtained at construction and shared by every row's click handler.
		this.selectResultWindow = JczqZjqSelectResultWindow
				.getSelectResultWindow(this.context, this.anchorView);
		// Only the reference is stored, so getCount and getView always read the caller's current
		// list.
		this.schemas = matchs;
	}

	@Override
	public int getCount() {
		return schemas.size();
	}

	@Override
	public Object getItem(int position) {
		return schemas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids change when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResultViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ResultViewHolder();
			convertView = this.inflater.inflate(R.layout.select_result_item,
					null);
			viewHolder.hostTeamNameTV = (TextView) convertView
					.findViewById(R.id.select_host_tv);
			viewHolder.guestTeamNameTV = (TextView) convertView
					.findViewById(R.id.select_guest_tv);
			viewHolder.selectResultLL = (LinearLayout) convertView
					.findViewById(R.id.select_log_ll);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ResultViewHolder) convertView.getTag();
		}

		final JczqSchema schema =schemas.get(position);
		viewHolder.hostTeamNameTV.setText(schema.h_team);
		viewHolder.guestTeamNameTV.setText(schema.v_team);

		// Recycled rows still hold the labels of their previous schema, so the row is cleared
		// before the labels are rebuilt.
		viewHolder.selectResultLL.removeAllViews();
		TextView selectResultTV;
		boolean[] selectedResult = schema.zjq_selectedResult;
		// Only the true flags produce labels; for example, flags true at indexes 1 and 3 add the
		// labels resultItems[1] and resultItems[3] in that order.
		for (int i = 0, length = selectedResult.length; i < length; i++) {
			if (selectedResult[i]) {
				String selectResult = resultItems[i];
				selectResultTV = SportsBuyBaseActivity
						.getResultItemTv(this.context);
				selectResultTV.setText(selectResult);
				selectResultTV.setTextColor(Color.WHITE);
				viewHolder.selectResultLL.addView(selectResultTV);
			}
		}

		//注册事件
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectResultWindow.show(schema, anchorView,
						selectPopListener);
			}

		});
		convertView.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});

		return convertView;

	}

	final class ResultViewHolder {
		public TextView hostTeamNameTV;
		public TextView guestTeamNameTV;
		public LinearLayout selectResultLL;
	}

}
