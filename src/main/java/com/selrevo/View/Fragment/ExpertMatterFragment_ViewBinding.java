/*
 * Binds cvMatter of ExpertMatterFragment to the CustomRefreshView with id cv_matter in the
 * inflated view, and nulls it on unbind. The fragment checks cvMatter for null in its result
 * callback because onDestroyView runs this unbind.
 */
package com.selrevo.View.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.CustomRefreshView;

public class ExpertMatterFragment_ViewBinding implements Unbinder {
  private ExpertMatterFragment target;

  @UiThread
  public ExpertMatterFragment_ViewBinding(ExpertMatterFragment target, View source) {
    this.target = target;

    target.cvMatter = Utils.findRequiredViewAsType(source, R.id.cv_matter, "field 'cvMatter'", CustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertMatterFragment target = this.target;
    // The first unbind drops target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvMatter = null;
  }
}
