/*
 * Local broadcast receiver that the home activity registers for its download-error and
 * back-to-front actions. It either shows a download-failure dialog, or it re-reports start-up data
 * and, while the home tab is showing, shows the start-up popups.
 */
package com.tencent.QQLottery.main.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.QQLottery.main.e.DialogHelper;
import com.tencent.QQLottery.net.accessor.CollectDataAccessor;

final class DownloadReceiver extends BroadcastReceiver {
    final HomeFragmentActivity activity;

    DownloadReceiver(HomeFragmentActivity homeFragmentActivity) {
        this.activity = homeFragmentActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any intent that is null or is not the download-error action falls into this branch. Only
        // the back-to-front action then does anything; every other action is ignored.
        if (intent == null || !"com.tencent.QQLottery.download_err".equals(
                intent.getAction())) {
            if (intent != null
                    && "com.tencent.QQLottery.action_back_to_front"
                    .equals(intent.getAction())) {
                if (this.activity.context != null) {
                    CollectDataAccessor
                            .collectData(this.activity.context, null);
                }
                // Popups appear only when the activity is on page 1, the home entry. Other tabs
                // get only the data report.
                if (this.activity.context != null
                        && this.activity.currentPage == 1) {
                    DialogHelper
                            .showStartupPopups(this.activity.context);
                }
            }
        } else {
            DialogHelper.showDownloadFailedDialog(
                    this.activity.context);
        }
    }
}
