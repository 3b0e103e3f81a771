/*
 * Binds the back control, title, column label, search box and list of
 * OrganizationQuestionnaireListActivity to its fields, and clears them on unbind. Views are found
 * under the given root, which defaults to the window's decor view, so the layout must already be
 * set. A second unbind throws instead of doing nothing.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

/**
 * Binds the @BindView fields and @OnClick methods of OrganizationQuestionnaireListActivity; unbind clears them.
 */
public class OrganizationQuestionnaireListActivity_ViewBinding implements Unbinder {
  private OrganizationQuestionnaireListActivity target;

  @UiThread
  public OrganizationQuestionnaireListActivity_ViewBinding(OrganizationQuestionnaireListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationQuestionnaireListActivity_ViewBinding(final OrganizationQuestionnaireListActivity target, View source) {
    this.target = target;

    // The back control must be a LinearLayout here; a missing id or another view type makes
    // binding throw.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    target.all_column = Utils.findRequiredViewAsType(source, R.id.all_column, "field 'all_column'", TextView.class);
    // et_search must be an EditText in the layout, or the cast check fails.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationQuestionnaireListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind hits the check above.
    this.target = null;

    target.ivBack = null;
    target.modularTitle = null;
    target.all_column = null;
    target.et_search = null;
    target.recyclerView = null;
  }
}
