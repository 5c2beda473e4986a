/*
 * Lists guess topic categories, each with a string id, a display name and a style resource id.
 * Categories built with the two-argument constructor get GuessCircleLottoTheme. Lookups by id or
 * name scan all values in declaration order and differ in their fallback: getCategory returns
 * UNKNOWN, while getCategoryByName returns GOSSIP.
 */
package com.tencent.QQLottery.topic.model;

import com.tencent.QQLottery.topic.R;

public enum GuessTopicCategory {
	GOSSIP("1", "八卦", R.style.GuessCircleGossipTheme), SPORT("2", "体育",
			R.style.GuessCircleSportTheme), SOCIETY("3", "社会"), ECONOMY("4", "经济",
			R.style.GuessCircleLottoTheme), LOTTO("5", "乐透"), UNKNOWN("99999", ""), ;

	private String categoryId;
	private String categoryName;
	private int themeId;

	private GuessTopicCategory(String categoryId, String categoryName) {
		this(categoryId, categoryName, R.style.GuessCircleLottoTheme);
	}

	private GuessTopicCategory(String categoryId, String categoryName,
			int themeId) {
		this.categoryId = categoryId;
		this.categoryName = categoryName;
		this.themeId = themeId;
	}

	public static GuessTopicCategory getDefaultCategory() {
		return GOSSIP;
	}

	public static GuessTopicCategory getCategory(String categoryId) {
		GuessTopicCategory[] values = values();
		for (int i = 0; i < values.length; ++i) {
			GuessTopicCategory temp = values[i];
			// The match ignores case: getCategory("2") gives SPORT, and getCategory("7") finds
			// nothing and gives UNKNOWN.
			if (temp.categoryId.equalsIgnoreCase(categoryId)) {
				return temp;
			}
		}

		return UNKNOWN;
	}

	@Override
	public final String toString() {
		return "[" + this.name() + ", " + categoryName + "]";
	}

	public final String getCategoryId() {
		return categoryId;
	}

	public final String getCategoryName() {
		return categoryName;
	}

	public final int getThemeId() {
		return themeId;
	}

	public static GuessTopicCategory getCategoryByName(String categoryName) {
		GuessTopicCategory[] values = values();
		for (int i = 0; i < values.length; ++i) {
			GuessTopicCategory temp = values[i];
			// UNKNOWN's name is empty, so getCategoryByName("") returns UNKNOWN rather than the
			// GOSSIP default.
			if (temp.categoryName.equalsIgnoreCase(categoryName)) {
				return temp;
			}
		}

		return getDefaultCategory();
	}
}
