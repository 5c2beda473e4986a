/*
 * Plays a three-dice roll over a sum chooser and then checks the checkbox whose tag matches the
 * rolled sum. startDice starts frame animations and a DiceTimer thread, which posts shake messages
 * to the UI-thread handler and then one roll message. The handler picks the faces, slides each die
 * back to the home rectangle recorded in onLayout, and on MSG_RESULT flies all three dice into the
 * matching checkbox. The rolling flag blocks a second startDice until the first fly animation
 * ends, and the end is reported to the callback handler with callbackWhat.
 */
package com.tencent.QQLottery.kpc.k3.view;

import com.tencent.QQLottery.kpc.R;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.QQLottery.kpc.common.view.ChooseBottomView;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class K3HzRandomAnimView extends LinearLayout
{

  /**
   * Maps a face index, as a string "0" to "5", to its drawable; MSG_FRAME_DONE looks up arg2 here,
   * so a face index must be one of these keys.
   */
  Map<String,Integer> diceFaceResIds = new HashMap<String,Integer>();

  /**
   * Message codes handled by the inner handler, in the order they occur in one roll: shake, roll,
   * per-die stop, result.
   */
  private final int MSG_SHAKE       = 100;
  private final int MSG_ROLL        = 101;
  private final int MSG_FRAME_DONE  = 102;
  private final int MSG_RESULT      = 103;

  /**
   * Frame animations taken from each die's background in startDice; MSG_FRAME_DONE stops them
   * before swapping in the still face image.
   */
  AnimationDrawable firstDiceAnim;
  AnimationDrawable secondDiceAnim;
  AnimationDrawable thirdDiceAnim;

  public int screenWidth  = 0;
  public int screenHeight = 0;

  /**
   * Home rectangles of the three dice, captured in onLayout; the roll animation ends here and
   * MSG_FRAME_DONE re-lays each die to these bounds.
   */
  int firstLeft;
  int firstTop;
  int firstRight;
  int firstBottom;
  int secondLeft;
  int secondTop;
  int secondRight;
  int secondBottom;
  int thirdLeft;
  int thirdTop;
  int thirdRight;
  int thirdBottom;

  private Context context;
  private LayoutInflater inflater;
  private RelativeLayout rootLayout;
  RelativeLayout resultLayout;
  ImageView dice1;
  ImageView dice2;
  ImageView dice3;
  MediaPlayer mediaPlayer;

  /**
   * True from startDice until the first fly animation ends; it both ignores repeated startDice
   * calls and lets only one of the three fly listeners run the finish steps.
   */
  boolean rolling  = false;
  /**
   * Set per die in MSG_FRAME_DONE and reset in MSG_ROLL; the result is sent only once all three
   * are true.
   */
  Boolean firstStopped  = false;
  Boolean secondStopped = false;
  Boolean thirdStopped  = false;

  /**
   * Sum of the three dice, each face index plus one; kept in a field because it is chosen in
   * MSG_ROLL but sent only after the last die stops.
   */
  int total     = 0;
  int callbackWhat; // message sent to callbackHandler when the dice stop rolling
  Handler callbackHandler;

  K3HZChooseView chooseView;
  private boolean soundEnabled = true;

  ChooseBottomView bottomView;

  /**
   * Built with no looper argument, so it runs on the thread that constructs the view; that lets
   * DiceTimer post from its own thread while all view changes happen here.
   */
  Handler handler = new Handler()
  {
    @Override
    public void handleMessage(Message m)
    {
      Random r;
      r = new Random();
      switch(m.what)
      {
        case MSG_SHAKE:
          placeDice(dice1);
          placeDice(dice2);
          placeDice(dice3);
          break;
        // Each face index is reduced mod 6 and the sum adds 3 for the three pips of offset, so
        // sums 3 to 18 can come out; the loop redraws until the sum lies in 4 to 17.
        case MSG_ROLL:
          int ranNum1=0;
          int ranNum2=0;
          int ranNum3=0;

          total = 0;
          do
          {
            ranNum1 = Math.abs(r.nextInt() + 1);
            ranNum1 = ranNum1 % 6;
            ranNum2 = Math.abs(r.nextInt() + 1);
            ranNum2 = ranNum2 % 6;
            ranNum3 = Math.abs(r.nextInt() + 1);
            ranNum3 = ranNum3 % 6;
            total = ranNum1 + ranNum2 + ranNum3 + 3;
          } while(total < 4 || total > 17);

          // Cleared before the roll animations start so that stop flags from the previous roll
          // cannot trigger an early result.
          firstStopped  = false;
          secondStopped = false;
          thirdStopped  = false;
          startRollAnimation(dice1, firstLeft, firstTop, ranNum1);
          startRollAnimation(dice2, secondLeft, secondTop, ranNum2);
          startRollAnimation(dice3, thirdLeft, thirdTop, ranNum3);
          break;
        // arg1 is the die's tag (1, 2 or 3, set in the constructor) and arg2 its face index from
        // MSG_ROLL.
        case MSG_FRAME_DONE:
          switch(m.arg1)
          {
            case 1:
              firstStopped = true;
              firstDiceAnim.stop();
              dice1.setBackgroundResource(diceFaceResIds.get(String.valueOf(m.arg2)));
              // The roll translation does not fill after, so the die would jump back to its shaken
              // position; laying it out at the home rectangle keeps it where the animation ended.
              dice1.layout(firstLeft, firstTop, firstRight, firstBottom);
              break;
            case 2:
              secondStopped = true;
              secondDiceAnim.stop();
              dice2.setBackgroundResource(diceFaceResIds.get(String.valueOf(m.arg2)));
              dice2.layout(secondLeft, secondTop, secondRight, secondBottom);
              break;
            case 3:
              thirdStopped = true;
              thirdDiceAnim.stop();
              dice3.setBackgroundResource(diceFaceResIds.get(String.valueOf(m.arg2)));
              dice3.layout(thirdLeft, thirdTop, thirdRight, thirdBottom);
              break;
            default:
              break;
          }

          if(firstStopped && secondStopped && thirdStopped)
          {
            Message msg = new Message();
            msg.what  = MSG_RESULT;
            msg.arg1  = total;
            handler.sendMessage(msg);
          }
          break;
        // The result string must equal a checkbox tag in chooseView, e.g. a total of 11 looks for
        // the checkbox tagged "11".
        case MSG_RESULT:
          stopSound();
          int result = m.arg1;
          highlightResult(String.valueOf(result));
        default:
          break;
      }
    }
  };

  /**
   * Jitters one die by up to 49 pixels either way from its current bounds, then clamps it inside a
   * box bounded by screen edges and the bottom view.
   */
  private void placeDice(ImageView dice)
  {
    int left,  right;
    int top,   bottom;
    int maxId, minId;
    Random r = new Random();

    // Java's % keeps the sign of nextInt, so each offset falls in -49 to 49.
    left = dice.getLeft()   + (r.nextInt() % 50);
    top  = dice.getTop()    + (r.nextInt() % 50);
    right  = left + dice.getWidth();
    bottom = top  + dice.getHeight();

    int[] location = new int[2];
    bottomView.getLocationOnScreen(location);
    // Lower limit for the die's bottom, from the bottom view's screen position; e.g. bottom view
    // at y 1100 with height 100 gives 1100 - 50 + 10 = 1060.
    maxId = location[1] - bottomView.getHeight()/2 + 10;
    minId = 10;

    if(left < minId)
    {
      left = minId;
      right = left + dice.getWidth();
    }
    if(right > screenWidth - minId)
    {
      right = screenWidth - minId;
      left = right - dice.getWidth();
    }
    // With screenHeight 1250 and the limit 1060 from the example above, top is raised to at least
    // 190.
    if(top < screenHeight - maxId)
    {
      top = screenHeight - maxId;
      bottom = top + dice.getHeight();
    }
    // Checked after the top clamp, so when both apply the bottom limit wins and the die may end
    // above the top limit.
    if(bottom > maxId)
    {
      bottom = maxId;
      top = bottom - dice.getHeight();
    }

    dice.layout(left, top, right, bottom);
  }

  /**
   * Slides the die from its current, shaken bounds to the given home corner in 200 ms, then posts
   * MSG_FRAME_DONE with its tag and chosen face.
   */
  private void startRollAnimation(final ImageView dice,
      int targetX, int targetY, final int faceIndex){
    int left = dice.getLeft();
    int top = dice.getTop();
    Animation animation = null;
    // TranslateAnimation takes offsets, so the target is given relative to where the die is now
    // laid out.
    animation = new TranslateAnimation(0, targetX - left, 0, targetY - top);
    animation.setDuration(200);
    animation.setFillAfter(false);
    animation.setAnimationListener(new Animation.AnimationListener()
    {
      public void onAnimationStart(Animation animation)
      {}

      public void onAnimationRepeat(Animation animation)
      {

      }

      public void onAnimationEnd(Animation animation)
      {
        Message msg = new Message();
        msg.what  = MSG_FRAME_DONE;
        msg.arg1  = (Integer) dice.getTag();
        msg.arg2  = faceIndex;
        handler.sendMessage(msg);
      }
    });
    dice.startAnimation(animation);
  }

  public K3HzRandomAnimView(Context pcontext)
  {
    super(pcontext);
  }

  /**
   * Wires the view to the chooser whose checkboxes are the fly targets, the handler and code told
   * when a roll finishes, and the bottom view used to bound the shake area.
   */
  public K3HzRandomAnimView(Context pcontext, K3HZChooseView chooseview,
      Handler handler_, int what_, ChooseBottomView _bottomView)
  {
    super(pcontext);
    context = pcontext;
    this.chooseView = chooseview;
    callbackHandler = handler_;
    callbackWhat    = what_;
    bottomView = _bottomView;
    inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    rootLayout = (RelativeLayout) inflater.inflate(R.layout.k3_hz_rand_anim_view, null);
    rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
    // Kept invisible until startDice shows it.
    rootLayout.setVisibility(ImageView.INVISIBLE);
    this.addView(rootLayout);

    resultLayout      = (RelativeLayout)rootLayout.findViewById(R.id.k3_hz_anim_result_view);
    dice1             = (ImageView)rootLayout.findViewById(R.id.k3_hz_anim_dice1_img);
    // The tags become arg1 of MSG_FRAME_DONE, which selects which die's flag, animation and home
    // rectangle to use.
    dice1.setTag(1);
    dice2             = (ImageView)rootLayout.findViewById(R.id.k3_hz_anim_dice2_img);
    dice2.setTag(2);
    dice3             = (ImageView)rootLayout.findViewById(R.id.k3_hz_anim_dice3_img);
    dice3.setTag(3);

    diceFaceResIds.put("0", R.drawable.d0);
    diceFaceResIds.put("1", R.drawable.d1);
    diceFaceResIds.put("2", R.drawable.d2);
    diceFaceResIds.put("3", R.drawable.d3);
    diceFaceResIds.put("4", R.drawable.d4);
    diceFaceResIds.put("5", R.drawable.d5);

    DisplayMetrics metrics = new DisplayMetrics();
    metrics = context.getResources().getDisplayMetrics();
    screenWidth = metrics.widthPixels;
    // The height has 30 pixels taken off before use as the screen bound in placeDice.
    screenHeight = metrics.heightPixels - 30;
  }

  /**
   * Records each die's bounds after every layout pass; these are the home positions the roll
   * returns to.
   */
  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b)
  {
    super.onLayout(changed, l, t, r, b);

    firstLeft   = dice1.getLeft();
    firstRight  = dice1.getRight();
    firstTop    = dice1.getTop();
    firstBottom = dice1.getBottom();
    secondLeft   = dice2.getLeft();
    secondRight  = dice2.getRight();
    secondTop    = dice2.getTop();
    secondBottom = dice2.getBottom();
    thirdLeft   = dice3.getLeft();
    thirdRight  = dice3.getRight();
    thirdTop    = dice3.getTop();
    thirdBottom = dice3.getBottom();
  }

  /**
   * Starts a roll; must run on the UI thread, since it changes views directly and the handler is
   * bound there.
   */
  public void startDice()
  {

    if(rolling == false)
    {
      this.rolling = true;
    }
    else
      return;

    if(soundEnabled)  //dice rolling sound
    {
      // create can return null, which makes start throw; the exception is swallowed and the null
      // check below skips the listener.
      mediaPlayer = MediaPlayer.create(this.context, R.raw.dice_roll);
      try{
        mediaPlayer.start();
      } catch(Exception e){}
      if(mediaPlayer != null)
      {
        // Releases the player when the sound ends on its own; stopSound covers the case where the
        // dice stop first.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
          @Override
          public void onCompletion(MediaPlayer mp)
          {
            mp.release();
            mediaPlayer = null;
          }
        });
      }
    }

    // Unchecks any previous choice before the new roll.
    chooseView.clearChoose();
    DiceTimer timer = new DiceTimer();
    timer.start();

    rootLayout.setVisibility(ImageView.VISIBLE);
    resultLayout.setVisibility(ImageView.VISIBLE);   //需要设在VISIBLE,因为动画效果是飞向checkbox组件
    if(dice1.getAnimation() != null)
      dice1.clearAnimation();
    // Replaces any face image left from the last roll with the rolling frame animation; stop
    // before start restarts it from its first frame.
    dice1.setBackgroundResource(R.anim.rolling_dice_anim);
    firstDiceAnim = (AnimationDrawable) dice1.getBackground();
    firstDiceAnim.stop();
    firstDiceAnim.start();

    if(dice2.getAnimation() != null)
      dice2.clearAnimation();
    dice2.setBackgroundResource(R.anim.rolling_dice_anim);
    secondDiceAnim = (AnimationDrawable) dice2.getBackground();
    secondDiceAnim.stop();
    secondDiceAnim.start();

    if(dice3.getAnimation() != null)
      dice3.clearAnimation();
    dice3.setBackgroundResource(R.anim.rolling_dice_anim);
    thirdDiceAnim = (AnimationDrawable) dice3.getBackground();
    thirdDiceAnim.stop();
    thirdDiceAnim.start();
  }

  /**
   * Finds the checkbox tagged with the sum, takes its centre on screen, and sends all three dice
   * flying there; if no tag matches, no fly animation starts and rolling stays true.
   */
  private void highlightResult(final String r)
  {
    CheckBox targetView = null;
    int targetDotX, targetDotY, i;
    int[] location;
    for(i=0; i < chooseView.targetViewVector.size(); i++ )
    {
      targetView = chooseView.targetViewVector.get(i);
      if(!targetView.getTag().toString().equalsIgnoreCase(r))
        continue;
      location = new int[2];
      targetView.getLocationOnScreen(location);
      targetDotX = location[0] + targetView.getWidth()/2;
      targetDotY = location[1] + targetView.getHeight()/2;
      dice1.startAnimation(buildFlyAnimation(dice1, targetDotX, targetDotY, targetView));
      dice2.startAnimation(buildFlyAnimation(dice2, targetDotX, targetDotY, targetView));
      dice3.startAnimation(buildFlyAnimation(dice3, targetDotX, targetDotY, targetView));
      break;
    }
  }

  /*
  * 直接在动画end之后设置checkbox就不需要在MSG_RESULT中再设置一次了。。
   */
  final AnimationSet buildFlyAnimation(ImageView target,  int targetDotX,
      int targetDotY, final CheckBox cb)
  {
    int[] location;
    location = new int[2];
    target.getLocationOnScreen(location);
    // Offset from the die's on-screen top-left corner to the checkbox centre, used as the
    // translation distance.
    int x = targetDotX - location[0];
    int y = targetDotY - location[1];
    Animation scaleAnimation = null;
    Animation transAnimation = null;
    AnimationSet animationSet = null;

    // Shrinks each die to nothing around its top-left corner while it moves, over the same 1000 ms
    // as the translation.
    scaleAnimation = new ScaleAnimation(1, 0, 1, 0, ScaleAnimation.RELATIVE_TO_SELF, 0, ScaleAnimation.RELATIVE_TO_SELF, 0);
    scaleAnimation.setDuration(1000);
    scaleAnimation.setFillAfter(true);

    transAnimation = new TranslateAnimation(0, x, 0, y);
    transAnimation.setDuration(1000);//这里就是控制跑动的速度

    animationSet = new AnimationSet(false);
    animationSet.addAnimation(scaleAnimation);
    animationSet.setFillAfter(true);
    animationSet.addAnimation(transAnimation);
    // Waits 500 ms before flying so the stopped faces can be seen.
    animationSet.setStartOffset(500);
    animationSet.setAnimationListener(new Animation.AnimationListener()
    {
      public void onAnimationStart(Animation animation)
      {}

      public void onAnimationRepeat(Animation animation)
      {}

      public void onAnimationEnd(Animation animation)
      {
        // Three dice share this listener logic; the first to end clears rolling, so the chooser
        // update and callback happen once per roll.
        if(rolling)
        {
          rolling = false;
          resultLayout.setVisibility(ImageView.GONE);
          chooseView.clearChoose();
          cb.setChecked(true);
          callbackHandler.sendEmptyMessage(callbackWhat);
        }
      }
    });
    return animationSet;
  }

  /**
   * Stops and releases the roll sound if it is still playing, then drops the reference so a second
   * call does nothing.
   */
  private void stopSound()
  {
    if(mediaPlayer != null)
    {
      mediaPlayer.stop();
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  /**
   * Runs off the UI thread and only posts messages, so it never touches views itself.
   */
  class DiceTimer extends Thread
  {
    public int tick = 0;

    public void run()
    {
      // Twenty ticks of 50 ms give about one second of shaking; an exception skips the tick
      // increment, so that step is repeated.
      while(tick < 20)
      {
        try
        {
          handler.sendEmptyMessage(MSG_SHAKE); //每次发送100进行一次placDice, 然后睡50ms
          Thread.sleep(50);
          tick++;
        } catch(Exception e)
        {
        }
      }
      // then roll the result; the dice fly to the matching checkbox
      // and the callback handler is notified when they land
      handler.sendEmptyMessage(MSG_ROLL);
    }
  }

}
