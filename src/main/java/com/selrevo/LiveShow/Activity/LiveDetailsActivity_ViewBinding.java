/*
 * Wires the views of the live-details screen into the fields of a LiveDetailsActivity and routes
 * taps on five of them to its onViewClicked method. The constructor looks up every view by id in
 * the given root, checks its type and stores it in the target, keeping the clickable ones in its
 * own fields as well. unbind reverses this once: it nulls every target field and detaches the
 * click listeners, and a second call throws.
 */
package com.selrevo.LiveShow.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.flyco.tablayout.CommonTabLayout;

public class LiveDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private LiveDetailsActivity target;

  /**
   * Clickable views are kept here, apart from the target's fields, so unbind can still remove
   * their listeners after clearing the activity's references.
   */
  private View ivBackView;

  private View ivShareView;

  private View promptlyReserveView;

  private View backPlayRlView;

  private View bookClickView;

  @UiThread
  public LiveDetailsActivity_ViewBinding(LiveDetailsActivity target) {
    // Binding an activity uses its window's decor view as the root, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveDetailsActivity_ViewBinding(final LiveDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // its message; castView then throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores repeat clicks until the first has been processed, so a
    // quick double tap reaches onViewClicked once. All five clickable views share that one
    // handler, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click method are found and type-checked in one step.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.tablayoutHolder = Utils.findRequiredViewAsType(source, R.id.tablayout_holder, "field 'tablayoutHolder'", CommonTabLayout.class);
    target.vpFragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vpFragment'", ViewPager.class);
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modularTitle, "field 'modularTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.playBg = Utils.findRequiredViewAsType(source, R.id.playBg, "field 'playBg'", ImageView.class);
    target.CountdownText = Utils.findRequiredViewAsType(source, R.id.CountdownText, "field 'CountdownText'", TextView.class);
    target.numPerson = Utils.findRequiredViewAsType(source, R.id.numPerson, "field 'numPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.promptlyReserve, "field 'promptlyReserve' and method 'onViewClicked'");
    target.promptlyReserve = Utils.castView(view, R.id.promptlyReserve, "field 'promptlyReserve'", TextView.class);
    promptlyReserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reserveRl = Utils.findRequiredViewAsType(source, R.id.reserveRl, "field 'reserveRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.backPlayRl, "field 'backPlayRl' and method 'onViewClicked'");
    target.backPlayRl = Utils.castView(view, R.id.backPlayRl, "field 'backPlayRl'", RelativeLayout.class);
    backPlayRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveStateImg = Utils.findRequiredViewAsType(source, R.id.liveStateImg, "field 'liveStateImg'", ImageView.class);
    target.liveWindow = Utils.findRequiredViewAsType(source, R.id.liveWindow, "field 'liveWindow'", RelativeLayout.class);
    target.MaskImg = Utils.findRequiredViewAsType(source, R.id.MaskImg, "field 'MaskImg'", ImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // Bound as a plain View, so no type check applies.
    target.viewLine2 = Utils.findRequiredView(source, R.id.viewLine2, "field 'viewLine2'");
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.book, "field 'bookView' and method 'onViewClicked'");
    target.bookView = Utils.castView(view, R.id.book, "field 'bookView'", ImageView.class);
    bookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDetailsActivity target = this.target;
    // Clearing target first marks the binding as spent, so a repeated unbind fails here instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.topbar = null;
    target.tablayoutHolder = null;
    target.vpFragment = null;
    target.modularTitle = null;
    target.ivShare = null;
    target.playBg = null;
    target.CountdownText = null;
    target.numPerson = null;
    target.promptlyReserve = null;
    target.reserveRl = null;
    target.backPlayRl = null;
    target.liveStateImg = null;
    target.liveWindow = null;
    target.MaskImg = null;
    target.tv2 = null;
    target.img = null;
    target.text = null;
    target.viewLine2 = null;
    target.webview = null;
    target.tv1 = null;
    target.videoView = null;
    target.bookView = null;

    // Each listener is an anonymous class holding the final target, so removing them stops these
    // views from keeping the activity reachable after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    promptlyReserveView.setOnClickListener(null);
    promptlyReserveView = null;
    backPlayRlView.setOnClickListener(null);
    backPlayRlView = null;
    bookClickView.setOnClickListener(null);
    bookClickView = null;
  }
}
