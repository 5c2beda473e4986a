/*
 * setUp rebuilds one equal-width TextView per category, themed from GuessCircleTheme, and select
 * recolours every cell from the stored theme. A tap on a different cell selects it before calling
 * the listener; a tap on the current cell does nothing.
 */
package com.tencent.QQLottery.topic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.topic.model.GuessCircleTheme;
import com.tencent.QQLottery.topic.model.GuessTopicCategory;

/**
 * 竞猜圈分类菜单：每个分类一格，点一格就切换并通知 OnSwitchListener。
 */
public class GuessCircleSegmentedView extends LinearLayout {

	public interface OnSwitchListener {
		void onSwitch(View plateView, View indicatorView, int newIndex);
	}

	private OnSwitchListener switchListener;
	private GuessCircleTheme theme;
	/**
	 * -1 means no cell is selected until setUp runs.
	 */
	private int currentIndex = -1;

	public GuessCircleSegmentedView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public GuessCircleSegmentedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setOnSwitchListener(OnSwitchListener listener) {
		this.switchListener = listener;
	}

	/** 按分类建菜单，index 为起始选中的一格（不通知） */
	public void setUp(GuessTopicCategory[] categories, GuessCircleTheme theme, int index) {
		// The theme is stored because select and later taps read it.
		this.theme = theme;
		// Old cells are removed, so calling setUp again replaces the menu instead of appending to
		// it.
		removeAllViews();
		if (theme.menuBackground != null) {
			setBackgroundDrawable(theme.menuBackground);
		}
		for (int i = 0; i < categories.length; i++) {
			TextView item = new TextView(getContext());
			item.setText(categories[i].getCategoryName());
			item.setGravity(Gravity.CENTER);
			item.setPadding(0, 16, 0, 16);
			item.setCompoundDrawablesWithIntrinsicBounds(0, theme.getDrawableId(categories[i]), 0, 0);
			final int position = i;
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (position == currentIndex) {
						return;
					}
					select(position);
					if (switchListener != null) {
						// The tapped cell is passed as both the plate view and the indicator view.
						switchListener.onSwitch(v, v, position);
					}
				}
			});
			// Zero width with weight 1 splits the row equally among the cells.
			addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		// The starting selection bypasses the listener. An index outside the cells, e.g. -1,
		// leaves every cell in the normal style.
		select(index);
	}

	private void select(int index) {
		currentIndex = index;
		for (int i = 0; i < getChildCount(); i++) {
			TextView item = (TextView) getChildAt(i);
			boolean checked = i == index;
			item.setTextColor(checked ? theme.menuTextColorChecked : theme.menuTextColorNormal);
			item.setBackgroundDrawable(checked ? theme.menuCheckedBackground : theme.menuNormalBackground);
			item.setSelected(checked);
		}
	}
}
