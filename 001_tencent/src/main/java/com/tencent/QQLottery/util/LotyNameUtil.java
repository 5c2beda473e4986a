/*
 * Resolves the display name for a lottery type code. A name saved under that code in the private
 * "caizhong_config" preferences takes priority. When nothing non-empty is saved, a fixed chain of
 * case-insensitive comparisons picks a host-app string resource through PluginUtils, or a literal
 * Chinese label for three aggregate codes. Codes outside the chain, and codes that
 * Tools.checkStringValid rejects, give an empty string.
 */
package com.tencent.QQLottery.util;

import android.content.Context;

import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.qqlotteryttjc.R;

/**
 * 获取彩种名称的工具类
 */
public class LotyNameUtil {

    /**
     * context must be non-null once lotyType passes the check, because the preferences are read
     * through it.
     */
    public static String get(Context context, String lotyType) {
        String result = "";
        if (com.tencent.cdk.business.Tools.checkStringValid(lotyType)) {
            // With the "" default, a missing key and a saved empty name both fall through to the
            // defaults.
            result = context.getSharedPreferences("caizhong_config", Context.MODE_PRIVATE).getString(lotyType, "");

            // The preference lookup uses the code exactly as given, but the fallback comparisons
            // ignore case. A name saved under "ssq" is therefore not found for "SSQ", although
            // both reach the same default resource.
            if(result.equals(""))
            {// 未保存名称时使用本地默认名称
                // Each branch asks PluginUtils for a string from the host app's resources rather
                // than from this module's own context.
                if(lotyType.equalsIgnoreCase("ssq")){
                    result = PluginUtils.getStringFromResInHost(context, R.string.ssq);
                }else if(lotyType.equalsIgnoreCase("dlt")){
                    result = PluginUtils.getStringFromResInHost(context, R.string.dlt);
                }else if(lotyType.equalsIgnoreCase("fc3d")){
                    result = PluginUtils.getStringFromResInHost(context, R.string.fc3d);
                }else if(lotyType.equalsIgnoreCase("qxc")){
                    result = PluginUtils.getStringFromResInHost(context, R.string.qxc);
                }else if(lotyType.equalsIgnoreCase("pl3")){
                    result = PluginUtils.getStringFromResInHost(context, R.string.pl3);
                }else if(lotyType.equalsIgnoreCase("pl5")){
                    result = PluginUtils.getStringFromResInHost(context, R.string.pl5);
                }else if(lotyType.equalsIgnoreCase("gdx")){
                    result = PluginUtils.getStringFromResInHost(context, R.string.gd11x5);
                }else if(lotyType.equalsIgnoreCase("dlc")){
                    result = PluginUtils.getStringFromResInHost(context, R.string.dlc_11x5);
                }else if(lotyType.equalsIgnoreCase("k3")){
                    result = PluginUtils.getStringFromResInHost(context, R.string.k3);
                }else if(lotyType.equalsIgnoreCase("jk")){
                    result = PluginUtils.getStringFromResInHost(context, R.string.jk3);
                }else if(lotyType.equalsIgnoreCase("gkl")){
                    result = PluginUtils.getStringFromResInHost(context, R.string.kl10f);
                }else if(lotyType.equalsIgnoreCase("syy")){
                    result = PluginUtils.getStringFromResInHost(context, R.string.syy);
                }else if(lotyType.equalsIgnoreCase("jczq")){
                    result = PluginUtils.getStringFromResInHost(context, R.string.jczq_chooseTitle);
                }else if(lotyType.equalsIgnoreCase("jclq")){
                    result = PluginUtils.getStringFromResInHost(context, R.string.jclq_chooseTitle);
                }else if(lotyType.equalsIgnoreCase("bd")){
                    result = PluginUtils.getStringFromResInHost(context, R.string.rqspf);
                }else if(lotyType.equalsIgnoreCase("sfc")){
                    result = PluginUtils.getStringFromResInHost(context, R.string.sfc);
                }else if(lotyType.equalsIgnoreCase("r9")){
                    result = PluginUtils.getStringFromResInHost(context, R.string.r9);
                }else if(lotyType.equalsIgnoreCase("qlc")){
                    result = PluginUtils.getStringFromResInHost(context, R.string.qlc);
                }else if(lotyType.equalsIgnoreCase("jcgj")){
                    result = PluginUtils.getStringFromResInHost(context, R.string.jcgj);
                }else if(lotyType.equalsIgnoreCase("lnx")){
                    result = PluginUtils.getStringFromResInHost(context, R.string.lnx);
                }else if(lotyType.equalsIgnoreCase("11x5_juhe")){
                    // These three aggregate codes get fixed literal labels instead of host
                    // resources.
                    result = "11选5聚合";
                }else if(lotyType.equalsIgnoreCase("k3_juhe")){
                    result = "快3聚合";
                }else if(lotyType.equalsIgnoreCase("lounge")){
                    result = "贵宾厅";
                }
            }
        }
        // Stays "" for any code the chain does not list, so callers get an empty string rather
        // than null.
        return result;
    }

}
