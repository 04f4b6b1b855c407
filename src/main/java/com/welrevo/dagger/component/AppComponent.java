package com.welrevo.dagger.component;

import android.content.Context;

import com.welrevo.dagger.help.OkhttpHelper;
import com.welrevo.dagger.help.RetrofitHelper;
import com.welrevo.dagger.qualifier.ApplicationContext;
import com.welrevo.dagger.qualifier.OkhttpCache;

import java.io.File;

/**
 * Application-wide objects, the dependency of the app's own components.
 */
public interface AppComponent {
    @ApplicationContext
    Context getContext();

    @OkhttpCache
    File getOkhttpCacheDir();

    RetrofitHelper RetrofitHelper();

    File getCacheDir();

    OkhttpHelper okhttpHelper();
}
