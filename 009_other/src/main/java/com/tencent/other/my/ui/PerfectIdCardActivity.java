/*
 * Reuses the ID-card form of WriteIdCardActivity with its own layout and view ids. When the number
 * is saved, it returns BConstants.PerfectIdCard_OK before closing instead of only closing.
 */
package com.tencent.other.my.ui;

import com.tencent.other.R;

import com.tencent.cdk.business.BConstants;

/**
 * 完善身份证号码：提款或投注回 -4000 时由 *_PerfectIdCard 打开（请求码 10），成功后回 BConstants.PerfectIdCard_OK，
 * 投注页据此重新下单。
 */
public class PerfectIdCardActivity extends WriteIdCardActivity {

    @Override
    int[] pageIds() {
        return new int[] { R.layout.perfect_idcard, R.id.perfact_idcard_topbar, R.string.perfect_idcard_title,
                R.id.et_card_id, R.id.perfect_submit };
    }

    @Override
    void onSaved() {
        context.setResult(BConstants.PerfectIdCard_OK);
        context.finish();
    }
}
