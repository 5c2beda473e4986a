/*
 * Static helpers for the app: Android environment queries (network, tasks, storage, installed
 * packages, screen, ringer mode), string checks and formatting, date conversions, text coloring,
 * lottery-type checks and label lookups, and a k-of-n combination generator. The methods do not
 * depend on each other's state. Most rebuild their lookup tables or formatters on every call. The
 * one shared piece of state is the Toast field that showToast reuses. checkStringValid is the
 * common gate: several helpers treat null, empty and the literal "null" alike as missing. The
 * cache, image and log directory helpers all build on the base directory from getTmpFilePath,
 * which creates it when it is missing.
 */
package com.tencent.cdk.business;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.cdk.Constants;
import com.tencent.cdk.util.L;
import com.tencent.stat.StatAppMonitor;
import com.tencent.stat.StatService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

//各种工具
public class Tools {

    /**
     * Shared by every showToast call. It is created from the first non-null context passed, and
     * afterwards only its text changes, so contexts passed by later calls are not used.
     */
    public static Toast toast = null;

    /**
     * 获取activity
     */
    public static String getTopActivity(Activity context) {
        // A null activity yields an empty string rather than an exception.
        if (context == null) {
            return "";
        }

        String topActivity = "";
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Requests only the single most recent task; the result is that task's top activity
        // component as a string, or empty when the list comes back null.
        List<RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        if (runningTaskInfos != null)
            topActivity = runningTaskInfos.get(0).topActivity.toString();

        return topActivity;
    }

    public static void showToast(final Context context, CharSequence text) {
        if (context != null) {
            // Reusing one toast means rapid calls replace the visible text instead of queueing
            // several toasts one after another.
            if (toast == null) {
                toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            } else {
                toast.setText(text);
            }
            toast.show();
        }
    }

    public static String getFormatData(String fmt, String data) {
        DecimalFormat df = new DecimalFormat(fmt);
        // Parses data as a double and formats it with the given pattern; e.g. fmt "0.00" and data
        // "3.14159" give "3.14". A non-numeric data string throws NumberFormatException to the
        // caller.
        String f = df.format(Double.parseDouble(data));
        return f;
    }

    public static boolean checkActionNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network counts; its connected state is not examined.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkStringValid(String obj) {
        // Whitespace is not trimmed, so " " is valid, while "NULL" or "Null" is rejected like null
        // or empty.
        if (obj != null && obj.length() > 0 && !obj.equalsIgnoreCase("null")) {
            return true;
        } else {
            return false;
        }
    }

    public static String getStringByDefault(String obj, String defaultstr) {
        // Falls back whenever checkStringValid rejects the value, including the text "null".
        if (!checkStringValid(obj)) {
            return defaultstr;
        } else {
            return obj;
        }
    }

    @SuppressLint("SimpleDateFormat")
    public static long getMillionSeconds(String str_datetime) {
        long lReturn = 0;
        // first_dot_index points just past the first comma and second_dot_index at the second
        // comma, so the month is the field between them; the input needs at least two commas.
        int first_dot_index = str_datetime.indexOf(",") + 1;
        int second_dot_index = str_datetime.indexOf(",", first_dot_index);
        String monthstr = str_datetime.substring(first_dot_index, second_dot_index);
        // Adds one to the month field, so a zero-based month such as 0 becomes 1, which the
        // one-based MM pattern then reads as the first month.
        str_datetime = str_datetime.substring(0, first_dot_index) + (Integer.parseInt(monthstr) + 1)
                + str_datetime.substring(second_dot_index);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy,MM,dd,HH,mm,ss");

        Date d;
        try {
            // On a parse failure lReturn stays 0, so callers receive 0 instead of an exception.
            d = sdf.parse(str_datetime);
            lReturn = d.getTime();
        } catch (ParseException e) {
        }
        return lReturn;
    }

