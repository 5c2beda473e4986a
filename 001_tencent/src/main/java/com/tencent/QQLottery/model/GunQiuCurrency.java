/*
 * Enumerates the two currencies for live betting and guessing. Each carries its display name, H5
 * tracking code, bet type, decimal places and default stake. The static lookups turn a switch
 * value or a display name into a constant, and getScale and getDefaultPay read those settings,
 * giving 0 for a null currency.
 */
package com.tencent.QQLottery.model;

/**
 * 滚球/竞猜的货币单位: 积分 或 金豆
 */
public enum GunQiuCurrency {

    JIFEN("积分", "", 0, 0, 100),
    JINDOU("金豆", "1", 1, 2, 10000);

    private final String name;
    /** H5 埋点参数 jindou 的值, 空表示不埋点 */
    private final String h5Code;
    /** 竞猜下注的 betType */
    private final int jcqCode;
    /** 显示的小数位数 */
    private final int scale;
    /** 默认投注额 */
    private final int defaultPay;

    GunQiuCurrency(String name, String h5Code, int jcqCode, int scale, int defaultPay) {
        this.name = name;
        this.h5Code = h5Code;
        this.jcqCode = jcqCode;
        this.scale = scale;
        this.defaultPay = defaultPay;
    }

    public String getName() {
        return name;
    }

    public String getH5Code() {
        return h5Code;
    }

    public int getCurrencyForJcq() {
        return jcqCode;
    }

    /** 统一开关 dbwhite: "1" 为金豆白名单用户, 其他为积分 */
    public static GunQiuCurrency getCurrency(String switchValue) {
        // A null switch gives null rather than a default, so callers must handle it; any other
        // value, even an empty one, gives JIFEN unless it trims to "1".
        if (switchValue == null) {
            return null;
        }
        return "1".equals(switchValue.trim()) ? JINDOU : JIFEN;
    }

    /** 按名称取货币, 没有则为 null */
    public static GunQiuCurrency getCurrentByName(String name) {
        for (GunQiuCurrency c : values()) {
            // This matches against the display name, so "金豆" returns JINDOU; a null argument
            // matches nothing and the method returns null.
            if (c.name.equals(name)) {
                return c;
            }
        }
        return null;
    }

    public static int getScale(GunQiuCurrency currency) {
        return currency == null ? 0 : currency.scale;
    }

    public static int getDefaultPay(GunQiuCurrency currency) {
        return currency == null ? 0 : currency.defaultPay;
    }
}
