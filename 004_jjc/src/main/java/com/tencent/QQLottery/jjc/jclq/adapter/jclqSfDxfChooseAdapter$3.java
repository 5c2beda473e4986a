package com.tencent.QQLottery.jjc.jclq.adapter;

import android.view.View;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.model.JclqSchema;
import com.tencent.cdk.business.Tools;

class jclqSfDxfChooseAdapter$3
        implements View.OnClickListener {
    final jclqSfDxfChooseAdapter adapter;
    final int position;
    final jclqSfDxfChooseAdapter$ChildHolder holder;
    final JclqSchema schema;

    jclqSfDxfChooseAdapter$3(jclqSfDxfChooseAdapter adapter, int position, jclqSfDxfChooseAdapter$ChildHolder holder, JclqSchema schema) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.schema = schema;
    }

    /**
     * Toggles the detail section of one row. The play_id is recorded in selectedPlayIds so that
     * getChildView restores the state after recycling. The expand branch mirrors the expanded
     * branch of getChildView; change both together.
     */
    @Override
    public void onClick(View view) {
        this.adapter.listView.updateGroupLayout(this.position);
        if (this.holder.historyLayout.getVisibility() == View.VISIBLE) {
            this.adapter.selectedPlayIds.remove(this.schema.play_id);
            this.holder.historyLayout.setVisibility(View.GONE);
            this.holder.expandIcon.setImageResource(R.drawable.jc_single_arrow_down);
        } else {
            this.adapter.selectedPlayIds.add(this.schema.play_id);
            this.holder.historyLayout.setVisibility(View.VISIBLE);
            this.holder.expandIcon.setImageResource(R.drawable.jc_single_arrow_up);
            this.holder.sortLayout.setVisibility(View.VISIBLE);
            this.holder.hostSortLayout.setVisibility(View.GONE);
            if (Tools.checkStringValid(schema.history_info)) {
                this.holder.historyContainer.setVisibility(View.VISIBLE);
                JcTools.setHistoryInfo(this.adapter.context, this.holder.historyContainer, this.holder.historyText, this.schema.history_info, this.schema.h_team);
            } else {
                this.holder.historyContainer.setVisibility(View.GONE);
            }
            this.holder.hostRankText.setText(this.schema.host_sort);
            this.holder.guestRankText.setText(this.schema.guest_sort);
            if (Tools.checkStringValid(this.schema.betmid)) {
                this.holder.liveLayout.setVisibility(View.VISIBLE);
            } else {
                this.holder.liveLayout.setVisibility(View.GONE);
            }
        }
    }
}
