/*
 * Binds six views of OrganizationQuestionnaireOptionsDetailActivity to its fields: a name label,
 * back control, title, two RelativeLayouts and a list. It clears them again on unbind. Lookups run
 * under the given root, by default the window's decor view, and the first missing or mistyped view
 * stops binding with an exception.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

/**
 * Binds the @BindView fields and @OnClick methods of OrganizationQuestionnaireOptionsDetailActivity; unbind clears them.
 */
public class OrganizationQuestionnaireOptionsDetailActivity_ViewBinding implements Unbinder {
  private OrganizationQuestionnaireOptionsDetailActivity target;

  @UiThread
  public OrganizationQuestionnaireOptionsDetailActivity_ViewBinding(OrganizationQuestionnaireOptionsDetailActivity target) {
    // The decor view exists only once the window is created, so this belongs after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationQuestionnaireOptionsDetailActivity_ViewBinding(final OrganizationQuestionnaireOptionsDetailActivity target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    // rl and rl_no_data must both be RelativeLayouts in the layout.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationQuestionnaireOptionsDetailActivity target = this.target;
    // Guards against a second unbind; the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.ivBack = null;
    target.modularTitle = null;
    target.rl = null;
    target.rl_no_data = null;
    target.recyclerView = null;
  }
}
