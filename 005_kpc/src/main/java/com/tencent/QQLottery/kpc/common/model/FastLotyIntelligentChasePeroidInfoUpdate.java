/*
 * Fetches period data for one lottery type through KpcAccessor and turns it into one-second
 * countdowns that are pushed to registered listeners. start() stops every countdown, announces a
 * new request with onPreGetPeroidInfo unless a retry is in progress, and sends the request. The
 * result arrives in netHandler, which computes the remaining counts and starts the period
 * countdown, or for "jk3" the ks or kj countdown. Each CountDownTimer thread posts one message per
 * second to timerHandler, which decrements the shared counter, reports to listeners, and hands
 * over to the next timer or calls start() again at zero. When the remaining count is not positive,
 * retryState repeats the request until a 30-second window closes.
 */
package com.tencent.QQLottery.kpc.common.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tencent.QQLottery.kpc.common.network.KpcAccessor;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;

import java.util.ArrayList;
import java.util.Iterator;

public class FastLotyIntelligentChasePeroidInfoUpdate
{
  /**
   * Set in netHandler as deadline minus server time, then decremented by one on each peroidTimer
   * tick; when it is not positive the retry cycle runs instead of a countdown.
   */
  int remainSeconds;
  long curSysTime;
  long curDeadline;
  long officialEndTime;
  FastLotyIntelligentChasePeroidInfo peroidInfo;
  /**
   * Retry cycle: 0 means no retry, 1 means re-requesting after a non-positive countdown, and 2
   * means retryRunnable has marked the 30-second window as elapsed.
   */
  int retryState = 0;
  private String logTag = "DOWN_TIME_CLOCK_";
  private Context context;
  String lotteryType;
  /**
   * Counters for the "jk3" countdowns, filled from server times in netHandler and decremented by
   * timerHandler; kjRemaining keeps its value while the ks countdown runs so that it can start
   * from there.
   */
  long ksRemaining = 0L;
  long kjRemaining = 0L;
  /**
   * Receives the response to the request made in start(); listener callbacks and restarts are all
   * driven from here.
   */
  private Handler netHandler = new NetHandler()
  {
    protected void handleResultOfNetSucc(Message msg)
    {
      FastLotyIntelligentChasePeroidInfo data = (FastLotyIntelligentChasePeroidInfo)msg.obj;
      // Only a response with Net_State 3 and at least one period is used; anything else clears the
      // cache and gives listeners the response as it came, possibly null.
      if ((data != null) && (data.Net_State == 3) && (data.peroidInfoList.size() > 0)) {
        FastLotyIntelligentChasePeroidInfoUpdate.this.peroidInfo = data;
        FastLotyIntelligentChasePeroidInfo.PeroidInfo periodInfo = FastLotyIntelligentChasePeroidInfoUpdate.this.peroidInfo.peroidInfoList.get(0);
        String tmpDeadline = periodInfo.deadline;
        long deadline = Integer.valueOf(tmpDeadline).intValue();
        // A negative deadline is clamped to "0", so remainSeconds becomes minus the server time
        // and the retry branch is taken.
        if (deadline <= 0L) tmpDeadline = "0";
        // Example: deadline "1000" and server time "940" give remainSeconds = 60.
        FastLotyIntelligentChasePeroidInfoUpdate.this.remainSeconds = (Integer.parseInt(tmpDeadline) -Integer.parseInt(data.curSysTimeString));
        if (FastLotyIntelligentChasePeroidInfoUpdate.this.lotteryType.equals("jk3")) {
          // For "jk3", official_endtime replaces the first period's deadline as the end of the
          // count when that string is valid.
          if (Tools.checkStringValid(FastLotyIntelligentChasePeroidInfoUpdate.this.peroidInfo.official_endtime)) {
            String tmpEndTime = FastLotyIntelligentChasePeroidInfoUpdate.this.peroidInfo.official_endtime;
            long endTime = Integer.valueOf(tmpEndTime).intValue();
            if (endTime <= 0L) tmpEndTime = "0";
            FastLotyIntelligentChasePeroidInfoUpdate.this.remainSeconds = (Integer.parseInt(tmpEndTime) -Integer.parseInt(data.curSysTimeString));
          }
          if (FastLotyIntelligentChasePeroidInfoUpdate.this.remainSeconds > 0) {
            // All five strings must be valid; otherwise no timer starts, no listener is notified,
            // and the retry state is left untouched.
            if ((Tools.checkStringValid(FastLotyIntelligentChasePeroidInfoUpdate.this.peroidInfo.curSysTimeString)) && (Tools.checkStringValid(FastLotyIntelligentChasePeroidInfoUpdate.this.peroidInfo.official_endtime)) && (Tools.checkStringValid(FastLotyIntelligentChasePeroidInfoUpdate.this.peroidInfo.curDeadline)) && (Tools.checkStringValid(periodInfo.qihao)) && (Tools.checkStringValid(periodInfo.qihaoid)))
            {
              FastLotyIntelligentChasePeroidInfoUpdate.this.curSysTime = Long.parseLong(FastLotyIntelligentChasePeroidInfoUpdate.this.peroidInfo.curSysTimeString);
              FastLotyIntelligentChasePeroidInfoUpdate.this.curDeadline = Long.parseLong(FastLotyIntelligentChasePeroidInfoUpdate.this.peroidInfo.curDeadline);
              FastLotyIntelligentChasePeroidInfoUpdate.this.officialEndTime = Long.parseLong(FastLotyIntelligentChasePeroidInfoUpdate.this.peroidInfo.official_endtime);
              // This starts as the length of the window between curDeadline and officialEndTime;
              // example: curSysTime 100, curDeadline 160 and officialEndTime 220 give ksRemaining
              // 60 and kjRemaining 60.
              FastLotyIntelligentChasePeroidInfoUpdate.this.kjRemaining = (FastLotyIntelligentChasePeroidInfoUpdate.this.officialEndTime - FastLotyIntelligentChasePeroidInfoUpdate.this.curDeadline);
              // Before curDeadline the ks countdown runs, and timerHandler switches to the kj
              // countdown when it ends.
              if (FastLotyIntelligentChasePeroidInfoUpdate.this.curSysTime < FastLotyIntelligentChasePeroidInfoUpdate.this.curDeadline) {
                FastLotyIntelligentChasePeroidInfoUpdate.this.ksRemaining = (FastLotyIntelligentChasePeroidInfoUpdate.this.curDeadline - FastLotyIntelligentChasePeroidInfoUpdate.this.curSysTime);
                if (FastLotyIntelligentChasePeroidInfoUpdate.this.ksRemaining > 0L) {
                  // start() has already cleared every timer before the request, so a new ks timer
                  // normally starts here; the null check keeps a single ks timer.
                  if (FastLotyIntelligentChasePeroidInfoUpdate.this.ksTimer == null) {
                    FastLotyIntelligentChasePeroidInfoUpdate.this.ksTimer = new CountDownTimer(FastLotyIntelligentChasePeroidInfoUpdate.this.ksRunFlag, ksMsg);
                    FastLotyIntelligentChasePeroidInfoUpdate.this.ksTimer.start();
                  }
                }
                else {
                  FastLotyIntelligentChasePeroidInfoUpdate.this.stopCountDownKSTimer();
                }
                // Listeners get the data only in the before-deadline case; the branch after
                // curDeadline below only starts the kj countdown.
                Iterator iterator = FastLotyIntelligentChasePeroidInfoUpdate.this.listeners.iterator(); while (iterator.hasNext()) {
                  FastLotyIntelligentChasePeroidInfoUpdate.onPeroidUpdataListener listener = (FastLotyIntelligentChasePeroidInfoUpdate.onPeroidUpdataListener)iterator.next();
                  listener.onGetPeroidInfo(data);
                }
              }
              else if ((FastLotyIntelligentChasePeroidInfoUpdate.this.curSysTime >= FastLotyIntelligentChasePeroidInfoUpdate.this.curDeadline) && (FastLotyIntelligentChasePeroidInfoUpdate.this.curSysTime < FastLotyIntelligentChasePeroidInfoUpdate.this.officialEndTime)) {
                // Past curDeadline, kj counts from now to officialEndTime instead of from the
                // deadline; for example, time 190 and end 220 give 30.
                FastLotyIntelligentChasePeroidInfoUpdate.this.kjRemaining = (FastLotyIntelligentChasePeroidInfoUpdate.this.officialEndTime - FastLotyIntelligentChasePeroidInfoUpdate.this.curSysTime);
                if (FastLotyIntelligentChasePeroidInfoUpdate.this.kjRemaining > 0L) {
                  if (FastLotyIntelligentChasePeroidInfoUpdate.this.kjTimer == null) {
                    FastLotyIntelligentChasePeroidInfoUpdate.this.kjTimer = new CountDownTimer(FastLotyIntelligentChasePeroidInfoUpdate.this.kjRunFlag, kjMsg);
                    FastLotyIntelligentChasePeroidInfoUpdate.this.kjTimer.start();
                  }
                } else {
                  FastLotyIntelligentChasePeroidInfoUpdate.this.stopCountDownKJTimer();
                }
              }
              // A usable response ends any retry cycle and cancels the pending switch of
              // retryState to 2.
              FastLotyIntelligentChasePeroidInfoUpdate.this.retryState = 0;
              FastLotyIntelligentChasePeroidInfoUpdate.this.mainHandler.removeCallbacks(FastLotyIntelligentChasePeroidInfoUpdate.this.retryRunnable);
            }
          }
          else
          {
            // The data has no time left, so it is not kept and the retry state decides what
            // happens next.
            FastLotyIntelligentChasePeroidInfoUpdate.this.peroidInfo = null;
            if (FastLotyIntelligentChasePeroidInfoUpdate.this.retryState == 0) {
              FastLotyIntelligentChasePeroidInfoUpdate.this.retryState = 1;
              FastLotyIntelligentChasePeroidInfoUpdate.this.start();
              // First failure: request again at once, and after 30 s retryRunnable sets state 2,
              // so the next failing response stops the loop.
              FastLotyIntelligentChasePeroidInfoUpdate.this.mainHandler.postDelayed(FastLotyIntelligentChasePeroidInfoUpdate.this.retryRunnable, 30000L);
            } else if (FastLotyIntelligentChasePeroidInfoUpdate.this.retryState == 1) {
              // While state is 1, each failing response sends another request, and start() skips
              // onPreGetPeroidInfo because retryState is not 0.
              FastLotyIntelligentChasePeroidInfoUpdate.this.start();
            } else if (FastLotyIntelligentChasePeroidInfoUpdate.this.retryState == 2) {
              // Window elapsed: reset the cycle and hand the data to listeners; the non-"jk3"
              // branch below passes null instead.
              FastLotyIntelligentChasePeroidInfoUpdate.this.retryState = 0;
              Iterator iterator = FastLotyIntelligentChasePeroidInfoUpdate.this.listeners.iterator(); while (iterator.hasNext()) {
                FastLotyIntelligentChasePeroidInfoUpdate.onPeroidUpdataListener listener = (FastLotyIntelligentChasePeroidInfoUpdate.onPeroidUpdataListener)iterator.next();
                listener.onGetPeroidInfo(data);
              }
            }
          }
        } else if (FastLotyIntelligentChasePeroidInfoUpdate.this.remainSeconds > 0) {
          if (FastLotyIntelligentChasePeroidInfoUpdate.this.peroidTimer == null) {
            FastLotyIntelligentChasePeroidInfoUpdate.this.peroidTimer = new CountDownTimer(FastLotyIntelligentChasePeroidInfoUpdate.this.peroidRunFlag, peroidMsg);
            FastLotyIntelligentChasePeroidInfoUpdate.this.peroidTimer.start();
            L.d("peroid_updata", new StringBuilder().append("CountDownRun_Period = null ").toString());
          }
          Iterator iterator = FastLotyIntelligentChasePeroidInfoUpdate.this.listeners.iterator(); while (iterator.hasNext()) {
            FastLotyIntelligentChasePeroidInfoUpdate.onPeroidUpdataListener listener = (FastLotyIntelligentChasePeroidInfoUpdate.onPeroidUpdataListener)iterator.next();
            listener.onGetPeroidInfo(data);
          }
          FastLotyIntelligentChasePeroidInfoUpdate.this.retryState = 0;
          FastLotyIntelligentChasePeroidInfoUpdate.this.mainHandler.removeCallbacks(FastLotyIntelligentChasePeroidInfoUpdate.this.retryRunnable);
        }
        else {
          FastLotyIntelligentChasePeroidInfoUpdate.this.peroidInfo = null;
          if (FastLotyIntelligentChasePeroidInfoUpdate.this.retryState == 0) {
            FastLotyIntelligentChasePeroidInfoUpdate.this.retryState = 1;
            FastLotyIntelligentChasePeroidInfoUpdate.this.start();
            FastLotyIntelligentChasePeroidInfoUpdate.this.mainHandler.postDelayed(FastLotyIntelligentChasePeroidInfoUpdate.this.retryRunnable, 30000L);
          } else if (FastLotyIntelligentChasePeroidInfoUpdate.this.retryState == 1) {
            FastLotyIntelligentChasePeroidInfoUpdate.this.start();
          } else if (FastLotyIntelligentChasePeroidInfoUpdate.this.retryState == 2) {
            FastLotyIntelligentChasePeroidInfoUpdate.this.retryState = 0;
            Iterator iterator = FastLotyIntelligentChasePeroidInfoUpdate.this.listeners.iterator(); while (iterator.hasNext()) {
              FastLotyIntelligentChasePeroidInfoUpdate.onPeroidUpdataListener listener = (FastLotyIntelligentChasePeroidInfoUpdate.onPeroidUpdataListener)iterator.next();
              listener.onGetPeroidInfo(null);
            }
          }
        }
      } else {
        // The response was unusable, so listeners get it unchanged and no timer is started.
        FastLotyIntelligentChasePeroidInfoUpdate.this.peroidInfo = null;
        Iterator iterator = FastLotyIntelligentChasePeroidInfoUpdate.this.listeners.iterator(); while (iterator.hasNext()) {
          FastLotyIntelligentChasePeroidInfoUpdate.onPeroidUpdataListener listener = (FastLotyIntelligentChasePeroidInfoUpdate.onPeroidUpdataListener)iterator.next();
          listener.onGetPeroidInfo(data);
        }
      }
    }
  };
  /**
   * new Handler() binds to the Looper of the constructing thread, so this object must be created
   * on a Looper thread, usually the main thread.
   */
  final Handler mainHandler = new Handler();
  /**
   * Closes the retry window by setting state 2; it is posted 30 s after the first failure and
   * removed on success.
   */
  final Runnable retryRunnable = new Runnable() {
    public void run() {
      FastLotyIntelligentChasePeroidInfoUpdate.this.retryState = 2;
    }
  };
  /**
   * Notified in registration order; a listener added twice is called twice, and remove() drops one
   * entry.
   */
  ArrayList<onPeroidUpdataListener> listeners;
  /**
   * The what codes passed to CountDownTimer and handled in timerHandler.
   */
  private final int peroidMsg = 101;
  private final int ksMsg = 102;
  private final int kjMsg = 103;
  /**
   * A null timer means that countdown is not running; the stop methods set these back to null.
   */
  CountDownTimer peroidTimer = null;
  CountDownTimer ksTimer = null;
  CountDownTimer kjTimer = null;
  /**
   * Used as the starting runFlag of each new timer; nothing in this class changes them.
   */
  boolean peroidRunFlag = true;
  boolean ksRunFlag = true;
  boolean kjRunFlag = true;
  /**
   * Runs on the constructing thread, so the counters are changed there even though the ticks come
   * from timer threads.
   */
  Handler timerHandler = new Handler()
  {
    public void handleMessage(Message msg) {
      // A tick from a countdown that has since been stopped or replaced is ignored.
      CountDownTimer current = msg.what == peroidMsg ? FastLotyIntelligentChasePeroidInfoUpdate.this.peroidTimer : (msg.what == ksMsg ? FastLotyIntelligentChasePeroidInfoUpdate.this.ksTimer : FastLotyIntelligentChasePeroidInfoUpdate.this.kjTimer);
      // The stop methods null the field, so a tick still in flight from a stopped thread no longer
      // matches and is dropped.
      if (msg.obj != current) return;
      switch (msg.what) {
      case peroidMsg:
        L.d("peroid_updata", new StringBuilder().append("DOWN_TIME_CLOCK ").append(FastLotyIntelligentChasePeroidInfoUpdate.this.lotteryType).append(" ").append(FastLotyIntelligentChasePeroidInfoUpdate.this.remainSeconds).toString());
        // Example: from 60, listeners see 59 down to 1; the tick that reaches 0 stops the timer
        // and starts a new request.
        FastLotyIntelligentChasePeroidInfoUpdate.this.remainSeconds--;
        if (FastLotyIntelligentChasePeroidInfoUpdate.this.remainSeconds > 0) {
          Iterator iterator = FastLotyIntelligentChasePeroidInfoUpdate.this.listeners.iterator(); while (iterator.hasNext()) {
            FastLotyIntelligentChasePeroidInfoUpdate.onPeroidUpdataListener listener = (FastLotyIntelligentChasePeroidInfoUpdate.onPeroidUpdataListener)iterator.next();
            listener.onMsecTimeChange(FastLotyIntelligentChasePeroidInfoUpdate.this.remainSeconds);
          }
        } else {
          L.d("peroid_updata", "DOWN_TIME_CLOCK--end");
          FastLotyIntelligentChasePeroidInfoUpdate.this.stopCountDownPeroidTimer();
          FastLotyIntelligentChasePeroidInfoUpdate.this.start();
        }
        break;
      case ksMsg:
        FastLotyIntelligentChasePeroidInfoUpdate.this.ksRemaining--;
        if (FastLotyIntelligentChasePeroidInfoUpdate.this.ksRemaining > 0L) {
          Iterator iterator = FastLotyIntelligentChasePeroidInfoUpdate.this.listeners.iterator(); while (iterator.hasNext()) {
            FastLotyIntelligentChasePeroidInfoUpdate.onPeroidUpdataListener listener = (FastLotyIntelligentChasePeroidInfoUpdate.onPeroidUpdataListener)iterator.next();
            listener.onMsecTimeChange((int)FastLotyIntelligentChasePeroidInfoUpdate.this.ksRemaining);
          }

        }
        else if (FastLotyIntelligentChasePeroidInfoUpdate.this.ksRemaining <= 0L) {
          FastLotyIntelligentChasePeroidInfoUpdate.this.stopCountDownKSTimer();
          if (FastLotyIntelligentChasePeroidInfoUpdate.this.kjTimer == null) {
            FastLotyIntelligentChasePeroidInfoUpdate.this.kjTimer = new CountDownTimer(FastLotyIntelligentChasePeroidInfoUpdate.this.kjRunFlag, kjMsg);
            FastLotyIntelligentChasePeroidInfoUpdate.this.kjTimer.start();
          }
        }
        break;
      case kjMsg:
        FastLotyIntelligentChasePeroidInfoUpdate.this.kjRemaining--;
        if (FastLotyIntelligentChasePeroidInfoUpdate.this.kjRemaining > 0L) {
          Iterator iterator = FastLotyIntelligentChasePeroidInfoUpdate.this.listeners.iterator(); while (iterator.hasNext()) {
            FastLotyIntelligentChasePeroidInfoUpdate.onPeroidUpdataListener listener = (FastLotyIntelligentChasePeroidInfoUpdate.onPeroidUpdataListener)iterator.next();
            listener.onKJTimeChange((int)FastLotyIntelligentChasePeroidInfoUpdate.this.kjRemaining);
          }

        }
        else
        {
          FastLotyIntelligentChasePeroidInfoUpdate.this.stopCountDownKJTimer();
          // The kj window has ended, so the next period is requested.
          FastLotyIntelligentChasePeroidInfoUpdate.this.start();
        }
        break;
      }
    }
  };

