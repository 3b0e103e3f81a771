/*
 * Wires ExpertDetailActivity's views into its fields and sends clicks on five of them to its
 * onViewClicked, then undoes both in unbind. The constructor looks up each id under a root view,
 * casts the view to the field's type and stores it. The five clickable views are also kept in the
 * view fields of this class so that unbind can detach their listeners. unbind may run only once; a
 * second call throws.
 */
package com.selrevo.expert.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.CircleImageView;

public class ExpertDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null value means the bindings are
   * gone, which is how a repeated unbind is caught.
   */
  private ExpertDetailActivity target;

  /**
   * Each of the five view fields holds one view that was given a click listener. They are kept
   * only so unbind can remove that listener; views bound without a listener are not stored here.
   */
  private View view2131297572;

  private View view2131297214;

  private View view2131296330;

  private View view2131296513;

  private View view2131299004;

  @UiThread
  public ExpertDetailActivity_ViewBinding(ExpertDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched through the whole activity
    // layout. The layout must already be in place, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertDetailActivity_ViewBinding(final ExpertDetailActivity target, View source) {
    // Every required lookup below fails with an exception naming the quoted field when the id is
    // missing or the view has another class. A layout change that drops or retypes one of these
    // views therefore shows up here, when the screen is bound, rather than as a null later.
    this.target = target;

    View view;
    // For clickable views the lookup and the cast are split, so the same view can both fill the
    // field and receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    view2131297572 = view;
    // DebouncingOnClickListener passes a click on to doClick only when no other click is still
    // being handled. All five listeners forward to the same onViewClicked, which tells them apart
    // by the view passed in as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no listener use the combined lookup-and-cast call and are not kept in this class.
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modularTitle, "field 'modularTitle'", TextView.class);
    target.topImage = Utils.findRequiredViewAsType(source, R.id.topImage, "field 'topImage'", CircleImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.answerCount = Utils.findRequiredViewAsType(source, R.id.answerCount, "field 'answerCount'", TextView.class);
    target.guanzhuCount = Utils.findRequiredViewAsType(source, R.id.guanzhuCount, "field 'guanzhuCount'", TextView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    target.teacherLevel = Utils.findRequiredViewAsType(source, R.id.teacher_level, "field 'teacherLevel'", TextView.class);
    target.topImageLayout = Utils.findRequiredViewAsType(source, R.id.topImageLayout, "field 'topImageLayout'", ConstraintLayout.class);
    target.GoodAtText = Utils.findRequiredViewAsType(source, R.id.GoodAtText, "field 'GoodAtText'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.guanzhuImg = Utils.findRequiredViewAsType(source, R.id.guanzhuImg, "field 'guanzhuImg'", ImageView.class);
    target.guanzhuText = Utils.findRequiredViewAsType(source, R.id.guanzhuText, "field 'guanzhuText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.guanzhu, "field 'guanzhu' and method 'onViewClicked'");
    target.guanzhu = Utils.castView(view, R.id.guanzhu, "field 'guanzhu'", RelativeLayout.class);
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.teacherEducation = Utils.findRequiredViewAsType(source, R.id.teacher_education, "field 'teacherEducation'", TextView.class);
    target.teacherIntroduction = Utils.findRequiredViewAsType(source, R.id.teacher_introduction, "field 'teacherIntroduction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.arrow, "field 'arrow' and method 'onViewClicked'");
    target.arrow = Utils.castView(view, R.id.arrow, "field 'arrow'", ImageView.class);
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.introduceRl = Utils.findRequiredViewAsType(source, R.id.introduce_rl, "field 'introduceRl'", RelativeLayout.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.courseExpertRv = Utils.findRequiredViewAsType(source, R.id.course_expert_rv, "field 'courseExpertRv'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.dashang, "field 'dashang' and method 'onViewClicked'");
    target.dashang = Utils.castView(view, R.id.dashang, "field 'dashang'", LinearLayout.class);
    view2131296513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zixun_ll, "field 'zixun_ll' and method 'onViewClicked'");
    target.zixun_ll = Utils.castView(view, R.id.zixun_ll, "field 'zixun_ll'", LinearLayout.class);
    view2131299004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.isOnline = Utils.findRequiredViewAsType(source, R.id.isOnline, "field 'isOnline'", ImageView.class);
    target.iconGuanzhu = Utils.findRequiredViewAsType(source, R.id.icon_guanzhu, "field 'iconGuanzhu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before anything else, so a second call hits the null check and throws.
    ExpertDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the assignments in the constructor; a field bound there needs a matching
    // null here, or the activity keeps holding that view.
    target.ivBack = null;
    target.modularTitle = null;
    target.topImage = null;
    target.relativeLayout = null;
    target.answerCount = null;
    target.guanzhuCount = null;
    target.teacherName = null;
    target.teacherLevel = null;
    target.topImageLayout = null;
    target.GoodAtText = null;
    target.price = null;
    target.priceText = null;
    target.guanzhuImg = null;
    target.guanzhuText = null;
    target.guanzhu = null;
    target.teacherEducation = null;
    target.teacherIntroduction = null;
    target.arrow = null;
    target.introduceRl = null;
    target.text3 = null;
    target.courseExpertRv = null;
    target.scrollView = null;
    target.swipeRefreshLayout = null;
    target.dashang = null;
    target.zixun_ll = null;
    target.topbar = null;
    target.isOnline = null;
    target.iconGuanzhu = null;

    // Each listener captured target, so removing it stops the view from keeping the activity
    // reachable. After this, clicks on these views do nothing.
    view2131297572.setOnClickListener(null);
    view2131297572 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
    view2131299004.setOnClickListener(null);
    view2131299004 = null;
  }
}
