/*
 * Holds one live-score match record: team names, image URLs, score strings, timing and status
 * fields, plus a nested Response, with no parsing logic.
 */
package com.tencent.other.common.model;

import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.model.BaseNetData;

/**
 * 即时比分
 *
 */
public class BiFenLiveBean extends BaseNetData {
    public String go_time;
    public String match_start_time;
    public String now_time;
    public String match_status;
    public String guest_sbf;
    public String guestName;
    public String host_bf;
    public String host_sbf;
    public String guestImgUrl;
    public String guest_bf;
    public String hostName;
    public String hostImgUrl;
    public Response response;
}
