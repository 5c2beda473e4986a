/*
 * Merges the result of a match's play-option popup into selectMatchList, matching entries by
 * play_id case-insensitively. An existing entry is replaced if the new schema still has any option
 * chosen, and removed if it has none. A new match is appended only when it has options and
 * checkMaxSelects allows it. Afterwards the selected-count label is rewritten and updateGgAndMoney
 * refreshes pass types and money.
 */
package com.tencent.QQLottery.jjc.jczq.ui;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.jczq.view.JczqBaseSelectResultWindow;
import com.tencent.QQLottery.model.JczqSchema;

class JczqHhBuyActivity$17 implements JczqBaseSelectResultWindow.SelectPopResultListener {
    final JczqHhBuyActivity activity;

    JczqHhBuyActivity$17(JczqHhBuyActivity jczqHhBuyActivity) {
        this.activity = jczqHhBuyActivity;
    }

    @Override
    public boolean onCheckMax(String playId) {
        return activity.checkMaxSelects(playId);
    }

    @Override
    public void onConfirmSelectResult(JczqSchema schema) {
        boolean isExist = false;
        int len = activity.selectMatchList.size();
        // Only the first entry with the same play_id is touched; the loop breaks right after set
        // or remove, so removing at i needs no index fix.
        for(int i=0; i<len; i++){
            JczqSchema jczqSchema = activity.selectMatchList.get(i);
            if(schema.play_id.equalsIgnoreCase(jczqSchema.play_id)){
                isExist = true;
                if (activity.hasSelectedResult(schema.bf_selectedResult, schema.bqspf_selectedResult,
                        schema.zjq_selectedResult, schema.spf_selectedResult,
                        schema.rqspf_selectedResult)) {
                    activity.selectMatchList.set(i, schema);
                }else{
                    activity.selectMatchList.remove(i);
                }
                break;
            }
        }
        if (!isExist
                && activity.hasSelectedResult(schema.bf_selectedResult, schema.bqspf_selectedResult,
                        schema.zjq_selectedResult, schema.spf_selectedResult,
                        schema.rqspf_selectedResult)) {
            // The same limit check the popup reaches through onCheckMax; if it fails, the new
            // match is silently dropped.
            if (activity.checkMaxSelects(schema.play_id)) {
                activity.selectMatchList.add(schema);
            }                
        }
        activity.selectedMatchsTV.setText(activity.getStringFromRes(R.string.jc_buy_selects,new Object[] { String.valueOf(activity.selectMatchList.size())}));
        activity.updateGgAndMoney(activity.adapter);        
    }
}
