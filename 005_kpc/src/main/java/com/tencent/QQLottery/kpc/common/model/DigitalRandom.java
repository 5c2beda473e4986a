/*
 * For each number in commonBallContent, inflates a temporary ball view, adds it to the container
 * and slides it by the offset in the matching lastLocation entry. After DURATION, one posted
 * runnable clears and removes all of these views and sends handlerWhat to the handler.
 * refreshCommonBallContent must run before runAnimation, because the content is split without a
 * null check.
 */
package com.tencent.QQLottery.kpc.common.model;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 机选动画：机选出的号码球从容器顶部飞到各自号码的位置，结束后向handler发送1202
 */
public class DigitalRandom extends RandomBase {
	private static final int DURATION = 500;
	private ViewGroup container;

	public DigitalRandom(Context context, String zones, int ballXmlStyle, ViewGroup container, Handler handler) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.handler = handler;
		this.container = container;
		this.commonBallXmlStyle = ballXmlStyle;
		// commonBallNum is the count of comma-separated zones, so "a,b,c" gives 3.
		this.commonBallNum = zones.split(",").length;
	}

	public void refreshCommonBallContent(String content) {
		this.commonBallContent = content;
	}

	@Override
	public void runAnimation() {
		String[] balls = commonBallContent.split(",");
		final List<View> views = new ArrayList<View>();
		// The loop stops at the shorter of balls and lastLocation. If lastLocation is null, no
		// ball is added, but the message is still sent after DURATION.
		for (int i = 0; i < balls.length && lastLocation != null && i < lastLocation.length; i++) {
			View ball = inflater.inflate(commonBallXmlStyle, container, false);
			if (ball instanceof TextView) {
				((TextView) ball).setText(balls[i]);
			}
			container.addView(ball);
			String[] xy = lastLocation[i].split(",");
			// Offsets are parsed as integers, so an entry of "120,-40" moves the ball 120 px right
			// and 40 px up from where the container placed it.
			TranslateAnimation anim = new TranslateAnimation(0, Integer.parseInt(xy[0]), 0, Integer.parseInt(xy[1]));
			anim.setDuration(DURATION);
			anim.setFillAfter(true);
			ball.startAnimation(anim);
			views.add(ball);
		}
		// The cleanup waits the same DURATION as the animations, so the balls are removed once
		// they have arrived.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				for (View v : views) {
					v.clearAnimation();
					container.removeView(v);
				}
				handler.sendEmptyMessage(handlerWhat);
			}
		}, DURATION);
	}
}
