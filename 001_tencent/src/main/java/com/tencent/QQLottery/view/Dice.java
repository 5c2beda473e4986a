/*
 * ImageView that reports touch gestures to a DiceOnTouch listener. A press stores the raw finger
 * position and the view's current left and top, and each move passes the latest raw coordinates
 * on. The view does not move itself; any dragging is left to the listener. A listener must be set
 * before the first touch, because every press, move and release calls it.
 */
package com.tencent.QQLottery.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.tencent.cdk.util.L;

public class Dice extends ImageView {
    public Handler handler;
    // 拖动球时手指处于球的位置
    private int lastX = 0;
    private int lastY = 0;

    private int screenWidth = 0;
    private int screenHeight = 0;

    /**
     * Left and top of the view captured at the last press. They are public so the listener can
     * read where the drag started.
     */
    public int desleft = 0;
    public int destop = 0;

    public static final int MSG_DOWN = 2;
    public static final int MSG_MOVE = 3;
    public static final int MSG_UP = 1;

    public interface DiceOnTouch {
        public void doDown(Dice view);

        public void doMove(int x, int y);

        public void doUp(int x, int y, Dice view);
    }

    public DiceOnTouch mListener;

    public void setDoListener(DiceOnTouch listener) {
        mListener = listener;
    }

    public Dice(Context context) {
        super(context);
    }

    public Dice(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void SetScreenWH(int width, int height) {
        screenWidth = height;
        screenHeight = width;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return onTouch(this, event);
    }

    // 处理按下、移动、抬起，回调给监听者
    public boolean onTouch(View v, MotionEvent event) {
        // Always returns true, so the view consumes the press and keeps receiving the rest of the
        // gesture.
        switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
            L.i("Dice", "---ACTION_UP--- ");
            mListener.doUp((int) event.getRawX(), (int) event.getRawY(), this);
            break;

        case MotionEvent.ACTION_DOWN:
            // Raw coordinates are screen-relative, so the deltas stay correct even if the view
            // moves under the finger.
            lastX = (int) event.getRawX();// 获取触摸事件触摸位置的原始X坐标
            lastY = (int) event.getRawY();
            desleft = getLeft();
            destop = getTop();
            mListener.doDown(this);
            break;
        case MotionEvent.ACTION_MOVE:
            L.i("Dice", "---ACTION_MOVE--- ");
            int dx = (int) event.getRawX() - lastX;
            int dy = (int) event.getRawY() - lastY;

            int l = v.getLeft() + dx;
            int b = v.getBottom() + dy;
            int r = v.getRight() + dx;
            int t = v.getTop() + dy;

            // 下面判断移动是否超出屏幕
            if (l < 0) {
                l = 0;
                r = l + v.getWidth();
            }
            if (t < 0) {
                t = 0;
                b = t + v.getHeight();
            }
            if (r > screenWidth) {
                r = screenWidth;
                l = r - v.getWidth();
            }
            if (b > screenHeight) {
                b = screenHeight;
                t = b - v.getHeight();
            }
            // 重新设置初始位置
            lastX = (int) event.getRawX();
            lastY = (int) event.getRawY();
            mListener.doMove(lastX, lastY);
            break;
        }
        return true;
    }

}
