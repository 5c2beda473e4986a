/*
 * Turns numeric strings and BigDecimals into fixed-decimal text, parses strings into primitives
 * with a caller-supplied fallback, and shortens long integer strings into 万 units. The string
 * formatters parse their input to BigDecimal and pass it to format(BigDecimal, int). That method
 * splits the plain decimal text at the point and hands the fraction to formatDecimals, which cuts
 * or pads it. Extra digits are truncated, never rounded, and all methods are static with no shared
 * state.
 */
package com.tencent.QQLottery.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 该类提供关于数字的相关操作方法
 * 
 */
public final class NumberUtils
{
    // 私有构造函数
    private NumberUtils()
    {
    }

    /**
     * 将指定的字符串转换为金额格式的字符串
     * 
     * @param str
     *            字符串
     * @return 字符串的小数部分保留两位小数，无法解析时原样返回
     */
    public static String formatDefault(String str)
    {
        String strPrice = "";

        // A null input yields an empty string, while unparseable text is returned unchanged by the
        // catch below.
        if (str == null)
        {
            return strPrice;
        }

        try
        {
            BigDecimal bd = new BigDecimal(str);
            // Delegates with two places, e.g. "3.1" becomes "3.10" and "3.149" becomes "3.14".
            strPrice = formatDefault(bd);
        }
        catch (Exception e)
        {
            strPrice = str;
        }

        return strPrice;
    }

    /**
     * 将指定的BigDecimal类型转换为金额格式的字符串
     * 
     * @param bigDecimal
     *            BigDecimal类型
     * @return 字符串的小数部分保留两位小数
     */
    public static String formatDefault(BigDecimal bigDecimal)
    {
        return format(bigDecimal, 2);
    }

    /**
     * 将指定的字符串转换为金额格式的字符串
     * 
     * @param str
     *            字符串
     * @param nNumber
     *            保留小数的位数
     * @return 字符串的小数部分保留指定位数的小数，无法解析时原样返回
     */
    public static String format(String str, int nNumber)
    {
        String strPrice = "";
        if (str == null)
        {
            return strPrice;
        }

        try
        {
            BigDecimal bd = new BigDecimal(str);
            // Zero places keep only the integer part, e.g. format("12.9", 0) gives "12".
            strPrice = format(bd, nNumber);
        }
        catch (Exception e)
        {
            strPrice = str;
        }
        return strPrice;
    }

    /**
     * 将指定的BigDecimal类型转换为金额格式的字符串
     * 
     * @param bigDecimal
     *            BigDecimal类型
     * @param nNumber
     *            保留小数的位数
     * @return 字符串的小数部分保留指定位数的小数位数
     */
    public static String format(BigDecimal bigDecimal, int nNumber)
    {
        String strPrice = "";

        if (bigDecimal == null)
        {
            return strPrice;
        }

        // toPlainString avoids exponent notation, so new BigDecimal("1E+3") becomes "1000" and the
        // split sees at most one point.
        String str = bigDecimal.toPlainString();
        String[] strs = str.split("\\.");

        // No point means an integer, so the fraction is built from an empty string, e.g. "5" with
        // 2 places gives "5" + ".00".
        if ((strs == null) || (strs.length == 1))
        {
            str = str + formatDecimals("", nNumber);
        }
        else if (strs.length == 2)
        {
            // Keeps the integer part as it is and replaces the fraction, e.g. "-12.345" with 2
            // places gives "-12" + ".34".
            str = strs[0] + formatDecimals(strs[1], nNumber);
        }
        else
        // 不可能走到这一步
        {
            str = "";
        }

        return str;
    }

    /**
     * 将小数部分截取或补零到指定的位数
     * 
     * @param str
     *            小数部分的字符串
     * @param nNumber
     *            保留小数的位数
     * @return 位数为0或字符串为null时返回空字符串，否则返回包括小数点在内的小数部分
     */
    private static String formatDecimals(String str, int nNumber)
    {
        String strDecimals = "";
        // With zero places no decimal point is added at all, so the caller's integer part stands
        // alone.
        if (nNumber == 0 || str == null)
        {
            // 小数位数是0位时返回空字符串
        }
        else
        {
            // nValue is how many fraction digits exceed the wanted count; zero or more means
            // truncate, negative means pad.
            int nValue = str.length() - nNumber;
            if (nValue >= 0)
            {
                // Truncates without rounding: "345" with 2 places gives ".34".
                strDecimals = "." + str.substring(0, nNumber);
            }
            else
            {
                // Pads with the missing zeros, e.g. "5" with 3 places is 2 short and gives ".500".
                nValue = Math.abs(nValue);
                StringBuffer sb = new StringBuffer("." + str);
                for (int i = 0; i < nValue; i++)
                {
                    sb.append("0");
                }
                strDecimals = sb.toString();
            }
        }

        return strDecimals;
    }

