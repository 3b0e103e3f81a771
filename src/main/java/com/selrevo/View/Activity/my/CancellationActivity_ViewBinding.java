/*
 * Looks up twelve views in the CancellationActivity's window, or in a given root view, stores each
 * one in a field of that activity, and clears those fields again on unbind. Each lookup checks
 * that the view exists and has the expected class, so the layout must contain every listed id with
 * a matching widget type. No click listeners are attached here.
 */
package com.selrevo.View.Activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.TimerButton;

public class CancellationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses a null value to detect a second call.
   */
  private CancellationActivity target;

  /**
   * Searches from the window's decor view, so it must run after the activity's content view is
   * set, or the required lookups throw.
   */
  @UiThread
  public CancellationActivity_ViewBinding(CancellationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancellationActivity_ViewBinding(CancellationActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws IllegalStateException, naming the field in the message,
    // if the id is absent from source or the view is of another class. For example, ll3 must be a
    // RelativeLayout, while ll1 and ll2 must be LinearLayouts.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    target.etVerifyuser = Utils.findRequiredViewAsType(source, R.id.et_verifyuser, "field 'etVerifyuser'", EditText.class);
    target.edLoginInputVerify = Utils.findRequiredViewAsType(source, R.id.ed_login_input_verify, "field 'edLoginInputVerify'", EditText.class);
    target.tbRegisterBtnGetverify = Utils.findRequiredViewAsType(source, R.id.tb_register_btn_getverify, "field 'tbRegisterBtnGetverify'", TimerButton.class);
    target.qingchushoujihao = Utils.findRequiredViewAsType(source, R.id.qingchushoujihao, "field 'qingchushoujihao'", ImageView.class);
    target.btn_login_v = Utils.findRequiredViewAsType(source, R.id.btn_login_v, "field 'btn_login_v'", Button.class);
    target.btn_login_v1 = Utils.findRequiredViewAsType(source, R.id.btn_login_v1, "field 'btn_login_v1'", Button.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", RelativeLayout.class);
    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancellationActivity target = this.target;
    // A second unbind call fails here rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference stops the activity from holding on to its view tree after
    // unbinding.
    target.ivBack = null;
    target.modularTitle = null;
    target.etVerifyuser = null;
    target.edLoginInputVerify = null;
    target.tbRegisterBtnGetverify = null;
    target.qingchushoujihao = null;
    target.btn_login_v = null;
    target.btn_login_v1 = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.back_btn = null;
  }
}
