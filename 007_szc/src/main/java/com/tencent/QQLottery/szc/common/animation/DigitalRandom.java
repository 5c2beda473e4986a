/*
 * Each run builds a fresh overlay layout, inflates one ball per number from the current content
 * strings, places each ball at its target and animates it in from the start row. Constructors
 * record content, styles and ball counts. The refresh methods swap only the content, and
 * resetAnimationBallLocation moves the start row. Targets come from the inherited lastLocation
 * array, ids and left margin from inherited fields, and a delayed message reaches the handler once
 * the flight time has passed.
 */
package com.tencent.QQLottery.szc.common.animation;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 机选动画：机选出的号码球从动画区顶部飞到各自号码所在的位置，结束后向handler发送1202。
 * 球放在父布局最后一个子布局里，回调里由选号页把它隐藏。
 */
public class DigitalRandom extends RandomBase {
	/**
	 * Longer than a shake's three picks, 300 ms apart (DigitalChooseBaseActivity): the later picks
	 * come while the balls still fly and are skipped, and the callback that makes the page
	 * clickable again comes after the last of them.
	 */
	private static final int DURATION = 1200;
	private String lotteryType = "";
	private int startTop = 0;

	/**
	 * 普通球（福彩3D、排列三、排列五、七星彩）
	 */
	public DigitalRandom(Context context, String commonBalls, int commonStyle,
			RelativeLayout parent, Handler handler) {
		init(context, parent, handler);
		this.commonBallContent = commonBalls;
		this.commonBallXmlStyle = commonStyle;
		// The ball count is the number of comma-separated items, e.g. "1,2,3" gives 3. Only this
		// constructor sets commonBallNum, and runAnimation uses it to choose the single-style
		// branch.
		this.commonBallNum = commonBalls.split(",").length;
		this.allBallNum = commonBallNum;
	}

	/**
	 * 红蓝球（双色球、大乐透）
	 */
	public DigitalRandom(Context context, String redBalls, int redStyle, String blueBalls,
			int blueStyle, RelativeLayout parent, Handler handler, String lotteryType) {
		init(context, parent, handler);
		this.redBallContent = redBalls;
		this.redBallXmlStyle = redStyle;
		this.blueBallContent = blueBalls;
		this.blueBallXmlStyle = blueStyle;
		this.redBallNum = redBalls.split(",").length;
		this.blueBallNum = blueBalls.split(",").length;
		this.allBallNum = redBallNum + blueBallNum;
		this.lotteryType = lotteryType;
	}

	private void init(Context context, RelativeLayout parent, Handler handler) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.parentLayout = parent;
		this.handler = handler;
	}

	public void refreshCommonBallContent(String content) {
		this.commonBallContent = content;
	}

	public void refreshRedBallContent(String content) {
		this.redBallContent = content;
	}

	public void refreshBlueBallContent(String content) {
		this.blueBallContent = content;
	}

	/**
	 * 摇奖区在屏幕上的纵坐标变化后，球从新的顶部起飞
	 */
	public void resetAnimationBallLocation(int top) {
		// A negative top is stored as 0.
		this.startTop = Math.max(0, top);
	}

	@Override
	public void runAnimation() {
		// The previous overlay is removed first, so repeated runs do not stack layouts inside the
		// parent.
		if (randomLayout != null) {
			parentLayout.removeView(randomLayout);
		}
		randomLayout = new RelativeLayout(context);
		parentLayout.addView(randomLayout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		String[] texts;
		int[] styles;
		if (commonBallNum > 0) {
			texts = commonBallContent.split(",");
			styles = new int[texts.length];
			for (int i = 0; i < styles.length; i++) {
				styles[i] = commonBallXmlStyle;
			}
		} else {
			String[] reds = redBallContent.split(",");
			String[] blues = blueBallContent.split(",");
			texts = new String[reds.length + blues.length];
			styles = new int[texts.length];
			for (int i = 0; i < texts.length; i++) {
				// Reds come first, then blues: with 6 reds and 1 blue, indexes 0 to 5 use the red
				// style and index 6 the blue one.
				texts[i] = i < reds.length ? reds[i] : blues[i - reds.length];
				styles[i] = i < reds.length ? redBallXmlStyle : blueBallXmlStyle;
			}
		}
		float density = context.getResources().getDisplayMetrics().density;
		int step = (int) (40 * density);
		for (int i = 0; i < texts.length; i++) {
			View ball = inflater.inflate(styles[i], randomLayout, false);
			ball.setId(ballFirstId + i);
			if (ball instanceof TextView) {
				((TextView) ball).setText(texts[i]);
			}
			// Start positions step 40 dp to the right per ball: at density 2 the step is 80 px, so
			// ball 3 starts at ballLeftMargin + 240.
			int startX = ballLeftMargin + i * step;
			int endX = startX;
			int endY = startTop;
			// A stored "x,y" pair sets the target. Without one, the target equals the start point
			// and the ball does not move.
			if (lastLocation != null && i < lastLocation.length && lastLocation[i] != null) {
				String[] xy = lastLocation[i].split(",");
				endX = Integer.parseInt(xy[0]);
				endY = Integer.parseInt(xy[1]);
			}
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.leftMargin = endX;
			lp.topMargin = endY;
			randomLayout.addView(ball, lp);
			// The ball is laid out at its target, and the animation runs from the start offset
			// back to zero: with startTop 0 and a target y of 300, it begins 300 px higher.
			TranslateAnimation anim = new TranslateAnimation(startX - endX, 0, startTop - endY, 0);
			anim.setDuration(DURATION);
			ball.startAnimation(anim);
		}
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				handler.sendEmptyMessage(handlerWhat);
			}
		}, DURATION);
	}
}
