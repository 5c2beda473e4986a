package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

/**
 * 用户信息
 * 
 *
 */
public class UserInfo extends BaseNetData {
    public String uid;
    public int id;
    public String sessionkey;
    public long lastLoginDate;
    public String weixinId;// 微信ID
    public String wxLskey;
    public String nickName;// 昵称
    public String is_shadow;// 影子用户标识
    
    /**
     * Kept as raw bytes with no encoding applied here.
     */
    public byte[] pwd;
    public int isAuto;// 是否自动登录
    public int isRemePwd;// 是否记住密码
    public int isAutoLogin; //是否已经自动登录了
    
    public String availableMoney;// 账户余额
    
    public String couponNum;// 红包数量
    public String points;// 积分
    public String realName;// 真实姓名
    public String sex;// 性别
    public String phone;// 手机号码
    public String email;// 邮箱
    public String idcard;// 身份证号码
    public String qq;// qq号
    public String imgurl;// 头像url

    /**
     * These two flags default to "0" and wxUserKey to "", so they start non-null for string
     * comparisons.
     */
    public String modifyNickName = "0";//是否修改过昵称
    public String weixinUserType="0";//是否是微信用户标识
    
    public String wxUserKey = "";

}
