/*
 * Runs the two-in-one football betting screen. The user reviews picked matches, ticks pass types
 * from 2-in-1 to 8-in-1, sets a multiple, and then buys alone or starts a group purchase. Picks
 * live in the inherited selectMatchList, and pass-type state lives in the parallel arrays
 * clearanceChoice and clearanceData. Each pick change, pass-type tick or multiple change
 * recomputes the count, cost and bonus range through setResult and diplayResult. Pass-type names
 * map to comma-separated match counts through the static JjcConstants.ClearanceList, which
 * onCreate fills before any listener can read it. A purchase sends the six values from
 * getBetParams either to BuyAccessorJJC.jcOrder or, for a group purchase, as JSON to a page opened
 * through CPJCFactory.
 */
package com.tencent.QQLottery.jjc.jczq.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.logic.JCZQLogic;
import com.tencent.QQLottery.jjc.common.util.BuyAccessorJJC;
import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.jjc.common.util.JjcConstants;
import com.tencent.QQLottery.jjc.common.view.LaunchHemaiOfSportsBottomView;
import com.tencent.QQLottery.jjc.jczq.adapter.Jczq2x1BuyAdapter;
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

/**
 * 竞彩足球2X1投注页面
 * 
 */
public class Jczq2x1BuyActivity extends JczqBuyBaseActivity {
    /**
     * 页面标记
     */
    private final String tag = "Jczq2x1Buy";

    /**
     * 竞彩投注类型为2X1投注
     */
    private final int buyType = 1;

    private ListView listView;

    /**
     * Rebinds the selected matches and is handed to updateGgAndMoney after each change to the
     * picks.
     */
    Jczq2x1BuyAdapter adapter;


    /**
     * Displayed top bonus: bonusMaxSum times the multiple times 2, set in setResult and again in
     * handler whenever the multiple changes.
     */
    double maxBonus;// 最大奖金


    // 最大奖金
    double bonusMaxSum;

    /**
     * Displayed lowest bonus: bonusMinSum times the multiple times 2.
     */
    double minBonus;// 最小奖金

    /**
     * Lowest bonus per unit, before the multiple and the factor of 2; inside setResult a value of
     * 0 also means no minimum has been found yet.
     */
    double bonusMinSum;


    /**
     * Holds names from clearanceData; the else branch of each checkbox listener removes a name
     * that is already present and otherwise adds it.
     */
    final ArrayList<String> selectedClearanceList = new ArrayList<String>();// 保存选中的过关方式

