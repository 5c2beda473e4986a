/*
 * Keeps the chosen odds item, lottery name and match id set by onOddsItemCallback, and shows them
 * in the selection line. The bet button opens one popup that is created once and then reused, and
 * the pay callback is handed to it on creation or when later replaced. The overridden
 * setVisibility reports real visibility changes to the state listener and dismisses the popup on
 * hide; the close icon goes through it too. User info is cached, so refreshUserInfo can redraw the
 * balance without new data.
 */
package com.tencent.QQLottery.topic.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.model.GunQiuCurrency;
import com.tencent.QQLottery.topic.R;
import com.tencent.QQLottery.topic.model.GuessBean;
import com.tencent.QQLottery.topic.model.GuessUserInfo;
import com.tencent.QQLottery.topic.view.dialog.GuessCustomPointPopupWindow;
import com.tencent.QQLottery.util.GunQiuUtils;

/**
 * 滚球竞猜的支付栏：显示选中的投注项与赔率、我的积分/金豆，点“下注”弹出投入数额输入框
 * （GuessCustomPointPopupWindow），由它经 002 的 gunQiuOrder 下单。
 */
public class GuessPayView extends LinearLayout {

	private GuessView guessView;
	private OnGunQiuPayCallback payCallback;
	private OnViewStateChangedListener stateListener;
	private GuessCustomPointPopupWindow pointWindow;
	private TextView selectText;
	private TextView myPointText;
	private String lotteryName;
	private String matchId;
	private GuessBean.Odds.OddsItem oddsItem;
	private GuessUserInfo userInfo;

	public GuessPayView(Context context) {
		super(context);
		init(context);
	}

	public GuessPayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.guess_pay_view, this);
		selectText = (TextView) findViewById(R.id.tv_point_select);
		myPointText = (TextView) findViewById(R.id.tv_my_point);
		Button betButton = (Button) findViewById(R.id.btn_bet);
		betButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPointWindow();
			}
		});
		findViewById(R.id.iv_gunqiu_notice_close).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setVisibility(View.GONE);
			}
		});
	}

	public void setGuessView(GuessView guessView) {
		this.guessView = guessView;
	}

	public void setOnGunQiuPayCallback(OnGunQiuPayCallback payCallback) {
		this.payCallback = payCallback;
		// A popup that already exists would otherwise keep the old callback.
		if (pointWindow != null) {
			pointWindow.setOnGunQiuPayCallback(payCallback);
		}
	}

	public void setOnViewStateChangedListener(OnViewStateChangedListener listener) {
		this.stateListener = listener;
	}

	/** 选中一个投注项：lotteryName 为彩种（gunqiu/gunqiulq），matchId 为比赛 id */
	public void onOddsItemCallback(String lotteryName, String matchId, GuessBean.Odds.OddsItem item) {
		this.lotteryName = lotteryName;
		this.matchId = matchId;
		this.oddsItem = item;
		showSelection();
	}

	/** 赔率变了：item 为同一投注项的新赔率，null 表示原投注项已不在 */
	public void onOddsChanged(GuessBean.Odds.OddsItem item) {
		// With the item gone, the selection line is cleared and an open popup is dismissed. The
		// bet button then does nothing until a new item is chosen.
		if (item == null) {
			oddsItem = null;
			selectText.setText("");
			if (pointWindow != null && pointWindow.isShowing()) {
				pointWindow.dismiss();
			}
			return;
		}
		oddsItem = item;
		showSelection();
		// The popup receives the new odds whether or not it is showing.
		if (pointWindow != null) {
			pointWindow.onOddsChanged(matchId, item);
		}
	}

	public void refreshUserInfo(GuessUserInfo userInfo) {
		// Null keeps the cached info, so refreshUserInfo(null) just redraws with the current
		// currency. With no info or no value, the balance shows "--".
		if (userInfo != null) {
			this.userInfo = userInfo;
		}
		GunQiuCurrency currency = GunQiuUtils.getCurrency(getContext());
		String value = this.userInfo == null ? null : this.userInfo.getCurrencyValue(currency);
		myPointText.setText(getContext().getString(R.string.gunqiu_mypoint) + currency.getName() + ": " + (value == null ? "--" : value));
	}

	/** 登录成功后继续下单 */
	public void loginCallback() {
		if (pointWindow != null && pointWindow.isShowing()) {
			pointWindow.loginCallback();
		}
	}

	public boolean isGuessPayShowing() {
		return getVisibility() == View.VISIBLE;
	}

	@Override
	public void setVisibility(int visibility) {
		int old = getVisibility();
		super.setVisibility(visibility);
		// The listener hears only real changes; a switch from INVISIBLE to GONE counts as one and
		// calls onHidden again.
		if (stateListener == null || old == visibility) {
			return;
		}
		if (visibility == View.VISIBLE) {
			stateListener.onShow();
		} else {
			if (pointWindow != null && pointWindow.isShowing()) {
				pointWindow.dismiss();
			}
			stateListener.onHidden();
		}
	}

	private void showSelection() {
		if (oddsItem != null) {
			// The line shows the play type, then resultType (or tz when resultType is empty), then
			// the odds value.
			selectText.setText(oddsItem.playType + " " + (TextUtils.isEmpty(oddsItem.resultType) ? oddsItem.tz : oddsItem.resultType)
					+ " 赔率" + oddsItem.oddsValue);
		}
	}

	private void showPointWindow() {
		if (oddsItem == null) {
			return;
		}
		int lastInput = 0;
		if (pointWindow == null) {
			pointWindow = new GuessCustomPointPopupWindow(getContext());
			pointWindow.setOnGunQiuPayCallback(payCallback);
		} else {
			// A reused popup is seeded with the last amount typed; a new one starts at 0.
			lastInput = pointWindow.getLastInputPoint();
		}
		pointWindow.setUpView(lotteryName, matchId, oddsItem, lastInput);
		pointWindow.showAtLocation(this, Gravity.BOTTOM, 0, 0);
	}
}
