/*
 * Shared keys and codes for the plugin framework: intent extra names, statistics event and key
 * names, file suffixes, activity type codes, and plugin state and type values.
 */
package com.tencent.pdk.plugin.utils;

public class PluginConstants {
	/**
	 * ProxyImpl stores FROM_EXTERNAL under this key in the Bundle it passes to the plugin's
	 * IOnCreate.
	 */
	public final static String FROM = "extra.from";
	public final static String EXTRA_DEX_PATH = "extra.dex.path";
	/**
	 * The same literal keys are read from the launching intent in ProxyImpl.onCreate to find the
	 * plugin class and package.
	 */
	public final static String EXTRA_CLASS = "extra.class";
	public final static String EXTRA_PACKAGE = "extra.package";
	public static final int FROM_EXTERNAL = 1;
	public static final int FROM_INTERNAL = 0;
	public static final String CHECK_UPDATE = "plugin_check_update";

	/** 列表是否解析成功 */
	public static final String LIST_PARSE_SUCC = "list_parse_succ";
	public static final String LIST_PARSE_FAIL = "list_parse_fail";
	public static final String DOWNLOAD = "plugin_download";
	public static final String PARSE = "parse";
	public static final String UZIP = "plugin_unzip";
	public static final String FULL = "full";
	public static final String INCREMENT = "increment";
	public static final String SUCC = "succ";
	public static final String FAIL = "fail";
	public static final String SEPARATOR = "_";
	/**
	 * Event id that PackageList sends to StatService for list checks, with LIST_VERIFY_SUCC or
	 * LIST_VERIFY_FAIL mapped to the list's version code.
	 */
	public static final String INSATALL = "plugin_install";
	public static final String INSTALLED_PLUGIN = "installed_plugin";
	/** 插件列表是否校验成功 */
	public static final String LIST_VERIFY_SUCC = "list_verify_succ";
	public static final String LIST_VERIFY_FAIL = "list_verify_fail";

	public static final String APK_EXT = ".apk";
	public static final String PKG_DIR_EXT = ".dir";
	public static final String PKG_EXT = ".pkg";
	public static final String XML_EXT = ".xml";
	public static final String DEX = "dex";
	public static final String LIB = "lib";
	public static final String LOCAL_PLUGIN = "local_plugin";
	/**
	 * PackageList runs its security check on a list file only when the file path contains this
	 * text.
	 */
	public static final String CACHE_PLUGIN = "cache";

	public static final String BRAND_SAMSUNG = "samsung";

	/** 如果是调试版本isDebug = true, 否则 isDebug = false */
	public static final boolean isDebug = false;

	/** 插件通用运行环境类型，如activity、fragment、actionbar等 */
	public static final int ACTIVITY_TYPE_UNKNOWN = -1;
	public static final int ACTIVITY_TYPE_NORMAL = 1;
	public static final int ACTIVITY_TYPE_FRAGMENT = 2;
	public static final int ACTIVITY_TYPE_ACTIONBAR = 3;

	/**
	 * Its members are compile-time int constants, so code reads them as
	 * PluginState.PLUGINSTATE_NORMAL without any instance.
	 */
	public class PluginState {
		public static final int PLUGINSTATE_DISABLE = 0;
		public static final int PLUGINSTATE_NORMAL = 1;
		public static final int PLUGINSTATE_REMOVED = 2;
	}

	public class PluginType {
		public static final int PLUGINTYPE_LOCAL = 0;
		public static final int PLUGINTYPE_NET = 1;
	}

}
