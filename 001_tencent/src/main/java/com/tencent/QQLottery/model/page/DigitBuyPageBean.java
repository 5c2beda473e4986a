/*
 * Holds one digit-lottery bet order as ten strings and round-trips it through a flat JSON object.
 * toJson writes each field under a key equal to its field name, and toObject reads the same keys
 * back, so both methods must change together when a field is added or renamed. Both methods
 * swallow any exception: toJson then returns an empty string, and toObject returns a bean whose
 * fields keep the values they had when parsing failed.
 */
package com.tencent.QQLottery.model.page;

import android.text.TextUtils;

import org.json.JSONObject;

public class DigitBuyPageBean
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
     * 倍数
     */
    private String beishu = "";
    
    /**
     * 期数
     */
    private String qishu = "";
    
    /**
     * 是否追加
     */
    private String zhuijia = "0";
    
    /**
     * 追中是否停止
     */
    private String zjStopChase = "";
    
    /**
     * 期号ID
     */
    private String qihaoid = "";
    
    /**
     * 期号
     */
    private String qihao = "";
    
    /**
     * Serialized under the key "trackNum" and defaults to "" like the other untagged fields.
     */
    private String trackNum = "";
    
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
    
    public String getBeishu()
    {
        return beishu;
    }
    
    public void setBeishu(String beishu)
    {
        this.beishu = beishu;
    }
    
    public String getQishu()
    {
        return qishu;
    }
    
    public void setQishu(String qishu)
    {
        this.qishu = qishu;
    }
    
    public String getZhuijia()
    {
        return zhuijia;
    }
    
    public void setZhuijia(String zhuijia)
    {
        this.zhuijia = zhuijia;
    }
    
    public String getZjStopChase()
    {
        return zjStopChase;
    }
    
    public void setZjStopChase(String zjStopChase)
    {
        this.zjStopChase = zjStopChase;
    }
    
    public String getQihaoid()
    {
        return qihaoid;
    }
    
    public void setQihaoid(String qihaoid)
    {
        this.qihaoid = qihaoid;
    }
    
    public String getQihao()
    {
        return qihao;
    }
    
    public void setQihao(String qihao)
    {
        this.qihao = qihao;
    }
    
    public String getTrackNum()
    {
        return trackNum;
    }
    
    public void setTrackNum(String trackNum)
    {
        this.trackNum = trackNum;
    }
    
    /**
     * 将当前对象转换为json字符串
     * 
     * @return
     */
    public String toJson()
    {
        // Stays "" when building the object throws, so callers cannot tell a failure from an empty
        // result.
        String json = "";
        
        try
        {
            JSONObject obj = new JSONObject();
            // JSONObject.put with a null value removes the key, so a field set to null through its
            // setter is left out of the output and reads back as "".
            obj.put("lotteryId", lotteryId);
            obj.put("playId", playId);
            obj.put("codes", codes);
            obj.put("beishu", beishu);
            obj.put("qishu", qishu);
            obj.put("zhuijia", zhuijia);
            obj.put("zjStopChase", zjStopChase);
            obj.put("qihaoid", qihaoid);
            obj.put("qihao", qihao);
            obj.put("trackNum", trackNum);
            json = obj.toString();
        }
        catch (Exception e)
        {
            
        }
        
        return json;
    }
    
    /**
     * 以json对象初始化DigitBuyPageBean
     * 
     * @param json
     * @return
     */
    public static DigitBuyPageBean toObject(String json)
    {
        // Null or empty input returns null; any other input returns a bean, even malformed JSON,
        // which leaves every field at its initializer value (zhuijia "0", the rest "").
        DigitBuyPageBean bean = null;
        
        if (!TextUtils.isEmpty(json))
        {
            bean = new DigitBuyPageBean();
            try
            {
                JSONObject obj = new JSONObject(json);
                // optString returns "" for a missing key and turns non-string values into text, so
                // "beishu":5 becomes "5".
                bean.lotteryId = obj.optString("lotteryId");
                bean.playId = obj.optString("playId");
                bean.codes = obj.optString("codes");
                bean.beishu = obj.optString("beishu");
                bean.qishu = obj.optString("qishu");
                bean.zhuijia = obj.optString("zhuijia");
                bean.zjStopChase = obj.optString("zjStopChase");
                bean.qihaoid = obj.optString("qihaoid");
                bean.qihao = obj.optString("qihao");
                bean.trackNum = obj.optString("trackNum");
            }
            catch (Exception e)
            {
                
            }
        }
        return bean;
    }
}
