/*
 * Logs at error level when an observed lifecycle starts or stops, reporting the app entering the
 * foreground or the background.
 */
package com.selrevo.mListener;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class LifecyclerChecker implements LifecycleObserver {

    /**
     * Fires only after an instance is registered as an observer of some lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForeground(){
        Log.e("LifecycleLog","应用进入前台");
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackground(){
        Log.e("LifecycleLog","应用进入后台");

    }


}
