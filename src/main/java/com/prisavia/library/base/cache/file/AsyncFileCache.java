/*
 * Wraps FileCache so that each key is stored under its MD5 digest instead of its raw text, and
 * adds asynchronous put, remove and clear. The async methods only queue the matching blocking call
 * on the shared AsyncCache.executor and return at once, so callers get no result or error back.
 */
package com.prisavia.library.base.cache.file;

import com.prisavia.library.base.cache.AsyncCache;
import com.prisavia.library.base.utils.MD5;

import java.io.File;

public class AsyncFileCache extends FileCache implements AsyncCache<String, byte[]> {
    public AsyncFileCache(String dirPath) {
        super(dirPath);
    }

    @Override
    public void asyncClear() {
         AsyncCache.executor.execute(new Runnable() {
             @Override
             public void run() {
                 clear();
             }
         });
    }

    @Override
    public File getFile(String key) {
        // Because FileCache.put, get, remove and getPath all reach files through getFile, this
        // override makes every one of them use the hashed name.
        return super.getFile(MD5.md5sum(key));
    }

    @Override
    public void asyncPut(final String key, final byte[] value) {
        AsyncCache.executor.execute(new Runnable() {
            @Override
            public void run() {
                // The boolean from put is discarded, so a failed background write is not reported.
                put(key, value);
            }
        });
    }

    @Override
    public void asyncRemove(final String key) {
        AsyncCache.executor.execute(new Runnable() {
            @Override
            public void run() {
                remove(key);
            }
        });
    }
}
