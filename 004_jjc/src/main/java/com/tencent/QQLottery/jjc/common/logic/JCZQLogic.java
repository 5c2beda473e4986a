/*
 * Static helpers that turn a list of JczqSchema match selections into the strings and number
 * vectors a bet is built from. Each schema holds parallel arrays for each play type: a
 * *_selectedResult boolean array, and a *_sp string array read at the same index. The methods walk
 * the list in order and join one piece per match with "," or "#". They emit option codes or
 * caller-supplied labels, pick the smallest qihao_id, and find the highest, lowest or summed sp
 * values. Only sortByChangci changes its input; every other method builds new objects and leaves
 * the schemas untouched.
 */
package com.tencent.QQLottery.jjc.common.logic;

import com.tencent.QQLottery.model.JczqSchema;
import com.tencent.cdk.business.Tools;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Every member is static and no field is declared, so calls share no state and the empty
 * constructor has nothing to set up.
 */
public class JCZQLogic extends JCBaseLogic {

    public JCZQLogic() {
    }

    /**
     * For each match, appends one "3" per selected entry, reading the spf, rqspf, bf, bqspf and
     * zjq arrays in that order, so a match's piece is a run of "3"s as long as its selection
     * count. For example, two spf picks and one bf pick give "333". All five arrays must be
     * non-null, and x21 is not read.
     */
    public static String getJczqHHContent(ArrayList<JczqSchema> jczqSchemas) {
        StringBuffer content = new StringBuffer();
        int size = jczqSchemas.size();
        for (int i = 0; i < size; i++) {
            JczqSchema schema = jczqSchemas.get(i);
            StringBuffer betContent = new StringBuffer();
            boolean[] spf_selectedResult = schema.spf_selectedResult;
            // results and spf_selectedResult point at the same array; the pair is re-pointed at
            // each play type's array in turn before its loop.
            boolean[] results = spf_selectedResult;
            int count = spf_selectedResult.length;

            int k;
            for (k = 0; k < count; ++k) {
                boolean bl = results[k];
                betContent.append(bl ? "3" : "");
            }

            spf_selectedResult = schema.rqspf_selectedResult;
            results = spf_selectedResult;
            count = spf_selectedResult.length;

            for (k = 0; k < count; ++k) {
                boolean bl = results[k];
                betContent.append(bl ? "3" : "");
            }

            spf_selectedResult = schema.bf_selectedResult;
            results = spf_selectedResult;
            count = spf_selectedResult.length;

            for (k = 0; k < count; ++k) {
                boolean bl = results[k];
                betContent.append(bl ? "3" : "");
            }

            spf_selectedResult = schema.bqspf_selectedResult;
            results = spf_selectedResult;
            count = spf_selectedResult.length;

            for (k = 0; k < count; ++k) {
                boolean bl = results[k];
                betContent.append(bl ? "3" : "");
            }

            spf_selectedResult = schema.zjq_selectedResult;
            results = spf_selectedResult;
            count = spf_selectedResult.length;

            for (k = 0; k < count; ++k) {
                boolean bl = results[k];
                betContent.append(bl ? "3" : "");
            }

            // Separators go only between matches, so there is no trailing comma and an empty list
            // returns "".
            content.append(betContent);
            if (i < size - 1) {
                content.append(",");
            }
        }

        return content.toString();
    }

    /**
     * Picks one selection array per match by a case-insensitive match of playType against "bf",
     * "bqspf", "zjq" or "2in1", and emits a "3" for each selected entry.
     */
    public static String getJczqBfBqspfZjqX21Content(ArrayList<JczqSchema> jczqSchemas, String playType) {
        StringBuffer content = new StringBuffer();
        int size = jczqSchemas.size();
        for (int i = 0; i < size; i++) {
            JczqSchema schema = jczqSchemas.get(i);
            // An unrecognised playType keeps this empty array, so each match adds an empty piece
            // but the commas remain: three matches give ",,".
            boolean[] selectResult = new boolean[0];
            if (playType.equalsIgnoreCase("bf")) {
                selectResult = schema.bf_selectedResult;
            } else if (playType.equalsIgnoreCase("bqspf")) {
                selectResult = schema.bqspf_selectedResult;
            } else if (playType.equalsIgnoreCase("zjq")) {
                selectResult = schema.zjq_selectedResult;
            } else if (playType.equalsIgnoreCase("2in1")) {
                selectResult = schema.x21_selectedResult;
            }
            StringBuffer betContent = new StringBuffer();
            int length = selectResult.length;

            for (int j = 0; j < length; ++j) {
                boolean bl = selectResult[j];
                betContent.append(bl ? "3" : "");
            }

            content.append(betContent);
            if (i < size - 1) {
                content.append(",");
            }
        }

        return content.toString();
    }

    /**
     * Returns a two-element list whose entry 0 is a per-match vector of the highest selected sp
     * and entry 1 the lowest, taken across all six play types. The running max and min are
     * threaded through selectedSpRange in the order spf, rqspf, bqspf, bf, zjq, x21. For example,
     * spf picks at "1.50" and "3.20" plus a bf pick at "8.00" give max 8.0 and min 1.5. A match
     * with nothing selected yields 0.0 in both vectors.
     */
    public static ArrayList<Vector<Double>> getHunHeBfSpBonusVector(ArrayList<JczqSchema> jczqSchemas) {
        ArrayList<Vector<Double>> proSp = new ArrayList<>();
        Vector<Double> betSpMaxV = new Vector<>();
        Vector<Double> betSpMinV = new Vector<>();
        int size = jczqSchemas.size();
        for (int i = 0; i < size; i++) {
            JczqSchema schema = jczqSchemas.get(i);
            double maxBetSp = 0.0;
            double minBetSp = 0.0;

            // selectedSpRange always returns exactly two values, so this guard always holds. The
            // results are read back because Java passes the doubles by value and the callee cannot
            // update these locals.
            Vector<Double> var = selectedSpRange(schema.spf_selectedResult, schema.spf_sp, maxBetSp, minBetSp);
            if (var.size() >= 2) {
                maxBetSp = var.get(0).doubleValue();
                minBetSp = var.get(1).doubleValue();
            }
            var = selectedSpRange(schema.rqspf_selectedResult, schema.rqspf_sp, maxBetSp, minBetSp);
            if (var.size() >= 2) {
                maxBetSp = var.get(0).doubleValue();
                minBetSp = var.get(1).doubleValue();
            }
            var = selectedSpRange(schema.bqspf_selectedResult, schema.bqspf_sp, maxBetSp, minBetSp);
            if (var.size() >= 2) {
                maxBetSp = var.get(0).doubleValue();
                minBetSp = var.get(1).doubleValue();
            }
            var = selectedSpRange(schema.bf_selectedResult, schema.bf_sp, maxBetSp, minBetSp);
            if (var.size() >= 2) {
                maxBetSp = var.get(0).doubleValue();
                minBetSp = var.get(1).doubleValue();
            }
            var = selectedSpRange(schema.zjq_selectedResult, schema.zjq_sp, maxBetSp, minBetSp);
            if (var.size() >= 2) {
                maxBetSp = var.get(0).doubleValue();
                minBetSp = var.get(1).doubleValue();
            }

            var = selectedSpRange(schema.x21_selectedResult, schema.x21_sp, maxBetSp, minBetSp);
            if (var.size() >= 2) {
                maxBetSp = var.get(0).doubleValue();
                minBetSp = var.get(1).doubleValue();
            }

            // Both vectors gain one entry per match, so index i in each still lines up with schema
            // i.
            betSpMaxV.add(maxBetSp);
            betSpMinV.add(minBetSp);
        }
        proSp.add(betSpMaxV);
        proSp.add(betSpMinV);
        return proSp;
    }

