/*
 * Reports when the app as a whole comes to the foreground or goes to the background by counting
 * activities between onActivityStarted and onActivityStopped. init registers the single instance
 * on the application. Listeners added with addListener hear of the changes of the count from 0 to
 * 1 and from 1 to 0.
 */
package com.selrevo.Utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 监听应用前后台切换: counts the started activities of the app. The first one to start reports
 * onBecameForeground, the last one to stop reports onBecameBackground.
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    private static ForegroundCallbacks instance;

    /**
     * A copy-on-write list, so a listener may be added while the others are being called.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * E.g. A starts (1, foreground), B starts (2), A stops (1), B stops (0, background).
     */
    private int startedCount = 0;

    /**
     * Registers the callbacks on the application once; later calls return the same instance.
     */
    public static ForegroundCallbacks init(Application application) {
        if (instance == null) {
            instance = new ForegroundCallbacks();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1) {
            for (Listener listener : listeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Keeps the count from going below zero, even for a stop with no counted start.
        if (startedCount == 0)
            return;
        startedCount--;
        if (startedCount == 0) {
            for (Listener listener : listeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
