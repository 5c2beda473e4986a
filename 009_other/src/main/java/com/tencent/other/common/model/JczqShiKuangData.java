package com.tencent.other.common.model;

import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.model.BaseNetData;

import java.util.LinkedList;
import java.util.List;

/**
 * 足球比赛实况：进球、红黄牌、换人等事件与两队排名
 */
public class JczqShiKuangData extends BaseNetData {
    public Response response;
    public String hostRank;
    public String guestRank;
    public List<EventData> eventDataList;

    public static class EventData {
        public String eventtype;
        public String flag;
        public String times;
        public String player_big5;
    }

    public void addEvent(EventData event) {
        if (eventDataList == null) {
            eventDataList = new LinkedList<EventData>();
        }
        eventDataList.add(event);
    }
}
