/*
 * Connects IntegralDetailsFragment's annotated fields to the views of its inflated layout and
 * sends clicks on four of those views to its onViewClicked. The constructor looks up each view by
 * id with the required lookups, which throw when a view is missing or of another type, and keeps
 * each clickable view in its own field. unbind later nulls every view field on the fragment,
 * removes the four listeners and drops the target; it may run only once.
 */
package com.selrevo.View.Activity.my.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

public class IntegralDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here means the bindings were already released.
   */
  private IntegralDetailsFragment target;

  /**
   * This field and the three below hold the clickable views only so unbind can remove their
   * listeners; each is set right after its lookup in the constructor.
   */
  private View view7f09027b;

  private View view7f090524;

  private View view7f090e65;

  private View view7f0907b2;

  @UiThread
  public IntegralDetailsFragment_ViewBinding(final IntegralDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.mainRl = Utils.findRequiredViewAsType(source, R.id.mainRl, "field 'mainRl'", RelativeLayout.class);
    // The description names both the field and the method, so a failed lookup reports what needed
    // the view.
    view = Utils.findRequiredView(source, R.id.contentCardLL, "field 'contentCardLL' and method 'onViewClicked'");
    target.contentCardLL = Utils.castView(view, R.id.contentCardLL, "field 'contentCardLL'", LinearLayout.class);
    view7f09027b = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable step it posts
    // after an earlier handled click has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modularTitle, "field 'modularTitle'", TextView.class);
    target.normalJifen = Utils.findRequiredViewAsType(source, R.id.normal_jifen, "field 'normalJifen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.normal_jifen_ps, "field 'normalJifenPs' and method 'onViewClicked'");
    target.normalJifenPs = Utils.castView(view, R.id.normal_jifen_ps, "field 'normalJifenPs'", ImageView.class);
    view7f0907b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vipJifen = Utils.findRequiredViewAsType(source, R.id.vip_jifen, "field 'vipJifen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_jifen_ps, "field 'vipJifenPs' and method 'onViewClicked'");
    target.vipJifenPs = Utils.castView(view, R.id.vip_jifen_ps, "field 'vipJifenPs'", ImageView.class);
    view7f090e65 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.totalJifen = Utils.findRequiredViewAsType(source, R.id.total_jifen, "field 'totalJifen'", TextView.class);
    target.cardTit = Utils.findRequiredViewAsType(source, R.id.cardTit, "field 'cardTit'", TextView.class);
    target.contentCard = Utils.findRequiredViewAsType(source, R.id.contentCard, "field 'contentCard'", TextView.class);
    target.jiFenRv = Utils.findRequiredViewAsType(source, R.id.jiFenRv, "field 'jiFenRv'", RecyclerView.class);
    // ivBack has no field on the fragment, so only the listener field below keeps a reference to
    // it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view7f090524 = view;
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
    IntegralDetailsFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainRl = null;
    target.contentCardLL = null;
    target.modularTitle = null;
    target.normalJifen = null;
    target.normalJifenPs = null;
    target.vipJifen = null;
    target.vipJifenPs = null;
    target.totalJifen = null;
    target.cardTit = null;
    target.contentCard = null;
    target.jiFenRv = null;

    // Removing each listener stops the views from calling into a fragment whose view fields are
    // now null.
    view7f09027b.setOnClickListener(null);
    view7f09027b = null;
    view7f0907b2.setOnClickListener(null);
    view7f0907b2 = null;
    view7f090e65.setOnClickListener(null);
    view7f090e65 = null;
    view7f090524.setOnClickListener(null);
    view7f090524 = null;
  }
}
