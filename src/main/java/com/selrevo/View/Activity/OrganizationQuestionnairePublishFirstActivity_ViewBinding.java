/*
 * Binds the five views of the questionnaire publish first step, namely the back arrow, the title,
 * two edit fields and the build button, into the activity's fields. unbind clears those fields
 * again. The one-argument constructor searches the activity window's decor view, and the
 * two-argument constructor searches any supplied root. A second unbind on the same binding throws.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

public class OrganizationQuestionnairePublishFirstActivity_ViewBinding implements Unbinder {
  private OrganizationQuestionnairePublishFirstActivity target;

  @UiThread
  public OrganizationQuestionnairePublishFirstActivity_ViewBinding(
      OrganizationQuestionnairePublishFirstActivity target) {
    // The decor view is used as the search root, so setContentView must already have run for these
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationQuestionnairePublishFirstActivity_ViewBinding(
      OrganizationQuestionnairePublishFirstActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    // Both edit fields must be EditText instances, because the activity reads their text and sets
    // their input filters through these fields.
    target.ed_questionnaire_title = Utils.findRequiredViewAsType(source, R.id.ed_questionnaire_title, "field 'ed_questionnaire_title'", EditText.class);
    target.ed_questionnaire_instructions = Utils.findRequiredViewAsType(source, R.id.ed_questionnaire_instructions, "field 'ed_questionnaire_instructions'", EditText.class);
    target.tv_questionnaire_build = Utils.findRequiredViewAsType(source, R.id.tv_questionnaire_build, "field 'tv_questionnaire_build'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationQuestionnairePublishFirstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind is caught by the null check rather than
    // silently nulling the fields again.
    this.target = null;

    // After this point the activity's view fields are null, so any later click handler or key
    // handler that reads them would see null.
    target.ivBack = null;
    target.modularTitle = null;
    target.ed_questionnaire_title = null;
    target.ed_questionnaire_instructions = null;
    target.tv_questionnaire_build = null;
  }
}
