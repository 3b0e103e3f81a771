/*
 * Binds the ten view fields of an ExpertMyMatterAdapter.ViewHolder to the children of an inflated
 * row, and clears them again in unbind. Fields are looked up by resource id in the constructor and
 * set back to null in the same group by unbind. The binding is single-use: a second unbind throws.
 */
package com.selrevo.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.CircleImageView;

public class ExpertMyMatterAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind uses null to detect a repeated call.
   */
  private ExpertMyMatterAdapter.ViewHolder target;

  @UiThread
  public ExpertMyMatterAdapter$ViewHolder_ViewBinding(ExpertMyMatterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view is of another type. The
    // quoted text names the field in the message.
    target.wholell = Utils.findRequiredViewAsType(source, R.id.WholeLL, "field 'wholell'", LinearLayout.class);
    target.llyMatterExpert = Utils.findRequiredViewAsType(source, R.id.lly_matter_expert, "field 'llyMatterExpert'", LinearLayout.class);
    // vPadd is declared as View, so it needs no type check.
    target.vPadd = Utils.findRequiredView(source, R.id.v_padd, "field 'vPadd'");
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    target.ivMatterState = Utils.findRequiredViewAsType(source, R.id.iv_matter_state, "field 'ivMatterState'", ImageView.class);
    target.cvImg = Utils.findRequiredViewAsType(source, R.id.cv_img, "field 'cvImg'", CircleImageView.class);
    target.tvMatterContent = Utils.findRequiredViewAsType(source, R.id.tv_matter_content, "field 'tvMatterContent'", TextView.class);
    target.tvMatterClass = Utils.findRequiredViewAsType(source, R.id.tv_matter_class, "field 'tvMatterClass'", TextView.class);
    target.tvExpertName = Utils.findRequiredViewAsType(source, R.id.tv_expert_name, "field 'tvExpertName'", TextView.class);
    target.llyMatterContent = Utils.findRequiredViewAsType(source, R.id.lly_matter_content, "field 'llyMatterContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertMyMatterAdapter.ViewHolder target = this.target;
    // Fails loudly when the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wholell = null;
    target.llyMatterExpert = null;
    target.vPadd = null;
    target.tvMatterTitle = null;
    target.ivMatterState = null;
    target.cvImg = null;
    target.tvMatterContent = null;
    target.tvMatterClass = null;
    target.tvExpertName = null;
    target.llyMatterContent = null;
  }
}
