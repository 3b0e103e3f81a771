/*
 * Connects a CourseCommetsAdapter.CourseComment holder to the views of one inflated comment row.
 * The constructor looks up six views by id and stores them in the holder's fields, and unbind
 * releases them again. unbind works once per binding: it nulls target first, so a second call
 * throws instead of touching a released holder.
 */
package com.selrevo.Adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.CircleImageView;

public class CourseCommetsAdapter$CourseComment_ViewBinding implements Unbinder {
  private CourseCommetsAdapter.CourseComment target;

  @UiThread
  public CourseCommetsAdapter$CourseComment_ViewBinding(CourseCommetsAdapter.CourseComment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not of the named class,
    // so the comment row layout must define all six ids.
    target.ivHeadComment = Utils.findRequiredViewAsType(source, R.id.iv_head_comment, "field 'ivHeadComment'", CircleImageView.class);
    target.tvNameComment = Utils.findRequiredViewAsType(source, R.id.tv_name_comment, "field 'tvNameComment'", TextView.class);
    target.tvContentComment = Utils.findRequiredViewAsType(source, R.id.tv_content_comment, "field 'tvContentComment'", TextView.class);
    target.tvTimeComment = Utils.findRequiredViewAsType(source, R.id.tv_time_comment, "field 'tvTimeComment'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tv_orgLogo = Utils.findRequiredViewAsType(source, R.id.tv_orgLogo, "field 'tv_orgLogo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCommetsAdapter.CourseComment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadComment = null;
    target.tvNameComment = null;
    target.tvContentComment = null;
    target.tvTimeComment = null;
    target.rl = null;
    target.tv_orgLogo = null;
  }
}
