/*
 * Builds bet strings and odds lists for basketball matches from a list of JclqSchema objects. Each
 * schema carries a boolean selection array and a parallel odds string array for each of the sf,
 * rfsf, dxf and sfc play types. The string builders visit matches in list order, join per-match
 * pieces with "," (or "#" in getJclqBonusContent) and add no separator after the last match. The
 * odds helpers reduce each match's selected odds to a maximum or minimum for later prize
 * estimates. sortByChangci reorders the list in place by numeric play_id, so running it first sets
 * the match order of every output.
 */
package com.tencent.QQLottery.jjc.common.logic;

import com.tencent.QQLottery.model.JclqSchema;
import com.tencent.QQLottery.util.NumberUtils;

import java.util.ArrayList;
import java.util.Vector;

public class JCLQLogic extends JCBaseLogic {

	/**
	 * Each selected option in all four selection arrays adds one "3" and unselected ones add
	 * nothing, so a match's segment is a run of "3"s as long as its selection count. For example,
	 * sf [true,true] with nothing else selected gives "33".
	 */
	public static String getJclqHHContent(ArrayList<JclqSchema> jclqSchemas) {

		StringBuffer jclqContent = new StringBuffer();

		int count = jclqSchemas.size();
		for (int i = 0; i < count; i++) {
			JclqSchema jclqSchema = jclqSchemas.get(i);
			StringBuffer tmp = new StringBuffer();

			// 标记胜负
			for (boolean flag : jclqSchema.sf_selectedResult) {
				tmp.append(flag ? "3" : "");
			}

			// 标记让分胜负
			for (boolean flag : jclqSchema.rfsf_selectedResult) {
				tmp.append(flag ? "3" : "");
			}

			// 标记大小
			for (boolean flag : jclqSchema.dxf_selectedResult) {
				tmp.append(flag ? "3" : "");
			}

			// 标记胜分差
			for (boolean flag : jclqSchema.sfc_selectedResult) {
				tmp.append(flag ? "3" : "");
			}

			jclqContent.append(tmp);

			if (i < count - 1) {
				jclqContent.append(",");
			}
		}

		return jclqContent.toString();
	}

	/**
	 * 生成篮彩让分胜负的投注内容
	 */
	public static String getJclqRFSFContent(ArrayList<JclqSchema> jclqSchemas, String playType){
		StringBuffer jclqContent = new StringBuffer();
		int count = jclqSchemas.size();

		for (int i = 0; i < count; i++) {
			// Only indices 0 and 1 are read, so the play type's selection array needs at least two
			// entries. Option 0 writes "3" and option 1 writes "0". Both selected gives "30"; none
			// gives an empty segment that still gets its comma.
			boolean[] selectResult = jclqSchemas.get(i).getSelectResultOfPlayType(playType);

			StringBuffer tmp = new StringBuffer();

			tmp.append(selectResult[0] ? "3" : "");
			tmp.append(selectResult[1] ? "0" : "");
			jclqContent.append(tmp);

			if (i < count - 1) {
				jclqContent.append(",");
			}
		}
		
		return jclqContent.toString();

	}

	/**
	 * Same "3"-per-selection encoding as getJclqHHContent, but it reads only the sfc selections.
	 */
	public static String getJclqSFCContent(ArrayList<JclqSchema> jclqSchemas) {

		StringBuffer jclqContent = new StringBuffer();

		int count = jclqSchemas.size();
		for (int i = 0; i < count; i++) {
			boolean[] sf_jclqResult = jclqSchemas.get(i).sfc_selectedResult;

			StringBuffer tmp = new StringBuffer();
			for (boolean flag : sf_jclqResult) {
				tmp.append(flag ? "3" : "");
			}

			jclqContent.append(tmp);

			if (i < count - 1) {
				jclqContent.append(",");
			}
		}

		return jclqContent.toString();
	}

