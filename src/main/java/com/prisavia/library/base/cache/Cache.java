package com.prisavia.library.base.cache;

/**
 * a simple generic caching interface
 *
 */
public interface Cache<K, V> {

    /**
     * put the given value into the cache at the specified key
     *
     * @param key   the key value on which to store
     * @param value the value to be stored
     */
    boolean put(K key, V value);

    /**
     * retrieve the value at the key given
     *
     * @param key the lookup key
     * @return the value if present, otherwise null
     */
    V get(K key);


    /**
     * Same as get(key), but also takes an updateTime. HttpCacheManager passes a period in
     * milliseconds here.
     */
    V get(K key, long updateTime);

    /**
     * 获取Key在本地的路径
     */
    String getPath(K key);

    /**
     * remove the stored value at the key given
     *
     * @param key the key to remove
     */
    void remove(K key);

    /**
     * remove all items
     */
    void clear();

}
