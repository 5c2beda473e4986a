/*
 * Moves a single ball image through a chain of translate steps. runAnimation shows the ball and
 * starts runStep at index 0 from offset (0,0). Each step slides from the previous point to the
 * next "x,y" entry over 400 ms, and a delayed post on this view then starts the following step
 * from where the last one ended. Once the index passes the end of path, the ball is hidden and the
 * listener, if set, is told.
 */
package com.tencent.QQLottery.jjc.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.pdk.plugin.utils.PluginUtils;

/**
 * 机选动画：一个球依次飞到 path 给出的各点("x,y"，相对本视图)，全部飞完后回调 stopAnimation。
 */
public class JcRandomAnimationView extends FrameLayout {

	public interface StopAnimationListener {
		void stopAnimation();
	}

	private ImageView ball;
	private StopAnimationListener stopAnimationListener;

	public JcRandomAnimationView(Context context) {
		this(context, null);
	}

	public JcRandomAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ball = new ImageView(context);
		// getBallRes is called from the constructor, so an override runs before the subclass's own
		// fields are initialised and must not depend on them.
		ball.setImageDrawable(PluginUtils.getDrawableFromRes(context, getBallRes()));
		ball.setVisibility(View.GONE);
		addView(ball, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	protected int getBallRes() {
		return R.drawable.football;
	}

	public void setStopAnimationListener(StopAnimationListener listener) {
		stopAnimationListener = listener;
	}

	public void runAnimation(String[] path) {
		ball.setVisibility(View.VISIBLE);
		// An empty path ends at once: the ball is shown, hidden again and the listener fires.
		runStep(path, 0, 0, 0);
	}

	private void runStep(final String[] path, final int index, final float fromX, final float fromY) {
		if (index >= path.length) {
			ball.clearAnimation();
			ball.setVisibility(View.GONE);
			if (stopAnimationListener != null) {
				stopAnimationListener.stopAnimation();
			}
			return;
		}
		// Each entry must hold two comma-separated floats, for example "120,-40"; a malformed
		// entry throws from parseFloat or the array index.
		String[] xy = path[index].split(",");
		final float toX = Float.parseFloat(xy[0]);
		final float toY = Float.parseFloat(xy[1]);
		TranslateAnimation move = new TranslateAnimation(fromX, toX, fromY, toY);
		move.setDuration(400);
		// FillAfter keeps the ball at the end point, which is also the start of the next step.
		move.setFillAfter(true);
		ball.startAnimation(move);
		// 下一段在本段时长之后开始，不依赖界面是否真的绘制了动画
		postDelayed(new Runnable() {
			@Override
			public void run() {
				runStep(path, index + 1, toX, toY);
			}
		}, move.getDuration());
	}
}
