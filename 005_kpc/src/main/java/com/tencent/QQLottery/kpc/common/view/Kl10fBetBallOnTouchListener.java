/*
 * Handles touches on a BetBall grid of number balls for one play position. Down and move events
 * find the ball under the finger and show a popup with its number above it. The up event toggles
 * the last touched ball between unselected (type 3) and selected (type 1), updates the grid's
 * chooseBall map and the per-position counter in the Kl10fCal found by calId, then asks
 * UpdateListener to refresh totals. touchedIndex carries the ball found on down or move over to
 * the up event.
 */
package com.tencent.QQLottery.kpc.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.szc.common.model.Ball;
import com.tencent.QQLottery.kpc.common.util.Kl10fCal;
import com.tencent.QQLottery.kpc.common.util.SscCalUtil;
import com.tencent.cdk.business.Tools;

@SuppressLint("ResourceAsColor")
public class Kl10fBetBallOnTouchListener implements View.OnTouchListener {
	private String listenerTag = "kl10fBetBallListener";
	private Context context;
	/**
	 * A value of 1 picks one popup background; any other value picks the other.
	 */
	private int ballType = 0;
	/**
	 * Key for SscCalUtil.getSscCal. The result is cast to Kl10fCal, so the key must name one.
	 */
	private String calId = "";
	private String betType = "";
	private PopupWindow popupWindow;

	private int playType = 1; // 标示玩法类型，1（定位胆的第一位）2（定位胆的第二位）3（前两位号码区）

	private UpdateListener updateListener;
	/**
	 * -1 means no ball is under the finger. It is set on down and move events and read on up.
	 */
	private int touchedIndex = -1;

	public Kl10fBetBallOnTouchListener(Context context, String calId,
			String type, int ballType, int playType,
			UpdateListener listener) {
		this.context = context;
		this.calId = calId;
		this.betType = type;
		this.ballType = ballType;
		this.playType = playType;
		this.updateListener = listener;
	}

	public String getBetType() {
		return betType;
	}

	public void setBetType(String betType) {
		this.betType = betType;
	}

