/*
 * Connects LiveFragment's two view fields to views found by id in the given layout root, and
 * clears them again in unbind; unbind may run only once per binding.
 */
package com.selrevo.local.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

/**
 * Binds the @BindView fields and @OnClick methods of LiveFragment; unbind clears them.
 */
public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  @UiThread
  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, so the
    // layout must contain both views with these exact types.
    target.liveListRv = Utils.findRequiredViewAsType(source, R.id.live_list_rv, "field 'liveListRv'", RecyclerView.class);
    target.ll_live_playback_next = Utils.findRequiredViewAsType(source, R.id.ll_live_playback_next, "field 'll_live_playback_next'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the null check above and throw, instead
    // of silently clearing twice.
    this.target = null;

    target.liveListRv = null;
    target.ll_live_playback_next = null;
  }
}
