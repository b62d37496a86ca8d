package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/**
 * Replaces OkGo's (com.lzy.okgo) HttpHeaders: request headers by name.
 */
public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

}
