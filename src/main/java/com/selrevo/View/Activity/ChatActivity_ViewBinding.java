/*
 * Connects ChatActivity to its chat screen layout. The constructor looks up each view by id in the
 * source and stores it in the activity's field. For the clickable views it also attaches a
 * listener that passes every click to the one onViewClicked. Views that get a listener are kept in
 * this object's own fields as well, so that unbind can detach them. Construction must come after
 * the layout is set, and unbind may be called only once.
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
import com.selrevo.customView.mz_Banner.MZBannerView;

/**
 * Binds the @BindView fields and @OnClick methods of ChatActivity; unbind clears them.
 */
public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a second unbind is detected.
   */
  private ChatActivity target;

  /**
   * These view fields hold the clickable views only so unbind can remove their listeners. The
   * activity fields can't serve for this, since back_btn and ibtn_clientserve_back get no activity
   * field.
   */
  private View viewChatRecord;

  private View viewSendUrl;

  private View viewEtSendmessage;

  private View viewBtnSetModeVoice;

  private View viewBtnSetModeKeyboard;

  private View viewEdittextLayout;

  private View viewBtnMore;

  private View viewBtnSend;

  private View viewLlyChatBtnImg;

  private View viewLlyChatBtnDcim;

  private View viewLlyChatBtnFile;

  private View viewBackBtn;

  private View viewIbtnClientserveBack;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // The window's decor view is searched, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener: findRequiredView throws if the id is
    // absent, and castView then checks the view's type, here ImageView.
    view = Utils.findRequiredView(source, R.id.chat_record, "field 'chatRecord' and method 'onViewClicked'");
    target.chatRecord = Utils.castView(view, R.id.chat_record, "field 'chatRecord'", ImageView.class);
    viewChatRecord = view;
    // The anonymous listener captures target, so the activity stays reachable from this view until
    // unbind detaches the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_url, "field 'sendUrl' and method 'onViewClicked'");
    target.sendUrl = Utils.castView(view, R.id.send_url, "field 'sendUrl'", TextView.class);
    viewSendUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.lvChatfragmentChatlist = Utils.findRequiredViewAsType(source, R.id.lv_chatfragment_chatlist, "field 'lvChatfragmentChatlist'", ListView.class);
    // The message input is both a field and clickable; onViewClicked receives the EditText itself
    // as p0.
    view = Utils.findRequiredView(source, R.id.et_sendmessage, "field 'etSendmessage' and method 'onViewClicked'");
    target.etSendmessage = Utils.castView(view, R.id.et_sendmessage, "field 'etSendmessage'", EditText.class);
    viewEtSendmessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lyChatfragmentInputD = Utils.findRequiredViewAsType(source, R.id.ly_chatfragment_input_d, "field 'lyChatfragmentInputD'", LinearLayout.class);
    // The voice and keyboard mode buttons go to the same handler as every other view, so
    // onViewClicked decides by id what each click means.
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
    target.btnSetModeKeyboard = Utils.castView(view, R.id.btn_set_mode_keyboard, "field 'btnSetModeKeyboard'", Button.class);
    viewBtnSetModeKeyboard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnPressToSpeak gets no listener here; this binding only fills the field.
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
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onViewClicked'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", Button.class);
    viewBtnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnFace is likewise a field only, with no click passed on.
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
    // rlBottom is bound as a LinearLayout whatever its name suggests; if the view at this id were
    // another type, the cast would throw here.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    // The img, dcim and file entries are LinearLayouts; setting a listener on each also makes it
    // clickable.
    view = Utils.findRequiredView(source, R.id.lly_chat_btn_img, "field 'llyChatBtnImg' and method 'onViewClicked'");
    target.llyChatBtnImg = Utils.castView(view, R.id.lly_chat_btn_img, "field 'llyChatBtnImg'", LinearLayout.class);
    viewLlyChatBtnImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.rlyChatFile = Utils.findRequiredViewAsType(source, R.id.rly_chat_file, "field 'rlyChatFile'", LinearLayout.class);
    // The banner is typed as MZBannerView, so the view at this id must be of that class or
    // construction fails.
    target.shopServiceBanner = Utils.findRequiredViewAsType(source, R.id.shopServiceBanner, "field 'shopServiceBanner'", MZBannerView.class);
    target.tvChatReadyText = Utils.findRequiredViewAsType(source, R.id.tv_chat_ready_text, "field 'tvChatReadyText'", TextView.class);
    // back_btn and ibtn_clientserve_back are bound for clicks only; their views are held only in
    // this object's fields.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // With back_btn, this is the second view that reaches onViewClicked without an activity field,
    // so the handler can recognise both only by id.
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
    ChatActivity target = this.target;
    // A second call throws here instead of failing later on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty activity fields filled by the constructor are set to null, so the activity no
    // longer holds views of the torn-down layout.
    target.chatRecord = null;
    target.sendUrl = null;
    target.title = null;
    target.lvChatfragmentChatlist = null;
    target.etSendmessage = null;
    target.lyChatfragmentInputD = null;
    target.btnSetModeVoice = null;
    target.btnSetModeKeyboard = null;
    target.btnPressToSpeak = null;
    target.edittextLayout = null;
    target.btnMore = null;
    target.btnFace = null;
    target.btnSend = null;
    target.rlBottom = null;
    target.llyChatBtnImg = null;
    target.llyChatBtnDcim = null;
    target.llyChatBtnFile = null;
    target.rlyChatFile = null;
    target.shopServiceBanner = null;
    target.tvChatReadyText = null;

    // Detaching each listener breaks the view's link to the activity through the anonymous class;
    // setting the field to null alone would leave that link.
    viewChatRecord.setOnClickListener(null);
    viewChatRecord = null;
    viewSendUrl.setOnClickListener(null);
    viewSendUrl = null;
    viewEtSendmessage.setOnClickListener(null);
    viewEtSendmessage = null;
    viewBtnSetModeVoice.setOnClickListener(null);
    viewBtnSetModeVoice = null;
    viewBtnSetModeKeyboard.setOnClickListener(null);
    viewBtnSetModeKeyboard = null;
    viewEdittextLayout.setOnClickListener(null);
    viewEdittextLayout = null;
    viewBtnMore.setOnClickListener(null);
    viewBtnMore = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
    viewLlyChatBtnImg.setOnClickListener(null);
    viewLlyChatBtnImg = null;
    viewLlyChatBtnDcim.setOnClickListener(null);
    viewLlyChatBtnDcim = null;
    viewLlyChatBtnFile.setOnClickListener(null);
    viewLlyChatBtnFile = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    // This is the last of thirteen removals, one for each listener attached in the constructor; a
    // new clickable binding needs a matching removal here.
    viewIbtnClientserveBack.setOnClickListener(null);
    viewIbtnClientserveBack = null;
  }
}
