/*
 * NetHandler for Fragment-owned requests. It drops every message, including the handleResultOfNet
 * call, once the weakly held fragment is gone, has no activity or is no longer added. Toasts are
 * off by default.
 */
package com.tencent.cdk.base;

import android.os.Message;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * 功能：封装了对持有的 Fragment 生命周期的判断<br>
 * handleResultOfNet 这里不要做数据展示工作，只做状态控制相关的工作，包括设置加载失败、无网络等状态设置<br>
 */
public abstract class NetHandlerExt extends NetHandler {

    private WeakReference<? extends Fragment> fragmentRef;

    public NetHandlerExt(WeakReference<? extends Fragment> fragmentRef) {
        // The referent must still be alive here; a cleared reference makes get() return null and
        // throws NullPointerException.
        super(fragmentRef.get().getActivity());
        this.fragmentRef = fragmentRef;
        setShowToast(false);
    }

    /**
     * <p>
     *     在持有Fragment的源头去判断
     *     1，Fragment.isAdded();<br>
     *     2，fragment.getActivity(); <br>
     *
     *      Activity是否还存在？<br>
     * </p>
     * */
    @Override
    public void handleMessage(Message msg) {
        // All four conditions are checked each time, because the fragment can detach between the
        // send and the delivery.
        if (fragmentRef != null && fragmentRef.get() != null && fragmentRef.get().getActivity() != null
                && fragmentRef.get().isAdded() ) {// 如果Activity为空则停止刷新
            super.handleMessage(msg);
        }
    }

}
