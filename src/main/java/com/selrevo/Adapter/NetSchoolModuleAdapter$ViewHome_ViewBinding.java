/*
 * Fills the three view fields of NetSchoolModuleAdapter.ViewHome from a row view, and clears them
 * again in unbind. ButterKnife.bind, called in the ViewHome constructor, finds this class by its
 * Outer$Inner_ViewBinding name.
 */
package com.selrevo.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.expert.custom.CustomRoundAngleImageView;

public class NetSchoolModuleAdapter$ViewHome_ViewBinding implements Unbinder {
  private NetSchoolModuleAdapter.ViewHome target;

  @UiThread
  public NetSchoolModuleAdapter$ViewHome_ViewBinding(NetSchoolModuleAdapter.ViewHome target,
      View source) {
    this.target = target;

    // Each lookup is required and throws if the id is missing or the view has another type. The
    // inflated row must therefore hold all three views.
    target.recommendTitle = Utils.findRequiredViewAsType(source, R.id.recommendTitle, "field 'recommendTitle'", TextView.class);
    target.introduction = Utils.findRequiredViewAsType(source, R.id.Introduction, "field 'introduction'", TextView.class);
    target.courseImage = Utils.findRequiredViewAsType(source, R.id.courseImage, "field 'courseImage'", CustomRoundAngleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetSchoolModuleAdapter.ViewHome target = this.target;
    // Because target is nulled first, a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendTitle = null;
    target.introduction = null;
    target.courseImage = null;
  }
}
