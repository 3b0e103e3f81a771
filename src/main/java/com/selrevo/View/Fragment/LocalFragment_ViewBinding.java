/*
 * Binds LocalFragment's pager, tab strip and top background layout from the given root view, and
 * sets all three fields back to null on unbind.
 */
package com.selrevo.View.Fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.MyViewPage;
import com.flyco.tablayout.SlidingTabLayout;

public class LocalFragment_ViewBinding implements Unbinder {
  private LocalFragment target;

  @UiThread
  public LocalFragment_ViewBinding(LocalFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so binding fails at
    // once instead of leaving a null field.
    target.localViewpager = Utils.findRequiredViewAsType(source, R.id.local_viewpager, "field 'localViewpager'", MyViewPage.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.topBgRl = Utils.findRequiredViewAsType(source, R.id.top_bg_rl, "field 'topBgRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalFragment target = this.target;
    // Clearing the target right after this check makes a second unbind throw instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localViewpager = null;
    target.slidingTabLayout = null;
    target.topBgRl = null;
  }
}
