/*
 * Handles the reply to the new-user party request and decides when the login activity closes. It
 * finishes with the reply's config only when newUserParty is "1", retCode is "1" and openLogined
 * is "1".
 */
package com.tencent.QQLottery.help.ui;

import android.os.Message;

import com.tencent.QQLottery.model.NewUserPartyInfo;
import com.tencent.cdk.base.NetHandler;

final class NewUserPartyHandler extends NetHandler
{
	final LoginActivity activity;
	
	NewUserPartyHandler(LoginActivity loginActivity) {
		activity = loginActivity;
	}
	
	@Override
	protected final void handleResultOfNetSucc(Message msg)
	{
		try 
		{
			if ("1".equals(activity.newUserParty))
			{
				NewUserPartyInfo recvInfo = (NewUserPartyInfo) msg.obj;
				
				if (recvInfo == null || recvInfo.getResponse() == null || !"1".equals(recvInfo.getResponse().retCode))
				{
					// A null or failed reply returns without finishing, so the activity stays
					// open.
					return ;
				}
				
				if(recvInfo.getOpenLogined().equals("1"))
				{
	           		activity.performFinish(recvInfo.getConfig());
	           		activity.context.finish();
	           		return ;
				}
			}
		} 
		catch (Exception e)
		{
		}
		
		// Reached when newUserParty is not "1", when openLogined is not "1", or after a caught
		// exception.
		activity.context.finish();
	}

	@Override
	protected final void handleResultOfNetError()
	{
		if ("1".equals(activity.newUserParty))
		{
			activity.context.finish();
		}
	}
	
	@Override
	protected final void handleResultOfNoNet()
	{
		if ("1".equals(activity.newUserParty))
		{
			activity.context.finish();
		}
	}
}
