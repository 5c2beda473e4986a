/*
 * Drives the screen where the user picks sfc results for matches, ticks clearance options, sees
 * the bet count, cost and bonus range, and then buys or starts the btnStartHemai flow. Picked
 * matches live in selectMatchList, which is shared with resultAdapter and the popup listener.
 * clearanceChoice holds the ticked 2c1–4c1 options, and selectDCJS marks single 1c1 mode. Each
 * change goes through setResult, which runs setDgResult or setCgResult to fill combCounts, money
 * and the bonus fields; diplayResult shows them, and MultipleValueHandler rescales the same fields
 * when the multiple changes. initView must run before setMatchsAndDeadTime and setClickListener,
 * because both use the views it finds.
 */
package com.tencent.QQLottery.jjc.jclq.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.logic.JCLQLogic;
import com.tencent.QQLottery.jjc.common.util.BuyAccessorJJC;
import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.jjc.common.util.JjcConstants;
import com.tencent.QQLottery.jjc.common.view.LaunchHemaiOfSportsBottomView;
import com.tencent.QQLottery.jjc.jclq.adapter.JclqSfcBuyResultAdapter;
import com.tencent.QQLottery.jjc.jclq.view.JclqBaseSelectResultWindow;
import com.tencent.QQLottery.model.JclqSchema;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.LotyNameUtil;
import com.tencent.QQLottery.util.ShareToWeiBo;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.WeiXinLoginUtil;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.BalanceView;
import com.tencent.QQLottery.view.MultipleView;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.QQLottery.view.UserAgreeView;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on JclqBuyBaseActivity, from which fields such as selectMatchList, clearanceChoice,
 * clearanceData, combCounts, money and multiValue are inherited.
 */
@SuppressWarnings("deprecation")
public class JclqSfcBuyActivity extends JclqBuyBaseActivity {

	private TopBar topBar;
	private RelativeLayout resultLayout;
	private ListView resultListView;
	private String[] resultTitles;
	JclqSfcBuyResultAdapter resultAdapter;
	private View rootView;
	private final int selectMode = 1;

	/** 选择的过关方式 */
	ArrayList<String> selectedClearances = new ArrayList<String>();

	/**
	 * One shared instance is set on all four clearance checkboxes; the real selection work is done
	 * by their checked-change listeners.
	 */
	private View.OnClickListener guoGuanClickListener = new DefaultGuoGuanClickListener(this);

	/**
	 * Passed to multipleView in initView; MultipleValueHandler reacts only to messages with what
	 * == 1.
	 */
	private Handler multipleHandler = new MultipleValueHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = this.inflateViewFromRes(R.layout.jclq_sfc_buy_layout);
		that.setContentView(rootView);

