/*
 * Collects text fields and file streams and turns them into either a request-body HttpEntity or a
 * URL query string. If any file is present, buildEntity makes a multipart entity holding both
 * kinds; otherwise the text fields become a StringHttpEntity. Both maps are ConcurrentHashMaps, so
 * field order follows their iteration order, not insertion order.
 */
package com.rentato.mobilecashier.module.network.request;

import com.rentato.volley.http.HttpEntity;
import com.rentato.volley.http.MultipartHttpEntity;
import com.rentato.volley.http.StringHttpEntity;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.ConcurrentHashMap;

public class RequestParams {

    /**
     * Shared by the string entity and by query encoding.
     */
    private static String charset = "UTF-8";

    protected ConcurrentHashMap<String, String> textParts;
    protected ConcurrentHashMap<String, FilePart> fileParts;

    public RequestParams() {
        this.initMaps();
    }

    private void initMaps() {
        this.textParts = new ConcurrentHashMap<String, String>();
        this.fileParts = new ConcurrentHashMap<String, FilePart>();
    }

    /**
     * File Part
     */
    private static class FilePart {
        public String fileName;
        public InputStream stream;
        public String contentType;

        public String getFileName() {
            // Parts without a name get the fixed fallback nofilename.
            return fileName != null ? fileName : "nofilename";
        }
    }

    public HttpEntity buildEntity() {
        HttpEntity entity = null;
        if (!fileParts.isEmpty()) {
            MultipartHttpEntity multipartEntity = new MultipartHttpEntity();
            entity = multipartEntity;
            // build string part
            for (ConcurrentHashMap.Entry<String, String> entry : textParts.entrySet()) {
                multipartEntity.addPart(entry.getKey(), entry.getValue());
            }
            // build file part
            int i = 0, size = fileParts.entrySet().size() - 1;

            for (ConcurrentHashMap.Entry<String, FilePart> entry : fileParts.entrySet()) {
                FilePart file = entry.getValue();
                if (file.stream != null) {
                    final boolean isLast = (i == size);
                    if (file.contentType != null) {
                        multipartEntity.addPart(entry.getKey(), file.getFileName(), file.stream, file.contentType,
                                isLast);
                    } else {
                        multipartEntity.addPart(entry.getKey(), file.getFileName(), file.stream, isLast);
                    }
                }
                // i also advances for entries with a null stream, so it tracks position in the map
                // rather than parts added.
                i++;
            }
        } else {
            entity = new StringHttpEntity(textParts, charset);
        }
        return entity;
    }

    public String toQueryString(boolean isPrefix) {
        // first is set after the first pair, so every later pair is preceded by '&'.
        boolean first = false;
        if (textParts.isEmpty())
            return null;
        StringBuilder result = new StringBuilder();
        for (ConcurrentHashMap.Entry<String, String> entry : textParts.entrySet()) {
            if (first) {
                result.append("&");
            } else {
                first = true;
            }
            result.append(encode(entry.getKey()));
            result.append("=");
            result.append(encode(entry.getValue()));
        }

        // Example: fields a=1 and b="x y" give a=1&b=x+y in map order, prefixed with ? when
        // isPrefix is true; an empty map returns null, not "".
        if (result.length() > 0) {
            if (isPrefix) {
                result.insert(0, "?");
            }
            return result.toString();
        }
        return null;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, charset);
        } catch (UnsupportedEncodingException e) {
            // Falls back to the raw text if the charset is unsupported.
            return s;
        }
    }
}
