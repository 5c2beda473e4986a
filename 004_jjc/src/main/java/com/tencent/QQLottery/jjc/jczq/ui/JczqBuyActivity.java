/*
 * Builds the bet-confirmation screen for the matches in selectMatchList and lets the user pick
 * either one or more chain buttons (2c1 to 8c1) or the single DC button. Those choices drive the
 * combination count, stake and bonus range, which are shown in the bottom bar and used to place an
 * order, start a group buy or open the pairing screen. Adapter selections and row deletions feed
 * updateGgAndMoney, which rebuilds the chain state and then calls setResult (chain mode) or
 * calculateBonusRange (DC mode) before diplayResult. Index i of guoguanbtnList, clearanceChoice
 * and clearanceData refers to the same chain option. Pairing data is shared with
 * JczqPeiDuiActivity through its static fields.
 */
package com.tencent.QQLottery.jjc.jczq.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.logic.JCZQLogic;
import com.tencent.QQLottery.jjc.common.util.BuyAccessorJJC;
import com.tencent.QQLottery.jjc.common.util.JcStaticData;
import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.jjc.common.util.JjcConstants;
import com.tencent.QQLottery.jjc.common.view.LaunchHemaiOfSportsBottomView;
import com.tencent.QQLottery.jjc.jczq.adapter.JczqBuyAdapter;
import com.tencent.QQLottery.model.JczqPeiDuiBean;
import com.tencent.QQLottery.model.JczqSchema;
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

import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

public class JczqBuyActivity extends JczqBuyBaseActivity {
	private final String tag = "JczqBuy";
	/**
	 * Passed to multipleView.bindLinearLayout together with the "jczq" code.
	 */
	private final int typeCode = 1;
	private View rootView;
	// list
	private ListView listView;
	/**
	 * Draws the rows of selectMatchList and reports each row's changed picks back through
	 * selectResultListener.
	 */
	JczqBuyAdapter buyAdapter;

	// guoguan select
	TextView matchCountView, deadTimeView;
	private TopBar topBar;
	private LinearLayout dcLayout;
	private TextView peiDuiView;
	ArrayList<String> selectedClearances = new ArrayList<String>(); // 串关确定后才要添加到这里
	/**
	 * Keyed by selectPlay ("rqspf" or "spf"); any other play value gives a null play name in the
	 * order and group-buy data.
	 */
	Map<String, String> jcPlayNames = new HashMap<String, String>(); // 投注默认方式
	Map<String, String> peiDuiPlayNames = new HashMap<String, String>(); // 配对投注方式
	String lastPeiDuiKey; // 保存调到配对界面时的选号key
	boolean peiDuiEdited = false; // 标记倍数是否修改过，修改后不再使用配对表数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The setup below is order-sensitive. The chain data is built before the views, and the
		// buttons only exist after initView. The buttons must then be added to guoguanbtnList in
		// 2c1 to 8c1 order so that list index i lines up with clearanceChoice[i].
		super.onCreate(savedInstanceState);

		rootView = inflateViewFromRes(R.layout.jczq_buy_view);
		that.setContentView(rootView);

		jcPlayNames.put("rqspf", "f_rqspf_f");
		jcPlayNames.put("spf", "f_spf_f");
		peiDuiPlayNames.put("rqspf", "f_rqspf_d");
		peiDuiPlayNames.put("spf", "f_spf_d");

		initClearanceData(getMaxGuoGuan());
		initClearanceSelect();

		// The two resource arrays are read as parallel lists. Each chain name is mapped to its
		// comma-separated list of match counts in the static JjcConstants.ClearanceList, which
		// every chain listener and setResult look up. Index 0 is skipped, and values must be at
		// least as long as keys.
		String[] keys = getResources().getStringArray(R.array.clearanceNames);
		String[] values = getResources().getStringArray(R.array.clearanceValues);
		for (int i = 1, j = keys.length; i < j; i++) {
			JjcConstants.ClearanceList.put(keys[i], values[i]);
		}

		initView();
		setClickListener();

		guoguanbtnList.add(guog2c1btn);
		guoguanbtnList.add(guog3c1btn);
		guoguanbtnList.add(guog4c1btn);
		guoguanbtnList.add(guog5c1btn);
		guoguanbtnList.add(guog6c1btn);
		guoguanbtnList.add(guog7c1btn);
		guoguanbtnList.add(guog8c1btn);
		setGuoGuanBtn(getMaxGuoGuan());

		updateDcButton(true); // 刷新胆拖按钮状态

