/*
 * Handles taps on bottom bar tabs. It reads the BarItem stored as the view's tag and logs a
 * home_tab_switch event named after the item's present type. It asks the route listener to switch
 * only when the tab is not the selected one.
 */
package com.tencent.QQLottery.main.ui.home;

import android.app.Activity;
import android.view.View;

import com.tencent.QQLottery.main.card.block.BarItem;
import com.tencent.stat.StatService;

final class TabClickListener implements View.OnClickListener {
	final TabbarFragment tabbarFragment;

	TabClickListener(TabbarFragment tabbarFragment) {
		this.tabbarFragment = tabbarFragment;
	}

	public void onClick(View v) {
		BarItem BarItem = (BarItem) v.getTag();
		Activity activity = tabbarFragment.context;
		String[] params = new String[1];
		String query = BarItem.getPresentType();
		String hisId;
		// Present types 1 to 6 map to fixed event names, for example "2" logs hemai; any other
		// value, null included, logs unknown.
		if ("1".equalsIgnoreCase(query)) {
			hisId = "lottery_home";
		} else if ("2".equalsIgnoreCase(query)) {
			hisId = "hemai";
		} else if ("3".equalsIgnoreCase(query)) {
			hisId = "lottery_notice";
		} else if ("4".equalsIgnoreCase(query)) {
			hisId = "my_lottery";
		} else if ("5".equalsIgnoreCase(query)) {
			hisId = "H5";
		} else if ("6".equalsIgnoreCase(query)) {
			hisId = "finder";
		} else {
			hisId = "unknown";
		}
		params[0] = hisId;
		StatService.trackCustomEvent(activity, "home_tab_switch", params);

		// msgColor holds the tab's index, which isOtherIndex compares with selectedIndex; a tap on
		// the selected tab, or one made with no listener set, only logs.
		if (tabbarFragment.isOtherIndex(BarItem.msgColor)
				&& tabbarFragment.tabSelectListener != null)
			tabbarFragment.tabSelectListener.onRouteChanged(BarItem);
	}
}
