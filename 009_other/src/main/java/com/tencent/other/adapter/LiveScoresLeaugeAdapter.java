/*
 * Shows one toggle button per league, taken from LiveScoresZqAllActivity's static ZqLeaguesList,
 * and edits that activity's two static per-position lists in place. leagueOriginalSelected_temp
 * holds whether each position is selected, and leagueUnSelected_temp holds the league id at a
 * deselected position or "" at a selected one. Both lists must be at least as long as
 * ZqLeaguesList and aligned with it by position.
 */
package com.tencent.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.tencent.other.R;
import com.tencent.other.common.model.ZqLeague;
import com.tencent.other.live.ui.LiveScoresZqAllActivity;

public class LiveScoresLeaugeAdapter extends BaseAdapter {
	
	private Context  context ;
	
	public LiveScoresLeaugeAdapter(Context context){
		this.context = context ;
	}

	public int getCount() {
		return LiveScoresZqAllActivity.ZqLeaguesList.size();
	}

	public Object getItem(int position) {
		return LiveScoresZqAllActivity.ZqLeaguesList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView( final int position , View view , ViewGroup parent) {
		LeaugeHolder holder = null ;
		if(view==null){
			holder = new LeaugeHolder();
			view = LayoutInflater.from(context).inflate(R.layout.abs_live_scores_leauge_item_btn, null);
			holder.leagueButton = (Button)view.findViewById(R.id.abs_live_scores_leauge_item_btn);
			view.setTag(holder);
		}else{
			holder = (LeaugeHolder)view.getTag();
		}
		// Binds only positions inside the list; an out-of-range position returns the view
		// unchanged.
		if(position<this.getCount()){
			ZqLeague  league = (ZqLeague)getItem(position);
			holder.leagueButton.setText(league.league_name);
			// The league id is kept in the button tag so the click handler can read it.
			holder.leagueButton.setTag(league.league_id);
			
			if (LiveScoresZqAllActivity.leagueOriginalSelected_temp.get(position))
				holder.leagueButton.setBackgroundResource(R.drawable.abs_user_selected_item_bg);
			else
				holder.leagueButton.setBackgroundResource(R.drawable.abs_user_unselected_item_bg);
			
			holder.leagueButton.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					String leagueId = (String) v.getTag();

					// A tap toggles the position. If its id is in the deselected list, that slot
					// is cleared to "" and marked selected; otherwise the id is stored and the
					// slot marked deselected. The background changes to match right away.
					if (LiveScoresZqAllActivity.leagueUnSelected_temp.contains(leagueId)) {
						LiveScoresZqAllActivity.leagueUnSelected_temp.set(position, "");
						LiveScoresZqAllActivity.leagueOriginalSelected_temp.set(position, true);
						v.setBackgroundResource(R.drawable.abs_user_selected_item_bg);
					} else {
						LiveScoresZqAllActivity.leagueUnSelected_temp.set(position, leagueId);
						LiveScoresZqAllActivity.leagueOriginalSelected_temp.set(position, false);
						v.setBackgroundResource(R.drawable.abs_user_unselected_item_bg);
					}
				}
			});
		}
		return view;
	}
	
	class LeaugeHolder{
		Button leagueButton;
	}

}
