/*
 * Inflates a title-and-content block that stays hidden until refreshListViewData fills both texts
 * and shows it. An inner BaseAdapter shows a list of strings one per row. It recycles row views
 * through a ViewHolder kept in each row's tag, so findViewById runs only when a row is first
 * inflated.
 */
package com.tencent.other.view;

import com.tencent.other.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class DigitalBetContentView extends LinearLayout {

	private Context context;
	private TextView tvTitle;
	private TextView tvContent;
	private LinearLayout llContent;
	public DigitalBetContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(attrs);
	}
	// 数字彩相关信息
	public DigitalBetContentView(Context context) {
		super(context);
		this.context = context;
		initView(null);
	}
	public void initView(AttributeSet attrs) {
		LayoutInflater.from(this.context).inflate(
				R.layout.digital_bet_content_view, this);
		llContent = (LinearLayout)findViewById(R.id.ll_content);
		tvTitle = (TextView) findViewById(R.id.matchTeam);
		tvContent = (TextView) findViewById(R.id.betResult);
		// The content area starts hidden. refreshListViewData sets text and makes it
		// visible.
		llContent.setVisibility(View.GONE);
	}

	/**
	 * Each call overwrites both texts and makes the block visible, so it can be called again to
	 * replace the shown values.
	 */
	public void refreshListViewData(String title, String content) {
		tvTitle.setText(title);
		tvContent.setText(content);
		llContent.setVisibility(View.VISIBLE);
	}

	class DigitalBetContentAdapter extends BaseAdapter{
		
		private Context context;
		private String title;
		private List<String> items;
		private LayoutInflater inflater;

	    
	    public DigitalBetContentAdapter(Context context, String title,
				List<String> items) {
			super();
			this.context = context;
			this.title = title;
			this.items = items;
			// The inflater is taken once from the context's system service and reused for every
			// row inflated in getView.
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
	        // items must not be null, because the count and every row read from it directly.
	        return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
	        ViewHolder holder;
	        // A row is inflated only when the list offers no recycled view. Its holder is stored
	        // as the tag, so a reused row goes straight to the text view.
	        if (convertView == null) {
	            convertView = inflater.inflate(R.layout.list_item, null);
	            holder = new ViewHolder();
	            holder.text = (TextView) convertView.findViewById(R.id.text);
	            convertView.setTag(holder);
	        } else {
	            holder = (ViewHolder) convertView.getTag();
	        }
	        // Each item is shown through toString, so a null entry in items throws here.
	        holder.text.setText(getItem(position).toString());
	        return convertView; 
		}
	}

	class ViewHolder{
		TextView text;
	}
}
