/* Stand-in for OkGo 2.x (com.lzy.okgo), which no registry serves: the cache modes the app names. */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE,
    /** The last answer kept for the cache key (in memory) goes to onCacheSuccess, then the request runs. */
    FIRST_CACHE_THEN_REQUEST
}
