/*
 * Network callback for the share-config request made in the home activity's onCreate; it stores
 * successful data in the file cache.
 */
package com.tencent.QQLottery.main.ui;

import android.os.Message;

import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.model.BaseNetData;
import com.tencent.cdk.util.FileCacheUtil;

final class ShareConfigHandler extends
        NetHandler {
    final HomeFragmentActivity activity;

    ShareConfigHandler(HomeFragmentActivity homeFragmentActivity) {
        this.activity = homeFragmentActivity;
    }

    protected final void handleResultOfNetSucc(Message msg) {
        BaseNetData dat = (BaseNetData) msg.obj;
        if (dat == null) {
            return;
        }

        // Only retCode "0" with JSON data is cached, under page_share_config. retCode "1" and
        // every other code leave the cache unchanged, and a null result returns early.
        if (("0".equals(dat.retCode)) && (dat.dataJSON != null)) {
            String data = dat.dataJSON.toString();
            FileCacheUtil.saveCache(this.activity.context,
                    "page_share_config", data);
        } else if ("1".equals(dat.retCode)) {}
    }
}