  public FastLotyIntelligentChasePeroidInfo getFastLotyPeroidInfo()
  {
    return this.peroidInfo;
  }

  /**
   * logTag gets the lottery type appended, for example "DOWN_TIME_CLOCK_jk3".
   */
  public FastLotyIntelligentChasePeroidInfoUpdate(Context context, String lotteryType) {
    this.context = context;
    this.lotteryType = lotteryType;
    this.logTag = new StringBuilder().append(this.logTag).append(this.lotteryType).toString();
    this.listeners = new ArrayList();
  }

  public void addPeroidUpdataListener(onPeroidUpdataListener listener) {
    this.listeners.add(listener);
  }

  /**
   * Removing the last listener stops all countdowns and drops the cached data; start() must be
   * called again to resume.
   */
  public void removePeroidUpdataListener(onPeroidUpdataListener listener) {
    this.listeners.remove(listener);
    if (this.listeners.size() <= 0) {
      L.d("peroid_updata", "-----removePeroidUpdataListener----");
      stopCountDownPeroidTimer();
      stopCountDownKSTimer();
      stopCountDownKJTimer();
      this.peroidInfo = null;
    }
  }

  /**
   * Stopping all timers first keeps countdowns from the previous response from running alongside
   * the new ones.
   */
  public void start() {
    stopCountDownPeroidTimer();
    stopCountDownKSTimer();
    stopCountDownKJTimer();
    if (this.retryState == 0)
    {
      Iterator iterator = this.listeners.iterator(); while (iterator.hasNext()) {
        onPeroidUpdataListener listener = (onPeroidUpdataListener)iterator.next();
        listener.onPreGetPeroidInfo();
      }

    }

    // The response is delivered to netHandler.
    KpcAccessor.getKpIntelligentChasePeroid(this.context, this.netHandler, new NetHandlerWhat(), this.lotteryType);
  }

