/*
 * Maps one row of the user_click_record table: a click count per unique key and module, a used
 * flag, an app version and a default sort order. The nested Columns class holds the column names.
 */
package com.tencent.QQLottery.model;

/**
 * 记录点击中奖喜报和防骗专区的model
 */
public class ClickRecord {
	public static final String MODULE_LOTTERY_GROUP = "lottery_group";
	public static final String MODULE_LOTTERY_NOTICE = "lottery_notice";
	public static final String MODULE_LOTTERY_RECOMMEND = "lottery_recommend";
	public static final String TABLE_NAME = "user_click_record";

	public static final int MODE_USED = 1;
	public static final int MODE_UNUSED = 0;

	public long _id;
	public long clickCount;
	public String uniqueKey;
	public String module;
	public long date;
	/**
	 * New records start as unused. isUse is true only when used equals MODE_USED, so any value
	 * other than 1 reads as unused.
	 */
	public int used = MODE_UNUSED;
	public String appVersionCode;
	public int defaultSort;

	public boolean isUse() {
		return used == MODE_USED;
	}

	/**
	 * Column names, each spelled the same as the field it stores.
	 */
	public static class Columns {
		public static final String _ID = "_id";
		public static final String DATE = "date"; // 插入时间
		public static final String CLICK_COUNT = "clickCount";
		public static final String UNIQUE_KEY = "uniqueKey";
		public static final String MODULE = "module";
		public static final String USED = "used";
		public static final String APP_VERSION_CODE = "appVersionCode";
		public static final String DEFAULT_SORT = "defaultSort";
	}
}