    @SuppressLint("SimpleDateFormat")
    public static String getCurrentTime(String strFmt) {
        // The pattern comes from the caller; an invalid pattern makes the SimpleDateFormat
        // constructor throw IllegalArgumentException.
        SimpleDateFormat formatter = new SimpleDateFormat(strFmt);
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        return formatter.format(curDate);
    }

    @SuppressLint("SimpleDateFormat")
    public static String getNextDayTime(String strFmt) {
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        // Date.setDate normalizes overflow, so adding one on the last day of a month rolls into
        // the next month or year.
        curDate.setDate(curDate.getDate() + 1);
        SimpleDateFormat formatter = new SimpleDateFormat(strFmt);
        return formatter.format(curDate);
    }

    @SuppressLint("SimpleDateFormat")
    public static boolean compareDate(String strDate, int iStartDiv) {
        boolean bRet = false;
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date d;
        try {
            d = formatter.parse(strDate);
            // Whole days between now and the parsed date, truncated and made absolute, so past and
            // future dates count the same; plus one. E.g. a date 2 days and some hours away gives
            // 2, then 3; with iStartDiv 5 the result is true, with 3 false. A parse failure
            // returns false.
            int iDay = (int) Math.abs((curDate.getTime() - d.getTime()) / (1000 * 60 * 60 * 24));
            iDay = iDay + 1;
            if (iDay < iStartDiv) {
                bRet = true;
            }
        } catch (ParseException e) {
        }

        return bRet;
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Compression must run before the optional recycle, because a recycled bitmap can no
        // longer be compressed; PNG is lossless, so the quality value 100 has no effect.
        bmp.compress(CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        // toByteArray returns a copy of the buffer, and closing a ByteArrayOutputStream has no
        // effect, so the result is complete before the close.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            L.e("Tools", "bmpToByteArray faile", e);
        }
        return result;
    }

    public static boolean checkWeiXin(Context context) {

        List<PackageInfo> apps = context.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS);

        // Walks every installed package and returns on the first one whose name matches the fixed
        // package name, ignoring case.
        for (PackageInfo info : apps) {
            if (info.applicationInfo.packageName.equalsIgnoreCase("com.tencent.mm"))
                return true;
        }

