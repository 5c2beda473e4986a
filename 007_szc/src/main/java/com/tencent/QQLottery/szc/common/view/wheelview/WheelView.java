/*
 * Draws up to five item labels around the current one, with two grey lines bracketing the centre
 * slot, and turns vertical drags into one-item steps through setCurrentItem. Each change made
 * through setCurrentItem notifies every registered listener with the old and new index and then
 * redraws. setAdapter only clamps the index and does not notify. Item height is a fifth of the
 * view height.
 */
package com.tencent.QQLottery.szc.common.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：显示当前项及上下各两项，上下拖动换项，可循环。
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;
	/** 文字大小（像素），由使用方按屏幕密度设置 */
	public static int TEXT_SIZE = 24;

	private WheelAdapter adapter;
	private int currentItem = 0;
	private boolean isCyclic = false;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private float lastTouchY;
	private float dragged;

	public WheelView(Context context) {
		super(context);
		init();
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.LTGRAY);
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// A smaller new adapter pulls the index back to its last item, e.g. index 12 with 10 items
		// becomes 9, and an empty adapter gives 0; listeners are not told.
		if (adapter != null && currentItem >= adapter.getItemsCount()) {
			currentItem = Math.max(0, adapter.getItemsCount() - 1);
		}
		invalidate();
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (!isCyclic) {
				return;
			}
			// Out-of-range indexes wrap only in cyclic mode: -1 with 10 items gives ((-1 % 10) +
			// 10) % 10 = 9. Otherwise the call is ignored.
			index = ((index % count) + count) % count;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private int itemHeight() {
		int h = getHeight() > 0 ? getHeight() / VISIBLE_ITEMS : 0;
		// Before layout the height is 0, so a 30 dp fallback keeps the drag threshold above zero.
		return h > 0 ? h : (int) (30 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		textPaint.setTextSize(TEXT_SIZE);
		int h = itemHeight();
		int count = adapter.getItemsCount();
		int center = getHeight() / 2;
		canvas.drawLine(0, center - h / 2, getWidth(), center - h / 2, linePaint);
		canvas.drawLine(0, center + h / 2, getWidth(), center + h / 2, linePaint);
		// Offsets run from -2 to 2; in non-cyclic mode, slots beyond either end stay empty.
		for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
			int index = currentItem + offset;
			if (index < 0 || index >= count) {
				if (!isCyclic) {
					continue;
				}
				index = ((index % count) + count) % count;
			}
			String text = adapter.getItem(index);
			if (text == null) {
				continue;
			}
			textPaint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
			// Adding a third of the text size to the slot centre pushes the baseline down, so the
			// glyphs sit roughly centred in the slot.
			canvas.drawText(text, getWidth() / 2f, center + offset * h + textPaint.getTextSize() / 3, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			dragged = 0;
			return true;
		case MotionEvent.ACTION_MOVE:
			// Moving the finger up lowers y and makes dragged positive, which steps to the next
			// item.
			dragged += lastTouchY - event.getY();
			lastTouchY = event.getY();
			int h = itemHeight();
			// Each full item height of drag is one step, and the remainder carries over: with h 60
			// and dragged 130, two steps leave 10. At a non-cyclic end the step is ignored, but
			// dragged still shrinks, so the loop ends.
			while (Math.abs(dragged) >= h) {
				int step = dragged > 0 ? 1 : -1;
				setCurrentItem(currentItem + step);
				dragged -= step * h;
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
