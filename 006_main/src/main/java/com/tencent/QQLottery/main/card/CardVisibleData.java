/*
 * Network payload with one visibility flag, which stays true unless the response sets it.
 */
package com.tencent.QQLottery.main.card;

import com.tencent.cdk.model.BaseNetData;

/**
 * 卡片可见配置
 */
public final class CardVisibleData extends BaseNetData {
    public boolean visible = true; // 是否可见配置
}
