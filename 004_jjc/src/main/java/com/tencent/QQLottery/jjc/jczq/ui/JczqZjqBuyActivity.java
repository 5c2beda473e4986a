/*
 * Builds the betting screen for the "zjq" play: it lists the chosen matches, lets the user pick
 * either the single pass (1c1) or any mix of the 2c1 to 6c1 pass types, and prices the bet. Picks
 * flow from the selection popup through updateSelectMatch into selectMatchList. Pass-type changes
 * then run setResult, which calls setDgResult or setCgResult, and diplayResult shows count, cost
 * and bonus range. All of this shares the inherited clearanceChoice, clearanceData, selectDCJS,
 * combCounts, multiValue, money and bonus fields. The finished bet is either sent as an order by
 * startBuyOfNet or packed as JSON for the joint-buy screen. onCreate must build the clearance data
 * and views before the listeners are attached and the pass buttons are filled in.
 */
package com.tencent.QQLottery.jjc.jczq.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.tencent.QQLottery.jjc.common.logic.JCZQLogic;
import com.tencent.QQLottery.jjc.common.util.BuyAccessorJJC;
import com.tencent.QQLottery.jjc.common.util.JcStaticData;
import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.jjc.common.util.JjcConstants;
import com.tencent.QQLottery.jjc.common.view.LaunchHemaiOfSportsBottomView;
import com.tencent.QQLottery.jjc.jczq.adapter.JczqZjqBuyAdapter;
import com.tencent.QQLottery.jjc.jczq.view.JczqBaseSelectResultWindow;
import com.tencent.QQLottery.model.JczqSchema;
import com.tencent.QQLottery.util.LotyNameUtil;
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
import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class JczqZjqBuyActivity extends JczqBuyBaseActivity {

	private final String tagName = "JczqZjqBuy";
	private final int selectType = 1;

	private RelativeLayout containerLayout;
	private ListView listView;
	JczqZjqBuyAdapter adapter;

	/**
	 * Names of the multi-pass types currently picked. Each 2c1 to 6c1 listener adds or removes its
	 * clearanceData entry depending on whether it is already present, and resetClearanceSelection
	 * empties the list.
	 */
	ArrayList<String> selectedClearances = new ArrayList<String>();

	private View contentView;
	private TopBar topBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated into contentView and installed first, because every view lookup
		// in initView searches inside contentView.
		contentView = this.inflateViewFromRes(R.layout.jjc_jczq_zjq_buy_activity);
		that.setContentView(contentView);
		// 初始化清关数据
		initClearanceData(getMaxGuoGuan());
		initClearanceSelect();
		// 初始化过关数据
		String[] ggs = getStringArrayFromRes(R.array.jjc_guoguan_key);
		String[] ggv = getStringArrayFromRes(R.array.jjc_guoguan_value);
		// Starts at 1, so entry 0 of the two parallel resource arrays is never put into the shared
		// ClearanceList. ggv must have at least as many entries as ggs. Each value is later split
		// on commas and parsed as integers.
		for (int i = 1, length = ggs.length; i < length; i++) {
			JjcConstants.ClearanceList.put(ggs[i], ggv[i]);
		}

		// 初始化view
		initView();
		// 初始化监听器
		setClickListener();
		// 将串关按钮放入过关方式的集合中
		guoguanbtnList.add(guog2c1btn);
		// Must run after initView, which assigns these buttons. The list order 2c1..6c1 matches
		// the clearanceChoice indices 0..4 that the listeners below write.
		guoguanbtnList.add(guog3c1btn);
		guoguanbtnList.add(guog4c1btn);
		guoguanbtnList.add(guog5c1btn);
		guoguanbtnList.add(guog6c1btn);

		// 初始化过关按钮
		setGuoGuanBtn(getMaxGuoGuan());
		setMultiple(beishu);
		setGuoGuan(guoguan);

		// Shows the number of selected matches and the earliest deadline among them, as given by
		// getMinDeadTime.
		JcTools.setMatchsAndDeadTime(context, selectedMatchsTV, deadTimeTV, selectMatchList.size(), JcTools.getMinDeadTime(selectMatchList));
	}

	@Override
	protected void selectSingleCuoGuan(int clearanceNum) {
		// Only the value 1 has extra handling here. The single pass is switched on only when
		// checkMatchDg accepts every selected match. selectDCJS is set last because
		// refreshGuoGuanState resets it to false.
		super.selectSingleCuoGuan(clearanceNum);
		switch (clearanceNum) {
		case 1: {
			if (JcTools.checkMatchDg(selectMatchList, "zjq")) {
				refreshGuoGuanState();
				JcTools.setGuoGuanState(context, true, guog1c1btn);
				guog1c1btn.setChecked(true);
				selectDCJS = true;
			}
			break;
		}
		}
	}

	/**
	 * 初始化界面
	 */
	@Override
	protected void initView() {
		// All widgets are looked up through PluginUtils inside contentView. The adapter gets the
		// same selectMatchList instance, so changes made here show up after the adapter is
		// notified.
		super.initView();
		containerLayout = (RelativeLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.jjc_jczq_container_layout);
		listView = (ListView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.jjc_jczq_select_match_list);
		// 绑定监听器
		adapter = new JczqZjqBuyAdapter(that, containerLayout, selectResultListener, selectMatchList);
		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(itemLongClickListener);
		// 绑定倍数进度条
		multipleView = (MultipleView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.layout_zjq_multiple);
		// The multiplier control reports new values to messageHandler, which handles messages with
		// what == 1.
		multipleView.bindLinearLayout(messageHandler, 1, "jczq");
		// 绑定同意协议
		userAgreeView = (UserAgreeView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.view_zjq_user_agree);
		userAgreeView.bindLinearLayout(context);

		buyBottomSportsView = (LaunchHemaiOfSportsBottomView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.jjc_jczq_bottom_layout);

		// 绑定余额信息

		balanceView = (BalanceView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.layout_zjq_balance);

		// 绑定过关按钮

		guog1c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.jjc_jczq_1c1);

		guog2c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.jjc_jczq_2c1);
		guog3c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.jjc_jczq_3c1);
		guog4c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.jjc_jczq_4c1);
		guog5c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.jjc_jczq_5c1);
		guog6c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.jjc_jczq_6c1);
		selectedMatchsTV = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.jjc_zjq_select_match_txt);
		deadTimeTV = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.jjc_zjq_dead_time_txt);
		allSelectClearBtn = (ImageView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.delete_all_select_match);
		// 绑定topbar
		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.jjc_jczq_bf_top_bar);
		// The top bar hides its extra area, and its back button goes through onBackPressEvent.
		topBar.setType(3);
		topBar.setTitle(getStringFromRes(R.string.jjc_jczq_entry_zjq));
		topBar.llOthers.setVisibility(View.GONE);
		topBar.setBackClick(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressEvent();
			}
		});
	}

	@Override
	protected String buildShareData() {
		// Returns an empty string, so this screen supplies no share data.
		return "";
	}

	/**
	 * 重置清关按钮
	 */
	final void resetClearanceSelection() {
		// Runs when the single pass takes over. JcTools changes the other pass buttons according
		// to clearanceChoice, and the list of picked multi-pass names is emptied.
		JcTools.setOtherGuoGuanDisable(context, guoguanbtnList, clearanceChoice);
		this.selectedClearances.clear();
	}

	/*
	 * 设置监听器
	 */
	@Override
	protected void setClickListener() {
		// Also attaches clickListener to every pass button, so the first tap on any of them clears
		// defaultGuoGuanType.
		super.setClickListener();

		// 点击单串清空过关方式
		guog1c1btn.setOnClickListener(clickListener);
		// 胆单串按钮监听器
		guog1c1btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			// Turning 1c1 on sets the multiplier field to 5, prices the single-pass bet and resets
			// the multi-pass picks. Turning it off clears the result and re-enables pass buttons
			// up to getMaxGuoGuan. Either way selectDCJS follows the new state.
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// A CompoundButton only notifies listeners when its state actually changes, so
					// setting the state it already holds does not run this listener again.
					buttonView.setChecked(isChecked);
					// 单串倍数默认为5
					multipleView.etMutiLoty.setText(String.valueOf(5));
					setDgResult("zjq");
					diplayResult();
					resetClearanceSelection();
				} else {
					buttonView.setChecked(Boolean.valueOf(false));
					clearResult();
					diplayResult();
					JcTools.setOtherGuoGuanAble(context, guoguanbtnList, getMaxGuoGuan());
				}
				selectDCJS = isChecked;

				// 设置过关方式的字符串
				setGgStr();
			}
		});
		// 串关按钮监听器
		// 2串1
		guog2c1btn.setOnClickListener(clickListener);
		// Handles 2c1 at index 0; the guard skips everything while fewer than one pass type
		// exists. The new state is written first so the count check below includes it. The check
		// then sums getSPFDanTuo over every selected pass type and each component count in its
		// ClearanceList value. For example, a value of "2,3" adds getSPFDanTuo(bonusString, 2) and
		// getSPFDanTuo(bonusString, 3).
		guog2c1btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (clearanceChoice.length > 0 && clearanceData.length > 0) {
					selectDCJS = false;
					clearanceChoice[0] = isChecked;
					// 取得奖金数组
					String bonusString = JCZQLogic.getJczqBfBqspfZjqX21Content(selectMatchList, "zjq");
					boolean isBonus = true;
					int bonusCount = 0;
					for (int i = 0, length = clearanceChoice.length; i < length; i++) {
						// 清关状态为true并且清关已存在时才执行
						if (clearanceChoice[i] && i < clearanceData.length) {
							// 得到选中的串关方式
							String cstr = clearanceData[i];
							String matchsString = JjcConstants.ClearanceList.get(cstr);
							String[] tempArray = matchsString.split(",");
							for (String array : tempArray) {
								int tempInt = Integer.parseInt(array);
								bonusCount = bonusCount + JCZQLogic.getSPFDanTuo(bonusString, tempInt);
							}
						}
					}
					// Any total above 10000 bets is refused with a toast.
					if (bonusCount > 10000) {
						isBonus = false;
						Tools.showToast(context, getStringFromRes(R.string.jjc_cgc_bonusnum_error));
					}

					// Only a change to checked is refused. Unchecking is always accepted, even
					// when the total is over the cap.
					if (!isBonus && isChecked) {
						clearanceChoice[0] = false;
						buttonView.setChecked(Boolean.valueOf(false));
					} else {
						clearanceChoice[0] = isChecked;
						String clearance = clearanceData[0];
						// Toggles by presence rather than by isChecked, so the list stays in step
						// only while each accepted change reaches this branch once.
						if (selectedClearances.contains(clearance)) {
							selectedClearances.remove(clearance);
						} else {
							selectedClearances.add(clearance);
						}
						// 设置当前参数值
						setResult();
						// 显示当前数值
						diplayResult();
					}

					// The selected-text colour is set whether or not the change was accepted.
					buttonView.setTextColor(buttonView.getContext().getResources().getColor(R.color.jjc_ogg_selectedtext));
					// 设置过关方式
					setGgStr();
					// 刷新单关状态
					refreshGuoGuanState();
				}

			}
		});

		// 3串1
		guog3c1btn.setOnClickListener(clickListener);
		// Same steps as the 2c1 listener, using index 1; the guard needs at least two pass types.
		guog3c1btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (clearanceChoice.length > 1 && clearanceData.length > 1) {
					selectDCJS = false;
					clearanceChoice[1] = isChecked;
					// 取得奖金数组
					String bonusString = JCZQLogic.getJczqBfBqspfZjqX21Content(selectMatchList, "zjq");
					boolean isBonus = true;
					int bonusCount = 0;
					for (int i = 0, length = clearanceChoice.length; i < length; i++) {
						// 清关状态为true并且清关已存在时才执行
						if (clearanceChoice[i] && i < clearanceData.length) {
							// 得到选中的串关方式
							String cstr = clearanceData[i];
							String matchsString = JjcConstants.ClearanceList.get(cstr);
							String[] tempArray = matchsString.split(",");
							for (String array : tempArray) {
								int tempInt = Integer.parseInt(array);
								bonusCount = bonusCount + JCZQLogic.getSPFDanTuo(bonusString, tempInt);
							}
						}
					}
					if (bonusCount > 10000) {
						isBonus = false;
						Tools.showToast(context, getStringFromRes(R.string.jjc_cgc_bonusnum_error));
					}

					if (!isBonus && isChecked) {
						clearanceChoice[1] = false;
						buttonView.setChecked(Boolean.valueOf(false));
					} else {
						clearanceChoice[1] = isChecked;
						String clearance = clearanceData[1];
						if (selectedClearances.contains(clearance)) {
							selectedClearances.remove(clearance);
						} else {
							selectedClearances.add(clearance);
						}
						// 设置当前参数值
						setResult();
						// 显示当前数值
						diplayResult();
					}

					buttonView.setTextColor(buttonView.getContext().getResources().getColor(R.color.jjc_ogg_selectedtext));
					// 设置过关方式
					setGgStr();
					// 刷新单关状态
					refreshGuoGuanState();
				}

			}
		});
		// 4串1
		guog4c1btn.setOnClickListener(clickListener);
		// Same steps as the 2c1 listener, using index 2; the guard needs at least three pass
		// types.
		guog4c1btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (clearanceChoice.length > 2 && clearanceData.length > 2) {
					selectDCJS = false;
					clearanceChoice[2] = isChecked;
					// 取得奖金数组
					String bonusString = JCZQLogic.getJczqBfBqspfZjqX21Content(selectMatchList, "zjq");
					boolean isBonus = true;
					int bonusCount = 0;
					for (int i = 0, length = clearanceChoice.length; i < length; i++) {
						// 清关状态为true并且清关已存在时才执行
						if (clearanceChoice[i] && i < clearanceData.length) {
							// 得到选中的串关方式
							String cstr = clearanceData[i];
							String matchsString = JjcConstants.ClearanceList.get(cstr);
							String[] tempArray = matchsString.split(",");
							for (String array : tempArray) {
								int tempInt = Integer.parseInt(array);
								bonusCount = bonusCount + JCZQLogic.getSPFDanTuo(bonusString, tempInt);
							}
						}
					}
					if (bonusCount > 10000) {
						isBonus = false;
						Tools.showToast(context, getStringFromRes(R.string.jjc_cgc_bonusnum_error));
					}

					if (!isBonus && isChecked) {
						clearanceChoice[2] = false;
						buttonView.setChecked(Boolean.valueOf(false));
					} else {
						clearanceChoice[2] = isChecked;
						String clearance = clearanceData[2];
						if (selectedClearances.contains(clearance)) {
							selectedClearances.remove(clearance);
						} else {
							selectedClearances.add(clearance);
						}
						// 设置当前参数值
						setResult();
						// 显示当前数值
						diplayResult();
					}

					buttonView.setTextColor(buttonView.getContext().getResources().getColor(R.color.jjc_ogg_selectedtext));
					// 设置过关方式
					setGgStr();
					// 刷新单关状态
					refreshGuoGuanState();
				}

			}
		});

		// 5串1
		guog5c1btn.setOnClickListener(clickListener);
		// Same steps as the 2c1 listener, using index 3; the guard needs at least four pass types.
		guog5c1btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (clearanceChoice.length > 3 && clearanceData.length > 3) {
					selectDCJS = false;
					clearanceChoice[3] = isChecked;
					// 取得奖金数组
					String bonusString = JCZQLogic.getJczqBfBqspfZjqX21Content(selectMatchList, "zjq");
					boolean isBonus = true;
					int bonusCount = 0;
					for (int i = 0, length = clearanceChoice.length; i < length; i++) {
						// 清关状态为true并且清关已存在时才执行
						if (clearanceChoice[i] && i < clearanceData.length) {
							// 得到选中的串关方式
							String cstr = clearanceData[i];
							String matchsString = JjcConstants.ClearanceList.get(cstr);
							String[] tempArray = matchsString.split(",");
							for (String array : tempArray) {
								int tempInt = Integer.parseInt(array);
								bonusCount = bonusCount + JCZQLogic.getSPFDanTuo(bonusString, tempInt);
							}
						}
					}
					if (bonusCount > 10000) {
						isBonus = false;
						Tools.showToast(context, getStringFromRes(R.string.jjc_cgc_bonusnum_error));
					}

					if (!isBonus && isChecked) {
						clearanceChoice[3] = false;
						buttonView.setChecked(Boolean.valueOf(false));
					} else {
						clearanceChoice[3] = isChecked;
						String clearance = clearanceData[3];
						if (selectedClearances.contains(clearance)) {
							selectedClearances.remove(clearance);
						} else {
							selectedClearances.add(clearance);
						}
						// 设置当前参数值
						setResult();
						// 显示当前数值
						diplayResult();
					}

					buttonView.setTextColor(buttonView.getContext().getResources().getColor(R.color.jjc_ogg_selectedtext));
					// 设置过关方式
					setGgStr();
					// 刷新单关状态
					refreshGuoGuanState();
				}

			}
		});
		// 6串1
		guog6c1btn.setOnClickListener(clickListener);

		// Same steps as the 2c1 listener, using index 4; the guard needs at least five pass types.
		guog6c1btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (clearanceChoice.length > 4 && clearanceData.length > 4) {
					selectDCJS = false;
					clearanceChoice[4] = isChecked;
					// 取得奖金数组
					String bonusString = JCZQLogic.getJczqBfBqspfZjqX21Content(selectMatchList, "zjq");
					boolean isBonus = true;
					int bonusCount = 0;
					for (int i = 0, length = clearanceChoice.length; i < length; i++) {
						// 清关状态为true并且清关已存在时才执行
						if (clearanceChoice[i] && i < clearanceData.length) {
							// 得到选中的串关方式
							String cstr = clearanceData[i];
							String matchsString = JjcConstants.ClearanceList.get(cstr);
							String[] tempArray = matchsString.split(",");
							for (String array : tempArray) {
								int tempInt = Integer.parseInt(array);
								bonusCount = bonusCount + JCZQLogic.getSPFDanTuo(bonusString, tempInt);
							}
						}
					}
					if (bonusCount > 10000) {
						isBonus = false;
						Tools.showToast(context, getStringFromRes(R.string.jjc_cgc_bonusnum_error));
					}

					if (!isBonus && isChecked) {
						clearanceChoice[4] = false;
						buttonView.setChecked(Boolean.valueOf(false));
					} else {
						clearanceChoice[4] = isChecked;
						String clearance = clearanceData[4];
						if (selectedClearances.contains(clearance)) {
							selectedClearances.remove(clearance);
						} else {
							selectedClearances.add(clearance);
						}
						// 设置当前参数值
						setResult();
						// 显示当前数值
						diplayResult();
					}

					buttonView.setTextColor(buttonView.getContext().getResources().getColor(R.color.jjc_ogg_selectedtext));
					// 设置过关方式
					setGgStr();
					// 刷新单关状态
					refreshGuoGuanState();
				}

			}
		});

		// Every tap is counted by statBetEvent before validation. The purchase only starts if
		// checkBetParams passes with the JC_MIN_1 minimum.
		buyBottomSportsView.btnConfirm.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// 记录投注按钮点击量
				statBetEvent();
				if (checkBetParams(R.string.jjc_jczq_data_error, JjcConstants.JC_MIN_1)) {
					// 投注
					startCouponBuy();
				}
			}
		});
		// With no selected matches, only a toast is shown. Otherwise a confirm dialog is prepared,
		// and confirming wipes the selection and refreshes the screen.
		allSelectClearBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (selectMatchList.size() > 0) {
					SelfDefineDialog dialog = new SelfDefineDialog(context);
					dialog.bindLayout(context, new SelfDefineDialog.ClickerListener() {
						public void confirmClicker() {
							// 清空已选数据
							clearSelectDataAndInitView();

						}

						public void cancelClicker() {
							return;
						}
					});
					dialog.setMessage(getStringFromRes(R.string.jjc_jczq_clear_alert));
					dialog.setTitle(getStringFromRes(R.string.clear_confirm_tips));
					dialog.setPositiveTitle(getStringFromRes(R.string.jjc_jczq_clear_positive_title));
				} else {
					Tools.showToast(context, getStringFromRes(R.string.jjc_select_match_no));
				}
			}
		});

		// Accounts rejected by wxUserPreventHemai stop here. Otherwise the bet is packed as JSON
		// and handed to the joint-buy screen with request code 1.
		buyBottomSportsView.btnStartHemai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (WeiXinLoginUtil.wxUserPreventHemai(context, "0")) {
					return;
				}
				// 如果是发起合买，弹到发起合买的界面汇总处理
				if (checkBetCommonParams(R.string.jjc_jczq_data_error, JjcConstants.JC_MIN_1)) {
					// 投注选号串
					ArrayList<String> cons;
					// 过关方式
					String guoguanType = "2";
					// The play type is "2" for multi-pass bets. When 1c1 is checked it becomes
					// "3", and guoGuanCon is overwritten with "1_1".
					if (guog1c1btn.isChecked()) {
						guoguanType = "3";
						guoGuanCon = "1_1";
					}

					String[] stringSche = getStringArrayFromRes(R.array.jjc_bf_sche);
					// cons supplies five entries in order: issue, codes, ids, sp and rangqiu.
					// Fewer than five entries would throw at get(4).
					cons = JCZQLogic.getBetCon(selectMatchList, "zjq", stringSche);

					// 创建json对象
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("lotyname", "jczq");
						// money was set by setCgResult or by messageHandler as count times 2 times
						// the multiplier.
						jsonObject.put("sum", String.valueOf(money)); // 总金额=注数*2*倍数
						jsonObject.put("zhushu", String.valueOf(combCounts));// 总注数
						jsonObject.put("beishu", String.valueOf(multiValue));// 倍数
						jsonObject.put("playName", "f_zjq_f");
						jsonObject.put("guoguan", guoGuanCon); // 过关方式
						jsonObject.put("qihao", cons.get(0)); // 期号
						jsonObject.put("codes", cons.get(1));
						jsonObject.put("ids", cons.get(2));
						jsonObject.put("sp", cons.get(3));
						jsonObject.put("rangqiu", cons.get(4)); // 让球
						jsonObject.put("species", LotyNameUtil.get(context, "jczq")); // 彩种

						jsonObject.put("playtype", guoguanType); // 过关
					} catch (JSONException jsonException) {

					}

					// A JSONException is swallowed above, so the jump still happens with whichever
					// fields were put before the failure.
					if (jsonObject != null) {
						CPJCFactory.getInstance().JumpToForResult(context, "JczqZjqBuy_startHemai", jsonObject.toString(), 1);
					}
				}
			}
		});
	}

	/**
	 * 过关方式设置
	 */
	final void refreshGuoGuanState() {
		// 1c1 is disabled while any multi-pass type is selected. Otherwise it is enabled only when
		// checkMatchDg accepts all selected matches. selectDCJS is always cleared here.
		selectDCJS = false;
		boolean isOtherGuoGuan = JcTools.checkOtherGuoGuanSelect(clearanceChoice);
		boolean isOnlyDan = JcTools.checkMatchDg(selectMatchList, "zjq");
		if (isOtherGuoGuan) {
			JcTools.setGuoGuanState(context, false, guog1c1btn);
		} else {
			JcTools.setGuoGuanState(context, isOnlyDan, guog1c1btn);
		}
	}

	/**
	 * 根据选号结果更新已选比赛列表
	 */
	private void updateSelectMatch(JczqSchema schema, boolean[] selectedResult) {
		// Matches are compared by play_id, ignoring case. An existing entry is replaced when the
		// new result still has a pick and removed when it has none. The loop breaks right after,
		// so removing during the index loop is harmless. A new match is added only if it has a
		// pick and checkMaxSelects allows it.
		boolean isNewMatch = true;
		for (int i = 0, size = selectMatchList.size(); i < size; i++) {
			JczqSchema selectedSchema = selectMatchList.get(i);
			if (schema.play_id.equalsIgnoreCase(selectedSchema.play_id)) {
				if (checkHasSelected(selectedResult)) {
					selectMatchList.set(i, schema);
				} else {
					selectMatchList.remove(i);
				}
				isNewMatch = false;
				break;
			}
		}
		if (isNewMatch && checkHasSelected(selectedResult) && checkMaxSelects(schema.play_id)) {
			selectMatchList.add(schema);
		}
		selectedMatchsTV.setText(getStringFromRes(R.string.jc_buy_selects, new Object[] { String.valueOf(selectMatchList.size()) }));
	}

	/**
	 * 清空已选定的数据
	 */
	@Override
	protected void clearSelectData() {
		// Each match's zjq_selectedResult is cleared before the list is emptied, so those schema
		// objects no longer carry the picks. The clearance data is then rebuilt from
		// getMaxGuoGuan, which is 0 once the list is empty.
		for (int i = 0; i < selectMatchList.size(); i++) {
			JczqSchema jczqSchema = selectMatchList.get(i);
			clearMatchSelectResult(jczqSchema.zjq_selectedResult);
		}
		selectMatchList.clear();
		selectDCJS = false;
		defaultGuoGuanType = true;
		initClearanceData(getMaxGuoGuan());
		initClearanceSelect();
		JcTools.setGuoGuanState(context, false, guog1c1btn);
		setResult();
	}

	/**
	 * 清空数据并且初始化view
	 */
	protected void clearSelectDataAndInitView() {
		// 清空已选数据
		clearSelectData();
		// 刷新界面
		updateGgAndMoney(adapter);
	}

	@Override
	protected int getMaxGuoGuan() {
		// Returns the smaller of the match count and JCZQ_Clearance_ZJQ_MAX. For example, 3
		// matches with a larger cap give 3.
		return (selectMatchList.size() <= JjcConstants.JCZQ_Clearance_ZJQ_MAX ? selectMatchList.size() : JjcConstants.JCZQ_Clearance_ZJQ_MAX);
	}

	@Override
	protected void setResult() {
		// selectDCJS picks single-pass pricing; otherwise the multi-pass pricing is used.
		if (selectDCJS) {
			setDgResult("zjq");
		} else {
			setCgResult();
		}
	}

	/**
	 * The loops below only add onto combCounts, originalBonusValue and originalBonusValueMin and
	 * never assign them outright. Vector 0 of getBfSpBonusVector feeds the maximum bonus and
	 * vector 1 feeds the minimum. bonusAll and bonusNoAll come from checkZjqAll and
	 * checkZjqAll_NON.
	 */
	protected void setCgResult() {
		clearResult();
		// 取得奖金数组
		String bonusString = JCZQLogic.getJczqBfBqspfZjqX21Content(selectMatchList, "zjq");
		ArrayList<Vector<Double>> bonus = JCZQLogic.getBfSpBonusVector(selectMatchList, "zjq");
		Vector<Double> bonusVector = bonus.get(0);
		Vector<Double> bonusMinVector = bonus.get(1);

		Vector<Double> bonusAll = JCZQLogic.checkZjqAll(selectMatchList);
		Vector<Double> bonusNoAll = JCZQLogic.checkZjqAll_NON(selectMatchList);

		boolean isClear = true;

		// isClear becomes false as soon as any selected pass type has a component count no larger
		// than the size of bonusAll. It later controls whether a smaller product may replace the
		// minimum.
		int ball = bonusAll.size();
		for (int j = 0, length = clearanceChoice.length; j < length; j++) {
			// 清关状态为true并且清关已存在时才执行
			if (clearanceChoice[j] && j < clearanceData.length) {
				// 得到选中的串关方式
				String cstr = clearanceData[j];
				String matchsString = JjcConstants.ClearanceList.get(cstr);
				String[] tempArray = matchsString.split(",");
				for (String array : tempArray) {
					int tempInt = Integer.parseInt(array);
					if (ball >= tempInt) {
						isClear = false;
						break;
					}
				}
			}
		}
		StringBuffer cguochang = new StringBuffer();
		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0, length = clearanceChoice.length; i < length; i++) {
			// 清关状态为true并且清关已存在时才执行
			if (clearanceChoice[i] && i < clearanceData.length) {
				// 得到选中的串关方式
				String cstr = clearanceData[i];
				cguochang = cguochang.append(cstr);
				cguochang = cguochang.append(",");
				String matchsString = JjcConstants.ClearanceList.get(cstr);
				// 按","进行分拆,得到场次,转化为int
				String[] tempArray = matchsString.split(",");
				// k的值
				int k = 0;
				double tempDouble = 0;

				// For each component count k, this adds the bet count and the maximum bonus, then
				// updates the minimum. With an empty bonusAll, the minimum is the smallest
				// getBonusMinValue seen, and 0 means not yet set. If bonusAll has at least k
				// entries, its top-k value is added. Otherwise the minimum over all bonusAll
				// entries is multiplied by the minimum over the remaining k minus size entries of
				// bonusNoAll.
				for (String array : tempArray) {
					// 转化为数字
					int tempInt = Integer.parseInt(array);
					k = tempInt;
					// 注数
					combCounts = combCounts + JCZQLogic.getSPFDanTuo(bonusString, tempInt);
					// 最大奖金
					originalBonusValue = originalBonusValue + JCZQLogic.getBonusMaxValue(bonusVector, tempInt);

					if (bonusAll.size() <= 0) {

						tempDouble = JCZQLogic.getBonusMinValue(bonusMinVector, tempInt);
						if (tempDouble < originalBonusValueMin || originalBonusValueMin == 0) {
							originalBonusValueMin = tempDouble;
						}
					} else {
						if (bonusAll.size() >= tempInt) {
							originalBonusValueMin = originalBonusValueMin + JCZQLogic.getBonusMaxValue(bonusAll, tempInt);
						} else {
							tempDouble = JCZQLogic.getBonusMinValue(bonusAll, bonusAll.size()) * JCZQLogic.getBonusMinValue(bonusNoAll, tempInt - bonusAll.size());

							if ((tempDouble < originalBonusValueMin && isClear) || originalBonusValueMin == 0) {
								originalBonusValueMin = tempDouble;
							}
						}
					}

					// 另存格式数据
					stringBuffer = stringBuffer.append(k + "_1");
					stringBuffer.append(",");
				}
			}
		}
		// Within the 10000-bet cap, cost is count times 2 times the multiplier: 12 bets at
		// multiplier 3 cost 72. Above the cap the count is zeroed and a toast is shown, while
		// money and the bonus values are left as they were.
		if (combCounts <= 10000) {
			money = combCounts * 2 * multiValue;
			bonusValue = originalBonusValue * multiValue * 2.0;
			bonusValueMin = originalBonusValueMin * multiValue * 2.0;
			if (stringBuffer.length() > 0 && stringBuffer.lastIndexOf(",") == stringBuffer.length() - 1) {
				guoGuanCon = stringBuffer.substring(0, stringBuffer.length() - 1);
			} else {
				guoGuanCon = stringBuffer.toString();
			}
			if (cguochang.length() > 0 && cguochang.lastIndexOf(",") == cguochang.length() - 1) {
				selectClearanceName = cguochang.substring(0, cguochang.length() - 1);
			} else {
				// When no pass type is selected, cguochang is empty and the default label from the
				// resources is shown.
				selectClearanceName = getStringFromRes(R.string.jjc_cgc_selectnum_default);
			}
		} else {
			combCounts = 0;
			selectClearanceName = getStringFromRes(R.string.jjc_cgc_selectnum_default);
			Tools.showToast(context, getStringFromRes(R.string.jjc_cgc_bonusnum_error));
		}

	}

	/**
	 * 显示注数、金额和奖金范围
	 */
	@Override
	protected void diplayResult() {
		// Shows the bonus as a min~max range with two decimals. For example, 4.5 and 120 display
		// as "4.50~120.00".
		DecimalFormat df = new DecimalFormat("0.00");
		buyBottomSportsView.diplayZhuShuMoney(String.valueOf(combCounts), String.valueOf(money), df.format(bonusValueMin) + "~" + df.format(bonusValue));
	}

	@Override
	protected void startBuyOfNet(String couponsId) {
		// After an earlier bet error, nothing is sent and the user is told to check the bet
		// history.
		if (hasBetError) {
			Tools.showToast(context, "网络延时，请查看投注记录是否投注成功");
			return;
		}

		// 投注选号串
		ArrayList<String> cons;

		String[] stringSche = getStringArrayFromRes(R.array.jjc_bf_sche);
		cons = JCZQLogic.getBetCon(selectMatchList, "zjq", stringSche);

		// The order is only sent when cons has at least five entries. guoguanType stays null for
		// multi-pass bets and becomes "3" with guoGuanCon "1_1" for the single pass. jcOrder
		// receives cons entries 1, 3, 2 and 4 in that order.
		if (cons != null && cons.size() >= 5) {
			// 过关方式
			String guoguanType = null;
			if (guog1c1btn.isChecked()) {
				guoguanType = "3";
				guoGuanCon = "1_1";
			}
			BuyAccessorJJC.jcOrder(context, netHandler, new NetHandlerWhat(), cons.get(0), keyVal, String.valueOf(multiValue), String.valueOf(combCounts), "jczq",
					"f_zjq_f", guoguanType, cons.get(1), cons.get(3), cons.get(2), cons.get(4), guoGuanCon, couponsId, couponId, couponMoney);
			// A new waiting dialog is created only when none is currently showing.
			if (waittingDialog == null || !waittingDialog.isShowing()) {
				waittingDialog = Utils.getWaittingDialog(context, getStringFromRes(R.string.order_sumbit_waitting));
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK buys only for request 11. 1001 buys whatever the request code.
		switch (resultCode) {
		case RESULT_OK:
			if (requestCode == 11) {
				startCouponBuy();
			}
			break;
		case 1001:
			startCouponBuy();
			break;
		}
	}

	@Override
	protected void setLotteryCode() {
		// Sets the lottery code to "jczq".
		lotteryCode = "jczq";
	}

	/**
	 * 点击单串按钮监听器
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		// Only clears defaultGuoGuanType; clearSelectData sets it back to true.
		public void onClick(View v) {
			if (defaultGuoGuanType) {
				defaultGuoGuanType = false;
			}
		}
	};

	/**
	 * 箭头进度条事件处理
	 */
	private Handler messageHandler = new Handler() {

		// Handles what == 1 only, and msg.obj must convert to a numeric string. Money and bonus
		// are rescaled from the stored count and original bonus totals without re-running
		// setCgResult. For example, 10 bets at multiplier 5 cost 100.
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 1:
				multiValue = Integer.valueOf(msg.obj.toString());
				money = combCounts * 2 * multiValue;
				bonusValue = originalBonusValue * multiValue * 2.0;
				bonusValueMin = originalBonusValueMin * multiValue * 2.0;
				diplayResult();
				break;
			}
		}
	};

	public void deleteSelectTeam(int position) {
		// Clears the match's picks before removing it, then refreshes. position must be a valid
		// index into selectMatchList.
		clearMatchSelectResult(selectMatchList.get(position).zjq_selectedResult);
		selectMatchList.remove(position);
		updateGgAndMoney(adapter);
	}

	private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {

		// Prepares a delete confirmation for the long-pressed row, and confirming removes that
		// position. It returns false, so the long click is reported as not consumed.
		public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
			SelfDefineDialog dialog = new SelfDefineDialog(context);
			dialog.bindLayout(context, new SelfDefineDialog.ClickerListener() {
				public void confirmClicker() {
					deleteSelectTeam(position);

				}

				public void cancelClicker() {
					return;
				}
			});
			dialog.setMessage(getStringFromRes(R.string.delete_match_alert));
			dialog.setTitle(getStringFromRes(R.string.jczq_delconfirm_title));

			return false;
		}
	};

	/**
	 * 选号弹窗结果监听器
	 */
	private JczqBaseSelectResultWindow.SelectPopResultListener selectResultListener = new JczqBaseSelectResultWindow.SelectPopResultListener() {

		@Override
		public void onConfirmSelectResult(JczqSchema schema) {
			// A confirmed popup result updates selectMatchList and then refreshes the pass buttons
			// and totals through updateGgAndMoney.
			updateSelectMatch(schema, schema.zjq_selectedResult);
			updateGgAndMoney(adapter);
		}

		@Override
		public boolean onCheckMax(String playId) {
			return checkMaxSelects(playId);
		}
	};

	public String getShareItemResult(boolean[] items) {
		String[] strings = JcStaticData.getZjqResultStr(context);
		String tempStr = "";
		// Only an array of exactly 8 flags is handled; anything else, including null, gives an
		// empty string. Labels of the true positions are joined by commas: true at 0 and 3 gives
		// strings[0] + "," + strings[3].
		if (items != null && items.length == 8) {
			for (int i = 0; i < items.length; i++) {
				if (items[i]) {
					tempStr = tempStr + strings[i] + ",";
				}
			}
			if (tempStr.length() > 0) {
				tempStr = tempStr.substring(0, tempStr.length() - 1);
			}
		}

		return tempStr;
	}

	@Override
	protected void updateGgAndMoney(BaseAdapter adapter) {
		super.updateGgAndMoney(adapter);

		// 重置清关选项
		if (selectDCJS) {
			resetClearanceSelection();
		}
	}

	@Override
	protected void notifyUiOfData() {
		// Rebuilds the screen from the current selectMatchList. The clearance data is initialised
		// before setGuoGuanBtn uses the same maximum, and the stored multiplier and pass values
		// are then reapplied.
		super.notifyUiOfData();
		adapter.notifyDataSetChanged();
		initClearanceData(getMaxGuoGuan());
		initClearanceSelect();
		setGuoGuanBtn(getMaxGuoGuan());
		setMultiple(beishu);
		setGuoGuan(guoguan);
		JcTools.setMatchsAndDeadTime(context, selectedMatchsTV, deadTimeTV, selectMatchList.size(), JcTools.getMinDeadTime(selectMatchList));
	}
}
