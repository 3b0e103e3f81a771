/*
 * Binds the title, RecyclerView, back layout, no-data layout and SwipeRefreshLayout of
 * MyEvaluateActivity, and sends clicks on the back layout to its onViewClicked. The back view is
 * stored twice, as the activity's ivBack field and here in viewIvBack. unbind needs viewIvBack to
 * remove the listener after it has nulled the activity's fields.
 */
package com.selrevo.View.Activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

/**
 * Binds the @BindView fields and @OnClick methods of MyEvaluateActivity; unbind clears them.
 */
public class MyEvaluateActivity_ViewBinding implements Unbinder {
  private MyEvaluateActivity target;

  private View viewIvBack;

  @UiThread
  public MyEvaluateActivity_ViewBinding(MyEvaluateActivity target) {
    // The search root is the window's decor view, which requires the content view to be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEvaluateActivity_ViewBinding(final MyEvaluateActivity target, View source) {
    this.target = target;

    View view;
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    // The view must be a RecyclerView, or the type check inside this call fails.
    target.evaluatePullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.evaluate_pullLoadMoreRecyclerView, "field 'evaluatePullLoadMoreRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // iv_back is cast to LinearLayout, so the layout must use a LinearLayout or a subclass for
    // that id.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEvaluateActivity target = this.target;
    // This rejects a second call, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modularTitle = null;
    target.evaluatePullLoadMoreRecyclerView = null;
    target.ivBack = null;
    target.ll_nodata = null;
    target.swipeRefreshLayout = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
