/*
 * Saves the "switch" text from an OK reply to sys_switch.dat under the app's temp path. It
 * compares the value AppConfigUtil reports for "dbwhite" before and after the write, and calls
 * GunQiuUtils.removeCurrency when that value changed. Failures are caught, and the passed-in
 * object is returned in every case.
 */
package com.tencent.QQLottery.net.parse;

import android.content.Context;

import com.tencent.QQLottery.model.SwitchConfig;
import com.tencent.QQLottery.util.GunQiuUtils;
import com.tencent.QQLottery.util.appconfig.AppConfigUtil;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.FileUtils;
import com.tencent.cdk.util.L;

import java.io.File;

/**
 * 
 * 开关项统一配置
 */
public class SwitchConfigParse extends JsonParse<SwitchConfig> {
    private String logTag = getClass().getSimpleName();

    /**
     * Used both to find the temp file path and to look up switch values, so a Context must be
     * given at construction.
     */
    private Context context;
    public SwitchConfigParse(Context context) {
        this.context = context;
    }

    @Override
    public SwitchConfig parse(SwitchConfig pt, String jsonArg) {
        if(pt.isOkAppendData()) {
            try {
                pt.switchText = pt.dataJSON.optString("switch");
                // optString never returns null, so this branch runs on every OK reply and writes
                // an empty string when "switch" is missing.
                if(pt.switchText != null) {
                    //写入文件
                    String filePath = Tools.getTmpFilePath(context) + "sys_switch.dat";
                    File file = new File(filePath);
                    if (!file.exists()) {
                        File path = file.getParentFile();
                        if (!path.exists()) {
                            path.mkdirs();
                        }
                        file.createNewFile();
                    }
                    // The read before writeStr and the read after it bracket the write, so the
                    // comparison sets the value before this reply against the value after it.
                    String oldConfigVal = AppConfigUtil.getSwitchConfigValue(context, "dbwhite");
                    FileUtils.writeStr(filePath, pt.switchText);
                    String newConfigVal = AppConfigUtil.getSwitchConfigValue(context, "dbwhite");
                    // When the old value is null, removeCurrency is skipped even if a new value
                    // appears.
                    if (oldConfigVal != null && !oldConfigVal.equals(newConfigVal)) {
                        GunQiuUtils.removeCurrency();
                    }
                }
            }catch (Exception e) {
                L.e(logTag, "统一开关解析出错!!!", e);
            }
        }
        return pt;
    }

}
