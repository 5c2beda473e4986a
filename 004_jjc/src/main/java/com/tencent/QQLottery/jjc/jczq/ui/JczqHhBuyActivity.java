/*
 * Confirm page for a mixed football bet: it lists the chosen matches, lets pass types and the
 * multiple be picked, and prices and submits the bet. Selection state lives in selectMatchList,
 * clearanceChoice, clearanceData and selectedClearances, which the numbered listener classes edit
 * directly. Every change ends in setResult, which counts notes, money and the min/max prize,
 * followed by diplayResult, which draws them. Orders leave through startBuyOfNet, and hemai
 * through JczqHhBuyActivity$12. onCreate must fill JjcConstants.ClearanceList before any pass-type
 * box is checked, because all note counting reads it.
 */
package com.tencent.QQLottery.jjc.jczq.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.logic.JCZQLogic;
import com.tencent.QQLottery.jjc.common.util.BuyAccessorJJC;
import com.tencent.QQLottery.jjc.common.util.JcTools;
import com.tencent.QQLottery.jjc.common.util.JjcConstants;
import com.tencent.QQLottery.jjc.common.view.LaunchHemaiOfSportsBottomView;
import com.tencent.QQLottery.jjc.jczq.adapter.JczqHhBuyAdapter;
import com.tencent.QQLottery.jjc.jczq.view.JczqBaseSelectResultWindow;
import com.tencent.QQLottery.model.JczqSchema;
import com.tencent.QQLottery.util.Utils;
import com.tencent.QQLottery.util.jni.JcBonusCalc;
import com.tencent.QQLottery.view.BalanceView;
import com.tencent.QQLottery.view.MultipleView;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.QQLottery.view.UserAgreeView;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 竞彩足球混合投注 Activity 
 * 
 */
public class JczqHhBuyActivity extends JczqBuyBaseActivity {

    private final String lotteryTag = "JczqHhBuy";
    private final int buyType = 1;
    private View rootView;
    private TopBar topBar;
    /**
     * Package-visible so the listener classes can hand it to updateGgAndMoney.
     */
    JczqHhBuyAdapter adapter;
    private ListView matchListView;
    private RelativeLayout listLayout;
    /** 按倍数计算后的最高、最低奖金，以及单倍的最高、最低奖金 */
    double maxPrize;
    /**
     * The base values are the single-multiple amounts from JcBonusCalc; each prize is
     * base*multiValue*2.
     */
    double maxBonusBase;
    double minPrize;
    double minBonusBase;
    /** 接收复选框点击事件的接口 */   
    private View.OnClickListener checkClickListener = new JczqHhBuyActivity$1(this);

    /**
     * Names of accepted pass types, toggled by the $3 to $9 listeners; setResult builds its
     * strings from clearanceChoice, not from this list.
     */
    ArrayList<String> selectedClearances = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflateViewFromRes(R.layout.jczq_buy_view_hh);
        that.setContentView(rootView);

        // The pass-type data depends on the current selection, so it is prepared before the views
        // that show it.
        initClearanceData(getMaxGuoGuan());
        initClearanceSelect();      

