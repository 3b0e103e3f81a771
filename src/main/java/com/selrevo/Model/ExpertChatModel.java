/*
 * Sends text, image, voice and file messages into one RongIM conversation and hands media
 * downloads to the same client. The conversation's target id and type are fixed when the object is
 * built. The sender's id, name and avatar are read from shared preferences once, in the
 * constructor, and attached to each outgoing message as UserInfo. Image, voice and file sends also
 * carry a JSON extra with the caller's order id, while a text send carries whatever extra string
 * the caller passes. Results come back through the callback given to each method, not through a
 * return value.
 */
package com.selrevo.Model;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.selrevo.Presenter.ExpertChatPresenter;
import com.selrevo.Utils.GetUrlPath;
import com.selrevo.Utils.LocalStore;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class ExpertChatModel {
    private final SharedPreferences sharedPreferences;
    /**
     * Sender identity for every outgoing message. It is captured once by the constructor, so this
     * instance does not see later changes to the stored values.
     */
    private final String ruserId, ruserName, ruserHead;
    Conversation.ConversationType conversationType;
    Context context;
    ExpertChatPresenter chatPresenter;
    String targetId;

    public ExpertChatModel(ExpertChatPresenter chatPresenter, String targetId, Conversation.ConversationType conversationType, Context context) {
        this.chatPresenter = chatPresenter;
        this.targetId = targetId;
        this.conversationType = conversationType;
        this.context = context;
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
        // A missing key falls back to the key's own name, so an unset avatar becomes
        // Uri.parse("RuserHead") rather than null.
        ruserId = sharedPreferences.getString("RuserId", "RuserId");
        ruserName = sharedPreferences.getString("RuserName", "RuserName");
        ruserHead = sharedPreferences.getString("RuserHead", "RuserHead");
    }
    /**
     * 发送文本消息
     *
     * @param extra
     * @param textmessage
     * @param callback
     */
    public void sendTextMessage(String extra, String textmessage, final IRongCallback.ISendMessageCallback callback) {
        TextMessage textMessage = TextMessage.obtain(textmessage);
        // A new UserInfo is built for each send from the cached fields and attached to the message
        // content itself.
        textMessage.setUserInfo(new UserInfo(ruserId, ruserName, Uri.parse(ruserHead)));
        // The extra is set only when one is given; a null extra leaves the text message without
        // one.
        if (extra != null)
            textMessage.setExtra(extra);
        // The two nulls fill the push content and push data arguments, and the send outcome
        // reaches callback.
        RongIMClient.getInstance().sendMessage(conversationType, targetId, textMessage
                , null, null, callback);
    }

    /**
     * 发送图片消息
     *
     * @param imageUri
     * @param callback
     */
    public void sendPicMessage(int orderId, final Uri imageUri, final RongIMClient.SendImageMessageWithUploadListenerCallback callback) {
        String path = null;
        if (Build.VERSION.SDK_INT >= 19) {
            path = GetUrlPath.getPath(context, imageUri);
        }
        Uri uri = Uri.parse("file://" + path);
        Log.e("dfa", uri.toString());
        // The same local Uri is passed as both the thumbnail and the full-size image.
        ImageMessage imgMsg = ImageMessage.obtain(uri, uri);
        imgMsg.setUserInfo(new UserInfo(ruserId, ruserName, Uri.parse(ruserHead)));
        // The content is wrapped in a Message because here the order-id extra is set on the
        // envelope, not on the content.
        Message msg = Message.obtain(targetId, conversationType, imgMsg);
        // Built by concatenation, so orderId 42 gives {"orderId":42}; an int needs no quoting or
        // escaping.
        msg.setExtra("{\"orderId\":" + orderId + "}");
        // The upload-listener callback is told about the image upload as well as the send.
        RongIMClient.getInstance().sendImageMessage(msg, null, null, callback);
    }

    /**
     * 发送音频消息
     *
     * @param voiceDuration
     * @param callback
     */
    public void sendVoiceMessage(int orderId,final Uri uri, final int voiceDuration, final IRongCallback.ISendMessageCallback callback) {
        // The voice Uri is used as given, with no path conversion, and voiceDuration is passed
        // through unchanged.
        VoiceMessage vocMsg = VoiceMessage.obtain(uri, voiceDuration);
        vocMsg.setUserInfo(new UserInfo(ruserId, ruserName, Uri.parse(ruserHead)));
        // Unlike images and files, the order-id extra goes on the VoiceMessage content here, not
        // on a Message envelope.
        vocMsg.setExtra("{\"orderId\":" + orderId + "}");

        RongIMClient.getInstance().sendMessage(conversationType, targetId, vocMsg, null, null, callback);
    }

    /**
     * 发送文件消息
     *
     * @param imageUri
     * @param callback
     */
    public void sendFileMessage(int orderId, final Uri imageUri, final IRongCallback.ISendMediaMessageCallbackWithUploader callback) {
        String path = null;
        // Same API 19+ path resolution as for images.
        if (Build.VERSION.SDK_INT >= 19) {
            path = GetUrlPath.getPath(context, imageUri);
        }
        Uri uri = Uri.parse("file://" + path);
        FileMessage mess = FileMessage.obtain(uri);

        mess.setUserInfo(new UserInfo(ruserId, ruserName, Uri.parse(ruserHead)));
        Log.e("dfa", String.valueOf(path));
        Message msg = Message.obtain(targetId, conversationType, mess);
        msg.setExtra("{\"orderId\":" + orderId + "}");
        // Sent as a media message with an uploader callback, so the file upload and the send are
        // both reported to callback.
        RongIMClient.getInstance().sendMediaMessage(msg, null, null, callback);
    }

    /**
     * 下载媒体消息
     *
     * @param message
     * @param callback
     */
    public void downloadMediaMessage(Message message, IRongCallback.IDownloadMediaMessageCallback callback) {
        // Pass-through: the client reports the download's progress, success or failure to
        // callback.
        RongIMClient.getInstance().downloadMediaMessage(message, callback);
    }
}
