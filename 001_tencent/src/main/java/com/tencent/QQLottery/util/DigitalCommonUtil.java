/*
 * Converts lottery bet strings into schema objects and joins schemas back into strings. The
 * *ContentAll methods join each schema's toString() with "$". The *ListFromStr builders split an
 * input string with the caller's regex and parse each piece with the matching *FromString parser.
 * They fill either a caller-supplied list or, for Fc3d and Pl3, the shared lists that AppData
 * holds for the given play type. Parsers return null for a malformed piece, and the builders skip
 * it; the double-colour, QXC and PL5 builders also use the count helpers to drop pieces that
 * expand to more than 10000 single bets, and every builder stops at 100 entries.
 */
package com.tencent.QQLottery.util;

import android.text.TextUtils;

import com.tencent.QQLottery.model.DataSchema;
import com.tencent.QQLottery.model.Fc3dSchema;
import com.tencent.QQLottery.model.Pl5Schema;
import com.tencent.QQLottery.model.QxcSchema;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class DigitalCommonUtil {

    /**
     * 获取双色球彩票的内容
     * */
    public static String getSsqOrDltContentAll(List<DataSchema> SchemaList) {
        // Each schema is followed by "$" and the last "$" is cut off, so two schemas give "a$b"
        // and an empty list gives an empty string.
        StringBuilder content = new StringBuilder();
        for (DataSchema schema : SchemaList) {
            content.append(schema.toString());
            content.append("$");
        }
        String contentAll = content.toString();
        if (contentAll.endsWith("$")) {
            contentAll = contentAll.substring(0, contentAll.length() - 1);
        }
        return contentAll;
    }

    /**
     * Same joining as the double-colour version, applied to Fc3d/Pl3 schemas; an empty list also
     * yields "".
     */
    public static String getFc3dOrPl3ContentAll(List<Fc3dSchema> SchemaList) {
        StringBuilder content = new StringBuilder();
        for (Fc3dSchema schema : SchemaList) {
            content.append(schema.toString());
            content.append("$");
        }
        String contentAll = content.toString();
        if (contentAll.endsWith("$")) {
            contentAll = contentAll.substring(0, contentAll.length() - 1);
        }
        return contentAll;
    }

    /**
     * 获取七星彩彩票的内容
     * 
     * @param qxcSchemas
     * @return
     */
    public static String getQXCContentAll(ArrayList<QxcSchema> qxcSchemas) {
        // Joins through getQXCContent, which is plain toString, so the output format matches the
        // other joiners.
        StringBuffer content = new StringBuffer();
        for (QxcSchema schema : qxcSchemas) {
            content.append(getQXCContent(schema));
            content.append("$");
        }
        String contentAll = content.toString();
        if (contentAll.endsWith("$")) {
            contentAll = contentAll.substring(0, contentAll.length() - 1);
        }
        return contentAll;
    }

    /**
     * 获取七星彩的投注内容
     * 
     * @param schema
     * @return
     */
    public static String getQXCContent(QxcSchema schema) {
        return schema.toString();
    }

    /**
     * 获取排列5彩票的全部内容
     * */
    public static String getPl5ContentAll(ArrayList<Pl5Schema> fc3dSchemas) {
        // Same "$" joining as getQXCContentAll, going through getPl5Content.
        StringBuffer content = new StringBuffer();
        for (Pl5Schema schema : fc3dSchemas) {
            content.append(getPl5Content(schema));
            content.append("$");
        }
        String ContentAll = content.toString();
        if (ContentAll.endsWith("$")) {
            ContentAll = ContentAll.substring(0, ContentAll.length() - 1);
        }
        return ContentAll;
    }

    /**
     * 获取排列5的投注内容
     * 
     * @param schema
     * @return
     */
    public static String getPl5Content(Pl5Schema schema) {
        return schema.toString();
    }

    /**
     * 从Str中获取schemaList 因为双色球的字符串构成为 如果是双色球：02,04,11,20,31,33|15$44,24,15,16,21,33|32$ 如果是大乐透：08,09,11,15,17|05,07$11,02,13,14,17|10,04
     * 
     * @param defaultStr
     * @param split
     * @param RedNum
     * @param BlueNum
     * @param listSchema
     */
    public static void getSsqOrDltListFromStr(String defaultStr, String split,
            int RedNum, int BlueNum, int redMax, int blueMax,
            List<DataSchema> listSchema) {

        // Input without any "|" returns before the list is cleared, so the caller's previous
        // entries survive; input with a "|" clears the list even if no piece then parses.
        if (TextUtils.isEmpty(defaultStr) || !defaultStr.contains("|")) {
            return;
        }
        listSchema.clear();
        // 分割每一注
        String[] strList = defaultStr.split(split);
        if (strList != null) {
            for (int i = 0; i < strList.length; i++) {
                DataSchema schema = new DataSchema();
                // A null result marks a malformed piece; it is skipped rather than ending the
                // whole parse.
                schema = getDataSchemaFromString(strList[i], RedNum, BlueNum,
                        redMax, blueMax);

                if (schema == null) {
                    continue;
                }
                long schemaNum = getDataSchemaNum(schema, RedNum, BlueNum);
                // Pieces worth more than 10000 single bets are dropped without stopping the loop:
                // 16 reds with RedNum 6 and one blue give 8008, and 16016 <= 20000 passes, while
                // two blues with BlueNum 1 give 16016, and 32032 fails.
                if ((schemaNum * 2) <= 20000) {
                    // Once 100 entries are held, the next acceptable piece ends the parse, so the
                    // remaining pieces are never examined.
                    if (listSchema.size() >= 100) {
                        return;
                    }
                    listSchema.add(schema);
                }
            }
        }
    }

    /**
     * 返回这注schema的注数
     * 
     * @param schema
     * @return
     */
    public static long getDataSchemaNum(DataSchema schema, int RedNum,
            int BlueNum) {
        // Computes C(size, RedNum) * C(size, BlueNum). redNum is built step by step, dividing by
        // redNum2 at each step; blueNum collects size!/BlueNum!, and blueNum2 is
        // (size - BlueNum)!. For example, 8 reds with RedNum 6 give 8*7/2 = 28, and 1
        // blue with BlueNum 1 gives 1, so the total is 28. A set of exactly RedNum balls counts as
        // 1.
        long redNum = 1;
        long redNum2 = 1;

        for (long i = schema.redballs.size(); i > RedNum; i--) {
            redNum = redNum * i / redNum2;
            redNum2++;
        }

        long blueNum = 1;
        long blueNum2 = 1;
        // With 3 blues and BlueNum 2, only i = 3 runs, so blueNum is 3; blueTmp is 2, so blueNum2
        // stays 1, and the blue count is 3.
        long blueTmp = schema.blueballs.size() - BlueNum + 1;

        for (long i = schema.blueballs.size(); i > BlueNum; i--) {
            blueNum = blueNum * i;
        }
        for (long k = 1; k < blueTmp; k++) {
            blueNum2 = blueNum2 * k;
        }
        blueNum = blueNum / blueNum2;
        return redNum * blueNum;

    }

    public static DataSchema getDataSchemaFromString(String s, int RedNum,
            int BlueNum, int redMax, int blueMax) {
        DataSchema r = null;
        if (!s.contains("|")) {
            return null;
        }

        // The pipe is escaped because split takes a regex, and exactly one "|" must separate reds
        // from blues; split drops trailing empty strings, so "01,02|" yields one part and is
        // rejected.
        String[] redAndBlue = s.split("\\|");
        if (redAndBlue.length != 2) {
            return null;
        }

        // The length check below counts raw fields before duplicates merge; the set-size check
        // after parsing is the one that counts distinct numbers.
        String[] red = redAndBlue[0].split(",");
        String[] blue = redAndBlue[1].split(",");
        // check red and blue minimum length
        if (red == null || blue == null || red.length < RedNum
                || blue.length < BlueNum) {
            return null;
        }
        r = new DataSchema();
        r.redballs = new TreeSet<String>();
        r.blueballs = new TreeSet<String>();

        for (int i = 0; i < red.length; i++) {
            String redStr = red[i];
            // 判断redStr是不是数字并且是否在正常范围内
            if (!Utils.checkIsInteger(redStr) || Integer.parseInt(redStr) <= 0
                    || Integer.parseInt(redStr) > redMax) {
                return null;
            }
            // 判断是否是一位数，如果是 在前面加上"0"
            if (redStr.length() == 1) {
                // Padding makes "5" and "05" the same set entry and keeps the TreeSet's string
                // order equal to numeric order for values below 100.
                redStr = "0" + redStr;
            }
            r.redballs.add(redStr);
        }

        for (int i = 0; i < blue.length; i++) {
            String blueStr = blue[i];
            // 判断blueStr是不是数字并且是否在正常范围内
            if (!Utils.checkIsInteger(blueStr) || Integer.parseInt(blueStr) <= 0
                    || Integer.parseInt(blueStr) > blueMax) {
                return null;
            }
            // 判断是否是一位数，如果是 在前面加上"0"
            if (blueStr.length() == 1) {
                blueStr = "0" + blueStr;
            }

            r.blueballs.add(blueStr);

        }

        // This check is repeated because the sets merge duplicates: "01,01,02,03,04,05|06" has 6
        // red fields but only 5 distinct reds, so with RedNum 6 it returns null.
        if (r.redballs.size() < RedNum || r.blueballs.size() < BlueNum) {
            return null;
        }

        return r;
    }

    /**
     * 从Str中获取七星彩schemaList
     * 
     * @param defaultStr
     * @param split
     * @param listSchema
     */
    public static void getQxcListFromStr(String defaultStr, String split,
            List<QxcSchema> listSchema) {
        // Empty input keeps the caller's list unchanged; any other input clears the list first.
        if (TextUtils.isEmpty(defaultStr)) {
            return;
        }
        listSchema.clear();
        // 分割每一注
        String[] strList = defaultStr.split(split);
        if (strList != null) {
            for (int i = 0; i < strList.length; i++) {
                QxcSchema schema = new QxcSchema();
                schema = getQxcSchemaFromString(strList[i]);

                if (schema == null) {
                    continue;
                }
                int qxcSchemaNum = getQxcSchemaNum(schema);
                // Same limits as the double-colour builder: a piece with more than 10000
                // combinations is skipped, and once 100 are held the next acceptable piece ends
                // parsing.
                if (qxcSchemaNum * 2 <= 20000) {
                    if (listSchema.size() >= 100) {
                        return;
                    }
                    listSchema.add(schema);
                }
            }
        }
    }

    /**
     * 将单注的投注字符串解析为七星彩的投注
     * 
     * @param s
     * @return
     */
    public static QxcSchema getQxcSchemaFromString(String s) {
        QxcSchema schema = null;
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        // split drops trailing empty fields, so "1,2,3,4,5,6," has six fields and fails the
        // seven-field check; an empty middle field is caught just below.
        String[] str = s.split(",");
        if (str == null || str.length != 7) {
            return null;
        }
        if (TextUtils.isEmpty(str[0]) || TextUtils.isEmpty(str[1])
                || TextUtils.isEmpty(str[2]) || TextUtils.isEmpty(str[3])
                || TextUtils.isEmpty(str[4]) || TextUtils.isEmpty(str[5])
                || TextUtils.isEmpty(str[6])) {
            return null;
        }
        // A position may hold several characters, but each one must be a digit from 0 to 9, or the
        // whole piece is rejected.
        if (!betweenZeroToNine(str[0]) || !betweenZeroToNine(str[1])
                || !betweenZeroToNine(str[2]) || !betweenZeroToNine(str[3])
                || !betweenZeroToNine(str[4]) || !betweenZeroToNine(str[5])
                || !betweenZeroToNine(str[6])) {
            return null;
        }
        schema = new QxcSchema();
        // Field i fills balls.get(i), which relies on a new QxcSchema already holding seven sets
        // in balls.
        schema.balls.get(0).addAll(Utils.getTreeSetFromSelectString(str[0]));
        schema.balls.get(1).addAll(Utils.getTreeSetFromSelectString(str[1]));
        schema.balls.get(2).addAll(Utils.getTreeSetFromSelectString(str[2]));
        schema.balls.get(3).addAll(Utils.getTreeSetFromSelectString(str[3]));
        schema.balls.get(4).addAll(Utils.getTreeSetFromSelectString(str[4]));
        schema.balls.get(5).addAll(Utils.getTreeSetFromSelectString(str[5]));
        schema.balls.get(6).addAll(Utils.getTreeSetFromSelectString(str[6]));
        return schema;
    }

    /**
     * 返回这注schema的注数
     * 
     * @param schema
     * @return
     */
    public static int getQxcSchemaNum(QxcSchema schema) {
        int num = 0;
        if (schema != null) {
            // The count is the product of the seven position sizes, so sizes 2,3,1,1,1,1,1 give 6;
            // a null schema counts 0.
            num = schema.balls.get(0).size() * schema.balls.get(1).size()
                    * schema.balls.get(2).size() * schema.balls.get(3).size()
                    * schema.balls.get(4).size() * schema.balls.get(5).size()
                    * schema.balls.get(6).size();
        }
        return num;
    }

    /**
     * 从Str中获取排列5schemaList
     * 
     * @param defaultStr
     * @param split
     * @param listSchema
     */
    public static void getPl5ListFromStr(String defaultStr, String split,
            List<Pl5Schema> listSchema) {
        // Same behaviour as the QXC builder: empty input returns before clearing, and other input
        // clears and refills the list.
        if (TextUtils.isEmpty(defaultStr)) {
            return;
        }
        listSchema.clear();
        String[] strList = defaultStr.split(split);
        for (int i = 0; i < strList.length; i++) {
            Pl5Schema schema = new Pl5Schema();
            schema = getPl5SchemaFromString(strList[i]);

            if (schema != null) {
                int pl5SchemaNum = getPl5SchemaNum(schema);
                // Pieces over 10000 combinations are skipped, and the 100-entry cap ends the
                // parse.
                if (pl5SchemaNum * 2 <= 20000) {
                    if (listSchema.size() >= 100) {
                        return;
                    }
                    listSchema.add(schema);
                }
            }
        }
    }

    /**
     * 将单注的投注字符串解析为排列5的投注 8,10,2,4,8
     * 
     * @param s
     * @return
     */
    public static Pl5Schema getPl5SchemaFromString(String s) {
        Pl5Schema schema = null;
        if (TextUtils.isEmpty(s)) {
            return null;
        }

        String[] str = s.split(",");
        // Exactly five fields are needed, one per position, each non-empty and made only of digits
        // 0-9.
        if (str == null || str.length != 5) {
            return null;
        }

        if (TextUtils.isEmpty(str[0]) || TextUtils.isEmpty(str[1])
                || TextUtils.isEmpty(str[2]) || TextUtils.isEmpty(str[3])
                || TextUtils.isEmpty(str[4])) {
            return null;
        }
        if (!betweenZeroToNine(str[0]) || !betweenZeroToNine(str[1])
                || !betweenZeroToNine(str[2]) || !betweenZeroToNine(str[3])
                || !betweenZeroToNine(str[4])) {
            return null;
        }
        schema = new Pl5Schema();
        schema.balls.get(0).addAll(Utils.getTreeSetFromSelectString(str[0]));
        schema.balls.get(1).addAll(Utils.getTreeSetFromSelectString(str[1]));
        schema.balls.get(2).addAll(Utils.getTreeSetFromSelectString(str[2]));
        schema.balls.get(3).addAll(Utils.getTreeSetFromSelectString(str[3]));
        schema.balls.get(4).addAll(Utils.getTreeSetFromSelectString(str[4]));

        return schema;
    }

    /**
     * 返回这注schema的注数
     * 
     * @param schema
     * @return
     */
    public static int getPl5SchemaNum(Pl5Schema schema) {
        int num = 0;
        if (schema != null) {
            // Product of the five position sizes, so sizes 2,2,1,1,1 give 4; a null schema counts
            // 0.
            num = schema.balls.get(0).size() * schema.balls.get(1).size()
                    * schema.balls.get(2).size() * schema.balls.get(3).size()
                    * schema.balls.get(4).size();
        }
        return num;
    }

    /**
     * 从Str中获取福彩3d List<Fc3dSchema>
     * 
     * @param type
     * @param defaultStr
     * @param split
     */
    public static void getFc3dListFromStr(String type, String defaultStr,
            String split) {
        // Empty input leaves AppData's list for this type untouched; otherwise that shared list is
        // cleared and refilled, so callers read the result from AppData.getFc3dSchemas(type).
        if (TextUtils.isEmpty(defaultStr)) {
            return;
        }

        AppData.getFc3dSchemas(type).clear();

        // 分割每一注
        String[] strList = defaultStr.split(split);
        for (int i = 0; i < strList.length; i++) {
            String str = strList[i];
            Fc3dSchema schema = new Fc3dSchema();
            schema = getFc3dOrPl3SchemaFromString(type, str);

            // The species is set for every piece, parsed or not, so it changes whenever the split
            // yields at least one piece.
            AppData.FC3D_SPECIES = type;

            // No bet-count limit applies here, only the 100-entry cap.
            if (schema != null) {
                if (AppData.getFc3dSchemas(type).size() >= 100) {
                    return;
                }
                AppData.getFc3dSchemas(type).add(schema);
            }

        }

    }

    /**
     * 将str解析成Fc3dSchema
     * 
     * @param type
     * @param s
     * @return
     */
    public static Fc3dSchema getFc3dOrPl3SchemaFromString(String type, String s) {
        Fc3dSchema schema = null;
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        // The three sets are created before the type is examined, so a type that matches none of
        // the branches returns an empty schema, not null.
        schema = new Fc3dSchema();
        schema.headballs = new TreeSet<String>();
        schema.midballs = new TreeSet<String>();
        schema.taildballs = new TreeSet<String>();
        String[] str = s.split(",");

        // 百位、十位、个位分别选号
        if (type.equals("7_2")
                || type.equals("3_2")) {
            // Positional types need exactly three fields, one per position; fewer or more reject
            // the piece.
            if (str == null || str.length != 3) {
                return null;
            }
            String strRed = str[0];
            String strBlue = str[1];
            String strHeroball = str[2];
            if (TextUtils.isEmpty(strRed) || TextUtils.isEmpty(strBlue)
                    || TextUtils.isEmpty(strHeroball)) {
                return null;
            }

            if (!betweenZeroToNine(strRed) || !betweenZeroToNine(strBlue)
                    || !betweenZeroToNine(strHeroball)) {
                return null;
            }

            schema.headballs.addAll(Utils.getTreeSetFromSelectString(strRed));
            schema.midballs.addAll(Utils.getTreeSetFromSelectString(strBlue));
            schema.taildballs.addAll(Utils
                    .getTreeSetFromSelectString(strHeroball));

            // 所有号码合并到一组
        } else if (type.equals("10_2")
                || type.equals("6_2")) {
            // Grouped types take 2 to 10 fields and join them into one digit string that fills
            // headballs only, leaving midballs and taildballs empty; "1,3,5" becomes "135".
            if (str == null || str.length < 2 || str.length > 10) {
                return null;
            }

            String numStr = "";
            for (int i = 0; i < str.length; i++) {
                numStr = numStr + str[i];
            }
            if (TextUtils.isEmpty(numStr) || !betweenZeroToNine(numStr)) {
                return null;
            }

            schema.headballs.addAll(Utils.getTreeSetFromSelectString(numStr));
            // 所有号码合并到一组
        } else if (type.equals("9_2")
                || type.equals("5_2")) {
            // Same grouping as above, but at least 3 fields are required.
            if (str == null || str.length < 3 || str.length > 10) {
                return null;
            }
            String numStr = "";
            for (int i = 0; i < str.length; i++) {
                numStr = numStr + str[i];
            }
            if (TextUtils.isEmpty(numStr) || !betweenZeroToNine(numStr)) {
                return null;
            }

            schema.headballs.addAll(Utils.getTreeSetFromSelectString(numStr));
        }

        return schema;
    }

    /**
     * Returns true only when every character, checked on its own, passes Utils.checkIsInteger and
     * parses to a value from 0 to 9; null or empty gives false.
     */
    public static Boolean betweenZeroToNine(String str) {
        if (!TextUtils.isEmpty(str)) {
            for (int i = 0; i < str.length(); i++) {
                String tmp = str.substring(i, i + 1);
                if (!Utils.checkIsInteger(tmp) || Integer.parseInt(tmp) < 0
                        || Integer.parseInt(tmp) > 9) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }

    }

    /**
     * 从Str中获取排列三Pl3ListSchema
     * 
     * @param type
     * @param defaultStr
     * @param split
     */
    public static void getPl3ListFromStr(String type, String defaultStr,
            String split) {
        if (TextUtils.isEmpty(defaultStr)) {
            return;
        }

        // Mirror of getFc3dListFromStr that writes to the Pl3 lists and PL3_SPECIES, with the same
        // 100 cap and no bet-count check.
        AppData.getPl3Schemas(type).clear();

        // 分割每一注
        String[] strList = defaultStr.split(split);
        for (int i = 0; i < strList.length; i++) {
            String str = strList[i];
            Fc3dSchema schema = new Fc3dSchema();
            schema = getFc3dOrPl3SchemaFromString(type, str);

            AppData.PL3_SPECIES = type;

            if (schema != null) {
                if (AppData.getPl3Schemas(type).size() >= 100) {
                    return;
                }
                AppData.getPl3Schemas(type).add(schema);
            }
        }

    }
}
