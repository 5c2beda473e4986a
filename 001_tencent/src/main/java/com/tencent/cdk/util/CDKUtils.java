/*
 * Loads a JSON-style configuration file from the app's assets and turns it into a BaseNetData
 * subtype through a caller-supplied JsonParse. The whole file is read into one byte buffer,
 * decoded as UTF-8 and passed to the parser. Read errors are logged and do not stop the call, so
 * the parser runs even when reading failed.
 */
package com.tencent.cdk.util;

import android.content.Context;

import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.model.BaseNetData;

import java.io.IOException;
import java.io.InputStream;

/**
 * 工具类
 */
public final class CDKUtils {

	private CDKUtils(){

	}

	/**
	 * 读取Asset文件夹文件，并使用其中数据生成对象
	 * @param ctx         Context
	 * @param FILENAME    输入文件名
	 * @param parser      JsonParse
	 * @return  <T extends BaseNetData> T
	 */
	@SuppressWarnings("UnusedAssignment")
    public static <T extends BaseNetData> T getAssetConfig(Context ctx, String FILENAME, JsonParse<T> parser) {
        String data = "";
        InputStream input = null;
        try {
            input = ctx.getAssets().open(FILENAME);

            // The buffer size comes from available(), so the file is read in a single read() call
            // into a buffer of that size.
            int size = input.available();
            byte[] buffer = new byte[size];
            input.read(buffer);

            data = new String(buffer, "utf-8");

        } catch (Exception e) {
        	L.e("CDK.Utils", "Read asset file error: " + e.toString());
        } finally {
            try {
                if(input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // When opening or reading failed, data is still the initial empty string and the parser
        // receives that.
        T obj = parser.doParse(data);

        return obj;
    }



}
