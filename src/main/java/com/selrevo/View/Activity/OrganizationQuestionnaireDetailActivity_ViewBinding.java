/*
 * Binds nine views of OrganizationQuestionnaireDetailActivity's layout to its fields by resource
 * id, and clears them again on unbind. The one-argument constructor searches the window's decor
 * view, while the two-argument one takes any root. Fields are filled in order, and binding stops
 * with an exception at the first missing id or wrong view type. unbind may run only once, and
 * after it the binder no longer holds the activity.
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

/**
 * Binds the @BindView fields and @OnClick methods of OrganizationQuestionnaireDetailActivity; unbind clears them.
 */
public class OrganizationQuestionnaireDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private OrganizationQuestionnaireDetailActivity target;

  @UiThread
  public OrganizationQuestionnaireDetailActivity_ViewBinding(OrganizationQuestionnaireDetailActivity target) {
    // Searches from the decor view, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationQuestionnaireDetailActivity_ViewBinding(final OrganizationQuestionnaireDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.rv_topic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rv_topic'", RecyclerView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    // ivBack is bound as a LinearLayout, so the layout must hold that type under iv_back.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    // This screen looks the title up under modularTitle, not modular_title.
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modularTitle, "field 'modularTitle'", TextView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationQuestionnaireDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind call fail at the check
    // above.
    this.target = null;

    target.tv_title = null;
    target.tv_date = null;
    target.tv_content = null;
    target.rv_topic = null;
    target.tv_submit = null;
    target.ivBack = null;
    target.modularTitle = null;
    target.iv_share = null;
    target.ll = null;
  }
}
