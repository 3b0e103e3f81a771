/*
 * Connects a GoMatchingSelectActivity to its layout. The constructor looks up six views by id
 * under a root view and stores them in the activity's fields. It also gives the two clickable
 * views a debounced listener that forwards to the activity's onViewClicked. unbind reverses this
 * by nulling every field and detaching both listeners, which is why the binding keeps its own
 * references to those two views.
 */
package com.selrevo.expert.Activity;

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

public class GoMatchingSelectActivity_ViewBinding implements Unbinder {
  private GoMatchingSelectActivity target;

  private View previousView;

  private View ivBackView;

  @UiThread
  public GoMatchingSelectActivity_ViewBinding(GoMatchingSelectActivity target) {
    // Uses the window's decor view as the search root, so any id anywhere in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoMatchingSelectActivity_ViewBinding(final GoMatchingSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout without
    // this view stops binding here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.previous, "field 'previous' and method 'onViewClicked'");
    target.previous = Utils.castView(view, R.id.previous, "field 'previous'", TextView.class);
    previousView = view;
    // The debouncing listener drops a second click arriving in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.simpleRv = Utils.findRequiredViewAsType(source, R.id.simpleRv, "field 'simpleRv'", RecyclerView.class);
    target.lableRv = Utils.findRequiredViewAsType(source, R.id.lableRv, "field 'lableRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoMatchingSelectActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previous = null;
    target.ivBack = null;
    target.modularTitle = null;
    target.topbar = null;
    target.simpleRv = null;
    target.lableRv = null;

    previousView.setOnClickListener(null);
    previousView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
