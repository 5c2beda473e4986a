/*
 * Wraps one layout and an InputMethodManager. Each open or close request is followed at once by
 * the matching callback, if one is registered.
 */
package com.tencent.QQLottery.topic.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

/**
 * 打开、收起输入法，并把这两件事告诉 SoftKeyboardChanged。
 */
public class SoftKeyboard {

	public interface SoftKeyboardChanged {
		void onSoftKeyboardHide();

		void onSoftKeyboardShow();
	}

	private final ViewGroup layout;
	private final InputMethodManager im;
	private SoftKeyboardChanged callback;

	public SoftKeyboard(ViewGroup layout, InputMethodManager im) {
		this.layout = layout;
		this.im = im;
	}

	public void setSoftKeyboardCallback(SoftKeyboardChanged callback) {
		this.callback = callback;
	}

	public void unRegisterSoftKeyboardCallback() {
		callback = null;
	}

	/** 对布局里获得焦点的输入框打开输入法 */
	public void openSoftKeyboard() {
		View focus = layout.findFocus();
		// With nothing focused, the request targets the layout itself. The callback fires right
		// after the request, without checking whether the keyboard actually appeared.
		im.showSoftInput(focus != null ? focus : layout, InputMethodManager.SHOW_IMPLICIT);
		if (callback != null) {
			callback.onSoftKeyboardShow();
		}
	}

	public void closeSoftKeyboard() {
		// Hiding goes through the layout's window token, so no view needs focus.
		im.hideSoftInputFromWindow(layout.getWindowToken(), 0);
		if (callback != null) {
			callback.onSoftKeyboardHide();
		}
	}
}
