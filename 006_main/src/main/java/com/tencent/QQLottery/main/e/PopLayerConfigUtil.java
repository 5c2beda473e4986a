/*
 * Reads and requests the pop-up configuration cached in "poplay_config.dat" in the app's temp
 * directory. readPopLayerValue returns one entry from the "poplayer" object. readDataVer returns
 * the top-level "dataVer", which requestPopLayerConfig sends with its "getPoplayerConfig" request.
 * The response is parsed by PopLayConfigSaver and handed to PopLayerConfigHandler for image
 * preloading. Each reader returns an empty string on any failure, so callers need only check for
 * emptiness.
 */
package com.tencent.QQLottery.main.e;

import android.content.Context;

import com.tencent.QQLottery.main.parser.PopLayConfigSaver;
import com.tencent.QQLottery.util.ImageManager;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.ploy.NoNetCachePloy;
import com.tencent.cdk.util.FileUtils;
import com.tencent.cdk.util.L;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 专门用来处理弹框显示的相关的工具类
 * 
 */
public final class PopLayerConfigUtil {

	public static String TAG = "PopLayerConfigUtil";
	
	/**
	 * 通过key从本地弹窗配置文件读取期望的图片地址信息,弹窗位置
	 */
	public static final String readPopLayerValue(Context context, String key) {
		// The same file name is used by readDataVer; both readers depend on this path matching
		// where the config is stored.
		String path = Tools.getTmpFilePath(context) + "poplay_config.dat"; // 获取文件路径
		File file = new File(path);
		FileInputStream fis = null;
		String content = null;
		JSONObject json = null;
		String value = null;
		try {
			fis = new FileInputStream(file);
			content = FileUtils.inputStreamToString(fis); // 获取内容
			json = new JSONObject(content);
			// If "poplayer" is missing, json becomes null, and the next line throws a
			// NullPointerException that the generic catch turns into an empty result.
			json = json.optJSONObject("poplayer");
			// optString yields "" for a missing key, so an absent entry and a missing file look
			// the same to callers.
			value = json.optString(key);
			return value;
		} catch (FileNotFoundException e) { // 文件未找到，则表示本地不存在该文件
			// A missing file is expected before the first config has been saved; it is only
			// logged.
			L.e(TAG, e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The stream is closed on every path, including the early return from the try block.
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				L.e(TAG, e.getMessage());
			}
		}
		// Reached only after an exception; the successful path returns inside the try block.
		return "";
	}

	/**
	 * 读取配置文件中的弹窗数据版本号
	 */
	private static String readDataVer(Context context) {
		String path = Tools.getTmpFilePath(context) + "poplay_config.dat";
		File file = new File(path);
		FileInputStream fis = null;
		String content = null;
		JSONObject json = null;
		String dataVer = null;
		try {
			fis = new FileInputStream(file);
			content = FileUtils.inputStreamToString(fis); // 获取内容
			json = new JSONObject(content);
			// The top level is read here, not the "poplayer" object, so a file without "dataVer"
			// gives "".
			dataVer = json.optString("dataVer");
			return dataVer;
		} catch (FileNotFoundException e) { // 文件未找到，则表示本地不存在该文件
			L.e(TAG, e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				L.e(TAG, e.getMessage());
			}
		}
		return "";
	}

	/**
	 * 请求弹窗配置文件，附带本地配置的数据版本号
	 */
	public final static void requestPopLayerConfig(final Context context, final ImageManager imageManager) {
		PopLayerConfigHandler handler = new PopLayerConfigHandler(imageManager);
		NetHandlerWhat netHandlerWhat = new NetHandlerWhat();
		HashMap<String, String> queryMap = new HashMap<String, String>();
		// When no file exists, an empty dataVer is sent, which asks the server for the config
		// without a local version.
		queryMap.put("dataVer", readDataVer(context));
		NetAccessor.exec(new NoNetCachePloy(context, "getPoplayerConfig",
				queryMap, new PopLayConfigSaver(context), handler, netHandlerWhat));
	}

}