    /**
     * Widens the incoming max/min with the selected sp values of one play type and returns them as
     * [max, min]. The loop runs over resultSp's length and reads selectedResult at the same index,
     * so the selection array must be at least that long. A min of 0.0 counts as unset, so the
     * first selected value always replaces it. Any selected sp that is not a number throws
     * NumberFormatException.
     */
    private static Vector<Double> selectedSpRange(boolean[] selectedResult, String[] resultSp, double maxBetSp,
            double minBetSp) {
        Vector<Double> spRange = new Vector<>();
        int size = resultSp.length;
        for (int i = 0; i < size; ++i) {
            if (selectedResult[i]) {
                if (maxBetSp < Double.parseDouble(resultSp[i])) {
                    maxBetSp = Double.parseDouble(resultSp[i]);
                }
                if (minBetSp > Double.parseDouble(resultSp[i]) || minBetSp == 0.0) {
                    minBetSp = Double.parseDouble(resultSp[i]);
                }
            }
        }
        spRange.add(Double.valueOf(maxBetSp));
        spRange.add(Double.valueOf(minBetSp));
        return spRange;
    }

    /**
     * Same max/min vector pair as getHunHeBfSpBonusVector, but for the single play type named by
     * playType ("bf", "bqspf", "zjq" or "2in1", case-insensitive).
     */
    public static ArrayList<Vector<Double>> getBfSpBonusVector(ArrayList<JczqSchema> jczqSchemas, String playType) {
        ArrayList<Vector<Double>> proSp = new ArrayList<>();
        Vector<Double> betSpMaxV = new Vector<>();
        Vector<Double> betSpMinV = new Vector<>();
        int size = jczqSchemas.size();
        for (int i = 0; i < size; i++) {
            double betSpMax = 0.0;
            double betSpMin = 0.0;
            JczqSchema schema = jczqSchemas.get(i);
            boolean[] selectResult = null;
            // With an unknown playType, sp stays empty, so the loop below never runs and the null
            // selectResult is never read; each match then yields 0.0 for both max and min.
            String[] sp = new String[0];
            if (playType.equalsIgnoreCase("bf")) {
                selectResult = schema.bf_selectedResult;
                sp = schema.bf_sp;
            } else if (playType.equalsIgnoreCase("bqspf")) {
                selectResult = schema.bqspf_selectedResult;
                sp = schema.bqspf_sp;
            } else if (playType.equalsIgnoreCase("zjq")) {
                selectResult = schema.zjq_selectedResult;
                sp = schema.zjq_sp;
            } else if (playType.equalsIgnoreCase("2in1")) {
                selectResult = schema.x21_selectedResult;
                sp = schema.x21_sp;
            }
            int lens = sp.length;
            for (int j = 0; j < lens; j++) {
                if (selectResult[j]) {
                    if (betSpMax < Double.parseDouble(sp[j])) {
                        betSpMax = Double.parseDouble(sp[j]);
                    }
                    // A min of 0.0 means nothing selected yet, so the first selected sp always
                    // becomes the min. For example, selected sp "4.0" then "2.5" give min 2.5 and
                    // max 4.0.
                    if (betSpMin > Double.parseDouble(sp[j]) || betSpMin == 0.0) {
                        betSpMin = Double.parseDouble(sp[j]);
                    }
                }
            }
            betSpMaxV.add(Double.valueOf(betSpMax));
            betSpMinV.add(Double.valueOf(betSpMin));
        }
        proSp.add(betSpMaxV);
        proSp.add(betSpMinV);
        return proSp;
    }

    /**
     * Builds five comma-joined strings, in list order: the smallest qihao_id, the bet labels, the
     * play_id values, the sp values and the gg_rq values. Each match's labels are names[k] for
     * every selected index k, joined by "/". Only "bf", "bqspf" and "zjq" are recognised, and
     * names must cover every index of the chosen selection array.
     */
    public static ArrayList<String> getBetCon(ArrayList<JczqSchema> jczqSchemas, String playType, String[] names) {
        ArrayList<String> betCon = new ArrayList<>();
        StringBuffer betContent = new StringBuffer();
        String qihaoId = "";
        StringBuffer ggRq = new StringBuffer();
        StringBuffer spBuf = new StringBuffer();
        StringBuffer playIdBuf = new StringBuffer();

        int size = jczqSchemas.size();
        for (int i = 0; i < size; i++) {
            JczqSchema schema = jczqSchemas.get(i);
            boolean[] selectResult = new boolean[0];
            if (playType.equalsIgnoreCase("bf")) {
                selectResult = schema.bf_selectedResult;
            } else if (playType.equalsIgnoreCase("bqspf")) {
                selectResult = schema.bqspf_selectedResult;
            } else if (playType.equalsIgnoreCase("zjq")) {
                selectResult = schema.zjq_selectedResult;

            }

            StringBuffer buf = new StringBuffer();
            for (int k = 0; k < selectResult.length; k++) {
                if (selectResult[k]) {
                    buf.append(names[k]);
                    buf.append("/");
                }
            }

            // Drops the single "/" left after the last label, so "A/B/" becomes "A/B". An empty
            // buffer is appended as it is, which keeps the comma positions aligned with the
            // matches.
            if (buf.length() > 0 && buf.lastIndexOf("/") == buf.length() - 1) {
                betContent.append(buf.substring(0, buf.length() - 1));
            } else {
                betContent.append(buf);
            }
            if (i < size - 1) {
                betContent.append(",");
            }
            // keep the smallest qihao_id seen so far
            String id = schema.qihao_id;
            // The first match takes its own id without parsing qihaoId, which is still "" at that
            // point. Later ids are compared as decimal ints: "1003", "1001", "1002" end as "1001".
            // A non-numeric id throws NumberFormatException.
            if (i != 0 && Integer.parseInt(id) >= Integer.parseInt(qihaoId)) {
                id = qihaoId;
            }
            qihaoId = id;

            // gg_rq is copied verbatim, so these pieces line up one-to-one with the bet pieces.
            ggRq.append(schema.gg_rq);
            if (i < size - 1) {
                ggRq.append(",");
            }

            StringBuffer tempBuf = new StringBuffer();
            String[] spa = new String[0];
            // Must choose the same play type as the selection branch above, so that spa[k] and
            // selectResult[k] refer to the same option.
            if (playType.equalsIgnoreCase("bf")) {
                spa = schema.bf_sp;
            } else if (playType.equalsIgnoreCase("bqspf")) {
                spa = schema.bqspf_sp;
            } else if (playType.equalsIgnoreCase("zjq")) {
                spa = schema.zjq_sp;
            }
            // Iterates over spa's length while indexing selectResult. For an unknown playType both
            // arrays are empty, and the match contributes empty label and sp pieces.
            for (int k = 0; k < spa.length; k++) {
                if (selectResult[k]) {
                    tempBuf.append(spa[k]);
                    tempBuf.append("/");
                }
            }
            if (tempBuf.length() > 0 && tempBuf.lastIndexOf("/") == tempBuf.length() - 1) {
                spBuf.append(tempBuf.substring(0, tempBuf.length() - 1));
            } else {
                spBuf.append(tempBuf);
            }

            if (i < size - 1) {
                spBuf.append(",");
            }
            playIdBuf.append(schema.play_id);
            if (i < size - 1) {
                playIdBuf.append(",");
            }
        }
        betCon.add(qihaoId);
        betCon.add(betContent.toString());
        betCon.add(playIdBuf.toString());
        betCon.add(spBuf.toString());
        betCon.add(ggRq.toString());
        return betCon;
    }

