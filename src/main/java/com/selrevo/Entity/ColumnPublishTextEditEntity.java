/*
 * Request body for editing a published text column: the fields of the publish request plus the
 * article id, all set in the constructor, with no getters or setters.
 */
package com.selrevo.Entity;

/**
 * 编辑已发布的图文专栏的请求体，id 为专栏文章的 id。
 */
public class ColumnPublishTextEditEntity {

    private int id;
    private int userId;
    private String type;
    private String title;
    private String cover;
    private String content;

    public ColumnPublishTextEditEntity(int id, int userId, String type, String title, String cover, String content) {
        this.id = id;
        this.userId = userId;
        this.type = type;
        this.title = title;
        this.cover = cover;
        this.content = content;
    }
}
