/*
 * Handles the reply to the scheme-detail request and writes it onto the activity: it stores the
 * LotyScheme, fills the detail views, and sets buyCount, maxCount, unitPrice and totalPrice, which
 * the buy button, countHandler and getRepeatType read later. A scheme with retCode "0" drives the
 * whole fill-in. A null scheme or null response shows the retry view, retCode "-10" starts
 * auto-login, and any other code shows the server message as a toast. The activity's
 * LoadMyLotyEnableHandle extends this class, so a reload after a purchase runs the same steps.
 */
package com.tencent.other.my.ui;

import com.tencent.other.R;

import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.business.Tools;
import com.tencent.other.common.model.LotyScheme;
import com.tencent.other.common.util.OtherTools;

import java.util.ArrayList;

class MyHemaiDetailsActivity$LoadMyLotyHandle extends NetHandler {

		final MyHemaiDetailsActivity activity;

		MyHemaiDetailsActivity$LoadMyLotyHandle(MyHemaiDetailsActivity activity) {
			this.activity = activity;
		}

		@Override
		protected void handleResultOfNet() {
			// Hides the loading layout that loadScheme showed, before the base handling runs.
			activity.loadingLayout.setVisibility(View.GONE);
			super.handleResultOfNet();
		}

		@Override
		protected void handleResultOfNetError() {
			// Shows the retry view; its refresh listener in the activity calls loadScheme again.
			activity.errorRefreshView.setVisibility(View.VISIBLE);
		}

