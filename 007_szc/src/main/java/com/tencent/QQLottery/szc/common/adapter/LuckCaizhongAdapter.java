/*
 * Adapter for a list of strings with one preset selected row. Each row shows its text; the row at
 * selectedIndex gets the selected background color and indicator drawable, and the other rows get
 * white and the unselected drawable.
 */
package com.tencent.QQLottery.szc.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tencent.QQLottery.szc.R;

public class LuckCaizhongAdapter extends ArrayAdapter<String>{ //ArrayAdapter时实现Filterable接口的，所以具有支持搜索功能
	
	private Context context;
	private String[] items;
	private LayoutInflater inflater;
	/**
	 * Fixed at construction and has no setter, so changing the selection needs a new adapter.
	 */
	private int selectedIndex = 0;
	
	public LuckCaizhongAdapter(Context context, String[] resource ,int selectedIndex) {
		super(context, R.layout.luck_caizhong_item, resource);
		inflater = LayoutInflater.from(context);
		this.items = resource;
		this.selectedIndex = selectedIndex;
		this.context = context;
	}

	/**
	 * Counts from the array given to the constructor rather than from ArrayAdapter's internal
	 * list.
	 */
	public int getCount() {
		return this.items.length;
	}
	
	public String getItem(int pos) {
		return items[pos];
	}
	
	public long getItemId(int pos) {
		return pos;
	}
	
	public View getView(int pos, View convertView, ViewGroup parent){
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.luck_caizhong_item, null);
			holder.textView = (TextView) convertView.findViewById(R.id.caizhong_item);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.textView.setText(items[pos]);
		
		//选中颜色
		if(pos == this.selectedIndex){
			convertView.setBackgroundColor(context.getResources().getColor(R.color.caizhong_item_selected));
			convertView.findViewById(R.id.caizhong_selected).setBackgroundResource(R.drawable.caizhong_selected);
		}else {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
			convertView.findViewById(R.id.caizhong_selected).setBackgroundResource(R.drawable.caizhong_unselected);
		}
		
		return convertView;
	}

	private class ViewHolder{
		TextView textView;
	}
	
}
