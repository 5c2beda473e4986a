/*
 * Builds a LinearLayout from every view a BaseAdapter returns, each with a
 * GeneralListClickListener and optional fixed-width params, and offers guarded insert and remove
 * by position or view. listener holds the ItemClickCallback given through setListener.
 */
package com.tencent.QQLottery.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class GeneralList extends LinearLayout {

	public GeneralList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GeneralList(Context context) {
		super(context);
	}

	/**
	 * Integer division, so 720 across 3 gives 240 px each; a count of 0 throws
	 * ArithmeticException. Only views added by a later setAdapter call use these params.
	 */
	public final void setItemWidthByCount(int widthItem, int count) {
		int itemWidth = widthItem / count;
		itemParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	public final void addViewAt(int location, View view) {
		try {
			int count = getChildCount();
			// Indexes beyond the child count are ignored rather than added.
			if (location <= count) {
				addView(view, location);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Returns true only when the view was a direct child and was removed.
	 */
	public final boolean removeItem(View view) {
		try {
			int location = indexOfChild(view);
			if (location != -1) {
				removeView(view);
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	public final void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		// 把适配器的View添加到列表
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			// getView is called with null for both convertView and parent, so the adapter must
			// build each view from scratch.
			View itemView = adapter.getView(i, null, null);
			if (itemView != null) {
				itemView.setOnClickListener(new GeneralListClickListener(this));
				if (itemParams == null) {
					addView(itemView, i);
				} else {
					addView(itemView, i, itemParams);
				}
			}
		}
	}

	public final void setListener(ItemClickCallback listener) {
		this.listener = listener;
	}

	ItemClickCallback listener = null;

	private BaseAdapter adapter;

	private LinearLayout.LayoutParams itemParams;
}
