package com.android.library;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Base Application of the library. mContext is set in onCreate and read by the storage, HTTP and
 * image classes. Every activity registers here through activity lifecycle callbacks from creation
 * to destruction, so exit() can finish all that are open.
 */
public class IApplication extends Application {

    public static Context mContext;

    private static IApplication mInstance;

    /**
     * Open activities in creation order.
     */
    private final List<Activity> mActivities = new LinkedList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        mInstance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }
        });
    }

    /**
     * The running application; null before onCreate.
     */
    public static IApplication getInstance() {
        return mInstance;
    }

    /**
     * Finishes every open activity. Each one leaves the list when it is destroyed.
     */
    public void exit() {
        // A copy, because finishing may destroy an activity and change the list meanwhile.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
