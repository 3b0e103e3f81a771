/*
 * Binds each view field of an ExpertMyConsultYichangAdapter.ViewHolder to its child view in an
 * inflated row, and later clears those fields. The constructor looks up all thirteen fields by
 * resource id at once. unbind nulls the same thirteen, so the holder keeps no view references
 * afterwards. The constructor must run first, and unbind can succeed only once per binding.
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

public class ExpertMyConsultYichangAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind. A null value means the bindings are
   * already cleared.
   */
  private ExpertMyConsultYichangAdapter.ViewHolder target;

  @UiThread
  public ExpertMyConsultYichangAdapter$ViewHolder_ViewBinding(
      ExpertMyConsultYichangAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has another type. The quoted
    // text names the field in that error.
    target.ivTuikuanzhong = Utils.findRequiredViewAsType(source, R.id.iv_tuikuanzhong, "field 'ivTuikuanzhong'", ImageView.class);
    target.ivTuikuanwancheng = Utils.findRequiredViewAsType(source, R.id.iv_tuikuanwancheng, "field 'ivTuikuanwancheng'", ImageView.class);
    target.tvDingdanhao = Utils.findRequiredViewAsType(source, R.id.tv_dingdanhao, "field 'tvDingdanhao'", TextView.class);
    target.tvJiage = Utils.findRequiredViewAsType(source, R.id.tv_jiage, "field 'tvJiage'", TextView.class);
    // vPadd and vMess are declared as plain View, so they use findRequiredView, which does no type
    // cast.
    target.vPadd = Utils.findRequiredView(source, R.id.v_padd, "field 'vPadd'");
    target.cvImg = Utils.findRequiredViewAsType(source, R.id.cv_img, "field 'cvImg'", CircleImageView.class);
    target.vMess = Utils.findRequiredView(source, R.id.v_mess, "field 'vMess'");
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMesscount = Utils.findRequiredViewAsType(source, R.id.tv_messcount, "field 'tvMesscount'", TextView.class);
    target.llyMesscount = Utils.findRequiredViewAsType(source, R.id.lly_messcount, "field 'llyMesscount'", LinearLayout.class);
    target.tvMattercontent = Utils.findRequiredViewAsType(source, R.id.tv_mattercontent, "field 'tvMattercontent'", TextView.class);
    target.llyConsultExpert = Utils.findRequiredViewAsType(source, R.id.lly_consult_expert, "field 'llyConsultExpert'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertMyConsultYichangAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The link to the holder is dropped before the fields are cleared, so the binding no longer
    // refers to the holder even while its fields are being nulled.
    this.target = null;

    target.ivTuikuanzhong = null;
    target.ivTuikuanwancheng = null;
    target.tvDingdanhao = null;
    target.tvJiage = null;
    target.vPadd = null;
    target.cvImg = null;
    target.vMess = null;
    target.tvTeacherName = null;
    target.tvTime = null;
    target.tvMesscount = null;
    target.llyMesscount = null;
    target.tvMattercontent = null;
    target.llyConsultExpert = null;
  }
}
