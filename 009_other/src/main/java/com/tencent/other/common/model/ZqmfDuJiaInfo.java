/*
 * Exclusive content for one match: title and time strings, plus home and away point lists that
 * start empty.
 */
package com.tencent.other.common.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球魔方的独家内容：主队、客队各一组要点
 */
public class ZqmfDuJiaInfo extends BaseNetData {
    public String msgCode;
    public String serverTime;
    public String title;
    public String dateTime;
    public List<String> homeList = new ArrayList<String>();
    public List<String> awayList = new ArrayList<String>();
}
