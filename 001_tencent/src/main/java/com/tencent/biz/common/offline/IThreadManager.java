package com.tencent.biz.common.offline;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * 线程管理接口
 *
 */
public interface IThreadManager {

    /**
     * Sets the pool; the runOnSubThread methods are documented as handing tasks to the execution
     * thread pool.
     */
    void setThreadPool(ExecutorService executorService);
    /**
     * 将任务扔回UI线程处理
     *
     * @param runnable
     */
    void runOnUIThread(Runnable runnable);

    /**
     * 将任务扔到网络线程处理
     *
     * @param runnable
     */
    void runOnNetworkThread(Runnable runnable);

    /**
     * 将任务扔到文件线程处理
     *
     * @param runnable
     */
    void runOnFileThread(Runnable runnable);

    /**
     * 将任务扔到执行线程池处理
     *
     * @param runnable
     */
    void runOnSubThread(Runnable runnable);

    /**
     * 将任务列表扔到执行线程池处理
     *
     * @param runnables
     */
    void runOnSubThread(List<Runnable> runnables);
}
