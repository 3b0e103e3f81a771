/*
 * Binds the back button and title bar of the matching landing screen onto the activity's fields
 * and routes back clicks to its onViewClicked. The back view is kept in view7f090524 so unbind can
 * detach its listener, after which the activity's three bound fields are cleared.
 */
package com.selrevo.expert.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

public class GoMatchingPageActivity_ViewBinding implements Unbinder {
    private GoMatchingPageActivity target;

    private View view7f090524;

    @UiThread
    public GoMatchingPageActivity_ViewBinding(GoMatchingPageActivity target) {
        // Uses the window's decor view as the search root when binding an Activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoMatchingPageActivity_ViewBinding(final GoMatchingPageActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", LinearLayout.class);
        view7f090524 = view;
        // Debounced, so a rapid second tap while the first is still being handled is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modularTitle, "field 'modularTitle'", TextView.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoMatchingPageActivity target = this.target;
        // Calling unbind twice throws rather than repeating the clean-up.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.modularTitle = null;
        target.topbar = null;

        // The listener captured target, so it is removed to drop that reference.
        view7f090524.setOnClickListener(null);
        view7f090524 = null;
    }
}
