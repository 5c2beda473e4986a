/*
 * Copies sign-in fields from the already-parsed data object of the passed-in SignInInfo into its
 * own fields; the text argument is not read. Nothing is set unless isOkAppendData() returns true,
 * and an exception stops the copying where it occurs while the same object is still returned.
 */
package com.tencent.QQLottery.net.parse;

import com.tencent.QQLottery.model.SignInInfo;
import com.tencent.cdk.base.JsonParse;

import org.json.JSONObject;

public class SignInInfoParse extends JsonParse<SignInInfo> {

    public SignInInfoParse() {
    }

    @Override
    public SignInInfo parse(SignInInfo pt, String jsonArg) {
        SignInInfo info = pt;

        try {
            if (info.isOkAppendData()) {
                // Defaults for missing keys: slotDayTime 0, jifen "0", jindou "---", check_result
                // false, checkintimes 0.
                info.slotDayTime = info.dataJSON.optInt("slotDayTime", 0);
                info.jifen = info.dataJSON.optString("jifen", "0");
                info.jindou = info.dataJSON.optString("jindou", "---");
                info.nick = info.dataJSON.optString("nick");
                info.avatar = info.dataJSON.optString("avatar");
                info.check_result = info.dataJSON.optBoolean("check_result", false);
                info.checkintimes = info.dataJSON.optInt("checkintimes", 0);
                // The "pointConfig" text is converted by SignInInfo.strToMap, and a missing key
                // passes an empty string.
                info.scoreDayMap = SignInInfo.strToMap(info.dataJSON.optString("pointConfig"));
                // 礼券赠送信息
                JSONObject lotyCardInfo = info.dataJSON.optJSONObject("lotteryCardInfo");
                if (lotyCardInfo != null) {
                    info.lotteryCard = lotyCardInfo.optString("lotteryCard");
                    info.lotteryCardGift = lotyCardInfo.optString("lotteryCardGift");
                    info.lotteryCardSelf = lotyCardInfo.optString("lotteryCardSelf");
                }
            }
        } catch (Exception e) {

        }
        return info;
    }
}
