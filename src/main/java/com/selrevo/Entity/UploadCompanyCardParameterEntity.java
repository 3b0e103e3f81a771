/*
 * Carries member card fields through a single constructor with no getters or setters, so the
 * values cannot change after the object is built.
 */
package com.selrevo.Entity;

/**
 * 修改名片（公司成员）信息的请求体；key 是上传到对象存储的头像的对象键。
 */
public class UploadCompanyCardParameterEntity {

    private int id;
    private int companyId;
    private String name;
    private String profile;
    private String post;
    private String mobile;
    private String email;
    private int userId;
    private String key;
    private String bindingCode;

    /**
     * Argument order matters: id, companyId and userId are all int, and the seven String values
     * share one type, so swapped arguments still compile.
     */
    public UploadCompanyCardParameterEntity(int id, int companyId, String name, String profile, String post, String mobile, String email, int userId, String key, String bindingCode) {
        this.id = id;
        this.companyId = companyId;
        this.name = name;
        this.profile = profile;
        this.post = post;
        this.mobile = mobile;
        this.email = email;
        this.userId = userId;
        this.key = key;
        this.bindingCode = bindingCode;
    }
}
