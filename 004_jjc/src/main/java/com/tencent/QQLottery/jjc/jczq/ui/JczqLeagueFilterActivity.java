/*
 * Lets the user choose which leagues to show by editing shared static lists on JczqChooseActivity,
 * index-aligned with Play_SPORT_LEAGUE_SHAMES: leagueOriginalSelected_temp holds one selected flag
 * per league and leagueUnSelected_temp holds the league id for unselected leagues and an empty
 * entry for selected ones. The select-all, invert and default buttons change only the temp lists
 * and then refresh the grid adapter. Confirm copies the temp lists into the committed lists
 * leagueOriginalSelected and leagueUnSelected, sets RESULT_OK and closes. Cancel copies the
 * committed lists back over the temp lists, so the next visit starts from the last confirmed
 * state.
 */
package com.tencent.QQLottery.jjc.jczq.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.jczq.adapter.JczqLeagueFilterAdapter;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppData;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

/**
 * 描述：过滤赛事的activity
 * */
public class JczqLeagueFilterActivity extends BaseActivity {

	private GridView gridView;

	// topbar
	private Button confirmButton;
	private Button cancelButton;
	private Button selectAllButton;
	private Button invertButton;
	private Button defaultButton;
	private View contentView;
	private LinearLayout headerLayout;
	JczqLeagueFilterAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = inflateViewFromRes(R.layout.headerbar_jczq_league_filter);
		that.setContentView(contentView);
		headerLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.headerlayout_league_filter);
		confirmButton = (Button) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.header_next);
		cancelButton = (Button) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.header_back);
		selectAllButton = (Button) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.btn_all_select);
		invertButton = (Button) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.btn_reverse);
		defaultButton = (Button) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.btn_default);
		// App_Type 0 selects the official header colour and button drawables; any other value
		// selects the chase set.
		if (AppData.App_Type == 0) {
			headerLayout.setBackgroundColor(PluginUtils.getColorFromRes(context, R.color.header_bg_color_official));
			confirmButton.setBackgroundDrawable(PluginUtils.getDrawableFromRes(context, R.drawable.btn_confirm_selector));
			cancelButton.setBackgroundDrawable(PluginUtils.getDrawableFromRes(context, R.drawable.btn_confirm_selector));
		} else {
			headerLayout.setBackgroundColor(PluginUtils.getColorFromRes(context, R.color.header_bg_color_chase));
			confirmButton.setBackgroundDrawable(PluginUtils.getDrawableFromRes(context, R.drawable.btn_confirm_chase_selector));
			cancelButton.setBackgroundDrawable(PluginUtils.getDrawableFromRes(context, R.drawable.btn_confirm_chase_selector));
		}

		selectAllButton.setOnClickListener(clickListener);
		invertButton.setOnClickListener(clickListener);
		defaultButton.setOnClickListener(clickListener);

		// All buttons share one listener that dispatches on the clicked view's id.
		confirmButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);

		selectAllButton.setOnClickListener(clickListener);
		invertButton.setOnClickListener(clickListener);

		gridView = (GridView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.gridview_sport_league_filter);
		// The adapter is built over the shared league list; each button handler below mutates the
		// temp lists and calls notifyDataSetChanged on it so the grid redraws.
		adapter = new JczqLeagueFilterAdapter(that, JczqChooseActivity.Play_SPORT_LEAGUE_SHAMES);
		gridView.setAdapter(adapter);

	}

	// 界面操作
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.header_next) {// 确认

				// 保证必须至少选择一项赛事
				boolean cannotEmpty = false;
				// Confirm is refused unless at least one flag is true; the scan stops at the first
				// selected league.
				for (int i = 0, size = JczqChooseActivity.leagueOriginalSelected_temp.size(); i < size; i++) {
					if (JczqChooseActivity.leagueOriginalSelected_temp.get(i)) {
						cannotEmpty = true;
						break;
					}
				}
				if (cannotEmpty) {
					// Copies are index by index, so the committed lists must be at least as long
					// as the temp lists or set throws IndexOutOfBoundsException.
					for (int j = 0, size = JczqChooseActivity.leagueOriginalSelected_temp.size(); j < size; j++) {
						JczqChooseActivity.leagueOriginalSelected.set(j, JczqChooseActivity.leagueOriginalSelected_temp.get(j));
					}
					for (int i = 0, size = JczqChooseActivity.leagueUnSelected_temp.size(); i < size; i++) {
						JczqChooseActivity.leagueUnSelected.set(i, JczqChooseActivity.leagueUnSelected_temp.get(i));
					}
					// RESULT_OK tells the caller the filter changed; cancel finishes without
					// setting a result, so the caller gets Android's default RESULT_CANCELED.
					context.setResult(Activity.RESULT_OK);
					context.finish();
				} else {
					Tools.showToast(context, getStringFromRes(R.string.league_nocheck_notice));
				}

			} else if (v.getId() == R.id.header_back) {
				// Cancel discards the unconfirmed edits by restoring the temp lists from the
				// committed ones before closing.
				for (int i = 0, size = JczqChooseActivity.leagueOriginalSelected.size(); i < size; i++) {
					JczqChooseActivity.leagueOriginalSelected_temp.set(i, JczqChooseActivity.leagueOriginalSelected.get(i));
				}
				for (int i = 0, size = JczqChooseActivity.leagueUnSelected.size(); i < size; i++) {
					JczqChooseActivity.leagueUnSelected_temp.set(i, JczqChooseActivity.leagueUnSelected.get(i));
				}
				context.finish();
			} else if (v.getId() == R.id.btn_all_select) {// 全选
				try {
					if (JczqChooseActivity.Play_SPORT_LEAGUE_SHAMES != null) {
						// With isSelect true, every league takes the else branch: its flag becomes
						// true and its unselected slot is blanked.
						boolean isSelect = true;
						for (int i = 0; i < JczqChooseActivity.Play_SPORT_LEAGUE_SHAMES.size(); i++) {
							String lid = JczqChooseActivity.Play_SPORT_LEAGUE_SHAMES.get(i).league_id;

							if (!isSelect) {
								if (JczqChooseActivity.leagueUnSelected_temp.contains(lid)) {
									JczqChooseActivity.leagueUnSelected_temp.set(i, "");
								} else {
									JczqChooseActivity.leagueUnSelected_temp.set(i, lid);
								}
								if (JczqChooseActivity.leagueOriginalSelected_temp.get(i)) {
									JczqChooseActivity.leagueOriginalSelected_temp.set(i, false);
								} else {
									JczqChooseActivity.leagueOriginalSelected_temp.set(i, true);
								}

							} else {
								JczqChooseActivity.leagueUnSelected_temp.set(i, "");
								JczqChooseActivity.leagueOriginalSelected_temp.set(i, true);
							}
						}
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					}
				} catch (Exception e) {
				}
			} else if (v.getId() == R.id.btn_reverse) {// 反选
				try {
					if (JczqChooseActivity.Play_SPORT_LEAGUE_SHAMES != null) {
						// With isSelect false, every league is flipped. If its id appears anywhere
						// in the unselected temp list its slot is blanked, otherwise the slot gets
						// the id; the flag is negated. For example, a selected league with flag
						// true and a blank slot ends with flag false and its id in the slot.
						boolean isSelect = false;
						for (int i = 0; i < JczqChooseActivity.Play_SPORT_LEAGUE_SHAMES.size(); i++) {
							String lid = JczqChooseActivity.Play_SPORT_LEAGUE_SHAMES.get(i).league_id;

							if (!isSelect) {
								if (JczqChooseActivity.leagueUnSelected_temp.contains(lid)) {
									JczqChooseActivity.leagueUnSelected_temp.set(i, "");
								} else {
									JczqChooseActivity.leagueUnSelected_temp.set(i, lid);
								}
								if (JczqChooseActivity.leagueOriginalSelected_temp.get(i)) {
									JczqChooseActivity.leagueOriginalSelected_temp.set(i, false);
								} else {
									JczqChooseActivity.leagueOriginalSelected_temp.set(i, true);
								}

							} else {
								JczqChooseActivity.leagueUnSelected_temp.set(i, "");
								JczqChooseActivity.leagueOriginalSelected_temp.set(i, true);
							}
						}
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					}
				} catch (Exception e) {
				}
			} else if (v.getId() == R.id.btn_default) {// 默认

				try {
					if (JczqChooseActivity.Play_SPORT_LEAGUE_SHAMES != null) {
						// Default first marks every league unselected, with its id in the slot and
						// flag false. Then it re-selects each league whose name matches any entry
						// of the special_league_name array, ignoring case. For example, if the
						// array holds one name and only league 2 matches it, only index 2 ends
						// with flag true and a blank slot.
						String[] str = getStringArrayFromRes(R.array.special_league_name);
						int strLength = str.length;

						for (int i = 0; i < JczqChooseActivity.Play_SPORT_LEAGUE_SHAMES.size(); i++) {
							String name = JczqChooseActivity.Play_SPORT_LEAGUE_SHAMES.get(i).league_name;
							String lid = JczqChooseActivity.Play_SPORT_LEAGUE_SHAMES.get(i).league_id;
							JczqChooseActivity.leagueUnSelected_temp.set(i, lid);
							JczqChooseActivity.leagueOriginalSelected_temp.set(i, false);

							for (int j = 0; j < strLength; j++) {
								if (name.equalsIgnoreCase(str[j])) {
									JczqChooseActivity.leagueUnSelected_temp.set(i, "");
									JczqChooseActivity.leagueOriginalSelected_temp.set(i, true);
								}
							}
						}

						// The refresh runs once after the whole pass, not per league.
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					}
				} catch (Exception e) {
				}

			}
		}
	};
}
