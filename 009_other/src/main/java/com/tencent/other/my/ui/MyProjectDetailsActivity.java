/*
 * Turns a lottery order's bet content into display text with the drawn numbers marked in red, and
 * builds the bet-content views of an order-detail screen. matchingCodes is the entry point: it
 * picks a formatter by lottery code and play name. The formatters split the bet text on "$" into
 * lines and the draw string on commas or per character, then place red spans through
 * highlightOccurrences, highlightSplitCodes or highlightEachSegment. initView must run before the
 * methods that read the view fields. The static peiduiMatchList is shared by every instance and
 * handed to JcBetDetail.
 */
package com.tencent.other.my.ui;

import com.tencent.other.R;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.util.KpTools;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.Tools;
import com.tencent.other.common.model.LotyJczqInfo;
import com.tencent.other.common.model.LotyScheme.BetMatchBean;
import com.tencent.other.common.model.LotyScheme.BetPeiduiBean;
import com.tencent.other.common.model.MyBetPeiDuiData;
import com.tencent.other.view.JcBetDetail;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract base for order-detail screens; it reads the context and viewGroup fields inherited from
 * MyBaseActivity for view lookup, resources and inflation.
 */
public abstract class MyProjectDetailsActivity extends MyBaseActivity
{
	protected TextView mydetail_jc_saiguo_titleTv;
	protected TextView mydetail_jc_match_titleTv;
	protected LinearLayout my_saiguoTipsLL;
	protected TextView mydetail_jc_saiguo_tipsTv;
	protected LinearLayout my_jc_betMatchLL;
	/**
	 * Static, so one list is shared by every instance of every subclass and outlives each screen;
	 * it is passed to JcBetDetail.showDCJSBetCon.
	 */
	public static ArrayList<MyBetPeiDuiData> peiduiMatchList = new ArrayList<MyBetPeiDuiData>();
	protected Button my_dcjs_peidui_btn;
	protected LinearLayout my_dcjs_peiduiLL;
	protected String focusMatchId;
	protected String focusMatchGameDate;
	protected String focusMatchChangci;
	protected LinearLayout llJczqBets;
	protected ArrayList<LotyJczqInfo> jjcBetList;
	protected final String Flag_ZQ = "f_";
	protected final String Flag_LQ = "b_";

	/**
	 * Looks the views up inside the plugin view group; call it before setClickListener,
	 * showJJCBetCon or showDCJSBetCon, which read these fields and would throw on null otherwise.
	 */
	protected void initView() {
		mydetail_jc_saiguo_titleTv = ((TextView)PluginUtils.findViewInViewPlugin(this.context, this.viewGroup, R.id.mydetail_jc_saiguo_titleTv));
		mydetail_jc_match_titleTv = ((TextView)PluginUtils.findViewInViewPlugin(this.context, this.viewGroup, R.id.mydetail_jc_match_titleTv));
		my_dcjs_peidui_btn = ((Button)PluginUtils.findViewInViewPlugin(this.context, this.viewGroup, R.id.my_dcjs_peidui_btn));
		my_dcjs_peiduiLL = ((LinearLayout)PluginUtils.findViewInViewPlugin(this.context, this.viewGroup, R.id.my_dcjs_peiduiLL));
		my_saiguoTipsLL = ((LinearLayout)PluginUtils.findViewInViewPlugin(this.context, this.viewGroup, R.id.my_saiguoTipsLL));
		mydetail_jc_saiguo_tipsTv = ((TextView)PluginUtils.findViewInViewPlugin(this.context, this.viewGroup, R.id.mydetail_jc_saiguo_tipsTv));
		my_jc_betMatchLL = ((LinearLayout)PluginUtils.findViewInViewPlugin(this.context, this.viewGroup, R.id.my_jc_betMatchLL));
	}

