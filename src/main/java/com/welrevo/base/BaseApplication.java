package com.welrevo.base;

import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.welrevo.dagger.component.AppComponent;
import com.welrevo.dagger.component.AppComponentImpl;
import com.welrevo.utils.AndroidUtils;

import timber.log.Timber;

/**
 * Offers the global context from attachBaseContext on, and builds the AppComponent in onCreate.
 */
public class BaseApplication extends Application {
    private static final AppManager sAppManager = new AppManager();
    private static AppComponent sAppComponent;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AndroidUtils.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sAppComponent = new AppComponentImpl(this);
    }

    /**
     * In debug mode the app logs through Timber.
     */
    public void setDebugMode(boolean debug) {
        if (debug) {
            Timber.plant(new Timber.DebugTree());
        }
    }

    public static AppComponent getAppComponent() {
        return sAppComponent;
    }

    public static AppManager getAppManager() {
        return sAppManager;
    }

    public static void exitApp() {
        sAppManager.finishAllActivity();
        Process.killProcess(Process.myPid());
    }
}
