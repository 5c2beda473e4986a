/*
 * Validates and normalizes text bet schemes for an 11-choose-5 lottery and counts the bets they
 * contain. loadDataFromStr splits a combined order string into schemes. It passes each scheme's
 * play name and codes through getSortSchema, which uses getSortCodes to validate, dedupe and sort
 * the numbers. The normalized schemes are rebuilt into the caller's list. getLotyNumBySchema and
 * getDlcTotalNum then count bets per scheme and across the list.
 */
package com.tencent.QQLottery.kpc.common.util;

import android.text.TextUtils;

import com.tencent.QQLottery.kpc.common.logic.CommonLogic;
import com.tencent.QQLottery.util.KpTools;
import com.tencent.QQLottery.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

public class Dlc11x5Util {

	public static void loadDataFromStr(String orderStr,String lotyStr, ArrayList<String> orderList) {
		// lotyStr is used as a regex by String.split, so separators with regex metacharacters must
		// be escaped by the caller.
		String[] schemas = orderStr.split(lotyStr);
		// The caller's list is cleared up front, so a string with no valid scheme leaves it empty.
		orderList.clear();
		String playName;
		String codes;
		if(schemas != null){
		    for(int i=0;i<schemas.length;i++){
		        String schemaStr = schemas[i];
		        playName = KpTools.getPlayName(schemaStr);
		        codes = KpTools.getCodes(schemaStr);
		        // Schemes whose codes fail getSortSchema are dropped silently rather than failing
		        // the whole load.
		        if(TextUtils.isEmpty(playName) || TextUtils.isEmpty(schemaStr)) continue;
		        
		        String sortSchema = getSortSchema(playName, codes);
		        if(!TextUtils.isEmpty(sortSchema)){
		        	// Stops at 248 stored schemes; any further valid schemes are ignored.
		        	if(orderList.size() >= 248) break;
			        orderList.add(KpTools.createSchemaItem(playName, sortSchema));
		        }
		    }
		}
	}
	
	/**
	 * Each space-separated token must be an integer from 1 to 11, or the whole result is "".
	 * Tokens are padded to two digits so the TreeSet's string order matches numeric order and
	 * duplicates merge. For example "3 11 03 1" becomes "01 03 11".
	 */
	public static String getSortCodes(String codesStr) {
		String[] tempStrs = codesStr.split(" ");
		String result = "";
		TreeSet<String> sort = new TreeSet<String>();
		for(String s : tempStrs) {
			if(Utils.checkIsInteger(s) && Integer.valueOf(s) > 0 && Integer.valueOf(s) <= 11) {
				if(s.length() == 1) {
					s = "0" + s;
				}
				sort.add(s);
			} else {
				return "";
			}
		}
		if(sort.isEmpty()) return "";
		Iterator<String> it = sort.iterator();
		
		while(it.hasNext()) {
			result += " " + it.next();
		}
		
		// Removes the single leading space left by the join loop.
		return result.replaceFirst(" ", "");
		
	}
	