	/**
	 * betCodeStr is the draw result and des the bet content, with bets separated by "$"; the
	 * result is des reformatted one bet per line with winning numbers red. Unlisted lottery codes
	 * get plain text with "$" turned into line breaks, and a null lotyCode, or a null playName on
	 * a branch that reads it, throws.
	 */
	protected CharSequence matchingCodes(String betCodeStr, String des, String lotyCode, String playName) {
		CharSequence result = null;
		if ((lotyCode.equalsIgnoreCase("ssq")) || (lotyCode.equalsIgnoreCase("dlt")) || (lotyCode.equalsIgnoreCase("exw")) || (lotyCode.equalsIgnoreCase("qlc")))
		{
			result = matchingSsqAndDltCodes(betCodeStr, des, lotyCode);
		} else if (lotyCode.equalsIgnoreCase("qxc"))
		{
			result = highlightSplitCodes(betCodeStr, true, des, "\\$", ",");
		} else if (lotyCode.equalsIgnoreCase("fc3d"))
		{
			result = formatByPlayTypeCode(betCodeStr, des, playName);
		}
		else if ((lotyCode.equalsIgnoreCase("gdx")) || (lotyCode.equalsIgnoreCase("syy")) || (lotyCode.equalsIgnoreCase("dlc")) || (lotyCode.equalsIgnoreCase("lnx")))
		{
			// For these codes a composite play ("HT") carries a different sub-play per "$"
			// segment, so each segment gets its own title from KpTools and is formatted
			// separately, each followed by a line break.
			CharSequence ss = new SpannableStringBuilder();
			if (playName.equals("HT")) {
					String[] tmp = des.split("\\$");
					for (int i = 0; i < tmp.length; i++) {
						String item = tmp[i];
						String playTitle = KpTools.getPlayName(item);
						item = KpTools.codesChangeToCn(lotyCode, item);
						((SpannableStringBuilder)ss).append(formatPositionalCodes(betCodeStr, item, playTitle));
						((SpannableStringBuilder)ss).append("\n");
					}
			} else {
				des = KpTools.codesChangeToCn(lotyCode, des);
				((SpannableStringBuilder)ss).append(formatPositionalCodes(betCodeStr, des, playName));
			}
			result = ss;
		}
		else if (lotyCode.equalsIgnoreCase("pl5")) {
			result = highlightSplitCodes(betCodeStr, false, des, "\\$", ",");
		} else if ((lotyCode.equalsIgnoreCase("k3")) || (lotyCode.equalsIgnoreCase("jk3")) || (lotyCode.equalsIgnoreCase("EK3")))
		{
			String newbetcodestr = betCodeStr;

			result = formatK3Play(lotyCode, newbetcodestr, des, playName);
		} else if (lotyCode.equalsIgnoreCase("gkl"))
		{
			result = formatKl10fPlay(lotyCode, betCodeStr, des, playName);
		}
		else if (lotyCode.equalsIgnoreCase("pl3"))
		{
			result = formatByPlayTypeCode(betCodeStr, des, playName);
		}
		else if ((lotyCode.equalsIgnoreCase("jxssc")) || (lotyCode.equalsIgnoreCase("ssc")))
		{
			String newDes = des;
			// Z2 and F2 drop the first six characters of the draw and F3 and F6 the first four;
			// with a draw such as "1,2,3,4,5" that leaves "4,5" and "3,4,5", the last two or three
			// drawn digits, which are then marked wherever they occur. DD judges the fourth and
			// fifth digits, while R1, R2 and other plays match digit by position.
			if ((playName.equalsIgnoreCase("R1")) || (playName.equalsIgnoreCase("R2")))
			{
				result = highlightSplitCodes(betCodeStr, false, des, "\\$", ",");
			}
			else if (playName.equalsIgnoreCase("Z2"))
				result = highlightCodeList(betCodeStr.substring(6), false, newDes);
			else if (playName.equalsIgnoreCase("F2"))
				result = highlightCodeList(betCodeStr.substring(6), false, newDes);
			else if (playName.equalsIgnoreCase("F3"))
				result = highlightCodeList(betCodeStr.substring(4), false, newDes);
			else if (playName.equalsIgnoreCase("F6"))
				result = highlightCodeList(betCodeStr.substring(4), false, newDes);
			else if (playName.equalsIgnoreCase("DD"))
				result = highlightBigSmallOddEven(betCodeStr, newDes);
			else
				result = highlightSplitCodes(betCodeStr, true, newDes, "\\$", ",");
		}
		else if ((lotyCode.equalsIgnoreCase("r9")) || (lotyCode.equalsIgnoreCase("sfc")) || (lotyCode.equalsIgnoreCase("bq")) || (lotyCode.equalsIgnoreCase("jq")))
		{
			result = highlightSplitCodes(betCodeStr, false, des, "\\$", ",");
		} else {
			result = des.replaceAll("\\$", "\n");
		}

		return result;
	}

	/**
	 * Returns null for null or empty codes. A comma anywhere overrides spiltByComma=false, so
	 * "1,2,3" always yields ["1","2","3"], while "123" yields ["1","2","3"] with false and ["123"]
	 * with true.
	 */
	private static String[] splitCodes(String codes, boolean spiltByComma) {
		String[] codeList = null;
		if (!TextUtils.isEmpty(codes)) {
			if (codes.contains(",")) {
				spiltByComma = true;
			}

			if (spiltByComma) {
				codeList = codes.split(",");
			} else {
				codeList = new String[codes.length()];
				for (int i = 0; i < codes.length(); i++) {
					codeList[i] = codes.substring(i, i + 1);
				}
			}
		}
		return codeList;
	}

	/**
	 * A new span object is needed for each call because setSpan with a span that is already
	 * attached moves it instead of adding a second one.
	 */
	protected ForegroundColorSpan getRedForeground() {
		return new ForegroundColorSpan(this.context.getResources().getColor(R.color.red));
	}

	/**
	 * For every segment of des split on split, appends it plus a line break and marks only the
	 * first occurrence of each code, one character wide, so codes must be single digits. For
	 * example, codes "2,5" and segment "2 5 2" mark the first 2 and the 5. The output keeps a
	 * trailing line break.
	 */
	private SpannableStringBuilder highlightEachSegment(String codes, boolean spiltByComma, String des, String split) {
		SpannableStringBuilder ss = new SpannableStringBuilder();
		String[] desArrays = des.split(split);
		String[] codeList = splitCodes(codes, spiltByComma);
		for (String s : desArrays) {
			int lastPos = ss.length();
			ss.append(s);
			for (String code : codeList) {
				int pos = s.indexOf(code);
				if (pos >= 0) {
					setRedSpan(ss, lastPos + pos, lastPos + pos + 1);
				}
			}
			ss.append("\n");
		}
		return ss;
	}

	private void setRedSpan(SpannableStringBuilder ss, int start, int end) {
		// 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE: a span ending at the current end of the builder
		// grows over text appended afterwards.
		ss.setSpan(getRedForeground(), start, end, 33);
	}