		/**
		 * Builds the same five strings as the other getBetCon, but a match's piece covers five
		 * play types. The piece is split by "|" into the rqspf, zjq, bf, bqspf and spf segments,
		 * always in that order, and the sp string mirrors the same layout. A segment with nothing
		 * selected stays empty while its separator remains, so every match carries exactly four
		 * "|". For example, rqspf index 0 and bf indexes 1 and 2 give rqspfnames[0] + "||" +
		 * bfnames[1] + "/" + bfnames[2] + "||".
		 */
		public static ArrayList<String> getBetCon(ArrayList<JczqSchema> jczqSchemas,String[] rqspfnames,String[] bfnames,String[] bqspfnames,String[] zjqnames) {
			ArrayList<String> betCon = new ArrayList<String>();
			StringBuffer betContent = new StringBuffer();
			String qihaoId = "";
			StringBuffer ggRq = new StringBuffer() ;
			StringBuffer spSb = new StringBuffer();
			StringBuffer playIdBuf = new StringBuffer();
			int size = jczqSchemas.size();
			// per match: rqspf|zjq|bf|bqspf|spf
			for (int i = 0; i < size; i++) {
				JczqSchema schema = jczqSchemas.get(i);

				boolean[] spf_selectedResult = schema.spf_selectedResult;
				boolean[] rqspfResult = schema.rqspf_selectedResult;

				boolean[] bfResult = schema.bf_selectedResult;
				boolean[] bqspfResult = schema.bqspf_selectedResult;
				boolean[] zjqResult = schema.zjq_selectedResult;

				String[] bf_sp = schema.bf_sp;
				String[] bqspf_sp = schema.bqspf_sp;
				String[] zjq_sp = schema.zjq_sp;
				String[] rqspf_sp = schema.rqspf_sp;
				String[] spf_sp  = schema.spf_sp;

				StringBuffer buf = new StringBuffer();
				StringBuffer spBuf = new StringBuffer();

				StringBuffer buff_bf = new StringBuffer();
				StringBuffer buf_sp_bf = new StringBuffer();

				StringBuffer buf_bqspf = new StringBuffer();
				StringBuffer buf_sp_bqspf = new StringBuffer();

				StringBuffer buf_zjq = new StringBuffer();
				StringBuffer buf_sp_zjq = new StringBuffer();

				StringBuffer buf_spf = new StringBuffer();
				StringBuffer buf_sp_spf = new StringBuffer();

				StringBuffer buf_rqspf = new StringBuffer();
				StringBuffer buf_sp_pr = new StringBuffer();
				// Labels and sp values are collected in the same pass, so their "/"-joined orders
				// match index for index.
				for (int j = 0; j < rqspfResult.length; j++) {
					if (rqspfResult[j]) {
						buf_rqspf.append(rqspfnames[j]);
						buf_rqspf.append("/");

						buf_sp_pr.append(rqspf_sp[j]);
						buf_sp_pr.append("/");
					}
				}

				if (buf_rqspf.length() > 0 && buf_rqspf.lastIndexOf("/") == buf_rqspf.length() - 1) {
					buf.append(buf_rqspf.substring(0, buf_rqspf.length() - 1));
				} else {
					buf.append(buf_rqspf);
				}
				if (buf_sp_pr.length() > 0 && buf_sp_pr.lastIndexOf("/") == buf_sp_pr.length() - 1) {
					spBuf.append(buf_sp_pr.substring(0, buf_sp_pr.length() - 1));
				} else {
					spBuf.append(buf_sp_pr);
				}

				// The "|" is appended even after an empty segment, because consumers read the five
				// segments by position.
				buf.append("|");
				spBuf.append("|");


				for (int j = 0; j < zjqResult.length; j++) {
					if (zjqResult[j]) {
						buf_zjq.append(zjqnames[j]);
						buf_zjq.append("/");

						buf_sp_zjq.append(zjq_sp[j]);
						buf_sp_zjq.append("/");
					}
				}

				if (buf_zjq.length() > 0 && buf_zjq.lastIndexOf("/") == buf_zjq.length() - 1) {
					buf.append(buf_zjq.substring(0, buf_zjq.length() - 1));
				} else {
					buf.append(buf_zjq);
				}
				if (buf_sp_zjq.length() > 0 && buf_sp_zjq.lastIndexOf("/") == buf_sp_zjq.length() - 1) {
					spBuf.append(buf_sp_zjq.substring(0, buf_sp_zjq.length() - 1));
				} else {
					spBuf.append(buf_sp_zjq);
				}

				buf.append("|");
				spBuf.append("|");


				for (int j = 0; j < bfResult.length; j++) {
					if (bfResult[j]) {
						buff_bf.append(bfnames[j]);
						buff_bf.append("/");

						buf_sp_bf.append(bf_sp[j]);
						buf_sp_bf.append("/");
					}
				}

				if (buff_bf.length() > 0 && buff_bf.lastIndexOf("/") == buff_bf.length() - 1) {
					buf.append(buff_bf.substring(0, buff_bf.length() - 1));
				} else {
					buf.append(buff_bf);
				}

				if (buf_sp_bf.length() > 0 && buf_sp_bf.lastIndexOf("/") == buf_sp_bf.length() - 1) {
					spBuf.append(buf_sp_bf.substring(0, buf_sp_bf.length() - 1));
				} else {
					spBuf.append(buf_sp_bf);
				}

				buf.append("|");
				spBuf.append("|");

				for (int j = 0; j < bqspfResult.length; j++) {
					if (bqspfResult[j]) {
						buf_bqspf.append(bqspfnames[j]);
						buf_bqspf.append("/");

						buf_sp_bqspf.append(bqspf_sp[j]);
						buf_sp_bqspf.append("/");
					}
				}

				if (buf_bqspf.length() > 0 && buf_bqspf.lastIndexOf("/") == buf_bqspf.length() - 1) {
					buf.append(buf_bqspf.substring(0, buf_bqspf.length() - 1));
				} else {
					buf.append(buf_bqspf);
				}

				if (buf_sp_bqspf.length() > 0 && buf_sp_bqspf.lastIndexOf("/") == buf_sp_bqspf.length() - 1) {
					spBuf.append(buf_sp_bqspf.substring(0, buf_sp_bqspf.length() - 1));
				} else {
					spBuf.append(buf_sp_bqspf);
				}
				buf.append("|");
				spBuf.append("|");

				// The spf segment takes its labels from rqspfnames too, so that array must be at
				// least as long as spf_selectedResult.
				for (int j = 0; j < spf_selectedResult.length; j++) {
					if (spf_selectedResult[j]) {
						buf_spf.append(rqspfnames[j]);
						buf_spf.append("/");

						buf_sp_spf.append(spf_sp[j]);
						buf_sp_spf.append("/");
					}
				}
				if (buf_spf.length() > 0 && buf_spf.lastIndexOf("/") == buf_spf.length() - 1) {
					buf.append(buf_spf.substring(0, buf_spf.length() - 1));
				} else {
					buf.append(buf_spf);
				}

				if (buf_sp_spf.length() > 0 && buf_sp_spf.lastIndexOf("/") == buf_sp_spf.length() - 1) {
					spBuf.append(buf_sp_spf.substring(0, buf_sp_spf.length() - 1));
				} else {
					spBuf.append(buf_sp_spf);
				}

				betContent.append(buf);


				if (i < size - 1) {
					betContent.append(",");
				}
				// keep the smallest qihao_id seen so far
				String id = schema.qihao_id;
				// Same smallest-id rule as the other overloads; the first match seeds qihaoId
				// without a numeric comparison.
				if (i != 0 && Integer.parseInt(id) >= Integer.parseInt(qihaoId)) {
					id = qihaoId;
				}
				qihaoId = id;
				// This overload records rqspf_rq per match where the single-play overloads record
				// gg_rq.
				ggRq.append(schema.rqspf_rq);
				if (i < size - 1) {
					ggRq.append(",");
				}
				// Each match's sp piece keeps its internal "|" layout and is separated from the
				// next match only by ",".
				spSb.append(spBuf);
				if (i < size - 1) {
					spSb.append(",");
				}
				playIdBuf.append(schema.play_id);
				if (i < size - 1) {
					playIdBuf.append(",");
				}
			}
			betCon.add(qihaoId);
			betCon.add(betContent.toString());
			betCon.add(playIdBuf.toString());
			betCon.add(spSb.toString());
			betCon.add(ggRq.toString());
			return betCon;
		}


