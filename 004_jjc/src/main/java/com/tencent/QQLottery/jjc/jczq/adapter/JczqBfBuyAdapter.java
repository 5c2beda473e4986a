/*
 * Shows each JczqSchema in schemas as a row with the host and guest team names above the labels of
 * the outcomes set in bf_selectedResult, wrapped into lines of up to eight. Each label is taken by
 * index from the jjc_bf_result_s string array. Tapping a row shows a JczqBfSelectResultWindow for
 * that row's schema, anchored at anchorView and reporting to resultListener. Rows are recycled
 * through ResultViewHolder, so getView clears and rebuilds the labels and both listeners on every
 * bind.
 */
package com.tencent.QQLottery.jjc.jczq.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.ui.base.SportsBuyBaseActivity;
import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.jjc.jczq.view.JczqBaseSelectResultWindow;
import com.tencent.QQLottery.jjc.jczq.view.JczqBfSelectResultWindow;
import com.tencent.QQLottery.model.JczqSchema;

import java.util.ArrayList;

public class JczqBfBuyAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	private ArrayList<JczqSchema> schemas;

	View anchorView;
	
	/**
	 * Package-private so RowClickListener can hand it to the window on each click.
	 */
	JczqBaseSelectResultWindow.SelectPopResultListener resultListener;
	
	/**
	 * One instance is shared by every label line built in getView, sized to wrap content both
	 * ways.
	 */
	private LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	/**
	 * Read with the same index i as bf_selectedResult, so it must have at least as many entries as
	 * that array.
	 */
	private String[] resultStrings;
	protected Context mContext;
	private JczqBfSelectResultWindow selectResultWindow;

	public JczqBfBuyAdapter(Context context, View view, JczqBaseSelectResultWindow.SelectPopResultListener listener, ArrayList<JczqSchema> schemas) {
		this.mContext = context;
		this.inflater = LayoutInflater.from(context);
		this.anchorView = view;
		this.resultListener = listener;
		// Obtained once here so setBfSelectResultListener has a window to act on. The click
		// handler in RowClickListener looks the window up again at click time.
		this.selectResultWindow = JczqBfSelectResultWindow.getSelectResultWindow(mContext, anchorView);
		this.resultStrings = mContext.getResources().getStringArray(R.array.jjc_bf_result_s);
		this.schemas = schemas;
	}

	public int getCount() {
		return schemas.size();
	}

	public Object getItem(int position) {
		return schemas.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ResultViewHolder holder;
		// For a new row, inflate the layout and cache its child views in the holder. The label
		// container is forced vertical so each line of labels stacks under the one before.
		if (convertView == null) {
			holder = new ResultViewHolder(this, (byte) 0);
			convertView = inflater.inflate(R.layout.jczq_buy_scheme_item, null);
			holder.hostTeamNameTV = (TextView) convertView.findViewById(R.id.host_team_name);
			holder.guestTeamNameTV = (TextView) convertView.findViewById(R.id.guest_team_name);
			holder.selectResultLL = (LinearLayout) convertView.findViewById(R.id.select_result_ll);
			holder.selectResultLL.setOrientation(LinearLayout.VERTICAL);
			convertView.setTag(holder);
		} else {
			holder = (ResultViewHolder) convertView.getTag();
		}

		JczqSchema schema = schemas.get(position);
		holder.hostTeamNameTV.setText(schema.h_team);
		holder.guestTeamNameTV.setText(schema.v_team);

		// A recycled row still holds the labels of the schema it showed before, so they are
		// cleared before the new ones are built.
		holder.selectResultLL.removeAllViews();
		boolean result[] = schema.bf_selectedResult;
		int len = result.length;
		int lastSelectedItem = JcTools.getLastSelectedItem(result);
		int countSelected = 0;

		LinearLayout resultLL = null;
		// Groups the selected labels into lines of eight. With 10 outcomes selected, the eighth
		// adds line one and resets the count, and the ninth starts a new line. The loop then ends
		// at a count of 2, so line two is added below.
		for (int i = 0; i < len; i++) {
			if (result[i]) {
				countSelected ++;
				if ( countSelected == 1) {
					resultLL = new LinearLayout(mContext);
					resultLL.setLayoutParams(layoutParams);
				}
				String resultStr = resultStrings[i];
				// Every label except the one at lastSelectedItem gets a full-width comma, and no
				// label gets one when lastSelectedItem is 0 or less. With selections at 3 and 7
				// and lastSelectedItem 7, label 3 gets the comma and label 7 does not.
				if (lastSelectedItem > 0 && lastSelectedItem != i) {
					resultStr += "，";
				}
				TextView subTextView = SportsBuyBaseActivity.getResultItemTv(mContext);
				subTextView.setText(resultStr);
				subTextView.setTextColor(Color.WHITE);

				resultLL.addView(subTextView);
				if (countSelected == 8) {
					holder.selectResultLL.addView(resultLL);
					countSelected = 0;
				}
			}
		}
		
		// Adds the last, partly filled line. When nothing is selected, or when the count is an
		// exact multiple of eight, the count is 0 here, so no empty line is added.
		if (countSelected > 0 && countSelected < 8) {
			holder.selectResultLL.addView(resultLL);
		}

		// Both listeners are replaced on each bind, so a recycled row opens the window for its
		// current schema and not for the one it showed before.
		convertView.setOnClickListener(new RowClickListener(this, schema));
		
		convertView.setOnLongClickListener(new RowLongClickListener(this));
		return convertView;
	}
	
	/**
	 * Acts on the window fetched in the constructor, while row clicks still pass resultListener to
	 * show.
	 */
	public void setBfSelectResultListener(JczqBaseSelectResultWindow.SelectPopResultListener selectResultListener) {
		this.selectResultWindow.setSelectResultListener(selectResultListener);
	}

    static final class ResultViewHolder
    {
        final JczqBfBuyAdapter outerAdapter;
        public TextView guestTeamNameTV;
        public TextView hostTeamNameTV;
        public LinearLayout selectResultLL;

        private ResultViewHolder(JczqBfBuyAdapter adapter)
        {
            outerAdapter = adapter;
        }

        /**
         * The byte argument is never read; this constructor only delegates.
         */
        ResultViewHolder(JczqBfBuyAdapter adapter, byte marker)
        {
            this(adapter);
        }
    }

    static class RowClickListener
            implements android.view.View.OnClickListener
    {
        final JczqBfBuyAdapter outerAdapter;
        final JczqSchema schema;

        RowClickListener(JczqBfBuyAdapter adapter, JczqSchema schema)
        {
            outerAdapter = adapter;
            this.schema = schema;
        }

        /**
         * Fetches the window with the adapter's context and anchor, then shows it for the schema
         * captured when the row was bound.
         */
        public void onClick(View view)
        {
            JczqBfSelectResultWindow.getSelectResultWindow(outerAdapter.mContext, outerAdapter.anchorView).show(schema, outerAdapter.anchorView, outerAdapter.resultListener);
        }
    }

    static class RowLongClickListener
            implements android.view.View.OnLongClickListener
    {
        final JczqBfBuyAdapter outerAdapter;

        RowLongClickListener(JczqBfBuyAdapter adapter)
        {
            outerAdapter = adapter;
        }

        /**
         * Returning false leaves the long press unconsumed, so the row's click listener can still
         * fire when the finger lifts.
         */
        public boolean onLongClick(View view)
        {
            return false;
        }
    }
}
