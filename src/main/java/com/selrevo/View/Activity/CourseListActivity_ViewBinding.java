/*
 * Binds CourseListActivity's views by id, assigning each required view to the activity field of
 * the expected type and attaching debounced click listeners to seven views. The one-argument
 * constructor searches from the window's decor view; the two-argument one does the lookups in the
 * order below. Every listener calls target.onViewClicked with the clicked view, covering the
 * filter tabs, the popup background, the search icon and two back buttons. The views carrying
 * listeners are kept so unbind can detach them after clearing all of the activity's bound fields,
 * and a second unbind throws.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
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
import com.selrevo.customView.CustomRefreshView;

public class CourseListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is what the double-unbind check
   * looks for.
   */
  private CourseListActivity target;

  /**
   * References kept only so unbind can clear the seven click listeners; two of these views have no
   * activity field at all.
   */
  private View llCourseMajorView;
  private View llSelectConditionView;
  private View llSortView;
  private View rlPopupSelectBgView;
  private View courseSearchImgView;
  private View ibtnCourselistBack1View;
  private View ibtnCourselistBackView;

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target) {
    // Uses the decor view as the lookup root, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseListActivity_ViewBinding(final CourseListActivity target, View source) {
    this.target = target;

    View view;
    target.tvCourseMajor = Utils.findRequiredViewAsType(source, R.id.tv_course_major, "field 'tvCourseMajor'", TextView.class);
    target.tvSelectCondition = Utils.findRequiredViewAsType(source, R.id.tv_select_condition, "field 'tvSelectCondition'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    // The type check requires this id to be a CustomRefreshView (or subclass) in the layout; a
    // plain ListView there would throw.
    target.lvCourselist = Utils.findRequiredViewAsType(source, R.id.lv_courselist, "field 'lvCourselist'", CustomRefreshView.class);
    // Combined lookup: one findRequiredView, then castView for the field, so the same instance
    // both fills llCourseMajor and receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_course_major, "field 'llCourseMajor' and method 'onViewClicked'");
    target.llCourseMajor = Utils.castView(view, R.id.ll_course_major, "field 'llCourseMajor'", LinearLayout.class);
    llCourseMajorView = view;
    // Debounced like all listeners here, so a rapid second tap on any of them is dropped before
    // reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners forward to this one method, so onViewClicked must switch on p0's id
        // to decide between major, condition, sort, background, search and back.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_condition, "field 'llSelectCondition' and method 'onViewClicked'");
    target.llSelectCondition = Utils.castView(view, R.id.ll_select_condition, "field 'llSelectCondition'", LinearLayout.class);
    llSelectConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort, "field 'llSort' and method 'onViewClicked'");
    target.llSort = Utils.castView(view, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    llSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCourse = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
    target.llMajorCourse = Utils.findRequiredViewAsType(source, R.id.ll_major_course, "field 'llMajorCourse'", LinearLayout.class);
    target.slCourseSelect = Utils.findRequiredViewAsType(source, R.id.sl_course_select, "field 'slCourseSelect'", ScrollView.class);
    target.lvCourseSort = Utils.findRequiredViewAsType(source, R.id.lv_course_sort, "field 'lvCourseSort'", ListView.class);
    target.rlPopupSelect = Utils.findRequiredViewAsType(source, R.id.rl_popup_select, "field 'rlPopupSelect'", RelativeLayout.class);
    target.tvCourseMajorSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_course_major_select_all, "field 'tvCourseMajorSelectAll'", TextView.class);
    // Checked only as a TextView, so any TextView subclass in the layout, such as a Button, passes
    // the cast.
    target.btCourseCommentSumbit = Utils.findRequiredViewAsType(source, R.id.bt_course_comment_sumbit, "field 'btCourseCommentSumbit'", TextView.class);
    // The popup's background also takes clicks; its listener goes to the same handler as the tabs.
    view = Utils.findRequiredView(source, R.id.rl_popup_select_bg, "field 'rlPopupSelectBg' and method 'onViewClicked'");
    target.rlPopupSelectBg = Utils.castView(view, R.id.rl_popup_select_bg, "field 'rlPopupSelectBg'", RelativeLayout.class);
    rlPopupSelectBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llySelectCourseSelect = Utils.findRequiredViewAsType(source, R.id.lly_select_course_select, "field 'llySelectCourseSelect'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.rgMajorCourse = Utils.findRequiredViewAsType(source, R.id.rg_major_course, "field 'rgMajorCourse'", RadioGroup.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.course_search_img, "field 'courseSearchImg' and method 'onViewClicked'");
    target.courseSearchImg = Utils.castView(view, R.id.course_search_img, "field 'courseSearchImg'", ImageView.class);
    courseSearchImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Uses the androidx RecyclerView class, so the layout must declare the androidx widget for the
    // type check to pass.
    target.courseLableRv = Utils.findRequiredViewAsType(source, R.id.courseLableRv, "field 'courseLableRv'", RecyclerView.class);
    // No field is bound for either back view; the description names only the method, and the view
    // is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.ibtn_courselist_back_1, "method 'onViewClicked'");
    ibtnCourselistBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_courselist_back, "method 'onViewClicked'");
    ibtnCourselistBackView = view;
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
    CourseListActivity target = this.target;
    // Guards against a second unbind, which would otherwise try to clear listeners on views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; code touching them after unbind sees
    // null.
    target.tvCourseMajor = null;
    target.tvSelectCondition = null;
    target.tvSort = null;
    target.lvCourselist = null;
    target.llCourseMajor = null;
    target.llSelectCondition = null;
    target.llSort = null;
    target.llCourse = null;
    target.llMajorCourse = null;
    target.slCourseSelect = null;
    target.lvCourseSort = null;
    target.rlPopupSelect = null;
    target.tvCourseMajorSelectAll = null;
    target.btCourseCommentSumbit = null;
    target.rlPopupSelectBg = null;
    target.llySelectCourseSelect = null;
    target.tvCancel = null;
    target.rgMajorCourse = null;
    target.rlNodata = null;
    target.courseSearchImg = null;
    target.courseLableRv = null;

    // The anonymous listeners hold target, so removing them lets the activity be collected even if
    // a view outlives it.
    llCourseMajorView.setOnClickListener(null);
    llCourseMajorView = null;
    llSelectConditionView.setOnClickListener(null);
    llSelectConditionView = null;
    llSortView.setOnClickListener(null);
    llSortView = null;
    rlPopupSelectBgView.setOnClickListener(null);
    rlPopupSelectBgView = null;
    courseSearchImgView.setOnClickListener(null);
    courseSearchImgView = null;
    ibtnCourselistBack1View.setOnClickListener(null);
    ibtnCourselistBack1View = null;
    ibtnCourselistBackView.setOnClickListener(null);
    ibtnCourselistBackView = null;
  }
}
