/*
 * Turns a draw-result JSON reply into a Page of LotyDetails, one per element of "resultlist", then
 * sorts the list with LotyDetailsComparator. Each entry gets a click count from ClickRecordManager
 * under the "lottery_notice" key and a default rank from a fixed name table, so both are set
 * before the sort runs. A body carrying "responcode" is treated as an error reply: only its code
 * and message are returned, with no items and no sort.
 */
package com.tencent.QQLottery.net.parse;

import com.tencent.QQLottery.model.LotyDetails;
import com.tencent.QQLottery.model.Page;
import com.tencent.QQLottery.model.Response;
import com.tencent.QQLottery.util.ClickRecordManager;
import com.tencent.QQLottery.util.LotyDetailsComparator;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 彩种开奖详情解析
 */
public class LotyDarwNumParse extends JsonParse<Page<LotyDetails>> {

    private String logTag = getClass().getSimpleName();

    /**
     * The page argument is not read. A new Page is always built, and it is still returned when the
     * JSON fails part way, holding the items added before the failure.
     */
    @Override
    public Page<LotyDetails> parse(Page<LotyDetails> pt, String jsonArg) {
        Page<LotyDetails> infos = new Page<LotyDetails>();
        try {
            JSONObject json = new JSONObject(jsonArg);
            // An error reply is recognised only by the presence of "responcode"; returning here
            // also skips the sort at the end.
            if (json.has("responcode")) {
                Response response = new Response();
                response.retCode = json.optString("responcode");
                response.msg = json.optString("msg");
                infos.response = response;
                return infos;
            }
            // Fixed display ranks: each known English name maps to a rank from 0 to 19, and any
            // other name gets Integer.MAX_VALUE below, which is larger than every rank in this
            // table.
            Map<String, Integer> nameNumberMap = new HashMap<String, Integer>();
            nameNumberMap.put("ssq", 0);
            nameNumberMap.put("jczq", 1);
            nameNumberMap.put("dlt", 2);
            nameNumberMap.put("gdx", 3);
            nameNumberMap.put("k3", 4);
            nameNumberMap.put("jclq", 5);
            nameNumberMap.put("fc3d", 6);
            nameNumberMap.put("qxc", 7);
            nameNumberMap.put("dlc", 8);
            nameNumberMap.put("jk3", 9);
            nameNumberMap.put("syy", 10);
            nameNumberMap.put("sfc", 11);
            nameNumberMap.put("r9", 12);
            nameNumberMap.put("pl3", 13);
            nameNumberMap.put("pl5", 14);
            nameNumberMap.put("gkl", 15);
            nameNumberMap.put("lnx", 16);
            nameNumberMap.put("qlc", 17);
            nameNumberMap.put("jq", 18);
            nameNumberMap.put("bq", 19);

            // A missing or non-array "resultlist" yields an empty page rather than an error.
            JSONArray resultArray = json.optJSONArray("resultlist");
            if (resultArray != null) {
                for (int i = 0; i < resultArray.length(); i++) {
                    // getJSONObject throws when an element is not an object, which ends the loop
                    // and leaves the page with the entries parsed so far.
                    JSONObject item = resultArray.getJSONObject(i);
                    LotyDetails loty = new LotyDetails();
                    loty.loty_en_name = item.optString("loty_name");
                    loty.loty_cn_name = item.optString("loty_cn_name");
                    loty.qihao = item.optString("qihao");
                    loty.number = item.optString("kjhm");
                    loty.kjdate = item.optString("award_time");
                    loty.gcmoney = item.optString("qihao_gc");
                    // sjh is kept only when Tools.checkStringValid accepts it; otherwise an empty
                    // string is stored.
                    loty.sjh = Tools.checkStringValid(item.optString("sjh")) ? item.optString("sjh") : "";
                    // 获取点击次数
                    loty.clickCount = ClickRecordManager.getInstance().getClickCount("lottery_notice",
                            loty.loty_en_name);
                    // For example, "dlt" gets rank 2, while an unknown name, or the empty name
                    // from a missing "loty_name", gets Integer.MAX_VALUE.
                    if (nameNumberMap.containsKey(loty.loty_en_name)) {
                        loty.defalutSort = nameNumberMap.get(loty.loty_en_name);
                    } else {
                        loty.defalutSort = Integer.MAX_VALUE;
                    }
                    infos.addItem(loty);
                }
            }
        } catch (JSONException e) {
            L.e(logTag, "parse json faile , json = " + jsonArg.toString(), e);
        }

        // This runs after the catch, so a page cut short by a parse error is still sorted; an
        // empty list is skipped.
        if (infos.getResultlist() != null && !infos.getResultlist().isEmpty()) {
            Collections.sort(infos.getResultlist(), new LotyDetailsComparator());
        }
        return infos;
    }
}
