package com.rentato.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * 请求队列：用OkHttp异步发送，在工作线程解析，在主线程分发结果
 */
public class RequestQueue {

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public <T> Request<T> add(final Request<T> request) {
        DefaultRetryPolicy policy = request.getRetryPolicy();
        OkHttpClient httpClient = client.newBuilder()
                .connectTimeout(policy.getTimeoutMs(), TimeUnit.MILLISECONDS)
                .readTimeout(policy.getTimeoutMs(), TimeUnit.MILLISECONDS)
                .writeTimeout(policy.getTimeoutMs(), TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(policy.getMaxNumRetries() > 0)
                .build();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getOriginUrl());
        try {
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        } catch (AuthFailureError e) {
            postError(request, e);
            return request;
        }
        if (request.getMethod() == Request.Method.POST) {
            byte[] body = request.getBody();
            String contentType = request.getBodyContentType();
            builder.post(RequestBody.create(contentType == null ? null : MediaType.parse(contentType),
                    body == null ? new byte[0] : body));
        }
        httpClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(request, new VolleyError(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                Map<String, String> headers = new HashMap<String, String>();
                for (String name : response.headers().names()) {
                    headers.put(name, response.header(name));
                }
                byte[] data;
                try {
                    data = response.body().bytes();
                    if ("gzip".equalsIgnoreCase(response.header("Content-Encoding"))) {
                        data = gunzip(data);
                    }
                } catch (IOException e) {
                    postError(request, new VolleyError(e));
                    return;
                }
                NetworkResponse networkResponse = new NetworkResponse(response.code(), data, headers);
                if (!response.isSuccessful()) {
                    postError(request, new VolleyError(networkResponse));
                    return;
                }
                final Response<T> parsed;
                try {
                    parsed = request.parseNetworkResponse(networkResponse);
                } catch (RuntimeException e) {
                    postError(request, new VolleyError(networkResponse));
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        request.deliverResponse(parsed.result);
                    }
                });
            }
        });
        return request;
    }

    private void postError(final Request<?> request, final VolleyError error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                request.deliverError(error);
            }
        });
    }

    private static byte[] gunzip(byte[] data) throws IOException {
        InputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
