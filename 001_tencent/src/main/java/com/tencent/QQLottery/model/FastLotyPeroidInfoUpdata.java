/*
 * Fetches the current period and the miss values for one lottery key, then drives per-second
 * countdowns that notify registered listeners. start stops every timer, tells period listeners a
 * fetch is beginning, and requests period data into netHandler and miss data into missHandler.
 * netHandler stores curInfo, works out the remaining seconds and starts the matching
 * CountDownTimer threads. Each thread posts its code once a second to timerHandler, which
 * decrements the shared counters and calls start again when a countdown runs out. Removing the
 * last listener of both kinds stops all timers and clears curInfo.
 */
package com.tencent.QQLottery.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tencent.QQLottery.net.accessor.DigitPeroidAccessor;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.util.L;
import com.tencent.cdk.util.Tools;

import java.util.ArrayList;

public class FastLotyPeroidInfoUpdata {

	/**
	 * The latest accepted period reply. It is null after a rejected reply, after an expired
	 * non-jk3 reply, or once no listeners remain.
	 */
	FastLotyPeroidInfo curInfo;
	/**
	 * The last miss reply with Net_State 3. Nothing in this class clears it.
	 */
	FastLotyPeroidInfo missInfo;

	Context context;
	String lotteryKey;

	ArrayList<onPeroidUpdataListener> periodListeners;
	ArrayList<onMissValueUpdataListener> missListeners;
	/**
	 * Seconds left to the deadline, or 60 while in presale. PERIOD_WHAT and PRE_SELL_WHAT ticks
	 * decrement it.
	 */
	int periodRemain;//秒
	int missRemain;//秒
	long sysTime;//秒
	long deadLineTime;
	long officialEndTime;
	/**
	 * For jk3 these two counters drive a two-stage countdown: the KS timer runs until deadLine,
	 * then the KJ timer runs until official end.
	 */
	long deadLineRemain = 0;//秒
	long officialEndRemain = 0;
	/**
	 * Counts consecutive replies whose period had already ended. Each retry waits retryCount
	 * seconds, so the third expired reply re-runs start after 3000 ms.
	 */
	int retryCount = 0;
	// 定义发送什么类型消息
	private final int PERIOD_WHAT = 101;
	private final int MISS_WHAT = 102;
	private final int KS_WHAT = 103;
	private final int KJ_WHAT = 104;
	private final int PRE_SELL_WHAT = 105;
	/**
	 * Counts presale replies. The first one shows a 60-second countdown. The next 49 each re-poll
	 * after 10 s, and the reply after that resets the count to 0 without polling again.
	 */
	public int preSellTimes = 0;

	public FastLotyPeroidInfoUpdata(Context context, String lotteryKey) {
		this.context = context;
		this.lotteryKey = lotteryKey;
		periodListeners = new ArrayList<FastLotyPeroidInfoUpdata.onPeroidUpdataListener>();
		missListeners = new ArrayList<FastLotyPeroidInfoUpdata.onMissValueUpdataListener>();
	}
	
	public FastLotyPeroidInfo getFastLotyPeroidInfo(){
		return curInfo;
	}
	
	public FastLotyPeroidInfo getMissValue(){
		return missInfo;
	}

	public void addPeroidUpdataListener(onPeroidUpdataListener listener){
		periodListeners.add(listener);
	}
	
	public void addMissValueUpdataListener(onMissValueUpdataListener listener){
		missListeners.add(listener);
	}
	
	/**
	 * The full stop runs only when both listener lists are empty. The pending delayed retry is
	 * cancelled in every case, even if other listeners remain.
	 */
	public void removePeroidUpdataListener(onPeroidUpdataListener listener){
		periodListeners.remove(listener);
		if (periodListeners.size() <= 0 && missListeners.size() <= 0){
			stopCountDownMissTimer();
			stopCountDownPeroidTimer();
			stopCountDownKSTimer();
			stopCountDownKJTimer();
			curInfo = null;
		}
		removeStartCallback();
	}
	
	public void removeMissValueUpdataListener(onMissValueUpdataListener listener){
		missListeners.remove(listener);
		if (periodListeners.size() <= 0 && missListeners.size() <= 0){
			stopCountDownMissTimer();
			stopCountDownPeroidTimer();
			stopCountDownKSTimer();
			stopCountDownKJTimer();
			curInfo = null;
		}
		removeStartCallback();
	}
	
