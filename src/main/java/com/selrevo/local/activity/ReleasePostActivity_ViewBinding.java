/*
 * Connects ReleasePostActivity's view fields to views found in a source view and routes two clicks
 * to it, following ButterKnife's Unbinder contract. The constructor looks up each required view
 * and stores it in the target's fields. It registers debounced listeners on the back and send
 * views, and both call target.onViewClicked. unbind reverses this by nulling the target's fields
 * and removing both listeners, and it may run only once.
 */
package com.selrevo.local.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.elririx.richeditor.RichEditText;

public class ReleasePostActivity_ViewBinding implements Unbinder {
    private ReleasePostActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View ivBackView;
    private View sendApplyView;

    @UiThread
    public ReleasePostActivity_ViewBinding(ReleasePostActivity target) {
        // Uses the activity's decor view as the search root, so any view in its window can be
        // bound.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleasePostActivity_ViewBinding(final ReleasePostActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the quoted description names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
        ivBackView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks and passes the clicked view to the
        // shared handler on the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.busName = Utils.findRequiredViewAsType(source, R.id.bus_name, "field 'busName'", TextView.class);
        target.richEditText = Utils.findRequiredViewAsType(source, R.id.richEditText, "field 'richEditText'", RichEditText.class);
        view = Utils.findRequiredView(source, R.id.sendApply, "field 'sendApply' and method 'onViewClicked'");
        target.sendApply = Utils.castView(view, R.id.sendApply, "field 'sendApply'", Button.class);
        sendApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.position = Utils.findRequiredViewAsType(source, R.id.positionName, "field 'position'", TextView.class);
        target.rl_reposition = Utils.findRequiredViewAsType(source, R.id.rl_reposition, "field 'rl_reposition'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReleasePostActivity target = this.target;
        // A second call finds target already null and throws here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.busName = null;
        target.richEditText = null;
        target.sendApply = null;
        target.position = null;
        target.rl_reposition = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        sendApplyView.setOnClickListener(null);
        sendApplyView = null;
    }
}
