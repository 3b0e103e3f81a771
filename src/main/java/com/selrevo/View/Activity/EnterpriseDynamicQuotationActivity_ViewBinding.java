/*
 * Finds ten views in a given view tree and stores each one in a field of
 * EnterpriseDynamicQuotationActivity, and unbind sets those fields back to null. The one-argument
 * constructor uses the activity's window decor view as the tree to search. Each instance is tied
 * to one activity until unbind is called, and unbind can run only once.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

public class EnterpriseDynamicQuotationActivity_ViewBinding implements Unbinder {
  private EnterpriseDynamicQuotationActivity target;

  @UiThread
  public EnterpriseDynamicQuotationActivity_ViewBinding(
      EnterpriseDynamicQuotationActivity target) {
    // The decor view is the root of the whole window, so the ids are looked up across everything
    // the activity shows.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseDynamicQuotationActivity_ViewBinding(EnterpriseDynamicQuotationActivity target,
      View source) {
    this.target = target;

    // Every lookup here is required: a missing id or a view of the wrong type makes the bind fail,
    // and the quoted field name is used in that error.
    target.cb_protocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cb_protocol'", CheckBox.class);
    target.cb_protocol1= Utils.findRequiredViewAsType(source, R.id.cb_protocol1, "field 'cb_protocol1'", CheckBox.class);
    target.tv_tongzhiyonghu = Utils.findRequiredViewAsType(source, R.id.tv_tongzhiyonghu, "field 'tv_tongzhiyonghu'", TextView.class);
    target.tv_kaitong_vip = Utils.findRequiredViewAsType(source, R.id.tv_kaitong_vip, "field 'tv_kaitong_vip'", TextView.class);
    target.iv_yijiantongzhi_huiyuan= Utils.findRequiredViewAsType(source, R.id.iv_yijiantongzhi_huiyuan, "field 'iv_yijiantongzhi_huiyuan'", ImageView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.cb_protocol2 = Utils.findRequiredViewAsType(source, R.id.cb_protocol2, "field 'cb_protocol2'", CheckBox.class);
    target.cb_protocol3 = Utils.findRequiredViewAsType(source, R.id.cb_protocol3, "field 'cb_protocol3'", CheckBox.class);
    target.tv_tongzhi = Utils.findRequiredViewAsType(source, R.id.tv_tongzhi, "field 'tv_tongzhi'", TextView.class);
    target.tv_kaitong_ysh = Utils.findRequiredViewAsType(source, R.id.tv_kaitong_ysh, "field 'tv_kaitong_ysh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseDynamicQuotationActivity target = this.target;
    // A second unbind call finds the target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so this binding no longer holds on to the
    // activity.
    this.target = null;

    target.cb_protocol = null;
    target.cb_protocol1 = null;
    target.tv_tongzhiyonghu = null;
    target.tv_kaitong_vip = null;
    target.iv_yijiantongzhi_huiyuan = null;
    target.ll2 = null;
    target.cb_protocol2 = null;
    target.cb_protocol3 = null;
    target.tv_tongzhi = null;
    target.tv_kaitong_ysh = null;

  }
}
