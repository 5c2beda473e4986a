/*
 * Parses a response listing codes and their paired matches into a JczqPeiDuiBean, filling the
 * passed bean and returning it. BaseAccessor.chechNetStateByResponse runs first, and when it
 * returns false nothing further is parsed. A responcode key sets only the status. Otherwise
 * codeList and matchIds are read first, because the matchMap, matchMapList and matchList blocks
 * look up their keys from those lists. Exceptions are swallowed, so a failure partway returns the
 * bean with whatever was filled before it.
 */
package com.tencent.QQLottery.jjc.common.parse;

import com.tencent.QQLottery.model.JczqPeiDuiBean;
import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.BaseAccessor;
import com.tencent.cdk.base.JsonParse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JczqPeiDuiParse extends JsonParse<JczqPeiDuiBean> {
    @Override
    public JczqPeiDuiBean parse(JczqPeiDuiBean dataStruct, String resp) {
        Response response;
        boolean Success = BaseAccessor.chechNetStateByResponse(resp, dataStruct);
        try {
            if (Success) {
                JSONObject json = new JSONObject(resp);
                if (json.has("responcode")) {
                    response = new Response();
                    response.retCode = json.optString("responcode");
                    response.msg = json.optString("msg");
                    dataStruct.response = response;
                } else {
                    // The order of ids in codeList sets the order in which matchMap and
                    // matchMapList are read; keys in those objects that codeList doesn't name are
                    // ignored.
                    JSONArray arr = json.optJSONArray("codeList");
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject op = arr.getJSONObject(i);
                        dataStruct.codeList.add(op.optString("id"));
                    }
                    if (json.has("matchMap")) {
                        JSONObject op = json.getJSONObject("matchMap");
                        if (op != null) {
                            for (int i = 0; i < dataStruct.codeList.size(); i++) {
                                // optString yields an empty string for a code absent from
                                // matchMap, so every code gets an entry.
                                dataStruct.matchMap.put(dataStruct.codeList.get(i), op.optString(dataStruct.codeList.get(i)));
                            }
                        }
                    }
                    if (json.has("matchIds")) {
                        arr = json.optJSONArray("matchIds");
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject op = arr.getJSONObject(i);
                            dataStruct.matchIdList.add(op.optString("id"));
                        }
                    }
                    if (json.has("matchMapList")) {
                        JSONObject matchMapListObj = json.getJSONObject("matchMapList");
                        if (matchMapListObj != null) {
                            for (int i = 0; i < dataStruct.codeList.size(); i++) {
                                arr = matchMapListObj.optJSONArray(dataStruct.codeList.get(i));
                                List<JczqPeiDuiBean.PeiduiBean> peiduiBeans = new ArrayList();
                                for (int j = 0; j < arr.length(); j++) {
                                    JSONObject op = arr.getJSONObject(j);
                                    JczqPeiDuiBean.PeiduiBean peiduiBean = dataStruct.new PeiduiBean();
                                    peiduiBean.hostcode = op.optString("code1");
                                    peiduiBean.guestcode = op.optString("code2");
                                    peiduiBean.hostsp = op.optString("sp1");
                                    peiduiBean.guestsp = op.optString("sp2");
                                    peiduiBean.beishu = op.optString("beishu");
                                    peiduiBean.money = op.optString("money");
                                    String play1 = op.optString("play1");
                                    String play2 = op.optString("play2");
                                    // A play1 or play2 of rqspf, in any case, marks that side's
                                    // code by appending "[让]", so code1 "001" becomes "001[让]";
                                    // other plays keep the plain code.
                                    if (play1.equalsIgnoreCase("rqspf")) {
                                        peiduiBean.hostcode = new StringBuilder(String.valueOf(op.optString("code1"))).append("[让]").toString();
                                    }
                                    if (play2.equalsIgnoreCase("rqspf")) {
                                        peiduiBean.guestcode = new StringBuilder(String.valueOf(op.optString("code2"))).append("[让]").toString();
                                    }
                                    peiduiBeans.add(peiduiBean);
                                }
                                // Each code gets its own list in array order, and a code repeated
                                // in codeList overwrites its earlier list.
                                dataStruct.matchMapList.put(dataStruct.codeList.get(i), peiduiBeans);
                            }
                        }
                    }
                    if (json.has("matchList")) {
                        JSONObject matchListObj = json.getJSONObject("matchList");
                        if (matchListObj != null) {
                            for (int i = 0; i < dataStruct.matchIdList.size(); i++) {
                                // Entries are fetched by the ids in matchIdList, so this block
                                // depends on matchIds having been parsed. getJSONObject throws on
                                // a missing id, which ends parsing there, and touzhuContent is
                                // then not read.
                                JSONObject op = matchListObj.getJSONObject(dataStruct.matchIdList.get(i));
                                JczqPeiDuiBean.MatchBean matchBean = dataStruct.new MatchBean();
                                matchBean.hostName = op.optString("h_team");
                                matchBean.guestName = op.optString("v_team");
                                arr = op.optJSONArray("sp_gg");
                                // Odds come from sp_gg by position: 0 win, 1 ping, 2 fu. getString
                                // throws if the first entry is absent, while optString gives an
                                // empty string for the other two.
                                matchBean.win_sp = arr.getString(0);
                                matchBean.ping_sp = arr.optString(1);
                                matchBean.fu_sp = arr.optString(2);
                                matchBean.rangqiu = op.optString("rqspf_rq");
                                dataStruct.matchInfoList.put(dataStruct.matchIdList.get(i), matchBean);
                            }
                        }
                    }
                    if (json.has("touzhuContent")) {
                        arr = json.optJSONArray("touzhuContent");
                        for (int i = 0; i < arr.length(); i++) {
                            // Bet strings are appended in the order the array lists them.
                            dataStruct.peiduiMatchBetList.add(arr.getString(i));
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return dataStruct;
    }
}
