/*
 * A user's account details, all kept as strings. Both edit checks read drawState.
 */
package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

public class UserAccount extends BaseNetData {
	public String availableMoney;
	public String couponNum;
	public String nickName;
	public String imgurl;
	public String points;
	public String email;
	public String uid;
	public String drawState;
	public String qq;
	public String phone;
	public String sex;
	public String realName;
	public String idcard;
	public String user_type; //用户类型
    public String is_shadow;//影子用户标识
    public String user_prize;//用户累积中奖金额
    public String user_allmoney;//用户累积投注金额
    public String user_money;//用户账号余额
    public String user_cold;//冻结金额
    
    /**
     * True only when drawState is exactly "0". A null or any other value gives false, and
     * isIdCardEditAble applies the same rule.
     */
    public boolean isRealNameEditAble(){
    	return "0".equals(drawState);
    }
    
    public boolean isIdCardEditAble() {
    	return "0".equals(drawState);
    }
}