	/**
	 * Timers are stopped first because the start methods only create a thread when their field is
	 * null, so the new reply starts fresh countdowns instead of keeping old counts.
	 */
	public void start(){
		stopCountDownPeroidTimer();
		stopCountDownMissTimer();
		stopCountDownKSTimer();
		stopCountDownKJTimer();
		for (onPeroidUpdataListener listener : periodListeners){
			listener.onPreGetPeroidInfo();
		}
		DigitPeroidAccessor.getKpPeroid(context, netHandler, new NetHandlerWhat(), lotteryKey);
		DigitPeroidAccessor.getLotteryMissValue(context, missHandler, new NetHandlerWhat(), lotteryKey);
	}
	
	/**
	 * Lets a caller make the next presale reply show the 60-second countdown again.
	 */
	public void resetPreSellTimes(){
		preSellTimes = 0;
	}

	private Handler netHandler = new NetHandler() {

		@Override
		protected void handleResultOfNetSucc(Message msg) {
			FastLotyPeroidInfo info = ((FastLotyPeroidInfo) msg.obj);
			
			// jk3 checks the period against official_endtime and uses the KS/KJ two-stage
			// countdown. Other keys use deadLine and a single period timer.
			if (lotteryKey.equals("jk3")){
				// A reply counts only when it is non-null with Net_State 3. Otherwise curInfo is
				// cleared and the reply is passed to listeners as it is.
				if(info != null && info.Net_State == 3)
				{
					curInfo = info;
					// An empty official_endtime counts as 0, which makes the result negative and
					// sends the reply down the retry path. For example, an end of 1000 with a
					// system time of 940 gives 60.
					periodRemain = Integer.parseInt(info.official_endtime.length() > 0? info.official_endtime : "0") - Integer.parseInt(info.curSysTime);
					if (periodRemain > 0){
						// If any of these five fields fails the check, no timer starts, listeners
						// are not told and retryCount keeps its value.
						if(Tools.checkStringValid(curInfo.curSysTime)
								&& Tools.checkStringValid(curInfo.deadLine)
								&& Tools.checkStringValid(curInfo.official_endtime)
								&& Tools.checkStringValid(curInfo.qihao)
								&& Tools.checkStringValid(curInfo.qihao_id))
						{
							sysTime = Long.parseLong(curInfo.curSysTime);
							deadLineTime = Long.parseLong(curInfo.deadLine);
							officialEndTime = Long.parseLong(curInfo.official_endtime);
							missRemain = Integer.parseInt(info.getMissTime) - Integer.parseInt(info.curSysTime);
							// This is the full draw gap, used when the KS timer hands over to KJ
							// at the deadline. For example, a deadline of 1000 with an end of 1090
							// gives KJ 90 s.
							officialEndRemain = officialEndTime - deadLineTime;
							// Since periodRemain > 0 guarantees sysTime < officialEndTime, exactly
							// one of these two branches runs.
							if (sysTime < deadLineTime){
								deadLineRemain = deadLineTime - sysTime;
								if(deadLineRemain > 0){
									if (ksTimer == null) {
										ksTimer = new CountDownTimer(ksRunFlag, KS_WHAT);
										ksTimer.start();
									}
								}else{
									stopCountDownKSTimer();
								}
								
								if (missRemain > 0){
									startMissTimer();
								}else{
									stopCountDownMissTimer();
								}
								for (onPeroidUpdataListener listener : periodListeners){
									listener.onGetPeroidInfo(info);
								}
							}else if(sysTime >= deadLineTime && sysTime < officialEndTime){
								officialEndRemain = officialEndTime - sysTime;
								if(officialEndRemain > 0){
									startKJTimer();
								}else{
									stopCountDownKJTimer();
								}
								for (onPeroidUpdataListener listener : periodListeners){
									listener.onGetPeroidInfo(info);
								}
							}
							retryCount = 0;
						}
					}else{
						// The delays grow as 1 s, 2 s … 10 s. On the eleventh consecutive expired
						// reply, listeners receive it and the count resets. Here curInfo keeps the
						// expired reply.
						retryCount++;
						if (retryCount > 10){
							retryCount = 0;
							for (onPeroidUpdataListener listener : periodListeners){
								listener.onGetPeroidInfo(info);
							}
						}else{
							uiHandler.postDelayed(startRunnable, retryCount * 1000);
						}
					}
					
				}else{
					retryCount = 0;
					curInfo = null;
					for (onPeroidUpdataListener listener : periodListeners){
						listener.onGetPeroidInfo(info);
					}
				}
			}else{
				if (info != null && info.Net_State == 3) {
					curInfo = info;
					// Seconds until the deadline, where an empty deadLine counts as 0.
					periodRemain = Integer.parseInt(info.deadLine.length() > 0? info.deadLine : "0")
							- Integer.parseInt(info.curSysTime);
					// A presale reply replaces the computed remainder with a fixed 60-second
					// countdown that ticks with timeType 1.
					if(info.isPreSell.equalsIgnoreCase("1")){
						if(preSellTimes <= 0){
							periodRemain = 60;
							preSellTimes++;
							startPeriodTimer(PRE_SELL_WHAT);
							for (onPeroidUpdataListener listener : periodListeners) {
								listener.onGetPeroidInfo(info);
							}
						}else{
							if(preSellTimes <50){
								preSellTimes++;
								uiHandler.postDelayed(startRunnable, 10000);
							}else{
								preSellTimes = 0;
							}
						}
					}else{
						// Timers start before listeners are notified, so listeners can read
						// timer-backed state right away.
						if (periodRemain > 0) {
							startPeriodTimer(PERIOD_WHAT);
							missRemain = Integer.parseInt(info.getMissTime)
									- Integer.parseInt(info.curSysTime);
							if (missRemain > 0){
								startMissTimer();
							}else{
								stopCountDownMissTimer();
							}
							for (onPeroidUpdataListener listener : periodListeners) {
								listener.onGetPeroidInfo(info);
							}
							retryCount = 0;
							preSellTimes = 0;
						}else{
							// Unlike jk3, curInfo is cleared here, and after more than 10 retries
							// listeners receive null rather than the reply.
							curInfo = null;
							retryCount++;
							if (retryCount > 10){
								retryCount = 0;
								for (onPeroidUpdataListener listener : periodListeners) {
									listener.onGetPeroidInfo(null);
								}
							}else{
								uiHandler.postDelayed(startRunnable, retryCount * 1000);
							}
						}
					}
					
				} else {
					curInfo = null;
					retryCount = 0;
					for (onPeroidUpdataListener listener : periodListeners) {
						listener.onGetPeroidInfo(info);
					}
				}
			}
		}

	};