	/**
	 * Entries wrapped in both "(" and ")" count as bankers: their inner character count, the
	 * length minus 2, is multiplied into dan_multi. Other entries count toward lots_count, and
	 * their character counts collect in dan_nums. For "(30),3,30" with dan=2 this passes
	 * ["1","2"], 2, 2 and 1 to combineTotalCount.
	 */
	public static int getSPFDanTuo(String lotsCon,int dan) {
		int ticketCount=0;
		int dan_multi=1;
		String dan_nums="";
		int lots_count=0;
		int dan_count=0;
		String[] fall=lotsCon.split(",");
		for (int i = 0; i < fall.length; i++) {
			String every_event=fall[i].trim();
			// 带括号的场次为胆
			if (every_event.indexOf("(")==-1||every_event.indexOf(")")==-1) {
				lots_count++;
				
				dan_nums+=every_event.toCharArray().length+",";
			}else{
				dan_count++;
				dan_multi=dan_multi*(every_event.toCharArray().length-2);
			}
		
		}
		// Strips the trailing comma. At least one non-banker entry is required: with none,
		// dan_nums is empty, lastIndexOf gives -1 and substring(0, -1) throws.
		dan_nums=dan_nums.substring(0, dan_nums.lastIndexOf(",")).toString();
		// The last argument is how many matches remain to choose after the bankers, which are
		// always included.
		ticketCount=CommonLogic.combineTotalCount(dan_nums.split(","),dan_multi,lots_count,dan-dan_count);
		return ticketCount;
	}

	/**
	 * Returns five strings in this order: the smallest qihao_id, the bet names, the play_ids, the
	 * odds and the rfsf_rf values. Every per-match field is comma-joined in list order. Bet names
	 * and odds within a match are joined with "/".
	 */
	public static ArrayList<String> getBetCon(ArrayList<JclqSchema> jclqSchemas, String playType, String[] betNames) {

		ArrayList<String> betCons = new ArrayList<String>();

		StringBuffer strBetName = new StringBuffer();
		String startTime = "";
		StringBuffer strQihaoID = new StringBuffer();
		StringBuffer strOddVal = new StringBuffer();
		StringBuffer strPlayID = new StringBuffer();

		int count = jclqSchemas.size();
		for (int i = 0; i < count; i++) {
			JclqSchema jclqSchema = jclqSchemas.get(i);

			boolean[] selectResult = jclqSchema.getSelectResultOfPlayType(playType);
			
			StringBuffer betName = new StringBuffer();

			for (int j=0; j<selectResult.length; j++) {
				if (selectResult[j]) {
					betName.append(betNames[j]);
					betName.append("/");
				}	
			}

			// The trim test has no length guard. For an empty buffer, lastIndexOf returns -1,
			// which equals length()-1, so substring(0, -1) throws. Each match therefore needs at
			// least one selected option.
			if (betName.lastIndexOf("/") == betName.length() -1) {
				strBetName.append(betName.substring(0, betName.length()-1));
			}
			else {
				strBetName.append(betName);
			}

			if (i < count - 1) {
				strBetName.append(",");
			}

			String nowTime = jclqSchema.qihao_id;
			// When i is 0 the parse of startTime is short-circuited. Later matches replace it only
			// when their qihao_id is numerically smaller.
			if (0 == i || Integer.parseInt(nowTime) < Integer.parseInt(startTime)) {
				startTime = nowTime;
			}
			strQihaoID.append(jclqSchema.rfsf_rf);
			if (i < count - 1) {
				strQihaoID.append(",");
			}	

			StringBuffer oddVal = new StringBuffer();
			
			// Odds come from sfc_sp at the selected positions, and its length bounds the loop. The
			// selection array must therefore be at least as long as sfc_sp.
			String[] arrRFOdd = jclqSchema.sfc_sp;
			for (int j=0; j<arrRFOdd.length; j++) {
				if (selectResult[j]) {
					oddVal.append(arrRFOdd[j]);
					oddVal.append("/");
				}
			}

			if (oddVal.lastIndexOf("/") == oddVal.length() -1) {
				strOddVal.append(oddVal.substring(0, oddVal.length()-1));
			}
			else {
				strOddVal.append(oddVal);
			}

			if (i < count - 1) {
				strOddVal.append(",");
			}
			strPlayID.append(jclqSchema.play_id);
			if (i < count - 1) {
				strPlayID.append(",");
			}

		}

		betCons.add(startTime);
		betCons.add(strBetName.toString());
		betCons.add(strPlayID.toString());
		betCons.add(strOddVal.toString());
		betCons.add(strQihaoID.toString());

		return betCons;
	}

