/*
 * Looks up four views of SystemMessageActivity by id under the given root, stores them in the
 * activity's fields, and routes clicks on the back button to its onViewClicked. The button view is
 * also kept here so that unbind can detach its listener. unbind then nulls both the activity's
 * fields and this object's references, and it may run only once.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.CustomRefreshView;

/**
 * Binds the @BindView fields and @OnClick methods of SystemMessageActivity; unbind clears them.
 */
public class SystemMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind runs; null marks the bindings as already cleared.
   */
  private SystemMessageActivity target;

  private View viewBtnBack;

  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessageActivity_ViewBinding(final SystemMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that quotes this description if the layout has no view
    // with this id.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", RelativeLayout.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.crvSer = Utils.findRequiredViewAsType(source, R.id.crv_ser, "field 'crvSer'", CustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.title = null;
    target.rl = null;
    target.crvSer = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
