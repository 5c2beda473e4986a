/*
 * Static helpers shared by the app's screens: dialogs built on one shared SelfDefineDialog field,
 * formatting of second-based timestamps and numeric strings, small string and array checks, dp/px
 * conversion, and soft-keyboard control. The show*Dialog methods each overwrite the static dialog
 * field, so dismissDlg reaches only the most recently built one. The exit dialog's confirm path
 * sends exit broadcasts and runs destroyAllActivity (logout, memory cache clears,
 * AppData.clearData, BaseNetCachePloy.setExitApp) before System.exit. isFastDoubleClick keeps its
 * last-click time in a static field shared by all callers.
 */
package com.tencent.QQLottery.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.QQLottery.model.SoftUpdateDetails;
import com.tencent.QQLottery.model.WebPageBean;
import com.tencent.QQLottery.ui.ApkFile;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.QQLottery.view.SelfDefineDialog.ClickerListener;
import com.tencent.cdk.base.BaseNetCachePloy;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.cache.CacheMemory;
import com.tencent.cdk.util.L;
import com.tencent.cdk.util.MemoryCache;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.qqlotteryttjc.R;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

	/**
	 * 线上版本
	 */
	public static final int VERSION_FORMAL = 2;

	/**
	 * 测试版本
	 */
	public static final int VERSION_TEST = 2;
	/**
	 * 开发版本
	 */
	public static final int VERSION_DEV = 1;

	/**
	 * 获取当前版本类型
	 * 
	 * @return
	 */
	public static int getVersionType() {
		// Returns VERSION_TEST when BASE_URL contains either host fragment and VERSION_DEV
		// otherwise; this method never returns VERSION_FORMAL.
		int type;
		if (BConstants.BASE_URL.contains("test.qq.com")
				|| BConstants.BASE_URL.contains("888.qq.com")) {
			type = VERSION_TEST;
		} else {
			type = VERSION_DEV;
		}
		return type;
	}

	/**
	 * Holds the dialog built by whichever show*Dialog method ran last; dismissDlg clears it after
	 * dismissing.
	 */
	private static SelfDefineDialog dialog;

	public static void dismissDlg() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	public static void showExitDialog(final Context context) {
		dialog = new SelfDefineDialog(context);
		dialog.bindLayout(context, new ClickerListener() {

			@Override
			public void confirmClicker() {
				// The local broadcast reaches receivers inside this process, while the global one
				// is delivered only to receivers holding the named permission. Both are sent
				// before teardown because System.exit ends the process.
				LocalBroadcastManager.getInstance(context)
						.sendBroadcast(new Intent("EXIT_APP_ACTION"));

				context.sendBroadcast(new Intent("EXIT_CHILD_PROCESS"),
						"com.tencent.qqlotteryttjc.permission.RECEIVE_BROADCAST");
				destroyAllActivity();
				System.exit(0);
			}

			@Override
			public void cancelClicker() {

			}
		});

		dialog.setMessage(PluginUtils.getStringFromResInHost(context,
				R.string.exit_tips));
		dialog.setTitle(PluginUtils.getStringFromResInHost(context,
				R.string.loty_exit));
	}

	/**
	 * Finishes no activity itself; it clears user login data, the memory caches and AppData, then
	 * marks BaseNetCachePloy as exiting.
	 */
	public static void destroyAllActivity() {

		userLogout();// 清除个人信息
		clearMemCache(); // 清除内存缓存
		AppData.clearData();
		BaseNetCachePloy.setExitApp();
	}

	public static ProgressDialog getWaittingDialog(final Context context,
			final String msg) {
		// Indeterminate, not cancellable, with an empty title.
		return ProgressDialog.show(context, "", msg, true, false);
	}

	public static ProgressDialog getWaittingDialog(Context context,
			String msg, Boolean isCancle) {
		// isCancle is unboxed, so passing null throws a NullPointerException.
		return ProgressDialog.show(context, "", msg, true, isCancle.booleanValue());
	}

	public static void showUpdateDialog(final Context context,
			final SoftUpdateDetails details) {
		dialog = new SelfDefineDialog(context);
		dialog.bindLayout(context, new ClickerListener() {

			@Override
			public void confirmClicker() {
				// A local APK that ApkFile accepts for details.version is installed directly;
				// otherwise details.path is opened in a browser, but only when it is an http or
				// https URL.
				if (ApkFile.getInstance().apkLegal(details.version))
					ApkFile.getInstance().installSoft();
				else {
					if (URLUtil.isNetworkUrl(details.path)) {
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW,
									Uri.parse(details.path));
							context.startActivity(intent);
						} catch (ActivityNotFoundException e) {
							L.w("Global.Update", "客户端没有找到浏览器, 无法正常升级");
							Toast.makeText(context, "您的手机没有浏览器, 没有办法升级哦!",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						com.tencent.cdk.business.Tools.showToast(context,
								context.getText(R.string.update_url_err));
					}
				}
			}

			@Override
			public void cancelClicker() {

			}
		});

		dialog.setMessage(details.message);
		// The confirm button is relabelled only when a usable local APK exists, matching the
		// install branch above.
		if (ApkFile.getInstance().apkLegal(details.version))
			dialog.setPositiveTitle("去安装");
	}

	public static void showTipsDialog(final Activity activity, String tip) {
		// Builds a single-button dialog: cancel and its divider are hidden and outside touches do
		// not close it.
		dialog = new SelfDefineDialog(activity);
		dialog.bindLayout(activity, new ClickerListener() {

			@Override
			public void confirmClicker() {
				CPJCFactory.getInstance().JumpTo(activity, "TipsDialog_HomeFragment");
			}

			@Override
			public void cancelClicker() {

			}
		});

		dialog.setMessage(tip);
		dialog.setCanceledOnTouchOutside(false);
		dialog.tvConfirm.setBackgroundDrawable(PluginUtils
				.getDrawableFromResInHost(activity, R.drawable.selector_buttom_bg));
		dialog.tvCancle.setVisibility(View.GONE);
		dialog.vFenge.setVisibility(View.GONE);
	}

	/**
	 * 数字转成日期：MM月dd日 星期*
	 * 
	 * @param noticeDate
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getNoticeDate(String noticeDate) {
		// noticeDate is seconds since the epoch as text and is multiplied by 1000 to get
		// milliseconds. Null or non-numeric input returns "". Output uses the device time zone and
		// locale, so EE gives the locale's weekday name.
		String th = "";
		long time = 0;
		try {
			time = Long.parseLong(noticeDate);
		} catch (Exception e) {
			return th;
		}
		Date mDate = new Date(time * 1000L);
		SimpleDateFormat dfTime = new SimpleDateFormat("MM月dd日 EE");
		th = dfTime.format(mDate);
		return th;
	}

	/**
	 * 数字转成日期：MM-dd (EE)*
	 * 
	 * @param showDate
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getInfoDate(String showDate) {
		// Same seconds-to-date path as getNoticeDate; unparsable input gives "".
		String th = "";
		long time = 0;
		try {
			time = Long.parseLong(showDate);
		} catch (Exception e) {
			return th;
		}
		Date mDate = new Date(time * 1000L);
		SimpleDateFormat dfTime = new SimpleDateFormat("MM-dd (EE)");
		th = dfTime.format(mDate);
		return th;
	}

	/**
	 * 数字转成日期为11-24 18:00(周三)
	 * 
	 * @param showDate
	 * @return
	 */
	public static String getDateTime(String showDate) {
		// Same seconds-to-milliseconds conversion; unparsable input gives "".
		String th = "";
		long time = 0;
		try {
			time = Long.parseLong(showDate);
		} catch (Exception e) {
			return th;
		}
		Date mDate = new Date(time * 1000L);
		SimpleDateFormat dfTime = new SimpleDateFormat("MM-dd HH:mm(EE)");
		th = dfTime.format(mDate);
		return th;
	}

	/**
	 * 获取：11-24 18:00 的格式
	 * 
	 * @param showDate
	 * @return
	 */
	public static String getSimpleDateTime(String showDate) {
		String th = "";
		long time = 0;
		try {
			time = Long.parseLong(showDate);
		} catch (Exception e) {
			return th;
		}
		Date mDate = new Date(time * 1000L);
		SimpleDateFormat dfTime = new SimpleDateFormat("MM-dd HH:mm");
		th = dfTime.format(mDate);
		return th;
	}

	/**
	 * 数字转成日期为11-24
	 * 
	 * @param showDate
	 * @return
	 */
	public static String getMDDateTime(String showDate) {
		String th = "";
		long time = 0;
		try {
			time = Long.parseLong(showDate);
		} catch (Exception e) {
			return th;
		}
		Date mDate = new Date(time * 1000L);
		SimpleDateFormat dfTime = new SimpleDateFormat("MM-dd");
		th = dfTime.format(mDate);
		return th;
	}

	/**
	 * 方法描述--数字转成日期：yyyy-MM-dd (EE)
	 * 
	 * @param showDate
	 * @return
	 */
	public static String getInfoDetailsDate(String showDate) {
		String th = "";
		long time = 0;
		try {
			time = Long.parseLong(showDate);
		} catch (Exception e) {
			return th;
		}
		Date mDate = new Date(time * 1000L);
		SimpleDateFormat dfTime = new SimpleDateFormat("yyyy-MM-dd (EE)");
		th = dfTime.format(mDate);
		return th;
	}

	/**
	 * 方法描述--数字转成日期：yyyy-MM-dd HH:mm
	 * 
	 * @param showDate
	 * @return
	 */
	public static String getKuaipinInfoDetailsDate(String showDate) {
		String th = "";
		long time = 0;
		try {
			time = Long.parseLong(showDate);
		} catch (Exception e) {
			return th;
		}
		Date mDate = new Date(time * 1000L);
		SimpleDateFormat dfTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		th = dfTime.format(mDate);
		return th;
	}

	/**
	 * 排列3,排列5,是3,5个号码排列在一起一块显示的，中间要用空格隔开
	 * 
	 * @param val
	 * @return
	 */
	public static String getFormerShow(String val) {
		// With at least one comma, commas become spaces, so "1,2,3" gives "1 2 3". Otherwise every
		// character gets a trailing space, so "123" gives "1 2 3 ". "1," splits to one piece,
		// giving "1 , ". Null throws.
		String format = "";
		String numString[] = val.split(",");
		if (numString.length > 1) {
			format = val.replace(",", " ");
		} else {
			char num[] = val.toCharArray();
			for (int i = 0; i < num.length; i++) {
				format = format + num[i] + " ";
			}

		}
		return format;
	}

	/**
	 * 方法描述--dp转换成px
	 * 
	 * @param context
	 * @param dpValue
	 * @return
	 */
	public static int dip2px(final Context context, final float dpValue) {
		// Adds 0.5 before truncating to round: 3dp at density 1.5 is 4.5 + 0.5, giving 5px.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 方法描述--px转换成dp
	 * 
	 * @param context
	 * @param pxValue
	 * @return
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 生成密钥
	 * 
	 * @return
	 */
	public static String getKeyVal() {
		// 密钥
		String keyVal = "";
		// Adds the absolute hash of a random UUID (plus one) to the current milliseconds and keeps
		// only the last 12 digits, so a 13-digit sum loses its leading digit.
		int b = Math.abs(UUID.randomUUID().toString().hashCode() + 1);
		keyVal = "" + (System.currentTimeMillis() + b);
		if (keyVal.length() > 12)
			keyVal = keyVal.substring(keyVal.length() - 12, keyVal.length());

		return keyVal;
	}
	
	/**
	 * 隐藏输入法在当前的窗口
	 */
	public static void hideInput(Activity activity) {
		InputMethodManager m = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Does nothing when no view in the activity has focus.
		View focusedView =  activity.getCurrentFocus();
		if (focusedView != null) {
			m.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
		}
	}
	
	/**
	 * 隐藏输入法在当前的窗口
	 */
	public static void hideInput(Activity activity,View mView) {
		InputMethodManager m = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		if (mView != null) {
			m.hideSoftInputFromWindow(mView.getWindowToken(), 0);
		}
	}
	
	/**
	 * 输入框获得焦点时把光标移到文字末尾
	 */
	public static void setSelect(EditText editText) {
		if (editText != null && editText.getText() != null) {
			editText.setSelection(editText.getText().length());
		}
	}

	/** 上次点击的时间 */
	private static long lastClickTime = 0;

	/**
	 * 两次点击间隔不足 500 毫秒时为快速连击
	 */
	public static boolean isFastDoubleClick() {
		long now = System.currentTimeMillis();
		// lastClickTime is updated even on a fast click, so a steady run of clicks each under 500
		// ms apart all count as fast. The first call sees 0 and returns false.
		boolean fast = now - lastClickTime < 500;
		lastClickTime = now;
		return fast;
	}

	/** 快三大厅: 玩法规则页 */
	public static final String PAGE_NAME_K3_CASINO_RULE = "rule.html";

	/**
	 * 打开充值页, 动作为 pagePrefix + "MyRecharge"
	 */
	public static void startRechargeActivity(Context context, String lotteryId, String pagePrefix) {
		// extra is {"lotteryId": ...}, or "" if building the JSON fails. Request code 1001 is the
		// same one showWapPayDialog uses.
		String extra = "";
		try {
			JSONObject json = new JSONObject();
			json.put("lotteryId", lotteryId);
			extra = json.toString();
		} catch (Exception e) {}
		CPJCFactory.getInstance().JumpToForResult(context, pagePrefix + "MyRecharge", extra, 1001);
	}

	/**
	 * 在内置浏览器打开快三大厅的 H5 子页面, 动作为 pagePrefix + "Browser"
	 */
	public static void jumpToK3CasinoSubPage(Context context, String pagePrefix, String pageName, String params) {
		WebPageBean bean = new WebPageBean();
		// The query part is appended only when params is non-empty.
		bean.url = "http://m.lottery.example/m_qq/k3casino/" + pageName
				+ (TextUtils.isEmpty(params) ? "" : "?" + params);
		CPJCFactory.getInstance().JumpTo(context, pagePrefix + "Browser", bean.toJson());
	}

	/**
	 * 取小数点后两位
	 */
	public static String getDecimalString (String data) {
		// Truncates rather than rounds: "3.14159" gives "3.14", "3.5" gives "3.50", and "3" or
		// "3." give "3.00". Two decimals pass unchanged, and "" gives ".00". Null is caught and
		// returned as null.
		String result = data;
		try {
			String[] temp = result.toString().split("\\.");
			if (temp.length > 1) {
				if (temp[1].length() > 2) {
					result = temp[0] + "." + temp[1].substring(0,2);
				} else if (temp[1].length() == 1) {
					result = temp[0] + "." + temp[1] + "0";
				}
			} else {
				result = temp[0] + ".00";
			}
		} catch (Exception e) {}
		return result;
	}
	
	/**
	 * 获取内部版本号
	 */
	public static int getClientVersion (Context context) {
		int clientVer = 0;
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			String version = info.versionName;
			// Treats each dot-separated part as a base-256 digit, with the last part weighted 1:
			// "1.2.3" gives 65536 + 512 + 3 = 66051. Any non-numeric part makes the result 0.
			String[] result = version.split("\\.");
			int length = result.length;
			if (length > 0) {
				for (int i = 0; i < length; i++) {
					int num1  = Integer.parseInt(result[length-i-1]);
					
					clientVer += (int) Math.pow((double)256, (double)i) * num1;
				}
			}
		} catch (Exception e) {
			return 0;
		}
		
		
		return clientVer;
	}
	
	/**
	 * sp字符串拆分为保留两位小数的字符串数组
	 * @param sp
	 * @return
	 */
	public static String[] getSpArray(String sp) {
		// Splits on quotes, brackets and commas, then pads or truncates each token to two
		// decimals: ["1.5","2.345"] gives {"1.50","2.34"}. Empty input gives an empty array.
		StringTokenizer s = new StringTokenizer(sp, "\"[]," );
		String[] spArray  = new String[s.countTokens()];
		int num = 0;
		while (s.hasMoreElements()) {
			spArray[num++] = Utils.getDecimalString(s.nextToken());
		}
		
		return spArray;
	}
	
	public static String cutString(String sp) {
		String result = sp;
		if (result.length() > 4) {
			// Keeps only the first four characters; shorter strings pass unchanged.
			result = result.substring(0, 4);
		}
		return result;
	}
	 
	/**
	 * getDigitalBuyDisplayCon
	 * @param sp
	 * @return
	 */
	public static String getDigitalBuyDisplayCon(String sp) {
		
		// Commas become spaces and then all spaces are removed, so the net effect strips commas,
		// brackets and spaces: "[1, 2]" gives "12".
		String conSp = sp.replaceAll(",", " ");
		conSp = conSp.replace("[", "");
		conSp = conSp.replace("]", "");
		conSp = conSp.replace(" ", "");
		
		return conSp;
	}
	
	
	/**
	 * 判断数组内的值是否都在另一个数组内
	 * @param des
	 * @param source
	 * @return
	 */
	public static Boolean isChildString(String[] des, String[] source) {
		// Returns true when every element of source equals some element of des; duplicates are
		// allowed. An empty source gives 0 == 0, which is true. A null element in source throws.
		Boolean flag = false;
		int[] judge = new int[source.length];
		int flagNum = judge.length; 
		
		//标识位数组初始化
		for (int i = 0; i < judge.length; i++) {
			judge[i] = 0;
		}
		
		//标识数组赋值
		for (int i = 0; i < source.length; i++) {
			for (int j = 0; j < des.length; j++) {
				if (source[i].equals(des[j])) {
					judge[i] = 1;  //值匹配，置标志位
					break;
				}
			}
			
		}
		
		int tempFlagNum = 0;
		for (int i = 0; i <judge.length; i++) {
			tempFlagNum += judge[i];  
		}
		
		if (tempFlagNum == flagNum) {
			flag = true;
		}
		
		return flag;
	}
	
	/**
	 * 判断字符窜是否为正整数
	 * @param str
	 * @return
	 */
	public static Boolean checkIsInteger(String str) {
		if (TextUtils.isEmpty(str)) {
			return false;
		}
		
		// Digits only, so "0" and "007" pass while "-1", "+1" and "1.0" fail.
		String reex = "\\d+";
		Boolean flag = str.matches(reex);
		return flag;
	}
	/**
	 * 判断字符窜是否为数字或小数点
	 * @return
	 */
	public static boolean isNumberOrDecimal(String string) {
		if (TextUtils.isEmpty(string)) return false;
		// Accepts any mix of digits and dots, so "." and "1..2" also pass.
		return string.matches("^([0-9]|[.])*");
	}
	/**
	 * 将字符串按单个字符拆分成有序集合
	 * @param dataString
	 * @return
	 */
	public static TreeSet<String> getTreeSetFromSelectString (String dataString) {
		// Returns null for empty input. Duplicates merge and order follows String comparison:
		// "3132" gives {1, 2, 3}.
		if (TextUtils.isEmpty(dataString)) return null;
		TreeSet<String> treeSet = new TreeSet<String>();
		
		for (int i = 0; i < dataString.length(); i++) {
			treeSet.add(dataString.substring(i, i+1));
		}
		return treeSet;
	}
	
	//从小到大排序
	public static void sort(int[] date) {
		int temp = 0 ;
		for(int j=0 ; j<date.length ; j++)
		{
			for(int i = j+1 ; i < date.length ; i++)
			{
				if(date[j] > date[i])
				{
					temp = date[j];
					date[j] = date[i];
					date[i] = temp;
				}
			} 
		}
	}
	
	public static String getMatchDate(String matchTime){
		// Appends "000" to turn seconds into milliseconds. Unlike the helpers above, a non-numeric
		// value throws NumberFormatException here.
		String match = matchTime+ "000";
		SimpleDateFormat dfTime = new SimpleDateFormat("MM-dd");
		return dfTime.format(Long.parseLong(match));
	}
	
	/**
	 * 根据所给的 YYYY-MM-DD 转化成YYMMDD 
	 * @param matchDate
	 * @return
	 */
	public static String getMatchDateOfYYMMDD(String matchDate){
		String temp = "";
		try {
			// Input that fails to parse leaves the result "".
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date date = sdf.parse(matchDate);
			SimpleDateFormat df2 = new SimpleDateFormat("yyMMdd");
			 temp  = df2.format(date);
		} catch (ParseException e1) {
			
		}
		
		return temp;
	}
	
	/**
	 * 将06-27 17:20格式化成06-27
	 * @param time
	 * @return
	 */
	public static String getMMDD(String time){
		String temp = "";
		try {
			// Parses the month, day and time of day and returns only MM-dd; input that fails to
			// parse gives "".
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
			Date date = sdf.parse(time);
			SimpleDateFormat df2 = new SimpleDateFormat("MM-dd");
			 temp  = df2.format(date);
		} catch (ParseException e1) {
			
		}
		
		return temp;
	}
	
	/**
	 * 将06-27 17:20格式化成17:20
	 * @param time
	 * @return
	 */
	public static String getHHMM(String time){
		String temp = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
			Date date = sdf.parse(time);
			SimpleDateFormat df2 = new SimpleDateFormat("HH:mm");
			 temp  = df2.format(date);
		} catch (ParseException e1) {
			
		}
		
		return temp;
	}
	
	/**
	 * 数字转成日期
	 * yyyy-MM-dd
	 * @param showTime
	 * @return
	 */
	public static String getDateStr(String showTime) {
		String  th = "";
		long time = 0;
		try {
			time = Long.parseLong(showTime);
			
			// Logs a failure and returns "" instead of throwing.
			th = new SimpleDateFormat("yyyy-MM-dd").format(time*1000);
		} catch (Exception e) {
			L.e("Utils", "getDateStr", e);
		}
		
		return th;
	}
	
	/**
	 * 数字转换成日期
	 * MM-dd HH:mm
	 * @param showTime
	 * @return
	 */
	public static String getMMddhhmm(String showTime){
		String time = showTime;
		try {
			long t = Long.parseLong(showTime);
			Date mDate = new Date(t * 1000L);
			SimpleDateFormat dfTime = new SimpleDateFormat("MM-dd HH:mm");
			// On failure the original input is returned unchanged, not "".
			time = dfTime.format(mDate);
		} catch (Exception e) {
			L.e("Utils", "getDateStr", e);
		}
		return time;
	}
	
	public static String  getFileNameWithoutExtension(String fileNameWithExtension ){
		String destFileName = fileNameWithExtension;
		if (!TextUtils.isEmpty(destFileName)) {
			
			// Compares the last dot and the last separator: "a/b.txt" gives "b", "a.b/c" gives
			// "c", "b.txt" gives "b", and a name with neither is returned unchanged, as are null
			// and "".
			int posOfDot = destFileName.lastIndexOf(".");
			int posOfSlash = destFileName.lastIndexOf(File.separator);
			if(posOfSlash == -1){
				if(posOfDot != -1){
					destFileName = destFileName.substring(0, posOfDot);
				}
			}else{
				if(posOfDot == -1){
					destFileName = destFileName.substring(posOfSlash+1);
				}else{
					if(posOfSlash < posOfDot){
						destFileName = destFileName.substring(posOfSlash+1, posOfDot);
					}else{
						destFileName = destFileName.substring(posOfSlash+1);
					}
				}
			}
		}
		return destFileName;
	}
	
	public static boolean containsSpecialWord(String inputStr) {
		// Matches any ASCII or full-width punctuation character in the class; letters, digits,
		// whitespace, underscore and the ASCII hyphen are not in it. Null input throws.
		String str = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
		Pattern p = Pattern.compile(str);
		Matcher m = p.matcher(inputStr);
		return m.find();
	}
	
	/**
	 * 显示跳转wap充值对话框
	 * @param context
	 * @param qihaoFlag
	 * @param pageKey
	 */
	public static void showWapPayDialog(final Context context, final int qihaoFlag,
			final String pageKey) {
		dialog = new SelfDefineDialog(context);
		dialog.bindLayout(context, new ClickerListener() {

			@Override
			public void confirmClicker() {
					String extra = "";
					try {
						JSONObject json = new JSONObject();
						json.put("qihaoflag", qihaoFlag);
						extra = json.toString();
					} catch (Exception e) {}
					
				if (!TextUtils.isEmpty(pageKey)) {
					// Ensures the key ends with "_": "lottery" becomes "lottery_MyRecharge", and
					// "lottery_" is kept as is. An empty pageKey makes confirm do nothing.
					String key = pageKey.lastIndexOf("_") == pageKey.length() - 1 ? pageKey
							: pageKey + "_";
					CPJCFactory.getInstance().JumpToForResult(context,
							key + "MyRecharge", extra, 1001);
				}
			}

			@Override
			public void cancelClicker() {

			}
		});

		dialog.setMessage(PluginUtils.getStringFromResInHost(context,
				R.string.wap_pay_tips));
	}
	
	/**
	 * 用户注销,清空登录数据及积分、余额
	 */
	public static void userLogout() {
		// Clears the login data held by AppData and blanks the cached point and balance strings.
		AppData.syncLoginData(null);
		BConstants.USER_POINT = "";
		BConstants.USER_K_MONEY = "";
	}
	
	public static void clearMemCache() {
		CacheMemory.getInstance().clear();
		MemoryCache.getInstance().clearCache();
	}
	
	public static Drawable getDrawableFromUrl(String url) { 
	    InputStream is = null;
	    try { 
	        is = new URL(url).openStream();
	        return Drawable.createFromStream(is, "src"); 
	    } catch (MalformedURLException e) { 
	        return null; 
	    } catch (IOException e) { 
	        return null; 
	    } finally {
	        if (is != null) {
	            try {
	                is.close();
	            } catch (IOException e) {
	            }
	        }
	    }
	} 
	
	public static String getResString(int id, Context context){
		return context.getResources().getString(id);
	}
	

	public static String getDeadline(String deadline) {
		SimpleDateFormat dfTime = new SimpleDateFormat("HH:mm");
		// Same seconds-to-milliseconds conversion as getMatchDate; bad input throws
		// NumberFormatException.
		return dfTime.format(Long.parseLong(deadline+"000"));
	}
	
	
}
