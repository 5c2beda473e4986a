/*
 * Network callback for the dynamic operation request sent in the home activity's onCreate. It
 * writes each page's operation config to the local store, which onCreate clears just before making
 * the request.
 */
package com.tencent.QQLottery.main.ui;

import android.os.Message;

import com.tencent.QQLottery.model.DynamicBean;
import com.tencent.QQLottery.util.DynamicOperationUtils;
import com.tencent.cdk.base.NetHandler;

import java.util.Iterator;
import java.util.Set;

final class DynamicConfigHandler extends NetHandler {
    final HomeFragmentActivity activity;

    DynamicConfigHandler(HomeFragmentActivity activity) {
        this.activity = activity;
    }

    protected final void handleResultOfNetSucc(Message msg) {
        if (msg != null) {
            DynamicBean dynamicBean
                    = (DynamicBean) msg.obj;
            if (dynamicBean != null) {
                // 保存缓存
                Set<String> keys = dynamicBean.pageMap.keySet();
                Iterator<String> iterator = keys.iterator();
                // Each key of pageMap is stored separately, under that key, as the JSON of its
                // OperationBean. Entries with a null value are skipped, and an empty map saves
                // nothing.
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    DynamicBean.OperationBean value = dynamicBean.pageMap.get(key);
                    if (value != null) {
                        DynamicOperationUtils.saveOperationConfig(
                                this.activity.context, value.toJson(), key);
                    }
                }
            }
        }
    }
}
