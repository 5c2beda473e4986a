/*
 * Groups the drawables, colours and resource ids that style the guess-circle screens, and maps a
 * topic category to its icon resource id.
 */
package com.tencent.QQLottery.topic.model;

import android.graphics.drawable.Drawable;

/**
 * 猜客圈的主题
 */
public class GuessCircleTheme {

	public Drawable menuBackground;

	public Drawable menuNormalBackground;

	public Drawable menuCheckedBackground;

	public Drawable menuDivider;

	public int menuTextColorNormal;

	public int menuTextColorChecked;

	/** 可以设置不同风格的banner图片 */
	public int bannerDrawableId;

	public int iconLotto;

	public int iconSport;

	public int iconGossip;

	/** 头像图片 */
	public int avatarIcon1, avatarIcon2, avatarIcon3;

	public int mainColor;

	/** 话题标题字体颜色 */
	public int topicTitleTextColor;

	/** 话题标签字体颜色 */
	public int topicLabelTextColor;

	public int topicIconId;

	public int getDrawableId(GuessTopicCategory category) {
		int drawableId = 0;
		// Only SPORT, ECONOMY and GOSSIP have icons, and ECONOMY uses iconLotto. SOCIETY, LOTTO
		// and UNKNOWN return 0, and a null category throws NullPointerException at the switch.
		switch (category) {
		case SPORT:
			drawableId = iconSport;
			break;
		case ECONOMY:
			drawableId = iconLotto;
			break;
		case GOSSIP:
			drawableId = iconGossip;
			break;
		default:
			break;
		}

		return drawableId;
	}
}
