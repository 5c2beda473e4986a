/*
 * Starts the widget service whenever this receiver gets a broadcast; startDaemonReceiver sends
 * that broadcast explicitly to this class, but only when App_Type is 1.
 */
package com.tencent.QQLottery.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.QQLottery.util.AppData;
import com.tencent.cdk.util.L;

/**
 * <p>守护广播接收器，收到广播后启动小部件服务</p>
 */
public class DaemonReceiver extends BroadcastReceiver {    
    public static final String ACTION_DAEMON_RECEIVER ="com.tencent.QQLottery.action.DAEMON_RECEIVER";
    
    public DaemonReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        L.d("Global.DaemonReceiver", "Global receiver, action: "
                + intent.getAction());
        // The action is only logged, so any intent delivered here, whatever its action, starts
        // LotyWidgetService.
        Intent lIntent = new Intent();
        lIntent.setClass(context, LotyWidgetService.class);
        context.startService(lIntent);
    }
    
    /**
     * <p>启动运行守护广播接收器</p>
     * @param context 上下文
     */
    public static void startDaemonReceiver(Context context) {
    	// For any other app type nothing is sent, so this path never starts the service.
    	if(1 == AppData.App_Type) {
            Intent lIntent = new Intent(context, DaemonReceiver.class);
            lIntent.setAction(ACTION_DAEMON_RECEIVER);
            context.sendBroadcast(lIntent);
    	}
    }
}
