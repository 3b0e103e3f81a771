/*
 * Binds NearBuyActivity's eight views into its fields. There are no click bindings, so
 * construction is just eight required lookups, and unbind is the one-time check followed by eight
 * nulls.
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

/**
 * Binds the @BindView fields and @OnClick methods of NearBuyActivity; unbind clears them.
 */
public class NearBuyActivity_ViewBinding implements Unbinder {
  private NearBuyActivity target;

  @UiThread
  public NearBuyActivity_ViewBinding(NearBuyActivity target) {
    // The decor view is the lookup root, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearBuyActivity_ViewBinding(final NearBuyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the class differs. For example, a layout without
    // tv1 fails here at construction, not when the activity first uses tv1.
    target.modular_title = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modular_title'", TextView.class);
    // The iv_back view must be a LinearLayout; no listener is attached to it in this binding.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", LinearLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.rl_publish_recruitment = Utils.findRequiredViewAsType(source, R.id.rl_publish_recruitment, "field 'rl_publish_recruitment'", RelativeLayout.class);
    target.shuokanfa = Utils.findRequiredViewAsType(source, R.id.shuokanfa, "field 'shuokanfa'", TextView.class);
    target.recycleview_buy = Utils.findRequiredViewAsType(source, R.id.recycleview_buy, "field 'recycleview_buy'", RecyclerView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a second unbind throws "Bindings already cleared."
    this.target = null;

    target.modular_title = null;
    target.iv_back = null;
    target.rl = null;
    target.rl_publish_recruitment = null;
    target.shuokanfa = null;
    target.recycleview_buy = null;
    target.ll_nodata = null;
    target.tv1 = null;
  }
}
