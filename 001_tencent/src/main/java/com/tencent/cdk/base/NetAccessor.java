/*
 * Hands each BaseNetCachePloy to ThreadPool, which runs its run() steps off the caller's thread.
 */
package com.tencent.cdk.base;

import com.tencent.cdk.model.BaseNetData;
import com.tencent.cdk.pool.ThreadPool;

/**
 * 功能：通过线程池来统一处理异步任务请求<br>
 */
public class NetAccessor {

    public static <T extends BaseNetData> void exec(BaseNetCachePloy<T> netCachePloy) {
        ThreadPool.doWork(netCachePloy);
    }

}
