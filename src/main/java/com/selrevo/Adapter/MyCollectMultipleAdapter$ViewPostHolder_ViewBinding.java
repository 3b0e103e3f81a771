/*
 * Binds each view field of the post row holder to its view by resource id, and clears those fields
 * on unbind. It works like the course holder's binding, except that the checkbox is looked up by
 * R.id.check instead of R.id.checkBox. Any id that is missing from the inflated post layout makes
 * the lookup throw at holder creation.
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

public class MyCollectMultipleAdapter$ViewPostHolder_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; a null value here marks the bindings as already cleared.
   */
  private MyCollectMultipleAdapter.ViewPostHolder target;

  @UiThread
  public MyCollectMultipleAdapter$ViewPostHolder_ViewBinding(
      MyCollectMultipleAdapter.ViewPostHolder target, View source) {
    this.target = target;

    // Taken as a plain View because the holder declares the divider field as View, so no cast is
    // checked.
    target.itemLine1 = Utils.findRequiredView(source, R.id.line, "field 'itemLine1'");
    target.sendPostName = Utils.findRequiredViewAsType(source, R.id.sendPostName, "field 'sendPostName'", TextView.class);
    target.sendPostTime = Utils.findRequiredViewAsType(source, R.id.sendPostTime, "field 'sendPostTime'", TextView.class);
    target.llCourse = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
    target.cancelCollect = Utils.findRequiredViewAsType(source, R.id.cancel_collect, "field 'cancelCollect'", LinearLayout.class);
    target.postFirstImg = Utils.findRequiredViewAsType(source, R.id.postFirstImg, "field 'postFirstImg'", CustomRoundAngleImageView.class);
    target.postTitle = Utils.findRequiredViewAsType(source, R.id.postTitle, "field 'postTitle'", TextView.class);
    target.checkBtn = Utils.findRequiredViewAsType(source, R.id.check, "field 'checkBtn'", CheckBox.class);
    target.rl_post_delet = Utils.findRequiredViewAsType(source, R.id.rl_post_delet, "field 'rl_post_delet'", RelativeLayout.class);
    target.interview_video = Utils.findRequiredViewAsType(source, R.id.interview_video, "field 'interview_video'", ImageView.class);
    target.interview_graphic = Utils.findRequiredViewAsType(source, R.id.interview_graphic, "field 'interview_graphic'", TextView.class);
    target.iv_vip_logo2 = Utils.findRequiredViewAsType(source, R.id.iv_vip_logo2, "field 'iv_vip_logo2'", ImageView.class);
    target.tv_orgLogo = Utils.findRequiredViewAsType(source, R.id.tv_orgLogo, "field 'tv_orgLogo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectMultipleAdapter.ViewPostHolder target = this.target;
    // unbind is single use: calling it again after the fields were cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLine1 = null;
    target.sendPostName = null;
    target.sendPostTime = null;
    target.llCourse = null;
    target.cancelCollect = null;
    target.postFirstImg = null;
    target.postTitle = null;
    target.checkBtn = null;
    target.rl_post_delet = null;
    target.interview_video = null;
    target.interview_graphic = null;
    target.iv_vip_logo2 = null;
    target.tv_orgLogo = null;
  }
}
