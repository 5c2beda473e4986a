/*
 * Lazily created, process-wide singleton holding a HashMap of arbitrary values by string key. MD5
 * uses it to hand AES key strings in and decrypted text out.
 */
package com.tencent.cdk.util;

import java.util.HashMap;

public class MemoryCache {

	private static MemoryCache instance = null;

	private MemoryCache() {

	}

	private HashMap<String, Object> values = new HashMap<String, Object>();

	public static MemoryCache getInstance() {
		if (instance == null) {
			instance = new MemoryCache();
		}
		return instance;
	}

	public Object getValue(String key) {
		return values.get(key);
	}

	public void putValue(String key, Object value) {
		values.put(key, value);
	}

	/**
	 * Removing an absent key does nothing.
	 */
	public void removeValue(String key) {
		if (values.containsKey(key)) {
			values.remove(key);
		}
	}

	public void clearCache() {
		values.clear();
	}

}
