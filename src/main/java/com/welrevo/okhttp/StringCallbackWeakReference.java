package com.welrevo.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import timber.log.Timber;

/**
 * An OkHttp callback that hands the body text (or the failure) to the main thread, and only while
 * the weakly held target, e.g. a WebView, is still alive.
 */
public abstract class StringCallbackWeakReference implements Callback {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private final WeakReference<Object> mTarget;

    public StringCallbackWeakReference(Object target) {
        mTarget = new WeakReference<>(target);
    }

    public abstract void handleHttpRespone(String resp);

    /**
     * Returns whether the failure was dealt with; by default it is only logged.
     */
    public boolean handleException(Throwable e) {
        Timber.e(e);
        return false;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        deliver(null, e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        deliver(body, response.isSuccessful() ? null : new IOException("HTTP " + response.code()));
    }

    private void deliver(final String body, final Throwable e) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mTarget.get() == null) {
                    return;
                }
                if (e == null) {
                    handleHttpRespone(body);
                } else {
                    handleException(e);
                }
            }
        });
    }
}
