/*
 * Looks up the views of the school screen layout inside a given root view, stores them into the
 * fragment's fields, and routes taps on seven of them to the fragment's single onViewClicked
 * handler. The constructor does every lookup at once. Any listed id missing from source, or of the
 * wrong view type, therefore fails at construction rather than at first use. Tapped views are also
 * remembered here so that unbind can detach their listeners. unbind may run only once after
 * construction; it clears the fragment's view fields and click listeners so the fragment no longer
 * holds the old view tree.
 */
package com.selrevo.View.Fragment;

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

public class NetWorkSchoolFragment_ViewBinding implements Unbinder {
  private NetWorkSchoolFragment target;

  /**
   * Clickable views are kept only so unbind can remove the listeners set in the constructor; those
   * for more_0, more_1, more_2 and more_4 have no matching field on the fragment.
   */
  private View boundSmallClassroom;

  private View boundMore;

  private View boundCourseSearchImg;

  private View boundMore0;

  private View boundMore1;

  private View boundMore2;

  private View boundMore4;

  @UiThread
  public NetWorkSchoolFragment_ViewBinding(final NetWorkSchoolFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view is not of the
    // requested class, and the quoted text names the field in that error message.
    target.schoolImgslid = Utils.findRequiredViewAsType(source, R.id.school_imgslid, "field 'schoolImgslid'", CycleViewPager.class);
    target.gvGridview = Utils.findRequiredViewAsType(source, R.id.gv_gridview, "field 'gvGridview'", NoScrollGridView.class);
    target.starExpertRv = Utils.findRequiredViewAsType(source, R.id.star_expert_rv, "field 'starExpertRv'", RecyclerView.class);
    target.gvHomeHot = Utils.findRequiredViewAsType(source, R.id.gv_home_hot, "field 'gvHomeHot'", NoScrollGridView.class);
    target.srlListview = Utils.findRequiredViewAsType(source, R.id.srl_listview, "field 'srlListview'", SwipeRefreshLayout.class);
    target.ivFailed = Utils.findRequiredViewAsType(source, R.id.iv_failed, "field 'ivFailed'", ImageView.class);
    target.btnFailed = Utils.findRequiredViewAsType(source, R.id.btn_failed, "field 'btnFailed'", Button.class);
    target.failed = Utils.findRequiredViewAsType(source, R.id.failed, "field 'failed'", RelativeLayout.class);
    target.ibtnLive = Utils.findRequiredViewAsType(source, R.id.ibtn_live, "field 'ibtnLive'", ImageView.class);
    // Views with a click handler are first found as plain views so one reference can be cast into
    // the field, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.smallClassroom, "field 'smallClassroom' and method 'onViewClicked'");
    target.smallClassroom = Utils.castView(view, R.id.smallClassroom, "field 'smallClassroom'", ImageView.class);
    boundSmallClassroom = view;
    // The debouncing listener drops clicks that arrive before the current one has been handled,
    // and passes the clicked view on so onViewClicked can tell the seven sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvVertical = Utils.findRequiredViewAsType(source, R.id.tv_vertical, "field 'tvVertical'", ImageView.class);
    target.GroupRv = Utils.findRequiredViewAsType(source, R.id.GroupRv, "field 'GroupRv'", NoScrollRecyclerView.class);
    target.threeMinuesRv = Utils.findRequiredViewAsType(source, R.id.threeMinuesRv, "field 'threeMinuesRv'", NoScrollGridView.class);
    target.threeMinute = Utils.findRequiredViewAsType(source, R.id.threeMinute, "field 'threeMinute'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    boundMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_search_img, "field 'courseSearchImg' and method 'onViewClicked'");
    target.courseSearchImg = Utils.castView(view, R.id.course_search_img, "field 'courseSearchImg'", ImageView.class);
    boundCourseSearchImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.gvSpecialCourse = Utils.findRequiredViewAsType(source, R.id.gv_special_course, "field 'gvSpecialCourse'", NoScrollGridView.class);
    target.courseNewRv = Utils.findRequiredViewAsType(source, R.id.courseNewRv, "field 'courseNewRv'", RecyclerView.class);
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rlTopBar, "field 'rlTopBar'", RelativeLayout.class);
    target.check_more = Utils.findRequiredViewAsType(source, R.id.check_more, "field 'check_more'", TextView.class);
    // These four views are bound only for clicks; the fragment keeps no field for them, so the
    // error text names only the method.
    view = Utils.findRequiredView(source, R.id.more_0, "method 'onViewClicked'");
    boundMore0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_1, "method 'onViewClicked'");
    boundMore1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_2, "method 'onViewClicked'");
    boundMore2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_4, "method 'onViewClicked'");
    boundMore4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and then nulling the field makes a second call throw instead of
    // clearing things twice.
    NetWorkSchoolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the old layout be collected once the fragment's view is gone;
    // fragment code that touches these fields afterwards will see null.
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

    // Listeners are removed before the references are dropped because each listener holds the
    // fragment, which would otherwise stay reachable from any view that outlives this binding.
    boundSmallClassroom.setOnClickListener(null);
    boundSmallClassroom = null;
    boundMore.setOnClickListener(null);
    boundMore = null;
    boundCourseSearchImg.setOnClickListener(null);
    boundCourseSearchImg = null;
    boundMore0.setOnClickListener(null);
    boundMore0 = null;
    boundMore1.setOnClickListener(null);
    boundMore1 = null;
    boundMore2.setOnClickListener(null);
    boundMore2 = null;
    boundMore4.setOnClickListener(null);
    boundMore4 = null;
  }
}
