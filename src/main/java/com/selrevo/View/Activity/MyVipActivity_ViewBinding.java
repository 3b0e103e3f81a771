/*
 * Looks up the activity's views by resource id inside a source view and stores each one in the
 * matching field of a MyVipActivity, then clears those fields again on unbind. Either constructor
 * does every lookup at once, so the layout holding all the listed ids must already be in place;
 * the one-argument form searches the window's decor view. The held target also records whether
 * binding is live: unbind nulls it first, so an instance can be unbound once and a second call
 * fails.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.CircleImageView;

public class MyVipActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null here as a repeated call.
   */
  private MyVipActivity target;

  /**
   * Searches the whole window, so it only works once the activity's content view, which must
   * contain every id below, has been set.
   */
  @UiThread
  public MyVipActivity_ViewBinding(MyVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds from any root view. Each Utils.findRequiredViewAsType call fails with an exception whose
   * message carries the quoted field description when the id is absent under source or the view is
   * not of the requested class, so one missing view stops binding part-way and leaves the fields
   * assigned before it set.
   */
  @UiThread
  public MyVipActivity_ViewBinding(MyVipActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", LinearLayout.class);
    target.modular_title = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modular_title'", TextView.class);
    target.ll_weikaitong = Utils.findRequiredViewAsType(source, R.id.ll_weikaitong, "field 'll_weikaitong'", LinearLayout.class);
    // The avatar fields use the custom CircleImageView type, so the views at these ids must be
    // that class or a subclass of it.
    target.sendUserPic_weikaitong = Utils.findRequiredViewAsType(source, R.id.sendUserPic_weikaitong, "field 'sendUserPic_weikaitong'", CircleImageView.class);
    target.nickname_weikaitong = Utils.findRequiredViewAsType(source, R.id.nickname_weikaitong, "field 'nickname_weikaitong'", TextView.class);
    target.tv_vip_kaitong = Utils.findRequiredViewAsType(source, R.id.tv_vip_kaitong, "field 'tv_vip_kaitong'", TextView.class);
    target.ll_yikaitong = Utils.findRequiredViewAsType(source, R.id.ll_yikaitong, "field 'll_yikaitong'", LinearLayout.class);
    target.sendUserPic_yikaitong = Utils.findRequiredViewAsType(source, R.id.sendUserPic_yikaitong, "field 'sendUserPic_yikaitong'", CircleImageView.class);
    target.nickname_yikaitong = Utils.findRequiredViewAsType(source, R.id.nickname_yikaitong, "field 'nickname_yikaitong'", TextView.class);
    target.tv_vip_time = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tv_vip_time'", TextView.class);
    target.tv_vip_xufei = Utils.findRequiredViewAsType(source, R.id.tv_vip_xufei, "field 'tv_vip_xufei'", TextView.class);
    target.tv_vip_quanyi = Utils.findRequiredViewAsType(source, R.id.tv_vip_quanyi, "field 'tv_vip_quanyi'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.rl_weikaitong = Utils.findRequiredViewAsType(source, R.id.rl_weikaitong, "field 'rl_weikaitong'", RelativeLayout.class);
    target.tv_vip_price = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tv_vip_price'", TextView.class);
    target.tv_vip_weikaitong = Utils.findRequiredViewAsType(source, R.id.tv_vip_weikaitong, "field 'tv_vip_weikaitong'", TextView.class);
    target.fl_weikaitong = Utils.findRequiredViewAsType(source, R.id.fl_weikaitong, "field 'fl_weikaitong'", FrameLayout.class);
    target.tv_vip_price1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_price1, "field 'tv_vip_price1'", TextView.class);
    target.tv_vip_price11 = Utils.findRequiredViewAsType(source, R.id.tv_vip_price11, "field 'tv_vip_price11'", TextView.class);
    target.tv_vip_weikaitong1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_weikaitong1, "field 'tv_vip_weikaitong1'", TextView.class);
    target.tv_vip_zhekou = Utils.findRequiredViewAsType(source, R.id.tv_vip_zhekou, "field 'tv_vip_zhekou'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.tv_vip_fuwuxieyi = Utils.findRequiredViewAsType(source, R.id.tv_vip_fuwuxieyi, "field 'tv_vip_fuwuxieyi'", TextView.class);
    target.tv_vip_yinsizhengce = Utils.findRequiredViewAsType(source, R.id.tv_vip_yinsizhengce, "field 'tv_vip_yinsizhengce'", TextView.class);
    target.tv_vip_quanyi1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_quanyi1, "field 'tv_vip_quanyi1'", TextView.class);
    target.recycleview1 = Utils.findRequiredViewAsType(source, R.id.recycleview1, "field 'recycleview1'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields the constructor assigned, so the activity holds no view references
    // afterwards and any of them read later is null.
    target.iv_back = null;
    target.modular_title = null;
    target.ll_weikaitong = null;
    target.sendUserPic_weikaitong = null;
    target.nickname_weikaitong = null;
    target.tv_vip_kaitong = null;
    target.ll_yikaitong = null;
    target.sendUserPic_yikaitong = null;
    target.nickname_yikaitong = null;
    target.tv_vip_time = null;
    target.tv_vip_xufei = null;
    target.tv_vip_quanyi = null;
    target.recycleview = null;
    target.rl_weikaitong = null;
    target.tv_vip_price = null;
    target.tv_vip_weikaitong = null;
    target.fl_weikaitong = null;
    target.tv_vip_price1 = null;
    target.tv_vip_price11 = null;
    target.tv_vip_weikaitong1 = null;
    target.tv_vip_zhekou = null;
    target.checkBox = null;
    target.tv_vip_fuwuxieyi = null;
    target.tv_vip_yinsizhengce = null;
    target.tv_vip_quanyi1 = null;
    target.recycleview1 = null;
  }
}
