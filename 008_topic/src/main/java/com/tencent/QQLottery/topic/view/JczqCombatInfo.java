/*
 * Shows a titled list of past matches. bindLayout inflates the frame and sets the title; setData
 * then inflates one row per match into the frame's scroll container and shows an empty notice when
 * the list has no entries. bindLayout must run first, because setData looks up views that only
 * exist inside the inflated frame.
 */
package com.tencent.QQLottery.topic.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.topic.R;
import com.tencent.other.common.model.JczqCombatData;
import com.tencent.cdk.business.Tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class JczqCombatInfo extends LinearLayout {
	Context context;

	public JczqCombatInfo(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
	}

	public JczqCombatInfo(Context context) {
		super(context);
		this.context = context;
	}

	public View bindLayout(String name) {

		View layout = LayoutInflater.from(getContext()).inflate(R.layout.jczq_combat_info, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		addView(layout, params);

		TextView springName = (TextView) findViewById(R.id.springName);

		springName.setText(name);
		return layout;
	}

	/**
	 * datas must be non-null. Rows are appended rather than replaced, and any team whose name
	 * equals specialTeamName is drawn in bold.
	 */
	public void setData(List<JczqCombatData> datas, String specialTeamName) {

		LinearLayout scroll = (LinearLayout) this.findViewById(R.id.scrollCombatView);

		for (JczqCombatData data : datas) {
			View layout = LayoutInflater.from(getContext()).inflate(
					R.layout.jczq_analysis_combat_middle, null);

			((TextView) layout.findViewById(R.id.combat_list_name)).setText(data.leagueType); // 联盟
			TextView dateTV = (TextView) layout.findViewById(R.id.combat_list_date_txt);
			// time is read as whole seconds since the epoch and multiplied by 1000 for Date's
			// milliseconds, so "5" becomes 5000 ms. Non-numeric text throws NumberFormatException.
			// The date is formatted yy-MM-dd in the device's default time zone.
			Date date = new Date(Long.valueOf(data.time) * 1000);
			dateTV.setText((new SimpleDateFormat("yy-MM-dd", Locale.SIMPLIFIED_CHINESE)).format(date));

			final TextView guestTxt = (TextView) layout.findViewById(R.id.combat_list_guest_team);
			guestTxt.setText(data.guestTeam);
			// Bolding needs a name that passes Tools.checkStringValid and matches the team name
			// exactly.
			if (Tools.checkStringValid(specialTeamName)
					&& specialTeamName.equals(data.guestTeam)) {
				setBoldText(guestTxt);
			}
			final TextView hostTxt = (TextView) layout.findViewById(R.id.combat_list_host_team);
			hostTxt.setText(data.hostTeam);
			if (Tools.checkStringValid(specialTeamName)
					&& specialTeamName.equals(data.hostTeam)) {
				setBoldText(hostTxt);
			}

			((TextView) layout.findViewById(R.id.combat_list_score)).setText(data.score);
			TextView halfScoreTextView = ((TextView) layout.findViewById(R.id.half_score));
			halfScoreTextView.setText(data.halfScore);
			// Only the three exact outcome strings recolor the half score, in red, gray or green;
			// any other value keeps the layout's color. A null halfScore throws here.
			if (data.halfScore.compareTo("胜") == 0) {
				halfScoreTextView.setTextColor(this.context.getResources().getColor(
						R.color.red_r1));
			} else if (data.halfScore.compareTo("平") == 0) {
				halfScoreTextView.setTextColor(this.context.getResources().getColor(
						R.color.gray_a7));
			} else if (data.halfScore.compareTo("负") == 0) {
				halfScoreTextView.setTextColor(this.context.getResources().getColor(
						R.color.green_r1));
			}

			scroll.addView(layout);
		}

		View emtpyTipView = this.findViewById(R.id.jczq_ncInfo_empty);

		// The notice shows only for an empty list; any row hides it.
		emtpyTipView.setVisibility(datas.size() > 0 ? View.GONE : View.VISIBLE);
	}

	/**
	 * Sets fake bold on the view's own paint.
	 */
	private static void setBoldText(TextView txt) {
		TextPaint tp = txt.getPaint();
		tp.setFakeBoldText(true);
	}
}
