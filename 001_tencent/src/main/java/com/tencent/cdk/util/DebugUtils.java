/*
 * Times code blocks in debug builds. begin records the current time under an id, and a later end
 * with the same id logs the elapsed milliseconds. The overloads without an id share the key -1.
 */
package com.tencent.cdk.util;

import android.util.SparseArray;

/**
 * Debug缓存辅助类，主要是用来检测方法的执行时间
 */
public class DebugUtils {

	private static String tag = "qqlottery";
	/**
	 * Read once when the class loads. Later changes to the debug state do not turn timing on or
	 * off.
	 */
	private static boolean enabled = L.isDebug();
	private static SparseArray<Long> timers = new SparseArray<Long>();
	
	public static void begin(){
		if (enabled) {
			timers.put(-1, System.currentTimeMillis());
		}
	}
	
	public static void begin(int id){
		if (enabled) {
			timers.put(id, System.currentTimeMillis());
		}
	}
	
	public static void end(){
		if (enabled) {
			// The start time is not removed, so end can be called more than once. Each call
			// measures from the same begin.
			Long time = timers.get(-1);
			if(time != null){
				long cost = System.currentTimeMillis() - time;
				L.d(tag, "Debug: default code block: " + cost + " ms");
			}
		}
	}
	
	public static void end(int id){
		if (enabled) {
			Long time = timers.get(id);
			// If there was no begin for this id, the method logs nothing.
			if(time != null){
				long cost = System.currentTimeMillis() - time;
				L.d(tag, "Debug: code block: " + id + "    cost: " + cost + " ms");
			}
		}
	}
	
	public static void end(int id, String info){
		if (enabled) {
			Long time = timers.get(id);
			if(time != null){
				long cost = System.currentTimeMillis() - time;
				L.d(tag, "Debug: code block: " + id + "    cost: " + cost + " ms info: " + info);
			}
		}
	}
}
