/*
 * LitePal model recording a media message (image, video, voice or file) on the device. It holds
 * the owning account, the message and conversation ids, sender and receiver names, send time, and
 * the thumbnail, base64, local and network paths to the content. It also implements Serializable,
 * so a whole record can be passed as one Intent or Bundle extra. Accessors are plain
 * pass-throughs, and several are named differently from their fields.
 */
package com.selrevo.Data.DBdata;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class DBSaveFilePicMessageToLocal extends LitePalSupport implements Serializable{

    private int id;

    private String CurrentUserID; //用来区分账户

    private String fileType;  // 记录  图片 ，  视频 ，  音频
    private String fileDuration;  // 记录文件的 播放时长  或者是  录音的时长
    private String FileName;  // 视频 与 文件 录音的名称  图片没有名称
    private String SendUserHeadPic; //对方的头像
    /**
     * A boxed Long, so unlike the primitive fields it can be null, and unboxing getFileSize() into
     * a long throws NullPointerException when it is unset.
     */
    private Long FileSize;  // 文件大小
    private String ThumUri;   //   图片的ThumUri 缩略图Uri   语音为本地地址 并非网络地址      发送的时候就不用加 “Image” 了
    /**
     * Read and written through getMessageid/setMessageid, but LitePal names the column after the
     * field, messageId.
     */
    private long messageId;    //   消息id
    /**
     * Reached through getTargerid/setTargerid, while the column still takes the field's name,
     * targetId.
     */
    private String targetId;     //  会话的Id
    private String SendUserName;
    private String ReceiveUserName;
    /**
     * A long, so millisecond values such as System.currentTimeMillis() fit without overflow.
     */
    private long sendTime;       // 发送时间
    private String messageType;    // 消息类型  图片 ，  视频 ，  语音
    private String Base64;       // 转成 base64  在  remot  中的路径
    /**
     * Per the field comments, image rows leave LocalUrl and FileName empty, so readers must handle
     * null for images.
     */
    private String LocalUrl;     // 视频 与 文件 的本地地址  与 Base64 作用相同，  图片没有此地址
    private String netWorkUrl;    //图片与视频  网络地址

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileDuration() {
        return fileDuration;
    }

    public void setFileDuration(String fileDuration) {
        this.fileDuration = fileDuration;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getSendUserHeadPic() {
        return SendUserHeadPic;
    }

    public void setSendUserHeadPic(String sendUserHeadPic) {
        SendUserHeadPic = sendUserHeadPic;
    }

    public Long getFileSize() {
        return FileSize;
    }

    public void setFileSize(Long fileSize) {
        FileSize = fileSize;
    }

    public String getCurrentUserID() {
        return CurrentUserID;
    }

    public void setCurrentUserID(String currentUserID) {
        CurrentUserID = currentUserID;
    }

    public String getThumUri() {
        return ThumUri;
    }

    public void setThumUri(String thumUri) {
        ThumUri = thumUri;
    }

    public long getMessageid() {
        return messageId;
    }

    public void setMessageid(long messageid) {
        this.messageId = messageid;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getTargerid() {
        return targetId;
    }

    public void setTargerid(String targerid) {
        this.targetId = targerid;
    }

    public String getBase64() {
        return Base64;
    }

    public void setBase64(String base64) {
        Base64 = base64;
    }

    public String getNetWorkUrl() {
        return netWorkUrl;
    }

    public void setNetWorkUrl(String netWorkUrl) {
        this.netWorkUrl = netWorkUrl;
    }

    public String getLocalUrl() {
        return LocalUrl;
    }

    public void setLocalUrl(String localUrl) {
        LocalUrl = localUrl;
    }

    public String getSendUserName() {
        return SendUserName;
    }

    public void setSendUserName(String sendUserName) {
        SendUserName = sendUserName;
    }

    public String getReceiveUserName() {
        return ReceiveUserName;
    }

    public void setReceiveUserName(String receiveUserName) {
        ReceiveUserName = receiveUserName;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }
}
