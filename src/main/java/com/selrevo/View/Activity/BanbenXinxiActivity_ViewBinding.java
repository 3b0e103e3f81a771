/*
 * Connects BanbenXinxiActivity to its layout. The constructor finds two text views and puts them
 * in the activity's fields, then attaches a click listener to each of two back buttons, and both
 * listeners call onViewClicked. unbind undoes all of this and may run only once.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

/**
 * Binds the @BindView fields and @OnClick methods of BanbenXinxiActivity; unbind clears them.
 */
public class BanbenXinxiActivity_ViewBinding implements Unbinder {
  private BanbenXinxiActivity target;

  private View viewIbtnBanbenBack;

  private View viewIbtnBanbenBack1;

  @UiThread
  public BanbenXinxiActivity_ViewBinding(BanbenXinxiActivity target) {
    // With no source view given, the window's decor view is searched, so the activity's layout
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BanbenXinxiActivity_ViewBinding(final BanbenXinxiActivity target, View source) {
    this.target = target;

    View view;
    target.banbenhao = Utils.findRequiredViewAsType(source, R.id.banbenhao, "field 'banbenhao'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // Both back buttons call the same onViewClicked, so that method must tell them apart by the id
    // of the clicked view; a view missing from the layout throws here.
    view = Utils.findRequiredView(source, R.id.ibtn_banben_back, "method 'onViewClicked'");
    viewIbtnBanbenBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_banben_back_1, "method 'onViewClicked'");
    viewIbtnBanbenBack1 = view;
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
    BanbenXinxiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banbenhao = null;
    target.content = null;

    // Removing the listeners lets go of the anonymous classes that hold the activity.
    viewIbtnBanbenBack.setOnClickListener(null);
    viewIbtnBanbenBack = null;
    viewIbtnBanbenBack1.setOnClickListener(null);
    viewIbtnBanbenBack1 = null;
  }
}
