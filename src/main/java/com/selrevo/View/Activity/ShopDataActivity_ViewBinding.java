/*
 * Binds the views and click handlers of a ShopDataActivity layout onto that activity's fields, and
 * undoes the binding later. The constructor finds each required view by id under the source view,
 * casts it and stores it in the activity. Clicks on the more, back and order views go to the
 * activity's onClick through debouncing listeners. Those three views are kept here so that unbind
 * can detach their listeners after it clears the activity's fields, and unbind may run only once.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

public class ShopDataActivity_ViewBinding implements Unbinder {
  private ShopDataActivity target;

  private View moreView;

  private View backView;

  private View orderView;

  @UiThread
  public ShopDataActivity_ViewBinding(ShopDataActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDataActivity_ViewBinding(final ShopDataActivity target, View source) {
    this.target = target;

    View view;
    target.modularTitleTV = Utils.findRequiredViewAsType(source, R.id.modular_title_tv, "field 'modularTitleTV'", TextView.class);
    target.checkTV = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'checkTV'", TextView.class);
    target.checkLV = Utils.findRequiredViewAsType(source, R.id.lv_check, "field 'checkLV'", ListView.class);
    // This view is both a bound field and a click source, so it is fetched untyped first and then
    // cast. The one reference serves the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'moreTV' and method 'onClick'");
    target.moreTV = Utils.castView(view, R.id.tv_more, "field 'moreTV'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderWV = Utils.findRequiredViewAsType(source, R.id.wv_order, "field 'orderWV'", WebView.class);
    // Only the click is bound for the back and order views; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onClick'");
    orderView = view;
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
    ShopDataActivity target = this.target;
    // A second call finds target already null and throws, so one binding is released at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modularTitleTV = null;
    target.checkTV = null;
    target.checkLV = null;
    target.moreTV = null;
    target.orderWV = null;

    // Listeners are removed from the held views so they no longer reach the released activity.
    moreView.setOnClickListener(null);
    moreView = null;
    backView.setOnClickListener(null);
    backView = null;
    orderView.setOnClickListener(null);
    orderView = null;
  }
}
