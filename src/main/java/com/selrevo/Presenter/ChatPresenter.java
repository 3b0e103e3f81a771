/*
 * Builds one ChatModel bound to a single target id and conversation type, so every text, picture,
 * voice and file message sent through this presenter goes to that conversation. Each send method
 * passes its arguments and the caller's RongIM callback straight to the model, and send results
 * come back through that callback, not through the presenter.
 */
package com.selrevo.Presenter;

import android.content.Context;
import android.net.Uri;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Model.ChatModel;
import com.selrevo.View.Activity.ChatGroupActivity;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.ArrayList;

public class ChatPresenter {

    BaseActivity chatActivity;
    ChatModel chatModel;

    public ChatPresenter(BaseActivity chatActivity, String targetId, Conversation.ConversationType conversationType, Context context) {
        this.chatActivity = chatActivity;
        chatModel = new ChatModel(this, targetId, conversationType, context);
    }


    /**
     * list carries the mentioned members and groupName the group's name; both are handed to the
     * model unchanged with the push data and extra.
     */
    public void sendTextMessage(String pushData, String extra, String textmessage, String nickName, ArrayList<ChatGroupActivity.MentionedBean> list, String groupName, IRongCallback.ISendMessageCallback iSendMessageCallback) {
        chatModel.sendTextMessage(pushData, extra, textmessage, nickName, list, groupName, iSendMessageCallback);
    }


    /**
     * The picture is given as a File with its length in bytes, and isFull is passed on unchanged;
     * upload progress and the result arrive through the given callback.
     */
    public void sendPicMessage(String pushContent, int orderId, File uploadFile, long uploadFileLength, boolean isFull, String name, String nickName, RongIMClient.SendImageMessageWithUploadListenerCallback iSendImageMessageCallback) {
        chatModel.sendPicMessage(pushContent, orderId, uploadFile, uploadFileLength, isFull, name, nickName, iSendImageMessageCallback);
    }


    /**
     * time is handed to the model unchanged as the voice clip's duration, together with the
     * recording's Uri.
     */
    public void sendVoiceMessage(String pushContent, int orderId, Uri uri, int time, String nickName, IRongCallback.ISendMessageCallback iSendMessageCallback) {
        chatModel.sendVoiceMessage(pushContent, orderId, uri, time, nickName, iSendMessageCallback);
    }


    /**
     * The file is given by Uri; upload and send progress are reported through the uploader
     * callback.
     */
    public void sendFileMessage(String pushContent, int orderId, Uri uri, String nickName, IRongCallback.ISendMediaMessageCallbackWithUploader iSendMediaMessageCallbackWithUploader) {

        chatModel.sendFileMessage(pushContent, orderId, uri, nickName, iSendMediaMessageCallbackWithUploader);
    }
}
