/*
 * Wires NetWorkSchoolActivity's view fields to views found under a root view, sends clicks on
 * eight of those views to the activity's onViewClicked, and undoes all of it in unbind. The
 * one-argument constructor uses the activity window's decor view as the root and hands off to the
 * two-argument one. That constructor looks up each required view by id, casts it to the field's
 * declared type and stores it on the target. Views that get a click listener are also kept in this
 * object's own fields, so unbind can detach their listeners. unbind may run only once after
 * binding; a second call throws.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.Button;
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
import com.selrevo.customView.CycleViewPager;
import com.selrevo.customView.NoScrollGridView;
import com.selrevo.customView.NoScrollRecyclerView;

public class NetWorkSchoolActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and a null value is how a
   * repeated unbind is detected.
   */
  private NetWorkSchoolActivity target;

  /**
   * These eight fields hold only the views that received click listeners. For more_0, more_1,
   * more_2 and more_4 they are the only references kept, because the target has no field for those
   * views.
   */
  private View view7f090129;

  private View view7f0909e7;

  private View view7f090665;

  private View view7f090280;

  private View view7f090667;

  private View view7f090668;

  private View view7f090669;

  private View view7f09066a;

  @UiThread
  public NetWorkSchoolActivity_ViewBinding(NetWorkSchoolActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's content can be
    // found. The content must already be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetWorkSchoolActivity_ViewBinding(final NetWorkSchoolActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method in that error, so a layout missing this id fails here instead of leaving back_btn
    // null.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'back_btn' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView and throws with the field name if
    // the layout holds another widget type.
    target.back_btn = Utils.castView(view, R.id.back_btn, "field 'back_btn'", ImageView.class);
    view7f090129 = view;
    // The debouncing listener drops clicks that arrive right after an accepted one, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view calls the same method with itself as the argument, so onViewClicked has
        // to tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step. Views bound this way get no
    // listener and are not kept in this object.
    target.schoolImgslid = Utils.findRequiredViewAsType(source, R.id.school_imgslid, "field 'schoolImgslid'", CycleViewPager.class);
    target.gvGridview = Utils.findRequiredViewAsType(source, R.id.gv_gridview, "field 'gvGridview'", NoScrollGridView.class);
    target.starExpertRv = Utils.findRequiredViewAsType(source, R.id.star_expert_rv, "field 'starExpertRv'", RecyclerView.class);
    target.gvHomeHot = Utils.findRequiredViewAsType(source, R.id.gv_home_hot, "field 'gvHomeHot'", NoScrollGridView.class);
    target.srlListview = Utils.findRequiredViewAsType(source, R.id.srl_listview, "field 'srlListview'", SwipeRefreshLayout.class);
    target.ivFailed = Utils.findRequiredViewAsType(source, R.id.iv_failed, "field 'ivFailed'", ImageView.class);
    target.btnFailed = Utils.findRequiredViewAsType(source, R.id.btn_failed, "field 'btnFailed'", Button.class);
    target.failed = Utils.findRequiredViewAsType(source, R.id.failed, "field 'failed'", RelativeLayout.class);
    target.ibtnLive = Utils.findRequiredViewAsType(source, R.id.ibtn_live, "field 'ibtnLive'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.smallClassroom, "field 'smallClassroom' and method 'onViewClicked'");
    target.smallClassroom = Utils.castView(view, R.id.smallClassroom, "field 'smallClassroom'", ImageView.class);
    view7f0909e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVertical = Utils.findRequiredViewAsType(source, R.id.tv_vertical, "field 'tvVertical'", ImageView.class);
    target.GroupRv = Utils.findRequiredViewAsType(source, R.id.GroupRv, "field 'GroupRv'", NoScrollRecyclerView.class);
    target.threeMinuesRv = Utils.findRequiredViewAsType(source, R.id.threeMinuesRv, "field 'threeMinuesRv'", NoScrollGridView.class);
    target.threeMinute = Utils.findRequiredViewAsType(source, R.id.threeMinute, "field 'threeMinute'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    view7f090665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_search_img, "field 'courseSearchImg' and method 'onViewClicked'");
    target.courseSearchImg = Utils.castView(view, R.id.course_search_img, "field 'courseSearchImg'", ImageView.class);
    view7f090280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gvSpecialCourse = Utils.findRequiredViewAsType(source, R.id.gv_special_course, "field 'gvSpecialCourse'", NoScrollGridView.class);
    target.courseNewRv = Utils.findRequiredViewAsType(source, R.id.courseNewRv, "field 'courseNewRv'", RecyclerView.class);
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rlTopBar, "field 'rlTopBar'", RelativeLayout.class);
    target.check_more = Utils.findRequiredViewAsType(source, R.id.check_more, "field 'check_more'", TextView.class);
    target.livingImg = Utils.findRequiredViewAsType(source, R.id.living_img, "field 'livingImg'", RelativeLayout.class);
    target.notLiveImg = Utils.findRequiredViewAsType(source, R.id.not_live_img, "field 'notLiveImg'", RelativeLayout.class);
    // This view is bound only for its click, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.more_0, "method 'onViewClicked'");
    view7f090667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_1, "method 'onViewClicked'");
    view7f090668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_2, "method 'onViewClicked'");
    view7f090669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_4, "method 'onViewClicked'");
    view7f09066a = view;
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
    NetWorkSchoolActivity target = this.target;
    // A null target means unbind already ran on this object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second call fails at the check above rather than
    // nulling fields twice.
    this.target = null;

    // Any code that reads these activity fields after unbind gets null, so view access must stop
    // once unbinding happens.
    target.back_btn = null;
    target.schoolImgslid = null;
    target.gvGridview = null;
    target.starExpertRv = null;
    target.gvHomeHot = null;
    target.srlListview = null;
    target.ivFailed = null;
    target.btnFailed = null;
    target.failed = null;
    target.ibtnLive = null;
    target.smallClassroom = null;
    target.tvVertical = null;
    target.GroupRv = null;
    target.threeMinuesRv = null;
    target.threeMinute = null;
    target.more = null;
    target.courseSearchImg = null;
    target.gvSpecialCourse = null;
    target.courseNewRv = null;
    target.rlTopBar = null;
    target.check_more = null;
    target.livingImg = null;
    target.notLiveImg = null;

    // Each listener is an anonymous class holding the final target, so removing it stops these
    // views from calling back into the activity.
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
    view7f0909e7.setOnClickListener(null);
    view7f0909e7 = null;
    view7f090665.setOnClickListener(null);
    view7f090665 = null;
    view7f090280.setOnClickListener(null);
    view7f090280 = null;
    view7f090667.setOnClickListener(null);
    view7f090667 = null;
    view7f090668.setOnClickListener(null);
    view7f090668 = null;
    view7f090669.setOnClickListener(null);
    view7f090669 = null;
    view7f09066a.setOnClickListener(null);
    view7f09066a = null;
  }
}
