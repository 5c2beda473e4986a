/*
 * Builds a drop-down menu in a PopupWindow, with one row per drawable: a TextView with that icon
 * on the left and the matching text, separated from the next row by a thin line. The constructor
 * only stores the lists and the listener, and getPopuPWindow builds the views and the window. One
 * shared click listener reads the row index from the view's tag, dismisses the window and passes
 * the index to ChildItemOfMoreListener.
 */
package com.tencent.QQLottery.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.qqlotteryttjc.R;

import java.util.List;

/**
 * 顶部弹层
 */
public class ChooseTopPop  {
	
	PopupWindow popupWindow ;
	ChildItemOfMoreListener itemListener;
	private List<Drawable>drawables ;
	private List<String>texts;
	private Context context;
	private LinearLayout container ;
	
	public ChooseTopPop(Context context,List<Drawable>drawables,final List<String> texts,ChildItemOfMoreListener itemListener) {
		this.context = context;
		this.drawables = drawables;
		this.texts = texts;
		this.itemListener = itemListener;
	}
	
	/**
	 * Inflates a new container and window on each call and stores the window in popupWindow, so a
	 * click dismisses the window built most recently.
	 */
	public PopupWindow getPopuPWindow(){
		
		container = (LinearLayout)PluginUtils.inflateViewFromResInHost(context, R.layout.choose_top_pop);
		
		// drawables sets the row count, so texts needs at least as many entries, or texts.get
		// throws IndexOutOfBoundsException.
		for (int i = 0; i < drawables.size(); i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(Utils.dip2px(context, 20), Utils.dip2px(context, 10), Utils.dip2px(context, 20), Utils.dip2px(context, 10));
			TextView textView = new TextView(context);
			textView.setLayoutParams(params);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			textView.setTextColor(PluginUtils.getColorFromResInHost(context, R.color.txt_deep));
			textView.setGravity(Gravity.CENTER);
			// The row index stored here is what the click listener parses back into the position.
			textView.setTag(i);
			textView.setText(texts.get(i));
			textView.setCompoundDrawablesWithIntrinsicBounds(drawables.get(i),  null, 
					null, null);
			textView.setCompoundDrawablePadding(Utils.dip2px(context, 10));
			textView.setOnClickListener(clickListener);
			container.addView(textView);
			
			// Adds a divider after every row but the last, so three rows get two 1-pixel lines;
			// their margins of 4 are raw pixels, unlike the dip2px row margins.
			if (i<drawables.size() - 1) {
				View view = new View(context);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
				layoutParams.leftMargin = 4;
				layoutParams.rightMargin = 4;
				view.setLayoutParams(layoutParams);
				view.setBackgroundColor(PluginUtils.getColorFromResInHost(context, R.color.default_line));
				container.addView(view);
			}
		} 
		
		popupWindow = new PopupWindow(container,LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// An empty background is set so that, together with focusable and outside-touchable, a
		// touch outside the popup dismisses it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		//点击外部popueWindow消失
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		
		return  popupWindow;
		
		
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Object tag = v.getTag();
			// The tag is an Integer, so toString gives, for example, "2" and parseInt yields
			// position 2; the window is dismissed before the listener runs.
			if ( tag != null &&  Tools.checkStringValid(tag.toString()) ){
				popupWindow.dismiss();
				itemListener.onClick(v, Integer.parseInt(tag.toString()));
			}
			
		}
	}; 

	public interface ChildItemOfMoreListener {
		
		public void onClick(View v,int position);

	}

}
