/*
 * Connects ShopServiceSortActivity's annotated fields to views found under a source view and makes
 * clicks on iv_back, go_sort and sortType call the activity's onViewClicked. The three clicked
 * views are kept in fields so unbind can remove their listeners. unbind nulls the activity's view
 * fields and can run only once per binding.
 */
package com.selrevo.local.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.MySpinnerView;

public class ShopServiceSortActivity_ViewBinding implements Unbinder {
  private ShopServiceSortActivity target;

  private View view7f090524;

  private View view7f0903fb;

  private View view7f090b29;

  @UiThread
  public ShopServiceSortActivity_ViewBinding(ShopServiceSortActivity target) {
    // Uses the window's decor view as the root to search, so every bound id must be inside the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopServiceSortActivity_ViewBinding(final ShopServiceSortActivity target, View source) {
    this.target = target;

    View view;
    // The "required" lookups fail when the id is missing from the layout or the view has another
    // type; the quoted text names the field in that failure message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    view7f090524 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one and
    // hands the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.SearchRl = Utils.findRequiredViewAsType(source, R.id.SearchRl, "field 'SearchRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.go_sort, "field 'goSort' and method 'onViewClicked'");
    target.goSort = Utils.castView(view, R.id.go_sort, "field 'goSort'", ImageView.class);
    view7f0903fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sortType, "field 'sortType' and method 'onViewClicked'");
    target.sortType = Utils.castView(view, R.id.sortType, "field 'sortType'", MySpinnerView.class);
    view7f090b29 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopServiceSortActivity target = this.target;
    // A second call throws because target was already set to null by the first; the activity calls
    // this once, from onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.ivBack = null;
    target.icon = null;
    target.SearchRl = null;
    target.goSort = null;
    target.sortType = null;
    target.searchContent = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    view7f090524.setOnClickListener(null);
    view7f090524 = null;
    view7f0903fb.setOnClickListener(null);
    view7f0903fb = null;
    view7f090b29.setOnClickListener(null);
    view7f090b29 = null;
  }
}
