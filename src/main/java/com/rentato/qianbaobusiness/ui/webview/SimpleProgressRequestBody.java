package com.rentato.qianbaobusiness.ui.webview;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * 包装一个请求体; 签名拦截器通过 getDelegate 读取其中的表单字段
 */
public class SimpleProgressRequestBody extends RequestBody {
    private final RequestBody mDelegate;

    public SimpleProgressRequestBody(RequestBody delegate) {
        mDelegate = delegate;
    }

    public RequestBody getDelegate() {
        return mDelegate;
    }

    @Override
    public MediaType contentType() {
        return mDelegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mDelegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        mDelegate.writeTo(sink);
    }
}
