/*
 * Binds HomeActivity to its layout. The constructor fills nine view fields by id and routes six
 * clickable views to the activity's one onViewClicked method, each through a debouncing listener.
 * Only one click source, home_nav_my_btn, is also stored as an activity field; the other five are
 * referenced only here. A missing or wrongly typed view throws during construction, and the
 * message names the field or method involved. unbind nulls the fields, detaches all six listeners
 * and throws if it runs a second time.
 */
package com.selrevo.View.Activity;

import android.view.View;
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

/**
 * Binds the @BindView fields and @OnClick methods of HomeActivity; unbind clears them.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Every click source is kept in a private field so unbind can remove its listener, even though
   * the activity keeps no field for most of them.
   */
  private View viewHomeNavMyBtn;

  private View viewHomeNavLocalBtn;

  private View viewHomeNavShopBtn;

  private View viewHomeNavServeBtn;

  private View viewDfd;

  private View viewHomeNavClientserveBtn;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The decor view spans the whole window, so any id inside the activity's content can be found,
    // provided the content view has been set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Found first as a plain View because it serves two bindings, then cast to RelativeLayout for
    // the field. A different view class for this id in the layout throws here.
    view = Utils.findRequiredView(source, R.id.home_nav_my_btn, "field 'homeNavMyBtn' and method 'onViewClicked'");
    target.homeNavMyBtn = Utils.castView(view, R.id.home_nav_my_btn, "field 'homeNavMyBtn'", RelativeLayout.class);
    viewHomeNavMyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six sources call the same handler, which receives the clicked view and must dispatch
        // on its id.
        target.onViewClicked(p0);
      }
    });
    // Field-only lookups: each throws if its id is absent, so a layout change shows up at bind
    // time rather than on first use.
    target.tvHomeNavFriend = Utils.findRequiredViewAsType(source, R.id.tv_home_nav_friend, "field 'tvHomeNavFriend'", TextView.class);
    target.tvHomeNavClient = Utils.findRequiredViewAsType(source, R.id.tv_home_nav_client, "field 'tvHomeNavClient'", TextView.class);
    target.myPostMsgCount = Utils.findRequiredViewAsType(source, R.id.myPostMsgCount, "field 'myPostMsgCount'", ImageView.class);
    target.homeViewpager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homeViewpager'", FrameLayout.class);
    target.rl111 = Utils.findRequiredViewAsType(source, R.id.rl111, "field 'rl111'", RelativeLayout.class);
    target.tv_weixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tv_weixin'", TextView.class);
    target.ll_weixin = Utils.findRequiredViewAsType(source, R.id.ll_weixin, "field 'll_weixin'", LinearLayout.class);
    target.ll_xindefangke = Utils.findRequiredViewAsType(source, R.id.ll_xindefangke, "field 'll_xindefangke'", LinearLayout.class);
    // From here on the views are click-only, with no activity field, just the private reference
    // and a listener.
    view = Utils.findRequiredView(source, R.id.home_nav_local_btn, "method 'onViewClicked'");
    viewHomeNavLocalBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_nav_shop_btn, "method 'onViewClicked'");
    viewHomeNavShopBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_nav_serve_btn, "method 'onViewClicked'");
    viewHomeNavServeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dfd, "method 'onViewClicked'");
    viewDfd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_nav_clientserve_btn, "method 'onViewClicked'");
    viewHomeNavClientserveBtn = view;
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
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else is what makes a repeated unbind throw instead of failing
    // part-way.
    this.target = null;

    // Clearing the fields releases the activity's hold on the view tree.
    target.homeNavMyBtn = null;
    target.tvHomeNavFriend = null;
    target.tvHomeNavClient = null;
    target.myPostMsgCount = null;
    target.homeViewpager = null;
    target.rl111 = null;
    target.tv_weixin = null;
    target.ll_weixin = null;
    target.ll_xindefangke = null;

    // Each listener's inner class holds the final target, so leaving it attached would keep the
    // activity reachable from the view.
    viewHomeNavMyBtn.setOnClickListener(null);
    viewHomeNavMyBtn = null;
    viewHomeNavLocalBtn.setOnClickListener(null);
    viewHomeNavLocalBtn = null;
    viewHomeNavShopBtn.setOnClickListener(null);
    viewHomeNavShopBtn = null;
    viewHomeNavServeBtn.setOnClickListener(null);
    viewHomeNavServeBtn = null;
    viewDfd.setOnClickListener(null);
    viewDfd = null;
    viewHomeNavClientserveBtn.setOnClickListener(null);
    viewHomeNavClientserveBtn = null;
  }
}
