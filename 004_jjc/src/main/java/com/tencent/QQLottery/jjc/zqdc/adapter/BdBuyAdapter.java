/*
 * Renders each BdSchema as a match row showing the host and guest teams, their odds, the draw odds
 * and an optional handicap, and lets the user toggle three result choices by tapping their panels.
 * getView inflates a row or reuses one through ResultViewHolder, then paints each panel from
 * schema.selectedResult, where index 0 is the host/win panel, 1 the ping panel and 2 the
 * guest/loss panel. Each panel gets a click handler that flips its flag, recolors the text through
 * the apply*Colors helpers and passes the schema to SelectBdBuyResultListener. The handlers call
 * the listener without a null check, so setSelectResultListener must run before the first tap.
 */
package com.tencent.QQLottery.jjc.zqdc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.model.BdSchema;
import com.tencent.QQLottery.util.Utils;

import java.util.ArrayList;

public class BdBuyAdapter extends BaseAdapter {
	private Context context;
	
	private LayoutInflater inflater;
	
	/**
	 * The caller's list is kept as passed, not copied, so row count and contents follow that list.
	 */
	private ArrayList<BdSchema> schemas;
	
	/**
	 * Stays null until setSelectResultListener is called.
	 */
	SelectBdBuyResultListener listener;
	
	public BdBuyAdapter(Context c, ArrayList<BdSchema> list) {
		context     = c;
		inflater	= LayoutInflater.from(c);
		schemas 	= list;
	}
	
	
	public int getCount() {
		return schemas.size();
	}

	public Object getItem(int position) {
		return schemas.get(position);
	}