    /**
     * 金额格式化为俩位小数点
     * 
     * @param p_price
     *            金额
     */
    @Deprecated
    public static String formatData(BigDecimal p_price)
    {
        String strPrice = "0.00";
        if (p_price != null)
        {
            DecimalFormat _df = new DecimalFormat("#0.00");
            // Subtracting 0.005 before DecimalFormat rounds (half-even by default) pushes the
            // result toward truncation, e.g. 1.239 becomes 1.234 and prints "1.23".
            double nPrice = p_price.doubleValue() - 0.005;
            // Values at or below 0.005 skip the subtraction and are formatted as they are, so
            // 0.004 prints "0.00".
            if (nPrice > 0)
            {
                strPrice = _df.format(nPrice);
            }
            else
            {
                strPrice = _df.format(p_price.doubleValue());
            }
        }
        return strPrice;
    }

    /**
     * 字符串转整数类型
     * 
     * @param strValue
     *            要转换的字符串
     * @param defaultValue
     *            转换失败时返回的默认值
     */
    public static int getInt(String strValue, int defaultValue)
    {
        int value;
        try
        {
            // Any parse failure, including null, empty or out-of-int-range text, returns
            // defaultValue.
            value = Integer.parseInt(strValue);
        }
        catch (Exception e)
        {
            value = defaultValue;
        }
        return value;
    }

    /**
     * 对字符串类型转换成长整形，如果出现异常则返回指定的整数默认值。
     * 
     * @param strValue
     *            要转换的长整型字符串
     * @param defaultValue
     *            转换失败时的默认值
     * @return 返回转换成的长整型数
     */
    public static long getLong(String strValue, long defaultValue)
    {
        long value;
        try
        {
            value = Long.parseLong(strValue);
        }
        catch (Exception e)
        {
            // 如果出现异常就是用默认值
            value = defaultValue;
        }
        return value;
    }

    /**
     * 对字符串类型转换成双精度型，如果出现异常则返回指定的双精度默认值。
     * 
     * @param strValue
     *            要转换成双精度的字符串
     * @param defaultValue
     *            转换失败时的默认值
     * @return 转换成的双精度数
     */
    public static double getDouble(String strValue, double defaultValue)
    {
        double value;
        try
        {
            // Null or non-numeric text falls back to defaultValue; text such as "NaN" or
            // "Infinity" parses normally.
            value = Double.parseDouble(strValue);
        }
        catch (Exception e)
        {
            value = defaultValue;
        }

        return value;
    }

    /**
     * 字符串去转换成Float类型，如果出现异常则返回指定的默认值。
     * 
     * @param strValue
     *            要转换的字符串
     * @param defaultValue
     *            转换失败时返回的默认值
     */
    public static double getFloat(String strValue, float defaultValue)
    {
        double value;
        try
        {
            // Parses at float precision and then widens, so the double carries float rounding,
            // e.g. "0.1" gives 0.10000000149011612.
            value = Float.parseFloat(strValue);
        }
        catch (Exception e)
        {
            // 如果出现异常就是用默认值
            value = defaultValue;
        }

        return value;
    }

    /**
     * 超过6位的转换为‘万’单位的字符串
     */
    public static String getFormatStr(String strText)
    {
        String strValue = "";
        // Null or empty text, and text that Utils.checkIsInteger rejects, all yield the
        // placeholder "---".
        if (TextUtils.isEmpty(strText))
        {
            strValue = "---";
        }
        else
        {
            if (Utils.checkIsInteger(strText))
            {
                // Text of six characters or fewer is returned unchanged without a unit.
                if (strText.length() > 6)
                {// 如果超过6位就要换算‘万’后保留1位小数
                    BigDecimal prize = new BigDecimal(strText);
                    // Dividing by 10000 always terminates, so the exact divide cannot throw here;
                    // e.g. "12345678" gives 1234.5678.
                    BigDecimal newPrize = prize.divide(new BigDecimal(10000));

                    if (newPrize != null)
                    {
                        strValue = newPrize.toPlainString();

                        if (!strValue.contains("."))
                        {
                            // An exact quotient such as 123 from "1230000" gets ".0", so one
                            // decimal digit is always present.
                            strValue = strValue + ".0";
                        }

                        // 小数点之后的位置
                        int nIndex = strValue.indexOf(".") + 1;
                        if (nIndex + 1 > strValue.length())
                        {
                            strValue = "---";
                        }
                        else
                        {
                            // 保留1位小数部分
                            strValue = strValue.substring(0, nIndex + 1);

                            // The substring above keeps one decimal without rounding, so 1234.5678
                            // ends as "1234.5万".
                            strValue = strValue + "万";
                        }
                    }
                    else
                    {
                        strValue = "---";
                    }
                }
                else
                {// 如果不满6位则直接传出该字符串
                    strValue = strText;
                }
            }
            else
            {
                strValue = "---";
            }
        }

        return strValue;
    }
}
