/*
 * Static helpers that turn color strings or ints into view backgrounds, text colors and state-list
 * drawables. The two setters parse a primary color string and fall back to a default string when
 * the primary is empty or cannot be parsed; parseColor returns the parsed int with the same
 * fallback. The two createStateListDrawable overloads build the same pressed/enabled/focused state
 * table, one from color strings and one from color ints.
 */
package com.tencent.QQLottery.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public final class ViewUtils {
	/**
	 * <pre>
	 * 设置view的背景色
	 * </pre>
	 * @param view		要设置颜色的view
	 * @param color		颜色字符串，为传入空或解析出现异常，则使用后面的默认颜色
	 * @param defcolor	默认颜色
	 */
	public static void setBackgroundColor(View view, String color, String defcolor) {
		// An empty primary goes straight to the default branch; an empty default as well leaves
		// the background untouched.
		if (!TextUtils.isEmpty(color)) {
			try {
				view.setBackgroundColor(Color.parseColor(color));
			} catch (Exception e) {
				view.setBackgroundColor(Color.parseColor(defcolor));
			}
		} else if (!TextUtils.isEmpty(defcolor)) {
			view.setBackgroundColor(Color.parseColor(defcolor));
		}
	}
	/**
	 * Any exception from parsing color, such as an unknown color name, is printed and the result
	 * comes from defcolor instead.
	 */
	public static int parseColor(String color, String defcolor) {
		int result;
		try {
			result = Color.parseColor(color);
		} catch (Exception e) {
			e.printStackTrace();
			result = Color.parseColor(defcolor);
		}
		return result;
	}
	public static void setTextColor(TextView view, String color, String defcolor) {
		if (!TextUtils.isEmpty(color)) {
			try {
				view.setTextColor(Color.parseColor(color));
			} catch (Exception e) {
				view.setTextColor(Color.parseColor(defcolor));
			}
		} else if (!TextUtils.isEmpty(defcolor)) {
			view.setTextColor(Color.parseColor(defcolor));
		}
	}
	/**
	 * All three strings go through Color.parseColor up front, so each must be a valid color
	 * string.
	 */
	public static StateListDrawable createStateListDrawable(String normal, String press, String disable) {
		StateListDrawable sl = new StateListDrawable();
		Drawable n = new ColorDrawable(Color.parseColor(normal));
		Drawable p = new ColorDrawable(Color.parseColor(press));
		Drawable d = new ColorDrawable(Color.parseColor(disable));
				
		// StateListDrawable uses the first entry whose states are all present, so order decides
		// ties: enabled+pressed gives p, enabled+focused gives n, a focused view that is not
		// enabled gives d even if pressed, and the empty set last catches everything else as d.
		sl.addState(new int[] {android.R.attr.state_pressed,android.R.attr.state_enabled}, p);
		sl.addState(new int[] {android.R.attr.state_enabled,android.R.attr.state_focused}, n);
		sl.addState(new int[] {android.R.attr.state_focused}, d);
		sl.addState(new int[] { android.R.attr.state_pressed }, p);
		sl.addState(new int[] { android.R.attr.state_enabled }, n);
		// The empty state set matches any state, so it must stay last or it would hide every entry
		// after it.
		sl.addState(new int[] {}, d);
		return sl;
	}
	
	public static StateListDrawable createStateListDrawable(int normal , int press , int disable){
		StateListDrawable sl = new StateListDrawable();
		Drawable n = new ColorDrawable(normal);
		Drawable p = new ColorDrawable(press);
		Drawable d = new ColorDrawable(disable);
				
		sl.addState(new int[] {android.R.attr.state_pressed,android.R.attr.state_enabled}, p);
		sl.addState(new int[] {android.R.attr.state_enabled,android.R.attr.state_focused}, n);
		sl.addState(new int[] {android.R.attr.state_focused}, d);
		sl.addState(new int[] { android.R.attr.state_pressed }, p);
		sl.addState(new int[] { android.R.attr.state_enabled }, n);
		sl.addState(new int[] {}, d);
		return sl;
	}

}