		// The same initClearanceData then initClearanceSelect pair runs again, in this order, in
		// clearSelectData and notifyUiOfData.
		initClearanceData(getMaxGuoGuan());
		initClearanceSelect();
		String[] guo = this.getStringArrayFromRes(R.array.guo_guan);
		String[] guan = this.getStringArrayFromRes(R.array.guo_guan_code);
		// Index 0 of both arrays is skipped; each other name is mapped to its code, which the
		// listeners and setCgResult split on commas into numbers.
		for (int i = 1, count = guo.length; i < count; i++) {
			JjcConstants.ClearanceList.put(guo[i], guan[i]);
		}
		// Views are looked up in initView, so it has to run before the text and listener setup
		// below.
		initView();
		setMatchsAndDeadTime();
		setClickListener();
		// guog1c1btn is not added, so only the 2c1–4c1 boxes are passed to the JcTools enable and
		// disable calls that take this list.
		guoguanbtnList.add(guog2c1btn);
		guoguanbtnList.add(guog3c1btn);
		guoguanbtnList.add(guog4c1btn);
		setGuoGuanBtn(getMaxGuoGuan());
		setMultiple(beishu);
		setGuoGuan(guoguan);

	}

	@Override
	protected void selectSingleCuoGuan(int DGCount) {
		super.selectSingleCuoGuan(DGCount);
		switch (DGCount) {
		case 1:
			if (JcTools.checkJclqMatchDg(selectMatchList, selectPlay)) {
				// refreshDgGuoGuanState resets selectDCJS to false, so the flag has to be set
				// after it.
				refreshDgGuoGuanState();
				JcTools.setGuoGuanState(context, true, guog1c1btn);
				guog1c1btn.setChecked(true);
				selectDCJS = true;
			}

			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ShareToWeiBo.doSsoHandlerCallback(requestCode, resultCode, data);
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case 11:
				startCouponBuy();
				break;
			}
			break;
		case 1001:
			startCouponBuy();
			break;
		}
	}

	@Override
	protected void setLotteryCode() {
		lotteryCode = "jclq";
	}

	@Override
	protected void initView() {
		// Every view is found through PluginUtils inside rootView; the fields set here are read by
		// setClickListener and the result methods, so this must run first.
		super.initView();

		resultLayout = (RelativeLayout) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) rootView, R.id.jczq_dcrqspf_result_popView);
		resultListView = (ListView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.two_item_id_matchListView);
		resultTitles = getStringArrayFromRes(R.array.jclq_sfc_result);
		// The adapter gets selectMatchList itself, and selectPopResultListener edits that same
		// list when a result popup is confirmed.
		resultAdapter = new JclqSfcBuyResultAdapter(that, resultLayout,
				resultTitles, selectPopResultListener, selectMatchList);
		resultListView.setAdapter(resultAdapter);
		resultListView.setOnItemLongClickListener(itemLongClickListener);

		multipleView = (MultipleView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.jclq_bottom_view_multiView);
		multipleView.bindLinearLayout(multipleHandler, 1, "jclq");
		userAgreeView = (UserAgreeView) PluginUtils
				.findViewInViewPlugin(context, (ViewGroup) rootView,
						R.id.usagreement_id_useragreeview);
		userAgreeView.bindLinearLayout(context);
		buyBottomSportsView = (LaunchHemaiOfSportsBottomView) PluginUtils
				.findViewInViewPlugin(context, (ViewGroup) rootView,
						R.id.jclq_buyview_bottom_id);
		balanceView = (BalanceView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
						R.id.jclq_dcrqspf_balanceView);

		guog1c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.jczq_dcrqspf_id_guoguan1c1button);
		guog2c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.jczq_dcrqspf_id_guoguan2c1button);
		guog3c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.jczq_dcrqspf_id_guoguan3c1button);
		guog4c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.jczq_dcrqspf_id_guoguan4c1button);
		selectedMatchsTV = (TextView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView,
				R.id.jczq_dcrqspf_number_choices_of_lottery_id);
		deadTimeTV = (TextView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.jczq_dcrqspf_deadtime_id);
		allSelectClearBtn = (ImageView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) rootView,
				R.id.jclq_usagreement_clear_select);
		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, (ViewGroup)rootView, R.id.usagreement_top_bar);
		topBar.setType(3);
		topBar.setTitle(getStringFromRes(R.string.jz_cp_jclq_sfc_buyview_match_text));
		topBar.llOthers.setVisibility(View.GONE);
		topBar.setBackClick(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				onBackPressEvent();				
			}
		});
	}
	/**
	 * Shows how many matches are picked and the earliest compound_time among them; both texts are
	 * hidden when no match is picked.
	 */
	protected void setMatchsAndDeadTime() {
		if (selectMatchList.size() > 0) {
			selectedMatchsTV.setVisibility(View.VISIBLE);
			selectedMatchsTV.setText(this.getStringFromRes(
					R.string.jclq_match_selected,
					String.valueOf(selectMatchList.size())));
			deadTimeTV.setVisibility(View.VISIBLE);
			// 取所选比赛中最早的截止时间
			long deadTime = 0L;
			for (int i = 0, size = selectMatchList.size(); i < size; i++) {
				long compoundTime = Long.parseLong(selectMatchList.get(i).compound_time);
				// deadTime == 0 means no value yet; compound_time is parsed with Long.parseLong,
				// which throws on non-numeric text.
				if (deadTime == 0L || compoundTime < deadTime) {
					deadTime = compoundTime;
				}
			}
			// compound_time is in seconds, so it is multiplied by 1000 for Date, e.g. 1700000000
			// becomes 1700000000000 ms.
			deadTimeTV
					.setText(this.getStringFromRes(
							R.string.jclq_match_deadline,
							new SimpleDateFormat("MM-dd HH:mm",Locale.SIMPLIFIED_CHINESE)
									.format(new Date(deadTime * 1000L))));
		} else {
			selectedMatchsTV.setVisibility(View.GONE);
			deadTimeTV.setVisibility(View.GONE);
		}
	}

	/**
	 * Disables the 2c1–4c1 boxes through JcTools using clearanceChoice and empties
	 * selectedClearances, so single mode starts with no combined options recorded.
	 */
	final void disableOtherGuoGuan() {
		JcTools.setOtherGuoGuanDisable(context, guoguanbtnList,
				clearanceChoice);
		selectedClearances.clear();
	}


	@Override
	protected void setClickListener() {
		super.setClickListener();
		guog1c1btn.setOnClickListener(guoGuanClickListener);
		guog1c1btn
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Checking 1c1 switches to single mode: the multiple box is set to 5,
						// totals come from setDgResult, and the other boxes are disabled.
						if (isChecked) {
							buttonView.setChecked(isChecked);
							multipleView.etMutiLoty.setText(String.valueOf(5));
							setDgResult();
							diplayResult();
							disableOtherGuoGuan();
						} else {
							buttonView.setChecked(false);
							clearResult();
							diplayResult();
							JcTools.setOtherGuoGuanAble(context, guoguanbtnList,
									getMaxGuoGuan());
						}
						// setResult and updateGgAndMoney read selectDCJS to decide whether single
						// mode is active.
						selectDCJS = isChecked;
						setGgStr();
					}
				});

		guog2c1btn.setOnClickListener(guoGuanClickListener);
		guog2c1btn
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Index 0 of clearanceChoice and clearanceData belongs to the 2c1 box; the
						// 3c1 and 4c1 listeners repeat these steps with 1 and 2.
						int DCIndexs = 0;
						if (clearanceChoice.length > DCIndexs
								&& clearanceData.length > DCIndexs) {
							selectDCJS = false;
							// The new state is stored before counting, so the sum below already
							// includes this box.
							clearanceChoice[DCIndexs] = isChecked;
							String jclqContent = JCLQLogic
									.getJclqSFCContent(selectMatchList);
							boolean check = true;
							int DGCounts = 0;
							int length = clearanceChoice.length;
							// Sums the bets of every chosen option: its code is split on commas
							// and each number k adds getSPFDanTuo(content, k), so a code "2,3"
							// adds the counts for k = 2 and k = 3.
							for (int i = 0; i < length; i++) {
								if (clearanceChoice[i]
										&& i < clearanceData.length) {
									String key = clearanceData[i];
									String guan = JjcConstants.ClearanceList.get(key);
									String[] guanc = guan.split(",");
									for (String g : guanc) {
										int count = JCLQLogic.getSPFDanTuo(
												jclqContent,
												Integer.parseInt(g));
										DGCounts = DGCounts + count;
									}
								}
							}

							// If the total exceeds 10000 bets, the new choice is refused and a
							// toast is shown.
							if (DGCounts <= 10000) {
								check = true;
							} else {
								check = false;
								Tools.showToast(
										context,
										getStringFromRes(R.string.zhushu_10000_fewer_notice));
							}

							// Unchecking is always kept, while checking is kept only when the
							// total stayed at or below 10000; selectedClearances toggles the key,
							// removing it if present and adding it if absent.
							if (check || !isChecked) {
								clearanceChoice[DCIndexs] = isChecked;
								String key = clearanceData[DCIndexs];
								if (selectedClearances.contains(key)) {
									selectedClearances.remove(key);
								} else {
									selectedClearances.add(key);
								}
								setResult();
								diplayResult();
							} else {
								clearanceChoice[DCIndexs] = false;
								buttonView.setChecked(false);
							}
							buttonView.setTextColor(getColorFromRes(R.color.txt_deep));
							setGgStr();
							// Once any combined option is chosen, the 1c1 box is turned off; see
							// refreshDgGuoGuanState.
							refreshDgGuoGuanState();
						}

					}
				});

		guog3c1btn.setOnClickListener(guoGuanClickListener);
		guog3c1btn
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Same steps as the 2c1 listener, for index 1.
						int DCIndexs = 1;
						if (clearanceChoice.length > DCIndexs
								&& clearanceData.length > DCIndexs) {
							selectDCJS = false;
							clearanceChoice[DCIndexs] = isChecked;
							String jclqContent = JCLQLogic
									.getJclqSFCContent(selectMatchList);
							boolean check = true;
							int DGCounts = 0;
							int length = clearanceChoice.length;
							for (int i = 0; i < length; i++) {
								if (clearanceChoice[i]
										&& i < clearanceData.length) {
									String key = clearanceData[i];
									String guan = JjcConstants.ClearanceList.get(key);
									String[] guanc = guan.split(",");
									for (String g : guanc) {
										int count = JCLQLogic.getSPFDanTuo(
												jclqContent,
												Integer.parseInt(g));
										DGCounts = DGCounts + count;
									}
								}
							}

							if (DGCounts <= 10000) {
								check = true;
							} else {
								check = false;
								Tools.showToast(
										context,
										getStringFromRes(R.string.zhushu_10000_fewer_notice));
							}

							if (check || !isChecked) {
								clearanceChoice[DCIndexs] = isChecked;
								String key = clearanceData[DCIndexs];
								if (selectedClearances.contains(key)) {
									selectedClearances.remove(key);
								} else {
									selectedClearances.add(key);
								}
								setResult();
								diplayResult();
							} else {
								clearanceChoice[DCIndexs] = false;
								buttonView.setChecked(false);
							}
							buttonView.setTextColor(getColorFromRes(R.color.txt_deep));
							setGgStr();
							refreshDgGuoGuanState();
						}
					}
				});
		guog4c1btn.setOnClickListener(guoGuanClickListener);
		guog4c1btn
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// Same steps as the 2c1 listener, for index 2.
						int DCIndexs = 2;
						if (clearanceChoice.length > DCIndexs
								&& clearanceData.length > DCIndexs) {
							selectDCJS = false;
							clearanceChoice[DCIndexs] = isChecked;
							String jclqContent = JCLQLogic
									.getJclqSFCContent(selectMatchList);
							boolean check = true;
							int DGCounts = 0;
							int length = clearanceChoice.length;
							for (int i = 0; i < length; i++) {
								if (clearanceChoice[i]
										&& i < clearanceData.length) {
									String key = clearanceData[i];
									String guan = JjcConstants.ClearanceList.get(key);
									String[] guanc = guan.split(",");
									for (String g : guanc) {
										int count = JCLQLogic.getSPFDanTuo(
												jclqContent,
												Integer.parseInt(g));
										DGCounts = DGCounts + count;
									}
								}
							}
							if (DGCounts <= 10000) {
								check = true;
							} else {
								check = false;
								Tools.showToast(
										context,
										getStringFromRes(R.string.zhushu_10000_fewer_notice));
							}

							if (check || !isChecked) {
								clearanceChoice[DCIndexs] = isChecked;
								String key = clearanceData[DCIndexs];
								if (selectedClearances.contains(key)) {
									selectedClearances.remove(key);
								} else {
									selectedClearances.add(key);
								}
								setResult();
								diplayResult();
							} else {
								clearanceChoice[DCIndexs] = false;
								buttonView.setChecked(false);
							}
							buttonView.setTextColor(getColorFromRes(R.color.txt_deep));
							setGgStr();
							refreshDgGuoGuanState();
						}
					}
				});

		buyBottomSportsView.btnConfirm
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						statBetEvent();
						// checkBetParams with JC_MIN_1 has to pass before login and balance are
						// looked at.
						if (checkBetParams(R.string.jclq_dcrqspf_choice_of_lottery_message,
								JjcConstants.JC_MIN_1)){							
							if (AppLogin.checkLogin()) {
								// The pay dialog appears only when GetUsableMoney is true and
								// usableMoney is below money; otherwise the purchase starts at
								// once.
								if (true == balanceView.GetUsableMoney && balanceView.usableMoney < money) {
									Utils.showWapPayDialog(context, money, "JclqSfcBuy_");
								}
								else {
									startCouponBuy();
								}
							}else {
								// Request 11 brings the result back to onActivityResult, which
								// calls startCouponBuy after a successful login.
								appAutoLogin.autoLogin(context, 11);
							}		
						}
					}
				});

		allSelectClearBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing asks for confirmation first, and ClearSelectConfirmListener does the
				// reset; with no matches picked, only a toast is shown.
				if (selectMatchList.size() > 0) {
					SelfDefineDialog dialog = new SelfDefineDialog(context);
					SelfDefineDialog.ClickerListener deleteLinster = new ClearSelectConfirmListener();
					dialog.bindLayout(context, deleteLinster);
					dialog.setMessage(getStringFromRes(R.string.adapter_select_clear_confirm));
					dialog.setTitle(getStringFromRes(R.string.menu_clear_all));
					dialog.setPositiveTitle(getStringFromRes(R.string.menu_clear));
				} else {
					Tools.showToast(context,getStringFromRes(R.string.select_no_matches));
				}

			}
		})
		;
		buyBottomSportsView.btnStartHemai.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				//判断用户是否被防刷量
				if(!WeiXinLoginUtil.wxUserPreventHemai(context,"0")){
					if (checkBetParams(R.string.jclq_dcrqspf_choice_of_lottery_message, JjcConstants.JC_MIN_1)) {
						// playType "2" is sent for combined options, and "3" with guoGuanCon "1_1"
						// when 1c1 is checked, the same pairing startBuyOfNet uses.
						String playType = "2";
						if (guog1c1btn.isChecked()) {
							playType ="3";
							guoGuanCon = "1_1";
						}
						String[] playStr = getStringArrayFromRes(R.array.jclq_play_name);
						// betCon is read by index 0–4 for qihao, codes, ids, sp and rangqiu.
						ArrayList<String> betCon = JCLQLogic.getBetCon(selectMatchList,"sfc",playStr);
						JSONObject jsondate = null;
						try {
							jsondate = new JSONObject();
							jsondate.put("lotyname", "jclq");
							jsondate.put("sum", String.valueOf(money));
							jsondate.put("zhushu", String.valueOf(combCounts));
							jsondate.put("beishu", String.valueOf(multiValue));
							jsondate.put("playName", "b_sfc_f");
							jsondate.put("guoguan", guoGuanCon);
							jsondate.put("qihao", betCon.get(0));
							jsondate.put("codes", betCon.get(1));
							jsondate.put("ids", betCon.get(2));
							jsondate.put("sp", betCon.get(3));
							jsondate.put("rangqiu", betCon.get(4));
							jsondate.put("species", LotyNameUtil.get(context, "jclq"));
							jsondate.put("playtype", playType);
						} catch (JSONException e) {
						}
						// jsondate is created before the puts, so it is not null here; the JSON is
						// handed to CPJCFactory with request code 1.
						if (jsondate != null) {
							CPJCFactory.getInstance().JumpToForResult(context,
									"JclqSfcBuy_startHemai", jsondate.toString(), 1);
						}
					}
				}
			}
		});
	}

	@Override
	protected void startBuyOfNet(String balanceWay) {
		// When hasBetError is set, only a toast is shown and no order is sent.
		if (hasBetError) {
			Tools.showToast(context,"网络延时，请查看投注记录是否投注成功");
		} else {
			
			String[] playStr = getStringArrayFromRes(R.array.jclq_play_name);
			ArrayList<String> betCon = JCLQLogic.getBetCon(
					selectMatchList, "sfc", playStr);
			// With fewer than five betCon entries the method returns silently, because indices 0–4
			// are passed to jclqOrder.
			if (betCon == null || betCon.size() < 5)
				return;
			
			// playType stays null for combined options; with 1c1 checked it becomes "3" and
			// guoGuanCon is forced to "1_1".
			String playType = null;
			if (guog1c1btn.isChecked()) {
				playType ="3";
				guoGuanCon = "1_1";
			}
			BuyAccessorJJC.jclqOrder(context, netHandler, new NetHandlerWhat(), betCon.get(0), "", keyVal, String.valueOf(multiValue),
					String.valueOf(combCounts), "jclq", "b_sfc_f",
					playType,betCon.get(1), betCon.get(3),betCon.get(2),betCon.get(4), guoGuanCon, balanceWay, couponId, couponMoney);
			
			// A new waiting dialog is made only when none exists or the current one is hidden.
			if(waittingDialog == null || !waittingDialog.isShowing())
				waittingDialog = Utils.getWaittingDialog(context,
					this.getStringFromRes(R.string.buy_waitting_dialog_text));
		}
	}
	
	@Override
	protected String buildShareData() {
		return "";
	}

	/** 设置单关选项状态 */
	final void refreshDgGuoGuanState() {
		// selectDCJS is cleared on each call; 1c1 is enabled only while no other option is chosen
		// and checkJclqMatchDg accepts the picked matches.
		selectDCJS = false;
		boolean selectGuoGuan = JcTools.checkOtherGuoGuanSelect(clearanceChoice);
		boolean canDcjs = JcTools.checkJclqMatchDg(selectMatchList, selectPlay);
		if (selectGuoGuan) {
			JcTools.setGuoGuanState(context, false, guog1c1btn);
		} else {
			JcTools.setGuoGuanState(context, canDcjs, guog1c1btn);
		}

	}

	@Override
	protected void clearSelectData() {
		// Each match's sfc_selectedResult is cleared before the list is emptied, because
		// afterwards the matches can no longer be reached through it.
		for (int i = 0; i < selectMatchList.size(); i++) {
			clearMatchSelectResult(selectMatchList.get(i).sfc_selectedResult);
		}
		selectMatchList.clear();
		// Clearance state is rebuilt for the empty list, and setResult recomputes the totals.
		initClearanceData(getMaxGuoGuan());
		initClearanceSelect();
		setResult();
	};

	protected void clearSelectDataAndInitView() {
		clearSelectData();
		updateGgAndMoney(resultAdapter);
	}

	@Override
	public void setResult() {
		if (selectDCJS) {
			setDgResult();
		} else {
			setCgResult();
		}
	}

	/**
	 * A long press asks to delete that row, and the position is captured in
	 * DeleteResultItemListener; returning false leaves the long click unconsumed.
	 */
	private final AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
									   int position, long id) {
			SelfDefineDialog dialog = new SelfDefineDialog(context);
			SelfDefineDialog.ClickerListener deleteLinster = new DeleteResultItemListener(
					position);
			dialog.bindLayout(context, deleteLinster);
			dialog.setMessage(getStringFromRes(R.string.delete_result_item));
			dialog.setTitle(getStringFromRes(R.string.delete));
			return false;
		}
	};

	private final JclqBaseSelectResultWindow.SelectPopResultListener selectPopResultListener = new JclqBaseSelectResultWindow.SelectPopResultListener() {

		@Override
		public void onConfirmSelectResult(JclqSchema tempSchema) {
			boolean isFind = false;
			int index = 0;
			int size = selectMatchList.size();
			// Matches are found by play_id, ignoring case; when none matches, index ends equal to
			// size and the list is left unchanged.
			for (index = 0; index < size; index++) {
				JclqSchema tmp = selectMatchList.get(index);
				if (tempSchema.play_id.equalsIgnoreCase(tmp.play_id)) {
					isFind = true;
					break;
				}
			}

			if (isFind) {
				// The edited schema replaces the old one while it still has a picked result; with
				// nothing picked, the match is dropped.
				if (checkHasSelected(tempSchema.sfc_selectedResult)) {
					selectMatchList.set(index, tempSchema);
				} else {
					selectMatchList.remove(index);
				}
			}

			selectedMatchsTV.setText(String.valueOf(selectMatchList.size()));
			updateGgAndMoney(resultAdapter);
		}

		@Override
		public boolean onCheckMax(String code) {
			return checkMaxSelects(code);
		}
	};

	@Override
	protected void notifyUiOfData() {
		resultAdapter.notifyDataSetChanged();
		initClearanceData(getMaxGuoGuan());
		initClearanceSelect();
		setMatchsAndDeadTime();
		setGuoGuanBtn(getMaxGuoGuan());
		setMultiple(beishu);
		setGuoGuan(guoguan);
	}

	protected void setCgResult() {
		// Totals restart from zero before the chosen options are summed.
		combCounts = 0;
		money = 0;
		bonusValueMax = 0.0;
		originalBonusValueMax = 0.0;
		originalBonusValueMin = 0.0;
		String jclqContent = JCLQLogic.getJclqSFCContent(selectMatchList);
		ArrayList<Vector<Double>> spVec = JCLQLogic
				.getSfcSpBonusVector(selectMatchList);
		Vector<Double> maxVector = spVec.get(0);
		Vector<Double> minVector = spVec.get(1);
		
		// These two vectors feed only the minimum bonus; checkAll is the size of the first one.
		Vector<Double> initcheckAll = JCLQLogic.checkSfcAll(selectMatchList);
		Vector<Double> initcheckAll_NON = JCLQLogic.checkSfcAll_NON(selectMatchList);
		int checkAll = initcheckAll.size();
		// 是否存在SP为零的值
		boolean isCanContainZero = true;
		// isCanContainZero becomes false as soon as any chosen number k is at most checkAll; it is
		// read only in the last branch of the minimum below.
		for (int i = 0, length = clearanceChoice.length; i < length; i++) {
			if (clearanceChoice[i] && i < clearanceData.length) {
				String key = clearanceData[i];
				String guan = JjcConstants.ClearanceList.get(key);
				String[] guanc = guan.split(",");
				for (String guancc : guanc) {

					int guonum = Integer.parseInt(guancc);
					if (checkAll >= guonum) {
						isCanContainZero = false;
					}
				}
			}
		}
		StringBuffer selectedClearanceStr = new StringBuffer();
		StringBuffer guoguanConStr = new StringBuffer();
		// For each chosen option, each number k in its code adds getSPFDanTuo bets and
		// getBonusMaxValue(maxVector, k) to the maximum.
		for (int i = 0, length = clearanceChoice.length; i < length; i++) {
			if (clearanceChoice[i] && i < clearanceData.length) {
				String key = clearanceData[i];
				selectedClearanceStr.append(key).append(",");
				String guan = JjcConstants.ClearanceList.get(key);
				String[] guanc = guan.split(",");
				for (String guancc : guanc) {

					int guonum = Integer.parseInt(guancc);
					combCounts = combCounts
							+ JCLQLogic.getSPFDanTuo(jclqContent,
									guonum);

					originalBonusValueMax = originalBonusValueMax
							+ JCLQLogic.getBonusMaxValue(maxVector, guonum);

					// With an empty initcheckAll, the smallest getBonusMinValue over all k is
					// kept, and 0 counts as unset; otherwise k is compared with the size of
					// initcheckAll below.
					if(initcheckAll.size() <= 0){
						double tempBonusValueMin = JCLQLogic
								.getBonusMinValue(minVector, guonum);
						if (tempBonusValueMin < originalBonusValueMin
								|| originalBonusValueMin == 0)
							originalBonusValueMin = tempBonusValueMin;
					}else{//如果有SP=0的选项
						// With at least k entries, getBonusMaxValue(initcheckAll, k) is added;
						// with fewer, the candidate is the min over all of initcheckAll times the
						// min over the remaining k minus size entries of initcheckAll_NON.
						if(initcheckAll.size()>=guonum){//选择自由过关的选项数量
							originalBonusValueMin = originalBonusValueMin + JCLQLogic
									.getBonusMaxValue(initcheckAll, guonum);
						}else{
							double tempBonusValueMin = JCLQLogic.getBonusMinValue(initcheckAll,initcheckAll.size())*JCLQLogic.getBonusMinValue(initcheckAll_NON, guonum-initcheckAll.size());
							// This evaluates as (smaller and isCanContainZero) or still zero,
							// because && binds tighter than ||.
							if (tempBonusValueMin < originalBonusValueMin
									&& isCanContainZero || originalBonusValueMin == 0)
								originalBonusValueMin = tempBonusValueMin;
						}
					}
					// Each k appends "k_1,", so codes 2 and 3 give "2_1,3_1," before the trailing
					// comma is cut below.
					guoguanConStr.append(guonum + "_" + 1);
					guoguanConStr.append(",");
				}
			}
		}
		// Within 10000 bets, cost is 2 per bet times the multiple, e.g. 15 bets at multiple 4 cost
		// 120, and both bonuses scale by the same 2 × multiple.
		if (combCounts <= 10000) {
			money = combCounts * 2 * multiValue;
			bonusValueMax = originalBonusValueMax * multiValue * 2;
			bonusValueMin = originalBonusValueMin * multiValue * 2;
			if (guoguanConStr.length() > 0
					&& guoguanConStr.lastIndexOf(",") == guoguanConStr.length() - 1)
				guoGuanCon = guoguanConStr.substring(0,
						guoguanConStr.length() - 1);
			else
				guoGuanCon = guoguanConStr.toString();
			// selectClearanceName joins the chosen keys with commas, or falls back to the
			// select_guoguan text when no option is chosen.
			if (selectedClearanceStr.length() > 0
					&& selectedClearanceStr.lastIndexOf(",") == selectedClearanceStr
					.length() - 1)
				selectClearanceName = selectedClearanceStr.substring(0,
						selectedClearanceStr.length() - 1);
			else
				selectClearanceName = getStringFromRes(R.string.select_guoguan);
		} else {
			// Over the limit the count is zeroed, and money stays 0 from the reset at the top.
			combCounts = 0;
			selectClearanceName = getStringFromRes(R.string.select_guoguan);
			Tools.showToast(context,
					getStringFromRes(R.string.zhushu_10000_fewer_notice));
		}
	}

	@Override
	protected void diplayResult() {
		// The range is shown with two decimals, e.g. 3.5 and 120 become "3.50~120.00".
		DecimalFormat df = new DecimalFormat("0.00");
		buyBottomSportsView.diplayZhuShuMoney(String.valueOf(combCounts),
				String.valueOf(money), df.format(bonusValueMin) + "~"
						+ df.format(bonusValueMax)  );
	}

	/** 单关选项和胆拖 */
	protected void setDgResult() {
		// Totals are cleared through clearResult, then only k = 1 is counted, which is the
		// single-match case.
		clearResult();

		if (selectMatchList.size() > 0) {
			String jclqContent = JCLQLogic
					.getJclqSFCContent(selectMatchList);
			combCounts = combCounts + JCLQLogic.getSPFDanTuo(jclqContent, 1);
			ArrayList<Vector<Double>> spVec = JCLQLogic.getSfcSpBonusVector(selectMatchList);
			Vector<Double> maxVector = spVec.get(0);
			Vector<Double> minVector = spVec.get(1);
			// Unlike setCgResult, the minimum here uses checkAll and checkAll_NON with selectPlay.
			Vector<Double> initcheckAll = JCLQLogic.checkAll(selectMatchList, selectPlay);
			Vector<Double> initcheckAll_NON = JCLQLogic.checkAll_NON(selectMatchList, selectPlay);
			originalBonusValueMax = originalBonusValueMax
					+ JCLQLogic.getBonusMaxValue(maxVector, 1);
			// With no checkAll entries, the minimum is getBonusMinValue(minVector, 1) unless a
			// smaller one is set; otherwise getBonusMaxValue(initcheckAll, 1) is added.
			if(initcheckAll.size() <= 0){
				double tempBonusValueMin = JCLQLogic
						.getBonusMinValue(minVector, 1);
				if (tempBonusValueMin < originalBonusValueMin
						|| originalBonusValueMin == 0)
					originalBonusValueMin = tempBonusValueMin;
			}else{
				if(initcheckAll.size()>0){
					originalBonusValueMin = originalBonusValueMin + JCLQLogic
							.getBonusMaxValue(initcheckAll, 1);
				}else{
					double tempBonusValueMin = JCLQLogic.getBonusMinValue(initcheckAll,initcheckAll.size())*JCLQLogic.getBonusMinValue(initcheckAll_NON, 1-initcheckAll.size());
					if (tempBonusValueMin < originalBonusValueMin
							|| originalBonusValueMin == 0)
						originalBonusValueMin = tempBonusValueMin;
				}
			}
		}
		// Same 10000-bet limit and 2 × multiple pricing as setCgResult.
		if (combCounts <= 10000) {
			money = combCounts * 2 * multiValue;
			bonusValueMax = originalBonusValueMax * multiValue * 2;
			bonusValueMin = originalBonusValueMin * multiValue * 2;
		} else {
			combCounts = 0;
			Tools.showToast(context,getStringFromRes(R.string.zhushu_10000_fewer_notice));
		}
	}

	// 删除一个选项
	class DeleteResultItemListener implements SelfDefineDialog.ClickerListener {
		/**
		 * Row index captured at long-press time; confirmClicker reads it against the current
		 * selectMatchList.
		 */
		int position;

		public DeleteResultItemListener(int position) {
			this.position = position;
		}

		@Override
		public void confirmClicker() {
			// The match's results are cleared before it is removed, then the totals and clearance
			// buttons refresh.
			clearMatchSelectResult(selectMatchList.get(position).sfc_selectedResult);
			selectMatchList.remove(position);
			updateGgAndMoney(resultAdapter);
		}

		@Override
		public void cancelClicker() {
		}

	}

	/** 清空所有选项 */
	class ClearSelectConfirmListener implements SelfDefineDialog.ClickerListener {

		@Override
		public void confirmClicker() {
			clearSelectDataAndInitView();

		}

		@Override
		public void cancelClicker() {
		}

	}

	@Override
	protected void updateGgAndMoney(BaseAdapter resultAdapter) {
		super.updateGgAndMoney(resultAdapter);
		// In single mode the other boxes are disabled again after the base refresh, and
		// selectedClearances is emptied.
		if (selectDCJS)
			disableOtherGuoGuan();
	}

	/**
	 * Joins the labels whose flag is true with commas, e.g. flags true,false,true over A,B,C give
	 * "A,C"; a null flag array or a length mismatch returns "".
	 */
	public String getShareItemResult(boolean[] selectResult,String selectResultStr[]) {
		String returnResultStr = "";
		if (selectResult == null
				|| selectResult.length != selectResultStr.length)
			return returnResultStr;
		for (int i = 0; i < selectResult.length; i++) {
			if (selectResult[i]) {
				returnResultStr = returnResultStr + selectResultStr[i] + ",";
			}
		}
		if (returnResultStr.length() > 0) {
			returnResultStr = returnResultStr.substring(0, returnResultStr.length() - 1);
		}
		return returnResultStr;
	}

}
