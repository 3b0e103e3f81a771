/*
 * Times how long a fragment's page stays visible and reports the time in whole seconds through
 * StatisticUtil.accessPage. Subclasses opt in by returning a name from getPageName. Fragments
 * swapped with show/hide return true from willShowHide, so timing starts and stops in
 * onHiddenChanged, and onStart/onStop skip hidden instances.
 */
package com.selrevo.Base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.selrevo.Utils.StatisticUtil;

public class BaseFragment extends Fragment {

    protected Context context;
    private final boolean showHide;

    {
        // Runs during construction, before subclass field initializers, so an override must return
        // a constant rather than read fields.
        showHide = willShowHide();
    }

    private long startTime;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * 页面停留时长统计
     */

    @Override
    public void onStart() {
        super.onStart();
        String pageName = getPageName();
        if (pageName == null)
            return;
        if (showHide && isHidden())
            return;
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        String pageName = getPageName();
        if (pageName == null)
            return;
        if (showHide && isHidden())
            return;

        // Rounds to the nearest second with a floor of 1, so 400 ms gives 0 and then 1, and 2500
        // ms gives 3.
        int time = Math.round((System.currentTimeMillis() - startTime) / 1000f);
        time = Math.max(1, time);
        StatisticUtil.getInstance().accessPage(pageName, time);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        String pageName = getPageName();
        if (pageName == null)
            return;

        if (!showHide)
            return;

        if (hidden) {
            // startTime stays 0 until a start has been recorded, so nothing is reported for a
            // fragment that was never timed.
            if (startTime <= 0)
                return;

            int time = Math.round((System.currentTimeMillis() - startTime) / 1000f);
            time = Math.max(1, time);
            StatisticUtil.getInstance().accessPage(pageName, time);
        } else {
            startTime = System.currentTimeMillis();
        }
    }

    protected String getPageName() {
        return null;
    }

    protected boolean willShowHide() {
        return false;
    }
}
