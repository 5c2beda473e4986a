/*
 * Starts the hemai flow. Once the WeiXin check and the common bet checks pass, it packs the
 * current bet into JSON and passes the string to CPJCFactory with tag JczqBfBuy_startHemai and
 * request code 1.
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

class JczqBfBuyActivity$9 implements View.OnClickListener {
   final JczqBfBuyActivity activity;

   JczqBfBuyActivity$9(final JczqBfBuyActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      if(!WeiXinLoginUtil.wxUserPreventHemai(this.activity.context, "0") && this.activity.checkBetCommonParams(R.string.jczq_crc_dg_alarm, JjcConstants.JC_MIN_1)) {
         // playtype defaults to "2". A checked guog1c1btn changes it to "3" and also overwrites
         // the activity's guoGuanCon with "1_1", the same rule startBuyOfNet applies.
         String playType = "2";
         String ggMun = "";
         if(this.activity.guog1c1btn.isChecked()) {
            ggMun = "1_1";
            playType = "3";
            this.activity.guoGuanCon = ggMun;
         }

         String[] paramsTitle = this.activity.getStringArrayFromRes(R.array.jz_bf_betcode_array);
         // getBetCon returns positional fields; entries 0 to 4 fill qihao, codes, ids, sp and
         // rangqiu, so it must return at least five or get throws.
         ArrayList<String> arr = JCZQLogic.getBetCon(this.activity.selectMatchList, "bf", paramsTitle);
         JSONObject data = null;

         try {
            data = new JSONObject();
            data.put("lotyname", "jczq");
            // sum, zhushu and beishu come from the last computed totals, so money, combCounts and
            // multiValue must already be current when the button is tapped.
            data.put("sum", String.valueOf(this.activity.money));
            data.put("zhushu", String.valueOf(this.activity.combCounts));
            data.put("beishu", String.valueOf(this.activity.multiValue));
            data.put("playName", "f_bf_f");
            data.put("guoguan", this.activity.guoGuanCon);
            data.put("qihao", arr.get(0));
            data.put("codes", arr.get(1));
            data.put("ids", arr.get(2));
            data.put("sp", arr.get(3));
            data.put("rangqiu", arr.get(4));
            data.put("species", LotyNameUtil.get(this.activity.context, "jczq"));
            data.put("playtype", playType);
         } catch (JSONException ignored) {
         }

         if(data != null) {
            CPJCFactory.getInstance().JumpToForResult(this.activity.context, "JczqBfBuy_startHemai", data.toString(), 1);
         }

      }
   }
}
