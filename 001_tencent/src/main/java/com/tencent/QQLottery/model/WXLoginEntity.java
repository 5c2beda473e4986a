/*
 * Data returned after a WeChat login: ids and keys, the wcp nickname and uid, a nickname-change
 * flag that defaults to "0", the Response and a result code.
 */
package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

/**
 * 微信登陆后的承载类
 * 
 *
 */
public class WXLoginEntity extends BaseNetData {
	public String wxUid;
	public String wxUserKey;
	public String qLskey;
	public String wcpNickName;
	public String wcpUid;
	public String modifyNickNameFlag="0";//是否是第一次在wcp上修改昵称
	public Response response;
	public String resultCode;
	 
}
