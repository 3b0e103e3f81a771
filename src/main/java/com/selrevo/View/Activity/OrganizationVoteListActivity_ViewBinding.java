/*
 * Looks up the views of OrganizationVoteListActivity by resource id and stores them in its fields,
 * then clears those fields again on unbind. Each lookup is required and typed, so a missing id or
 * a view of another class fails at bind time with the quoted field name in the message.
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

public class OrganizationVoteListActivity_ViewBinding implements Unbinder {
  private OrganizationVoteListActivity target;

  @UiThread
  public OrganizationVoteListActivity_ViewBinding(OrganizationVoteListActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationVoteListActivity_ViewBinding(OrganizationVoteListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    target.all_column = Utils.findRequiredViewAsType(source, R.id.all_column, "field 'all_column'", TextView.class);
    target.rv_organization_list = Utils.findRequiredViewAsType(source, R.id.rv_organization_list, "field 'rv_organization_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationVoteListActivity target = this.target;
    // A second unbind throws here, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.modularTitle = null;
    target.all_column = null;
    target.rv_organization_list = null;
  }
}