	/**
	 * Positional match: each des segment (split on split1) is split on split2 into positions, and
	 * position i is red only where it contains draw code i. Example: codes "1,2,3" and des
	 * "1,5,3$2,2,3" give "1,5,3" with 1 and 3 red, a line break, then "2,2,3" with its second 2
	 * and the 3 red. Positions beyond the shorter of the two lists are dropped.
	 */
	private SpannableStringBuilder highlightSplitCodes(String codes, boolean spiltByComma, String des, String split1, String split2)
	{
		SpannableStringBuilder ss = new SpannableStringBuilder();
		String[] desArrays = des.split(split1);
		String[] codeList = splitCodes(codes, spiltByComma);
		for (String s : desArrays) {
			String[] betList = s.split(split2);
			for (int i = 0; (i < codeList.length) && 
				(i < betList.length); i++) {
				int lastPos = ss.length();
				ss.append(betList[i]);
				if (Tools.checkStringValid(codeList[i])) {
					int pos = betList[i].indexOf(codeList[i]) + lastPos;
					// pos equals lastPos - 1 only when the code was not found
					if (pos != --lastPos) {
						setRedSpan(ss, pos, pos + codeList[i].length());
					}
				}

				ss.append(",");
			}

			// Removes the comma after the last position; if no position was appended it removes
			// the previous character instead.
			ss.delete(ss.length() - 1, ss.length());
			ss.append("\n");
		}
		// Drops the final line break so the text does not end with an empty line.
		ss.delete(ss.length() - 1, ss.length());
		return ss;
	}

	/**
	 * Every occurrence of each code is marked anywhere in the text, so a code "1" also marks both
	 * digits of "11" and the 1 in "10".
	 */
	private SpannableStringBuilder highlightCodeList(String codes, boolean spiltByComma, String des) {
		SpannableStringBuilder ss = new SpannableStringBuilder();
		ss.append(des.replaceAll("\\$", "\n"));

		String[] codeList = splitCodes(codes, spiltByComma);
		for (String code : codeList) {
			highlightOccurrences(ss, code);
		}

		return ss;
	}

	/**
	 * Chooses by play type code. 7_2 and 3_2 get positional matching, 9_2 and 5_2 mark every draw
	 * digit, and 10_2 and 6_2 do so only when the draw repeats a digit. The 11_2 to 15_2, 32_2 and
	 * 33_2 codes mark the draw's digit sum, each under its own repeat condition. Any other case,
	 * including 10_2 with three distinct digits, is plain text.
	 */
	private CharSequence formatByPlayTypeCode(String betCodeStr,
			String des, String playtypecode) {
		CharSequence ss = null;
		if ((!playtypecode.equals("7_2")) && (!playtypecode.equalsIgnoreCase("3_2")))
		{
			if ((playtypecode.equals("9_2")) || (playtypecode.equals("5_2"))) {
                ss = highlightCodeList(betCodeStr, false, des);
            } else if (((playtypecode.equals("10_2")) || (playtypecode.equals("6_2"))) && (getRepeatType(betCodeStr) != 0)) {
				ss = highlightCodeList(betCodeStr, false, des);
				return ss;
			} else if ((playtypecode.equalsIgnoreCase("13_2")) || (playtypecode.equalsIgnoreCase("11_2"))) {
				return highlightSumMatches(betCodeStr, false, des);
			} else if (((playtypecode.equalsIgnoreCase("14_2")) || (playtypecode.equalsIgnoreCase("33_2"))) && (getRepeatType(betCodeStr) == 0)) {
				return highlightSumMatches(betCodeStr, false, des);
			} else if (((playtypecode.equalsIgnoreCase("15_2")) || (playtypecode.equalsIgnoreCase("32_2"))) && (getRepeatType(betCodeStr) == 1)) {
				return highlightSumMatches(betCodeStr, false, des);
			} else if ((playtypecode.equalsIgnoreCase("12_2")) && (getRepeatType(betCodeStr) != 2)) {
				return highlightSumMatches(betCodeStr, false, des);
			}

			if (ss == null) {
				ss = des.replaceAll("\\$", "\n");
			}
		}
		else {
			ss = highlightSplitCodes(betCodeStr, false, des, "\\$", ",");
		}
		return ss;
	}

	/**
	 * Compares the first three characters, so numbers must be a three-digit draw without
	 * separators. It returns 0 when all differ ("123"), 1 for exactly one pair ("112", "121",
	 * "211") and 2 for a triple ("111").
	 */
	private static int getRepeatType(String numbers) {
		int repeatType = 0;
		if (numbers.charAt(0) == numbers.charAt(1)) {
			if (numbers.charAt(1) == numbers.charAt(2))
				repeatType = 2;
			else
				repeatType = 1;
		} else {
			if (numbers.charAt(0) == numbers.charAt(2)) {
				repeatType = 1;
			} else if (numbers.charAt(1) == numbers.charAt(2)) {
				repeatType = 1;
			}
		}
		return repeatType;
	}

