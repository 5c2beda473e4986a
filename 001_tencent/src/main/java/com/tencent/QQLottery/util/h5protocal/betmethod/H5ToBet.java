/*
 * Connects the base bet flow to a prepared parameter map. doBet posts the map through BuyAccessor
 * with the shared result handler. An expired period shows a confirm dialog that clears the period
 * fields and submits the bet again.
 */
package com.tencent.QQLottery.util.h5protocal.betmethod;

import android.app.Activity;

import com.tencent.QQLottery.net.accessor.BuyAccessor;
import com.tencent.QQLottery.view.SelfDefineDialog;
import com.tencent.cdk.base.NetHandlerWhat;

import java.util.HashMap;

/**
 * <li>接口说明:H5的的投注处理</li>
 */
public class H5ToBet extends BaseToBet{

    HashMap<String, String> betParams;

    public HashMap<String, String> getBetParams() {
        return betParams;
    }

    public void setBetParams(HashMap<String, String> betParams) {
        this.betParams = betParams;
    }

    public H5ToBet(Activity context) {
        super(context);
    }

    @Override
    protected void doBet() {
        // betParams must be set before toBet, because this sends whichever map is held at that
        // moment.
        BuyAccessor.baseBetting(context,handler, new NetHandlerWhat(), betParams);

    }

    @Override
    protected void clearSelectData() {

    }

    /**
     * Matches the key that CommonBet reads the parameters from.
     */
    public static final String BETPARAMS="betparams";
    @Override
    protected void peroidUpdate(String msg) {
        // 确认后清除期号,期次并重新投注
        SelfDefineDialog noticeDialog = new SelfDefineDialog(context);
        noticeDialog.bindLayout(context,
                new SelfDefineDialog.ClickerListener() {
                    @Override
                    public void confirmClicker() {
                        // Both period keys are set to null in the same map, then toBet reopens the
                        // dialog and posts again.
                        betParams.put("qihao_id",null);
                        betParams.put("qihao",null);

                        toBet();
                    }

                    @Override
                    public void cancelClicker() {

                    }
                });
        noticeDialog.setMessage(msg);
    }
}