		@Override
		protected void handleResultOfNetSucc(Message msg) {
			// Kept on the activity because getRepeatType later sends scheme.play_type and
			// scheme.project_id with the purchase.
			activity.scheme = (LotyScheme) msg.obj;
			if (activity.scheme == null) {
				activity.errorRefreshView.setVisibility(View.VISIBLE);
				return;
			} else if (activity.scheme.response != null
					&& Tools.checkStringValid(activity.scheme.response.retCode)
					&& activity.scheme.response.retCode.equalsIgnoreCase("0")) {
				// Only "1" and "0" switch between the join and not-join areas; any other canjoin
				// value leaves both as the layout set them.
				if ("1".equals(activity.scheme.canjoin)) {
					activity.joinLayout.setVisibility(View.VISIBLE);
					activity.notJoinLayout.setVisibility(View.GONE);
				} else if ("0".equals(activity.scheme.canjoin)) {
					activity.notJoinLayout.setVisibility(View.VISIBLE);
					activity.joinLayout.setVisibility(View.GONE);
				}

				StringBuilder sb = new StringBuilder();
				sb.append(activity.scheme.loty_cn_name + "\n");
				sb.append("参与进度:" + activity.scheme.jindu + "%\n");
				sb.append("认购人数:" + activity.scheme.hmUserCount + "人\n");
				sb.append("方案总额:" + activity.scheme.prices + "元");

				// onsale is the number of shares still on sale. It caps the multiple view as text,
				// and the integer check below guards only the minimum-value branch.
				activity.multipleView.setMaxValue(activity.scheme.onsale);

				if (Utils.checkIsInteger(activity.scheme.onsale)) {
					int onsale = Integer.valueOf(activity.scheme.onsale);
					// When no shares remain, for example onsale "0", the minimum, the hint and
					// buyCount all become 0, so the buy button's buyCount <= 0 check rejects a
					// purchase.
					if (onsale <= 0) {
						activity.multipleView.setMinValue(activity.scheme.onsale);
						activity.multipleView.etMutiLoty.setHint(activity.scheme.onsale);
						activity.buyCount = Integer.valueOf(activity.scheme.onsale);
					}
				}

				SpannableStringBuilder ssb = new SpannableStringBuilder();
				ssb.append("仅剩：");
				ssb.append(activity.scheme.onsale);
				ssb.append(activity.getString(R.string.gou));
				Tools.setSpanRed(ssb, activity.scheme.onsale);
				activity.tvRemaining.setText(ssb);

				// onsale and unit_price must be integer strings here; Integer.valueOf throws
				// NumberFormatException for anything else.
				activity.maxCount = Integer.valueOf(activity.scheme.onsale);

				activity.unitPrice = Integer.valueOf(activity.scheme.unit_price);

				// The total uses the smaller of buyCount and maxCount, the same clamp as
				// countHandler and getRepeatType. For example, unitPrice 2, maxCount 5 and
				// buyCount 8 give 2 × 5 = 10元.
				int count = activity.buyCount > activity.maxCount ? activity.maxCount : activity.buyCount;
				activity.totalPrice = activity.unitPrice * count;
				activity.tvTotalMoney.setText(activity.totalPrice + "元");

				// ssq/dlt
				if (Tools.checkStringValid(activity.scheme.shareUrl)
						&& ("ssq".equalsIgnoreCase(activity.betInfo.loty_name)
								|| "dlt".equalsIgnoreCase(activity.betInfo.loty_name)
								|| "jclq".equalsIgnoreCase(activity.betInfo.loty_name) || "jczq"
									.equalsIgnoreCase(activity.betInfo.loty_name))) {
					activity.topBar.llOthers.setVisibility(View.VISIBLE);
					activity.topBar.controlShare("MyHemaiDetails");
				}

				activity.tvInitiator.setText(activity.scheme.fqr_name);
				// myPrice goes through Utils.getDecimalString and gets the yuan suffix; an empty
				// or missing value shows a fixed 0.00元.
				if (Tools.checkStringValid(activity.scheme.myPrice)) {
					activity.tvMyAmount.setText(Utils.getDecimalString(activity.scheme.myPrice)
							+ activity.context.getString(R.string.yuan));
				} else {
					activity.tvMyAmount.setText("0.00元");
				}

				// 如果比如：派奖（￥12，19.30），则拆分出来只显示，派奖
				if (activity.scheme.zj_state.contains("（") && activity.scheme.zj_state.contains("）")) {
					activity.tvPrizeState.setText(activity.scheme.zj_state.substring(0, activity.scheme.zj_state
							.indexOf("（")));
				} else {
					activity.tvPrizeState.setText(activity.scheme.zj_state);
				}
				if (OtherTools.checkProjectZj(activity.scheme.project_status)) {
					activity.tvPrizeState.setTextColor(activity.context.getResources().getColor(
							R.color.red_text_color));
				} else {
					activity.tvPrizeState.setTextColor(activity.context.getResources().getColor(
							R.color.myorder_textview_color));
				}

				activity.ivLotteryLogo.setBackgroundResource(OtherTools.getLottyLogo(
						activity.context, activity.betInfo.loty_name));

				// Status codes 0–1, 2–4, 5 and 6–7 each map to one icon; a non-integer status or
				// any other number leaves the icon unchanged.
				if (Utils.checkIsInteger(activity.scheme.project_status)) {
					switch (Integer.valueOf(activity.scheme.project_status)) {
					case 0:
					case 1:
						activity.ivStatus.setBackgroundResource(R.drawable.my_status_waitting);
						break;
					case 2:
					case 3:
					case 4:
						activity.ivStatus.setBackgroundResource(R.drawable.my_status_open);
						break;
					case 5:
						activity.ivStatus.setBackgroundResource(R.drawable.my_status_on);
						break;
					case 6:
					case 7:
						activity.ivStatus.setBackgroundResource(R.drawable.my_status_cancel);
						break;
					}
				}

				activity.tvLotteryName.setText(activity.scheme.loty_cn_name);

				if (Tools.checkStringValid(activity.scheme.qihao)) {
					activity.tvIssue.setVisibility(View.VISIBLE);
					activity.tvIssue.setText(activity.context.getString(R.string.str_issue, activity.scheme.qihao));
				}

				activity.tvProjectNo.setText(activity.scheme.project_no);

				if (activity.scheme.allBuy.equalsIgnoreCase("1")) {
					activity.tvProgress.setText(activity.scheme.jindu + "%" + "(全保)");
				} else {
					// Computes baodi as a whole percentage of prices. For example, baodi 30 and
					// prices 200 give 3000 / 200 = 15, shown as "(保15%)". A non-numeric value or a
					// zero price lands in the catch and leaves 0, so only the bare progress shows.
					int temp_percent = 0;
					try {
						temp_percent = Integer.valueOf(activity.scheme.baodi) * 100
								/ Integer.valueOf(activity.scheme.prices);
					} catch (Exception e) {
					}
					// A 100% guarantee gets the same label as allBuy "1". Integer division
					// truncates, so 199 of 200 shows as 99%.
					if (temp_percent == 100) {
						activity.tvProgress.setText(activity.scheme.jindu + "%" + "(全保)");
					} else if (temp_percent != 0) {
						activity.tvProgress.setText(activity.scheme.jindu + "%" + "(保" + temp_percent
								+ "%" + ")");
					} else {
						activity.tvProgress.setText(activity.scheme.jindu + "%");
					}
				}

				activity.scrollView.setVisibility(View.VISIBLE);
				// Number-style schemes show their codes. Once a draw result kjhm exists, the codes
				// pass through matchingCodes with it; otherwise each '$' separator becomes a line
				// break.
				if (OtherTools
						.checkDigitProject(activity.scheme.codes, activity.scheme.duizhendata)) {
					activity.digitLayout.setVisibility(View.VISIBLE);
					if (Tools.checkStringValid(activity.scheme.kjhm)) {
						activity.tvCodes.setText(activity.matchingCodes(activity.scheme.kjhm, activity.scheme.codes,
								activity.betInfo.loty_name, activity.betInfo.play_name));
					} else {
						activity.tvCodes.setText(activity.scheme.codes.replaceAll("\\$", "\n"));
					}
					if (Tools.checkStringValid(activity.scheme.kjhm)) {
						activity.luckNumLayout.setVisibility(View.VISIBLE);
						activity.tvLuckNum.setText(activity.scheme.kjhm);
						activity.setSsqLuckNum(activity.tvLuckBall, activity.scheme.kjhm, activity.betInfo.loty_name,
								activity.tvLuckNum);
					}
				}

				if (Tools.checkStringValid(activity.scheme.dfType)
						&& activity.scheme.dfType.equalsIgnoreCase("1")) {
					activity.tvDfType.setVisibility(View.VISIBLE);
				}

				// A non-empty match list is copied into a fresh jjcBetList before showJJCBetCon is
				// called with play_type.
				if (!activity.scheme.duizhendata.isEmpty()) {
					activity.llJczqBets.setVisibility(View.VISIBLE);
					activity.jjcBetList = new ArrayList<>();
					activity.jjcBetList.clear();
					activity.jjcBetList.addAll(activity.scheme.duizhendata);
					activity.showJJCBetCon(activity.scheme.play_type);
					if (Tools.checkStringValid(activity.scheme.guoguan)) {
						activity.passModeLayout.setVisibility(View.VISIBLE);
						activity.tvPassMode.setText(activity.scheme.guoguan);
					}
				}

				// Pass mode can also be shown from this branch when play_special is set, even
				// without match data; only play_special "2" reveals the special layout.
				if (Tools.checkStringValid(activity.scheme.play_special)) {
					if (Tools.checkStringValid(activity.scheme.guoguan)) {
						activity.passModeLayout.setVisibility(View.VISIBLE);
						activity.tvPassMode.setText(activity.scheme.guoguan);
					}
					if (activity.scheme.play_special.equalsIgnoreCase("2")) {
						activity.specialLayout.setVisibility(View.VISIBLE);
					}
				}

				// partCancel "2" reveals the partial-cancel area and puts there the bracketed tail
				// of zj_state that the prize-state line cut off, e.g. "（￥12，19.30）".
				if (Tools.checkStringValid(activity.scheme.partCancel)
						&& activity.scheme.partCancel.equalsIgnoreCase(String.valueOf(2))) {
					activity.partCancelLayout.setVisibility(View.VISIBLE);
					if (activity.scheme.zj_state.contains("（") && activity.scheme.zj_state.contains("）")) {
						activity.tvPrizeDetail.setText(activity.scheme.zj_state.substring(activity.scheme.zj_state
								.indexOf("（")));
					}
				}

				// Records are laid out as three vertical columns (amount, share count and time),
				// added in that order to recordContainer, so row i of each column belongs to the
				// same record.
				if (!activity.scheme.hemaiRecordList.isEmpty()) {
					LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					LinearLayout line = new LinearLayout(activity.context);
					line.setLayoutParams(lineParams);

					LinearLayout.LayoutParams wordParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					// wordParams is shared by the second and third columns, giving both a left
					// margin of 5 pixels.
					wordParams.leftMargin = 5;
					line.setOrientation(LinearLayout.VERTICAL);

					LinearLayout wordsLayout2 = new LinearLayout(activity.context);
					wordsLayout2.setLayoutParams(wordParams);
					wordsLayout2.setOrientation(LinearLayout.VERTICAL);

					LinearLayout wordsLayout3 = new LinearLayout(activity.context);
					wordsLayout3.setLayoutParams(wordParams);
					wordsLayout3.setOrientation(LinearLayout.VERTICAL);

					for (int index = 0; index < activity.scheme.hemaiRecordList.size(); index++) {
						LotyScheme.HeMaiBean bean = activity.scheme.hemaiRecordList.get(index);

						TextView priceTv = new TextView(activity.context);
						priceTv.setLayoutParams(lineParams);
						priceTv.setText(bean.hemaiMoney + "元");
						priceTv.setTextSize(16f);
						priceTv.setTextColor(activity.context.getResources().getColor(
								R.color.myorder_textview_color));
						line.addView(priceTv);

						TextView numberTv = new TextView(activity.context);
						numberTv.setLayoutParams(lineParams);
						numberTv.setText("(" + bean.hemaiNum + "份)");
						numberTv.setTextSize(16f);
						numberTv.setTextColor(activity.context.getResources().getColor(
								R.color.myorder_textview_color));
						wordsLayout2.addView(numberTv);

						TextView timeTv = new TextView(activity.context);
						timeTv.setLayoutParams(lineParams);
						timeTv.setText(Utils.getMMddhhmm(bean.hemaiTime));
						timeTv.setTextSize(16f);
						timeTv.setTextColor(activity.context.getResources().getColor(
								R.color.myorder_textview_color));
						wordsLayout3.addView(timeTv);
					}

					// Earlier rows are removed first, so a reload from the retry view or after a
					// purchase replaces the record columns rather than appending to them.
					try {
						if (activity.recordContainer.getChildCount() > 0) {
							activity.recordContainer.removeAllViews();
						}
					} catch (Exception e) {
					}

					activity.recordContainer.addView(line);
					activity.recordContainer.addView(wordsLayout2);
					activity.recordContainer.addView(wordsLayout3);
				}

				// Pairs with setClickListener, which made the share button unclickable; it becomes
				// clickable only after a loaded scheme has shown it.
				if (activity.topBar.llOthers.getVisibility() == View.VISIBLE) {
					activity.topBar.llOthers.setClickable(true);
				}

				// The result tips show only while the match list is visible, and then only for
				// these five play types or any jczq lottery.
				if (activity.llJczqBets.getVisibility() == View.VISIBLE
						&& (activity.scheme.play_type.equalsIgnoreCase("rqspf")
								|| activity.scheme.play_type.equalsIgnoreCase("bqspf")
								|| activity.scheme.play_type.equalsIgnoreCase("bf")
								|| activity.scheme.play_type.equalsIgnoreCase("sxds")
								|| activity.scheme.play_type.equalsIgnoreCase("zjq") || activity.betInfo.loty_name
									.equalsIgnoreCase("jczq"))) {
					activity.my_saiguoTipsLL.setVisibility(View.VISIBLE);
				}

			} else {
				// A null response gives nothing to show, so the retry view is offered.
				if (activity.scheme.response == null) {
					activity.errorRefreshView.setVisibility(View.VISIBLE);
				} else if (!TextUtils.isEmpty(activity.scheme.response.retCode)
						&& activity.scheme.response.retCode.equals("-10")) {
					// retCode "-10" triggers auto-login with myRequestCode 1013; a RESULT_OK for
					// that request makes onActivityResult call loadScheme again.
					activity.appAutoLogin.autoLogin(activity.context, activity.myRequestCode);
				} else {
					Tools.showToast(activity.context, activity.scheme.response.msg);
				}
			}
		}
	}