  /**
   * Clearing runFlag makes the thread leave its loop after its current sleep; nulling the field
   * makes timerHandler drop the tick it may still send.
   */
  public void stopCountDownKJTimer()
  {
    if (this.kjTimer != null) {
      this.kjTimer.runFlag = false;
      this.kjTimer = null;
    }
  }

  public void stopCountDownKSTimer()
  {
    if (this.ksTimer != null) {
      this.ksTimer.runFlag = false;
      this.ksTimer = null;
    }
  }

  public void stopCountDownPeroidTimer()
  {
    if (this.peroidTimer != null) {
      L.d("peroid_updata", "-----------stopCountDownPeroidTimer----------- ");
      this.peroidTimer.runFlag = false;
      this.peroidTimer = null;
    }
  }

  /**
   * onMsecTimeChange receives counts from both the period and ks countdowns; onKJTimeChange
   * receives kj counts only; onGetPeroidInfo may receive null.
   */
  public  interface onPeroidUpdataListener
  {
    public abstract void onPreGetPeroidInfo();

    public abstract void onGetPeroidInfo(FastLotyIntelligentChasePeroidInfo info);

    public abstract void onMsecTimeChange(int time);

    public abstract void onKJTimeChange(int time);
  }

  /**
   * A worker thread that sleeps 1000 ms and then posts msgWhat with itself as the message object,
   * until runFlag is cleared or it is interrupted.
   */
  class CountDownTimer extends Thread
  {
    public boolean runFlag;
    private int msgWhat;

    public CountDownTimer(boolean flag, int msgWhat)
    {
      L.d("peroid_updata", new StringBuilder().append("mRunFlag: ").append(flag).append("  msg_what: ").append(msgWhat).toString());
      this.runFlag = flag;
      this.msgWhat = msgWhat;
    }

    public void run()
    {
      L.d("peroid_updata", new StringBuilder().append("runFlag").append(this.runFlag).append("  msg_what").append(this.msgWhat).toString());
      while (this.runFlag)
        try {
          sleep(1000L);
          // Passing this lets timerHandler tell ticks of the current timer from ticks of a stopped
          // one.
          FastLotyIntelligentChasePeroidInfoUpdate.this.timerHandler.obtainMessage(this.msgWhat, this).sendToTarget();
        } catch (InterruptedException e) {
          // An interrupt ends the loop like a stop call, but the owning field keeps its reference.
          this.runFlag = false;
        }
    }
  }
}