	/**
	 * Two-option variant. It returns the smallest qihao_id, the bet codes, the play_ids, the odds
	 * and a per-match point value, in that order.
	 */
	public static ArrayList<String> getBetCon(ArrayList<JclqSchema> jclqSchemas, String playType) {

		ArrayList<String> betCons = new ArrayList<String>();

		StringBuffer strBetName = new StringBuffer();
		// Starting from null is harmless: at i == 0 the comparison is skipped, so startTime is
		// never parsed before it is set.
		String startTime = null;
		StringBuffer strPoint = new StringBuffer();
		StringBuffer strOddVal = new StringBuffer();
		StringBuffer strPlayID = new StringBuffer();

		int count = jclqSchemas.size();
		for (int i = 0; i < count; i++) {
			JclqSchema jclqSchema = jclqSchemas.get(i);

			boolean[] selectResult = jclqSchema.getSelectResultOfPlayType(playType);

			StringBuffer betName = new StringBuffer();

			// 大小分的选项编号与其他玩法不同
			if (playType.equalsIgnoreCase("dxf")) {
				// For dxf, option 1 is written first as "0" and option 0 as "1". With both
				// selected the result is "0/1".
				betName.append(selectResult[1] ? "0/" : "");
				betName.append(selectResult[0] ? "1/" : "");
			}
			else {
				betName.append(selectResult[0] ? "3/" : "");
				betName.append(selectResult[1] ? "0/" : "");
			}

			// Same unguarded trim as the first overload. A match with neither option selected
			// makes substring(0, -1) throw.
			if (betName.lastIndexOf("/") == betName.length() -1) {
				strBetName.append(betName.substring(0, betName.length()-1));
			}
			else {
				strBetName.append(betName);
			}

			if (i < count - 1) {
				strBetName.append(",");
			}

			String nowTime = jclqSchema.qihao_id;
			if (0 == i || Integer.parseInt(nowTime) < Integer.parseInt(startTime)) {
				startTime = nowTime;
			}

			// The point column holds default_Score for dxf, a constant "0" for sf and gg_rf for
			// any other play type.
			if (playType.equalsIgnoreCase("dxf")) {
				strPoint.append(jclqSchema.default_Score);
			}
			else if (playType.equalsIgnoreCase("sf")) {
				strPoint.append("0");
			}
			else {
				strPoint.append(jclqSchema.gg_rf);
			}
			if (i < count - 1) {
				strPoint.append(",");
			}

			StringBuffer oddVal = new StringBuffer();
			// Option 1's odds get no trailing slash, so both selected gives "a/b". Only option 0
			// gives "a/", which the trim below turns into "a".
			oddVal.append(selectResult[0] ? jclqSchema.getSpOfPlayType(playType)[0] + "/" : "");
			oddVal.append(selectResult[1] ? jclqSchema.getSpOfPlayType(playType)[1] : "");

			if (oddVal.lastIndexOf("/") == oddVal.length() -1) {
				strOddVal.append(oddVal.substring(0, oddVal.length()-1));
			}
			else {
				strOddVal.append(oddVal);
			}

			if (i < count - 1) {
				strOddVal.append(",");
			}
			strPlayID.append(jclqSchema.play_id);
			if (i < count - 1) {
				strPlayID.append(",");
			}

		}

		betCons.add(startTime);
		betCons.add(strBetName.toString());
		betCons.add(strPlayID.toString());
		betCons.add(strOddVal.toString());
		betCons.add(strPoint.toString());

		return betCons;
	}


