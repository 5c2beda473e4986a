/*
 * Network payload for a match list: heading, description and match beans, which start as an empty
 * list.
 */
package com.tencent.QQLottery.main.card.block;

import com.tencent.QQLottery.model.GunQiuListMatchBean;
import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;

public final class MatchListData extends BaseNetData {
    public String title; // 标题
    public String desc; // 描述
    public ArrayList<GunQiuListMatchBean> matches = new ArrayList<GunQiuListMatchBean>();

}
