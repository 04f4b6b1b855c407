// Stand-in for com.franmontiel.persistentcookiejar.ClearableCookieJar (not served): a CookieJar that can be emptied.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
    void clear();
}
