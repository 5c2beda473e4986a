/*
 * Builds and submits a group-buy order from the bet summary that the previous page passes in.
 * getIntentInfo fills the shared SportsHemaiActivity fields and the local qihao and codes from the
 * param_page_info JSON before super.onCreate runs. startHemai checks for a pending nickname change
 * and the minimum guarantee, and stops if an earlier bet failed. It then applies defaults and
 * calls BuyAccessorJJC.sfcHemaiOrder.
 */
package com.tencent.QQLottery.jjc.common.ui;

import android.os.Bundle;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.ui.base.SportsHemaiActivity;
import com.tencent.QQLottery.jjc.common.util.BuyAccessorJJC;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.model.ShareUserLogin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 胜负彩合买页
 */
public class SfcHemaiActivity extends SportsHemaiActivity {
	private final String pageTag = "SfcHemai";

	// --------------------胜负彩单独使用的数据------------------
	private String qihao;
	private String codes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, so the intent data is already in the fields during base
		// setup.
		getIntentInfo();
		super.onCreate(savedInstanceState);
	}

	/**
	 * 开始合买 1.判斷是否要設置臨時昵稱 2.判斷是否為保底 3.判斷所填項為空，給予默認數據
	 */
	@Override
	protected void startHemai(String sponsorDesc) {
		// This page has no WeChat-user gate; the nickname check comes first, and when it opens the
		// nickname page (request code 1024) it returns without ordering.
		if ("1".equalsIgnoreCase(ShareUserLogin.getUserLoginInfo()
				.getModifyNickNameFlag())) {
			String inputParams = "";
			try {
				JSONObject params = new JSONObject();
				params.put(
						"modify_nick_name_from",
						"hemai");
				inputParams = params.toString();
			} catch (JSONException e) {
			}
			CPJCFactory.getInstance().JumpToForResult(context, pageTag
					+ "_midifyNickName", inputParams,
					1024);
			return;
		}

		if (hasBaodi) {
			isbaodi = "1";
		} else {
			isbaodi = "0";
		}
		// isbaodi is set before this check, so it keeps its value even when the method returns
		// here; for example, 1 copy against a minimum of 3 resets the field to 3.
		if (hasBaodi && baodicopies < minBaodiCopies) {
			Tools.showToast(context, getStringFromRes(R.string.baodi_tips));
			etBaodi.setText(minBaodiCopies + "");
			// 焦点到保底编辑框之后
			etBaodi.setSelection(etBaodi.getText().toString().length());
			// 弹出键盘
			popInputMethod();
			return;
		}
		// 如果没输入标题信息，就用默认数据
		if (!etSchemaTitle.getText().toString().equals("")) {
			// Only typed text replaces the default title or description.
			schemaTitle = etSchemaTitle.getText().toString();
		}

		if (!etSchemaInfo.getText().toString().equals("")) {
			schemaInfo = etSchemaInfo.getText().toString();
		}

		if (!hasProfit) {
			profitRate = getStringFromRes(R.string.zero_percent);
		}
		if (hasBetError) {
			Tools.showToast(context, "网络延时，请查看投注记录是否投注成功");
		} else {
			// A new dialog is made when none exists or the previous one is hidden.
			if (waittingDialog == null) {
				waittingDialog = Utils.getWaittingDialog(context,
						getStringFromRes(R.string.buy_process));
			} else if (waittingDialog != null && !waittingDialog.isShowing()) {
				waittingDialog = Utils.getWaittingDialog(context,
						getStringFromRes(R.string.buy_process));
			}

			// The profit label, forced to the zero-percent string when hasProfit is false, is
			// mapped through rateToNumMap here.
			BuyAccessorJJC.sfcHemaiOrder(
					context, netHandler, new NetHandlerWhat(), lotyName,
					qihaoId, beishu + "", mKeyValue, schemaTitle,
					schemaInfo, project_price, codes, copies + "",
					price + "", selfBuyCopies + "", open, isbaodi,
					baodicopies + "", rateToNumMap.get(profitRate),
					sponsorDesc, qihao, zhushu + "");
		}
	}

	@Override
	protected void getIntentInfo() {
		String pageInfo = that.getIntent().getStringExtra(
				"param_page_info");

		JSONObject infoObj = null;

		try {
			// A JSONException leaves infoObj null, and then no field is changed.
			infoObj = new JSONObject(pageInfo);
		} catch (JSONException e) {
		}
		if (infoObj != null) {

			String tempPriceStr = infoObj.optString("sum");
			if (!Tools.checkStringValid(tempPriceStr)) {
				tempPriceStr = "0";
			}
			sum = Integer.parseInt(tempPriceStr);

			// Integer division: a sum of 11 gives 5 copies, and project_price keeps the full "11".
			copies = sum / 2;

			project_price = String.valueOf(sum);
			String tempZhuShuStr = infoObj.optString("zhushu");
			if (!Tools.checkStringValid(tempZhuShuStr)) {
				tempZhuShuStr = "0";
			}
			zhushu = Integer.parseInt(tempZhuShuStr);

			lotyName = infoObj.optString("lotyname");
			String tempBeiShuStr = infoObj.optString("beishu");
			if (!Tools.checkStringValid(tempBeiShuStr)) {
				tempBeiShuStr = "0";
			}
			beishu = Integer.parseInt(tempBeiShuStr);

			qihaoId = infoObj.optString("qihao_id");// 期号的标识
			qihao = infoObj.optString("qihao");
			codes = infoObj.optString("codes");

		}
	}

}
