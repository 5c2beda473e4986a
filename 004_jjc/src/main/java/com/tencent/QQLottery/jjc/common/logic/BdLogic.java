/*
 * Static helpers that read a list of BdSchema picks and turn them into bet strings, counts and
 * per-entry odds vectors. In each entry, the three selectedResult flags pair in order with
 * host_sp, ping_sp and guest_sp and with the codes 3, 1 and 0. Formatting methods walk the list
 * once and join per-entry text with commas or bars, and odds methods parse the sp strings of
 * selected flags only. getSPFDanTuo hands its counting to CommonLogic.combineTotalCount. The
 * Double vectors built here have the shape that the inherited getBonusMinValue and
 * getBonusMaxValue take, and nothing is kept between calls.
 */
package com.tencent.QQLottery.jjc.common.logic;

import com.tencent.QQLottery.model.BdSchema;

import java.util.ArrayList;
import java.util.Vector;

public class BdLogic extends JCBaseLogic {

    /**
     * Gives one segment per entry, with the selected codes run together and segments joined by
     * commas, so flags {true,false,true} then {false,true,false} give "30,1". An entry with no
     * flag set still adds an empty segment.
     */
    public static String getJczqSPFContent(ArrayList<BdSchema> list) {

        StringBuffer sb = new StringBuffer();
        int len = list.size();

        for (int i = 0; i < len; i++) {

            BdSchema eBdschema = list.get(i);
            boolean[] sel = eBdschema.selectedResult;

            StringBuffer sp = new StringBuffer();

            sp.append((sel[0] ? "3" : "")).append(
                    (sel[1] ? "1" : "")).append((sel[2] ? "0" : ""));

            sb.append(sp);

            if (i < len - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Reads a comma list where a segment in parentheses is fixed and any other segment is free,
     * and counts combinations of result segments in all. Each fixed segment multiplies zhushu by
     * its length minus the two brackets. Example: "(31),30,1" with result 2 gives dan 1, zhushu 2,
     * free sizes {2,1} and one free pick, so 2*2+2*1 = 6.
     */
    public static int getSPFDanTuo(String con, int result) {

        String playid = "";
        String[] playsids = con.split(",");
        int dan = 0;
        int tuo = 0;
        int zhushu = 1;

        for (int i = 0; i < playsids.length; i++) {
            String tmp = playsids[i].trim();
            if (tmp.indexOf("(") != -1 && tmp.indexOf(")") != -1) {
                dan++;
                char[] scs = tmp.toCharArray();
                zhushu *= scs.length - 2;
            } else {
                tuo++;
                char[] scs = tmp.toCharArray();
                playid += scs.length + ",";
            }
        }

        // Fixed segments count toward result, so only the rest are drawn from free segments.
        int totalCount = result - dan;
        // Drops the trailing comma, which needs at least one segment without parentheses.
        playid = playid.substring(0, playid.lastIndexOf(","));
        playsids = playid.split(",");

        int abt = CommonLogic.combineTotalCount(playsids, zhushu, tuo, totalCount);

        return abt;
    }


    /**
     * Index 0 holds each entry's codes split by "/" with entries joined by commas, and index 1
     * holds the play_id values joined by commas in the same order.
     */
    public static ArrayList<String> getBetCon(ArrayList<BdSchema> list) {
        ArrayList<String> bet = new ArrayList<String>();

        StringBuffer buff = new StringBuffer();

        StringBuffer playids = new StringBuffer();

        int len = list.size();

        for (int i = 0; i < len; i++) {

            BdSchema eBdschema = list.get(i);
            boolean[] sel = eBdschema.selectedResult;

            StringBuffer sp = new StringBuffer();

            sp.append((sel[0] ? "3/" : "")).append((sel[1] ? "1/" : ""))
                    .append((sel[2] ? "0" : ""));
            // Only the 0 code carries no slash, so a slash ends the text whenever that flag is
            // off: {true,true,false} builds "3/1/" and is cut to "3/1".
            if (sp.lastIndexOf("/") == sp.length() - 1) {
                buff.append(sp.substring(0, sp.length() - 1));
            } else {
                buff.append(sp);
            }

            if (i < len - 1)
                buff.append(",");

            playids.append(eBdschema.play_id);
            if (i < len - 1)
                playids.append(",");

        }

        bet.add(buff.toString());
        bet.add(playids.toString());
        return bet;
    }


    /**
     * Builds play_id#codes per entry, with codes split by commas and entries by bars, so ids 5 and
     * 7 with flags {true,true,false} and {false,false,true} give "5#3,1|7#0".
     */
    public static String getBetConString(ArrayList<BdSchema> list) {

        StringBuffer buff = new StringBuffer();

        int len = list.size();

        for (int i = 0; i < len; i++) {

            BdSchema eBdschema = list.get(i);
            boolean[] sel = eBdschema.selectedResult;

            StringBuffer sert = new StringBuffer();

            sert.append((sel[0] ? "3," : "")).append((sel[1] ? "1," : ""))
                    .append((sel[2] ? "0" : ""));

            String str = sert.toString();

            if (sert.lastIndexOf(",") == sert.length() - 1) {
                str = sert.substring(0, sert.length() - 1);
            }

            buff.append(eBdschema.play_id).append("#").append(str);

            if (i < len - 1)
                buff.append("|");
        }

        return buff.toString();
    }

    /**
     * Sorts in place, ascending by play_id read as an int, by swapping any later entry with a
     * smaller id into slot i; every play_id must parse as an int. Equal ids can change their
     * relative order, as [2a,2b,1] becomes [1,2b,2a].
     */
    public static void sortByChangci(ArrayList<BdSchema> list) {
        int len = list.size();
        for (int i = 0; i < len; i++) {
            for (int j = i + 1; j < len; j++) {
                BdSchema obj1 = list.get(i);
                BdSchema obj2 = list.get(j);
                if (Integer.parseInt(obj1.play_id) > Integer.parseInt(obj2.play_id)) {
                    list.set(i, obj2);
                    list.set(j, obj1);
                }
            }
        }
    }

    /**
     * Gives, per entry and in list order, the largest sp among its selected flags, or 0.0 when
     * none is set, so host 1.8 and guest 3.2 picked give 3.2.
     */
    public static Vector<Double> getSpBonusVector(ArrayList<BdSchema> list) {
        Vector<Double> spvector = new Vector<Double>();

        int len = list.size();
        for (int i = 0; i < len; i++) {
            Double bonus = 0.0;
            BdSchema eBdschema = list.get(i);
            if (true == eBdschema.selectedResult[0]) {
                if (bonus < Double.parseDouble(eBdschema.host_sp)) {
                    bonus = Double.parseDouble(eBdschema.host_sp);
                }
            }

            if (true == eBdschema.selectedResult[1]) {
                if (bonus < Double.parseDouble(eBdschema.ping_sp)) {
                    bonus = Double.parseDouble(eBdschema.ping_sp);
                }
            }

            if (true == eBdschema.selectedResult[2]) {
                if (bonus < Double.parseDouble(eBdschema.guest_sp)) {
                    bonus = Double.parseDouble(eBdschema.guest_sp);
                }
            }
            spvector.add(bonus);
        }
        return spvector;
    }

    /**
     * Keeps the smallest selected sp instead; bonus 0.0 means nothing kept yet, so the first
     * selected value always replaces it.
     */
    public static Vector<Double> getMinSpBonusVector(ArrayList<BdSchema> list) {
        Vector<Double> spvector = new Vector<Double>();

        int len = list.size();
        for (int i = 0; i < len; i++) {
            Double bonus = 0.0;
            BdSchema eBdschema = list.get(i);
            if (true == eBdschema.selectedResult[0]) {
                if (bonus > Double.parseDouble(eBdschema.host_sp)
                        || bonus == 0.0) {
                    bonus = Double.parseDouble(eBdschema.host_sp);
                }
            }

            if (true == eBdschema.selectedResult[1]) {
                if (bonus > Double.parseDouble(eBdschema.ping_sp)
                        || bonus == 0.0) {
                    bonus = Double.parseDouble(eBdschema.ping_sp);
                }
            }

            if (true == eBdschema.selectedResult[2]) {
                if (bonus > Double.parseDouble(eBdschema.guest_sp)
                        || bonus == 0.0) {
                    bonus = Double.parseDouble(eBdschema.guest_sp);
                }
            }
            spvector.add(bonus);
        }
        return spvector;
    }


    /**
     * Adds up the set flags over all entries, so two entries with two flags and one flag give 3.
     */
    public static int getSPFDC(ArrayList<BdSchema> list) {

        int zhuCount = 0;

        int len = list.size();

        for (int i = 0; i < len; i++) {

            BdSchema eBdschema = list.get(i);

            if (true == eBdschema.selectedResult[0])
                zhuCount++;

            if (true == eBdschema.selectedResult[1])
                zhuCount++;

            if (true == eBdschema.selectedResult[2])
                zhuCount++;
        }

        return zhuCount;
    }

    /**
     * Sums every element after multiplying each by 0.9, so {2.0, 3.0} gives 4.5 and an empty
     * vector gives 0.
     */
    public static double getMaxSPFBonus(Vector<Double> v) {

        double bonus = 0;
        int len = v.size();

        for (int i = 0; i < len; i++) {
            bonus += v.elementAt(i) * 0.9;
        }
        return bonus;
    }

    /**
     * Takes the smallest element times 0.9, so {2.0, 3.0} gives 1.8; the vector needs at least one
     * element because element 0 is read first.
     */
    public static double getMinSPFBonus(Vector<Double> v) {

        double bonus = v.elementAt(0);

        int len = v.size();

        for (int i = 1; i < len; i++) {

            bonus = (bonus > v.elementAt(i)) ? v.elementAt(i) : bonus;

        }
        return bonus * 0.9;
    }

    /**
     * Only entries with all three flags set add a value, so the result can be shorter than the
     * list and its positions no longer match list positions.
     */
    public static Vector<Double> checkAll(ArrayList<BdSchema> list) {


        Vector<Double> rowBonusVctAll = new Vector<Double>();


        int len = list.size();
        for (int i = 0; i < len; i++) {
            BdSchema eBdschema = list.get(i);
            if (false != eBdschema.selectedResult[0]
                    && false != eBdschema.selectedResult[1]
                    && false != eBdschema.selectedResult[2]) {
                Double sp1 = 0.0;
                Double sp2 = Double.parseDouble(eBdschema.ping_sp);
                Double sp3 = Double.parseDouble(eBdschema.guest_sp);
                // sp2 becomes the smaller of host_sp and ping_sp, then sp3 the smaller of that and
                // guest_sp: 2.1, 3.0 and 3.5 give 2.1.
                if (Double.parseDouble(eBdschema.host_sp) >= sp2) {
                    sp2 = sp2;
                } else {
                    sp2 = Double.parseDouble(eBdschema.host_sp);
                }
                if (sp2 > sp3) {
                    sp3 = sp3;
                } else {
                    sp3 = sp2;
                }
                rowBonusVctAll.add(sp3);
            }
        }

        return rowBonusVctAll;
    }

    /**
     * Complement of checkAll: fully selected entries are skipped, and every other entry adds its
     * smallest selected sp, or 0.0 with no flag set.
     */
    public static Vector<Double> checkAll_NON(ArrayList<BdSchema> list) {


        Vector<Double> rowBonusVctNonAll = new Vector<Double>();

        int len = list.size();

        for (int i = 0; i < len; i++) {

            BdSchema eBdschema = list.get(i);

            if (false != eBdschema.selectedResult[0]
                    && false != eBdschema.selectedResult[1]
                    && false != eBdschema.selectedResult[2]) {

            } else {

                Double bonus = 0.0;

                if (true == eBdschema.selectedResult[0]) {

                    if (bonus > Double.parseDouble(eBdschema.host_sp)
                            || bonus == 0.0) {

                        bonus = Double.parseDouble(eBdschema.host_sp);
                    }
                }

                if (true == eBdschema.selectedResult[1]) {

                    if (bonus > Double.parseDouble(eBdschema.ping_sp)
                            || bonus == 0.0) {

                        bonus = Double.parseDouble(eBdschema.ping_sp);
                    }
                }

                if (true == eBdschema.selectedResult[2]) {

                    if (bonus > Double.parseDouble(eBdschema.guest_sp)
                            || bonus == 0.0) {

                        bonus = Double.parseDouble(eBdschema.guest_sp);
                    }
                }

                rowBonusVctNonAll.add(bonus);
            }

        }

        return rowBonusVctNonAll;
    }

    /**
     * Joins selection[i] for every set flag i with "/" and drops the final slash, so selection
     * needs as many entries as selectedResult. With selection {"3","1","0"} and flags
     * {true,false,true} the result is "3/0"; with no flag set it is "".
     */
    public static String getBetCon(BdSchema eBdschema, String splitflag, String[] selection) {

        StringBuffer con = new StringBuffer();

        boolean[] sel = eBdschema.selectedResult;


        StringBuffer sp = new StringBuffer();

        for (int i = 0; i < sel.length; i++) {

            if (sel[i]) {
                sp.append(selection[i]).append("/");
            }

        }

        if (sp.length() > 0) {
            if (sp.lastIndexOf("/") == sp.length() - 1) {
                con.append(sp.substring(0, sp.length() - 1));
            } else {
                con.append(sp);
            }
        }


        return con.toString();
    }
}
