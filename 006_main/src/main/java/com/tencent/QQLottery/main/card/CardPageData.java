/*
 * Network payload for a card page: title, description, a background that stays null until set, and
 * the list of blocks.
 */
package com.tencent.QQLottery.main.card;

import com.tencent.cdk.model.BaseNetData;

import java.util.List;

public final class CardPageData extends BaseNetData {
    public String pageTitle;
    public String pageBg = null;
    public String pageDesc;
    public List<CardBlock> blocks;

}
