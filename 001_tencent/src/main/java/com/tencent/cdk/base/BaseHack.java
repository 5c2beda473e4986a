/*
 * Marks request parameter maps as SU special requests by storing the key suSpecialRequest with the
 * text "true", either in a new map or in a map the caller passes in.
 */
package com.tencent.cdk.base;

import java.util.HashMap;

/**
 * 功能：业务数据回传时要用到的一些通用属性键值对
 */
public class BaseHack {
    /** 是否是SU特权请求 <br>*/
    public static final String SU_SPECIAL_REQUEST = "suSpecialRequest";

    /** 生成一个SU特权的请求参数 <br>*/
    public static HashMap<String, String> newSuSpecialRequest() {
        HashMap<String, String> suParam = new HashMap<>();
        suSpecialRequest(suParam);
        return suParam;
    }

    /** 将本次请求标记为”SU特权请求”<br>
     *
     * @param param 请求参数
     * */
    public static void suSpecialRequest(HashMap<String, String> param) {
        // A null map is ignored, and an existing suSpecialRequest entry is overwritten.
        if(param!=null) param.put(SU_SPECIAL_REQUEST, String.valueOf(true));
    }
}
