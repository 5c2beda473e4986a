/*
 * Holds one validity flag, false until a subclass sets it, which callers read through isValid().
 */
package com.tencent.cdk.base;

/**
 * 功能：缓存数据的基类，isValid 表示缓存是否仍有效
 */
public class BaseCacheData {
	protected boolean isValid = false;

	public boolean isValid() {
		return isValid;
	}
}
