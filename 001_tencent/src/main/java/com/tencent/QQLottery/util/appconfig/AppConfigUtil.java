/*
 * Reads configuration values from two files in the directory from Tools.getTmpFilePath: an INI
 * file parsed by IniOperator and a JSON file of switches. Each call opens and parses the file
 * again, with no caching. A missing or unreadable INI file gives ""; any failure with the switch
 * file gives the caller's default.
 */
package com.tencent.QQLottery.util.appconfig;

import android.content.Context;

import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.FileUtils;
import com.tencent.cdk.util.IniOperator;
import com.tencent.cdk.util.L;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONObject;

public class AppConfigUtil {
	public static String TAG = "AppConfigUtil";
	public static String getConfigValue(Context context, String key) {
		String filepath = Tools.getTmpFilePath(context);
		// The file name is appended with no separator, so the returned directory path must already
		// end with one.
		String configfile = filepath + "def_config.ini";
		File fileOld = new File(configfile);
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(fileOld);
		} catch (FileNotFoundException e) {
			L.e("new File", "new File error");
			return "";
		}

		IniOperator iniOperator = new IniOperator(fis);
		try {
			iniOperator.iniRead();
		} catch (IOException e) {
			L.e("io Operator", "io Operator error");
			return "";
		}

		return iniOperator.getValue(key);

	}
	
	
	public static String getSwitchConfigValue(Context context, String key){
		return getSwitchConfigValue(context, key, "");
	}
	
	public static String getSwitchConfigValue(Context context, String key, String defalut) {
		String filepath = Tools.getTmpFilePath(context);
		String configfile = filepath + "sys_switch.dat";
		File fileOld = new File(configfile);
		// 打开文件流
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(fileOld);
			String text = FileUtils.inputStreamToString(fis);
			JSONObject object = new JSONObject(text);
			// optString returns the default only when the key is absent; values that are present
			// are converted to strings.
			return object.optString(key, defalut);
		} catch (FileNotFoundException e) {
			L.e("new File", "new File error");
			return defalut;
		} catch (Exception e) {
			e.printStackTrace();
			return defalut;
		} finally {
			// Close errors are ignored because the return value is already decided.
			try {
				if (fis != null)
					fis.close();
			} catch (IOException e) {
			}
		}
	}
}
