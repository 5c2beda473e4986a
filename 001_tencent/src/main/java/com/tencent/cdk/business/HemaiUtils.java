/*
 * Formats amount and ratio strings for display. Bonus amounts are scaled to 亿, 万 or 元 with up to
 * two decimals and coloured after the prefix. Fractional ratios become whole percentages.
 */
package com.tencent.cdk.business;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class HemaiUtils {
	public static SpannableStringBuilder getFormatBonus(String bonus, Context context, int color){
		SpannableStringBuilder value = new SpannableStringBuilder();
		value.append("总中奖");
		try {
			double v=Double.parseDouble(bonus);
			BigDecimal d = null;
			// Example: bonus "123456" gives 12.3456; the offset makes it 12.3406, so "0.##" prints
			// "12.34万" rather than the rounded "12.35万".
			if (v >= 100000000d) {
				d = new BigDecimal(v / 100000000d);
				value.append(HemaiUtils.format(d, "0.##",.005d));
				value.append("亿");
			} else if (v >= 10000d) {
				d = new BigDecimal(v / 10000d);
				value.append(HemaiUtils.format(d, "0.##",.005d));
				value.append("万");
			} else {
				d = new BigDecimal(v);
				value.append(HemaiUtils.format(d, "0.##",.005d));
				value.append("元");
			}
			// Index 3 skips the three-character prefix, so only the number and unit are coloured;
			// an unparsable bonus returns the prefix alone.
			if(value.length()>3){
				Tools.setSpanColor(value, 3, value.length(), color);
			}
		} catch (Exception e) {
			
		}
		return value;
	}
	
	public static String formatJinDu(String jindu) {
		String text = "";
		if (!TextUtils.isEmpty(jindu)) {
			text = jindu;
			try {
				BigDecimal b1 = new BigDecimal(jindu);
				BigDecimal b2 = new BigDecimal(100);
				String value = b1.multiply(b2).toPlainString();
				// Example: "0.256" becomes "25.600" and is cut to "25"; a product with no decimal
				// point, such as from "1", makes substring throw and the input is returned
				// unchanged.
				text = value.substring(0, value.indexOf("."));
			} catch (Exception e) {
			}
		}
		return text;
	}

	public static String formatBaoDi(String baodi) {
		String text = "";
		if (!TextUtils.isEmpty(baodi)) {
			text = baodi;
			try {
				BigDecimal b1 = new BigDecimal(baodi);
				BigDecimal b2 = new BigDecimal(100);
				String value = b1.multiply(b2).toPlainString();
				text = value.substring(0, value.indexOf("."));
			} catch (Exception e) {
			}
		}
		return text;
	}

	/**
	 * Subtracts offset only while the result stays positive, so 0.003 is formatted unchanged.
	 */
	public static String format(BigDecimal bd_num, String baseMat, double offset) {
    	DecimalFormat df = new DecimalFormat(baseMat); 
    	double d = bd_num.doubleValue();
    	
    	if(d-offset > 0) {
    		d = bd_num.doubleValue()-offset;
    		return df.format(d);
    	} else {
    		return df.format(bd_num.doubleValue());
    	}
    }
}
