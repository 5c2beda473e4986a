/*
 * Handles a tap on a row's details area in the hemai list: it may first mark the entity as
 * suggested for the adapter's current sort, then opens the buy page through the page factory under
 * the "HemaiListAdapter_HemaiBuy" key, passing the entity as JSON.
 */
package com.tencent.QQLottery.main.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.QQLottery.model.HemaiListEntity;
import com.tencent.QQLottery.util.page.CPJCFactory;

final class BuyClickListener implements OnClickListener {
    final HemaiAdapter adapter;
    final HemaiListEntity entity;
    final int position;

    BuyClickListener(HemaiAdapter adapter, int position, HemaiListEntity entity) {
        this.adapter = adapter;
        this.position = position;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        // With a descending money or schedule sort, positions 0 to 2 are flagged, matching the
        // badge HemaiAdapter.getView shows there.
        if (("money".equals(this.adapter.sortKey) && "desc".equals(this.adapter.sortOrder)) || ("schedule".equals(this.adapter.sortKey) && "desc".equals(this.adapter.sortOrder))) {
            if (this.position >= 0 && this.position < 3) {
                this.entity.suggestFlag = "1";
            }
        } else if ((("money".equals(this.adapter.sortKey) && "asc".equals(this.adapter.sortOrder)) || ("schedule".equals(this.adapter.sortKey) && "asc".equals(this.adapter.sortOrder))) && !this.adapter.showHints.booleanValue() && this.position > this.adapter.entities.size() - 4 && this.position <= this.adapter.entities.size() - 1) {
            // With an ascending sort and hints off, only the last three rows qualify; with 10
            // entities that is positions 7, 8 and 9.
            this.entity.suggestFlag = "1";
        }
        CPJCFactory.getInstance().JumpTo(this.adapter.context, "HemaiListAdapter_HemaiBuy", this.entity.toJsonString());
    }
}
