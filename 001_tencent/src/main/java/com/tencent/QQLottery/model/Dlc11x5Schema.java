/*
 * Holds one 11-choose-5 bet as three rows of picked numbers. Each row is a TreeSet of strings, so
 * iteration follows string order, and toString joins the non-empty rows into the bet text.
 */
package com.tencent.QQLottery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * 11选5 的一注: 三行 (位置) 号码, 每行是按字符串排序的 TreeSet (号码补零到两位)。
 */
public class Dlc11x5Schema implements Serializable {

	public List<TreeSet<String>> ballList = new ArrayList<TreeSet<String>>();

	public Dlc11x5Schema() {
		for (int i = 0; i < 3; i++) {
			ballList.add(new TreeSet<String>());
		}
	}

	/**
	 * 行内号码以空格分隔, 行与行以逗号分隔, 空行不写: {"01","02"},{"03"},{} 得 "01 02,03"
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (TreeSet<String> row : ballList) {
			// Skipping an empty row also skips its comma, so {"01"},{},{"03"} gives "01,03" and
			// the text no longer shows which row a number came from.
			if (row.isEmpty()) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append(",");
			}
			boolean first = true;
			for (String ball : row) {
				if (!first) {
					sb.append(" ");
				}
				sb.append(ball);
				first = false;
			}
		}
		return sb.toString();
	}
}
