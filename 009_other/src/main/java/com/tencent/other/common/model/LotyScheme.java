/*
 * Holds the detail of one lottery order: status and money fields, fixtures in duizhendata,
 * group-buy records, bet codes and several string-keyed maps. The constructor creates all four
 * lists and three maps empty, so callers can fill them without null checks, while the scalar
 * fields stay null until set. Scalar fields are strings even where they carry numbers, such as
 * multiple and prices.
 */
package com.tencent.other.common.model;

import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 标准拆票detail数据
 *
 */
public class LotyScheme extends BaseNetData {
    public ArrayList<LotyJczqInfo> duizhendata;
    public Response response;
    public String loty_cn_name;// 玩法名称:竞足单关
    public String project_type;// 工程类型:1定制，2合买
    public String allBuy;// 是否代购:1代购，0非代购
    public String iszhuajia;// 是否抓加：1是，0否
    public String project_no;// 订单编码
    public String project_status;// 订单状态
    public String showCodes;
    public String open;
    public String guoguan;// 过关
    public String chase_finish;
    public String codes;
    public String bonus;// 理论最大彩金
    public String chase_cancel;
    public String play_name;// 玩法名称:竞足直通
    public String play_type;
    public String multiple;// 倍数
    public String partCancel;// 是合买撤单及部分撤单1是，0否
    public String unit_price;// 每注金额通常为2
    public String myPrice;// 我购买了：合买时才有

    public ArrayList<HeMaiBean> hemaiRecordList;

    /**
     * HeMaiBean, BetPeiduiBean and BetMatchBean are inner, non-static classes, so each instance
     * must be created through a LotyScheme instance.
     */
    public class HeMaiBean {
        public String hemaiTime;// 合买时间
        public String hemaiNum;// 认购数：5
        public String hemaiMoney;// 都买了多少钱
    }

    public String qihao;
    public List<String> codeList;

    public String dfType;

    public String start_time;// 开始时间：2015-08-03 16:49:46
    public String zj_state;// 是否中奖：0未，1中
    public String play_special;// 特殊: 普通
    public String title;// 购彩方案
    public String baodi;// 是否包底:1是，0否
    public String desc;// 描述：
    public String chase_total;
    public String project_id;// 订单id
    public String focusMatchId;// 关注：
    public String prices;// 金额：210
    public String canjoin;
    public String kjhm;// 开奖号码
    public String fqr_name;// :发起人名称
    public String hmUserCount;// 参与人数,包括了自己
    public String kjsj;// 开奖时间：未开奖
    public String jindu;// 进度：
    public String onsale;// 是否热售
    public String fqr_tc;// 发起人头像url
    public String shareUrl;//购彩方案分享链接
    public String shareDes;//购彩方案购彩推荐


    /**
     * The three maps are HashMaps, which give no defined iteration order.
     */
    public Map<String, String> matchMap;
    /**
     * Maps a string key to a list of BetPeiduiBean rows; it holds no entry until a caller puts
     * one.
     */
    public Map<String, List<BetPeiduiBean>> matchMapList;
    public List<String> matchIdList;
    public Map<String, BetMatchBean> matchInfoList;

    public LotyScheme() {
        hemaiRecordList = new ArrayList<HeMaiBean>();
        duizhendata = new ArrayList<LotyJczqInfo>();
        codeList = new ArrayList<String>();
        matchIdList = new ArrayList<String>();
        matchMap = new HashMap<String, String>();
        matchMapList = new HashMap<String, List<BetPeiduiBean>>();
        matchInfoList = new HashMap<String, LotyScheme.BetMatchBean>();
    }

    public class BetPeiduiBean {

        public String host_gameno;
        public String hostcode;
        public String guest_gameno;
        public String guestcode;
        public String money;
        public String hostsp;
        public String guestsp;
        public String beishu;
    }

    public class BetMatchBean {
        public String code;
        public String score;
        public String game_no;
        public String hostName;
        public String guestName;
        public String float_rq;
        public String saiguo;

    }
}
