/*
 * Converts between dp, sp and pixels using the display density or the font-scaled density, adding
 * 0.5 before truncating to int. Example: 7 dp at density 1.5 gives 10.5 + 0.5, which is 11.
 */
package com.tencent.cdk.util;

import android.content.Context;

/**
 * 功能：dp、sp 与 px 的换算，结果四舍五入
 */
public class DensityUtil {

	public static int dp2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int px2dp(Context context, float px) {
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int sp2px(Context context, float sp) {
		return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	public static int px2sp(Context context, float px) {
		return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}
}
