/*
 * Request body for publishing a text column: user id, type, title, cover and content, set only
 * through the constructor, with no getters or setters.
 */
package com.selrevo.Entity;

/**
 * 发布图文专栏的请求体，由 Gson 转成 JSON 提交。
 */
public class ColumnPublishTextEntity {

    private int userId;
    private String type;
    private String title;
    private String cover;
    private String content;

    public ColumnPublishTextEntity(int userId, String type, String title, String cover, String content) {
        this.userId = userId;
        this.type = type;
        this.title = title;
        this.cover = cover;
        this.content = content;
    }
}
