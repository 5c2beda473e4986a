/*
 * Shows and places a bet list of three-digit number schemas, kept in the shared AppData list for
 * the current AppData.FC3D_SPECIES play type. onCreate inflates the layout, wires the child views
 * in initView, parses any codes passed in the page bean, and then draws one row per schema with
 * refreshBuyList. Random adds, row deletion and clearing all edit that shared list and then call
 * refreshTotal, which recomputes bet count and price from the list, multiValue and chaseValue. The
 * multiple and chase views report changes through uiHandler. The confirm button starts the coupon
 * purchase, and the hemai button hands the codes to the hemai page.
 */
package com.tencent.QQLottery.szc.fc3d.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.szc.R;
import com.tencent.QQLottery.model.Fc3dSchema;
import com.tencent.QQLottery.model.page.DigitChoosePageBean;
import com.tencent.QQLottery.szc.common.model.DigitHemaiPageBean;
import com.tencent.QQLottery.szc.common.ui.base.DigitalBuyBaseActivity;
import com.tencent.QQLottery.szc.common.util.SzcConstants;
import com.tencent.QQLottery.szc.common.util.SzcUtils;
import com.tencent.QQLottery.szc.common.view.ChaseView;
import com.tencent.QQLottery.szc.common.view.FastChaseView;
import com.tencent.QQLottery.szc.common.view.FastChaseView.UpdateListener;
import com.tencent.QQLottery.szc.common.view.LaunchHemaiBottomView;
import com.tencent.QQLottery.szc.common.view.RandomView;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.DigitalCommonUtil;
import com.tencent.QQLottery.util.LotyNameUtil;
import com.tencent.QQLottery.util.ShareToWeiBo;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.WeiXinLoginUtil;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.BalanceView;
import com.tencent.QQLottery.view.MultipleView;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.QQLottery.view.UserAgreeView;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.Random;
import java.util.TreeSet;

public class Fc3dBuyActivity extends DigitalBuyBaseActivity {

	/**
	 * Bottom bar holding both the hemai and confirm buttons; refreshTotal pushes the bet count and
	 * price into it.
	 */
	private LaunchHemaiBottomView hemaiBottomBar;

	/**
	 * Title-bar button that asks for confirmation to clear the list, or shows a toast when the
	 * list is already empty.
	 */
	private ImageView cleanButton;
	/**
	 * Id sent to the hemai page; the hemai button calls getLotyId to overwrite it from the play
	 * type before gotoHemai reads it.
	 */
	private String lotyId = "7";

	/**
	 * fastChaseView calls this when a quick chase button is picked, and it writes the number into
	 * chaseView. chaseValue itself is only set in uiHandler case 2, the code chaseView is bound
	 * with.
	 */
	private UpdateListener chaseListener = new UpdateListener() {

		public void updateChaseNum(int num) {

			if (chaseValue != num) {
				// 当num和chaseValue不等时，才修改chaseValue的值
				chaseView.setChaseValue(String.valueOf(num));
			}
		}
	};

