/*
 * One page of match comments: a message, a total count string and a comment list that starts
 * empty.
 */
package com.tencent.other.common.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;
import java.util.List;

/**
 * 比赛评论的一页
 */
public class ZqmfPinglunInfo extends BaseNetData {
    public String retMsg;
    public String totalCount;
    public List<PinglunInfoBean> pinglunList = new ArrayList<PinglunInfoBean>();

    /** 一条评论；isPraised 为 "1" 表示当前用户已赞 */
    public static class PinglunInfoBean {
        public String uid;
        public String username;
        public String time;
        public String commentId;
        public String praiseNum;
        public String content;
        public String isPraised;
        /** 在列表中的位置，找评论时记下，用于定位其行 */
        public int position;
    }
}
