/*
 * Binds the seven view fields of a SameCityFragment_redesign instance from an inflated layout and
 * clears them again. The constructor looks up each view by id in the given source view and casts
 * it to the field's type. unbind nulls the same seven fields and drops the stored target, so each
 * binding can be unbound only once.
 */
package com.selrevo.local.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.flyco.tablayout.CommonTabLayout;

public class SameCityFragment_redesign_ViewBinding implements Unbinder {
  private SameCityFragment_redesign target;

  @UiThread
  public SameCityFragment_redesign_ViewBinding(SameCityFragment_redesign target, View source) {
    this.target = target;

    // Every lookup is required: if an id is missing or its view has another type, Utils throws
    // with the field name in the message instead of leaving the field null.
    target.ll_industry = Utils.findRequiredViewAsType(source, R.id.ll_industry, "field 'll_industry'", LinearLayout.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_industry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tv_industry'", TextView.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    target.rl_srarch_edittext = Utils.findRequiredViewAsType(source, R.id.rl_srarch_edittext, "field 'rl_srarch_edittext'", RelativeLayout.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SameCityFragment_redesign target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same seven fields the constructor filled, cleared in the same order.
    target.ll_industry = null;
    target.tv_city = null;
    target.tv_industry = null;
    target.tv_select = null;
    target.rl_srarch_edittext = null;
    target.commonTabLayout = null;
    target.viewpager = null;
  }
}
