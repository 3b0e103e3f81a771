/*
 * Binds lvIndentall of IndentAllFragment to the CustomRefreshView with id lv_indentall and nulls
 * it on unbind. The fragment's null checks on lvIndentall exist because this runs from
 * onDestroyView.
 */
package com.selrevo.View.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.CustomRefreshView;

public class IndentAllFragment_ViewBinding implements Unbinder {
  private IndentAllFragment target;

  @UiThread
  public IndentAllFragment_ViewBinding(IndentAllFragment target, View source) {
    this.target = target;

    target.lvIndentall = Utils.findRequiredViewAsType(source, R.id.lv_indentall, "field 'lvIndentall'", CustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndentAllFragment target = this.target;
    // The first unbind dropped target, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvIndentall = null;
  }
}
