/*
 * Lets the user pick which football leagues to show. It edits the static lists on
 * LiveScoresZqAllActivity in place. leagueOriginalSelected_temp holds one boolean per league index
 * in ZqLeaguesList, and leagueUnSelected_temp holds that league's id when it is deselected or ""
 * when it is selected. Select all, invert and default only change these temporary lists and
 * refresh the grid. Confirm copies them into the saved lists and finishes with result 1019. Cancel
 * and the back key copy the saved lists back over the temporary ones.
 */
package com.tencent.other.live.ui;

import com.tencent.other.R;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppData;
import com.tencent.cdk.business.Tools;
import com.tencent.other.adapter.LiveScoresLeaugeAdapter;
import com.tencent.pdk.plugin.utils.PluginUtils;

/**
 * 足球筛选联赛
 */

public class LiveZqLeagueFilterActivity extends BaseActivity {
		
	private ViewGroup rootView;
	private LinearLayout filterLayout;
	private Button confirmButton;
	private Button cancelButton;
	private Button selectAllButton;
	private Button invertButton;
	private Button defaultButton;
	private GridView leagueGrid;
	/**
	 * The adapter is built from the context alone, so it is expected to read the same static lists
	 * that the buttons change. That is why each button only calls notifyDataSetChanged.
	 */
	LiveScoresLeaugeAdapter leagueAdapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = (ViewGroup) inflateViewFromRes(R.layout.live_score_zq_league_filter);
		that.setContentView(rootView);

		filterLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, rootView, R.id.filter_layout);
		confirmButton = (Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.confirm);
		cancelButton = (Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.cancel);
		selectAllButton = (Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.select_all);
		invertButton = (Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.invert);
		defaultButton = (Button) PluginUtils.findViewInViewPlugin(context, rootView, R.id.default_button);

		// App_Type 0 gets the orange buttons and the bg colour; any other value gets the green
		// buttons and bg_bottom.
		if (AppData.App_Type == 0) {
			filterLayout.setBackgroundColor(PluginUtils.getColorFromRes(context, R.color.bg));
			confirmButton.setBackgroundDrawable(PluginUtils.getDrawableFromRes(context, R.drawable.btn_orange));
			cancelButton.setBackgroundDrawable(PluginUtils.getDrawableFromRes(context, R.drawable.btn_orange));


		}else {
			filterLayout.setBackgroundColor(PluginUtils.getColorFromRes(context, R.color.bg_bottom));	
			confirmButton.setBackgroundDrawable(PluginUtils.getDrawableFromRes(context, R.drawable.btn_green));
			cancelButton.setBackgroundDrawable(PluginUtils.getDrawableFromRes(context, R.drawable.btn_green));
		}
		
		selectAllButton.setOnClickListener(clickListener);
		invertButton.setOnClickListener(clickListener);
		defaultButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		selectAllButton.setOnClickListener(clickListener);
		invertButton.setOnClickListener(clickListener);
			
		leagueGrid = (GridView) PluginUtils.findViewInViewPlugin(context, rootView, R.id.leauge_grid);
		leagueAdapter = new LiveScoresLeaugeAdapter(context);
		leagueGrid.setAdapter(leagueAdapter);



	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			//确定
			if (R.id.confirm==v.getId()) {
				//全都不选
				if (!checkIsSelected()) {
					Tools.showToast(context, getString(R.string.live_scores_zq_filter_toast));
					return;
				}
				//修改要筛选的赛事
				int sizes = LiveScoresZqAllActivity.leagueOriginalSelected_temp.size();
				for (int i = 0; i < sizes; i++) {
					LiveScoresZqAllActivity.leagueOriginalSelected.set(i, LiveScoresZqAllActivity.leagueOriginalSelected_temp.get(i));
				}
				int sizes2 = LiveScoresZqAllActivity.leagueUnSelected_temp.size();
				for (int i = 0; i < sizes2; i++) {
					LiveScoresZqAllActivity.leagueUnSelected.set(i, LiveScoresZqAllActivity.leagueUnSelected_temp.get(i));
				}
				// Only this path sets a result; cancel and back finish without one.
				context.setResult(1019);
				context.finish();			
			}else if (R.id.cancel==v.getId()) {			
				resetTempSelection();
				context.finish();
			}else if (R.id.select_all == v.getId()) {
				try {
					// The loop runs over ZqLeaguesList, so both temporary lists must have an entry
					// for every league index; otherwise set throws, the empty catch ignores it,
					// and entries before the failure are already changed.
					int sizes = LiveScoresZqAllActivity.ZqLeaguesList.size(); 
					for (int i = 0; i < sizes; i++) {
						LiveScoresZqAllActivity.leagueUnSelected_temp.set(i, "");
						LiveScoresZqAllActivity.leagueOriginalSelected_temp.set(i, true);
					}						
					leagueAdapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
			}else if (R.id.invert == v.getId()) {
				try {
					int sizes = LiveScoresZqAllActivity.ZqLeaguesList.size(); 
					String leagueId = "";
					for (int i = 0; i < sizes; i++) {
						leagueId = LiveScoresZqAllActivity.ZqLeaguesList.get(i).league_id;
							
						// contains searches the whole list, not just index i. A league counts as
						// deselected if its id appears anywhere in the list, and its slot then
						// becomes "". Otherwise its id is written at slot i.
						if (LiveScoresZqAllActivity.leagueUnSelected_temp.contains(leagueId)) {
							LiveScoresZqAllActivity.leagueUnSelected_temp.set(i, "");
						}else {
							LiveScoresZqAllActivity.leagueUnSelected_temp.set(i, leagueId);					
						}
						
						// The boolean list is flipped on its own, independently of the id list
						// above.
						if (LiveScoresZqAllActivity.leagueOriginalSelected_temp.get(i)) {
							LiveScoresZqAllActivity.leagueOriginalSelected_temp.set(i, false);
						}else {
							LiveScoresZqAllActivity.leagueOriginalSelected_temp.set(i, true);
						}
					}						
					leagueAdapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
			}else if (R.id.default_button == v.getId()) {
				try {
					// Selects only the leagues whose name matches an entry in the league_id
					// default resource array, ignoring case. For example, with two default names,
					// a league named like either one ends as "" and true, and every other league
					// ends as its id and false.
					String[] defaultNames = getResources().getStringArray(R.array.live_scores_zq_league_default);
					int defaultSize = defaultNames.length;
					int sizes = LiveScoresZqAllActivity.ZqLeaguesList.size(); 
					String name = "";
					String leagueId = "";
					for (int i = 0; i < sizes; i++) {
						name = LiveScoresZqAllActivity.ZqLeaguesList.get(i).league_name;
						leagueId = LiveScoresZqAllActivity.ZqLeaguesList.get(i).league_id;
						// Every league is first marked deselected; the inner loop below reselects
						// it only on a name match.
						LiveScoresZqAllActivity.leagueUnSelected_temp.set(i, leagueId);
						LiveScoresZqAllActivity.leagueOriginalSelected_temp.set(i, false);
						for (int j = 0; j < defaultSize; j++) {
							if (name.equalsIgnoreCase(defaultNames[j])) {
								LiveScoresZqAllActivity.leagueUnSelected_temp.set(i, "");
								LiveScoresZqAllActivity.leagueOriginalSelected_temp.set(i, true);
							}
						}
					}			
					leagueAdapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
			}
		}
	};
	
	//按返回键时放弃未确定的修改
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Runs for the back key before the default handling, so unconfirmed edits are dropped just
		// as with cancel.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			resetTempSelection();
		}

		return super.onKeyDown(keyCode, event);
	}

	//判断是不是至少选了一个赛事
	private boolean checkIsSelected(){
		boolean hasSelected = false;
		// Returns true as soon as any temporary flag is true; an empty list gives false, so
		// confirm shows the toast and stays open.
		int sizes = LiveScoresZqAllActivity.leagueOriginalSelected_temp.size();
		for (int i = 0; i < sizes; i++) {
			if (LiveScoresZqAllActivity.leagueOriginalSelected_temp.get(i)) {
				hasSelected = true;
				break;
			}
		}
		return hasSelected;
	}

	//把临时选择恢复为已保存的选择
	static void resetTempSelection(){
		//恢复到修改之前
		int sizes = LiveScoresZqAllActivity.leagueOriginalSelected.size();
		// The loop follows the saved lists' sizes, so each temporary list must be at least as long
		// as its saved list for set to succeed.
		for (int i = 0; i < sizes; i++) {
			LiveScoresZqAllActivity.leagueOriginalSelected_temp.set(i, LiveScoresZqAllActivity.leagueOriginalSelected.get(i));
		}
		int sizes2 = LiveScoresZqAllActivity.leagueUnSelected.size();
		for (int i = 0; i < sizes2; i++) {
			LiveScoresZqAllActivity.leagueUnSelected_temp.set(i, LiveScoresZqAllActivity.leagueUnSelected.get(i));
		}
	}
	
	
}