	/**
	 * Combined-play variant. Each match's bet names and odds hold four "|"-separated groups in the
	 * order rfsf, sf, dxf, sfc, with "/" inside a group. An empty group stays as an empty field:
	 * selecting only rfsf option 0 and dxf option 1 yields "rfsf_betName[0]||dxf_betName[1]|".
	 */
	public static ArrayList<String> getBetCon(ArrayList<JclqSchema> jclqSchemas, String[] sf_betName, String[] rfsf_betName, String[] dxf_betName, String[] sfc_betNames) {

		ArrayList<String> betCons = new ArrayList<String>();

		StringBuffer strBetName = new StringBuffer();
		String startTime = "";
		StringBuffer strQihaoID = new StringBuffer();
		StringBuffer strOddVal = new StringBuffer();
		StringBuffer strPlayID = new StringBuffer();

		int count = jclqSchemas.size();
		for (int i = 0; i < count; i++) {
			JclqSchema jclqSchema = jclqSchemas.get(i);
			boolean[] sf_selectedResult = jclqSchema.sf_selectedResult;
			boolean[] rfsf_selectedResult = jclqSchema.rfsf_selectedResult;
			boolean[] dxf_selectedResult = jclqSchema.dxf_selectedResult;
			boolean[] sfc_selectedResult = jclqSchema.sfc_selectedResult;
			String[] sf_arrsp = jclqSchema.sf_sp;
			String[] rfsf_arrsp = jclqSchema.rfsf_sp;
			String[] dxf_arrsp = jclqSchema.dxf_sp;
			String[] sfc_arrsp = jclqSchema.sfc_sp;

			StringBuffer betName = new StringBuffer();
			StringBuffer oddVal = new StringBuffer();
			StringBuffer temp = new StringBuffer();
			StringBuffer temp2 = new StringBuffer();
			StringBuffer temp3 = new StringBuffer();
			StringBuffer temp4 = new StringBuffer();
			StringBuffer temp5 = new StringBuffer();
			StringBuffer temp6 = new StringBuffer();
			StringBuffer temp7 = new StringBuffer();
			StringBuffer temp8 = new StringBuffer();
			for (int j=0; j<rfsf_selectedResult.length; j++) {
				if (rfsf_selectedResult[j]) {
					temp.append(rfsf_betName[j]);
					temp.append("/");
					temp2.append(rfsf_arrsp[j]);
					temp2.append("/");
				}
			}
			// Unlike the single-play overloads, the length > 0 guard lets a group with no
			// selections contribute an empty string instead of throwing.
			betName.append( (temp.length() > 0 && temp.lastIndexOf("/") == temp.length() -1) ? temp.substring(0, temp.length()-1) : temp.toString());

			oddVal.append( (temp2.length() > 0 && temp2.lastIndexOf("/") == temp2.length() -1) ? temp2.substring(0, temp2.length()-1) : temp2.toString());

			betName.append("|");
			oddVal.append("|");

			for (int j=0; j<sf_selectedResult.length; j++) {
				if (sf_selectedResult[j]) {
					temp3.append(sf_betName[j]);
					temp3.append("/");
					temp4.append(sf_arrsp[j]);
					temp4.append("/");
				}
			}	
			betName.append( (temp3.length() > 0 && temp3.lastIndexOf("/") == temp3.length() -1) ? temp3.substring(0, temp3.length()-1) : temp3.toString());

			oddVal.append( (temp4.length() > 0 && temp4.lastIndexOf("/") == temp4.length() -1) ? temp4.substring(0, temp4.length()-1) : temp4.toString());

			betName.append("|");
			oddVal.append("|");

			for (int j=0; j<dxf_selectedResult.length; j++) {
				if (dxf_selectedResult[j]) {
					temp5.append(dxf_betName[j]);
					temp5.append("/");
					temp6.append(dxf_arrsp[j]);
					temp6.append("/");
				}
			}

			betName.append( (temp5.length() > 0 && temp5.lastIndexOf("/") == temp5.length() -1) ? temp5.substring(0, temp5.length()-1) : temp5.toString());

			oddVal.append( (temp6.length() > 0 && temp6.lastIndexOf("/") == temp6.length() -1) ? temp6.substring(0, temp6.length()-1) : temp6.toString());

			betName.append("|");
			oddVal.append("|");

			for (int j=0; j<sfc_selectedResult.length; j++) {
				if (sfc_selectedResult[j]) {
					temp7.append(sfc_betNames[j]);
					temp7.append("/");
					temp8.append(sfc_arrsp[j]);
					temp8.append("/");
				}
			}
			betName.append( (temp7.length() > 0 && temp7.lastIndexOf("/") == temp7.length() -1) ? temp7.substring(0, temp7.length()-1) : temp7.toString());

			oddVal.append( (temp8.length() > 0 && temp8.lastIndexOf("/") == temp8.length() -1) ? temp8.substring(0, temp8.length()-1) : temp8.toString());

			strBetName.append(betName);

			if (i < count - 1) {
				strBetName.append(",");
			}

			String nowTime = jclqSchema.qihao_id;
			if (0 == i || Integer.parseInt(nowTime) < Integer.parseInt(startTime)) {
				startTime = nowTime;
			}
			// The fifth returned string collects rfsf_rf per match, as in the first overload.
			strQihaoID.append(jclqSchema.rfsf_rf);
			if (i < count - 1) {
				strQihaoID.append(",");
			}	

			strOddVal.append(oddVal);
			if (i < count - 1) {
				strOddVal.append(",");
			}
			strPlayID.append(jclqSchema.play_id);
			if (i < count - 1) {
				strPlayID.append(",");
			} 	

		}

		betCons.add(startTime);
		betCons.add(strBetName.toString());
		betCons.add(strPlayID.toString());
		betCons.add(strOddVal.toString());
		betCons.add(strQihaoID.toString());

		return betCons;
	}

