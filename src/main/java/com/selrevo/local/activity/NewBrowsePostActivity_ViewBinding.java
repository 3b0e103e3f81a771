/*
 * Connects the post screen's views to fields of NewBrowsePostActivity and sends clicks on ten of
 * them to its single onViewClicked(View) method. The constructor looks up every view in the given
 * root and casts each to its field type. It wraps each clickable view's listener in a debouncing
 * listener that passes on the tapped view. The clickable views are also kept in this object's own
 * fields so that unbind can detach their listeners. unbind may run once: it clears the target,
 * nulls every bound field, then removes and forgets each listener.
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

public class NewBrowsePostActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor and cleared by unbind. Its null state marks whether
   * the bindings are still live.
   */
  private NewBrowsePostActivity target;

  /**
   * These ten fields are kept only so unbind can remove the click listeners. The activity's fields
   * are nulled before the listeners are removed, so unbind cannot read the views back from the
   * target.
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

  @UiThread
  public NewBrowsePostActivity_ViewBinding(NewBrowsePostActivity target) {
    // Uses the window's decor view as the root, so every id below must exist somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewBrowsePostActivity_ViewBinding(final NewBrowsePostActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found first, then cast and stored, then given its
    // listener.
    View view;
    target.tv_goodfriends = Utils.findRequiredViewAsType(source, R.id.tv_goodfriends, "field 'tv_goodfriends'", TextView.class);
    target.tv_goodfriends1 = Utils.findRequiredViewAsType(source, R.id.tv_goodfriends1, "field 'tv_goodfriends1'", TextView.class);
    // findRequiredView throws if the id is absent. The message quotes both the field and the
    // method, so an error names what needed the view.
    view = Utils.findRequiredView(source, R.id.zixun_round, "field 'zixun_round' and method 'onViewClicked'");
    // castView throws if the view found is not an ImageView.
    target.zixun_round = Utils.castView(view, R.id.zixun_round, "field 'zixun_round'", ImageView.class);
    zixunRoundView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending on
    // the main thread, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes on the tapped view, so onViewClicked has to branch on its id. All ten listeners
        // call this same method.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as above: bind the field, keep the view, and pass clicks on.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener are found and cast in a single step.
    target.relLayout = Utils.findRequiredViewAsType(source, R.id.relLayout, "field 'relLayout'", RelativeLayout.class);
    // iv_back is bound as a LinearLayout, so the layout must declare that id on a LinearLayout or
    // the cast throws.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    target.postTitle = Utils.findRequiredViewAsType(source, R.id.postTitle, "field 'postTitle'", TextView.class);
    target.sendPostPic = Utils.findRequiredViewAsType(source, R.id.sendPostPic, "field 'sendPostPic'", CircleImageView.class);
    target.sendPostName = Utils.findRequiredViewAsType(source, R.id.sendPostName, "field 'sendPostName'", TextView.class);
    target.sendPostTime = Utils.findRequiredViewAsType(source, R.id.sendPostTime, "field 'sendPostTime'", TextView.class);
    target.ll_text = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'll_text'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The field name differs from the id: recyclerView in the layout, mRecyclerView in the
    // activity.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.commentCount, "field 'commentCount'", TextView.class);
    target.fabulousCount = Utils.findRequiredViewAsType(source, R.id.fabulousCount, "field 'fabulousCount'", TextView.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.commentRv, "field 'commentRv'", RecyclerView.class);
    target.emoticonRv = Utils.findRequiredViewAsType(source, R.id.emoticonRv, "field 'emoticonRv'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.commentTargetUserPic = Utils.findRequiredViewAsType(source, R.id.commentTargetUserPic, "field 'commentTargetUserPic'", CircleImageView.class);
    target.commentTargetUserName = Utils.findRequiredViewAsType(source, R.id.commentTargetUserName, "field 'commentTargetUserName'", TextView.class);
    target.commentTargetContent = Utils.findRequiredViewAsType(source, R.id.commentTargetContent, "field 'commentTargetContent'", TextView.class);
    // replyTargetLl is clickable, while the commentTarget views above it have no listener.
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
    // The id et_sendmessage maps to the field etSendmessage. The description string uses the field
    // name, so errors point at the Java field.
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
    // btn_send goes to the same onViewClicked as the other nine, not to a method of its own.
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
    // collectionLL is the clickable container, and collectImg, bound just above, has no listener.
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
    // Last of the ten clickable views. Each of the ten has a matching field above that unbind
    // uses.
    view = Utils.findRequiredView(source, R.id.emoticonBt, "field 'emoticonBt' and method 'onViewClicked'");
    target.emoticonBt = Utils.castView(view, R.id.emoticonBt, "field 'emoticonBt'", ImageView.class);
    emoticonBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are plain lookups with no click handling.
    target.emoticonRl = Utils.findRequiredViewAsType(source, R.id.emoticonRl, "field 'emoticonRl'", RelativeLayout.class);
    // The id cl_bottom maps to the field clBottom and must be a ConstraintLayout.
    target.clBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
    target.ll_wupinglun = Utils.findRequiredViewAsType(source, R.id.ll_wupinglun, "field 'll_wupinglun'", LinearLayout.class);
    target.ditu = Utils.findRequiredViewAsType(source, R.id.ditu, "field 'ditu'", ImageView.class);
    target.shuokanfa = Utils.findRequiredViewAsType(source, R.id.shuokanfa, "field 'shuokanfa'", TextView.class);
    target.ll_positionName = Utils.findRequiredViewAsType(source, R.id.ll_positionName, "field 'll_positionName'", LinearLayout.class);
    target.tv_positionName = Utils.findRequiredViewAsType(source, R.id.tv_positionName, "field 'tv_positionName'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tv_orgLogo = Utils.findRequiredViewAsType(source, R.id.tv_orgLogo, "field 'tv_orgLogo'", TextView.class);
    target.iv_vip_logo1 = Utils.findRequiredViewAsType(source, R.id.iv_vip_logo1, "field 'iv_vip_logo1'", ImageView.class);
    target.iv_vip_logo2 = Utils.findRequiredViewAsType(source, R.id.iv_vip_logo2, "field 'iv_vip_logo2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below still reaches the
    // activity after this.target is null.
    NewBrowsePostActivity target = this.target;
    // A second call throws instead of running the clean-up twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity holds no views after unbind. Activity code that
    // reads these fields afterwards gets null.
    target.tv_goodfriends = null;
    target.tv_goodfriends1 = null;
    target.zixun_round = null;
    target.iv_share = null;
    target.relLayout = null;
    target.ivBack = null;
    target.modularTitle = null;
    target.postTitle = null;
    target.sendPostPic = null;
    target.sendPostName = null;
    target.sendPostTime = null;
    target.ll_text = null;
    target.webView = null;
    target.mRecyclerView = null;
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
    target.ll_positionName = null;
    target.tv_positionName = null;
    target.rl = null;
    target.tv_orgLogo = null;
    target.iv_vip_logo1 = null;
    target.iv_vip_logo2 = null;

    // Removing each listener breaks the view's link to the anonymous listener, which holds the
    // activity, and the view itself is then dropped. After this, no tap reaches onViewClicked.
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
    emoticonBtView.setOnClickListener(null);
    emoticonBtView = null;
  }
}
