/*
 * Helpers for the withdrawal flow. bankLogo finds a bank's drawable from either a numeric bank ID
 * or a lowercase bank code, two formatters shorten or mask card numbers, and checkMoney checks an
 * entered amount against the balance in BConstants.USER_DRAW_MONEY, showing a toast on failure.
 * checkNeedVerify compares the current time with OtherConstants.WithDrawl_Verify.
 */
package com.tencent.other.common.util;

import android.content.Context;

import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.Tools;
import com.tencent.other.R;

import java.util.HashMap;

/**
 * 提款的工具方法
 */
public class WithDrawlTools
{
	
	// 银行 -> 图片资源ID
	public static HashMap<String, Integer> bankLogo;

	static
	{
		// Each bank is entered twice, under its numeric ID and under its lowercase code, and both
		// keys give the same drawable.
		bankLogo = new HashMap<String, Integer>();
		// bank name -> 图片
		bankLogo.put("1002", R.drawable.icbc);
		bankLogo.put("1001", R.drawable.cmb);
		bankLogo.put("1005", R.drawable.abc);
		bankLogo.put("1003", R.drawable.ccb);
		bankLogo.put("1020", R.drawable.boco);
		bankLogo.put("1021", R.drawable.ecitic);
		bankLogo.put("1004", R.drawable.spdb);
		bankLogo.put("1027", R.drawable.gdb);
		bankLogo.put("1006", R.drawable.cmbc);
		bankLogo.put("1022", R.drawable.cebb);
		bankLogo.put("1009", R.drawable.cib);
		bankLogo.put("1010", R.drawable.pingan);
		
		// bank code -> 图片
		bankLogo.put("icbc", R.drawable.icbc);
		bankLogo.put("cmb", R.drawable.cmb);
		bankLogo.put("abc", R.drawable.abc);
		bankLogo.put("ccb", R.drawable.ccb);
		bankLogo.put("boco", R.drawable.boco);
		bankLogo.put("ecitic", R.drawable.ecitic);
		bankLogo.put("spdb", R.drawable.spdb);
		bankLogo.put("gdb", R.drawable.gdb);
		bankLogo.put("cmbc", R.drawable.cmbc);
		bankLogo.put("cebb", R.drawable.cebb);
		bankLogo.put("cib", R.drawable.cib);
		bankLogo.put("pingan", R.drawable.pingan);
	}
	
	/**
	 * 获取银行logo
	 * @param bankCode
	 * @return
	 */
	public static int getBankLogo(String bankCode) {
		// Exact-key lookup, so case must match; an unknown code falls back to band_default.
		Integer temp = bankLogo.get(bankCode);
		if (temp == null) {
			// 默认银行图标
			return R.drawable.band_default;
		}
		
		return temp.intValue();
	}
	
	/**
	 * 银行缩写获取图标
	 * @param sname
	 * @return
	 */
	public static int getBankLogoBySname(String sname) {
		// Lowercases first, so "ICBC" finds icbc; an unknown name returns 0 rather than a default
		// drawable.
		Integer temp = bankLogo.get(sname.toLowerCase());
		if (temp == null) {
			return 0;
		}
		
		return temp.intValue();
	}

	/**
	 * 截取银行卡尾号
	 * @param bankNo
	 * @return
	 */
	public static String getBankEndNo(String bankNo) {
		// Only strings longer than five characters are cut to their last four, so "6222021234"
		// gives "1234"; shorter or invalid input is returned unchanged.
		if (Tools.checkStringValid(bankNo) && bankNo.length() > 5) {
			bankNo = bankNo.substring(bankNo.length()-4, bankNo.length());
		}
		return bankNo;
	}
	
	/**
	 * 隐藏账号信息
	 * @param secret
	 * @return
	 */
	public static String getHideString(String secret) {
		StringBuilder builder = new StringBuilder();
		// Adds length minus 6 stars, so "12345678" becomes "123**678".
		if (secret.length() > 6) { // 前三位和后三位可见，中间为*
			builder.append(secret.substring(0, 3));//账户前三位的银行卡号
			for (int i = 0; i < secret.length() - 6; i++)
			{
				builder.append("*");
			}
			builder.append(secret.substring(secret.length() - 3));//账户后三位的银行卡号
		} else { // 过短时不隐藏
			builder.append(secret);
		}
		
		return builder.toString();
	}
	
	/**
	 * 校验提款金额是否合法
	 * @param context
	 * @param money
	 * @return
	 */
	public static boolean checkMoney(Context context, String money) {
		boolean flag = false;
		// 校验长度
		if (Tools.checkStringValid(money) == false) {
			Tools.showToast(context, context.getString(R.string.error_draw_num));
		} else if (Tools.checkDecimalLen(money) == false) {
			Tools.showToast(context, context.getText(R.string.error_recharge_decimal));
		} else {
			double moneyValue = 0;
			double maxDrawTicket = 0;
			try
			{
				// 校验大小
				moneyValue = Double.valueOf(money);   // 输入的提款金额
				// Both parses share one catch, so a non-numeric amount and an unreadable balance
				// give the same error toast.
				maxDrawTicket = Double.valueOf(BConstants.USER_DRAW_MONEY);   // 彩户钱包余额
			} catch (Exception e)
			{
				Tools.showToast(context,
						context.getString(R.string.error_draw_num));
				return flag;
			}
			
			// Amounts above the balance are refused first. Below 10, an amount passes only when it
			// equals the whole balance: with 8.5 available, 8.5 passes and 5 is refused. An amount
			// of 10 or more passes, and zero or less is refused.
			if (moneyValue > maxDrawTicket) {
				Tools.showToast(context, context.getString(R.string.withdrawal_money_out));
			} else if (moneyValue > 0) {
				if (moneyValue < 10) {
					if (Double.parseDouble(BConstants.USER_DRAW_MONEY) == moneyValue) {
						flag = true;
					} else {
						Tools.showToast(context, context.getString(R.string.draw_money_alart));
					}
				} else {
					flag = true;
				}
			} else {
				Tools.showToast(context,
						context.getString(R.string.error_draw_num));
			}
		}
		return flag;
	}
	
	public static boolean checkNeedVerify() {
		long now = System.currentTimeMillis();
		// 1000 * 60 * 30 is 1,800,000 ms, so verification is needed again 30 minutes after the
		// stored time.
		if (now - OtherConstants.WithDrawl_Verify >= 1000 * 60 * 30) {
			return true;
		} else {
			return false;
		}
	}
}
