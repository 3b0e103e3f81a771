/*
 * Binds lvIndentover of IndentOverFragment to the CustomRefreshView with id lv_indentover in the
 * inflated view, and nulls it on unbind. onDestroyView calls unbind, after which the fragment's
 * list field is null.
 */
package com.selrevo.View.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.CustomRefreshView;

public class IndentOverFragment_ViewBinding implements Unbinder {
  private IndentOverFragment target;

  @UiThread
  public IndentOverFragment_ViewBinding(IndentOverFragment target, View source) {
    this.target = target;

    target.lvIndentover = Utils.findRequiredViewAsType(source, R.id.lv_indentover, "field 'lvIndentover'", CustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndentOverFragment target = this.target;
    // Target was dropped by the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvIndentover = null;
  }
}
