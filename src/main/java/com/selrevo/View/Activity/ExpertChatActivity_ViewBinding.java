/*
 * Connects ExpertChatActivity's view fields to widgets in its layout and sends clicks on sixteen
 * of those widgets to the activity's single onViewClicked method, then undoes all of it on unbind.
 * The constructor finds each required view in the source hierarchy by resource id and casts it to
 * the field's declared type before storing it on the target. For each clickable widget it also
 * keeps the found View in a private field of this binder, so unbind can detach the listener later.
 * unbind may run only once; it nulls the activity's fields first, then clears every listener and
 * drops the binder's own references.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

/**
 * Binds the @BindView fields and @OnClick methods of ExpertChatActivity; unbind clears them.
 */
public class ExpertChatActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set once in the constructor and set to null by unbind, so a
   * null value means the bindings were already cleared.
   */
  private ExpertChatActivity target;

  /**
   * Holds the clicked view separately from the activity's field so that unbind can still remove
   * its listener after the activity fields are nulled. Each of the sixteen View fields below
   * follows this pattern.
   */
  private View viewBtnSetModeVoice;

  private View viewBtnSetModeKeyboard;

  private View viewEtSendmessage;

  private View viewBtnMore;

  private View viewBtnSend;

  private View viewEdittextLayout;

  private View viewLlyChatBtnDcim;

  private View viewLlyChatBtnFile;

  private View viewLlyChatBtnImg;

  private View viewLlyChatBtnManyou;

  private View viewCommentNow;

  private View viewManYouXiaoXi;

  private View viewLlyConsultOver;

  private View viewClock;

  /**
   * The last two views (ibtn_clientserve_back and back_btn) have no matching field on the
   * activity, so these binder fields are their only stored reference.
   */
  private View viewIbtnClientserveBack;

  private View viewBackBtn;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   * Otherwise the required lookups below find nothing and throw.
   */
  @UiThread
  public ExpertChatActivity_ViewBinding(ExpertChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view can be the source as long as every id below lies beneath it. The target is final
   * because each anonymous listener captures it.
   */
  @UiThread
  public ExpertChatActivity_ViewBinding(final ExpertChatActivity target, View source) {
    this.target = target;

    // One local is reused for every click-bound lookup. Each value is copied into its own binder
    // field before the next lookup overwrites it.
    View view;
    // Butter Knife's findRequiredView throws if the id is absent under source, and puts this
    // description into the message. A layout missing any of these ids therefore fails at bind
    // time, not on first use.
    view = Utils.findRequiredView(source, R.id.btn_set_mode_voice, "field 'btnSetModeVoice' and method 'onViewClicked'");
    // castView checks the found view against Button and throws, naming the field, if the layout
    // uses a different widget type.
    target.btnSetModeVoice = Utils.castView(view, R.id.btn_set_mode_voice, "field 'btnSetModeVoice'", Button.class);
    viewBtnSetModeVoice = view;
    // Every clickable view gets its own listener, but all of them forward to the same
    // onViewClicked. The activity must tell them apart by the view passed in, for example by its
    // id. DebouncingOnClickListener drops a repeat click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_mode_keyboard, "field 'btnSetModeKeyboard' and method 'onViewClicked'");
    target.btnSetModeKeyboard = Utils.castView(view, R.id.btn_set_mode_keyboard, "field 'btnSetModeKeyboard'", Button.class);
    viewBtnSetModeKeyboard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message EditText is clickable too, so taps on the input field also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_sendmessage, "field 'etSendmessage' and method 'onViewClicked'");
    target.etSendmessage = Utils.castView(view, R.id.et_sendmessage, "field 'etSendmessage'", EditText.class);
    viewEtSendmessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnFace is bound as a field only and gets no listener, so its clicks are not routed to
    // onViewClicked.
    target.btnFace = Utils.findRequiredViewAsType(source, R.id.btn_face, "field 'btnFace'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onViewClicked'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", Button.class);
    viewBtnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edittext_layout, "field 'edittextLayout' and method 'onViewClicked'");
    target.edittextLayout = Utils.castView(view, R.id.edittext_layout, "field 'edittextLayout'", RelativeLayout.class);
    viewEdittextLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step. Because no listener
    // is attached, no binder field is kept for these views.
    target.btnPressToSpeak = Utils.findRequiredViewAsType(source, R.id.btn_press_to_speak, "field 'btnPressToSpeak'", LinearLayout.class);
    target.lvChatfragmentChatlist = Utils.findRequiredViewAsType(source, R.id.lv_chatfragment_chatlist, "field 'lvChatfragmentChatlist'", ListView.class);
    view = Utils.findRequiredView(source, R.id.lly_chat_btn_dcim, "field 'llyChatBtnDcim' and method 'onViewClicked'");
    target.llyChatBtnDcim = Utils.castView(view, R.id.lly_chat_btn_dcim, "field 'llyChatBtnDcim'", LinearLayout.class);
    viewLlyChatBtnDcim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_chat_btn_file, "field 'llyChatBtnFile' and method 'onViewClicked'");
    target.llyChatBtnFile = Utils.castView(view, R.id.lly_chat_btn_file, "field 'llyChatBtnFile'", LinearLayout.class);
    viewLlyChatBtnFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_chat_btn_img, "field 'llyChatBtnImg' and method 'onViewClicked'");
    target.llyChatBtnImg = Utils.castView(view, R.id.lly_chat_btn_img, "field 'llyChatBtnImg'", LinearLayout.class);
    viewLlyChatBtnImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_chat_btn_manyou, "field 'llyChatBtnManyou' and method 'onViewClicked'");
    target.llyChatBtnManyou = Utils.castView(view, R.id.lly_chat_btn_manyou, "field 'llyChatBtnManyou'", LinearLayout.class);
    viewLlyChatBtnManyou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view bound to rlyChatFile must be a LinearLayout, whatever its id prefix suggests;
    // castView checks only the declared class.
    target.rlyChatFile = Utils.findRequiredViewAsType(source, R.id.rly_chat_file, "field 'rlyChatFile'", LinearLayout.class);
    target.lyChatfragmentInputD = Utils.findRequiredViewAsType(source, R.id.ly_chatfragment_input_d, "field 'lyChatfragmentInputD'", LinearLayout.class);
    target.tvChatReadyText = Utils.findRequiredViewAsType(source, R.id.tv_chat_ready_text, "field 'tvChatReadyText'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    // The field name comment_now matches the activity's field exactly, since Java assigns the
    // field by that name.
    view = Utils.findRequiredView(source, R.id.comment_now, "field 'comment_now' and method 'onViewClicked'");
    target.comment_now = Utils.castView(view, R.id.comment_now, "field 'comment_now'", TextView.class);
    viewCommentNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ManYouXiaoXi, "field 'manYouXiaoxi' and method 'onViewClicked'");
    target.manYouXiaoxi = Utils.castView(view, R.id.ManYouXiaoXi, "field 'manYouXiaoxi'", TextView.class);
    viewManYouXiaoXi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_consult_over, "field 'llyConsultOver' and method 'onViewClicked'");
    target.llyConsultOver = Utils.castView(view, R.id.lly_consult_over, "field 'llyConsultOver'", LinearLayout.class);
    viewLlyConsultOver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hiddenView = Utils.findRequiredViewAsType(source, R.id.hiddenView, "field 'hiddenView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clock, "field 'clock' and method 'onViewClicked'");
    target.clock = Utils.castView(view, R.id.clock, "field 'clock'", ImageView.class);
    viewClock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.timeCountdown = Utils.findRequiredViewAsType(source, R.id.timeCountdown, "field 'timeCountdown'", TextView.class);
    target.clockRl = Utils.findRequiredViewAsType(source, R.id.clockRl, "field 'clockRl'", RelativeLayout.class);
    // This view is bound for clicks only. The description names just the method, because no
    // activity field receives it.
    view = Utils.findRequiredView(source, R.id.ibtn_clientserve_back, "method 'onViewClicked'");
    viewIbtnClientserveBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicks on back_btn and on ibtn_clientserve_back both arrive at the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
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
    ExpertChatActivity target = this.target;
    // A second call finds target already null and throws here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that even a failure further down leaves this binder
    // marked as used.
    this.target = null;

    // All twenty-six view fields assigned in the constructor are nulled. ibtn_clientserve_back and
    // back_btn do not appear because they were never stored on the activity.
    target.btnSetModeVoice = null;
    target.btnSetModeKeyboard = null;
    target.etSendmessage = null;
    target.btnFace = null;
    target.btnMore = null;
    target.btnSend = null;
    target.edittextLayout = null;
    target.btnPressToSpeak = null;
    target.lvChatfragmentChatlist = null;
    target.llyChatBtnDcim = null;
    target.llyChatBtnFile = null;
    target.llyChatBtnImg = null;
    target.llyChatBtnManyou = null;
    target.rlyChatFile = null;
    target.lyChatfragmentInputD = null;
    target.tvChatReadyText = null;
    target.title = null;
    target.rlBottom = null;
    target.comment_now = null;
    target.manYouXiaoxi = null;
    target.llyConsultOver = null;
    target.hiddenView = null;
    target.clock = null;
    target.text = null;
    target.timeCountdown = null;
    target.clockRl = null;

    // Each anonymous listener captures the activity, so removing it stops the views from keeping
    // the activity reachable. Nulling the binder's field afterwards drops the last reference this
    // object holds.
    viewBtnSetModeVoice.setOnClickListener(null);
    viewBtnSetModeVoice = null;
    viewBtnSetModeKeyboard.setOnClickListener(null);
    viewBtnSetModeKeyboard = null;
    viewEtSendmessage.setOnClickListener(null);
    viewEtSendmessage = null;
    viewBtnMore.setOnClickListener(null);
    viewBtnMore = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
    viewEdittextLayout.setOnClickListener(null);
    viewEdittextLayout = null;
    viewLlyChatBtnDcim.setOnClickListener(null);
    viewLlyChatBtnDcim = null;
    viewLlyChatBtnFile.setOnClickListener(null);
    viewLlyChatBtnFile = null;
    viewLlyChatBtnImg.setOnClickListener(null);
    viewLlyChatBtnImg = null;
    viewLlyChatBtnManyou.setOnClickListener(null);
    viewLlyChatBtnManyou = null;
    viewCommentNow.setOnClickListener(null);
    viewCommentNow = null;
    viewManYouXiaoXi.setOnClickListener(null);
    viewManYouXiaoXi = null;
    viewLlyConsultOver.setOnClickListener(null);
    viewLlyConsultOver = null;
    viewClock.setOnClickListener(null);
    viewClock = null;
    viewIbtnClientserveBack.setOnClickListener(null);
    viewIbtnClientserveBack = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
