/*
 * Binds fourteen views of a FoundActivity layout to that activity's fields and clears them again.
 * The constructor looks up each id under a root view and assigns it to the target's matching
 * field, checking its type. unbind() reverses this by nulling the same fields. It must be called
 * at most once per binding, after construction.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the activity only between construction and unbind(); a null target marks the binding as
 * already released.
 */
public class FoundActivity_ViewBinding implements Unbinder {
  private FoundActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity must have set its content
   * view before this runs or the required lookups fail.
   */
  @UiThread
  public FoundActivity_ViewBinding(FoundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoundActivity_ViewBinding(FoundActivity target, View source) {
    this.target = target;

    // The id and the field name need not match: the field tableLayout is filled from
    // R.id.tabLayout.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", LinearLayout.class);
    target.modular_title = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modular_title'", TextView.class);
    target.ll_industry = Utils.findRequiredViewAsType(source, R.id.ll_industry, "field 'll_industry'", LinearLayout.class);
    target.tv_industry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tv_industry'", TextView.class);
    target.rl_popup_select_bg = Utils.findRequiredViewAsType(source, R.id.rl_popup_select_bg, "field 'rl_popup_select_bg'", RelativeLayout.class);
    target.rl_popup_select = Utils.findRequiredViewAsType(source, R.id.rl_popup_select, "field 'rl_popup_select'", RelativeLayout.class);
    target.location_detail = Utils.findRequiredViewAsType(source, R.id.location_detail, "field 'location_detail'", TextView.class);
    target.ll_again_location = Utils.findRequiredViewAsType(source, R.id.ll_again_location, "field 'll_again_location'", LinearLayout.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tableLayout'", TabLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.recycleview_buy = Utils.findRequiredViewAsType(source, R.id.recycleview_buy, "field 'recycleview_buy'", RecyclerView.class);
    target.recycleview_recruitment = Utils.findRequiredViewAsType(source, R.id.recycleview_recruitment, "field 'recycleview_recruitment'", RecyclerView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.rl_publish_recruitment = Utils.findRequiredViewAsType(source, R.id.rl_publish_recruitment, "field 'rl_publish_recruitment'", RelativeLayout.class);
  }

  /**
   * Subclasses overriding this must call super so these fields are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling this.target before clearing fields makes a second unbind()
    // hit the check and throw instead of silently repeating.
    FoundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.modular_title = null;
    target.ll_industry = null;
    target.tv_industry = null;
    target.rl_popup_select_bg = null;
    target.rl_popup_select = null;
    target.location_detail = null;
    target.ll_again_location = null;
    target.tableLayout = null;
    target.recycleview = null;
    target.recycleview_buy = null;
    target.recycleview_recruitment = null;
    target.ll_nodata = null;
    target.rl_publish_recruitment = null;
  }
}
