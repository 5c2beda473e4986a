/*
 * Network result holding the URL of a user's avatar image.
 */
package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

/**
 * 用户头像 
 */
public class UserImage extends BaseNetData {
	public String imgUrl;
}
