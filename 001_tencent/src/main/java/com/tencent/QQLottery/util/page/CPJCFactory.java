/*
 * Routes in-app navigation and reflective method calls through two XML tables, one for pages and
 * one for actions, which init loads from a local file and falls back to assets if that copy does
 * not parse. Scheme URLs are split into MSG_BODY by parseUrl2. resolveRetInfo maps an action id to
 * its ACTION_CONF and then to a PAGE_CONF, and jumpToPage turns the result into a PluginIntent
 * started through PluginManager. When a page needs login and none is present, the jump is parked
 * in lastJumpInfo and replayed by loginListener or loginReceiver after login. init must run before
 * any lookup, because every resolve returns null while the tables are empty. callMethod resolves a
 * class and method from an action's methodPath and invokes them by reflection.
 */
package com.tencent.QQLottery.util.page;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.h5protocal.H5ProtocalUtils;
import com.tencent.QQLottery.util.h5protocal.ProtocolControl;
import com.tencent.cdk.business.ConfigureHelper;
import com.tencent.cdk.util.L;
import com.tencent.pdk.plugin.PluginManager;
import com.tencent.pdk.plugin.internal.PluginIntent;
import com.tencent.stat.StatService;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 页面跳转与方法调用处理
 * 
 */
public class CPJCFactory {
	/**
	 * Intent extra key under which jumpToPage hands the merged info JSON to a target activity that
	 * is started by class name.
	 */
	public static final String PARAM_PAGE_INFO = "param_page_info";

	/**
	 * Set in init. Used for stats events, class-name intents and plugin lookup when no caller
	 * context is given; release clears it.
	 */
	private Context appContext;

	/**
	 * Page entries keyed by lowercased pageId. resolveRetInfo returns null while this is null or
	 * empty, so no jump can happen before init.
	 */
	private Map<String, PAGE_CONF> pageConfById;
	/**
	 * The same page entries keyed by the raw, case-preserved pagePath; only getPageField reads
	 * this map.
	 */
	private Map<String, PAGE_CONF> pageConfByPath;
	/**
	 * Action entries keyed by lowercased actionId and also by lowercased shortLink, so one
	 * ACTION_CONF can appear under two keys and either key resolves it.
	 */
	private Map<String, ACTION_CONF> actionConfByKey;

	/**
	 * Created and the receiver registered only on the first init; the null check there keeps
	 * loginReceiver from being registered twice.
	 */
	private LocalBroadcastManager localBroadcastManager;

	/**
	 * Replaced by a new AppLogin on every login-gated jump in jumpToPage.
	 */
	private AppLogin appLogin;
	/**
	 * Receives the result of the autoLogin that jumpToPage starts, and either replays or drops the
	 * parked jump.
	 */
	private AppLogin.LoginListener loginListener = new AppLogin.LoginListener() {
		@Override
		public void loginStart() {
		}

		@Override
		public void loginSucc(int reqCode) {
			// Replays only for request code 2030, the code jumpToPage passes to autoLogin.
			// jumpToPage runs its own login check again from the start.
			if ((lastJumpInfo != null) && (2030 == reqCode)) {
				jumpToPage(lastJumpInfo.context, lastJumpInfo.actionId,
						lastJumpInfo.info, lastJumpInfo.launchMode,
						lastJumpInfo.requestCode);
				if (lastJumpInfo != null) {
					lastJumpInfo.release();
					lastJumpInfo = null;
				}
			}
			// Any other request code also drops the parked jump, so after a success callback
			// lastJumpInfo is always null.
			if (lastJumpInfo != null) {
				lastJumpInfo.release();
				lastJumpInfo = null;
			}

		}

		@Override
		public void loginFail(int errCode) {
			// A failure drops the parked jump only for code 2030; other error codes leave it in
			// place for the broadcast path below.
			if ((lastJumpInfo != null) && (2030 == errCode)) {
				lastJumpInfo.release();
				lastJumpInfo = null;
			}

		}
	};

