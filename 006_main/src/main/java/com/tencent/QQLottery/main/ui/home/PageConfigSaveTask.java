/*
 * Runs off the main thread after a successful config reply. It compares the new config with the
 * cached one and clears the "lottery_group" click records when the cached title is empty or
 * differs from the new one, ignoring case. For example, a cached "A" and a new "a" keep the
 * records. It then passes result.extUrl to FileCacheUtil.saveCache under the key "PageConfigSp".
 */
package com.tencent.QQLottery.main.ui.home;

import android.text.TextUtils;

import com.tencent.QQLottery.main.card.block.ActivityListData;
import com.tencent.QQLottery.util.ClickRecordManager;
import com.tencent.cdk.util.FileCacheUtil;

/**
 * 用于保存后台配置数据；
 */
final class PageConfigSaveTask implements Runnable{
    final ConfigResultHandler handler;
    final ActivityListData result;

    PageConfigSaveTask(ConfigResultHandler handler, ActivityListData result) {
        this.handler = handler;
        this.result = result;
    }

    public final void run() {
        // When there is no cached config, neither check below clears anything, but the save still
        // runs.
        ActivityListData cacheResult = handler.fragment.loadCachedConfig();
        // 标题变化或缓存标题为空时,清除点击记录
        if(cacheResult!=null && !TextUtils.isEmpty(cacheResult.title) &&
        		!cacheResult.title.equalsIgnoreCase(result.title))
        	ClickRecordManager.getInstance().deleteClickRecordByModule(handler.fragment.context, "lottery_group");
        if(cacheResult!=null && TextUtils.isEmpty(cacheResult.title))
        	ClickRecordManager.getInstance().deleteClickRecordByModule(handler.fragment.context, "lottery_group");
        FileCacheUtil.saveCache(handler.fragment.context, "PageConfigSp", result.extUrl);
    }
}
