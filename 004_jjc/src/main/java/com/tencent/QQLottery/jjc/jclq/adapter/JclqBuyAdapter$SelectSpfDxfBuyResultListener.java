package com.tencent.QQLottery.jjc.jclq.adapter;

import com.tencent.QQLottery.model.JclqSchema;

/**
 * 篮彩胜负或大小分玩法赔率选择监听处理器
 */
public interface JclqBuyAdapter$SelectSpfDxfBuyResultListener
{
    /**
     * 胜负或大小分场次赔率选择时，会将点击状态回调过来
     * 
     * @param schema
     *        场次
     * @param selected
     *        赔率对应的选择状态
     */
    void onSelectResult(JclqSchema schema, boolean[] selected);

    /**
     * 检测是否已经到达最大投注
     * 
     * @param playType
     */
    boolean onCheckMax(String playType);
}
