/*
 * Vertical container that shows text either in full or cut to maxCollapsedLines, with a button
 * that toggles between the two. setText first lets the text use unlimited lines; apply then reads
 * the line count to choose the button's visibility, the line limit and the icon, and it runs both
 * at once and again after layout. Given a SparseBooleanArray and a position, each toggle is saved
 * under that position, so a reused list row gets its own state back.
 */
package com.tencent.other.view;

import com.tencent.other.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可折叠的长文本（评论内容）：超过 maxCollapsedLines 行时折叠，点击按钮展开/收起。
 * 子视图 expandable_text（TextView）与 expand_collapse（ImageButton）写在布局中。
 * 列表中复用时由 setText(text, states, position) 记住每一行的展开状态。
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

	private TextView textView;
	private ImageButton button;
	/**
	 * Defaults; XML attributes from the ExpandableTextView styleable override them in the
	 * constructor.
	 */
	private int maxCollapsedLines = 8;
	private int animDuration = 300;
	private float animAlphaStart = 0.7f;
	private Drawable expandDrawable;
	private Drawable collapseDrawable;
	private boolean collapsed = true;
	private SparseBooleanArray collapsedStates;
	private int position;

	public ExpandableTextView(Context context) {
		this(context, null);
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
		maxCollapsedLines = a.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, maxCollapsedLines);
		animDuration = a.getInt(R.styleable.ExpandableTextView_animDuration, animDuration);
		animAlphaStart = a.getFloat(R.styleable.ExpandableTextView_animAlphaStart, animAlphaStart);
		expandDrawable = a.getDrawable(R.styleable.ExpandableTextView_expandDrawable);
		collapseDrawable = a.getDrawable(R.styleable.ExpandableTextView_collapseDrawable);
		a.recycle();
		if (expandDrawable == null) {
			expandDrawable = context.getResources().getDrawable(android.R.drawable.arrow_down_float);
		}
		if (collapseDrawable == null) {
			collapseDrawable = context.getResources().getDrawable(android.R.drawable.arrow_up_float);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		textView = (TextView) findViewById(R.id.expandable_text);
		button = (ImageButton) findViewById(R.id.expand_collapse);
		button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		collapsed = !collapsed;
		if (collapsedStates != null) {
			// Saved under this row's position so that a recycled view showing the same position
			// restores this state.
			collapsedStates.put(position, collapsed);
		}
		// Fades the text from animAlphaStart to full opacity; with the defaults, from 0.7 to 1.0
		// over 300 ms.
		AlphaAnimation anim = new AlphaAnimation(animAlphaStart, 1.0f);
		anim.setDuration(animDuration);
		textView.startAnimation(anim);
		apply();
	}

	public void setText(CharSequence text) {
		textView.setText(text);
		// Lines are unlimited first, so the count apply reads reflects the whole text rather than
		// the old limit.
		textView.setMaxLines(Integer.MAX_VALUE);
		// 行数在排版后才知道，据此决定是否需要折叠按钮
		textView.post(new Runnable() {
			@Override
			public void run() {
				apply();
			}
		});
		apply();
	}

	public void setText(CharSequence text, SparseBooleanArray states, int position) {
		this.collapsedStates = states;
		this.position = position;
		// Positions that were never toggled default to collapsed.
		this.collapsed = states.get(position, true);
		setText(text);
	}

	public CharSequence getText() {
		return textView == null ? "" : textView.getText();
	}

	private void apply() {
		int lines = textView.getLineCount();
		// Example: with the default limit of 8, a 12-line text is too long, so the button shows
		// and only 8 lines display while collapsed. A 5-line text hides the button and keeps
		// unlimited lines.
		boolean tooLong = lines > maxCollapsedLines;
		button.setVisibility(tooLong ? View.VISIBLE : View.GONE);
		textView.setMaxLines(tooLong && collapsed ? maxCollapsedLines : Integer.MAX_VALUE);
		button.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);
	}
}
