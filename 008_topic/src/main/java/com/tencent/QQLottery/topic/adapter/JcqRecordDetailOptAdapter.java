/*
 * Shows the bet options of one JcqRecordDetailBean as rows, each with the option, its description
 * and its odds. A check icon marks the option equal to drawContent. The option equal to
 * selectOption, ignoring case, gets the selected background and red text, and the others get the
 * unselected background and gray text. The adapter reads the bean's betOptionList directly, so the
 * rows follow that list as it stands when the list view asks for them.
 */
package com.tencent.QQLottery.topic.adapter;

import com.tencent.QQLottery.topic.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.QQLottery.topic.model.JcqRecordDetailBean;
import com.tencent.QQLottery.topic.model.JcqRecordDetailBean.BetOption;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;

public class JcqRecordDetailOptAdapter extends BaseAdapter {

	private Context context;
	private JcqRecordDetailBean recordDetail = new JcqRecordDetailBean();
	/**
	 * Starts empty so that getCount returns 0 when the constructor gets a null detail; otherwise
	 * it is replaced by the bean's own betOptionList, not a copy.
	 */
	private ArrayList<JcqRecordDetailBean.BetOption> betOptions = new ArrayList<JcqRecordDetailBean.BetOption>();

	public JcqRecordDetailOptAdapter(Context context, JcqRecordDetailBean detail) {
		this.context = context;
		this.recordDetail = detail;
		if (recordDetail != null) {
			this.betOptions = recordDetail.betOptionList;
		}
	}

	@Override
	public int getCount() {
		return betOptions.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end give null, and getView checks for null before binding.
		return position < getCount() ? betOptions.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;
		if (view == null) {
			view = PluginUtils.inflateViewFromRes(context, R.layout.jcq_record_detail_option_cell);
			holder = new ViewHolder(this);
			holder.optionText = (TextView) view.findViewById(R.id.option);
			holder.descText = (TextView) view.findViewById(R.id.desc);
			holder.oddsText = (TextView) view.findViewById(R.id.odds);
			holder.checkIcon = (ImageView) view.findViewById(R.id.check_icon);
			holder.container = (RelativeLayout) view.findViewById(R.id.option_container);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		JcqRecordDetailBean.BetOption option = (JcqRecordDetailBean.BetOption) getItem(position);
		if (option != null) {
			// Any exception in this block, such as one from a null drawContent or selectOption,
			// stops binding this row with nothing logged, and the row is still returned.
			try {
				// For an option "A", the first text reads "A." and the odds text gets a fixed
				// prefix before the number.
				holder.optionText.setText(option.option + ".");
				holder.descText.setText(option.desc);
				holder.oddsText.setText("赔率" + option.odds);

				// drawContent is compared case-sensitively, while selectOption below ignores case,
				// so "a" against an option "A" counts as selected but not as drawn.
				if (recordDetail.drawContent.equals(option.option)) {
					holder.checkIcon.setVisibility(View.VISIBLE);
				} else {
					holder.checkIcon.setVisibility(View.INVISIBLE);
				}
				
				// Padding is read before the background changes and restored afterwards, because
				// setBackgroundDrawable applies the drawable's own padding and would otherwise
				// replace the layout's padding.
				int top = holder.container.getPaddingTop();
				int bottom = holder.container.getPaddingBottom();
				int left = holder.container.getPaddingLeft();
				int right = holder.container.getPaddingRight();
				if (recordDetail.selectOption.equalsIgnoreCase(option.option)) {// 选中
					// Both branches set the background and all three text colors, so a recycled
					// row never keeps the previous row's highlight.
					holder.container.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.option_select_bg));
					holder.optionText.setTextColor(context.getResources().getColor(R.color.theme_red));
					holder.descText.setTextColor(context.getResources().getColor(R.color.theme_red));
					holder.oddsText.setTextColor(context.getResources().getColor(R.color.theme_red));
				} else {// 未被选中
					holder.container.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.option_unselect_bg));
					holder.optionText.setTextColor(context.getResources().getColor(R.color.theme_gray));
					holder.descText.setTextColor(context.getResources().getColor(R.color.theme_gray));
					holder.oddsText.setTextColor(context.getResources().getColor(R.color.theme_gray));
				}
				
				holder.container.setPadding(left, top, right, bottom);
				
			} catch (Exception e) {

			}
		}

		return view;
	}

	public static class ViewHolder {
		final JcqRecordDetailOptAdapter owner;
		TextView optionText;
		TextView descText;
		TextView oddsText;
		ImageView checkIcon;
		RelativeLayout container;

		public ViewHolder(JcqRecordDetailOptAdapter owner) {
			this.owner = owner;
		}
	}
}
