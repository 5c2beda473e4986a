/*
 * Toggles between a line cap and an unlimited line count on each tap, acting as its own click
 * listener. setText with a state array restores a row's mode, and each tap writes the new mode
 * back.
 */
package com.tencent.QQLottery.topic.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import com.tencent.QQLottery.topic.R;

/**
 * 可展开的文字：最多显示 maxCollapsedLines 行，点一下展开全文，再点收起。
 * 列表里用时每行的收起状态按位置存在 SparseBooleanArray 里，行视图复用时照旧。
 */
public class ExpandableTextView extends TextView implements View.OnClickListener {

	private static final int MAX_COLLAPSED_LINES = 8;

	private int maxCollapsedLines = MAX_COLLAPSED_LINES;
	private boolean collapsed = true;
	private SparseBooleanArray collapsedStates;
	private int position;

	public ExpandableTextView(Context context) {
		super(context);
		init();
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
		// The XML attribute overrides the default of 8 lines. It is read before init, so the first
		// cap already uses it.
		maxCollapsedLines = a.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, MAX_COLLAPSED_LINES);
		a.recycle();
		init();
	}

	private void init() {
		setMaxLines(maxCollapsedLines);
		setOnClickListener(this);
	}

	/** 列表行用：collapsedStates 记每个位置是否收起，没记过的算收起 */
	public void setText(CharSequence text, SparseBooleanArray collapsedStates, int position) {
		this.collapsedStates = collapsedStates;
		this.position = position;
		collapsed = collapsedStates.get(position, true);
		// The cap is set before the text, so a reused row that was expanded for another position
		// shows this position's state.
		setMaxLines(collapsed ? maxCollapsedLines : Integer.MAX_VALUE);
		setText(text);
	}

	@Override
	public void onClick(View v) {
		collapsed = !collapsed;
		// Without a state array, as after a plain setText, taps still toggle but nothing is
		// stored.
		if (collapsedStates != null) {
			collapsedStates.put(position, collapsed);
		}
		setMaxLines(collapsed ? maxCollapsedLines : Integer.MAX_VALUE);
	}
}
