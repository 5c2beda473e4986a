/*
 * Drives the betting-confirmation screen for a list of selected football matches under the "bqspf"
 * play: it shows the picks, lets the user choose a single-match mode or multi-match combination
 * modes and a multiple, and then submits either a direct order or a "JczqBqSpfBuy_startHemai" page
 * jump. Mode checkboxes route into onClearanceChecked or the single-mode listener, which call
 * setResult and then diplayResult, so ticket count, money and bonus range stay in step with the
 * checked modes. The multiple view posts message 1 to the handler, which re-derives money and
 * bonus from the stored combination totals. Many fields come from JczqBuyBaseActivity, and
 * selectDCJS marks whether the single mode is the active one.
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
import com.tencent.QQLottery.jjc.jczq.adapter.JczqBqSpfBuyAdapter;
import com.tencent.QQLottery.jjc.jczq.view.JczqBaseSelectResultWindow;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class JczqBqSpfBuyActivity extends JczqBuyBaseActivity {

	private final String tag = "JczqBqSpfBuy";
	private TopBar topBar;
    private final int initialType = 1;
    private View rootView;

    private ListView listView;
    private RelativeLayout anchorLayout;// 下拉窗口的锚点view
    JczqBqSpfBuyAdapter adapter;
	ArrayList<String> selectedClearances = new ArrayList<String>();// 已选过关方式缓存

    /**
     * Shared by all four mode checkboxes: the first click on any of them drops defaultGuoGuanType,
     * and it stays false until clearSelectData sets it back to true.
     */
    private View.OnClickListener guoGuanClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if (defaultGuoGuanType) {
				defaultGuoGuanType = false;
			}
		}
	};

	/**
	 * Receives what == 1 from the MultipleView bound in initView with that same code; obj carries
	 * the new multiple as text and must parse as an integer.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				multiValue = Integer.valueOf(msg.obj.toString());
				recalcMoney();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 在listView中长按删除该项
	 */
	private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> adapterView, View view,
				int position, long l) {
			showDeleteDialog(position);
			// Returning false leaves the long press unconsumed, so the list view may still act on
			// it after the dialog is shown.
			return false;
		}
	};

	/**
	 * 选择后的监听回调
	 */
	private JczqBaseSelectResultWindow.SelectPopResultListener selectResultListener = new JczqBaseSelectResultWindow.SelectPopResultListener() {

		// Receives the edited match from the pick window; updateSelectMatch locates the stored
		// entry by play_id, then the modes and totals are rebuilt.
		@Override
		public void onConfirmSelectResult(JczqSchema newItem) {
			JczqSchema old = newItem;

			updateSelectMatch(old, newItem.bqspf_selectedResult);

			updateGgAndMoney(adapter);
		}

		// Lets the pick window refuse a new choice when the limit check on that scheme fails.
		@Override
		public boolean onCheckMax(String schemeId) {
			return checkMaxSelects(schemeId);
		}

	};

	/**
	 * 过关方式选中状态改变时的处理
	 */
	private void onClearanceChecked(CompoundButton btn, boolean isChecked,
			int index) {
		// Guards both arrays, which can be shorter than the three buttons when fewer matches are
		// selected; an out-of-range index is ignored entirely.
		if (clearanceChoice.length > index && clearanceData.length > index)// 在清除某场过关方式时判断数组越界
		{
			// Writing the new state into clearanceChoice before counting makes the count below
			// already include the mode being toggled.
			selectDCJS = false;
			clearanceChoice[index] = isChecked;
		} else {
			return;
		}

		boolean canSelect = false;
		String danTuoData = JCZQLogic.getJczqBfBqspfZjqX21Content(
				selectMatchList, "bqspf");
		// Sums tickets across every checked mode: ClearanceList maps a mode name to
		// comma-separated match counts, and each count adds getSPFDanTuo for it, e.g. counts 2 and
		// 3 giving 6 and 4 tickets make 10.
		int combCount = 0;
		for (int i = 0, n = clearanceChoice.length; i < n; i++) {
			if (clearanceChoice[i]) {
				if (i < clearanceData.length) {
					String guoguanStr = clearanceData[i];
					String district = JjcConstants.ClearanceList
							.get(guoguanStr);
					String[] arrayDistrict = district.split(",");
					for (String numStr : arrayDistrict) {
						combCount += JCZQLogic.getSPFDanTuo(danTuoData,
								Integer.parseInt(numStr));
					}
				}
			}
		}
		// 10000 tickets is the ceiling; above it the toggle is refused, though unchecking is
		// always allowed through the check below.
		if (combCount <= 10000) {
			canSelect = true;
		} else {
			Tools.showToast(context, getStringFromRes(R.string.jz_outofmaxzhushu));
		}

		if (canSelect || !isChecked) {

			clearanceChoice[index] = isChecked;

			String gguanStr = clearanceData[index];
			// The cache toggles membership instead of following isChecked, so it depends on each
			// button alternating between checked and unchecked.
			if (selectedClearances.contains(gguanStr)) {
				selectedClearances.remove(gguanStr);
			} else
				selectedClearances.add(gguanStr);

			setResult();
			diplayResult();
		} else {
			// Reverting the button fires the change listener again with isChecked false, so the
			// unchecked state is also recomputed and shown.
			clearanceChoice[index] = false;
			btn.setChecked(false);
		}
		btn.setTextColor(getColorFromRes(R.color.txt_deep));
		setGgStr();

		// 当点击其他过关选项时，判断是否能使得单关竞彩可点
		refreshGuoGuanState();
	}

	/**
	 * Scans for the first entry with the same play_id, ignoring case; it stops there because
	 * removing an element shifts later indices. The entry is replaced when any result flag is
	 * still set and dropped otherwise.
	 */
	private void updateSelectMatch(JczqSchema old, boolean[] newItem) {
		int size = selectMatchList.size();
		for (int i = 0; i < size; i++) {
			JczqSchema tmp = selectMatchList.get(i);
			if (old.play_id.equalsIgnoreCase(tmp.play_id)) {
				if (checkHasSelected(newItem))
					selectMatchList.set(i, old);
				else {
					selectMatchList.remove(i);
				}
				break;
			}
		}
		// Refreshes the shown match count from the list size after the change.
		selectedMatchsTV.setText(getStringFromRes(R.string.jc_buy_selects,
				String.valueOf(selectMatchList.size())));
	}

	/**
	 * 确认删除已选择项
	 */
	private void showDeleteDialog(final int position) {
		// The dialog is shown through bindLayout; only confirm acts, deleting the row at the
		// long-pressed position.
		SelfDefineDialog selfDialog = new SelfDefineDialog(context);

		SelfDefineDialog.ClickerListener clickerListener = new SelfDefineDialog.ClickerListener() {

			public void confirmClicker() {
				deleteSelectTeam(position);
			}

			public void cancelClicker() { // 取消按钮响应
			}
		};

		selfDialog.bindLayout(context, clickerListener);
		selfDialog.setMessage(getStringFromRes(R.string.jczq_delitem_con));
		selfDialog.setTitle(getStringFromRes(R.string.jczq_delconfirm_title));
	}

	private void showClearDialog() {
		// Same dialog pattern as showDeleteDialog, with a custom confirm caption; confirming wipes
		// every pick and resets the modes.
		SelfDefineDialog selfDialog = new SelfDefineDialog(context);

		SelfDefineDialog.ClickerListener clickerListener = new SelfDefineDialog.ClickerListener() {

			public void confirmClicker() {
				clearSelectDataAndInitView();
			}

			public void cancelClicker() { // 取消按钮响应
			}
		};

		selfDialog.bindLayout(context, clickerListener);
		selfDialog.setMessage(getStringFromRes(R.string.clear_buy_list_confirm));
		selfDialog.setTitle(getStringFromRes(R.string.clear_confirm_tips));
		selfDialog.setPositiveTitle(getStringFromRes(R.string.clear_choose_num));
	}

	/**
	 * Uses the combCounts and bonus bases kept by the last setResult, so a change of multiple
	 * needs no recount: 12 tickets at multiple 3 cost 12 × 2 × 3 = 72.
	 */
	private void recalcMoney() {

		
		money = combCounts * 2 * multiValue;

		bonusValue = originalBonusValue * multiValue * 2;
		bonusValueMin = originalBonusValueMin * multiValue * 2;
		diplayResult();

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		rootView = this.inflateViewFromRes(R.layout.jczq_buy_view_bqspf);
		that.setContentView(rootView);

		// The mode set depends on how many matches are selected, capped by getMaxGuoGuan, so it is
		// built before any button is wired.
		initClearanceData(getMaxGuoGuan());
		initClearanceSelect();
		String typeIdStr[] = getStringArrayFromRes(R.array.clearanceNames);
		String guoguanStr[] = getStringArrayFromRes(R.array.clearanceValues);
		// Index 0 of both arrays is skipped, so only entries from index 1 onward enter the shared
		// name-to-counts map used by the ticket counts.
		for (int i = 1, n = typeIdStr.length; i < n; i++) {
			JjcConstants.ClearanceList.put(typeIdStr[i], guoguanStr[i]);
		}

		initView();

		setClickListener();

		// Only the combination-mode buttons are listed; the single-mode button is kept apart so
		// JcTools can enable or disable the others as one group.
		guoguanbtnList.add(guog2c1btn);
		guoguanbtnList.add(guog3c1btn);
		guoguanbtnList.add(guog4c1btn);

		// Restores the multiple and mode that the base class holds in beishu and guoguan after the
		// buttons exist.
		setGuoGuanBtn(getMaxGuoGuan());

		setMultiple(beishu);
		setGuoGuan(guoguan);

		JcTools.setMatchsAndDeadTime(context, selectedMatchsTV, deadTimeTV,
				selectMatchList.size(), JcTools.getMinDeadTime(selectMatchList));
	}

	@Override
	protected void selectSingleCuoGuan(int singleCG) {
		super.selectSingleCuoGuan(singleCG);
		// Only value 1 is handled here; the single mode is checked only when JcTools.checkMatchDg
		// accepts every selected match for "bqspf".
		switch (singleCG) {
		case 1:
			if (JcTools.checkMatchDg(selectMatchList,
					"bqspf")) {
				refreshGuoGuanState();
				JcTools.setGuoGuanState(context, true, guog1c1btn);
				guog1c1btn.setChecked(true);
				selectDCJS = true;
			}
			break;
		}
	}

	@Override
	protected void initView() {
		super.initView();

		// The total-money row serves as the anchor view that the adapter uses for its pick pop-up.
		anchorLayout = (RelativeLayout) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
				R.id.linear_total_money);

		listView = (ListView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
				R.id.lv_my_match);
		adapter = new JczqBqSpfBuyAdapter(that, anchorLayout,
				selectResultListener, selectMatchList);
		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(itemLongClickListener);

		multipleView = (MultipleView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
				R.id.multiple_view);
		// Binds the multiple input to this activity's handler with message code 1, matching the
		// handler's only case.
		multipleView.bindLinearLayout(handler, 1, "jczq");
		userAgreeView = (UserAgreeView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
				R.id.common_copy_entrance);
		userAgreeView.bindLinearLayout(context);

		buyBottomSportsView = (LaunchHemaiOfSportsBottomView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) rootView, R.id.jc_bottombtn);
		balanceView = (BalanceView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
				R.id.balance_view);

		guog1c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
				R.id.jc_guogaun1_dan);
		guog2c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
				R.id.jc_guogaun1_2);
		guog3c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
				R.id.jc_guogaun1_3);
		guog4c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
				R.id.jc_guogaun1_4);

		selectedMatchsTV = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
				R.id.jc_selectchang);
		deadTimeTV = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
				R.id.jc_deadline_time);

		allSelectClearBtn = (ImageView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView,
				R.id.jc_all_delete);

		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.jcBuyTopBarLayout);
		// Type 3 with the extra area hidden leaves a title and a back button that goes through
		// onBackPressEvent.
		topBar.setType(3);
		topBar.setTitle(getStringFromRes(R.string.betlist_title));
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
		return "";
	}

	/**
	 * Besides disabling the combination buttons, drops the cached combination names, since they
	 * cannot coexist with the single mode.
	 */
	final void disableOtherGuoGuan() {
		// 设置其他不可用
		JcTools.setOtherGuoGuanDisable(context, guoguanbtnList,
				clearanceChoice);

		selectedClearances.clear();
	}

	@Override
	protected void setClickListener() {
		super.setClickListener();
		
		guog1c1btn.setOnClickListener(guoGuanClickListener);
		guog1c1btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checking the single mode forces the multiple field to 5, computes the
				// single-match result, and locks out every combination mode.
				if (isChecked) {
					buttonView.setChecked(isChecked);
					multipleView.etMutiLoty.setText(String.valueOf(5));
					setDgResult("bqspf");
					diplayResult();

					disableOtherGuoGuan();

				} else {
					// Unchecking clears the totals and re-enables combination buttons only up to
					// getMaxGuoGuan for the current match count.
					buttonView.setChecked(false);
					clearResult();
					diplayResult();
					JcTools.setOtherGuoGuanAble(context, guoguanbtnList,
							getMaxGuoGuan());
				}
				selectDCJS = isChecked;
				setGgStr();
			}

		});

		// The three combination buttons map to indices 0, 1 and 2 of clearanceChoice and
		// clearanceData.
		guog2c1btn.setOnClickListener(guoGuanClickListener);
		guog2c1btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				onClearanceChecked(buttonView, isChecked, 0);
			}

		});

		guog3c1btn.setOnClickListener(guoGuanClickListener);
		guog3c1btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				onClearanceChecked(buttonView, isChecked, 1);
			}
		});

		guog4c1btn.setOnClickListener(guoGuanClickListener);
		guog4c1btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				onClearanceChecked(buttonView, isChecked, 2);
			}
		});

		buyBottomSportsView.btnConfirm
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The bet is logged before validation, so refused attempts are recorded
						// too; a purchase starts only when checkBetParams passes with at least
						// JC_MIN_1.
						statBetEvent();
						if (checkBetParams(R.string.jczq_dg_alarm,
								JjcConstants.JC_MIN_1)) {
							startCouponBuy();
						}
					}

				});

		allSelectClearBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no matches there is nothing to clear, so a hint is shown in place of the
				// dialog.
				if (selectMatchList.size() > 0) {
					showClearDialog();
				} else {
					Tools.showToast(context, getStringFromRes(R.string.jczq_nodataalerm));
				}
			}

		});
		
		buyBottomSportsView.btnStartHemai
	    .setOnClickListener(new View.OnClickListener() {
	
	        public void onClick(View v) {
	            // Stops when WeiXinLoginUtil.wxUserPreventHemai reports true for this user.
	            if ( WeiXinLoginUtil.wxUserPreventHemai(context, "0"))
	            {
	                return;
	            }
	
	            if(!checkBetCommonParams(R.string.jczq_dg_alarm, JjcConstants.JC_MIN_1)) return;
	
	            // playtype is "2" for combination modes and "3" for the single mode; the single
	            // mode also sends a fixed "1_1" as guoguan.
	            String guoguanCon = "2";
	            if (guog1c1btn.isChecked()) {
	                guoguanCon = "3";
	                
	                // 单关号码固定都是1_1
	                guoGuanCon = "1_1";
	            }
	
		            String BfType[] = getStringArrayFromRes(R.array.jz_bqspf_betcode_array);
		            // betCon holds issue, codes, ids, sp values and handicap in positions 0 to 4,
		            // and these fill qihao, codes, ids, sp and rangqiu.
		            ArrayList<String> betCon = JCZQLogic.getBetCon(selectMatchList,
					"bqspf", BfType);
		            
		        	CPJCFactory factory = CPJCFactory.getInstance();
	
		            JSONObject json = null;
		            try {
		                json = new JSONObject();
		                json.put("lotyname", "jczq");
		                json.put("sum", String.valueOf(money));
		                json.put("zhushu", String.valueOf(combCounts));
		                json.put("beishu", String.valueOf(multiValue));
		                json.put("playName", "f_bqspf_f");
		                json.put("guoguan", guoGuanCon);
		                json.put("qihao", betCon.get(0));
		                json.put("codes", betCon.get(1));
		                json.put("ids", betCon.get(2));
		                json.put("sp", betCon.get(3));
		                json.put("rangqiu", betCon.get(4));
		                json.put("species", LotyNameUtil.get(context, "jczq"));
		                json.put("playtype", guoguanCon);
		            } catch (JSONException e) {
		            }
	
		            if (null != json) {
	
		                // Passes the JSON as a string to the factory page under that name, with
		                // request code 1.
		                factory.JumpToForResult(context, "JczqBqSpfBuy_startHemai",
		                        json.toString(), 1);
		            }
	        }
		});
	}

	/**
	 * Any call resets selectDCJS. The single-mode button becomes usable only when no combination
	 * mode is checked and every selected match passes checkMatchDg.
	 */
	final void refreshGuoGuanState() {
		selectDCJS = false;
		boolean hasOtherSelect = JcTools.checkOtherGuoGuanSelect(clearanceChoice);
		boolean checkDgSelect = JcTools.checkMatchDg(selectMatchList,
				"bqspf");
		if (hasOtherSelect)// 有其他过关方式选中，单关竞彩不可能点
		{
			JcTools.setGuoGuanState(context, false, guog1c1btn);
		} else {// 无其他过关方式选中
			JcTools.setGuoGuanState(context, checkDgSelect, guog1c1btn);
		}
	}

	protected void clearSelectDataAndInitView() {
		clearSelectData();
		updateGgAndMoney(adapter);
	}

	@Override
	protected int getMaxGuoGuan() {
		// Example: 2 selected matches give 2; more matches than JCZQ_Clearance_BQSPF_MAX give that
		// cap.
		final int total = selectMatchList.size();
		return total <= JjcConstants.JCZQ_Clearance_BQSPF_MAX ? total : JjcConstants.JCZQ_Clearance_BQSPF_MAX;
	}

	@Override
	protected void setResult() {

		// selectDCJS picks the single-match calculation; otherwise totals come from the checked
		// combination modes.
		if (selectDCJS) {
			setDgResult("bqspf");
		} else {
			setCgResult();
		}
	}

	protected void setCgResult() {
		// Totals are rebuilt from the current checked modes after clearResult; the loops below add
		// onto combCounts, originalBonusValue and originalBonusValueMin.
		clearResult();

		String tempStr = JCZQLogic.getJczqBfBqspfZjqX21Content(selectMatchList,
				"bqspf");

		ArrayList<Vector<Double>> list = JCZQLogic.getBfSpBonusVector(
				selectMatchList, "bqspf");

		// Position 0 of the vector list feeds the maximum bonus sums and position 1 feeds the
		// minimum bonus lookups.
		Vector<Double> maxBonusVector = list.get(0);
		Vector<Double> minBonusVector = list.get(1);

		Vector<Double> minVector = JCZQLogic.checkBqspfAll(selectMatchList);
		Vector<Double> nonMinVector = JCZQLogic
				.checkBqspfAll_NON(selectMatchList);

		// minSelect ends false when any checked mode uses a match count no larger than minVector's
		// size; it gates the product case below.
		int minCount = minVector.size();
		boolean minSelect = true;

		for (int i = 0, n = clearanceChoice.length; i < n; i++) {
			if (clearanceChoice[i] == true) {
				if (i < clearanceData.length) {
					String guoguanStr = clearanceData[i];
					String district = JjcConstants.ClearanceList
							.get(guoguanStr);
					String[] arrayDistrict = district.split(",");
					for (String tmp : arrayDistrict) {
						int count = Integer.parseInt(tmp);
						if (minCount >= count) {
							minSelect = false;
						}
					}
				}
			}
		}

		StringBuffer bufferClearance = new StringBuffer();
		StringBuffer bufferCounts = new StringBuffer();
		// For each checked mode and each match count in its ClearanceList entry, the tickets, the
		// maximum bonus and the minimum bonus are added up, and a "count_1" code is appended.
		for (int i = 0, n = clearanceChoice.length; i < n; i++) {

			if (clearanceChoice[i] == true) {
				if (i < clearanceData.length) {
					String guoguanStr = clearanceData[i];

					bufferClearance.append(guoguanStr);
					bufferClearance.append(",");

					String district = JjcConstants.ClearanceList
							.get(guoguanStr);
					String[] arrayDistrict = district.split(",");
					for (String tmp : arrayDistrict) {
						int count = Integer.parseInt(tmp);
						combCounts += JCZQLogic.getSPFDanTuo(tempStr, count);
						originalBonusValue += JCZQLogic.getBonusMaxValue(
								maxBonusVector, count);

						// With an empty minVector the lowest getBonusMinValue across all counts is
						// kept; 0 means not yet set, so the first value always gets in.
						if (minVector.size() <= 0) {
							double minValue = JCZQLogic.getBonusMinValue(
									minBonusVector, count);

							if (minValue < originalBonusValueMin
									|| originalBonusValueMin == 0) {
								originalBonusValueMin = minValue;
							}

						} else {

							// When minVector covers the count, its maximum for that count is
							// added; otherwise minVector's minimum over all its entries times
							// nonMinVector's minimum for the remaining matches is a candidate,
							// e.g. 2 entries and count 3 use 1 from nonMinVector.
							if (minVector.size() >= count) {
								originalBonusValueMin += JCZQLogic
										.getBonusMaxValue(minVector, count);
							} else {
								double value = JCZQLogic.getBonusMinValue(
										minVector, minVector.size())
										* JCZQLogic.getBonusMinValue(
												nonMinVector, count
														- minVector.size());

								if (value < originalBonusValueMin && minSelect
										|| originalBonusValueMin == 0) {
									originalBonusValueMin = value;
								}
							}

						}

						// 过关号码，格式为：2_1,3_1
						bufferCounts.append(count + "_" + "1");
						bufferCounts.append(",");
					}
				}
			}
		}

		// Money, bonus range and mode codes are committed only within the 10000-ticket ceiling;
		// past it the ticket count is zeroed and the default mode label is shown.
		if (combCounts <= 10000) {

			money = combCounts * 2 * multiValue;

			bonusValue = originalBonusValue * multiValue * 2;
			bonusValueMin = originalBonusValueMin * multiValue * 2;

			// Drops the trailing comma, so a mode mapped to "2,3" gives the code "2_1,3_1".
			if (bufferCounts.length() > 0
					&& bufferCounts.lastIndexOf(",") == bufferCounts.length() - 1) {
				guoGuanCon = bufferCounts.substring(0, bufferCounts.length() - 1);
			} else {
				guoGuanCon = bufferCounts.toString();
			}

			// With no checked mode the names buffer is empty and the default mode label is shown.
			if (bufferClearance.length() > 0
					&& bufferClearance.lastIndexOf(",") == bufferClearance
							.length() - 1) {
				selectClearanceName = bufferClearance.substring(0,
						bufferClearance.length() - 1);
			} else {
				selectClearanceName = getStringFromRes(R.string.clearance);
			}
		} else {
			combCounts = 0;
			selectClearanceName = getStringFromRes(R.string.clearance);
			Tools.showToast(context, getStringFromRes(R.string.jz_outofmaxzhushu));
		}
	}

	@Override
	protected void diplayResult() {

		// Shows tickets, money and the bonus range with two decimals: a minimum of 3.5 and a
		// maximum of 12 show as "3.50~12.00".
		DecimalFormat formater = new DecimalFormat("0.00");
		buyBottomSportsView.diplayZhuShuMoney(String.valueOf(combCounts),
				String.valueOf(money), formater.format(bonusValueMin) + "~"
						+ formater.format(bonusValue));
	}

	@Override
	protected void startBuyOfNet(String cardNo) {

		// After a failed earlier bet request the order is not resent; the user is asked to check
		// the bet records first.
		if(hasBetError)
		{
			Tools.showToast(context, "网络延时，请查看投注记录是否投注成功");
			return;
		}
		String odds[] = getStringArrayFromRes(R.array.jz_bqspf_betcode_array);
		ArrayList<String> betCon = JCZQLogic.getBetCon(selectMatchList,
				"bqspf", odds);

		// The order needs all five betCon fields, so a null or shorter result sends nothing.
		if (betCon == null || betCon.size() < 5) {
			return;
		}
		// The play type is left null for combination modes and becomes "3" for the single mode,
		// which also forces the "1_1" code.
		String guoguanCon1 = null ;
		if (guog1c1btn.isChecked()) {
			guoguanCon1 = "3";
			guoGuanCon = "1_1";
		}
		BuyAccessorJJC.jcOrder(context, netHandler, new NetHandlerWhat(),
				betCon.get(0), keyVal, String.valueOf(multiValue),
				String.valueOf(combCounts),
				"jczq", "f_bqspf_f", guoguanCon1, betCon.get(1),
				betCon.get(3), betCon.get(2), betCon.get(4), guoGuanCon, cardNo,couponId,couponMoney);

		// A waiting dialog opens only when none is already showing.
		if (waittingDialog == null || !waittingDialog.isShowing())
			waittingDialog = Utils.getWaittingDialog(context,
					getStringFromRes(R.string.buy_process));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Every result first goes to the share SSO callback, before the coupon checks below.
        ShareToWeiBo.doSsoHandlerCallback(requestCode, resultCode, data);

		// RESULT_OK with request 11, and result 1001, both resume the coupon purchase.
		switch ( resultCode )
		{
		case RESULT_OK:

			switch ( requestCode )
			{
			case 11:
				startCouponBuy();
				break;
			}
			break;
		case 1001:
			startCouponBuy();
		default:
			break;
		}
	}

	@Override
	protected void setLotteryCode() {
		lotteryCode = "jczq";
	}

	public void deleteSelectTeam(int item) {
		// The match's result flags are cleared before it leaves the list, so the shared schema
		// object no longer appears selected elsewhere.
		JczqSchema schema = selectMatchList.get(item);

		clearMatchSelectResult(schema.bqspf_selectedResult);

		selectMatchList.remove(item);

		updateGgAndMoney(adapter);
	}

	/**
	 * Joins the labels of the set flags with commas, e.g. flags 0 and 4 set give "label0,label4".
	 * Anything but exactly 9 flags, or none set, returns an empty string.
	 */
	public String getShareItemResult(boolean[] selectedResult) {
		String choiceRes = "";

		String[] bfBqspf = JcStaticData.getBqSpfResultStr(context);

		if (selectedResult == null || selectedResult.length != 9) {
			return choiceRes;
		}

		for (int j = 0; j < selectedResult.length; j++) {
			if (selectedResult[j]) {
				choiceRes += bfBqspf[j] + ",";
			}
		}
		if (choiceRes.length() > 0) {
			choiceRes = choiceRes.substring(0, choiceRes.length() - 1);
		}
		return choiceRes;
	}

	@Override
	protected void clearSelectData() {
		// Each match's flags are cleared before the list is emptied, since the same schema objects
		// may still be shown on other screens.
		for (int i = 0; i < selectMatchList.size(); i++) {
			JczqSchema schema = selectMatchList.get(i);
			clearMatchSelectResult(schema.bqspf_selectedResult);
		}

		selectMatchList.clear();

		selectDCJS = false;
		defaultGuoGuanType = true;

		// The list is empty by now, so getMaxGuoGuan returns 0 and the mode set is rebuilt for no
		// matches.
		initClearanceData(getMaxGuoGuan());
		initClearanceSelect();
		JcTools.setGuoGuanState(context, false, guog1c1btn);

		// Recomputes totals for the empty state; selectDCJS is already false, so the combination
		// path runs.
		setResult();
	}

	@Override
	protected void updateGgAndMoney(BaseAdapter adapter) {
		// The base refresh can re-enable combination buttons, so they are locked again while the
		// single mode is active.
		super.updateGgAndMoney(adapter);
		// 当选中单关时，其他都不可用
		if (selectDCJS) {
			disableOtherGuoGuan();
		}
	}

	@Override
	protected void notifyUiOfData() {
		super.notifyUiOfData();

		// Matches may have changed from outside, so the list, the mode set, the buttons, the
		// stored multiple and mode, and the count and deadline labels are all rebuilt in the same
		// order as in onCreate.
		adapter.notifyDataSetChanged();

		initClearanceData(getMaxGuoGuan());
		initClearanceSelect();
		setGuoGuanBtn(getMaxGuoGuan());
		setMultiple(beishu);
		setGuoGuan(guoguan);

		JcTools.setMatchsAndDeadTime(context, selectedMatchsTV, deadTimeTV,
				selectMatchList.size(), JcTools.getMinDeadTime(selectMatchList));
	}
}
