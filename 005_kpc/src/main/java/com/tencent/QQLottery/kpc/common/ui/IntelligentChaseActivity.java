/*
 * Screen that builds and submits a smart chase plan: a run of consecutive periods, each given a
 * multiple so that the plan reaches a target profit rate or a target profit amount. Period lists
 * arrive from the period updater through its listener. updatePeriodInfo stores them and either
 * generates a scheme on first load or remaps the existing one when the first period moves on. The
 * scheme lives in schemaEntities, is edited in the chase dialog or row by row ($22), is drawn by
 * refreshSchemaViews and is totalled by refreshSummary. startBet serializes it into one smart
 * order; the response flows through betHandler to handleResultSucess, while CPJCFactory messages
 * handle payment, login and teardown.
 */
package com.tencent.QQLottery.kpc.common.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.QQLottery.kpc.R;
import com.tencent.QQLottery.kpc.common.model.ChaseEntity;
import com.tencent.QQLottery.kpc.common.model.FastLotyIntelligentChasePeroidInfo;
import com.tencent.QQLottery.kpc.common.model.FastLotyIntelligentChasePeroidInfo.PeroidInfo;
import com.tencent.QQLottery.kpc.common.model.FastLotyIntelligentChasePeroidInfoUpdate;
import com.tencent.QQLottery.kpc.common.model.IntelligentBean;
import com.tencent.QQLottery.kpc.common.util.BuyAccessorKPC;
import com.tencent.QQLottery.kpc.common.view.ChaseMultipleView;
import com.tencent.QQLottery.kpc.common.view.ChaseView;
import com.tencent.QQLottery.kpc.common.view.KpIntelligentBottomView;
import com.tencent.QQLottery.model.BettingResponse;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.util.AppData;
import com.tencent.QQLottery.util.AppLogin;
import com.tencent.QQLottery.util.KpTools;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.QQLottery.view.BalanceView;
import com.tencent.QQLottery.view.MultipleView;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class IntelligentChaseActivity extends BaseActivity
{
  /**
   * Content of the scheme editing dialog, holding the chase count, multiple, mode icons and target
   * fields; chaseDialog is built around it on first use.
   */
  LinearLayout chaseLayout;
  ChaseView chaseView;
  /**
   * Created by whichever handler opens it first and reused afterwards; closePopMenu hides it.
   */
  Dialog chaseDialog;
  CheckBox stopWhenWinCheckBox;
  /**
   * Holds one inflated row per ChaseEntity, in list order; $22 depends on child i matching entity
   * i.
   */
  LinearLayout schemaContainer;
  private KpIntelligentBottomView bottomView;
  private ImageView amountModeIcon;
  private ImageView rateModeIcon;
  LinearLayout loadingView;
  private TextView loadingText;
  ImageView statusIcon;
  MultipleView multipleView;
  private TextView tipLeftButton;
  private TextView generateButton;
  private TextView resetButton;
  private TextView tipRightButton;
  TextView statusText;
  private TextView summaryText;
  private LinearLayout tipView;
  private TextView tipMessageText;
  private View rootView;
  private Dialog tipDialog;

  /**
   * Target inputs for the two modes; setMode enables only the one for the selected mode, and each
   * field has a watcher that keeps it within 1..99999.
   */
  EditText profitRateEdit;
  EditText profitAmountEdit;
  private TextView checkBoxLabel;
  private View tipDivider;
  private TopBar topBar;

  private SpannableStringBuilder summarySpan;

  ProgressDialog waitDialog;

  /**
   * Arrives in a type 0 message to IntellingentCallback; handleResultSucess and onDestroy send
   * their messages through it.
   */
  CPJCFactory.CallBackListener cpjcCallBackListener;

  private CPJCFactory.CallBackListener privateCallBackListener;

  /**
   * $22 applies per-row multiple edits, and $21 records the starting multiple and chase count
   * typed in the editor.
   */
  private Handler multipleHandler = new IntelligentChaseActivity$22(this);
  private Handler chaseHandler = new IntelligentChaseActivity$21(this);

  /**
   * Prefix of the betting countdown, naming the current period without its first two characters;
   * set in updatePeriodInfo or built lazily in onMsecTimeChange.
   */
  String periodTitle;
  protected AppLogin appAutoLogin;

  FastLotyIntelligentChasePeroidInfoUpdate periodUpdater;
  /**
   * Set only when updatePeriodInfo accepts a period list; startBet will not bet without it, and
   * onResume clears it before fetching again.
   */
  boolean periodReady = false;
  /**
   * Set to 3 in onStop; showPeriodLoading shows its extra toast only when the value is 1.
   */
  int stateCode = 0;
  /**
   * Status text shown while fetching. When empty, showPeriodLoading falls back to the default tip;
   * updatePeriodInfo empties it after each result.
   */
  String statusMessage = new String();
  protected BalanceView balanceView;

  private String lotyType = "";
  private String playType = "";
  private String playCodes;
  /**
   * Copied from lotyType by setLotteryCode; sent with the order, bound into the row views and used
   * for statistics and the success page.
   */
  protected String lotteryCode;

  /**
   * Period list the scheme generators read by index; replaced by updatePeriodInfo whenever it
   * accepts a list.
   */
  FastLotyIntelligentChasePeroidInfo peroidInfo;

  private IntelligentChaseActivity$PeroidUpdataListener periodListener = new IntelligentChaseActivity$PeroidUpdataListener(this);
  /**
   * True until the first list is accepted; it controls the loading overlay and the repeat-fetch
   * toast in showPeriodLoading.
   */
  boolean firstLoad = true;
  /**
   * Period the order is placed against. startBet refreshes it from the updater's first period
   * unless needRefresh keeps the one the server returned.
   */
  String currentQihao;
  String currentQihaoId;
  /**
   * First period number of the last accepted list; when it changes, refreshSchemas runs instead of
   * a fresh generation.
   */
  String lastQihao;
  /**
   * Lowest multiple the generators try for every row.
   */
  int startMultiple = 1;
  /**
   * Requested number of periods, capped to maxChaseCount when a period list is accepted.
   */
  int chaseCount = 10;

  /**
   * Recomputed from the prize on each rate generation.
   */
  private float maxRate = 99999.0F; //最大计划盈利率
  private int maxAmount = 999999; //最大计划盈利金额
  /**
   * Set to the size of the accepted period list so the generators stay within it.
   */
  int maxChaseCount = 99; //最大追号期数
  private int maxMultiple = 99; //最大倍投数
  /**
   * Replaced by the page parameter's prize when that is an integer; it feeds the gain formula and
   * both ceilings.
   */
  private int prizeValue = 12; //单注奖金
  ArrayList<ChaseEntity> schemaEntities = new ArrayList<>();
  private int defaultRate = 50; //默认的计划盈利率
  private int defaultAmount = 100; //默认的计划盈利额
  /**
   * currentMode is the mode of the applied scheme, and pendingMode is the one selected in the
   * editor; pendingMode becomes current only when generateSchema passes its ceiling check.
   */
  int currentMode = 100;
  int pendingMode = 100;
  private Float profitRate = Float.valueOf((float)defaultRate);
  private int amountValue = defaultAmount;
  /**
   * Targets of the applied scheme, shown in the summary and written back into the editor on reset
   * or cancel.
   */
  Float resultRate = Float.valueOf((float)defaultRate);
  int resultAmount = defaultAmount;
  /**
   * Set when the server returns -2000 with a new period, so startBet keeps that period; cleared
   * after the retry from the type 4 tip.
   */
  boolean needRefresh = false;
  /**
   * Cost of the whole scheme, taken from the last row by refreshSummary and compared with the
   * balance in startBet.
   */
  private int totalInput = 0;
  private StringBuilder betBuilder;
  /**
   * Once a type 3 link message sets this, startBet only shows the delayed-network toast.
   */
  boolean networkDelayed = false;
  private String keyVal = "";

  /**
   * Tip kinds passed to showTip: 1 is the exit confirmation, 2 the over-ceiling notice, 3 too few
   * periods, and 4 period changed with a retry.
   */
  private final int tipTypeCancelable = 1;
  private final int tipTypeNoCancel = 2;
  private final int tipTypeInsufficient = 3;
  private final int tipTypeRetry = 4;

  /**
   * Set while the draw countdown runs and cleared by the betting countdown; while set, betting and
   * scheme editing are refused.
   */
  Boolean periodClosed = Boolean.valueOf(false);

  NetHandler betHandler = new IntelligentChaseActivity$1(this);

  private AppLogin.LoginListener loginListener = new IntelligentChaseActivity$24(this);

  /**
   * Routes a parsed order response by retCode; only a "0" result counts as a placed order.
   */
  public void handleResultSucess(BettingResponse response)
  {
    if ((response == null) || (response.retCode == null))
      return;
    // retCode "0" with errCode "2" is forwarded to the link as a type 1 message carrying the
    // response JSON.
    if (("0".equals(response.retCode)) && ("2".equals(response.errCode)))
    {
      CPJCFactory.CallMessage message = new CPJCFactory.CallMessage();
      message.info = response.toJson();
      message.type = 1;
      this.cpjcCallBackListener.callBack(message);
    }
    else if (response.retCode.equals("0"))
    {
      // Any other "0" result clears this lottery's saved schemes, sets result 1 and opens the
      // success page.
      onBettingSuccess();
      this.context.setResult(1);
      com.tencent.QQLottery.util.Tools.goToBuySuccess(this.context, this.lotteryCode, "1", response, "IntelligentChase_BuySuccess");
    }
    else if ((response.retCode.equals("7001")) || (response.retCode.equals("-3000")))
    {
      // For 7001 or -3000, the response is wrapped by buildBetParams and sent as a type 3 message;
      // an empty string there means the JSON could not be built.
      String params = buildBetParams("1", response);
      if (TextUtils.isEmpty(params))
      {
        Tools.showToast(this.context, "deficiency params error");
      }
      else
      {
        CPJCFactory.CallMessage message = new CPJCFactory.CallMessage();
        message.info = params;
        message.type = 3;
        this.cpjcCallBackListener.callBack(message);
      }
    }
    else if (response.retCode.equals("-1000"))
    {
      Utils.showTipsDialog(this.context, response.msg);
    }
    else if (response.retCode.equals("-2000"))
    {
      // For -2000, the returned period is stored, and needRefresh makes the next startBet use it;
      // the type 4 tip offers to resubmit.
      this.needRefresh = true;
      this.currentQihao = response.qihao;
      this.currentQihaoId = response.qihao_id;
      showTip(4, R.string.peroid_update);
    }
    else if (response.retCode.equals("-10"))
    {
      // For -10, an automatic login starts with request code 10, and loginListener bets again on
      // success.
      this.appAutoLogin.autoLogin(this.context, 10);
    }
    else
    {
      Tools.showToast(this.context, response.msg);
    }
  }

  /**
   * Builds the JSON sent to the link for retCodes 7001 and -3000; it returns "" if any put fails,
   * which the caller checks.
   */
  private String buildBetParams(String type, BettingResponse response)
  {
    JSONObject object = new JSONObject();
    String result = "";
    try
    {
      object.put("type", type);
      object.put("bettingResponse", response.toJson());
      object.put("lotteryCode", this.lotteryCode);
      object.put("buyType", "1");
      result = object.toString();
    }
    catch (Exception e)
    {
    }
    return result;
  }

  @Override
  protected void onStop()
  {
    this.stateCode = 3;
    super.onStop();
  }

  @Override
  protected void onResume()
  {
    // Each resume fetches periods again. periodReady is cleared so betting waits for fresh data,
    // and the listener is removed before it is added so it is registered only once.
    super.onResume();
    this.periodReady = false;
    this.periodUpdater.removePeroidUpdataListener(this.periodListener);
    this.periodUpdater.addPeroidUpdataListener(this.periodListener);
    this.periodUpdater.start();
    this.balanceView.bindLinearLayout();
    this.balanceView.setVisibility(View.GONE);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Unregisters the period listener, then sends a type 2 message through the link callback.
    this.periodUpdater.removePeroidUpdataListener(this.periodListener);
    CPJCFactory.CallMessage message = new CPJCFactory.CallMessage();
    message.type = 2;
    this.cpjcCallBackListener.callBack(message);
  }

  @Override
  protected void onPause()
  {
    // Stops all three countdown timers while the screen is hidden; onResume starts the updater
    // again.
    this.periodUpdater.stopCountDownPeroidTimer();
    this.periodUpdater.stopCountDownKSTimer();
    this.periodUpdater.stopCountDownKJTimer();
    super.onPause();
  }

  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    // The page parameter must supply a lottery type, play type, codes and prize; if any of them is
    // empty, dealWithExceptionParam is called. A prize that is not an integer keeps the default
    // 12.
    IntelligentBean bean = IntelligentBean.toObject(getIntent().getStringExtra("param_page_info"));
    if (bean != null)
    {
      try
      {
        this.lotyType = bean.getLoty_type();
        this.playType = bean.getPlay_type();
        this.playCodes = bean.getCodes();
        if (Tools.isInteger(bean.getPrize()))
          this.prizeValue = Integer.valueOf(bean.getPrize()).intValue();
        if ((TextUtils.isEmpty(this.lotyType)) || (TextUtils.isEmpty(this.playType)) || (TextUtils.isEmpty(this.playCodes)) || (TextUtils.isEmpty(bean.getPrize())))
          com.tencent.QQLottery.util.Tools.dealWithExceptionParam(this.context);
      }
      catch (Exception e)
      {
      }
    }
    // lotteryCode is needed by the row views, statistics and orders, so it is set before any of
    // them.
    setLotteryCode();
    this.keyVal = Utils.getKeyVal();
    this.periodUpdater = new FastLotyIntelligentChasePeroidInfoUpdate(this.context, this.lotyType);
    this.rootView = inflateViewFromRes(R.layout.intelligentchase_view);
    that.setContentView(this.rootView);
    this.topBar = ((TopBar)PluginUtils.findViewInViewPlugin(this.context, (ViewGroup)this.rootView, R.id.topview_righttitle));
    this.topBar.setType(3);
    this.topBar.setOthersRightTxt(getStringFromRes(R.string.modify_schema));
    this.topBar.setOthersRightClick(new IntelligentChaseActivity$2(this));
    this.topBar.setTitle(getStringFromRes(R.string.smart_chase));
    this.topBar.setBackClick(new IntelligentChaseActivity$3(this));
    this.schemaContainer = ((LinearLayout)PluginUtils.findViewInViewPlugin(this.context, (ViewGroup)this.rootView, R.id.ll_chase_list));
    this.peroidInfo = new FastLotyIntelligentChasePeroidInfo();
    this.loadingView = ((LinearLayout)PluginUtils.findViewInViewPlugin(this.context, (ViewGroup)this.rootView, R.id.ll_loadingprgress));
    this.loadingText = ((TextView)PluginUtils.findViewInViewPlugin(this.context, this.loadingView, R.id.loading_text));
    this.loadingText.setText("正在生成追号方案");
    try
    {
      // Per-lottery multiple cap taken from a constants map; a missing or non-numeric entry keeps
      // the default 99.
      this.maxMultiple = Integer.valueOf(BConstants.Multiple_MaxValue.get(this.lotyType)).intValue();
    }
    catch (NumberFormatException e)
    {
    }
    this.statusIcon = ((ImageView)PluginUtils.findViewInViewPlugin(this.context, (ViewGroup)this.rootView, R.id.btn_fresh));
    this.statusText = ((TextView)PluginUtils.findViewInViewPlugin(this.context, (ViewGroup)this.rootView, R.id.tv_loty_tips));
    this.summaryText = ((TextView)PluginUtils.findViewInViewPlugin(this.context, (ViewGroup)this.rootView, R.id.tv_schema_info));
    this.chaseLayout = ((LinearLayout)PluginUtils.inflateViewFromRes(this.context, R.layout.modify_chase_type));
    this.tipView = ((LinearLayout)PluginUtils.inflateViewFromRes(this.context, R.layout.define_dialog));
    this.tipLeftButton = ((TextView)PluginUtils.findViewInViewPlugin(this.context, this.tipView, R.id.tv_cancel));
    // Both tip buttons start on the shared listener; showTip then replaces the right button's
    // action for each tip kind.
    this.tipLeftButton.setOnClickListener(this.clickListener);
    this.tipRightButton = ((TextView)PluginUtils.findViewInViewPlugin(this.context, this.tipView, R.id.tv_confirm));
    this.tipRightButton.setOnClickListener(this.clickListener);
    this.tipMessageText = ((TextView)PluginUtils.findViewInViewPlugin(this.context, this.tipView, R.id.tv_message));
    this.tipMessageText.setMovementMethod(ScrollingMovementMethod.getInstance());
    this.tipDivider = PluginUtils.findViewInViewPlugin(this.context, this.tipView, R.id.v_define_dialog_fenge);
    // Tapping the status icon or text fetches periods again while none are ready ($7).
    this.statusIcon.setOnClickListener(this.baseClickListener);
    this.statusText.setOnClickListener(this.baseClickListener);
    this.bottomView = ((KpIntelligentBottomView)PluginUtils.findViewInViewPlugin(this.context, (ViewGroup)this.rootView, R.id.buy_bottom_view));
    this.bottomView.btnConfirm.setOnClickListener(this.clickListener);
    this.stopWhenWinCheckBox = ((CheckBox)PluginUtils.findViewInViewPlugin(this.context, (ViewGroup)this.rootView, R.id.cb_chase_stop));
    this.stopWhenWinCheckBox.setChecked(true);
    this.checkBoxLabel = ((TextView)PluginUtils.findViewInViewPlugin(this.context, (ViewGroup)this.rootView, R.id.tv_chase_stop));
    this.checkBoxLabel.setOnClickListener(new IntelligentChaseActivity$4(this));
    this.balanceView = ((BalanceView) PluginUtils.findViewInViewPlugin(this.context, (ViewGroup)this.rootView, R.id.balance_view));
    this.chaseView = ((ChaseView)PluginUtils.findViewInViewPlugin(this.context, this.chaseLayout, R.id.chase_view));
    // The chase count input reports with what 1001 and the multiple input with 1000; both go to
    // chaseHandler.
    this.chaseView.bindLinearLayout(this.chaseHandler, 1001);
    this.chaseView.tvChase.setVisibility(View.GONE);
    this.chaseView.etSupaddLoty.setText(String.valueOf(this.chaseCount));
    this.multipleView = ((MultipleView) PluginUtils.findViewInViewPlugin(this.context, this.chaseLayout, R.id.multiple_view));
    this.multipleView.bindLinearLayout(this.chaseHandler, 1000, this.lotyType);
    this.multipleView.tvTou.setVisibility(View.GONE);
    this.profitRateEdit = ((EditText)PluginUtils.findViewInViewPlugin(this.context, this.chaseLayout, R.id.et_plan_rate));
    this.profitAmountEdit = ((EditText)PluginUtils.findViewInViewPlugin(this.context, this.chaseLayout, R.id.et_plan_gain));
    // The watchers are attached before the defaults are written, so the defaults pass through the
    // same clamps.
    this.profitRateEdit.addTextChangedListener(new IntelligentChaseActivity$5(this));
    this.profitAmountEdit.addTextChangedListener(new IntelligentChaseActivity$6(this));
    this.profitRateEdit.setText(String.valueOf(this.defaultRate));
    this.profitAmountEdit.setText(String.valueOf(this.defaultAmount));
    this.rateModeIcon = ((ImageView)PluginUtils.findViewInViewPlugin(this.context, this.chaseLayout, R.id.iv_plan_rate));
    this.rateModeIcon.setOnClickListener(this.clickListener);
    this.amountModeIcon = ((ImageView)PluginUtils.findViewInViewPlugin(this.context, this.chaseLayout, R.id.iv_plan_gain));
    this.amountModeIcon.setOnClickListener(this.clickListener);
    this.generateButton = ((TextView)PluginUtils.findViewInViewPlugin(this.context, this.chaseLayout, R.id.pop_confirm));
    this.generateButton.setOnClickListener(this.clickListener);
    this.resetButton = ((TextView)PluginUtils.findViewInViewPlugin(this.context, this.chaseLayout, R.id.pop_cancel));
    this.resetButton.setOnClickListener(this.clickListener);
    // Starts in profit-rate mode; the first accepted period list then generates a scheme using
    // currentMode 100.
    setMode(100);
    this.appAutoLogin = new AppLogin(this.context);
    this.appAutoLogin.SetloginListener(this.loginListener);
    this.privateCallBackListener = new IntelligentChaseActivity$IntellingentCallback(this);
    JSONObject object = new JSONObject();
    try
    {
      object.put("actionType", "from_intelligentchase");
    }
    catch (Exception e)
    {
    }
    // Opens the CPJCFactory link. Replies go to privateCallBackListener, including the type 0
    // message that supplies cpjcCallBackListener.
    CPJCFactory.getInstance().callMethod("createLink", this.context, object.toString(), this.privateCallBackListener);
  }

  /**
   * Puts both mode icons and fields into the inactive look, then highlights and enables the one
   * for mode and records it in pendingMode. Any other value leaves both fields disabled and
   * pendingMode unchanged.
   */
  void setMode(int mode)
  {
    this.rateModeIcon.setBackgroundDrawable(getDrawableFromRes(R.drawable.chase_normal));
    this.amountModeIcon.setBackgroundDrawable(getDrawableFromRes(R.drawable.chase_normal));
    this.profitRateEdit.setEnabled(false);
    this.profitAmountEdit.setEnabled(false);
    this.profitRateEdit.setTextColor(getColorFromRes(R.color.txt_light));
    this.profitAmountEdit.setTextColor(getColorFromRes(R.color.txt_light));
    switch (mode)
    {
    case 100:
      this.rateModeIcon.setBackgroundDrawable(getDrawableFromRes(R.drawable.chase_press));
      this.pendingMode = 100;
      this.profitRateEdit.setEnabled(true);
      this.profitRateEdit.setTextColor(getColorFromRes(R.color.txt_deep));
      break;
    case 101:
      this.amountModeIcon.setBackgroundDrawable(getDrawableFromRes(R.drawable.chase_press));
      this.pendingMode = 101;
      this.profitAmountEdit.setEnabled(true);
      this.profitAmountEdit.setTextColor(getColorFromRes(R.color.txt_deep));
      break;
    default:
      break;
    }
  }

  View.OnClickListener baseClickListener = new IntelligentChaseActivity$7(this);

  private View.OnClickListener clickListener = new IntelligentChaseActivity$8(this);

  /**
   * Shows the single shared tipDialog in one of four setups, setting its message, left-button
   * visibility, divider and right-button action. The first call creates the dialog and gives it a
   * cancel listener, and later calls reuse it. If the dialog is already visible, any call closes
   * it instead of showing the new tip.
   */
  void showTip(int type, int messageRes)
  {
    if (type == 1)
    {
      if (this.tipDialog == null)
      {
        this.tipDialog = new Dialog(this.context, R.style.define_dialog);
        this.tipDialog.setContentView(this.tipView);
        this.tipMessageText.setText(getStringFromRes(messageRes));
        this.tipLeftButton.setVisibility(View.VISIBLE);
        this.tipDivider.setVisibility(View.VISIBLE);
        this.tipRightButton.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_buttom_right_bg));
        this.tipRightButton.setOnClickListener(new IntelligentChaseActivity$9(this));
        this.tipDialog.setOnCancelListener(new IntelligentChaseActivity$10(this));
        // Type 1 is the only tip that closes on an outside touch.
        this.tipDialog.setCanceledOnTouchOutside(true);
        this.tipDialog.show();
      }
      else if (this.tipDialog.isShowing())
      {
        dismissTip();
      }
      else
      {
        this.tipDialog.setCanceledOnTouchOutside(true);
        this.tipMessageText.setText(getStringFromRes(messageRes));
        this.tipLeftButton.setVisibility(View.VISIBLE);
        this.tipDivider.setVisibility(View.VISIBLE);
        this.tipRightButton.setOnClickListener(new IntelligentChaseActivity$11(this));
        this.tipDialog.show();
      }
    }
    else if (type == 2)
    {
      if (this.tipDialog == null)
      {
        this.tipDialog = new Dialog(this.context, R.style.define_dialog);
        this.tipDialog.setContentView(this.tipView);
        this.tipMessageText.setText(getStringFromRes(messageRes));
        this.tipLeftButton.setVisibility(View.GONE);
        this.tipDivider.setVisibility(View.GONE);
        this.tipRightButton.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_buttom_bg));
        this.tipRightButton.setOnClickListener(new IntelligentChaseActivity$12(this));
        this.tipDialog.setOnCancelListener(new IntelligentChaseActivity$13(this));
        this.tipDialog.setCanceledOnTouchOutside(false);
        this.tipDialog.show();
      }
      else if (this.tipDialog.isShowing())
      {
        dismissTip();
      }
      else
      {
        this.tipDialog.setCanceledOnTouchOutside(false);
        this.tipMessageText.setText(getStringFromRes(messageRes));
        this.tipLeftButton.setVisibility(View.GONE);
        this.tipDivider.setVisibility(View.GONE);
        this.tipRightButton.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_buttom_bg));
        this.tipRightButton.setOnClickListener(new IntelligentChaseActivity$14(this));
        this.tipDialog.show();
      }
    }
    else if (type == 3)
    {
      if (this.tipDialog == null)
      {
        this.tipDialog = new Dialog(this.context, R.style.define_dialog);
        this.tipDialog.setContentView(this.tipView);
        this.tipMessageText.setText(getStringFromRes(messageRes));
        this.tipLeftButton.setVisibility(View.GONE);
        this.tipDivider.setVisibility(View.GONE);
        this.tipRightButton.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_buttom_bg));
        this.tipRightButton.setOnClickListener(new IntelligentChaseActivity$15(this));
        this.tipDialog.setOnCancelListener(new IntelligentChaseActivity$16(this));
        this.tipDialog.setCanceledOnTouchOutside(false);
        this.tipDialog.show();
      }
      else if (this.tipDialog.isShowing())
      {
        dismissTip();
      }
      else
      {
        this.tipDialog.setCanceledOnTouchOutside(false);
        this.tipMessageText.setText(getStringFromRes(messageRes));
        this.tipLeftButton.setVisibility(View.GONE);
        this.tipDivider.setVisibility(View.GONE);
        this.tipRightButton.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_buttom_bg));
        this.tipRightButton.setOnClickListener(new IntelligentChaseActivity$17(this));
        this.tipDialog.show();
      }
    }
    else if (type == 4)
    {
      if (this.tipDialog == null)
      {
        this.tipDialog = new Dialog(this.context, R.style.define_dialog);
        this.tipDialog.setContentView(this.tipView);
        this.tipMessageText.setText(getStringFromRes(messageRes));
        this.tipLeftButton.setVisibility(View.VISIBLE);
        this.tipDivider.setVisibility(View.VISIBLE);
        this.tipRightButton.setBackgroundDrawable(getDrawableFromRes(R.drawable.selector_buttom_right_bg));
        this.tipRightButton.setOnClickListener(new IntelligentChaseActivity$18(this));
        this.tipDialog.setOnCancelListener(new IntelligentChaseActivity$19(this));
        this.tipDialog.setCanceledOnTouchOutside(false);
        this.tipDialog.show();
      }
      else if (this.tipDialog.isShowing())
      {
        dismissTip();
      }
      else
      {
        this.tipDialog.setCanceledOnTouchOutside(false);
        this.tipMessageText.setText(getStringFromRes(messageRes));
        this.tipLeftButton.setVisibility(View.VISIBLE);
        this.tipDivider.setVisibility(View.VISIBLE);
        this.tipRightButton.setOnClickListener(new IntelligentChaseActivity$20(this));
        this.tipDialog.show();
      }
    }
  }

  /**
   * Returns true only when a visible tip was closed.
   */
  final boolean dismissTip()
  {
    if ((this.tipDialog != null) && (this.tipDialog.isShowing()))
    {
      this.tipDialog.dismiss();
      return true;
    }
    return false;
  }

  /**
   * Rebuilds every row from schemaEntities with alternating backgrounds. Each row's multiple view
   * is bound to multipleHandler with its index i, which $22 uses to find entity i.
   */
  private void refreshSchemaViews()
  {
    int[] backgrounds = { R.drawable.even_bg, R.drawable.odd_bg };
    this.schemaContainer.removeAllViews();
    for (int i = 0; i < this.schemaEntities.size(); i++)
    {
      int background = backgrounds[(i % 2)];
      ChaseEntity entity = this.schemaEntities.get(i);
      View row = PluginUtils.inflateViewFromRes(this.context, R.layout.chase_even_listrow);
      TextView qihaoText = (TextView)PluginUtils.findViewInViewPlugin(this.context, (ViewGroup)row, R.id.qihao);
      ChaseMultipleView rowMultipleView = (ChaseMultipleView)PluginUtils.findViewInViewPlugin(this.context, (ViewGroup)row, R.id.multiple_view);
      rowMultipleView.bindLinearLayout(this.multipleHandler, 1000, this.lotteryCode, i);
      TextView totalInputText = (TextView)PluginUtils.findViewInViewPlugin(this.context, (ViewGroup)row, R.id.tv_even_input);
      TextView gainText = (TextView)PluginUtils.findViewInViewPlugin(this.context, (ViewGroup)row, R.id.tv_gain);
      TextView gainRateText = (TextView)PluginUtils.findViewInViewPlugin(this.context, (ViewGroup)row, R.id.tv_gain_rate);
      // Shows only the last two characters of the period number.
      qihaoText.setText(entity.qihao.subSequence(entity.qihao.length() - 2, entity.qihao.length()));
      rowMultipleView.etMutiLoty.setText(entity.multiple);
      totalInputText.setText(String.valueOf(entity.totalInput));
      gainText.setText(entity.gain);
      gainRateText.setText(entity.gainRate);
      L.d("rate", entity.gainRate);
      row.setBackgroundDrawable(getDrawableFromRes(background));
      this.schemaContainer.addView(row);
    }
  }

  /**
   * Checks, in order: login, balance, period readiness, sales state, presence of a scheme and the
   * delayed-network flag. It then submits the whole scheme as one smart order. A failed check
   * shows a message or starts a recovery (auto login, top-up dialog or period fetch) instead of
   * betting.
   */
  void startBet(String payType)
  {
    if (!AppLogin.checkLogin())
    {
      this.appAutoLogin.autoLogin(this.context, 10);
    }
    else if ((true == this.balanceView.GetUsableMoney) && (this.balanceView.usableMoney < this.totalInput))
    {
      Utils.showWapPayDialog(this.context, this.totalInput, "IntelligentChase_");
    }
    else if (this.periodReady)
    {
      if (this.periodClosed.booleanValue())
      {
        Tools.showToast(this.context, "本期销售已截止，正在开奖中");
      }
      else if (this.schemaEntities.size() > 0)
      {
        // 每期格式为 期号ID|期号|倍数，各期以$分隔
        this.betBuilder = new StringBuilder();
        for (ChaseEntity entity : this.schemaEntities)
        {
          this.betBuilder.append(entity.qihaoId).append("|").append(entity.qihao).append("|").append(entity.multiple).append("$");
        }
        // Drops the trailing $, which exists because the list is non-empty here. For example, rows
        // (idA, qA, 3) and (idB, qB, 5) give "idA|qA|3$idB|qB|5".
        this.betBuilder.deleteCharAt(this.betBuilder.length() - 1);
        String lotteryCode = this.lotteryCode;
        String playType = this.playType;
        String codes = this.playCodes;
        if (this.networkDelayed)
        {
          Tools.showToast(this.context, "网络延时，请查看投注记录是否投注成功");
        }
        else
        {
          FastLotyIntelligentChasePeroidInfo fastLotyPeroidInfo = this.periodUpdater.getFastLotyPeroidInfo();
          FastLotyIntelligentChasePeroidInfo.PeroidInfo firstPeroid = new FastLotyIntelligentChasePeroidInfo.PeroidInfo();
          // The order uses the updater's first period, not peroidInfo. If that list is invalid or
          // empty, firstPeroid stays a new PeroidInfo.
          if ((FastLotyIntelligentChasePeroidInfo.checkValid(fastLotyPeroidInfo)) && (fastLotyPeroidInfo.peroidInfoList.size() > 0))
            firstPeroid = fastLotyPeroidInfo.peroidInfoList.get(0);
          // Without a non-empty period number, no order is sent and the updater is restarted.
          if ((fastLotyPeroidInfo != null) && (firstPeroid.qihao != null) && (firstPeroid.qihao.length() > 0))
          {
            // Stop type is "4" when the stop-when-win box is checked and "0" otherwise.
            String stopType = this.stopWhenWinCheckBox.isChecked() ? "4" : "0";
            if (!this.needRefresh)
            {
              this.currentQihao = firstPeroid.qihao;
              this.currentQihaoId = firstPeroid.qihaoid;
            }
            // A wait dialog that is already showing is reused, so repeated taps do not stack
            // dialogs; $1 closes it in handleResultOfNet.
            if ((this.waitDialog == null) || (!this.waitDialog.isShowing()))
              this.waitDialog = Utils.getWaittingDialog(this.context, getStringFromRes(R.string.buy_process));
            // One request carries every period; the response arrives in betHandler ($1).
            BuyAccessorKPC.kpcOrderSmart(this.context, this.betHandler, new NetHandlerWhat(), this.currentQihaoId, this.currentQihao, lotteryCode, playType, codes, String.valueOf(1), this.keyVal, payType, stopType, String.valueOf(this.betBuilder));
          }
          else
          {
            this.periodUpdater.start();
          }
        }
      }
      else
      {
        Tools.showToast(this.context, "未生成正确的方案");
      }
    }
    else
    {
      Tools.showToast(this.context, "未获取彩票期号");
    }
  }

  /**
   * Checks the target for the mode against its ceiling, then generates the scheme and makes
   * pendingMode and the target the applied values. It then redraws the rows and summary and closes
   * the editor. Above the ceiling, the editor closes and a type 2 tip appears, leaving the
   * previous scheme and applied values untouched.
   */
  final void generateSchema(int mode)
  {
    switch (mode)
    {
    case 100:
      if (!this.profitRateEdit.getText().toString().equals(""))
        this.profitRate = Float.parseFloat(this.profitRateEdit.getText().toString());
      else
        this.profitRate = (float)this.defaultRate;
      // A single period at any multiple returns (prize − EACH_PAY)/EACH_PAY, and later periods
      // carry earlier costs, so no row can exceed that rate. With prize 12 and EACH_PAY 2 the
      // ceiling is 500%.
      this.maxRate = (float)(this.prizeValue - BConstants.EACH_PAY) / BConstants.EACH_PAY * 100.0F;
      if (this.profitRate > this.maxRate)
      {
        closePopMenu();
        showTip(2, R.string.chase_over_rate);
        break;
      }
      generateSchemaByRate(this.chaseCount, this.profitRate);
      this.currentMode = this.pendingMode;
      this.resultRate = this.profitRate;
      refreshSchemaViews();
      refreshSummary(mode);
      closePopMenu();
      break;
    case 101:
      if (!this.profitAmountEdit.getText().toString().equals(""))
        this.amountValue = Integer.valueOf(this.profitAmountEdit.getText().toString());
      else
        this.amountValue = this.defaultAmount;
      // The largest gain any row can reach is one period at the highest multiple: maxMultiple ×
      // (prize − EACH_PAY), which gives 99 × (12 − 2) = 990.
      this.maxAmount = this.maxMultiple * (this.prizeValue - BConstants.EACH_PAY);
      if (this.amountValue > this.maxAmount)
      {
        closePopMenu();
        showTip(2, R.string.chase_over_gain);
        break;
      }
      generateSchemaByAmount(this.chaseCount, this.amountValue);
      this.currentMode = this.pendingMode;
      this.resultAmount = this.amountValue;
      refreshSchemaViews();
      refreshSummary(mode);
      closePopMenu();
      break;
    default:
      break;
    }
  }

  private void refreshSchemas(FastLotyIntelligentChasePeroidInfo info)
  {
    int size = this.schemaEntities.size();
    int count;
    // Row i takes the number and id of period i while keeping its multiple, input and totals. Rows
    // beyond the new list are removed from the end; for example, 10 rows and 8 periods keep rows
    // 0–7 and drop rows 9 and then 8.
    if (size <= info.peroidInfoList.size())
      count = size;
    else
      count = info.peroidInfoList.size();
    for (int i = 0; i < count; i++)
    {
      FastLotyIntelligentChasePeroidInfo.PeroidInfo peroid = info.peroidInfoList.get(i);
      this.schemaEntities.get(i).qihao = peroid.qihao;
      this.schemaEntities.get(i).qihaoId = peroid.qihaoid;
    }
    if (count < size)
    {
      for (; size > count; size--)
        this.schemaEntities.remove(size - 1);
    }
    refreshSchemaViews();
    refreshSummary(this.currentMode);
  }

  // 每期从起始倍数开始递增，直到盈利率达到要求
  private void generateSchemaByRate(int count, float rate)
  {
    // Rebuilds the scheme from scratch, one period at a time.
    try
    {
      this.schemaEntities.clear();
      // The target percent becomes a fraction, so 50 becomes 0.5.
      float minRatio = rate / 100.0F;
      int upper = this.maxChaseCount >= count ? this.maxChaseCount : count;
      // At most min(count, maxChaseCount) rows are generated, one per fetched period.
      int limit = this.maxChaseCount >= count ? count : this.maxChaseCount;
      if (this.schemaEntities.size() < upper)
      {
        for (int index = this.schemaEntities.size(); index < limit; index++)
        {
          ChaseEntity entity = new ChaseEntity();
          FastLotyIntelligentChasePeroidInfo.PeroidInfo peroid = this.peroidInfo.peroidInfoList.get(index);
          entity.qihao = peroid.qihao;
          entity.qihaoId = peroid.qihaoid;
          ChaseEntity found = null;
          // Tries multiples upward from startMultiple and keeps the first whose cumulative ratio
          // reaches the target. Example with prize 12, EACH_PAY 2, target 50% and a prior total of
          // 20: m=3 gives total 26 and gain 10 (0.38), while m=4 gives total 28 and gain 20
          // (0.71), so 4 is chosen.
          for (int multiple = this.startMultiple; multiple <= this.maxMultiple; multiple++)
          {
            entity.multiple = String.valueOf(multiple);
            entity.input = BConstants.EACH_PAY * multiple;
            // Builds on the last row already added, so the total covers every earlier period.
            int total = (this.schemaEntities.size() > 0 ? this.schemaEntities.get(this.schemaEntities.size() - 1).totalInput : 0) + entity.input;
            entity.totalInput = total;
            entity.gain = calcGainText(multiple, total);
            Float ratio = calcRatio(Integer.valueOf(entity.gain), total);
            if (ratio >= minRatio)
            {
              entity.gainRate = String.format("%.0f", Float.valueOf(Float.parseFloat(Utils.getDecimalString(String.valueOf(ratio))) * 100.0F)) + "%";
              found = entity;
              break;
            }
          }
          // If no multiple up to maxMultiple reaches the target, generation stops at this period;
          // the rows so far are kept and the type 3 tip follows.
          if (found == null)
            break;
          this.schemaEntities.add(entity);
        }
      }
      // Fewer rows than requested, whether from the cap or an unreachable target, shows the
      // too-few-periods tip; otherwise a "scheme generated" toast appears.
      if (this.schemaEntities.size() < count)
        showInsufficientTip();
      else
        Tools.showToast(this.context, "已生成追号方案");
    }
    catch (Exception e)
    {
      // An exception ends generation with the rows added so far, showing neither the tip nor the
      // toast.
      L.e("IntelligentChaseActivity", "genSchemaByTypeOne faile", e);
    }
  }

  // 每期从起始倍数开始递增，直到盈利金额达到要求
  private void generateSchemaByAmount(int count, int amount)
  {
    try
    {
      // Same search as the rate generator, but the test is the row's absolute gain.
      this.schemaEntities.clear();
      int upper = this.maxChaseCount >= count ? this.maxChaseCount : count;
      int limit = this.maxChaseCount >= count ? count : this.maxChaseCount;
      if (this.schemaEntities.size() < upper)
      {
        for (int index = 0; index < limit; index++)
        {
          ChaseEntity entity = new ChaseEntity();
          FastLotyIntelligentChasePeroidInfo.PeroidInfo peroid = this.peroidInfo.peroidInfoList.get(index);
          entity.qihao = peroid.qihao;
          entity.qihaoId = peroid.qihaoid;
          ChaseEntity found = null;
          for (int multiple = this.startMultiple; multiple <= this.maxMultiple; multiple++)
          {
            entity.multiple = String.valueOf(multiple);
            entity.input = BConstants.EACH_PAY * multiple;
            int total = (this.schemaEntities.size() > 0 ? this.schemaEntities.get(this.schemaEntities.size() - 1).totalInput : 0) + entity.input;
            entity.totalInput = total;
            String gain = calcGainText(multiple, total);
            // Accepts the first multiple whose gain reaches the amount. With prize 12, EACH_PAY 2,
            // target 100 and no prior rows, m=9 gives 90 and m=10 gives 120 − 20 = 100, so row 0
            // takes multiple 10.
            if (Integer.valueOf(gain).intValue() >= amount)
            {
              entity.gain = gain;
              entity.gainRate = String.format("%.0f", Float.valueOf(Float.parseFloat(Utils.getDecimalString(String.valueOf(calcRatio(Integer.valueOf(gain).intValue(), total)))) * 100.0F)) + "%";
              found = entity;
              break;
            }
          }
          if (found == null)
            break;
          this.schemaEntities.add(entity);
        }
      }
      if (this.schemaEntities.size() < count)
        showInsufficientTip();
      else
        Tools.showToast(this.context, "已生成追号方案");
    }
    catch (Exception e)
    {
    }
  }

  private void showInsufficientTip()
  {
    showTip(3, R.string.chase_less);
  }

  /**
   * Gain if this period wins: prize × multiple minus everything spent up to and including this
   * period. It is negative when cumulative cost exceeds the prize, so multiple 1 against a total
   * of 20 gives 12 − 20 = −8.
   */
  final String calcGainText(int multiple, int totalInput)
  {
    return String.valueOf(this.prizeValue * multiple - totalInput);
  }

  /**
   * Returns gain/totalInput, or 0 when nothing was spent, which avoids dividing by zero.
   */
  static Float calcRatio(int gain, int totalInput)
  {
    return totalInput != 0 ? (float)gain / totalInput : 0.0F;
  }

  /**
   * Formats seconds as days, hours, minutes and seconds with the numbers in red. Days and hours
   * are omitted when zero, while minutes and seconds are always present. For example, 3725 becomes
   * 1时2分5秒, and a negative input gives an empty string.
   */
  protected CharSequence formatTime(long seconds)
  {
    if (seconds < 0L)
      return "";
    int days = (int)seconds / 86400;
    long rest = seconds - days * 86400;
    int hours = (int)rest / 3600;
    long restOfHour = rest - hours * 3600;
    int minutes = (int)restOfHour / 60;
    int secs = (int)(restOfHour - minutes * 60) / 1;
    SpannableStringBuilder builder = new SpannableStringBuilder();
    int start = builder.length();
    if (days > 0)
    {
      builder.append(Integer.toString(days));
      setRedSpan(builder, start, builder.length());
      builder.append("天");
    }
    start = builder.length();
    if (hours > 0)
    {
      builder.append(Integer.toString(hours));
      setRedSpan(builder, start, builder.length());
      builder.append("时");
    }
    start = builder.length();
    builder.append(Integer.toString(minutes));
    setRedSpan(builder, start, builder.length());
    builder.append("分");
    start = builder.length();
    builder.append(Integer.toString(secs));
    setRedSpan(builder, start, builder.length());
    builder.append("秒");
    return builder;
  }

  private static void setRedSpan(SpannableStringBuilder builder, int start, int end)
  {
    builder.setSpan(new ForegroundColorSpan(Color.rgb(229, 3, 3)), start, end, 33);
  }

  /**
   * Returns true only when the editor was showing and has been closed.
   */
  public boolean closePopMenu()
  {
    if ((this.chaseDialog != null) && (this.chaseDialog.isShowing()))
    {
      this.chaseDialog.dismiss();
      return true;
    }
    return false;
  }

  /**
   * Shows "until period X betting closes" with the formatted time and clears periodClosed while
   * seconds remain. If updatePeriodInfo has not set the title yet, it is built once from the
   * updater's first period; with no valid info, nothing is shown.
   */
  protected void onMsecTimeChange(int seconds)
  {
    if (this.periodTitle == null)
    {
      FastLotyIntelligentChasePeroidInfo fastLotyPeroidInfo = this.periodUpdater.getFastLotyPeroidInfo();
      if (!FastLotyIntelligentChasePeroidInfo.checkValid(fastLotyPeroidInfo))
        return;
      this.periodTitle = "距第" + fastLotyPeroidInfo.peroidInfoList.get(0).qihao.substring(2) + "期投注截止：";
    }
    if (seconds > 0)
    {
      this.statusText.setTextColor(getColorFromRes(R.color.txt_deep));
      SpannableStringBuilder builder = new SpannableStringBuilder(this.periodTitle);
      builder.append(formatTime(seconds));
      this.statusText.setText(builder);
      this.periodClosed = Boolean.valueOf(false);
    }
  }

  /**
   * Writes the summary line for the applied mode, with the target in red. It then updates
   * totalInput from the last row, which the bottom view displays and startBet compares with the
   * balance. With no rows, totalInput keeps its previous value.
   */
  final void refreshSummary(int mode)
  {
    this.summarySpan = new SpannableStringBuilder();
    switch (mode)
    {
    case 100:
      this.summarySpan.append("共" + this.schemaEntities.size() + "期，计划盈利率" + Math.round(this.resultRate.floatValue() - 0.5) + "%");
      Tools.setSpanRed(this.summarySpan, Math.round(this.resultRate.floatValue() - 0.5) + "%");
      break;
    case 101:
      this.summarySpan.append("共" + this.schemaEntities.size() + "期，计划盈利" + this.resultAmount + "元");
      Tools.setSpanRed(this.summarySpan, this.resultAmount + "元");
      break;
    default:
      break;
    }
    this.summaryText.setText(this.summarySpan);
    if (this.schemaEntities.size() > 0)
      this.totalInput = this.schemaEntities.get(this.schemaEntities.size() - 1).totalInput;
    this.bottomView.setLotyInfo(this.totalInput);
  }

  protected void setLotteryCode()
  {
    this.lotteryCode = this.lotyType;
  }

  protected void onBettingSuccess()
  {
    // Clears the saved scheme list only for the lottery types dlc, gdx, syy, gkl and k3; other
    // types keep theirs.
    if (this.lotyType.equals("dlc"))
      KpTools.clearAllSchema(AppData.DLC_SCHEMALIST);
    else if (this.lotyType.equals("gdx"))
      KpTools.clearAllSchema(AppData.GD11X5_SCHEMALIST);
    else if (this.lotyType.equals("syy"))
      KpTools.clearAllSchema(AppData.SYYDJ_SCHEMALIST);
    else if (this.lotyType.equals("gkl"))
      KpTools.clearAllSchema(AppData.KL10F_SCHEMALIST);
    else if (this.lotyType.equals("k3"))
      KpTools.clearAllSchema(AppData.K3_SCHEMALIST);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent)
  {
    super.onActivityResult(requestCode, resultCode, intent);
    // RESULT_OK for request 10, used by auto login and the login-fail jump, bets again. Result
    // 1001 from any request turns off the balance comparison and bets again.
    switch (resultCode)
    {
    case RESULT_OK:
      if (requestCode == 10)
        startBet("");
      return;
    case 1001:
      this.balanceView.GetUsableMoney = false;
      startBet("");
      break;
    default:
      break;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Returns true for every key, so default back handling never runs. With a scheme, back opens
    // the exit tip; without one, the key is ignored.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && (this.schemaEntities.size() > 0))
      showTip(1, R.string.intelligent_chase_exit);
    return true;
  }

  // 开始获取期号时显示加载状态
  void showPeriodLoading()
  {
    // Falls back to the default fetching tip when no custom message ($7) is set.
    this.statusMessage = this.statusMessage.length() == 0 ? getStringFromRes(R.string.kp_peroid_tip) : this.statusMessage;
    this.statusText.setText(this.statusMessage);
    this.statusIcon.setVisibility(View.GONE);
    // The overlay appears only on the first load; later fetches leave the current scheme visible.
    if (this.firstLoad)
      this.loadingView.setVisibility(View.VISIBLE);
    if ((this.stateCode == 1) && (!this.firstLoad))
      Tools.showToast(this.context, getStringFromRes(R.string.kp_peroid_tip));
  }

  /**
   * Accepts a fetched period list as the basis for betting, or shows a failure state with the
   * refresh icon. For jk3, the official end time must also be ahead of the server time; other
   * lotteries accept any valid non-empty list. On acceptance, the chase limit follows the list
   * size and chaseCount is capped to it. The scheme is then generated on first load, or remapped
   * by refreshSchemas when the first period has changed.
   */
  void updatePeriodInfo(FastLotyIntelligentChasePeroidInfo info)
  {
    this.loadingView.setVisibility(View.GONE);
    if (this.lotteryCode.equalsIgnoreCase("jk3"))
    {
      if (FastLotyIntelligentChasePeroidInfo.checkValid(info))
      {
        long remaining;
        // Remaining time is the end time minus the current system time, both parsed as integers;
        // for example, 1000 and 940 leave 60. A missing value makes it 0.
        if (Tools.checkStringValid(info.official_endtime) && Tools.checkStringValid(info.curSysTimeString))
          remaining = Integer.parseInt(info.official_endtime.length() > 0 ? info.official_endtime : "0") - Integer.parseInt(info.curSysTimeString);
        else
          remaining = 0L;
        int size = info.peroidInfoList.size();
        if ((remaining > 0L) && (size > 0))
        {
          FastLotyIntelligentChasePeroidInfo.PeroidInfo firstPeroid = info.peroidInfoList.get(0);
          String qihao = firstPeroid.qihao;
          String qihaoId = firstPeroid.qihaoid;
          this.peroidInfo = info;
          // A period number of two characters or fewer marks the title as an error and leaves the
          // current period and the limits unchanged.
          if (qihao.length() > 2)
          {
            this.periodTitle = "距第" + qihao.substring(2) + "期投注截止：";
            this.currentQihao = qihao;
            this.currentQihaoId = qihaoId;
            if (info.peroidInfoList.size() > 0)
            {
              this.chaseView.setChaseMax("" + info.peroidInfoList.size());
              this.maxChaseCount = info.peroidInfoList.size();
            }
            else
            {
              this.chaseView.setChaseMax("99");
              this.maxChaseCount = 99;
            }
            // For example, 10 requested periods with 8 fetched gives 8.
            this.chaseCount = Math.min(this.maxChaseCount, this.chaseCount);
            this.chaseView.etSupaddLoty.setText(String.valueOf(this.chaseCount));
          }
          else
          {
            this.periodTitle = "期号错误";
          }
          // A later list with the same first period leaves the scheme untouched.
          if (Tools.checkStringValid(this.lastQihao))
          {
            if (!this.lastQihao.equalsIgnoreCase(qihao))
            {
              refreshSchemas(info);
              Tools.showToast(this.context, "期号已更新，请确认方案后再投注");
            }
          }
          else
          {
            // Builds the first scheme with the applied mode.
            generateSchema(this.currentMode);
          }
          this.lastQihao = qihao;
          this.periodReady = true;
          this.firstLoad = false;
        }
        else if ((remaining <= 0L) && (size <= 0))
        {
          this.periodReady = false;
          this.periodClosed = Boolean.valueOf(false);
          if (Utils.getDateStr(info.official_endtime).equals(Utils.getDateStr(info.curSysTimeString)))
            this.statusText.setText("今日投注已截止，请投注其它彩种");
          else
            this.statusText.setText("未到官方开售时间，请投注其它彩种");
        }
        else
        {
          this.periodReady = false;
          this.periodClosed = Boolean.valueOf(false);
          this.statusText.setText(getStringFromRes(R.string.get_loty_fail));
          this.statusIcon.setVisibility(View.VISIBLE);
          this.statusIcon.setImageDrawable(getDrawableFromRes(R.drawable.refresh_new));
          if ((info != null) && (info.response != null))
            Tools.showToast(this.context, info.response.msg);
        }
      }
      else
      {
        this.periodReady = false;
        this.periodClosed = Boolean.valueOf(false);
        this.statusText.setText(getStringFromRes(R.string.get_loty_fail));
        this.statusIcon.setVisibility(View.VISIBLE);
        this.statusIcon.setImageDrawable(getDrawableFromRes(R.drawable.refresh_new));
        if ((info != null) && (info.response != null))
          Tools.showToast(this.context, info.response.msg);
      }
    }
    else if ((FastLotyIntelligentChasePeroidInfo.checkValid(info)) && (info.peroidInfoList.size() > 0))
    {
      FastLotyIntelligentChasePeroidInfo.PeroidInfo firstPeroid = info.peroidInfoList.get(0);
      String qihao = firstPeroid.qihao;
      String qihaoId = firstPeroid.qihaoid;
      this.peroidInfo = info;
      if (qihao.length() > 2)
      {
        this.periodTitle = "距第" + qihao.substring(2) + "期投注截止：";
        this.currentQihao = qihao;
        this.currentQihaoId = qihaoId;
        if (info.peroidInfoList.size() > 0)
        {
          this.chaseView.setChaseMax("" + info.peroidInfoList.size());
          this.maxChaseCount = info.peroidInfoList.size();
        }
        else
        {
          this.chaseView.setChaseMax("99");
          this.maxChaseCount = 99;
        }
        this.chaseCount = Math.min(this.maxChaseCount, this.chaseCount);
        this.chaseView.etSupaddLoty.setText(String.valueOf(this.chaseCount));
      }
      else
      {
        this.periodTitle = "期号错误";
      }
      if (Tools.checkStringValid(this.lastQihao))
      {
        if (!this.lastQihao.equalsIgnoreCase(qihao))
        {
          refreshSchemas(info);
          Tools.showToast(this.context, "期号已更新，请确认方案后再投注");
        }
      }
      else
      {
        generateSchema(this.currentMode);
      }
      this.lastQihao = qihao;
      this.periodReady = true;
      this.firstLoad = false;
    }
    else
    {
      this.periodReady = false;
      this.statusText.setText(getStringFromRes(R.string.get_loty_fail));
      this.statusIcon.setVisibility(View.VISIBLE);
      this.statusIcon.setImageDrawable(getDrawableFromRes(R.drawable.refresh_new));
      if ((info != null) && (info.response != null))
        Tools.showToast(this.context, info.response.msg);
    }
    // Clears the custom status so the next fetch shows the default tip.
    this.statusMessage = "";
  }
}
