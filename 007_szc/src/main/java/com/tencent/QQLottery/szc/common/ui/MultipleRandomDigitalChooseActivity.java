/*
 * Reads the bet parameters from the intent, titles the page and wires four count buttons. Each tap
 * runs addRandomAndGoBuy, which checks that lottery's list in AppData against the 100-bet cap,
 * appends random bets, serialises the whole list and jumps to that lottery's buy page. The lists
 * are shared static state, so bets already stored there count toward the cap and are carried
 * along. The activity finishes after a successful jump.
 */
package com.tencent.QQLottery.szc.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.QQLottery.model.page.DigitBuyPageBean;
import com.tencent.QQLottery.szc.R;
import com.tencent.QQLottery.szc.common.model.DigitalSelfBuyParams;
import com.tencent.QQLottery.szc.common.util.SzcUtils;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.DigitalCommonUtil;
import com.tencent.QQLottery.util.LotyNameUtil;
import com.tencent.cdk.business.Tools;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.pdk.plugin.utils.PluginUtils;

import org.json.JSONObject;

/**
 * 机选多注: 选号页菜单"机选"打开, 收到 {"bet_params": DigitalSelfBuyParams 的 json}.
 * 用户选注数, 随机号码加到该彩种的投注列表 (AppData), 再带全部号码去投注列表页, 同选号页的做法.
 */
public class MultipleRandomDigitalChooseActivity extends BaseActivity {

	/** 页面跳转使用, 如 "MultipleRandomDigitalChoose_SsqBuy" */
	private final String pagePrefix = "MultipleRandomDigitalChoose_";
	/** 投注列表最多注数, 同投注列表页 */
	private static final int MAX_SCHEMAS = 100;

	private DigitalSelfBuyParams betParams;
	private View view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = inflateViewFromRes(R.layout.multiple_random_choose);
		that.setContentView(view);

		// A missing intent or extra leaves info null, and new JSONObject(null) then throws, as
		// does malformed JSON; every such failure ends with betParams null.
		String info = null;
		Intent intent = context.getIntent();
		if (intent != null) {
			info = intent.getStringExtra("param_page_info");
		}
		try {
			betParams = new DigitalSelfBuyParams().toObject(
					new JSONObject(info).optString("bet_params"));
		} catch (Exception e) {
			betParams = null;
		}