	public static String getSortSchema(String playName,String codes){
		String sortCodes = "";
		if(TextUtils.isEmpty(codes) || TextUtils.isEmpty(playName)){
		    return sortCodes;
		}
		if(playName.equalsIgnoreCase("R1") || playName.equalsIgnoreCase("Z2") || playName.equalsIgnoreCase("Z3")
		        || playName.equalsIgnoreCase("R2") || playName.equalsIgnoreCase("R3") 
		        || playName.equalsIgnoreCase("R4") || playName.equalsIgnoreCase("R5") 
		        || playName.equalsIgnoreCase("R6") || playName.equalsIgnoreCase("R7") 
		        || playName.equalsIgnoreCase("R8")){
		    // Each play needs at least as many tokens as the count it picks before sorting.
		    // Duplicates are removed first, so the count is taken after dedup.
		    String[] tempStrs = Dlc11x5Util.getSortCodes(codes).split(" ");
		    if(playName.equalsIgnoreCase("R1")){
		    	if(tempStrs.length <= 0) return sortCodes;
		    }else if(playName.equalsIgnoreCase("Z2")){
		    	if(tempStrs.length < 2) return sortCodes;
		    }else if(playName.equalsIgnoreCase("Z3")){
		    	if(tempStrs.length < 3) return sortCodes;
		    }else if(playName.equalsIgnoreCase("R2")){
		    	if(tempStrs.length < 2) return sortCodes;
		    }else if(playName.equalsIgnoreCase("R3")){
		    	if(tempStrs.length < 3) return sortCodes;
		    }else if(playName.equalsIgnoreCase("R4")){
		    	if(tempStrs.length < 4) return sortCodes;
		    }else if(playName.equalsIgnoreCase("R5")){
		    	if(tempStrs.length < 5) return sortCodes;
		    }else if(playName.equalsIgnoreCase("R6")){
		    	if(tempStrs.length < 6) return sortCodes;
		    }else if(playName.equalsIgnoreCase("R7")){
		    	if(tempStrs.length < 7) return sortCodes;
		    }else if(playName.equalsIgnoreCase("R8")){
		    	if(tempStrs.length < 8) return sortCodes;
		    }
		    
		    // Normalization runs a second time here to produce the returned value after the length
		    // checks pass.
		    sortCodes = Dlc11x5Util.getSortCodes(codes);
		    if(TextUtils.isEmpty(sortCodes)){
		        return "";
		    }
		}else if(playName.equalsIgnoreCase("Q3") || playName.equalsIgnoreCase("Q2")){
		    // Q plays separate positions with commas and need at least 2 or 3 segments. A segment
		    // that fails validation fails the whole schema.
		    String[] sameStrs = codes.split(",");
	    	if(playName.equalsIgnoreCase("Q2") && sameStrs.length < 2){
	    		return sortCodes;
	    	}else if(playName.equalsIgnoreCase("Q3") && sameStrs.length < 3){
	    		return sortCodes;
	    	}
		    
		    for(String temps : sameStrs){
		        String tmp = Dlc11x5Util.getSortCodes(temps);
		        if(TextUtils.isEmpty(tmp)){
		            return "";
		        }
		        sortCodes += "," + tmp;
		    }
            if(!TextUtils.isEmpty(sortCodes)){
                sortCodes = sortCodes.replaceFirst(",", "");
            }
		}
		
		if(TextUtils.isEmpty(sortCodes)) sortCodes = "";
		
		return sortCodes;
	}
	
	

	/**
	 * 通过单条方案字符串计算该方案的注数
	 * @param schema
	 * @return
	 */
	public static int getLotyNumBySchema(String schema) {
		// A scheme without the "|" separator counts as 0 bets.
		if (!schema.contains("|")) {
			return 0;
		}

		String playName = KpTools.getPlayName(schema);
		String codes = KpTools.getCodes(schema);
		String[] mCodes = codes.split(" ");// 投注码

		int num = 0;
		int times = 0;
		if(playName.equalsIgnoreCase("R2")) {
			times = 2;
		} else if(playName.equalsIgnoreCase("R1") ) {
			times = 1;
		} else if(playName.equalsIgnoreCase("R3")) {
			times = 3;
		} else if(playName.equalsIgnoreCase("R4")) {
			times = 4;
		} else if(playName.equalsIgnoreCase("R5")) {
			times = 5;
		} else if(playName.equalsIgnoreCase("R6")) {
			times = 6;
		} else if(playName.equalsIgnoreCase("R7")) {
			times = 7;
		} else if(playName.equalsIgnoreCase("R8")) {
			times = 8;
		} else if(playName.equalsIgnoreCase("Z2")) {
			times = 2;
		} else if(playName.equalsIgnoreCase("Z3")) {
			times = 3;
		} 
		// times stays 0 for Q2, Q3 and unknown plays; the Q cases below overwrite num when their
		// codes contain commas.
		num += CommonLogic.combination(mCodes.length, times);
		
		// Q bets multiply the code counts per position, e.g. "01 02,03 04 05" gives 2 × 3 = 6.
		if(playName.equalsIgnoreCase("Q2") && codes.contains(",")){
		    String[] tempStrs = codes.split(",");
		    String[] fir = tempStrs[0].split(" ");
		    String[] sec = tempStrs[1].split(" ");
		    num = fir.length * sec.length;
		}
		
		if(playName.equalsIgnoreCase("Q3") && codes.contains(",")){
		    String[] tempStrs = codes.split(",");
		    // A Q3 scheme without exactly three segments keeps the earlier combination result
		    // instead.
		    if(tempStrs.length == 3){
			    String[] fir = tempStrs[0].split(" ");
			    String[] sec = tempStrs[1].split(" ");
			    String[] thr = tempStrs[2].split(" ");
			    num = fir.length * sec.length * thr.length;
		    }
		}

		return num;
	}


    //获取所有方案的总注数
    public static int getDlcTotalNum(ArrayList<String> orderList){
		// Sums per-scheme counts; an empty list gives 0.
		int getDlcNum = 0;
		for(int i=0;i<orderList.size();i++){
			String str = orderList.get(i);
			getDlcNum += Dlc11x5Util.getLotyNumBySchema(str);
		}
		return getDlcNum;
	}
	

}
