/*
 * Holds a user's balances and ranks as strings. For a GunQiuCurrency it gives the balance text and
 * tells whether that balance covers an amount. Only JINDOU and JIFEN are handled; null or any
 * other currency falls back to a default.
 */
package com.tencent.QQLottery.topic.model;

import com.tencent.QQLottery.model.GunQiuCurrency;

public class GuessUserInfo {

	// 用户投注前后可从这里取钱包的值
	public String zuanshi;
	public String jindou;
	public String jifen;

	public String hisRank;
	public String weekRank;

	public String username;
	public String avatar;

	public String getCurrencyValue(GunQiuCurrency currency) {
		// "0.00" is returned only for a null or unhandled currency. A handled currency returns its
		// field as is, even when that field is null.
		String currencyValue = "0.00";
		if (currency != null) {
			switch (currency) {
			case JINDOU:
				currencyValue = this.jindou;
				break;
			case JIFEN:
				currencyValue = this.jifen;
				break;
			default:
				break;
			}
		}
		return currencyValue;
	}

	public boolean enoughCurrency(GunQiuCurrency currency, double amount) {
		boolean e = false;
		if (currency != null) {
			switch (currency) {
			case JINDOU:
				e = hasEnoughJindou(amount);
				break;
			case JIFEN:
				e = hasEnoughJifen(amount);
				break;
			default:
				break;
			}
		}
		return e;
	}
	
	/**
	 * 判断我的积分值是否大于或等于给定的 amount
	 */
	private boolean hasEnoughJifen(double amount) {
		boolean result = false;
		// A null, empty or non-numeric balance counts as not enough. For example, jifen "12.5"
		// covers 12.5 but not 12.6.
		if (jifen != null) {
			try {
				String jifen_ = this.jifen;
				Double dJifen = Double.parseDouble(jifen_);
				result = dJifen >= amount ? true : false;
			} catch (NumberFormatException e) {
			}
		}
		return result;
	}

	/**
	 * 判断我的竞豆值是否大于或等于给定的 amount
	 */
	private boolean hasEnoughJindou(double amount) {
		boolean result = false;
		// Same rules as hasEnoughJifen, applied to jindou.
		if (jindou != null) {
			try {
				String jindou_ = this.jindou;
				Double dJindou = Double.parseDouble(jindou_);
				result = dJindou >= amount ? true : false;
			} catch (NumberFormatException e) {
			}
		}
		return result;
	}
}
