package com.prisavia.library.base.cache;

import com.prisavia.library.base.pools.ThreadPoolFactory;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * @Desc : A convenience extended Interface for the Cache that moves
 * the actual work to a background thread
 */
public interface AsyncCache<K, V> extends Cache<K, V> {

    /**
     * Interface fields are implicitly static and final, so all implementations share this one
     * pool.
     */
    ThreadPoolExecutor executor = ThreadPoolFactory.defaultInstance();


    /**
     * posts a message to backing thread that will trigger
     * a put call on the implemented cache once complete
     *
     * @param key   the key to be cached
     * @param value the value to store
     */
    void asyncPut(K key, V value);


    /**
     * posts a message to the backing thread that will trigger
     * a remove call on the implemented cache once complete
     *
     * @param key the key to remove
     */
    void asyncRemove(K key);

    /**
     * Background counterpart of clear.
     */
    void asyncClear();
}
