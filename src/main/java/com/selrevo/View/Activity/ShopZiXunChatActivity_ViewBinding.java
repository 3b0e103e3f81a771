/*
 * Binds the shop consultation chat screen. Nineteen views, including the title, the chat list, the
 * input box, the send, voice and keyboard mode buttons, the attachment buttons and several
 * layouts, are stored on the activity, and twelve views forward clicks to its onViewClicked. Ten
 * of the click views are also activity fields, while the two back controls are bound to the method
 * only. Construction must follow the layout's inflation, and unbind, allowed once, nulls the
 * fields and removes the twelve listeners.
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
 * Binds the @BindView fields and @OnClick methods of ShopZiXunChatActivity; unbind clears them.
 */
public class ShopZiXunChatActivity_ViewBinding implements Unbinder {
  private ShopZiXunChatActivity target;

  /**
   * Each of these twelve view fields mirrors one click target so unbind can still reach it after
   * the matching activity field is nulled. For back_btn and ibtn_clientserve_back they are the
   * only references.
   */
  private View viewChatRecord;

  private View viewBtnMore;

  private View viewEtSendmessage;

  private View viewBtnSend;

  private View viewBtnSetModeVoice;

  private View viewBtnSetModeKeyboard;

  private View viewEdittextLayout;

  private View viewLlyChatBtnDcim;

  private View viewLlyChatBtnFile;

  private View viewLlyChatBtnImg;

  private View viewBackBtn;

  private View viewIbtnClientserveBack;

  @UiThread
  public ShopZiXunChatActivity_ViewBinding(ShopZiXunChatActivity target) {
    // Uses the decor view as the root, so the chat layout must already be set as the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopZiXunChatActivity_ViewBinding(final ShopZiXunChatActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong type throws IllegalStateException here, so a layout change that
    // drops or retypes any of the nineteen views fails at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chat_record, "field 'chatRecord' and method 'onViewClicked'");
    // chatRecord is both a field and a click target, so the view is found once, then cast and
    // stored, instead of being looked up twice.
    target.chatRecord = Utils.castView(view, R.id.chat_record, "field 'chatRecord'", ImageView.class);
    viewChatRecord = view;
    // The debouncing listener drops a click that arrives before the re-enable posted after the
    // previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view gives the one shared handler the target, out of twelve, that
        // fired.
        target.onViewClicked(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    target.rlyChatFile = Utils.findRequiredViewAsType(source, R.id.rly_chat_file, "field 'rlyChatFile'", LinearLayout.class);
    target.tvChatReadyText = Utils.findRequiredViewAsType(source, R.id.tv_chat_ready_text, "field 'tvChatReadyText'", TextView.class);
    target.pointText = Utils.findRequiredViewAsType(source, R.id.pointText, "field 'pointText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onViewClicked'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", Button.class);
    viewBtnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_sendmessage, "field 'etSendmessage' and method 'onViewClicked'");
    // Taps on the message input also reach onViewClicked, in addition to the view being stored as
    // an EditText field.
    target.etSendmessage = Utils.castView(view, R.id.et_sendmessage, "field 'etSendmessage'", EditText.class);
    viewEtSendmessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvChatfragmentChatlist = Utils.findRequiredViewAsType(source, R.id.lv_chatfragment_chatlist, "field 'lvChatfragmentChatlist'", ListView.class);
    // btnFace is stored on the activity but gets no listener here, unlike the neighbouring send
    // and mode buttons.
    target.btnFace = Utils.findRequiredViewAsType(source, R.id.btn_face, "field 'btnFace'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_mode_voice, "field 'btnSetModeVoice' and method 'onViewClicked'");
    target.btnSetModeVoice = Utils.castView(view, R.id.btn_set_mode_voice, "field 'btnSetModeVoice'", Button.class);
    viewBtnSetModeVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_mode_keyboard, "field 'btnSetModeKeyboard' and method 'onViewClicked'");
    // Voice and keyboard mode buttons each get their own listener, and both route to the same
    // handler.
    target.btnSetModeKeyboard = Utils.castView(view, R.id.btn_set_mode_keyboard, "field 'btnSetModeKeyboard'", Button.class);
    viewBtnSetModeKeyboard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lyChatfragmentInputD = Utils.findRequiredViewAsType(source, R.id.ly_chatfragment_input_d, "field 'lyChatfragmentInputD'", LinearLayout.class);
    // btnPressToSpeak is typed as a LinearLayout, not a Button, and is bound without a click
    // listener.
    target.btnPressToSpeak = Utils.findRequiredViewAsType(source, R.id.btn_press_to_speak, "field 'btnPressToSpeak'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edittext_layout, "field 'edittextLayout' and method 'onViewClicked'");
    target.edittextLayout = Utils.castView(view, R.id.edittext_layout, "field 'edittextLayout'", RelativeLayout.class);
    viewEdittextLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_chat_btn_dcim, "field 'llyChatBtnDcim' and method 'onViewClicked'");
    // Each attachment entry is a LinearLayout that is both stored and made clickable.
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
    // back_btn and the next id are method-only bindings, yet a layout lacking either one still
    // fails binding.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_clientserve_back, "method 'onViewClicked'");
    viewIbtnClientserveBack = view;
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
    ShopZiXunChatActivity target = this.target;
    // Guards against a repeated unbind; the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the nineteen fields keeps the activity from holding views after unbind.
    target.title = null;
    target.chatRecord = null;
    target.rlBottom = null;
    target.rlyChatFile = null;
    target.tvChatReadyText = null;
    target.pointText = null;
    target.btnMore = null;
    target.etSendmessage = null;
    target.lvChatfragmentChatlist = null;
    target.btnFace = null;
    target.btnSend = null;
    target.btnSetModeVoice = null;
    target.btnSetModeKeyboard = null;
    target.lyChatfragmentInputD = null;
    target.btnPressToSpeak = null;
    target.edittextLayout = null;
    target.llyChatBtnDcim = null;
    target.llyChatBtnFile = null;
    target.llyChatBtnImg = null;

    // Only views that received a listener are detached here; the nine field-only views need just
    // the nulling above.
    viewChatRecord.setOnClickListener(null);
    viewChatRecord = null;
    viewBtnMore.setOnClickListener(null);
    viewBtnMore = null;
    viewEtSendmessage.setOnClickListener(null);
    viewEtSendmessage = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
    viewBtnSetModeVoice.setOnClickListener(null);
    viewBtnSetModeVoice = null;
    viewBtnSetModeKeyboard.setOnClickListener(null);
    viewBtnSetModeKeyboard = null;
    viewEdittextLayout.setOnClickListener(null);
    viewEdittextLayout = null;
    viewLlyChatBtnDcim.setOnClickListener(null);
    viewLlyChatBtnDcim = null;
    viewLlyChatBtnFile.setOnClickListener(null);
    viewLlyChatBtnFile = null;
    viewLlyChatBtnImg.setOnClickListener(null);
    viewLlyChatBtnImg = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewIbtnClientserveBack.setOnClickListener(null);
    viewIbtnClientserveBack = null;
  }
}
