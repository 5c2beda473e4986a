/*
 * Runnable that finishes the activity held by the given FinishDelayTask.
 */
package com.tencent.qqlotteryttjc.wxapi;

final class FinishActivityTask implements Runnable
{
	final FinishDelayTask task;

	FinishActivityTask(FinishDelayTask delayTask)
	{
		task = delayTask;
	}

	@Override
	public final void run()
	{
		task.activity.finish();
	}
}
