/*
 * Single holder of the file-backed HTTP byte cache; until setHttpCachePath runs, reads return null
 * and writes or clears do nothing.
 */
package com.prisavia.library.base.cache;

import com.prisavia.library.base.cache.file.AsyncFileCache;

public class HttpCacheManager {
    /**
     * 12 × 60 × 60 × 1000 = 43,200,000 ms, which is twelve hours; the int product fits without
     * overflow.
     */
    public static final long DEFAULT_UPDATE_TIME = 12 * 60 * 60 * 1000;
    public AsyncCache<String, byte[]> cache = null;

    private HttpCacheManager() {

    }

    public static HttpCacheManager getInstance() {
        return SingletonHolder.single;
    }

    /**
     * Passing -1 substitutes the twelve-hour default as the update time handed to the cache's get.
     */
    public byte[] getCache(String key, long lastUpdateTime) {
        if (lastUpdateTime == -1)
            lastUpdateTime = DEFAULT_UPDATE_TIME;
        if (cache != null)
            return cache.get(key, lastUpdateTime);
        return null;
    }

    public byte[] getCache(String key) {
        if (cache != null)
            return cache.get(key);
        return null;
    }

    public String getCachePath(String key) {
        if (cache != null)
            return cache.getPath(key);
        return null;
    }

    public void putCache(String key, byte[] data) {
        if (cache != null)
            cache.put(key, data);
    }

    public void clear() {
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Each call replaces the cache with a new AsyncFileCache at path; LibsCore.init makes the
     * first call.
     */
    public synchronized void setHttpCachePath(final String path) {
        cache = new AsyncFileCache(path);
    }

    public static class SingletonHolder {
        public static final HttpCacheManager single = new HttpCacheManager();
    }
}
