/*
 * Binds CourseBuyActivity's views by id: the one-argument constructor searches the window's decor
 * view, and the two-argument one looks up each required view, checks its type, assigns it to the
 * activity's field and attaches click listeners to five views. All five listeners forward to
 * target.onViewClicked, so that method has to tell them apart by the clicked view. Views that
 * carry listeners are also kept here, and unbind uses them to detach the listeners after clearing
 * the activity's fields. Calling unbind a second time throws.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

public class CourseBuyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private CourseBuyActivity target;

  /**
   * These five references exist only so unbind can remove the listeners; they are not exposed.
   */
  private View btnPayYesView;
  private View rlZhifubaoSelectView;
  private View ibtnCoursepayBack1View;
  private View ibtnCoursepayBackView;
  private View rlWeixinSelectView;

  @UiThread
  public CourseBuyActivity_ViewBinding(CourseBuyActivity target) {
    // The decor view holds the whole window hierarchy, so every id in the activity's layout can be
    // found from it once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseBuyActivity_ViewBinding(final CourseBuyActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or the view is not an ImageView; the quoted text only names the
    // field in that error.
    target.courseImage = Utils.findRequiredViewAsType(source, R.id.courseImage, "field 'courseImage'", ImageView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseName'", TextView.class);
    target.tvCourseTeacher = Utils.findRequiredViewAsType(source, R.id.tv_course_teacher, "field 'tvCourseTeacher'", TextView.class);
    target.Money = Utils.findRequiredViewAsType(source, R.id.Money, "field 'Money'", TextView.class);
    target.currentPrice = Utils.findRequiredViewAsType(source, R.id.currentPrice, "field 'currentPrice'", LinearLayout.class);
    target.llCourse = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
    target.ivZhifubaoSelect = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao_select, "field 'ivZhifubaoSelect'", ImageView.class);
    target.ivWeixinSelect = Utils.findRequiredViewAsType(source, R.id.iv_weixin_select, "field 'ivWeixinSelect'", ImageView.class);
    target.virtualMoney = Utils.findRequiredViewAsType(source, R.id.virtualMoney, "field 'virtualMoney'", TextView.class);
    // Looked up once as a plain View, because the same view both fills a field (after castView)
    // and receives a listener.
    view = Utils.findRequiredView(source, R.id.btn_pay_yes, "field 'btnPayYes' and method 'onViewClicked'");
    target.btnPayYes = Utils.castView(view, R.id.btn_pay_yes, "field 'btnPayYes'", Button.class);
    btnPayYesView = view;
    // The debouncing listener drops a click that arrives before the previous one's posted reset
    // has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this binding calls the same method; it must branch on p0's id to tell
        // pay, Alipay, WeChat and the two back buttons apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhifubao_select, "field 'rlZhifubaoSelect' and method 'onViewClicked'");
    target.rlZhifubaoSelect = Utils.castView(view, R.id.rl_zhifubao_select, "field 'rlZhifubaoSelect'", RelativeLayout.class);
    rlZhifubaoSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llyTeacher = Utils.findRequiredViewAsType(source, R.id.lly_teacher, "field 'llyTeacher'", LinearLayout.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.originalPrice, "field 'originalPrice'", TextView.class);
    target.discountNum = Utils.findRequiredViewAsType(source, R.id.discountNum, "field 'discountNum'", TextView.class);
    target.DiscountLL = Utils.findRequiredViewAsType(source, R.id.DiscountLL, "field 'DiscountLL'", LinearLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.tvBalanceRenminbi = Utils.findRequiredViewAsType(source, R.id.tv_balance_renminbi, "field 'tvBalanceRenminbi'", TextView.class);
    target.order_note = Utils.findRequiredViewAsType(source, R.id.order_note, "field 'order_note'", EditText.class);
    target.tv_order_note = Utils.findRequiredViewAsType(source, R.id.tv_order_note, "field 'tv_order_note'", TextView.class);
    // Both back buttons have no activity field; their only binding is the click listener, which is
    // why the description string mentions just the method.
    view = Utils.findRequiredView(source, R.id.ibtn_coursepay_back_1, "method 'onViewClicked'");
    ibtnCoursepayBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_coursepay_back, "method 'onViewClicked'");
    ibtnCoursepayBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weixin_select, "method 'onViewClicked'");
    rlWeixinSelectView = view;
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
    CourseBuyActivity target = this.target;
    // Reading into a local, then nulling the field, makes any second call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding view references after unbind; any
    // later access to them gets null.
    target.courseImage = null;
    target.courseName = null;
    target.tvCourseTeacher = null;
    target.Money = null;
    target.currentPrice = null;
    target.llCourse = null;
    target.ivZhifubaoSelect = null;
    target.ivWeixinSelect = null;
    target.virtualMoney = null;
    target.btnPayYes = null;
    target.rlZhifubaoSelect = null;
    target.llyTeacher = null;
    target.originalPrice = null;
    target.discountNum = null;
    target.DiscountLL = null;
    target.iv1 = null;
    target.tvBalanceRenminbi = null;
    target.order_note = null;
    target.tv_order_note = null;

    // The listeners capture target, so they are detached before the view references are dropped.
    btnPayYesView.setOnClickListener(null);
    btnPayYesView = null;
    rlZhifubaoSelectView.setOnClickListener(null);
    rlZhifubaoSelectView = null;
    ibtnCoursepayBack1View.setOnClickListener(null);
    ibtnCoursepayBack1View = null;
    ibtnCoursepayBackView.setOnClickListener(null);
    ibtnCoursepayBackView = null;
    rlWeixinSelectView.setOnClickListener(null);
    rlWeixinSelectView = null;
  }
}
