/*
 * Lists a user's guess records, one row per JcqRecordListItemBean, showing the creation time, the
 * stake, a topic label with its title, and the result state. Rows are reused through a ViewHolder
 * kept as the view tag. The item list is the one held by the JcqRecordListBean given to the
 * constructor. addItems appends to that same list, so paging also grows the bean's list.
 */
package com.tencent.QQLottery.topic.adapter;

import com.tencent.QQLottery.topic.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.QQLottery.topic.model.GuessCircleTheme;
import com.tencent.QQLottery.topic.model.GuessTopicCategory;
import com.tencent.QQLottery.topic.model.JcqRecordListBean;
import com.tencent.QQLottery.topic.model.JcqRecordListBean.JcqRecordListItemBean;
import com.tencent.QQLottery.topic.util.GuessCircleThemeUtils;
import com.tencent.QQLottery.topic.view.GuessCircleToipcView;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class JcqReordListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<JcqRecordListBean.JcqRecordListItemBean> items = new ArrayList<JcqRecordListBean.JcqRecordListItemBean>();

	public JcqReordListAdapter(Context context, JcqRecordListBean data) {
		this.context = context;
		// Takes the bean's list itself, not a copy.
		this.items = data.jcqRecordListItemBeans;
	}

	/**
	 * A null list is ignored, and notifyDataSetChanged is not called here.
	 */
	public void addItems(ArrayList<JcqRecordListBean.JcqRecordListItemBean> items) {
		if (items != null) {
			this.items.addAll(items);
		}
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return position >= items.size() ? null : items.get(position);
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
			view = PluginUtils.inflateViewFromRes(context, R.layout.jcq_record_list_cell);
			holder = new ViewHolder(this);
			holder.timeText = (TextView) view.findViewById(R.id.time);
			holder.betText = (TextView) view.findViewById(R.id.bet);
			holder.stateText = (TextView) view.findViewById(R.id.state);
			holder.topicView = (GuessCircleToipcView) view.findViewById(R.id.topic);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		JcqRecordListBean.JcqRecordListItemBean item = (JcqRecordListBean.JcqRecordListItemBean) getItem(position);

		try {
			// createTime is read as seconds since the epoch and multiplied by 1000 for Date; for
			// example "1500000000" becomes 1500000000000 ms. The pattern shows month, day, hour
			// and minute, with no year. A non-numeric createTime throws inside this try and leaves
			// the previous time text in place.
			SimpleDateFormat formater = new SimpleDateFormat("MM月dd日HH:mm");
			Long longCreateTime = Long.valueOf(item.createTime);
			String createTime = formater.format(new Date(longCreateTime * 1000L));
			holder.timeText.setText(createTime);
		} catch (Exception e) {

		}

		// Only the bet types point and coin produce a text, both built from dealMoney; any other
		// type sets the field to an empty string. For example, point with dealMoney 100 gives
		// "投100积分".
		String bet = "";
		if ("point".equalsIgnoreCase(item.betTypeEn)) {
			bet = "投" + item.dealMoney + "积分";
		} else if ("coin".equalsIgnoreCase(item.betTypeEn)) {
			bet = "投" + item.dealMoney + "金豆";
		}
		holder.betText.setText(bet);

		// Any exception from the category lookup or from theme loading leaves the topic view as it
		// was.
		try {
			// The category from itemType picks the theme's icon and colors. If extInfo exists but
			// has an empty label, the category name is written into the bean, so later binds reuse
			// it. With no extInfo, the category name is passed directly.
			GuessTopicCategory category = GuessTopicCategory.getCategory(item.itemType);
			GuessCircleTheme theme = GuessCircleThemeUtils.loadTheme(context, category);
			if (item.extInfo != null && TextUtils.isEmpty(item.extInfo.label)) {
				item.extInfo.label = category.getCategoryName();
			}
			holder.topicView.setTopicText(theme.topicIconId,
					item.extInfo != null ? item.extInfo.label : category.getCategoryName(), theme.topicLabelTextColor, item.guessTitle,
					theme.topicTitleTextColor);
		} catch (Exception e) {

		}

		// Each known dealState sets both the text and the color; any other state leaves stateText
		// as the recycled row had it.
		if ("wait".equalsIgnoreCase(item.dealState)) {
			holder.stateText.setText("等待开奖");
			holder.stateText.setTextColor(context.getResources().getColor(R.color.theme_gray));
		} else if ("lose".equalsIgnoreCase(item.dealState)) {
			holder.stateText.setText("未中奖");
			holder.stateText.setTextColor(context.getResources().getColor(R.color.color_99a0a6));
		} else if ("win".equalsIgnoreCase(item.dealState)) {
			// A win shows prizeMoney followed by a unit: the point unit comes from R.string.point,
			// and the coin unit is written in the code. Any other bet type gives an empty text but
			// still gets the win color.
			String state = "";
			if ("point".equalsIgnoreCase(item.betTypeEn)) {
				state = "奖" + item.prizeMoney + context.getString(R.string.point);
			} else if ("coin".equalsIgnoreCase(item.betTypeEn)) {
				state = "奖" + item.prizeMoney + "金豆";
			}
			holder.stateText.setText(state);
			holder.stateText.setTextColor(context.getResources().getColor(R.color.color_009ad6));
		}

		return view;
	}

	public static class ViewHolder {
		final JcqReordListAdapter owner;

		TextView timeText;
		TextView betText;
		TextView stateText;
		GuessCircleToipcView topicView;

		public ViewHolder(JcqReordListAdapter owner) {
			this.owner = owner;
		}
	}
}
