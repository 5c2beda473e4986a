/*
 * Shows a tip view with a 300 ms fade-in and hides it after SHOW_TIME. The hide runnable is
 * created once per view and stored under the view's holder_tag tag, so every call gets the same
 * instance back and removeCallbacks can cancel a pending hide. Showing again cancels the earlier
 * hide and restarts the 3-second wait.
 */
package com.tencent.QQLottery.kpc.common.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

/**
 * 骰宝页面的提示条：淡入显示，停留后隐藏，隐藏时通知监听者
 */
public class K3ToastUtil {
	private static final long SHOW_TIME = 3000;
	/**
	 * One static listener is shared by all views, and setting it replaces the previous one. It is
	 * called only from the timed hide, not from cancelToastAnimation.
	 */
	private static ToastAnimationListener listener;

	public interface ToastAnimationListener {
		void onHide();
	}

	public static void setToastAnimationListener(ToastAnimationListener l) {
		listener = l;
	}

	public static void loadAndStartViewAnimation(Context context, String text, View view) {
		// The text goes into the first TextView found depth-first. If there is none, the text is
		// dropped and the view is still shown.
		TextView tv = findText(view);
		if (tv != null) {
			tv.setText(text);
		}
		loadAndStartViewAnimation(context, view);
	}

	public static void loadAndStartViewAnimation(Context context, final View view) {
		view.removeCallbacks(hideTask(view));
		view.setVisibility(View.VISIBLE);
		AlphaAnimation in = new AlphaAnimation(0f, 1f);
		in.setDuration(300);
		view.startAnimation(in);
		view.postDelayed(hideTask(view), SHOW_TIME);
	}

	public static void cancelToastAnimation(View view) {
		view.removeCallbacks(hideTask(view));
		view.clearAnimation();
		view.setVisibility(View.GONE);
	}

	private static Runnable hideTask(final View view) {
		// If the view already holds some other object under holder_tag, the cast on return throws.
		Object task = view.getTag(com.tencent.QQLottery.kpc.R.id.holder_tag);
		if (task == null) {
			task = new Runnable() {
				@Override
				public void run() {
					view.clearAnimation();
					view.setVisibility(View.GONE);
					if (listener != null) {
						listener.onHide();
					}
				}
			};
			view.setTag(com.tencent.QQLottery.kpc.R.id.holder_tag, task);
		}
		return (Runnable) task;
	}

	private static TextView findText(View view) {
		if (view instanceof TextView) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView tv = findText(((ViewGroup) view).getChildAt(i));
				if (tv != null) {
					return tv;
				}
			}
		}
		return null;
	}
}