	/**
	 * Same per-segment HT handling as the positional branch of matchingCodes, but each piece goes
	 * through buildHighlightedText.
	 */
	private CharSequence formatKl10fPlay(String lotyCode, String betCodeStr,
			String des, String playName) {
		CharSequence ss = new SpannableStringBuilder();
		if (playName.equals("HT")) {
			String[] tmp = des.split("\\$");
			for (int i = 0; i < tmp.length; i++) {
				String item = tmp[i];
				String playTitle = KpTools.getPlayName(item);
				item = KpTools.codesChangeToCn(lotyCode, item);
				((SpannableStringBuilder)ss).append(buildHighlightedText(betCodeStr, item, playTitle));
				((SpannableStringBuilder)ss).append("\n");
			}
		} else {
			des = KpTools.codesChangeToCn(lotyCode, des);
			((SpannableStringBuilder)ss).append(buildHighlightedText(betCodeStr, des, playName));
		}
		return ss;
	}

	/**
	 * betCodeStr here is the comma-separated draw of two-digit numbers. Plays starting with r mark
	 * every drawn number, f1 only the first and b3 the first three, and a1 marks both 19 and 20
	 * when the first number is either of them. b2 marks adjacent drawn pairs that appear together
	 * in a bet line, and other plays return the text unmarked.
	 */
	private CharSequence buildHighlightedText(String betCodeStr, String des, String playName)
	{
		SpannableStringBuilder ss = new SpannableStringBuilder();
		des = des.replaceAll("\\$", "\n");
		ss.append(des);
		if ((playName.startsWith("r")) || (playName.startsWith("R")))
		{
			String[] codeList = betCodeStr.split(",");
			for (String code : codeList)
				highlightOccurrences(ss, code);
		}
		else if (playName.equalsIgnoreCase("f1")) {
				// substring(0, 2) is the first drawn number, so the draw must start with a
				// two-digit number.
				highlightOccurrences(ss, betCodeStr.substring(0, 2));
		} else if (playName.equalsIgnoreCase("a1")) {
			String firstGroup = betCodeStr.substring(0, 2);
			if ((firstGroup.equalsIgnoreCase("19")) || (firstGroup.equalsIgnoreCase("20")))
			{
				highlightOccurrences(ss, "19");
				highlightOccurrences(ss, "20");
			}
		} else if (playName.equalsIgnoreCase("b3")) {
			String[] codeList = betCodeStr.split(",");
			for (int i = 0; (i < codeList.length) && (i < 3); i++) {
				highlightOccurrences(ss, codeList[i]);
			}
		} else if (playName.equalsIgnoreCase("b2")) {
			// des already has its "$" replaced by line breaks here, which
			// filterMatchingCombinations relies on when it splits on "\n".
			ss = highlightCombinations(betCodeStr, des, Boolean.valueOf(true));
		}
		return ss;
	}

	/**
	 * Text is des with line breaks; red goes on every occurrence of each matched pair string, such
	 * as "03,04".
	 */
	private SpannableStringBuilder highlightCombinations(String betCodeStr, String des, Boolean isAdjacent)
	{
		SpannableStringBuilder ss = new SpannableStringBuilder();
		ArrayList<String> betcodeFilterList = filterMatchingCombinations(betCodeStr, des, isAdjacent);
		ss.append(des.replaceAll("\\$", "\n"));
		for (String s : betcodeFilterList) {
			highlightOccurrences(ss, s);
		}

		return ss;
	}

	/**
	 * Each bet line is split on commas; lines with more than two numbers expand into all
	 * two-number combinations via Tools.combination, and shorter lines are kept as one entry. Each
	 * combination is joined with commas and kept when it equals one of the draw's adjacent pairs:
	 * draw "03,04,09" gives pairs "03,04" and "04,09", and bet line "03,04" matches the first.
	 * hitCodeList persists across lines, so the result can hold a pair more than once, which only
	 * re-marks the same text.
	 */
	private static ArrayList<String> filterMatchingCombinations(String betCodeStr, String des, Boolean isAdjacent)
	{
		String[] split = des.split("\\n");

		ArrayList betcodeFilterList = new ArrayList();

		ArrayList adjacentList = getAdjacentPairs(betCodeStr, isAdjacent);
		ArrayList hitCodeList = new ArrayList();

		ArrayList lotyBetCodes = new ArrayList();
		for (int k = 0; k < split.length; k++) {
			lotyBetCodes.add(split[k].split(","));
		}

		for (int k = 0; k < lotyBetCodes.size(); k++) {
			ArrayList allCombination = new ArrayList();
			if (((String[])lotyBetCodes.get(k)).length > 2) {
				allCombination = Tools.combination((String[])lotyBetCodes.get(k), 2);
			} else {
				allCombination.add((String[])lotyBetCodes.get(k));
			}

			for (int i = 0; i < allCombination.size(); i++) {
				String str = "";
				for (int j = 0; j < ((String[])allCombination.get(i)).length; j++) {
					if (j != ((String[])allCombination.get(i)).length - 1)
						str = str + ((String[])allCombination.get(i))[j] + ",";
					else {
						str = str + ((String[])allCombination.get(i))[j];
					}
				}
				hitCodeList.add(str);
			}

			for (int i = 0; i < hitCodeList.size(); i++) {
				for (int j = 0; j < adjacentList.size(); j++) {
					if (((String)hitCodeList.get(i)).equals(adjacentList.get(j))) {
						betcodeFilterList.add((String)adjacentList.get(j));
						break;
					}
				}
			}
		}

		return betcodeFilterList;
	}

