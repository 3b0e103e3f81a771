/*
 * Connects each field of a question-list row holder to its view in the row layout, and releases
 * those references again. The constructor resolves every id under the given root and assigns it
 * into the holder. unbind must come afterwards and only once, since it clears the holder reference
 * before nulling each field.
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

public class MymatterAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private MymatterAdapter.ViewHolder target;

  @UiThread
  public MymatterAdapter$ViewHolder_ViewBinding(MymatterAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the field named in the
    // message. cvImg must be a CircleImageView, while vPadd may be any View.
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.llyMatterExpert = Utils.findRequiredViewAsType(source, R.id.lly_matter_expert, "field 'llyMatterExpert'", LinearLayout.class);
    target.vPadd = Utils.findRequiredView(source, R.id.v_padd, "field 'vPadd'");
    target.tvMatterTitle = Utils.findRequiredViewAsType(source, R.id.tv_matter_title, "field 'tvMatterTitle'", TextView.class);
    target.ivMatterState = Utils.findRequiredViewAsType(source, R.id.iv_matter_state, "field 'ivMatterState'", ImageView.class);
    target.cvImg = Utils.findRequiredViewAsType(source, R.id.cv_img, "field 'cvImg'", CircleImageView.class);
    target.tvMatterContent = Utils.findRequiredViewAsType(source, R.id.tv_matter_content, "field 'tvMatterContent'", TextView.class);
    target.tvMatterClass = Utils.findRequiredViewAsType(source, R.id.tv_matter_class, "field 'tvMatterClass'", TextView.class);
    target.tvExpertName = Utils.findRequiredViewAsType(source, R.id.tv_expert_name, "field 'tvExpertName'", TextView.class);
    target.ivMatterMove = Utils.findRequiredViewAsType(source, R.id.iv_matter_move, "field 'ivMatterMove'", ImageView.class);
    target.llyMatterContent = Utils.findRequiredViewAsType(source, R.id.lly_matter_content, "field 'llyMatterContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MymatterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call throw.
    this.target = null;

    target.llLayout = null;
    target.llyMatterExpert = null;
    target.vPadd = null;
    target.tvMatterTitle = null;
    target.ivMatterState = null;
    target.cvImg = null;
    target.tvMatterContent = null;
    target.tvMatterClass = null;
    target.tvExpertName = null;
    target.ivMatterMove = null;
    target.llyMatterContent = null;
  }
}
