package com.selrevo.local.bean;

/**
 * One picture of a post.
 */
public class PostContentBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
