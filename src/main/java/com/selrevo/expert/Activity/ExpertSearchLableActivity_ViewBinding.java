/*
 * Connects an ExpertSearchLableActivity to its layout. Each view is looked up by id and written
 * into the activity's field. Search, clear, goMatching and back also get a listener that forwards
 * the clicked view to onViewClicked. unbind nulls those fields, detaches the four listeners, and
 * throws if the binding was already cleared.
 */
package com.selrevo.expert.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

/**
 * Binds the @BindView fields and @OnClick methods of ExpertSearchLableActivity; unbind clears them.
 */
public class ExpertSearchLableActivity_ViewBinding implements Unbinder {
  private ExpertSearchLableActivity target;

  /**
   * The clickable views are kept here as well, so unbind can detach their listeners after the
   * activity fields are nulled.
   */
  private View viewSearch;

  private View viewClearContent;

  private View viewGoMatching;

  private View viewIvBack;

  @UiThread
  public ExpertSearchLableActivity_ViewBinding(ExpertSearchLableActivity target) {
    // The whole window is searched, so the content view must already be in place or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertSearchLableActivity_ViewBinding(final ExpertSearchLableActivity target, View source) {
    this.target = target;

    View view;
    // A view that needs both a field and a listener is fetched with findRequiredView first, and
    // castView then checks it is an ImageView before assigning the field.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_content, "field 'clearContent' and method 'onViewClicked'");
    target.clearContent = Utils.castView(view, R.id.clear_content, "field 'clearContent'", ImageView.class);
    viewClearContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goMatching, "field 'goMatching' and method 'onViewClicked'");
    target.goMatching = Utils.castView(view, R.id.goMatching, "field 'goMatching'", LinearLayout.class);
    viewGoMatching = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are fetched and type-checked in one step.
    target.allRefreshLayout = Utils.findRequiredViewAsType(source, R.id.allRefreshLayout, "field 'allRefreshLayout'", SwipeRefreshLayout.class);
    target.expertRv = Utils.findRequiredViewAsType(source, R.id.expert_rv, "field 'expertRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modularTitle, "field 'modularTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertSearchLableActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.searchContent = null;
    target.clearContent = null;
    target.goMatching = null;
    target.allRefreshLayout = null;
    target.expertRv = null;
    target.ivBack = null;
    target.modularTitle = null;

    // Each listener is detached through its saved view, and that reference is then dropped so no
    // view stays held.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewClearContent.setOnClickListener(null);
    viewClearContent = null;
    viewGoMatching.setOnClickListener(null);
    viewGoMatching = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
