/*
 * Cache choices: never, always, or only on failure, expiry or server error.
 */
package com.prisavia.library.base.network;

public enum HttpCachePolicy {
    Cache_Policy_NeverUseCache,
    Cache_Policy_AlwaysUseCache,
    Cache_Policy_UseCacheWhenFailed,
    Cache_Policy_UseCacheWhenExpired,
    Cache_Policy_UseCacheWhenServerError
}
