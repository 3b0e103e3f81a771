/*
 * Binds the back button, title and organization list of OrganizationMoreActivity by id into its
 * fields, and nulls them on unbind; each lookup throws if its id is missing or the view is of
 * another class.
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

public class OrganizationMoreActivity_ViewBinding implements Unbinder {
  private OrganizationMoreActivity target;

  @UiThread
  public OrganizationMoreActivity_ViewBinding(OrganizationMoreActivity target) {
    // Roots the lookup at the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationMoreActivity_ViewBinding(OrganizationMoreActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    target.rv_organization_list = Utils.findRequiredViewAsType(source, R.id.rv_organization_list, "field 'rv_organization_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationMoreActivity target = this.target;
    // Throws on a second unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.modularTitle = null;
    target.rv_organization_list = null;
  }
}
