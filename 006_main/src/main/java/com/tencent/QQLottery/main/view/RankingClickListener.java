/*
 * Click handler for the ranking card. It builds a WebPageBean with a fixed title and ranking-page
 * URL, then asks CPJCFactory to open the "RankingView_Browser_Ranking" target from the view's
 * activity, with the bean as JSON.
 */
package com.tencent.QQLottery.main.view;

import android.view.View;

import com.tencent.QQLottery.model.WebPageBean;
import com.tencent.QQLottery.util.page.CPJCFactory;

final class RankingClickListener implements View.OnClickListener {
    final RankingView rankingView;

    RankingClickListener(RankingView rankingView) {
        this.rankingView = rankingView;
    }

    @Override
    public final void onClick(View v) {
        WebPageBean bean = new WebPageBean();
        bean.title = "排行榜";
        bean.url = "http://m.lottery.example/m_app/active/lg.point.html?isApp=1#lg.rank=init";

        CPJCFactory.getInstance().JumpTo(rankingView.activity,
                "RankingView_Browser_Ranking",
                bean.toJson());
    }
}
