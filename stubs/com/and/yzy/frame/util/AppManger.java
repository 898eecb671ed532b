// Stand-in for the app framework's activity stack (not served by any registry). Exiting only
// finishes the activities; it never ends the process.
package com.and.yzy.frame.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppManger {

    private static final AppManger INSTANCE = new AppManger();

    private final List<Activity> activities = new ArrayList<>();

    private AppManger() {
    }

    public static AppManger getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /** Removes the activity (if still held) and finishes it unless it is already finishing. */
    public void killActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        synchronized (this) {
            activities.remove(activity);
        }
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public synchronized boolean isOpenActivity() {
        return !activities.isEmpty();
    }

    public synchronized boolean isAddActivity(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    public void killAllActivity() {
        List<Activity> copy;
        synchronized (this) {
            copy = new ArrayList<>(activities);
            activities.clear();
        }
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void AppExit(Context context) {
        killAllActivity();
    }
}
