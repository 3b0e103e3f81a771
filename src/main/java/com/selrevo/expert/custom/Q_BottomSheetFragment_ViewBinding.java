/*
 * Connects Q_BottomSheetFragment's three annotated fields to views in the inflated layout and
 * routes clicks on the close icon to onViewClicked. The constructor runs when onCreateView binds
 * the view. unbind reverses every assignment and can run only once: it clears target first and
 * throws if target is already null.
 */
package com.selrevo.expert.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

public class Q_BottomSheetFragment_ViewBinding implements Unbinder {
  private Q_BottomSheetFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's own dispopu field has been
   * cleared.
   */
  private View dispopuView;

  @UiThread
  public Q_BottomSheetFragment_ViewBinding(final Q_BottomSheetFragment target, View source) {
    this.target = target;

    target.SearchKeyword = Utils.findRequiredViewAsType(source, R.id.Search_Keyword, "field 'SearchKeyword'", TextView.class);
    View view;
    // The lookup fails at bind time if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.dispopu, "field 'dispopu' and method 'onViewClicked'");
    target.dispopu = Utils.castView(view, R.id.dispopu, "field 'dispopu'", ImageView.class);
    dispopuView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.footQuestionRv = Utils.findRequiredViewAsType(source, R.id.foot_question_rv, "field 'footQuestionRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Q_BottomSheetFragment target = this.target;
    // Guards against a second unbind, such as onDestroyView running again on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SearchKeyword = null;
    target.dispopu = null;
    target.footQuestionRv = null;

    dispopuView.setOnClickListener(null);
    dispopuView = null;
  }
}
