/*
 * Wires each field of a course-list row holder to its view in the row layout, and later releases
 * those references. The constructor runs once per holder. It looks up every id under the given
 * root view and stores each result straight into the holder's package-visible fields. unbind
 * reverses this by dropping the holder reference first and then nulling each field, so it must
 * come after construction and may run only once.
 */
package com.selrevo.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

public class MyCourseAdapter$ViewCourse_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private MyCourseAdapter.ViewCourse target;

  @UiThread
  public MyCourseAdapter$ViewCourse_ViewBinding(MyCourseAdapter.ViewCourse target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. If the id is
    // missing or the view has another type, the lookup throws with the quoted field name in the
    // message, so the layout must supply every id below.
    target.deleteLL = Utils.findRequiredViewAsType(source, R.id.deleteCourse, "field 'deleteLL'", LinearLayout.class);
    target.currentPrice = Utils.findRequiredViewAsType(source, R.id.currentPrice, "field 'currentPrice'", LinearLayout.class);
    // itemLine is taken as a plain View, so any widget type with this id is accepted.
    target.itemLine = Utils.findRequiredView(source, R.id.line, "field 'itemLine'");
    target.llCourse = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'llCourse'", RelativeLayout.class);
    target.courseImage1 = Utils.findRequiredViewAsType(source, R.id.courseImage, "field 'courseImage1'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.Money = Utils.findRequiredViewAsType(source, R.id.Money, "field 'Money'", TextView.class);
    target.freePrice = Utils.findRequiredViewAsType(source, R.id.freePrice, "field 'freePrice'", LinearLayout.class);
    target.playNum = Utils.findRequiredViewAsType(source, R.id.playNum, "field 'playNum'", TextView.class);
    target.courseNum = Utils.findRequiredViewAsType(source, R.id.courseNum, "field 'courseNum'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvBegin = Utils.findRequiredViewAsType(source, R.id.tv_begin, "field 'tvBegin'", TextView.class);
    target.tv_view = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tv_view'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseAdapter.ViewCourse target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any repeated unbind throw instead of running
    // again.
    this.target = null;

    target.deleteLL = null;
    target.currentPrice = null;
    target.itemLine = null;
    target.llCourse = null;
    target.courseImage1 = null;
    target.titleText = null;
    target.tvSign = null;
    target.Money = null;
    target.freePrice = null;
    target.playNum = null;
    target.courseNum = null;
    target.tvCourseNum = null;
    target.tvType = null;
    target.tvBegin = null;
    target.tv_view = null;
    target.tvEnd = null;
    target.iv_vip = null;
  }
}
