/*
 * Installs a process-wide handler for uncaught exceptions. init stores the application context and
 * sets this handler as the default. Each uncaught exception is logged, the crash screen is started
 * in a new task, and then the process is killed.
 */
package com.tencent.QQLottery.util;

import android.content.Context;
import android.content.Intent;

import com.tencent.QQLottery.help.ui.CrashActivity;
import com.tencent.cdk.util.L;

/**
 * 未捕获异常处理: 先写入日志, 再打开崩溃页(CrashActivity)并结束本进程
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "CrashHandler";
	private static final CrashHandler INSTANCE = new CrashHandler();

	private Context context;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		// The application context outlives any activity, and starting an activity from it needs
		// FLAG_ACTIVITY_NEW_TASK.
		this.context = context.getApplicationContext();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			// A failure while logging is swallowed so the crash screen still opens.
			L.e(TAG, "uncaught exception in thread " + thread.getName(), ex);
		} catch (Throwable t) {
		}
		context.startActivity(new Intent(context, CrashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
