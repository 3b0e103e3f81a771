/*
 * Stores the swipeRefreshLayout and playBackRv views of a PlayBackListFragment in its fields,
 * looking both up in the fragment's root view. unbind sets the two fields back to null and only
 * works once, because target is checked and then cleared.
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
 * Binds the @BindView fields and @OnClick methods of PlayBackListFragment; unbind clears them.
 */
public class PlayBackListFragment_ViewBinding implements Unbinder {
  private PlayBackListFragment target;

  /**
   * The caller passes the fragment's inflated view, and either id missing from it throws at bind
   * time.
   */
  @UiThread
  public PlayBackListFragment_ViewBinding(final PlayBackListFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.playBackRv = Utils.findRequiredViewAsType(source, R.id.play_back_rv, "field 'playBackRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayBackListFragment target = this.target;
    // This check makes a repeated unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views from the fragment, so they can be collected while the
    // fragment object remains.
    target.swipeRefreshLayout = null;
    target.playBackRv = null;
  }
}
