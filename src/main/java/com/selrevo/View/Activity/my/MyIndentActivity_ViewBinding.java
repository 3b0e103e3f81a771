/*
 * Binds the TabLayout and ViewPager of MyIndentActivity and wires two back ids to its
 * onViewClicked. Neither clickable view has an activity field, so this object keeps both for
 * unbind. unbind nulls the two activity fields, detaches the two listeners and throws if called
 * again.
 */
package com.selrevo.View.Activity.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the @BindView fields and @OnClick methods of MyIndentActivity; unbind clears them.
 */
public class MyIndentActivity_ViewBinding implements Unbinder {
  private MyIndentActivity target;

  private View viewIbtnMyindentBack;

  private View viewIbtnMyindentBack1;

  @UiThread
  public MyIndentActivity_ViewBinding(MyIndentActivity target) {
    // Ids are looked up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIndentActivity_ViewBinding(final MyIndentActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong type, fails here with the quoted field name in the
    // message.
    target.indentTablayout = Utils.findRequiredViewAsType(source, R.id.indent_tablayout, "field 'indentTablayout'", TabLayout.class);
    target.vpIndent = Utils.findRequiredViewAsType(source, R.id.vp_indent, "field 'vpIndent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ibtn_myindent_back, "method 'onViewClicked'");
    viewIbtnMyindentBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both back ids reach the same handler, and the activity tells them apart by the view passed
    // in.
    view = Utils.findRequiredView(source, R.id.ibtn_myindent_back_1, "method 'onViewClicked'");
    viewIbtnMyindentBack1 = view;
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
    MyIndentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indentTablayout = null;
    target.vpIndent = null;

    viewIbtnMyindentBack.setOnClickListener(null);
    viewIbtnMyindentBack = null;
    viewIbtnMyindentBack1.setOnClickListener(null);
    viewIbtnMyindentBack1 = null;
  }
}
