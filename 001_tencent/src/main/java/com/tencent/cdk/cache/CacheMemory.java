/*
 * Keeps one process-wide LruCache of up to 100 CacheBean entries keyed by string; null keys and
 * null beans are ignored rather than passed to the cache.
 */
package com.tencent.cdk.cache;

import android.support.v4.util.LruCache;

/**
 * 功能：接口数据的内存缓存（最近使用的 100 条）
 */
public class CacheMemory {

	private static final CacheMemory instance = new CacheMemory();

	/**
	 * The limit counts entries, because sizeOf is not overridden; the least recently used entry is
	 * evicted first.
	 */
	private final LruCache<String, CacheBean> cache = new LruCache<String, CacheBean>(100);

	private CacheMemory() {
	}

	public static CacheMemory getInstance() {
		return instance;
	}

	public boolean contains(String key) {
		// contains calls get, so checking an entry also marks it as recently used.
		return key != null && cache.get(key) != null;
	}

	public Object getObject(String key) {
		return key == null ? null : cache.get(key);
	}

	/** 放入并返回该缓存对象 */
	public CacheBean putObject(String key, CacheBean bean) {
		if (key != null && bean != null) {
			cache.put(key, bean);
		}
		return bean;
	}

	public void remove(String key) {
		if (key != null) {
			cache.remove(key);
		}
	}

	public void clear() {
		cache.evictAll();
	}
}
