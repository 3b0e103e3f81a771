/*
 * Wires the fragment's cvConsult field to the CustomRefreshView with id cv_consultyichang inside
 * the given root view, and clears that field again on unbind. The target reference is dropped on
 * the first unbind.
 */
package com.selrevo.View.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.CustomRefreshView;

public class ExpertConsultYiChangFragment_ViewBinding implements Unbinder {
  private ExpertConsultYiChangFragment target;

  @UiThread
  public ExpertConsultYiChangFragment_ViewBinding(ExpertConsultYiChangFragment target, View source) {
    this.target = target;

    target.cvConsult = Utils.findRequiredViewAsType(source, R.id.cv_consultyichang, "field 'cvConsult'", CustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertConsultYiChangFragment target = this.target;
    // Because target is nulled just below, unbind works once; any repeat call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvConsult = null;
  }
}