	/**
	 * For each match, records the higher odds among the selected first two options of the play
	 * type. A match with neither selected records 0.0. Because of the && short-circuit, odds are
	 * parsed only for selected options.
	 */
	public static Vector<Double> getSpBonusVector(ArrayList<JclqSchema> JclqSchemas, String playType){

		Vector<Double> tempVector = new Vector<Double>();

		int count = JclqSchemas.size();
		for(int i=0;i<count;i++){
			Double odd=0.0;

			JclqSchema jclqSchema=JclqSchemas.get(i);
			if (true==jclqSchema.getSelectResultOfPlayType(playType)[0]&&odd<Double.parseDouble(jclqSchema.getSpOfPlayType(playType)[0])) {

				odd=Double.parseDouble(jclqSchema.getSpOfPlayType(playType)[0]);
			}
			if (true==jclqSchema.getSelectResultOfPlayType(playType)[1]&&odd<Double.parseDouble(jclqSchema.getSpOfPlayType(playType)[1])) {

				odd=Double.parseDouble(jclqSchema.getSpOfPlayType(playType)[1]);
			}
			tempVector.add(odd);
		}

		return tempVector;
	}

	/**
	 * Returns two vectors with one entry per match: index 0 holds the highest selected sfc odds
	 * and index 1 the lowest. A match with a null sfc_sp array or no selection gets 0 in both.
	 * Null odds entries are skipped.
	 */
	public static ArrayList<Vector<Double>> getSfcSpBonusVector(ArrayList<JclqSchema> JclqSchemas){

		ArrayList<Vector<Double>> tempArrayList = new ArrayList<Vector<Double>>();
		Vector<Double> tempVector = new Vector<Double>();
		Vector<Double> tempVector2 = new Vector<Double>();

		int count = JclqSchemas.size();
		for(int i=0;i<count;i++){

			double tempResult = 0;
			double tempResult2 = 0;

			JclqSchema jclqSchema=JclqSchemas.get(i);

			boolean[] sfc_selectedResult = jclqSchema.sfc_selectedResult;

			String[] arrSpOdd=jclqSchema.sfc_sp;

			if(arrSpOdd != null) {
				for(int j=0;j<arrSpOdd.length;j++)
				{
					String spOdd = arrSpOdd[j];
					if(sfc_selectedResult[j] && spOdd != null) {
						if(tempResult < Double.parseDouble(spOdd)) {
							tempResult = Double.parseDouble(spOdd);
						}
						// 0 stands for "no minimum yet", so the first selected value always
						// replaces it.
						if(tempResult2 > Double.parseDouble(spOdd) || tempResult2 == 0) {
							tempResult2 = Double.parseDouble(spOdd);
						}
					}
				}
			}			
			tempVector.add(tempResult);//最多能赔谁
			tempVector2.add(tempResult2);//最少能赔谁
		}

		tempArrayList.add(tempVector);
		tempArrayList.add(tempVector2);
		return tempArrayList;
	}

