/*
 * Parses a plugin list made of a files array of plugin objects and an others object of list-level
 * settings, and serialises it back with toJsonString. Each array element goes through
 * PluginInfo.parseFromJson and is stored in a TreeMap keyed by package name, or by file name when
 * that is empty. Each plugin's sorted-value text is collected right after its parse. The others
 * values, minus securityCode, are then appended into the static encryptText, and a success or
 * failure statistics event is sent. A JSON failure in files or others discards the whole list and
 * returns null.
 */
package com.tencent.pdk.model;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.cdk.util.L;
import com.tencent.stat.StatService;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginListInfo {
    /**
     * The String fields start as "" and forceUpdate as 0, so a list built without parsing
     * serialises blank values rather than dropping keys for nulls.
     */
    private String versionCode = "";
    private String versionName = "";
    private String securityCode = "";
    private int vtype;
    private int forceUpdate = 0;
    private String pkgDes = "";
    private String pkgTitle = "";
    /**
     * Static and shared by every instance; only a parse that reaches the others object overwrites
     * it.
     */
    private static String encryptText = "";
    //插件的详细信息，<packageName（为空时用fileName）,PluginInfo>
    Map<String, PluginInfo> pluginInfos = new TreeMap();

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public Map<String, PluginInfo> getPluginInfos() {
        return pluginInfos;
    }

    public void setPluginInfos(Map<String, PluginInfo> pluginInfos) {
        this.pluginInfos = pluginInfos;
    }

    public int getVtype() {
        return vtype;
    }
    public void setVtype(int vtype) {
        this.vtype = vtype;
    }

    public int getForceUpdate() {
    	return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
    	this.forceUpdate = forceUpdate;
    }

    public String getPkgDes() {
        return pkgDes;
    }
  
    public void setPkgDes(String pkgDes) {
        this.pkgDes = pkgDes;
    }
    public String getPkgTitle() {
        return pkgTitle;
    }
  
    public void setPkgTitle(String pkgTitle) {
        this.pkgTitle = pkgTitle;
    }
  
    public static PluginListInfo parseFromJson(Context context, String strPluginInfo) {
        // Null or empty input returns null before any statistics event is sent.
        if (TextUtils.isEmpty(strPluginInfo)) return null;
        PluginListInfo pluginListInfo = new PluginListInfo();
        pluginListInfo.pluginInfos.clear();
        try {
            JSONObject json = new JSONObject(strPluginInfo);
            StringBuilder strBuild = new StringBuilder();
            // Read as a string, so files may be a JSON array or a string holding one, which is the
            // form toJsonString writes; a missing key gives "", and new JSONArray then throws,
            // failing the whole parse.
            String files = json.optString("files");
            JSONArray jsonArray = new JSONArray(files);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element's text is parsed again as a plugin object; an element that is not
                // an object makes PluginInfo return null, and it is skipped.
                PluginInfo info = PluginInfo.parseFromJson(context,"",
                        jsonArray.get(i).toString());
                if (info != null) {
                   // A later plugin with the same key replaces the earlier one in the map, yet the
                   // texts of both plugins stay in strBuild.
                   if(TextUtils.isEmpty(info.getPackageName())){
                       pluginListInfo.pluginInfos.put(info.getFileName(), info);
                   }else{
                       pluginListInfo.pluginInfos.put(info.getPackageName(), info);
                   }
                    // Must follow the parse immediately, because PluginInfo keeps this text in a
                    // static field that the next element's parse overwrites.
                    strBuild.append(info.getEncryptText());
                }
            }

            JSONObject jsonother = new JSONObject(json.optString("others"));
            // Adds the others values in key order after the plugin texts, skipping securityCode:
            // with plugin text "a.apk2" and others {"vtype":1,"versionCode":"5"} the result is
            // "a.apk251".
            PluginListInfo.encryptText = appendSortedValues(jsonother,strBuild).toString();
            // Missing keys in others leave "" for the strings and 0 for vtype and forceUpdate.
            pluginListInfo.securityCode = jsonother.optString("securityCode");
            pluginListInfo.versionCode = jsonother.optString("versionCode");
            pluginListInfo.versionName = jsonother.optString("versionName");
            pluginListInfo.vtype = jsonother.optInt("vtype");
            pluginListInfo.forceUpdate = jsonother.optInt("forceUpdate");
            pluginListInfo.pkgDes = jsonother.optString("pkgDes");
            pluginListInfo.pkgTitle= jsonother.optString("pkgTitle");

            Properties props = new Properties();
            props.put("list_parse_succ", pluginListInfo.getVersionCode());
            StatService.trackCustomKVEvent(context, "plugin_install", props);
        } catch (JSONException e) {
        	StatService.trackCustomEvent(context, "plugin_install", "list_parse_fail");
            L.d("pluginListInfo", "pluginListInfo strPluginInfo: "+strPluginInfo+", can not new JSONObject");
            pluginListInfo = null;
        }

        return pluginListInfo;
    }

    /**
     * Each plugin becomes a JSON string inside the array, and files and others are themselves
     * stored as strings, which matches the optString reads in parseFromJson. Plugins come out in
     * the map's key order, and others holds versionCode, versionName, vtype, forceUpdate and
     * pkgDes.
     */
    public String toJsonString() {
        String strPluginListInfo = "";
        try {
            JSONObject json = new JSONObject("{}");
            JSONArray jsonarray = new JSONArray();
            Iterator<Entry<String, PluginInfo>> it = this.pluginInfos.entrySet().iterator();
            while(it.hasNext()){
               Entry<String, PluginInfo> entry = it.next();
               PluginInfo pluginInfo = entry.getValue();
               jsonarray.put(pluginInfo.toJsonString());
            }
            json.put("files",jsonarray.toString());
            JSONObject jsonother = new JSONObject("{}");
            jsonother.put("versionCode", this.versionCode);
            jsonother.put("versionName", this.versionName);
            jsonother.put("vtype", this.vtype);
            jsonother.put("forceUpdate", this.forceUpdate);
            jsonother.put("pkgDes", this.pkgDes);
            json.put("others", jsonother.toString());
            strPluginListInfo = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return strPluginListInfo;
    }

    /**
     * Joins values in ascending key order without separators, leaving out a key equal to
     * securityCode in any letter case, so SecurityCode is skipped too.
     */
    private static StringBuilder appendSortedValues(JSONObject json, StringBuilder strBuild) {
        TreeMap<String, String> valueMap = new TreeMap<String, String>();
        Iterator<String> keyIt = json.keys();
        while(keyIt.hasNext()){
            String key = keyIt.next();
            String value = json.optString(key);
            valueMap.put(key, value);
        }        
        Iterator<String> valueIt = valueMap.keySet().iterator();
        while (valueIt.hasNext()) {
    	   String sKey = valueIt.next();
    	   if(!sKey.equalsIgnoreCase("securityCode"))
               strBuild.append(valueMap.get(sKey));
        }
        return strBuild;
    }

    /**
     * Returns the static text of the most recent list parse that reached others, whichever
     * instance it is called on.
     */
    public String getEncryptText(){
        return encryptText;
    }

}
