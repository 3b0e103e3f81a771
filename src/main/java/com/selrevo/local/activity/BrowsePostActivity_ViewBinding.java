/*
 * Butter Knife binding for BrowsePostActivity that looks up its views by resource id, writes them
 * into the activity's fields and sends clicks on ten of them to the activity's single
 * onViewClicked method. The constructor finds every view in one pass, so all ids must exist under
 * the given root view with the expected types. Each clickable view is also kept in a private field
 * of this binding, so unbind can detach its listener. unbind clears the activity's view fields,
 * then the listeners, and may run only once per binding.
 */
package com.selrevo.local.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.CircleImageView;

public class BrowsePostActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to mean the bindings are
   * already cleared, so a second call fails instead of clearing twice.
   */
  private BrowsePostActivity target;

  /**
   * The ten fields from here to emoticonBtView hold the raw clickable views. unbind needs them to
   * remove listeners because the activity's own fields for those views are nulled first.
   */
  private View zixunRoundView;
  private View ivShareView;
  private View ivBackView;
  private View replyTargetLlView;
  private View fabulousLlView;
  private View btnSendView;
  private View shareYellowView;
  private View collectionLLView;
  private View shareBlueView;
  private View emoticonBtView;

  /**
   * Uses the window's decor view as the search root, so every bound id must be somewhere in the
   * activity's window hierarchy.
   */
  @UiThread
  public BrowsePostActivity_ViewBinding(BrowsePostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an exception that quotes its description string if the id is
   * absent under source. A layout change that drops or renames one of these ids breaks the
   * activity at bind time.
   */
  @UiThread
  public BrowsePostActivity_ViewBinding(final BrowsePostActivity target, View source) {
    this.target = target;

    View view;
    // The pattern for each clickable view is to find it once, cast it to the field's declared
    // type, keep the raw view, then attach the listener. castView fails if the XML widget type
    // differs from the field type.
    view = Utils.findRequiredView(source, R.id.zixun_round, "field 'zixun_round' and method 'onViewClicked'");
    target.zixun_round = Utils.castView(view, R.id.zixun_round, "field 'zixun_round'", ImageView.class);
    zixunRoundView = view;
    // The debouncing listener suppresses a second click that arrives before its reset, so a quick
    // double tap calls onViewClicked only once. This listener captures target, which is why unbind
    // detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten clickable views share this one handler, so onViewClicked must branch on p0's id.
        // A new clickable view needs both a binding here and a case there.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the find and cast in one
    // call and keeps no raw reference in this binding.
    target.relLayout = Utils.findRequiredViewAsType(source, R.id.relLayout, "field 'relLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    // The declared type is LinearLayout, not ImageView, so the layout's ivBack element must stay a
    // LinearLayout or its subclass.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modularTitle, "field 'modularTitle'", TextView.class);
    // Binding goes by id, not by field name: the id postTitle fills the field postTitleView.
    target.postTitleView = Utils.findRequiredViewAsType(source, R.id.postTitle, "field 'postTitleView'", TextView.class);
    target.sendPostPic = Utils.findRequiredViewAsType(source, R.id.sendPostPic, "field 'sendPostPic'", CircleImageView.class);
    target.sendPostName = Utils.findRequiredViewAsType(source, R.id.sendPostName, "field 'sendPostName'", TextView.class);
    target.sendPostTime = Utils.findRequiredViewAsType(source, R.id.sendPostTime, "field 'sendPostTime'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", ConstraintLayout.class);
    target.ll_text = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'll_text'", LinearLayout.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.commentCount, "field 'commentCount'", TextView.class);
    target.fabulousCount = Utils.findRequiredViewAsType(source, R.id.fabulousCount, "field 'fabulousCount'", TextView.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.commentRv, "field 'commentRv'", RecyclerView.class);
    target.emoticonRv = Utils.findRequiredViewAsType(source, R.id.emoticonRv, "field 'emoticonRv'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.commentTargetUserPic = Utils.findRequiredViewAsType(source, R.id.commentTargetUserPic, "field 'commentTargetUserPic'", CircleImageView.class);
    target.commentTargetUserName = Utils.findRequiredViewAsType(source, R.id.commentTargetUserName, "field 'commentTargetUserName'", TextView.class);
    target.commentTargetContent = Utils.findRequiredViewAsType(source, R.id.commentTargetContent, "field 'commentTargetContent'", TextView.class);
    // The id is the only clickable view in the comment-target group bound just above it. The three
    // views before it are bound without listeners.
    view = Utils.findRequiredView(source, R.id.replyTargetLl, "field 'replyTargetLl' and method 'onViewClicked'");
    target.replyTargetLl = Utils.castView(view, R.id.replyTargetLl, "field 'replyTargetLl'", RelativeLayout.class);
    replyTargetLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iconReply = Utils.findRequiredViewAsType(source, R.id.iconReply, "field 'iconReply'", ImageView.class);
    target.postFabulousImg = Utils.findRequiredViewAsType(source, R.id.postFabulousImg, "field 'postFabulousImg'", ImageView.class);
    // The id et_sendmessage maps to the field etSendmessage; renaming either side separately
    // breaks the binding.
    target.etSendmessage = Utils.findRequiredViewAsType(source, R.id.et_sendmessage, "field 'etSendmessage'", EditText.class);
    target.edittextLayout = Utils.findRequiredViewAsType(source, R.id.edittext_layout, "field 'edittextLayout'", RelativeLayout.class);
    target.fabulousTotalNum = Utils.findRequiredViewAsType(source, R.id.fabulousTotalNum, "field 'fabulousTotalNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fabulousLl, "field 'fabulousLl' and method 'onViewClicked'");
    target.fabulousLl = Utils.castView(view, R.id.fabulousLl, "field 'fabulousLl'", LinearLayout.class);
    fabulousLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is typed Button, so the layout's btn_send element must be a Button or a subclass
    // of it.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.shareYellow, "field 'shareYellow' and method 'onViewClicked'");
    target.shareYellow = Utils.castView(view, R.id.shareYellow, "field 'shareYellow'", LinearLayout.class);
    shareYellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collectImg = Utils.findRequiredViewAsType(source, R.id.collectImg, "field 'collectImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.collectionLL, "field 'collectionLL' and method 'onViewClicked'");
    target.collectionLL = Utils.castView(view, R.id.collectionLL, "field 'collectionLL'", LinearLayout.class);
    collectionLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareBlue, "field 'shareBlue' and method 'onViewClicked'");
    target.shareBlue = Utils.castView(view, R.id.shareBlue, "field 'shareBlue'", ImageView.class);
    shareBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.emoticonBt, "field 'emoticonBt' and method 'onViewClicked'");
    target.emoticonBt = Utils.castView(view, R.id.emoticonBt, "field 'emoticonBt'", ImageView.class);
    emoticonBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emoticonRl = Utils.findRequiredViewAsType(source, R.id.emoticonRl, "field 'emoticonRl'", RelativeLayout.class);
    // The id cl_bottom maps to clBottom and is typed ConstraintLayout; the cast fails if the
    // layout uses another container here.
    target.clBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
    target.ll_wupinglun = Utils.findRequiredViewAsType(source, R.id.ll_wupinglun, "field 'll_wupinglun'", LinearLayout.class);
    target.ditu = Utils.findRequiredViewAsType(source, R.id.ditu, "field 'ditu'", ImageView.class);
    target.shuokanfa = Utils.findRequiredViewAsType(source, R.id.shuokanfa, "field 'shuokanfa'", TextView.class);
  }

  /**
   * Call this once when the activity's views are no longer needed. It clears references so that
   * neither side keeps the other's views alive after teardown.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the code keep clearing fields after this.target is set to null.
    BrowsePostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the guard above rejects any later call even if this one
    // stops partway.
    this.target = null;

    // After this block, any code in the activity that touches these fields gets a
    // NullPointerException. It must check for null or stop using them after unbind.
    target.zixun_round = null;
    target.iv_share = null;
    target.relLayout = null;
    target.ivBack = null;
    target.modularTitle = null;
    target.postTitleView = null;
    target.sendPostPic = null;
    target.sendPostName = null;
    target.sendPostTime = null;
    target.webView = null;
    target.topLayout = null;
    target.ll_text = null;
    target.commentCount = null;
    target.fabulousCount = null;
    target.commentRv = null;
    target.emoticonRv = null;
    target.scrollView = null;
    target.commentTargetUserPic = null;
    target.commentTargetUserName = null;
    target.commentTargetContent = null;
    target.replyTargetLl = null;
    target.iconReply = null;
    target.postFabulousImg = null;
    target.etSendmessage = null;
    target.edittextLayout = null;
    target.fabulousTotalNum = null;
    target.fabulousLl = null;
    target.btnSend = null;
    target.topbar = null;
    target.shareYellow = null;
    target.collectImg = null;
    target.collectionLL = null;
    target.shareBlue = null;
    target.emoticonBt = null;
    target.emoticonRl = null;
    target.clBottom = null;
    target.ll_wupinglun = null;
    target.ditu = null;
    target.shuokanfa = null;

    // Each stored listener holds a reference to target through the anonymous class. Removing it
    // and dropping the raw view stops the views from keeping the activity reachable. These calls
    // rely on the constructor having set all ten fields, which it does unless a lookup threw.
    zixunRoundView.setOnClickListener(null);
    zixunRoundView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    replyTargetLlView.setOnClickListener(null);
    replyTargetLlView = null;
    fabulousLlView.setOnClickListener(null);
    fabulousLlView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    shareYellowView.setOnClickListener(null);
    shareYellowView = null;
    collectionLLView.setOnClickListener(null);
    collectionLLView = null;
    shareBlueView.setOnClickListener(null);
    shareBlueView = null;
    // This is the last of the ten; its listener is detached and its reference dropped exactly like
    // the other nine.
    emoticonBtView.setOnClickListener(null);
    emoticonBtView = null;
  }
}
