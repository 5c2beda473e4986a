/*
 * Handles touches on a BetBall. While the finger is down or moving, a popup above the ball under
 * it shows that ball's number; on release, that ball toggles between chosen and unchosen. A toggle
 * updates the BetBall's chooseBall map, the ball's look and type, and one position counter of the
 * calculator that SscCalUtil returns for the game key. The bet count and amount for betType are
 * then read from that calculator into the two TextViews. buildPopup and showPopup share the cached
 * popup and its measured size.
 */
package com.tencent.QQLottery.szc.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.QQLottery.szc.R;
import com.tencent.QQLottery.szc.common.model.Ball;
import com.tencent.QQLottery.szc.common.util.SscCalUtil;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;

@SuppressLint("ResourceAsColor")
public class BetBallOnTouchCommonListener implements View.OnTouchListener {
	private String logTag = "BetBallListener";
	private int colorStyle = 0;
	private Context context;
	/**
	 * Game type used as the key for SscCalUtil.getSscCal.
	 */
	private String calKey="";
	TextView betCountView;
	TextView betAmountView;
	private PopupWindow popupWindow;
	private String betType="";
	/**
	 * Chooses which position counter a toggle changes; only 1 to 7 map to one.
	 */
	private int ballLevel = 1;
	/**
	 * Child under the last DOWN or MOVE, or -1. UP toggles this child, so lifting after sliding
	 * off every ball toggles nothing.
	 */
	private int touchedIndex = -1;
	private int popupWidth=0;
	private int popupHeight=0;

	public BetBallOnTouchCommonListener(Context context, String gameType,String betType,int colorStyle,int ballLevel,TextView betCountView,TextView betAmountView) {
		this.context = context;
		this.calKey = gameType;
		this.betType = betType;
		this.colorStyle = colorStyle;
		this.ballLevel = ballLevel;
		this.betCountView =betCountView;
		this.betAmountView= betAmountView;
	}

	public String getBetType() {
		return betType;
	}

	public void setBetType(String betType) {
		this.betType = betType;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN :{
			touchedIndex = findChildIndexAt(v, event);
			if(touchedIndex >= 0) {
				View panel = ((BetBall)v).getChildAt(touchedIndex);
				String num = ((Ball) panel.getTag()).getNum();
				TextView ball = (TextView)panel.findViewById(R.id.tv_ball);
				showPopup(ball,num);
			}
			break;
		}
		case MotionEvent.ACTION_MOVE :{
			touchedIndex = findChildIndexAt(v, event);
			if(touchedIndex >= 0) {
				View panel = ((BetBall)v).getChildAt(touchedIndex);
				String num = ((Ball) panel.getTag()).getNum();
				TextView ball = (TextView)panel.findViewById(R.id.tv_ball);
				showPopup(ball,num);

			}
			break;
		}
		case MotionEvent.ACTION_UP :
		{
			// Dismissed but not cleared here, so the check at the end finds it not showing and the
			// object stays cached for the next DOWN.
			if(popupWindow!=null&&popupWindow.isShowing()){
				popupWindow.dismiss();
			}

			if(touchedIndex >= 0) {
				BetBall ballLayout = (BetBall)v;
				View panel = ((BetBall)v).getChildAt(touchedIndex);
				int type = ((Ball) ((BetBall)v).getChildAt(touchedIndex).getTag()).getType();
				String num = ((Ball)((BetBall)v).getChildAt(touchedIndex).getTag()).getNum();
				View ballRound = ((BetBall)v).getChildAt(touchedIndex).findViewById(R.id.tv_ball);

				// Type 3 is an unchosen ball; any other type counts as chosen and is cleared.
				if (type == 3) { // 选择红球

					ballLayout.chooseBall.put(num, "1");
					ballRound.setBackgroundResource(R.drawable.red_ball_btn);
					((TextView) ballRound).setTextColor(context.getResources()
							.getColor(R.color.ssq_btn_pressed_text_txt_color));
					((Ball) panel.getTag())
							.setType(1);

					// E.g. ballLevel 1 increments the Ge counter. Levels outside 1 to 7 change no
					// counter, though the map and the ball's look still change.
					switch(ballLevel) {
					case 1:
						SscCalUtil.getSscCal(calKey).incrementGeBall();
						break;
					case 2:
						SscCalUtil.getSscCal(calKey).incrementShiBall();
						break;
					case 3:
						SscCalUtil.getSscCal(calKey).incrementBaiBall();
						break;
					case 4:
						SscCalUtil.getSscCal(calKey).incrementQianBall();
						break;
					case 5:
						SscCalUtil.getSscCal(calKey).incrementWanBall();
						break;
					case 6:
						SscCalUtil.getSscCal(calKey).incrementShiWanBall();
						break;
					case 7:
						SscCalUtil.getSscCal(calKey).incrementBaiWanBall();
						break;
					default:
						break;
					}



				} else { // 取消

					((Ball) panel.getTag())
					.setType(3);
					ballLayout.chooseBall.remove(num);
					ballRound.setBackgroundResource(R.drawable.white_ball_btn);
					((TextView) ballRound)
							.setTextColor(context.getResources().getColor(
							R.color.ssq_normal_text_txt_color));
					switch(ballLevel) {
					case 1:
						SscCalUtil.getSscCal(calKey).decrementGeBall();
						break;
					case 2:
						SscCalUtil.getSscCal(calKey).decrementShiBall();
						break;
					case 3:
						SscCalUtil.getSscCal(calKey).decrementBaiBall();
						break;
					case 4:
						SscCalUtil.getSscCal(calKey).decrementQianBall();
						break;
					case 5:
						SscCalUtil.getSscCal(calKey).decrementWanBall();
						break;
					case 6:
						SscCalUtil.getSscCal(calKey).decrementShiWanBall();
						break;
					case 7:
						SscCalUtil.getSscCal(calKey).decrementBaiWanBall();
						break;
					default:
						break;
					}



				}
			}

			// Runs on every UP, even when no ball was touched.
			long betCount = SscCalUtil.getSscCal(calKey).getBetCount(betType);
			L.i(logTag, "betCount = " + betCount);

			betCountView.setText(betCount+"");
			betAmountView.setText(SscCalUtil.getSscCal(calKey).getBetAmount(betType)+"");

			L.i(logTag, "ballLevel=" + ballLevel + ",betType="+ betType + "" + "choose ball:" +  ((BetBall)v).chooseBall.toString());
			break;
		}
		default :
			break;
		}

