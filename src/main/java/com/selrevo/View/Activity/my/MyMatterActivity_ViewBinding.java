/*
 * Connects MyMatterActivity's annotated fields to views in its layout and routes back-button
 * clicks to onViewClicked; unbind undoes both.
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

public class MyMatterActivity_ViewBinding implements Unbinder {
  private MyMatterActivity target;

  private View ivBackView;

  @UiThread
  public MyMatterActivity_ViewBinding(MyMatterActivity target) {
    // Searches for the view ids starting from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMatterActivity_ViewBinding(final MyMatterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, quoting the field name, if the id is missing or the view has a different
    // type.
    target.vpMatter = Utils.findRequiredViewAsType(source, R.id.vp_matter, "field 'vpMatter'", ViewPager.class);
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    // A debouncing listener, so rapid repeated taps do not each call onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbMatter = Utils.findRequiredViewAsType(source, R.id.tb_matter, "field 'tbMatter'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMatterActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMatter = null;
    target.modularTitle = null;
    target.ivBack = null;
    target.tbMatter = null;

    // The listener is removed so the view no longer refers to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
