/*
 * Binds the shop authorize screen. Five container layouts and three text views are stored on the
 * activity, and the back view and five buttons send their clicks to the activity's onClick. The
 * six clickable views are method-only bindings, so this class keeps its own reference to each one.
 * Build it once after the content view exists. unbind, which throws on a second call, nulls the
 * eight fields and removes the six listeners.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

/**
 * Binds the @BindView fields and @OnClick methods of ShopAuthorizeActivity; unbind clears them.
 */
public class ShopAuthorizeActivity_ViewBinding implements Unbinder {
  private ShopAuthorizeActivity target;

  /**
   * These six view fields exist only so unbind can reach the click targets, because none of them
   * is written to the activity.
   */
  private View viewRlBack;

  private View viewBtn1688;

  private View viewBtnTao;

  private View viewBtnJd;

  private View viewBtnPdd;

  private View viewBtnTmall;

  @UiThread
  public ShopAuthorizeActivity_ViewBinding(ShopAuthorizeActivity target) {
    // Defaults the lookup root to the decor view; before setContentView, the ids below cannot be
    // found and binding throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopAuthorizeActivity_ViewBinding(final ShopAuthorizeActivity target, View source) {
    this.target = target;

    View view;
    // Any view at these ids must be a ViewGroup, or castView inside this helper throws
    // IllegalStateException.
    target.one688Layout = Utils.findRequiredViewAsType(source, R.id.fl_1688, "field 'one688Layout'", ViewGroup.class);
    target.taoLayout = Utils.findRequiredViewAsType(source, R.id.fl_tao, "field 'taoLayout'", ViewGroup.class);
    target.jdLayout = Utils.findRequiredViewAsType(source, R.id.fl_jd, "field 'jdLayout'", ViewGroup.class);
    target.pddLayout = Utils.findRequiredViewAsType(source, R.id.fl_pdd, "field 'pddLayout'", ViewGroup.class);
    target.tmallLayout = Utils.findRequiredViewAsType(source, R.id.fl_tmall, "field 'tmallLayout'", ViewGroup.class);
    target.topTV = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'topTV'", TextView.class);
    target.bottomTV = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'bottomTV'", TextView.class);
    // The id modular_Title is case-sensitive and must match the layout resource name exactly.
    target.modularTitleTV = Utils.findRequiredViewAsType(source, R.id.modular_Title, "field 'modularTitleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    viewRlBack = view;
    // Clicks are debounced: a second tap before the posted re-enable has run is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener hands the tapped view to onClick, which is how one method receives all six
        // controls.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_1688, "method 'onClick'");
    viewBtn1688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tao, "method 'onClick'");
    viewBtnTao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jd, "method 'onClick'");
    viewBtnJd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pdd, "method 'onClick'");
    viewBtnPdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tmall, "method 'onClick'");
    viewBtnTmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAuthorizeActivity target = this.target;
    // Throws if bindings were already cleared, since this call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.one688Layout = null;
    target.taoLayout = null;
    target.jdLayout = null;
    target.pddLayout = null;
    target.tmallLayout = null;
    target.topTV = null;
    target.bottomTV = null;
    target.modularTitleTV = null;

    // Removing each listener breaks the link from the view to the activity captured by the
    // anonymous listener.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewBtn1688.setOnClickListener(null);
    viewBtn1688 = null;
    viewBtnTao.setOnClickListener(null);
    viewBtnTao = null;
    viewBtnJd.setOnClickListener(null);
    viewBtnJd = null;
    viewBtnPdd.setOnClickListener(null);
    viewBtnPdd = null;
    viewBtnTmall.setOnClickListener(null);
    viewBtnTmall = null;
  }
}