	/**
	 * Reads exactly indexes 0, 1 and 2 of the selection for playType and writes "3", "1" and "0"
	 * for the selected ones, so [true, false, true] gives "30". The array from
	 * getSelectResultOfPlayType needs at least three entries, or indexing throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String getJczqSPFContent(ArrayList<JczqSchema> jczqSchemas, String playType) {
        StringBuffer content = new StringBuffer();
        int size = jczqSchemas.size();
        for (int i = 0; i < size; i++) {
            JczqSchema schema = jczqSchemas.get(i);
            boolean[] selectResult = schema.getSelectResultOfPlayType(playType);
            StringBuffer betContent = new StringBuffer();
            betContent.append(selectResult[0] ? "3" : "");
            betContent.append(selectResult[1] ? "1" : "");
            betContent.append(selectResult[2] ? "0" : "");
            content.append(betContent);
            if (i < size - 1) {
                content.append(",");
            }
        }
        return content.toString();
    }

    /**
     * Splits playType on ",". Each part wrapped in "(" and ")" multiplies combineCount by its
     * inner length, and every other part adds its character count to a comma list. For example,
     * "31,(30),1" gives the list "2,1,", combineCount 2, length1 2 and length2 1.
     * CommonLogic.combineTotalCount then receives ["2", "1"], 2, 2 and danSize - 1.
     */
    public static int getSPFDanTuo(String playType, int danSize) {
        int combineCount = 1;
        String danTuo = "";
        String[] parts = playType.split(",");
        int length1 = 0;
        int length2 = 0;
        for (int k = 0; k < parts.length; k++) {
            String str = parts[k].trim();
            if (str.indexOf("(") != -1 && str.indexOf(")") != -1) {
                length2++;
                // The inner length is the part length minus its two brackets: "(30)" has 4 chars
                // and contributes 2.
                combineCount = combineCount * (str.toCharArray().length - 2);
            } else {
                length1++;
                danTuo = danTuo + str.toCharArray().length + ",";
            }
        }
        // Cutting at the last comma removes the trailing separator. When every part is bracketed,
        // danTuo stays "" and lastIndexOf returns -1, so substring throws
        // StringIndexOutOfBoundsException.
        int totalCount = CommonLogic.combineTotalCount(danTuo.substring(0, danTuo.lastIndexOf(",")).split(","),
                combineCount, length1, danSize - length2);
        return totalCount;
    }

    /**
     * Three-option form of getBetCon. Selected indexes 0, 1 and 2 are written as "3", "1" and "0"
     * rather than looked up in a names array, and the five output strings come in the same order
     * as the other overloads.
     */
    public static ArrayList<String> getBetCon(ArrayList<JczqSchema> jczqSchemas, String playType) {
        ArrayList<String> betCon = new ArrayList<>();
        StringBuffer betContent = new StringBuffer();
        String qihaoId = "";
        StringBuffer ggRq = new StringBuffer();
        StringBuffer spBuf = new StringBuffer();
        StringBuffer playIdBuf = new StringBuffer();

        int size = jczqSchemas.size();
        for (int i = 0; i < size; i++) {
            JczqSchema schema = jczqSchemas.get(i);
            boolean[] selectResult = schema.getSelectResultOfPlayType(playType);
            StringBuffer buf = new StringBuffer();
            buf.append(selectResult[0] ? "3/" : "");
            buf.append(selectResult[1] ? "1/" : "");
            // The last option is appended without a "/". A trailing slash therefore appears only
            // when index 2 is unselected: [true, true, false] gives "3/1/" and is trimmed to
            // "3/1", while [true, false, true] gives "3/0" directly.
            buf.append(selectResult[2] ? "0" : "");
            if (buf.length() > 0 && buf.lastIndexOf("/") == buf.length() - 1) {
                betContent.append(buf.substring(0, buf.length() - 1));
            } else {
                betContent.append(buf);
            }
            if (i < size - 1) {
                betContent.append(",");
            }
            // keep the smallest qihao_id seen so far
            String id = schema.qihao_id;
            if (i != 0 && Integer.parseInt(id) >= Integer.parseInt(qihaoId)) {
                id = qihaoId;
            }
            qihaoId = id;

            ggRq.append(schema.gg_rq);
            if (i < size - 1) {
                ggRq.append(",");
            }

            StringBuffer tempBuf = new StringBuffer();
            // sp values are appended in the same index order and with the same slash rule as the
            // labels, so the "/" positions match between betContent and spBuf.
            tempBuf.append(selectResult[0] ? schema.getSpOfPlayType(playType)[0] + "/" : "");
            tempBuf.append(selectResult[1] ? schema.getSpOfPlayType(playType)[1] + "/" : "");
            tempBuf.append(selectResult[2] ? schema.getSpOfPlayType(playType)[2] : "");
            if (tempBuf.length() > 0 && tempBuf.lastIndexOf("/") == tempBuf.length() - 1) {
                spBuf.append(tempBuf.substring(0, tempBuf.length() - 1));
            } else {
                spBuf.append(tempBuf);
            }

            if (i < size - 1) {
                spBuf.append(",");
            }
            playIdBuf.append(schema.play_id);
            if (i < size - 1) {
                playIdBuf.append(",");
            }
        }
        betCon.add(qihaoId);
        betCon.add(betContent.toString());
        betCon.add(playIdBuf.toString());
        betCon.add(spBuf.toString());
        betCon.add(ggRq.toString());
        return betCon;
    }

