package com.tencent.QQLottery.szc.common.ui.base;

import android.text.TextUtils;

import com.tencent.QQLottery.model.BettingResponse;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.business.Tools;

import org.json.JSONObject;

public class DigitalBuyBaseActivity$DigitCallback implements CPJCFactory.CallBackListener
{
	public DigitalBuyBaseActivity$DigitCallback( DigitalBuyBaseActivity demo )
	{
		this.activity = demo;
	}
	
	final DigitalBuyBaseActivity activity;
	
	@Override
	public void callBack( CPJCFactory.CallMessage message )
	{
		if( message != null )
		{
			switch ( message.type )
			{
			// Stores the listener that the activity later uses to send messages of types 1, 2 and
			// 3.
			case 0: // 获取回调
				activity.callBackListener = message.callBackListener;
				break;
			case 2:
				activity.isBuying = false;
				break;
			case 1: // 支付
				// A missing payType shows a toast instead of buying. Malformed info JSON is
				// silently ignored.
				try
				{
					JSONObject obj = new JSONObject( message.info );
					String payType = obj.optString( "payType" );
					if( TextUtils.isEmpty( payType ) )
					{
						Tools.showToast( activity.context, "payType error" );
					}
					else
					{
						activity.startBuyOfNet( payType );
					}
				}
				catch ( Exception e )
				{
					
				}
				break;
			case 3: // 请求出错
				activity.hasBetError = true;
				break;
			case 4: // 投注结果
				BettingResponse response = BettingResponse
						.toObject( message.info );
				if( response != null && response.retCode != null )
				{
					// Only retCode "0" with errCode "0", "3" or "4" counts as success. Anything
					// else shows the server message.
					if( "0".equals( response.retCode )
							&& ( response.errCode.equals( "0" ) || response.errCode.equals( "3" ) || response.errCode.equals( "4" ) ) )
					{
						activity.onBettingSuccess();
						com.tencent.QQLottery.util.Tools.goToBuySuccess( activity.context,
								activity.lotteryCode, "1",
								response, "DigitalBuyBase_BuySuccess" );
					}
					else
					{
						Tools.showToast( activity.context, response.msg );
					}
				}
				break;
			default:
				break;
			}
		}
	}
}
