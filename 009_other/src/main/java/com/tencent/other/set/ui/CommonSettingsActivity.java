/*
 * A settings screen shows the current values of app-wide switches and lets the user change them:
 * HTTP mode, the gamma or beta environment, sandbox, IDC no-cache, local log saving and a forced
 * currency. onCreate finds every view inside the inflated layout, copies the stored values into
 * the controls and then registers this activity as the click listener. onClick works out which
 * control was pressed from its view id and writes the change back to the static Constants fields
 * or the MidasHelper, L and GunQiuUtils setters, so the changes apply outside this screen. The
 * screen can also zip the logs and start an upload service, or open a typed URL in the in-app
 * browser page.
 */
package com.tencent.other.set.ui;

import com.tencent.other.R;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tencent.QQLottery.model.GunQiuCurrency;
import com.tencent.QQLottery.model.WebPageBean;
import com.tencent.QQLottery.service.UploadService;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.GunQiuUtils;
import com.tencent.QQLottery.util.MidasHelper;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.AppConfig;
import com.tencent.cdk.Constants;
import com.tencent.cdk.util.L;
import com.tencent.cdk.util.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import java.io.File;

public class CommonSettingsActivity extends BaseActivity implements View.OnClickListener {
    private ViewGroup contentView = null;
    private TopBar topBar = null;
    private ToggleButton httpToggle = null;
    private ToggleButton gammaEnvToggle = null;
    private ToggleButton betaEnvToggle = null;
    private ToggleButton sandboxToggle = null;
    private ToggleButton idcNoCacheToggle = null;
    private Spinner currencySpinner = null;
    private ToggleButton saveLocalLogToggle = null;
    private Button uploadLogButton;
    private Button openUrlButton;
    private EditText urlInput;
    private TextView logPathText;

    /**
     * Each control's stored state is applied before any click listener is attached. The listeners
     * only react to user clicks from then on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* init container */
        contentView = (ViewGroup) inflateViewFromRes(R.layout.common_settings);
        that.setContentView(contentView);

