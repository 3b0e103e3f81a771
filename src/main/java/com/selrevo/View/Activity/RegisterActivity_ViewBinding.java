/*
 * Connects the registration screen's layout to its activity. Three input fields, a checkbox, a
 * countdown button and a confirm button are looked up and stored on the activity, and six views
 * forward clicks to the activity's single onViewClicked handler. Construct once, after the layout
 * is inflated. unbind then nulls the six activity fields and detaches every listener, and a second
 * unbind fails.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.TimerButton;

/**
 * Binds the @BindView fields and @OnClick methods of RegisterActivity; unbind clears them.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Each of these six view fields keeps one clicked view so unbind can remove its listener. Four
   * of them (back, statement, protocol, privacy) are bound to the method only, so this binding
   * holds the only reference to them.
   */
  private View viewTbRegisterBtnGetverify;

  private View viewBtnRegisterYes;

  private View viewTvRegisteredBack;

  private View viewTvStatement;

  private View viewTvProtocol;

  private View viewTvPrivacy;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Defaults the root to the decor view; calling this before setContentView makes every required
    // lookup below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with IllegalStateException if the id is missing from source or
    // the view is not an EditText.
    target.edRegisterInputPhone = Utils.findRequiredViewAsType(source, R.id.ed_register_input_phone, "field 'edRegisterInputPhone'", EditText.class);
    target.edRegisterInputVerify = Utils.findRequiredViewAsType(source, R.id.ed_register_input_verify, "field 'edRegisterInputVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tb_register_btn_getverify, "field 'tbRegisterBtnGetverify' and method 'onViewClicked'");
    // castView checks the found view against the project's TimerButton type, so a layout that uses
    // a plain button for this id fails here at bind time rather than at first use.
    target.tbRegisterBtnGetverify = Utils.castView(view, R.id.tb_register_btn_getverify, "field 'tbRegisterBtnGetverify'", TimerButton.class);
    viewTbRegisterBtnGetverify = view;
    // Debouncing drops a second tap that comes before the re-enable posted after the first tap has
    // run, so a quick double tap on the code button reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, which is how one handler serves all six click
        // targets.
        target.onViewClicked(p0);
      }
    });
    target.edRegisterInputPw = Utils.findRequiredViewAsType(source, R.id.ed_register_input_pw, "field 'edRegisterInputPw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_yes, "field 'btnRegisterYes' and method 'onViewClicked'");
    target.btnRegisterYes = Utils.castView(view, R.id.btn_register_yes, "field 'btnRegisterYes'", Button.class);
    viewBtnRegisterYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    // Only a click method is bound here, so the view is kept in viewTvRegisteredBack and never
    // written to the activity.
    view = Utils.findRequiredView(source, R.id.tv_registered_back, "method 'onViewClicked'");
    viewTvRegisteredBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_statement, "method 'onViewClicked'");
    viewTvStatement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    viewTvProtocol = view;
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
    RegisterActivity target = this.target;
    // Guards against a double unbind: the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edRegisterInputPhone = null;
    target.edRegisterInputVerify = null;
    target.tbRegisterBtnGetverify = null;
    target.edRegisterInputPw = null;
    target.btnRegisterYes = null;
    target.cbProtocol = null;

    // Removing the listeners drops the reference to the activity that each anonymous listener
    // captured and that these views hold.
    viewTbRegisterBtnGetverify.setOnClickListener(null);
    viewTbRegisterBtnGetverify = null;
    viewBtnRegisterYes.setOnClickListener(null);
    viewBtnRegisterYes = null;
    viewTvRegisteredBack.setOnClickListener(null);
    viewTvRegisteredBack = null;
    viewTvStatement.setOnClickListener(null);
    viewTvStatement = null;
    viewTvProtocol.setOnClickListener(null);
    viewTvProtocol = null;
    viewTvPrivacy.setOnClickListener(null);
    viewTvPrivacy = null;
  }
}
