/*
 * Binds the four view fields of MoreSupplyDemandActivity from a view tree and clears them again.
 * The one-argument constructor uses the window's decor view as the source; the other finds each id
 * and casts it to the field's type. unbind nulls every field and may run once only.
 */
package com.selrevo.local.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.flyco.tablayout.CommonTabLayout;

public class MoreSupplyDemandActivity_ViewBinding implements Unbinder {
  private MoreSupplyDemandActivity target;

  @UiThread
  public MoreSupplyDemandActivity_ViewBinding(MoreSupplyDemandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreSupplyDemandActivity_ViewBinding(MoreSupplyDemandActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_holder, "field 'commonTabLayout'", CommonTabLayout.class);
    target.viewpagerFrag = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'viewpagerFrag'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreSupplyDemandActivity target = this.target;
    // The cleared target marks an earlier unbind, so a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.modularTitle = null;
    target.commonTabLayout = null;
    target.viewpagerFrag = null;
  }
}
