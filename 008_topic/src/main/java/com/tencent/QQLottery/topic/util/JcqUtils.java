/*
 * Turns a string of epoch seconds into month, day, hour and minute text in the default time zone,
 * or returns an empty string when parsing fails.
 */
package com.tencent.QQLottery.topic.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class JcqUtils
{
  public static String getSimpleDateTime(String seconds)
  {
    try
    {
      return new SimpleDateFormat("MM月dd日HH:mm").format(new Date(1000L * Long.valueOf(seconds).longValue()));
    }
    catch (Exception e)
    {
    }
    return "";
  }
}
