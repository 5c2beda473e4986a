/*
 * Bottom bar for the sports joint-purchase screen that shows bet count, money and an extra amount,
 * with start and submit buttons and a tips row. Both constructors inflate the layout through
 * bindLinearLayout, but only the two-argument constructor makes the tips row open a
 * SelfDefineDialog with the tips title and message, the confirm button hidden and the cancel
 * button relabelled. The two diplayZhuShuMoney overloads differ in the extra amount: with three
 * values it is written, with two the whole tips row is hidden instead.
 */
package com.tencent.QQLottery.jjc.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.view.SelfDefineDialog;

/**
 * @Description 竞技彩合买大厅底部筐
 */
public class LaunchHemaiOfSportsBottomView extends LinearLayout {
	public Button btnStartHemai, btnConfirm;
	private TextView extraMoneyTv;
	private TextView zhuShuTv;
	private TextView moneyTv;
	private LinearLayout tipsLayout;
	private ImageView rewardTipsIcon;
	private View contentView;
	Context context;

	public LaunchHemaiOfSportsBottomView(Context context) {
		super(context);
		this.context = context;
		bindLinearLayout();
	}

	public LaunchHemaiOfSportsBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		bindLinearLayout();
		tipsLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SelfDefineDialog selfDefineDialog = new SelfDefineDialog(LaunchHemaiOfSportsBottomView.this.context);
				selfDefineDialog.bindLayout(LaunchHemaiOfSportsBottomView.this.context, new SelfDefineDialog.ClickerListener() {
					// Both dialog callbacks are empty, so pressing either button triggers no
					// action in this view.
					@Override
					public void confirmClicker() {
					}

					@Override
					public void cancelClicker() {
					}
				});
				selfDefineDialog.setMessage(LaunchHemaiOfSportsBottomView.this.context.getString(R.string.tips_message));
				selfDefineDialog.setTitle(LaunchHemaiOfSportsBottomView.this.context.getString(R.string.tips_title));
				// Hiding confirm leaves the relabelled cancel button as the dialog's only button.
				selfDefineDialog.tvConfirm.setVisibility(View.GONE);
				selfDefineDialog.tvCancle.setText(LaunchHemaiOfSportsBottomView.this.context.getString(R.string.tips_btu_str));
			}
		});
	}

	/**
	 * 
	 * @Title: bindLinearLayout
	 * @Description: 绑定布局
	 * @param
	 * @return void
	 */
	public void bindLinearLayout() {
		contentView = LayoutInflater.from(context).inflate(R.layout.bottom_hemai_item_sport, null);
		LayoutParams matchParentLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(contentView, matchParentLp);
		// Lookups go through contentView, so they search only the inflated content.
		btnStartHemai = (Button) contentView.findViewById(R.id.startHemai);
		btnConfirm = (Button) contentView.findViewById(R.id.submitBtn);
		rewardTipsIcon = (ImageView) contentView.findViewById(R.id.bonus_bounty_tip_icon);
		zhuShuTv = (TextView) contentView.findViewById(R.id.int_note);
		moneyTv = (TextView) contentView.findViewById(R.id.int_money);
		extraMoneyTv = (TextView) contentView.findViewById(R.id.total_amount);
		tipsLayout = (LinearLayout) contentView.findViewById(R.id.ll_tip);
	}

	/**
	 * 底部显示注数与投注金额
	 */

	public void diplayZhuShuMoney(String zhuShu, String money, String extraMoney) {
		zhuShuTv.setText(zhuShu);
		moneyTv.setText(money);
		extraMoneyTv.setText(extraMoney);
	}

	public void diplayZhuShuMoney(String zhuShu, String money) {
		zhuShuTv.setText(zhuShu);
		moneyTv.setText(money);
		// Nothing in this class shows the tips row again; a later three-argument call sets the
		// extra amount text but the row stays hidden.
		tipsLayout.setVisibility(View.GONE);
	}

	/**
	 * 显示或隐藏奖金与提成
	 * 
	 * @Title: displayRewardTips
	 * @param @param visibility 设定文件
	 * @return void 返回类型
	 */
	public void displayRewardTips(int visibility) {
		// Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the
		// reward tip icon only.
		rewardTipsIcon.setVisibility(visibility);
	}

}
