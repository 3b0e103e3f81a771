/*
 * Builds one ExpertChatModel bound to a single id and conversation type, so every message sent
 * through this presenter goes to that conversation. Unlike ChatPresenter, no push content or nick
 * name is passed, and pictures are given by Uri instead of a File; send results reach the caller's
 * RongIM callback directly.
 */
package com.selrevo.Presenter;

import android.content.Context;
import android.net.Uri;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Model.ExpertChatModel;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ExpertChatPresenter {

    BaseActivity chatActivity;
    ExpertChatModel chatModel;

    public ExpertChatPresenter(BaseActivity chatActivity, String id, Conversation.ConversationType privateType, Context context) {
        this.chatActivity = chatActivity;
        chatModel = new ExpertChatModel(this, id, privateType, context);
    }


    public void sendTextMessage(String extra, String textmessage, IRongCallback.ISendMessageCallback iSendMessageCallback) {
        chatModel.sendTextMessage(extra, textmessage, iSendMessageCallback);
    }


    public void sendPicMessage(int orderId, Uri uri, RongIMClient.SendImageMessageWithUploadListenerCallback iSendImageMessageCallbackWithUploader) {
        chatModel.sendPicMessage(orderId, uri, iSendImageMessageCallbackWithUploader);
    }


    /**
     * time is handed to the model unchanged as the voice clip's duration, with the recording's
     * Uri.
     */
    public void sendVoiceMessage(int orderId, Uri localPath, int time, IRongCallback.ISendMessageCallback iSendMessageCallback) {
        chatModel.sendVoiceMessage(orderId, localPath, time, iSendMessageCallback);
    }


    /**
     * The file is given by Uri; upload and send progress are reported through the uploader
     * callback.
     */
    public void sendFileMessage(int orderId, Uri localPath, IRongCallback.ISendMediaMessageCallbackWithUploader iSendMediaMessageCallbackWithUploader) {

        chatModel.sendFileMessage(orderId, localPath, iSendMediaMessageCallbackWithUploader);
    }
}
