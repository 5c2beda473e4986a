package com.tencent.other.common.model;

import java.io.Serializable;

/**
 * 我的优惠券
 *
 */
public class MyCouponBean implements Serializable {

    /**
     * Two pairs hold start and end times, start_time with endDate and present_time with end_time.
     * All are strings.
     */
    public String start_time;// :优惠券生效时间
    public String endDate;// :优惠券过期时间
    public String presentamount;// :面值
    public String bonusname;// :优惠券名
    public String bonusmemo;// :规则
    public String amountleast;// :使用金额规则
    public String lotytype;// :适用玩法
    public String couponID;//优惠券ID
    public String uid;//用户ID
    public String present_time;//领取时间
    public String end_time;//失效时间
}
