/*
 * Connects an ExpertSearchActivity to its layout. The constructor resolves each view by id into
 * the activity's fields and attaches a click listener to six of them: clear, search, the two
 * spinner views, back and goMatching. Every listener forwards to the same onViewClicked with the
 * clicked view as its argument. unbind nulls the activity fields, detaches those six listeners and
 * throws if it is called again.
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
import com.selrevo.customView.MySpinnerView;

/**
 * Binds the @BindView fields and @OnClick methods of ExpertSearchActivity; unbind clears them.
 */
public class ExpertSearchActivity_ViewBinding implements Unbinder {
  private ExpertSearchActivity target;

  /**
   * Each clickable view is held here in its own field so its listener can be removed in unbind
   * even after the activity's field is gone.
   */
  private View viewClearContent;

  private View viewSearch;

  private View viewExpertType;

  private View viewSortType;

  private View viewIvBack;

  private View viewGoMatching;

  @UiThread
  public ExpertSearchActivity_ViewBinding(ExpertSearchActivity target) {
    // Uses the window's decor view as the search root, which requires the layout to be set
    // already; a view that cannot be found makes the constructor throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertSearchActivity_ViewBinding(final ExpertSearchActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description only appears in the exception thrown when the id is absent or has
    // another type.
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_content, "field 'clearContent' and method 'onViewClicked'");
    target.clearContent = Utils.castView(view, R.id.clear_content, "field 'clearContent'", ImageView.class);
    viewClearContent = view;
    // The debounced listener drops a click that arrives while another is still being handled, so a
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.expert_type, "field 'expertType' and method 'onViewClicked'");
    // castView checks that the found view really is a MySpinnerView before the field is assigned;
    // a layout holding another type throws here.
    target.expertType = Utils.castView(view, R.id.expert_type, "field 'expertType'", MySpinnerView.class);
    viewExpertType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_type, "field 'sortType' and method 'onViewClicked'");
    target.sortType = Utils.castView(view, R.id.sort_type, "field 'sortType'", MySpinnerView.class);
    viewSortType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get a field but no listener, so nothing is detached for them in unbind.
    target.expertRv = Utils.findRequiredViewAsType(source, R.id.expert_rv, "field 'expertRv'", RecyclerView.class);
    target.allRefreshLayout = Utils.findRequiredViewAsType(source, R.id.allRefreshLayout, "field 'allRefreshLayout'", SwipeRefreshLayout.class);
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    viewIvBack = view;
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
    target.MaskImage = Utils.findRequiredViewAsType(source, R.id.MaskImage, "field 'MaskImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertSearchActivity target = this.target;
    // Guarded by the cleared target: the first call nulls it, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchContent = null;
    target.clearContent = null;
    target.search = null;
    target.expertType = null;
    target.sortType = null;
    target.expertRv = null;
    target.allRefreshLayout = null;
    target.modularTitle = null;
    target.ivBack = null;
    target.goMatching = null;
    target.MaskImage = null;

    // Detaching each listener through the saved view lets the activity be released without the
    // listeners still holding it.
    viewClearContent.setOnClickListener(null);
    viewClearContent = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewExpertType.setOnClickListener(null);
    viewExpertType = null;
    viewSortType.setOnClickListener(null);
    viewSortType = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewGoMatching.setOnClickListener(null);
    viewGoMatching = null;
  }
}
