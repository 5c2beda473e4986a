/*
 * Shows two switchable panels for one football match, driven by a single network request.
 * Construction inflates the layout and wires both check boxes. If LiveScoreZqMatchActivity's
 * static gameDate and changCi yield a match key, it shows a loading state and asks ZqmfAccessor
 * for data keyed by mBetMid; otherwise it shows the empty state. On success netHandler stores the
 * result in the static qingBaoInfo and checks the first box, and onCheckedChanged then builds that
 * box's panel. Both boxes also drive the activity's static cbContentSwitch, so this view and the
 * activity share that widget's state.
 */
package com.tencent.other.view;

import com.tencent.other.R;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.other.common.model.ZqmfInfo;
import com.tencent.other.common.network.ZqmfAccessor;
import com.tencent.other.live.ui.LiveScoreZqMatchActivity;

/**
 * 竞彩足球方方总页面
 * 
 */
public class JczqCube extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
	CheckBox qingBaoCheckBox; // 赛事情报切换选择
	private CheckBox duJiaCheckBox; // 方方赌家切换选择
	private Context context;

	/**
	 * Static, so each successful response overwrites it for every instance; only netHandler
	 * assigns it here.
	 */
	public static ZqmfInfo qingBaoInfo;
	/**
	 * homeName and awayName are only read in this class, when the second panel is built, so they
	 * must be set from outside beforehand or null is passed on.
	 */
	public static String homeName;
	public static String awayName;

	private LinearLayout contentLayout; // 内容布局LinearLayout
	RelativeLayout placeholderLayout;
	LinearLayout loadingLayout;
	LinearLayout emptyLayout;
	/**
	 * Stays "" unless the three-argument constructor is used; it is passed unchanged to the
	 * request and to both panels.
	 */
	public String mBetMid = "";

	public JczqCube(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public JczqCube(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	/**
	 * 
	 * @param betMid
	 *            投注赛事ID
	 */
	public JczqCube(Context context,String betMid) {
		super(context);
		this.context = context;
		mBetMid=betMid;
		initViews();
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.jczq_cube_layout,
				this);
		qingBaoCheckBox = (CheckBox) this.findViewById(R.id.qingBaoCheckBox);
		duJiaCheckBox = (CheckBox) this.findViewById(R.id.duJiaCheckBox);
		contentLayout = (LinearLayout) this
				.findViewById(R.id.cubeContentLayout);
		placeholderLayout = (RelativeLayout) findViewById(R.id.cube_placeholderlayout);
		loadingLayout = (LinearLayout) findViewById(R.id.cube_loading_layout);
		emptyLayout = (LinearLayout) findViewById(R.id.cube_empty_layout);
		emptyLayout.setVisibility(View.GONE);
		qingBaoCheckBox.setOnCheckedChangeListener(this);
		duJiaCheckBox.setOnCheckedChangeListener(this);
		// matchKey is only tested for being non-empty; the request below sends mBetMid, not this
		// key.
		String matchKey = null;
		if (Tools.checkStringValid(LiveScoreZqMatchActivity.gameDate)
				&& Tools.checkStringValid(LiveScoreZqMatchActivity.changCi)) {
			String gameDate = LiveScoreZqMatchActivity.gameDate;
			// Requires gameDate to be at least ten characters long, or substring throws; a leading
			// yyyy-MM-dd part becomes yyyyMMdd.
			String str = gameDate.substring(0, 10).replace("-", "");

			// Takes the one character after the first "周"; if there is none, indexOf gives -1 and
			// this takes the first character, which matches no branch and leaves the day at 1.
			String s = gameDate.substring(gameDate.indexOf("周") + 1,
					gameDate.indexOf("周") + 2);
			// 未识别的星期按周一处理
			int gameDay = 1;
			if ("一".equals(s)) {
				gameDay = 1;
			}
			if ("二".equals(s)) {
				gameDay = 2;
			}
			if ("三".equals(s)) {
				gameDay = 3;
			}
			if ("四".equals(s)) {
				gameDay = 4;
			}
			if ("五".equals(s)) {
				gameDay = 5;
			}
			if ("六".equals(s)) {
				gameDay = 6;
			}
			if ("日".equals(s)) {
				gameDay = 7;
			}

			// Concatenates date, day digit and changCi, e.g. yyyyMMdd + 3 + "001" gives
			// yyyyMMdd3001.
			matchKey = str + gameDay + LiveScoreZqMatchActivity.changCi;

		}
		if (!TextUtils.isEmpty(matchKey)) {
			placeholderLayout.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.VISIBLE);
			ZqmfAccessor.getQingBaoInfo(context, netHandler,
					new NetHandlerWhat(), mBetMid);
		} else {
			placeholderLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
		// Hidden until data arrives; the success handler makes it visible again.
		LiveScoreZqMatchActivity.cbContentSwitch.setVisibility(View.GONE);

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the newly checked box acts; the unchecks from clearOtherChecks arrive with
		// isChecked false and do nothing.
		if (R.id.qingBaoCheckBox == buttonView.getId()) {
			if (isChecked) {
				clearOtherChecks(qingBaoCheckBox);
				// The checked box becomes unclickable so the user cannot uncheck it, which keeps
				// exactly one box selected.
				qingBaoCheckBox.setClickable(false);
				duJiaCheckBox.setClickable(true);
				qingBaoCheckBox.setTextColor(context.getResources().getColor(
						R.color.jczq_checkbox_textcolor_checked));
				duJiaCheckBox.setTextColor(context.getResources().getColor(
						R.color.jczq_checkbox_textcolor_unchecked));
				// The old panel is dropped and a fresh one created on every switch, so panels keep
				// no state between switches.
				contentLayout.removeAllViews();
				// Cleared before the activity's switch is toggled below.
				LiveScoreZqMatchActivity.setContentSwitchCallback(null);
				LiveScoreZqMatchActivity.cbContentSwitch.setChecked(true);
				LiveScoreZqMatchActivity.cbContentSwitch.setText(context
						.getString(R.string.live_score_content_switch_hot));
				CubeQingBao qingBaoLayout = new CubeQingBao(context,mBetMid);
				contentLayout.addView(qingBaoLayout);
			}
		} else if (R.id.duJiaCheckBox == buttonView.getId()) {
			if (isChecked) {
				clearOtherChecks(duJiaCheckBox);
				duJiaCheckBox.setClickable(false);
				qingBaoCheckBox.setClickable(true);
				duJiaCheckBox.setTextColor(context.getResources().getColor(
						R.color.jczq_checkbox_textcolor_checked));
				qingBaoCheckBox.setTextColor(context.getResources().getColor(
						R.color.jczq_checkbox_textcolor_unchecked));
				contentLayout.removeAllViews();
				LiveScoreZqMatchActivity.setContentSwitchCallback(null);
				LiveScoreZqMatchActivity.cbContentSwitch.setChecked(false);
				LiveScoreZqMatchActivity.cbContentSwitch.setText(context
						.getString(R.string.live_score_content_switch_lv));
				CubeDuJia duJia = new CubeDuJia(context,mBetMid);
				duJia.setParams(homeName, awayName);
				contentLayout.addView(duJia);
			}
		}
	}

	/**
	 * 清除其他选项
	 */
	private void clearOtherChecks(CheckBox b) {
		if (R.id.qingBaoCheckBox != b.getId()) {
			qingBaoCheckBox.setChecked(false);
		}
		if (R.id.duJiaCheckBox != b.getId()) {
			duJiaCheckBox.setChecked(false);
		}
	}

	/**
	 * Field initializers run before the constructor bodies call initViews, so this handler is
	 * already set when the request is made.
	 */
	NetHandler netHandler = new NetHandler() {

		@Override
		protected void handleResultOfNetSucc(Message msg) {

			// A missing result shows the empty state.
			if (msg.obj == null) {
				placeholderLayout.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.VISIBLE);
			} else {
				try {
					// An object of another type throws ClassCastException here, and the catch
					// below shows the empty state.
					ZqmfInfo newInfo = (ZqmfInfo) msg.obj;
					if (newInfo != null) {
						qingBaoInfo = newInfo;
						placeholderLayout.setVisibility(View.GONE);
						LiveScoreZqMatchActivity.cbContentSwitch
								.setVisibility(View.VISIBLE);
						// Checking the box fires onCheckedChanged, which adds the first panel;
						// this is the only place that fills the content on load.
						qingBaoCheckBox.setChecked(true);
					} else {
						placeholderLayout.setVisibility(View.VISIBLE);
						emptyLayout.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					placeholderLayout.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		protected void handleResultOfNet() {
			super.handleResultOfNet();
			placeholderLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
		}

		@Override
		protected void handleResultOfNetError() {
			super.handleResultOfNetError();
			placeholderLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.VISIBLE);
		}

		@Override
		protected void handleResultOfNoNet() {
			super.handleResultOfNoNet();
			placeholderLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
	};
}
