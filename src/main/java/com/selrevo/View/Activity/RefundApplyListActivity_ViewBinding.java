/*
 * Looks up the refund-list activity's views in a root view by resource id, stores them in the
 * activity's fields, and wires the back control's clicks to the activity's onViewClicked. unbind
 * later releases all of it. A constructor must run once, after the layout has been inflated, and
 * unbind may run only once after that.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

/**
 * Binds the @BindView fields and @OnClick methods of RefundApplyListActivity; unbind clears them.
 */
public class RefundApplyListActivity_ViewBinding implements Unbinder {
  private RefundApplyListActivity target;

  /**
   * Holds the back view apart from target.ivBack, so unbind can still detach its listener after
   * the activity field has been nulled.
   */
  private View viewIvBack;

  @UiThread
  public RefundApplyListActivity_ViewBinding(RefundApplyListActivity target) {
    // Uses the window's decor view as the search root, so this only succeeds after setContentView
    // has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundApplyListActivity_ViewBinding(final RefundApplyListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_back is missing from source; the description text names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    viewIvBack = view;
    // The debouncing listener ignores a further click that arrives before the re-enable it posts
    // on the first click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modularTitle, "field 'modularTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tuiKuanAppleRv = Utils.findRequiredViewAsType(source, R.id.tuiKuanAppleRv, "field 'tuiKuanAppleRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundApplyListActivity target = this.target;
    // A second unbind throws here, because the first call set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.modularTitle = null;
    target.ivShare = null;
    target.tuiKuanAppleRv = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
