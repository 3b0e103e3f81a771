/*
 * Wires each widget field of a favourite-row holder to its view in the row layout, and later
 * releases those references. The constructor looks up every id inside the given row view and
 * stores the typed widget on the holder. unbind then nulls the same fields and forgets the holder.
 * The holder is the state both calls share, so unbind may run only once per binding and only after
 * construction.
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

public class MyCollectAdapter$ViewCourse_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private MyCollectAdapter.ViewCourse target;

  /**
   * Must run on the main thread, and source is the row view. A missing id makes the required
   * lookup throw, and the message names the field that failed.
   */
  @UiThread
  public MyCollectAdapter$ViewCourse_ViewBinding(MyCollectAdapter.ViewCourse target, View source) {
    this.target = target;

    // The description string only appears in the error raised when the id is absent or the view
    // has a different type.
    target.currentPrice = Utils.findRequiredViewAsType(source, R.id.currentPrice, "field 'currentPrice'", LinearLayout.class);
    // The divider is kept as a plain View, so only its presence is checked, not its class.
    target.itemLine = Utils.findRequiredView(source, R.id.line, "field 'itemLine'");
    target.cancelCollect = Utils.findRequiredViewAsType(source, R.id.cancel_collect, "field 'cancelCollect'", LinearLayout.class);
    target.llCourse = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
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
    target.checkBtn = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBtn'", CheckBox.class);
    target.tv_view = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tv_view'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.rlLowerShelf = Utils.findRequiredViewAsType(source, R.id.rl_lower_shelf, "field 'rlLowerShelf'", RelativeLayout.class);
  }

  /**
   * Overrides must call through to this method, as CallSuper requires. Nulling the fields drops
   * the holder's references to the row views.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyCollectAdapter.ViewCourse target = this.target;
    // A second call finds target already null and fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops referencing the holder while the holder's
    // fields are reset below.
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
  }
}
