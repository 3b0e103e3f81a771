/*
 * Connects ExpertZiXunListActivity to its layout. The constructor looks up the list and refresh
 * views by id and writes them into the activity's fields, then routes the back button to the
 * activity's onViewClicked through a debouncing listener. unbind undoes this and may run only once
 * per binding; a second call throws.
 */
package com.selrevo.View.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

/**
 * Binds the @BindView fields and @OnClick methods of ExpertZiXunListActivity; unbind clears them.
 */
public class ExpertZiXunListActivity_ViewBinding implements Unbinder {
  private ExpertZiXunListActivity target;

  /**
   * Kept only so unbind can detach the click listener, because the activity has no field for this
   * button.
   */
  private View viewBtnBack;

  @UiThread
  public ExpertZiXunListActivity_ViewBinding(ExpertZiXunListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertZiXunListActivity_ViewBinding(final ExpertZiXunListActivity target, View source) {
    this.target = target;

    View view;
    target.crvSer = Utils.findRequiredViewAsType(source, R.id.crv_ser, "field 'crvSer'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertZiXunListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crvSer = null;
    target.swipeRefreshLayout = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
