/*
 * Runs the confirmation screen for a football single-match bet, where the user reviews picked
 * matches, chooses one or more pass (clearance) types in a popup, sets a multiple, and places or
 * shares the bet. Picked matches live in selectedSchemas, which the list adapter also holds; they
 * come from the static match list of BdChooseActivity or from a network fetch whose success
 * handler repeats the setup steps. Every change to matches, pass types or multiple flows through
 * setResult, which recomputes combination count, stake and bonus range, and diplayResult, which
 * shows them. clearanceChoice (one flag per entry of clearanceData) is the shared state that the
 * check boxes, the popup and the totals all read and write. Leaving through back sends the
 * selection, multiple and pass info to the caller as JSON under "JjcBuyBackInfo".
 */
package com.tencent.QQLottery.jjc.zqdc.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.logic.BdLogic;
import com.tencent.QQLottery.jjc.common.model.ZqdcBuyPageBean;
import com.tencent.QQLottery.jjc.common.network.ZqdcMatchAccessor;
import com.tencent.QQLottery.jjc.common.ui.base.SportsBuyBaseActivity;
import com.tencent.QQLottery.jjc.common.util.BuyAccessorJJC;
import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.jjc.common.util.JjcConstants;
import com.tencent.QQLottery.jjc.common.view.LaunchHemaiOfSportsBottomView;
import com.tencent.QQLottery.jjc.zqdc.adapter.BdBuyAdapter;
import com.tencent.QQLottery.jjc.zqdc.adapter.BdBuyAdapter.SelectBdBuyResultListener;
import com.tencent.QQLottery.model.BdListEntity;
import com.tencent.QQLottery.model.BdSchema;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.LotyNameUtil;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.WeiXinLoginUtil;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.BalanceView;
import com.tencent.QQLottery.view.MultipleView;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.QQLottery.view.UserAgreeView;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.cache.CacheUtils;
import com.tencent.pdk.plugin.utils.PluginUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

public class BdBuyActivity extends SportsBuyBaseActivity {
    /**
     * Built in initView over selectedSchemas, so the list shows and edits the same list the totals
     * are computed from.
     */
    BdBuyAdapter adapter;
    private View contentView;
    protected String[] guoguan;
    /**
     * Multiple, play id and parsed pass types taken from the page bean in getIntentData.
     */
    protected String beishu;
    protected String selectPlay;
    /**
     * Bonus sums for a multiple of one, kept so multiHandler can rescale the money when only the
     * multiple changes.
     */
    double maxBonusSum;
    double minBonusSum;
    double maxBonusMoney;
    double minBonusMoney;
    ZqdcBuyPageBean pageBean;
    private TextView matchCountText;
    private TextView deadlineText;
    private LinearLayout clearanceLayout;
    PopupWindow clearancePopup;
    private View popupView;
    private Button cancelButton;
    private Button confirmButton;
    private ImageView warningIcon;
    private TextView clearanceText;
    private ListView listView;
    private TopBar topBar;
    private final int lotteryType = 1;
    /**
     * Names of pass types toggled through the check boxes; a name is added on one toggle and
     * removed on the next.
     */
    ArrayList<String> selectedClearances = new ArrayList<String>();
    /**
     * Set true only by the popup's cancel button, and read by the popup's dismiss listener to
     * decide whether to roll back.
     */
    boolean clearanceCancelled = false;
    /**
     * Copy of clearanceChoice taken each time the popup opens, restored if the user cancels.
     */
    boolean[] savedClearanceChoice;

