/*
 * Network payload carrying a single text string.
 */
package com.tencent.QQLottery.main.card;

import com.tencent.cdk.model.BaseNetData;

public final class CardTextData extends BaseNetData {
    /** 文本 */
    public String text;

}
