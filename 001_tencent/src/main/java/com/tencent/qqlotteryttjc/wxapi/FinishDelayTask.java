/*
 * Background runnable that waits two seconds, then posts a FinishActivityTask to the activity's
 * handler; an interrupt skips the post.
 */
package com.tencent.qqlotteryttjc.wxapi;

final class FinishDelayTask implements Runnable
{
	final WXEntryActivity activity;

	FinishDelayTask(WXEntryActivity wxActivity)
	{
		activity = wxActivity;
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
		catch (Exception e)
		{
			
		}
	}
}
