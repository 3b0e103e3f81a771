/*
 * Wires an already inflated MyCourseBuyActivity layout to the activity. The constructors look up
 * each required view by id and store it in the activity's fields. They also attach click listeners
 * that all forward to the single target.onViewClicked method, which must tell the views apart by
 * id. Six clickable views are kept in this object's own fields so that unbind can detach their
 * listeners later. unbind can run only once; after it, the activity's view fields are null.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.Button;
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

public class MyCourseBuyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private MyCourseBuyActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The five view fields below serve
   * the same purpose.
   */
  private View btnPayYesView;

  private View rlZhifubaoSelectView;

  private View rlWeixinSelectView;

  private View rlBalanceSelectView;

  private View ibtnCoursepayBack1View;

  private View ibtnCoursepayBackView;

  @UiThread
  public MyCourseBuyActivity_ViewBinding(MyCourseBuyActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCourseBuyActivity_ViewBinding(final MyCourseBuyActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the view while its field, listener and saved
    // reference are set.
    View view;
    // Each findRequiredViewAsType call throws an exception naming the field if the id is absent
    // from source or the view is not of the given class. A layout change therefore surfaces here
    // rather than as a null later.
    target.courseImage = Utils.findRequiredViewAsType(source, R.id.courseImage, "field 'courseImage'", ImageView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseName'", TextView.class);
    target.tvCourseTeacher = Utils.findRequiredViewAsType(source, R.id.tv_course_teacher, "field 'tvCourseTeacher'", TextView.class);
    target.Money = Utils.findRequiredViewAsType(source, R.id.Money, "field 'Money'", TextView.class);
    target.currentPrice = Utils.findRequiredViewAsType(source, R.id.currentPrice, "field 'currentPrice'", LinearLayout.class);
    target.llCourse = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
    target.ivZhifubaoSelect = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao_select, "field 'ivZhifubaoSelect'", ImageView.class);
    target.ivWeixinSelect = Utils.findRequiredViewAsType(source, R.id.iv_weixin_select, "field 'ivWeixinSelect'", ImageView.class);
    target.virtualMoney = Utils.findRequiredViewAsType(source, R.id.virtualMoney, "field 'virtualMoney'", TextView.class);
    // The view is found as a plain View first because it both fills a field and gets a listener.
    // castView then checks the type for the field.
    view = Utils.findRequiredView(source, R.id.btn_pay_yes, "field 'btnPayYes' and method 'onViewClicked'");
    target.btnPayYes = Utils.castView(view, R.id.btn_pay_yes, "field 'btnPayYes'", Button.class);
    btnPayYesView = view;
    // The debouncing listener drops further clicks on any debounced view until the main thread has
    // run its pending re-enable. A rapid double tap on pay therefore reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners pass the clicked view to the same method, so onViewClicked must branch
        // on its id.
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
    view = Utils.findRequiredView(source, R.id.rl_weixin_select, "field 'rlWeixinSelect' and method 'onViewClicked'");
    target.rlWeixinSelect = Utils.castView(view, R.id.rl_weixin_select, "field 'rlWeixinSelect'", LinearLayout.class);
    rlWeixinSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_balance_select, "field 'rlBalanceSelect' and method 'onViewClicked'");
    target.rlBalanceSelect = Utils.castView(view, R.id.rl_balance_select, "field 'rlBalanceSelect'", LinearLayout.class);
    rlBalanceSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBalanceSelect = Utils.findRequiredViewAsType(source, R.id.iv_balance_select, "field 'ivBalanceSelect'", ImageView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.llyTeacher = Utils.findRequiredViewAsType(source, R.id.lly_teacher, "field 'llyTeacher'", LinearLayout.class);
    target.tvBalanceRenminbi = Utils.findRequiredViewAsType(source, R.id.tv_balance_renminbi, "field 'tvBalanceRenminbi'", TextView.class);
    target.virtualMoneyFangshi = Utils.findRequiredViewAsType(source, R.id.virtualMoney_fangshi, "field 'virtualMoneyFangshi'", TextView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.originalPrice, "field 'originalPrice'", TextView.class);
    target.discountNum = Utils.findRequiredViewAsType(source, R.id.discountNum, "field 'discountNum'", TextView.class);
    target.DiscountLL = Utils.findRequiredViewAsType(source, R.id.DiscountLL, "field 'DiscountLL'", LinearLayout.class);
    target.jifenzhifu = Utils.findRequiredViewAsType(source, R.id.jifenzhifu, "field 'jifenzhifu'", TextView.class);
    // These two back views are bound for clicks only. The activity keeps no field for them, so
    // unbind clears only their listeners.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the nulling below still reaches the
    // activity while a second call sees null and throws.
    MyCourseBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field set in the constructor, so the activity holds no view references once
    // unbound. Code that reads these fields afterwards gets null.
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
    target.rlWeixinSelect = null;
    target.rlBalanceSelect = null;
    target.ivBalanceSelect = null;
    target.tvBalance = null;
    target.llyTeacher = null;
    target.tvBalanceRenminbi = null;
    target.virtualMoneyFangshi = null;
    target.originalPrice = null;
    target.discountNum = null;
    target.DiscountLL = null;
    target.jifenzhifu = null;

    // Clearing the listeners drops the anonymous listeners, each of which holds the activity
    // through the captured target. The saved views are then released too.
    btnPayYesView.setOnClickListener(null);
    btnPayYesView = null;
    rlZhifubaoSelectView.setOnClickListener(null);
    rlZhifubaoSelectView = null;
    rlWeixinSelectView.setOnClickListener(null);
    rlWeixinSelectView = null;
    rlBalanceSelectView.setOnClickListener(null);
    rlBalanceSelectView = null;
    ibtnCoursepayBack1View.setOnClickListener(null);
    ibtnCoursepayBack1View = null;
    ibtnCoursepayBackView.setOnClickListener(null);
    ibtnCoursepayBackView = null;
  }
}