	/**
	 * Returns true so the grid keeps receiving move and up events after the down event.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchedIndex = findTouchedChild(v, event);
			if (touchedIndex >= 0) {
				View child = ((BetBall) v).getChildAt(touchedIndex);
				String num = ((Ball) child.getTag()).getNum();
				TextView text = (TextView) child.findViewById(R.id.ball_num);
				showPopup(text, num);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			// Example: an unselected ball "05" of type 3 becomes type 1, is stored in chooseBall
			// as "05" → "1", turns red with white text and increments the counter for this
			// playType. Any other type is switched back to 3 and decremented.
			if (touchedIndex >= 0) {
				BetBall betBall = (BetBall) v;
				View child = betBall.getChildAt(touchedIndex);
				int type = ((Ball) betBall.getChildAt(touchedIndex).getTag())
						.getType();
				String num = ((Ball) betBall.getChildAt(touchedIndex).getTag())
						.getNum();
				TextView text = (TextView) betBall.getChildAt(touchedIndex)
						.findViewById(R.id.ball_num);
				if (type == 3) {
					betBall.chooseBall.put(num, "1");
					text.setBackgroundResource(R.drawable.kpc_squarered_ball_bg);
					text.setTextColor(Color.WHITE);
					((Ball) child.getTag()).setType(1);
					switch (this.playType) {
					// 定位胆玩法的第一位已选球号
					case 1:
						((Kl10fCal) SscCalUtil.getSscCal(calId))
								.incrementComBall();
						break;
					// 定位胆玩法的第二位已选球号
					case 2:
						((Kl10fCal) SscCalUtil.getSscCal(calId))
								.incrementX1stBall();
						break;
					case 3:
						((Kl10fCal) SscCalUtil.getSscCal(calId))
								.incrementX1htBall();
						break;
					default:
						break;
					}
					// Only selecting reports the number to updateChooseNum; deselecting just
					// decrements the counter.
					updateListener.updateChooseNum(playType, num);
				} else {
					((Ball) child.getTag()).setType(3);
					betBall.chooseBall.remove(num);
					text.setBackgroundResource(R.drawable.kpc_squarered_ball_bg_gray);
					text.setTextColor(-2620924);
					switch (this.playType) {
					// 定位胆玩法的第一位已选球号
					case 1:
						((Kl10fCal) SscCalUtil.getSscCal(calId))
								.decrementComBall();
						break;
					// 定位胆玩法的第二位已选球号
					case 2:
						((Kl10fCal) SscCalUtil.getSscCal(calId))
								.decrementX1stBall();
						break;
					case 3:
						((Kl10fCal) SscCalUtil.getSscCal(calId))
								.decrementX1htBall();
						break;
					default:
						break;
					}
				}
			}
			// updateTotal runs on every up event, even when the finger was not on a ball.
			updateListener.updateTotal();
			break;
		case MotionEvent.ACTION_MOVE:
			touchedIndex = findTouchedChild(v, event);
			if (touchedIndex >= 0) {
				View child = ((BetBall) v).getChildAt(touchedIndex);
				String num = ((Ball) child.getTag()).getNum();
				TextView text = (TextView) child.findViewById(R.id.ball_num);
				showPopup(text, num);
			}
			break;
		default:
			break;
		}
		// Cancel and outside events skip the toggle, and this is where their popup is closed and
		// its reference cleared.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
				popupWindow = null;
			}
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 *
	 * 功能：创建popupWindow
	 */
	private PopupWindow createPopup(String sNum) {
		// Inflates the bubble, shows the number and tags the view with it so showPopup can tell
		// whether the window can be reused. It also records the measured size used for
		// positioning.
		View popupView = LayoutInflater.from(context).inflate(
				R.layout.kpc_layout_6, null);
		TextView ballNum = (TextView) popupView.findViewById(R.id.number);
		ballNum.setText(sNum);
		LinearLayout popupbg = (LinearLayout) popupView
				.findViewById(R.id.layout_popupbg);
		if (ballType == 1) {
			popupbg.setBackgroundResource(R.drawable.viewpager_xq);
		} else {
			popupbg.setBackgroundResource(R.drawable.v_xq);
		}
		popupView.setTag(sNum);
		int[] wh = Tools.getViewWidthAndHeight(popupView);
		popupWidth = wh[0];
		popupHeight = wh[1];
		PopupWindow window = new PopupWindow(popupView,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		return window;
	}

	private int popupWidth = 0;
	private int popupHeight = 0;

	/**
	 * 显示popup
	 */
	private void showPopup(View v, String sNum) {
		// A window already built for the same number is reused; a different number gets a new
		// window.
		if (popupWindow == null) {
			int viewHeight = v.getHeight();
			popupWindow = createPopup(sNum);
		} else {
			if (!popupWindow.getContentView().getTag().equals(sNum)) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					popupWindow = null;
				}
				int viewHeight = v.getHeight();
				popupWindow = createPopup(sNum);
			}
		}
		if (popupWindow != null && !popupWindow.isShowing()) {
			popupWindow.setAnimationStyle(0);
			// showAsDropDown places the popup below the anchor, so x centres it over the ball and
			// y lifts it above. For example, a popup 80 wide and 100 tall over a 40 by 40 ball
			// gives x = -20 and y = -140.
			int x = -(popupWidth - v.getWidth()) / 2;
			int y = -(popupHeight + v.getHeight());
			popupWindow.showAsDropDown(v, x, y);
		}
	}

	/**
	 * 告诉touched的子元素是哪一个
	 */
	private static int findTouchedChild(View child, MotionEvent event) {
		// Event coordinates are relative to the BetBall, the same frame as the child bounds. Edges
		// count as inside, the first match wins, and -1 is returned for a gap or a point outside.
		int childCount = ((BetBall) child).getChildCount();
		int myEventX = (int) event.getX();
		int myEventY = (int) event.getY();
		for (int i = 0; i < childCount; i++) {
			View childView = ((BetBall) child).getChildAt(i);
			int x = myEventX;
			int y = myEventY;
			if (x > childView.getRight() || x < childView.getLeft()
					|| y < childView.getTop() || y > childView.getBottom()) {
				continue;
			}
			return i;
		}
		return -1;
	}

	/**
	 * Callback for the grid's owner: updateTotal after every finished touch, updateChooseNum with
	 * the play position and number on each new selection.
	 */
	public interface UpdateListener {
		public void updateTotal();

		public void updateChooseNum(int PlayType, String chooseNumber);
	}
}
