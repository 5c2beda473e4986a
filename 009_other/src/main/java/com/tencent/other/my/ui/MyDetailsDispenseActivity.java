/*
 * Routing screen that reads a JSON page-parameter extra in onStart and copies its plan fields into
 * a MyLotyListEntity. It jumps to the betting-detail page for planType "1" or to the
 * joint-purchase detail page for "2", finishing itself after either jump.
 */
package com.tencent.other.my.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.other.common.model.MyLotyListEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 方案详情分发页面(根据方案类型跳转到我的投注、合买方案详情页面)
 *
 */
public class MyDetailsDispenseActivity extends BaseActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Intent intent = getIntent();
		if (intent != null) {
			String pageParamsJson = intent.getStringExtra("param_page_info");
			// An empty or absent parameter string closes the screen at once. A JSON parse error,
			// or any planType other than "1" or "2", leaves it open.
			if (!TextUtils.isEmpty(pageParamsJson)) {
				try {
					JSONObject jo = new JSONObject(pageParamsJson);
					// 方案编号
					String planId = jo.optString("planId");
					// 彩种
					String lotteryId = jo.optString("lotteryId");
					// 玩法
					String playId = jo.optString("playId");
					// 玩法(1:投注 2:合买)
					String planType = jo.optString("planType");
					String projectNo = jo.optString("projectNo");
					// 传递给下一个页面的json参数封装
					MyLotyListEntity myLotyListEntity = new MyLotyListEntity();
					// Keys are renamed for the next page: planId becomes project_id, lotteryId
					// becomes loty_name, playId becomes play_name and planType becomes
					// project_type.
					myLotyListEntity.project_id = planId;
					myLotyListEntity.loty_name = lotteryId;
					myLotyListEntity.play_name = playId;
					myLotyListEntity.project_no = projectNo;
					myLotyListEntity.project_type = planType;
					if ("1".equals(planType)) {
						// 方案详情_我的投注详情
						CPJCFactory.getInstance().JumpTo(context, "MyDetailsDispense_MyBettingDetails", myLotyListEntity.toJson());
						this.finish();
					} else if ("2".equals(planType)) {
						// 方案详情_我的合买详情
						CPJCFactory.getInstance().JumpTo(context, "MyDetailsDispense_MyHemaiDetails", myLotyListEntity.toJson());
						this.finish();
					}
				} catch (JSONException e) {
				}
			} else {
				this.finish();
			}
		}
	}
	
}
