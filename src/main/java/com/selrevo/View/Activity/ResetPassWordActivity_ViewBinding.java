/*
 * Binds the password-reset screen. A title text and two password inputs are stored on the
 * activity, and the back and submit views forward clicks to its onViewClicked. unbind clears the
 * three fields and both listeners, and it may be called only once.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

/**
 * Binds the @BindView fields and @OnClick methods of ResetPassWordActivity; unbind clears them.
 */
public class ResetPassWordActivity_ViewBinding implements Unbinder {
  private ResetPassWordActivity target;

  /**
   * Back and submit are method-only bindings, so these fields are the only place their views are
   * kept for unbind.
   */
  private View viewIbtnResetpwBack;

  private View viewBtnResetpwSumbit;

  @UiThread
  public ResetPassWordActivity_ViewBinding(ResetPassWordActivity target) {
    // The decor-view root requires the content view to be set first, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPassWordActivity_ViewBinding(final ResetPassWordActivity target, View source) {
    this.target = target;

    View view;
    target.tvResetPw = Utils.findRequiredViewAsType(source, R.id.tv_reset_pw, "field 'tvResetPw'", TextView.class);
    // Both password inputs must exist as EditText under source; either one missing or mistyped
    // aborts the whole binding.
    target.edResetpwInputPw = Utils.findRequiredViewAsType(source, R.id.ed_resetpw_input_pw, "field 'edResetpwInputPw'", EditText.class);
    target.edResetpwInputPwAgain = Utils.findRequiredViewAsType(source, R.id.ed_resetpw_input_pw_again, "field 'edResetpwInputPwAgain'", EditText.class);
    // Throws if ibtn_resetpw_back is missing, even though the activity never receives this view.
    view = Utils.findRequiredView(source, R.id.ibtn_resetpw_back, "method 'onViewClicked'");
    viewIbtnResetpwBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Receives the clicked view, so the shared handler gets back or submit as its argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_resetpw_sumbit, "method 'onViewClicked'");
    viewBtnResetpwSumbit = view;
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
    ResetPassWordActivity target = this.target;
    // Rejects a repeated unbind, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResetPw = null;
    target.edResetpwInputPw = null;
    target.edResetpwInputPwAgain = null;

    // Clearing each listener removes the activity reference captured by the anonymous listener
    // attached to that view.
    viewIbtnResetpwBack.setOnClickListener(null);
    viewIbtnResetpwBack = null;
    viewBtnResetpwSumbit.setOnClickListener(null);
    viewBtnResetpwSumbit = null;
  }
}
