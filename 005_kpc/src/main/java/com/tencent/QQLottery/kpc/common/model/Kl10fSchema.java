/*
 * Keeps the selected numbers in a TreeSet, so duplicates are dropped and toString joins them in
 * string order; for example, "12" and "01" give "01,12".
 */
package com.tencent.QQLottery.kpc.common.model;

import java.util.TreeSet;

/**
 * 快乐十分一注的号码，按顺序保存；toString 用逗号连接，如 "01,05,12"
 */
public class Kl10fSchema {
	public TreeSet<String> selBalls = new TreeSet<String>();

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (String ball : selBalls) {
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(ball);
		}
		return sb.toString();
	}
}
