/*
 * Touch listener for a BetBall row of number balls. While the finger is down or moving, it finds
 * the ball under the touch point and shows a popup snapshot above it; on release it toggles that
 * ball. A toggle updates the row's chooseBall map, the ball's Ball tag type and its look, and the
 * per-position counter in the Dlc11x5Cal that SscCalUtil returns for the lottery type, then
 * notifies the UpdateListener. The popup is built lazily, reused while the same number is touched
 * and rebuilt when the number changes. The view given to onTouch must be a BetBall whose children
 * carry Ball tags and a tv_ball text view.
 */
package com.tencent.QQLottery.kpc.common.view;

import com.tencent.QQLottery.kpc.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.QQLottery.szc.common.model.Ball;
import com.tencent.QQLottery.kpc.common.util.Dlc11x5Cal;
import com.tencent.QQLottery.kpc.common.util.SscCalUtil;
import com.tencent.cdk.business.Tools;

/**
 * 趣味11选5号码球滑动时的监听器.
 * 根据点击某个子view来显示该号码的弹出图，手指放开响应该点击事件
 */
@SuppressLint("ResourceAsColor")
public class Dlc11x5BetBallOnTouchListener implements View.OnTouchListener {

    /** 日志Tag. */
    private String logTag = "Dlc11x5BetBallListener";
    
    /**上下文  */
    private Context context;
    
    /** 球是否被选中 */
    private int ballType = 0;
    
    /**第几位  */
    private int ballPosition = 1;

    /** 弹出图 */
    private PopupWindow popupWindow;
    
    /** 当前触摸的球的下标，未触摸到球时为-1 */
    private int touchedIndex = -1;

    /** 宽高 */
    private int popupWidth = 0;
    /**
     * Measured size of the current popup content, set in createPopup and used by showPopup to
     * centre the popup over the ball and lift it above.
     */
    private int popupHeight = 0;

    /** popup的事件更新接口. */
    private UpdateListener updateListener;
    
    /** 彩种 */
    private String lotteryType = "";
    
    /** 选择玩法 */
    private String betType = "";

    /**
     * constructor.
     * @param context 上下文
     * @param lotteryType 彩种
     * @param betType 玩法
     * @param ballType 球的状态
     */
    public Dlc11x5BetBallOnTouchListener(Context context, String lotteryType, String betType, int ballType,
            int ballPosition, UpdateListener listener) {
        // ballType only picks the popup background in createPopup. ballPosition picks which
        // Dlc11x5Cal counter a toggle adjusts (1 to 3); other values change no counter but still
        // notify the listener.
        this.context = context;
        this.lotteryType = lotteryType;
        this.betType = betType;
        this.ballType = ballType;
        this.ballPosition = ballPosition;
        this.updateListener = listener;
    }

    public String getBetType() {
        return betType;
    }

    public void setBetType(String betType) {
        this.betType = betType;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // DOWN and MOVE both re-find the touched ball, so sliding along the row moves the popup
        // from ball to ball. A point in a gap gives -1 and leaves the popup as it was.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchedIndex = findTouchedChild(v, event);
                if (touchedIndex >= 0) {
                    View childBtn = ((BetBall) v).getChildAt(touchedIndex);
                    String idNum = ((Ball) childBtn.getTag()).getNum();
                    showPopup((TextView) childBtn.findViewById(R.id.tv_ball), idNum);
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                touchedIndex = findTouchedChild(v, event);
                if (touchedIndex >= 0) {
                    View childBtn = ((BetBall) v).getChildAt(touchedIndex);
                    String idNum = ((Ball) childBtn.getTag()).getNum();
                    showPopup((TextView) childBtn.findViewById(R.id.tv_ball), idNum);
                }
                break;
            }

            // UP does not search again. It toggles the ball from the last DOWN or MOVE, so a
            // gesture ending over a gap toggles nothing, but updateTotal still runs.
            case MotionEvent.ACTION_UP: {
                if (popupWindow != null) {
                    if (popupWindow.isShowing()) {
                        // The popup is dismissed but kept, because the second switch below only
                        // nulls a popup that is still showing; a later touch on the same number
                        // reuses it.
                        popupWindow.dismiss();
                    }
                }
                if (touchedIndex >= 0) {
                    BetBall t = (BetBall) v;
                    View childBtn = t.getChildAt(touchedIndex);

                    int type = ((Ball) t.getChildAt(touchedIndex).getTag()).getType();
                    String idNumm = ((Ball) t.getChildAt(touchedIndex).getTag()).getNum();
                    TextView tvBall = ((TextView) t.getChildAt(touchedIndex).findViewById(R.id.tv_ball));
                    // Type 3 marks an unselected ball, and any other type counts as selected, so
                    // tapping it deselects and resets the type to 3. Selecting sets type 1 and
                    // stores "1" under the number in chooseBall.
                    if (type == 3) {
                        // 球未被选
                        t.chooseBall.put(idNumm, "1");
                        tvBall.setBackgroundResource(R.drawable.k_lot_ssc_qz_ball_selected);
                        tvBall.setTextColor(Color.WHITE);
                        ((Ball) childBtn.getTag()).setType(1);
                        switch (ballPosition) {
                            case 1:
                                ((Dlc11x5Cal) SscCalUtil.getSscCal(lotteryType)).incrementFirstBall();
                                break;
                            case 2:
                                ((Dlc11x5Cal) SscCalUtil.getSscCal(lotteryType)).incrementSecondBall();
                                break;
                            case 3:
                                ((Dlc11x5Cal) SscCalUtil.getSscCal(lotteryType)).incrementThirdBall();
                                break;
                        }
                        // Only a selection reports the number; a deselection is reported through
                        // updateTotal alone.
                        updateListener.updateChooseNum(ballPosition, idNumm);
                    } else {
                        // 球已被选择
                        ((Ball) childBtn.getTag()).setType(3);
                        t.chooseBall.remove(idNumm);
                        tvBall.setBackgroundResource(R.drawable.k_lot_ssc_qz_ball_normal);
                        // Restores the unselected text colour as an opaque ARGB value.
                        tvBall.setTextColor(0xFFD80204);
                        switch (ballPosition) {
                            case 1:
                                ((Dlc11x5Cal) SscCalUtil.getSscCal(lotteryType)).decrementFirsteBall();
                                break;
                            case 2:
                                ((Dlc11x5Cal) SscCalUtil.getSscCal(lotteryType)).decrementSecondBall();
                                break;
                            case 3:
                                ((Dlc11x5Cal) SscCalUtil.getSscCal(lotteryType)).decrementThirdBall();
                                break;
                        }
                    }
                }
                updateListener.updateTotal();
                break;

            }

            default:
                break;
        }

