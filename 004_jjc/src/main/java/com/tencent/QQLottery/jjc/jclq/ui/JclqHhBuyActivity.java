/*
 * Shows the purchase screen for a mixed basketball bet: the matches already picked, with their
 * chosen outcomes across four result kinds, plus pass-type checkboxes from 2-match to 8-match
 * combinations. Each checkbox change or match edit runs setResult, which rebuilds the combination
 * count, stake and min/max bonus from selectMatchList and the inherited
 * clearanceChoice/clearanceData arrays, capped at 10000 combinations; diplayResult then writes
 * those numbers into the bottom bar. onCreate must fill the shared ClearanceList map and find all
 * views before listeners are attached, because every handler reads both. The confirm button places
 * the order through startBuyOfNet after login and balance checks, and the other button hands a
 * JSON description of the bet to a group-buy screen.
 */
package com.tencent.QQLottery.jjc.jclq.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.logic.JCLQLogic;
import com.tencent.QQLottery.jjc.common.util.BuyAccessorJJC;
import com.tencent.QQLottery.jjc.common.util.JjcConstants;
import com.tencent.QQLottery.jjc.common.view.LaunchHemaiOfSportsBottomView;
import com.tencent.QQLottery.jjc.jclq.adapter.JclqHhBuyResultAdapter;
import com.tencent.QQLottery.jjc.jclq.view.JclqBaseSelectResultWindow;
import com.tencent.QQLottery.model.JclqSchema;
import com.tencent.QQLottery.util.LotyNameUtil;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.WeiXinLoginUtil;
import com.tencent.QQLottery.util.jni.JcBonusCalc;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.BalanceView;
import com.tencent.QQLottery.view.MultipleView;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.QQLottery.view.UserAgreeView;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;

import static com.tencent.pdk.plugin.utils.PluginUtils.findViewInViewPlugin;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 竞彩蓝球 混合投注 购买界面.
 * 
 */
public class JclqHhBuyActivity extends JclqBuyBaseActivity {
    /**
     * Passed to the multiplier view in initView together with the "jclq" lottery key.
     */
    private final int buyType =1;

	private View rootView;
	private TopBar topBar;

	/** 赛程结果显示列表 */
	private ListView resultListView;

	/** 赛程列表容器 */
	private RelativeLayout resultPanel;

	JclqHhBuyResultAdapter resultAdapter;

	/** 胜负数据 */
	private String[] sfResultNames;

	/** 让分胜负数据 */
	private String[] rfsfResultNames;

	/** 大小分数据 */
	private String[] dxfResultNames;

	/** 胜分差数据 */
	private String[] sfcResultNames;

	/**
	 * Names of the pass types ticked by the user, toggled by the checkbox listeners; setResult
	 * reads clearanceChoice rather than this list.
	 */
	ArrayList<String> selectedClearances = new ArrayList<String>();
	
