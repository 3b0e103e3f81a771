/*
 * Fills the fragment's list and swipe-refresh fields from its inflated layout, and nulls them
 * again on unbind so the views are not held after the fragment's view is gone. Each binding can be
 * unbound once; a second unbind throws.
 */
package com.selrevo.View.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

/**
 * Binds the @BindView fields and @OnClick methods of ServerFragment; unbind clears them.
 */
public class ServerFragment_ViewBinding implements Unbinder {
  private ServerFragment target;

  @UiThread
  public ServerFragment_ViewBinding(final ServerFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is another type; the quoted field name is used in
    // that error message.
    target.crvSer = Utils.findRequiredViewAsType(source, R.id.crv_ser, "field 'crvSer'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crvSer = null;
    target.swipeRefreshLayout = null;
  }
}
