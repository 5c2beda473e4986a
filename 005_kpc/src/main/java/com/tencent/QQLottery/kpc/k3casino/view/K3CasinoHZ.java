/*
 * Betting zone whose children are stacked chip views. A press that moves more than 5 px on either
 * axis, and began over a chip, starts a drag: the top child is hidden (GONE) and a bitmap of it,
 * with its screen position, is passed to UpdateView.doDown, after which the first child of the
 * drag layout follows the finger. Release empties and hides the drag layout and calls doUp at the
 * drop point, or doClick if no drag started; cancel shows the hidden chip again. Both the listener
 * and the drag layout must be set before a drag.
 */
package com.tencent.QQLottery.kpc.k3casino.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class K3CasinoHZ extends FrameLayout {
	UpdateView updateListener;
	/**
	 * Drag layout; only its first child is moved during a drag.
	 */
	public LinearLayout tuodongLL;
	/**
	 * Press point, used for the 5 px drag threshold.
	 */
	private int downRawX = 0;
	private int downRawY = 0;
	/**
	 * Previous point, used for per-move deltas once dragging; until then it still holds the press
	 * point.
	 */
	private int lastRawX = 0;
	private int lastRawY = 0;
	private boolean dragging = false;
	/**
	 * True between press and release or cancel; moves without a press are ignored.
	 */
	private boolean pressed = false;
	private Context context;
	private Object lock = new Object();

	public K3CasinoHZ(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Only this constructor makes the zone long-clickable and focusable.
	 */
	public K3CasinoHZ(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setLongClickable(true);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public void setTuoDongLayout(LinearLayout l) {
		tuodongLL = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return this.onTouch(this, event);
	}

	public void setDoListener(UpdateView updateListener) {
		this.updateListener = updateListener;
	}

	public boolean onTouch(View v, MotionEvent event) {
		boolean flag = true;
		// A disabled zone still consumes the touch (returns true) but does nothing.
		if (!v.isEnabled())
			return flag;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downRawX = (int) event.getRawX();
			downRawY = (int) event.getRawY();
			lastRawX = (int) event.getRawX();
			lastRawY = (int) event.getRawY();
			setFocusBg();
			dragging = false;
			pressed = true;
			break;
		case MotionEvent.ACTION_MOVE:
			if (pressed) {
				if (dragging) {
					if (tuodongLL.getChildCount() == 0)
						break;
					View view = tuodongLL.getChildAt(0);
					// Example: last point x 100, now 112, so the dragged image moves 12 px right.
					int dx = (int) event.getRawX() - lastRawX;
					int dy = (int) event.getRawY() - lastRawY;
					int left = view.getLeft() + dx;
					int top = view.getTop() + dy;
					int right = dx + view.getRight();
					int bottom = view.getBottom() + dy;
					// layout() repositions the child directly, without a layout pass.
					tuodongLL.getChildAt(0).layout(left, top, right, bottom);
					lastRawX = (int) event.getRawX();
					lastRawY = (int) event.getRawY();
				} else if (v instanceof ViewGroup) {
					int rawX = (int) event.getRawX();
					int rawY = (int) event.getRawY();
					// Example: press at (200,300), finger now at (204,306); dy is 6, so the chip
					// hit test runs.
					if ((Math.abs(rawX - downRawX) > 5) || (Math.abs(rawY - downRawY) > 5))
						synchronized (lock) {
							ViewGroup group = (ViewGroup) v;
							int childCount = group.getChildCount();
							// This break leaves the switch, so an empty zone never starts a drag.
							if (childCount == 0)
								break;
							// start dragging only when the touch began on one of the chips
							for (int index = 0; index < childCount; index++) {
								View child = group.getChildAt(index);
								int[] location = new int[2];
								child.getLocationOnScreen(location);
								int childX = location[0];
								int childY = location[1];
								// Bounds are inclusive, in screen coordinates.
								if ((lastRawX >= childX) && (lastRawX <= childX + child.getWidth())
										&& (lastRawY >= childY)
										&& (lastRawY <= childY + child.getHeight())) {
									dragging = true;
									// Leaves only the loop; one hit chip is enough.
									break;
								}
							}
							if (dragging) {
								try {
									// hide the top chip and hand a bitmap copy of it to the listener
									int last = group.getChildCount() - 1;
									group.getChildAt(last).setVisibility(View.GONE);
									group.getChildAt(last).setDrawingCacheEnabled(true);
									Bitmap drawingCache = group.getChildAt(last).getDrawingCache();
									if (drawingCache != null) {
										Bitmap bitmap = Bitmap.createBitmap(drawingCache);
										group.getChildAt(last).setDrawingCacheEnabled(false);
										ImageView imageView = new ImageView(context);
										imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
										imageView.setImageBitmap(bitmap);
										imageView.invalidate();
										LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
										int[] location = new int[2];
										group.getChildAt(last).getLocationOnScreen(location);
										// The margins carry the chip's on-screen position so the
										// image can be placed over the hidden chip.
										params.leftMargin = location[0];
										params.topMargin = location[1];
										updateListener.doDown(imageView, params);
										// Leaves the switch, skipping the restore steps below.
										break;
									}
									// With no drawing cache, the chip is shown again and the drag
									// is dropped.
									group.getChildAt(last).setDrawingCacheEnabled(false);
									group.getChildAt(last).setVisibility(View.VISIBLE);
									dragging = false;
								} catch (Exception e) {
								}
							}
						}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			clearBg();
			// The chip hidden at drag start is not made visible here, unlike on cancel.
			if (dragging) {
				tuodongLL.removeAllViews();
				tuodongLL.setVisibility(View.GONE);
				int rawX = (int) event.getRawX();
				int rawY = (int) event.getRawY();
				updateListener.doUp(rawX, rawY, this);
			} else {
				int rawX = (int) event.getRawX();
				int rawY = (int) event.getRawY();
				updateListener.doClick(rawX, rawY, this);
			}
			// Reset so the next press starts a fresh gesture.
			dragging = false;
			pressed = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			clearBg();
			if (dragging) {
				tuodongLL.removeAllViews();
				tuodongLL.setVisibility(View.GONE);
				if (getChildCount() > 0)
					getChildAt(getChildCount() - 1).setVisibility(View.VISIBLE);
			}
			dragging = false;
			pressed = false;
			break;
		}

		// The base FrameLayout handling also runs for every action, and its result is returned.
		flag = super.onTouchEvent(event);
		return flag;
	}

	public void visitAllCmOfHz() {
		int childcount = this.getChildCount();
		for (int i = 0; i < childcount; i++) {
			this.getChildAt(i).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * INVISIBLE keeps the chips in layout and out of removeAllInvisibleCM, which removes only GONE
	 * children.
	 */
	public void hideAllCmOfHz() {
		int childcount = this.getChildCount();
		for (int i = 0; i < childcount; i++) {
			this.getChildAt(i).setVisibility(View.INVISIBLE);
		}
	}

	public void removeAllCM() {
		removeAllViews();
	}

	public void removeAllInvisibleCM() {
		// Walks backwards so a removal does not shift children still to be checked; with GONE at 1
		// and 2, index 2 goes, then 1.
		for (int i = getChildCount() - 1; i >= 0; i--) {
			if (getChildAt(i).getVisibility() == View.GONE) {
				removeViewAt(i);
			}
		}
	}

	public void setFocusBg() {
		// Sets the pressed state, so the pressed look shows from press to release.
		this.setPressed(true);
	}

	public void clearBg() {
		this.setPressed(false);
	}
}
