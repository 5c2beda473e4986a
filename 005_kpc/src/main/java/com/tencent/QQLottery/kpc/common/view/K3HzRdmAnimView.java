/*
 * Plays a three-dice roll animation for the sum-value play and reports a random outcome. startDice
 * shows the dice with frame animations, may play a sound and starts a DiceTimer thread, which
 * posts shake messages to DiceHandler and then a roll-end message. On roll end the handler picks
 * three random faces, returns each die to its position from setInitDicePosition and queues one
 * result message per die. Once all three results arrive, it releases the sound, hides the dice and
 * calls FindHzPositionListener.selectHz. Callers set the area, start positions and listener first,
 * and the rolling flag blocks a new roll until results are delivered.
 */
package com.tencent.QQLottery.kpc.common.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.QQLottery.kpc.R;
import com.tencent.cdk.business.Tools;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 
 * 功能：和值玩法摇号动画
 * 
 */
public class K3HzRdmAnimView extends LinearLayout {
	/**
	 * Created by startDice only when sound is allowed. It is released either by
	 * SoundCompletionListener when playback ends or by releasePlayer once all three dice report,
	 * and both set it to null.
	 */
	MediaPlayer mediaPlayer;

	private LayoutInflater inflater;
	private RelativeLayout rootLayout;

	RelativeLayout diceContainer;
	ImageView dice1View;
	ImageView dice2View;
	ImageView dice3View;
	
	/**
	 * Face indices 0 to 5, one less than the pips shown; the result message writes them and
	 * selectHz receives them.
	 */
	int dice1Result;
	int dice2Result;
	int dice3Result;
	
	/**
	 * Resting positions from setInitDicePosition; resetDice puts each die back here at the end of
	 * a roll.
	 */
	int dice1Left;
	int dice1Top;
	int dice2Left;
	int dice2Top;
	int dice3Left;
	int dice3Top;
	
	AnimationDrawable diceAnimation1;
	AnimationDrawable diceAnimation2;
	AnimationDrawable diceAnimation3;
	
	/**
	 * Message codes for DiceHandler: shake tick, roll end and one die's result. DiceTimer and
	 * handleMessage use the literal numbers 100, 101 and 102, so these must stay in step with
	 * them.
	 */
	private final int msgPosition = 100;
	private final int msgRollEnd = 101;
	private final int msgResult = 102;

	FindHzPositionListener hzPositionListener;

	private Context context;

	/**
	 * Maps the face index strings "0" to "5" to the six dice face drawables.
	 */
	private Map<String, Integer> faceResIds = new HashMap<String, Integer>();
	private int screenWidth = 0;
	private int screenHeight = 0;

	/**
	 * Rectangle, in the dice views' layout coordinates, that shakeDice clamps every die inside.
	 */
	int animTop;
	int animLeft;
	int animRight;
	int animBottom;

	/**
	 * Largest shake offset per tick in pixels. Because nextInt() % jitter keeps the sign, the
	 * offsets run from -(jitter-1) to jitter-1.
	 */
	int jitterX = 20;
	int jitterY = 40;

	/**
	 * Set by startDice and cleared only when all three results are in, so calling startDice during
	 * a roll does nothing.
	 */
	boolean rolling = false;
	
	/**
	 * One flag per die; the finish step runs only when all three are true.
	 */
	Boolean stopped1 = false;
	Boolean stopped2 = false;
	Boolean stopped3 = false;
	/**
	 * Sum of the three dice counted as pips, from 3 to 18.
	 */
	int total = 0;

	private boolean soundEnabled = true;

	public K3HzRdmAnimView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Only this constructor inflates the dice layout, and the other methods use the views it
	 * finds. The root stays invisible until startDice.
	 */
	public K3HzRdmAnimView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootLayout = (RelativeLayout) inflater.inflate(R.layout.kpc_k3dice_layout,
				null);
		rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		rootLayout.setVisibility(View.INVISIBLE);
		this.addView(rootLayout);
		diceContainer = (RelativeLayout) rootLayout.findViewById(R.id.k3dice_container);
		dice1View = (ImageView) rootLayout.findViewById(R.id.k3dice_item_1);
		// Tags 1, 2 and 3 identify each die in the result message's arg1.
		dice1View.setTag(1);
		dice2View = (ImageView) rootLayout.findViewById(R.id.k3dice_item_2);
		dice2View.setTag(2);
		dice3View = (ImageView) rootLayout.findViewById(R.id.k3dice_item_3);
		dice3View.setTag(3);
		faceResIds.put("0", R.drawable.dice1);
		faceResIds.put("1", R.drawable.dice2);
		faceResIds.put("2", R.drawable.dice3);
		faceResIds.put("3", R.drawable.dice4);
		faceResIds.put("4", R.drawable.dice5);
		faceResIds.put("5", R.drawable.dice6);

