/*
 * Connects ForgetPwActivity to its views. The constructor fills four activity fields by id and
 * routes three buttons to the single onViewClicked handler, which has to tell them apart by the
 * view it receives. Each lookup throws if its id is missing or has the wrong type, so the layout
 * and these ids must change together. unbind nulls the fields, detaches the listeners and fails if
 * it is called twice.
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
import com.selrevo.customView.TimerButton;

/**
 * Binds the @BindView fields and @OnClick methods of ForgetPwActivity; unbind clears them.
 */
public class ForgetPwActivity_ViewBinding implements Unbinder {
  private ForgetPwActivity target;

  private View viewBtnFindbackVerify;

  private View viewIbtnFindbackBack;

  private View viewBtnFindbackSumbit;

  @UiThread
  public ForgetPwActivity_ViewBinding(ForgetPwActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwActivity_ViewBinding(final ForgetPwActivity target, View source) {
    this.target = target;

    View view;
    target.edFindbackInputPwMobile = Utils.findRequiredViewAsType(source, R.id.ed_findback_input_mobile, "field 'edFindbackInputPwMobile'", EditText.class);
    // This view is both the btnFindbackVerify field and a click source, so it is looked up once,
    // cast to TimerButton for the field, and given the listener on the same object.
    view = Utils.findRequiredView(source, R.id.btn_findback_verify, "field 'btnFindbackVerify' and method 'onViewClicked'");
    target.btnFindbackVerify = Utils.castView(view, R.id.btn_findback_verify, "field 'btnFindbackVerify'", TimerButton.class);
    viewBtnFindbackVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field-only bindings: these views get no listener here.
    target.edFindbackInputVerify = Utils.findRequiredViewAsType(source, R.id.ed_findback_input_verify, "field 'edFindbackInputVerify'", EditText.class);
    target.tvFindbackFind = Utils.findRequiredViewAsType(source, R.id.tv_findback_find, "field 'tvFindbackFind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_findback_back, "method 'onViewClicked'");
    viewIbtnFindbackBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_findback_sumbit, "method 'onViewClicked'");
    viewBtnFindbackSumbit = view;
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
    ForgetPwActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edFindbackInputPwMobile = null;
    target.btnFindbackVerify = null;
    target.edFindbackInputVerify = null;
    target.tvFindbackFind = null;

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer hold a path to the activity.
    viewBtnFindbackVerify.setOnClickListener(null);
    viewBtnFindbackVerify = null;
    viewIbtnFindbackBack.setOnClickListener(null);
    viewIbtnFindbackBack = null;
    viewBtnFindbackSumbit.setOnClickListener(null);
    viewBtnFindbackSumbit = null;
  }
}