	/**
	 * uiHandler carries the delayed retries of startRunnable, and removeStartCallback cancels any
	 * that are still pending.
	 */
	final Handler uiHandler = new Handler();
	final Runnable startRunnable = new Runnable() {
		@Override
		public void run() {
			start();
		}
	};
	private void removeStartCallback(){
		if (uiHandler != null && startRunnable != null){
			uiHandler.removeCallbacks(startRunnable);
		}
	}
	
	/**
	 * Stores and broadcasts only replies with Net_State 3. Others are dropped silently. This
	 * handler never starts the miss timer; only netHandler does.
	 */
	Handler missHandler = new NetHandler() {

		@Override
		protected void handleResultOfNetSucc(Message msg) {
			FastLotyPeroidInfo info = ((FastLotyPeroidInfo) msg.obj);
			if (info != null && info.Net_State == 3) {
				missInfo = info;
				for (onMissValueUpdataListener listener : missListeners) {
					listener.onGetMissingValue(info);
				}
			}
		}

	};

	/**
	 * Each code decrements its own counter once per message, so each counter falls by one per
	 * second while its timer runs.
	 */
	final Handler timerHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Only the tick that reaches exactly zero fetches again. A late tick that drives the
			// count below zero just stops.
			case PRE_SELL_WHAT:
				periodRemain--;
				if (periodRemain > 0){
					for (onPeroidUpdataListener listener : periodListeners) {
						listener.onMsecTimeChange(periodRemain, 1);
					}
				}else{
					stopCountDownPeroidTimer();
					if(periodRemain == 0){
						start();
					}
				}
				
