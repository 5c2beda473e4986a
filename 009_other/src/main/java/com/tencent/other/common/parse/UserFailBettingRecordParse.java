/*
 * Turns a betting-record JSON response into a new Page of MyLotyListEntity rows, and never reads
 * the Page passed in. A responcode other than "0" yields a page that carries only a Response with
 * the code and message. A missing responcode reads as "" and takes the same path. On "0", each
 * element of the "data" array becomes one row, with its lottery code normalised and a project type
 * filled in. A missing "data" array or any JSONException returns null rather than an empty page.
 */
package com.tencent.other.common.parse;

import android.text.TextUtils;

import com.tencent.QQLottery.model.Page;
import com.tencent.QQLottery.model.Response;
import com.tencent.QQLottery.util.NumberUtils;
import com.tencent.QQLottery.util.Utils;
import com.tencent.cdk.base.JsonParse;
import com.tencent.cdk.business.Tools;
import com.tencent.other.common.model.MyLotyListEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserFailBettingRecordParse extends JsonParse<Page<MyLotyListEntity>> {

    @Override
	public Page<MyLotyListEntity> parse(Page<MyLotyListEntity> t, String json) {
        Page<MyLotyListEntity> entity = new Page<MyLotyListEntity>();
        try {
            JSONObject jsonObject = new JSONObject(json);

            String responcode = jsonObject.optString("responcode");

            // The code is compared as a string, so a numeric 0 in the JSON also matches once
            // optString renders it as "0".
            if (!"0".equals(responcode)) {
                Response resp = new Response();
                resp.retCode = jsonObject.optString("responcode");
                resp.msg = jsonObject.optString("msg");
                entity.response = resp;
            } else {
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                if (jsonArray != null) {

                    // A full batch of 20 rows marks that another page may follow. For example, 20
                    // elements set nextPage "1" and 19 set "0".
                    if (jsonArray.length() < Integer.parseInt("20")) {
                        entity.setNextPage("0");
                    } else {
                        entity.setNextPage("1");

                    }

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        MyLotyListEntity myLotyListEntity = new MyLotyListEntity();

                        // The raw fixTime string is handed to Utils.getSimpleDateTime and the
                        // result is stored as the row's start time.
                        myLotyListEntity.start_time = Utils
                                .getSimpleDateTime(jsonObject1
                                        .optString("fixTime"));

                        // projectPrice is divided by 100 before formatting: "1250" becomes 12.5. A
                        // missing or non-numeric value leaves prices at its default and the row is
                        // still kept.
                        try {
                            myLotyListEntity.prices = Utils
                                    .getDecimalString(Double
                                            .parseDouble(jsonObject1
                                                    .optString("projectPrice"))
                                            / 100 + "");
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }


                        // Both the fail-state field and zj_state receive the same fixStateStr
                        // value.
                        myLotyListEntity.project_fail_fix_stata = jsonObject1
                                .optString("fixStateStr");

                        myLotyListEntity.zj_state = jsonObject1
                                .optString("fixStateStr");

                        String tempLotyName = jsonObject1
                                .optString("lotyName");
                        // The name is taken only when Tools.checkStringValid accepts it; otherwise
                        // loty_name keeps its default. Spaces are stripped first, so "e k3"
                        // becomes "ek3" and still matches the groupings below.
                        if (Tools.checkStringValid(tempLotyName)) {
                            myLotyListEntity.loty_name = tempLotyName.replace(
                                    " ", "");
                        }

                        // Three lottery codes collapse into "jk", compared without regard to case,
                        // so "EK3" also becomes "jk".
                        if ("ek3".equalsIgnoreCase(myLotyListEntity.loty_name)
                                || "jk3".equalsIgnoreCase(myLotyListEntity.loty_name)
                                || "gk3".equalsIgnoreCase(myLotyListEntity.loty_name)) {
                            myLotyListEntity.loty_name = "jk";
                        }

                        // Seven codes collapse into "bd", including "bd" itself, so "BD" is
                        // normalised to lower case.
                        if ("rqspf".equalsIgnoreCase(myLotyListEntity.loty_name)
                                || "bqspf".equalsIgnoreCase(myLotyListEntity.loty_name)
                                || "bf".equalsIgnoreCase(myLotyListEntity.loty_name)
                                || "sxds".equalsIgnoreCase(myLotyListEntity.loty_name)
                                || "zjq".equalsIgnoreCase(myLotyListEntity.loty_name)
                                || "bjdc".equalsIgnoreCase(myLotyListEntity.loty_name)
                                || "bd".equalsIgnoreCase(myLotyListEntity.loty_name)) {
                            myLotyListEntity.loty_name = "bd";
                        }

                        myLotyListEntity.is_append = jsonObject1
                                .optString("isAppend");

                        myLotyListEntity.multiple = jsonObject1
                                .optString("multiple");

                        myLotyListEntity.project_content = jsonObject1
                                .optString("projectContent");

                        myLotyListEntity.project_no = jsonObject1
                                .optString("projectNo");

                        // A projectType key sent by the server always wins, even when its value is
                        // empty. Otherwise the type is derived from the second character of
                        // project_no.
                        if (jsonObject1.has("projectType")) {
                            myLotyListEntity.project_type = jsonObject1
                                    .optString("projectType");
                        } else {
                            String issueNoStr = myLotyListEntity.project_no;

                            // A project number shorter than two characters has no second
                            // character, so it would make substring(1, 2) throw.
                            if (TextUtils.isEmpty(issueNoStr)
                                    || issueNoStr.length() < 2) {
                                myLotyListEntity.project_type = "";
                            } else {
                                // For example, a project_no of "X3…" gives a digit of 3 and a
                                // project type of "2". Digits 1, 3/6 and 4/5 map to "1", "2" and
                                // "3". Any other digit, or a non-digit that falls back to -1,
                                // gives "".
                                int projectType = NumberUtils.getInt(
                                        issueNoStr.substring(1, 2), -1);

                                if (projectType > 0) {
                                    switch (projectType) {
                                        case 1:
                                            myLotyListEntity.project_type = "1";
                                            break;
                                        case 3:
                                            myLotyListEntity.project_type = "2";
                                            break;
                                        case 4:
                                            myLotyListEntity.project_type = "3";
                                            break;
                                        case 5:
                                            myLotyListEntity.project_type = "3";
                                            break;
                                        case 6:
                                            myLotyListEntity.project_type = "2";
                                            break;
                                        default:
                                            myLotyListEntity.project_type = "";
                                            break;
                                    }
                                } else {
                                    myLotyListEntity.project_type = "";
                                }
                            }
                        }
                        myLotyListEntity.project_fail_id = jsonObject1
                                .optString("id");

                        // playName is set before the "other" lookup, so it survives when
                        // getJSONObject throws for a missing "other". In that case guo_guan keeps
                        // its default.
                        myLotyListEntity.play_name = jsonObject1
                                .optString("playName");

                        try {
                            JSONObject jsonObjectOther = jsonObject1
                                    .getJSONObject("other");

                            // The check runs on the normalised loty_name, so it must stay after
                            // the renaming above. Matching lotteries take PlayType from "other"
                            // instead of playName.
                            if (Tools
                                    .checkLotyIsKuaiPinCai(myLotyListEntity.loty_name)) {
                                myLotyListEntity.play_name = jsonObjectOther
                                        .optString("PlayType");
                            } else {
                                myLotyListEntity.play_name = jsonObject1
                                        .optString("playName");
                            }

                            if (jsonObjectOther != null) {
                                myLotyListEntity.guo_guan = jsonObjectOther
                                        .optString("string");
                            }
                        } catch (Exception e) {

                        }

                        // A row is added even when its price, name or "other" data could not be
                        // read.
                        entity.addItem(myLotyListEntity);
                    }
                } else {
                    // A missing "data" array yields null, which lets callers tell it apart from an
                    // empty page on a "0" response.
                    entity = null;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed body, or an array element that is not an object, discards every row
            // already built and returns null.
            entity = null;
        }
        return entity;
    }

}
