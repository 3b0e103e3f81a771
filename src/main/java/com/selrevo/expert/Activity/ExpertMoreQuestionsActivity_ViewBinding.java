/*
 * Connects an ExpertMoreQuestionsActivity to its layout. The constructor looks up each view by id,
 * stores it in the activity's field under the expected type, and routes clicks on the clear,
 * search and back views to the activity's onViewClicked. unbind reverses this by nulling those
 * fields and detaching the three listeners, and it may run only once per binding.
 */
package com.selrevo.expert.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.flyco.tablayout.CommonTabLayout;

/**
 * Binds the @BindView fields and @OnClick methods of ExpertMoreQuestionsActivity; unbind clears them.
 */
public class ExpertMoreQuestionsActivity_ViewBinding implements Unbinder {
  private ExpertMoreQuestionsActivity target;

  /**
   * The three clickable views are also kept here, so unbind can still remove their listeners after
   * the activity fields are nulled.
   */
  private View viewClearContent;

  private View viewSearchAction;

  private View viewIvBack;

  @UiThread
  public ExpertMoreQuestionsActivity_ViewBinding(ExpertMoreQuestionsActivity target) {
    // Searches the whole window's decor view, so this must run after the content view is set;
    // otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertMoreQuestionsActivity_ViewBinding(final ExpertMoreQuestionsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_content, "field 'clearContent' and method 'onViewClicked'");
    target.clearContent = Utils.castView(view, R.id.clear_content, "field 'clearContent'", Button.class);
    viewClearContent = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchAction, "field 'searchAction' and method 'onViewClicked'");
    target.searchAction = Utils.castView(view, R.id.searchAction, "field 'searchAction'", TextView.class);
    viewSearchAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modularTitle, "field 'modularTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'contentRl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertMoreQuestionsActivity target = this.target;
    // target is cleared first, so a second unbind throws; the local copy keeps the activity
    // reachable for the nulling below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.clearContent = null;
    target.searchAction = null;
    target.img = null;
    target.searchRl = null;
    target.view = null;
    target.topbar = null;
    target.modularTitle = null;
    target.ivBack = null;
    target.rl = null;
    target.view2 = null;
    target.tablayout = null;
    target.contentRl = null;

    // Listeners are removed through the saved views, and those references are then dropped so the
    // binding holds no views.
    viewClearContent.setOnClickListener(null);
    viewClearContent = null;
    viewSearchAction.setOnClickListener(null);
    viewSearchAction = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
