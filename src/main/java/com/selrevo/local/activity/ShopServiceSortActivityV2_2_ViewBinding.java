/*
 * Binds ShopServiceSortActivityV2_2's view fields by resource id from a root view and attaches
 * click listeners to ivBack, go_sort and sortType. Each listener forwards the clicked view to
 * onViewClicked. unbind clears those fields and listeners and may run only once.
 */
package com.selrevo.local.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.MySpinnerView;

public class ShopServiceSortActivityV2_2_ViewBinding implements Unbinder {
    private ShopServiceSortActivityV2_2 target;
    /**
     * Keeps the three clickable views so unbind can detach their listeners.
     */
    private View view2131297485;
    private View view2131297186;
    private View view2131298801;

    @UiThread
    public ShopServiceSortActivityV2_2_ViewBinding(ShopServiceSortActivityV2_2 target) {
        // Uses the window's decor view as the root in which every id is looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopServiceSortActivityV2_2_ViewBinding(final ShopServiceSortActivityV2_2 target, View source) {
        this.target = target;

        View view;
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
        // findRequiredView throws when the id is not in the layout; the message names the field
        // and method it was needed for.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", LinearLayout.class);
        view2131297485 = view;
        // ButterKnife's debouncing listener drops a click that arrives while a previous click is
        // still being handled, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.SearchRl = Utils.findRequiredViewAsType(source, R.id.SearchRl, "field 'SearchRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.go_sort, "field 'goSort' and method 'onViewClicked'");
        target.goSort = Utils.castView(view, R.id.go_sort, "field 'goSort'", ImageView.class);
        view2131297186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sortType, "field 'sortType' and method 'onViewClicked'");
        target.sortType = Utils.castView(view, R.id.sortType, "field 'sortType'", MySpinnerView.class);
        view2131298801 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopServiceSortActivityV2_2 target = this.target;
        // A second call throws because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.ivBack = null;
        target.icon = null;
        target.SearchRl = null;
        target.goSort = null;
        target.sortType = null;
        target.searchContent = null;

        // Removing the listeners drops their references to the activity so it is not kept alive
        // through these views.
        view2131297485.setOnClickListener(null);
        view2131297485 = null;
        view2131297186.setOnClickListener(null);
        view2131297186 = null;
        view2131298801.setOnClickListener(null);
        view2131298801 = null;
    }
}
