/*
 * Binds the activity's header, an introduction editor, a RecyclerView and previous/next buttons to
 * its fields. unbind clears them and works once per binder.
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
import com.selrevo.customView.BackEditText;

public class EnterpriseCardSecondActivity_ViewBinding implements Unbinder {
  private EnterpriseCardSecondActivity target;

  @UiThread
  public EnterpriseCardSecondActivity_ViewBinding(EnterpriseCardSecondActivity target) {
    // The root for the lookups is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Seven required lookups, in order. The first failure throws IllegalStateException with that
   * field's name.
   */
  @UiThread
  public EnterpriseCardSecondActivity_ViewBinding(EnterpriseCardSecondActivity target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    target.all_column1 = Utils.findRequiredViewAsType(source, R.id.all_column1, "field 'all_column1'", TextView.class);
    // Requires the project's BackEditText type. A plain EditText under this id fails the type
    // check.
    target.ed_enterprise_introduction = Utils.findRequiredViewAsType(source, R.id.ed_enterprise_introduction, "field 'ed_enterprise_introduction'", BackEditText.class);
    // mRecyclerView is found through the id recycler, so renaming the field alone does not affect
    // binding.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.tv_pre = Utils.findRequiredViewAsType(source, R.id.tv_pre, "field 'tv_pre'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the seven fields below be nulled after this.target is cleared.
    EnterpriseCardSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.modularTitle = null;
    target.all_column1 = null;
    target.ed_enterprise_introduction = null;
    target.mRecyclerView = null;
    target.tv_next = null;
    target.tv_pre = null;
  }
}
