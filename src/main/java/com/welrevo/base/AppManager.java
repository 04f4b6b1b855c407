package com.welrevo.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of living BaseActivity screens.
 */
public class AppManager {
    private final List<Activity> mActivities = new ArrayList<>();

    void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }
}
