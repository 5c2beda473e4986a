/*
 * Stores the pop layer response instead of parsing it. When isOkAppendData() is true and dataJSON
 * is not null, the JSON is serialised and written to "poplay_config.dat" in the directory given by
 * Tools.getTmpFilePath(context). The data object is returned unchanged either way, and any failure
 * is only logged.
 */
package com.tencent.QQLottery.main.parser;

import android.content.Context;

import com.tencent.QQLottery.main.card.PopLayerConfig;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.model.BaseNetData;
import com.tencent.cdk.util.FileUtils;
import com.tencent.cdk.util.L;

import java.io.File;

/**
 * Writes the received pop layer configuration to a temporary file.
 */
public final class PopLayConfigSaver extends JsonParse<PopLayerConfig>{

    private String logTag = getClass().getSimpleName();
    /**
     * Needed only to resolve the temporary directory for the file path.
     */
    private Context context;

    public PopLayConfigSaver (Context context) {
        this.context = context;
    }

    @Override
    public PopLayerConfig parse(PopLayerConfig data, String strData) {
        return saveConfigFile(data);
    }

    private PopLayerConfig saveConfigFile(PopLayerConfig pop) {

        if (pop.isOkAppendData()) {

            try {

                if (null != pop.dataJSON) {

                    // The name is appended directly, so the directory path has to end with a
                    // separator.
                    String filePath = Tools.getTmpFilePath(context) + "poplay_config.dat";

                    File file = new File(filePath);
                    // Missing parent directories and an empty file are created first, and only
                    // when the file does not exist yet.
                    if (!file.exists()) {
                        File parent = file.getParentFile();

                        if (!parent.exists()) {
                            parent.mkdirs();
                        }
                        file.createNewFile();
                    }
                    FileUtils.writeStr(filePath, pop.dataJSON.toString());
                }

            } catch (Exception e) {
                // Errors from creating or writing the file end up here and are not passed on to
                // the caller.
                L.e(logTag, "解析出错!!!" + e.getLocalizedMessage());
            }
        }

        return pop;
    }

}
