/*
 * Holds a football match's live events and both teams' ranks. Events are appended one at a time
 * through addEvent. sortByTime can then reorder them in place by minute, using the minute helper
 * to turn each times string into a number.
 */
package com.tencent.other.common.model;

import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.model.BaseNetData;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * 足球比赛实况：进球、红黄牌、换人等事件与两队排名
 */
public class JczqShiKuangData extends BaseNetData {
    public Response response;
    public String hostRank;
    public String guestRank;
    /**
     * Stays null until the first addEvent call creates it, so readers must handle null.
     */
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

    /** 按事件发生的分钟排序，times 不是数字的排在最前 */
    public void sortByTime() {
        if (eventDataList == null) {
            return;
        }
        Collections.sort(eventDataList, new Comparator<EventData>() {
            @Override
            public int compare(EventData a, EventData b) {
                // Both values come from minute, so an unparseable time (-1) sorts ahead of minute
                // 0.
                return minute(a.times) - minute(b.times);
            }
        });
    }

    private static int minute(String times) {
        try {
            // Cuts everything from the first non-digit to the end, so "45+2" becomes "45". Null,
            // empty or "+3" fail to parse and give -1.
            return Integer.parseInt(times.replaceAll("[^0-9].*$", ""));
        } catch (Exception e) {
            return -1;
        }
    }
}
