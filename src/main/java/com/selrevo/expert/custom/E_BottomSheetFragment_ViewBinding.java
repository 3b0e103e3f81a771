/*
 * Attaches E_BottomSheetFragment's ButterKnife fields to views inside a given root and sends
 * clicks on the close icon to onViewClicked; unbind clears them again. Each lookup uses a required
 * finder, which throws if the layout lacks that view id.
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

public class E_BottomSheetFragment_ViewBinding implements Unbinder {
  private E_BottomSheetFragment target;

  private View dispopuView;

  @UiThread
  public E_BottomSheetFragment_ViewBinding(final E_BottomSheetFragment target, View source) {
    this.target = target;

    target.SearchKeyword = Utils.findRequiredViewAsType(source, R.id.Search_Keyword, "field 'SearchKeyword'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.dispopu, "field 'dispopu' and method 'onViewClicked'");
    target.dispopu = Utils.castView(view, R.id.dispopu, "field 'dispopu'", ImageView.class);
    dispopuView = view;
    // A debouncing listener ignores repeat taps that come in quick succession.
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
    E_BottomSheetFragment target = this.target;
    // Unbinding a second time throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SearchKeyword = null;
    target.dispopu = null;
    target.footQuestionRv = null;

    // Removing the listener and dropping the view reference lets the view be released after
    // unbinding.
    dispopuView.setOnClickListener(null);
    dispopuView = null;
  }
}
