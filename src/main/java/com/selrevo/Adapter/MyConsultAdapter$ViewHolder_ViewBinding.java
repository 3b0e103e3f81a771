/*
 * Connects each widget of a consult-list row holder to its view in the row layout, looked up by
 * id, and later releases them. The constructor finds every listed id under the row's root view,
 * casts it to the field's type and stores it in the holder. unbind sets the same fields back to
 * null and drops the holder, so it can run only once per binding; a second call throws.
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

public class MyConsultAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private MyConsultAdapter.ViewHolder target;

  @UiThread
  public MyConsultAdapter$ViewHolder_ViewBinding(MyConsultAdapter.ViewHolder target, View source) {
    // Kept so unbind can later clear the same holder that was filled here.
    this.target = target;

    // Each required lookup carries a description naming the field, so a missing id or wrong view
    // type fails with an exception that says which binding broke; every id here must exist in the
    // row layout.
    target.tvZhuangtai = Utils.findRequiredViewAsType(source, R.id.tv_zhuangtai, "field 'tvZhuangtai'", TextView.class);
    target.llyZhuangtai = Utils.findRequiredViewAsType(source, R.id.lly_zhuangtai, "field 'llyZhuangtai'", LinearLayout.class);
    target.dingdanhao = Utils.findRequiredViewAsType(source, R.id.dingdanhao, "field 'dingdanhao'", TextView.class);
    target.quxiaodingdan = Utils.findRequiredViewAsType(source, R.id.quxiaodingdan, "field 'quxiaodingdan'", ImageView.class);
    target.shanchu = Utils.findRequiredViewAsType(source, R.id.shanchu, "field 'shanchu'", ImageView.class);
    target.tvJaige = Utils.findRequiredViewAsType(source, R.id.tv_jaige, "field 'tvJaige'", TextView.class);
    // vPadd and vMess are declared as plain View in the holder, so they are looked up without a
    // type cast.
    target.vPadd = Utils.findRequiredView(source, R.id.v_padd, "field 'vPadd'");
    target.cvImg = Utils.findRequiredViewAsType(source, R.id.cv_img, "field 'cvImg'", CircleImageView.class);
    target.vMess = Utils.findRequiredView(source, R.id.v_mess, "field 'vMess'");
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMesscount = Utils.findRequiredViewAsType(source, R.id.tv_messcount, "field 'tvMesscount'", TextView.class);
    target.llyMesscount = Utils.findRequiredViewAsType(source, R.id.lly_messcount, "field 'llyMesscount'", LinearLayout.class);
    target.tvMattercontent = Utils.findRequiredViewAsType(source, R.id.tv_mattercontent, "field 'tvMattercontent'", TextView.class);
    target.ivMatterMove = Utils.findRequiredViewAsType(source, R.id.iv_matter_move, "field 'ivMatterMove'", ImageView.class);
    target.newMessageLL = Utils.findRequiredViewAsType(source, R.id.newMessageLL, "field 'newMessageLL'", LinearLayout.class);
    target.llyMove = Utils.findRequiredViewAsType(source, R.id.lly_move, "field 'llyMove'", LinearLayout.class);
    target.llyMyConsult = Utils.findRequiredViewAsType(source, R.id.lly_my_consult, "field 'llyMyConsult'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyConsultAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any later unbind hit the check above.
    this.target = null;

    // Nulling each widget lets the row's views be freed even while the holder object itself is
    // still referenced.
    target.tvZhuangtai = null;
    target.llyZhuangtai = null;
    target.dingdanhao = null;
    target.quxiaodingdan = null;
    target.shanchu = null;
    target.tvJaige = null;
    target.vPadd = null;
    target.cvImg = null;
    target.vMess = null;
    target.tvTeacherName = null;
    target.tvTime = null;
    target.tvMesscount = null;
    target.llyMesscount = null;
    target.tvMattercontent = null;
    target.ivMatterMove = null;
    target.newMessageLL = null;
    target.llyMove = null;
    target.llyMyConsult = null;
  }
}
