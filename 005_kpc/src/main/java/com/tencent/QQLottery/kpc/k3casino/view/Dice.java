/*
 * Image view for a die that the user can press and drag. On press it records the raw touch point
 * and its own left and top, then passes each press, move and release to a DiceOnTouch listener
 * with raw screen coordinates. The listener must be set with setDoListener before any touch
 * arrives, as every action calls it.
 */
package com.tencent.QQLottery.kpc.k3casino.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.tencent.cdk.util.L;

public class Dice extends ImageView {
	public static final int MSG_UP = 1;
	public static final int MSG_DOWN = 2;
	public static final int MSG_MOVE = 3;
	private int downX = 0;
	private int downY = 0;
	/**
	 * Screen bounds used when clamping a move; set through SetScreenWH.
	 */
	private int screenWidth = 0;
	private int screenHeight = 0;
	public Handler handler;
	/**
	 * The view's left and top at the moment of the press; public so the listener given this die in
	 * doDown can read them.
	 */
	public int desleft = 0;
	public int destop = 0;
	public DiceOnTouch mListener;

	public Dice(Context context) {
		super(context);
	}

	public Dice(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDoListener(DiceOnTouch mListener) {
		this.mListener = mListener;
	}

	/**
	 * Takes height first, then width.
	 */
	public void SetScreenWH(int screenHeight, int screenWidth) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The event is handled as a touch on this view itself.
		return onTouch(this, event);
	}

	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The press point becomes the base for the first move delta.
			downX = (int) event.getRawX();
			downY = (int) event.getRawY();
			desleft = this.getLeft();
			destop = this.getTop();
			mListener.doDown(this);
			break;
		case MotionEvent.ACTION_MOVE:
			L.i("Dice", "---ACTION_MOVE--- ");
			// Delta since the previous event, not since the press, because downX and downY are
			// reset after each move.
			int dx = (int) event.getRawX() - downX;
			int dy = (int) event.getRawY() - downY;
			int left = view.getLeft() + dx;
			int top = view.getTop() + dy;
			int right = dx + view.getRight();
			int bottom = dy + view.getBottom();
			if (left < 0) {
				left = 0;
				right = left + view.getWidth();
			}
			if (top < 0) {
				top = 0;
				bottom = top + view.getHeight();
			}
			if (right > screenWidth) {
				right = screenWidth;
				left = right - view.getWidth();
			}
			if (bottom > screenHeight) {
				bottom = screenHeight;
				top = bottom - view.getHeight();
			}
			downX = (int) event.getRawX();
			downY = (int) event.getRawY();
			// The listener gets the latest raw finger position.
			mListener.doMove(downX, downY);
			break;
		case MotionEvent.ACTION_UP:
			L.i("Dice", "---ACTION_UP--- ");
			mListener.doUp((int) event.getRawX(), (int) event.getRawY(), this);
			break;
		}
		// Returning true for every action keeps the following move and up events coming to this
		// view.
		return true;
	}
}