	/**
	 * Second way to finish a parked jump, through local broadcasts registered in init. Whichever
	 * of this receiver and loginListener runs first consumes lastJumpInfo, so the other finds
	 * null.
	 */
	private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				if ("com.tencent.QQLottery.ACTION.LOGIN_SUCCESS".equalsIgnoreCase(intent
						.getAction())) {
					if (lastJumpInfo != null) {
						jumpToPage(lastJumpInfo.context, lastJumpInfo.actionId,
								lastJumpInfo.info, lastJumpInfo.launchMode,
								lastJumpInfo.requestCode);
					}
					if (lastJumpInfo != null) {
						lastJumpInfo.release();
						lastJumpInfo = null;
					}
				} else if ("com.tencent.QQLottery.ACTION.LOGIN_FAIL".equalsIgnoreCase(intent
						.getAction())) {
					if (lastJumpInfo != null) {
						lastJumpInfo.release();
						lastJumpInfo = null;
					}

				}
			}
		}
	};

	/**
	 * Holds a single pending jump. A new login-gated jump overwrites any earlier one. Shared by
	 * jumpToPage and both login callbacks without locking.
	 */
	LAST_JUMP_INFO lastJumpInfo;

	/**
	 * Private so that CPJCFactoryHolder holds the only instance, created when the holder class is
	 * first loaded.
	 */
	private CPJCFactory() {
	}

	public static CPJCFactory getInstance() {
		return CPJCFactoryHolder.instance;
	}

	/**
	 * Loads both tables. It is synchronized so concurrent callers do not rebuild the maps at the
	 * same time. After a successful load, later calls only reach the early return below.
	 */
	@SuppressWarnings("resource")
	public synchronized void init(Context context) {
		appContext = context.getApplicationContext();
		if (localBroadcastManager == null && context != null) {
			localBroadcastManager = LocalBroadcastManager.getInstance(context);
			IntentFilter filter = new IntentFilter(
					"com.tencent.QQLottery.ACTION.LOGIN_SUCCESS");
			filter.addAction("com.tencent.QQLottery.ACTION.LOGIN_FAIL");
			localBroadcastManager.registerReceiver(loginReceiver, filter);
		}
		// Reloads only when either table is missing or empty. For example, pages loaded but
		// actions empty triggers a reload of both.
		if ((pageConfById != null && pageConfById.size() != 0)
				&& (actionConfByKey != null && actionConfByKey.size() != 0))
			return;
		// New maps drop any entries left from an earlier partial load before parsing starts.
		pageConfById = new HashMap<String, PAGE_CONF>();
		pageConfByPath = new HashMap<String, PAGE_CONF>();
		actionConfByKey = new HashMap<String, ACTION_CONF>();
		InputStream is = null;
		if (pageConfById == null)
			pageConfById = new HashMap<String, PAGE_CONF>();
		if (pageConfByPath == null)
			pageConfByPath = new HashMap<String, PAGE_CONF>();
		pageConfById.clear();
		pageConfByPath.clear();
		if (appContext != null) {
			is = ConfigureHelper.getStreamFromFile(appContext,
					"def_page_map.xml");// 在此读入设置
			if (is != null) {
				// If the file copy fails to parse, the asset copy is parsed into the same page
				// maps without clearing them. Entries added before the failure stay, and the asset
				// copy only adds pageIds not yet present.
				if (!parsePageXml(is)) {
					try {
						is.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// 读取失败时改用 assets 中的默认设置
					is = ConfigureHelper
							.getStreamFromAsset(appContext, "def_page_map.xml");
					parsePageXml(is);
				}
				// Closes whichever stream was parsed last, the file one or the asset one.
				if (is != null) {
					try {
						is.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		// An empty page table after both attempts is reported as a stats event; every later
		// resolve then returns null.
		if (pageConfById == null || pageConfById.size() == 0) {
			Properties properties = new Properties();
			properties.put("error", "load_pageinfo fail");
			StatService.trackCustomKVEvent(appContext, "dps_load_pageinfo",
					properties);
		}
		if (actionConfByKey == null) {
			actionConfByKey = new HashMap<String, ACTION_CONF>();
		}
		actionConfByKey.clear();
		if (appContext != null) {
			is = ConfigureHelper.getStreamFromFile(appContext,
					"def_action_map.xml");// 在此读入设置
			if (is != null) {
				// Unlike the page maps, entries from a failed action parse are cleared before the
				// asset fallback, so the two sources never mix.
				if (!parseActionXml(is)) {
					actionConfByKey.clear();
					try {
						is.close();
					} catch (Exception e) {
					}
					// 读取失败时改用 assets 中的默认设置
					is = ConfigureHelper
							.getStreamFromAsset(appContext, "def_action_map.xml");
					parseActionXml(is);
				}
				if (is != null) {
					try {
						is.close();
					} catch (Exception e) {
					}
				}
			}
		}
		if (actionConfByKey == null || actionConfByKey.size() == 0) {
			Properties properties = new Properties();
			properties.put("error", "load_actioninfo fail");
			StatService.trackCustomKVEvent(appContext, "dps_load_actioninfo",
					properties);
		}
	}

	/**
	 * Drops the tables and the app context, so lookups return null until init runs again.
	 * loginReceiver stays registered and localBroadcastManager stays set, so a later init skips
	 * re-registration.
	 */
	public void release() {
		if (pageConfById != null) {
			pageConfById.clear();
			pageConfById = null;
		}
		if (pageConfByPath != null) {
			pageConfByPath.clear();
			pageConfByPath = null;
		}
		if (actionConfByKey != null) {
			actionConfByKey.clear();
			actionConfByKey = null;
		}

		appContext = null;
	}

	/**
	 * Parses the URL, lowercases its page parameter and returns that action's needLogin flag. A
	 * URL that fails the protocol check, has no page, or names an unknown action gives false.
	 * Unlike JumpToScheme, no short-link expansion or protocol conversion is applied first.
	 */
	public boolean isNeedLogin(String url) {
		boolean result = false;
		MSG_BODY msgBody = parseUrl2(url);
		if (msgBody != null) {
			String page = msgBody.page;
			if (!TextUtils.isEmpty(page)) {
				page = page.toLowerCase();
				RET_INFO retInfo = resolveRetInfo(page);
				if (retInfo != null) {
					result = retInfo.needLogin;
				}
			}
		}
		return result;
	}

	/**
	 * Looks up the whole input, lowercased, in the action table. Because actionIds share that
	 * table with shortLinks, an actionId also matches. Returns null for an empty table, empty
	 * input or no match, and "" when the matching entry had no fullLink element.
	 */
	public String getFullLink(String shortLink) {
		String fullLink = null;
		if ((actionConfByKey == null || actionConfByKey.size() == 0)
				|| TextUtils.isEmpty(shortLink)) {
			return fullLink;
		}
		ACTION_CONF info = actionConfByKey.get(shortLink.toLowerCase());
		if (info != null) {
			fullLink = info.fullLink;
		}
		return fullLink;
	}

	/**
	 * Returns "" only when the URL fails the protocol check; otherwise it returns whatever
	 * getUrlParameter gave for page.
	 */
	public String getSchemePage(String url) {
		String ret = "";
		MSG_BODY body = parseUrl2(url);
		if (body != null)
			ret = body.page;

		return ret;
	}

	public String getSchemeInfo(String url) {
		MSG_BODY msgBody = parseUrl2(url);
		return msgBody == null ? null : msgBody.info;
	}

	/**
	 * Rebuilds the URL from scheme, host and the five MSG_BODY parameters with info replaced. Any
	 * other query parameters are not carried over, and info is URL-encoded again by buildQuery. A
	 * URL that fails the protocol check is returned unchanged.
	 */
	public String replaceSchemeInfo(String url, String newInfo) {
		MSG_BODY msgBody = parseUrl2(url);
		if (msgBody == null) {
			return url;
		}
		msgBody.info = newInfo;

		StringBuffer sb = new StringBuffer();
		String scheme = H5ProtocalUtils.getScheme(url);
		sb.append(scheme);
		sb.append("://");
		sb.append(H5ProtocalUtils.getHost(url));
		String query = msgBody.buildQuery();
		if (!TextUtils.isEmpty(query)) {
			sb.append("?");
			sb.append(query);
		}

		return sb.toString();
	}

	/**
	 * Expands a short link, converts the URL with ProtocolControl, then parses it. With a method
	 * parameter, the page's pagePath class is built through a public constructor taking Activity,
	 * and the named one-String method is invoked. Without one, the launchMode and requestCode
	 * strings are parsed and the jump goes through jumpToPage.
	 */
	public void JumpToScheme(Context context, String url) {
		String fullLink = getFullLink(url);
		if(!TextUtils.isEmpty(fullLink)){
			url = fullLink;
		}
		url = ProtocolControl.getInstance().toNewProtocol(url);
		MSG_BODY msgBody = parseUrl2(url);
		if (msgBody == null) {
			L.i("CPJCFactory", "JumpTo(url):页面跳转消息对象为null");
			return;
		} else if (!TextUtils.isEmpty(msgBody.method)) {
			String clazz = msgBody.page;
			String method = msgBody.method;
			String info = msgBody.info;
			if ((!TextUtils.isEmpty(clazz) && !TextUtils.isEmpty(method))
					&& msgBody != null) {
				clazz = clazz.toLowerCase();
				try {
					if (!TextUtils.isEmpty(info)) {
						new JSONTokener(info);
					}
				} catch (Exception e) {
					L.e("CPJCFactory",
							"processMethod(msgBody):json格式错误 " + e.toString());
					return;
				}
				RET_INFO retInfo = resolveRetInfo(clazz);
				if (retInfo != null) {
					String pagePath = retInfo.pagePath;
					// Here the configured action info replaces the URL info, and the URL info is
					// used only when the action has none. jumpToPage merges the two instead.
					String tempInfo = retInfo.info;
					if (TextUtils.isEmpty(pagePath)
							|| "null".equalsIgnoreCase(pagePath)) {
						L.i("CPJCFactory",
								"processMethod(msgBody):pagePath为空");
						return;
					} else {
						if (TextUtils.isEmpty(tempInfo)) {
							tempInfo = info;
						}
						Class pagePathClass = null;
						try {
							pagePathClass = Class.forName(pagePath);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (pagePathClass != null) {
							try {
								Method md = pagePathClass.getMethod(method,
										new Class<?>[] { String.class });
								if (md != null) {
									Constructor cas = pagePathClass
											.getConstructor(new Class<?>[] { Activity.class });
									// The cast sits inside the try, so a context that is not an
									// Activity makes the call fail and is only logged.
									Object object = cas.newInstance((Activity) context);
									md.invoke(object,
											new Object[] { tempInfo });
								}
							} catch (Exception e) {
								L.i("CPJCFactory",
										"processMethod(msgBody):"
												+ e.getMessage());
							}
						}
					}
				} else {
					return;
				}
			}
		} else if ((!TextUtils.isEmpty(msgBody.page)) && msgBody != null) {
			// Default 0 adds no intent flags, and requestCode -1 selects a plain start rather than
			// a start for result. requestCode is parsed with parseLaunchMode too, so "0x10" gives
			// 16 and unparsable text gives 0.
			int launchMode = 0;
			if (!TextUtils.isEmpty(msgBody.launchMode)) {
				launchMode = parseLaunchMode(msgBody.launchMode);
			}
			int requestCode = -1;
			if (!TextUtils.isEmpty(msgBody.requestCode)) {
				requestCode = parseLaunchMode(msgBody.requestCode);
			}
			if (msgBody != null) {
				jumpToPage(context, msgBody.page, msgBody.info, launchMode,
						requestCode);
			} else {
				L.i("CPJCFactory",
						"JumpTo(activity, msgBody, launchMode, requestCode):页面跳转消息对象为null");
			}
		}
	}

	/**
	 * Thin entries into jumpToPage. Unless given, info is "", launchMode is 0 (no flags beyond
	 * what the action configures) and requestCode is -1 (no result).
	 */
	public void JumpTo(Context context, String action) {
		jumpToPage(context, action, "", 0, -1);
	}

	public void JumpTo(Context context, String action, String info) {
		jumpToPage(context, action, info, 0, -1);
	}

	public void JumpToWithLaunchMode(Context context, String action,
			String info, int launchMode) {
		jumpToPage(context, action, info, launchMode, -1);
	}

	public void JumpToForResult(Context context, String action, String info,
			int requestCode) {
		jumpToPage(context, action, info, 0, requestCode);
	}

	public void JumpToWithLaunchModeForResult(Context context, String action,
			String info, int launchMode, int requestCode) {
		jumpToPage(context, action, info, launchMode, requestCode);
	}

	/**
	 * Returns null and sends a stats event when checkOpenApiUrl rejects the URL. Otherwise it
	 * copies the five query parameters as raw strings, with no lowercasing or number parsing.
	 */
	private MSG_BODY parseUrl2(String url) {
		MSG_BODY result = null;
		boolean isPageJump = H5ProtocalUtils.checkOpenApiUrl(url);
		if (!isPageJump) {
			Properties properties = new Properties();
			properties.put("error", url + " parse fail");
			StatService.trackCustomKVEvent(appContext, "dps_parse_url",
					properties);
			L
					.i("CPJCFactory",
							"parseUrl(url): url不是预定的规范协议。协议格式为:qqlottery://qqlottery?page=XXX&info={...}");
			return result;
		}

		result = new MSG_BODY();
		result.page = H5ProtocalUtils.getUrlParameter(url, "page");
		result.method = H5ProtocalUtils.getUrlParameter(url, "method");
		result.info = H5ProtocalUtils.getUrlParameter(url, "info");
		result.launchMode = H5ProtocalUtils.getUrlParameter(url, "launchMode");
		result.requestCode = H5ProtocalUtils
				.getUrlParameter(url, "requestCode");
		return result;
	}

	/**
	 * Core jump. It lowercases the action, resolves its config, stamps the action id into info,
	 * then either parks the jump for login or builds and starts the intent. Failures are reported
	 * through stats or the log, never thrown.
	 */
	final void jumpToPage(Context context, String action, String info,
			int launchMode, int requestCode) {
		if (TextUtils.isEmpty(action)) {
			Properties properties = new Properties();
			properties.put("error", "jump fail, cuz action is empty string");
			StatService.trackCustomKVEvent(appContext, "dps_run_page_switch",
					properties);
			return;

		}
		action = action.toLowerCase();

		RET_INFO retInfo = resolveRetInfo(action);
		if (retInfo == null) {
			L.e("CPJCFactory", "没有拉到配置 ");
			return;
		}

		// Adds the action id to a JSON object info; for example, {"a":1} with action "bet" becomes
		// {"a":1,"actionId":"bet"}. Info that is not a JSON object aborts the jump, unless the
		// action has an actionType; then the raw string continues and can become intent data.
		try {
			if (!TextUtils.isEmpty(info)) {
				JSONObject json = new JSONObject(info);
				json.put("actionId", action);
				info = json.toString();
			}
		} catch (Exception e) {
			Properties properties = new Properties();
			properties.put("error", "jump fail, cuz info has bad format, actionId: "
					+ action);
			StatService.trackCustomKVEvent(appContext, "dps_run_page_switch",
					properties);
			L.e("CPJCFactory",
					"JumpTo(activity, page, info, launchMode, requestCode):json格式错误 "
							+ e.toString());
			if(TextUtils.isEmpty(retInfo.actionType)){
				return;
			}
		}

		// The parked info already carries actionId, and the replay passes the lowercased action,
		// so the second run resolves the same config. context is cast to Activity for autoLogin.
		if (retInfo.needLogin && !AppLogin.checkLogin()) {
			lastJumpInfo = new LAST_JUMP_INFO();
			lastJumpInfo.context = context;
			lastJumpInfo.actionId = action;
			lastJumpInfo.info = info;
			lastJumpInfo.launchMode = launchMode;
			lastJumpInfo.requestCode = requestCode;

			appLogin = new AppLogin(appContext);
			appLogin.SetloginListener(loginListener);
			appLogin.autoLogin((Activity) context, 2030);
		} else {
			String clazz = retInfo.pagePath;
			boolean isH5 = retInfo.isH5;
			// A positive configured launchMode overrides the caller's. Otherwise the caller's
			// value is kept if positive and any value not above zero becomes 0. For example,
			// config 0 with caller 0x10000000 keeps the caller's value.
			if (retInfo.launchMode > 0) {
				launchMode = retInfo.launchMode;
			} else {
				if (!(launchMode > 0)) {
					launchMode = 0;
				}
			}
			// 拼接info
			if (!TextUtils.isEmpty(retInfo.info)) {
				info = mergeInfo(info, retInfo.info);
			}
			String actionType = retInfo.actionType;
			// Jumps only with a pagePath that is not empty or the literal "null", or when the page
			// is H5; otherwise the else branch reports and returns.
			if ((!TextUtils.isEmpty(clazz) && !"null".equalsIgnoreCase(clazz))
					|| isH5) {
				PluginIntent intent = new PluginIntent();
				PluginManager pm = null;
				if (context != null) {
					pm = PluginManager.getInstance(context);
				} else {
					pm = PluginManager.getInstance(appContext);
				}

				// For H5 pages the merged info is expected to be a JSON object whose p_url becomes
				// the data of a VIEW intent. If info is not JSON, the whole info string is parsed
				// as the URI.
				if (isH5) {
					try {
						JSONObject jsonInfo = new JSONObject(info);
						info = jsonInfo.optString("p_url");
					} catch (JSONException e1) {
						L.w("CPJCFactory", e1);
					}
					try {
						intent.setAction("android.intent.action.VIEW");
						intent.setData(Uri.parse(info));
						int ret = 0;
						if (context == null) {
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							ret = pm.startPluginActivity(appContext, intent);
						} else {
							ret = pm.startPluginActivity(context, intent);
						}
						if (ret != 0) {
							Properties properties = new Properties();
							properties.put("error",
									"jump fail, actionId: " + action
											+ " start ret: " + ret);
							StatService.trackCustomKVEvent(appContext,
									"dps_run_page_switch", properties);
						}
					} catch (Exception e) {
						L.w("CPJCFactory", e);
					}
				} else {
					// launchMode is added as raw Intent flag bits, not as an index.
					if (launchMode > 0) {
						intent.addFlags(launchMode);
					}
					// With an actionType the intent is implicit and info becomes its data URI.
					// Otherwise the intent names the pagePath class in the app package, and info
					// travels as the PARAM_PAGE_INFO extra.
					if (!TextUtils.isEmpty(actionType)) {
						intent.setAction(actionType);
						if (!TextUtils.isEmpty(info)) {
							intent.setData(Uri.parse(info));
						}
					} else {
						intent.setClassName(appContext, clazz);
						if (!TextUtils.isEmpty(info)) {
							intent.putExtra(PARAM_PAGE_INFO, info);
						}
					}
					int ret = 0;
					// Without a caller context, the start uses the application context with
					// FLAG_ACTIVITY_NEW_TASK and ignores requestCode. A start for result happens
					// only with a context and requestCode of 0 or more.
					if (context == null) {
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						ret = pm.startPluginActivity(appContext, intent);
					} else if (requestCode >= 0) {
						ret = pm.startPluginActivityForResult(context,
								intent, requestCode);
					} else {
						ret = pm.startPluginActivity(context, intent);
					}
					// A non-zero return from the plugin manager counts as failure. A success
					// records "desc|action", which the H5 branch above does not do.
					if (ret != 0) {
						Properties properties = new Properties();
						properties.put("error",
								"jump fail, actionId: " + action
										+ " start ret: " + ret);
						StatService.trackCustomKVEvent(appContext,
								"dps_run_page_switch", properties);
					} else {
						StatService.trackCustomEvent(appContext,
								"dps_key_action", retInfo.desc + "|" + action);
					}
				}
			} else {
				Properties properties = new Properties();
				properties.put(
						"error",
						"JumpTo(activity, page, info, launchMode, requestCode):pagePath为空， 其actionId："
								+ action);
				StatService.trackCustomKVEvent(appContext,
						"dps_run_page_switch", properties);
				L
						.i("CPJCFactory",
								"JumpTo(activity, page, info, launchMode, requestCode):pagePath为空");
				return;
			}
		}
	}

	/**
	 * Configured keys overwrite the caller's. For example, user {"a":1,"b":2} and default
	 * {"b":9,"c":3} give {"a":1,"b":9,"c":3}. If the user info does not parse as an object, the
	 * default string is returned unchanged; if only the default fails, the user string is
	 * returned.
	 */
	private static String mergeInfo(String userInfo, String defaultInfo) {
		JSONObject userInfoJson = null;
		JSONObject defaultInfoJson = null;
		try {
			userInfoJson = new JSONObject(userInfo);
		} catch (Exception e) {
		}
		try {
			defaultInfoJson = new JSONObject(defaultInfo);
		} catch (Exception e) {
		}
		if (userInfoJson != null) {
			if (defaultInfoJson == null) {
				return userInfo;
			} else {
				Iterator<String> keys = defaultInfoJson.keys();
				while (keys.hasNext()) {
					try {
						String key = keys.next();
						userInfoJson.put(key, defaultInfoJson.get(key));
					} catch (Exception e) {
					}
				}
				return userInfoJson.toString();
			}

		}
		return defaultInfo;
	}

	/**
	 * Two-step lookup, action key to pageId to page, that combines page-level fields (path, H5,
	 * login) with action-level fields (launchMode, info, desc, actionType). Needs both tables
	 * non-empty. An unknown action or a missing page is reported and yields null.
	 */
	private RET_INFO resolveRetInfo(String action) {
		if (pageConfById == null || pageConfById.size() == 0) {
			return null;
		}
		if (actionConfByKey != null && actionConfByKey.size() != 0) {
			RET_INFO ret = null;
			ACTION_CONF actionInfo = actionConfByKey.get(action);
			String pageId = null;
			if (actionInfo == null) {
				Properties properties = new Properties();
				properties.put("error", "load action: " + action + " fail");
				StatService.trackCustomKVEvent(appContext,
						"dps_lookup_actioninfo", properties);
				L.d("CPJCFactory", "not page found: [" + action
						+ "]");
			} else {
				pageId = actionInfo.pageId;
				PAGE_CONF pageInfo = pageConfById.get(pageId);
				if (pageInfo == null) {
					Properties properties = new Properties();
					properties.put("error", "load page: " + pageId + " fail");
					StatService.trackCustomKVEvent(appContext,
							"dps_lookup_pageinfo", properties);
					return null;
				}
				ret = new RET_INFO();
				ret.pagePath = pageInfo.pagePath;
				ret.isH5 = pageInfo.isH5;
				ret.needLogin = pageInfo.needLogin;
				ret.launchMode = actionInfo.launchMode;
				ret.info = actionInfo.info;
				ret.desc = actionInfo.desc;
				ret.actionType = actionInfo.actionType;
			}
			return ret;
		}
		return null;
	}

	/**
	 * Accepts decimal or hex with a lowercase "0x" prefix; "0x10" and "16" both give 16. "0X10",
	 * null, text and values beyond int range such as "0x80000000" all fall into the catch and give
	 * 0.
	 */
	private static int parseLaunchMode(String str) {
		int ret = 0;
		try {
			str = str.trim();
			if (!TextUtils.isEmpty(str)) {
				if (str.indexOf("0x") == 0) {
					ret = Integer.parseInt(str.substring(2, str.length()), 16);
				} else {
					ret = Integer.parseInt(str);
				}
			}
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * Reads each action element. A field is taken only when exactly one element of that name
	 * exists, and it is URL-decoded as UTF-8. actionId, pageId and shortLink are also lowercased,
	 * matching the lowercased keys callers look up. Any exception, such as an empty element whose
	 * first child is null, returns false and keeps the entries put so far.
	 */
	private boolean parseActionXml(InputStream xmlFile) {
		boolean flag = true;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// Refuses doctype declarations when the parser supports this feature; if it does not,
			// the exception is ignored and parsing continues.
			try {
				factory.setFeature(
						"http://apache.org/xml/features/disallow-doctype-decl",
						true);
			} catch (Exception e) {
			}
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(xmlFile);
			Element xmlService = doc.getDocumentElement();
			NodeList actionSet = xmlService.getElementsByTagName("action");
			for (int i = 0; i < actionSet.getLength(); i++) {
				Element action = (Element) actionSet.item(i);
				ACTION_CONF ret = new ACTION_CONF();

				// getElementsByTagName searches all descendants, so a nested element with the same
				// name counts toward the exactly-one rule.
				NodeList actionIdList = action
						.getElementsByTagName("actionId");
				if (actionIdList != null && actionIdList.getLength() == 1) {
					ret.actionId = actionIdList.item(0).getFirstChild()
							.getNodeValue();
					ret.actionId = URLDecoder.decode(ret.actionId, "UTF-8")
							.toLowerCase();
				} else {
					ret.actionId = "";
				}

				NodeList pageIdList = action.getElementsByTagName("pageId");
				if (pageIdList != null && pageIdList.getLength() == 1) {
					ret.pageId = pageIdList.item(0).getFirstChild()
							.getNodeValue();
					ret.pageId = URLDecoder.decode(ret.pageId, "UTF-8")
							.toLowerCase();
				} else {
					ret.pageId = "";
				}
				NodeList launchModeList = action
						.getElementsByTagName("launchMode");
				// launchMode is not URL-decoded and stays 0 when absent or unparsable.
				if (launchModeList != null && launchModeList.getLength() == 1) {
					ret.launchMode = parseLaunchMode(launchModeList.item(0)
							.getFirstChild().getNodeValue());
				}
				NodeList infoList = action.getElementsByTagName("info");
				if (infoList != null && infoList.getLength() == 1) {
					ret.info = infoList.item(0).getFirstChild().getNodeValue();
					ret.info = URLDecoder.decode(ret.info, "UTF-8");
				} else {
					ret.info = "";
				}

				NodeList shortLink = action.getElementsByTagName("shortLink");
				if (shortLink != null && shortLink.getLength() == 1) {
					ret.shortLink = shortLink.item(0).getFirstChild()
							.getNodeValue();
					ret.shortLink = URLDecoder.decode(ret.shortLink, "UTF-8")
							.toLowerCase();
				} else {
					ret.shortLink = "";
				}
				NodeList fullLink = action.getElementsByTagName("fullLink");
				if (fullLink != null && fullLink.getLength() == 1) {
					ret.fullLink = fullLink.item(0).getFirstChild()
							.getNodeValue();
					ret.fullLink = URLDecoder.decode(ret.fullLink, "UTF-8");
				} else {
					ret.fullLink = "";
				}
				NodeList packageName = action
						.getElementsByTagName("packageName");
				if (packageName != null && packageName.getLength() == 1) {
					ret.packageName = packageName.item(0).getFirstChild()
							.getNodeValue();
					ret.packageName = URLDecoder.decode(ret.packageName,
							"UTF-8");
				} else {
					ret.packageName = "";
				}

				NodeList methodPath = action
						.getElementsByTagName("methodPath");
				if (methodPath != null && methodPath.getLength() == 1) {
					ret.methodPath = methodPath.item(0).getFirstChild()
							.getNodeValue();
					ret.methodPath = URLDecoder.decode(ret.methodPath, "UTF-8");
				} else {
					ret.methodPath = "";
				}

				NodeList actionTypeList = action
						.getElementsByTagName("actionType");
				if (actionTypeList != null && actionTypeList.getLength() == 1) {
					ret.actionType = actionTypeList.item(0).getFirstChild()
							.getNodeValue();
					ret.actionType = URLDecoder.decode(ret.actionType, "UTF-8");
				} else {
					ret.actionType = "";
				}

				NodeList descList = action.getElementsByTagName("desc");
				if (descList != null && descList.getLength() == 1) {
					ret.desc = descList.item(0).getFirstChild().getNodeValue();
					ret.desc = URLDecoder.decode(ret.desc, "UTF-8");
				} else {
					ret.desc = "";
				}

				if (actionConfByKey == null) {
					flag = false;
					break;
				}

				// A repeated actionId clears the whole table and returns false, which makes init
				// fall back to the asset copy. An element without an actionId is stored only under
				// its shortLink.
				if (!TextUtils.isEmpty(ret.actionId)) {
					if (!actionConfByKey.containsKey(ret.actionId)) {
						actionConfByKey.put(ret.actionId, ret);
					} else {
						actionConfByKey.clear();
						L.e("CPJCFactory", "ActionId:"
								+ ret.actionId + "重复了");
						flag = false;
						break;
					}
				}

				// shortLinks share the key space with actionIds. A shortLink equal to an existing
				// key is silently skipped, while a later actionId equal to an earlier shortLink
				// counts as a duplicate.
				if (!TextUtils.isEmpty(ret.shortLink)) {
					if (!actionConfByKey.containsKey(ret.shortLink)) {
						actionConfByKey.put(ret.shortLink, ret);
					}
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	/**
	 * Reads each page element. pageId must be present, because a missing one throws and the parse
	 * returns false. Values are not URL-decoded, and only pageId is lowercased. isH5 and needLogin
	 * become true only for the exact text "1". A repeated pageId keeps the first entry without
	 * failing, unlike repeated actionIds.
	 */
	private boolean parsePageXml(InputStream xmlFile) {
		boolean flag = true;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			try {
				factory.setFeature(
						"http://apache.org/xml/features/disallow-doctype-decl",
						true);
			} catch (Exception e) {
			}
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(xmlFile);
			Element xmlService = doc.getDocumentElement();
			NodeList pageSet = xmlService.getElementsByTagName("page");
			for (int i = 0; i < pageSet.getLength(); i++) {
				Element page = (Element) pageSet.item(i);
				PAGE_CONF ret = new PAGE_CONF();

				NodeList pageIdList = page.getElementsByTagName("pageId");
				ret.pageId = pageIdList.item(0).getFirstChild().getNodeValue()
						.toLowerCase();
				NodeList pagePathList = page.getElementsByTagName("pagePath");
				NodeList isH5List = page.getElementsByTagName("isH5");
				NodeList needLoginList = page.getElementsByTagName("needLogin");
				NodeList descList = page.getElementsByTagName("desc");

				if (pagePathList != null && pagePathList.getLength() == 1) {
					ret.pagePath = pagePathList.item(0).getFirstChild()
							.getNodeValue();
				} else {
					ret.pagePath = "";
				}

				if (isH5List != null && isH5List.getLength() == 1) {
					if (isH5List.item(0).getFirstChild().getNodeValue()
							.equals("1")) {
						ret.isH5 = true;
					}
				}

				if (needLoginList != null && needLoginList.getLength() == 1) {
					if (needLoginList.item(0).getFirstChild().getNodeValue()
							.equals("1")) {
						ret.needLogin = true;
					}
				}

				if (descList != null && descList.getLength() == 1) {
					ret.desc = descList.item(0).getFirstChild().getNodeValue()
							.trim();
				}

				if (!TextUtils.isEmpty(ret.pageId)) {
					if (!pageConfById.containsKey(ret.pageId)) {
						pageConfById.put(ret.pageId, ret);
						// Keyed by pagePath as written, so pages sharing a path (including "")
						// overwrite each other in this map only.
						pageConfByPath.put(ret.pagePath, ret);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	/**
	 * Finds a page by exact pagePath and reads one PAGE_CONF field by reflection, matching the
	 * field name case-insensitively. For example, a known path with "NEEDLOGIN" returns "true" or
	 * "false". Returns null for an unknown path, an unknown field or a null value.
	 */
	public String getPageField(String key, String field) {
		if (key == null || pageConfById == null || pageConfById.isEmpty()) {
			return null;
		}
		if (pageConfByPath.containsKey(key)) {
			PAGE_CONF pc = pageConfByPath.get(key);
			Field[] filds = pc.getClass().getDeclaredFields();
			for (int i = 0; i < filds.length; i++) {
				// Needed because the PAGE_CONF fields are package-private and read through
				// reflection.
				filds[i].setAccessible(true);
				if (filds[i].getName().equalsIgnoreCase(field)) {
					try {
						if (filds[i].get(pc) != null) {
							return filds[i].get(pc).toString();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return null;
	}

	/**
	 * Overloads fill the missing activity, msgBody and callBack with null.
	 */
	public void callMethod(String methodId) {
		callMethod(methodId, null, null, null);
	}

	public void callMethod(String methodId, CallBackListener callBack) {
		callMethod(methodId, null, null, callBack);
	}

	public void callMethod(String methodId, String msgBody,
			CallBackListener callBack) {
		Activity activity = null;
		callMethod(methodId, activity, msgBody, callBack);
	}

	/**
	 * Lowercases methodId, finds its action entry and splits methodPath at the last dot; for
	 * example, "a.b.Tool.run" gives class "a.b.Tool" and method "run". The class loads through the
	 * class loader of the plugin named by packageName. It needs a public no-argument constructor
	 * and a public (Activity, Context, String, CallBackListener) method, and the Context argument
	 * is always null. Failures go to stats and the log, and callBack is not called on them.
	 */
	public void callMethod(String methodId, Activity activity, String msgBody,
			CallBackListener callBack) {
		if (TextUtils.isEmpty(methodId)) {
			Properties properties = new Properties();
			properties.put("error", "call method fail, cuz methodId is empty string");
			StatService.trackCustomKVEvent(appContext, "dps_call_method",
					properties);
			return;
		}
		methodId = methodId.toLowerCase();

		try {
			if (!TextUtils.isEmpty(msgBody)) {
				new JSONTokener(msgBody);
			}
		} catch (Exception e) {
			Properties properties = new Properties();
			properties.put("error", "call method fail, cuz paramInfo has bad format, methodId: "
					+ methodId);
			StatService.trackCustomKVEvent(appContext, "dps_call_method",
					properties);
			L.e("CPJCFactory",
					"callMethod():json格式错误 " + e.toString());
			return;
		}

		RET_METHOD retMethod = resolveMethod(methodId);

		if (retMethod == null) {
			L.i("CPJCFactory", "no actionId in the configuration file");
			return;
		} else {
			String methodPath = retMethod.methodPath;
			if (TextUtils.isEmpty(methodPath)
					|| "null".equalsIgnoreCase(methodPath)) {
				Properties properties = new Properties();
				properties.put("error", "callMethod():methodPath为空， 其methodId："
						+ methodId);
				StatService.trackCustomKVEvent(appContext, "dps_call_method",
						properties);
				L.i("CPJCFactory", "callMethod():methodPath为空");
				return;
			}

			String clPath = "";
			String methodName = "";
			try {
				// A methodPath without a dot leaves both parts empty, which the clPath check below
				// rejects.
				int index = methodPath.lastIndexOf(".");
				if (index != -1) {
					clPath = methodPath.substring(0, index);
					methodName = methodPath.substring(index + 1);

				}
			} catch (Exception e) {
			}

			if (TextUtils.isEmpty(clPath) || "null".equalsIgnoreCase(clPath)) {
				Properties properties = new Properties();
				properties.put("error", "callMethod():clPath为空， 其methodId：" + methodId);
				StatService.trackCustomKVEvent(appContext, "dps_call_method",
						properties);
				L.i("CPJCFactory", "callMethod():clPath为空");
				return;
			}

			if (TextUtils.isEmpty(methodName)
					|| "null".equalsIgnoreCase(methodName)) {
				Properties properties = new Properties();
				properties.put("error", "callMethod():methodName为空， 其methodId：" + methodId);
				StatService.trackCustomKVEvent(appContext, "dps_call_method",
						properties);
				L.i("CPJCFactory", "callMethod():methodName为空");
				return;
			}
			// 配置中的 info 优先于调用方传入的参数
			if (!TextUtils.isEmpty(retMethod.info)) {
				msgBody = retMethod.info;
			}
			Class pagePathClass = null;
			try {
				// Any exception while getting the plugin's class loader or the class leaves
				// pagePathClass null. In that case nothing is invoked and no stats event is sent.
				pagePathClass = Class.forName(clPath, true,
						PluginManager
								.getInstance(appContext)
								.getPackage(retMethod.packageName).classLoader);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (pagePathClass != null) {
				try {
					Method md = pagePathClass.getMethod(methodName,
							new Class<?>[] { Activity.class, Context.class,
									String.class, CallBackListener.class });
					if (md != null) {
						Object object = pagePathClass.newInstance();
						md.invoke(object, new Object[] { activity, null, msgBody,
								callBack });
					}
				} catch (Exception e) {
					Properties properties = new Properties();
					properties.put("error", "callMethod():fail， 其methodId："
							+ methodId);
					StatService.trackCustomKVEvent(appContext,
							"dps_call_method", properties);
					L.i("CPJCFactory",
							"processMethod(msgBody):" + e.getMessage());
				}
			}
		}
	}

	/**
	 * Unlike resolveRetInfo, needs only the action table and no page entry. Returns null for an
	 * empty table or an unknown id, and reports the unknown id.
	 */
	private RET_METHOD resolveMethod(String action) {
		if (actionConfByKey != null && actionConfByKey.size() != 0) {
			RET_METHOD retMethod = null;
			ACTION_CONF actionInfo = actionConfByKey.get(action);
			if (actionInfo == null) {
				Properties properties = new Properties();
				properties.put("error", "load method by methodId: " + action
						+ " fail");
				StatService.trackCustomKVEvent(appContext,
						"dps_lookup_actioninfo", properties);
			} else {
				retMethod = new RET_METHOD();
				retMethod.packageName = actionInfo.packageName;
				retMethod.methodPath = actionInfo.methodPath;
				retMethod.info = actionInfo.info;
			}
			return retMethod;
		} else {
			return null;
		}
	}

	/**
	 * Raw query parameters of a scheme URL, kept as strings until a caller parses or rebuilds
	 * them.
	 */
	static class MSG_BODY {
		String page;
		String method;
		String info;
		String launchMode;
		String requestCode;

		private MSG_BODY() {
		}

		/**
		 * Emits the non-empty fields in a fixed order, page, method, info, launchMode,
		 * requestCode, and URL-encodes only info. For example, page "bet" with info "{}" gives
		 * "page=bet&info=%7B%7D". The trailing "&" is cut, and it returns "" when every field is
		 * empty.
		 */
		final String buildQuery() {
			StringBuffer sb = new StringBuffer();
			if (!TextUtils.isEmpty(page)) {
				sb.append("page");
				sb.append("=");
				sb.append(page);
				sb.append("&");
			}
			if (!TextUtils.isEmpty(method)) {
				sb.append("method");
				sb.append("=");
				sb.append(method);
				sb.append("&");
			}
			if (!TextUtils.isEmpty(info)) {
				sb.append("info");
				sb.append("=");
				try {
					sb.append(URLEncoder.encode(info, "UTF-8"));
				} catch (Exception e) {
				}
				sb.append("&");
			}
			if (!TextUtils.isEmpty(launchMode)) {
				sb.append("launchMode");
				sb.append("=");
				sb.append(launchMode);
				sb.append("&");
			}

			if (!TextUtils.isEmpty(requestCode)) {
				sb.append("requestCode");
				sb.append("=");
				sb.append(requestCode);
				sb.append("&");
			}
			String result = sb.toString();
			if (!TextUtils.isEmpty(result)) {
				result = result.substring(0, result.length() - 1);
			}
			return result;
		}

	}

	static class PAGE_CONF {
		String pageId;
		String pagePath;
		boolean isH5 = false;
		boolean needLogin = false;
		String desc;

		private PAGE_CONF() {
		}
	}

	/**
	 * One action element. Fields whose elements are missing hold "", except launchMode, which
	 * stays 0.
	 */
	static class ACTION_CONF {
		String actionId;
		String pageId;
		int launchMode = 0;
		String info;
		String fullLink;
		String shortLink;
		String methodPath;
		String packageName;
		String desc;
		String actionType;

		private ACTION_CONF() {
		}
	}

	/**
	 * Merged view of an action and its page that resolveRetInfo builds for each lookup.
	 */
	static class RET_INFO {

		String pagePath;
		boolean isH5;
		boolean needLogin = false;
		int launchMode;
		String info;
		String desc;
		String actionType;

		private RET_INFO() {
		}
	}

	/**
	 * The three action fields callMethod needs; methodPath holds the class and method name joined
	 * by the last dot.
	 */
	static class RET_METHOD {
		String methodPath;
		String packageName;
		String info;

		private RET_METHOD() {
		}
	}

	static class CPJCFactoryHolder {
		static CPJCFactory instance = new CPJCFactory();

		private CPJCFactoryHolder() {
		}
	}

	/**
	 * Arguments of a jumpToPage call parked until login finishes. release drops the Context and
	 * strings so that an activity is not held; launchMode and requestCode are left as they are.
	 */
	static class LAST_JUMP_INFO {
		Context context;
		String actionId;
		String info;
		int launchMode;
		int requestCode;

		private LAST_JUMP_INFO() {
		}

		public void release() {
			this.context = null;
			this.actionId = null;
			this.info = null;
		}
	}

	/**
	 * Passed unchanged as the fourth argument of the method callMethod invokes; this class never
	 * calls it itself.
	 */
	public static interface CallBackListener {
		public void callBack(CallMessage callMesage);
	}

	/**
	 * Public message holder for CallBackListener; nothing in this class creates or reads one.
	 */
	public final static class CallMessage {
		public int type;
		public CallBackListener callBackListener;
		public Object obj;
		public String info;
	}

}