	/**
	 * Lowest odds among the selected first two options, with 0 as the "unset" marker. Options
	 * [true, true] with odds 1.8 and 2.1 give 1.8; no selection gives 0.0.
	 */
	public static Vector<Double> getMinSpBonusVector(ArrayList<JclqSchema> JclqSchemas, String playType ){

		Vector<Double> tempVector = new Vector<Double>();

		int count = JclqSchemas.size();
		for(int i=0;i<count;i++){
			Double odd=0.0;

			JclqSchema jclqSchema=JclqSchemas.get(i);

			if(true==jclqSchema.getSelectResultOfPlayType(playType)[0] &&
					(odd > Double.parseDouble(jclqSchema.getSpOfPlayType(playType)[0]) || odd==0)) {

				odd=Double.parseDouble(jclqSchema.getSpOfPlayType(playType)[0]);
			}

			if(true==jclqSchema.getSelectResultOfPlayType(playType)[1] &&
					(odd > Double.parseDouble(jclqSchema.getSpOfPlayType(playType)[1]) || odd==0)) {

				odd=Double.parseDouble(jclqSchema.getSpOfPlayType(playType)[1]);
			}

			tempVector.add(odd);
		}

		return tempVector;
	}


	/**
	 * In-place exchange sort, ascending by play_id parsed as an int, O(n²). After the inner loop
	 * finishes for j, position j holds the smallest remaining play_id. Equal ids may change
	 * relative order.
	 */
	public static void sortByChangci(ArrayList<JclqSchema> JclqSchemas) {

		int len=JclqSchemas.size(); 

		for (int j = 0; j < len; j++) { 
			for (int k = j+1; k < len; k++) { 
				// Both elements are fetched again on each pass because a swap may already have
				// replaced the element at j.
				JclqSchema temp_Prev=JclqSchemas.get(j);
				JclqSchema temp_Next=JclqSchemas.get(k);

				if(Integer.parseInt(temp_Prev.play_id)>Integer.parseInt(temp_Next.play_id))
				{
					JclqSchemas.set(j,temp_Next);
					JclqSchemas.set(k,temp_Prev);	

				}

			} 

		}

	}

	/**
	 * Only matches with both options selected add an entry, so the result can be shorter than the
	 * list and is not aligned with it. The entry is the lower of the two odds; on a tie option 1's
	 * equal value is taken.
	 */
	public static Vector<Double> checkAll(ArrayList<JclqSchema> jclqSchemas, String playType){
		Vector<Double> temp_Result_Vector=new Vector<Double>();

		int count = jclqSchemas.size();
		for(int i=0;i<count;i++){

			JclqSchema  jclqSchema=jclqSchemas.get(i);

			if(				
					true==jclqSchema.getSelectResultOfPlayType(playType)[0]&&
					true==jclqSchema.getSelectResultOfPlayType(playType)[1]){

				Double opt_sp=0.0;
				if(Double.parseDouble(jclqSchema.getSpOfPlayType(playType)[0])>=Double.parseDouble(jclqSchema.getSpOfPlayType(playType)[1])){
					opt_sp=Double.parseDouble(jclqSchema.getSpOfPlayType(playType)[1]);
				}else{
					opt_sp=Double.parseDouble(jclqSchema.getSpOfPlayType(playType)[0]);
				}	

				temp_Result_Vector.add(opt_sp);
			}
		}
		return temp_Result_Vector;
	}

	/**
	 * The complement of checkAll: it adds an entry only for matches missing at least one option.
	 * The entry is the lowest selected odds, or 0.0 when neither is selected.
	 */
	public static Vector<Double> checkAll_NON(ArrayList<JclqSchema> jclqSchemas, String playType){
		Vector<Double> temp_Result_Vector=new Vector<Double>();

		int count=jclqSchemas.size();

		for(int i=0;i<count;i++){

			JclqSchema  firstSchema=jclqSchemas.get(i);

			if(				
					false==firstSchema.getSelectResultOfPlayType(playType)[0]||
					false==firstSchema.getSelectResultOfPlayType(playType)[1]){

				Double opt_sp=0.0;

				if(true==firstSchema.getSelectResultOfPlayType(playType)[0]&&
						(opt_sp > Double.parseDouble(firstSchema.getSpOfPlayType(playType)[0]) || opt_sp==0)) {

					opt_sp=Double.parseDouble(firstSchema.getSpOfPlayType(playType)[0]);
				}

				if(true==firstSchema.getSelectResultOfPlayType(playType)[1]&&
						(opt_sp > Double.parseDouble(firstSchema.getSpOfPlayType(playType)[1]) || opt_sp==0)) {

					opt_sp=Double.parseDouble(firstSchema.getSpOfPlayType(playType)[1]);
				}

				temp_Result_Vector.add(opt_sp);
			}
		}
		return temp_Result_Vector;
	}

