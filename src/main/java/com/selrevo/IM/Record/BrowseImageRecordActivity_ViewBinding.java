/*
 * ButterKnife view binding for BrowseImageRecordActivity. The constructor finds each bound view
 * under the given root and assigns it to the activity field, and sends ivBack clicks to
 * onViewClicked through a debouncing listener. unbind clears those fields and the listener and may
 * run only once; a second call throws IllegalStateException.
 */
package com.selrevo.IM.Record;

import android.view.View;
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
import com.trecyclerview.SwipeRecyclerView;

public class BrowseImageRecordActivity_ViewBinding implements Unbinder {
  private BrowseImageRecordActivity target;

  private View ivBackView;

  @UiThread
  public BrowseImageRecordActivity_ViewBinding(BrowseImageRecordActivity target) {
    // With no root given, the window's decor view is used, so all views in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowseImageRecordActivity_ViewBinding(final BrowseImageRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.textBack = Utils.findRequiredViewAsType(source, R.id.textBack, "field 'textBack'", TextView.class);
    // ivBack is looked up once and then cast, because the same view also takes the click listener
    // and is kept in ivBackView for unbind.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modularTitle, "field 'modularTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.ImageRv = Utils.findRequiredViewAsType(source, R.id.ImageRv, "field 'ImageRv'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseImageRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.textBack = null;
    target.ivBack = null;
    target.modularTitle = null;
    target.ivShare = null;
    target.topbar = null;
    target.ImageRv = null;

    // Removing the listener lets the view stop holding the activity through the anonymous click
    // handler.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
