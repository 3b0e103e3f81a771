/*
 * Binds IndentUnpaidFragment's lvIndentunpaid field to the CustomRefreshView with id
 * lv_indentunpaid found under the given root view, and sets that field back to null on unbind.
 */
package com.selrevo.View.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.CustomRefreshView;

public class IndentUnpaidFragment_ViewBinding implements Unbinder {
  private IndentUnpaidFragment target;

  @UiThread
  public IndentUnpaidFragment_ViewBinding(IndentUnpaidFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change shows up as soon as binding runs.
    target.lvIndentunpaid = Utils.findRequiredViewAsType(source, R.id.lv_indentunpaid, "field 'lvIndentunpaid'", CustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndentUnpaidFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvIndentunpaid = null;
  }
}
