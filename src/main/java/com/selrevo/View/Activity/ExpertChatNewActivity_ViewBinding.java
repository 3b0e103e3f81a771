/*
 * Connects ExpertChatNewActivity's view fields to widgets in its layout and sends clicks on twelve
 * widgets to the activity's onViewClicked, then undoes both on unbind. The constructor resolves
 * each required id under the source view and casts it to its declared type. Clickable widgets are
 * also kept in private fields of this binder so their listeners can be removed later. Six
 * clickable views are bound for clicks only and never stored on the activity. unbind may run only
 * once and clears the activity fields before the listeners.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * Binds the @BindView fields and @OnClick methods of ExpertChatNewActivity; unbind clears them.
 */
public class ExpertChatNewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value is how a repeated unbind is
   * detected.
   */
  private ExpertChatNewActivity target;

  /**
   * Each of these twelve View fields keeps a clicked view so unbind can detach its listener. It is
   * the only reference to the views that have no activity field.
   */
  private View viewBtnSetModeVoice;

  private View viewEtSendmessage;

  private View viewEdittextLayout;

  private View viewBtnMore;

  private View viewBtnSend;

  private View viewBtnSetModeKeyboard;

  /**
   * From back_btn through ibtn_clientserve_back, these views are not assigned to any activity
   * field.
   */
  private View viewBackBtn;

  private View viewChatRecord;

  private View viewLlyChatBtnFile;

  private View viewLlyChatBtnImg;

  private View viewLlyChatBtnDcim;

  private View viewIbtnClientserveBack;

  @UiThread
  public ExpertChatNewActivity_ViewBinding(ExpertChatNewActivity target) {
    // Looks up views under the window's decor view, so the content view must be set before binding
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertChatNewActivity_ViewBinding(final ExpertChatNewActivity target, View source) {
    // The target is final so that the anonymous listeners below can capture it.
    this.target = target;

    View view;
    // Three display-only fields are bound with a combined lookup and type check, with no click
    // handling.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.lvChatfragmentChatlist = Utils.findRequiredViewAsType(source, R.id.lv_chatfragment_chatlist, "field 'lvChatfragmentChatlist'", ListView.class);
    target.pointText = Utils.findRequiredViewAsType(source, R.id.pointText, "field 'pointText'", TextView.class);
    // findRequiredView throws, using this description in its message, if btn_set_mode_voice is
    // absent. castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_set_mode_voice, "field 'btnSetModeVoice' and method 'onViewClicked'");
    target.btnSetModeVoice = Utils.castView(view, R.id.btn_set_mode_voice, "field 'btnSetModeVoice'", Button.class);
    viewBtnSetModeVoice = view;
    // All click listeners forward to the single onViewClicked, so the activity must branch on the
    // clicked view. The debouncing base class drops a repeat click that arrives before the
    // previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Taps on the message EditText are also routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_sendmessage, "field 'etSendmessage' and method 'onViewClicked'");
    target.etSendmessage = Utils.castView(view, R.id.et_sendmessage, "field 'etSendmessage'", EditText.class);
    viewEtSendmessage = view;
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
    // rlyChatFile and btnPressToSpeak must both be LinearLayouts in the layout, or castView
    // throws.
    target.rlyChatFile = Utils.findRequiredViewAsType(source, R.id.rly_chat_file, "field 'rlyChatFile'", LinearLayout.class);
    target.btnPressToSpeak = Utils.findRequiredViewAsType(source, R.id.btn_press_to_speak, "field 'btnPressToSpeak'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_set_mode_keyboard, "field 'btnSetModeKeyboard' and method 'onViewClicked'");
    target.btnSetModeKeyboard = Utils.castView(view, R.id.btn_set_mode_keyboard, "field 'btnSetModeKeyboard'", Button.class);
    viewBtnSetModeKeyboard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChatReadyText = Utils.findRequiredViewAsType(source, R.id.tv_chat_ready_text, "field 'tvChatReadyText'", TextView.class);
    // back_btn, chat_record and the three lly_chat_btn views are click-only here. The activity
    // cannot reach these views through fields bound by this class.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_record, "method 'onViewClicked'");
    viewChatRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_chat_btn_file, "method 'onViewClicked'");
    viewLlyChatBtnFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_chat_btn_img, "method 'onViewClicked'");
    viewLlyChatBtnImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_chat_btn_dcim, "method 'onViewClicked'");
    viewLlyChatBtnDcim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ibtn_clientserve_back is the sixth click-only view and goes to the same handler as back_btn.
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
    ExpertChatNewActivity target = this.target;
    // A second call throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the twelve activity fields set in the constructor. The click-only views were never
    // stored there, so they are absent from this list.
    target.title = null;
    target.lvChatfragmentChatlist = null;
    target.pointText = null;
    target.btnSetModeVoice = null;
    target.etSendmessage = null;
    target.edittextLayout = null;
    target.btnMore = null;
    target.btnSend = null;
    target.rlyChatFile = null;
    target.btnPressToSpeak = null;
    target.btnSetModeKeyboard = null;
    target.tvChatReadyText = null;

    // Removing each listener breaks the view's reference to the captured activity. The binder
    // field is cleared afterwards so this object holds no views either.
    viewBtnSetModeVoice.setOnClickListener(null);
    viewBtnSetModeVoice = null;
    viewEtSendmessage.setOnClickListener(null);
    viewEtSendmessage = null;
    viewEdittextLayout.setOnClickListener(null);
    viewEdittextLayout = null;
    viewBtnMore.setOnClickListener(null);
    viewBtnMore = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
    viewBtnSetModeKeyboard.setOnClickListener(null);
    viewBtnSetModeKeyboard = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewChatRecord.setOnClickListener(null);
    viewChatRecord = null;
    viewLlyChatBtnFile.setOnClickListener(null);
    viewLlyChatBtnFile = null;
    viewLlyChatBtnImg.setOnClickListener(null);
    viewLlyChatBtnImg = null;
    viewLlyChatBtnDcim.setOnClickListener(null);
    viewLlyChatBtnDcim = null;
    viewIbtnClientserveBack.setOnClickListener(null);
    viewIbtnClientserveBack = null;
  }
}
