/*
 * Puts the views of an enterprise-card activity's layout into that activity's fields, and clears
 * them again. The constructor finds each id under a root view, checks that the view is the
 * declared widget type, and stores it on the activity. unbind then drops the activity reference
 * and sets every field it filled back to null. Each binder can be unbound only once, and after
 * that the activity's view fields are all null.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.MySpinnerView;

public class EnterpriseCardFifthActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It is set in the constructor and reset to null by
   * unbind, which uses that null to spot a second call.
   */
  private EnterpriseCardFifthActivity target;

  /**
   * Convenience form that searches from the window's decor view, so each id is looked up across
   * the whole window content.
   */
  @UiThread
  public EnterpriseCardFifthActivity_ViewBinding(EnterpriseCardFifthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds 23 fields in source order. Each lookup throws IllegalStateException, quoting the field
   * string, if the id is missing under source or the view is not of the requested class. Fields
   * assigned before the failing line stay set.
   */
  @UiThread
  public EnterpriseCardFifthActivity_ViewBinding(EnterpriseCardFifthActivity target, View source) {
    this.target = target;

    // ivBack is bound as a LinearLayout, so the view with this id must be a LinearLayout or a
    // subclass, or the type check fails.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    target.all_column1 = Utils.findRequiredViewAsType(source, R.id.all_column1, "field 'all_column1'", TextView.class);
    target.ed_product_name = Utils.findRequiredViewAsType(source, R.id.ed_product_name, "field 'ed_product_name'", EditText.class);
    target.ed_product_specifications = Utils.findRequiredViewAsType(source, R.id.ed_product_specifications, "field 'ed_product_specifications'", EditText.class);
    target.ed_product_price = Utils.findRequiredViewAsType(source, R.id.ed_product_price, "field 'ed_product_price'", EditText.class);
    target.ll_product_label = Utils.findRequiredViewAsType(source, R.id.ll_product_label, "field 'll_product_label'", LinearLayout.class);
    // Both spinners must be the project's MySpinnerView type, so a plain Spinner under these ids
    // would fail the type check.
    target.myspinnerview1 = Utils.findRequiredViewAsType(source, R.id.myspinnerview1, "field 'myspinnerview1'", MySpinnerView.class);
    target.myspinnerview2 = Utils.findRequiredViewAsType(source, R.id.myspinnerview2, "field 'myspinnerview2'", MySpinnerView.class);
    target.iv_select_image = Utils.findRequiredViewAsType(source, R.id.iv_select_image, "field 'iv_select_image'", ImageView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.tv_fuwu = Utils.findRequiredViewAsType(source, R.id.tv_fuwu, "field 'tv_fuwu'", TextView.class);
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
    // The four protocol checkboxes are bound one by one. Each is required, so a layout missing any
    // one of them throws at its own line.
    target.cb_protocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cb_protocol'", CheckBox.class);
    target.cb_protocol1 = Utils.findRequiredViewAsType(source, R.id.cb_protocol1, "field 'cb_protocol1'", CheckBox.class);
    target.tv_tongzhiyonghu = Utils.findRequiredViewAsType(source, R.id.tv_tongzhiyonghu, "field 'tv_tongzhiyonghu'", TextView.class);
    target.tv_kaitong_vip = Utils.findRequiredViewAsType(source, R.id.tv_kaitong_vip, "field 'tv_kaitong_vip'", TextView.class);
    target.iv_yijiantongzhi_huiyuan = Utils.findRequiredViewAsType(source, R.id.iv_yijiantongzhi_huiyuan, "field 'iv_yijiantongzhi_huiyuan'", ImageView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.cb_protocol2 = Utils.findRequiredViewAsType(source, R.id.cb_protocol2, "field 'cb_protocol2'", CheckBox.class);
    target.cb_protocol3 = Utils.findRequiredViewAsType(source, R.id.cb_protocol3, "field 'cb_protocol3'", CheckBox.class);
    target.tv_tongzhi = Utils.findRequiredViewAsType(source, R.id.tv_tongzhi, "field 'tv_tongzhi'", TextView.class);
    // Example: if the layout lacked this last id, the 22 earlier fields would already hold views
    // when the constructor throws.
    target.tv_kaitong_ysh = Utils.findRequiredViewAsType(source, R.id.tv_kaitong_ysh, "field 'tv_kaitong_ysh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the reference into a local before clearing it, so the nulling below still has an
    // object to write to.
    EnterpriseCardFifthActivity target = this.target;
    // A null target means unbind already ran. A second call fails at once instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so every later call trips the check above.
    this.target = null;

    // Nulls the same 23 fields the constructor set, dropping the activity's references to these
    // views.
    target.ivBack = null;
    target.modularTitle = null;
    target.all_column1 = null;
    target.ed_product_name = null;
    target.ed_product_specifications = null;
    target.ed_product_price = null;
    target.ll_product_label = null;
    target.myspinnerview1 = null;
    target.myspinnerview2 = null;
    target.iv_select_image = null;
    target.tv_next = null;
    target.tv_fuwu = null;
    target.lll = null;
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
