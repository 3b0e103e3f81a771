/*
 * Binds each view field of the course and goods row holder to its view in the inflated row by
 * resource id, and clears those fields again on unbind. ButterKnife.bind in the holder's
 * constructor reaches this class by its name and runs the constructor, which does every lookup in
 * one pass. findRequiredViewAsType throws, naming the field, when an id is missing or its view has
 * another type, so the layout and the fields must match. unbind gives up the holder reference
 * before nulling each field, so it works once per binding.
 */
package com.selrevo.Adapter;

import android.view.View;
import android.widget.CheckBox;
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

public class MyCollectMultipleAdapter$ViewCourseHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is set to null by unbind, and that null value is how a
   * repeated unbind is detected.
   */
  private MyCollectMultipleAdapter.ViewCourseHolder target;

  @UiThread
  public MyCollectMultipleAdapter$ViewCourseHolder_ViewBinding(
      MyCollectMultipleAdapter.ViewCourseHolder target, View source) {
    // The reference is kept so unbind can later null the same holder's fields.
    this.target = target;

    target.currentPrice = Utils.findRequiredViewAsType(source, R.id.currentPrice, "field 'currentPrice'", LinearLayout.class);
    // The divider is taken as a plain View with no type check, because the holder field is
    // declared as View.
    target.itemLine = Utils.findRequiredView(source, R.id.line, "field 'itemLine'");
    target.cancelCollect = Utils.findRequiredViewAsType(source, R.id.cancel_collect, "field 'cancelCollect'", LinearLayout.class);
    target.llCourse = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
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
    target.checkBtn = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBtn'", CheckBox.class);
    target.tv_view = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tv_view'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.rlLowerShelf = Utils.findRequiredViewAsType(source, R.id.rl_lower_shelf, "field 'rlLowerShelf'", RelativeLayout.class);
    target.iv_course_shelves = Utils.findRequiredViewAsType(source, R.id.iv_course_shelves, "field 'iv_course_shelves'", ImageView.class);
    target.iv_goods_shelves = Utils.findRequiredViewAsType(source, R.id.iv_goods_shelves, "field 'iv_goods_shelves'", ImageView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectMultipleAdapter.ViewCourseHolder target = this.target;
    // A second unbind finds the reference already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentPrice = null;
    target.itemLine = null;
    target.cancelCollect = null;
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
    target.checkBtn = null;
    target.tv_view = null;
    target.tvEnd = null;
    target.rlLowerShelf = null;
    target.iv_course_shelves = null;
    target.iv_goods_shelves = null;
    target.iv_vip = null;
  }
}
