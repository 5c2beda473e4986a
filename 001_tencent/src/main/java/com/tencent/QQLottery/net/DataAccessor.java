/*
 * Fetches play-type status for one lottery from the server and builds an AddBonusBean from it,
 * reporting the outcome and elapsed time through Tools.reportNetAccessor. A GET with method
 * getLotyAndPlayInfo is checked first by BaseAccessor.chechNetStateByResponse. Only a "response"
 * code of "0" leads to parsing data.playInfo into PlayBean items; any other code stores the code
 * and message in the bean instead. The caller always receives a bean, never null.
 */
package com.tencent.QQLottery.net;

import android.content.Context;

import com.tencent.QQLottery.model.AddBonusBean;
import com.tencent.QQLottery.model.Response;
import com.tencent.cdk.BaseAccessor;
import com.tencent.cdk.Constants;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.Tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/*******************************************************************************
 * Program : 网络请求data数据
 ******************************************************************************/

public class DataAccessor
{
    
    /**
     * 获取彩种玩法信息
     * 
     * @return
     */
    public static AddBonusBean getBonusBean(Context context, String loty)
    {
        // Created up front and returned on every path, so callers get an empty bean rather than
        // null when the request or parsing fails.
        AddBonusBean bean = new AddBonusBean();
        
        // Taken before the request so the report covers the network round trip as well as parsing.
        long requestTime = System.currentTimeMillis();
        Map<String, String> map = new HashMap<String, String>();
        map.put("method", "getLotyAndPlayInfo");
        map.put("loty_name", loty);
        map.put("v_id", Constants.ClientVersion);
        map.put("channel", BConstants.InstallChannel);
        String response = BaseAccessor.doGetRequest(context, "getLotyAndPlayInfo", map);
        // 上报结果：1 成功，0 服务端返回错误，-1 网络或解析失败
        int ret = 0;
        boolean isOkResponse = BaseAccessor.chechNetStateByResponse(response, bean);
        // When the check fails, nothing is parsed and ret becomes -1.
        if (isOkResponse)
        {
            try
            {
                JSONObject obj = new JSONObject(response);
                
                Response res = new Response();
                res.retCode = obj.optString("response");
                res.msg = obj.optString("msg");
                if ("0".equals(res.retCode))
                {
                    // If "data" is missing, optJSONArray is called on null and throws. The outer
                    // catch then sets ret to -1 with no items added.
                    JSONObject data = obj.optJSONObject("data");
                    JSONArray playInfoLists = data.optJSONArray("playInfo");
                    if (playInfoLists != null)
                    {
                        for (int i = 0; i < playInfoLists.length(); i++)
                        {
                            // A non-object entry makes the cast throw. Items added before it stay
                            // in the bean, yet the call reports -1.
                            JSONObject plateObj = (JSONObject)playInfoLists.get(i);
                            String playName = plateObj.optString("play");
                            AddBonusBean.PlayBean playBean = new AddBonusBean.PlayBean();
                            playBean.mPlayName = playName;
                            // All four flags start at "0", and the else-if chain sets at most one
                            // of them. A play with isTing and isHot both "1" gets mIsStop "1" and
                            // mIsHot "0", because the checks run in the order isTing, isJia,
                            // isHot, isNew.
                            playBean.mIsStop = "0";
                            playBean.mIsBonus = "0";
                            playBean.mIsHot = "0";
                            playBean.mIsNew = "0";
                            if (plateObj.has("isTing") && plateObj.optString("isTing").equals("1"))
                            {
                                playBean.mIsStop = plateObj.optString("isTing");
                            }
                            else if (plateObj.has("isJia") && plateObj.optString("isJia").equals("1"))
                            {
                                playBean.mIsBonus = plateObj.optString("isJia");
                            }
                            else if (plateObj.has("isHot") && plateObj.optString("isHot").equals("1"))
                            {
                                playBean.mIsHot = plateObj.optString("isHot");
                            }
                            else if (plateObj.has("isNew") && plateObj.optString("isNew").equals("1"))
                            {
                                playBean.mIsNew = plateObj.optString("isNew");
                            }
                            playBean.mTips = plateObj.optString("playDes");
                            playBean.mTipsPos = plateObj.optString("playPos");
                            bean.addItem(playBean);
                        }
                    }
                    ret = 1;
                }
                else
                {
                    // The early return keeps the shared report at the end from running a second
                    // time. If this report throws, control falls through to that final report with
                    // ret 0.
                    bean.setResponse(res);
                    try
                    {
                        Tools.reportNetAccessor(context, "getLotyAndPlayInfo获取不同玩法状态信息", requestTime, 0);
                        return bean;
                    }
                    catch (Exception e)
                    {
                        
                    }
                }
            }
            catch (Exception e)
            {
                ret = -1;
            }
        }
        else
        {
            ret = -1;
        }
        
        // Paths that reach here report exactly once: 1 after a successful parse, -1 after a
        // network or parse failure.
        Tools.reportNetAccessor(context, "getLotyAndPlayInfo获取不同玩法状态信息", requestTime, ret);
        return bean;
    }
}
