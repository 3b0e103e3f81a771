/*
 * Finds the activity's three annotated views in a view hierarchy by id and assigns them to its
 * fields, then nulls them again on unbind. The one-argument constructor searches the activity
 * window's decor view.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

public class VisitorPageActivity_ViewBinding implements Unbinder {
  private VisitorPageActivity target;

  @UiThread
  public VisitorPageActivity_ViewBinding(VisitorPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorPageActivity_ViewBinding(VisitorPageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, and the error text
    // names the field.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", LinearLayout.class);
    target.modularTitleTV = Utils.findRequiredViewAsType(source, R.id.modularTitleTV, "field 'modularTitleTV'", TextView.class);
    target.allPostListRv = Utils.findRequiredViewAsType(source, R.id.allPostListRv, "field 'allPostListRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorPageActivity target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.modularTitleTV = null;
    target.allPostListRv = null;
  }
}
