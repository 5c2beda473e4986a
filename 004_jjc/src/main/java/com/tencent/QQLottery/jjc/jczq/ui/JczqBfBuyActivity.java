/*
 * Screen for reviewing and buying a jczq "bf" bet list. It shows the selected matches, lets the
 * user pick pass types and a multiple, and computes bet count, cost and a min-to-max bonus range.
 * Selections live in selectMatchList and pass state in clearanceChoice, clearanceData and
 * selectedClearances, which the listener classes read and write. Pass and selection changes
 * recompute totals through setResult, which uses setDgResult when selectDCJS is set and
 * setCgResult otherwise, and diplayResult prints them. startBuyOfNet sends the order, and
 * onActivityResult restarts startCouponBuy for the accepted result codes.
 */
package com.tencent.QQLottery.jjc.jczq.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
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
import com.tencent.QQLottery.jjc.jczq.adapter.JczqBfBuyAdapter;
import com.tencent.QQLottery.jjc.jczq.view.JczqBaseSelectResultWindow;
import com.tencent.QQLottery.util.ShareToWeiBo;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.view.BalanceView;
import com.tencent.QQLottery.view.MultipleView;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.QQLottery.view.UserAgreeView;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Vector;

public class JczqBfBuyActivity extends JczqBuyBaseActivity {
   /**
    * Package-visible so listeners such as $14 can pass it to updateGgAndMoney.
    */
   JczqBfBuyAdapter adapter;
   private RelativeLayout contentLayout;
   private final String buyTag = "JczqBfBuy";
   private final int buyType = 1;
   private ListView matchListView;
   private View rootView;
   /**
    * Names of the checked multi-match pass types, toggled by $4 to $6 and emptied when guog1c1btn
    * is checked.
    */
   ArrayList<String> selectedClearances = new ArrayList<>();
   private TopBar topBar;

   /**
    * These listeners only store this activity, so they can be built at construction, before
    * onCreate has found any view.
    */
   private View.OnClickListener guoGuanClickListener = new JczqBfBuyActivity$1(this);
   private Handler multipleHandler = new JczqBfBuyActivity$10(this);
   private AdapterView.OnItemLongClickListener itemLongClickListener = new JczqBfBuyActivity$12(this);
   private JczqBaseSelectResultWindow.SelectPopResultListener selectResultListener = new JczqBfBuyActivity$14(this);

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.rootView = this.inflateViewFromRes(R.layout.jczq_buy_view_bf);
      this.that.setContentView(this.rootView);
      // Pass data is sized by getMaxGuoGuan, the selected match count capped at
      // JCZQ_Clearance_BF_MAX.
      this.initClearanceData(this.getMaxGuoGuan());
      this.initClearanceSelect();
      String[] clearanceKeyArray = this.getStringArrayFromRes(R.array.clearanceNames);
      String[] dataArray = this.getStringArrayFromRes(R.array.clearanceValues);

      // Starts at 1, so the first name/value pair of the resource arrays never enters
      // ClearanceList. dataArray must be at least as long as clearanceKeyArray, or the lookup
      // throws.
      for(int i = 1; i < clearanceKeyArray.length; ++i) {
         JjcConstants.ClearanceList.put(clearanceKeyArray[i], dataArray[i]);
      }

