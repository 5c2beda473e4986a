/*
 * Lists StationLetter messages with an icon, a title and an update time, reusing row views through
 * a tagged ViewHolder. The read state chooses the icon and the text colors: "0" gets the broadcast
 * icon in gray and any other non-empty value gets broadcast_read in dark. setReadState marks one
 * letter as "1" and refreshes the list, so the next bind shows it as read. The adapter and its
 * ArrayAdapter base share one list, so addItem and removeALLItem change what is displayed.
 */
package com.tencent.other.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.other.R;
import com.tencent.QQLottery.util.Utils;
import com.tencent.other.common.model.StationLetter;

import java.util.List;

public class StationLetterAdapter extends ArrayAdapter<StationLetter>{

	/**
	 * The same list passed to super, so changes here change the ArrayAdapter's count.
	 */
	private List<StationLetter> letters;
	private LayoutInflater inflater;
	private Context context;

	public StationLetterAdapter(Context context, List<StationLetter> objects) {

	    super(context, R.layout.list_item_station_letter, objects);
		this.inflater = LayoutInflater.from(context);
		this.letters = objects;
		this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder displayViewHolder;
		if (convertView == null)
        {
            displayViewHolder = new ViewHolder();
            // No parent is passed, so the root's layout params are not resolved against the list.
            convertView = inflater.inflate(R.layout.list_item_station_letter, null);

            displayViewHolder.iconView = (ImageView) convertView.findViewById(R.id.user_letter_icon);
            displayViewHolder.titleView = (TextView) convertView.findViewById(R.id.user_letter_title);
            displayViewHolder.timeView = (TextView) convertView.findViewById(R.id.user_letter_time);
            convertView.setTag(displayViewHolder);
        }
        else
        {
            displayViewHolder = (ViewHolder) convertView.getTag();
        }

        //赋值站内信数据
        StationLetter letter = letters.get(position);
        // Rows are bound only for non-null entries.
        if (letter != null) {
            // Empty titles and times are set to "" so that a recycled row does not keep the
            // previous letter's text.
            if (!TextUtils.isEmpty(letter.letterTitle)) {
                displayViewHolder.titleView.setText(letter.letterTitle);
            } else {
                displayViewHolder.titleView.setText("");
            }

            if (!TextUtils.isEmpty(letter.letterUpdateTime)) {
                // The raw update time goes through Utils.getSimpleDateTime before display.
                String  newTime = Utils.getSimpleDateTime(letter.letterUpdateTime);
                displayViewHolder.timeView.setText(newTime);
            } else {
                displayViewHolder.timeView.setText("");
            }

            // An empty readState leaves the icon and colors untouched.
            if (!TextUtils.isEmpty(letter.readState)) {
                if (letter.readState.equals("0")) {
                    displayViewHolder.iconView.setBackgroundResource(R.drawable.broadcast);
                    displayViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.gray));
                    displayViewHolder.timeView.setTextColor(context.getResources().getColor(R.color.gray));
                } else {
                    displayViewHolder.iconView.setBackgroundResource(R.drawable.broadcast_read);
                    displayViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.dark));
                    displayViewHolder.timeView.setTextColor(context.getResources().getColor(R.color.dark));
                }
            }
        }

        return convertView;
	}

    @Override
    public StationLetter getItem(int position) {
        // Returns null for positions past the end instead of throwing; negative positions still
        // reach the list.
        if (position >= letters.size()) {
            return null;
        }else {
            return letters.get(position);
        }

    }

    public void addItem(List<StationLetter> letters){

        this.letters.addAll(letters);

    }
    /**
     * Empties the shared list; rows update once notifyDataSetChanged runs.
     */
    public void removeALLItem(){
    	letters.clear();
    }

    /**
     * 设置阅读状态
     */
    public void setReadState(int position){
        // Positions at or past the end are ignored, and only an in-range position triggers the
        // redraw.
        if (position < letters.size()) {
            letters.get(position).readState = "1";//已读
            notifyDataSetChanged();
        }
    }
	 private class ViewHolder
     {
		  ImageView iconView;
		  TextView titleView;
		  TextView timeView;
     }


}
