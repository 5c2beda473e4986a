/*
 * Final result of placing a lottery order: project, order and play identifiers, an error message
 * and a share flag. It also holds a RechargeResp with recharge details.
 */
package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;

/**
 * 购彩返回的最终值
 */
public class VirtualOrderBean extends BaseNetData {
	
	public String projectId;
	public String lotyName;  //彩种
	public String playName;
	public String orderId;
	public String orderNo;
	public String version;
	public String errMsg;
	public String projectNo;
	public String shareCheck;
	
	public RechargeResp rechargeResp = new RechargeResp();
	
	/**
	 * This is a non-static inner class, so each RechargeResp is tied to a VirtualOrderBean. The
	 * field above creates one for each bean.
	 */
	public class RechargeResp {
		public String paymentMethod; //充值方式
		public String paymentProvider; //充值类型
		public String version;
		public String rechargeId;
		public String url; //充值地址
		public String errMsg;
		
		/**
		 * The list starts empty rather than null, so callers can add parameters directly.
		 */
		public ArrayList<String> parameter = new ArrayList<String>() ;
	}
}
