/*
 * Carries the state of a digit-lottery number-picking page (lottery, play, chosen codes and the
 * index of a bet item) and converts it to and from a JSON string. The int betIndex travels under
 * the key "keycodes" rather than its own name, and -1 means no bet item. toObject returns null for
 * empty input and swallows parse errors, leaving the defaults in place.
 */
package com.tencent.QQLottery.model.page;

import android.text.TextUtils;

import org.json.JSONObject;

public class DigitChoosePageBean
{
    /**
     * 彩种Id
     */
    private String lotteryId = "";
    
    /**
     * 玩法Id
     */
    private String playId = "";
    
    /**
     * 选号数据字符串
     */
    private String codes = "";
    
    /**
     * 投注项下标，-1表示无
     */
    private int betIndex = -1;
    
    public int getBetIndex()
    {
        return betIndex;
    }
    
    public void setBetIndex(int betIndex)
    {
        this.betIndex = betIndex;
    }
    
    public String getLotteryId()
    {
        return lotteryId;
    }
    
    public void setLotteryId(String lotteryId)
    {
        this.lotteryId = lotteryId;
    }
    
    public String getPlayId()
    {
        return playId;
    }
    
    public void setPlayId(String playId)
    {
        this.playId = playId;
    }
    
    public String getCodes()
    {
        return codes;
    }
    
    public void setCodes(String codes)
    {
        this.codes = codes;
    }
    
    /**
     * 将当前对象转换为json字符串
     * 
     * @return
     */
    public String toJson()
    {
        String json = "";
        
        try
        {
            JSONObject obj = new JSONObject();
            obj.put("lotteryId", lotteryId);
            obj.put("playId", playId);
            obj.put("codes", codes);
            // The JSON key for betIndex is "keycodes", so any reader of this string must use that
            // name.
            obj.put("keycodes", betIndex);
            json = obj.toString();
        }
        catch (Exception e)
        {
            
        }
        
        return json;
    }
    
    /**
     * 以json对象初始化DigitChoosePageBean
     * 
     * @param json
     * @return
     */
    public static DigitChoosePageBean toObject(String json)
    {
        DigitChoosePageBean bean = null;
        
        if (!TextUtils.isEmpty(json))
        {
            bean = new DigitChoosePageBean();
            try
            {
                JSONObject obj = new JSONObject(json);
                bean.lotteryId = obj.optString("lotteryId");
                bean.playId = obj.optString("playId");
                bean.codes = obj.optString("codes");
                // The has check keeps the default -1 when the key is missing. optInt alone would
                // give 0, which is a valid index.
                if (obj.has("keycodes"))
                {
                    // optInt also parses numeric strings, so "3" gives 3, while a non-numeric
                    // value such as "abc" gives 0.
                    bean.betIndex = obj.optInt("keycodes");
                }
            }
            catch (Exception e)
            {
                
            }
        }
        return bean;
    }
}
