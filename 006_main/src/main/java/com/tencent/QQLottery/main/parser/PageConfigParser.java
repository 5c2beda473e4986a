/*
 * Parses a full page layout response string into a CardPageData, and does not depend on
 * isOkAppendData or dataJSON. The top-level status fields come first. Then, from "data", it reads
 * dataVer (default "1") and pageBg. Each "pageCon" element is then turned into a CardBlock by
 * parsePageBlock, which in turn builds CardItems from the block's "con" array. Malformed JSON
 * raises a JSONException, which is swallowed, and the caller gets the object with whatever fields
 * were set before the failure.
 */
package com.tencent.QQLottery.main.parser;

import com.tencent.QQLottery.main.card.CardBlock;
import com.tencent.QQLottery.main.card.CardItem;
import com.tencent.QQLottery.main.card.CardPageData;
import com.tencent.QQLottery.main.card.TitleStyle;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.model.BaseNetData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PageConfigParser extends JsonParse<CardPageData>{

    @Override
    public CardPageData parse(CardPageData data, String strData) {
        return parsePageConfig(data,strData);
    }

    private static CardPageData parsePageConfig(CardPageData pageConfig,String dataStr) {
        try {
            // Parse errors here leave every field of pageConfig untouched.
            JSONObject json = new JSONObject(dataStr);
            pageConfig.retCode = json.optString("retCode");
            pageConfig.apiNew = json.optString("apiNew");
            pageConfig.errCode = json.optString("errCode");
            pageConfig.msg = json.optString("msg");
            JSONObject data = json.optJSONObject("data");
            if (null != data) {
                pageConfig.pageTitle = data.optString("dataVer","1");
                pageConfig.pageDesc = data.optString("pageBg");

                JSONArray pageCon = data.optJSONArray("pageCon");
                if (null != pageCon) {
                    // blocks is replaced by a fresh list only when "pageCon" is an array;
                    // otherwise its previous value is kept.
                    pageConfig.blocks = new ArrayList<>();
                    for (int i=0,size=pageCon.length(); i<size; ++i) {
                        JSONObject pageBlock = pageCon.optJSONObject(i);
                        CardBlock block = parsePageBlock(pageBlock);
                        pageConfig.blocks.add(block);
                    }
                    // pageBg receives the whole raw response, and only after all blocks have been
                    // built, so it stays unchanged when "pageCon" is absent.
                    pageConfig.pageBg = dataStr;
                }
            }
        } catch (JSONException e) {

        }
        return pageConfig;
    }

    /**
     * Builds one CardBlock from a block object. expanded becomes true only when "blockTitle" is an
     * object. Missing string keys become empty strings through optString.
     */
    private static CardBlock parsePageBlock(JSONObject blockJSON) {
        CardBlock block = new CardBlock();
        block.blockBg = blockJSON.optString("blockBg");
        block.image = blockJSON.optString("image");
        JSONObject title = blockJSON.optJSONObject("blockTitle");
        if (null != title) {
            block.expanded = true;
            block.blockTitle = new TitleStyle();
            block.blockTitle.color = title.optString("color");
            block.blockTitle.size = title.optString("size");
            block.blockTitle.text = title.optString("text");
        }

        // items is created only when "con" is an array, so without it block.items keeps the
        // default that CardBlock gives it.
        JSONArray con = blockJSON.optJSONArray("con");
        if (null != con) {
            int len = con.length();
            block.items = new ArrayList<>();
            for (int i=0; i<len; ++i) {
                JSONObject obj = con.optJSONObject(i);
                CardItem item = new CardItem();
                item.action = obj.optString("action");
                // title and subTitle stay null when their objects are absent, and "asText" is the
                // key that feeds subTitle.
                JSONObject t = obj.optJSONObject("title");
                if (null != t) {
                    item.title = new TitleStyle();
                    item.title.color = t.optString("color");
                    item.title.size = t.optString("size");
                    item.title.text = t.optString("text");
                }
                JSONObject a = obj.optJSONObject("asText");
                if (null != a) {
                    item.subTitle = new TitleStyle();
                    item.subTitle.color = a.optString("color");
                    item.subTitle.size = a.optString("size");
                    item.subTitle.text = a.optString("text");
                }
                block.items.add(item);
            }
        }


        return block;
    }


}
