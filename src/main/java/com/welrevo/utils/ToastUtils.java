package com.welrevo.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Toasts on the application context. The plain methods must be called on the main thread; the
 * "Safe" ones may be called from any thread.
 */
public class ToastUtils {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private static void show(CharSequence text, int duration) {
        Toast.makeText(AndroidUtils.getContext(), text, duration).show();
    }

    private static void showSafe(final CharSequence text, final int duration) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                show(text, duration);
            }
        });
    }

    private static CharSequence text(@StringRes int resId) {
        return AndroidUtils.getContext().getText(resId);
    }

    public static void showShortToast(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(@StringRes int resId) {
        show(text(resId), Toast.LENGTH_LONG);
    }

    public static void showShortToastSafe(CharSequence text) {
        showSafe(text, Toast.LENGTH_SHORT);
    }

    public static void showShortToastSafe(@StringRes int resId) {
        showSafe(text(resId), Toast.LENGTH_SHORT);
    }

    public static void showLongToastSafe(CharSequence text) {
        showSafe(text, Toast.LENGTH_LONG);
    }
}
