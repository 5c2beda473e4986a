/*
 * When the response code is "0", turns the top-level fields of the response's data object into
 * key=value lines. It writes them to def_config.ini under the temporary file path from Tools,
 * replacing the locally stored configuration. The Context given to the constructor is used only to
 * find that path. A failed write or parse is logged, and the bean is still returned, with its
 * response set if parsing got that far.
 */
package com.tencent.QQLottery.net.parse;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.QQLottery.model.AppConfigData;
import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.FileUtils;
import com.tencent.cdk.util.L;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class AppConfigParse extends JsonParse<AppConfigData>{

	private Context context;
	private String tag = getClass().getSimpleName();

	public AppConfigParse(Context context) {
		super();
		this.context = context;
	}

	@Override
	public AppConfigData parse(AppConfigData bal, String json) {
		try {
			JSONObject jObj = bal.dataJSON;
			if (bal.isOkAppendData() && jObj!=null && jObj.has("responcode")) {
				Response resp = new Response();
				resp.retCode = jObj.optString("responcode");
				resp.msg =  jObj.optString("msg");
				bal.response = resp;
				
				// 需要保存至本地    更新配置
				if (resp.retCode.equals("0")) {
					// "responcode" and "msg" are left out of the file, and empty values are stored
					// as "0". HashMap gives no fixed order, so lines may be written in any order.
					// For {"responcode":"0","msg":"ok","a":"1","b":""} the file holds a=1 and b=0
					// separated by \r\n.
					Map<String, String> infos = new HashMap<String, String>();
					Iterator<String> it = jObj.keys();
					while(it.hasNext()) {
						String key = it.next();
						// 过滤特殊字段
						if(!key.equalsIgnoreCase("responcode") && !key.equalsIgnoreCase("msg")) {
							String value = jObj.optString(key);
							// 有些值为空, 会被过滤掉，这里增加一次判断
							if(!TextUtils.isEmpty(value)) {
								infos.put(key, value);
							} else {
								infos.put(key, "0");
							}
						}
					}
					String def_config_path = Tools.getTmpFilePath(context) + "def_config.ini";
					StringBuffer sb = new StringBuffer();
					Iterator<Map.Entry<String, String>> its = infos.entrySet().iterator();  
					boolean isSectionFrist = true;
					while(its.hasNext()) {
						Map.Entry<String, String> entry = its.next();
						if(!isSectionFrist) sb.append("\r\n");
						sb.append(entry.getKey()).append("=").append(entry.getValue());
						isSectionFrist = false;
					}
					try {
						FileUtils.writeStr(def_config_path, sb.toString());
					} catch (Exception e) {
						L.e(tag, "更新配置失败!!!", e);
					}
				}
			}
		} catch (Exception e) {
			L.d(tag, "pase jsonArray faile, json = " + json.toString(), e);
		}
		return bal;
	}
}
