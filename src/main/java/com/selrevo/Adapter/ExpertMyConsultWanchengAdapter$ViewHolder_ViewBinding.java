/*
 * Connects the twelve view fields of ExpertMyConsultWanchengAdapter.ViewHolder to the views inside
 * one inflated item row, and later releases them. The constructor looks up every field by its
 * resource id under the given source view, and unbind nulls the same twelve fields. Both must list
 * the same fields, and unbind may run only once per binding.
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

public class ExpertMyConsultWanchengAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; null afterwards marks the binding as cleared.
   */
  private ExpertMyConsultWanchengAdapter.ViewHolder target;

  @UiThread
  public ExpertMyConsultWanchengAdapter$ViewHolder_ViewBinding(ExpertMyConsultWanchengAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing under source or
    // the view is not of the requested class, so a layout change shows up when the holder is built
    // rather than at first use.
    target.shanchu = Utils.findRequiredViewAsType(source, R.id.shanchu, "field 'shanchu'", ImageView.class);
    target.tvDingdanhao = Utils.findRequiredViewAsType(source, R.id.tv_dingdanhao, "field 'tvDingdanhao'", TextView.class);
    target.tvJiage = Utils.findRequiredViewAsType(source, R.id.tv_jiage, "field 'tvJiage'", TextView.class);
    // vPadd and vMess are bound as plain View, so no type check is made for them.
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
    ExpertMyConsultWanchengAdapter.ViewHolder target = this.target;
    // A second call to unbind finds null here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shanchu = null;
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
