/*
 * Sends a group-buy order for a sports bet whose odds, handicap and match ids come from the
 * previous page. getIntentInfo parses the param_page_info JSON into shared and local fields. If a
 * required value is empty, it hands the page to the shared bad-parameter handler. startHemai runs
 * the same gates as the other group-buy pages: the WeChat block, a pending nickname change, the
 * minimum guarantee, then an earlier bet error. Before calling BuyAccessorJJC.jcHemaiOrder, it
 * rewrites two single-match play names to the mixed-pass name.
 */
package com.tencent.QQLottery.jjc.common.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.ui.base.SportsHemaiActivity;
import com.tencent.QQLottery.jjc.common.util.BuyAccessorJJC;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.WeiXinLoginUtil;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.model.ShareUserLogin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 竞彩专用合买页 前页三项数据：sp值，让球，方案id
 */
public class JcHemaiActivity extends SportsHemaiActivity {
	/**
	 * Prefix for the nickname page key, which gives JcHemai_midifyNickName.
	 */
	private final String pageTag = "JcHemai";

	private String sp;
	private String rangqiu;
	private String ids;
	private String codes;
	private String peidui;

	/**
	 * Holds playName as it was before the swap to f_hhgg_d, and is sent with the order; it stays
	 * unset when no swap happens.
	 */
	private String originalPlayName;//原始玩法

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 开始合买 1.判斷是否要設置臨時昵稱 2.判斷是否為保底 3.判斷所填項為空，給予默認數據
	 */
	@Override
	protected void startHemai(String sponsorDesc) {
		
		// When this returns true the method does nothing and sends no order.
		if (WeiXinLoginUtil.wxUserPreventHemai(context, "0")) {

		} else {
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
				// Opens the nickname page with request code 1024 and returns before any order;
				// inputParams stays empty if building the JSON failed.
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
			// 保底金额不能小于保底最小金额
			if (hasBaodi && baodicopies < minBaodiCopies) {
				// A guarantee below the minimum, say 1 against 3, resets the field to 3, places
				// the cursor at its end and raises the keyboard, and the method returns.
				Tools.showToast(context, getStringFromRes(R.string.sport_baodi_tips));
				etBaodi.setText(minBaodiCopies + "");
				// 焦点到保底编辑框之后
				etBaodi.setSelection(etBaodi.getText().toString().length());
				popInputMethod();
				return;
			}
			// 如果没输入标题信息，就用默认数据
			if (Tools.checkStringValid(etSchemaTitle.getText().toString())) {
				// Replaces the default only when checkStringValid accepts the typed text.
				schemaTitle = etSchemaTitle.getText().toString();
			}
			if (Tools.checkStringValid(etSchemaInfo.getText().toString())) {
				schemaInfo = etSchemaInfo.getText().toString();
			}
			if (!hasProfit) {
				profitRate = getStringFromRes(R.string.zero_percent);
			}
			// When an earlier bet failed on the network, only the toast appears and no new order
			// goes out.
			if (hasBetError) {
				Tools.showToast(context, "网络延时，请查看投注记录是否投注成功");
			} else {
				// 混合过关的时候形成合买订单时请传入hhgg
				if (Tools.checkStringValid(playName)
						&& (playName.equalsIgnoreCase("f_spf_d") || playName
								.equalsIgnoreCase("f_rqspf_d"))) {
					// For example, f_rqspf_d is kept here and f_hhgg_d is sent as playName; the
					// field keeps the new value, so a repeat call sees f_hhgg_d and no longer
					// swaps.
					originalPlayName = playName;
					playName = "f_hhgg_d";
				}

				BuyAccessorJJC.jcHemaiOrder(
						context, this.netHandler, new NetHandlerWhat(), lotyName,
						playType, rateToNumMap.get(profitRate),
						sp, rangqiu, schemaTitle, project_price, ids,
						this.codes, beishu + "", guoguang, qihaoId,
						mKeyValue, zhushu + "", copies + "",
						selfBuyCopies + "", baodicopies + "", open,
						schemaInfo, playName, isbaodi,originalPlayName,peidui,sponsorDesc);
				// Here the waiting dialog is created after the order request starts; a dialog
				// already showing is left as is.
				if (waittingDialog == null) {
					waittingDialog = Utils.getWaittingDialog(context, context
							.getString(R.string.buy_process));
				} else if (waittingDialog != null
						&& !waittingDialog.isShowing()) {
					waittingDialog = Utils.getWaittingDialog(context, context
							.getString(R.string.buy_process));
				}
			}

		}

	}

	@Override
	protected void getIntentInfo() {
		String pageInfo = that.getIntent().getStringExtra(
				"param_page_info");

		JSONObject infoObj = null;

		try {

			infoObj = new JSONObject(pageInfo);

		} catch (JSONException e) {
		}
		if (infoObj != null) {

			String tempPriceStr = infoObj.optString("sum");
			if(!Tools.checkStringValid(tempPriceStr)){
				tempPriceStr = "0";
			}
			sum = Integer.parseInt(tempPriceStr);
			
			// Integer division, so a sum of 9 gives 4 copies; a missing number falls back to "0",
			// but a non-numeric one makes parseInt throw.
			copies = sum / 2;
			
			project_price = String.valueOf(sum);
			lotyName = infoObj.optString("lotyname");
			
			String tempZhuShuStr = infoObj.optString("zhushu");
			if(!Tools.checkStringValid(tempZhuShuStr)){
				tempZhuShuStr = "0";
			}
			zhushu = Integer.parseInt(tempZhuShuStr);

			String tempBeiShuStr = infoObj.optString("beishu");
			if(!Tools.checkStringValid(tempBeiShuStr)){
				tempBeiShuStr = "0";
			}
			beishu = Integer.parseInt(tempBeiShuStr);
			playName = infoObj.optString("playName");
			guoguang = infoObj.optString("guoguan");
			sp = infoObj.optString("sp");
			rangqiu = infoObj.optString("rangqiu");
			ids = infoObj.optString("ids");
			this.codes = infoObj.optString("codes");
			// Unlike the other group-buy pages, the "qihao" key fills qihaoId here.
			qihaoId = infoObj.optString("qihao");
			peidui = infoObj.optString("peidui");
			playType = infoObj.optString("playtype");
			if(!Tools.checkStringValid(playType)){
				// Missing play type defaults to "2".
				playType = "2";
			}
		}
		if (TextUtils.isEmpty(lotyName) || TextUtils.isEmpty(playName)
				|| TextUtils.isEmpty(guoguang) || TextUtils.isEmpty(ids)
				|| TextUtils.isEmpty(codes) || TextUtils.isEmpty(qihaoId)) {

			// Runs when lotyName, playName, guoguang, ids, codes or qihaoId is empty.
			com.tencent.QQLottery.util.Tools.dealWithExceptionParam(this.context);

		}
	}
}
