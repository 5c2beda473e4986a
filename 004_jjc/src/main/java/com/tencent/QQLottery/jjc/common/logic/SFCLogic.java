/*
 * Static helpers that turn SfcSchema selections into bet strings, count dan-tuo bets and sort
 * selections by chang_ci. Both getBetCon overloads and getSfcContent walk each schema's
 * selectedResult flags and map the set positions to text. The list-based methods join one token
 * per schema with commas. getSPFDanTuo parses such a comma string, splitting bracketed entries
 * from the rest, and passes the counts to CommonLogic.combineTotalCount.
 */
package com.tencent.QQLottery.jjc.common.logic;

import com.tencent.QQLottery.model.SfcSchema;

import java.util.ArrayList;

public class SFCLogic extends JCBaseLogic {

	/**
	 * 获取投注内容串
	 * 
	 * @param schemas
	 * @return
	 */
	public static String getSfcContent(ArrayList<SfcSchema> schemas) {
		StringBuffer content = new StringBuffer();
		int size = schemas.size();
		for (int i = 0; i < size; i++) {
			SfcSchema schema = schemas.get(i);
			boolean[] results = schema.selectedResult;
			StringBuffer sb = new StringBuffer();
			String[] strs = new String[results.length];
			for (int j = 0; j < strs.length; j++) {
				// Each set flag adds "3" and each unset flag adds nothing, so flags
				// [true,false,true] give "33". A comma goes between schemas but not after the last
				// one.
				strs[j] = results[j] ? "3" : "";
				sb.append(strs[j]);
			}
			content.append(sb);
			if (i < size - 1) {
				content.append(",");
			}
		}
		return content.toString();
	}

	/**
	 * 获取投注内容串
	 * 
	 * @param schemas
	 * @param selectedSchemas
	 * @return
	 */
	public static String getBetCon(ArrayList<SfcSchema> schemas, ArrayList<SfcSchema> selectedSchemas) {
		// Flag position c maps to ops[c], so flags [true,false,true] give "30".
		String[] ops = { "3", "1", "0" };
		StringBuffer betCon = new StringBuffer();
		int selectSize = selectedSchemas.size();
		int size = schemas.size();
		for (int a = 0; a < selectSize; a++) {
			StringBuffer content = new StringBuffer();
			SfcSchema selectSchema = selectedSchemas.get(a);
			for (int b = 0; b < size; b++) {
				SfcSchema schema = schemas.get(b);
				// Only the first schema whose play_id matches, ignoring case, is used. If no
				// schema matches or no flag is set, the entry becomes "*" so the comma-separated
				// positions stay aligned with selectedSchemas.
				if (selectSchema.play_id.equalsIgnoreCase(schema.play_id)) {
					boolean[] results = schema.selectedResult;
					for (int c = 0; c < results.length; c++) {
						if (results[c]) {
							content.append(ops[c]);
						}
					}
					break;
				}
			}
			if (content.length() > 0) {
				betCon.append(content);
			} else {
				betCon.append("*");
			}
			if (a < selectSize - 1) {
				betCon.append(",");
			}
		}
		return betCon.toString();
	}
	/**
	 * 获取胆拖的分析里面的注数
	 * @return
	 */
	public static int getSPFDanTuo(String betCon, int chuanGuan) {
		int result = 0;
		String zhushustrs = "";
		int danNum = 0;
		int zhuShuNum = 1;
		int tuoNum = 0;
		// An entry holding both brackets is a dan. Its length minus the two brackets multiplies
		// zhuShuNum. Other entries are tuo and have their lengths collected. For "(31),3,10" with
		// chuanGuan 3 this gives danNum 1, zhuShuNum 2 and tuoNum 2, and the call receives lengths
		// "1","2" and 3-1=2.
		String[] strs = betCon.split(",");
		for (int i = 0; i < strs.length; i++) {
			String s = strs[i].trim();
			if (s.indexOf("(") != -1 && s.indexOf(")") != -1) {
				danNum++;
				zhuShuNum *= (s.toCharArray().length - 2);
			} else {
				tuoNum++;
				zhushustrs += s.toCharArray().length + ",";
			}
		}
		// Needs at least one non-bracketed entry. With none, zhushustrs is empty, lastIndexOf
		// returns -1 and substring throws.
		zhushustrs = zhushustrs.substring(0, zhushustrs.lastIndexOf(","));
		strs = zhushustrs.split(",");
		result = CommonLogic.combineTotalCount(strs, zhuShuNum, tuoNum, chuanGuan - danNum);
		return result;
	}
	/**
	 * 根据场次进行排序
	 * @param selectedList
	 */
	public static void sortByChangci(ArrayList<SfcSchema> selectedList) {
		// Exchange sort in place, ascending by chang_ci parsed as an int; a non-numeric chang_ci
		// throws. Both items are re-read each pass because a swap changes what sits at position i.
		int size = selectedList.size();
		for (int i = 0; i < size; i++) {
			for (int j = i + 1; j < size; j++) {
				SfcSchema schema1 = selectedList.get(i);
				SfcSchema schema2 = selectedList.get(j);
				int changCi1 = Integer.parseInt(schema1.chang_ci);
				int changCi2 = Integer.parseInt(schema2.chang_ci);
				if (changCi1 > changCi2) {
					selectedList.set(i, schema2);
					selectedList.set(j, schema1);
				}
			}
		}
	}
	/**
	 * 获取投注内容串
	 * @param schema
	 * @param array
	 * @return
	 */
	public static String getBetCon(SfcSchema schema, String[] array) {
		StringBuffer content = new StringBuffer();
		boolean[] results = schema.selectedResult;
		StringBuffer sb = new StringBuffer();
		for (int j = 0; j < results.length; j++) {
			if (results[j]) {
				sb.append(array[j]);
				sb.append("/");
			}
		}
		// Drops the trailing "/", so flags [true,true] with labels {"A","B"} give "A/B". No set
		// flags give "".
		if (sb.length() > 0 && sb.lastIndexOf("/") == sb.length() - 1) {
			content.append(sb.substring(0, sb.length() - 1));
		} else {
			content.append(sb);
		}
		return content.toString();
	}
	
	
	
}
