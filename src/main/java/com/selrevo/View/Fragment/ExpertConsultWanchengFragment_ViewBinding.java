/*
 * Connects ExpertConsultWanchengFragment's cvConsult field to the cv_consult view found in the
 * given view, and clears that field on unbind. findRequiredViewAsType fails if the layout lacks
 * the view.
 */
package com.selrevo.View.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.CustomRefreshView;

public class ExpertConsultWanchengFragment_ViewBinding implements Unbinder {
  private ExpertConsultWanchengFragment target;

  @UiThread
  public ExpertConsultWanchengFragment_ViewBinding(ExpertConsultWanchengFragment target,
      View source) {
    this.target = target;

    target.cvConsult = Utils.findRequiredViewAsType(source, R.id.cv_consult, "field 'cvConsult'", CustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertConsultWanchengFragment target = this.target;
    // The first unbind clears target, so a second call on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvConsult = null;
  }
}
