/*
 * Binds LoginActivity to its layout. Seven fields are filled by id, and four of those views are
 * also click sources; four more views are click-only. All eight clicks go through debouncing
 * listeners to the single onViewClicked, which has to tell them apart by the clicked view. Each
 * lookup throws if its id is missing or the view has the wrong class, naming the field or method.
 * unbind clears the fields, detaches all eight listeners and throws on a second call.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.TimerButton;

/**
 * Binds the @BindView fields and @OnClick methods of LoginActivity; unbind clears them.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * There is one private reference per click source, because unbind must detach listeners even
   * from views the activity keeps no field for.
   */
  private View viewTbRegisterBtnGetverify;

  private View viewQingchushoujihao;

  private View viewTvProtocol;

  private View viewTvStatement;

  private View viewTvRegistered;

  private View viewBtnLoginV;

  private View viewLlWeixin;

  private View viewTvPrivacy;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    target.edLoginInputVerify = Utils.findRequiredViewAsType(source, R.id.ed_login_input_verify, "field 'edLoginInputVerify'", EditText.class);
    // Dual-use view: it is found once, cast to TimerButton for the field, and given the listener,
    // so both bindings share one object.
    view = Utils.findRequiredView(source, R.id.tb_register_btn_getverify, "field 'tbRegisterBtnGetverify' and method 'onViewClicked'");
    target.tbRegisterBtnGetverify = Utils.castView(view, R.id.tb_register_btn_getverify, "field 'tbRegisterBtnGetverify'", TimerButton.class);
    viewTbRegisterBtnGetverify = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick, so onViewClicked
    // is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same dual-use pattern as above, with the field typed as ImageView.
    view = Utils.findRequiredView(source, R.id.qingchushoujihao, "field 'qingchushoujihao' and method 'onViewClicked'");
    target.qingchushoujihao = Utils.castView(view, R.id.qingchushoujihao, "field 'qingchushoujihao'", ImageView.class);
    viewQingchushoujihao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tv_protocol' and method 'onViewClicked'");
    target.tv_protocol = Utils.castView(view, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
    viewTvProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_statement, "field 'tv_statement' and method 'onViewClicked'");
    target.tv_statement = Utils.castView(view, R.id.tv_statement, "field 'tv_statement'", TextView.class);
    viewTvStatement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field-only binding: this view gets no listener here.
    target.etVerifyuser = Utils.findRequiredViewAsType(source, R.id.et_verifyuser, "field 'etVerifyuser'", EditText.class);
    // From here on the views are click-only, with a listener and a private reference but no
    // activity field.
    view = Utils.findRequiredView(source, R.id.tv_registered, "method 'onViewClicked'");
    viewTvRegistered = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_v, "method 'onViewClicked'");
    viewBtnLoginV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin, "method 'onViewClicked'");
    viewLlWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    viewTvPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind throws instead of running these steps again.
    this.target = null;

    // Nulling the fields releases the activity's references into the view tree.
    target.cbProtocol = null;
    target.edLoginInputVerify = null;
    target.tbRegisterBtnGetverify = null;
    target.qingchushoujihao = null;
    target.tv_protocol = null;
    target.tv_statement = null;
    target.etVerifyuser = null;

    // Every one of the eight listeners is removed, so no view keeps the activity reachable.
    viewTbRegisterBtnGetverify.setOnClickListener(null);
    viewTbRegisterBtnGetverify = null;
    viewQingchushoujihao.setOnClickListener(null);
    viewQingchushoujihao = null;
    viewTvProtocol.setOnClickListener(null);
    viewTvProtocol = null;
    viewTvStatement.setOnClickListener(null);
    viewTvStatement = null;
    viewTvRegistered.setOnClickListener(null);
    viewTvRegistered = null;
    viewBtnLoginV.setOnClickListener(null);
    viewBtnLoginV = null;
    viewLlWeixin.setOnClickListener(null);
    viewLlWeixin = null;
    viewTvPrivacy.setOnClickListener(null);
    viewTvPrivacy = null;
  }
}
