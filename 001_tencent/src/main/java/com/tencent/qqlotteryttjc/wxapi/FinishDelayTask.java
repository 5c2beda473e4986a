package com.tencent.qqlotteryttjc.wxapi;

final class FinishDelayTask implements Runnable
{
	final WXEntryActivity activity;

	FinishDelayTask(WXEntryActivity paramActivity)
	{
		activity = paramActivity;
	}

	@Override
	public final void run()
	{
		try
		{
			Thread.sleep(2000L);
			activity.handler.post(new FinishActivityTask(this));

			return;
		}
		catch (Exception localException)
		{
			
		}
	}
}
