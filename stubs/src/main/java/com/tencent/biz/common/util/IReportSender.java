// Stand-in for the offline web-package SDK's report sender, not the real SDK.
package com.tencent.biz.common.util;

import org.apache.http.NameValuePair;

import java.util.List;

public interface IReportSender {
    void sendRetCode(List<NameValuePair> params);

    void sendSpeedSet(List<NameValuePair> params);
}
