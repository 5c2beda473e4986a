// Stand-in for the offline web-package SDK's HTTP report sender, not the real SDK: nothing
// reaches the network, the reports are dropped.
package com.tencent.biz.common.util;

import org.apache.http.NameValuePair;

import java.util.List;

public class OzHttpSender implements IReportSender {

    public void sendRetCode(List<NameValuePair> params) {
    }

    public void sendSpeedSet(List<NameValuePair> params) {
    }
}
