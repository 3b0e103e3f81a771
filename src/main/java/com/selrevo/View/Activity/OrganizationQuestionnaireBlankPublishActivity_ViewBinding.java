/*
 * Connects the activity's six view fields to views in its layout and later clears them. The
 * one-argument constructor uses the window's decor view as the root. Each field is then looked up
 * by id and type through findRequiredViewAsType, and the description string names the field in the
 * error raised for a missing view. unbind nulls the target and every field, so a second call
 * throws.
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
import com.selrevo.customView.SlideButton;

public class OrganizationQuestionnaireBlankPublishActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private OrganizationQuestionnaireBlankPublishActivity target;

  @UiThread
  public OrganizationQuestionnaireBlankPublishActivity_ViewBinding(
      OrganizationQuestionnaireBlankPublishActivity target) {
    // The layout must already be on the window, because the lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationQuestionnaireBlankPublishActivity_ViewBinding(
      OrganizationQuestionnaireBlankPublishActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    target.id_editor_detail = Utils.findRequiredViewAsType(source, R.id.id_editor_detail, "field 'id_editor_detail'", EditText.class);
    target.id_editor_detail_font_count = Utils.findRequiredViewAsType(source, R.id.id_editor_detail_font_count, "field 'id_editor_detail_font_count'", TextView.class);
    target.slidebutton1 = Utils.findRequiredViewAsType(source, R.id.slidebutton1, "field 'slidebutton1'", SlideButton.class);
    target.tv_vote = Utils.findRequiredViewAsType(source, R.id.tv_vote, "field 'tv_vote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationQuestionnaireBlankPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind hits the IllegalStateException above.
    this.target = null;

    // Dropping the view references lets the views be released while this binding object lives on.
    target.ivBack = null;
    target.modularTitle = null;
    target.id_editor_detail = null;
    target.id_editor_detail_font_count = null;
    target.slidebutton1 = null;
    target.tv_vote = null;
  }
}
