/*
 * Connects OperatingFragment1's ten annotated view fields to an inflated layout and disconnects
 * them again. The constructor looks up each id in source and checks its type before assigning it.
 * unbind nulls every field and forgets the target, so it can succeed only once after binding.
 */
package com.selrevo.View.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

public class OperatingFragment1_ViewBinding implements Unbinder {
  private OperatingFragment1 target;

  /**
   * Throws if any of the ten views is missing from source or has the wrong type, and the message
   * names the field.
   */
  @UiThread
  public OperatingFragment1_ViewBinding(OperatingFragment1 target, View source) {
    this.target = target;

    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.iv_http = Utils.findRequiredViewAsType(source, R.id.iv_http, "field 'iv_http'", ImageView.class);
    target.tv_http = Utils.findRequiredViewAsType(source, R.id.tv_http, "field 'tv_http'", TextView.class);
    target.tv_wzxysj = Utils.findRequiredViewAsType(source, R.id.tv_wzxysj, "field 'tv_wzxysj'", TextView.class);
    target.tv_Rboots = Utils.findRequiredViewAsType(source, R.id.tv_Rboots, "field 'tv_Rboots'", TextView.class);
    target.tv_dgbq = Utils.findRequiredViewAsType(source, R.id.tv_dgbq, "field 'tv_dgbq'", TextView.class);
    target.tv_iframe = Utils.findRequiredViewAsType(source, R.id.tv_iframe, "field 'tv_iframe'", TextView.class);
    target.tv_wzbt = Utils.findRequiredViewAsType(source, R.id.tv_wzbt, "field 'tv_wzbt'", TextView.class);
    target.tv_wzgjc = Utils.findRequiredViewAsType(source, R.id.tv_wzgjc, "field 'tv_wzgjc'", TextView.class);
    target.tv_wzms = Utils.findRequiredViewAsType(source, R.id.tv_wzms, "field 'tv_wzms'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatingFragment1 target = this.target;
    // A second unbind fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the fragment no longer refers to the old views.
    target.tv_date = null;
    target.iv_http = null;
    target.tv_http = null;
    target.tv_wzxysj = null;
    target.tv_Rboots = null;
    target.tv_dgbq = null;
    target.tv_iframe = null;
    target.tv_wzbt = null;
    target.tv_wzgjc = null;
    target.tv_wzms = null;
  }
}
