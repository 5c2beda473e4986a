/*
 * Keeps one started TaskHandlerThread per type string in a static map, creating it on first
 * request and replacing it once the stored one is no longer alive. Both lookups are synchronized
 * on the class, so concurrent callers asking for one type share one thread. Each new thread's
 * priority comes from getThreadPriority.
 */
package com.tencent.biz.common.handler;

import android.os.Process;

import java.util.HashMap;
import java.util.Map;

/**
 * 产生HandlerThread的工厂类
 */
public class HandlerThreadFactory {
  // HandlerThread的分类
  public static final String BackGroundThread = "BackGround_HandlerThread";
  public static final String NormalThread = "Normal_HandlerThread";
  public static final String RealTimeThread = "RealTime_HandlerThread";
  public static final String BusinessThread = "Business_HandlerThread";
  public static final String IPCThread = "IPC_HandlerThread";
  public static final String DataUsageThread = "DataUsage_HandlerThread";
  public static final String WNSThread = "Wns_HandlerThread";

  /**
   * Keyed by the exact string, while getThreadPriority ignores case, so "normal_handlerthread"
   * gets its own thread but NormalThread's priority.
   */
  private static Map<String, TaskHandlerThread> threadMap = new HashMap<String, TaskHandlerThread>();

  public static synchronized TaskHandlerThread getHandlerThread(String type) {
    TaskHandlerThread retTaskHandlerThread;
    retTaskHandlerThread = threadMap.get(type);
    if (retTaskHandlerThread == null) {
      retTaskHandlerThread = new TaskHandlerThread(type, getThreadPriority(type));
      retTaskHandlerThread.start();
      threadMap.put(type, retTaskHandlerThread);
    } else {
      // A dead thread cannot be restarted, so a new one is built and stored under the same key.
      if (!retTaskHandlerThread.isAlive()) {
        retTaskHandlerThread = new TaskHandlerThread(type, getThreadPriority(type));
        retTaskHandlerThread.start();
        threadMap.put(type, retTaskHandlerThread);
      }
    }
    return retTaskHandlerThread;
  }

  /**
   * Daemon status applies only to newly created threads; a live stored thread is returned
   * unchanged whatever daemon says.
   */
  public static synchronized TaskHandlerThread getHandlerThread(String type, boolean daemon) {
    TaskHandlerThread retTaskHandlerThread;
    retTaskHandlerThread = threadMap.get(type);
    if (retTaskHandlerThread == null) {
      retTaskHandlerThread = new TaskHandlerThread(type, getThreadPriority(type));
      // Must precede start, or Thread throws IllegalThreadStateException.
      retTaskHandlerThread.setDaemon(daemon);
      retTaskHandlerThread.start();
      threadMap.put(type, retTaskHandlerThread);
    } else {
      if (!retTaskHandlerThread.isAlive()) {
        retTaskHandlerThread = new TaskHandlerThread(type, getThreadPriority(type));
        retTaskHandlerThread.setDaemon(daemon);
        retTaskHandlerThread.start();
        threadMap.put(type, retTaskHandlerThread);
      }
    }
    return retTaskHandlerThread;
  }

  private static int getThreadPriority(String type) {
    // Unmatched types, including IPCThread and DataUsageThread, keep 0, equal to
    // Process.THREAD_PRIORITY_DEFAULT.
    int priority = 0;
    if (BackGroundThread.equalsIgnoreCase(type)) {
      // NORM_PRIORITY is 5, so this yields 10.
      priority = Thread.NORM_PRIORITY + 5;
    } else if (NormalThread.equalsIgnoreCase(type)) {
      priority = Process.THREAD_PRIORITY_DEFAULT;
    } else if (RealTimeThread.equalsIgnoreCase(type)) {
        //比普通线程更容易抢到CPU
        priority = -2;
    } else if (BusinessThread.equalsIgnoreCase(type)) {
      priority = Process.THREAD_PRIORITY_DEFAULT;
    } else if (WNSThread.equalsIgnoreCase(type)) {
      priority = Process.THREAD_PRIORITY_DEFAULT;
    }

    return priority;
  }
}
