package com.welrevo.dagger.help;

import android.content.Context;

import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Reads the cookies the app's OkHttp clients persisted, e.g. to hand them to a WebView.
 */
public class OkhttpHelper {
    private final SharedPrefsCookiePersistor mCookiePersistor;

    public OkhttpHelper(Context context) {
        mCookiePersistor = new SharedPrefsCookiePersistor(context);
    }

    /**
     * The cookies matching url, joined with ";", e.g. "A=1; path=/;B=2; path=/".
     */
    public String getHttpCookieString(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        StringBuilder cookies = new StringBuilder();
        for (Cookie cookie : mCookiePersistor.loadAll()) {
            if (cookie.matches(httpUrl)) {
                cookies.append(cookies.length() > 0 ? ";" : "").append(cookie);
            }
        }
        return cookies.toString();
    }
}
