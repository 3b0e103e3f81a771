/*
 * Connects a HintDialog to its inflated view. The constructor looks up the title and the two
 * button-label TextViews into the target's fields, and routes clicks on both button containers to
 * the one onViewClicked method, which tells them apart by the view passed in. The two container
 * views are kept here so that unbind can detach their listeners. unbind may run only once.
 */
package com.selrevo.Dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

/**
 * Binds the @BindView fields and @OnClick methods of HintDialog; unbind clears them.
 */
public class HintDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is what makes a second unbind throw.
   */
  private HintDialog target;

  private View viewRlHintdialogBtnYes;

  private View viewRlHintdialogBtnNo;

  @UiThread
  public HintDialog_ViewBinding(final HintDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.tvHintdialogBtnYes = Utils.findRequiredViewAsType(source, R.id.tv_hintdialog_btn_yes, "field 'tvHintdialogBtnYes'", TextView.class);
    target.tvHintdialogBtnNo = Utils.findRequiredViewAsType(source, R.id.tv_hintdialog_btn_no, "field 'tvHintdialogBtnNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hintdialog_btn_yes, "method 'onViewClicked'");
    viewRlHintdialogBtnYes = view;
    // Both containers share one handler, and ButterKnife's DebouncingOnClickListener drops rapid
    // repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hintdialog_btn_no, "method 'onViewClicked'");
    viewRlHintdialogBtnNo = view;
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
    HintDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.tvHintdialogBtnYes = null;
    target.tvHintdialogBtnNo = null;

    viewRlHintdialogBtnYes.setOnClickListener(null);
    viewRlHintdialogBtnYes = null;
    viewRlHintdialogBtnNo.setOnClickListener(null);
    viewRlHintdialogBtnNo = null;
  }
}
