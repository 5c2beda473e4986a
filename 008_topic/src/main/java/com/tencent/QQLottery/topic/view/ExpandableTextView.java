package com.tencent.QQLottery.topic.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.QQLottery.topic.R;

/**
 * 可展开的文字：最多显示 maxCollapsedLines 行，点一下展开全文，再点收起。
 */
public class ExpandableTextView extends TextView implements View.OnClickListener {

	private static final int MAX_COLLAPSED_LINES = 8;

	private int maxCollapsedLines = MAX_COLLAPSED_LINES;
	private boolean collapsed = true;

	public ExpandableTextView(Context context) {
		super(context);
		init();
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
		maxCollapsedLines = a.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, MAX_COLLAPSED_LINES);
		a.recycle();
		init();
	}

	private void init() {
		setMaxLines(maxCollapsedLines);
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		collapsed = !collapsed;
		setMaxLines(collapsed ? maxCollapsedLines : Integer.MAX_VALUE);
	}
}
