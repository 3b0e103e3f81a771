/*
 * Binds the three password EditText fields of AlterPassWordActivity and routes clicks on the back
 * and submit buttons to its onViewClicked. The two buttons are stored only in this object, so
 * unbind can detach their listeners after it nulls the activity's fields. unbind may be called
 * only once.
 */
package com.selrevo.View.Activity.my;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

/**
 * Binds the @BindView fields and @OnClick methods of AlterPassWordActivity; unbind clears them.
 */
public class AlterPassWordActivity_ViewBinding implements Unbinder {
  private AlterPassWordActivity target;

  private View viewIbtnResetpwBack;

  private View viewBtnResetpwSumbit;

  @UiThread
  public AlterPassWordActivity_ViewBinding(AlterPassWordActivity target) {
    // With the decor view as root, the ids are found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterPassWordActivity_ViewBinding(final AlterPassWordActivity target, View source) {
    this.target = target;

    View view;
    target.edResetpwInputPwOld = Utils.findRequiredViewAsType(source, R.id.ed_resetpw_input_pw_old, "field 'edResetpwInputPwOld'", EditText.class);
    target.edResetpwInputPw = Utils.findRequiredViewAsType(source, R.id.ed_resetpw_input_pw, "field 'edResetpwInputPw'", EditText.class);
    target.edResetpwInputPwAgain = Utils.findRequiredViewAsType(source, R.id.ed_resetpw_input_pw_again, "field 'edResetpwInputPwAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ibtn_resetpw_back, "method 'onViewClicked'");
    viewIbtnResetpwBack = view;
    // The debounced listener ignores further clicks until the main thread has run the re-enable
    // posted by the first click. Taps that land in that gap reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    AlterPassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.edResetpwInputPwOld = null;
    target.edResetpwInputPw = null;
    target.edResetpwInputPwAgain = null;

    viewIbtnResetpwBack.setOnClickListener(null);
    viewIbtnResetpwBack = null;
    viewBtnResetpwSumbit.setOnClickListener(null);
    viewBtnResetpwSumbit = null;
  }
}
