package com.tencent.QQLottery.model;

/**
 * Per-play state, all flags kept as strings; mPlayName is the map key.
 */
public class AddBonusBean$PlayBean {
		public String mPlayName;
		public String mIsBonus;
		public String mIsStop;
		public String mIsHot;
		public String mIsNew;
		public String mTipsPos;
		public String mTips;
	}