		// On CANCEL or OUTSIDE a showing popup is dropped, so the next DOWN builds a new one.
		switch (event.getAction()) {
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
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

	private PopupWindow buildPopup(String ballNum) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View popview = inflater.inflate(R.layout.ball_centre, null);
		TextView title = (TextView) popview.findViewById(R.id.ball_number);
		title.setText(ballNum);
		LinearLayout ll_bg = (LinearLayout)popview.findViewById(R.id.ball_bg);
		if(colorStyle ==1){
			ll_bg.setBackgroundResource(R.drawable.ball_bg1);
		}else{
			ll_bg.setBackgroundResource(R.drawable.ball_bg);
		}
		// The tag lets showPopup tell whether the cached popup shows the same number.
		popview.setTag(ballNum);

		// The size is measured here and kept in fields because showPopup needs it to offset the
		// WRAP_CONTENT popup.
		int[] w_h = Tools.getViewWidthAndHeight(popview);
		popupWidth = w_h[0];
		popupHeight = w_h[1];

		PopupWindow popup = new PopupWindow(popview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		return popup;
	}

	/**
	 * Reuses the cached popup while its tag equals ballNum and otherwise builds a new one. It is
	 * shown only when not already visible, so moving within one ball leaves it in place.
	 */
	private void showPopup(View anchor, String ballNum) {
		// 检查PopupWindow
		if(popupWindow == null) { // 尚未构造PopupWindow，则构造之
			int height = anchor.getHeight();

			popupWindow = buildPopup(ballNum);
		} else { // 已构造过PopupWindow，则看是否需要reload
			if(!popupWindow.getContentView().getTag().equals(ballNum)) { // 不一样，则reload
				if(popupWindow!=null&&popupWindow.isShowing()){
					popupWindow.dismiss();
					popupWindow=null;
				}
				int height = anchor.getHeight();
				popupWindow = buildPopup(ballNum);
			}
		}

		if(popupWindow!=null&&!popupWindow.isShowing()){
			popupWindow.setAnimationStyle(0); // 不加入淡入淡出的动画效果

			// showAsDropDown puts the popup's top-left at the anchor's bottom-left, so x centres
			// it and y lifts it until its bottom meets the anchor's top. Example: a 120x150 popup
			// over an 80x80 ball gives x = -20 and y = -230.
			int x = -(popupWidth-anchor.getWidth())/2;
			int y = -(popupHeight+anchor.getHeight());
			popupWindow.showAsDropDown(anchor,x, y);
		}
	}

	/**
	 * Returns the first child whose bounds, in the same BetBall coordinates as the event, contain
	 * the point, or -1 if none does. Edges are inclusive, so a point on a shared border goes to
	 * the lower index.
	 */
	private static int findChildIndexAt(View v, MotionEvent event) {
		int count = ((BetBall)v).getChildCount();
		for(int i=0; i<count; i++) {
			View panel = ((BetBall)v).getChildAt(i);
			int eventX = (int)event.getX();
			int eventY = (int)event.getY();
			int right = panel.getRight();
			int left = panel.getLeft();
			int top = panel.getTop();
			int bottom = panel.getBottom();
			if(eventX<=right && eventX>=left && eventY>=top && eventY<=bottom) {
				return i;
			}
		}
		return -1;
	}

}
