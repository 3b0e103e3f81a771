/*
 * Assigns the fragment's RecyclerView field from the inflated view by its ID and fails when that
 * view is missing. unbind clears the field and may run only once.
 */
package com.selrevo.local.custom;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

public class Service_BottomSheetFragment_ViewBinding implements Unbinder {
  private Service_BottomSheetFragment target;

  @UiThread
  public Service_BottomSheetFragment_ViewBinding(Service_BottomSheetFragment target, View source) {
    this.target = target;

    target.footQuestionRv = Utils.findRequiredViewAsType(source, R.id.foot_question_rv, "field 'footQuestionRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Service_BottomSheetFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released just
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footQuestionRv = null;
  }
}
