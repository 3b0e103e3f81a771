/*
 * Fills the eight view fields of NetSchoolModuleOldAdapter.ViewHome from a row view, and nulls
 * them all in unbind. ButterKnife.bind, called in the ViewHome constructor, locates this class by
 * name.
 */
package com.selrevo.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

public class NetSchoolModuleOldAdapter$ViewHome_ViewBinding implements Unbinder {
  private NetSchoolModuleOldAdapter.ViewHome target;

  @UiThread
  public NetSchoolModuleOldAdapter$ViewHome_ViewBinding(NetSchoolModuleOldAdapter.ViewHome target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong type throws. The layout the
    // adapter inflates must therefore contain the bargain icon, image, title, price text, both
    // price blocks, type label and count text.
    target.ivBargaining = Utils.findRequiredViewAsType(source, R.id.iv_bargaining, "field 'ivBargaining'", ImageView.class);
    target.recommendImage = Utils.findRequiredViewAsType(source, R.id.recommendImage, "field 'recommendImage'", ImageView.class);
    target.recommendTitle = Utils.findRequiredViewAsType(source, R.id.recommendTitle, "field 'recommendTitle'", TextView.class);
    target.recommendMoney = Utils.findRequiredViewAsType(source, R.id.recommendMoney, "field 'recommendMoney'", TextView.class);
    // These two LinearLayout blocks are the ones the adapter toggles between paid and free.
    // recommendMoney is the text it fills only in the paid case.
    target.recommendCurrentPrice = Utils.findRequiredViewAsType(source, R.id.recommend_currentPrice, "field 'recommendCurrentPrice'", LinearLayout.class);
    target.recommendFreePrice = Utils.findRequiredViewAsType(source, R.id.recommend_freePrice, "field 'recommendFreePrice'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.recommendNum = Utils.findRequiredViewAsType(source, R.id.recommendNum, "field 'recommendNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetSchoolModuleOldAdapter.ViewHome target = this.target;
    // Clearing target before the fields makes any later unbind throw "Bindings already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBargaining = null;
    target.recommendImage = null;
    target.recommendTitle = null;
    target.recommendMoney = null;
    target.recommendCurrentPrice = null;
    target.recommendFreePrice = null;
    target.tvType = null;
    target.recommendNum = null;
  }
}
