/*
 * Looks up the settings screen's views by id in a given root, stores six of them into the
 * activity's fields, and attaches debounced click listeners to six other views that all forward to
 * the activity's single onViewClicked(View), which tells them apart by the view it receives. The
 * click views are kept in private fields only so that unbind can detach their listeners later.
 * unbind then nulls both sets, and it may run only once.
 */
package com.selrevo.View.Activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

/**
 * Binds the @BindView fields and @OnClick methods of SYSSettingActivity; unbind clears them.
 */
public class SYSSettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  private SYSSettingActivity target;

  /**
   * Held only so unbind can remove the listener; the activity has no field for this view.
   */
  private View viewIbtnSyssettingBack1;

  private View viewIbtnSyssettingBack;

  private View viewLySysCancellation;

  private View viewLySysAbout;

  private View viewBtLoginOut;

  private View viewCleanCache;

  @UiThread
  public SYSSettingActivity_ViewBinding(SYSSettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SYSSettingActivity_ViewBinding(final SYSSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field in its message, when the
    // id is absent from source or the view is not the requested type.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_sys_version, "field 'tvVersion'", TextView.class);
    target.ll_weixinhao = Utils.findRequiredViewAsType(source, R.id.ll_weixinhao, "field 'll_weixinhao'", LinearLayout.class);
    target.tv_weixinhao = Utils.findRequiredViewAsType(source, R.id.tv_weixinhao, "field 'tv_weixinhao'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.isNewest = Utils.findRequiredViewAsType(source, R.id.isNewest, "field 'isNewest'", ImageView.class);
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_syssetting_back_1, "method 'onViewClicked'");
    viewIbtnSyssettingBack1 = view;
    // Debouncing drops a click that arrives before the previous one's re-enable has run on the
    // main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_syssetting_back, "method 'onViewClicked'");
    viewIbtnSyssettingBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_sys_cancellation, "method 'onViewClicked'");
    viewLySysCancellation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_sys_about, "method 'onViewClicked'");
    viewLySysAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login_out, "method 'onViewClicked'");
    viewBtLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_cache, "method 'onViewClicked'");
    viewCleanCache = view;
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
    SYSSettingActivity target = this.target;
    // A second unbind finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Code that runs after unbind finds null in these fields rather than views of the discarded
    // layout.
    target.tvVersion = null;
    target.ll_weixinhao = null;
    target.tv_weixinhao = null;
    target.tv_phone = null;
    target.isNewest = null;
    target.cacheSize = null;

    // Removing each listener drops the anonymous class, and with it the reference to the activity
    // that the class captured.
    viewIbtnSyssettingBack1.setOnClickListener(null);
    viewIbtnSyssettingBack1 = null;
    viewIbtnSyssettingBack.setOnClickListener(null);
    viewIbtnSyssettingBack = null;
    viewLySysCancellation.setOnClickListener(null);
    viewLySysCancellation = null;
    viewLySysAbout.setOnClickListener(null);
    viewLySysAbout = null;
    viewBtLoginOut.setOnClickListener(null);
    viewBtLoginOut = null;
    viewCleanCache.setOnClickListener(null);
    viewCleanCache = null;
  }
}
