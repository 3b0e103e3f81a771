/*
 * Binds the activity's title and refresh-list fields to views found under a root view. It sends
 * clicks on the back view to onViewClicked through a debouncing listener. unbind clears those
 * fields and the listener and can succeed only once; a second call throws IllegalStateException.
 */
package com.selrevo.View.Activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.CustomRefreshView;

public class MyAttentionExpert_ViewBinding implements Unbinder {
  private MyAttentionExpert target;

  /**
   * Kept so unbind can remove the listener from the same view.
   */
  private View clickView;

  @UiThread
  public MyAttentionExpert_ViewBinding(MyAttentionExpert target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAttentionExpert_ViewBinding(MyAttentionExpert target, View source) {
    this.target = target;

    // Fails if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.modular_title = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modular_title'", TextView.class);
    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", CustomRefreshView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    clickView = view;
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
    MyAttentionExpert target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modular_title = null;
    target.pullLoadMoreRecyclerView = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
