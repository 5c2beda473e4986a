/*
 * Runs the purchase screen for "pl5" digit bets. On creation it parses the page bean's $-separated
 * codes into the shared list AppData.PL5_SHAMES and draws one row per scheme in llBuyList, with
 * the newest row on top. Random picks, long-press deletes and clearing change that list and the
 * rows together, then call refreshTotal to recompute the bet count and price. The multiple and
 * chase views send their values through messageHandler, which stores them before the total is
 * refreshed. Buying, launching a joint buy and going back all turn the list into one codes string
 * with getPl5ContentAll.
 */
package com.tencent.QQLottery.szc.pl5.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.szc.R;
import com.tencent.QQLottery.model.Pl5Schema;
import com.tencent.QQLottery.model.page.DigitChoosePageBean;
import com.tencent.QQLottery.szc.common.model.DigitHemaiPageBean;
import com.tencent.QQLottery.szc.common.ui.base.DigitalBuyBaseActivity;
import com.tencent.QQLottery.szc.common.util.Pl5Cal;
import com.tencent.QQLottery.szc.common.view.ChaseView;
import com.tencent.QQLottery.szc.common.view.FastChaseView;
import com.tencent.QQLottery.szc.common.view.LaunchHemaiBottomView;
import com.tencent.QQLottery.szc.common.view.RandomView;
import com.tencent.QQLottery.util.AppData;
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

public class Pl5BuyActivity extends DigitalBuyBaseActivity {

	private LaunchHemaiBottomView bottomView;// 底部发起合买布局
	private ImageView cleanButton;// 清空

	/**
	 * 监听快追回调
	 */
	private FastChaseView.UpdateListener chaseUpdateListener = new FastChaseView.UpdateListener() {

		@Override
		public void updateChaseNum(int changeChase) {
			// 处理快追期数
			if (chaseValue != changeChase) {
				chaseView.setChaseValue(String.valueOf(changeChase));
			}
		}
	};

