/*
 * Wires ExpertNewFragment's 19 view fields to views under a supplied root. It routes clicks on
 * eight of them (iv_back, rl_srarch_edittext, see_more_expert, see_more, IWentConsultation,
 * FindExpert, clear_content and btn_failed) to the fragment's single onViewClicked. The only
 * constructor takes the root view, so the fragment must pass its inflated layout. unbind clears
 * all fields and listeners and may run only once.
 */
package com.selrevo.expert;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.NoScrollRecyclerView;
import com.selrevo.customView.mz_Banner.MZBannerView;
import com.selrevo.shoppingMall.custom.ShapedRelativeLayout;

/**
 * Keeps the target plus each clickable view, so unbind can still reach the listeners after the
 * fragment's fields are nulled.
 */
public class ExpertNewFragment_ViewBinding implements Unbinder {
  private ExpertNewFragment target;

  /**
   * One field per clickable view, in the order they are bound below, from iv_back first to
   * btn_failed last.
   */
  private View view2131297572;

  private View view2131299158;

  private View view2131299270;

  private View view2131298960;

  private View view2131297585;

  private View view2131299260;

  private View view2131298885;

  private View view2131296649;

  @UiThread
  public ExpertNewFragment_ViewBinding(final ExpertNewFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    view2131297572 = view;
    // Clicks pass through a debouncing listener that swallows rapid repeats before calling
    // onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // Clicks are taken by the container rl_srarch_edittext, while etSearch itself is only bound.
    view = Utils.findRequiredView(source, R.id.rl_srarch_edittext, "field 'rlSrarchEdittext' and method 'onViewClicked'");
    target.rlSrarchEdittext = Utils.castView(view, R.id.rl_srarch_edittext, "field 'rlSrarchEdittext'", RelativeLayout.class);
    view2131299158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSrarchTu2 = Utils.findRequiredViewAsType(source, R.id.iv_srarch_tu2, "field 'ivSrarchTu2'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.see_more_expert, "field 'seeMoreExpert' and method 'onViewClicked'");
    target.seeMoreExpert = Utils.castView(view, R.id.see_more_expert, "field 'seeMoreExpert'", LinearLayout.class);
    view2131299270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id see_more backs the field seeMoreQusetion and is distinct from see_more_expert above;
    // both reach the same handler, which must tell them apart by id.
    view = Utils.findRequiredView(source, R.id.see_more, "field 'seeMoreQusetion' and method 'onViewClicked'");
    target.seeMoreQusetion = Utils.castView(view, R.id.see_more, "field 'seeMoreQusetion'", LinearLayout.class);
    view2131298960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.QuestionBanner = Utils.findRequiredViewAsType(source, R.id.QuestionBanner, "field 'QuestionBanner'", MZBannerView.class);
    target.icon1 = Utils.findRequiredViewAsType(source, R.id.icon1, "field 'icon1'", ImageView.class);
    // IWentConsultation and FindExpert are cast to ShapedRelativeLayout, so the layout must
    // declare that type for these ids.
    view = Utils.findRequiredView(source, R.id.IWentConsultation, "field 'IWentConsultation' and method 'onViewClicked'");
    target.IWentConsultation = Utils.castView(view, R.id.IWentConsultation, "field 'IWentConsultation'", ShapedRelativeLayout.class);
    view2131297585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icon2 = Utils.findRequiredViewAsType(source, R.id.icon2, "field 'icon2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.FindExpert, "field 'FindExpert' and method 'onViewClicked'");
    target.FindExpert = Utils.castView(view, R.id.FindExpert, "field 'FindExpert'", ShapedRelativeLayout.class);
    view2131299260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The expert list is bound as NoScrollRecyclerView, and SwipeRefreshLayout is bound under a
    // field with the same name as its class.
    target.rvExpert = Utils.findRequiredViewAsType(source, R.id.rv_expert, "field 'rvExpert'", NoScrollRecyclerView.class);
    target.SwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefreshLayout, "field 'SwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The clear_content click is forwarded like the others; what it clears is decided in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.clear_content, "field 'clearContent' and method 'onViewClicked'");
    target.clearContent = Utils.castView(view, R.id.clear_content, "field 'clearContent'", ImageView.class);
    view2131298885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Of ivFailed, btnFailed and failed, only btnFailed forwards clicks.
    target.ivFailed = Utils.findRequiredViewAsType(source, R.id.iv_failed, "field 'ivFailed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_failed, "field 'btnFailed' and method 'onViewClicked'");
    target.btnFailed = Utils.castView(view, R.id.btn_failed, "field 'btnFailed'", Button.class);
    view2131296649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup; any field added to the fragment needs a matching line here and a
    // null assignment in unbind.
    target.failed = Utils.findRequiredViewAsType(source, R.id.failed, "field 'failed'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertNewFragment target = this.target;
    // A second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields in binding order so the fragment no longer holds these views.
    target.ivBack = null;
    target.modularTitle = null;
    target.etSearch = null;
    target.rlSrarchEdittext = null;
    target.ivSrarchTu2 = null;
    target.titleText = null;
    target.seeMoreExpert = null;
    target.seeMoreQusetion = null;
    target.QuestionBanner = null;
    target.icon1 = null;
    target.IWentConsultation = null;
    target.icon2 = null;
    target.FindExpert = null;
    target.rvExpert = null;
    target.SwipeRefreshLayout = null;
    target.clearContent = null;
    target.ivFailed = null;
    target.btnFailed = null;
    target.failed = null;

    // Detaches each of the eight listeners through the kept references, then drops the references.
    view2131297572.setOnClickListener(null);
    view2131297572 = null;
    view2131299158.setOnClickListener(null);
    view2131299158 = null;
    view2131299270.setOnClickListener(null);
    view2131299270 = null;
    view2131298960.setOnClickListener(null);
    view2131298960 = null;
    view2131297585.setOnClickListener(null);
    view2131297585 = null;
    view2131299260.setOnClickListener(null);
    view2131299260 = null;
    view2131298885.setOnClickListener(null);
    view2131298885 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
  }
}
