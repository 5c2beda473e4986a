/*
 * Holds one plugin's metadata, which parseFromJson reads from a JSON object and toJsonString
 * writes back under the same seven keys. While parsing, appendSortedValues joins every top-level
 * value in key order into the static encryptText. That field is shared by all instances and
 * overwritten by each parse, so getEncryptText must be read straight after the parse it belongs
 * to. When the JSON names a package, the activity list is also read from the plugin archive on
 * disk, and existActivity then queries it.
 */
package com.tencent.pdk.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.tencent.pdk.plugin.internal.PluginPackage;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginInfo {
    private int state;
    private String packageName;
    private String fileType;
    private String fileName;
    private String pluginName;
    private int versionCode;
    private String versionName;
    private String securityCode;
    private PluginPackage pluginPackage = null;
    private Drawable icon;
    /**
     * Replaced as a whole in parseFromJson when a package name is present; otherwise it stays the
     * empty map created here, and existActivity returns false for every name.
     */
    public HashMap<String,String> activities = new HashMap<String, String>();
    /**
     * Static, so every PluginInfo shares one value: the sorted-value text of the most recent JSON
     * object that parsed.
     */
    private static String encryptText = "";
    

    /**
     * Missing keys fall back to 0 from optInt and "" from optString, so a sparse object still
     * yields a PluginInfo; only text that is not a JSON object returns null, after the stack trace
     * is printed.
     */
    public static PluginInfo parseFromJson(Context context,
            String strPluginInfo, String jsonObject) {
        PluginInfo pluginInfo = null;
        try {
            JSONObject json = new JSONObject(jsonObject);
            // For {"fileName":"a.apk","state":2} the keys sort as fileName, state, and the text
            // becomes "a.apk2"; securityCode is included here.
            PluginInfo.encryptText = appendSortedValues(json, new StringBuilder()).toString();
            pluginInfo = new PluginInfo();

            pluginInfo.state = json.optInt("state");
            pluginInfo.packageName = json.optString("packageName");
            pluginInfo.fileType = json.optString("fileType");
            pluginInfo.fileName = json.optString("fileName");
            pluginInfo.versionCode = json.optInt("versionCode");
            pluginInfo.versionName = json.optString("versionName");
            pluginInfo.securityCode = json.optString("securityCode");

            // The archive path is built from fileName, not packageName; Android's
            // getPackageArchiveInfo returns null when it cannot read the file, and that null is
            // passed on to initAllActivity.
            if (!TextUtils.isEmpty(pluginInfo.packageName)) {
                String path = PluginUtils.getPluginFilePath(context, pluginInfo.getFileName());
                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                pluginInfo.activities = PluginUtils.initAllActivity(packageInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            pluginInfo = null;
        }
        return pluginInfo;
    }
    
    /**
     * Writes the seven keys that parseFromJson reads; pluginName, icon, pluginPackage and
     * activities are left out. put drops a key whose value is null, and a JSONException leaves ""
     * as the result.
     */
    public String toJsonString(){
    	String strPluginInfo = "";
    	
    	try{
    	JSONObject json = new JSONObject("{}");
    	
    	json.put("fileName", this.fileName);
    	json.put("fileType", this.fileType);
    	json.put("packageName", this.packageName);
    	json.put("securityCode", this.securityCode);
    	json.put("state", this.state);
    	json.put("versionCode", this.versionCode);
    	json.put("versionName", this.versionName);
    	
    	strPluginInfo = json.toString();
    	
    	}catch(JSONException e){
    		
    	}
    	
    	return strPluginInfo;
    	
    }

    /**
     * @return 获取插件当前状态
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * @return 获取插件的包名
     */
    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     *@return 插件的文件类型
     */
    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    /**
     * @return 插件的文件名称
     */
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * @return 插件的名字
     */
    public String getPluginName() {
        return pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    /**
     * @return 获取插件的版本号
     */
    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * @return 获取插件的版本名字
     */
    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * @return 获取插件的加密校验码
     */
    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public PluginPackage getPluginPackage() {
        return pluginPackage;
    }

    public void setPluginPackage(PluginPackage pluginPackage) {
        this.pluginPackage = pluginPackage;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public boolean existActivity(String activityClazzName) {
        return activities.containsKey(activityClazzName);
    }
    
	/**
	 * Collects each top-level value as optString text into a TreeMap, then appends the values in
	 * ascending key order with no separator; nested objects or arrays add their JSON text, and the
	 * same builder is returned.
	 */
	private static StringBuilder appendSortedValues(JSONObject json,
            StringBuilder strBuild) {
        TreeMap<String, String> valueMap = new TreeMap<String, String>();
        Iterator<String> keyIt = json.keys();
        while(keyIt.hasNext()){
            String key = keyIt.next();
            String value = json.optString(key);
            valueMap.put(key, value);
        }        
        Iterator<String> valueIt = valueMap.keySet().iterator();
        while (valueIt.hasNext()) {
            strBuild.append(valueMap.get(valueIt.next()));
        }       
        return strBuild;
    }
    
    /**
     * Reads the static field, so the result reflects the last parse by any PluginInfo, not
     * necessarily this one.
     */
    public String getEncryptText(){
        return encryptText;
    }
}
