/*
 * Parses the widget configuration reply into a new WidgetConfig: the code and message, an optional
 * block title, and at most three lottery entries, each with an image, an action and its own title.
 * Invalid JSON or a missing "data" object gives null, so callers must check for null. Font sizes
 * arrive as strings and go through NumberUtils.getInt, which is given 32 as the default for the
 * block title and 28 for an entry.
 */
package com.tencent.QQLottery.net.parse;

import com.tencent.QQLottery.model.WidgetConfig;
import com.tencent.QQLottery.util.NumberUtils;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.util.L;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WidgetConfigParser extends JsonParse<WidgetConfig> {

    private String logTag = getClass().getSimpleName();

    /**
     * The passed-in WidgetConfig is ignored; a new one or null is returned.
     */
    @Override
    public WidgetConfig parse(WidgetConfig pt, String jsonArg) {
        L.d(logTag, "response: " + jsonArg);
        JSONObject json = null;
        try {
            json = new JSONObject(jsonArg);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        WidgetConfig c = null;

        if (json == null) {
            return c;
        }

        c = new WidgetConfig();
        c.retCode = json.optString("retCode");
        c.msg = json.optString("msg");

        JSONObject data = json.optJSONObject("data");

        // retCode and msg have already been read, but a missing "data" object discards them and
        // returns null.
        if (data == null) {
            return null;
        }

        if (data.has("blockTitle")) {
            JSONObject blockTitle = data.optJSONObject("blockTitle");
            c.blockTitle = new WidgetConfig.Title();
            c.blockTitle.text = blockTitle.optString("text");
            c.blockTitle.size = NumberUtils.getInt(blockTitle.optString("size"), 32);
            c.blockTitle.color = blockTitle.optString("color");
        }

        // Without "lotys", the lotys list stays unset and the config is returned with only the
        // title.
        if (data.has("lotys")) {
            JSONArray lotysJSONArray = data.optJSONArray("lotys");
            if (lotysJSONArray == null || lotysJSONArray.length() < 0) {
                return c;
            }

            c.lotys = new ArrayList<WidgetConfig.Loty>();
            // Entries are capped at three: a five-element array gives three entries and a
            // two-element array gives two.
            int length = lotysJSONArray.length();
            if (lotysJSONArray.length() < 3) {
                length = lotysJSONArray.length();
            } else {
                length = 3;
            }
            for (int i = 0; i < length; i++) {
                // Elements are read in array order from index 0, so only the first three are used.
                JSONObject loty = lotysJSONArray.optJSONObject(i);
                JSONObject title = loty.optJSONObject("title");

                WidgetConfig.Loty l = new WidgetConfig.Loty();
                l.img = loty.optString("img");
                l.action = loty.optString("action");
                l.title = new WidgetConfig.Title();
                l.title.text = title.optString("text");
                l.title.size = NumberUtils.getInt(title.optString("size"), 28);
                l.title.color = title.optString("color");

                c.lotys.add(l);
            }
        }

        return c;
    }
}
