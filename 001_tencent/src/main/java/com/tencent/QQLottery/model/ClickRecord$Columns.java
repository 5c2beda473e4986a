package com.tencent.QQLottery.model;

/**
 * Column names for TABLE_NAME, one for each ClickRecord field under the same name.
 */
public class ClickRecord$Columns {
		public static final String _ID = "_id";
		public static final String DATE = "date"; // 插入时间
		public static final String CLICK_COUNT = "clickCount";
		public static final String UNIQUE_KEY = "uniqueKey";
		public static final String MODULE = "module";
		public static final String USED = "used";
		public static final String APP_VERSION_CODE = "appVersionCode";
		public static final String DEFAULT_SORT = "defaultSort";
	}
