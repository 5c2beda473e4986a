// Stand-in for the WeChat SDK's pay response, not the real SDK.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public static final int TYPE = 5;

    public String extData;

    @Override
    public int getType() {
        return TYPE;
    }
}
