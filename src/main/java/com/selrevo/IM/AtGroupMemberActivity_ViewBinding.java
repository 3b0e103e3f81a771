/*
 * Binds AtGroupMemberActivity's views and its back-button click, and undoes both on unbind. The
 * one-argument constructor searches the activity's decor view. Each required lookup fails at bind
 * time if its id is missing, and the back click is forwarded to onViewClicked through a debouncing
 * listener.
 */
package com.selrevo.IM;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

public class AtGroupMemberActivity_ViewBinding implements Unbinder {
  private AtGroupMemberActivity target;

  /**
   * Kept separately so unbind can still detach the click listener after the activity's field is
   * cleared.
   */
  private View ivBackView;

  @UiThread
  public AtGroupMemberActivity_ViewBinding(AtGroupMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtGroupMemberActivity_ViewBinding(AtGroupMemberActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modularTitle, "field 'modularTitle'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.memberRv = Utils.findRequiredViewAsType(source, R.id.memberRv, "field 'memberRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtGroupMemberActivity target = this.target;
    // Clearing target first makes a second unbind call fail at once instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.modularTitle = null;
    target.topbar = null;
    target.memberRv = null;

    // Removing the listener stops a late click from reaching an activity whose views are already
    // nulled.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
