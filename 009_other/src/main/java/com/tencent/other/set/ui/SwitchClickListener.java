/*
 * Handles taps on the push-setting switches in one of two ways. The seven draw switches are
 * toggled at once by adding or removing a push tag with XGPushManager, provided the network is up.
 * The two server-backed switches only send a request through NetworkAccessor and show a blocking
 * wait dialog. Their displayed state changes later in ReportResultHandler, which uses
 * activity.pendingReport to tell which request it is finishing.
 */
package com.tencent.other.set.ui;

import com.tencent.other.R;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;

import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.SharedPreferencesTools;
import com.tencent.QQLottery.net.accessor.NetworkAccessor;

class SwitchClickListener implements View.OnClickListener {
    final PushSettingActivity activity;
    
    SwitchClickListener(PushSettingActivity _activity) {
        activity = _activity;
    }
    
    @Override
    public void onClick( View view ) {
        if (R.id.ball_ssq == view.getId()) {
            // The new state is the inverse of switchStates, so the key must already have an entry
            // or unboxing throws.
            setTag(activity.ssqButton, "kj_ssq", !activity.switchStates.get("kj_ssq"));
            SharedPreferencesTools.saveLocalData("def_kj_key", false, activity.context);
        } else if (R.id.ball_dlt == view.getId()) {
            setTag(activity.dltButton, "kj_dlt", !activity.switchStates.get("kj_dlt"));
        } else if (R.id.ball_3d == view.getId()) {
            setTag(activity.fc3dButton, "kj_fc3d", !activity.switchStates.get("kj_fc3d"));
        } else if (R.id.ball_pl3 == view.getId()) {
            setTag(activity.pl3Button, "kj_pl3", !activity.switchStates.get("kj_pl3"));
        } else if (R.id.ball_pl5 == view.getId()) {
            setTag(activity.pl5Button, "kj_pl5", !activity.switchStates.get("kj_pl5"));
        } else if (R.id.ball_qxc == view.getId()) {
            setTag(activity.qxcButton, "kj_qxc", !activity.switchStates.get("kj_qxc"));
        } else if (R.id.ball_qlc == view.getId()) {
            setTag(activity.qlcButton, "kj_qlc", !activity.switchStates.get("kj_qlc"));
        } else if (R.id.zj_switch_button == view.getId()) {
            // Clearing the default flag makes later onCreate calls take the stored value instead
            // of forcing the switch on.
            SharedPreferencesTools.saveLocalData("def_zj_key", false, activity.context);
            // The opt value asks for the opposite of what is shown: "0" when currently on, "1"
            // when currently off.
            String opt = activity.switchStates.get("local_zj_off") ? "0" : "1";
            showWaitDialog();
            // Set before sending, so the handler sees the right report name when the reply
            // arrives.
            activity.pendingReport = "zj_report";
            // The two server-backed requests differ only in which of the last two arguments is
            // "1".
            NetworkAccessor.sendZjPushSwitch(activity.context, activity.netHandler, new NetHandlerWhat(), XGPushConfig.getToken(activity.context), opt, "1", "");
        } else if (R.id.saiguo_switch_button == view.getId()) {
            SharedPreferencesTools.saveLocalData("def_saiguo_key", false, activity.context);
            String opt = activity.switchStates.get("local_saiguo_switch") ? "0" : "1";
            showWaitDialog();
            activity.pendingReport = "saiguo_report";
            NetworkAccessor.sendZjPushSwitch(activity.context, activity.netHandler, new NetHandlerWhat(), XGPushConfig.getToken(activity.context), opt, "", "1");
        }
    }
    
    private void setTag(Button button, String key, boolean state) {
        // Without a network connection, only a toast is shown and neither the tag nor switchStates
        // changes.
        if (!Tools.checkActionNet(activity.context)) {
            Tools.showToast(activity.context, activity.getString(R.string.push_kj_nonet));
        } else {
            if (state) {
                XGPushManager.setTag(activity.context, key);
            } else {
                XGPushManager.deleteTag(activity.context, key);
            }
            // The new state is recorded only after the tag call is issued. It is not written to
            // preferences here.
            activity.setSwitch(button, key, state);
        }
    }
    
    private void showWaitDialog() {
        if (activity.waittingDialog == null) {
            // The dialog is reused across taps. Cancelling is then turned off, overriding the
            // cancelable flag passed to show, so the user cannot dismiss it and it stays up until
            // handleResultOfNet.
            activity.waittingDialog = ProgressDialog.show(activity.context, "", activity.getString(R.string.push_set_process), true, true);
            activity.waittingDialog.setCanceledOnTouchOutside(false);
            activity.waittingDialog.setCancelable(false);
        } else {
            activity.waittingDialog.show();
            activity.waittingDialog.setCanceledOnTouchOutside(false);
            activity.waittingDialog.setCancelable(false);
        }
    }
}
