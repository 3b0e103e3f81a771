/*
 * Connects Service_BottomSheetFragment's three annotated fields to views in the inflated layout
 * and sends clicks on the close icon to onViewClicked. Binding happens in the fragment's
 * onCreateView. unbind nulls every field and removes the listener; it clears target first, so a
 * second call throws.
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

public class Service_BottomSheetFragment_ViewBinding implements Unbinder {
  private Service_BottomSheetFragment target;

  /**
   * Held so unbind can remove the click listener from the same view after the fragment's field is
   * cleared.
   */
  private View dispopuView;

  @UiThread
  public Service_BottomSheetFragment_ViewBinding(final Service_BottomSheetFragment target,
      View source) {
    this.target = target;

    target.SearchKeyword = Utils.findRequiredViewAsType(source, R.id.Search_Keyword, "field 'SearchKeyword'", TextView.class);
    View view;
    // The view must exist in the inflated layout; otherwise the lookup fails when the view is
    // bound.
    view = Utils.findRequiredView(source, R.id.dispopu, "field 'dispopu' and method 'onViewClicked'");
    target.dispopu = Utils.castView(view, R.id.dispopu, "field 'dispopu'", ImageView.class);
    dispopuView = view;
    // The debouncing listener drops rapid repeat clicks, so onViewClicked runs once per burst.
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
    Service_BottomSheetFragment target = this.target;
    // Stops a repeated unbind from clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SearchKeyword = null;
    target.dispopu = null;
    target.footQuestionRv = null;

    dispopuView.setOnClickListener(null);
    dispopuView = null;
  }
}
