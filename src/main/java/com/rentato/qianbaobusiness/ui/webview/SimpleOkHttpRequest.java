package com.rentato.qianbaobusiness.ui.webview;

import com.welrevo.okhttp.RequestMethod;
import com.welrevo.okhttp.StringCallbackWeakReference;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * H5 桥接的一次请求: 查询参数拼到 URL, 表单放入 SimpleProgressRequestBody, 结果由 StringCallbackWeakReference 送回主线程
 */
public class SimpleOkHttpRequest {
    private final String mMethod;
    private final String mUrl;
    private Map<String, String> mQueries;
    private Map<String, String> mForms;

    public SimpleOkHttpRequest(String method, String url) {
        mMethod = method;
        mUrl = url;
    }

    public SimpleOkHttpRequest queries(Map<String, String> queries) {
        mQueries = queries;
        return this;
    }

    public SimpleOkHttpRequest forms(Map<String, String> forms) {
        mForms = forms;
        return this;
    }

    public void execute(StringCallbackWeakReference callback) {
        HttpUrl.Builder url = HttpUrl.parse(mUrl).newBuilder();
        if (mQueries != null) {
            for (Map.Entry<String, String> e : mQueries.entrySet()) {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        RequestBody body = null;
        if (RequestMethod.supportBody(mMethod)) {
            FormBody.Builder form = new FormBody.Builder();
            if (mForms != null) {
                for (Map.Entry<String, String> e : mForms.entrySet()) {
                    form.add(e.getKey(), e.getValue());
                }
            }
            body = new SimpleProgressRequestBody(form.build());
        }
        Request request = new Request.Builder().url(url.build()).method(mMethod, body).build();
        SimpleOkhttpUtils.getInstance().getHttpClient().newCall(request).enqueue(callback);
    }
}