		// 初始化数据
		setMultiple(beishu);
		// Applies the stored multiple and chain values before the match count and deadline labels
		// are filled.
		setGuoGuan(guoguan);
		JcTools.setMatchsAndDeadTime(context, matchCountView, deadTimeView,
				selectMatchList.size(), JcTools.getMinDeadTime(selectMatchList));
	}

	/**
	 * 选中单关时刷新并选中胆拖按钮
	 */
	@Override
	protected void selectSingleCuoGuan(int id) { // 选中单关
		// Only id 1 has extra handling. The DC button is refreshed and checked only while it is
		// still clickable, and checking it fires its change listener, which switches the screen to
		// DC mode.
		super.selectSingleCuoGuan(id);
		switch (id) {
		case 1:
			if (guogDCbtn.isClickable()) {
				refreshDcButtonState();
				updateDcButton(true);
				guogDCbtn.setChecked(true);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onPause() { // 记录页面被切走，则配对表退出时需要重新由服务器获取
		// Resetting peiDuiEdited and emptying both lists before dropping the shared bean means any
		// later group buy falls back to the current ids and sends no server pairing string.
		peiDuiEdited = false;
		if (JczqPeiDuiActivity.jczqPeiDuiBean != null) {
			JczqPeiDuiActivity.jczqPeiDuiBean.peiduiMatchBetList.clear();
			JczqPeiDuiActivity.jczqPeiDuiBean.matchIdList.clear();
			JczqPeiDuiActivity.jczqPeiDuiBean = null;
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		// dcLayout visibility is not saved anywhere else, so it is reapplied from selectDCJS when
		// the screen returns. setDcLayoutVisibility still hides it if checkMatchDg reports the
		// single-match case.
		if (selectDCJS) {
			setDcLayoutVisibility(View.VISIBLE);
		}
		super.onResume();
	}

	@Override
	protected void initView() {
		super.initView();
		// Every view is looked up inside rootView through PluginUtils, and this must run before
		// setClickListener, which attaches listeners to these fields.
		listView = (ListView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.jczq_selectLV);
		buyAdapter = new JczqBuyAdapter(that, selectPlay, selectMatchList);
		buyAdapter.setSelectResultListener(selectResultListener);
		listView.setAdapter(buyAdapter);
		listView.setOnItemLongClickListener(itemLongClickListener);

		multipleView = (MultipleView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
				R.id.multiple_view);
		// Multiple changes arrive later as what == 1 messages on multipleHandler.
		multipleView.bindLinearLayout(multipleHandler, typeCode, "jczq");

		userAgreeView = (UserAgreeView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
				R.id.useragree_view);
		userAgreeView.bindLinearLayout(context);

		buyBottomSportsView = (LaunchHemaiOfSportsBottomView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) rootView, R.id.buy_bottom_sportsview);
		balanceView = (BalanceView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
				R.id.balance_view);

		guog2c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
				R.id.btn_gg_2c1);
		guog3c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
				R.id.btn_gg_3c1);
		guog4c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
				R.id.btn_gg_4c1);
		guog5c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
				R.id.btn_gg_5c1);
		guog6c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
				R.id.btn_gg_6c1);
		guog7c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
				R.id.btn_gg_7c1);
		guog8c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
				R.id.btn_gg_8c1);
		guogDCbtn = (CheckBox) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
				R.id.btn_gg_dc);

		matchCountView = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
				R.id.selectedmatchs);
		deadTimeView = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
				R.id.tv_deadtime);
		peiDuiView = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
				R.id.tv_jczq_peidui);

		dcLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
				R.id.peidui_ll);
		allSelectClearBtn = (ImageView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
				R.id.iv_clear_list);

		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.jczq_buy_page_topbar);
		topBar.setType(3);
		topBar.setTitle(this.getStringFromRes(R.string.betlist_title));
		topBar.llOthers.setVisibility(View.GONE);
		topBar.setBackClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressEvent();
			}
		});
	}

	@Override
	protected String buildShareData() {
		// Returns an empty string, so this screen supplies no share text.
		return "";
	}

	// 取消所有串关选择
	final void clearGuoGuanSelection() {
		// Unchecking a button that is checked fires its change listener, which recomputes totals.
		// clearanceChoice and selectedClearances are therefore reset after the loop, so the
		// listeners' changes are overwritten.
		for (int i = 0, j = guoguanbtnList.size(); i < j; i++) {
			guoguanbtnList.get(i).setChecked(false);
			guoguanbtnList.get(i).setClickable(false);
			guoguanbtnList
					.get(i)
					.setBackgroundDrawable(
							getDrawableFromRes(R.drawable.btn_gg_disable));
			guoguanbtnList.get(i).setTextColor(
					getColorFromRes(R.color.txt_light));
		}
		for (int i = 0, j = clearanceChoice.length; i < j; i++) {
			clearanceChoice[i] = false;
		}
		selectedClearances.clear();
	}

	// 刷新胆拖按钮可用性
	final void refreshDcButtonState() {
		// The DC button is enabled only when the chain choices hold no other selection, so DC and
		// chain bets stay mutually exclusive.
		boolean hasOtherSelect = JcTools.checkOtherGuoGuanSelect(clearanceChoice);
		JcTools.setGuoGuanState(context, !hasOtherSelect, guogDCbtn);
	}

	// 刷新胆拖按钮状态及文字
	private void updateDcButton(boolean isClickAble) {
		// Disabling also unchecks the button, which fires the DC listener with false if it was
		// checked.
		if (isClickAble) {
			guogDCbtn.setClickable(true);
			guogDCbtn
					.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_guoguanbg));
			guogDCbtn.setTextColor(getColorFromRes(R.color.txt_deep));
		} else {
			guogDCbtn.setChecked(false);
			guogDCbtn.setClickable(false);
			guogDCbtn
					.setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_gg_disable));
			guogDCbtn.setTextColor(getColorFromRes(R.color.txt_light));
		}

		// The label and text size depend only on the current matches and play, not on isClickAble.
		// Single-match selections get gg_11 at 14sp and others get gg_dc at 10sp.
		if (JcTools.checkMatchDg(selectMatchList, selectPlay)) {
			guogDCbtn
					.setText(getStringFromRes(R.string.gg_11));
			guogDCbtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		} else {
			guogDCbtn.setText(getStringFromRes(R.string.gg_dc));
			guogDCbtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		}
	}

	private void setDcLayoutVisibility(int showDc) {
		int status;
		// The single-match case always hides the pairing row, whatever showDc asks for.
		if (JcTools.checkMatchDg(selectMatchList, selectPlay)) {
			status = View.GONE;
		} else {
			status = showDc;
		}
		dcLayout.setVisibility(status);
	}

	@Override
	protected void setClickListener() {
		super.setClickListener();
		guogDCbtn.setOnClickListener(defaultClickListener);
		// Turning DC on forces the multiple to 5, computes totals through calculateBonusRange and
		// disables every chain button. Turning it off zeroes the totals and re-enables chain
		// buttons up to the match limit. selectDCJS records the final state for onResume and
		// updateGgAndMoney.
		guogDCbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton button,
							boolean isChecked) {
				if (isChecked) {
					setDcLayoutVisibility(View.VISIBLE);
					button.setChecked(isChecked);
					// Writing 5 into the multiple field matches the five-times minimum that
					// checkMultipleValid enforces for non-single DC bets.
					multipleView.etMutiLoty.setText(String.valueOf(5));
					calculateBonusRange();
					diplayResult();

					// Called after the totals are computed, because unchecking chain buttons only
					// changes chain-mode state.
					clearGuoGuanSelection();
					JcTools.setMatchsAndDeadTime(context, matchCountView, deadTimeView,
							selectMatchList.size(), getEarliestDeadline()); // 最早截期
				} else {
					setDcLayoutVisibility(View.GONE);
					button.setChecked(isChecked);
					clearResult();
					diplayResult();

					/** 启用过关选择 且不能超过比赛数 **/
					final int max_passGame = getMaxGuoGuan();
					// Button i is for a chain of i+2 matches, so i < max - 1 enables only chains
					// that fit. For example, with getMaxGuoGuan() returning 4, indices 0 to 2
					// (2c1, 3c1, 4c1) become clickable and 5c1 to 8c1 stay disabled.
					int c = guoguanbtnList.size();
					for (int i = 0; i < c; i++) {
						if (i < max_passGame - 1) {
							guoguanbtnList.get(i).setClickable(true);
							guoguanbtnList.get(i).setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_guoguanbg));
							guoguanbtnList.get(i).setTextColor(getColorFromRes(R.color.txt_deep));
						} else {
							guoguanbtnList.get(i).setClickable(false);
							guoguanbtnList.get(i).setBackgroundDrawable(getDrawableFromRes(R.drawable.btn_gg_disable));
							guoguanbtnList.get(i).setTextColor(getColorFromRes(R.color.txt_light));
						}
					}

					JcTools.setMatchsAndDeadTime(context, matchCountView, deadTimeView,
							selectMatchList.size(), JcTools.getMinDeadTime(selectMatchList)); // 最早截期
				}

				selectDCJS = isChecked;
				setGgStr(); // 更新过关方式显示
				button.setTextColor(getColorFromRes(R.color.txt_deep));
			}
		});

		// Opens the pairing screen for the current picks. codes+ids are saved as lastPeiDuiKey so
		// the group-buy path can tell whether the pairing data JczqPeiDuiActivity leaves in its
		// static bean still belongs to this selection.
		peiDuiView.setOnClickListener(new View.OnClickListener() { // 配对表
			@Override
			public void onClick(View v) {
				ArrayList<String> list = JCZQLogic.getBetCon(selectMatchList,
						selectPlay);
				lastPeiDuiKey = list.get(1) + list.get(2);

				// If building the JSON fails, the jump still happens, with an empty data string.
				String data = "";
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("codes", list.get(1));
					jsonObject.put("ids", list.get(2));
					jsonObject.put("zhushu", String.valueOf(combCounts));
					jsonObject.put("beishu", String.valueOf(multiValue));
					jsonObject.put("playtype", peiDuiPlayNames.get(selectPlay));
					data = jsonObject.toString();
				} catch (JSONException e) {
				}
				// The same list object is handed over, not a copy, so changes made on the pairing
				// screen are seen here.
				JczqPeiDuiActivity.selectMatchList = selectMatchList;
				CPJCFactory.getInstance().JumpTo(context, "JczqBuy_JczqPeiDui", data);
			}
		});
		guog2c1btn.setOnClickListener(defaultClickListener);
		// Index 0 (2c1). The choice is applied first and then the combination total of every
		// checked chain is summed. Each chain's ClearanceList value is split on commas, for
		// example "2,3" adds getSPFDanTuo for 2 and for 3. Above 10000 the check is rejected and
		// the button is unchecked again. Every key in clearanceData must exist in ClearanceList,
		// or split fails.
		guog2c1btn
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton button,
									boolean isChecked) {
						if (clearanceChoice.length > 0
								&& clearanceData.length > 0) {

							// Set before the loop so the sum already includes this button's new
							// state.
							clearanceChoice[0] = isChecked;
							String spfContent = JCZQLogic.getJczqSPFContent(
									selectMatchList, selectPlay);
							int tempCombCounts = 0;
							for (int i = 0, j = clearanceChoice.length; i < j; i++) {
								if (clearanceChoice[i]) {
									if (i < clearanceData.length) {
										String clearanceKey = clearanceData[i];
										String clearanceValue = JjcConstants.ClearanceList.get(clearanceKey);
										String[] tempClearance = clearanceValue.split(",");
										for (String guoguan : tempClearance) {
											int value = Integer.parseInt(guoguan);
											tempCombCounts += JCZQLogic.getSPFDanTuo(
													spfContent, value);
										}
									}
								}
							}

							boolean canSet = true;
							if (tempCombCounts > 10000) {
								canSet = false;
								Tools.showToast(context,
										getStringFromRes(R.string.jz_outofmaxzhushu));
							}

							// Unchecking is always accepted, even when the total would still
							// exceed 10000, so the user can always back out.
							if (canSet || !isChecked) {
								clearanceChoice[0] = isChecked;
								String c = clearanceData[0];
								// selectedClearances is toggled by membership rather than by
								// isChecked, so it only stays correct while it mirrors the checked
								// buttons exactly.
								if (selectedClearances.contains(c)) {
									selectedClearances.remove(c);
								} else {
									selectedClearances.add(c);
								}
								setResult();
								diplayResult(); // 更新投注信息栏
							} else {
								// setChecked(false) runs this listener again with isChecked false,
								// and that call takes the accept branch.
								clearanceChoice[0] = false;
								button.setChecked(false);
							}
							button.setTextColor(getColorFromRes(R.color.txt_deep));
							setGgStr(); // 更新选中过关方式显示
							// Any chain change leaves DC mode, and refreshDcButtonState then
							// disables DC while another chain is selected.
							selectDCJS = false;
							refreshDcButtonState();
						}
					}
				});
		guog3c1btn.setOnClickListener(defaultClickListener);
		// Same flow as the 2c1 listener, using index 1 (3c1).
		guog3c1btn
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton button,
									boolean isChecked) {
						if (clearanceChoice.length > 1
								&& clearanceData.length > 1) {

							clearanceChoice[1] = isChecked;
							String spfContent = JCZQLogic.getJczqSPFContent(
									selectMatchList, selectPlay);
							int tempCombCounts = 0;
							for (int i = 0, j = clearanceChoice.length; i < j; i++) {
								if (clearanceChoice[i]) {
									if (i < clearanceData.length) {
										String clearanceKey = clearanceData[i];
										String clearanceValue = JjcConstants.ClearanceList.get(clearanceKey);
										String[] tempClearance = clearanceValue.split(",");
										for (String guoguan : tempClearance) {
											int value = Integer.parseInt(guoguan);
											tempCombCounts += JCZQLogic.getSPFDanTuo(
													spfContent, value);
										}
									}
								}
							}

							boolean canSet = true;
							if (tempCombCounts > 10000) {
								canSet = false;
								Tools.showToast(context,
										getStringFromRes(R.string.jz_outofmaxzhushu));
							}

							if (canSet || !isChecked) {
								clearanceChoice[1] = isChecked;
								String c = clearanceData[1];
								if (selectedClearances.contains(c)) {
									selectedClearances.remove(c);
								} else {
									selectedClearances.add(c);
								}

								setResult();
								diplayResult(); // 更新投注信息栏
							} else {
								clearanceChoice[1] = false;
								button.setChecked(false);
							}
							button.setTextColor(getColorFromRes(R.color.txt_deep));
							setGgStr(); // 更新选中过关方式显示
							selectDCJS = false;
							refreshDcButtonState();
						}
					}
				});
		guog4c1btn.setOnClickListener(defaultClickListener);
		// Same flow, using index 2 (4c1).
		guog4c1btn
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton button,
									boolean isChecked) {
						if (clearanceChoice.length > 2
								&& clearanceData.length > 2) {

							clearanceChoice[2] = isChecked;
							String spfContent = JCZQLogic.getJczqSPFContent(
									selectMatchList, selectPlay);
							int tempCombCounts = 0;
							for (int i = 0, j = clearanceChoice.length; i < j; i++) {
								if (clearanceChoice[i]) {
									if (i < clearanceData.length) {
										String clearanceKey = clearanceData[i];
										String clearanceValue = JjcConstants.ClearanceList.get(clearanceKey);
										String[] tempClearance = clearanceValue.split(",");
										for (String guoguan : tempClearance) {
											int value = Integer.parseInt(guoguan);
											tempCombCounts += JCZQLogic.getSPFDanTuo(
													spfContent, value);
										}
									}
								}
							}

							boolean canSet = true;
							if (tempCombCounts > 10000) {
								canSet = false;
								Tools.showToast(context,
										getStringFromRes(R.string.jz_outofmaxzhushu));
							}

							if (canSet || !isChecked) {
								clearanceChoice[2] = isChecked;
								String c = clearanceData[2];
								if (selectedClearances.contains(c)) {
									selectedClearances.remove(c);
								} else {
									selectedClearances.add(c);
								}
								setResult();
								diplayResult(); // 更新投注信息栏
							} else {
								clearanceChoice[2] = false;
								button.setChecked(false);
							}
							button.setTextColor(getColorFromRes(R.color.txt_deep));
							setGgStr(); // 更新选中过关方式显示
							selectDCJS = false;
							refreshDcButtonState();
						}
					}
				});
		guog5c1btn.setOnClickListener(defaultClickListener);
		// Same flow, using index 3 (5c1).
		guog5c1btn
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton button,
									boolean isChecked) {
						if (clearanceChoice.length > 3
								&& clearanceData.length > 3) {

							clearanceChoice[3] = isChecked;
							String spfContent = JCZQLogic.getJczqSPFContent(
									selectMatchList, selectPlay);
							int tempCombCounts = 0;
							for (int i = 0, j = clearanceChoice.length; i < j; i++) {
								if (clearanceChoice[i]) {
									if (i < clearanceData.length) {
										String clearanceKey = clearanceData[i];
										String clearanceValue = JjcConstants.ClearanceList.get(clearanceKey);
										String[] tempClearance = clearanceValue.split(",");
										for (String guoguan : tempClearance) {
											int value = Integer.parseInt(guoguan);
											tempCombCounts += JCZQLogic.getSPFDanTuo(
													spfContent, value);
										}
									}
								}
							}

							boolean canSet = true;
							if (tempCombCounts > 10000) {
								canSet = false;
								Tools.showToast(context,
										getStringFromRes(R.string.jz_outofmaxzhushu));
							}

							if (canSet || !isChecked) {
								clearanceChoice[3] = isChecked;
								String c = clearanceData[3];
								if (selectedClearances.contains(c)) {
									selectedClearances.remove(c);
								} else {
									selectedClearances.add(c);
								}

								setResult();
								diplayResult(); // 更新投注信息栏
							} else {
								clearanceChoice[3] = false;
								button.setChecked(false);
							}
							button.setTextColor(getColorFromRes(R.color.txt_deep));
							setGgStr(); // 更新选中过关方式显示
							selectDCJS = false;
							refreshDcButtonState();
						}
					}
				});
		guog6c1btn.setOnClickListener(defaultClickListener);
		// Same flow, using index 4 (6c1).
		guog6c1btn
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton button,
									boolean isChecked) {
						if (clearanceChoice.length > 4
								&& clearanceData.length > 4) {

							clearanceChoice[4] = isChecked;
							String spfContent = JCZQLogic.getJczqSPFContent(
									selectMatchList, selectPlay);
							int tempCombCounts = 0;
							for (int i = 0, j = clearanceChoice.length; i < j; i++) {
								if (clearanceChoice[i]) {
									if (i < clearanceData.length) {
										String clearanceKey = clearanceData[i];
										String clearanceValue = JjcConstants.ClearanceList.get(clearanceKey);
										String[] tempClearance = clearanceValue.split(",");
										for (String guoguan : tempClearance) {
											int value = Integer.parseInt(guoguan);
											tempCombCounts += JCZQLogic.getSPFDanTuo(
													spfContent, value);
										}
									}
								}
							}

							boolean canSet = true;
							if (tempCombCounts > 10000) {
								canSet = false;
								Tools.showToast(context,
										getStringFromRes(R.string.jz_outofmaxzhushu));
							}

							if (canSet || !isChecked) {
								clearanceChoice[4] = isChecked;
								String c = clearanceData[4];
								if (selectedClearances.contains(c)) {
									selectedClearances.remove(c);
								} else {
									selectedClearances.add(c);
								}
								setResult();
								diplayResult(); // 更新投注信息栏
							} else {
								clearanceChoice[4] = false;
								button.setChecked(false);
							}
							button.setTextColor(getColorFromRes(R.color.txt_deep));
							setGgStr(); // 更新选中过关方式显示
							selectDCJS = false;
							refreshDcButtonState();
						}
					}
				});
		guog7c1btn.setOnClickListener(defaultClickListener);
		// Same flow, using index 5 (7c1).
		guog7c1btn
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton button,
									boolean isChecked) {
						if (clearanceChoice.length > 5
								&& clearanceData.length > 5) {

							clearanceChoice[5] = isChecked;
							String spfContent = JCZQLogic.getJczqSPFContent(
									selectMatchList, selectPlay);
							int tempCombCounts = 0;
							for (int i = 0, j = clearanceChoice.length; i < j; i++) {
								if (clearanceChoice[i]) {
									if (i < clearanceData.length) {
										String clearanceKey = clearanceData[i];
										String clearanceValue = JjcConstants.ClearanceList.get(clearanceKey);
										String[] tempClearance = clearanceValue.split(",");
										for (String guoguan : tempClearance) {
											int value = Integer.parseInt(guoguan);
											tempCombCounts += JCZQLogic.getSPFDanTuo(
													spfContent, value);
										}
									}
								}
							}

							boolean canSet = true;
							if (tempCombCounts > 10000) {
								canSet = false;
								Tools.showToast(context,
										getStringFromRes(R.string.jz_outofmaxzhushu));
							}

							if (canSet || !isChecked) {
								clearanceChoice[5] = isChecked;
								String c = clearanceData[5];
								if (selectedClearances.contains(c)) {
									selectedClearances.remove(c);
								} else {
									selectedClearances.add(c);
								}
								setResult();
								diplayResult(); // 更新投注信息栏
							} else {
								clearanceChoice[5] = false;
								button.setChecked(false);
							}
							button.setTextColor(getColorFromRes(R.color.txt_deep));
							setGgStr(); // 更新选中过关方式显示
							selectDCJS = false;
							refreshDcButtonState();
						}
					}
				});
		guog8c1btn.setOnClickListener(defaultClickListener);
		// Same flow, using index 6 (8c1), the last entry in guoguanbtnList.
		guog8c1btn
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton button,
									boolean isChecked) {
						if (clearanceChoice.length > 6
								&& clearanceData.length > 6) {

							clearanceChoice[6] = isChecked;
							String spfContent = JCZQLogic.getJczqSPFContent(
									selectMatchList, selectPlay);
							int tempCombCounts = 0;
							for (int i = 0, j = clearanceChoice.length; i < j; i++) {
								if (clearanceChoice[i]) {
									if (i < clearanceData.length) {
										String clearanceKey = clearanceData[i];
										String clearanceValue = JjcConstants.ClearanceList.get(clearanceKey);
										String[] tempClearance = clearanceValue.split(",");
										for (String guoguan : tempClearance) {
											int value = Integer.parseInt(guoguan);
											tempCombCounts += JCZQLogic.getSPFDanTuo(
													spfContent, value);
										}
									}
								}
							}

							boolean canSet = true;
							if (tempCombCounts > 10000) {
								canSet = false;
								Tools.showToast(context,
										getStringFromRes(R.string.jz_outofmaxzhushu));
							}

							if (canSet || !isChecked) {
								clearanceChoice[6] = isChecked;
								String c = clearanceData[6];
								if (selectedClearances.contains(c)) {
									selectedClearances.remove(c);
								} else {
									selectedClearances.add(c);
								}
								setResult();
								diplayResult(); // 更新投注信息栏
							} else {
								clearanceChoice[6] = false;
								button.setChecked(false);
							}
							button.setTextColor(getColorFromRes(R.color.txt_deep));
							setGgStr(); // 更新选中过关方式显示
							selectDCJS = false;
							refreshDcButtonState();
						}
					}
				});

		// 监听确认投注按钮
		buyBottomSportsView.btnConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The event is recorded before validation, so rejected taps are counted too.
				statBetEvent();
				if (checkBetParams(R.string.jczq_crc_dg_alarm,
						JjcConstants.JC_MIN_1)) {
					startCouponBuy(); // 开始普通投注
				}
			}
		});

		// 监听全部清除按钮
		allSelectClearBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The confirmation dialog only appears when something is selected; confirming runs
				// clearSelectDataAndInitView.
				if (selectMatchList.size() > 0) {
					SelfDefineDialog dialog = new SelfDefineDialog(context);
					dialog.bindLayout(context, new SelfDefineDialog.ClickerListener() {

						@Override
						public void cancelClicker() {
						}

						@Override
						public void confirmClicker() {
							clearSelectDataAndInitView();
						}

					});
					dialog.setMessage(getStringFromRes(R.string.clear_buy_list_confirm));
					dialog.setTitle(getStringFromRes(R.string.clear_confirm_tips));
					dialog.setPositiveTitle(getStringFromRes(R.string.clear_choose_num));
				} else {
					Tools.showToast(context, getStringFromRes(R.string.jczq_nodataalerm));
				}
			}
		});

		// Starts a group buy by sending the current bet as JSON to the group-buy screen with
		// request code 1. It needs the WeiXin check to pass, combCounts > 0 and the user
		// agreement. The JSON differs by mode: chain bets carry guoGuanCon, single-match DC
		// carries "1_1", and other DC bets carry "2_1" plus pairing data.
		buyBottomSportsView.btnStartHemai
		.setOnClickListener(new View.OnClickListener() { // 发起合买
			@Override
			public void onClick(View v) {
				Utils.hideInput(context);
				if (!WeiXinLoginUtil.wxUserPreventHemai(context, "0")) {
					if (combCounts > 0) {
						if (CheckUserAgree()) {
							ArrayList<String> list = JCZQLogic.getBetCon(
									selectMatchList,
									selectPlay);

							JSONObject jsonObject = null;
							try {
								jsonObject = new JSONObject();

								// getBetCon positions used here are 0 qihao, 1 codes, 2 ids, 3 sp
								// and 4 rangqiu.
								jsonObject.put("lotyname", "jczq");
								jsonObject.put("sum",String.valueOf(money));
								jsonObject.put("zhushu",String.valueOf(combCounts));
								jsonObject.put("beishu",String.valueOf(multiValue));
								jsonObject.put("qihao", list.get(0));
								jsonObject.put("codes", list.get(1));
								jsonObject.put("sp", list.get(3));
								jsonObject.put("rangqiu", list.get(4));
								jsonObject.put("species", LotyNameUtil.get(context, "jczq"));

								if (!guogDCbtn.isChecked()) {
									jsonObject.put("playName",jcPlayNames.get(selectPlay));
									jsonObject.put("guoguan",guoGuanCon);
									jsonObject.put("ids", list.get(2));
								} else {
									// Returning here abandons the group buy after
									// checkMultipleValid has reset the multiple to 5 and shown its
									// toast.
									if (!checkMultipleValid()) {
										return;
									}
									if (JcTools.checkMatchDg(selectMatchList,
											selectPlay)) {
										jsonObject.put("playName",jcPlayNames.get(selectPlay));
										jsonObject.put("guoguan", "1_1");
										jsonObject.put("ids", list.get(2));
										jsonObject.put("playtype", "3");
									} else {
										jsonObject.put("playName",peiDuiPlayNames.get(selectPlay));
										jsonObject.put("guoguan", "2_1");

										StringBuffer peiduis = new StringBuffer();
										String peiduiKey = list.get(1)
												+ list.get(2);
										// Server pairing rows are used only when the selection key
										// still matches the one sent to the pairing screen and the
										// multiple has not been edited since. Rows are joined with
										// "$", so rows a and b give "a$b". Otherwise peidui is
										// sent empty.
										if (peiduiKey
												.equalsIgnoreCase(lastPeiDuiKey)) {
											JczqPeiDuiBean obj = JczqPeiDuiActivity.jczqPeiDuiBean;
											boolean isFromServer = (obj != null && !peiDuiEdited);
											if (isFromServer) {
												// 直接获取服务器返回值
												int c = obj.peiduiMatchBetList.size();
												for (int i = 0; i < c; i++) {
													peiduis.append(obj.peiduiMatchBetList.get(i));
													if (i < c - 1) {
														peiduis.append("$");
													}
												}
											}
										}

										jsonObject.put("peidui", peiduis.toString());

										// Ids follow the same rule. The server's match ids are
										// joined with commas when the pairing data is still valid,
										// and in every other case the current ids from getBetCon
										// are used.
										StringBuffer lastIds = new StringBuffer();
										String idsKey = list.get(1)
												+ list.get(2);
										if (idsKey
												.equalsIgnoreCase(lastPeiDuiKey)) {
											JczqPeiDuiBean obj = JczqPeiDuiActivity.jczqPeiDuiBean;
											boolean isFromServer = (obj != null && !peiDuiEdited);
											if (isFromServer) {
												// 直接获取服务器返回值
												int c = obj.matchIdList.size();
												for (int i = 0; i < c; i++) {
													lastIds.append(obj.matchIdList.get(i));
													if (i < c - 1) {
														lastIds.append(",");
													}
												}
											} else {
												lastIds.append(list.get(2));
											}
										} else {
											lastIds.append(list.get(2));
										}

										jsonObject.put("ids", lastIds.toString());
									}
								}
							} catch (JSONException e) {
							}

							// The object is created first in the try, so a JSONException still
							// sends whatever fields were filled before it.
							if (jsonObject != null) {
								CPJCFactory.getInstance().JumpToForResult(context, "JczqBuy_startHemai", jsonObject.toString(), 1);
							}
						}
					} else {
						// With no combinations the toast tells apart too few matches (under
						// JCZQ_SPF_MIN) from no chain being chosen.
						if (selectMatchList.size() >= JjcConstants.JCZQ_SPF_MIN) {
							Tools.showToast(context,
									getStringFromRes(R.string.jczq_guoguanalarm));
						} else {
							Tools.showToast(context,
									getStringFromRes(R.string.jczq_crc_dg_alarm));
						}
					}
				}
			}
		});
	}

	@Override
	protected void clearSelectData() {
		// Each match's three pick flags for the current play are cleared before the list is
		// emptied, so the match objects do not keep stale picks elsewhere.
		for (int i = 0; i < selectMatchList.size(); i++) {
			selectMatchList.get(i).getSelectResultOfPlayType(selectPlay)[0] = false;
			selectMatchList.get(i).getSelectResultOfPlayType(selectPlay)[1] = false;
			selectMatchList.get(i).getSelectResultOfPlayType(selectPlay)[2] = false;
		}
		selectMatchList.clear();

		selectDCJS = false;
		defaultGuoGuanType = true;

		initClearanceData(getMaxGuoGuan());
		initClearanceSelect();
		// With an empty list, setResult leaves every total at zero.
		setResult();
	}

	protected void clearSelectDataAndInitView() {
		// Resets data first, then redraws the list and bottom bar, disables DC and chains, and
		// swaps the bet area for the empty-list layout.
		clearSelectData();
		buyAdapter.notifyDataSetChanged();
		diplayResult();

		setGuoGuanBtn(getMaxGuoGuan());
		updateDcButton(false); // 禁用胆拖按钮
		clearGgSelect(); // 取消所有串关选择
		setDcLayoutVisibility(View.GONE);
		setGgStr();
		Tools.showToast(context, getStringFromRes(R.string.jczq_crc_dg_alarm));
		nobuylistLL.setVisibility(View.VISIBLE);
		userAgreeLL.setVisibility(View.GONE);

		JcTools.setMatchsAndDeadTime(context, matchCountView, deadTimeView,
				selectMatchList.size(), JcTools.getMinDeadTime(selectMatchList));
	}

	// 计算理论奖金范围及注数
	final void calculateBonusRange() {
		// DC-mode totals. The count comes from getSPFDC and the bonus bounds from the match odds
		// vectors, both scaled by 0.9 unless the selection is the single-match case. Each
		// combination costs 2 per multiple, so 3 combinations at multiple 5 give money 30 and
		// bonus bounds of 10 times the base values. Above 10000 combinations the count is zeroed
		// and a toast is shown.
		clearResult();
		if (selectMatchList.size() > 0) {
			combCounts = JCZQLogic.getSPFDC(selectMatchList, selectPlay);
			originalBonusValue = JCZQLogic.getMaxSPFBonus(
					JCZQLogic.getSpBonusVector(selectMatchList, selectPlay));

			Vector<Double> sf = JCZQLogic.checkAll(selectMatchList, selectPlay);
			if (sf.size() > 0) {
				// When checkAll returns a non-empty vector its minimum drives the lower bound;
				// otherwise the minimum-odds vector is used.
				originalBonusValueMin = JCZQLogic.getBonusMinValue(sf, 1);
			} else {
				originalBonusValueMin = JCZQLogic.getMinSPFBonus(JCZQLogic.getMinSpBonusVector(
						selectMatchList, selectPlay));
			}
			if (!JcTools.checkMatchDg(selectMatchList, selectPlay)) {
				originalBonusValueMin = originalBonusValueMin * 0.9;
				originalBonusValue = originalBonusValue * 0.9;
			}
		}
		// With an empty list clearResult has already zeroed everything, so money and bonus come
		// out as 0.
		if (combCounts <= 10000) {
			money = combCounts * 2 * multiValue;
			bonusValue = originalBonusValue * multiValue * 2;
			bonusValueMin = originalBonusValueMin * multiValue * 2;
		} else {
			combCounts = 0;
			Tools.showToast(context, getStringFromRes(R.string.jz_outofmaxzhushu));
		}
	}

	@Override
	protected void clearResult() {
		combCounts = 0;
		money = 0;
		bonusValue = 0;
		originalBonusValue = 0;
		bonusValueMin = 0;
		originalBonusValueMin = 0;
	}

	@Override
	protected void setResult() {
		// Chain-mode totals. Every checked chain's comma-separated match counts add their
		// combinations and maximum bonuses, and build guoGuanCon as entries such as "2_1,3_1". The
		// lower bonus bound is chosen from the checkAll vector when possible and otherwise from
		// the smallest minimum found.
		combCounts = 0;
		money = 0;
		bonusValue = 0;
		originalBonusValue = 0;
		bonusValueMin = 0;
		originalBonusValueMin = 0;
		String spfContent = JCZQLogic.getJczqSPFContent(selectMatchList, selectPlay);
		// 所有比赛的奖金表
		Vector<Double> spfSpBonus = JCZQLogic.getSpBonusVector(selectMatchList, selectPlay);
		Vector<Double> minSpfSpBonus = JCZQLogic.getMinSpBonusVector(selectMatchList, selectPlay);
		Vector<Double> sf = JCZQLogic.checkAll(selectMatchList, selectPlay);
		Vector<Double> nonSf = JCZQLogic.checkAll_NON(selectMatchList, selectPlay);
		// isDoubleMin stays true only when every chain size is larger than the checkAll vector's
		// size. Only then may a smaller combined minimum replace an existing lower bound.
		int maxNonMatchs = sf.size();
		boolean isDoubleMin = true;
		for (int i = 0, j = clearanceChoice.length; i < j; i++) {
			if (clearanceChoice[i]) {
				if (i < clearanceData.length) {
					String clearanceKey = clearanceData[i];
					String clearanceValue = JjcConstants.ClearanceList.get(clearanceKey);
					String[] tempClearance = clearanceValue.split(",");
					for (String guoguan : tempClearance) {
						if (maxNonMatchs >= Integer.parseInt(guoguan)) {
							isDoubleMin = false;
						}
					}
				}
			}
		}
		StringBuffer buffer = new StringBuffer();
		StringBuffer guoguan = new StringBuffer();
		for (int i = 0, j = clearanceChoice.length; i < j; i++) {
			if (clearanceChoice[i]) {
				if (i < clearanceData.length) {
					String clearanceKey = clearanceData[i];
					buffer.append(clearanceKey);
					buffer.append(",");
					String clearanceValue = JjcConstants.ClearanceList.get(clearanceKey);
					String[] tempClearance = clearanceValue.split(",");
					for (String guog : tempClearance) {
						int value = Integer.parseInt(guog);
						combCounts += JCZQLogic.getSPFDanTuo(spfContent, value);
						originalBonusValue += JCZQLogic.getBonusMaxValue(spfSpBonus, value);
						// If the checkAll vector has at least value entries, its best bonus for
						// that size is added. Otherwise its minimum over all its entries is
						// multiplied by the minimum of the checkAll_NON vector over the remaining
						// value - sf.size() matches.
						if (sf.size() > 0) {
							if (sf.size() >= value) {
								originalBonusValueMin += JCZQLogic.getBonusMaxValue(sf, value);
							} else {
								double noFixBonus = JCZQLogic.getBonusMinValue(sf, sf.size());
								double isFixBonus = JCZQLogic.getBonusMinValue(nonSf, value - sf.size());
								double allMinBonus = noFixBonus * isFixBonus;
								// A zero bound means nothing has been set yet, so the first
								// candidate is always accepted.
								if ((allMinBonus < originalBonusValueMin && isDoubleMin) || (originalBonusValueMin == 0)) {
									originalBonusValueMin = allMinBonus;
								}
							}
						} else {
							double minOdds = JCZQLogic.getBonusMinValue(minSpfSpBonus, value);
							if ((minOdds < originalBonusValueMin) || (originalBonusValueMin == 0)) {
								originalBonusValueMin = minOdds;
							}
						}
						guoguan.append(value + "_1");
						guoguan.append(",");
					}
				}
			}
		}

		if (combCounts <= 10000) {
			money = combCounts * 2 * multiValue;
			bonusValue = originalBonusValue * multiValue * 2;
			bonusValueMin = originalBonusValueMin * multiValue * 2;

			// Only the trailing comma is trimmed. For example, "2_1,3_1," becomes "2_1,3_1", and
			// no checked chains leave guoGuanCon empty.
			if (guoguan.length() > 0 && guoguan.lastIndexOf(",") == guoguan.length() - 1) {
				guoGuanCon = guoguan.substring(0, guoguan.length() - 1);
			} else {
				guoGuanCon = guoguan.toString();
			}

			if (buffer.length() > 0 && buffer.lastIndexOf(",") == buffer.length() - 1) {
				selectClearanceName = buffer.substring(0, buffer.length() - 1);
			} else {
				// With no chain selected the display name falls back to the R.string.clearance
				// text.
				selectClearanceName = getStringFromRes(R.string.clearance);
			}
		} else {
			// Over the 10000 cap the count is zeroed but money and bonus keep the zeros set at the
			// start, so the bar shows 0.
			combCounts = 0;
			selectClearanceName = getStringFromRes(R.string.clearance);
			Tools.showToast(context, getStringFromRes(R.string.jz_outofmaxzhushu));
		}

	}

	@Override
	protected void diplayResult() {
		// The bonus range is shown low to high with two decimals; for example 12.5 and 30 give
		// "12.50~30.00".
		DecimalFormat df = new DecimalFormat("0.00");
		buyBottomSportsView.diplayZhuShuMoney(String.valueOf(combCounts),
				String.valueOf(money),
				df.format(bonusValueMin) + "~" + df.format(bonusValue));

	}

	@Override
	protected void startBuyOfNet(String imei) {
		// flag_dcjs is true only for DC bets that are not the single-match case, which are the
		// ones sent as "2_1" pairing orders.
		if (guogDCbtn.isChecked()
				&& !JcTools.checkMatchDg(selectMatchList, selectPlay)) {
			flag_dcjs = true;
		} else {
			flag_dcjs = false;
		}

		// While hasBetError is set, no new order is sent; the user is only told to check the bet
		// history.
		if (hasBetError) {
			Tools.showToast(context,
					"网络延时，请查看投注记录是否投注成功");
		} else {
			ArrayList<String> list = JCZQLogic.getBetCon(selectMatchList,
					selectPlay);
			// Nothing is sent unless getBetCon returns at least the five fields used below.
			if (list != null && list.size() >= 5) {
				if (!guogDCbtn.isChecked()) {// 非胆拖
					BuyAccessorJJC.jcOrder(context, netHandler,new NetHandlerWhat(),
						list.get(0), // 期号
							keyVal,
							String.valueOf(multiValue),// 倍数
							String.valueOf(combCounts),// 注数
							"jczq", // lotyname
							jcPlayNames.get(selectPlay),// playname
							null,// playtype
							list.get(1), // codes
							list.get(3), // sp
							list.get(2), // ids
							list.get(4), // rangqiu
							guoGuanCon,// guoguan
							imei, couponId, couponMoney);
				} else {
					// Returning here leaves no order and no waiting dialog.
					if (!checkMultipleValid()) {
						return;
					}
					if (JcTools.checkMatchDg(selectMatchList,
							selectPlay)) { // 单关胆拖
						BuyAccessorJJC.jcOrder(context, netHandler,new NetHandlerWhat(), list.get(0), // 期号
								keyVal,
								String.valueOf(multiValue),// 倍数
								String.valueOf(combCounts),// 注数
								"jczq", // lotyname
								jcPlayNames.get(selectPlay),// playname
								"3", // playtype
								list.get(1), // codes
								list.get(3), // sp
								list.get(2), // ids
								list.get(4), // rangqiu
								"1_1", // guoguan
								imei, couponId, couponMoney);
					} else {// 普通配对
						// Non-single DC orders use the fixed "f_hhgg_d" play name and an empty
						// playtype rather than the peiDuiPlayNames entry used by the group-buy
						// path.
						BuyAccessorJJC.jcOrder(context, netHandler,new NetHandlerWhat(), list.get(0), // 期号
								keyVal,
								String.valueOf(multiValue),// 倍数
								String.valueOf(combCounts),// 注数
								"jczq", // lotyname

								"f_hhgg_d",// playname
								"", // playtype
								list.get(1), // codes
								list.get(3), // sp
								list.get(2), // ids
								list.get(4), // rangqiu
								"2_1", // guoguan
								imei, couponId, couponMoney);
					}
				}
				// Only one waiting dialog is created while one is already showing.
				if (waittingDialog == null || !waittingDialog.isShowing()) {
					waittingDialog = Utils.getWaittingDialog(context, getStringFromRes(R.string.buy_process));
				}
			}
		}
	}

	private final Handler multipleHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: // 倍数变化
				// Marking the pairing as edited stops the group-buy path from reusing server
				// pairing rows built for the old multiple.
				peiDuiEdited = true;
				multiValue = Integer.valueOf(msg.obj.toString());
				// Only the multiple changes here, so the stored combination count and base bonuses
				// are reused. For example, 4 combinations at a new multiple of 3 give money 24.
				money = combCounts * 2 * multiValue;
				bonusValue = originalBonusValue * multiValue * 2;
				bonusValueMin = originalBonusValueMin * multiValue * 2;
				diplayResult();
				break;
			}
		}

	};

	final boolean checkMultipleValid() {
		boolean result = true;
		// Single-match selections are exempt; every other DC bet needs a multiple of at least 5.
		// On failure the field is reset to 5.
		if (multiValue < 5
				&& !JcTools.checkMatchDg(selectMatchList,
						selectPlay)) {
			multipleView.etMutiLoty.setText(String.valueOf(5));
			Tools.showToast(context, "单场决胜，至少投5倍");
			result = false;
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The share SDK callback runs for every result before the request code is checked.
		ShareToWeiBo.doSsoHandlerCallback(requestCode, resultCode, data);
		// Coupon buying restarts for RESULT_OK on request 11, and for result code 1001 from any
		// request.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 11:
				startCouponBuy();
				break;

			default:
				break;
			}
			break;
		case 1001:
			startCouponBuy();
			break;

		default:
			break;
		}
	}

	@Override
	protected void setLotteryCode() {
		lotteryCode = "jczq";
	}

	public void deleteSelectTeam(int position) {
		// The match's pick flags are cleared before removal, and position must be a valid index
		// into selectMatchList.
		selectMatchList.get(position).getSelectResultOfPlayType(selectPlay)[0] = false;
		selectMatchList.get(position).getSelectResultOfPlayType(selectPlay)[1] = false;
		selectMatchList.get(position).getSelectResultOfPlayType(selectPlay)[2] = false;
		selectMatchList.remove(position);

		updateGgAndMoney(buyAdapter);
	}

	/**
	 * 获取最早截期
	 */
	final String getEarliestDeadline() {
		// compound_time is parsed as seconds, and 0 marks "not set yet", so the loop keeps the
		// smallest value. For 1000000 seconds the shown time is 1000000000 - 1200000 = 998800000
		// ms, which is 20 minutes earlier. An empty list formats a time 20 minutes before zero.
		long tmpTime = 0;
		long restTime = 0;

		for (int i = 0, j = selectMatchList.size(); i < j; i++) {
			restTime = Long.parseLong(selectMatchList.get(i).compound_time);

			if (tmpTime == 0) {
				tmpTime = restTime;
			}
			if (tmpTime > restTime) {
				tmpTime = restTime;
			}
		}
		Date date = new Date(tmpTime * 1000 - 60 * 1000 * 20); // 投注截止用封期减20分钟
		// Formatted in the device's default time zone with month, day, hour and minute only.
		SimpleDateFormat tmpLongTime = new SimpleDateFormat("MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE);
		return tmpLongTime.format(date);
	}

	/**
	 * Shared by every chain button and the DC button. Any user click clears defaultGuoGuanType.
	 * Programmatic setChecked calls do not reach this listener.
	 */
	private View.OnClickListener defaultClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) { // 过关按钮点击
			if (defaultGuoGuanType) {
				defaultGuoGuanType = false;
			}
		}
	};

	@Override
	protected void updateGgAndMoney(BaseAdapter adapter) {
		// clearanceChoice is cloned before clearGgSelect and restored after it, so the user's
		// chain picks survive the button reset and are then re-evaluated against the new match
		// set.
		boolean[] temp = clearanceChoice.clone();
		clearGgSelect(); // 取消所有串关选择
		clearanceChoice = temp;

		initClearanceData(getMaxGuoGuan());
		initClearanceSelect();
		setGuoGuanBtn(getMaxGuoGuan());
		setDefaultGuoGuanType();

		// 刷新胆拖和取消选择
		if (selectDCJS) {
			clearGuoGuanSelection();
		} else {
			updateDcButton(false); // 禁用胆拖按钮
		}
		// 刷新注数，倍数，奖金，单注金额
		if (guogDCbtn.isChecked()) {
			calculateBonusRange();
			setDcLayoutVisibility(View.VISIBLE);
			JcTools.setMatchsAndDeadTime(context, matchCountView, deadTimeView,
					selectMatchList.size(), getEarliestDeadline()); // 最早截期
		} else {
			setResult();
			JcTools.setMatchsAndDeadTime(context, matchCountView, deadTimeView,
					selectMatchList.size(), JcTools.getMinDeadTime(selectMatchList));
		}
		diplayResult();
		adapter.notifyDataSetChanged();
		// 刷新按钮状态
		if (selectMatchList.size() <= 0) {
			Tools.showToast(context, getStringFromRes(R.string.jczq_crc_dg_alarm));
			nobuylistLL.setVisibility(View.VISIBLE);
			userAgreeLL.setVisibility(View.GONE);
			selectDCJS = false;
			setDcLayoutVisibility(View.GONE);
			changeMinMulti("1");
			updateDcButton(false); // 禁用胆拖按钮
		} else {
			refreshDcButtonState();
		}
		setGgStr(); // 更新选中过关方式显示
	}

	// 长按列表项删除该场比赛
	private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
						final int position, long id) {
			// The dialog asks before deleting; only confirming runs deleteSelectTeam for this
			// position.
			SelfDefineDialog dialog = new SelfDefineDialog(context);
			dialog.bindLayout(context, new SelfDefineDialog.ClickerListener() {

				@Override
				public void cancelClicker() {
				}

				@Override
				public void confirmClicker() {
					deleteSelectTeam(position);
				}

			});
			dialog.setMessage(getStringFromRes(R.string.jczq_delitem_con));
			dialog.setTitle(getStringFromRes(R.string.jczq_delconfirm_title));
			// Returns false, so the long press is not reported as consumed.
			return false;
		}
	};

	/**
	 * Joins the result labels for the flags that are set, in order. For example, flags true,
	 * false, true give spf[0] + "," + spf[2]. It expects exactly three flags with at least one
	 * set, and any other array gives an empty string.
	 */
	public String getShareItemResult(boolean[] spfZhuma) {
		String result = "";

		String[] spf = JcStaticData.getSpfResultStr(context);

		if ((spfZhuma != null) && (spfZhuma.length == (3))) {
			if (spfZhuma[0])
				result += spf[0] + ",";
			if (spfZhuma[1])
				result += spf[1] + ",";
			if (spfZhuma[2])
				result += spf[2] + ",";
			result = result.substring(0, result.length() - 1);
		}
		return result;
	}

	@Override
	protected void notifyUiOfData() {
		// Repeats the data part of onCreate for when the selection data is refreshed: redraw the
		// list, rebuild the chains and DC button, then reapply the multiple, chain and labels.
		buyAdapter.notifyDataSetChanged();
		initClearanceData(getMaxGuoGuan());
		initClearanceSelect();
		setGuoGuanBtn(getMaxGuoGuan());
		updateDcButton(true); // 刷新胆拖按钮状态

		// 初始化数据
		setMultiple(beishu);
		setGuoGuan(guoguan);
		JcTools.setMatchsAndDeadTime(context, matchCountView, deadTimeView,
				selectMatchList.size(), JcTools.getMinDeadTime(selectMatchList));
	}

	/**
	 * Called by the adapter when a row's picks change.
	 */
	private JczqBuyAdapter.SelectSpfBuyResultListener selectResultListener = new JczqBuyAdapter.SelectSpfBuyResultListener() {

		@Override
		public void onSelectResult(JczqSchema schema, boolean[] zhuma) { // zhuma表示返回的选号结果
			int c = selectMatchList.size();
			for (int i = 0; i < c; i++) {
				JczqSchema s = selectMatchList.get(i);
				// Rows are matched by play_id, ignoring case. Only the first match is handled: it
				// is replaced when any pick remains, and removed when none do. An unknown schema
				// leaves the list unchanged.
				if (schema.play_id.equalsIgnoreCase(s.play_id)) {
					if (checkHasSelected(zhuma)) { // 选中
						selectMatchList.set(i, schema);
					} else {
						selectMatchList.remove(i);
					}
					break;
				}
			}

			matchCountView.setText(getStringFromRes(R.string.jc_buy_selects,
					new Object[] { String.valueOf(selectMatchList.size()) }));

			// Always recomputes chains and totals, even when no row matched.
			updateGgAndMoney(buyAdapter);
		}

	};
}
