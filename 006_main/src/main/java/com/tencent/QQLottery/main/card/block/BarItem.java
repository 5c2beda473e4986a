/*
 * Holds one bar entry: its action, image, login flag and the styled title and message text, with a
 * link to the BarListData that owns it. It also derives a present type from the action URL.
 */
package com.tencent.QQLottery.main.card.block;

import com.tencent.QQLottery.util.h5protocal.H5ProtocalUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class BarItem {
    public String action;
    public String image;
    public String msgColor;
    public String msgSize;
    public String msgText;
    public String needLogin;
    public String title_text;
    public String titleColor;
    public String titleSize;
    public String titleSize2;

    final BarListData parent;

    public BarItem(BarListData parent) {
        this.parent = parent;
    }

    @Override
    public final String toString() {
        return "BarBean [action=" + this.action + ", needLogin=" + this.needLogin + ", title_text=" + this.title_text
                + "]";
    }

    /**
     * Takes the info parameter from the action URL, parses it as JSON and returns its presentType.
     * Malformed JSON keeps the result "unknown", and a missing key gives an empty string.
     */
    public final String getPresentType() {
        String info = H5ProtocalUtils.getUrlParameter(this.action, "info");
        String type = "unknown";
        try {
            JSONObject jo = new JSONObject(info);
            type = jo.optString("presentType");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return type;
    }

}
