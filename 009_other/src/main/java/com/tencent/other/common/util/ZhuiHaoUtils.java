/*
 * Turns "$"-separated bet-number strings into the static schema collections held by AppData, then
 * opens the matching buy screen. SaveDataToBet picks a parsing branch by species code, or by
 * cpType when no species code matches, and always clears the target collection before filling it.
 * Numeric species codes build DataSchema, Fc3dSchema, QxcSchema or Pl5Schema objects; the cpType
 * lotteries go through createKpSchema or createK3Schema, which fill string lists through KpTools.
 * goToSzcLottyBuyActivity serializes the same AppData collections when it jumps, so SaveDataToBet
 * must run first for the numbers to travel with it. goToLottyBuyActivity only picks a target id.
 */
package com.tencent.other.common.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.tencent.QQLottery.model.DataSchema;
import com.tencent.QQLottery.model.Fc3dSchema;
import com.tencent.QQLottery.model.Pl5Schema;
import com.tencent.QQLottery.model.QxcSchema;
import com.tencent.QQLottery.model.page.DigitBuyPageBean;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.DigitalCommonUtil;
import com.tencent.QQLottery.util.KpTools;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.util.page.SzcJumper;
import com.tencent.other.R;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * 追号Helper
 */
public class ZhuiHaoUtils {
	/**
	 * Returns the whole text, with only the characters strictly between "金" and "元" drawn in the
	 * jc_red colour. For example, in "奖金100元" "金" sits at index 1, so start is 2, and "元" is at
	 * index 5, so the span covers "100".
	 */
	public static SpannableStringBuilder setTextRed(Context context,
			String text) {
		SpannableStringBuilder style = new SpannableStringBuilder();
		style.append(text);

		// Adding 1 turns a missing "金" (index -1) into 0, which the start > 0 check below then
		// rejects.
		int start = text.indexOf("金") + 1;
		int end = text.indexOf("元");

		// The text is left uncoloured unless "金" is found and "元" comes after the character following it.
		if ((start > 0) && (end > 0) && (end > start)) {
			style.setSpan(new ForegroundColorSpan(context.getResources()
					.getColor(R.color.jc_red)), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return style;
	}

	/**
	 * 保存号码数据
	 */
	public static void SaveDataToBet(String content, String species,
			String cpType) {
		// The "1_2" and "17_2" records share one format: red numbers, then "|", then blue numbers,
		// each group comma-separated. For example, "01,02,03,04,05|06,07" gives red {01..05} and
		// blue {06,07}. A TreeSet sorts the strings and drops duplicates.
		if (species.equalsIgnoreCase("1_2")
				|| species.equalsIgnoreCase("17_2")) {
			if (species.equalsIgnoreCase("1_2")) {// 大乐透

				// Clearing first means each call replaces the stored numbers instead of appending
				// to them.
				AppData.DLT_SHAMES.clear();
			}

			else {// 双色球
				AppData.SSQ_SHAMES.clear();
			}
			// 需要添加的号码数据
			String[] Sdata = content.split("\\$");
			for (int i = 0; i < Sdata.length; i++) {
				DataSchema mSchema = new DataSchema();
				mSchema.redballs = new TreeSet<String>();
				mSchema.blueballs = new TreeSet<String>();

				String Text = Sdata[i];
				// A record with no "|" yields one field, so addElement skips index 1 and the blue
				// set stays empty.
				String[] list = Text.split("\\|");
				addElement(list, mSchema.redballs, 0);
				addElement(list, mSchema.blueballs, 1);

				if (species.equalsIgnoreCase("1_2")) {
					AppData.DLT_SHAMES.add(mSchema);
				} else {
					AppData.SSQ_SHAMES.add(mSchema);
				}
			}

		} else if (species.equalsIgnoreCase("6_2")
				|| species.equalsIgnoreCase("5_2")) {// 排列三、快乐彩
			// For "6_2" and "5_2" every comma field goes into headballs. midballs and tailballs
			// stay empty but are not null.
			AppData.PL3_SPECIES = species;
			AppData.getPl3Schemas().clear();

			String[] Sdata = content.split("\\$");
			for (int i = 0; i < Sdata.length; i++) {
				Fc3dSchema pl3 = new Fc3dSchema();
				pl3.headballs = new TreeSet<String>();
				pl3.midballs = new TreeSet<String>();
				pl3.taildballs = new TreeSet<String>();

				String Text = Sdata[i];
				String[] list = Text.split(",");
				for (int j = 0; j < list.length; j++) {
					pl3.headballs.add(list[j]);
				}
				AppData.getPl3Schemas().add(pl3);
			}

		} else if (species.equalsIgnoreCase("3_2")) {// 排列三、快乐彩
			AppData.PL3_SPECIES = species;
			AppData.getPl3Schemas().clear();

			String[] Sdata = content.split("\\$");
			for (int i = 0; i < Sdata.length; i++) {
				Fc3dSchema pl3 = new Fc3dSchema();
				pl3.headballs = new TreeSet<String>();
				pl3.midballs = new TreeSet<String>();
				pl3.taildballs = new TreeSet<String>();

				// For "3_2" each of the first three fields is split into single characters, one
				// field per position. For example, "12,3,45" gives head {1,2}, mid {3} and tail
				// {4,5}. A record with fewer than three fields is still added, with all sets
				// empty.
				String Text = Sdata[i];
				String[] list = Text.split(",");
				if (list.length >= 3) {
					addFC3DElement(list[0], pl3.headballs);
					addFC3DElement(list[1], pl3.midballs);
					addFC3DElement(list[2], pl3.taildballs);
				}
				AppData.getPl3Schemas().add(pl3);
			}

		} else if (species.equalsIgnoreCase("7_2")) {
			AppData.FC3D_SPECIES = species;
			// The fc3d list is looked up by species, and the same key is used again when filling
			// it below.
			AppData.getFc3dSchemas(species).clear();
			String[] Sdata = content.split("\\$");
			for (int i = 0; i < Sdata.length; i++) {
				Fc3dSchema fc3d = new Fc3dSchema();
				fc3d.headballs = new TreeSet<String>();
				fc3d.midballs = new TreeSet<String>();
				fc3d.taildballs = new TreeSet<String>();
			
				String Text = Sdata[i];
				String[] list = Text.split(",");

				if (list.length >= 3) {
					addFC3DElement(list[0], fc3d.headballs);
					addFC3DElement(list[1], fc3d.midballs);
					addFC3DElement(list[2], fc3d.taildballs);
				}
				AppData.getFc3dSchemas(species).add(fc3d);
			}

		} else if (species.equalsIgnoreCase("10_2")
				|| species.equalsIgnoreCase("9_2")) {
			// This branch works like the "6_2"/"5_2" branch: all fields go into headballs, but the
			// result is stored in the fc3d list for this species.
			AppData.FC3D_SPECIES = species;
			AppData.getFc3dSchemas(species).clear();
			String[] Sdata = content.split("\\$");
			for (int i = 0; i < Sdata.length; i++) {
				Fc3dSchema fc3d = new Fc3dSchema();
				fc3d.headballs = new TreeSet<String>();
				fc3d.midballs = new TreeSet<String>();
				fc3d.taildballs = new TreeSet<String>();
				
				String Text = Sdata[i];
				String[] list = Text.split(",");
				for (int j = 0; j < list.length; j++) {
					fc3d.headballs.add(list[j]);
				}
				AppData.getFc3dSchemas(species).add(fc3d);
			}

		} else if (species.equalsIgnoreCase("18_2")) {
			AppData.QXC_SHAMES.clear();

			String[] Sdata = content.split("\\$");
			for (int i = 0; i < Sdata.length; i++) {
				QxcSchema mSchema = new QxcSchema();

				String Text = Sdata[i];
				String[] list = Text.split(",");

				// The loop stops at whichever is shorter, the field count or the number of
				// position sets. Extra fields are ignored, and positions with no field keep
				// whatever the schema constructor put there.
				for (int j = 0; j < list.length && j < mSchema.balls.size(); j++) {
					addFC3DElement(list[j], mSchema.balls.get(j));
				}

				AppData.QXC_SHAMES.add(mSchema);
			}

		} else if (species.equalsIgnoreCase("16_2")) {
			AppData.PL5_SHAMES.clear();

			String[] Sdata = content.split("\\$");
			for (int i = 0; i < Sdata.length; i++) {
				Pl5Schema mSchema = new Pl5Schema();

				String Text = Sdata[i];
				String[] list = Text.split(",");

				for (int j = 0; j < list.length && j < mSchema.balls.size(); j++) {
					addFC3DElement(list[j], mSchema.balls.get(j));
				}

				AppData.PL5_SHAMES.add(mSchema);
			}

		} else if (cpType.equalsIgnoreCase("gdx")) {
			if (species.equalsIgnoreCase("R1")
					|| species.equalsIgnoreCase("R2")
					|| species.equalsIgnoreCase("R3")
					|| species.equalsIgnoreCase("R4")
					|| species.equalsIgnoreCase("R5")
					|| species.equalsIgnoreCase("R6")
					|| species.equalsIgnoreCase("R7")
					|| species.equalsIgnoreCase("R8")
					|| species.equalsIgnoreCase("Q2")
					|| species.equalsIgnoreCase("Z2")
					|| species.equalsIgnoreCase("Q3")
					|| species.equalsIgnoreCase("Z3")
					|| species.equalsIgnoreCase("HT")) {

				// "HT" is stored as the "R5" species, but createKpSchema still receives "HT" as
				// the default play name for records without "|".
				if(species.equalsIgnoreCase("HT"))
					AppData.GD11X5_SPECIES = "R5";
				else
					AppData.GD11X5_SPECIES = species;
				
				createKpSchema(content, AppData.GD11X5_SCHEMALIST, species,cpType);
			}

		} else if (cpType.equalsIgnoreCase("dlc")) {
			if (species.equalsIgnoreCase("R1")
					|| species.equalsIgnoreCase("R2")
					|| species.equalsIgnoreCase("R3")
					|| species.equalsIgnoreCase("R4")
					|| species.equalsIgnoreCase("R5")
					|| species.equalsIgnoreCase("R6")
					|| species.equalsIgnoreCase("R7")
					|| species.equalsIgnoreCase("R8")
					|| species.equalsIgnoreCase("Q2")
					|| species.equalsIgnoreCase("Z2")
					|| species.equalsIgnoreCase("Q3")
					|| species.equalsIgnoreCase("Z3")
					|| species.equalsIgnoreCase("HT")) {
				
				if(species.equalsIgnoreCase("HT"))
					AppData.DLC_11X5_SPECIES = "R5";
				else
					AppData.DLC_11X5_SPECIES = species;
				
				
				createKpSchema(content, AppData.DLC_SCHEMALIST, species,cpType);
			}
			
		}else if (cpType.equalsIgnoreCase("syy")) {
			if (species.equalsIgnoreCase("R1")
					|| species.equalsIgnoreCase("R2")
					|| species.equalsIgnoreCase("R3")
					|| species.equalsIgnoreCase("R4")
					|| species.equalsIgnoreCase("R5")
					|| species.equalsIgnoreCase("R6")
					|| species.equalsIgnoreCase("R7")
					|| species.equalsIgnoreCase("R8")
					|| species.equalsIgnoreCase("Q2")
					|| species.equalsIgnoreCase("Z2")
					|| species.equalsIgnoreCase("Q3")
					|| species.equalsIgnoreCase("Z3")
					|| species.equalsIgnoreCase("HT")) {
				
				if(species.equalsIgnoreCase("HT"))
					AppData.SYYDJ_SPECIES = "R5";
				else
					AppData.SYYDJ_SPECIES = species;
				
				
				createKpSchema(content, AppData.SYYDJ_SCHEMALIST, species,cpType);
			}
		}else if (cpType.equalsIgnoreCase("gkl")) {
			if (species.equalsIgnoreCase("R2")
					|| species.equalsIgnoreCase("R3")
					|| species.equalsIgnoreCase("R4")
					|| species.equalsIgnoreCase("R5")
					|| species.equalsIgnoreCase("A1")
					|| species.equalsIgnoreCase("F1")
					|| species.equalsIgnoreCase("B2")
					|| species.equalsIgnoreCase("B3")
					|| species.equalsIgnoreCase("HT")) {

				if(species.equalsIgnoreCase("HT"))
					AppData.KL10F_SPECIES = "R5";
				else
					AppData.KL10F_SPECIES = species;
				
				
				createKpSchema(content, AppData.KL10F_SCHEMALIST, species,cpType);
			}
			
		}else if (cpType.equalsIgnoreCase("k3")) {
				// The k3 and jk3 branches accept any species. "HT" maps to "HZ" for the stored
				// species but is passed unchanged to createK3Schema, where it selects the
				// mixed-play path.
				if(species.equalsIgnoreCase("HT"))
					AppData.K3_SPECIES = "HZ";
				else
					AppData.K3_SPECIES = species;
				
				createK3Schema(content, AppData.K3_SCHEMALIST, species);
			
		}else if (cpType.equalsIgnoreCase("jk3")) {
			
				if(species.equalsIgnoreCase("HT"))
					AppData.JLK3_SPECIES = "HZ";
				else
					AppData.JLK3_SPECIES = species;
				
				createK3Schema(content, AppData.JLK3_SCHEMALIST, species);
			
		}
	}

	/**
	 * Rebuilds schemaList from the "$"-separated records and never stores more than 248 entries.
	 */
	public static void createK3Schema(String content, ArrayList<String> schemaList, String species){
		KpTools.clearAllSchema(schemaList);
		String[] kp_schemas = content.split("\\$");
		
		if(species.equalsIgnoreCase("HT"))
		{
			for (int k = 0; k < kp_schemas.length; k++) {
				// In the HT path the loop stops once the cap is reached. The other paths below
				// keep looping but skip the add.
				if(schemaList.size()>=248)
					break;
				String play = kp_schemas[k];
				
				// A record without "|" is used whole as the play name.
				if(play.contains("|"))
					play = KpTools.getPlayName(play);
				// For "3D" and "3A" the play name itself is stored as the codes, so the record
				// content is not parsed.
				if(play.equalsIgnoreCase("3D")||play.equalsIgnoreCase("3A"))
					schemaList.add(KpTools.createSchemaItem(play, play));
				else				
					schemaList.add(KpTools.createSchemaItem(play, KpTools.getCodes(kp_schemas[k])));
			}
		}else
		{
			// With species "3D" or "3A", each record adds one item whose codes equal the species.
			// The record text only sets how many items are added.
			if(species.equalsIgnoreCase("3D")||species.equalsIgnoreCase("3A"))
			{
	
				for (int i=0; i<kp_schemas.length; i++)
				{
					String count = species;
					String codes = count; 
					String schema = KpTools.createSchemaItem(species, codes);
					
					if(schemaList.size()<248)
					schemaList.add(schema);
				}
			}
			else
			{
				// Every other species parses codes from each record through KpTools.getCodes.
				for (String str : kp_schemas) {
					
					String schema = KpTools.createSchemaItem(species, KpTools.getCodes(str));
					if(schemaList.size()<248)
					schemaList.add(schema);
				}
			}
		}
	}
	
	/**
	 * Rebuilds schemaList with one item per "$"-separated record, with no size cap. A record
	 * containing "|" supplies its own play name; otherwise species is the play name and the whole
	 * record is the codes.
	 */
	public static void createKpSchema(String content, ArrayList<String> schemaList, String species, String cpType){

		KpTools.clearAllSchema(schemaList);

		String[] kp_schemas = content.split("\\$");
		for (String str : kp_schemas) {
			if(str.contains("|"))
				schemaList.add(KpTools.createSchemaItem(KpTools.getPlayName(str), KpTools.getCodes(str)));
			else
				schemaList.add(KpTools.createSchemaItem(species,str));
		}
	}

	/**
	 * 解析号码数据
	 */
	public static void addElement(String[] list, TreeSet<String> ballList,
			int index) {
		// If the list has no field at this index, ballList is left untouched and no exception is
		// thrown.
		if (list.length > index) {
			String numbers = list[index];
			String[] nlist = numbers.split(",");
			for (String number : nlist) {
				ballList.add(number);
			}
		}
	}

	/**
	 * Adds each character as its own entry, so "112" gives {"1","2"} and an empty string adds
	 * nothing. A multi-digit number would be split into separate digits.
	 */
	public static void addFC3DElement(String numbers, TreeSet<String> ballList) {
		int nlist = numbers.length();
		for (int i = 0; i < nlist; i++)
			ballList.add(String.valueOf(numbers.charAt(i)));

	}

	/**
	 * Picks a CPJCFactory target id from cpType and species, using the same species sets as
	 * SaveDataToBet. k3 and jk3 accept any species.
	 */
	public static void goToLottyBuyActivity(Context context, String species, String cpType, String curBatchcode) {
		
		String targetId = "";
		
		if (cpType.equalsIgnoreCase("gdx")) {
			if(species.equalsIgnoreCase("R1")
					|| species.equalsIgnoreCase("R2")
					|| species.equalsIgnoreCase("R3")
					|| species.equalsIgnoreCase("R4")
					|| species.equalsIgnoreCase("R5")
					|| species.equalsIgnoreCase("R6")
					|| species.equalsIgnoreCase("R7")
					|| species.equalsIgnoreCase("R8")
					|| species.equalsIgnoreCase("Q2")
					|| species.equalsIgnoreCase("Z2")
					|| species.equalsIgnoreCase("Q3")
					|| species.equalsIgnoreCase("Z3")
					|| species.equalsIgnoreCase("HT"))
				targetId = "ZhuiHaoUtils_Gd11x5Buy";
		}else if (cpType.equalsIgnoreCase("dlc")) {
			if(species.equalsIgnoreCase("R1")
					|| species.equalsIgnoreCase("R2")
					|| species.equalsIgnoreCase("R3")
					|| species.equalsIgnoreCase("R4")
					|| species.equalsIgnoreCase("R5")
					|| species.equalsIgnoreCase("R6")
					|| species.equalsIgnoreCase("R7")
					|| species.equalsIgnoreCase("R8")
					|| species.equalsIgnoreCase("Q2")
					|| species.equalsIgnoreCase("Z2")
					|| species.equalsIgnoreCase("Q3")
					|| species.equalsIgnoreCase("Z3")
					|| species.equalsIgnoreCase("HT"))
				targetId = "ZhuiHaoUtils_Dlc11x5Buy";
		}else if (cpType.equalsIgnoreCase("gkl")) {
			if(species.equalsIgnoreCase("R2")
					|| species.equalsIgnoreCase("R3")
					|| species.equalsIgnoreCase("R4")
					|| species.equalsIgnoreCase("R5")
					|| species.equalsIgnoreCase("A1")
					|| species.equalsIgnoreCase("F1")
					|| species.equalsIgnoreCase("B2")
					|| species.equalsIgnoreCase("B3")
					|| species.equalsIgnoreCase("HT"))
				targetId = "ZhuiHaoUtils_Kl10fBuy";
		}
		else if (cpType.equalsIgnoreCase("k3")) {
			targetId = "ZhuiHaoUtils_K3Buy";
		}
		else if (cpType.equalsIgnoreCase("jk3")) {
			targetId = "ZhuiHaoUtils_JLK3Buy";
		}
		else if (cpType.equalsIgnoreCase("syy")) {
			if(species.equalsIgnoreCase("R1")
					|| species.equalsIgnoreCase("R2")
					|| species.equalsIgnoreCase("R3")
					|| species.equalsIgnoreCase("R4")
					|| species.equalsIgnoreCase("R5")
					|| species.equalsIgnoreCase("R6")
					|| species.equalsIgnoreCase("R7")
					|| species.equalsIgnoreCase("R8")
					|| species.equalsIgnoreCase("Q2")
					|| species.equalsIgnoreCase("Z2")
					|| species.equalsIgnoreCase("Q3")
					|| species.equalsIgnoreCase("Z3")
					|| species.equalsIgnoreCase("HT"))
				targetId = "ZhuiHaoUtils_SyydjBuy";
		}
		
		// An unknown cpType, or a species outside the listed set, leaves targetId empty, and then
		// no jump happens.
		if(!"".equals(targetId))
			CPJCFactory.getInstance().JumpTo(context, targetId, curBatchcode);
	}
	
	/**
	 * Maps lottyId to a target id, a short lottery name and the serialized numbers from the
	 * matching AppData collection. The fc3d and pl3 variants also pass lottyId, because their
	 * collections are keyed by it. An unmatched lottyId does nothing.
	 */
	public static void goToSzcLottyBuyActivity(Context context, String lottyId,
			String curBatchcode) {
		
		if (lottyId.equalsIgnoreCase("1_2")) {
			// 大乐透
			SzcJumper.getInstance().forwartToSzcBuy(context,
					"ZhuiHaoUtils_DltBuy", "dlt",
					DigitalCommonUtil.getSsqOrDltContentAll(AppData.DLT_SHAMES));
		} else if (lottyId.equalsIgnoreCase("17_2")) {
			// 双色球
			SzcJumper.getInstance().forwartToSzcBuy(context,
					"ZhuiHaoUtils_SsqBuy", "ssq",
					DigitalCommonUtil.getSsqOrDltContentAll(AppData.SSQ_SHAMES));
		} else if (lottyId.equalsIgnoreCase("7_2")
				|| lottyId.equalsIgnoreCase("10_2")
				|| lottyId.equalsIgnoreCase("9_2")) {
			// 福彩3D
			SzcJumper.getInstance().forwartToSzcBuy(
					context,
					"ZhuiHaoUtils_Fc3dBuy",
					"fc3d",
					DigitalCommonUtil.getFc3dOrPl3ContentAll(AppData
							.getFc3dSchemas(lottyId)), lottyId);
		} else if (lottyId.equalsIgnoreCase("3_2")
				|| lottyId.equalsIgnoreCase("6_2")
				|| lottyId.equalsIgnoreCase("5_2")) {

			// 排列3
			SzcJumper.getInstance().forwartToSzcBuy(
					context,
					"ZhuiHaoUtils_Pl3Buy",
					"pl3",
					DigitalCommonUtil.getFc3dOrPl3ContentAll(AppData
							.getPl3Schemas(lottyId)), lottyId);

		} else if (lottyId.equalsIgnoreCase("18_2")) {
			// 七星彩
			SzcJumper.getInstance().forwartToSzcBuy(
					context,
					"ZhuiHaoUtils_QxcBuy",
					"qxc",
					DigitalCommonUtil.getQXCContentAll(AppData.QXC_SHAMES));
		} else if (lottyId.equalsIgnoreCase("16_2")) {
			// 排列5
			SzcJumper.getInstance().forwartToSzcBuy(
					context,
					"ZhuiHaoUtils_Pl5Buy",
					"pl5",
					DigitalCommonUtil.getPl5ContentAll(AppData.PL5_SHAMES));
		}
	}

	/**
	 * Fills a DigitBuyPageBean with lottery id, play id and codes and returns its JSON form. Any
	 * exception from the setters is swallowed, so the JSON then holds only the fields set before
	 * the failure.
	 */
	public static String createInfo(String id, String playId,String codes)
	{
		DigitBuyPageBean bean = new DigitBuyPageBean();
		try {
			bean.setPlayId(playId);
			bean.setLotteryId(id);
			bean.setCodes(codes);
		} catch (Exception e) {
		}
		
		return bean.toJson();
	}
	
}
