package com.tencent.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tencent.other.R;
import com.tencent.other.common.model.MyFeedBackBean;

import java.util.List;

/**
 * Adapter for the user's feedback list. items is the same list handed to ArrayAdapter, so addItem
 * changes what the adapter reports; callers must call notifyDataSetChanged afterwards.
 */
public class FeedBackAdapter extends ArrayAdapter<MyFeedBackBean>{
	public List<MyFeedBackBean> items ;
	private LayoutInflater inflater;
	Context context;
	public FeedBackAdapter(Context context ,List<MyFeedBackBean> items){
		super(context,R.layout.activity_my_feedback_item,items);
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FeedBackAdapter$ViewHolder holder = null;
		// Inflate and look up views only for a new row; recycled rows reuse the holder stored in
		// their tag.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.activity_my_feedback_item, null);
			holder = new FeedBackAdapter$ViewHolder(this);
			holder.timeText = (TextView)convertView.findViewById(R.id.feedback_item_time_tv);
			holder.contentText = (TextView)convertView.findViewById(R.id.feedback_item_content_tv);
			holder.statusText = (TextView)convertView.findViewById(R.id.feedback_item_status_tv);
	    	convertView.setTag(holder);
		}else{
			holder = (FeedBackAdapter$ViewHolder)convertView.getTag();
		}
		final MyFeedBackBean bean = items.get(position);
		holder.timeText.setText(items.get(position).time);
		holder.contentText.setText(bean.con);
		// Only result 1 counts as replied; any other value shows the in-progress text and gray
		// color.
		if(bean.result == 1){//已回复
			holder.statusText.setText(context.getString(R.string.feedback_title_reply_str));
			holder.statusText.setTextColor(context.getResources().getColor(R.color.icon_red));
		}else{//正在处理中
			holder.statusText.setText(context.getString(R.string.feedback_title_noreply_str));
			holder.statusText.setTextColor(context.getResources().getColor(R.color.common_text_gray));
		}
		
		// Set on every bind, so a recycled row opens its current entry, not the one it showed
		// before.
		convertView.setOnClickListener(new FeedBackAdapter$1(this, bean));
		return convertView;
	}
	 
	 /**
	  * Appends without deduplication or refresh.
	  */
	 public void addItem(List<MyFeedBackBean> list){
		 items.addAll(list);
	 }
}