      // initView must come before setClickListener, which dereferences the check boxes and bottom
      // view that initView looks up.
      this.initView();
      this.setClickListener();
      // Only guog2c1btn to guog4c1btn go in guoguanbtnList, so the JcTools enable and disable
      // calls in $3 leave guog1c1btn alone.
      this.guoguanbtnList.add(this.guog2c1btn);
      this.guoguanbtnList.add(this.guog3c1btn);
      this.guoguanbtnList.add(this.guog4c1btn);
      this.setGuoGuanBtn(this.getMaxGuoGuan());
      JcTools.setGuoGuanState(this.context, true, this.guog1c1btn);
      this.setMultiple(this.beishu);
      this.setGuoGuan(this.guoguan);
      JcTools.setMatchsAndDeadTime(this.context, this.selectedMatchsTV, this.deadTimeTV, this.selectMatchList.size(), JcTools.getMinDeadTime(this.selectMatchList));
   }

   /**
    * For mode 1 with a clickable guog1c1btn it checks that box and sets selectDCJS.
    * refreshGuoGuanState runs first because it clears selectDCJS, and setChecked fires $3 when the
    * state changes. Other modes run only the superclass logic.
    */
   protected void selectSingleCuoGuan(int mode) {
      super.selectSingleCuoGuan(mode);
      switch(mode) {
      case 1:
         if(this.guog1c1btn.isClickable()) {
            this.refreshGuoGuanState();
            JcTools.setGuoGuanState(this.context, true, this.guog1c1btn);
            this.guog1c1btn.setChecked(true);
            this.selectDCJS = true;
            return;
         }
      default:
      }
   }

   protected void initView() {
      super.initView();
      this.contentLayout = (RelativeLayout)PluginUtils.findViewInViewPlugin(this.context, (ViewGroup)this.rootView, R.id.jc_buy_con);
      this.matchListView = (ListView)PluginUtils.findViewInViewPlugin(this.context, (ViewGroup)this.rootView, R.id.jczq_selectLV);
      // The adapter gets selectResultListener, so picks made in the result window come back
      // through $14.
      this.adapter = new JczqBfBuyAdapter(this.that, this.contentLayout, this.selectResultListener, this.selectMatchList);
      this.matchListView.setAdapter(this.adapter);
      this.matchListView.setOnItemLongClickListener(this.itemLongClickListener);
      this.multipleView = (MultipleView)PluginUtils.findViewInViewPlugin(this.context, (ViewGroup)this.rootView, R.id.multiple_view);
      // Registered with what value 1, the only message $10 handles.
      this.multipleView.bindLinearLayout(this.multipleHandler, 1, "jczq");
      this.userAgreeView = (UserAgreeView)PluginUtils.findViewInViewPlugin(this.context, (ViewGroup)this.rootView, R.id.useragree_view);
      this.userAgreeView.bindLinearLayout(this.context);
      this.buyBottomSportsView = (LaunchHemaiOfSportsBottomView)PluginUtils.findViewInViewPlugin(this.context, (ViewGroup)this.rootView, R.id.buy_bottom_sportsview);
      this.balanceView = (BalanceView)PluginUtils.findViewInViewPlugin(this.context, (ViewGroup)this.rootView, R.id.balance_view);
      this.guog1c1btn = (CheckBox)PluginUtils.findViewInViewPlugin(this.context, (ViewGroup)this.rootView, R.id.btn_gg_1c1);
      this.guog2c1btn = (CheckBox)PluginUtils.findViewInViewPlugin(this.context, (ViewGroup)this.rootView, R.id.btn_gg_2c1);
      this.guog3c1btn = (CheckBox)PluginUtils.findViewInViewPlugin(this.context, (ViewGroup)this.rootView, R.id.btn_gg_3c1);
      this.guog4c1btn = (CheckBox)PluginUtils.findViewInViewPlugin(this.context, (ViewGroup)this.rootView, R.id.btn_gg_4c1);
      this.selectedMatchsTV = (TextView)PluginUtils.findViewInViewPlugin(this.context, (ViewGroup)this.rootView, R.id.selectedmatchs);
      this.deadTimeTV = (TextView)PluginUtils.findViewInViewPlugin(this.context, (ViewGroup)this.rootView, R.id.tv_deadtime);
      this.allSelectClearBtn = (ImageView)PluginUtils.findViewInViewPlugin(this.context, (ViewGroup)this.rootView, R.id.iv_clear_list);
      this.topBar = (TopBar)PluginUtils.findViewInViewPlugin(this.context, (ViewGroup)this.rootView, R.id.jczq_bf_buy_page_topbar);
      this.topBar.setType(3);
      this.topBar.setTitle(this.getStringFromRes(R.string.betlist_title));
      this.topBar.llOthers.setVisibility(View.GONE);
      this.topBar.setBackClick(new JczqBfBuyActivity$2(this));
   }

   protected String buildShareData() {
      return "";
   }

   protected void setClickListener() {
      super.setClickListener();
      // Each pass box gets the shared click listener ($1) and its own checked-change listener; $4,
      // $5 and $6 write clearanceChoice indexes 0, 1 and 2.
      this.guog1c1btn.setOnClickListener(this.guoGuanClickListener);
      this.guog1c1btn.setOnCheckedChangeListener(new JczqBfBuyActivity$3(this));
      this.guog2c1btn.setOnClickListener(this.guoGuanClickListener);
      this.guog2c1btn.setOnCheckedChangeListener(new JczqBfBuyActivity$4(this));
      this.guog3c1btn.setOnClickListener(this.guoGuanClickListener);
      this.guog3c1btn.setOnCheckedChangeListener(new JczqBfBuyActivity$5(this));
      this.guog4c1btn.setOnClickListener(this.guoGuanClickListener);
      this.guog4c1btn.setOnCheckedChangeListener(new JczqBfBuyActivity$6(this));
      // The confirm button buys through $7, the clear icon asks through $8, and the hemai button
      // packs the bet through $9.
      this.buyBottomSportsView.btnConfirm.setOnClickListener(new JczqBfBuyActivity$7(this));
      this.allSelectClearBtn.setOnClickListener(new JczqBfBuyActivity$8(this));
      this.buyBottomSportsView.btnStartHemai.setOnClickListener(new JczqBfBuyActivity$9(this));
   }

   /**
    * Clears selectDCJS and passes the negation of checkOtherGuoGuanSelect(clearanceChoice) to
    * setGuoGuanState for guog1c1btn.
    */
   final void refreshGuoGuanState() {
      this.selectDCJS = false;
      boolean others = JcTools.checkOtherGuoGuanSelect(this.clearanceChoice);
      JcTools.setGuoGuanState(this.context, !others, this.guog1c1btn);
   }

   /**
    * Each match's bf_selectedResult is reset before the list is emptied. The pass arrays are then
    * rebuilt for an empty list, where getMaxGuoGuan is 0. With selectDCJS now false, setResult
    * takes the setCgResult path.
    */
   protected void clearSelectData() {
      for(int i = 0; i < this.selectMatchList.size(); ++i) {
         this.clearMatchSelectResult(this.selectMatchList.get(i).bf_selectedResult);
      }

      this.selectMatchList.clear();
      this.selectDCJS = false;
      this.defaultGuoGuanType = true;
      this.initClearanceData(this.getMaxGuoGuan());
      this.initClearanceSelect();
      JcTools.setGuoGuanState(this.context, false, this.guog1c1btn);
      this.setResult();
   }

   /**
    * Used by the clear-list dialog ($11). It also resets the multiple through changeMinMulti("1")
    * and refreshes the count and deadline labels.
    */
   protected void clearSelectDataAndInitView() {
      this.clearSelectData();
      this.changeMinMulti("1");
      this.updateGgAndMoney(this.adapter);
   }

   /**
    * Returns the smaller of the selected count and JCZQ_Clearance_BF_MAX. With 6 matches and a cap
    * of 4 it returns 4, and with an empty list it returns 0.
    */
   protected int getMaxGuoGuan() {
      return this.selectMatchList.size() <= JjcConstants.JCZQ_Clearance_BF_MAX?this.selectMatchList.size():JjcConstants.JCZQ_Clearance_BF_MAX;
   }

   /**
    * The original* fields hold per-multiple sums that setCgResult rebuilds and that $10 rescales
    * when the multiple changes.
    */
   protected void clearResult() {
      this.combCounts = 0;
      this.money = 0;
      this.bonusValue = 0.0D;
      this.originalBonusValue = 0.0D;
      this.bonusValueMin = 0.0D;
      this.originalBonusValueMin = 0.0D;
   }

   protected void setResult() {
      if(this.selectDCJS) {
         this.setDgResult("bf");
      } else {
         this.setCgResult();
      }

   }

   /**
    * Recomputes the bet count, money and bonus range for the chosen pass types. It starts from
    * zero and, for each match count n of each chosen pass, adds getSPFDanTuo bets and
    * getBonusMaxValue bonus.
    */
   protected void setCgResult() {
      this.clearResult();
      boolean createOdds = true;
      String content = JCZQLogic.getJczqBfBqspfZjqX21Content(this.selectMatchList, "bf");
      ArrayList<Vector<Double>> bonusValues = JCZQLogic.getBfSpBonusVector(this.selectMatchList, "bf");
      Vector<Double> bonusMaxValues = bonusValues.get(0);
      Vector<Double> bonusMinValues = bonusValues.get(1);
      // bonusDGValues and bonusDGValuesSecond come from checkBfAll and checkBfAll_NON, and how
      // many entries each holds decides how the minimum bonus is built below.
      Vector<Double> bonusDGValues = JCZQLogic.checkBfAll(this.selectMatchList);
      Vector<Double> bonusDGValuesSecond = JCZQLogic.checkBfAll_NON(this.selectMatchList);
      // recordsCount is only the size of bonusDGValues. createOdds turns false when any chosen
      // pass count n is at most that size; size 2 with a pass count of 2 clears it.
      int recordsCount = bonusDGValues.size();
      int size = this.clearanceChoice.length;

      String cl;
      String[] mtName;
      for(int guoguan = 0; guoguan < size; ++guoguan) {
         if(this.clearanceChoice[guoguan] && guoguan < this.clearanceData.length) {
            cl = this.clearanceData[guoguan];
            mtName = JjcConstants.ClearanceList.get(cl).split(",");
            String[] matchList = mtName;
            int gameCountsLength = mtName.length;

            for(int j = 0; j < gameCountsLength; ++j) {
               String games = matchList[j];
               if(recordsCount >= Integer.parseInt(games)) {
                  createOdds = false;
               }
            }
         }
      }

      StringBuffer clearanceNames = new StringBuffer();
      StringBuffer guoGuanBuffer = new StringBuffer();
      int choiceCount = this.clearanceChoice.length;

      for(int guoguan = 0; guoguan < choiceCount; ++guoguan) {
         if(this.clearanceChoice[guoguan] && guoguan < this.clearanceData.length) {
            cl = this.clearanceData[guoguan];
            clearanceNames.append(cl);
            clearanceNames.append(",");
            mtName = JjcConstants.ClearanceList.get(cl).split(",");
            String[] gameCounts = mtName;
            int gameCountsLength = mtName.length;

            for(int j = 0; j < gameCountsLength; ++j) {
               String games = gameCounts[j];
               int gameCount = Integer.parseInt(games);
               this.combCounts += JCZQLogic.getSPFDanTuo(content, gameCount);
               this.originalBonusValue += JCZQLogic.getBonusMaxValue(bonusMaxValues, gameCount);
               double tempMinBonus;
               // There are three cases for the minimum. With bonusDGValues empty, the smallest
               // getBonusMinValue over all n is kept. With at least n entries, getBonusMaxValue of
               // them is added. Otherwise the minimum over all of them is multiplied by
               // getBonusMinValue of bonusDGValuesSecond for the remaining n minus size, and the
               // product is kept if lower while createOdds holds. A value of 0.0 counts as unset,
               // so the first candidate is always taken.
               if(bonusDGValues.size() <= 0) {
                  tempMinBonus = JCZQLogic.getBonusMinValue(bonusMinValues, gameCount);
                  if(tempMinBonus < this.originalBonusValueMin || this.originalBonusValueMin == 0.0D) {
                     this.originalBonusValueMin = tempMinBonus;
                  }
               } else if(bonusDGValues.size() >= gameCount) {
                  this.originalBonusValueMin += JCZQLogic.getBonusMaxValue(bonusDGValues, gameCount);
               } else {
                  tempMinBonus = JCZQLogic.getBonusMinValue(bonusDGValues, bonusDGValues.size()) * JCZQLogic.getBonusMinValue(bonusDGValuesSecond, gameCount - bonusDGValues.size());
                  if(tempMinBonus < this.originalBonusValueMin && createOdds || this.originalBonusValueMin == 0.0D) {
                     this.originalBonusValueMin = tempMinBonus;
                  }
               }

               // Pass counts 2 and 3 build "2_1,3_1,", and the trailing comma is cut below.
               guoGuanBuffer.append(gameCount + "_1");
               guoGuanBuffer.append(",");
            }
         }
      }

      // Above 10000 bets, combCounts is reset to 0 and a toast shown, while money and both bonus
      // bounds keep the zeros from clearResult.
      if(this.combCounts <= 10000) {
         // Each bet costs 2 per multiple, so 12 bets at multiple 3 cost 72; the bonuses get the
         // same times-two scaling.
         this.money = 2 * this.combCounts * this.multiValue;
         this.bonusValue = this.originalBonusValue * (double)this.multiValue * 2.0D;
         this.bonusValueMin = this.originalBonusValueMin * (double)this.multiValue * 2.0D;
         if(guoGuanBuffer.length() > 0 && guoGuanBuffer.lastIndexOf(",") == guoGuanBuffer.length() - 1) {
            this.guoGuanCon = guoGuanBuffer.substring(0, guoGuanBuffer.length() - 1);
         } else {
            this.guoGuanCon = guoGuanBuffer.toString();
         }

         // With no pass chosen, the name falls back to the R.string.clearance text.
         if(clearanceNames.length() > 0 && clearanceNames.lastIndexOf(",") == clearanceNames.length() - 1) {
            this.selectClearanceName = clearanceNames.substring(0, clearanceNames.length() - 1);
         } else {
            this.selectClearanceName = this.getStringFromRes(R.string.clearance);
         }
      } else {
         this.combCounts = 0;
         this.selectClearanceName = this.getStringFromRes(R.string.clearance);
         Tools.showToast(this.context, this.getStringFromRes(R.string.jz_outofmaxzhushu));
      }

   }

   /**
    * Prints the bonus range as min~max with two decimals, so 3.5 and 120 show as 3.50~120.00.
    */
   protected void diplayResult() {
      DecimalFormat df = new DecimalFormat("0.00");
      this.buyBottomSportsView.diplayZhuShuMoney(String.valueOf(this.combCounts), String.valueOf(this.money), df.format(this.bonusValueMin) + "~" + df.format(this.bonusValue));
   }

   protected void startBuyOfNet(String couponId) {
      // While hasBetError is set, no order is sent and only a fixed toast appears.
      if(this.hasBetError) {
         Tools.showToast(this.context, "网络延时，请查看投注记录是否投注成功");
      } else {
         String[] paramsTitle = this.getStringArrayFromRes(R.array.jz_bf_betcode_array);
         ArrayList<String> newData = JCZQLogic.getBetCon(this.selectMatchList, "bf", paramsTitle);
         // At least five bet fields are required; with fewer, nothing is sent and no dialog
         // appears.
         if(newData != null && newData.size() >= 5) {
            String playType = null;
            // As in $9, a checked guog1c1btn forces playType "3" and guoGuanCon "1_1"; otherwise
            // playType stays null.
            if(this.guog1c1btn.isChecked()) {
               playType = "3";
               this.guoGuanCon = "1_1";
            }

            // jcOrder receives getBetCon entries in the order 0, 1, 3, 2, 4, which is qihao,
            // codes, sp, ids, rangqiu in $9's naming. Both the couponId argument and the couponId
            // field are passed.
            BuyAccessorJJC.jcOrder(this.context, this.netHandler, new NetHandlerWhat(), newData.get(0), this.keyVal, String.valueOf(this.multiValue), String.valueOf(this.combCounts), "jczq", "f_bf_f", playType, newData.get(1), newData.get(3), newData.get(2), newData.get(4), this.guoGuanCon, couponId, this.couponId, this.couponMoney);
            // A waiting dialog is created only when none is showing, so repeated orders do not
            // stack dialogs.
            if(this.waittingDialog == null || !this.waittingDialog.isShowing()) {
               this.waittingDialog = Utils.getWaittingDialog(this.context, this.getStringFromRes(R.string.buy_process));
            }

         }
      }
   }

   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // The ShareToWeiBo callback runs for every result before the codes are checked.
      ShareToWeiBo.doSsoHandlerCallback(requestCode, resultCode, data);
      // RESULT_OK for request 11, or result code 1001 for any request, restarts startCouponBuy;
      // every other result is ignored here.
      switch(resultCode) {
      case RESULT_OK:
         switch(requestCode) {
         case 11:
            this.startCouponBuy();
         }
         break;
      case 1001:
         this.startCouponBuy();
      }

   }

   protected void setLotteryCode() {
      this.lotteryCode = "jczq";
   }

   /**
    * position must be a valid index into selectMatchList, or get throws. The match's result flags
    * are reset before removal, and then the counts and labels refresh.
    */
   public void deleteSelectTeam(int position) {
      this.clearMatchSelectResult(this.selectMatchList.get(position).bf_selectedResult);
      this.selectMatchList.remove(position);
      this.updateGgAndMoney(this.adapter);
   }

   /**
    * Joins the result names for set flags with commas, so flags 0 and 2 give names[0] + "," +
    * names[2]. Only a 31-entry array is read, and null or any other length returns "".
    */
   public String getShareItemResult(boolean[] flags) {
      String selectResult = "";
      String[] bfResultArray = JcStaticData.getBfResultStr(this.context);
      if(flags != null && flags.length == 31) {
         for(int i = 0; i < flags.length; ++i) {
            if(flags[i]) {
               selectResult = selectResult + bfResultArray[i] + ",";
            }
         }

         selectResult = selectResult.substring(0, selectResult.length() - 1);
      }

      return selectResult;
   }

   /**
    * After the superclass update, it refreshes the match-count label and the deadline from
    * JcTools.getMinDeadTime.
    */
   protected void updateGgAndMoney(BaseAdapter adapter) {
      super.updateGgAndMoney(adapter);
      JcTools.setMatchsAndDeadTime(this.context, this.selectedMatchsTV, this.deadTimeTV, this.selectMatchList.size(), JcTools.getMinDeadTime(this.selectMatchList));
   }

   /**
    * Rebuilds the pass data and buttons for the current match count, then re-applies beishu and
    * guoguan through setMultiple and setGuoGuan, the same sequence onCreate ends with.
    */
   protected void notifyUiOfData() {
      super.notifyUiOfData();
      this.adapter.notifyDataSetChanged();
      this.initClearanceData(this.getMaxGuoGuan());
      this.initClearanceSelect();
      this.setGuoGuanBtn(this.getMaxGuoGuan());
      this.setMultiple(this.beishu);
      this.setGuoGuan(this.guoguan);
      JcTools.setMatchsAndDeadTime(this.context, this.selectedMatchsTV, this.deadTimeTV, this.selectMatchList.size(), JcTools.getMinDeadTime(this.selectMatchList));
   }
}
