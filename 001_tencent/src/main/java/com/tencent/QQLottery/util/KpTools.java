/*
 * Converts bet schemes for several lottery types between a compact text form and display text. A
 * scheme is a play code and its numbers joined by "|", and a list of schemes is joined by "$";
 * some helpers build these strings and others split them back into parts. Static tables, filled
 * once in the static blocks, map play codes to Chinese play names and back, and the lottery type
 * string picks the table. The list converters split on "$", translate each scheme's play part, and
 * rejoin the schemes with newlines. Other helpers read miss values from a trend JSON object and
 * return AppData's shared scheme list for a type.
 */
package com.tencent.QQLottery.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class KpTools {

    /**
     * Example: ("R2", "01,02") gives "R2|01,02". Neither part is escaped, so a "|" or "$" inside
     * playName or codes changes how the parsers below split the result.
     */
    public static String createSchemaItem(String playName, String codes) {
        return playName + "|" + codes;
    }

    public static String getAllStringSchema(ArrayList<String> source) {

        // Every item gets a leading "$", and the first one is stripped afterwards. For ["a","b"]
        // the loop builds "$a$b" and the result is "a$b". An empty list returns "".
        String allCodes = "";
        if (source == null) {
            return "";
        }
        try {
            for (int i = 0; i < source.size(); i++) {
                allCodes += "$" + source.get(i);
            }
            // replaceFirst takes a regex, so "$" must be escaped here, and only the first
            // occurrence (the leading separator) is removed.
            allCodes = allCodes.replaceFirst("\\$", "");
        } catch (Exception e) {
            // keep what was built so far
        }
        return allCodes;
    }

    public static String getPlayName(String schema) {

        // Splits at the first "|", so "R2|01|02" gives "R2". A schema without "|" gives "", and a
        // null schema throws NullPointerException.
        if (schema.contains("|")) {
            return schema.substring(0, schema.indexOf("|"));
        }
        return "";
    }

    public static String getCodes(String schema) {

        // Takes everything after the first "|", so "R2|01|02" gives "01|02" and "R2|" gives "".
        if (schema.contains("|")) {
            return schema.substring(schema.indexOf("|") + 1);
        }
        return "";
    }

    public static int getSize(ArrayList<String> source) {
        // Throws on a null list, unlike getAllStringSchema, which returns "" for null.
        return source.size();
    }

    public static void clearAllSchema(ArrayList<String> source) {
        source.clear();
    }

    public static String k3schemaToViewString(String type, String schema) {
        String typeString = type;
        // The type label passes through unless the schema is exactly "3D" or ends with "3A". In
        // those cases a fixed Chinese label replaces it, so ("x", "K3A") gets the 3A label.
        if (schema.equals("3D")) {
            typeString = "三连号通选";
        } else if (schema.endsWith("3A")) {
            typeString = "三同号通选";
        }
        return typeString;
    }

    /**
     * Each of these tables maps a play code to a Chinese play name for one lottery family. The
     * types dlc, gdx, syy and lnx all share the Gd11x5 table.
     */
    public static final HashMap<String, String> Gd11x5PlayMapEnToCn = new HashMap<String, String>();
    public static final HashMap<String, String> KL10FPlayMapEnToCn = new HashMap<String, String>();
    public static final HashMap<String, String> K3PlayMapEnToCn = new HashMap<String, String>();
    static {
        Gd11x5PlayMapEnToCn.put("R2", "任选二");
        Gd11x5PlayMapEnToCn.put("R1", "前一");
        Gd11x5PlayMapEnToCn.put("R3", "任选三");
        Gd11x5PlayMapEnToCn.put("R4", "任选四");
        Gd11x5PlayMapEnToCn.put("R5", "任选五");
        Gd11x5PlayMapEnToCn.put("R6", "任选六");
        Gd11x5PlayMapEnToCn.put("R7", "任选七");
        Gd11x5PlayMapEnToCn.put("R8", "任选八");
        Gd11x5PlayMapEnToCn.put("Q2", "前二直选");
        Gd11x5PlayMapEnToCn.put("Z2", "前二组选");
        Gd11x5PlayMapEnToCn.put("Q3", "前三直选");
        Gd11x5PlayMapEnToCn.put("Z3", "前三组选");

        KL10FPlayMapEnToCn.put("F1", "选一数投");
        KL10FPlayMapEnToCn.put("A1", "选一红投");
        KL10FPlayMapEnToCn.put("R2", "任选二");
        KL10FPlayMapEnToCn.put("R3", "任选三");
        KL10FPlayMapEnToCn.put("R4", "任选四");
        KL10FPlayMapEnToCn.put("R5", "任选五");
        KL10FPlayMapEnToCn.put("B2", "选二连组");
        KL10FPlayMapEnToCn.put("B3", "选三前组");

        K3PlayMapEnToCn.put("HZ", "和值");
        K3PlayMapEnToCn.put("3A", "三同号通选");
        K3PlayMapEnToCn.put("3B", "三同号单选");
        K3PlayMapEnToCn.put("3C", "三不同号");
        K3PlayMapEnToCn.put("3D", "三连号通选");
        K3PlayMapEnToCn.put("2A", "二同号复选");
        K3PlayMapEnToCn.put("2B", "二同号单选");
        K3PlayMapEnToCn.put("2C", "二不同号");
    }

    /**
     * 将内部方案的缩写转码成玩法中文名称
     */
    public static String playNameEnToCn(String lotyType, String source) {
        // Returns null, not "", when the type matches but its table has no entry for the code. An
        // unmatched type, or a source that checkStringValid rejects, gives "". lotyType is
        // dereferenced only after source passes the check.
        if (com.tencent.cdk.business.Tools.checkStringValid(source)) {
            if (lotyType.equalsIgnoreCase("dlc") || lotyType.equalsIgnoreCase("gdx")
                    || lotyType.equalsIgnoreCase("syy") || lotyType.equalsIgnoreCase("lnx")) {
                return Gd11x5PlayMapEnToCn.get(source);
            } else if (lotyType.equalsIgnoreCase("gkl")) {
                return KL10FPlayMapEnToCn.get(source);
            } else if (lotyType.equalsIgnoreCase("k3") || lotyType.equalsIgnoreCase("jk3")) {
                return K3PlayMapEnToCn.get(source);
            }
        }
        return "";
    }

    /**
     * 过滤出多个限制条件组成的投注号码，无论是单式还是复式，都分行显示
     */
    public static String formatCodes(String lotyType, String source) {
        // Only the type is checked here. Every listed type goes through codesChangeToCn. Any other
        // type keeps its play codes as they are and only turns each "$" into a newline, so source
        // must be non-null once the type passes.
        if (com.tencent.cdk.business.Tools.checkStringValid(lotyType)) {
            if (lotyType.equalsIgnoreCase("dlc") || lotyType.equalsIgnoreCase("gdx")
                    || lotyType.equalsIgnoreCase("syy")) {
                return codesChangeToCn(lotyType, source);
            } else if (lotyType.equalsIgnoreCase("lnx")) {
                return codesChangeToCn(lotyType, source);
            } else if (lotyType.equalsIgnoreCase("gkl")) {
                return codesChangeToCn(lotyType, source);
            } else if (lotyType.equalsIgnoreCase("k3") || lotyType.equalsIgnoreCase("jk3")) {
                return codesChangeToCn(lotyType, source);
            } else {
                return source.replaceAll("\\$", "\n");
            }
        }
        return "";
    }

    public static String schemaChangeToCn(String lotyType, String schema) {
        StringBuffer sb = new StringBuffer();
        if (com.tencent.cdk.business.Tools.checkStringValid(schema)) {
            // Example for "gdx" and "R2|01,02": the result is the Chinese label for R2, then "|",
            // then "01,02". A code missing from the table yields the text "null" before the "|",
            // because concatenation turns the null into that text.
            String playName = playNameEnToCn(lotyType, getPlayName(schema)) + "|";
            sb.append(playName);
            String code = getCodes(schema);
            sb.append(code);
        }
        return sb.toString();
    }

    public static String codesChangeToCn(String lotyType, String source) {
        String codesChangeToCn = source;
        StringBuffer sb = new StringBuffer();
        // The split runs before the type check, so source must be non-null even when the type is
        // rejected, in which case source comes back unchanged. String.split drops trailing empty
        // pieces, so "R2|01$Q2|03$" still gives two lines.
        String[] codesArray = source.split("\\$");
        if (com.tencent.cdk.business.Tools.checkStringValid(lotyType)) {
            for (int i = 0; i < codesArray.length; i++) {
                // A newline goes only between schemes, never after the last one. "A$B" becomes the
                // translated A, a newline, then the translated B.
                if (i == codesArray.length - 1) {
                    sb.append(schemaChangeToCn(lotyType, codesArray[i]));
                } else {
                    sb.append(schemaChangeToCn(lotyType, codesArray[i]));
                    sb.append("\n");
                }
            }
            codesChangeToCn = sb.toString();
        }
        return codesChangeToCn;
    }

    /**
     * Reverse tables for playNameCnToEn. The names for R2 to R5 appear in both the Gd11x5 and
     * KL10F tables, so lotyType, not the name, decides which code comes back.
     */
    public static final HashMap<String, String> Gd11x5PlayMapCnToEn = new HashMap<String, String>();
    public static final HashMap<String, String> KL10FPlayMapCnToEn = new HashMap<String, String>();
    public static final HashMap<String, String> K3PlayMapCnToEn = new HashMap<String, String>();
    static {
        Gd11x5PlayMapCnToEn.put("任选二", "R2");
        Gd11x5PlayMapCnToEn.put("前一", "R1");
        Gd11x5PlayMapCnToEn.put("任选三", "R3");
        Gd11x5PlayMapCnToEn.put("任选四", "R4");
        Gd11x5PlayMapCnToEn.put("任选五", "R5");
        Gd11x5PlayMapCnToEn.put("任选六", "R6");
        Gd11x5PlayMapCnToEn.put("任选七", "R7");
        Gd11x5PlayMapCnToEn.put("任选八", "R8");
        Gd11x5PlayMapCnToEn.put("前二直选", "Q2");
        Gd11x5PlayMapCnToEn.put("前二组选", "Z2");
        Gd11x5PlayMapCnToEn.put("前三直选", "Q3");
        Gd11x5PlayMapCnToEn.put("前三组选", "Z3");

        KL10FPlayMapCnToEn.put("选一数投", "F1");
        KL10FPlayMapCnToEn.put("选一红投", "A1");
        KL10FPlayMapCnToEn.put("任选二", "R2");
        KL10FPlayMapCnToEn.put("任选三", "R3");
        KL10FPlayMapCnToEn.put("任选四", "R4");
        KL10FPlayMapCnToEn.put("任选五", "R5");
        KL10FPlayMapCnToEn.put("选二连组", "B2");
        KL10FPlayMapCnToEn.put("选三前组", "B3");

        K3PlayMapCnToEn.put("和值", "HZ");
        K3PlayMapCnToEn.put("三同号通选", "3A");
        K3PlayMapCnToEn.put("三同号单选", "3B");
        K3PlayMapCnToEn.put("三不同号", "3C");
        K3PlayMapCnToEn.put("三连号通选", "3D");
        K3PlayMapCnToEn.put("二同号复选", "2A");
        K3PlayMapCnToEn.put("二同号单选", "2B");
        K3PlayMapCnToEn.put("二不同号", "2C");

    }

    /**
     * 将玩法中文转成方案数据的英文
     */
    public static String playNameCnToEn(String lotyType, String source) {
        // Same type dispatch and null-on-miss behaviour as playNameEnToCn, run in the opposite
        // direction.
        if (com.tencent.cdk.business.Tools.checkStringValid(source)) {
            if (lotyType.equalsIgnoreCase("dlc") || lotyType.equalsIgnoreCase("gdx")
                    || lotyType.equalsIgnoreCase("syy") || lotyType.equalsIgnoreCase("lnx")) {
                return Gd11x5PlayMapCnToEn.get(source);
            } else if (lotyType.equalsIgnoreCase("gkl")) {
                return KL10FPlayMapCnToEn.get(source);
            } else if (lotyType.equalsIgnoreCase("k3") || lotyType.equalsIgnoreCase("jk3")) {
                return K3PlayMapCnToEn.get(source);
            }
        }
        return "";
    }

    public static String schemaChangeToEn(String lotyType, String schema) {
        StringBuffer sb = new StringBuffer();
        if (com.tencent.cdk.business.Tools.checkStringValid(schema)) {
            // Mirrors schemaChangeToCn: only the part before the first "|" is translated, and the
            // numbers after it are copied unchanged.
            String playName = playNameCnToEn(lotyType, getPlayName(schema)) + "|";
            sb.append(playName);
            String code = getCodes(schema);
            sb.append(code);
        }
        return sb.toString();
    }

    public static String codesChangeToEn(String lotyType, String source) {
        String codesChangeToCn = source;
        StringBuffer sb = new StringBuffer();
        // Same flow as codesChangeToCn, using schemaChangeToEn for each "$"-separated scheme.
        // Source must be non-null, and it is returned unchanged when the type is rejected.
        String[] codesArray = source.split("\\$");
        if (com.tencent.cdk.business.Tools.checkStringValid(lotyType)) {
            for (int i = 0; i < codesArray.length; i++) {
                if (i == codesArray.length - 1) {
                    sb.append(schemaChangeToEn(lotyType, codesArray[i]));
                } else {
                    sb.append(schemaChangeToEn(lotyType, codesArray[i]));
                    sb.append("\n");
                }
            }
            codesChangeToCn = sb.toString();
        }
        return codesChangeToCn;
    }

    public static String getMissValueString(JSONObject trendObj, int drawCount) {
        String missValue = "";
        JSONObject dataObj;
        if (trendObj != null && trendObj.has("data")) {
            if (drawCount < 0) {
                missValue = "";
            } else {
                dataObj = trendObj.optJSONObject("data");
                StringBuffer sb = new StringBuffer();
                // Keys run from "1" to drawCount, not from "0". With drawCount 3 and data
                // {"1":"5","3":"12"}, optString fills the gap with "" and the result is "5,,12".
                // drawCount 0 gives "". Whenever drawCount is positive, "data" must hold a JSON
                // object, because optJSONObject returns null otherwise.
                for (int i = 1; i <= drawCount; i++) {
                    if (i == drawCount) {
                        sb.append(dataObj.optString(Integer.toString(i)));
                    } else {
                        sb.append(dataObj.optString(Integer.toString(i)));
                        sb.append(",");
                    }
                }
                missValue = sb.toString();
            }
        } else {
            missValue = "";
        }
        return missValue;
    }

    public static int getMaxMissValueIndex(JSONObject trendObj) {
        int maxValueIndex = -1;
        if (trendObj != null && trendObj.has("data") && trendObj.has("max")) {
            // Both "data" and "max" must be present, otherwise the result is -1. optInt returns 0
            // when "max" cannot be read as a number.
            maxValueIndex = trendObj.optInt("max");
        } else {
            maxValueIndex = -1;
        }
        return maxValueIndex;
    }


    public static int getCodesSize(String codes){
        int size = 0;
        if(TextUtils.isEmpty(codes)){
            return size;
        }
        try{
            // "a$b" gives 2. "a$" gives 1, because split drops trailing empty pieces, while "$a"
            // gives 2 because a leading empty piece is kept. Null or empty input returned 0 above.
            String[] codesArray = codes.split("\\$");
            size = codesArray.length;
        }catch(Exception e){
            return 0;
        }

        return size;
    }

    public static String getSchemaFromCodes(String codes,int index){
        String res = "";
        if(TextUtils.isEmpty(codes)){
            return res;
        }
        try{
            String[] codesArray = codes.split("\\$");
            // An index past the end gives "". A negative index throws inside the try, and the
            // catch also turns it into "".
            if(index > codesArray.length-1){
                return res;
            }else{
                res = codesArray[index];
            }

        }catch(Exception e){
            return "";
        }

        return res;
    }

    /**
     * Null or empty input gives null, not an empty list, while input with no usable piece gives an
     * empty list. Pieces without "|" are skipped, so "R2|01$x$Q2|03" gives ["R2|01", "Q2|03"].
     */
    public static ArrayList<String> getArrayFromCodes(String codes){
        ArrayList<String> data = null;
        if(TextUtils.isEmpty(codes)){
            return null;
        }
        data = new ArrayList<String>();
        try{
            String[] codesArray = codes.split("\\$");
            data.clear();
            for(String s:codesArray){
                if(!s.contains("|")){
                    continue;
                }
                data.add(s);
            }
        }catch(Exception e){
            return data;
        }
        return data;
    }



    /**
     * Returns the AppData field's list object itself, so clearAllSchema on the result empties that
     * shared list. Any type not listed, including null, gives null.
     */
    public static ArrayList<String> getKpArrayByLotyType(String lotyType){
        ArrayList<String> KpArray = null;
        if ("gdx".equalsIgnoreCase(lotyType)) {
            KpArray = AppData.GD11X5_SCHEMALIST;
        } else if ("dlc".equalsIgnoreCase(lotyType)) {
            KpArray = AppData.DLC_SCHEMALIST;
        } else if ("syy".equalsIgnoreCase(lotyType)) {
            KpArray = AppData.SYYDJ_SCHEMALIST;
        } else if ("jk3".equalsIgnoreCase(lotyType)) {
            KpArray = AppData.JLK3_SCHEMALIST;
        } else if ("k3".equalsIgnoreCase(lotyType)) {
            KpArray = AppData.K3_SCHEMALIST;
        } else if ("gkl".equalsIgnoreCase(lotyType)) {
            KpArray = AppData.KL10F_SCHEMALIST;
        }
        return KpArray;
    }
}