	/**
	 * Pairs each drawn number with the next in draw order, joined with a comma; "01,05,09" gives
	 * "01,05" and "05,09".
	 */
	private static ArrayList<String> getAdjacentPairs(String betCodeStr, Boolean isAdjacent)
	{
		String[] codeList = splitCodes(betCodeStr, isAdjacent.booleanValue());
		ArrayList adjacentList = new ArrayList();
		for (int i = 0; i < codeList.length - 1; i++) {
			adjacentList.add(codeList[i] + "," + codeList[(i + 1)]);
		}
		return adjacentList;
	}

	/**
	 * Searches a snapshot of the text and marks each non-overlapping occurrence; code must be
	 * non-empty, since the search moves on by its length.
	 */
	private void highlightOccurrences(SpannableStringBuilder ss, String code) {
		String text = ss.toString();
		int pos = text.indexOf(code);
		while (pos >= 0) {
			setRedSpan(ss, pos, pos + code.length());
			pos = text.indexOf(code, pos + code.length());
		}
	}

	/**
	 * Sums the draw digits and marks each place the sum appears in des, except where the character
	 * before it is '1', so a sum of 5 is not marked inside "15". Example: codes "3,4,5" give a sum
	 * of 12. Each code must parse as an integer, or Integer.valueOf throws.
	 */
	private SpannableStringBuilder highlightSumMatches(String codes, boolean spiltByComma, String des) {
		SpannableStringBuilder ss = new SpannableStringBuilder();
		String[] codeList = splitCodes(codes, spiltByComma);
		int sum = 0;
		for (String c : codeList) {
			sum += Integer.valueOf(c).intValue();
		}
		String codeSum = String.valueOf(sum);
		String betContent = des.replaceAll("\\$", "\n");
		ss.append(betContent);
		int pos = betContent.indexOf(codeSum);
		while (pos >= 0) {
			int index = 1;
			if ((pos == 0) || (betContent.charAt(pos - 1) != '1')) {
				index = 0;
			}
			if (index == 0) {
				setRedSpan(ss, pos, codeSum.length() + pos);
			}
			pos = betContent.indexOf(codeSum, pos + codeSum.length());
		}

		return ss;
	}

	/**
	 * Returns an empty string if any input is empty. R-prefixed plays other than R1 mark every
	 * drawn number, R1 only the first, Q2 and Q3 match by position, and Z2 and Z3 mark the first
	 * two or three drawn numbers anywhere; other plays are plain text.
	 */
	private CharSequence formatPositionalCodes(String betCodeStr, String des, String playName) {
		CharSequence ss = "";
		if ((TextUtils.isEmpty(playName)) || (TextUtils.isEmpty(betCodeStr)) || (TextUtils.isEmpty(des)))
			return ss;
		String[] codeList;
		if (((playName.startsWith("r")) || (playName.startsWith("R"))) && (!playName.equalsIgnoreCase("R1")))
		{
			String codeStr = betCodeStr;
			return highlightCodeList(codeStr, true, des);
		}if (playName.equalsIgnoreCase("R1")) {
			codeList = betCodeStr.split(",");
			return highlightCodeList(codeList[0], true, des);
		}if ((!playName.equalsIgnoreCase("Q2")) && (!playName.equalsIgnoreCase("Q3")))
		{
			if ((playName.equalsIgnoreCase("Z2")) || (playName.equalsIgnoreCase("Z3"))) {
				codeList = betCodeStr.split(",");
				String betContent = des.replaceAll("\\$", "\n");
				ss = new SpannableStringBuilder();
				((SpannableStringBuilder)ss).append(betContent);
				int count = playName.equalsIgnoreCase("Z2") ? 2 : 3;
				for (int i = 0; (i < count) && (i < codeList.length); i++) {
					highlightOccurrences((SpannableStringBuilder)ss, codeList[i]);
				}
			} else {
				ss = des.replaceAll("\\$", "\n");
			}
		}
		else {
			String codeStr = betCodeStr;
			return highlightSplitCodes(codeStr, true, des, "\\$", ",");
		}
		return ss;
	}

	/**
	 * Each "$" segment is a prefix, a "|", then two characters for big/small/odd/even. Character 0
	 * is judged against the fourth drawn digit and character 1 against the fifth, so the draw
	 * needs at least five comma-separated digits. Example: draw "1,2,3,4,7" makes 小 or 双 red in
	 * the first slot (4 is small and even) and 大 or 单 red in the second (7 is big and odd).
	 */
	private CharSequence highlightBigSmallOddEven(String codes, String des) {
		SpannableStringBuilder ss = new SpannableStringBuilder();

		String[] betCodeList = codes.split(",");
		String[] desArrays = des.split("\\$");

		Map<String, String> judgeCodes = new HashMap<String, String>();
		judgeCodes.put("大", "56789");
		judgeCodes.put("小", "01234");
		judgeCodes.put("单", "13579");
		judgeCodes.put("双", "02468");
		for (String item : desArrays) {
			int pos = item.indexOf("|");
			// Without a "|", pos is -1, so the prefix is empty and the whole item is judged.
			ss.append(item.substring(0, pos + 1));
			int lastpos = ss.length();
			String subItem = item.substring(pos + 1);
			ss.append(subItem);
			for (int i = 0; i < 2; i++) {
				for (Map.Entry<String, String> entry : judgeCodes.entrySet()) {
					String key = entry.getKey();
					String value = entry.getValue();
					if ((key.equals(subItem.substring(i, i + 1))) && (value.indexOf(betCodeList[(i + 3)]) >= 0)) {
						setRedSpan(ss, lastpos + i, lastpos + i + 1);
					}
				}
			}
			ss.append("\n");
		}
		ss.delete(ss.length() - 1, ss.length());
		return ss;
	}

