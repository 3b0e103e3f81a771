/*
 * Fills the swipeRefreshLayout and liveListRv fields of a LiveListFragment from the fragment's
 * root view and clears them in unbind. No listeners are set, so unbinding only nulls the two
 * fields, and a second call throws.
 */
package com.selrevo.LiveShow.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

/**
 * Binds the @BindView fields and @OnClick methods of LiveListFragment; unbind clears them.
 */
public class LiveListFragment_ViewBinding implements Unbinder {
  private LiveListFragment target;

  /**
   * source is the fragment's inflated view, and if either id is missing from it the constructor
   * throws.
   */
  @UiThread
  public LiveListFragment_ViewBinding(final LiveListFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.liveListRv = Utils.findRequiredViewAsType(source, R.id.live_list_rv, "field 'liveListRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListFragment target = this.target;
    // target is nulled first, so any later unbind fails on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the fragment's references to these views, so they can be collected while the
    // fragment object lives on.
    target.swipeRefreshLayout = null;
    target.liveListRv = null;
  }
}
