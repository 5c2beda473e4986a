/*
 * Runs the Pai Lie 3 (pl3) betting page, where the user builds a list of number schemes, sets the
 * multiple and the number of chase periods, and then bets directly or starts a joint purchase. The
 * schemes live in the shared list from AppData.getPl3Schemas(), and every add, delete or clear
 * changes that list and llBuyList together. Newest schemes are inserted at the top, so view order
 * is the reverse of list order. The multiple and chase widgets report their values through
 * messageHandler, and each change ends in refreshTotal, which recomputes the bet count and the
 * amount shown in the bottom bar. Play type AppData.PL3_SPECIES ("3_2", "6_2" or "5_2") decides
 * how schemes are generated, displayed, counted and sent.
 */
package com.tencent.QQLottery.szc.pl3.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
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

/**
 * 说明：排列3投注页面的包装类
 */

public class Pl3BuyActivity extends DigitalBuyBaseActivity {
    /** 发起合买、立即投注的底部栏 */
    private LaunchHemaiBottomView hemaiBottomView;
    /**
     * Loty id sent with a joint purchase; getLotyId resets it from the current play type just
     * before each joint-purchase request is built.
     */
    String lotyId = "3";
    private ImageView cleanButton;
    /**
     * Receives widget updates: what 1 carries the new multiple from multipleView and what 2 the
     * new chase count from chaseView, both as text in msg.obj. Other codes return early and skip
     * refreshTotal.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                // Integer.valueOf throws on text that is not a whole number, so the sending view
                // must post digits only.
                multiValue = Integer.valueOf(msg.obj.toString());
                break;
            case 2:
                chaseValue = Integer.valueOf(msg.obj.toString());
                // Quick-chase presets and stop-on-win only matter when more than one period is
                // chased; dropping to one period also unchecks stop-on-win, which in turn disables
                // the stop-amount box.
                if (chaseValue > 1) {
                    llFastChase.setVisibility(View.VISIBLE);
                } else {
                    llFastChase.setVisibility(View.GONE);
                    cbStopZj.setChecked(false);
                }
                // Keeps the quick-chase buttons in step with typed values: 10, 30, 60 and 500
                // highlight the matching preset, and any other count clears the highlight.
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

    /** 快速追号的监听器 */
    private FastChaseView.UpdateListener chaseUpdateListener = new FastChaseView.UpdateListener() {
        @Override
        public void updateChaseNum(int chaseNum) {
            // The comparison avoids writing back the same count the chase view already holds; only
            // a real change from a quick-chase button is pushed into chaseView.
            if (chaseValue != chaseNum) {
                chaseView.setChaseValue(String.valueOf(chaseNum));
            }
        }
    };

