/*
 * Stores twelve views of the fragment's layout into its fields, looking each one up in the root
 * view passed in. These include three RecyclerViews, a TabLayout, the no-data panel, two popup
 * layouts and several labels. No click listeners are attached here, so unbind has only fields to
 * clear, and it may run once.
 */
package com.selrevo.View.Fragment;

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
 * Binds the @BindView fields and @OnClick methods of FoundFragment; unbind clears them.
 */
public class FoundFragment_ViewBinding implements Unbinder {
  /**
   * The only state this binding keeps; it is null after unbind.
   */
  private FoundFragment target;

  @UiThread
  public FoundFragment_ViewBinding(final FoundFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing from source
    // or the view has another type, so the layout must contain all twelve.
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.recycleview_buy = Utils.findRequiredViewAsType(source, R.id.recycleview_buy, "field 'recycleview_buy'", RecyclerView.class);
    target.recycleview_recruitment = Utils.findRequiredViewAsType(source, R.id.recycleview_recruitment, "field 'recycleview_recruitment'", RecyclerView.class);
    target.rl_publish_recruitment = Utils.findRequiredViewAsType(source, R.id.rl_publish_recruitment, "field 'rl_publish_recruitment'", RelativeLayout.class);
    // The field tableLayout is bound to the id tabLayout and must be a material TabLayout.
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tableLayout'", TabLayout.class);
    target.tv_industry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tv_industry'", TextView.class);
    target.ll_industry = Utils.findRequiredViewAsType(source, R.id.ll_industry, "field 'll_industry'", LinearLayout.class);
    target.ll_again_location = Utils.findRequiredViewAsType(source, R.id.ll_again_location, "field 'll_again_location'", LinearLayout.class);
    target.rl_popup_select = Utils.findRequiredViewAsType(source, R.id.rl_popup_select, "field 'rl_popup_select'", RelativeLayout.class);
    target.rl_popup_select_bg = Utils.findRequiredViewAsType(source, R.id.rl_popup_select_bg, "field 'rl_popup_select_bg'", RelativeLayout.class);
    target.location_detail = Utils.findRequiredViewAsType(source, R.id.location_detail, "field 'location_detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, reading any of these fields yields null until a new binding runs.
    target.ll_nodata = null;
    target.recycleview = null;
    target.recycleview_buy = null;
    target.recycleview_recruitment = null;
    target.rl_publish_recruitment = null;
    target.tableLayout = null;
    target.tv_industry = null;
    target.ll_industry = null;
    target.ll_again_location = null;
    target.rl_popup_select = null;
    target.rl_popup_select_bg = null;
    target.location_detail = null;
  }
}
