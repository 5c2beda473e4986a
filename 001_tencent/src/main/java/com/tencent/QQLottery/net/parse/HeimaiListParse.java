/*
 * Builds a fresh page of list entries from the raw response text. Status fields come from the
 * root. When the data object is a usable success, the total count sets the page count and each
 * "resultlist" element becomes one HemaiListEntity. A JSONException is logged, and the partly
 * filled page is still returned.
 */
package com.tencent.QQLottery.net.parse;

import com.tencent.QQLottery.model.HemaiListEntity;
import com.tencent.QQLottery.model.Page;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.util.L;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeimaiListParse extends JsonParse<Page<HemaiListEntity>>{
	private String tag = getClass().getSimpleName();
	
	@Override
	public Page<HemaiListEntity> parse(Page<HemaiListEntity> bean, String json) {
		// The returned Page is always this new object, never the bean argument, so nothing set on
		// the argument beforehand carries over.
		Page<HemaiListEntity> Page = new Page<HemaiListEntity>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			
			Page.retCode = jsonObject.optString("retCode");
			Page.apiNew = jsonObject.optString("apiNew");
			Page.errCode = jsonObject.optString("errCode");
			Page.msg = jsonObject.optString("msg");
			Page.dataJSON = jsonObject.optJSONObject("data");
			
			if(Page.isOkAppendData()) {
				String total = Page.dataJSON.optString("total");
				int mTotalCount = Integer.parseInt(total);
				// Pages hold 10 entries, and the count rounds up. A total of 25 gives pageNum 2
				// against 2.5, so 3 pages, while a total of 20 gives exactly 2.
				int pageNum = mTotalCount/10;
				double totalpage = mTotalCount/10.0;
				Page.setTotalpage(String.valueOf( totalpage > pageNum ? pageNum + 1 : pageNum ));
				JSONArray jArray = Page.dataJSON.optJSONArray("resultlist");
				// A missing "resultlist" leaves the page without entries, but the page count is
				// still set from total.
				if(jArray != null) {
					for(int i=0;i<jArray.length();i++) {
						JSONObject object = jArray.getJSONObject(i);
						HemaiListEntity jcListEntity = new HemaiListEntity();
						jcListEntity.project_id = object.optString("project_id");	//项目ID
						jcListEntity.project_no = object.optString("project_no");    //项目标号
						jcListEntity.qihao_id = object.optString("qihao_id");    //期号标识
						jcListEntity.loty_name = object.optString("loty_name");    //彩种名称标识
						jcListEntity.loty_type = object.optString("loty_type");    //彩种大分类

						jcListEntity.play_name = object.optString("play_name");    //玩法名字
						jcListEntity.loty_cn_name = object.optString("loty_cn_name"); //	彩种中文名字
						jcListEntity.play_cn_name = object.optString("play_cn_name"); //	玩法中文
						jcListEntity.start_time = object.optString("start_time");
						jcListEntity.prices = object.optString("prices"); //	方案金额
						jcListEntity.fqr_id = object.optString("fqr_id"); //发起人id
						jcListEntity.fqr_name = object.optString("fqr_name"); //发起人昵称
						jcListEntity.jindu = object.optString("jindu"); //合买进度
						jcListEntity.baodi = object.optString("baodi");
						jcListEntity.bonus = object.optString("bonus"); //中奖金额
						jcListEntity.onsale = object.optString("onsale"); //截止时间
						jcListEntity.join_num = object.optString("join_num"); //参与人数
						jcListEntity.user_star = object.optString("user_star"); //大V标识
						jcListEntity.unit_price = object.optString("unit_price"); //单价
						jcListEntity.all_buy = object.optString("all_buy"); //总共合买金额
						Page.addItem(jcListEntity);
					}
				}
			}
		} catch (JSONException e) {
			L.e(tag, "parse json faile , json = " + json.toString(), e);
		}
		return Page;
	}

}
