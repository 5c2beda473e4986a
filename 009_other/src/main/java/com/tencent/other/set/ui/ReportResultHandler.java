/*
 * Finishes a push-switch request sent by SwitchClickListener. First the shared wait dialog is
 * dismissed. Then, on a successful reply, the switch named by activity.pendingReport is flipped
 * both in preferences and on screen. The switch changes only after the server confirms, so a
 * failed request leaves the old state and shows a toast.
 */
package com.tencent.other.set.ui;

import android.os.Message;

import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.SharedPreferencesTools;
import com.tencent.other.R;

class ReportResultHandler extends NetHandler {
    final PushSettingActivity activity;
    
    ReportResultHandler(PushSettingActivity _activity) {
        activity = _activity;
    }
    
    @Override
    protected void handleResultOfNet() {
        // The dialog may never have been created, or may already be hidden, so both are checked
        // before dismissing.
        if (activity.waittingDialog != null && activity.waittingDialog.isShowing()) {
            activity.waittingDialog.dismiss();
        }
    }
    
    protected void handleResultOfNetSucc(Message msg) {
        Response bundle = (Response) msg.obj;
        try {
            if ("zj_report".equalsIgnoreCase(activity.pendingReport)) {
                // Only retCode "0", compared case-insensitively, counts as success. A null
                // response counts as failure.
                if (bundle == null || !"0".equalsIgnoreCase(bundle.retCode)) {
                    Tools.showToast(activity.context, activity.getString(R.string.push_zj_setting_fail));
                } else {
                    // Flips relative to the state currently shown. For example, shown on (true)
                    // with retCode "0" saves false and draws push_off.
                    if (activity.switchStates.get("local_zj_off")) {
                        SharedPreferencesTools.saveLocalData("local_zj_off", false, activity.context);
                        activity.setSwitch(activity.zjButton, "local_zj_off", false);
                    } else {
                        SharedPreferencesTools.saveLocalData("local_zj_off", true, activity.context);
                        activity.setSwitch(activity.zjButton, "local_zj_off", true);
                    }
                }
            } else if ("saiguo_report".equalsIgnoreCase(activity.pendingReport)) {
                if (bundle == null || !"0".equalsIgnoreCase(bundle.retCode)) {
                    Tools.showToast(activity.context, activity.getString(R.string.push_saiguo_setting_fail));
                } else {
                    if (activity.switchStates.get("local_saiguo_switch")) {
                        SharedPreferencesTools.saveLocalData("local_saiguo_switch", false, activity.context);
                        activity.setSwitch(activity.saiguoButton, "local_saiguo_switch", false);
                    } else {
                        SharedPreferencesTools.saveLocalData("local_saiguo_switch", true, activity.context);
                        activity.setSwitch(activity.saiguoButton, "local_saiguo_switch", true);
                    }
                }
            }
        } catch (Exception e) {
            
        }
    }
}
