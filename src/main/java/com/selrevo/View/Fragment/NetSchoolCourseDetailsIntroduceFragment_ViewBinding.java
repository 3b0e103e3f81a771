/*
 * Connects the fragment's annotated view fields to the views of an inflated layout, and later
 * disconnects them. The constructor looks up each id in source, checks its type and assigns it to
 * the matching field. unbind nulls every field and forgets the target, so binding must come first
 * and unbind can succeed only once.
 */
package com.selrevo.View.Fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.NoScrollListView;

public class NetSchoolCourseDetailsIntroduceFragment_ViewBinding implements Unbinder {
  private NetSchoolCourseDetailsIntroduceFragment target;

  /**
   * A view that is missing from source, or is of another type, raises an exception here, and the
   * message names the field.
   */
  @UiThread
  public NetSchoolCourseDetailsIntroduceFragment_ViewBinding(
      NetSchoolCourseDetailsIntroduceFragment target, View source) {
    this.target = target;

    target.wbCourseIntroduce = Utils.findRequiredViewAsType(source, R.id.wb_course_introduce, "field 'wbCourseIntroduce'", WebView.class);
    target.tvGoodTeacher = Utils.findRequiredViewAsType(source, R.id.tv_good_teacher, "field 'tvGoodTeacher'", TextView.class);
    target.lvGoodTeacher = Utils.findRequiredViewAsType(source, R.id.lv_good_teacher, "field 'lvGoodTeacher'", NoScrollListView.class);
    target.lvRecommend = Utils.findRequiredViewAsType(source, R.id.lv_recommend, "field 'lvRecommend'", NoScrollListView.class);
    target.conTitle = Utils.findRequiredViewAsType(source, R.id.con_title, "field 'conTitle'", TextView.class);
    target.conTime = Utils.findRequiredViewAsType(source, R.id.con_time, "field 'conTime'", TextView.class);
    // The field sperson is bound to the id person.
    target.sperson = Utils.findRequiredViewAsType(source, R.id.person, "field 'sperson'", TextView.class);
    target.conJiage = Utils.findRequiredViewAsType(source, R.id.con_jiage, "field 'conJiage'", TextView.class);
    target.tvCourseYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_course_yuanjia, "field 'tvCourseYuanjia'", TextView.class);
    target.youjiage = Utils.findRequiredViewAsType(source, R.id.youjiage, "field 'youjiage'", LinearLayout.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
    target.ivKefu = Utils.findRequiredViewAsType(source, R.id.iv_kefu, "field 'ivKefu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetSchoolCourseDetailsIntroduceFragment target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's null-checking setters see that the views are gone.
    target.wbCourseIntroduce = null;
    target.tvGoodTeacher = null;
    target.lvGoodTeacher = null;
    target.lvRecommend = null;
    target.conTitle = null;
    target.conTime = null;
    target.sperson = null;
    target.conJiage = null;
    target.tvCourseYuanjia = null;
    target.youjiage = null;
    target.tvFree = null;
    target.ivKefu = null;
  }
}
