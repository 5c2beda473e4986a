/*
 * Toggles a row's quick-buy panel in the hemai list. Collapsing hides the panel and removes the
 * project id from the adapter's expandedProjectIds. Expanding shows the panel and records the id,
 * so that getView keeps it open after the row is recycled. It then scrolls the ListView so that
 * the opened panel is not cut off at the bottom.
 */
package com.tencent.QQLottery.main.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.model.HemaiListEntity;

final class ExpandClickListener implements OnClickListener {
    final HemaiAdapter adapter;
    final HemaiListEntity entity;
    final RowHolder holder;
    final ViewGroup parent;
    final int position;

    ExpandClickListener(HemaiAdapter adapter, RowHolder holder, HemaiListEntity entity, ViewGroup parent, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
        this.parent = parent;
        this.position = position;
    }

    @Override
    @SuppressLint({"NewApi"})
    public final void onClick(View v) {
        if (this.holder.fastBetLayout.getVisibility() == View.VISIBLE) {
            this.holder.fastBetLayout.setVisibility(View.GONE);
            this.adapter.expandedProjectIds.remove(this.entity.project_id);
            this.holder.expandIcon.setBackgroundResource(R.drawable.indicator_down);
            return;
        }
        this.holder.fastBetLayout.setVisibility(View.VISIBLE);
        this.holder.expandIcon.setBackgroundResource(R.drawable.indicator_up);
        this.adapter.expandedProjectIds.add(this.entity.project_id);
        int remain = 0;
        View lastView = this.parent.getChildAt(this.parent.getChildCount() - 1);
        View firstView = this.parent.getChildAt(0);
        // The panel height is measured once, from the first child's panel, and cached in the
        // adapter. It stays 0 if that child has no fast_bet_lay or reports a height of 0.
        if (this.adapter.fastBetHeight == 0 && firstView != null) {
            LinearLayout fastBuyLayout = (LinearLayout) firstView.findViewById(R.id.fast_bet_lay);
            if (fastBuyLayout != null) {
                this.adapter.fastBetHeight = fastBuyLayout.getHeight();
            }
        }
        int parentHeight = this.parent.getHeight();
        // remain is how far the last child plus one panel height extends past the list's bottom.
        // For example, a bottom of 900, a panel of 120 and a list height of 960 give 60; otherwise
        // remain stays 0.
        if (lastView != null && lastView.getBottom() + this.adapter.fastBetHeight > parentHeight) {
            remain = (lastView.getBottom() - parentHeight) + this.adapter.fastBetHeight;
        }
        // The last entity is selected outright. A row that is only the last visible one is
        // scrolled by remain over 500 ms instead, and any other row does not scroll.
        if (this.position == this.adapter.entities.size() - 1) {
            ((ListView) this.parent).setSelection(this.position);
        } else if (this.position == ((ListView) this.parent).getLastVisiblePosition()) {
            int version = 0;
            try {
                // Build.VERSION.SDK is a string; if it fails to parse, version stays 0 and no
                // scroll happens.
                version = Integer.valueOf(Build.VERSION.SDK).intValue();
            } catch (Exception e) {
            }
            // smoothScrollBy needs API level 8
            if (version >= 8) {
                ((ListView) this.parent).smoothScrollBy(remain, 500);
            }
        }
    }
}
