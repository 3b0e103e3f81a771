/*
 * Looks up the cv_matter view in the fragment's layout and stores it in
 * AllMatterFragment.cvMatter, and unbind clears that field.
 */
package com.selrevo.View.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.CustomRefreshView;

public class AllMatterFragment_ViewBinding implements Unbinder {
  private AllMatterFragment target;

  @UiThread
  public AllMatterFragment_ViewBinding(AllMatterFragment target, View source) {
    this.target = target;

    target.cvMatter = Utils.findRequiredViewAsType(source, R.id.cv_matter, "field 'cvMatter'", CustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllMatterFragment target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvMatter = null;
  }
}
