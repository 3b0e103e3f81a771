/*
 * Binds the title text and the order list of ShopOrderActivity, then routes clicks on the back
 * view to the activity's onClick through a debouncing listener. The back view is held here so
 * unbind can remove its listener. unbind also clears the activity's fields, and a second call
 * throws.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

public class ShopOrderActivity_ViewBinding implements Unbinder {
  private ShopOrderActivity target;

  private View backView;

  @UiThread
  public ShopOrderActivity_ViewBinding(ShopOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrderActivity_ViewBinding(final ShopOrderActivity target, View source) {
    this.target = target;

    View view;
    target.modularTitleTV = Utils.findRequiredViewAsType(source, R.id.modular_title_tv, "field 'modularTitleTV'", TextView.class);
    target.orderRV = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'orderRV'", RecyclerView.class);
    // Only the click is bound for the back view; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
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
    ShopOrderActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modularTitleTV = null;
    target.orderRV = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
