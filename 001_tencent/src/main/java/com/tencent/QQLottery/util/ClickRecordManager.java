/*
 * Caches per-module click counts for the current client version, loaded from ClickRecordDBHelper
 * into an in-memory map by load. Reads go to that map through a "module#uniqueKey" key, while
 * deletes and refreshClickCount work on the database directly. load also runs a weekly database
 * refresh tracked by a SharedPreferences timestamp. release empties the map, and getClickCount
 * then returns 0 until load runs again.
 */
package com.tencent.QQLottery.util;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.QQLottery.db.ClickRecordDBHelper;
import com.tencent.QQLottery.model.ClickRecord;
import com.tencent.cdk.util.L;
import com.tencent.cdk.util.SharedPreferencesTools;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ClickRecordManager {

    public final static String TAG = "Global.ClickRecord";

    // 定义一个volatile变量
    public volatile static ClickRecordManager instance = null;

    public final static String PREF_KEY_CLICK_RECORD_DATE = "global_click_record_date";// 上次刷新点击记录的时间
    
    /**
     * 构造方法
     */
    private ClickRecordManager() {
        clickCountMap = new HashMap<String, Long>();
    }

    /**
     * 获取实例单例
     */
    public static ClickRecordManager getInstance() {

        if (instance == null) {
            synchronized (ClickRecordManager.class) {
                if (instance == null)
                    instance = new ClickRecordManager();
            }
        }
        return instance;
    }
    
    /**
     * 点击事件行为计数
     */
    private HashMap<String, Long> clickCountMap = null;

    private boolean loaded = false;
    
    /**
     * 加载数据
     * @param ctx
     */
    public void load(final Context ctx) {
        
        long lastRefreshTime = SharedPreferencesTools.getLong(PREF_KEY_CLICK_RECORD_DATE, 0, ctx);

        ClickRecordDBHelper dbHelper = new ClickRecordDBHelper(ctx);
        
        // 获取最后刷新日期以及当前日期，判断是否大于等于周期
        Calendar c = Calendar.getInstance();
        // The last refresh time is cut back to midnight of its own day, so the seven-day period
        // counts whole days.
        c.setTimeInMillis(lastRefreshTime);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        long millisDiff = System.currentTimeMillis() - c.getTimeInMillis();
        // 刷新周期为7天
        boolean hasReachPeriod = millisDiff - 604800000L >= 0;
        if (hasReachPeriod) {
            dbHelper.periodRefreshRecord();
            SharedPreferencesTools.putLong(PREF_KEY_CLICK_RECORD_DATE, System.currentTimeMillis(), ctx);
        } else if (lastRefreshTime == 0) {
            // 默认到当前时间的周期时间向后推移
            SharedPreferencesTools.putLong(PREF_KEY_CLICK_RECORD_DATE, System.currentTimeMillis(), ctx);
        }

        // 加载当前版本的所有点击事件数据
        clickCountMap = dbHelper.getClickCountMap(com.tencent.cdk.Constants.ClientVersion);
        // A null result is replaced with an empty map so later lookups find no keys rather than a
        // null map.
        if (null == clickCountMap) {
            clickCountMap = new HashMap<String, Long>();
        }
    }
    
    /**
     * 获取给定条目的事件行为计数
     * @param module
     * @param uniqueKey
     */
    public long getClickCount(String module, String uniqueKey) {
        // Empty or null arguments give 0 and a warning instead of a lookup.
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(uniqueKey)) {
            L.w(TAG, "module or uniqueKey is null.");
            return 0;
        }
        long count = 0;
        String hashKey = genHashMapKey(module, uniqueKey);
        if (null != clickCountMap && clickCountMap.containsKey(hashKey)) {
            count = clickCountMap.get(hashKey);
        }
        return count;
    }
    
    /**
     * 删除指定模块的数据
     * @param module
     */
    public void deleteClickRecordByModule(Context ctx, String module) {
        ClickRecordDBHelper dbHelper = new ClickRecordDBHelper(ctx);
        dbHelper.delete(module);
    }
    
    /** 删除本地应用版本+模块+点击记录  */
    public void deleteAll(Context ctx) {
        ClickRecordDBHelper dbHelper = new ClickRecordDBHelper(ctx);
        dbHelper.deleteAll();
    }
    
    /**
     * 释放数据
     */
    public void release() {
        L.d(TAG, "--->> 释放点击事件行为数据 <<---");

        if (null != clickCountMap) {
            clickCountMap.clear();
            clickCountMap = null;
        }
    }
    
    /**
     * 刷新给定条目的点击数（增量为0）
     * @param ctx
     * @param module
     * @param uniqueKey
     */
    public static long refreshClickCount(final Context ctx, final String module, final String uniqueKey) {
        // Goes straight to the database with an increment of 0 and returns the count it reports;
        // the in-memory map is not touched.
        ClickRecordDBHelper dbHelper = new ClickRecordDBHelper(ctx.getApplicationContext());
        long count = dbHelper.refreshClickCount(com.tencent.cdk.Constants.ClientVersion, module, uniqueKey, 0);
        return count;
    }
    
    /**
     * 生成HashMap点击数存储时的key
     * @param module
     * @param uniqueKey
     */
    public static String genHashMapKey(String module, String uniqueKey) {
        // Example: module "home" and key "banner" give "home#banner".
        return module + "#" + uniqueKey;
    }
    
    static class RecordsTask implements Runnable {
        List records;

        public void run() {
            for (int i=0; i<records.size(); i++) {
                ClickRecord clickRecord = new ClickRecord();
            }
        }
    }
}