	/**
	 * Shared click handler for all seven pass-type checkboxes: the first manual click clears
	 * defaultGuoGuanType, so later code knows the user picked a pass type rather than taking the
	 * default.
	 */
	private View.OnClickListener guoGuanClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (defaultGuoGuanType) {
				defaultGuoGuanType = false;
			}
		}
	};

	/** 倍数变化处理 */
	private Handler multiValueHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 1 comes from the multiplier view with the new multiplier as text in obj;
			// stake and bonus range are rescaled without recounting combinations.
			switch (msg.what) {
			case 1:
				multiValue = Integer.valueOf(msg.obj.toString());
				// Each combination costs 2 per multiple: 3 combinations at multiplier 5 give 3 * 2
				// * 5 = 30.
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The four result-name arrays are loaded before initView, because the list adapter built
		// there takes them in its constructor.
		rootView = inflateViewFromRes(R.layout.jclq_hh_buy_main);
		that.setContentView(rootView);
		sfResultNames = getStringArrayFromRes(R.array.jclq_sf_results);
		rfsfResultNames = getStringArrayFromRes(R.array.jclq_rfsf_results);
		dxfResultNames = getStringArrayFromRes(R.array.jclq_dxf_results);
		sfcResultNames = getStringArrayFromRes(R.array.jclq_sfc_results);

		// Pass-type data depends on how many matches are selected, so selectMatchList must already
		// hold the picks when the screen opens.
		initClearanceData(getMaxGuoGuan());
		initClearanceSelect();

		String[] keys = getStringArrayFromRes(R.array.jclq_ClearanceIdList);
		String[] values = getStringArrayFromRes(R.array.jclq_ClearanceSelectedValueList);
		int len = keys.length;
		// Starts at index 1, so the first entry of each resource array is never put into the map;
		// keys and values are paired by index, and values holds a comma-separated list of match
		// counts that the checkbox listeners and setResult split and parse.
		for (int i = 1; i < len; i++) {
			JjcConstants.ClearanceList.put(keys[i], values[i]);
		}

		// Views must exist before setMatchsAndDeadTime and setClickListener, which write to and
		// attach listeners on them.
		initView();

		setMatchsAndDeadTime();
		setClickListener();

		// 处于支持过关
		guoguanbtnList.add(guog2c1btn);
		guoguanbtnList.add(guog3c1btn);
		guoguanbtnList.add(guog4c1btn);
		guoguanbtnList.add(guog5c1btn);
		guoguanbtnList.add(guog6c1btn);
		guoguanbtnList.add(guog7c1btn);
        guoguanbtnList.add(guog8c1btn);

		// The button list is filled in order 2c1..8c1 just above, so its positions match
		// clearanceChoice indexes 0..6 before buttons are enabled up to the current maximum.
		setGuoGuanBtn(getMaxGuoGuan());
		setMultiple(beishu);
		setGuoGuan(guoguan);
	}
	
	@Override
	protected void selectSingleCuoGuan(int clearanceType) {
		// Ticks the checkbox for a single pass size from 2 to 8 only if it is clickable, which
		// also fires its checked-change listener; other sizes are ignored.
		switch(clearanceType) {
    	case 2:
    		if (guog2c1btn.isClickable()) guog2c1btn.setChecked(true);
    		break;
    	case 3:
    		if (guog3c1btn.isClickable()) guog3c1btn.setChecked(true);
    		break;
    	case 4:
    		if (guog4c1btn.isClickable()) guog4c1btn.setChecked(true);
    		break;
    	case 5:
    		if (guog5c1btn.isClickable()) guog5c1btn.setChecked(true);
    		break;
    	case 6:
    		if (guog6c1btn.isClickable()) guog6c1btn.setChecked(true);
    		break;
    	case 7:
    		if (guog7c1btn.isClickable()) guog7c1btn.setChecked(true);
    		break;
    	case 8:
    		if (guog8c1btn.isClickable()) guog8c1btn.setChecked(true);
    		break;
    	}
	}

	/**
	 * 初始化控件.
	 */
	@Override
	protected void initView() {
		super.initView();

		// Every view is looked up under rootView through the plugin helper rather than
		// findViewById.
		resultPanel = (RelativeLayout) findViewInViewPlugin(
				context, (ViewGroup) rootView, R.id.wll_buy_result);

		resultListView = (ListView) findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.lv_buy_result);

		// The adapter gets the same selectMatchList instance, so edits made here show up in the
		// list once notifyDataSetChanged is called.
		resultAdapter = new JclqHhBuyResultAdapter(that, resultPanel, sfResultNames,
				rfsfResultNames, dxfResultNames, sfcResultNames,
				selectResultListener, selectMatchList);
		resultListView.setAdapter(resultAdapter);

		resultListView.setOnItemLongClickListener(itemLongClickListener);

        multipleView = (MultipleView)findViewInViewPlugin(context,
                (ViewGroup) rootView, R.id.deltiplemodule);
        // Binds multiValueHandler so multiplier changes arrive as message 1.
        multipleView.bindLinearLayout(multiValueHandler,buyType,"jclq");

		userAgreeView = (UserAgreeView) findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.userAgreementViewContainer);
		userAgreeView.bindLinearLayout(context);

		buyBottomSportsView = (LaunchHemaiOfSportsBottomView) findViewInViewPlugin(
				context, (ViewGroup) rootView, R.id.wll_buy_msg);
		// Called as soon as buyBottomSportsView is found, because diplayResult writes into it; it
		// shows whatever totals are current at that point.
		diplayResult();

		balanceView = (BalanceView) findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.balanceview);

		// 过关方式按钮
		guog2c1btn = (CheckBox) findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.guoguan_2c1_check);
		guog3c1btn = (CheckBox) findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.guoguan_3c1_check);
		guog4c1btn = (CheckBox) findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.guoguan_4c1_check);

		guog5c1btn = (CheckBox) findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.guoguan_5c1_check);
		guog6c1btn = (CheckBox) findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.guoguan_6c1_check);
        guog7c1btn = (CheckBox) findViewInViewPlugin(context,
                (ViewGroup) rootView, R.id.guoguan_7c1_check);
        guog8c1btn = (CheckBox) findViewInViewPlugin(context,
                (ViewGroup) rootView, R.id.guoguan_8c1_check);

		selectedMatchsTV = (TextView) findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.wtv_buy_matches);
		deadTimeTV = (TextView) findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.wtv_buy_deadtime);
		allSelectClearBtn = (ImageView)findViewInViewPlugin(context,
				(ViewGroup) rootView, R.id.selectGuoguanClear);
		topBar = (TopBar)findViewInViewPlugin(context, (ViewGroup)rootView, R.id.head_bar);
		topBar.setType(3);
		topBar.setTitle(getString(R.string.jclq_hh_guoguan));
		topBar.llOthers.setVisibility(View.GONE);
		topBar.setBackClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressEvent();
			}
		});
	}

	/**
	 * 设置参赛比赛数和投注单合并的截止时间.
	 */
	protected void setMatchsAndDeadTime() {
		// The deadline shown is the earliest compound_time among the selected matches, since the
		// whole ticket closes when its first match closes.
		if (selectMatchList.size() > 0) {
			selectedMatchsTV.setVisibility(View.VISIBLE);
			selectedMatchsTV.setText(context.getString(
					R.string.selected_hh_matchs,
					String.valueOf(selectMatchList.size())));

			deadTimeTV.setVisibility(View.VISIBLE);

			// Zero works as "not set yet": the first parsed time is taken, then any smaller one
			// replaces it, e.g. times 1700000000 and 1699990000 leave 1699990000. compound_time
			// must be numeric text or parseLong throws.
			long leatestDeadTime = 0;
			for (JclqSchema schema : selectMatchList) {
				long tmp = Long.parseLong(schema.compound_time);
				if (leatestDeadTime == 0)
					leatestDeadTime = tmp;
				if (leatestDeadTime > tmp) {
					leatestDeadTime = tmp;
				}
			}

			// compound_time is in seconds, Date expects milliseconds, hence the factor of 1000.
			Date deadDate = new Date(leatestDeadTime * 1000);
			deadTimeTV.setText(context.getString(R.string.least_deadtime, 
					new SimpleDateFormat("MM-dd HH:mm",Locale.SIMPLIFIED_CHINESE).format(deadDate)));
		} else {
			selectedMatchsTV.setVisibility(View.GONE);
			deadTimeTV.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置过关按钮、投注与返回按钮的监听事件.
	 */
	@Override
	protected void setClickListener() {
		super.setClickListener();

		guog2c1btn.setOnClickListener(guoGuanClickListener);
		// Listener for the 2c1 box at clearanceChoice index 0; the 3c1..8c1 listeners below repeat
		// this logic with indexes 1..6. The new state is applied first, then the total combination
		// count over all ticked pass types decides whether the tick is allowed.
		guog2c1btn.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// clearanceChoice and clearanceData are sized by the allowed maximum pass count,
				// so with fewer matches this index may not exist and the change is ignored.
				if (clearanceChoice.length > 0 && clearanceData.length > 0) {
					clearanceChoice[0] = isChecked;
					int totalcombCount = 0;
					String betContent = JCLQLogic
							.getJclqHHContent(selectMatchList);
					// Each ticked pass type maps through ClearanceList to one or more match
					// counts; e.g. a value "2,3" adds the count of 2-match and 3-match
					// combinations of the current bet content.
					for (int i = 0, len = clearanceChoice.length; i < len; i++) {
						if (clearanceChoice[i] && i < clearanceData.length) {
							String clearanceValue = clearanceData[i];
							String sub[] = JjcConstants.ClearanceList.get(clearanceValue)
									.split(",");
							for (String s : sub) {
								totalcombCount += JCLQLogic.getSPFDanTuo(
										betContent, Integer.parseInt(s));
							}
						}
					}
					boolean can_add = false;
					// Combinations above 10000 are refused; the toast shows but the tick is only
					// undone when the box was being checked.
					if (totalcombCount <= 10000) {
						can_add = true;
					} else {
						Tools.showToast(context, context.getString(R.string.hemai_pl_toomuch));
					}

					// Undoes the tentative flag and unticks the box; unchecking is always let
					// through so the total can fall.
					if (can_add == false && isChecked == true) {
						clearanceChoice[0] = false;
						buttonView.setChecked(false);
					} else {
						clearanceChoice[0] = isChecked;

						String selectedClearanceValue = clearanceData[0];
						// Toggles the name rather than following isChecked, so the list stays in
						// step only while each tick and untick reaches this branch exactly once.
						if (selectedClearances
								.contains(selectedClearanceValue)) {
							selectedClearances
									.remove(selectedClearanceValue);
						} else {
							selectedClearances.add(selectedClearanceValue);
						}
						setResult();
						diplayResult();

					}
					// Text colour is reset whether or not the tick was accepted.
					buttonView.setTextColor(getColorFromRes(R.color.txt_deep));
				}

			}
		});

		guog3c1btn.setOnClickListener(guoGuanClickListener);
		// Same as the 2c1 listener above, for the 3c1 box at clearanceChoice index 1.
		guog3c1btn.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (clearanceChoice.length > 1 && clearanceData.length > 1) {
					clearanceChoice[1] = isChecked;
					int totalcombCount = 0;
					String betContent = JCLQLogic
							.getJclqHHContent(selectMatchList);
					for (int i = 0, len = clearanceChoice.length; i < len; i++) {
						if (clearanceChoice[i] && i < clearanceData.length) {
							String clearanceValue = clearanceData[i];
							String sub[] = JjcConstants.ClearanceList.get(clearanceValue)
									.split(",");
							for (String s : sub) {
								totalcombCount += JCLQLogic.getSPFDanTuo(
										betContent, Integer.parseInt(s));
							}
						}
					}
					boolean can_add = false;
					if (totalcombCount <= 10000) {
						can_add = true;
					} else {
						Tools.showToast(context, context.getString(R.string.hemai_pl_toomuch));
					}

					if (can_add == false && isChecked == true) {
						clearanceChoice[1] = false;
						buttonView.setChecked(false);
					} else {
						clearanceChoice[1] = isChecked;
						String selectedClearanceValue = clearanceData[1];
						if (selectedClearances
								.contains(selectedClearanceValue)) {
							selectedClearances
									.remove(selectedClearanceValue);
						} else {
							selectedClearances.add(selectedClearanceValue);
						}
						setResult();
						diplayResult();
					}
					buttonView.setTextColor(getColorFromRes(R.color.txt_deep));
				}
			}
		});

		guog4c1btn.setOnClickListener(guoGuanClickListener);
		// Same as the 2c1 listener, for the 4c1 box at clearanceChoice index 2.
		guog4c1btn.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (clearanceChoice.length > 2 && clearanceData.length > 2) {
					clearanceChoice[2] = isChecked;
					int totalcombCount = 0;
					String betContent = JCLQLogic
							.getJclqHHContent(selectMatchList);
					for (int i = 0, len = clearanceChoice.length; i < len; i++) {
						if (clearanceChoice[i] && i < clearanceData.length) {
							String clearanceValue = clearanceData[i];
							String sub[] = JjcConstants.ClearanceList.get(clearanceValue)
									.split(",");
							for (String s : sub) {
								totalcombCount += JCLQLogic.getSPFDanTuo(
										betContent, Integer.parseInt(s));
							}
						}
					}
					boolean can_add = false;
					if (totalcombCount <= 10000) {
						can_add = true;
					} else {
						Tools.showToast(context, context.getString(R.string.hemai_pl_toomuch));
					}

					if (can_add == false && isChecked == true) {
						clearanceChoice[2] = false;
						buttonView.setChecked(false);
					} else {
						clearanceChoice[2] = isChecked;
						String selectedClearanceValue = clearanceData[2];
						if (selectedClearances
								.contains(selectedClearanceValue)) {
							selectedClearances
									.remove(selectedClearanceValue);
						} else {
							selectedClearances.add(selectedClearanceValue);
						}
						setResult();
						diplayResult();
					}
					buttonView.setTextColor(getColorFromRes(R.color.txt_deep));
				}
			}
		});

		guog5c1btn.setOnClickListener(guoGuanClickListener);
		// Same as the 2c1 listener, for the 5c1 box at clearanceChoice index 3.
		guog5c1btn.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (clearanceChoice.length > 3 && clearanceData.length > 3) {
					clearanceChoice[3] = isChecked;
					int totalcombCount = 0;
					String betContent = JCLQLogic
							.getJclqHHContent(selectMatchList);
					for (int i = 0, len = clearanceChoice.length; i < len; i++) {
						if (clearanceChoice[i] && i < clearanceData.length) {
							String clearanceValue = clearanceData[i];
							String sub[] = JjcConstants.ClearanceList.get(clearanceValue)
									.split(",");
							for (String s : sub) {
								totalcombCount += JCLQLogic.getSPFDanTuo(
										betContent, Integer.parseInt(s));
							}
						}
					}
					boolean can_add = false;
					if (totalcombCount <= 10000) {
						can_add = true;
					} else {
						Tools.showToast(context, context.getString(R.string.hemai_pl_toomuch));
					}

					if (can_add == false && isChecked == true) {
						clearanceChoice[3] = false;
						buttonView.setChecked(false);
					} else {
						clearanceChoice[3] = isChecked;
						String selectedClearanceValue = clearanceData[3];
						if (selectedClearances
								.contains(selectedClearanceValue)) {
							selectedClearances
									.remove(selectedClearanceValue);
						} else {
							selectedClearances.add(selectedClearanceValue);
						}
						setResult();
						diplayResult();
					}
					buttonView.setTextColor(getColorFromRes(R.color.txt_deep));
				}
			}
		});

		guog6c1btn.setOnClickListener(guoGuanClickListener);
		// Same as the 2c1 listener, for the 6c1 box at clearanceChoice index 4.
		guog6c1btn.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (clearanceChoice.length > 4 && clearanceData.length > 4) {
					clearanceChoice[4] = isChecked;
					int totalcombCount = 0;
					String betContent = JCLQLogic
							.getJclqHHContent(selectMatchList);
					for (int i = 0, len = clearanceChoice.length; i < len; i++) {
						if (clearanceChoice[i] && i < clearanceData.length) {
							String clearanceValue = clearanceData[i];
							String sub[] = JjcConstants.ClearanceList.get(clearanceValue)
									.split(",");
							for (String s : sub) {
								totalcombCount += JCLQLogic.getSPFDanTuo(
										betContent, Integer.parseInt(s));
							}
						}
					}
					boolean can_add = false;
					if (totalcombCount <= 10000) {
						can_add = true;
					} else {
						Tools.showToast(context, context.getString(R.string.hemai_pl_toomuch));
					}

					if (can_add == false && isChecked == true) {
						clearanceChoice[4] = false;
						buttonView.setChecked(false);
					} else {
						clearanceChoice[4] = isChecked;
						String selectedClearanceValue = clearanceData[4];
						if (selectedClearances
								.contains(selectedClearanceValue)) {
							selectedClearances
									.remove(selectedClearanceValue);
						} else {
							selectedClearances.add(selectedClearanceValue);
						}
						setResult();
						diplayResult();
					}
					buttonView.setTextColor(getColorFromRes(R.color.txt_deep));
				}
			}
		});

		guog7c1btn.setOnClickListener(guoGuanClickListener);
		// Same as the 2c1 listener, for the 7c1 box at clearanceChoice index 5.
		guog7c1btn.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (clearanceChoice.length > 5 && clearanceData.length > 5) {
					clearanceChoice[5] = isChecked;
					int totalcombCount = 0;
					String betContent = JCLQLogic
							.getJclqHHContent(selectMatchList);
					for (int i = 0, len = clearanceChoice.length; i < len; i++) {
						if (clearanceChoice[i] && i < clearanceData.length) {
							String clearanceValue = clearanceData[i];
							String sub[] = JjcConstants.ClearanceList.get(clearanceValue)
									.split(",");
							for (String s : sub) {
								totalcombCount += JCLQLogic.getSPFDanTuo(
										betContent, Integer.parseInt(s));
							}
						}
					}
					boolean can_add = false;
					if (totalcombCount <= 10000) {
						can_add = true;
					} else {
						Tools.showToast(context, context.getString(R.string.hemai_pl_toomuch));
					}

					if (can_add == false && isChecked == true) {
						clearanceChoice[5] = false;
						buttonView.setChecked(false);
					} else {
						clearanceChoice[5] = isChecked;
						String selectedClearanceValue = clearanceData[5];
						if (selectedClearances
								.contains(selectedClearanceValue)) {
							selectedClearances
									.remove(selectedClearanceValue);
						} else {
							selectedClearances.add(selectedClearanceValue);
						}
						setResult();
						diplayResult();
					}
					buttonView.setTextColor(getColorFromRes(R.color.txt_deep));
				}
			}
		});

        guog8c1btn.setOnClickListener(guoGuanClickListener);
        // Same as the 2c1 listener, for the 8c1 box at clearanceChoice index 6.
        guog8c1btn.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                if (clearanceChoice.length > 6 && clearanceData.length > 6) {
                    clearanceChoice[6] = isChecked;
                    int totalcombCount = 0;
                    String betContent = JCLQLogic
                            .getJclqHHContent(selectMatchList);
                    for (int i = 0, len = clearanceChoice.length; i < len; i++) {
                        if (clearanceChoice[i] && i < clearanceData.length) {
                            String clearanceValue = clearanceData[i];
                            String sub[] = JjcConstants.ClearanceList.get(clearanceValue)
                                    .split(",");
                            for (String s : sub) {
                                totalcombCount += JCLQLogic.getSPFDanTuo(
                                        betContent, Integer.parseInt(s));
                            }
                        }
                    }
                    boolean can_add = false;
                    if (totalcombCount <= 10000) {
                        can_add = true;
                    } else {
                        Tools.showToast(context, context.getString(R.string.hemai_pl_toomuch));
                    }

                    if (can_add == false && isChecked == true) {
                        clearanceChoice[6] = false;
                        buttonView.setChecked(false);
                    } else {
                        clearanceChoice[6] = isChecked;
                        String selectedClearanceValue = clearanceData[6];
                        if (selectedClearances
                                .contains(selectedClearanceValue)) {
                            selectedClearances
                                    .remove(selectedClearanceValue);
                        } else {
                            selectedClearances.add(selectedClearanceValue);
                        }
                        setResult();
                        diplayResult();
                    }
                    buttonView.setTextColor(getColorFromRes(R.color.txt_deep));
                }
            }
        });
		
		// Own-order flow: the event is recorded, bet parameters are checked against a two-match
		// minimum, then login and balance decide whether to pay or buy.
		buyBottomSportsView.btnConfirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                statBetEvent();
				if (checkBetParams(R.string.jclq_bet_error_4, JjcConstants.JC_MIN_2)) {
					// 已经登录
					if (appAutoLogin.checkLogin()) {
						// The pay dialog opens only when the balance view has fetched the usable
						// amount and it is below the stake; if the balance is unknown, buying
						// proceeds.
						if (true == balanceView.GetUsableMoney && balanceView.usableMoney < money) 
					    {
					    	Utils.showWapPayDialog(context, money, "JclqHhBuy_");
					    } else {
							startCouponBuy();
						}
					} else {
						// Request 11 comes back to onActivityResult, which continues with
						// startCouponBuy after a successful login.
						appAutoLogin.autoLogin(context, 11);
					}
				}
			}
		});
		//过关方式清空所有选项
        allSelectClearBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing asks for confirmation only when matches are selected; with none, a
                // toast asks the user to select a match.
                if (selectMatchList.size() > 0) {
                    SelfDefineDialog dialog = new SelfDefineDialog(context);
                    dialog.bindLayout(context, new SelfDefineDialog.ClickerListener() {
                        @Override
                        public void confirmClicker() {
                        	clearSelectDataAndInitView();
                        }

                        @Override
                        public void cancelClicker() {
                        }
                    });
                    dialog.setMessage(getString(R.string.whetheClearGuoguanValue));
                    dialog.setTitle(getString(R.string.clearGuoguanValue));
                    dialog.setPositiveTitle(getString(R.string.makeSure));
                } else {
                    Tools.showToast(context,
                            context.getResources().getString(R.string.need_select_match));
                }
          }
        });
		
		buyBottomSportsView.btnStartHemai.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns early when the WeChat-login check blocks group buying for this user.
				if (true == WeiXinLoginUtil.wxUserPreventHemai(context, "0")) {
					return;
				}
				if (checkBetParams(R.string.jclq_bet_error_4, JjcConstants.JC_MIN_2)) {
					String[] sfValues = getStringArrayFromRes(
							R.array.jclq_sf_id_array);
					String[] jqvids = getStringArrayFromRes(
							R.array.jclq_sf_id_array);
					String[] bqvValues = getStringArrayFromRes(
							R.array.jclq_bqc_id_array);
					String[] scoreValues = getStringArrayFromRes(
							R.array.jclq_score_id_array);
					// getBetCon returns a list whose first five entries are read below by
					// position: issue, codes, match ids, odds, handicap.
					ArrayList<String> betContent = JCLQLogic.getBetCon(
							selectMatchList, sfValues, jqvids, bqvValues,
							scoreValues);

					JSONObject ojs = null;
					try {
						ojs = new JSONObject();
						ojs.put("lotyname", "jclq");
						ojs.put("sum", String.valueOf(money));
						ojs.put("zhushu", String.valueOf(combCounts));
						ojs.put("beishu", String.valueOf(multiValue));
						ojs.put("playName", "b_hhgg_f");
						ojs.put("guoguan", guoGuanCon);
						ojs.put("qihao", betContent.get(0));
						// 投注的具体号码
						ojs.put("codes", betContent.get(1));
						// 投注的场次id
						ojs.put("ids", betContent.get(2));
						// 投注的具体赔率
						ojs.put("sp", betContent.get(3));
						// 让球的类别
						ojs.put("rangqiu", betContent.get(4));
						ojs.put("species", LotyNameUtil.get(context, "jclq"));
					} catch (JSONException e) {
					}
					
					if (ojs != null) {
						// The group-buy screen is opened for a result with request code 1; the
						// JSON carries stake, combination count, multiplier, play name and pass
						// string.
						CPJCFactory.getInstance().JumpToForResult(context, "JclqHhBuy_startHemai", ojs.toString(), 1);
					}
				}
			}
		});
	}

	/**
	 * 清除投注数据.
	 * <p>
	 * 1、清除选中的项目的选择数据； 2、清除当前选中的场次数据； 3、重新初始化过关方式以及界面元素的状态。
	 */
	@Override
	protected void clearSelectData() {
		// Selection flags are cleared on each schema object before the list drops them, so the
		// same objects start with no outcomes chosen if shown again.
		for (int i = 0; i < selectMatchList.size(); i++) {
			clearMatchSelectResult(selectMatchList.get(i).sf_selectedResult);
			clearMatchSelectResult(selectMatchList.get(i).rfsf_selectedResult);
			clearMatchSelectResult(selectMatchList.get(i).dxf_selectedResult);
			clearMatchSelectResult(selectMatchList.get(i).sfc_selectedResult);
		}
		selectMatchList.clear();
		// With the list now empty, getMaxGuoGuan returns 0, so pass-type data is rebuilt for no
		// matches.
		initClearanceData(getMaxGuoGuan());
		initClearanceSelect();

        // Recomputes totals from the empty state, giving zero combinations, stake and bonus.
        setResult();
	}

    protected void clearSelectDataAndInitView() {
        clearSelectData();
        // Clears the data, then refreshes list, pass buttons and totals through the inherited
        // updateGgAndMoney.
        updateGgAndMoney(resultAdapter);
    }

	@Override
	protected void setResult() {
        // All totals start from zero, so a pass type that is no longer ticked drops out of every
        // figure.
        combCounts = 0;
        money = 0;
        bonusValueMax = 0;
        originalBonusValueMax = 0;
        bonusValueMin = 0;
        originalBonusValueMin = 0;
        String betContent = JCLQLogic.getJclqHHContent(selectMatchList);
        StringBuffer sbfPass = new StringBuffer();
        StringBuffer sbfClearance = new StringBuffer();
        StringBuffer sbBonus = new StringBuffer();
        // Walks the ticked pass types in index order and collects three strings: pass names for
        // display, bare match counts for the bonus calculator, and count_1 entries for the order.
        for (int i = 0, len = clearanceChoice.length; i < len; i++) {
            if (clearanceChoice[i] && i < clearanceData.length) {
                String clearanceValue = clearanceData[i];
                sbfClearance.append(clearanceValue);
                sbfClearance.append(",");
                String sub[] = JjcConstants.ClearanceList.get(clearanceValue).split(
                        ",");

                for (String s : sub) {
                    int tmpCount = Integer.parseInt(s);
                    combCounts += JCLQLogic.getSPFDanTuo(betContent, tmpCount);
                    sbfPass.append(tmpCount);
                    sbfPass.append(",");
                    // A pass type mapped to "2,3" adds "2_1,3_1," here, which becomes guoGuanCon
                    // "2_1,3_1" once the trailing comma is cut.
                    sbBonus.append(tmpCount + "_1");
                    sbBonus.append(",");
                }
            }
        }

        // Same 10000-combination cap as the checkbox listeners; above it, the figures stay at zero
        // and the pass name falls back to the prompt text.
        if (combCounts <= 10000) {
            money = combCounts * 2 * multiValue;
            // The original bonus values are still zero here, so the range stays 0 unless the
            // calculator below returns values.
            bonusValueMax = originalBonusValueMax * multiValue * 2;
            bonusValueMin = originalBonusValueMin * multiValue * 2;
			String passType = sbfPass.toString();
			if (passType.endsWith(",")) {
				passType = passType.substring(0, passType.length() - 1);
			}

			String betContents = JCLQLogic
					.getJclqBonusContent(selectMatchList);
			int betLengths = selectMatchList.size();
			// The native calculator takes the bonus content of all selected matches and the
			// comma-joined pass counts, and is expected to return "min,max".
			String optBonusInfo = JcBonusCalc.getMinMaxBonus(betContents,
					betContents.length(), betLengths, passType,
					passType.length(), 0);
			if (Tools.checkStringValid(optBonusInfo)) {
				String[] optBonusArrs = optBonusInfo.split(",");
				// Needs at least two parts; on a blank or shorter result the bonus range stays
				// zero. Both ends are then scaled like the stake: a minimum of 1.5 at multiplier 3
				// shows as 1.5 * 2 * 3 = 9.00.
				if (null != optBonusArrs && optBonusArrs.length > 1) {
					originalBonusValueMin = Float
							.parseFloat(optBonusArrs[0]);
					originalBonusValueMax = Float
							.parseFloat(optBonusArrs[1]);
					bonusValueMax = originalBonusValueMax * 2 * multiValue;
					bonusValueMin = originalBonusValueMin * 2 * multiValue;
				}
			}
            
            // Both strings always end with a comma when non-empty, so the last character is cut
            // off; with no pass type ticked, guoGuanCon is empty.
            if (sbBonus.length() > 0
                    && sbBonus.lastIndexOf(",") == sbBonus.length() - 1) {
                guoGuanCon = sbBonus.substring(0, sbBonus.length() - 1);
            } else {
                guoGuanCon = sbBonus.toString();
            }
            if (sbfClearance.length() > 0
                    && sbfClearance.lastIndexOf(",") == sbfClearance.length() - 1) {
                selectClearanceName = sbfClearance
                        .substring(0, sbfClearance.length() - 1);
            } else {
                // With no pass type ticked, the display name becomes the "choose a pass type"
                // prompt.
                selectClearanceName = context.getString(R.string.choice_guoguan_way_text);
            }
        } else {
            // Only the count is reset here; stake and bonus were already zeroed at the top of the
            // method.
            combCounts = 0;
            selectClearanceName = context.getString(R.string.choice_guoguan_way_text);
            Tools.showToast(context, context.getString(R.string.hemai_pl_toomuch));
        }
	}

	@Override
	protected void diplayResult() {
		// Bonus is shown as a two-decimal range such as "9.00~45.00"; count and stake are shown as
		// whole numbers.
		DecimalFormat df = new DecimalFormat("0.00");
		buyBottomSportsView.diplayZhuShuMoney(
				String.valueOf(combCounts), String.valueOf(money),
				df.format(bonusValueMin)+ "~" + df.format(bonusValueMax));
	}

	@Override
	protected void startBuyOfNet(String couponType) {
		// After an earlier bet error the order is not sent again; the user is told to check the
		// bet history instead.
		if (true == hasBetError) {
			Tools.showToast(
					context,
					"网络延时，请查看投注记录是否投注成功");
			return;
		}
		
		String[] sfValues = getStringArrayFromRes(
				R.array.jclq_sf_id_array);
		String[] jqvids = getStringArrayFromRes(
				R.array.jclq_sf_id_array);
		String[] bqvValues = getStringArrayFromRes(
				R.array.jclq_bqc_id_array);
		String[] scoreValues = getStringArrayFromRes(
				R.array.jclq_score_id_array);

		ArrayList<String> betContent = JCLQLogic.getBetCon(
				selectMatchList, sfValues, jqvids, bqvValues, scoreValues);

		// The order is sent only when all five positional entries exist; note that odds (index 3)
		// are passed before match ids (index 2) in this call.
		if (betContent != null && betContent.size() >= 5) {
			BuyAccessorJJC.jclqOrder(
					context,
					netHandler,
					new NetHandlerWhat(),
					betContent.get(0),
					"",
					keyVal,
					String.valueOf(multiValue),
					String.valueOf(combCounts),
					"jclq",
					"b_hhgg_f", null,
					betContent.get(1), betContent.get(3),
					betContent.get(2), betContent.get(4),
					guoGuanCon, couponType, couponId, couponMoney);

			// A new waiting dialog is created only if none is showing, so repeated taps do not
			// stack dialogs.
			if (null == waittingDialog || !waittingDialog.isShowing()) {
				waittingDialog = Utils.getWaittingDialog(
						context,
						context.getString(R.string.string_waitting_prompt));
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The outer switch is on resultCode: RESULT_OK continues the purchase only for the login
		// request 11, while result code 1001 continues it for any request code.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case 11: 
				startCouponBuy();
				break;
			default:
				break;
			}
			break;
            case 1001:{
            	startCouponBuy();
            }
            break;
		default:
			break;
		}
	}

	@Override
	protected void setLotteryCode() {
		lotteryCode = "jczq";
	}

	/**
	 * 选择的比赛结果选择列表监听.
	 */
	private JclqBaseSelectResultWindow.SelectPopResultListener selectResultListener = new JclqBaseSelectResultWindow.SelectPopResultListener() {
		@Override
		public void onConfirmSelectResult(JclqSchema schema) {
			// Finds the edited match by play_id, ignoring case; a schema not already in the list
			// is ignored.
			for (int i = 0, len = selectMatchList.size(); i < len; i++) {
				JclqSchema item = selectMatchList.get(i);
				if (schema.play_id.equalsIgnoreCase(item.play_id)) {
					boolean isSelected = false;
					if (checkHasSelected(schema.sf_selectedResult)
							|| checkHasSelected(schema.rfsf_selectedResult)
							|| checkHasSelected(schema.dxf_selectedResult)
							|| checkHasSelected(schema.sfc_selectedResult)) {
						isSelected = true;
					}

					if (isSelected) {
						selectMatchList.set(i, schema);
					} else {
						// Removing inside the loop is fine because the loop breaks straight after,
						// before any index shift matters.
						selectMatchList.remove(i);
					}
					break;
				}
			}
			updateGgAndMoney(resultAdapter);
		}

		@Override
		public boolean onCheckMax(String msg) {
			// Lets the selection pop-up ask the shared limit check before adding another outcome.
			boolean can_add = checkMaxSelects(msg);
			return can_add;
		}
	};

	/**
	 * 删除选中的场次投注项;
	 * 
	 * @param position
	 *            当前选择的赛程所在位置.
	 */
	public void deleteSelectTeam(int position) {
		// Flags on the schema are cleared before removal, then totals and pass buttons are rebuilt
		// for the smaller list.
		JclqSchema schema = selectMatchList.get(position);
		clearMatchSelectResult(schema.rfsf_selectedResult);
		clearMatchSelectResult(schema.sf_selectedResult);
		clearMatchSelectResult(schema.dxf_selectedResult);
		clearMatchSelectResult(schema.sfc_selectedResult);
		selectMatchList.remove(position);
		updateGgAndMoney(resultAdapter);
	}

	/**
	 * 赛程列表的长按监听.
	 */
	private OnItemLongClickListener itemLongClickListener = new OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				final int position, long id) {
			SelfDefineDialog dialog = new SelfDefineDialog(context);
			dialog.bindLayout(context, new SelfDefineDialog.ClickerListener() {

				@Override
				public void confirmClicker() {
					deleteSelectTeam(position);
				}

				@Override
				public void cancelClicker() {

				}
			});
			dialog.setMessage(getString(R.string.delete_content));
			dialog.setTitle(getString(R.string.delete_title));
			// Returning false leaves the long press unconsumed; the dialog asks before deleting
			// the row at the captured position.
			return false;
		}
	};

	@Override
	protected int getMaxGuoGuan() {
		// The default cap is replaced by the SFC cap as soon as any selected match has a
		// point-margin outcome ticked.
		int maxPass = JjcConstants.JCZQ_Clearance_MAX;
		for (JclqSchema schema : selectMatchList) {
			for (int i = 0; i < schema.sfc_selectedResult.length; i++) {
				if (schema.sfc_selectedResult[i]) {
					maxPass = JjcConstants.JCLQ_Clearance_SFC_MAX;
					break;
				}
			}
		}
		// The result never exceeds the number of selected matches: with 3 matches at most 3-match
		// passes are offered, and with none it is 0.
		maxPass = (selectMatchList.size() <= maxPass ? selectMatchList.size()
				: maxPass);
		return maxPass;
	}

	@Override
	protected String buildShareData() {
		return "";
	}

	@Override
	protected void notifyUiOfData() {
		// Redraws the list, then rebuilds pass-type data, match count and deadline, pass buttons,
		// multiplier and pass selection for the updated matches.
		resultAdapter.notifyDataSetChanged();
		initClearanceData(getMaxGuoGuan());
		initClearanceSelect();

		// 设置参赛场数和方案最晚期限
		setMatchsAndDeadTime();

		setGuoGuanBtn(getMaxGuoGuan());
		setMultiple(beishu);
		setGuoGuan(guoguan);
	}
}
