/*
 * Binds the back layout, title, hurryUp and cancelApply of RefundDetailsActivity, and forwards
 * clicks on the back layout, hurryUp and cancelApply to its onViewClicked. Each of those three
 * views is both an activity field and a click source, so each is found once and cast for the
 * field. It is also kept here so that unbind can remove its listener after nulling the activity's
 * four fields. unbind throws on a second call.
 */
package com.selrevo.View.Activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

/**
 * Binds the @BindView fields and @OnClick methods of RefundDetailsActivity; unbind clears them.
 */
public class RefundDetailsActivity_ViewBinding implements Unbinder {
  private RefundDetailsActivity target;

  private View viewIvBack;

  private View viewHurryUp;

  private View viewCancelApply;

  @UiThread
  public RefundDetailsActivity_ViewBinding(RefundDetailsActivity target) {
    // Searches the decor view, which requires setContentView to have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDetailsActivity_ViewBinding(final RefundDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    // hurryUp must be a TextView in the layout, or the cast check fails at bind time.
    view = Utils.findRequiredView(source, R.id.hurryUp, "field 'hurryUp' and method 'onViewClicked'");
    target.hurryUp = Utils.castView(view, R.id.hurryUp, "field 'hurryUp'", TextView.class);
    viewHurryUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same find, cast and listen sequence as for hurryUp, here for cancelApply.
    view = Utils.findRequiredView(source, R.id.cancelApply, "field 'cancelApply' and method 'onViewClicked'");
    target.cancelApply = Utils.castView(view, R.id.cancelApply, "field 'cancelApply'", TextView.class);
    viewCancelApply = view;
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
    RefundDetailsActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.modularTitle = null;
    target.hurryUp = null;
    target.cancelApply = null;

    // Listeners are removed so that the views stop referencing the activity through the captured
    // target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewHurryUp.setOnClickListener(null);
    viewHurryUp = null;
    viewCancelApply.setOnClickListener(null);
    viewCancelApply = null;
  }
}
