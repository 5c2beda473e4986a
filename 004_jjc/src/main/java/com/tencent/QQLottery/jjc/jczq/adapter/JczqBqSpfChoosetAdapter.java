/*
 * Builds match-picker child rows on top of the common child layout of JczqBfBqcZjqHHChooseAdapter.
 * Each row adds a summary TextView of the outcomes chosen in bqspf_selectedResult and sets the
 * dgIV flag from bqspf_dg. Tapping the summary calls onChooseResult, which shows the
 * JczqBqSpfSelectResultWindow fetched in the constructor for that schema. The window is anchored
 * at anchorView and reports to resultListener. The summary text and flag are set only when a child
 * row is bound, or for the text, when onDisplaySelect is called.
 */
package com.tencent.QQLottery.jjc.jczq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.util.JcStaticData;
import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.jjc.common.view.FloatExpandableListView;
import com.tencent.QQLottery.jjc.jczq.view.JczqBaseSelectResultWindow;
import com.tencent.QQLottery.jjc.jczq.view.JczqBqSpfSelectResultWindow;
import com.tencent.QQLottery.model.JczqMatch;
import com.tencent.QQLottery.model.JczqSchema;

import java.util.ArrayList;

public class JczqBqSpfChoosetAdapter extends JczqBfBqcZjqHHChooseAdapter {

    private JczqBqSpfSelectResultWindow selectResultWindow;
    
    private JczqBaseSelectResultWindow.SelectPopResultListener resultListener;
    private View anchorView;

    public JczqBqSpfChoosetAdapter(Context context, ArrayList<JczqMatch> matches, FloatExpandableListView elvSelect, String currPlayType,
            View anchorView, JczqBaseSelectResultWindow.SelectPopResultListener listener) {
        super(context, matches, elvSelect, currPlayType);
        this.resultListener = listener;
        this.anchorView = anchorView;
        // Fetched once, so onChooseResult and setBqSpfSelectResultListener share this window.
        selectResultWindow = JczqBqSpfSelectResultWindow.getSelectResultWindow(context, anchorView);
    }

    @Override
    protected void onChooseResult(JczqSchema schema) {
        // Opens the window for the tapped schema, with the listener given to the constructor.
        selectResultWindow.show(schema,
                anchorView, resultListener);
    }

    public void setBqSpfSelectResultListener(JczqBaseSelectResultWindow.SelectPopResultListener selectResultListener) {
        // Changes the listener on the shared window, while onChooseResult still passes
        // resultListener to show.
        selectResultWindow.setSelectResultListener(selectResultListener);
    }

    @Override
    protected void onDisplaySelect(JczqSchema schema, View... view) {
        // Callers must pass at least one view whose first item is a TextView. Selected outcomes
        // are joined from getBqSpfResultStr labels; with none selected, only the empty-selection
        // background is set. Unlike the score-type adapter, this one applies no padding.
        if (JcTools.checkHasSelected(schema.bqspf_selectedResult)) {
            setSelectedResultBg(JcTools.getMatchSelectResult(
                    schema.bqspf_selectedResult,
                    JcStaticData.getBqSpfResultStr(context)), (TextView)view[0]);
        } else {
            setNonSelectResultBg((TextView)view[0]);
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        JczqBfBqspfChooseChildHolder holder = null;
        // For a new row view, inflate the item layout and let the base class fill the common
        // holder views. The summary view is then appended into extraLayout at full width.
        if (convertView == null) {
            holder = new JczqBfBqspfChooseChildHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.jc_choose_bqspf_item, null);
            getCommonChildView(convertView, holder);

            View resultView = LayoutInflater.from(context).inflate(
                    R.layout.jc_select_result_display, null);
            holder.tvSelectResult = (TextView) resultView
                    .findViewById(R.id.tv_select_result);
            holder.extraLayout.addView(resultView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            convertView.setTag(holder);
        } else {
            holder = (JczqBfBqspfChooseChildHolder) convertView.getTag();
        }

        // The base class binding and click wiring run before the summary, flag and summary
        // listener are set for this schema.
        final JczqSchema schema = (JczqSchema) getChild(groupPosition, childPosition);

        bindDataCommonChildView(holder, schema);
        setClickListenerCommonChildView(holder, schema, groupPosition);

        onDisplaySelect(schema, holder.tvSelectResult);

        // Set on every bind, so a recycled row shows the flag for its current schema.
        JcTools.setDgFlagState(schema.bqspf_dg, holder.dgIV);

        holder.tvSelectResult.setOnClickListener(new SummaryClickListener(this, schema));
        return convertView;
    }

    static class SummaryClickListener
            implements View.OnClickListener
    {
        final JczqBqSpfChoosetAdapter outerAdapter;
        final JczqSchema schema;

        SummaryClickListener(JczqBqSpfChoosetAdapter adapter, JczqSchema schema)
        {
            outerAdapter = adapter;
            this.schema = schema;
        }

        public void onClick(View view)
        {
            // Goes through the overridden hook to open this adapter's window for the bound schema.
            outerAdapter.onChooseResult(schema);
        }
    }
}
