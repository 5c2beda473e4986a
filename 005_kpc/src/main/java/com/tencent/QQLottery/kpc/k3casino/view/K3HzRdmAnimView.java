/*
 * Plays a three-dice rolling animation over an inflated layout and reports the rolled faces to a
 * listener. startDice marks the view as rolling, may play a shake sound, starts one frame
 * animation per die, and launches a DiceTimer thread that posts 30 shake messages and then one
 * result message to the handler. The handler moves each die by a random step within the animation
 * area. On the result message it picks three faces, puts the dice back at the positions given to
 * setInitDicePosition, and sends itself one stop message per die. When all three stop flags are
 * set, it releases the player, hides the dice layer and calls selectHz with the sum and the three
 * face indices.
 */
package com.tencent.QQLottery.kpc.k3casino.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.QQLottery.kpc.R;
import com.tencent.cdk.business.Tools;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Holds a single RelativeLayout child, inflated in the two-argument constructor, that carries the
 * dice layer and the three dice images.
 */
public class K3HzRdmAnimView extends LinearLayout {
	private Context context;
	private LayoutInflater inflater;
	private RelativeLayout rootView;
	/**
	 * Maps face index strings "0" to "5" to the six dice drawables; the map is filled in the
	 * two-argument constructor.
	 */
	private Map<String, Integer> faceResIds = new HashMap();
	/**
	 * Created for each roll in startDice and set back to null either when playback completes or
	 * when all dice stop, so the null checks stop it being released twice.
	 */
	MediaPlayer mediaPlayer;
	/**
	 * DiceTimer sends the literals 100 and 101, so these values must stay in step with it.
	 */
	private final int MSG_SHAKE = 100;
	private final int MSG_RESULT = 101;
	/**
	 * Sent only by the handler to itself, with arg1 set to a die's tag (1 to 3) and arg2 set to
	 * that die's face index.
	 */
	private final int MSG_STOP = 102;

	FindHzPositionListener findHzPositionListener;
	private int screenWidth = 0;
	private int screenHeight = 0;
	/**
	 * Limits the random step for each shake; because % keeps the sign of nextInt, a step lies
	 * between -(range-1) and range-1. The constructor resets shakeRangeY from the screen height.
	 */
	int shakeRangeX = 20;
	int shakeRangeY = 40;
	/**
	 * Bounds that each shaken die is kept inside, in the same coordinates that layout() uses for
	 * the dice views; set by setAnimArea.
	 */
	int animLeft;
	int animTop;
	int animRight;
	int animBottom;
	/**
	 * Blocks a second startDice while a roll is in progress and limits selectHz to one call per
	 * roll; cleared only when all three dice have stopped.
	 */
	boolean rolling = false;
	/**
	 * Start positions from setInitDicePosition; the result message puts each die back here before
	 * it stops.
	 */
	int dice1X;
	int dice1Y;
	int dice2X;
	int dice2Y;
	int dice3X;
	int dice3Y;
	/**
	 * Reset by each result message and set one die at a time by MSG_STOP; the listener is called
	 * only when all three are true.
	 */
	Boolean dice1Stopped = Boolean.valueOf(false);
	Boolean dice2Stopped = Boolean.valueOf(false);
	Boolean dice3Stopped = Boolean.valueOf(false);
	RelativeLayout diceLayer;
	ImageView dice1View;
	AnimationDrawable dice1Anim;
	ImageView dice2View;
	AnimationDrawable dice2Anim;
	ImageView dice3View;
	AnimationDrawable dice3Anim;
	/**
	 * Sum of the three pips, from 3 to 18, passed to selectHz.
	 */
	int total = 0;
	private boolean soundEnabled = true;

