/*
 * Supplies the "jindou" currency tag that gets added to tracking parameter maps. getCurrency
 * returns a forced value if one is set; otherwise it returns a value cached in memory and loaded
 * lazily from the "dbwhite" switch config. Both fields are static, so they are shared app-wide and
 * reset when the process restarts.
 */
package com.tencent.QQLottery.util;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.QQLottery.model.GunQiuCurrency;
import com.tencent.QQLottery.util.appconfig.AppConfigUtil;

import java.util.HashMap;

/**
 * 金豆标识 通用功能类
 */
public final class GunQiuUtils {

    /** 缓存的金豆标识 */
    private static GunQiuCurrency cachedCurrency = null;
    /** 强制的金豆标识 */
    private static GunQiuCurrency forcedCurrency = null;

    /**
     * 获取埋点的金豆标识
     *
     * @return null 表示不埋点
     */
    public static GunQiuCurrency getCurrency(Context context) {
        // A currency set through setForceCurrency takes priority over the config value.
        if (forcedCurrency != null) {
            return forcedCurrency;
        }

        // Loaded on first use; if GunQiuCurrency.getCurrency returns null, the lookup runs again
        // on the next call.
        if (cachedCurrency == null) {
            cachedCurrency = GunQiuCurrency.getCurrency(AppConfigUtil
                    .getSwitchConfigValue(context, "dbwhite"));
        }
        return cachedCurrency;
    }

    /**
     * 清空金豆标识
     */
    @Deprecated
    public static void removeCurrency() {
        // Clears only the cached value; a forced currency stays in effect.
        cachedCurrency = null;
    }

    /**
     * 埋点封装金豆标识
     *
     * @param map
     */
    public static void wrapperCurrency(Context context, HashMap<String, String> map) {
        if (map != null) {
            GunQiuCurrency currency = getCurrency(context);
            // The key is added only when the currency has a non-empty H5 code.
            if (currency != null && !TextUtils.isEmpty(currency.getH5Code())) {
                map.put("jindou", currency.getH5Code());
            }
        }
    }

    /**
     * 埋点封装金豆标识
     *
     * @param map
     */
    public static void wrapperCurrency2(Context context,
                                        HashMap<String, String> map) {
        if (map != null) {
            GunQiuCurrency currency = getCurrency(context);
            if (currency != null && !TextUtils.isEmpty(currency.getH5Code())) {
                map.put("jindou", currency.getH5Code());
            }
            // midasAppId is added whenever map is non-null, even when no currency tag is written.
            map.put("midasAppId", MidasHelper.getOfferId(AppData.App_Type));
        }
    }

    /**
     * 强制埋点的金豆标识项
     * 保存于内存中, 下次启动App后需要重新设置
     * @param currency null 则相当于不埋点
     */
    public static void setForceCurrency(GunQiuCurrency currency) {
        forcedCurrency = currency;
    }

    /**
     * 获取强制的金豆标
     *
     * @see #setForceCurrency(GunQiuCurrency)
     */
    public static GunQiuCurrency getForceCurrency() {
        return forcedCurrency;
    }

}
