/*
 * Binds a list of JczqSchema matches to rows with three tappable cells (host win, draw and guest
 * loss) for one play type fixed at construction. Each row reads SP texts and a boolean selection
 * array from its schema through getSpOfPlayType and getSelectResultOfPlayType, using positions 0,
 * 1 and 2 for win, draw and loss. A tap flips the matching flag in that array and restyles only
 * the tapped cell through updateOutcome. It then reports the schema and its array to the listener
 * given in setSelectResultListener. That listener must be set before the first tap, since each
 * click handler calls it directly.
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
import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.model.JczqSchema;

import java.util.ArrayList;

public class JczqBuyAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater; 
	private ArrayList<JczqSchema> schemas;
	
	/**
	 * Play-type key passed to every JczqSchema lookup in this adapter; it is set once in the
	 * constructor, so all rows show the same play type.
	 */
	String playType;
	/**
	 * Positions shared by the SP array and the selection array; the cases 0, 1 and 2 in
	 * updateOutcome follow the same order, so changing a value here means changing that switch
	 * too.
	 */
	private final int winIndex = 0;
	private final int drawIndex = 1;
	private final int lossIndex = 2;

	/**
	 * Receives every toggle; it stays null until setSelectResultListener is called.
	 */
	SelectSpfBuyResultListener selectResultListener;
	
	public JczqBuyAdapter(Context context, String playType, ArrayList<JczqSchema> list){
		this.context = context; 
		this.inflater = LayoutInflater.from(context);
		this.playType = playType;
		// The list is held by reference, not copied, so later changes to it show after
		// notifyDataSetChanged.
		this.schemas = list;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Final so the three click listeners below can capture this row's holder.
		final ResultViewHolder holder;
		if (convertView == null) {
			holder = new ResultViewHolder();
			
			// With a null root, the layout_ attributes on the item layout's root are not turned
			// into LayoutParams here.
			convertView = inflater.inflate(R.layout.jczq_select_spf_result_item,null);
			holder.host = (TextView) convertView.findViewById(R.id.spf_host);
			holder.hostSp = (TextView) convertView.findViewById(R.id.spf_host_sp);
			holder.guest = (TextView) convertView.findViewById(R.id.spf_guest);
			holder.guestSp = (TextView) convertView.findViewById(R.id.spf_guest_sp);
			holder.rangQiuTV = (TextView) convertView.findViewById(R.id.spf_rang_qiu);
			
			holder.pingSpTV = (TextView) convertView.findViewById(R.id.spf_ping_sp);
			
			holder.winTxtTV = (TextView) convertView.findViewById(R.id.spf_win);
			holder.lossTxtTV = (TextView) convertView.findViewById(R.id.spf_loss);
			holder.pingTxtTV = (TextView) convertView.findViewById(R.id.spf_ping);
			holder.vs = (TextView) convertView.findViewById(R.id.spf_vs);
			
			holder.winParent = (LinearLayout) convertView.findViewById(R.id.spf_win_parent);
			holder.pingParent = (LinearLayout) convertView.findViewById(R.id.spf_ping_parent);
			holder.lossParent = (LinearLayout) convertView.findViewById(R.id.spf_loss_parent);
			
			// The holder is stored as the view's tag so a recycled convertView skips all the
			// findViewById calls.
			convertView.setTag(holder);
		} else {
			holder = (ResultViewHolder) convertView.getTag();
		}
		
		final JczqSchema schema = schemas.get(position);
		holder.host.setText(schema.h_team);
		// Each SP lookup returns an array indexed like winIndex, drawIndex and lossIndex; element
		// 0 goes to the host SP text, 1 to the draw SP text and 2 to the guest SP text.
		holder.hostSp.setText(schema.getSpOfPlayType(playType)[winIndex]);
		holder.guest.setText(schema.v_team);
		holder.guestSp.setText(schema.getSpOfPlayType(playType)[lossIndex]);
		holder.pingSpTV.setText(schema.getSpOfPlayType(playType)[drawIndex]);
		
		// The rq string must parse as an integer or this throws; zero hides the view and clears
		// its text so a recycled row shows no stale value.
		if(Integer.parseInt(schema.getRqOfPlayType(this.playType)) != 0){
			holder.rangQiuTV.setVisibility(View.VISIBLE);
			JcTools.showRq(context, schema.gg_rq, holder.rangQiuTV, schema.getSelectResultOfPlayType(playType)[winIndex]);
		}else{
			holder.rangQiuTV.setText("");
			holder.rangQiuTV.setVisibility(View.GONE);
		}
		
		// All three cells are restyled on every bind, because a recycled row still carries the
		// colors and backgrounds of the match it showed before.
		if(schema.getSelectResultOfPlayType(this.playType)[winIndex] == true){//胜
			setHostColors(holder, R.color.jc_team_white, true, R.color.jc_team_white);
		}else{
			setHostColors(holder, R.color.jc_team_grey, false, R.color.jc_team_black);
		}
		
		if(schema.getSelectResultOfPlayType(this.playType)[lossIndex] == true){//负
			setGuestColors(holder, R.color.jc_team_white, true, R.color.jc_team_white);
		}else{
			setGuestColors(holder, R.color.jc_team_grey, false, R.color.jc_team_black);
		}
		
		if(schema.getSelectResultOfPlayType(this.playType)[drawIndex] == true){//平
			setDrawColors(holder, R.color.jc_team_white, true, R.color.jc_team_white);
		}else{
			setDrawColors(holder, R.color.jc_team_grey, false, R.color.jc_team_black);
		}
		
		// Listeners are replaced on every bind so a recycled row's cells act on the schema now at
		// this position, not the earlier one.
		holder.winParent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggle: a set flag is cleared and its cell greyed, a cleared flag is set and its
				// cell whitened; the write goes into the array getSelectResultOfPlayType returns,
				// and that array is what the listener then receives.
				if(schema.getSelectResultOfPlayType(playType)[winIndex] == true){
					schema.getSelectResultOfPlayType(playType)[winIndex] = false;
					updateOutcome(winIndex, R.color.jc_team_grey, holder, false, R.color.jc_team_black);
				}else{
					schema.getSelectResultOfPlayType(playType)[winIndex] = true;
					updateOutcome(winIndex, R.color.jc_team_white, holder, true, R.color.jc_team_white);
				}
				// Called after the restyle with the updated array; a null listener makes this
				// throw.
				selectResultListener.onSelectResult(schema,schema.getSelectResultOfPlayType(playType));
			}
		});

		holder.lossParent.setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View v) {
				if(schema.getSelectResultOfPlayType(playType)[lossIndex] == true){
					schema.getSelectResultOfPlayType(playType)[lossIndex] = false;
					updateOutcome(lossIndex, R.color.jc_team_grey, holder, false, R.color.jc_team_black);
				}else{
					schema.getSelectResultOfPlayType(playType)[lossIndex] = true;
					updateOutcome(lossIndex, R.color.jc_team_white, holder, true, R.color.jc_team_white);
				}
				selectResultListener.onSelectResult(schema,schema.getSelectResultOfPlayType(playType));
			}
		});
		
		holder.pingParent.setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View v) {
				if(schema.getSelectResultOfPlayType(playType)[drawIndex] == true){
					schema.getSelectResultOfPlayType(playType)[drawIndex] = false;
					updateOutcome(drawIndex, R.color.jc_team_grey, holder, false, R.color.jc_team_black);
				}else{
					schema.getSelectResultOfPlayType(playType)[drawIndex] = true;
					updateOutcome(drawIndex, R.color.jc_team_white, holder, true, R.color.jc_team_white);
				}
				selectResultListener.onSelectResult(schema,schema.getSelectResultOfPlayType(playType));
			}
		});
		return convertView;
	}
	
	/**
	 * Caches the row's views; winParent, pingParent and lossParent are the tap targets, and
	 * winTxtTV, pingTxtTV and lossTxtTV are the labels recolored together with the SP texts.
	 */
	final class ResultViewHolder
	{
		public TextView host;
		public TextView hostSp;
		public TextView guest;
		public TextView guestSp;
		public TextView pingSpTV;
		public TextView rangQiuTV;
		public TextView winTxtTV;
		public TextView lossTxtTV;
		public TextView pingTxtTV;
		public TextView vs;

		public LinearLayout winParent;
		public LinearLayout pingParent;
		public LinearLayout lossParent;
	}
	
	/**
	 * When bool is true the cell gets the full background and the team name, label and SP turn
	 * white; otherwise the cell gets its own background, a grey label and SP, and a black team
	 * name. Colors arrive as resource ids and are resolved here.
	 */
	private void setHostColors(ResultViewHolder holder, int color, boolean bool, int teamColor){
		int drawableId;
		if(bool){
			drawableId = R.drawable.jc_spf_select_bottom_full;
		}else{
			drawableId = R.drawable.jczq_spf_select_bottom;
		}
		holder.host.setTextColor(context.getResources().getColor(teamColor));
		holder.winTxtTV.setTextColor(context.getResources().getColor(color));
		holder.hostSp.setTextColor(context.getResources().getColor(color));
		holder.winParent.setBackgroundResource(drawableId);
	}
	
	/**
	 * Same scheme as setHostColors for the guest cell, whose unselected background is the _three
	 * drawable.
	 */
	private void setGuestColors(ResultViewHolder holder, int color, boolean bool, int teamColor){
		int drawableId;
		if(bool){
			drawableId = R.drawable.jc_spf_select_bottom_full;
		}else{
			drawableId = R.drawable.jczq_spf_select_bottom_three;
		}
		
		holder.guest.setTextColor(context.getResources().getColor(teamColor));
		holder.lossTxtTV.setTextColor(context.getResources().getColor(color));
		holder.guestSp.setTextColor(context.getResources().getColor(color));
		holder.lossParent.setBackgroundResource(drawableId);
	}
	
	/**
	 * Same scheme for the draw cell: vs takes the team color, the draw SP and label take color,
	 * and the unselected background is the _two drawable.
	 */
	private void setDrawColors(ResultViewHolder holder, int color, boolean bool, int teamColor){
		int drawableId;
		if(bool){
			drawableId = R.drawable.jc_spf_select_bottom_full;
		}else{
			drawableId = R.drawable.jczq_spf_select_bottom_two;
		}
		
		holder.vs.setTextColor(context.getResources().getColor(teamColor));
		holder.pingSpTV.setTextColor(context.getResources().getColor(color));
		holder.pingTxtTV.setTextColor(context.getResources().getColor(color));
		holder.pingParent.setBackgroundResource(drawableId);
	}
	
	/**
	 * Routes an outcome index to its cell: 0 host, 1 draw, 2 guest, matching winIndex, drawIndex
	 * and lossIndex; any other value changes nothing.
	 */
	final void updateOutcome(int outcome, int color, ResultViewHolder holder,boolean bool, int teamColor) {
		switch (outcome) {
		case 0: {
			setHostColors(holder, color, bool, teamColor);
			break;
		}
		case 1: {
			setDrawColors(holder, color, bool, teamColor);
			break;
		}
		case 2: {
			setGuestColors(holder, color, bool, teamColor);
			break;
		}
		}
	}
	
	/**
	 * Notified after each tap with the match and its whole selection array for the adapter's play
	 * type.
	 */
	public interface SelectSpfBuyResultListener{
		public void onSelectResult(JczqSchema schema,boolean[] selectResult);
	}
	
	public void setSelectResultListener(SelectSpfBuyResultListener listener){
		this.selectResultListener = listener;
	}
	
}
