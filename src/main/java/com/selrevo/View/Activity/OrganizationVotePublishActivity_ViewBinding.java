/*
 * Binds an OrganizationVotePublishActivity's views to its fields by resource id, and clears them
 * again. The one-argument constructor searches from the activity window's decor view. The
 * two-argument constructor looks up each required view under the given root and checks its type.
 * unbind nulls every field it set, then clears the stored target, so a second call throws.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.SlideButton;
import com.selrevo.customView.SlideButton1;

public class OrganizationVotePublishActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private OrganizationVotePublishActivity target;

  @UiThread
  public OrganizationVotePublishActivity_ViewBinding(OrganizationVotePublishActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // full content hierarchy; the content must already be inflated, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationVotePublishActivity_ViewBinding(OrganizationVotePublishActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    target.id_editor_detail = Utils.findRequiredViewAsType(source, R.id.id_editor_detail, "field 'id_editor_detail'", EditText.class);
    target.id_editor_detail_font_count = Utils.findRequiredViewAsType(source, R.id.id_editor_detail_font_count, "field 'id_editor_detail_font_count'", TextView.class);
    target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    target.rl_add_optains = Utils.findRequiredViewAsType(source, R.id.rl_add_optains, "field 'rl_add_optains'", RelativeLayout.class);
    target.slidebutton1 = Utils.findRequiredViewAsType(source, R.id.slidebutton1, "field 'slidebutton1'", SlideButton.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.slidebutton2 = Utils.findRequiredViewAsType(source, R.id.slidebutton2, "field 'slidebutton2'", SlideButton1.class);
    target.tv_vote = Utils.findRequiredViewAsType(source, R.id.tv_vote, "field 'tv_vote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationVotePublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity holds no bound views after unbinding.
    target.ivBack = null;
    target.modularTitle = null;
    target.id_editor_detail = null;
    target.id_editor_detail_font_count = null;
    target.ll_add = null;
    target.rl_add_optains = null;
    target.slidebutton1 = null;
    target.tv_date = null;
    target.slidebutton2 = null;
    target.tv_vote = null;
  }
}
