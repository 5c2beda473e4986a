/*
 * Shows a push-notification settings screen with seven lottery-draw switches and two server-backed
 * switches, drawing each as on or off. The screen's state lives in switchStates, which maps each
 * preference or tag key to what the button currently shows. SwitchClickListener reads that map to
 * choose the toggle direction, and ReportResultHandler reads it to flip the two server-backed
 * switches. setSwitch is the one place where the map and the button background are changed
 * together.
 */
package com.tencent.other.set.ui;

import com.tencent.other.R;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.PushManagerUtil;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.util.SharedPreferencesTools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.HashMap;

public class PushSettingActivity extends BaseActivity {
    private ViewGroup rootView;
    private TopBar topBar;

    Button ssqButton;
    Button dltButton;
    Button fc3dButton;
    Button pl3Button;
    Button pl5Button;
    Button qxcButton;
    Button qlcButton;
    Button zjButton;
    Button saiguoButton;

    protected ProgressDialog waittingDialog;
    /**
     * Keyed by the same strings used for preferences and push tags. A key gets an entry only once
     * setSwitch has run for it, and the listener and handler unbox get(key) directly.
     */
    HashMap<String, Boolean> switchStates = new HashMap<String, Boolean>();
    /**
     * Names which server request ("zj_report" or "saiguo_report") the shared netHandler is waiting
     * on, so one handler can serve both switches.
     */
    String pendingReport = "";

    /**
     * Both helpers keep a reference to this activity and work on its package-visible fields rather
     * than their own copies.
     */
    private View.OnClickListener clickListener = new SwitchClickListener(this);
    Handler netHandler = new ReportResultHandler(this);

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);

        rootView = (ViewGroup) inflateViewFromRes(R.layout.push_settting);
        that.setContentView(rootView);
        topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, rootView, R.id.top_bar);
        topBar.setTitle(getString(R.string.push_setting));

        ssqButton = (Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.ball_ssq);
        dltButton = (Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.ball_dlt);
        fc3dButton = (Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.ball_3d);

        qxcButton = (Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.ball_qxc);
        pl3Button = (Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.ball_pl3);
        pl5Button = (Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.ball_pl5);
        qlcButton = (Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.ball_qlc);
        zjButton = (Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.zj_switch_button);
        saiguoButton = (Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.saiguo_switch_button);

        ssqButton.setOnClickListener(clickListener);
        dltButton.setOnClickListener(clickListener);
        fc3dButton.setOnClickListener(clickListener);
        pl3Button.setOnClickListener(clickListener); 
        pl5Button.setOnClickListener(clickListener);

        qxcButton.setOnClickListener(clickListener);
        qlcButton.setOnClickListener(clickListener);
        zjButton.setOnClickListener(clickListener);
        saiguoButton.setOnClickListener(clickListener);	        

        // Until the user touches the switch, it is shown as on unless it was explicitly turned off
        if (SharedPreferencesTools.getLocalData("def_zj_key", true, context)
                && !SharedPreferencesTools.getLocalData("local_zj_off", false, context)) {
            setSwitch(zjButton, "local_zj_off", true);
        } else {
            loadSwitch(zjButton, "local_zj_off");
        }

        // Shows the switch on only when the default flag is still set and the stored value is
        // true. Every other case falls back to the stored value, which defaults to false.
        if (SharedPreferencesTools.getLocalData("def_saiguo_key", true, context)
                && SharedPreferencesTools.getLocalData("local_saiguo_switch", false, context)) {
            setSwitch(saiguoButton, "local_saiguo_switch", true);
        } else {
            loadSwitch(saiguoButton, "local_saiguo_switch");
        }
        boolean ssq_switch = false;
        // If the push tag is not recorded as set, the switch is shown on in memory only. Nothing
        // is written to preferences on this path.
        ssq_switch = PushManagerUtil.getTagSetState(context, "kj_ssq");
        if (!ssq_switch) {
            setSwitch(ssqButton, "kj_ssq", true);
        } else {
            loadSwitch(ssqButton, "kj_ssq");
        }
        // These switches come straight from preferences and default to off when no value is
        // stored.
        loadSwitch(dltButton, "kj_dlt");
        loadSwitch(fc3dButton, "kj_fc3d");
        loadSwitch(pl3Button, "kj_pl3");
        loadSwitch(pl5Button, "kj_pl5");
        loadSwitch(qxcButton, "kj_qxc");
        loadSwitch(qlcButton, "kj_qlc");        
    }	

    /**
     * If reading the preference throws, setSwitch is skipped, so switchStates has no entry for the
     * key and the button keeps its layout background.
     */
    private void loadSwitch(final Button button, String key) {
        try {
            boolean state = SharedPreferencesTools.getLocalData(key, false, context);
            setSwitch(button, key, state);
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Keeps switchStates and the drawable in step. For example, setSwitch(zjButton,
     * "local_zj_off", true) stores true and shows push_on.
     */
    final void setSwitch(Button button, String key, Boolean state) {
        if (state) {
            switchStates.put(key, true);
            updateButtonBackground(button, true);
        } else {
            switchStates.put(key, false);
            updateButtonBackground(button, false);
        }

    }

    private static void updateButtonBackground(Button tmpButton, boolean switchState) {
        if (switchState) {
            tmpButton.setBackgroundResource(R.drawable.push_on);
        } else {
            tmpButton.setBackgroundResource(R.drawable.push_off);
        }
    }

}
