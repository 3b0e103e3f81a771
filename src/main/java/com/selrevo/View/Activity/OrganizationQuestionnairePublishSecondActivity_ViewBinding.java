/*
 * Binds fourteen views of the questionnaire publish second step into the activity's fields, and
 * unbind clears every one of them. They include the header controls, the title and a FoldTextView
 * for the instructions, edit and add areas, a RecyclerView and four bottom action areas. The
 * one-argument constructor searches the activity window's decor view, and the two-argument
 * constructor searches any supplied root. unbind can run once, and a repeat throws.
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
import com.selrevo.customView.FoldTextView;

public class OrganizationQuestionnairePublishSecondActivity_ViewBinding implements Unbinder {
  private OrganizationQuestionnairePublishSecondActivity target;

  @UiThread
  public OrganizationQuestionnairePublishSecondActivity_ViewBinding(
      OrganizationQuestionnairePublishSecondActivity target) {
    // This delegates with the window's decor view, which requires the activity's layout to be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationQuestionnairePublishSecondActivity_ViewBinding(
      OrganizationQuestionnairePublishSecondActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing under source or the view has a
    // different type. A single missing view therefore stops the whole binding.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.tv_questionnaire_title = Utils.findRequiredViewAsType(source, R.id.tv_questionnaire_title, "field 'tv_questionnaire_title'", TextView.class);
    // The instructions view is requested as a FoldTextView, so the layout must declare that custom
    // type under tv_questionnaire_instructions, not a plain TextView.
    target.tv_questionnaire_instructions = Utils.findRequiredViewAsType(source, R.id.tv_questionnaire_instructions, "field 'tv_questionnaire_instructions'", FoldTextView.class);
    target.ll_organization_questionnaire_edit = Utils.findRequiredViewAsType(source, R.id.ll_organization_questionnaire_edit, "field 'll_organization_questionnaire_edit'", LinearLayout.class);
    target.tv_questionnaire_add = Utils.findRequiredViewAsType(source, R.id.tv_questionnaire_add, "field 'tv_questionnaire_add'", TextView.class);
    target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    // The list view is bound as a RecyclerView under the id recycleview; its layout manager and
    // adapter are set elsewhere, not here.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    // ll_timu, ll_jiezhishijian, ll_yulan and ll_fabu are all bound as LinearLayout, while
    // tv_yulan below is a TextView.
    target.ll_timu = Utils.findRequiredViewAsType(source, R.id.ll_timu, "field 'll_timu'", LinearLayout.class);
    target.ll_jiezhishijian = Utils.findRequiredViewAsType(source, R.id.ll_jiezhishijian, "field 'll_jiezhishijian'", LinearLayout.class);
    target.ll_yulan = Utils.findRequiredViewAsType(source, R.id.ll_yulan, "field 'll_yulan'", LinearLayout.class);
    target.ll_fabu = Utils.findRequiredViewAsType(source, R.id.ll_fabu, "field 'll_fabu'", LinearLayout.class);
    target.tv_yulan = Utils.findRequiredViewAsType(source, R.id.tv_yulan, "field 'tv_yulan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationQuestionnairePublishSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind hit the IllegalStateException above.
    this.target = null;

    // Every field set in the constructor is cleared here, so the activity keeps no view references
    // after unbinding.
    target.ivBack = null;
    target.modularTitle = null;
    target.iv_share = null;
    target.tv_questionnaire_title = null;
    target.tv_questionnaire_instructions = null;
    target.ll_organization_questionnaire_edit = null;
    target.tv_questionnaire_add = null;
    target.ll_add = null;
    target.recycleview = null;
    target.ll_timu = null;
    target.ll_jiezhishijian = null;
    target.ll_yulan = null;
    target.ll_fabu = null;
    target.tv_yulan = null;
  }
}
