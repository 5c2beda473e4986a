/*
 * Drives the home-screen widget. onUpdate builds the RemoteViews for each instance: it binds the
 * list to LotyWidgetService, gives every row one shared launch template for InitActivity, and
 * points the refresh icon at a broadcast back to this provider. When that ACTION_REFRESH broadcast
 * arrives, onReceive swaps the refresh icon for a progress bar on every instance and asks each
 * list to reload its data.
 */
package com.tencent.QQLottery.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import com.tencent.QQLottery.ui.InitActivity;
import com.tencent.qqlotteryttjc.R;

/**
 * <p>开奖桌面小部件: 列表由 LotyWidgetService 填充, 点击列表项经 InitActivity 打开其开奖列表或推荐页, 点击刷新重新加载</p>
 */
public class MixtureAppWidgetProvider extends AppWidgetProvider {

    public static final String ACTION_REFRESH = "com.tencent.QQLottery.action.WIDGET_REFRESH";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_mixture_widget_main);
            // 每个小部件一份数据, 以 data 区分 intent
            Intent serviceIntent = new Intent(context, LotyWidgetService.class);
            serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Intents that differ only in their extras compare as equal, so all widgets would
            // share one factory. Encoding the whole intent, widget id included, into its data URI
            // makes each widget's intent distinct.
            serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
            views.setRemoteAdapter(R.id.lv_widget, serviceIntent);

            // 列表项的 fill-in intent 带上 widget_type 与 ext_data
            Intent openIntent = new Intent(context, InitActivity.class);
            // Request code 0 with FLAG_UPDATE_CURRENT yields one shared PendingIntent. It has to
            // be mutable because each row's fill-in intent is merged into it when the row is
            // clicked.
            views.setPendingIntentTemplate(R.id.lv_widget, PendingIntent.getActivity(context, 0, openIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));

            Intent refreshIntent = new Intent(context, MixtureAppWidgetProvider.class);
            refreshIntent.setAction(ACTION_REFRESH);
            // Immutable is enough here because the refresh broadcast takes no fill-in. Reusing
            // request code 0 does not clash with the activity template, since broadcast and
            // activity PendingIntents are kept apart.
            views.setOnClickPendingIntent(R.id.iv_refresh, PendingIntent.getBroadcast(context, 0, refreshIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super runs first so the standard update, delete and enable dispatch keeps working; only
        // ACTION_REFRESH gets extra handling.
        super.onReceive(context, intent);
        if (ACTION_REFRESH.equals(intent.getAction())) {
            // 显示加载中, 列表加载完后 ListRemoteViewsFactory 再换回刷新按钮
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, MixtureAppWidgetProvider.class));
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_mixture_widget_main);
            views.setViewVisibility(R.id.pb_loader, View.VISIBLE);
            views.setViewVisibility(R.id.iv_refresh, View.GONE);
            // A partial update changes just these two visibilities and leaves the adapter and the
            // click intents set in onUpdate in place.
            appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, views);
            // This triggers the factory's onDataSetChanged for every instance, so all lists
            // reload, not only the one whose refresh icon was tapped.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.lv_widget);
        }
    }
}
