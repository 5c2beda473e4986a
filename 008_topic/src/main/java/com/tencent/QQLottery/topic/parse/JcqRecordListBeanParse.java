/*
 * Builds JcqRecordListBean entries from the raw response text rather than from t.dataJSON, gated
 * by t.isOk(). Each element of data.list becomes a JcqRecordListItemBean with a URL-decoded title
 * and an extInfo object, appended to t.jcqRecordListItemBeans, and totalCount is stored last.
 */
package com.tencent.QQLottery.topic.parse;

import com.tencent.QQLottery.topic.model.JcqRecordListBean;
import com.tencent.cdk.base.JsonParse;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class JcqRecordListBeanParse extends JsonParse<JcqRecordListBean> {

	@Override
	public JcqRecordListBean parse(JcqRecordListBean t, String source) {
		try {
            if(t.isOk()){
                // Parses source again here; malformed text throws JSONException, which the catch
                // below prints.
                JSONObject rootObj = new JSONObject(source);
                JSONObject dataObj = rootObj.optJSONObject("data");
                // Without a data object nothing is added and totalNum keeps its previous value.
                if(dataObj == null){
                    return t;
                }
                JSONArray listObj = dataObj.optJSONArray("list");
                if( listObj != null ){
                    for(int index = 0; index < listObj.length(); index++){
                        JSONObject jcqRecordListItemObj = listObj.getJSONObject(index);
                        // The item class is inner to JcqRecordListBean, so a throwaway outer
                        // instance is created to construct each item.
                        JcqRecordListBean.JcqRecordListItemBean itemBean = new JcqRecordListBean().new JcqRecordListItemBean();

                        itemBean.betOdds = jcqRecordListItemObj.optString("betOdds");
                        itemBean.betTypeEn = jcqRecordListItemObj.optString("betTypeEn");
                        itemBean.category = jcqRecordListItemObj.optString("category");
                        itemBean.itemType =jcqRecordListItemObj.optString("itemType");

                        itemBean.createTime = jcqRecordListItemObj.optString("createTime");
                        itemBean.dealMoney = jcqRecordListItemObj.optString("dealMoney");
                        itemBean.dealNo = jcqRecordListItemObj.optString("dealNo");
                        itemBean.dealState =  jcqRecordListItemObj.optString("dealState");
                        try{
                           // Falls back to the raw title when UTF-8 decoding throws, for instance
                           // on a stray "%" escape.
                           itemBean.guessTitle = URLDecoder.decode(jcqRecordListItemObj.optString("guessTitle"),"UTF-8");
                        }catch (Exception ex){
                            itemBean.guessTitle = jcqRecordListItemObj.optString("guessTitle");
                        }

                        itemBean.prizeMoney = jcqRecordListItemObj.optString("prizeMoney");
                        itemBean.selectOption = jcqRecordListItemObj.optString("selectOption");
                        itemBean.topickId = jcqRecordListItemObj.optString("topickId");

                        itemBean.extInfo = JcqRecordListBean.ExtInfo.toObject(jcqRecordListItemObj.optString("extInfo"));

                        t.jcqRecordListItemBeans.add(itemBean);
                    }

                }

                // Set after the loop, so a failing item skips this while items added before it
                // remain.
                t.totalNum = dataObj.optString("totalCount");

            }

		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}

}
