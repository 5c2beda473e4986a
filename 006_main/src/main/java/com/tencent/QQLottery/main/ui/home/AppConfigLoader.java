/*
 * Supplies the aggregate page configuration in two ways: a synchronous parse of a bundled asset,
 * and an asynchronous network request whose reply reaches the stored callback through
 * GatherConfigNetHandler. Both paths parse the text with PageConfigParser into CardPageData.
 */
package com.tencent.QQLottery.main.ui.home;

import android.content.Context;

import com.tencent.QQLottery.main.card.CardPageData;
import com.tencent.QQLottery.main.parser.PageConfigParser;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.ploy.NoNetCachePloy;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 应用配置加载器
 */
public final class AppConfigLoader {
	Context context;
	GatherConfigCallback callback;

	public AppConfigLoader(Context context, GatherConfigCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	/**
	 * Reads the whole asset into one buffer sized by available() and decodes it with the platform
	 * default charset. Any read failure leaves the content empty, and that empty text is still
	 * handed to the parser.
	 */
	final CardPageData loadGatherConfigFromAssets() {
		String content = "";
		InputStream is = null;
		try {
			is = this.context.getAssets().open("gatherConfig.json");
			byte[] buff = new byte[is.available()];
			is.read(buff);
			content = new String(buff);
		} catch (Exception e) {
			// 读取失败时使用空内容
		} finally {
			try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
		}
		PageConfigParser parser = new PageConfigParser();
		CardPageData pageData = parser.doParse(content);
		return pageData;
	}

	/**
	 * Always returns null. The parsed reply arrives later in GatherConfigNetHandler, which
	 * compares it with curDataVer before notifying the callback.
	 */
	final CardPageData requestGatherConfig(String curDataVer) {
		GatherConfigNetHandler handler = new GatherConfigNetHandler(this, curDataVer);
		NetHandlerWhat what = new NetHandlerWhat();
		HashMap map = new HashMap();
		map.put("data_ver", curDataVer);
		map.put("cmsWhere", BConstants.InstallChannelId);
		NetAccessor.exec(new NoNetCachePloy(this.context,
				"appConfig_getGatherConfig", map,
				new PageConfigParser(), handler, what));
		return null;
	}

}
