/*
 * All six fields are set once in the constructor and have no getters. Their values can only be
 * read back reflectively, for example by a JSON serializer turning the object into a request.
 */
package com.selrevo.Entity;

/**
 * 访客记录的请求体：访问了哪家公司的哪个页面，以及留下的联系方式。
 */
public class ContactEntity {

    private int companyId;
    private int userId;
    private String mobile;
    private String wechat;
    private String pageName;
    private int targetId;

    public ContactEntity(int companyId, int userId, String mobile, String wechat, String pageName, int targetId) {
        this.companyId = companyId;
        this.userId = userId;
        this.mobile = mobile;
        this.wechat = wechat;
        this.pageName = pageName;
        this.targetId = targetId;
    }
}
