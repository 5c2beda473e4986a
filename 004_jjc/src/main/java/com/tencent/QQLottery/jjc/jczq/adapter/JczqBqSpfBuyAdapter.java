/*
 * Shows each JczqSchema in schemas as a row with the host and guest team names above the labels of
 * the outcomes set in bqspf_selectedResult, wrapped into lines of up to six. Each label is taken
 * by index from the jjc_bqspf_result_s string array. Tapping a row shows the
 * JczqBqSpfSelectResultWindow fetched once in the constructor for that row's schema, anchored at
 * anchorView and reporting to resultListener. Rows are recycled through ResultViewHolder, so every
 * bind clears and rebuilds the labels and listeners.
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
import com.tencent.QQLottery.jjc.jczq.view.JczqBqSpfSelectResultWindow;
import com.tencent.QQLottery.model.JczqSchema;

import java.util.ArrayList;

public class JczqBqSpfBuyAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	private ArrayList<JczqSchema> schemas;

	View anchorView;
	/**
	 * Fetched once in the constructor and reused by every RowClickListener.
	 */
	JczqBqSpfSelectResultWindow selectResultWindow;
	
	/**
	 * One instance is shared by every label line created in getView.
	 */
	private LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	/**
	 * Read with the same index i as bqspf_selectedResult, so it must be at least as long as that
	 * array.
	 */
	private String[] resultStrings;
	protected Context mContext;
	JczqBaseSelectResultWindow.SelectPopResultListener resultListener;

	public JczqBqSpfBuyAdapter(Context context, View view, JczqBaseSelectResultWindow.SelectPopResultListener listener, ArrayList<JczqSchema> schemas) {
		this.mContext = context;
		this.inflater = LayoutInflater.from(context);
		this.resultStrings = mContext.getResources().getStringArray(R.array.jjc_bqspf_result_s);
		this.anchorView = view;
		this.resultListener = listener;
		this.selectResultWindow = JczqBqSpfSelectResultWindow.getSelectResultWindow(mContext, anchorView);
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
		// For a new row, inflate the layout and cache its child views. The vertical orientation
		// makes each line of labels stack below the one before.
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

		final JczqSchema schema = schemas.get(position);
		holder.hostTeamNameTV.setText(schema.h_team);
		holder.guestTeamNameTV.setText(schema.v_team);

		// Drops the labels left over from the schema this recycled row showed before.
		holder.selectResultLL.removeAllViews();

		boolean result[] = schema.bqspf_selectedResult;
		int len = result.length;
		LinearLayout resultLL = null;
		int lastSelectedItem = JcTools.getLastSelectedItem(result);
		int countSelected = 0;
		// Groups the selected labels into lines of six. With 8 outcomes selected, the sixth adds
		// line one and resets the count, and the seventh starts line two. The loop then ends at a
		// count of 2, so line two is added below.
		for ( int i=0; i<len; i++) {
			if (result[i]) {
				countSelected ++;
				if ( countSelected == 1) {
					resultLL = new LinearLayout(mContext);
					resultLL.setLayoutParams(layoutParams);
				}
				String resultStr = resultStrings[i];
				// A full-width comma goes after every label but the one at lastSelectedItem, and
				// after none when lastSelectedItem is 0 or less.
				if (lastSelectedItem > 0 && lastSelectedItem != i) {
					resultStr += "，";
				}
				TextView subTextView = SportsBuyBaseActivity.getResultItemTv(mContext);
				subTextView.setText(resultStr);
				subTextView.setTextColor(Color.WHITE);

				resultLL.addView(subTextView);
				if (countSelected == 6) {
					holder.selectResultLL.addView(resultLL);
					countSelected = 0;
				}
			}
		}
		// Adds the partly filled last line. A count of 0, from no selection or from an exact
		// multiple of six, adds nothing, so no empty line appears.
		if (countSelected > 0&& countSelected < 6) {
			holder.selectResultLL.addView(resultLL);
		}

		// New listeners on each bind keep a recycled row tied to its current schema.
		convertView.setOnClickListener(new RowClickListener(this, schema));
		
		convertView.setOnLongClickListener(new RowLongClickListener(this));
		return convertView;
	}

    static final class ResultViewHolder
    {
        final JczqBqSpfBuyAdapter outerAdapter;
        public TextView guestTeamNameTV;
        public TextView hostTeamNameTV;
        public LinearLayout selectResultLL;

        private ResultViewHolder(JczqBqSpfBuyAdapter adapter)
        {
            outerAdapter = adapter;
        }

        /**
         * The byte argument is ignored; this constructor only delegates.
         */
        ResultViewHolder(JczqBqSpfBuyAdapter adapter, byte marker)
        {
            this(adapter);
        }
    }

    static class RowClickListener
            implements android.view.View.OnClickListener
    {
        final JczqBqSpfBuyAdapter outerAdapter;
        final JczqSchema schema;

        RowClickListener(JczqBqSpfBuyAdapter adapter, JczqSchema schema)
        {
            outerAdapter = adapter;
            this.schema = schema;
        }

        /**
         * Uses the window cached in the adapter rather than fetching it again.
         */
        public void onClick(View view)
        {
            outerAdapter.selectResultWindow.show(schema, outerAdapter.anchorView, outerAdapter.resultListener);
        }
    }

    static class RowLongClickListener
            implements View.OnLongClickListener
    {
        final JczqBqSpfBuyAdapter outerAdapter;

        RowLongClickListener(JczqBqSpfBuyAdapter adapter)
        {
            outerAdapter = adapter;
        }

        /**
         * Not consuming the long press lets the row's click listener still fire on release.
         */
        public boolean onLongClick(View view)
        {
            return false;
        }
    }
}
