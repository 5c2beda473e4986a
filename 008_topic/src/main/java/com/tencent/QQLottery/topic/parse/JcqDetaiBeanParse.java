/*
 * Fills JcqDetailBean from the response data when isOkAppendData() passes: plain fields, one
 * JcqGuessItemBean per key of optionFormat, and an optional extInfo block. The joinNum values are
 * summed while options are read, and only after that does a second pass give each option its share
 * from 0 to 1, since every share needs the complete total. The list is then sorted by the bean's
 * own ordering.
 */
package com.tencent.QQLottery.topic.parse;

import com.tencent.QQLottery.topic.model.JcqDetailBean;
import com.tencent.QQLottery.topic.model.JcqGuessItemBean;
import com.tencent.cdk.base.JsonParse;

import java.net.URLDecoder;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONObject;

public class JcqDetaiBeanParse extends JsonParse<JcqDetailBean> {

	@Override
	public JcqDetailBean parse(JcqDetailBean t, String source) {
		try {
			if(t.isOkAppendData()){
				t.endTime = t.dataJSON.optString("endTime");
				t.drawTime = t.dataJSON.optString("drawTime");
				t.myJifen = t.dataJSON.optString("myJifen");
				t.guessContent = t.dataJSON.optString("guessContent");
				t.isEnd = t.dataJSON.optBoolean("isEnd");
				t.guessStatus = t.dataJSON.optString("guessStatus");
				JSONObject json_optionFormat = t.dataJSON.optJSONObject("optionFormat");
								
				if(null != json_optionFormat){
					// If keys() throws, it stays null and the option loop is skipped.
					Iterator it = null;
					try {
						it = json_optionFormat.keys();
					} catch (Exception e) {
						e.printStackTrace();
					}
					int allSupportNum = 0;
					while(null != it && it.hasNext()){
						// A bean is added for every key, but its fields are only set when the
						// value is a JSON object.
						JcqGuessItemBean bean = new JcqGuessItemBean();
						String jsonName = (String) it.next();
						Object bean_joinNum = json_optionFormat.opt(jsonName);
						if(bean_joinNum instanceof JSONObject){
							bean.setId(jsonName);
							bean.setTitle(((JSONObject) bean_joinNum).optString("desc"));
							bean.setSupportNum( ((JSONObject) bean_joinNum).optString("joinNum"));

                            bean.setSupportNumOrig( ((JSONObject) bean_joinNum).optString("joinNum"));
							bean.setOdds(((JSONObject) bean_joinNum).optString("odds"));
							bean.setState(((JSONObject) bean_joinNum).optString("state"));

                            // An empty or non-numeric joinNum counts as 0 toward the total.
                            allSupportNum += ((JSONObject) bean_joinNum).optInt("joinNum");
						}
						
						t.guesstItemList.add(bean);
					}
					
					// Example: joinNum "30" and "10" give a total of 40 and shares "0.75" and
					// "0.25"; with a total of 0 every share is "0.0", and an unparsable joinNum
					// gets "0.0".
					for(int index = 0; index < t.guesstItemList.size(); index++){
						//计算支持度百分比 参与人数 / 总人数 0 到1
						float percent = 0;
						try {
							percent = (allSupportNum > 0)? Float.parseFloat(t.guesstItemList.get(index).getSupportNumOrig())/allSupportNum :0;
						} catch (NumberFormatException e) {
							percent = 0;
						}
						t.guesstItemList.get(index).setSupportPercent(percent + "");
					}
					
					// Sorting comes after the shares, using JcqGuessItemBean's compareTo, so the
					// indexes above refer to key order.
					Collections.sort(t.guesstItemList);
				}
				
				JSONObject extInfo = t.dataJSON.optJSONObject("extInfo");
				if(null != extInfo){
					t.extInfo = new JcqDetailBean.ExtInfo();
                    t.extInfo.categoryId = extInfo.optString("categoryId");
                    try {
                           // guessDesc and label are URL-decoded as UTF-8, so "a%20b" and "a+b"
                           // both become "a b"; if decoding throws, the raw string is kept.
                           t.extInfo.guessDesc = URLDecoder.decode(extInfo.optString("guessDesc"),"UTF-8");
                    }catch (Exception ex){
                            t.extInfo.guessDesc = extInfo.optString("guessDesc");
                    }
                    t.extInfo.guessMaterial = extInfo.optString("guessMaterial");
                    t.extInfo.key =  extInfo.optString("key");
                    t.extInfo.keyword = extInfo.optString("keyword");
					try {
						t.extInfo.label = URLDecoder.decode(extInfo.optString("label"), "UTF-8");
					}catch (Exception ex){
						t.extInfo.label = extInfo.optString("label");
					}

                    t.extInfo.projectId = extInfo.optString("projectId");
                    t.extInfo.contentForApp = extInfo.optString("contentForApp");

                    t.extInfo.recommend = extInfo.optString("recommend");
                    t.extInfo.imageForApp = extInfo.optString("imageForApp");
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}

}
