/*
 * Binds the two views ServerConsultFragment uses and routes clicks on GoConsult to its
 * onViewClicked. The constructor finds GoConsult once and stores it both in the field and in
 * view3450, so unbind can detach the listener later; it also looks up the refresh view. unbind
 * clears all of these and throws on a second call.
 */
package com.selrevo.local.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.CustomRefreshView;

public class ServerConsultFragment_ViewBinding implements Unbinder {
    private ServerConsultFragment target;
    private View view3450;

    @UiThread
    public ServerConsultFragment_ViewBinding(final ServerConsultFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.GoConsult, "field 'GoConsult' and method 'onViewClicked'");
        target.GoConsult = Utils.castView(view, R.id.GoConsult, "field 'GoConsult'", TextView.class);
        // view3450 is the only reference this binding keeps to GoConsult, and unbind uses it to
        // detach the listener.
        view3450 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run again
        // after the first click, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.cvConsult = Utils.findRequiredViewAsType(source, R.id.cv_consult, "field 'cvConsult'", CustomRefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServerConsultFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.GoConsult = null;
        target.cvConsult = null;

        view3450.setOnClickListener(null);
        view3450 = null;
    }
}
