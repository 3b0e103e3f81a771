/*
 * Connects IntegralEffectFragment's ivBack and modularTitle fields to views in its layout and
 * sends ivBack clicks to onViewClicked. unbind undoes both and may run only once.
 */
package com.selrevo.View.Activity.my.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

public class IntegralEffectFragment_ViewBinding implements Unbinder {
  private IntegralEffectFragment target;

  /**
   * Holds the back view only so unbind can remove its listener.
   */
  private View view2131297572;

  @UiThread
  public IntegralEffectFragment_ViewBinding(final IntegralEffectFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout lacks this id, and castView throws if the view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", LinearLayout.class);
    view2131297572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modularTitle, "field 'modularTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralEffectFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.modularTitle = null;

    // Removing the listener stops a later click from reaching the fragment after its fields are
    // nulled.
    view2131297572.setOnClickListener(null);
    view2131297572 = null;
  }
}