	/**
	 * Adds an entry only for matches whose every sfc option is selected. The entry is the lowest
	 * sfc odds, scanned over the length of the selection array.
	 */
	public static Vector<Double> checkSfcAll(ArrayList<JclqSchema> jclqSchemas){
		Vector<Double> tempResult = new Vector<Double>();

		int count=jclqSchemas.size();

		for(int i=0;i<count;i++){
			JclqSchema currentSchema=jclqSchemas.get(i);
			if(allSelected(currentSchema.sfc_selectedResult)){
				Double theMinOdds = Double.parseDouble(currentSchema.sfc_sp[0]);//取第一个作为比较哨兵
				for(int j=1;j<currentSchema.sfc_selectedResult.length;j++){
					if(Double.parseDouble(currentSchema.sfc_sp[j])<theMinOdds){
						theMinOdds = Double.parseDouble(currentSchema.sfc_sp[j]);
					}
				}	
				tempResult.add(theMinOdds);
			}
		}

		return tempResult;
	}


	/**
	 * The complement of checkSfcAll: it adds an entry only for matches with at least one
	 * unselected sfc option. The entry is the lowest selected odds, or 0.0 when nothing is
	 * selected.
	 */
	public static Vector<Double> checkSfcAll_NON(ArrayList<JclqSchema> jclqSchemas){

		Vector<Double> temp_Result_Vector=new Vector<Double>();

		int count=jclqSchemas.size();

		for(int i=0;i<count;i++){
			JclqSchema  firstSchema=jclqSchemas.get(i);
			if(hasUnselected(firstSchema.sfc_selectedResult)){
				Double theMinOdds=0.0;		
				// Starts from odd [0] only when option 0 is selected, else from 0 meaning "no value
				// yet". Later odds replace it when they are selected and lower, or when it is 0.
				theMinOdds= firstSchema.sfc_selectedResult[0] ? NumberUtils.getDouble(firstSchema.sfc_sp[0],0.0) : 0.0;

				// Rechecking index 0 changes nothing: it either already set the start value or is
				// skipped as unselected.
				for(int j=0;j<firstSchema.sfc_sp.length;j++){
					if((NumberUtils.getDouble(firstSchema.sfc_sp[j], 0.0)<theMinOdds || theMinOdds==0)&&firstSchema.sfc_selectedResult[j]){
						theMinOdds=NumberUtils.getDouble(firstSchema.sfc_sp[j],0.0);
					}
				}

				temp_Result_Vector.add(theMinOdds);
			}
		}

		return temp_Result_Vector;

	}

	/**
	 * An empty array yields true, because no element is false.
	 */
	private static boolean allSelected(boolean[] boolArray){
		boolean result = false;
		for(int i=0;i<boolArray.length;i++){
			if(boolArray[i] == false){
				return result;
			}
		}
		result = true;
		return result;
	}