    /**
     * 根据赛程进行排序
     *
     * @param jczqSchemas
     */
    public static void sortByChangci(ArrayList<JczqSchema> jczqSchemas) {
        // An in-place exchange sort with O(n^2) comparisons. It orders by game_date parsed as an
        // int, then by chang_ci parsed as an int when the dates are equal. After each pass of the
        // inner loop, position i holds the smallest of the remaining schemas. Both fields must be
        // decimal strings, or Integer.parseInt throws NumberFormatException.
        int size = jczqSchemas.size();
        for (int i = 0; i < size; i++) {
            for (int j = i + 1; j < size; j++) {
                // Fetched inside the inner loop on purpose: a swap replaces the element at i, and
                // later comparisons must use the new one.
                JczqSchema schema1 = jczqSchemas.get(i);
                JczqSchema schema2 = jczqSchemas.get(j);

                if (Integer.parseInt(schema1.game_date) > Integer.parseInt(schema2.game_date)) {
                    jczqSchemas.set(i, schema2);
                    jczqSchemas.set(j, schema1);
                } else if (Integer.parseInt(schema1.game_date) == Integer.parseInt(schema2.game_date)) {
                    if (Integer.parseInt(schema1.chang_ci) > Integer.parseInt(schema2.chang_ci)) {
                        jczqSchemas.set(i, schema2);
                        jczqSchemas.set(j, schema1);
                    }
                }
            }
        }

    }

    /**
     * One value per match: the highest sp among its selected options 0 to 2, or 0.0 when none is
     * selected. For example, options picked at "1.80" and "3.40" give 3.4.
     */
    public static Vector<Double> getSpBonusVector(ArrayList<JczqSchema> jczqSchemas, String playType) {
        Vector<Double> betSpV = new Vector<>();
        int size = jczqSchemas.size();
        for (int i = 0; i < size; i++) {
            Double betSp = 0.0;
            JczqSchema schema = jczqSchemas.get(i);
            if (true == schema.getSelectResultOfPlayType(playType)[0] &&
                    betSp < Double.parseDouble(schema.getSpOfPlayType(playType)[0])) {
                betSp = Double.parseDouble(schema.getSpOfPlayType(playType)[0]);
            }
            if (true == schema.getSelectResultOfPlayType(playType)[1] &&
                    betSp < Double.parseDouble(schema.getSpOfPlayType(playType)[1])) {
                betSp = Double.parseDouble(schema.getSpOfPlayType(playType)[1]);
            }
            if (true == schema.getSelectResultOfPlayType(playType)[2] &&
                    betSp < Double.parseDouble(schema.getSpOfPlayType(playType)[2])) {
                betSp = Double.parseDouble(schema.getSpOfPlayType(playType)[2]);
            }
            betSpV.add(betSp);
        }

        return betSpV;

    }


    /**
     * One value per match: the lowest selected sp among options 0 to 2. The 0.0 start counts as
     * unset, so the first selected option always replaces it, and a match with no selection yields
     * 0.0. For example, picks at "2.10" and "1.75" give 1.75.
     */
    public static Vector<Double> getMinSpBonusVector(ArrayList<JczqSchema> jczqSchemas, String playType) {
        Vector<Double> betSpV = new Vector<>();
        int size = jczqSchemas.size();
        for (int i = 0; i < size; i++) {
            Double betSp = 0.0;
            JczqSchema schema = jczqSchemas.get(i);
            if (true == schema.getSelectResultOfPlayType(playType)[0] &&
                    (betSp > Double.parseDouble(schema.getSpOfPlayType(playType)[0]) || betSp == 0.0)) {
                betSp = Double.parseDouble(schema.getSpOfPlayType(playType)[0]);
            }
            if (true == schema.getSelectResultOfPlayType(playType)[1] &&
                    (betSp > Double.parseDouble(schema.getSpOfPlayType(playType)[1]) || betSp == 0.0)) {
                betSp = Double.parseDouble(schema.getSpOfPlayType(playType)[1]);
            }
            if (true == schema.getSelectResultOfPlayType(playType)[2] &&
                    (betSp > Double.parseDouble(schema.getSpOfPlayType(playType)[2]) || betSp == 0.0)) {
                betSp = Double.parseDouble(schema.getSpOfPlayType(playType)[2]);
            }
            betSpV.add(betSp);
        }

        return betSpV;

    }

    /**
     * Counts the selected entries among options 0 to 2 of every match. Two matches with two and
     * one picks return 3.
     */
    public static int getSPFDC(ArrayList<JczqSchema> jczqSchemas, String playType) {
        int size = jczqSchemas.size();
        int danCount = 0;
        for (int k = 0; k < size; k++) {
            JczqSchema schema = jczqSchemas.get(k);

            if (true == schema.getSelectResultOfPlayType(playType)[0]) {
                danCount++;
            }

            if (true == schema.getSelectResultOfPlayType(playType)[1]) {
                danCount++;
            }

            if (true == schema.getSelectResultOfPlayType(playType)[2]) {
                danCount++;
            }
        }
        return danCount;
    }

    /**
     * Adds every entry of the vector, so [1.5, 2.0] gives 3.5, and an empty vector gives 0.0.
     */
    public static double getMaxSPFBonus(Vector<Double> vectorSp) {
        double betSp = 0.0;
        int size = vectorSp.size();
        for (int i = 0; i < size; i++) {
            betSp = betSp + vectorSp.elementAt(i);
        }

        return betSp;
    }

    /**
     * Returns the smallest entry. An empty vector makes elementAt(0) throw
     * ArrayIndexOutOfBoundsException.
     */
    public static double getMinSPFBonus(Vector<Double> vectorSp) {
        double betSp = vectorSp.elementAt(0);
        int size = vectorSp.size();
        for (int i = 1; i < size; i++) {
            betSp = betSp > vectorSp.elementAt(i) ? vectorSp.elementAt(i) : betSp;
        }
        return betSp;
    }

    /**
     * Only matches whose options 0, 1 and 2 are all selected contribute, each with the lowest of
     * its three sp values. Other matches are skipped, so the result can be shorter than the list
     * and its indexes need not match schema indexes. The null and length checks run first, so
     * short arrays are skipped rather than indexed.
     */
    public static Vector<Double> checkAll(ArrayList<JczqSchema> jczqSchemas, String playType) {
        Vector<Double> betSpV = new Vector<>();
        int size = jczqSchemas.size();
        for (int i = 0; i < size; i++) {
            Double betSp = 0.0;
            JczqSchema schema = jczqSchemas.get(i);
            if (schema.getSelectResultOfPlayType(playType) != null &&
                    schema.getSelectResultOfPlayType(playType).length >= 3 &&
                    true == schema.getSelectResultOfPlayType(playType)[0] && true == schema.getSelectResultOfPlayType(playType)[1] && true == schema.getSelectResultOfPlayType(playType)[2]) {
                betSp = 0.0;
                // The smaller of sp[0] and sp[1] is taken first, then compared with sp[2]: "2.0",
                // "3.1", "1.9" give 1.9.
                betSp = Double.parseDouble(schema.getSpOfPlayType(playType)[0]) >= Double.parseDouble(schema.getSpOfPlayType(playType)[1]) ? Double.parseDouble(schema.getSpOfPlayType(playType)[1]) : Double.parseDouble(schema.getSpOfPlayType(playType)[0]);
                betSp = betSp > Double.parseDouble(schema.getSpOfPlayType(playType)[2]) ? Double.parseDouble(schema.getSpOfPlayType(playType)[2]) : betSp;
                betSpV.add(betSp);
            }
        }

        return betSpV;
    }

