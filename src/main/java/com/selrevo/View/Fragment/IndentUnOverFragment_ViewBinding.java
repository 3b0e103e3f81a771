/*
 * Binds lvIndentover of IndentUnOverFragment to the CustomRefreshView with id lv_indentover, and
 * nulls it on unbind. onDestroyView calls unbind, and a second unbind throws because the first one
 * dropped target.
 */
package com.selrevo.View.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.CustomRefreshView;

public class IndentUnOverFragment_ViewBinding implements Unbinder {
  private IndentUnOverFragment target;

  @UiThread
  public IndentUnOverFragment_ViewBinding(IndentUnOverFragment target, View source) {
    this.target = target;

    target.lvIndentover = Utils.findRequiredViewAsType(source, R.id.lv_indentover, "field 'lvIndentover'", CustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndentUnOverFragment target = this.target;
    // Target is null only after an earlier unbind, so reaching this throw means unbind ran twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvIndentover = null;
  }
}
