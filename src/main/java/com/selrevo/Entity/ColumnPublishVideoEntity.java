/*
 * Request body for publishing a video column. Unlike the text request it adds an introduction
 * between cover and content, and the constructor takes its arguments in that order.
 */
package com.selrevo.Entity;

/**
 * 发布视频专栏的请求体：标题、封面、简介和视频地址。
 */
public class ColumnPublishVideoEntity {

    private int userId;
    private String type;
    private String title;
    private String cover;
    private String introduction;
    private String content;

    public ColumnPublishVideoEntity(int userId, String type, String title, String cover, String introduction, String content) {
        this.userId = userId;
        this.type = type;
        this.title = title;
        this.cover = cover;
        this.introduction = introduction;
        this.content = content;
    }
}