    ArrayList<BdSchema> selectedSchemas = new ArrayList<BdSchema>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, whose view lookups search contentView.
        contentView = inflateViewFromRes(R.layout.jjc_bd_buy_activity);
        that.setContentView(contentView);
        getIntentData();
        // Matches already held by the choose screen are bound at once; otherwise a loading dialog
        // is shown and the list is fetched, and matchListHandler redoes the setup once data
        // arrives.
        if (BdChooseActivity.ZQDC_SHAMES.match_list.size() > 0) {
            JcTools.bindZqdcSelectMatch(context, BdChooseActivity.ZQDC_SHAMES.match_list,
                    pageBean, selectedSchemas);
        } else {
            showLoadDialog(getStringFromRes(R.string.net_loading_tips));
            ZqdcMatchAccessor.getZqdcMatchList(context, matchListHandler,
                    new NetHandlerWhat());
        }
        // The steps below depend on each other: ClearanceList must be loaded before setResult
        // parses pass sizes, and initView must create the check boxes, popup and text views before
        // the sync, listener and text steps that use them.
        initClearanceData(getMaxGuoGuan());// 在获取到服务器返回的结果后，需要再次调用
        initClearanceSelect();
        loadClearanceTable();
        initView();
        setMatchsAndDeadTime();// 在获取到服务器返回的结果后，需要再次调用
        setClickListener();
        bindGuoGuanListeners();// 在获取到服务器返回的结果后，需要再次调用
        setGuoGuanBtn(getMaxGuoGuan());// 在获取到服务器返回的结果后，需要再次调用
        setDefaultGuoGuanType();// 在获取到服务器返回的结果后，需要再次调用
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressEvent();
        }
    };

    /**
     * Any tap on a pass check box ends the default mode, so setDefaultGuoGuanType stops forcing
     * the highest pass type and buildClearanceInfo starts listing the chosen types.
     */
    private View.OnClickListener guoguanClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (defaultGuoGuanType) {
                defaultGuoGuanType = false;
            }
        }
    };

    @Override
    protected void setDefaultGuoGuanType() {
        if (defaultGuoGuanType && clearanceChoice.length > 0) {
            clearanceChoice[clearanceChoice.length - 1] = true;
        }
        syncClearanceChecks();
        refreshClearanceText();
    }

    protected void getIntentData() {
        // The page info arrives as a JSON string and is turned into a bean; play id, multiple and
        // the raw pass string are copied out of it.
        String param = that.getIntent().getStringExtra(
                "param_page_info");
        pageBean = ZqdcBuyPageBean.toObj(param);
        selectPlay = pageBean.playId;
        beishu = pageBean.beishu;
        guoguan = JcTools.parseChuanGuan(pageBean.chuanguan);
    }

    /**
     * Handles the match list fetch started in onCreate.
     */
    private Handler matchListHandler = new NetHandler(context) {
        protected void handleResultOfNetError() {
        }

        protected void handleResultOfNoNet() {
        }

        protected void handleResultOfNetSucc(Message msg) {
            // A null response field means data came back; a non-empty list is bound into
            // selectedSchemas and the whole UI is rebuilt, while a response with content carries a
            // message shown as a toast.
            BdListEntity bf = (BdListEntity) msg.obj;
            if (bf != null && bf.response == null) {
                if (bf.match_list.size() > 0) {
                    JcTools.bindZqdcSelectMatch(BdBuyActivity.this.context, bf.match_list,
                            pageBean, selectedSchemas);
                    notifyUiOfData();
                }
            } else if (bf != null && bf.response != null) {
                Tools.showToast(BdBuyActivity.this.context, bf.response.msg);
            }
        }

        @Override
        protected void handleResultOfNet() {
            // Closes the loading dialog opened in onCreate.
            dismissLoadDialog();
        }
    };

    /**
     * Rebuilds everything that depends on the picked matches after a late data load, in the same
     * order onCreate uses.
     */
    protected void notifyUiOfData() {
        adapter.notifyDataSetChanged();
        initClearanceData(getMaxGuoGuan());
        initClearanceSelect();
        loadClearanceTable();
        setMatchsAndDeadTime();// 在获取到服务器返回的结果后，需要再次调用
        bindGuoGuanListeners();// 在获取到服务器返回的结果后，需要再次调用
        setGuoGuanBtn(getMaxGuoGuan());// 在获取到服务器返回的结果后，需要再次调用
        setDefaultGuoGuanType();// 在获取到服务器返回的结果后，需要再次调用
    }

    @Override
    protected void initView() {
        super.initView();
        // Views are looked up through PluginUtils against contentView rather than through the
        // activity.
        listView = (ListView)PluginUtils.findViewInViewPlugin(context, (ViewGroup)contentView, R.id.jjc_bd_list_view_sports_select);
        adapter = new BdBuyAdapter(that, selectedSchemas);
        adapter.setSelectResultListener(selectResultListener);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(itemLongClickListener);
        multipleView = (MultipleView)PluginUtils.findViewInViewPlugin(context, (ViewGroup)contentView, 
                R.id.jjc_bd_sports_mutipleview);
        // The handler receives the multiple typed by the user as message what 1.
        multipleView.bindLinearLayout(multiHandler, 
                1, "bd");
        userAgreeView = (UserAgreeView)PluginUtils.findViewInViewPlugin(context, (ViewGroup)contentView, R.id.jjc_bd_sports_user_agree_view);
        userAgreeView.bindLinearLayout(context);
        buyBottomSportsView = (LaunchHemaiOfSportsBottomView)PluginUtils
                .findViewInViewPlugin(context, (ViewGroup)contentView, R.id.sports_buy_bottom);
        buyBottomSportsView.displayRewardTips(0);
        balanceView = (BalanceView)PluginUtils
                .findViewInViewPlugin(context, (ViewGroup)contentView, R.id.jjc_bd_balance_area);
        matchCountText = (TextView)PluginUtils.findViewInViewPlugin(context, (ViewGroup)contentView, R.id.zdc_match_count);
        deadlineText = (TextView)PluginUtils.findViewInViewPlugin(context, (ViewGroup)contentView, R.id.zdc_deadline);
        clearanceLayout = (LinearLayout)PluginUtils.findViewInViewPlugin(context, (ViewGroup)contentView, R.id.zdc_layout_clearance);
        popupView = inflateViewFromRes(R.layout.jjc_bd_buy_pop_clearance_items);
        // The popup fills the screen and is focusable so that it takes input, and outside touches
        // close it without setting the cancel flag.
        clearancePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        clearancePopup.setFocusable(true);
        clearancePopup.update();
        clearancePopup.setBackgroundDrawable(getDrawableFromRes(R.drawable.pop_item_background_color));
        cancelButton = (Button)popupView.findViewById(R.id.sports_pop_cancel_judge_btn);
        confirmButton = (Button)popupView.findViewById(R.id.sports_pop_confirm_judge_btn);
        warningIcon = (ImageView)PluginUtils.findViewInViewPlugin(context, (ViewGroup)contentView, R.id.zdc_selecter_option_warn_icon);
        clearanceText = (TextView)PluginUtils.findViewInViewPlugin(context, (ViewGroup)contentView, R.id.zdc_selecter_option_nomal);
        // Builds up to fifteen pass check boxes from the popup layout, named btn_gg_1 to
        // btn_gg_15.
        initGuoguan(guoguanbtnList, 1, 15, "0", "btn_gg_");
        allSelectClearBtn = (ImageView)PluginUtils
                .findViewInViewPlugin(context, (ViewGroup)contentView, R.id.jjc_bd_btn_clearall);
        topBar = (TopBar)PluginUtils
                .findViewInViewPlugin(context, (ViewGroup)contentView, R.id.lotto_zixuan_title);
        topBar.setType(3);
        topBar.setTitle(this.getStringFromRes(R.string.jjb_lottery_name_bd));
        topBar.setBackClick(backClickListener);
        topBar.llOthers.setVisibility(View.GONE);
    }

    protected int getIdByIdName(String name) {
        // Resolves a view id by its resource name in this app's package; returns 0 when no such id
        // exists.
        return getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /**
     * Pattern "0" formats numbers without grouping or decimals, so with prefix "btn_gg_" the loop
     * looks up btn_gg_1, btn_gg_2 and so on up to totalBtn. Each box starts not clickable;
     * setGuoGuanBtn enables the ones the current match count allows.
     */
    protected void initGuoguan(ArrayList<CheckBox> btnlist, int num,
            int totalBtn, String digits, String prefix) {
        DecimalFormat df = new DecimalFormat();
        String style = digits;
        df.applyPattern(style);// 格式化使用
        for (int i = num; i <= totalBtn; i++) {
            int id = PluginUtils.getRealId(context, prefix + df.format(i), "id");
            CheckBox btn = (CheckBox)popupView.findViewById(id);
            btnlist.add(btn);
            btn.setClickable(false);
        }
    }

    /**
     * Shows the number of picked matches and the earliest deadline among them, or hides both lines
     * when nothing is picked.
     */
    protected void setMatchsAndDeadTime() {
        if (selectedSchemas.size() > 0) {
            matchCountText.setVisibility(View.VISIBLE);
            matchCountText.setText(getStringFromRes(
                    R.string.jjc_bd_selected_event, String.valueOf(selectedSchemas.size())));
            deadlineText.setVisibility(View.VISIBLE);
            long earlyTime = 0;
            for (int i = 0, length = selectedSchemas.size(); i < length; i++) {
                BdSchema schema = selectedSchemas.get(i);
                // compound_time is read as seconds since the epoch; the first value seeds
                // earlyTime and each later one replaces it if smaller, so times 1700 and 1600
                // leave 1600.
                long temp = Long.parseLong(schema.compound_time);
                if (earlyTime == 0) {
                    earlyTime = temp;
                }
                earlyTime = earlyTime <= temp ? earlyTime : temp;
            }
            // Seconds are multiplied by 1000 because Date takes milliseconds.
            Date date = new Date(earlyTime * 1000);
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm",
                    Locale.SIMPLIFIED_CHINESE);
            deadlineText.setText(getStringFromRes(R.string.zdc_format_deadline,
                    dateFormat.format(date)));
        } else {
            matchCountText.setVisibility(View.GONE);
            deadlineText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setGuoGuanBtn(int guoguanIndex) {
        int size = guoguanbtnList.size();

        for (int i = 0; i < size; i++) {
            if (i < guoguanIndex) {
                guoguanbtnList.get(i).setClickable(true);
                guoguanbtnList.get(i).setBackgroundDrawable(
                        getDrawableFromRes(R.drawable.guoguan_bg_selector));
                guoguanbtnList
                        .get(i)
                        .setTextColor(getColorFromRes(R.color.text_color_dark));
            } else {
                guoguanbtnList.get(i).setClickable(false);
                guoguanbtnList.get(i).setBackgroundDrawable(
                        getDrawableFromRes(R.drawable.guoguan_bg_selector_off));
                guoguanbtnList
                        .get(i)
                        .setTextColor(getColorFromRes(R.color.text_color_light));
            }
        }
    }

    /**
     * 同步复选框的相关属性
     */
    final void syncClearanceChecks() {
        // Mirrors clearanceChoice onto the check boxes; since setChecked fires the change
        // listeners bound in bindGuoGuanListeners, a changed box also triggers the combination
        // check and a recalculation.
        int count = clearanceChoice.length;
        int countOfTrue = 0;
        for (int i = 0; i < count; i++) {
            if (clearanceChoice[i]) {
                ++countOfTrue;
                guoguanbtnList.get(i).setChecked(true);
            } else {
                guoguanbtnList.get(i).setChecked(false);
            }
        }
        // If nothing is chosen the last type is forced on; this happens after the boxes were set,
        // so that box shows it only on the next sync.
        if (countOfTrue == 0 && count > 0) {
            clearanceChoice[clearanceChoice.length - 1] = true;
        }
    }

    @Override
    protected void setClickListener() {
        // Only a dismissal started by the cancel button rolls back; closing by touch outside or by
        // tapping the layout keeps the edits made in the popup.
        clearancePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (clearanceCancelled) {
                    // Restores the snapshot taken when the popup opened, then recomputes and
                    // redisplays the totals.
                    clearanceChoice = savedClearanceChoice;
                    setResult();
                    diplayResult();
                }
            }
        });

        clearanceLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The layout toggles the popup; on opening, the cancel flag is reset, the boxes
                // are synced, and the current choices are copied so they can be restored.
                if (clearancePopup != null) {
                    if (clearancePopup.isShowing()) {
                        clearancePopup.dismiss();
                    } else {
                        clearanceCancelled = false;
                        syncClearanceChecks();
                        savedClearanceChoice = clearanceChoice.clone();
                        clearancePopup
                                .showAtLocation(
                                        (View) findViewById(R.id.jjc_bd_buy_top),
                                        Gravity.CENTER, 0, 0);
                    }
                }
            }
        });

        // 投注按钮
        buyBottomSportsView.btnConfirm
                .setOnClickListener(new View.OnClickListener() {
                    // Order: record the tap, validate the bet, then require login before checking
                    // the balance.
                    public void onClick(View v) {
                        statBetEvent();
                        if (checkBetParams()) {
                            if (AppLogin.checkLogin()) {
                                // Only when the balance view has loaded a usable amount and it is
                                // below the stake is the top-up dialog shown; otherwise the order
                                // is sent.
                                if (true == balanceView.GetUsableMoney
                                        && balanceView.usableMoney < money) {// 走wap渠道充值
                                    Utils.showWapPayDialog(context, money,
                                            "BdBuy_");
                                } else {
                                    // 两项都已就绪 开始投注
                                    startBuyOfNet("");
                                }
                            } else {
                                // Request code 11 is the one onActivityResult matches to resume
                                // the purchase after a successful login.
                                appAutoLogin.autoLogin(context,
                                        11);
                            }
                        }
                    }
                });

        // 清空所选赛事按钮
        allSelectClearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation before clearing all picks; with nothing picked it only
                // shows a hint.
                if (selectedSchemas.size() > 0) {
                    SelfDefineDialog dialog = new SelfDefineDialog(context);
                    SelfDefineDialog.ClickerListener listener = new SelfDefineDialog.ClickerListener() {
                        @Override
                        public void confirmClicker() {
                            clearSelectDataAndInitView();
                        }

                        @Override
                        public void cancelClicker() {
                        }
                    };
                    dialog.bindLayout(context, listener);
                    dialog.setMessage(getStringFromRes(R.string.tipsSportsClearSelect));
                    dialog.setTitle(getStringFromRes(R.string.tipsSportsClearSelectTitle));
                    dialog.setPositiveTitle(getStringFromRes(R.string.tipsSportsClearSelectPosi));
                } else {
                    Tools.showToast(context, getStringFromRes(R.string.sports_clear_tip));
                }
            }
        });

        // 发起合买按钮
        buyBottomSportsView.btnStartHemai
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // WeChat-logged users may be stopped here, in which case nothing else
                        // runs.
                        if (WeiXinLoginUtil.wxUserPreventHemai(context, "0")) {
                            return;
                        }
                        // 进行合买检测
                        if (checkBetParams()) {
                            // Packs the bet into JSON for the group-buy page: code, stake,
                            // combination count, multiple, pass string from setResult, period id
                            // and period taken from the first picked match, and the bet content.
                            String content = BdLogic.getBetConString(selectedSchemas);
                            JSONObject hemaiObj = null;
                            try {
                                hemaiObj = new JSONObject();
                                hemaiObj.put("lotyname",
                                        "rqspf");
                                hemaiObj.put("sum",
                                        String.valueOf(money));
                                hemaiObj.put("zhushu",
                                        String.valueOf(combCounts));
                                hemaiObj.put("beishu",
                                        String.valueOf(multiValue));
                                hemaiObj.put("guoguan",
                                        guoGuanCon);
                                hemaiObj.put("qihao_id",
                                        getQihaoId(selectedSchemas));
                                hemaiObj.put("qihao",
                                        getQihao(selectedSchemas));
                                hemaiObj.put("species",
                                        LotyNameUtil.get(context, "bd"));
                                hemaiObj.put("codes", content);
                            } catch (JSONException e) {
                            }
                            if (null != hemaiObj) {
                                // The page is opened for a result with request code 1.
                                CPJCFactory.getInstance().JumpToForResult(context,
                                        "BdBuy_startHemai", hemaiObj.toString(),
                                        1);
                            }
                        }
                    }
                });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before dismiss because the dismiss listener runs during dismiss
                // and reads it to restore the snapshot.
                clearanceCancelled = true;
                clearancePopup.dismiss();
                refreshClearanceText();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm keeps the popup edits, then recomputes the totals and refreshes the
                // summary text.
                clearanceCancelled = false;
                clearancePopup.dismiss();
                setResult();
                diplayResult();
                refreshClearanceText();
            }
        });
    }

    /**
     * Checks, in order, the split-ticket agreement, at least BD_MIN matches, a positive
     * combination count and a positive multiple, stopping at the first failure with a toast; a bad
     * multiple also moves focus to the multiple field.
     */
    protected boolean checkBetParams() {
        // 首先判断用户是否同意拆票协议
        boolean agree = CheckUserAgree();
        if (agree) {
            if (selectedSchemas.size() < JjcConstants.BD_MIN) {
                // 所选赛事场次不足
                Tools.showToast(context, getStringFromRes(R.string.jjc_bd_invalid_match_count));
                return false;
            } else if (combCounts <= 0) {
                Tools.showToast(context, getStringFromRes(R.string.invalid_amount_tip));
                return false;
            } else if (multiValue <= 0) {
                multipleView.etMutiLoty.requestFocus();
                Tools.showToast(context, getStringFromRes(R.string.invalid_beishu_tip));
                return false;
            }
            return true;
        }
        return false;
    }

    private void bindGuoGuanListeners() {
        int size = guoguanbtnList.size();

        for (int i = 0; i < size; i++) {
            CheckBox cb = guoguanbtnList.get(i);
            cb.setOnClickListener(guoguanClickListener);
            final int index = i;
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                        boolean isChecked) {
                    // Guards against boxes whose index has no matching entry in clearanceChoice or
                    // clearanceData, which happens when fewer pass types exist than boxes.
                    if (clearanceChoice.length > index
                            && clearanceData.length > index) {
                        // 这里需要对拆票进行判断 --start--
                        clearanceChoice[index] = isChecked;
                        boolean flag = true;
                        int rst = 0;
                        // Sums the combinations of every chosen pass type, including the one just
                        // toggled, using each pass size listed for it in ClearanceList.
                        String content = BdLogic.getJczqSPFContent(selectedSchemas);
                        for (int ii = 0, length = clearanceChoice.length; ii < length; ii++) {
                            if (clearanceChoice[ii]
                                    && ii < clearanceData.length) {
                                String clearanceName = clearanceData[ii];
                                String parm = JjcConstants.ClearanceList.get(clearanceName);
                                String[] array = parm.split(",");
                                for (String str : array) {
                                    int danTuo = Integer.parseInt(str);
                                    rst += BdLogic.getSPFDanTuo(content, danTuo);
                                }
                            }
                        }
                        // A total above 10000 combinations shows a warning; the toast also appears
                        // on unticking if the total is still too high.
                        if (rst <= 10000) {
                            // 可以进行正常拆票
                            flag = true;
                        } else {
                            // 超出上限，换一个拆票选择尝试
                            Tools.showToast(context, getStringFromRes(
                                    R.string.jjc_bd_invalid_clearance));
                            flag = false;
                        }

                        // Only a tick that pushes the total over the limit is undone; unchecking
                        // the box fires this listener again with false, which records the change
                        // and recomputes.
                        if (!flag && isChecked) {
                            clearanceChoice[index] = false;
                            buttonView.setChecked(false);
                        } else {
                            // 这里需要对拆票进行判断 --end--
                            clearanceChoice[index] = isChecked;
                            String clearanceName = clearanceData[index];
                            if (selectedClearances.contains(clearanceName)) {
                                selectedClearances.remove(clearanceName);
                            } else {
                                selectedClearances.add(clearanceName);
                            }
                            setResult();
                            diplayResult();
                        }

                        // Every handled toggle, accepted or undone, resets the text color to dark.
                        buttonView
                                .setTextColor(getColorFromRes(R.color.text_color_dark));

                    }
                }
            });
        }
    }

    @Override
    protected void clearSelectData() {
        // Clears each match's three pick flags before dropping it from the list, so those schema
        // objects no longer read as picked, then rebuilds the pass data for zero matches and
        // recomputes totals.
        int count = selectedSchemas.size();
        for (int i = 0; i < count; i++) {
            selectedSchemas.get(i).selectedResult[0] = false;
            selectedSchemas.get(i).selectedResult[1] = false;
            selectedSchemas.get(i).selectedResult[2] = false;
        }
        selectedSchemas.clear();
        initClearanceData(getMaxGuoGuan());
        initClearanceSelect();
        setResult();
    }

    /**
     * Clears the picks and then rebuilds the pass buttons, totals, list and hints through
     * updateGgAndMoney.
     */
    protected void clearSelectDataAndInitView() {
        clearSelectData();
        updateGgAndMoney(adapter);
    }

    /**
     * Removes one match after unticking its three results, then refreshes everything derived from
     * the picks.
     */
    public void deleteSelectTeam(int position) {

        BdSchema deleteBean = selectedSchemas.get(position);
        deleteBean.selectedResult[0] = false;
        deleteBean.selectedResult[1] = false;
        deleteBean.selectedResult[2] = false;
        selectedSchemas.remove(position);
        updateGgAndMoney(adapter);
    }

    /**
     * Fills the shared ClearanceList by pairing the two resource arrays index by index: each entry
     * of clearance maps to the comma-separated pass sizes read from clearancename; repeated calls
     * overwrite the same keys.
     */
    private void loadClearanceTable() {
        String[] clearance = getStringArrayFromRes(R.array.clearance);
        String[] clearanceName = getStringArrayFromRes(R.array.clearancename);
        int length = clearance.length;
        for (int i = 0; i < length; i++) {
            JjcConstants.ClearanceList.put(clearance[i], clearanceName[i]);
        }
    }

    @Override
    protected void initClearanceData(int maxValue) {
        Vector<String> v = new Vector<String>();
        if (maxValue > 0) {
            String max = String.valueOf(maxValue);
            String[] clearances = JjcConstants.ClearanceListName.get(max);
            for (String str : clearances) {
                v.add(str);
            }
        }
        clearanceData = new String[v.size()];
        v.toArray(clearanceData);
    }

    @Override
    protected void setResult() {
        combCounts = 0;
        money = 0;
        maxBonusMoney = 0;
        maxBonusSum = 0;
        minBonusMoney = 0;
        minBonusSum = 0;
        String content = BdLogic.getJczqSPFContent(selectedSchemas);
        Vector<Double> vector = BdLogic.getSpBonusVector(selectedSchemas);
        Vector<Double> vectorMin = BdLogic.getMinSpBonusVector(selectedSchemas);
        Vector<Double> all = BdLogic.checkAll(selectedSchemas);
        Vector<Double> non_X = BdLogic.checkAll_NON(selectedSchemas);
        // 判断所选拆票是否都大于 all 的场次数
        int size = all.size();
        boolean hasLargerClear = true;
        for (int i = 0, length = clearanceChoice.length; i < length; i++) {
            if (clearanceChoice[i] && i < clearanceData.length) {
                String clearanceName = clearanceData[i];
                String parm = JjcConstants.ClearanceList.get(clearanceName);
                String[] array = parm.split(",");
                for (String str : array) {
                    if (size >= Integer.parseInt(str)) {
                        hasLargerClear = false;
                    }
                }
            }
        }

        StringBuffer tempClearance = new StringBuffer();
        StringBuffer tempClearanceBonus = new StringBuffer();
        for (int i = 0, length = clearanceChoice.length; i < length; i++) {
            if (clearanceChoice[i] && i < clearanceData.length) {
                String clearanceName = clearanceData[i];
                tempClearance.append(clearanceName).append(",");
                String parm = JjcConstants.ClearanceList.get(clearanceName);
                String[] array = parm.split(",");
                // For each pass size of each chosen type: adds its combinations and its highest
                // bonus, and derives a minimum bonus.
                for (String str : array) {
                    int danTuo = Integer.parseInt(str);
                    combCounts += BdLogic.getSPFDanTuo(content, danTuo);
                    maxBonusSum += BdLogic.getBonusMaxValue(vector, danTuo);

                    // With all empty, the smallest per-size minimum across all chosen sizes is
                    // kept, since zero counts as not yet set.
                    if (all.size() <= 0) {
                        // all 为空时，取最小单注奖金中的最小值
                        double temp = BdLogic.getBonusMinValue(vectorMin, danTuo);
                        if ((temp < minBonusSum) || (minBonusSum == 0)) {
                            minBonusSum = temp;
                        }
                    } else if (all.size() >= danTuo) {
                        // all 的场次数不少于过关场次数时，累加其奖金
                        minBonusSum += BdLogic.getBonusMaxValue(all, danTuo);
                    } else {
                        // 否则取 all 的最小奖金 * 其余赛事的最小奖金
                        double temp = BdLogic.getBonusMinValue(all, size)
                                * BdLogic.getBonusMinValue(non_X, danTuo - size);
                        if ((temp < minBonusSum && hasLargerClear)
                                || (minBonusSum == 0)) {
                            minBonusSum = temp;
                        }
                    }
                    // Each pass size becomes "n_1", so sizes 2 and 3 build "2_1,3_1," before the
                    // trailing comma is cut off.
                    tempClearanceBonus.append(danTuo + "_" + 1).append(",");
                }
            }
        }

        if (combCounts <= 10000) {
            // Stake is combinations times 2 times the multiple; 6 combinations at multiple 3 give
            // 36. Bonuses scale the same way with a 0.65 factor: a sum of 4.5 at multiple 2 gives
            // 4.5 × 2 × 2 × 0.65 = 11.7.
            money = combCounts * 2 * multiValue;
            maxBonusMoney = maxBonusSum * multiValue * 2 * 0.65;
            minBonusMoney = minBonusSum * multiValue * 2 * 0.65;

            if (tempClearanceBonus.length() > 0
                    && tempClearanceBonus.lastIndexOf(",") == tempClearanceBonus
                            .length() - 1) {
                guoGuanCon = tempClearanceBonus.substring(0,
                        tempClearanceBonus.length() - 1);
            } else {
                guoGuanCon = tempClearanceBonus.toString();
            }

            // With no chosen type the name falls back to the not-split tip.
            if (tempClearance.length() > 0
                    && tempClearance.lastIndexOf(",") == tempClearance.length() - 1) {
                selectClearanceName = tempClearance.substring(0,
                        tempClearance.length() - 1);
            } else {
                selectClearanceName = getStringFromRes(R.string.not_splitted_ticket_tip);
            }
        } else { // 注数>规定的最大值，交互提示不能购买
            // Over 10000 combinations the count is zeroed, money stays 0 from the reset, and the
            // user is warned.
            combCounts = 0;
            selectClearanceName = getStringFromRes(R.string.not_splitted_ticket_tip);
            Tools.showToast(context, getStringFromRes(R.string.jjc_bd_invalid_clearance));
        }
    }

    @Override
    protected void diplayResult() {
        // Shows count, stake and the bonus range formatted to two decimals, for example 11.7 and
        // 36 become "11.70~36.00".
        DecimalFormat df = new DecimalFormat("0.00");
        buyBottomSportsView
                .diplayZhuShuMoney(String.valueOf(combCounts),
                        String.valueOf(money),
                        df.format(minBonusMoney) + "~"
                                + df.format(maxBonusMoney));
    }

    @Override
    protected void startBuyOfNet(String buyTypeEx) {
        // Refuses to send while hasBetError is set and points the user to the bet records instead.
        if (hasBetError) {
            Tools.showToast(context, "网络延时，请查看投注记录是否投注成功");
            return;
        }
        // An empty bet content sends nothing; otherwise the order uses period data from the first
        // picked match, the current multiple, count and pass string from setResult.
        String content = BdLogic.getBetConString(selectedSchemas);
        if (!TextUtils.isEmpty(content)) {
            BuyAccessorJJC.jczqBdOrder(context, netHandler, new NetHandlerWhat(),
                    getQihaoId(selectedSchemas), getQihao(selectedSchemas),
                    "rqspf", keyVal, String.valueOf(multiValue),
                    String.valueOf(combCounts), content, guoGuanCon, buyTypeEx);
            // A waiting dialog is created only if none is already showing, so repeated taps do not
            // stack dialogs.
            if (null == waittingDialog || !waittingDialog.isShowing()) {
                waittingDialog = Utils.getWaittingDialog(context,
                        getStringFromRes(R.string.net_buying_tips));
            }
        }
    }

    final void refreshClearanceText() {
        // Joins the chosen pass type names with commas; with none chosen a hint is shown in dark
        // text and the warning icon appears.
        StringBuffer clearanceInfo = new StringBuffer();
        for (int i = 0, length = clearanceChoice.length; i < length; i++) {
            if (clearanceChoice[i] && i < clearanceData.length) {
                clearanceInfo.append(clearanceData[i]).append(",");
            }
        }
        String clearanceStr = clearanceInfo.toString();
        if (clearanceStr.endsWith(",")) {
            clearanceStr = clearanceStr.substring(0, clearanceStr.length() - 1);
        }
        if (Tools.checkStringValid(clearanceStr)) {
            clearanceText.setText(clearanceStr);
            clearanceText.setTextColor(getColorFromRes(R.color.white));
            warningIcon.setVisibility(View.GONE);
        } else {
            clearanceText.setText(getStringFromRes(R.string.clearance_select_tip));
            clearanceText.setTextColor(getColorFromRes(R.color.text_color_dark));
            warningIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 构造拆票信息, 格式为nx1,nx1
     */
    private String buildClearanceInfo(boolean isDefault) {
        // Builds "nx1" entries from the 1-based positions of chosen types, so choices at indexes 1
        // and 2 give "2x1,3x1"; in default mode it returns an empty string.
        StringBuffer sb = new StringBuffer();
        if (!isDefault) {
            for (int i = 0, length = clearanceChoice.length; i < length; i++) {
                if (clearanceChoice[i] && i < clearanceData.length) {
                    sb.append(i + 1).append("x1").append(",");
                }
            }
            if (sb.toString().endsWith(",")) {
                return sb.substring(0, sb.length() - 1);
            }
        }
        return sb.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 clears the picks and reports success; 1001 sends the order; RESULT_OK for
        // request 11, the login started from the buy button, resumes the purchase.
        switch (resultCode) {
            case 1:
                clearSelectData();
                setResultSucess();
                break;
            case 1001:
                startBuyOfNet("");
                break;
            case Activity.RESULT_OK: // 登陆成功
                switch (requestCode) {
                    case 11: // 投注BUY
                        startBuyOfNet("");
                        break;
                }
                break;
        }
    }

    @Override
    protected void setLotteryCode() {
        // The code "rqspf" is also the one sent with orders and group-buy data.
        lotteryCode = "rqspf";
    }

    private Handler multiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Takes the new multiple from the message text and rescales stake and bonuses from
                // the stored sums without recounting combinations; 6 combinations at multiple 4
                // give 48.
                case 1: {
                    multiValue = Integer.valueOf(msg.obj.toString());
                    money = combCounts * 2 * multiValue;
                    maxBonusMoney = maxBonusSum * multiValue * 2 * 0.65;
                    minBonusMoney = minBonusSum * multiValue * 2 * 0.65;
                    diplayResult();
                }
                    break;
                default:
                    break;
            }
        }

    };

    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view,
                final int position, long id) {
            // Confirming the dialog removes the match at the long-pressed position; returning
            // false leaves the event unconsumed.
            SelfDefineDialog dialog = new SelfDefineDialog(context);
            SelfDefineDialog.ClickerListener listener = new SelfDefineDialog.ClickerListener() {
                @Override
                public void confirmClicker() {
                    deleteSelectTeam(position);
                }

                @Override
                public void cancelClicker() {
                }
            };
            dialog.bindLayout(context, listener);
            dialog.setMessage(getStringFromRes(R.string.tipsSportsDelThis));
            dialog.setTitle(getStringFromRes(R.string.tipsSportsDelThisTitle));
            return false;
        }
    };

    private SelectBdBuyResultListener selectResultListener = new SelectBdBuyResultListener() {

        @Override
        public void onSelectResult(BdSchema result) {
            // Matches the incoming pick to a listed match by play id, ignoring case; a match with
            // none of its three results ticked is removed, and an unknown match is appended.
            boolean newResult = true;
            int size = selectedSchemas.size();
            for (int i = 0; i < size; i++) {
                BdSchema schema = selectedSchemas.get(i);
                if (result.play_id.equalsIgnoreCase(schema.play_id)) {
                    newResult = false;
                    boolean[] selected = result.selectedResult;
                    if (selected[0] || selected[1] || selected[2]) {
                        selectedSchemas.set(i, schema);
                    } else {
                        selectedSchemas.remove(i);
                    }
                    break;
                }
            }
            if (newResult) {
                selectedSchemas.add(result);
            }
            // Any change to the picks rebuilds pass types, totals, list and hints.
            updateGgAndMoney(adapter);
        }
    };

    @Override
    protected void updateGgAndMoney(BaseAdapter adapter) {
        // clearGgSelect resets the pass state, so the current choices are copied first and put
        // back, keeping the user's pass picks across match changes.
        boolean[] tempCloneList = clearanceChoice.clone();// 先记录现有拆票选中列表
        clearGgSelect();// 清空所有过关
        clearanceChoice = tempCloneList;// 回填拆票选中列表到新数组
        initClearanceData(getMaxGuoGuan());// 初始化过关列表
        initClearanceSelect();// 初始化过关选择数组
        setGuoGuanBtn(getMaxGuoGuan());// 设置有效的过关按钮
        setDefaultGuoGuanType();// 设置默认/非默认的过关方式
        // setResult must come before diplayResult, which only shows the totals setResult stores.
        setResult();// 计算想应注数及金额
        diplayResult();
        refreshClearanceText();
        // 更新所有的相关信息
        adapter.notifyDataSetChanged();
        setMatchsAndDeadTime();
        noMatchTips();// 提示
    }

    @Override
    protected int getMaxGuoGuan() {
        // The highest pass size is the number of picked matches, capped at BD_Clearance_MAX; 5
        // matches with a cap of 15 give 5.
        int size = selectedSchemas.size();
        return size <= JjcConstants.BD_Clearance_MAX ? size : JjcConstants.BD_Clearance_MAX;
    }

    @Override
    protected void noMatchTips() {
        // With no picks a toast is shown, the empty-list area appears and the agreement area is
        // hidden.
        if (selectedSchemas.size() <= 0) {
            Tools.showToast(context, getStringFromRes(R.string.session_list_is_empty));
            nobuylistLL.setVisibility(View.VISIBLE);
            userAgreeLL.setVisibility(View.GONE);
        }
    }

    static String getQihaoId(ArrayList<BdSchema> list) {
        // Both helpers read the first picked match and return an empty string for a null or empty
        // list.
        return (null == list || list.size() <= 0) ? "" : list.get(0).qihao_id;
    }

    static String getQihao(ArrayList<BdSchema> list) {
        return (null == list || list.size() <= 0) ? "" : list.get(0).qihao;
    }

    @Override
    protected void clearCacheOfMatchList() {
        HashMap<String, String> map = new HashMap<String, String>();
        // Removes the cached match list stored under the key built from "js_method_bd_match" with
        // no parameters.
        String key = CacheUtils.genCacheKeyByMethodKey("js_method_bd_match", map, null);
        CacheUtils.removeCache(context, key);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first press of back stores the selection as the result and lets the superclass handle
        // the key; held repeats skip storing.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            String result = JcTools.getZqdcSelectMatchJson(context,
                    selectedSchemas, selectPlay, String.valueOf(multiValue),
                    buildClearanceInfo(defaultGuoGuanType));
            Intent backIntent = new Intent();
            backIntent.putExtra("JjcBuyBackInfo", result);
            context.setResult(Activity.RESULT_OK, backIntent);
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onBackPressEvent() {
        // Same result as the back key, but finishes the activity itself since this path is a top
        // bar tap, not a key event.
        String result = JcTools.getZqdcSelectMatchJson(context, selectedSchemas,
                selectPlay, String.valueOf(multiValue),
                buildClearanceInfo(defaultGuoGuanType));
        Intent backIntent = new Intent();
        backIntent.putExtra("JjcBuyBackInfo", result);
        context.setResult(Activity.RESULT_OK, backIntent);
        context.finish();
    }
}
