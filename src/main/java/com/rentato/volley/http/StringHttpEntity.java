package com.rentato.volley.http;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 文本请求体：无参时为JSON文本的类型，带参数时为表单编码
 */
public class StringHttpEntity implements HttpEntity {
    private final String contentType;
    private final byte[] content;

    public StringHttpEntity() {
        contentType = "application/json; charset=UTF-8";
        content = new byte[0];
    }

    public StringHttpEntity(Map<String, String> params, String charset) {
        contentType = "application/x-www-form-urlencoded; charset=" + charset;
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), charset)).append('=')
                        .append(URLEncoder.encode(entry.getValue(), charset));
            }
            content = sb.toString().getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public byte[] getContent() {
        return content;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(content);
    }

    @Override
    public String getContentType() {
        return contentType;
    }
}
