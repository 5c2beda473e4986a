/*
 * Gives each list binding of the widget a new ListRemoteViewsFactory built from the application
 * context and the binding intent, which carries the widget id.
 */
package com.tencent.QQLottery.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

/**
 * <p>小部件服务: 为开奖列表提供 ListRemoteViewsFactory; DaemonReceiver 也会启动它</p>
 */
public class LotyWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ListRemoteViewsFactory(getApplicationContext(), intent);
    }
}
