/*
 * Plays a gold-coin animation where coins fly into a money image. start2 records the positions of
 * the first five coins and the money image, starts a Timer with GoldCoinTimerTask, and posts
 * GoldCoinResetTask after delayMillis. switchFrame alternates between two sets of five coin views
 * that share the same five start positions, and animateCoin moves each coin toward a random column
 * along the money image's bottom edge. setStyle changes the offsets and column count used.
 */
package com.tencent.QQLottery.main.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.model.Coin;

import java.util.Timer;
import java.util.TimerTask;

public class GoldCoinView extends RelativeLayout {

	public GoldCoinView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public GoldCoinView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(context).inflate(R.layout.layout_gold_coin, this);
		coin01 = (ImageView) findViewById(R.id.coin01);
		coin02 = (ImageView) findViewById(R.id.coin02);
		coin03 = (ImageView) findViewById(R.id.coin03);
		coin04 = (ImageView) findViewById(R.id.coin04);
		coin05 = (ImageView) findViewById(R.id.coin05);

		coin11 = (ImageView) findViewById(R.id.coin11);
		coin12 = (ImageView) findViewById(R.id.coin12);
		coin13 = (ImageView) findViewById(R.id.coin13);
		coin14 = (ImageView) findViewById(R.id.coin14);
		coin15 = (ImageView) findViewById(R.id.coin15);

		moneyImage = (ImageView) findViewById(R.id.img_money);

		// All ten coins start INVISIBLE.
		reset();
	}

	/**
	 * Positions come from getLeft and getTop, so the layout must already be measured; earlier
	 * calls record zeros. The timer ticks every animDuration / 2 = 250 ms starting at once, and
	 * the reset task runs 1500 ms later.
	 */
	public final void start2(Handler handler, final String type) {
		if (coin01 != null && coin02 != null && coin03 != null && coin04 != null && coin05 != null) {
			coin1Pos = toCoin(coin01);
			coin2Pos = toCoin(coin02);
			coin3Pos = toCoin(coin03);
			coin4Pos = toCoin(coin04);
			coin5Pos = toCoin(coin05);

			moneyPos = toCoin(moneyImage);

			timer = new Timer();
			timerTask = new GoldCoinTimerTask(this, handler);

			timer.schedule(timerTask, 0, animDuration / 2);

			handler.postDelayed(new GoldCoinResetTask(this, type), delayMillis);
		}
	}

	/**
	 * Left and top are relative to the parent, not the screen.
	 */
	private static Coin toCoin(View v) {
		int[] size = new int[] { v.getWidth(), v.getHeight() };

		int x = v.getLeft();
		int y = v.getTop();

		return new Coin(x, y, size[0], size[1]);
	}

	public final void reset() {
		hide(coin01);
		hide(coin02);
		hide(coin03);
		hide(coin04);
		hide(coin05);

		hide(coin11);
		hide(coin12);
		hide(coin13);
		hide(coin14);
		hide(coin15);
	}

	private static void hide(ImageView img) {
		if (img != null) {
			img.setVisibility(View.INVISIBLE);
		}
	}

	public final void switchFrame() {
		if (coin01 != null && coin02 != null && coin03 != null && coin04 != null && coin05 != null && coin11 != null && coin12 != null && coin13 != null && coin14 != null && coin15 != null) {
			// Alternates sets: the first call animates coin01 to coin05, the next animates coin11
			// to coin15, both from coin1Pos to coin5Pos.
			if (toggle) {
				toggle = false;
				animateCoin(coin1Pos, coin01);
				animateCoin(coin2Pos, coin02);
				animateCoin(coin3Pos, coin03);
				animateCoin(coin4Pos, coin04);
				animateCoin(coin5Pos, coin05);
			} else {
				toggle = true;
				animateCoin(coin1Pos, coin11);
				animateCoin(coin2Pos, coin12);
				animateCoin(coin3Pos, coin13);
				animateCoin(coin4Pos, coin14);
				animateCoin(coin5Pos, coin15);
			}
		}
	}

	private void animateCoin(Coin coinPos, ImageView imageView) {
		Coin drawableCoinPos = this.moneyPos;

		AnimationSet animationSet = new AnimationSet(true);

		// The target column is one tenth of the money width times a random index from 0 to columns
		// - 1. With a left of 100, a width of 200 and index 3, destPosX is 160.
		int offset = drawableCoinPos.getWidth() / 10;
		int rand = (int) (Math.random() * columns);

		int destPosX = drawableCoinPos.getLeftTopX() + rand * offset;
		// Aligns the coin's bottom with the money image's bottom.
		int destPosY = drawableCoinPos.getLeftTopY() + drawableCoinPos.getHeight() - coinPos.getHeight();

		// X runs from startOffset to the delta to the target plus horizontalOffset. For a coin at
		// x 40 with destPosX 160 and style 1, it runs from 20 to 160.
		TranslateAnimation ta = new TranslateAnimation(startOffset, destPosX - coinPos.getLeftTopX() + horizontalOffset, 0, destPosY - coinPos.getLeftTopY());
		ta.setDuration(animDuration);

		// A quick 20 ms pop from 10% to full size around the coin's center.
		ScaleAnimation sa = new ScaleAnimation(0.1f, 1, 0.1f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		sa.setDuration(20);

		animationSet.addAnimation(ta);
		animationSet.addAnimation(sa);

		// Without fill-after, each coin snaps back to its layout position when the move ends.
		animationSet.setFillAfter(false);
		imageView.startAnimation(animationSet);
		// The coin's background must be an AnimationDrawable, or this cast throws
		// ClassCastException.
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
		animationDrawable.start();
	}

	public final void setStyle(String style) {
		// Style "1" uses 8 columns plus the extra offsets; any other value, including null,
		// restores the defaults.
		if ("1".equals(style)) {
			startOffset = 20;
			horizontalOffset = 40;
			columns = 8;
		} else {
			startOffset = 0;
			horizontalOffset = 0;
			columns = 10;
		}
	}

	public static void placeholder() {
	};

	private ImageView moneyImage;
	private ImageView coin01;
	private ImageView coin02;
	private ImageView coin03;
	private ImageView coin04;
	private ImageView coin05;

	private ImageView coin11;
	private ImageView coin12;
	private ImageView coin13;
	private ImageView coin14;
	private ImageView coin15;

	private Coin moneyPos;

	private Coin coin1Pos;
	private Coin coin2Pos;
	private Coin coin3Pos;
	private Coin coin4Pos;
	private Coin coin5Pos;

	Timer timer;
	TimerTask timerTask;

	private int animDuration = 500;
	private int delayMillis = 1500;
	private Context context;
	private boolean toggle = true;

	private int startOffset = 0;
	private int horizontalOffset = 0;
	private int columns = 10;
}
