/*
 * Handles taps on the match list: logs a statistics event, then opens a detail page with the
 * tapped match serialized to JSON.
 */
package com.tencent.QQLottery.main.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.tencent.QQLottery.main.adapter.LookGuessAdapter;
import com.tencent.QQLottery.model.GunQiuListMatchBean;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.stat.StatService;

final class LookGuessItemClickListener implements OnItemClickListener {
	
	final LookGuessView lookGuessView;
	final Context context;

	LookGuessItemClickListener(final LookGuessView lookGuessView, final Context context) {
		this.lookGuessView = lookGuessView;
		this.context = context;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// A failed cast or lookup, such as when the list's adapter is not a LookGuessAdapter, is
		// swallowed and the tap does nothing.
		try {
			StatService.trackCustomEvent(context, "home_team_match", new String[0]);
			GunQiuListMatchBean match = ((LookGuessAdapter) adapter.getAdapter()).getMatch(position);
			// Rows flagged isBlockTitle open nothing. Of the rest, only lotteryType lanqiu or
			// zuqiu, compared case-insensitively, leads anywhere, each to its own detail page.
			if (!match.isBlockTitle) {
				if ("lanqiu".equalsIgnoreCase(match.lotteryType)) {
					CPJCFactory.getInstance().JumpTo(context, "TtjcHome_GQLanQiuDetail", match.toJson());
				} else if ("zuqiu".equalsIgnoreCase(match.lotteryType)) {
					CPJCFactory.getInstance().JumpTo(context, "TtjcHome_GunQiuDetail", match.toJson());
				}
			}
		} catch (Exception ex) {
			// Ignore
		}
	}
}
