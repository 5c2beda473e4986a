/*
 * Binds a list of guess records to rows that show the play name, both teams, the draw state and
 * the creation time. Rows are recycled through ViewHolder. The list passed in is the one
 * ArrayAdapter displays, so addItem and removeAllItem change the shown data in place.
 */
package com.tencent.QQLottery.topic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tencent.QQLottery.model.GunQiuRecordDetailBean;
import com.tencent.QQLottery.topic.R;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.List;

/**
 * 竞猜记录 列表适配器
 */
public class GunQiuRecordListAdapter extends ArrayAdapter<GunQiuRecordDetailBean>{
	
	private Context context;
	private LayoutInflater inflater;
	private List<GunQiuRecordDetailBean> records;
	
	public GunQiuRecordListAdapter(Context context,List<GunQiuRecordDetailBean> records){
		// The same list is passed to the superclass and kept in records, so getCount and getView
		// read one shared list.
		super(context,R.layout.gunqiu_record_list_item_view,records);
		this.inflater  = LayoutInflater.from(context);
		this.records = records;
		this.context = context;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = inflater.inflate(R.layout.gunqiu_record_list_item_view, null);
			holder.playNameText = (TextView) convertView.findViewById(R.id.tvGqRecordPlayName);
			holder.guestTeamText = (TextView) convertView.findViewById(R.id.tvGqRecordListGuestTeam);
			holder.homeTeamText = (TextView) convertView.findViewById(R.id.tvGqRecordListHomeTeam);
			holder.stateText = (TextView) convertView.findViewById(R.id.tvGqRecordStatus);
			holder.createTimeText = (TextView) convertView.findViewById(R.id.tvGqRecordCreateTime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final GunQiuRecordDetailBean item=records.get(position);
		
		holder.playNameText.setText(item.playNameCn);
		holder.homeTeamText.setText(item.homeTeamName);
		holder.guestTeamText.setText(item.guestTeamName);
		// drawState "82" or "85" appends "+" and moneyAfterTax to the state text and uses the
		// "right" colour; every other state shows only drawStateCn in the "but" colour.
		holder.stateText.setText(item.drawState.equalsIgnoreCase("82")||item.drawState.equalsIgnoreCase("85")?item.drawStateCn+"+"+item.moneyAfterTax:item.drawStateCn);
		holder.createTimeText.setText(item.createTimeFormat);
		holder.stateText.setTextColor(item.drawState.equalsIgnoreCase("82")||item.drawState.equalsIgnoreCase("85")?PluginUtils.getColorFromRes(context, R.color.gunqiu_color_match_right):PluginUtils.getColorFromRes(context, R.color.gunqiu_color_match_but));
		
		return convertView;
	}
	
	/**
	 * 添加一页数据
	 * @param records
	 */
	public void addItem(List<GunQiuRecordDetailBean> records){
		// Neither this method nor removeAllItem calls notifyDataSetChanged, so the caller has to
		// do so to refresh the list.
		if(this.records!=null)
			this.records.addAll(records);
	}
	
	/**
	 * 移除所有数据
	 */
	public void removeAllItem(){
		if(this.records!=null)
			this.records.clear();
	}
	
	/**
	 * viewholder类
	 */
	static class ViewHolder {
		final GunQiuRecordListAdapter adapter;
		ViewHolder(GunQiuRecordListAdapter adapter) {
			this.adapter = adapter;
		}
		TextView playNameText;
		TextView guestTeamText;
		TextView homeTeamText;
		TextView stateText;
		TextView createTimeText;
		
	}

}
