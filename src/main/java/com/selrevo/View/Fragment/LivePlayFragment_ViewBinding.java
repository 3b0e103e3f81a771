/*
 * Wires LivePlayFragment to its layout. Two required views are stored in the fragment's fields,
 * and clicks on the retry button are routed to onViewClicked. unbind reverses both steps and may
 * run only once, because it throws when the target has already been cleared.
 */
package com.selrevo.View.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class LivePlayFragment_ViewBinding implements Unbinder {
  private LivePlayFragment target;

  private View view7f090140;

  @UiThread
  public LivePlayFragment_ViewBinding(final LivePlayFragment target, View source) {
    this.target = target;

    View view;
    target.liveplayCrv = Utils.findRequiredViewAsType(source, R.id.liveplay_crv, "field 'liveplayCrv'", PullLoadMoreRecyclerView.class);
    target.lyEypty = Utils.findRequiredViewAsType(source, R.id.ly_eypty, "field 'lyEypty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_reshre, "method 'onViewClicked'");
    // The button is kept in a field so that unbind can remove the listener set here.
    view7f090140 = view;
    // ButterKnife's debouncing listener drops a quick repeat click before it reaches
    // onViewClicked.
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
    LivePlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveplayCrv = null;
    target.lyEypty = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    view7f090140.setOnClickListener(null);
    view7f090140 = null;
  }
}
