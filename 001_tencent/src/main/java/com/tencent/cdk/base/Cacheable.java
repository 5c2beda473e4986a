package com.tencent.cdk.base;

/**
 * 功能：描述对缓存的获取、写入行为的接口
 * <code>
 * 泛型解释：
 * T：代表要写入的对象的类型
 * D:代表要读取的对象的类型
 * </code>
 */
public interface Cacheable<T, D> {

    /**
     * 功能：将指定key，对应内容写入缓存
     *
     * @param key   缓存key
     * @param cache  具体要缓存的内容
     * @return 写入结果
     */
    boolean setCache(String key, T cache);

    /**
     * 功能：根据key读取缓存
     *
     * @param key 缓存key
     * @return 要返回的缓存数据类型
     */
    D getCache(String key);

    /**
     * 功能：根据key移除缓存
     *
     * @param key   缓存key
     * @return 删除缓存的结果
     */
    boolean deleteCache(String key);
}
