/*
 * Handles the start-hemai button by packing the current bet into a JSON string and opening the
 * page registered as JczqHhBuy_startHemai for a result, with request code 1. wxUserPreventHemai
 * can stop the flow before anything else runs, and the common bet checks must pass before any data
 * is built. The bet fields come from JCZQLogic.getBetCon, built from the selected matches and four
 * bet-code arrays.
 */
package com.tencent.QQLottery.jjc.jczq.ui;

import android.view.View;

import com.tencent.QQLottery.jjc.R;
import com.tencent.QQLottery.jjc.common.logic.JCZQLogic;
import com.tencent.QQLottery.jjc.common.util.JjcConstants;
import com.tencent.QQLottery.util.LotyNameUtil;
import com.tencent.QQLottery.util.WeiXinLoginUtil;
import com.tencent.QQLottery.util.page.CPJCFactory;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class JczqHhBuyActivity$12 implements View.OnClickListener {
    final JczqHhBuyActivity activity;

    JczqHhBuyActivity$12(JczqHhBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(WeiXinLoginUtil.wxUserPreventHemai(activity.context,"0")){
            return;
        }
        if(activity.checkBetCommonParams(R.string.jczq_crcalarm, JjcConstants.JC_MIN_2)){
            String[] type = activity.getStringArrayFromRes(R.array.jz_bf_betcode_array);
            String[] choice = activity.getStringArrayFromRes(R.array.jz_bqspf_betcode_array);
            String[] rq = activity.getStringArrayFromRes(R.array.jz_zjq_betcode_array);
            String[] hunheichuai = activity.getStringArrayFromRes(R.array.jz_spf_betcode_array);
            // getBetCon receives the spf, bf, bqspf and zjq code arrays in that order, as in
            // startBuyOfNet. Its result is read by index: 0 qihao, 1 codes, 2 ids, 3 sp, 4
            // rangqiu, so it needs at least five entries.
            ArrayList<String> betCon = JCZQLogic.getBetCon(activity.selectMatchList,  hunheichuai,  type,  choice, rq);   
            JSONObject data = null;
            try {
                data = new JSONObject();
                data.put("lotyname", "jczq");
                // Numbers are sent as strings. money is combCounts*2*multiValue, as set by
                // setResult or the multiple handler.
                data.put("sum", String.valueOf(activity.money));
                data.put("zhushu", String.valueOf(activity.combCounts));
                data.put("beishu", String.valueOf(activity.multiValue));

                data.put("playName", "f_hhgg_f"); 
                data.put("guoguan", activity.guoGuanCon);

                data.put("qihao", betCon.get(0));
                data.put("codes", betCon.get(1));
                data.put("ids", betCon.get(2));
                data.put("sp",betCon.get(3));
                data.put("rangqiu",betCon.get(4));
                data.put("species", LotyNameUtil.get(activity.context, "jczq")); 
            } catch (JSONException e) {
            }
            // data is assigned before any put, so a JSONException leaves it non-null with only the
            // keys put before the failure.
            if(data != null){
                CPJCFactory.getInstance().JumpToForResult(activity.context, "JczqHhBuy_startHemai", data.toString(), 1);
            }
        }
    }
}
