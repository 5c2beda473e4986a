/*
 * Carries a Response plus constant key names for the app recommendation, ball spacing and
 * split-payment config entries.
 */
package com.tencent.QQLottery.model;

import com.tencent.cdk.model.BaseNetData;

public class AppConfigData extends BaseNetData {

    public Response response;

    public static final String APP_RECOM = "appRecom"; // 应用推荐key值
    public static final String BALL_RATE = "ballRate"; // 球间距配置key值
    public static final String AllSupportDeficiencyPayKey = "support_diffpay";//支持拆单支付的彩种

}
