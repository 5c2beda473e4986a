/*
 * Handles a successful page-config reply for the entrance fragment: a result with return code "0"
 * is saved on a new background thread and applied at once, and anything else falls back to the
 * fragment's cached config.
 */
package com.tencent.QQLottery.main.ui.home;

import android.app.Activity;
import android.os.Message;

import com.tencent.QQLottery.main.card.block.ActivityListData;
import com.tencent.cdk.base.NetHandler;

/**
 * 用于配置请求的回执处理;
 */
final class ConfigResultHandler extends NetHandler{
    final LotteryEntranceFragment fragment;
    
    public ConfigResultHandler(LotteryEntranceFragment fragment, Activity context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected final void handleResultOfNetSucc(Message msg) {
    	final ActivityListData result = ((ActivityListData) msg.obj);
        // The code check ignores case, and a null result takes the cache branch.
        if (result != null && "0".equalsIgnoreCase(result.retCode)){
            new Thread(new PageConfigSaveTask(this, result)).start();
            fragment.applyPageConfig(result, true);
        } else {
            ActivityListData cacheResult = fragment.loadConfig();
            // A null cache or one with no items is skipped, so applyPageConfig is not called at
            // all.
            if (cacheResult != null && cacheResult.items.size() != 0 )
                fragment.applyPageConfig(cacheResult, true);
        }
    }
}
