package com.tencent.qqlotteryttjc.wxapi;

final class FinishActivityTask implements Runnable
{
	final FinishDelayTask task;

	FinishActivityTask(FinishDelayTask paramFinishDelayTask)
	{
		task = paramFinishDelayTask;
	}

	@Override
	public final void run()
	{
		task.activity.finish();
	}
}
