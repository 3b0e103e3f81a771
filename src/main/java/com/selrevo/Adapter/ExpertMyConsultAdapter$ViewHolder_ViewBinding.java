/*
 * Binds the view fields of an ExpertMyConsultAdapter.ViewHolder to the views of its row layout,
 * and clears them again. The constructor looks up twelve views by id and writes them into the
 * holder. Unbind nulls the same twelve fields and drops the holder, so each binding instance can
 * be unbound once.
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

public class ExpertMyConsultAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks a cleared binding.
   */
  private ExpertMyConsultAdapter.ViewHolder target;

  @UiThread
  public ExpertMyConsultAdapter$ViewHolder_ViewBinding(ExpertMyConsultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another class.
    // The quoted field name goes into that error message.
    target.ivTuikuan = Utils.findRequiredViewAsType(source, R.id.iv_tuikuan, "field 'ivTuikuan'", ImageView.class);
    target.tvDingdanhao = Utils.findRequiredViewAsType(source, R.id.tv_dingdanhao, "field 'tvDingdanhao'", TextView.class);
    target.tvJiage = Utils.findRequiredViewAsType(source, R.id.tv_jiage, "field 'tvJiage'", TextView.class);
    // vPadd and vMess only need to be plain Views, so they skip the type check.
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
    ExpertMyConsultAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than succeeding silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTuikuan = null;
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
