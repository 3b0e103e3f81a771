/*
 * Binds a NetWorkSchoolFragment to its inflated layout. The constructor finds each required view
 * by id, casts it to the declared type and assigns it to a fragment field. It also attaches click
 * handlers to five views, and all of them forward to the fragment's single onViewClicked method.
 * Each click-target view is kept in its own private field so that unbind can detach its listener.
 * unbind nulls the fragment fields, removes the five listeners and drops the view references, and
 * it throws if called twice. The constructor runs on the UI thread and must precede unbind.
 */
package com.selrevo.local.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.selrevo.customView.CycleViewPager;
import com.selrevo.customView.NoScrollGridView;
import com.selrevo.customView.NoScrollRecyclerView;
import com.selrevo.customView.mz_Banner.MZBannerView;
import com.selrevo.expert.custom.CustomRoundAngleImageView;

public class NetWorkSchoolFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; its null state is what detects a repeated
   * unbind.
   */
  private NetWorkSchoolFragment target;

  /**
   * These five fields each hold one view that received a click listener, so unbind can still reach
   * them after the fragment's own fields are nulled; of them only the view for R.id.more is also
   * exposed as a fragment field.
   */
  private View view7f09075f;

  private View view7f090761;

  private android.view.View view7f090762;

  private View view7f090763;

  private View view7f090764;

  @UiThread
  public NetWorkSchoolFragment_ViewBinding(final NetWorkSchoolFragment target, View source) {
    this.target = target;

    // Each required lookup throws with a message naming the field when source lacks the id or
    // holds a view of another type, so the fragment's layout must contain every one of these
    // views.
    target.bv_shuffling_figure = Utils.findRequiredViewAsType(source, R.id.bv_shuffling_figure, "field 'bv_shuffling_figure'", MZBannerView.class);
    target.schoolImgslid = Utils.findRequiredViewAsType(source, R.id.school_imgslid, "field 'schoolImgslid'", CycleViewPager.class);
    target.gvGridview = Utils.findRequiredViewAsType(source, R.id.gv_gridview, "field 'gvGridview'", NoScrollGridView.class);
    target.starExpertRv = Utils.findRequiredViewAsType(source, R.id.star_expert_rv, "field 'starExpertRv'", RecyclerView.class);
    target.gvHomeHot = Utils.findRequiredViewAsType(source, R.id.gv_home_hot, "field 'gvHomeHot'", NoScrollGridView.class);
    target.srlListview = Utils.findRequiredViewAsType(source, R.id.srl_listview, "field 'srlListview'", SwipeRefreshLayout.class);
    target.ivFailed = Utils.findRequiredViewAsType(source, R.id.iv_failed, "field 'ivFailed'", ImageView.class);
    target.btnFailed = Utils.findRequiredViewAsType(source, R.id.btn_failed, "field 'btnFailed'", Button.class);
    target.failed = Utils.findRequiredViewAsType(source, R.id.failed, "field 'failed'", RelativeLayout.class);
    target.ibtnLive = Utils.findRequiredViewAsType(source, R.id.ibtn_live, "field 'ibtnLive'", ImageView.class);
    target.tvVertical = Utils.findRequiredViewAsType(source, R.id.tv_vertical, "field 'tvVertical'", ImageView.class);
    target.GroupRv = Utils.findRequiredViewAsType(source, R.id.GroupRv, "field 'GroupRv'", NoScrollRecyclerView.class);
    target.threeMinuesRv = Utils.findRequiredViewAsType(source, R.id.threeMinuesRv, "field 'threeMinuesRv'", NoScrollGridView.class);
    target.threeMinute = Utils.findRequiredViewAsType(source, R.id.threeMinute, "field 'threeMinute'", TextView.class);
    // This view is both stored in target.more and given a click handler, so it is found untyped
    // once and then cast separately; the description string names both uses for any error message.
    View view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    view7f09075f = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession and hands
    // each accepted click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged, so onViewClicked must tell these five click
        // sources apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.gvSpecialCourse = Utils.findRequiredViewAsType(source, R.id.gv_special_course, "field 'gvSpecialCourse'", NoScrollGridView.class);
    target.courseNewRv = Utils.findRequiredViewAsType(source, R.id.courseNewRv, "field 'courseNewRv'", RecyclerView.class);
    target.check_more = Utils.findRequiredViewAsType(source, R.id.check_more, "field 'check_more'", TextView.class);
    target.livingImg = Utils.findRequiredViewAsType(source, R.id.living_img, "field 'livingImg'", RelativeLayout.class);
    target.notLiveImg = Utils.findRequiredViewAsType(source, R.id.not_live_img, "field 'notLiveImg'", RelativeLayout.class);
    target.animYuan = Utils.findRequiredViewAsType(source, R.id.animYuan, "field 'animYuan'", ImageView.class);
    target.animHorse = Utils.findRequiredViewAsType(source, R.id.animHorse, "field 'animHorse'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tv_view_more = Utils.findRequiredViewAsType(source, R.id.tv_view_more, "field 'tv_view_more'", TextView.class);
    target.service_pic = Utils.findRequiredViewAsType(source, R.id.service_pic, "field 'service_pic'", CustomRoundAngleImageView.class);
    target.column_name = Utils.findRequiredViewAsType(source, R.id.column_name, "field 'column_name'", TextView.class);
    target.column_date = Utils.findRequiredViewAsType(source, R.id.column_date, "field 'column_date'", TextView.class);
    target.column_title = Utils.findRequiredViewAsType(source, R.id.column_title, "field 'column_title'", TextView.class);
    // This view and the next three serve only as click sources and have no fragment field, so
    // their error text mentions only the method.
    view = Utils.findRequiredView(source, R.id.more_0, "method 'onViewClicked'");
    view7f090761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_1, "method 'onViewClicked'");
    view7f090762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_2, "method 'onViewClicked'");
    view7f090763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_4, "method 'onViewClicked'");
    view7f090764 = view;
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
    NetWorkSchoolFragment target = this.target;
    // unbind is not idempotent: once this.target is null, any further call throws instead of
    // touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bv_shuffling_figure = null;
    target.schoolImgslid = null;
    target.gvGridview = null;
    target.starExpertRv = null;
    target.gvHomeHot = null;
    target.srlListview = null;
    target.ivFailed = null;
    target.btnFailed = null;
    target.failed = null;
    target.ibtnLive = null;
    target.tvVertical = null;
    target.GroupRv = null;
    target.threeMinuesRv = null;
    target.threeMinute = null;
    target.more = null;
    target.gvSpecialCourse = null;
    target.courseNewRv = null;
    target.check_more = null;
    target.livingImg = null;
    target.notLiveImg = null;
    target.animYuan = null;
    target.animHorse = null;
    target.ll = null;
    target.tv_view_more = null;
    target.service_pic = null;
    target.column_name = null;
    target.column_date = null;
    target.column_title = null;

    // Each listener is detached because its anonymous handler holds a reference to the fragment;
    // clearing it keeps the views from reaching the fragment after unbinding.
    view7f09075f.setOnClickListener(null);
    view7f09075f = null;
    view7f090761.setOnClickListener(null);
    view7f090761 = null;
    view7f090762.setOnClickListener(null);
    view7f090762 = null;
    view7f090763.setOnClickListener(null);
    view7f090763 = null;
    view7f090764.setOnClickListener(null);
    view7f090764 = null;
  }
}