	/**
	 * Uses the no-argument Handler constructor, so it runs on the looper of the thread that builds
	 * the view. DiceTimer therefore posts messages here instead of touching the views itself.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Random random = new Random();
			switch (msg.what) {
			case MSG_SHAKE:
				// shake each die by a random offset, kept inside the animation area
				int offsetX = random.nextInt() % K3HzRdmAnimView.this.shakeRangeX;
				int offsetY = random.nextInt() % K3HzRdmAnimView.this.shakeRangeY;
				// Each step is added to the die's current position, not its start position, so the
				// dice drift over the 30 shakes and the checks below keep them inside the area.
				int left1 = offsetX + K3HzRdmAnimView.this.dice1View.getLeft();
				int top1 = K3HzRdmAnimView.this.dice1View.getTop() + offsetY;
				int right1 = K3HzRdmAnimView.this.dice1View.getWidth() + left1;
				int bottom1 = K3HzRdmAnimView.this.dice1View.getHeight() + top1;
				// Each check moves the whole box and keeps its size. Example: animLeft 100, left
				// 95, width 60 gives left 100, right 160. When both checks on an axis fire, the
				// right or bottom check runs second and wins.
				if (left1 < K3HzRdmAnimView.this.animLeft) {
					left1 = K3HzRdmAnimView.this.animLeft;
					right1 = left1 + K3HzRdmAnimView.this.dice1View.getWidth();
				}
				if (right1 > K3HzRdmAnimView.this.animRight) {
					right1 = K3HzRdmAnimView.this.animRight;
					left1 = right1 - K3HzRdmAnimView.this.dice1View.getWidth();
				}
				if (top1 < K3HzRdmAnimView.this.animTop) {
					top1 = K3HzRdmAnimView.this.animTop;
					bottom1 = top1 + K3HzRdmAnimView.this.dice1View.getHeight();
				}
				if (bottom1 > K3HzRdmAnimView.this.animBottom) {
					bottom1 = K3HzRdmAnimView.this.animBottom;
					top1 = bottom1 - K3HzRdmAnimView.this.dice1View.getHeight();
				}
				K3HzRdmAnimView.this.dice1View.layout(left1, top1, right1, bottom1);

				// Same step and clamping as for die 1, with new random offsets.
				int offsetX2 = random.nextInt() % K3HzRdmAnimView.this.shakeRangeX;
				int offsetY2 = random.nextInt() % K3HzRdmAnimView.this.shakeRangeY;
				int left2 = offsetX2 + K3HzRdmAnimView.this.dice2View.getLeft();
				int top2 = K3HzRdmAnimView.this.dice2View.getTop() + offsetY2;
				int right2 = K3HzRdmAnimView.this.dice2View.getWidth() + left2;
				int bottom2 = K3HzRdmAnimView.this.dice2View.getHeight() + top2;
				if (left2 < K3HzRdmAnimView.this.animLeft) {
					left2 = K3HzRdmAnimView.this.animLeft;
					right2 = left2 + K3HzRdmAnimView.this.dice2View.getWidth();
				}
				if (right2 > K3HzRdmAnimView.this.animRight) {
					right2 = K3HzRdmAnimView.this.animRight;
					left2 = right2 - K3HzRdmAnimView.this.dice2View.getWidth();
				}
				if (top2 < K3HzRdmAnimView.this.animTop) {
					top2 = K3HzRdmAnimView.this.animTop;
					bottom2 = top2 + K3HzRdmAnimView.this.dice2View.getHeight();
				}
				if (bottom2 > K3HzRdmAnimView.this.animBottom) {
					bottom2 = K3HzRdmAnimView.this.animBottom;
					top2 = bottom2 - K3HzRdmAnimView.this.dice2View.getHeight();
				}
				K3HzRdmAnimView.this.dice2View.layout(left2, top2, right2, bottom2);

				// Same step and clamping again, for die 3.
				int offsetX3 = random.nextInt() % K3HzRdmAnimView.this.shakeRangeX;
				int offsetY3 = random.nextInt() % K3HzRdmAnimView.this.shakeRangeY;
				int left3 = offsetX3 + K3HzRdmAnimView.this.dice3View.getLeft();
				int top3 = K3HzRdmAnimView.this.dice3View.getTop() + offsetY3;
				int right3 = K3HzRdmAnimView.this.dice3View.getWidth() + left3;
				int bottom3 = K3HzRdmAnimView.this.dice3View.getHeight() + top3;
				if (left3 < K3HzRdmAnimView.this.animLeft) {
					left3 = K3HzRdmAnimView.this.animLeft;
					right3 = left3 + K3HzRdmAnimView.this.dice3View.getWidth();
				}
				if (right3 > K3HzRdmAnimView.this.animRight) {
					right3 = K3HzRdmAnimView.this.animRight;
					left3 = right3 - K3HzRdmAnimView.this.dice3View.getWidth();
				}
				if (top3 < K3HzRdmAnimView.this.animTop) {
					top3 = K3HzRdmAnimView.this.animTop;
					bottom3 = top3 + K3HzRdmAnimView.this.dice3View.getHeight();
				}
				if (bottom3 > K3HzRdmAnimView.this.animBottom) {
					bottom3 = K3HzRdmAnimView.this.animBottom;
					top3 = bottom3 - K3HzRdmAnimView.this.dice3View.getHeight();
				}
				K3HzRdmAnimView.this.dice3View.layout(left3, top3, right3, bottom3);
				return;
			case MSG_RESULT:
				// pick the final faces and put each die back at its start position
				int result1;
				int result2;
				int result3;
				do {
					// Math.abs(...) % 6 gives a face index from 0 to 5. Adding 3 turns three
					// indices into a pip sum, so indices 0, 2, 5 give a total of 10.
					result1 = Math.abs(random.nextInt() + 1) % 6;
					result2 = Math.abs(random.nextInt() + 1) % 6;
					result3 = Math.abs(random.nextInt() + 1) % 6;

					K3HzRdmAnimView.this.total = (result1 + result2 + result3 + 3);
				} while ((K3HzRdmAnimView.this.total < 3) || (K3HzRdmAnimView.this.total > 18));
				// The flags are cleared before the stop messages are sent, so the all-stopped
				// check only counts stops from this roll.
				K3HzRdmAnimView.this.dice1Stopped = Boolean.valueOf(false);
				K3HzRdmAnimView.this.dice2Stopped = Boolean.valueOf(false);
				K3HzRdmAnimView.this.dice3Stopped = Boolean.valueOf(false);

				// Each die is put back at its start position, keeping its current size, before its
				// stop message is queued.
				K3HzRdmAnimView.this.dice1View.layout(K3HzRdmAnimView.this.dice1X, K3HzRdmAnimView.this.dice1Y,
						K3HzRdmAnimView.this.dice1X + K3HzRdmAnimView.this.dice1View.getWidth(),
						K3HzRdmAnimView.this.dice1Y + K3HzRdmAnimView.this.dice1View.getHeight());
				Message message1 = new Message();
				message1.what = MSG_STOP;
				// The tag set in the constructor (1, 2 or 3) tells MSG_STOP which die's animation
				// and result field to update.
				message1.arg1 = ((Integer) K3HzRdmAnimView.this.dice1View.getTag());
				message1.arg2 = result1;
				// sendMessage only queues the message, so all three stops are handled after this
				// case returns and all three dice have been laid out.
				K3HzRdmAnimView.this.handler.sendMessage(message1);

				K3HzRdmAnimView.this.dice2View.layout(K3HzRdmAnimView.this.dice2X, K3HzRdmAnimView.this.dice2Y,
						K3HzRdmAnimView.this.dice2X + K3HzRdmAnimView.this.dice2View.getWidth(),
						K3HzRdmAnimView.this.dice2Y + K3HzRdmAnimView.this.dice2View.getHeight());
				Message message2 = new Message();
				message2.what = MSG_STOP;
				message2.arg1 = ((Integer) K3HzRdmAnimView.this.dice2View.getTag());
				message2.arg2 = result2;
				K3HzRdmAnimView.this.handler.sendMessage(message2);

				K3HzRdmAnimView.this.dice3View.layout(K3HzRdmAnimView.this.dice3X, K3HzRdmAnimView.this.dice3Y,
						K3HzRdmAnimView.this.dice3X + K3HzRdmAnimView.this.dice3View.getWidth(),
						K3HzRdmAnimView.this.dice3Y + K3HzRdmAnimView.this.dice3View.getHeight());
				Message message3 = new Message();
				message3.what = MSG_STOP;
				message3.arg1 = ((Integer) K3HzRdmAnimView.this.dice3View.getTag());
				message3.arg2 = result3;
				K3HzRdmAnimView.this.handler.sendMessage(message3);
				return;
			case MSG_STOP:
				// one die has stopped; report the result once all three have
				switch (msg.arg1) {
				case 1:
					K3HzRdmAnimView.this.dice1Stopped = Boolean.valueOf(true);
					K3HzRdmAnimView.this.dice1Anim.stop();
					// Stores the face index from 0 to 5, not the pip count; the result fields are
					// declared below the handler.
					K3HzRdmAnimView.this.dice1Result = msg.arg2;
					break;
				case 2:
					K3HzRdmAnimView.this.dice2Stopped = Boolean.valueOf(true);
					K3HzRdmAnimView.this.dice2Anim.stop();
					K3HzRdmAnimView.this.dice2Result = msg.arg2;
					break;
				case 3:
					K3HzRdmAnimView.this.dice3Stopped = Boolean.valueOf(true);
					K3HzRdmAnimView.this.dice3Anim.stop();
					K3HzRdmAnimView.this.dice3Result = msg.arg2;
				}

				if ((K3HzRdmAnimView.this.dice1Stopped.booleanValue())
						&& (K3HzRdmAnimView.this.dice2Stopped.booleanValue())
						&& (K3HzRdmAnimView.this.dice3Stopped.booleanValue())) {
					// Releases the shake sound if its completion listener has not already done so.
					if(K3HzRdmAnimView.this.mediaPlayer != null){
						K3HzRdmAnimView.this.mediaPlayer.stop();
						K3HzRdmAnimView.this.mediaPlayer.release();
						K3HzRdmAnimView.this.mediaPlayer = null;
					}
					// selectHz is called without a null check, so setFindHzPositionListener must
					// run before the first roll ends.
					if (K3HzRdmAnimView.this.rolling) {
						K3HzRdmAnimView.this.rolling = false;
						K3HzRdmAnimView.this.diceLayer.setVisibility(INVISIBLE);
						// Passes the pip sum (3 to 18) followed by the three raw face indices (0
						// to 5).
						K3HzRdmAnimView.this.findHzPositionListener.selectHz(K3HzRdmAnimView.this.total,
								K3HzRdmAnimView.this.dice1Result, K3HzRdmAnimView.this.dice2Result,
								K3HzRdmAnimView.this.dice3Result);
					}
				}
			}
		}
	};
	int dice1Result;
	int dice2Result;
	int dice3Result;

	/**
	 * Inflates the dice layout, tags the dice 1 to 3, fills the face map and picks the vertical
	 * shake range from the screen height.
	 */
	public K3HzRdmAnimView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// The string "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
		this.inflater = ((LayoutInflater) this.context.getSystemService("layout_inflater"));

