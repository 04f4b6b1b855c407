package com.rentato.volley;

import java.util.Map;

/**
 * 缓存条目（本实现不缓存，只保留解析出的数据）
 */
public class Cache {

    public static class Entry {
        public byte[] data;
        public Map<String, String> responseHeaders;
    }
}
