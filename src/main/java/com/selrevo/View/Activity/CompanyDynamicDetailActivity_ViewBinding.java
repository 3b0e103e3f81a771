/*
 * Connects CompanyDynamicDetailActivity to its layout. The constructor looks up five views by id
 * into the activity's fields and attaches click listeners on iv_back and iv_dot that forward to
 * onClick; unbind reverses all of it. ButterKnife.bind in onCreate creates it, using the window's
 * decor view as root. Every lookup is required, so a missing id fails at bind time with a message
 * naming the field or method.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

public class CompanyDynamicDetailActivity_ViewBinding implements Unbinder {
    private CompanyDynamicDetailActivity target;

    /**
     * Held so unbind can remove the iv_back listener.
     */
    private View view7f090524;

    /**
     * Held so unbind can remove the iv_dot listener.
     */
    private View view7f090550;

    @UiThread
    public CompanyDynamicDetailActivity_ViewBinding(CompanyDynamicDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanyDynamicDetailActivity_ViewBinding(final CompanyDynamicDetailActivity target, View source) {
        this.target = target;

        View view;
        target.modularTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_modularTitle, "field 'modularTitleTV'", TextView.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
        target.timeTV = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTV'", TextView.class);
        target.contentWV = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'contentWV'", WebView.class);
        target.imageRV = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'imageRV'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f090524 = view;
        // DebouncingOnClickListener ignores a click that follows too closely after one it already
        // handled, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dot, "method 'onClick'");
        view7f090550 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyDynamicDetailActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.modularTitleTV = null;
        target.titleTV = null;
        target.timeTV = null;
        target.contentWV = null;
        target.imageRV = null;

        view7f090524.setOnClickListener(null);
        view7f090524 = null;
        view7f090550.setOnClickListener(null);
        view7f090550 = null;
    }
}
