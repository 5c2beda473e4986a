/*
 * Full football cube payload for one match. It holds match header strings, the same intelligence
 * rows that ZqmfQingBaoInfo uses, two point-list blocks and a list of expert views.
 */
package com.tencent.other.common.model;

import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球魔方：比赛情报、独家速递/内参与专家视角
 */
public class ZqmfInfo extends BaseNetData {
    public String msgCode;
    public String serverTime;
    public String expertReason;
    public String homeName;
    public String awayName;
    public String leagueName;
    public String matchTime;
    public String homeFav;
    public String awayFav;
    public String homeResult;
    public String awayResult;
    public String matchNumber;
    public List<ZqmfQingBaoInfoItemMsg> ItemMsgList = new ArrayList<ZqmfQingBaoInfoItemMsg>();
    /**
     * Null until assigned; unlike the lists, these two blocks have no initial value.
     */
    public VisualAngleDataBean neiCan;
    public VisualAngleDataBean suDi;
    public List<ExpertDataBean> expertVisualAngleList = new ArrayList<ExpertDataBean>();

    /** 独家速递、内参：主队、客队各一组要点 */
    public class VisualAngleDataBean {
        public String title;
        public String datetime;
        public List<String> homeList = new ArrayList<String>();
        public List<String> awayList = new ArrayList<String>();
    }

    /** 一位专家的视角 */
    public class ExpertDataBean {
        public String title;
        public String nick_name;
        public String user_des;
        public String datetime;
        public List<String> homeList = new ArrayList<String>();
        public List<String> awayList = new ArrayList<String>();
        public List<String> mulipleList = new ArrayList<String>();
    }
}
