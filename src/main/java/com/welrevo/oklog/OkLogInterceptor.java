package com.welrevo.oklog;

import com.welrevo.room.DebugInfo;
import com.welrevo.room.DebugInfoDataSource;
import com.welrevo.utils.AndroidUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;
import timber.log.Timber;

/**
 * Logs each request and its response and stores the pair as a DebugInfo row, which the debug
 * screen (oklog.debug.DebugInfoActivity) lists. Multipart (file) bodies are left out, response
 * bodies cut at 1 MB.
 */
public class OkLogInterceptor implements Interceptor {
    private static final long MAX_BODY = 1024 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        StringBuilder log = new StringBuilder()
                .append(request.method()).append(' ').append(request.url()).append('\n')
                .append(request.headers());
        if (request.body() != null && !(request.body() instanceof MultipartBody)) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            log.append(buffer.readUtf8()).append('\n');
        }
        Response response = chain.proceed(request);
        log.append("--> ").append(response.code()).append(' ').append(response.message()).append('\n')
                .append(response.headers())
                .append(response.peekBody(MAX_BODY).string());
        Timber.d(log.toString());

        DebugInfo debugInfo = new DebugInfo();
        debugInfo.setDebugtype("http");
        debugInfo.setDebuginfo(log.toString());
        debugInfo.setDebugtime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        DebugInfoDataSource.getInstance(AndroidUtils.getContext()).insertDebugInfo(debugInfo);
        return response;
    }
}
