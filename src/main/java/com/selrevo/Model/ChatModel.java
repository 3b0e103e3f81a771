/*
 * Builds and sends text, image or video, voice and file messages through RongIMClient to one
 * target and conversation type fixed at construction, and downloads media messages. The sender id
 * and avatar are read from preferences once and set on every outgoing message as UserInfo, along
 * with the nickname each call passes. Media messages carry a JSON extra holding the order id. Send
 * results go to the caller's RongIMClient callback rather than to the presenter.
 */
package com.selrevo.Model;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;

import com.selrevo.Presenter.ChatPresenter;
import com.selrevo.Utils.GetUrlPath;
import com.selrevo.Utils.LocalStore;
import com.selrevo.View.Activity.ChatGroupActivity;
import com.google.gson.Gson;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class ChatModel {

    ChatPresenter chatPresenter;
    String targetId;
    Conversation.ConversationType conversationType;
    private final SharedPreferences sharedPreferences;
    /**
     * Read from the UserName key with default "0"; used as the sender id in every UserInfo.
     */
    private final String ruserId ;
    private final String ruserName;
    /**
     * Read from RuserHead and passed through Uri.parse for each message; when the key is missing
     * the fallback is the literal text RuserHead.
     */
    private final String ruserHead;
    Context context;

    public ChatModel(ChatPresenter chatPresenter, String targetId, Conversation.ConversationType conversationType, Context context) {

        this.chatPresenter = chatPresenter;
        this.targetId = targetId;
        this.conversationType = conversationType;
        this.context = context;
        LocalStore localStore = new LocalStore(context);
        this.sharedPreferences = localStore.LocalShared();
        // These values are captured once, so a later change to the stored id or avatar affects
        // only ChatModels created afterwards.
        this.ruserId = sharedPreferences.getString("UserName", "0");
        this.ruserName = sharedPreferences.getString("RuserName", "RuserName");
        this.ruserHead = sharedPreferences.getString("RuserHead", "RuserHead");

    }


    //发送文本消息
    public void sendTextMessage(String pushData, String extra, String textmessage, String nickName,
                                ArrayList<ChatGroupActivity.MentionedBean> movementList, String currentUserGroupNickName,
                                IRongCallback.ISendMessageCallback callback) {
        TextMessage textMessage = TextMessage.obtain(textmessage);
        textMessage.setUserInfo(new UserInfo(ruserId, nickName, Uri.parse(ruserHead)));
        // Mentions are attached only when the list is non-empty and at least one listed nickname
        // appears in the text as @nickname; otherwise the text goes out without mention info.
        if (movementList != null && movementList.size() > 0) {
            //设置消息的mentionedinfo
            MentionedInfo mentionedInfo = MakeMentionedInfo(movementList, textmessage, currentUserGroupNickName);
            if (mentionedInfo != null) {
                textMessage.setMentionedInfo(MakeMentionedInfo(movementList, textmessage, currentUserGroupNickName));
            }
        }
        if (extra != null) {
            textMessage.setExtra(extra);
        }
        Message message = Message.obtain(targetId, conversationType, textMessage);
        // Sent through the shared RongIMClient with no push content and pushData as push data; the
        // outcome arrives on the caller's callback.
        RongIMClient.getInstance().sendMessage(conversationType, targetId, textMessage, null, pushData, callback);
    }

    //发送图片消息
    public void sendPicMessage(String pushData, int orderId, File sendFilePath, long fileSize, boolean isQuite, String base64, String nickName, RongIMClient.SendImageMessageWithUploadListenerCallback callback) {

        // When the file is null or has length 0, nothing is sent and the callback never fires.
        // File.length also gives 0 for a missing file.
        if (sendFilePath != null) {
            if (sendFilePath.length() > 0) {
                HashMap<String, Object> hmp = new HashMap<>();
                hmp.put("orderid", orderId);
                hmp.put("base64", base64);
                hmp.put("sendLocalPicPath", sendFilePath.getPath());
                hmp.put("bigPicLength", "" + fileSize);
                hmp.put("comeType", "App");
                String[] imgType = {".png", ".jpeg", ".jpg", ".bmp"};
                String[] videoType = {".avi", ".mov", ".flv", ".3gp", ".mp4", ".rmvb", ".rm"};
                String extension = "";
                // The extension runs from the last dot to the end and is lowercased, so
                // /a/clip.MP4 gives .mp4. A path with no dot leaves it empty, neither branch
                // matches, and no fileType or duration is added.
                int pos = sendFilePath.getPath().lastIndexOf(".");
                if (pos != -1)
                    extension = sendFilePath.getPath().substring(pos, sendFilePath.getPath().length()).toLowerCase();
                if (extension.equals(imgType[0]) || extension.equals(imgType[1]) || extension.equals(imgType[2]) || extension.equals(imgType[3])) {
                    hmp.put("fileType", "Image");
                    hmp.put("duration", "0");

                } else if (extension.equals(videoType[0]) || extension.equals(videoType[1]) || extension.equals(videoType[2]) || extension.equals(videoType[3]) ||
                        extension.equals(videoType[4]) || extension.equals(videoType[5]) || extension.equals(videoType[6])) {
                    // For a video, the duration in milliseconds comes from preparing a MediaPlayer
                    // on the file. An IOException records "0", and the player is released in the
                    // finally block.
                    hmp.put("fileType", "Video");
                    MediaPlayer meidaPlayer = new MediaPlayer();
                    try {
                        meidaPlayer.setDataSource(sendFilePath.getPath());
                        meidaPlayer.prepare();
                        long duration = meidaPlayer.getDuration();
                        hmp.put("duration", "" + duration);
                    } catch (IOException e) {
                        hmp.put("duration", "0");
                    } finally {
                        meidaPlayer.release();
                    }

                }
                // The map becomes the JSON extra, so the receiver reads whichever of the keys
                // above were put, such as orderid, fileType and duration.
                String sendData = new Gson().toJson(hmp).toString();
                Uri uri = Uri.parse("file://" + sendFilePath.getPath());
                ImageMessage imageMessage = ImageMessage.obtain(uri, uri);
                imageMessage.setExtra(sendData);
                imageMessage.setUserInfo(new UserInfo(ruserId, nickName, Uri.parse(ruserHead)));
                imageMessage.setIsFull(isQuite);
                Message message = Message.obtain(targetId, conversationType, imageMessage);
                // Images go through sendImageMessage with the built Message, and upload progress
                // and the result are reported on the upload-listener callback.
                RongIMClient.getInstance().sendImageMessage(message, /*pushContent*/null, pushData, callback);
            }
        }
    }

    //发送语音消息
    public void sendVoiceMessage(String pushData, int orderId, Uri uri, int duration, String nickName, IRongCallback.ISendMessageCallback callback) {
        // The extra is hand-built JSON with only the order id; for example, orderId 57 gives
        // {"orderid":57}.
        VoiceMessage vocMsg = VoiceMessage.obtain(uri, duration);
        vocMsg.setUserInfo(new UserInfo(ruserId, nickName, Uri.parse(ruserHead)));
        vocMsg.setExtra("{\"orderid\":" + orderId + "}");
        RongIMClient.getInstance().sendMessage(conversationType, targetId, vocMsg, null, pushData, callback);
    }

    //发送文件消息
    public void sendFileMessage(String pushData, int orderId, Uri soureUri, String nickName, IRongCallback.ISendMediaMessageCallbackWithUploader
            callback) {
        String sendfilePath = GetUrlPath.getPath(context, soureUri);
        FileMessage fileMessage = FileMessage.obtain(Uri.parse("file://" + sendfilePath));
        fileMessage.setUserInfo(new UserInfo(ruserId, nickName, Uri.parse(ruserHead)));
        fileMessage.setExtra("{\"orderid\":" + orderId + "}");
        Message imMessage = Message.obtain(targetId, conversationType, fileMessage);
        RongIMClient.getInstance().sendMediaMessage(imMessage, null, pushData, callback);
    }

    //构建@消息的提及信息，没有被@的人时返回null
    private MentionedInfo MakeMentionedInfo(ArrayList<ChatGroupActivity.MentionedBean> movementList, String normalTextMsg, String currentUserGroupNickName) {
        String newNormalTextMsg = normalTextMsg;
        MentionedInfo.MentionedType type = MentionedInfo.MentionedType.PART;//MentionedType枚举类

        ArrayList<String> listMen = new ArrayList<>();//存放被@人的id数组
        for (int i = 0; i < movementList.size(); i++) {
            if (normalTextMsg.contains("@" + movementList.get(i).getTargetNickName())) {
                if (movementList.get(i).isAtAll())
                    type = MentionedInfo.MentionedType.ALL;//MentionedType中all表示发送所有人
                listMen.add(movementList.get(i).getTargetID());//将被@的人的id添加到列表里
            }
        }
        if (listMen.size() <= 0)
            return null;
        String MentionText = currentUserGroupNickName + ": " + newNormalTextMsg;//设置推送的消息名  当前用户的群组昵称+信息
        return new MentionedInfo(type, listMen, MentionText);
    }

    //下载融云富媒体信息
    public void downloadMediaMessage(Message message, IRongCallback.IDownloadMediaMessageCallback callback) {
        // Delegates directly to RongIMClient; progress and result arrive on the given callback.
        RongIMClient.getInstance().downloadMediaMessage(message, callback);
    }

}
