/*
 * Finds the enterprise-card activity's text inputs, two image views and navigation buttons under a
 * root view and stores them on the activity. unbind clears them again. Construction binds, unbind
 * releases, and unbind can run only once per binder.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

public class EnterpriseCardFirstActivity_ViewBinding implements Unbinder {
  private EnterpriseCardFirstActivity target;

  /**
   * Passes the window's decor view as the root, so the ids may sit anywhere in the content the
   * activity placed on its window.
   */
  @UiThread
  public EnterpriseCardFirstActivity_ViewBinding(EnterpriseCardFirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Eleven lookups. Each throws IllegalStateException naming the field if the id is missing or
   * holds a view of another class.
   */
  @UiThread
  public EnterpriseCardFirstActivity_ViewBinding(EnterpriseCardFirstActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    target.all_column1 = Utils.findRequiredViewAsType(source, R.id.all_column1, "field 'all_column1'", TextView.class);
    // The four text inputs must be EditText or a subclass in the layout.
    target.ed_enterprise_name = Utils.findRequiredViewAsType(source, R.id.ed_enterprise_name, "field 'ed_enterprise_name'", EditText.class);
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.ed_email = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'ed_email'", EditText.class);
    // Two separate image views, both required. A layout missing either one fails at that line.
    target.iv_select_image = Utils.findRequiredViewAsType(source, R.id.iv_select_image, "field 'iv_select_image'", ImageView.class);
    target.iv_select_logo = Utils.findRequiredViewAsType(source, R.id.iv_select_logo, "field 'iv_select_logo'", ImageView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.tv_preview = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'tv_preview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target before clearing it, so the eleven fields below can still be nulled.
    EnterpriseCardFirstActivity target = this.target;
    // Guards against a repeated call: the first unbind leaves target null, and the second throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.modularTitle = null;
    target.all_column1 = null;
    target.ed_enterprise_name = null;
    target.ed_name = null;
    target.ed_phone = null;
    target.ed_email = null;
    target.iv_select_image = null;
    target.iv_select_logo = null;
    target.tv_next = null;
    target.tv_preview = null;
  }
}
