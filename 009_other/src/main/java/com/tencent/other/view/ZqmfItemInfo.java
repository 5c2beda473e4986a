/*
 * Fills a block made of a vertically written title, a subtitle, a list of item lines and an
 * optional footer, inflated from layout_zqmf_item_info into this LinearLayout. setData rebuilds
 * the block on every call. The title is stacked one character per line, each item becomes a
 * TextView in listContainer, and a "not chosen" placeholder replaces the list when it is null or
 * empty. The prefix decides whether items are numbered or prefixed.
 */
package com.tencent.other.view;

import com.tencent.other.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.DensityUtil;

import java.util.List;

public class ZqmfItemInfo extends LinearLayout
{
	private Context context;
	private TextView					titleText;
	private TextView				subtitleText, footerText;
	private LinearLayout			listContainer;
	private View								divider;

	public ZqmfItemInfo(Context context,AttributeSet attrs)
	{
		super(context, attrs);
		this.context=context;
		initView();
	}
	public ZqmfItemInfo(Context context)
	{
		super(context);
		this.context=context;
		initView();
	}

	private void initView()
	{
		LayoutInflater.from(getContext()).inflate(R.layout.layout_zqmf_item_info, this);
		titleText = (TextView) findViewById(R.id.tv_zqmf_info_title);
		subtitleText = (TextView) findViewById(R.id.tv_zqmf_info_subtitle);
		listContainer = (LinearLayout) findViewById(R.id.ll_zqmf_info_item_container);
		footerText = (TextView) findViewById(R.id.tv_zqmf_info_footer);
		divider=findViewById(R.id.v_item_divider);
	}

	/**
	 * The title check alone controls the title, the divider and the subtitle, so a subtitle is
	 * shown, even if empty, whenever the title is valid.
	 */
	public void setData(String title, String subtitle, List<String> items, String footer,String prefix)
	{
		// check title exist for lecituation field
		if (Tools.checkStringValid(title))
		{
			String verticalTitle;
			if (title == null)
			{
				verticalTitle = "";
			} else
			{
				// one character per line
				StringBuilder builder = new StringBuilder();
				// Example: "ABC" becomes "A\nB\nC", with a newline between characters and none at
				// the end.
				for (int i = 0; i < title.length(); i++)
				{
					builder.append(title.substring(i, i + 1));
					if (i != title.length() - 1)
					{
						builder.append("\n");
					}
				}
				verticalTitle = builder.toString();
			}
			titleText.setText(verticalTitle);
			titleText.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
		} else
		{
			titleText.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}
		// subtitle is shown together with the title
		if (Tools.checkStringValid(title))
		{
			subtitleText.setText(subtitle);
			subtitleText.setVisibility(View.VISIBLE);
		} else
		{
			subtitleText.setVisibility(View.GONE);
		}
		// A null prefix is turned into an empty string so that concatenation below never yields
		// "null".
		if(prefix==null){
			prefix="";
		}
		// parse items for lecitutation field
		listContainer.removeAllViews();
		if (items != null)
		{
			// The container is cleared first, so each call to setData shows only its own
			// children.
			for (int i = 0; i < items.size(); i++)
			{
				TextView child = new TextView(context);
				try{
					// When the prefix parses as an integer, items are numbered from 1 ("1.foo",
					// "2.bar") and the prefix's value is ignored. Otherwise the parse throws and
					// the prefix is put in front of each item.
					Integer.parseInt(prefix);
					child.setText((i+1)+"."+items.get(i));
				}catch(Exception e){
					child.setText(prefix+items.get(i));
				}
				child.setTextColor(context.getResources().getColor(R.color.color6));
				LinearLayout.LayoutParams llp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				// Each item line fills the width, wraps its height and sits 5dp below the one
				// before it.
				llp.topMargin=DensityUtil.dp2px(context, 5);
				child.setLayoutParams(llp);
				listContainer.addView(child);
			}
		}
		if (items == null || items.size() == 0)
		{
			// display 未选择 when there is none lecitutation field
			LinearLayout.LayoutParams llp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			// For the placeholder, the container's own layout params are replaced with centred
			// MATCH_PARENT/WRAP_CONTENT ones. Nothing in setData puts the old params back on later
			// calls.
			llp.gravity=Gravity.CENTER;
			TextView child = new TextView(context);			
			child.setText(context.getString(R.string.string_not_choose));
			LinearLayout.LayoutParams textLp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			textLp.gravity=Gravity.CENTER;
			child.setLayoutParams(textLp);
			listContainer.setLayoutParams(llp);
			listContainer.addView(child);
		}
		// check and display footer exist for lecitutation field
		if (Tools.checkStringValid(footer))
		{
			// The footer is shown only when Tools.checkStringValid accepts it.
			footerText.setText(footer);
			footerText.setVisibility(View.VISIBLE);
		} else
		{
			footerText.setVisibility(View.GONE);
		}
	}
}