    /** 停追金额输入框的监听器 */
    private TextWatcher stopChaseWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
            // Limits the stop-on-win amount to the range 1 to 9999999: typing 0 becomes "1", and
            // 12345678 becomes "9999999". The setText call fires this watcher again, but the
            // second pass is already in range and changes nothing.
            try {
                stopMinMoney = s.toString();
                if (Integer.valueOf(stopMinMoney) <= 0) {
                    etStopChase.setText(String.valueOf(1));
                } else if (Integer.valueOf(stopMinMoney) > 9999999) {
                    etStopChase.setText(String.valueOf(9999999));
                }
                // The caret is moved to the end because setText would otherwise leave it at the
                // start of the new text.
                etStopChase.setSelection(etStopChase.getText().length());
            } catch (Exception e) {
                // Text that does not parse, such as an empty box after deleting all digits, makes
                // stopMinMoney fall back to the default amount from resources; the box itself is
                // left as typed.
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

    /** 点击事件 */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The keyboard is hidden first so that toasts and dialogs opened below are not covered
            // by it.
            Utils.hideInput(context);
            int id = v.getId();
            if (id == R.id.ivCleanData) {
                // The clear dialog is only offered when schemes exist; with an empty list a toast
                // explains there is nothing to clear.
                if (AppData.getPl3Schemas().size() > 0) {
                    initCleanDataDialog();
                } else {
                    Tools.showToast(context,
                            getStringFromRes(R.string.pl3_none_to_clean));
                }
            } else if (id == R.id.tv_random_one) {
                addRandomSchemas(1);

            } else if (id == R.id.tv_random_five) {
                addRandomSchemas(5);

            } else if (id == R.id.tv_random_back) {
                // Goes back to the number-choosing page and hands it all current schemes joined
                // into one code string for the active play type.
                forwardToChooseViewNew("Pl3Buy_Pl3Choose",DigitalCommonUtil.getFc3dOrPl3ContentAll(AppData
                        .getPl3Schemas(AppData.PL3_SPECIES)),"pl3",AppData.PL3_SPECIES);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflateViewFromRes(R.layout.digital_buy);
        that.setContentView(view);

        // 1.初始化界面View
        initView();
        // 4.更新界面及数据
        // (1)设置玩法
        String playTypeTmp = mmDigitBuyPageBean.getPlayId();
        // Direct play "3_2" is the default when the incoming page bean names no play type.
        if (TextUtils.isEmpty(playTypeTmp)) {
            playTypeTmp = "3_2";
        }
        // (2)设置彩种相关
        updateCommonUiAfterGetData("pl3");

        // The page bean's codes, separated by "$", go to DigitalCommonUtil.getPl3ListFromStr with
        // the play type, and refreshBuyList then rebuilds the on-screen list from AppData's
        // schemes.
        DigitalCommonUtil.getPl3ListFromStr(playTypeTmp,
                mmDigitBuyPageBean.getCodes(), "\\$");
        refreshBuyList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareToWeiBo.doSsoHandlerCallback(requestCode, resultCode, data);
        // Result 1 closes this page, for example when the joint-purchase page
        // (request 1) returns it. Result 1001 means login was triggered explicitly, and buying
        // resumes.
        switch (resultCode) {
        case RESULT_OK:
            switch (requestCode) {
            // Request code 10 matches the autoLogin call in the bet button handler, so once that
            // login succeeds the pending bet continues with startCouponBuy.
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
            // 主动调用了登录
            startCouponBuy();
        default:
            break;
        }
    }

    /** 初始化界面View */
    @Override
    public void initView() {
        super.initView();
        // 倍數
        multipleView = (MultipleView) PluginUtils.findViewInViewPlugin(context,
                (ViewGroup) view, R.id.llMultipleView);
        // The multiple widget posts its values to messageHandler with what code 1, matching the
        // first case there.
        multipleView.bindLinearLayout(messageHandler, 1, "pl3");
        // 追期
        chaseView = (ChaseView) PluginUtils.findViewInViewPlugin(context,(ViewGroup) view, R.id.llChaseView);
        // The chase widget uses what code 2, and its upper limit comes from the track number in
        // the page bean.
        chaseView.bindLinearLayout(messageHandler, 2);
        chaseView.setChaseMax(mmDigitBuyPageBean.getTrackNum());
        
        randomView = (RandomView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view, R.id.llRandomView);
        randomView.tvRandomOne.setOnClickListener(clickListener);
        randomView.tvRandomFive.setOnClickListener(clickListener);
        randomView.tvRandomBack.setOnClickListener(clickListener);
        // 阅读用户协议
        userAgreeView = (UserAgreeView) PluginUtils.findViewInViewPlugin(context,
                (ViewGroup) view, R.id.llUserAgree_sub_hotstore);
        userAgreeView.bindLinearLayout(context);
        // 发起合买、立即投注
        hemaiBottomView = (LaunchHemaiBottomView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) view, R.id.llBottomView);
        hemaiBottomView.btnStartHemai.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // WeChat-login users may be blocked from joint purchase here; in that case nothing
                // else runs.
                if (WeiXinLoginUtil.wxUserPreventHemai(context, "0")) {
                    return;
                }
                // lotyId has to be set before either joint-purchase bean below copies it.
                getLotyId();
                if (!CheckUserAgree()) {
                    return;
                }

                if (AppData.getPl3Schemas().size() > 0) {
                    // A joint purchase is sent with chase 1. When more periods are set, the user
                    // is asked first, and only confirming goes on.
                    if (chaseValue > 1) {// 如果是追期则测试是否可以立即跳转到合买
                        SelfDefineDialog dialog = new SelfDefineDialog(context);
                        dialog.bindLayout(context, new SelfDefineDialog.ClickerListener() {
                            @Override
                            public void cancelClicker() {
                            }
                            
                            @Override
                            public void confirmClicker() {
                                // Chase is forced to 1 and refreshTotal runs before the bean is
                                // filled, so totalPay in the bean covers a single period; for 4
                                // bets, multiple 2 and 5 periods the sum drops from 40 to 8 times
                                // payEach.
                                chaseValue = 1;
                                chaseView.etSupaddLoty.setText("1");
                                refreshTotal();
                                DigitHemaiPageBean digitHemaiPageBean = new DigitHemaiPageBean();
                                digitHemaiPageBean.setSpecies(LotyNameUtil.get(context,"pl3"));
                                digitHemaiPageBean.setQihaoid(mmDigitBuyPageBean.getQihaoid());
                                digitHemaiPageBean.setQihaoNo(mmDigitBuyPageBean.getQihao());
                                digitHemaiPageBean.setLotteryId("pl3");
                                digitHemaiPageBean.setSum(totalPay);
                                digitHemaiPageBean.setZhushu(totalLotyNum);
                                digitHemaiPageBean.setBeishu(multiValue);
                                digitHemaiPageBean.setCodes(DigitalCommonUtil.getFc3dOrPl3ContentAll(AppData.getPl3Schemas(AppData.PL3_SPECIES)));
                                digitHemaiPageBean.setLoty_id(lotyId);
                                digitHemaiPageBean.setPlay_id("2");
                                digitHemaiPageBean.setZhuijia("0");
                                // Request code 1 matters: when the joint-purchase page returns
                                // result 1, onActivityResult closes this page.
                                CPJCFactory.getInstance().JumpToForResult(context,"Pl3Buy_DigitHemai",digitHemaiPageBean.toJson(), 1);
                            }
                        });
                        dialog.setMessage(getStringFromRes(R.string.pl3_hemai_no_chase));
                        
                    } else {
                        // Same bean as in the confirm branch, built directly because chase is
                        // already 1 or less.
                        DigitHemaiPageBean digitHemaiPageBean = new DigitHemaiPageBean();
                        digitHemaiPageBean.setSpecies(LotyNameUtil.get(context,"pl3"));
                        digitHemaiPageBean.setQihaoid(mmDigitBuyPageBean.getQihaoid());
                        digitHemaiPageBean.setQihaoNo(mmDigitBuyPageBean.getQihao());
                        digitHemaiPageBean.setLotteryId("pl3");
                        digitHemaiPageBean.setSum(totalPay);
                        digitHemaiPageBean.setZhushu(totalLotyNum);
                        digitHemaiPageBean.setBeishu(multiValue);
                        digitHemaiPageBean.setCodes(DigitalCommonUtil.getFc3dOrPl3ContentAll(AppData.getPl3Schemas(AppData.PL3_SPECIES)));
                        digitHemaiPageBean.setLoty_id(lotyId);
                        digitHemaiPageBean.setPlay_id("2");
                        digitHemaiPageBean.setZhuijia("0");
                        CPJCFactory.getInstance().JumpToForResult(context,"Pl3Buy_DigitHemai",digitHemaiPageBean.toJson(), 1);
                    }
                } else {
                    Tools.showToast(context,
                            getStringFromRes(R.string.pl3_choose_first));
                }
            }
        });
        hemaiBottomView.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bet is recorded for statistics before any checks, so cancelled or rejected
                // attempts are counted too.
                statBetEvent();
                if (!CheckUserAgree()) {
                    return;
                }
                if (AppData.getPl3Schemas().size() > 0) {
                    // Chase and multiple must both be positive, because either at 0 makes totalPay
                    // 0; the faulty box gets focus and an error hint.
                    if (chaseValue <= 0) {
                        chaseView.etSupaddLoty.requestFocus();
                        chaseView.etSupaddLoty
                                .setError(getStringFromRes(R.string.pl3_chase_wrong));
                    } else if (multiValue <= 0) {
                        multipleView.etMutiLoty.requestFocus();
                        multipleView.etMutiLoty
                                .setError(getStringFromRes(R.string.pl3_multi_wrong));
                    } else {
                    	// When logged out, autoLogin is started with request code 10, and
                    	// onActivityResult resumes the purchase after it returns RESULT_OK.
                    	if (AppLogin.checkLogin()) {
    						if (balanceView.GetUsableMoney) {// 查询成功
    							// A balance that covers totalPay buys at once; a short balance
    							// opens the payment dialog for the full amount.
    							if (balanceView.usableMoney >= totalPay) {
    								startCouponBuy();
    							} else {
    								Utils.showWapPayDialog(context, totalPay,
    										"Pl3Buy_");
    							}
    						} else {
    							// 查询余额失败 兼容性处理。仍然可以继续投注。
    							startCouponBuy();
    						}
    					} else {
    						appAutoLogin.autoLogin(context, 10);
    					}
                    }
                } else {
                    Tools.showToast(context,
                            getStringFromRes(R.string.pl3_choose_first));
                }

            }
        });

        // 清除
        cleanButton = (ImageView) PluginUtils.findViewInViewPlugin(context,(ViewGroup) view, R.id.ivCleanData);
        cleanButton.setOnClickListener(clickListener);
        // 我的钱包
        balanceView = (BalanceView) PluginUtils.findViewInViewPlugin(context,
                (ViewGroup) view, R.id.llBalanceView_sub_digit);

        // 投注提示
        llNoLotyTips = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
                (ViewGroup) view, R.id.llNoLotyTips);
        llUserAgree = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
                (ViewGroup) view, R.id.llUserAgree);
        llBuyList = (LinearLayout) PluginUtils
        .findViewInViewPlugin(context,(ViewGroup) view, R.id.llBuyList);
        llFastChase = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
                (ViewGroup) view, R.id.llFastChase);


        etStopChase = (EditText) PluginUtils.findViewInViewPlugin(context,
                (ViewGroup) view, R.id.et_stop_chase);
        etStopChase.addTextChangedListener(stopChaseWatcher);
        // The stop-amount box stays disabled until the stop-on-win check box is ticked.
        etStopChase.setEnabled(false);
        cbStopZj = (CheckBox) PluginUtils.findViewInViewPlugin(context,(ViewGroup) view, R.id.cb_stop_zj);
        cbStopZj.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                // isZhongjiangStop holds the stop mode sent with the bet: "3" when stopping after
                // a win and "0" when the chase runs to the end.
                if (isChecked) {
                    etStopChase.setEnabled(true);
                    isZhongjiangStop = "3";
                } else {
                    etStopChase.setEnabled(false);
                    isZhongjiangStop = "0";// 取消中奖后停追
                }
            }
        });


        // 快速追号
        fastChaseView = (FastChaseView) PluginUtils.findViewInViewPlugin(context,(ViewGroup) view, R.id.g_SeekNumberView);
        // The quick-chase view reports preset picks through chaseUpdateListener; 500 is also the
        // largest preset that messageHandler highlights.
        fastChaseView.bindLinearLayout(chaseUpdateListener,
                500);


        // Totals are computed once the views exist, so the bottom bar starts from the current
        // multiple, chase and scheme list.
        refreshTotal();

        if (shakeState) {
            Tools.showToast(context, getStringFromRes(R.string.shake_to_random));
        }
    }

    /**
     * Builds one row for a scheme with delete on long press, edit on tap, a press highlight and
     * the numbers formatted for the current play type.
     */
    private View createSchemaView(Fc3dSchema schema) {
        final View schemaView = inflateViewFromRes(R.layout.pl3_buy_item);

        schemaView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                SelfDefineDialog dialog = new SelfDefineDialog(context);
                dialog.bindLayout(context, new SelfDefineDialog.ClickerListener() {
                    @Override
                    public void cancelClicker() {
                    }
                    
                    @Override
                    public void confirmClicker() {
                        // Rows are added at index 0, so view order is the reverse of list order
                        // and the list index is childCount - 1 - viewIndex. With 3 rows, the top
                        // row (view 0) is list item 2. The list entry is removed before the view,
                        // while the count still includes this row.
                        AppData.getPl3Schemas().remove(llBuyList.getChildCount()
                                - 1 - llBuyList.indexOfChild(schemaView));
                        llBuyList.removeView(schemaView); // 删除
                        refreshTotal();
                        // With no rows left the empty-list tip returns and the user-agreement
                        // block is hidden, as in onCleanData.
                        if (llBuyList.getChildCount() <= 0) {
                            llNoLotyTips.setVisibility(View.VISIBLE);
                            llUserAgree.setVisibility(View.GONE);
                        } else {
                            llUserAgree.setVisibility(View.VISIBLE);
                        }
                    }
                });
                dialog.setMessage(getStringFromRes(R.string.pl3_delete_schema));
                dialog.setTitle(getStringFromRes(R.string.dialog_title_tips));
                return true;
            }
        });

        schemaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // schemaIndex is the row's position counted from the top of the view list, and it
                // stays -1 if the row is no longer attached.
                int schemaIndex = -1;
                for (int i = 0; i < llBuyList.getChildCount(); i++) {
                    LinearLayout childView = (LinearLayout) llBuyList
                            .getChildAt(i);
                    if (schemaView == childView) {
                        schemaIndex = i;
                        break;
                    }
                }

                DigitChoosePageBean pageBean = new DigitChoosePageBean();
                pageBean.setLotteryId("pl3");
                pageBean.setBetIndex(schemaIndex);
                pageBean.setPlayId(AppData.PL3_SPECIES);
                pageBean.setCodes(DigitalCommonUtil.getFc3dOrPl3ContentAll(AppData
                        .getPl3Schemas(AppData.PL3_SPECIES)));

                // Opens the choose page with the tapped row's index and all codes, then finishes
                // this page; FLAG_ACTIVITY_NO_HISTORY keeps the choose page off the back stack.
                CPJCFactory.getInstance().JumpToWithLaunchMode(context,
                        "Pl3Buy_Pl3Choose",
                        pageBean.toJson(),
                        Intent.FLAG_ACTIVITY_NO_HISTORY);
                context.finish();
            }
        });

        final View view1 = schemaView.findViewById(R.id.radio_schema);
        // Returning false leaves the event unconsumed, so the click and long-click listeners above
        // still fire. The highlight is removed on up, cancel and outside.
        schemaView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    view1.setBackgroundColor(getColorFromRes(R.color.schema_selected_bg));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    view1.setBackgroundResource(0);
                    break;
                    default:
                    	break;
                }
                return false;
            }
        });

        TextView tv = (TextView) schemaView
                .findViewById(R.id.tv_schema_buy_num);
        TextView tv_des = (TextView) schemaView
                .findViewById(R.id.tv_schema_des);
        // The label names the play type: direct selection, group-three or group-six.
        if (AppData.PL3_SPECIES.equalsIgnoreCase("3_2")) {
            tv_des.setText(getStringFromRes(R.string.pl3_title_direct_play) + ":");
        } else if (AppData.PL3_SPECIES
                .equalsIgnoreCase("6_2")) {
            tv_des.setText(getStringFromRes(R.string.pl3_title_group_three)
                    + ":");
        } else if (AppData.PL3_SPECIES
                .equalsIgnoreCase("5_2")) {
            tv_des.setText(getStringFromRes(R.string.pl3_title_group_six)
                    + ":");
        }

        // Direct play shows the digits of the three positions separated by commas. The group plays
        // keep all digits in headballs and clear the middle and tail sets, so only head digits
        // remain in the scheme.
        if (AppData.PL3_SPECIES.equalsIgnoreCase("3_2")) {
            String s = new StringBuffer()
                    .append(Utils.getDigitalBuyDisplayCon(schema.headballs
                            .toString()))
                    .append(",")
                    .append(Utils.getDigitalBuyDisplayCon(schema.midballs
                            .toString()))
                    .append(",")
                    .append(Utils.getDigitalBuyDisplayCon(schema.taildballs
                            .toString())).toString();
            tv.setText(s);
        } else {
            String s = SzcUtils
                    .getDigitalBuyDisplayConWithComma(schema.headballs
                            .toString());
            tv.setText(s);
            if (!schema.midballs.isEmpty()) {
                schema.midballs.clear();
            }
            if (!schema.taildballs.isEmpty()) {
                schema.taildballs.clear();
            }

        }

        return schemaView;
    }

    /**
     * Adds n random schemes while keeping the list at 100 or fewer. At 100 already, a "limit
     * reached" toast appears; at 98 with n = 5, a different toast appears and nothing is added.
     */
    private void addRandomSchemas(int n) {

        if ((AppData.getPl3Schemas().size() + n) > 100) {
            if (AppData.getPl3Schemas().size() >= 100) {
                Tools.showToast(
                        context,
                        getStringFromRes(R.string.pl3_max_schema));
            } else {
                Tools.showToast(
                        context,
                        getStringFromRes(R.string.max_100_schemas));

            }

        } else {
            for (int i = 0; i < n; i++) {
                Fc3dSchema schema = new Fc3dSchema();
                // Each position is a TreeSet, so repeated random digits collapse and the loops
                // below repeat until the wanted count of different digits is reached.
                schema.headballs = new TreeSet<String>();
                schema.midballs = new TreeSet<String>();
                schema.taildballs = new TreeSet<String>();

                String ball;
                Random random = new Random();
                // Direct play draws one digit, 0 to 9, for each of the three positions.
                if (AppData.PL3_SPECIES.equalsIgnoreCase("3_2")) {
                    while (schema.headballs.size() <= 0) {
                        ball = String.valueOf(random.nextInt(10));
                        schema.headballs.add(ball);
                    }
                    while (schema.midballs.size() <= 0) {
                        ball = String.valueOf(random.nextInt(10));
                        schema.midballs.add(ball);
                    }
                    while (schema.taildballs.size() <= 0) {
                        ball = String.valueOf(random.nextInt(10));
                        schema.taildballs.add(ball);
                    }
                } else if (AppData.PL3_SPECIES.equalsIgnoreCase("6_2")) {
                    int randomInt = 0;
                    // Group three needs two different digits in headballs; drawing 4, 4, 7 gives
                    // {4, 7} after the third draw.
                    while (schema.headballs.size() < 2) {
                        randomInt = random
                                    .nextInt(10);
                            ball = String.valueOf(randomInt);
                            schema.headballs.add(ball);
                    }
                } else if (AppData.PL3_SPECIES.equalsIgnoreCase("5_2")) {
                    int randomInt = 0;
                    // Group six needs three different digits, all kept in headballs.
                    while (schema.headballs.size() < 3) {
                        randomInt = random
                                    .nextInt(10);
                            ball = String.valueOf(randomInt);
                            schema.headballs.add(ball);
                    }
                }

                AppData.getPl3Schemas().add(schema);
                // Inserting at index 0 puts the newest scheme on top, matching refreshBuyList and
                // the index mapping used when deleting.
                llBuyList.addView(
                        createSchemaView(schema),
                        0);

                refreshTotal();

                llNoLotyTips.setVisibility(View.GONE);
                llUserAgree.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Bet count comes from SzcUtils.getSchemaListLotyNum using the least-digits constant for the
     * active play. The amount is count × multiple × chase × payEach, so any factor at 0 gives 0.
     */
    final void refreshTotal() {

        if (AppData.PL3_SPECIES.equalsIgnoreCase("3_2")) {
            totalLotyNum = SzcUtils.getSchemaListLotyNum(
                    AppData.getPl3Schemas(), SzcConstants.PL3_LEAST_DIRECT);
        } else if (AppData.PL3_SPECIES
                .equalsIgnoreCase("6_2")) {
            totalLotyNum = SzcUtils.getSchemaListLotyNum(
                    AppData.getPl3Schemas(), SzcConstants.PL3_LEAST_COMB3);

        } else if (AppData.PL3_SPECIES
                .equalsIgnoreCase("5_2")) {
            totalLotyNum = SzcUtils.getSchemaListLotyNum(
                    AppData.getPl3Schemas(), SzcConstants.PL3_LEAST_COMB6);
        }

        // Example: 3 bets, multiple 2 and 5 periods give 30 times payEach.
        this.totalPay = totalLotyNum * multiValue * chaseValue * payEach;// 总投住金额
        hemaiBottomView.setLotyInfo(totalLotyNum, totalPay);
    }
    
    @Override
    protected void onRandomShake() {
        addRandomSchemas(1);
    }
    
    @Override
    protected void onBettingSuccess() {
        // After a successful bet the shared scheme list is emptied, so the next visit starts with
        // no schemes.
        AppData.getPl3Schemas().clear();
    }
    
    /**
     * Maps play type to loty id: "3_2" to "3", "6_2" to "6", and anything else to "5".
     */
    protected void getLotyId(){
    	 if (AppData.PL3_SPECIES.equalsIgnoreCase("3_2")) {
    		 lotyId = "3";
         } else if (AppData.PL3_SPECIES.equalsIgnoreCase("6_2")) {
        	 lotyId = "6";
         } else{
        	 lotyId = "5";
         }
    }

    @Override
    protected void onCleanData() {

        // The list, the rows and the totals are cleared together so they stay in step.
        AppData.getPl3Schemas().clear();
        llBuyList.removeAllViews();
        refreshTotal();

        llNoLotyTips.setVisibility(View.VISIBLE);
        llUserAgree.setVisibility(View.GONE);
    }

    // 彩种code
    @Override
    protected void setLotteryCode() {

        lotteryCode = "pl3";

    }

    /**
     * Returns the play type itself, with any value other than "3_2" or "6_2" reported as "5_2".
     */
    public String getPlayName() {
        String playName = (AppData.PL3_SPECIES
                .equalsIgnoreCase("3_2")) ? "3_2"
                : ((AppData.PL3_SPECIES
                        .equalsIgnoreCase("6_2")) ? "6_2"
                        : ("5_2"));

        return playName;
    }

    /**
     * Splits a "$"-separated code string and returns at most the first three parts, one per line,
     * followed by "......" when there are more. "1,2,3$4,5,6$7,8,9$0,1,2" gives three lines and
     * then "......"; an empty string gives just "\n".
     */
    public static String getContentStr(String code) {
        String newCode = "";
        StringBuilder sb = new StringBuilder("");

        String[] contents = code.split("\\$");
        for (int i = 0; i < contents.length; i++) {
            if (i > 2) {
                sb.append("......");
                break;
            }

            sb.append(contents[i] + "\n");
        }

        newCode = sb.toString();
        return newCode;
    }

    /**
     * Rebuilds every row from the shared list. Inserting each at index 0 shows the last scheme
     * first, matching the order used by addRandomSchemas.
     */
    private void refreshBuyList() {
        llBuyList.removeAllViews();
        int schemaSize = AppData.getPl3Schemas().size();
        if (schemaSize > 0) {
            llNoLotyTips.setVisibility(View.GONE);
            llUserAgree.setVisibility(View.VISIBLE);
            for (int i = 0; i < schemaSize; i++) {
                Fc3dSchema schema = AppData.getPl3Schemas().get(i);
                View schemaView = createSchemaView(schema);
                llBuyList.addView(schemaView, 0);
            }

        } else {
            llNoLotyTips.setVisibility(View.VISIBLE);
            llUserAgree.setVisibility(View.GONE);
        }
    }
    
    @Override
    protected String getBuyDataToLocal() {
        // Saves all schemes as one code string for the current play type; parseBuyDataFromLocal
        // reads it back with the same "$" separator.
        return DigitalCommonUtil.getFc3dOrPl3ContentAll(AppData.getPl3Schemas(AppData.PL3_SPECIES));
    }

    @Override
    protected String getBuyDataPlayTypeToLocal() {
        return AppData.PL3_SPECIES;
    }
    
    @Override
    protected void parseBuyDataFromLocal(String data) {
        DigitalCommonUtil.getPl3ListFromStr(AppData.PL3_SPECIES, data, "\\$");
    }

    @Override
    protected void restoreData(Bundle b) {
        // Schemes already in memory win over saved state, so restoring never overwrites a live
        // list.
        if (AppData.getPl3Schemas().size() > 0) {
            return;
        }
        String codes = b.getString("key_digital_select_Data");
        // The play type is restored before the codes are parsed, because parsing and display both
        // depend on it.
        AppData.PL3_SPECIES = b.getString("key_digital_select_playType");
        if(Tools.checkStringValid(codes)){
            parseBuyDataFromLocal(codes);
            refreshBuyList();
        }
    }
    
    @Override
    protected void moreCoupon(final String orderNoTmp) {
        // The base method gets text built from the pl3 play name and the coupon suffix.
        super.moreCoupon(getStringFromRes(R.string.play_name_pl3) + getStringFromRes(R.string.coupon_bet_suffix));
    }


    @Override
    protected void startBuyOfNet(String couponId) {
        String playId = "";

        // Play id follows the same mapping as getPlayName, and it also selects which schemes are
        // joined into the code string.
        if (AppData.PL3_SPECIES.equalsIgnoreCase("3_2")) {
            playId = "3_2";
        } else if (AppData.PL3_SPECIES
                .equalsIgnoreCase("6_2")) {
            playId = "6_2";
        } else {
            playId = "5_2";
        }

        // The coupon id travels to betting in the remind-value argument.
        String remindValue = couponId;
        betting("pl3", playId, DigitalCommonUtil
                .getFc3dOrPl3ContentAll(AppData.getPl3Schemas(playId)),
                remindValue);
    }
    
    /**
     * Instead of simply closing, passes the current codes, lottery id and play type back to the
     * caller as RESULT_OK under "param_page_info", so the choose page can show the same selection.
     */
    public void onBackPressed() {
        Intent intent = new Intent();
        DigitChoosePageBean pageBean = new DigitChoosePageBean();
        pageBean.setCodes(DigitalCommonUtil.getFc3dOrPl3ContentAll(AppData
                .getPl3Schemas(AppData.PL3_SPECIES)));
        pageBean.setLotteryId("pl3");
        pageBean.setPlayId(AppData.PL3_SPECIES);
        intent.putExtra("param_page_info", pageBean.toJson());
        context.setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
