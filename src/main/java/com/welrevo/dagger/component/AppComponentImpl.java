package com.welrevo.dagger.component;

import android.content.Context;

import com.welrevo.dagger.help.OkhttpHelper;
import com.welrevo.dagger.help.RetrofitHelper;

import java.io.File;

/**
 * The AppComponent BaseApplication builds; one instance per application.
 */
public class AppComponentImpl implements AppComponent {
    private final Context mContext;
    private final RetrofitHelper mRetrofitHelper = new RetrofitHelper();
    private final OkhttpHelper mOkhttpHelper;

    public AppComponentImpl(Context context) {
        mContext = context.getApplicationContext();
        mOkhttpHelper = new OkhttpHelper(mContext);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public File getOkhttpCacheDir() {
        return new File(mContext.getCacheDir(), "okhttp");
    }

    @Override
    public RetrofitHelper RetrofitHelper() {
        return mRetrofitHelper;
    }

    @Override
    public File getCacheDir() {
        return mContext.getCacheDir();
    }

    @Override
    public OkhttpHelper okhttpHelper() {
        return mOkhttpHelper;
    }
}
