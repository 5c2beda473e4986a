/*
 * Pairs an attribute-id array with index constants into it: obtainStyledAttributes takes the
 * array, and TypedArray getters then read each slot by index, such as
 * ExpandableTextView_animDuration (1).
 */
package com.tencent.other;

public final class R$styleable
{
	public static final int[] ExpandableTextView = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972 };
	public static final int ExpandableTextView_animAlphaStart = 2;
	public static final int ExpandableTextView_animDuration = 1;
	public static final int ExpandableTextView_collapseDrawable = 4;
	public static final int ExpandableTextView_expandDrawable = 3;
	public static final int ExpandableTextView_maxCollapsedLines = 0;
}
