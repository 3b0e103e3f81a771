/*
 * Uses ButterKnife to connect ExpertOverQDetailsActivity's view fields to their views and to route
 * clicks on four of those views to the activity's onViewClicked. The constructor looks up each
 * required view under the given root, casts it and stores it on the target. Every clickable view
 * gets a debouncing listener, and the binding keeps a reference to it. unbind must run at most
 * once: it clears the target's fields, removes those listeners and drops its own references.
 */
package com.selrevo.expert.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.FlowLayout;

public class ExpertOverQDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; a null value here marks the bindings as cleared.
   */
  private ExpertOverQDetailsActivity target;

  /**
   * Kept only so that unbind can detach the click listener it set on this view; the same holds for
   * the three fields below.
   */
  private View view7f090524;

  private View view7f0907f1;

  private View view7f0907c1;

  private View view7f0903fc;

  @UiThread
  public ExpertOverQDetailsActivity_ViewBinding(ExpertOverQDetailsActivity target) {
    // Searches the whole window, using the decor view as the root, so the content view has to be
    // set before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertOverQDetailsActivity_ViewBinding(final ExpertOverQDetailsActivity target,
                                                View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under the root, and the description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    view7f090524 = view;
    // The debouncing listener drops rapid repeated clicks before it forwards one to onViewClicked;
    // the other three clickable views are wired the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that need no click handler are found and cast in one call.
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pay_view, "field 'payView' and method 'onViewClicked'");
    target.payView = Utils.castView(view, R.id.pay_view, "field 'payView'", TextView.class);
    view7f0907f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.QTitle = Utils.findRequiredViewAsType(source, R.id.Q_title, "field 'QTitle'", TextView.class);
    target.flowLayoutLV2 = Utils.findRequiredViewAsType(source, R.id.flowLayoutLV2, "field 'flowLayoutLV2'", FlowLayout.class);
    target.QContent = Utils.findRequiredViewAsType(source, R.id.Q_content, "field 'QContent'", TextView.class);
    target.photoLine = Utils.findRequiredViewAsType(source, R.id.photo_line, "field 'photoLine'", RelativeLayout.class);
    target.photoRv = Utils.findRequiredViewAsType(source, R.id.photo_rv, "field 'photoRv'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.chatRv = Utils.findRequiredViewAsType(source, R.id.chat_rv, "field 'chatRv'", RecyclerView.class);
    target.spinnerLl = Utils.findRequiredViewAsType(source, R.id.spinner_ll, "field 'spinnerLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.now_evaluate, "field 'nowEvaluate' and method 'onViewClicked'");
    target.nowEvaluate = Utils.castView(view, R.id.now_evaluate, "field 'nowEvaluate'", TextView.class);
    view7f0907c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_zixun, "field 'goZixun' and method 'onViewClicked'");
    target.goZixun = Utils.castView(view, R.id.go_zixun, "field 'goZixun'", ImageView.class);
    view7f0903fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before any other work, so a second unbind sees null and throws instead
    // of clearing again.
    ExpertOverQDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.modularTitle = null;
    target.topbar = null;
    target.payView = null;
    target.QTitle = null;
    target.flowLayoutLV2 = null;
    target.QContent = null;
    target.photoLine = null;
    target.photoRv = null;
    target.scrollView = null;
    target.arrow = null;
    target.chatRv = null;
    target.spinnerLl = null;
    target.nowEvaluate = null;
    target.goZixun = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls back
    // into the activity.
    view7f090524.setOnClickListener(null);
    view7f090524 = null;
    view7f0907f1.setOnClickListener(null);
    view7f0907f1 = null;
    view7f0907c1.setOnClickListener(null);
    view7f0907c1 = null;
    view7f0903fc.setOnClickListener(null);
    view7f0903fc = null;
  }
}
