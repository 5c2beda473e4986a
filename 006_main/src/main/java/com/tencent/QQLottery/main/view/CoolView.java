/*
 * Builds the cool-section card. It inflates the layout, sends item clicks to
 * CoolSectionClickListener, parses the data into a ListBlock and feeds its items through a
 * CoolAdapter to the GeneralList.
 */
package com.tencent.QQLottery.main.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.QQLottery.main.R;
import com.tencent.QQLottery.main.adapter.CoolAdapter;
import com.tencent.QQLottery.main.card.block.ListBlock;

public final class CoolView {
    public View rootView;
    private GeneralList contentList;
    private CoolAdapter adapter;
    private ListBlock info;

    public CoolView(Activity activity, ViewGroup parent, String data) {

        rootView = LayoutInflater.from(activity).inflate(R.layout.cool_view, parent, false);
        contentList = (GeneralList) rootView.findViewById(R.id.cool_content_lay);
        contentList.setListener(new CoolSectionClickListener(this, activity));
        adapter = new CoolAdapter(activity);
        info = ListBlock.parse(data);
        // Callers detect a failed parse by rootView being null; by then the listener and adapter
        // already exist, but the adapter is never attached.
        if (info == null) {
            rootView = null;
            return;
        }
        adapter.setItems(info.items);
        contentList.setAdapter(adapter);
    }

}
