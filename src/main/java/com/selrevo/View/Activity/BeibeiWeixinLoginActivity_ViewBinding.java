/*
 * Connects BeibeiWeixinLoginActivity's view fields to views found by id under a root view and
 * clears them again on unbind. The single-argument constructor uses the activity window's decor
 * view as the root. Each lookup fails with an exception whose message carries the field
 * description if the id is missing or the view has another type. unbind nulls its target reference
 * first, so a second call throws IllegalStateException.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

public class BeibeiWeixinLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the bindings as cleared.
   */
  private BeibeiWeixinLoginActivity target;

  @UiThread
  public BeibeiWeixinLoginActivity_ViewBinding(BeibeiWeixinLoginActivity target) {
    // The decor view covers the whole window, so every id in the activity's content can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeibeiWeixinLoginActivity_ViewBinding(BeibeiWeixinLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the view up and casts it in one step, failing fast instead of
    // leaving a null field.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", LinearLayout.class);
    target.modularTitleTV = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitleTV'", TextView.class);
    target.fl_1688 = Utils.findRequiredViewAsType(source, R.id.fl_1688, "field 'fl_1688'", FrameLayout.class);
    target.btn_1688 = Utils.findRequiredViewAsType(source, R.id.btn_1688, "field 'btn_1688'", Button.class);
    target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tv_bottom'", TextView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.scrollView_ll1 = Utils.findRequiredViewAsType(source, R.id.scrollView_ll1, "field 'scrollView_ll1'", LinearLayout.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.tv_beibei_queren = Utils.findRequiredViewAsType(source, R.id.tv_beibei_queren, "field 'tv_beibei_queren'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeibeiWeixinLoginActivity target = this.target;
    // Guards against a double unbind, because every field below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views after unbinding.
    target.iv_back = null;
    target.modularTitleTV = null;
    target.fl_1688 = null;
    target.btn_1688 = null;
    target.tv_bottom = null;
    target.rl1 = null;
    target.scrollView = null;
    target.scrollView_ll1 = null;
    target.rl_no_data = null;
    target.recycleview = null;
    target.tv_beibei_queren = null;
  }
}
