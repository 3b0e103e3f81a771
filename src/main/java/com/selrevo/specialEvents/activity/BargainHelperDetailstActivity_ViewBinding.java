/*
 * Binds a BargainHelperDetailstActivity's views to its fields and sends clicks on the back and
 * share views to its onViewClicked method. The constructor finds each view by id under a source
 * view and casts it to the field's type, and a missing id or wrong type throws. The two clickable
 * views are kept so that unbind can remove their listeners. unbind sets every field to null and
 * works once; a second call throws IllegalStateException.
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

public class BargainHelperDetailstActivity_ViewBinding implements Unbinder {
  /**
   * A null value here means unbind has already run.
   */
  private BargainHelperDetailstActivity target;

  /**
   * Held only so unbind can remove this view's listener.
   */
  private View ivBackView;

  private View shareBtView;

  @UiThread
  public BargainHelperDetailstActivity_ViewBinding(BargainHelperDetailstActivity target) {
    // The window's decor view is the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BargainHelperDetailstActivity_ViewBinding(final BargainHelperDetailstActivity target,
      View source) {
    this.target = target;

    View view;
    target.bargainSurplusText = Utils.findRequiredViewAsType(source, R.id.bargainSurplusText, "field 'bargainSurplusText'", TextView.class);
    target.helpRecordRv = Utils.findRequiredViewAsType(source, R.id.helpRecordRv, "field 'helpRecordRv'", NoScrollRecyclerView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
    // The same view is used for the field and for the click listener, so it is looked up only
    // once.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    // Repeated clicks close together are dropped, and the clicked view is passed on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // Here CutOneKnife is only found and cast, with no click listener, because the activity's
    // @OnClick lists only back and share.
    target.CutOneKnife = Utils.findRequiredViewAsType(source, R.id.CutOneKnife, "field 'CutOneKnife'", TextView.class);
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
    BargainHelperDetailstActivity target = this.target;
    // A second unbind fails here.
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

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    shareBtView.setOnClickListener(null);
    shareBtView = null;
  }
}
