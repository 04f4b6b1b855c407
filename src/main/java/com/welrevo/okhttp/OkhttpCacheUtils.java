package com.welrevo.okhttp;

import android.content.Context;

import java.io.File;

import okhttp3.Cache;

public class OkhttpCacheUtils {
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    /**
     * An OkHttp response cache of 10 MB in dirPath.
     */
    public static Cache createCache(Context context, String dirPath) {
        return new Cache(new File(dirPath), CACHE_SIZE);
    }
}
