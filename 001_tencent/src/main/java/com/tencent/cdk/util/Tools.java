/*
 * Collects Android helpers: a shared toast, string and network checks, common request parameters,
 * device and OS descriptions, and screen size. It also builds a device id with a Wi-Fi MAC
 * fallback, a 12-digit random-based key, relative date labels and a foreground check. Most helpers
 * swallow exceptions and return an empty string, zeros or false instead of throwing.
 */
package com.tencent.cdk.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.widget.Toast;

import com.tencent.cdk.Constants;
import com.tencent.cdk.business.BConstants;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class Tools {

	/**
	 * One Toast shared by all callers. It is created from the application context of the first
	 * non-null ctx.
	 */
	private static Toast toast = null;

	/**
	 * 客户端toast提示方法，复用同一个Toast实例
	 * 
	 * @param ctx
	 *            上下文
	 * @param text
	 *            显示的提示文本
	 */
	public static void showToast(Context ctx, CharSequence text) {
		// Once a toast exists, ctx is ignored and only the text changes, so quick successive calls
		// reuse one toast rather than queueing several.
		if (toast != null) {
			toast.setText(text);
		} else if (ctx != null) {
			toast = Toast.makeText(ctx.getApplicationContext(), text,
					Toast.LENGTH_SHORT);
		}
		if (toast != null) {
			toast.show();
		}
	}

	/**
	 * The literal text "null" counts as invalid in any letter case, so "NULL" returns false, as do
	 * null and "".
	 */
	public static boolean checkStringValid(String str) {
		boolean result = true;
		if (null == str || str.length() == 0
				|| str.equalsIgnoreCase("null")) {
			result = false;
		}
		return result;
	}

	/**
	 * Checks only that an active network entry exists. Its connection state is not examined.
	 */
	public static boolean checkActionNet(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		return info != null;
	}

	/**
	 * 为URL请求加上通用参数，支付回调地址除外；带suSpecialRequest标记的请求只移除该标记
	 */
	public static void checkUrlCommonParams(Map<String, String> params,
			String urlString) {
		String suSpecialKey = "suSpecialRequest";
		if (params == null) {
			return;
		} else if (params.containsKey(suSpecialKey)) {
			// The marker is removed so it is not sent, and in that case no common parameters are
			// added. A null urlString also adds nothing.
			params.remove(suSpecialKey);
		} else if (urlString != null) {
			String payCallBackUrl = "http://pay.example/tws/recharge/PayReturnBack";
			// A prefix match, so callback URLs with any query string are still left without the
			// common parameters.
			if (!urlString.startsWith(payCallBackUrl)) {
				params.put("v_id", Constants.ClientVersion);
				params.put("platform", "1");
				params.put("channel", BConstants.InstallChannel);
			}
		}
	}

	public static String getOsVersion() {
		String osVer = "";
		try {
			// Reads SDK_INT by reflection. Any failure leaves an empty string.
			Build.VERSION version = new Build.VERSION();
			Field fs = Build.VERSION.class.getField("SDK_INT");
			Object obj = fs.get(version);
			osVer = obj.toString();

		} catch (Exception ex) {
		}
		return osVer;

	}

	public static String getOsDeviceVer() {
		String brand = "<Unknown>";
		try {
			brand = android.os.Build.BRAND + "_" + android.os.Build.MODEL
					+ "_" + android.os.Build.VERSION.RELEASE;
		} catch (Exception ex) {
		}
		return brand;
	}

	@SuppressWarnings("deprecation")
	public static int[] getScreenResolution(Context ctx) {
		int[] resolution = new int[2];
		try {
			// A non-Activity context makes the cast throw, and {0, 0} is returned.
			Activity act = (Activity) ctx;
			Display display = act.getWindowManager().getDefaultDisplay();
			resolution[0] = display.getWidth();
			resolution[1] = display.getHeight();
		} catch (Exception ex) {
		}
		return resolution;
	}

	public static String getIMEI(Context ctx) {
		String imei = "";
		try {
			TelephonyManager tm = (TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				// If getDeviceId throws, imei stays "" and the method returns "" without trying
				// the MAC.
				imei = tm.getDeviceId();
			}
			// A null, empty or "null" id falls back to the Wi-Fi MAC address.
			if (!checkStringValid(imei)) {
				imei = getWifiMacAddress(ctx);
			}
		} catch (Exception ex) {
		}
		return imei;
	}

	public static String getWifiMacAddress(Context ctx) {
		WifiManager manager = (WifiManager) ctx
				.getSystemService(Context.WIFI_SERVICE);
		if (manager != null) {
			WifiInfo wifiinfo = manager.getConnectionInfo();
			if (wifiinfo != null) {
				return wifiinfo.getMacAddress();
			}
		}
		return "";
	}

	/**
	 * Adds the current millisecond time to the absolute value of a random UUID's hash plus one,
	 * then keeps the last 12 digits. For example, 1234567890123 + 1000 = 1234567891123, and the
	 * result is "234567891123".
	 */
	public static String getKeyVal() {

		String keyVal = "" + (System.currentTimeMillis()
				+ Math.abs(UUID.randomUUID().toString().hashCode() + 1));
		if (keyVal.length() > 12) {
			keyVal = keyVal.substring(keyVal.length() - 12, keyVal.length());
		}
		return keyVal;

	}

	/**
	 * time is in seconds and is multiplied by 1000. Day, month and year are compared in the
	 * device's default zone, but the text is formatted in Asia/Shanghai. A bad number returns "".
	 */
	public static String getInfoDate(String time) {
		String timeStr = "";
		try {
			long timeMils = Long.parseLong(time);
			timeMils *= 1000;
			Date t = new Date(timeMils);
			final int date = t.getDate();
			final int month = t.getMonth();
			final int year = t.getYear();

			Date now = new Date(System.currentTimeMillis());
			int currentDate = now.getDate();
			int currentMonth = now.getMonth();
			int currentYear = now.getYear();

			// Only same-month differences of 0, 1 or 2 days get the today, tomorrow or day-after
			// labels. Past days, and next days that fall in another month, use the full month-day
			// pattern.
			if ((currentYear == year) && (currentMonth == month)) {
				if ((date - currentDate) == 0) {
					SimpleDateFormat sdf = new SimpleDateFormat("今天HH:mm");
					sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
					timeStr = sdf.format(new Date(timeMils));
				} else if ((date - currentDate) == 1) {
					SimpleDateFormat sdf = new SimpleDateFormat("明天HH:mm");
					sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
					timeStr = sdf.format(new Date(timeMils));
				} else if ((date - currentDate) == 2) {
					SimpleDateFormat sdf = new SimpleDateFormat("后天HH:mm");
					sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
					timeStr = sdf.format(new Date(timeMils));
				} else {
					SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日HH:mm");
					sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
					timeStr = sdf.format(new Date(timeMils));
				}
			} else {
				SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日HH:mm");
				sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
				timeStr = sdf.format(new Date(timeMils));
			}
		} catch (Exception ex) {
		}
		return timeStr;
	}

	/**
	 * Returns false when the process list is null or when no entry matches.
	 */
	public static boolean isAppOnForeground(Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getApplicationContext().getSystemService(
						Context.ACTIVITY_SERVICE);
		String packageName = context.getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// The process name must equal the package name exactly, so a process named
			// "package:suffix" never counts.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

}
