/*
 * Copies five views of OrganizationArticleListActivity, looked up by id, into its @BindView fields
 * and clears them again on unbind. Each lookup requires a view with that id and the declared type,
 * and the field name string is used to report a failed lookup.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

public class OrganizationArticleListActivity_ViewBinding implements Unbinder {
  private OrganizationArticleListActivity target;

  @UiThread
  public OrganizationArticleListActivity_ViewBinding(OrganizationArticleListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationArticleListActivity_ViewBinding(OrganizationArticleListActivity target,
      View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.rv_organization_list = Utils.findRequiredViewAsType(source, R.id.rv_organization_list, "field 'rv_organization_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationArticleListActivity target = this.target;
    // target is nulled first, so a second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.ivBack = null;
    target.modularTitle = null;
    target.iv_share = null;
    target.rv_organization_list = null;
  }
}