				break;
			case PERIOD_WHAT:
				L.d("peroid_updata", "DOWN_TIME_CLOCK " + lotteryKey + " " + periodRemain);
				periodRemain--;
				if (periodRemain > 0) {
					for (onPeroidUpdataListener listener : periodListeners) {
						listener.onMsecTimeChange(periodRemain, 0);
					}
				} else{
					L.d("peroid_updata", "DOWN_TIME_CLOCK--end");
					stopCountDownPeroidTimer();
					start();
				}
				break;
			// At zero, listeners are warned and only the miss data is requested again. The miss
			// timer restarts only from the next period reply.
			case MISS_WHAT:
				missRemain--;
				if (missRemain <= 0){
					stopCountDownMissTimer();
					for (onMissValueUpdataListener listener : missListeners) {
						listener.onPreGetMissingValue();
					}
					DigitPeroidAccessor.getLotteryMissValue(context, missHandler, new NetHandlerWhat(), lotteryKey);
				}
				break;
			// At the deadline, this hands over to KJ using the deadline-to-end gap stored in
			// officialEndRemain.
			case KS_WHAT:
				deadLineRemain--;
				if (deadLineRemain > 0){
					for (onPeroidUpdataListener listener : periodListeners) {
						listener.onMsecTimeChange((int) deadLineRemain, 0);
					}
				}else if(deadLineRemain <= 0){
					stopCountDownKSTimer();
					startKJTimer();
				}
				break;
			// Draw ticks use their own callback, and only a count of exactly zero triggers a fresh
			// fetch.
			case KJ_WHAT:
				officialEndRemain--;
				if (officialEndRemain > 0){
					for (onPeroidUpdataListener listener : periodListeners) {
						listener.onKJTimeChange((int) officialEndRemain);
					}
				}else if(officialEndRemain == 0){
					stopCountDownKJTimer();
					start();
				}
				break;
			}
		}
	};

	public interface onPeroidUpdataListener {
		public void onPreGetPeroidInfo();

		public void onGetPeroidInfo(FastLotyPeroidInfo info);

		/**
		 * timeType is 0 for period and KS ticks and 1 for presale ticks.
		 */
		public void onMsecTimeChange(int time, int timeType);
		
		public void onKJTimeChange(int time);

	}

	public interface onMissValueUpdataListener {
		public void onPreGetMissingValue();

		public void onGetMissingValue(FastLotyPeroidInfo info);
	}

	/**
	 * Posts its code every second on its own thread until runFlag is cleared or it is interrupted.
	 * Clearing the flag during the sleep stops the message that sleep would have sent.
	 */
	class CountDownTimer extends Thread {

		public volatile boolean runFlag;
		private int code;
		public CountDownTimer(boolean flag, int code) {
			runFlag = flag;
			this.code = code;
		}

		@Override
		public void run() {
			while (runFlag) {
				try {
					sleep(1000);
					if (runFlag) {
						timerHandler.sendEmptyMessage(code);
					}
				} catch (InterruptedException e) {
					// An interrupt ends the loop the same way clearing the flag does.
					runFlag = false;
				}
			}
		}
	}

	/**
	 * A null field means that countdown is not running, so calling a start method twice still
	 * leaves a single thread.
	 */
	private CountDownTimer periodTimer = null;
	private CountDownTimer missTimer = null;
	CountDownTimer  ksTimer = null;
	private CountDownTimer kjTimer = null;
	/**
	 * These flags only seed the runFlag of each new timer. Stopping a timer clears that timer's
	 * own flag instead.
	 */
	private boolean periodRunFlag = true;
	private boolean missRunFlag = true;
	boolean ksRunFlag = true;
	private boolean kjRunFlag = true;
	final void startPeriodTimer(int what) {
		if (periodTimer == null) {
			periodTimer = new CountDownTimer(periodRunFlag, what);
			periodTimer.start();
		}
	}
	
	final void startKJTimer(){
		if(kjTimer == null){
			kjTimer = new CountDownTimer(kjRunFlag, KJ_WHAT);
			kjTimer.start();
		}
	}

	final void startMissTimer() {
		if (missTimer == null) {
			missTimer = new CountDownTimer(missRunFlag, MISS_WHAT);
			missTimer.start();
		}
	}
	
	/**
	 * Clearing the flag stops the sleeping thread before it posts again. Dropping the reference
	 * lets the next start method create a new thread.
	 */
	public void stopCountDownKJTimer()
	{
		if(kjTimer != null)
		{
			kjTimer.runFlag = false;
			kjTimer = null;
		}
	}
	
	public void stopCountDownKSTimer()
	{
		if(ksTimer != null)
		{
			ksTimer.runFlag = false;
			ksTimer = null;
		}
	}
	
	public void stopCountDownPeroidTimer() {
		if(periodTimer != null)
		{
			periodTimer.runFlag = false;
			periodTimer = null;
		}
	}

	public void stopCountDownMissTimer() {
		if(missTimer != null)
		{
			missTimer.runFlag = false;
			missTimer = null;
		}
	}

}
