/*
 * Binds five views of the questionnaire options screen into the activity's fields, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view. The
 * two-argument constructor searches whatever root it is given. Unbind may run only once per
 * binding.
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

public class OrganizationQuestionnaireOptionsActivity_ViewBinding implements Unbinder {
  private OrganizationQuestionnaireOptionsActivity target;

  @UiThread
  public OrganizationQuestionnaireOptionsActivity_ViewBinding(
      OrganizationQuestionnaireOptionsActivity target) {
    // This uses the window's decor view as the search root, so the activity's layout must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationQuestionnaireOptionsActivity_ViewBinding(
      OrganizationQuestionnaireOptionsActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent under source or the view is not of the requested
    // type, and the message names the field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    target.tv_options = Utils.findRequiredViewAsType(source, R.id.tv_options, "field 'tv_options'", TextView.class);
    target.tv_options1 = Utils.findRequiredViewAsType(source, R.id.tv_options1, "field 'tv_options1'", TextView.class);
    target.rv_organization_list = Utils.findRequiredViewAsType(source, R.id.rv_organization_list, "field 'rv_organization_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationQuestionnaireOptionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled is what makes a second unbind fail at the null
    // check above.
    this.target = null;

    // Nulling each bound field drops the activity's references to its views once the binding is
    // released.
    target.ivBack = null;
    target.modularTitle = null;
    target.tv_options = null;
    target.tv_options1 = null;
    target.rv_organization_list = null;
  }
}
