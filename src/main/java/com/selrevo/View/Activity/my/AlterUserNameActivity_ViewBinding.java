/*
 * Binds the LimitEditText and the qingchunicheng ImageView of AlterUserNameActivity. It wires four
 * views (qingchunicheng, tv_btn_save and the two ibtn_altername_back ids) to the single
 * onViewClicked handler, which receives the clicked view and so must branch on its id. Each
 * clickable view is kept in its own field so unbind can strip its listener. unbind also nulls the
 * activity's two view fields, after which the binding cannot be used again.
 */
package com.selrevo.View.Activity.my;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.LimitEditText;

/**
 * Binds the @BindView fields and @OnClick methods of AlterUserNameActivity; unbind clears them.
 */
public class AlterUserNameActivity_ViewBinding implements Unbinder {
  private AlterUserNameActivity target;

  private View viewQingchunicheng;

  private View viewTvBtnSave;

  private View viewIbtnAlternameBack;

  /**
   * Holds the view with id ibtn_altername_back_1, whose clicks reach the same handler as every
   * other view here.
   */
  private View viewIbtnAlternameBack1;

  @UiThread
  public AlterUserNameActivity_ViewBinding(AlterUserNameActivity target) {
    // The content view must already be set, since the decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterUserNameActivity_ViewBinding(final AlterUserNameActivity target, View source) {
    this.target = target;

    View view;
    target.edUsername = Utils.findRequiredViewAsType(source, R.id.ed_username, "field 'edUsername'", LimitEditText.class);
    // Found once, then used both as the qingchunicheng field, after castView checks its type, and
    // as a click source.
    view = Utils.findRequiredView(source, R.id.qingchunicheng, "field 'qingchunicheng' and method 'onViewClicked'");
    // castView fails if the view in the layout is not an ImageView.
    target.qingchunicheng = Utils.castView(view, R.id.qingchunicheng, "field 'qingchunicheng'", ImageView.class);
    viewQingchunicheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_save, "method 'onViewClicked'");
    viewTvBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_altername_back, "method 'onViewClicked'");
    viewIbtnAlternameBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_altername_back_1, "method 'onViewClicked'");
    viewIbtnAlternameBack1 = view;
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
    AlterUserNameActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edUsername = null;
    target.qingchunicheng = null;

    viewQingchunicheng.setOnClickListener(null);
    viewQingchunicheng = null;
    viewTvBtnSave.setOnClickListener(null);
    viewTvBtnSave = null;
    viewIbtnAlternameBack.setOnClickListener(null);
    viewIbtnAlternameBack = null;
    viewIbtnAlternameBack1.setOnClickListener(null);
    viewIbtnAlternameBack1 = null;
  }
}
