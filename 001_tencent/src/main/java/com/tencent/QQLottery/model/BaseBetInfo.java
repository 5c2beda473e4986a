/*
 * Base for order records that holds the shared order fields as strings and gives the order amount
 * without its sign.
 */
package com.tencent.QQLottery.model;

public abstract class BaseBetInfo {

		public String loty_name;
		public String prices;
		public String project_id;
		public String project_no;
		public String play_name;
		public String project_state;
		public String project_type;
		public String zj_state;
		public String isWxPlan = "0";	//是否是微信统一平台 0不是,1微信
		public String project_type_card;
        
    /**
	 * 返回订单钱数的绝对值，为空时返回 "0.00"
	 */
	public String getPricesAbs() {
		
		if (prices != null) {
			// Strips every minus and plus sign, so "-12.50" becomes "12.50"; other text is left
			// unchanged.
			return prices.replace("-", "").replace("+", "");
		}
		
		return "0.00";
	}
}
