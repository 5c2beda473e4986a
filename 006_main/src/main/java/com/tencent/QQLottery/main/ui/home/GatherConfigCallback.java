package com.tencent.QQLottery.main.ui.home;

import com.tencent.QQLottery.main.card.CardPageData;

/**
 * 聚合页配置回调
 */
public interface GatherConfigCallback {

	/**
	 * 调用方实现该接口，接收配置信息加载完成的回调。
	 * 
	 * @param pageData
	 *            配置信息数据
	 */
	void onGatherConfigLoaded(CardPageData pageData);

}
