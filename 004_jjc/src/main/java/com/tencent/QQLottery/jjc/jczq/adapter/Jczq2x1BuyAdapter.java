/*
 * Fills a list of football matches where each row offers two tappable options: a host-side cell at
 * index 0 and a guest-side cell at index 1. Each row shows team names, odds from x21_sp and labels
 * chosen by x21_rq. Selection state lives in each schema's x21_selectedResult array, not in the
 * views, so getView restyles both cells from that array on every bind. A tap flips the flag,
 * restyles the cell through updateItemState and reports the schema to the
 * Select2x1BuyResultListener given to setSelectResultListener.
 */
package com.tencent.QQLottery.jjc.jczq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.model.JczqSchema;

import java.util.ArrayList;

/**
 * 竞彩足球2选1投注列表适配器
 */
public class Jczq2x1BuyAdapter extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * The caller's list reference is kept as is, and taps change the selection arrays of its
     * schemas in place.
     */
    private ArrayList<JczqSchema> schemas;
    /**
     * This is called on every tap with no null check, so it must be set before the first row is
     * tapped.
     */
    Select2x1BuyResultListener listener;

    public interface Select2x1BuyResultListener {
	void onSelectResult(JczqSchema schema,
		boolean[] selectedResult);
    }

    /**
     * The holder is stored in the row view's tag, so a recycled row skips the findViewById
     * lookups.
     */
    final class ResultViewHolder {
	// 竞彩球队名字及SP View
	public TextView hostTeamNameTV;
	public TextView hostTeamSPTV;
	public TextView guestTeamNameTV;
	public TextView guestTeamSPTV;

	public TextView winTxtTV;
	public TextView lossTxtTV;

	public LinearLayout winParent;
	public LinearLayout lossParent;

	private ResultViewHolder() {
	}
    }

    public Jczq2x1BuyAdapter(Context context, ArrayList<JczqSchema> schemas) {
	mContext = context;
	mInflater = LayoutInflater.from(context);
	this.schemas = schemas;
    }

    @Override
    public int getCount() {
	return schemas.size();
    }

    @Override
    public Object getItem(int position) {
	return schemas.get(position);
    }

    @Override
    public long getItemId(int position) {
	// Row ids are just positions, so an item's id changes if the list order changes.
	return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

	final ResultViewHolder holder;
	// A null convertView means a fresh row to inflate and wire into a new holder. Otherwise the
	// holder is read back from the recycled row's tag.
	if (convertView == null) {
	    holder = new ResultViewHolder();

	    convertView = mInflater.inflate(R.layout.jczqresultitem2x1spf,
		    null);

	    holder.hostTeamNameTV = (TextView) convertView
		    .findViewById(R.id.hostTeamName);
	    holder.hostTeamSPTV = (TextView) convertView
		    .findViewById(R.id.hostTeamSP);

	    holder.guestTeamNameTV = (TextView) convertView
		    .findViewById(R.id.guestTeamName);
	    holder.guestTeamSPTV = (TextView) convertView
		    .findViewById(R.id.guestTeamSP);

	    holder.winTxtTV = (TextView) convertView
		    .findViewById(R.id.winTxt);
	    holder.lossTxtTV = (TextView) convertView
		    .findViewById(R.id.lossTxt);

	    holder.winParent = (LinearLayout) convertView
		    .findViewById(R.id.jz_confirm_win_ll);

	    holder.lossParent = (LinearLayout) convertView
		    .findViewById(R.id.jz_confirm_loss_ll);

	    convertView.setTag(holder);
	} else {
	    holder = (ResultViewHolder) convertView.getTag();
	}

	// Everything below runs for both new and recycled rows, because a recycled row still shows the
	// previous schema's texts, colors and listeners.
	final JczqSchema schema = schemas.get(position);
	holder.hostTeamNameTV.setText(schema.h_team);
	// x21_sp needs at least two entries: index 0 holds the host odds and index 1 the guest odds.
	holder.hostTeamSPTV.setText(schema.x21_sp[0]);

	holder.guestTeamNameTV.setText(schema.v_team);
	holder.guestTeamSPTV.setText(schema.x21_sp[1]);

	// An x21_rq of "-1" labels the cells host win and guest no-loss, while "1" labels them host
	// no-loss and guest win. Any other value sets no label text.
	if (schema.x21_rq.equals("-1")) {
	    holder.winTxtTV.setText(mContext.getString(R.string.jczq_hostwin));
	    holder.lossTxtTV.setText(mContext.getString(R.string.jczq_guestnofail));
	} else if (schema.x21_rq.equals("1")) {
	    holder.winTxtTV.setText(mContext.getString(R.string.jczq_hostnofail));
	    holder.lossTxtTV.setText(mContext.getString(R.string.jczq_guestwin));
	}

	// A selected cell gets white label, odds and team name on the middle_select background. An
	// unselected cell gets a txt_middle label and odds, a txt_deep team name and the left or right
	// edge background.
	if (schema.x21_selectedResult[0]) {
	    updateWinState(holder, R.color.white, true, R.color.white);
	} else {
	    updateWinState(holder, R.color.txt_middle, false,
		    R.color.txt_deep);
	}

	if (schema.x21_selectedResult[1]) {
	    updateLossState(holder, R.color.white, true, R.color.white);
	} else {
	    updateLossState(holder, R.color.txt_middle, false,
		    R.color.txt_deep);
	}

	// A new listener is attached on each bind, so its closure captures this position's schema and
	// holder rather than those of the row the view showed last.
	holder.winParent.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		if (schema.x21_selectedResult[0]) {
		    schema.x21_selectedResult[0] = false;

		    String play_id = schema.play_id;

		    updateItemState(0, R.color.txt_middle,
			    R.color.txt_deep, holder, false);
		} else {
		    schema.x21_selectedResult[0] = true;

		    String play_id = schema.play_id;

		    updateItemState(0, R.color.white, R.color.white, holder, true);
		}

		// The listener receives the schema's own array, already updated, not a copy.
		listener.onSelectResult(schema, schema.x21_selectedResult);
	    }
	});

	holder.lossParent.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		if (schema.x21_selectedResult[1]) {
		    schema.x21_selectedResult[1] = false;

		    String play_id = schema.play_id;

		    updateItemState(1, R.color.txt_middle,
			    R.color.txt_deep, holder, false);
		} else {
		    schema.x21_selectedResult[1] = true;

		    String play_id = schema.play_id;

		    updateItemState(1, R.color.white, R.color.white, holder, true);
		}

		listener.onSelectResult(schema, schema.x21_selectedResult);
	    }
	});

	return convertView;
    }

    private void updateWinState(ResultViewHolder holder, int resColor,
	    boolean isSelected, int tvResColor) {
	// Selected and unselected cells differ only in background drawable and text colors. The team
	// name takes its own color argument.
	int res = isSelected ? R.drawable.jc_item_middle_select
		: R.drawable.jc_item_left;

	holder.winTxtTV.setTextColor(mContext.getResources().getColor(resColor));
	holder.hostTeamSPTV.setTextColor(mContext.getResources().getColor(
		resColor));

	holder.hostTeamNameTV.setTextColor(mContext.getResources().getColor(
		tvResColor));

	holder.winParent.setBackgroundResource(res);
    }

    private void updateLossState(ResultViewHolder holder, int resColor,
	    boolean isSelected, int TxtResColor) {
	int res = isSelected ? R.drawable.jc_item_middle_select
		: R.drawable.jc_item_right;

	holder.lossTxtTV
		.setTextColor(mContext.getResources().getColor(resColor));
	holder.guestTeamSPTV.setTextColor(mContext.getResources().getColor(
		resColor));

	holder.guestTeamNameTV.setTextColor(mContext.getResources().getColor(
		TxtResColor));

	holder.lossParent.setBackgroundResource(res);
    }

    final void updateItemState(int index, int resColor, int TxtResColor,
	    ResultViewHolder holder, boolean isSelected) {
	// Index 0 is the host-side cell and 1 the guest-side cell; any other index changes nothing.
	switch (index) {
	case 0:
	    updateWinState(holder, resColor, isSelected, TxtResColor);
	    break;

	case 1:
	    updateLossState(holder, resColor, isSelected, TxtResColor);
	    break;
	}
    }

    public void setSelectResultListener(Select2x1BuyResultListener listener) {
	this.listener = listener;
    }
}