		TextView tvTitle = (TextView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) view, R.id.tv_multiple_random_title);
		// Returning here leaves the buttons without listeners, so addRandomAndGoBuy is reachable
		// only with a non-null betParams that has a lottery name.
		if (betParams == null || TextUtils.isEmpty(betParams.lotyName)) {
			tvTitle.setText(getStringFromRes(R.string.multiple_random_no_params));
			return;
		}
		tvTitle.setText(LotyNameUtil.get(context, betParams.lotyName) + " "
				+ betParams.qiHao + getStringFromRes(R.string.multiple_random_title));

		int[] ids = { R.id.btn_random_5, R.id.btn_random_10, R.id.btn_random_20,
				R.id.btn_random_50 };
		// counts runs parallel to ids: the i-th button adds counts[i] bets.
		final int[] counts = { 5, 10, 20, 50 };
		for (int i = 0; i < ids.length; i++) {
			// The count is copied into a final local so each listener captures its own count
			// rather than the loop index.
			final int count = counts[i];
			PluginUtils.findViewInViewPlugin(context, (ViewGroup) view, ids[i])
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							addRandomAndGoBuy(count);
						}
					});
		}
	}

	/**
	 * 把 count 注随机号码加到投注列表后进投注列表页; 超过 100 注时不加, 提示.
	 */
	void addRandomAndGoBuy(int count) {
		String lotteryId = betParams.lotyName;
		String codes;
		String page;
		String playId = "";
		if ("ssq".equals(lotteryId)) {
			// The cap is checked before anything is added, so a rejected tap changes nothing: 60
			// stored bets plus 50 would make 110, which is over 100, so only the toast shows.
			if (AppData.SSQ_SHAMES.size() + count > MAX_SCHEMAS) {
				showTooMany();
				return;
			}
			for (int i = 0; i < count; i++) {
				AppData.SSQ_SHAMES.add(SzcUtils.randomSsq(6, 33, 1, 16));
			}
			codes = DigitalCommonUtil.getSsqOrDltContentAll(AppData.SSQ_SHAMES);
			page = "SsqBuy";
		} else if ("dlt".equals(lotteryId)) {
			if (AppData.DLT_SHAMES.size() + count > MAX_SCHEMAS) {
				showTooMany();
				return;
			}
			for (int i = 0; i < count; i++) {
				AppData.DLT_SHAMES.add(SzcUtils.randomSsq(5, 35, 2, 12));
			}
			codes = DigitalCommonUtil.getSsqOrDltContentAll(AppData.DLT_SHAMES);
			page = "DltBuy";
		} else if ("fc3d".equals(lotteryId)) {
			// 机选只在直选 (7_2) 的菜单里
			AppData.FC3D_SPECIES = "7_2";
			// FC3D_SPECIES is set first, so the shared state names the direct-pick play whose list
			// is filled here.
			if (AppData.getFc3dSchemas("7_2").size() + count > MAX_SCHEMAS) {
				showTooMany();
				return;
			}
			for (int i = 0; i < count; i++) {
				AppData.getFc3dSchemas("7_2").add(SzcUtils.randomFc3dzx());
			}
			codes = DigitalCommonUtil.getFc3dOrPl3ContentAll(AppData.getFc3dSchemas("7_2"));
			page = "Fc3dBuy";
			// playId is filled only for fc3d and pl3; the other lotteries send an empty string.
			playId = "7_2";
		} else if ("pl3".equals(lotteryId)) {
			// 机选只在直选 (3_2) 的菜单里
			AppData.PL3_SPECIES = "3_2";
			if (AppData.getPl3Schemas("3_2").size() + count > MAX_SCHEMAS) {
				showTooMany();
				return;
			}
			for (int i = 0; i < count; i++) {
				AppData.getPl3Schemas("3_2").add(SzcUtils.randomFc3dzx());
			}
			codes = DigitalCommonUtil.getFc3dOrPl3ContentAll(AppData.getPl3Schemas("3_2"));
			page = "Pl3Buy";
			playId = "3_2";
		} else if ("pl5".equals(lotteryId)) {
			if (AppData.PL5_SHAMES.size() + count > MAX_SCHEMAS) {
				showTooMany();
				return;
			}
			for (int i = 0; i < count; i++) {
				AppData.PL5_SHAMES.add(SzcUtils.randomPl5());
			}
			codes = DigitalCommonUtil.getPl5ContentAll(AppData.PL5_SHAMES);
			page = "Pl5Buy";
		} else if ("qxc".equals(lotteryId)) {
			if (AppData.QXC_SHAMES.size() + count > MAX_SCHEMAS) {
				showTooMany();
				return;
			}
			for (int i = 0; i < count; i++) {
				AppData.QXC_SHAMES.add(SzcUtils.randomQxc());
			}
			codes = DigitalCommonUtil.getQXCContentAll(AppData.QXC_SHAMES);
			page = "QxcBuy";
		} else {
			// Any other lottery name gets the no-params toast and no jump.
			Tools.showToast(context, getStringFromRes(R.string.multiple_random_no_params));
			return;
		}

		DigitBuyPageBean buyPageBean = new DigitBuyPageBean();
		buyPageBean.setLotteryId(lotteryId);
		buyPageBean.setCodes(codes);
		buyPageBean.setQihaoid(betParams.qiHaoId);
		buyPageBean.setQihao(betParams.qiHao);
		buyPageBean.setPlayId(playId);
		// The target page name is the prefix plus the lottery's page, e.g.
		// "MultipleRandomDigitalChoose_DltBuy" for dlt.
		CPJCFactory.getInstance().JumpTo(context, pagePrefix + page, buyPageBean.toJson());
		// Because the activity finishes, going back from the buy page does not return here.
		that.finish();
	}

	private void showTooMany() {
		Tools.showToast(context, getStringFromRes(R.string.exceed_lotyNum));
	}
}
