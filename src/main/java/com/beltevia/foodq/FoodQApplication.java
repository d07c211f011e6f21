package com.beltevia.foodq;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 应用入口. Holds the application instance that S (preferences) and Api (base URL) read, and
 * counts started activities so Utils.isAppInBackground can tell whether any screen is visible.
 */
public class FoodQApplication extends Application {

    private static FoodQApplication instance;

    /**
     * Activities between onStart and onStop. 0 means no screen of the app is visible.
     */
    private int startedActivities = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (startedActivities > 0) {
                    startedActivities--;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static FoodQApplication getInstance() {
        return instance;
    }

    /**
     * True while no activity of the app is started (none visible).
     */
    public boolean isInBackground() {
        return startedActivities == 0;
    }
}
