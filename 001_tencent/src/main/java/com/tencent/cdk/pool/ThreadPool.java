/*
 * Runs tasks on one shared fixed-size thread pool created when the class loads. Its size is the
 * core count from NetUtils times POOL_MULTIPLE; for 4 cores that gives 8 threads. doWork(Runnable)
 * queues the task and returns at once. doWork(Callable) blocks the caller until the task ends and
 * gives null if it fails or the wait is interrupted.
 */
package com.tencent.cdk.pool;

import com.tencent.cdk.util.L;
import com.tencent.cdk.util.NetUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class ThreadPool {

	public static int CPU_NUM;
	public static final int POOL_MULTIPLE = 2; // 线程池里线程数 = CPU_NUM * POOL_MULTIPLE
	/**
	 * CPU_NUM is assigned inside this initializer, so it holds the core count only after class
	 * loading has run.
	 */
	static ExecutorService executor = Executors.newFixedThreadPool((CPU_NUM = NetUtils.getCoreNum()) * POOL_MULTIPLE);

	private ThreadPool(){
		
	}

	/**
	 * 执行无返回值的runnale任务
	 * @param task Runnable
	 */
	public static void doWork(Runnable task) {
		executor.submit(task);
	}

	/**
	 * 执行有返回值的线程任务，如果执行异常的话只能返回null
	 * @param callable Callable对象
	 * @return 结果
	 */
	public static <T> Object doWork(Callable<Object> callable) {

		Object content = null;
		FutureTask<Object> future;
		future = new FutureTask<Object>(callable);
		// The caller waits on its own FutureTask rather than on the Future that submit returns,
		// which works because the pool runs the FutureTask itself.
		executor.submit(future);
		try {
			content = future.get();
		} catch (InterruptedException e) {
			L.e("ThreadPool", "doWork faile", e);
			// Restores the interrupt flag that get() cleared, so code above this call can still
			// see the interruption.
			Thread.currentThread().interrupt();
		} catch (ExecutionException e) {
			L.e("ThreadPool", "doWork faile", e);
		}

		return content;
	}

}
