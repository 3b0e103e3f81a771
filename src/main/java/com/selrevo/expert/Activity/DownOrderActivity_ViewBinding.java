/*
 * Wires DownOrderActivity's view fields to views found under a root view, and routes clicks on
 * iv_back, startZiXun and submitOrder to onViewClicked. Construction looks up every field at once.
 * unbind later clears those fields and the three click listeners, and may run only once.
 */
package com.selrevo.expert.Activity;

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
import com.selrevo.expert.custom.StepView;

/**
 * Holds the target and the three clickable views, so unbind can detach their listeners after the
 * target's fields are cleared.
 */
public class DownOrderActivity_ViewBinding implements Unbinder {
  private DownOrderActivity target;

  /**
   * The iv_back view; the next two fields hold startZiXun and submitOrder.
   */
  private View view2131297572;

  private View view2131299171;

  private View view2131299143;

  @UiThread
  public DownOrderActivity_ViewBinding(DownOrderActivity target) {
    // Uses the window's decor view as root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownOrderActivity_ViewBinding(final DownOrderActivity target, View source) {
    this.target = target;

    View view;
    // A required view: if the layout lacks it, lookup fails with an error naming this field and
    // method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    view2131297572 = view;
    // Debouncing suppresses rapid repeat clicks before forwarding the tapped view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only looked up and cast to their field type.
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.StepView = Utils.findRequiredViewAsType(source, R.id.StepView, "field 'StepView'", StepView.class);
    target.goodsHead = Utils.findRequiredViewAsType(source, R.id.goods_head, "field 'goodsHead'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
    target.downOrderTime = Utils.findRequiredViewAsType(source, R.id.downOrderTime, "field 'downOrderTime'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.orderPrice, "field 'orderPrice'", TextView.class);
    target.relPrice = Utils.findRequiredViewAsType(source, R.id.relPrice, "field 'relPrice'", TextView.class);
    // startZiXun and submitOrder follow the same pattern as iv_back and share the one handler,
    // which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.startZiXun, "field 'startZiXun' and method 'onViewClicked'");
    target.startZiXun = Utils.castView(view, R.id.startZiXun, "field 'startZiXun'", TextView.class);
    view2131299171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitOrder, "field 'submitOrder' and method 'onViewClicked'");
    target.submitOrder = Utils.castView(view, R.id.submitOrder, "field 'submitOrder'", TextView.class);
    view2131299143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownOrderActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.modularTitle = null;
    target.topbar = null;
    target.StepView = null;
    target.goodsHead = null;
    target.goodsName = null;
    target.goodsPrice = null;
    target.orderNum = null;
    target.downOrderTime = null;
    target.orderPrice = null;
    target.relPrice = null;
    target.startZiXun = null;
    target.submitOrder = null;

    // Listeners are detached through the kept views because the target's fields are already null.
    view2131297572.setOnClickListener(null);
    view2131297572 = null;
    view2131299171.setOnClickListener(null);
    view2131299171 = null;
    view2131299143.setOnClickListener(null);
    view2131299143 = null;
  }
}