        // 过关方式与其包含的串关场次数
        String[] clearance = this.getStringArrayFromRes(R.array.clearanceNames);
        String[] oddsNum = this.getStringArrayFromRes(R.array.clearanceValues);
        int len = clearance.length;
        // Starts at 1, so the first entry of clearanceNames is never put into ClearanceList.
        // oddsNum must be at least as long as clearance.
        for(int i=1; i<len; i++)
        {
            // ClearanceList is a static map on JjcConstants, so the mapping is shared, and putting
            // the same names again overwrites the old values.
            JjcConstants.ClearanceList.put(clearance[i], oddsNum[i]);
        }
        // initView must come before setClickListener, which attaches listeners to the checkboxes
        // initView looks up.
        initView();
        setClickListener();
        // The buttons exist only after initView. They are listed in the same order as the index 0
        // to 6 used by listeners $3 to $9.
        guoguanbtnList.add(guog2c1btn);
        guoguanbtnList.add(guog3c1btn);
        guoguanbtnList.add(guog4c1btn);
        guoguanbtnList.add(guog5c1btn);
        guoguanbtnList.add(guog6c1btn);
        guoguanbtnList.add(guog7c1btn);
        guoguanbtnList.add(guog8c1btn);
        setGuoGuanBtn(getMaxGuoGuan());
        setMultiple(beishu);
        setGuoGuan(guoguan);    
        JcTools.setMatchsAndDeadTime(context, selectedMatchsTV, deadTimeTV, selectMatchList.size(), JcTools.getMinDeadTime(selectMatchList));
    }

    @Override
    protected void initView() {
        super.initView();
        //已选赛事列表
        listLayout = (RelativeLayout) PluginUtils.findViewInViewPlugin(
                context, (ViewGroup) rootView, R.id.jc_buy_con);
        matchListView = (ListView) PluginUtils.findViewInViewPlugin(
                context, (ViewGroup) rootView, R.id.jczq_selectLV);
        // The adapter gets the popup result listener $17, which merges popup choices back into
        // selectMatchList.
        adapter = new JczqHhBuyAdapter(that, listLayout, selectResultListener, selectMatchList);        
        matchListView.setAdapter(adapter);
        matchListView.setOnItemLongClickListener(itemLongClickListener);
        //倍数
        multipleView = (MultipleView) PluginUtils.findViewInViewPlugin(
                context, (ViewGroup) rootView, R.id.multiple_view);
        // Multiple changes come back as message 1 on multipleHandler. That field is initialised at
        // construction, so it is ready even though it is declared further down.
        multipleView.bindLinearLayout(multipleHandler, 1, "jczq");
        //是否同意
        userAgreeView = (UserAgreeView) PluginUtils.findViewInViewPlugin(
                context, (ViewGroup) rootView, R.id.useragree_view);  
        userAgreeView.bindLinearLayout(context);
        buyBottomSportsView = (LaunchHemaiOfSportsBottomView) PluginUtils.findViewInViewPlugin(
                context, (ViewGroup) rootView, R.id.buy_bottom_sportsview);
        // Must follow the lookup of buyBottomSportsView, which diplayResult writes to.
        diplayResult();
        //余额
        balanceView = (BalanceView) PluginUtils.findViewInViewPlugin(
                context, (ViewGroup) rootView, R.id.balance_view);  

        //过关方式
        guog2c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context,  
                (ViewGroup) rootView, R.id.btn_gg_2c1);
        guog3c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context,  
                (ViewGroup) rootView, R.id.btn_gg_3c1);
        guog4c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context,  
                (ViewGroup) rootView, R.id.btn_gg_4c1);
        guog5c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context,  
                (ViewGroup) rootView, R.id.btn_gg_5c1);
        guog6c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context,  
                (ViewGroup) rootView, R.id.btn_gg_6c1);
        guog7c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context,  
                (ViewGroup) rootView, R.id.btn_gg_7c1);
        guog8c1btn = (CheckBox) PluginUtils.findViewInViewPlugin(context,  
                (ViewGroup) rootView, R.id.btn_gg_8c1);
        //已选中的场次个数
        selectedMatchsTV = (TextView) PluginUtils.findViewInViewPlugin(context,  
                (ViewGroup) rootView, R.id.selectedmatchs);
        deadTimeTV = (TextView) PluginUtils.findViewInViewPlugin(context,  
                (ViewGroup) rootView, R.id.tv_deadtime);
        //清除按钮
        allSelectClearBtn = (ImageView) PluginUtils.findViewInViewPlugin(context, (ViewGroup) rootView, R.id.iv_clear_list);
        topBar = (TopBar) PluginUtils.findViewInViewPlugin(context,
                (ViewGroup) rootView, R.id.jczq_hh_buy_page_topbar);
        topBar.setType(3);
        topBar.setTitle(this.getStringFromRes(R.string.betlist_title));
        topBar.llOthers.setVisibility(View.GONE);
        topBar.setBackClick(new JczqHhBuyActivity$2(this));
    }

    @Override
    protected void setClickListener() {
        super.setClickListener();
        // Each pass-type box gets the shared click listener plus its own check listener, $3 for
        // index 0 through $9 for index 6.
        guog2c1btn.setOnClickListener(checkClickListener);
        guog2c1btn.setOnCheckedChangeListener(new JczqHhBuyActivity$3(this));
        guog3c1btn.setOnClickListener(checkClickListener);
        guog3c1btn.setOnCheckedChangeListener(new JczqHhBuyActivity$4(this));
        guog4c1btn.setOnClickListener(checkClickListener);
        guog4c1btn.setOnCheckedChangeListener(new JczqHhBuyActivity$5(this));
        guog5c1btn.setOnClickListener(checkClickListener);
        guog5c1btn.setOnCheckedChangeListener(new JczqHhBuyActivity$6(this));
        guog6c1btn.setOnClickListener(checkClickListener);
        guog6c1btn.setOnCheckedChangeListener(new JczqHhBuyActivity$7(this));
        guog7c1btn.setOnClickListener(checkClickListener);
        guog7c1btn.setOnCheckedChangeListener(new JczqHhBuyActivity$8(this));
        guog8c1btn.setOnClickListener(checkClickListener);
        guog8c1btn.setOnCheckedChangeListener(new JczqHhBuyActivity$9(this));
        // Confirm and hemai both live on the bottom sports view; confirm goes through the coupon
        // purchase.
        buyBottomSportsView.btnConfirm.setOnClickListener(new JczqHhBuyActivity$10(this));
        allSelectClearBtn.setOnClickListener(new JczqHhBuyActivity$11(this)); 
        //发起合买
        buyBottomSportsView.btnStartHemai.setOnClickListener(new JczqHhBuyActivity$12(this));
    }
    
    @Override
    protected void clearSelectData() {
        // The play flags on each schema are cleared before the list is emptied. Then the pass
        // types are rebuilt for the empty selection and setResult zeroes the totals.
        for(int i=0; i<selectMatchList.size(); i++){
          //清除选中状态
            clearMatchSelectResult(selectMatchList.get(i).bf_selectedResult);
            clearMatchSelectResult(selectMatchList.get(i).bqspf_selectedResult);
            clearMatchSelectResult(selectMatchList.get(i).zjq_selectedResult);
            clearMatchSelectResult(selectMatchList.get(i).spf_selectedResult);
            clearMatchSelectResult(selectMatchList.get(i).rqspf_selectedResult);
        }
        selectMatchList.clear();
        initClearanceData(getMaxGuoGuan());
        initClearanceSelect();      
        setResult();
    }
    
    /**
     * Used by the clear-list dialog; after clearing, updateGgAndMoney receives the adapter to
     * refresh the views.
     */
    protected void clearSelectDataAndInitView(){
        clearSelectData();
        updateGgAndMoney(adapter);
    }

    /**
     * 注数、金额与奖金计算
     */
    @Override
    protected void setResult() {
        // All totals are reset first, so a selection with no checked pass type yields 0 notes, 0
        // money and a 0 prize range.
        combCounts = 0;
        money = 0;
        maxPrize = 0;
        maxBonusBase = 0;
        minPrize = 0;
        minBonusBase = 0;

        // The match content string is built once and reused for every pass count below.
        String jczqhhContent = JCZQLogic.getJczqHHContent(selectMatchList);

        StringBuffer totalCodes = new StringBuffer();

        StringBuffer clearanceStr = new StringBuffer();
        StringBuffer guoguanTypeCon = new StringBuffer();
        int clearanceLen = clearanceChoice.length;
        for(int i=0; i<clearanceLen; i++){

            // The bounds check allows clearanceChoice to be longer than clearanceData.
            if(clearanceChoice[i] && i<clearanceData.length){
                //取出具体的过关选项
                String clearanceTerm = clearanceData[i];
                clearanceStr.append(clearanceTerm);
                clearanceStr.append(",");
                // If a pass name maps to "2,3", it adds getSPFDanTuo(content,2) +
                // getSPFDanTuo(content,3) notes, appends "2,3," to totalCodes and appends
                // "2_1,3_1," to guoguanTypeCon.
                String[] tempNum = JjcConstants.ClearanceList.get(clearanceTerm).split(",");

                int len = tempNum.length;
                for(int j=0; j<len; j++){
                    int num = Integer.parseInt(tempNum[j]);
                    //累加注数
                    combCounts += JCZQLogic.getSPFDanTuo(jczqhhContent, num);
             
                    totalCodes.append(num);
                    totalCodes.append(",");
                    
                    guoguanTypeCon.append(num + "_" + "1");
                    guoguanTypeCon.append(",");
                }

            }
        }
                
        // Above 10000 notes the bet is rejected. combCounts drops to 0, money and prizes keep
        // their reset 0, and guoGuanCon is left as it was.
        if(combCounts <= 10000){
            // Each note costs 2; for example, 6 notes at multiple 3 cost 36.
            money = combCounts * 2 * multiValue;
            String codeCon = totalCodes.toString();
            if(codeCon.endsWith(",")){
                codeCon = codeCon.substring(0, codeCon.length()-1);
            }
            String bonusContent = JCZQLogic.getJczqBonusContent(selectMatchList);
            int matchNum = selectMatchList.size();
            // The native calculator receives both strings with their lengths and the match count.
            // Its result is parsed as "min,max"; fewer than two parts leave the prizes at 0.
            String bonus = JcBonusCalc.getMinMaxBonus(bonusContent, bonusContent.length(), matchNum, codeCon, codeCon.length(), 1);
            if(Tools.checkStringValid(bonus)){
                String[] temp = bonus.split(",");
                if(temp != null && temp.length>1){
                    // Parsed as float and widened to double, so the base amounts carry float
                    // precision.
                    minBonusBase = Float.parseFloat(temp[0]);
                    maxBonusBase = Float.parseFloat(temp[1]);
                    maxPrize = maxBonusBase * multiValue * 2;
                    minPrize = minBonusBase * multiValue * 2;
                }
            }

            // Drops the trailing comma, turning "2_1,3_1," into "2_1,3_1"; with nothing checked,
            // guoGuanCon becomes empty.
            if(guoguanTypeCon.length()>0
                    && guoguanTypeCon.lastIndexOf(",") == guoguanTypeCon.length()-1){
                guoGuanCon = guoguanTypeCon.substring(0, guoguanTypeCon.length()-1);
            }else{
                guoGuanCon = guoguanTypeCon.toString();
            }
            if(clearanceStr.length()>0
                    && clearanceStr.lastIndexOf(",") == clearanceStr.length()-1){
                // With no pass checked, the name falls back to the generic clearance string.
                selectClearanceName = clearanceStr.substring(0, clearanceStr.length()-1);
            }else{
                selectClearanceName = getStringFromRes(R.string.clearance);
            }
  
        }else{
            combCounts = 0;
            selectClearanceName = getStringFromRes(R.string.clearance);
            Tools.showToast(context, getStringFromRes(R.string.jz_outofmaxzhushu));
        }
    }
    @Override
    protected void diplayResult(){   
        // Shows the range as min~max with two decimals; for example, 4.5 and 120 become
        // 4.50~120.00.
        DecimalFormat df = new DecimalFormat("0.00");
        buyBottomSportsView.diplayZhuShuMoney(String.valueOf(combCounts), String.valueOf(money),
                df.format(minPrize) + "~" + df.format(maxPrize));
    }
    /**
     * 倍数变化的回调
     */
    private Handler multipleHandler = new JczqHhBuyActivity$13(this);

    /** 提交投注订单 */
    @Override
    protected void startBuyOfNet(String couponAmount) {
        // While hasBetError is set, a further submit only shows a toast and sends no order.
        if(hasBetError){
            Tools.showToast(context,
                    "\u7f51\u7edc\u5ef6\u65f6\uff0c\u8bf7\u67e5\u770b\u6295\u6ce8\u8bb0\u5f55\u662f\u5426\u6295\u6ce8\u6210\u529f"); 
            return;         
        }
        String[] type = this.getStringArrayFromRes(R.array.jz_bf_betcode_array);
        String[] choice = this.getStringArrayFromRes(R.array.jz_bqspf_betcode_array);        
        String[] singleBet = this.getStringArrayFromRes(R.array.jz_zjq_betcode_array);
        String[] hunheichuai = this.getStringArrayFromRes(R.array.jz_spf_betcode_array);
        // Same code arrays and order as in JczqHhBuyActivity$12. If getBetCon yields fewer than
        // five parts, no order is sent and no waiting dialog opens.
        ArrayList<String> betCon = JCZQLogic.getBetCon(selectMatchList,  hunheichuai,  type,  choice, singleBet);       
        if (betCon != null && betCon.size() >= 5) {
            // jcOrder takes the parts in the order 1, 3, 2, 4 after the play name, unlike the
            // index order of the hemai JSON; keep these positions in step with getBetCon.
            BuyAccessorJJC.jcOrder(context, netHandler, new NetHandlerWhat(), betCon.get(0), keyVal,
                    String.valueOf(multiValue), String.valueOf(combCounts), "jczq",
                    "f_hhgg_f", null, betCon.get(1), betCon.get(3),
                    betCon.get(2), betCon.get(4), guoGuanCon, couponAmount, couponId, couponMoney);
            // A waiting dialog is created only when none is showing.
            if (waittingDialog == null || !waittingDialog.isShowing()){
                waittingDialog =  Utils.getWaittingDialog(context, getStringFromRes(R.string.buy_process));
            }
        }
         
    }

    @Override
    protected String buildShareData() {
        return "";
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The outer switch is on resultCode. RESULT_OK with request 11, or result 1001 with any
        // request, restarts the coupon purchase; everything else is ignored.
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
        case 1001 :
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

    public void deleteSelectTeam(int position){
        // position comes from the long-pressed row and indexes selectMatchList directly. The flags
        // are cleared before removal and the totals refreshed after.
        JczqSchema schema = selectMatchList.get(position);        
        // 删除后原位置清除选中状态
        clearMatchSelectResult(schema.bf_selectedResult);
        clearMatchSelectResult(schema.bqspf_selectedResult);
        clearMatchSelectResult(schema.zjq_selectedResult);
        clearMatchSelectResult(schema.spf_selectedResult);
        clearMatchSelectResult(schema.rqspf_selectedResult);
        selectMatchList.remove(position);
        
        updateGgAndMoney(adapter);
    }
    
    private JczqBaseSelectResultWindow.SelectPopResultListener selectResultListener = new JczqHhBuyActivity$17(this);
    /** 是否选择了任一玩法的结果 */
    final boolean hasSelectedResult(boolean[] bfResult, boolean[] bqspfResult,
             boolean[] zjqResult,  boolean[] spfResult,boolean[] rqspfResult) {
        // True when any of the five flag arrays has at least one entry that checkHasSelected
        // accepts.
        return checkHasSelected(bfResult) || checkHasSelected(bqspfResult)
                || checkHasSelected(zjqResult)||checkHasSelected(spfResult) || checkHasSelected(rqspfResult);
    }
    @Override
    protected int getMaxGuoGuan(){
        // Begins at the general cap and lowers it by play in list order. The first match with any
        // bf choice returns at once with the BF cap, and likewise for bqspf. A zjq choice only
        // sets the ZJQ cap, and scanning continues; spf and rqspf are not inspected. The result is
        // the smaller of the cap and the match count; for example, 5 matches under a cap of 4 give
        // 4.
        int maxGg = JjcConstants.JCZQ_Clearance_MAX;
        
        int matchCount = selectMatchList.size();
        for(int i=0; i<matchCount; i++){
            JczqSchema schema = selectMatchList.get(i);
            boolean[] bf = schema.bf_selectedResult;
            for(int j=0; j<bf.length; j++){
                if(bf[j]){
                    maxGg = JjcConstants.JCZQ_Clearance_BF_MAX;
                    return selectMatchList.size() <= maxGg?selectMatchList.size():maxGg;
                }
            }
            boolean[] bq = schema.bqspf_selectedResult;
            for(int j=0; j<bq.length; j++){
                if(bq[j]){
                    maxGg = JjcConstants.JCZQ_Clearance_BQSPF_MAX;
                    return selectMatchList.size() <= maxGg?selectMatchList.size():maxGg;
                }
            }
            boolean[] zj = schema.zjq_selectedResult;
            for(int j=0; j<zj.length; j++){
                if(zj[j]){
                    maxGg = JjcConstants.JCZQ_Clearance_ZJQ_MAX;
                    break;
                }
            } 
        }        
        return selectMatchList.size() <= maxGg?selectMatchList.size():maxGg;
    }
    @Override
    protected void notifyUiOfData(){
        super.notifyUiOfData();
        // Mirrors the tail of onCreate: it rebuilds the pass types from the fresh selection,
        // re-applies the stored beishu and guoguan, and rewrites the match count and deadline
        // labels.
        adapter.notifyDataSetChanged();
        
        initClearanceData(getMaxGuoGuan());
        initClearanceSelect();
        setGuoGuanBtn(getMaxGuoGuan());
        setMultiple(beishu);
        setGuoGuan(guoguan);
        
        JcTools.setMatchsAndDeadTime(context, selectedMatchsTV, deadTimeTV, selectMatchList.size(), JcTools.getMinDeadTime(selectMatchList));
    }
    private AdapterView.OnItemLongClickListener itemLongClickListener = new JczqHhBuyActivity$15(this);
}
