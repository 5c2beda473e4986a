/*
 * Check-change handler for guog4c1btn, the pass-type box at index 2 of clearanceChoice and
 * clearanceData. It stores the new state, sums the notes over every checked pass type, and rolls
 * back a check that would lift the total past 10000 by unchecking the box. Accepted changes toggle
 * the pass name in selectedClearances, then recompute and redraw the totals.
 */
package com.tencent.QQLottery.jjc.jczq.ui;

import android.widget.CompoundButton;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.logic.JCZQLogic;
import com.tencent.QQLottery.jjc.common.util.JjcConstants;
import com.tencent.cdk.business.Tools;

class JczqHhBuyActivity$5 implements CompoundButton.OnCheckedChangeListener {
    final JczqHhBuyActivity activity;

    JczqHhBuyActivity$5(JczqHhBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Without an index 2 in both arrays, the tap has no effect at all, not even on colour or
        // label.
        if (activity.clearanceChoice.length > 2 && activity.clearanceData.length > 2) {
            // Stored first, so the count below already includes this box when it is being checked.
            activity.clearanceChoice[2] = isChecked;
            // 统计已选过关方式的总注数
            int ggNumber = 0;
            String jczqHHContent = JCZQLogic.getJczqHHContent(activity.selectMatchList);
            int clearanceLength = activity.clearanceChoice.length;
            for(int i=0; i<clearanceLength; i++){
                if(activity.clearanceChoice[i] && i<activity.clearanceData.length){
                    String tempItem = activity.clearanceData[i];
                    // ClearanceList, filled in onCreate, gives comma-separated match counts for
                    // the pass name; each count contributes getSPFDanTuo(content, count) notes.
                    String[] tempNum = JjcConstants.ClearanceList.get(tempItem).split(",");
                    for(String numTemp : tempNum){
                        int num = Integer.parseInt(numTemp);
                        ggNumber += JCZQLogic.getSPFDanTuo(jczqHHContent, num);
                    }

                }
            }
            boolean isOk= true;
            // Uses the same 10000-note ceiling as setResult; 10000 itself is allowed.
            if (ggNumber <= 10000) {
                isOk = true;
            }
            else {
                isOk = false;
                Tools.showToast(activity.context, activity.getStringFromRes(R.string.jz_outofmaxzhushu));                            
            }
            // Only a check can be rolled back. setChecked(false) calls this listener again with
            // isChecked false, and that call lands in the else branch.
            if (!isOk && isChecked) {
                activity.clearanceChoice[2] = false;
                buttonView.setChecked(false);                        
            }
            else {                            
                activity.clearanceChoice[2] = isChecked;
                String checkItem = activity.clearanceData[2];
                // Removal or addition depends on current membership, not on isChecked.
                if (activity.selectedClearances.contains(checkItem)) {
                    activity.selectedClearances.remove(checkItem);
                }
                else {
                    activity.selectedClearances.add(checkItem);    
                }
                // Totals must be computed by setResult before diplayResult formats them.
                activity.setResult();
                activity.diplayResult();
            }
            // Reached on every path, including a refused check.
            buttonView.setTextColor(activity.getColorFromRes(R.color.txt_deep));
            activity.setGgStr();
        }

    }
}
