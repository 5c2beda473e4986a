// Stand-in for the push SDK's notification-click result, not the real SDK.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private String customContent = "";

    public String getCustomContent() {
        return customContent;
    }
}
