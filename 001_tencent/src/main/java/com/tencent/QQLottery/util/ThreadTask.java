package com.tencent.QQLottery.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public abstract class ThreadTask<Params, Progress, Result> {
	/**
	 * Each instance starts its own thread in the constructor, and that thread runs until the task
	 * has run or cancel quits it.
	 */
	HandlerThread handlerThread = new HandlerThread("ThreadTask",
			Thread.MAX_PRIORITY);
	Params[] params;
	private TaskHandler backgroundHandler;
	TaskHandler mainHandler;

	@SuppressLint("HandlerLeak")
	class TaskHandler extends Handler {
		private static final int MSG_EXECUTE = 0;
		private static final int MSG_THREAD_POST_EXECUTE = 1;
		private static final int MSG_PROGRESS = 2;
		private static final int MSG_THREAD_POST_PROGRESS = 3;

		public TaskHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_EXECUTE:
				// This runs on the background thread; the result is posted to the main Looper so
				// onPostExecute runs on the main thread.
				mainHandler.obtainMessage(MSG_THREAD_POST_EXECUTE, doInBackground(params))
						.sendToTarget();
				handlerThread.quit();
				break;
			case MSG_THREAD_POST_EXECUTE:
				if (!handlerThread.isInterrupted()) {
					onPostExecute((Result) msg.obj);
				}
				break;
			case MSG_PROGRESS:
				onProgressUpdate((Progress[]) msg.obj);
				break;
			case MSG_THREAD_POST_PROGRESS:
				if (!handlerThread.isInterrupted()) {
					onProgressUpdate((Progress[]) msg.obj);
				}
				break;
			}

		}

	}

	public ThreadTask() {
		handlerThread.start();
		backgroundHandler = new TaskHandler(handlerThread.getLooper());
		mainHandler = new TaskHandler(Looper.getMainLooper());
	}

	protected void onPreExecute() {
	}

	protected abstract Result doInBackground(Params... params);

	protected void onProgressUpdate(Progress... values) {
	}

	protected final void publishProgress(Progress... values) {
		// Progress is posted to the main Looper, so onProgressUpdate runs on the main thread.
		mainHandler.obtainMessage(TaskHandler.MSG_PROGRESS, values)
				.sendToTarget();
	}

	protected void onPostExecute(Result result) {
	}

	public final boolean isCancelled() {
		return handlerThread.isInterrupted();
	}

	public final void cancel(boolean mayInterruptIfRunning) {
		if (!handlerThread.isInterrupted()) {
			try {
				// quit drops pending messages, so a task cancelled before its execute message runs
				// never starts. interrupt sets the flag that isCancelled reads.
				handlerThread.quit();
				handlerThread.interrupt();
			} catch (SecurityException ee) {
				ee.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		onCancelled();
	}

	protected void onCancelled() {
	}

	public void execute(Params... params) {
		// The task runs once: its thread quits after the first run and drops any execute still
		// queued, so a second execute only overwrites params.
		this.params = params;
		onPreExecute();
		backgroundHandler.sendEmptyMessage(TaskHandler.MSG_EXECUTE);
	}
}
