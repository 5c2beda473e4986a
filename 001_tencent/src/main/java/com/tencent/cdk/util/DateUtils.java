/*
 * Formats dates and timestamps with SimpleDateFormat patterns, which use the device's default time
 * zone. Some methods take milliseconds and others take a seconds timestamp as a string. The string
 * methods return "" for input that cannot be parsed. A new formatter is created on each call, so
 * no formatter state is shared between threads.
 */
package com.tencent.cdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class DateUtils {

	/**
	 * 时间转换成YYYY-MM-DD
	 * @param date Date
	 * @return 时间字符串
	 */
	public static String formatDateToStringYMD(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}

	/**
	 * 毫秒数转换成城YYYY-MM-DD HH:mm:ss
	 * @param time 毫秒数
	 * @return 时间字符串
	 */
	public static String msToDateYMDHMS(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return fmt.format(cal.getTime());
    }

	/**
	 * 时间戳转换成YYYY-MM-DD HH:MM
	 * @param time 时间戳
	 * @return 时间字符串
	 */
	public static String timeStampToDateYMDHM(String time) {
		if(TextUtils.isEmpty(time)){
			return "";
		}		
		long times;
		try {
			times = Long.parseLong(time);
		} catch (NumberFormatException e) {
			return "";
		}		
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The input is in seconds, so it is scaled to milliseconds. For example, "90" becomes
        // 90000 ms.
        return sdr.format(new Date(times * 1000L));
    }

	/**
	 * 毫秒数转换成城YYYYMMDD
	 * @param time 毫秒数
	 * @return 时间字符串
	 */
	public static String msToDate(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
        return fmt.format(cal.getTime());
    }

	/**
	 * 判断是否是世界杯期间
	 * @param context Context
	 * @return boolean
	 */
	public static boolean isWorldCupTime(Context context) {
        // Returns true only when a server time has been stored in milliseconds and its yyyyMMdd
        // value, read as a number, is at or before the constant below. If no time is stored, or
        // the stored time is 0, the result is false.
        boolean worldurple = false;

        SharedPreferences mPrefs = context.getSharedPreferences("qqlottery_bootconfige", Context.MODE_PRIVATE);
        if (mPrefs != null) {
            long ntime = mPrefs.getLong("key_server_time", 0);
            if (ntime > 0) {
                // msToDate gives digits only, such as "20001231", so parsing them as a long allows
                // a numeric date comparison.
                if (20140714 >= Long.parseLong(msToDate(ntime))) {
                    worldurple = true;
                } else {
                    worldurple = false;
                }
            }
        }

        return worldurple;
    }

	/**
	 * 时间戳(秒)转星期方法
	 * @param time 时间戳
	 * @return String
	 */
	public static String long2DateWeekDay(String time) {
		String ret = "";
        try {
            // Appending "000" turns seconds into milliseconds as text. For example, "5" becomes
            // 5000. Input that does not parse is swallowed, and the method returns "".
            long t = Long.parseLong(time + "000");
            // The "EEE" pattern with Locale.CHINA gives the short Chinese weekday name.
            SimpleDateFormat format = new SimpleDateFormat("EEE", Locale.CHINA);
            ret = format.format(new Date(t));
        } catch (Exception e) {
        	
        }
        return ret;
    }
}