	/**
	 * The HT composite play carries one sub-play per "$" segment. Its title is looked up in
	 * BConstants.K3PlayMap, falling back first to KpTools' raw play name and then to the segment
	 * text itself.
	 */
	private CharSequence formatK3Play(String lotyCode, String betCodeStr,
			String des, String playName) {
		CharSequence ss = new SpannableStringBuilder();
		if (playName.equals("HT")) {
			String[] tmp = des.split("\\$");
			for (int i = 0; i < tmp.length; i++) {
				String item = tmp[i];
				String playTitle = "";
				if ((item.equals("三同号通选")) || (item.equals("三连号通选"))) {
					playTitle = BConstants.K3PlayMap.get(item);
				} else {
					playTitle = BConstants.K3PlayMap.get(KpTools.getPlayName(item));
					if (TextUtils.isEmpty(playTitle)) {
						playTitle = KpTools.getPlayName(item);
					}
				}
				if (TextUtils.isEmpty(playTitle)) {
					playTitle = item;
				}
				des = KpTools.codesChangeToCn(lotyCode, des);
				((SpannableStringBuilder)ss).append(formatByPlayCode(betCodeStr, KpTools.codesChangeToCn(lotyCode, item), playTitle));
				// Some formatters already end with a line break (highlightEachSegment does), so
				// another is added only when missing, keeping one break between segments.
				if (((SpannableStringBuilder)ss).charAt(((SpannableStringBuilder)ss).length() - 1) != '\n') {
					((SpannableStringBuilder)ss).append("\n");
				}
			}
		} else {
			((SpannableStringBuilder)ss).append(formatByPlayCode(betCodeStr, KpTools.codesChangeToCn(lotyCode, des), playName));
		}
		return ss;
	}

	/**
	 * codes is the dice draw as "a,b,c", read at indexes 0, 2 and 4. HZ marks the sum and 3C and
	 * 2C mark every drawn digit. 3A and 3D turn the whole text red only for a triple or an
	 * ascending run respectively. 3B depends on the draw pattern, 2A and 2B mark the paired digit,
	 * and other plays are plain text.
	 */
	private CharSequence formatByPlayCode(String codes, String des, String playName) {
		CharSequence ss = null;
		if (playName.equalsIgnoreCase("HZ")) {
			ss = highlightSumMatches(codes, true, des);
		} else if ((playName.equalsIgnoreCase("3C")) || (playName.equalsIgnoreCase("2C"))) {
			ss = highlightCodeList(codes, true, des);
		} else if (playName.equalsIgnoreCase("3A")) {
			String newDes = des;
			ss = new SpannableStringBuilder(newDes.replaceAll("\\$", "\n"));
			if (getPatternKind(codes) == 2) {
				setRedSpan((SpannableStringBuilder)ss, 0, ((SpannableStringBuilder)ss).length());
			}
		} else if (playName.equalsIgnoreCase("3B")) {
			String newDes = des;
			newDes = newDes.replaceAll("\\$", "\n");
			int kind = getPatternKind(codes);
			// All different or an ascending run: in each line, the first occurrence of each drawn
			// digit is red.
			if ((kind == 0) || (kind == 3)) {
				ss = highlightEachSegment(codes, true, newDes, "\n");
			} else if (kind == 2) {
				ss = new SpannableStringBuilder(newDes);
				highlightOccurrences((SpannableStringBuilder)ss, codes.replaceAll(",", ""));
			} else if (kind == 1) {
				// One pair: in each line the odd digit is red once, then every doubled digit such
				// as "22" is red.
				char comdigit = getCommonDigit(codes);
				String seconddigit = String.valueOf(getDifferentDigit(codes, comdigit));
				ss = highlightEachSegment(seconddigit, false, newDes, "\n");
				highlightOccurrences((SpannableStringBuilder)ss, String.valueOf(comdigit) + String.valueOf(comdigit));
			} else {
				ss = newDes;
			}
		} else if (playName.equalsIgnoreCase("3D")) {
			String newDes = des;
			ss = new SpannableStringBuilder(newDes.replaceAll("\\$", "\n"));
			if (getPatternKind(codes) == 3)
				setRedSpan((SpannableStringBuilder)ss, 0, ((SpannableStringBuilder)ss).length());
		}
		else {
			if (playName.equalsIgnoreCase("2A")) {
				String newDes = des;
				newDes = newDes.replaceAll("\\$", "\n");
				char firstdigit = getCommonDigit(codes);
				// getCommonDigit gives ' ' when all three differ; in that case each line just
				// marks the drawn digits once.
				if (firstdigit != ' ') {
					ss = new SpannableStringBuilder(newDes.replaceAll("\\$", "\n"));
					highlightOccurrences((SpannableStringBuilder)ss, String.valueOf(firstdigit));
					highlightOccurrences((SpannableStringBuilder)ss, String.valueOf(firstdigit) + String.valueOf(firstdigit) + "*");
				} else {
					ss = highlightEachSegment(codes, true, newDes, "\n");
				}
			} else if (playName.equalsIgnoreCase("2B")) {
				char comdigit = getCommonDigit(codes);
				if (comdigit != ' ') {
					char seconddigit = getDifferentDigit(codes, comdigit);
					if (seconddigit != ' ') {
						ss = highlightCodeList(codes, true, des);
						// Besides every drawn digit, marks the bet written as pair, "#", single;
						// draw "2,2,5" marks "22#5". When all three dice match there is no single
						// digit, so only the digits are marked.
						highlightOccurrences((SpannableStringBuilder)ss, String.valueOf(comdigit) + String.valueOf(comdigit) + "#" + String.valueOf(seconddigit));
					} else {
						ss = highlightCodeList(codes, true, des);
					}
				} else {
					String newDes = des;
					newDes = newDes.replaceAll("\\$", "\n");
					ss = highlightEachSegment(codes, true, newDes, "\n");
				}
			} else {
				ss = des.replaceAll("\\$", "\n");
			}
		}
		return ss;
	}

