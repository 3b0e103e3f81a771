/*
 * A carousel item with a no-argument constructor and a three-argument constructor. title and url
 * have setters, link is set only through the constructor, and only url has a getter.
 */
package com.selrevo.Entity;

/**
 * 轮播图的一项：标题、图片地址和点击后的链接。
 */
public class Info {

    private String title;
    private String url;
    private String link;

    public Info() {
    }

    public Info(String title, String url, String link) {
        this.title = title;
        this.url = url;
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
