/*
 * Binds nine views of OrganizationQuestionnaireStatisticalActivity to its fields, including a
 * FoldTextView for the content, and clears them on unbind. The default root is the window's decor
 * view, and another root can be passed to the two-argument constructor. Each lookup checks both
 * presence and type, so a layout that lacks one of these ids, or uses another class for it, fails
 * when the binder is built.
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

/**
 * Binds the @BindView fields and @OnClick methods of OrganizationQuestionnaireStatisticalActivity; unbind clears them.
 */
public class OrganizationQuestionnaireStatisticalActivity_ViewBinding implements Unbinder {
  private OrganizationQuestionnaireStatisticalActivity target;

  @UiThread
  public OrganizationQuestionnaireStatisticalActivity_ViewBinding(OrganizationQuestionnaireStatisticalActivity target) {
    // Needs the content view already set, because it searches from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationQuestionnaireStatisticalActivity_ViewBinding(final OrganizationQuestionnaireStatisticalActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    // tv_content is bound as the custom FoldTextView, so a plain TextView under that id makes
    // binding throw.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", FoldTextView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    // ll is required as a LinearLayout; iv_share is required as an ImageView.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationQuestionnaireStatisticalActivity target = this.target;
    // Only the first unbind passes; target is nulled right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.modularTitle = null;
    target.recyclerView = null;
    target.tv_title = null;
    target.tv_date = null;
    target.tv_state = null;
    target.tv_content = null;
    target.iv_share = null;
    target.ll = null;
  }
}