	/**
	 * Reads the digits at indexes 0, 2 and 4. It returns 2 for a triple, 1 for exactly one pair, 3
	 * for a run rising by one in draw order and 0 otherwise. Example: "2,3,4" gives 3, but "4,3,2"
	 * gives 0 because only ascending order counts.
	 */
	private static int getPatternKind(String numbers)
	{
		int patternKind = 0;
		if (numbers.charAt(0) == numbers.charAt(2)) {
			if (numbers.charAt(2) == numbers.charAt(4))
				patternKind = 2;
			else
				patternKind = 1;
		}
		else if (numbers.charAt(0) == numbers.charAt(4))
			patternKind = 1;
		else if (numbers.charAt(2) == numbers.charAt(4))
			patternKind = 1;
		else if ((numbers.charAt(0) == numbers.charAt(2) - '\001') && (numbers.charAt(2) == numbers.charAt(4) - '\001')) {
				patternKind = 3;
		}
		return patternKind;
	}

	/**
	 * Returns the digit that appears at least twice among indexes 0, 2 and 4, or ' ' when all
	 * differ; "1,3,3" gives '3'.
	 */
	private static char getCommonDigit(String numbers) {
		char c = ' ';
		if (numbers.charAt(0) == numbers.charAt(2)) {
			c = numbers.charAt(0);
		} else if (numbers.charAt(0) == numbers.charAt(4)) {
			c = numbers.charAt(0);
		} else if (numbers.charAt(2) == numbers.charAt(4)) {
			c = numbers.charAt(2);
		}
		return c;
	}

	/**
	 * Returns the first digit at index 0, 2 or 4 that differs from prevChar, or ' ' if none does;
	 * "3,1,3" with '3' returns '1'.
	 */
	private static char getDifferentDigit(String codes, char prevChar) {
		char c = ' ';
		if (codes.charAt(0) != prevChar) {
			c = codes.charAt(0);
		} else if (codes.charAt(2) != prevChar) {
			c = codes.charAt(2);
		} else if (codes.charAt(4) != prevChar) {
			c = codes.charAt(4);
		}
		return c;
	}

	/**
	 * betCodeStr is "front numbers|back numbers", each part comma separated, and each "$" bet in
	 * des is "front|back". Front parts are marked with the front draw numbers and back parts,
	 * after a "|", with the back draw numbers, one bet per line. Example: draw "01,05,09|03" and
	 * bet "01,02,09|03,07" give 01 and 09 red before the bar and 03 red after it.
	 */
	public CharSequence matchingSsqAndDltCodes(String betCodeStr, String des, String lotyCode) {
		String wanfazi = betCodeStr;
		String[] codeStr = wanfazi.split("\\|");

		String[] code = codeStr[0].split(",");
		String[] addcode = null;
		if ((codeStr.length > 1) && (codeStr[1] != null)) {
			addcode = codeStr[1].split(",");
		}
		SpannableStringBuilder ss = new SpannableStringBuilder();
		String[] desArrays = des.split("\\$");
		for (String item : desArrays) {
			SpannableStringBuilder itemss = new SpannableStringBuilder();
			String[] itemarray = item.split("\\|");
			itemss.append(itemarray[0]);
			// For dlt, a bet with no "|" is read as back numbers only, so it is matched against
			// the back draw; this needs the draw to have a back part.
			if ((lotyCode.equalsIgnoreCase("dlt")) && (itemarray.length == 1)) {
				for (int i = 0; i < addcode.length; i++) {
					highlightOccurrences(itemss, addcode[i]);
				}
			} else {
				for (int i = 0; i < code.length; i++) {
					highlightOccurrences(itemss, code[i]);
				}
			}
			// The back part is shown only when the draw has back numbers; otherwise only the front
			// text is kept.
			if ((itemarray.length > 1) && (itemarray[1] != null) && (addcode != null)) {
				itemss.append("|");
				SpannableStringBuilder itemss2 = new SpannableStringBuilder();
				itemss2.append(itemarray[1]);
				for (int i = 0; i < addcode.length; i++) {
					highlightOccurrences(itemss2, addcode[i]);
				}
				itemss.append(itemss2);
			}
			ss.append(itemss);
			ss.append("\n");
		}
		ss.delete(ss.length() - 1, ss.length());
		return ss;
	}

	/**
	 * Delegates to JcBetDetail with this screen's title views, bet container and jjcBetList;
	 * jjcBetList should be set and initView called first.
	 */
	protected void showJJCBetCon(String des)
	{
		new JcBetDetail(this.context).showJJCBetCon(des, this.mydetail_jc_match_titleTv, this.mydetail_jc_saiguo_titleTv, this.jjcBetList, this.my_jc_betMatchLL);
	}

