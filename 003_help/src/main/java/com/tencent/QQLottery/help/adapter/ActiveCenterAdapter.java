/*
 * Binds activity entries to list rows. getView inflates a row layout only when no recycled view is
 * offered, caches the row's child views in an ActiveCenterViewHolder stored as the view tag, then
 * sets the title, time, image and state styling for the position. Images come from a separate
 * ImageView list that is read at the same position, with a default drawable when that list is too
 * short or holds null there. The items list is the same object handed to the ArrayAdapter
 * superclass, so addItems changes what both of them read.
 */
package com.tencent.QQLottery.help.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.help.R;
import com.tencent.QQLottery.help.model.ActiveCenterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表的适配器
 */
public final class ActiveCenterAdapter extends ArrayAdapter {
	
    private LayoutInflater inflater;
    private List<ActiveCenterItem> items;
    /**
     * Overwritten on every getView call and read only within that call.
     */
    private String currentState;
    private Resources resources;
    /**
     * Pixel size forced onto every row image; together with imageHeight it is fixed at
     * construction.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Parallel to items by index: entry N supplies the drawable for row N, and may be null or
     * missing.
     */
    private ArrayList<ImageView> images;

    public ActiveCenterAdapter(Context context, List<ActiveCenterItem> activitys, ArrayList<ImageView> images, int width, int height) {
        super(context, R.layout.activity_center_listrow, activitys);
        inflater = LayoutInflater.from(context);
        items = activitys;
        resources = context.getApplicationContext().getResources();
        this.images = images;
        this.imageWidth = width;
        this.imageHeight = height;
    }
    
    /**
     * Returns the typed ActiveCenterItem from items, the same as getItemAt.
     */
    @Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActiveCenterViewHolder holder;
       
       // A null convertView means the list has no recycled row, so the views are built and their
       // lookups are cached once.
       if( convertView == null) {
            holder = new ActiveCenterViewHolder(this);
            // With a null parent, the layout params on the XML root are not applied to the row.
            convertView = inflater.inflate(R.layout.activity_center_listrow, null);
            holder.titleView = (TextView)convertView.findViewById(R.id.tv_activity_title);
            holder.timeView = (TextView)convertView.findViewById(R.id.tv_activity_time);
            holder.imageView = (ImageView)convertView.findViewById(R.id.iv_activity_img);
            holder.endLayout = (LinearLayout)convertView.findViewById(R.id.ll_end);
            holder.togoLayout = (LinearLayout)convertView.findViewById(R.id.ll_togo);
            // The tag is what lets the else branch recover the cached views when the row is
            // recycled.
            convertView.setTag(holder);
        } else {
            holder = (ActiveCenterViewHolder) convertView.getTag();
        }
        
       //标题
        holder.titleView.setText(items.get(position).title);
        //时间
        holder.timeView.setText(items.get(position).time);
        // Size and scale are set on every bind. The LinearLayout params type must match the
        // image's parent in the row layout.
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        holder.imageView.setLayoutParams(lp);
        
        //活动图片
        if(images != null && images.size() > position && images.get(position) != null){
        	holder.imageView.setImageDrawable(images.get(position).getDrawable());
        }else {
        	holder.imageView.setImageDrawable(resources.getDrawable(R.drawable.img_active_def));
        }
        
      //活动的状态
        currentState = items.get(position).state;
        // State "0" shows the togo marker, "1" hides both markers, and any other value, including
        // the "" that the parser gives for a missing field, shows the end marker with light text.
        // Every branch sets both visibilities and both colors because a recycled row keeps
        // whatever the previous position set.
        if(currentState.equalsIgnoreCase("0")){
        	holder.endLayout.setVisibility(LinearLayout.GONE);
        	holder.togoLayout.setVisibility(LinearLayout.VISIBLE);
			holder.titleView.setTextColor(resources.getColor(R.color.txt_deep));
			holder.timeView.setTextColor(resources.getColor(R.color.txt_middle));
			
        }else if(currentState.equalsIgnoreCase("1")){
        	holder.endLayout.setVisibility(LinearLayout.GONE);
        	holder.togoLayout.setVisibility(LinearLayout.GONE);
			holder.titleView.setTextColor(resources.getColor(R.color.txt_deep));
			holder.timeView.setTextColor(resources.getColor(R.color.txt_middle));
        }else{
        	holder.endLayout.setVisibility(LinearLayout.VISIBLE);
        	holder.togoLayout.setVisibility(LinearLayout.GONE);
        	holder.titleView.setTextColor(resources.getColor(R.color.txt_light));
        	holder.timeView.setTextColor(resources.getColor(R.color.txt_light));
        }
        
        return convertView;
    }

	/**
	 * Appends to the shared list but does not notify the list view.
	 */
	public void addItems(List<ActiveCenterItem> activitys) {
		items.addAll(activitys);
	}

	public ActiveCenterItem getItemAt(int position) {
		return items.get(position);
	}

}
