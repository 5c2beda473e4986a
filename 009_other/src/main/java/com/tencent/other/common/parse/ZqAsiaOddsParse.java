/*
 * Rebuilds the company odds list of the passed-in JczqYaPeiData from dataJSON "list", only when
 * isOkAppendData is true. The _1 fields take initial values and the _2 fields take instant values,
 * each with "&nbsp;" removed. Exceptions are swallowed and t is returned as it stands.
 */
package com.tencent.other.common.parse;

import com.tencent.cdk.base.JsonParse;
import com.tencent.other.common.model.JczqYaPeiData;
import com.tencent.other.common.model.JczqYaPeiData.CompanyData;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZqAsiaOddsParse extends JsonParse<JczqYaPeiData> {
    @Override
    public JczqYaPeiData parse(JczqYaPeiData t, String json) {
        try {
            if (t.isOkAppendData()) {
                // The list is replaced before reading. If "list" is absent, length() throws and
                // yapeiDatas stays an empty list.
                t.yapeiDatas = new LinkedList<CompanyData>();
                JSONArray datas = t.dataJSON.optJSONArray("list");
                for (int i = 0; i < datas.length(); ++i) {
                    JSONObject data = datas.getJSONObject(i);
                    CompanyData companyData = new CompanyData();
                    companyData.companyName = stripNbsp(data
                            .optString("companyName"));
                    // Lost odds go to the guest and win odds go to the host, for both the initial
                    // and the instant pair.
                    companyData.guestOdds_1 = stripNbsp(data.optString("initLostSp"));
                    companyData.hostOdds_1 = stripNbsp(data.optString("initWinSp"));
                    companyData.rangQiu_1 = stripNbsp(data.optString("initPanKou"));
                    companyData.guestOdds_2 = stripNbsp(data.optString("instantLostSp"));
                    companyData.hostOdds_2 = stripNbsp(data.optString("instantWinSp"));
                    companyData.rangQiu_2 = stripNbsp(data.optString("instantPanKou"));
                    t.yapeiDatas.add(companyData);
                }
            }
        } catch (Exception e) {
        }
        return t;
    }

    /**
     * Removes only the literal text "&nbsp;": "a&nbsp;b" becomes "ab". A null argument throws.
     */
    private static String stripNbsp(String string) {
        return string.replaceAll("&nbsp;", "");
    }
}
