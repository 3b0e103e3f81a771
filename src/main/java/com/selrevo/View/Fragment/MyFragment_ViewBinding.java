/*
 * Binds views in MyFragment's layout to the fragment's fields and routes clicks from a fixed set
 * of views to target.onViewClicked; unbind undoes both. The constructor looks up each view by id
 * in source. ButterKnife's required lookups throw if an id is missing, so every listed id must
 * exist in the layout passed in. Typed fields are cast to their declared widget class, and each
 * clickable view is stored in a private field here and given a DebouncingOnClickListener. unbind
 * must follow the constructor exactly once. It clears the target reference, nulls every field the
 * constructor set and detaches every listener. Four views receive a listener without any matching
 * field on target.
 */
package com.selrevo.View.Fragment;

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

/**
 * Fragment--我的
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; null means unbind has already run, which is how a second
   * unbind is detected.
   */
  private MyFragment target;

  /**
   * Each of these holds one view that received a click listener, only so unbind can detach it. The
   * target's own fields are cleared separately.
   */
  private View editUserInfoView;
  private View rlMyCourseView;
  private View relMyBtnOrderView;
  private View relMyBtnCollectView;
  private View llyEvaluateView;
  private View relMyBtnSystemSetView;
  private View llyMyAttentionExpertView;
  private View releaseLlView;
  private View fabulousLlView;
  private View commentLlView;
  private View myIntegralLLView;
  private View rlXiaoxiView;
  private View llWeixinView;
  private View llMyOrganizationView;
  private View rlDrawBillView;
  private View llMyCustomerServiceView;
  private View llMyCompanyPagesView;
  private View llMyBusinessCardView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view in turn before it is saved in its matching
    // private field.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one step. The quoted text names the
    // field in the exception thrown when the id is missing or the type is wrong.
    target.signInNum = Utils.findRequiredViewAsType(source, R.id.signInNum, "field 'signInNum'", TextView.class);
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.ivMyHeadimg = Utils.findRequiredViewAsType(source, R.id.iv_my_headimg, "field 'ivMyHeadimg'", ImageView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // For clickable views the lookup and cast are split, so the same View can be stored for unbind
    // and given a listener. The message names both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.editUserInfo, "field 'editUserInfo' and method 'onViewClicked'");
    target.editUserInfo = Utils.castView(view, R.id.editUserInfo, "field 'editUserInfo'", LinearLayout.class);
    editUserInfoView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one's re-enable
    // has been posted to the main thread, so a fast double tap calls onViewClicked once. Every
    // handler in this constructor goes to this one method, which must tell views apart by the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as editUserInfo: required lookup, LinearLayout cast, view saved for unbind,
    // debounced click to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_my_course, "field 'rlMyCourse' and method 'onViewClicked'");
    target.rlMyCourse = Utils.castView(view, R.id.rl_my_course, "field 'rlMyCourse'", LinearLayout.class);
    rlMyCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_my_btn_order, "field 'relMyBtnOrder' and method 'onViewClicked'");
    target.relMyBtnOrder = Utils.castView(view, R.id.rel_my_btn_order, "field 'relMyBtnOrder'", LinearLayout.class);
    relMyBtnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_my_btn_collect, "field 'relMyBtnCollect' and method 'onViewClicked'");
    target.relMyBtnCollect = Utils.castView(view, R.id.rel_my_btn_collect, "field 'relMyBtnCollect'", LinearLayout.class);
    relMyBtnCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_evaluate, "field 'llyEvaluate' and method 'onViewClicked'");
    target.llyEvaluate = Utils.castView(view, R.id.lly_evaluate, "field 'llyEvaluate'", LinearLayout.class);
    llyEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_my_btn_system_set, "field 'relMyBtnSystemSet' and method 'onViewClicked'");
    target.relMyBtnSystemSet = Utils.castView(view, R.id.rel_my_btn_system_set, "field 'relMyBtnSystemSet'", LinearLayout.class);
    relMyBtnSystemSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_my_attention_expert, "field 'llyMyAttentionExpert' and method 'onViewClicked'");
    target.llyMyAttentionExpert = Utils.castView(view, R.id.lly_my_attention_expert, "field 'llyMyAttentionExpert'", LinearLayout.class);
    llyMyAttentionExpertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only field: bound by type with no click listener, so unbind only nulls it.
    target.horseId = Utils.findRequiredViewAsType(source, R.id.horse_id, "field 'horseId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.releaseLl, "field 'releaseLl' and method 'onViewClicked'");
    // Cast to RelativeLayout rather than LinearLayout; if the layout declares another type for
    // releaseLl, castView throws.
    target.releaseLl = Utils.castView(view, R.id.releaseLl, "field 'releaseLl'", RelativeLayout.class);
    releaseLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabulousLl, "field 'fabulousLl' and method 'onViewClicked'");
    target.fabulousLl = Utils.castView(view, R.id.fabulousLl, "field 'fabulousLl'", RelativeLayout.class);
    fabulousLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentLl, "field 'commentLl' and method 'onViewClicked'");
    target.commentLl = Utils.castView(view, R.id.commentLl, "field 'commentLl'", RelativeLayout.class);
    commentLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound by type only; it gets no click listener.
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rlTopBar, "field 'rlTopBar'", RelativeLayout.class);
    target.myCommentMsgCount = Utils.findRequiredViewAsType(source, R.id.myCommentMsgCount, "field 'myCommentMsgCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myIntegralLL, "field 'myIntegralLL' and method 'onViewClicked'");
    target.myIntegralLL = Utils.castView(view, R.id.myIntegralLL, "field 'myIntegralLL'", RelativeLayout.class);
    myIntegralLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myZanMsgCount = Utils.findRequiredViewAsType(source, R.id.myZanMsgCount, "field 'myZanMsgCount'", TextView.class);
    target.myIntegralPoint = Utils.findRequiredViewAsType(source, R.id.myIntegralPoint, "field 'myIntegralPoint'", ImageView.class);
    // The field name differs from the id signRv, and the quoted message uses the field name.
    target.signRvView = Utils.findRequiredViewAsType(source, R.id.signRv, "field 'signRvView'", RecyclerView.class);
    target.homeNavChatCount = Utils.findRequiredViewAsType(source, R.id.home_nav_chat_count, "field 'homeNavChatCount'", TextView.class);
    // Same pattern for rl_xiaoxi: required lookup, RelativeLayout cast, view saved for unbind,
    // debounced click to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_xiaoxi, "field 'rl_xiaoxi' and method 'onViewClicked'");
    target.rl_xiaoxi = Utils.castView(view, R.id.rl_xiaoxi, "field 'rl_xiaoxi'", RelativeLayout.class);
    rlXiaoxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_ChatMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_ChatMsgCount, "field 'tv_ChatMsgCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'll_weixin' and method 'onViewClicked'");
    target.ll_weixin = Utils.castView(view, R.id.ll_weixin, "field 'll_weixin'", LinearLayout.class);
    llWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain findRequiredView with no cast, so target.view receives the View exactly as found.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tv_orgLogo = Utils.findRequiredViewAsType(source, R.id.tv_orgLogo, "field 'tv_orgLogo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_organization, "field 'll_my_organization' and method 'onViewClicked'");
    target.ll_my_organization = Utils.castView(view, R.id.ll_my_organization, "field 'll_my_organization'", LinearLayout.class);
    llMyOrganizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view_organization = Utils.findRequiredView(source, R.id.view_organization, "field 'view_organization'");
    target.tv_visitor_num = Utils.findRequiredViewAsType(source, R.id.tv_visitor_num, "field 'tv_visitor_num'", TextView.class);
    target.ll_vipbg_no = Utils.findRequiredViewAsType(source, R.id.ll_vipbg_no, "field 'll_vipbg_no'", LinearLayout.class);
    target.ll_vipbg_yes = Utils.findRequiredViewAsType(source, R.id.ll_vipbg_yes, "field 'll_vipbg_yes'", LinearLayout.class);
    target.iv_vip_logo1 = Utils.findRequiredViewAsType(source, R.id.iv_vip_logo1, "field 'iv_vip_logo1'", ImageView.class);
    target.iv_vip_logo2 = Utils.findRequiredViewAsType(source, R.id.iv_vip_logo2, "field 'iv_vip_logo2'", ImageView.class);
    target.iv_kaitong_vip = Utils.findRequiredViewAsType(source, R.id.iv_kaitong_vip, "field 'iv_kaitong_vip'", ImageView.class);
    target.iv_xufei_vip = Utils.findRequiredViewAsType(source, R.id.iv_xufei_vip, "field 'iv_xufei_vip'", ImageView.class);
    target.tv_vip_time = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tv_vip_time'", TextView.class);
    // rl_draw_bill has no field on target. The view is kept only here so unbind can remove its
    // listener, and the message therefore names just the method.
    view = Utils.findRequiredView(source, R.id.rl_draw_bill, "method 'onViewClicked'");
    rlDrawBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same listener-only binding as rl_draw_bill: no target field, view kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_my_customer_service, "method 'onViewClicked'");
    llMyCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_company_pages, "method 'onViewClicked'");
    llMyCompanyPagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the listener-only bindings; like the three before it, it needs the id present in the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_my_business_card, "method 'onViewClicked'");
    llMyBusinessCardView = view;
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
    MyFragment target = this.target;
    // A second call fails here, because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are reset, so an exception in the steps below
    // still leaves this binding marked as used.
    this.target = null;

    // Nulls every field the constructor assigned on target, including the ones that also have
    // listeners, so the fragment keeps no views after unbinding.
    target.signInNum = null;
    target.userNickname = null;
    target.ivMyHeadimg = null;
    target.tvBalance = null;
    target.editUserInfo = null;
    target.rlMyCourse = null;
    target.relMyBtnOrder = null;
    target.relMyBtnCollect = null;
    target.llyEvaluate = null;
    target.relMyBtnSystemSet = null;
    target.llyMyAttentionExpert = null;
    target.horseId = null;
    target.releaseLl = null;
    target.fabulousLl = null;
    target.commentLl = null;
    target.rlTopBar = null;
    target.myCommentMsgCount = null;
    target.myIntegralLL = null;
    target.myZanMsgCount = null;
    target.myIntegralPoint = null;
    target.signRvView = null;
    target.homeNavChatCount = null;
    target.rl_xiaoxi = null;
    target.tv_ChatMsgCount = null;
    target.ll_weixin = null;
    target.view = null;
    target.tv_orgLogo = null;
    target.ll_my_organization = null;
    target.view_organization = null;
    target.tv_visitor_num = null;
    target.ll_vipbg_no = null;
    target.ll_vipbg_yes = null;
    target.iv_vip_logo1 = null;
    target.iv_vip_logo2 = null;
    target.iv_kaitong_vip = null;
    target.iv_xufei_vip = null;
    target.tv_vip_time = null;

    // Listeners are detached so the views can no longer call onViewClicked on a fragment whose
    // fields are now null. Each saved view is then dropped.
    editUserInfoView.setOnClickListener(null);
    editUserInfoView = null;
    rlMyCourseView.setOnClickListener(null);
    rlMyCourseView = null;
    relMyBtnOrderView.setOnClickListener(null);
    relMyBtnOrderView = null;
    relMyBtnCollectView.setOnClickListener(null);
    relMyBtnCollectView = null;
    llyEvaluateView.setOnClickListener(null);
    llyEvaluateView = null;
    relMyBtnSystemSetView.setOnClickListener(null);
    relMyBtnSystemSetView = null;
    llyMyAttentionExpertView.setOnClickListener(null);
    llyMyAttentionExpertView = null;
    releaseLlView.setOnClickListener(null);
    releaseLlView = null;
    fabulousLlView.setOnClickListener(null);
    fabulousLlView = null;
    commentLlView.setOnClickListener(null);
    commentLlView = null;
    myIntegralLLView.setOnClickListener(null);
    myIntegralLLView = null;
    rlXiaoxiView.setOnClickListener(null);
    rlXiaoxiView = null;
    llWeixinView.setOnClickListener(null);
    llWeixinView = null;
    llMyOrganizationView.setOnClickListener(null);
    llMyOrganizationView = null;
    // The listener-only views are detached the same way even though target never held them.
    rlDrawBillView.setOnClickListener(null);
    rlDrawBillView = null;
    llMyCustomerServiceView.setOnClickListener(null);
    llMyCustomerServiceView = null;
    llMyCompanyPagesView.setOnClickListener(null);
    llMyCompanyPagesView = null;
    llMyBusinessCardView.setOnClickListener(null);
    llMyBusinessCardView = null;
  }
}
