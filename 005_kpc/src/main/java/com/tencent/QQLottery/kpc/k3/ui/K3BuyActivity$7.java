package com.tencent.QQLottery.kpc.k3.ui;

import android.view.View;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.kpc.common.util.KpBuyBaseUtil;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.KpTools;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.business.Tools;
import com.tencent.stat.StatService;

class K3BuyActivity$7 implements View.OnClickListener {
    final K3BuyActivity activity;

    K3BuyActivity$7(K3BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before any button acts.
        Utils.hideInput(this.activity.that);
        int id = v.getId();
        // Clear asks for confirmation only when there are bets.
        if (id == R.id.iv_clear) {
            if (KpTools.getSize(AppData.K3_SCHEMALIST) > 0) {
                this.activity.initCleanDataDialog();
            } else {
                Tools.showToast(this.activity.context, "列表无数据可清除哦~");
            }
        } else if (id == R.id.btn_confirm) {
            // The "buy_bet" event with the lottery code is logged before confirmBuy runs any
            // check, so rejected attempts count too.
            StatService.trackCustomEvent(this.activity.context, "buy_bet", new String[]{this.activity.lotteryCode});
            this.activity.confirmBuy();
        } else if (id == R.id.btn_intelligent_chase) {
            this.activity.startIntelligentChase(AppData.K3_SCHEMALIST, "K3Buy_");
        } else if (id == R.id.tv_random_one) {
            // The random buttons add one or five bets of the current play. Back opens the choose
            // page with the current bets.
            this.activity.addRandomSchemas(1);
        } else if (id == R.id.tv_random_five) {
            this.activity.addRandomSchemas(5);
        } else if (id == R.id.tv_random_back) {
            KpBuyBaseUtil.forwardChoosePage(this.activity.context, "K3Buy_K3Choose", "k3", AppData.K3_SPECIES, AppData.K3_SCHEMALIST);
        }
    }
}
