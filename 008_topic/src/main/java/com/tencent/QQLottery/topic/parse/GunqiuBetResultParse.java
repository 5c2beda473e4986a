/*
 * Reads three result-dialog sections, state_sucess, state_jifen and state_jindou, from the
 * response data and stores each under its own name in t.configMap. Each section becomes a map from
 * "content", "lbutton" and "rbutton" to a BetResultBean of action, color, size and text, holding
 * only the parts present.
 */
package com.tencent.QQLottery.topic.parse;

import com.tencent.QQLottery.topic.model.GunqiuBetResultConfig;
import com.tencent.cdk.base.JsonParse;

import java.util.HashMap;

import org.json.JSONObject;

public class GunqiuBetResultParse extends JsonParse<GunqiuBetResultConfig> {
    @Override
    public GunqiuBetResultConfig parse(GunqiuBetResultConfig t, String source) {
        // Checked outside the try, and exceptions below are swallowed without logging.
        if(t.isOkAppendData()){
            JSONObject dataJSON = t.dataJSON;

            try {
                JSONObject json_state_sucess = dataJSON.optJSONObject("state_sucess");
                // A missing section passes null, which makes parseBetResultMap return null, so the
                // key still goes into configMap with a null value.
                t.configMap.put("state_sucess",parseBetResultMap(json_state_sucess));

                JSONObject json_state_jifen = dataJSON.optJSONObject("state_jifen");
                t.configMap.put("state_jifen",parseBetResultMap(json_state_jifen));

                JSONObject json_state_jindou = dataJSON.optJSONObject("state_jindou");
                t.configMap.put("state_jindou",parseBetResultMap(json_state_jindou));



            }catch (Exception e){

            }
        }
        return t;
    }



    /**
     * Returns null for null input; otherwise each of the four strings is empty when its key is
     * absent.
     */
    private static GunqiuBetResultConfig.BetResultBean parseBetResult(JSONObject jObject){
        GunqiuBetResultConfig.BetResultBean bean = null;
        if(null != jObject){
            bean = new GunqiuBetResultConfig.BetResultBean();
            bean.action = jObject.optString("action");
            bean.color = jObject.optString("color");
            bean.size = jObject.optString("size");
            bean.text = jObject.optString("text");

        }
        return bean;
    }



    private static HashMap<String, GunqiuBetResultConfig.BetResultBean> parseBetResultMap(JSONObject jsonObject){
        // Stays null if jsonObject is null, since the first optJSONObject call throws before the
        // map is created and the catch returns it unchanged. Example: a section with only content
        // and rbutton yields a two-entry map.
        HashMap<String, GunqiuBetResultConfig.BetResultBean> result = null;
        try {
            JSONObject content = jsonObject.optJSONObject("content");
            result = new HashMap<String, GunqiuBetResultConfig.BetResultBean>();
            GunqiuBetResultConfig.BetResultBean bet = null;
            if(null != content){
                bet = parseBetResult(content);
                result.put("content",bet);
            }

            JSONObject leftBtn = jsonObject.optJSONObject("lbutton");

            if(null != leftBtn){
                bet = parseBetResult(leftBtn);
                result.put("lbutton",bet);
            }

            JSONObject rightBtn = jsonObject.optJSONObject("rbutton");

            if(null != rightBtn){
                bet = parseBetResult(rightBtn);
                result.put("rbutton",bet);
            }

        }catch (Exception e){

        }
        return result;
    }
}
