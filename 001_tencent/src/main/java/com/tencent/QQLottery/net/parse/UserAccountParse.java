/*
 * Copies account fields from the already-parsed data of the passed-in UserAccount when
 * isOkAppendData() is true; otherwise the object is returned as is. The text argument is not read.
 */
package com.tencent.QQLottery.net.parse;

import android.text.TextUtils;

import com.tencent.QQLottery.model.UserAccount;
import com.tencent.QQLottery.util.NumberUtils;
import com.tencent.cdk.base.JsonParse;

public class UserAccountParse extends JsonParse<UserAccount> {

    public UserAccountParse() {

    }

    @Override
    public UserAccount parse(UserAccount pt, String jsonArg) {
        if (pt.isOkAppendData()) {
            pt.user_type = pt.dataJSON.optString("user_type");
            // user_money is filled from the "drawMoney" key, not from a key of the same name.
            pt.user_money = pt.dataJSON.optString("drawMoney");
            pt.user_prize = pt.dataJSON.optString("user_prize");
            pt.user_cold = pt.dataJSON.optString("user_cold");
            pt.availableMoney = pt.dataJSON.optString("availableMoney");
            pt.points = pt.dataJSON.optString("points");
            // A present "points" value is formatted by NumberUtils.formatDefault, and a missing or
            // empty one becomes "0.00".
            if (!TextUtils.isEmpty(pt.points)) {
                pt.points = NumberUtils.formatDefault(pt.points);
            } else {
                pt.points = "0.00";
            }
            pt.user_allmoney = pt.dataJSON.optString("user_allmoney");
            pt.realName = pt.dataJSON.optString("realName");
            pt.nickName = pt.dataJSON.optString("nickName");
            pt.idcard = pt.dataJSON.optString("idcard");
            // drawState defaults to "1" when the key is absent.
            pt.drawState = pt.dataJSON.optString("drawState", "1");
            pt.phone = pt.dataJSON.optString("phone");
        }
        return pt;
    }
}
