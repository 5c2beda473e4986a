/*
 * Static start-up and shut-down hooks for three process-wide singletons: CPJCFactory,
 * InterfaceHelper and ClickRecordManager. setUp initialises all three. loadCpjc and loadInterface
 * split the same work so a caller can load only one part. tearDown releases all three.
 */
package com.tencent.QQLottery.util;

import android.content.Context;

import com.tencent.QQLottery.util.page.CPJCFactory;
import com.tencent.cdk.interfaces.InterfaceHelper;

/**
 * 应用初始化
 * 
 * 加载功能放到单独函数以便插件模块使用
 */
public final class AppInit {
    
    /**
     * 程序启动 初始化全局对象
     */
    public static void setUp(Context context) {

        // 初始化CPJC
        CPJCFactory.getInstance().init(context);
        
        // 转换接口控制器
        InterfaceHelper.getInstance().init(context);
        
        // The click-count cache reads its counts from the database here and may run the weekly
        // record refresh.
        ClickRecordManager.getInstance().load(context);
    }
    
    /** 初始化CPJC和点击事件管理器 */
    public static void loadCpjc(Context context) {
        CPJCFactory.getInstance().init(context);
        ClickRecordManager.getInstance().load(context);
    }
    
    /** 转换接口控制器 */
    public static void loadInterface(Context context) {
        InterfaceHelper.getInstance().init(context);
    }
    
    /**
     * 程序退出 释放全局对象
     */
    public static void tearDown(Context ctx) {
        
        // 释放CPJC资源
        CPJCFactory.getInstance().release();
        
        // 转换接口控制器
        InterfaceHelper.getInstance().release();
        
        // 释放点击事件管理数据
        ClickRecordManager.getInstance().release();
    }

}
