/*
 * Builds one company entry per element of dataJSON's list array. Each entry holds initial and
 * instant win, lose and line values, cleaned of "&nbsp;" and defaulted to "-". It needs
 * isOkAppendData() to be true; exceptions are swallowed and the entity is returned.
 */
package com.tencent.other.common.parse;

import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.business.Tools;
import com.tencent.other.common.model.JclqRangfenData;

import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 篮球大小分数据解析
 * 
 */

public class LqDaXiaoFenParse extends JsonParse<JclqRangfenData>
{

	@Override
	public JclqRangfenData parse(JclqRangfenData entity, String jsonString)
	{

		try
		{
			if (entity.isOkAppendData())
			{

				JSONObject jsonData = entity.dataJSON;
				// The list is replaced before reading. If the list array is missing, listArray is
				// null and length() throws a NullPointerException, which is caught below, so the
				// entity ends with an empty list.
				entity.rangfenDatas = new LinkedList<JclqRangfenData.CompanyData>();
				JSONArray listArray = jsonData.optJSONArray("list");
				for (int i = 0; i < listArray.length(); i++)
				{
					JSONObject jsonO = listArray.getJSONObject(i);
					JclqRangfenData.CompanyData data = new JclqRangfenData.CompanyData();
					data.companyName = jsonO.optString("companyName");

					// "&nbsp;" is stripped before the "-" default is applied, so a value that was
					// only "&nbsp;" also becomes "-".
					data.sheng_1 = Tools.getDefaultValue(removeNbsp(jsonO.optString("initWinSp")), "-");
					data.fu_1 = Tools.getDefaultValue(removeNbsp(jsonO.optString("initLostSp")), "-");
					data.rangQiu_1 = Tools.getDefaultValue(removeNbsp(jsonO.optString("initPanKou")), "-");
					data.fu_2 = Tools.getDefaultValue(removeNbsp(jsonO.optString("instantLostSp")), "-");
					data.sheng_2 = Tools.getDefaultValue(removeNbsp(jsonO.optString("instantWinSp")), "-");
					data.rangQiu_2 = Tools.getDefaultValue(removeNbsp(jsonO.optString("instantPanKou")), "-");

					entity.rangfenDatas.add(data);
				}
			
			}
		} catch (Exception e)
		{

		}

		return entity;
	}

	/**
	 * Removes every "&nbsp;", e.g. "1.85&nbsp;" becomes "1.85". The input must not be null.
	 */
	private static String removeNbsp(String nbsp){
		// "&nbsp;" contains no regex metacharacters, so the pattern matches it literally; it is
		// compiled again on every call.
		String regex = "&nbsp;";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(nbsp);
		return matcher.replaceAll("");
	}

}
