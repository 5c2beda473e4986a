/*
 * Loads bank card data from a JSON asset and matches card numbers to banks by their leading
 * digits. getBankListFromAssetFile reads the asset as text and passes it to parseBankInfoToList.
 * That method stores length limits in static OtherConstants fields and builds a bankList of bank
 * summaries and a bankBin list that groups prefixes by length. getBankInfoResponse takes both
 * lists and a card number, finds the first prefix match and fills a BankSearchResponse. Parsing
 * must come before lookup: both use the same OtherConstants range, and bin keys exist only for the
 * range in force at parse time. getBankCname and getBankType are separate fixed tables.
 */
package com.tencent.other.common.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;
import com.tencent.other.common.model.BankSearchResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankValidCheckUtil {
    // 解析银行信息文件
    public static Map<String, Object> getBankListFromAssetFile(Context context, String fileName) {
        Map<String, Object> map = new HashMap<String, Object>();
        String strBankInfo = "";

        // Returns null when the asset cannot be read, because the empty string from
        // getStringFromAssetFile fails JSON parsing in parseBankInfoToList.
        strBankInfo = getStringFromAssetFile(context, fileName);
        map = parseBankInfoToList(strBankInfo);

        return map;
    }

    // 把assets目录下的文件转换为string
    public static String getStringFromAssetFile(Context context, String fileName) {
        AssetManager assets;
        InputStream is = null;
        String str = "";
        // Any IOException while opening or reading gives an empty string instead of an exception.
        try {
            assets = context.getResources().getAssets();
            is = assets.open(fileName);
            str = getString(is);
            is.close();
        } catch (IOException e1) {
            e1.printStackTrace();
            str = "";
        }
        return str;
    }

    // 把inputStream 转换为String
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "utf-8"); // utf-8
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            // readLine drops line terminators and each line gets one \n back, so CRLF input comes
            // out as LF and a non-empty result always ends with \n. A read error partway through
            // keeps the lines read so far.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (inputStreamReader != null) {
                inputStreamReader.close();
            }
        } catch (IOException e) {
        }
        return sb.toString();
    }

    /**
     * Returns null only when the text is not JSON or lacks the mapBankNoLen object. The other
     * sections are optional, and a broken bankList or bankBin just leaves that key out of the map.
     */
    public static Map<String, Object> parseBankInfoToList(String strBankInfo) {
        Map<String, Object> returnMap = new HashMap<String, Object>();
        List<Map<String, String>> bankListInfo = null;
        List<Map<String, String>> bankBinInfo = null;
        JSONObject object = null;
        int mapBankLenMin = OtherConstants.mapBankLenMin;
        int mapBankLenMax = OtherConstants.mapBankLenMax;
        try {
            object = new JSONObject(strBankInfo);
            JSONObject mapObject = object.getJSONObject("mapBankNoLen");
            // An empty or non-numeric min or max leaves the previous OtherConstants value in
            // place. A numeric value overwrites the static field, which parseBankBinList reads
            // below and getBankInfoResponse reads later.
            String str_mapBankLenMin = mapObject.optString("min");
            if (str_mapBankLenMin.length() > 0) {
                try {
                    mapBankLenMin = Integer.parseInt(str_mapBankLenMin);
                    OtherConstants.mapBankLenMin = Integer.parseInt(str_mapBankLenMin);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String str_mapBankLenMax = mapObject.optString("max");
            if (str_mapBankLenMax.length() > 0) {
                try {
                    mapBankLenMax = Integer.parseInt(str_mapBankLenMax);
                    OtherConstants.mapBankLenMax = Integer.parseInt(str_mapBankLenMax);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                // bankNoLen is optional: if it is missing or anything inside it fails, the error
                // is swallowed and the card length limits keep their previous values.
                JSONObject bankNoLenObj = object.getJSONObject("bankNoLen");
                if (null != bankNoLenObj) {
                    String strMin = bankNoLenObj.optString("min");
                    if (Tools.checkStringValid(strMin)) {
                        try {
                            OtherConstants.bankNoLenMin = Integer.parseInt(strMin);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    String strMax = bankNoLenObj.optString("max");
                    if (Tools.checkStringValid(strMax)) {
                        try {
                            OtherConstants.bankNoLenMax = Integer.parseInt(strMax);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
            }

            // bankList and bankBin are parsed independently, so one failing does not drop the
            // other. bankBin must come after the range update above, because parseBankBinList
            // sizes its buckets from that range.
            try {
                JSONObject bankObject = object.getJSONObject("bankList");
                bankListInfo = parseBankList(bankObject);
                returnMap.put("bankList", bankListInfo);
            } catch (Exception e) {
                L.d("bank", "数据 bankList有问题");
            }
            try {
                JSONArray bankBinObject = object.getJSONArray("bankBin");
                bankBinInfo = parseBankBinList(bankBinObject);
                returnMap.put("bankBin", bankBinInfo);
            } catch (Exception e) {
                L.d("bank", "数据 bankBin有问题");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return returnMap;
    }

    // parse bank list
    private static List<Map<String, String>> parseBankList(JSONObject bankObject) {
        JSONObject items = null;
        List<Map<String, String>> returnList = new ArrayList<Map<String, String>>();
        if (bankObject == null) {
            return null;
        } else {
            // Builds one summary map per key of the bankList object. isSupportCreditCard is always
            // the literal creditcard and is not read from the JSON. A value that is not an object
            // makes the whole list null.
            Iterator it = bankObject.keys();
            while (it.hasNext()) {
                String keyStr = it.next().toString();
                try {
                    items = bankObject.getJSONObject(keyStr);
                    Map<String, String> listMap = new HashMap<String, String>();
                    listMap.put("cname", items.optString("name"));
                    listMap.put("sname", items.optString("sname"));
                    listMap.put("bankType", items.optString("bankType"));
                    listMap.put("isSupportCreditCard", "creditcard");
                    returnList.add(listMap);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return returnList;
    }

    // 解析银行的bin信息
    private static List<Map<String, String>> parseBankBinList(JSONArray jsonArray) {
        JSONObject items = null;
        List<Map<String, String>> returnList = new ArrayList<Map<String, String>>();
        // An empty array gives null, and parseBankInfoToList still stores that null under bankBin.
        if (jsonArray == null || jsonArray.length() <= 0) {
            return null;
        } else {
            for (int k = 0; k < jsonArray.length(); k++) {
                try {
                    items = jsonArray.getJSONObject(k);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    return null;
                }
                Map<String, String> listMap = new HashMap<String, String>();
                listMap.put("type", items.optString("type"));
                listMap.put("sname", items.optString("sname"));
                listMap.put("cname", items.optString("cname"));
                listMap.put("len", items.optString("len"));
                String temp = items.optString("bin");
                // bin holds prefixes separated by |. split always yields at least one element, so
                // the bucket setup below always runs.
                String[] binArr = temp.split("\\|");

                // 把mapBankNoLen作为字段标志
                String[] key = new String[OtherConstants.mapBankLenMax - OtherConstants.mapBankLenMin + 1];
                String[] strValue = new String[OtherConstants.mapBankLenMax - OtherConstants.mapBankLenMin + 1];

                // There is one bucket per length from mapBankLenMin to mapBankLenMax, named bin
                // followed by the length, and each starts as an empty string.
                for (int i = 0; i < binArr.length; i++) {
                    for (int m = 0;
                            m <= (OtherConstants.mapBankLenMax - OtherConstants.mapBankLenMin);
                            m++) {
                        key[m] = "bin" + (OtherConstants.mapBankLenMin + m);
                        strValue[m] = "";
                    }
                }

                // Each prefix is appended to the bucket of its own length, joined by |, and
                // prefixes whose length falls outside the range are dropped. Example with range 6
                // to 8 and bin 123456|12345678|654321: bin6 = 123456|654321, bin7 is empty, bin8 =
                // 12345678.
                for (int i = 0; i < binArr.length; i++) {
                    for (int m = OtherConstants.mapBankLenMin;
                            m <= OtherConstants.mapBankLenMax; m++) {
                        if (binArr[i].length() == m) {
                            if (strValue[m - OtherConstants.mapBankLenMin].length() > 0) {
                                strValue[m - OtherConstants.mapBankLenMin] += "|" + binArr[i];
                            } else {
                                strValue[m - OtherConstants.mapBankLenMin] += binArr[i];
                            }
                        }
                    }
                }

                // Every bucket key is written, empty ones included, so each entry has exactly one
                // bin key per length in the range.
                for (int m = 0;
                        m <= (OtherConstants.mapBankLenMax - OtherConstants.mapBankLenMin); m++) {
                    listMap.put(key[m], strValue[m]);
                }

                returnList.add(listMap);
            }
        }

        return returnList;
    }

    /**
     * Returns ret -1 with a message when nothing matches or the number is empty, and ret 0 with
     * the bin entry's fields on the first match. Entries are scanned in list order and lengths
     * from shortest to longest, so the first entry with any matching prefix wins, at its shortest
     * matching length.
     */
    public static BankSearchResponse getBankInfoResponse(List<Map<String, String>> bankBinList, List<Map<String, String>> bankList, String accountNo) {
        BankSearchResponse response = new BankSearchResponse();
        response.ret = "-1";
        List<Map<String, String>> managerList = null;

        long timer = System.currentTimeMillis();
        int len = 0;
        if (accountNo.length() > 0) {
            managerList = bankBinList;
            for (int i = 0; i < managerList.size(); i++) {
                // len is parsed before any prefix is checked, so each scanned entry must carry a
                // numeric len.
                len = Integer.parseInt(managerList.get(i).get("len"));
                for (int k = OtherConstants.mapBankLenMin; k < OtherConstants.mapBankLenMax + 1; k++) {
                    String bin = managerList.get(i).get("bin" + k);
                    // A missing key means the entry was parsed under a different length range, so
                    // that length is skipped.
                    if (bin == null) {
                        continue;
                    }
                    // Example: for number 1234567890123456 and bin6 = 123456|654321, substring(0,
                    // 6) is 123456, which appears in bin6, so this entry matches.
                    if (bin.length() > 0 && accountNo.length() >= k) {
                        // All prefixes in one slot have length k, so a k-digit prefix can only
                        // match a whole element. Numbers shorter than k are not compared.
                        if (bin.contains(accountNo.substring(0, k))) {
                            response.ret = "0";
                            response.len = (len);
                            response.type = (managerList.get(i).get("type"));
                            response.sname = (managerList.get(i).get("sname"));
                            response.msg = ("该银行卡有效！！！");
                            // The summary is looked up by sname. When no bank matches it is empty,
                            // split gives one element, and cname, bankType and isSupportCreditCard
                            // stay unset. A cname containing a comma also fails the three-part
                            // check.
                            String bankSummary = getBankSummary(bankList, managerList.get(i).get("sname"));
                            String[] arrs = bankSummary.split(",");
                            if (arrs != null && arrs.length == 3) {
                                // 汉字名字
                                response.cname = arrs[0];
                                // 银行代码
                                response.bankType = arrs[1];
                                // 是否支持信用卡
                                response.isSupportCreditCard = arrs[2];
                            }
                            break;
                        }
                    }
                }

                // Stops scanning entries once the inner loop has found a match.
                if (response.ret.equals("0")) {
                    break;
                }
            }
            // A failed search returns here, before the timing log.
            if (response.ret.equals("-1")) {
                response.msg = ("暂不支持该银行,查看支持银行");
                return response;
            }


            // Elapsed milliseconds of the search, logged only when a match was found.
            L.d("sss", "method2() search time = " + (System.currentTimeMillis() - timer));

        } else {
            response.msg = ("银行卡号不能为空！！！");
        }

        return response;
    }

    /**
     * Joins cname, bankType and isSupportCreditCard with commas for the first bank whose sname
     * matches ignoring case. Returns an empty string when nothing matches, bankList is null or
     * sname fails Tools.checkStringValid.
     */
    private static String getBankSummary(List<Map<String, String>> bankList, String sname) {
        if (bankList !=null && Tools.checkStringValid(sname)) {
            for (int i = 0; i < bankList.size(); i++) {
                Map<String, String> map = bankList.get(i);
                if (sname.equalsIgnoreCase(map.get("sname"))) {
                    return map.get("cname") + "," + map.get("bankType") + "," + map.get("isSupportCreditCard");
                }
            }
        }
        return "";
    }

    /***
     * 获取到银行的汉字名字
     * @param bankCode 银行代码
     */
    public static String getBankCname(String bankCode) {
        if (bankCode == null) {
            return "";
        }
        // The table is rebuilt on every call and looked up by the lower-cased code, so ICBC and
        // icbc both match, while unknown codes give an empty string.
        Map<String, String> map = new HashMap<String, String>();
        map.put("icbc", "工商银行");
        map.put("cmb", "招商银行");
        map.put("abc", "农业银行");
        map.put("ccb", "建设银行");
        map.put("boco", "交通银行");
        map.put("ecitic", "中信银行");
        map.put("spdb", "浦发银行");
        map.put("gdb", "广发银行");
        map.put("cmbc", "民生银行");
        map.put("cebb", "光大银行");
        map.put("cib", "兴业银行");
        map.put("pingan", "平安银行");

        String bankName = map.get(bankCode.toLowerCase());
        if (Tools.checkStringValid(bankName)) {
            return bankName;
        } else {
            return "";
        }
    }

    /***
     * 获取银行代码
     * @param bankCode 银行代码
     */
    public static String getBankType(String bankCode) {
        if (bankCode == null) {
            return "";
        }
        // Uses the same keys as getBankCname but maps them to numeric codes held as strings.
        // Lookup is case-insensitive, and unknown codes give an empty string.
        Map<String, String> map = new HashMap<String, String>();
        map.put("icbc", "1002");
        map.put("cmb", "1001");
        map.put("abc", "1005");
        map.put("ccb", "1003");
        map.put("boco", "1020");
        map.put("ecitic", "1021");
        map.put("spdb", "1004");
        map.put("gdb", "1027");
        map.put("cmbc", "1006");
        map.put("cebb", "1022");
        map.put("cib", "1009");
        map.put("pingan", "1010");

        String bankName = map.get(bankCode.toLowerCase());
        if (Tools.checkStringValid(bankName)) {
            return bankName;
        } else {
            return "";
        }
    }


}
