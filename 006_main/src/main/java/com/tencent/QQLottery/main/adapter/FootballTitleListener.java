/*
 * Football counterpart of the basketball header handler: it logs its own analytics event and opens
 * "GunQiuList" with {"gunqiu_type":"zuqiu"}.
 */
package com.tencent.QQLottery.main.adapter;

import android.view.View;

import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.stat.StatService;

import org.json.JSONObject;

final class FootballTitleListener implements View.OnClickListener {
    final LookGuessAdapter adapter;
    
    FootballTitleListener(LookGuessAdapter adapter2) {
        this.adapter = adapter2;
    }

    @Override
    public final void onClick(View v) {
        try {
            StatService.trackCustomEvent(this.adapter.context, "home_to_gunqiulist_zq");
            JSONObject data = new JSONObject();
            data.put("gunqiu_type", "zuqiu");
            // An exception from the event, the JSON or the jump is caught below and dropped
            // without logging, so a failed tap has no visible effect.
            CPJCFactory.getInstance().JumpTo(this.adapter.context, "GunQiuList", data.toString());
        } catch (Exception e) {
        }
    }
}
