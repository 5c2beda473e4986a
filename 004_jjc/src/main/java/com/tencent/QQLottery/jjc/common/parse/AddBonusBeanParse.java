/*
 * Fills the given AddBonusBean from a JSON reply. A response code other than "0" attaches the code
 * and message as a Response. A "0" code adds one PlayBean per entry of data.playInfo, carrying the
 * play name, tip text, tip position and at most one raised status flag. The bean passed in is
 * returned, and malformed JSON returns null instead.
 */
package com.tencent.QQLottery.jjc.common.parse;

import com.tencent.QQLottery.model.AddBonusBean;
import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.util.L;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddBonusBeanParse extends JsonParse<AddBonusBean> {


    @Override
    public AddBonusBean parse(AddBonusBean tBean, String data) {
        try {
        	L.d("AddBonusBeanParse", "AddBonusBeanParse :"+data);
            JSONObject obj = new JSONObject(data);
            Response response = new Response();
            response.retCode = obj.optString("response");
            response.msg = obj.optString("msg");

            // A missing response key reads as an empty string, which is not "0", so it takes the
            // error branch; on success no Response is attached at all.
            if(!"0".equals(response.retCode)){
    			tBean.setResponse(response);
    		}else{
    			JSONObject data_obj = obj.optJSONObject("data");
    			JSONArray jsonArray = data_obj.optJSONArray("playInfo");
    			// Without a playInfo array the bean is returned with no items added.
    			if(jsonArray != null){
    				for(int i = 0; i < jsonArray.length(); i++){
    					JSONObject elementJsonObject = (JSONObject) jsonArray.get(i);
    					String key = elementJsonObject.optString("play");
    					AddBonusBean.PlayBean articalsInfo = new AddBonusBean.PlayBean();
    					articalsInfo.mPlayName = key;
    					// All four flags start at "0", and the else-if chain below raises at most
    					// one of them, checked in the order isTing, isJia, isHot, isNew. For
    					// example, an entry with both isJia and isHot set to "1" gets mIsBonus "1"
    					// while mIsHot stays "0".
    					articalsInfo.mIsStop="0";
    					articalsInfo.mIsBonus="0";
    					articalsInfo.mIsHot="0";
    					articalsInfo.mIsNew="0";
    					if(elementJsonObject.has("isTing") && elementJsonObject.optString("isTing").equals("1")){
    						articalsInfo.mIsStop = elementJsonObject.optString("isTing");
    					}else if(elementJsonObject.has("isJia") && elementJsonObject.optString("isJia").equals("1")){
    						articalsInfo.mIsBonus = elementJsonObject.optString("isJia");
    					}else if(elementJsonObject.has("isHot") && elementJsonObject.optString("isHot").equals("1")){
    						articalsInfo.mIsHot = elementJsonObject.optString("isHot");
    					}else if(elementJsonObject.has("isNew") && elementJsonObject.optString("isNew").equals("1")){
    						articalsInfo.mIsNew = elementJsonObject.optString("isNew");
    					}
    					articalsInfo.mTips = elementJsonObject.optString("playDes");
    					articalsInfo.mTipsPos = elementJsonObject.optString("playPos");
    					tBean.addItem(articalsInfo);
    				}
    			}
    		}
            
            return tBean;
        } catch (JSONException e) {
            // invalid JSON yields no result
        }
        return null;
    }
}
