package com.tencent.QQLottery.jjc.jclq.adapter;

import android.view.View;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.model.JclqSchema;
import com.tencent.cdk.business.Tools;

/**
 * Click handler for the host result button of one child row.
 */
class jclqSfDxfChooseAdapter$1
        implements View.OnClickListener {
    final jclqSfDxfChooseAdapter adapter;
    final int position;
    final JclqSchema schema;
    final jclqSfDxfChooseAdapter$ChildHolder holder;

    jclqSfDxfChooseAdapter$1(jclqSfDxfChooseAdapter adapter, int position, JclqSchema schema, jclqSfDxfChooseAdapter$ChildHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.schema = schema;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The index comes from the button's tag, so in "dxf" play this toggles index 1. The
        // default 0 applies only when the tag cannot be read.
        int tag = jclqSfDxfChooseAdapter.getTagIndex(view, 0);
        this.adapter.listView.updateGroupLayout(this.position);
        if (this.schema.getSelectResultOfPlayType(this.adapter.playType)[tag] != false) {
            this.adapter.markHostUnselected(this.holder);
            this.schema.getSelectResultOfPlayType(this.adapter.playType)[tag] = false;
        } else {
            // Only selecting asks onCheckMax. If it returns false, a toast is shown and the
            // selection is left unchanged.
            if (!this.adapter.selectResultListener.onCheckMax(this.schema.play_id)) {
                Tools.showToast(this.adapter.context, this.adapter.context.getString(R.string.jc_select_num_err));
            } else {
                jclqSfDxfChooseAdapter.markHostSelected(this.holder);
                this.schema.getSelectResultOfPlayType(this.adapter.playType)[tag] = true;
            }
        }
        // Runs after every click, a refused selection included, and passes the live array rather
        // than a copy.
        this.adapter.selectResultListener.onSelectResult(this.schema, this.schema.getSelectResultOfPlayType(this.adapter.playType));
    }
}
