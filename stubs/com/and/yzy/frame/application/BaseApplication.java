// Stand-in for the app framework's base Application (not served by any registry): it keeps the
// application Context for framework helpers (SPUtils) that are not handed one.
package com.and.yzy.frame.application;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("BaseApplication has not been created yet");
        }
        return context;
    }
}
