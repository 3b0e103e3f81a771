/*
 * Binds the activity's address and location views, text inputs, image view, date view and
 * navigation buttons to its fields, and releases them in unbind. The constructor sets target and
 * fourteen fields. unbind nulls them and refuses a second call.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

public class EnterpriseCardThirdActivity_ViewBinding implements Unbinder {
  private EnterpriseCardThirdActivity target;

  @UiThread
  public EnterpriseCardThirdActivity_ViewBinding(EnterpriseCardThirdActivity target) {
    // Convenience constructor that uses the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each of the fourteen lookups throws IllegalStateException naming the field if the id is
   * missing or the view has a different class. Lines before the failure have already assigned
   * their fields.
   */
  @UiThread
  public EnterpriseCardThirdActivity_ViewBinding(EnterpriseCardThirdActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    target.all_column1 = Utils.findRequiredViewAsType(source, R.id.all_column1, "field 'all_column1'", TextView.class);
    // Address and date are bound as TextView. Since EditText is a TextView subclass, the layout
    // may use either one under these ids.
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_getposition = Utils.findRequiredViewAsType(source, R.id.tv_getposition, "field 'tv_getposition'", TextView.class);
    // The four inputs in this constructor must be EditText or a subclass, so a plain TextView
    // under one of these ids fails.
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.iv_select_image = Utils.findRequiredViewAsType(source, R.id.iv_select_image, "field 'iv_select_image'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.ed_credit_code = Utils.findRequiredViewAsType(source, R.id.ed_credit_code, "field 'ed_credit_code'", EditText.class);
    target.ed_identification_code = Utils.findRequiredViewAsType(source, R.id.ed_identification_code, "field 'ed_identification_code'", EditText.class);
    target.ed_people_number = Utils.findRequiredViewAsType(source, R.id.ed_people_number, "field 'ed_people_number'", EditText.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.tv_pre = Utils.findRequiredViewAsType(source, R.id.tv_pre, "field 'tv_pre'", TextView.class);
    target.tv_preview = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'tv_preview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The copy is taken before this.target is cleared, so the fields can still be reached.
    EnterpriseCardThirdActivity target = this.target;
    // Second and later calls throw, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fourteen fields in the same order the constructor set them.
    target.ivBack = null;
    target.modularTitle = null;
    target.all_column1 = null;
    target.tv_address = null;
    target.tv_getposition = null;
    target.ed_phone = null;
    target.iv_select_image = null;
    target.tv_date = null;
    target.ed_credit_code = null;
    target.ed_identification_code = null;
    target.ed_people_number = null;
    target.tv_next = null;
    target.tv_pre = null;
    target.tv_preview = null;
  }
}
