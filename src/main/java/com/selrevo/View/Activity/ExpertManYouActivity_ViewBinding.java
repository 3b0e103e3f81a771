/*
 * Binds the views of ExpertManYouActivity's layout into the activity's fields and routes taps on
 * the back button to its onViewClicked method. The one-argument constructor binds against the
 * window's decor view, and the two-argument constructor does the lookups, failing at once if any
 * required view is absent. unbind clears those fields and the back button's listener, and it works
 * only once: a second call finds the target already null and throws.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

public class ExpertManYouActivity_ViewBinding implements Unbinder {
  private ExpertManYouActivity target;

  /**
   * Holds the back button view so that unbind can detach its click listener after the activity's
   * fields have been cleared.
   */
  private View view2131297572;

  @UiThread
  public ExpertManYouActivity_ViewBinding(ExpertManYouActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertManYouActivity_ViewBinding(final ExpertManYouActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    view2131297572 = view;
    // DebouncingOnClickListener drops rapid repeated taps before forwarding the tap to the
    // activity's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.ManYouRv = Utils.findRequiredViewAsType(source, R.id.ManYouRv, "field 'ManYouRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertManYouActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.modularTitle = null;
    target.topbar = null;
    target.ManYouRv = null;

    view2131297572.setOnClickListener(null);
    view2131297572 = null;
  }
}