        // ACTION_UP falls through to the CANCEL and OUTSIDE cases, so all three drop a
        // still-showing popup and clear the field.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                ;
            case MotionEvent.ACTION_CANCEL:
                ;
            case MotionEvent.ACTION_OUTSIDE: {
                if (popupWindow != null) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;

                    }
                }
                break;
            }

            default:
                break;
        }

        // Returning true consumes the gesture, so the later MOVE and UP events keep coming to this
        // listener.
        return true;
    }

    /*
     * 创建快照
     */
    private PopupWindow createPopup(String idNum) {
        // The number is written into the layout and also stored as the content view's tag, which
        // showPopup compares to decide on reuse. The content is measured before the window is
        // built so showPopup can place it.
        View v = LayoutInflater.from(context).inflate(R.layout.k_lot_common_ball_snapshot, null);
        TextView btn = (TextView) v.findViewById(R.id.tv_ball_popup);
        btn.setText(idNum);
        LinearLayout linRoot = (LinearLayout) v.findViewById(R.id.lin_top);
        if (ballType == 1) {
            linRoot.setBackgroundResource(R.drawable.k_lot_ssc_qz_ball_selected_sh);
        } else {
            linRoot.setBackgroundResource(R.drawable.k_lot_ssc_qz_ball_normal_sh);
        }
        v.setTag(idNum);
        int[] widthAndHeight = Tools.getViewWidthAndHeight(v);
        popupWidth = widthAndHeight[0];
        popupHeight = widthAndHeight[1];
        popupWindow = new PopupWindow(v, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        return popupWindow;
    }

    /*
     * 显示快照
     */
    private void showPopup(View parent, String idNum) {
        // Reuse rule: the same number keeps the existing popup, while a different number dismisses
        // a showing popup and builds a new one.
        if (null == popupWindow) {
            int parentHeight = parent.getHeight();
            popupWindow = createPopup(idNum);
        } else {
            String id = popupWindow.getContentView().getTag().toString();
            if (!id.equals(idNum)) {
                if (null != popupWindow) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                }
                int parentHeight = parent.getHeight();
                popupWindow = createPopup(idNum);
            }
        }
        if (null != popupWindow) {
            if (!popupWindow.isShowing()) {
                // 去掉弹出动画
                popupWindow.setAnimationStyle(0);
                // xOff centres the popup over the ball and yOff lifts it above, since
                // showAsDropDown measures from the ball's bottom-left. E.g. a 60x80 popup over a
                // 40x40 ball gives xOff = -(60-40)/2 = -10 and yOff = -(80+40) = -120.
                int xOffi = -(popupWidth - parent.getWidth()) / 2;
                int yOffi = -(popupHeight + parent.getHeight());
                popupWindow.showAsDropDown(parent, xOffi, yOffi);
            }
        }
    }

    /*
     * 查找被触摸的子对象
     */
    private static int findTouchedChild(View parent, MotionEvent event) {
        // Event coordinates are relative to the touched row and are compared with each child's
        // layout bounds in that row. The first child containing the point wins, with edges counted
        // as inside; the method returns -1 when no child contains it.
        int viewGroupCount = ((BetBall) parent).getChildCount();
        for (int i = 0; i < viewGroupCount; i++) {
            View child = ((BetBall) parent).getChildAt(i);
            int x = (int) event.getX();
            int y = (int) event.getY();
            int right = child.getRight();
            int left = child.getLeft();
            int bottom = child.getBottom();
            int top = child.getTop();
            if (x <= right && x >= left && y >= top && y <= bottom) {
                return i;
            }
        }
        return -1;
    }

    /**
     * popup本身更新的接口.
     */
    public interface UpdateListener {
        /**
         * 刷新被选中的球.
         * @param ballPosition 第几位
         * @param num 数字
         */
        public void updateChooseNum(int ballPosition, String num);
        /**
         * Called after every release, whether or not a ball toggled.
         */
        public void updateTotal();
    }
}
