/*
 * Holds the integer codes for the two cache modes described in the comments below.
 */
package com.tencent.cdk.util;

public class CacheContants {

    /**
     * 缓存的类型,一般来说缓存是一个缓存时间
     *
     */
	/*若是一个cache model则返回的就是一个有时间的对象*/
	public final static int COMMON_CACHE_MODE = 1;
	
	/*专门针对网络的一个缓存，如果有就不要访问网络，没有就访问网络*/
	public final static int CACHE_FIRST_MODE = 2;
}
