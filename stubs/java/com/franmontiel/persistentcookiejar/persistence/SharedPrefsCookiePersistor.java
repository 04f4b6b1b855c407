// Stand-in for com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor (not served): stores persistent cookies in SharedPreferences.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Each cookie is kept as a URL of its domain and path plus its Set-Cookie text; session and expired cookies are not kept. */
public class SharedPrefsCookiePersistor {

    private final SharedPreferences mPrefs;

    public SharedPrefsCookiePersistor(Context context) {
        mPrefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Object value : mPrefs.getAll().values()) {
            String[] urlAndText = ((String) value).split("\t", 2);
            Cookie cookie = Cookie.parse(HttpUrl.parse(urlAndText[0]), urlAndText[1]);
            if (cookie != null && cookie.expiresAt() >= now) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = mPrefs.edit();
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies) {
            if (cookie.persistent() && cookie.expiresAt() >= now) {
                editor.putString(key(cookie), "https://" + cookie.domain() + cookie.path() + "\t" + cookie);
            } else {
                editor.remove(key(cookie));
            }
        }
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = mPrefs.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.apply();
    }

    public void clear() {
        mPrefs.edit().clear().apply();
    }

    private static String key(Cookie cookie) {
        return cookie.domain() + cookie.path() + "|" + cookie.hostOnly() + "|" + cookie.name();
    }
}
