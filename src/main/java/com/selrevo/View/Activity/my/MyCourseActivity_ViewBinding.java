/*
 * Binds the refresh list and no-data layout of MyCourseActivity. It routes clicks on
 * ibtn_mycourse_back, ibtn_mycourse_back_1 and btn_buy to onViewClicked, which uses the clicked
 * view to tell them apart. The three click sources are kept only here, so unbind can detach them
 * after it nulls the activity's two fields. A second unbind throws.
 */
package com.selrevo.View.Activity.my;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.CustomRefreshView;

/**
 * Binds the @BindView fields and @OnClick methods of MyCourseActivity; unbind clears them.
 */
public class MyCourseActivity_ViewBinding implements Unbinder {
  private MyCourseActivity target;

  private View viewIbtnMycourseBack;

  private View viewIbtnMycourseBack1;

  private View viewBtnBuy;

  @UiThread
  public MyCourseActivity_ViewBinding(MyCourseActivity target) {
    // Uses the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCourseActivity_ViewBinding(final MyCourseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks its type. A missing id, or a view that
    // is not a CustomRefreshView, fails at bind time.
    target.lvMycourse = Utils.findRequiredViewAsType(source, R.id.lv_mycourse, "field 'lvMycourse'", CustomRefreshView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_mycourse_back, "method 'onViewClicked'");
    viewIbtnMycourseBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_mycourse_back_1, "method 'onViewClicked'");
    viewIbtnMycourseBack1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_buy has no activity field, so this object's reference is the only handle unbind has on
    // it.
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onViewClicked'");
    viewBtnBuy = view;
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
    MyCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that the guard above trips on any later call.
    this.target = null;

    target.lvMycourse = null;
    target.rlNodata = null;

    viewIbtnMycourseBack.setOnClickListener(null);
    viewIbtnMycourseBack = null;
    viewIbtnMycourseBack1.setOnClickListener(null);
    viewIbtnMycourseBack1 = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
  }
}
