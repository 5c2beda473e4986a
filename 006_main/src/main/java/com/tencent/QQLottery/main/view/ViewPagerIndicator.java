/*
 * Draws one small dot per page in a horizontal container and highlights the current page. setCount
 * rebuilds the dots and selects the first one. setCurrentIndex gives only the chosen dot the oval
 * drawable and every other dot the ring.
 */
package com.tencent.QQLottery.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.QQLottery.main.R;
import com.tencent.cdk.util.DensityUtil;
import com.tencent.cdk.util.L;
import com.tencent.pdk.plugin.utils.PluginUtils;

/**
 * 页面指示器：只有一页时不显示圆点
 */
public class ViewPagerIndicator extends RelativeLayout{
	private final String tag = "ViewPagerIndicator";
	private Context context;
	private int currentIndex;
	private int count;
	
	private LinearLayout container;
	
	public ViewPagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		View view = PluginUtils.inflateViewFromRes(this.context, R.layout.layout_viewpager_indicator,this);
		container = (LinearLayout) PluginUtils.findViewInViewPlugin(this.context, (ViewGroup) view, R.id.layout_indicator);
	}
	
	/**
	 * The dots are rebuilt on each call. A count of 1 leaves the container empty, and a count of 0
	 * or less adds no dots.
	 */
	public final void setCount(int count) {
		this.count = count;
		container.removeAllViews();
		if(this.count==1){
			return ;
		}
		
		for (int i = 0; i < this.count; i++) {
			TextView tv = new TextView(context);
			tv.setBackgroundResource(R.drawable.indicator_ring);
			
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			if (i > 0) {
				// Dots after the first get a 15-pixel left gap, in raw pixels, while the dot size
				// itself is 8dp.
				lp.leftMargin = 15;
			}
			int dp8 = DensityUtil.dp2px(context, 8.0f);
			lp.width = dp8;
			lp.height = dp8;
			
			tv.setText(" ");
			tv.setLayoutParams(lp);
			L.d(tag, "num = " + container.getChildCount());
			container.addView(tv, container.getChildCount());
		}
		
		setCurrentIndex(0);
	}

	/**
	 * The index is stored before the single-page check, so it is kept even when nothing is drawn.
	 */
	public final void setCurrentIndex(int index) {
		this.currentIndex = index;
		if(this.count==1){
			return ;
		}
		
		// An index above count is clamped to the last dot; for example, with count 3, index 5
		// becomes 2.
		if (index > count) {
			index = count - 1;
		}

		View v;
		// The loop walks the actual children, so with no dots nothing is touched.
		for (int i = 0; i < container.getChildCount(); i++) {
			v=container.getChildAt(i);
			TextView tv = (TextView) v;
			if (i == index) {
				tv.setBackgroundResource(R.drawable.indicator_oval);
			} else {
				tv.setBackgroundResource(R.drawable.indicator_ring);
			}
		}
	}
}