    /**
     * 点击过关按钮时取消默认过关方式
     */
    final private View.OnClickListener clickListener = new View.OnClickListener() {

        // Android calls this after the box has toggled and its OnCheckedChangeListener has run. A
        // programmatic setChecked never reaches it, so only a user tap clears defaultGuoGuanType.
        public void onClick(View v) {
            if (defaultGuoGuanType) {
                defaultGuoGuanType = false;
            }
        }
    };
    /**
     * 倍数变化时重新计算金额和奖金
     */
    private Handler handler = new Handler() {
        // Receives messages from multipleView, which is bound in initView with what code 1; any
        // other what value is ignored.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj must print as a whole number, or Integer.valueOf throws
                    // NumberFormatException. combCounts stays as it is, because only the multiple
                    // moved. Example: combCounts 6 with multiple 3 gives money 6 × 2 × 3 = 36, and
                    // a bonusMaxSum of 5.4 gives maxBonus 32.4.
                    multiValue = Integer.valueOf(msg.obj.toString());
                    money = combCounts * 2 * multiValue;
                    maxBonus = bonusMaxSum * multiValue * 2;
                    minBonus = bonusMinSum * multiValue * 2;
                    diplayResult();
                    break;
            }

        };

    };
    private View contentView;
    private TopBar topBar;


    /**
     * Order matters here. The clearance arrays and the static name map are set up before the views
     * exist. initView must find the checkboxes before setClickListener attaches to them and before
     * they enter guoguanbtnList. setGuoGuanBtn, setMultiple and setGuoGuan run last, once the
     * boxes and their listeners are in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated through the plugin helpers, so every view below is looked up on
        // contentView with PluginUtils.findViewInViewPlugin.
        contentView = inflateViewFromRes(R.layout.jczq_c2_buy);
        that.setContentView(contentView);

        // 初始化过关方式数据
        initClearanceData(getMaxGuoGuan());
        // Follows initClearanceData, which is sized by getMaxGuoGuan; the listeners and setResult
        // read clearanceData and clearanceChoice by button position, from 0 for 2-in-1 up to 6 for
        // 8-in-1.
        initClearanceSelect();

        // JjcConstants.ClearanceList
        String[] clearanceNums = getStringArrayFromRes(R.array.clearance_nums);
        String[] clearanceTypes = getStringArrayFromRes(R.array.clearance_type);
        int clearanceNumsLen = clearanceNums.length;
        // Index 0 of both resource arrays is skipped. Each later name maps to its comma-separated
        // list of match counts, so a value of "2,3" would make one tick count both 2-match and
        // 3-match combinations. clearanceTypes must be at least as long as clearanceNums. The map
        // is static and put overwrites, so each new screen refills it with the same pairs.
        for (int i = 1; i < clearanceNumsLen; i++) {
            JjcConstants.ClearanceList.put(clearanceNums[i], clearanceTypes[i]);
        }

        // Must run before setClickListener and before the list adds below, since both use the
        // checkbox fields assigned here.
        initView();

        setClickListener();

        // Added in order 2-in-1 through 8-in-1, the same order as slots 0 to 6 in clearanceChoice.
        guoguanbtnList.add(guog2c1btn);
        guoguanbtnList.add(guog3c1btn);
        guoguanbtnList.add(guog4c1btn);
        guoguanbtnList.add(guog5c1btn);
        guoguanbtnList.add(guog6c1btn);
        guoguanbtnList.add(guog7c1btn);
        guoguanbtnList.add(guog8c1btn);
        /**
         * 按最大过关数设置过关按钮
         */
        setGuoGuanBtn(getMaxGuoGuan());
        // beishu and guoguan are inherited values, applied only after the views and listeners
        // exist.
        setMultiple(beishu);
        setGuoGuan(guoguan);

        // Shows how many matches are picked and the earliest deadline among them.
        JcTools.setMatchsAndDeadTime(context, selectedMatchsTV, deadTimeTV, selectMatchList.size(),
                JcTools.getMinDeadTime(selectMatchList));
    }

    @Override
    protected void initView() {
        super.initView();

        // 已选赛事listView;
        listView = (ListView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) this.contentView,
                R.id.list_selectchangci);

        // 构建adapter
        adapter = new Jczq2x1BuyAdapter(that, selectMatchList);
        // The listener keeps selectMatchList in step with ticks made inside each row; see
        // selectResultListener.
        adapter.setSelectResultListener(selectResultListener);
        listView.setAdapter(adapter);
        // 添加长按事件
        listView.setOnItemLongClickListener(itemLongClickListener);

        // 倍数
        multipleView = (MultipleView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) this.contentView,
                R.id.lin_multiple);
        // Code 1 is the msg.what that handler switches on, and handler reads msg.obj as the new
        // multiple.
        multipleView.bindLinearLayout(handler, 1, "jczq");

        // 用户协议
        userAgreeView = (UserAgreeView) PluginUtils.findViewInViewPlugin(context,
                (ViewGroup) this.contentView, R.id.user_agreement);
        userAgreeView.bindLinearLayout(context);

        // 底部view，包括确认按钮和发起合买等
        buyBottomSportsView = (LaunchHemaiOfSportsBottomView) PluginUtils.findViewInViewPlugin(context,
                (ViewGroup) this.contentView, R.id.buy_bottom_sports);

        // 余额view
        balanceView = (BalanceView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) this.contentView,
                R.id.balanceview);

        // 过关方式
        guog2c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context, (ViewGroup) this.contentView,
                R.id.guog2c1_check_btn);
        guog3c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context, (ViewGroup) this.contentView,
                R.id.guog3c1_check_btn);
        guog4c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context, (ViewGroup) this.contentView,
                R.id.guog4c1_check_btn);
        guog5c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context, (ViewGroup) this.contentView,
                R.id.guog5c1_check_btn);
        guog6c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context, (ViewGroup) this.contentView,
                R.id.guog6c1_check_btn);
        guog7c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context, (ViewGroup) this.contentView,
                R.id.guog7c1_check_btn);
        guog8c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context, (ViewGroup) this.contentView,
                R.id.guog8c1_check_btn);

        // 已选场次
        selectedMatchsTV = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) this.contentView,
                R.id.select_changci_layout);
        deadTimeTV = (TextView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) this.contentView,
                R.id.deadtime);

        allSelectClearBtn = (ImageView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView,
                R.id.all_select_clear_imgbtn);

        topBar = (TopBar) PluginUtils.findViewInViewPlugin(context, (ViewGroup) contentView, R.id.top_bar);
        // Type 3 bar with llOthers hidden; its back click is routed to onBackPressEvent.
        topBar.setType(3);
        topBar.setTitle(getStringFromRes(R.string.title_jczq_mixparly));
        topBar.llOthers.setVisibility(View.GONE);
        topBar.setBackClick(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressEvent();
            }
        });
    }

    @Override
    protected void setClickListener() {
        // The superclass wires its own controls first. Each of the seven checkboxes then gets
        // clickListener plus a change listener tied to one fixed slot: 2-in-1 at 0 up to 8-in-1 at
        // 6.
        super.setClickListener();
        guog2c1btn.setOnClickListener(clickListener);
        guog2c1btn.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Does nothing when either array has no slot 0, for example when initClearanceData
                // produced shorter arrays.
                if (clearanceChoice.length > 0 && clearanceData.length > 0) {
                    // The new state is stored first, so the total below already counts this box as
                    // ticked or unticked.
                    clearanceChoice[0] = isChecked;
                    String playContent = JCZQLogic.getJczqBfBqspfZjqX21Content(selectMatchList, "2in1");
                    int sumZhushu = 0;
                    int len = clearanceChoice.length;
                    // Sums combinations over every ticked type. Each match count listed in
                    // ClearanceList for that type adds getSPFDanTuo(playContent, count), and i is
                    // also checked against clearanceData's length. Example: ticks worth 6 and 4
                    // combinations give 10.
                    for (int i = 0; i < len; i++) {
                        if (clearanceChoice[i] && i < clearanceData.length) {
                            String sel = clearanceData[i];
                            String[] s = JjcConstants.ClearanceList.get(sel).split(",");
                            for (String s2 : s) {
                                int t = JCZQLogic.getSPFDanTuo(playContent, Integer.parseInt(s2));
                                sumZhushu += t;
                            }
                        }
                    }

                    boolean flag;
                    // 10000 combinations is the ceiling; above it the toast appears even when the
                    // box is being unticked.
                    if (sumZhushu <= 10000) {
                        flag = true;
                    } else {
                        flag = false;
                        Tools.showToast(context, getStringFromRes(R.string.out_max_zhushu_clearance_limit));
                    }
                    // Only a tick that breaks the ceiling is rolled back, and setChecked(false)
                    // runs this listener again with isChecked false. An untick always continues to
                    // the else branch.
                    if (!flag && isChecked) {
                        clearanceChoice[0] = false;
                        buttonView.setChecked(false);
                    } else {
                        clearanceChoice[0] = isChecked;
                        String clearanceType = clearanceData[0];
                        // Toggles this type's name in selectedClearanceList.
                        if (selectedClearanceList.contains(clearanceType)) {
                            selectedClearanceList.remove(clearanceType);
                        } else {
                            selectedClearanceList.add(clearanceType);

                        }
                        // setResult recomputes count, money and bonuses from clearanceChoice, and
                        // diplayResult pushes them to the bottom bar.
                        setResult();
                        diplayResult();
                    }
                    // The colour reset and the setGgStr label refresh run whether or not the tick
                    // was kept.
                    buttonView.setTextColor(getColorFromRes(R.color.txt_deep));
                    setGgStr();
                }

            }
        });
        // Same flow as the 2-in-1 box, using slot 1 of clearanceChoice and clearanceData.
        guog3c1btn.setOnClickListener(clickListener);
        guog3c1btn.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (clearanceChoice.length > 1 && clearanceData.length > 1) {
                    clearanceChoice[1] = isChecked;
                    String playContent = JCZQLogic.getJczqBfBqspfZjqX21Content(selectMatchList, "2in1");
                    int sumZhushu = 0;
                    int len = clearanceChoice.length;
                    for (int i = 0; i < len; i++) {
                        if (clearanceChoice[i] && i < clearanceData.length) {
                            String sel = clearanceData[i];
                            String[] s = JjcConstants.ClearanceList.get(sel).split(",");
                            for (String s2 : s) {
                                int t = JCZQLogic.getSPFDanTuo(playContent, Integer.parseInt(s2));
                                sumZhushu += t;
                            }
                        }
                    }

                    boolean flag;
                    if (sumZhushu <= 10000) {
                        flag = true;
                    } else {
                        flag = false;
                        Tools.showToast(context, getStringFromRes(R.string.out_max_zhushu_clearance_limit));
                    }
                    if (!flag && isChecked) {
                        clearanceChoice[1] = false;
                        buttonView.setChecked(false);
                    } else {
                        clearanceChoice[1] = isChecked;
                        String clearanceType = clearanceData[1];
                        if (selectedClearanceList.contains(clearanceType)) {
                            selectedClearanceList.remove(clearanceType);
                        } else {
                            selectedClearanceList.add(clearanceType);
                        }
                        setResult();
                        diplayResult();
                    }
                    buttonView.setTextColor(getColorFromRes(R.color.txt_deep));
                    setGgStr();
                }
            }
        });

        // 4-in-1 box: same check, ceiling and rollback, on slot 2.
        guog4c1btn.setOnClickListener(clickListener);
        guog4c1btn.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (clearanceChoice.length > 2 && clearanceData.length > 2) {
                    clearanceChoice[2] = isChecked;
                    String playContent = JCZQLogic.getJczqBfBqspfZjqX21Content(selectMatchList, "2in1");
                    int sumZhushu = 0;
                    int len = clearanceChoice.length;
                    for (int i = 0; i < len; i++) {
                        if (clearanceChoice[i] && i < clearanceData.length) {
                            String sel = clearanceData[i];
                            String[] s = JjcConstants.ClearanceList.get(sel).split(",");
                            for (String s2 : s) {
                                int t = JCZQLogic.getSPFDanTuo(playContent, Integer.parseInt(s2));
                                sumZhushu += t;
                            }
                        }
                    }

                    boolean flag;
                    if (sumZhushu <= 10000) {
                        flag = true;
                    } else {
                        flag = false;
                        Tools.showToast(context, getStringFromRes(R.string.out_max_zhushu_clearance_limit));
                    }
                    if (!flag && isChecked) {
                        clearanceChoice[2] = false;
                        buttonView.setChecked(false);
                    } else {
                        clearanceChoice[2] = isChecked;
                        String clearanceType = clearanceData[2];
                        if (selectedClearanceList.contains(clearanceType)) {
                            selectedClearanceList.remove(clearanceType);
                        } else {
                            selectedClearanceList.add(clearanceType);

                        }
                        setResult();
                        diplayResult();
                    }
                    buttonView.setTextColor(getColorFromRes(R.color.txt_deep));
                    setGgStr();
                }
            }
        });

        // 5-in-1 box, slot 3; the guard needs both arrays longer than 3.
        guog5c1btn.setOnClickListener(clickListener);
        guog5c1btn.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (clearanceChoice.length > 3 && clearanceData.length > 3) {
                    clearanceChoice[3] = isChecked;
                    String playContent = JCZQLogic.getJczqBfBqspfZjqX21Content(selectMatchList, "2in1");
                    int sumZhushu = 0;
                    int len = clearanceChoice.length;
                    for (int i = 0; i < len; i++) {
                        if (clearanceChoice[i] && i < clearanceData.length) {
                            String sel = clearanceData[i];
                            String[] s = JjcConstants.ClearanceList.get(sel).split(",");
                            for (String s2 : s) {
                                int t = JCZQLogic.getSPFDanTuo(playContent, Integer.parseInt(s2));
                                sumZhushu += t;
                            }
                        }
                    }

                    boolean flag;
                    if (sumZhushu <= 10000) {
                        flag = true;
                    } else {
                        flag = false;
                        Tools.showToast(context, getStringFromRes(R.string.out_max_zhushu_clearance_limit));
                    }
                    if (!flag && isChecked) {
                        clearanceChoice[3] = false;
                        buttonView.setChecked(false);
                    } else {
                        clearanceChoice[3] = isChecked;
                        String clearanceType = clearanceData[3];
                        if (selectedClearanceList.contains(clearanceType)) {
                            selectedClearanceList.remove(clearanceType);
                        } else {
                            selectedClearanceList.add(clearanceType);
                        }
                        setResult();
                        diplayResult();
                    }
                    buttonView.setTextColor(getColorFromRes(R.color.txt_deep));
                    setGgStr();
                }
            }
        });

        // 6-in-1 box, slot 4.
        guog6c1btn.setOnClickListener(clickListener);
        guog6c1btn.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (clearanceChoice.length > 4 && clearanceData.length > 4) {
                    clearanceChoice[4] = isChecked;
                    String playContent = JCZQLogic.getJczqBfBqspfZjqX21Content(selectMatchList, "2in1");
                    int sumZhushu = 0;
                    int len = clearanceChoice.length;
                    for (int i = 0; i < len; i++) {
                        if (clearanceChoice[i] && i < clearanceData.length) {
                            String sel = clearanceData[i];
                            String[] s = JjcConstants.ClearanceList.get(sel).split(",");
                            for (String s2 : s) {
                                int t = JCZQLogic.getSPFDanTuo(playContent, Integer.parseInt(s2));
                                sumZhushu += t;
                            }
                        }
                    }

                    boolean flag;
                    if (sumZhushu <= 10000) {
                        flag = true;
                    } else {
                        flag = false;
                        Tools.showToast(context, getStringFromRes(R.string.out_max_zhushu_clearance_limit));
                    }

                    if (!flag && isChecked) {
                        clearanceChoice[4] = false;
                        buttonView.setChecked(false);
                    } else {
                        clearanceChoice[4] = isChecked;
                        String clearanceType = clearanceData[4];
                        if (selectedClearanceList.contains(clearanceType)) {
                            selectedClearanceList.remove(clearanceType);
                        } else {
                            selectedClearanceList.add(clearanceType);

                        }
                        setResult();
                        diplayResult();
                    }
                    buttonView.setTextColor(getColorFromRes(R.color.txt_deep));
                    setGgStr();
                }

            }
        });

        // 7-in-1 box, slot 5.
        guog7c1btn.setOnClickListener(clickListener);
        guog7c1btn.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (clearanceChoice.length > 5 && clearanceData.length > 5) {
                    clearanceChoice[5] = isChecked;
                    String playContent = JCZQLogic.getJczqBfBqspfZjqX21Content(selectMatchList, "2in1");
                    int sumZhushu = 0;
                    int len = clearanceChoice.length;
                    for (int i = 0; i < len; i++) {
                        if (clearanceChoice[i] && i < clearanceData.length) {
                            String sel = clearanceData[i];
                            String[] s = JjcConstants.ClearanceList.get(sel).split(",");
                            for (String s2 : s) {
                                int t = JCZQLogic.getSPFDanTuo(playContent, Integer.parseInt(s2));
                                sumZhushu += t;
                            }
                        }
                    }

                    boolean flag;
                    if (sumZhushu <= 10000) {
                        flag = true;
                    } else {
                        flag = false;
                        Tools.showToast(context, getStringFromRes(R.string.out_max_zhushu_clearance_limit));
                    }

                    if (!flag && isChecked) {
                        clearanceChoice[5] = false;
                        buttonView.setChecked(false);
                    } else {
                        clearanceChoice[5] = isChecked;
                        String clearanceType = clearanceData[5];
                        if (selectedClearanceList.contains(clearanceType)) {
                            selectedClearanceList.remove(clearanceType);
                        } else {
                            selectedClearanceList.add(clearanceType);

                        }
                        setResult();
                        diplayResult();
                    }
                    buttonView.setTextColor(getColorFromRes(R.color.txt_deep));
                    setGgStr();
                }
            }
        });

        // 8-in-1 box, slot 6, the last position guoguanbtnList holds.
        guog8c1btn.setOnClickListener(clickListener);
        guog8c1btn.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (clearanceChoice.length > 6 && clearanceData.length > 6) {
                    clearanceChoice[6] = isChecked;
                    String playContent = JCZQLogic.getJczqBfBqspfZjqX21Content(selectMatchList, "2in1");
                    int sumZhushu = 0;
                    int len = clearanceChoice.length;
                    for (int i = 0; i < len; i++) {
                        if (clearanceChoice[i] && i < clearanceData.length) {
                            String sel = clearanceData[i];
                            String[] s = JjcConstants.ClearanceList.get(sel).split(",");
                            for (String s2 : s) {
                                int t = JCZQLogic.getSPFDanTuo(playContent, Integer.parseInt(s2));
                                sumZhushu += t;
                            }
                        }
                    }

                    boolean flag;
                    if (sumZhushu <= 10000) {
                        flag = true;
                    } else {
                        flag = false;
                        Tools.showToast(context, getStringFromRes(R.string.out_max_zhushu_clearance_limit));
                    }

                    if (!flag && isChecked) {
                        clearanceChoice[6] = false;
                        buttonView.setChecked(false);
                    } else {
                        clearanceChoice[6] = isChecked;
                        String clearanceType = clearanceData[6];
                        if (selectedClearanceList.contains(clearanceType)) {
                            selectedClearanceList.remove(clearanceType);
                        } else {
                            selectedClearanceList.add(clearanceType);

                        }
                        setResult();
                        diplayResult();
                    }
                    buttonView.setTextColor(getColorFromRes(R.color.txt_deep));
                    setGgStr();
                }

            }
        });

        // 确定按钮
        buyBottomSportsView.btnConfirm.setOnClickListener(new View.OnClickListener() {
            // statBetEvent runs on every tap, even when the check fails. The rule string and
            // JC_MIN_2 go to checkBetParams, and startCouponBuy runs only when it passes.
            public void onClick(View v) {
                statBetEvent();
                if (checkBetParams(R.string.jczq_mixparly_buy_rule, JjcConstants.JC_MIN_2)) {
                    startCouponBuy();
                }
            }
        });

        // 清除选择
        allSelectClearBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The confirm dialog is built only when there are picks: confirm calls
                // clearSelectDataAndInitView and cancel does nothing. With an empty list a toast
                // is shown instead.
                if (selectMatchList.size() > 0) {
                    SelfDefineDialog defineDialog = new SelfDefineDialog(context);
                    defineDialog.bindLayout(context, new SelfDefineDialog.ClickerListener() {
                        public void confirmClicker() {
                            clearSelectDataAndInitView();
                        }

                        public void cancelClicker() {
                        }
                    });
                    defineDialog.setMessage(PluginUtils.getStringFromRes(context, R.string.settlement_tcsd_confirm));
                    defineDialog.setTitle(PluginUtils.getStringFromRes(context, R.string.settlement_title_tcsd));
                    defineDialog.setPositiveTitle(PluginUtils.getStringFromRes(context,
                            R.string.settlement_action_tcsd_confirm_nocal));

                } else {
                    Tools.showToast(context, PluginUtils.getStringFromRes(context, R.string.dlg_chushihua));
                }
            }
        });

        // 发起合买
        buyBottomSportsView.btnStartHemai.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Continues only when wxUserPreventHemai returns false and checkBetCommonParams
                // passes.
                if (!WeiXinLoginUtil.wxUserPreventHemai(context, "0")) {
                    if (checkBetCommonParams(R.string.jczq_mixparly_buy_rule, JjcConstants.JC_MIN_2)) {
                        // Entries follow getBetParams order: 0 qihao, 1 codes, 2 ids, 3 sp, 4
                        // rangqiu, 5 play name.
                        ArrayList<String> searchList = getBetParams();
                        JSONObject json = null;
                        try {
                            json = new JSONObject();
                            json.put("lotyname", "jczq");
                            // money, combCounts and multiValue come from the latest setResult or
                            // handler run, so they match what the bottom bar shows.
                            json.put("sum", String.valueOf(money));
                            json.put("zhushu", String.valueOf(combCounts));
                            json.put("beishu", String.valueOf(multiValue));
                            json.put("playName", searchList.get(5));

                            // guoGuanCon is the "t_1" list that setResult built, for example
                            // "2_1,3_1".
                            json.put("guoguan", guoGuanCon);
                            json.put("qihao", searchList.get(0));
                            json.put("codes", searchList.get(1));
                            json.put("ids", searchList.get(2));
                            json.put("sp", searchList.get(3));
                            json.put("rangqiu", searchList.get(4));
                            json.put("species", LotyNameUtil.get(context, "jczq"));
                        } catch (JSONException e) {
                        }

                        // The jump key is tag plus "_startHemai", that is "Jczq2x1Buy_startHemai",
                        // and the JSON goes as text.
                        if (json != null) {
                            CPJCFactory.getInstance().JumpToForResult(context, tag + "_startHemai", json.toString(),
                                    1);
                        }
                    }
                }

            }
        });
    }

    /**
     * 清除选择数据, 并且更新UI
     */
    protected void clearSelectDataAndInitView() {
        // Order: picks are cleared and totals recomputed first, then updateGgAndMoney refreshes
        // through the adapter, then changeMinMulti resets the multiple to "1".
        this.clearSelectData();
        this.updateGgAndMoney(adapter);
        this.changeMinMulti("1");
    }

    /**
     * Rebuilds every total from selectMatchList and the ticked pass types. All sums restart at
     * zero, so repeated calls never add up across calls.
     */
    protected void setResult() {
        combCounts = 0;
        money = 0;
        maxBonus = 0;
        bonusMaxSum = 0;
        minBonus = 0;
        bonusMinSum = 0;
        // 投注内容
        String content = JCZQLogic.getJczqBfBqspfZjqX21Content(selectMatchList, "2in1");

        // 奖金带兑奖的奖金
        ArrayList<Vector<Double>> spArrayList = JCZQLogic.getBfSpBonusVector(selectMatchList, "2in1");
        // Index 0 feeds the maximum-bonus sum and index 1 the minimum search below.
        Vector<Double> spMaxBonusList = spArrayList.get(0);
        Vector<Double> spMinBonusList = spArrayList.get(1);

        // 可以胆拖的矢量
        Vector<Double> danVector = JCZQLogic.check2x1All(selectMatchList);
        // danVector and minDanVectorNon split the picks into two value lists; the minimum bonus
        // logic switches on danVector's size, held in countDan.
        Vector<Double> minDanVectorNon = JCZQLogic.check2x1All_NON(selectMatchList);
        // 胆个数
        int countDan = danVector.size();
        // 是否是胆拖
        boolean isSigleDanMinbonus = true;
        // isSigleDanMinbonus ends false when any ticked type needs no more matches than danVector
        // holds. It then stops the mixed product below from replacing a minimum that is already
        // set.
        int clearanceDataLen = clearanceChoice.length;
        for (int i = 0; i < clearanceDataLen; i++) {
            if (clearanceChoice[i] && i < clearanceData.length) {
                String type = clearanceData[i];
                String[] s = JjcConstants.ClearanceList.get(type).split(",");

                for (String s2 : s) {
                    if (countDan >= Integer.parseInt(s2)) {
                        isSigleDanMinbonus = false;// 不是胆拖
                    }
                }
            }
        }

        // 所有选择列表
        StringBuffer sb = new StringBuffer();
        // sb collects type names for the label, and guogaunBuffer collects "t_1" codes for the
        // order.
        StringBuffer guogaunBuffer = new StringBuffer();
        int len = clearanceChoice.length;
        for (int i = 0; i < len; i++) {
            if (clearanceChoice[i] && i < clearanceData.length) {
                String sel = clearanceData[i];
                sb.append(sel);
                sb.append(",");
                String[] s = JjcConstants.ClearanceList.get(sel).split(",");
                for (String s2 : s) {
                    int t = Integer.parseInt(s2);
                    // Each match count t of a ticked type adds its combinations and its top value.
                    // Example: a type listing 2 and 3 adds getSPFDanTuo for both.
                    combCounts = combCounts + JCZQLogic.getSPFDanTuo(content, t);
                    bonusMaxSum += JCZQLogic.getBonusMaxValue(spMaxBonusList, t);

                    /************************************************ 计算最小的奖金 ********************************************************/
                    if (danVector.size() <= 0) {
                        // With an empty danVector the smallest single-count minimum is kept.
                        // bonusMinSum 0 means unset, so the first value always wins. Example: 1.8
                        // for t 2 and 3.1 for t 3 leave 1.8.
                        double minbns = JCZQLogic.getBonusMinValue(spMinBonusList, t);
                        if (minbns < bonusMinSum || bonusMinSum == 0) {
                            bonusMinSum = minbns;
                        }
                    } else {
                        // 胆的个数不少于过关场数
                        if (danVector.size() >= t) {
                            // When danVector holds at least t entries, this count's share is added
                            // rather than compared.
                            bonusMinSum += JCZQLogic.getBonusMaxValue(danVector, t);
                        } else {
                            // Too few entries: multiply the danVector minimum over all its entries
                            // by the minDanVectorNon minimum over the remaining t minus size.
                            // Example: size 2 and t 3 multiply a 2-entry minimum by a 1-entry
                            // minimum.
                            double minbns = JCZQLogic.getBonusMinValue(danVector, danVector.size())
                                    * JCZQLogic.getBonusMinValue(minDanVectorNon, t - danVector.size());
                            // Groups as (minbns < bonusMinSum && isSigleDanMinbonus) ||
                            // bonusMinSum == 0.
                            if (minbns < bonusMinSum && isSigleDanMinbonus || bonusMinSum == 0) {
                                bonusMinSum = minbns;
                            }
                        }
                    }
                    /******************************************* 最小奖金计算完毕 ********************************************************/

                    guogaunBuffer.append(t + "_" + "1");// 格式为 “4_1，3_1”
                    guogaunBuffer.append(",");
                }
            }
        }

        // 总注数不超过10000
        if (combCounts <= 10000) {
            // Within the ceiling, apply the multiple and the factor of 2 exactly as handler does.
            money = combCounts * 2 * multiValue;
            maxBonus = bonusMaxSum * multiValue * 2;
            minBonus = bonusMinSum * multiValue * 2;

            // Strips the trailing comma: ticks 2 and 3 build "2_1,3_1," and leave guoGuanCon as
            // "2_1,3_1".
            if (guogaunBuffer.length() > 0 && guogaunBuffer.lastIndexOf(",") == guogaunBuffer.length() - 1) {
                guoGuanCon = guogaunBuffer.substring(0, guogaunBuffer.length() - 1);
            } else {
                guoGuanCon = guogaunBuffer.toString();
            }
            // An empty sb means nothing is ticked, so the error string becomes the shown name.
            if (sb.length() > 0 && sb.lastIndexOf(",") == sb.length() - 1) {
                selectClearanceName = sb.substring(0, sb.length() - 1);
            } else {
                selectClearanceName = getStringFromRes(R.string.str_selectguoguan_error);
            }
        } else {
            // Over the ceiling combCounts is zeroed, and money and both bonuses keep the zeros set
            // at the top. guoGuanCon keeps whatever it held before.
            combCounts = 0;
            selectClearanceName = getStringFromRes(R.string.str_selectguoguan_error);
            Tools.showToast(context, getStringFromRes(R.string.out_max_zhushu_clearance_limit));
        }

    }

    protected void diplayResult() {
        // Two decimals each. Example: minBonus 3.2 and maxBonus 32.4 show as "3.20~32.40".
        DecimalFormat format = new DecimalFormat("0.00");
        String minBonusString = format.format(minBonus);
        String maxBonusString = format.format(maxBonus);
        buyBottomSportsView.diplayZhuShuMoney(String.valueOf(combCounts), String.valueOf(money), minBonusString + "~"
                + maxBonusString);
    }

    protected void startBuyOfNet(String couponId) {
        // hasBetError is inherited; when it is set, only a toast appears and no order is sent.
        if (hasBetError) {
            Tools.showToast(context,
                    "\u7f51\u7edc\u5ef6\u65f6\uff0c\u8bf7\u67e5\u770b\u6295\u6ce8\u8bb0\u5f55\u662f\u5426\u6295\u6ce8\u6210\u529f");
        } else {
            ArrayList<String> searchList = getBetParams();
            // jcOrder takes the entries out of list order, with sp (3) before ids (2); "2" and
            // "jczq" are passed as fixed values.
            if (searchList != null && searchList.size() >= 6) {
                BuyAccessorJJC.jcOrder(context, netHandler, new NetHandlerWhat(), searchList.get(0), keyVal,
                        String.valueOf(multiValue), String.valueOf(combCounts), "jczq",
                        searchList.get(5), "2", searchList.get(1), searchList
                                .get(3), searchList.get(2), searchList.get(4), guoGuanCon, couponId, this.couponId,
                        couponMoney);
                // Opens a waiting dialog only if none is showing, so repeated calls don't stack
                // them.
                if (waittingDialog == null || !waittingDialog.isShowing()) {
                    waittingDialog = Utils.getWaittingDialog(context, getStringFromRes(R.string.waitting));
                }
            }
        }
    }

    @Override
    protected String buildShareData() {
        // This page offers no share text.
        return "";
    }

    /**
     * Maps two ticks to labels chosen by value: "-1" picks the first pair and "1" the second. Any
     * other value, or an array whose length is not 2, yields "". Example: {true, true} with "1"
     * gives "主不败,客胜", and {false, true} with "-1" gives "客不败".
     */
    public String getShareItemResult(boolean[] chooseArray, String value) {
        String itemResult = "";

        final String[] no = { "主胜", "客不败" };
        final String[] homePoor = { "主不败", "客胜" };

        String[] desces = null;

        if ("-1".equals(value)) {
            desces = no;
        } else if ("1".equals(value)) {
            desces = homePoor;
        } else {
            desces = null;
        }

        if (chooseArray == null || chooseArray.length != 2) {
            return itemResult;
        }
        if (desces == null || desces.length != 2) {
            return itemResult;
        }
        if (chooseArray[0]) {
            itemResult += desces[0] + ",";
        }
        if (chooseArray[1]) {
            itemResult += desces[1] + ",";
        }

        // 去掉末尾的逗号
        if (itemResult.length() > 0) {
            itemResult = itemResult.substring(0, itemResult.length() - 1);
        }

        return itemResult;
    }

    /**
     * Reduces get2x1BetCon's list, which must hold indices 0 to 8 and also 9 on the spf path, to
     * six entries in a fixed order.
     */
    final ArrayList<String> getBetParams() {
        ArrayList<String> list = new ArrayList<String>();
        ArrayList<String> searchList = JCZQLogic.get2x1BetCon(selectMatchList);
        String qihao = searchList.get(0);
        String codes = searchList.get(1);
        String ids = searchList.get(2);
        String sp = searchList.get(3);
        String rangqiu = searchList.get(4);
        String rqspfcodes = searchList.get(5);
        String rqspfsp = searchList.get(6);
        String spfcodes = searchList.get(7);
        String spfsp = searchList.get(8);
        String playName;
        // Only rqspf codes: use them with their sp. Only spf codes: use those and take rangqiu
        // from entry 9. Both or neither: keep the combined codes and sp from entries 1 and 3 under
        // "f_hhgg_f".
        if (Tools.checkStringValid(rqspfcodes) && !Tools.checkStringValid(spfcodes)) {
            playName = "f_rqspf_f";
            codes = rqspfcodes;
            sp = rqspfsp;
        } else if (Tools.checkStringValid(spfcodes) && !Tools.checkStringValid(rqspfcodes)) {
            rangqiu = searchList.get(9);
            playName = "f_spf_f";
            codes = spfcodes;
            sp = spfsp;
        } else {
            playName = "f_hhgg_f";
        }
        // startBuyOfNet and the group-purchase JSON both read this order by index.
        list.add(qihao);
        list.add(codes);
        list.add(ids);
        list.add(sp);
        list.add(rangqiu);
        list.add(playName);
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Switches on resultCode first. RESULT_OK with request 11 resumes startCouponBuy; result
        // 1001 does so for any request code; anything else does nothing beyond super.
        switch (resultCode) {

            case RESULT_OK:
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
        lotteryCode = "jczq";
    }

    public void deleteSelectTeam(int position) {
        // The match is read before removal so its two 2-in-1 flags are cleared on the right
        // object; updateGgAndMoney then recomputes with the shorter list.
        JczqSchema jCZQSchema = selectMatchList.get(position);
        jCZQSchema.x21_selectedResult[0] = false;
        jCZQSchema.x21_selectedResult[1] = false;
        selectMatchList.remove(position);
        updateGgAndMoney(adapter);
    }

    /**
     * 清除选择数据
     */
    protected void clearSelectData() {
        // Flags on every match are reset before the list is emptied. The clearance arrays are then
        // rebuilt and setResult recomputes from the empty list.
        for (int i = 0; i < selectMatchList.size(); i++) {
            selectMatchList.get(i).x21_selectedResult[0] = false;
            selectMatchList.get(i).x21_selectedResult[1] = false;
        }
        selectMatchList.clear();
        initClearanceData(getMaxGuoGuan());
        initClearanceSelect();
        setResult();
    }

    /**
     * item長按
     */
    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {

        // position is final so the confirm callback can delete that row. Returning false leaves
        // the long press unconsumed.
        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
            SelfDefineDialog defineDialog = new SelfDefineDialog(context);
            defineDialog.bindLayout(context, new SelfDefineDialog.ClickerListener() {
                public void confirmClicker() {
                    deleteSelectTeam(position);
                }

                public void cancelClicker() {
                }
            });
            defineDialog.setMessage(getStringFromRes(R.string.contest_detail_delete_contest_explain));
            defineDialog.setTitle(getStringFromRes(R.string.contest_detail_delete_contest_title));

            return false;
        }
    };

    private Jczq2x1BuyAdapter.Select2x1BuyResultListener selectResultListener = new Jczq2x1BuyAdapter.Select2x1BuyResultListener() {

        public void onSelectResult(JczqSchema schemaResult, boolean[] selectResult) {
            // size is read once, and the break right after set or remove keeps the loop from
            // reading past the shortened list. Rows are matched by play_id ignoring case; one with
            // no tick left, where checkHasSelected is false, is dropped.
            int size = selectMatchList.size();
            for (int i = 0; i < size; i++) {
                JczqSchema schema = selectMatchList.get(i);
                if (schemaResult.play_id.equalsIgnoreCase(schema.play_id)) {
                    if (checkHasSelected(selectResult)) {
                        selectMatchList.set(i, schemaResult);
                    } else {
                        selectMatchList.remove(i);
                    }
                    break;
                }
            }
            // Refreshes the pick counter from the list's new size, and updateGgAndMoney then
            // recomputes the totals.
            selectedMatchsTV.setText(getStringFromRes(R.string.bottom_selected_matchs,
                    new Object[] { String.valueOf(selectMatchList.size()) }));
            updateGgAndMoney(adapter);
        }
    };

}
