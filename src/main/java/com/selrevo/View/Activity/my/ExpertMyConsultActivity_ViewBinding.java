/*
 * Looks up the pager, tab layout, title and back control of an ExpertMyConsultActivity, assigns
 * them to its fields, and routes clicks on the back control to onViewClicked. unbind clears those
 * fields, removes that listener and may be called only once.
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

public class ExpertMyConsultActivity_ViewBinding implements Unbinder {
  private ExpertMyConsultActivity target;

  /**
   * Held apart from target.ivBack so that unbind can still remove the click listener after the
   * target field is cleared.
   */
  private View ivBackView;

  @UiThread
  public ExpertMyConsultActivity_ViewBinding(ExpertMyConsultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertMyConsultActivity_ViewBinding(final ExpertMyConsultActivity target, View source) {
    this.target = target;

    target.vpConsult = Utils.findRequiredViewAsType(source, R.id.vp_consult, "field 'vpConsult'", ViewPager.class);
    target.tbConsult = Utils.findRequiredViewAsType(source, R.id.tb_consult, "field 'tbConsult'", TabLayout.class);
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    // One lookup serves both the field and the click handler, and castView then checks that the
    // found view really is a LinearLayout.
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    // The debouncing listener drops clicks that arrive right after an accepted one, so a double
    // tap calls onViewClicked, and therefore finish, only once.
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
    ExpertMyConsultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpConsult = null;
    target.tbConsult = null;
    target.modularTitle = null;
    target.ivBack = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
