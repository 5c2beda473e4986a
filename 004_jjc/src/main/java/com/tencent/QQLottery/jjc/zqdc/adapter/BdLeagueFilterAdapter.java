/*
 * Shows each league in BdChooseActivity.SPORT_LEAGUE_SHAMES as a toggle button whose look comes
 * from the activity's static leagueOriginalSelected_temp list at the same position. A click flips
 * that flag, writes "" or the league id into leagueUnSelected_temp at that position, and changes
 * the button's background directly instead of notifying the adapter.
 */
package com.tencent.QQLottery.jjc.zqdc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.zqdc.ui.BdChooseActivity;
import com.tencent.QQLottery.model.SporLeague;

public class BdLeagueFilterAdapter extends BaseAdapter {
	
	private Context context;

	public BdLeagueFilterAdapter(Context context) {
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return BdChooseActivity.SPORT_LEAGUE_SHAMES.size();
	}

	@Override
	public Object getItem(int position) {
		return BdChooseActivity.SPORT_LEAGUE_SHAMES.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LeaugeHolder holder;
		if(convertView == null){
			holder = new LeaugeHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.jc_zq_popwindows_option_item, null);
			holder.button = (Button) convertView.findViewById(R.id.jc_zq_option_item);
			convertView.setTag(holder);
		}else{
			holder = (LeaugeHolder) convertView.getTag();
		}
		SporLeague leauge = (SporLeague) getItem(position);
		holder.button.setText(leauge.league_name);
		// The tag carries league_id so the click handler can read it back from the view.
		holder.button.setTag(leauge.league_id);
		// Both temp lists are indexed by the same position as the league list, so each must have
		// at least as many entries.
		if(BdChooseActivity.leagueOriginalSelected_temp.get(position)){
			holder.button.setBackgroundResource(R.drawable.jc_zq_option_btn_select);
		}else{
			holder.button.setBackgroundResource(R.drawable.jc_popwin_common_unpress);
		}
		holder.button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String league = (String) v.getTag();
				// contains searches the whole list, not only this position; a found id is cleared
				// to "" and the league marked selected, otherwise the id is stored and the league
				// marked unselected.
				if (BdChooseActivity.leagueUnSelected_temp.contains(league)){
					BdChooseActivity.leagueUnSelected_temp.set(position, "");
					BdChooseActivity.leagueOriginalSelected_temp.set(position, true);
					v.setBackgroundResource(R.drawable.jc_zq_option_btn_select);
				}else{
					BdChooseActivity.leagueUnSelected_temp.set(position, league);
					BdChooseActivity.leagueOriginalSelected_temp.set(position, false);
					v.setBackgroundResource(R.drawable.jc_popwin_common_unpress);
				}
			}
		});
		return convertView;
	}
	
	static class LeaugeHolder{
		final BdLeagueFilterAdapter adapter;
		
		LeaugeHolder(BdLeagueFilterAdapter adapter){
			this.adapter = adapter;
		}
		Button button;
	}
}
