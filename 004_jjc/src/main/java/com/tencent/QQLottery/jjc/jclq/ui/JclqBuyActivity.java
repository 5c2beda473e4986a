/*
 * Android screen for reviewing and placing a basketball (jclq) bet slip: it lists the matches
 * chosen in selectMatchList, lets the user pick pass types with eight check boxes and a
 * multiplier, and shows the bet count, cost and bonus range. Each pass-type box writes into the
 * inherited clearanceChoice array, and setResult then recomputes combCounts, money, the bonus
 * bounds and guoGuanCon through JCLQLogic. diplayResult pushes those values to the bottom bar.
 * Placing a bet goes through parameter checks, login and a balance check before startCouponBuy. A
 * group buy instead packs the same values into JSON and opens another page. onCreate and
 * notifyUiOfData must build the clearance data before the button state is restored, because the
 * handlers index into clearanceChoice and clearanceData.
 */
package com.tencent.QQLottery.jjc.jclq.ui;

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
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.logic.JCLQLogic;
import com.tencent.QQLottery.jjc.common.util.BuyAccessorJJC;
import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.jjc.common.util.JjcConstants;
import com.tencent.QQLottery.jjc.common.view.LaunchHemaiOfSportsBottomView;
import com.tencent.QQLottery.jjc.jclq.adapter.JclqBuyAdapter;
import com.tencent.QQLottery.jjc.jclq.adapter.JclqBuyAdapter.SelectSpfDxfBuyResultListener;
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

public class JclqBuyActivity extends JclqBuyBaseActivity {

	// 列表
	private ListView listView;
	/**
	 * Built in initView from selectPlay and selectMatchList. It is passed to updateGgAndMoney
	 * after every change to the selection so the list redraws.
	 */
	JclqBuyAdapter adapter;

	private View rootView;

	private TopBar topBar;
	/**
	 * Passed unchanged to multipleView.bindLinearLayout together with multipleHandler.
	 */
	private final int mode = 1;
	// 过关
	ArrayList<String> selectedClearances = new ArrayList<String>();

	@Override
	protected String buildShareData() {

		// Gives an empty string, so this screen adds no text of its own to a share.
		return "";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView looks up child views under rootView.
		rootView = inflateViewFromRes(R.layout.jclq_buy);
		that.setContentView(rootView);

		// Builds clearanceData and clearanceChoice for the current maximum pass count. The
		// check-box handlers and setCgResult read these arrays.
		initClearanceData(getMaxGuoGuan());
		initClearanceSelect();

		// The two resource arrays are read in parallel, so index i of the names matches index i of
		// the values.
		String[] str_list = getStringArrayFromRes(R.array.clearanceNames);
		String[] val_list = getStringArrayFromRes(R.array.clearanceValues);
		int jshLen = str_list.length;
		// Starts at 1, so the first entry of each array is never put into the map. Each value is a
		// comma-separated list of leg counts that the handlers split and parse as ints.
		for (int i = 1; i < jshLen; i++) {
			JjcConstants.ClearanceList.put(str_list[i], val_list[i]);

		}
		initView();
		setMatchsAndDeadTime();
		setClickListener();
		// The buttons only exist after initView, so the list is filled here. Its order, 2c1 first,
		// matches clearanceChoice indices 0 to 6 used by the handlers.
		guoguanbtnList.add(guog2c1btn);
		guoguanbtnList.add(guog3c1btn);
		guoguanbtnList.add(guog4c1btn);
		guoguanbtnList.add(guog5c1btn);
		guoguanbtnList.add(guog6c1btn);
		guoguanbtnList.add(guog7c1btn);
		guoguanbtnList.add(guog8c1btn);

		// Restores button availability, the multiplier and the pass type from the inherited beishu
		// and guoguan values once all listeners are attached.
		setGuoGuanBtn(getMaxGuoGuan());
		setMultiple(beishu);
		setGuoGuan(guoguan);
	}

