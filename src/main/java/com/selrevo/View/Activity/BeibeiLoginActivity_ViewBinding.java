/*
 * Connects the views of the login screen's layout to the view fields of a BeibeiLoginActivity, and
 * later clears those fields. The one-argument constructor searches the activity window's decor
 * view. The two-argument constructor searches whatever root view it is handed. Either way, each
 * field is set once when the binding is built. unbind then nulls every field and may be called
 * only once per binding.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

public class BeibeiLoginActivity_ViewBinding implements Unbinder {
  private BeibeiLoginActivity target;

  @UiThread
  public BeibeiLoginActivity_ViewBinding(BeibeiLoginActivity target) {
    // Uses the decor view as the search root, so the activity's content must already be in its
    // window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeibeiLoginActivity_ViewBinding(BeibeiLoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class.
    // The quoted field name is only used to label that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", LinearLayout.class);
    target.modularTitleTV = Utils.findRequiredViewAsType(source, R.id.modular_title_text, "field 'modularTitleTV'", TextView.class);
    target.et_geren = Utils.findRequiredViewAsType(source, R.id.et_geren, "field 'et_geren'", EditText.class);
    target.et_mima = Utils.findRequiredViewAsType(source, R.id.et_mima, "field 'et_mima'", EditText.class);
    target.tv_weixinshouquan = Utils.findRequiredViewAsType(source, R.id.tv_weixinshouquan, "field 'tv_weixinshouquan'", TextView.class);
    target.iv_querendenglu = Utils.findRequiredViewAsType(source, R.id.iv_querendenglu, "field 'iv_querendenglu'", ImageView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.scrollView_ll1 = Utils.findRequiredViewAsType(source, R.id.scrollView_ll1, "field 'scrollView_ll1'", LinearLayout.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.tv_beibei_queren = Utils.findRequiredViewAsType(source, R.id.tv_beibei_queren, "field 'tv_beibei_queren'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeibeiLoginActivity target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the activity holding no views once unbound. Touching any of
    // the fields after this point gives a NullPointerException.
    target.iv_back = null;
    target.modularTitleTV = null;
    target.et_geren = null;
    target.et_mima = null;
    target.tv_weixinshouquan = null;
    target.iv_querendenglu = null;
    target.rl1 = null;
    target.scrollView = null;
    target.scrollView_ll1 = null;
    target.rl_no_data = null;
    target.recycleview = null;
    target.tv_beibei_queren = null;
  }
}
