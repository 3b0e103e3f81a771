/*
 * Binds the same-city chat list screen. A refresh layout, a title, a list, two relative layouts
 * and an image are stored on the activity, and the back control forwards clicks to onViewClicked.
 * unbind nulls those seven fields and the back listener, and it throws if run a second time.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
 * Binds the @BindView fields and @OnClick methods of SameCityChatListActivity; unbind clears them.
 */
public class SameCityChatListActivity_ViewBinding implements Unbinder {
  private SameCityChatListActivity target;

  /**
   * Kept apart from target.btnBack so the listener can still be removed after the activity field
   * is cleared.
   */
  private View viewBtnBack;

  @UiThread
  public SameCityChatListActivity_ViewBinding(SameCityChatListActivity target) {
    // Searches the window's decor view, which contains these ids only once the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SameCityChatListActivity_ViewBinding(final SameCityChatListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if its id is missing or the view has the wrong type, so the
    // layout and the activity must stay in step.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    // The view found once is both cast into btnBack and given the click listener, so one lookup
    // serves the field and the method.
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", RelativeLayout.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.crvSer = Utils.findRequiredViewAsType(source, R.id.crv_ser, "field 'crvSer'", RecyclerView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.iv_kaitong_vip = Utils.findRequiredViewAsType(source, R.id.iv_kaitong_vip, "field 'iv_kaitong_vip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SameCityChatListActivity target = this.target;
    // Fails on a second call, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.title = null;
    target.btnBack = null;
    target.crvSer = null;
    target.rl = null;
    target.rl1 = null;
    target.iv_kaitong_vip = null;

    // Detaching the listener frees the activity reference the anonymous listener holds through the
    // back view.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
