// Stand-in for com.franmontiel.persistentcookiejar.cache.SetCookieCache (not served): in-memory cookies, one per name, domain and path.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements Iterable<Cookie> {

    private final Map<String, Cookie> mCookies = new LinkedHashMap<>();

    /** A cookie with the same name, domain and path replaces the stored one. */
    public void addAll(Collection<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            mCookies.put(cookie.domain() + cookie.path() + "|" + cookie.hostOnly() + "|" + cookie.name(), cookie);
        }
    }

    public void clear() {
        mCookies.clear();
    }

    @Override
    public Iterator<Cookie> iterator() {
        return mCookies.values().iterator();
    }
}
