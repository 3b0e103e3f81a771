/*
 * Both strings are set once in the constructor and only read back through getters, so an event
 * never changes after it is posted.
 */
package com.selrevo.Entity;

/**
 * 视频消息的附加信息（JSON：封面 base64 与本地路径）和视频地址，粘性事件发给播放界面。
 */
public class VideoIMExtraEvenBus {

    private String extra;
    private String fileUrl;

    public VideoIMExtraEvenBus(String extra, String fileUrl) {
        this.extra = extra;
        this.fileUrl = fileUrl;
    }

    public String getExtra() {
        return extra;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
