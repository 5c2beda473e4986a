/*
 * A single callback that receives a GunQiuOrderBean through onPayFinished.
 */
package com.tencent.QQLottery.topic.view;

import com.tencent.QQLottery.model.GunQiuOrderBean;

public interface OnGunQiuPayCallback {
	void onPayFinished(GunQiuOrderBean payRet);
}
