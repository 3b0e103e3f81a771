/*
 * Binds the views of a ChatVoiceDialog: the constructors look up five required views by resource
 * id and store them in the dialog's fields, and unbind clears those fields exactly once. A missing
 * view, or one of the wrong type, makes Utils.findRequiredViewAsType throw, so the layout and
 * these ids must stay in step.
 */
package com.selrevo.Dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

public class ChatVoiceDialog_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the dialog; it is set to null on the first unbind, which is how
   * a second call is detected and rejected.
   */
  private ChatVoiceDialog target;

  @UiThread
  public ChatVoiceDialog_ViewBinding(ChatVoiceDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatVoiceDialog_ViewBinding(ChatVoiceDialog target, View source) {
    this.target = target;

    target.frameanimationChatRecord = Utils.findRequiredViewAsType(source, R.id.frameanimation_chat_record, "field 'frameanimationChatRecord'", ImageView.class);
    target.lyChatfragmentDialogRecording = Utils.findRequiredViewAsType(source, R.id.ly_chatfragment_dialog_recording, "field 'lyChatfragmentDialogRecording'", LinearLayout.class);
    target.lyChatfragmentDialogCancel = Utils.findRequiredViewAsType(source, R.id.ly_chatfragment_dialog_cancel, "field 'lyChatfragmentDialogCancel'", LinearLayout.class);
    target.lyChatfragmentDialogErr = Utils.findRequiredViewAsType(source, R.id.ly_chatfragment_dialog_err, "field 'lyChatfragmentDialogErr'", LinearLayout.class);
    target.lyChatfragmentDialogRecord = Utils.findRequiredViewAsType(source, R.id.ly_chatfragment_dialog_record, "field 'lyChatfragmentDialogRecord'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatVoiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameanimationChatRecord = null;
    target.lyChatfragmentDialogRecording = null;
    target.lyChatfragmentDialogCancel = null;
    target.lyChatfragmentDialogErr = null;
    target.lyChatfragmentDialogRecord = null;
  }
}
