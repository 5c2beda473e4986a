/*
 * Handles a tap on the basketball section header of the match list: it logs a custom analytics
 * event, then opens the "GunQiuList" page with the JSON argument {"gunqiu_type":"lanqiu"}.
 */
package com.tencent.QQLottery.main.adapter;

import android.view.View;

import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.util.L;
import com.tencent.stat.StatService;

import org.json.JSONObject;

final class BasketballTitleListener implements View.OnClickListener {
    final LookGuessAdapter adapter;
    
    BasketballTitleListener(LookGuessAdapter adapter2) {
        this.adapter = adapter2;
    }

    @Override
    public final void onClick(View v) {
        try {
            StatService.trackCustomEvent(this.adapter.context, "home_to_gunqiulist_lq");
            JSONObject data = new JSONObject();
            data.put("gunqiu_type", "lanqiu");
            CPJCFactory.getInstance().JumpTo(this.adapter.context, "GunQiuList", data.toString());
        } catch (Exception e) {
            // Any failure while logging, building the JSON or jumping is logged under the
            // LookGuessAdapter tag, and the tap otherwise does nothing.
            L.e("LookGuessAdapter","" ,e);
        }
    }
}
