/*
 * Keeps one FastLotyPeroidInfoUpdata per lottery key in a static map shared by every manager, so
 * all callers using the same key share one updater and its timers. The creating getter builds a
 * missing one with this manager's context, while the static lookup returns null instead.
 */
package com.tencent.QQLottery.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class FastLotyPeroidInfoMgr {

	Context context;
	
	static Map<String, FastLotyPeroidInfoUpdata> updataCache = new HashMap<String, FastLotyPeroidInfoUpdata>();
	public FastLotyPeroidInfoMgr(Context context) {
		this.context = context;
	}

	public FastLotyPeroidInfoUpdata getFastLotyPeroidInfoUpdata(String lotteryKey) {
		FastLotyPeroidInfoUpdata updata = updataCache.get(lotteryKey);
		if (updata == null) {
			updata = new FastLotyPeroidInfoUpdata(context, lotteryKey);
			updataCache.put(lotteryKey, updata);
		}
		return updata;
	}
	
	public static FastLotyPeroidInfoUpdata getPeroidInfoUpdataWithoutCreate(String lotteryKey){
		return updataCache.get(lotteryKey);
	}
}