		// The layout is inflated with no parent, so its layout params are set explicitly on the
		// next line.
		this.rootView = ((RelativeLayout) this.inflater.inflate(R.layout.k3_casion_anim, null));

		this.rootView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		// Stays hidden until startDice makes it visible.
		this.rootView.setVisibility(INVISIBLE);

		addView(this.rootView);

		this.diceLayer = ((RelativeLayout) this.rootView.findViewById(R.id.ll_dice));
		this.dice1View = ((ImageView) this.rootView.findViewById(R.id.dice_iv1));
		this.dice1View.setTag(Integer.valueOf(1));
		this.dice2View = ((ImageView) this.rootView.findViewById(R.id.dice_iv2));
		this.dice2View.setTag(Integer.valueOf(2));
		this.dice3View = ((ImageView) this.rootView.findViewById(R.id.dice_iv3));
		this.dice3View.setTag(Integer.valueOf(3));

		this.faceResIds.put("0", Integer.valueOf(R.drawable.dice1));
		this.faceResIds.put("1", Integer.valueOf(R.drawable.dice2));
		this.faceResIds.put("2", Integer.valueOf(R.drawable.dice3));
		this.faceResIds.put("3", Integer.valueOf(R.drawable.dice4));
		this.faceResIds.put("4", Integer.valueOf(R.drawable.dice5));
		this.faceResIds.put("5", Integer.valueOf(R.drawable.dice6));

