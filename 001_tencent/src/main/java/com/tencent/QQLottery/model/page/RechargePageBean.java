/*
 * Holds recharge parameters in seven public string fields and moves them to and from a flat JSON
 * string whose keys match the field names. The fields start as null, and toJson omits null fields
 * because JSONObject.put removes the key for a null value. toObj then fills every missing key with
 * "", so a round trip turns unset fields from null into "".
 */
package com.tencent.QQLottery.model.page;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 充值的相关信息
 * 
 */
public class RechargePageBean
{
    /**
     * Public and uninitialized, so readers of a bean built directly, rather than through toObj,
     * must handle null.
     */
    public String type;
    
    public String money;
    
    public String flag;
                       
    public String callbackUrl;
    
    public String modifyFlag;
                             
    public String minMoney;
    
    public String partyPrize;
    
    public String toJson()
    {
        String json = "";
        
        try
        {
            JSONObject obj = new JSONObject();
            obj.put("type", type);
            obj.put("money", money);
            obj.put("flag", flag);
            obj.put("callbackUrl", callbackUrl);
            obj.put("modifyFlag", modifyFlag);
            obj.put("minMoney", minMoney);
            obj.put("partyPrize", partyPrize);
            // Any exception is swallowed and the method then returns "".
            json = obj.toString();
        }
        catch (Exception e)
        {
            
        }
        
        return json;
    }
    
    public static RechargePageBean toObj(String json)
    {
        // Stays null for null or empty input. Malformed JSON still yields a bean whose fields all
        // remain null, because the parse throws before any field is assigned.
        RechargePageBean info = null;
        
        if (!TextUtils.isEmpty(json))
        {
            info = new RechargePageBean();
            try
            {
                JSONObject obj = new JSONObject(json);
                info.type = obj.optString("type");
                info.money = obj.optString("money");
                info.flag = obj.optString("flag");
                info.callbackUrl = obj.optString("callbackUrl");
                info.modifyFlag = obj.optString("modifyFlag");
                info.minMoney = obj.optString("minMoney");
                info.partyPrize = obj.optString("partyPrize");
            }
            catch (Exception e)
            {
                
            }
        }
        return info;
    }
}
