/*
 * Builds match-picker child rows on top of the common child layout of JczqBfBqcZjqHHChooseAdapter
 * and adds a summary TextView of the outcomes chosen in bf_selectedResult. Tapping the summary
 * calls onChooseResult, which shows the JczqBfSelectResultWindow fetched in the constructor. The
 * window gets that schema, is anchored at anchorView and reports to resultListener. The summary
 * text is computed only when a child row is bound or when onDisplaySelect is called.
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
import com.tencent.QQLottery.jjc.jczq.view.JczqBfSelectResultWindow;
import com.tencent.QQLottery.model.JczqMatch;
import com.tencent.QQLottery.model.JczqSchema;

import java.util.ArrayList;

public class JczqBfChoosetAdapter extends JczqBfBqcZjqHHChooseAdapter
{
	private View anchorView;
	private JczqBaseSelectResultWindow.SelectPopResultListener resultListener;
	private JczqBfSelectResultWindow selectResultWindow;

	public JczqBfChoosetAdapter(Context context, ArrayList<JczqMatch> matches, FloatExpandableListView elvSelect, String currPlayType,
								View anchorView, JczqBaseSelectResultWindow.SelectPopResultListener listener)
	{
		super(context, matches, elvSelect, currPlayType);
		this.anchorView = anchorView;
		this.resultListener = listener;
		// Fetched once, so onChooseResult and setSelectResultListener both act on this same
		// window.
		selectResultWindow = JczqBfSelectResultWindow.getSelectResultWindow(context, anchorView);
	}

	@Override
	protected void onChooseResult(JczqSchema schema)
	{
		selectResultWindow.show(schema, anchorView, resultListener);
	}

	public void setSelectResultListener(JczqBaseSelectResultWindow.SelectPopResultListener listener)
	{
		selectResultWindow.setSelectResultListener(listener);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent)
	{
		JczqBfBqspfChooseChildHolder holder = null;
		// For a new row view, inflate the item layout and let the base class fill the holder's
		// common views. The summary view is then added into extraLayout at full width and
		// wrap-content height.
		if (convertView == null)
		{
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
		}
		else
		{
			holder = (JczqBfBqspfChooseChildHolder) convertView.getTag();
		}

		// The base class binds data and wires clicks first. The summary text and its listener are
		// then set for this schema, replacing those of any earlier schema on a recycled view.
		final JczqSchema schema = (JczqSchema) getChild(groupPosition, childPosition);

		bindDataCommonChildView(holder, schema);
		setClickListenerCommonChildView(holder, schema, groupPosition);

		onDisplaySelect(schema, holder.tvSelectResult);

		holder.tvSelectResult.setOnClickListener(new SummaryClickListener(this, schema));
		return convertView;
	}

	@Override
	protected void onDisplaySelect(JczqSchema schema, View... view)
	{
		// Callers must pass at least one view and the first must be a TextView, or the index or
		// the cast fails. With any outcome selected it shows the labels joined by
		// getMatchSelectResult from getBfResultStr, and otherwise the empty-selection background.
		// Either way, 10 pixels of horizontal padding follow.
		if (JcTools.checkHasSelected(schema.bf_selectedResult))
		{
			setSelectedResultBg( JcTools.getMatchSelectResult(
							schema.bf_selectedResult,
							JcStaticData.getBfResultStr(context)),
					(TextView) view[0]);
		}
		else
		{
			setNonSelectResultBg((TextView) view[0]);
		}

		((TextView) view[0]).setPadding(10, 0, 10, 0);
	}

    static class SummaryClickListener
            implements View.OnClickListener
    {
        final JczqBfChoosetAdapter outerAdapter;
        final JczqSchema schema;

        SummaryClickListener(JczqBfChoosetAdapter adapter, JczqSchema schema)
        {
            outerAdapter = adapter;
            this.schema = schema;
        }

        public void onClick(View view)
        {
            // Goes through the overridden hook, so this adapter's window opens for the schema
            // bound to the summary.
            outerAdapter.onChooseResult(schema);
        }
    }
}
