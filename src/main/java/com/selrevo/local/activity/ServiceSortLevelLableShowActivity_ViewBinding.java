/*
 * Connects the activity's four view fields to views found by id under a root view, and clears them
 * again on unbind. Each lookup is required and typed, so a missing or differently typed view fails
 * at bind time with the field named in the message.
 */
package com.selrevo.local.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.VerticalTabLayout;

public class ServiceSortLevelLableShowActivity_ViewBinding implements Unbinder {
  private ServiceSortLevelLableShowActivity target;

  @UiThread
  public ServiceSortLevelLableShowActivity_ViewBinding(ServiceSortLevelLableShowActivity target) {
    // With no root given, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceSortLevelLableShowActivity_ViewBinding(ServiceSortLevelLableShowActivity target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", VerticalTabLayout.class);
    target.labelRv = Utils.findRequiredViewAsType(source, R.id.lableRv, "field 'labelRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceSortLevelLableShowActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.searchContent = null;
    target.tabLayout = null;
    target.labelRv = null;
  }
}
