/*
 * Request body for a chat push: an int sender id, a string recipient id and the message text, all
 * fixed in the constructor.
 */
package com.selrevo.Entity;

/**
 * 聊天推送的请求体，由 Gson 转成 JSON 发给服务端。
 */
public class ChatPushEntity {

    private int userId;
    private String toUserId;
    private String content;

    public ChatPushEntity(int userId, String toUserId, String content) {
        this.userId = userId;
        this.toUserId = toUserId;
        this.content = content;
    }
}
