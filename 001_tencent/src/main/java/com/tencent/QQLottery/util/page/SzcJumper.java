/*
 * Opens digit lottery purchase and number-choosing pages. Each public method fills a page bean
 * with the lottery id plus codes, multiple or play id. It serialises the bean with toJson and
 * passes the page id and JSON to CPJCFactory. Every buy variant goes through jumpToBuyPage.
 */
package com.tencent.QQLottery.util.page;

import android.content.Context;

import com.tencent.QQLottery.model.page.DigitBuyPageBean;
import com.tencent.QQLottery.model.page.DigitChoosePageBean;

/**
 * 数字彩跳转工具类
 * 
 */

public class SzcJumper {
	private SzcJumper() {
	};

	public static SzcJumper getInstance() {
		// The holder class is initialised on first access, so the single instance is created
		// lazily.
		return SzcJumperHolder.INSTANCE;
	}

	@SuppressWarnings("unused")
	private static class SzcJumperHolder {
		private static SzcJumper INSTANCE = new SzcJumper();
	}

	/**
	 * 跳转到票样购买页面
	 * 
	 * @param context
	 * @param LotteryId
	 * @param codes
	 */
	public void forwartToSzcBuy(Context context,String pageId, String LotteryId, String codes) {
		// Fields this variant does not use are passed as empty strings, with launch mode 0.
		jumpToBuyPage(context,pageId, LotteryId, codes, "", "", 0);
	}

	/**
	 * 跳转到票样购买页面
	 * 
	 * @param context
	 * @param LotteryId
	 * @param beishu
	 * @param codes
	 * @param launchMode
	 */
	public void forwartToSzcBuy(Context context,String pageId, String LotteryId, String codes,
			String beishu, int launchMode) {
		// Only this variant lets the caller choose the launch mode.
		jumpToBuyPage(context,pageId, LotteryId, codes, beishu, "", launchMode);
	}

	/**
	 * 跳转到票样购买页面
	 * 
	 * @param context
	 * @param LotteryId
	 * @param codes
	 * @param playId
	 */
	public void forwartToSzcBuy(Context context,String pageId, String LotteryId, String codes,
			String playId) {
		jumpToBuyPage(context, pageId,LotteryId, codes, "", playId, 0);
	}

	/**
	 * Every buy overload ends here, and the launch mode goes to JumpToWithLaunchMode, while the
	 * choose pages use plain JumpTo.
	 */
	private static void jumpToBuyPage(Context context, String pageId,String LotteryId,
			String codes, String beishu, String playId, int launchMode) {
		DigitBuyPageBean buy_page_bean = new DigitBuyPageBean();
		buy_page_bean.setLotteryId(LotteryId);
		buy_page_bean.setCodes(codes);
		buy_page_bean.setBeishu(beishu);
		buy_page_bean.setPlayId(playId);
		CPJCFactory.getInstance().JumpToWithLaunchMode(context,pageId,
				buy_page_bean.toJson(), launchMode);
	}

	/**
	 * 跳转到选号页面
	 * 
	 * @param context
	 * @param LotteryId
	 */
	public void forwartToSzcChoose(Context context,String pageId, String LotteryId) {
		DigitChoosePageBean digitChooseBean = new DigitChoosePageBean();
		digitChooseBean.setLotteryId(LotteryId);
		CPJCFactory.getInstance().JumpTo(context,pageId, digitChooseBean.toJson());
	}

	/**
	 * 跳转到选号页面
	 * 
	 * @param context
	 * @param playId
	 * @param LotteryId
	 */
	public void forwartToSzcChoose(Context context,String pageId, String LotteryId,
			String playId) {
		// Works like the two-id variant but also presets the play id.
		DigitChoosePageBean digitChooseBean = new DigitChoosePageBean();
		digitChooseBean.setLotteryId(LotteryId);
		digitChooseBean.setPlayId(playId);
		CPJCFactory.getInstance().JumpTo(context,pageId, digitChooseBean.toJson());
	}

}