    /**
     * The counterpart of checkAll. A match with a non-null array of at least three entries appears
     * here when options 0 to 2 are not all selected, and it contributes the lowest selected sp, or
     * 0.0 when none of them is picked. A match whose array is null or shorter than three appears
     * in neither method.
     */
    public static Vector<Double> checkAll_NON(ArrayList<JczqSchema> jczqSchemas, String playType) {
        Vector<Double> betSpV = new Vector<>();
        int size = jczqSchemas.size();
        for (int i = 0; i < size; i++) {
            Double betSp = 0.0;
            JczqSchema schema = jczqSchemas.get(i);
            if (schema.getSelectResultOfPlayType(playType) != null && schema.getSelectResultOfPlayType(playType).length >= 3) {
                // Skipping the fully selected matches is what keeps them out of this vector;
                // checkAll reports them instead.
                if (schema.getSelectResultOfPlayType(playType)[0] && schema.getSelectResultOfPlayType(playType)[1] && schema.getSelectResultOfPlayType(playType)[2]) {
                    continue;
                }
                if (true == schema.getSelectResultOfPlayType(playType)[0] &&
                        (betSp > Double.parseDouble(schema.getSpOfPlayType(playType)[0]) || betSp == 0.0)) {
                    betSp = Double.parseDouble(schema.getSpOfPlayType(playType)[0]);
                }
                if (true == schema.getSelectResultOfPlayType(playType)[1] &&
                        (betSp > Double.parseDouble(schema.getSpOfPlayType(playType)[1]) || betSp == 0.0)) {
                    betSp = Double.parseDouble(schema.getSpOfPlayType(playType)[1]);
                }
                if (true == schema.getSelectResultOfPlayType(playType)[2] &&
                        (betSp > Double.parseDouble(schema.getSpOfPlayType(playType)[2]) || betSp == 0.0)) {
                    betSp = Double.parseDouble(schema.getSpOfPlayType(playType)[2]);
                }
                betSpV.add(betSp);
            }
        }

        return betSpV;
    }

    /**
     * 判断data中的值是否全为true
     *
     * @param data
     * @return
     */
    private static boolean allSelected(boolean[] data) {
        boolean result = true;
        for (int k = 0; k < data.length; k++) {
            if (!data[k]) {
                result = false;
                break;
            } else {
                result = true;
            }
        }

        return result;
    }