		DisplayMetrics dm = new DisplayMetrics();
		dm = this.context.getResources().getDisplayMetrics();
		this.screenWidth = dm.widthPixels;
		this.screenHeight = dm.heightPixels;

		// Screens 900 px tall or less get half the vertical shake; for example, a height of 854
		// sets shakeRangeY to 20.
		if (this.screenHeight <= 900)
			this.shakeRangeY = 20;
		else
			this.shakeRangeY = 40;
	}

	public K3HzRdmAnimView(Context context) {
		super(context);
		this.context = context;
	}

	public void setFindHzPositionListener(FindHzPositionListener listener) {
		this.findHzPositionListener = listener;
	}

	/**
	 * The arguments come in the order left, right, top, bottom, not the order Rect uses.
	 */
	public void setAnimArea(int left, int right, int top, int bottom) {
		this.animLeft = left;
		this.animRight = right;
		this.animTop = top;
		this.animBottom = bottom;
	}

	/**
	 * Stores the start positions, hides the three dice and lays each one out at its position,
	 * keeping its current width and height.
	 */
	public void setInitDicePosition(int dice1X, int dice1Y, int dice2X, int dice2Y, int dice3X, int dice3Y) {
		this.dice1X = dice1X;
		this.dice1Y = dice1Y;
		this.dice2X = dice2X;
		this.dice2Y = dice2Y;
		this.dice3X = dice3X;
		this.dice3Y = dice3Y;

		this.dice1View.setVisibility(INVISIBLE);
		this.dice2View.setVisibility(INVISIBLE);
		this.dice3View.setVisibility(INVISIBLE);
		this.dice1View.layout(dice1X, dice1Y, this.dice1X + this.dice1View.getWidth(),
				this.dice1Y + this.dice1View.getHeight());
		this.dice2View.layout(dice2X, dice2Y, this.dice2X + this.dice2View.getWidth(),
				this.dice2Y + this.dice2View.getHeight());
		this.dice3View.layout(dice3X, dice3Y, this.dice3X + this.dice3View.getWidth(),
				this.dice3Y + this.dice3View.getHeight());
	}

	/**
	 * Does nothing while a roll is already in progress.
	 */
	public void startDice() {
		if (!this.rolling) {
			this.rolling = true;

			// 播放摇骰子的声音
			if(Tools.getPhoneRingerMode(context)!=AudioManager.RINGER_MODE_SILENT){
				//音量打开
				if(Tools.isOpenAnimationVolume(context)) {
					if (soundEnabled) {
						mediaPlayer = MediaPlayer.create(context, R.raw.shake_new);
						if (mediaPlayer != null) {
						try {
							// If start throws, the exception is ignored and the completion
							// listener is still attached.
							mediaPlayer.start();
						} catch (Exception e) {
						}
						// Releasing and clearing the field here means the all-stopped branch will
						// not release the same player again.
						mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								mp.release();
								mediaPlayer = null;
							}
						});
						}
					}
				}
			}

			// If startDice runs on the handler's own thread, the first shake is handled only after
			// this method returns, so the dice animations assigned below already exist when
			// MSG_STOP stops them.
			DiceTimer t = new DiceTimer(this);
			t.start();

			if (this.dice1View.getAnimation() != null)
				this.dice1View.clearAnimation();
			// The background must be an animation-list drawable, because getBackground() is cast
			// to AnimationDrawable on the next line.
			this.dice1View.setBackgroundResource(R.anim.dice_anim_1);
			this.dice1Anim = ((AnimationDrawable) this.dice1View.getBackground());
			// AnimationDrawable.start() does nothing while the animation is running, so stop()
			// first makes it restart.
			this.dice1Anim.stop();
			this.dice1Anim.start();

			if (this.dice2View.getAnimation() != null)
				this.dice2View.clearAnimation();
			this.dice2View.setBackgroundResource(R.anim.dice_anim_2);
			this.dice2Anim = ((AnimationDrawable) this.dice2View.getBackground());
			this.dice2Anim.stop();
			this.dice2Anim.start();

			if (this.dice3View.getAnimation() != null)
				this.dice3View.clearAnimation();
			this.dice3View.setBackgroundResource(R.anim.dice_anim_3);
			this.dice3Anim = ((AnimationDrawable) this.dice3View.getBackground());
			this.dice3Anim.stop();
			this.dice3Anim.start();

			// Only the dice layer is hidden again when the roll ends; rootView stays visible.
			this.rootView.setVisibility(VISIBLE);
			this.diceLayer.setVisibility(VISIBLE);
			this.dice1View.setVisibility(VISIBLE);
			this.dice2View.setVisibility(VISIBLE);
			this.dice3View.setVisibility(VISIBLE);
		}
	}

	// Shakes the dice 30 times at 20 ms intervals, then asks for the result.
	static class DiceTimer extends Thread {
		/**
		 * Strong reference to the view, whose handler receives every message from this thread.
		 */
		final K3HzRdmAnimView outerView;
		public int count = 0;

		DiceTimer(K3HzRdmAnimView view) {
			outerView = view;
		}

		@Override
		public void run() {
			// If sleep is interrupted, the increment is skipped, so that pass repeats. The loop
			// sends 30 shakes about 20 ms apart.
			do {
				try {
					outerView.handler.sendEmptyMessage(100);
					sleep(20L);
					this.count += 1;
				} catch (Exception e) {
				}
			} while (this.count < 30);
			// 101 is MSG_RESULT, which picks the faces and starts the stop sequence.
			outerView.handler.sendEmptyMessage(101);
		}
	}

	/**
	 * Receives the pip sum (3 to 18) and the three face indices (0 to 5) once per completed roll.
	 */
	public abstract interface FindHzPositionListener {
		public abstract void selectHz(int total, int dice1Result, int dice2Result, int dice3Result);
	}
}
