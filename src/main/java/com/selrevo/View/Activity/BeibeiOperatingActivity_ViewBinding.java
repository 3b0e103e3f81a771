/*
 * Links the views of the site operating-data layout to the fields of a BeibeiOperatingActivity,
 * and clears those fields again. The single-argument constructor searches the activity's decor
 * view, while the other constructor searches a given root. Each of the eleven fields is found by
 * id and checked against its class. unbind nulls the same eleven fields and refuses to run twice.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

public class BeibeiOperatingActivity_ViewBinding implements Unbinder {
  private BeibeiOperatingActivity target;

  @UiThread
  public BeibeiOperatingActivity_ViewBinding(BeibeiOperatingActivity target) {
    // Searches the whole window via the decor view, which requires the layout to be set before
    // this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeibeiOperatingActivity_ViewBinding(BeibeiOperatingActivity target, View source) {
    this.target = target;

    // Any id missing from source, or bound to a view of another class, throws at once, naming the
    // field in its message. It does not leave that field null.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", LinearLayout.class);
    target.modularTitleTV = Utils.findRequiredViewAsType(source, R.id.modular_title_text, "field 'modularTitleTV'", TextView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    target.tv_day_number = Utils.findRequiredViewAsType(source, R.id.tv_day_number, "field 'tv_day_number'", TextView.class);
    target.tv_week_number = Utils.findRequiredViewAsType(source, R.id.tv_week_number, "field 'tv_week_number'", TextView.class);
    target.tv_mouth_number = Utils.findRequiredViewAsType(source, R.id.tv_mouth_number, "field 'tv_mouth_number'", TextView.class);
    target.tablayout_holder = Utils.findRequiredViewAsType(source, R.id.tablayout_holder, "field 'tablayout_holder'", CommonTabLayout.class);
    target.vp_fragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vp_fragment'", NoScrollViewPager.class);
    target.tv_zhandian = Utils.findRequiredViewAsType(source, R.id.tv_zhandian, "field 'tv_zhandian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeibeiOperatingActivity target = this.target;
    // Once target is cleared, any further unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. Fields added to one list must be added to
    // the other.
    target.iv_back = null;
    target.modularTitleTV = null;
    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.tv_day_number = null;
    target.tv_week_number = null;
    target.tv_mouth_number = null;
    target.tablayout_holder = null;
    target.vp_fragment = null;
    target.tv_zhandian = null;
  }
}