		DisplayMetrics dm = new DisplayMetrics();
		dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// Screens 900 pixels tall or less shake half as far vertically.
		if (screenHeight <= 900) {
			jitterY = 20;
		} else {
			jitterY = 40;
		}

	}

	public void setFindHzPositionListener(FindHzPositionListener listener) {
		this.hzPositionListener = listener;
	}

	/**
	 * Must be set before startDice, since every shake tick clamps each die to these bounds.
	 */
	public void setAnimArea(int left, int right, int top, int bottom) {
		this.animLeft = left;
		this.animRight = right;
		this.animTop = top;
		this.animBottom = bottom;
	}

	/**
	 * 设置初始位置
	 */
	public void setInitDicePosition(int left1, int top1, int left2, int top2,
			int left3, int top3) {
		this.dice1Left = left1;
		this.dice1Top = top1;
		this.dice2Left = left2;
		this.dice2Top = top2;
		this.dice3Left = left3;
		this.dice3Top = top3;
		// Dice are hidden and placed now and made visible by startDice. layout() uses the views'
		// current width and height, which are zero before the dice have been measured.
		dice1View.setVisibility(View.INVISIBLE);
		dice2View.setVisibility(View.INVISIBLE);
		dice3View.setVisibility(View.INVISIBLE);
		dice1View.layout(dice1Left, dice1Top, dice1Left + dice1View.getWidth(),
				dice1Top + dice1View.getHeight());
		dice2View.layout(dice2Left, dice2Top, dice2Left + dice2View.getWidth(),
				dice2Top + dice2View.getHeight());
		dice3View.layout(dice3Left, dice3Top, dice3Left + dice3View.getWidth(),
				dice3Top + dice3View.getHeight());
	}

	/**
	 * The default Handler constructor binds to the looper of the thread that builds the view.
	 * Messages that DiceTimer sends from its own thread are therefore handled on that thread,
	 * where the views can be changed.
	 */
	Handler handler = new DiceHandler(this);

	/**
	 * 随机抖动骰子位置，并限制在动画区域内
	 */
	void shakeDice(ImageView diceItem) {
		Random random = new Random();
		// With jitterX 20, r1 falls in -19..19. A die at left 100 with r1 -15 moves to 85; if
		// animLeft is 90, it is clamped back to 90 and its right edge is recomputed from its
		// width.
		int r1 = random.nextInt() % jitterX;
		int r2 = random.nextInt() % jitterY;
		int left = diceItem.getLeft() + r1;
		int top = diceItem.getTop() + r2;
		int right = left + diceItem.getWidth();
		int bottom = top + diceItem.getHeight();
		if (left < animLeft) {
			left = animLeft;
			right = left + diceItem.getWidth();
		}
		// The right and bottom clamps run after the left and top ones, so in an area smaller than
		// a die the right and bottom edges win.
		if (right > animRight) {
			right = animRight;
			left = right - diceItem.getWidth();
		}
		if (top < animTop) {
			top = animTop;
			bottom = top + diceItem.getHeight();
		}
		if (bottom > animBottom) {
			bottom = animBottom;
			top = bottom - diceItem.getHeight();
		}
		diceItem.layout(left, top, right, bottom);
	}

	/**
	 * 将骰子放回指定位置，并发送点数结果消息
	 */
	void resetDice(ImageView diceItem, int face, int left, int top) {
		diceItem.layout(left, top, left + diceItem.getWidth(),
				top + diceItem.getHeight());
		// The result goes through the handler queue, so it is handled only after the current
		// roll-end message has finished.
		Message msg = new Message();
		msg.what = msgResult;
		msg.arg1 = (Integer) diceItem.getTag();
		msg.arg2 = face;
		handler.sendMessage(msg);
	}

	void releasePlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * 
	 * 功能：启动摇号动画
	 * 
	 */
	public void startDice() {
		if (!rolling) {
			rolling = true;
			// Sound plays only when the ringer mode is not 0, animation sound is switched on and
			// soundEnabled is set. MediaPlayer.create returns null on failure; the catch absorbs
			// the exception from start, and the null check then skips the listener.
			if (Tools.getPhoneRingerMode(context) != 0
					&& Tools.isOpenAnimationVolume(context) && soundEnabled) {
				mediaPlayer = MediaPlayer.create(context, R.raw.dice_roll);
				try {
					mediaPlayer.start();
				} catch (Exception e) {
				}
				if (mediaPlayer != null) {
					mediaPlayer
							.setOnCompletionListener(new SoundCompletionListener(this));
				}
			}

			// The timer sends 30 shake ticks about 20 ms apart, roughly 0.6 s, followed by the
			// roll-end message.
			DiceTimer timer = new DiceTimer(this);
			timer.start();

			if (dice1View.getAnimation() != null) {
				dice1View.clearAnimation();
			}
			// Setting the roll animation as the background and calling stop before start makes
			// each die's frame animation begin again from its first frame.
			dice1View.setBackgroundResource(R.anim.k3_dice_roll_0);
			diceAnimation1 = (AnimationDrawable) dice1View.getBackground();
			diceAnimation1.stop();
			diceAnimation1.start();

			if (dice2View.getAnimation() != null) {
				dice2View.clearAnimation();
			}
			dice2View.setBackgroundResource(R.anim.k3_dice_roll_1);
			diceAnimation2 = (AnimationDrawable) dice2View.getBackground();
			diceAnimation2.stop();
			diceAnimation2.start();
			
			if (dice3View.getAnimation() != null) {
				dice3View.clearAnimation();
			}
			dice3View.setBackgroundResource(R.anim.k3_dice_roll_2);
			diceAnimation3 = (AnimationDrawable) dice3View.getBackground();
			diceAnimation3.stop();
			diceAnimation3.start();
			rootLayout.setVisibility(View.VISIBLE);
			diceContainer.setVisibility(View.VISIBLE);
			dice1View.setVisibility(View.VISIBLE);
			dice2View.setVisibility(View.VISIBLE);
			dice3View.setVisibility(View.VISIBLE);
			

		}

	}

	/**
	 * 
	 * 功能：动画播放的handler，用于抖动骰子头像
	 * 
	 */
	static class DiceHandler extends Handler {
		final K3HzRdmAnimView outerView;

		DiceHandler(K3HzRdmAnimView v) {
			super();
			this.outerView = v;
		}

		@Override
		public void handleMessage(Message msg) {
			Random random = new Random();
			switch (msg.what) {
			case 100:
				outerView.shakeDice(outerView.dice1View);
				outerView.shakeDice(outerView.dice2View);
				outerView.shakeDice(outerView.dice3View);
				break;
			case 101:
				do {
					// The absolute value of nextInt()+1 modulo 6 gives a face index from 0 to 5,
					// and the total adds 3 to count pips. For example, faces 2, 4 and 0 (3, 5 and
					// 1 pips) give a total of 9.
					int dice1 = Math.abs(random.nextInt() + 1) % 6;
					int dice2 = Math.abs(random.nextInt() + 1) % 6;
					int dice3 = Math.abs(random.nextInt() + 1) % 6;
					outerView.total = dice1 + dice2 + dice3 + 3;
					if (outerView.total >= 3 && outerView.total <= 18) {
						// The flags are cleared before the three results are queued, so the finish
						// step waits for all three results of this roll.
						outerView.stopped1 = false;
						outerView.stopped2 = false;
						outerView.stopped3 = false;
						outerView.resetDice(outerView.dice1View, dice1,
								outerView.dice1Left, outerView.dice1Top);
						outerView.resetDice(outerView.dice2View, dice2,
								outerView.dice2Left, outerView.dice2Top);
						outerView.resetDice(outerView.dice3View, dice3,
								outerView.dice3Left, outerView.dice3Top);
						break;
					}
				} while (true);
				break;
			case 102:
				// arg1 is the die's tag. Stopping its frame animation freezes the current frame,
				// and arg2 is stored as its face index.
				switch (msg.arg1) {
				case 1:
					outerView.stopped1 = true;
					outerView.diceAnimation1.stop();
					outerView.dice1Result = msg.arg2;
					break;
				case 2:
					outerView.stopped2 = true;
					outerView.diceAnimation2.stop();
					outerView.dice2Result = msg.arg2;
					break;
				case 3:
					outerView.stopped3 = true;
					outerView.diceAnimation3.stop();
					outerView.dice3Result = msg.arg2;
					break;
				default:
					break;
				}
				// Finish step: release the sound, clear rolling, hide the dice container and
				// report the pip total with the three 0-based faces. The rolling check limits the
				// report to once per roll.
				if (outerView.stopped1 && outerView.stopped2 && outerView.stopped3) {
					outerView.releasePlayer();
					if (outerView.rolling) {
						outerView.rolling = false;
						outerView.diceContainer.setVisibility(View.INVISIBLE);
						// hzPositionListener must be set before a roll ends, because it is called
						// here without a null check.
						outerView.hzPositionListener.selectHz(outerView.total,
								outerView.dice1Result, outerView.dice2Result,
								outerView.dice3Result);
					}
				}
				break;
			default:
				break;
			}
		}
	}

	static class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
		final K3HzRdmAnimView outerView;

		SoundCompletionListener(K3HzRdmAnimView v) {
			this.outerView = v;
		}

		@Override
		public void onCompletion(MediaPlayer player) {
			// Frees the player once playback ends and clears the view's reference, so
			// releasePlayer later skips it.
			player.release();
			outerView.mediaPlayer = null;
		}
	}

	/**
	 * 
	 * 功能：控制动画handler的时间器
	 */
	static class DiceTimer extends Thread {
		final K3HzRdmAnimView outerView;

		/**
		 * Counts shake ticks; the loop ends after 30. If sleep is interrupted, the increment is
		 * skipped and that tick is sent again.
		 */
		public int tickCount = 0;

		DiceTimer(K3HzRdmAnimView v) {
			super();
			this.outerView = v;
		}

		@Override
		public void run() {
			do {
				try {
					outerView.handler.sendEmptyMessage(100);
					sleep(20);
					tickCount++;
				} catch (Exception e) {
				}
			} while (tickCount < 30);
			outerView.handler.sendEmptyMessage(101);
		}
	}

	/**
	 * selectHz receives the pip total from 3 to 18 and each die's face index from 0 to 5.
	 */
	public interface FindHzPositionListener {
		public void selectHz(int total, int dice1, int dice2, int dice3);
	}
}
