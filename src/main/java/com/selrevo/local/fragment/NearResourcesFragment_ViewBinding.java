/*
 * Connects a NearResourcesFragment to the views of a layout that is already inflated, and later
 * releases them. The constructor looks up each required view by resource id inside the given
 * source view, checks its type, and stores it in the matching field of the fragment. unbind then
 * drops the stored fragment and nulls those same fields. Construction must come before unbind, and
 * unbind may run only once per instance.
 */
package com.selrevo.local.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

public class NearResourcesFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private NearResourcesFragment target;

  @UiThread
  public NearResourcesFragment_ViewBinding(NearResourcesFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if source lacks the id or the view is not
    // of the given class, so a layout missing any of these views cannot be bound.
    target.location_detail = Utils.findRequiredViewAsType(source, R.id.location_detail, "field 'location_detail'", TextView.class);
    target.ll_again_location = Utils.findRequiredViewAsType(source, R.id.ll_again_location, "field 'll_again_location'", LinearLayout.class);
    target.ll_near_buy = Utils.findRequiredViewAsType(source, R.id.ll_near_buy, "field 'll_near_buy'", LinearLayout.class);
    target.ll_near_recruitment = Utils.findRequiredViewAsType(source, R.id.ll_near_recruitment, "field 'll_near_recruitment'", LinearLayout.class);
    target.rv_near_company = Utils.findRequiredViewAsType(source, R.id.rv_near_company, "field 'rv_near_company'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.ll_wupinglun = Utils.findRequiredViewAsType(source, R.id.ll_wupinglun, "field 'll_wupinglun'", LinearLayout.class);
    target.shuokanfa = Utils.findRequiredViewAsType(source, R.id.shuokanfa, "field 'shuokanfa'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearResourcesFragment target = this.target;
    // A second unbind call fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.location_detail = null;
    target.ll_again_location = null;
    target.ll_near_buy = null;
    target.ll_near_recruitment = null;
    target.rv_near_company = null;
    target.ll = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll_wupinglun = null;
    target.shuokanfa = null;
  }
}
