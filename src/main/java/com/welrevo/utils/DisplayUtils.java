package com.welrevo.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtils {
    private static DisplayMetrics metrics() {
        return AndroidUtils.getContext().getResources().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    /**
     * Screen width in px.
     */
    public static int getWidth() {
        return metrics().widthPixels;
    }

    /**
     * Screen height in px.
     */
    public static int getHeight() {
        return metrics().heightPixels;
    }

    public static void fullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
