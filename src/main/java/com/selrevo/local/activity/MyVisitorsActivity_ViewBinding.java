/*
 * Fills the visitors screen's three bound view fields from a root view and clears them again on
 * unbind.
 */
package com.selrevo.local.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

public class MyVisitorsActivity_ViewBinding implements Unbinder {
  private MyVisitorsActivity target;

  @UiThread
  public MyVisitorsActivity_ViewBinding(MyVisitorsActivity target) {
    // Without a root view, the activity window's decor view is searched, which covers the whole
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVisitorsActivity_ViewBinding(MyVisitorsActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another type throws, and the message
    // quotes the field name.
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVisitorsActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modularTitle = null;
    target.ivBack = null;
    target.ll_nodata = null;
  }
}
