/*
 * Shows the outcome of a withdrawal as three timed rows, and every way out of the screen goes
 * through one exit path. onCreate finds the rows inside the plugin view and styles the bank-check
 * and success rows. It then fills all three times from a JSON string in the param_page_info intent
 * extra, whose draw_result member is parsed into a WithDrawalResponse. The confirm button, the top
 * bar's back arrow and the hardware back key each call exitAndRefresh, which flags login data for
 * refresh, jumps to the Result_WithDrawal page with a draw_suc marker and finishes this screen.
 */
package com.tencent.other.withdrawl.ui;

import com.tencent.other.R;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.model.UserLoginInfo;
import com.tencent.other.common.model.WithDrawalResponse;
import com.tencent.pdk.plugin.utils.PluginUtils;

import org.json.JSONObject;

/**
 * 提现结果
 */
public class WithDrawalResultActivity extends WithDrawlSubActivity implements
		OnClickListener {

	private ViewGroup rootView;
	private TopBar topBar;

	private LinearLayout serverTimeRow;
	private LinearLayout bankCheckRow;
	private LinearLayout sucTimeRow;

	private ImageView bankCheckIcon;
	private ImageView sucIcon;

	private TextView serverTimeText;
	private TextView bankCheckLabel;
	private TextView bankCheckTimeText;
	private TextView sucLabel;
	private TextView sucTimeText;

	private Button confirmButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// ***************************************************************************
		// 第1步获取组件
		// ***************************************************************************
		rootView = (ViewGroup) inflateViewFromRes(R.layout.activity_withdrawal_result);
		that.setContentView(rootView);

		this.serverTimeRow = (LinearLayout) PluginUtils.findViewInViewPlugin(
				this.context, rootView, R.id.layout_receiver);
		this.bankCheckRow = (LinearLayout) PluginUtils.findViewInViewPlugin(
				this.context, rootView, R.id.layout_bank_check);
		this.sucTimeRow = (LinearLayout) PluginUtils.findViewInViewPlugin(
				this.context, rootView, R.id.layout_suc_time);

		// The rows reuse the same child ids, so each icon, label and time view is looked up inside
		// its own row; searching the root for these shared ids would return the first row's views
		// only.
		this.bankCheckIcon = (ImageView) this.bankCheckRow
				.findViewById(R.id.img_result_row_icon);
		this.sucIcon = (ImageView) this.sucTimeRow
				.findViewById(R.id.img_result_row_icon);
		this.bankCheckLabel = (TextView) this.bankCheckRow
				.findViewById(R.id.txt_result_row_desc);
		this.sucLabel = (TextView) this.sucTimeRow
				.findViewById(R.id.txt_result_row_desc);
		// The server-time row only gets its time text set here; its icon and label stay as the
		// layout defines them.
		this.serverTimeText = (TextView) this.serverTimeRow
				.findViewById(R.id.txt_result_row_sub_desc);
		this.bankCheckTimeText = (TextView) this.bankCheckRow
				.findViewById(R.id.txt_result_row_sub_desc);
		this.sucTimeText = (TextView) this.sucTimeRow
				.findViewById(R.id.txt_result_row_sub_desc);
		this.sucTimeText = (TextView) this.sucTimeRow
				.findViewById(R.id.txt_result_row_sub_desc);

		this.confirmButton = (Button) PluginUtils.findViewInViewPlugin(
				this.context, rootView, R.id.btn_confirm);
		this.confirmButton.setOnClickListener(this);

		this.topBar = (TopBar) PluginUtils.findViewInViewPlugin(this.context,
				rootView, R.id.topbar);
		this.topBar.setTitle(this.getString(R.string.user_withdrawl_result));
		topBar.setBackClick(new OnClickListener() {
			@Override
			public void onClick(View view) {
				exitAndRefresh();
			}
		});

		// ***************************************************************************
		// 第2步为组件装饰
		// ***************************************************************************
		this.bankCheckIcon
				.setBackgroundResource(R.drawable.account_draw_money_bank_check);
		this.sucIcon.setBackgroundResource(R.drawable.account_draw_money_suc);

		this.bankCheckLabel.setText(this.getResources().getString(
				R.string.user_withdrawl_bank_check));
		this.bankCheckLabel.setTextColor(this.getResources().getColor(
				R.color.color_7b));
		this.sucLabel.setText(this.getResources().getString(
				R.string.user_withdrawl_suc_time));
		this.sucLabel.setTextColor(this.getResources().getColor(
				R.color.color_7b));

		// Any failure, such as a missing extra, malformed JSON or a draw_result that does not
		// parse, is swallowed, and the rows keep their layout text; a null response is skipped the
		// same way.
		String wirhDrawString = this.context.getIntent().getStringExtra(
				"param_page_info");
		try {
			JSONObject object = new JSONObject(wirhDrawString);
			WithDrawalResponse response = WithDrawalResponse
					.toWithDrawObject(object.optString("draw_result"));
			if (null != response) {
				this.serverTimeText.setText(response.serverTime);
				this.bankCheckTimeText.setText(response.bankCheckTime);
				this.sucTimeText.setText(response.sucTime);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View view) {
		if (R.id.btn_confirm == view.getId()) {
			this.exitAndRefresh();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean toReturn = false;
		// Only the first key-down of a back press is handled, and returning true stops the default
		// back handling from also running; key repeats fall through to super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.exitAndRefresh();
			toReturn = true;
		} else {
			toReturn = super.onKeyDown(keyCode, event);
		}
		return toReturn;
	}

	/**
	 * Syncs a UserLoginInfo with its need-refresh flag set into AppData, then opens
	 * Result_WithDrawal with launch mode 0, passing a JSON object whose draw_suc member is
	 * draw_suc_refresh, and finishes this screen.
	 */
	final void exitAndRefresh() {
		UserLoginInfo accountManager = new UserLoginInfo();
		accountManager.setNeedRefreshState(true);
		AppData.syncLoginData(accountManager);
		JSONObject resultObject;
		// Starts empty so that if building the JSON fails, the jump still happens with an empty
		// page string.
		String refreshStatus = "";
		try {
			resultObject = new JSONObject();
			resultObject.put("draw_suc", "draw_suc_refresh");
			refreshStatus = resultObject.toString();
		} catch (Exception e) {
		}
		CPJCFactory.getInstance().JumpToWithLaunchMode(this.context,
				"Result_WithDrawal", refreshStatus,
				0);
		this.context.finish();
	}

}
