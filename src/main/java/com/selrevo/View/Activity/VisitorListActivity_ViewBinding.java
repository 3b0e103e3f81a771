/*
 * Connects VisitorListActivity's four view fields to views found by id, and unbind clears them
 * again. A missing view, or one of the wrong type, fails at bind time rather than later.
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

public class VisitorListActivity_ViewBinding implements Unbinder {
  private VisitorListActivity target;

  @UiThread
  public VisitorListActivity_ViewBinding(VisitorListActivity target) {
    // Uses the window's decor view as the root, so views are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorListActivity_ViewBinding(VisitorListActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", LinearLayout.class);
    target.modularTitleTV = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitleTV'", TextView.class);
    target.allPostListRv = Utils.findRequiredViewAsType(source, R.id.allPostListRv, "field 'allPostListRv'", RecyclerView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorListActivity target = this.target;
    // Unbinding twice throws, because target is cleared first and the second call sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released after unbinding.
    target.iv_back = null;
    target.modularTitleTV = null;
    target.allPostListRv = null;
    target.rl_no_data = null;
  }
}
