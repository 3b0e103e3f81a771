/*
 * Connects a CourseListAdapter.ViewCourse holder to the seventeen views of one course row. The
 * constructor looks each view up by id in the row and assigns it to the matching holder field, and
 * unbind clears them again. A lookup throws if a view is absent or of another type, so the row
 * layout must define every id. unbind works once: it nulls target first, so a repeat call throws
 * instead of touching a holder that is already released.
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
import com.selrevo.expert.custom.CustomRoundAngleImageView;

public class CourseListAdapter$ViewCourse_ViewBinding implements Unbinder {
  private CourseListAdapter.ViewCourse target;

  @UiThread
  public CourseListAdapter$ViewCourse_ViewBinding(CourseListAdapter.ViewCourse target, View source) {
    this.target = target;

    // The divider is fetched without a type, since its field is a plain View.
    target.itemLine = Utils.findRequiredView(source, R.id.line, "field 'itemLine'");
    target.llCourse = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'llCourse'", RelativeLayout.class);
    // Some field names differ from their ids: courseImage1 reads courseImage, Img_zhuanti reads
    // zhuanti and lycurrentPrice reads currentPrice. Renaming a holder field therefore needs the
    // matching assignment here updated too.
    target.courseImage1 = Utils.findRequiredViewAsType(source, R.id.courseImage, "field 'courseImage1'", CustomRoundAngleImageView.class);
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
    target.Img_zhuanti = Utils.findRequiredViewAsType(source, R.id.zhuanti, "field 'Img_zhuanti'", ImageView.class);
    target.lycurrentPrice = Utils.findRequiredViewAsType(source, R.id.currentPrice, "field 'lycurrentPrice'", LinearLayout.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListAdapter.ViewCourse target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row views, so the holder no longer
    // keeps them alive.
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
    target.Img_zhuanti = null;
    target.lycurrentPrice = null;
    target.iv_vip = null;
  }
}
