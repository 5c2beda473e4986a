/*
 * Result of a nickname change: the shared response block plus result code and state strings.
 */
package com.tencent.other.common.model;

import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.model.BaseNetData;

/**
 * 修改合买昵称的结果
 */
public class WxModifyNickNameResult extends BaseNetData {
    public Response response;
    public String resultCode;
    public String state;
}
