/*
 * Holds the two string values used to tag a bet's type.
 */
package com.tencent.QQLottery.topic.util;

public class JcqConstants
{
  public static final String Bet_Type_Jifen = "point";
  public static final String Bet_Type_JinDou = "coin";
}
