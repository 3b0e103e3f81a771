/*
 * Fills the single specialImg field of NetSchoolSpecialAdapter.ViewHome from a row view and clears
 * it in unbind. ButterKnife.bind finds this class by its name.
 */
package com.selrevo.Adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.expert.custom.CustomRoundAngleImageView;

public class NetSchoolSpecialAdapter$ViewHome_ViewBinding implements Unbinder {
  private NetSchoolSpecialAdapter.ViewHome target;

  @UiThread
  public NetSchoolSpecialAdapter$ViewHome_ViewBinding(NetSchoolSpecialAdapter.ViewHome target,
      View source) {
    this.target = target;

    // Throws if the row has no specialImg or it is not a CustomRoundAngleImageView.
    target.specialImg = Utils.findRequiredViewAsType(source, R.id.specialImg, "field 'specialImg'", CustomRoundAngleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetSchoolSpecialAdapter.ViewHome target = this.target;
    // A second unbind is refused with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.specialImg = null;
  }
}