	/**
	 * betCodeStr is split on spaces, and each piece gets its own row inflated from detailResid, or
	 * from my_jc_betcon_item when detailResid is not positive; any layout passed in must contain
	 * my_jc_betcon_itemTv. A piece starting with orderWord is red from its start through the first
	 * ")", or just the word when there is no ")". For example, "3:1(8.50)x" with orderWord "3:1"
	 * marks "3:1(8.50)".
	 */
	protected void showSingleBetcon(String betCodeStr, String orderWord, LinearLayout container, int detailResid)
	{
		String[] betcons = betCodeStr.split(" ");
		for (int i = 0; i < betcons.length; i++) {
			String content = betcons[i];
			View view = null;
			if (detailResid > 0)
				view = LayoutInflater.from(this.context).inflate(detailResid, null);
			else {
				view = LayoutInflater.from(this.context).inflate(R.layout.my_jc_betcon_item, null);
			}
			TextView betconItemTv = (TextView)view.findViewById(R.id.my_jc_betcon_itemTv);

			if ((Tools.checkStringValid(orderWord)) && (content.startsWith(orderWord))) {
				int pos = content.indexOf(orderWord);
				int end = content.indexOf(")", pos);
				if (end == -1) {
					end = pos + orderWord.length();
				} else {
					end++;
				}

				SpannableStringBuilder ss = new SpannableStringBuilder(content);
				// 34 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the span does not grow over
				// neighbouring text.
				ss.setSpan(getRedForeground(), pos, end, 34);

				betconItemTv.setText(ss);
			} else {
				betconItemTv.setText(betcons[i]);
			}
			container.addView(view);
		}
	}

	/**
	 * Delegates to JcBetDetail, passing the shared static peiduiMatchList along with the bet
	 * container.
	 */
	protected void showDCJSBetCon(List<String> mid_idlist, Map<String, BetMatchBean> betMatchs, Map<String, List<BetPeiduiBean>> peiduis, Map<String, String> bf, String lotyCode)
	{
		new JcBetDetail(this.context).showDCJSBetCon(mid_idlist, betMatchs, peiduis, bf, lotyCode, this.my_jc_betMatchLL, peiduiMatchList);
	}

	/**
	 * Requires initView first; the button opens the page registered under that name with
	 * CPJCFactory.
	 */
	protected void setClickListener() {
		this.my_dcjs_peidui_btn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				CPJCFactory.getInstance().JumpTo(MyProjectDetailsActivity.this.context, "MyProjectDetails_MyBetJczqPeiDui");
			}
		});
	}

	/**
	 * Joins the betmid of each order entry with commas, skipping invalid ids and "0"; ids "12",
	 * "0", "15" give "12,15", and an empty list gives "".
	 */
	protected String getFocusMatchId(ArrayList<LotyJczqInfo> orderlist)
	{
		StringBuffer tmp = new StringBuffer();
		for (int i = 0; i < orderlist.size(); i++) {
			if ((!Tools.checkStringValid(orderlist.get(i).betmid)) || 
					(orderlist.get(i).betmid.equalsIgnoreCase("0")))
				continue;
			if (tmp.length() > 0) {
				tmp.append(",");
			}
			tmp.append(orderlist.get(i).betmid);
		}

		return tmp.toString();
	}

	/**
	 * Same join for game_date. Because each getter skips its own invalid entries, the three joined
	 * strings need not line up index for index.
	 */
	protected String getFocusMatchGameDate(ArrayList<LotyJczqInfo> orderlist) {
		StringBuffer tmp = new StringBuffer();
		for (int i = 0; i < orderlist.size(); i++) {
			if (!Tools.checkStringValid(orderlist.get(i).game_date))
				continue;
			if (tmp.length() > 0) {
				tmp.append(",");
			}
			tmp.append(orderlist.get(i).game_date);
		}

		return tmp.toString();
	}

	protected String getFocusMatchChangCi(ArrayList<LotyJczqInfo> orderlist)
	{
		StringBuffer tmp = new StringBuffer();
		for (int i = 0; i < orderlist.size(); i++) {
			if (!Tools.checkStringValid(orderlist.get(i).changci))
				continue;
			if (tmp.length() > 0) {
				tmp.append(",");
			}
			tmp.append(orderlist.get(i).changci);
		}

		return tmp.toString();
	}

	/**
	 * Runs only for ssq, where codes is "front|back|lucky". When the third part is valid, shows it
	 * through the mydetail_lotyLuckyNumTv format string, sets the order info to the first two
	 * parts and makes the lucky view visible; otherwise neither view is touched.
	 */
	protected void setSsqLuckNum(TextView mydetail_lotyLuckyNumTv, String codes, String lotyCode, TextView lotyOrderInfoTv)
	{
		if (lotyCode.equalsIgnoreCase("ssq")) {
			String[] codestr = codes.split("\\|");
			if ((codestr.length > 2) && (Tools.checkStringValid(codestr[2]))) {
				mydetail_lotyLuckyNumTv.setText(String.format(this.context.getString(R.string.mydetail_lotyLuckyNumTv), new Object[] { codestr[2] }));

				lotyOrderInfoTv.setText(codestr[0] + "|" + codestr[1]);

				mydetail_lotyLuckyNumTv.setVisibility(View.VISIBLE);
			}
		}
	}
}
