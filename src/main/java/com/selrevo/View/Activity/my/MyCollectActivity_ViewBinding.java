/*
 * Binds seven view fields of MyCollectActivity and sends clicks on six views to its onViewClicked.
 * The fields are the refresh list, btnCheckText, cancelCollect, tvAllCheck, the all-check box and
 * the no-data and check layouts. Two of the click sources, cancel_collect and tv_all_check, are
 * also fields, so one lookup serves both roles. One click view is found by a literal integer id
 * instead of an R.id constant. unbind nulls the seven fields, detaches all six listeners, and
 * throws if called again.
 */
package com.selrevo.View.Activity.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.CustomRefreshView;

/**
 * Binds the @BindView fields and @OnClick methods of MyCollectActivity; unbind clears them.
 */
public class MyCollectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private MyCollectActivity target;

  private View viewCancelCollect;

  private View viewTvAllCheck;

  /**
   * Named after the raw id it is looked up with; unlike the others, it has no R.id name in this
   * code.
   */
  private View view2131296509;

  private View viewIbtnClientserveCheck;

  private View viewIbtnClientserveBack;

  private View viewIbtnClientserveBack1;

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectActivity_ViewBinding(final MyCollectActivity target, View source) {
    this.target = target;

    View view;
    target.lvMycollect = Utils.findRequiredViewAsType(source, R.id.lv_mycollect, "field 'lvMycollect'", CustomRefreshView.class);
    target.btnCheckText = Utils.findRequiredViewAsType(source, R.id.btn_check_text, "field 'btnCheckText'", TextView.class);
    // The description names both the field and the method, so an error for a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.cancel_collect, "field 'cancelCollect' and method 'onViewClicked'");
    target.cancelCollect = Utils.castView(view, R.id.cancel_collect, "field 'cancelCollect'", TextView.class);
    viewCancelCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_check, "field 'tvAllCheck' and method 'onViewClicked'");
    target.tvAllCheck = Utils.castView(view, R.id.tv_all_check, "field 'tvAllCheck'", TextView.class);
    viewTvAllCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; no click listener is attached to this CheckBox here.
    target.allCheck = Utils.findRequiredViewAsType(source, R.id.all_check, "field 'allCheck'", CheckBox.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", LinearLayout.class);
    target.rlCheck = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rlCheck'", RelativeLayout.class);
    // The id is passed as a plain int, so it must equal the resource id of a view in the bound
    // layout; findRequiredView fails otherwise.
    view = Utils.findRequiredView(source, 2131296509, "method 'onViewClicked'");
    view2131296509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_clientserve_check, "method 'onViewClicked'");
    viewIbtnClientserveCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_clientserve_back, "method 'onViewClicked'");
    viewIbtnClientserveBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_clientserve_back_1, "method 'onViewClicked'");
    viewIbtnClientserveBack1 = view;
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
    MyCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The first unbind nulls target, so a second call reaches the throw above.
    this.target = null;

    target.lvMycollect = null;
    target.btnCheckText = null;
    target.cancelCollect = null;
    target.tvAllCheck = null;
    target.allCheck = null;
    target.rlNodata = null;
    target.rlCheck = null;

    // Every click source has its listener removed, because each anonymous listener captures the
    // activity.
    viewCancelCollect.setOnClickListener(null);
    viewCancelCollect = null;
    viewTvAllCheck.setOnClickListener(null);
    viewTvAllCheck = null;
    view2131296509.setOnClickListener(null);
    view2131296509 = null;
    viewIbtnClientserveCheck.setOnClickListener(null);
    viewIbtnClientserveCheck = null;
    viewIbtnClientserveBack.setOnClickListener(null);
    viewIbtnClientserveBack = null;
    viewIbtnClientserveBack1.setOnClickListener(null);
    viewIbtnClientserveBack1 = null;
  }
}
