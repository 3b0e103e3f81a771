/*
 * Fills the dialog's two view fields by looking each id up in a source view, and clears them again
 * in unbind. The one-argument constructor uses the dialog window's decor view as that source, so
 * the content view must already be set.
 */
package com.selrevo.Dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

public class ChatShowImageDialog_ViewBinding implements Unbinder {
  private ChatShowImageDialog target;

  @UiThread
  public ChatShowImageDialog_ViewBinding(ChatShowImageDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatShowImageDialog_ViewBinding(ChatShowImageDialog target, View source) {
    this.target = target;

    // The required lookup fails instead of returning null if the id is missing or the view has
    // another type; the string names the field in that error.
    target.ivChatShowImage = Utils.findRequiredViewAsType(source, R.id.iv_chat_show_image, "field 'ivChatShowImage'", ImageView.class);
    target.chatImgDialog = Utils.findRequiredViewAsType(source, R.id.chat_img_dialog, "field 'chatImgDialog'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatShowImageDialog target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChatShowImage = null;
    target.chatImgDialog = null;
  }
}
