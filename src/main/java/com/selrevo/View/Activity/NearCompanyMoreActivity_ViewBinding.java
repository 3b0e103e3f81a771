/*
 * Finds the back button, title and no-data views of a NearCompanyMoreActivity by id and stores
 * them in its fields, then nulls them on unbind; the list view is not part of this binding and the
 * activity looks it up itself. Construction fails if any of the three ids is missing, and unbind
 * works only once.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

public class NearCompanyMoreActivity_ViewBinding implements Unbinder {
  private NearCompanyMoreActivity target;

  @UiThread
  public NearCompanyMoreActivity_ViewBinding(NearCompanyMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearCompanyMoreActivity_ViewBinding(NearCompanyMoreActivity target, View source) {
    this.target = target;

    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearCompanyMoreActivity target = this.target;
    // A second unbind finds the target already nulled here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modularTitle = null;
    target.ivBack = null;
    target.ll_nodata = null;
  }
}
