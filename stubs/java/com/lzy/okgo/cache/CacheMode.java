package com.lzy.okgo.cache;

/**
 * Replaces OkGo's (com.lzy.okgo) cache modes: the ones the app uses.
 */
public enum CacheMode {
    /**
     * Always asks the server.
     */
    NO_CACHE,
    /**
     * Answers from the cache when it holds the key, else asks the server and keeps its answer.
     */
    IF_NONE_CACHE_REQUEST
}
