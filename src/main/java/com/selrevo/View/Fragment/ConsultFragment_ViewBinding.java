/*
 * ButterKnife binding for ConsultFragment: the constructor finds cv_consult in the given view and
 * assigns it to cvConsult as a CustomRefreshView, and unbind clears that field again.
 */
package com.selrevo.View.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.CustomRefreshView;

public class ConsultFragment_ViewBinding implements Unbinder {
  private ConsultFragment target;

  @UiThread
  public ConsultFragment_ViewBinding(ConsultFragment target, View source) {
    this.target = target;

    target.cvConsult = Utils.findRequiredViewAsType(source, R.id.cv_consult, "field 'cvConsult'", CustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvConsult = null;
  }
}