	@Override
	protected void selectSingleCuoGuan(int idx) {
		super.selectSingleCuoGuan(idx);
		switch (idx) {
		case 1:
			if (JcTools.checkJclqMatchDg(selectMatchList, selectPlay)) {
				// refreshGuoGuanState clears selectDCJS, so the flag is set again at the end of
				// this branch.
				refreshGuoGuanState();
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
	protected void initView() {
		super.initView();
		listView = (ListView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.lv_jjc_buy_lottery);
		// The adapter reports pick changes through selectResultListener, which edits
		// selectMatchList and recalculates.
		adapter = new JclqBuyAdapter(that, selectPlay, selectMatchList);
		adapter.setSelectResultListener(selectResultListener);
		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(itemLongClickListener);

		// 投注相关
		multipleView = (MultipleView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.jjc_sportsplanmultiple);
		// Multiplier edits arrive as messages on multipleHandler.
		multipleView.bindLinearLayout(multipleHandler, mode, "jclq");

		// 用户协议
		userAgreeView = (UserAgreeView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) rootView, R.id.jjc_useragree);
		userAgreeView.bindLinearLayout(context);
		// 投注与合买和余额
		buyBottomSportsView = (LaunchHemaiOfSportsBottomView) PluginUtils
				.findViewInViewPlugin(context, (ViewGroup) rootView,
						R.id.jjc_launchhemaiofsports);
		balanceView = (BalanceView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.money_bottom);
		// 清空所有按钮
		allSelectClearBtn = (ImageView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) rootView, R.id.jc_selectcancel_btn);
		// 过关方法
		guog1c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.guog1c1_btn);
		guog2c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.guog2c1_btn);
		guog3c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.guog3c1_btn);
		guog4c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.guog4c1_btn);
		guog5c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.guog5c1_btn);
		guog6c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.guog6c1_btn);
		guog7c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.guog7c1_btn);
		guog8c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.guog8c1_btn);
		// 赛事相关
		selectedMatchsTV = (TextView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.jclq_buy_selected_matchs_tv);
		deadTimeTV = (TextView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.jclq_buy_dead_time_tv);

		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.jclq_buy_top_bar);
		// The type value and the hidden llOthers area configure the bar as a plain back-and-title
		// bar.
		topBar.setType(3);
		topBar.setTitle(getStringFromRes(R.string.betlist_title));
		topBar.llOthers.setVisibility(View.GONE);

		topBar.setBackClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back is routed to onBackPressEvent rather than finishing the activity directly.
				onBackPressEvent();
			}
		});
	}

	// 点击过关按钮后，不再使用默认过关方式
	private View.OnClickListener checkClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Runs only on user clicks, not on programmatic setChecked calls. After the user
			// touches any pass-type box, the default pass type is no longer applied.
			if (defaultGuoGuanType == true) {
				defaultGuoGuanType = false;
			}

		}
	};

	// 倍数改变后重新计算金额和奖金
	private Handler multipleHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Only what == 1 is handled. Other message codes are ignored.
			switch (msg.what) {
			case 1:
				// msg.obj must be a decimal integer string, otherwise Integer.valueOf throws. Cost
				// is 2 per bet: 6 bets at multiplier 3 gives 6 * 2 * 3 = 36. The bonus bounds
				// scale by the same factor.
				multiValue = Integer.valueOf(msg.obj.toString());
				money = combCounts * 2 * multiValue;
				bonusValueMax = originalBonusValueMax * multiValue * 2;
				bonusValueMin = originalBonusValueMin * multiValue * 2;
				diplayResult();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Shows the match count and the earliest deadline among the selected matches, or hides both
	 * labels when none are selected.
	 */
	protected void setMatchsAndDeadTime() {
		if (selectMatchList.size() > 0) {
			selectedMatchsTV.setVisibility(View.VISIBLE);
			selectedMatchsTV.setText(getStringFromRes(
					R.string.jc_buy_selects,
					new Object[] { String.valueOf(selectMatchList.size()) }));
			this.deadTimeTV.setVisibility(View.VISIBLE);
			long d = 0;
			int i = 0;
			int max = selectMatchList.size();
			while (i < max) {
				// compound_time is parsed as epoch seconds and must be numeric. A zero in d means
				// nothing has been found yet, so the first value seeds it. Times 1600 and 1500
				// leave d at 1500.
				long tmp = Long.parseLong(selectMatchList.get(i).compound_time);
				if (d == 0) {
					d = tmp;
				}
				if (d > tmp) {
					// 找最小时间
					d = tmp;
				}
				i++;
			}
			// Converts seconds to milliseconds for Date. The result is shown as month-day
			// hour:minute.
			Date da = new Date(d * 1000L);
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm",
					Locale.SIMPLIFIED_CHINESE);
			deadTimeTV.setText(getStringFromRes(R.string.jc_buy_deadtime,
					new Object[] { sdf.format(da) }));
		} else {
			selectedMatchsTV.setVisibility(View.GONE);
			this.deadTimeTV.setVisibility(View.GONE);
		}
	}

	/** 单关选中后，禁用其他过关方式并清空已选过关 */
	final void disableOtherGuoGuan() {
		// Disables the boxes in guoguanbtnList according to clearanceChoice and forgets every
		// multi-match pass name, so single mode starts from an empty set.
		JcTools.setOtherGuoGuanDisable(context, this.guoguanbtnList,
				clearanceChoice);
		this.selectedClearances.clear();
	}

	@Override
	protected void setClickListener() {
		super.setClickListener();
		// A user click on the single box also drops the default pass type.
		guog1c1btn.setOnClickListener(checkClickListener);
		guog1c1btn
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Checking forces the multiplier field to 5, then computes single-match
						// results and locks out the other boxes. Unchecking zeroes the results and
						// re-enables boxes up to getMaxGuoGuan.
						if (isChecked) {// 选中
							buttonView.setChecked(isChecked);
							multipleView.etMutiLoty.setText(String.valueOf(5));
							setDgResult();
							diplayResult();
							disableOtherGuoGuan();
						} else {
							buttonView.setChecked(false);
							clearResult();
							diplayResult();
							JcTools.setOtherGuoGuanAble(context,
									guoguanbtnList, getMaxGuoGuan());
						}
						// selectDCJS mirrors this box, so setResult chooses setDgResult or
						// setCgResult. setGgStr refreshes the pass text afterwards.
						selectDCJS = isChecked;
						setGgStr();
					}
				});
		guog2c1btn.setOnClickListener(checkClickListener);
		guog2c1btn
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					// Handles clearanceChoice index 0. It returns early when the arrays are too
					// short for that index, which happens when fewer matches allow fewer pass
					// types.
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (clearanceChoice.length <= 0)
							return;

						if (clearanceData.length <= 0)
							return;

						boolean isSelect = false;
						selectDCJS = false;
						// Set tentatively so the loop below counts this pass type together with
						// all others already chosen.
						clearanceChoice[0] = isChecked;
						String bets = JCLQLogic.getJclqRFSFContent(
								selectMatchList, selectPlay);
						int length = clearanceChoice.length;
						int netMoneySum = 0;
						// Adds up getSPFDanTuo bet counts for every leg count of every chosen pass
						// type. A key mapped to "2,3" adds both the 2-leg and the 3-leg counts.
						for (int i = 0; i < length; ++i) {
							if (clearanceChoice[i]
									&& i < clearanceData.length) {
								String key = clearanceData[i];
								String itemList = JjcConstants.ClearanceList
										.get(key);
								String[] choices = itemList.split(",");
								int self = 0;
								for (String s : choices) {
									self += JCLQLogic.getSPFDanTuo(bets,
											Integer.parseInt(s));
								}
								netMoneySum += self;

							}
						}
						// 500 * 20 is 10000 bets, the same cap setCgResult enforces. Above it a
						// toast appears and the box is reverted.
						if (netMoneySum <= 500 * 20) {
							isSelect = true;
						} else {
							Tools.showToast(context, getStringFromRes(R.string.outofmaxzhushu));
						}
						// Unchecking is always accepted, whatever the total.
						if (isSelect || false == isChecked) {
							clearanceChoice[0] = isChecked;

							String name = clearanceData[0];
							// Toggles the name rather than adding or removing by isChecked, so the
							// list stays in step with each state change of the box.
							if (selectedClearances.contains(name)) {
								selectedClearances.remove(name);
							} else {
								selectedClearances.add(name);
							}
							setResult();
							diplayResult();
						} else {
							// Unchecking the button here re-enters this listener with isChecked
							// false.
							clearanceChoice[0] = false;
							buttonView.setChecked(false);
						}

						// Text colour is reset in both outcomes, and the single-match box is
						// re-evaluated from the new choices.
						buttonView.setTextColor(getColorFromRes(R.color.txt_deep));
						setGgStr();
						refreshGuoGuanState();

					}
				});

		guog3c1btn.setOnClickListener(checkClickListener);
		guog3c1btn
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					// Same rules as the 2c1 handler, applied to clearanceChoice and clearanceData
					// index 1.
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (clearanceChoice.length <= 1)
							return;
						if (clearanceData.length <= 1)
							return;
						boolean isSelect = false;
						selectDCJS = false;
						clearanceChoice[1] = isChecked;
						String bets = JCLQLogic.getJclqRFSFContent(
								selectMatchList, selectPlay);
						int length = clearanceChoice.length;
						int netMoneySum = 0;
						for (int i = 0; i < length; ++i) {
							if (clearanceChoice[i]
									&& i < clearanceData.length) {
								String key = clearanceData[i];
								String itemList = JjcConstants.ClearanceList
										.get(key);
								String[] choices = itemList.split(",");
								int self = 0;
								for (String s : choices) {
									self += JCLQLogic.getSPFDanTuo(bets,
											Integer.parseInt(s));
								}
								netMoneySum += self;

							}
						}
						if (netMoneySum <= 500 * 20) {
							isSelect = true;
						} else {
							Tools.showToast(context, getStringFromRes(R.string.outofmaxzhushu));
						}
						if (isSelect || false == isChecked) {
							clearanceChoice[1] = isChecked;

							String name = clearanceData[1];
							if (selectedClearances.contains(name)) {
								selectedClearances.remove(name);
							} else {
								selectedClearances.add(name);
							}
							setResult();
							diplayResult();
						} else {
							clearanceChoice[1] = false;
							buttonView.setChecked(false);
						}

						buttonView.setTextColor(getColorFromRes(R.color.txt_deep));
						setGgStr();
						refreshGuoGuanState();

					}
				});
		guog4c1btn.setOnClickListener(checkClickListener);
		guog4c1btn
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					// Same rules as the 2c1 handler, applied to index 2.
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (clearanceChoice.length <= 2)
							return;
						if (clearanceData.length <= 2)
							return;
						boolean isSelect = false;
						selectDCJS = false;
						clearanceChoice[2] = isChecked;
						String bets = JCLQLogic.getJclqRFSFContent(
								selectMatchList, selectPlay);
						int length = clearanceChoice.length;
						int netMoneySum = 0;
						for (int i = 0; i < length; ++i) {
							if (clearanceChoice[i]
									&& i < clearanceData.length) {
								String key = clearanceData[i];
								String itemList = JjcConstants.ClearanceList
										.get(key);
								String[] choices = itemList.split(",");
								int self = 0;
								for (String s : choices) {
									self += JCLQLogic.getSPFDanTuo(bets,
											Integer.parseInt(s));
								}
								netMoneySum += self;

							}
						}
						if (netMoneySum <= 500 * 20) {
							isSelect = true;
						} else {
							Tools.showToast(context, getStringFromRes(R.string.outofmaxzhushu));
						}
						if (isSelect || false == isChecked) {
							clearanceChoice[2] = isChecked;

							String name = clearanceData[2];
							if (selectedClearances.contains(name)) {
								selectedClearances.remove(name);
							} else {
								selectedClearances.add(name);
							}
							setResult();
							diplayResult();
						} else {
							clearanceChoice[2] = false;
							buttonView.setChecked(false);
						}

						buttonView.setTextColor(getColorFromRes(R.color.txt_deep));
						setGgStr();
						refreshGuoGuanState();

					}
				});
		guog5c1btn.setOnClickListener(checkClickListener);
		guog5c1btn
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					// Same rules as the 2c1 handler, applied to index 3.
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (clearanceChoice.length <= 3)
							return;
						if (clearanceData.length <= 3)
							return;
						boolean isSelect = false;
						selectDCJS = false;
						clearanceChoice[3] = isChecked;
						String bets = JCLQLogic.getJclqRFSFContent(
								selectMatchList, selectPlay);
						int length = clearanceChoice.length;
						int netMoneySum = 0;
						for (int i = 0; i < length; ++i) {
							if (clearanceChoice[i]
									&& i < clearanceData.length) {
								String key = clearanceData[i];
								String itemList = JjcConstants.ClearanceList
										.get(key);
								String[] choices = itemList.split(",");
								int self = 0;
								for (String s : choices) {
									self += JCLQLogic.getSPFDanTuo(bets,
											Integer.parseInt(s));
								}
								netMoneySum += self;

							}
						}
						if (netMoneySum <= 500 * 20) {
							isSelect = true;
						} else {
							Tools.showToast(context, getStringFromRes(R.string.outofmaxzhushu));
						}
						if (isSelect || false == isChecked) {
							clearanceChoice[3] = isChecked;

							String name = clearanceData[3];
							if (selectedClearances.contains(name)) {
								selectedClearances.remove(name);
							} else {
								selectedClearances.add(name);
							}
							setResult();
							diplayResult();
						} else {
							clearanceChoice[3] = false;
							buttonView.setChecked(false);
						}

						buttonView.setTextColor(getColorFromRes(R.color.txt_deep));
						setGgStr();
						refreshGuoGuanState();

					}
				});
		guog6c1btn.setOnClickListener(checkClickListener);
		guog6c1btn
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					// Same rules as the 2c1 handler, applied to index 4.
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (clearanceChoice.length <= 4)
							return;
						if (clearanceData.length <= 4)
							return;
						boolean isSelect = false;
						selectDCJS = false;
						clearanceChoice[4] = isChecked;
						String bets = JCLQLogic.getJclqRFSFContent(
								selectMatchList, selectPlay);
						int length = clearanceChoice.length;
						int netMoneySum = 0;
						for (int i = 0; i < length; ++i) {
							if (clearanceChoice[i]
									&& i < clearanceData.length) {
								String key = clearanceData[i];
								String itemList = JjcConstants.ClearanceList
										.get(key);
								String[] choices = itemList.split(",");
								int self = 0;
								for (String s : choices) {
									self += JCLQLogic.getSPFDanTuo(bets,
											Integer.parseInt(s));
								}
								netMoneySum += self;

							}
						}
						if (netMoneySum <= 500 * 20) {
							isSelect = true;
						} else {
							Tools.showToast(context, getStringFromRes(R.string.outofmaxzhushu));
						}
						if (isSelect || false == isChecked) {
							clearanceChoice[4] = isChecked;

							String name = clearanceData[4];
							if (selectedClearances.contains(name)) {
								selectedClearances.remove(name);
							} else {
								selectedClearances.add(name);
							}
							setResult();
							diplayResult();
						} else {
							clearanceChoice[4] = false;
							buttonView.setChecked(false);
						}

						buttonView.setTextColor(getColorFromRes(R.color.txt_deep));
						setGgStr();
						refreshGuoGuanState();

					}
				});
		guog7c1btn.setOnClickListener(checkClickListener);
		guog7c1btn
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					// Same rules as the 2c1 handler, applied to index 5.
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (clearanceChoice.length <= 5)
							return;
						if (clearanceData.length <= 5)
							return;
						boolean isSelect = false;
						selectDCJS = false;
						clearanceChoice[5] = isChecked;
						String bets = JCLQLogic.getJclqRFSFContent(
								selectMatchList, selectPlay);
						int length = clearanceChoice.length;
						int netMoneySum = 0;
						for (int i = 0; i < length; ++i) {
							if (clearanceChoice[i]
									&& i < clearanceData.length) {
								String key = clearanceData[i];
								String itemList = JjcConstants.ClearanceList
										.get(key);
								String[] choices = itemList.split(",");
								int self = 0;
								for (String s : choices) {
									self += JCLQLogic.getSPFDanTuo(bets,
											Integer.parseInt(s));
								}
								netMoneySum += self;

							}
						}
						if (netMoneySum <= 500 * 20) {
							isSelect = true;
						} else {
							Tools.showToast(context, getStringFromRes(R.string.outofmaxzhushu));
						}
						if (isSelect || false == isChecked) {
							clearanceChoice[5] = isChecked;

							String name = clearanceData[5];
							if (selectedClearances.contains(name)) {
								selectedClearances.remove(name);
							} else {
								selectedClearances.add(name);
							}
							setResult();
							diplayResult();
						} else {
							clearanceChoice[5] = false;
							buttonView.setChecked(false);
						}

						buttonView.setTextColor(getColorFromRes(R.color.txt_deep));
						setGgStr();
						refreshGuoGuanState();

					}
				});

		guog8c1btn.setOnClickListener(checkClickListener);
		guog8c1btn
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					// Same rules as the 2c1 handler, applied to index 6.
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (clearanceChoice.length <= 6)
							return;
						if (clearanceData.length <= 6)
							return;
						boolean isSelect = false;
						selectDCJS = false;
						clearanceChoice[6] = isChecked;
						String bets = JCLQLogic.getJclqRFSFContent(
								selectMatchList, selectPlay);
						int length = clearanceChoice.length;
						int netMoneySum = 0;
						for (int i = 0; i < length; ++i) {
							if (clearanceChoice[i]
									&& i < clearanceData.length) {
								String key = clearanceData[i];
								String itemList = JjcConstants.ClearanceList
										.get(key);
								String[] choices = itemList.split(",");
								int self = 0;
								for (String s : choices) {
									self += JCLQLogic.getSPFDanTuo(bets,
											Integer.parseInt(s));
								}
								netMoneySum += self;

							}
						}
						if (netMoneySum <= 500 * 20) {
							isSelect = true;
						} else {
							Tools.showToast(context, getStringFromRes(R.string.outofmaxzhushu));
						}
						if (isSelect || false == isChecked) {
							clearanceChoice[6] = isChecked;

							String name = clearanceData[6];
							if (selectedClearances.contains(name)) {
								selectedClearances.remove(name);
							} else {
								selectedClearances.add(name);
							}
							setResult();
							diplayResult();
						} else {
							clearanceChoice[6] = false;
							buttonView.setChecked(false);
						}

						buttonView.setTextColor(getColorFromRes(R.color.txt_deep));
						setGgStr();
						refreshGuoGuanState();

					}
				});

		buyBottomSportsView.btnConfirm.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// 投注
						statBetEvent();
						// The gates run in order: bet parameters, login, then balance. The pay
						// dialog appears only when the balance is known and too small, for example
						// 10 usable against a cost of 36. Otherwise the coupon purchase starts.
						if (checkBetParams(R.string.jczq_crc_dg_alarm,
								JjcConstants.JC_MIN_1)) {
							if (AppLogin.checkLogin()) {
								if (true == balanceView.GetUsableMoney
										&& balanceView.usableMoney < money) {
									Utils.showWapPayDialog(context, money,
											"JclqBuy_");
								} else {
									startCouponBuy();
								}

							} else {
								// The value 11 matches the RESULT_OK request code that
								// onActivityResult resumes with startCouponBuy.
								appAutoLogin.autoLogin(context, 11);
							}

						}
					}
				});

		// 清空选择
		allSelectClearBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The confirm dialog appears only when something is selected. Its confirm action
				// clears data and refreshes the view.
				if (selectMatchList.size() > 0) {
					SelfDefineDialog dialog = new SelfDefineDialog(context);
					SelfDefineDialog.ClickerListener listener = new SelfDefineDialog.ClickerListener() {
						public void confirmClicker() {
							clearSelectDataAndInitView();
						}

						public void cancelClicker() {

						}
					};
					dialog.bindLayout(context, listener);
					dialog.setMessage(getStringFromRes(R.string.clear_buy_list_confirm));
					dialog.setTitle(getStringFromRes(R.string.clear_confirm_tips));
					dialog.setPositiveTitle(getStringFromRes(R.string.clear_choose_num));
				} else {
					Tools.showToast(context, getStringFromRes(R.string.jczq_nodataalerm));
				}
			}
		});

		// 选择合买
		buyBottomSportsView.btnStartHemai.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Blocked users of the WeiXin login get no group buy. Otherwise the same
						// checks as a direct bet apply.
						if (!WeiXinLoginUtil.wxUserPreventHemai(context, "0")) {
							if(checkBetParams(R.string.jczq_crc_dg_alarm, JjcConstants.JC_MIN_1)){
								String playName = "2";
								// Single-match mode sends playtype "3" and overwrites the
								// guoGuanCon field with "1_1". Otherwise playtype "2" is used with
								// the current guoGuanCon.
								if (guog1c1btn.isChecked()) {
									playName = "3";//单场
									guoGuanCon = "1_1";
								}
								ArrayList<String> list = JCLQLogic.getBetCon(
										selectMatchList, selectPlay);
								JSONObject job = null;
								try {
									job = new JSONObject();
									job.put("lotyname", "jclq");
									job.put("sum", String.valueOf(money));
									job.put("zhushu", String.valueOf(combCounts));
									job.put("beishu", String.valueOf(multiValue));
									job.put("playName",
											JjcConstants.PlayType_bet_Jclq.get(selectPlay));

									job.put("guoguan", guoGuanCon);
									// The entries of getBetCon are used by position: issue, codes,
									// ids, sp values and handicap, in that order.
									job.put("qihao", list.get(0));
									job.put("codes", list.get(1));
									job.put("ids", list.get(2));
									job.put("sp", list.get(3));
									job.put("rangqiu", list.get(4));
									String species = LotyNameUtil.get(context,
											"jclq");
									job.put("species", species);
									job.put("playtype", playName);
								} catch (JSONException e) {

								}

								if (job != null) {
									// The JSON text is handed to the group-buy page with request
									// code 1.
									CPJCFactory.getInstance().JumpToForResult(context,"JclqBuy_startHemai", job.toString(), 1);
								}
							}
						}
					}

				});

	}

	/**
	 * Always clears selectDCJS. The single box is then disabled if any other pass type is chosen,
	 * and otherwise enabled only when the matches support single bets.
	 */
	final void refreshGuoGuanState() {
		selectDCJS = false;
		boolean otherSelected = JcTools.checkOtherGuoGuanSelect(clearanceChoice);
		boolean dgSelect = JcTools.checkJclqMatchDg(this.selectMatchList, this.selectPlay);
		if (otherSelected) {
			JcTools.setGuoGuanState(context, false, guog1c1btn);
		}else{
			JcTools.setGuoGuanState(context, dgSelect, guog1c1btn);
		}

	}

	private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View v,
				final int position, long id) {
			// The dialog's confirm action does the removal, so the long press itself changes
			// nothing.
			SelfDefineDialog dialog = new SelfDefineDialog(context);
			SelfDefineDialog.ClickerListener listener = new SelfDefineDialog.ClickerListener() {
				public void confirmClicker() {
					JclqSchema m = selectMatchList.get(position);
					// 清除该赛事的选择结果
					m.getSelectResultOfPlayType(selectPlay)[0] = false;
					m.getSelectResultOfPlayType(selectPlay)[1] = false;
					// 删除了就不显示
					selectMatchList.remove(position);
					// Recalculates the pass options and amounts after the removal and refreshes
					// the adapter.
					updateGgAndMoney(adapter);
				}

				public void cancelClicker() {

				}
			};
			dialog.bindLayout(context, listener);
			dialog.setMessage(getStringFromRes(R.string.jczq_delitem_con));
			dialog.setTitle(getStringFromRes(R.string.jczq_delconfirm_title));

			// Returns false, so the long press is not reported as consumed.
			return false;
		}

	};

	/** 清空过关选项和已选赛事 */
	@Override
	protected void clearSelectData() {
		// Flags must be cleared before clear(), because the list is the only path to these matches
		// here.
		for (int i = 0; i < selectMatchList.size(); i++) {
			// 清空投注选择
			selectMatchList.get(i).getSelectResultOfPlayType(this.selectPlay)[0] = false;
			selectMatchList.get(i).getSelectResultOfPlayType(this.selectPlay)[1] = false;
		}

		// 清除选择赛事列表数据
		selectMatchList.clear();
		selectDCJS = false;
		// The default pass type is restored and the clearance arrays are rebuilt for the now-empty
		// selection before results are recomputed.
		defaultGuoGuanType = true;
		initClearanceData(getMaxGuoGuan());
		initClearanceSelect();
		setResult();
	}

	/** 清空数据，并刷新UI */
	protected void clearSelectDataAndInitView() {
		clearSelectData();
		// Resets the minimum multiplier to 1 and then redraws through updateGgAndMoney.
		changeMinMulti("1");
		this.updateGgAndMoney(this.adapter);
	}

	/**
	 * 设置结果
	 */
	@Override
	protected void setResult() {

		// selectDCJS chooses between single-match and multi-match calculation. Both write
		// combCounts, money and the bonus bounds.
		if (selectDCJS) {
			// 单场结果
			setDgResult();

		} else {
			// 串关结果
			setCgResult();
		}
	}

	/**
	 * All totals are zeroed first, so the results describe only the currently chosen pass types.
	 */
	protected void setCgResult() {
		combCounts = 0;// 注数
		money = 0;
		bonusValueMax = 0;
		originalBonusValueMax = 0;
		originalBonusValueMin = 0;
		String bets = JCLQLogic.getJclqRFSFContent(selectMatchList, selectPlay);
		Vector<Double> bonusMax = JCLQLogic.getSpBonusVector(selectMatchList,
				selectPlay);
		Vector<Double> bonusMin = JCLQLogic.getMinSpBonusVector(selectMatchList,
				selectPlay);
		Vector<Double> allNoRq = JCLQLogic.checkAll(selectMatchList, selectPlay);
		Vector<Double> allHaveRq = JCLQLogic
				.checkAll_NON(selectMatchList, selectPlay);
		// selfcount is the number of entries that checkAll returns for the selected matches.
		int selfcount = allNoRq.size();
		boolean isMin = true;
		int length = clearanceChoice.length;
		// isMin turns false when any chosen leg count is no larger than selfcount. Only while
		// isMin holds can a smaller product replace a non-zero minimum in the last branch below.
		for (int i = 0; i < length; ++i) {
			// 防止过关数据越界
			if (clearanceChoice[i] && i < clearanceData.length) {
				String key = clearanceData[i];
				String itemList = JjcConstants.ClearanceList.get(key);
				String[] choices = itemList.split(",");
				for (String s : choices) {
					int nc = Integer.parseInt(s);
					if (selfcount >= nc) {
						isMin = false;
					}

				}

			}
		}
		StringBuffer gg = new StringBuffer();
		StringBuffer con = new StringBuffer();
		int length2 = clearanceChoice.length;
		// For each chosen pass type, the name goes into gg and each leg count becomes an "n_1"
		// entry in con. For example, a 2-leg entry gives "2_1,".
		for (int i = 0; i < length2; ++i) {
			// 防止过关数据越界
			if (clearanceChoice[i] && i < clearanceData.length) {
				String key = clearanceData[i];
				gg.append(key);
				gg.append(",");
				String itemList = JjcConstants.ClearanceList.get(key);
				String[] choices = itemList.split(",");
				for (String s : choices) {
					int nc = Integer.parseInt(s);
					int count = JCLQLogic.getSPFDanTuo(bets, nc);
					combCounts += count;

					// The maximum bonus adds the best value for every leg count. The minimum uses
					// three cases, depending on whether checkAll is empty, covers nc, or has fewer
					// than nc entries.
					originalBonusValueMax += JCLQLogic.getBonusMaxValue(
							bonusMax, nc);
					if (allNoRq.size() <= 0) {
						double nm = JCLQLogic.getBonusMinValue(bonusMin, nc);
						if ((nm < originalBonusValueMin)
								|| (originalBonusValueMin == 0)) {
							originalBonusValueMin = nm;
						}
					} else if (allNoRq.size() >= nc) {
						originalBonusValueMin += JCLQLogic.getBonusMaxValue(
								allNoRq, nc);
					} else if ((allNoRq.size() < nc)) {
						// 取出最小奖金优化
						// 单关最小的乘以其他最小

						double nm1 = JCLQLogic.getBonusMinValue(allNoRq,
								allNoRq.size())
								* JCLQLogic.getBonusMinValue(allHaveRq, nc
										- allNoRq.size());
						if (((nm1 < originalBonusValueMin) && isMin)
								|| (originalBonusValueMin == 0)) {
							originalBonusValueMin = nm1;
						}
					}
					con.append(nc + "_1");
					con.append(",");
				}

			}
		}

		// Over 10000 bets, combCounts is reset and a toast is shown. money stays at the 0 set
		// above, so the displayed cost is 0.
		if (combCounts <= 10000) {
			money = combCounts * 2 * multiValue;
			bonusValueMax = originalBonusValueMax * multiValue * 2;
			bonusValueMin = originalBonusValueMin * multiValue * 2;
			// Trailing commas are trimmed. With no pass type chosen, guoGuanCon becomes an empty
			// string and the name falls back to the default clearance label.
			if (con.length() > 0
					&& con.lastIndexOf(",") == con.length() - 1) {
				guoGuanCon = con.substring(0, con.length() - 1);
			} else {
				guoGuanCon = con.toString();
			}
			if (gg.length() > 0
					&& gg.lastIndexOf(",") == gg.length() - 1) {
				selectClearanceName = gg.substring(0, gg.length() - 1);
			} else {
				selectClearanceName = getStringFromRes(R.string.clearance);
			}
		} else {
			combCounts = 0;
			selectClearanceName = getStringFromRes(R.string.clearance);
			Tools.showToast(context, getStringFromRes(R.string.outofmaxzhushu));
		}
	}

	@Override
	protected void diplayResult() {
		// Bonus bounds show two decimals as "min~max", for example "3.60~12.00".
		DecimalFormat df = new DecimalFormat("0.00");
		buyBottomSportsView.diplayZhuShuMoney(String.valueOf(combCounts),
				String.valueOf(money),
				df.format(bonusValueMin) + "~" + df.format(bonusValueMax));
	}

	@Override
	protected void startBuyOfNet(String imei) {
		// When hasBetError is set, only a fixed toast is shown and no order is sent.
		if (hasBetError) {
			Tools.showToast(
					context,
					"\u7f51\u7edc\u5ef6\u65f6\uff0c\u8bf7\u67e5\u770b\u6295\u6ce8\u8bb0\u5f55\u662f\u5426\u6295\u6ce8\u6210\u529f");
		} else {
			ArrayList<String> list = JCLQLogic.getBetCon(selectMatchList, selectPlay);
			// Returns without an order when getBetCon gives null or fewer than five entries,
			// because the call below reads positions 0 to 4.
			if (list == null || list.size() < 5) {
				return;
			}

			// A waiting dialog is created only when none is already showing.
			if (waittingDialog == null || !waittingDialog.isShowing()) {
				waittingDialog = Utils.getWaittingDialog(context, getStringFromRes(R.string.buy_process));
			}
			
			String playName = null;
			// playName stays null for multi-match bets. Single mode sends "3" and forces
			// guoGuanCon to "1_1", as the group-buy path does.
			if (guog1c1btn.isChecked()) {
				playName = "3";
				guoGuanCon = "1_1";
			}
			// Position order here is issue, codes, sp, ids, handicap (0, 1, 3, 2, 4). It differs
			// from the group-buy JSON order.
			BuyAccessorJJC.jclqOrder(context, netHandler,
					new NetHandlerWhat(), list.get(0), "", keyVal,
					String.valueOf(multiValue), String.valueOf(combCounts),
					"jclq",
					JjcConstants.PlayType_bet_Jclq.get(selectPlay), playName,
					list.get(1), list.get(3), list.get(2), list.get(4),
					guoGuanCon, imei, couponId, couponMoney);

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded to the share SSO handler before this screen's own handling.
		ShareToWeiBo.doSsoHandlerCallback(requestCode, resultCode, data);
		switch (resultCode) {
		// With RESULT_OK, only request 11, the login started from the bet button, resumes the
		// purchase. Result code 1001 resumes it for any request.
		case RESULT_OK:
			switch (requestCode) {
			case 11:
				startCouponBuy();
				return;
			default:
				return;

			}
		case 1001:
			startCouponBuy();
			break;

		default:
			break;

		}
	}

	@Override
	protected void setLotteryCode() {
		lotteryCode = "jclq";
	}

	/**
	 * Joins the shareItems whose flag is set, with commas. It only handles flag arrays of exactly
	 * two: {true, true} with {"a", "b"} gives "a,b", and {false, true} gives "b". Any other length
	 * gives "".
	 */
	public String getShareItemResult(boolean[] choice, String[] shareItems) {
		String res = "";
		if (choice != null && choice.length == 2) {

			for (int i = 0; i < choice.length; i++) {
				if (choice[i]) {
					res += shareItems[i] + ",";
				}

			}
			if (res.length() > 0) {
				res = res.substring(0, res.length() - 1);
			}
		}
		return res;
	}


	protected void setDgResult() {
		// Starts from cleared totals. Every single bet counts as one leg, so every JCLQLogic call
		// below uses 1.
		clearResult();

		if (selectMatchList.size() > 0) {
			String bets = JCLQLogic.getJclqRFSFContent(selectMatchList, selectPlay);
			this.combCounts += JCLQLogic.getSPFDanTuo(bets, 1);// 因为是单关的叠加，故单关只能是1
			Vector<Double> bonusMax = JCLQLogic.getSpBonusVector(
					this.selectMatchList, selectPlay);
			Vector<Double> bonusMin = JCLQLogic.getMinSpBonusVector(
					this.selectMatchList, selectPlay);
			Vector<Double> allNoRq = JCLQLogic.checkAll(selectMatchList, selectPlay);
			Vector<Double> allHaveRq = JCLQLogic.checkAll_NON(selectMatchList,
					selectPlay);
			originalBonusValueMax += JCLQLogic.getBonusMaxValue(bonusMax, 1);
			// If checkAll is empty, the smallest single bonus becomes the minimum. Otherwise the
			// best single value from checkAll is added to it.
			if (allNoRq.size() <= 0) {
				double nm = JCLQLogic.getBonusMinValue(bonusMin, 1);
				if ((nm < originalBonusValueMin) || (originalBonusValueMin == 0)) {
					originalBonusValueMin = nm;
				}
			} else if (allNoRq.size() > 0) {
				originalBonusValueMin += JCLQLogic.getBonusMaxValue(allNoRq, 1);
			} else if ((allNoRq.size() < 1)) {
				// 单关最小的乘以其他最小
				double nm1 = JCLQLogic.getBonusMinValue(allNoRq, allNoRq.size())
						* JCLQLogic.getBonusMinValue(allHaveRq, 1
								- allNoRq.size());
				if ((nm1 < originalBonusValueMin)
						|| (originalBonusValueMin == 0)) {
					originalBonusValueMin = nm1;
				}
			}

		}
		// Uses the same 10000-bet cap and 2-per-bet pricing as setCgResult. Over the cap, money
		// keeps its previous value and only combCounts is zeroed.
		if (combCounts <= 10000) {
			money = combCounts * 2 * multiValue;
			bonusValueMax = originalBonusValueMax * multiValue * 2;
			bonusValueMin = originalBonusValueMin * multiValue * 2;
		} else {
			combCounts = 0;
			Tools.showToast(context, getStringFromRes(R.string.outofmaxzhushu));
		}
	}

	@Override
	protected void updateGgAndMoney(BaseAdapter adapter) {
		// The base refresh can re-enable pass boxes, so single mode disables them again
		// afterwards.
		super.updateGgAndMoney(adapter);
		// 当单关被选中时
		if (selectDCJS) {
			disableOtherGuoGuan();
		}
	}
	@Override
	protected void notifyUiOfData() {
		super.notifyUiOfData();
		adapter.notifyDataSetChanged();
		initClearanceData(getMaxGuoGuan());
		initClearanceSelect();
		setMatchsAndDeadTime();
		// 更新选择
		setGuoGuanBtn(getMaxGuoGuan());
		setMultiple(beishu);
		setGuoGuan(guoguan);
	}

	/**
	 * 投注项选择改变后，更新已选赛事列表
	 */
	private SelectSpfDxfBuyResultListener selectResultListener = new SelectSpfDxfBuyResultListener() {

		@Override
		public void onSelectResult(JclqSchema m, boolean[] selectResult) {
			int max = selectMatchList.size();
			// Matches are compared by play_id, ignoring case, and only the first hit is handled. A
			// match with no picks left is removed. A match not already in the list is not added
			// here.
			for (int curindex = 0; curindex < max; ++curindex) {
				JclqSchema lotteryMatch = selectMatchList
						.get(curindex);
				if (m.play_id.equalsIgnoreCase(
						lotteryMatch.play_id)) {
					if (checkHasSelected(m.getSelectResultOfPlayType(selectPlay))) {
						selectMatchList.set(curindex, m);
					} else {
						selectMatchList.remove(curindex);
					}

					break;
				}
			}

			updateGgAndMoney(adapter);

		}

		@Override
		public boolean onCheckMax(String checkStr) {
			// Lets the adapter ask checkMaxSelects whether another pick is allowed.
			return checkMaxSelects(checkStr);
		}

	};

}
