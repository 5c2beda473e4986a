/*
 * Holds live match status with team names, ranks and a score event list created on first use.
 * addEvent appends an event only if that exact instance is not yet in the list and homeDF or
 * guestDF passes Tools.checkStringValid.
 */
package com.tencent.other.common.model;

import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.model.BaseNetData;

import java.util.LinkedList;
import java.util.List;

/**
 * 实况赛况
 *
 */
public class JclqShiKuangData extends BaseNetData {
    public String hostTeam;
    public String addTimes;
    public List<EventData> eventDataList;
    public String hostRank;
    public String guestTeam;
    public String guestRank;
    public Response response;

    public static class EventData {
        public String homeDF;
        public String time;
        public String guestDF;
    }

    public void addEvent(EventData event) {
        if (eventDataList == null) {
            eventDataList = new LinkedList<EventData>();
        }
        // 剔除多余数据
        for (EventData eventDate : eventDataList) {
            // EventData does not override equals, so this matches only the same object, not an
            // event with equal fields.
            if (eventDate.equals(event)) {
                return;
            }
        }
        if (Tools.checkStringValid(event.homeDF) || Tools.checkStringValid(event.guestDF)) {
            eventDataList.add(event);
        }
    }

}
