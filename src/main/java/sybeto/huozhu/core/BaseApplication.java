/*
 * Process-wide services are set up once, in onCreate, before any activity exists: the OkGo client
 * and the VirtualApk plug-in manager. Lifecycle callbacks add each activity to AppUtils.activities
 * when it is created and remove it when it is destroyed, so the list holds the activities alive in
 * creation order.
 */
package sybeto.huozhu.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.didi.virtualapk.PluginManager;
import com.lzy.okgo.OkGo;

import sybeto.huozhu.core.utils.AppUtils;

/**
 * Starts the network client and the plug-in manager, and keeps AppUtils.activities in step with
 * the activities alive, oldest first.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        OkGo.getInstance().init(this);
        // Must run before any PluginUtils.loadPlugin call looks up a loaded plug-in.
        PluginManager.getInstance(this).init();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Appending keeps the list oldest first; the other lifecycle events are ignored.
                AppUtils.activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppUtils.activities.remove(activity);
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
        });
    }
}