        return false;
    }

    public static void reportNetAccessor(Context context, String strName, long iStartTime, int iRet) {
        StatAppMonitor monitor = new StatAppMonitor(strName);
        // iStartTime must be a System.currentTimeMillis value; e.g. a start taken 1500 ms earlier
        // records 1500 ms consumed.
        long iConsume = System.currentTimeMillis() - iStartTime;
        monitor.setMillisecondsConsume(iConsume);
        monitor.setReturnCode(iRet);
        monitor.setSampling(1);

        // Maps iRet to a result type: 1 gives 0, 0 gives 2, and every other code gives 1. Sampling
        // 1 means every call is reported.
        if (iRet == 1) {
            L.i("Tools", "ping 连接成功");
            monitor.setResultType(0);
        } else if (iRet == 0) {
            L.i("Tools", "ping 测试失败");
            monitor.setResultType(2);
        } else {
            monitor.setResultType(1);
        }

        StatService.reportAppMonitorStat(context, monitor);
    }

    /**
     * 检查SDCARD 状态
     */
    public static boolean checkSDCardStatus() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; a read-only mount returns false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * 获取路径
     *
     * @return String
     */
    public static String getTmpFilePath(Context context) {

        final String tmps = ".qqlotteryttjc";
        String mCacheDir = "";
        // Uses the external storage root when it is mounted, otherwise the app-private files
        // directory. The returned path always ends with "/" so callers can append subdirectory
        // names directly.
        if (checkSDCardStatus()) {
            mCacheDir = Environment.getExternalStorageDirectory() + "/" + tmps + "/";
        } else {
            mCacheDir = context.getFilesDir().getPath() + "/" + tmps + "/";
        }
        File dir = new File(mCacheDir);
        if (!dir.exists()) {
            // mkdir creates only this last level; the parent is either the storage root or the
            // files directory.
            dir.mkdir();
        }
        return mCacheDir;
    }

    public static String getCacheFilePath(Context context) {
        // mkdir is enough here because getTmpFilePath has just made sure the parent exists.
        String str = Tools.getTmpFilePath(context) + "filecache" + "/";
        File dir = new File(str);
        if (!dir.exists()) {
            dir.mkdir();
        }
        return str;
    }

    public static String getCacheImagePath(Context context) {
        // Two levels, filecache and images, may both be missing, so mkdirs is used.
        String str = Tools.getTmpFilePath(context) + "filecache" + "/images/";
        File dir = new File(str);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return str;
    }

    public static String getLogDir(Context context) {
        // Single-level mkdir; the parent comes from getTmpFilePath, which creates it.
        String str = Tools.getTmpFilePath(context) + "logs" + "/";
        File dir = new File(str);
        if (!dir.exists()) {
            dir.mkdir();
        }
        return str;
    }

    public static String getVersionCode(Context context) {
        String versionCode = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Concatenating onto the empty string turns the int versionCode into text; any failure
            // leaves the empty string.
            versionCode = versionCode + pi.versionCode;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A failed package lookup leaves the empty default.
            versionName = pi.versionName;
        } catch (NameNotFoundException e) {
        }
        return versionName;
    }

    public static void setSpanRed(SpannableStringBuilder style, String s) {
        String str = style.toString();
        // Searches a snapshot of the text taken once; each search resumes after the previous
        // match, so matches never overlap. E.g. "aa" in "aaaa" colors ranges 0-2 and 2-4.
        int index = str.indexOf(s);
        while (index >= 0) {
            setSpanRed(style, index, s.length() + index);
            index = str.indexOf(s, index + s.length());
        }
    }

    public static void setSpanRed(SpannableStringBuilder style, int start, int end) {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge from taking the color.
        style.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void setSpanColor(SpannableStringBuilder style, int start, int end, int color) {
        style.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void setSpanColor(SpannableStringBuilder style, String s, int color) {
        String str = style.toString();
        // Same non-overlapping scan as setSpanRed, but with a caller-chosen color.
        int index = str.indexOf(s);
        while (index >= 0) {
            setSpanColor(style, index, s.length() + index, color);
            index = str.indexOf(s, index + s.length());
        }
    }

    public static String getDefaultValue(String str, String defaultValue) {
        // Same rule as getStringByDefault.
        if (!checkStringValid(str))
            return defaultValue;
        else
            return str;
    }

    public static String getFormatValue(String str, String format, String defaultvlaue) {
        if (checkStringValid(str)) {
            DecimalFormat df = new DecimalFormat(format);
            // Treats str as a fraction and turns it into a percentage; e.g. "0.256" with format
            // "0.0" gives "25.6%". A valid but non-numeric string throws NumberFormatException.
            return df.format(Double.parseDouble(str) * 100) + "%";
        }

        return defaultvlaue;
    }

    public static Boolean canChuPiao(String strjd, String strdp) {
        try {
            // Null or unparseable inputs throw inside the try and end as false. Otherwise the
            // result is true only when the sum reaches 90; e.g. "60" and "30.5" give 90.5, so
            // true.
            float jd = Float.valueOf(strjd);
            float dp = Float.valueOf(strdp);
            if (jd + dp >= 90)
                return true;
        } catch (Exception e) {
        }
        return false;
    }

    public static int[] getViewWidthAndHeight(View v) {
        int[] wh = new int[2];
        // UNSPECIFIED specs let the view report its preferred size regardless of any parent
        // limits; measure also stores these values on the view itself.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(w, h);
        wh[0] = v.getMeasuredWidth();
        wh[1] = v.getMeasuredHeight();
        return wh;
    }
    /**
     * 获取铃声模式
     */
    public static int getPhoneRingerMode(Context context) {
        // A null context returns 0, which is the same value as AudioManager.RINGER_MODE_SILENT;
        // otherwise the result is one of the AudioManager ringer mode constants.
        if (context == null)
            return 0;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getRingerMode();
    }

    /**
     * 判断动画是否开启音效
     */
    public static boolean isOpenAnimationVolume(Context context) {
        boolean isOpen = true;
        if (context == null)
            return isOpen;
        SharedPreferences sp = context.getSharedPreferences("sp_animation_volume", Context.MODE_PRIVATE);
        // Defaults to on both for a null context and when the key has never been written.
        isOpen = sp.getBoolean("open_volume", true);
        return isOpen;
    }

    public static boolean setTextViewStrHasColor(String[] strs, String[] colors, TextView textview) {
        // Returns false without touching the view when any argument is null or the arrays differ
        // in length.
        if (null == textview || null == strs || null == colors || strs.length != colors.length)
            return false;
        StringBuffer temp = new StringBuffer("");
        for (int i = 0; i < strs.length; i++) {
            // Colors are hex digits without the "#", which is added here; e.g. strs {"a","b"} and
            // colors {"FF0000","0000FF"} render "a" red and "b" blue.
            temp.append("<font color=\"#" + colors[i] + "\">" + strs[i] + "</font>");
        }
        textview.setText(Html.fromHtml(temp.toString()));
        return true;
    }

    /**
     * 计算左边坐标相对于targetViewParent的位置
     */
    public static int[] getViewLocationOfParent(View targetViewParent, View view) {
        int[] location = new int[2];
        int x = 0;
        int y = 0;
        View parent = (View) view.getParent();
        // Adds the left and top offsets of the view and of each ancestor until the parent is
        // targetViewParent, then adds the last child's own offset. E.g. a view at (10,5) inside a
        // layout at (20,30) inside the target gives (30,35). Scrolling and transforms are not
        // included.
        while (targetViewParent != parent) {
            x += view.getLeft();
            y += view.getTop();
            view = parent;
            parent = (View) view.getParent();
        }
        x += view.getLeft();
        y += view.getTop();
        location[0] = x;
        location[1] = y;

        return location;
    }
    /**
     * 判断彩种是否属于数字彩
     */
    public static boolean checkLotyIsShuZiCai(String lotyId) {
        final List<String> nIds = new ArrayList<String>();
        nIds.add("ssq");
        nIds.add("dlt");
        nIds.add("fc3d");
        nIds.add("qxc");
        nIds.add("pl3");
        nIds.add("pl5");
        // The id is lowercased first, so "SSQ" matches; null, empty and "null" are rejected before
        // the lookup. An id can fall into several categories, e.g. ssq is also in
        // checkLotyIsSinglePlay's list.
        return Tools.checkStringValid(lotyId) && nIds.contains(lotyId.toLowerCase());
    }
    /**
     * 判断彩种是否属于快拼彩
     */
    public static boolean checkLotyIsKuaiPinCai(String lotyId) {
        final List<String> nIds = new ArrayList<String>();
        nIds.add("gdx");
        nIds.add("dlc");
        nIds.add("k3");
        nIds.add("jk");
        nIds.add("jk3");
        nIds.add("gkl");
        nIds.add("syy");
        nIds.add("lnx");
        // Same lowercase, exact-match membership test against this category's list.
        return Tools.checkStringValid(lotyId) && nIds.contains(lotyId.toLowerCase());
    }

    /**
     * 判断彩种是否属于竞技彩
     */
    public static boolean checkLotyIsJingJiCai(String lotyId) {
        final List<String> nIds = new ArrayList<String>();
        nIds.add("jczq");
        nIds.add("jclq");
        nIds.add("jcgj");
        nIds.add("bd");
        // Same membership test as the other category checks.
        return Tools.checkStringValid(lotyId) && nIds.contains(lotyId.toLowerCase());
    }
    /**
     * 判断彩种是否属于单式上传彩种
     */
    public static boolean checkLotyIsSinglePlay(String lotyId) {
        final List<String> nIds = new ArrayList<String>();
        nIds.add("ssq");
        nIds.add("dlt");
        nIds.add("qxc");
        nIds.add("pl5");
        nIds.add("bd");
        nIds.add("jcgj");
        nIds.add("sfc");
        nIds.add("r9");
        // Same membership test; this list overlaps both the numeric and the competitive
        // categories.
        return Tools.checkStringValid(lotyId) && nIds.contains(lotyId.toLowerCase());
    }

    /**
     * 根据subtypeKey 获得玩法类型
     */
    public static String getPlayNameFromKey(final String subtypeKey) {
        final Map<String, String> mapPlayName = new HashMap<String, String>();
        mapPlayName.put("17_2", "双色球复式玩法");
        mapPlayName.put("1_2", "大乐透复式玩法");

        mapPlayName.put("7_2", "直选");
        mapPlayName.put("10_2", "组三");
        mapPlayName.put("9_2", "组六");
        mapPlayName.put("3_2", "直选");
        mapPlayName.put("32_2", "组三");
        mapPlayName.put("33_2", "组六");

        mapPlayName.put("16_2", "排列五复式玩法");
        mapPlayName.put("18_2", "七星彩复式玩法");

        mapPlayName.put("R1", "前一");

        mapPlayName.put("R2", "任选二");
        mapPlayName.put("R3", "任选三");
        mapPlayName.put("R4", "任选四");
        mapPlayName.put("R5", "任选五");
        mapPlayName.put("R6", "任选六");
        mapPlayName.put("R7", "任选七");
        mapPlayName.put("R8", "任选八");

        mapPlayName.put("Q2", "前二直选");
        mapPlayName.put("Z2", "前二组选");
        mapPlayName.put("Q3", "前三直选");
        mapPlayName.put("Z3", "前三组选");
        mapPlayName.put("HT", "混合投注");

        mapPlayName.put("F1", "选一数投");
        mapPlayName.put("A1", "选一红投");
        mapPlayName.put("B2", "选二连组");
        mapPlayName.put("B3", "选三前组");
        mapPlayName.put("HZ", "和值");
        mapPlayName.put("3A", "三同号通选");
        mapPlayName.put("3B", "三同号单选");
        mapPlayName.put("3C", "三不同号");
        mapPlayName.put("3D", "三连号通选");
        mapPlayName.put("2A", "二同号复选");
        mapPlayName.put("2B", "二同号单选");
        mapPlayName.put("2C", "二不同号");

        mapPlayName.put("b_dxf_f", "大小分");
        mapPlayName.put("dxf", "大小分");
        mapPlayName.put("b_sf_f", "胜负");
        mapPlayName.put("sf", "胜负");
        mapPlayName.put("b_rfsf_f", "让分胜负");
        mapPlayName.put("rfsf", "让分胜负");
        mapPlayName.put("b_sfc_f", "胜分差");
        mapPlayName.put("sfc", "胜分差");
        mapPlayName.put("b_hhgg_f", "混合过关");
        mapPlayName.put("b_hhgg", "混合过关");
        mapPlayName.put("hhgg", "混合过关");

        mapPlayName.put("f_rqspf_f", "让球胜平负");
        mapPlayName.put("rqspf", "让球胜平负");

        mapPlayName.put("f_spf_f", "胜平负");
        mapPlayName.put("spf", "胜平负");
        mapPlayName.put("f_bqspf_f", "半全场");
        mapPlayName.put("bqspf", "半全场");
        mapPlayName.put("f_bf_f", "比分");
        mapPlayName.put("bf", "比分");
        mapPlayName.put("f_zjq_f", "总进球");
        mapPlayName.put("zjq", "总进球");
        mapPlayName.put("f_hhgg_f", "混合过关");
        mapPlayName.put("f_hhgg", "混合过关");
        mapPlayName.put("hhgg", "混合过关");

        mapPlayName.put("2in1", "2码1");
        // Exact, case-sensitive lookup in a table rebuilt on every call; unknown and null keys
        // give an empty string, and several keys share one label.
        if (mapPlayName.containsKey(subtypeKey)) {
            return mapPlayName.get(subtypeKey);
        }
        return "";
    }

    /**
     * 根据逗号分隔的过关key 获得过关方式
     */
    public static String getGuoGuanStringFromKey(final String caipiaoguoguan) {
        String strReturn;
        if (!Tools.checkStringValid(caipiaoguoguan)) {
            strReturn = "";
        } else {
            // Splits on commas, translates each known key, drops unknown ones and joins the rest
            // with commas. E.g. "2_1,3_1,2_2" gives "2串1,3串1". Pieces are not trimmed, so in "2_1,
            // 3_1" only the first piece is recognized.
            final String[] strings = caipiaoguoguan.split(",");

            Map<String, String> mapPlayName = new HashMap<String, String>();
            mapPlayName.put("1_1", "单关");
            mapPlayName.put("2_1", "2串1");
            mapPlayName.put("3_1", "3串1");
            mapPlayName.put("4_1", "4串1");
            mapPlayName.put("5_1", "5串1");
            mapPlayName.put("6_1", "6串1");
            mapPlayName.put("7_1", "7串1");
            mapPlayName.put("8_1", "8串1");
            mapPlayName.put("9_1", "9串1");
            mapPlayName.put("10_1", "10串1");
            mapPlayName.put("11_1", "11串1");
            mapPlayName.put("12_1", "12串1");
            mapPlayName.put("13_1", "13串1");
            mapPlayName.put("14_1", "14串1");
            mapPlayName.put("15_1", "15串1");
            StringBuilder strbGuoguan = new StringBuilder();
            for (int i = 0; i < strings.length; i++) {
                if (mapPlayName.containsKey(strings[i])) {
                    if (strbGuoguan.length() == 0) {
                        strbGuoguan.append(mapPlayName.get(strings[i]));
                    } else {
                        strbGuoguan.append("," + mapPlayName.get(strings[i]));
                    }
                }
            }
            strReturn = strbGuoguan.toString();
        }

        return strReturn;
    }

    public static String formatPrice(String str) {
        // The prefix is added only when the marker text is absent anywhere in the string, so
        // repeated calls do not stack it; null and other invalid input come back unchanged.
        if (Tools.checkStringValid(str) && !str.contains("投注")) {
            str = "投注" + str;
        }
        return str;
    }

    public static Bitmap getCurrentScreenBitmap(Context context) {
        // The context must be an Activity, or the cast throws ClassCastException.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();// 得到当前屏幕
        // 生成位图对象
        int w = display.getWidth();
        int h = display.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Config.ARGB_8888);
        View window1 =  ((Activity) context).getWindow().getDecorView();
        // The drawing cache has to be enabled before getDrawingCache, and the returned bitmap
        // belongs to the decor view's cache.
        window1.setDrawingCacheEnabled(true);
        bmp = window1.getDrawingCache();
        return bmp;
    }

    /**
     * 检查手机上是否安装了指定的软件
     * @param packageName：应用包名
     */
    public static boolean checkAppOnPhone(String packageName, Context context) {
        // Null or empty names are rejected first. Otherwise the app counts as present when
        // getApplicationInfo does not throw NameNotFoundException. GET_UNINSTALLED_PACKAGES also
        // finds apps removed while keeping their data.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (NameNotFoundException e) {
            return false;
        }
    }

    public static void checkUrlCommonParams(Map<String, String> params, String url) {
        // Every URL except the one payment-return endpoint, matched by prefix, gets the version,
        // platform "1" and channel parameters; any existing values under those keys are
        // overwritten.
        if (!url.startsWith("http://pay.example/tws/recharge/PayReturnBack")) {
            params.put("v_id", Constants.ClientVersion);
            params.put("platform", "1");
            params.put("channel", BConstants.InstallChannel);
        }
    }

    /**
     * 是否是整形数字
     */
    public static boolean isInteger(String str) {
        boolean isInteger = false;
        if(!TextUtils.isEmpty(str)) {
            str = str.trim();
            // Length limits keep accepted values within int range. Up to 9 characters are always
            // tested, 10 only when a minus is present, and anything longer is rejected. E.g.
            // "123456789" and "-123456789" are true, "1234567890" is false.
            if(str.length() > 9) {
                if(str.length() == 10 && str.contains("-")) {
                    Pattern pattern = Pattern.compile("^-?[1-9]\\d*$");
                    isInteger = pattern.matcher(str).matches();
                }
            }else {
                // The regex requires a nonzero leading digit, so "0" and "007" are not accepted.
                Pattern pattern = Pattern.compile("^-?[1-9]\\d*$");
                isInteger = pattern.matcher(str).matches();
            }
        }
        return isInteger;
    }

    /**
     * 获取手机屏幕像素值
     */
    public static String getScreenPxValue(Context context) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        // The context must be an Activity; the result is pixel width and height joined as "w,h".
        return display.getWidth() + "," + display.getHeight();
    }

    public static boolean isPhoneDensityWidthMoreThan480(Context context){
        try{
            String screenPxValue = getScreenPxValue(context);
            // A width of exactly 480 returns false; any exception, such as a non-Activity context,
            // returns true.
            if (Integer.parseInt(screenPxValue.split(",")[0])>480){
                return true;
            }
        }catch (Exception e){
            return true;
        }
        return false;
    }

    /**
     * 获取秒单位的倒计时时间格式化为0:00:00
     * @param second
     * @return
     */
    public static String getCutDownTime(long second){
        StringBuilder timeSB = new StringBuilder();
        // The hour field is shown only when nonzero, padded to two digits, while minutes and
        // seconds are always two digits. E.g. 59 gives "00:59", 3725 gives "01:02:05" and 36000
        // gives "10:00:00".
        int hours = (int) (second/3600);
        int minutes = (int) ((second/60)%60);
        int seconds = (int) (second%60);
        if (hours >0 && hours <10){
            timeSB.append("0" + hours);
            timeSB.append(":");
        }else if (hours >=10){
            timeSB.append(hours);
            timeSB.append(":");
        }
        if (minutes < 10){
            timeSB.append("0" + minutes);
        }else{
            timeSB.append(minutes);
        }
        timeSB.append(":");
        if(seconds < 10){
            timeSB.append("0" + seconds);
        }else{
            timeSB.append(seconds);
        }
        return timeSB.toString();
    }

    /**
     * 获取view的宽度和高度
     */
    public static int[] getViewMeasureWidthAndHeight(View v){
        final int wSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Same UNSPECIFIED measurement as getViewWidthAndHeight, returned in a fresh array.
        v.measure(wSpec, hSpec);
        return new int[]{v.getMeasuredWidth(), v.getMeasuredHeight()};
    }

    public static String booleanToString(boolean value){
        // Encodes the flag as "1" for true and "0" for false.
        return true == value ? "1" : "0";
    }

    /**
     * 验证身份证号码
     */
    public static boolean checkCardId(String idCard) {
        // Only length and the position of X are checked: 15 characters with no X, or 18 characters
        // with no X in the first 17 and a last character that is a digit or X/x. No other
        // characters are examined and no checksum is computed.
        if(idCard.length()==15){
            if(idCard.contains("X") || idCard.contains("x")){
                return false;
            }else {
                return true;
            }
        }else if(idCard.length()==18){
            if(idCard.substring(0,17).contains("X") || idCard.substring(0,17).contains("x")){
                return false;
            }else {
                String lastNum = idCard.substring(17,18);
                String[] validateNum = new String[]{"0","1","2","3","4","5","6","7","8","9","X","x"};
                for(int i=0;i<validateNum.length;i++){
                    if(validateNum[i].equals(lastNum)){
                        return true;
                    }
                }
            }
        }else {
            return false;
        }
        return false;
    }


    public static boolean isRoot() {
        boolean rooted = false;
		// Checks two fixed system paths for a su binary; an exception thrown while checking, such
		// as a SecurityException, leaves the result false.
		try {
			//检测su文件
			rooted = new File("/system/bin/su").exists()||new File("/system/xbin/su").exists();
		} catch (Exception e) {
		}
        return rooted;
    }

    /**
     * 格式化战绩记录：依次将逗号替换为胜、平、负，末尾不是“负”时补上
     * @return 记录为空时返回 -
     */
    public static String formatHistoryRecord(String record){
        String result = "-";
        if (TextUtils.isEmpty(record)){
            return result ;
        }
        // Replaces the first three commas in order. E.g. "3,1,2" becomes "3胜1平2" because there is
        // no third comma, and the check below then appends the final marker, giving "3胜1平2负".
        result = record.replaceFirst(",", "胜").replaceFirst(",", "平").replaceFirst(",", "负");
        if (!result.endsWith("负")){
            result = result + "负";
        }
        return result;
    }

    /**
     * <p>排列组合算法实现。</p>
     * <p>Java版的排列组合算法</p>
     * @param list：需排列组合的数字数组，如{"1","3","5","7","9","11"}
     * @param k：取几个数的排列组合
     */
    public static ArrayList<String[]> combination(String[] list, int k) {
        ArrayList<String[]> combList = new ArrayList<String[]>();
        // When there are fewer elements than k, an empty list is returned.
        if (list.length < k) {
            return combList;
        }
        int n = list.length;
        int m = k;
        int[] indexArr = new int[n];
        // Flags start as k ones followed by zeros, so the first combination is the first k
        // elements.
        for (int i = 0; i < n; i++) {
            if (i < m) {
                indexArr[i] = 1;
            } else {
                indexArr[i] = 0;
            }
        }
        combList.add(selectMarked(list, indexArr, m));

        // When k equals n, the full list is the only combination, so the loop is skipped.
        boolean isEnd = m == n;
        int k_index = 0;
        while (!isEnd) {
            boolean isExchange = false;
            for (int i = 0; i < n; i++) {
                if (!isExchange && indexArr[i] == 1) {
                    k_index = i;
                    isExchange = true;
                }
                // Each step finds the first "10" pair, turns it into "01" and shifts the ones
                // before it to the front. E.g. {a,b,c}, k=2: 110 gives ab, 101 gives ac, 011 gives
                // bc.
                if (indexArr[i] == 1 && indexArr[i + 1] == 0) {
                    //交换indexArr相邻的1和0
                    indexArr[i] = 0;
                    indexArr[i + 1] = 1;
                    for (int j = 0; j < i - k_index; j++) {
                        indexArr[j] = indexArr[k_index + j];
                    }
                    for (int j = i - k_index; j < i; j++) {
                        indexArr[j] = 0;
                    }
                    // The loop ends when the first one is also the one that moved and it has
                    // reached position n-m, which means every one is packed at the end.
                    if (k_index == i && i + 1 == n - m) {
                        isEnd = true;
                    }
                    break;
                }
            }
            combList.add(selectMarked(list, indexArr, m));
        }

        return combList;
    }



    /**
     * combination keeps exactly m flags set, which is why returnArr can be sized m; selected
     * elements keep their original order.
     */
    private static String[] selectMarked(String[] list, int[] indexArr, int m) {
        String[] returnArr = new String[m];
        int ind = 0;
        for (int i = 0; i < list.length; i++) {
            if (indexArr[i] == 1) {
                returnArr[ind] = list[i];
                ind++;
            }
        }
        return returnArr;
    }


    public static boolean checkDecimalLen(String str){
        boolean isLegal = true;
        try {
            // Only a dot after the first character is tested: "1.234" is false, "1.23" and ".123"
            // are true. A null str throws inside the try and ends as true.
            if ( str.indexOf(".") > 0 ){
                if ( str.length() - (str.indexOf(".")+1) > 2){
                    isLegal = false;
                }
            }
        }catch (Exception e){
            isLegal = true;
        }
        return isLegal;
    }


}