	// Clamps the stop-chase amount to 1..9999999
	private TextWatcher stopChaseWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Non-numeric text, including an empty field after deleting, or a number beyond int
			// range makes Integer.valueOf throw, and stopMinMoney falls back to the resource
			// default. setText re-enters this watcher with the clamped text, which then passes
			// both checks; e.g. typing 0 becomes 1, and 12345678 becomes 9999999.
			try {
				stopMinMoney = s.toString();
				if (Integer.valueOf(stopMinMoney).intValue() <= 0) {
					etStopChase.setText(String.valueOf(1));
				} else if (Integer.valueOf(stopMinMoney).intValue() > 9999999) {
					etStopChase.setText(String.valueOf(9999999));
				}
				// Puts the caret back at the end after a clamp has rewritten the text.
				etStopChase.setSelection(etStopChase.getText().length());
			} catch (Exception e) {
				stopMinMoney = getStringFromRes(R.string.stopTotalPrizeAmount);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	@Override
	protected void setLotteryCode() {
		this.lotteryCode = "fc3d";

	}

	/**
	 * Case-insensitive match on the current play type; any unmatched value falls back to "9_2".
	 */
	public String getPlayName() {

		if (AppData.FC3D_SPECIES.equalsIgnoreCase("7_2")) {
			return "7_2";
		}
		if (AppData.FC3D_SPECIES.equalsIgnoreCase("10_2")) {
			return "10_2";
		}
		return "9_2";
	}

	/**
	 * Splits on '$' and keeps the first three pieces, each followed by a newline; if a fourth
	 * piece exists, "......" is appended and the rest dropped. For "1$2$3$4$5" the result is three
	 * lines and then "......". Text without '$' comes back whole with one trailing newline.
	 */
	public static String getContentStr(String content) {

		StringBuilder sb = new StringBuilder();
		String[] balls = content.split("\\$");
		for (int i = 0; i < balls.length; i++) {
			if (i > 2) {
				sb.append("......");
				break;
			}
			sb.append(balls[i] + "\n");
		}

		return sb.toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		view = inflateViewFromRes(R.layout.fc3dbuy);
		that.setContentView(view);

		initView();

		// An empty play id from the page bean defaults to "7_2" before the passed codes are
		// parsed.
		String playId = mmDigitBuyPageBean.getPlayId();
		if (TextUtils.isEmpty(playId)) {
			playId = "7_2";
		}

		updateCommonUiAfterGetData("fc3d");
		// Parses the passed '$'-separated codes for playId; refreshBuyList then draws whatever the
		// AppData list for the current species holds.
		DigitalCommonUtil.getFc3dListFromStr(playId,
				mmDigitBuyPageBean.getCodes(), "\\$");

		refreshBuyList();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The weibo share callback sees every result before the switch routes on resultCode.
		ShareToWeiBo.doSsoHandlerCallback(requestCode, resultCode, data);
		// RESULT_OK with request 10, the code passed to autoLogin in the confirm path, resumes the
		// purchase after login. Result code 1 finishes this screen, and 1001 also starts the
		// coupon purchase.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 10:
				startCouponBuy();
				break;

			default:
				break;
			}
			break;
		case 1:
			context.finish();
			break;
		case 1001:
			startCouponBuy();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onBettingSuccess() {
		// A placed bet empties the list for the current play type; the rows on screen are not
		// removed here.
		AppData.getFc3dSchemas(AppData.FC3D_SPECIES).clear();
	}

	@Override
	protected void onRandomShake() {
		// A shake adds one random schema, the same as the random-one button.
		addSchemas(1);
	}

	/**
	 * Any play type other than "7_2" or "10_2" gives "9".
	 */
	protected void getLotyId() {
		if (AppData.FC3D_SPECIES.equalsIgnoreCase("7_2")) {
			lotyId = "7";
		} else if (AppData.FC3D_SPECIES
				.equalsIgnoreCase("10_2")) {
			lotyId = "10";
		} else {

			lotyId = "9";
		}

	}

	@Override
	protected void onCleanData() {
		AppData.getFc3dSchemas(AppData.FC3D_SPECIES).clear();
		llBuyList.removeAllViews();
		refreshTotal();
		llNoLotyTips.setVisibility(View.VISIBLE);
		llUserAgree.setVisibility(View.GONE);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		public void onClick(View v) {
			// The keyboard is hidden before any button is handled.
			Utils.hideInput(context);
			int sID = v.getId();
			if (sID == R.id.buy_title_bar_iv_right_menu) {
				if (AppData.getFc3dSchemas(AppData.FC3D_SPECIES).size() > 0) {
					initCleanDataDialog();
				} else {
					Tools.showToast(context,
							getStringFromRes(R.string.notice_no_schema));
				}

			} else if (sID == R.id.btnStartHemai) {
				// Returns early when this check returns true, before lotyId or the agreement is
				// checked.
				if (WeiXinLoginUtil.wxUserPreventHemai(context, "0")) {
					return;
				}
				getLotyId();
				if (!CheckUserAgree()) {
					return;

				}
				if (AppData.getFc3dSchemas(AppData.FC3D_SPECIES).size() > 0) {
					// With more than one chase issue, a confirm dialog appears first. Confirming
					// resets chaseValue and the chase field to 1 and recomputes the price before
					// opening hemai; cancel leaves everything unchanged.
					if (chaseValue > 1) {
						SelfDefineDialog selfDefineDialog = new SelfDefineDialog(
								context);
						selfDefineDialog
								.bindLayout(context, new SelfDefineDialog.ClickerListener() {

									@Override
									public void confirmClicker() {
										chaseValue = 1;
										chaseView.etSupaddLoty.setText("1");
										refreshTotal();
										gotoHemai();
									}

									@Override
									public void cancelClicker() {
									}
								});
						selfDefineDialog
								.setMessage(getStringFromRes(R.string.hemai_jichu_no_chase_alert));
					} else {
						gotoHemai();
					}

				} else {
					Tools.showToast(context,
							getStringFromRes(R.string.notice_no_hemai_loty));
					return;
				}
			} else if (sID == R.id.btnLaunchConfirm) {
				statBetEvent();
				if (!CheckUserAgree()) {
					return;

				}
				// The checks run in this order: an empty list shows a toast, a chase or multiple
				// of zero or less marks that field with an error, and then login is checked.
				if (AppData.getFc3dSchemas(AppData.FC3D_SPECIES).size() > 0) {
					if (chaseValue <= 0) {
						chaseView.etSupaddLoty.requestFocus();
						chaseView.etSupaddLoty
								.setError(getStringFromRes(R.string.hint_input_chase_wrong));
					} else if (multiValue <= 0) {
						multipleView.etMutiLoty.requestFocus();
						multipleView.etMutiLoty
								.setError(getStringFromRes(R.string.hint_input_multi_wrong));
					} else {
						if (AppLogin.checkLogin()) {
							// When the balance has been fetched and is below totalPay, the top-up
							// dialog opens; otherwise, including when GetUsableMoney is false, the
							// purchase starts.
							if (true == balanceView.GetUsableMoney
									&& balanceView.usableMoney < totalPay) {// 余额不足，提示充值
								Utils.showWapPayDialog(context, totalPay,
										"Fc3dBuy_");
							} else
								startCouponBuy();
						} else {

							// Request 10 brings the user back through onActivityResult, which
							// starts the purchase on RESULT_OK.
							appAutoLogin.autoLogin(context, 10);
						}
					}

				} else {
					Tools.showToast(context,
							getStringFromRes(R.string.notice_no_bet_loty));
				}
			} else if (sID == R.id.tv_random_one) {
				addSchemas(1);
			} else if (sID == R.id.tv_random_five) {
				addSchemas(5);
			} else if (sID == R.id.tv_random_back) {
				// Returns to the picker with all current codes and the play type.
				forwardToChooseViewNew("Fc3dBuy_Fc3dChoose", DigitalCommonUtil
						.getFc3dOrPl3ContentAll(AppData
								.getFc3dSchemas(AppData.FC3D_SPECIES)),
						"fc3d", AppData.FC3D_SPECIES);

			}
		}
	};

	/**
	 * Receives values from the multiple view (what 1) and the chase view (what 2), both bound in
	 * initView. Each handled message ends with refreshTotal, while unknown codes return without
	 * it.
	 */
	@SuppressLint("HandlerLeak")
	private Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				multiValue = Integer.valueOf(msg.obj.toString());
				break;
			case 2:
				chaseValue = Integer.valueOf(msg.obj.toString());
				// More than one chase issue shows the quick-chase row. Dropping to one hides it
				// and unchecks stop-on-win, which through the checkbox listener disables the
				// amount field and sets isZhongjiangStop to "0".
				if (chaseValue > 1) {
					llFastChase.setVisibility(View.VISIBLE);

				} else {
					llFastChase.setVisibility(View.GONE);
					cbStopZj.setChecked(false);
				}

				// Only the counts 10, 30, 60 and 500 highlight a quick button; any other count,
				// e.g. 20, clears the highlight.
				if (chaseValue == 10) {
					fastChaseView.setClickState(fastChaseView.llNew);
				} else if (chaseValue == 30) {
					fastChaseView.setClickState(fastChaseView.llHigh);
				} else if (chaseValue == 60) {
					fastChaseView.setClickState(fastChaseView.llBig);
				} else if (chaseValue == 500) {
					fastChaseView.setClickState(fastChaseView.llMost);
				} else {
					fastChaseView.clearBtn();
				}
				break;
			default:
				return;
			}
			refreshTotal();
		}
	};

	@Override
	public void initView() {
		// Every lookup below searches the inflated view, so onCreate must assign view before
		// calling this.
		super.initView();

		multipleView = (MultipleView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) view, R.id.buy_tk_multiple_view);
		// Message code 1 matches the uiHandler case that sets multiValue.
		multipleView.bindLinearLayout(uiHandler, 1, "fc3d");

		chaseView = (ChaseView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) view, R.id.buy_chase_view);
		// Code 2 feeds chaseValue; the upper limit comes from the page bean's track number.
		chaseView.bindLinearLayout(uiHandler, 2);
		chaseView.setChaseMax(mmDigitBuyPageBean.getTrackNum());

		randomView = (RandomView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) view, R.id.buy_dt_scan_view);
		randomView.tvRandomOne.setOnClickListener(clickListener);
		randomView.tvRandomFive.setOnClickListener(clickListener);
		randomView.tvRandomBack.setOnClickListener(clickListener);

		userAgreeView = (UserAgreeView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) view, R.id.buy_user_agree_view);
		userAgreeView.bindLinearLayout(context);

		hemaiBottomBar = (LaunchHemaiBottomView) PluginUtils
				.findViewInViewPlugin(context, (ViewGroup) view,
						R.id.buy_hemai_bottom_bar);

		hemaiBottomBar.btnStartHemai
				.setOnClickListener(this.clickListener);
		hemaiBottomBar.btnConfirm.setOnClickListener(this.clickListener);

		cleanButton = (ImageView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) view, R.id.buy_title_bar_iv_right_menu);
		cleanButton.setOnClickListener(this.clickListener);

		balanceView = (BalanceView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) view, R.id.buy_balance_view);

		llNoLotyTips = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) view, R.id.buy_ll_no_loty_tips);

		llUserAgree = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) view, R.id.buy_ll_user_agree);

		llBuyList = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) view, R.id.buy_ll_loty_list);

		llFastChase = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) view, R.id.buy_ll_fast_chase);

		cbStopZj = (CheckBox)PluginUtils.findViewInViewPlugin(context,
						(ViewGroup) view, R.id.cb_stop_chase);
		etStopChase = (EditText)findViewById(R.id.et_stop_min_money);
		etStopChase.addTextChangedListener(stopChaseWatcher);
		// The amount field stays disabled until the stop-on-win box is checked.
		etStopChase.setEnabled(false);
		cbStopZj.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// isZhongjiangStop is "3" while checked and "0" otherwise; the watcher keeps
				// updating stopMinMoney in both states.
				if (isChecked) {
					etStopChase.setEnabled(true);
					isZhongjiangStop = "3";

				} else {
					etStopChase.setEnabled(false);
					isZhongjiangStop = "0";
				}

			}
		});
		fastChaseView = (FastChaseView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) view, R.id.buy_fast_chase_view);
		fastChaseView.bindLinearLayout(chaseListener, 500);
		// Draws the totals here; onCreate's later refreshBuyList rebuilds the rows but does not
		// call refreshTotal.
		refreshTotal();
		if (shakeState) {
			Tools.showToast(context,
					getStringFromRes(R.string.pl3_shake_detect));
		}
	}

	/**
	 * Gets the bet count from SzcUtils with the minimum-picks constant for the play type; an
	 * unmatched type keeps the previous totalLotyNum. Price is count × multiple × chase × payEach;
	 * e.g. 4 bets, multiple 2, chase 3 and payEach 2 give 48.
	 */
	final void refreshTotal() {
		if (AppData.FC3D_SPECIES.equalsIgnoreCase("7_2")) {

			totalLotyNum = SzcUtils.getSchemaListLotyNum(
					AppData.getFc3dSchemas(AppData.FC3D_SPECIES),
					SzcConstants.FC3D_LEAST_DIRECT);
		} else if (AppData.FC3D_SPECIES.equalsIgnoreCase("10_2")) {

			totalLotyNum = SzcUtils.getSchemaListLotyNum(
					AppData.getFc3dSchemas(AppData.FC3D_SPECIES),
					SzcConstants.FC3D_LEAST_COMB3);
		} else if (AppData.FC3D_SPECIES.equalsIgnoreCase("9_2")) {

			totalLotyNum = SzcUtils.getSchemaListLotyNum(
					AppData.getFc3dSchemas(AppData.FC3D_SPECIES),
					SzcConstants.FC3D_LEAST_COMB6);
		}
		totalPay = totalLotyNum * multiValue * chaseValue * payEach;
		hemaiBottomBar.setLotyInfo(totalLotyNum, totalPay);
	}

	/**
	 * Builds one row for a schema and wires long-press delete, press highlight and tap-to-edit.
	 * The handlers use the captured row view to find its position among llBuyList's children.
	 */
	private View createSchemaView(final Fc3dSchema schema) {
		final View view = inflateViewFromRes(R.layout.fc3d_bet_item);

		view.setOnLongClickListener(new View.OnLongClickListener() {

			public boolean onLongClick(View v) {
				SelfDefineDialog selfDefineDialog = new SelfDefineDialog(
						context);
				selfDefineDialog.bindLayout(context, new SelfDefineDialog.ClickerListener() {

					@Override
					public void confirmClicker() {

						// Rows are inserted at child 0, so the newest schema sits on top and child
						// i maps to list index count-1-i. With 3 rows, deleting the top row (child
						// 0) removes list item 2. The index is read before removeView, while the
						// row is still a child.
						AppData.getFc3dSchemas()
								.remove(llBuyList.getChildCount()
										- 1
										- llBuyList.indexOfChild(view));
						llBuyList.removeView(view);
						refreshTotal();
						if (llBuyList.getChildCount() <= 0) {
							llNoLotyTips.setVisibility(View.VISIBLE);
							llUserAgree.setVisibility(View.GONE);
						} else {
							llUserAgree.setVisibility(View.VISIBLE);
						}

					}

					@Override
					public void cancelClicker() {

					}
				});

				selfDefineDialog
						.setMessage(getStringFromRes(R.string.notice_bet_is_delete));
				selfDefineDialog
						.setTitle(getStringFromRes(R.string.notice_confirm));

				return true;
			}
		});

		final View rowContent = view
				.findViewById(R.id.ll_fc3d_item);
		view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Returns false so the click and long-press listeners still get the event. Down
				// tints the row, while up, cancel and outside clear the tint.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					rowContent
							.setBackgroundColor(getColorFromRes(R.color.green_selected));
					break;

				}
				case MotionEvent.ACTION_UP:

				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_OUTSIDE:
					rowContent.setBackgroundResource(0);

					break;
				default:
					break;
				}

				return false;
			}
		});

		view.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// snum stays -1 if the row is no longer a child; otherwise it is the row's child
				// position, with the top row as 0.
				int snum = -1;
				for (int i = 0; i < llBuyList.getChildCount(); i++) {
					LinearLayout ll = (LinearLayout) llBuyList.getChildAt(i);
					if (view == ll) {
						snum = i;
						break;
					}
				}

				DigitChoosePageBean digitChoosePageBean = new DigitChoosePageBean();
				digitChoosePageBean.setLotteryId("fc3d");
				digitChoosePageBean.setBetIndex(snum);
				digitChoosePageBean.setPlayId(AppData.FC3D_SPECIES);
				digitChoosePageBean.setCodes(DigitalCommonUtil
						.getFc3dOrPl3ContentAll(AppData
								.getFc3dSchemas(AppData.FC3D_SPECIES)));
				// Opens the picker with every code and this index, without keeping it in history,
				// and then finishes this screen.
				CPJCFactory.getInstance().JumpToWithLaunchMode(context,
						"Fc3dBuy_Fc3dChoose", digitChoosePageBean.toJson(),
						Intent.FLAG_ACTIVITY_NO_HISTORY);
				context.finish();

			}
		});

		TextView textView_num = (TextView) view
				.findViewById(R.id.tv_fc3d_codes);
		TextView textView_position = (TextView) view
				.findViewById(R.id.tv_fc3d_position);

		// Picks the row label by play type; an unmatched type keeps the layout's default text.
		if (AppData.FC3D_SPECIES.equalsIgnoreCase("7_2")) {
			textView_position
					.setText(getStringFromRes(R.string.fc3d_direct_select) + ":");
		} else if (AppData.FC3D_SPECIES.equalsIgnoreCase("10_2")) {
			textView_position
					.setText(getStringFromRes(R.string.pl3_direct_select) + ":");
		} else if (AppData.FC3D_SPECIES.equalsIgnoreCase("9_2")) {
			textView_position
					.setText(getStringFromRes(R.string.pl5_direct_select) + ":");
		}

		// "7_2" shows the three position sets joined by commas. Other types show only headballs
		// and clear any mid or tail balls from the schema itself, so drawing also changes the
		// shared list entry.
		if (AppData.FC3D_SPECIES.equalsIgnoreCase("7_2")) {
			StringBuffer num = new StringBuffer(
					Utils.getDigitalBuyDisplayCon(schema.headballs.toString()))
					.append(",")
					.append(Utils.getDigitalBuyDisplayCon(schema.midballs
							.toString()))
					.append(",")
					.append(Utils.getDigitalBuyDisplayCon(schema.taildballs
							.toString()));
			textView_num.setText(num.toString());
		} else {
			textView_num.setText(SzcUtils
					.getDigitalBuyDisplayConWithComma(schema.headballs
							.toString()));
			if (!schema.midballs.isEmpty()) {
				schema.midballs.clear();
			}
			if (!schema.taildballs.isEmpty()) {
				schema.taildballs.clear();
			}
		}

		return view;
	}

	private void addSchemas(int schemaNum) {
		// The list is capped at 100. A request that would pass the cap adds nothing: one toast
		// appears when the list is already full, and another when only the batch is too big, e.g.
		// 98 plus 5 is refused whole.
		if (AppData.getFc3dSchemas(AppData.FC3D_SPECIES).size() + schemaNum > 100) {
			if (AppData.getFc3dSchemas(AppData.FC3D_SPECIES).size() >= 100) {
				Tools.showToast(context,
						getStringFromRes(R.string.notice_reach_max_schema));
			} else {
				Tools.showToast(context, getStringFromRes(R.string.fc3d_add_100mr_schema));
			}
			return;
		}
		for (int i = 0; i < schemaNum; ++i) {
			Fc3dSchema schema = new Fc3dSchema();
			schema.headballs = new TreeSet<String>();
			schema.midballs = new TreeSet<String>();
			schema.taildballs = new TreeSet<String>();
			// "7_2" picks one digit from 0 to 9 per position. "10_2" draws until headballs holds 2
			// distinct digits and "9_2" until it holds 3, because the TreeSet drops repeats and
			// keeps the digits sorted. An unmatched type adds a schema with three empty sets.
			Random rand = new Random();
			if (AppData.FC3D_SPECIES.equalsIgnoreCase("7_2")) {
				while (schema.headballs.size() <= 0) {
					String randNum = String.valueOf(rand.nextInt(10));
					schema.headballs.add(randNum);
				}
				while (schema.midballs.size() <= 0) {
					String randNum = String.valueOf(rand.nextInt(10));
					schema.midballs.add(randNum);
				}
				while (schema.taildballs.size() <= 0) {
					String randNum = String.valueOf(rand.nextInt(10));
					schema.taildballs.add(randNum);
				}
			} else if (AppData.FC3D_SPECIES
					.equalsIgnoreCase("10_2")) {
				while (schema.headballs.size() < 2) {
					String randNum = String.valueOf(rand.nextInt(10));
					schema.headballs.add(randNum);
				}
			} else if (AppData.FC3D_SPECIES
					.equalsIgnoreCase("9_2")) {
				while (schema.headballs.size() < 3) {
					String randNum = String.valueOf(rand.nextInt(10));
					schema.headballs.add(randNum);
				}
			}

			AppData.getFc3dSchemas(AppData.FC3D_SPECIES).add(schema);
			AppData.getFc3dSchemas().size();
			// Inserted at the top, which matches refreshBuyList's order and the index mapping in
			// the delete handler.
			llBuyList.addView(
					createSchemaView(schema),
					0
					);
			refreshTotal();
			llNoLotyTips.setVisibility(View.GONE);
			llUserAgree.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Packs the totals, the multiple, all codes and lotyId into the page bean and opens the hemai
	 * page with request 1. The play id is fixed at "2" and zhuijia at "0", and lotyId must already
	 * be set by getLotyId.
	 */
	protected void gotoHemai() {
		DigitHemaiPageBean digitHemaiPageBean = new DigitHemaiPageBean();
		digitHemaiPageBean.setSpecies(LotyNameUtil.get(context,
				"fc3d"));
		digitHemaiPageBean.setQihaoid(mmDigitBuyPageBean.getQihaoid());
		digitHemaiPageBean.setQihaoNo(mmDigitBuyPageBean.getQihao());
		digitHemaiPageBean.setLotteryId("fc3d");
		digitHemaiPageBean.setSum(totalPay);
		digitHemaiPageBean.setZhushu(totalLotyNum);
		digitHemaiPageBean.setBeishu(multiValue);
		digitHemaiPageBean.setCodes(DigitalCommonUtil
				.getFc3dOrPl3ContentAll(AppData.getFc3dSchemas(AppData.FC3D_SPECIES)));
		digitHemaiPageBean.setLoty_id(lotyId);
		digitHemaiPageBean.setPlay_id("2");
		digitHemaiPageBean.setZhuijia(0 + "");
		CPJCFactory.getInstance().JumpToForResult(context,
				"Fc3dBuy_DigitHemai", digitHemaiPageBean.toJson(),
				1);
		return;
	}

	@Override
	protected String getBuyDataToLocal() {
		// Joins the current list into the '$'-separated form that parseBuyDataFromLocal splits
		// again.
		return DigitalCommonUtil.getFc3dOrPl3ContentAll(AppData
				.getFc3dSchemas(AppData.FC3D_SPECIES));
	}

	@Override
	protected String getBuyDataPlayTypeToLocal() {
		return AppData.FC3D_SPECIES;
	}

	@Override
	protected void parseBuyDataFromLocal(String buyData) {
		DigitalCommonUtil.getFc3dListFromStr(AppData.FC3D_SPECIES, buyData, "\\$");

	}

	@Override
	protected void restoreData(Bundle savedInstanceState) {

		// Restores only when the shared list is empty, so schemas already held in AppData are
		// kept. The saved play type replaces FC3D_SPECIES before parsing, so the data is read and
		// drawn under the type it was saved with.
		if (0 >= AppData.getFc3dSchemas(AppData.FC3D_SPECIES).size()) {

			String dataStr = savedInstanceState
					.getString("key_digital_select_Data");
			AppData.FC3D_SPECIES = savedInstanceState
					.getString("key_digital_select_playType");
			if (Tools.checkStringValid(dataStr)) {

				parseBuyDataFromLocal(dataStr);
				refreshBuyList();
			}
		}
	}

	/**
	 * Rebuilds every row from the shared list. Adding each row at child 0 reverses the order, so
	 * the last list item is shown first. Totals are not recomputed here.
	 */
	private void refreshBuyList() {
		llBuyList.removeAllViews();
		View schemaView;
		if (AppData.getFc3dSchemas(AppData.FC3D_SPECIES).size() > 0) {

			llNoLotyTips.setVisibility(View.GONE);
			llUserAgree.setVisibility(View.VISIBLE);
			for (int i = 0; i < AppData.getFc3dSchemas(AppData.FC3D_SPECIES)
					.size(); i++) {

				Fc3dSchema schemaInfo = AppData
						.getFc3dSchemas(AppData.FC3D_SPECIES).get(i);
				schemaView = createSchemaView(schemaInfo);
				llBuyList.addView(schemaView, 0);
			}
			llNoLotyTips.setVisibility(View.GONE);
		} else {
			llNoLotyTips.setVisibility(View.VISIBLE);
			llUserAgree.setVisibility(View.GONE);
		}
	}

	@Override
	protected void moreCoupon(String contentAddition) {
		// The passed text is ignored; the base method receives a fixed message built from two
		// resources.
		super.moreCoupon(getStringFromRes(R.string.notice_more_coupon_less_money)
				+ getStringFromRes(R.string.notice_purchase));
	}

	@Override
	protected void startBuyOfNet(String couponId) {
		// Sends the current play type, all codes and the chosen coupon id to the base betting
		// call.
		this.betting(
						"fc3d",
						AppData.FC3D_SPECIES,
						DigitalCommonUtil.getFc3dOrPl3ContentAll(AppData.getFc3dSchemas(AppData.FC3D_SPECIES)),
						couponId);

	}

	@Override
	public void onBackPressed() {
		// Hands the current codes and play type back to the caller as RESULT_OK and finishes, in
		// place of the default back handling.
		Intent in = new Intent();
		DigitChoosePageBean digitChoosePageBean = new DigitChoosePageBean();
		digitChoosePageBean.setCodes(DigitalCommonUtil
				.getFc3dOrPl3ContentAll(AppData
						.getFc3dSchemas(AppData.FC3D_SPECIES)));
		digitChoosePageBean.setLotteryId("fc3d");
		digitChoosePageBean.setPlayId(AppData.FC3D_SPECIES);
		in.putExtra("param_page_info",
				digitChoosePageBean.toJson());
		context.setResult(RESULT_OK, in);
		finish();
	}

}
