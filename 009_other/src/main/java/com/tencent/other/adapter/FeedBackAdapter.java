/*
 * Binds a list of feedback beans to rows that show time, content and a reply status, and opens a
 * detail page when a row is tapped. getView reuses recycled rows through a ViewHolder kept as the
 * view tag, then attaches a fresh ItemClickListener holding that row's bean. The listener wraps
 * the bean's JSON string under the key "myfeedback" and passes it to CPJCFactory's JumpTo with a
 * fixed module id.
 */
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
import android.text.TextUtils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.util.L;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackAdapter extends ArrayAdapter<MyFeedBackBean>{
	/**
	 * The same list is handed to the ArrayAdapter superclass, so rows appended here are the rows
	 * the adapter counts and shows.
	 */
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
		ViewHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.activity_my_feedback_item, null);
			holder = new ViewHolder(this);
			holder.timeText = (TextView)convertView.findViewById(R.id.feedback_item_time_tv);
			holder.contentText = (TextView)convertView.findViewById(R.id.feedback_item_content_tv);
			holder.statusText = (TextView)convertView.findViewById(R.id.feedback_item_status_tv);
	    	convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		final MyFeedBackBean bean = items.get(position);
		holder.timeText.setText(items.get(position).time);
		holder.contentText.setText(bean.con);
		// Only result 1 gets the replied text in red; every other value, including 0 or an unset
		// field, gets the pending text in gray.
		if(bean.result == 1){//已回复
			holder.statusText.setText(context.getString(R.string.feedback_title_reply_str));
			holder.statusText.setTextColor(context.getResources().getColor(R.color.icon_red));
		}else{//正在处理中
			holder.statusText.setText(context.getString(R.string.feedback_title_noreply_str));
			holder.statusText.setTextColor(context.getResources().getColor(R.color.common_text_gray));
		}
		
		// Set on every bind rather than only at inflation, so a recycled row opens the bean it now
		// shows and not the one it showed before.
		convertView.setOnClickListener(new ItemClickListener(this, bean));
		return convertView;
	}
	 
	 /**
	  * Appends to the shared list only; the list view redraws after a notifyDataSetChanged call.
	  */
	 public void addItem(List<MyFeedBackBean> list){
		 items.addAll(list);
	 }

	static class ItemClickListener
		  implements View.OnClickListener
		{
		  final FeedBackAdapter adapter;
		  final MyFeedBackBean bean;

		  ItemClickListener(FeedBackAdapter adapter, MyFeedBackBean bean)
		  {
		    this.adapter = adapter;
		    this.bean = bean;
		  }

		  @Override
		  public void onClick(View v)
		  {
		    // 打开详细反馈
		    String moduleId = "FeedBackAdapter_MyFeedBackDetails";
		    String para1 = bean.toJsonString();
		    JSONObject paraJson = new JSONObject();
		    String paraString = "";
		    // If put fails, paraString stays empty and the empty check below logs the error
		    // instead of opening the detail page.
		    try {
		      paraJson.put("myfeedback", para1);
		      paraString = paraJson.toString();
		    } catch (JSONException e) {
		    }

		    if (TextUtils.isEmpty(paraString)) {
		      L.d("FeedBackAdapter_", "参数错误");
		    } else {
		      CPJCFactory.getInstance().JumpTo(adapter.context, moduleId, paraString);
		    }
		  }
		}

	static class ViewHolder
	  {
	    TextView  timeText;
	    TextView  contentText;
	    TextView  statusText;
	    final FeedBackAdapter adapter;

	    ViewHolder(FeedBackAdapter adapter)
	    {
	      this.adapter = adapter;
	    }
	  }
}
