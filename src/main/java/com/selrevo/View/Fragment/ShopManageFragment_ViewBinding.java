/*
 * Connects the fragment's @BindView fields to views in the inflated layout. The constructor looks
 * up each field's view in source by its id and type, and throws with the field's name if a view is
 * missing or of the wrong type. unbind clears the target and sets every bound field back to null.
 * A second unbind call throws.
 */
package com.selrevo.View.Fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

public class ShopManageFragment_ViewBinding implements Unbinder {
  private ShopManageFragment target;

  @UiThread
  public ShopManageFragment_ViewBinding(ShopManageFragment target, View source) {
    this.target = target;

    // findRequiredView only checks that the view exists, so backV is stored as a plain View; the
    // calls below also check the class.
    target.backV = Utils.findRequiredView(source, 2131297572, "field 'backV'");
    target.modularTitleTV = Utils.findRequiredViewAsType(source, 2131298128, "field 'modularTitleTV'", TextView.class);
    target.ll_add1 = Utils.findRequiredViewAsType(source, R.id.ll_add1, "field 'll_add1'", LinearLayout.class);
    target.ll_add2 = Utils.findRequiredViewAsType(source, R.id.ll_add2, "field 'll_add2'", LinearLayout.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.shopRV = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'shopRV'", RecyclerView.class);
    target.shopRV1 = Utils.findRequiredViewAsType(source, R.id.rv_shop1, "field 'shopRV1'", RecyclerView.class);
    target.tv_no_data1 = Utils.findRequiredViewAsType(source, R.id.tv_no_data1, "field 'tv_no_data1'", TextView.class);
    target.tv_no_data2 = Utils.findRequiredViewAsType(source, R.id.tv_no_data2, "field 'tv_no_data2'", TextView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, 2131298878, "field 'rl_no_data'", RelativeLayout.class);
    target.sampleLayout = Utils.findRequiredViewAsType(source, R.id.layout_sample, "field 'sampleLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopManageFragment target = this.target;
    // The target is cleared first, so a second unbind fails here instead of nulling fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backV = null;
    target.modularTitleTV = null;
    target.ll_add1 = null;
    target.ll_add2 = null;
    target.rl1 = null;
    target.rl2 = null;
    target.shopRV = null;
    target.shopRV1 = null;
    target.tv_no_data1 = null;
    target.tv_no_data2 = null;
    target.rl_no_data = null;
    target.sampleLayout = null;
  }
}
