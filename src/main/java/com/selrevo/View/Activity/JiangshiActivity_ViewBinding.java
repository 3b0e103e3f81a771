/*
 * Binds JiangshiActivity to its layout. Six display views, including custom CircleImageView,
 * CourseIntroduceWebView and NoScrollRecyclerView types, are looked up by id into activity fields,
 * and two back controls are routed to the activity's onViewClicked. Lookups throw on a missing id
 * or a mismatched class, naming the field or method. unbind clears the fields, removes both
 * listeners and throws on a second call.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.CircleImageView;
import com.selrevo.customView.CourseIntroduceWebView;
import com.selrevo.customView.NoScrollRecyclerView;

/**
 * Binds the @BindView fields and @OnClick methods of JiangshiActivity; unbind clears them.
 */
public class JiangshiActivity_ViewBinding implements Unbinder {
  private JiangshiActivity target;

  /**
   * The two back controls are held separately because each needs its own listener removed in
   * unbind.
   */
  private View viewIbtnJiangshiBack1;

  private View viewIbtnJiangshiBack;

  @UiThread
  public JiangshiActivity_ViewBinding(JiangshiActivity target) {
    // Binding from the decor view requires the content view to be in place already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiangshiActivity_ViewBinding(final JiangshiActivity target, View source) {
    this.target = target;

    View view;
    // Custom classes are type-checked here: if the layout declares a different class for one of
    // these ids, construction throws with the field's name.
    target.jiangshitouxiang = Utils.findRequiredViewAsType(source, R.id.jiangshitouxiang, "field 'jiangshitouxiang'", CircleImageView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacherName, "field 'teacherName'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.tvShanchang = Utils.findRequiredViewAsType(source, R.id.tv_shanchang, "field 'tvShanchang'", TextView.class);
    target.webTea = Utils.findRequiredViewAsType(source, R.id.web_tea, "field 'webTea'", CourseIntroduceWebView.class);
    target.courseExpertRv = Utils.findRequiredViewAsType(source, R.id.course_expert_rv, "field 'courseExpertRv'", NoScrollRecyclerView.class);
    // Both back controls call the same onViewClicked, so the handler sees which was tapped only
    // through the view's id.
    view = Utils.findRequiredView(source, R.id.ibtn_jiangshi_back_1, "method 'onViewClicked'");
    viewIbtnJiangshiBack1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_jiangshi_back, "method 'onViewClicked'");
    viewIbtnJiangshiBack = view;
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
    JiangshiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, any further unbind throws "Bindings already cleared."
    this.target = null;

    target.jiangshitouxiang = null;
    target.teacherName = null;
    target.tvEducation = null;
    target.tvShanchang = null;
    target.webTea = null;
    target.courseExpertRv = null;

    // The listeners capture target; detaching them leaves no path from these views back to the
    // activity.
    viewIbtnJiangshiBack1.setOnClickListener(null);
    viewIbtnJiangshiBack1 = null;
    viewIbtnJiangshiBack.setOnClickListener(null);
    viewIbtnJiangshiBack = null;
  }
}
