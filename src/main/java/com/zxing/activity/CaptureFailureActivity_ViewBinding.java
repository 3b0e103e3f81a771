/*
 * Fills CaptureFailureActivity's three annotated view fields by id lookup, and nulls them again on
 * unbind.
 */
package com.zxing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

public class CaptureFailureActivity_ViewBinding implements Unbinder {
  private CaptureFailureActivity target;

  @UiThread
  public CaptureFailureActivity_ViewBinding(CaptureFailureActivity target) {
    // Uses the window's decor view as the root for all the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureFailureActivity_ViewBinding(CaptureFailureActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class. The quoted
    // field name is used in that error.
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    target.iv_capture_failure_replay = Utils.findRequiredViewAsType(source, R.id.iv_capture_failure_replay, "field 'iv_capture_failure_replay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureFailureActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modularTitle = null;
    target.ivBack = null;
    target.iv_capture_failure_replay = null;
  }
}