	/**
	 * 监听中奖后停止追号
	 */
	private TextWatcher stopChaseWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			// Keeps the stop-after-win amount between 1 and 9999999 by rewriting the field, which
			// runs this watcher again with the new text. For example, typing 0 writes "1", and the
			// second pass stores "1" in stopMinMoney. Empty text, non-numeric text or a value past
			// int range makes Integer.valueOf throw, so stopMinMoney gets the please-enter string
			// instead.
			try {
				stopMinMoney = s.toString();
				if (Integer.valueOf(stopMinMoney) <= 0) {
					etStopChase.setText(String.valueOf(1));
				} else if (Integer.valueOf(stopMinMoney) > 9999999) {
					etStopChase.setText(String.valueOf(9999999));
				}

				// Puts the cursor back at the end of the field after the text may have been
				// replaced.
				etStopChase.setSelection(etStopChase.getText().length());
			} catch (Exception e) {
				stopMinMoney = getStringFromRes(R.string.please_enter);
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

	/**
	 * 倍数、追号值监听
	 */
	private Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			// What 1 and 2 match the codes passed to multipleView and chaseView in initView.
			// msg.obj is parsed as an integer before the total is refreshed.
			switch (msg.what) {
			case 1:
				multiValue = Integer.valueOf(msg.obj.toString());
				refreshTotal();
				break;
			case 2:
				chaseValue = Integer.valueOf(msg.obj.toString());
				// A chase of one period or less hides the quick-chase row and unchecks
				// stop-after-win. If the box was checked, its listener then disables the amount
				// field and sets isZhongjiangStop back to "0".
				if (chaseValue > 1) {
					llFastChase.setVisibility(View.VISIBLE);
				} else {
					llFastChase.setVisibility(View.GONE);
					cbStopZj.setChecked(false);
				}
				refreshTotal();
				// Highlights the preset that matches 10, 30, 60 or 500 periods; any other count,
				// such as 25, clears every preset highlight.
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
			}
		};
	};

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// 隐藏键盘
			Utils.hideInput(context);

			switch (v.getId()) {
			case R.id.btn_delete_all:
				// The clean dialog opens only when at least one scheme exists; an empty list shows
				// the no-data toast instead.
				if (AppData.PL5_SHAMES.size() > 0) {
					initCleanDataDialog();
				} else {
					Tools.showToast(context, getStringFromRes(R.string.no_sadata));
				}
				break;
			// 发起合买
			case R.id.btnStartHemai:
				if (WeiXinLoginUtil.wxUserPreventHemai(context, "0")) {
					return;
				}
				//检查用户是否同意协议，没有同意无法发起合买
				if(!CheckUserAgree()) {
					return;
				}

				if (AppData.PL5_SHAMES.size() > 0) {
					if (chaseValue > 1) {
						//追号大于1期时弹出对话框，确认后将追号重置为1期再发起合买
						SelfDefineDialog selfDig = new SelfDefineDialog(context);
						selfDig.bindLayout(context, new SelfDefineDialog.ClickerListener() {
							
							@Override
							public void confirmClicker() {
								// The order matters: chaseValue and the field are reset before
								// refreshTotal, so the totalPay that startHemai sends covers a
								// single period. For example, 5 bets at multiple 2 with 10 periods
								// drop to 5 × 2 × 1 × payEach.
								chaseValue = 1;
								chaseView.etSupaddLoty.setText("1");
								refreshTotal();
								startHemai();
							}
							
							@Override
							public void cancelClicker() {
								
							}
						});
						selfDig.setMessage(getStringFromRes(R.string.tips_init_buy));
						
					
					} else {
						startHemai();
					}
				} else {
					Tools.showToast(context, getStringFromRes(R.string.buy_no_shames));
				}

				break;
			// 直接购买
			case R.id.btnLaunchConfirm:
				// 记录直接投注按钮的点击数据
				statBetEvent();
				
				//检查用户是否同意协议，没有同意无法进行购买
				if(!CheckUserAgree()) {
					return;
				}
				
				if (AppData.PL5_SHAMES.size() > 0) {
					// A chase or multiple of zero or less focuses that field with an error message
					// and stops the purchase.
					if (chaseValue <= 0) {
						chaseView.etSupaddLoty.requestFocus();
						chaseView.etSupaddLoty.setError(getStringFromRes(R.string.supadd_run));
						return;
					}
					if (multiValue <= 0) {
						multipleView.etMutiLoty.requestFocus();
						multipleView.etMutiLoty.setError(getStringFromRes(R.string.mutil_run));
						return;
					}

					// When logged in and the balance has been loaded, a balance below totalPay
					// opens the pay dialog instead. If the balance is not loaded, the purchase
					// goes on to startCouponBuy. When not logged in, autoLogin is started with
					// request code 10, and a RESULT_OK for that code in onActivityResult resumes
					// startCouponBuy.
					if (appAutoLogin.checkLogin()) {
						if (balanceView.GetUsableMoney) {
							if (balanceView.usableMoney < totalPay) {
								Utils.showWapPayDialog(context, totalPay, "Pl5Buy_");
								return;
							}
						}
						startCouponBuy();
					} else {
						appAutoLogin.autoLogin(context,
								10);
					}
				} else {
					Tools.showToast(context, getStringFromRes(R.string.buy_no_shames));
				}

				break;

			// 单式
			case R.id.tv_random_one:
				addRandomSchemas(1);

				break;
			// 5组
			case R.id.tv_random_five:
				addRandomSchemas(5);
				break;
			// 返回选号界面
			case R.id.tv_random_back:
				// Goes back to the choose screen carrying every current scheme as one codes
				// string.
				forwardToChooseViewNew("Pl5Buy_Pl5Choose", DigitalCommonUtil.getPl5ContentAll(AppData.PL5_SHAMES), "pl5");
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		view = this.inflateViewFromRes(R.layout.pl5_buy);
		that.setContentView(view);

		initView();

		// initView has to run first, because refreshBuyList uses llBuyList and the tip views found
		// there. The page bean's codes are then split on $ into AppData.PL5_SHAMES before the rows
		// are built.
		updateCommonUiAfterGetData("pl5");

		DigitalCommonUtil.getPl5ListFromStr(mmDigitBuyPageBean.getCodes(), "\\$",
				AppData.PL5_SHAMES);
		refreshBuyList();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		ShareToWeiBo.doSsoHandlerCallback(requestCode, resultCode, data);

		// Branches on resultCode first. RESULT_OK goes on with the purchase only for request 10,
		// the login request. Result 1 closes this screen, and result 1001 goes on with the
		// purchase whatever the requestCode.
		switch (resultCode) {
		case Activity.RESULT_OK: {
			switch (requestCode) {
			case 10: {
				startCouponBuy();
			}
				break;
			default:
				break;
			}
		}
			break;
		case 1: {
			context.finish();
		}
			break;

		case 1001: {
			startCouponBuy();
		}
			break;

		default:
			break;
		}
	};

	@Override
	public void initView() {
		super.initView();

		// 摇一摇机选开启时提示
		if (shakeState) {
			Tools.showToast(context, getStringFromRes(R.string.shake_run));
		}

		randomView = (RandomView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,
				R.id.digit_buy_head_random);
		randomView.tvRandomOne.setOnClickListener(clickListener);
		randomView.tvRandomFive.setOnClickListener(clickListener);
		randomView.tvRandomBack.setOnClickListener(clickListener);

		multipleView = (MultipleView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,
				R.id.digit_buy_head_multiple);
		// Code 1 sends multiple changes to messageHandler case 1, which updates multiValue.
		multipleView.bindLinearLayout(messageHandler, 1,
				"pl5");

		chaseView = (ChaseView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,
				R.id.digit_buy_head_chase);
		// Code 2 sends chase changes to messageHandler case 2, which updates chaseValue and the
		// quick-chase state.
		chaseView.bindLinearLayout(messageHandler, 2);
		//设置追号期数
		chaseView.setChaseMax(mmDigitBuyPageBean.getTrackNum());

		userAgreeView=(UserAgreeView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,
				R.id.common_user_agree_pro);
		userAgreeView.bindLinearLayout(context);
		// 底部发起合买布局
		bottomView = (LaunchHemaiBottomView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,
				R.id.pl5_buy_bottom);
		bottomView.btnStartHemai.setOnClickListener(clickListener);
		bottomView.btnConfirm.setOnClickListener(clickListener);

		// 清空按钮
		cleanButton = (ImageView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,
				R.id.btn_delete_all);
		cleanButton.setOnClickListener(clickListener);
		// 余额展示
		balanceView = (BalanceView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,
				R.id.digit_buy_head_balance);

		llNoLotyTips = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,
				R.id.buy_no_loty_tip);
		llUserAgree=(LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,R.id.common_user_agree_in);
		llBuyList = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,
				R.id.buy_list);
		llFastChase = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,
				R.id.fast_chase);

		// 追中即停
		etStopChase = (EditText) findViewById(R.id.et_stop_chase);
		etStopChase.addTextChangedListener(stopChaseWatcher);
		etStopChase.setEnabled(false);

		cbStopZj = (CheckBox) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,
				R.id.cb_stop_after_buy);
		// isZhongjiangStop becomes "3" when the box is checked and "0" when it is not; the amount
		// field is enabled to match.
		cbStopZj.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					etStopChase.setEnabled(true);
					isZhongjiangStop = "3";
				} else {
					etStopChase.setEnabled(false);
					isZhongjiangStop = "0";
				}
			}
		});
		//快速追号
		fastChaseView=(FastChaseView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view,R.id.fast_chase_more);		
		// Bound with 500, the same count as the largest preset handled in messageHandler.
		fastChaseView.bindLinearLayout(chaseUpdateListener,500);
		//刷新合计
		refreshTotal();
	}

	/**
	 * 添加随机垫号的方案
	 * 
	 * @param group_amount
	 *            :组数
	 */
	private void addRandomSchemas(int group_amount) {

		// The shared list is capped at 100 schemes. With 98 stored, asking for 5 adds none and
		// shows the random-group tip; with 100 stored, the list-full toast shows.
		int groupLimit= 100;
		
		if (AppData.PL5_SHAMES.size() + group_amount <= groupLimit) {
			for (int i = 0; i < group_amount; i++) { 
				Pl5Schema pl5Schema = new Pl5Schema();
				Random random = new Random();
				// Each position set of a new scheme gets one random digit from 0 to 9. The loop
				// adds only while a set is empty, so a set that already holds a value keeps it.
				for (TreeSet<String> oneWei : pl5Schema.balls) { 
					while( oneWei.size() <= 0){
						 oneWei.add(String.valueOf(random.nextInt(10)));
					}
				}
				AppData.PL5_SHAMES.add(pl5Schema);

				int index = AppData.PL5_SHAMES.size() - 1;
				View view = createBuyItemView(pl5Schema);
				Animation animation = AnimationUtils.loadAnimation(
						context, R.anim.inventory_in_anim);
				view.setAnimation(animation);
				view.startAnimation(animation);
				// The row goes in at index 0 so the newest scheme sits on top, the same reversed
				// order refreshBuyList uses and the delete handler depends on.
				llBuyList.addView(view, 0);
				refreshTotal();
				llNoLotyTips.setVisibility(View.GONE);
				llUserAgree.setVisibility(View.VISIBLE);
			}
		} else if (AppData.PL5_SHAMES.size() >= groupLimit) {
			Tools.showToast(context, getStringFromRes(R.string.group_full));
		} else {
			Tools.showToast(context, getStringFromRes(R.string.tips_random_group));
		}
	}

	/**
	 * 刷新合计
	 */
	final void refreshTotal() {
		// totalPay is bets × multiple × chase periods × payEach. For example, 3 bets at multiple 2
		// over 5 periods with payEach 2 give 60.
		totalLotyNum = Pl5Cal.getTotal(AppData.PL5_SHAMES);
		totalPay = totalLotyNum * multiValue * chaseValue * payEach;

		bottomView.setLotyInfo(totalLotyNum, totalPay);
	}

	/**
	 * 发起合买：绑定数据并跳转到合买界面
	 */
	private void startHemai() {
		// 数据绑定
		DigitHemaiPageBean hemaiPageBean = new DigitHemaiPageBean();
		// Fills the joint-buy page with the current ticket. The multiple is sent but the chase
		// count is not, and zhuijia is fixed at "0".
		hemaiPageBean.setSpecies(LotyNameUtil.get(context, "pl5"));
		hemaiPageBean.setQihaoid(mmDigitBuyPageBean.getQihaoid());
		hemaiPageBean.setQihaoNo(mmDigitBuyPageBean.getQihao());
		hemaiPageBean.setLotteryId("pl5");
		hemaiPageBean.setSum(totalPay);
		hemaiPageBean.setZhushu(totalLotyNum);
		hemaiPageBean.setBeishu(multiValue);
		hemaiPageBean.setCodes(DigitalCommonUtil.getPl5ContentAll(AppData.PL5_SHAMES));
		hemaiPageBean.setLoty_id("16");
		hemaiPageBean.setPlay_id("2");
		hemaiPageBean.setZhuijia("0");
		// Request code 1 is used when opening the joint-buy page.
		CPJCFactory.getInstance().JumpToForResult(
				context, "Pl5Buy_DigitHemai", hemaiPageBean.toJson(), 1); 
	}

	/**
	 * 创建购彩列表的Item
	 * 
	 * @param schema
	 * @return
	 */
	private View createBuyItemView(final Pl5Schema schema) {
		final View itemView = this.inflateViewFromRes(R.layout.pl5_buy_item);
		TextView tvContent = (TextView) itemView.findViewById(R.id.sh_item);
		tvContent.setText(DigitalCommonUtil.getPl5Content(schema));
		
		// 长按，删除
		itemView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				SelfDefineDialog selfDig = new SelfDefineDialog(context);
				selfDig.bindLayout(context, new SelfDefineDialog.ClickerListener() {

					@Override
					public void confirmClicker() {

						// Rows are shown in the reverse of list order, so the list index is
						// childCount - 1 - viewIndex. With 4 rows, the top row (view 0) removes
						// scheme 3. The scheme must be removed before the view, because removing
						// the view first changes both numbers.
						AppData.PL5_SHAMES
								.remove(llBuyList.getChildCount()
										- 1
										- llBuyList
												.indexOfChild(itemView));
						llBuyList.removeView(itemView);
						refreshTotal();

						// When the last row is gone, the no-bet tip shows again and the agreement
						// row hides.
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
				selfDig.setMessage(getStringFromRes(R.string.chf_sh_delete));
				selfDig.setTitle(getStringFromRes(R.string.prompt));
				return true;
			}
		});

		final View view1=itemView.findViewById(R.id.buy_list_item_bg);
		// 点击view改变背景色
		itemView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A press tints the row background, and a release, outside touch or cancel clears
				// it. Returning false lets the long-press and click listeners still get the event.
				switch (event.getAction()) {
				// 按下
				case MotionEvent.ACTION_DOWN:
					view1.setBackgroundColor(getColorFromRes(R.color.button_pressed));
					break;
				// 抬起，滑出，点击取消
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_OUTSIDE:
				case MotionEvent.ACTION_CANCEL:
					view1.setBackgroundColor(Color.TRANSPARENT);
					break;
				default:
					break;
				}
				return false;

			}
		});
		
		itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//获取当前选号的View的索引
				int index = -1;
				LinearLayout ll;
				for(int i=0;i<llBuyList.getChildCount();i++){
					ll = (LinearLayout)llBuyList.getChildAt(i);
					if(itemView == ll){
						index = i;
						break;
					}
				}
						
				//默认跳转
				DigitChoosePageBean chooseBean = new DigitChoosePageBean();
				chooseBean.setLotteryId("pl5");
				chooseBean.setBetIndex(index);
				chooseBean.setCodes(DigitalCommonUtil.getPl5ContentAll(AppData.PL5_SHAMES));
				CPJCFactory.getInstance().JumpToWithLaunchMode(context, "Pl5Buy_Pl5Choose",
						chooseBean.toJson(), Intent.FLAG_ACTIVITY_NO_HISTORY);
			
				// This screen closes right after the choose screen opens.
				context.finish();
			}
		});
		
		return itemView;
	}

	@Override
	protected void onRandomShake() {
		addRandomSchemas(1);
	}

	@Override
	protected void onBettingSuccess() {
		// Only the shared list is cleared here; the row views are left as they are.
		AppData.PL5_SHAMES.clear();
	}

	@Override
	protected void onCleanData() {
		AppData.PL5_SHAMES.clear();
		llBuyList.removeAllViews();
		refreshTotal();
		llNoLotyTips.setVisibility(View.VISIBLE);
		llUserAgree.setVisibility(View.GONE);
	}

	@Override
	protected void setLotteryCode() {
		lotteryCode = "pl5";
	}

	/**
	 * 选好的号码显示再订单详情
	 * 
	 * @param codes
	 * @return
	 */
	public static String getContentStr(String codes) {
		StringBuilder sb = new StringBuilder();
		String[] shames = codes.split("\\$");
		for (int i = 0; i < shames.length; i++) {
			// Shows at most the first three $-separated schemes, one per line, then "......" if
			// there are more. Five schemes give three lines followed by the dots.
			if (i > 2) {
				sb.append("......");// 第三注之后就不显示
				break;
			}
			sb.append(shames[i]+"\n");
		}

		return sb.toString();
	}

	/**
	 * 数据赋值
	 */
	private void refreshBuyList() {
		llBuyList.removeAllViews();
		if (AppData.PL5_SHAMES.size() > 0) {
			llNoLotyTips.setVisibility(View.GONE);
			llUserAgree.setVisibility(View.VISIBLE);

			// The loop walks the list in order but inserts each row at index 0, so the last scheme
			// ends up on top. The index arithmetic in the delete handler relies on this.
			for (int i = 0; i < AppData.PL5_SHAMES.size(); i++) {
				final Pl5Schema schema = AppData.PL5_SHAMES.get(i);
				final View itemView = createBuyItemView(schema);
				llBuyList.addView(itemView, 0);
			}
		} else {
			llNoLotyTips.setVisibility(View.VISIBLE);
			llUserAgree.setVisibility(View.GONE);
		}
	}

	@Override
	protected String getBuyDataToLocal() {
		return DigitalCommonUtil.getPl5ContentAll(AppData.PL5_SHAMES);
	}

	@Override
	protected void parseBuyDataFromLocal(String buyData) {
		DigitalCommonUtil.getPl5ListFromStr(buyData, "\\$",
				AppData.PL5_SHAMES);

	}

	@Override
	protected void restoreData(Bundle savedInstanceState) {
		// 恢复数据
		if (AppData.PL5_SHAMES.size() <= 0) {
			String buyData = savedInstanceState.getString("key_digital_select_Data");
			if (Tools.checkStringValid(buyData)) {
				parseBuyDataFromLocal(buyData);
				refreshBuyList();
			}
		}
	}

	/**
	 * 跳转到更多优惠券界面
	 */
	@Override
	protected void moreCoupon(String purchaseDetails) {
		// The purchaseDetails argument is ignored; fixed resource text is passed to the parent
		// instead.
		super.moreCoupon(getStringFromRes(R.string.tips_choosed)+getStringFromRes(R.string.pl3stepFirst_head));
	}

	/**
	 * 调用购买协议
	 */
	@Override
	protected void startBuyOfNet(String couponId) {
		// "16_2" matches the loty id 16 and play id 2 that startHemai sends.
		betting("pl5", "16_2", DigitalCommonUtil.getPl5ContentAll(AppData.PL5_SHAMES), couponId);
	}

	@Override
	public void onBackPressed() {
		// Hands the current schemes back to the caller as a DigitChoosePageBean JSON under
		// "param_page_info" with RESULT_OK, then closes.
		Intent mIntent=new Intent();
		DigitChoosePageBean chooseBean = new DigitChoosePageBean();
		chooseBean.setCodes(DigitalCommonUtil.getPl5ContentAll(AppData.PL5_SHAMES));
		chooseBean.setLotteryId("pl5");
		mIntent.putExtra("param_page_info", chooseBean.toJson());
		this.context.setResult(Activity.RESULT_OK,mIntent);
		finish();
	};

}