    /**
     * 判断data中是否存在为false的值
     *
     * @param data
     * @return
     */
    private static boolean anyUnselected(boolean[] data) {
        boolean result = false;
        for (int k = 0; k < data.length; k++) {
            if (!data[k]) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * For each match whose x21 entries are all selected, adds the lowest x21 sp over the
     * selection's length. Sp values "1.60" and "2.10" give 1.6. Other matches add nothing.
     */
    public static Vector<Double> check2x1All(ArrayList<JczqSchema> jczqSchemas) {
        Vector<Double> betSpV = new Vector<>();
        int size = jczqSchemas.size();
        for (int i = 0; i < size; i++) {
            JczqSchema schema = jczqSchemas.get(i);
            if (allSelected(schema.x21_selectedResult)) {
                Double betSp = Double.parseDouble(schema.x21_sp[0]);
                for (int k = 1; k < schema.x21_selectedResult.length; k++) {
                    if (Double.parseDouble(schema.x21_sp[k]) < betSp) {
                        betSp = Double.parseDouble(schema.x21_sp[k]);

                    }
                }
                betSpV.add(betSp);
            }
        }
        return betSpV;
    }


    /**
     * For each x21 selection with at least one unselected entry, adds the lowest sp among the
     * selected entries, or 0.0 when none is selected. Selection [false, true] with sp ["1.6",
     * "2.1"] gives 2.1.
     */
    public static Vector<Double> check2x1All_NON(ArrayList<JczqSchema> jczqSchemas) {
        Vector<Double> betSpV = new Vector<>();
        int size = jczqSchemas.size();
        for (int i = 0; i < size; i++) {
            JczqSchema schema = jczqSchemas.get(i);
            if (anyUnselected(schema.x21_selectedResult)) {
                Double betSp = 0.0;
                // Seeds the min from index 0 only when it is selected. Otherwise 0.0 stands for
                // unset and the first selected value replaces it.
                betSp = schema.x21_selectedResult[0] ? Double.parseDouble(schema.x21_sp[0]) : 0.0;
                for (int j = 0; j < schema.x21_sp.length; j++) {
                    // Each sp is parsed before its selection flag is checked, so even unselected
                    // entries must hold numeric strings.
                    if ((Double.parseDouble(schema.x21_sp[j]) < betSp || betSp == 0.0) && schema.x21_selectedResult[j]) {
                        betSp = Double.parseDouble(schema.x21_sp[j]);
                    }
                }
                betSpV.add(betSp);
            }
        }
        return betSpV;
    }


    /**
     * Same rule as check2x1All on the bf arrays: a fully selected match yields its lowest bf sp,
     * and other matches are skipped.
     */
    public static Vector<Double> checkBfAll(ArrayList<JczqSchema> jczqSchemas) {
        Vector<Double> betSpV = new Vector<>();
        int size = jczqSchemas.size();
        for (int i = 0; i < size; i++) {
            JczqSchema schema = jczqSchemas.get(i);
            if (allSelected(schema.bf_selectedResult)) {
                Double betSp = Double.parseDouble(schema.bf_sp[0]);
                for (int k = 1; k < schema.bf_selectedResult.length; k++) {
                    if (Double.parseDouble(schema.bf_sp[k]) < betSp) {
                        betSp = Double.parseDouble(schema.bf_sp[k]);
                    }
                }
                betSpV.add(betSp);
            }
        }
        return betSpV;
    }


    /**
     * bf counterpart of check2x1All_NON. Partly selected matches yield the lowest selected bf sp,
     * and a match with no bf pick yields 0.0.
     */
    public static Vector<Double> checkBfAll_NON(ArrayList<JczqSchema> jczqSchemas) {
        Vector<Double> betSpV = new Vector<>();
        int size = jczqSchemas.size();
        for (int i = 0; i < size; i++) {
            JczqSchema schema = jczqSchemas.get(i);
            if (anyUnselected(schema.bf_selectedResult)) {
                Double betSp = 0.0;
                betSp = schema.bf_selectedResult[0] ? Double.parseDouble(schema.bf_sp[0]) : 0.0;
                for (int j = 0; j < schema.bf_sp.length; j++) {
                    if ((Double.parseDouble(schema.bf_sp[j]) < betSp || betSp == 0.0) && schema.bf_selectedResult[j]) {
                        betSp = Double.parseDouble(schema.bf_sp[j]);
                    }
                }
                betSpV.add(betSp);
            }
        }
        return betSpV;
    }

    /**
     * Applies the all-selected minimum rule to the zjq arrays. Only matches with every zjq entry
     * selected add a value.
     */
    public static Vector<Double> checkZjqAll(ArrayList<JczqSchema> jczqSchemas) {
        Vector<Double> betSpV = new Vector<>();
        int size = jczqSchemas.size();
        for (int i = 0; i < size; i++) {
            JczqSchema schema = jczqSchemas.get(i);
            if (allSelected(schema.zjq_selectedResult)) {
                Double betSp = Double.parseDouble(schema.zjq_sp[0]);
                for (int k = 1; k < schema.zjq_selectedResult.length; k++) {
                    if (Double.parseDouble(schema.zjq_sp[k]) < betSp) {
                        betSp = Double.parseDouble(schema.zjq_sp[k]);
                    }
                }
                betSpV.add(betSp);
            }
        }
        return betSpV;
    }


    /**
     * Applies the partly-selected minimum rule to the zjq arrays, with 0.0 for a match where
     * nothing is selected.
     */
    public static Vector<Double> checkZjqAll_NON(ArrayList<JczqSchema> jczqSchemas) {
        Vector<Double> betSpV = new Vector<>();
        int size = jczqSchemas.size();
        for (int i = 0; i < size; i++) {
            JczqSchema schema = jczqSchemas.get(i);
            if (anyUnselected(schema.zjq_selectedResult)) {
                Double betSp = 0.0;
                betSp = schema.zjq_selectedResult[0] ? Double.parseDouble(schema.zjq_sp[0]) : 0.0;
                for (int j = 0; j < schema.zjq_sp.length; j++) {
                    if ((Double.parseDouble(schema.zjq_sp[j]) < betSp || betSp == 0.0) && schema.zjq_selectedResult[j]) {
                        betSp = Double.parseDouble(schema.zjq_sp[j]);
                    }
                }
                betSpV.add(betSp);
            }
        }
        return betSpV;
    }

    /**
     * Applies the all-selected minimum rule to the bqspf arrays; the result aligns with the
     * qualifying matches, not with list indexes.
     */
    public static Vector<Double> checkBqspfAll(ArrayList<JczqSchema> jczqSchemas) {
        Vector<Double> betSpV = new Vector<>();
        int size = jczqSchemas.size();
        for (int i = 0; i < size; i++) {
            JczqSchema schema = jczqSchemas.get(i);
            if (allSelected(schema.bqspf_selectedResult)) {
                Double betSp = Double.parseDouble(schema.bqspf_sp[0]);
                for (int k = 1; k < schema.bqspf_selectedResult.length; k++) {
                    if (Double.parseDouble(schema.bqspf_sp[k]) < betSp) {
                        betSp = Double.parseDouble(schema.bqspf_sp[k]);
                    }
                }
                betSpV.add(betSp);
            }
        }
        return betSpV;
    }

    /**
     * Applies the partly-selected minimum rule to the bqspf arrays. Together with checkBqspfAll,
     * every match with a non-null array is counted exactly once.
     */
    public static Vector<Double> checkBqspfAll_NON(ArrayList<JczqSchema> jczqSchemas) {
        Vector<Double> betSpV = new Vector<>();
        int size = jczqSchemas.size();
        for (int i = 0; i < size; i++) {
            JczqSchema schema = jczqSchemas.get(i);
            if (anyUnselected(schema.bqspf_selectedResult)) {
                Double betSp = 0.0;
                betSp = schema.bqspf_selectedResult[0] ? Double.parseDouble(schema.bqspf_sp[0]) : 0.0;
                for (int j = 0; j < schema.bqspf_sp.length; j++) {
                    if ((Double.parseDouble(schema.bqspf_sp[j]) < betSp || betSp == 0.0) && schema.bqspf_selectedResult[j]) {
                        betSp = Double.parseDouble(schema.bqspf_sp[j]);
                    }
                }
                betSpV.add(betSp);
            }
        }
        return betSpV;
    }

    /**
     * Returns ten strings. The first five follow the getBetCon order (qihao_id, bet pieces,
     * play_id, sp, rqspf_rq). They are followed by the HomeBet labels, their sp, the AwayBet
     * labels, their sp, and a "0" per match. Each bet piece has five "|" segments, with the
     * HomeBet codes first, the AwayBet codes last and the middle three empty.
     */
    public static ArrayList<String> get2x1BetCon(ArrayList<JczqSchema> jczqSchemas) {
        ArrayList<String> betCon = new ArrayList<>();
        StringBuffer betContent = new StringBuffer();
        String qihaoId = "";
        StringBuffer ggRq = new StringBuffer();
        StringBuffer spBuf = new StringBuffer();
        StringBuffer playIdBuf = new StringBuffer();

        StringBuffer buffDan = new StringBuffer();
        StringBuffer spDan = new StringBuffer();
        StringBuffer rq = new StringBuffer();

        StringBuffer buf2x1DanAll = new StringBuffer();
        StringBuffer sp2x1DanAll = new StringBuffer();

        int size = jczqSchemas.size();
        for (int i = 0; i < size; i++) {
            JczqSchema schema = jczqSchemas.get(i);
            boolean[] resultFor2X1 = schema.x21_selectedResult;
            String[] spForX21 = schema.x21_sp;

            StringBuffer bufItem = new StringBuffer();
            StringBuffer spBufItem = new StringBuffer();
            StringBuffer buffDanItem = new StringBuffer();
            StringBuffer spDanItem = new StringBuffer();
            StringBuffer buf2x1DanItem = new StringBuffer();
            StringBuffer sp2x1DanItem = new StringBuffer();

            //[主胜投注，主胜赔率，主负投注，主负赔率]
            StringBuffer buf2x1ItemHomeBet = new StringBuffer();
            StringBuffer buf2x1ItemHomeBetSp = new StringBuffer();
            StringBuffer buf2x1ItemAwayBet = new StringBuffer();
            StringBuffer buf2x1ItemAwayBetSp = new StringBuffer();
            // With x21_rq "-1", option 0 ("3") goes to the AwayBet buffers and option 1 ("0") to
            // the HomeBet buffers; "1" swaps the sides. Any other x21_rq, or fewer than two
            // entries, leaves both empty, and the piece becomes "||||".
            if (resultFor2X1.length >= 2) {
                if (schema.x21_rq.equals("-1")) {
                    if (resultFor2X1[0]) {
                        buf2x1ItemAwayBet.append("3");
                        buf2x1ItemAwayBet.append("/");
                        buf2x1ItemAwayBetSp.append(spForX21[0]);
                        buf2x1ItemAwayBetSp.append("/");
                    }
                    if (resultFor2X1[1]) {
                        buf2x1ItemHomeBet.append("0");
                        buf2x1ItemHomeBet.append("/");
                        buf2x1ItemHomeBetSp.append(spForX21[1]);
                        buf2x1ItemHomeBetSp.append("/");
                    }
                } else if (schema.x21_rq.equals("1")) {

                    if (resultFor2X1[0]) {
                        buf2x1ItemHomeBet.append("3");
                        buf2x1ItemHomeBet.append("/");
                        buf2x1ItemHomeBetSp.append(spForX21[0]);
                        buf2x1ItemHomeBetSp.append("/");
                    }
                    if (resultFor2X1[1]) {
                        buf2x1ItemAwayBet.append("0");
                        buf2x1ItemAwayBet.append("/");
                        buf2x1ItemAwayBetSp.append(spForX21[1]);
                        buf2x1ItemAwayBetSp.append("/");
                    }
                }
            }

            bufItem.append(removeTrailingSlash(buf2x1ItemHomeBet));
            spBufItem.append(removeTrailingSlash(buf2x1ItemHomeBetSp));
            buffDanItem.append(removeTrailingSlash(buf2x1ItemHomeBet));
            spDanItem.append(removeTrailingSlash(buf2x1ItemHomeBetSp));

            // Four separators give five segments, the same positional layout the five-play-type
            // getBetCon writes.
            bufItem.append("|");
            spBufItem.append("|");

            bufItem.append("|");
            spBufItem.append("|");

            bufItem.append("|");
            spBufItem.append("|");

            bufItem.append("|");
            spBufItem.append("|");

            bufItem.append(removeTrailingSlash(buf2x1ItemAwayBet));
            spBufItem.append(removeTrailingSlash(buf2x1ItemAwayBetSp));
            buf2x1DanItem.append(removeTrailingSlash(buf2x1ItemAwayBet));
            sp2x1DanItem.append(removeTrailingSlash(buf2x1ItemAwayBetSp));

            betContent.append(bufItem);
            buffDan.append(buffDanItem);
            buf2x1DanAll.append(buf2x1DanItem);
            // betContent always gets a comma between matches. buffDan and buf2x1DanAll get one
            // only when Tools.checkStringValid accepts the text accumulated so far, not just this
            // match's item.
            if (i < size - 1) {
                betContent.append(",");
                if (Tools.checkStringValid(buffDan.toString())) {
                    buffDan.append(",");
                }
                if (Tools.checkStringValid(buf2x1DanAll.toString())) {
                    buf2x1DanAll.append(",");
                }
            }
            // keep the smallest qihao_id seen so far
            String id = schema.qihao_id;
            // Same smallest-id rule as getBetCon: the first match seeds the value, and later ids
            // are compared as parsed ints.
            if (i != 0 && Integer.parseInt(id) >= Integer.parseInt(qihaoId)) {
                id = qihaoId;
            }
            qihaoId = id;

            ggRq.append(schema.rqspf_rq);
            // One literal "0" per match, comma-joined, so three matches give "0,0,0".
            rq.append("0");
            if (i < size - 1) {
                ggRq.append(",");
                rq.append(",");
            }

            spBuf.append(spBufItem);
            spDan.append(spDanItem);
            sp2x1DanAll.append(sp2x1DanItem);
            if (i < size - 1) {
                spBuf.append(",");
                spDan.append(",");
                sp2x1DanAll.append(",");

            }
            playIdBuf.append(schema.play_id);
            if (i < size - 1) {
                playIdBuf.append(",");
            }
        }
        betCon.add(qihaoId);
        betCon.add(betContent.toString());
        betCon.add(playIdBuf.toString());
        betCon.add(spBuf.toString());
        betCon.add(ggRq.toString());

        betCon.add(buffDan.toString());
        betCon.add(spDan.toString());
        betCon.add(buf2x1DanAll.toString());
        betCon.add(sp2x1DanAll.toString());
        betCon.add(rq.toString());
        return betCon;
    }

    /**
     * Removes at most one trailing "/": "3/" becomes "3", "3//" becomes "3/", and an empty buffer
     * returns "".
     */
    private static String removeTrailingSlash(StringBuffer desBuf) {
        if (desBuf.length() > 0 && desBuf.lastIndexOf("/") == desBuf.length() - 1) {
            return desBuf.substring(0, desBuf.length() - 1);
        } else {
            return desBuf.toString();
        }
    }

    /**
     * Writes, for each match, every selected option as an entry joined by "_" and separates the
     * entries with ",". spf entries start with 1 and rqspf entries with 5 followed by the rqspf_rq
     * value, both using codes 3/1/0. bf entries start with 3 and bqspf entries with 2, both using
     * a 1-based index, while zjq entries start with 4 and use a 0-based index. For example, spf
     * index 0 at "1.51" plus bf index 2 at "6.00" give "1_3_1.51,3_3_6.00".
     */
    public static String getJczqBonusContent(ArrayList<JczqSchema> jczqSchemas) {
        StringBuffer content = new StringBuffer();
        // 各场投注由"#"分隔，单场格式为:1_3_1.51,1_1_2.55,1_0_10.26,3_1_5.26,3_0_10.26,3_3_5.26,4_1_3.00
        int size = jczqSchemas.size();
        for (int i = 0; i < size; i++) {
            JczqSchema jcSchema = jczqSchemas.get(i);
            StringBuffer buf = new StringBuffer();
            boolean[] spfSelect = jcSchema.spf_selectedResult;
            // spf and rqspf need more than two entries and only their first three are written. The
            // other play types are only null-checked and every entry is visited.
            if (spfSelect != null && spfSelect.length > 2) {
                buf.append(spfSelect[0] ? String.format("%s_%s_%s,", "1", "3", jcSchema.spf_sp[0]) : "");
                buf.append(spfSelect[1] ? String.format("%s_%s_%s,", "1", "1", jcSchema.spf_sp[1]) : "");
                buf.append(spfSelect[2] ? String.format("%s_%s_%s,", "1", "0", jcSchema.spf_sp[2]) : "");
            }

            boolean[] spfSelectRQ = jcSchema.rqspf_selectedResult;
            if (spfSelectRQ != null && spfSelectRQ.length > 2) {
                // rqspf entries carry a fourth field, so a selected index 1 with rqspf_rq "-1"
                // becomes "5_1_<sp>_-1".
                buf.append(spfSelectRQ[0] ? String.format("%s_%s_%s_%s,", "5", "3", jcSchema.rqspf_sp[0], jcSchema.rqspf_rq) : "");

                buf.append(spfSelectRQ[1] ? String.format("%s_%s_%s_%s,", "5", "1", jcSchema.rqspf_sp[1], jcSchema.rqspf_rq) : "");

                buf.append(spfSelectRQ[2] ? String.format("%s_%s_%s_%s,", "5", "0", jcSchema.rqspf_sp[2], jcSchema.rqspf_rq) : "");
            }


            boolean[] bfSelect = jcSchema.bf_selectedResult;
            if (bfSelect != null) {
                for (int j = 0; j < bfSelect.length; j++) {
                    buf.append(bfSelect[j] ? String.format("%s_%s_%s,", "3", String.valueOf(j + 1), jcSchema.bf_sp[j]) : "");
                }
            }

            boolean[] bqspfSelect = jcSchema.bqspf_selectedResult;
            if (bqspfSelect != null) {
                for (int j = 0; j < bqspfSelect.length; j++) {
                    buf.append(bqspfSelect[j] ? String.format("%s_%s_%s,", "2", String.valueOf(j + 1), jcSchema.bqspf_sp[j]) : "");
                }
            }
            boolean[] zjqSelect = jcSchema.zjq_selectedResult;
            if (zjqSelect != null) {
                for (int j = 0; j < zjqSelect.length; j++) {
                    // zjq uses j itself as the option field, unlike the j + 1 of bf and bqspf, so
                    // the first zjq option is written as 0.
                    buf.append(zjqSelect[j] ? String.format("%s_%s_%s,", "4", String.valueOf(j), jcSchema.zjq_sp[j]) : "");
                }
            }

            // Trims the comma after the last entry. A match with no selection leaves an empty
            // piece between its "#" separators.
            if (buf.length() > 0 && buf.lastIndexOf(",") == buf.length() - 1) {
                content.append(buf.substring(0, buf.length() - 1));
            } else {
                content.append(buf);
            }
            if (i < size - 1) {
                content.append("#");
            }
        }
        return content.toString();
    }

    /**
     * Joins the namesName labels of the selected options of one schema's playType with "/". For
     * example, names ["A", "B", "C"] and selection [true, false, true] give "A/C". namesName must
     * be at least as long as the selection array.
     */
    public static String getBetCon(JczqSchema jczqSchema, String playType, String[] namesName) {
        StringBuffer betContent = new StringBuffer();
        boolean[] selectInfor = jczqSchema.getSelectResultOfPlayType(playType);

        StringBuffer buf = new StringBuffer();
        for (int k = 0; k < selectInfor.length; k++) {
            if (selectInfor[k]) {
                buf.append(namesName[k]);
                buf.append("/");
            }
        }
        // Removes the single "/" after the last label; no selection returns "".
        if (buf.length() > 0 && buf.lastIndexOf("/") == buf.length() - 1) {
            betContent.append(buf.substring(0, buf.length() - 1));
        } else {
            betContent.append(buf);
        }
        return betContent.toString();


    }


}
