/*
 * Shared string and integer constants for the topic module, including the three match state values
 * close, notice and open.
 */
package com.tencent.QQLottery.topic.util;

public class TopicConstants
{
  public static final String GUNQIN_LQ = "gunqiulq";
  public static final String GUNQIN_ZQ = "gunqiu";
  public static final int Login_Focus = 1000;
  public static final String matchTypeClose = "close";
  public static final String matchTypeNotice = "notice";
  public static final String matchTypeOpen = "open";
}
