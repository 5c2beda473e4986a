package com.tencent.QQLottery.jjc.jclq.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 竞彩购买反馈页面，可滚动对象缓存
 */
final class JclqHhBuyResultAdapter$ResultViewHolder
{
    /**
     * Cached child views. The four selectResultLL containers are cleared and refilled on every
     * bind.
     */
    public TextView hostTeamNameTV;
    public TextView guestTeamNameTV;

    public LinearLayout hh_sf_parentsLL;
    public LinearLayout hh_rfsf_parentsLL;
    public LinearLayout hh_dxf_parentsLL;
    public LinearLayout hh_sfc_parentsLL;
    
    public LinearLayout sf_selectResultLL;
    public LinearLayout rfsf_selectResultLL;
    public LinearLayout dxf_selectResultLL;
    public LinearLayout sfc_selectResultLL;
    
    public TextView rfTv;
}
