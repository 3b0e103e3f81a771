/*
 * Binds a BargainDetailstActivity's views to its fields and sends clicks on the back, cut and
 * share views to its onViewClicked method; unbind later undoes all of it. The constructor finds
 * each view by id under a source view and casts it to the field's type. If an id is missing or the
 * type does not match, the lookup throws, and the error names the field. The three clickable views
 * are also kept here so that unbind can remove their listeners. unbind works once per binding, and
 * a second call throws IllegalStateException.
 */
package com.selrevo.specialEvents.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.NoScrollRecyclerView;

public class BargainDetailstActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind, so a null value marks a binding that has
   * already been cleared.
   */
  private BargainDetailstActivity target;

  /**
   * Kept only so unbind can remove the listener installed on this view.
   */
  private View ivBackView;

  private View cutOneKnifeView;

  private View shareBtView;

  @UiThread
  public BargainDetailstActivity_ViewBinding(BargainDetailstActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BargainDetailstActivity_ViewBinding(final BargainDetailstActivity target, View source) {
    this.target = target;

    View view;
    target.bargainSurplusText = Utils.findRequiredViewAsType(source, R.id.bargainSurplusText, "field 'bargainSurplusText'", TextView.class);
    target.helpRecordRv = Utils.findRequiredViewAsType(source, R.id.helpRecordRv, "field 'helpRecordRv'", NoScrollRecyclerView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
    // One lookup serves both the field and the click listener, which is why the description string
    // names both for the error message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    // The debouncing listener drops repeated clicks that come in quick succession and passes the
    // clicked view on, so onViewClicked tells the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.CutOneKnife, "field 'CutOneKnife' and method 'onViewClicked'");
    target.CutOneKnife = Utils.castView(view, R.id.CutOneKnife, "field 'CutOneKnife'", TextView.class);
    cutOneKnifeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.CutOneKnifeFinish = Utils.findRequiredViewAsType(source, R.id.CutOneKnifeFinish, "field 'CutOneKnifeFinish'", TextView.class);
    target.goodsNameEN = Utils.findRequiredViewAsType(source, R.id.goodsNameEN, "field 'goodsNameEN'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodsPrice'", TextView.class);
    target.progressTit = Utils.findRequiredViewAsType(source, R.id.progressTit, "field 'progressTit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shareBt, "field 'shareBt' and method 'onViewClicked'");
    target.shareBt = Utils.castView(view, R.id.shareBt, "field 'shareBt'", ImageView.class);
    shareBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BargainDetailstActivity target = this.target;
    // A second unbind stops here instead of setting fields to null again on an activity it no
    // longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bargainSurplusText = null;
    target.helpRecordRv = null;
    target.goodsName = null;
    target.ivBack = null;
    target.topBar = null;
    target.progressBar = null;
    target.CutOneKnife = null;
    target.CutOneKnifeFinish = null;
    target.goodsNameEN = null;
    target.goodsPrice = null;
    target.progressTit = null;
    target.shareBt = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which hold a
    // reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    cutOneKnifeView.setOnClickListener(null);
    cutOneKnifeView = null;
    shareBtView.setOnClickListener(null);
    shareBtView = null;
  }
}
