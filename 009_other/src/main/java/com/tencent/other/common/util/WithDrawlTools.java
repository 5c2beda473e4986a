package com.tencent.other.common.util;

import android.content.Context;

import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.Tools;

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
		// Numeric bank numbers and lower-case bank codes share this map. Each numeric key is
		// paired with a code that points to the same resource ID, so edit both together.
		bankLogo = new HashMap<String, Integer>();
		// bank name -> 图片
		bankLogo.put("1002", 2130837575);
		bankLogo.put("1001", 2130837546);
		bankLogo.put("1005", 2130837504);
		bankLogo.put("1003", 2130837540);
		bankLogo.put("1020", 2130837523);
		bankLogo.put("1021", 2130837561);
		bankLogo.put("1004", 2130837745);
		bankLogo.put("1027", 2130837566);
		bankLogo.put("1006", 2130837547);
		bankLogo.put("1022", 2130837541);
		bankLogo.put("1009", 2130837544);
		bankLogo.put("1010", 2130837687);
		
		// bank code -> 图片
		bankLogo.put("icbc", 2130837575);
		bankLogo.put("cmb", 2130837546);
		bankLogo.put("abc", 2130837504);
		bankLogo.put("ccb", 2130837540);
		bankLogo.put("boco", 2130837523);
		bankLogo.put("ecitic", 2130837561);
		bankLogo.put("spdb", 2130837745);
		bankLogo.put("gdb", 2130837566);
		bankLogo.put("cmbc", 2130837547);
		bankLogo.put("cebb", 2130837541);
		bankLogo.put("cib", 2130837544);
		bankLogo.put("pingan", 2130837687);
	}
	
	/**
	 * 获取银行logo
	 * @param bankCode
	 * @return
	 */
	public static int getBankLogo(String bankCode) {
		// Exact, case-sensitive lookup. An unknown key gives the default icon, not 0.
		Integer temp = bankLogo.get(bankCode);
		if (temp == null) {
			// 默认银行图标
			return 2130837511;
		}
		
		return temp.intValue();
	}
	
	/**
	 * 银行缩写获取图标
	 * @param sname
	 * @return
	 */
	public static int getBankLogoBySname(String sname) {
		// Lower-cased first, so "ICBC" finds "icbc". An unknown name gives 0, unlike getBankLogo.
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
		// Only strings longer than 5 characters are cut to their last four, so "6222021234" gives
		// "1234". Shorter input is returned unchanged.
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
		// "1234567890" gives "123****890". A string of exactly 6 characters is returned unmasked.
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
		// Returns true only for an accepted amount. Every rejection shows a toast first.
		boolean flag = false;
		// 校验长度
		if (Tools.checkStringValid(money) == false) {
			Tools.showToast(context, context.getString(2131231091));
		} else if (Tools.checkDecimalLen(money) == false) {
			Tools.showToast(context, context.getText(2131231090));
		} else {
			double moneyValue = 0;
			double maxDrawTicket = 0;
			try
			{
				// 校验大小
				moneyValue = Double.valueOf(money);   // 输入的提款金额
				maxDrawTicket = Double.valueOf(BConstants.USER_DRAW_MONEY);   // 彩户钱包余额
			} catch (Exception e)
			{
				Tools.showToast(context,
						context.getString(2131231091));
				return flag;
			}
			
			// Above the balance is rejected. A positive amount under 10 is accepted only when it
			// equals the whole balance: with balance 8.5, 8.5 passes and 5 fails. Zero or negative
			// is rejected.
			if (moneyValue > maxDrawTicket) {
				Tools.showToast(context, context.getString(2131231115));
			} else if (moneyValue > 0) {
				if (moneyValue < 10) {
					if (Double.parseDouble(BConstants.USER_DRAW_MONEY) == moneyValue) {
						flag = true;
					} else {
						Tools.showToast(context, context.getString(2131231116));
					}
				} else {
					flag = true;
				}
			} else {
				Tools.showToast(context,
						context.getString(2131231091));
			}
		}
		return flag;
	}
	
	public static boolean checkNeedVerify() {
		long now = System.currentTimeMillis();
		// True once 30 minutes (1,800,000 ms) have passed since WithDrawl_Verify.
		if (now - OtherConstants.WithDrawl_Verify >= 1000 * 60 * 30) {
			return true;
		} else {
			return false;
		}
	}
}
