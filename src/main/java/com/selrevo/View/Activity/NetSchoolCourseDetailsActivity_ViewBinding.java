/*
 * Binds the course detail screen's views into fields of NetSchoolCourseDetailsActivity and sends
 * ten clickable views to its single onViewClicked handler. The constructor does every lookup and
 * listener setup in one pass over the given root view. For each clickable view it also keeps a
 * reference of its own, so unbind can later detach the listener. The object must be unbound
 * exactly once: unbind clears the activity's fields and listeners, and throws if called again.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.playview.SampleControlVideo;
import com.google.android.material.tabs.TabLayout;

public class NetSchoolCourseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private NetSchoolCourseDetailsActivity target;

  /**
   * Each *View field holds a clicked view only so unbind can remove its listener; submit, back_1,
   * pay and vip have no activity field, so these references are the only handle on them.
   */
  private View ibtnDetailBackView;

  private View ibtnDetailCollectionView;

  private View ibtnDetailShareView;

  private View playVideostartView;

  private View ibInformationView;

  private View btCourseBuyView;

  private View btCourseCommentSumbitView;

  private View ibtnDetailBack1View;

  private View btnPayView;

  private View btnVipView;


    /**
     * Uses the window's decor view as the root, so the activity's layout must already be inflated
     * into its window or every required lookup below fails.
     */
    @UiThread
  public NetSchoolCourseDetailsActivity_ViewBinding(NetSchoolCourseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the activity fields in the order written, reusing one local for the click-bound views;
   * any missing id or wrong widget type stops binding with an exception whose message is the
   * description string passed to Utils.
   */
  @UiThread
  public NetSchoolCourseDetailsActivity_ViewBinding(final NetSchoolCourseDetailsActivity target, View source) {
    this.target = target;

      View view;
    // The description names both the field and the method, so a missing view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.ibtn_detail_back, "field 'ibtnDetailBack' and method 'onViewClicked'");
    target.ibtnDetailBack = Utils.castView(view, R.id.ibtn_detail_back, "field 'ibtnDetailBack'", ImageView.class);
    ibtnDetailBackView = view;
    // Every listener forwards the clicked view itself, so onViewClicked must tell the ten sources
    // apart by that view; the debouncing base drops rapid repeat clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_detail_collection, "field 'ibtnDetailCollection' and method 'onViewClicked'");
    target.ibtnDetailCollection = Utils.castView(view, R.id.ibtn_detail_collection, "field 'ibtnDetailCollection'", ImageButton.class);
    ibtnDetailCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_detail_share, "field 'ibtnDetailShare' and method 'onViewClicked'");
    target.ibtnDetailShare = Utils.castView(view, R.id.ibtn_detail_share, "field 'ibtnDetailShare'", ImageButton.class);
    ibtnDetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here, views bound with findRequiredViewAsType get no listener and no stored reference;
    // unbind only nulls their activity field.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'videoView'", SampleControlVideo.class);
    target.courseImage = Utils.findRequiredViewAsType(source, R.id.courseImage, "field 'courseImage'", ImageView.class);
    target.layerImage = Utils.findRequiredViewAsType(source, R.id.layerImage, "field 'layerImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.playVideostart, "field 'playVideostart' and method 'onViewClicked'");
    target.playVideostart = Utils.castView(view, R.id.playVideostart, "field 'playVideostart'", ImageView.class);
    playVideostartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tryWatchTV = Utils.findRequiredViewAsType(source, R.id.tv_try_watch, "field 'tryWatchTV'", TextView.class);
    // payLayout is kept as a plain View with no cast, so any widget type under layout_pay is
    // accepted; vDetail below works the same way.
    target.payLayout = Utils.findRequiredView(source, R.id.layout_pay, "field 'payLayout'");
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvCourseData = Utils.findRequiredViewAsType(source, R.id.tv_course_data, "field 'tvCourseData'", TextView.class);
    target.tvPurchase = Utils.findRequiredViewAsType(source, R.id.tv_purchase, "field 'tvPurchase'", TextView.class);
    target.viewpageFragment = Utils.findRequiredViewAsType(source, R.id.viewpage_fragment, "field 'viewpageFragment'", ViewPager.class);
    target.courseTablayout = Utils.findRequiredViewAsType(source, R.id.course_tablayout, "field 'courseTablayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_information, "field 'ibInformation' and method 'onViewClicked'");
    target.ibInformation = Utils.castView(view, R.id.ib_information, "field 'ibInformation'", RelativeLayout.class);
    ibInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCourse111 = Utils.findRequiredViewAsType(source, R.id.tv_course_111, "field 'tvCourse111'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_course_buy, "field 'btCourseBuy' and method 'onViewClicked'");
    target.btCourseBuy = Utils.castView(view, R.id.bt_course_buy, "field 'btCourseBuy'", Button.class);
    btCourseBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottomCourse = Utils.findRequiredViewAsType(source, R.id.rl_bottom_course, "field 'rlBottomCourse'", RelativeLayout.class);
    target.rlCourseBuy = Utils.findRequiredViewAsType(source, R.id.rl_course_buy, "field 'rlCourseBuy'", RelativeLayout.class);
    target.rlCourseComment = Utils.findRequiredViewAsType(source, R.id.rl_course_comment, "field 'rlCourseComment'", RelativeLayout.class);
    target.rlCost = Utils.findRequiredViewAsType(source, R.id.rl_cost, "field 'rlCost'", RelativeLayout.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
    target.edCourseComment = Utils.findRequiredViewAsType(source, R.id.ed_course_comment, "field 'edCourseComment'", EditText.class);
    target.tvCourseCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_course_current_price, "field 'tvCourseCurrentPrice'", TextView.class);
    target.tvCourseSourcePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_source_price, "field 'tvCourseSourcePrice'", TextView.class);
    target.tvCourseSourcePriceTv = Utils.findRequiredViewAsType(source, R.id.tv_course_source_price_tv, "field 'tvCourseSourcePriceTv'", TextView.class);
    target.vDetail = Utils.findRequiredView(source, R.id.v_detail, "field 'vDetail'");
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    // This and the next three views are bound only for clicks: there is no castView and no
    // activity field, only the local reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.bt_course_comment_sumbit, "method 'onViewClicked'");
    btCourseCommentSumbitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_detail_back_1, "method 'onViewClicked'");
    ibtnDetailBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_vip, "method 'onViewClicked'");
    btnVipView = view;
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
    NetSchoolCourseDetailsActivity target = this.target;
    // A repeat call finds the target already null and fails here, before touching anything that
    // was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so even if a later step throws, the binding counts as
    // released.
    this.target = null;

    // Nulls all twenty-eight activity fields set by the constructor, so the activity no longer
    // holds views after unbinding.
    target.ibtnDetailBack = null;
    target.ibtnDetailCollection = null;
    target.ibtnDetailShare = null;
    target.videoView = null;
    target.courseImage = null;
    target.layerImage = null;
    target.playVideostart = null;
    target.tryWatchTV = null;
    target.payLayout = null;
    target.tvCourseTitle = null;
    target.tvCourseData = null;
    target.tvPurchase = null;
    target.viewpageFragment = null;
    target.courseTablayout = null;
    target.ibInformation = null;
    target.tvCourse111 = null;
    target.btCourseBuy = null;
    target.rlBottomCourse = null;
    target.rlCourseBuy = null;
    target.rlCourseComment = null;
    target.rlCost = null;
    target.tvFree = null;
    target.edCourseComment = null;
    target.tvCourseCurrentPrice = null;
    target.tvCourseSourcePrice = null;
    target.tvCourseSourcePriceTv = null;
    target.vDetail = null;
    target.linearLayout = null;

    // Each anonymous listener captures the activity through the final target parameter, so
    // detaching them stops the views from keeping the activity alive.
    ibtnDetailBackView.setOnClickListener(null);
    ibtnDetailBackView = null;
    ibtnDetailCollectionView.setOnClickListener(null);
    ibtnDetailCollectionView = null;
    ibtnDetailShareView.setOnClickListener(null);
    ibtnDetailShareView = null;
    playVideostartView.setOnClickListener(null);
    playVideostartView = null;
    ibInformationView.setOnClickListener(null);
    ibInformationView = null;
    btCourseBuyView.setOnClickListener(null);
    btCourseBuyView = null;
    btCourseCommentSumbitView.setOnClickListener(null);
    btCourseCommentSumbitView = null;
    ibtnDetailBack1View.setOnClickListener(null);
    ibtnDetailBack1View = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    btnVipView.setOnClickListener(null);
    btnVipView = null;
  }
}
