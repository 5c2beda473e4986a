/*
 * Pairs a cached value with the time it was stored; getCacheData casts, unchecked, to whatever
 * type the caller expects.
 */
package com.tencent.cdk.cache;

public class CacheBean {
	private Object cacheData;
	private long cacheTime;

	public <T> T getCacheData(){
		return (T)cacheData;
	}

	public void setCacheData(Object cacheData) {
		this.cacheData = cacheData;
	}

	public long getCacheTime() {
		return cacheTime;
	}
	public void setCacheTime(long cacheTime) {
		this.cacheTime = cacheTime;
	}
}
