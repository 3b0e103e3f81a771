/*
 * Wires QuestionRvFragment's two view fields to views found by id in a source view, and clears
 * them again. The constructor fails if either view is absent or of the wrong type. unbind nulls
 * both fields and can run only once.
 */
package com.selrevo.expert.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

/**
 * Binds the @BindView fields and @OnClick methods of QuestionRvFragment; unbind clears them.
 */
public class QuestionRvFragment_ViewBinding implements Unbinder {
  private QuestionRvFragment target;

  @UiThread
  public QuestionRvFragment_ViewBinding(final QuestionRvFragment target, View source) {
    this.target = target;

    // The description string goes into the error thrown when the id is missing or the view type
    // does not match.
    target.singleRv = Utils.findRequiredViewAsType(source, R.id.singleRv, "field 'singleRv'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionRvFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.singleRv = null;
    target.swipeRefreshLayout = null;
  }
}
