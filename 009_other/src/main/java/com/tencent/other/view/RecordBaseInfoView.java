/*
 * Shows the basic fields of a LotyScheme record: the price with a 元 suffix, the start time, and
 * labelled optional rows. Construction inflates layout_baseinfo_view, caches its views and hides
 * the icon and every optional row. refreshData then always fills price and time, and sets each of
 * five optional rows VISIBLE or GONE depending on Tools.checkStringValid for its field. That lets
 * the view be refilled for another record without leftover rows. The icon and the two extra rows
 * are never touched after initView, so they stay hidden.
 */
package com.tencent.other.view;

import com.tencent.other.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.cdk.business.Tools;
import com.tencent.other.common.model.LotyScheme;
import com.tencent.pdk.plugin.utils.PluginUtils;

public class RecordBaseInfoView extends RelativeLayout
{
	private Context context;

	private View rootView;
	private ImageView iconView;
	private TextView priceText;
	private TextView startTimeText;
	private TextView projectNoText;
	private TextView	multipleText;
	private TextView	zhuajiaText;
	private TextView	extraText;
	private TextView	extraTextTwo;
	private TextView	guoguanText;
	private TextView	playNameText;

	private LinearLayout projectNoRow;
	private LinearLayout	multipleRow;
	private LinearLayout	zhuajiaRow;
	private LinearLayout	extraRow;
	private LinearLayout	guoguanRow;
	private LinearLayout	playNameRow;
	private LinearLayout	extraRowTwo;

	public RecordBaseInfoView(Context context)
	{
		super(context);
		this.context = context;
		initView(null);
	}

	public RecordBaseInfoView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initView(attrs);
	}

	/**
	 * The attrs parameter is not read.
	 */
	public void initView(AttributeSet attrs)
	{
		// The layout is inflated through PluginUtils with the stored context and added as one
		// MATCH_PARENT child, so every lookup below searches rootView.
		rootView = PluginUtils.inflateViewFromRes(context, R.layout.layout_baseinfo_view);
		addView(rootView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		iconView = (ImageView) rootView.findViewById(R.id.iv_record_item_type);
		priceText = (TextView) rootView.findViewById(R.id.tv_record_item_money);
		startTimeText = (TextView) rootView.findViewById(R.id.tv_record_item_start_time);
		
		multipleText = (TextView)rootView.findViewById(R.id.tv_record_items_multiple);
		zhuajiaText = (TextView)rootView.findViewById(R.id.tv_record_item_zhuajia);
		extraText = (TextView)rootView.findViewById(R.id.tv_record_items_extra);
		guoguanText = (TextView)rootView.findViewById(R.id.tv_record_items_guokou);
		playNameText = (TextView)rootView.findViewById(R.id.tv_record_items_playname);
		projectNoText = (TextView)rootView.findViewById(R.id.tv_record_item_project_no);
		extraTextTwo = (TextView)rootView.findViewById(R.id.tv_record_items_extra_two);

		multipleRow = (LinearLayout)rootView.findViewById(R.id.row_record_item_multiple);
		zhuajiaRow = (LinearLayout)rootView.findViewById(R.id.row_record_items_zhuajia);
		extraRow = (LinearLayout)rootView.findViewById(R.id.row_record_items_extra);
		guoguanRow = (LinearLayout)rootView.findViewById(R.id.row_record_items_guokoua);
		playNameRow = (LinearLayout)rootView.findViewById(R.id.row_record_items_playname);
		projectNoRow = (LinearLayout)rootView.findViewById(R.id.row_record_items_project_no);
		extraRowTwo = (LinearLayout)rootView.findViewById(R.id.row_record_items_extra_two);
		
		// Every optional row starts hidden. refreshData shows or hides each row it fills
		// according to whether the current scheme carries that field.
		iconView.setVisibility(View.GONE);
		multipleRow.setVisibility(View.GONE);
		zhuajiaRow.setVisibility(View.GONE);
		extraRow.setVisibility(View.GONE);
		guoguanRow.setVisibility(View.GONE);
		playNameRow.setVisibility(View.GONE);
		projectNoRow.setVisibility(View.GONE);
		extraRowTwo.setVisibility(View.GONE);
	}

	/**
	 * lotyScheme must be non-null. prices and start_time are not checked, so a null price is shown
	 * as "null元" through string concatenation.
	 */
	public void refreshData(LotyScheme lotyScheme)
	{
		//set prices and start_time -just two
		String prices = lotyScheme.prices;
		String start_time = lotyScheme.start_time;
		priceText.setText(prices + "元");
		startTimeText.setText(start_time);
		
		if(Tools.checkStringValid(lotyScheme.project_no)){
			projectNoRow.setVisibility(View.VISIBLE);
			projectNoText.setText(lotyScheme.project_no);
		}else{
			// The else branches matter when the view is refilled: they hide rows that a previous
			// record made visible.
			projectNoRow.setVisibility(View.GONE);
		}
		// for conditional field
		if(Tools.checkStringValid(lotyScheme.multiple)){
			multipleRow.setVisibility(View.VISIBLE);
			// The multiple is shown with a 倍 suffix, so "5" becomes "5倍".
			multipleText.setText(lotyScheme.multiple+"倍");
		}else{
			multipleRow.setVisibility(View.GONE);
		}
		if(Tools.checkStringValid(lotyScheme.iszhuajia)){
			zhuajiaRow.setVisibility(View.VISIBLE);
			// Only the exact string "1" shows 是; any other value that passes the validity check
			// shows 否.
			if("1".equals(lotyScheme.iszhuajia)){
				zhuajiaText.setText("是");
			}else{
				zhuajiaText.setText("否");			
			}
		}else{
			zhuajiaRow.setVisibility(View.GONE);
		}
		if(Tools.checkStringValid(lotyScheme.guoguan)){
			guoguanRow.setVisibility(View.VISIBLE);
			guoguanText.setText(lotyScheme.guoguan);
		}else{
			guoguanRow.setVisibility(View.GONE);
		}
		if(Tools.checkStringValid(lotyScheme.play_name)){
			playNameRow.setVisibility(View.VISIBLE);
			playNameText.setText(lotyScheme.play_name);
		}else{
			playNameRow.setVisibility(View.GONE);
		}
	}

}