	/**
	 * The id is the position, so it is not stable if the list is reordered.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final ResultViewHolder holder;
		// View lookups happen only when a row is first inflated; a recycled row gets its cached
		// holder back from the tag.
		if (convertView == null) {
			holder = new ResultViewHolder();
			convertView = inflater.inflate(R.layout.bd_buy_list_item, null);

			holder.host = (TextView) convertView.findViewById(R.id.hostTV);
			holder.hostSp = (TextView) convertView.findViewById(R.id.host_spTV);
			holder.guest = (TextView) convertView.findViewById(R.id.guestTV);
			holder.guestSp = (TextView) convertView
					.findViewById(R.id.guest_spTV);
			holder.rangQiuTV = (TextView) convertView
					.findViewById(R.id.rangQiuTV);
			holder.pingSpTV = (TextView) convertView.findViewById(R.id.ping_spTV);

			holder.winTxtTV = (TextView) convertView
					.findViewById(R.id.win_txtTV);
			holder.lossTxtTV = (TextView) convertView
					.findViewById(R.id.loss_txtTV);
			holder.pingTxtTV = (TextView) convertView
					.findViewById(R.id.ping_txtTV);
			holder.vs = (TextView) convertView.findViewById(R.id.vsTV);
			
			holder.winParent = (LinearLayout) convertView.findViewById(R.id.win_parent);
			holder.pingParent = (LinearLayout) convertView.findViewById(R.id.ping_parent);
			holder.lossParent = (LinearLayout) convertView.findViewById(R.id.loss_parent);
			convertView.setTag(holder);
		} else {
			holder = (ResultViewHolder) convertView.getTag();
		}

		// The click handlers below capture this schema and holder. They are reassigned on every
		// bind, so a recycled row never toggles the schema it showed before.
		final BdSchema schema = schemas.get(position);
		holder.host.setText(schema.h_team);
		holder.hostSp.setText(schema.host_sp);
		
		holder.guest.setText(schema.v_team);
		holder.guestSp.setText(schema.guest_sp);
		holder.pingSpTV.setText(schema.ping_sp);
		
		// The handicap stays 0 unless gg_rq parses as an integer. For example, "-1" shows the
		// label, while "0" or a non-integer hides it.
		int rangqiu = 0;
		if (Utils.checkIsInteger(schema.gg_rq)) {
			try {
				rangqiu = Integer.parseInt(schema.gg_rq);
			} catch (Exception e) {
				// unparsable handicap counts as no handicap
			}
		}
		
		if (rangqiu != 0) {
			holder.rangQiuTV.setVisibility(View.VISIBLE);
			JcTools.showRq(context, schema.gg_rq, holder.rangQiuTV,schema.selectedResult[0]);
		} else {
			// The text is cleared so a recycled row does not carry over the previous match's
			// handicap.
			holder.rangQiuTV.setText("");
			holder.rangQiuTV.setVisibility(View.GONE);
		}
		
		// A selected panel gets the red background with color15 for both text colors. An
		// unselected panel keeps its own background with color7 and color9.
		if (schema.selectedResult[0]) {
			holder.winParent.setBackgroundResource(R.drawable.bd_red_bg);
			applyWinColors(holder,R.color.color15,R.color.color15);
		} else {
			holder.winParent.setBackgroundResource(R.drawable.bd_green_bg);
			applyWinColors(holder,R.color.color7,R.color.color9);
		}
		
		if (schema.selectedResult[2]) {
			holder.lossParent.setBackgroundResource(R.drawable.bd_red_bg);
			applyLossColors(holder,R.color.color15,R.color.color15);
		} else {
			holder.lossParent.setBackgroundResource(R.drawable.bd_blue_bg);
			applyLossColors(holder,R.color.color7,R.color.color9);
		}
		
		if (schema.selectedResult[1]) {
			holder.pingParent.setBackgroundResource(R.drawable.bd_red_bg);
			applyPingColors(holder,R.color.color15,R.color.color15);
		} else {
			holder.pingParent.setBackgroundResource(R.drawable.bd_cyan_bg);
			applyPingColors(holder,R.color.color7,R.color.color9);
		}
		
		// A tap changes only the text colors. The panel background and the handicap label are
		// refreshed from the flags on the next bind.
		holder.winParent.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (schema.selectedResult[0]) {
					applyWinColors(holder,R.color.color7,R.color.color9);
					schema.selectedResult[0] = false;
				} else {
					applyWinColors(holder,R.color.color15,R.color.color15);
					schema.selectedResult[0] = true;
				}
				listener.onSelectResult(schema);
			}
		});
		
		holder.lossParent.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (schema.selectedResult[2]) {
					applyLossColors(holder,R.color.color7,R.color.color9);
					schema.selectedResult[2] = false;
				} else {
					applyLossColors(holder,R.color.color15,R.color.color15);
					schema.selectedResult[2] = true;
				}
				listener.onSelectResult(schema);
			}
		});
		
		holder.pingParent.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (schema.selectedResult[1]) {
					applyPingColors(holder,R.color.color7,R.color.color9);
					schema.selectedResult[1] = false;
				} else {
					applyPingColors(holder,R.color.color15,R.color.color15);
					schema.selectedResult[1] = true;
				}
				listener.onSelectResult(schema);
			}
		});
		
		return convertView;
	}

	
	/**
	 * c1 colors the win label and the host odds, and c2 colors the host name.
	 */
	final void applyWinColors(ResultViewHolder holder ,int c1 ,int c2) {
		holder.winTxtTV.setTextColor(context.getResources()
				.getColor(c1));
		holder.host.setTextColor(context.getResources()
				.getColor(c2));
		holder.hostSp.setTextColor(context.getResources()
				.getColor(c1));	
	}
	
	/**
	 * Same pattern as the win panel, applied to the loss label, the guest odds and the guest name.
	 */
	final void applyLossColors(ResultViewHolder holder ,int c1 ,int c2) {
		holder.lossTxtTV.setTextColor(context.getResources()
				.getColor(c1));
		holder.guest.setTextColor(context.getResources()
				.getColor(c2));
		holder.guestSp.setTextColor(context.getResources()
				.getColor(c1));	
	}
	
	/**
	 * c1 colors the draw odds and the draw label, and c2 colors the vs text between the teams.
	 */
	final void applyPingColors(ResultViewHolder holder ,int c1 ,int c2) {
		holder.pingSpTV.setTextColor(context.getResources()
				.getColor(c1));
		holder.pingTxtTV.setTextColor(context.getResources()
				.getColor(c1));
		holder.vs.setTextColor(context.getResources()
				.getColor(c2));	
	}
		
	public void setSelectResultListener(SelectBdBuyResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Caches one row's child views so rebinding skips findViewById.
	 */
	final class ResultViewHolder {
		public TextView host;

		public TextView hostSp;

		public TextView guest;

		public TextView guestSp;

		public TextView rangQiuTV;

		public TextView pingSpTV;

		public TextView winTxtTV, lossTxtTV, pingTxtTV;

		public TextView vs;

		public LinearLayout winParent,pingParent,lossParent;
		
	}

	/**
	 * Called after every toggle, with the schema whose selectedResult has already been updated.
	 */
	public interface SelectBdBuyResultListener {
		void onSelectResult(BdSchema schema);
	}
}