        /* init views */
        topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, contentView, R.id.common_settings_topbar);
        httpToggle = (ToggleButton) PluginUtils.findViewInViewPlugin(context, contentView,
                R.id.common_settings_http_toggle);
        gammaEnvToggle = (ToggleButton) PluginUtils.findViewInViewPlugin(context, contentView,
                R.id.common_settings_env_gamma);
        betaEnvToggle = (ToggleButton) PluginUtils.findViewInViewPlugin(context, contentView,
                R.id.common_settings_env_beta);
        sandboxToggle = (ToggleButton) PluginUtils.findViewInViewPlugin(context, contentView,
                R.id.common_settings_sandbox_toggle);
        idcNoCacheToggle = (ToggleButton) PluginUtils.findViewInViewPlugin(context, contentView,
                R.id.common_settings_idc_nocache_toggle);
        currencySpinner = (Spinner) PluginUtils.findViewInViewPlugin(context, contentView,
                R.id.common_settings_currency_spinner);
        saveLocalLogToggle = (ToggleButton) PluginUtils.findViewInViewPlugin(context, contentView,
                R.id.common_settings_localLog_toggle);
        uploadLogButton = (Button) PluginUtils.findViewInViewPlugin(context, contentView,
                R.id.common_settings_upload_log_button);
        openUrlButton = (Button) PluginUtils.findViewInViewPlugin(context, contentView,
                R.id.common_settings_open_url_button);
        urlInput = (EditText) PluginUtils.findViewInViewPlugin(context, contentView, R.id.common_settings_url_input);
        logPathText = (TextView) PluginUtils.findViewInViewPlugin(context, contentView, R.id.common_settings_path_text);

        // init TopBar
        topBar.setTitle("通用配置");

        // httpToggle
        httpToggle.setChecked(Constants.CHANGE_TO_HTTP);

        // The gamma and beta toggles reflect one shared ENV_MODE string. The match ignores case,
        // so "BETA" also turns the beta toggle on. A null value, or any other value, leaves both
        // toggles off.
        if ("gamma_1001".equalsIgnoreCase(Constants.ENV_MODE)) {
            gammaEnvToggle.setChecked(true);
            betaEnvToggle.setChecked(false);
        } else if ("beta".equalsIgnoreCase(Constants.ENV_MODE)) {
            gammaEnvToggle.setChecked(false);
            betaEnvToggle.setChecked(true);
        } else {
            gammaEnvToggle.setChecked(false);
            betaEnvToggle.setChecked(false);
        }

        // sandboxToggle
        sandboxToggle.setChecked(MidasHelper.isSandbox());

        // idc nocache
        idcNoCacheToggle.setChecked(MidasHelper.isIdcNoCache());

        // saveLocalLog
        saveLocalLogToggle.setChecked(L.getSaveLocalLog());

        // set Listeners
        httpToggle.setOnClickListener(this);
        gammaEnvToggle.setOnClickListener(this);
        betaEnvToggle.setOnClickListener(this);
        saveLocalLogToggle.setOnClickListener(this);
        sandboxToggle.setOnClickListener(this);
        idcNoCacheToggle.setOnClickListener(this);

        // open url and upload log buttons
        openUrlButton.setOnClickListener(this);
        uploadLogButton.setOnClickListener(this);

        // currency spinner
        String[] currencies = { "vtools", GunQiuCurrency.JIFEN.getName(),
                GunQiuCurrency.JINDOU.getName() };
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, currencies);
        currencySpinner.setAdapter(adapter);

        // A forced currency selects the entry whose label equals its name. If no label matches,
        // the spinner keeps its default position. With no forced currency, position 0 ("vtools")
        // is selected.
        GunQiuCurrency currency = GunQiuUtils.getForceCurrency();
        if (currency != null) {
            for (int i = 0; i < currencies.length; i++) {
                if (currency.getName().equals(currencies[i])) {
                    currencySpinner.setSelection(i);
                }
            }
        } else {
            currencySpinner.setSelection(0);
        }

        currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected label is turned back into a currency by name and stored as the
                // forced currency. This is the reverse of the lookup done in onCreate.
                GunQiuCurrency currency = GunQiuCurrency.getCurrentByName(parent.getItemAtPosition(position).toString());
                GunQiuUtils.setForceCurrency(currency);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        updateLogPathText();
    }

    /**
     * Shows the zip file's path if the zip exists, otherwise the path of its parent directory if
     * that exists. If neither exists, the label keeps its previous text. L.getCurrentZip must
     * return a non-null File, because exists() is called on it directly.
     */
    private void updateLogPathText() {
        File zipFile = L.getCurrentZip(context);
        if (zipFile.exists()) {
            logPathText.setText("日志路径: " + zipFile.getPath());
        } else {
            File zipDir = zipFile.getParentFile();
            if (zipDir != null && zipDir.exists()) {
                logPathText.setText("日志目录: " + zipDir.getPath());
            }
        }
    }

    /**
     * After whichever branch runs, both debug log lines are written for every click, including the
     * button clicks.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.common_settings_http_toggle) {
            // A ToggleButton has already flipped its checked state by the time its click listener
            // runs. isChecked() therefore gives the value the user just chose.
            Constants.CHANGE_TO_HTTP = ((ToggleButton) v).isChecked();
            Tools.showToast(context, "操作成功!!!");
        } else if (id == R.id.common_settings_env_gamma) {
            // Turning gamma on also turns beta off, so at most one environment toggle is on.
            // Turning either one off sets ENV_MODE to null, which onCreate shows as both toggles
            // off.
            if (((ToggleButton) v).isChecked()) {
                Constants.ENV_MODE = "gamma_1001";
                betaEnvToggle.setChecked(false);
            } else {
                Constants.ENV_MODE = null;
            }
            Tools.showToast(context, "操作成功!!!");
        } else if (id == R.id.common_settings_env_beta) {
            if (((ToggleButton) v).isChecked()) {
                Constants.ENV_MODE = "beta";
                gammaEnvToggle.setChecked(false);
            } else {
                Constants.ENV_MODE = null;
            }
            Tools.showToast(context, "操作成功!!!");
        } else if (id == R.id.common_settings_sandbox_toggle) {
            // This branch ignores the toggle's own state. It inverts the stored flag and then sets
            // the toggle from the stored value, so the button always matches MidasHelper. The IDC
            // and local-log branches below follow the same pattern.
            MidasHelper.setSandbox(!MidasHelper.isSandbox());
            ((ToggleButton) v).setChecked(MidasHelper.isSandbox());
        } else if (id == R.id.common_settings_idc_nocache_toggle) {
            MidasHelper.setIdcNoCache(!MidasHelper.isIdcNoCache());
            ((ToggleButton) v).setChecked(MidasHelper.isIdcNoCache());
        } else if (id == R.id.common_settings_localLog_toggle) {

            L.setSaveLocalLog(!L.getSaveLocalLog());
            ((ToggleButton) v).setChecked(L.getSaveLocalLog());
            // Turning local logging on also switches AppConfig monitor mode on. Turning it off
            // shows a toast but leaves monitor mode unchanged.
            if (L.getSaveLocalLog()) {
                Tools.showToast(context, "已经进入日志收集模式!!!");
                AppConfig.setMonitorMode(true);
            } else {
                Tools.showToast(context, "已经关闭日志收集!!!");
            }
        } else if (id == R.id.common_settings_upload_log_button) {
            // If L.toZip returns null or a file that does not exist, nothing else happens.
            // Otherwise the path label is refreshed, a custom stat event is recorded and the
            // upload service is started with the zip's path.
            File logFile = L.toZip(context);
            if (logFile != null && logFile.exists()) {
                updateLogPathText();
                StatService.trackCustomEvent(context, "upload", new String[] { "log_to_zip" });
                UploadService.startUploadService(context, logFile.getPath());
            }
        } else if (id == R.id.common_settings_open_url_button) {
            String url = urlInput.getText().toString();
            // Empty input shows a prompt and opens nothing.
            if (TextUtils.isEmpty(url)) {
                Tools.showToast(context, "请输入要访问的网址");
            } else {
                // prepend a scheme when none was typed
                if (!url.regionMatches(true, 0, "http://", 0, 7) && !url.regionMatches(true, 0, "https://", 0, 8)) {
                    url = "http://" + url;
                }
                // The target is sent as a WebPageBean with an empty title, converted to JSON and
                // passed to the page the factory registers as "Browser".
                WebPageBean wp = new WebPageBean();
                wp.title = "";
                wp.url = url;

                CPJCFactory.getInstance().JumpTo(context, "Browser", wp.toJson());
            }
        }

        L.d("Global.CommonSettings", "Constants.CHANGE_TO_HTTP: " + Constants.CHANGE_TO_HTTP);
        L.d("Global.CommonSettings", "     Constants.BETA_MODE: " + Constants.ENV_MODE);

    }

    /**
     * When the upload service binds, its binder is cast to UploadService.MyIBinder and a listener
     * is registered on it. That listener only logs the upload progress percentage and the final
     * result.
     */
    private ServiceConnection uploadServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            UploadService.MyIBinder binder = (UploadService.MyIBinder) service;
            binder.setCallback(new UploadService.UploadStatusListener() {

                @Override
                public void onProgress(String filePath, int percent) {
                    L.i("info", "onProgress: " + percent);
                }

                @Override
                public void onFinished(UploadService.UploadResult uploadResult) {
                    L.i("info", "uploadResult: " + uploadResult);
                }
            });
        }
    };

}
