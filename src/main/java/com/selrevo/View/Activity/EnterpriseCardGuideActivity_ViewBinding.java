/*
 * Links the guide screen's header, background image, banner view and skip button to the fields
 * marked with @BindView, and clears them when unbind is called. Unbinding the same binder twice
 * throws.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.mz_Banner.MZBannerView;

public class EnterpriseCardGuideActivity_ViewBinding implements Unbinder {
  private EnterpriseCardGuideActivity target;

  @UiThread
  public EnterpriseCardGuideActivity_ViewBinding(EnterpriseCardGuideActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Five required lookups. A missing id or a wrong class throws IllegalStateException naming the
   * field.
   */
  @UiThread
  public EnterpriseCardGuideActivity_ViewBinding(EnterpriseCardGuideActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    // The field name differs from its id, so binding depends on the id banner_image_bg, not on the
    // field name.
    target.mImageView_bg = Utils.findRequiredViewAsType(source, R.id.banner_image_bg, "field 'mImageView_bg'", ImageView.class);
    // The banner must be the project's MZBannerView for the type check to pass.
    target.bv_shuffling_figure = Utils.findRequiredViewAsType(source, R.id.bv_shuffling_figure, "field 'bv_shuffling_figure'", MZBannerView.class);
    target.btn_skip = Utils.findRequiredViewAsType(source, R.id.btn_skip, "field 'btn_skip'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseCardGuideActivity target = this.target;
    // A null target means this binder was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.modularTitle = null;
    target.mImageView_bg = null;
    target.bv_shuffling_figure = null;
    target.btn_skip = null;
  }
}
