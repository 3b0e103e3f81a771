/*
 * Binds four views of LivePlaybackActivity into its fields. There are no click bindings, so unbind
 * only nulls the fields, after a check that throws if it was already called.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

/**
 * Binds the @BindView fields and @OnClick methods of LivePlaybackActivity; unbind clears them.
 */
public class LivePlaybackActivity_ViewBinding implements Unbinder {
  private LivePlaybackActivity target;

  @UiThread
  public LivePlaybackActivity_ViewBinding(LivePlaybackActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePlaybackActivity_ViewBinding(final LivePlaybackActivity target, View source) {
    this.target = target;

    // The view for iv_back must be a LinearLayout or a subclass, or this throws; this binding
    // attaches no listener to it.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modularTitle, "field 'modularTitle'", TextView.class);
    target.playBackRv = Utils.findRequiredViewAsType(source, R.id.play_back_rv, "field 'playBackRv'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlaybackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null marks the binding as spent, so a second unbind throws.
    this.target = null;

    target.ivBack = null;
    target.modularTitle = null;
    target.playBackRv = null;
    target.swipeRefreshLayout = null;
  }
}
