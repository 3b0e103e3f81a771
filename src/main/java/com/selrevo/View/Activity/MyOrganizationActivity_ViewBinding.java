/*
 * Connects MyOrganizationActivity to its inflated views. The constructor finds the back button
 * container, the title text and the list by id and stores them in the activity's fields, and
 * unbind clears them again. No click listeners are set here, since the activity attaches its own.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

public class MyOrganizationActivity_ViewBinding implements Unbinder {
  private MyOrganizationActivity target;

  @UiThread
  public MyOrganizationActivity_ViewBinding(MyOrganizationActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrganizationActivity_ViewBinding(MyOrganizationActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if an id is missing from source or the view has a
    // different type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modularTitle, "field 'modularTitle'", TextView.class);
    target.rv_organization_list = Utils.findRequiredViewAsType(source, R.id.rv_organization_list, "field 'rv_organization_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrganizationActivity target = this.target;
    // A second unbind finds target already null and throws, so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.modularTitle = null;
    target.rv_organization_list = null;
  }
}
