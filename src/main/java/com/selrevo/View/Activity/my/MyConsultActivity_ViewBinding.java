/*
 * Binds MyConsultActivity's view fields to views found under a root view, and forwards clicks on
 * the back view to the activity's onViewClicked. Lookups are required ones, so the layout must
 * already hold every id when the constructor runs. unbind clears the same fields and detaches the
 * click listener.
 */
package com.selrevo.View.Activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.google.android.material.tabs.TabLayout;

public class MyConsultActivity_ViewBinding implements Unbinder {
  private MyConsultActivity target;

  /**
   * Holds the clicked view so unbind can remove its listener; only the two-argument constructor
   * sets it.
   */
  private View view7f090524;

  @UiThread
  public MyConsultActivity_ViewBinding(MyConsultActivity target) {
    // The window's decor view is the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyConsultActivity_ViewBinding(final MyConsultActivity target, View source) {
    this.target = target;

    View view;
    target.vpConsult = Utils.findRequiredViewAsType(source, R.id.vp_consult, "field 'vpConsult'", ViewPager.class);
    // One lookup serves both the field and the click binding, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    view7f090524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    target.tbConsult = Utils.findRequiredViewAsType(source, R.id.tb_consult, "field 'tbConsult'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyConsultActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpConsult = null;
    target.ivBack = null;
    target.modularTitle = null;
    target.tbConsult = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view7f090524.setOnClickListener(null);
    view7f090524 = null;
  }
}