	/**
	 * An empty array yields false, so it always returns the opposite of allSelected.
	 */
	private static boolean hasUnselected(boolean[] boolArray){
		boolean result = false;
		for(int i=0;i<boolArray.length;i++){
			if(boolArray[i] == false){
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Each selected option becomes a token "play_option_odds", and rfsf tokens add rfsf_rf as a
	 * fourth part. Tokens are comma-joined within a match, and matches are joined with "#". For
	 * example, sf option 1 at odds 1.5 gives "1_3_1.5".
	 */
	public static String getJclqBonusContent(
			ArrayList<JclqSchema> jclqSchemas) {
		StringBuffer jclqResultContent = new StringBuffer();
		
		int count = jclqSchemas.size();
		for (int i=0; i<count; i++) {
			JclqSchema FirstJclqSchema = jclqSchemas.get(i);
			
			StringBuffer tmp = new StringBuffer();
			
			/** 胜负拼装内容 append*/
			boolean[] sf_jclqResult = FirstJclqSchema.sf_selectedResult;
			// sf, rfsf and dxf are emitted only for non-null arrays with more than one entry, and
			// only indices 0 and 1 are read.
			if (sf_jclqResult != null && sf_jclqResult.length > 1) {
				tmp.append(sf_jclqResult[0] ? 
						String.format("%s_%s_%s,", "1", "0", FirstJclqSchema.sf_sp[0]) : "");
				tmp.append(sf_jclqResult[1] ? 
						String.format("%s_%s_%s,", "1", "3", FirstJclqSchema.sf_sp[1]) : "");
			}
			
			/** 让分胜负append*/
			boolean[] rfsf_jclqResult = FirstJclqSchema.rfsf_selectedResult;
			if (rfsf_jclqResult != null && rfsf_jclqResult.length > 1) {
				tmp.append(rfsf_jclqResult[0] ?
						String.format("%s_%s_%s_%s,", "5", "0", FirstJclqSchema.rfsf_sp[0], FirstJclqSchema.rfsf_rf) : "");
				tmp.append(rfsf_jclqResult[1] ?
						String.format("%s_%s_%s_%s,", "5", "3", FirstJclqSchema.rfsf_sp[1], FirstJclqSchema.rfsf_rf) : "");
			}
			
			boolean[] dxf_jclqResult = FirstJclqSchema.dxf_selectedResult;
			if (dxf_jclqResult != null && dxf_jclqResult.length > 1) {
				tmp.append(dxf_jclqResult[0] ?
						String.format("%s_%s_%s,", "2", "2", FirstJclqSchema.dxf_sp[0]) : "");
				tmp.append(dxf_jclqResult[1] ?
						String.format("%s_%s_%s,", "2", "1", FirstJclqSchema.dxf_sp[1]) : "");
			}
			
			/** 胜分差append*/
			boolean[] sfc_jclqResult = FirstJclqSchema.sfc_selectedResult;
			if (sfc_jclqResult != null) {
				for (int index=0; index<sfc_jclqResult.length; index++) {
					/** 胜分差选项下标换算为投注编号*/
					String realDX = "";
					// Maps the index to the emitted option number: indices 0 to 5 become 7 to 12,
					// and indices 6 and above become index minus 5, for example 6→1 and 11→6.
					if (index > 5) {
						realDX = String.valueOf(index - 5);					
					}
					else {
						realDX = String.valueOf(index + 7);	
					}
					tmp.append(sfc_jclqResult[index] ?
							String.format("%s_%s_%s,", "3", realDX, FirstJclqSchema.sfc_sp[index]) : "");
				}
			}
			
			/** 去掉末尾的逗号*/
			if (tmp.lastIndexOf(",") == tmp.length()-1) {
				jclqResultContent.append(tmp.substring(0, tmp.length()-1));
			}
			else {
				jclqResultContent.append(tmp);
			}
			
			/** 如果是最后一个 不再添加符号*/
			if (i < count - 1) {
				jclqResultContent.append("#");
			}
		}
		return jclqResultContent.toString();
	}

	/**
	 * Single-match form. Returns the betNames entries of the selected options joined with "/", or
	 * an empty string when none is selected, thanks to the length guard. betNames must cover every
	 * selection index.
	 */
	public static String getBetCon(JclqSchema jclqSchema, String playType, String[] betNames){
		StringBuffer result=new StringBuffer();

		boolean[] selectResult = jclqSchema.getSelectResultOfPlayType(playType);

		StringBuffer betName = new StringBuffer();

		for (int i=0; i<selectResult.length; i++) {
			if (selectResult[i]) {
				betName.append(betNames[i]);
				betName.append("/");
			}	
		}

		if (betName.length()>0 && betName.lastIndexOf("/") == betName.length() -1) {
			result.append(betName.substring(0, betName.length()-1));
		}
		else {
			result.append(betName);
		}

		return result.toString();
	}
}
